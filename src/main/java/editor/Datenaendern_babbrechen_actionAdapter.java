/*
 * Forwards clicks of the Abbrechen button to babbrechen_actionPerformed on the Datenaendern frame
 * it was built with.
 */
package editor;

import java.awt.event.ActionEvent;

class Datenaendern_babbrechen_actionAdapter implements java.awt.event.ActionListener {
	Datenaendern adaptee;

	Datenaendern_babbrechen_actionAdapter(Datenaendern adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.babbrechen_actionPerformed(e);
	}
}
