/*
 * Forwards Gelände button clicks to bgelaende_actionPerformed on the Datenaendern frame passed to
 * its constructor, unchanged.
 */
package editor;

import java.awt.event.ActionEvent;

class Datenaendern_bgelaende_actionAdapter implements java.awt.event.ActionListener {
	Datenaendern adaptee;

	Datenaendern_bgelaende_actionAdapter(Datenaendern adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.bgelaende_actionPerformed(e);
	}
}
