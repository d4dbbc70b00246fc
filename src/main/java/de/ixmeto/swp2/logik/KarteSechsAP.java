package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/************************************************************************************
 * SechsAP spielt dem Besitzer einen Aktionspunkt zu.
 */

public class KarteSechsAP extends Aktion {

/**Konstruktor.
 * @param karte Kosten der ausgespielten Karte, als Int codiert
 * @param s Id des Spielers
 */
    public KarteSechsAP(int karte, int s) {
	kartenKosten = karte;
	spielerId = s;
    }

/** Konstruktor.
 * @param args Argumente der Aktion
 * @param in Verweis auf den Eingabestrom 
 * @throws IOException wenn die Aktion nicht erzeugt werden konnte */

    public KarteSechsAP(String[] args, BufferedReader in) throws IOException {
	kartenKosten = Integer.parseInt(in.readLine().substring(6));
	spielerId = Integer.parseInt(in.readLine().substring(6));
	Ereignis.logger.debug("KarteSechsAP erzeugt!");
    }

    public void doAktion(Logik l) {
	Spieler spieler = l.getSpieler(spielerId);
	// Adds one action point, then pays for the card.
	spieler.addAp(1);
	bezahleAktion(l);
    }

    public boolean checkAktion(Logik l) {
	// Only a card code ending in 8 is accepted.
	return (istBezahlbar(l) && (kartenKosten % 10 == 8));
    }

    public void anzeigen(UI i) {
	// The UI shows what doAktion does: one more action point, and the card leaves the player's
	// stock.
	i.addiereAktionspunkte(1, spielerId);
	i.entferneKarteVomVorrat(kartenKosten, spielerId);
    }

    public String toString() {
	String kartenKostenString = Integer.toString(kartenKosten);
	// Codes below 10 are padded to two digits, e.g. 8 becomes "08".
	if (kartenKosten < 10) {
	    kartenKostenString = "0" + kartenKostenString;
	}
	String result = "AKTION SECHS_AKTIONSPUNKTE" + "\nKARTE "
		+ kartenKostenString;
	return result;
    }
}
