package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Burg;
import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/** Kapselt eine Strecke zwischen zwei Feldern, zwischen denen eine Bewegung möglich wäre. */
class AnfangEndeVonWeg implements Comparable {
	
	static Logger logger = Logger.getLogger(AnfangEndeVonWeg.class.getName());

	/** Startfeld des Weges. */
	Feld startfeld;
	/** Zielfeld des Weges. */
	Feld zielfeld;
	/** Bewertung des Weges durch den Konstruktor. */
	int wert;
	
	Logik logik;



	/** Konstruktor, der Werte direkt baut. */
	public AnfangEndeVonWeg(Feld startfeld, Feld zielfeld, int wert) {
		this.startfeld = startfeld;
		this.zielfeld = zielfeld;
		this.wert = wert;
	}
    
	/** Konstruktor, der den Weg bewertet. */
	AnfangEndeVonWeg(Feld s, Feld z, Logik l, Spieler spieler) {
		startfeld = s;
		zielfeld = z;
		logik = l;

		int wertAlt = 0, wertNeu = 0;

		//bedeutet: bewerte zwei getrennt Burgen
		ArrayList sBurgRitter = new ArrayList(),
				  zBurgRitter = new ArrayList();

		//Ritter nach Start- und Zielburg trennen
		for (int i=0; i<spieler.getRitterFelder().size(); i++) {
			Feld rf = (Feld)spieler.getRitterFelder().get(i);
			if (rf.getBurg() == s.getBurg())
				sBurgRitter.add(rf);
			if (rf.getBurg() == z.getBurg())
				zBurgRitter.add(rf);
		}

		wertAlt = bewerteBurg(sBurgRitter) + bewerteBurg(zBurgRitter);
		sBurgRitter.remove(s);
		zBurgRitter.add(z);
		wertNeu = bewerteBurg(sBurgRitter) + bewerteBurg(zBurgRitter);
		
		//Wenn sich Start- und Zielfeld in der selben Burg befinden, müssen sie auch nur einmal bewertet werden
		if (s.getBurg() == z.getBurg()) {
			// In the same castle both lists hold the same knights, so the old score was counted
			// twice; e.g. 12 + 12 = 24 becomes 12.
			wertAlt = wertAlt/2;
			sBurgRitter.add(z);
			wertNeu = bewerteBurg(sBurgRitter);
		}
			
		wert = wertNeu - wertAlt;
	}
	
	/** Bewertet eine Burg anhand der Höhe der Ritter darin, ihrer Fläche und des Königs. */
	int bewerteBurg(ArrayList burgritter) {
		int hoehe = 0;
		int knappe = 0;
		int koenig = 0;

		if (burgritter.isEmpty())
			return 0;

		if (((Feld)burgritter.get(0)).getBurg() == null)
			return 0;

		Burg kBurg = ((Feld) logik.getKoenig().getRitterFelder().get(0)).getBurg();
		if (kBurg == ((Feld)burgritter.get(0)).getBurg())
			koenig = 1;

		for (int i=0; i<burgritter.size(); i++) {
			Feld rf = (Feld) burgritter.get(i);
			if (rf.getHoehe() > hoehe)
				hoehe = rf.getHoehe();
			if (rf.getHoehe() == logik.getPhase())
				knappe = 1;
		}
		return hoehe*((Feld)burgritter.get(0)).getBurg().getFlaeche()+5*
			    logik.getPhase()*koenig*knappe;
	}

	int getWert() {
		return wert;
	}

	Feld getStartfeld() {
		return startfeld;
	}

	Feld getZielfeld() {
		return zielfeld;
	}

	/** Compare-Methode, vergleicht nach dem wert. */
	public int compareTo(Object o) throws ClassCastException {
		return wert-((AnfangEndeVonWeg)o).getWert();
	}
}
