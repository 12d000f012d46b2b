/*
 * Small warning window: shows the message given to the constructor with an OK button that
 * closes it.
 */
package editor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Warnung extends Frame {
	XYLayout xYLayout1 = new XYLayout();
	Label lmeldung = new Label();
	Button bok = new Button();

	public Warnung(String meldung) {
		super("Warnung");
		// The text is set before jbInit because the window width is computed there from the
		// label's preferred size.
		lmeldung.setText(meldung);
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setBackground(SystemColor.menu);
		setLayout(xYLayout1);
		// The font is set before the width is measured, since the preferred size depends on it.
		lmeldung.setFont(new java.awt.Font("Dialog", 0, 13));
		// 20 px of margin on each side, but never narrower than 250: a label 300 px wide gives
		// 340, one 150 px wide gives 250.
		xYLayout1.setWidth(Math.max(250, lmeldung.getPreferredSize().width + 40));
		xYLayout1.setHeight(100);
		bok.setLabel("OK");
		bok.addActionListener(new Warnung_bok_actionAdapter(this));
		this.add(lmeldung, new XYConstraints(20, 15, -1, 25));
		this.add(bok, new XYConstraints(20, 55, 80, -1));
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		pack();
		setVisible(true);
	}

	/**
	 * OK and the close box both just dispose the window; the warning returns no answer to its
	 * caller.
	 */
	void bok_actionPerformed(ActionEvent e) {
		dispose();
	}
}
