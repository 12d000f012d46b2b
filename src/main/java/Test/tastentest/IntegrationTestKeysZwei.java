/*
 * Starts a one-agent integration test in an AWT window. main builds a TastenTestAgent, a
 * TestServerNumeroDos and one MailboxSystem shared by the server and the frame, then registers the
 * agent with that mailbox system. It then shows the frame and starts the server and the agent,
 * each on its own thread. The frame only shows a label whose counter a CounterThread raises every
 * second, so the window visibly stays alive. setAgents and setMailboxSystem must both run before
 * initializeSystem.
 */
package Test.tastentest;

import Test.TestServerNumeroDos;

import agent.Agent;
import agent.AgentDialogFrame;
import agent.impl.TastenTestAgent;

import editor.MessageFrame;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mailbox.MailboxSystem;

public class IntegrationTestKeysZwei extends Frame {

	private Agent[] ivAgents;
	private MailboxSystem ivMailboxSystem;

	private Label label1 = new Label();
	private Thread t1;
	private Panel p1 = new Panel();
	private int ivCounter = 0;
	Image icon = Toolkit.getDefaultToolkit().getImage("src/images/R2D2.gif");

	public static void main(String[] args) {
		TastenTestAgent t = new TastenTestAgent();
		t.setName("Kurt");
		TestServerNumeroDos lvServer = new TestServerNumeroDos();
		IntegrationTestKeysZwei i = new IntegrationTestKeysZwei();
		Agent[] a = { t };
		i.setAgents(a);
		MailboxSystem m = new MailboxSystem();
		lvServer.setMailbox(m);
		i.setMailboxSystem(m);
		m.setMessageFrame(new MessageFrame());
		m.setSystemRunning(true);
		// Needs both setters called first; with either field still null this call throws
		// NullPointerException.
		i.initializeSystem();
		i.setTitle("Test f\u00fcr die Integration von Agenten in  die Sim-Anwendung");
		i.setSize(600, 300);
		i.setVisible(true);
		lvServer.setStartzeit();
		lvServer.start();

		Thread agentThread = new Thread(t);
		// The flag is set before start, so the agent's run already sees it true when its thread
		// begins.
		t.setRunning(true);

		agentThread.start();
	}

	public IntegrationTestKeysZwei() {
		addWindowListener(new WindowAdapter() {
			// Exiting the JVM here is what ends the server, agent and counter threads too.
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});

		label1.setText("" + this.ivCounter);
		p1.add(label1);

		this.setLayout(new BorderLayout());
		add(p1, BorderLayout.CENTER);
		this.setIconImage(icon);
		// Counting begins here at construction, before main makes the frame visible.
		CounterThread t = new CounterThread(this);
		t.start();

	}

	public void initializeSystem() {
		ivMailboxSystem.initMailboxSystem(ivAgents);

		// Only the first agent is asked about a dialog; an empty agent array makes this index
		// throw ArrayIndexOutOfBoundsException.
		if (ivAgents[0].needsDialog()) {
			AgentDialogFrame d = ivAgents[0].initializeDialog();
			// The dialog is built but kept hidden.
			d.setVisible(false);
		}
	}

	public Agent[] getAgents() {
		return ivAgents;
	}

	public void setAgents(Agent[] ivAgents) {
		this.ivAgents = ivAgents;
	}

	public MailboxSystem getMailboxSystem() {
		return ivMailboxSystem;
	}

	public void setMailboxSystem(MailboxSystem ivMailboxSystem) {
		this.ivMailboxSystem = ivMailboxSystem;
	}

	public Label getLabel1() {
		return label1;
	}

	/**
	 * Loops forever on the frame's ivCounter and label; an interrupt is only printed and the loop
	 * goes on, so only exiting the JVM stops it.
	 */
	static class CounterThread extends Thread {

		private final IntegrationTestKeysZwei frame;

		CounterThread( IntegrationTestKeysZwei frame ) {
			this.frame = frame;
		}

		public void run() {

			while (true) {
				try {
					// The increment comes before the sleep, so the label shows 1 right away and
					// about 4 after three seconds.
					this.frame.ivCounter++;
					this.frame.getLabel1().setText("" + this.frame.ivCounter);
                    this.frame.repaint();
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}

	}

}
