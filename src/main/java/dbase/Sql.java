/*
 * Opens one JDBC connection to the local MySQL database "editor" and keeps a single Statement that
 * select and mach both reuse. Both methods print errors instead of throwing them. tabellenanlegen
 * creates the editor's twelve tables, which are linked through their id columns. Callers construct
 * an instance, run statements, then call close. Because the Statement is shared, each select
 * replaces the ResultSet returned by the previous one.
 */
package dbase;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class Sql {

	private Connection dbConn;

  	private Statement sqlStmt;

  	private ResultSet rSet;

	/**
	 * If loading the driver or connecting fails, the constructor returns early with the fields
	 * still null, so later select, mach and close calls end in their own catch blocks.
	 */
	public Sql (){
		//JDBC-Treiber dynamisch laden
	    try {
	  		Class.forName("com.mysql.jdbc.Driver");
	    }
	    catch(Exception e){
	    	System.out.println("Fehler beim JDBC-Treiber laden "+e);
	    	return;
	    }

	    try {
	  		String URL = "jdbc:mysql://localhost/editor";
	  		dbConn = DriverManager.getConnection(URL,"db_user","DB_PASSWORD_PLACEHOLDER");
	  		sqlStmt = dbConn.createStatement();
	    }
	    catch(Exception e){
	    	System.out.println("Fehler bei Datenbankzugriff "+e);
	    	return;
	    }


	}

	/**
	 * On success this stores and returns the new ResultSet. Running the shared Statement again
	 * closes any ResultSet it returned before. If the query fails, the method returns whatever
	 * rSet already held: the previous result, or null if nothing has run yet.
	 */
	public ResultSet select(String statement){
		try {
			rSet = sqlStmt.executeQuery(statement);
			System.out.println(statement);
		}
		catch(Exception e){
	    	System.out.println("Fehler im Statement "+e);
	    }
	    return rSet;
	}

	/**
	 * Every backslash in the whole statement is turned into a slash, so a value like
	 * C:\bilder\kette.gif is stored as C:/bilder/kette.gif. This also changes any backslash escape
	 * written inside the SQL.
	 */
	public void mach(String statement){
		//Backslashes durch Slashes ersetzen
		try {
			sqlStmt.execute(statement.replace('\\','/'));
		}
		catch(Exception e){
	    	System.out.println("Fehler im Statement "+e);
	    }
	}

	/**
	 * Each create statement runs on its own, so a table that already exists only prints an error
	 * and the remaining tables are still attempted.
	 */
	public void tabellenanlegen(){
		// The tables are created over a second connection owned by this local instance and closed
		// at the end, not over this object's own connection.
		Sql db = new Sql();
		//Sensoranlegen
		db.mach("create table sensor(" +
		"sid smallint unsigned not null auto_increment," +
		"name varchar(32)," +
		"gewicht integer(10)," +
		"grundenergie integer(10)," +
		"scanenergie integer(10)," +
		"anzahlebenen integer(10)," +
		"primary key (sid)" +
		"); ");

		//Schablonenkacheltabellenanlegen
		db.mach("create table schablonenkachel(" +
		"skid smallint unsigned not null auto_increment," +
		"sid smallint," +
		"x smallint," +
		"y smallint," +
		"sichtbereich smallint," +
		"primary key (skid, sid)" +
		");");
		//Robotersensorzuordnung
		db.mach("create table rszuordnung(" +
		"rid smallint," +
		"sid smallint," +
		"primary key (rid, sid)" +
		");");


		//Antriebanlegen
		db.mach("create table antrieb(" +
		"aid smallint unsigned not null auto_increment," +
		"name varchar(32)," +
		"gewicht integer(10)," +
		"primary key (aid)" +
		");");

		//Passierbarkeit
		db.mach("create table passierbarkeit(" +
		"aid smallint," +
		"gid smallint," +
		"geschwindigkeit smallint(10)," +
		"energieverbrauch smallint(10)," +
		"passierbarkeit varchar(5)," +
		"primary key (gid, aid)" +
		");");

    //Roboteranlegen
		db.mach("create table roboter(" +
		"rid smallint unsigned not null auto_increment," +
		"aid smallint," +
		"sendereichweite integer(10)," +
		"name varchar(32)," +
		"energievorrat integer(10)," +
		"laenge smallint," +
		"breite smallint," +
		"gewicht integer(10)," +
		"bild varchar(150)," +
		"primary key (rid)" +
		");");

    //Gelaendeanlegen
		db.mach("create table gelaende(" +
		"gid smallint unsigned not null auto_increment," +
		"name varchar(32)," +
		"bild varchar(150)," +
		"hoehe smallint," +
		"festigkeit smallint," +
		"feuchtigkeit smallint," +
		"oberflaeche smallint," +
		"laenge smallint," +
		"breite smallint," +
		"primary key (gid)" +
		");");

		//Durchsichtigkeit
		db.mach("create table durchsichtigkeit(" +
		"sid smallint," +
		"gid smallint," +
		"scandauer smallint," +
		"durchsichtigkeit varchar(5)," +
		"primary key (gid, sid)" +
		");");
		//Sensormeldung
		db.mach("create table sensormeldung(" +
		"sid smallint," +
		"gid smallint," +
		"mid smallint," +
		"sensorebene smallint," +
		"meldung varchar(150)," +
		"primary key (mid, gid, sid, sensorebene)" +
		");");


		//Spielfeldanlegen
		db.mach("create table spielfeld(" +
		"spid smallint unsigned not null auto_increment," +
		"name varchar(32)," +
		"laenge smallint," +
		"breite smallint," +
		"primary key (spid)" +
		");");

		//Kacheltabelle
		db.mach("create table kachel(" +
		"spid smallint," +
		"mid smallint," +
		"gid smallint," +
		"hoehe smallint," +
		"x smallint," +
		"y smallint," +
		"primary key (spid, x, y)" +
		");");
		//Minetabelle
		db.mach("create table mine(" +
		"mid smallint unsigned not null auto_increment," +
		"name varchar(32)," +
		"bild varchar(150)," +
		"primary key (mid)" +
		");");
		db.close();
	}

	/**
	 * The Statement is closed before the Connection that created it. A null field after a failed
	 * constructor lands in the catch.
	 */
	public void close(){
		//Connection und Statement beenden.
	    try {
	  		sqlStmt.close();
	  		dbConn.close();
	    }
	    catch(Exception e){
	    	System.out.println("Fehler beim schließen der Verbindung! "+e);
	    }
	}

  	/**
  	 * Creates the schema, then closes the connection opened here; tabellenanlegen closes its own
  	 * second connection itself.
  	 */
  	public static void main(String[] args) {

  		Sql db = new Sql();
  		db.tabellenanlegen();
  		db.close();
  	}

}
