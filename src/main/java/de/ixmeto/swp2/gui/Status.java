package de.ixmeto.swp2.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dies ist der von allen sichtbare Status mit Timeout, Punktestand, Zuschauer, Hilfe, Sound und Ende
 * 
 *
 */
public class Status extends JPanel{
	
	/**
	 * Bilder Bibliothek... 
	 */
	private BildBibliothek bilder;
	
	private DragAndDrop verwalteDnD;
	
	/**
	 * Zeigt den Timeout an
	 */
	private TimeOutPanel timeout;
	
	/**
	 * Liste die Zuschauer auf
	 */
	private ZuschauerPanel zuschauer;
	
	/**
	 * Punkte Status...
	 */
	PunkteStatus punkteStatus;
	
	/**
	 * Sound An Aus
	 */
	private BildButton sound;
	
	/**
	 * Hilfe Button
	 */
	private BildButton hilfe;
	
	/**
	 * Button für das Ende
	 */
	private BildButton ende;
	
	/**
	 * Angezeigte SpielPhase / Runde
	 */
	private JLabel runde_phase;
	
	/**
	 * Runde
	 */
	private int runde;
	
	/**
	 * Spielphase
	 */
	private int phase;
	
	/**
	 * Zuletzt bekannte Größe, um die Schrift nur bei Änderung neu zu setzen
	 */
	private Dimension groesse;
	
	/**
	 * Schriftart der Runden-/Phasenanzeige
	 */
	private Font schriftart;
	
	
	public Status( DragAndDrop verwalteDnD, BildBibliothek bilder ) {
		this.verwalteDnD =verwalteDnD;
		this.bilder = bilder;
		
		
		// A 17x4 grid. Timeout and round/phase fill columns 0-3, points 4-12, spectators and sound
		// 13-14, help and end 15-16.
		this.setLayout( new EigenesLayout( new Dimension(17,4) ) );
		this.setOpaque(false);
		
		timeout = new TimeOutPanel();
		this.add( timeout, new Rectangle( 0,0, 4,2 ) );
		timeout.setVisible( true );
		
		runde = 0;
		phase = 0;
		// The label shows "round/phase" and starts as "0/0".
		runde_phase = new JLabel( String.valueOf(runde) + "/" + String.valueOf(phase) );
		runde_phase.setHorizontalAlignment( JLabel.CENTER );
		runde_phase.setForeground( GUI.TEXT_FARBE );
		runde_phase.setVerticalAlignment( JLabel.CENTER );
		this.add( runde_phase, new Rectangle( 0,2, 4,2 ) );
		runde_phase.setVisible( true );
		
		punkteStatus = new PunkteStatus( bilder ) ;
		this.add( punkteStatus, new Rectangle( 4,0,9,4 ) );
		punkteStatus.setVisible( true );
		
		zuschauer = new ZuschauerPanel( bilder );
		this.add( zuschauer, new Rectangle( 13, 0, 2,2 ) );
		zuschauer.setVisible(true);
		
		sound = new BildButton( "Hintergrundsound an/aus", "button_no_sound", 1, bilder ) ;
		// These action command strings are what verwalteDnD receives from each button.
		sound.setActionCommand("Musik_an_aus");
		sound.addActionListener( verwalteDnD );
		this.add( sound, new Rectangle( 13,2, 2,2 ) );
		sound.setVisible( true );
		
		hilfe = new BildButton( "Hilfe", "button_hilfe", 1, bilder ) ;
		hilfe.setActionCommand("hilfe");
		hilfe.addActionListener( verwalteDnD );
		this.add( hilfe, new Rectangle( 15, 0, 2,2 ) );
		hilfe.setVisible( true );
		
		ende = new BildButton( "Ende", "button_ende", 1, bilder ) ;
		ende.setActionCommand("GUI_beenden");
		ende.addActionListener( verwalteDnD );
		this.add( ende, new Rectangle( 15, 2, 2,2 ) );
		ende.setVisible( true );
		
		// A 0x0 size differs from any real size, so the first paint always sets the font.
		groesse = new Dimension(0,0);
	}
	
	
	//pun = Addiere Punkte, id-> SpielerID der die Punkte bekommt
	public void addiereSiegpunkte( int pun, int id ) {
		punkteStatus.addiereSiegpunkte( pun, id );
	}
	
	// name -> Spielername, id-> SpielerId
	public void setSpieler( String name, int id ) {
		punkteStatus.setSpieler( name, id );
	}
	
	
	
	// r spiel runde
	public void setRunde( int r ) {
		runde = r;
		// Both setters rebuild the whole text, so they can be called in either order.
		runde_phase.setText(  String.valueOf(runde) + "/" + String.valueOf(phase) );
	}
	
	// p = spiel phase
	public void setPhase( int p ) {
		phase = p;
		runde_phase.setText(  String.valueOf(runde) + "/" + String.valueOf(phase) );
	}
	
	// Timeout starten
	public void startTime() {
		timeout.startTime();
	}
	
	public void stopTime() {
		timeout.stopTime();
	}
	
	// t = Timeout
	public void setTimeOut( long t ) {
		timeout.setTimeOut( t );
	}

	public void entferneZuschauer( String name ) {
		zuschauer.entferneZuschauer( name );
	}
	
	public void neuerZuschauer( String name ) {
		zuschauer.neuerZuschauer( name );
	}
	
	public void paint( Graphics g ) {
		Image bild;
		
		// Hintergrundbild gemacht
		bild = bilder.getBild("allgemeiner_status_bg");
		// The unscaled lookup only checks that the image exists before the scaled copy is
		// requested.
		if( bild != null ) {
			bild = bilder.getBild("allgemeiner_status_bg",1,this.getWidth(),this.getHeight());
			g.drawImage(bild,0,0,this );
		}
		
		if( !groesse.equals( this.getSize() ) ) {
			// The font is 2/3 of the label height, e.g. 30 px gives 20. It is recomputed only when
			// the panel size changes.
			schriftart = new Font("SansSerif",Font.PLAIN,(runde_phase.getHeight()*2)/3);
			runde_phase.setFont( schriftart);
			groesse = getSize();
		}
		
		super.paint(g);
	}
}
