/*
 * Offers one KarteDiagonalZiehenZiel per knight when the player holds the diagonal card under
 * number 1, 11, 21 or 31 and has used no card this turn. Goals that found no legal diagonal target
 * are dropped.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

public class KarteDiagonalZiehenStrategie extends Strategie {

	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler)
            throws Exception {
		boolean karteVorhanden = false;
		int kartenNummer = -1;
		// The first held number in that order is used for every goal.
		for (int i=0; i<4 && !karteVorhanden; i++)
			if (spieler.getKarte(i*10+1)) {
				karteVorhanden = true;
				kartenNummer = i*10+1;
			}
		if (!karteVorhanden) return;
		if (spieler.getVerwendeteKarten() != 0) return;
		
		for(int i=0; i<spieler.getRitterFelder().size(); i++) {
			Feld ritterfeld = (Feld)spieler.getRitterFelder().get(i);
			Ziel ziel = new KarteDiagonalZiehenZiel(spieler, logik, ritterfeld, kartenNummer);
			if (!ziel.aktionsliste().isEmpty()) ziele.add(ziel);
		}
	}
}
