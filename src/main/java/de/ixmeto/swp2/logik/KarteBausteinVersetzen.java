package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * zieht an Position x2,y2 einen Baustein von x1,y1
 */
public class KarteBausteinVersetzen extends Aktion {

    public KarteBausteinVersetzen(int x1, int y1, int x2, int y2, int karte, int s) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;

        spielerId = s;
        kartenKosten = karte;
    }

    public KarteBausteinVersetzen(String args[], BufferedReader in) throws IOException {
        kartenKosten = Integer.parseInt(in.readLine().substring(6));
        spielerId = Integer.parseInt(in.readLine().substring(6));
        x1 = Integer.parseInt(in.readLine().substring(2));
        y1 = Integer.parseInt(in.readLine().substring(2));
        x2 = Integer.parseInt(in.readLine().substring(2));
        y2 = Integer.parseInt(in.readLine().substring(2));

        Ereignis.logger.debug("KarteBausteinVersetzen erzeugt!");
    }

    public void doAktion(Logik l) {
        // The source block is removed before the target is checked for buildability, so the target
        // sees the board without it.
        l.entferneBaustein(x1, y1);
        Feld f = l.getFeld(x2, y2);
        if (f.getBebaubar()) {
            l.setzeBaustein(x2, y2);
        } else {
            l.initBurg(x2, y2);
        }
        bezahleAktion(l);
    }

    public boolean checkAktion(Logik l) {
        // The last digit of the card cost selects the card type; this card needs 0.
        boolean b = istBezahlbar(l) && kartenKosten % 10 == 0 && darfEntferntWerden(l) && darfBebautWerden(l);
        Feld f1 = l.getFeld(x1, y1);
        Feld f2 = l.getFeld(x2, y2);
        Burg burg = f2.getBurg();
//      wenn x1,y1 nichts wert ist und x2,y2 auf der einzigen noch freien Stelle der voll ausgebauten Burg ist
        if (f1.getHoehe() == 1 && f1.getBurg() == burg && f2.getHoehe() == burg.getFlaeche() - 1 &&
          burg.getFlaeche() == burg.getMaxHoehe() + 1) {
            // Example: castle of area 4 with max height 3, target at height 3 and source at height
            // 1 in that castle; the move is refused.
            return false;
        }
        return b;
    }

    public void anzeigen(UI i) {
        i.entferneObjekt(x1, y1, -2);
        i.setzeObjekt(x2,y2,-2);
        i.entferneKarteVomVorrat(kartenKosten,spielerId);
    }

    private boolean darfEntferntWerden(Logik l) {
        // Only a free, built field may give up a block. A one-field castle may go only when there
        // are more than six castles (seven allows it). Fields above height 1 may always give one
        // up.
        Feld f1 = l.getFeld(x1, y1);

        if (f1.getBesetzung() == null && f1.getHoehe() != 0) {
            int grundflaeche = f1.getBurg().getFlaeche();
//            eine Ein-Feld-Burg darf nur bei mehr als 6 Burgen abgebaut werden
            if (grundflaeche == 1) {
                int nB = l.getBurgenAnzahl();
                if (nB > 6) {
                    return true;
                } else {
                    return false;
                }
//            sonst ist der Bausteinzug nur zulässig wenn keine Burg "abgekoppelt" würde
            } else {
                // A height-1 field leaves the castle entirely, so the castle would lose one field
                // of area.
                if (f1.getHoehe() == 1 && f1.getBurg().getMaxHoehe() == grundflaeche) {
                    return false;
                } else if (f1.getHoehe() == 1) {
                    return isBurgZshgd(l);
                } else {
                    return true;
                }
            }
        } else {
//          das Freisein und die Höhe sind nicht erfüllt.
            return false;
        }
    }

    /**
     * Called only for a source at height 1. It is set to 0 during the search so the walk skips it,
     * then restored to 1.
     */
    private boolean isBurgZshgd(Logik l) {
        Feld f1 = l.getFeld(x1, y1);
        int k = 0;
        Feld nf = null;
        boolean b = false;

//              findet startfeld
        f1.setHoehe(0);
        // Needs at least one built neighbour; otherwise get(k) runs past the end of the list.
        while (nf == null) {
            if (((Feld) f1.getNachbarfelder().get(k)).getHoehe() > 0) {
                nf = (Feld) f1.getNachbarfelder().get(k);
            }
            k++;
        }
        b = isZshgd(nf);
        f1.setHoehe(1);
        return b;
    }
//  wenn die Anzahl bzw. Hoehe der einfärbbaren Felder gleich ist ist eine Burg Zusammenhängend
    private static boolean isZshgd(Feld s) {
        // Breadth-first walk over built fields only. Example: area 5, with one field emptied, the
        // castle holds together if 4 fields are reached.
        ArrayList q = new ArrayList(); // queue der knoten, deren nachbarn noch zu bestimmen sind
        ArrayList b = new ArrayList(); // bereits besuchte knoten
        Feld u, v;
        // füge start-knoten in die schlange:
        q.add(s);

        while (q.size() > 0) {
            // entnimm einen knoten aus der schlange:
            u = (Feld) q.get(0);

            for (int i = 0; i < u.getNachbarfelder().size(); i++) {
                v = (Feld) u.getNachbarfelder().get(i);
                // falls knoten unbesucht -- d.h. nicht in q und nicht in b --
                // und noch zu erfassen (hoehe > 0):
                if (v.getHoehe() > 0 && !q.contains(v) && !b.contains(v)) {
                    //fuege v in q ein:
                    q.add(v);
                }
            }
            q.remove(u);
            // trage u in b ein
            b.add(u);
        }
        // zusammenhaengend, wenn ausser dem geleerten Feld alle Felder der Burg erreicht wurden
        return (b.size() == s.getBurg().getFlaeche() - 1);
    }

    private boolean darfBebautWerden(Logik l) {
        // Target must be free. Building on a castle is allowed only while the height stays below
        // the castle's area. An unbuilt target may touch at most one castle.
        Feld f1 = l.getFeld(x1, y1);
        Feld f2 = l.getFeld(x2, y2);
        if (f2.getBesetzung() != null) {
            return false;
        } else {
            int hoehe = f2.getHoehe();
            if (hoehe < 1 || hoehe >= f2.getBurg().getFlaeche()) {
                if (hoehe != 0 || f2.getBenachbarteBurgen().size() >= 2) {
                    // With exactly two castles adjacent, they are counted again without the
                    // source. The source still has its block here, but will be emptied, so a
                    // castle touching the target only through it does not count.
                    if (hoehe == 0 && f2.getBenachbarteBurgen().size() == 2) {
                        ArrayList burgen = new ArrayList();
                        Feld nf;

                        for (int i=0;i<f2.getNachbarfelder().size();i++) {
                            nf = (Feld) f2.getNachbarfelder().get(i);
                            if (nf != f1 && 0 < nf.getHoehe() && !burgen.contains(nf.getBurg())) {
                                burgen.add(nf.getBurg());
                            }
                        }
                        return burgen.size() < 2;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    public String toString() {
        String kartenKostenString = Integer.toString(kartenKosten);
        if (kartenKosten < 10) kartenKostenString = "0" + kartenKostenString;

        String result = "AKTION VERSETZE_BAUSTEIN\nKARTE " + kartenKostenString + "\nX " + x1;
        result += "\nY " + y1 + "\nX " + x2 + "\nY " + y2;

        return result;
    }

    int x1, y1, x2, y2;
}
