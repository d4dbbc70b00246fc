package de.ixmeto.swp2.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dies ist eine Klasse, die das JOptionPane ersetzt.
 */
public class BildOptionPane extends JPanel implements ActionListener {
    BildBibliothek bilder; // Bilderbibliothek
    JFrame fenster; // JFrame Fenster
    JTextField message = new JTextField(); // Ausgabe
    BildButton ok; // OK-Button
    Dimension panelGroesse; // Hintergrundgroesse

    /**
     * Initialisiert ein Optionpane mit den uebergebenen Daten.
     * 
     * @param bildbibliothek Die Bildbbibliothek
     */
    public BildOptionPane(BildBibliothek bildbibliothek) {
        bilder = bildbibliothek;
        bilder.getBild("dialog_bg", 1, getWidth(), getHeight());
        //Button erzeugen
        ok = new BildButton("Fenster Schliessen", "button_dialog_beenden", 1, bilder);
        initial();
    }

    /**
     * Erzeugt ein Optionpane mit den Standardparametern und den übergebenen<br>
     * Daten der Bilderbibliothek.
     */
    private void initial() {
        // The Rectangle constraints lie inside the 18 x 8 Dimension given to the layout: the text
        // field is 14 x 4 from column 2, and the button is 2 x 2 at 8,5.
        setLayout(new EigenesLayout(new Dimension(18, 8)));
        add(message, new Rectangle(2, 0, 14, 4));
        add(ok, new Rectangle(8, 5, 2, 2));
        //JFrame Fenster erzeugen
        fenster = new JFrame();
        fenster.getContentPane().add(this);
        ServerSpieleGUI.centerWindow(fenster);
        // Preferred, minimum and maximum size all return this object, so pack() always sizes the
        // dialog to 400 x 200.
        panelGroesse = new Dimension(400, 200);
        setSize(panelGroesse);
        setOpaque(false);
        ok.setSize(20, 20);
        ok.setVisible(true);
        ok.setOpaque(false);
        ok.setActionCommand("SCHLIESSEN");
        ok.addActionListener(this);
        message.setEditable(false);
        message.setMaximumSize(new Dimension(50, 100));
        message.setFont(new Font(null, Font.BOLD, 20));
        message.setBorder(BorderFactory.createEmptyBorder());
        message.setOpaque(false);
    }

    /**
     * Zeichnet das BildOptionPane Objekt mit den Daten der Standardparameter neu.
     * @param g
     */
    public void paint(Graphics g) {
        // The background is requested at the current panel size on every paint. It is drawn before
        // super.paint so the text field and button lie on top. Because the panel is not opaque,
        // super.paint does not paint over it.
        Image bild = bilder.getBild("dialog_bg", 1, getWidth(), getHeight());
        if (bild != null) {
            g.drawImage(bild, 0, 0, this);
        }
        super.paint(g);
    }

    /**
     * Setzt die Bilderbibliothek auf die übergebenen Daten.
     * @param bildbibliothek
     */
    public void setBilder(BildBibliothek bildbibliothek) {
        bilder = bildbibliothek;
    }

    /**
     * Zeigt einen Nachricht Dialog an, dieser Dialog besteht aus<br>
     * einem Feld zur Ausgabe und einem OKButton der den Dialog Wieder<br>
     * Schließt.
     * @param comp
     * @param message
     */
    public void zeigeNachrichtDialog(Component comp, String message) {
        // pack() runs after the frame is shown and resizes it to the fixed preferred size.
        this.message.setText(message);
        fenster.setVisible(true);
        setVisible(true);
        fenster.pack();
    }

    /**
     * Liefert die bevorzute Dimension dieses Objekts.
     * @return Dimension des Objekts
     */
    public Dimension getPreferredSize() {
        return panelGroesse;
    }

    /**
     * Liefert die minimale Darstellungsgröße des BilderOptionPanel
     * @return Dimension des Objekts
     */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /** 
     * Liefert die maximale Darstellungsgröße des BilderOptionPanel.
     * @return Dimension des Objekts
     */
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    /**
     * Diese Methode erlaubt auch das dieses Objekt ein ActionListener sein darf.<br>
	 * So wird geprüft welche Aktions durchgeführt werden soll.
     * @param ae Das AktionsEreigniss
     */
    public void actionPerformed(ActionEvent ae) {
    	//Soll das Fenster geschlossen werden?
        if (ae.getActionCommand().equals("SCHLIESSEN")) {
            // Wakes one thread waiting on the text field's monitor, if there is one. notify() must
            // be called while holding that monitor, or it throws IllegalMonitorStateException.
            synchronized (message) {
                message.notify();
            }
            // The frame is only hidden, not disposed, so the same pane can show further messages
            // through zeigeNachrichtDialog.
            fenster.setVisible(false);
        }
    }
}
