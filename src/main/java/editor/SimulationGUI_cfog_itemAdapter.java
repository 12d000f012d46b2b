/*
 * Forwards item changes to SimulationGUI.cfog_itemStateChanged, which passes the fog state to
 * setmitfog and repaints the Spielfeld.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SimulationGUI_cfog_itemAdapter implements ItemListener {
  SimulationGUI adaptee;

  SimulationGUI_cfog_itemAdapter(SimulationGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.cfog_itemStateChanged(e);
  }
}
