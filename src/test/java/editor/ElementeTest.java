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
	int uid;

	@Before
	public void umgebung() throws Exception {
		uid = TestDaten.umgebung("ElT");
		element(uid, 3, "name, bild, hoehe, laenge, breite", "ElTWiese", "src/images/Wiese.gif", 0, 1, 1);
		element(uid, 0, "name, anzahlebenen", "ElTAuge", 1);
		element(uid, 1, "name, gewicht", "ElTKette", 5);
	}

	@After
	public void schliessen() {
		TestDaten.schliessen();
		TestDaten.loeschen("ElT");
	}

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
		s.tebenen_focusLost(null);
		s.ebenen.select("1");
		// the cell two rows above the robot in the template
		s.sb.dispatchEvent(new MouseEvent(s.sb, MouseEvent.MOUSE_PRESSED, 0, 0, 155, 125, 1, false));
		s.beintragen_actionPerformed(null);
		assertEquals("1", text("select sichtbereich from schablonenkachel k, sensor s where k.sid=s.sid "
				+ "and x=10 and y=8 and name=?", "ElTSonar"));
		assertEquals("0", text("select scandauer from durchsichtigkeit d, sensor s where d.sid=s.sid and name=?",
				"ElTSonar"));

		Antriebgui a = new Antriebgui();
		a.tname.setText("ElTRad");
		a.tgewicht.setText("4");
		a.beintragen_actionPerformed(null);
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
		r.bsensor_actionPerformed(null);
		r.beintragen_actionPerformed(null);
		assertEquals("ElTAuge", text("select s.name from roboter r, rszuordnung z, sensor s, antrieb a where "
				+ "r.rid=z.rid and z.sid=s.sid and r.aid=a.aid and a.name='ElTKette' and r.name=?", "ElTRobo"));

		Gelaendegui g = new Gelaendegui();
		g.tname.setText("ElTWald");
		g.tbild.setText("src/images/Baum.gif");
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
		assertEquals(0, zahl("select gid + mid from kachel where spid=?", spid));
		l.cspielfeld.select("ElTFeld");
		l.bspielfeld_actionPerformed(null);
		assertEquals(0, zahl("select count(*) from kachel where spid=?", spid));
	}
}
