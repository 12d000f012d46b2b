package editor;

import static editor.TestDaten.element;
import static editor.TestDaten.zahl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Frame;
import org.junit.Test;

public class SpielfeldTest {
	// A click on column x, screen row r of the field being edited
	static void klick(Spielfeldgui g, int x, int r) {
		TestDaten.klick(g.sp, x, r);
	}

	// Spielfeld anlegen with 3 rows and the given columns; the field editor that replaces the form
	static Spielfeldgui anlegen(Frame f, Spielfeldguia a, String breite) {
		a.tlaenge.setText("3");
		a.tbreite.setText(breite);
		a.banlegen_actionPerformed(null);
		return (Spielfeldgui) f.getComponent(0);
	}

	// Spielfeld ändern on a stored field, in write mode
	static Spielfeldgui laden(Frame f, String name) {
		Spielfeldandern c = new Spielfeldandern();
		f.add(c);
		c.cspielfeld.select(name);
		c.bspielfeld_actionPerformed(null);
		Spielfeldgui h = (Spielfeldgui) f.getComponent(f.getComponentCount() - 1);
		h.cedit.setState(true);
		return h;
	}

	@Test
	public void createPaintSaveAndLoadField() throws Exception {
		int uid = TestDaten.umgebung("Spf");
		element(uid, 3, "name, laenge, breite", "SpfWiese", 1, 1);
		element(uid, 4, "name", "SpfTret");
		int panzer = element(uid, 4, "name", "SpfPanzer");

		Frame f = new Frame();
		Spielfeldguia a = new Spielfeldguia();
		f.add(a);
		a.cstgelaende.select("SpfWiese");
		Spielfeldgui g = anlegen(f, a, "4");
		g.cedit.setState(true);
		g.cmine.select("SpfTret");
		klick(g, 0, 0);
		g.cmine.select("SpfPanzer");
		g.choehe.select("3");
		klick(g, 2, 1);
		g.tname.setText("SpfFeld");
		g.bspeichern_actionPerformed(null);
		int spid = zahl("select spid from spielfeld where name='SpfFeld'");
		assertEquals(12, zahl("select count(*) from kachel where spid=? and gid>0", spid));
		assertEquals(panzer, zahl("select mid from kachel where spid=? and x=2 and y=1 and hoehe=3", spid));

		Spielfeldgui h = laden(f, "SpfFeld");
		assertEquals("0", h.mines[0][0]);
		assertEquals("1", h.mines[2][1]);
		assertEquals("3", h.hoehen[2][1]);
		h.cmine.select("SpfTret");
		klick(h, 3, 2);
		h.bspeichern_actionPerformed(null);
		assertEquals(3, zahl("select count(*) from kachel where spid=? and mid>0", spid));
		assertEquals(12, zahl("select count(*) from kachel where spid=? and gid>0", spid));
		TestDaten.schliessen();
		TestDaten.loeschen("Spf");
	}

	@Test
	public void bigTerrainCoversItsCellsOnlyWhereItFitsAndNamesMustBeNew() throws Exception {
		int uid = TestDaten.umgebung("SpfB");
		element(uid, 3, "name, laenge, breite", "SpfBWiese", 1, 1);
		element(uid, 3, "name, laenge, breite", "SpfBWald", 2, 2);
		Frame f = new Frame();
		Spielfeldguia a = new Spielfeldguia();
		f.add(a);
		a.tlaenge.setText("3");
		a.tbreite.setText("x");
		a.banlegen_actionPerformed(null);
		assertNotNull(TestDaten.fenster(Warnung.class));
		assertEquals(a, f.getComponent(0));
		Spielfeldgui g = anlegen(f, a, "4");
		g.cedit.setState(true);
		g.cbminenwrite.setState(false);
		g.cgelaende.select("SpfBWald");
		klick(g, 0, 0);
		klick(g, 3, 2);
		assertEquals("/0/0", g.gelaendes[1][1]);
		assertNull(g.gelaendes[3][2]);
		g.tname.setText("SpfBFeld");
		g.bspeichern_actionPerformed(null);

		Spielfeldgui h = laden(f, "SpfBFeld");
		assertEquals("/0/0", h.gelaendes[1][1]);
		assertEquals("SpfBWald", new Spielfeld("SpfBFeld").getgelaende(1, 1).getname());
		h.cgelaende.select("SpfBWiese");
		klick(h, 1, 1);
		assertNull(h.gelaendes[0][0]);

		// A new field under a stored name is refused
		Spielfeldgui neu = new Spielfeldgui(1, 1, "SpfBWelt");
		neu.tname.setText("SpfBFeld");
		neu.bspeichern_actionPerformed(null);
		assertEquals(1, zahl("select count(*) from spielfeld where name='SpfBFeld'"));
		assertEquals(12, zahl("select count(*) from kachel k, spielfeld s where k.spid=s.spid and name='SpfBFeld'"));
		TestDaten.schliessen();
		TestDaten.loeschen("SpfB");
	}
}
