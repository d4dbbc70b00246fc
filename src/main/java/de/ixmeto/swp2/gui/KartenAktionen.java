package de.ixmeto.swp2.gui;

import de.ixmeto.swp2.logik.Ereignis;
import de.ixmeto.swp2.logik.KarteBausteinUnterschieben;
import de.ixmeto.swp2.logik.KarteBausteinVersetzen;
import de.ixmeto.swp2.logik.KarteDiagonalZiehen;
import de.ixmeto.swp2.logik.KarteFahrstuhl;
import de.ixmeto.swp2.logik.KarteKlettern;
import de.ixmeto.swp2.logik.KarteRitterNeuEinsetzen;
import de.ixmeto.swp2.logik.KarteRitterUeberspringen;
import de.ixmeto.swp2.logik.KarteSechsAP;
import de.ixmeto.swp2.logik.KarteSiebenAP;
import de.ixmeto.swp2.logik.KarteZusatzbaustein;

/**
 * Diese Klasse interpretiert Kartenaktionen
 * Sie verabeitet die Auswahl einer Karte und liefert bei einem Kartenaufruf das jeweilige Ereignis.
 */
public class KartenAktionen {

	// link zum DragAndDrop
    private DragAndDrop verwalteDnD = null;
    // Id des lokalen Spielers
    private int myId = 0;

	/**	
	* Konstruktor.
	* @param <code>verwalteDnD</code> (siehe DragAndDrop)
	*/
	public KartenAktionen(DragAndDrop verwalteDnD) {
		this.verwalteDnD = verwalteDnD;
	}

	/**
	 * @param id setzt die Id des Lokalen Spielers
	 */
	public void setMyId(int id){
		myId = id;
	}
	
	/**
	 * die lokale karte wird aktiviert oder deaktiviert
	 * @param nr kartennummer
	 * @return das jeweilige Kartenereignis oder <code>null</code>
	 */
	public Ereignis aktiviereKarte(int nr) {
		// Choosing the active card again switches it off and yields no event.
		if (nr == verwalteDnD.getAktiveAktionskarte()) {
			// gleiche Karte noch einmal -> deaktivivieren und null zurückliefern
			deaktiviereKarte();
			return null;
		}
		
		// Resets all flags to the defaults first. The switch below only overrides them, so 8 and 9
		// keep the defaults.
		deaktiviereKarte();
		
		Ereignis ereignis = null;	
		
		// The last digit is the card type. A negative number gives a negative remainder and
		// matches no case.
		switch (nr % 10) {
			// Type 0 permits only moving a tower, types 1, 3, 4, 5 and 7 only moving a knight, and
			// types 2 and 6 only placing a tower.
			case 0 : {
				verwalteDnD.ritter_einsetzen_erlaubt = false;
				verwalteDnD.ritter_bewegen_erlaubt = false;
				verwalteDnD.turm_einsetzen_erlaubt = false;
				verwalteDnD.turm_bewegen_erlaubt = true;
				verwalteDnD.koenig_setzen_erlaubt = false;
				verwalteDnD.ersten_ritter_einsetzen_erlaubt = false;
				verwalteDnD.karte_benutzen_erlaubt = true;
				verwalteDnD.ritter_einsetzen_erlaubt = false;
			}; break;
			case 1 : case 3 : case 4 : case 5 : case 7 : {
				verwalteDnD.ritter_einsetzen_erlaubt = false;
				verwalteDnD.ritter_bewegen_erlaubt = true;
				verwalteDnD.turm_einsetzen_erlaubt = false;
				verwalteDnD.turm_bewegen_erlaubt = false;
				verwalteDnD.koenig_setzen_erlaubt = false;
				verwalteDnD.ersten_ritter_einsetzen_erlaubt = false;
				verwalteDnD.karte_benutzen_erlaubt = true;
				verwalteDnD.ritter_einsetzen_erlaubt = false;
			}; break;
			case 2 : case 6 : {
				verwalteDnD.ritter_einsetzen_erlaubt = false;
				verwalteDnD.ritter_bewegen_erlaubt = false;
				verwalteDnD.turm_einsetzen_erlaubt = true;
				verwalteDnD.turm_bewegen_erlaubt = false;
				verwalteDnD.koenig_setzen_erlaubt = false;
				verwalteDnD.ersten_ritter_einsetzen_erlaubt = false;
				verwalteDnD.karte_benutzen_erlaubt = true;
				verwalteDnD.ritter_einsetzen_erlaubt = false;
			}; break;
		};

		switch (nr % 10) {
			case 8 : {
				ereignis = new KarteSechsAP(nr, myId);
			}; break;
			case 9 : {
				ereignis = new KarteSiebenAP(nr, myId);
			}; break;
		};

		// Only types without an immediate event (0 to 7) stay active until benutzeKarte or
		// deactivation. Types 8 and 9 act at once and never become the active card.
		if (ereignis == null) { // Genauer es taucht kein Ereignis auf
			verwalteDnD.setAktiveAktionskarte(nr);
		}

		return ereignis;

	}
	
	/**
	 * dekativiert die aktive Aktionskarte und stellt die Standartaktion wieder ein.
	 */
	public void deaktiviereKarte() {
		// -1 marks that no card is active.
		verwalteDnD.setAktiveAktionskarte(-1);
		verwalteDnD.ritter_einsetzen_erlaubt = true;
		verwalteDnD.ritter_bewegen_erlaubt = true;
		verwalteDnD.turm_einsetzen_erlaubt = true;
		verwalteDnD.turm_bewegen_erlaubt = false;
		verwalteDnD.koenig_setzen_erlaubt = false;
		verwalteDnD.ersten_ritter_einsetzen_erlaubt = false;
		verwalteDnD.karte_benutzen_erlaubt = true;
	}
	
	/**
	 * Auf jede solche Aktion sollte (nicht ausschließlich) ein Ereignis zurückgegeben werden.
	 * @param nr kartennummer
	 * @param x1 startx
	 * @param y1 starty
	 * @param x2 zielx
	 * @param y2 ziely
	 * @return jeweiliges karten Ereigniss oder <code>null</code>
	 */
	public Ereignis benutzeKarte(int nr, int x1, int y1, int x2, int y2) {
		Ereignis ereignis = null;
		// Types 2 and 6 use only the target field. Types 8 and 9 and any other remainder return
		// null.
		switch (nr % 10) {
			case 0 : {	ereignis = new KarteBausteinVersetzen(x1, y1, x2, y2, nr, myId);
					}; break;
			case 1 : {	ereignis = new KarteDiagonalZiehen(x1, y1, x2, y2, nr, myId);
					}; break;
			case 2 : {	ereignis = new KarteBausteinUnterschieben(x2, y2, nr, myId);
					}; break;
			case 3 : {	ereignis = new KarteRitterNeuEinsetzen(x1, y1, x2, y2, nr, myId);
					}; break;
			case 4 : {	ereignis = new KarteKlettern(x1, y1, x2, y2, nr, myId);
					}; break;
			case 5 : {	ereignis = new KarteRitterUeberspringen(x1, y1, x2, y2, nr, myId);
					}; break;
			case 6 : {	ereignis = new KarteZusatzbaustein(x2, y2, nr, myId);
					}; break;
			case 7 : {	ereignis = new KarteFahrstuhl(x1, y1, x2, y2, nr, myId);
					}; break;
		};
		return ereignis;
	}
	
	/**
	 * liefert für die jeweiligen karten Ihre eigenschaft
	 * @param nr kartennummer
	 * @return karteneigenschaft
	 */
	public static String getAktionsInfo(int nr) {
		String info = "";
		// Unmatched remainders, e.g. from negative numbers, give "".
		switch (nr % 10) {
		    case 0:
				info = "Ein Baustein kann auf dem Feld versetzt werden.";
				break;
			case 1:
				info = "Ein Ritter darf diagonal ziehen.";
				break;
			case 2:
				info = "Ein Baustein darf unter einen Ritter geschoben werden.";
				break;
			case 3:
				info = "Ein Ritter darf versetzt werden.";
				break;
			case 4: 
				info = "Ein Ritter darf zwei Felder hoch klettern.";
				break;
			case 5:
				info = "Ein Ritter darf ?bersprungen werden.";
				break;
			case 6:
				info = "Ein Zusatzbaustein darf eingesetzt werden.";
				break;
			case 7:
				info = "Ein Ritter durch ein beliebiges Tor der Burg heraus gehen.";
				break;
			case 8:
				info = "6 Aktionspukte";
				break;
			case 9:
				info = "7 Aktionspukte";
				break;
		}
		return info;
	}
	
}
