package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Burg;
import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stellt eine spezielle Zieldefinition dar, die sich auf das Belagern einer
 * Burg bezieht. Dabei werden Start-Ende von Wegen berechnet und gewertet;
 * anschließend wird der beste Weg in diesem Sinne herausgesucht. 
 */
 
public class BesetzeBurgZiel extends Ziel {
	
	/** Der Weg, mit dem sich das Ziel erfüllen lässt. */
	private Weg weg = null;

	/** Die höchste Zahl von Aktionspunkten, über die der Spieler nun und später (inkl. Bonus) verfügen wird. */
	private int maxLaufstrecke;

	/** Der Wert des Weges. */
	private int wegWert = Integer.MIN_VALUE;
	
	/** Konstruktor, nimmt Spieler, Spielfeld und die gewünschte Burg als Parameter. */
	
	public BesetzeBurgZiel(Spieler spieler, Logik l, Burg burg, int zusatzAP) {

		super(spieler, l);

		// Reachable range now and later, the extra AP included.
		maxLaufstrecke = spieler.getAp()+zusatzAP;

		//Klettern erlaubt?
		boolean kletternMoeglich = spieler.getKarte(4) || spieler.getKarte(14) ||
								   spieler.getKarte(24) || spieler.getKarte(34);
								 
		// Climbing and the lift are only considered when zusatzAP is 0 and getVerwendeteKarten()
		// is 0.
		kletternMoeglich = kletternMoeglich && zusatzAP == 0 && spieler.getVerwendeteKarten() == 0;
								   
		//Fahrstuhl erlaubt?
		boolean fahrstuhlMoeglich = spieler.getKarte(7) || spieler.getKarte(17) ||
									spieler.getKarte(27) || spieler.getKarte(37);
		fahrstuhlMoeglich = fahrstuhlMoeglich && zusatzAP == 0 && spieler.getVerwendeteKarten() == 0;

		// Startfelder anlegen; alle Ritter plus freie, nicht höhere Nachbarfelder
		ArrayList startfelder = new ArrayList();
		// A free neighbour next to several knights is added once per knight, so the list may hold
		// duplicates.
		startfelder.addAll(spieler.getRitterFelder());
		if (spieler.getRitter()>0)
			for (int i=0; i<spieler.getRitterFelder().size(); i++) {
				Feld rf = (Feld) spieler.getRitterFelder().get(i);
				for (int j=0; j<rf.getNachbarfelder().size(); j++) {
					Feld nf = (Feld) rf.getNachbarfelder().get(j);
					if (nf.getBesetzung() == null && nf.getHoehe()<=rf.getHoehe())
						startfelder.add(nf);
				}
			}

		//Liste mit den Feldern, die zu diesem Ziel gehören
		ArrayList zielfelder = new ArrayList();
		for (int i=0; i<burg.getFelder().size(); i++) {
			Feld bf = (Feld) burg.getFelder().get(i);
			if (bf.getBesetzung() == null)
				zielfelder.add(bf);
		}

		//Die Liste der Wege!
		AnfangEndeVonWeg[] anfangEnde = new AnfangEndeVonWeg[startfelder.size()*zielfelder.size()];
		for (int i=0; i<startfelder.size(); i++) {
			Feld sf = (Feld) startfelder.get(i);
			for (int j=0; j<zielfelder.size(); j++) {
				Feld zf = (Feld) zielfelder.get(j);
				anfangEnde[i*zielfelder.size()+j] = new AnfangEndeVonWeg(sf, zf, l, spieler);
			}
		}

		// Wege, die durch Klatter- oder Fahrstuhl-Karten dazukommen können.
		ArrayList zusatzSZ = new ArrayList();

		// Klettern
		if (kletternMoeglich)
			for (int i=0; i<anfangEnde.length; i++) {
				int malus = 0;
				AnfangEndeVonWeg sz = anfangEnde[i];
				Feld ziel = sz.getZielfeld();
				for (int j=0; j<ziel.getNachbarfelder().size(); j++) {
					Feld nf = (Feld) ziel.getNachbarfelder().get(j);
					// Free neighbours exactly two levels below a target become extra targets worth
					// one less than the original way.
					if (nf.getHoehe()==ziel.getHoehe()-2 && nf.getBesetzung()==null)
						zusatzSZ.add(new AnfangEndeVonWeg(sz.getStartfeld(), nf, sz.getWert()-1-malus));
				}
			}

		// Fahrstuhl
		if (fahrstuhlMoeglich) {
			AnfangEndeVonWeg fahrstuhlSZ = null;
			// Starting at 0, only ways with a positive value qualify for the lift.
			int wert = 0;
			for (int i=0; i<anfangEnde.length; i++) {
				AnfangEndeVonWeg sz = anfangEnde[i];
				if (sz.getWert()>wert && sz.getZielfeld().exHoehererNachbar()) {
					fahrstuhlSZ = sz;
					wert = sz.getWert();
				}
			}

			if (fahrstuhlSZ != null) {
				ArrayList burgnachbarn = fahrstuhlSZ.getZielfeld().getBurg().burgNachbarfelder();
				for (int i=0; i<burgnachbarn.size(); i++) {
					Feld feld = (Feld) burgnachbarn.get(i);
					// The start-field test does not depend on the loop field, so it admits either
					// all free castle neighbours or none.
					if (feld.getBesetzung() == null && !burgnachbarn.contains(fahrstuhlSZ.getStartfeld()))
						zusatzSZ.add(new AnfangEndeVonWeg(fahrstuhlSZ.getStartfeld(), feld, fahrstuhlSZ.getWert()-1));
				}
			}
		}

		boolean istBesetzt = false;
		for (int i=0; i<burg.getFelder().size() && !istBesetzt; i++)
			if (((Feld)burg.getFelder().get(i)).getBesetzung() == spieler)
				istBesetzt = true;

		// Building is only planned when the player holds no field of this castle and has building
		// blocks left.
		if (!istBesetzt && spieler.getBausteine() > 0) {
			int istKBurgUndErstePhase = 0;
			if (burg == ((Feld) l.getKoenig().getRitterFelder().get(0)).getBurg() && l.getPhase()==1)
				istKBurgUndErstePhase = 1;

			/* Es soll gebaut werden! Dafür suchen wir erst einmal die Ritterfelder,
			* auf deren eine Ebene hohen Nachbarfelder wir später bauen werden,
			* danach dann die Ebene-0-Felder neben denen wir die Türme platzieren.
			* Dann werden die Wege gesucht, die Ritter anschließend auf die Türme setzen
			* und anschließend wieder die Burg besetzen.
			*/
			for (int i=0; i<burg.getFelder().size(); i++) {
				Feld bf = (Feld) burg.getFelder().get(i);
				if (bf.getHoehe()==2 || (bf.getHoehe() == 1 && bf.getBesetzung() != null)) {
					// Nachbarn aufsuchen
					for (int j=0; j<bf.getNachbarfelder().size(); j++) {
						Feld nf = (Feld) bf.getNachbarfelder().get(j);
						if (nf.getHoehe()==0 && nf.getBebaubar()) {
							for (int k=0; k<nf.getNachbarfelder().size(); k++) {
								Feld zf = (Feld) nf.getNachbarfelder().get(k);
								if (zf.getHoehe()==0 && zf.getBesetzung()==null) {
									for (int m=0; m<startfelder.size(); m++) {
										int malus = 0;

										Feld sf = (Feld) startfelder.get(m);
										AnfangEndeVonWeg sz = new AnfangEndeVonWeg(sf, zf, l, spieler);
										// Value = way value + castle area + 5 in phase 1 at the
										// king's castle, minus 1.
										zusatzSZ.add(new AnfangEndeVonWeg(sf, zf, sz.getWert()+
																 burg.getFlaeche()+
																 5*istKBurgUndErstePhase-1-malus
															)
																 );
															
									} //for start
								} // if zf
							} // for zf
						} // if nf
					} // for nf
				} // if höhe
			} // for bf
		} // if bauen

		//beide Wegarten mergen
		AnfangEndeVonWeg[] startZiel;
		if (!zusatzSZ.isEmpty()) {
			startZiel = new AnfangEndeVonWeg[anfangEnde.length+zusatzSZ.size()];
			for (int i=0; i<anfangEnde.length; i++) {
				startZiel[i] = anfangEnde[i];
			}
			for (int i=anfangEnde.length; i<startZiel.length; i++) {
				startZiel[i] = (AnfangEndeVonWeg) zusatzSZ.get(i-anfangEnde.length);
			}
		} else {
			startZiel = anfangEnde;
		}

		// Ascending order, so the best way is last.
		Arrays.sort(startZiel);

		// Weg bauen; nehmen, den wir kennen; bei gleichem wert den nach Compare nehmen
		int index;
		for (index = startZiel.length - 1; index>=0 && weg == null; index--) {
			// Setting index to 0 makes the decrement end the loop; all lower entries are worse
			// still.
			if (startZiel[index].getWert() < 1)
				index = 0;
			else
				try {
					// A Weg that cannot be built throws and is skipped; the loop's decrement also
					// runs after a success, leaving index one below the chosen entry.
					weg = new Weg(startZiel[index], burg, maxLaufstrecke, l, spieler);
				} catch (Exception e) {
				}
		}

		// Ggf. Wertung setzen
		if (weg != null) {
			// Needing extra AP lowers the value by that many points.
			wegWert = weg.getSz().getWert() - zusatzAP;
		}

		// Bei gleichem Wert könnte noch ein anderer Weg besser sein:
		// alle ZSZs mit gleichem Wert überprüfen, ob ein besserer geht.
		for (; index>=0 && weg.getSz().compareTo(startZiel[index])==0; index--) {
			Weg w2 = null;
			try {
				w2 = new Weg(startZiel[index], burg, maxLaufstrecke, l, spieler);
			} catch (Exception e) {
			}
			if (w2 != null)
				if (weg.compareTo(w2) < 0) {
					weg = w2;
				}
		}

		if (logger.isDebugEnabled())
			if (weg==null)
				logger.debug("Generiere BurgBesetzen, Aktionen: 0 (null)");
			else
				logger.debug("Generiere BurgBesetzen, Aktionen: "+weg.size());
	}

	/** Liefert die Aktionen des Weges, ohne Weg eine leere Liste. */
	public ArrayList aktionsliste() throws Exception {
		// Returns weg itself, since a Weg serves as the action list.
		if (weg==null) {
			return new ArrayList();
		}
		return weg;
	}

	/** Setzt die Wertung auf den Wert des Weges. */
	public void bewerte(ArrayList ziele) {
		// Stays Integer.MIN_VALUE when no way was found.
		wert = wegWert;
		if (logger.isDebugEnabled())
			logger.debug("Wertung: Besetze Burg, "+(int)wert+" Punkte");
	}
}
