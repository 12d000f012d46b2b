/*
 * Chooses the active environment: marks it aktiv = 'true' and all others 'false', and passes its
 * uid to Editor.setumgebung so the element lists of the editor follow it.
 */
package editor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class Umgebungsetzengui extends Frame {
	Sql db = new Sql();
	/**
	 * Uids in the order of the choice items, so the selected index gives the uid to activate.
	 */
	Vector<Integer> umgebungen;
	XYLayout xYLayout1 = new XYLayout();
	Label label1 = new Label();
	Choice cumgebung = new Choice();
	Button bsetzen = new Button();
	Button babbrechen = new Button();

	public Umgebungsetzengui() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setBackground(SystemColor.menu);
		setLayout(xYLayout1);
		xYLayout1.setWidth(300);
		xYLayout1.setHeight(140);
		label1.setFont(new java.awt.Font("Dialog", 1, 15));
		label1.setText("Umgebung auswählen");
		bsetzen.setLabel("Auswählen");
		bsetzen.setFont(new java.awt.Font("Dialog", 0, 13));
		bsetzen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bsetzen_actionPerformed(e);
			}
		});
		babbrechen.setLabel("Abbrechen");
		babbrechen.setFont(new java.awt.Font("Dialog", 0, 13));
		babbrechen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		this.add(label1, new XYConstraints(20, 7, 200, 26));
		this.add(cumgebung, new XYConstraints(20, 45, 150, 24));
		this.add(bsetzen, new XYConstraints(20, 90, 110, 34));
		this.add(babbrechen, new XYConstraints(150, 90, 110, 34));
		umgebungen = Umgebunganlegengui.umgebungenladen(db, cumgebung);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		pack();
		setVisible(true);
	}

	void bsetzen_actionPerformed(ActionEvent e) {
		// An empty environment table leaves no selection; then nothing is changed and the window
		// stays open.
		if (cumgebung.getSelectedIndex() < 0)
			return;
		int uid = umgebungen.get(cumgebung.getSelectedIndex());
		// All rows are set to 'false' first and then only the chosen one to 'true', so at most one
		// environment is marked active after both statements.
		db.mach("update umgebung set aktiv='false'");
		db.mach("update umgebung set aktiv='true' where uid=?", uid);
		// Passes the chosen uid on to the editor after the database marks it active.
		Editor.setumgebung(uid);
		dispose();
	}
}
