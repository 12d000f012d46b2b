/*
 * Holds the data of one terrain type passed in by the caller, with no database access. Every
 * constructed instance is added to a static Vector shared by all callers.
 */
package editor;

import java.awt.Image;
import java.util.Vector;

public class GelaendeTyp {
	private String name = new String();
	private Image bild;
	private int id;
	private int festigkeit;
	private int feuchtigkeit;
	private int oberflaeche;
	private int laenge;
	private int breite;
	private static Vector<GelaendeTyp> gelaendearten = new Vector<>();

	public GelaendeTyp (String name, int id, int festigkeit, int feuchtigkeit, int oberflaeche, int laenge,
	                    int breite, Image bild) {
		this.id = id;
		this.feuchtigkeit = feuchtigkeit;
		this.festigkeit = festigkeit;
		this.oberflaeche = oberflaeche;
		this.laenge = laenge;
		this.breite = breite;
		this.bild = bild;
		this.name = name;
		gelaendearten.add (this);
	}

	/**
	 * Returns the registry Vector itself, so changes the caller makes to it affect all users.
	 */
	public static Vector<GelaendeTyp> getgelaendearten() {
		return gelaendearten;
	}

	/**
	 * Removes the first entry equal to the argument; since equals is not overridden, that means
	 * the same object.
	 */
	public static void deletegelaendeart (GelaendeTyp gelaende) {
	      gelaendearten.remove(gelaende);
	}

	public String getname() {
		return new String(name);
	}

	public void setname (String name) {
	    this.name = new String(name);
	}

	/**
	 * The id comes only from the constructor; no setter exists, unlike name and the three terrain
	 * properties.
	 */
	public int getid() {
		return id;
	}

	public int getbreite() {
		return breite;
	}

	public int getlaenge() {
		return laenge;
	}

	public int getfeuchtigkeit() {
		return feuchtigkeit;
	}

	public void setfeuchtigkeit (int feuchtigkeit) {
	    this.feuchtigkeit = feuchtigkeit;
	}

	public int getfestigkeit() {
		return festigkeit;
	}

	public void setfestigkeit (int festigkeit) {
	    this.festigkeit = festigkeit;
	}

	public int getoberflaeche() {
		return oberflaeche;
	}

	public void setoberflaeche (int oberflaeche) {
	    this.oberflaeche = oberflaeche;
	}

	public Image getbild() {
		return bild;
	}

	public void setbild (Image bild) {
	    this.bild = bild;
	}
}
