package de.ixmeto.swp2.gui;

import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.logik.ChatEreignis;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

/**
 * Diese Klasse stellt ein Panel für die Nachrichten des Chats bereit.<br>
 * Es ist außerdem möglich dort Nachrichten einzugeben.
 */
public class ChatPanel extends JPanel implements ActionListener{
    private JTextArea dialogAnzeige=new JTextArea();
    private JTextField dialogEingabe=new JTextField();
    private JScrollPane sp=new JScrollPane();
    private BildButton hoch;
    private BildButton runter;
    private BildButton prompt;
    private RechtsAnwalt ra;
    private BildBibliothek bilder;
    private Font schriftart=new Font("SansSerif",Font.BOLD,14);
	private Dimension groesse;

    /**
     * Initialisiert das Panel für dan Chat mit den übergebenen Daten.
     * @param ra Referens auf das Rechts-Anwalt Objekt
     * @param bilder Bilderbibliothek
     */
    public ChatPanel(RechtsAnwalt ra, BildBibliothek bilder) {
        this.bilder=bilder;
        this.ra=ra;
        setOpaque(false);
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Stays 0 x 0 until the first paint. Until then addChat does not scroll, because the text
        // area has no layout yet.
        groesse = new Dimension(0,0);
    }

    /**
     * Initialisiert die Swing-Komponenten.
     * @throws Exception
     */
    private void jbInit() throws Exception {
        setLayout(new EigenesLayout(new Dimension(32,4)));

        //Scrollen
        hoch=new BildButton("Hoch","button_hoch",1,bilder);
        hoch.setActionCommand("HOCH");
        hoch.setVisible(true);
        hoch.addActionListener(this);
        add(hoch,new Rectangle(30,0,2,1));
        runter=new BildButton("Runter","button_runter",1,bilder);
        runter.setActionCommand("RUNTER");
        runter.setVisible(true);
        runter.addActionListener(this);
        add(runter,new Rectangle(30,3,2,1));

        //Chat Anzeige(Uebertragungsbereich)
        dialogAnzeige.setEditable(false);
        dialogAnzeige.setLineWrap(true);
        dialogAnzeige.setOpaque(false);
        dialogAnzeige.setForeground(GUI.TEXT_FARBE);
        sp.setViewportView(dialogAnzeige);
        sp.setOpaque(false);
        sp.getViewport().setOpaque(false);
        sp.setBorder(BorderFactory.createEmptyBorder());
        // With no vertical scrollbar, the view moves only through the up/down buttons and the
        // auto-scroll in addChat.
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        add(sp,new Rectangle(0,0,30,3));

        //Prompt(Pfeil)
        dialogEingabe.setOpaque(false);
        dialogEingabe.setForeground(GUI.TEXT_FARBE);
        dialogEingabe.setBorder(BorderFactory.createEmptyBorder());
        dialogEingabe.requestFocus();
        dialogEingabe.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                dialogEingabe_keyPressed(e);
            }
        });
        add(dialogEingabe,new Rectangle(1,3,29,1));
        prompt=new BildButton("Hier kannst Du Chatnachrichten Eingeben.","button_rechts",1,bilder);
        // The prompt button gets no listener; it serves only as a marker with a tooltip.
        prompt.setActionCommand("");
        prompt.setVisible(true);
        add(prompt,new Rectangle(0,3,1,1));
    }

    /**
     * Fügt dem Chat Panel die übergebenen Chat Nachrichten hinzu.
     * @param id ID des Spielers
     * @param spielerName Name des Spielers
     * @param chat Nachricht
     */
    public void addChat(int id, String spielerName, String chat) {
        // Each message is prefixed with a line break, so the displayed text begins with an empty
        // line.
        dialogAnzeige.setText(dialogAnzeige.getText()+"\n"+"<"+spielerName+">  "+chat);
        // The caret is moved to the end so the newest message is the one in view.
        dialogAnzeige.setCaretPosition(dialogAnzeige.getDocument().getLength());
        if (!groesse.equals(new Dimension(0,0))) {
            try {
                dialogAnzeige.scrollRectToVisible(dialogAnzeige.modelToView(dialogAnzeige.getDocument().getLength()));
            }
            catch(BadLocationException be) {
                be.toString();
            }
            repaint();
        }
    }

    /**
     *
     * Diese Methode schreibt geschriebenen Text über Tastatur in das Chatfenster<br>
	 * Dies geschieht nach drücken der ENTER Taste.
     * @param e KeyEvent für die gedrückte Taste
     */
    void dialogEingabe_keyPressed(KeyEvent e) {
        // While the field is empty every key is ignored, including Enter. With text present, only
        // Enter sends.
        if (dialogEingabe.getText().equals(new String(""))) {
            return;
        }
        if (e.getKeyCode()==KeyEvent.VK_ENTER) {
            String spielerName=GUI.myName;
            String nachricht=dialogEingabe.getText();
            // The field is cleared before sending, so if fuehreAktionAus throws, the typed text is
            // gone and only the exception message is shown.
            dialogEingabe.setText("");
            ChatEreignis ce=new ChatEreignis(GUI.myId,nachricht);
            try {
                ra.fuehreAktionAus(ce);
            }
            catch(Exception ex) {
                JOptionPane.showInternalMessageDialog(getParent(),ex.toString(),"EXCEPTION",JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Zeichnet das Chat-Panel neu und passt bei Größenänderung die Schrift an.
     * @param g Grafikziel
     */
    public void paint(Graphics g) {
        if (!groesse.equals(getSize())) {
            // Font size follows the panel height, for example 120 px high gives 20 pt. groesse is
            // updated afterwards, so this runs only when the size changes.
            schriftart=new Font("SansSerif",Font.BOLD,getHeight()/6);
            dialogAnzeige.setFont(schriftart);
            schriftart=new Font("SansSerif",Font.BOLD,getHeight()/6);
            dialogEingabe.setFont(schriftart);
            groesse = getSize();
        }
        g.setColor(Color.white);
        super.paint(g);
    }

    /**
     * Methode für das die Buttons "hoch" und "runter".<br>
     * Diese Methode erlaubt hoch- bzw. runterscrollen in dem Chatfenster wenn der Text zu lang ists.
     */
    public void actionPerformed(ActionEvent ae) {
        // Scrolls by a quarter of the viewport height. A move is made only if the new top stays
        // within 0..viewh-viewporth; otherwise nothing moves. Example: viewport 80, view 300, top
        // 10 gives off 20. HOCH does nothing because 10-20 < 0, and RUNTER moves to 30.
        int viewp=sp.getViewport().getViewPosition().y;
        int viewh=sp.getViewport().getView().getHeight();
        int viewporth=sp.getViewport().getHeight();
        int off=viewporth/4;
        if (ae.getActionCommand()=="HOCH" && 0<=viewp-off && viewp-off+viewporth<=viewh) {
            sp.getViewport().setViewPosition(new Point(0,viewp-off));
        }
        if (ae.getActionCommand()=="RUNTER" && 0<=viewp+off && viewp+off+viewporth<=viewh) {
            sp.getViewport().setViewPosition(new Point(0,viewp+off));
        }
    }
}
