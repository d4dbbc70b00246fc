/*
 * Tracks victory points for up to four players in parallel arrays indexed by join order and paints
 * one horizontal bar per player. setSpieler appends a player, addiereSiegpunkte adds points by
 * player id, and paint scales every bar against the current leader's score from getMax. gewonnen
 * walks the same arrays to decide which id reached the top score first.
 */
package de.ixmeto.swp2.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Punkteanzeige in der Semiramis GUI.
 */
public class PunkteStatus extends JPanel {

	private int maxPunkte = 350;
	/**
	 * Number of filled slots, which is also the index the next setSpieler call writes to.
	 */
	private int anzahlSpieler=0;
	private int punkte[];
	private int spielerId[];
	private String spielerName[];
	private Dimension groesse;
	private BildBibliothek bilder;
	private Font schriftart = new Font("SansSerif",Font.BOLD,14);
	
	public PunkteStatus(BildBibliothek bilder) {
		
		// Capacity is four players, so a fifth setSpieler call throws
		// ArrayIndexOutOfBoundsException.
		punkte = new int [4];
		spielerId = new int [4];
		spielerName = new String [4];
		this.setOpaque(false);
		this.bilder=bilder;
		
		
	}
	
	/**
	 * Liefert true, wenn der Spieler mit der übergebenen Id als Erster die
	 * höchste Siegpunktzahl erreicht hat (oder noch niemand Punkte hat).
	 */
	public boolean gewonnen(int myId) {
	
		// Starting at true means that with no players, or with every score at zero, the result is
		// true.
		boolean ergebnis=true;
		int max=0;
		for (int i=0; i < anzahlSpieler; i++) {
			// The comparison is strict, so on a tie the earlier slot keeps the lead; with points
			// {5,5} and myId in the second slot, the result is false.
			if (punkte[i] > max) {
				if (spielerId[i] == myId) {
					ergebnis=true;
				} else {
					ergebnis=false;
				}
				max=punkte[i];
			}
		}
		
		return ergebnis;
	}
	
	public void setSpieler(String name, int Id) {
		punkte[anzahlSpieler] = 0;
		spielerId[anzahlSpieler] = Id;
		spielerName[anzahlSpieler] = name;
		anzahlSpieler++;
	}
	
	public void addiereSiegpunkte(int anzahl, int Id) {
		
		for (int i=0; i < anzahlSpieler; i++) {
			// Only the first slot with a matching id is credited; an unknown id changes nothing.
			if (spielerId[i] == Id) {
				punkte[i] +=anzahl;
				return;
			}
		}
	}

	public int getMax() {
		// Starting at 1 keeps the divisor in paint non-zero and yields 1 while every score is zero
		// or negative.
		int max = 1;
		for (int i=0; i < anzahlSpieler; i++) {
			if (punkte[i] >max) {
				max = punkte[i];
			}
		}
		return max;
	}
	
	public int nr2ID(int nr) {
		return (spielerId[nr]);
	}
	
	public void paint(Graphics g) {
		// The left fifth holds the numeric score, and the bars use the remaining four fifths.
		int off = this.getWidth()/5;
		int breite=4*this.getWidth()/5;
		int hoehe=this.getHeight();
		
		
		for (int i=0;i<anzahlSpieler;i++) {
			// Example: width 500 gives breite 400; 30 points with a maximum of 60 gives relativ
			// 200, and 600 lies between 400 and 800, so image variant _2 is chosen.
			int relativ=breite*punkte[i]/getMax();
			// Ensures every player shows at least a one-pixel bar.
			if (relativ == 0) relativ=1;
			Image bild;
			String bildname;
			if (relativ*3 <= breite)
				bildname="punkte_spieler"+(i+1)+"_1";
			else if (relativ*3 <= 2*breite)
				bildname="punkte_spieler"+(i+1)+"_2";
			else
				bildname="punkte_spieler"+(i+1)+"_3";
			
			// This lookup only checks whether the image exists; the sized version is requested
			// afterwards.
			bild = bilder.getBild(bildname);
			if (bild != null) {
				bild=bilder.getBild(bildname,1,relativ,hoehe/4);
				g.drawImage(bild,off,i*hoehe/4,this);
			} else {
				// Ids outside 1 to 4 keep whatever colour the Graphics already had.
				switch(nr2ID(i)) {
					case 1:
						g.setColor(Color.blue);
						break;
					case 2:
						g.setColor(Color.orange);
						break;
					case 3:
						g.setColor(Color.green);
						break;
					case 4:
						g.setColor(Color.red);
						break;
				}
				g.fillRect(off,i*hoehe/4,relativ,hoehe/4);
			}
			
			g.setColor(GUI.TEXT_FARBE);
			// The font height equals one row (a quarter of the panel), and the text baseline sits
			// at the bottom of player i's row.
			schriftart = new Font("SansSerif",Font.BOLD,getHeight()/4);
			g.setFont(schriftart);
			g.drawString(String.valueOf(punkte[i]),0,(i+1)*hoehe/4);
		}
		// Swing's own painting runs after the bars; because the constructor made the panel
		// non-opaque, no background is filled over them.
		super.paint(g);	
	
	}
}
