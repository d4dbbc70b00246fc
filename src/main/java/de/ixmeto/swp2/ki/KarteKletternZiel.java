/*
 * For one knight, collects free neighbouring fields as climbing targets. It ranks them with
 * AnfangEndeVonWeg and stores the last after sorting as a single KarteKlettern action. bewerte
 * scores the goal with that entry's value, or 0 when there is no target.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.KarteKlettern;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;
import java.util.Arrays;

public class KarteKletternZiel extends Ziel {
	
	private ArrayList aktion = new ArrayList();
	private ArrayList ausgaenge = new ArrayList();
	private Feld ritterfeld;
	private AnfangEndeVonWeg sz; 
	
	public KarteKletternZiel(Spieler spieler, Logik logik,
										  Feld ritterfeld, int kartennummer) {
		super(spieler, logik);
		this.ritterfeld = ritterfeld;
		
		// Ausgaenge ermitteln
		for(int i=0; i<ritterfeld.getNachbarfelder().size(); i++) {
			Feld nfeld = (Feld)ritterfeld.getNachbarfelder().get(i);
			// Only a rise of exactly two levels counts, e.g. a knight at height 1 may only target
			// free neighbours at height 3.
			if (nfeld.getHoehe() == ritterfeld.getHoehe()+2
			&& nfeld.getBesetzung() == null)
				ausgaenge.add(nfeld);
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
			// The last entry under AnfangEndeVonWeg's ordering is taken as the best target and
			// kept in sz.
			Arrays.sort(startZiel);
			sz = startZiel[startZiel.length-1];
			Feld ausgang = sz.getZielfeld();
			aktion.add(new KarteKlettern(ritterfeld.getX(), ritterfeld.getY(),
					ausgang.getX(), ausgang.getY(), kartennummer, spieler.getId()));
		}
		if (logger.isDebugEnabled())
			logger.debug("Generiere Kletterkarte, Aktionen: "+aktion.size());
	}

	public ArrayList aktionsliste() throws Exception {
		return aktion;
	}
	
	public void bewerte(ArrayList ziele) {
		// sz is only assigned when a target existed, so an empty action list scores 0 without
		// touching it.
		if (aktion.isEmpty()) {
			wert = 0;
		} else {
			wert = sz.getWert();
		}
		if (logger.isDebugEnabled())
			logger.debug("Wertung: Karte klettern, "+(int)wert+" Punkte");
	}

}
