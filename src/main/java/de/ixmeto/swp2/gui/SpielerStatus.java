package de.ixmeto.swp2.gui;

/**
 * Dieses Interface beschreibt ein Objekt dem man einen Spieler zuschreiben kann...
 * 
 */
public interface SpielerStatus {

	/**
	 * Die Farbe und der Spielername werden gesetzt
	 * @param color Farbe
	 * @param name  Name
	 */
	public void setSpieler(int color, String name);
	
	/**
	 * Gibt den Namen des Spielers zurück
	 * @return String Name
	 */
	public String getName();
	
	
	/**
	 * Gibt die Farbe des Spielers zurück
	 * @return int Farbe
	 */
	public int getId();
	
	/**
	 * Setzt die Anzahl der Bausteine, der Art "art" im Vorrat.
	 * @param art
	 * @param anzahl
	 */
	public void setBausteineImVorrat(int art, int anzahl);
	
	/**
	 * Addiert zu der Anzahl der Bausteine, der Art "art" im Vorrat "anzahl"
	 * @param art
	 * @param anzahl
	 */
	public void addiereBausteineZumVorrat(int art, int anzahl);
	
	/**
	 * Verteilt eine Anzahl Bausteine an den Spieler.
	 * @param anzahl
	 */
	public void verteileBausteine(int anzahl);
	
	/**
	 * Addiert eine Karte mit Id KartenId zum Vorrat des Spieler
	 * @param kartenId
	 */
	public void addiereKarteZumVorrat(int kartenId);
	
	/**
	 * Entfernt eine Karte mit Id KartenId vom Vorrat des Spieler
	 * @param kartenId
	 */
	public void entferneKarteVomVorrat(int kartenId);
	/*
	 * Addiere Ritter
	 */
	public void addiereRitter(int anzahl);
	
	/*
	 * Setzt Aktionspunkte
	 */
	public void setAktionspunkte(int anzahl);
	
	/**
	 * Addiert X auf Aktionspunkte
	 * @param aktionspunkte
	 */
	public void addiereAktionspunkte(int aktionspunkte);
	
	/*
	 * Addiert Siegpunkte zum Vorrat
	 */
	public void addiereSiegpunkte(int anzahl);
	
	
	/**
	 * setzt diesen Spieler auf aktiv. Es wird der Spielername drüber gelegt
	 * @param gibAus
	 */
	public void setAktiv(boolean gibAus);
	
	/**
	 * Gibt zurück ob dieser Spieler aktiv ist
	 * @return boolean, ob Spieler aktiv ist
	 */
	public boolean getAktiv();
	
	

}
