/*
 * Knight move costing one action point. It is built from coordinates or read from the server
 * stream, checks the target with Feld.istErreichbar, shows the move in the UI and writes itself as
 * an AKTION ZIEHE_RITTER message.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;

public class BewegeRitter extends BewegeFigur {
    
    public BewegeRitter(int x1, int y1 ,int x2, int y2, int s) {
        super(x1, y1 , x2, y2, s);
        apKosten = 1;
    }
    
    /**
     * Reads five lines in fixed order: player, x1, y1, x2, y2. It drops a six-character prefix
     * from the first line and a two-character prefix such as "X " from the others. A short line
     * throws StringIndexOutOfBoundsException, and a non-number throws NumberFormatException.
     */
    public BewegeRitter(String []args, BufferedReader in) throws java.io.IOException{    
    spielerId = Integer.parseInt(in.readLine().substring(6));
    x1 = Integer.parseInt(in.readLine().substring(2));
    y1 = Integer.parseInt(in.readLine().substring(2));
    x2 = Integer.parseInt(in.readLine().substring(2));
    y2 = Integer.parseInt(in.readLine().substring(2));
    apKosten = 1;
    logger.debug("BewegeRitter erzeugt");
}
    
    public boolean checkAktion(Logik l) {
        Spieler spieler = l.getSpieler(spielerId);
        if (!istBezahlbar(l)) return false;
        Feld f = l.getFeld(x1, y1);
        if (f.getBesetzung() != spieler)
            return false;
        return (f.istErreichbar(l.getFeld(x2, y2)));
   }
   public void anzeigen(UI i) {
     i.entferneObjekt(x1, y1, spielerId);
     i.setzeObjekt(x2, y2, spielerId);
     i.addiereAktionspunkte( -1, spielerId);
   }
    public String toString() {
        String resultat = "AKTION ZIEHE_RITTER\n"+"X "+x1+"\n"+"Y ";
        resultat += y1+"\n"+"X "+x2+"\n"+"Y "+y2;
        return resultat;
    }
}
