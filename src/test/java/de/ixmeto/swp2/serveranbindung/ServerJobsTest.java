package de.ixmeto.swp2.serveranbindung;

import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.gui.LobbyTest;
import de.ixmeto.swp2.logik.KillServerEreignis;
import de.ixmeto.swp2.logik.SpielAnmelden;
import de.ixmeto.swp2.logik.SpieleAuflisten;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import junit.framework.TestCase;

/**
 * Server starten, Spiele auflisten und erstellen, SATest und KillServerEreignis mit den Klassen
 * des Clients gegen den Ersatzserver aus target/ixmetoServer.jar. Jeder Test hat eine eigene
 * Lobby (new RechtsAnwalt(), gewaehlt ist localhost 14195), beendet jeden Server, den er startet
 * (KILL), und schliesst seine Fenster.
 * Spiele erzeugt der Client nur auf 14195 (ServerAnbindung.SpielErzeugen), und SATest meldet
 * dort an; diese Tests laufen daher auf 14195.
 */
public class ServerJobsTest extends TestCase {

	private static final String SPIEL_KOPF = "Spielname, Spieler/Angemeldet, Status";

	private List<Window> vorher;
	private final List<Integer> server = new ArrayList<Integer>();
	private RechtsAnwalt ra;
	private ServerAnbindung sa;
	private JList spielListe;

	protected void setUp() {
		vorher = Arrays.asList(Window.getWindows());
		ra = new RechtsAnwalt();
		sa = new ServerAnbindung(ra);
		spielListe = spielListe();
	}

	protected void tearDown() throws Exception {
		for (int port : server) {
			sa.killServer(port);
			warteAuf(false, port);
		}
		for (Window w : Window.getWindows()) {
			if (!vorher.contains(w)) {
				w.dispose();
			}
		}
	}

	/** Die Lobby startet den Server aus ixmetoServer.jar; er antwortet dann auf dem Port. */
	public void testLokalenServerStarten() throws Exception {
		starteServer(14295);
		assertTrue(sa.spieleAuflisten("localhost", 14295));
	}

	/** Spiele auflisten: "name cur/max status"; ohne Spiel KEINE SPIELE VORHANDEN, ohne Server KEIN SERVER GEFUNDEN. */
	public void testSpieleAuflisten() throws Exception {
		starteServer(14195);
		erwarteSpiele(14195, "KEINE SPIELE VORHANDEN");
		assertTrue(sa.SpielErzeugen("localhost", new Spielinfo(3, "turm", "pw", 60000)));
		erwarteSpiele(14195, "turm 0/3 ");
		erwarteSpiele(14293, "KEIN SERVER GEFUNDEN");
	}

	/** Spiele erstellen wie der Dialog der Lobby (SpielAnmelden, ServerAnbindung.SpielErzeugen). */
	public void testSpielErstellen() throws Exception {
		starteServer(14195);
		ra.fuehreAktionAus(new SpielAnmelden("babylon", "localhost", "pw", 2, 120000));
		ra.fuehreAktionAus(new SpielAnmelden("ninive", "localhost", "pw", 2, 5000));
		erwarteSpiele(14195, "babylon 0/2 ", "ninive 0/2 ");
	}

	/** SATest.main: das Spiel "spiel" fuer 3 mit drei angemeldeten Testspielern. */
	public void testSATest() throws Exception {
		starteServer(14195);
		SATest.main(new String[0]);
		erwarteSpiele(14195, "spiel 3/3 GESTARTET");
	}

	/** KillServerEreignis ueber fuehreAktionAus beendet den lokalen Server auf dem Port. */
	public void testKillServerEreignis() throws Exception {
		starteServer(14297);
		ra.fuehreAktionAus(new KillServerEreignis(14297));
		assertTrue("Port 14297 nimmt nach KILL noch Verbindungen an", warteAuf(false, 14297));
	}

	/** Ein Jar, dessen Klasse sich nicht laden laesst, meldet starteJar als Fehler. */
	public void testJarOhneKlasseMeldetFehler() {
		try {
			ra.starteJar("ixmetoServer.jar", "de.ixmeto.server.Fehlt", new String[0]);
			fail("kein Fehler gemeldet");
		} catch (Exception e) {
		}
	}

	/**
	 * Schliesst der Server ohne Antwort, melden Spiel erzeugen und die Anmeldungen
	 * false; die Abfrage, ob ein Spiel laeuft, schliesst ihre Verbindung.
	 */
	public void testServerOhneAntwort() throws Exception {
		final ServerSocket server = new ServerSocket(14390);
		final String[] ende = new String[1];
		Thread antworten = new Thread() {
			public void run() {
				try {
					for (int i = 0; i < 3; i++) {
						server.accept().close();
					}
					Socket s = server.accept();
					s.setSoTimeout(10000);
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					in.readLine();
					new PrintWriter(s.getOutputStream(), true).println("LISTE 0");
					ende[0] = in.readLine() == null ? "geschlossen" : "mehr";
				} catch (IOException e) {
					ende[0] = e.toString();
				}
			}
		};
		antworten.start();
		try {
			assertFalse(sa.zuschauerAnmelden("localhost", 14390, new Spielinfo("x", "pw"), new Zuschauerinfo("z", 5)));
			assertFalse(sa.SpielErzeugen("localhost", new Spielinfo(2, "x", "pw", 60000)));
			assertFalse(sa.anmelden("localhost", 14390, new Spielerinfo("s", 30), new Spielinfo("x", "pw")));
			assertFalse(sa.spielGestartet("x"));
			antworten.join(15000);
			assertEquals("geschlossen", ende[0]);
		} finally {
			server.close();
		}
	}

	/** Listener: ein Lesefehler, der keine SocketException ist, beendet den Thread. */
	public void testListenerEndetBeiLesefehler() throws Exception {
		Reader kaputt = new Reader() {
			public int read(char[] puffer, int von, int anzahl) throws IOException {
				throw new IOException("Stream closed");
			}

			public void close() {
			}
		};
		Thread listener = new Thread(new Listener(new BufferedReader(kaputt), sa));
		listener.start();
		listener.join(10000);
		assertFalse(listener.isAlive());
	}

	/** Startet den Server wie die Lobby und wartet, bis er Verbindungen annimmt. */
	private void starteServer(int port) throws Exception {
		assertTrue("Port " + port + " ist belegt (ein anderer Server?)", warteAuf(false, port));
		ra.starteJar("ixmetoServer.jar", "de.ixmeto.server.Main", new String[] {"port=" + port});
		server.add(port);
		assertTrue("kein Server auf Port " + port, warteAuf(true, port));
	}

	/** Wartet hoechstens 30 s, bis der Port Verbindungen annimmt (true) oder abweist (false). */
	private static boolean warteAuf(boolean offen, int port) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			try {
				new Socket("localhost", port).close();
				if (offen) {
					return true;
				}
			} catch (IOException e) {
				if (!offen) {
					return true;
				}
			}
			Thread.sleep(100);
		}
		return false;
	}

	/**
	 * Fragt die Spiele ab wie die Lobby (refreshSpielListe), bis ihre Spielliste Zeilen mit diesen
	 * Anfaengen zeigt (hoechstens 30 s).
	 */
	private void erwarteSpiele(int port, String... zeilen) throws Exception {
		DefaultListModel modell = (DefaultListModel) spielListe.getModel();
		List<Object> liste = null;
		for (int i = 0; i < 150; i++) {
			ra.fuehreAktionAus(new SpieleAuflisten("localhost", port));
			liste = new ArrayList<Object>(Arrays.asList(modell.toArray()));
			liste.remove(SPIEL_KOPF);
			boolean passt = liste.size() == zeilen.length;
			for (int z = 0; passt && z < zeilen.length; z++) {
				passt = ((String) liste.get(z)).startsWith(zeilen[z]);
			}
			if (passt) {
				return;
			}
			Thread.sleep(200);
		}
		fail("Spielliste " + liste + ", erwartet " + Arrays.asList(zeilen));
	}

	/** Die Spielliste der neuen Lobby. */
	private JList spielListe() {
		for (Window w : Window.getWindows()) {
			JList liste = vorher.contains(w) ? null : (JList) LobbyTest.suche(w, JList.class, SPIEL_KOPF);
			if (liste != null) {
				return liste;
			}
		}
		throw new AssertionError("keine Lobby");
	}
}
