/*
 * Base type of the game events, with hooks to apply an event to the logic, check it, show it,
 * process it on the server connection and notify the AI. ereignisVersenden sends the event itself
 * through ServerAnbindung.verschicken.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

import org.apache.log4j.Logger;

abstract public class  Ereignis {
    static Logger logger
        = Logger.getLogger(Ereignis.class);

    public abstract void doAktion(Logik l);

    public abstract boolean checkAktion(Logik l);

    public abstract void anzeigen(UI ui);

    public abstract void verarbeiteEreignis(ServerAnbindung s);
    public abstract void benachrichtigeKI(KI ki);

    public void ereignisVersenden(ServerAnbindung s) {
        s.verschicken(this);
    }

}
