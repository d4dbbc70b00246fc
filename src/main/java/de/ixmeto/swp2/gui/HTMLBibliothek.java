package de.ixmeto.swp2.gui;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/** Klasse verwaltet das Laden aller HTML-Seiten.
*/
public class HTMLBibliothek {
    private ArrayList files;
    private ArrayList pfade;
    private String root = "";
    private int versionen = 10;
    static Logger logger = Logger.getLogger(BildBibliothek.class);
	
    /**
    * @param basis Basis Verzeichniss, von dem aus die Seiten kommen.
    */
    public HTMLBibliothek(final String basis) {
	root = basis;
	files = new ArrayList(200);
	pfade = new ArrayList(200);
    }
    
    /**
    * laedt alle Seiten, die in der Konfigurationsdatei angegeben sind.
    * @param config Konfigurationsdatei
    * die Syntax ist:<br>
    * pfad1 = seite1<br>
    * pfad2 = seite2<br>
    * ...<br>
    */
    public void laden(final String config) {
	try {

	    // If the resource is absent the stream is null, the reader fails, the outer catch prints
	    // it and nothing is loaded.
	    InputStream f = ClassLoader.getSystemResourceAsStream(root + config);
	    BufferedReader configFile = new BufferedReader(new InputStreamReader(f));
	    String auxString = null;

	    while ((auxString = configFile.readLine()) != null) {
		// Each line has its own catch, so a bad line is printed and skipped while the rest still
		// load.
		try {
		    String s = auxString.trim();
		    int equalIdx = s.indexOf("=");
		    // Splits at the first '=', so the file part may itself contain '='. Lines without '='
		    // or ending in it are skipped.
		    if ((equalIdx >= 0) && (equalIdx != s.length() - 1)) {
		    	
			String pfad = s.substring(0, equalIdx).trim();
			String file = s.substring(equalIdx + 1).trim();
			// Entries with an empty path or file after trimming are never stored.
			if ((file.length() > 0) && (pfad.length() > 0)) {
			    ladeSeite(file, pfad);
			}
		    }

		} catch (Exception e) {
		    e.printStackTrace();
		}

	    }
	    f.close();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
    * merkt sich eine Seite.
    * @param file Dateiname der Seite
    * @param pfad interner Pfad, ueber den die Seite spaeter wieder referenziert werden kann.
    */
    public void ladeSeite(final String file, final String pfad) {
	// files and pfade are parallel lists: index i in one belongs to index i in the other.
	// Duplicates are kept.
	files.add(file);
	pfade.add(pfad);
    }
    
    /**
     * Returns the file of the first matching path, or "" if none matches.
     */
    public String getSeite(final String pfad) {
	for(int i = 0; i < pfade.size(); i++) {
	    if (pfade.get(i).equals(pfad)) return (String)(files.get(i));
	}
	return "";
    }
    
    

    public String getName(String pfad) {
	// Text after the last '/', or the whole path if there is none, e.g. "kap2/u1" gives "u1".
	return pfad.substring(pfad.lastIndexOf("/") + 1);
    }

    /**
     * Liefert die Einträge die unter einem Menüpunkt liegen.
     * @param start Pfad des Menüpunktes
     * @return ArrayList der Einträge
     */
    public ArrayList getAlleUnterEintrag(String start) {
	ArrayList liste = new ArrayList(20);
	String zufinden = start;
	String eintrag = null;
	// The trailing '/' keeps "kap2" from matching "kap20/...". The entry "kap2" itself is not
	// returned. "" or "/" becomes "" and matches every entry.
	if (!zufinden.endsWith("/")) {
	    zufinden = zufinden + "/";
	}
	if (zufinden.equals("/")) {
	    zufinden = "";
	}
	for (int i = 0; i < pfade.size(); i++) {
	    eintrag = (String)pfade.get(i);
	    if (eintrag.startsWith(zufinden)) {
		liste.add(eintrag);
	    }
	}
	return liste;
    }

    /**
     * Liefert die Einträge die direkt unter einem Menüpunkt liegen.
     * @param start Pfad des Menüpunktes
     * @return ArrayList der Einträge
     */
    public ArrayList getDirektUnterEintrag(String start) {
	ArrayList liste = new ArrayList(20);
	String zufinden = start;
	String eintrag = null;
	if (!zufinden.endsWith("/")) {
	    zufinden = zufinden + "/";
	}
	if (zufinden.equals("/")) {
	    zufinden = "";
	}
	for (int i = 0; i < pfade.size(); i++) {
	    eintrag = (String)pfade.get(i);
	    // Only entries with no further '/' after the prefix count, e.g. for "kap2": "kap2/u1" yes,
	    // "kap2/u1/a" no.
	    if (eintrag.startsWith(zufinden) && eintrag.substring(zufinden.length()).lastIndexOf("/") == -1) {
		liste.add(eintrag);
	    }
	}
	return liste;
    }


    /**
     * test
     */
    public static void main(String args[]) {
	    HTMLBibliothek htmlb = new HTMLBibliothek("de/ixmeto/swp2/ressourcen/hilfe/");
	    htmlb.laden("ixmeto_hilfe");
	    zeige(htmlb.getAlleUnterEintrag(""));
	    zeige(htmlb.getDirektUnterEintrag(""));
	    zeige(htmlb.getAlleUnterEintrag("kap2"));
	    zeige(htmlb.getDirektUnterEintrag("kap2"));
	    zeige(htmlb.getDirektUnterEintrag("kap1"));
	    zeige(htmlb.getDirektUnterEintrag("kap2/u1"));
    }

    public static void zeige(ArrayList al) {
	System.out.println("++++++++++++++++++++++++");
	for (int i = 0; i < al.size(); i++) {
	    System.out.println(al.get(i));
	}
    }
}
