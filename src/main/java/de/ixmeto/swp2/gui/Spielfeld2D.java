package de.ixmeto.swp2.gui;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Dies ist ein 2D Spielfeld auf dem man Spielsteine platzieren kann.
 * 
 * Wer 3D haben will sieht das richtig im java3d die Klasse "Spielfeld3D".
 * 
 *
 */
public class Spielfeld2D extends Spielfeld {

	// 2D Feld
	private Feld [][] feld;
	
	// Größe des Feldes
	private int feldDim = 8;
	
	// Verwalter der Mausaktivitäten
	private DragAndDrop verwalteDnD = null;
	
	// Bilderbibliothek
	private BildBibliothek bilder = null;
	
	// Konstruktor --> initialisiert
	public Spielfeld2D( DragAndDrop verwalteDnD, BildBibliothek bilder ) {
		this.bilder = bilder;
		this.verwalteDnD = verwalteDnD;
		init() ;
	}

	// Initialisierungsmethode
	private void init() {
		// Layout wird grid <feldDim x feldDim>
		this.setOpaque( false );
		this.setVisible( true );
		this.setLayout( new EigenesLayout( new Dimension(feldDim,feldDim) ) );
		
		// The array is indexed feld[x][y]. The outer loop runs over y, so fields are added row by
		// row, each into a 1x1 cell of the feldDim x feldDim layout.
		feld = new Feld[feldDim][feldDim];
		for( int y = 0; y < feldDim;y++ ) {
			for( int x = 0; x < feldDim;x++ ) {
				feld[x][y] = new Feld( x,y,this,verwalteDnD,bilder);
				this.add(feld[x][y],new Rectangle(x,y,1,1));
			}
		}
	}
	

	/**
	 * Setzt ein Objekt auf dem Spielfeld
	 * (-2 für Turm, sonst Ritter )
	 * @param x
	 * @param y
	 * @param ObjektId
	 */
	public void setzeObjekt( int x, int y, int ObjektId ) {
		// -2 marks a tower. Every other id is passed on to setzeRitter as it is.
		if( ObjektId == -2)
			feld[x][y].setzeTurm();
		else
			feld[x][y].setzeRitter(ObjektId);
	}

	/**
	 * Entferne ein Objekt auf dem Spielfeld
	 * (-2 für Turm, sonst Ritter )
	 */
	public void entferneObjekt(int x, int y,int ObjektId) {
		if( ObjektId == -2)
			feld[x][y].entferneTurm();
		else
			feld[x][y].entferneRitter();
	}

	
	// Wird aufgerufen, um die DnD Verwaltung gleich zu setzen.
	public void setDnDVerwalter(DragAndDrop verwalteDnD) {
		
	}

	
	/**
	 * Outside 0..feldDim-1 this returns 0, so callers can probe neighbours of border fields
	 * without their own bounds check.
	 */
	public int getFeldHoehe(int x, int y) {
		if( 0 <= x && 0 <= y && x < feldDim && y < feldDim ) {
			return feld[x][y].getBurgen();
		}
		else return 0;
	}
	
}
