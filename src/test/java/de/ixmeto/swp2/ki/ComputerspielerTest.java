package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.logik.Aktion;
import de.ixmeto.swp2.logik.Ereignis;
import de.ixmeto.swp2.logik.ErsteBausteine;
import de.ixmeto.swp2.logik.KarteBausteinVersetzen;
import de.ixmeto.swp2.logik.KaufeKarte;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.SetzeBaustein;
import de.ixmeto.swp2.logik.SetzeErstenRitter;
import de.ixmeto.swp2.logik.Spieler;
import de.ixmeto.swp2.logik.ZugEnde;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.serveranbindung.Spielinfo;
import de.ixmeto.swp2.serveranbindung.Zuschauerinfo;

import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * The computer player: a whole game of two computer players against the stand-in
 * server, and the card of type 0 (KarteBausteinVersetzenStrategie).
 */
public class ComputerspielerTest extends TestCase {

	/** not 14195, which the lobby and other tests use */
	private static final int PORT = 14395;

	/** A computer player that notes the phase of every end of turn that changed the points. */
	static class Beobachter extends RechtsAnwalt {
		/** Filled while super(args) plays the game, so it must have no initialiser. */
		ArrayList gewertet;

		Beobachter(String[] args) {
			super(args); // returns when SPIEL_BEENDET has reached the KI (KI.beenden)
		}

		public void zeigeAktion(Ereignis e) {
			int vorher = punkte(getLogik());
			super.zeigeAktion(e);
			if (e instanceof ZugEnde && punkte(getLogik()) != vorher) {
				if (gewertet == null) {
					gewertet = new ArrayList();
				}
				gewertet.add(Integer.valueOf(getLogik().getPhase()));
			}
		}

		static int punkte(Logik l) {
			int summe = 0;
			for (int id = 1; id <= l.getSpielerAnzahl(); id++) {
				summe += l.getSpieler(id).getSiegpunkte();
			}
			return summe;
		}
	}

	public void testZweiComputerspielerSpielenEinGanzesSpiel() throws Exception {
		// only for starteJar and as the ServerAnbindung's owner: six arguments would join a game
		RechtsAnwalt programm = new RechtsAnwalt(new String[0]) {
			public void zeigeAktion(Ereignis e) {
			}
		};
		programm.starteJar("ixmetoServer.jar", "de.ixmeto.server.Main", new String[] {"port=" + PORT});
		ServerAnbindung sa = new ServerAnbindung(programm);
		try {
			for (int i = 0; i < 100 && !sa.spieleAuflisten("localhost", PORT); i++) {
				Thread.sleep(100);
			}
			// SpielErzeugen takes no port: it uses the one of the last login (14195 before any);
			// this refused WATCH (no such game yet) sets it to PORT.
			sa.zuschauerAnmelden("localhost", PORT, new Spielinfo("kitest", "pw"), new Zuschauerinfo("t", 5));
			assertTrue(sa.SpielErzeugen("localhost", new Spielinfo(2, "kitest", "pw", 60000)));

			final Beobachter[] ki = new Beobachter[2];
			Thread[] threads = new Thread[2];
			for (int i = 0; i < 2; i++) {
				final int nr = i;
				final String[] args = {"localhost", "" + PORT, "kitest", "pw", "KI" + nr, "" + (30 + nr)};
				threads[i] = new Thread(() -> ki[nr] = new Beobachter(args));
				threads[i].setDaemon(true); // a hanging game must not keep the test JVM alive
				threads[i].start();
			}
			long ende = System.currentTimeMillis() + 5 * 60 * 1000; // a bound for a hanging game only
			for (int i = 0; i < 2; i++) {
				threads[i].join(Math.max(1, ende - System.currentTimeMillis()));
			}
			for (int i = 0; i < 2; i++) {
				assertNotNull("KI" + i + " got no SPIEL_BEENDET", ki[i]);
				Logik l = ki[i].getLogik();
				// the last turn of the last round of phase 3 was played ...
				assertEquals(3, l.getPhase());
				assertEquals(l.getRunden(3), l.getRunde());
				assertEquals(2, l.getGezogeneSpieler());
				// ... and each phase was scored once, at its end
				assertEquals("[1, 2, 3]", String.valueOf(ki[i].gewertet));
			}
			for (int id = 1; id <= 2; id++) {
				assertEquals(ki[0].getLogik().getSpieler(id).getSiegpunkte(),
						ki[1].getLogik().getSpieler(id).getSiegpunkte());
			}
		} finally {
			sa.killServer(PORT);
		}
	}

	/** Ohne eigene Bausteine bauen auch zwei Zusatzbausteine die Burg aus. */
	public void testBurgausbauMitZusatzbausteinen() throws Exception {
		Logik logik = new Logik();
		logik.spielStarten(2, 0);
		logik.doAktion(new ErsteBausteine());
		new SetzeErstenRitter(2, 2, 1).doAktion(logik);
		Spieler spieler = logik.getSpieler(1);
		assertEquals(0, spieler.getBausteine());
		ArrayList ziele = new ArrayList();
		new StatischerBurgausbauStrategie().erzeugeZiele(ziele, logik, spieler, 0, 2);
		assertFalse(ziele.isEmpty());
	}

	public void testKarteBausteinVersetzenWirdGespielt() throws Exception {
		Logik logik = new Logik();
		logik.spielStarten(2, 0);
		logik.doAktion(new ErsteBausteine()); // eight castles of height 1
		new SetzeErstenRitter(2, 2, 1).doAktion(logik); // own knight in the castle at (2,2)
		logik.setAktiverSpielerId(1);
		new SetzeBaustein(5, 5, 1).doAktion(logik); // the free foreign castle at (5,5): height 2
		new KaufeKarte(1, 0).doAktion(logik); // card 0, playable from the next turn on
		Spieler spieler = logik.getSpieler(1);
		logik.beginneZug(spieler);

		ArrayList ziele = new ArrayList();
		new KarteBausteinVersetzenStrategie().erzeugeZiele(ziele, logik, spieler);
		boolean karteGespielt = false;
		for (int i = 0; i < ziele.size(); i++) {
			Ziel ziel = (Ziel) ziele.get(i);
			ziel.bewerte(ziele);
			Aktion aktion = (Aktion) ziel.aktionsliste().get(0);
			// a goal the KI keeps (value >= 1) whose move the Logik allows
			if (aktion instanceof KarteBausteinVersetzen && ziel.getWert() >= 1 && logik.checkAktion(aktion)) {
				karteGespielt = true;
			}
		}
		assertTrue(karteGespielt);
	}
}
