/*
 * A panel that lists the name of every row in spielfeld in a Choice. Ändern replaces the panel in
 * its parent container with a Spielfeldgui for the selected field, and Abbrechen removes the
 * panel. Both handlers need the panel to sit inside a container.
 */
package editor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;

public class Spielfeldandern extends Panel {
 Sql db=new Sql();
 XYLayout xYLayout1 = new XYLayout();
 Choice cspielfeld = new Choice();
 Button bspielfeld = new Button();
 Button babbrechen = new Button();
 Label label1 = new Label();

 public Spielfeldandern() {
  try {
   jbInit();
  }
  catch(Exception e) {
   e.printStackTrace();
  }
 }


 public static void main(String[] args){
  new Spielfeldandern();
 }

 private void jbInit() throws Exception {
  bspielfeld.setLabel("Ändern");
  bspielfeld.addActionListener(new Spielfeldandern_bspielfeld_actionAdapter(this));
  bspielfeld.setFont(new Font("Dialog", 0, 13));
  this.setBackground(SystemColor.menu);
  this.setLayout(xYLayout1);
  babbrechen.setFont(new Font("Dialog", 0, 13));
  babbrechen.setLabel("Abbrechen");
  babbrechen.addActionListener(new Spielfeldandern_babbrechen_actionAdapter(this));
  label1.setFont(new Font("Dialog", 1, 15));
  label1.setText("Spielfeld ändern");
  xYLayout1.setWidth(325);
  xYLayout1.setHeight(300);
  this.add(label1, new XYConstraints(86, 19, 152, 26));
  this.add(cspielfeld, new XYConstraints(52, 83, 220, 23));
  this.add(babbrechen, new XYConstraints(52, 114, 103, -1));
  this.add(bspielfeld, new XYConstraints(165, 114, 107, -1));

  // An SQLException here ends jbInit, and the constructor prints it, leaving the list partly
  // filled.
  ResultSet result=db.select("select name from spielfeld");
  while(result.next()){
   cspielfeld.add(result.getString("name"));
  }
 }

 void bspielfeld_actionPerformed(ActionEvent e) { //baut ein bestehendes spielfeld auf
  Spielfeldgui g= new Spielfeldgui(cspielfeld.getSelectedItem());
  // Hiding and showing the parent makes it display the newly added Spielfeldgui before this panel
  // is taken out.
  this.getParent().add(g); this.getParent().setVisible(false);
  this.getParent().setVisible(true);
  this.getParent().remove(this);
 }

 void babbrechen_actionPerformed(ActionEvent e) {
  this.getParent().remove(this);
 }



}
