/*
 * Runs the table creation for both the editor and replay schemas, then checks the table counts in
 * information_schema and how many replay tables carry a repid column.
 */
package editor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SqlTest {

	@Test
	public void editorAndReplaySchemasHoldAllTheirTables() throws Exception {
		new Sql().tabellenanlegen();
		new Sqlreplay().tabellenanlegen();
		String tabellen = "select count(*) from information_schema.tables where table_schema=?";
		assertEquals(18, TestDaten.zahl(tabellen, "editor"));
		assertEquals(15, TestDaten.zahl(tabellen, "replay"));
		assertEquals(9, TestDaten.zahl("select count(*) from information_schema.columns where table_schema='replay' "
				+ "and column_name='repid'"));
	}
}
