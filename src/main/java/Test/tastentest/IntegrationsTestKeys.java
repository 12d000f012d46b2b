/*
 * Runs a reduced form of the one-agent setup. main creates a TastenTestAgent, a
 * TestServerNumeroDos and one MailboxSystem shared by server and frame, registers the agent array,
 * shows an empty 100 by 100 frame and starts the server. No agent thread is started and setRunning
 * is not called, and the frame has no close handler.
 */
package Test.tastentest;

import Test.TestServerNumeroDos;

import agent.Agent;
import agent.impl.TastenTestAgent;

import java.awt.Frame;
import java.awt.Panel;

import mailbox.MailboxSystem;

public class IntegrationsTestKeys extends Frame {

	private Agent[] ivAgents;
	private MailboxSystem ivMailboxSystem;

	private Panel p1 = new Panel();

	public static void main(String[] args) {
		TastenTestAgent t = new TastenTestAgent();
		t.setName("Kurt");
		TestServerNumeroDos lvServer = new TestServerNumeroDos();
		IntegrationsTestKeys i = new IntegrationsTestKeys();
		Agent[] a = { t };
		i.setAgents(a);
		MailboxSystem m = new MailboxSystem();
		lvServer.setMailbox(m);
		i.setMailboxSystem(m);
		// Must follow both setters, since it reads ivAgents and ivMailboxSystem.
		i.initializeSystem();
		i.setSize(100,100);
		// show is the older AWT way to make the frame visible, like setVisible(true).
		i.show();
		lvServer.setStartzeit();
		lvServer.start();
	}

	public void initializeSystem() {
		// Hands the whole agent array to the mailbox system; a null field here throws
		// NullPointerException.
		ivMailboxSystem.initMailboxSystem(ivAgents);
	}
	/**
	 * Gets the ivAgents.
	 * 
	 * @return Returns a Agent[]
	 */
	public Agent[] getAgents() {
		return ivAgents;
	}

	/**
	 * Sets the ivAgents.
	 * 
	 * @param ivAgents
	 *            The ivAgents to set
	 */
	public void setAgents(Agent[] ivAgents) {
		this.ivAgents = ivAgents;
	}

	/**
	 * Gets the ivMailboxSystem.
	 * 
	 * @return Returns a MailboxSystem
	 */
	public MailboxSystem getMailboxSystem() {
		return ivMailboxSystem;
	}

	/**
	 * Sets the ivMailboxSystem.
	 * 
	 * @param ivMailboxSystem
	 *            The ivMailboxSystem to set
	 */
	public void setMailboxSystem(MailboxSystem ivMailboxSystem) {
		this.ivMailboxSystem = ivMailboxSystem;
	}

}
