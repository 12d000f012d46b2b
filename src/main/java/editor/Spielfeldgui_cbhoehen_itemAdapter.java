/*
 * Forwards each item event to cbhoehen_itemStateChanged of the Spielfeldgui passed at
 * construction.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Spielfeldgui_cbhoehen_itemAdapter implements ItemListener {
 Spielfeldgui adaptee;

 Spielfeldgui_cbhoehen_itemAdapter(Spielfeldgui adaptee) {
  this.adaptee=adaptee;
 }
 public void itemStateChanged(ItemEvent e) {
  adaptee.cbhoehen_itemStateChanged(e);
 }
}
