/*
 * Drives the field editor through its widgets and button handlers, calling each handler directly
 * with a null event, and checks the result in the editor's cell arrays and in the spielfeld and
 * kachel rows. anlegen opens a new 3-row field from the creation form, laden reopens a stored one
 * through the change form, and klick presses inside a cell at 20 pixels a cell. Each database test
 * builds its own environment under a name prefix and links its terrains (table index 3) and mines
 * (index 4) to it. At the end the test disposes the windows, then deletes every row with that
 * prefix.
 */
package editor;

import static editor.TestDaten.element;
import static editor.TestDaten.zahl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class SpielfeldTest {
	// A click on column x, screen row r of the field being edited
	static void klick(Spielfeldgui g, int x, int r) {
		// sp is the canvas; TestDaten.klick presses at x*20+5, y*20+5, inside the cell rather than
		// on its border.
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
		// The editor the button opens is the frame's newest child, so it is taken from the last
		// index, not from index 0 where the change form sits.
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
		// Picking the terrain before creating fills every cell with it, so the 3 by 4 field stores
		// 12 rows with a terrain, as checked below.
		a.cstgelaende.select("SpfWiese");
		Spielfeldgui g = anlegen(f, a, "4");
		g.cedit.setState(true);
		g.cmine.select("SpfTret");
		klick(g, 0, 0);
		g.cmine.select("SpfPanzer");
		// The second mine goes in with height 3, which the query below finds on the same kachel
		// row as its mine id.
		g.choehe.select("3");
		klick(g, 2, 1);
		g.tname.setText("SpfFeld");
		g.bspeichern_actionPerformed(null);
		int spid = zahl("select spid from spielfeld where name='SpfFeld'");
		assertEquals(12, zahl("select count(*) from kachel where spid=? and gid>0", spid));
		assertEquals(panzer, zahl("select mid from kachel where spid=? and x=2 and y=1 and hoehe=3", spid));

		Spielfeldgui h = laden(f, "SpfFeld");
		// Reloaded mines come back as text, "0" for SpfTret and "1" for SpfPanzer, and heights as
		// text too; the arrays are indexed by column, then row.
		assertEquals("0", h.mines[0][0]);
		assertEquals("1", h.mines[2][1]);
		assertEquals("3", h.hoehen[2][1]);
		h.cmine.select("SpfTret");
		klick(h, 3, 2);
		h.bspeichern_actionPerformed(null);
		// A third mine makes 3 mine rows while the terrain rows stay at 12, so saving a loaded
		// field again adds no cells.
		assertEquals(3, zahl("select count(*) from kachel where spid=? and mid>0", spid));
		assertEquals(12, zahl("select count(*) from kachel where spid=? and gid>0", spid));
		TestDaten.schliessen();
		TestDaten.loeschen("Spf");
	}

	@Test
	public void aReloadedFieldKeepsItsSizeAndTheMinesAndHeightsOfCellsWithoutTerrain() throws Exception {
		int uid = TestDaten.umgebung("SpfO");
		element(uid, 3, "name, laenge, breite", "SpfOWiese", 1, 1);
		element(uid, 4, "name", "SpfOTret");
		Frame f = new Frame();
		Spielfeldguia a = new Spielfeldguia();
		f.add(a);
		Spielfeldgui g = anlegen(f, a, "100");
		g.cedit.setState(true);
		// The empty terrain item leaves the clicked cells without terrain, which is what this test
		// reloads.
		g.cgelaende.select("");
		g.cmine.select("SpfOTret");
		g.choehe.select("2");
		klick(g, 1, 1);
		// the empty height item clears a height, which show mode then shows as empty or 0
		g.choehe.select("");
		klick(g, 2, 1);
		g.cshow.setState(true);
		g.choehe.select("2");
		klick(g, 2, 1);
		assertTrue(g.choehe.getSelectedItem().matches("0?"));
		// The apostrophe in the name has to survive saving and loading through SQL.
		g.tname.setText("SpfO'Feld");
		g.bspeichern_actionPerformed(null);

		Spielfeldgui h = laden(f, "SpfO'Feld");
		// wider than the scroll pane, so it can be scrolled to the last column
		assertEquals(100 * 20 + 2, h.sp.getWidth());
		// Cell 1,1 has no terrain, yet its mine and height come back from the database.
		assertEquals("0", h.mines[1][1]);
		assertEquals("2", h.hoehen[1][1]);
		assertEquals(2, new Spielfeld("SpfO'Feld").gethoehe(1, 1));
		// A Spielfeld built for a name with no stored row leaves getspielfeld with nothing to find
		// for that name.
		new Spielfeld("SpfOKeins");
		assertNull(Spielfeld.getspielfeld("SpfOKeins"));
		TestDaten.schliessen();
		TestDaten.loeschen("SpfO");
	}

	@Test
	public void theTryoutCanvasPaintsEveryCellWithTheChosenTerrain() {
		// With 35 rows the first press at pixel 985, 5 is column 49, screen row 0, and lands in
		// field row 34; the second at 105, 585 is screen row 29 and lands in row 35 - 1 - 29 = 5.
		spielfeldtest.sethoehe(35);
		spielfeldtest.setbreite(50);
		spielfeldtest.setkachelgroesse(20);
		spielfeldtest c = new spielfeldtest();
		// A new String object rather than the literal, so the chosen terrain cannot hinge on
		// reference equality.
		Editortest.setlandschaft(new String("Weg"));
		// the rightmost column in the top row, then cell 5,5
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 49 * 20 + 5, 5, 1, false));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 5 * 20 + 5, 29 * 20 + 5, 1, false));
		c.paint(new BufferedImage(1000, 700, BufferedImage.TYPE_INT_RGB).getGraphics());
		assertEquals(7, Editortest.getfeldwert(49, 34));
		assertEquals(7, Editortest.getfeldwert(5, 5));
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
		// A column count that is not a number opens a Warnung window and leaves the form in place.
		a.tbreite.setText("x");
		a.banlegen_actionPerformed(null);
		assertNotNull(TestDaten.fenster(Warnung.class));
		assertEquals(a, f.getComponent(0));
		Spielfeldgui g = anlegen(f, a, "4");
		g.cedit.setState(true);
		// With cbminenwrite off, the clicks below set only terrain.
		g.cbminenwrite.setState(false);
		g.cgelaende.select("SpfBWald");
		// The 2 by 2 SpfBWald placed at 0,0 covers columns and rows 0 and 1, so cell 1,1 gets
		// "/0/0"; at 3,2 it would need column 4 and row 3 of a 4 by 3 field, so that cell stays
		// empty.
		klick(g, 0, 0);
		klick(g, 3, 2);
		assertEquals("/0/0", g.gelaendes[1][1]);
		assertNull(g.gelaendes[3][2]);
		g.tname.setText("SpfBFeld");
		g.bspeichern_actionPerformed(null);

		Spielfeldgui h = laden(f, "SpfBFeld");
		assertEquals("/0/0", h.gelaendes[1][1]);
		assertEquals("SpfBWald", new Spielfeld("SpfBFeld").getgelaende(1, 1).getname());
		// Painting SpfBWiese on 1,1, a cell the forest covers, also clears the entry at 0,0 where
		// the forest was placed.
		h.cgelaende.select("SpfBWiese");
		klick(h, 1, 1);
		assertNull(h.gelaendes[0][0]);

		// A new field under a stored name is refused
		Spielfeldgui neu = new Spielfeldgui(1, 1, "SpfBWelt");
		neu.tname.setText("SpfBFeld");
		neu.bspeichern_actionPerformed(null);
		// Saving a new field under a stored name is refused, so there is still one spielfeld row
		// and the stored field keeps its 12 cells.
		assertEquals(1, zahl("select count(*) from spielfeld where name='SpfBFeld'"));
		assertEquals(12, zahl("select count(*) from kachel k, spielfeld s where k.spid=s.spid and name='SpfBFeld'"));
		TestDaten.schliessen();
		TestDaten.loeschen("SpfB");
	}
}
