/*
 * Event that starts a game with up to four named players. It is built either from names plus the
 * youngest player's index, or read from a server status block. doAktion marks the logic as
 * started, and anzeigen registers each player with six knights. benachrichtigeKI gives the KI its
 * 1-based place in the name list.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.StringTokenizer;

public class SpielStarten extends Ereignis {

	int anzSpieler;
	String[] spielerNamen=new String[4];
	int juengsterId;

	public SpielStarten() {
	}

	public SpielStarten(String[] args, int anzahl, int juengster) {
		this.anzSpieler=anzahl;
		this.juengsterId=juengster;
		for(int i=0;i<args.length;i++) {
			spielerNamen[i]=args[i];
		}
	}

	public SpielStarten(String[] args, BufferedReader in) throws IOException {
		int i,j;
		try {
			// Skips five header lines and reads the player count after an eight-character prefix.
			// From each player line it keeps the first token after a two-character prefix, then
			// discards lines up to STATUSENDE.
			for(i=0;i<5;i++) {
				in.readLine();
			}
			anzSpieler=Integer.parseInt(in.readLine().substring(8));
			spielerNamen=new String[4];
			for(j=0;j<anzSpieler;j++) {
				StringTokenizer tok= new StringTokenizer(in.readLine().substring(2));
				spielerNamen[j]=tok.nextToken();
			}
			while(!in.readLine().equals("STATUSENDE")) {
			}

		}catch(IOException e) {
			e.printStackTrace();
			// A half-read start is not handed on.
			throw e;
		}
	}

	public int getAnzahl() {
		return anzSpieler;
	}

	public String getSpielerName(int i) {
		return spielerNamen[i];
	}

	public void doAktion(Logik l) {
        l.setSpielGestartet();
		l.spielStarten(anzSpieler, juengsterId);
	}

	public boolean checkAktion(Logik l) {
		return false;
	}


	public void anzeigen(UI ui) {
		int j;
		ui.setAnzahlSpieler(anzSpieler);
		for(j=0;j<anzSpieler;j++) {
			ui.setSpieler(spielerNamen[j],j+1);
		}
		for(j=0;j<anzSpieler;j++) {
			ui.addiereRitter(6,j+1);
		}
	}

	public void verarbeiteEreignis(ServerAnbindung s) {
	}

	public void ereignisVersenden(ServerAnbindung s) {
		s.initialisiereNamen(spielerNamen);
		s.verschicken(this);
	}

	public void benachrichtigeKI(KI ki) {
		String ich=ki.getKIName();
        int i;
		// If the KI's name is missing, the loop stops at anzSpieler, so with four players the id
		// becomes 5.
		for(i=0;i<anzSpieler && !spielerNamen[i].equals(ich);i++) ;
		ki.setID(i+1);
	}
}
