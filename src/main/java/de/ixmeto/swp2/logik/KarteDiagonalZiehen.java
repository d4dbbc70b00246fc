/*
 * Moves a knight exactly one step diagonally, paid with a card whose last digit is 1. The
 * BewegeFigur check runs first, then the height and diagonal rules. The same coordinates and card
 * feed the UI update and the text form.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/** zieht Figur 1 Feld diagonal
 */
public class KarteDiagonalZiehen extends BewegeFigur {

    public KarteDiagonalZiehen(int x1, int y1, int x2, int y2, int karte, int s) {
        super(x1, y1, x2, y2, s);

        kartenKosten = karte;
    }

    /**
     * Reads card, player, start X/Y and target X/Y lines in that order, stripping the fixed-length
     * labels.
     */
    public KarteDiagonalZiehen(String args[], BufferedReader in) throws IOException {
        kartenKosten = Integer.parseInt(in.readLine().substring(6));
        spielerId = Integer.parseInt(in.readLine().substring(6));
        x1 = Integer.parseInt(in.readLine().substring(2));
        y1 = Integer.parseInt(in.readLine().substring(2));
        x2 = Integer.parseInt(in.readLine().substring(2));
        y2 = Integer.parseInt(in.readLine().substring(2));

        Ereignis.logger.debug("KarteDiagonalZiehen erzeugt!");
    }

    public boolean checkAktion(Logik l) {
        if (super.checkAktion(l) && kartenKosten % 10 == 1) {
            // Climbing more than one level is refused, while descending by any amount is not:
            // height 1 to 3 fails, 3 to 0 passes.
            if (l.getFeld(x2, y2).getHoehe() - l.getFeld(x1, y1).getHoehe() > 1) {
                return false;
            }
            // Both coordinates must change by exactly one, e.g. (2,2) to (3,1); a straight step to
            // (3,2) fails.
            if (Math.abs(x1 - x2) == 1 && Math.abs(y1 - y2) == 1) {
                return true;
            } else {
                return false;
            }
        }
        else{
            return false;
        }
    }

    public void anzeigen(UI i) {
        i.entferneObjekt(x1, y1, spielerId);
        i.setzeObjekt(x2,y2,spielerId);
        i.entferneKarteVomVorrat(kartenKosten,spielerId);
    }

    public String toString() {
        String kartenKostenString = Integer.toString(kartenKosten);
        if (kartenKosten < 10) kartenKostenString = "0" + kartenKostenString;

        String result = "AKTION ZIEHE_DIAGONAL\nKARTE " + kartenKostenString + "\nX " + x1;
        result += "\nY " + y1 + "\nX " + x2 + "\nY " + y2;

        return result;
    }
}
