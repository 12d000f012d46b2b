/*
 * Passes Gelände checkbox changes to the Simstartgui panel, which resends all four display flags
 * to the current field.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Simstartgui_cbgelaende_itemAdapter implements ItemListener {
  Simstartgui adaptee;

  Simstartgui_cbgelaende_itemAdapter(Simstartgui adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.cbgelaende_itemStateChanged(e);
  }
}
