/*
 * Routes clicks on any agent button to SimulationGUI.button3_actionPerformed, which toggles the
 * matching agent's frame.
 */
package editor;

import java.awt.event.ActionEvent;

class SimulationGUI_button3_actionAdapter implements java.awt.event.ActionListener 
{
  SimulationGUI adaptee;

  SimulationGUI_button3_actionAdapter(SimulationGUI adaptee) 
  {
	this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
	adaptee.button3_actionPerformed(e);
  }
}
