/*
 * Plays a two-player game end to end in the 2D game window and, in a second test, watches one as a
 * spectator. setUp starts a server on port 14195 and tearDown stops the GUI and that server. A
 * computer player runs as a second RechtsAnwalt on a daemon thread. Moves go straight through the
 * window's DragAndDrop handler, found among the frame's window listeners, and legal targets come
 * from asking ra.checkAktion about each square. Each step waits by polling the logic or the Swing
 * tree with warte, since results appear only once the server has echoed them.
 */
package de.ixmeto.swp2.gui;

import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.logik.BewegeRitter;
import de.ixmeto.swp2.logik.Ereignis;
import de.ixmeto.swp2.logik.KillServerEreignis;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.SetzeBaustein;
import de.ixmeto.swp2.logik.SetzeErstenRitter;
import de.ixmeto.swp2.logik.SetzeKoenig;
import de.ixmeto.swp2.logik.SetzeRitter;
import de.ixmeto.swp2.logik.SpielAnmelden;
import de.ixmeto.swp2.logik.Spieler;
import de.ixmeto.swp2.logik.SpielerAnmelden;
import de.ixmeto.swp2.logik.ZuschauerAnmelden;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowListener;
import java.util.function.BooleanSupplier;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import junit.framework.TestCase;

/**
 * Ein ganzes Spiel im Spielfenster, gesteuert ueber DragAndDrop, gegen einen
 * Computerspieler und den Stand-in-Server (der Client tritt immer auf 14195 bei).
 */
public class SpielfensterTest extends TestCase {

	RechtsAnwalt ra;
	DragAndDrop dnd;
	int myId;

	protected void setUp() throws Exception {
		// GUI keeps name and id in static fields, so they are reset per test; the later wait for
		// GUI.myId > 0 depends on this.
		GUI.myName = "";
		GUI.myId = 0;
		ra = new RechtsAnwalt();
		ra.starteJar("ixmetoServer.jar", "de.ixmeto.server.Main", new String[] {"port=14195"});
		// Gives the server a second to start listening before connecting.
		Thread.sleep(1000);
	}

	protected void tearDown() throws Exception {
		ra.stopGUI();
		// Ends the server on port 14195 so the next setUp can start a fresh one.
		ra.fuehreAktionAus(new KillServerEreignis(14195));
		Thread.sleep(500);
	}

	static void warte(String was, BooleanSupplier bedingung) throws Exception {
		// Polls every 100 ms for at most 1200 rounds, about 2 minutes, then fails with the given
		// description.
		for (int i = 0; i < 1200 && !bedingung.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(was, bedingung.getAsBoolean());
	}

	/** Ein Computerspieler nimmt am Spiel teil. */
	static void computer(String spiel, String name) throws Exception {
		Thread ki = new Thread() {
			public void run() {
				// Arguments are host, port, game, password, name and a last value; the constructor
				// runs the player and blocks, hence its own thread, made daemon so it does not
				// keep the JVM alive.
				new RechtsAnwalt(new String[] {"localhost", "14195", spiel, "pw", name, "20"});
			}
		};
		ki.setDaemon(true);
		ki.start();
		Thread.sleep(1000);
	}

	static Component suche(Container c, Class klasse) {
		return LobbyTest.suche(c, klasse, null);
	}

	static Frame spielfenster() {
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			// Displayable rather than visible, so a window not yet shown is found too.
			if (frames[i].isDisplayable() && suche(frames[i], Spieltisch.class) != null) {
				return frames[i];
			}
		}
		return null;
	}

	static DragAndDrop verwalter() {
		Frame fenster = spielfenster();
		WindowListener[] l = fenster == null ? new WindowListener[0] : fenster.getWindowListeners();
		for (int i = 0; i < l.length; i++) {
			// DragAndDrop extends WindowAdapter and is registered on the game window, which is how
			// the test reaches it.
			if (l[i] instanceof DragAndDrop) {
				return (DragAndDrop) l[i];
			}
		}
		return null;
	}

	Spieler ich() {
		return ra.getLogik().getSpieler(myId);
	}

	/** Das erste Feld, auf dem die Logik das Ereignis erlaubt, oder null. */
	Point erlaubt(Ereignisse ereignisse) throws Exception {
		// Scans x outer, y inner, so (0,7) is tried before (1,0).
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				if (ra.checkAktion(ereignisse.fuer(x, y))) {
					return new Point(x, y);
				}
			}
		}
		return null;
	}

	interface Ereignisse {
		Ereignis fuer(int x, int y);
	}

	/** Enter im Chat, auf eigenem Thread: ein Fehler zeigt einen modalen Dialog. */
	static void chatte(JTextField eingabe, String text) throws Exception {
		// Waits until the chat area is laid out so the key event reaches a shown field.
		warte("Chat angezeigt", () -> suche(spielfenster(), JTextArea.class).getWidth() > 0);
		eingabe.setText(text);
		// Dispatched on its own thread because an error opens a modal dialog that would block the
		// test.
		new Thread(() -> eingabe.dispatchEvent(new KeyEvent(eingabe, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'))).start();
	}

	void befehl(String befehl) {
		// Sends the command as if a window button had been pressed.
		dnd.actionPerformed(new ActionEvent(spielfenster(), 0, befehl));
	}

	/** Ein neuer eigener Zug, auch im Spielfenster angekommen (ein Baustein laesst sich aufnehmen). */
	boolean amZug() {
		Logik l = ra.getLogik();
		// startDnDBausteinStatus succeeds only after the window has enabled turn actions, so this
		// also shows the window has caught up with the logic; an AP value of 5 is taken as a fresh
		// turn.
		boolean amZug = l.getAktiverSpielerId() == myId && l.getPhase() > 0 && ich().getAp() == 5
				&& dnd.startDnDBausteinStatus(0);
		// The probing pick-up is dropped so it cannot affect the next drop.
		dnd.resetDnD();
		return amZug;
	}

	public void testSpielImSpielfenster() throws Exception {
		ra.fuehreAktionAus(new SpielAnmelden("Spielfenster", "localhost", "pw", 2, 120000));
		computer("Spielfenster", "KI");
		ra.fuehreAktionAus(new SpielerAnmelden("Spielfenster", "localhost", "pw", "Anna", 90));
		warte("Spielfenster offen", () -> verwalter() != null);
		dnd = verwalter();
		warte("eigene Id", () -> GUI.myId > 0);
		myId = GUI.myId;
		final Logik l = ra.getLogik();

		// erster Ritter (der Juengere setzt zuerst; sein Ritter erscheint)
		warte("erster Ritter gefragt", () -> dnd.ersten_ritter_einsetzen_erlaubt);
		warte("Meldung", () -> meldung("Ersten Ritter einsetzen!"));
		// With ids 1 and 2 the opponent's id is 3 - myId; the square for (x,y) is component y * 8
		// + x, e.g. (3,5) is 43.
		de.ixmeto.swp2.logik.Feld gegner = (de.ixmeto.swp2.logik.Feld) l.getSpieler(3 - myId).getRitterFelder().get(0);
		Component[] felder = ((Container) suche(spielfenster(), Spielfeld2D.class)).getComponents();
		assertEquals(3 - myId, ((Feld) felder[gegner.getY() * 8 + gegner.getX()]).getRitter());
		Point erster = erlaubt((x, y) -> new SetzeErstenRitter(x, y, myId));
		// The count only has to be positive; first knight and king ignore the turn.
		assertTrue(dnd.startDnDRitterStatus(6));
		assertTrue(dnd.zielDnDFeld(erster));
		warte("eigener Ritter gesetzt", () -> l.getFeld(erster.x, erster.y).getBesetzung() == ich());

		// Koenig (der Aeltere setzt ihn vor jeder Phase)
		warte("Koenig gefragt", () -> dnd.koenig_setzen_erlaubt);
		Point koenig = erlaubt((x, y) -> new SetzeKoenig(x, y, myId));
		assertTrue(dnd.startDnDRitterStatus(5));
		assertTrue(dnd.zielDnDFeld(koenig));
		warte("Phase 1", () -> l.getPhase() == 1);

		warte("eigener Zug", this::amZug);
		// ein verbotener Zug schickt nichts
		assertTrue(dnd.startDnDFeld(erster, myId));
		// The square mirrored through the board centre must be refused for the knight: nothing is
		// sent and the pick-up is still cleared.
		assertFalse(dnd.zielDnDFeld(new Point(7 - erster.x, 7 - erster.y)));
		assertEquals("", dnd.getDnDString());
		// Baustein
		Point baustein = erlaubt((x, y) -> new SetzeBaustein(x, y, myId));
		// Height before the drop; the baustein counts as placed once the echo raises it by one.
		int hoehe = l.getFeld(baustein.x, baustein.y).getHoehe();
		assertTrue(dnd.startDnDBausteinStatus(0));
		assertTrue(dnd.zielDnDFeld(baustein));
		warte("Baustein gesetzt", () -> l.getFeld(baustein.x, baustein.y).getHoehe() == hoehe + 1);
		// neuer Ritter
		Point ritter = erlaubt((x, y) -> new SetzeRitter(x, y, myId));
		assertTrue(dnd.startDnDRitterStatus(5));
		assertTrue(dnd.zielDnDFeld(ritter));
		warte("Ritter gesetzt", () -> l.getFeld(ritter.x, ritter.y).getBesetzung() == ich());
		// Ritter ziehen
		Point ziel = erlaubt((x, y) -> new BewegeRitter(ritter.x, ritter.y, x, y, myId));
		assertTrue(dnd.startDnDFeld(ritter, myId));
		assertTrue(dnd.zielDnDFeld(ziel));
		warte("Ritter gezogen", () -> l.getFeld(ziel.x, ziel.y).getBesetzung() == ich());
		// Karte kaufen: der Server gibt sie mit KARTE nn
		befehl("KarteKaufen");
		// A card appearing in the row confirms the purchase arrived.
		warte("Karte in der Kartenreihe", () -> suche(spielfenster(), Karte.class) != null);
		// Chat
		JTextField eingabe = (JTextField) suche((Container) suche(spielfenster(), ChatPanel.class), JTextField.class);
		chatte(eingabe, "Hallo");
		JTextArea chat = (JTextArea) suche(spielfenster(), JTextArea.class);
		warte("Chat kommt zurueck", () -> chat.getText().indexOf("Anna") >= 0 && chat.getText().indexOf("Hallo") >= 0);
		// Zug beenden
		int runde = l.getRunde();
		befehl("ZugBeenden");
		// A higher round counter shows the end of turn was accepted.
		warte("Zug des Gegners", () -> l.getRunde() > runde);

		// Punkt kaufen, Karte ausspielen
		warte("eigener Zug", this::amZug);
		befehl("PunktKaufen");
		warte("Siegpunkt", () -> ich().getSiegpunkte() >= 1);
		warte("Siegpunkte im eigenen Status", () -> zeigt((Container) suche(spielfenster(), EigenerStatus.class),
				"" + ich().getSiegpunkte()));
		int nr = ((Karte) suche(spielfenster(), Karte.class)).getNr();
		befehl("KarteEinsetzen" + nr);
		// Card numbers ending in 8 or 9 are expected to act at once and raise AP; any other
		// becomes the active card, and a second KarteEinsetzen with the same number deactivates
		// it.
		if (nr % 10 >= 8) {
			warte("Aktionspunkte der Karte", () -> ich().getAp() > 4);
		} else {
			assertEquals(nr, dnd.getAktiveAktionskarte());
			befehl("KarteEinsetzen" + nr);
			assertEquals(-1, dnd.getAktiveAktionskarte());
		}

		// bis zum Ende: Zuege beenden, Koenig neu setzen
		String beendet = "";
		// Up to 3000 rounds: places the king whenever asked, via startDnDRitterStatus(0) since the
		// king check ignores the count, and ends each own turn once, keyed by phase/round, so one
		// turn is not ended twice.
		for (int i = 0; i < 3000 && !spielEnde(); i++) {
			String zug = l.getPhase() + "/" + l.getRunde();
			if (dnd.koenig_setzen_erlaubt) {
				Point k = erlaubt((x, y) -> new SetzeKoenig(x, y, myId));
				dnd.startDnDRitterStatus(0);
				dnd.zielDnDFeld(k);
				warte("Koenig gesetzt", () -> !dnd.koenig_setzen_erlaubt);
			} else if (l.getAktiverSpielerId() == myId && !zug.equals(beendet)) {
				befehl("ZugBeenden");
				beendet = zug;
			}
			Thread.sleep(100);
		}
		// The game must finish in phase 3 with more than one victory point between both players.
		assertTrue("Gewonnen oder verloren", spielEnde());
		assertEquals(3, l.getPhase());
		assertTrue("Wertung", l.getSpieler(3 - myId).getSiegpunkte() + ich().getSiegpunkte() > 1);

		// verlassen: zurueck in die Lobby
		Thread ende = new Thread() {
			public void run() {
				befehl("GUI_beenden");
			}
		};
		// GUI_beenden opens a dialog, so it runs on its own thread and LobbyTest.eingabe answers
		// it with empty text.
		ende.start();
		LobbyTest.eingabe(ende, "");
		// Done when the lobby is visible again and no game window is displayable.
		warte("Lobby", () -> LobbyTest.lobby() != null && spielfenster() == null);
	}

	public void testZuschauerSiehtZuegeUndChattetAlsZ() throws Exception {
		ra.fuehreAktionAus(new SpielAnmelden("Zuschauen", "localhost", "pw", 2, 120000));
		computer("Zuschauen", "KI1");
		// Joining as spectator opens the game window while the game still lacks its second player.
		ra.fuehreAktionAus(new ZuschauerAnmelden("Zuschauen", "localhost", "Zara"));
		warte("Spielfenster offen", () -> spielfenster() != null);
		JTextField eingabe = (JTextField) suche((Container) suche(spielfenster(), ChatPanel.class), JTextField.class);
		chatte(eingabe, "Hallo");
		JTextArea chat = (JTextArea) suche(spielfenster(), JTextArea.class);
		// A spectator's chat lines are marked with <Z>.
		warte("Chat als Z", () -> chat.getText().indexOf("<Z>") >= 0 && chat.getText().indexOf("Hallo") >= 0);
		// The second computer player completes the two players so play begins.
		computer("Zuschauen", "KI2");
		Container brett = (Container) suche(spielfenster(), Spielfeld2D.class);
		warte("Ritter beider Spieler", () -> {
			int ritter = 0;
			// Counts the 64 squares showing a knight and needs at least two.
			for (int i = 0; i < 64; i++) {
				ritter += ((Feld) brett.getComponent(i)).getRitter() > 0 ? 1 : 0;
			}
			return ritter >= 2;
		});
	}

	/** Ein angezeigtes Label mit dem Text direkt im Container. */
	static boolean zeigt(Container c, String text) {
		// Only direct children are checked, not nested containers.
		Component[] k = c.getComponents();
		for (int i = 0; i < k.length; i++) {
			if (k[i] instanceof JLabel && k[i].isShowing() && text.equals(((JLabel) k[i]).getText())) {
				return true;
			}
		}
		return false;
	}

	static boolean meldung(String text) {
		Window[] fenster = Window.getWindows();
		for (int i = 0; i < fenster.length; i++) {
			Component panel = fenster[i].isVisible() ? suche((Container) fenster[i], MeldungsPanel.class) : null;
			// Needs an exact text match in a visible window.
			if (panel != null && ((MeldungsPanel) panel).getText().equals(text)) {
				return true;
			}
		}
		return false;
	}

	boolean spielEnde() {
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			Component pane = frames[i].isVisible() ? suche(frames[i], BildOptionPane.class) : null;
			// The end of the game is detected by a BildOptionPane whose text field contains
			// gewonnen.
			if (pane != null && ((JTextField) suche((Container) pane, JTextField.class)).getText().indexOf("gewonnen") >= 0) {
				return true;
			}
		}
		return false;
	}
}
