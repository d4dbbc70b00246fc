/*
 * Event that begins a player's turn. The logic starts the turn, and the UI resets its permissions,
 * shows five action points and starts the timeout. The server connection is told of the turn
 * before the event is sent on.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;

public class ZugBeginn extends Ereignis {

	int spielerId;
	
	public ZugBeginn() {
	}

	public ZugBeginn(String[] args, BufferedReader in) {
		spielerId=Integer.parseInt(args[0]);
		logger.debug("ZugBeginn erzeugt!");
	}

	public boolean checkAktion(Logik l) {
		return false;
	}


	public void doAktion(Logik l) {
		Spieler spieler=l.getSpieler(spielerId);
		l.beginneZug(spieler);
	}
	
	public void anzeigen(UI ui) {
		ui.zugBeginn(spielerId);
	        ui.setErstenRitterSetzenErlaubt(false);
		ui.setKoenigSetzenErlaubt(false);
		// Turn actions are enabled only on the client whose own id matches the player now moving.
		ui.setZugAktionenErlaubt(spielerId==ui.getMyId());
                ui.setAktionspunkte(5,spielerId);
                ui.starteTimeout();
	}

	public void ereignisVersenden(ServerAnbindung s) {
		s.zugStarten(spielerId);
		s.verschicken(this);
	}

	public void benachrichtigeKI(KI ki) {
		// The KI whose turn it is runs on a new thread, so this call returns at once; every other
		// KI only comments on the moves.
		if(spielerId==ki.getId()) {
			try {
				Thread kiThread = new Thread(ki);
				kiThread.start();
                        }
			catch(Exception e){
				e.printStackTrace();
			}
		} else {
			ki.kommentiereZuege();
		}
	}

	public void verarbeiteEreignis(ServerAnbindung s) {
	}
}
