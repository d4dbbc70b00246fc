/*
 * Builds goals for playing the six-action-point card, which may carry card number 8, 18, 28 or 38.
 * It does so only if the player holds one of these and getVerwendeteKarten() is 0.
 * Castle-occupation and static castle-building goals are computed with 1 extra AP, plus a
 * KarteZusatzAPZiel worth 1 for the card alone. Each goal's action list gets the card play
 * inserted at index 0, so it runs before the goal's own actions.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.KarteSechsAP;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

/**
 * Erzeugt Ziele basierend auf der Sechs Aktionspunkte Zusatz Karte.
 */
public class KarteSechsAPStrategie extends Strategie {
	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler)
			throws Exception {
		boolean karteVorhanden = false;
		int kartenNummer = -1;
		ArrayList etappenZiele = new ArrayList();

		// Card numbers follow i*10+8, e.g. i=2 gives 28; the loop stops at the first held number,
		// so the lowest one is used.
		for (int i = 0; i < 4 && !karteVorhanden; i++) {
			if (spieler.getKarte(i * 10 + 8)) {
				karteVorhanden = true;
				kartenNummer = i * 10 + 8;
			}
		}

		if (karteVorhanden && spieler.getVerwendeteKarten() == 0) {
			logger.debug("Karte 6AP ruft Substrategien auf");
			new BesetzeBurgenStrategie().erzeugeZiele(etappenZiele, logik,
					spieler, 1);
			new StatischerBurgausbauStrategie().erzeugeZiele(etappenZiele,
					logik, spieler, 1, 0);
			etappenZiele.add(new KarteZusatzAPZiel(1));

			// Jedem Ziel wird das Ausspielen der Karte vorangestellt
			for (int i = 0; i < etappenZiele.size(); i++) {
				((Ziel) etappenZiele.get(i)).aktionsliste().add(0,
						new KarteSechsAP(kartenNummer, spieler.getId()));
			}
			ziele.addAll(etappenZiele);
		}
	}
}
