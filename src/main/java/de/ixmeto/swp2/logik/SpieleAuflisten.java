/*
 * Event that asks a server at a given host and port for its list of games, and later carries the
 * returned list or an error text to the UI.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

public class SpieleAuflisten extends Ereignis {

	private String[][] spieleListe=null;
	private String host="127.0.0.1";
	private int port=14195;
	private String error=null;

	/**
	 * The four constructors cover request only, error only, list only, and list with error.
	 * Whatever is not given stays null, and anzeigen passes the list and the error on exactly as
	 * held.
	 */
	public SpieleAuflisten(String host, int port) {
		this.host=host;
		this.port=port;
		spieleListe=null;
                error=null;
	}

        public SpieleAuflisten(String host, int port, String error) {
		this.host=host;
		this.port=port;
		spieleListe=null;
                this.error=error;
	}

	public SpieleAuflisten(String host, int port, String[][] spieleListe) {
		this.host=host;
		this.port=port;
		this.spieleListe=spieleListe;
                error=null;
	}

	public SpieleAuflisten(String host, int port, String[][] spieleListe, String error) {
		this.host=host;
		this.port=port;
		this.spieleListe=spieleListe;
                this.error=error;
        }

	public void doAktion(Logik l) {
		return;
	}

	public boolean checkAktion(Logik l) {
		return true;
	}

	public void anzeigen(UI ui) {
		ui.setSpieleListe(this.spieleListe, this.error);
	}

	public void verarbeiteEreignis(ServerAnbindung s) {
		s.spieleAuflisten(host,port);
	}

	public void benachrichtigeKI(KI ki) {
	}
}
