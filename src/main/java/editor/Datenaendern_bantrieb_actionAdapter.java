/*
 * Forwards Antrieb button clicks to bantrieb_actionPerformed on the Datenaendern frame passed to
 * its constructor.
 */
package editor;

import java.awt.event.ActionEvent;

class Datenaendern_bantrieb_actionAdapter implements java.awt.event.ActionListener {
	Datenaendern adaptee;

	Datenaendern_bantrieb_actionAdapter(Datenaendern adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.bantrieb_actionPerformed(e);
	}
}
