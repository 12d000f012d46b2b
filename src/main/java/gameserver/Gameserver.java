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
	 * The direction arguments passed to Roboter.move for MOVEFORWARD and MOVEBACKWARD.
	 */
	private static final int FORWARD = 1;
	private static final int BACKWARD = -1;
	/**
	 * Used as the sender of every outgoing message except the reply to PING.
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
				// The turn codes pass the eight neighbour offsets to turn in rotational order,
				// starting at (0, -1) and ending at (-1, -1).
				switch (message.getBetreff()) {
					case Message.TURNNORTH :
						robby.turn(0, -1);
						break;
					case Message.TURNNORTHEAST :
						robby.turn(1, -1);
						break;
					case Message.TURNEAST :
						robby.turn(1, 0);
						break;
					case Message.TURNSOUTHEAST :
						robby.turn(1, 1);
						break;
					case Message.TURNSOUTH :
						robby.turn(0, 1);
						break;
					case Message.TURNSOUTHWEST :
						robby.turn(-1, 1);
						break;
					case Message.TURNWEST :
						robby.turn(-1, 0);
						break;
					case Message.TURNNORTHWEST :
						robby.turn(-1, -1);
						break;
					case Message.MOVEFORWARD : 
						robby.move (FORWARD);
						break;
					case Message.MOVEBACKWARD :
						robby.move (BACKWARD);
						break;
					case Message.SCAN :
						// Scans only when the message has content; content that is not a String
						// throws ClassCastException out of run.
						if (message.getContent() != null)
						robby.doScan((String)message.getContent());
						break;
					case Message.GETENERGY :
						// GETENERGY is answered with REMAININGENERGY, which carries the robot's
						// remaining energy as text.
						mailbox.sendMessageToAgent(message.getAbsender(), new Message (MYNAME, Message.REMAININGENERGY, String.valueOf(robby.energievorrat)));
						break;
					case Message.GETINFO :							
						// GETINFO is answered with INFO, which carries the robot's information.
						mailbox.sendMessageToAgent(message.getAbsender(), new Message (MYNAME, Message.INFO, robby.getInformation()));
						break;
					case Message.REMOVEMINE :
						robby.removeMine();
						break;
					case Message.PING :
						// PING is echoed back, built with the one-argument Message constructor.
						mailbox.sendMessageToAgent(message.getAbsender(), new Message (Message.PING));
						break;
					default: 
						// Any other code is answered with ERR_NOTSUPPORTED, and the unknown code is
						// boxed as the content.
						mailbox.sendMessageToAgent(message.getAbsender(), new Message (MYNAME, Message.ERR_NOTSUPPORTED, message.getBetreff()));
				}
			}
		}
	}
	
	/**
	 * MOVEFINISHED reports a finished move and MINEREMOVED a removed mine; both have null content.
	 */
	void sendMoveFinishedMessage(String empfaenger) {
		mailbox.sendMessageToAgent(empfaenger, new Message (MYNAME , Message.MOVEFINISHED, null));
	}
	
	void sendMineRemovedMessage(String empfaenger) {
		mailbox.sendMessageToAgent(empfaenger, new Message (MYNAME , Message.MINEREMOVED, null));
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
		// SCANRESULT wraps the sensor name and the result grid in a ScanResult.
		mailbox.sendMessageToAgent(empfaenger, new Message(MYNAME, Message.SCANRESULT, scanResult));
		System.out.println("Server sendet Nachricht");
	}	


	/**
	 * Method sendAlreadyMovingMessage.
	 * @param empfaenger
	 */
	public void sendAlreadyMovingMessage(String empfaenger) {
	
		// The ERR_ALREADY* codes in the following methods each carry null content.
		mailbox.sendMessageToAgent(empfaenger,new Message(MYNAME, Message.ERR_ALREADYMOVING, null));
		
	}

	/**
	 * Method sendAlreadyScanningMessage.
	 * @param empfaenger
	 */
	public void sendAlreadyScanningMessage(String empfaenger) {
		mailbox.sendMessageToAgent(empfaenger, new Message(MYNAME, Message.ERR_ALREADYSCANNING, null));	
	}

	/**
	 * Method sendAlreadyRemovingMessage.
	 * @param empfaenger
	 */
	public void sendAlreadyRemovingMessage(String empfaenger) {
		mailbox.sendMessageToAgent(empfaenger, new Message(MYNAME, Message.ERR_ALREADYREMOVING, null));
			
	}

}
