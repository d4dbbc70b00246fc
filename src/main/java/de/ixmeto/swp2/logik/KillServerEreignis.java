package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

/*******************************************************************************
 * Ereignis, das bewirkt, dass ein Server beendet wird.
 */

public class KillServerEreignis extends Ereignis {

    private int port;

    /** Konstruktor. 
     * @param port Port des Servers, der geschlossen wird. */
    public KillServerEreignis(int port) {
	super();
	this.port = port;
    }

    public void doAktion(Logik l) {
	// Nichts zu tun.
    }

    public boolean checkAktion(Logik l) {
	// This event is always allowed.
	return true;
    }

    public void anzeigen(UI i) {
	// Nichts zu tun.
    }

    public void verarbeiteEreignis(ServerAnbindung s) {
	// Closing the server on this port is the event's only effect. doAktion and anzeigen change
	// nothing.
	s.killServer(port);
    }
    
    public void benachrichtigeKI(KI ki) {
    }
}
