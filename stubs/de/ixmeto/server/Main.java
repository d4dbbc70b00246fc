/*
 * Main - a plain stand-in for the game's server (not the real one), so that the client can be
 * tried: it relays, deals cards and runs the turn order; it checks no move, enforces no timeout
 * and keeps no score (so the king in later phases goes by the same rule as the first phase: the
 * player before the youngest, not the one with the fewest victory points).
 *
 * This file: the sockets. Port N takes the requests NEU, LIST, JOIN and WATCH, one thread per
 * connection; a player's or spectator's connection then stays open and goes to its Spiel.
 * A connection to port N+1 that sends KILL stops the server (without System.exit).
 *
 * Start: java de.ixmeto.server.Main port=N   (default 14195). Only the JDK is needed.
 */
package de.ixmeto.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Main {

    private final int port;
    private ServerSocket spielPort;
    private ServerSocket killPort;
    /** the games by name, in the order they were created; lock: the map itself */
    private final Map<String, Spiel> spiele = new LinkedHashMap<>();
    /** every open connection, so that KILL can close them */
    private final Set<Socket> offen = ConcurrentHashMap.newKeySet();

    Main(int port) {
        this.port = port;
    }

    /** Starts the server threads and returns; never calls System.exit. */
    public static void main(String[] args) {
        int port = 14195;
        for (String a : args) {
            if (a.startsWith("port=")) {
                try {
                    port = Integer.parseInt(a.substring(5).trim());
                } catch (NumberFormatException e) {
                    System.err.println("[server] bad argument " + a + ", expected port=N");
                    return;
                }
            }
        }
        new Main(port).starten();
    }

    void starten() {
        try {
            spielPort = new ServerSocket(port);
            killPort = new ServerSocket(port + 1);
        } catch (IOException e) {
            System.err.println("[server] cannot listen on " + port + "/" + (port + 1) + ": " + e);
            schliesse(spielPort);
            return;
        }
        new Thread(this::annehmen, "server-" + port).start();
        new Thread(this::killAnnehmen, "server-kill-" + (port + 1)).start();
        log("listening on port " + port + ", KILL on port " + (port + 1));
    }

    private void annehmen() {
        while (true) {
            Socket s;
            try {
                s = spielPort.accept();
            } catch (IOException e) {
                return; // server socket closed by KILL
            }
            offen.add(s);
            new Thread(() -> bedienen(s), "server-conn").start();
        }
    }

    private void killAnnehmen() {
        while (true) {
            try (Socket k = killPort.accept()) {
                k.setSoTimeout(5000);
                BufferedReader in = new BufferedReader(new InputStreamReader(k.getInputStream()));
                String zeile = in.readLine();
                if (zeile != null && zeile.trim().equals("KILL")) {
                    stoppen();
                    return;
                }
            } catch (IOException e) {
                if (killPort.isClosed()) {
                    return;
                }
            }
        }
    }

    /** Closes both server sockets and every connection, so the ports are free again. */
    void stoppen() {
        log("KILL: stopping");
        schliesse(spielPort);
        schliesse(killPort);
        for (Socket s : offen) {
            schliesse(s);
        }
        synchronized (spiele) {
            spiele.clear();
        }
    }

    /** One connection: its first line says what it wants. */
    private void bedienen(Socket s) {
        try (s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
            PrintWriter out = new PrintWriter(s.getOutputStream());
            String zeile = in.readLine();
            if (zeile == null) {
                return;
            }
            Spiel.Verbindung v = null;
            if (zeile.equals("LIST")) {
                out.print(liste());
            } else if (zeile.startsWith("NEU")) {
                out.print(neu(zeile, in) + "\n");
            } else if (zeile.startsWith("JOIN")) {
                String spielname = wert(zeile, "JOIN");
                String pw = wert(in.readLine(), "PASSWD");
                String name = wert(in.readLine(), "NAME");
                String alter = wert(in.readLine(), "ALTER");
                Spiel g = finde(spielname);
                if (pw == null || name == null || alter == null || !alter.trim().matches("-?\\d{1,9}")) {
                    out.print("ERROR 0001 JOIN PASSWD NAME ALTER erwartet\n");
                } else if (g == null) {
                    out.print("ERROR 0002 Spiel unbekannt\n");
                } else {
                    v = g.spielerAnmelden(name, alter, pw, out);
                }
            } else if (zeile.startsWith("WATCH")) {
                String spielname = wert(zeile, "WATCH");
                String name = wert(in.readLine(), "NAME");
                Spiel g = finde(spielname);
                if (name == null) {
                    out.print("ERROR 0001 WATCH NAME erwartet\n");
                } else if (g == null) {
                    out.print("ERROR 0002 Spiel unbekannt\n");
                } else {
                    v = g.zuschauerAnmelden(name, out);
                }
            } else {
                out.print("ERROR 0001 unbekannte Anfrage\n");
            }
            out.flush();
            if (v != null) {
                v.spiel.lesen(v, in); // until the client closes the connection
            }
        } catch (IOException e) {
            // connection gone
        } finally {
            offen.remove(s);
        }
    }

    private String liste() {
        StringBuilder sb = new StringBuilder();
        synchronized (spiele) {
            sb.append("LISTE ").append(spiele.size()).append('\n');
            for (Spiel g : spiele.values()) {
                sb.append(g.name).append(" (").append(g.anzahl).append('/').append(g.max).append(") ")
                  .append(g.gestartet ? "GESTARTET" : "WARTET").append('\n');
            }
        }
        return sb.toString();
    }

    /** NEU n / NAME game / PASSWD pw / TIMEOUT ms: returns the one reply line. */
    private String neu(String zeile, BufferedReader in) throws IOException {
        String n = wert(zeile, "NEU");
        String name = wert(in.readLine(), "NAME");
        String pw = wert(in.readLine(), "PASSWD");
        String to = wert(in.readLine(), "TIMEOUT");
        int anzahl, timeout;
        try {
            anzahl = Integer.parseInt(n.trim());
            timeout = Integer.parseInt(to.trim());
        } catch (RuntimeException e) {
            return "ERROR 0001 NEU NAME PASSWD TIMEOUT erwartet";
        }
        if (pw == null) {
            return "ERROR 0001 NEU NAME PASSWD TIMEOUT erwartet";
        }
        if (anzahl < 2 || anzahl > 4) {
            return "ERROR 0005 nur 2 bis 4 Spieler";
        }
        if (name == null || !name.matches("[^\\s()/]+")) {
            return "ERROR 0006 Spielname ungueltig (keine Leerzeichen und keine Zeichen ()/)";
        }
        synchronized (spiele) {
            if (spiele.containsKey(name)) {
                return "ERROR 0007 Spielname vergeben";
            }
            spiele.put(name, new Spiel(this, name, pw, anzahl, timeout));
        }
        log("game " + name + " for " + anzahl + " created");
        return "SPIEL_ANGEMELDET";
    }

    private Spiel finde(String name) {
        synchronized (spiele) {
            return name == null ? null : spiele.get(name);
        }
    }

    /** Called by a game that is over: its name is free again. */
    void entfernen(Spiel g) {
        synchronized (spiele) {
            spiele.remove(g.name, g);
        }
    }

    /** The text after KEY and one space; null when the line does not start with KEY. */
    static String wert(String zeile, String key) {
        if (zeile == null || !zeile.startsWith(key)) {
            return null;
        }
        String rest = zeile.substring(key.length());
        if (rest.isEmpty()) {
            return "";
        }
        return rest.charAt(0) == ' ' ? rest.substring(1) : null;
    }

    private static void schliesse(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    static void log(String text) {
        System.out.println("[server] " + text);
    }
}
