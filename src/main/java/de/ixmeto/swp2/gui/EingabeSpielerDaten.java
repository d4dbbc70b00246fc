package de.ixmeto.swp2.gui;

import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.logik.SpielerAnmelden;
import de.ixmeto.swp2.ui.UI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class EingabeSpielerDaten extends JDialog {

// Eingabe-Felder //

   /** Eingabe des Spielernamens */
   private JTextField eingabeNameSpieler;

   /** Eingabe des Alters */
   private JTextField eingabeAlter;

   /** Eingabe des Spielnamens */
   private JTextField eingabeNameSpiel;

   /** Eingabe des Host-Namens */
   private JTextField eingabeHost;

   /** Eingabe des Passworts */
   private JPasswordField eingabePasswort;

// Referenzen //

   /** Referenz zum Rechstanwalt um an den SpielServer weiterzuleiten */
   private RechtsAnwalt anwalt;

   /** Referenz zur UI */
   private UI ui = null;

   /**
    * Zufallszahlengenerator
    */
   private Random zufall = new Random();

   /** SpielerAnmelden oder KI starten ? */
   private int anmeldeTyp;

   /** Logger */
   static Logger logger = Logger.getLogger( EingabeSpielerDaten.class);

   /** Setzt den Typ der Anmeldung */
   public void setAnmeldeTyp (int anmeldeTyp) {
      // setSpiel reads anmeldeTyp to choose the default name, so set the type before calling
      // setSpiel.
      this.anmeldeTyp = anmeldeTyp;
   }


   /**
    * Konstruktor.
    */
   public EingabeSpielerDaten(RechtsAnwalt anwalt, UI ui, int anmeldeTyp) {
      // The UI must be a ServerSpieleGUI, otherwise the cast throws ClassCastException.
      super(((ServerSpieleGUI)ui).getFenster(), "Anmeldung eines Spielers", true);
      this.anwalt = anwalt;
      this.ui = ui;
      this.anmeldeTyp = anmeldeTyp;
      init();
   }

   // HILFSMETHODEN

   /**
    * Initialisiert die Komponente.
    */
   private void init () {
      // Schliesen des Fensters deaktivieren.
      setDefaultCloseOperation( DO_NOTHING_ON_CLOSE);
      // Stattdessen einen eigenen Listener uebers Schliessen verstaendigen.
      addWindowListener( new WindowAdapter(){
         public void windowClosing( WindowEvent event) {
            EingabeSpielerDaten.this.hide();
            EingabeSpielerDaten.this.dispose();
         }
      });

      // Das Hauptpanel bekommen.
      Container mainPanel = getContentPane();
      mainPanel.setLayout( new BorderLayout());
      JPanel panel = new JPanel();
      panel.setLayout( new GridLayout(5, 2));
      JLabel textNameSpieler = new JLabel( "Name des Spielers:");
      eingabeNameSpieler = new JTextField();
      try {
         // getProperty may throw SecurityException, in which case the fixed name is used. A
         // missing property returns null, which leaves the field empty.
         eingabeNameSpieler.setText( System.getProperty("user.name"));
      } catch (Exception e) {
         eingabeNameSpieler.setText( "Semiramis");
      }
      panel.add( textNameSpieler);
      panel.add( eingabeNameSpieler);
      JLabel textAlter = new JLabel( "Alter:");
      eingabeAlter = new JTextField();
      // The default age is random in the range 1 to 100.
      eingabeAlter.setText( (zufall.nextInt(100)+1) + "");
      panel.add( textAlter);
      panel.add( eingabeAlter);
      JLabel textNameSpiel = new JLabel( "Name des Spiels:");
      eingabeNameSpiel = new JTextField();
      eingabeNameSpiel.setText( "Babylon");
      panel.add( textNameSpiel);
      panel.add( eingabeNameSpiel);
      JLabel textHost = new JLabel( "Name des Spielhosts:");
      eingabeHost = new JTextField();
      eingabeHost.setText( "localhost");
      panel.add( textHost);
      panel.add( eingabeHost);
      JLabel textPasswort = new JLabel( "Passwort:");
      eingabePasswort = new JPasswordField();
      panel.add( textPasswort);
      panel.add( eingabePasswort);
      
      // Erzeuge Buttons
      JButton comitButton = new JButton( "Anmelden");
      comitButton.addActionListener( new ActionListener() {
         public void actionPerformed( ActionEvent e) {
            // The dialog is hidden and disposed before sending. Only a bad age shows it again.
            EingabeSpielerDaten.this.hide();
            EingabeSpielerDaten.this.dispose();
            anmeldungSenden();
         }
      });
      JButton cancelButton = new JButton( "Abbrechen");
      cancelButton.addActionListener( new ActionListener() {
         public void actionPerformed( ActionEvent e) {
            EingabeSpielerDaten.this.hide();
            EingabeSpielerDaten.this.dispose();
         }
      });
      JPanel buttonPanel = new JPanel();
      buttonPanel.add( comitButton);
      buttonPanel.add( cancelButton);
      mainPanel.add( panel, BorderLayout.CENTER);
      mainPanel.add( buttonPanel, BorderLayout.SOUTH);
      pack();
      ServerSpieleGUI.centerWindow( this);      
   }

   /**
    * Daten eingeschickt => Anmelden des Spielers oder Starten der KI.
    */
   private void anmeldungSenden() {
      int alter;
      try {
         // The age is checked before either branch. Text that is not a number shows a message,
         // resets the field to 5, sends nothing and shows the dialog again with its other input.
         alter = Integer.parseInt( eingabeAlter.getText());
      } catch (Exception ex) {
         ((ServerSpieleGUI) ui).getNachrichtDialog().zeigeNachrichtDialog(this, "Alter problematisch !");
         eingabeAlter.setText("5");
         show();
         return;
      }
      try {
         // Type 3 starts an AI and type 1 signs the player up. Any other value does nothing after
         // the age check.
         if (anmeldeTyp == ServerSpieleGUI.STATUS_KI) {
            logger.debug ("Status: KI starten");
         	starteKI();
         } else if (anmeldeTyp == ServerSpieleGUI.STATUS_TEILNEHMEN) {
            logger.debug ("Status: Teilnehmen");
         	// Nachricht verschicken
         	anwalt.fuehreAktionAus( new SpielerAnmelden( eingabeNameSpiel.getText(),
         																eingabeHost.getText(),
         																new String( eingabePasswort.getPassword()),
         																eingabeNameSpieler.getText(),
         																alter));
         } 	
      } catch( Exception ex) {
         ex.printStackTrace( System.out);
         ((ServerSpieleGUI) ui).getNachrichtDialog().zeigeNachrichtDialog(this,
               "Fehler: Die Anmeldung konnte\nnicht gesendet werden.");
      }
   }
			
	
	/** Setzt den String fuer den Namen des Spielhosts
	 */
  	public void setHost( String host) {
      eingabeHost.setText( host);
   } 
	
   /** Setzt den String fuer den Namen des Spiels
    */
   public void setSpiel( String name) {
    	eingabeNameSpiel.setText( name);
    	
    	// Spielername Vorgaben generieren
    	String spielerName;
 		try {
	   	spielerName = System.getProperty("user.name");
      } catch (Exception e) {
      	spielerName = "Semiramis";
      }
    	// KI-Namen mit Zufall aus Liste waehlen
      if (anmeldeTyp == ServerSpieleGUI.STATUS_KI) {
      	String kiNamen[] = {"Computer", "CPU", "Prozessor", "KI", "AI", "PC", "MAC", "Rechner",
      		"Von Neumann", "Zuse Z3", "ENIAC", "Turingmaschine", "Hollerithmaschine", "Nebukadnezar",
      		"Nabopolassar"};
      	// waehle irgendeinen raus.
      	spielerName = kiNamen[zufall.nextInt(kiNamen.length)];
      }
      eingabeNameSpieler.setText (spielerName);
      
      // Only these two game names preset a password. Any other name leaves the password field as
      // it was.
      if (name.compareTo("ixmetoImmerSpiel") == 0) {
      	eingabePasswort.setText("test");
      }
      if (name.compareTo("Babylon") == 0) {
      	eingabePasswort.setText("pw");
      }
   }
   
   /** Startet eine KI mit den gegebenen Werten **/
   private void starteKI() {
   	try {
         // The AI receives its settings as arguments in this fixed order: host, a fixed second
         // value, game, password, player name and age.
         String[] args = {
         	eingabeHost.getText(),
         	"14195",
         	eingabeNameSpiel.getText(),
         	new String(eingabePasswort.getPassword()),
         	eingabeNameSpieler.getText(),
         	eingabeAlter.getText()
         };
         // The age is passed as raw text. The only caller, anmeldungSenden, has already parsed it
         // as a number.
         anwalt.starteJar("swp2.jar", "de.ixmeto.swp2.RechtsAnwalt", args);
         ((ServerSpieleGUI) ui).getNachrichtDialog().zeigeNachrichtDialog(this,
      				"Info: KI wurde gestartet als\n" + 
						eingabeNameSpieler.getText() + ".");			
            // spielAngemeldet is called only if starting the jar threw no exception.
            ui.spielAngemeldet();
         } catch (Exception ex) {
         ((ServerSpieleGUI) ui).getNachrichtDialog().zeigeNachrichtDialog(this,
			"Fehler: KI konnte nicht gestartet\n" + 
			"werden. Stellen sie sicher dass\n" + 
			"die Datei swp2.jar vorhanden ist.");
      } 
   }   
   
}
