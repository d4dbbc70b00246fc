/*
 * Holds the whole state of one game on an 8x8 board: fields, castles, players, the king, and the
 * turn, round and phase counters. doAktion and checkAktion hand this object to an Ereignis, which
 * then calls package-private mutators such as setzeFigur, setzeBaustein or entferneBaustein. For
 * each turn, beginneZug and beendeZug must be called in pairs, and wechslePhase advances the
 * phase. The per-phase tables of rounds and blocks are read with 1-based phase and round numbers.
 * bewerteAlle scores every castle for every player. clone builds a copy and rewires its fields,
 * castles, occupants and knight lists to the copy's own objects.
 */
package de.ixmeto.swp2.logik;

import org.apache.log4j.Logger;

public class Logik {
	static Logger logger = Logger.getLogger(Logik.class);

	/**
	 * Indexed as felder[x][y]; istImSpielfeld and clone assume the same 8x8 shape.
	 */
	private Feld[][] felder = new Feld[8][8];

	private java.util.ArrayList burgen = new java.util.ArrayList();

	/**
	 * spielStarten puts the player with id i+1 at position i; getSpieler, bewerteAlle and the
	 * occupant remapping in clone all rely on this id-to-position rule.
	 */
	private java.util.ArrayList spieler = new java.util.ArrayList();

	/**
	 * The id -1 marks the king; clone uses that id to map a field occupied by the king to the
	 * clone's own king.
	 */
	private Spieler koenig = new Spieler(-1);

	/**
	 * Stays 0 until the first wechslePhase; getRunden and getBausteine must not be called before
	 * that, because they index with phase - 1.
	 */
	private int phase = 0;

	private int runde = 0;

	/**
	 * Counts finished turns in the current round; beginneZug reduces it modulo the player count.
	 */
	private int spielerGezogen = 0;

	private int aktiverSpielerId = 0;

	/**
	 * Both tables are indexed first by player count minus 2, so only games with 2, 3 or 4 players
	 * can be looked up.
	 */
	private int rundenProPhase[][] = { { 4, 4, 4 }, { 4, 3, 3 }, { 4, 3, 3 } };

	private int bausteineProRunde[][][] = {
			{ { 3, 3, 3, 3 }, { 3, 3, 3, 3 }, { 3, 3, 3, 3 } },
			{ { 3, 3, 2, 2 }, { 3, 3, 2 }, { 3, 3, 2 } },
			{ { 2, 2, 2, 2 }, { 2, 2, 2 }, { 2, 2, 2 } } };

	private boolean spielGestartet = false;

	private int juengsterSpielerIndex;

	private int timeout = 5000;

	private int kartenstapel = 40;


	public Logik() {
		// Spielfeld aufbauen
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				felder[i][j] = new Feld(i, j);
			}
		}

		// Nachbarfelder für jedes feld bestimmen
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				java.util.ArrayList n = new java.util.ArrayList();
				if (i > 0)
					n.add(felder[i - 1][j]);
				if (j > 0)
					n.add(felder[i][j - 1]);
				if (i < 7)
					n.add(felder[i + 1][j]);
				if (j < 7)
					n.add(felder[i][j + 1]);
				felder[i][j].setNachbarfelder(n);
			}
		}
	}

	/**
	 * Erzeugt eine Logik ohne Spielfeld aus den übergebenen Daten.
	 * 
	 * @param juengsterSpieler
	 *            Index des jüngsten Spielers
	 * @param gestartet
	 *            gibt an, ob das Spiel gestartet ist
	 * @param spieler
	 *            die Liste aller Spieler
	 */
	public Logik(int juengsterSpieler, boolean gestartet, java.util.ArrayList spieler) {
		this.spieler = spieler;
		spielGestartet = gestartet;
		juengsterSpielerIndex = juengsterSpieler;
	}

	/*
	 * Erzeuge s Spieler, setze darfKoenigSetzen-Flag für den Spieler vor dem
	 * jüngsten Spieler
	 */
	public void spielStarten(int s, int juengsterId)
	{
		// Erzeuge s Spieler
		for (int i = 0; i < s; i++)
		{
			spieler.add(new Spieler(i+1));
		}
		// Setze Flag für Königsplatzierungsrecht
		((Spieler) spieler.get((juengsterId - 1 + s) % s)).setDarfKoenigSetzen(true);
		// Setze Index des jüngsten Spielers
		juengsterSpielerIndex = juengsterId;

		logger.info("Spiel wird gestartet.");
	}

	public void doAktion(Ereignis ereignis) {
		ereignis.doAktion(this);
	}

	public boolean checkAktion(Ereignis ereignis) {
		return ereignis.checkAktion(this);
	}

	public void beginneZug(Spieler s) {
		// With 4 players, after four beendeZug calls spielerGezogen is 4; this turns it into 0 and
		// starts round runde + 1. Throws ArithmeticException if there are no players.
		spielerGezogen %= getSpielerAnzahl();
		if (spielerGezogen == 0)
			runde++;
		s.setAmZug(true);
		aktiverSpielerId = s.getId();
		s.setAp();
		// A player with reserve blocks gets 3 blocks and uses up one reserve; otherwise the player
		// gets 2.
		if (s.getRestbausteine() > 0) {
			s.setBausteine(3);
			s.decreaseRestbausteine();
		} else
			s.setBausteine(2);
		s.resetAktuelleKarten();
	}

	public void beendeZug(Spieler s) {
		s.setAmZug(false);
		s.sammleRestbausteine();
		spielerGezogen++;
	}

	public void wechslePhase() {
		runde = 0;
		// The king right goes to the player with the fewest points before the phase number
		// increases; no one gets it when the first phase begins.
		if (phase > 0)
			erlaubeKoenigSetzen();
		resetRestbausteine();
		phase++;
	}

	public int getTimeout() {
		return timeout;
	}

	void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getKartenstapel() {
		return kartenstapel;
	}

	public Feld getFeld(int x, int y) {
		return felder[x][y];
	}

	/**
	 * prüft, ob die Koordinaten (x/y) innerhalb des Spielfelds liegen
	 * 
	 * @param x
	 * @param y
	 * @return boolean
	 */
	boolean istImSpielfeld(int x, int y) {
		// x is checked first, so felder[x] is only read for a valid row.
		return x >= 0 && x < felder.length && y >= 0 && y < felder[x].length;
	}

	public int getBurgenAnzahl() {
		return burgen.size();
	}

	public int getSpielerAnzahl() {
		return spieler.size();
	}

	public int getJuengsterSpielerIndex() {
		return juengsterSpielerIndex;
	}

	public int getGezogeneSpieler() {
		return spielerGezogen;
	}

	public int getRunde() {
		return runde;
	}

	public int getPhase() {
		return phase;
	}

	void setPhase(int n) {
		phase = n;
	}

	public int getBausteine(int phase, int runde) {
		// E.g. 3 players, phase 2, round 3 reads bausteineProRunde[1][1][2] = 2. Player counts,
		// phases or rounds outside the tables throw ArrayIndexOutOfBoundsException.
		return (bausteineProRunde[spieler.size() - 2][phase - 1][runde - 1]);
	}

	public int getRunden(int phase) {
		return (rundenProPhase[spieler.size() - 2][phase - 1]);
	}

	public Spieler getKoenig() {
		return koenig;
	}

	public int getAktiverSpielerId() {
		return aktiverSpielerId;
	}

	public void setAktiverSpielerId(int n) {
		aktiverSpielerId = n;
	}

	public Spieler getSpieler(int n) {
		return (Spieler) (spieler.get(n - 1));
	}

	public boolean getSpielGestartet() {
		return spielGestartet;
	}

	public void setSpielGestartet() {
		spielGestartet = true;
	}

	public void setAlleSpieler(java.util.ArrayList neueSpieler) {
		spieler = neueSpieler;
	}

	/**
	 * Kartenstapel dekrementieren
	 */
	void dekrementKartenstapel() {
		kartenstapel--;
	}

	private void resetRestbausteine() {
		for (int i = 0; i < spieler.size(); i++) {
			Spieler s = (Spieler) (spieler.get(i));
			// Reserve is 8 - 2 * players: 4 for two players, 2 for three, 0 for four.
			int n = -2*spieler.size() + 8;
			s.setRestbausteine(n);
		}
	}

	/**
	 * @return int[]
	 */
	protected int[] bewerteAlle() {
		// Scores players in seating order, starting at juengsterSpielerIndex and wrapping. The
		// order matters because each bewerteSpieler call already changes that player's total,
		// which the tie checks of later players see.
		int j = 0;
		// Fixed size 4, indexed by id - 1, so player ids must be 1 to 4.
		int[] neueSiegpunkte = { 0, 0, 0, 0 };
		int i = juengsterSpielerIndex;
		while (j < spieler.size())
		{
			if (logger.isDebugEnabled())
				logger.debug("bewerteAlle bei Spielerindex " + i);
			Spieler s = (Spieler) (spieler.get(i));
			neueSiegpunkte[s.getId() - 1] = bewerteSpieler(s);
			j++;
			i = (i + 1) % spieler.size();
		}
		return neueSiegpunkte;
	}

	/**
	 * @param s
	 * @return int
	 */
	private int bewerteSpieler(Spieler s) {
		// Adds the castle scores to the player's points, then adds 1 point at a time until no
		// other player has the same total. The returned gain includes these extra points.
		int sum = 0;
		for (int i = 0; i < burgen.size(); i++) {
			Burg b = (Burg) (burgen.get(i));
			sum += bewerteBurg(b, s);
		}
		s.addSiegpunkte(sum);
		while (gleichePunkte(s.getSiegpunkte()))
		{
			sum += 1;
			s.addSiegpunkte(1);
		}
		return sum;
	}

	/**
	 * @param b
	 * @param s
	 * @return int
	 */
	private int bewerteBurg(Burg b, Spieler s) {
		int hoechsterRitter = 0;
		int istKoenig = 0;
		int istKnappe = 0;
		for (int j = 0; j < b.getFlaeche(); j++) {
			Feld f = b.getFeld(j);
			Spieler s2 = f.getBesetzung();
			if (s2 == koenig)
				istKoenig = 1;
			if (s2 == s && f.getHoehe() == phase)
				istKnappe = 1;
			if (f.getBesetzung() == s)
				if (f.getHoehe() > hoechsterRitter)
					hoechsterRitter = f.getHoehe();
		}
		int burgpunkte = hoechsterRitter * b.getFlaeche();
		int koenigspunkte = 5 * phase * istKoenig * istKnappe;
		return (burgpunkte + koenigspunkte);
	}

	/**
	 * @param p
	 */
	boolean gleichePunkte(int p) {
		// The player being checked is counted too, so a result above 1 means that at least one
		// other player has exactly p.
		int zaehler = 0;
		for (int i = 0; i < spieler.size(); i++)
			if (((Spieler) spieler.get(i)).getSiegpunkte() == p)
				zaehler++;
		return (zaehler > 1);
	}

	private void erlaubeKoenigSetzen() {
		// Strict comparison means that on equal points the player earliest in the list gets the
		// right.
		Spieler loser = (Spieler) spieler.get(0);
		for (int i = 1; i < spieler.size(); i++) {
			Spieler s = (Spieler) spieler.get(i);
			if (loser.getSiegpunkte() > s.getSiegpunkte())
				loser = s;
		}
		loser.setDarfKoenigSetzen(true);
	}

	/**
	 * @param x
	 * @param y
	 * @param s
	 */
	void setzeFigur(int x, int y, Spieler s) {
		// Field occupancy and the player's knight list are updated together; entferneFigur undoes
		// both.
		Feld f = felder[x][y];
		f.setBesetzung(s);
		s.addRitterFeld(f);
	}

	/**
	 * @param x
	 * @param y
	 * @param s
	 */
	void entferneFigur(int x, int y, Spieler s) {
		Feld f = felder[x][y];
		f.setBesetzung(null);
		s.removeRitterFeld(f);
	}

	/**
	 * @param x
	 * @param y
	 */
	void setzeBaustein(int x, int y) {
		// A field without a castle gets one from bestimmeBurg before its height is raised.
		Feld f = felder[x][y];
		if (f.getBurg() == null)
			f.bestimmeBurg();
		Burg b = f.getBurg();
		// Height is raised first, so the first block (height 1) adds the field to the castle's
		// area, and any block above the old maximum raises the castle's maximum height by one.
		f.increaseHoehe();
		if (f.getHoehe() == 1)
			b.addFeld(f);
		if (f.getHoehe() > b.getMaxHoehe())
			b.increaseMaxHoehe();
	}

	/**
	 * @param x
	 * @param y
	 */
	void initBurg(int x, int y) {
		Feld f = felder[x][y];
		Burg b = new Burg(f);
		f.increaseHoehe();
		burgen.add(b);
		f.setBurg(b);
	}

	/**
	 * @param x
	 * @param y
	 */
	void entferneBaustein(int x, int y) {
		// The field must belong to a castle, otherwise b.getFlaeche() throws NullPointerException.
		Feld f = felder[x][y];
		Burg b = f.getBurg();
		f.decreaseHoehe();
		int grundflaeche = b.getFlaeche();
		// die Burg verschwindet erst, wenn ihr letztes Feld keinen Baustein mehr hat
		if (grundflaeche == 1 && f.getHoehe() == 0) {
			burgen.remove(b);
			f.setBurg(null);
		} else {
			// If the field just fell from the maximum height, the castle recomputes its maximum
			// from its fields.
			if (f.getHoehe() == b.getMaxHoehe() - 1)
				b.berechneMaxHoehe();
			if (f.getHoehe() == 0)
				b.removeFeld(f);
		}
	}

	public java.util.ArrayList getBurgen() {
		return burgen;
	}

	public java.util.ArrayList getErreichbareFelder(Feld f) {
		// Scans all 64 fields and leaves out f itself; which fields count as reachable is decided
		// by Feld.istErreichbar.
		java.util.ArrayList result = new java.util.ArrayList();
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				Feld g = getFeld(i, j);
				if (f != g && f.istErreichbar(g))
					result.add(g);
			}
		}
		return result;
	}

	/**
	 * Feld am Punkt (x/y) wird gegen als Argument übergebenes Feld ersetzt
	 * 
	 * @param x
	 * @param y
	 * @param f
	 */
	void setFeld(int x, int y, Feld f) {
		// Neighbour lists are not updated here; clone rebuilds them after replacing every field.
		felder[x][y] = f;
	}

	/**
	 * @param burg
	 */
	void addBurg(Burg burg) {
		burgen.add(burg);
	}

	/**
	 * Erzeugt und gibt eine Kopie1 des Objektes zurück. Kopie1 bedeutet:
	 * Tiefkopie für Daten, Mechanismen werden als Flachkopie erfasst. "Kopie"
	 * bedeutet somit eine komplette Trennung des Originals vom Klon, damit
	 * Manipulationen der Daten des Klons keinerlei Auswirkung auf die
	 * Objektdaten des Originals haben.
	 * 
	 * @return Object
	 */
	public Object clone() {	


		// The three-argument constructor leaves felder as an 8x8 array of nulls and the castle
		// list empty, so every step below is needed to fill the copy.
		java.util.ArrayList neueSpieler = new java.util.ArrayList();

		Logik klon = new Logik(juengsterSpielerIndex, spielGestartet, neueSpieler);
		klon.setAktiverSpielerId(aktiverSpielerId);
		klon.setPhase(phase);
		klon.runde = runde;
		klon.spielerGezogen = spielerGezogen;
		klon.kartenstapel = kartenstapel;
		klon.setTimeout(timeout);

		// Player clones keep their list positions, so neueSpieler.get(id - 1) finds the copy of
		// player id.
		for (int i = 0; i < spieler.size(); i++) {
			neueSpieler.add(((Spieler) spieler.get(i)).clone());
		}

		klon.setAlleSpieler(neueSpieler);

		// addBurg für jede zu klonende Burg durchführen
		for (int i = 0; i < burgen.size(); i++)
			klon.addBurg((Burg) ((Burg) burgen.get(i)).clone());

		// init des spielfelds
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				Feld f = (Feld) felder[i][j].clone();
				// Neighbour lists are emptied here and rebuilt below from the copy's own fields.
				f.getNachbarfelder().clear();
				// Occupants are mapped by id: -1 becomes the copy's king, and any other id becomes
				// the cloned player at position id - 1.
				if (f.getBesetzung() != null)
				{
					if (f.getBesetzung().getId() == -1)
						f.setBesetzung(klon.getKoenig());
					else
						f.setBesetzung((Spieler) neueSpieler.get(f.getBesetzung().getId() - 1));
				}
				klon.setFeld(i, j, f);
			}
		}
		// Nachbarfelder bestimmen
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				java.util.ArrayList n = new java.util.ArrayList();
				if (i > 0)
					n.add(klon.getFeld(i - 1, j));
				if (j > 0)
					n.add(klon.getFeld(i, j - 1));
				if (i < 7)
					n.add(klon.getFeld(i + 1, j));
				if (j < 7)
					n.add(klon.getFeld(i, j + 1));
				klon.getFeld(i, j).setNachbarfelder(n);
			}
		}
		// Zuordnung der Burgen zu gleichen Feldern
		for (int i = 0; i < burgen.size(); i++) {
			// Each field of original castle i, found by its coordinates, gets the cloned castle at
			// the same index.
			for (int j = 0; j < ((Burg) burgen.get(i)).getFlaeche(); j++) {
				int x = ((Burg) burgen.get(i)).getFeld(j).getX();
				int y = ((Burg) burgen.get(i)).getFeld(j).getY();
				klon.getFeld(x, y).setBurg((Burg) (klon.getBurgen().get(i)));
			}
		}
		
		// Zuordnung der Feldrefrenzen in Spieler_Ritterfelder
		for (int i = 0; i < spieler.size(); i++)
		{
			Feld f;
			java.util.ArrayList rf = ((Spieler) neueSpieler.get(i)).getRitterFelder();
			// Rotates the list: each step removes the head and appends the copy's field at the
			// same coordinates. After size() steps every entry is replaced and the order is
			// unchanged; the size stays constant during the loop.
			for (int j = 0; j < rf.size(); j++)
			{
				f = (Feld) rf.get(0);
				rf.remove(0);
				rf.add(klon.getFeld(f.getX(), f.getY()));
			}
		}
		// Zuordnung der Feldrefrenzen in Burg_Felder
		for (int i = 0; i < burgen.size(); i++)
		{
			Burg burg = (Burg) klon.getBurgen().get(i);
			// Same rotation as for the knight lists, applied to each cloned castle's field list.
			for (int j = 0; j < burg.getFlaeche(); j++)
			{
				int x = ((Feld) ((Burg) klon.getBurgen().get(i)).getFelder().get(0)).getX();
				int y = ((Feld) ((Burg) klon.getBurgen().get(i)).getFelder().get(0)).getY();
				burg.getFelder().remove(0);
				burg.getFelder().add(klon.getFeld(x, y));
			}
		}
		// Only the first field of the king's list is carried over; an empty list leaves the copy's
		// king as it is.
		if (koenig.getRitterFelder().size() != 0)
		{
			klon.getKoenig().getRitterFelder().clear();
			Feld f = (Feld) koenig.getRitterFelder().get(0);
			// The clone's king stands on the clone's own field.
			klon.getKoenig().addRitterFeld(klon.getFeld(f.getX(), f.getY()));
		}
		return klon;
	}

	/**
	 * @param o
	 * @return boolean
	 */
	public boolean equals(Object o) {
		// Checks counts first, then king, phase, active player, start flag and youngest index,
		// then castles, players and all 64 fields by position. Round, turn count, card stack and
		// timeout are not compared.
		logger.info("Logik.equals()");
		if ((!(o instanceof Logik)) || o == null)
			return false;
		else
		{
			if (o == this)
				return true;
			Logik l = (Logik) o;
			if (burgen.size() != l.getBurgen().size())
				return false;
			if (spieler.size() != l.getSpielerAnzahl())
				return false;
			else
			{
				boolean resultat = true;		
				resultat = resultat && koenig.equals(l.getKoenig());
				resultat = resultat && phase == l.getPhase();
				resultat = resultat && aktiverSpielerId == l.getAktiverSpielerId();
				resultat = resultat && spielGestartet == l.getSpielGestartet();
				resultat = resultat && juengsterSpielerIndex == l.getJuengsterSpielerIndex();
				if (!resultat)
            	    return resultat;

            	for (int i = 0; i < burgen.size(); i++)
            		if (!(burgen.get(i)).equals(l.getBurgen().get(i)))
		                return false;

				for (int i = 0; i < spieler.size(); i++)
					if (!(getSpieler(i + 1)).equals(l.getSpieler(i + 1)))
		            	return false;

				for (int i = 0; i < 8; i++)
					for (int j = 0; j < 8; j++)
						if (!(felder[i][j]).equals(l.getFeld(i, j)))
           	   				return false;
				return true;
			}
		}
	}

	public void finalize() throws Throwable {
		super.finalize();
	}
}
