package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.BewegeRitter;
import de.ixmeto.swp2.logik.Burg;
import de.ixmeto.swp2.logik.Feld;
import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.SetzeRitter;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Klasse, die aus der Engstelle mit 2 Punkten einen vollst\u00e4ndigen Liste
 * von ausf\u00fchenden Actions erzeugt. Die Actions beschreiben einen Weg.
 * Dies sind die f\u00fcr die Engstelle entsprechenden Punkte.
 * 
 */
public class Weg extends ArrayList {
        /**
         * Logger.
         */
        static Logger logger = Logger.getLogger(Weg.class);

        /**
         * Logik.
         */
        private Logik logik;

        /**
         * Spieler.
         */
        private Spieler spieler;

        /**
         * Entsprechende Kosten des Weges.
         */
        private int apKosten = 0;

        /**
         * Start und Zielfeld.
         */
        private AnfangEndeVonWeg sz;

        /**
         * Mit leeren Zielen konstruieren.
         * 
         * @param logik
         *                Logik
         * @param spieler
         *                Spieler
         */
        public Weg(Logik logik, Spieler spieler) {
                // Empty path with apKosten 0 and no start and target fields.
                super();
                this.logik = logik;
                this.spieler = spieler;
                return;
        }

        /**
         * Setze Feldzu Menge.
         * 
         * @param sz
         *                Startfeld zu Ziel
         * @param burg
         *                Zielburg
         * @param maxLaenge
         *                Los ins Ziel
         * @param l
         *                Logik
         * @param s
         *                Spieler
         * @throws Exception
         *                 wenn kein Weg berechnet werden konnte
         */
        public Weg(AnfangEndeVonWeg sz, Burg burg, int maxLaenge, Logik l, Spieler s) throws Exception {
                super();
                this.sz = sz;
                this.logik = l;
                this.spieler = s;

                ArrayList ziel = new ArrayList();
                ArrayList weg = null;

                // The search has exactly one target field.
                ziel.add(sz.getZielfeld());

                // Without a knight on the start field, a SetzeRitter comes first. It adds one to
                // apKosten and takes 2 from the move budget, e.g. 5 leaves 3 moves.
                if (sz.getStartfeld().getBesetzung() == null) {
                        // Ritter Einsetzen als Ziel, wenn noch nicht da.
                        add(new SetzeRitter(sz.getStartfeld().getX(), sz.getStartfeld().getY(), s.getId()));
                        apKosten++;
                        maxLaenge -= 2;
                }

                // Same king's castle bonus of 5 in phase 1 as in the castle scoring.
                int istKBurgUndErstePhase = 0;
                if (burg == ((Feld) l.getKoenig().getRitterFelder().get(0)).getBurg() && l.getPhase() == 1) {
                        istKBurgUndErstePhase = 1;

                }

                // Spezialfall, Erdfeld mit WErt burgflaeche zugleich neuer
                // Turm und ner Bewegung.
                if (sz.getZielfeld().getHoehe() == 0 && sz.getWert() == burg.getFlaeche() + 5 * istKBurgUndErstePhase
                        - 1) {
                        maxLaenge -= 2;
                }

                // A negative budget skips the search and leads to the exception below.
                if (maxLaenge >= 0) {
                        weg = feldZuMengeWeg(sz.getStartfeld(), ziel, maxLaenge);
                }

                if (weg != null) {
                        addAll(weg);
                        // size() includes the SetzeRitter, so with a placed knight and 3 moves
                        // apKosten is 1 + 4 = 5.
                        apKosten += size();
                        return;
                } else {
                        throw new Exception("Ein Weg konnte nicht berechnet werden.");
                }
        }

        /**
         * Getter.
         * 
         * @return Die Erzeugenden
         */
        public AnfangEndeVonWeg getSz() {
                return sz;
        }

        /**
         * Vergleich ueber AP-Kosten der Wege.
         * 
         * @param w
         *                Weg
         * @return Differenzwert
         */
        int compareTo(Weg w) {
                // Positive when w costs more, so sorting with this method puts the more expensive
                // path first.
                return (w.apKosten - apKosten);
        }

        /**
         * Generiere Pfad von Start zu Ziel.
         * 
         * @param start
         *                ArrayList an erlaubten Feldern
         * @param ziel
         *                ArrayList an Zielfeldern
         * @return K\u00fcrzester Weg von start zu Ziel, leere Liste wenn keiner
         *         existiert
         */
        ArrayList mengeZuMengeWeg(ArrayList start, ArrayList ziel) {
                // Returns an empty list, not null, when no start field reaches a target.
                Feld feld;
                ArrayList weg = new ArrayList();
                int best = Integer.MAX_VALUE;
                ArrayList kandidat;

                for (int i = 0; i < start.size(); i++) {
                        feld = (Feld) start.get(i);
                        // Each further search is limited to the best length so far. Only strictly
                        // shorter paths replace it, so on a tie the earlier start field wins.
                        kandidat = feldZuMengeWeg(feld, ziel, best);
                        if (kandidat != null) {
                                if (kandidat.size() < best) {
                                        weg = kandidat;
                                        best = weg.size();
                                }
                        }
                }
                return weg;
        }

        /**
         * Generiere Pfad von Start zu Ziel.
         * 
         * @param startfeld
         *                Startfeld
         * @param zielfelder
         *                ArrayList an Zielfeldern
         * @param maxLaenge
         *                maximale Weglaenge
         * @return K\u00fcrzester Weg von start zu Ziel, null wenn keiner
         *         existiert
         */
        public ArrayList feldZuMengeWeg(Feld startfeld, ArrayList zielfelder, int maxLaenge) {
                // Breadth-first search over the fields that logik reports as reachable, so the
                // first path found is a shortest one.
                Feld f;
                ArrayList queue = new ArrayList();
                ArrayList besuchteFelder = new ArrayList();
                Feld ef;
                ArrayList moeglicheFelder;
                FeldUndVater aktuell;
                ArrayList weg;
                boolean fertig = false;

                // Returns an empty path when the start is already a target, whatever maxLaenge is.
                if (zielfelder.contains(startfeld)) {
                        // Weg hat 0 length, da start = ziel
                        return new ArrayList();
                }

                queue.add(new FeldUndVater(startfeld, null));
                besuchteFelder.add(startfeld);
                while (queue.size() > 0 && !fertig) {
                        f = ((FeldUndVater) queue.get(0)).getFeld();
                        moeglicheFelder = logik.getErreichbareFelder(f);
                        for (int i = 0; i < moeglicheFelder.size(); i++) {
                                ef = (Feld) moeglicheFelder.get(i);
                                // Fields are marked when queued, so each field enters the queue
                                // once.
                                if (!besuchteFelder.contains(ef)) {
                                        queue.add(new FeldUndVater(ef, (FeldUndVater) queue.get(0)));
                                        besuchteFelder.add(ef);
                                }
                                // The break right after queuing a new target leaves that target as
                                // the last queue entry, and it is read from there below.
                                if (zielfelder.contains(ef)) {
                                        fertig = true;
                                        break;
                                }
                        }
                        queue.remove(queue.get(0));
                }

                // null when the queue ran out before any target was reached.
                if (!fertig || queue.size() <= 0) {
                        return null;
                }

                weg = new ArrayList();
                aktuell = (FeldUndVater) queue.get(queue.size() - 1);

                // Follows the parent links back to the start and inserts at the front, so the
                // moves run from start to target.
                while (aktuell.getVater() != null) {
                        // Gehe von Ziel "rueckwaerts" bis vor Start.
                        weg.add(0, new BewegeRitter(aktuell.getVater().getFeld().getX(),
                                aktuell.getVater().getFeld().getY(), aktuell.getFeld().getX(), aktuell.getFeld().getY(),
                                spieler.getId()));
                        aktuell = aktuell.getVater();
                }
                // The length is checked only after the search. Since the path is a shortest one, a
                // longer path means no path fits the budget.
                if (weg.size() <= maxLaenge) {
                        return weg;
                }
                return null;
        }

}
