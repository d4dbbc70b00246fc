/*
 * Shared move logic for a piece going from (x1,y1) to (x2,y2). checkAktion requires the action to
 * be payable, the source to hold the moving player and the target to be empty; doAktion then moves
 * the piece and charges the costs. A spielerId of -1 selects the king from Logik instead of a
 * player.
 */
package de.ixmeto.swp2.logik;

public abstract class BewegeFigur extends Aktion {

    int x1;
    int y1;
    int x2;
    int y2;

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public int getX2() {
        return x2;
    }

    public int getY2() {
        return y2;
    }

    BewegeFigur(int x1, int y1, int x2, int y2, int s) {
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
        spielerId = s;
    }

    BewegeFigur() {
    }

    public void doAktion(Logik l) {
        Spieler spieler;
        if (spielerId == -1) {
            spieler = l.getKoenig();
        } else {
            spieler = l.getSpieler(spielerId);
        }
        // The piece is taken off its source before it is set on the target, and only then are the
        // costs charged.
        l.entferneFigur(x1, y1, spieler);
        l.setzeFigur(x2, y2, spieler);
        bezahleAktion(l);
    }

    public boolean checkAktion(Logik l) {
        Spieler spieler;
        if (spielerId == -1) {
            spieler = l.getKoenig();
        } else {
            spieler = l.getSpieler(spielerId);
        }
        if (!istBezahlbar(l)) {
            return false;
        }
        // This is an identity test: the field must hold this very Spieler object, not just an
        // equal one.
        if (l.getFeld(x1, y1).getBesetzung() != spieler) {
            return false;
        }
        if (l.getFeld(x2, y2).getBesetzung() != null) {
            return false;
        }
        return true;
    }

    abstract public String toString();
}
