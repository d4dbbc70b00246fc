package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

public class KarteBausteinUnterschiebenStrategie extends Strategie {
	/**
	 * Erzeugt fuer jedes Ritterfeld ein Ziel fuer den Einsatz der Karte Baustein unterschieben.
	 */
	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler) throws Exception {
		// suche Karte 2
		boolean karteVorhanden = false;
		int kartenNummer = -1;
		ArrayList moeglicheFelder = new ArrayList();
		// Checks card numbers 2, 12, 22, 32 in that order and uses the first one held.
		for (int i = 0; i < 4 && !karteVorhanden; i++) {
			if (spieler.getKarte(i * 10 + 2)) {
				karteVorhanden = true;
				kartenNummer = i * 10 + 2;
			}
		}
		
		// falls karte nicht vorhanden, wir schon eine karte verwendet haben oder keine bausteine haben: raus!
		if (!karteVorhanden || spieler.getVerwendeteKarten() != 0 || spieler.getBausteine() <= 0)
			return;
		// alle ritterfelder testen
		for (int i = 0; i < spieler.getRitterFelder().size(); i++) {
			Feld ritterfeld = (Feld) spieler.getRitterFelder().get(i);
			Ziel ziel = new KarteBausteinUnterschiebenZiel(spieler, logik, ritterfeld, kartenNummer);
			// Knight fields for which the card yields no actions add no target.
			if (!ziel.aktionsliste().isEmpty()) {
				ziele.add(ziel);
			}
		}
	}
}
