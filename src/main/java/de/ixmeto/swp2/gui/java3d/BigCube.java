package de.ixmeto.swp2.gui.java3d;

import javax.media.j3d.Appearance;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.QuadArray;
import javax.media.j3d.Shape3D;

/**
 * Ein Wuerfel mit der Kantenlaenge 10 um den Ursprung, mit Normalen fuer
 * beleuchtetes Material (Utils3D skaliert ihn auf Feld- und Turmgroesse).
 */
public class BigCube {

	private static final float H = 5f;

	// je Seite vier Ecken, gegen den Uhrzeigersinn von aussen gesehen
	private static final float[] ECKEN = {
		 H,-H, H,  H, H, H, -H, H, H, -H,-H, H,   // vorne
		-H,-H,-H, -H, H,-H,  H, H,-H,  H,-H,-H,   // hinten
		 H,-H,-H,  H, H,-H,  H, H, H,  H,-H, H,   // rechts
		-H,-H, H, -H, H, H, -H, H,-H, -H,-H,-H,   // links
		 H, H, H,  H, H,-H, -H, H,-H, -H, H, H,   // oben
		-H,-H, H, -H,-H,-H,  H,-H,-H,  H,-H, H }; // unten

	private static final float[][] NORMALEN = {
		{0, 0, 1}, {0, 0, -1}, {1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0} };

	private Appearance app;

	public BigCube(Appearance app) {
		this.app = app;
	}

	/**
	 * @return ein neuer Wuerfel ohne Elternknoten
	 */
	public Shape3D getChild() {
		QuadArray quads = new QuadArray(24, GeometryArray.COORDINATES | GeometryArray.NORMALS);
		quads.setCoordinates(0, ECKEN);
		for (int i = 0; i < 24; i++) {
			quads.setNormal(i, NORMALEN[i / 4]);
		}
		quads.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
		quads.setCapability(GeometryArray.ALLOW_COUNT_READ);
		quads.setCapability(GeometryArray.ALLOW_FORMAT_READ);
		return new Shape3D(quads, app);
	}
}
