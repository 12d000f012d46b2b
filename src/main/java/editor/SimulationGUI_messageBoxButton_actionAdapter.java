/*
 * Routes action events to SimulationGUI.messageBoxButton_actionPerformed, which shows the message
 * frame when it is hidden and hides it when shown.
 */
package editor;

import java.awt.event.ActionEvent;

class SimulationGUI_messageBoxButton_actionAdapter implements java.awt.event.ActionListener 
{
	SimulationGUI adaptee;

	SimulationGUI_messageBoxButton_actionAdapter(SimulationGUI adaptee) 
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) 
	{
		adaptee.messageBoxButton_actionPerformed(e);
	}
}
