/*
 * Declares, without implementing, the calls a user interface must accept: one id query, state
 * updates that mostly take an int player id plus counts or ids, lobby and match notices carrying
 * names or a String[][] list, boolean permission switches, timeout control and chat messages.
 */
package de.ixmeto.swp2.ui;

import de.ixmeto.swp2.logik.Ereignis;

/**
 * Schnittstelle der Benutzerschnittstelle.
 */
public interface UI {
    /**
     * Only query method here; all other members return void, so results flow one way into the
     * implementation.
     */
    public int getMyId();

    public void zeigeAktion(Ereignis ereignis);
    public void setzeObjekt(int spielerId, int terrain, int position);
    public void entferneObjekt(int spielerId, int terrain, int position);
    public void entferneBausteinVomVorrat(int spielerId);
    public void addiereBausteineZumVorrat(int spielerId, int sbtId, int anzahl);
    public void setBausteineInRunde(int spielerId, int anzahl);
    public void addiereKarteZumVorrat(int spielerId, int id);
    public void entferneKarteVomVorrat(int spielerId, int id);
    public void addiereSiegpunkte(int spielerId, int sieg);
    public void setAktionspunkte(int spielerId, int actions);
    public void addiereAktionspunkte(int spielerId, int actions);
    public void addiereRitter(int spielerId, int anzahl);
    public void entferneRitter(int spielerId, int amount);
    public void setAnzahlSpieler(int anzahlSpieler);
    public void setSpieler(String name, int id);
    public void setRunde(int runde);
    public void zugBeginn(int runde);
    public void zugEnde(int runde);
    public void setPhase(int phase);
    public void incrementPhase();
    public void spielAngemeldet();
    public void spielerAngemeldet(String spielername);
    public void zuschauerAngemeldet(String spielername);
    public void zuschauerAbgemeldet(String spielername);
    public void spielBeendet();
    public void setSpieleListe(String[][] spiele, String ownMatch);
    public void setZugAktionenErlaubt(boolean erlaubt);
    public void setErstenRitterSetzenErlaubt(boolean erlaubt);
    public void setKoenigSetzenErlaubt(boolean erlaubt);
    public void starteTimeout();
    public void beendeTimeout();
    public void setTimeout(long maxTimeout);
    public void showChat(int from, String msg);

    /**
     * Object declares finalize as protected, so redeclaring it public forces every implementing
     * class to override it with public access, since the inherited protected version does not
     * satisfy this method.
     */
    public void finalize() throws Throwable;
}
