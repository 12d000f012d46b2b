/*
 * Describes a robot type, meaning its size, weight, energy store, transmit range, image, drive
 * type and list of sensor types. Every constructed instance is added to a static registry, and
 * loadRoboterTyp first searches that registry by name. Only when the name is not found does it
 * read the roboter row from the database, load the drive type and the assigned sensor types, and
 * build a new instance, which registers itself. Callers get the same object back for the same name
 * after the first load.
 */
package editor;

import java.awt.Image;
import java.awt.Toolkit;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.ListIterator;
import java.util.Vector;

public class RoboterTyp {

  private String name=new String();// wird verwendet zur Speicherabfrage
  private long energievorrat;
  private int laenge;
  private int breite;
  private long gewicht;
  private int sendereichweite;
  /**
   * Holds the SensorTyp objects of this type, filled by loadRoboterTyp or setsensor.
   */
  private Vector<SensorTyp> sensoren=new Vector<>();
  private Image bild;
  private AntriebsTyp antrieb;

  /**one RoboterTyp for each really existing Roboter type*/
  private static Vector<RoboterTyp> robots=new Vector<>();

  public RoboterTyp(String name, int laenge, int breite, long gewicht, long energievorrat, int sendereichweite, Image bild, AntriebsTyp antrieb)	{
      this.name=name;
      this.laenge=laenge;
      this.breite=breite;
      this.gewicht=gewicht;
      this.energievorrat=energievorrat;
      this.sendereichweite=sendereichweite;
      this.bild=bild;
      this.antrieb=antrieb;

     // Registering in the constructor means every instance, whether loaded or built directly, can
     // be found by loadRoboterTyp and is listed by getroboter.
     robots.add(this);
  }

  /** doubles single quotes so the text can be placed inside an SQL string literal */
  private static String sqlText(String s)
  {
      return s==null ? null : s.replace("'", "''");
  }

  /**@param dbName Name of RoboterTyp, that should be returned*/
  public static RoboterTyp loadRoboterTyp(String dbName)
  {

      String name;
      long energievorrat;
      int sendereichweite;
      long gewicht;
      int laenge, breite;
      RoboterTyp ret;
      Image bild;
      AntriebsTyp antrieb;
      Sql sql;// needed for the database
      ResultSet rs;// gets filled by various database quarys
      int rid;// The database id for a RoboterTyp
      int sid;// The database id for a SensorTyp
      int aid;// The database id for a AntriebsTyp

      for (Enumeration<RoboterTyp> e=robots.elements(); e.hasMoreElements();)
      {
	  // Linear search comparing names exactly; the first instance with the name wins.
	  if ((ret=e.nextElement()).getname().equals(dbName))
	      return ret;

      }
      System.out.println(dbName);
      sql=new Sql();

      rs = sql.select("SELECT *\nFROM roboter\nWHERE name = '"+sqlText(dbName)+"';");

      try
      {
	  rs.first();
	  name = dbName;
	  rid = rs.getInt("rid");
	  energievorrat = rs.getLong("energievorrat");
	  sendereichweite = rs.getInt("sendereichweite");
	  laenge = rs.getInt("laenge");
	  breite = rs.getInt("breite");
	  gewicht = rs.getLong("gewicht");
	  bild = Toolkit.getDefaultToolkit().getImage(rs.getString("bild"));

	  aid = rs.getInt("aid");

	  // The drive type is resolved by its database id before the RoboterTyp is built.
	  antrieb = AntriebsTyp.loadAntriebsTyp(aid);

	  rs = sql.select("SELECT sid\nFROM rszuordnung\nWHERE rid = "+rid+";");
	  rs.beforeFirst();
	  // The instance is built and registered before its sensors are added, so the sensors loop
	  // fills the registered object itself.
	  ret = new RoboterTyp(name, laenge, breite, gewicht, energievorrat, sendereichweite, bild, antrieb);
	  while (rs.next())
	  {
	      sid = rs.getInt("sid");


	      // Sensors are added in the order the rszuordnung rows come back.
	      ret.sensoren.add(SensorTyp.getSensorTyp(sid));
	  }
	  rs.close();
      }
      catch (SQLException e)
      {
	  e.printStackTrace();		return null;
      }

      return ret;
  }

  /**
   * Adds up the weight of every sensor; with no sensors the result is 0.
   */
  public int getSensorenGesamtGewicht()
  {

      ListIterator<SensorTyp> li =sensoren.listIterator();
      int sggw=0;
      while(li.hasNext())
	  sggw+=li.next().getgewicht();

      return sggw;
  }
  public static RoboterTyp[] getroboter()
  {
      // Returns a new array of all registered types, in the order they were created.
      return robots.toArray(new RoboterTyp[ robots.size() ]);
  }

  public String getname()
  {
      // Hands out a new String, not the stored field object.
      return new String(name);
  }
  public void setname(String name)
  {
      // Stores a new String built from the argument; a null argument makes the String constructor
      // throw.
      this.name=new String(name);
  }
  public long getgewicht()
  {
      return gewicht;
  }
  /**
   * Takes an int and widens it into the long field.
   */
  public void setgewicht(int gewicht)
  {
      this.gewicht=gewicht;
  }
  public void setbreite(int breite)
  {
      this.breite=breite;
  }
  public int getbreite()
  {
      return breite;
  }
  public void setlaenge(int laenge)
  {
      this.laenge=laenge;
  }
  public int getlaenge()
  {
      return laenge;
  }
  public Image getbild()
  {
      return bild;
  }
  public void setbild(Image bild)
  {
      this.bild=bild;
  }
  public AntriebsTyp getAntriebsTyp()
  {
      return antrieb;
  }
  public void setantrieb(AntriebsTyp antrieb)
  {
      this.antrieb=antrieb;
  }
  public SensorTyp[] getSensorTypen()
  {
      // Returns a new array of the sensor types, in list order.
      return sensoren.toArray(new SensorTyp[ sensoren.size() ]);
  }
  public void setsensor(SensorTyp sensor)
  {
      sensoren.add(sensor);
  }
  public void deletesensor(SensorTyp sensor)
  {
      // Removes the first entry equal to sensor, if any.
      sensoren.remove(sensor);
  }
  public void setenergievorrat(long energievorrat)
  {
      this.energievorrat=energievorrat;
  }
  public long getenergievorrat()
  {
      return energievorrat;
  }
  /**
   * Includes only the name and the energy store, one per line.
   */
  public String toString()
  {
      String sret=new String();
      sret+="name: "+name+"\n";
      sret+="energievorrat: "+energievorrat+"\n";
      return sret;
  }


}
