/*
 * Proposes inserting one new knight for the player on a free field lower than one of the player's
 * knights, and rates that with a fixed 1.1. The constructor stops early without an action unless
 * the player has more than 1 AP, at least one knight left, and 6 minus that knight count below the
 * player count. It then scans the neighbours of every own knight field and takes the first match.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.SetzeRitter;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

/**
 * Ziel daf\u00fcr, einen neuen Ritter einzusetzen.
 * 
 */
public class SetzeNeuenRitterEinZiel extends Ziel {
        /**
         * Either empty or holding a single SetzeRitter.
         */
        ArrayList liste = new ArrayList();

        /**
         * Erzeugt ein neues Ziel daf\u00fcr, einen Ritte einzusetzen.
         * 
         * @param s
         *                Spieler
         * @param l
         *                Logik
         */
        public SetzeNeuenRitterEinZiel(Spieler s, Logik l) {
                super(s, l);
                ArrayList einsatzfelder = new ArrayList();
                Feld feld;
                Feld rf;
                Feld nf;
                if (s.getAp() <= 1) {
                        return;
                }
                if (s.getRitter() <= 0) {
                        return;
                }

                // Example: with 4 players, 3 remaining knights give 3, so the search goes on; 2
                // remaining knights give 4, and it stops.
                if (6 - s.getRitter() >= l.getSpielerAnzahl()) {
                        return;
                }

                // Freie, tiefer liegende Nachbarfelder der eigenen Ritter sammeln
                for (int i = 0; i < s.getRitterFelder().size(); i++) {
                        rf = (Feld) s.getRitterFelder().get(i);
                        for (int j = 0; j < rf.getNachbarfelder().size(); j++) {
                                nf = (Feld) rf.getNachbarfelder().get(j);
                                // Free means no occupant at all; the height must be strictly below
                                // the knight, so equal heights are skipped.
                                if ((nf.getBesetzung() == null) && (nf.getHoehe() < rf.getHoehe())) {
                                        einsatzfelder.add(nf);
                                }
                        }
                }
                if (einsatzfelder.isEmpty()) {
                        return;
                }
                // Only the first collected field is used; the order follows the knight fields and
                // then each neighbour list.
                feld = (Feld) einsatzfelder.get(0);
                liste.add(new SetzeRitter(feld.getX(), feld.getY(), s.getId()));
                if (logger.isDebugEnabled()) {
                        logger.debug("Generiere NeuenRitterEinsetzen");
                }
        }

        /**
         * Gibt die Liste mit Aktionen zur\u00fcck.
         * 
         * @return ArrayList mit SetzeRitter-Action
         * @throws Exception
         *                 bei Fehlern
         */
        public ArrayList aktionsliste() throws Exception {
                return liste;
        }

        /**
         * Bewerte Ziel.
         * 
         * @param ziele
         *                Liste der Ziele
         */
        public void bewerte(ArrayList ziele) {
                // Fixed, regardless of ziele and of whether liste is empty.
                wert = 1.1;
                if (logger.isDebugEnabled()) {
                        logger.debug("Wertung: Ritter neu einsetzen, " + wert + " Punkte");
                }

        }

}
