package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Abstrakte Strategie der KI.
 * 
 */
public abstract class Strategie {

        /**
         * Erzeuge Ziele.
         * 
         * @param ziele
         *                Ergebnisvariable
         * @param logik
         *                Logik
         * @param spieler
         *                Spieler
         * @throws Exception
         *                 bei Fehlern
         */
        public abstract void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler) throws Exception;

        /**
         * Wert der Strategie.
         */
        protected double wert = 1;

        /**
         * Logger.
         */
        static Logger logger = Logger.getLogger(Strategie.class);
}
