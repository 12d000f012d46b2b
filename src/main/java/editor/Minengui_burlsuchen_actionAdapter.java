/*
 * Forwards the URL Suchen button's action events to Minengui.burlsuchen_actionPerformed, which
 * fills the URL field from a file dialog.
 */
package editor;

import java.awt.event.ActionEvent;

class Minengui_burlsuchen_actionAdapter implements java.awt.event.ActionListener {
  Minengui adaptee;

  Minengui_burlsuchen_actionAdapter(Minengui adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.burlsuchen_actionPerformed(e);
  }
}
