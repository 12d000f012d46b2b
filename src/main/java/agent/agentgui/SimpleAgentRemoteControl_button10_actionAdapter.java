/*
 * Forwards action events from the V and R buttons to buttonmove_actionPerformed, which picks the
 * message by the button's label.
 */
package agent.agentgui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimpleAgentRemoteControl_button10_actionAdapter implements ActionListener 
{
   SimpleAgentRemoteControl adaptee;

   SimpleAgentRemoteControl_button10_actionAdapter(SimpleAgentRemoteControl adaptee) 
   {
      this.adaptee = adaptee;
   }
   
   public void actionPerformed(ActionEvent e) 
   {
      adaptee.buttonmove_actionPerformed(e);
   }
}
