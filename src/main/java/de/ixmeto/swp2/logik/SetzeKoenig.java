package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/*
 *  Aktion zum Setzen des Königs. Der Spieler, der das Recht dazu hat, darf den
 *  König aufstellen; danach verliert jeder Spieler dieses Recht.
 */
public class SetzeKoenig extends Aktion {
	private int x, y;

	/**
	 * 
	 * @param x
	 * @param y
	 * @param s
	 */
	public SetzeKoenig(int x, int y, int s) {
		this.x = x;
		this.y = y;
		spielerId = s;
	}

	/**
	 * 
	 * @param args
	 * @param in
	 * @throws IOException
	 */
	public SetzeKoenig(String[] args, BufferedReader in) throws IOException {
		in.readLine();
		x = Integer.parseInt(in.readLine().substring(2));
		y = Integer.parseInt(in.readLine().substring(2));
		// -1 is the king's own id.
		spielerId = -1; // SetzeKoenig geht ohne Spielerangabe...
		Ereignis.logger.debug("SetzeKoenig erzeugt!");
	}

	/**
	 * 
	 * @param l
	 */
	public void doAktion(Logik l) {
		// From phase 2 on the king is already on the board and must leave its old field first. In
		// phase 1 it is placed for the first time.
		if (l.getPhase() > 1) {
			l.entferneFigur(
				((Feld) l.getKoenig().getRitterFelder().get(0)).getX(),
				((Feld) l.getKoenig().getRitterFelder().get(0)).getY(),
				l.getKoenig());
		}
		Spieler spieler = null;
		if (spielerId == -1)
			spieler = l.getKoenig();
		else
			spieler = l.getSpieler(spielerId);
		l.setzeFigur(x, y, l.getKoenig());
		// Once the king is placed, nobody keeps the right, including the player who placed it.
		for (int i = 1; i <= l.getSpielerAnzahl(); i++)
			l.getSpieler(i).setDarfKoenigSetzen(false);
	}

	/**
	 * 
	 * @param l
	 * @return boolean
	 */
	public boolean checkAktion(Logik l) {
		Spieler spieler = l.getSpieler(spielerId);
		//	1) darf der Client den Konig ueberhaupt setzen?
		if (!spieler.getDarfKoenigSetzen())
			return false;
		if (!l.istImSpielfeld(x, y))
			return false;
		//	2) ist das Feld besetzt?
		Feld f = l.getFeld(x, y);
		//	3) falls nicht: ist das feld hoch genug
		return (f.getBesetzung() == null || f.getBesetzung() == l.getKoenig()) && f.getHoehe() >= 1;
	}

	public void anzeigen(UI i) {
		// -1 marks the king.
		i.setzeObjekt(x, y, -1);
		i.setKoenigSetzenErlaubt(false);
	}

	/**
	 * 
	 * @return String s
	 */
	public String toString() {
		String result =
			"AKTION "
				+ "SETZE_KOENIG\n"
				+ "X "
				+ x
				+ "\n"
				+ "Y "
				+ y;
		return result;
	}

	/**
	 * Besonderheit dieser Aktion: vor der Aktion selbst wird
	 * ein NeuePhase-Ereignis verschickt.
	 */
	public void ereignisVersenden(ServerAnbindung s)
	{
		// NeuePhase is sent first so receivers have already advanced the phase when the king is
		// placed, which the phase check in doAktion depends on.
		s.verschicken(new NeuePhase());
		s.verschicken(this);
	}
}
