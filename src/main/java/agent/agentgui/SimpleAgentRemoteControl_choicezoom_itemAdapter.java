/*
 * Forwards selection changes of the zoom choice to choicezoom_itemStateChanged, which parses the
 * item and applies it as the canvas zoom.
 */
package agent.agentgui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SimpleAgentRemoteControl_choicezoom_itemAdapter implements ItemListener {
  SimpleAgentRemoteControl adaptee;

  SimpleAgentRemoteControl_choicezoom_itemAdapter(SimpleAgentRemoteControl adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.choicezoom_itemStateChanged(e);
  }
}
