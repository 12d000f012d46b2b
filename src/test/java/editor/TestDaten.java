package editor;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;

// Rows and windows the editor tests share; each test's rows carry its own name prefix
public class TestDaten {
	public static final Sql db = new Sql();
	static final String[] TABELLEN = { "sensor", "antrieb", "roboter", "gelaende", "mine", "spielfeld" };

	static {
		db.tabellenanlegen();
	}

	public static int zahl(String sql, Object... werte) throws Exception {
		ResultSet r = db.select(sql, werte);
		r.next();
		return r.getInt(1);
	}

	// Removes the rows whose names start with the prefix
	public static void loeschen(String praefix) {
		for (String t : TABELLEN)
			db.mach("delete from " + t + " where name like ?", praefix + "%");
		db.mach("delete from umgebung where uname like ?", praefix + "%");
	}

	// Removes the rows of an earlier run, then makes an active environment with that name
	public static int umgebung(String praefix) throws Exception {
		loeschen(praefix);
		db.mach("insert into umgebung (uname) values (?)", praefix + "Welt");
		int uid = zahl("select max(uid) from umgebung");
		Editor.setumgebung(uid);
		return uid;
	}

	// Adds an element row and links it to the environment; returns its id
	public static int element(int uid, int tabelle, String spalten, Object... werte) throws Exception {
		String t = TABELLEN[tabelle], id = Umgebunganlegengui.IDS[tabelle];
		db.mach("insert into " + t + " (" + spalten + ") values (?" + ", ?".repeat(werte.length - 1) + ")", werte);
		int neu = zahl("select max(" + id + ") from " + t);
		db.mach("insert into umg" + t + "z values (?, ?)", uid, neu);
		return neu;
	}

	// A click on a field canvas at column x, row y, at zoom 100 (20 pixels a cell)
	static void klick(Component feld, int x, int y) {
		feld.dispatchEvent(new MouseEvent(feld, MouseEvent.MOUSE_PRESSED, 0, 0, x * 20 + 5, y * 20 + 5, 1, false));
	}

	public static void schliessen() {
		for (Frame f : Frame.getFrames())
			f.dispose();
	}

	// The newest open window of a class, such as the one a button opened
	static <T extends Frame> T fenster(Class<T> klasse) {
		T gefunden = null;
		for (Frame f : Frame.getFrames())
			if (klasse.isInstance(f) && f.isDisplayable())
				gefunden = klasse.cast(f);
		return gefunden;
	}
}
