/*
 * Server-side view of MailboxSystem: poll agent requests, reply to one agent by name, or
 * broadcast.
 */
package mailbox;

/**
 * Interface zur Kommunikation zwischen MailboxSystem und GameServer
 *
 */

public interface ServerMailbox {

	public Message getNextServerMessage();
	
	public void sendMessageToAgent(String pvAgentName, Message pvMessage);
	
	public void sendBroadcast(Message pvMessage);
	
}
