package de.ixmeto.swp2.gui;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.swing.JPanel;

/**
 * Diese Klasse verfügt über alle Bilder für den Cursor. Die Bilder<br>
 * können in einer hashMap gespeichert werden.
 */
public class CursorBibliothek {
    private BildBibliothek bilder;
    private Toolkit toolkit;
    private HashMap cursor;
    private HashMap cursorBilder;
    private int breite;
    private int hoehe;

    /**
     * Initialisiert die CursorBibliothek mit Standard Werten und belegt<br>
     * die Hashmaps mit Objekten.
     * @param bilder Bilderbibliothek
     */
    public CursorBibliothek(BildBibliothek bilder) {
        this.bilder=bilder;
        toolkit=Toolkit.getDefaultToolkit();
        // With capacity 50 the table gets 64 buckets and a threshold of 48, so the 36 names in
        // laden() fit without rehashing.
        cursor=new HashMap(50);
        cursorBilder=new HashMap(50);
        //Maximale Groesse des Cursors erfragen (AWT)
        breite=toolkit.getBestCursorSize(32,32).width;
        hoehe=toolkit.getBestCursorSize(32,32).height;
        breite=32; //fest verdrahtet
        hoehe=32;  //fest verdrahtet
    }

    /**
     * Ladet die Bilder und legt sie in den Hashmaps ab.
     */
    public void laden() {
        ladeCursor("cursor");
        ladeCursor("cursor_x");
        ladeCursor("cursor_baustein_plus");
        ladeCursor("cursor_baustein_plus_x");
        ladeCursor("cursor_koenig");
        ladeCursor("cursor_koenig_x");
        ladeCursor("cursor_ritter1");
        ladeCursor("cursor_ritter2");
        ladeCursor("cursor_ritter3");
        ladeCursor("cursor_ritter4");
        ladeCursor("cursor_ritter1_x");
        ladeCursor("cursor_ritter2_x");
        ladeCursor("cursor_ritter3_x");
        ladeCursor("cursor_ritter4_x");
        ladeCursor("cursor_ritter1_plus");
        ladeCursor("cursor_ritter2_plus");
        ladeCursor("cursor_ritter3_plus");
        ladeCursor("cursor_ritter4_plus");
        ladeCursor("cursor_ritter1_plus_x");
        ladeCursor("cursor_ritter2_plus_x");
        ladeCursor("cursor_ritter3_plus_x");
        ladeCursor("cursor_ritter4_plus_x");
        ladeCursor("cursor_karte");
        ladeCursor("cursor_karte_baustein");
        ladeCursor("cursor_karte_baustein_plus");
        ladeCursor("cursor_karte_ritter1");
        ladeCursor("cursor_karte_ritter2");
        ladeCursor("cursor_karte_ritter3");
        ladeCursor("cursor_karte_ritter4");
        ladeCursor("cursor_karte_x");
        ladeCursor("cursor_karte_baustein_x");
        ladeCursor("cursor_karte_baustein_plus_x");
        ladeCursor("cursor_karte_ritter1_x");
        ladeCursor("cursor_karte_ritter2_x");
        ladeCursor("cursor_karte_ritter3_x");
        ladeCursor("cursor_karte_ritter4_x");
    }

    /**
     * 
     * @param name Name des Cursor-Bildes
     * @return Cursor
     */
    public Cursor getCursor(String name) {
        // Returns null both for an unknown name and for a name whose image could not be loaded.
        // Component.setCursor(null) then uses the parent's cursor.
        return (Cursor)cursor.get(name);
    }

    /**
     * Laedt aus der Bilder-Bibliothek den Cursor mit dem Namen cursorname.<br>
     * Dieser wird dann in der Swing-Cursor-Bibliothek abgelegt.
     * @param cursorname Name des Bildes dass geladen werden soll
     */
    public void ladeCursor(String cursorname) {
        // The cursor is stored under the same name as its image.
        ladeCursor(cursorname,cursorname);
    }

    /**
     * Lädt Cursor mit dem Namen cursorname aus Bilder-Bibliothek.<br>
     * Dieser wird in der Swing-Cursor-Bibliothek unter dem Namen name abgelegt.<br>
     * @param cursorname Name des Bildes dass geladen werden soll
     * @param name Name des Bildes in der Cursor Bibliothek
     */
    public void ladeCursor(String cursorname, String name) {
        // Cursor images are always requested in version 1.
        Image bild=bilder.getBild(cursorname,1,breite,hoehe);
        ladeCursor(bild,name);
    }

    /**
     * Diese Methode speichert ein übergebenen Bild(bild) mit einem übergebenen Namen(name) in<br>
     * der Swing-Cursur-Bibliothek
     * @param bild Cursorgrafik
     * @param name Name des Bildes in der Cursor Bibliothek
     */
    public void ladeCursor(Image bild, String name) {
        if (bild!=null) {
            // The hotspot is the top-left pixel. The name is passed as the cursor's name.
            cursor.put(name,toolkit.createCustomCursor(bild,new Point(0,0),name));
            cursorBilder.put(name,bild);
        }
        else {
            // A null entry still records the key, so a failed load is stored rather than skipped.
            cursor.put(name,null);
            cursorBilder.put(name,null);
        }
    }

    /**
     * Erzeugt ein leeres Bild in Cursorgröße und legt es in der<br>
     * CursorBibliothek unter name ab.
     */
    public void ueberlagereCursor(String cursorName1, String cursorName2, String name) {
        //Dummy JPanel
        JPanel jpanel=new JPanel();
        jpanel.setSize(breite,hoehe);
        BufferedImage image=new BufferedImage(breite,hoehe,BufferedImage.TYPE_3BYTE_BGR);
        Image image1=(Image)cursorBilder.get(cursorName1);
        Image image2=(Image)cursorBilder.get(cursorName2);
        image.createGraphics();
        ladeCursor(image,name);
    }

} //EOF CursorBibliothek
