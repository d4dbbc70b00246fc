/*
 * For one knight, finds lift-card targets and keeps the best one as a single KarteFahrstuhl
 * action. Targets are searched only when the knight's field has a higher neighbour. Each
 * neighbouring castle contributes at most one candidate, and the candidates are ranked with
 * AnfangEndeVonWeg. bewerte reuses the value of the chosen entry.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Burg;
import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.KarteFahrstuhl;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;
import java.util.Arrays;

public class KarteFahrstuhlZiel extends Ziel {
	
	private ArrayList aktion = new ArrayList();
	private ArrayList ausgaenge = new ArrayList();
	private Feld ritterfeld;
	private AnfangEndeVonWeg sz;
	
	public KarteFahrstuhlZiel(Spieler spieler, Logik logik,
										  Feld ritterfeld, int kartennummer) {
		super(spieler, logik);
		this.ritterfeld = ritterfeld;

		if (ritterfeld.exHoehererNachbar()) {
			// Ausgaenge ermitteln
			ArrayList nachbarburgen = ritterfeld.getBenachbarteBurgen();
			for(int i=0; i<nachbarburgen.size(); i++) {
				Burg nburg = (Burg)nachbarburgen.get(i);
				Feld ausgang = null;
				// The threshold starts one above the knight, and the test is strict, so a target
				// must be at least two levels higher; e.g. a knight at 2 needs 4 or more. Each
				// match raises the threshold, so the highest free field that has a higher
				// neighbour wins, with ties keeping the first.
				int feldHoehe = ritterfeld.getHoehe()+1;
				for(int j=0; j<nburg.getFelder().size(); j++) {
					// Wir uebersteigen gleich einen Hoehenunterschied
					Feld burgfeld = (Feld)nburg.getFelder().get(j);
					if (burgfeld.getHoehe() > feldHoehe
								&& burgfeld.getBesetzung() == null
								&& burgfeld.exHoehererNachbar()) {
						ausgang = burgfeld;
						feldHoehe = burgfeld.getHoehe();
					}
				}
				if (ausgang != null)	ausgaenge.add(ausgang);
			}			
			// beste Ausgang bestimmen
			if (!ausgaenge.isEmpty()) {
				AnfangEndeVonWeg[] startZiel = new AnfangEndeVonWeg[ausgaenge.size()];
				for (int i=0; i<ausgaenge.size(); i++) {
					Feld ausgang = (Feld) ausgaenge.get(i);
					startZiel[i] = new AnfangEndeVonWeg(ritterfeld,
														ausgang,
														logik,
														spieler);
				}
				// Sorting uses the natural ordering of AnfangEndeVonWeg, and the last entry is
				// taken as the best. It is kept in sz for bewerte.
				Arrays.sort(startZiel);
				sz = startZiel[startZiel.length-1];
				Feld ausgang = sz.getZielfeld();
				aktion.add(new KarteFahrstuhl(ritterfeld.getX(), ritterfeld.getY(),
						ausgang.getX(), ausgang.getY(), kartennummer, spieler.getId()));
			}
		}
		if (logger.isDebugEnabled())
			logger.debug("Generiere Fahrstuhlkarte, Aktionen: "+aktion.size());
	}

	public ArrayList aktionsliste() throws Exception {
		return aktion;
	}
	
	public void bewerte(ArrayList ziele) {
		// sz is only set when an action was added, so the empty check keeps bewerte from reading
		// it unset.
		if (aktion.isEmpty()) {
			wert = 0;
		} else {
			wert = sz.getWert();
		}
		if (logger.isDebugEnabled())
			logger.debug("Wertung: Karte Fahrstuhl, "+(int)wert+" Punkte");
	}

}
