/*
 * Turns the "Baustein versetzen" card into goals by reusing the static castle-expansion goals. It
 * picks a field to take a block from (klaufeld) and asks StatischerBurgausbauStrategie for goals.
 * In each goal it replaces the leading SetzeBaustein action with a KarteBausteinVersetzen that
 * moves the block from klaufeld to that target. Nothing is produced unless the player holds the
 * card and has used no card this turn.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Burg;
import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.KarteBausteinVersetzen;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.SetzeBaustein;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

public class KarteBausteinVersetzenStrategie extends Strategie {

	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler)
												throws Exception {
		boolean karteVorhanden = false;
		int kartenNummer = -1;
		ArrayList etappenZiele = new ArrayList();
		// Checks the card numbers 0, 10, 20, 30 in order and stops at the first one the player
		// holds; that number goes into the created actions.
		for (int i=0; i<4 && !karteVorhanden; i++)
			if (spieler.getKarte(i*10)) {
				karteVorhanden = true;
				kartenNummer = i*10;
			}
		if (!karteVorhanden) return;
		// Cards are only planned while the player's used-card count is still 0.
		if (spieler.getVerwendeteKarten() != 0) return;
		
		logger.debug("Karte Baustein versetzen ruft Substratgien auf");
		
		ArrayList fremdBurgen = new ArrayList();
		ArrayList eigeneBurgen = new ArrayList();
		ArrayList leereBurgen = new ArrayList();
		
		// Every castle starts in fremdBurgen and leereBurgen. Any occupied field removes it from
		// leereBurgen, and a field held by this player moves it out of fremdBurgen. So fremdBurgen
		// keeps castles without an own knight, and leereBurgen keeps castles with no knight at
		// all.
		for (int i=0; i<logik.getBurgen().size(); i++) {
			Burg burg = (Burg)logik.getBurgen().get(i);
			fremdBurgen.add(burg);
			leereBurgen.add(burg);
			for (int j=0; j<burg.getFelder().size(); j++) {
				Feld burgfeld = (Feld)burg.getFelder().get(j);
				if (burgfeld.getBesetzung() != null) {
					if (burgfeld.getBesetzung() == spieler) {
						fremdBurgen.remove(burg);
						eigeneBurgen.add(burg);
					}
					leereBurgen.remove(burg);
				}
			}
		}

		// Finds the highest free field above height 1 among castles without an own knight; ties
		// keep the first found, e.g. heights 1, 3, 3 pick the first 3.
		int feldHoehe = 1;
		Feld klaufeld = null;
		for (int i=0; i<fremdBurgen.size(); i++) {
			Burg burg = (Burg)fremdBurgen.get(i);
			for (int j=0; j<burg.getFelder().size(); j++) {
				Feld burgfeld = (Feld)burg.getFelder().get(j);
				if ((burgfeld.getHoehe() > feldHoehe) && (burgfeld.getBesetzung() == null)) {
					feldHoehe = burgfeld.getHoehe();
					klaufeld = burgfeld;
				}
			}
		}

		// Fallback only when no such field exists and there are more than 6 castles: the single
		// field of the last empty castle with area 1 is used.
		if ((klaufeld == null) && (logik.getBurgenAnzahl() > 6)) {
			for (int i=0; i<leereBurgen.size(); i++) {
				Burg burg = (Burg)leereBurgen.get(i);
				if (burg.getFlaeche() == 1)
					klaufeld = (Feld)burg.getFelder().get(0);
			}

		}

		if (klaufeld != null) {
			new StatischerBurgausbauStrategie().erzeugeZiele(etappenZiele, logik, spieler, 0, 1);
			for (int i=0; i < etappenZiele.size(); i++) {
				StatischerBurgausbauZiel sbz = (StatischerBurgausbauZiel)etappenZiele.get(i);
				// Only goals whose first action is SetzeBaustein are rewritten. Their list is
				// cleared so they hold just the card move from klaufeld to the planned block
				// position.
				if (sbz.aktionsliste().get(0) instanceof SetzeBaustein) {
					SetzeBaustein aktion = (SetzeBaustein)sbz.aktionsliste().get(0);
					sbz.aktionsliste().clear();
					sbz.aktionsliste().add(new KarteBausteinVersetzen(klaufeld.getX(), klaufeld.getY(),
												aktion.getX(), aktion.getY(), kartenNummer, spieler.getId()));
				}
			}
			// All expansion goals are added, including any whose first action was not rewritten.
			ziele.addAll(etappenZiele);
		}
	}
}
