/*
 * Closes the editor's shared Sql connection, then ends the process when the editor window is being
 * closed.
 */
package editor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EditorWindowListener extends WindowAdapter {
	private final Editor editor;

	EditorWindowListener(Editor editor) {
		this.editor = editor;
	}

	public void windowClosing(WindowEvent e) {
		editor.db.close();
		System.exit(0);
	}
}
