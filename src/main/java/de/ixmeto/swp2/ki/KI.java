/*
 * A computer player that registers itself, places its first knight and the king, and plays whole
 * turns. Its strategies propose targets and it carries out the best one. A turn starts in run,
 * which calls macheZug. That method repeatedly asks the strategy lists for targets, sorts them and
 * sends each action of the best one through ra. After each send it waits on its own monitor until
 * another thread notifies it; setAktionMoeglich tells it whether the action worked. setID must run
 * before any move method, since they all use spieler. Incoming game events reach it through
 * zeigeAktion.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.I;
import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.logik.Aktion;
import de.ixmeto.swp2.logik.BewegeFigur;
import de.ixmeto.swp2.logik.Burg;
import de.ixmeto.swp2.logik.ChatEreignis;
import de.ixmeto.swp2.logik.Ereignis;
import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.KaufeSiegpunkt;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.SetzeErstenRitter;
import de.ixmeto.swp2.logik.SetzeKoenig;
import de.ixmeto.swp2.logik.Spieler;
import de.ixmeto.swp2.logik.SpielerAnmelden;
import de.ixmeto.swp2.logik.ZugEnde;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.apache.log4j.Logger;

/**
 * Die KI.
 */
public class KI implements I, Runnable {

	// Allgemeine Variablen der KI:
	private Logik logik;
	private RechtsAnwalt ra;
	private Spieler spieler;
	private String name;
	private int id;
	/**
	 * Cleared from outside when a sent action could not be carried out. macheZug sets it back to
	 * true at the start of a turn and again before the card step.
	 */
	private boolean aktionMoeglich = true;
	private Random zufall = new Random();
	private long timeout;
	static Logger logger = Logger.getLogger(KI.class);
	private int spNacheinander = 0;

	// Den besten Zug (Ziel) zwischenspeichern:
	private ArrayList besterZug = new ArrayList();

	// Liste mit allen Strategien, mit denen gearbeitet wird
	private ArrayList strategien = new ArrayList();
	/**
	 * Card-only strategies, tried once after the action points are spent. They are separate
	 * instances from those in strategien.
	 */
	private ArrayList karten = new ArrayList();
	/**
	 * Fallback strategies, searched only when strategien yields no target worth at least 1.
	 */
	private ArrayList notfall = new ArrayList();

	/**
	 * Konstruktor.
	 */
	public KI(RechtsAnwalt ra) {
		logger.info("Die KI wird gestartet ...");

		this.ra = ra;
		// The game state is fetched once here; every later search and move reads this same Logik
		// object.
		this.logik = ra.getLogik();

		// List order decides target order in sucheBestesZiel. Because Arrays.sort on objects is
		// stable, targets that compare equal keep this order, so earlier strategies win ties.
		strategien.add(new BesetzeBurgenStrategie());
		strategien.add(new StatischerBurgausbauStrategie());
		strategien.add(new KarteSechsAPStrategie());
		strategien.add(new KarteSiebenAPStrategie());
		strategien.add(new KarteZusatzbausteinStrategie());
		strategien.add(new KarteBausteinUnterschiebenStrategie());
		strategien.add(new KarteBausteinVersetzenStrategie());
		strategien.add(new KarteFahrstuhlStrategie());
		strategien.add(new KarteKletternStrategie());
		strategien.add(new KarteDiagonalZiehenStrategie());
		strategien.add(new KarteRitterUeberspringenStrategie());

		karten.add(new KarteZusatzbausteinStrategie());
		karten.add(new KarteBausteinUnterschiebenStrategie());
		karten.add(new KarteBausteinVersetzenStrategie());
		karten.add(new KarteFahrstuhlStrategie());
		karten.add(new KarteKletternStrategie());
		karten.add(new KarteDiagonalZiehenStrategie());
		karten.add(new KarteRitterUeberspringenStrategie());

		notfall.add(new NotfallBesetzeBurgenStrategie());
		notfall.add(new NotfallStatischerBurgausbauStrategie());
		notfall.add(new KaufeKarteStrategie());
		notfall.add(new NehmePunktStrategie());

	}

	/**
	 * Der eigene Thread.
	 */
	public void run() {
		// Any exception from the turn is only printed. The thread then ends without sending
		// ZugEnde.
		try {
			macheZug();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fordert den Namen der KI an.
	 * 
	 * @return Name
	 */
	public String getKIName() {
		return this.name;
	}

	public int getId() {
		return this.id;
	}

	public void setAktionMoeglich(boolean aktionMoeglich) {
		this.aktionMoeglich = aktionMoeglich;
	}

	public void setID(int id) {
		// Binds the Spieler object used by every move method, so this must be called before
		// macheZug, setzeKoenig, setzeErstenRitter or chat.
		this.spieler = this.logik.getSpieler(id);
		this.id = id;
	}

	public void setTimeout(long time) {
		this.timeout = time;
	}

	/**
	 * Nahme als KI am Spiel teil.
	 */
	public void anmelden(String[] args) {
		try {
			// Reads args by fixed position: index 4 is the name, and indices 1 and 5 must parse as
			// ints. An array shorter than 6 or a non-numeric entry throws, and the exception is
			// only printed.
			this.name = args[4];
			this.ra.fuehreAktionAus(new SpielerAnmelden(args[2], args[0], Integer.parseInt(args[1]), args[3], this.name, Integer.parseInt(args[5])));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Macht einen kompletten Zug: fuehrt solange die besten Ziele aus, wie Aktionspunkte vorhanden sind, setzt
	 * danach ggf. noch eine Karte ein und beendet den Zug.
	 */
	public void macheZug() throws Exception {

		// Erstmal labern!
		try {
			// Chat failures are swallowed so they can never stop the move.
			this.chat();
		} catch (Exception e) {
		}
		logger.info("KI macht einen Zug ...");
		this.aktionMoeglich = true;

		// While actions keep succeeding, it plans and executes targets. After the first failed
		// action, every remaining pass only requests a KaufeSiegpunkt and waits to be notified.
		// The loop ends only when the player's AP reach 0 or less.
		while (this.spieler.getAp() > 0) {
			// Normaler Zug
			if (this.aktionMoeglich) {
				/*
				 * wir suchen nach einem Zug der uns gefaellt
				 *   */
				this.sucheBestesZiel(strategien);
				if (this.besterZug.isEmpty()) {
					this.sucheBestesZiel(notfall);
				}
				this.macheBestesZiel();
				// Kaufe Siegpunkt
			} else {
				// The request is sent while holding this monitor, and wait releases it. A notifier
				// must also lock this object, so its notify cannot slip in between the send and
				// the wait.
				synchronized (this) {
					this.ra.fuehreAktionAus(new KaufeSiegpunkt(this.spieler.getId()));
					this.wait();

				}

			} // if jetzt kommt Zug dran
		} // while(kasse)

		this.aktionMoeglich = true;
		// At most one card per turn: the card search runs only if no card was used during the AP
		// loop. If it finds nothing, macheBestesZiel executes an empty list.
		if (this.spieler.getVerwendeteKarten() == 0) {
			// Suche beste Karten-AP-Strategie
			this.sucheBestesZiel(karten);
			this.macheBestesZiel();
		} // if

		// Zug beenden
		this.ra.fuehreAktionAus(new ZugEnde(this.id));

		logger.info("... und fertig!");
	}

	/**
	 * Sucht alle aktuell sinnvollen Zuege raus, sortiert sie/bewertet sie. Speichert den besten Zug ab. (naechster Zug
	 * kann erst gefunden werden wenn der vorige bereits umgesetzt wurde)
	 */
	private void sucheBestesZiel(ArrayList gewuenschteStrategien) throws Exception {
		// Aktuellen besten Zug leeren.
		this.besterZug.clear();

		// Liste mit allen aktuell (!) moeglichen Zuegen
		ArrayList ziele = new ArrayList();

		// Hole alle Ziele, die von den Strategien grob sinnvoll erscheinen.
		for (int i = 0; i < gewuenschteStrategien.size(); i++) {
			// Every strategy appends to the same ziele list, in the order the strategies are
			// listed.
			Strategie strategie = (Strategie) gewuenschteStrategien.get(i);
			strategie.erzeugeZiele(ziele, this.logik, this.spieler);
		}

		// Ziele, die keine Aktionen enthalten, loeschen.
		// Ziele, die sich nicht lohnen, loeschen
		for (int i = 0; i < ziele.size(); i++) {
			Ziel ziel = (Ziel) ziele.get(i);
			// bewerte receives the whole list, so a target's value can depend on the others,
			// including removals already made. After a removal, i-- makes the element that shifted
			// into slot i get checked next. Example: with [A,B,C], removing A at i=0 sets i to -1,
			// the loop increments it to 0, and B is evaluated.
			ziel.bewerte(ziele);
			if (ziel.aktionsliste().isEmpty() || ziel.getWert() < 1) {
				ziele.remove(i--);
			}
		}

		// besterZug was cleared at the start, so an early return leaves callers an empty plan.
		if (ziele.size() == 0) {
			logger.debug("Keine Ziele verfuegbar! Pruefe Sonderziele ...");

			return;
		}
		// Ziele sortieren.
		Ziel[] zieleArray = new Ziel[ziele.size()];
		for (int i = 0; i < ziele.size(); i++) {
			zieleArray[i] = (Ziel) ziele.get(i);
		}

		// Ordering comes from Ziel's own compareTo, and the first element after sorting is taken
		// as the best.
		Arrays.sort(zieleArray);

		Ziel bestesZiel = zieleArray[0];

		if (logger.isDebugEnabled()) {
			logger.debug("Wertung beendet, Ziel ungleich null");
		}

		if (bestesZiel.getWert() > 0)
			this.besterZug = bestesZiel.aktionsliste();
	}

	/**
	 * Fuehrt die Aktionen aus, mit der das "beste Ziel" erreicht wird. Dazu muessen die Aktionen verschickt werden und
	 * es wird gewartet, ob sie erfolgreich sind (aktionMoeglich).
	 */
	private void macheBestesZiel() throws Exception {
		// besteZug ausfuehren

		for (int i = 0; i < this.besterZug.size();) {
			// The index advances only if the flag is still true after the wait. Otherwise the loop
			// breaks and the rest of the plan is dropped.
			Aktion auszufuehrendeAktion = (Aktion) this.besterZug.get(i);
			synchronized (this) {
				this.ra.fuehreAktionAus(auszufuehrendeAktion);
				// If the flag already turned false while the action was being sent, the thread
				// skips the wait rather than blocking.
				if (this.aktionMoeglich)
					this.wait();
			}
			if (this.aktionMoeglich) {
				i++;
				continue;
			}
			if (logger.isDebugEnabled()) {
				logger.error("Unmoegliche Aktion erzeugt.");
			}
			break;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("bestesZiel ausgefuehrt, AP=" + this.spieler.getAp() + " fuer Spieler " + this.id);
		}
	}

	/**
	 * ruft die passende Ereignis-methode auf. So muss der Spielablauf nur an einem Punkt beobachtet werden
	 */
	public void zeigeAktion(Ereignis e) {
		// Double dispatch: each Ereignis subtype picks which method of this KI to call.
		e.benachrichtigeKI(this);
	}

	/**
	 * setzt den Koenig.
	 */
	public void setzeKoenig() {
		logger.info("KI setzt den Koenig.");

		Feld freiesFeld = null;
		ArrayList spielerBurgen = new ArrayList();
		ArrayList fremdeBurgen = new ArrayList();
		// In phase 0 the king goes to the end of the shortest path from the own knight to a castle
		// that is still free. Later phases choose a field inside a castle.
		if (this.logik.getPhase() == 0) {
			//Erste Runde

			Feld ersterRitter = null;
			ArrayList kurzWeg = null;

			Weg einWeg = new Weg(this.logik, this.spieler);

			//cycle burgs
			for (int i = 0; i < this.logik.getBurgen().size(); i++) {
				// Each castle is judged only by its first field. If that field is unoccupied, the
				// castle counts as free; if it holds this player's knight, it marks the start of
				// the path.
				Feld feld = (Feld) ((Burg) this.logik.getBurgen().get(i)).getFelder().get(0);
				if (feld.getBesetzung() == null) {
					fremdeBurgen.add(feld);
				} else if (feld.getBesetzung() == this.spieler) {
					ersterRitter = feld;
				}
			}

			//get way
			kurzWeg = einWeg.feldZuMengeWeg(ersterRitter, fremdeBurgen, Integer.MAX_VALUE);

			//Bewegungen:  0.Feld in x1,y1;1.Feld in x2,y2
			int x = ((BewegeFigur) kurzWeg.get(kurzWeg.size() - 1)).getX2();
			int y = ((BewegeFigur) kurzWeg.get(kurzWeg.size() - 1)).getY2();

			//Aktion
			SetzeKoenig aktion = new SetzeKoenig(x, y, this.spieler.getId());

			//Try to execute

			try {
				this.ra.fuehreAktionAus(aktion);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			//Alle Burgen, in denen ich Ritter habe. 

			for (int i = 0; i < this.spieler.getRitterFelder().size(); i++) {
				// Collects each castle holding at least one own knight, once each. Knight fields
				// outside any castle (getBurg null) are skipped.
				Burg burg = ((Feld) this.spieler.getRitterFelder().get(i)).getBurg();
				if (burg != null && !spielerBurgen.contains(burg)) {
					spielerBurgen.add(burg);
				}

			}

			//Alle Burgen, die nicht mir gehoeren.

			for (int i = 0; i < this.logik.getBurgen().size(); i++) {
				Burg burg = (Burg) this.logik.getBurgen().get(i);

				// Castles without own knights become candidates for the foreign fallback. Own
				// castles with area below 4 are dropped from the own-castle search.
				if (!spielerBurgen.contains(burg)) {
					fremdeBurgen.add(burg);
				} else if (burg.getFlaeche() < 4) {
					spielerBurgen.remove(burg);
				}

			}
			int anzFreieFelder;
			int feldHoehe;
			//Suche Feld auf niedrigst-erreichbarem Level, in eigener Burg.

			for (int i = 0; i < spielerBurgen.size() && freiesFeld == null; i++) {
				anzFreieFelder = 0;
				feldHoehe = Integer.MAX_VALUE;
				Burg burg = (Burg) spielerBurgen.get(i);
				for (int j = 0; j < burg.getFelder().size(); j++) {
					Feld feld = (Feld) burg.getFelder().get(j);
					if (feld.getBesetzung() == null) {
						anzFreieFelder++;
						if (feld.getHoehe() <= feldHoehe) {
							feldHoehe = feld.getHoehe();
							freiesFeld = feld;
						}
					}

				}
				if(anzFreieFelder < 3){
					freiesFeld = null;
				}

			} //for i
			// Fallback: the highest free field across all foreign castles. The strict > keeps the
			// first of equal heights, and starting at 0 means height-0 fields are never chosen.
			// Example: heights 0,2,2 select the first field of height 2.
			if (freiesFeld == null) {
					feldHoehe = 0;
					for (int i = 0; i < fremdeBurgen.size(); i++) {
						Burg burg = (Burg) fremdeBurgen.get(i);
						for (int j = 0; j < burg.getFelder().size(); j++) {
							Feld feld = (Feld) burg.getFelder().get(j);
							if (feld.getBesetzung() == null && feld.getHoehe() > feldHoehe) {
									freiesFeld = feld;
								feldHoehe = feld.getHoehe();
							}
						}

					}
				

				}

			if (freiesFeld == null) {
				// Last resort: the first field returned by the king's getRitterFelder.
				freiesFeld = (Feld) (this.logik.getKoenig().getRitterFelder().get(0));
			}

			//Aktion
			SetzeKoenig aktion = new SetzeKoenig(freiesFeld.getX(), freiesFeld.getY(), this.spieler.getId());

			//Try to execute

			try {
				this.ra.fuehreAktionAus(aktion);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * setzt den ersten Ritter auf das erste freie Startfeld.
	 */
	public void setzeErstenRitter() {
		try {
			// The chat message goes out first, and its failure does not stop the placement.
			this.ra.fuehreAktionAus(new ChatEreignis(this.spieler.getId(), "Bitte Todesart waehlen: schnell und schmerzlos oder langsam und grausam."));
		} catch (Exception e) {
			e.printStackTrace();
		}

		logger.info("KI setzt ihren ersten Ritter.");

		//Verdammte ecken!

		int[][] startFelder = { {2, 2}, {5, 2}, {5, 5}, {2, 5}};
		SetzeErstenRitter aktion = null;
		int i = 0;

		// Tries the four fixed start coordinates in order and takes the first one with no
		// occupant. At least one must be free; otherwise index 4 is read and an exception escapes.
		while (aktion == null) {
			if (this.logik.getFeld(startFelder[i][0], startFelder[i][1]).getBesetzung() == null)
				aktion = new SetzeErstenRitter(startFelder[i][0], startFelder[i][1], this.id);
			i++;
		}
		try {
			this.ra.fuehreAktionAus(aktion);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Logik getLogik() {
		return this.logik;
	}

	/**
	 * Beendet die KI und weckt den auf sie wartenden RechtsAnwalt.
	 */
	public void beenden() {
		// notify requires holding ra's monitor. It wakes one thread waiting on ra.
		synchronized (this.ra) {
			this.ra.notify();
		} // sync

		if (logger.isDebugEnabled()) {
			logger.info("Die KI schaltet sich ab. Bis zum naechsten mal, Verlierer!");
		}

	}

	/**
	 * Schickt mit 50% Wahrscheinlichkeit eine zufaellige Chatnachricht.
	 */
	private void chat() throws Exception {
		String[] nachricht = { "Wie .. was .. wo? Bin ich auch mal wieder dran?", "Ja, moment, ich bin gleich fertig mit rasieren ...", "Ich geh euch doch nicht etwa auf die Nerven?",
				"Seht mich an, ein Gehirn von der Groesse eines Planeten, und man verlangt von mir, Zuege zu berechnen!", "Kann mich mal jemand links unten an meinen Transistoren kratzen?",
				"Widerstand ist zwecklos, Sie werden assimiliert.", "Dein Prozessor stinkt!", "Mein Gehaeuse ist viel schoener als deins!", "Boah. Is' das langweilig.",
				"Aber wenn damals SWP1 sich nicht da so hingestellt...", "Mein Tip: 2:0 fuer Brasilien.", "Also auf dem Mac geht das viel einfacher.", "Karo... Karo... Karo.  -- Also was ist Trumpf?",
				"Jetzt bin ich aber auch einmal dran!", "Ich habe es genau gesehen, jeder der Herren durfte einmal einen Ritter einsetzen.",
				"Wer denkt sich eigentlich immer diese bloeden Sprueche aus?", "Ich dachte, wir wuerden mit Timeout spielen?!?", "Das Spiel ist aus, aus, AUS!! ... doch nicht? Oh. Sorry.", "You have new mail.",
				"The Spanish inquisition!", "Hard going! Einfach runter.", "Habe nun, ach! Mathematik ..., Und leider auch Informatik! Durchaus studiert, mit heissem Bemuehn.",
				"Da steh ich nun, ich armer Turm! Und bin so klein als wie ein Wurm.", "00101001 0011101 001011011 1110 110 10011 001010100?",
				"Herzlichen Glueckwunsch, Sie haben sich zur Reinigung des Aufzugs entschlossen.", "Ich wuerde gerne einen Vokal kaufen.", "Ich nehme das Tor 2.",
				"Ich wuerde gerne aufloesen: Der Zwerg reinigt die Kittel!", "Ihr muesst nach Hause fahrn, ihr muesst nach Hause fahrn ...", "Wetten, dass ... Sie es nicht schaffen, dieses Spiel zu gewinnen?",
				"Welches Schweinderl haettens denn gern?", "Wer das liest ist doof!", "Ich wuerde jetzt gerne das Publikum befragen.", "Ich tausche einmal Baustoff gegen zweimal Wolle.",
				"Hat jemand einmal Getreide fuer mich? Ich moechte einen Ritter aktivieren.", "I am NOT the Messiah!", "ET Phone home ...", "Wir sind die Ritter, die immer sagen: 'Nie'!",
				"Wir sind die Ritter, die immer 'Eggi, eggi, eggi, patang!' sagen.", "Lebensformen, lauter kleine Lebensformen!", "Entschuldigung, wo finde ich atomgetriebene Kriegsschiffe?",
				"Es wuerde gegen meine Programmierung verstossen, eine Gottheit zu personifizieren.", "Falls ich in 5 Minuten nicht zurueck sein sollte, warten Sie einfach ein bisschen laenger!",
				"Unterschaetze niemals die Macht des Saftes!", "I'm sorry Dave, I'm afraid I can't do that.", "Maja! Maja! Wo bist du?", "Sie sammeln sich da draussen, als ob sie einen Plan haetten ...",
				"Ich bin niedlich, ich bin haarig und ich kann 500 Babies pro Jahr machen.", "Ceterum censeo Carthaginem esse delendam!",
				"Eine KI ist immer nur so gut wie ihr Programmierer! Und deiner scheint ein lausiger Programmierer zu sein!", "Smithers, lassen Sie den Gegner umbringen!",
				"Ich wusste, dass es einen Gott gibt, ...und das bin ich!", "Vertrauen Sie mir, ich weiss was ich tue!", "Niemand, niemand nennt mich eine feige Sau!",
				"Sagen Sie nicht Karlheinz zu mir!", "Bello, sag mal \"Herr Otto Mohl fuehlt sich unwohl am Pol ohne Atomstrom\"!",
				"Herr Doktor Kloebner, ich leite eines der bedeutendsten Unternehmen der Schwerindustrie und bin Ihnen auf meinem Turm keine Rechenschaft schuldig.", "Mein Name ist Lohse, ich spiele hier!",
				"Hier oben kann man ohne Atemmaske eigtentlich nur noch ueberleben, wenn man Messner heisst.", "Ich brauche Gegner, keine Opfer.",
				"Lerchenzungen! Zaunkoeniglebern! Buchfinkenhirne! Gefuellte Jaguarohrlaeppchen! Wolfzitzenschips!", "Was haben wir denn da? Romanes eunt domus? Menschen, genannt Romanes geh in das Haus?",
				"Geboren wurde ich am 29. Mai 2002 um 16:55 Uhr und 43 Sekunden." };
		// nextInt(2) is 0 or 1, so a message is sent half of the time. The message itself is
		// picked uniformly from the array.
		if (this.zufall.nextInt(2) == 0) {
			this.ra.fuehreAktionAus(new ChatEreignis(this.spieler.getId(), nachricht[this.zufall.nextInt(nachricht.length)]));
		}
	}

	/**
	 * Kommentiert Aktionen der Gegner, mit Wahrscheinlichkeit 1 / Spieleranzahl.
	 */
	public void kommentiereZuege() {
		String[] kommentar = { "Wieso? Wieso? Wieso?? WIESO hab ich ihm nicht die Beine gebrochen?!", "Ja wo laufen Sie denn?", "Hat jemand Lust auf eine Runde Strippoker?",
				"Hast du schon Spiderman gesehen?", "Schoenes Wetter heute.", "Wer die Karte nicht ehrt, ist den Ritter nicht wert!", "Ich moechte dann bitte zahlen!",
				"Du, ich glaube, Dein Heap laeuft gerade ueber ...", "Dumdidumidum...", "Hallo? Fraeulein? Ich haette gerne einen Kaffee, bis sich die Herren hier entschieden haben.",
				"Guck mal, da oben neben mir ist noch was frei!", "Gaehn ...", "Ich wuerd' das lassen.", "Hallo?! Ist da noch wer?", "Aber ihr weckt mich schon, wenn ich wieder dran bin?!",
				"Wird das nochmal was?", "Hey, da ist ein riesiges Loch der Klasse A!", "Wenn's auch schon mal schneller lief, Schnelligkeit ist relativ.", "Wer kriecht, kann nicht stolpern.",
				"Es ist besser, unvollkommene Entscheidungen durchzufuehren, als bestaendig nach vollkommenen Entscheidungen zu suchen, die es niemals geben wird.",
				"Jedenfalls ist es besser, ein eckiges Etwas zu sein als ein rundes Nichts.", "Kleine Taten, die man ausfuehrt, sind besser als grosse, die man plant.",
				"Wer die anderen neben sich klein macht, ist nie gross.",
				"java.lang.NullPointerException in de.funkytowers.ai.AIConquer at getHighestFreeTileWithFreeSameHeightNb() at line 46",
				"Kann Dich nicht aus meinem Kopf bekommen", "Jemand findet dich suess", "Halt! Stehnbleiben!", "Schon wieder. Und ich sach noch, mach das nich. Und was machter?",
				"Crucifixion? First on the left, one cross each.", "I honestly think you ought to calm down, take a stress pill and think things over, Dave.", "Duse stecken in grosses Kacka diesmal!",
				"Fuenf Minuten Pause, Sie duerfen auch rauchen.",
				"de.ixmeto.kabayellow.communication.CommunicationException in de.ixmeto.kabayellow.communication.Communicator at constructor in line 15!", "Hasta la vista, baby!",
				"Zeiten der Verzweiflung erfordern verzweifelte Taten.", "Ja steh ich denn im Wald und Ruebezahl beisst mir ins Beinkleid?", "Coole Sache, Parker!",
				"McFly! Jemand zu Hause, McFly!?", "Pass Er auf, pass Er sehr gut auf, falls am Leben zu bleiben Ihm gelegen ist.",
				"Redest Du mit mir? Du laberst mich an? Du laberst MICH an?? Kann es sein, dass Du mich meinst? Du redest mit mir? Ich bin der einzige der hier ist...",
				"Wirsind hier nicht in Vietnam! Hier gibt es Regeln!", "Redroem, Redroem", "Wisu tut sie su?", "Wisu denn blus?", "Das ist ja wohl das Primitivste, Duemmste und Mieseste, was rumlaeuft ...",
				"Dann haette ich vorhin auch meine 'Quallenknoedel' legen koennen !", "Sind denn ueberall hier in den Kellern Herren im Ruhestand?", "Qui s'excuse s'accuse.",
				"Woher kommst Du? Aus Ruebennasenhausen?", "Kann es sein, dass Weibsvolk anwesend ist?", "Aach! Frieden! Halt die Klappe.", "Chleudert den Purchen zu Poden!" };

		// The index is drawn on every call, even when no comment is sent.
		int zufallszahl = this.zufall.nextInt(kommentar.length);

		try {
			// Sends with probability 1/player count; for example, with 4 players nextInt(4)==0
			// gives 25%. A player count of 0 makes nextInt throw, and that exception is caught and
			// printed here.
			if (this.zufall.nextInt(this.logik.getSpielerAnzahl()) == 0) {
				this.ra.fuehreAktionAus(new ChatEreignis(this.spieler.getId(), kommentar[zufallszahl]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only delegates to Object.finalize.
	 */
	public void finalize() throws Throwable {
		super.finalize();
	}

} // class
