/*
 * Passes field-choice changes to the Simstartgui panel, which loads that field, shows it and hooks
 * up click placement.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Simstartgui_cspielfeld_itemAdapter implements ItemListener {
  Simstartgui adaptee;

  Simstartgui_cspielfeld_itemAdapter(Simstartgui adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.cspielfeld_itemStateChanged(e);
  }
}
