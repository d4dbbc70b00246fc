/*
 * Checks Burg.equals and clone with eight fields of heights 0 to 7. setUp puts the same fields
 * into burg, the first seven into burg2, all of them in reverse order into burg3, and fresh equal
 * copies into burg4.
 */
package de.ixmeto.swp2.logik;

import junit.framework.Assert;
import junit.framework.TestCase;

public class BurgTest extends TestCase {

    private static final int anzahlFelder = 8;
    private Burg burg;
    private Burg burg2;
    private Burg burg3;
    private Burg burg4;
    private Object o;
    private Feld[] felder;
    
    private final int[][] koordinaten = {{1,2},{0,3},{2,5},{1,3},
                                                  {1,4},{1,5},{5,1},{7,4}}; 
    
    public BurgTest(String name) {
        super(name);
    }
    
    public void setUp() {
        burg = new Burg();
        burg2 = new Burg();
        burg3 = new Burg();
        burg4 = new Burg();
        o = new Object();
        felder = new Feld[anzahlFelder];
        for (int i=0; i < anzahlFelder; i++) {
            Feld f = new Feld(koordinaten[i][0], koordinaten[i][1]);
            felder[i] =f;
            f.setHoehe(i);
            burg.addFeld(f);
            if (i < 7) {
               burg2.addFeld(f);
            }
            // Inserting at index 0 reverses the order, so burg3 differs from burg only in order,
            // which equals rejects.
            burg3.getFelder().add(0, f);
            
            f =  new Feld(koordinaten[i][0], koordinaten[i][1]);
            f.setHoehe(i);
            burg4.addFeld(f);
        }
    }
    
    
    public void testEquals() {
        
        Assert.assertTrue(!burg.equals(o));
        Assert.assertTrue(burg.equals(burg));
        Assert.assertTrue(!burg.equals(burg2));
        Assert.assertTrue(!burg.equals(burg3));
        Assert.assertTrue(burg.equals(burg4));
        Assert.assertTrue(!burg2.equals(burg3));
        Assert.assertTrue(!burg2.equals(burg4));
        Assert.assertTrue(!burg3.equals(burg4));
        // felder[7] is held by burg and burg3, while burg4 has its own copy, so this height change
        // makes burg and burg4 differ.
        felder[7].setHoehe(5);
        Assert.assertTrue(!burg.equals(burg4));
    }    
    
    public void testClone() {
        // clone keeps order, heights and the cached height, so the detached copy equals the
        // original.
        Assert.assertTrue(burg.equals(burg.clone()));
    }

}
