package de.ixmeto.swp2;

import de.ixmeto.swp2.logik.Ereignis;

/**
 * Interface für ein GUI zum Spiel Semiramis
 *
 * Dieses Interface wird von der grafischen Benutzeroberfläche
 * bzw. der KI implementiert und zeigt die GUI-Funktionen nach
 * außen. Das Spiel bekommt ein Objekt vom Typ I übergeben
 * und ruft zum Aktualisieren der GUI zeigeAktion auf.
 */
public interface I {

	/**
	 * Zeigt das übergebene Ereignis an.
	 * @param ereignis Das anzuzeigende Ereignis
	 */
	public void zeigeAktion(Ereignis ereignis);

	/**
	 * Beendet die I
	 */
	public void finalize() throws Throwable;
}
