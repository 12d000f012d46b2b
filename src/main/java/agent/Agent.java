/*
 * Base for an agent that runs on its own thread. It holds the agent's name, its AgentMailbox for
 * messaging, a running flag and the RoboterInfo that sensor values are read from. The base run
 * sleeps once for 50 ms when the flag is set and then returns. The mailbox and RoboterInfo must be
 * set before messaging or sensor calls, which use them without null checks; only the two guarded
 * send methods swallow failures.
 */
package agent;

import gameserver.RoboterInfo;

import java.awt.Frame;

import mailbox.AgentMailbox;
import mailbox.Message;

public abstract class Agent implements Runnable {

	protected String ivName;
	/**
	 * Null until setAgentMailbox runs; every send and receive method goes through it.
	 */
	protected AgentMailbox ivAgentMailbox;
	protected boolean ivRunning = false;
	protected RoboterInfo ivRoboterInfo;
	protected boolean ivNeedsDialog = false;

	/**
	 * if an agent needs a Dialog while it is running, it shoud be passed here to allow it to become visible/invisible during the run
	 */
	protected Frame ivMyDialog;

	/**
	 * Thread.run() in this Methode wird die Hauptfunktionalitaet des einzelenen
	 * Agenten realisiert.
	 */
	public void run() {

		// Checked once, not in a loop: with the flag false run returns at once, with it true after
		// one 50 ms pause.
		if (ivRunning == true) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Nur Lesen der Sensoren, kein Schreibzugriff
	 * @return Wert der Sensoren in String[]
	 */
	public String[] getSensoren() {
		return ivRoboterInfo.getSensoren();
	}

	// Getter und Setter

	public String getName() {
		return ivName;
	}

	public void setName(String ivName) {
		this.ivName = ivName;
	}

	public void setAgentMailbox(AgentMailbox ivAgentMailbox) {
		this.ivAgentMailbox = ivAgentMailbox;
	}

	/**
	 * Synchronized like isRunning, so a value set from one thread is seen by another thread
	 * polling it.
	 */
	public synchronized void setRunning(boolean ivRunning) {
		this.ivRunning = ivRunning;
	}

	/**
	 * Gets the ivRunning.
	 * @return Returns a boolean
	 */
	public synchronized boolean isRunning(){
		return ivRunning;
	}

	/**
	 * Gets the ivNeedsDialog.
	 * @return Returns a boolean
	 */
	public boolean needsDialog() {
		return ivNeedsDialog;
	}

	/**
	 * Sets the ivNeedsDialog.
	 * @param ivNeedsDialog The ivNeedsDialog to set
	 */
	public void setNeedsDialog(boolean ivNeedsDialog) {
		this.ivNeedsDialog = ivNeedsDialog;
	}

	/**
	 * Gets the ivMyDialog.
	 * @return Returns a Frame
	 */
	public Frame getFrame() {
		return ivMyDialog;
	}

	/**
	 * Builds the agent's dialog once if it needsDialog and keeps it, so getFrame returns it
	 * @return the dialog, or null for an agent without one
	 */
	public AgentDialogFrame initializeDialog() {
		if (needsDialog() && ivMyDialog == null)
			ivMyDialog = new AgentDialogFrame(this);
		return (AgentDialogFrame) ivMyDialog;
	}

	/**
	 * sendet die uebergebene Message an den Server
	 * @param message, die versendet werden soll
	 */
	public void sendMessageToServer(Message message) {
		
		// The same catch also swallows any exception from the mailbox send, so this method never
		// reports a failure to its caller.
		try {
		// bei fehlender Nachricht wirft der Zugriff eine Exception, die unten verschluckt wird
		message.getBetreff();
				// Nachricht rausschicken
				
				ivAgentMailbox.sendMessageToServer(message);

		} catch (Exception e) {
		}
	}

	/**
	 * sendet die uebergebene Message an alle Agenten (Broadcast)
	 * @param message, die versendet werden soll
	 */
	public void sendBroadCastToAgents(Message message) {
		
		// Same guard as sendMessageToServer, so a null message or a failing broadcast returns
		// silently.
		try {
		// bei fehlender Nachricht wirft der Zugriff eine Exception, die unten verschluckt wird
		message.getBetreff();
				// Nachricht rausschicken
				
				ivAgentMailbox.sendBroadcastToAgents(message);

		} catch (Exception e) {
		}
	}

	/**
	 * sendet die übergebene Message an einen oder mehrere Agenten über den Server
	 * @param msg - zu versendene Nachricht
	 * @param adresse - Empfänger (kann auch z.B. LMR*BMI sein
	 */
	public void sendMessageToAgent(Message msg, String adresse) {
		// Unlike the two send methods above, nothing is caught here; a null mailbox or a mailbox
		// exception reaches the caller.
		ivAgentMailbox.sendMessageToAgent(msg,adresse); 
	}

	/**
	 * sucht aus der Mailbox des Agenten die nächste für ihn bestimmte Nachricht 
	 * heraus
	 */
	public Message getNextMessage() {
		// Throws NullPointerException if no mailbox has been set.
		return ivAgentMailbox.getNextMessage();
	}

	/**
	 * Gets the ivRoboterInfo.
	 * @return Returns a RoboterInfo
	 */
	public RoboterInfo getRoboterInfo() {
		return ivRoboterInfo;
	}

	/**
	 * Sets the ivRoboterInfo.
	 * @param ivRoboterInfo The ivRoboterInfo to set
	 */
	public void setRoboterInfo(RoboterInfo ivRoboterInfo) {
		// The field is assigned before logging, and the logging dereferences the argument, so
		// passing null stores null and then throws NullPointerException.
		this.ivRoboterInfo = ivRoboterInfo;
		log( "setRoboterInfo");
		log( "Antrieb:  " + ivRoboterInfo.getAntrieb());
		log(  "Energie:  " + ivRoboterInfo.getEnergieVorrat());
		log(  "Richtung: " + ivRoboterInfo.getRichtung());
		for (int i = 0; i < ivRoboterInfo.getSensoren().length; i++) {
			log( "Sensor " + i + " : " + ivRoboterInfo.getSensoren()[i]);
		}
	}

	private void log( String msg )
	{
		// getClass gives the runtime class, so a subclass logs e.g. class
		// agent.impl.TastenTestAgent  ->  setRoboterInfo.
		System.out.println( this.getClass().toString() + "  ->  " + msg );

	}
}
