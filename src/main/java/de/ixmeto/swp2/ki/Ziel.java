package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Generelles Ziel der KI.
 * 
 */
public abstract class Ziel implements Comparable {
        /**
         * Wert des Ziels.
         */
        protected double wert = 1;

        /**
         * Spieler.
         */
        protected Spieler spieler;

        /**
         * Logik.
         */
        protected Logik logik;

        /**
         * Leeres Ziel.
         */
        public Ziel() {
        }

        /**
         * Erzeug Ziel.
         * 
         * @param s
         *                Spieler
         * @param l
         *                Logik
         */
        public Ziel(Spieler s, Logik l) {
                this.spieler = s;
                this.logik = l;
        }

        /**
         * Logger.
         */
        static Logger logger = Logger.getLogger(Ziel.class);

        /**
         * Vergleiche ueber Wert.
         * 
         * @param o
         *                Soll Ziel sein.
         * @return -1, 0 oder 1
         */
        public int compareTo(Object o) {
                // Any object that is not a Ziel throws ClassCastException.
                Ziel z = (Ziel) o;
                // Higher values sort first.
                if (getWert() > z.getWert()) {
                        return -1;
                }
                if (getWert() < z.getWert()) {
                        return 1;
                }
                // Bei gleichem Wert nimm das Ziel mit weniger Aktionen

                if (getWert() == z.getWert()) {
                        int dieseLaenge = 0;
                        int zLaenge = 0;
                        // An exception from either list is ignored. A length not yet read stays 0,
                        // so a goal whose list throws counts as having no actions.
                        try {
                                dieseLaenge = aktionsliste().size();
                                zLaenge = z.aktionsliste().size();
                        } catch (Exception e) {
                        }

                        if (dieseLaenge < zLaenge) {
                                return -1;
                        }

                        if (dieseLaenge > zLaenge) {
                                return 1;
                        }
                        if (dieseLaenge == zLaenge) {
                                return 0;
                        }

                }

                // Reached only when a value is NaN, since all three comparisons are then false.
                return 0;
        }

        /**
         * Gibt Aktionsliste zur\u00fcck.
         * 
         * @return ArrayList mit Aktionen
         * @throws Exception
         *                 bei Fehlern
         */
        public abstract ArrayList aktionsliste() throws Exception;

        /**
         * Bewerte Ziel.
         * 
         * @param ziele
         *                Liste der Ziele
         */
        public abstract void bewerte(ArrayList ziele);

        /**
         * Getter.
         * 
         * @return Wert des Ziels
         */
        public double getWert() {
                return wert;
        }
}
