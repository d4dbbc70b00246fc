package de.ixmeto.swp2.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
* Diese Klasse zeigt dem Spieler Meldungen fuer eine bestimmte Dauer an.
*/
public class MeldungsPanel extends JLabel implements ActionListener {

	// Startzeitpunkt der aktuellen Meldung
	private long start = 0;
	// wann sollen wir wieder auschalten
	private long ende = -1;
	private Dimension groesse;
	private Font schriftart;
	private Timer timer;
	private JWindow fenster = new JWindow();
	
	public MeldungsPanel() {
		super();
		// The label fills the window's content pane. Both get the same colour.
		fenster.setBackground(new Color(250, 150, 17));
		fenster.setVisible(false);
		fenster.setSize(400,100);
		fenster.getContentPane().add(this);
		setOpaque(true);
		setVisible(true);
		setForeground(GUI.TEXT_FARBE);
		setBackground(new Color(250, 150, 17));
		setHorizontalAlignment(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.CENTER);
		groesse = new Dimension(0, 0);
		// Every 100 ms the timer repaints. The expiry check happens in paint.
		timer = new Timer(100, this);
	}
	
	public void center(int breite, int hoehe) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres on the screen, e.g. screen width 1024 and breite 400 give x = 312.
		fenster.setBounds((screenSize.width / 2) - (breite / 2),
					 (screenSize.height / 2) - (hoehe / 2),
					 breite, hoehe);
	}
	
	
	/**
	 * zeigt die Nachricht an
	 * @param text anzuzeigender Text
	 * @param dauer Dauer in Millisekunden
	 */
	public void zeigeText(String text, long dauer) {		
		setText(text);
		repaint();
		start = System.currentTimeMillis();
		// dauer is in milliseconds from now. ende starts at -1, so any paint before the first
		// message stops at once.
		ende = start + dauer;
		fenster.setLocationRelativeTo(null);
		fenster.setVisible(true);
		timer.start();
	}
	
	/**
	* stoppt die Anzeige der Nachricht und blendet das MeldungsFenster aus
	*/
	public void stop() {
		timer.stop();
		fenster.setVisible(false);
	
	}
	
	
	/**
	 * passt die Schriftgroesse an und stoppt die Anzeige nach Ablauf der Dauer
	 */
	public void paint(Graphics g) {
		// The font is rebuilt only when the size changes. Its size is a third of the height, e.g.
		// 100 px gives 33.
		if (!groesse.equals(getSize())) {
			// Schriftgröße linear anpassen
			schriftart = new Font("SansSerif", Font.PLAIN, getHeight() / 3);
			setFont(schriftart);
			groesse = getSize();
			
		}
		if (System.currentTimeMillis() > ende) {
			stop();
		}
		super.paint(g); 
	}
	
	public void actionPerformed(ActionEvent e) {
		repaint();
	}
	
}
