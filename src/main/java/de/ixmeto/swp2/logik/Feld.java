/*
 * A board square with height, owning castle, occupying player and a neighbour list set from
 * outside. Squares above height 0 belong to castles. getBenachbarteBurgen collects the distinct
 * castles around a square, and getBebaubar and istErreichbar combine that with occupancy and
 * height differences to decide building and movement.
 */
package de.ixmeto.swp2.logik;

import java.util.ArrayList;

public class Feld {

    private int hoehe = 0;
    private Burg burg = null;
    private Spieler besetzung = null;
    private ArrayList nachbarfelder = new ArrayList();
    
    private int x;
    private int y;
    
    
    Feld(int x, int y) {
        this.x= x;
        this.y= y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
    
    void increaseHoehe() {
        hoehe++;
    }

    void decreaseHoehe() {
        hoehe--;
    }

    void setHoehe(int h){
        hoehe = h;
    }

    public int getHoehe() { 
        return hoehe;
    }

    /**
     * True if any neighbour is strictly higher; an empty neighbour list gives false.
     */
    public boolean exHoehererNachbar() {
        for (int i=0; i < nachbarfelder.size(); i++) {
            if (hoehe < ((Feld) nachbarfelder.get(i)).hoehe) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if the lists share an element by equals; istErreichbar uses it to test whether two
     * squares border a common castle.
     */
    static boolean exNLSchnitt(ArrayList ersteListe, ArrayList zweiteListe) {
        for (int i=0; i < zweiteListe.size(); i++) {
            if (ersteListe.contains(zweiteListe.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only neighbours above height 0 count, and each castle is added once, so two neighbours in
     * the same castle give one entry.
     */
    public ArrayList getBenachbarteBurgen() {
        ArrayList burgen = new ArrayList();
        for (int i=0; i < nachbarfelder.size(); i++) {
            Feld nf= ((Feld) nachbarfelder.get(i));
            if (0 < nf.hoehe) {
                if (!(burgen.contains(nf.burg))) {
                    burgen.add(nf.burg);
                }
            }
        }
        return burgen;
    }

    void setBurg(Burg b) {
        burg=b;
    }

    public Burg getBurg() {
        return burg;
    }

    void bestimmeBurg() {
        int i= 0;
        while (getBurg() == null) {
            burg= ((Feld) nachbarfelder.get(i)).burg;
            i++;
        }
    }
    
    void setBesetzung(Spieler s) {
        besetzung = s;
    }

    public Spieler getBesetzung() {
        return besetzung;
    }
    
    /**
     * Buildable only if the square is empty and borders exactly one castle. A square already in a
     * castle must also be lower than that castle's field count, e.g. height 2 in a 3-field castle
     * passes and height 3 does not.
     */
    public boolean getBebaubar() {
        if (besetzung != null) return false;
        if (getBenachbarteBurgen().size() != 1) return false;
        if (burg != null) {
            return (hoehe  < burg.getFlaeche());
        }
        return true;
    }
    
    
    /**
     * The target must be empty and at most one step higher. A one-step climb, or a start with no
     * higher neighbour, allows only adjacent squares; otherwise a distant target needs a castle
     * bordering both squares and a higher neighbour at each. E.g. from height 0 beside a height-2
     * castle, another height-0 square across that castle is reachable.
     */
    public boolean istErreichbar(Feld f) {
        if (!((f.hoehe - this.hoehe) <= 1 && f.besetzung == null )) {
            return false;
        }
        if (((f.hoehe - this.hoehe) == 1 || !exHoehererNachbar())) {
            return (nachbarfelder.contains(f));
        }
        if (nachbarfelder.contains(f)) {
            return true;
        }
        if (!(exNLSchnitt(getBenachbarteBurgen(), f.getBenachbarteBurgen())))
            return false;
        return (exHoehererNachbar() && f.exHoehererNachbar());
    }      
    public ArrayList getNachbarfelder() {
        return nachbarfelder;
    }
    void setNachbarfelder(ArrayList nachbarn) {
        nachbarfelder = nachbarn;
    }
    
    /**
     * The neighbour list is a new list with the same Feld objects, and the castle link stays null.
     */
    public Object clone() {
        Feld klon= new Feld(x,y);
        klon.setHoehe(hoehe);
        klon.setBesetzung(besetzung);
        klon.setNachbarfelder((ArrayList) nachbarfelder.clone());
        return klon;
    }
    /**
     * Compares coordinates, height and occupant. The neighbours take no part.
     */
    public boolean equals(Object o) {
        if (!(o instanceof Feld)) {
            return false;
        }
        boolean resultat= true;
        Feld f= (Feld) o;
     	if (!(x == f.getX())){
            resultat= false;
        }
     	if (!(y == f.getY())){
            resultat= false;
        }
        if (!(hoehe == f.getHoehe())){
            resultat= false;
        }
        if (besetzung != null) {
            if (!(besetzung.equals(f.getBesetzung()))) {
                resultat= false;
            }
        } else if (!(f.getBesetzung() == null)) {
            resultat= false;
        }
        return resultat;
    }
}
