package de.ixmeto.swp2.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;

/**
 * Ein Rasterlayout: der Container wird in grid.width Spalten und grid.height
 * Zeilen gleicher, ganzzahliger Groesse geteilt. Jede Komponente bekommt als
 * Constraint ein Rectangle(x, y, breite, hoehe) in Zellen.
 */
public class EigenesLayout implements LayoutManager2 {

	private Dimension raster;

	private HashMap constraints = new HashMap();

	/**
	 * @param raster Anzahl der Spalten (width) und Zeilen (height)
	 */
	public EigenesLayout(Dimension raster) {
		this.raster = raster;
	}

	/**
	 * Setzt oder ersetzt die Zellen einer Komponente
	 */
	public void setConstraints(Component comp, Rectangle zellen) {
		constraints.put(comp, new Rectangle(zellen));
	}

	public void addLayoutComponent(Component comp, Object constraint) {
		if (constraint instanceof Rectangle) {
			setConstraints(comp, (Rectangle) constraint);
		}
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	public void layoutContainer(Container parent) {
		Insets rand = parent.getInsets();
		int zellenBreite = (parent.getWidth() - rand.left - rand.right) / raster.width;
		int zellenHoehe = (parent.getHeight() - rand.top - rand.bottom) / raster.height;
		Component[] komponenten = parent.getComponents();
		for (int i = 0; i < komponenten.length; i++) {
			Rectangle r = (Rectangle) constraints.get(komponenten[i]);
			if (r != null) {
				komponenten[i].setBounds(rand.left + r.x * zellenBreite, rand.top + r.y * zellenHoehe,
						r.width * zellenBreite, r.height * zellenHoehe);
			}
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		return parent.getSize();
	}

	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(raster);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
