/*
 * Passes button action events to the Simstartgui panel's babbrechen_actionPerformed, which removes
 * that panel from its parent.
 */
package editor;

import java.awt.event.ActionEvent;

class Simstartgui_babbrechen_actionAdapter implements java.awt.event.ActionListener {
  Simstartgui adaptee;

  Simstartgui_babbrechen_actionAdapter(Simstartgui adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.babbrechen_actionPerformed(e);
  }
}
