package de.ixmeto.swp2.gui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Ein "normaler" Druckknopf mit Bild als Inhalte. Das Bild wird mit der Groesse des Buttons mit skaliert.<br>
 * Beispiel:<br>
 * mit
 * <p>
 * button = new BildButton( "Verarbeite" , "Verarbeite_Bild" , 3, bilder ) ;
 * button.setBild ( "Speichern_Bild", 0 );
 * <p>
 * kann der Button das Aussehen aendern.<br>
 * Jede Version des Bildes wird getrennt skaliert.
 */
public class BildButton extends JButton {
    // Größe des Buttons
    private int breite, hoehe;

    // Wie heißt das Bild des Buttons
    private String bildName;

    private String text;
    // Die Version des Bildes
    private int version;

    // Gibt es ein Bild?
    private Image bild;

    private BildBibliothek bilder = null;


    /**
     * Konstruktor des Buttons inkl. uebergebenem Text, Bild, in welcher Version und
     * welcher BildBibliothek
     * @param text Text, welcher als ToolTip dargestellt wird
     * @param bildName Name des Bildes
     * @param version Version des Bildes
     * @param bilder Wo die Bilder geholt werden.
     */
    public BildButton(String text, String bildName, int version, BildBibliothek bilder) {
        super();
        this.bilder = bilder;
        this.bildName = bildName;
        this.version = version;
        this.text = text;

        // The image is looked up only here. If it is missing, the text becomes the label (the
        // overridden setText would only set the tooltip); otherwise border and background are
        // removed so only the image shows. setBild does not revisit this choice.
        bild = this.bilder.getBild(this.bildName);
        if (bild == null) {
            if (text != null) {
                super.setText( text );
            }
        } else {
            setBorder(BorderFactory.createEmptyBorder());
            setMargin(new Insets(0,0,0,0));

            setOpaque(false);
            setContentAreaFilled(false);
        }

        if (text != null) {
            setToolTipText( text );
        }
        setVisible(true);
    }

	/**
	 * Wechselt das Bild und die Version
	 * @param bildName das neue Bild
	 * @param version dessen Version
	 */
    public void setBild (String bildName, int version) {
        this.bildName = bildName;
        this.version = version;
        // Resetting breite makes the next paint fetch and scale the new image.
        breite = 0;
        repaint();
    }


    /**
     * Setzt den ToolTip (=DIE EINZIGE MÖGLICHKEIT ALTERNATIVE NAMEN ODER BESCHREIBUNGEN ZU GEBEN!!!!!)
     */
    public void setText( String text) {
        this.text = text;
        setToolTipText( this.text);
    }


    /**
     * Zeichnet den Button und skaliert das Bild, wenn sich die Groesse geaendert hat.
     * @param g der Graphics-Kontext
     */
    public void paint(Graphics g) {
        super.paint( g);

        int breite = getWidth();
        int hoehe = getHeight();
        // Rescales only when the size changed since the last paint, avoiding a library lookup on
        // every repaint.
        if ( breite == this.breite && hoehe == this.hoehe) {
            // Zeichnen ist nicht noetig
        } else {

		    if (bild != null) {
		        // super.paint has already run, so the new icon appears on the following paint. A
		        // name missing from the library leaves the button without an icon.
		        Image skaliert = bilder.getBild( bildName, version, breite, hoehe);
		        setIcon( skaliert == null ? null : new ImageIcon ( skaliert));
		    }
            this.breite = breite;
            this.hoehe = hoehe;
        }
    }
}
