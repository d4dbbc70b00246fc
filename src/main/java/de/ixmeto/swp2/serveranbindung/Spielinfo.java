package de.ixmeto.swp2.serveranbindung;

/**
* Save all Game specific Informations ina very 
* compact manner.
*<br>
*/
public class Spielinfo
{
	/**
	 * The two-argument constructor leaves this and timeout at 0. That is sufficient for joining or
	 * watching, which send only name and password.
	 */
	int spieleranzahl;
	String spielname;
	String passwort;
	/**
	 * Sent verbatim after "TIMEOUT" when a game is created.
	 */
	int timeout;
	
	/**
	 * Save the game's nessassary informations in a very compact
	 * manner.
	 * @param	anzahl how many player the game should tolerate
	 * @param 	name   name of the game
	 * @param   psw	  password 
	 * @param   to     timeout
	 * */
	public Spielinfo(int anzahl, String name, String psw, int to)
	{
		this.spieleranzahl = anzahl;
		this.spielname = name;
		this.passwort = psw;
		this.timeout = to;
	}
	
	/**
	 * Save the game's nessassary informations in a very compact
	 * manner.
	 * @param   name   name of the game
	 * @param   psw    password
	 */
	public Spielinfo(String name, String psw)
	{
		this.spielname = name;
		this.passwort = psw;
	}
    
    public String getSpielname() {
        return spielname;
    }
    
    public int getSpielerAnzahl() {
        return spieleranzahl;
    }
    
    public String getPasswort() {
        return passwort;
    }
    
    public int getTimeout() {
        return timeout;
    }	
}
