/*
 * Forwards the Suchen button's action events to Minengui.bsuchen_actionPerformed, which opens the
 * image file dialog.
 */
package editor;

import java.awt.event.ActionEvent;

class Minengui_bsuchen_actionAdapter implements java.awt.event.ActionListener {
  Minengui adaptee;

  Minengui_bsuchen_actionAdapter(Minengui adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.bsuchen_actionPerformed(e);
  }
}
