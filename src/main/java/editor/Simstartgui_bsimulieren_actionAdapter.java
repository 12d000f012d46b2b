/*
 * Passes button action events to the Simstartgui panel's bsimulieren_actionPerformed, which
 * validates the setup and starts the simulation.
 */
package editor;

import java.awt.event.ActionEvent;

class Simstartgui_bsimulieren_actionAdapter implements java.awt.event.ActionListener {
  Simstartgui adaptee;

  Simstartgui_bsimulieren_actionAdapter(Simstartgui adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.bsimulieren_actionPerformed(e);
  }
}
