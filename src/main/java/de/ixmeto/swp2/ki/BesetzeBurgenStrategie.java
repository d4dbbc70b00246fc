package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Burg;
import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

/**
 * Strategie, um Burgen zu besetzen.
 * 
 */
public class BesetzeBurgenStrategie extends Strategie {
	/**
	 * Set on each call: 3 in phase 1, 2 in every other phase.
	 */
	private static int burgMindestgroesse = 3;

	/**
	 * Erzeugt seine Zieldefinitionen und fügt sie zu <code>ziele</code> hinzu.
	 */
	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler) throws Exception {
		erzeugeZiele(ziele, logik, spieler, 0);
	}

	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler, int zusatzAP) throws Exception {
		if (logik.getPhase()!=1)
			burgMindestgroesse = 2;
		else
			burgMindestgroesse = 3;

		for (int i=0; i<logik.getBurgen().size(); i++) {
			Burg burg = (Burg)logik.getBurgen().get(i);
			// In phase 1 a two-field castle already held by the player is a goal too.
			if (logik.getPhase() == 1 && burg.getFlaeche() == 2 &&
				( ((Feld)burg.getFelder().get(0)).getBesetzung() == spieler ||
				  ((Feld)burg.getFelder().get(1)).getBesetzung() == spieler
				)
				) {
					Ziel ziel = new BesetzeBurgZiel(spieler, logik, burg, zusatzAP);
					// Computing the list here filters out goals that cannot be reached.
					if (!ziel.aktionsliste().isEmpty()) // Liste vorberechnen, wenn leer, Ziel nicht aufnehmen.
						ziele.add(ziel);
				}
			if (burg.getFlaeche() >= burgMindestgroesse) {
				Ziel ziel = new BesetzeBurgZiel(spieler, logik, burg, zusatzAP);
				if (!ziel.aktionsliste().isEmpty()) // Liste vorberechnen, wenn leer, Ziel nicht aufnehmen.
					ziele.add(ziel);
			}
		}
	}
	
}
