/*
 * Server prompt to place the king: the UI turns off first-knight and turn actions, enables king
 * placement and starts its timeout. The logic lets every player place the king, and the AI is
 * asked to do so.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;

public class AufrufKoenigSetzen extends Ereignis {
    public AufrufKoenigSetzen(){
    }
    /**
     * Args and stream are not read, since the prompt carries no data.
     */
    public AufrufKoenigSetzen(String[] args, BufferedReader in) {
    }

    public void anzeigen(UI i) {
        i.setErstenRitterSetzenErlaubt(false);
        i.setZugAktionenErlaubt(false);
        i.setKoenigSetzenErlaubt(true);
        i.starteTimeout();
    }    
    
    public boolean checkAktion(Logik l) {
        return true;
    }
    
    public void verarbeiteEreignis(ServerAnbindung s){
    }
    public void doAktion(Logik l) {
        for (int i = 1; i <= l.getSpielerAnzahl(); i++) {
              l.getSpieler(i).setDarfKoenigSetzen(true);
            }
    }
    public void benachrichtigeKI(KI ki) {           
        ki.setzeKoenig();
    }

}
