/*
 * Passes Roboter checkbox changes to the Simstartgui panel, which resends all four display flags
 * to the field.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Simstartgui_cbrobbis_itemAdapter implements ItemListener {
  Simstartgui adaptee;

  Simstartgui_cbrobbis_itemAdapter(Simstartgui adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.cbrobbis_itemStateChanged(e);
  }
}
