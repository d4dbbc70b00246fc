package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.KarteDiagonalZiehen;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;
import java.util.Arrays;

public class KarteDiagonalZiehenZiel extends Ziel {
	
	private ArrayList aktion = new ArrayList();
	private ArrayList ausgaenge = new ArrayList();
	private Feld ritterfeld;
	/**
	 * Set only when an action is created; bewerte reads it only in that case.
	 */
	private AnfangEndeVonWeg sz;
	
	public KarteDiagonalZiehenZiel(Spieler spieler, Logik logik,
										  Feld ritterfeld, int kartennummer) {
		super(spieler, logik);
		this.ritterfeld = ritterfeld;
		
		// Ausgaenge ermitteln
		int x = ritterfeld.getX();
		int y = ritterfeld.getY();
		// Coordinates run from 0 to 7, so a corner has one diagonal neighbour, e.g. (0,0) only
		// (1,1), an edge field two, and an inner field four.
		if (x == 0) { // Ausgangsfeld ist in der ersten Spalte
			if (y == 0) { // ... und in der ersten Zeile
				ausgaenge.add(logik.getFeld(x+1, y+1));
			} else if (y == 7) { // ... und in der letzten Zeile
				ausgaenge.add(logik.getFeld(x+1, y-1));
			} else { // ... und nicht in der ersten oder letzten Zeile
				ausgaenge.add(logik.getFeld(x+1, y+1));
				ausgaenge.add(logik.getFeld(x+1, y-1));
			}
		} else if (x == 7) { // Ausgangsfeld ist in der letzten Spalte
			if (y == 0) { // ... und in der ersten Zeile
				ausgaenge.add(logik.getFeld(x-1, y+1));
			} else if (y == 7) { // ... und in der letzten Zeile
				ausgaenge.add(logik.getFeld(x-1, y-1));
			} else { // ... und nicht in der ersten oder letzten Zeile
				ausgaenge.add(logik.getFeld(x-1, y+1));
				ausgaenge.add(logik.getFeld(x-1, y-1));
			}
		} else {
			if (y == 0) { // ... und in der ersten Zeile
				ausgaenge.add(logik.getFeld(x+1, y+1));
				ausgaenge.add(logik.getFeld(x-1, y+1));
			} else if (y == 7) { // ... und in der letzten Zeile
				ausgaenge.add(logik.getFeld(x+1, y-1));
				ausgaenge.add(logik.getFeld(x-1, y-1));
			} else { // ... und nicht in der ersten oder letzten Zeile
				ausgaenge.add(logik.getFeld(x+1, y+1));
				ausgaenge.add(logik.getFeld(x+1, y-1));
				ausgaenge.add(logik.getFeld(x-1, y+1));
				ausgaenge.add(logik.getFeld(x-1, y-1));
			}			
		}		
		// falsche Ausgaenge entfernen
		for (int i=0; i<ausgaenge.size(); i++) {
			Feld diagFeld = (Feld)ausgaenge.get(i);
			// Drops targets more than one level above the knight: from height 2, height 3 is kept
			// and height 4 removed. Lower targets are always kept.
			if (ritterfeld.getHoehe() - diagFeld.getHoehe() < -1)
				ausgaenge.remove(i--);
			else
				if (diagFeld.getBesetzung() != null) ausgaenge.remove(i--);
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
			// Sorts by AnfangEndeVonWeg's natural order and takes the last element, the greatest.
			Arrays.sort(startZiel);
			sz = startZiel[startZiel.length-1];
			Feld ausgang = sz.getZielfeld();
			aktion.add(new KarteDiagonalZiehen(ritterfeld.getX(), ritterfeld.getY(),
					ausgang.getX(), ausgang.getY(), kartennummer, spieler.getId()));
		}
		if (logger.isDebugEnabled())
			logger.debug("Generiere Diagonalkarte, Aktionen: "+aktion.size());
	}

	public ArrayList aktionsliste() throws Exception {
		return aktion;
	}
	
	public void bewerte(ArrayList ziele) {
		if (aktion.isEmpty()) {
			wert = 0;
		} else {
			// Score comes from the chosen exit's path evaluation.
			wert = sz.getWert();
		}
		if (logger.isDebugEnabled())
			logger.debug("Wertung: Karte diagonal ziehen, "+(int)wert+" Punkte");
	}

}
