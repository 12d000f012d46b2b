/*
 * Forwards item changes to SimulationGUI.cbhoehen_itemStateChanged, which passes every display
 * checkbox state to the Spielfeld's setmit at once.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SimulationGUI_cbhoehen_itemAdapter implements ItemListener {
  SimulationGUI adaptee;

  SimulationGUI_cbhoehen_itemAdapter(SimulationGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.cbhoehen_itemStateChanged(e);
  }
}
