/*
 * Forwards Roboter button clicks to broboter_actionPerformed on the Datenaendern frame passed to
 * its constructor.
 */
package editor;

import java.awt.event.ActionEvent;

class Datenaendern_broboter_actionAdapter implements java.awt.event.ActionListener {
	Datenaendern adaptee;

	Datenaendern_broboter_actionAdapter(Datenaendern adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.broboter_actionPerformed(e);
	}
}
