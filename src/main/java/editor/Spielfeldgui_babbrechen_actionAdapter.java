/*
 * Forwards each action event to babbrechen_actionPerformed of the Spielfeldgui passed at
 * construction.
 */
package editor;

import java.awt.event.ActionEvent;

class Spielfeldgui_babbrechen_actionAdapter implements java.awt.event.ActionListener {
 Spielfeldgui adaptee;

 Spielfeldgui_babbrechen_actionAdapter(Spielfeldgui adaptee) {
  this.adaptee=adaptee;
 }
 public void actionPerformed(ActionEvent e) {
  adaptee.babbrechen_actionPerformed(e);
 }
}
