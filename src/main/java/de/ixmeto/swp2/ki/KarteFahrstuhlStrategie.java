/*
 * Offers one KarteFahrstuhlZiel per knight when the player holds the lift card under number 7, 17,
 * 27 or 37 and has used no card this turn. Knights for which no target was found yield no goal.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

public class KarteFahrstuhlStrategie extends Strategie {

	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler)
            throws Exception {
		boolean karteVorhanden = false;
		int kartenNummer = -1;
		// The first held card number in this order is passed to every goal.
		for (int i=0; i<4 && !karteVorhanden; i++)
			if (spieler.getKarte(i*10+7)) {
				karteVorhanden = true;
				kartenNummer = i*10+7;
			}
		if (!karteVorhanden) return;
		if (spieler.getVerwendeteKarten() != 0) return;
		
		for(int i=0; i<spieler.getRitterFelder().size(); i++) {
			Feld ritterfeld = (Feld)spieler.getRitterFelder().get(i);
			Ziel ziel = new KarteFahrstuhlZiel(spieler, logik, ritterfeld, kartenNummer);
			if (!ziel.aktionsliste().isEmpty()) ziele.add(ziel);
		}
	}
}
