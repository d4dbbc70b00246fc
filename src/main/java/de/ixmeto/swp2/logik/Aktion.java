/*
 * Base for player actions that cost resources: subclasses set the cost fields, and BewegeFigur,
 * for example, checks istBezahlbar in checkAktion and ends doAktion with bezahleAktion, which
 * deducts the costs from the player found by spielerId. verarbeiteEreignis hands the action and
 * its player id to ServerAnbindung.doAktion.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

abstract public class Aktion extends Ereignis {
    public Aktion() {
    }

    int spielerId = 0;
    int apKosten = 0;
    int ritterKosten = 0;
    int bausteinKosten = 0;
    /**
     * Card index the action uses; -1 means no card is involved, and both methods below then skip
     * their card steps.
     */
    int kartenKosten = -1;

    /**
     * Deducts each cost from the player. With a card, it also calls addKarte with false for that
     * index and raises the used-card count.
     */
    public void bezahleAktion(Logik l) {
        Spieler spieler = l.getSpieler(spielerId);
        spieler.addAp(-apKosten);
        spieler.remRitter(ritterKosten);
        spieler.addBausteine(-bausteinKosten);
        if (kartenKosten != -1) {
            spieler.addKarte(kartenKosten, false);
            spieler.increaseVerwendeteKarten();
        }
        if (logger.isDebugEnabled())
        logger.debug("Aktion.class, spieler.getAp() = " +
                     spieler.getAp());
    }

    /**
     * True only if the player is on turn and has at least each cost, e.g. apKosten 1 needs getAp()
     * of 1 or more. With a card, the player must also hold it and the used-card count must still
     * be zero.
     */
    public boolean istBezahlbar(Logik l) {
        Spieler spieler = l.getSpieler(spielerId);
        boolean b = true;
        b = b && (spieler.getAmZug());
        b = b && (spieler.getAp() >= apKosten);
        b = b && (spieler.getBausteine() >= bausteinKosten);
        b = b && (spieler.getRitter() >= ritterKosten);
        if (kartenKosten != -1) {
            b = b && (spieler.getKarte(kartenKosten));
            b = b && (spieler.getVerwendeteKarten() == 0);
        }
        return b;
    }
    
    public abstract void doAktion(Logik l);

    public abstract boolean checkAktion(Logik l);
    
    public abstract void anzeigen(UI i);
    public abstract String toString();
    public void verarbeiteEreignis(ServerAnbindung s) {
        s.doAktion(spielerId, this);
    }
    public void benachrichtigeKI(KI ki) {
        // notify needs the KI monitor to be held, otherwise it throws
        // IllegalMonitorStateException; it wakes one thread waiting on that object.
        synchronized(ki){
            ki.notify();
        }
    }

}
