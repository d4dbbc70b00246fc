package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/************************************************************************************
 * SiebenAP spielt dem Besitzer zwei Aktionspunkte zu.
 */

public class KarteSiebenAP extends Aktion {

/**Konstruktor.
 * @param karte Kosten der ausgespielten Karte, als Int codiert
 * @param s Id des Spielers
 */

    public KarteSiebenAP(int karte, int s) {
	kartenKosten = karte;
	spielerId = s;
    }

/** Konstruktor.
 * @param args Argumente der Aktion
 * @param in Verweis auf den Eingabestrom 
 * @throws IOException wenn die Aktion nicht erzeugt werden konnte */

    public KarteSiebenAP(String[] args, BufferedReader in) throws IOException {
	kartenKosten = Integer.parseInt(in.readLine().substring(6));
	spielerId = Integer.parseInt(in.readLine().substring(6));
	Ereignis.logger.debug("KarteSiebenAP erzeugt!");
    }

    public void doAktion(Logik l) {
	Spieler spieler = l.getSpieler(spielerId);
	// Adds two action points, then pays for the card.
	spieler.addAp(2);
	bezahleAktion(l);
    }

    public boolean checkAktion(Logik l) {
	// Only a card code ending in 9 is accepted.
	return (istBezahlbar(l) && (kartenKosten % 10 == 9));
    }

    public void anzeigen(UI i) {
	// The UI shows what doAktion does: two more action points, and the card leaves the player's
	// stock.
	i.addiereAktionspunkte(2, spielerId);
	i.entferneKarteVomVorrat(kartenKosten, spielerId);
    }

    public String toString() {
	String kartenKostenString = Integer.toString(kartenKosten);
	// Codes below 10 are padded to two digits, e.g. 9 becomes "09".
	if (kartenKosten < 10) {
	    kartenKostenString = "0" + kartenKostenString;
	}
	String result = "AKTION SIEBEN_AKTIONSPUNKTE" + "\nKARTE "
		+ kartenKostenString;
	return result;
    }
}
