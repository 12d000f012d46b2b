/*
 * The control dialog that an agent which needsDialog shows as its own window; closing it only
 * hides it, so the simulation can show it again.
 */
package agent;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AgentDialogFrame extends Frame {

	public AgentDialogFrame(Agent pvAgent) {
		super("Dialog f\u00fcr " + pvAgent.getName());
		setSize(250, 120);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
			}
		});
	}
}
