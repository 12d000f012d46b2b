/*
 * An AWT window creates a new robot record or edits an existing one, with its drive and its
 * sensors. The no-argument constructor opens an empty form. The String constructor also loads the
 * named robot and the sensors assigned to it. jbInit fills the drive and sensor choices from the
 * current environment (Editor.getumgebung()), lays out the form and shows it. Pressing Eintragen
 * validates the fields, checks that the name is unique, inserts or updates the roboter row, and
 * then rewrites that robot's rows in rszuordnung from lsensoren. andernid and altername carry the
 * edit state from the constructor to beintragen_actionPerformed.
 */
package editor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Choice;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Diese Klasse dient zum Ändern oder Anlegen von Robotern.
 */

public class Robotergui
    extends Frame {
    /**SQL-Objekt*/
  Sql db = new Sql();
  /**
   * A second query object, used in beintragen_actionPerformed to iterate sensor ids while the
   * deletes inside that loop run through db.
   */
  Sql db2 = new Sql();
  /**
   * 0 means create mode; the edit constructor sets it to the rid of the loaded robot, and every
   * branch in beintragen_actionPerformed tests it against 0.
   */
  int andernid=0;
  /**
   * The name as loaded in edit mode; beintragen_actionPerformed skips the duplicate-name check
   * while the name is unchanged. It stays null in create mode, where andernid==0 short-circuits
   * before it is read.
   */
  String altername;
  /**XY-Layout-Manager.*/
  XYLayout xYLayout1 = new XYLayout();
  /**Das Choice für die Antriebe des Roboters.
   *"Pull-Down-Menu"*/
  Choice antriebe = new Choice();
  /**
   * Offers every sensor of the current environment; lsensoren holds the chosen ones, and only
   * those are saved.
   */
  Choice csensoren = new Choice();
  Label label1 = new Label();
  /**Labels für die Felder.*/
  Label label2 = new Label();
  Label label3 = new Label();
  Label label4 = new Label();
  Label label5 = new Label();
  Label label9 = new Label();
  /**Textfelder für die Eigenschaften.*/
  TextField tname = new TextField();
  TextField tleistung = new TextField();
  TextField tenergie = new TextField();
  Button bbild = new Button();
  Label label8 = new Label();
  TextField tbild = new TextField();
  Button babbrechen = new Button();
  Button beintragen = new Button();
  Label label10 = new Label();
  Button bsensor = new Button();
  TextField tgewicht = new TextField();
  List lsensoren = new List();
  Button bsensordel = new Button();

  /**Erzeugt ein neues Fenster um einen Roboter anzulegen.*/
  public Robotergui() {
    super("Roboter anlegen");
    try {
      // jbInit already packs and shows the frame, so the window is visible when the constructor
      // returns.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**Erzeugt ein neues Fenster um einen Roboter zu ändern.
   * @param zuandern Name des Roboters.*/
  public Robotergui(String zuandern) {
    super("Roboter anlegen");
    try {
      // jbInit runs first so the drive choice is filled before select is called, and so the edit
      // labels below replace its defaults.
      jbInit();
      // The join exposes the drive's name as column antrieb, which lets the drive choice be
      // selected by name.
      ResultSet altedaten = db.select(
      "select rid, roboter.name, sendereichweite, energievorrat, bild, roboter.gewicht,antrieb.name as antrieb from roboter,antrieb where roboter.name='"+sqlText(zuandern)+"' and roboter.aid=antrieb.aid");
      label1.setText("Roboter ändern");
      beintragen.setLabel("Ändern");
      // If no robot has this name, the getInt below throws and the catch prints the trace; the
      // window keeps the edit labels but andernid stays 0, so Eintragen would insert.
      altedaten.next();
      andernid=altedaten.getInt("rid");
      tname.setText(altedaten.getString("name"));
      tleistung.setText(altedaten.getString("sendereichweite"));
      tenergie.setText(altedaten.getString("energievorrat"));
      tbild.setText(altedaten.getString("bild"));
      tgewicht.setText(altedaten.getString("gewicht"));
      antriebe.select(altedaten.getString("antrieb"));
      // Only assigned sensors that also belong to the current environment are listed, the same
      // scope whose assignments are deleted on save.
      altedaten = db.select("select sensor.name from rszuordnung, sensor,umgsensorz where rid='"+andernid+"'and sensor.sid=rszuordnung.sid and sensor.sid=umgsensorz.sid and umgsensorz.uid='"+Editor.getumgebung()+"'");
      altername=new String(tname.getText());
      while(altedaten.next()) {
        lsensoren.add(altedaten.getString("name"));
      }
    }
    catch (Exception e) {
     e.printStackTrace();
    }
  }

  /**Verdoppelt einfache Anführungszeichen, damit der Text als SQL-Literal eingesetzt werden kann.*/
  private static String sqlText(String text) {
    // A null text is passed through unchanged; for example Robo's becomes Robo''s.
    if (text == null)
        return null;
    return text.replace("'", "''");
  }

  /**Main-Funktion.*/
  public static void main(String[] args) {
      new Robotergui("Superman");
  }
  /**Initialisiert Layouts etc.*/
  private void jbInit() throws Exception {
    // Drives are limited to the current environment through umgantriebz; sensors below are limited
    // in the same way through umgsensorz.
    ResultSet result = db.select("select name from antrieb,umgantriebz where antrieb.aid=umgantriebz.aid and umgantriebz.uid='"+Editor.getumgebung()+"'");
    //Antriebe von DB in Pulldown schreiben:
    try {
      while (result.next()) {
          antriebe.add(result.getString("name"));
      }
    }
    catch (SQLException ex) {
        System.out.println("Problem bei Antriebspulldown "+ex);
    }
    ResultSet sensorenres = db.select("select name from sensor,umgsensorz where sensor.sid=umgsensorz.sid and umgsensorz.uid='"+Editor.getumgebung()+"'");
    //Sensoren von DB in Pulldown schreiben:
    try {
      while (sensorenres.next()) {
          csensoren.add(sensorenres.getString("name"));
      }
    }
    catch (SQLException ex) {
        System.out.println("Problem bei Antriebspulldown "+ex);
    }

    label1.setFont(new Font("Dialog", 1, 15));
    label1.setText("Neuen Roboter anlegen");
    this.setBackground(SystemColor.control);
    this.setLayout(xYLayout1);
    label2.setFont(new Font("Dialog", 0, 13));
    label2.setText("Name:");
    label3.setFont(new Font("Dialog", 0, 13));
    label3.setText("Sendeleistung:");
    label4.setFont(new Font("Dialog", 0, 13));
    label4.setText("Energievorrat:");
    label5.setFont(new Font("Dialog", 0, 13));
    label5.setText("Gewicht:");
    label9.setFont(new Font("Dialog", 0, 13));
    label9.setText("Antrieb:");
    xYLayout1.setWidth(476);
    xYLayout1.setHeight(295);
    tname.setText("");
    tleistung.setColumns(0);
    tleistung.setText("");
    tenergie.setText("");
    tgewicht.setText("");
    bbild.setLabel("Suchen...");
    bbild.addMouseListener(new Robotergui_bbild_mouseAdapter(this));
    label8.setFont(new Font("Dialog", 0, 13));
    label8.setText("Bild:");
    tbild.setText("");
    babbrechen.setLabel("Abbrechen");
    babbrechen.addActionListener(new Robotergui_babbrechen_actionAdapter(this));
    beintragen.setLabel("Eintragen");
    beintragen.addActionListener(new Robotergui_beintragen_actionAdapter(this));
    label10.setText("Sensoren:");
    label10.setFont(new Font("Dialog", 0, 13));
    bsensor.setLabel("Hinzufügen");
    bsensor.addActionListener(new Robotergui_bsensor_actionAdapter(this));
    tgewicht.setText("");
    bsensordel.setLabel("Entfernen");
    bsensordel.addActionListener(new Robotergui_bsensordel_actionAdapter(this));
    this.add(label2, new XYConstraints(18, 45, 79, 22));
    this.add(label3, new XYConstraints(18, 70, 94, 22));
    this.add(label4, new XYConstraints(18, 95, -1, 22));
    this.add(label5, new XYConstraints(268, 44, 55, 22));
    this.add(tname, new XYConstraints(112, 45, 128, 21));
    this.add(tleistung, new XYConstraints(112, 70, 128, 21));
    this.add(tenergie, new XYConstraints(112, 95, 128, 21));
    this.add(tgewicht, new XYConstraints(332, 46, 128, 21));
    this.add(label1, new XYConstraints(160, 7, 179, 21));
    // Adding tgewicht a second time moves it, so these are the constraints in effect.
    this.add(tgewicht, new XYConstraints(332, 44, 128, 21));
    this.add(antriebe, new XYConstraints(333, 70, 128, 21));
    this.add(label9, new XYConstraints(268, 70, 54, 22));
    this.add(label8, new XYConstraints(18, 120, 79, 22));
    this.add(tbild, new XYConstraints(112, 120, 128, 21));
    this.add(label10, new XYConstraints(18, 156, 65, 22));
    this.add(babbrechen, new XYConstraints(361, 220, 100, 23));
    this.add(beintragen, new XYConstraints(361, 250, 100, 23));
    this.add(lsensoren, new XYConstraints(33, 181, 134, 93));
    this.add(csensoren, new XYConstraints(174, 181, 113, 21));
    this.add(bsensor, new XYConstraints(174, 207, 100, 23));
    this.add(bsensordel, new XYConstraints(174, 250, 100, 23));
    this.add(bbild, new XYConstraints(251, 120, 100, 23));
    this.pack();
    this.setVisible(true);
    // Closing the window only disposes this frame; nothing is saved.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
        }
      });
  }

  /**Beenden des Hinzuladens des Roboters.*/
  void babbrechen_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  /**Eintragen des Roboters.*/
  void beintragen_actionPerformed(ActionEvent e) {
      boolean fehler=false;
      // All five fields must be non-empty, and the three numeric fields must be digits only, so
      // "12a" fails. The method continues after a warning, so the duplicate warning can also
      // appear; fehler alone blocks the writes.
      if(tname.getText().equals("") || tleistung.getText().equals("") || tenergie.getText().equals("") || tbild.getText().equals("") || tgewicht.getText().equals("") || !tleistung.getText().matches("[\\d]*")|| !tenergie.getText().matches("[\\d]*") || ! tgewicht.getText().matches("[\\d]*"))  {
          new Warnung("Bitte vollständig und gültig ausfüllen!");
          fehler=true;
      }
      ResultSet result = db.select("select name from roboter");
      // For an edit that keeps its name the check is skipped, because the robot's own row would
      // match. The comparison is exact and case-sensitive.
      if(andernid==0 || !tname.getText().equals(altername)) {
      try {
        while (result.next()) {
            if(result.getString("name").equals(tname.getText())) {
                new Warnung(tname.getText()+" gibt es schon!");
                fehler=true;
            }
        }
      }
      catch (SQLException ex) {
          System.out.println("Problem"+ex);
      }
    }
    if(fehler==false) {
      String aid= new String();
        //Bestimmen von aid
        try {
          // If the selected drive name has no row, getString throws, a warning is shown and
          // nothing is written.
          ResultSet aresult = (db.select("select aid from antrieb where name='"+sqlText(antriebe.getSelectedItem())+"'"));
          aresult.next();
          aid=aresult.getString("aid");
        }
        catch (SQLException ex) {
          System.out.println("Problem"+ex);
          // ohne Antrieb wird kein Roboter eingetragen
          new Warnung("Bitte vollständig und gültig ausfüllen!");
          return;
        }
        // The numeric values are quoted as strings; the digits-only check has already kept quotes
        // out of them, while the name and the image path are escaped.
        if(andernid==0) {String stmt=new String("insert into roboter (name, aid, gewicht, sendereichweite, energievorrat, bild) values('"+sqlText(tname.getText())+"', '"+aid+"', '"+tgewicht.getText()+"', '"+tleistung.getText()+"', '"+tenergie.getText()+"', '"+sqlText(tbild.getText())+"') ");
        db.mach(stmt); }
        else {String stmt=new String("update roboter set name='"+sqlText(tname.getText())+"' ,aid='"+aid+"', gewicht='"+tgewicht.getText()+"', sendereichweite='"+tleistung.getText()+"', energievorrat='"+tenergie.getText()+"',  bild='"+sqlText(tbild.getText())+"' where rid='"+andernid+"'");
        db.mach(stmt);

        }
        String rid=new String("");
        //Bestimmen des aktuellen Roboters
        try {
            // The rid is read back by name after the write, which relies on the uniqueness check
            // above; in edit mode it equals andernid. If the lookup fails, rid stays "" and that
            // value is used in the inserts below.
            ResultSet rresult = (db.select("select rid from roboter where name='"+sqlText(tname.getText())+"'"));
            rresult.next();
            rid=rresult.getString("rid");
        }
        catch (SQLException ex) {
              System.out.println("Problem"+ex);
        }
        String sid=new String("");
        ResultSet sresult;
        // In edit mode, only assignments to sensors of the current environment are deleted, so
        // assignments from other environments survive. The whole list is then inserted again.
        if(andernid!=0) {
            sresult=db2.select("select sensor.sid from sensor,umgsensorz where sensor.sid=umgsensorz.sid and umgsensorz.uid='"+Editor.getumgebung()+"'");
            try {
            while(sresult.next()) {
                db.mach("delete from rszuordnung where rid='"+andernid+"' and sid='"+sresult.getString("sid")+"'");
            }
            }
            catch (SQLException ex1) {
                System.out.println(ex1);
            }
        }
        // Each list entry's sid is looked up by name. If a lookup fails, sid keeps the previous
        // entry's value, or "" for the first.
        for(int i=0;i<lsensoren.getItems().length;i++) {
            try {
              sresult = (db.select("select sid from sensor where name='"+sqlText(lsensoren.getItems()[i])+"'"));
              sresult.next();

              sid=sresult.getString("sid");
            }
            catch (SQLException ex) {
              System.out.println("Problem"+ex);
            }
            db.mach("insert into rszuordnung (rid, sid) values ('"+rid+"','"+sid+"')");
        }

    }
  }
  /**Holt das Bild.*/
  void bbild_mouseClicked(MouseEvent e) {
    FileDialog d=new FileDialog(this, "Bild öffnen", FileDialog.LOAD);
    // The dialog is modal, so the lines below run after it closes; getFile is null on cancel,
    // which leaves tbild unchanged.
    d.setFile("*.gif");
    d.setVisible(true);
    if(d.getFile()!=null)
        tbild.setText(d.getDirectory()+d.getFile());
  }

  /**Fügt einen Sensor hinzu.*/
  void bsensor_actionPerformed(ActionEvent e) {
    boolean fehler=false;
    String[] sensorlist = lsensoren.getItems();
    for(int i=0;i<lsensoren.getItems().length;i++) {
        // A sensor already in the list is not added again, so each name appears at most once.
        if( sensorlist[i].equals(csensoren.getSelectedItem()) ) {
            fehler=true;
        }
    }
    if(fehler==false)
        lsensoren.add(csensoren.getSelectedItem());
    lsensoren.repaint();
  }

  /**Entfernt einen markierten Sensor.*/
  void bsensordel_actionPerformed(ActionEvent e) {
    // getSelectedItem is null when nothing is selected, and then nothing is removed;
    // remove(String) deletes the first entry with that name.
    if(lsensoren.getSelectedItem()!=null)
        lsensoren.remove(lsensoren.getSelectedItem());
  }


}
