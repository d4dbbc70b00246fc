package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/************************************************************************************
 * Aktion: eine Karte vom Kartenstapel ziehen.
 */

public class KaufeKarte extends Aktion {

    /**
     * 40 marks an unknown card. doAktion, anzeigen and benachrichtigeKI all branch on this value.
     */
    private int gekaufteKarte = 40;

/** Konstruktor.
 * @param s Id des Spielers
 * @param n Karte, die gekauft wird */
    public KaufeKarte(int s, int n) {
	spielerId = s;
	gekaufteKarte = n;
	apKosten = 1;
    }

/** Konstruktor.
 * @param args Argumente der Aktion
 * @param in Verweis auf den Eingabestrom 
 * @throws IOException wenn die Aktion nicht erzeugt werden konnte */

    public KaufeKarte(String[] args, BufferedReader in) throws IOException {
	// With an argument, the card comes from args[0] and spielerId is not read. Without one, the
	// card stays 40 and the player id is read from the stream.
	if (args.length != 0) {
	    // Ziehkarte wurde mit der zu ziehenden Karte instanziiert
	    gekaufteKarte = Integer.parseInt(args[0]);
	} else {
	    // Karte unbekannt
	    spielerId = Integer.parseInt(in.readLine().substring(6));
	}
	apKosten = 1;
	Ereignis.logger.debug("KaufeKarte erzeugt!");
    }

    public void doAktion(Logik l) {
	// The id is always replaced by the active player, so any id passed in is ignored here.
	spielerId = l.getAktiverSpielerId();
	Spieler spieler = l.getSpieler(spielerId);
	// Only an unknown card is paid for and taken from the pile. A known card is only recorded.
	if (gekaufteKarte == 40) {
	    // Unbekannte Karte: bezahlen und vom Stapel nehmen
	    bezahleAktion(l);
	    spieler.addGekaufteKarte(gekaufteKarte);
	    l.dekrementKartenstapel();
	} else {
	    spieler.addGekaufteKarte(gekaufteKarte);
	}
    }

    public boolean checkAktion(Logik l) {
	Spieler spieler = l.getSpieler(spielerId);
	// A player may hold fewer than two bought cards, and the pile must not be empty.
	return (istBezahlbar(l) && spieler.getGekaufteKarten() < 2 && l
		.getKartenstapel() > 0);
    }

    public void anzeigen(UI i) {
	// The local player's own unknown purchase is not shown. A known card, or any other player's
	// purchase, is shown.
	if (gekaufteKarte != 40 || spielerId != i.getMyId()) {
	    i.addiereKarteZumVorrat(gekaufteKarte, spielerId);
	    i.addiereAktionspunkte(-1, spielerId);
	}
    }

    public String toString() {
	String result = "AKTION ZIEHE_KARTE";
	return result;
    }

    public void benachrichtigeKI(KI ki) {
	if (gekaufteKarte == 40) {
	    // Nur bei unbekannter Karte die KI wecken
	    synchronized (ki) {
		ki.notify();
	    }
	} else {
	    if (Ereignis.logger.isDebugEnabled()) {
		Ereignis.logger.debug("Karte: " + gekaufteKarte
			+ " gekauft.");
	    }
	}
    }
}
