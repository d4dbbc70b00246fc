/*
 * Server prompt to place the first knight: the UI turns off turn and king actions, enables
 * first-knight placement and starts its timeout. The AI is told to place its first knight, and the
 * logic state stays unchanged.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;

public class AufrufRitterSetzen extends Ereignis {
    public AufrufRitterSetzen(){
    }
    public AufrufRitterSetzen(String[]args, BufferedReader in) {
        logger.debug("AufrufRitterSetzen erzeugt");
    }

    public void anzeigen(UI i) {
        i.setZugAktionenErlaubt(false);
        i.setKoenigSetzenErlaubt(false);
        i.setErstenRitterSetzenErlaubt(true);
        i.starteTimeout();
    }
    
    public boolean checkAktion(Logik l) {
        return true;
    }
    public void verarbeiteEreignis(ServerAnbindung s) {
    }
    public void doAktion(Logik l) {
    }
    public void benachrichtigeKI(KI ki) {           
        ki.setzeErstenRitter();
    }

}
