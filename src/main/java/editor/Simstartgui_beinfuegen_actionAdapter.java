/*
 * Passes button action events to the Simstartgui panel's beinfuegen_actionPerformed, which adds a
 * robot entry to the list.
 */
package editor;

import java.awt.event.ActionEvent;

class Simstartgui_beinfuegen_actionAdapter implements java.awt.event.ActionListener {
  Simstartgui adaptee;

  Simstartgui_beinfuegen_actionAdapter(Simstartgui adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.beinfuegen_actionPerformed(e);
  }
}
