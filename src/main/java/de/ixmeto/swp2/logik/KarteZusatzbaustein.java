package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/************************************************************************************
 * Karte: einen zusaetzlichen Baustein auf ein Feld setzen.
 */

public class KarteZusatzbaustein extends Aktion {

    private int x;
    private int y;

/** Konstruktor.
 * @param x Koordinate x des Bausteins
 * @param y Koordinate y des Bausteins
 * @param karte Kosten der ausgespielten Karte, als Int codiert
 * @param s Id des ausspielenden Spielers */

    public KarteZusatzbaustein(int x, int y, int karte, int s) {
	this.x = x;
	this.y = y;
	spielerId = s;
	kartenKosten = karte;
    }

/**@return Gibt die x-Koordinate des Feldes zurueck, auf der der Zusatzbaustein gesetzt werden soll*/
    public int getX() {
	return x;
    }

/**@return Gibt die y-Koordinate des Feldes zurueck, auf der der Zusatzbaustein gesetzt werden soll*/

    public int getY() {
	return y;
    }

/** Konstruktor.
 * @param args Argumente der Aktion
 * @param in Verweis auf den Eingabestrom 
 * @throws IOException wenn die Aktion nicht erzeugt werden konnte */
    public KarteZusatzbaustein(String[] args, BufferedReader in)
	    throws IOException {
	// Lines are read in the order toString writes them: card, player, x, y.
	kartenKosten = Integer.parseInt(in.readLine().substring(6));
	spielerId = Integer.parseInt(in.readLine().substring(6));
	x = Integer.parseInt(in.readLine().substring(2));
	y = Integer.parseInt(in.readLine().substring(2));
	Ereignis.logger.debug("KarteZusatzBaustein erzeugt!");
    }

    public void doAktion(Logik l) {
	// The stone is placed before the card is paid for.
	l.setzeBaustein(x, y);
	bezahleAktion(l);
    }

    public boolean checkAktion(Logik l) {
	// The card code must end in 6. Thanks to short-circuiting, the field is only looked up once
	// the first two checks pass.
	return (istBezahlbar(l) && (kartenKosten % 10 == 6) && (l.getFeld(x, y)
		.getBebaubar()));
    }

    public void anzeigen(UI i) {
	i.setzeObjekt(x, y, -2);
	i.entferneKarteVomVorrat(kartenKosten, spielerId);
    }

    public String toString() {
	String kartenKostenString = Integer.toString(kartenKosten);
	// Codes below 10 are padded to two digits, e.g. 6 becomes "06".
	if (kartenKosten < 10) {
	    kartenKostenString = "0" + kartenKostenString;
	}
	String result = "AKTION SETZE_BAUSTEIN_ALLGEMEIN"
		+ "\nKARTE " + kartenKostenString + "\nX " + x;
	result += "\nY " + y;
	return result;
    }
}
