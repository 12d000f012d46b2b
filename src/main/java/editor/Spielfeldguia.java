/*
 * A form for a new playing field that takes length and width as text and offers a default terrain.
 * The terrain list holds only the terrain linked to the current environment through umggelaendez.
 * Anlegen validates the numbers, reads the environment's uname and swaps a new Spielfeldgui into
 * the parent container. Abbrechen closes the database connection and removes the form.
 */
package editor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Spielfeldguia extends Panel{
 Sql db=new Sql();
 XYLayout xYLayout1 = new XYLayout();
 Label label1 = new Label();
 Label label2 = new Label();
 Label label3 = new Label();
 TextField tlaenge = new TextField();
 TextField tbreite = new TextField();
 Button babbrechen = new Button();
 Button banlegen = new Button();
 Label label4 = new Label();
 Choice cstgelaende = new Choice();

 public Spielfeldguia() {
  try {
   jbInit();
  }
  catch(Exception e) {
   e.printStackTrace();
  }
 }


 public static void main(String[] args){
  new Spielfeldguia();
 }

 private void jbInit() throws Exception {
  label1.setFont(new Font("Dialog", 1, 15));
  label1.setText("Neues Spielfeld anlegen");
  this.setLayout(xYLayout1);
  label2.setFont(new Font("Dialog", 0, 13));
  label2.setText("Länge:");
  label3.setText("Breite:");
  label3.setFont(new Font("Dialog", 0, 13));
  tlaenge.setText("");
  tbreite.setText("");
  babbrechen.setFont(new Font("Dialog", 0, 13));
  babbrechen.setLabel("Abbrechen");
  babbrechen.addActionListener(new Spielfeldguia_babbrechen_actionAdapter(this));
  banlegen.setFont(new Font("Dialog", 0, 13));
  banlegen.setLabel("Anlegen");
  banlegen.addActionListener(new java.awt.event.ActionListener() {
   public void actionPerformed(ActionEvent e) {
    banlegen_actionPerformed(e);
   }
  }
  );
  xYLayout1.setWidth(293);
  xYLayout1.setHeight(236);
  label4.setFont(new Font("Dialog", 0, 13));
  label4.setText("Standardgelände:");
  this.add(label1, new XYConstraints(44, 10, 187, 30));
  this.add(label4, new XYConstraints(19, 116, 106, 30));
  this.add(label2, new XYConstraints(19, 64, 48, 30));
  this.add(label3, new XYConstraints(19, 90, 48, 30));
  this.add(tlaenge, new XYConstraints(131, 64, 103, 23));
  this.add(tbreite, new XYConstraints(131, 90, 103, 23));
  this.add(cstgelaende, new XYConstraints(131, 116, 103, 23));
  this.add(babbrechen, new XYConstraints(22, 172, 103, 30));
  this.add(banlegen, new XYConstraints(140, 172, 103, 30));

  // Editor.getumgebung() selects the current environment whose terrain is listed.
  ResultSet result=db.select("select name from gelaende,umggelaendez where gelaende.gid=umggelaendez.gid and umggelaendez.uid='"+
    Editor.getumgebung()+"'");
  // The blank first entry means no default terrain and chooses the shorter Spielfeldgui
  // constructor.
  cstgelaende.add("");
  while(result.next()){
   cstgelaende.add(result.getString("name"));
  }



  this.setVisible(true);
 }

 void babbrechen_actionPerformed(ActionEvent e) {
  db.close();
  this.getParent().remove(this);
 }

 void banlegen_actionPerformed(ActionEvent e) { //zeigt das eben erstellte spielfeld in einer gui an
  boolean fehler=false;
  // One to nine digits keep Integer.parseInt within int range, e.g. 999999999 passes and
  // 1234567890 is rejected.
  if(tlaenge.getText().equals("") || tbreite.getText().equals("") || (!tlaenge.getText().matches("[\\d]{1,9}"))|| (!tbreite.getText().matches("[\\d]{1,9}"))){
   new Warnung("Bitte vollständig und gültig ausfüllen!");
   fehler=true;
  }
  if (!fehler) {
   // The environment name uname is passed as the last constructor argument.
   ResultSet result=db.select("select uname from umgebung where uid='"+Editor.getumgebung()+"'");
   try{
    result.next();
    if(cstgelaende.getSelectedItem().equals("")){
     // Arguments are length, then width, then the environment name; the four-argument form puts
     // the chosen terrain name before it.
     Spielfeldgui g=new Spielfeldgui(Integer.parseInt(tlaenge.getText()),Integer.parseInt(tbreite.getText()),result.getString("uname"));
     this.getParent().add(g);
    }
    else{
     Spielfeldgui g=new Spielfeldgui(Integer.parseInt(tlaenge.getText()),Integer.parseInt(tbreite.getText()),cstgelaende.getSelectedItem(),result.getString("uname"));
     this.getParent().add(g);
    }
   }catch(SQLException ex){System.out.println(ex); return;} // ohne Umgebung bleibt der Dialog offen

   // The connection is closed only after a Spielfeldgui was added; hiding and showing the parent
   // then displays it before this form is removed.
   db.close();
   this.getParent().setVisible(false);
   this.getParent().setVisible(true);
   this.getParent().remove(this);
  }
 }


}
