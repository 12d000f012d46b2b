/*
 * Wraps a JDBC connection to the local MySQL database named replay, with one shared Statement used
 * by select for queries and by mach for all other statements. It follows the same pattern as Sql:
 * failures are printed rather than thrown, and a ResultSet from select stays usable only until the
 * next statement runs on sqlStmt. tabellenanlegen builds the replay schema. The sensor, antrieb,
 * roboter, gelaende, spielfeld, mine and agenten tables get a repid column matching the key of the
 * replay table.
 */
package editor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;


public class Sqlreplay {
	private Connection dbConn;
	private Statement sqlStmt;
	private ResultSet rSet;

	public Sqlreplay() {
		try {
			// When the driver cannot be loaded, dbConn and sqlStmt stay null, and later calls fail
			// inside their own try blocks and only print.
			Class.forName("com.mysql.jdbc.Driver");
		} catch (Exception e) {
			System.out.println("Fehler beim JDBC-Treiber laden " + e);
			return;
		}

		try {
			String URL = "jdbc:mysql://localhost/replay";
			dbConn = DriverManager.getConnection(URL, "dbuser", "<DB_PASSWORD>");
			sqlStmt = dbConn.createStatement();
		} catch (Exception e) {
			System.out.println("Fehler bei Datenbankzugriff " + e);
			return;
		}
	}
	
	public ResultSet select(String statement) {
		try {
			System.out.println(statement);
			rSet = sqlStmt.executeQuery(statement);
		} catch (Exception e) {
			System.out.println("Fehler im Statement " + e);
			// A failed query returns whatever the last successful select returned, or null if none
			// did.
			return rSet;
		}
		return rSet;
	}

	// Backslashes (e.g. in Windows paths) are replaced by slashes before execution
	public void mach(String statement) {
		try {
			// The backslash replacement applies to the entire statement text, string literals
			// included.
			String sqlText = statement.replace('\\', '/');
			System.out.println(sqlText);
			sqlStmt.execute(sqlText);
		} catch (Exception e) {
			System.out.println("Fehler im Statement " + e);
		}
	}
	public void tabellenanlegen() {
		Sqlreplay db;
		// The tables are created through a second Sqlreplay instance, which opens its own
		// connection and closes it at the end.
		db = new Sqlreplay();

		// Each create runs through mach, so a failing create, for example on an existing table, is
		// printed and the remaining creates still run.
		db.mach("create table sensor(sid smallint unsigned not null auto_increment,"
				+ "name varchar(32),gewicht integer(10),grundenergie integer(10),scanenergie"
				+ " integer(10),anzahlebenen integer(10),repid smallint,primary key (sid)); ");
		
		db.mach("create table schablonenkachel(sid smallint not null,x smallint not null,"
		+ "y smallint not null,sichtbereich smallint,primary key (x,y, sid));");
		
		db.mach("create table rszuordnung(rid smallint not null,sid smallint not null"
				+ ",primary key (rid, sid));");
		
		db.mach("create table antrieb(aid smallint unsigned not null auto_increment,"
						+ "name varchar(32),gewicht integer(10),repid smallint,primary key (aid));");

		db.mach("create table passierbarkeit(aid smallint not null,gid smallint not null"
				+ ",geschwindigkeit smallint(10),energieverbrauch smallint(10),"
				+ "passierbarkeit varchar(5),primary key (gid, aid));");
			
		  db.mach("create table roboter(rid smallint unsigned not null auto_increment,"
				  + "aid smallint,sendereichweite integer(10),"
				+ "name varchar(32),energievorrat integer(10),laenge smallint,"
				+ "breite smallint,gewicht integer(10),bild varchar(150)"
				+ ",repid smallint,primary key (rid));");
		
		db.mach("create table gelaende(gid smallint unsigned not null auto_increment,"
			+ "name "
			+ "varchar(32),bild varchar(150),hoehe smallint,laenge smallint,breite smallint,"
			+ "repid smallint,primary key (gid));");

		
		db.mach("create table durchsichtigkeit(sid smallint not null,gid smallint not null,"
		+ "scandauer smallint,durchsichtigkeit varchar(5),"
		+ "primary key (gid, sid));");
		
		db.mach("create table sensormeldung(sid smallint not null,gid smallint not null"
		+ ",mid smallint not null,sensorebene smallint,meldung varchar(150),"
		+ "primary key (mid, gid, sid, sensorebene));");
		
		db.mach("create table spielfeld(spid smallint unsigned not null auto_increment,"
		+ "name varchar(32),laenge smallint,breite smallint,repid smallint,primary key (spid));");
		
		db.mach("create table kachel(spid smallint not null,mid smallint,gid smallint,hoehe "
			+ "smallint,x smallint not null,y smallint not null,primary key (spid, x, y));");
		
		db.mach("create table mine(mid smallint unsigned not null auto_increment,"
		+ "name varchar(32),bild varchar(150),repid smallint,primary key (mid));");
		
		
		// The key (repid, zid) means one replay cannot hold two events with the same timestamp.
		db.mach("create table replayevent(repid smallint,zid timestamp,"
		+ "aktionsart varchar(32),richtung varchar(10),sid smallint,primary key (repid,zid));");
		
		
		// repid values are generated here by auto_increment.
		db.mach("create table replay(repid smallint unsigned not null auto_increment,"
				+ "name varchar(32),primary key (repid));");
	
		db.mach("create table agenten(agentid smallint unsigned not null auto_increment,"
				+ "name varchar(32),gehirn varchar(150),rid smallint,startx smallint,starty smallint"
				+ ",startblick varchar(10),repid smallint,primary key (agentid));");
		db.close();
	}					

	public void close() {
		try {
			// The statement is closed before the connection; a null field from a failed
			// constructor raises an exception that is caught and printed.
			sqlStmt.close();
			dbConn.close();
		} catch (Exception e) {
			System.out.println("Fehler beim schlie\u00dfen der Verbindung! " + e);
		}
	}

	
	/**
	 * Running the class directly builds the schema in the replay database.
	 */
	public static void main(String[] args) {
		Sqlreplay db;
		db = new Sqlreplay();
		
		db.tabellenanlegen();
		db.close();
	}
}
