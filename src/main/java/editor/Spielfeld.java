/*
 * Loads one playing field by name from the database tables spielfeld, kachel, gelaende, mine,
 * sensor and sensormeldung into per-tile arrays indexed [x][y], then draws it on an AWT canvas.
 * The constructor fills these in a fixed order: size first, then terrain and heights, mines,
 * sensor messages, and finally it registers the field and fogs every tile. A terrain spanning
 * several tiles is stored only at its top-left root tile. getroot finds the root covering any
 * tile, and getgelaende, getSensormeldung and getObjektHoehe rely on it. paint draws the grid,
 * terrain, mines, heights and robots according to the display flags, skipping fogged tiles while
 * mitfog is set.
 */
package editor;

import gameserver.Roboter;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

public class Spielfeld extends Canvas{
 /**
  * db runs the single queries and the per-tile message queries, while db2 serves only the sensor
  * list that is rewound for every tile inside that loop.
  */
 private Sql db = new Sql();
 private Sql db2 = new Sql();
 /**
  * A tile edge is zoom/5 pixels by integer division, so 100 gives 20 pixels and any zoom below 5
  * gives 0.
  */
 private int zoom=100;
 private boolean mitfog=false;

 /**
  * These four flags are changed together by setmit and are read only by paint.
  */
 private boolean mitgelaende=true;
 private boolean mitrobbis=true;
 private boolean mithoehen=true;
 private boolean mitminen=true;

 private String name;
 private int laenge;
 private int breite;
 private int spid;
 /**
  * All grids are [breite][laenge], so x runs over 0..breite-1 and y over 0..laenge-1.
  */
 private boolean[][] fogged;
 private Gelaende[][] gelaende;
 private String[] sensornamen;
 private int[][]hoehen;
 private Mine[][]minen;
 private String[][][][]meldungen; //[x][y][sensor][ebene]
 private Vector<Roboter> roboter=new Vector<>();
 /**
  * Filled by every constructor that finds its row, and searched by getspielfeld.
  */
 private static Vector<Spielfeld> spielfelder=new Vector<>();

 public Spielfeld(String name){ //ladet spielfeld aus der db
  this.name=new String(name);

  ResultSet result=db.select("select * from spielfeld where name=?", name);
  try{
   result.next();
   this.spid=result.getInt("spid");
   this.laenge=result.getInt("laenge");
   this.breite=result.getInt("breite");
  }catch(SQLException ex){System.out.println(ex); return;} // ein unbekanntes Feld bleibt leer und wird nicht eingetragen

  // The grid sizes come from the row read above, so breite bounds x and laenge bounds y.
  gelaende=new Gelaende[breite][laenge];
  hoehen=new int[breite][laenge];
  minen=new Mine[breite][laenge];
  fogged= new boolean[breite][laenge];

  // auch Kacheln ohne eigenes Gelaende; die mit Gelaende zuletzt, damit ihre Hoehe die bedeckten Kacheln fuellt
  ResultSet kresult= db.select("select gelaende.gid, laenge, breite, x,y,gelaende.name as gelaende, kachel.hoehe from kachel left join gelaende on gelaende.gid=kachel.gid where spid='"+spid+"' order by gelaende.gid is not null");
  int x;
  int y;
  try{
   while(kresult.next()){
    x=kresult.getInt("x");
    y=kresult.getInt("y");
    if (kresult.getString("gelaende")==null){ hoehen[x][y]=kresult.getInt("hoehe"); continue;}
    if (Gelaende.getgelaende(kresult.getString("gelaende"))==null)
     gelaende[x][y]=new Gelaende(kresult.getString("gelaende"));
    else
     gelaende[x][y]=Gelaende.getgelaende(kresult.getString("gelaende"));
    hoehen[x][y]=kresult.getInt("hoehe");
    // Copies the root height across the whole block, e.g. root (2,3) with breite 2 and laenge 3
    // sets hoehen[2..3][3..5].
    if((kresult.getInt("laenge")>1) || (kresult.getInt("breite")>1))
     for(int i=0;i<kresult.getInt("breite");i++){
      for(int j=0; j<kresult.getInt("laenge");j++){
       hoehen[x+i][y+j]=kresult.getInt("hoehe");
      }
    }
   }
  }catch(SQLException ex){System.out.println(ex);}

  // Places each mine at its tile, reusing an existing Mine from Mine.getmine when it returns one.
  ResultSet mresult= db.select("select x,y,name from kachel,mine where spid='"+(spid)+"' and mine.mid=kachel.mid");
  try{
   while(mresult.next()){
    x=mresult.getInt("x");
    y=mresult.getInt("y");
    if (Mine.getmine(mresult.getString("name"))==null)
     minen[x][y]=new  Mine(mresult.getString("name"));
    else
     minen[x][y]=Mine.getmine(mresult.getString("name"));
   }
  }catch(SQLException ex){System.out.println(ex);}

  // anzsensoren stays 0 if the query fails, which leaves no sensor slots.
  result = db.select("SELECT count( * ) as anzahl FROM sensor");
  int anzsensoren=0;
  try {
   result.next();
   anzsensoren = result.getInt("anzahl");
}catch (SQLException ex) {
  System.out.println(ex);
}

  // The level dimension is the largest anzahlebenen, so sensors with fewer levels leave their
  // upper slots null.
  result = db.select("SELECT max(anzahlebenen)as anzahl FROM sensor");
  try {
   result.next();
   meldungen=new String[breite][laenge][anzsensoren][result.getInt("anzahl")];
}catch (SQLException ex) {
  System.out.println(ex);
}
  sensornamen=new String[anzsensoren];


  // zaehl counts sensors in result order for each tile, so the third index of meldungen matches
  // sensornamen.
  ResultSet sresult = db2.select("select sid, name, anzahlebenen from sensor");
  for(int y1=0; y1<laenge; y1++)
   for(int x1=0;x1<breite;x1++){

    try{sresult.beforeFirst();}
    catch (SQLException ex) {System.out.println("beforefirst"+ex);}
    int zaehl=0;
    try{
     while(sresult.next()){
      // Level i is stored 0-based but queried as sensorebene i+1. A tile without a mine matches
      // rows with empty mid, and a tile with one matches its mine name.
      for(int i=0; i<sresult.getInt("anzahlebenen");i++){
       // Only root tiles get messages; covered tiles reach them through getroot in
       // getSensormeldung.
       if(gelaende[x1][y1]!=null){
        if(minen[x1][y1]==null)
         result=db.select("select meldung from sensormeldung, gelaende where sensormeldung.gid=gelaende.gid and name='"+
           (gelaende[x1][y1].getname())+"'and mid=''"+"and sensorebene='"+(i+1)+
           "'and sid='"+sresult.getInt("sid")+"'");
        else
         result=db.select("select meldung from sensormeldung, gelaende, mine where sensormeldung.gid=gelaende.gid and mine.mid=sensormeldung.mid and gelaende.name='"+
           (gelaende[x1][y1].getname())+"'and mine.name='"+(minen[x1][y1].getname())+"' and sensorebene='"+(i+1)+
           "'and sid='"+sresult.getInt("sid")+"'");
        // A sensor without a message for this terrain leaves it empty
        if(result.next())
         meldungen[x1][y1][zaehl][i]=result.getString("meldung");

        if(x1==10&&y1==5){
         System.out.println("SpielfeldInit++: "+meldungen[x1][y1][zaehl][i] +", "+i+", "+sresult.getInt("sid"));
         System.out.println();
        }
        result.close();
       }
       else System.out.println(x1+", "+y1);
      }
      // The names are taken while scanning the first tile, because later tiles find the slot
      // already set.
      if(sensornamen[zaehl]==null){
       sensornamen[zaehl]=sresult.getString("name");
       System.out.println(""+zaehl+sensornamen[zaehl]);
      }
      zaehl++;
     }
    }catch (SQLException ex) {System.out.println(ex);}
   }
  // After registration every tile starts fogged, so with mitfog on nothing is drawn until setfog
  // clears tiles.
  spielfelder.add(this);
  for(int i=0; i<breite; i++)
   for(int j=0; j<laenge;j++)
    fogged[i][j]=true;
 }

 /**
  * Scans the whole registry, so with duplicate names the last match wins; returns null if none
  * matches.
  */
 public static Spielfeld getspielfeld(String suchname){ //liefert ein schon bestehendes Feld
  Enumeration<Spielfeld> e=spielfelder.elements();
  Spielfeld returner=null;
  while(e.hasMoreElements()){
   Spielfeld sp=e.nextElement();
   if(sp.getname().equals(suchname))
    returner=sp;
  }
  return returner;
 }

 /**
  * There is no bounds check, so coordinates outside the grid throw ArrayIndexOutOfBoundsException.
  */
 public int gethoehe(int x, int y){ //hoehe an diesem punkt
  return hoehen[x][y];
 }
 /**
  * Resolves the covering root first, so every tile of a multi-tile terrain returns the same
  * object.
  */
 public Gelaende getgelaende(int x, int y){ //gelaendetyp an diesem punkt
  int returner[]=getroot(x,y);
  if(returner==null){ System.out.println("Spielfeld: "+x+", "+y); return null;}
  else System.out.println("Returner: "+returner[0]+", "+returner[1]);
  return gelaende[returner[0]][returner[1]];
 }
 public Mine getmine(int x, int y){ //minentyp an diesem punkt
  return minen[x][y];
 }
 public void setmit(boolean g, boolean r, boolean h, boolean m){ //was anzeigen
  mitgelaende=g;
  mitrobbis=r;
  mithoehen=h;
  mitminen=m;
  repaint();
 }

 public void paint(Graphics g){
  int i=0;

  // Draws laenge+1 horizontal and breite+1 vertical lines, e.g. zoom 100 and breite 10 put
  // vertical lines at 0, 20, …, 200.
  for (i=0;i<=laenge;i++){
   g.drawLine(1,i*(zoom/5),(zoom/5)*breite,i*(zoom/5));
  }

  for (i=0;i<=breite;i++){
   g.drawLine(i*(zoom/5),1,i*(zoom/5),(zoom/5)*laenge);
  }

  if(mitgelaende){
   Image img;
   for (int y=0;y<laenge;y++){
    for (int x=0;x<breite;x++){
     // Fog is tested at the root only, and the image is scaled to b by l tiles so one draw covers
     // the whole block.
     if(gelaende[x][y]!=null && !(mitfog && fogged[x][y])){
      int b=gelaende[x][y].getbreite();
      int l=gelaende[x][y].getlaenge();
      int groesse=zoom/5;
      if(gelaende[x][y]!=null){
       img=gelaende[x][y].getbild();
       g.drawImage(img,(x*groesse),(y*groesse),groesse*b,groesse*l,this);
      }
     }
    }
   }
  }

  if(mitminen){
   int groesse=zoom/5;
   for (int y=0;y<laenge;y++){
    for (int x=0;x<breite;x++){
     if(minen[x][y]!=null && !(mitfog && fogged[x][y])){
      Image img=minen[x][y].getbild();
      g.drawImage(img,(x*groesse),(y*groesse),groesse,groesse,this);
     }
    }
   }
  }

  if(mithoehen){
   for(int y=0; y<laenge;y++){
    for(int x=0; x<breite; x++){
     if(!(mitfog&&fogged[x][y])){
      // The height text is offset 5 and 13 pixels into the tile so it sits inside the cell.
      g.drawString(""+(hoehen[x][y]),(x*zoom/5+5),(y*zoom/5+13));
     }
    }
   }
  }

  if(mitrobbis){
   Enumeration<Roboter> e=roboter.elements();
   int groesse=zoom/5;
   while(e.hasMoreElements()){
    Roboter robbi=e.nextElement();

    Image img=robbi.getbild();
    int x=robbi.getX();
    int y=robbi.getY();
    // Robot coordinates index fogged directly, so they must lie on the grid.
    if(mitfog && fogged[x][y]) continue;
    g.drawImage(img,x*groesse,y*groesse,groesse,groesse,this);

   }

  }

 }

 public void setzoom(int z){
  zoom=z;
  repaint();
 }

 /**
  * ebene is 1-based from the caller and is turned into the 0-based array index. The sensor is
  * found by a linear name match.
  */
 public String getSensormeldung(String sensorname, int ebene, int x, int y){

  ebene--;
  int sensornummer=-1;
  for(int i=0;i<sensornamen.length;i++) {
   if(sensornamen[i].equals(sensorname))
    sensornummer=i;
  }
  if(sensornummer<0) return null; // unbekannter Sensor
  // A covered tile has no messages of its own, so the lookup switches to its root coordinates.
  if(gelaende[x][y]==null){
   int root[]=getroot(x,y);
   x=root[0];
   y=root[1];
  }
  return meldungen[x][y][sensornummer][ebene];
 }

 public String getname(){
  return new String(name);
 }

 public void addroboter(Roboter r){
  roboter.add(r);
 }

 public void removeroboter(Roboter r){
  roboter.remove(r);
 }

 public int getlaenge(){
  return laenge;
 }

 public int getbreite(){
  return breite;
 }

 public void setfog(int x, int y, boolean wert){
  fogged[x][y]=wert;
 }

 public boolean getfog(int x, int y){
  return fogged[x][y];
 }

 public void setmitfog(boolean wert){
  mitfog=wert;
 }

 /**
  * Returns a new array with the current robots, so callers may iterate it while the list changes.
  */
 public Roboter[] getroboter(){
  Roboter ret[]=new Roboter[roboter.size()];
  for(int i=0; i<roboter.size();i++) ret[i]=roboter.get(i);
  return ret;
 }

 /**
  * Searches outward in rings: for step i it checks column x-i at rows y..y-i, then row y-i at
  * columns x..x-i+1, accepting a terrain large enough to reach (x,y). Example: a root at (2,3)
  * with breite 2 and laenge 3, queried at (3,5), is found at i=2 in the row pass with j=1. The
  * search returns null once both x-i and y-i are negative.
  */
 public int[] getroot (int x, int y){
  int returner[]=new int[2];
  int yroot=0;
  int i=0;
  int j;
  boolean error=false;
  while(!error){
   if(x-i>=0){
    int xSuche=x-i;
    for(j=0;j<=i;j++){
     int ySuche=y-j;
     if(ySuche>=0){
      Gelaende g=gelaende[xSuche][ySuche];
      if(g!=null && g.getbreite()>=i+1 && g.getlaenge()>=j+1){
       returner[0]=xSuche;
       returner[1]=ySuche;
       return returner;
      }
     }
    }
   }else error=true;

   if(y-i>=0){
    error=false;
    int ySuche=y-i;
    for(j=0;j<i;j++){
     int xSuche=x-j;
     if(xSuche>=0){
      Gelaende g=gelaende[xSuche][ySuche];
      if(g!=null && g.getlaenge()>=i+1 && g.getbreite()>=j+1){
       returner[0]=xSuche;
       returner[1]=ySuche;
       return returner;
      }
     }
    }
   }
   i++;
  }
  return null;
 }

 public int getLaenge(){
   return this.laenge;
 }

 public int getBreite(){
   return this.breite;
 }

 /**
  * Builds the field named "klein" as a load check.
  */
 public static void main(String[] args) {
   new Spielfeld("klein");
 }

 /**
  * gibt Gelaendehoehe eines Gelaendepunktes zurück
  */
 public int getObjektHoehe(int x, int y){
   int[] root = getroot(x, y);
   if(root == null) return 0; // kein Gelaende, kein Objekt
   return gelaende[root[0]][root[1]].gethoehe();
 }

/**
 * Returns the last robot with this name, or null if there is none.
 */
public Roboter getRoboterByName(String name){
  Roboter r = null;
  for(int i=0; i < roboter.size(); i++){
    if(roboter.get(i).getName().equals(name)){
      r=roboter.get(i);
    }
  }
  return r;
}

 /**
  * Only the in-memory grid changes; nothing is written to the database here.
  */
 public void deleteMine(int x, int y){
   this.minen[x][y] = null;
 }

 /**
  * Prüft ob ein Roboter an den Koordinaten existiert
  */
  public boolean isRoboterAt(int atX, int atY){
    Roboter robby;
    for (Enumeration<Roboter> enumeration = roboter.elements(); enumeration.hasMoreElements();) {
      robby = enumeration.nextElement();
      if(robby.getX() == atX && robby.getY() == atY){
        return true;
      }
    }
    return false;
  }

  /**
   * Vector.remove removes only the first occurrence.
   */
  public void deleteRoboter(Roboter robby){
    roboter.remove(robby);
  }

 /**
  * Paints into an off-screen image of the component size and shows it in one draw, instead of
  * Canvas.update clearing first, which avoids flicker.
  */
 public void update(Graphics g) {
  Image img = createImage(getWidth(), getHeight());
  Graphics g1 = img.getGraphics();
  paint(g1);
  g1.dispose();
  g.drawImage(img, 0, 0, this);
}

}
