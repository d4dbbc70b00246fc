package de.ixmeto.swp2.serveranbindung;

/**
* Spielerinfo class save all Playerspecific Informations ina very 
* compact manner.
*<br>
*/
public class Spielerinfo
{
	/**
	 * Stays 0 when the two-argument constructor is used. The login methods shown never read it for
	 * the protocol.
	 */
	int Id;
	String spielername;
	/**
	 * Sent after "ALTER" and must come back unchanged in the server's confirmation.
	 */
	int alter;
	
	/**
	 * Save the Playerinformations for a player in a 
	 * player specified class.
	 * @param name Name of the Player we want to 
	 * register in the game
	 * @param alter Age of the player
	 * */
	public Spielerinfo(String name, int alter)
	{
		this.spielername = name;
		this.alter = alter;
	}
	
	/**
	 * Save the Playerinformations for a player in a 
	 * player specified class.
	 * @param Id_sp Number of the player that joins the game
	 * @param name Name of the Player we want to 
	 * register in the game
	 * @param alter Age of the player
	 * */
	public Spielerinfo(int Id_sp, String name, int alter)
	{
		this.Id = Id_sp;
		this.spielername = name;
		this.alter = alter;	
	}
	
	/**
	 * get the Name of the Player
	 * @return the name of the player
	 * */
	public String getName()
	{
		return spielername;
	}
	
	/**
	 * get the number of the player
	 * @return the number of the player
	 * */
	public int getId()
	{
		return Id;
	}
	
	/**
	 * get the age of the player
	 * @return the age of the player
	 * */
	public int getAlter()
	{
		return alter;
	}
}
