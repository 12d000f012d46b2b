/*
 * Forwards each action event unchanged to babbrechen_actionPerformed on the Spielfeldguia window
 * given at construction.
 */
package editor;

import java.awt.event.ActionEvent;

 class Spielfeldguia_babbrechen_actionAdapter implements java.awt.event.ActionListener {
	Spielfeldguia adaptee;
	
	Spielfeldguia_babbrechen_actionAdapter(Spielfeldguia adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) { 
		adaptee.babbrechen_actionPerformed(e);
	}
}
