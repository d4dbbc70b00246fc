/*
 * Adds one card-buying goal only while the player has bought fewer than 2 cards, has action points
 * left and the card stack is not empty.
 */
package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

/**
 * Erzeugt <code>KaufeKarteZiel</code>s.
 * @see de.ixmeto.swp2.logik.KaufeKarte
 */
public class KaufeKarteStrategie extends Strategie {
    public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler) throws Exception {
        if (spieler.getGekaufteKarten() < 2 && spieler.getAp() > 0 && logik.getKartenstapel() > 0) {
            ziele.add(new KaufeKarteZiel(spieler,logik));
        }
    }
}
