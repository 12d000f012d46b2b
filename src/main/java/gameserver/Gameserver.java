/*
 * Runs the server loop on a thread. The loop polls the ServerMailbox until a message arrives,
 * looks up the robot named as sender in the Spielfeld, and dispatches on the subject code. It can
 * turn, move, scan, report, remove a mine or reply with an error code. The other send methods
 * answer agents with fixed codes and null or result content. setMailbox must be called before run,
 * and setController before killRobot. After stopServer, the loop ends only once the next message
 * has been handled.
 */
package gameserver;

import editor.SimulationController;
import editor.Spielfeld;

import mailbox.Message;
import mailbox.ScanResult;
import mailbox.ServerMailbox;

public class Gameserver implements Runnable {
	
	/**
	 * The direction arguments passed to Roboter.move for subject codes 9 and 10.
	 */
	private static final int FORWARD = 1;
	private static final int BACKWARD = -1;
	/**
	 * Used as the sender of every outgoing message except the reply to code 999.
	 */
	private static final String MYNAME = "Server";
	
	private Spielfeld				spielfeld;
	
	private ServerMailbox 	mailbox;
	
	private volatile boolean	running;

	private SimulationController controller;

	
	public Gameserver(Spielfeld s) {
		spielfeld = s;
	}
	
	public void stopServer() {
		running = false;
	}
	
	/**
	 * Returns the mailbox.
	 * @return ServerMailbox
	 */
	public ServerMailbox getMailbox() {
		return mailbox;
	}

	/**
	 * Sets the mailbox.
	 * @param mailbox The mailbox to set
	 */
	public void setMailbox(ServerMailbox mailbox) {
		this.mailbox = mailbox;
	}


	private void sendStartMessage() {
		
	}

	
	public void run() {	
		running = true;
		while (running) {
			Message message;
			// Sleeps 20 ms after every poll, including one that returned a message, so each
			// message costs at least that delay.
			do {
				message = mailbox.getNextServerMessage();
				try {
					Thread.sleep (20);
				} catch (InterruptedException e) {
					
				}
			} while (message == null);
			Roboter robby = spielfeld.getRoboterByName(message.getAbsender());
			// Messages from a sender with no robot on the field are dropped and get no reply.
			if (robby != null) {
				// Codes 1 to 8 pass the eight neighbour offsets to turn in rotational order,
				// starting at (0, -1) and ending at (-1, -1).
				switch (message.getBetreff()) {
					case 1 :
						robby.turn(0, -1);
						break;
					case 2 :
						robby.turn(1, -1);
						break;
					case 3 :
						robby.turn(1, 0);
						break;
					case 4 :
						robby.turn(1, 1);
						break;
					case 5 :
						robby.turn(0, 1);
						break;
					case 6 :
						robby.turn(-1, 1);
						break;
					case 7 :
						robby.turn(-1, 0);
						break;
					case 8 :
						robby.turn(-1, -1);
						break;
					case 9 : 
						robby.move (FORWARD);
						break;
					case 10 :
						robby.move (BACKWARD);
						break;
					case 103 :
						// Scans only when the message has content; content that is not a String
						// throws ClassCastException out of run.
						if (message.getContent() != null)
						robby.doScan((String)message.getContent());
						break;
					case 104 :
						// Code 104 is answered with code 804, which carries the robot's remaining
						// energy as text.
						mailbox.sendMessageToAgent(message.getAbsender(), new Message (MYNAME, 804, String.valueOf(robby.energievorrat)));
						break;
					case 105 :							
						// Code 105 is answered with code 802, which carries the robot's
						// information.
						mailbox.sendMessageToAgent(message.getAbsender(), new Message (MYNAME, 802, robby.getInformation()));
						break;
					case 106 :
						robby.removeMine();
						break;
					case 999 :
						// Code 999 is echoed back, built with the one-argument Message
						// constructor.
						mailbox.sendMessageToAgent(message.getAbsender(), new Message (999));
						break;
					default: 
						// Any other code is answered with 904, and the unknown code is boxed as
						// the content.
						mailbox.sendMessageToAgent(message.getAbsender(), new Message (MYNAME, 904, new Integer(message.getBetreff())));
				}
			}
		}
	}
	
	/**
	 * Code 801 reports a finished move and code 803 a removed mine; both have null content.
	 */
	void sendMoveFinishedMessage(String empfaenger) {
		mailbox.sendMessageToAgent(empfaenger, new Message (MYNAME , 801, null));
	}
	
	void sendMineRemovedMessage(String empfaenger) {
		mailbox.sendMessageToAgent(empfaenger, new Message (MYNAME , 803, null));
	}

	/**
	 * Method setController.
	 * @param controller
	 */
	public void setController(SimulationController controller) {
		this.controller = controller;
	}
	
	public void killRobot (String name) {
		// Needs setController first, otherwise controller is null and this throws
		// NullPointerException.
		controller.killAgent(name);
	}

	public void sendScanResult(String empfaenger, String sensor, String[][] result) {
		ScanResult scanResult = new ScanResult (sensor, result);
		// Code 800 wraps the sensor name and the result grid in a ScanResult.
		mailbox.sendMessageToAgent(empfaenger, new Message(MYNAME, 800, scanResult));
		System.out.println("Server sendet Nachricht");
	}	


	/**
	 * Method sendAlreadyMovingMessage.
	 * @param empfaenger
	 */
	public void sendAlreadyMovingMessage(String empfaenger) {
	
		// Codes 905, 906 and 907 in the following methods each carry null content.
		mailbox.sendMessageToAgent(empfaenger,new Message(MYNAME, 905, null));
		
	}

	/**
	 * Method sendAlreadyScanningMessage.
	 * @param empfaenger
	 */
	public void sendAlreadyScanningMessage(String empfaenger) {
		mailbox.sendMessageToAgent(empfaenger, new Message(MYNAME, 906, null));	
	}

	/**
	 * Method sendAlreadyRemovingMessage.
	 * @param empfaenger
	 */
	public void sendAlreadyRemovingMessage(String empfaenger) {
		mailbox.sendMessageToAgent(empfaenger, new Message(MYNAME, 907, null));
			
	}

}
