package de.ixmeto.swp2.gui;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
* Diese Klasse stellt den Spielern die Karten die sich im Vorrat befinden als grafische Aktionen zur Verfügung.
* 
*
*/
public class KartenStatus extends JPanel implements ActionListener {

	// sichtbarer Ausschnitt: breite x hoehe Karten, ab Position von
	private int breite = 4;
	private int hoehe = 1;
	private int von;
	// aktuelle anzahl aller Karten
	private int anzahlKarten;
	// HashMap verwaltet alle Kartenobjekte
	private HashMap karten;
	// Reihenfolge der Karten im Vorrat
	private Karte[] kartenPosition;
	private DragAndDrop verwalteDnD = null;
	private BildBibliothek bilder = null;
	private EigenesLayout layout;
	private JButton links;
	private JButton rechts;
	
	static Logger logger = Logger.getLogger(KartenStatus.class);
	
	/**
	* Konstruktor.
	* @param <code>verwalteDnD</code> (siehe <code>DragAndDrop</code>, BildBibliothek)
	*/
	public KartenStatus(DragAndDrop verwalteDnD, BildBibliothek bilder) {
		this.bilder = bilder;
		// link zum DragAndDrop
		this.verwalteDnD = verwalteDnD;
		setOpaque(false);
		karten = new HashMap(40);
		// The order array holds at most 40 cards.
		kartenPosition = new Karte[40];
		anzahlKarten = 0;
		// Grid width is breite*3+2, here 14 columns: left arrow in column 0, cards 3 columns wide
		// from column 1, right arrow in column 13.
		layout = new EigenesLayout(new Dimension(breite*3+2, hoehe));
		setLayout(layout);
		
		links = new BildButton("Na was bedeutet der Pfeil wohl ?", "button_links", 1, bilder);
		links.setActionCommand("links");
		links.addActionListener(this);
		add(links, new Rectangle(0, 0, 1, 1));

		rechts = new BildButton("Na was bedeutet der Pfeil wohl ?", "button_rechts", 1, bilder);
		rechts.setActionCommand("rechts");
		rechts.addActionListener(this);
		add(rechts, new Rectangle(breite*3+1, hoehe-1, 1, 1));
		
		setVisible(true);
	}
	
	/**
	* Hier wird eine Karte dem Vorrat hinzugefügt.
	* @param <code>nr</code> Kartennummer die einsortiert werden soll
	*/
	public void addiereKarteZumVorrat(int nr) { 
		Karte karte = new Karte(nr, verwalteDnD, bilder);
		karten.put(new Integer(nr), karte);
		kartenPosition[karten.size()-1] = karte;
		anzahlKarten++;
		// Scrolls so the newest cards are visible, e.g. 6 cards: von = 6 - 4 = 2, showing
		// positions 2 to 5.
		von = karten.size() - breite * hoehe;
		if (von < 0) von = 0;
		// zunaechst ausserhalb des sichtbaren Bereichs einfuegen
		add(karte, new Rectangle(1, hoehe+1, 1, 1));
		aktuallisierePositionen();
		karte.setVisible(true);
	}
	
	/**
	* Hier wird eine Karte aus dem Vorrat entfernt.
	* @param <code>nr</code> Kartennummer die gelöscht werden soll
	*/
	public void entferneKarteVomVorrat(int nr) {
		logger.debug("entferne " + nr + " Karten vom Vorrat");
		// nr must be in the pool. The search below relies on the card being in kartenPosition.
		Karte karte = (Karte)karten.get(new Integer(nr));
		karten.remove(new Integer(nr));
		remove(karte);
		// Position der Karte suchen
		int i = 0;
		while (kartenPosition[i] != karte) {
			i++;
		}
		// nachfolgende Karten aufruecken lassen
		for (; i < anzahlKarten - 1; i++) {
			kartenPosition[i] = kartenPosition[i+1];
		}
		kartenPosition[anzahlKarten - 1] = null;
		anzahlKarten--;
		// Counts empty slots at the right end after removal, e.g. von 2, 5 cards left: 6 - 5 = 1,
		// so von becomes 1 and shows positions 1 to 4.
		int leer = (von + breite * hoehe) - anzahlKarten;
		if (leer > 0) {
			// so dass keine leere Karte zum Vorschein kommt
			von -= leer;
		}
		if (von < 0) von = 0;
		aktuallisierePositionen();
	}
	
	/**
	* 
	* @param <code>pos</code> Position der Karte
	* @return X-Koordinate der Pos. im sichtbaren Ausschnitt
	* @see <code>getYvonPos(int)</code>
	*/
	private int getXvonPos(int pos) {
		// Column within the window, e.g. pos 5, von 2, breite 4: x = 3.
		return (pos - von) % breite;
	}
	
	/**
	* 
	* @param <code>pos</code> Position der Karte
	* @return Y-Koordinate der Pos. im sichtbaren Ausschnitt
	* @see <code>getXvonPos(int)</code>
	*/
	private int getYvonPos(int pos) {
		// Row within the window. With hoehe 1 it is always 0 for visible positions.
		return (pos - von - getXvonPos(pos)) / breite;
	}
	
	/**
	* Prueft, ob die Karte an der Position im sichtbaren Ausschnitt liegt.
	* @param <code>pos</code> Position der Karte
	* @return ob die Karte sichtbar ist.
	*/
	private boolean sichtbar(int pos) {
		return (von <= pos && pos <= von + breite * hoehe - 1);
	}
	
	/**
	* Diese Methode ordnet dem Vorrat die Kartenpositionen zu
	*/
	private void aktuallisierePositionen() {
		for (int i = 0; i < anzahlKarten; i++) {
			if (sichtbar(i)) {
				layout.setConstraints(kartenPosition[i], new Rectangle(getXvonPos(i) * 3 + 1, getYvonPos(i), 3, 1));
			} else {
				layout.setConstraints(kartenPosition[i], new Rectangle(1, hoehe+1, 1, 1));
			}
		}
		layout.layoutContainer(this);
		repaint();
	}
	
	
	/**
	* behandelt die Buttons links und rechts in EigenesLayout
	*/
	public void actionPerformed(ActionEvent ae) {
		// Left stops at the first card. Right stops once the last card is in view.
		if (ae.getActionCommand() == "links" && 0 < von) {
			von--;
			aktuallisierePositionen();
		} else if (ae.getActionCommand() == "rechts" && von + breite * hoehe < anzahlKarten) {
			von++;
			aktuallisierePositionen();
		} 
	}
}
