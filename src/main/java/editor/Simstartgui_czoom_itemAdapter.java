/*
 * Passes zoom-choice changes to the Simstartgui panel, which sets the field's zoom percent and
 * lays out again.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Simstartgui_czoom_itemAdapter implements ItemListener {
  Simstartgui adaptee;

  Simstartgui_czoom_itemAdapter(Simstartgui adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.czoom_itemStateChanged(e);
  }
}
