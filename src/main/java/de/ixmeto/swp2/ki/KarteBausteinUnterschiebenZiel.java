/*
 * Builds a one-action goal for playing the "Baustein unterschieben" card on a knight's field. The
 * constructor creates the event and keeps it only if the game logic accepts it, so the action list
 * is either empty or holds just that event. bewerte then scores the goal from the area of the
 * castle under the knight's field.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Ereignis;
import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.KarteBausteinUnterschieben;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

public class KarteBausteinUnterschiebenZiel extends Ziel {
	private ArrayList aktion = new ArrayList();
	private Feld ritterfeld;
	
	public KarteBausteinUnterschiebenZiel(Spieler spieler, Logik logik,
										  Feld ritterfeld, int kartenNummer) {
		super(spieler, logik);
		this.ritterfeld = ritterfeld;
		Ereignis ereignis = new KarteBausteinUnterschieben(ritterfeld.getX(), ritterfeld.getY(),
								kartenNummer, spieler.getId());
		// The event is only added when checkAktion accepts it for the current game state;
		// otherwise the goal stays empty and scores 0.
		if (ereignis.checkAktion(logik)) {
			logger.debug("Generiere Karte Baustein unterschieben.");
			aktion.add(ereignis);
		}
	}
	
	public ArrayList aktionsliste() throws Exception {
		return aktion;
	}
	
	public void bewerte(ArrayList ziele) {
		if (aktion.isEmpty()) {
			wert = 0;
		} else {
			// A field outside any castle, or in a castle of area 1, scores 2; a larger castle
			// scores its area, e.g. area 4 gives 4.
			if (ritterfeld.getBurg() == null|| ritterfeld.getBurg().getFlaeche() == 1) wert = 2;
			else wert = ritterfeld.getBurg().getFlaeche();
		}
		if (logger.isDebugEnabled())
			logger.debug("Wertung: Karte Baustein unterschieben, "+(int)wert+" Punkte");
	}

}
