package de.ixmeto.swp2.gui;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * Speichert alle benötigten Bilder im Speicher.
 */
public class BildBibliothek extends JFrame {
    // Speicher für alle Bilder - an Stelle 0 das Original, danach die skalierten Versionen
    private HashMap bilder;
    // Verzeichnis, in dem die Bilder liegen
    private String root = "";
    // Wie viele Versionen?
    private int versionen = 10;
    private Toolkit toolkit;
    private RenderingHints render;
    private MediaTracker mt;
    // Logger
    static Logger logger = Logger.getLogger(BildBibliothek.class);


    /**
     * Eigener Konstruktor mit Übergabe des Starndartpfades indem die Bilder stehen.<br>
     * Somit muessen die Dateinamen nicht alle den Pfad enthalten
     * @param root Pfad der Bilder
     */
    public BildBibliothek (String root) {
        super();
        this.root = root;
        // Maps each name to an Image array. Slot 0 holds the original and slots 1 to versionen+1
        // (1 to 11) hold scaled copies.
        bilder = new HashMap(200);
        // The hidden frame serves as the component for the MediaTracker and as the ImageObserver
        // for size queries.
        mt = new MediaTracker(this);
        toolkit = Toolkit.getDefaultToolkit();
        render = new RenderingHints(null);
        render.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

        getContentPane().setLayout(new EigenesLayout(new Dimension(20,20) ));
        setSize(600,600);
        setTitle("Bilder");
        setVisible(false);

    }

    /**
     * Diese Methode laedt eine Konfigurationsdatei, deren Zeilen die Form
     * <p>
     * name = datei
     * <p>
     * haben. Beispiel: <br>
     * w_stadt_blau = Weg/stadt_blau.png<br>
     * k_schnee = Kreuzungen/stadt_schnee.png<br>
     *
     * Der Pfad muss dann vom Grund-Path aus anfaengen!
     * Eine Zeile "zeigeBilder" macht das Fenster sichtbar.
     * @param config die Konfigurations-Datei
     */
    public void laden(String config) {
       try{
           // The config is read from the class path below root. A missing file ends in the outer
           // catch, and nothing loads.
           InputStream f = ClassLoader.getSystemResourceAsStream(this.root + config);

           BufferedReader configFile = new BufferedReader(new InputStreamReader(f));
           String auxString = null;

           while((auxString = configFile.readLine()) != null) {
               // Errors are caught per line, so one bad entry does not stop the rest from loading.
               try{
                   auxString = auxString.trim();
                   // "zeigeBilder" has no '=', so after showing the window the check below skips
                   // the line.
                   if (auxString.equals("zeigeBilder")) {
                       this.setVisible(true);
                   }
                   int equalIdx = auxString.indexOf("=");

                   // Lines without '=' or ending in '=' are skipped. Example: "a = b.png" loads
                   // root + "b.png" under the name "a".
                   if (equalIdx < 0 || equalIdx == auxString.length() - 1) {
                       continue;
                   }

                   String name = auxString.substring(0, equalIdx).trim();
                   String file = auxString.substring(equalIdx +1).trim();

                   if (file.length() > 0 && name.length() > 0 ) {
                       // diesen Eintrag mit gültigen Werten vorhanden
                       ladeBild(file, name);
                   }
               } catch (Exception e)
               {
                   e.printStackTrace();
               }

           }
           f.close();
       } catch (Exception e){
           e.printStackTrace();
       }
   }




     /**
     * Gibt das RenderingHints Objekt zurück, mit welchem die Objekte auf dem Graphics
     * fuer eine bessere Darstellung konfiguriert werden können.
     * @return render
     */
    public RenderingHints getRenderer() {
        return render;
    }


    /**
     * Laedt das Bild "file" aus dem im Konstruktor angegebenen Verzeichnis.
     * @param file das zu ladene Bild
     * @param name unter welchem Stichwort gespeichert?
     */
    public void ladeBild(String file, String name) {
        ladeBild(root, file, name);
    }


    /**
	 * Diese Methode laedt das Bild "file" aus dem Verzeichnis root, wartet bis es
	 * vollstaendig geladen ist, und speichert es unter dem Namen name.
	 * Alle Versionen verweisen zunaechst auf das Original.
 	 * @param root Das Root des Bildes
     * @param file das zu ladene Bild
     * @param name unter welchem Stichwort gespeichert?
   	 */
    public void ladeBild(String root,String file, String name) {
        synchronized (this) {
            URL adresse = ClassLoader.getSystemResource(root + file);
            // versionen + 2 slots make 12, so versions 0 to 11 are valid in getBild.
            Image[] bild = new Image[versionen + 2];
                // An unknown resource still stores an all-null array under the name, so getBild
                // later returns null rather than failing.
                if (adresse != null) {

                    bild[0] = toolkit.createImage(adresse);
                    if (bild[0] != null) {

                        mt.addImage(bild[0],0);
                        // Polls every 10 ms until the tracker reports the image finished, whether
                        // loaded or errored. wait releases this monitor meanwhile.
                        while (!mt.checkID(0, true)) {
                            try {
                                this.wait(10);
                            } catch (Exception e) {
                            }
                        }
                        mt.removeImage(bild[0], 0);
                        // Every version starts as the original, so getBild has a size to compare
                        // against.
                        for (int i = 1; i < versionen + 2; i++) {
                            bild[i] = bild[0];

                        }
                    }
                    logger.debug(name + " wurde aus dem File " + file + " geladen");

                }
                // An entry with the same name is replaced.
                bilder.put(name, bild);


            // zu Testzwecken
            int x = (bilder.size() - 1) % 20;
            int y = (bilder.size() - x - 1) / 20;
        }
    }


    /**
     * Standardfall fuer uns, dass wir das Bild in Originalgroeße brauchen.
     * Es wird erst geschaut, ob das Bild im HashMap gespeichert ist. Ist die Sache positiv,
     * dann wird das Original zurueckgegeben.
     * @param name welches Bild
     * @return Bild im orginal oder null
     */
    public Image getBild(String name) {
        Object ref = bilder.get(name);
        Image[] bild = null;
        if (ref != null) {
            bild = (Image[]) ref;
            return bild[0];
        }
        return null;
    }

     /**
     * Ist das gewuenscht Bild in HashMap gespeichert? DANN versuche zu Testen, ob das Bild entweder in der Groeße vorhanden
     * ist und ansonsten skaliere es und hole es anschließend da raus.
     * @param name des Bilds
     * @param version Welche Version des Bilds
     * @param breite der Breite
     * @param hoehe die Hoehe
     * @return das Bild in der gewuenschten Groeße oder null
   	 */

    public Image getBild(String name, int version, int breite, int hoehe) {
        synchronized (this) {
            // Only versions 0 to versionen + 1 (11) are accepted.
            if (version < 0 || version > versionen + 1) {
                throw (new IllegalArgumentException("Versionsnummer muss zwischen 0 und " + versionen + " liegen"));
            } else if (version == 0) {
                return getBild(name);
            } else {
                // Non-positive sizes are clamped to 1, so scaling never gets zero or negative
                // dimensions.
                if (breite <= 0) {
                    breite = 1;
                }
                if (hoehe <= 0) {
                    hoehe = 1;
                }
                Object ref = bilder.get(name);
                Image[] bild = null;
                if (ref != null) {
                    bild = (Image[]) ref;
                    if (bild[0] != null) {



                        // A version is rescaled only when its size differs. Two users of one
                        // version with different sizes would rescale on every call, so each user
                        // should take its own version.
                        if (bild[version].getWidth(this) != breite || bild[version].getHeight(this) != hoehe) {
                            bild[version] = bild[0].getScaledInstance(breite, hoehe, Image.SCALE_SMOOTH);
                            logger.debug(name + " wurde in Version " + version + " auf " + breite + " x " + hoehe + " skaliert");
                            // Waits for the scaled image to finish, as ladeBild does for the
                            // original.
                            mt.addImage(bild[version],0);
                            while (!mt.checkID(0,true)) {
                                try {
                                    this.wait(10);
                                } catch (Exception e) {
                                }
                            }
                            mt.removeImage(bild[version],0);
                        }
                        return bild[version];
                    } else {
                        return null;
                    }
                }

                return null;
            }
        }

    }


}
