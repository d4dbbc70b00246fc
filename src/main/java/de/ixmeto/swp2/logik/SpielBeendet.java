/*
 * Event for the end of a game: the UI shows it and the KI is told to stop. When the event is sent,
 * the server connection is ended first and then the event itself is passed on.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;

public class SpielBeendet extends Ereignis {

        public SpielBeendet(String[] args, BufferedReader in) {
        }

	public void anzeigen(UI ui) {
		ui.spielBeendet();
        }

	public boolean checkAktion(Logik l) {
		return true;
	}

	public void verarbeiteEreignis(ServerAnbindung s) {

	}

	public void doAktion(Logik l) {
	}

	public void benachrichtigeKI(KI k) {
		k.beenden();
	}

        public String toString () {
          return "Spiel wird beendet.";
        }

	public void ereignisVersenden(ServerAnbindung s) {
		s.beenden();
		s.verschicken(this);
	}
}
