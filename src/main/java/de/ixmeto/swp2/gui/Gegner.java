package de.ixmeto.swp2.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class Gegner extends JPanel
{
    /**
     * Room for at most 4 opponents; a fifth neuerGegner call throws
     * ArrayIndexOutOfBoundsException.
     */
    private GegnerStatus[] gegner = new GegnerStatus[4];
    private BildBibliothek bilder = null;
    private int anzGegner;


    public Gegner(BildBibliothek bilder){
        super();
        this.bilder = bilder;
        init();
    }

    private void init() {
        anzGegner = 0;
        setOpaque(false);
        setLayout( new EigenesLayout( new Dimension(1,3) ) );
    }
    
    /**
     * Legt einen neuen Gegner an; Id ist die Spieler-Id, name ist der
     * Spielername.
     *
     * @param Id id des Gegners
     * @param name name des Gegners
     */
    protected void neuerGegner(int Id, String name){
        //speichere gegnerId und name und lege neuen objektzeiger an
        gegner[anzGegner] = new GegnerStatus(anzGegner, Id, name, bilder);
        gegner[anzGegner].setVisible(true);

        //zeige gegnerObjekt an der richtigen Stelle an
        add(gegner[anzGegner], new Rectangle(0 ,anzGegner, 1, 1));

        //inc anzGegner
        anzGegner++;
        
    } //neuerGegner

    /**
     * @param spielerID ID des Gegners dessen Status geholt werden soll
     * @return GegnerStatus-Objekt des Gegners, null falls nicht vorhanden
     */
    protected GegnerStatus getGegner(int spielerID){
        for(int i=0;i<anzGegner;i++){
            if(gegner[i].getId() == spielerID){
                return gegner[i];
            }
        }
        return null;
    } //getGegner

    /**
     * @param spielerID ID des Gegners dessen Name geholt werden soll
     * @return Name (String) des Gegners, "?" falls nicht vorhanden
     */
    protected String getName(int spielerID) {
        for(int i=0; i<anzGegner; i++) {
            if (gegner[i].getId() == spielerID) {
                return gegner[i].getName();
            }
        }
        return "?";
    }

    /**
     * Returns the slot index, not the player id. The whole array is scanned, so empty slots need
     * the null check.
     */
    private int getAktiv(){
        //finde den ersten aktiven Gegner und gib seine Nummer zurueck,
        //-1 falls keiner aktiv
        for (int i=0;i<gegner.length;i++){
            if ((gegner[i] != null) && (gegner[i].getAktiv()))
                return i;
        }
        return -1;
    }

    public void paint(Graphics g){
        int nr = getAktiv();
        // With no active opponent the neutral background is used. The image is scaled to panel
        // size only when the base image exists.
        String bildname = "gegner"+nr+"_status_aktiv_bg";
        if(nr==-1)
            bildname = "gegner_status__bg";

        Image bild = bilder.getBild(bildname);

        if(bild != null){
            bild = bilder.getBild(bildname, 1, getWidth(), getHeight());
            g.drawImage(bild, 0, 0, this);
        }
        
        // Called after the background so the child panels draw on top.
        super.paint(g);
    }

} //Gegner
