/*
 * Forwards Mine button clicks to bmine_actionPerformed on the Datenaendern frame passed to its
 * constructor.
 */
package editor;

import java.awt.event.ActionEvent;

class Datenaendern_bmine_actionAdapter implements java.awt.event.ActionListener {
	Datenaendern adaptee;

	Datenaendern_bmine_actionAdapter(Datenaendern adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.bmine_actionPerformed(e);
	}
}
