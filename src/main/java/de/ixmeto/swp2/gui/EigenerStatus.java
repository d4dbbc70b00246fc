package de.ixmeto.swp2.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/** Stellt alle Informationen ueber den eigenen Spieler da 
 */
public class EigenerStatus  extends JPanel implements SpielerStatus {

   /** Anzahl der Siegpunkte */
   private int anzahlSiegpunkte;
  
   /** Anzahl der Aktionspunkte */
   private int anzahlAktionspunkte;
   
   /** Anzahl der Ritter */
   private int anzahlRitter;
   
   /** Referenz zum DnDverwalter */
   private DragAndDrop verwalteDnD = null;
   
   /** Id des am UI angemeldeten Spielers */
   private int myId = 0;

   /** Aktiv */
   private boolean aktiv = false;

   /** Name */
   private String myName = "";
   
   /** Letzte gemerkte Groesse */
   private Dimension groesse;   
   
   /** Schriftart */
   private Font schriftart = new  Font("SansSerif", Font.BOLD, 14);

   /** Logger */
   static Logger logger = Logger.getLogger( EigenerStatus.class);

   /** Objekt zum verwalten der eigenen Bausteine */
   private BausteinStatus bausteinStatus;
   private RitterStatus ritterStatus;
   private KartenStatus kartenStatus;
   private JButton zugBeenden;
   private JButton karteKaufen;
   private JButton punktKaufen;
   private JLabel name;
   private JLabel aktionspunkte;
   private BildButton apLabel;
   private JLabel siegpunkte;

   /** Referenz zur Bilder Bibliothek */
   private BildBibliothek bilder = null;
     
   /**
    * Erzeugt einen neuen Datensatz. Der Spieler selbst wird spaeter
    * ueber setSpieler gesetzt.
    */
   public EigenerStatus (DragAndDrop verwalteDnD, BildBibliothek bilder) {
      super();
      this.verwalteDnD = verwalteDnD;
      this.bilder = bilder;
      // Panel
      setOpaque (false);
      // All Rectangle constraints below stay within this 17 by 14 size. For example, the card area
      // at (0, 8) spanning 17 by 6 ends exactly at 17 and 14.
      EigenesLayout layout = new EigenesLayout (new Dimension(17,14));
      setLayout (layout);
      bausteinStatus = new BausteinStatus (verwalteDnD, bilder);      
      add (bausteinStatus, new Rectangle (6, 4, 11, 4));
      
      // Panel 1
      zugBeenden = new BildButton ("Ich bin fertig!", "button_fertig", 1, bilder);
      zugBeenden.setActionCommand ("ZugBeenden");
      zugBeenden.addActionListener (verwalteDnD);
      add (zugBeenden, new Rectangle (14, 2, 3, 2));
   
      karteKaufen = new BildButton ("Eine moechte eine Karte kaufen!", "button_karte", 1, bilder);
      karteKaufen.setActionCommand ("KarteKaufen");
      karteKaufen.addActionListener (verwalteDnD);
      add (karteKaufen, new Rectangle (6, 2, 3, 2));
      
      punktKaufen = new BildButton ("Ich moechte einen Siegpunkt kaufen!", "button_punkt", 1, bilder);
      punktKaufen.setActionCommand ("PunktKaufen");
      punktKaufen.addActionListener (verwalteDnD);
      add (punktKaufen, new Rectangle (10, 2, 3, 2));
   
      name = new JLabel();
      name.setText ("");
      name.setVerticalAlignment( SwingConstants.CENTER);
      name.setVisible( true);
      name.setForeground (GUI.TEXT_FARBE);
      name.setToolTipText ("Das ist DEIN Name!");
      add (name, new Rectangle (1, 0, 13, 2));
      
      apLabel = new BildButton ("", "ap_label", 1, bilder);
      // The icon stays hidden until the action points are non-zero.
      apLabel.setVisible (false);
      add (apLabel, new Rectangle (13, 0, 2, 2));
      
      aktionspunkte = new JLabel();
      aktionspunkte.setText ("");      
      aktionspunkte.setForeground( GUI.TEXT_FARBE);         
      aktionspunkte.setVerticalAlignment( SwingConstants.CENTER);
      aktionspunkte.setVisible( true);
      add (aktionspunkte, new Rectangle (15, 0, 2, 2));
      
      siegpunkte = new JLabel();
      siegpunkte.setText ("");
      siegpunkte.setForeground( GUI.TEXT_FARBE);
      add (siegpunkte, new Rectangle (11, 0, 2, 2));
      groesse = new Dimension (0, 0);
   }


   /** Setzt den Spieler.
    */
   public void setSpieler (int spielerId, String spielerName) {
      myId = spielerId;
      myName = spielerName; 
      name.setText (spielerName);
      // ritterStatus and kartenStatus exist only after this call. addiereRitter and the card
      // methods throw NullPointerException if they are called before setSpieler.
      ritterStatus = new RitterStatus (myId, verwalteDnD, bilder, RitterStatus.PENTAGRAMM);
      add (ritterStatus, new Rectangle (0, 2, 6, 6));
      kartenStatus = new KartenStatus (verwalteDnD, bilder);      
      add (kartenStatus, new Rectangle (0, 8, 17, 6));      
      
   }

   /** Liefert den Namen des Spielers */
   public String getName() {
      // This overrides Component.getName, so it returns the player name and not the component
      // name.
      return myName;
   }

   /** Liefert die Id des Spielers */
   public int getId() {
      return myId;
   }
   
   /** Setzt Anzahl dere Bausteine im Vorrat 
    */
   public void setBausteineImVorrat (int anzahl, int runde) {
      // bausteinStatus is created in the constructor, so this works before setSpieler.
      bausteinStatus.setBausteineImVorrat (anzahl, runde);
   }
   
   /** Addiert Bausteine zur Anzahl der Bausteine im Vorrat 
    */
   public void addiereBausteineZumVorrat (int anzahl, int runde) {
      bausteinStatus.addiereBausteineZumVorrat (anzahl, runde);
   }
   
   /** Addiert Bausteine zur Anzahl der Bausteine im Feld 
    */
   public void verteileBausteine (int runde) {
      bausteinStatus.verteileBausteine (runde);
   }
   
   /** Weist dem Vorrat eine Karte zu
    */
   public void addiereKarteZumVorrat (int nr) {
      kartenStatus.addiereKarteZumVorrat (nr);
   }

   /** Loescht eine Karte fuer den Vorrat
    */
   public void entferneKarteVomVorrat (int nr) {
      kartenStatus.entferneKarteVomVorrat (nr);
   }
   
   /** Zaehlt Ritter dazu
    */
   public void addiereRitter (int anzahl) {
      ritterStatus.addiereRitter (anzahl);
   }

   /** Setzt die Anzahl der Aktionspunkte */
   public void setAktionspunkte (int punkte) {
      anzahlAktionspunkte = punkte;
      aktionspunkte.setText (String.valueOf (anzahlAktionspunkte));
      // Zero hides both the number and its icon. Any other value, negative included, shows them.
      aktionspunkte.setVisible ((anzahlAktionspunkte !=0));
      apLabel.setVisible ((anzahlAktionspunkte !=0));
   
   }

   /** Addiert Aktionspunkte */
   public void addiereAktionspunkte (int anzahl) {
      // Going through setAktionspunkte keeps the label text and visibility in step with the count.
      setAktionspunkte (anzahlAktionspunkte + anzahl);
   }

   /** Addiert Siegpunkte die dann auch angezeigt werden */
   public void addiereSiegpunkte (int anzahl) {
      anzahlSiegpunkte += anzahl;
      siegpunkte.setText (String.valueOf (anzahlSiegpunkte));
      siegpunkte.setVisible (true);
   }
   
   /** Setzt den Status auf aktiv/inaktiv */
   public void setAktiv (boolean b) {
      aktiv = b;
   }

   /** Liefert den Status auf aktiv/inaktiv */
   public boolean getAktiv () {
      return aktiv;
   }

   /** Zeichnet die Komponente */
   public void paint( Graphics g) {
      
      // Hintergrundbild selbst anzeigen, da diese Komponente nicht "opaque" ist.
      String bildname =  "eigener_status_aktiv_bg";
      // The background is drawn before super.paint so the child components paint over it. An
      // inactive panel draws no background at all.
      if (aktiv) {
      // und hier bestimmen wir, ob es sich um das aktive Feld handeln soll.
         Image bild = bilder.getBild (bildname);
         if (bild != null) {
            // The first lookup only tests whether the image exists. This call fetches it scaled to
            // the current width and height.
            bild = bilder.getBild (bildname, 1, getWidth(), getHeight());
            g.drawImage (bild, 0, 0, this);
         } else 
         {
            ((Graphics2D) g).setComposite( AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
            g.setColor( Color.white);
            g.fillRect( 0, 0, getWidth(), getHeight());
            ((Graphics2D) g).setComposite( AlphaComposite.SrcOver);
         }
      }            

      // Fonts are rebuilt only when the size differs from the last painted size. Because groesse
      // starts at 0 by 0, the first paint always sets them. At height 300 the buttons get size 10
      // and the labels size 30. With integer division, heights below 30 give the buttons size 0.
      if (!groesse.equals (this.getSize())) {
         schriftart = new Font ("SansSerif",Font.BOLD, getHeight()/30);
         karteKaufen.setFont (schriftart);
         punktKaufen.setFont (schriftart);
         zugBeenden.setFont (schriftart);
         schriftart = new Font ("SansSerif", Font.PLAIN, getHeight()/10);
         aktionspunkte.setFont (schriftart);
         name.setFont (schriftart);
         siegpunkte.setFont (schriftart);         
         groesse = getSize();
      }
      super.paint (g);
   }
   
}
