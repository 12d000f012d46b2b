/*
 * Tests the environment forms: create an environment with one sensor, make it active, and delete
 * it; in the second test, rename one and swap its linked mine through the change form. Results are
 * read back from umgebung and the link tables umgsensorz and umgminez.
 */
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
		// The last list item is taken to be the sensor just inserted.
		a.listen[0].select(a.listen[0].getItemCount() - 1);
		a.beintragen_actionPerformed(null);
		Umgebungsetzengui s = new Umgebungsetzengui();
		s.cumgebung.select("UmgTest");
		s.bsetzen_actionPerformed(null);
		ResultSet r = db.select("select name from sensor, umgsensorz where sensor.sid=umgsensorz.sid and uid=?",
				Editor.getumgebung());
		assertTrue(r.next());
		assertEquals("UmgTestSensor", r.getString("name"));
		// the editor starts in the active environment
		int aktiv = Editor.getumgebung();
		// Setting the active id to 0 first shows that a new Editor brings back the environment set
		// above instead of keeping 0.
		Editor.setumgebung(0);
		new Editor().dispose();
		assertEquals(aktiv, Editor.getumgebung());
		Umgebungloeschengui l = new Umgebungloeschengui();
		l.cumgebung.select("UmgTest");
		l.bloeschen_actionPerformed(null);
		// Deleting the environment also removes its sensor links.
		r = db.select("select count(*) from umgsensorz where uid=?", Editor.getumgebung());
		r.next();
		assertEquals(0, r.getInt(1));
		db.mach("delete from sensor where name=?", "UmgTestSensor");
	}

	@Test
	public void changeRenamesAndRelinksEnvironment() throws Exception {
		int uid = TestDaten.umgebung("UmgAe");
		int alt = TestDaten.element(uid, 4, "name", "UmgAeAlt");
		TestDaten.db.mach("insert into mine (name) values ('UmgAeNeu')");
		// The true argument opens the form in change mode, with a choice of stored environments.
		Umgebunganlegengui a = new Umgebunganlegengui(true);
		a.cumgebung.select("UmgAeWelt");
		a.umgebungladen();
		// ids.get(4) holds the mine ids in list order, so indexOf(alt) gives the list row of
		// UmgAeAlt, which loading has selected.
		assertTrue(a.listen[4].isIndexSelected(a.ids.get(4).indexOf(alt)));
		a.tname.setText("UmgAeWelt2");
		a.listen[4].deselect(a.ids.get(4).indexOf(alt));
		a.listen[4].select(a.listen[4].getItemCount() - 1);
		a.beintragen_actionPerformed(null);
		// Saving keeps the same uid under the new name and leaves exactly one mine link, the new
		// one.
		assertEquals(1, TestDaten.zahl("select count(*) from umgebung where uname='UmgAeWelt2' and uid=?", uid));
		assertEquals(1, TestDaten.zahl("select count(*) from umgminez where uid=?", uid));
		assertEquals(0, TestDaten.zahl("select count(*) from umgminez where uid=? and mid=?", uid, alt));
		TestDaten.loeschen("UmgAe");
	}
}
