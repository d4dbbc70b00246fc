package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Aktion zum Setzen eines Bausteins
 * 
 */
public class SetzeBaustein extends Aktion {
	private int x, y;

	/**
	 * 
	 * @param x X-Koordinate des Handlungsziels
	 * @param y Y-Koordinate des Handlungsziels
	 * @param s id des Spielers
	 */
	public SetzeBaustein(int x, int y, int s) {
		this.x = x;
		this.y = y;
		spielerId = s;
		bausteinKosten = 1;
		apKosten = 1;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * Konstruktor aus einem abgefragten String
	 * 
	 * @param args
	 * @param in
	 * @throws IOException
	 */
	public SetzeBaustein(String[] args, BufferedReader in) throws IOException {
		// The first line is skipped. The player is taken from the active player in doAktion
		// instead.
		in.readLine();
		// substring(2) drops the "X " and "Y " prefixes that toString writes.
		x = Integer.parseInt(in.readLine().substring(2));
		y = Integer.parseInt(in.readLine().substring(2));
		bausteinKosten = 1;
		apKosten = 1;
		Ereignis.logger.debug("SetzeBaustein erzeugt!");
	}

	/**
	 * es wird ein Baustein auf dem spezifizierten Feld platziert und die
	 * Aktion dem aktiven Spieler berechnet
	 * 
	 * @param l
	 */
	public void doAktion(Logik l) {
		spielerId = l.getAktiverSpielerId();
		l.setzeBaustein(x, y);
		bezahleAktion(l);
	}

	/**
	 * die Aktion muss bezahlbar und das spezifizierte Feld bebaubar sein
	 * 
	 * @param l
	 * @return boolean
	 */
	public boolean checkAktion(Logik l) {
		// The bounds check short-circuits before getFeld, which would otherwise throw for
		// coordinates off the board.
		return istBezahlbar(l) && l.istImSpielfeld(x, y) && l.getFeld(x, y).getBebaubar();
	}

	/**
	 * 
	 * @param i
	 */
	public void anzeigen(UI i) {
		// -2 marks a block, as opposed to a player id or -1 for the king.
		i.setzeObjekt(x, y, -2);
		i.addiereAktionspunkte(-1, spielerId);
		i.entferneBausteinVomVorrat(spielerId);
	}

	/**
	 * 
	 * @return String s
	 */
	public String toString() {
		String result =
			"AKTION "
				+ "SETZE_BAUSTEIN\n"
				+ "X "
				+ x
				+ "\n"
				+ "Y ";
		result += y;
		return result;
	}
}
