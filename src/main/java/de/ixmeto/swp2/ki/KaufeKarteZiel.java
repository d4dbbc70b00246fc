package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.KaufeKarte;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

/**
 * Ziel, eine Karte zu kaufen.
 * @see de.ixmeto.swp2.logik.KaufeKarte
 */
public class KaufeKarteZiel extends Ziel {
    /**
     * Holds at most one KaufeKarte action.
     */
    ArrayList liste = new ArrayList();

    public KaufeKarteZiel(Spieler s, Logik l) {        
        super(s,l);
        // The constructor checks AP and bought cards again; if the check fails, the action list
        // stays empty.
        if (s.getAp() > 0 && s.getGekaufteKarten() < 2) {
            //Auch hier wird die ID des aktiven Spielers als Absender verwendet!
            liste.add(new KaufeKarte(s.getId(),40));
            if (logger.isDebugEnabled()) {
            	logger.debug("Generiere Karte kaufen");
            }
        }
    }
    
    public ArrayList aktionsliste() throws Exception {
        return liste;
    }

    /**
     * Vor Phase 3 und bei weniger als 10 Karten ist ein Kartenkauf
     * 2 Punkte wert, sonst 0.
     */
    public void bewerte(ArrayList ziele) {
        // Example: in phase 2 with 9 cards the value is 2; with 10 cards it is 0.
        if (logik.getPhase() < 3 && spieler.getKartenanzahl() < 10) {
            wert = 2;
        } else {
            wert = 0;            
        }
        if (logger.isDebugEnabled()) {
        	logger.debug("Wertung: Karte kaufen, "+(int) wert+" Punkte");
        }
    }
}
