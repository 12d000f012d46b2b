/*
 * Forwards item changes to SimulationGUI.czoom_itemStateChanged, which parses the chosen
 * percentage and passes it to setzoom.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SimulationGUI_czoom_itemAdapter implements ItemListener {
  SimulationGUI adaptee;

  SimulationGUI_czoom_itemAdapter(SimulationGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.czoom_itemStateChanged(e);
  }
}
