/*
 * Forwards each action event unchanged to babbruch_actionPerformed on the Umgebungloeschengui
 * given at construction.
 */
package editor;

import java.awt.event.ActionEvent;

 class Umgebungloeschengui_babbruch_actionAdapter implements java.awt.event.ActionListener {
	Umgebungloeschengui adaptee;
	
	Umgebungloeschengui_babbruch_actionAdapter(Umgebungloeschengui adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) { 
		adaptee.babbruch_actionPerformed(e);
	}
}
