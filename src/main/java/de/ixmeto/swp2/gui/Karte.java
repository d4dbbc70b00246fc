package de.ixmeto.swp2.gui;

/**
* Die Klasse Karte ist ein BildButton welches die KartenAktionen als Tooltip besitzt.
*
*/
public class Karte extends BildButton {

	private int kartenNr;
	private DragAndDrop verwalteDnD  = null;

	/**
	* Konstruktor.
	* @param nr Kartennummer
	* @param <code>verwalteDnD</code> (siehe <code>DragAndDop</code>, KartenAktion, BildBibliothek)
	*/
	public Karte(int nr, DragAndDrop verwalteDnD, BildBibliothek bilder) {
		// The last digit selects the image, "karte0" to "karte9", and the tooltip.
		super(KartenAktionen.getAktionsInfo(nr), "karte" + (nr % 10), 1, bilder);
		kartenNr = nr;
		this.verwalteDnD = verwalteDnD;
		// The full number goes into the command, so the listener can tell apart cards with the
		// same last digit.
		setActionCommand("KarteEinsetzen" + Integer.toString(kartenNr));
		addActionListener(verwalteDnD);
	}
	
	/**
	* @return Nummer der Karte
	*/
	public int getNr() {
		return kartenNr;
	}

}
