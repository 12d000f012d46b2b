/*
 * Forwards the "In Zelle schreiben" button's action events to
 * Minengui.burleintragen_actionPerformed to copy the URL into cells.
 */
package editor;

import java.awt.event.ActionEvent;

class Minengui_burleintragen_actionAdapter implements java.awt.event.ActionListener {
  Minengui adaptee;

  Minengui_burleintragen_actionAdapter(Minengui adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.burleintragen_actionPerformed(e);
  }
}
