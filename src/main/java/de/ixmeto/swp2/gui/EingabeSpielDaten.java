/*
 * Shows a modal dialog that collects a game name, player count, timeout, host and password, with
 * preset defaults in each field. Pressing Anmelden packs these values into a SpielAnmelden message
 * and passes it to the RechtsAnwalt, which closes the dialog only if that succeeds. Any failure is
 * printed and reported through the GUI's message dialog, and the dialog stays open for another
 * try. The constructor fills the timeout table before init builds the fields, and the passed UI
 * must be a ServerSpieleGUI because both the owner window and the message dialog come from it.
 */
package de.ixmeto.swp2.gui;

import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.logik.SpielAnmelden;
import de.ixmeto.swp2.ui.UI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class EingabeSpielDaten extends JDialog {

// Eingabe-Felder //

   /** Combo-Box fuer die Anzahl der Spieler */
   private JComboBox eingabeAnzahlSpieler;

   /** Combo-Box fuer das Timeout */
   private JComboBox eingabeTimeOut;

   /** Eingabe des Spielnamens */
   private JTextField eingabeNameSpiel;

   /** Eingabe des Host-Namens */
   private JTextField eingabeHost;

   /** Eingabe des Passworts */
   private JPasswordField eingabePasswort;

   /** Umrechnungstabelle fuer die Zeit */
   private Hashtable timeoutTable;

// Referenzen //

   /** Referenz zum Rechstanwalt um an den SpielServer weiterzuleiten */
   private RechtsAnwalt anwalt;

   /** Referenz zur UI */
   private UI ui = null;

   /**
    * Konstruktor.
    */
   public EingabeSpielDaten(RechtsAnwalt anwalt, UI ui) {
      // The cast to ServerSpieleGUI happens before the dialog exists, so any other UI
      // implementation fails here with a ClassCastException. Modal true blocks input to the owner
      // window until the dialog is disposed.
      super(((ServerSpieleGUI)ui).getFenster(), "Anmeldung eines Spiels", true);
      this.anwalt = anwalt;
      this.ui = ui;
      // Umrechnungstabelle erzeugen
      timeoutTable = new Hashtable();
      // Keys must match the combo box items exactly, including the leading space. Values are
      // milliseconds, so " 2 min" maps to 120 * 1000 = 120000.
      timeoutTable.put( " 5 sec", new Integer( 5*1000));
      timeoutTable.put( "10 sec", new Integer( 10*1000));
      timeoutTable.put( "30 sec", new Integer( 30*1000));
      timeoutTable.put( " 1 min", new Integer( 60*1000));
      timeoutTable.put( " 2 min", new Integer( 120*1000));
      timeoutTable.put( " 5 min", new Integer( 300*1000));
      timeoutTable.put( "10 min", new Integer( 600*1000));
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
         // Closing through the window frame does the same as Abbrechen: the dialog is hidden and
         // disposed and nothing is sent.
         public void windowClosing( WindowEvent event) {
            EingabeSpielDaten.this.hide();
            EingabeSpielDaten.this.dispose();
         }
      });

      // Das Hauptpanel bekommen.
      Container mainPanel = getContentPane();
      mainPanel.setLayout( new BorderLayout());
      JPanel panel = new JPanel();
      // Six rows by two columns give twelve cells, and the five label and field pairs fill ten of
      // them.
      panel.setLayout( new GridLayout(6, 2));
      JLabel textNameSpiel = new JLabel( "Name des Spiels:");
      eingabeNameSpiel = new JTextField();
      eingabeNameSpiel.setText( "Babylon");
      panel.add( textNameSpiel);
      panel.add( eingabeNameSpiel);
      JLabel textAnzahlSpieler = new JLabel( "Anzahl der Spieler:");
      eingabeAnzahlSpieler = new JComboBox();
      eingabeAnzahlSpieler.addItem( "2");
      eingabeAnzahlSpieler.addItem( "3");
      eingabeAnzahlSpieler.addItem( "4");
      eingabeAnzahlSpieler.setSelectedItem( "2");      
      panel.add( textAnzahlSpieler);
      panel.add( eingabeAnzahlSpieler);
      JLabel textTimeOut = new JLabel( "Timeout:");
      eingabeTimeOut = new JComboBox();
      eingabeTimeOut.addItem( " 5 sec");
      eingabeTimeOut.addItem( "10 sec");
      eingabeTimeOut.addItem( "30 sec");
      eingabeTimeOut.addItem( " 1 min");
      eingabeTimeOut.addItem( " 2 min");
      eingabeTimeOut.addItem( " 5 min");
      eingabeTimeOut.addItem( "10 min");
      // The leading space is part of the item text and must match the timeoutTable key for
      // anmeldungSenden to find a value.
      eingabeTimeOut.setSelectedItem( " 2 min");        
      panel.add( textTimeOut);
      panel.add( eingabeTimeOut);
      JLabel textHost = new JLabel( "Name des Spielhosts");
      eingabeHost = new JTextField();
      eingabeHost.setText( "localhost");
      panel.add( textHost);
      panel.add( eingabeHost);
      JLabel textPasswort = new JLabel( "Passwort:");
      eingabePasswort = new JPasswordField();
      eingabePasswort.setText( "pw");
      panel.add( textPasswort);
      panel.add( eingabePasswort);
      
      // Erzeuge Buttons
      JButton comitButton = new JButton( "Anmelden");
      // This listener does not close the dialog itself; anmeldungSenden closes it only after a
      // successful send.
      comitButton.addActionListener( new ActionListener() {
         public void actionPerformed( ActionEvent e) {
            anmeldungSenden();
         }
      });
      JButton cancelButton = new JButton( "Abbrechen");
      cancelButton.addActionListener( new ActionListener() {
         public void actionPerformed( ActionEvent e) {
            EingabeSpielDaten.this.hide();
            EingabeSpielDaten.this.dispose();
         }
      });
      JPanel buttonPanel = new JPanel();
      buttonPanel.add( comitButton);
      buttonPanel.add( cancelButton);
      mainPanel.add( panel, BorderLayout.CENTER);
      mainPanel.add( buttonPanel, BorderLayout.SOUTH);
      // pack sets the final size first, so centerWindow can position the dialog using its real
      // dimensions.
      pack();
      ServerSpieleGUI.centerWindow( this);      
   }
   
   /** Setzt den Spielhost auf den Wert des uebergebenen String */
   public void setHost (String host) {
      eingabeHost.setText (host);
   }

   /**
    * Daten eingeschickt => Eintragen des Spiels in den Server.
    */
   private void anmeldungSenden() {
      // Any exception lands in the catch below, including a NullPointerException if the selected
      // timeout has no table entry. The player count is parsed from the fixed items "2", "3" and
      // "4".
      try {
         // Timeout bestimmen
         int timeout = ((Integer) timeoutTable.get(eingabeTimeOut.getSelectedItem())).intValue();
         // Nachricht verschicken
         SpielAnmelden spiel = new SpielAnmelden( eingabeNameSpiel.getText(),
                                                  eingabeHost.getText(),
                                                  new String( eingabePasswort.getPassword()),
                                                  Integer.parseInt( (String)eingabeAnzahlSpieler.getSelectedItem()),
                                                  timeout);
         // hide and dispose run only when fuehreAktionAus returns normally. If it throws, the
         // entered values stay in the open dialog.
         anwalt.fuehreAktionAus( spiel);
         hide();
         dispose();
      } catch( Exception ex) {
         // The stack trace goes to standard output. The user then sees a fixed error text with
         // this dialog as the message's parent.
         ex.printStackTrace( System.out);
         ((ServerSpieleGUI) ui).getNachrichtDialog().zeigeNachrichtDialog(this,
               "Fehler: Das Spiel konnte nicht\nerstellt werden.");
      }
   }
}
