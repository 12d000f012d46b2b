package editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import org.junit.Test;

public class UmgebungTest {

	@Test
	public void createSelectAndDeleteEnvironment() throws Exception {
		Sql db = new Sql();
		db.tabellenanlegen();
		db.mach("insert into sensor (name) values (?)", "UmgTestSensor");
		Umgebunganlegengui a = new Umgebunganlegengui();
		a.tname.setText("UmgTest");
		a.listen[0].select(a.listen[0].getItemCount() - 1);
		a.beintragen_actionPerformed(null);
		Umgebungsetzengui s = new Umgebungsetzengui();
		s.cumgebung.select("UmgTest");
		s.bsetzen_actionPerformed(null);
		ResultSet r = db.select("select name from sensor, umgsensorz where sensor.sid=umgsensorz.sid and uid=?",
				Editor.getumgebung());
		assertTrue(r.next());
		assertEquals("UmgTestSensor", r.getString("name"));
		Umgebungloeschengui l = new Umgebungloeschengui();
		l.cumgebung.select("UmgTest");
		l.baendern_actionPerformed(null);
		r = db.select("select count(*) from umgsensorz where uid=?", Editor.getumgebung());
		r.next();
		assertEquals(0, r.getInt(1));
		db.mach("delete from sensor where name=?", "UmgTestSensor");
	}
}
