/*
 * Exercises the lobby window that a RechtsAnwalt opens when created without arguments, plus
 * picture widgets, the message panel, SecMan and the help window. All tests share one static
 * RechtsAnwalt, so the lobby is built once and state left by one test is seen by the next.
 * Components are found by walking the Swing tree with suche. druecke presses buttons on their own
 * thread because modal dialogs block the clicking thread, and eingabe answers the JOptionPane such
 * a press opens. erwarteMeldung polls the lobby's message field, and SpielfensterTest reuses these
 * static helpers.
 */
package de.ixmeto.swp2.gui;

import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.SecMan;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

/**
 * Die Lobby, wie RechtsAnwalt sie ohne Argumente startet (ohne main, das den
 * SecMan einsetzt).
 */
public class LobbyTest extends TestCase {

	static RechtsAnwalt ra;

	/**
	 * Only the first test creates the RechtsAnwalt; later tests reuse its lobby, which is why a
	 * test undoes changes such as the selected 3D checkbox.
	 */
	protected void setUp() throws Exception {
		if (ra == null) {
			ra = new RechtsAnwalt();
		}
	}

	/**
	 * The lobby is the visible frame containing a ServerSpieleGUI; null while none is open, which
	 * SpielfensterTest uses to detect the return to the lobby.
	 */
	static JFrame lobby() {
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			if (frames[i].isVisible() && suche(frames[i], ServerSpieleGUI.class, null) != null) {
				return (JFrame) frames[i];
			}
		}
		return null;
	}

	/** Sucht eine Komponente der Klasse: einen Knopf mit dem Befehl, eine Liste mit der Kopfzeile. */
	public static Component suche(Container c, Class klasse, String befehl) {
		// Depth-first, returning the first match; with a non-null befehl a JList matches when
		// element 0 (its header row) equals befehl, and any other class must be a button, since it
		// is cast to AbstractButton to compare the action command.
		Component[] k = c.getComponents();
		for (int i = 0; i < k.length; i++) {
			if (klasse.isInstance(k[i]) && (befehl == null || befehl.equals(k[i] instanceof JList
					? ((JList) k[i]).getModel().getElementAt(0) : ((AbstractButton) k[i]).getActionCommand()))) {
				return k[i];
			}
			if (k[i] instanceof Container) {
				Component gefunden = suche((Container) k[i], klasse, befehl);
				if (gefunden != null) {
					return gefunden;
				}
			}
		}
		return null;
	}

	/** Drueckt einen Knopf der Lobby auf einem eigenen Thread (Dialoge blockieren). */
	static Thread druecke(String befehl) {
		// doClick does not return until a modal dialog it opens is closed, so it runs on a new
		// thread that is handed to eingabe.
		final AbstractButton knopf = (AbstractButton) suche(lobby(), AbstractButton.class, befehl);
		Thread t = new Thread() {
			public void run() {
				knopf.doClick();
			}
		};
		t.start();
		return t;
	}

	/** Wartet auf den noch offenen Dialog des Knopfes und gibt den Text ein (null = Abbrechen). */
	static void eingabe(Thread knopf, String text) throws Exception {
		// Polls up to 100 times every 100 ms, about 10 s, for a visible JDialog holding a
		// JOptionPane whose value is still UNINITIALIZED_VALUE, i.e. unanswered, and keeps polling
		// until the button thread is WAITING in that dialog.
		JDialog dialog = null;
		JOptionPane pane = null;
		// erst wenn der Knopf-Thread im modalen Dialog wartet: vorher ginge die Antwort verloren
		for (int i = 0; i < 100 && (dialog == null || !dialog.isShowing() || knopf.getState() != Thread.State.WAITING); i++) {
			Thread.sleep(100);
			Window[] fenster = Window.getWindows();
			for (int j = 0; j < fenster.length; j++) {
				Component p = fenster[j] instanceof JDialog && fenster[j].isVisible()
						? suche((JDialog) fenster[j], JOptionPane.class, null) : null;
				if (p != null && ((JOptionPane) p).getValue() == JOptionPane.UNINITIALIZED_VALUE) {
					dialog = (JDialog) fenster[j];
					pane = (JOptionPane) p;
				}
			}
		}
		// wie ein Klick: der Dialog schliesst sich selbst, wenn sich der Wert aendert
		final JOptionPane antwort = pane;
		// Setting the value on the event thread makes the option pane close its dialog; null
		// answers CANCEL_OPTION without input, any other text, even empty, answers OK_OPTION.
		SwingUtilities.invokeAndWait(() -> {
			if (text != null) {
				antwort.setInputValue(text);
			}
			antwort.setValue(Integer.valueOf(text == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION));
		});
		// The button thread then finishes its action; join waits at most 10 s.
		knopf.join(10000);
	}

	/** Wartet auf eine Meldung im BildOptionPane der Lobby, die den Text enthaelt. */
	static void erwarteMeldung(String text) throws Exception {
		// Reads the JTextField inside the GUI's message dialog and polls it for about 10 s.
		ServerSpieleGUI gui = (ServerSpieleGUI) suche(lobby(), ServerSpieleGUI.class, null);
		JTextField meldung = (JTextField) suche(gui.getNachrichtDialog(), JTextField.class, null);
		for (int i = 0; i < 100 && meldung.getText().indexOf(text) < 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(meldung.getText(), meldung.getText().indexOf(text) >= 0);
		// Cleared after a match so a later call cannot succeed on the same old message.
		meldung.setText("");
	}

	static JList serverListe() {
		// Found by its header row.
		return (JList) suche(lobby(), JList.class, "Server, Port");
	}

	public void testStartZeigtLobbyMitServerUndSpielListe() {
		JFrame fenster = lobby();
		assertEquals("Semiramis", fenster.getTitle());
		assertEquals("localhost 14195", serverListe().getSelectedValue());
		ListModel spiele = ((JList) suche(fenster, JList.class, "Spielname, Spieler/Angemeldet, Status")).getModel();
		// Index 0 of the game list is its header, so the first real row is index 1.
		assertEquals("KEIN SERVER GEFUNDEN", spiele.getElementAt(1));
		// ohne Bild zeigt ein Knopf seinen Namen
		assertEquals("Beenden", ((AbstractButton) suche(fenster, BildButton.class, "Beenden")).getText());
	}

	/** Bilder wechseln (BildCheckBox, BildButton), der aktive Gegner zeigt sein Hintergrundbild. */
	public void testBilder() {
		BildBibliothek bilder = new BildBibliothek(RechtsAnwalt.RESSOURCEN + "images/");
		bilder.ladeBild("start_splash.png", "a");
		bilder.ladeBild("start_splash.png", "b");
		bilder.ladeBild("start_splash.png", "gegner1_status_aktiv_bg");
		BufferedImage bild = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		BildCheckBox box = new BildCheckBox("Box", "a", 1, "a", 2, bilder);
		BildButton knopf = new BildButton("Knopf", "a", 1, bilder);
		box.setSize(40, 20);
		knopf.setSize(40, 20);
		box.paint(bild.getGraphics());
		knopf.paint(bild.getGraphics());
		box.setBilder("b", 1, "b", 2);
		// A picture name that was never loaded leaves the button without icon, checked below.
		knopf.setBild("fehlt", 1);
		box.paint(bild.getGraphics());
		knopf.paint(bild.getGraphics());
		// assertSame expects the box to show exactly the image BildBibliothek returns for name b,
		// number 1 and size 40x20.
		assertSame(bilder.getBild("b", 1, 40, 20), ((ImageIcon) box.getIcon()).getImage());
		assertNull(knopf.getIcon());

		GegnerStatus gegner = new GegnerStatus(1, 2, "KI", bilder);
		gegner.setSize(40, 20);
		// The active opponent paints the image loaded as gegner1_status_aktiv_bg, here
		// start_splash.png, so pixel (0,0) must carry that picture's colour.
		gegner.setAktiv(true);
		bild = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		gegner.paint(bild.getGraphics());
		assertEquals(0xF0E6D2, bild.getRGB(0, 0) & 0xFFFFFF); // die Farbe von start_splash.png
	}

	/** center setzt das Meldungsfenster in die Mitte des Bildschirms. */
	public void testMeldungsfensterMittig() {
		MeldungsPanel meldung = new MeldungsPanel();
		meldung.center(200, 50);
		Window fenster = SwingUtilities.getWindowAncestor(meldung);
		Dimension schirm = Toolkit.getDefaultToolkit().getScreenSize();
		assertEquals(new Dimension(200, 50), fenster.getSize());
		// On a 1920x1080 screen the 200x50 window must sit at (860, 515).
		assertEquals(new Point(schirm.width / 2 - 100, schirm.height / 2 - 25), fenster.getLocation());
	}

	public void testServerBeendenIstAbgeschaltet() throws Exception {
		druecke("Spielserver auf localhost beenden");
		// The button only reports that stopping the server is switched off.
		erwarteMeldung("ausgeschaltet");
	}

	public void testServerAdresseAngeben() throws Exception {
		eingabe(druecke("Spielserveradresse angeben"), "spielhost 80");
		// The typed port 80 is not kept; the entry shows the host with port 14195.
		assertEquals("spielhost 14195", serverListe().getSelectedValue());
		// An empty answer returns to localhost; cancelling (null) leads to the message that no
		// server exists.
		eingabe(druecke("Spielserveradresse angeben"), "");
		assertEquals("localhost 14195", serverListe().getSelectedValue());
		eingabe(druecke("Spielserveradresse angeben"), null);
		erwarteMeldung("Kein Server vorhanden");
	}

	public void testDreiDGuiWirdAbgelehnt() throws Exception {
		AbstractButton box = (AbstractButton) suche(lobby(), BildCheckBox.class, null);
		// Selecting the 3D checkbox makes watching refuse with a message; it is cleared again
		// because the lobby is shared with the other tests.
		box.setSelected(true);
		druecke("Bei gewaehltem Spiel zuschauen");
		erwarteMeldung("Die 3D GUI ist noch nicht fertig!");
		box.setSelected(false);
	}

	public void testBeendenErstNachErlaubnis() {
		// SecMan is only instantiated, not installed, so checkExit is called directly and the
		// JVM's exit is unaffected.
		SecMan secMan = new SecMan();
		try {
			secMan.checkExit(0);
			fail("System.exit muss verweigert werden");
		} catch (SecurityException e) {
		}
		secMan.setExitErlaubt(true);
		secMan.checkExit(0);
	}

	public void testHilfeZeigtIhreSeiten() throws Exception {
		druecke("Hilfe");
		SemHilfe hilfe = null;
		// Waits up to about 10 s for a visible SemHilfe frame opened by the Hilfe button.
		for (int i = 0; i < 100 && hilfe == null; i++) {
			Thread.sleep(100);
			Frame[] frames = Frame.getFrames();
			for (int j = 0; j < frames.length; j++) {
				hilfe = frames[j] instanceof SemHilfe && frames[j].isVisible() ? (SemHilfe) frames[j] : hilfe;
			}
		}
		JButton ritter = null;
		// navigation is expected to hold only JButtons; the one labelled Ritter is clicked and its
		// page must mention Neuer Ritter.
		Component[] knoepfe = hilfe.navigation.getComponents();
		for (int i = 0; i < knoepfe.length; i++) {
			ritter = ((JButton) knoepfe[i]).getText().equals("Ritter") ? (JButton) knoepfe[i] : ritter;
		}
		ritter.doClick();
		assertTrue(hilfe.edit.getText().indexOf("Neuer Ritter") >= 0);
		// Disposed so the window does not stay open for later tests.
		hilfe.dispose();
	}

	public void testHilfeEintraegeAusgeben() {
		PrintStream konsole = System.out;
		ByteArrayOutputStream ausgabe = new ByteArrayOutputStream();
		// Standard output is captured to check what HTMLBibliothek.main prints, and restored in
		// finally even if main throws.
		System.setOut(new PrintStream(ausgabe));
		try {
			HTMLBibliothek.main(new String[0]);
		} finally {
			System.setOut(konsole);
		}
		assertTrue(ausgabe.toString().indexOf("Semiramishilfe/Spielen/Ritter") >= 0);
	}

	public void testGegnerStatusTestfenster() throws Exception {
		// The frame titled Test is looked for right after main returns, without polling.
		GegnerStatus.main(new String[0]);
		boolean gefunden = false;
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			gefunden |= frames[i].isVisible() && frames[i].getTitle().equals("Test");
		}
		assertTrue(gefunden);
	}
}
