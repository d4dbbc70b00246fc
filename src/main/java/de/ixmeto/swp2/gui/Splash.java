/*
 * Shows a startup image in a borderless window centred on the screen. Whenever the window is
 * resized, the label's icon is requested again at the new size. `zoomIn` grows the window in steps
 * and sets `version` for each step, so every resize asks for an image with that step's number.
 */
package de.ixmeto.swp2.gui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Dies ist wie das Wort es schon sagt ein Begrüßungsschirm
 *
 */
public class Splash extends JWindow implements ComponentListener{
	
	String name;
	BildBibliothek bilder;
	JLabel label;
	int version=1;

	public Splash( String name, BildBibliothek bilder ) {
		this.bilder = bilder;
		this.name = name;
		
		label = new JLabel( new ImageIcon( bilder.getBild( name ) ) );
		label.setOpaque(false);
		
		this.addComponentListener(this);
		
		getContentPane().add(label);
	}
	
	
	public void center() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation( screenSize.width/2 - getWidth()/ 2, screenSize.height/2 - getHeight()/2 );	
	}
	
	public void center( int breite, int hoehe ) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Changing the bounds fires `componentResized`, which reloads the icon at `breite` x
		// `hoehe`.
		this.setBounds( screenSize.width/2 - breite / 2, screenSize.height/2 - hoehe/2,breite,hoehe );
	}
	
	public void zoomIn( int von, int bis ) {
		Dimension s = getSize();
		// skalierte Bilder fuer jede Zoomstufe vorab erzeugen
		for( int i = von; i <= bis; i++ ) {
			// Each step grows linearly in size. For 400x300 with `von` = 1 and `bis` = 4, the
			// steps are 100x75, 200x150, 300x225 and 400x300. If `bis` < `von`, the loops do not
			// run.
			int breite = (s.width*(i-von+1))/(bis-von+1);
			int hoehe = (s.height*(i-von+1))/(bis-von+1);
			
			bilder.getBild( name, i ,breite,hoehe );
		}
		
		setSize(0,0);
		this.setVisible(true);
		
		int alteVer = version;
		for( int i = von; i <= bis; i++ ) {
			int breite = (s.width*(i-von+1))/(bis-von+1);
			int hoehe = (s.height*(i-von+1))/(bis-von+1);
			
			// `componentResized` reads `version` during `center`, so it must be set before the
			// bounds change.
			version = i;
			center( breite, hoehe );
			this.setVisible(true);
			
			try {
				Thread.sleep(50);
			}catch( Exception e ){}
			
		}
		version = alteVer;
		// Restoring the full size also triggers one more resize, this time with the old `version`.
		setSize(s);
	}
	
	public void componentResized( ComponentEvent e ) {
		label.setSize( getSize() );
		label.setIcon( new ImageIcon( bilder.getBild( name,version , getWidth(), getHeight() ) ) );
	}	
	public void componentMoved( ComponentEvent e ) {}	
	public void componentHidden( ComponentEvent e ) {}	
	public void componentShown( ComponentEvent e ) {}
	
}
