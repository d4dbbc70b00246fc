/*
 * Event that creates a new game on a server from a name, host, password, player count and timeout.
 * verarbeiteEreignis packs these into a Spielinfo for the server connection. The UI is only told
 * the game is registered, and the game logic and KI are left unchanged.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.serveranbindung.Spielinfo;
import de.ixmeto.swp2.ui.UI;

public class SpielAnmelden extends Ereignis {

	private String spielName;
	private String host;
	private String passwort;
	private int timeOut;
	private int anzSpieler;

	public SpielAnmelden(String host, Spielinfo info) {
		init(info.getSpielname(), host, info.getPasswort(), info.getSpielerAnzahl(), info.getTimeout());
	}

	public SpielAnmelden(String spielName, String host, String passwort, int anzSpieler, int timeOut) {
		init(spielName, host, passwort, anzSpieler, timeOut);
	}

	/**
	 * Both constructors end here, so a Spielinfo passed to the first is unpacked into the same
	 * fields the second sets directly.
	 */
	private void init(String spielName, String host, String passwort, int anzSpieler, int timeOut) {
		this.spielName=spielName;
		this.host=host;
		this.passwort=passwort;
		this.timeOut=timeOut;
		this.anzSpieler=anzSpieler;
	}

	public void doAktion(Logik l) {
	}

	public boolean checkAktion(Logik l) {
		return true;
	}

	public void anzeigen(UI ui) {
		ui.spielAngemeldet();
	}

	public void verarbeiteEreignis(ServerAnbindung s) {
		Spielinfo si=new Spielinfo(anzSpieler, spielName, passwort, timeOut);
		s.SpielErzeugen(host, si);
	}


  public void benachrichtigeKI(KI ki) {
  }

	}
