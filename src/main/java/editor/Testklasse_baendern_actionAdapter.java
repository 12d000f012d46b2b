/*
 * Forwards each action event unchanged to baendern_actionPerformed on the Umgebungloeschengui
 * given at construction.
 */
package editor;

import java.awt.event.ActionEvent;

 class Testklasse_baendern_actionAdapter implements java.awt.event.ActionListener {
	Umgebungloeschengui adaptee;
	
	Testklasse_baendern_actionAdapter(Umgebungloeschengui adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) { 
		adaptee.baendern_actionPerformed(e);
	}
}
