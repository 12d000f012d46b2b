/*
 * Forwards action events from all eight direction buttons to buttondir_actionPerformed, which
 * matches each button's label to a message code.
 */
package agent.agentgui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimpleAgentRemoteControl_button1_actionAdapter implements ActionListener 
{
   SimpleAgentRemoteControl adaptee;
   
   SimpleAgentRemoteControl_button1_actionAdapter(SimpleAgentRemoteControl adaptee) 
   {
      this.adaptee = adaptee;
   }
   
   public void actionPerformed(ActionEvent e) 
   {
      adaptee.buttondir_actionPerformed(e);
   }
}
