/*
 * Spiel - one game of a plain stand-in for the game's server (not the real one): it relays,
 * deals cards and runs the turn order; it checks no move, enforces no timeout and keeps no
 * score. Because it keeps no score, the king in phases 2 and 3 goes by the same rule as in the
 * first phase (to the player before the youngest), not to the player with the fewest points.
 *
 * Flow: when the table is full a STATUS block goes to all; then RITTER_SETZEN to one player at
 * a time (youngest first, then by id, wrapping) until each has relayed its
 * SETZE_RITTER_ERSTESMAL; then KOENIG_SETZEN; after the relayed SETZE_KOENIG the phase's turns
 * (ZUG_BEGINNT id ... ZUGENDE -> ZUG_BEENDET id), rounds per phase as the client's
 * Logik.rundenProPhase; after phases 1 and 2 the king again, after phase 3 SPIEL_BEENDET.
 * Every broadcast line is kept, so that a late spectator first gets all of it, in order.
 * Running the turn order means: an AKTION is relayed only from the player the game waits for
 * (and of the kind it waits for); anything else gets ERROR 0010 and is not relayed. Whether the
 * move itself is legal is left to the clients, which check their own moves before sending.
 */
package de.ixmeto.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Spiel {

    /** A player's or spectator's open connection. */
    static class Verbindung {
        final Spiel spiel;
        final String name;
        final int alter;
        final PrintWriter out;
        int id; // player: 1 + place in join order; spectator: 5

        Verbindung(Spiel spiel, String name, int alter, int id, PrintWriter out) {
            this.spiel = spiel;
            this.name = name;
            this.alter = alter;
            this.id = id;
            this.out = out;
        }

        void senden(List<String> zeilen) {
            for (String z : zeilen) {
                out.print(z + "\n");
            }
            out.flush();
        }

        void senden(String zeile) {
            senden(List.of(zeile));
        }
    }

    /** Lines after an AKTION header: {KARTE line or not, number of X/Y lines}, as the events'
     *  toString() write them (the client's event classes in logik). */
    private static final Map<String, int[]> AKTIONEN = new HashMap<>();
    static {
        for (String a : new String[] {"SETZE_RITTER_ERSTESMAL", "SETZE_KOENIG", "SETZE_BAUSTEIN", "SETZE_RITTER"}) {
            AKTIONEN.put(a, new int[] {0, 2});
        }
        AKTIONEN.put("ZIEHE_RITTER", new int[] {0, 4});
        AKTIONEN.put("NEHME_PUNKT", new int[] {0, 0});
        AKTIONEN.put("ZIEHE_KARTE", new int[] {0, 0});
        AKTIONEN.put("SECHS_AKTIONSPUNKTE", new int[] {1, 0});
        AKTIONEN.put("SIEBEN_AKTIONSPUNKTE", new int[] {1, 0});
        AKTIONEN.put("SETZE_BAUSTEIN_ALLGEMEIN", new int[] {1, 2});
        AKTIONEN.put("UNTERSCHIEBE_BAUSTEIN", new int[] {1, 2});
        for (String a : new String[] {"VERSETZE_BAUSTEIN", "ZIEHE_DIAGONAL", "ZIEHE_ZWEIEBENEN",
                "ZIEHE_UEBER_RITTER", "VERSETZE_RITTER", "ZIEHE_DURCHTOR"}) {
            AKTIONEN.put(a, new int[] {1, 4});
        }
    }

    /** Rounds per phase by number of players (2, 3, 4), as Logik.rundenProPhase. */
    private static final int[][] RUNDEN = {{4, 4, 4}, {4, 3, 3}, {4, 3, 3}};

    private enum Zustand { WARTET, RITTER, KOENIG, ZUG, ENDE }

    final String name;
    final int max;
    private final String passwort;
    private final int timeout;
    private final Main server;
    // read by LIST without this game's lock
    volatile int anzahl;
    volatile boolean gestartet;

    private final List<Verbindung> spieler = new ArrayList<>();
    private final List<Verbindung> zuschauer = new ArrayList<>();
    private final List<String> verlauf = new ArrayList<>(); // everything broadcast so far
    private final List<Integer> stapel = new ArrayList<>();
    private Zustand zustand = Zustand.WARTET;
    private int juengster;  // index of the youngest player
    private int ritterNr;   // knights set so far in phase 0
    private int phase, runde, zugNr;
    private Verbindung amZug;

    Spiel(Main server, String name, String passwort, int max, int timeout) {
        this.server = server;
        this.name = name;
        this.passwort = passwort;
        this.max = max;
        this.timeout = timeout;
        for (int i = 0; i < 40; i++) {
            stapel.add(i);
        }
        Collections.shuffle(stapel);
    }

    /** JOIN: replies itself; returns the new player's connection, or null if refused. */
    synchronized Verbindung spielerAnmelden(String name, String alter, String pw, PrintWriter out) {
        String abgelehnt = null;
        if (!passwort.equals(pw)) {
            abgelehnt = "ERROR 0003 falsches Passwort";
        } else if (zustand != Zustand.WARTET) {
            abgelehnt = "ERROR 0004 Spiel ist voll";
        } else if (!name.matches("\\S+( \\S+)*")) {
            abgelehnt = "ERROR 0006 Spielername ungueltig";
        } else if (vergeben(name)) {
            abgelehnt = "FEHLER_NAME_VERGEBEN";
        }
        if (abgelehnt != null) {
            out.print(abgelehnt + "\n");
            return null;
        }
        Verbindung v = new Verbindung(this, name, Integer.parseInt(alter.trim()), spieler.size() + 1, out);
        spieler.add(v);
        anzahl = spieler.size();
        v.senden("SPIELER_ANGEMELDET " + name + " " + alter);
        Main.log(this.name + ": player " + v.id + " " + name + " (" + v.alter + ") joined");
        if (spieler.size() == max) {
            starten();
        }
        return v;
    }

    /** WATCH: replies, then sends everything broadcast so far; null if refused. */
    synchronized Verbindung zuschauerAnmelden(String name, PrintWriter out) {
        if (!name.matches("\\S+( \\S+)*") || vergeben(name)) {
            out.print("FEHLER_NAME_VERGEBEN\n");
            return null;
        }
        Verbindung v = new Verbindung(this, name, 0, 5, out);
        v.senden("ZUSCHAUER_ANGEMELDET " + name);
        v.senden(verlauf);
        // before the start the STATUS block names the spectators; afterwards tell the others
        if (gestartet) {
            anAlle(List.of("ZUSCHAUER_ANGEMELDET " + name));
        }
        zuschauer.add(v);
        Main.log(this.name + ": spectator " + name + " joined");
        return v;
    }

    private boolean vergeben(String name) {
        for (Verbindung v : spieler) {
            if (v.name.equals(name)) {
                return true;
            }
        }
        for (Verbindung v : zuschauer) {
            if (v.name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Reads a player's or spectator's lines until the connection closes. */
    void lesen(Verbindung v, BufferedReader in) throws IOException {
        try {
            String zeile;
            while ((zeile = in.readLine()) != null) {
                if (zeile.startsWith("AKTION ")) {
                    String art = zeile.substring(7).trim();
                    int[] form = AKTIONEN.get(art);
                    if (form == null) {
                        Main.log(name + ": unknown " + zeile + " ignored");
                        continue;
                    }
                    String karte = form[0] == 1 ? in.readLine() : null;
                    List<String> xy = new ArrayList<>();
                    for (int i = 0; i < form[1]; i++) {
                        xy.add(in.readLine());
                    }
                    if ((form[0] == 1 && karte == null) || xy.contains(null)) {
                        break;
                    }
                    aktion(v, art, karte, xy);
                } else if (zeile.equals("ZUGENDE")) {
                    zugEnde(v);
                } else if (zeile.startsWith("NACHRICHT")) {
                    String text = Main.wert(zeile, "NACHRICHT");
                    if (text != null) {
                        nachricht(v, text);
                    }
                } else if (!zeile.equals("ZUG") && !zeile.isEmpty()) {
                    Main.log(name + ": unknown line from " + v.name + " ignored: " + zeile);
                }
            }
        } finally {
            verlassen(v);
        }
    }

    /** Table full: STATUS to all (LIST already says GESTARTET), then the first knight. */
    private void starten() {
        gestartet = true;
        juengster = 0;
        for (int i = 1; i < spieler.size(); i++) {
            if (spieler.get(i).alter < spieler.get(juengster).alter) {
                juengster = i; // lowest age, ties to the first listed (StatusMeldung)
            }
        }
        List<String> status = new ArrayList<>();
        status.add("STATUS " + name);
        status.add("PHASE 0");
        status.add("RUNDE 0");
        status.add("ZUG 0");
        status.add("AKTIV " + spieler.get(juengster).name);
        status.add("TIMEOUT " + timeout);
        status.add("SPIELER " + spieler.size() + " " + max);
        for (Verbindung v : spieler) {
            status.add(v.id + " " + v.name + " 0 " + v.alter + " 0");
        }
        status.add("ZUSCHAUER");
        for (Verbindung v : zuschauer) {
            status.add(v.name);
        }
        status.add("STATUSENDE");
        Main.log(name + ": table full, game starts; youngest is " + spieler.get(juengster).name);
        anAlle(status);
        zustand = Zustand.RITTER;
        ritterNr = 0;
        reihe(0).senden("RITTER_SETZEN");
    }

    /** The k-th player of a round: youngest first, then by id, wrapping. */
    private Verbindung reihe(int k) {
        return spieler.get((juengster + k) % spieler.size());
    }

    /** The player before the youngest (Logik.spielStarten); in every phase, see the top. */
    private Verbindung koenigSpieler() {
        int n = spieler.size();
        return spieler.get((juengster - 1 + n) % n);
    }

    private synchronized void aktion(Verbindung v, String art, String karte, List<String> xy) {
        boolean erwartet;
        switch (zustand) {
            case RITTER: erwartet = v == reihe(ritterNr) && art.equals("SETZE_RITTER_ERSTESMAL"); break;
            case KOENIG: erwartet = v == koenigSpieler() && art.equals("SETZE_KOENIG"); break;
            case ZUG: erwartet = v == amZug && !art.equals("SETZE_RITTER_ERSTESMAL") && !art.equals("SETZE_KOENIG"); break;
            default: erwartet = false;
        }
        if (!erwartet) {
            v.senden("ERROR 0010 nicht an der Reihe fuer AKTION " + art);
            return;
        }
        boolean format = karte == null || karte.matches("KARTE \\d+");
        for (String z : xy) {
            format = format && z.matches("[XY] -?\\d+");
        }
        if (!format) {
            v.senden("ERROR 0011 Zeilen nach AKTION " + art + " unlesbar");
            return;
        }
        // relay: header, [KARTE line], sender's id line (read by the client with substring(6)), X/Y
        List<String> block = new ArrayList<>();
        block.add("AKTION " + art);
        if (karte != null) {
            block.add(karte);
        }
        block.add("VONID " + v.id);
        block.addAll(xy);
        anAlle(block);
        if (art.equals("ZIEHE_KARTE") && !stapel.isEmpty()) {
            v.senden(String.format("KARTE %02d", stapel.remove(stapel.size() - 1)));
        }
        if (zustand == Zustand.RITTER) {
            ritterNr++;
            if (ritterNr < spieler.size()) {
                reihe(ritterNr).senden("RITTER_SETZEN");
            } else {
                koenigSetzen();
            }
        } else if (zustand == Zustand.KOENIG) {
            // the clients start the next phase on the relayed SETZE_KOENIG
            phase++;
            runde = 1;
            zugNr = 0;
            zustand = Zustand.ZUG;
            zugBeginnt();
        }
    }

    private void koenigSetzen() {
        zustand = Zustand.KOENIG;
        Main.log(name + ": KOENIG_SETZEN to " + koenigSpieler().name + " before phase " + (phase + 1));
        koenigSpieler().senden("KOENIG_SETZEN");
    }

    private void zugBeginnt() {
        amZug = reihe(zugNr);
        anAlle(List.of("ZUG_BEGINNT " + amZug.id));
    }

    private synchronized void zugEnde(Verbindung v) {
        if (zustand != Zustand.ZUG || v != amZug) {
            return;
        }
        anAlle(List.of("ZUG_BEENDET " + v.id));
        zugNr++;
        if (zugNr == spieler.size()) {
            zugNr = 0;
            runde++;
        }
        if (runde <= RUNDEN[spieler.size() - 2][phase - 1]) {
            zugBeginnt();
        } else if (phase < 3) {
            Main.log(name + ": phase " + phase + " over");
            koenigSetzen();
        } else {
            Main.log(name + ": phase 3 over, game over");
            beenden();
        }
    }

    private synchronized void nachricht(Verbindung v, String text) {
        anAlle(List.of("NACHRICHT " + v.id + " " + text));
    }

    private void beenden() {
        anAlle(List.of("SPIEL_BEENDET"));
        zustand = Zustand.ENDE;
        server.entfernen(this);
    }

    /** A connection closed: before the start the seat is free again; during the game the
     *  others cannot go on, so the game ends for them. */
    private synchronized void verlassen(Verbindung v) {
        if (zuschauer.remove(v)) {
            return;
        }
        if (zustand == Zustand.WARTET) {
            spieler.remove(v);
            for (int i = 0; i < spieler.size(); i++) {
                spieler.get(i).id = i + 1;
            }
            anzahl = spieler.size();
            Main.log(name + ": " + v.name + " left before the start");
        } else if (zustand != Zustand.ENDE) {
            Main.log(name + ": " + v.name + " left during the game, game ends");
            spieler.remove(v);
            beenden();
        }
    }

    /** To every player and spectator, and into the record for late spectators. */
    private void anAlle(List<String> zeilen) {
        verlauf.addAll(zeilen);
        for (Verbindung v : spieler) {
            v.senden(zeilen);
        }
        for (Verbindung v : zuschauer) {
            v.senden(zeilen);
        }
    }
}
