package de.ixmeto.swp2.gui;

import de.ixmeto.swp2.RechtsAnwalt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Das Spielfeld in der GUI. Indem alles dargestellt wird.
 * 
 *
 */
public class Spieltisch extends JPanel implements ComponentListener {
	
	///////////////
	// Oberfläche
	//////////////
	
	/**
	 * die Eigene Serververbindungen
	 */
	private ServerSpieleGUI serverSpieleGUI = null;
	
	/**
	 * Erzeugt das 3D oder das 2D Spielfeld
	 */
	private int guiType;
	
	//Komponenten:
	
	/**
	 * Spielfeld
	 */
	protected Spielfeld spielfeld;
	
	/**
	 * Spielfeldrand ( etwas eye candy... )
	 */
	protected Spielfeldrand spielfeldrand;
	
	/**
	 * Chat
	 */
	protected ChatPanel chat;
	
	/**
	 * Status des eigenen Spielers
	 */
	protected EigenerStatus spieler;
	
	/**
	 * Allgemeiner Status ( Hilfe, Ende Sound etc...)
	 *  */
	protected Status status;
	
	/**
	 * Werden die Daten der Gegner hier angezeigt
	 */
	protected Gegner gegner;
	
	////////////////////
	// restliche Daten
	///////////////////
	
	/**
	 * Regelanwalt
	 */
	private RechtsAnwalt rechtsanwalt = null;
	
	/**
	 * regelt was passiert, was wer und wann wie wo... Verwaltet DnD
	 */
	private DragAndDrop verwalteDnD = null;
	
	/**
	 * Bilder Bibliothek... 
	 */
	private BildBibliothek bilder = null;
	
	/**
	 * Cursor Bibliothek
	 */
	private CursorBibliothek cursor = null;
	
	/**
	 * Fenster
	 */
	private JFrame fenster;
	
	/**
	 * Anzahl der Layoutzellen
	 */
	private Dimension zellen = new Dimension(52,39); // Breite , Höhe
	
	/**
	 * Fenstergröße [Breite,Hoehe]
	 */
	private Dimension fensterGroesse = new Dimension( zellen.width*15, zellen.height*15 );
	
	
	/**
	 * Standardkonstruktor. Wird für jedes Spiel erzeugt.
	 * @param ra Regelanwalt
	 * @param verwalteDnD DragAndDrop -> Verwalter
	 * @param guiType Typ des Spielfeldes (2d od. 3d)
	 * @param bilder Referenz auf die Bilder
	 * @param cursor Referenz auf die Cursor
	 */
	public Spieltisch( RechtsAnwalt ra, DragAndDrop verwalteDnD, int guiType, BildBibliothek bilder, CursorBibliothek cursor ) {
		this.guiType = guiType;
		this.rechtsanwalt = ra;
		this.verwalteDnD = verwalteDnD;
		this.bilder = bilder;
		this.cursor = cursor;
		initial();
	}
	
	/**
	 * initialisiert das ganze haben
	 *
	 */
	private void initial() {
		fenster = new JFrame();
		
		// Fenster nicht selbst schliessen, das Schliessen regelt der WindowListener
		fenster.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		fenster.addWindowListener( verwalteDnD );
		
		fenster.setTitle("Semiramis");
		
		fenster.getContentPane().add(this);
		
		// Fensterdimensionen anpassen
		this.setSize( this.getPreferredSize() );
		
		// vorn draufzeichnen
		this.setOpaque( false );
		
		// The panel is a 52x39 cell grid. All children below are placed by cell rectangles.
		this.setLayout( new EigenesLayout( zellen ) );
		
		// It listens to its own resizes so the size can snap to whole cell multiples.
		addComponentListener(this);
			
		//Spielfeld
		if( guiType == RechtsAnwalt.GUI_2D )
			spielfeld = new Spielfeld2D( verwalteDnD, bilder );
		else if( guiType == RechtsAnwalt.GUI_3D ) {
			// Versuche das 3D Spielfeld zu erzeuden ...
			try {
				// The 3D field is loaded by name through reflection. Any failure shows a message
				// and the 2D field is used instead.
				spielfeld = (Spielfeld)(Class.forName("de.ixmeto.swp2.gui.java3d.Spielfeld3D").newInstance());
				spielfeld.setDnDVerwalter(verwalteDnD);
			}catch( Exception e ) {
				JOptionPane.showMessageDialog(this,"Kein 3D Spielfeld vorhanden !","Fehler",JOptionPane.INFORMATION_MESSAGE  );
				spielfeld = new Spielfeld2D( verwalteDnD, bilder );
			}
		}
		else {
			// Only 0 (2D) and 1 (3D) are accepted.
			throw new IllegalArgumentException("Spieltisch: guiType hat ein ungueltigen Wert!");
		}
		
		//Rand um Spielfeld
		spielfeldrand =new Spielfeldrand( spielfeld,bilder );
		
		// Hinten Zeichnen
		this.add( spielfeldrand, new Rectangle(0,0,34,34) );
		
		// The field sits at cell (1,1) over 32x32 of the border panel's 34x34 grid.
		// Spielfeldrand.paint relies on this one-cell offset.
		spielfeldrand.add(spielfeld,new Rectangle(1,1,32,32) );
		
		//EigenerSpielerStatus
		spieler = new EigenerStatus( verwalteDnD, bilder);
		this.add( spieler, new Rectangle( 34, 1, 17, 14 ) );

		if( GUI.myId == 5) {
			spieler.setVisible(false);
		}
	
		//Status
		status = new Status( verwalteDnD, bilder );
		this.add( status, new Rectangle( 34, 16, 17, 4 ) );
		
		//Gegner
		gegner = new Gegner( bilder);
		this.add( gegner, new Rectangle( 34, 21, 17, 12 ) );
		
		//Chat
		chat =new ChatPanel( rechtsanwalt, bilder );
		this.add( chat, new Rectangle( 1, 34, 32, 4 ));
		
	
		
		this.setVisible( true );
		
		// Pack the frame to an absolute size given by preferedSize;
		// before it is shown, so no resize to an empty frame shrinks fensterGroesse to 0 x 0
		fenster.pack();
		// centred once the size is known
		ServerSpieleGUI.centerWindow(fenster);
		fenster.setVisible(true);
	}

	
	/**
	 * Malt das Sptielfeld
	 * Es füllt einfach den ganzen Jframe aus ^^
	 * (Bild und drüber alles andere) ;-)
	 */
	public void paint( Graphics gg ) {
		Graphics2D g = (Graphics2D)gg;
		
		g.setRenderingHints( bilder.getRenderer() );
		
		// Hintergrundbild...
		Image bild = bilder.getBild("gesammt_bg");
		// A missing background is skipped. super.paint then draws the children over the stretched
		// image.
		if( bild != null )
			g.drawImage( bild, 0, 0, this.getWidth(), this.getHeight(), this );
		
		super.paint(g);
		
	}
	
	/**
	 * Initially 52*15 x 39*15 = 780x585. Minimum and maximum return the same value, so the layout
	 * treats it as fixed.
	 */
	public Dimension getPreferredSize() {
		return fensterGroesse;
	}
	
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
	
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}
	
	
	// Reagiert auf Componende:
	public void componentResized( ComponentEvent e ) {
		
		// z is the whole number of pixels per cell, taken from the width only. Height follows as
		// z*39, which keeps the 52:39 ratio. Example: width 1000 gives z = 19 and 988x741. Widths
		// below 52 give z = 0.
		int z= this.getWidth()/zellen.width;

		if( z*zellen.width != this.getWidth() || z*zellen.height != this.getHeight() ) {
			fensterGroesse = new Dimension( z*zellen.width, z*zellen.height );
			this.setSize( fensterGroesse );
			// pack() reads the new fensterGroesse. The resize it causes then matches exactly and
			// does not repack again.
			fenster.pack();
		}
	}
	public void componentMoved( ComponentEvent e ) {}
	public void componentHidden( ComponentEvent e ) {}
	public void componentShown( ComponentEvent e ) {}
	
	
	////////////
	// Sonstiges
	////////////
	
	public void finalize() throws Throwable {
		// The frame is only hidden and disposed while it is still displayable.
		if( fenster.isDisplayable() ) {
			fenster.setVisible(false);
			fenster.dispose();
		}
		
		super.finalize();
	}

}
