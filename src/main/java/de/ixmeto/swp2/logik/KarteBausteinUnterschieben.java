/*
 * Slides a brick under a field held by the acting player's knight. checkAktion allows it only for
 * a card whose last digit is 2. doAktion lifts the knight, then raises the field, or founds a
 * castle where the field is not buildable. It then sets the knight back and charges the card plus
 * one brick.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

import java.io.BufferedReader;
import java.io.IOException;

/**
* legt einen neuen Baustein auf das Feld (x,y), auf welchem sich momentan ein
* Ritter des Spielers spielerId befindet
*/
public class KarteBausteinUnterschieben extends Aktion {

    public KarteBausteinUnterschieben(int x, int y, int karte, int s) {
        this.x = x;
        this.y = y;

        spielerId = s;
        bausteinKosten = 1;
        kartenKosten = karte;
    }

    public KarteBausteinUnterschieben(String args[], BufferedReader in) throws IOException {
        // Lines come in the order card, player, X, Y; the fixed substring offsets drop each label,
        // so "X 3" yields 3.
        kartenKosten = Integer.parseInt(in.readLine().substring(6));
        spielerId = Integer.parseInt(in.readLine().substring(6));
        x = Integer.parseInt(in.readLine().substring(2));
        y = Integer.parseInt(in.readLine().substring(2));
        bausteinKosten = 1;

        Ereignis.logger.debug("KarteBausteinUnterschieben erzeugt!");
    }

    public void doAktion(Logik l) {
        Spieler spieler = l.getSpieler(spielerId);
        Feld f = l.getFeld(x, y);

        // The knight is removed before building and placed again afterwards, so it ends up on top
        // of the new brick.
        l.entferneFigur(x, y, spieler);
        if (f.getBebaubar()) {
            l.setzeBaustein(x, y);
        } else {
            l.initBurg(x, y);
        }
        l.setzeFigur(x, y, spieler);
        bezahleAktion(l);
    }

    public boolean checkAktion(Logik l) {
        Spieler spieler = l.getSpieler(spielerId);
        if (istBezahlbar(l) && kartenKosten % 10 == 2) {

            if (l.getFeld(x, y).getBesetzung() != spieler) {
                return false;
            }
            // Allowed when 1 <= height < castle area, such as height 2 in a three-field castle, or
            // when height is 0 with fewer than two bordering castles; height 3 in a three-field
            // castle is refused.
            int hoehe = l.getFeld(x, y).getHoehe();
       //   Sind 2 Burgen schon an (x, y) angrenzend kann man nicht in die 3. eine Figur unterschieben.
       //   (x, y) muss von einem eigenen Ritter besetzt sein
            if (hoehe < 1 || hoehe >= l.getFeld(x, y).getBurg().getFlaeche()) {
                if (hoehe != 0 || l.getFeld(x, y).getBenachbarteBurgen().size() >= 2) {
                    return false;
                }
            }
            return true;
        }
        else{
            return false;
        }
        
    }

    public void anzeigen(UI i) {
        i.setzeObjekt(x, y, -2);
        i.entferneKarteVomVorrat(kartenKosten,spielerId);
        i.entferneBausteinVomVorrat(spielerId);
    }

    public String toString() {
        String kartenKostenString = Integer.toString(kartenKosten);
        // Single-digit cards are padded, so card 2 is written as 02.
        if (kartenKosten < 10) kartenKostenString = "0" + kartenKostenString;

        String result = "AKTION UNTERSCHIEBE_BAUSTEIN\nKARTE " + kartenKostenString + "\nX " + x ;
        result += "\nY " + y;

        return result;
    }
    private int x, y;
}
