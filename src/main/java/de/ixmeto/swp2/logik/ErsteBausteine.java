/*
 * Places the starting castle blocks on eight fixed coordinates. doAktion creates a castle at each
 * in the logic, and anzeigen draws the same eight squares in the UI with the value -2. checkAktion
 * always returns false, toString is empty, and the server and AI hooks do nothing.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

public class ErsteBausteine extends Ereignis {
    
    
    
    public ErsteBausteine(){
    }
    
    public void doAktion(Logik l){
        l.initBurg(0,4);
        l.initBurg(2,2);
        l.initBurg(2,5);
        l.initBurg(3,0);
        l.initBurg(4,7);
        l.initBurg(5,2);
        l.initBurg(5,5);
        l.initBurg(7,3);
    }
    
    public boolean checkAktion(Logik l){
        return false;
    }
    
    public void anzeigen(UI i){
        i.setzeObjekt(0,4,-2);
        i.setzeObjekt(2,2,-2);
        i.setzeObjekt(2,5,-2);
        i.setzeObjekt(3,0,-2);
        i.setzeObjekt(4,7,-2);
        i.setzeObjekt(5,2,-2);
        i.setzeObjekt(5,5,-2);
        i.setzeObjekt(7,3,-2);
    }
    public String toString(){
        return "";
    }
    public void verarbeiteEreignis(ServerAnbindung s){
    }
    public void benachrichtigeKI(KI ki){
    }
}
