/*
 * Repeatedly sends subject 999 to the server, waits half a second, then reads one mailbox message
 * and logs its sender and subject.
 */
package agent.impl;

import agent.Agent;

import mailbox.Message;

/**
 * Der PingAgent geht regelmäßig proaktiv auf Sendung und schickt seinen Ping los,
 * der die Nummer 999 trägt.
 * Er hofft, dass einige andere Mitspieler seinen Ping erhören und mit einer beliebigen Nachricht antworten.
 * Im Anschluss versucht er also sobald es geht, seine Nachricht aus der Mailbox zu bekommen.
 *
 */
public class PingAgent extends Agent{
	
	/**
	 * in der Run-Methode legt der Agent los...
	 */
	public void run() {
		while(ivRunning) {
			//ich versende einen Ping!
			sendMessageToServer(new Message(Message.PING));
			
			//kurz auf eine Antwort warten
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			//ich versuche, Nachrichten aus meiner Mailbox auszulesen
			try {
				// Checked again after the pause, so no mailbox read happens if the agent was
				// stopped during the sleep.
				if(ivRunning) {
					Message lvMessage = getNextMessage();
					log("Absender: "+lvMessage.getAbsender());
					log("Betreff:  "+lvMessage.getBetreff()+"\n");					
				}
			} catch(Exception e) {
				// Any read failure is only logged, so the ping loop continues.
				log("Fehler beim Nachrichtenauslesen: "+e.getMessage()+"\n");
			}
		}
	}

	
	private void log(String message) {
		System.out.println("SimpleAgent "+ivName+" -> "+message);
	}

}
