/*
 * Forwards the Energie button's action events to button14energie_actionPerformed on the frame,
 * which sends one fixed message code through the agent.
 */
package agent.agentgui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimpleAgentRemoteControl_button14energie_actionAdapter implements ActionListener {
  SimpleAgentRemoteControl adaptee;

  SimpleAgentRemoteControl_button14energie_actionAdapter(SimpleAgentRemoteControl adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.button14energie_actionPerformed(e);
  }
}
