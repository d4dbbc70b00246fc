package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Burg;
import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

/**
 * Erzeugt Ziele, ausbaubare Burgen zu besetzen, an denen der Spieler
 * noch nicht steht. In Phase 3 werden keine Ziele erzeugt.
 */
public class NotfallBesetzeBurgenStrategie extends Strategie {
	/**
	 * These are fields rather than locals, so they must be reset for every castle.
	 */
	private boolean burgIstErweiterbar = false;
	private boolean burgSchonBesetzt = false;

	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler)
			throws Exception {
		// Uses 0 extra AP.
		erzeugeZiele(ziele, logik, spieler, 0);
	}
	
    /**
     * Erzeuge Ziele, eine bis alle Burgen einzunehmen.
     * @param ziele Liste der Ziele, die hinzugefuegt werden soll
     * @param logik das aktuelle Spielfeld
     * @param spieler nur dieser!
     * @param zusatzAP zusaetzliche Aktionspunkte
     */
	public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler, int zusatzAP) throws Exception {
		//In Phase 3 werden keine Burgen mehr besetzt
        if (logik.getPhase() == 3) {
            return;
        }
        
		for (int i = 0; i < logik.getBurgen().size(); i++) {
			burgSchonBesetzt = false;
			burgIstErweiterbar = false;
			Burg burg = (Burg) logik.getBurgen().get(i);
			for (int j = 0; j < burg.getFlaeche(); j++) {
				//Prüfe, ob Burg schon besetzt ist
				for (int k = 0; k < burg.getFeld(j).getNachbarfelder().size(); k++) {
					Feld f = (Feld) burg.getFeld(j).getNachbarfelder().get(k);
					// The castle counts as occupied if one of the player's knights stands on a
					// neighbour of any castle field.
					if (f.getBesetzung() == spieler) {
						burgSchonBesetzt = true;
					}
					if (f.getHoehe() == 0 && f.getBebaubar()) {
						//Burg kann noch ausgebaut werden
						burgIstErweiterbar = true;
					}
				}
			}
			//Wenn die Burg ausbaubar ist und noch nicht besetzt:
			if (burgIstErweiterbar && !burgSchonBesetzt) {
				Ziel ziel = new NotfallBesetzeBurgenZiel(spieler,logik,burg,zusatzAP);
				// Goals for which no path was found are dropped.
				if (!ziel.aktionsliste().isEmpty()) {
					ziele.add(ziel);
				}
			}
		}
	}
}
