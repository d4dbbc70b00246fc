package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

/**
 * Statischer Burgausbau.
 * Strategie, die in groe\u00dfen Schritten die Burgen ausbaut. 
 * 
 */
public class StatischerBurgausbauStrategie extends Strategie {
	/**
	 * Erzeuge Ziele, starte verbose Funktion mit 0 Zusatzelementen.
	 * @param ziele Teil der Kandidatenliste.
	 * @param logik Logik
	 * @param spieler Spieler
	 * @throws Exception bei Fehlern
	 */
	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler)
		throws Exception {
		// No extra AP or stones are assumed.
		erzeugeZiele(ziele, logik, spieler, 0, 0);
	}

	/**
	 * ErzeugeZiel, wo statischter burgausbau lohnenswert ist.
	 * @param ziele Teil der Kandidatenliste.
	 * @param logik Logik
	 * @param spieler Spieler
	 * @param zusatzAP zusaetzliche AP
	 * @param zusatzBaustein zusaetzliche Bausteine
	 * @throws Exception bei Fehlern
	 */
	public void erzeugeZiele(
		ArrayList ziele,
		Logik logik,
		Spieler spieler,
		int zusatzAP,
		int zusatzBaustein)
		throws Exception {
			// Without own stones this only goes on when extra stones are given.
			if (spieler.getBausteine() <= 0 && zusatzBaustein < 1) {
				return;
			}
			Feld feld;
			Ziel ziel;
			// Builds one goal per own knight field. Goals with no action are dropped, so every
			// added goal has one action.
			for (int i = 0; i < spieler.getRitterFelder().size(); i++) {
				feld = (Feld) (spieler.getRitterFelder().get(i));
				ziel =
					new StatischerBurgausbauZiel(
						spieler,
						logik,
						feld,
						zusatzAP,
						zusatzBaustein);
	
				if (!ziel.aktionsliste().isEmpty()) {
					ziele.add(ziel);
				}
			}
	}
}
