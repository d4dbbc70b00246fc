package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Feld;

import java.util.ArrayList;

/**
 * Data Object mit Informationen zur Werte eines Feldes, die 
 * wichtig sind bei der Berechnung des Ziels.
 */

public class FeldDaten {
	private Feld feld;
	private int wertigkeit; 
    /**
     * Stores the passed array itself, so later changes by the caller show through getRitterWeg.
     */
    private ArrayList [] ritterWeg;

    
	/**
	 * Groups a field with its score and a knight path for choosing a target.
	 */
	public FeldDaten (Feld feld, int wertigkeit, ArrayList [] ritterWeg){
		this.feld = feld;
		this.wertigkeit = wertigkeit;
        this.ritterWeg = ritterWeg;	
    }


	public Feld getFeld(){
		return this.feld;
	}
	
	public int getWertigkeit(){
		return this.wertigkeit;
	}
	
	public ArrayList [] getRitterWeg(){
		return this.ritterWeg;
	} 

}
