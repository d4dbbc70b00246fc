/*
 * Tests Spieler.equals and clone. Players with the same id and default state are equal, while
 * different ids are not, and a clone equals its source, also after cards have been bought.
 */
package de.ixmeto.swp2.logik;

import junit.framework.Assert;
import junit.framework.TestCase;


public class SpielerTest extends TestCase {
    private Spieler a;
    private Spieler b;
    private Spieler c;
    private Object o;
    
    public SpielerTest(String name) {
        super(name);
    }
    
    public void setUp() {
        a=new Spieler(1);
        b=new Spieler(2);
        c=new Spieler(1);
	o = new Object();
    }
    
    public void testEquals() {
	Assert.assertTrue(!a.equals(o));
	Assert.assertTrue(a.equals(a));
        // a and c are separate objects with id 1 and untouched defaults, so equality rests only on
        // their state.
        Assert.assertTrue(a.equals(c));
        Assert.assertTrue(!a.equals(b));
    }
    
    public void testClone() {
        Assert.assertTrue(a.equals(a.clone()));
        Assert.assertTrue(b.equals(b.clone()));
        Assert.assertTrue(!a.equals(b.clone()));
    }

    /** Gekaufte Karten: die Zaehler und die erst im naechsten Zug spielbaren Karten. */
    public void testCloneMitGekauftenKarten() {
        a.addGekaufteKarte(40);
        // Card 40 raises the counters at once, while card 5 is only queued, which the clone must
        // carry too.
        a.addGekaufteKarte(5);
        Spieler klon = (Spieler) a.clone();
        Assert.assertTrue(a.equals(klon));
        klon.resetAktuelleKarten();
        Assert.assertTrue(klon.getKarte(5));
    }
}
