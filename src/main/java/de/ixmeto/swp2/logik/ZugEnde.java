package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;

/**
 * Hier wird das Ereignis "Zug beenden" klassifiziert.
 *
 */

public class ZugEnde extends Ereignis {
	
	/**
	 * Der zu beendende Spieler-Id
	 */
	private int spielerId;
        
        /**
         * Die neuen Siegpunkte, falls eine Wertung stattgefunden hat
         */
        private int[] neueSiegpunkte; 
	
	/**
	 * Konstruktor
	 */
	public ZugEnde(int id) {
		spielerId = id;
	}
	
        public String toString()
        {
            return "ZUGENDE";
        }
        
	/**
	 * Hierbei wird die Spielerid geparst. Es muss nichts gespeichert werden.
	 */
	public ZugEnde(String[] args, BufferedReader in)
	{
		
		// args[0] must be the player id as a decimal number. A missing token or a non-number
		// throws here. The reader is not read.
		spielerId = Integer.parseInt(args[0]);
		logger.debug("ZugEnde erzeugt!");
	}
	
	/**
	 * Diese Aktion ist auf Client-Seite immer erlaubt.
	 * Daher wird grundsätzlich <code>true</code> zurückgegeben.
	 */
	public boolean checkAktion(Logik logik)
	{
		return true;
	}

	/**
	 * Der Zug wird beendet, der nächste Spieler ist an der Reihe,
         * das Aufrufen der Bewertungs-Funktionen, etc.
	 */
	public void doAktion(Logik logik)
	{
		// neueSiegpunkte stays null unless this end of turn completes the last round of the
		// current phase for all players. anzeigen uses null to skip adding points.
		Spieler spieler = logik.getSpieler(spielerId);

		//konsistente Spielfeld-Zustände herstellen, Spielerrunde weiterstellen etc.
		logik.beendeZug(spieler);

                // Das oberste if ist wichtig, damit spaeter beim Anzeigen
                // erkannt wird, dass die Siegpunkte nicht neu gesetzt
                // werden sollten
		if (logik.getRunde() == logik.getRunden(logik.getPhase()) &&
				logik.getGezogeneSpieler() == logik.getSpielerAnzahl()) {
			// Spielstand bewerten
			neueSiegpunkte = logik.bewerteAlle();
		}
		
	}
	
	/**
	 * In der Anzeige werden u.a. die Wertungspunkte aktualisiert.
	 */
	public void anzeigen(UI ui)
	{
		//erlaubte Aktionen werden sukzessive gelöscht
		ui.setZugAktionenErlaubt(false);
		ui.setErstenRitterSetzenErlaubt(false);
		ui.setKoenigSetzenErlaubt(false);
		//Aktionspunkte auf 0 setzen
		ui.setAktionspunkte(0, spielerId);
			
		ui.zugEnde(spielerId);
                
                // Siegpunkte addieren, falls eine Wertung stattgefunden hat
                if (neueSiegpunkte!=null)
                {
                    // Expects at least four entries, where index i holds the points for player id
                    // i+1.
                    for (int i=0; i<4; i++)
                            ui.addiereSiegpunkte(neueSiegpunkte[i], i+1);
                }
	}
	
	/**
	 * Dem Server "Zug beenden" schicken an die entsprechende ID
	 */
	public void verarbeiteEreignis(ServerAnbindung server)
	{
		server.zugBeenden(spielerId);
	}
	
	public void benachrichtigeKI(KI ki)
	{
		//keine KI-spezifische Reaktionen auf dieses Ereignis notwendig
	}	

}
