/*
 * Forwards item changes to SimulationGUI.cbminen_itemStateChanged, which hands all four checkbox
 * states to the Spielfeld's setmit.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SimulationGUI_cbminen_itemAdapter implements ItemListener {
  SimulationGUI adaptee;

  SimulationGUI_cbminen_itemAdapter(SimulationGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.cbminen_itemStateChanged(e);
  }
}
