/*
 * Drives ServerAnbindung by hand against a server on localhost: it creates a game from one
 * Spielinfo, then registers three players on port 14195, each with its own Spielerinfo.
 */
package de.ixmeto.swp2.serveranbindung;

import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.logik.Spieler;

/**
 * Testprogramm fuer die Serveranbindung.
 *
 */

public class SATest
{
	
	
    public static void main (String argv[])
    {
		int spielerid = 1;
		Spieler lokalerSpieler = new Spieler(spielerid);
		RechtsAnwalt r = new RechtsAnwalt();
		ServerAnbindung sa = new ServerAnbindung(r);
		Spielinfo si = new Spielinfo(3, "spiel", "xy", 100);

		sa.SpielErzeugen("localhost", si);
		Zuschauerinfo zi = new Zuschauerinfo("Hallo", 13);
		Spielerinfo si1 = new Spielerinfo(1,"Testspieler1", 23);
		// Each call passes the same si, so all three players join the game created above.
		sa.anmelden("localhost",14195, si1, si);
		Spielerinfo si2 = new Spielerinfo(2,"Testspieler2", 24);
		sa.anmelden("localhost",14195, si2, si);
		Spielerinfo si3 = new Spielerinfo(3,"Testspieler3", 25);
		sa.anmelden("localhost",14195, si3, si);
	}
}
