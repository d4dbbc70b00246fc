/*
 * Checks Logik using games built in setUp: l and l2 each start four players and then apply the
 * same ErsteBausteine instance, while l3 only starts. The tests remove and place blocks, compare
 * games with equals, and check that clone keeps the counters and rewires the king to the clone's
 * own field.
 */
package de.ixmeto.swp2.logik;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Unit-Test für die Methoden der Logik-Klasse
 * @see Logik
 **/ 
public class LogikTest extends TestCase {
	Logik l;
	Logik l2;
	Logik l3;
	Ereignis ereignis;
	Object o;

	public LogikTest(String name) {
		super(name);
	}
	
	public static Test suite() {
		return new TestSuite(LogikTest.class);
	}
	
	public void setUp() {
		l = new Logik();
		
		l.spielStarten(4, 1);
		
		ereignis = new ErsteBausteine();
		l.doAktion(ereignis);
		
		l2 = new Logik();
		
		l2.spielStarten(4, 1);
		
		l2.doAktion(ereignis);
		
		l3 = new Logik();
		
		l3.spielStarten(4, 1);
		
		o = new Object();
	}
	
	public void testgetBurgenAnzahl() {
		//l eine Logik mit 8 Burgen
		assertTrue( l.getBurgenAnzahl() == 8);
		l.entferneBaustein(2,2);
		assertTrue( l.getBurgenAnzahl() == 7);
	}
	
	public void testentferneBaustein() {
		//l eine Logik mit 8 Burgen
		assertTrue( l.getBurgenAnzahl() == 8);
			
		l.entferneBaustein(2,2);
		l.entferneBaustein(5,5);
		assertTrue( l.getBurgenAnzahl() == 6);
		
		l.setzeBaustein(2,4);
		l.setzeBaustein(2,4);
		assertTrue( l.getFeld(2,4).getHoehe() == 2);
		
		l.entferneBaustein(2,4);
		assertTrue( l.getFeld(2,4).getHoehe() == 1);
		
		assertTrue(l.getFeld(0,0).getHoehe() == 0);
		
	}

	public void testEquals()
	{
		assertTrue( !l.equals(o));
		// l3 never got the starting castles, so the castle counts already differ.
		assertTrue( !l.equals(l3));
		assertTrue( l.equals(l2));
		
	}
	
	public void testClone()
	{
		assertTrue( l.equals(l.clone()));
	}

	/** Mitten in einer Phase: Runde, Zuege, Kartenstapel, Timeout und der Koenig auf eigenem Feld. */
	public void testCloneMittenImSpiel()
	{
		// wechslePhase sets runde to 0; beginneZug then finds spielerGezogen 0 and raises runde to
		// 1, and beendeZug sets spielerGezogen to 1. These are the values expected from the clone.
		l.wechslePhase();
		l.setzeFigur(2, 2, l.getKoenig());
		l.beginneZug(l.getSpieler(1));
		l.beendeZug(l.getSpieler(1));
		l.dekrementKartenstapel();
		l.setTimeout(60000);
		Logik klon = (Logik) l.clone();
		assertEquals(1, klon.getRunde());
		assertEquals(1, klon.getGezogeneSpieler());
		assertEquals(39, klon.getKartenstapel());
		assertEquals(60000, klon.getTimeout());
		// assertSame checks identity: the king's knight list must hold the clone's field, not the
		// original.
		assertSame(klon.getFeld(2, 2), klon.getKoenig().getRitterFelder().get(0));
	}

	/** Den Koenig versetzt nur der Spieler mit dem Recht dazu. */
	public void testVersetzeKoenigOhneRecht()
	{
		l.setzeFigur(2, 2, l.getKoenig());
		// spielStarten(4, 1) sets the king flag only on the player at position (1 - 1 + 4) % 4 =
		// 0, which is id 1.
		assertFalse(l.checkAktion(new VersetzeKoenig(2, 2, 5, 5, 2)));
	}
}
