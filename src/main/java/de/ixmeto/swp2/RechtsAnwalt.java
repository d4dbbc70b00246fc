package de.ixmeto.swp2;

import de.ixmeto.swp2.gui.BildBibliothek;
import de.ixmeto.swp2.gui.GUI;
import de.ixmeto.swp2.gui.ServerSpieleGUI;
import de.ixmeto.swp2.gui.Splash;
import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.logik.Ereignis;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.ZugUnmoeglich;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;

import java.net.URL;
import java.util.Vector;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Hauptklasse des Spieles Semiramis
 */

public class RechtsAnwalt {

	public final static String CAPTION_STRING = "Semiramis";

	/** gibt an, dass kein GUI verwendet werden soll */
	public static final int GUI_KEINE = -1;

	/** gibt an, dass ein zweidimensionales GUI verwendet werden soll	 */
	public static final int GUI_2D = 0;


	/** gibt an, dass ein dreidimensionales GUI verwendet werden soll */
	public static final int GUI_3D = 1;

	public static final String RESSOURCEN = "de/ixmeto/swp2/ressourcen/";

	static Logger logger = Logger.getLogger(RechtsAnwalt.class);
	// Security-Manager, der Beenden des Systems verhindert
	private static SecMan secMan = new SecMan();

	private ServerSpieleGUI serverGUI =null;

	private I gui = null;

	private Logik logik = null;

	private ServerAnbindung serverAnbindung = null;

	// Bibliothek der benötigten Bilder
	private BildBibliothek bilder;

	private boolean angemeldetBeiSpiel = false;

	/**
	 * AI start needs exactly six arguments. With any other count it only logs an error and creates
	 * no components.
	 */
	public RechtsAnwalt(String args[]) {
		if (args.length != 6) {
			logger.error("Falscher Aufruf. Wenn Parameter: IP Port Spiel Passwort Name Alter");
		} else {

			this.serverAnbindung = new ServerAnbindung(this);
			this.logik = new Logik();
			this.gui = new KI(this);
			((KI) this.gui).anmelden(args);
			synchronized (this) {
				try {
					// The constructor does not return until another thread calls notify on this
					// instance.
					this.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public RechtsAnwalt() {

		this.serverAnbindung = new ServerAnbindung(this);
		this.logik = new Logik();
		// Images load in two steps: the small start set comes first so the splash can show while
		// the full set loads.
		this.bilder = new BildBibliothek(RESSOURCEN + "images/");
		this.bilder.laden("ixmeto_start");
		Splash start = new Splash("start_splash",bilder);
		start.setSize(400,200);
		start.center();
		start.setVisible(true);
		bilder.laden("ixmeto_bilder");
		start.setVisible(false);

		// Zuerst den ServerSpieleGUI verwenden
		this.serverGUI = new ServerSpieleGUI(this, bilder);

		this.gui = serverGUI;
	}

	/**
	 * Startet das passende GUI
	 * @param guiType GUI_2D oder GUI_3D
	 * @param ereignisCache bereits aufgelaufene Ereignisse
	 */
	public void startGUI(int guiType, Vector ereignisCache) {
		// Only switches away from the server GUI. If a game GUI is already active, the call does
		// nothing.
		if (gui != this.serverGUI) {
			return;
		}
		// Any other guiType leaves the server GUI active and visible.
		if (guiType == GUI_2D || guiType == GUI_3D) {
			gui = new GUI(this, ereignisCache, guiType, bilder);
		}
		if (gui != this.serverGUI) {
			this.serverGUI.verstecken();
		}
	}

	/**
	 * Beendet das GUI und kehrt zum ServerSpieleGUI zurück
	 */
	public void stopGUI() {
		if (gui == this.serverGUI) {
			return;
		}
		// Teardown errors are ignored. Logic and server connection are then replaced with fresh
		// instances so the next game starts from a clean state.
		try {
			logik.finalize();
			serverAnbindung.finalize();
			gui.finalize();
		} catch (Throwable e) {
		}
		System.gc();
		logik = new Logik();
		this.serverAnbindung = new ServerAnbindung(this);
		gui = this.serverGUI;
		serverGUI.zeigen();

	}

	/**
	 * Prüft die übergebene Aktion und gibt sie, falls erlaubt,
	 * an die Serveranbindung weiter
	 * @param ereignis Der auszuführende Zug
	 */
	public void fuehreAktionAus(Ereignis ereignis) throws Exception {
		if (logger.isDebugEnabled()) {
			logger.debug("fuehreAktionAus (" + ereignis + ") wurde aufgerufen");
		}

		// A rejected move is reported back only to a KI; other GUIs get no notice.
		if (logik.checkAktion(ereignis)) {
			// fuehrt aktion aus
			serverAnbindung.verarbeiteEreignis(ereignis);
		} else {
			if (gui instanceof KI) {
				gui.zeigeAktion(new ZugUnmoeglich());
			}
		}
	}

	/**
	 *  führt die übergebene Aktion nur aus und zeigt sie grafisch an
	 * @param ereignis die auszuführende Aktion
	 */
	public void zeigeAktion(Ereignis ereignis) {
		logger.debug("zeigeAktion(ereignis) wird aufgerufen");
		// Logic is updated before the GUI is told, so the GUI sees the state after the event.
		logik.doAktion(ereignis);
		gui.zeigeAktion(ereignis);
	}

	/**
	   *
	   * @see Logik
	   */
	public boolean checkAktion(Ereignis ereignis) throws Exception {
		return logik.checkAktion(ereignis);
	}



	public Logik getLogik() {
		return this.logik;
	}


	public void starteJar(String jarFile, String mainKlasse, String[] argumente) throws Exception {
		JarRunnable jr = new JarRunnable(jarFile, mainKlasse, argumente);
		jr.starteJar();
	}

	/**
	 * Gibt alle Komponenten frei und beendet das Programm
	 */
	public void beenden(int code) {

		try {
			logik.finalize();
			serverAnbindung.finalize();
			gui.finalize();
			serverGUI.finalize();
			this.finalize();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		// Exit must be allowed on the security manager first, since it otherwise prevents
		// System.exit.
		secMan.setExitErlaubt(true);
		System.exit(code);
	}

	public static void main(String args[]) {
		// Security Manager starten
		try {
			// Installed before anything else runs, so leaving the VM has to go through beenden.
			System.setSecurityManager(secMan);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// log4j konfigurieren
		URL logDatei = ClassLoader.getSystemResource(RESSOURCEN + "loggerConfig");
		// Without a loggerConfig resource, log4j falls back to console output with default
		// settings.
		if (logDatei != null) {
			PropertyConfigurator.configure(logDatei);
		} else {
			BasicConfigurator.configure();
		}
		// mit Parametern als KI starten
		if (args.length > 0) {
			// Any argument at all selects the AI start, and that constructor then requires exactly
			// six.
			new RechtsAnwalt(args);
		} else {
			//			 normaler Start
			new RechtsAnwalt();


		}
	}
}
