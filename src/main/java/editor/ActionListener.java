package editor;

import java.awt.event.ActionEvent;

class ActionListener implements java.awt.event.ActionListener {
	Spielfeldguia adaptee;

	ActionListener(Spielfeldguia adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.banlegen_actionPerformed(e);
	}
}
