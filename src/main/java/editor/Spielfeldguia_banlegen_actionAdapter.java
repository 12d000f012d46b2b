/*
 * Forwards each action event it receives to banlegen_actionPerformed of the Spielfeldguia given at
 * construction.
 */
package editor;

import java.awt.event.ActionEvent;

class Spielfeldguia_banlegen_actionAdapter implements java.awt.event.ActionListener {
	Spielfeldguia adaptee;

	Spielfeldguia_banlegen_actionAdapter(Spielfeldguia adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.banlegen_actionPerformed(e);
	}
}
