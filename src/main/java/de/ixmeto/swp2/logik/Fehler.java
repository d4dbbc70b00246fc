/*
 * Error reply from the server: args[0] becomes the numeric code, and the remaining words, each
 * followed by a space, form the text; both are logged at error level. Apart from logging, it
 * affects only the AI, which is told no action is possible and is woken from its wait.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;

public class Fehler extends Ereignis {
    int fehlerCode;
    String fehlerText;
    
    public Fehler(){ 
    }
    public Fehler(String[] args, BufferedReader in){
        logger.error("Fehler");
        fehlerText="";
        fehlerCode=Integer.parseInt(args[0]);
        for(int i=1;i<args.length;i++){
            fehlerText=fehlerText+args[i]+" ";
        }
        logger.error(fehlerText);
    }
    
    public void anzeigen(UI ui){
    }
    
    public boolean checkAktion(Logik l){
        return true;
    }
    
    public void verarbeiteEreignis(ServerAnbindung s){
    }
    
    public void doAktion(Logik l){
    }
    public void benachrichtigeKI(KI ki){
        ki.setAktionMoeglich(false);
        synchronized(ki){
            ki.notify();
        }
    }
    
}
