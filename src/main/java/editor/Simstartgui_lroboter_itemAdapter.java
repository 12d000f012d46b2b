/*
 * Forwards item events to Simstartgui.lroboter_itemStateChanged, so the handling code lives in
 * Simstartgui itself.
 */
package editor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Simstartgui_lroboter_itemAdapter implements ItemListener {
  Simstartgui adaptee;

  Simstartgui_lroboter_itemAdapter(Simstartgui adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.lroboter_itemStateChanged(e);
  }
}
