/*
 * Forwards each item event to cbminen_itemStateChanged of the Spielfeldgui passed at construction.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Spielfeldgui_cbminen_itemAdapter implements ItemListener {
 Spielfeldgui adaptee;

 Spielfeldgui_cbminen_itemAdapter(Spielfeldgui adaptee) {
  this.adaptee=adaptee;
 }
 public void itemStateChanged(ItemEvent e) {
  adaptee.cbminen_itemStateChanged(e);
 }
}
