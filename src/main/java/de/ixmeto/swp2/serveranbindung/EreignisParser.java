package de.ixmeto.swp2.serveranbindung;

import java.util.HashMap;

/**
 * Tabelle, welche von den Server kommenden Nachrichten mit ihren Klassen zu Verarbeitung verbindet.
 *
 */
final class EreignisParser extends HashMap 
{
    // Zwischenspeicher fuer die geladenen Ereignis-Klassen
    static Class setzeBausteinClass;
    static Class setzeKoenigClass;
    static Class kaufeSiegpunktClass;
    static Class karteBausteinUnterschiebenClass;
    static Class setzeRitterClass;
    static Class bewegeRitterClass;
    static Class karteFahrstuhlClass;
    static Class karteRitterNeuEinsetzenClass;
    static Class karteKletternClass;
    static Class karteRitterUeberspringenClass;
    static Class karteZusatzbausteinClass;
    static Class setzeErstenRitterClass;
    static Class karteSechsAPClass;
    static Class karteSiebenAPClass;
    static Class kaufeKarteClass;
    static Class karteBausteinVersetzenClass;
    static Class karteDiagonalZiehenClass;
    static Class statusMeldungClass;
    static Class spielerAnmeldenClass;
    static Class zuschauerAnmeldenClass;
    static Class aufrufRitterSetzenClass;
    static Class aufrufKoenigSetzenClass;
    static Class zugBeginnClass;
    static Class zugEndeClass;
    static Class fehlerClass;
    static Class spielBeendetClass;
    static Class chatEreignisClass;

	/**
	 * Diese Tabelle verknuepft die Server-Befehle mit den von uns vorgesehenen
         * Klassennamen.
	 */
	EreignisParser() {
            
            // Each entry loads its class only while the cache field is null and then stores it, so
            // later EreignisParser instances reuse the Class. The key is the command as the server
            // sends it, which may differ from the class name. Every class listed needs a declared
            // constructor (String[], BufferedReader), because Listener looks it up by that
            // signature.
            put(    "AKTION SETZE_BAUSTEIN", 
                    setzeBausteinClass == null 
                    ? (setzeBausteinClass = loadClass(
                        "de.ixmeto.swp2.logik.SetzeBaustein")) 
                    : setzeBausteinClass);
            
            // A key containing a space matches only a server line equal to the whole key, and then
            // gets no parameters. Listener's fallback lookup uses just the first word of the line.
            put(    "AKTION SETZE_KOENIG", 
                    setzeKoenigClass == null 
                    ? (setzeKoenigClass = loadClass(
                        "de.ixmeto.swp2.logik.SetzeKoenig")) 
                    : setzeKoenigClass);
            
            put(    "AKTION NEHME_PUNKT", 
                    kaufeSiegpunktClass == null 
                    ? (kaufeSiegpunktClass = loadClass(
                        "de.ixmeto.swp2.logik.KaufeSiegpunkt")) 
                    : kaufeSiegpunktClass);
            
            put(    "AKTION UNTERSCHIEBE_BAUSTEIN", 
                    karteBausteinUnterschiebenClass == null 
                    ? (karteBausteinUnterschiebenClass = loadClass(
                        "de.ixmeto.swp2.logik.KarteBausteinUnterschieben")) 
                    : karteBausteinUnterschiebenClass);
            
            put(    "AKTION SETZE_RITTER", 
                    setzeRitterClass == null 
                    ? (setzeRitterClass = loadClass("de.ixmeto.swp2.logik.SetzeRitter")) 
                    : setzeRitterClass);
            
            put(    "AKTION ZIEHE_RITTER", 
                    bewegeRitterClass == null 
                    ? (bewegeRitterClass = loadClass("de.ixmeto.swp2.logik.BewegeRitter")) 
                    : bewegeRitterClass);
            
            put(    "AKTION ZIEHE_DURCHTOR", 
                    karteFahrstuhlClass == null 
                    ? (karteFahrstuhlClass = loadClass("de.ixmeto.swp2.logik.KarteFahrstuhl")) 
                    : karteFahrstuhlClass);
            
            put(    "AKTION VERSETZE_RITTER", 
                    karteRitterNeuEinsetzenClass == null 
                    ? (karteRitterNeuEinsetzenClass = loadClass(
                        "de.ixmeto.swp2.logik.KarteRitterNeuEinsetzen")) 
                    : karteRitterNeuEinsetzenClass);
            
            put(    "AKTION ZIEHE_ZWEIEBENEN", 
                    karteKletternClass == null 
                    ? (karteKletternClass = loadClass("de.ixmeto.swp2.logik.KarteKlettern")) 
                    : karteKletternClass);
            
            put(    "AKTION ZIEHE_UEBER_RITTER", 
                    karteRitterUeberspringenClass == null 
                    ? (karteRitterUeberspringenClass = loadClass(
                        "de.ixmeto.swp2.logik.KarteRitterUeberspringen")) 
                    : karteRitterUeberspringenClass);
            
            put(    "AKTION SETZE_BAUSTEIN_ALLGEMEIN", 
                    karteZusatzbausteinClass == null 
                    ? (karteZusatzbausteinClass = loadClass(
                        "de.ixmeto.swp2.logik.KarteZusatzbaustein")) 
                    : karteZusatzbausteinClass);
            
            put(    "AKTION SETZE_RITTER_ERSTESMAL", 
                    setzeErstenRitterClass == null 
                    ? (setzeErstenRitterClass = loadClass(
                        "de.ixmeto.swp2.logik.SetzeErstenRitter")) 
                    : setzeErstenRitterClass);
            
            put(    "AKTION SECHS_AKTIONSPUNKTE", 
                    karteSechsAPClass == null 
                    ? (karteSechsAPClass = loadClass("de.ixmeto.swp2.logik.KarteSechsAP")) 
                    : karteSechsAPClass);
            
            put(    "AKTION SIEBEN_AKTIONSPUNKTE", 
                    karteSiebenAPClass == null 
                    ? (karteSiebenAPClass = loadClass("de.ixmeto.swp2.logik.KarteSiebenAP")) 
                    : karteSiebenAPClass);
            
            put(    "AKTION ZIEHE_KARTE", 
                    kaufeKarteClass == null 
                    ? (kaufeKarteClass = loadClass("de.ixmeto.swp2.logik.KaufeKarte")) 
                    : kaufeKarteClass);
            
            put(    "AKTION VERSETZE_BAUSTEIN", 
                    karteBausteinVersetzenClass == null 
                    ? (karteBausteinVersetzenClass = loadClass(
                        "de.ixmeto.swp2.logik.KarteBausteinVersetzen")) 
                    : karteBausteinVersetzenClass);
            
            put(    "AKTION ZIEHE_DIAGONAL", 
                    karteDiagonalZiehenClass == null 
                    ? (karteDiagonalZiehenClass = loadClass(
                        "de.ixmeto.swp2.logik.KarteDiagonalZiehen")) 
                    : karteDiagonalZiehenClass);
            
            // Single-word keys such as STATUS are found by the first token. The remaining words of
            // the line become the String[] handed to the constructor.
            put(    "STATUS", 
                    statusMeldungClass == null 
                    ? (statusMeldungClass = loadClass("de.ixmeto.swp2.logik.StatusMeldung")) 
                    : statusMeldungClass);
            
            put(    "SPIELER_ANGEMELDET", 
                    spielerAnmeldenClass == null 
                    ? (spielerAnmeldenClass = loadClass("de.ixmeto.swp2.logik.SpielerAnmelden")) 
                    : spielerAnmeldenClass);
            
            // ZuschauerAnmelden takes args[0] as the spectator name.
            put(    "ZUSCHAUER_ANGEMELDET", 
                    zuschauerAnmeldenClass == null 
                    ? (zuschauerAnmeldenClass = loadClass(
                        "de.ixmeto.swp2.logik.ZuschauerAnmelden")) 
                    : zuschauerAnmeldenClass);
            
            put(    "RITTER_SETZEN", 
                    aufrufRitterSetzenClass == null 
                    ? (aufrufRitterSetzenClass = loadClass(
                        "de.ixmeto.swp2.logik.AufrufRitterSetzen")) 
                    : aufrufRitterSetzenClass);
            
            put(    "KOENIG_SETZEN", 
                    aufrufKoenigSetzenClass == null 
                    ? (aufrufKoenigSetzenClass = loadClass(
                        "de.ixmeto.swp2.logik.AufrufKoenigSetzen")) 
                    : aufrufKoenigSetzenClass);
            
            put(    "ZUG_BEGINNT", 
                    zugBeginnClass == null 
                    ? (zugBeginnClass = loadClass("de.ixmeto.swp2.logik.ZugBeginn")) 
                    : zugBeginnClass);
            
            // ZugEnde reads args[0] as the player id, so this message must carry at least one word
            // after the key.
            put(    "ZUG_BEENDET", 
                    zugEndeClass == null 
                    ? (zugEndeClass = loadClass("de.ixmeto.swp2.logik.ZugEnde")) 
                    : zugEndeClass);
            
            put(    "ERROR", 
                    fehlerClass == null 
                    ? (fehlerClass = loadClass("de.ixmeto.swp2.logik.Fehler")) 
                    : fehlerClass);
            
            put(    "SPIEL_BEENDET", 
                    spielBeendetClass == null 
                    ? (spielBeendetClass = loadClass("de.ixmeto.swp2.logik.SpielBeendet")) 
                    : spielBeendetClass);
            
            // Uses the same class and cache field as AKTION ZIEHE_KARTE, so this lookup finds it
            // already loaded.
            put(    "KARTE", 
                    kaufeKarteClass == null 
                    ? (kaufeKarteClass = loadClass("de.ixmeto.swp2.logik.KaufeKarte")) 
                    : kaufeKarteClass);
            
            // Each word after NACHRICHT reaches ChatEreignis as a separate array entry.
            put(    "NACHRICHT", 
                    chatEreignisClass == null 
                    ? (chatEreignisClass = loadClass("de.ixmeto.swp2.logik.ChatEreignis")) 
                    : chatEreignisClass);
		
	}
//	Es wird die Klasse geladen, deren Name uebergeben wurde.
    static Class loadClass(String className) 
    {
        try {
            // Class.forName also initializes the class, running its static initializers.
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            // Turns the checked ClassNotFoundException into an Error. A mistyped class name
            // therefore makes construction of EreignisParser, and with it the Listener, fail at
            // once rather than at the first message.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
