package editor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AntriebsTyp {

	// Parameter
	private String name = new String();
	private int gewicht = 0;
	private Hashtable<Gelaende, Boolean> passierbarkeit = new Hashtable<>();
	private Hashtable<Gelaende, Integer> geschwindigkeit = new Hashtable<>();
	private Hashtable<Gelaende, Integer> energieverbrauch = new Hashtable<>();

	// Liste der instanzierten AntriebsTypen
	private static Vector<AntriebsTyp> antriebe = new Vector<>();

	// Konstruktor
	public AntriebsTyp(String name){
		this.name = new String(name);
		antriebe.add(this);
	}
	public AntriebsTyp(String name,int gewicht){
		this.name = new String(name);
		this.gewicht = gewicht;
		antriebe.add(this);
	}

	// Getter der Liste aller erzeugten Antriebstypen
	public static AntriebsTyp[] getantriebe(){
		return antriebe.toArray(new AntriebsTyp[antriebe.size()]);
	}
	public static void deleteantrieb(AntriebsTyp antrieb){
		antriebe.remove(antrieb);
		}

	// getter und setter fuer Name
	public String getname(){
		return this.name;
		}
	public void setname(String name){
		this.name = new String(name);
		}

	// getter und setter fuer Gewicht
	public int getgewicht(){
		return this.gewicht;
		}
	public void setgewicht(int gewicht){
		this.gewicht = gewicht;
		}

	// getter und setter fuer Passierbarkeit
	public void setpassierbarkeit(boolean passierbar, Gelaende gelaende){
		this.passierbarkeit.put(gelaende,passierbar);
		}
	public boolean getpassierbarkeit(Gelaende gelaende){
		return this.passierbarkeit.get(gelaende);
		}

  // getter und setter fuer Geschwindikeit
	public void setgeschwindigkeit(int speed, Gelaende gelaende){
		this.geschwindigkeit.put(gelaende, speed);
		}
	public int getgeschwindigkeit(Gelaende gelaende){
		return this.geschwindigkeit.get(gelaende);
		}

  //Energieverbrauch
	public void setenergieverbrauch(int energie, Gelaende gelaende){
		this.energieverbrauch.put(gelaende, energie);
		}
	public int getenergieverbrauch(Gelaende gelaende){
		return this.energieverbrauch.get(gelaende);
		}
	/**
	 * Laedt einen diesem Robotertyp zugrundeliegenden Antrieb von der Datenbank
	 * @param aid die gewuenschte AntriebsTypID
	 *
	 */

	public static AntriebsTyp loadAntriebsTyp(int aid)
	{
		Sql sql = new Sql();
		ResultSet rs = sql.select("SELECT *\n" +
									"FROM antrieb\n" +
									"WHERE aid = " + aid + ";");
		AntriebsTyp ret = null;
		try
		{
			rs.first();
			String dbName = rs.getString("name");

			// pruefen ob die gewuenschte AntriebsTypID bereits geladen wurde
			Enumeration<AntriebsTyp> enumeration = antriebe.elements();
			AntriebsTyp at;
			while(enumeration.hasMoreElements())
			{
				at = enumeration.nextElement();
				if (at.getname().equals(dbName))
				{
					return at;
				}
			}
			// wenn nicht, aus der DB laden
			System.out.println("" + aid + dbName + rs.getInt("gewicht"));
			ret = new AntriebsTyp(dbName, rs.getInt("gewicht"));

			// Passierbarkeitsangaben von der Datenbank holen
			rs = sql.select("SELECT p.passierbarkeit passierbarkeit, p.geschwindigkeit geschwindigkeit, p.energieverbrauch energieverbrauch, g.name name\n" +
							"FROM passierbarkeit p, gelaende g\n" +
							"WHERE (p.aid = " + aid + ")" + "\tAND (p.gid = g.gid);");
			rs.beforeFirst();
			while(rs.next())
			{
				// das zu einer DBID gehoerende Gelaendeobjekt wird beschafft
				String gelaendeName = rs.getString("name");
				Gelaende g = Gelaende.getgelaende(gelaendeName);
				if (g != null)
				{
					// und die entsprechenden Passierbarkeiten gesetzt
					ret.passierbarkeit.put(g, Boolean.valueOf(rs.getString("passierbarkeit")));
					ret.geschwindigkeit.put(g, rs.getInt("geschwindigkeit"));
					ret.energieverbrauch.put(g, rs.getInt("energieverbrauch"));
				}
			}
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		return ret;
	}
	
	private static void log(String message) {
		System.out.println("ANTRIEBSTYP *************************** -> " + message);
	}

}
