/*
 * Forwards item changes to SimulationGUI.cbgelaende_itemStateChanged, which resends all four
 * display checkbox states to the Spielfeld through setmit.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SimulationGUI_cbgelaende_itemAdapter implements ItemListener {
  SimulationGUI adaptee;

  SimulationGUI_cbgelaende_itemAdapter(SimulationGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.cbgelaende_itemStateChanged(e);
  }
}
