package de.ixmeto.swp2.ki;

import java.util.ArrayList;

/**
 * Ziel, das dem Spieler für eine auszuspielende Karte alleine Aktionspunkte verschafft.
 */
public class KarteZusatzAPZiel extends Ziel {
	/**
	 * Starts empty and is filled by the card strategies through aktionsliste().
	 */
	ArrayList aktionen = new ArrayList();

	public KarteZusatzAPZiel(int zusatzAP) {
		// The value is the number of extra AP.
		wert = zusatzAP;
	}
	
	public ArrayList aktionsliste() throws Exception {
		return aktionen;
	}
	public void bewerte(ArrayList ziele) {
		//wert wird im Konstruktor gesetzt 
	}
}
