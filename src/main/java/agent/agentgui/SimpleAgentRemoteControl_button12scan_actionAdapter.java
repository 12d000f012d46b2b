/*
 * Forwards the Scan button's action events to button12scan_actionPerformed, which sends the
 * selected sensor's label through the agent.
 */
package agent.agentgui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimpleAgentRemoteControl_button12scan_actionAdapter implements ActionListener{
  SimpleAgentRemoteControl adaptee;

  SimpleAgentRemoteControl_button12scan_actionAdapter(SimpleAgentRemoteControl adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.button12scan_actionPerformed(e);
   
  }
}
