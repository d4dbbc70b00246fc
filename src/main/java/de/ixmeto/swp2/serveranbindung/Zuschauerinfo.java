package de.ixmeto.swp2.serveranbindung;

/**
* Zuschauerinfo holds the informations of a spectator, as Spielerinfo
* does for a player.
*/
public class Zuschauerinfo
{
	String name;
	int Id;

	/**
	 * Save the informations of a spectator.
	 * @param name Name of the spectator
	 * @param Id Number of the spectator
	 * */
	public Zuschauerinfo(String name, int Id)
	{
		this.name = name;
		this.Id = Id;
	}
}
