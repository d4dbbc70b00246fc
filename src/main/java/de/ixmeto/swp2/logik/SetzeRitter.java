/*
 * Places one of a player's knights on an empty field for two action points and one knight, and
 * renders the move as "AKTION SETZE_RITTER" with X and Y lines. checkAktion allows it only if the
 * field is empty and has a neighbour that is at least as high and is held by the same player.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;



public class SetzeRitter extends Aktion {
	private int x;
	private int y;
	
	public SetzeRitter(int x, int y, int s) {
		this.x=x;
		this.y=y;
		spielerId=s;
		apKosten=2;
		ritterKosten=1;
	}
	
	public SetzeRitter(String[] args, BufferedReader in) throws IOException {
		// The stream constructor reads three lines in order: the player id after a six-character
		// prefix, then X and Y, each after a two-character prefix.
		spielerId=Integer.parseInt(in.readLine().substring(6));
		x=Integer.parseInt(in.readLine().substring(2));
		y=Integer.parseInt(in.readLine().substring(2));
		apKosten=2;
		ritterKosten=1;
		logger.debug("SetzeRitter erzeugt!");
	}
	
	public void doAktion(Logik l) {
		Spieler spieler=l.getSpieler(spielerId);
		l.setzeFigur(x,y,spieler);
		bezahleAktion(l);
	}
	
	public boolean checkAktion(Logik l) {
		Spieler spieler=l.getSpieler(spielerId);
		if(!istBezahlbar(l)) {
			return false;
		}
		Feld f=l.getFeld(x,y);
                if(f.getBesetzung()!=null) {
			return false;
		}
		for(int i=0;i<f.getNachbarfelder().size();i++) {
			Feld nf = (Feld) f.getNachbarfelder().get(i);
			// A neighbour counts only if it is at least as high as the target: an own knight at
			// height 2 next to a target at height 1 allows the move.
			if (nf.getHoehe() >= f.getHoehe() && nf.getBesetzung()==spieler) {
				return true;
			}
		}
		return false;
	}
	
	public void anzeigen(UI ui) {
		ui.setzeObjekt(x,y,spielerId);
                ui.addiereAktionspunkte(-2,spielerId);
		ui.entferneRitter(1,spielerId);
	}

	public String toString() {
		String result="AKTION SETZE_RITTER\nX ";
		result+=x;
		result+="\nY ";
		result+=y;
		return result;
	}
}
