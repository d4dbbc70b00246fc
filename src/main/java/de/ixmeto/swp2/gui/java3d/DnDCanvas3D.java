/*
 * A Java3D canvas that serves as both drag source and drop target for game pieces. Mouse drags
 * with Shift, Control or Alt rotate, shift or scale the scene. For a drag gesture, the highlight
 * behavior picks the object id under the mouse, spielfeld turns it into a board position, and the
 * DnD controller decides whether the drag starts and supplies the string payload. A drop picks the
 * id under the drop point and hands its converted position to the controller, whose answer
 * completes the drop. setBehavior must be called before any drag or drop, and setSceneTransform
 * before any modifier drag, since both fields start as null.
 */
package de.ixmeto.swp2.gui.java3d;

import de.ixmeto.swp2.gui.DragAndDrop;

import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.IOException;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JOptionPane;
import javax.vecmath.Vector3f;

import org.apache.log4j.Logger;

/**
 * Java3D Canvas mit integriertem Drag and Drop fuer eigene Typen.
 */
public class DnDCanvas3D extends Canvas3D implements MouseMotionListener,
    DropTargetListener, DragSourceListener, DragGestureListener {

	static Logger logger = Logger.getLogger(DnDCanvas3D.class);
 
    // Highlight selektierter Objekte
    private PickHighlightBehavior highlightBehavior = null;
    // Wird fuer Koordinatenabfrage gebraucht
    private Spielfeld3D spielfeld = null;
    // Drop-Target fuer D and D
    private DropTarget dropTarget = null;
    // Drag-Source fuer D and D
    private DragSource dragSource = null;
    // steuert Drag-And-Drop
    private DragAndDrop verwalteDnD = null;

    /**
     * Last mouse position. It is shared by mouseMoved, dragGestureRecognized and mouseDragged, and
     * updated after each handled event, so every drag delta is measured from the previous event
     * rather than from the drag start.
     */
    private int x_last;
    private int y_last;
    double x_angle, y_angle;
    double x_factor = .01;
    double y_factor = .01;
    double scale_factor = .1;
    
    // Transformation auf 3D-Space.

    Transform3D modelTrans = new Transform3D();
    /**
     * Scratch transforms reused on every drag event instead of allocating new ones.
     */
    Transform3D transformX = new Transform3D();
    Transform3D transformY = new Transform3D();

    /**
     * Group whose transform the modifier drags read, modify and write back.
     */
    private TransformGroup sceneTrans = null;

    public DnDCanvas3D(GraphicsConfiguration config, Spielfeld3D bf, DragAndDrop dnd) {
        super(config);
        
        // Both collaborators are required, so a null controller or board fails immediately with
        // IllegalArgumentException.
        if(dnd == null || bf == null)
        	throw new IllegalArgumentException();
        
        spielfeld = bf;
        verwalteDnD = dnd;

        dropTarget = new DropTarget(this, this);
        dragSource = new DragSource();
        // Gestures are recognized only for move actions, with this canvas as the gesture listener.
        dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);
        addMouseMotionListener(this);

        setVisible(true);
     }

    public void setSceneTransform(TransformGroup t) {
        sceneTrans = t;
    }

    public void setBehavior(PickHighlightBehavior b) {
    	if(b == null)
    		throw new IllegalArgumentException();
        highlightBehavior = b;
    }

    /****************************************************
     *
     * Drop Target - Methods
     *
     ****************************************************/

    /**
     * Drag over drop target.
     **/
    public void dragEnter(java.awt.dnd.DropTargetDragEvent dtde) {
        // Any drag is accepted as a move here; the data flavor is checked only in drop.
        dtde.acceptDrag(DnDConstants.ACTION_MOVE);
    }


    /**
     * Drag über dnd-Symbol. Position des Symbols ist verschieden
     * von der Position des Mauszeigers!
     **/
    public void dragOver(java.awt.dnd.DropTargetDragEvent dtde) {}
    public void dropActionChanged(java.awt.dnd.DropTargetDragEvent dtde) {}
    public void dragExit(java.awt.dnd.DropTargetEvent dte) {}

    /**
     * Bedient die Daten, die fallen gelassen wurden.
     * Delegiert das an den verwaltenden DnD-Controller.
     **/
    public void drop(java.awt.dnd.DropTargetDropEvent dtde) {
    	logger.info("drop");
        try {
            // hole transferable, und versuche die Daten als String einzulesen 
            Transferable tr = dtde.getTransferable();

            // Only string data is handled; any other flavor is rejected below.
            if (tr.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                // hole den String und akzeptiere 
                dtde.acceptDrop(DnDConstants.ACTION_MOVE);

                // kriege den String
                String s = (String)tr.getTransferData(DataFlavor.stringFlavor);

				// The id is -1 when nothing is picked at the drop point or the picked shape
				// carries no ObjectData; in that case the helper returns false and the drop is
				// reported as failed.
				boolean geklappt  = esWurdeWasFallenGelassen(s, highlightBehavior.getObjektId(dtde.getLocation()));
				
                // bestaetige 
                dtde.getDropTargetContext().dropComplete(geklappt);

            } else {
                // wir koennen keine anderen Daten fressen, also ignoriere
                dtde.rejectDrop();
            }
        } catch (IOException exception) {
           // A failure while reading the transfer data is shown to the user, and the drop is
           // rejected.
           JOptionPane.showInternalMessageDialog(getParent(), new String(exception.getMessage()), "EXCEPTION", javax.swing.JOptionPane.INFORMATION_MESSAGE );
            dtde.rejectDrop();
        } catch (UnsupportedFlavorException ufException ) {
           JOptionPane.showInternalMessageDialog(getParent(), new String(ufException.getMessage()), "EXCEPTION", javax.swing.JOptionPane.INFORMATION_MESSAGE );
            dtde.rejectDrop();
        }
    }
    
    /**
     * Returns false when no piece lies under the drop point. For example, targetId -1, or an id
     * for which spielfeld has no position, never reaches the controller.
     */
    protected boolean esWurdeWasFallenGelassen(String s, int targetId) {

        if (targetId < 0) {
            logger.info("esWurdeWasFallenGelassen: nichts darunter "+ targetId);
            return false;
        }
        Point pos = spielfeld.getFigurPosition(targetId);
        if (pos == null) {
            logger.info("esWurdeWasFallenGelassen: nichts darunter, pos = null");
            return false;
        }

        logger.info("esWurdeWasFallenGelassen: " + targetId + " bei " + pos.x + ", " + pos.y);


		
        // The local board point is converted with Spielfeld3D.fromLocal before the controller
        // decides whether the move is valid.
        return verwalteDnD.zielDnDFeld(de.ixmeto.swp2.gui.java3d.Spielfeld3D.fromLocal(pos));
    }

    /****************************************************
     *
     *  Drag Source ...
     *
     ****************************************************/

    public void dragEnter(java.awt.dnd.DragSourceDragEvent dsde) {}
    public void dragOver(java.awt.dnd.DragSourceDragEvent dsde) {
    	// Prints to standard output on every drag-over event of an active drag.
    	System.out.println("dragOver");
    }
	public void dropActionChanged(java.awt.dnd.DragSourceDragEvent dsde) {}

	public void dragExit(java.awt.dnd.DragSourceEvent dse) {}

	public void dragDropEnd(java.awt.dnd.DragSourceDropEvent dsde) {
		logger.info("dragDropEnd");
	}
	
	/**
	 * bestimmt was an der maus position steht, und startet gegebenenfalls
	 * drag and drop.
	 */
	public void dragGestureRecognized(java.awt.dnd.DragGestureEvent dge) {

		//Aktion starten
		Point mausPos = dge.getDragOrigin();
		// A negative id means the press hit empty space or an object without an id, so no piece
		// drag is possible.
		int sourceId = highlightBehavior.getObjektId(mausPos);
		if(sourceId < 0) {
	        
			InputEvent ie =dge.getTriggerEvent(); 
			// When a modifier is held, the press begins a scene manipulation, and its origin
			// becomes the reference point for the first mouseDragged delta.
			if(ie.isAltDown()||ie.isControlDown()||ie.isShiftDown()) {
				x_last = mausPos.x;
				y_last = mausPos.y;
			}
			
			logger.info("beginDrag: " + sourceId);
			return;
		}
		// The occupancy of the picked field is passed to the controller as the drag source.
		int quelle = spielfeld.getBesetzung(sourceId);
		Point pos = spielfeld.getFigurPosition(sourceId);
		if (pos == null) {
			logger.info("beginDrag: nichts darunter, pos = null");
			return;
		}
		    
		logger.info("beginDrag: " + sourceId + " bei " + pos.x + ", " + pos.y);
		// The controller may refuse the start, in which case no system drag begins.
		boolean res = verwalteDnD.startDnDFeld(de.ixmeto.swp2.gui.java3d.Spielfeld3D.fromLocal(pos), quelle);
		if (!res) {
			return;
		}

		// The payload text comes from the controller and is read back in drop as stringFlavor.
		Transferable t = new StringSelection(verwalteDnD.getDnDString());
		dragSource.startDrag(dge, DragSource.DefaultMoveDrop, t, this);
	}

    /****************************************************
     *
     *  Mausbewegung fuer 3D-Transformation
     *
     ****************************************************/

    public void mouseDragged(MouseEvent me) {
        int x  = me.getPoint().x;
        int y  = me.getPoint().y;
        int dx = x - x_last;
        int dy = y - y_last;

        // Modifiers are checked in the order Shift, Control, Alt, and the first match wins. For
        // Shift with dx=20 and dy=-10, the scene is rotated by -0.1 rad about X and 0.2 rad about
        // Y. Both rotations are multiplied onto the right of the current transform, so they act in
        // the model's local axes.
        if (me.isShiftDown()) {
            x_angle = dy * y_factor;
            y_angle = dx * x_factor;
            transformX.rotX(x_angle);
            transformY.rotY(y_angle);
            sceneTrans.getTransform(modelTrans);
            modelTrans.mul(transformX);
            modelTrans.mul(transformY);
            sceneTrans.setTransform(modelTrans);
     
            x_last = x;
            y_last = y;
            return;
        }
        if (me.isControlDown()) {
            x_angle = dy * y_factor;
            y_angle = dx * x_factor;
            // For dx=30, dy=10 the offset is (0.1, 0.3, 0); x takes dy and y takes dx. set
            // replaces the whole matrix, so no rotation left from a Shift drag is applied.
            transformX.set(new Vector3f((float)x_angle, (float)y_angle, (float)0.0));
            sceneTrans.getTransform(modelTrans);
            modelTrans.mul(transformX);
            sceneTrans.setTransform(modelTrans);
        
            x_last = x;
            y_last = y;
            return;
        }
        if (me.isAltDown()) {
            sceneTrans.getTransform(modelTrans);
            double scale = modelTrans.getScale();

            // The step does not depend on drag distance. Any upward move shrinks the scene by 5
            // percent per event, and any other move, dy=0 included, grows it. For example, scale
            // 1.0 with dy=3 becomes 1.05.
            if (dy < 0) { 
                scale *= 0.95;
            } else {
                scale *= 1.05;
            }
            modelTrans.setScale(scale);
            sceneTrans.setTransform(modelTrans);
            x_last = x;
            y_last = y;
            return;
        }
        
    }

    /**
     * Keeps the reference point current between drags so the first drag event does not jump.
     */
    public void mouseMoved(MouseEvent me) {
        x_last = me.getPoint().x;
        y_last = me.getPoint().y;
    }

 }
