/*
 * Shows how many knights a player holds, either in a row of six slots or at five pentagram points
 * plus a centre point, drawing an image or a coloured oval for each. The four-argument constructor
 * also registers this panel as drag source, drop target and mouse listener and forwards those
 * events to the shared DragAndDrop object. That object decides whether a drag may start and
 * supplies its text, image and cursor. The panel itself rejects every drop and only reports when
 * the pointer enters or leaves it.
 */
package de.ixmeto.swp2.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

public class RitterStatus extends JPanel implements DropTargetListener, DragSourceListener, DragGestureListener, MouseListener {

	/**
	 * Offsets from the centre on a radius-150 grid, with y pointing up; indices 0 to 4 are the
	 * pentagram points and index 5 is the centre used for the king. In pentagram mode anzahlRitter
	 * must stay at six or below because it indexes these arrays.
	 */
	private final int[] xpos = {0,-95, -59, 59, 95, 0 };
	private final int[] ypos = {100,31, -81,-81, 31, 0 };
	
	public static final int LINIE = 0;
	public static final int PENTAGRAMM = 1;
	
	private int anzahlRitter;
	private int spielerId;
	private Color farbe;
	private int typ;
	/**
	 * Passed to getBild as the image variant: the plain constructor sets 1 and the drag-and-drop
	 * constructor sets 2.
	 */
	private int bildVersion = 0;
	private BildBibliothek bilder = null;
	private DragSource dragSource = null;
	private DropTarget dropTarget = null;
	/**
	 * Stays null in the plain constructor; the listener methods dereference it, but they are only
	 * registered by the drag-and-drop constructor.
	 */
	private DragAndDrop verwalteDnD = null;

	/**
	 * Konstruktor mit Drag-and-Drop-Unterstützung.
	 */
	public RitterStatus(int spielerId, DragAndDrop verwalteDnD, BildBibliothek bilder, int typ) {
		// Delegation runs first so the colour and type are set, and then bildVersion is overridden
		// to 2.
		this(spielerId, bilder, typ);
		this.bildVersion =2;
		this.verwalteDnD = verwalteDnD;
		dragSource = new DragSource();
		dropTarget = new DropTarget(this,this);
		// A recognised move gesture on this panel calls dragGestureRecognized.
		dragSource.createDefaultDragGestureRecognizer(this,DnDConstants.ACTION_MOVE, this);
		addMouseListener(this);
	}

	/**
	 * Konstruktor ohne Drag-and-Drop-Unterstützung.
	 */
	public RitterStatus(int spielerId, BildBibliothek bilder, int typ) {
		this.spielerId = spielerId;
		this.typ=typ;
		this.bilder=bilder;
		this.bildVersion =1;
		// Any other id leaves farbe null.
		switch (spielerId) {
			case -1: farbe = Color.white; break;
			case 1: farbe = Color.blue; break;
			case 2: farbe = Color.orange; break;
			case 3: farbe = Color.green; break;
			case 4: farbe = Color.red; break;
		}
		anzahlRitter=0;
		this.setLayout(null);
		this.setVisible(true);
	}

	public void setAnzahlRitter(int anzahl) {
		anzahlRitter=anzahl;
	}

	public void addiereRitter(int anzahl) {
		anzahlRitter+=anzahl;
	}

	public void paint(Graphics g) {
		int breite=this.getWidth();
		int hoehe=this.getHeight();
		int r = 150;
		int b;
		int h;
		if (typ == PENTAGRAMM) {
			b=breite/3;
			h=hoehe/3;
		} else {
			b=breite/6;
			h=hoehe;
		}
		int x,y;

		// One image sized to a single slot is fetched once and drawn at every knight position.
		Image bild = bilder.getBild("spieler"+spielerId,bildVersion,b,h);

		for (int i=0;i<anzahlRitter;i++) {
			if (typ==PENTAGRAMM) {
				// Both axes are scaled by the width, so the points form a true pentagram only on a
				// square panel. Example: width 300 gives b 100, and knight 1 lands at x
				// (150-95)*300/300-50 = 5.
				x=(r+xpos[i])*breite/(2*r)-b/2 ;
				y=(r-ypos[i])*breite/(2*r)-h/2 ;
			} else {
				// Each knight takes one sixth of the row; the sixth slot is left for the king.
				x=i*breite/6 ;
				y=0;
			}
			if (bild != null ) {
				g.drawImage(bild,x,y,this);
			} else {
				g.setColor(farbe);
				g.fillOval(x,y,b,h);
			}
		}
		// Falls das Setzen des Königs erlaubt ist, zeige diesen zusätzlich
		// an der sechsten Position an.
		if ((verwalteDnD != null) && (verwalteDnD.koenig_setzen_erlaubt)) {
			// "spieler-1" is the same id that the constructor maps to white, which is also the
			// fallback colour used below.
			bild=bilder.getBild("spieler-1",bildVersion,b,h);
			if (typ == PENTAGRAMM) {
				x=(r+xpos[5])*breite/(2*r)-b/2 ;
				y=(r-ypos[5])*breite/(2*r)-h/2 ;
			} else {
				x=5*breite/6 ;
				y=0;
			}
			if (bild != null ) {
				g.drawImage(bild,x,y,this);
			} else {
				g.setColor(Color.white);
				g.fillOval(x,y,b,h);
			}
			
		}
		
	}

	// Methoden des DropTargetListener
	public void dragEnter(DropTargetDragEvent dtde) {
		// Every drag over this panel is rejected so no drop lands here; the entry is still
		// reported so the shared object knows the pointer position.
		dtde.rejectDrag();
		verwalteDnD.enter(this);
	}

	public void dragOver(DropTargetDragEvent dtde) {
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {
	}

	public void dragExit(DropTargetEvent dte) {
		verwalteDnD.exit(this);
	}
	
	public void drop(DropTargetDropEvent dtde) {
		dtde.rejectDrop();
	}
	
	// Methoden des DragSourceListener
	public void dragEnter(DragSourceDragEvent dsde) {
	}

	public void dragOver(DragSourceDragEvent dsde) {
			// Keeps the shared object supplied with the current drag source context while the drag
			// moves.
			verwalteDnD.setDSC(dsde.getDragSourceContext());
	}

	public void dropActionChanged(DragSourceDragEvent dsde) {
	}

	public void dragExit(DragSourceEvent dse) {
	}

	public void dragDropEnd(DragSourceDropEvent dsde) {
		// Runs when a drag ends, whether or not it succeeded, and clears the shared drag state.
		verwalteDnD.resetDnD();
	}

	// Methoden des DragGestureListener
	public void dragGestureRecognized(DragGestureEvent dge) {
		// The shared object decides from the knight count whether a drag may start; false aborts
		// without starting any drag.
		boolean res = verwalteDnD.startDnDRitterStatus(anzahlRitter);
		
		if (!res) {
			return;
		}
		
		StringSelection text = new StringSelection(verwalteDnD.getDnDString());
		Image image = verwalteDnD.getDndImage();
		// Without an image, only the cursor shows the drag; otherwise the image is drawn offset by
		// (-20,-20) from the pointer.
		if (image == null) {
			dragSource.startDrag(dge,verwalteDnD.getCursorDnD(),  text, this);
		} else {
			dragSource.startDrag(dge, verwalteDnD.getCursorDnD(),  image, new Point(-20,-20), text, this);
		}	
	}
	
	// Methoden des MouseListeners
	public void mouseClicked(MouseEvent e) {
		// A click prepares the same drag state as a gesture when none is pending (empty string),
		// ignoring the result, and then reports entry.
		if (verwalteDnD.getDnDString().equals("")) {
			verwalteDnD.startDnDRitterStatus(anzahlRitter);
		}
		verwalteDnD.enter(this);	
	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
		verwalteDnD.enter(this);
	}
	public void mouseExited(MouseEvent e) {
		verwalteDnD.exit(this);
	}

}
