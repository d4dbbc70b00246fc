/*
 * Turns button presses and pick-up/drop gestures in the game window into game events and hands
 * them to the RechtsAnwalt. A pick-up (startDnDRitterStatus, startDnDBausteinStatus or
 * startDnDFeld) checks the permission flags. Through aufnehmen it then records a kind tag with
 * optional source coordinates in dndString, plus cursor and image names. zielDnDFeld later reads
 * that tag, builds the matching event, lets ra.checkAktion vet it and sends it with
 * fuehreAktionAus. The public flags and zugAktionenErlaubt decide which pick-ups succeed, and
 * resetDnD clears the pick-up after every drop and at each turn change.
 */
package de.ixmeto.swp2.gui;

import de.ixmeto.swp2.RechtsAnwalt;
import de.ixmeto.swp2.logik.BewegeRitter;
import de.ixmeto.swp2.logik.Ereignis;
import de.ixmeto.swp2.logik.KaufeKarte;
import de.ixmeto.swp2.logik.KaufeSiegpunkt;
import de.ixmeto.swp2.logik.SetzeBaustein;
import de.ixmeto.swp2.logik.SetzeErstenRitter;
import de.ixmeto.swp2.logik.SetzeKoenig;
import de.ixmeto.swp2.logik.SetzeRitter;
import de.ixmeto.swp2.logik.ZugEnde;

import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.dnd.DragSourceContext;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.apache.log4j.Logger;

/**
 * Verwaltet die Eingaben im Spielfenster: die Knoepfe, das Aufnehmen einer
 * Figur (Drag and Drop oder Klick) und das Ablegen auf einem Feld. Aus dem
 * Abgelegten wird ein Ereignis, das ueber den RechtsAnwalt an den Server geht;
 * angezeigt wird es erst, wenn der Server es zurueckschickt.
 */
public class DragAndDrop extends WindowAdapter implements ActionListener {

	static Logger logger = Logger.getLogger(DragAndDrop.class);

	// Was gerade aufgenommen ist
	private static final String KOENIG = "Koenig";
	/**
	 * Kind tags are stored as the first word of dndString, and zielDnDFeld compares against them
	 * to choose the event class, so each must be a single word without spaces.
	 */
	private static final String ERSTER_RITTER = "ErsterRitter";
	private static final String RITTER = "Ritter";
	private static final String BAUSTEIN = "Baustein";
	private static final String BEWEGE_RITTER = "BewegeRitter";
	private static final String KARTE = "Karte";

	/**
	 * Permission flags read by the pick-up methods; SpielfensterTest reads koenig_setzen_erlaubt
	 * and ersten_ritter_einsetzen_erlaubt directly. turm_bewegen_erlaubt only takes effect
	 * together with an active action card.
	 */
	public boolean ritter_einsetzen_erlaubt = true;
	public boolean ritter_bewegen_erlaubt = true;
	public boolean turm_einsetzen_erlaubt = true;
	public boolean turm_bewegen_erlaubt = false;
	public boolean koenig_setzen_erlaubt = false;
	public boolean ersten_ritter_einsetzen_erlaubt = false;
	public boolean karte_benutzen_erlaubt = true;

	private GUI gui;
	private RechtsAnwalt ra;
	private CursorBibliothek cursor;
	private KartenAktionen kartenAktionen;
	/**
	 * Own player id, 0 until setMyId; used as the events' player argument and to build names, e.g.
	 * cursor_ritter2_plus and spieler2 for id 2.
	 */
	private int myId = 0;
	/**
	 * Number of the card activated through KarteEinsetzen, or -1 for none; while set, picking up a
	 * baustein or an own knight yields a KARTE pick-up.
	 */
	private int aktiveAktionskarte = -1;
	// ob der lokale Spieler am Zug ist
	private boolean zugAktionenErlaubt = false;

	// "" = nichts aufgenommen
	private String dndString = "";
	/**
	 * Source field of the current pick-up, null when it came from a supply; erzeugeEreignis then
	 * uses the target as start.
	 */
	private Point startFeld = null;
	private Image dndImage = null;
	private String cursorName = "cursor";
	/**
	 * Drag source context of a running drag, so enter can set the drag cursor as well; cleared by
	 * resetDnD.
	 */
	private DragSourceContext dsc = null;

	public DragAndDrop(GUI gui, RechtsAnwalt ra, CursorBibliothek cursor) {
		this.gui = gui;
		this.ra = ra;
		this.cursor = cursor;
		kartenAktionen = new KartenAktionen(this);
	}

	public void setMyId(int id) {
		myId = id;
		// Keeps the card helper's id in step, since it builds card events itself.
		kartenAktionen.setMyId(id);
	}

	public int getAktiveAktionskarte() {
		return aktiveAktionskarte;
	}

	public void setAktiveAktionskarte(int nr) {
		aktiveAktionskarte = nr;
	}

	/**
	 * Zu Beginn und Ende des eigenen Zuges; stellt die Standardaktionen ein.
	 */
	public void setZugAktionenErlaubt(boolean erlaubt) {
		// Runs at turn start and end: deactivating the card and dropping any pick-up keeps a
		// choice from one turn out of the next.
		zugAktionenErlaubt = erlaubt;
		kartenAktionen.deaktiviereKarte();
		resetDnD();
	}

	public void setErstenRitterSetzenErlaubt(boolean erlaubt) {
		ersten_ritter_einsetzen_erlaubt = erlaubt;
	}

	public void setKoenigSetzenErlaubt(boolean erlaubt) {
		koenig_setzen_erlaubt = erlaubt;
	}

	/**
	 * Aufnehmen aus dem Ritter-Vorrat.
	 * @param anzahlRitter Ritter im Vorrat
	 * @return ob etwas aufgenommen wurde
	 */
	public boolean startDnDRitterStatus(int anzahlRitter) {
		// The king comes first and ignores anzahlRitter and the turn, so a call with 0 still picks
		// up the king while one must be placed.
		if (koenig_setzen_erlaubt) {
			return aufnehmen(KOENIG, null, "cursor_koenig", "spieler-1");
		}
		// The first knight may be taken outside the own turn; later knights need the turn and
		// ritter_einsetzen_erlaubt, and both need at least one knight in supply.
		if (anzahlRitter > 0 && (ersten_ritter_einsetzen_erlaubt || (zugAktionenErlaubt && ritter_einsetzen_erlaubt))) {
			return aufnehmen(ersten_ritter_einsetzen_erlaubt ? ERSTER_RITTER : RITTER, null,
					"cursor_ritter" + myId + "_plus", "spieler" + myId);
		}
		return false;
	}

	/**
	 * Aufnehmen aus dem Baustein-Vorrat.
	 */
	public boolean startDnDBausteinStatus(int i) {
		// The parameter i is not read; only the turn and turm_einsetzen_erlaubt decide.
		if (!zugAktionenErlaubt || !turm_einsetzen_erlaubt) {
			return false;
		}
		// With an active card the baustein is taken as KARTE, so the drop goes to the card's
		// action instead of a plain SetzeBaustein.
		if (aktiveAktionskarte != -1) {
			return aufnehmen(KARTE, null, "cursor_karte_baustein_plus", "baustein1");
		}
		return aufnehmen(BAUSTEIN, null, "cursor_baustein_plus", "baustein1");
	}

	/**
	 * Aufnehmen von einem Feld.
	 * @param feld Koordinaten des Feldes
	 * @param besetzung 0 leer, -2 Turm, -1 Koenig, 1..4 Ritter des Spielers
	 */
	public boolean startDnDFeld(Point feld, int besetzung) {
		// A king on the field (-1) may be picked up for re-placing even outside the turn.
		if (besetzung == -1 && koenig_setzen_erlaubt) {
			return aufnehmen(KOENIG, feld, "cursor_koenig", "spieler-1");
		}
		if (!zugAktionenErlaubt) {
			return false;
		}
		// Only own knights qualify, besetzung must equal myId; pressing on (3,4) without a card
		// gives dndString BewegeRitter 3 4.
		if (besetzung == myId && ritter_bewegen_erlaubt) {
			if (aktiveAktionskarte != -1) {
				return aufnehmen(KARTE, feld, "cursor_karte_ritter" + myId, "spieler" + myId);
			}
			return aufnehmen(BEWEGE_RITTER, feld, "cursor_ritter" + myId, "spieler" + myId);
		}
		// A tower (-2) can be moved only through an active card.
		if (besetzung == -2 && turm_bewegen_erlaubt && aktiveAktionskarte != -1) {
			return aufnehmen(KARTE, feld, "cursor_karte_baustein", "baustein1");
		}
		return false;
	}

	private boolean aufnehmen(String was, Point feld, String cursorName, String bildName) {
		// zielDnDFeld reads only the first word; the coordinates used for the event come from
		// startFeld.
		dndString = was + (feld == null ? "" : " " + feld.x + " " + feld.y);
		startFeld = feld;
		this.cursorName = cursorName;
		dndImage = gui.getBilder().getBild(bildName);
		return true;
	}

	/**
	 * Ablegen auf einem Feld: das passende Ereignis wird geprueft und
	 * verschickt. Das Aufgenommene wird immer verworfen.
	 * @return ob ein Ereignis verschickt wurde
	 */
	public boolean zielDnDFeld(Point ziel) {
		// With nothing picked up the first word matches no tag, erzeugeEreignis returns null and
		// nothing is sent.
		String was = dndString.split(" ")[0];
		Ereignis ereignis = erzeugeEreignis(was, ziel);
		// Cleared before checking, so a refused or failing action still drops the pick-up; the
		// test expects an empty getDnDString after a forbidden move.
		resetDnD();
		try {
			// Nothing is sent unless ra.checkAktion accepts the event; exceptions from checking or
			// sending are logged and reported as false.
			if (ereignis == null || !ra.checkAktion(ereignis)) {
				return false;
			}
			ra.fuehreAktionAus(ereignis);
		} catch (Exception e) {
			logger.warn("Aktion nicht ausgefuehrt: " + e);
			return false;
		}
		// After a successful send a used card is deactivated; king, baustein and all knight kinds
		// each get their own clip.
		if (was.equals(KARTE)) {
			kartenAktionen.deaktiviereKarte();
			spiele(gui.soundKarte);
		} else {
			spiele(was.equals(KOENIG) ? gui.soundSetzeKoenig : was.equals(BAUSTEIN) ? gui.soundBaustein : gui.soundRitter);
		}
		return true;
	}

	private Ereignis erzeugeEreignis(String was, Point ziel) {
		// For supply pick-ups start falls back to the target, so only BewegeRitter and card events
		// have distinct start and target.
		Point start = startFeld == null ? ziel : startFeld;
		if (was.equals(KOENIG)) {
			return new SetzeKoenig(ziel.x, ziel.y, myId);
		} else if (was.equals(ERSTER_RITTER)) {
			return new SetzeErstenRitter(ziel.x, ziel.y, myId);
		} else if (was.equals(RITTER)) {
			return new SetzeRitter(ziel.x, ziel.y, myId);
		} else if (was.equals(BAUSTEIN)) {
			return new SetzeBaustein(ziel.x, ziel.y, myId);
		} else if (was.equals(BEWEGE_RITTER)) {
			return new BewegeRitter(start.x, start.y, ziel.x, ziel.y, myId);
		} else if (was.equals(KARTE) && aktiveAktionskarte != -1) {
			return kartenAktionen.benutzeKarte(aktiveAktionskarte, start.x, start.y, ziel.x, ziel.y);
		}
		return null;
	}

	public String getDnDString() {
		return dndString;
	}

	public Image getDndImage() {
		return dndImage;
	}

	public Cursor getCursorDnD() {
		return cursor.getCursor(cursorName);
	}

	public void setDSC(DragSourceContext dsc) {
		this.dsc = dsc;
	}

	public void resetDnD() {
		dndString = "";
		startFeld = null;
		dndImage = null;
		cursorName = "cursor";
		dsc = null;
	}

	/**
	 * Rueckmeldung ueber den Cursor: ein Feld nimmt das Aufgenommene an,
	 * alles andere zeigt die durchgestrichene Version (_x).
	 */
	public void enter(Component c) {
		// Over a Feld, or with nothing picked up, the normal cursor shows; elsewhere the _x
		// variant, e.g. cursor_ritter2_x while moving a knight of player 2 over a button.
		String name = dndString.equals("") || c instanceof Feld ? cursorName : cursorName + "_x";
		c.setCursor(cursor.getCursor(name));
		if (dsc != null) {
			dsc.setCursor(cursor.getCursor(name));
		}
	}

	public void exit(Component c) {
		c.setCursor(null);
	}

	private void spiele(AudioClip sound) {
		// Plays only when sound is switched on in the GUI and the clip exists.
		if (gui.soundAn && sound != null) {
			sound.play();
		}
	}

	public void actionPerformed(ActionEvent e) {
		String befehl = e.getActionCommand();
		// The click sound plays for every command, including those that produce no event.
		spiele(gui.soundButton);
		Ereignis ereignis = null;
		if (befehl.equals("ZugBeenden")) {
			ereignis = new ZugEnde(myId);
		} else if (befehl.equals("KarteKaufen")) {
			ereignis = new KaufeKarte(myId, 40);
		} else if (befehl.equals("PunktKaufen")) {
			ereignis = new KaufeSiegpunkt(myId);
		} else if (befehl.startsWith("KarteEinsetzen") && zugAktionenErlaubt && karte_benutzen_erlaubt) {
			resetDnD();
			// The card number follows the prefix, e.g. KarteEinsetzen12 gives 12; any pick-up made
			// without the card is dropped first, and an event returned by activation is sent
			// below.
			ereignis = kartenAktionen.aktiviereKarte(Integer.parseInt(befehl.substring("KarteEinsetzen".length())));
		} else if (befehl.equals("Musik_an_aus")) {
			gui.musikSwitch((BildButton) e.getSource());
		} else if (befehl.equals("hilfe")) {
			new SemHilfe();
		} else if (befehl.equals("GUI_beenden")) {
			gui.beenden();
		}
		// Only the end-turn, buy and card commands produce an event; send failures are only
		// logged.
		if (ereignis != null) {
			try {
				ra.fuehreAktionAus(ereignis);
			} catch (Exception ex) {
				logger.warn("Aktion nicht ausgefuehrt: " + ex);
			}
		}
	}

	/**
	 * Closing the window ends the GUI the same way as the GUI_beenden command.
	 */
	public void windowClosing(WindowEvent e) {
		gui.beenden();
	}
}
