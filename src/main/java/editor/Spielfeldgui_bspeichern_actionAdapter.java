/*
 * Forwards each action event to bspeichern_actionPerformed of the Spielfeldgui passed at
 * construction.
 */
package editor;

import java.awt.event.ActionEvent;

class Spielfeldgui_bspeichern_actionAdapter implements java.awt.event.ActionListener {
 Spielfeldgui adaptee;

 Spielfeldgui_bspeichern_actionAdapter(Spielfeldgui adaptee) {
  this.adaptee=adaptee;
 }
 public void actionPerformed(ActionEvent e) {
  adaptee.bspeichern_actionPerformed(e);
 }
}
