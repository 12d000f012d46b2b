/*
 * Passes Höhen checkbox changes to the Simstartgui panel, which resends all four display flags to
 * the field.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Simstartgui_cbhoehen_itemAdapter implements ItemListener {
  Simstartgui adaptee;

  Simstartgui_cbhoehen_itemAdapter(Simstartgui adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.cbhoehen_itemStateChanged(e);
  }
}
