/*
 * Draws one board cell from its tower count and knight value, using images from BildBibliothek and
 * the neighbours' heights from Spielfeld2D to pick corner and edge overlays, with plain shapes as
 * a fallback when an image is missing. Each cell is at once a drop target, a drag source and a
 * mouse listener. All drag, drop, click and hover events go to a DragAndDrop object passed to
 * every cell, which holds the pending move across cells and decides whether a move starts or is
 * accepted. Every mutator goes through aktualisiereFeld, which stores the values and repaints.
 */
package de.ixmeto.swp2.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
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
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Zeichnet ein einzelnes Spielfeld
 */
public class Feld 
		extends JPanel 
		implements 	DropTargetListener, DragSourceListener,
						DragGestureListener, MouseListener {

	/**
	 * Tower height of this cell; 0 means a flat cell, and a height n is drawn with the image named
	 * "feld" plus n.
	 */
	private int burgen = 0;
	/**
	 * 0 means no knight; any other value is drawn as the image "spieler" plus the value, or as a
	 * coloured disc for -1 and 1 to 4.
	 */
	private int ritter = 0;
	private Spielfeld2D spielfeld;
	private BildBibliothek bilder = null;

	/**
	 * Grid position, used for the neighbour-height lookups in paint and reported to verwalteDnD
	 * through getKoordinaten.
	 */
	private int x, y; 

	private DropTarget dropTarget = null;
	private DragSource dragSource = null;
	private DragAndDrop verwalteDnD = null;

	/**
	 * erstellt ein Feld
	 */
	public Feld(int x, int y, Spielfeld2D spielfeld, DragAndDrop verwalteDnD,
			BildBibliothek bilder) {
		super();

		this.bilder = bilder;
		
		this.spielfeld = spielfeld;
		setOpaque(false);
		this.x = x;
		this.y = y;
		this.verwalteDnD = verwalteDnD;

		addMouseListener(this);

		// Registers this panel as a drop target with itself as the listener, so the drag and drop
		// callbacks below receive the events.
		dropTarget = new DropTarget(this, this);

		dragSource = new DragSource();
		// Only move gestures are recognised, and each recognised gesture calls
		// dragGestureRecognized.
		dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);
	}

	public void paint(Graphics g) {
		String bildname;
		Image bild;

		int breite = getWidth(), hoehe= getHeight();

		// For example, burgen 3 gives "feld3"; this first lookup only tests whether the image
		// exists before a scaled copy is requested.
		bildname = "feld" + burgen;
		bild = bilder.getBild(bildname);
		// A flat cell draws no base, and since the panel is not opaque, whatever lies behind it
		// shows through.
		if (burgen == 0);
		else if (bild != null) {
			bild = bilder.getBild(bildname, 1, breite, hoehe);
			g.drawImage(bild, 0, 0, breite, hoehe, this);
		} else {
			// Grey fallback that darkens by 20 per level, for example burgen 3 gives 180; from
			// burgen 12 upward it is clamped to black.
			int helligkeit = 240 - (burgen * 20);
			if (helligkeit < 0) helligkeit = 0;
			g.setColor(new Color(helligkeit, helligkeit, helligkeit));
			g.fillRect(1, 1, breite-1, hoehe-1);
			g.setColor(Color.black);
			g.drawRect(0, 0, breite-1, hoehe-1);
		}


		int hN, hNW, hW, hSW, hS, hSO, hO, hNO;

		// North is y-1 and west is x-1, so y grows southward and x eastward.
		hN = spielfeld.getFeldHoehe(x, y - 1);
		hNW = spielfeld.getFeldHoehe(x - 1, y - 1);
		hW = spielfeld.getFeldHoehe(x - 1, y);
		hSW = spielfeld.getFeldHoehe(x - 1, y + 1);
		hS = spielfeld.getFeldHoehe(x, y + 1);
		hSO = spielfeld.getFeldHoehe(x + 1, y + 1);
		hO = spielfeld.getFeldHoehe(x + 1, y);
		hNO = spielfeld.getFeldHoehe(x + 1, y - 1);



		// Ecken



		if (burgen > 1) {
			bildname = "feld_ecke_NW_";
			if (hN + 1 < burgen) bildname += "N";
			if (hW + 1 < burgen) bildname += "W";
			
			if (hN + 1 >= burgen && hW + 1 >= burgen && hNW + 1 >= burgen);
			else {
				bild = bilder.getBild(bildname);
				if (bild != null) {
					bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
					g.drawImage(bild, 0, 0, breite / 2, hoehe / 2, this);
				}
			}
		
			bildname = "feld_ecke_SW_";
			if (hS + 1 < burgen) bildname += "S";
			if (hW + 1 < burgen) bildname += "W";
			
			if (hS + 1 >= burgen && hW + 1 >= burgen && hSW + 1 >= burgen);
			else {
				bild = bilder.getBild(bildname);
				if (bild != null) {
					bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
					g.drawImage(bild, 0, hoehe / 2, breite / 2, hoehe / 2, this);
				}
			}
		
			bildname = "feld_ecke_SO_";
			if (hS + 1 < burgen) bildname += "S";
			if (hO + 1 < burgen) bildname += "O";
			
			if (hS + 1 >= burgen && hO + 1 >= burgen && hSO + 1 >= burgen);
			else {
				bild = bilder.getBild(bildname);
				if (bild != null) {
					bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
					g.drawImage(bild, breite / 2, hoehe / 2, breite / 2, hoehe / 2, this);
				}
			}
		
			bildname = "feld_ecke_NO_";
			if (hN + 1 < burgen) bildname += "N";
			if (hO + 1 < burgen) bildname += "O";
			
			if (hN + 1 >= burgen && hO + 1 >= burgen && hNO + 1 >= burgen);
			else {
				bild = bilder.getBild(bildname);
				if (bild != null) {
					bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
					g.drawImage(bild, breite / 2, 0, breite / 2, hoehe / 2, this);
				}
			}
		}
		// Einfache Felder
		if (burgen == 0) {
			if (hN == 1) {
				bildname = "feld1_rand_NW_N";
				bild = bilder.getBild(bildname);
				if (bild != null) {
					bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
					g.drawImage(bild, 0, 0, breite / 2, hoehe / 2, this);
				}
				bildname = "feld1_rand_NO_N";
				bild = bilder.getBild(bildname);
				if (bild != null) {
					bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
					g.drawImage(bild, breite / 2, 0, breite / 2, hoehe / 2, this);
				}
			}
			if (hW == 1) {
				bildname = "feld1_rand_NW_W";
				bild = bilder.getBild(bildname);
				if (bild != null) {
					bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
					g.drawImage(bild, 0, 0, breite / 2, hoehe / 2, this);
				}
				bildname = "feld1_rand_SW_W";
				bild = bilder.getBild(bildname);
				if (bild != null) {
					bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
					g.drawImage(bild, 0, hoehe / 2, breite / 2, hoehe / 2, this);
				}
			}
			if (hS == 1) {
				bildname = "feld1_rand_SW_S";
				bild = bilder.getBild(bildname);
				if (bild != null) {
					bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
					g.drawImage(bild, 0, hoehe / 2, breite / 2, hoehe / 2, this);
				}
				bildname = "feld1_rand_SO_S";
				bild = bilder.getBild(bildname);
				if (bild != null) {
					bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
					g.drawImage(bild, breite / 2, hoehe / 2, breite / 2, hoehe / 2, this);
				}
			}
			if (hO == 1) {
				bildname = "feld1_rand_NO_O";
				bild = bilder.getBild(bildname);
				if (bild != null) {
					bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
					g.drawImage(bild, breite / 2, 0, breite / 2, hoehe / 2, this);
				}
				bildname = "feld1_rand_SO_O";
				bild = bilder.getBild(bildname);
				if (bild != null) {
					bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
					g.drawImage(bild, breite / 2, hoehe / 2, breite / 2, hoehe / 2, this);
				}
			}
		}
		
		
		
		// Ränder
		
		
		
		int b;
		// A flat cell is measured as height 1, so the flat-next-to-1 case above is not drawn a
		// second time here.
		if (burgen == 0) b = 1;
		else b = burgen;
		
		// Rim letters mark orthogonal neighbours higher than b. For example, with burgen 2, hS 2,
		// hO 4 and hSO 3, the SO quadrant is named "feld_rand_SO_O" and is drawn.
		bildname = "feld_rand_NW_";
		if (hN > b) bildname += "N";
		if (hW > b) bildname += "W";
		
		if (hN <= b && hW <= b && hNW <= b);
		else {
			bild = bilder.getBild(bildname);
			if (bild != null) {
				bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
				g.drawImage(bild, 0, 0, breite / 2, hoehe / 2, this);
			}
		}

		bildname = "feld_rand_SW_";
		if (hS > b) bildname += "S";
		if (hW > b) bildname += "W";
		
		if (hS <= b && hW <= b && hSW <= b);
		else {
			bild = bilder.getBild(bildname);
			if (bild != null) {
				bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
				g.drawImage(bild, 0, hoehe / 2, breite / 2, hoehe / 2, this);
			}
		}

		bildname = "feld_rand_SO_";
		if (hS > b) bildname += "S";
		if (hO > b) bildname += "O";
		
		if (hS <= b && hO <= b && hSO <= b);
		else {
			bild = bilder.getBild(bildname);
			if (bild != null) {
				bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
				g.drawImage(bild, breite / 2, hoehe / 2, breite / 2, hoehe / 2, this);
			}
		}

		bildname = "feld_rand_NO_";
		if (hN > b) bildname += "N";
		if (hO > b) bildname += "O";
		
		if (hN <= b && hO <= b && hNO <= b);
		else {
			bild = bilder.getBild(bildname);
			if (bild != null) {
				bild = bilder.getBild(bildname, 1, breite / 2, hoehe / 2);
				g.drawImage(bild, breite / 2, 0, breite / 2, hoehe / 2, this);
			}
		}

		// The knight comes after the terrain so that it is drawn on top; the fallback disc is
		// centred at half the cell size.
		if (ritter != 0) {
			bildname = "spieler" + ritter;
			bild = bilder.getBild(bildname);
			if (bild != null) {
				bild = bilder.getBild(bildname, 3, breite, hoehe);
				g.drawImage(bild, 0, 0, breite, hoehe, this);
			} else {
				Color farbe = null;
				switch (ritter) {
					case -1: 	g.setColor(Color.white);
								break;
					case 1:	g.setColor(Color.blue);
								break;
					case 2:	g.setColor(Color.orange);
								break;
					case 3:	g.setColor(Color.green);
								break;
					case 4:	g.setColor(Color.red);
								break;
				}
				g.fillOval(breite / 4, hoehe / 4, breite / 2, hoehe / 2);
			}
		}
		// The height is printed in white at the top left only on a raised cell whose height
		// differs from both its north and west neighbours; for example, burgen 2 with hN 2 shows
		// no number.
		if (burgen > 0 && burgen != hN && burgen != hW) {
			Font Schriftart = new Font("SansSerif", Font.BOLD, hoehe / 4);
			g.setColor(Color.white);
			g.setFont(Schriftart);
			g.drawString(String.valueOf(burgen), breite / 12, hoehe / 4);
		}
	}

	/**
	 * aktualisiert ein Feld auf dem Spielfeld
	 */
	protected void aktualisiereFeld(int ritter, int burgen) {
		// Both values are replaced, then repaint schedules a fresh call to paint.
		this.ritter = ritter;
		this.burgen = burgen;
		validate();
		repaint();
	}

	protected Point getKoordinaten() {
		return new Point(x,y);
	}

	protected void setzeRitter(int farbe) {
		ritter = farbe;
		aktualisiereFeld(ritter, burgen);
	}

	protected void entferneRitter(){
		ritter = 0;
		aktualisiereFeld(ritter, burgen);
	}

	protected void setzeTurm() {
		burgen++;
		aktualisiereFeld(ritter, burgen);
	}

	protected void entferneTurm() {
		burgen--;
		aktualisiereFeld(ritter, burgen);
	}

	/**
	 * Any nonzero knight value counts as occupied, including -1.
	 */
	protected boolean isBelegt() {
	   return (ritter != 0);
	}

	protected int getRitter() {
		return ritter;
	}

	protected int getBurgen() {
		return burgen;
	}




// implemntierung von DropTargetListener for drop handling
   public void dragEnter( DropTargetDragEvent dtde ) {
		// Accepts the drag as a move and reports this cell to verwalteDnD as entered.
		dtde.acceptDrag(DnDConstants.ACTION_MOVE);
		verwalteDnD.enter(this);
	}

   public void dragOver( DropTargetDragEvent dtde ) {
   }

   public void dropActionChanged( DropTargetDragEvent dtde ) {
   }

   public void dragExit( DropTargetEvent dte ) {
    	 verwalteDnD.exit(this);
   }

   /**
    * Only string payloads are accepted, and whether the drop counts as successful is decided by
    * verwalteDnD for this cell's coordinates.
    */
   public void drop( DropTargetDropEvent dtde ) {
      try {
         Transferable transferable = dtde.getTransferable();

			if ( transferable.isDataFlavorSupported( DataFlavor.stringFlavor ) ) {
				 dtde.acceptDrop(DnDConstants.ACTION_MOVE);
				 String s = (String)transferable.getTransferData(DataFlavor.stringFlavor);
    			 boolean geklappt = esWurdeWasFallenGelassen(s);
				 dtde.getDropTargetContext().dropComplete(geklappt);
			} else {
            dtde.rejectDrop();
         }
      }catch ( IOException exception ) {
			JOptionPane.showInternalMessageDialog(getParent(), exception.toString(), "EXCEPTION", JOptionPane.INFORMATION_MESSAGE);

         // The drop was already accepted, so it is completed as failed instead of rejected.
         dtde.dropComplete(false);
      } catch ( UnsupportedFlavorException ufException ) {
			JOptionPane.showInternalMessageDialog(getParent(), ufException.toString(), "EXCEPTION", JOptionPane.INFORMATION_MESSAGE);

			// The drop was already accepted, so it is completed as failed instead of rejected.
			dtde.dropComplete(false);
      }
   }

    //hier wird geprueft ob Drop stattfinden darf
	protected boolean esWurdeWasFallenGelassen(String s) {
		// The dropped string is not used; only this cell's coordinates are passed on.
		return verwalteDnD.zielDnDFeld(getKoordinaten());
    }


// implemntierung von DragSourceListener for drag handling
    public void dragEnter( DragSourceDragEvent dsde ) {
    }

    public void dragOver( DragSourceDragEvent dsde ) {
		// Hands the current DragSourceContext to verwalteDnD on every drag-over event.
		verwalteDnD.setDSC(dsde.getDragSourceContext());
	 }

    public void dropActionChanged( DragSourceDragEvent dsde ) {
    }

    public void dragExit( DragSourceEvent dse ) {
    }

    public void dragDropEnd( DragSourceDropEvent dsde ) {
		// Runs whether or not the drop succeeded, so verwalteDnD's state is reset after every
		// drag.
		verwalteDnD.resetDnD();
	}


// implemntierung von DragGestureListener for grab handling
    public void dragGestureRecognized( DragGestureEvent dge ) {
		//eigentlich Spieler Nummer
		int besetzung = getRitter();
		// A cell with towers but no knight is reported as -2, and an empty flat cell stays 0.
		if (besetzung == 0 && getBurgen() > 0)
			besetzung = -2;

		// If verwalteDnD refuses to start the move, no drag is begun.
		boolean res = verwalteDnD.startDnDFeld(getKoordinaten(), besetzung);
		if (!res) return;
		// The payload is verwalteDnD's string, which satisfies the string check in drop.
		StringSelection text = new StringSelection( verwalteDnD.getDnDString() );
		Image image = verwalteDnD.getDndImage();
		// When there is a drag image, it is offset 20 pixels up and to the left of the cursor.
		if (image == null)
			dragSource.startDrag( dge, verwalteDnD.getCursorDnD(), text, this );
		else
			dragSource.startDrag( dge, verwalteDnD.getCursorDnD(), image, new Point(-20, -20), text, this );
    }


	public void mouseClicked(MouseEvent e) {

		// Clicks give a second way to move without dragging: an empty DnD string means no move is
		// pending, so the click starts one, using the same -2 rule as a drag; otherwise the click
		// names the target.
		if ( verwalteDnD.getDnDString().equals("") ) {
			int besetzung = getRitter();
			if (besetzung == 0 && getBurgen() > 0)
				besetzung = -2;

			verwalteDnD.startDnDFeld(getKoordinaten(), besetzung);
		} else {
			verwalteDnD.zielDnDFeld(getKoordinaten());
		}
		verwalteDnD.enter(this);
	}

	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	/**
	 * Hovering is reported the same way as a drag entering or leaving the cell.
	 */
	public void mouseEntered(MouseEvent e) {
		verwalteDnD.enter(this);
	}
	public void mouseExited(MouseEvent e) {
		verwalteDnD.exit(this);
	}}
