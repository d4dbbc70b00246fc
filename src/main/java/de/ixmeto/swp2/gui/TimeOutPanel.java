package de.ixmeto.swp2.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Ein Label, das sich selbst herunterzählt, bei 0 stoppt und mit Farben wie bei einer Ampel die Restzeit signalisiert
 * 
 * 
 */

public class TimeOutPanel extends JLabel  {

	/**
	 * Zeit-Intervall für den Timer, Einheit: Millisekunden
	 */
	private static final long timeStep = 1000;

	/**
	 * die akuelle Zeit. Wird in jedem
	 * Intervall um <code>timeStep</code> verringert
	 */
	private long timeCurrent = 0;

	/**
	 * Enthält die gesetzte Zeit, ab der heruntergezählt wird.
	 */
	private long timeOut = 0;

	/**
	 * speichert die neue Zeit, um die Formatierung nur beim Ändern der Sekunden auszuführen.
	 */
	private long alteZeit = -1;

	/**
	 * Zuletzt bekannte Größe, um die Schrift nur bei Änderung neu zu setzen
	 */
	private Dimension groesse;
	
	/* Counter */
	private Timer timer;
	
	
	/**
	 * Konstruktor
	 */
	public TimeOutPanel() {
		super();
		
		this.setOpaque(false);
		
		this.setHorizontalAlignment( CENTER );
		this.setVerticalAlignment( CENTER );
		
		// The 1000 ms interval must match timeStep, which countDown subtracts on every tick.
		timer = new Timer(1000, new ActionListener() {public void actionPerformed( ActionEvent evt ) {countDown();}} );
		timer.setRepeats(true);
		
		groesse = new Dimension(0,0);
	}

	/**
	 * Methode, die den Timer wieder zurückzählt.
	 */
	private void countDown() {
		timeCurrent -= timeStep;
		// Values below 1 are clamped to 0 and the timer stops, so the display never goes negative.
		if(timeCurrent < 1) {
			timeCurrent = 0;
			timer.stop();
		}

		// neu zeichnen
		repaint();
	}

	/**
	 * Zeichnet den Timer neu
	 */
	public void paint(Graphics g) {
		if (g == null)
			return;
		// nur neu formatieren, wenn ein neues Sekundenintervall beginnt oder sich die Größe ändert.
		if (timeCurrent/1000 != alteZeit || !groesse.equals( this.getSize() ) ) {
			
			// c is the remaining fraction times 0.7. A full timeout gives (0.3, 0.7, 0), greenish.
			// Zero gives (1, 0, 0), red.
			float c = (timeCurrent*1.0f/timeOut)*0.7f;
			
			this.setForeground( new Color(1-c,c,0) );
			
			this.setFont(new Font("SansSerif",Font.BOLD,(2*this.getHeight())/3));
			// Whole seconds, truncated: 2500 ms shows 2.
			this.setText(String.valueOf(timeCurrent/1000));
			
			groesse= getSize();
			
			alteZeit = timeCurrent/1000;
		}
		super.paint(g);
	}

	/**
	 * start des counters, setzt <code>timeCurrent</code> auf <code>timeOut</code>
	 */
	public void startTime() {
		// timeout bei Neustart wieder auf aktuellem stand
		timeCurrent = timeOut;

		// restart() also resets the delay, so the first tick comes a full second after start.
		timer.restart();
		this.repaint();
	}
	
	public void stopTime() {
		timer.stop();
		// Stopping shows 0, not the time that was left.
		timeCurrent = 0;
		
		this.repaint();
	}
	
	

	/**
	 * Nimmt den Timeout-Wert entgegen, ab dem beim Start heruntergezählt wird.
	 * 
	 * @param timeout
	 *            Timeout-Wert
	 */
	public void setTimeOut(long timeout) {
		// This only takes effect at the next startTime.
		this.timeOut = timeout;
	}


}
