/*
 * Routes action events to SimulationGUI.button1_actionPerformed, which swaps the button states and
 * starts the simulation.
 */
package editor;

import java.awt.event.ActionEvent;

class SimulationGUI_button1_actionAdapter implements java.awt.event.ActionListener
{
	SimulationGUI adaptee;

	SimulationGUI_button1_actionAdapter(SimulationGUI adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.button1_actionPerformed(e);
	}
}
