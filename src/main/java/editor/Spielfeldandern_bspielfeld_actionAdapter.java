/*
 * Forwards each action event to Spielfeldandern.bspielfeld_actionPerformed on the panel passed at
 * construction.
 */
package editor;

import java.awt.event.ActionEvent;

class Spielfeldandern_bspielfeld_actionAdapter implements java.awt.event.ActionListener {
 Spielfeldandern adaptee;

 Spielfeldandern_bspielfeld_actionAdapter(Spielfeldandern adaptee) {
  this.adaptee=adaptee;
 }
 public void actionPerformed(ActionEvent e) {
  adaptee.bspielfeld_actionPerformed(e);
 }
}
