/*
 * Builds goals for the extra-block card, which may carry card number 6, 16, 26 or 36. It does so
 * only if the player holds one of these and getVerwendeteKarten() is 0. Static castle-building
 * goals are requested with 0 extra AP and 1 extra block. In every goal whose first action is
 * SetzeBaustein, the whole action list is replaced by a single KarteZusatzbaustein at the same
 * coordinates, so the block comes from the card.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.KarteZusatzbaustein;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.SetzeBaustein;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

/**
 * Erzeugt Ziele basierend auf der Zusatz Baustein Karte.
 */
public class KarteZusatzbausteinStrategie extends Strategie {
	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler)
			throws Exception {
		boolean karteVorhanden = false;
		int kartenNummer = -1;
		ArrayList etappenZiele = new ArrayList();

		// Card numbers follow i*10+6, e.g. i=3 gives 36; the lowest held number wins.
		for (int i = 0; i < 4 && !karteVorhanden; i++) {
			if (spieler.getKarte(i * 10 + 6)) {
				karteVorhanden = true;
				kartenNummer = i * 10 + 6;
			}
		}

		if (karteVorhanden && spieler.getVerwendeteKarten() == 0) {
			logger.debug("Karte ZusatzBaustein ruft Substratgien auf");
			new StatischerBurgausbauStrategie().erzeugeZiele(etappenZiele,
					logik, spieler, 0, 1);

			// Das Setzen des Bausteins wird durch das Ausspielen der Karte ersetzt
			for (int i = 0; i < etappenZiele.size(); i++) {
				// The cast requires every goal in etappenZiele to be a StatischerBurgausbauZiel,
				// and get(0) requires a non-empty action list.
				StatischerBurgausbauZiel sbz = (StatischerBurgausbauZiel) etappenZiele
						.get(i);
				if (sbz.aktionsliste().get(0) instanceof SetzeBaustein) {
					SetzeBaustein aktion = (SetzeBaustein) sbz.aktionsliste()
							.get(0);
					// Clearing drops any further actions, leaving only the card play for this
					// goal.
					sbz.aktionsliste().clear();
					sbz.aktionsliste().add(
							new KarteZusatzbaustein(aktion.getX(), aktion.getY(),
									kartenNummer, spieler.getId()));
				}
			}
			ziele.addAll(etappenZiele);
		}
	}
}
