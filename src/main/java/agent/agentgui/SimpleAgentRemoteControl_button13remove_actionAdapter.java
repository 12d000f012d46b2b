/*
 * Forwards button13remove's action events to button13remove_actionPerformed on the frame, which
 * sends one fixed message code through the agent.
 */
package agent.agentgui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimpleAgentRemoteControl_button13remove_actionAdapter implements ActionListener {
  SimpleAgentRemoteControl adaptee;

  SimpleAgentRemoteControl_button13remove_actionAdapter(SimpleAgentRemoteControl adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.button13remove_actionPerformed(e);
  }
}
