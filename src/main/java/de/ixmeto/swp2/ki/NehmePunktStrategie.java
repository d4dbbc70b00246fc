package de.ixmeto.swp2.ki;

import de.ixmeto.swp2.logik.Logik;
import de.ixmeto.swp2.logik.Spieler;

import java.util.ArrayList;

/**
 * Erstellt ein Ziel, einen Siegpunkt zu kaufen.
 * @see de.ixmeto.swp2.logik.KaufeSiegpunkt
 */
public class NehmePunktStrategie extends Strategie {
    public void erzeugeZiele(ArrayList ziele, Logik logik, Spieler spieler) {
        // Always added; when the player has no AP, the goal has an empty action list.
        ziele.add(new NehmePunktZiel(spieler,logik));
    }    
}
