/*
 * Runs JUnit 3 tests of Feld against a board built by Logik.spielStarten(4, 1) and the
 * ErsteBausteine event, plus two detached Feld objects used for equality. setUp runs before every
 * test method, so changes such as raising f never carry over into the next test. The expected
 * values follow from that setup: f at (2,2) stands at height 1 inside a castle, and g at (2,3) is
 * an empty neighbour at height 0. h at (0,0) is neither buildable nor reachable from e.
 */
package de.ixmeto.swp2.logik;

import java.util.ArrayList;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class FeldTest extends TestCase {

    public FeldTest(String name) {
        super(name);
    }

    protected void setUp() {
        aktionen = new Aktion[2];
        ereignis = new ErsteBausteine();
        // These read spieler1 before it is reassigned further down, so they use the id of the
        // Spieler(0) from the field initialiser.
        aktionen[0] = new SetzeBaustein(3, 3, spieler1.getId());
        aktionen[1] = new SetzeRitter(2, 2, spieler1.getId());

        l = new Logik();
        l.spielStarten(4, 1);
        e = l.getFeld(1, 2);
        f = l.getFeld(2, 2);
        g = l.getFeld(2, 3);
        h = l.getFeld(0, 0);

        // i1 shares e's coordinates but is one level higher, and i2 matches e's height and gets
        // four extra neighbours. testEquals expects i2 to equal e and i1 not to, so the extra
        // neighbours do not affect equality.
        i1 = new Feld(1, 2);
        i1.setHoehe(e.getHoehe() + 1);
        i2 = new Feld(1, 2);
        i2.setHoehe(e.getHoehe());
        for (int i = 0; i < 4; i++) {
            i2.getNachbarfelder().add(new Feld(0, i));
        }
        // The fields were fetched before this event, and the assertions read their new state
        // through those same references.
        l.doAktion(ereignis);

        spieler1 = new Spieler(1);
        burg = new Burg();
    }

    public static Test suite() {
        return new TestSuite(FeldTest.class);
    }

    public void testgetBebaubar() {
        Assert.assertTrue(!f.getBebaubar());
        Assert.assertTrue(g.getBebaubar());
        Assert.assertTrue(!h.getBebaubar());
        // After a second castle is founded at (3,3), g is no longer buildable.
        l.initBurg(3, 3);
        Assert.assertTrue(!g.getBebaubar());
    }

    public void testgetBesetzung() {
        Assert.assertTrue(f.getBesetzung() == null);
        f.setBesetzung(spieler1);
        Assert.assertTrue(f.getBesetzung() == spieler1);
    }

    public void testgetBurg() {
        Assert.assertTrue(f.getBurg() != null);
        Assert.assertTrue(g.getBurg() == null);
        h.setBurg(burg);
        Assert.assertTrue(h.getBurg() == burg);
        Assert.assertTrue(h.getBurg() != f.getBurg());
    }

    public void testgetHoehe() {
        Assert.assertTrue(f.getHoehe() == 1);
        Assert.assertTrue(g.getHoehe() == 0);
        f.increaseHoehe();
        Assert.assertTrue(f.getHoehe() == 2);
    }

    public void testgetNachbarfelder() {
        ArrayList a = f.getNachbarfelder();
        Assert.assertTrue(a.contains(g));
        Assert.assertTrue(!a.contains(h));
    }

    public void testbestimmeBurg() {
        g.bestimmeBurg();
        Assert.assertTrue(g.getBurg() == f.getBurg());
        Assert.assertTrue(h.getBurg() == null);
    }

    public void testdecreaseHoehe() {
        Assert.assertTrue(f.getHoehe() == 1);
        f.decreaseHoehe();
        Assert.assertTrue(f.getHoehe() == 0);
    }

    public void testexHoehererNachbar() {     
        // f at height 1 has no higher neighbour; g at height 0 has f as one, until g itself is
        // raised to 2.
        Assert.assertTrue(!f.exHoehererNachbar());
        Assert.assertTrue(g.exHoehererNachbar());
        g.setHoehe(2);       
        Assert.assertTrue(!g.exHoehererNachbar());
    }

    public void testgetbenachbarteBurgen() {
        ArrayList a = f.getBenachbarteBurgen();
        // A field inside a castle does not list its own castle among its bordering castles, while
        // its empty neighbour g does.
        Assert.assertTrue(a.isEmpty());
        a = g.getBenachbarteBurgen();
        Assert.assertTrue(a.contains(f.getBurg()));
    }

    public void testincreaseHoehe() {
        Assert.assertTrue(f.getHoehe() == 1);
        f.increaseHoehe();
        Assert.assertTrue(f.getHoehe() == 2);
    }

    public void testistErreichbar() {
        Assert.assertTrue(e.istErreichbar(f));
        Assert.assertTrue(e.istErreichbar(g));
        Assert.assertTrue(!e.istErreichbar(h));
    }

    public void testsetBesetzung() {
        Assert.assertTrue(e.getBesetzung() == null);
        e.setBesetzung(spieler1);
        Assert.assertTrue(e.getBesetzung() == spieler1);
    }

    public void testsetBurg() {
        Assert.assertTrue(h.getBurg() == null);
        h.setBurg(burg);
        Assert.assertTrue(h.getBurg() == burg);
        Assert.assertTrue(h.getBurg() != f.getBurg());
    }

    public void testsetHoehe() {
        Assert.assertTrue(f.getHoehe() == 1);
        f.setHoehe(3);
        Assert.assertTrue(f.getHoehe() == 3);
    }

    public void testsetNachbarfelder() {
        ArrayList a = new ArrayList();
        a.add(e);
        a.add(f);
        a.add(g);
        a.add(h);
        f.setNachbarfelder(a);
        Assert.assertTrue(f.getNachbarfelder().equals(a));
    }

    public void testEquals() {
        Assert.assertTrue(!e.equals(new Object()));
        Assert.assertTrue(e.equals(e));
        Assert.assertTrue(!e.equals(f));
        Assert.assertTrue(!e.equals(i1));
        Assert.assertTrue(e.equals(i2));
    }

    public void testClone() {
        // A clone must compare equal to its original, both for e and for the castle field f.
        Assert.assertTrue(e.equals(e.clone()));
        Assert.assertTrue(f.equals(f.clone()));


    }

    public void tearDown() {
    }

    private Logik l;

    private Feld e;

    private Feld f;

    private Feld g;

    private Feld h;

    private Feld i1;

    private Feld i2;

    private Aktion aktionen[];

    private Ereignis ereignis;

    private Spieler spieler1 = new Spieler(0);

    private Burg burg;
}
