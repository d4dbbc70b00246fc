package de.ixmeto.swp2.gui.java3d;

import com.sun.j3d.utils.picking.PickResult;
import com.sun.j3d.utils.picking.PickTool;
import com.sun.j3d.utils.picking.behaviors.PickMouseBehavior;

import java.awt.Point;

import javax.media.j3d.Appearance;
import javax.media.j3d.Bounds;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Shape3D;

/**
 * Behaviour zur Selektion von 3D-Objekten und Abfrage der Ids.
 */
public class PickHighlightBehavior extends PickMouseBehavior {
 
    private Appearance savedAppearance = null;
    private Shape3D oldShape = null;
    private Spielfeld3D board = null;

     public PickHighlightBehavior(Spielfeld3D b, Canvas3D canvas, BranchGroup root,
				 Bounds bounds) {
		
		super(canvas, root, bounds);
		board = b;
		setSchedulingBounds(bounds);
		root.addChild(this);
		// Picking goes through pickCanvas, which the superclass provides.
		pickCanvas.setMode(PickTool.GEOMETRY);
    }

	/**
	 * Hole des 3D Objekt unter der hgeignen Position.
	 * 
	 * @param pos Position des Objekts auf dem Bildschirm
	 * @return Node oder null falls leer
	 */
	public Shape3D getObjekt(Point pos) {
    
		PickResult pickResult = null;

		// setze den 3D-Picking-Bereich auf die richtige Position
		pickCanvas.setShapeLocation(pos.x, pos.y);

		// iteriere durch alles, was da mal ist, picke also nicht nur das
		// oberste, sondern alles und waehle dann das nach Meinung von Java3D
		// am naehsten liegende zum Rueckgeben aus
		pickResult = pickCanvas.pickClosest();
		// The result is null when nothing is hit. The cast assumes the picked node is a Shape3D.
		if(pickResult != null)
			return (Shape3D)pickResult.getNode(PickResult.SHAPE3D);
		return null;
		
	}
	
	/**
	 * Hole die Zahlen-id aus dem 3D-Objekt.
	 * 
	 * @param pos Position im Frame
	 * @return Objekt-Id oder -1.
	 */
	public int getObjektId(Point pos) {
		int res;
		Shape3D node = getObjekt(pos);
		if(node == null)
			return -1;
    	try {
    		// Ids come from ObjectData user data. Missing or foreign user data, or any exception
    		// thrown here, gives -1, so callers treat every negative value as nothing.
    		res = ((ObjectData)node.getUserData()).getId();
		} catch (Exception e) {
			res = -1;
    	}
    	return res;
	}
	
    /**
     * Picking happens on demand through getObjektId, so mouse events trigger nothing here.
     */
    public void updateScene(int xpos, int ypos) { }

}
