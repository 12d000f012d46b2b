/*
 * Routes action events to SimulationGUI.button2_actionPerformed, which stops the simulation and
 * re-enables only the start button.
 */
package editor;

import java.awt.event.ActionEvent;

class SimulationGUI_button2_actionAdapter implements java.awt.event.ActionListener {
  SimulationGUI adaptee;

  SimulationGUI_button2_actionAdapter(SimulationGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.button2_actionPerformed(e);
  }
}
