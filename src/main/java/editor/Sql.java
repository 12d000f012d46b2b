/*
 * Opens a JDBC connection to the local MySQL database named editor and keeps one shared Statement
 * for all work. select runs queries, mach runs every other statement, tabellenanlegen creates the
 * editor schema and close releases the connection. No method throws to its caller; failures are
 * printed to standard output and the call simply returns. Because every call reuses sqlStmt, a
 * ResultSet returned by select is closed by JDBC once the next statement runs, so read it fully
 * before calling select or mach again.
 */
package editor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;


public class Sql {
	private Connection dbConn;
	private Statement sqlStmt;
	private ResultSet rSet;

	public Sql() {
		try {
			// If loading the driver class fails, the constructor returns early and leaves dbConn
			// and sqlStmt null.
			Class.forName("com.mysql.jdbc.Driver");
		} catch (Exception e) {
			System.out.println("Fehler beim JDBC-Treiber laden " + e);
			return;
		}

		try {
			String URL = "jdbc:mysql://localhost/editor?jdbcCompliantTruncation=false";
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
			// A failed query returns the ResultSet of the previous successful select, or null if
			// there was none; a null sqlStmt also ends up here.
			return rSet;
		}
		return rSet;
	}

	// Backslashes (e.g. in Windows paths) are replaced by slashes before execution
	public void mach(String statement) {
		try {
			// The replacement covers the whole statement text, not only paths, so C:\bilder\a.png
			// is stored as C:/bilder/a.png.
			String sqlText = statement.replace('\\', '/');
			System.out.println(sqlText);
			sqlStmt.execute(sqlText);
		} catch (Exception e) {
			System.out.println("Fehler im Statement " + e);
		}
	}
	// Runs a query whose values are passed as parameters for its ? marks
	public ResultSet select(String statement, Object... werte) {
		try {
			return vorbereiten(statement, werte).executeQuery();
		} catch (Exception e) {
			System.out.println("Fehler im Statement " + e);
			return null;
		}
	}

	// Runs any other statement whose values are passed as parameters for its ? marks
	public void mach(String statement, Object... werte) {
		try (PreparedStatement ps = vorbereiten(statement, werte)) {
			ps.execute();
		} catch (Exception e) {
			System.out.println("Fehler im Statement " + e);
		}
	}

	private PreparedStatement vorbereiten(String statement, Object... werte) throws Exception {
		System.out.println(statement);
		PreparedStatement ps = dbConn.prepareStatement(statement);
		for (int i = 0; i < werte.length; i++)
			ps.setObject(i + 1, werte[i]);
		return ps;
	}

	public void tabellenanlegen() {
		Sql db;
		// The tables are created through a separate Sql instance with its own connection, not
		// through this one; that connection is closed at the end.
		db = new Sql();

		// Each create goes through mach, so if a table already exists its error is printed and the
		// remaining tables are still created.
		db.mach("create table sensor(sid smallint unsigned not null auto_increment,"
				+ "name varchar(32),gewicht integer(10),grundenergie integer(10),scanenergie"
				+ " integer(10),anzahlebenen integer(10),primary key (sid)); ");
		
		// The key (x, y, sid) allows one sichtbereich value per grid cell for each sid.
		db.mach("create table schablonenkachel(sid smallint not null,x smallint not null,"
		+ "y smallint not null,sichtbereich smallint,primary key (x,y, sid));");
		
		db.mach("create table rszuordnung(rid smallint not null,sid smallint not null"
				+ ",primary key (rid, sid));");
		
		db.mach("create table antrieb(aid smallint unsigned not null auto_increment,"
						+ "name varchar(32),gewicht integer(10),primary key (aid));");

		db.mach("create table passierbarkeit(aid smallint not null,gid smallint not null"
				+ ",geschwindigkeit smallint(10),energieverbrauch smallint(10),"
				+ "passierbarkeit varchar(5),primary key (gid, aid));");
			
		  db.mach("create table roboter(rid smallint unsigned not null auto_increment,"
				  + "aid smallint,sendereichweite integer(10),"
				+ "name varchar(32),energievorrat integer(10),laenge smallint,"
				+ "breite smallint,gewicht integer(10),bild varchar(150)"
				+ ",primary key (rid));");
		
		db.mach("create table gelaende(gid smallint unsigned not null auto_increment,"
			+ "name "
			+ "varchar(32),bild varchar(150),hoehe smallint,laenge smallint,breite smallint,"
			+ "primary key (gid));");

		
		db.mach("create table durchsichtigkeit(sid smallint not null,gid smallint not null,"
		+ "scandauer smallint,durchsichtigkeit varchar(5),"
		+ "primary key (gid, sid));");
		
		db.mach("create table sensormeldung(sid smallint not null,gid smallint not null"
		+ ",mid smallint not null,sensorebene smallint,meldung varchar(150),"
		+ "primary key (mid, gid, sid, sensorebene));");
		
		db.mach("create table spielfeld(spid smallint unsigned not null auto_increment,"
		+ "name varchar(32),laenge smallint,breite smallint,uid smallint,primary key (spid));");
		
		// The key (spid, x, y) allows at most one kachel row per grid cell of a spielfeld.
		db.mach("create table kachel(spid smallint not null,mid smallint,gid smallint,hoehe "
			+ "smallint,x smallint not null,y smallint not null,primary key (spid, x, y));");
		
		db.mach("create table mine(mid smallint unsigned not null auto_increment,"
		+ "name varchar(32),bild varchar(150),primary key (mid));");
		
		db.mach("create table umgebung(uid smallint unsigned not null auto_increment,"
		+ "uname varchar(32),aktiv varchar(5),primary key (uid));");
		
		// This and the following link tables use the id pair as primary key, so the same pairing
		// cannot be stored twice.
		db.mach("create table umgantriebz(uid smallint not null,aid smallint not null,"
		+ "primary key (uid, aid));");
		
		db.mach("create table umgroboterz(uid smallint not null,rid smallint not null"
		+ ",primary key (uid, rid));");
		
		db.mach("create table umgsensorz(uid smallint not null,sid smallint not null"
		+ ",primary key (uid, sid));");
		
		db.mach("create table umgminez(uid smallint not null,mid smallint not null"
		+ ",primary key (uid, mid));");
			
		db.mach("create table umggelaendez(uid smallint not null,gid smallint not null"
		+ ",primary key (uid, gid));");
		db.close();
	}					

	public void close() {
		try {
			// The statement is closed before its connection; if the constructor failed, the null
			// field raises an exception that is caught and printed.
			sqlStmt.close();
			dbConn.close();
		} catch (Exception e) {
			System.out.println("Fehler beim schlie\u00dfen der Verbindung! " + e);
		}
	}

	
	/**
	 * Running the class directly builds the schema in the editor database.
	 */
	public static void main(String[] args) {
		Sql db;
		db = new Sql();
		
		db.tabellenanlegen();
		db.close();
	}
}
