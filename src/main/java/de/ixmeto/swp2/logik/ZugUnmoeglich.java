package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

/**
 * Klasse für eine abgebrochene Aktion, die nicht zum Server geschickt wird.
 *
 */
public class ZugUnmoeglich extends Ereignis {
	
	public void doAktion(Logik logik) {
		// es soll nichts geschehen - und schon gar nicht an den Server verschickt werden !
	}
	
	public boolean checkAktion(Logik logik) {
		// Always false. The only effect of this event is telling the KI, in benachrichtigeKI, that
		// its last attempted action failed.
		return false;
	}
	
	public void anzeigen(UI ui) {
		// es soll nichts angezeigt werden
	}
	
	public void verarbeiteEreignis(ServerAnbindung server) {
		// an den Server soll nichts geschickt werden
	}
	
	public void benachrichtigeKI(KI ki) {
		// informiert die KI, dass die zuletzt versuchte Aktion nicht ausgefuehrt
		// werden konnte.
		ki.setAktionMoeglich(false);
	}
	

}
