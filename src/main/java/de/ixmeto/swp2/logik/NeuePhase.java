package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

/**
 * Ereignis, das bei einer neuen Phase entsteht
 * 
 * @see de.ixmeto.swp2.ui.UI#setBausteineInRunde
 */
public class NeuePhase extends Ereignis {

	private int phase;
	private int anzahlRunden;
	/**
	 * Four slots, matching the largest round count in rundenProPhase.
	 */
	private int[] bausteine = new int[4];

	/**
	 * 
	 * @param l
	 */
	public void doAktion(Logik l) {
		// The phase must be advanced first, because the round and block lookups use the new phase.
		l.wechslePhase();
		phase = l.getPhase();
		anzahlRunden = l.getRunden(phase);
		for (int i = 0; i < anzahlRunden; i++)
		{
			bausteine[i] = l.getBausteine(phase, i+1);
		}
	}

	/**
	 * liefert immer false
	 * 							
	 * @param l
	 * @return boolean
	 */
	public boolean checkAktion(Logik l) {
		return false;
	}

	/**
	 * 
	 * @param i
	 */
	public void anzeigen(UI i) {
		// This relies on the values computed in doAktion.
		i.incrementPhase();
		i.setRunde(0);
		int j = 0;
		for (j = 0; j < anzahlRunden; j++)
		{
			i.setBausteineInRunde(bausteine[j], j + 1);
		}
		// Rounds beyond this phase are shown as 0 blocks, up to the 4 slots.
		for (; j < 4; j++)
		{
			i.setBausteineInRunde(0, j + 1);
		}
	}

	/**
	 * beim Empfangen wird kein Ereignis verschickt
	 * 
	 * @param s
	 */
	public void verarbeiteEreignis(ServerAnbindung s) {
	}

	/**
	 * @param  ki die KI
	 */
	public void benachrichtigeKI(KI ki) {
	}
}
