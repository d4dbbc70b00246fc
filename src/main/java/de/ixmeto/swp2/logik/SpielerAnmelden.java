/*
 * Event that signs a player, given by name and age, into a named game on a host, on port 14195
 * unless another port is given. verarbeiteEreignis hands the game name, password and player data
 * to the server connection. checkAktion allows it only while the game has not started.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.serveranbindung.Spielerinfo;
import de.ixmeto.swp2.serveranbindung.Spielinfo;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;

public class SpielerAnmelden extends Ereignis {

	private String spielName;
	private String spielerName;
	private String host;
	private String passwort;
	private int alter;
	private int portNr;
	
	public SpielerAnmelden(String spielName, String host, int portNr, String passwort, String spielerName, int alter) {
		this.spielName=spielName;
		this.spielerName=spielerName;
		this.host=host;
		this.passwort=passwort;
		this.alter=alter;
		this.portNr=portNr;
	}

	
	public SpielerAnmelden(String spielName, String host, String passwort, String spielerName, int alter) {
		this(spielName, host, 14195, passwort, spielerName, alter);
	}

	/**
	 * Takes only the name and the trimmed age from args. Game name, host and password stay null
	 * and the port stays 0.
	 */
	public SpielerAnmelden(String[] args, BufferedReader in)
	{
		spielerName=args[0];
		alter=Integer.parseInt(args[1].trim());
		logger.debug("SpielerAnmelden erzeugt!");
	}

	public void doAktion(Logik l) {
	}

	public boolean checkAktion(Logik l) {
	  return !l.getSpielGestartet();
	}

	public void anzeigen(UI ui) {
	  ui.spielerAngemeldet(spielerName);
	}

	public void verarbeiteEreignis(ServerAnbindung s) {
	  Spielinfo si=new Spielinfo(spielName, passwort);
	  Spielerinfo spi=new Spielerinfo(spielerName, alter);
	  s.anmelden(host, portNr, spi, si);
	}

	public String toString() {
	  return "Spieler "+spielerName+" anmelden";
	}

	public void benachrichtigeKI(KI ki) {
	}
}
