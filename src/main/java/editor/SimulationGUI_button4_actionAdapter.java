/*
 * Routes action events to SimulationGUI.button4_actionPerformed, which drops the Spielfeld and
 * removes the panel from its parent.
 */
package editor;

import java.awt.event.ActionEvent;

class SimulationGUI_button4_actionAdapter implements java.awt.event.ActionListener {
  SimulationGUI adaptee;

  SimulationGUI_button4_actionAdapter(SimulationGUI adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.button4_actionPerformed(e);
  }
}
