package de.ixmeto.swp2.gui;

import java.awt.Dimension;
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

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Zeichnet den Status der Bausteine.
 */
public class BausteinStatus extends JLabel implements DropTargetListener, DragSourceListener, DragGestureListener, MouseListener  {


    // Für wie viele Runden werden Bausteine angezeigt? Standard: 4
    private int runden = 4;
    // Wie viele Bausteine kommen max. in den Vorrat? Standard: 3
    private int maxBausteine = 3;


    // Vorrat an Bausteinen, ungenutzte Bausteine
    private int[] anzahlBausteine;

    // Bild das angezeigt wird
    private ImageIcon bildOriginal;

    // Wer verwaltet dieses DnD
    private DragAndDrop verwalteDnD = null;
    // Datenbank aller benutzen Bilder
    private BildBibliothek bilder = null;


    // Größe des Feldes
    private Dimension groesse;

    // Version des Bildes
	private int bildVersion = 0;

	private DragSource dragSource = null;
	private DropTarget dropTarget = null;

    /**
     * Constructor mit der Möglichkeit für DragAndDrop
     * @param verwalteDnD wer verwaltet dieses DragAndDrop?
     * @param bilder Welche Bilder zum zeichen?
     */
    public BausteinStatus ( DragAndDrop verwalteDnD, BildBibliothek bilder ) {
		// The DnD variant draws image version 2 and the plain one version 1, so each keeps its own
		// scaled copies in the library.
		this(bilder);
        bildVersion = 2;
        // The listener methods below use verwalteDnD. They are only registered when it is not
        // null.
        if (verwalteDnD != null) {
            this.verwalteDnD = verwalteDnD;
            // Sätze die DragEigenschaften - DragAndDrop läuft über move
            dragSource = new DragSource();
            // This label is its own drop target and drag source. Only move gestures start a drag.
            dropTarget = new DropTarget(this, this);
            dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);

            addMouseListener(this);
        }

    }


    /**
     * Constructor ohne DragAndDrop
     * @param bilder Welche Bilder zum zeichen?
     */
    public BausteinStatus ( BildBibliothek bilder) {
		// One counter per round, where index 0 is round 1. All counters start at zero.
		anzahlBausteine = new int[runden];
			for (int i = 0; i < runden; i++) {
				anzahlBausteine[i] = 0;
			}
        this.bildVersion = 1;
        this.bilder = bilder;
        this.setLayout(null);

        setVisible(true);
        groesse = new Dimension(0,0);
    }



    /**
     * legt die Anzahl der Bausteine im Vorrat fest
     * @param anzahl wie viele Bausteine?
	 * @param runde für welche Runde?
     */
    public void setBausteineImVorrat (int anzahl, int runde) {
        // runde is 1-based, from 1 to runden (4). Other values throw
        // ArrayIndexOutOfBoundsException.
        anzahlBausteine[runde - 1] = anzahl;
        groesse = new Dimension(0,0);
        repaint();
    }


    /**
     * addiert Bausteine zum Vorrat; ein Abzug geschieht nur, wenn der Vorrat nicht negativ wird
     * @param anzahl wie viele Bausteine zusätzlich?
     * @param runde für welche Runde?
     */
    public void addiereBausteineZumVorrat (int anzahl, int runde) {
		// Adding is unrestricted. A negative amount is applied only if the stock stays at or above
		// zero, otherwise it is ignored entirely. Example: stock 2 with -3 stays 2, stock 2 with
		// -2 becomes 0.
		if (anzahl >= 0) {
			anzahlBausteine[runde - 1] += anzahl;
		} else if (anzahlBausteine[runde - 1] + anzahl >= 0) {
			anzahlBausteine[runde - 1] += anzahl;
		}
	
        groesse = new Dimension(0,0);
        repaint();
    }

    public int getBausteineImVorrat (int runde) {
        return anzahlBausteine[runde - 1];
    }


    /**
     * Mit dieser Methode verteilt man die Bausteine von einer Runde auf die nachfolgende Runden.
     * @param runde von welcher Runde sollen die Bausteine verteilt werden?
     */
    public void verteileBausteine (int runde) {
        // Empties the round and moves its stones to later rounds that already hold stones, filling
        // each up to maxBausteine (3). Stones that fit nowhere are dropped. Example: [2,1,0,3]
        // with runde 1 gives [0,3,0,3]. No repaint happens here.
        int zuVerteilen = anzahlBausteine[runde - 1];

        anzahlBausteine[runde - 1] = 0;

        for (int i = runde; i < runden && zuVerteilen > 0; i++) {
			// nur Runden auffüllen, die bereits Bausteine haben
            if (anzahlBausteine[i] != 0) {
                while (anzahlBausteine[i] < maxBausteine && zuVerteilen > 0) {
                    anzahlBausteine[i]++;
                    zuVerteilen--;
                }
            }

        }
    }


	/**
     * Zeichnet das komplette Label
     */
    public void paint (Graphics g) {

        // Each round gets an equal slice of the width. The image is "baustein" plus the count,
        // e.g. two stones draws "baustein2". With width 101, the slots start at 0, 25, 50 and 75.
        int breite = getWidth() / runden;
        int hoehe = getHeight();
		for (int i = 0; i < runden; i++) {

			Image bild = bilder.getBild("baustein" + anzahlBausteine[i],bildVersion, breite, hoehe);
			if (bild != null) {
	            g.drawImage(bild, getWidth() * i / runden, 0, this);
			}
		}

    }


    // Droptarget Interface
    public void dragEnter (DropTargetDragEvent dtde) {
        // Drops onto this label are always refused. Entering only informs the DnD manager.
        dtde.rejectDrag();
        verwalteDnD.enter(this);
    }

    public void dragOver (DropTargetDragEvent dtde) {
    }

    public void dropActionChanged (DropTargetDragEvent dtde) {
    }

    public void dragExit (DropTargetEvent dte) {
        verwalteDnD.exit(this);
    }

    public void drop (DropTargetDropEvent dtde) {
        dtde.rejectDrop();
    }


    // DragSourceInterface
    public void dragEnter (DragSourceDragEvent dsde) {
    }

    public void dragOver (DragSourceDragEvent dsde) {
        verwalteDnD.setDSC( dsde.getDragSourceContext());
    }

    public void dropActionChanged (DragSourceDragEvent dsde) {
    }

    public void dragExit (DragSourceEvent dse) {
    }

    public void dragDropEnd (DragSourceDropEvent dsde) {
        verwalteDnD.resetDnD();
    }

    public void dragGestureRecognized (DragGestureEvent dge) {
        // A drag starts only when verwalteDnD accepts it; otherwise the gesture is ignored.
        boolean res = verwalteDnD.startDnDBausteinStatus(0);

        if (res == false) return;

        StringSelection text = new StringSelection(verwalteDnD.getDnDString());

        Image image = verwalteDnD.getDndImage();
        if (image == null) {
            dragSource.startDrag(dge, verwalteDnD.getCursorDnD(), text, this);
        } else {
            // The drag image is drawn offset by -20,-20 from the cursor.
            dragSource.startDrag(dge, verwalteDnD.getCursorDnD(), image, new Point(-20,-20), text, this);
        }
    }


    // MouseListener Interface
    public void mouseClicked (MouseEvent e) {

		// When no drag string is set, a click starts a drag the same way a gesture would, then
		// marks this label as entered.
		if (verwalteDnD.getDnDString().equals("")) {
			verwalteDnD.startDnDBausteinStatus(0);
		}
        verwalteDnD.enter( this);
    }

    public void mouseEntered( MouseEvent e) {
        verwalteDnD.enter( this);
    }

    public void mouseExited( MouseEvent e) {
        verwalteDnD.exit( this);
    }

    public void mousePressed( MouseEvent e) {
    }

    public void mouseReleased( MouseEvent e) {
    }


}
