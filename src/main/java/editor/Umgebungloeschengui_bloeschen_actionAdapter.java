/*
 * Forwards each action event unchanged to bloeschen_actionPerformed on the Umgebungloeschengui
 * given at construction.
 */
package editor;

import java.awt.event.ActionEvent;

 class Umgebungloeschengui_bloeschen_actionAdapter implements java.awt.event.ActionListener {
	Umgebungloeschengui adaptee;
	
	Umgebungloeschengui_bloeschen_actionAdapter(Umgebungloeschengui adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) { 
		adaptee.bloeschen_actionPerformed(e);
	}
}
