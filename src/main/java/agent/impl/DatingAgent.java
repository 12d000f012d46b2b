/*
 * Runs a loop that, after a random pause of one to three seconds, broadcasts a greeting with
 * subject 999 to all other agents and to the server, then waits again and reads one message from
 * its mailbox. A message from any sender other than "GameServer" is answered with a greeting
 * addressed back to that sender by name. A message from the server is only logged.
 */
package agent.impl;

import agent.Agent;

import java.util.Random;
import java.util.Vector;

import mailbox.Message;

/**
 * Dieses Beispiel dient dazu zu zeigen, wie man Agenten untereinander kommunizieren lassen kann!
 * 
 */
public class DatingAgent extends Agent {
	
	private Vector myFriends = new Vector();
	
	//Der Zufallszahlengenerator wird verwendet,
	//um die Zeiteinheiten, die der Agent zwischen seinen Aktionen wartet zufällig zu variieren.
	//Damit stellt man sicher,dass nicht zufällig mehrere Agenten gleichzeitig aktiv sind.
	private Random r = new Random(Math.round(Math.random()*40000));
	
	
	public void run() {
		
		while(isRunning()) {
			try {
				//Warte eine bestimmte Zeitspanne (so zwischen 1 und 3 Sekunden)
				Thread.sleep(1000+r.nextInt(2000));
			} catch (InterruptedException e) {};
			
			
			//Schicke allen anderen laufenden Agenten eine Nachricht
			sendBroadCastToAgents(new Message(Message.PING, "Anybody out there?"));
			sendMessageToServer(new Message(Message.PING, "Anybody out there?"));	
			
			try {
				//Warten, dann die nächste Nachricht aus der Mailbox holen
				Thread.sleep(1000+r.nextInt(2000));
				// Any exception while reading or answering the message is caught below and logged
				// as no mail, so one failed round never ends the loop.
				Message m = getNextMessage();				
				try {
					//Nachricht von einem anderen Agenten?
					if (! m.getAbsender().equals(Message.SERVER)) {
						log("Finally I found a Friend!! His name is: "+m.getAbsender()+"\nI will greet him!!!" );
						//Friend is found!! Say hello!
						sendMessageToAgent(new Message(Message.PING, "Hello, how are you"), m.getAbsender());
					}else{
						//Nachricht (Ping) vom Server empfangen.
						log("Hey, it's my Server!");
					}
				} catch( Exception e ) {
					//offensichtlich keine Nachricht erhalten
					log("Keine Post...");
				}
			} catch (InterruptedException e) {}
		}
	}
	
	//Einfache Logging-Methode - verwendet für alle Konsolenausgaben des Agenten.
	//So kann der Name des Agenten noch vorangestellt werden.
	private void log(String msg) {
		// The prefix is the class's toString, which for this class gives "class
		// agent.impl.DatingAgent", followed by the agent name.
		System.out.println(getClass().toString()+" "+getName()+" -> "+msg);
	}

}
