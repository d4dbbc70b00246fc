package de.ixmeto.swp2.gui.java3d;

/**
 * Benutzerdaten eines Figurenteils: Figurtyp, Farbe und Id der Figur
 * (siehe Utils3D.erzeugeFigur und PickHighlightBehavior.getObjektId).
 */
public class ObjectData {

	private int fig;

	private int farbe;

	private int id;

	public ObjectData(int fig, int farbe, int id) {
		this.fig = fig;
		this.farbe = farbe;
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
