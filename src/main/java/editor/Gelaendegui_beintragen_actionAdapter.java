/*
 * Forwards action events to the save handler `beintragen_actionPerformed` of the form it was
 * given.
 */
package editor;

import java.awt.event.ActionEvent;

class Gelaendegui_beintragen_actionAdapter implements java.awt.event.ActionListener {
  Gelaendegui adaptee;

  Gelaendegui_beintragen_actionAdapter(Gelaendegui adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.beintragen_actionPerformed(e);
  }
}
