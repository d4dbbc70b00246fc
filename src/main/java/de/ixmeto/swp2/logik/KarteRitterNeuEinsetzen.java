package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/************************************************************************************
 * Karte: Ritter entfernen und auf einer anderen Parzelle neu einsetzen
 */
public class KarteRitterNeuEinsetzen extends BewegeFigur {

/** Konstruktor.
 * @param x1 Koordinate x des alten Ritters
 * @param y1 Koordinate y des alten Ritters
 * @param x2 Koordinate x des neuen Ritters
 * @param y2 Koordinate y des neuen Ritters
 * @param karte Kosten der ausgespielten Karte, als Int codiert
 * @param s Id des ausspielenden Spielers */

    public KarteRitterNeuEinsetzen(int x1, int y1, int x2, int y2, int karte,
	    int s) {
	super(x1, y1, x2, y2, s);
	kartenKosten = karte;
    }

/** Konstruktor.
 * @param args Argumente der Aktion
 * @param in Verweis auf den Eingabestrom
 * @throws IOException wenn die Aktion nicht erzeugt werden konnte */

    public KarteRitterNeuEinsetzen(String[] args, BufferedReader in)
	    throws IOException {
	// Lines are read in the order toString writes them: card, player, x1, y1, x2, y2. substring(6)
	// skips a six-character label such as "KARTE ", and substring(2) skips "X " or "Y ".
	kartenKosten = Integer.parseInt(in.readLine().substring(6));
	spielerId = Integer.parseInt(in.readLine().substring(6));
	x1 = Integer.parseInt(in.readLine().substring(2));
	y1 = Integer.parseInt(in.readLine().substring(2));
	x2 = Integer.parseInt(in.readLine().substring(2));
	y2 = Integer.parseInt(in.readLine().substring(2));
	Ereignis.logger.debug("KarteRitterNeuSetzen erzeugt!");
    }

    public boolean checkAktion(Logik l) {
	boolean result = super.checkAktion(l);
	// The last decimal digit of the card code picks the card type, and this card needs 3.
	result = result && (kartenKosten % 10 == 3);
	// The new field must also pass the normal rules for placing a knight.
	result = result && (l.checkAktion(new SetzeRitter(x2, y2, spielerId)));
	Feld f1 = l.getFeld(x1, y1);
	Feld f2 = l.getFeld(x2, y2);
	boolean b = false;
	// The new field needs a neighbour other than the vacated field that is at least as high and
	// held by the same player.
	for (int i = 0; i < f2.getNachbarfelder().size(); i++) {
	    Feld nf = (Feld) (f2.getNachbarfelder().get(i));
	    if ((nf != f1) && (nf.getHoehe() >= f2.getHoehe())
		    && (nf.getBesetzung() == l.getSpieler(spielerId))) b = true;
	}
	return result && b;
    }

    public void anzeigen(UI i) {
	i.entferneObjekt(x1, y1, spielerId);
	i.setzeObjekt(x2, y2, spielerId);
	i.entferneKarteVomVorrat(kartenKosten, spielerId);
    }

    public String toString() {
	String kartenKostenString = Integer.toString(kartenKosten);
	// Codes below 10 are padded to two digits, e.g. 3 becomes "03".
	if (kartenKosten < 10) {
	    kartenKostenString = "0" + kartenKostenString;
	}
	String result = "AKTION VERSETZE_RITTER" + "\nKARTE "
		+ kartenKostenString + "\nX " + x1;
	result += "\nY " + y1 + "\nX " + x2 + "\nY " + y2;
	return result;
    }

}
