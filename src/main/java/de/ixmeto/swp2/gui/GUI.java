/*
 * Shows the game as a Swing table and is the UI callback target for the game logic. Each Ereignis
 * passed to zeigeAktion calls back into the setters and adders here. These route by player id
 * either to the local player's panel (spieltisch.spieler) or to an opponent panel found through
 * spieltisch.gegner, and sometimes also update spieltisch.status. The static myId and myName
 * identify the local participant: myName is fixed by the first registration callback, and
 * setSpieler later matches it to learn myId. Rounds are counted from zugBeginn calls, so
 * setAnzahlSpieler must run before the first turn.
 */
package de.ixmeto.swp2.gui;

import de.ixmeto.swp2.I;
import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.logik.Ereignis;
import de.ixmeto.swp2.ui.UI;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Point;
import java.net.URL;
import java.util.Random;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 *<h1>GUI</h1>
 * stellt das User Interface als java GUI dar.
 * Die Methoden sind von der Schnittstelle UI implementiert.
 */


public class GUI implements UI,I {

    //--- Attribute
    public static String RESSOURCEN = "de/ixmeto/swp2/ressourcen/";
    /**
     * Shared text colour, also read by GegnerStatus for its labels.
     */
    public static Color TEXT_FARBE = new Color(121,47,30);
    private RechtsAnwalt rechtsanwalt = null;
    private DragAndDrop  verwalteDnD = null;
    private BildBibliothek bilder = null;
    private CursorBibliothek cursor = null;
    private Spieltisch spieltisch;
    private MeldungsPanel meldungen;
    private int anzahlSpieler;
    /**
     * Turns started in the current round, modulo anzahlSpieler; when it is 0, the next zugBeginn
     * opens a new round.
     */
    private int spielerGezogen=0;
    /**
     * Static, so every GUI instance sees the same local id; in this class it is only written
     * through setMyId.
     */
    public static int myId;
    public static String myName="";
    private int aktuelleRunde;
    private int aktuellePhase;
    /**
     * Board position of the last object placed with id -1; (-1,-1) means none has been placed yet.
     */
    private Point koenig = new Point(-1,-1);
    
    static Logger logger = Logger.getLogger(GUI.class);

    private BildOptionPane nachrichtDialog;

    public BildBibliothek getBilder(){
        return bilder;
    }

    private AudioClip hintergrund;
    private AudioClip soundZugBeginn;
    private AudioClip soundKoenig;
    private AudioClip soundVerloren;
    private AudioClip soundErsterRitter;
    private AudioClip soundGewonnen;
    private AudioClip soundGameOver;
    AudioClip soundButton;
    AudioClip soundRitter;
    AudioClip soundBaustein;
    AudioClip soundKarte;
    AudioClip soundSetzeKoenig;
    AudioClip soundMeldung;

    /**
     * Gates every jingle; it is cleared when any clip load fails, here, in spielBeendet or in
     * neuSoundMeldung.
     */
    boolean soundAn = true;
    private boolean hintergrundAn = true;
    private Random zufall = new Random();


    //--- Zusammensetzer (Konstruktor)
    /**
     * Ereignisse aus dem ereignisCache, die bereits vor dem Erzeugen
     * der GUI angefallen sind, werden nacheinander auf dem Spieltisch
     * angezeigt.
     */
    public GUI(RechtsAnwalt rechtsanwalt, Vector ereignisCache, int guiType, BildBibliothek bilder)  {
        this.rechtsanwalt = rechtsanwalt;
        this.bilder = bilder;
        // The cursor library is loaded first because DragAndDrop and Spieltisch both receive it.
        cursor = new CursorBibliothek(bilder);
        cursor.laden();

        //load sound data
        try {
            // All clips share one try block, so an exception on any clip switches off both music
            // and sound, even for clips that loaded before it.
            URL anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/hintergrund.wav");
            hintergrund = Applet.newAudioClip(anUrl);

            anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/jingles/jingle042.mid");
            soundZugBeginn = Applet.newAudioClip(anUrl);
            anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/jingles/jingle043.mid");
            soundKoenig = Applet.newAudioClip(anUrl);
            anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/jingles/jingle044.mid");
            soundVerloren = Applet.newAudioClip(anUrl);
            anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/jingles/jingle046.mid");
            soundErsterRitter = Applet.newAudioClip(anUrl);
            anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/jingles/jingle050.mid");
            soundGewonnen = Applet.newAudioClip(anUrl);
            anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/klick.wav");
            soundButton = Applet.newAudioClip(anUrl);
            anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/klack.wav");
            soundRitter = Applet.newAudioClip(anUrl);
            anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/rumpel.wav");
            soundBaustein = Applet.newAudioClip(anUrl);
            anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/rassel.wav");
            soundSetzeKoenig = Applet.newAudioClip(anUrl);
            anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/wuuop.wav");
            soundKarte = Applet.newAudioClip(anUrl);
        } catch (Exception e) {
            logger.warn("Musikdaten nicht gefunden! Sound und Musik deaktiviert.");
            soundAn = false;
            hintergrundAn = false;
        }

        // DragAndDrop gets this GUI and must exist before Spieltisch, which is built with it.
        verwalteDnD = new DragAndDrop(this, rechtsanwalt, cursor);
        nachrichtDialog = new BildOptionPane(bilder);
        meldungen = new MeldungsPanel();

        spieltisch = new Spieltisch(rechtsanwalt,verwalteDnD,guiType, bilder, cursor);
        
        // Background music loops only if loading succeeded.
        if(hintergrundAn)
            hintergrund.loop();

        // Cached events are replayed oldest first, removing each from the front, so the cache is
        // empty afterwards; this runs last because the events call into spieltisch and its panels.
        while (ereignisCache.size()>0)
            zeigeAktion((Ereignis)ereignisCache.remove(0));
    } //GUI


    /**
     * Ereignisse werden uebergeben und dort dann angezeigt
     */
    public void zeigeAktion(Ereignis ereignis) {
        if(logger.isDebugEnabled())
            logger.debug("GUI  "+ereignis.toString()+"  GUI");
        //anzeigen wird von Ereignis erledigt!!!
        ereignis.anzeigen(this);
        // Events can add or remove components, so the table is revalidated before repainting.
        spieltisch.validate();
        spieltisch.repaint();
    }


    public void setzeObjekt(int x, int y, int ObjektId) {
        // Id -1 exists only once on the board: with one at (3,4), setzeObjekt(5,6,-1) first
        // removes it at (3,4), records (5,6) and then places it there.
        if (ObjektId == -1){		
            if (!koenig.equals(new Point(-1,-1))){
                entferneObjekt(koenig.x,koenig.y, -1);
            }
            koenig.setLocation(x,y);
        }
        spieltisch.spielfeld.setzeObjekt(x,y,ObjektId);
    }

    public void entferneObjekt(int x, int y, int ObjektId) {
        spieltisch.spielfeld.entferneObjekt(x, y, ObjektId);
    }

    public void addiereBausteineZumVorrat(int anzahl, int runde, int spielerId) {
        // Routing pattern used by most callbacks: the local id goes to the player's panel, any
        // other id to the opponent panel from getGegner, which returns null for an unregistered
        // id.
        if (myId == spielerId)
            spieltisch.spieler.addiereBausteineZumVorrat(anzahl, runde);
        else
            spieltisch.gegner
            .getGegner(spielerId)
            .addiereBausteineZumVorrat(anzahl, runde);
    }

    public void entferneBausteinVomVorrat(int spielerId) {
        // Removing one brick is done by adding -1 in the current round.
        if (myId == spielerId)
            spieltisch.spieler.addiereBausteineZumVorrat(-1, aktuelleRunde);
        else
            spieltisch.gegner
            .getGegner(spielerId)
            .addiereBausteineZumVorrat(-1,aktuelleRunde);
    }

    public void addiereKarteZumVorrat(int nr, int spielerId) {
        if (myId == spielerId)
            spieltisch.spieler.addiereKarteZumVorrat(nr);
        else
            spieltisch.gegner
            .getGegner(spielerId)
            .addiereKarteZumVorrat(nr);
    }

    public void entferneKarteVomVorrat(int nr, int spielerId) {
        if (myId == spielerId)
            spieltisch.spieler.entferneKarteVomVorrat(nr);
        else
            spieltisch.gegner
            .getGegner(spielerId)
            .entferneKarteVomVorrat(nr);
    }

    public void addiereSiegpunkte(int anzahl, int spielerId) {
        // Ids above anzahlSpieler skip the player panels but are still counted in the status
        // panel.
        if (spielerId<=anzahlSpieler){    
            if (myId == spielerId)
                spieltisch.spieler.addiereSiegpunkte(anzahl);
            else
                spieltisch.gegner
                .getGegner(spielerId)
                .addiereSiegpunkte(anzahl);
        } //if
        spieltisch.status.addiereSiegpunkte(anzahl, spielerId);
    }

    public void addiereAktionspunkte(int anzahl, int spielerId) {
        if (myId == spielerId)
            spieltisch.spieler.addiereAktionspunkte(anzahl);
        else {
            spieltisch.gegner
            .getGegner(spielerId)
            .addiereAktionspunkte(anzahl);
            if(logger.isDebugEnabled())
                logger.debug("Addiere gegnerische AP: "+anzahl);
        }
    }
    
    public void setAktionspunkte(int anzahl, int spielerId) {
        if (myId == spielerId)
            spieltisch.spieler.setAktionspunkte(anzahl);
        else {
            spieltisch.gegner
            .getGegner(spielerId)
            .setAktionspunkte(anzahl);
            if(logger.isDebugEnabled())
                logger.debug("Setze gegnerische AP: "+anzahl);
        }
    }

    public void addiereRitter(int anzahl, int spielerId) {
        if (myId == spielerId) {
            spieltisch.spieler.addiereRitter(anzahl);
        }
        else
            spieltisch.gegner
            .getGegner(spielerId)
            .addiereRitter(anzahl);
    }

    public void entferneRitter(int anzahl, int spielerId) {
        // Removal is an addition of the negated count.
        if (myId == spielerId)
            spieltisch.spieler.addiereRitter(-anzahl);
        else
            spieltisch.gegner
            .getGegner(spielerId)
            .addiereRitter(-anzahl);
    }

    public void setAnzahlSpieler(int anzahl) {
        anzahlSpieler = anzahl;
    }

    public void setRunde(int runde) {
        aktuelleRunde = runde;
        spieltisch.status.setRunde(runde);
    }

    /**
     * With 3 players, spielerGezogen runs 0,1,2,0,…, so the round increases on the 1st, 4th, 7th
     * call; anzahlSpieler of 0 makes the modulo throw.
     */
    public void zugBeginn(int spielerId){
        //neue Runde, sobald alle Spieler einmal gezogen haben
        if (spielerGezogen == 0)
            setRunde(aktuelleRunde+1);
        spielerGezogen = (spielerGezogen+1)%anzahlSpieler;
        // Only the local player's turn plays a sound and shows a prompt; an opponent's panel is
        // just marked active.
        if (myId == spielerId) {
            if(soundAn)
                soundZugBeginn.play();
            spieltisch.spieler.setAktiv(true);
            meldungen.zeigeText("Zug abgeben!",2000);
        }
        else {
            spieltisch.gegner.getGegner(spielerId).setAktiv(true);
        }
    }

    public void zugEnde(int spielerId) {
        if (myId == spielerId) {
            // The player's bricks are distributed for the current round before the panel is
            // deactivated.
            spieltisch.spieler.verteileBausteine(aktuelleRunde);
            spieltisch.spieler.setAktiv(false);
            meldungen.zeigeText("Zug beendet !",2000);
        }
        else{
            spieltisch.gegner.getGegner(spielerId).verteileBausteine(aktuelleRunde);
            spieltisch.gegner.getGegner(spielerId).setAktiv(false);
        }
    }

    public void setPhase(int phase){
        aktuellePhase = phase;
        spieltisch.status.setPhase(aktuellePhase);
    }

    public void setSpieler(String spielerName, int spielerId) {
        // The name given at registration decides which entry is the local player; setMyId also
        // passes the id to DragAndDrop.
        if (myName.equals(spielerName)) {
            setMyId(spielerId);
            spieltisch.spieler.setSpieler(spielerId, spielerName);
        }
        else {
            spieltisch.gegner.neuerGegner(spielerId, spielerName);
        }
        spieltisch.status.setSpieler(spielerName, spielerId);
    }

    public void incrementPhase(){
        setPhase(aktuellePhase+1);
    }

    public void setBausteineInRunde(int anzahl, int runde) {
        // Ids 1..anzahlSpieler are visited, so each must be either myId or a registered opponent.
        for (int spielerId = 1; spielerId <= anzahlSpieler; spielerId++) {
            if (myId == spielerId) {
                spieltisch.spieler.setBausteineImVorrat(anzahl, runde);
            }
            else {
                spieltisch.gegner
                .getGegner(spielerId)
                .setBausteineImVorrat(anzahl, runde);
            }
        } //for
    }


    public void spielerAngemeldet(String name) {
        // Only the first registration sets myName; later names are ignored.
        if (myName == ""){
            myName = name;
        }
    }

    public void zuschauerAngemeldet(String name) {
        // When the first registration is a spectator, the own player panel is hidden, because a
        // spectator plays no pieces.
        if (myName == ""){
            myName = name;
            spieltisch.status.neuerZuschauer(name);
            spieltisch.spieler.setVisible(false);
        }
        else
            spieltisch.status.neuerZuschauer(name);
    }

    public void zuschauerAbgemeldet(String name) {
        spieltisch.status.entferneZuschauer(name);
    }

    public void spielBeendet() {
        // The status panel's points decide which jingle and message are shown.
        if(spieltisch.status.punkteStatus.gewonnen(myId)){
            if(soundAn)
                soundGewonnen.play();
            nachrichtDialog.zeigeNachrichtDialog(null,"Gewonnen, herzlichen Glueckwunsch!");
        } else {
            if(soundAn)
                soundVerloren.play();
            nachrichtDialog.zeigeNachrichtDialog(null,"Leider nicht gewonnen, schade!");
        }

        //start ending song
        try {
            // The game-over clip is loaded only at this point; failure turns off all further
            // sound.
            URL anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/gameover.wav");
            soundGameOver = Applet.newAudioClip(anUrl);
        } catch (Exception e) {
            logger.warn("gameover.wav nicht gefunden! Sound deaktiviert");
            soundAn = false;
        }
        if(soundAn)
            soundGameOver.play();
    }

    public void setSpieleListe(String[][] spiele, String error) {
        // in der GUI nicht benoetigt
    }
    public void spielAngemeldet() {
        // in der GUI nicht benoetigt
    }
    public void setZugAktionenErlaubt(boolean erlaubt) { 
        // Drag and drop permission and the panel's active mark are switched together; the two
        // setters below follow the same pattern.
        verwalteDnD.setZugAktionenErlaubt(erlaubt);
        spieltisch.spieler.setAktiv(erlaubt);
    }
    public void setErstenRitterSetzenErlaubt(boolean erlaubt) {
        verwalteDnD.setErstenRitterSetzenErlaubt(erlaubt);
        spieltisch.spieler.setAktiv(erlaubt);
        if(erlaubt){
            if(soundAn)
                soundErsterRitter.play();
            meldungen.zeigeText("Ersten Ritter einsetzen!",2000);
        }
    }
    public void setKoenigSetzenErlaubt(boolean erlaubt) { 
        verwalteDnD.setKoenigSetzenErlaubt(erlaubt);
        spieltisch.spieler.setAktiv(erlaubt);
        if(erlaubt){
            if (soundAn)
                soundKoenig.play();
            meldungen.zeigeText("Koenig neu einsetzen!",2000);
        }
    }
    public int getMyId() {
        return myId;
    }
    /**
     * Keeps the static id and DragAndDrop in agreement.
     */
    public void setMyId(int Id) {
        myId = Id;
        verwalteDnD.setMyId(Id);
    }
    public void starteTimeout() {
        spieltisch.status.startTime();
    }
    public void beendeTimeout(){
        spieltisch.status.stopTime();
    }
    public void setTimeout(long timeout) {
        spieltisch.status.setTimeOut(timeout);
    }
    public void showChat(int id, String nachricht) {
        // Id 5 is labelled "Z", the own id gets myName, and any other id gets the opponent name,
        // which is "?" when unknown.
        String spielerName="?";
        //Nachricht eines Zuschauers
        if(id == 5)
            spielerName="Z";
        else if(id == myId)
            spielerName=myName;
        else
            spielerName=spieltisch.gegner.getName(id);
        spieltisch.chat.addChat(id, spielerName, nachricht);
    }
    public void beenden() {

        // Only an explicit No aborts; any other dialog result goes on to shut down.
        int option = JOptionPane.showConfirmDialog (spieltisch,
        "Moechten sie das Spiel verlassen?",
        "Beenden",
        JOptionPane.YES_NO_OPTION);
        if (option == JOptionPane.NO_OPTION) {
            return;
        }
        
        // Music is stopped and the table finalized; errors from that are swallowed, so stopGUI is
        // always reached.
        if (hintergrundAn)
            hintergrund.stop();
        try {
            spieltisch.finalize();
        } catch (Throwable t) {}
        rechtsanwalt.stopGUI();
    }

    public void musikSwitch(BildButton button) {
       // Without loaded music there is nothing to switch.
       if (hintergrund == null) return;
       // Toggles the loop and swaps the button image to match the new state.
       if (hintergrundAn) {
            logger.debug("Hintergrundgeraeusche stoppen");
            hintergrund.stop();
            hintergrundAn = false;
            button.setBild("button_no_sound", 1);
            button.repaint();
        } else {
            logger.debug("Hintergrundgeraeusche starten");
            hintergrund.loop();
            hintergrundAn = true;
            button.setBild("button_sound", 1);
            button.repaint();
       }
    }

    public void neuSoundMeldung(){
        URL anUrl;
        // nextInt(22) gives 0 to 21; the clip is only loaded into soundMeldung here, not played.
        int datei = zufall.nextInt(22);

        try {
            anUrl = ClassLoader.getSystemResource("de/ixmeto/swp2/ressourcen/sounds/order/"+datei+".wav");
            soundMeldung = Applet.newAudioClip(anUrl);
        } catch (Exception e) {
            logger.warn("Sounddaten nicht gefunden! Sound deaktiviert.");
            soundAn = false;
        }
    }
    
    /**
     * The table is finalized before the superclass.
     */
    public void finalize() throws Throwable{
        spieltisch.finalize();
        super.finalize();
    }
} //public class GUI - implements UI
