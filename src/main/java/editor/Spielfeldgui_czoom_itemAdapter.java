/*
 * Forwards each item event to czoom_itemStateChanged of the Spielfeldgui passed at construction.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Spielfeldgui_czoom_itemAdapter implements ItemListener {
 Spielfeldgui adaptee;

 Spielfeldgui_czoom_itemAdapter(Spielfeldgui adaptee) {
  this.adaptee=adaptee;
 }
 public void itemStateChanged(ItemEvent e) {
  adaptee.czoom_itemStateChanged(e);
 }
}
