package de.ixmeto.swp2.serveranbindung;

import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.logik.Ereignis;
import de.ixmeto.swp2.logik.Fehler;
import de.ixmeto.swp2.logik.SpielAnmelden;
import de.ixmeto.swp2.logik.SpieleAuflisten;
import de.ixmeto.swp2.logik.SpielerAnmelden;
import de.ixmeto.swp2.logik.ZuschauerAnmelden;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/*** <Klasse>ServerAnbindung</Klasse>
 * 
 * Die Klasse stellt die Verbindung mit dem Spielserver her. Alle 
 * Netzwerkverbindungen und der Datenaustausch werden ueber diese Klasse geregelt.
 * 
 */
public class ServerAnbindung implements ServerAnbindungI{
	
	/**
	 * Reply lines are compared to these constants as whole strings, so extra text or trailing
	 * spaces count as a mismatch.
	 */
	static Logger logger = Logger.getLogger(ServerAnbindung.class);
	static final String mErzeugt = "SPIEL_ANGEMELDET";
    static final String fVergeben = "FEHLER_NAME_VERGEBEN";
    static final String mAngemeldet = "SPIELER_ANGEMELDET";
    static final String mZAngemeldet = "ZUSCHAUER_ANGEMELDET";
	
    boolean gestartet = false;
    String host = "localhost";
    int port = 14195;
    RechtsAnwalt ra = null;
    /**
     * Keyed by player or spectator name. Each name holds at most one open socket, replaced on
     * re-login.
     */
    HashMap NameSocket;
    HashMap NameListener;
    /**
     * Ids are 1-based. Id 1 resolves through IdName[0], so Id 0 or an Id above the array length
     * throws ArrayIndexOutOfBoundsException.
     */
    String[] IdName;
    /** Der eigene Zuschauer; er sendet unter seiner eigenen Id */
    Zuschauerinfo zuschauer;
    
    /**
     * Default Konstruktor der Klasse. Initialisiert einige 
     * Werte.
     **/
    public ServerAnbindung(RechtsAnwalt ra) {
    	this.ra = ra;
    	this.port = 14195;
    	NameSocket = new HashMap();
    	NameListener = new HashMap();
    	// Four empty slots until initialisiereNamen replaces the whole array.
    	IdName = new String[4];
    }
    
    /**
     * Erzeugt ein neues Spiel. <br>
	 * So wird ein Spiel mit dem Namen "start", für 3 Spieler, mit Passwort "hallo"
	 * und einem Timeout von 12 Sekunden auf dem localhost unter der aktuellen
	 * Portnummer erzeugt:<br>
	 * 
	 * <code>SpielErzeugen("localhost",new Spielinfo(3,"start","hallo",12))</code>
	 * @param host The host.
	 * @param Info The Spielinfo.
	 * @return <code>true, falls das Spiel erzeugt werden konnte, ansonsten false</code>.
     **/
    public boolean SpielErzeugen(String host, Spielinfo Info) {
		Socket s = null ;
		try {
			try {
				// Connects to the host parameter but the port field, which is whatever the last
				// anmelden or zuschauerAnmelden set. Neither host nor port is stored here.
				s = new Socket(host, port) ;
			} catch (UnknownHostException e){
                e.printStackTrace();
                return false;
            }
			BufferedReader in = new BufferedReader(
				new InputStreamReader(s.getInputStream())) ;
			PrintWriter out = new PrintWriter(s.getOutputStream(), true) ;
			// The server expects these four lines in this order before it sends its one reply
			// line.
			out.println("NEU " + Info.spieleranzahl);
			out.println("NAME " + Info.spielname);
			out.println("PASSWD " + Info.passwort);
			out.println("TIMEOUT " + Info.timeout);
			String result = in.readLine();
			if (logger.isDebugEnabled()) logger.debug("Server antwortet auf Spielanmeldung: " + result);
			// A closed connection gives a null reply, which counts as failure.
			if (mErzeugt.equals(result)) {
				try {
					// A failure while showing the event is only printed; creation still reports
					// true.
					ra.zeigeAktion(new SpielAnmelden(host, Info));
				} catch (Exception e) { e.printStackTrace(); }
					return true;
			} else if (result != null && result.startsWith("ERROR")) {
				String[] parms = new String[2];
				// Expects "ERROR " plus a four-character code, a space, then text. For example,
				// "ERROR 1234 text" gives "1234" and "text". A reply shorter than 11 characters
				// throws StringIndexOutOfBoundsException, which is not caught here.
				parms[0] = result.substring(6,10);
				parms[1] = result.substring(11);
				sendeEreignisAnRA(new Fehler(parms, in));
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// One connection per request: it is closed on every path.
			try { if (s != null) s.close(); } catch (IOException e) { e.printStackTrace(); }
		}
		// Reached on an IOException or on any reply that is neither success nor ERROR.
		return false;
	}
	/**
	 * Meldet einen Spielern ein Spiel an. <br>
	 * So wird der Spieler mit dem Namen AS22 und dem Alter 63 für das Spiel
	 * mit dem Namen START und dem Passwort hallo auf dem localhost und Portnummer
	 * 14190 angemeldet:<br>
	 * 
	 * <code>anmelden("localhost", 14190 ,new Spielerinfo(AS22,63),new Spielinfo(START, hallo)</code>
	 * @param host Der Server.
	 * @param portNr Die Server-Portnummer.
	 * @param Player Die Spielerinformationen (<code>Spielerinfo</code>).
	 * @param Info Die Spielinformationen (<code>Spielinfo</code>).
	 * @return <code>true</code> falls der Spieler erfolgreich angemeldet wurde, sonst <code>false</code>.
	 */
	public boolean anmelden(String host, int portNr, Spielerinfo Player, Spielinfo Info) {
		
		logger.debug("Methode anmelden gestartet ...");
		// These become the "last used server" that spielGestartet queries.
		this.host = host;
		this.port = portNr;
		new Integer(Player.Id);
		try{
			// Logging in again under the same name first closes that name's listener and socket.
			// Errors here are printed and the new connection is still attempted.
			if (NameSocket.containsKey(Player.spielername)) {
				Listener listener = (Listener) NameListener.get(Player.spielername);
				listener.closeListener();
				NameListener.remove(Player.spielername);
				((Socket) NameSocket.get(Player.spielername)).close();
				NameSocket.remove(Player.spielername);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Socket s = new Socket(host, port);
			// The socket is registered before the reply is checked; a rejected login closes it and
			// takes it out again.
			NameSocket.put(Player.spielername, s);
			s = (Socket) NameSocket.get(Player.spielername);
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
			PrintWriter out = new PrintWriter(s.getOutputStream(),true);
			out.println("JOIN "+ Info.spielname);
			out.println("PASSWD " + Info.passwort);
			out.println("NAME " + Player.spielername);
			out.println("ALTER " + Player.alter);
			
			String result = in.readLine();
			// The server must echo name and age, e.g. "SPIELER_ANGEMELDET AS22 63".
			if (("SPIELER_ANGEMELDET " + Player.spielername + " " + 
					Player.alter).equals(result)) {
				Ereignis e = new SpielerAnmelden(Info.spielname, host, port, Info.passwort, 
						Player.spielername, Player.alter);
				ra.zeigeAktion(e);
				logger.info("Thread Listener gestartet");
				// The handshake line has already been read, so from here on the listener thread
				// alone reads this stream.
				Listener l = new Listener(in,this);
				NameListener.put(Player.spielername, l);
				(new Thread(l)).start();
				return true;
			}
			else if (fVergeben.equals(result)) {
				((Socket) NameSocket.remove(Player.spielername)).close();
				return false;
			}
			// Any other reply, or none, ends the login the same way.
			((Socket) NameSocket.remove(Player.spielername)).close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Meldet einen Zuschauer an.<br>
	 * So wird ein Zuschauer mit dem Namen Peter angemeldet, welcher ein Spiel beobachten
	 * will, das "start" heisst und durch das Passwwort "hallo123" geschuetzt ist auf
	 * dem Server, der auf dem Host localhost und der Portnummer 14190 laeuft.
	 * <br>
	 * 
	 * <code>zuschauerAnmelden("localhost",14190,new Spielinfo("start", "hallo123"), new Zuschauerinfo("Peter")</code>
	 * @param host Der Server.
	 * @param portNr Die Server-Port-Nummer.
	 * @param info Die Spielinformationen.
	 * @param zuschauer Die Zuschauerinformationen.
	 * @return <code>true</code> falls der Vorgang erfolgreich war, sonst <code>false</code>.
	 */
	public boolean zuschauerAnmelden(String host, int portNr, Spielinfo info, Zuschauerinfo zuschauer) {
        new Integer(zuschauer.Id);
        this.zuschauer = zuschauer;
        this.host = host;
        this.port = portNr;
        try {
            if (NameSocket.containsKey(zuschauer.name)) {                   
                ((Listener) NameListener.get(zuschauer.name)).closeListener();
                ((Socket) NameSocket.get(zuschauer.name)).close();
                NameListener.remove(zuschauer.name);
                NameSocket.remove(zuschauer.name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Socket s = new Socket(host, port);
            NameSocket.put(zuschauer.name,s);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(s.getInputStream()));
            PrintWriter out = new PrintWriter(s.getOutputStream(), true);
            // Unlike a player login, no password line is sent.
            out.println("WATCH " + info.spielname);
            out.println("NAME " + zuschauer.name);
            String result = in.readLine();
            // Expected reply, e.g. "ZUSCHAUER_ANGEMELDET Peter".
            if (("ZUSCHAUER_ANGEMELDET " + zuschauer.name).equals(result)) {
                ra.zeigeAktion(new ZuschauerAnmelden(info.spielname, host, port, zuschauer.name));
                Listener l = new Listener(in, this);
                NameListener.put(zuschauer.name, l); 
                (new Thread(l)).start();
                return true;
            }
            // A rejected login, or none, closes the socket and takes it out again.
            ((Socket) NameSocket.remove(zuschauer.name)).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
	
	/**
	 * Prueft, ob das Spiel mit dem Namen <tt>spielname</tt>
	 * auf dem zuletzt verwendeten Server <i>gestartet</i> ist.<br>
	 * So wird geprueft ob das Spiel "Spiel Nr. 7" gestartet ist:<br>
	 * 
	 * <code>spielGestartet("Spiel Nr. 7")</code>
	 * @param spielname Der Name des Spiels.
	 * @return <code>true</code> falls das Spiel gestartet ist, sonst <code>false</code>.
	 */
	public boolean spielGestartet(String spielname) {
		Socket s = null;
		try {
			try {
				// Uses the stored host and port, which default to localhost:14195 before any
				// login.
				s = new Socket(host, port);
			} catch (ConnectException e){
				// Only a refused connection returns here; other I/O errors fall through to the
				// catch below.
				return false;
			}
			PrintStream out = new PrintStream(s.getOutputStream(), true);
			out.println("LIST");
			BufferedReader in = new BufferedReader(new InputStreamReader(
					s.getInputStream()));
			String antwort = in.readLine();
			if (!antwort.startsWith("LISTE ")) {
				ra.zeigeAktion(new SpieleAuflisten(host, port, "Fehler: syntax error - not LISTE"));
				return false;
			}
			// The header is "LISTE n", so the count starts at index 6. "LISTE 3" gives 3; a
			// non-number throws and ends up as false.
			int anzahlSpiele = Integer.parseInt(antwort.substring(6));
			int j = 0;
			// Reads at most n lines and stops early at a line starting with "ENDE".
			for (j = 0; j < anzahlSpiele; j++){
				antwort = in.readLine();
                logger.debug("Serveranbindung - Abfrage Spiel gestartet: ");
                logger.debug(antwort);
				if (antwort != null) {
					if (antwort.startsWith("ENDE")){
						break;
					}
					// A line such as "start (2/3) GESTARTET" splits into start, 2, 3, GESTARTET. A
					// game name containing a space or any of "()/" is split as well.
					StringTokenizer tok = new StringTokenizer(antwort,"()/ ");;
					String name = tok.nextToken();
					if (name.equals(spielname)) {
						tok.nextToken();
						tok.nextToken(); //anzahl spieler (max/soll)
						// A line without a fourth token counts as not started.
						if(tok.hasMoreTokens())
						{
							String status = tok.nextToken();
							if(status.equals("GESTARTET") || status.equals("gestartet"))
								return true;
							else
								return false;
						}
						else
							return false;
					}
				}
			}		
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try { if (s != null) s.close(); } catch (IOException e) { e.printStackTrace(); }
		}
		return false;
	}
	
	/**
	 * Listet alle Spiele auf.<br>
	 * Es werden die Informationen aller Spiele (Name, Spieleranzahl und
	 * Status) auf dem Server <tt>servername</tt> mit dem Port <tt>port</tt>
	 * aufgelistet.<br>
	 * <br>
	 * <code>spieleAuflisten(servername, port)</code>
	 * @param host Der Server.
	 * @param port Der Port.
	 * @return <code>true</code> falls die Spiele erfolgreich aufgelistet wurden,
	 * ansonsten <code>false</code>.
	 */
	public boolean spieleAuflisten(String host, int port) {
		Socket s = null;
		try {
			try {
				// The port parameter hides the field; this call neither reads nor changes the
				// stored server.
				s = new Socket(host, port);
			} catch (ConnectException e){
                ra.zeigeAktion(new SpieleAuflisten(host, port, "Fehler: Server nicht gefunden!"));
				return false;
			}
			PrintStream out = new PrintStream(s.getOutputStream(), true);
			out.println("LIST");
			BufferedReader in = new BufferedReader(new InputStreamReader(
					s.getInputStream()));
			String antwort = in.readLine();
			if (!antwort.startsWith("LISTE ")) {
                ra.zeigeAktion(new SpieleAuflisten(host, port, "Fehler: syntax error - not LISTE"));
				return false;
			}
			int anzahlSpiele = Integer.parseInt(antwort.substring(6));
            // Sized by the announced count. Rows after an early "ENDE" or a null line stay all
            // null.
            String[][] zeilen = new String[anzahlSpiele][4];
			int i = 0;
			int j = 0;
            for (j = 0; j < anzahlSpiele; j++) {    
                antwort = in.readLine();
                if (antwort != null) {
					if (antwort.startsWith("ENDE")){
						break;
					}
                    StringTokenizer tok = new StringTokenizer(antwort,
                            "()/ ");
                    // A line with fewer than three tokens throws NoSuchElementException, which is
                    // reported through the catch below as a syntax error.
                    for (i = 0; i < 3; i++){
                        zeilen[j][i] = tok.nextToken();
                    }
			// A game listed without a status is shown as waiting.
			if(tok.hasMoreTokens())
					zeilen[j][3] = tok.nextToken();
			else
					zeilen[j][3] = "wartet";
                }
	    }
			// True only when the header announced zero games.
			if(zeilen.length < 1){ // reserve fall wenns nicht klappt
				ra.zeigeAktion(new SpieleAuflisten(host, port, zeilen, "Warnung: Keine Spiele gefunden."));
			}
			else
                ra.zeigeAktion(new SpieleAuflisten(host, port, zeilen));
            s.close();
            return true;
		} catch (Exception e) {
            e.printStackTrace();
            ra.zeigeAktion(new SpieleAuflisten(host, port, "Fehler: syntax error - exception"));
            return false;
		} finally {
			try { if (s != null) s.close(); } catch (IOException e) { e.printStackTrace(); }
		}
	}
	
	/**
	 * Uebergibt dem Spieler mit der Nummer <code>id</code> das Zugrecht, das
     * entsprechende Ereignis wird an die Spieler gesendet.
     * @param Id SpielerId, der an der Reihe ist.
     */
    public void zugStarten(int Id) {
        try {
            // A name without a socket is skipped silently.
            Socket s = (Socket) NameSocket.get(IdName[Id-1]);
            if (s != null) {
                PrintStream out = new PrintStream(s.getOutputStream(), true);
                out.println("ZUG");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Signalisiert, dass der Spieler, der an der Reihe war, seinen Zug
     * abgeschlossen hat, - das Ereignis wird hartdkodiert an den Server verschickt. 
     * @param Id Der Spieler der Dran war, und fertig ist.
     */
    public void zugBeenden(int Id) {
        try {
            Socket s = (Socket) NameSocket.get(IdName[Id-1]);
            // No null check: an Id whose name has no socket raises NullPointerException to the
            // caller.
            PrintStream out = new PrintStream(s.getOutputStream(), true);
            out.println("ZUGENDE");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Sendet ein Ereignis ueber die Verbindung des in der Id angegebenen
     * Spielers an den Server.
     * @param Id Die Nummer des Spielers.
     * @param ereignis Das Ereignis, das uebertragen werden soll.
     */
    public void doAktion(int Id, Ereignis ereignis) {
        try {
            Socket s = (Socket) NameSocket.get(zuschauer != null && Id == zuschauer.Id ? zuschauer.name : IdName[Id-1]);
            PrintStream out = new PrintStream(s.getOutputStream(), true);
            // The event is sent as its toString() value, one line.
            out.println(ereignis);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Meldet einen Spieler oder Zuschauer vom Server ab. <br>
	 * So wird der Spieler mit der Nummer 7 abgemeldet:<br>
	 * <code>Abmelden(7)</code>
	 * @param Id Der Spieler, der entfernt werden soll.
	 * @return <code>true</code> Erfolgreiche Abmelden, sonst <code>false</code>.
	 */
	boolean Abmelden(int Id) {
        try {
			Socket s = (Socket) NameSocket.get(IdName[Id-1]);
			PrintStream out = new PrintStream(s.getOutputStream());
			// The socket is closed but its entries in NameSocket and NameListener remain.
			s.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Verarbeitet ein eingetroffenes Ereignis. Diese
	 * Methode verwendet intern
	 * <code>verarbeiteEreignis(Serveranbindung s)</code>
	 * im jeweiligen Ereignis.
	 * @param e Das zu verarbeitende Ereignis.
	 */
	public void verarbeiteEreignis(Ereignis e) {
        logger.debug("verarbeiteEreignis(ereignis) wurde aufgerufen");
        // Dispatch goes through the event, which decides which methods of this object to call.
        e.verarbeiteEreignis(this);
    }
    
    /**
    * Versendet das uebergebene Ereignis <code>e</code>.
    * @param e Das zu versendende Ereignis.
    */
    public void sendeEreignisAnRA(Ereignis e) {
        e.ereignisVersenden(this);
    }
    
    /**
     * Das Ereignis wird an den Rechtsanwalt uebergeben,
     * dieser kann sich dann selbst um die Verarbeitung kuemmern.
     * Standardmaessig werden Methodenaufrufe in dem Rechtsanwalt
     * ausgeloest, somit besteht die Moeglichkeit fuer den aufrufenden
     * Client, dass er die GUI entsprechend selbst beeinflussen kann.
     * Der Ablauf ist also:
     * <li> Server schickt Nachricht.
     * <li> Listener leitet Ereignis an die Serveranbindung weiter.
     * <li> Serveranbinding leitet Ereignis an den RA weiter.
     * @param e Das zu verschickende Ereignis.
     */
    public void verschicken(Ereignis e) {
        ra.zeigeAktion(e);
    }
    
    /**
     * Das initiale Starten des Servers ist erfolgreich erfolgt.
     * @return <code>true</code> falls, der Server verfuegbar ist, sonst <code>false</code>.
     */
    public boolean istGestartet() {
        return gestartet;
    }
    
    
    /**
     * Speichert die Namen der Spieler, und ordnet ihnen
     * je nach Reihenfolge im Namensarray eine Zahl zu.
     * 
     * @param args Die Namen der Spieler.
     */
    public void initialisiereNamen(String[] args) {
        // Position i in args becomes player Id i+1. The array is stored as given, not copied.
        this.gestartet = true;
        IdName = args;
    }
    
	/**
	 * Meldet alle Spieler, alle Zuschauer und das Spiel ab!
	 */
    public void beenden() {
        // The keys are copied first so that removing map entries in the loop does not disturb the
        // key set being iterated.
        Object[] namen = NameSocket.keySet().toArray();
        for (int i = 0; i < namen.length; i++) {
            // Each name is closed in its own try, so one failure does not stop the rest.
            try {
                ((Listener) NameListener.get(namen[i])).closeListener();
                NameListener.remove(namen[i]);
                ((Socket) NameSocket.get(namen[i])).close();
                NameSocket.remove(namen[i]);
            } catch (Exception e) {
                e.printStackTrace();
            }            
            // Only reset inside the loop, so with no registered sockets gestartet keeps its value.
            gestartet = false;
        }
    }
    
	/**
	 * Wird vom Garbage Collector zum Aufraeumen des Objektes
	 * aufgerufen. 
	 */
    public void finalize() throws Throwable {
        beenden();
        super.finalize();
    }
	
	/**
	 * Faehrt den Server mit der Portnummer aktuelle Portnummer +1 herunter.
	 * @param portnummer Der Port auf dem der Server laeuft +1 (KILL)
	 */
	public void killServer(int portnummer) {
		try {
			// Always localhost, one port above the given one. For example, 14195 shuts down via
			// 14196. Errors are logged only at debug level.
			Socket s = new Socket("localhost", portnummer + 1);
			PrintStream out = new PrintStream(s.getOutputStream(),true);
			out.println("KILL");	
			s.close();
		} catch (Exception e) {
            if (logger.isDebugEnabled()) logger.debug("Serveranbindung - killServer: " + e);
		}
	}
}
