/*
 * Loads one terrain kind by name from the gelaende table, keeping its picture and sizes. Each
 * created instance is registered in a static list that getgelaende searches by name. An instance
 * is registered even when the query fails; the fields the query did not fill keep their defaults.
 */
package editor;

import java.awt.Image;
import java.awt.Toolkit;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

public class Gelaende {
	Sql db = new Sql();
	private String name = new String();
	private Image bild;
	private int gid;
	private int laenge;
	private int breite;
	private int hoehe;
	private static Vector<Gelaende> gelaendearten = new Vector<>();

	public Gelaende (String name) {
		this.name = name;
		// einfache Anfuehrungszeichen verdoppeln, damit der Name das SQL nicht veraendert
		ResultSet result =
			db.select ("select * from gelaende where name='" + String.valueOf(name).replace("'", "''") + "'");
		try {
		    // Only the first matching row is read.
		    result.next();
			bild =
				Toolkit.getDefaultToolkit().getImage(result.getString("bild"));
			gid = result.getInt ("gid");
			laenge = result.getInt ("laenge");
			breite = result.getInt ("breite");
			hoehe = result.getInt ("hoehe");
		} catch (SQLException ex) {
		    System.out.println(ex);
		}

		gelaendearten.add (this);
	}

	public static Gelaende getgelaende (String suchname) {
	    Enumeration<Gelaende> e = gelaendearten.elements();
		Gelaende returner = null;
		// Scans the whole list without stopping, so with duplicate names the last registered match
		// wins and no match returns null. In main, "Baum" finds the second instance created.
		while (e.hasMoreElements()) {
		    Gelaende g = e.nextElement();
			if (g.getname().equals(suchname)) returner = g;
		}
		return returner;
	}

	public static void deletegelaendeart (Gelaende gelaende) {
	    gelaendearten.remove(gelaende);
	}

	public String getname() {
		return new String(name);
	}
	
	public int getbreite(){
	    return breite;
	}

	public int gethoehe(){
	    return hoehe;
	}
	
	public int getlaenge(){
	    return laenge;
	}
	
	public Image getbild(){
	    return bild;
	}

	public static void main (String[] args) {
		new Gelaende("Wald");
		new Gelaende("Baum");
		Gelaende g = getgelaende ("Baum");
		System.out.println(g.getlaenge() + " - " + g.getbreite());
		if (g.getbild() != null) {
		    System.out.println(g.getbild());
		} else {
		    System.out.println("nope");
		}
	}
}
