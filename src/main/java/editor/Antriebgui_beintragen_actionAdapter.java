/*
 * Forwards click events to Antriebgui.beintragen_actionPerformed, which validates the form and
 * saves the drive.
 */
package editor;

import java.awt.event.ActionEvent;

class Antriebgui_beintragen_actionAdapter implements java.awt.event.ActionListener {
	Antriebgui adaptee;

	Antriebgui_beintragen_actionAdapter(Antriebgui adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.beintragen_actionPerformed(e);
	}
}
