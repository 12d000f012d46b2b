/*
 * Shows a read-only log of sent messages. Each `log` call appends one line with the milliseconds
 * elapsed since a reference time, the sender, the receiver, the resolved subject, and the content
 * for two subjects. The reference time is taken at construction and can be reset with
 * `setSystemZeit`. Closing only hides the window, so it keeps its text and can be shown again.
 */
package editor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mailbox.Message;

public class MessageFrame  extends Frame {
	XYLayout xYLayout1 = new XYLayout();
	TextArea textArea1 = new TextArea();
	Label label1 = new Label();

	/**
	 * Reference time in milliseconds; it is the zero of the "Z:" column.
	 */
	private long ivSystemzeit;
	//###############################################################################Konstruktor
	public MessageFrame() throws HeadlessException{
		
		ivSystemzeit = System.currentTimeMillis();

		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}

	}
	private void jbInit() throws Exception {
		this.textArea1.setEditable(false);
		this.textArea1.setText("");
		this.xYLayout1.setWidth(679);
		this.xYLayout1.setHeight(300);
		this.setLayout(xYLayout1);
		this.label1.setFont(new java.awt.Font("Dialog", 1, 14));
		this.label1.setText("Gesendete Nachrichten");
		this.add(textArea1, new XYConstraints(30, 42, 622, 235));
		this.add(label1, new XYConstraints(31, 12, 170, 18));
		this.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				// Hiding instead of disposing keeps the log contents for the next time the window
				// is shown.
				setVisible(false);
			}
		});

	}
	//########################################################################################## log
	public void log (Message aMessage) {
		String content = "";
		// bei diesen Betreffs wird der Inhalt mit ausgegeben
		if (aMessage.getBetreff() == Message.SCAN || aMessage.getBetreff() == Message.SYSTEMMESSAGE)
			content = "  -  " + (String)aMessage.getContent();
		// For example, a message logged 1500 ms after the reference time starts with "Z: 1500".
		// Content is appended only for SCAN and SYSTEMMESSAGE and is cast to String there.
		this.textArea1.append("Z: " + (System.currentTimeMillis()-ivSystemzeit) +
						  "  -  von: " + aMessage.getAbsender() +
						  "  -  an: " + aMessage.getEmpfaenger() +
						  "  -  " + Message.resolveBetreff(aMessage.getBetreff()) + content + '\n');
		repaint();
	}
	//###########################################################################set System zeit//
	public void setSystemZeit() {
		// Only later entries count from the new zero; lines already logged keep their old times.
		ivSystemzeit = System.currentTimeMillis();
	}
}
