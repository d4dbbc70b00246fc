/*
 * Pairs a field with the node it was reached from, so a path can be rebuilt by following getVater.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Feld;

public class FeldUndVater {
// Fuer den Weg
	Feld feld;
	FeldUndVater vater;
	
	FeldUndVater(Feld feld, FeldUndVater vater) {
		this.feld = feld;
		this.vater = vater;
	}
	
	Feld getFeld(){
		return this.feld;
	}

	FeldUndVater getVater(){
		return this.vater;
	}
	
}
