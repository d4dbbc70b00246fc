/*
 * Builds the Java 3D pieces of the board: createAppearance maps a FARBE constant to a lit
 * material, and erzeugeFigur turns a FIGUR constant, a colour and a board position into a
 * two-level TransformGroup holding pickable shapes. loadCompressedGeometry supplies the king's
 * mesh from the resources. Every shape built in erzeugeFigur goes through erlaubeAuswahl and
 * carries one shared ObjectData, so a pick on any part leads to the same figure data. Transforms
 * and appearances get read/write capabilities so they can be changed once the scene is live.
 */
package de.ixmeto.swp2.gui.java3d;

import com.sun.j3d.utils.compression.CompressedGeometryFile;
import com.sun.j3d.utils.geometry.Cone;
import com.sun.j3d.utils.geometry.Sphere;
import com.sun.j3d.utils.picking.PickTool;

import de.ixmeto.swp2.gui.GUI;

import java.io.IOException;
import java.net.URL;

import javax.media.j3d.Appearance;
import javax.media.j3d.CompressedGeometry;
import javax.media.j3d.CompressedGeometryHeader;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.swing.JOptionPane;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

import org.apache.log4j.Logger;

/** 
 *  Diverse statische Hilfsroutinen zum Erzeugen der 3D-Objekte. 
 */
public abstract  class Utils3D {
	static Logger logger = Logger.getLogger("Utils3D.class");
	public static final int FARBE_SCHWARZ = 1;
	public static final int FARBE_WEISS = 2;
	public static final int FARBE_BLAU = 3;
	public static final int FARBE_ORANGE = 4;
	public static final int FARBE_GRUEN = 5;
	public static final int FARBE_ROT = 6;
	public static final int FARBE_KOENIG = 7;
	public static final int FARBE_TURM = 8;
	public static final int FARBE_AUSWAHL = 9;
	public static final int FARBE_FELD = 10;

	public static final int FIGUR_RITTER = 20;
	public static final int FIGUR_TURM = 21;
	public static final int FIGUR_KOENIG = 22;
	public static final int FIGUR_FELD = 23;

	/**
	 * Knight and king heights are divided by this factor (1/0.3 ≈ 3.33), stretching them along
	 * local y before the quarter turn.
	 */
	public static final double brettScaleZ = 0.3;


	/** Erzeugt das Apearance-Objekt entsprechend der gewünschten Farbe. 
	 * FARBE-Konstanten: FARBE_SCHWARZ, FARBE_WEISS, FARBE_BLAU, FARBE_ORANGE, FARBE_GRUEN, FARBE_ROT
	 * @see Appearance
	 */
	public static Appearance createAppearance(int idx) {
		Appearance app = new Appearance();
		Material objMaterial = null;
		
		Color3f objColor;
		// Used as the emissive colour by every material, so faces turned away from the light stay
		// faintly visible.
		Color3f blackColor = new Color3f(0.2f, 0.2f, 0.2f);
		Color3f black = new Color3f(0.0f, 0.0f, 0.0f);
		Color3f white = new Color3f(1.0f, 1.0f, 1.0f);
		Color3f blue = new Color3f(0, 0, 1.0f);
		Color3f orange = new Color3f(1.0f, 0.5f, 0f);
		Color3f green = new Color3f(0f, 1.0f, 0f);		
		Color3f red = new Color3f(1.0f, 0f, 0f);		
		Color3f koenig = new Color3f(1.0f, 1.f, 0f);
		Color3f brick = new Color3f(0.4f, 0f, 0f);

		// Material arguments are ambient, emissive, diffuse, specular and shininess; most colours
		// use one colour for ambient and diffuse with a white highlight at shininess 80. Indices
		// without a case, FARBE_FELD included, fall to the white default.
		switch (idx) {
			case FARBE_SCHWARZ:
				objColor = black;
				objMaterial = new Material(objColor, blackColor, objColor, white, 80.0f);
				break;
			case FARBE_WEISS:
				objColor = white;
				objMaterial = new Material(objColor, blackColor, objColor, white, 80.0f);
				break;
			case FARBE_BLAU:
				objColor = blue;
				objMaterial = new Material(objColor, blackColor, objColor, white, 80.0f);
				break;
			case FARBE_ORANGE:
				objColor = orange;
				objMaterial = new Material(objColor, blackColor, objColor, white, 80.0f);
				break;
			case FARBE_GRUEN:
				objColor = green;
				objMaterial = new Material(objColor, blackColor, objColor, white, 80.0f);
				break;
			case FARBE_ROT:
				objColor = red;
				objMaterial = new Material(objColor, blackColor, objColor, white, 80.0f);
				break;
			case FARBE_KOENIG:
				objColor = koenig;
				objMaterial = new Material(objColor, blackColor, objColor, white, 80.0f);
				break;
			case FARBE_TURM:
				objColor = brick;
				// Shininess 1 gives the tower brick a broad, dull highlight instead of the sharp
				// one at 80.
				objMaterial = new Material(objColor, blackColor, objColor, white, 1.0f);
				break;
			case FARBE_AUSWAHL:
				// Selection marker: blended at 60 percent transparency and drawn without back-face
				// culling so its inner faces also show through.
				TransparencyAttributes ta = new TransparencyAttributes(); 
				ta.setTransparencyMode(TransparencyAttributes.BLENDED); 
				ta.setTransparency(0.6f); 
				app.setTransparencyAttributes(ta);
				PolygonAttributes pa = new PolygonAttributes();
				pa.setCullFace(PolygonAttributes.CULL_NONE);
				app.setPolygonAttributes( pa );
				objColor = new Color3f(0.7f, 0.8f, 1.0f);
				objMaterial = new Material(white, blackColor, white, blackColor, 1.0f);
				break;
			default:
				objColor = white;
				objMaterial = new Material(objColor, blackColor, objColor, white, 80.0f);
				break;
		}
		app.setMaterial(objMaterial);
		
		// Material read/write lets callers swap the material after the appearance is part of a
		// live scene graph.
		app.setCapability(Appearance.ALLOW_MATERIAL_READ);
		app.setCapability(Appearance.ALLOW_MATERIAL_WRITE);

		return app;
	}
	
	/** 
	 * Figurenerzeugung 
	 * @param index Index der Figur
	 * @param fig Figurtyp
	 * @param farbe Farbe
	 * @param x Ziel bzw. Standort 3D-x
	 * @param y Ziel bzw. Standort 3D-y
	 * @param z Ziel bzw. Standort 3D-z
	 */
	public static TransformGroup erzeugeFigur(int index, int fig, int farbe, int x, int y, int z) {
		// Every shape of the figure shares this Appearance and this ObjectData.
		Appearance app = Utils3D.createAppearance(farbe);
		ObjectData userData = new ObjectData(fig,farbe, index);
		
		Transform3D t;

		// Transformationsgruppenhirachie:
		// objTrans ->	objLocalTrans (Beschränkt auf Rotation zum Positionieren) -> Figurenteil1 .. Figurenteil2 ..

		//	Transformationsgruppe zum platzieren auf dem Feld: Bewegungsbegrenzungen
		t = new Transform3D();
		// The outer group only places the figure at (x, y, z); the inner group holds scale, local
		// offset and the rotation set at the end.
		t.setTranslation(new Vector3d(x, y, z));
		TransformGroup objTrans = new TransformGroup(t);		
		objTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		objTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		objTrans.setCapability(TransformGroup.ENABLE_PICK_REPORTING);
		
		//	Die Transformationsgruppe, die die lokale Verschiebung für die Rotation bestimmt
		TransformGroup objLocalTrans = new TransformGroup();

		objLocalTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		objLocalTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		objLocalTrans.setCapability(TransformGroup.ENABLE_PICK_REPORTING);


		t = new Transform3D();
		Shape3D shape;
		switch(fig) {
			case FIGUR_RITTER:
				double scale = 1.0;
				// Stretches local y by 1/0.3 ≈ 3.33; after the x-axis rotation below this becomes
				// the figure's height along z.
				t.setScale(new Vector3d(scale*1.0, scale*1/brettScaleZ, scale*1.0));
				
				t.setTranslation(new Vector3d(0.0, 0.65, 0.48));
				// Body and cap are separate shapes of the cone, so both need the user data and
				// pick capabilities.
				Cone cone = new Cone(0.25f, 0.75f, app);
				shape = cone.getShape(Cone.BODY);
				shape.setUserData(userData);
				  
				Utils3D.erlaubeAuswahl(shape);
				shape = cone.getShape(Cone.CAP);
				shape.setUserData(userData);
				Utils3D.erlaubeAuswahl(shape);			  
				

				// Transformationsgruppe fuer den Kopf
				Transform3D t1 = new Transform3D();
				// Moves the head sphere 0.25 up from the cone's centre.
				t1.setTranslation(new Vector3d(0.0f, 0.25f, 0.0f)); 
				TransformGroup coneTrans = new TransformGroup(t1);
				coneTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
				coneTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
				coneTrans.setCapability(TransformGroup.ENABLE_PICK_REPORTING);
				//Kugel fuer den Kopf				
				Sphere sphere = new Sphere(0.25f, app);
				shape = sphere.getShape();
				shape.setUserData(userData);
				Utils3D.erlaubeAuswahl(shape);
				coneTrans.addChild(sphere);

				objLocalTrans.addChild(coneTrans);
				objLocalTrans.addChild(cone);

				break;
			case FIGUR_TURM:
				// Uniform scale for the cube, without the 1/brettScaleZ stretch.
				scale = 0.098;
				t.setScale(new Vector3d(scale,scale,scale));
				
				t.setTranslation(new Vector3d(0.0, 0.65, 0.0));
				BigCube cube = new BigCube(app);
				shape = cube.getChild();
				shape.setUserData(userData);
				Utils3D.erlaubeAuswahl(shape);

				objLocalTrans.addChild(shape);
				break;
			case FIGUR_KOENIG:
				scale = 0.5;
				t.setScale(new Vector3d(scale,scale*1/brettScaleZ,scale));
				// z offset of half the stretched height: (0.5/0.3)/2 ≈ 0.83.
				t.setTranslation(new Vector3d(0.0, 0.65,(scale*1/brettScaleZ)/2));
				CompressedGeometry cg = loadCompressedGeometry("beethoven.cg");
				if (cg == null) {
						// Without the king mesh the figure is built as a knight with the same
						// index, colour and position.
						return erzeugeFigur(index,Utils3D.FIGUR_RITTER, farbe, x, y, z);
				} else {
					CompressedGeometryHeader hdr = new CompressedGeometryHeader();
					
					cg.getCompressedGeometryHeader(hdr);
									
					if (hdr.upperBound != null && hdr.lowerBound != null ) {
						double dy = hdr.upperBound.y - hdr.lowerBound.y; 

						// When the header has bounds, this uniform scale replaces the vector scale
						// set above and normalises the mesh height to 1: a height dy of 2 gives
						// scale 0.5.
						t.setScale(1/dy);
					}
					shape = new Shape3D(cg, app);
					shape.setUserData(userData);
					Utils3D.erlaubeAuswahl(shape);	
					objLocalTrans.addChild(shape);
				}
				break;
			case FIGUR_FELD:
				scale = 0.098;
				t.setScale(new Vector3d(scale,0.16666666666666669,scale));
				t.setTranslation(new Vector3d(0.0, 0.65,-0.35));

				cube = new BigCube(app);
				shape = cube.getChild();
				shape.setUserData(userData);
				Utils3D.erlaubeAuswahl(shape);				
				objLocalTrans.addChild(shape);

				break;
			default:
				// Unknown figure types give null, so callers must check the result.
				return null;
		}

		// A quarter turn (π/2) about x turns the model's y axis into the board's z; the scale and
		// translation already in t are kept.
		t.setRotation(new AxisAngle4f(1f,0f,0f,1.5707964f)); 
		objLocalTrans.setTransform(t);
		objTrans.addChild(objLocalTrans);	
	
		return objTrans; 
	}


	public static CompressedGeometry loadCompressedGeometry(String filename) {
		CompressedGeometry			cg = null;
		URL							geomDatei;

		try {

			// Looked up through the system class loader under GUI.RESSOURCEN plus "geometry/"; a
			// missing resource becomes an IOException so it takes the same dialog path as a read
			// error.
			geomDatei = ClassLoader.getSystemResource(GUI.RESSOURCEN + "geometry/"+filename);
			if (geomDatei == null) {
				throw new IOException(filename);
			}
			CompressedGeometryFile cgf = new CompressedGeometryFile(geomDatei.getFile(), false);

			// Only object 0 of the file is read; an empty file is logged and gives null without a
			// dialog.
			if (cgf.getObjectCount() == 0) {
				logger.error("Keine Objekte gefunden in "+ filename);
				cgf.close();
				return null;
			} else {
				cg = cgf.read(0);		
			}

			cgf.close();
        }  catch (IOException e) {
			// On an IOException the user sees a modal dialog and null is returned, which
			// erzeugeFigur answers with the knight fallback.
			JOptionPane.showMessageDialog(null,"Es konnten keine 3D Objekte gefunden werden !\nStellen Sie sicher dass der Folder geom existiert.",filename, JOptionPane.INFORMATION_MESSAGE);
			return null;

       } 
		
		return cg;
	}


	/** Setzt die Fähigkeiten für die 3D-Auswahl.
	 * @see PickTool
	 */
	public static void erlaubeAuswahl(Shape3D shape) {
		shape.setCapability(Shape3D.ALLOW_APPEARANCE_READ);					
		shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		// INTERSECT_FULL sets the capabilities PickTool needs to test picks against the actual
		// geometry rather than only bounds; appearance read/write lets the look of a live shape be
		// changed.
		PickTool.setCapabilities(shape, PickTool.INTERSECT_FULL);
	}
}
