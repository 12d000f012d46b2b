/*
 * Forwards each item event to cbgelaende_itemStateChanged of the Spielfeldgui passed at
 * construction.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Spielfeldgui_cbgelaende_itemAdapter implements ItemListener {
 Spielfeldgui adaptee;

 Spielfeldgui_cbgelaende_itemAdapter(Spielfeldgui adaptee) {
  this.adaptee=adaptee;
 }
 public void itemStateChanged(ItemEvent e) {
  adaptee.cbgelaende_itemStateChanged(e);
 }
}
