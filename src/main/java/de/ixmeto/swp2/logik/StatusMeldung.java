/*
 * Parses a server status block: phase, round, turn, active players, timeout, player counts, one
 * line per player, and the spectators up to STATUSENDE. doAktion and benachrichtigeKI pass on the
 * timeout, and anzeigen shows the timeout and the spectators. When sent while the connection is
 * not yet started and the game is full, it starts the game for the youngest player before
 * forwarding itself.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ki.KI;
import de.ixmeto.swp2.serveranbindung.ServerAnbindung;
import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class StatusMeldung extends Ereignis {

	int anzSpielerMaximal=0;
	int anzSpielerAktuell=0;
	String spielname;
	String spielStatus=null;
	int phase=0;
	int runde=0;
	int zug=0;
	String active="";
	int timeout=0;
	String[] spielerNamen;
	int[] sNummern;
	int[] sPunkte;
	int[] sAlter;
	int[] burgenfuerzug;
	ArrayList zuschauer;
	
	public StatusMeldung() {
	}
	
	public StatusMeldung(String[] args, BufferedReader in) throws IOException {
		try
		{
			spielname=args[0];
			if(args.length==2)
			{
				spielStatus=args[1];
			}
			phase=Integer.parseInt(in.readLine().substring(6));
			runde=Integer.parseInt(in.readLine().substring(6));
			zug=Integer.parseInt(in.readLine().substring(4));
			// The first token is a label, and the rest are joined with single spaces: tokens L, 1,
			// 3 give "1 3".
			StringTokenizer tok = new StringTokenizer(in.readLine());
			int n=tok.countTokens();
			tok.nextToken();
			for(int i=1;i<n;i++)
			{
				active+=tok.nextToken();
				if(tok.hasMoreTokens())
				{
					active+=" ";
				}
			}
			timeout=Integer.parseInt(in.readLine().substring(8));
			tok = new StringTokenizer(in.readLine());
			tok.nextToken();
			// After the label, two numbers are the current then the maximal player count; a single
			// number stands for both.
			if(tok.countTokens()==2)
			{
				anzSpielerAktuell=Integer.parseInt(tok.nextToken());
				anzSpielerMaximal=Integer.parseInt(tok.nextToken());
			} else {
				anzSpielerMaximal=Integer.parseInt(tok.nextToken());
				anzSpielerAktuell=anzSpielerMaximal;
			}
			spielerNamen=new String[anzSpielerAktuell];
			sNummern=new int[anzSpielerAktuell];
			sPunkte=new int[anzSpielerAktuell];
			sAlter=new int[anzSpielerAktuell];
			burgenfuerzug=new int[anzSpielerAktuell];
			for(int i=0;i<anzSpielerAktuell;i++)
			{
				tok = new StringTokenizer(in.readLine());
				// A player line holds number, name, points, age and castle count, so n counts the
				// name's extra tokens. For "2 Red Fox 10 30 1", n is 1 and the name is "Red Fox".
				n=tok.countTokens()-5;
				sNummern[i]=Integer.parseInt(tok.nextToken());
				spielerNamen[i]=tok.nextToken();

				while(n>0)
				{
					spielerNamen[i]+=" "+tok.nextToken();
					n--;
				}

				sPunkte[i]=Integer.parseInt(tok.nextToken());
				sAlter[i]=Integer.parseInt(tok.nextToken());
				burgenfuerzug[i]=Integer.parseInt(tok.nextToken());
			}
			zuschauer=new ArrayList();
			String s;
			// Spectators are read only when the next line starts with ZUSCHAUER; otherwise that
			// line is consumed and the list stays empty.
			if(in.readLine().startsWith("ZUSCHAUER"))
			{
			while(!(s=in.readLine()).equals("STATUSENDE"))
			{
				zuschauer.add(s);
			}
			}
                }catch(IOException e)
		{
			e.printStackTrace();
			// A half-read status is not handed on.
			throw e;
		}
		logger.debug("StatusMeldung erzeugt!");
	}


	public void doAktion(Logik l) {
                l.setTimeout(timeout);
	}

	public boolean checkAktion(Logik l) {
		return false;
	}

	public void anzeigen(UI ui) {
                ui.setTimeout(timeout);
		int i;
		
		for(i=0;i<zuschauer.size();i++)
        {
			ui.zuschauerAngemeldet((String)zuschauer.get(i));
			System.out.println("Zuschauer "+i+" : "+zuschauer.get(i));
        }
		
	}
	
	public void verarbeiteEreignis(ServerAnbindung s) {
	}

	public String toString() {
		return "STATUS";
	}
	
	public void ereignisVersenden(ServerAnbindung s) {
		
        // The game is started only once, before the connection counts as started and only when
        // every seat is taken; this event is forwarded in every case.
        if(!s.istGestartet() && anzSpielerMaximal==anzSpielerAktuell) {
            if(s.spielGestartet(spielname)) {
            
                // Only a strictly lower age replaces the candidate, so ties keep the earlier
                // index: ages 30, 25, 25 pick index 1.
                int juengster=0;
                for(int i=0;i<anzSpielerAktuell;i++)
                {
                    if(sAlter[i]<sAlter[juengster])
                    {
                        juengster=i;
                    }
                }

                s.sendeEreignisAnRA(new SpielStarten(spielerNamen,anzSpielerAktuell,juengster));
                s.verschicken(new ErsteBausteine());
            }
        }
	
		s.verschicken(this);
	}

	public void benachrichtigeKI(KI ki) {
          ki.setTimeout(timeout);
	}
}
