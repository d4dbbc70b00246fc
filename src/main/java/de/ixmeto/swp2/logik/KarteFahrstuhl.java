/*
 * Moves a knight with a card whose last digit is 7, written out as ZIEHE_DURCHTOR. After the
 * BewegeFigur check passes, start and target must each have a higher neighbour, and
 * Feld.exNLSchnitt must hold for their lists of bordering castles. anzeigen moves the figure in
 * the UI and takes the card from the player's stock.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

public class KarteFahrstuhl extends BewegeFigur {

    public KarteFahrstuhl(int x1, int y1, int x2, int y2, int karte, int s) {
        super(x1, y1, x2, y2, s);

        kartenKosten = karte;
    }

    public KarteFahrstuhl(String args[], BufferedReader in) throws IOException {
        kartenKosten = Integer.parseInt(in.readLine().substring(6));
        spielerId = Integer.parseInt(in.readLine().substring(6));
        x1 = Integer.parseInt(in.readLine().substring(2));
        y1 = Integer.parseInt(in.readLine().substring(2));
        x2 = Integer.parseInt(in.readLine().substring(2));
        y2 = Integer.parseInt(in.readLine().substring(2));

        Ereignis.logger.debug("KarteKlettern erzeugt!");
    }

    public boolean checkAktion(Logik l) {
        if (super.checkAktion(l) && kartenKosten % 10 == 7) {
            Feld f1 = l.getFeld(x1, y1);
            Feld f2 = l.getFeld(x2, y2);

            // No adjacency or height-difference test is made here, unlike the diagonal and
            // climbing cards; only the surroundings of both fields decide.
            if (f1.exHoehererNachbar() && f2.exHoehererNachbar() &&
                    Feld.exNLSchnitt(f1.getBenachbarteBurgen(), f2.getBenachbarteBurgen())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void anzeigen(UI i) {
        i.entferneObjekt(x1, y1, spielerId);
        i.setzeObjekt(x2, y2, spielerId);
        i.entferneKarteVomVorrat(kartenKosten, spielerId);
    }

    public String toString() {
        String kartenKostenString = Integer.toString(kartenKosten);
        // Card 7 is written as 07.
        if (kartenKosten < 10) kartenKostenString = "0" + kartenKostenString;

        String result = "AKTION ZIEHE_DURCHTOR\nKARTE " + kartenKostenString + "\nX " + x1;
        result += "\nY " + y1 + "\nX " + x2 + "\nY " + y2;

        return result;
    }
}
