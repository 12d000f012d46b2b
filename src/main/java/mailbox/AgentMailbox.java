/*
 * Per-agent endpoint that stamps the owner's name as sender on outgoing messages and hands them to
 * the shared MailboxSystem. Incoming messages wait in a FIFO queue that the agent polls with
 * getNextMessage.
 */
package mailbox;

import agent.Agent;

import java.util.Vector;

public class AgentMailbox {

	private Agent ivAgent;
	private Vector<Message> ivMessageQueue;
	private MailboxSystem ivMailboxSystem;
	
	public AgentMailbox(Agent pvAgent, MailboxSystem pvMailboxSystem){
		ivAgent = pvAgent;
		ivMailboxSystem = pvMailboxSystem;
		ivMessageQueue = new Vector<>();
	}
		
	public void sendMessageToServer(Message pvMessage){
		pvMessage.setAbsender(ivAgent.getName());
		ivMailboxSystem.sendMessageToServer(pvMessage);
	}
	
	/**
	 * Returns the oldest queued message, or null when the queue is empty or the owner is not
	 * running; in the latter case the messages stay queued for later.
	 */
	public synchronized Message getNextMessage(){
		Message lvMessage = null;
		if(ivAgent.isRunning()) {
			if(ivMessageQueue.size() != 0){
		    	lvMessage = ivMessageQueue.remove(0);
		    }
		    
		}
		return lvMessage;
	}
    
    public void appendMessage(Message pvMessage){
    	ivMessageQueue.add(pvMessage);
    }
    
    public String getOwnerName(){
    	return ivAgent.getName();
    }

	public Agent getOwner(){
		return ivAgent;
	}

	public synchronized void sendBroadcastToAgents(Message pvMessage){
		pvMessage.setAbsender(getOwnerName());
		ivMailboxSystem.sendBroadcastBetweenAgents(pvMessage);
	}
	
	/**
	 * Sender and recipient are both set here, so routing in MailboxSystem only has to match the
	 * recipient name against mailbox owners.
	 */
	public synchronized void sendMessageToAgent(Message pvMessage, String pvEmpfaenger){
		pvMessage.setAbsender(getOwnerName());
		pvMessage.setEmpfaenger(pvEmpfaenger);
		ivMailboxSystem.sendAgentMessageToAgent(pvMessage);
	}
	        
}
