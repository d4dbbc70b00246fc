/*
 * Moves a knight up by climbing, for a card whose last digit is 4. Once the BewegeFigur check
 * passes, the target must be a neighbour of the start and exactly two levels higher. anzeigen then
 * moves the figure in the UI and takes the card from the player's stock.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/**
* zieht Figur auf ein Nachbarfeld, das zwei Ebenen hoeher liegt
*/
public class KarteKlettern extends BewegeFigur {

    public KarteKlettern(int x1, int y1, int x2, int y2, int karte, int s) {
        super(x1, y1, x2, y2, s);

        kartenKosten = karte;
    }

    public KarteKlettern(String args[], BufferedReader in) throws IOException {
        kartenKosten = Integer.parseInt(in.readLine().substring(6));
        spielerId = Integer.parseInt(in.readLine().substring(6));
        x1 = Integer.parseInt(in.readLine().substring(2));
        y1 = Integer.parseInt(in.readLine().substring(2));
        x2 = Integer.parseInt(in.readLine().substring(2));
        y2 = Integer.parseInt(in.readLine().substring(2));

        Ereignis.logger.debug("KarteKlettern erzeugt!");
    }

    public boolean checkAktion(Logik l) {
        if (super.checkAktion(l) && kartenKosten % 10 == 4) {
            Feld f1 = l.getFeld(x1, y1);
            Feld f2 = l.getFeld(x2, y2);
            // Only an upward difference of exactly 2 counts: 1 to 3 passes, while 1 to 2 and 3 to
            // 1 fail.
            if (f2.getHoehe() - f1.getHoehe() != 2) {
                return false;
            }
            // Adjacency comes from the start field's neighbour list, not from the distance between
            // coordinates.
            if (f1.getNachbarfelder().contains(f2)) {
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
        // Card 4 becomes 04 in the text form.
        if (kartenKosten < 10) kartenKostenString = "0" + kartenKostenString;

        String result = "AKTION ZIEHE_ZWEIEBENEN\nKARTE " + kartenKostenString + "\nX " + x1;
        result += "\nY " + y1 + "\nX " + x2 + "\nY " + y2;

        return result;
    }
}
