package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Burg;
import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sucht den besten Weg, eine Burg zu besetzen.
 */
public class NotfallBesetzeBurgenZiel extends Ziel {
	/**
	 * null means no path was found; aktionsliste() then returns an empty list.
	 */
	private Weg weg = null;
	private int maxLaufstrecke;

	/**
	 * Stays at Integer.MIN_VALUE when no path is found.
	 */
	private int wegWert = Integer.MIN_VALUE;
	private int phase;

	/**
	 * Generiere NotfallBesetzeBurgenZiel. Wenn es kein sinnvolles Ziel ist,
	 * liefert <code>aktionsliste()</code> eine leere Liste zurueck. Bei
	 * gleichwertigen Start-Ziel-Paaren wird nicht nur das erste genommen,
	 * sondern der entsprechende Weg mit dem besten Wert.
	 */
	public NotfallBesetzeBurgenZiel(Spieler s, Logik l, Burg burg, int zusatzAP) {
		super(s, l);
		phase = l.getPhase();
		// Example: 3 AP plus 1 extra AP allows a path length of 4.
		maxLaufstrecke = s.getAp() + zusatzAP;

		//Karten überprüfen
		//Nur nutzbar ohne Zusatz-AP und wenn noch keine Karte verwendet wurde
		boolean kletternMoeglich = s.getKarte(4) || s.getKarte(14) || s.getKarte(24) || s.getKarte(34);
		kletternMoeglich = kletternMoeglich && zusatzAP == 0 && s.getVerwendeteKarten() == 0;
		boolean fahrstuhlMoeglich = s.getKarte(7) || s.getKarte(17) || s.getKarte(27) || s.getKarte(37);
		fahrstuhlMoeglich = fahrstuhlMoeglich && zusatzAP == 0 && s.getVerwendeteKarten() == 0;

		//allokieren der möglichen Startfelder
		ArrayList startfelder = new ArrayList();
		// The knight fields themselves are start fields too.
		startfelder.addAll(s.getRitterFelder());
		if (s.getRitter() > 0) {
			//Freie, nicht hoehere Nachbarfelder der Ritterfelder sind
			//ebenfalls mögliche Startfelder
			for (int i = 0; i < s.getRitterFelder().size(); i++) {
				Feld rf = (Feld) s.getRitterFelder().get(i);
				for (int j = 0; j < rf.getNachbarfelder().size(); j++) {
					// A neighbour shared by two knights is added twice; this only yields duplicate
					// pairs.
					Feld nf = (Feld) rf.getNachbarfelder().get(j);
					if (nf.getBesetzung() == null
							&& nf.getHoehe() <= rf.getHoehe()) {
						startfelder.add(nf);
					}
				}
			}
		}

		//potentiellen Zielfelder finden.
		ArrayList zielfelder = new ArrayList();
		for (int i = 0; i < burg.getFelder().size(); i++) {
			Feld bf = (Feld) burg.getFelder().get(i);
			// Only free castle fields are targets, so a fully occupied castle yields no regular
			// pairs.
			if (bf.getBesetzung() == null) {
				zielfelder.add(bf);
			}
		}

		//berechne alle weiten von Startfeldern zu Zielfeldern
		AnfangEndeVonWeg[] anfangEnde = new AnfangEndeVonWeg[startfelder.size()
				* zielfelder.size()];
		for (int i = 0; i < startfelder.size(); i++) {
			Feld sf = (Feld) startfelder.get(i);
			for (int j = 0; j < zielfelder.size(); j++) {
				Feld zf = (Feld) zielfelder.get(j);
				// Row-major index. Example: with 3 targets, start 2 and target 1 land at index 7.
				anfangEnde[i * zielfelder.size() + j] = new AnfangEndeVonWeg(sf, zf, l, s);
			}
		}

		//Falls Klettern oder Fahrstuhl moeglich sind, werden zusaetzliche
		//Start-Ziel-Paare erzeugt
		ArrayList zusatzSZ = new ArrayList();
		if (kletternMoeglich) {
			//Freie Nachbarfelder zwei Stufen unter einem Zielfeld
			//werden zu zusaetzlichen Zielfeldern
			for (int i = 0; i < anfangEnde.length; i++) {
				int malus = 0;
				AnfangEndeVonWeg sz = anfangEnde[i];
				Feld ziel = sz.getZielfeld();
				for (int j = 0; j < ziel.getNachbarfelder().size(); j++) {
					Feld nf = (Feld) ziel.getNachbarfelder().get(j);
					if (nf.getHoehe() == ziel.getHoehe() - 2
							&& nf.getBesetzung() == null) {
						// The pair keeps its start field and gets the original pair's value minus
						// 1.
						zusatzSZ.add(new AnfangEndeVonWeg(sz.getStartfeld(), nf,
								sz.getWert() - 1 - malus));
					}
				}
			}
		}
		if (fahrstuhlMoeglich) {
			//Ermittle Anfang-Ende-Weg, der die Bedingungen des Fahrstuhls
			//erfuellt UND der ihn am besten voranbringt.
			AnfangEndeVonWeg fahrstuhlSZ = null;
			int wert = 0;
			for (int i = 0; i < anfangEnde.length; i++) {
				AnfangEndeVonWeg sz = anfangEnde[i];
				// Because wert starts at 0 and the comparison is strict, pairs with a value of 0
				// or less never qualify; on ties the first pair wins.
				if (sz.getWert() > wert && sz.getZielfeld().exHoehererNachbar()) {
					fahrstuhlSZ = sz;
					wert = sz.getWert();
				}
			}
			if (fahrstuhlSZ != null) {
				//erstelle fahrstuhlSZs von fahrstuhlSZ.startfeld zu allen freien burgnachbarn
				ArrayList burgnachbarn = fahrstuhlSZ.getZielfeld().getBurg().burgNachbarfelder();
				for (int i=0; i<burgnachbarn.size(); i++) {
					Feld feld = (Feld) burgnachbarn.get(i);
					// Pairs are added only when the start field is not itself a castle neighbour,
					// and they get a value one below the chosen pair.
					if (feld.getBesetzung() == null && !burgnachbarn.contains(fahrstuhlSZ.getStartfeld())) {
					    zusatzSZ.add(new AnfangEndeVonWeg(fahrstuhlSZ.getStartfeld(),feld,fahrstuhlSZ.getWert()-1));
					}
				}
			}
		}
		
		//Steht der Spieler noch nicht in der Burg und hat Bausteine, werden
		//Wege zu freien Feldern neben einem bebaubaren Nachbarfeld der Burg
		//erzeugt. Sie erhalten die Burgfläche als Bonus, die Königsburg
		//in Phase 1 zusätzlich 5.
		boolean istBesetzt = false;
		// Stops at the first castle field held by the player.
		for (int i=0; i<burg.getFelder().size() && !istBesetzt; i++) {
		    Feld bf = (Feld) burg.getFelder().get(i);
		    if (bf.getBesetzung() == s) {
		        istBesetzt = true;
		    }
		}
		
		if (!istBesetzt && s.getBausteine() > 0) {
		    /* Königsburg in Phase 1 */
		    int istKBurgUndErstePhase = 0;
		    // The king must have at least one knight field, otherwise get(0) throws.
		    if (burg == ((Feld)l.getKoenig().getRitterFelder().get(0)).getBurg() && l.getPhase() == 1) {
		        istKBurgUndErstePhase = 1;
		    }
		    
		    for (int i=0; i<burg.getFelder().size(); i++) {
		        Feld bf = (Feld) burg.getFelder().get(i);
		        // Source fields are castle fields of height 2, or occupied fields of height 1.
		        if (bf.getHoehe() == 2 || (bf.getHoehe() == 1 && bf.getBesetzung() != null)) {
		            for (int j=0; j<bf.getNachbarfelder().size(); j++) {
		                Feld nf = (Feld) bf.getNachbarfelder().get(j);
		                if (nf.getHoehe() == 0 && nf.getBebaubar()) {
		                    for (int k=0; k<nf.getNachbarfelder().size();k++) {
		                        Feld zf = (Feld) nf.getNachbarfelder().get(k);
		                        if (zf.getHoehe() == 0 && zf.getBesetzung() == null) {
		                            for (int m=0; m<startfelder.size(); m++) {
		                                int malus = 0;
		                                Feld sf = (Feld) startfelder.get(m);
		                                AnfangEndeVonWeg sz = new AnfangEndeVonWeg(sf,zf,l,s);
		                    			// Example: path value 3 and castle area 4 give 3+4+5-1 =
		                    			// 11 for the king's castle in phase 1, and 6 otherwise.
		                    			zusatzSZ.add(new AnfangEndeVonWeg(sf,zf,sz.getWert()+burg.getFlaeche()+5*istKBurgUndErstePhase-1-malus));
		                            }
		                        }
		                    }
		                }
		            }
		        }
		    }
		}
		
		
		//erstelle Array aus allen SZWegen der Burg
		AnfangEndeVonWeg[] startZiel;
		if (!zusatzSZ.isEmpty()) {
			startZiel = new AnfangEndeVonWeg[anfangEnde.length
					+ zusatzSZ.size()];
			for (int i = 0; i < anfangEnde.length; i++) {
				startZiel[i] = anfangEnde[i];
			}
			for (int i = anfangEnde.length; i < startZiel.length; i++) {
				startZiel[i] = (AnfangEndeVonWeg) zusatzSZ.get(i
						- anfangEnde.length);
			}
		} else {
			startZiel = anfangEnde;
		}
		// Uses the natural order of AnfangEndeVonWeg; the search below treats the last element as
		// the best.
		Arrays.sort(startZiel);
		
		int index = startZiel.length - 1;
		//Suche nun beginnend vom größten Szw den ersten möglichen Weg
		while (index >= 0 && weg == null) {
			// Setting index to 0 together with the decrement below ends the loop, because values
			// only fall further down the array.
			if (startZiel[index].getWert() < 1) {
				//es macht keinen Sinn, weitere Wege zu untersuchen
				index = 0;
			} else {
				// Pairs whose Weg cannot be built are skipped, and the search moves to the next
				// lower pair.
				try {
					weg = new Weg(startZiel[index], burg,
							maxLaufstrecke, l, s);
				} catch (Exception e) {
					//dann nimm halt den nächsten.
				}
			}
			index--;
		}
		if (weg != null) {
			//Zusatz-AP werden vom Wert abgezogen
			wegWert = weg.getSz().getWert()-zusatzAP;
		}
		//nehme von den Szw, die denselben Szwe wie der Szw von weg
		//haben, davon den Weg mit dem besten Wert.
		while (index >= 0 && weg.getSz().compareTo(startZiel[index]) == 0) {
			Weg w2 = null;
			try {
				w2 = new Weg(startZiel[index], burg,
						maxLaufstrecke, l, s);
			} catch (Exception e) {
				//Wurscht!
			}
			if (w2 != null && weg.compareTo(w2) < 0) {
				weg = w2;
			}
			index--;
		}
		if (logger.isDebugEnabled()) {
			if (weg == null) {
				logger.debug("Generiere BurgBesetzen, Aktionen: 0 (null)");
			} else {
				logger.debug("Generiere BurgBesetzen, Aktionen: " + weg.size());
			}
		}
	}

	/**
	 * Liefert die Liste der Aktionen zurück, und zwar eine leere Liste,
	 * wenn kein Weg gefunden wurde.
	 */
	public ArrayList aktionsliste() throws Exception {
		// Returns a new empty list on each call.
		if (weg == null) {
			return new ArrayList();
		} else {
			return weg;
		}
	}

	/**
	 * Je früher die Phase, desto höher die Wertung.
	 */
	public void bewerte(ArrayList ziele) {
		// Phase 1 gives 4, phase 2 gives 2 and phase 3 gives 0.
		wert = 2*(3-phase);
		if (logger.isDebugEnabled()) {
			logger.debug("Wertung: Besetze Burg, " + (int) wert + " Punkte");
		}
	}
}
