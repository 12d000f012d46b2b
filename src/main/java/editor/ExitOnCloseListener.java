/*
 * Ends the whole process as soon as the test editor's window is being closed.
 */
package editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseListener extends WindowAdapter {
	private final Editortest owner;

	ExitOnCloseListener(Editortest owner) {
		this.owner = owner;
	}

	public void windowClosing(WindowEvent e) {
		System.exit(0);
	}
}
