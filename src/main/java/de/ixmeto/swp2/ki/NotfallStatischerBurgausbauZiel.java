/*
 * Plans and scores one emergency stone placement beside a knight that stands at height 2 or more,
 * provided own plus extra stones give at least one stone. The constructor looks for a buildable
 * neighbour exactly two levels below the knight. It checks whether a foreign piece other than the
 * king stands next to that neighbour, between the neighbour's height and two levels above. The
 * first neighbour without such a piece is taken; otherwise the last candidate examined is kept,
 * with gutesNachbarfeld false. aktionsliste hands out the resulting list, and bewerte derives wert
 * from the knight's castle, subtracts the extras and 2, and halves the result when the chosen
 * field was threatened.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.SetzeBaustein;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

/**
 * Ziel daf\u00fcr, eine Burg auszubauen um notfalls einen Ritter zu decken.
 * 
 */
public class NotfallStatischerBurgausbauZiel extends Ziel {
        /**
         * Holds zero or one SetzeBaustein; it is empty when the knight is too low, no stones are
         * available or no neighbour fits.
         */
        private ArrayList bauliste = new ArrayList();

        private Feld ritterfeld;

        private int zusatzAP;

        /**
         * Own stones plus the extra stones passed in; the search runs only when this is at least
         * 1.
         */
        private int bausteine;

        private int zusatzBaustein;

        /**
         * Not changed anywhere in this class, so a knight field without a castle scores 0 before
         * the deductions in bewerte.
         */
        private int bauwert = 0;

        private Feld bestesFeld = null;

        /**
         * Starts true and stays true when no candidate is found; otherwise it reflects only the
         * neighbourhood of the chosen field.
         */
        boolean gutesNachbarfeld = true;

        /**
         * Erzeuge Ziel fuer Burgausbau.
         * 
         * @param s
         *                Spieler
         * @param l
         *                Logik
         * @param ritterfeld
         *                Feld des Ritters
         * @param zusatzAP
         *                zusaetzliche AP
         * @param zusatzBaustein
         *                zusaetzliche Bausteine
         */
        public NotfallStatischerBurgausbauZiel(Spieler s, Logik l, Feld ritterfeld, int zusatzAP, int zusatzBaustein) {
                super(s, l);
                this.zusatzAP = zusatzAP;
                this.ritterfeld = ritterfeld;
                this.zusatzBaustein = zusatzBaustein;
                this.bausteine = zusatzBaustein + spieler.getBausteine();
                boolean gefunden = false;
                int i;
                Feld nf;
                Feld nnf;
                if ((ritterfeld.getHoehe() >= 2) && (bausteine >= 1)) {
                        // The loop ends through the break below or after all neighbours have been
                        // checked.
                        for (i = 0; (!gefunden) && (i < ritterfeld.getNachbarfelder().size()); i++) {
                                nf = (Feld) ritterfeld.getNachbarfelder().get(i);
                                // Example: a knight at height 3 accepts a buildable neighbour at
                                // height 1.
                                if ((nf.getHoehe() + 2 == ritterfeld.getHoehe()) && (nf.getBebaubar())) {
                                        bestesFeld = nf;
                                        gutesNachbarfeld = true;
                                        for (int j = 0; j < nf.getNachbarfelder().size(); j++) {
                                                nnf = (Feld) nf.getNachbarfelder().get(j);
                                                // A piece counts as a threat when it belongs to
                                                // neither the king nor this player and its height
                                                // lies from nf up to two above; for nf at height 1
                                                // that is heights 1 to 3.
                                                if (nnf.getBesetzung() != null
                                                        && nnf.getBesetzung() != l.getKoenig()
                                                        && nnf.getBesetzung() != spieler) {
                                                        if (nnf.getHoehe() >= nf.getHoehe()
                                                                && nnf.getHoehe() <= nf.getHoehe() + 2) {
                                                                gutesNachbarfeld = false;
                                                        }
                                                }

                                        }
                                        // Stop at the first candidate without a threat; otherwise
                                        // keep looking, which leaves bestesFeld on the last
                                        // candidate seen.
                                        if (gutesNachbarfeld) {
                                                break;
                                        }
                                }
                        }
                        if (bestesFeld != null) {
                                bauliste.add(new SetzeBaustein(bestesFeld.getX(), bestesFeld.getY(), spieler.getId()));
                        }
                        if (logger.isDebugEnabled()) {
                                logger.debug("Generiere Burg ausbauen, Aktionen: " + bauliste.size());
                        }
                        return;
                } else {
                        return;
                }
        }

        /**
         * Gibt die Liste mit zugeh\u00f6rigen Aktionen zur\u00fcck.
         * 
         * @return ArrayList mit Actions
         * @throws Exception
         *                 bei Fehlern
         */
        public ArrayList aktionsliste() throws Exception {
                return bauliste;
        };

        /**
         * Bewerte Ziel.
         * 
         * @param ziele
         *                Liste der Ziele
         */
        public void bewerte(ArrayList ziele) {
                boolean istKoenigsebeneErreichbar = false;
                // The deductions below are skipped here, so an empty list still ends at -2 after
                // the fixed subtraction.
                if (bauliste.isEmpty()) {
                        wert = 0;
                } else {
                        if (ritterfeld.getBurg() == null) { // Burgbau auf Erdfeld.
                                wert = bauwert;
                        } else if (ritterfeld.getBurg().getFlaeche() == 1) {
                                // Erste Burgausbau
                                wert = 2;
                        } else {
                                boolean istUntergeordnet = false;
                                Feld feld;
                                // A field makes the knight subordinate when this player occupies
                                // it and it is higher than both the knight and the current phase
                                // number.
                                for (int i = 0; i < ritterfeld.getBurg().getFelder().size() && !istUntergeordnet; i++) {
                                        feld = (Feld) ritterfeld.getBurg().getFelder().get(i);
                                        // Wenn es ein Feld mit bereits
                                        // bebautem Turm gibt
                                        if (feld.getBesetzung() == spieler && feld.getHoehe() > ritterfeld.getHoehe()
                                                && feld.getHoehe() > logik.getPhase()) {
                                                istUntergeordnet = true;
                                        }
                                }

                                if (istUntergeordnet) { // Eigener Ritter steht
                                        // bereits hoeher in
                                        // dieser Burg.
                                        wert = 0;
                                        // Compares with the castle of the king's first field;
                                        // example: phase 3 and a knight at height 2 give 15.
                                        if (ritterfeld.getBurg() == ((Feld) logik.getKoenig().getRitterFelder().get(0)).getBurg()
                                                && ritterfeld.getHoehe() + 1 == logik.getPhase()) {
                                                wert = logik.getPhase() * 5;
                                                istKoenigsebeneErreichbar = true;
                                        }
                                }

                                else {
                                        // Aus gebauter Flaeche.
                                        wert = ritterfeld.getBurg().getFlaeche();
                                }
                        }

                        // Example: castle area 4, not subordinate, zusatzAP 1 and no extra stone
                        // give 3, then 1 after the fixed 2, and 0.5 if the chosen field was
                        // threatened.
                        wert -= zusatzAP + zusatzBaustein;
                }
                if (logger.isDebugEnabled()) {
                        logger.debug("Wertung: Statischer Burgausbau, " + ((int) wert) + " Punkte");
                }
                // Applied to every result, including an empty action list.
                wert -= 2;
                if (!gutesNachbarfeld) {
                        wert /= 2;
                }
        }

}
