package de.ixmeto.swp2.gui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

/**
 * Eine Checkbox mit einem anwählbaren Bild und einem nicht anwählbaren Bild.
 */
public class BildCheckBox extends JCheckBox {
    /**
     * Size at the last icon build. Both start at 0, so the first paint with a real size always
     * builds the icons.
     */
    private int breite;
    private int hoehe;

    private String bildName;
    private String bildNameAusgewaehlt;
    private String text;

    private int version;
    private int versionAusgewaehlt;

    private Image bild;

    private BildBibliothek bilder = null;

    /**
     * Initialisiert ein BildCheckBox Objekt mit den übergebenen Daten.
     * @param tt
     * @param bildname
     * @param version
     * @param bildname1
     * @param version2
     * @param bildbib 
     */
    
    public BildCheckBox(String tt, String bildname, int version, String bildname1, int version2, BildBibliothek bildbib) {
        //Bilderbibliothek laden
        bilder = bildbib;
        //Werte speichern
        bildName = bildname;
        bildNameAusgewaehlt = bildname1;
        this.version = version;
        versionAusgewaehlt = version2;
        text = tt;
        // This lookup only decides the mode. Without an image the box shows no graphics; with one
        // it is drawn borderless and transparent. setBilder does not change this field, so the
        // mode is fixed here.
        bild = bilder.getBild(bildName);
        if (bild == null) {
            if (tt != null) {
                super.setText(tt);
            }
        } else {
            setBorder(BorderFactory.createEmptyBorder());
            setMargin(new Insets(0, 0, 0, 0));
            setOpaque(false);
        }
        if (tt != null) {
            setToolTipText(tt);
        }
        setVisible(true);
    }

    /**
     * Setzt des anzuzeigenden Bild eines anwählbaren und nicht anwählbaren<br>
     * CheckBox Objekts auf die übergebenen werte.
     * @param name Name des Bildes
     * @param version Versionsnummer des Bildes
     * @param name1 Name des Bildes für angewählte Buttons
     * @param version2 Versionsnummer des Bildes für angewählte Buttons
     */
    public void setBilder(String name, int version, String name1, int version2) {
        bildName = name;
        bildNameAusgewaehlt = name1;
        this.version = version;
        versionAusgewaehlt = version2;
        // Resetting breite makes the next paint build the new icons.
        breite = 0;
        repaint();
    }

    /**
     * Setzt den Tool- bzw. Dialogbox ToolTipp text dieses<br>
     * CheckBox Objekts auf den gegebenen String.
     * @param tt
     */
    public void setText(String tt) {
        // Overrides JCheckBox.setText. The string is stored and shown only as tooltip; the
        // constructor labels a box without image through JCheckBox.setText.
        text = tt;
        setToolTipText(text);
    }

    /**
     * Zeichnet diese Instanz der CheckBox neu.
     * 
     * @param g
     */
    public void paint(Graphics g) {
        super.paint(g);
        int br = getWidth();
        int hoe = getHeight();
        // Icons are rescaled only when the size differs from the last paint. Repaints at the same
        // size reuse the existing icons.
        if (br != breite || hoe != hoehe) {
            if (bild != null) {
            	// als Icons wird auch grafik gespeichert
                setIcon(new ImageIcon(bilder.getBild(bildName, version, br, hoe)));
                // The selected icon is scaled to the same width and height as the normal one, so
                // toggling does not change the size.
                setSelectedIcon(new ImageIcon(bilder.getBild(bildNameAusgewaehlt, versionAusgewaehlt, br, hoe)));
            }
            breite = br;
            hoehe = hoe;
        }
    }
}
