package de.ixmeto.swp2.serveranbindung;

import de.ixmeto.swp2.logik.*;

import java.util.HashMap;

/**
 * Tabelle, welche von den Server kommenden Nachrichten mit ihren Klassen zu Verarbeitung verbindet.
 *
 */
final class EreignisParser extends HashMap 
{
	/**
	 * Diese Tabelle verknuepft die Server-Befehle mit den von uns vorgesehenen
         * Klassennamen.
	 */
	EreignisParser() {
            
            // The key is the command as the server sends it, which may differ from the class name.
            // Every class listed needs a declared constructor (String[], BufferedReader), because
            // Listener looks it up by that signature.
            put(    "AKTION SETZE_BAUSTEIN", SetzeBaustein.class);
            
            // A key containing a space matches only a server line equal to the whole key, and then
            // gets no parameters. Listener's fallback lookup uses just the first word of the line.
            put(    "AKTION SETZE_KOENIG", SetzeKoenig.class);
            
            put(    "AKTION NEHME_PUNKT", KaufeSiegpunkt.class);
            
            put(    "AKTION UNTERSCHIEBE_BAUSTEIN", KarteBausteinUnterschieben.class);
            
            put(    "AKTION SETZE_RITTER", SetzeRitter.class);
            
            put(    "AKTION ZIEHE_RITTER", BewegeRitter.class);
            
            put(    "AKTION ZIEHE_DURCHTOR", KarteFahrstuhl.class);
            
            put(    "AKTION VERSETZE_RITTER", KarteRitterNeuEinsetzen.class);
            
            put(    "AKTION ZIEHE_ZWEIEBENEN", KarteKlettern.class);
            
            put(    "AKTION ZIEHE_UEBER_RITTER", KarteRitterUeberspringen.class);
            
            put(    "AKTION SETZE_BAUSTEIN_ALLGEMEIN", KarteZusatzbaustein.class);
            
            put(    "AKTION SETZE_RITTER_ERSTESMAL", SetzeErstenRitter.class);
            
            put(    "AKTION SECHS_AKTIONSPUNKTE", KarteSechsAP.class);
            
            put(    "AKTION SIEBEN_AKTIONSPUNKTE", KarteSiebenAP.class);
            
            put(    "AKTION ZIEHE_KARTE", KaufeKarte.class);
            
            put(    "AKTION VERSETZE_BAUSTEIN", KarteBausteinVersetzen.class);
            
            put(    "AKTION ZIEHE_DIAGONAL", KarteDiagonalZiehen.class);
            
            // Single-word keys such as STATUS are found by the first token. The remaining words of
            // the line become the String[] handed to the constructor.
            put(    "STATUS", StatusMeldung.class);
            
            put(    "SPIELER_ANGEMELDET", SpielerAnmelden.class);
            
            // ZuschauerAnmelden takes args[0] as the spectator name.
            put(    "ZUSCHAUER_ANGEMELDET", ZuschauerAnmelden.class);
            
            put(    "RITTER_SETZEN", AufrufRitterSetzen.class);
            
            put(    "KOENIG_SETZEN", AufrufKoenigSetzen.class);
            
            put(    "ZUG_BEGINNT", ZugBeginn.class);
            
            // ZugEnde reads args[0] as the player id, so this message must carry at least one word
            // after the key.
            put(    "ZUG_BEENDET", ZugEnde.class);
            
            put(    "ERROR", Fehler.class);
            
            put(    "SPIEL_BEENDET", SpielBeendet.class);
            
            // Uses the same class as AKTION ZIEHE_KARTE.
            put(    "KARTE", KaufeKarte.class);
            
            // Each word after NACHRICHT reaches ChatEreignis as a separate array entry.
            put(    "NACHRICHT", ChatEreignis.class);
		
	}
}
