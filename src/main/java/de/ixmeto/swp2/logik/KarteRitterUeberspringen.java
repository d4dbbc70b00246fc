package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/************************************************************************************
 * Spieler zieht über Ritter einer Parzelle drüber.
 */

public class KarteRitterUeberspringen extends BewegeFigur {

/** Konstruktor.
 * @param x1 Koordinate x der Figur in ihrer Ausgangsparzelle
 * @param y1 Koordinate y der Figur in ihrer Ausgangsparzelle
 * @param x2 Koordinate x der Figur in ihrer Zielparzelle
 * @param y2 Koordinate y der Figur in ihrer Zielparzelle
 * @param karte Kosten der ausgespielten Karte, als Int codiert
 * @param s Id des ausspielenden Spielers */
    public KarteRitterUeberspringen(int x1, int y1, int x2, int y2, int karte,
	    int s) {
	super(x1, y1, x2, y2, s);
	kartenKosten = karte;
    }

/** Konstruktor.
 * @param args Argumente der Aktion
 * @param in Verweis auf den Eingabestrom 
 * @throws IOException wenn die Aktion nicht erzeugt werden konnte */

    public KarteRitterUeberspringen(String[] args, BufferedReader in)
	    throws IOException {
	// Lines are read in the order toString writes them: card, player, x1, y1, x2, y2.
	kartenKosten = Integer.parseInt(in.readLine().substring(6));
	spielerId = Integer.parseInt(in.readLine().substring(6));
	x1 = Integer.parseInt(in.readLine().substring(2));
	y1 = Integer.parseInt(in.readLine().substring(2));
	x2 = Integer.parseInt(in.readLine().substring(2));
	y2 = Integer.parseInt(in.readLine().substring(2));
	Ereignis.logger.debug("KarteRitterUeberspringen erzeugt!");
    }

    public boolean checkAktion(Logik l) {
	Spieler s;
	Spieler spieler = l.getSpieler(spielerId);
	// This card needs a card code ending in 5.
	if (!super.checkAktion(l) || !(kartenKosten % 10 == 5)) {
	    return false;
	} else {
	    // Die Zielparzelle darf hoechstens 1 hoeher liegen als die
	    // Startparzelle.
	    if (l.getFeld(x2, y2).getHoehe() - l.getFeld(x1, y1).getHoehe() > 1) {
		return false;
	    }
	    // Vertikal springen
	    if (x1 == x2 && Math.abs(y1 - y2) == 2) {
		s = l.getFeld(x1, (y1 + y2) / 2).getBesetzung();
		// The jumped field must hold a figure that is neither the player's own nor the king's. An
		// empty field does not count.
		if (s != null && s != spieler && s != l.getKoenig()) { return true; }
	    }
	    // Horizontal springen
	    if (y1 == y2 && Math.abs(x1 - x2) == 2) {
		s = l.getFeld((x1 + x2) / 2, y1).getBesetzung();
		if (s != null && s != spieler && s != l.getKoenig()) { return true; }
	    }
	}
	// Diagonal moves and any other distance end here.
	return false;
    }

    public void anzeigen(UI i) {
	i.entferneObjekt(x1, y1, spielerId);
	i.setzeObjekt(x2, y2, spielerId);
	i.entferneKarteVomVorrat(kartenKosten, spielerId);
    }

    public String toString() {
	String kartenKostenString = Integer.toString(kartenKosten);
	if (kartenKosten < 10) {
	    kartenKostenString = "0" + kartenKostenString;
	}
	String result = "AKTION ZIEHE_UEBER_RITTER" + "\nKARTE "
		+ kartenKostenString + "\nX " + x1;
	result += "\nY " + y1 + "\nX " + x2 + "\nY " + y2;
	return result;
    }
}
