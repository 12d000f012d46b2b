/*
 * Forwards Abbrechen clicks to Antriebgui.babbrechen_actionPerformed, which closes the window
 * without saving.
 */
package editor;

import java.awt.event.ActionEvent;

class Antriebgui_babbrechen_actionAdapter implements java.awt.event.ActionListener {
	Antriebgui adaptee;

	Antriebgui_babbrechen_actionAdapter(Antriebgui adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.babbrechen_actionPerformed(e);
	}
}
