/*
 * Draws a decorative border around the 2D board by placing image pieces in the ring of cells just
 * outside it. The panel uses a 34x34 grid, and the board sits inside it at cells 1 to 32
 * (`Spieltisch` adds it there). For each border position, `paint` works out a pixel offset, and
 * `paintFeld` picks images from the heights of the neighbouring board squares. The border is only
 * drawn when the given board is a `Spielfeld2D`, because only that type offers `getFeldHoehe`.
 */
package de.ixmeto.swp2.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * In dieser Klasse wird der Rand um das Spielfeld realisiert
 * 
 *
 */
public class Spielfeldrand extends JPanel {

	/**
	 * Eigentliche Spielfeldgröße
	 */
	private int feldDim = 8;
	
	/**
	 * Das Spielfeld an sich
	 */
	private Spielfeld2D spielfeld = null;
	/**
	 * Bilder
	 */
	private BildBibliothek bilder = null;
	
	/**
	 * Standardkonstruktor, Spielfeld und Bilder werden uebergeben
	 * @param spielfeld Referenz zum Spielfeld
	 * @param bilder Referenz auf die Bilder
	 */
	public Spielfeldrand( Spielfeld spielfeld, BildBibliothek bilder ) {
		this.bilder = bilder;
		// Any other `Spielfeld` type leaves `spielfeld` null, and `paint` then skips the border
		// and draws only the child components.
		if( spielfeld instanceof Spielfeld2D )
			this.spielfeld = (Spielfeld2D)spielfeld;
		init();
	}


	/**
	 * Legt den Layoutmanager auf ein Grid von (34x34)
	 */
	private void init() {
		this.setOpaque( false );
		this.setVisible( true );
		// One board square spans 4 grid cells: 8 squares take 32 cells, plus one cell of margin on
		// each side makes 34.
		this.setLayout( new EigenesLayout( new Dimension(34,34) ) );		
		
	}


	/**
	 * Zeichnet den Rand um das Spielfeld; jedes Feld belegt 4x4 Zellen im 34er Grid.
	 * 
	 * 
	 */
	public void paint( Graphics g ) {
		if( spielfeld != null ) {
			// `c` is the pixel width of one grid cell; with a width of 340, `c` is 10.
			int c = getWidth() / 34 ;
			int xoff, yoff;
			
			// The top and bottom rows run from -1 to `feldDim`, which covers the corner positions
			// as well; the side columns below only cover 0 to `feldDim`-1, so no corner is drawn
			// twice.
			for( int x = -1; x < feldDim+1; x++ ) {
				// Board square x starts at pixel `x*4*c + c`, because the board is shifted by one
				// cell. With `c` = 10, x = -1 gives -30, so only the part that reaches into the
				// margin is visible, and x = 8 gives 330.
				xoff = x*4*c + c;
				
				yoff = (-4)*c + c;
				paintFeld( g, x, -1, xoff, yoff );
				
				yoff = (32)*c + c;
				paintFeld( g, x, feldDim, xoff, yoff );
			}
			
			for( int y = 0; y < feldDim; y++ ) {
				yoff = y*4*c + c;
				
				xoff = (-4)*c + c;
				paintFeld( g, -1, y, xoff, yoff );
				
				xoff = (32)*c + c;
				paintFeld( g, feldDim, y, xoff, yoff );
			}
			
		}		
		// Called after the border, so the board and other children are painted on top of it.
		super.paint( g );
	}

	
	/**
	 * fügt die Rand eines Felder hinzu
	 */
	public void paintFeld( Graphics g, int x, int y, int xoff, int yoff ) {
		
		Image bild;
		// Each border square is 4 cells wide and is split into four quadrants of half its width
		// and height.
		int breite = 4*(getWidth()/34);
		int hoehe = 4*(getHeight()/34);
		
		// Abfragn der Umgebung
		int hN = spielfeld.getFeldHoehe(x,y-1);
		// `getFeldHoehe` returns 0 for coordinates off the board, so neighbours outside the board
		// count as empty.
		int hNW = spielfeld.getFeldHoehe(x-1,y-1);
		int hW = spielfeld.getFeldHoehe(x-1,y);
		int hSW = spielfeld.getFeldHoehe(x-1,y+1);
		int hS = spielfeld.getFeldHoehe(x,y+1);
		int hSO = spielfeld.getFeldHoehe(x+1,y+1);
		int hO = spielfeld.getFeldHoehe(x+1,y);
		int hNO = spielfeld.getFeldHoehe(x+1,y-1);
		
		String bildname;
		
		/////////////////////////////////////////
		//###### Behandlung der Kartenkanten ####
		/////////////////////////////////////////
		if( hN == 1 ) {
			// NW
			//////
			bildname = "feld1_rand_NW_N";
			// The unscaled lookup only checks that the image exists; the second call fetches it at
			// quadrant size.
			bild = bilder.getBild(bildname);
			if( bild != null ) {
				bild = bilder.getBild(bildname,1,breite/2,hoehe/2);
				g.drawImage( bild, xoff,yoff, this );
			}
			// NO
			/////
			bildname = "feld1_rand_NO_N";
			bild = bilder.getBild(bildname);
			if( bild != null ) {
				bild = bilder.getBild(bildname,1,breite/2,hoehe/2);
				g.drawImage( bild, xoff+breite/2,yoff, this );
			}
		}
		// WEST
		if( hW == 1 ) {
			// NW
			/////
			bildname = "feld1_rand_NW_W";
			bild = bilder.getBild(bildname);
			if( bild != null ) {
				bild = bilder.getBild(bildname,1,breite/2,hoehe/2);
				g.drawImage( bild, xoff,yoff, this );
			}
			
			// SW
			/////
			bildname = "feld1_rand_SW_W";
			bild = bilder.getBild(bildname);
			if( bild != null ) {
				bild = bilder.getBild(bildname,1,breite/2,hoehe/2);
				g.drawImage( bild, xoff,yoff+hoehe/2, this );
			}
		}
		// SUED
		if( hS == 1 ) {
			// SW
			/////
			bildname = "feld1_rand_SW_S";
			bild = bilder.getBild(bildname);
			if( bild != null ) {
				bild = bilder.getBild(bildname,1,breite/2,hoehe/2);
				g.drawImage( bild, xoff,yoff+hoehe/2, this );
			}
			// SO
			/////
			bildname = "feld1_rand_SO_S";
			bild = bilder.getBild(bildname);
			if( bild != null ) {
				bild = bilder.getBild(bildname,1,breite/2,hoehe/2);
				g.drawImage( bild, xoff+breite/2,yoff+hoehe/2, this );
			}
		}
		// OST
		if( hO == 1 ) {
			// NO
			/////
			bildname = "feld1_rand_NO_O";
			bild = bilder.getBild(bildname);
			if( bild != null ) {
				bild = bilder.getBild(bildname,1,breite/2,hoehe/2);
				g.drawImage( bild, xoff+breite/2,yoff, this );
			}
			// SO
			/////
			bildname = "feld1_rand_SO_O";
			bild = bilder.getBild(bildname);
			if( bild != null ) {
				bild = bilder.getBild(bildname,1,breite/2,hoehe/2);
				g.drawImage( bild, xoff+breite/2,yoff+hoehe/2, this );
			}
		}
			
		/////////////////////////////////////////
		//###### Behandlung der Fundementkanten ####
		/////////////////////////////////////////
		
		//#### NW
		bildname = "feld_rand_NW_";
		// The name gets an N or W suffix for each adjacent side whose height is above 1. For
		// example, hN = 3 and hW = 0 gives "feld_rand_NW_N".
		if( hN > 1 ) bildname += "N";
		if( hW > 1 ) bildname += "W";
		// A diagonal neighbour alone also triggers the corner, and then the name keeps no suffix.
		if( hN > 1 || hW > 1 || hNW > 1 ) {
			bild = bilder.getBild( bildname );
			if( bild != null ) {
				bild = bilder.getBild(bildname,1,breite/2,hoehe/2);
				g.drawImage( bild, xoff,yoff, this );
			}
		}
			
		//#### SW
		bildname = "feld_rand_SW_";
		if( hS > 1 ) bildname += "S";
		if( hW > 1 ) bildname += "W";
		if( hS > 1 || hW > 1 || hSW > 1 ) {
			bild = bilder.getBild( bildname );
			if( bild != null ) {
				bild = bilder.getBild(bildname,1,breite/2,hoehe/2);
				g.drawImage( bild, xoff,yoff+hoehe/2, this );
			}
		}	
		//#### SO
		bildname = "feld_rand_SO_";
		if( hS > 1 ) bildname += "S";
		if( hO > 1 ) bildname += "O";
		if( hS > 1 || hO > 1 || hSO > 1 ) {
			bild = bilder.getBild( bildname );
			if( bild != null ) {
				bild = bilder.getBild(bildname,1,breite/2,hoehe/2);
				g.drawImage( bild, xoff+breite/2,yoff+hoehe/2, this );
			}
		}
		//#### NO
		bildname = "feld_rand_NO_";
		if( hN > 1 ) bildname += "N";
		if( hO > 1 ) bildname += "O";
		if( hN > 1 || hO > 1 || hNO > 1 ) {
			bild = bilder.getBild( bildname );
			if( bild != null ) {
				bild = bilder.getBild(bildname,1,breite/2,hoehe/2);
				// The NE quadrant sits half a square to the right at the top edge, matching the
				// placement of the other three corners.
				g.drawImage( bild, xoff+breite/2,yoff, this );
			}
		}				
	}
	
}
