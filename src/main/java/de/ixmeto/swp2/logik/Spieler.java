/*
 * Holds one player's state: action points, building blocks, knights, victory points, cards, and
 * the fields their knights stand on. A card bought with a number other than 40 waits on a stack
 * and becomes playable in karten only after resetAktuelleKarten, while number 40 only raises
 * counters. clone copies the counters, the card array and the stack, but shares the Feld objects.
 */
package de.ixmeto.swp2.logik;

import java.util.ArrayList;
import java.util.Stack;



public class Spieler {
    private int id=0;
    
    private boolean amZug=false;
    
    private int ap=0;
    
    private int bausteine=0;
    
    private int gekaufteKarten=0;
    
    /**
     * Numbers of cards bought this turn, held back until resetAktuelleKarten moves them into
     * karten.
     */
    private Stack neueKarten=new Stack();

    private int verwendeteKarten=0;

    private int kartenanzahl=0;

    /**
     * Each player starts with six knights.
     */
    private int ritter=6;
    
    private boolean darfKoenigSetzen=false;
    
    private int restbausteine=0;
    
    private int siegpunkte=0;
    
    /**
     * One flag per card number 0 to 39, true when that card may be played.
     */
    private boolean[] karten=new boolean[40];
    
    private ArrayList ritterFelder=new ArrayList();
    
    public Spieler(int n) {
        id=n;
    }
    
    public int getId() {
        return id;
    }


    public int getAp() {
        return ap;
    }
    
    /**
     * Sets rather than adds, so each call leaves exactly five points, the same five the turn start
     * shows in the UI.
     */
    void setAp() {
        ap=5;
    }
    
    void addAp(int n) {
        ap+=n;
    }


    public int getBausteine() {
        return bausteine;
    }
    
    void setBausteine(int n) {
        bausteine=n;
    }

    void addBausteine(int n) {
        bausteine+=n;
    }


    int getRestbausteine() {
        return restbausteine;
    }

    void setRestbausteine(int n) {
        restbausteine=n;
    }
    
    void decreaseRestbausteine() {
        restbausteine--;
    }

    /**
     * Moves all current blocks into the rest pool: 3 blocks and 2 rest become 0 blocks and 5 rest.
     */
    void sammleRestbausteine() {
        restbausteine+=bausteine;
        bausteine=0;
    }

    public int getRitter() {
        return ritter;
    }
    
    void remRitter(int n) {
        ritter-=n;
    }

    void setRitter(int n) {
        ritter=n;
    }


    public int getGekaufteKarten() {
        return gekaufteKarten;
    }

    /**
     * Card 40 is counted at once in kartenanzahl and gekaufteKarten. Any other number is only
     * queued on neueKarten and raises no counter here.
     */
    void addGekaufteKarte(int nr) {
        if(nr==40) {
            kartenanzahl++;
            gekaufteKarten++;
        } else {
            neueKarten.push(new Integer(nr));
        }
    }
    
    void setKarten(boolean[] spielbareKarten) {
        karten=spielbareKarten;
    }
    
    public int getVerwendeteKarten() {
        return verwendeteKarten;
    }

    void increaseVerwendeteKarten() {
        verwendeteKarten++;
    }
    
    void setVerwendeteKarten(int n) {
        verwendeteKarten=n;
    }

    /**
     * Clears both per-turn counters and pops every queued number into karten. A queued -1 is
     * skipped, and any other number must lie in 0..39 to index the array.
     */
    void resetAktuelleKarten() {
        gekaufteKarten=0;
        verwendeteKarten=0;
        while(!neueKarten.empty()) {
            int nr=((Integer)neueKarten.pop()).intValue();
            if(nr!=-1) karten[nr]=true;
        }
    }


    public boolean getKarte(int n) {
        return karten[n];
    }

    public int getKartenanzahl() {
        return kartenanzahl;
    }

    void addKarte (int nr, boolean b) {
        karten[nr]=b;
    }
    
    public int getSiegpunkte() {
        return siegpunkte;
    }
    
    void addSiegpunkte(int n) {
        siegpunkte+=n;
    }

    boolean getAmZug() {
        return amZug;
    }
    
    void setAmZug(boolean b) {
        amZug=b;
    }

    boolean getDarfKoenigSetzen() {
        return darfKoenigSetzen;
    }
    
    void setDarfKoenigSetzen(boolean b) {
        darfKoenigSetzen=b;
    }

    public ArrayList getRitterFelder() {
        return ritterFelder;
    }

    public void addRitterFeld(Feld f) {
        ritterFelder.add(f);
    }
    
    public void removeRitterFeld(Feld f) {
        ritterFelder.remove(f);
    }


    /**
     * addAp and addSiegpunkte start from zero on the fresh player, so the sums equal the copied
     * values. The card array and stack are copied, but the same Feld objects are added to the
     * clone's list.
     */
    public Object clone() {
        Spieler klon=new Spieler(id);
        klon.addAp(ap);
        klon.setBausteine(bausteine);
        klon.setRestbausteine(restbausteine);
        klon.setRitter(ritter);
        klon.setKarten(karten.clone());
        klon.gekaufteKarten=gekaufteKarten;
        klon.kartenanzahl=kartenanzahl;
        klon.neueKarten=(Stack)neueKarten.clone();
        klon.setVerwendeteKarten(verwendeteKarten);
        klon.addSiegpunkte(siegpunkte);
        klon.setAmZug(amZug);
        klon.setDarfKoenigSetzen(darfKoenigSetzen);
        for(int i=0;i<ritterFelder.size();i++) {
            klon.addRitterFeld((Feld)ritterFelder.get(i));
        }
        return klon;
    }

    /**
     * The instanceof test also rejects null. The comparison covers id, points, card counters,
     * knights, the king flag, rest blocks, the 40 card flags and the knight fields.
     */
    public boolean equals(Object o) {
        if(!(o instanceof Spieler)) return false;
        if(o==this) return true;
        Spieler s=(Spieler)o;
        boolean resultat;
        resultat=(id==s.getId() && ap==s.getAp());
        resultat=(resultat && amZug==s.getAmZug());
        resultat=(resultat && gekaufteKarten==s.getGekaufteKarten());
        resultat=(resultat && verwendeteKarten==s.getVerwendeteKarten());
        resultat=(resultat && kartenanzahl==s.getKartenanzahl());
        resultat=(resultat && ritter==s.getRitter());
        resultat=(resultat && darfKoenigSetzen==s.getDarfKoenigSetzen());
        resultat=(resultat && restbausteine==s.getRestbausteine());
        resultat=(resultat && siegpunkte==s.getSiegpunkte());
        if(!resultat) return false;
        for(int i=0;i<40;i++) {
            if(karten[i]!=s.getKarte(i)) return false;
        }
        // Knight fields are compared pairwise in list order by X, Y and height, so the same fields
        // in another order make the players unequal.
        if(ritterFelder.size()!=s.getRitterFelder().size()) return false;
        for(int i=0;i<ritterFelder.size();i++) {
            Feld f=(Feld)ritterFelder.get(i);
            if(f.getX() !=((Feld)s.getRitterFelder().get(i)).getX()) return false;
            if(f.getY() !=((Feld)s.getRitterFelder().get(i)).getY()) return false;
            if(f.getHoehe() !=((Feld)s.getRitterFelder().get(i)).getHoehe()) return false;
        }
        return true;
    }

}
