package de.ixmeto.swp2.serveranbindung;

/**
 * Dieses Interface stellt alle wichtigen Methoden zur kommunikation mit dem 
 * Spielserver zur verfuegung
 *
 */
public interface ServerAnbindungI
{
	/** Erzeugt ein neues Spiel
	 * @param spiel the name of the Server
	 * @param info Spielinfo-class where all gameinfo is stored in a compact manner
	 * @return  true of successful
	 * */
	public boolean SpielErzeugen(String spiel, Spielinfo info);


	/** Meldet einen Spieler an
	 * @param Ziel URL of the server 
	 * @param PortNr the portnumber of the server
	 * @param spieler Informations about the player that joins the server
	 * @param info informations about the spiel where the player wants to take part in 
	 * @return true or false depending on sucess
	 * **/
	public boolean anmelden(String Ziel, int PortNr, Spielerinfo spieler, Spielinfo info);

		
	/** Meldet einen Zuschauer bei einem Spielserver an
	 * @param ziel URL of the server 
	 * @param portNr the portnumber of the server
	 * @param info informations about the spiel the spectator wants to watch
	 * @param zuschauer Informations about the spectator that joins the server
	 * @return true or false depending on sucess
	 * */
	public boolean zuschauerAnmelden(String ziel, int portNr, Spielinfo info, Zuschauerinfo zuschauer);
}
