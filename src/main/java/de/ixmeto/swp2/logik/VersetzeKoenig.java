/*
 * Moves the king, marked -1 and owned by no player, on behalf of the losing player. That player
 * must hold the right to set the king and loses it afterwards, and the target must pass the move
 * check and have a height above zero. Its message names only the target X and Y.
 */
package de.ixmeto.swp2.logik;

import de.ixmeto.swp2.ui.UI;

public class VersetzeKoenig extends BewegeFigur {

    int loserId;

    public VersetzeKoenig(int x1, int y1, int x2, int y2, int s) {
        super(x1, y1, x2, y2, -1);
        loserId=s;
    }

    public void doAktion(Logik l) {
        super.doAktion(l);
        // spielerId is the king's -1; the right belongs to the losing player.
        Spieler loser=l.getSpieler(loserId);
        loser.setDarfKoenigSetzen(false);
    }
    
    public boolean checkAktion(Logik l) {
        Spieler loser=l.getSpieler(loserId);
        if(!loser.getDarfKoenigSetzen()) return false;
        return (super.checkAktion(l) && l.getFeld(x2, y2).getHoehe()>0);
    }

    public void anzeigen(UI ui) {
        ui.entferneObjekt(x1, y1, -1);
        ui.setzeObjekt(x2, y2, -1);
    }

    public String toString() {
        String result="AKTION SETZE_KOENIG\nX ";
        result+=x2;
        result+="\nY ";
        result+=y2;
        return result;
    }
}
