/*
 * Builds and scores one castle-building step for one knight field. A knight on the ground (height
 * 0) looks for a buildable ground neighbour next to the castle with the largest area where the
 * player has no piece, with a bonus for the king's castle in phase 1. A raised knight first checks
 * whether foreign pieces nearby make a move attractive (laufen) or risky (laufenLohntNicht). It
 * then picks a field one lower, a same-height field, or a free ground field around a castle whose
 * height equals the area of the knight's castle. The choice becomes either a BewegeRitter onto a
 * same-height field or a SetzeBaustein; bewerte scores it from the knight's castle, its relation
 * to the king's castle and the extras.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.BewegeRitter;
import de.ixmeto.swp2.logik.Burg;
import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.SetzeBaustein;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

/**
 * Ein Ziel daf\u00fcr, eine Burg auszubauen nach der statischen Strategie.
 * 
 */
public class StatischerBurgausbauZiel extends Ziel {
        /**
         * Holds zero or one action, filled only by the constructor.
         */
        private ArrayList bauliste = new ArrayList();
        private Feld ritterfeld;
        private int zusatzAP;
        private int zusatzBaustein;
        /**
         * Set only by the height-0 search; it stays 0 otherwise.
         */
        private int bauwert = 0;
        private Feld bestesFeld = null;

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
        public StatischerBurgausbauZiel(Spieler s, Logik l, Feld ritterfeld, int zusatzAP, int zusatzBaustein) {
                super(s, l);
                this.zusatzAP = zusatzAP;
                this.ritterfeld = ritterfeld;
                this.zusatzBaustein = zusatzBaustein;
                int i;
                Feld nf;
                Feld nnf;
                Feld nfnf;
                Feld nfeld;
                Feld bfeld;
                ArrayList nachbarfelder;
                ArrayList burgfelder;
                boolean gefunden = false;
                boolean laufen = false;
                boolean laufenLohntNicht = false;
                // Example: 2 AP without extras gives 2 < 3, so moving is ruled out; with zusatzAP
                // 1 the limit drops to 2, and moving stays possible.
                if (s.getAp() < 3 - zusatzAP - zusatzBaustein) {
                        laufenLohntNicht = true;
                }
                int j;
                int k;
                if (ritterfeld.getHoehe() == 0) {
                        for (i = 0; i < ritterfeld.getNachbarfelder().size(); i++) {
                                nf = (Feld) ritterfeld.getNachbarfelder().get(i);
                                if (nf.getBebaubar() && nf.getHoehe() == 0) {
                                        // Only the first entry of the neighbouring castles is
                                        // examined.
                                        Burg nb = (Burg) nf.getBenachbarteBurgen().get(0);
                                        boolean istBesetzt = false;
                                        for (k = 0; k < nb.getFelder().size() && !istBesetzt; k++) {
                                                Feld bf = (Feld) nb.getFelder().get(k);
                                                if (bf.getBesetzung() == s) {
                                                        istBesetzt = true;
                                                }
                                        }
                                        // Example: the king's castle with area 3 in phase 1 is
                                        // worth 3 + 5 = 8.
                                        int istKBurgUndErstePhase = 0;
                                        if (nb == ((Feld) l.getKoenig().getRitterFelder().get(0)).getBurg()
                                                && l.getPhase() == 1) {
                                                istKBurgUndErstePhase = 1;
                                        }
                                        // Strictly greater keeps the first of several equal
                                        // fields; since bauwert starts at 0, a castle worth 0 is
                                        // never chosen.
                                        if (!istBesetzt && nb.getFlaeche() + 5 * istKBurgUndErstePhase > bauwert) {
                                                bauwert = nb.getFlaeche() + 5 * istKBurgUndErstePhase;
                                                bestesFeld = nf;
                                        }
                                }
                        }
                } else {

                        // Skipped entirely when the AP check has already ruled out moving, and it
                        // ends as soon as a risk is found.
                        for (i = 0; !laufenLohntNicht && i < ritterfeld.getNachbarfelder().size(); i++) {
                                nf = (Feld) ritterfeld.getNachbarfelder().get(i);
                                // Only neighbours within one level of the knight are examined for
                                // moving.
                                if (Math.abs(nf.getHoehe() - ritterfeld.getHoehe()) < 2) {
                                        if (nf.getBesetzung() != null && nf.getBesetzung() != s
                                                && nf.getBesetzung() != l.getKoenig()) {
                                                // A foreign piece other than the king on such a
                                                // neighbour makes a move attractive.
                                                laufen = true;
                                        }

                                        for (j = 0; j < nf.getNachbarfelder().size(); j++) {
                                                nnf = (Feld) nf.getNachbarfelder().get(j);
                                                if (nnf.getBesetzung() != null && nnf.getBesetzung() != s
                                                        && nnf.getBesetzung() != l.getKoenig()) {
                                                        // A foreign piece on one of that neighbour's own
                                                        // neighbours, within one level of it, makes stepping
                                                        // there not worthwhile.
                                                        if (Math.abs(nf.getHoehe() - nnf.getHoehe()) < 2
                                                                && !laufenLohntNicht) {
                                                                laufenLohntNicht = true;
                                                        }
                                                }

                                        }
                                }
                        }

                        // Later matches overwrite bestesFeld, so unless gefunden stops the loop,
                        // the last suitable neighbour wins.
                        for (i = 0; !gefunden && i < ritterfeld.getNachbarfelder().size(); i++) {
                                nf = (Feld) ritterfeld.getNachbarfelder().get(i);
                                // A buildable field one level below the knight is a stone target.
                                if ((nf.getHoehe() + 1 == ritterfeld.getHoehe()) && (nf.getBebaubar())) {
                                        bestesFeld = nf;
                                }
                                if (nf.getHoehe() == ritterfeld.getHoehe()) {

                                        // A same-height target also needs more than 1 AP including
                                        // extras; the search ends when a foreign piece stands
                                        // beside it at its height or one lower.
                                        if ((nf.getBebaubar()) && (spieler.getAp() + zusatzAP > 1)) {
                                                bestesFeld = nf;
                                                for (k = 0; k < nf.getNachbarfelder().size(); k++) {
                                                        nfnf = (Feld) nf.getNachbarfelder().get(k);
                                                        if ((nfnf.getHoehe() == nf.getHoehe() || nfnf.getHoehe() + 1 == nf
                                                                .getHoehe())
                                                                && nfnf.getBesetzung() != null
                                                                && nfnf.getBesetzung() != s
                                                                && nfnf.getBesetzung() != l.getKoenig()) {
                                                                gefunden = true;
                                                        }
                                                }
                                        } else if (ritterfeld.getBurg() != null
                                                && nf.getHoehe() == ritterfeld.getBurg().getFlaeche()) {
                                                if (nf.getBesetzung() == null) {
                                                        // Every field of the neighbour's castle is scanned
                                                        // for buildable ground neighbours; the last one
                                                        // found becomes the target.
                                                        burgfelder = nf.getBurg().getFelder();
                                                        for (j = 0; j < burgfelder.size(); j++) {
                                                                bfeld = (Feld) burgfelder.get(j);
                                                                nachbarfelder = bfeld.getNachbarfelder();
                                                                for (k = 0; k < nachbarfelder.size(); k++) {
                                                                        nfeld = (Feld) nachbarfelder.get(k);
                                                                        if (nfeld.getHoehe() == 0 && nfeld.getBebaubar()) {
                                                                                bestesFeld = nfeld;
                                                                                gefunden = true;
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
                if (bestesFeld != null) {
                        // Moving needs an attractive, not risky neighbourhood and a same-height
                        // target; ground knights never set laufen, so they always place a stone.
                        if (laufen && !laufenLohntNicht && bestesFeld.getHoehe() == ritterfeld.getHoehe()) {
                                bauliste.add(new BewegeRitter(ritterfeld.getX(), ritterfeld.getY(), bestesFeld.getX(),
                                        bestesFeld.getY(), spieler.getId()));
                        } else {
                                bauliste.add(new SetzeBaustein(bestesFeld.getX(), bestesFeld.getY(), spieler.getId()));
                        }
                }
                if (logger.isDebugEnabled()) {
                        logger.debug("Generiere Burg ausbauen, Aktionen: " + bauliste.size());
                }
        }

        /**
         * Gibt Aktionsliste zur\u00fcck.
         * 
         * @return ArrayList mit BewegeActions und SetzeBausteinAction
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
                // An empty list gives 0 with no deductions.
                if (bauliste.isEmpty()) {
                        wert = 0;
                } else {
                        // Without a castle, the value from the height-0 search counts; a castle of
                        // area 1 gives a fixed 2.
                        if (ritterfeld.getBurg() == null) { // Burgbau auf Erdfeld.
                                wert = bauwert;
                        } else if (ritterfeld.getBurg().getFlaeche() == 1) {
                                // Erste Burgausbau
                                wert = 2;
                        } else {
                                boolean istUntergeordnet = false;
                                Feld feld;
                                // Subordinate means the player holds a field in the same castle
                                // that is higher than both the knight and the phase number.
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
                                        // Example: phase 2 and a knight at height 1 in the king's
                                        // castle give 10 instead of 0.
                                        if (ritterfeld.getBurg() == ((Feld) logik.getKoenig().getRitterFelder().get(0)).getBurg()
                                                && ritterfeld.getHoehe() + 1 == logik.getPhase()) {
                                                wert = logik.getPhase() * 5;
                                                istKoenigsebeneErreichbar = true;
                                        }
                                }

                                else {
                                        // Aus gebauter Flaeche.
                                        wert = ritterfeld.getBurg().getFlaeche();

                                        // A knight in the king's castle that already stands at the
                                        // phase height is penalised; example: area 6 in phase 2
                                        // gives 6 - 10 = -4.
                                        if (ritterfeld.getBurg() == ((Feld) logik.getKoenig().getRitterFelder().get(0)).getBurg()
                                                && ritterfeld.getHoehe() == logik.getPhase()) {
                                                wert = wert - logik.getPhase() * 5;
                                        }
                                }
                        }

                        // The extras lower the score one for one; for example, 1 extra AP and 1
                        // extra stone subtract 2.
                        wert -= zusatzAP + zusatzBaustein;
                }
                if (logger.isDebugEnabled()) {
                        logger.debug("Wertung: Statischer Burgausbau, " + ((int) wert) + " Punkte");
                }

        }

}
