/*
 * Forwards Sensor button clicks to bsensor_actionPerformed on the Datenaendern frame passed to its
 * constructor.
 */
package editor;

import java.awt.event.ActionEvent;

class Datenaendern_bsensor_actionAdapter implements java.awt.event.ActionListener {
	Datenaendern adaptee;

	Datenaendern_bsensor_actionAdapter(Datenaendern adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.bsensor_actionPerformed(e);
	}
}
