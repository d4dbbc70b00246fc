/*
 * Creates an emergency building goal for each field that one of the player's knights stands on,
 * provided the player has blocks or an extra block is granted. Fields of the king's castle whose
 * height equals the current phase number are skipped. Goals with an empty action list are dropped.
 * The three-argument overload passes no extra AP and no extra block.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Burg;
import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

/**
 * Erzeugt Ziele für das Setzen von Bausteinen an den Feldern der eigenen
 * Ritter, außer an der Königsburg auf der Höhe der aktuellen Phase.
 */
public class NotfallStatischerBurgausbauStrategie extends Strategie {

	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler) throws Exception {
		erzeugeZiele(ziele,logik,spieler,0,0);
    }

	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler, int zusatzAP, int zusatzBaustein) throws Exception {
		// The king's castle is taken from the castle of the king's first knight field, so the king
		// must stand on at least one field.
		Burg koenigsburg = ((Feld) logik.getKoenig().getRitterFelder().get(0)).getBurg();
	    if (spieler.getBausteine()>0 || zusatzBaustein == 1) {
            for (int i=0; i<spieler.getRitterFelder().size(); i++) {
            	Feld feld = (Feld) spieler.getRitterFelder().get(i);
                // Example: in phase 2 a knight on a height-2 field of the king's castle gets no
                // goal, while one on height 1 does.
                if (feld.getBurg() != koenigsburg || feld.getHoehe() != logik.getPhase()) {
                    Ziel ziel = new NotfallStatischerBurgausbauZiel(spieler,logik,feld,zusatzAP,zusatzBaustein);
                    if (!ziel.aktionsliste().isEmpty()) {
	                    ziele.add(ziel);
                    }
                }
            }
        }
    }
}
