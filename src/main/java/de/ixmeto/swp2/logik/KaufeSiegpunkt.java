package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/************************************************************************************
 * Durch Zahlung eines Aktionspunktes einen Siegpunkt gewinnen.
 */

public class KaufeSiegpunkt extends Aktion {

    private int zusatzPkte = 0;

/** Konstruktor.
 * @param s Id des Spielers */
    public KaufeSiegpunkt(int s) {
	spielerId = s;
	apKosten = 1;
    }

/** Konstruktor.
 * @param args Argumente der Aktion
 * @param in Verweis auf den Eingabestrom 
 * @throws IOException wenn die Aktion nicht erzeugt werden konnte */

    public KaufeSiegpunkt(String[] args, BufferedReader in) throws IOException {
	spielerId = Integer.parseInt(in.readLine().substring(6));
	apKosten = 1;
	// The id read from the stream is thrown away. -10 makes doAktion use the active player
	// instead.
	spielerId = -10;
	Ereignis.logger.debug("KaufeSiegpunkt erzeugt!");
    }

    public void doAktion(Logik l) {
	if (spielerId == -10) {
	    spielerId = l.getAktiverSpielerId();
	}
	Spieler spieler = l.getSpieler(spielerId);
	spieler.addSiegpunkte(1);
	// Bei Punktgleichstand mit einem anderen Spieler weitere Punkte vergeben
	while (l.gleichePunkte(spieler.getSiegpunkte())) {
	    zusatzPkte++;
	    spieler.addSiegpunkte(1);
	}
	bezahleAktion(l);
    }

    public boolean checkAktion(Logik l) {
	return istBezahlbar(l);
    }

    public void anzeigen(UI i) {
	i.addiereSiegpunkte(1 + zusatzPkte, spielerId);
	i.addiereAktionspunkte(-1, spielerId);
    }

    public String toString() {
	String result = "AKTION NEHME_PUNKT";
	return result;
    }
}
