/*
 * Passes button action events to the Simstartgui panel's bentfernen_actionPerformed, which removes
 * the selected robot entry.
 */
package editor;

import java.awt.event.ActionEvent;

class Simstartgui_bentfernen_actionAdapter implements java.awt.event.ActionListener {
  Simstartgui adaptee;

  Simstartgui_bentfernen_actionAdapter(Simstartgui adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.bentfernen_actionPerformed(e);
  }
}
