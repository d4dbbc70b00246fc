package de.ixmeto.swp2.gui;

import javax.swing.JPanel;

/**
 * Dies ist die Oberklasse für alle Spielfelder
 * sei es 2D oder 3D....
 * @see de.ixmeto.swp2.gui.java3d.Spielfeld3D
 * @see de.ixmeto.swp2.gui.Spielfeld2D
 *
 */
public abstract class Spielfeld extends JPanel{
	// Wird aufgerufen, um die DnD Verwaltung gleich zu setzen.
	/**
	 * Setzt den DnDVerwalter des Spielfeldes
	 * @param verwalteDnD
	 */
	public abstract void setDnDVerwalter(DragAndDrop verwalteDnD);
	
	
	/**
	 * Setzt ein Objekt auf dem spielfeld
	 * @param x
	 * @param y
	 * @param ObjektId
	 */
	public abstract void setzeObjekt(int x,int y, int ObjektId);

	
	
	/**
	 * entferne ein Objekt auf dem Spielfeld
	 * @param x
	 * @param y
	 * @param ObjektId
	 */
	public abstract void entferneObjekt(int x,int y, int ObjektId);
}
