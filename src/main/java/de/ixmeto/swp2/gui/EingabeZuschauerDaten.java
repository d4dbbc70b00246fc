/*
 * Shows a modal dialog that asks for a spectator name, a game name and a host, each filled in with
 * a default, and on "Anmelden" closes itself and hands a ZuschauerAnmelden action built from those
 * three fields to the RechtsAnwalt. The dialog's owner window comes from the UI, which must be a
 * ServerSpieleGUI. setHost and setSpiel overwrite the defaults; because the dialog is modal,
 * callers set them after construction and before showing it.
 */
package de.ixmeto.swp2.gui;

import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.logik.ZuschauerAnmelden;
import de.ixmeto.swp2.ui.UI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

/**
 * Wird, von der Schaltfläche <code>Zuschauen</code> des Spielemonitors
 * aufgerufen, und erfragt name, spiel und host, bereitet eine an U zu sendende
 * Anmeldung eines Zusauers vor.
 * @see   de.ixmeto.swp2.RechtsAnwalt
 */
public class EingabeZuschauerDaten extends JDialog {

	private RechtsAnwalt anwalt;
	private UI ui = null;

	static Logger logger = Logger.getLogger(EingabeZuschauerDaten.class);

	private JTextField eingabeNameZuschauer;

	private JTextField eingabeNameSpiel;

	private JTextField eingabeHost;

	private JTextField eingabeIPNr;

	public EingabeZuschauerDaten(RechtsAnwalt anwalt, UI ui) {
		// The cast needs ui to be a ServerSpieleGUI, otherwise construction fails with a
		// ClassCastException before any field is set.
		super(((ServerSpieleGUI) ui).getFenster(), "Anmeldung eines Zuschauers", true);
		this.anwalt = anwalt;
		this.ui = ui;
		// init creates the text fields, so setHost and setSpiel only work once the constructor has
		// returned.
		init();
	}

	private void init() {
		// Closing the window is routed through the listener below, which only hides and disposes
		// the dialog, so closing never sends a registration.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				hide();
				dispose();
			}
		});
		Container mainPanel = getContentPane();
		mainPanel.setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		// Three rows of two columns, filled left to right in add order, so each label sits
		// directly beside its field.
		panel.setLayout(new GridLayout(3, 2));

		JLabel textNameZuschauer = new JLabel("Name des Zuschauers:");
		eingabeNameZuschauer = new JTextField();
		// System.getProperty can throw (for example a SecurityException), in which case the field
		// falls back to a fixed name.
		try {
			eingabeNameZuschauer.setText(System.getProperty("user.name"));
		} catch (Exception e) {
			eingabeNameZuschauer.setText("Semiramiz");
		}
		panel.add(textNameZuschauer);
		panel.add(eingabeNameZuschauer);

		JLabel textNameSpiel = new JLabel("Name des Spiels:");
		eingabeNameSpiel = new JTextField();
		eingabeNameSpiel.setText("Babylon");
		panel.add(textNameSpiel);
		panel.add(eingabeNameSpiel);

		JLabel textHost = new JLabel("Name des Spielhosts:");
		eingabeHost = new JTextField();
		eingabeHost.setText("localhost");
		panel.add(textHost);
		panel.add(eingabeHost);

		JButton comitButton = new JButton("Anmelden");
		comitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The dialog is closed before sending, so any error from anmeldungSenden appears
				// in a separate message rather than in this dialog.
				hide();
				dispose();
				anmeldungSenden();
			}
		});
		JButton cancelButton = new JButton("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				hide();
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(comitButton);
		buttonPanel.add(cancelButton);
		mainPanel.add(panel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		pack();
		// Centering comes after pack so that the dialog's final size is known.
		ServerSpieleGUI.centerWindow(this);
	}

	private void anmeldungSenden() {
		// Failures are printed to System.out and shown in a message, since the dialog is already
		// closed by then.
		try {
			logger.debug("Status: Zuschauen");
			// The action takes game, host and spectator name in that order, which differs from the
			// order of the fields in the dialog.
			anwalt.fuehreAktionAus(new ZuschauerAnmelden(
					this.eingabeNameSpiel.getText(),
					this.eingabeHost.getText(),
					this.eingabeNameZuschauer.getText()));
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
			((ServerSpieleGUI) ui).getNachrichtDialog().zeigeNachrichtDialog(this,
					"Fehler: Die Anmeldung konnte\nnicht gesendet werden.");
		}
	}

    public void setHost(String host) {
        this.eingabeHost.setText(host);
    }

    public void setSpiel(String name) {
        this.eingabeNameSpiel.setText(name);
    }

}
