package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.KaufeSiegpunkt;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Ziel, einen Siegpunkt zu kaufen.
 */
public class NehmePunktZiel extends Ziel {
    ArrayList resultat = new ArrayList();
    
    /**
     * Konstruktor
     * @param s Spieler
     * @param l Logik
     */
    public NehmePunktZiel(Spieler s, Logik l) {
        super(s,l);

        // Without AP no action is created.
        if (s.getAp() > 0) {
            resultat.add(new KaufeSiegpunkt(spieler.getId()));
            if (logger.isDebugEnabled()) {
            	logger.debug("Generiere Siegpunkt kaufen, Aktionen: "+resultat.size());
            }
        }
    }    
    
    public void bewerte(ArrayList ziele) {
        wert = 1;
        // Counting starts one point above the player's own score.
        int siegWert = spieler.getSiegpunkte()+1;
        int[] spielerSP = new int[logik.getSpielerAnzahl()];
        for (int i=0; i<logik.getSpielerAnzahl(); i++) {
            // Players are fetched with numbers 1 to getSpielerAnzahl().
            spielerSP[i] = logik.getSpieler(i+1).getSiegpunkte();
        }
        Arrays.sort(spielerSP);
        //Jeder Spieler in der lueckenlosen Folge von Punktestaenden
        //ab dem eigenen Stand + 1 erhoeht den Wert um einen Punkt
        for (int i=0; i<spielerSP.length; i++) {
            int sp = spielerSP[i];
            if (sp == siegWert) {
                wert++;
                siegWert++;
            }
        }
        if (logger.isDebugEnabled()) {
        	logger.debug("Wertung: Siegpunkt kaufen, "+(int) wert+" Punkte");
        }
    }
    
    public ArrayList aktionsliste() throws Exception { 
        return resultat;
    }
    
}
