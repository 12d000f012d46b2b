package editor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**Enthält Daten zu den Sensortypen.*/
public class SensorTyp {

    public static final int NULLWERT = 0;
    private static final int NORMAL = 0;
    private static final int GEDREHT = 1;

    /**Name des Sensortyps*/
    private String name = new String();

    private long gewicht;

    /**Energieverbrauch pro Zeiteinheit*/
    private long energieVerbrauchProZeit;

    /**Energieverbrauch pro Scanvorgang*/
    private long energieVerbrauchProScan;

    /**Der Sichtbereich als 21x21-Rasterbild*/
    private int[][][] schablonen = new int[1][21][21];

    /**Anzahl der Sichtbereiche*/
    private long sichtbereiche;

    /**Zuordnung von Geländetypen zu ihrer Scandauer.*/
    private Hashtable<Gelaende, Integer> scandauer = new Hashtable<>();

    /**Zuordnung von Geländetypen zu sichtbarkeit.*/
    private Hashtable<Gelaende, Boolean> durchsichtigkeit = new Hashtable<>();

    private static Vector<SensorTyp> sensoren = new Vector<>();

    /**
     * Konstruktor für einen neuen Sensortyp.
     * @param name Name des Sensortyps.
     * @param sichtbereiche Anzahl der Sichtbereiche.
     */
    public SensorTyp(String name, int sichtbereiche) {
        this.name = name;
        this.sichtbereiche = sichtbereiche;
        sensoren.add(this);
    }


    /**
     * Konstruktor für einen neuen Sensortyp.
     * @param name Name des Sensortyps.
     * @param gewicht Gewicht des Sensortyps.
     * @param energieverbraucha Energieverbrauch pro Zeiteinheit.
     * @param energieverbrauchb Energieverbrauch pro Scan.
     * @param sichtbereiche Anzahl der Sichtbereiche.
     */
    public SensorTyp(String name, long gewicht, long energieverbraucha, long energieverbrauchb, long sichtbereiche) {
        this.name = name;
        this.gewicht = gewicht;
        this.energieVerbrauchProZeit = energieverbraucha;
        this.energieVerbrauchProScan = energieverbrauchb;
        this.sichtbereiche = sichtbereiche;
        sensoren.add(this);
    }


    /**
     * Gibt das Gewicht des Sensortyps als long zurück.
     * @return Das Gewicht des Sensortyps als long.
     */
    public long getgewicht() {
        return this.gewicht;
    }


    /**
     * Setzt das Gewicht des Sensortyps auf "gewicht".
     * @param gewicht Das Gewicht des Sensortyps als long.
     */
    public void setgewicht(long gewicht) {
        this.gewicht = gewicht;
    }


    /**
     * Gibt den Energieverbrauch pro Zeiteinheit des Sensortyps als long zurück.
     * @return Energieverbrauch pro Zeiteinheit des Sensortyps als long.
     */
    public long getEnergieVerbrauchProZeit() {
        return this.energieVerbrauchProZeit;
    }


    /**
     * Setzt den Energieverbrauch pro Zeiteinheit des Sensortyps auf "energieverbraucha".
     * @param energieverbraucha Energieverbrauch pro Zeiteinheit des Sensortyps als long.
     */
    public void setEnergieVerbrauchProZeit(long energieverbraucha) {
        this.energieVerbrauchProZeit = energieverbraucha;
    }


    /**
     * Gibt den Energieverbrauch pro Scan des Sensortyps als long zurück.
     * @return Energieverbrauch pro Scan des Sensortyps als long.
     */
    public long getEnergieVerbrauchProScan() {
        return this.energieVerbrauchProScan;
    }


    /**
     * Setzt den Energieverbrauch pro Scan des Sensortyps auf "energieverbrauchb".
     * @param energieverbrauchb Energieverbrauch pro Scan des Sensortyps als long.
     */
    public void setEnergieVerbrauchProScan(long energieverbrauchb) {
        this.energieVerbrauchProScan = energieverbrauchb;
    }


    /**
     * Gibt die Anzahl der Sichtbereiche des Sensortyps als long zurück.
     * @return Anzahl der Sichtbereiche des Sensortyps als long.
     */
    public long getsichtbereiche() {
        return this.sichtbereiche;
    }

    public void setschablone(int x, int y, int sichtbereich) {
        if (sichtbereich > sichtbereiche) {
            System.out.println("Sichtbereich gibts nicht");
        } else {
            schablonen[NORMAL][x][y] = sichtbereich;
        }
    }

    // Gibt keine Deepcopy zurück!
    public int[][] getschablone() {
        return this.schablonen[NORMAL];
    }

    /**
     * Setzt die Scandauer für einen Geländetyp.
     * @param gelaende Geländetyp.
     * @param dauer Scandauer als int.
     */
    public void setscandauer(Gelaende gelaende, int dauer) {
        this.scandauer.put(gelaende,dauer);
    }

    /**
     * Gibt die Scandauer für den Geländetyp als int zurück.
     * @param gelaende Geländetyp.
     * @return Scandauer als int.
     */
    public int getscandauer(Gelaende gelaende) {
        return this.scandauer.get(gelaende);
    }


    /**
     * Setzt die Durchsichtigkeit eines Geländetyps.
     * @param gelaende Geländetyp.
     * @param durchsichtig Durchsichtigkeit als boolean.
     */
    public void setdurchsichtigkeit(Gelaende gelaende, boolean durchsichtig) {
        this.durchsichtigkeit.put(gelaende,durchsichtig);
    }

    /**
     * Gibt die Durchsichtigkeit des Geländetyps zurück.
     * @param gelaende Geländetyp des Feldes.
     * @return Durchsichtigkeit des Geländetyps als boolean.
     */
    public boolean getdurchsichtigkeit(Gelaende gelaende) {
        return this.durchsichtigkeit.get(gelaende);
    }


    /**
     * Lädt den Sensortyp mit der angegebenen sid aus der Datenbank,
     * samt Durchsichtigkeiten, Scandauern und Schablone.
     */
    public static SensorTyp getSensorTyp(int sid) {
        Sql sql = new Sql();
        ResultSet rs = sql.select("SELECT *\n"
                + "FROM sensor\n"
                + "WHERE sid = " + sid + ";");
        SensorTyp ret = null;
        try {
            rs.first();
            String name = rs.getString("name");

            //Wenn Sensortyp schon da ist, nur Referenz zurückgeben
            Enumeration<SensorTyp> enumeration = sensoren.elements();
            SensorTyp st;
            while (enumeration.hasMoreElements()) {
                st = enumeration.nextElement();
                if (st.name.equals(name)) {
                    return st;
                }
            }


            long gewicht = rs.getLong("gewicht");
            long energieverbraucha = rs.getLong("grundenergie");
            long energieverbrauchb = rs.getLong("scanenergie");
            long sichtbereiche = rs.getInt("anzahlebenen");
            ret = new SensorTyp(name, gewicht, energieverbraucha, energieverbrauchb, sichtbereiche);

            rs = sql.select("SELECT d.scandauer scandauer, d.durchsichtigkeit durchsichtigkeit, g.name name\n"
                    + "FROM durchsichtigkeit d, gelaende g\n"
                    + "WHERE (sid = " + sid + ")\n"
                    + "	AND g.gid = d.gid"
                    + ";");

            rs.beforeFirst();
            while (rs.next()) {
                String gelaendeName = rs.getString("name");
                System.out.println(gelaendeName);
                Gelaende gt = Gelaende.getgelaende(gelaendeName);
                if (gt != null) {
                    ret.durchsichtigkeit.put(gt, Boolean.valueOf(rs.getString("durchsichtigkeit")));
                    ret.scandauer.put(gt, rs.getInt("scandauer"));
                }
            }
            rs.close();
            rs = sql.select("SELECT x, y, sichtbereich\n" +
                            "FROM schablonenkachel\n" +
                            "WHERE sid =" + sid + ";");
            rs.beforeFirst();
            while (rs.next()) {
                int x = rs.getInt("x");
                int y = rs.getInt("y");
                int sichtbereich = rs.getInt("sichtbereich");
                ret.schablonen[NORMAL][x][y] = sichtbereich;
            }
            rs.close();
        } catch (SQLException e) {
            e.printStackTrace();
            // a half-loaded type is not kept for later lookups
            sensoren.remove(ret);
        } finally {
            sql.close();
        }

        return ret;
    }


    public String getName() {
        return name;
    }

    public String toString() {
        return getName();
    }
}
