/*
 * Chat message event, built locally or from server args, with args[0] as the sender id and the
 * remaining args as the text. It shows in the UI and is passed with the sender id to
 * ServerAnbindung.doAktion. Logic and AI are left untouched.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;

public class ChatEreignis extends Ereignis{
    
    String nachricht="";
    int spielerId;
    
    public ChatEreignis(int spielerId, String nachricht){
        this.spielerId=spielerId;
        this.nachricht=nachricht;
    }
    public ChatEreignis(String[] args, BufferedReader in) throws java.io.IOException{
        spielerId=Integer.parseInt(args[0]);
        // Each word gets a leading space, e.g. args {"2","hi","all"} give the text " hi all".
        for(int i=1; i<args.length;i++){
            nachricht+=(" "+args[i]);
        }
    }
    public void anzeigen(UI ui){
        ui.showChat(spielerId, nachricht);
    }
    public boolean checkAktion(Logik l){
        return true;
    }
    public void benachrichtigeKI(KI ki){
    }
    public void verarbeiteEreignis(ServerAnbindung s){
        s.doAktion(spielerId, this);
    }
    public void doAktion(Logik l){
    }
    public String toString(){
        return "NACHRICHT "+nachricht;
    }
    
}
