package editor;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import org.junit.Test;

public class SpielfeldTest {
	Sql db = new Sql();

	int id(String sql, Object... werte) throws Exception {
		ResultSet r = db.select(sql, werte);
		r.next();
		return r.getInt(1);
	}

	// A click in write mode on column x, screen row r, at zoom 100 (20 pixels a cell)
	static void klick(Spielfeldgui g, int x, int r) {
		g.sp.dispatchEvent(new MouseEvent(g.sp, MouseEvent.MOUSE_PRESSED, 0, 0, x * 20 + 5, r * 20 + 5, 1, false));
	}

	@Test
	public void createPaintSaveAndLoadField() throws Exception {
		db.tabellenanlegen();
		for (String t : new String[] { "spielfeld", "gelaende", "mine" })
			db.mach("delete from " + t + " where name like 'Spf%'");
		db.mach("delete from umgebung where uname='SpfWelt'");
		db.mach("insert into umgebung (uname) values ('SpfWelt')");
		int uid = id("select max(uid) from umgebung");
		db.mach("insert into gelaende (name, laenge, breite) values ('SpfWiese', 1, 1)");
		db.mach("insert into umggelaendez values (?, ?)", uid, id("select max(gid) from gelaende"));
		db.mach("insert into mine (name) values ('SpfTret'), ('SpfPanzer')");
		int panzer = id("select max(mid) from mine");
		db.mach("insert into umgminez values (?, ?), (?, ?)", uid, panzer - 1, uid, panzer);
		Editor.setumgebung(uid);

		Frame f = new Frame();
		Spielfeldguia a = new Spielfeldguia();
		f.add(a);
		a.tlaenge.setText("3");
		a.tbreite.setText("4");
		a.cstgelaende.select("SpfWiese");
		a.banlegen_actionPerformed(null);
		Spielfeldgui g = (Spielfeldgui) f.getComponent(0);
		g.cedit.setState(true);
		g.cmine.select("SpfTret");
		klick(g, 0, 0);
		g.cmine.select("SpfPanzer");
		g.choehe.select("3");
		klick(g, 2, 1);
		g.tname.setText("SpfFeld");
		g.bspeichern_actionPerformed(null);
		int spid = id("select spid from spielfeld where name='SpfFeld'");
		assertEquals(12, id("select count(*) from kachel where spid=? and gid>0", spid));
		assertEquals(panzer, id("select mid from kachel where spid=? and x=2 and y=1 and hoehe=3", spid));

		Spielfeldandern c = new Spielfeldandern();
		f.add(c);
		c.cspielfeld.select("SpfFeld");
		c.bspielfeld_actionPerformed(null);
		Spielfeldgui h = (Spielfeldgui) f.getComponent(1);
		assertEquals("0", h.mines[0][0]);
		assertEquals("1", h.mines[2][1]);
		assertEquals("3", h.hoehen[2][1]);
		h.cedit.setState(true);
		h.cmine.select("SpfTret");
		klick(h, 3, 2);
		h.bspeichern_actionPerformed(null);
		assertEquals(3, id("select count(*) from kachel where spid=? and mid>0", spid));
		assertEquals(12, id("select count(*) from kachel where spid=? and gid>0", spid));
		f.dispose();
	}
}
