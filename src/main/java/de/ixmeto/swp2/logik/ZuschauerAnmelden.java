package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.serveranbindung.Spielinfo;
import de.ixmeto.swp2.serveranbindung.Zuschauerinfo;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;

/**
 * Klasse für das Ereignis, das abgeschickt wird, wenn
 * ein Zuschauer angemeldet werden soll.
 *
 */
public class ZuschauerAnmelden extends Ereignis {
	private String spielName;
	private String zuschauerName;
	private String host;
	private int portNr;
	// feste ID, die bei der Anmeldung jedes Zuschauers verwendet wird
	public static int zuschauerId = 5;

	/**
	 * Konstruktor. Nimmt die Serverdaten, den Spielname und den Name des
         * Zuschauers entgegen.
	 */
	public ZuschauerAnmelden(String spielName, String host, int portNr, String zuschauerName)
	{
		this.spielName = spielName;
		this.zuschauerName = zuschauerName;
		this.host = host;
		this.portNr = portNr;
	}

	/**
	 * Konstruktor. Nimmt den Spielname, den Host und den Name des
         * Zuschauers entgegen.
	 */
	public ZuschauerAnmelden(String spielName, String host, String zuschauerName)
	{
		// Falls back to port 14195.
		this(spielName, host, 14195, zuschauerName);
	}
	
        public ZuschauerAnmelden(String name)
        {
            // Only the name is set. spielName and host stay null and portNr stays 0, so
            // verarbeiteEreignis needs an instance from one of the first two constructors.
            zuschauerName = name;
        }

	/**
	 * Konstruktor, der von einem String-Array und einem BufferedReader ausgeht.
	 * Das Array enthaelt den zuschauerName, der gespeichert wird.
	 */
	public ZuschauerAnmelden(String[] args, BufferedReader in)
	{
		// Listener splits server lines at whitespace, so only the first word of a name containing
		// spaces arrives here.
		zuschauerName = args[0];
		logger.debug("ZuschauerAnmelden erzeugt!");
	}
	
	/**
	 * Es muss nichts geschehen. Der Zuschauer hat in der Spielmechanik
         * keine Bedeutung.
	 */
	public void doAktion(Logik logik)
	{

	}
	
	/**
	 * Immer wahr, daher gleich true.
	 */
	public boolean checkAktion(Logik logik)
	{
		return true;
	}
	
	/**
	 * Hinweis, dass ein neuer Zuschauer angemeldet wurde.
	 */
	public void anzeigen(UI ui)
	{
		ui.zuschauerAngemeldet(zuschauerName);
	}
	
	/**
	 * Nimmt die in den Konstruktoren übergebenen Informationen an und sendet diese
         * direkt an den Server ab.
	 */
	public void verarbeiteEreignis(ServerAnbindung server)
	{
		Spielinfo s = new Spielinfo(spielName, "");
		// Every spectator registers with the same id. zuschauerId is public and not final, so
		// changing it affects all later registrations.
		Zuschauerinfo z = new Zuschauerinfo(zuschauerName, zuschauerId);
			
		server.zuschauerAnmelden(host, portNr, s, z);
	}
	
	/**
	 * Textdarstellung des Ereignisses mit dem Namen des Zuschauers.
	 */
	public String toString() 
	{
		return "Zuschauer " + zuschauerName+ " anmelden";
	}

	/**
	 * Hier muss nichts geschehen
	 */
	public void benachrichtigeKI(KI ki) 
	{
		// keine KI-spezifische Reaktionen auf dieses Ereignis notwendig
	}
}
