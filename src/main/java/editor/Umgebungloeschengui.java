/*
 * Deletes a chosen environment together with its rows in the link tables umg*z; the elements
 * themselves stay.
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

public class Umgebungloeschengui extends Frame {
	Sql db = new Sql();
	/**
	 * Uids in the order of the choice items, filled by the same helper as the create and change
	 * form.
	 */
	Vector<Integer> umgebungen;
	XYLayout xYLayout1 = new XYLayout();
	Label label1 = new Label();
	Choice cumgebung = new Choice();
	Button bloeschen = new Button();
	Button babbruch = new Button();

	public Umgebungloeschengui() {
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
		label1.setText("Umgebung löschen");
		bloeschen.setLabel("Löschen");
		bloeschen.setFont(new java.awt.Font("Dialog", 0, 13));
		bloeschen.addActionListener(new Umgebungloeschengui_bloeschen_actionAdapter(this));
		babbruch.setLabel("Abbrechen");
		babbruch.setFont(new java.awt.Font("Dialog", 0, 13));
		babbruch.addActionListener(new Umgebungloeschengui_babbruch_actionAdapter(this));
		this.add(label1, new XYConstraints(20, 7, 200, 26));
		this.add(cumgebung, new XYConstraints(20, 45, 150, 24));
		this.add(bloeschen, new XYConstraints(20, 90, 110, 34));
		this.add(babbruch, new XYConstraints(150, 90, 110, 34));
		umgebungen = Umgebunganlegengui.umgebungenladen(db, cumgebung);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		pack();
		setVisible(true);
	}

	void bloeschen_actionPerformed(ActionEvent e) {
		// No item is selected when the umgebung table is empty, so nothing is deleted.
		if (cumgebung.getSelectedIndex() < 0)
			return;
		int uid = umgebungen.get(cumgebung.getSelectedIndex());
		// Removes the environment row, then its rows in each of the five link tables named by
		// TABELLEN; the sensor, drive, robot, terrain and mine rows themselves stay.
		db.mach("delete from umgebung where uid=?", uid);
		for (String tabelle : Umgebunganlegengui.TABELLEN)
			db.mach("delete from umg" + tabelle + "z where uid=?", uid);
		// The window closes after each deletion, so another deletion means opening the form again.
		dispose();
	}

	/**
	 * Closing without a choice changes nothing in the database.
	 */
	void babbruch_actionPerformed(ActionEvent e) {
		dispose();
	}
}
