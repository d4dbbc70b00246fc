/*
 * A castle as a list of fields plus a cached maximum height that starts at 1. Fields are added and
 * removed directly, and burgNachbarfelder collects the ground-level squares around the castle. One
 * clone copies the fields into new Feld objects; the other rebuilds the castle over the fields of
 * a given Logik board. equals compares size, maximum height, and each field's coordinates and
 * height in list order.
 */
package de.ixmeto.swp2.logik;

import java.util.ArrayList;

public class Burg {
    private int maxHoehe = 1;
    private ArrayList felder = new ArrayList();

    Burg(Feld f) {
        felder.add(f);
    }

    Burg(){
    }
    
    public int getMaxHoehe() {
        return maxHoehe;
    }

    void increaseMaxHoehe() {
        maxHoehe++;
    }

    void decreaseMaxHoehe() {
        maxHoehe--;
    }

    void setMaxHoehe(int h){
        maxHoehe = h;
    }
    /**
     * Lowers the cached height by one, then raises it by one for each field, in list order, that
     * is higher than the current value. E.g. cached 3 with field heights 1,4,5: it drops to 2,
     * goes to 3 at height 4 and to 4 at height 5.
     */
    void berechneMaxHoehe() {
        decreaseMaxHoehe();
        for (int i=0; i < felder.size(); i++) {
            Feld bf= ((Feld) felder.get(i));
            if (maxHoehe < bf.getHoehe()) {
                increaseMaxHoehe();
                }
            }
    }
    
    public int getFlaeche() {
       return felder.size();
    }

    public Feld getFeld (int i) {
        return ((Feld) felder.get(i));
    }
    public ArrayList getFelder() {
        return felder;
    }
    /**
     * Only height-0 neighbours count, and each is added once, so a square touching two castle
     * fields appears a single time.
     */
    public ArrayList burgNachbarfelder() {
        ArrayList ergebnis= new ArrayList();
        for (int i=0; i < felder.size(); i++) {
            Feld bf= ((Feld) felder.get(i));
            for (int j=0; j < bf.getNachbarfelder().size(); j++) {
                Feld nf= ((Feld) bf.getNachbarfelder().get(j));
                if ((nf.getHoehe() == 0) & !(ergebnis.contains(nf))) {
                    ergebnis.add(nf);
                    }
                }
            }
            return ergebnis;
    }
    void removeFeld(Feld f) {
        felder.remove(f);
    }
    void addFeld(Feld f) {
        felder.add(f);
    }
    /**
     * New Feld objects get only coordinates and height; occupant, neighbours and castle link are
     * not copied, so the copy is detached from any board.
     */
    public Object clone() {
        Burg klon= new Burg();
        klon.setMaxHoehe(maxHoehe);
        for (int i=0; i < felder.size(); i++) {
            int x= ((Feld) felder.get(i)).getX();
            int y= ((Feld) felder.get(i)).getY();
            int hoehe= ((Feld) felder.get(i)).getHoehe();
            Feld f= new Feld(x,y);
            f.setHoehe(hoehe);
            klon.addFeld(f);
        }
         return klon;
    }
    /**
     * Keeps the cached height but takes each field from l by coordinate, so the copy refers to
     * that board's live fields.
     */
    Burg clone(Logik l) {
        Burg klon= new Burg();
        klon.setMaxHoehe(maxHoehe);
        for (int i=0; i < felder.size(); i++) {
            int x= ((Feld) felder.get(i)).getX();
            int y= ((Feld) felder.get(i)).getY();
            klon.addFeld(l.getFeld(x,y));
        }
         return klon;
    }
    
    /**
     * Fields are compared by index, so the same fields in another order are unequal. The loop
     * stops at the first mismatch.
     */
    public boolean equals(Object o) {
        boolean resultat= true;
        if (!(o instanceof Burg)) {
            return false;
            }
        if (o == this) {
            return true;
            }
        Burg b= ((Burg) o);
        if ((felder.size() != b.getFlaeche())) {
            return false;       
            }
        if (!(maxHoehe == b.getMaxHoehe())) {
            resultat= false;
            }
        for (int i=0; i < felder.size(); i++) {
            Feld f = (Feld) b.getFelder().get(i);
            int x= f.getX();
            int y= f.getY();
            if (!(((Feld) felder.get(i)).getX() == x)) {
                resultat= false;
                }
            if (!(((Feld) felder.get(i)).getY() == y)) {
                resultat= false;
                }
            if (!(((Feld) felder.get(i)).getHoehe() == f.getHoehe())) {
                resultat= false;
                }
            if (!resultat) {
                break;
                }
        }
            return resultat;
        }
}
