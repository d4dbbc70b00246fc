/*
 * Status panel for one opponent. It keeps counters for cards, victory points, action points and
 * knights. Name, card count and action points are shown in labels. Knights are passed on to a
 * RitterStatus and bricks to a BausteinStatus. GUI reaches it through Gegner.getGegner by player
 * id and calls the SpielerStatus methods. paint highlights the panel while aktiv is set and
 * resizes fonts when the panel's size changes.
 */
package de.ixmeto.swp2.gui;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GegnerStatus extends JPanel implements SpielerStatus{

    /**
     * Placeholder until the constructor sets the real name.
     */
    private String spieler = "Spieler: ?"; //= spieler_name
    private int ritter = 0;
    private int burgen = 0;
    private int karten = 0;
    private int punkte = 0;
    private int aktionsPunkte = 0;
    /**
     * Player id used for lookups; nr is the slot index chosen by Gegner and picks the highlight
     * image.
     */
    private int Id;
    private boolean aktiv = false;
    private int nr;
    /**
     * Size the fonts were last computed for; it starts at 0x0 in jbInit, so the first paint always
     * sets fonts.
     */
    private Dimension groesse;
    private Font schriftart = new Font("SansSerif", Font.BOLD, 14);

    private BausteinStatus bausteinStatus;
    private RitterStatus ritterStatus;

    private JLabel jLabelSpieler = new JLabel();
    private JLabel jLabelKarten = new JLabel();
    private JLabel jLabelAktionsPunkte = new JLabel();
    private BildButton apLabel;

    private BildBibliothek bilder = null;

    public GegnerStatus(int nr, int Id, String name, BildBibliothek bilder){
        this.bilder = bilder;
        this.nr = nr;
        this.Id = Id;
        spieler = name;
        // Exceptions from building the components are printed and construction continues.
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }


    public int getId(){
        return Id;
    } //getId

    public void setSpieler(int spielerId, String spielerName) {
        spieler = spielerName;
        Id = spielerId;
    }

    public String getName() {
        return spieler;
    }

    public void addiereRitter(int anzahl){
        ritter += anzahl;
        // The local count and the RitterStatus display are both updated.
        ritterStatus.addiereRitter(anzahl);
        repaint();
    } //addiereRitter

    public void setBausteineImVorrat(int anzahl, int runde){
        bausteinStatus.setBausteineImVorrat(anzahl, runde);
        repaint();
    }

    public void addiereBausteineZumVorrat(int anzahl, int runde){
        bausteinStatus.addiereBausteineZumVorrat(anzahl, runde);
        repaint();
    }

    public void verteileBausteine(int runde){
        bausteinStatus.verteileBausteine(runde);
    }

    public void addiereKarteZumVorrat(int nr){
        // Only the count is kept; the label shows it.
        karten++;
        jLabelKarten.setText("Karten: "+String.valueOf(karten));
        repaint();
    }

    public void entferneKarteVomVorrat(int nr){
        // Nothing stops the count from going below zero.
        karten--;
        jLabelKarten.setText("Karten: "+String.valueOf(karten));
        repaint();
    }

    public void addiereSiegpunkte(int punkte){
        this.punkte += punkte;
        repaint();
    }

    public void addiereAktionspunkte(int aktionsPunkte){
        this.aktionsPunkte += aktionsPunkte;
        // The value label and its icon are visible only for non-zero points: with 2, adding -2
        // leaves 0 and hides both.
        jLabelAktionsPunkte.setText(String.valueOf(this.aktionsPunkte));
        jLabelAktionsPunkte.setVisible(!(this.aktionsPunkte == 0));
        apLabel.setVisible(!(this.aktionsPunkte == 0));
        repaint();
    }
    
    public void setAktionspunkte(int aktionsPunkte){
        this.aktionsPunkte = aktionsPunkte;
        jLabelAktionsPunkte.setText(String.valueOf(this.aktionsPunkte));
        jLabelAktionsPunkte.setVisible(!(aktionsPunkte == 0));
        apLabel.setVisible(!(aktionsPunkte == 0));
        repaint();
    }

    private void jbInit() throws Exception{
        setOpaque(false);
        // Components are placed with Rectangle constraints on an EigenesLayout built with
        // Dimension(17,4).
        setLayout(new EigenesLayout(new Dimension(17, 4)));

        jLabelSpieler.setText(spieler);
        jLabelSpieler.setVisible(true);
        jLabelSpieler.setForeground(GUI.TEXT_FARBE);
        add(jLabelSpieler, new Rectangle(1, 1, 8, 1 ));

        // Hidden at first because action points start at 0.
        apLabel = new BildButton("", "ap_label", 2, bilder);
        apLabel.setVisible(false);
        add(apLabel, new Rectangle(6, 2, 1, 1));
        jLabelAktionsPunkte.setText(String.valueOf(aktionsPunkte));
        jLabelAktionsPunkte.setForeground(GUI.TEXT_FARBE);
        jLabelAktionsPunkte.setVisible(false);
        add(jLabelAktionsPunkte, new Rectangle(7, 2, 1, 1));

        jLabelKarten.setText("Karten: "+String.valueOf(karten));
        jLabelKarten.setForeground(GUI.TEXT_FARBE);
        jLabelKarten.setVisible(true);
        add(jLabelKarten, new Rectangle(1, 2, 6, 1));

        ritterStatus = new RitterStatus(Id, bilder, RitterStatus.LINIE);
        add(ritterStatus, new Rectangle(1, 3, 6, 1));
        
        bausteinStatus = new BausteinStatus(bilder);
        add(bausteinStatus, new Rectangle(8, 1, 9, 3));

        groesse = new Dimension(0,0);
    } //jbInit

    public void setAktiv(boolean b){
        aktiv = b;
    } //setAktiv

    public boolean getAktiv(){
        return aktiv;
    } //getAktiv

    public void paint(Graphics g){
        // The image name comes from the slot, for example nr 1 gives "gegner1_status_aktiv_bg";
        // without that image a half-transparent white fill is drawn, and the composite is reset so
        // the child components paint normally.
        String bildname = "gegner"+nr+"_status_aktiv_bg";
        if (aktiv){
            Image bild = null;
            bild = bilder.getBild(bildname);

            if(bild == null){
                (( Graphics2D ) g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
                g.setColor(Color.white);
                g.fillRect(0, 0, getWidth(), getHeight());
                (( Graphics2D )g ).setComposite( AlphaComposite.SrcOver );
            } else {
                g.drawImage(bild, 0, 0, getWidth(), getHeight(), this);
            }
        }

        // Fonts are rebuilt only when the size changes, at a quarter of the height: an
        // 80-pixel-high panel gets size 20.
        if(!groesse.equals(getSize())){
            //schriftart setzen
            schriftart = new Font("SansSerif", Font.PLAIN, getHeight()/4);
            jLabelSpieler.setFont(schriftart);
            jLabelKarten.setFont(schriftart);
            jLabelAktionsPunkte.setFont(schriftart);
            groesse = getSize();
        }
        super.paint(g);
    }

    public static void main( String args[] ) {
        // Opens an empty 200x200 frame; no GegnerStatus is created.
        JFrame f = new JFrame( "Test" );
        f.setSize( 200, 200 );
        f.getContentPane().setLayout( new BorderLayout() );
        f.show();
    }

} //GegnerStatus
