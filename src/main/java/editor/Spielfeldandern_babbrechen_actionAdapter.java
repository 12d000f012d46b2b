/*
 * Forwards each action event to Spielfeldandern.babbrechen_actionPerformed on the panel passed at
 * construction.
 */
package editor;

import java.awt.event.ActionEvent;

class Spielfeldandern_babbrechen_actionAdapter implements java.awt.event.ActionListener {
 Spielfeldandern adaptee;

 Spielfeldandern_babbrechen_actionAdapter(Spielfeldandern adaptee) {
  this.adaptee=adaptee;
 }
 public void actionPerformed(ActionEvent e) {
  adaptee.babbrechen_actionPerformed(e);
 }
}
