package de.ixmeto.swp2.gui.java3d;

import com.sun.j3d.utils.universe.SimpleUniverse;

import de.ixmeto.swp2.gui.DragAndDrop;
import de.ixmeto.swp2.gui.Spielfeld;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.util.ArrayList;
import java.util.BitSet;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Light;
import javax.media.j3d.PointLight;
import javax.media.j3d.Switch;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Point3i;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.apache.log4j.Logger;

/**
 * 
 * 3D Spielfeld mit moeglichkeit eine standard ablage fuer Figuren
 *
 *<br>
 * <p><b>Interface:</b><br>
 * interne methoden:<br><ul>
 * <li>setzeFigur(x, y, obj);</li>
 * <li>nehmeFigur(obj);</li>
 * <li>getHoechsteFigurId(x, y);</li>
 * </ul>
 * uebernommene methoden:<br><ul>
 * <li>schreibePositionAus(obj)</li>
 * <li>bewegeFigurVonZu(from, to) // unbenutzt</li>
 * <li>setzeRitter(x, y, ritterNr) // von einem sack</li>
 * <li>setzeTurm(x, y) // von einem sack</li>
 * <li>entferneTurm(x, y) // nimmt den oberstes turm vompapier (nicht vom sack)</li>
 * <li>entferneRitter(x, y, ritterNr)// liegt in sack</li>
 * <li>toLocal(x, y) //rechnet auf spielfeld um</li>
 * <li>fromLocal(Point p) //rechnet von spielfeld um</li>
 * </ul>
 */
public class Spielfeld3D extends Spielfeld {
	
	static Logger logger = Logger.getLogger(Spielfeld3D.class);
	
	/**
	 * spielernummern
	 */
	public final static int SPIELER_BLAU = 0;
	public final static int SPIELER_ORANGE = 1;
	public final static int SPIELER_GRUEN = 2;
	public final static int SPIELER_ROT = 3;
	
	
	/**
	 * Konstante fuer leere stelle
	 * Rueckgabewert
	 */
	public final static int KEINE_SPIEL_FIGUR = -1;
	
	/**
	 * hoechtste Staps
	 */
	public static final int MAX_HEIGHT = 30;
	
	/**
	 * Anzahl der felder
	 */
	public final static int FELDER_NR = 8*8;
	
	public final static int RITTERN_NR = 6;
	
	public final static int TUERME_NR = 100;
	
	public final static int MAX_SPIELER = 4;
	
	/**
	 * Anzahl aller Figuren (Felder, Koenig, Ritter, Tuerme)
	 */
	public final static int FIGUREN_NR = FELDER_NR+1+RITTERN_NR*MAX_SPIELER+TUERME_NR;
	
	// id-bereiche der figuren (ab 0)
	public final static int FELDER_OFFSET = 0; //8*8 felder FELDER_OFFSET+x+(y*8) (x,y)
	public final static int KOENIG_OFFSET = FELDER_OFFSET+(8*8); // 8*8 felder
	public final static int RITTERN_OFFSET = KOENIG_OFFSET+1; // 4 mal 6 ritter (zaehlt insgesamt immer mit)
	public final static int BLAUE_RITTERN_OFFSET = RITTERN_OFFSET;
	public final static int ORANGE_RITTERN_OFFSET = RITTERN_OFFSET+RITTERN_NR;
	public final static int GRUENE_RITTERN_OFFSET = ORANGE_RITTERN_OFFSET+RITTERN_NR;
	public final static int ROTTE_RITTERN_OFFSET = GRUENE_RITTERN_OFFSET+RITTERN_NR;
	/**
	 * Ids run blue knights 65-70, orange 71-76, green 77-82, red 83-88 and towers 89-188, so
	 * FIGUREN_NR is 64+1+24+100 = 189.
	 */
	public final static int TUERME_OFFSET = ROTTE_RITTERN_OFFSET+RITTERN_NR; // 100 TUERME; 
	
	private static final Point3i undefinedLocation = new Point3i(-1, -1, -1);
	
	/**
	 * fuer jedes feld eine Liste der darauf gestapelten figuren-ids.
	 */
	private ArrayList[][] brett = null;
	
	/**
	 * alle vorahndenen objekte
	 */
	private TransformGroup[] figuren = null;
	private Point3i[] figurenPosition = null;
	
	/**
	 * vorrat an tuermen und rittern (je spieler)
	 */
	private ArrayList figurTuerme = null;
	private ArrayList[] figurRittern = null;
	// id und playernnre
	private int meineId;
	
	private SimpleUniverse u = null;
	private TransformGroup brettTrans = null;
	private Switch figurenSwitch = null; // fuer sichtbarkeit der objekte
	private BitSet figurenSwitchBitSet = null;
	private ArrayList figurenSwitchIndex = null;
	
	private PickHighlightBehavior highlightBehavior = null;
	private DragAndDrop verwalteDnD = null;
	
	/**
	 * Only one non-null manager is accepted, and setting it builds the canvas and scene. A null
	 * argument is stored before the check, so a later call is still allowed.
	 */
	public void setDnDVerwalter(DragAndDrop verwalteDnD) {
		if (this.verwalteDnD != null) {
			throw new IllegalArgumentException("Spielfeld3D: DragAndDrop objekt dar nur ein mal gesetzt werden!");
		}
		this.verwalteDnD = verwalteDnD;
		if (verwalteDnD == null) {
			throw new IllegalArgumentException("Spielfeld3D: DragAndDrop objekt ist null!");
		}
		
		initLayout();
	}
	
    /**
     * u exists only after setDnDVerwalter has built the layout.
     */
    public void destroy() {
        u.removeAllLocales();
    }

	private void initLayout() {
		setLayout(new BorderLayout());
            /* Java 3D leistet's moeglich ein Canvas3D zu erzeugen */
        GraphicsConfiguration config =
            SimpleUniverse.getPreferredConfiguration();
	    DnDCanvas3D c = new DnDCanvas3D(config, this, verwalteDnD);
        add(c, BorderLayout.CENTER);
		
            /* erzeuge den Inhalt der 3D-Szene */
        BranchGroup scene = createSceneGraph(c);
        u = new SimpleUniverse(c);
            /* lege den Ursprung der Benutzersicht fest */
        u.getViewingPlatform().setNominalViewingTransform();
		
        BoundingSphere bounds = new BoundingSphere(new Point3d(0.0,0.0,0.0),100.0);

		// highlightBehavior is created inside createSceneGraph, so the scene must be built before
		// this line.
		c.setBehavior(highlightBehavior);
		
            /* fuege den Inhalt der 3D-Szene in das vordefinierte
             * virtuelle Universum ein.  */
        u.addBranchGraph(scene);
        c.setVisible(true);
        setVisible(true);
		
	}
	
    private BranchGroup createSceneGraph(Canvas3D c) {
        BranchGroup sceneRoot = new BranchGroup();
        TransformGroup sceneTrans = new TransformGroup();
            /* lege die Blickrichtung fest - wobei Y=Up :( */
        Transform3D t3d = new Transform3D();
        // Maps the model's z axis (stack height) onto Java 3D's y-up axis.
        t3d.rotX(-Math.PI/2);
        t3d.setScale(0.1);
        sceneTrans.setTransform(t3d);

            /* erlaube Lesen und Schreiben der Transformation */
        sceneTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        sceneTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

        sceneRoot.addChild(sceneTrans);

            /* erzeuge einen Hintergrund der Farbe tiefes Dunkelblau */
        BoundingSphere bounds =
            new BoundingSphere(new Point3d(0.0,0.0,0.0), 100.0);
        Color3f bgColor = new Color3f(.02f, .02f, .50f);
        Background bg = new Background(bgColor);
        bg.setApplicationBounds(bounds);
        sceneTrans.addChild(bg);
		
		((DnDCanvas3D) c).setSceneTransform(sceneTrans);
		
		// licht
		float lightDistance = 30.0f;
        Color3f lColor = new Color3f(0.7f, 0.7f, 0.7f);
        Point3f lDir1  = new Point3f(-lightDistance, -lightDistance, lightDistance);
        Point3f lDir2  = new Point3f(lightDistance, lightDistance, lightDistance);
        Color3f alColor = new Color3f(0.2f, 0.2f, 0.2f);
		// Constant attenuation only, so the light does not fade with distance.
		Point3f atten = new Point3f(1, 0, 0);
      
        AmbientLight aLgt = new AmbientLight(alColor);
        aLgt.setInfluencingBounds(bounds);
        Light lgt1 = new PointLight(lColor, lDir1, atten);
        Light lgt2 = new PointLight(lColor, lDir2, atten);
        lgt1.setInfluencingBounds(bounds);
        lgt2.setInfluencingBounds(bounds);
		
        sceneTrans.addChild(aLgt);
        sceneTrans.addChild(lgt1);
        sceneTrans.addChild(lgt2);

            /* erzeuge die Masstab-TransformGroup */
        brettTrans = new TransformGroup();

            /* positioniere das Spielfeld im Ursprung */
        Transform3D t = new Transform3D();
		t.setTranslation(new Vector3d(-3.5, -3.5, 0));
        Transform3D t2 = new Transform3D();
        t2.rotZ(Math.PI);
        t.mul(t2);
        t2.rotX(Math.PI/4);
        t.mul(t2);
        t2.setIdentity();
        t2.setScale(new Vector3d(1, 1, 0.3));
		t.mul(t2);
        brettTrans.setTransform(t);
		
        brettTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        brettTrans.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);

        sceneTrans.addChild(brettTrans);
		// hier muessen objekt installiert werden
		initObjekte3D();
		
		highlightBehavior =
                new PickHighlightBehavior(this, c, sceneRoot, bounds);

		
            /* kompiliere die gesamte Szene - alles unterhalb
             * dieser Ebene wird von Java 3D nochmal dahingehend
             * optimiert, dass es effizient dargestellt werden
             * kann */
        sceneRoot.compile();
        return sceneRoot;
    }
	
	private void initObjekte3D() {
		/* erzeuge das Switch */
        figurenSwitch = new Switch(Switch.CHILD_MASK);
        figurenSwitch.setCapability(Switch.ALLOW_SWITCH_WRITE);
        figurenSwitch.setCapability(Switch.ALLOW_SWITCH_READ);

		/* erzeuge die BitSet */
		// init to off only use overwrites
        figurenSwitchBitSet = new BitSet(FIGUREN_NR);
        figurenSwitchIndex = new ArrayList(FIGUREN_NR);

        brettTrans.addChild(figurenSwitch);
		
		// initi brett
        brett = new ArrayList[8][8];
        figuren = new TransformGroup[FIGUREN_NR];
        figurenPosition = new Point3i[FIGUREN_NR];

        figurTuerme = new ArrayList(TUERME_NR);
        figurRittern = new ArrayList[MAX_SPIELER];
        for (int i = 0; i < MAX_SPIELER; i++) {
			figurRittern[i] = new ArrayList(RITTERN_NR);
        }
        for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				// Feld figuren
				int appId = (((i+j)%2) == 1)?Utils3D.FARBE_WEISS:Utils3D.FARBE_SCHWARZ;
				// With x=j and y=i, the tile at (x,y) gets id x*8+y, e.g. (2,5) is 21. Tiles go
				// straight under brettTrans, not the Switch, so they are always shown.
				int id = FELDER_OFFSET+i+j*8;
				figuren[id] = Utils3D.erzeugeFigur(id, Utils3D.FIGUR_FELD, appId, j, i, -1);
				figurenPosition[id] = new Point3i(j, i, -1);
				brett[j][i] = new ArrayList();
				// in die scene graf
				brettTrans.addChild(figuren[id]);
			}
        }
        
		// allg spielfigurenn
        // KOENIG_OFFSET
        
        figuren[KOENIG_OFFSET] = Utils3D.erzeugeFigur(KOENIG_OFFSET, Utils3D.FIGUR_KOENIG, Utils3D.FARBE_KOENIG, -1, -1, -1);
        figurenPosition[KOENIG_OFFSET] = new Point3i(undefinedLocation);
        addFigur(KOENIG_OFFSET, false);
		
        // RITTERN_OFFSET
        for (int i = 0; i < RITTERN_NR; i++) {
			for (int p = 0; p < MAX_SPIELER; p++) {
				int id;
				int appId;
				switch (p) {
                case SPIELER_BLAU:
					id = BLAUE_RITTERN_OFFSET+i;
					appId = Utils3D.FARBE_BLAU;
					break;
                case SPIELER_ORANGE:
					id = ORANGE_RITTERN_OFFSET+i;
					appId = Utils3D.FARBE_ORANGE;
					break;
                case SPIELER_GRUEN:
					id = GRUENE_RITTERN_OFFSET+i;
					appId = Utils3D.FARBE_GRUEN;
					break;
                case SPIELER_ROT:
					id = ROTTE_RITTERN_OFFSET+i;
					appId = Utils3D.FARBE_ROT;
					break;
                default:
					id = -1;
					appId = -1;
					break;
				}
				// Knights start off the board at (-1,-1,-1) and stay hidden until placed.
				figurenPosition[id] = new Point3i(undefinedLocation);
				figuren[id] = Utils3D.erzeugeFigur(id, Utils3D.FIGUR_RITTER, appId, figurenPosition[id].x, figurenPosition[id].y, figurenPosition[id].z);
				figuren[id].setTransform(getTransformVon(id));
				figurRittern[p].add(new Integer(id));
				addFigur(id, false);
			}
        }
		
        erzeugeTuerme();
		
		figurenAnzeigen();
	}
	
	
	
	// figuren manupacion
	
	/**
	 * Fuegt eine neue Transgroup in den FiguresSwitch ein und bestimmt ob sie
	 * gleich sichtbar sein soll.
	 * @throws ArrayIndexOutOfBoundsException wenn id groesser FIGUREN_NR
	 * @param id Id der Transgrop
	 * @param show zeigt das objekt sofort an
	 */
	private void addFigur(int id, boolean show) {
		// The index list and the Switch children are appended together, so a figure's position in
		// the list is its bit in the child mask. The call order sets the bits: king 0, then the
		// knights interleaved by player, then the towers.
		figurenSwitchIndex.add(figuren[id]);
		figurenSwitch.addChild(figuren[id]);
		if (show) {
			showFigur(id);
		}
		else {
			hideFigur(id);
		}
	}
	
	private void showFigur(int id) {
		figurenSwitchBitSet.set(figurenSwitchIndex.indexOf(getFigur(id)));
		figurenAnzeigen();
	}
	
	private void hideFigur(int id) {
		figurenSwitchBitSet.clear(figurenSwitchIndex.indexOf(getFigur(id)));
		figurenAnzeigen();
	}
	
	/**
	 * Methode die fuer relaode sorgt
	 */
	private void figurenAnzeigen() {
		// The mask is sent again after every change so that the Switch follows the current bits.
		figurenSwitch.setChildMask(figurenSwitchBitSet);
	}
	
	private void erzeugeTuerme() {
		for (int i = 0; i < TUERME_NR; i++) {
			int id = TUERME_OFFSET+i;
			// Every off-board tower shares this one Point3i, so entries in figurenPosition must
			// only ever be replaced, never changed in place.
			figurenPosition[id] = undefinedLocation;
			figuren[id] = Utils3D.erzeugeFigur(id, Utils3D.FIGUR_TURM, Utils3D.FARBE_TURM, figurenPosition[id].x, figurenPosition[id].y, figurenPosition[id].z);
			figurTuerme.add(new Integer(id));
			addFigur(id, false);
        }
	}
	
	/**
	 * Only the topmost figure of a stack can be taken. Calls for a hidden figure, an off-board one
	 * or one lower in a stack are ignored.
	 */
	private void nehmeFigur(int id) {
		if (istBenutzt(id) == false) {
			return;
		}
		if (istAufBrett(id)) {
			// nimm position aus brett
			if (istHoechsteFigur(id)) {
				int x = figurenPosition[id].x;
				int y = figurenPosition[id].y;
				int length = brett[x][y].size();
				if (length < 1) {
					return;
				}
				// istHoechsteFigur has just confirmed that the last entry is this id.
				brett[x][y].remove(length-1);
				figurenPosition[id] = undefinedLocation;
				figuren[id].setTransform(getTransformVon(id));
				hideFigur(id);
			}
		}
		// einfach ignorieren
	}
	
	private void setzeFigur(int x, int y, int id) {
		if (istAufBrett(x, y) == false) {
			return;
		}
		// Taking the figure off its old stack first means that moving within one field gives the
		// right new height.
		nehmeFigur(id);
		// Stacks start at z=0, one layer above the tiles at z=-1; the third figure on a field gets
		// z=2.
		int z = brett[x][y].size(); // hoechste figur
		figurenPosition[id] = new Point3i(x, y, z);
		figuren[id].setTransform(getTransformVon(id));
		brett[x][y].add(new Integer(id));
		// show
		showFigur(id);
	}
	
	/**
	 * Returns -1 (same value as KEINE_SPIEL_FIGUR) for an empty field. x and y are not
	 * range-checked and must be 0..7.
	 */
	private int getHoechsteFigurId(int x, int y) {
		int length = brett[x][y].size();
		if (length < 1) {
			return -1;
		}
		return ((Integer) brett[x][y].get(length-1)).intValue();
	}
	
	// figurenabfragen
	private boolean istBenutzt(int id) {
		// Only valid for ids that went through addFigur (king, knights, towers); a field tile's
		// indexOf is -1, and BitSet.get(-1) throws.
		return figurenSwitchBitSet.get(figurenSwitchIndex.indexOf(getFigur(id)));
	}
	
	private TransformGroup getFigur(int id) {
		return figuren[id];
	}
	
	/**
	 * Figures off the board count as topmost, so nehmeFigur's later istAufBrett check decides.
	 */
	protected boolean istHoechsteFigur(int id) {
		if (istAufBrett(id) == false) {
			return true;
		}
		int x = figurenPosition[id].x;
		int y = figurenPosition[id].y;
		// wenn id == hoechte figur dann true
		if (getHoechsteFigurId(x, y) == id) {
			return true;
		}
		return false;
	}
	
	protected boolean istAufBrett(int id) {
		int x = figurenPosition[id].x;
		int y = figurenPosition[id].y;
		return istAufBrett(x, y);
	}
	
	private boolean istAufBrett(int x, int y) {
		if (x < 0 || x >= 8 || y < 0 || y >= 8) {
			return false;
		}
		return true;
	}
	
    // figuren arten
	private boolean istTurm(int id) {
		// Covers ids 89..188.
		return id >= TUERME_OFFSET && id < TUERME_NR+TUERME_OFFSET;
	}
	
	private boolean istRitter(int id) {
		// Covers ids 65..88, all four colours.
		return id >= RITTERN_OFFSET && id < RITTERN_OFFSET+RITTERN_NR*MAX_SPIELER;
	}
	
	private boolean istKoenig(int id) {
		return id == KOENIG_OFFSET;
	}
	
	private boolean istFeld(int id) {
		return id >= FELDER_OFFSET && id < FELDER_OFFSET+FELDER_NR;
	}
	
	// figuren positionen
	/**
	 * Berechnet einen Transform3D objekt mit der Position des gewuenschten
	 * objekt.
	 * @param id die nummer des objekts dessen postion man braucht.
	 * @return gibt einen neuen Transform3D zurueck mit der
	 * uebersetzten Position
	 */
	protected Transform3D getTransformVon(int id) {
		Transform3D t = new Transform3D();
		Point3i l = figurenPosition[id];
		t.setTranslation(new Vector3f(l.x, l.y, l.z));
		return t;
	}
	
	/**
	 * liefert die position eines abgelegtenn objekts.
	 * @param id id des objekts
	 * @return das feld vom objekt oder null bei ungueltiger id
	 */
	protected Point getFigurPosition(int id) {
		if (id >= 0 && id < FIGUREN_NR) {
			Point3i l = figurenPosition[id];
			return new Point(l.x, l.y);
		}
		else {
			return null;
		}
	}
	
	/**
	 * Besetzung des Objekts mit objektnummer sourceId
	 * @param sourceId ist die id einen spielfiguren
	 * @return 0 fuer alles andere
	 * -2 fuer turm
	 * -1 fuer koenig
	 * 	>0 besetzt von spieler 1, 2, ...
	 */
	protected int getBesetzung(int sourceId) {
		int besetzung = 0;
		if (istRitter(sourceId)) {
			// The +1 makes players 1..4, the same numbers setzeRitter takes, e.g. an orange knight
			// gives 2.
			besetzung = getFarbe(sourceId)+1;
		}
		else if (istKoenig(sourceId)) {
			besetzung = -1;
		}
		else if (istTurm(sourceId)) {
			besetzung = -2;
		}
		return besetzung;
	}
	
	protected void schreibePositionAus(int id) {
        if (getFigur(id) == null) {
            logger.debug("schreibePositionAus: id nicht gefunden");
            return;
        }
		int oldx = figurenPosition[id].x;
		int oldy = figurenPosition[id].y;
		int oldz = figurenPosition[id].z;
		
		String info = "selected ("+oldx+", "+oldy+") height= "+oldz;
		logger.info(info);
	}
	
	private int getFarbe(int id) {
		if (istKoenig(id)) {
			return 7; // spieler weiss
		}
		else if (istRitter(id)) {
			// (id-65)/6 gives 0..3 in SPIELER_* order, e.g. id 71 gives 1, orange.
			return (id-RITTERN_OFFSET)/RITTERN_NR;
		}
		else if (istTurm(id)) {
			return 8;
		}
		return 10;
	}
	
	// hier nichts mehr
	protected void bewegeFigurVonZu(int alterId, int neueId) {
	}
	
	/**
	 * ritter is KEINE_SPIEL_FIGUR for the king or 1..MAX_SPIELER for a player's knight; any other
	 * value does nothing.
	 */
	protected void setzeRitter(int x, int y, int ritter) {
		if (ritter == KEINE_SPIEL_FIGUR) {
            setzeFigur(x, y, KOENIG_OFFSET);
            String info = "setze Koenig ("+x+", "+y+")";
            logger.info(info);
		}
		else if (ritter > FELDER_OFFSET && ritter <= MAX_SPIELER) {
			int id = -1;
			int farbe = ritter-1;
			// Each remove is paired with an add, so the list always holds RITTERN_NR ids with free
			// knights at the end. If the last one is in use, every knight of that colour is on the
			// board.
			id = ((Integer) figurRittern[farbe].get(RITTERN_NR-1)).intValue();
			if (istBenutzt(id)) {
				logger.error("setzeRitter: Keine Ritter zu verfuegung!");
				return;
			}
			figurRittern[farbe].remove(RITTERN_NR-1);
			// The placed knight moves to the front, keeping the free ones at the tail.
			figurRittern[farbe].add(0, new Integer(id));
			setzeFigur(x, y, id);
            String info = "setze Ritter "+id+" ("+x+", "+y+")";
            logger.info(info);
		}
	}
	
	/**
	 * ritter picks which colour's free list receives the knight. Nothing happens unless the top of
	 * the stack is a knight.
	 */
	protected void entferneRitter(int x, int y, int ritter) {
		int id = getHoechsteFigurId(x, y);
		int farbe = ritter-1;
		if (istRitter(id)) {
            logger.debug("entferneRitter "+figurRittern[farbe].contains(new Integer(id)));
			// Passing an Integer selects remove(Object), so this removes by value rather than by
			// index.
			figurRittern[farbe].remove(new Integer(id));
			// freie ritter liegen am ende der liste
			figurRittern[farbe].add(new Integer(id));
			// remove figur
			nehmeFigur(id);
		}
	}
	
	protected void setzeTurm(int x, int y) {
		int id = -1;
		// Same scheme as the knights: the free towers sit at the tail, so a used last entry means
		// none are left.
		id = ((Integer) figurTuerme.get(TUERME_NR-1)).intValue();
		
		logger.info("setzeTurm "+(id-TUERME_OFFSET));
		if (istBenutzt(id)) {
			logger.error("setzeTurm: Keine Tuerme zu verfuegung!");
			return;
		}
		figurTuerme.remove(TUERME_NR-1);
		figurTuerme.add(0, new Integer(id));
		setzeFigur(x, y, id);
        String info = "setze Turm ("+x+", "+y+")";
        logger.info(info);
	}
	
	protected void entferneTurm(int x, int y) {
		int id = getHoechsteFigurId(x, y);
		if (istTurm(id)) {
            logger.debug("entferneTurm "+figurTuerme.contains(new Integer(id)));
			figurTuerme.remove(new Integer(id));
			// freie tuerme liegen am ende der liste
			figurTuerme.add(new Integer(id));
			// remove figur
			nehmeFigur(id);
		}
	}
	
	// getter & setter
	
	protected void setMeineId(int id) {
		meineId = id;
	}
	
	/**
	 * Rechnet die punktkoordinaten die von der Logik ankommen auf die intern
	 * benuetzte Koordinaten um.
	 * 
	 * <p>Benoetigt fuer die unterchiedliche Koordinaten der Logik und Drawing
	 * @param x 0<=x<=7, Koordinate der Logik
	 * @param y 0<=y<=7, Koordinate der Logik
	 */
	protected static Point toLocal(int x, int y) {
		// Mirrors x only, e.g. logic (0,3) becomes (7,3). Applying it twice gives back the input,
		// which is why fromLocal uses the same formula.
		return new Point(7-x, y);
	}
	
	/**
	 * Rechnet die intern benuetzte Koordinaten der Vewaltung
	 * um in die Koordinaten die von der Logik benoetigt werden.
	 * 
	 * <p>Benoetigt fuer die unterchiedliche Koordinaten der Logik und Drawing
	 */
	protected static Point fromLocal(Point p) {
		return new Point(7-(p.x), p.y);
	}
	
	public void setzeObjekt(int xIn, int yIn, int ObjektId) {
		Point p = toLocal(xIn, yIn);
		int x = p.x;
		int y = p.y;
		
		// -2 is the tower code that getBesetzung also returns. Every other code goes to
		// setzeRitter.
		if (ObjektId == -2) {
			setzeTurm(x, y);
		}
		// ritter oder koenig
		else {
			setzeRitter(x, y, ObjektId);
		}
	}
	
	public void entferneObjekt(int xIn, int yIn, int ObjektId) {
		Point p = toLocal(xIn, yIn);
		int x = p.x;
		int y = p.y;	
		if (ObjektId == -2) {
			entferneTurm(x, y);
		}
		// ritter
		else {
			entferneRitter(x, y, ObjektId);
		}
	}
	
	//ende uebernommene methoden
	
	public Dimension getPreferredSize() {
        return new Dimension(800, 600);
    }
}
