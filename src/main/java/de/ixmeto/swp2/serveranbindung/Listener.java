package de.ixmeto.swp2.serveranbindung;

import de.ixmeto.swp2.logik.Ereignis;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.SocketException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Listener-Subthread.
 * Laeuft als Thread.
 * Liest alles von Server und reicht es an die parent weiter, die es dann an das Logikobjekt verteilt.
 * Benoetigt einen BufferedReader (mindestens einen LineReader)
 *
 */
class Listener implements Runnable
{
    //durch Niveaus kann man den Logger konfigurieren was er ausgeben soll und was nicht
	static Logger logger = Logger.getLogger(Listener.class);

	private volatile boolean benutzt;

	EreignisParser aktionen;
	ServerAnbindung parent;
	BufferedReader in;
        String nachricht;
	Ereignis ereignis;
        Class c;
        Constructor k;  // Konstruktor von Ereignis der gesendeten Nachricht
        Class [] argobj;
        Object [] argpar;
        String [] parameter;
        
        /**
         * Konstruktor
         * @param in Eingabestream
         * @param s Die Server-Anbindung steht auch zur Verfuegung.
         */
        public Listener(BufferedReader in, ServerAnbindung s)
        {
            benutzt = true;
            // Parametertypen der Ereignis-Konstruktoren: (String[], BufferedReader)
            argobj = new Class[] {String[].class, BufferedReader.class};
            // Each Listener builds its own table.
            aktionen = new EreignisParser();
            this.in = in;
            parent = s;
        }
        
        /**
         * Sucht die empfangene Nachricht in der Tabelle der Ereignis-Klassen.
         * Im Erfolgsfall wird ein <code>true</code> zurueckgegeben.
         * 
         * @param nachricht Die empfangene Nachricht.
         * @return Im Erfolgsfall wird ein <code>true</code> zurueckgegeben.
        **/
        boolean verarbeiteNachricht(String nachricht)
        {   int i;
            // Results go to the fields c and argpar, which run uses right after this method
            // returns true.
            int n = 0;
            
            // First the whole line is tried as a key. On a match the constructor gets an empty
            // String[].
            c = (Class)aktionen.get(nachricht);
            
            argpar = new Object[2];
            argpar[0] = new String[0];
            argpar[1] = in;
            
            if (c != null)
                return true;

            // Fallback: split at whitespace, look up the first word and pass the rest as the
            // constructor's String[]. For example, "ZUG_BEENDET 3" gives key "ZUG_BEENDET" and
            // parameters {"3"}.
            StringTokenizer tok = new StringTokenizer(nachricht);
            n = tok.countTokens();
            
            // A line of only whitespace yields no tokens and is dropped. run already skips the
            // empty line itself.
            if (n == 0)
                return false;

            parameter = new String[n-1];

            nachricht = tok.nextToken();
            for (i = 0; i < n-1; i++)
            {
                parameter[i] = tok.nextToken();
            }
            argpar = new Object[2];
            argpar[0] = parameter;
            argpar[1] = in;
            c = (Class)aktionen.get(nachricht);
           
            if (c != null)
                return true;

            return false;
        }

	/**
	 * Interpretiert Server-Befehle und schickt sie an das Logikobjekt weiter.
	 */
	public void run()
	{
	    benutzt = true;
	    int spielerid = 1;

            while (benutzt)		// Verarbeitungsschleife
			{
				try
				{
					String nachricht = in.readLine();
                                        // null means the server closed the stream, so the loop
                                        // ends.
                                        if (nachricht == null) {
                                            benutzt = false;
                                            continue;
                                        }
                                        if (nachricht.equals("")){
                                            continue;
                                        }
                                        if (logger.isDebugEnabled()) {
                                            logger.debug("Server sendet: " +nachricht);
                                        }
                                        if (verarbeiteNachricht(nachricht)){
                                            logger.debug("Erzeuge Ereignis-Objekt");
                                            Constructor k = c.getDeclaredConstructor(argobj);
                                            // Exceptions thrown by the Ereignis constructor, such
                                            // as a malformed parameter, arrive as
                                            // InvocationTargetException. They are logged, the line
                                            // is dropped and the loop goes on.
                                            ereignis = (Ereignis)k.newInstance(argpar);
                                            parent.sendeEreignisAnRA(ereignis);
                                        }
				}
                                //Falls der Thread beendet wird.
                                catch(SocketException e)
                                {
                                    benutzt = false;
                                    logger.error("Socket geschlossen, beende Thread Listener.");
                                }
                                catch(NoSuchMethodException e)
                                {
                                    logger.error(e);
                                }
                                catch(InvocationTargetException e)
                                {
                                    logger.error(e);
                                }
                                catch(IllegalAccessException e)
                                {
                                    logger.error(e);
                                }
                                catch(InstantiationException e)
                                {
                                    logger.error(e);
                                }
				catch(IOException e)
				{
					// Other IO errors are printed and end the thread too, since the stream is
					// no longer readable.
					e.printStackTrace();
					benutzt = false;
				}
			}	// while
	}	// run

    public void closeListener()
    {
        // Takes effect only after the blocking readLine in run returns.
        benutzt = false;
    }
}	// subThread
