package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.Weg;

import java.util.ArrayList;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

public class KITest extends TestCase {

    private Logik logik;
    Weg weg;
    private Spieler spieler;
	private ArrayList zielFeld;
	private ArrayList erwartet;
	private ArrayList resultat;

    static Logger logger = Logger.getLogger(de.ixmeto.swp2.logik.KITest.class);
    
    public KITest(String name) {
        super(name);
        // Runs once per test instance. Each call adds another console appender to the root logger,
        // so debug lines can repeat.
        BasicConfigurator.configure();
    }

    public static Test suite() {
    	Class testKlasse;
    	if(kiTestClass == null) {
    		testKlasse = kiTestClass = loadClass("de.ixmeto.swp2.logik.KITest");
    	} else {
    		testKlasse = kiTestClass;
    	}
        return new TestSuite(testKlasse);
    }
    
    public void setUp() {
    	logik = new Logik();
    	spieler = new Spieler(1);
        weg = new Weg(logik,spieler);
        
        logik.initBurg(0,1);
        logik.setzeFigur(0,1,spieler);
        
    	logik.setzeBaustein(1,1);
    	logik.setzeBaustein(0,0);
        logik.setzeBaustein(0,2);
        logik.setzeBaustein(0,3);
        // (0,3) is built twice so it stands above its neighbours. The expected path jumps from
        // (0,2) straight to (0,4) past it.
        logik.setzeBaustein(0,3);
        logik.setzeBaustein(0,4);
        logik.setzeBaustein(0,5);
        logik.setzeBaustein(1,5);
        logik.setzeBaustein(0,6);
        
        zielFeld = new ArrayList(); // feld zu dem der weg haben soll
        zielFeld.add(logik.getFeld(0,5)); // in welchem es enden soll
        erwartet = new ArrayList();
        erwartet.add(new BewegeRitter(0,1,0,2,1));
        erwartet.add(new BewegeRitter(0,2,0,4,1));
        erwartet.add(new BewegeRitter(0,4,0,5,1));

    }

	public void testFeldZuMengeWeg() {
        // Integer.MAX_VALUE is passed as the limit, so the search is not cut short.
        resultat = weg.feldZuMengeWeg(logik.getFeld(0,1), zielFeld, Integer.MAX_VALUE);
        
        for(int i=0;i<resultat.size();i++) {
            logger.debug(resultat.get(i));
        }
        
        Assert.assertTrue(resultat.size() == erwartet.size());
        for(int i=0;i<resultat.size();i++) {
            // Steps are compared by their toString text, so this test depends on the output
            // format, not on equals.
            Assert.assertTrue(resultat.get(i).toString().equals(erwartet.get(i).toString()));
        }
	}

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch(ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    static Class kiTestClass;
    
}
