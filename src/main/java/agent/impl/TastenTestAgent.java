/*
 * Agent steered from the keyboard: each key typed into its dialog becomes a move message to the
 * server, as Test.tastentest.TastenTest lays the keys out. f and b move forward and backward, the
 * digits 1 to 9 turn to the compass direction of their place on a numeric keypad, and 5 is no move.
 * While running it prints the messages that reach it.
 */
package agent.impl;

import agent.Agent;
import agent.AgentDialogFrame;

import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import mailbox.Message;

public class TastenTestAgent extends Agent {

	// Keys and the subjects they send, at the same index
	private static final String TASTEN = "12346789fb";
	private static final int[] BETREFFE = {Message.TURNSOUTHWEST, Message.TURNSOUTH,
			Message.TURNSOUTHEAST, Message.TURNWEST, Message.TURNEAST, Message.TURNNORTHWEST,
			Message.TURNNORTH, Message.TURNNORTHEAST, Message.MOVEFORWARD, Message.MOVEBACKWARD};

	public TastenTestAgent() {
		ivNeedsDialog = true;
	}

	public void run() {
		while (isRunning()) {
			Message m = getNextMessage();
			if (m != null)
				System.out.println(getName() + ": Message erhalten: Absender: " + m.getAbsender()
						+ " - Betreff: " + Message.resolveBetreff(m.getBetreff()));
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public Frame getFrame() {
		return initializeDialog();
	}

	public AgentDialogFrame initializeDialog() {
		if (ivMyDialog == null) {
			AgentDialogFrame d = super.initializeDialog();
			d.addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					taste(e.getKeyChar());
				}
			});
		}
		return (AgentDialogFrame) ivMyDialog;
	}

	/**
	 * Sends the move of the typed key to the server; 5 and any other key send nothing
	 */
	void taste(char pvTaste) {
		int index = TASTEN.indexOf(pvTaste);
		if (index >= 0)
			sendMessageToServer(new Message(BETREFFE[index]));
		else
			System.out.println(pvTaste == '5' ? "No Move" : "Not a Valid Move");
	}
}
