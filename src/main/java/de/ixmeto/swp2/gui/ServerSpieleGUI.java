package de.ixmeto.swp2.gui;

import de.ixmeto.swp2.I;
import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.logik.Ereignis;
import de.ixmeto.swp2.logik.SpieleAuflisten;
import de.ixmeto.swp2.logik.ZuschauerAnmelden;
import de.ixmeto.swp2.ui.UI;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Bildschirm der Semiramis Spiel-Server Auswahl.
 * 
 * @see UI
 */
public class ServerSpieleGUI extends JPanel implements UI, I, ActionListener, ComponentListener, Runnable {

    /** Status Code: alles OK */
    public static final int STATUS_OK = 0;

    /** Status Code: Es wurde kein Server angegeben */
    public static final int STATUS_KEIN_SERVER = -1;

    /** Status Code: Es wurden keine Spiele vom Server gesendet */
    public static final int STATUS_KEINE_SPIELE = -2;

    /** Status Code: Der user will teilnehmen */
    public static final int STATUS_TEILNEHMEN = 1;

    /** Status Code: Der user will zuschauen */
    public static final int STATUS_ZUSCHAUEN = 2;

    /** Status Code: Der user will einen Computergegner */
    public static final int STATUS_KI = 3;

    /** Button-Konstante zum Starten eines Servers */
    private static final String SERVER_STARTEN = "Spielserver auf localhost starten";

    /** Button-Konstante zum Beenden eines Servers */
    private static final String SERVER_BEENDEN = "Spielserver auf localhost beenden";

    /** Button-Konstante zum Hinzuf&uuml;gen eines Servers */
    private static final String SERVER_HINZUFUEGEN = "Spielserveradresse angeben";

    /** Button-Konstante zum Erstellen eines Spiels */
    private static final String SPIEL_ERSTELLEN = "Spiel erstellen";

    /** Button-Konstante zum Erstellen eines Computerspielers */
    private static final String KI_STARTEN = "Computergegner starten";

    /** Button-Konstante zum Teilnehmen an einem Spiel */
    private static final String TEILNEHMEN = "An gewaehltem Spiel teilnehmen";

    /** Button-Konstante zum Ausw&auml;hlen der GUI Version */
    private static final String GUI_AUSWAEHLEN = "2d- bzw. 3d-Spielflaeche";

    /** Button-Konstante zum Zuschauen bei einem Spiel */
    private static final String ZUSCHAUEN = "Bei gewaehltem Spiel zuschauen";

    /** Button-Konstante zum Hilfe anzeigen */
    private static final String HILFE = "Hilfe";

    /** Button-Konstante zum Beenden des Programms */
    private static final String BEENDEN = "Beenden";

    /** Panel Gr&ouml;&szlig;e */
    private static final Dimension GROESSE = new Dimension(640, 480);

    /** &Uuml;berschrift in der Server-Liste */
    private final String SERVER_SPALTEN_NAMEN = "Server, Port";

    /** Der default Port */
    private static final int DEFAULT_PORT = 14195;

    /** Eintrag in der Server-Liste zum testen */
    private final String LOCAL_SERVER = "localhost " + DEFAULT_PORT;

    /** Eintrag in der Spielliste wenn keine Spiele vorhanden sind */
    private final String KEINE_SPIELE = "KEINE SPIELE VORHANDEN";

    /** Eintrag in der Spielliste wenn kein Server vorhanden ist */
    private final String KEIN_SERVER = "KEIN SERVER GEFUNDEN";

    /** &Uuml;berschrift in der Spiel-Liste */
    private final String SPIEL_SPALTEN_NAMEN = "Spielname, Spieler/Angemeldet, Status";

    /** Die Server-Liste als Model */
    private DefaultListModel serverListModel = null;

    /** Die Spiel-Liste als Model */
    private DefaultListModel spielListModel = null;

    /** Die Server-Liste */
    private JList serverList = null;

    /** Die Spiel-Liste */
    private JList spielList = null;

    /** Der Button zum starten eines Servers */
    private BildButton serverStartenButton = null;

    /** Der Button zum beenden eines Servers */
    private BildButton serverBeendenButton = null;

    /** Der Button zum Serverhinzuf&uuml;gen */
    private BildButton serverHinzufuegenButton = null;

    /** Der Button zum Erstellen eines Spiels */
    private BildButton spielErstellenButton = null;

    /** Der Button zum Erstellen eines Computerspielers */
    private BildButton kiStartenButton = null;

    /** Der Button zum Spielbeitritt */
    private BildButton teilnehmenButton = null;

    /** CheckBox um die GUI auszuw&auml;hlen (2d oder 3d) */
    private BildCheckBox guiAuswaehlenCheckBox = null;

    /** Der Button zum zuschauen */
    private BildButton zuschauenButton = null;

    /** Der Button um die Hilfe anzuzeigen */
    private BildButton hilfeButton = null;

    /** Der Button um das Programm zu beenden */
    private BildButton beendenButton = null;

    /** Referenz auf den Rechtsanwalt um die Jars zu starten */
    private RechtsAnwalt rechtsanwalt = null;

    /** Referenz auf den Spieler Formular */
    private EingabeSpielerDaten anmeldungSpieler = null;

    /** Referenz auf den Zuschauer Formular */
    private EingabeZuschauerDaten anmeldungZuschauer = null;

    /** Referenz auf den Spiel Formular */
    private EingabeSpielDaten anmeldungSpiel = null;

    /** Das Fenster fuer die Top Levelposition */
    private JFrame fenster;

    /** Hier liegen die ganzen Bilder drin */
    private BildBibliothek bilder;

    /** Background-Musik */
    private AudioClip musik;

    /** Buttonsound */
    private AudioClip soundButton;

    /** Sound an/ausschalter */
    private boolean soundAn = true;

    /** Status-Code welche GUI der User waehlte */
    private int selectedGUI = RechtsAnwalt.GUI_2D;

    /** Status-Code falls die letzte Serveranfrage schief ging */
    private int responseStatus = STATUS_KEIN_SERVER;

    /** Zwischenspeicher fuer Ereignisse */
    private Vector ereignisCache = new Vector();

    /** Der NachrichtDialog */
    private BildOptionPane nachrichtDialog;

    /** Der EditDialog */
    private BildOptionPane editDialog;

    /**
     * Konstruktor. Schnappt sich die Referenz auf den Rechtsanwalt und die
     * Bildbibliothek.
     * 
     * @param recht
     *            Einzige Referenz auf den Rechtsanwalt.
     * @param meinBilder
     *            Einzige Referenz auf die Bilderliste.
     */
    public ServerSpieleGUI(RechtsAnwalt recht, BildBibliothek meinBilder) {
        rechtsanwalt = recht;
        bilder = meinBilder;
        nachrichtDialog = new BildOptionPane(bilder);
        // Initialisierung der GUI
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Der Timer, fuer das selbstaendige aktualisieren der Spieleliste
        new Thread(this).start();
    }

    /**
     * Initalisiert die Oberflaeche, und stellt die verwendeten Komponenten
     * zusammen.
     * 
     * @exception Exception
     *                Falls irgendwas schief ging ;)
     */
    private void jbInit() throws Exception {
        fenster = new JFrame();
        // Closing the window does nothing by itself; windowClosing routes it through beenden, so
        // closing with the title bar ends the program the same way the Beenden button does.
        fenster.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        fenster.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                beenden(null);
            }
        });

        // The panel is not opaque, so the background image drawn in paint stays visible behind the
        // components.
        this.setOpaque(false);
        // Buttons erstellen
        serverStartenButton = new BildButton(SERVER_STARTEN, "button_sgui_server_starten", 1, bilder);
        serverBeendenButton = new BildButton(SERVER_BEENDEN, "button_sgui_server_beenden", 1, bilder);
        serverHinzufuegenButton = new BildButton(SERVER_HINZUFUEGEN, "button_sgui_server_hinzufuegen",
                1, bilder);
        spielErstellenButton = new BildButton(SPIEL_ERSTELLEN, "button_sgui_spiel_erstellen", 1, bilder);
        kiStartenButton = new BildButton(KI_STARTEN, "button_sgui_ki_starten", 1, bilder);
        teilnehmenButton = new BildButton(TEILNEHMEN, "button_sgui_teilnehmen", 1, bilder);
        guiAuswaehlenCheckBox = new BildCheckBox(GUI_AUSWAEHLEN, "checkbox_sgui_2D", 1,
                "checkbox_sgui_3D", 1, bilder);
        zuschauenButton = new BildButton(ZUSCHAUEN, "button_sgui_zuschauen", 1, bilder);
        hilfeButton = new BildButton(HILFE, "button_sgui_hilfe", 1, bilder);
        beendenButton = new BildButton(BEENDEN, "button_sgui_beenden", 1, bilder);

        // Buttons registrieren
        serverStartenButton.addActionListener(this);
        serverBeendenButton.addActionListener(this);
        serverHinzufuegenButton.addActionListener(this);
        spielErstellenButton.addActionListener(this);
        kiStartenButton.addActionListener(this);
        teilnehmenButton.addActionListener(this);
        zuschauenButton.addActionListener(this);
        hilfeButton.addActionListener(this);
        beendenButton.addActionListener(this);

        // ActionCommands setzen
        serverStartenButton.setActionCommand(SERVER_STARTEN);
        serverBeendenButton.setActionCommand(SERVER_BEENDEN);
        serverHinzufuegenButton.setActionCommand(SERVER_HINZUFUEGEN);
        spielErstellenButton.setActionCommand(SPIEL_ERSTELLEN);
        kiStartenButton.setActionCommand(KI_STARTEN);
        teilnehmenButton.setActionCommand(TEILNEHMEN);
        zuschauenButton.setActionCommand(ZUSCHAUEN);
        hilfeButton.setActionCommand(HILFE);
        beendenButton.setActionCommand(BEENDEN);

        // Komponenten hinzufuegen
        this.setLayout(new EigenesLayout(new Dimension(40, 30)));
        this.add(serverStartenButton, new Rectangle(2, 8, 10, 2));
        this.add(serverBeendenButton, new Rectangle(2, 12, 10, 2));
        this.add(serverHinzufuegenButton, new Rectangle(2, 16, 10, 2));
        this.add(spielErstellenButton, new Rectangle(2, 20, 10, 2));
        this.add(kiStartenButton, new Rectangle(2, 24, 10, 2));
        this.add(teilnehmenButton, new Rectangle(15, 24, 10, 2));
        this.add(guiAuswaehlenCheckBox, new Rectangle(17, 27, 6, 2));
        this.add(zuschauenButton, new Rectangle(28, 24, 10, 2));
        this.add(hilfeButton, new Rectangle(2, 27, 6, 2));
        this.add(beendenButton, new Rectangle(32, 27, 6, 2));

        // Listen-Erstellung
        responseStatus = STATUS_KEIN_SERVER;
        serverListModel = new DefaultListModel();
        serverListModel.addElement(SERVER_SPALTEN_NAMEN);
        serverListModel.addElement(new String(LOCAL_SERVER));
        serverList = new JList(serverListModel);
        // Index 0 is the column header, so index 1 preselects the local server entry.
        serverList.setSelectedIndex(1);
        serverList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                refreshSpielListe();
            }
        });
        // Transparent
        serverList.setOpaque(false);
        // Alpha 0 makes the list background fully transparent; the selection colour uses alpha 100
        // of 255, so the background shows through it.
        serverList.setBackground(new Color(0, 0, 0, 0));
        serverList.setSelectionBackground(new Color(250, 145, 17, 100));
        spielListModel = new DefaultListModel();
        spielListModel.addElement(SPIEL_SPALTEN_NAMEN);
        spielListModel.addElement(KEIN_SERVER);
        spielList = new JList(spielListModel);
        // Stays disabled until setSpieleListe receives at least one game, so the placeholder rows
        // cannot be selected.
        spielList.setEnabled(false);
        // Transparent
        spielList.setOpaque(false);
        spielList.setBackground(new Color(0, 0, 0, 0));
        spielList.setSelectionBackground(new Color(250, 145, 17, 100));
        JScrollPane scrollPaneServer = new JScrollPane(serverList);
        JScrollPane scrollPaneSpiel = new JScrollPane(spielList);
        // Transparent
        scrollPaneServer.setOpaque(false);
        scrollPaneSpiel.setOpaque(false);
        scrollPaneServer.getViewport().setOpaque(false);
        scrollPaneSpiel.getViewport().setOpaque(false);
        scrollPaneServer.setBorder(BorderFactory.createEmptyBorder());
        scrollPaneSpiel.setBorder(BorderFactory.createEmptyBorder());

        this.add(scrollPaneServer, new Rectangle(14, 8, 18, 6));
        this.add(scrollPaneSpiel, new Rectangle(14, 16, 18, 6));

        fenster.getContentPane().add(this);
        fenster.addComponentListener(this);
        fenster.setTitle("Semiramis");

        fenster.setVisible(true);

        // Sound laden
        try {
            URL url = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/areibhe.mid");
            musik = Applet.newAudioClip(url);
            url = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/klick.wav");
            soundButton = Applet.newAudioClip(url);
        }
        catch (Exception e) {
            e.printStackTrace();
            // When loading fails, soundAn is false, and every later play or stop call is skipped
            // because musik and soundButton may be unset.
            soundAn = false;
        }
        zeigen();
    }

    /** Refresht die Spiel-Liste alle 5 Sekunden, solange das Fenster sichtbar ist */
    public void run() {
        // The loop never ends, and any exception, including one from refreshSpielListe, is
        // swallowed so the refresh keeps running.
        while (true) {
            try {
                Thread.sleep(5000);
                if (fenster.isVisible()) {
                    refreshSpielListe();
                }
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Ueberrschreibt die actionPerformed Methode, um auf die
     * Knopfdruck-Ereignisse zu reagieren.
     * 
     * @param ae
     *            Der Event der gesendet wurde.
     */
    public void actionPerformed(ActionEvent ae) {
        String befehl = ae.getActionCommand();
        if (befehl.equals(SERVER_STARTEN)) {
            if (soundAn) {
                soundButton.play();
            }
            serverStartenButton_actionPerformed(ae);
        }
        // The only command without a click sound; it just shows a notice.
        if (befehl.equals(SERVER_BEENDEN)) {
            serverBeendenButton_actionPerformed(ae);
        }
        if (befehl.equals(SERVER_HINZUFUEGEN)) {
            if (soundAn) {
                soundButton.play();
            }
            serverHinzufuegenButton_actionPerformed(ae);
        }
        if (befehl.equals(SPIEL_ERSTELLEN)) {
            if (soundAn) {
                soundButton.play();
            }
            spielErstellenButton_actionPerformed(ae);
        }
        if (befehl.equals(KI_STARTEN)) {
            if (soundAn) {
                soundButton.play();
            }
            // A computer player passes gui -1, so the 3D check never blocks it, and selectedGUI
            // becomes -1.
            teilnehmenButton_actionPerformed(STATUS_KI, RechtsAnwalt.GUI_KEINE);
        }
        if (befehl.equals(TEILNEHMEN)) {
            if (soundAn) {
                soundButton.play();
            }
            // A selected checkbox means the 3D view (gui 1), and an unselected one means 2D (gui
            // 0).
            if (guiAuswaehlenCheckBox.isSelected()) {
                teilnehmenButton_actionPerformed(STATUS_TEILNEHMEN, RechtsAnwalt.GUI_3D);
            }
            else {
                teilnehmenButton_actionPerformed(STATUS_TEILNEHMEN, RechtsAnwalt.GUI_2D);
            }
        }
        if (befehl.equals(ZUSCHAUEN)) {
            if (soundAn) {
                soundButton.play();
            }
            if (guiAuswaehlenCheckBox.isSelected()) {
                teilnehmenButton_actionPerformed(STATUS_ZUSCHAUEN, RechtsAnwalt.GUI_3D);
            }
            else {
                teilnehmenButton_actionPerformed(STATUS_ZUSCHAUEN, RechtsAnwalt.GUI_2D);
            }
        }
        if (befehl.equals(HILFE)) {
            if (soundAn) {
                soundButton.play();
            }
            new SemHilfe();
        }
        if (befehl.equals(BEENDEN)) {
            beenden(ae);
        }
    }

    /**
     * Kann nach aussen geliefert werden. Liefert ein Fenster-Objekt zurueck,
     * falls es angezeigt werden soll.
     * 
     * @return Das UI-Objekt
     */
    public JFrame getFenster() {
        return fenster;
    }

    /**
     * Kann nach aussen geliefert werden. Liefert ein NachrichtBox-Objekt
     * zurueck, falls es angezeigt werden soll.
     * 
     * @return Das UI-Objekt
     */
    public BildOptionPane getNachrichtDialog() {
        return nachrichtDialog;
    }

    /**
     * Ueberschreibt/ ueberlagert die Komponente-eigene Methode um dem Layout
     * Manager entgegenzukommen und unser eigenes Layout reinzupushen.
     * 
     * @return Dimension(640, 480)
     */
    public Dimension getPreferredSize() {
        return GROESSE;
    }

    /**
     * Ueberschreibt/ ueberlagert die Komponente-eigene Methode um dem Layout
     * Manager entgegenzukommen und unser eigenes Layout reinzupushen.
     * 
     * @return Dimension(640, 480)
     */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * Ueberschreibt/ ueberlagert die Komponente-eigene Methode um dem Layout
     * Manager entgegenzukommen und unser eigenes Layout reinzupushen.
     * 
     * @return Dimension(640, 480)
     */
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    /**
     * Startet einen Spielserver.
     * 
     * @param e
     *            Der Button-Knopf-Event.
     */
    void serverStartenButton_actionPerformed(ActionEvent e) {
        try {
            String text = JOptionPane.showInputDialog(this,
                    "Portnummer eingeben \n (leer = " + DEFAULT_PORT + "):", "Server", JOptionPane.WARNING_MESSAGE);
            if (text == null) {
                return;
            }
            int port;
            try {
                // Any text that is not a number, including the empty input the prompt offers,
                // falls back to DEFAULT_PORT.
                port = Integer.parseInt(text);
            }
            catch (Exception ex) {
                port = DEFAULT_PORT;
            }
            if (soundAn) {
                soundButton.play();
            }
            String arg = "port=" + port;
            String[] argumente = { arg };
            rechtsanwalt.starteJar("ixmetoServer.jar", "de.ixmeto.server.Main", argumente);

            // Der Standardport steht bereits in der Liste
            if (port != DEFAULT_PORT) {
                text = "localhost " + port;
                serverListModel.addElement(text);
                serverList.setSelectedValue(text, true);
            }
            nachrichtDialog.zeigeNachrichtDialog(this, "Info: Server wurde gestartet auf \n port " + port + ".");
        }
        catch (Exception ex) {
            nachrichtDialog.zeigeNachrichtDialog(this, "Fehler: Der Server konnte nicht \n gestartet werden.\n"
                    + "Stellen sie sicher dass die Datei\n ixmetoServer.jar " + " vorhanden ist.");
        }
    }

    /**
     * Zeigt nur einen Hinweis an, dass das Beenden des Servers ausgeschaltet
     * ist.
     * 
     * @param e
     *            Der Button-Knopf-Event.
     */
    void serverBeendenButton_actionPerformed(ActionEvent e) {
        nachrichtDialog.zeigeNachrichtDialog(this, "Info: Auf Grund der Tatsache, das\nder "
                + "Server beim Beenden auch\ndiesen Client beendet, ist diese\nFunktion wieder ausgeschaltet.");
    }

    /**
     * Fuegt die Adresse eines bekannten Servers zu Liste hinzu.
     * 
     * @param e
     *            Der Button-Knopf-Event.
     */
    void serverHinzufuegenButton_actionPerformed(ActionEvent e) {
        // Felder fuer die Dialogbox, mit inputDialog
        String text = JOptionPane.showInputDialog(this, "<Server> <Port> eingeben (leer=[" + LOCAL_SERVER + "]):", "Server",
                JOptionPane.WARNING_MESSAGE);
        if (text == null) {
            nachrichtDialog.zeigeNachrichtDialog(this, "Warnung: Kein Server vorhanden.\nWaehlen sie einen vorhandenen "
                    + "\n Server aus oder tragen sie einen neuen " + "\n Server ein.");
            return;
        }
        // An empty input (as opposed to a cancel) adds the local server entry again.
        if (text.length() < 1) {
            text = LOCAL_SERVER;
        }
        String host = getHostFromString(text);
        if (host == null) {
            return;
        }
        
        int port = getPortFromString(text);
        // Ports under 1024 are replaced by the default, and so is the -1 from an entry without a
        // port. For example, "spielhost" becomes "spielhost 14195" and "Spielhost 80" becomes
        // "spielhost 14195".
        if (port < 1024) {
            port = DEFAULT_PORT;
        }
        text = host + " " + port;
        serverListModel.addElement(text);
        serverList.setSelectedValue(text, true);
    }

    /**
     * Erstellt ein neues Spiel auf dem Server.
     * 
     * @param e
     *            Der Event
     */
    void spielErstellenButton_actionPerformed(ActionEvent e) {
        if (responseStatus == STATUS_KEIN_SERVER) {
            nachrichtDialog.zeigeNachrichtDialog(this, "Warnung: Kein Server vorhanden.\n Waehlen sie einen vorhandenen "
                    + "\n Server aus oder tragen sie einen " + "\n neuen ein.");
            return;
        }
        // Any previous create-game dialog is closed and disposed, so only one is open at a time.
        if (anmeldungSpiel != null) {
            anmeldungSpiel.hide();
            anmeldungSpiel.dispose();
        }
        anmeldungSpiel = new EingabeSpielDaten(rechtsanwalt, this);
        // A null host, for example when no server is selected, leaves the dialog's own host field
        // untouched.
        String host = getHostFromString((String) serverList.getSelectedValue());
        if (host != null) {
            anmeldungSpiel.setHost(host);
        }
        anmeldungSpiel.show();
        if (soundAn) {
            soundButton.play();
        }
    }

    /**
     * Beitritt zu einem Spiel oder Computergegner erstellen.
     * 
     * @param anmeldeTyp
     *            Welche Art von teilnahme
     * @param gui
     *            Welche GUI: 0=2d, 1=3d
     */
    void teilnehmenButton_actionPerformed(int anmeldeTyp, int gui) {
        // The 3D choice is refused before the server status or the selection is checked.
        if (gui == RechtsAnwalt.GUI_3D) {
            nachrichtDialog.zeigeNachrichtDialog(this, "Info: Die 3D GUI ist noch nicht fertig!");
            return;
        }
        if (responseStatus != STATUS_OK) {
            nachrichtDialog.zeigeNachrichtDialog(this, "Keine Spiele vorhanden.\nErstellen sie zuerst ein Spiel.");
            return;
        }
        // If the header row is selected, this only moves the selection to the first game and
        // returns. The user has to press the button again to actually join or watch.
        if (spielList.getSelectedIndex() == 0) {
            spielList.setSelectedIndex(1);
            return;
        }
        switch (anmeldeTyp) {
            case STATUS_TEILNEHMEN:
            case STATUS_KI:
                // Only one of the two dialogs is kept, so the if/else below shows the one that
                // matches anmeldeTyp. An existing player dialog is reused, and only its type is
                // updated. The dropped dialog is disposed.
                if (anmeldungZuschauer != null) {
                    anmeldungZuschauer.dispose();
                }
                anmeldungZuschauer = null;
                // Falls die Dialogbox erstellt wurde, bisherigen Inhalt
                // aktualisieren.
                if (anmeldungSpieler == null) {
                    anmeldungSpieler = new EingabeSpielerDaten(rechtsanwalt, this, anmeldeTyp);
                }
                else {
                    anmeldungSpieler.setAnmeldeTyp(anmeldeTyp);
                }
                break;
            case STATUS_ZUSCHAUEN:
                if (anmeldungSpieler != null) {
                    anmeldungSpieler.dispose();
                }
                anmeldungSpieler = null;
                // Falls die Dialogbox erstellt wurde, bisherigen Inhalt
                // aktualisieren.
                if (anmeldungZuschauer == null) {
                    anmeldungZuschauer = new EingabeZuschauerDaten(rechtsanwalt, this);
                }
                break;
        }
        // Stored for spielerAngemeldet and zuschauerAngemeldet, which pass it on to startGUI.
        selectedGUI = gui;
        String host = getHostFromString((String) serverList.getSelectedValue());
        String spiel = getSpielNameFromString((String) spielList.getSelectedValue());

        if (anmeldungSpieler != null) {
            if (host != null) {
                anmeldungSpieler.setHost(host);
            }
            if (spiel != null) {
                anmeldungSpieler.setSpiel(spiel);
            }

            anmeldungSpieler.show();
        }
        else if (anmeldungZuschauer != null) {
            if (host != null) {
                anmeldungZuschauer.setHost(host);
            }
            if (spiel != null) {
                anmeldungZuschauer.setSpiel(spiel);
            }

            anmeldungZuschauer.show();
        }
    }

    /**
     * Beendet die ganze Vorfuehrung.
     * 
     * @param e
     *            Der Event, der das Beenden ausloeste.
     */
    void beenden(ActionEvent e) {
        // The window is disposed before the program is ended through rechtsanwalt with code 0.
        fenster.dispose();
        rechtsanwalt.beenden(0);
    }

    /**
     * Setzt das Fenster mitten auf den Bildschirm.
     */
    public static void centerWindow(Component window) {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        // Einmitteln
        Dimension dim = toolkit.getScreenSize();
        // Centres using the current window size. For example, a 1024x768 screen and a 640x480
        // window give x = 192 and y = 144.
        int x = dim.width / 2 - window.getSize().width / 2;
        int y = dim.height / 2 - window.getSize().height / 2;
        window.setLocation(x, y);
    }

    /**
     * Zeigt das Fenster an.
     */
    public void zeigen() {
        // Pack first so the window has its final size, because centerWindow reads that size.
        fenster.pack();

        // Das Fenster gut centern
        centerWindow(fenster);

        // Fenster anzeigen
        super.setVisible(true);
        fenster.setVisible(true);
        if (soundAn) {
            musik.play();
        }
    }

    /**
     * Versteckt das Fenster wieder, stoppt auch die Musik, falls ein Spiel
     * startet.
     */
    public void verstecken() {
        fenster.setVisible(false);
        if (soundAn) {
            musik.stop();
        }
    }

    /**
     * Aktualisiert die Spiel Liste. Diese Methode wird auch periodisch vom
     * eigenen Thread aufgerufen.
     */
    void refreshSpielListe() {
        // Auch wenn kein Server ausgewählt is, leere Liste anzeigen
        if (serverList.getSelectedIndex() == 0) {
            // Clicking the header row of the server list selects the local entry again and returns
            // without a request. The next click or the timer then queries that server.
            spielList.setSelectedIndex(1);
            serverList.setSelectedIndex(1);
            return;
        }
        // Keine Liste verfügbar
        if (serverListModel == null) {
            return;
        }
        // Anfrage über Rechtsanwalt bearbeiten lassen
        String aux = (String) serverList.getSelectedValue();
        String host = getHostFromString(aux);
        int port = getPortFromString(aux);
        // A port of -1 means the entry had no space or no numeric port, so no request is sent.
        if (host == null || port == -1) {
            return;
        }
        try {
            rechtsanwalt.fuehreAktionAus(new SpieleAuflisten(host, port));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Liefert den Spielnamen vor dem ersten Leerzeichen */
    private String getSpielNameFromString(String aux) {
        if (aux == null) {
            return null;
        }
        // Returns null when there is no space. That is why only the "name players/registered
        // status" rows from setSpieleListe yield a game name.
        int delimiter = aux.indexOf(32); // ' ' = 32
        if (delimiter < 0) {
            return null;
        }
        try {
            return aux.substring(0, delimiter);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hier werden die Host-Adressen extrahiert.
     */
    private String getHostFromString(String aux) {
        if (aux == null) {
            return null;
        }

        // With no space the whole string is returned unchanged, not lower-cased. Only the "host
        // port" form gets its host lower-cased, so "Spielhost 80" gives "spielhost".
        int delimiter = aux.indexOf(32); // ' ' = 32
        if (delimiter < 0) {
            return aux;
        }

        try {
            return aux.substring(0, delimiter).toLowerCase();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Liefert den Port nach dem ersten Leerzeichen, sonst -1 */
    private int getPortFromString(String aux) {
        if (aux == null) {
            return -1;
        }
        int delimiter = aux.indexOf(32); // ' ' = 32
        if (delimiter < 0) {
            return -1;
        }
        try {
            // Everything after the first space must be a number. "localhost 14195" gives 14195,
            // while "localhost abc" prints the stack trace and gives -1.
            return Integer.parseInt(aux.substring(delimiter + 1));
        }
        catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Setzt die Spiel-Liste anhand der Antwort des Servers.
     * 
     * @param spielData
     *            Die "liste" von Spielen vom Server
     * @param error
     *            Die Fehlermeldung vom Server falls etwas schief gelaufen war
     */
    public void setSpieleListe(String[][] spielData, String error) {
        // Keeps the user's game selection across the periodic refresh. With no selection (-1), it
        // falls back to 1, the first game row, because index 0 is always the header.
        int auswahl = spielList.getSelectedIndex();
        if (auswahl == -1) {
            auswahl = 1;
        }
        // The model is rebuilt from scratch, and the header goes back in at index 0. Every other
        // method treats index 0 as the header and never as a game or server.
        spielListModel.removeAllElements();
        spielListModel.addElement(SPIEL_SPALTEN_NAMEN);
        // The reply decides responseStatus: null means no server, an empty array means no games,
        // and at least one row means OK. Only OK lets join, watch and computer-player requests
        // through.
        if (spielData != null) {
            if (spielData.length > 0) {
                responseStatus = STATUS_OK;

                for (int i = 0; i < spielData.length; i++) {
                    // Each row becomes "name players/registered status" joined by spaces;
                    // getSpielNameFromString later takes the text before the first space as the
                    // game name. For example, the row {"Turm", "2", "4", "offen"} shows as "Turm
                    // 2/4 offen" and is read back as "Turm". Every row needs at least four
                    // columns.
                    spielListModel.addElement(spielData[i][0] + " " + spielData[i][1] + "/" + spielData[i][2] + " " + spielData[i][3]);
                }
                spielList.setEnabled(true);
                spielList.setSelectedIndex(auswahl);
            }
            else {
                responseStatus = STATUS_KEINE_SPIELE;
                spielListModel.addElement(KEINE_SPIELE);
                spielList.setEnabled(false);
            }
        }
        else {
            responseStatus = STATUS_KEIN_SERVER;
            spielListModel.addElement(KEIN_SERVER);
            spielList.setEnabled(false);
        }
    }

    /**
     * Aktualisiert die Spiel-Liste, nachdem ein Spiel angemeldet wurde.
     */
    public void spielAngemeldet() {
        refreshSpielListe();
    }

    /**
     * Aktualisiert die Spiel-Liste und startet die Spiel-GUI.
     * 
     * @param spielAngemeldet
     *            Der Spieler der angemeldet wurde
     */
    public void spielerAngemeldet(String spielAngemeldet) {
        // Aktualisieren
        refreshSpielListe();
        // Musik stoppen
        if (soundAn) {
            musik.stop();
        }
        // GUI anzeigen lassen.
        rechtsanwalt.startGUI(selectedGUI, ereignisCache);
    }

    /** Wird von der Logik aufgerufen */
    public void zeigeAktion(Ereignis a) {
        // Muss zuerst gecacht werden. Da der User noch nichts sehen will.
        // Rest wird von spielerAngemeldet/zuschauerAngemeldet erledigt!
        ereignisCache.addElement(a);
        // Every event is kept in arrival order before it is shown here. The whole Vector goes to
        // startGUI when a player or spectator is registered, and nothing in this class ever
        // empties it.
        a.anzeigen(this);
    }

    /**
     * Zeichnet das Hintergrundbild und danach die Komponenten.
     */
    public void paint(Graphics g) {
        // The background is requested at the panel's current size and drawn before super.paint, so
        // the components appear on top of it. A missing image just leaves it out.
        Image bild = bilder.getBild("server_bg", 1, getWidth(), getHeight());
        if (bild != null) {
            g.drawImage(bild, 0, 0, this);
        }
        super.paint(g);
    }

    /**
     * Implementiert das ComponentListener-Interface. Setzt die Gr&ouml;&szlig;e
     * wieder auf GROESSE und ruft fenster.pack() auf, so dass das Fenster
     * seine feste Gr&ouml;&szlig;e beh&auml;lt.
     * 
     * @param e
     *            Das Component Event.
     */
    public void componentResized(ComponentEvent e) {
        // Every resize is undone: the panel goes back to 640x480 and the frame is packed around it
        // again, so the window keeps a fixed size.
        setSize(GROESSE.width, GROESSE.height);
        fenster.pack();
    }

    /**
     * Implementiert das ComponentListener-Interface und stellt daf&uuml;r die
     * Schnittstelle zur Verf&uuml;gung. Hat hier keine Bedeutung.
     * 
     * @param e
     *            Das Component Event.
     */
    public void componentMoved(ComponentEvent e) {
    }

    /**
     * Implementiert das ComponentListener-Interface und stellt daf&uuml;r die
     * Schnittstelle zur Verf&uuml;gung. Hat hier keine Bedeutung.
     * 
     * @param e
     *            Das Component Event.
     */
    public void componentHidden(ComponentEvent e) {
    }

    /**
     * Implementiert das ComponentListener-Interface und stellt daf&uuml;r die
     * Schnittstelle zur Verf&uuml;gung. Hat hier keine Bedeutung.
     * 
     * @param e
     *            Das Component Event.
     */
    public void componentShown(ComponentEvent e) {
    }
    
    //--------------------- W E I T E R E   EVENTS DES UI -----------------------
    public void spielBeendet() {
    }
    
    /**
     * Does the same as spielerAngemeldet, but for a spectator.
     */
    public void zuschauerAngemeldet(String zuschauerAngemeldet) {
        // Aktualisieren
        refreshSpielListe();
        // Musik stoppen
        if (soundAn) {
            musik.stop();
        }
        // Ein Zuschauer chattet und erscheint im Spieltisch unter seiner eigenen Id
        GUI.myId = ZuschauerAnmelden.zuschauerId;
        // GUI anzeigen lassen.
        rechtsanwalt.startGUI(selectedGUI, ereignisCache);
    }

    public void zuschauerAbgemeldet(String spielVerlassen) {
    }

    
    /**
     * The game-board callbacks of UI have no effect on this selection screen.
     */
    public void setzeObjekt(int ort, int rand, int spieler) {
    }

    public void entferneObjekt(int ort, int rand, int spieler) {
    }

    public void entferneBausteinVomVorrat(int spieler) {
    }

    public void addiereBausteineZumVorrat(int anzahl, int richtung, int spieler) {
    }

    public void setBausteineInRunde(int richtung, int spieler) {
    }

    public void addiereKarteZumVorrat(int karte, int spieler) {
    }

    public void entferneKarteVomVorrat(int anzahl, int spieler) {
    }

    public void addiereSiegpunkte(int anzahl, int spieler) {
    }

    public void addiereAktionspunkte(int anzahl, int spieler) {
    }

    public void setAktionspunkte(int anzahl, int spieler) {
    }

    public void addiereRitter(int anzahl, int spieler) {
    }

    public void entferneRitter(int anzahl, int spieler) {
    }

    public void setAnzahlSpieler(int spieler) {
    }

    public void setSpieler(String name, int spieler) {
    }

    public void setPhase(int art) {
    }

    public void incrementPhase() {
    }
    
    public void setRunde(int runde) {
    }

    public void zugBeginn(int spieler) {
    }

    public void zugEnde(int spieler) {
    }

    public void setZugAktionenErlaubt(boolean erlaubt) {
    }

    public void setErstenRitterSetzenErlaubt(boolean erlaubt) {
    }

    public void setKoenigSetzenErlaubt(boolean erlaubt) {
    }

    public void starteTimeout() {
    }

    public void beendeTimeout() {
    }

    public void setTimeout(long tim) {
    }

    public void showChat(int spielerId, String nachricht) {
    }

    public int getMyId() {
        return 0;
    }

    /** Wird benutzt fuer die finalisierung. Immer super.finalize() nicht vergessen */
    public void finalize() throws Throwable {
        super.finalize();
    }

}
