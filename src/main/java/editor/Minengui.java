/*
 * Builds an AWT window for creating or editing a mine and the messages (sensormeldung rows) it
 * gives for each terrain type and each sensor level of the current environment
 * (Editor.getumgebung()). jbInit queries the sensors and terrain types, lays out a grid with one
 * row per terrain type and one column per sensor level, and shows the window. The editing
 * constructor then loads the stored mine and fills the grid. The Eintragen button validates the
 * name, inserts or updates the mine row and rewrites one message per grid cell. A URL/path field
 * is filled by focusing a cell or by a file dialog, and "In Zelle schreiben" copies it into the
 * cell, column or row picked with the grid's shared checkboxes.
 */
package editor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Minengui extends Frame {
  /**
   * The nested loops iterate result sets from one handle while running further queries through
   * another, so three handles are kept.
   */
  Sql db=new Sql();
  Sql db2=new Sql();
  Sql db3=new Sql();
  /**
   * Stays 0 for a new mine; the editing constructor sets it to the stored mid, and
   * beintragen_actionPerformed chooses insert or update by it.
   */
  int andernid=0;
  /**
   * Name the mine had when loaded; the duplicate check is skipped when editing leaves the name
   * unchanged.
   */
  String altername=new String();
  XYLayout xYLayout1 = new XYLayout();
  Label label1 = new Label();
  Label label2 = new Label();
  TextField tname = new TextField();
  Label label3 = new Label();
  TextField tbild = new TextField();
  Button bsuchen = new Button();
  /**
   * Sized [terrains+1][levels+1]: the extra last row holds one "Standard" box per column, and the
   * extra last column one box per row.
   */
  Checkbox[][] radios;
  /**
   * TextFields indexed [terrain row][level column], both in the order the sensor and terrain
   * queries return their rows.
   */
  Object[][] ergebnisse;
  int anzahlgelaende;
  /**
   * Total number of levels over all sensors, i.e. the number of grid columns.
   */
  int anzahlebenen;
  private String[] gelaendetypen;

  /**
   * jbInit builds and already shows the window; any exception from it is only printed.
   */
  public Minengui(){
    super("Neue Mine");
    try {
    this.jbInit();
  }
    catch(Exception e) {
    e.printStackTrace();
  }
  }

  /**
   * Runs jbInit first so the grid exists, then fills it from the database for the mine named by
   * zuandern.
   */
  public Minengui(String zuandern){
    super("Mine ändern");
    try {
    this.jbInit();
  }
    catch(Exception e) {
    e.printStackTrace();
  }
    //Bild und Name eintragen
    ResultSet altedaten=db.select("Select * from mine where name='"+sqlText(zuandern)+"'");
    try {
      altedaten.next();
      label1.setText("Mine ändern");
      // beintragen is created by its field initializer, which runs before this constructor body,
      // so it exists here.
      beintragen.setLabel("Ändern");
      tname.setText(altedaten.getString("name"));
      tbild.setText(altedaten.getString("bild"));
      andernid=altedaten.getInt("mid");
      altername=altedaten.getString("name");
      System.out.println(andernid);
    }
    catch(SQLException ex)  {
      System.out.println(ex);
    }
    //gespeicherte Ergebnisse der Tabelle(s) Sensormeldung eintragen
    ResultSet sresult=db.select("select * from sensor,umgsensorz where sensor.sid=umgsensorz.sid and umgsensorz.uid='"+Editor.getumgebung()+"'");
    ResultSet gresult=db2.select("select * from gelaende,umggelaendez where gelaende.gid=umggelaendez.gid and umggelaendez.uid='"+Editor.getumgebung()+"'");
    int i=0;
    int zaehl=0;
    try {
      while(gresult.next()){
        System.out.println(gresult.getString("name"));
        i++;
        zaehl = 0;
        // The sensor result set is rewound for each terrain so every terrain sees all sensors.
        sresult.beforeFirst();
        while(sresult.next()) {
          // Each returned message goes into the next column zaehl, so for sensors with 2 and 1
          // levels the messages of one terrain land in columns 0, 1 and then 2, in the order the
          // rows come back.
          ResultSet mresult=db3.select("select * from sensormeldung where mid='"+andernid+"'and gid='"+gresult.getString("gid")+"'and sid='"+sresult.getString("sid")+"'");
          while(mresult.next()){
            ((TextField)ergebnisse[i-1][zaehl]).setText(mresult.getString("meldung"));
            zaehl++;
          }
        }
      }
    }
    catch(SQLException ex)  {
      System.out.println("Problem"+ex);
    }

  }

  /** doubles single quotes so the text can be placed inside an SQL string literal */
  private static String sqlText(String s) {
    // Returns null for null input; otherwise, for example, O'Neil becomes O''Neil.
    return s==null ? null : s.replace("'", "''");
  }

  /**
   * Opens the editing window for the mine named "Tretmine".
   */
  public static void main(String[] args) {
    new Minengui("Tretmine");
  }
  TextField turl = new TextField();
  Button burlsuchen = new Button();
  Label label4 = new Label();
  Button babbrechen = new Button();
  Button beintragen = new Button();
  Button burleintragen = new Button();

  /**
   * Builds the fixed controls, then the sensor/terrain grid sized from the database, sizes the
   * layout, shows the window and wires the Eintragen button last.
   */
  private void jbInit() throws Exception {
    label1.setFont(new Font("Dialog", 1, 15));
    label1.setText("Neue Mine anlegen");
    this.setLayout(xYLayout1);
    label2.setFont(new java.awt.Font("Dialog", 0, 13));
    label2.setText("Name:");
    label3.setFont(new java.awt.Font("Dialog", 0, 13));
    label3.setText("Bild:");
    tname.setText("");
    tbild.setText("");
    bsuchen.setLabel("Suchen...");
    bsuchen.addActionListener(new Minengui_bsuchen_actionAdapter(this));
    this.setBackground(SystemColor.menu);
    this.setFocusTraversalKeysEnabled(true);
    turl.setText("");
    burlsuchen.addActionListener(new Minengui_burlsuchen_actionAdapter(this));
    burlsuchen.setLabel("Suchen...");
    label4.setText("URL-Suche:");
    label4.setFont(new java.awt.Font("Dialog", 0, 13));
    babbrechen.setLabel("Abbrechen");
    babbrechen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        babbrechen_actionPerformed(e);
      }
    });
    beintragen.setLabel("Eintragen");
    beintragen.setVisible(true);
    burleintragen.setLabel("In Zelle schreiben:");
    burleintragen.addActionListener(new Minengui_burleintragen_actionAdapter(this));
    this.add(label1, new XYConstraints(178, 7, 158, 27));
    this.add(label2, new XYConstraints(12, 45, 46, 22));
    this.add(label3, new XYConstraints(193, 45, 31, 22));
    this.add(tname, new XYConstraints(69, 45, 91, 22));
    this.add(tbild, new XYConstraints(231, 45, 104, 22));
    this.add(bsuchen, new XYConstraints(345, 45, 103, 23));
    this.add(turl, new XYConstraints(457, 45, 284, 22));
    this.add(label4, new XYConstraints(457, 18, 70, 22));
    this.add(babbrechen, new XYConstraints(752, 16, 100, 23));
    this.add(beintragen, new XYConstraints(751, 45, 100, 23));
    this.add(burleintragen, new XYConstraints(618, 17, -1, 23));
    this.add(burlsuchen, new XYConstraints(531, 17, 80, 23));

    //Sensorentitel eintragen
    ResultSet sresult=db.select("select * from sensor,umgsensorz where sensor.sid=umgsensorz.sid and umgsensorz.uid='"+Editor.getumgebung()+"'");
    int i=0;
    int j;
    anzahlebenen=0;
    int offset=100;
    while(sresult.next()) {
      this.add(new Label(sresult.getString("name")),new XYConstraints(offset,70,50,20));
      for(j=1;j<=sresult.getInt("anzahlebenen");j++) {
        anzahlebenen++;
        this.add(new Label("Ebene "+j),new XYConstraints(offset,90,50,20));
        offset=offset+60;
      }
    }

    //Geländetyptitel eintragen
    ResultSet gresult=db2.select("select * from gelaende,umggelaendez where gelaende.gid=umggelaendez.gid and umggelaendez.uid='"+Editor.getumgebung()+"'");
    // Jumps to the last row to count terrains, then rewinds both result sets before they are read
    // again.
    gresult.last();
    anzahlgelaende=gresult.getRow();
    gresult.beforeFirst();
    sresult.beforeFirst();
    gelaendetypen=new String[anzahlgelaende];
    // Arrays are sized from the counts just taken, so the following loops must see the same
    // sensors and terrains.
    ergebnisse=new Object[anzahlgelaende][anzahlebenen];
    radios=new Checkbox[anzahlgelaende+1][anzahlebenen+1];
    // One CheckboxGroup for every box in the grid, so at most one box is selected at a time.
    CheckboxGroup check=new CheckboxGroup();
    try {
      while(gresult.next()){
        Label l=new Label(gresult.getString("name"));
        gelaendetypen[i]=gresult.getString("name");
        // The label sits at i*20+120 before i is incremented; the cells use the new i at
        // (i)*20+100, which is the same height.
        this.add(l,new XYConstraints(0,(i)*20+120,85,20));
        i++;
        offset=100;
        sresult.beforeFirst();
        while(sresult.next()) {
          for(j=1;j<=sresult.getInt("anzahlebenen");j++) {
            TextField t=new TextField();
            Checkbox c=new Checkbox("",check,false);

            // Textfeld Kombinieren mit Urlfeld
            t.addFocusListener(new FocusListener(){
              public void focusGained(FocusEvent e){
                TextField t=(TextField)e.getSource();
                turl.setText(t.getText());
              }
              public void focusLost(FocusEvent e){
              }
            });
            // (offset-100)/60 turns the x position back into the column index, e.g. offset 220
            // gives column 2.
            radios[i-1][(offset-100)/60]=c;
            ergebnisse[i-1][(offset-100)/60]=t;
            this.add(radios[i-1][(offset-100)/60],new XYConstraints(offset-10,(i)*20+100,10,20));
            this.add(t,new XYConstraints(offset,(i)*20+100,50,20));
            offset=offset+60;
          }
        }
      }
    }
    catch(SQLException ex)  {
      System.out.println("Problem"+ex);
    }
    offset=100;

    //Checkboxzeile für Standard unten
    this.add(new Label("Standard:"),new XYConstraints(0,(anzahlgelaende+1)*20+100,100,20));
    Checkbox c;
    for(j=0;j<anzahlebenen;j++){
      c=new Checkbox("",check,false);
      radios [anzahlgelaende][(offset-100)/60]=c;
      this.add(radios[anzahlgelaende][(offset-100)/60],new XYConstraints(offset+20,(anzahlgelaende+1)*20+100,10,20));
      offset=offset+60;
    }

    //Standard oben zeile rechts
    this.add(new Label("Standard:"),new XYConstraints(anzahlebenen*60+100,80,100,20));
    for(j=0;j<anzahlgelaende;j++){
      c=new Checkbox("",check,false);
      radios [j][anzahlebenen]=c;
      this.add(radios [j][anzahlebenen],new XYConstraints(anzahlebenen*60+115,j*20+125,20,10));
    }

    // Width is at least 870 px and otherwise grows by 60 px per level, e.g. 12 levels give 160+720
    // = 880.
    if (160+anzahlebenen*60>870) {
      xYLayout1.setWidth(160+anzahlebenen*60);
    }
    else  {
      xYLayout1.setWidth(870);
    }

    // Height is at least 200 px and otherwise 150 px plus 20 px per terrain row.
    if (150+anzahlgelaende*20>200){
      xYLayout1.setHeight(150+anzahlgelaende*20);
    }
    else   {
      xYLayout1.setHeight(200);
    }
    // The window is shown here, so the editing constructor fills in its fields after it is
    // visible.
    this.pack();
    this.setVisible(true);
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        Minengui.this.dispose();
      }
    });
    beintragen.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        beintragen_actionPerformed(e);
      }
    });
  }

  /**
   * Puts the chosen directory and file name together into the image field; a cancelled dialog
   * leaves it as it was.
   */
  void bsuchen_actionPerformed(ActionEvent e) {
  FileDialog d=new FileDialog(this,"Bild öffnen",FileDialog.LOAD);
  // Presets the file name pattern so the dialog suggests GIF files.
  d.setFile("*.gif");
  d.setVisible(true);
  if(d.getFile()!=null)
    tbild.setText(d.getDirectory()+d.getFile());
  }

  void burlsuchen_actionPerformed(ActionEvent e) {
  FileDialog d=new FileDialog(this,"Bild öffnen",FileDialog.LOAD);
  d.setVisible(true);
  if(d.getFile()!=null)
    turl.setText(d.getDirectory()+d.getFile());
  }

  void babbrechen_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Validates the form, then writes the mine and all its grid messages; any warning sets fehler
   * and blocks every write.
   */
  void beintragen_actionPerformed(ActionEvent e) {
    boolean fehler=false;
    if (tname.getText().equals("") ||tbild.getText().equals("")){
      // Both the name and the image field must be non-empty.
      new Warnung("Bitte vollständig ausfüllen!");
      fehler=true;
    }
    ResultSet nresult=db.select("select name from mine");
    try {
      // Checks for a duplicate name on a new mine, or when an edit changes the name, by comparing
      // against every stored mine name.
      if(andernid==0 || !altername.equals(tname.getText())) {
        while(nresult.next()){
          if (nresult.getString("name").equals(tname.getText())){
            new Warnung(tname.getText()+" gibt es schon!");
            fehler=true;
          }
        }
      }
    }
    catch(SQLException ex)  {
      System.out.println("Problem"+ex);
    }


    if(fehler==false){
      if(andernid==0){
        db3.mach("insert into mine (name, bild) values "+"('"+sqlText(tname.getText())+"','"+sqlText(tbild.getText())+"')");
      }
      else  {
        // For an edit the mine row is updated, then all its old messages are deleted for every
        // sensor × terrain pair of the environment before they are inserted again below.
        db3.mach("update mine set name='"+sqlText(tname.getText())+"',bild='"+sqlText(tbild.getText())+"' where mid='"+andernid+"'");
        ResultSet sidresult=db3.select("select sid from umgsensorz where uid='"+Editor.getumgebung()+"'");
        ResultSet gidresult=db2.select("select gid from umggelaendez where uid='"+Editor.getumgebung()+"'");
        try{
          while(sidresult.next()){
            // The terrain ids are rewound for each sensor so every pair is visited.
            gidresult.beforeFirst();
            while(gidresult.next()){
              db.mach("delete from sensormeldung where mid='"+andernid+"' and sid='"+sidresult.getInt("sid")+"'and gid='"+gidresult.getInt("gid")+"'");
            }
          }
        }
        catch(SQLException ex)  {
          System.out.println(ex);
        }

      }
      // The mine's mid is read back by its name, which covers both a fresh insert and an update.
      ResultSet mresult=db.select("select mid from mine where name='"+sqlText(tname.getText())+"'");
      try{
        mresult.next();
      }
      catch(SQLException ex)  {
      System.out.println("Problem mit mid--Ausslesen:"+ex);
      }
      String mid;
      try{
        mid=mresult.getString("mid");
      }
      catch(SQLException exc) {
        System.out.println("Problem mit mid--Ausslesen:"+exc);
        return;
      }

      ResultSet gresult=db2.select("select * from gelaende,umggelaendez where gelaende.gid=umggelaendez.gid and umggelaendez.uid='"+Editor.getumgebung()+"'");
      ResultSet sresult=db.select("select * from sensor,umgsensorz where sensor.sid=umgsensorz.sid and umgsensorz.uid='"+Editor.getumgebung()+"'");
      // i starts at -1 and is raised at the top of each terrain, so rows map to 0, 1, …; zaehl
      // counts the columns across all sensors of a terrain.
      int i=-1;
      int j;
      int zaehl=0;

      try{
        while(gresult.next()){
          i++;
          sresult.beforeFirst();
          zaehl=0;
          while(sresult.next()){
            for(j=1;j<=sresult.getInt("anzahlebenen");j++) {
              // Inserts one message per terrain, sensor and level, with sensorebene counted from
              // 1, taking the text from the matching grid cell.
              db3.mach("insert into sensormeldung (sid, gid, mid, sensorebene, meldung)values "+
                       "('"+sresult.getInt("sid")+"','"+gresult.getInt("gid")+"','"+mid+"','"+j+"','"+sqlText(((TextField)ergebnisse[i][zaehl]).getText())+"')");
              zaehl++;
            }
          }

        }
      }
      catch(SQLException ex)  {
      System.out.println(ex);
      }

    }
  }

  /**
   * Copies the URL field into grid cells according to the selected box; since all boxes share one
   * group, only one of the branches below finds a selected box.
   */
  void burleintragen_actionPerformed(ActionEvent e) {
    int i,j,k;

    for(i=0;i<anzahlebenen;i++) {
      // A selected "Standard" box under column i fills every row of that column.
      if(radios[anzahlgelaende][i].getState()==true) {
        for(j=0;j<anzahlgelaende;j++) {
          ((TextField)ergebnisse[j][i]).setText(turl.getText());
          ((TextField)ergebnisse[j][i]).repaint();
        }
      }
      // A selected box in the right-hand column fills every column of row j.
      for(j=0;j<anzahlgelaende;j++) {
        if(radios[j][anzahlebenen].getState()==true) {
          for(k=0;k<anzahlebenen;k++) {
            ((TextField)ergebnisse[j][k]).setText(turl.getText());
            ((TextField)ergebnisse[j][k]).repaint();
          }
        }
        // A box inside the grid fills only its own cell.
        if(radios[j][i].getState()==true) {
          ((TextField)ergebnisse[j][i]).setText(turl.getText());
          ((TextField)ergebnisse[j][i]).repaint();
        }
      }
    }
  }
}
