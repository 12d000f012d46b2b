/*
 * Forwards item changes to SimulationGUI.cbrobbis_itemStateChanged, which resends the complete set
 * of four display states to the Spielfeld through setmit.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SimulationGUI_cbrobbis_itemAdapter implements ItemListener {
  SimulationGUI adaptee;

  SimulationGUI_cbrobbis_itemAdapter(SimulationGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.cbrobbis_itemStateChanged(e);
  }
}
