/*
 * Tests the editor's element forms (sensor, drive, robot, terrain, mine) against the database.
 * Each test runs inside an environment named ElT with a terrain, a sensor and a drive already
 * linked to it. The forms are driven by setting their fields and calling their handlers directly,
 * then the rows they write are read back with SQL. Further tests cover names with quotes, change
 * forms that must keep each terrain's and sensor's own values, warnings on bad input, and deleting
 * elements together with their link rows and the tiles that use them.
 */
package editor;

import static editor.TestDaten.element;
import static editor.TestDaten.fenster;
import static editor.TestDaten.zahl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ElementeTest {
	/**
	 * Id of the ElT environment made before each test; tests pass it when they create more
	 * elements in it.
	 */
	int uid;

	@Before
	public void umgebung() throws Exception {
		// Besides the environment, creates ElTWiese, ElTAuge and ElTKette; the later queries find
		// them in gelaende, sensor and antrieb.
		uid = TestDaten.umgebung("ElT");
		element(uid, 3, "name, bild, hoehe, laenge, breite", "ElTWiese", "src/images/Wiese.gif", 0, 1, 1);
		element(uid, 0, "name, anzahlebenen", "ElTAuge", 1);
		element(uid, 1, "name, gewicht", "ElTKette", 5);
	}

	@After
	public void schliessen() {
		TestDaten.schliessen();
		// Every name used in this class starts with ElT, the argument given here, so each test
		// leaves no rows behind for the next one.
		TestDaten.loeschen("ElT");
	}

	/**
	 * Returns the first column of the first row for one bound name, or null when there is no row,
	 * so a test can assert that nothing was stored.
	 */
	static String text(String sql, String name) throws Exception {
		ResultSet r = TestDaten.db.select(sql, name);
		return r.next() ? r.getString(1) : null;
	}

	@Test
	public void eachElementIsStoredWithItsLinkRows() throws Exception {
		Sensorgui s = new Sensorgui();
		s.tname.setText("ElTSonar");
		s.tgewicht.setText("1");
		s.tenergiez.setText("2");
		s.tenergies.setText("3");
		s.tebenen.setText("1");
		// focusLost is called by hand because no focus event comes in a test; the select of "1" on
		// the next line needs the layer count applied first.
		s.tebenen_focusLost(null);
		s.ebenen.select("1");
		// the cell two rows above the robot in the template
		s.sb.dispatchEvent(new MouseEvent(s.sb, MouseEvent.MOUSE_PRESSED, 0, 0, 155, 125, 1, false));
		s.beintragen_actionPerformed(null);
		assertEquals("1", text("select sichtbereich from schablonenkachel k, sensor s where k.sid=s.sid "
				+ "and x=10 and y=8 and name=?", "ElTSonar"));
		// A new sensor whose scan durations were never entered is expected to have a
		// durchsichtigkeit row with scandauer 0.
		assertEquals("0", text("select scandauer from durchsichtigkeit d, sensor s where d.sid=s.sid and name=?",
				"ElTSonar"));

		Antriebgui a = new Antriebgui();
		a.tname.setText("ElTRad");
		a.tgewicht.setText("4");
		a.beintragen_actionPerformed(null);
		// A new drive with no passability entered is expected to get a passierbarkeit row with
		// 'false'.
		assertEquals("false", text("select passierbarkeit from passierbarkeit p, antrieb a where p.aid=a.aid "
				+ "and name=?", "ElTRad"));

		Robotergui r = new Robotergui();
		r.tname.setText("ElTRobo");
		r.tleistung.setText("3");
		r.tenergie.setText("100");
		r.tbild.setText("src/images/R2D2.gif");
		r.tgewicht.setText("7");
		r.antriebe.select("ElTKette");
		r.csensoren.select("ElTAuge");
		// The sensor picked in csensoren is added to the robot before saving; the query then needs
		// the robot, its rszuordnung row to ElTAuge and its drive ElTKette all to join.
		r.bsensor_actionPerformed(null);
		r.beintragen_actionPerformed(null);
		assertEquals("ElTAuge", text("select s.name from roboter r, rszuordnung z, sensor s, antrieb a where "
				+ "r.rid=z.rid and z.sid=s.sid and r.aid=a.aid and a.name='ElTKette' and r.name=?", "ElTRobo"));

		Gelaendegui g = new Gelaendegui();
		g.tname.setText("ElTWald");
		g.tbild.setText("src/images/Baum.gif");
		// The first result field is expected to become the sensormeldung row with mid 0 and
		// sensorebene 1 for the new terrain.
		g.ergebnisse[0].setText("wald.gif");
		g.beintragen_actionPerformed(null);
		assertEquals("wald.gif", text("select meldung from sensormeldung m, gelaende g where m.gid=g.gid "
				+ "and mid=0 and sensorebene=1 and name=?", "ElTWald"));

		Minengui m = new Minengui();
		m.tname.setText("ElTMine");
		m.tbild.setText("src/images/Busch.gif");
		((java.awt.TextField) m.ergebnisse[0][0]).setText("mine.gif");
		m.beintragen_actionPerformed(null);
		assertEquals("mine.gif", text("select meldung from sensormeldung m, mine n, gelaende g where m.mid=n.mid "
				+ "and m.gid=g.gid and g.name='ElTWiese' and n.name=?", "ElTMine"));
	}

	/**
	 * Quotes in names and messages must survive both a first save and a rename; the form opened by
	 * name must load the stored weight 4 and the message so that saving under the new name keeps
	 * them.
	 */
	@Test
	public void namesAndMessagesWithQuotesAreStoredAndChanged() throws Exception {
		Antriebgui a = new Antriebgui();
		a.tname.setText("ElT'Rad");
		a.tgewicht.setText("4");
		a.beintragen_actionPerformed(null);
		a = new Antriebgui("ElT'Rad");
		a.tname.setText("ElT'Rolle");
		a.beintragen_actionPerformed(null);
		assertEquals("4", text("select gewicht from antrieb where name=?", "ElT'Rolle"));

		Gelaendegui g = new Gelaendegui();
		g.tname.setText("ElT'Wald");
		g.tbild.setText("src/images/Baum.gif");
		g.ergebnisse[0].setText("Bob's.gif");
		g.beintragen_actionPerformed(null);
		g = new Gelaendegui("ElT'Wald");
		g.tname.setText("ElT'Forst");
		g.beintragen_actionPerformed(null);
		assertEquals("Bob's.gif", text("select meldung from sensormeldung m, gelaende g where m.gid=g.gid "
				+ "and mid=0 and name=?", "ElT'Forst"));
	}

	/**
	 * Gives a drive and a sensor a value of 7 for a second terrain ElTWald, then saves their
	 * change forms unchanged: the 7 must stay with ElTWald and not be written onto ElTWiese.
	 */
	@Test
	public void changeFormsShowEachTerrainsAndSensorsOwnValues() throws Exception {
		int zweites = element(uid, 3, "name, bild, hoehe, laenge, breite", "ElTWald", "src/images/Baum.gif", 0, 1, 1);
		int kette = zahl("select aid from antrieb where name='ElTKette'");
		TestDaten.db.mach("insert into passierbarkeit values (?, ?, 7, 7, 'true')", kette, zweites);
		new Antriebgui("ElTKette").beintragen_actionPerformed(null);
		assertEquals(0, zahl("select count(*) from passierbarkeit p, gelaende g where p.gid=g.gid and aid=? "
				+ "and energieverbrauch=7 and name='ElTWiese'", kette));

		int auge = zahl("select sid from sensor where name='ElTAuge'");
		TestDaten.db.mach("update sensor set gewicht=1, grundenergie=1, scanenergie=1 where sid=?", auge);
		TestDaten.db.mach("insert into durchsichtigkeit values (?, ?, 7, 'true')", auge, zweites);
		new Sensorgui("ElTAuge").beintragen_actionPerformed(null);
		assertEquals(7, zahl("select scandauer from durchsichtigkeit where sid=? and gid=?", auge, zweites));

		// A second sensor ElTOhr gets its own message for ElTWald, so the terrain form must show
		// both messages, one per sensor.
		int ohr = element(uid, 0, "name, anzahlebenen", "ElTOhr", 1);
		TestDaten.db.mach("insert into sensormeldung values (?, ?, 0, 1, 'auge.gif'), (?, ?, 0, 1, 'ohr.gif')",
				auge, zweites, ohr, zweites);
		Gelaendegui g = new Gelaendegui("ElTWald");
		// The TreeSet sorts the two field texts, so the assertion holds whichever field shows
		// which sensor's message.
		assertEquals("auge.gif ohr.gif", String.join(" ",
				new java.util.TreeSet<>(java.util.List.of(g.ergebnisse[0].getText(), g.ergebnisse[1].getText()))));
	}

	@Test
	public void aClearedLayerCountWarnsAndKeepsTheTemplate() throws Exception {
		Sensorgui s = new Sensorgui();
		s.schablone[10][8] = "1";
		s.tebenen.setText("");
		s.tebenen_focusLost(null);
		assertNotNull(fenster(Warnung.class));
		s.sb.paint(new java.awt.image.BufferedImage(320, 340, java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
		assertEquals("1", s.schablone[10][8]);
	}

	/**
	 * A weight that is not a number must open a warning and store no drive row.
	 */
	@Test
	public void aNonNumericFieldWarnsAndStoresNothing() throws Exception {
		Antriebgui a = new Antriebgui();
		a.tname.setText("ElTSchwer");
		a.tgewicht.setText("schwer");
		a.beintragen_actionPerformed(null);
		assertNotNull(fenster(Warnung.class));
		assertNull(text("select name from antrieb where name=?", "ElTSchwer"));
	}

	@Test
	public void elementsAreChangedAndDeletedWithTheirLinkRows() throws Exception {
		int gid = zahl("select gid from gelaende where name='ElTWiese'");
		int mid = element(uid, 4, "name", "ElTMine");
		TestDaten.db.mach("insert into spielfeld (name, laenge, breite, uid) values ('ElTFeld', 1, 1, ?)", uid);
		int spid = zahl("select max(spid) from spielfeld");
		TestDaten.db.mach("insert into kachel values (?, ?, ?, 0, 0, 0)", spid, mid, gid);

		Datenaendern d = new Datenaendern();
		d.cgelaende.select("ElTWiese");
		d.bgelaende_actionPerformed(null);
		Gelaendegui g = fenster(Gelaendegui.class);
		g.tname.setText("ElTWeide");
		g.beintragen_actionPerformed(null);
		// The rename must keep the gid, so rows that point at the terrain stay valid.
		assertEquals(gid, zahl("select gid from gelaende where name='ElTWeide'"));

		Datenloeschen l = new Datenloeschen();
		l.cgelaende.select("ElTWeide");
		l.bgelaende_actionPerformed(null);
		l.cmine.select("ElTMine");
		l.bmine_actionPerformed(null);
		l.csensor.select("ElTAuge");
		l.bsensor_actionPerformed(null);
		assertEquals(0, zahl("select count(*) from gelaende where gid=?", gid));
		assertEquals(0, zahl("select count(*) from umggelaendez where gid=?", gid));
		assertEquals(0, zahl("select count(*) from umgminez where mid=?", mid));
		assertEquals(0, zahl("select count(*) from umgsensorz, sensor where umgsensorz.sid=sensor.sid and uid=?", uid));
		// The tile still exists after its terrain and mine are deleted; gid + mid is expected to
		// be 0, and the tile rows themselves only go with the field below.
		assertEquals(0, zahl("select gid + mid from kachel where spid=?", spid));
		l.cspielfeld.select("ElTFeld");
		l.bspielfeld_actionPerformed(null);
		assertEquals(0, zahl("select count(*) from kachel where spid=?", spid));
	}
}
