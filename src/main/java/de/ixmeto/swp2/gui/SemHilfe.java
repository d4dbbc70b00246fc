/*
 * Opens a help window with navigation buttons in the left column and an HTML pane across the two
 * right columns. The buttons are built recursively from the HTMLBibliothek entry tree starting at
 * "Semiramishilfe", and each button carries its page name as its action command. Clicking a button
 * loads that page from the classpath under GUI.RESSOURCEN plus "hilfe/" into the pane. Closing the
 * window disposes only this frame.
 */
package de.ixmeto.swp2.gui;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class SemHilfe extends JFrame implements ActionListener {

  JPanel contentPane;
  Dimension prefSize = new Dimension(600, 800);
  /**
   * Three cells wide and one high; the add calls place components with Rectangle cell constraints.
   */
  EigenesLayout layout = new EigenesLayout(new Dimension(3,1));
  JEditorPane edit;
  InputStream fileIn;
  HTMLDocument doc = new HTMLDocument();
  HTMLEditorKit kit = new HTMLEditorKit();
  HTMLBibliothek htmlBibliothek;
  
  JPanel navigation;
  
  JButton buttonTitel;
  JButton buttonIdee;
  JButton buttonBenutzen;
  JButton buttonSSGui;
  JButton buttonServerStarten;
  JButton buttonKIStarten;
  JButton buttonZuschauen;
  JButton buttonSpielen;
  JButton buttonGui;
  JButton buttonEigenerStatus;
  JButton buttonRitterEinsetzen;
  JButton buttonKoenigEinsetzen;
  JButton buttonBurgEinsetzen;
  JButton buttonRitterZiehen;
  JButton buttonKarteKaufen;
  JButton buttenKarteEinsetzen;
  JButton buttonPunktKaufen;
  JButton buttonZugBeenden;
  JButton buttonGegner;
  JButton buttonSpielStand;
  JButton buttonChat;
  JButton buttonSpielBeenden;
  JButton button3DGui;
  JButton buttonRegeln;
  JButton buttonZiel;
  JButton buttonVerlauf;
  JButton buttonZug;
  JButton buttonEnde;
  JButton buttonKarten;
  JButton buttonAutoren;

  public SemHilfe() {
    // Enabling window events lets processWindowEvent see the closing event.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // Errors during setup are only printed, so the window may end up partly built.
      init();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void init() throws Exception {
  
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(layout);
    setSize(prefSize);
    setTitle("Semiramis Hilfe");
    // The entry tree is loaded before any buttons are created, because fuegeEintragHinzu reads
    // names, pages and children from it.
    htmlBibliothek = new HTMLBibliothek(GUI.RESSOURCEN+"hilfe/");
    htmlBibliothek.laden("ixmeto_hilfe");
    edit= new JEditorPane();
    edit.setEditorKitForContentType("text/html",kit);
    edit.setContentType("text/html");
    edit.setEditable(false);
    edit.setEditorKit(kit);
    this.getContentPane().add(edit,new Rectangle(1,0,2,1));
    // A grid 10 columns wide and 30 rows high: each help entry takes one row and is indented one
    // column per level of depth.
    navigation = new JPanel(new EigenesLayout(new Dimension(10,30)));
    
    fuegeEintragHinzu("Semiramishilfe",0,0,10);
    
    navigation.setVisible(true);
    this.getContentPane().add(navigation,new Rectangle(0,0,1,1));
	setVisible(true);
  }

  public int fuegeEintragHinzu(String pfad, int x, int y, int breite) {
	// The label and the page to load both come from the library entry for this path.
	JButton button = new JButton(htmlBibliothek.getName(pfad));
	button.setActionCommand(htmlBibliothek.getSeite(pfad));
	button.addActionListener(this);
	navigation.add(button,new Rectangle(x,y,breite,1));

	ArrayList al = htmlBibliothek.getDirektUnterEintrag(pfad);
	// Returns the next free row: this entry uses row y, and each child continues from the row
	// returned by the previous one. Example: a root at row 0 with two leaf children places them at
	// rows 1 and 2 (x 1, width 9) and returns 3.
	y++;
	for (int i=0; i < al.size(); i++) {
		y = fuegeEintragHinzu( (String) al.get(i), x+1, y,breite -1);
	}

	return y;
  }
  
  public void actionPerformed(ActionEvent e) {
	changeHilfeText(e.getActionCommand());
  }

// Beim Schließen wird nur dieses Fenster geschlossen
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	// Only this frame is closed; nothing here ends the application.
	this.hide();
	this.dispose();
    }
  }

  public static void main(String[] args) {
    SemHilfe hilfe = new SemHilfe();
    // init has already made the window visible, so this call only repeats it.
    hilfe.setVisible(true);
  }

	protected void changeHilfeText(String fileName) {
		try {
			// The system class loader returns null for a missing resource; the exception that
			// follows is caught and only printed.
			fileIn = ClassLoader.getSystemResourceAsStream(
				GUI.RESSOURCEN+"hilfe/"+fileName); 
			// Reading into a fresh HTMLDocument replaces the previous page completely.
			edit.read(fileIn, new HTMLDocument());
			fileIn.close();
			edit.setVisible(true);
			System.out.println("file angezeigt.");
		}
		catch (Exception e) { System.out.println(e); }
		// The pane is added again with the same cell constraints after every load, whether or not
		// the load succeeded.
		this.getContentPane().add(edit, new Rectangle(1,0,2,1));
		repaint();
	}

  public Dimension getPreferredSize() {
    // The same fixed 600 by 800 size is returned for the preferred, minimum and maximum size
    // queries.
    return prefSize;
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  public Dimension getMaximumSize() {
    return getPreferredSize();
  }
}
