package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * 
 * Aktion, die eine Figur auf ein Feld der Hoehe 1 plaziert.
 * 
 * <b>Jeder Spieler kann EINMALIG</b> zu Beginn des Spiels
 * 1 seiner Bauernfiguren auf ein Feld setzen.
 * Diese Plazierung kostet den Spieler keine 
 * Aktionspunkte.
 */
public class SetzeErstenRitter extends Aktion {
	private int x, y;

	/**
	 * Konstruktor
	 * @param x
	 * @param y
	 * @param s id des Ziehenden Spielers
	 */
	public SetzeErstenRitter(int x, int y, int s) {
		this.x = x;
		this.y = y;
		spielerId = s;
		// The first knight costs one knight and no action points.
		ritterKosten = 1;
	}

	/**
	 * Erzeuge aus allen uebergebenen Daten ein SetzeErstenRitter-Objekt
	 * 
	 * @param args
	 * @param in
	 * @throws IOException
	 */
	public SetzeErstenRitter(String[] args, BufferedReader in)
		throws IOException {
		// The first line carries the player id after a 6-character prefix.
		spielerId = Integer.parseInt(in.readLine().substring(6));
		// substring(2) drops the "X " and "Y " prefixes.
		x = Integer.parseInt(in.readLine().substring(2));
		y = Integer.parseInt(in.readLine().substring(2));
		ritterKosten = 1;
		Ereignis.logger.debug("SetzeErstenRitter erzeugt!");
	}

	/**
	 * eine Bauernfigur des Spielers wird
	 * auf das als Ziel der Aktion definierte Feld gesetzt.
	 * 
	 *@param l
	 */
	public void doAktion(Logik l) {
		Spieler spieler = l.getSpieler(spielerId);
		l.setzeFigur(x, y, spieler);
		bezahleAktion(l);
	}
	/**
	 * für das spezifizierte Ziel muss folgendes gelten:
	 * <ol>
	 * <li> 1) es darf noch keine Phase begonnen haben,
	 * denn nur zu Beginn des Spiels darf der erste Ritter gesetzt werden
	 * <li> 2) das Feld, auf das die Ritterfigur gesetzt werden soll darf 
	 *      nicht bereits besetzt sein
	 * <li> 3) das Feld muss auf Hoehe 1 sein
	 * </ol>
	 * 
	 * @param l
	 * @return boolean
	 */
	public boolean checkAktion(Logik l) {
		l.getSpieler(spielerId);
		//1 Spieler darf den 1.ten Ritter nur vor der 1.ten Phase setzen
		if (l.getPhase() > 0)
			return false;
		// The bounds check comes before getFeld, which would otherwise throw.
		if (!l.istImSpielfeld(x, y))
			return false;
		Feld f = l.getFeld(x, y);
		// Only an unoccupied field of exactly height 1 qualifies.
		return (f.getHoehe() == 1) && (f.getBesetzung() == null);
	}

	public void anzeigen(UI i) {
		i.setzeObjekt(x, y, spielerId);
		i.setErstenRitterSetzenErlaubt(false);
		i.entferneRitter(1, spielerId);
	}

	/**
	 * 
	 * @return String s
	 */
	public String toString() {
		String result =
			"AKTION "
				+ "SETZE_RITTER_ERSTESMAL\n"
				+ "X "
				+ x
				+ "\n"
				+ "Y ";
		result += y;
		return result;
	}

}
