/*
 * For one knight, finds landing fields for jumping over an adjacent knight of another player. The
 * landing field is the one straight beyond that neighbour. Occupied landings and landings more
 * than one level higher are dropped, and the rest are ranked with AnfangEndeVonWeg. The best
 * becomes a single KarteRitterUeberspringen action, and bewerte returns its value or 0.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.KarteRitterUeberspringen;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;
import java.util.Arrays;

public class KarteRitterUeberspringenZiel extends Ziel {
	
	private ArrayList aktion = new ArrayList();
	private ArrayList ausgaenge = new ArrayList();
	private Feld ritterfeld;
	private AnfangEndeVonWeg sz;
	
	public KarteRitterUeberspringenZiel(Spieler spieler, Logik logik,
										  Feld ritterfeld, int kartennummer) {
		super(spieler, logik);
		this.ritterfeld = ritterfeld;
		
		// Ausgaenge ermitteln
		
		int x = ritterfeld.getX();
		int y = ritterfeld.getY();
		for(int i=0; i < ritterfeld.getNachbarfelder().size(); i++) {
			Feld nf = (Feld)ritterfeld.getNachbarfelder().get(i);
			// Only neighbours occupied by someone other than this player and the king can be
			// jumped.
			if (nf.getBesetzung() != null
						&& nf.getBesetzung() != spieler
						&& nf.getBesetzung() != logik.getKoenig()) {
				int nfx = nf.getX();
				int nfy = nf.getY();
				// A neighbour in the same column lands at y + 2*(nfy-y), otherwise at x +
				// 2*(nfx-x) in the same row; e.g. knight (3,4) over (3,5) lands on (3,6). Landings
				// outside 0..7 are skipped.
				if (x - nfx == 0) {
					if (y + 2*(nfy-y) >= 0 && y + 2*(nfy-y) <= 7 )
						ausgaenge.add(logik.getFeld(x, y + 2*(nfy-y)));
				} else
					if (x + 2*(nfx-x) >= 0 && x + 2*(nfx-x) <= 7)
						ausgaenge.add(logik.getFeld(x + 2*(nfx-x), y));
			}
		}
		// falsche Ausgaenge entfernen
		for (int i=0; i<ausgaenge.size(); i++) {
			Feld feld = (Feld)ausgaenge.get(i);
			// A landing more than one level higher is removed, e.g. from 1 to 3 gives -2. Occupied
			// landings are removed too, and i-- keeps the loop on the element shifted into the
			// freed slot.
			if (ritterfeld.getHoehe() - feld.getHoehe() < -1)
				ausgaenge.remove(i--);
			else
				if (feld.getBesetzung() != null) ausgaenge.remove(i--);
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
			// The last entry under AnfangEndeVonWeg's ordering is taken as the best landing and
			// kept in sz for bewerte.
			Arrays.sort(startZiel);
			sz = startZiel[startZiel.length-1];
			Feld ausgang = sz.getZielfeld();
			aktion.add(new KarteRitterUeberspringen(ritterfeld.getX(), ritterfeld.getY(),
					ausgang.getX(), ausgang.getY(), kartennummer, spieler.getId()));
		}
		if (logger.isDebugEnabled())
			logger.debug("Generiere Karte Ritter ueberspringen, Aktionen: "+aktion.size());
	}

	public ArrayList aktionsliste() throws Exception {
		return aktion;
	}
	
	public void bewerte(ArrayList ziele) {
		// sz is only assigned when a landing existed, so the empty check guards the read of its
		// value.
		if (aktion.isEmpty()) {
			wert = 0;
		} else {
			wert = sz.getWert();
		}
		if (logger.isDebugEnabled())
			logger.debug("Wertung: Karte Ritter ueberspringen, "+(int)wert+" Punkte");
	}

}
