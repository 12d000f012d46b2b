/*
 * Routes messages between agents and the game server. initMailboxSystem creates one AgentMailbox
 * per agent and hands it to that agent; after that, agent messages are delivered by comparing
 * mailbox owner names with the recipient. Messages bound for the server go into one FIFO that is
 * drained through getNextServerMessage. The send methods do nothing while the running flag is
 * false, and a running system logs delivered messages to the message frame, so setMessageFrame
 * must be called before setSystemRunning(true).
 */
package mailbox;

import agent.Agent;

import editor.MessageFrame;

import java.util.Vector;

public class MailboxSystem implements ServerMailbox{

	private Vector<Message> ivServerMailbox;
	private Vector<AgentMailbox> ivAgentenMailboxen;
	private MessageFrame ivMessageFrame;
	private boolean ivSystemRunning = false;
    
    public MailboxSystem(){
    	ivServerMailbox = new Vector<>();
    	ivAgentenMailboxen = new Vector<>();
    }
    
    
	public void initMailboxSystem(Agent[] pvAgents){
		for(int i=0; i<pvAgents.length; i++){
			AgentMailbox m = new AgentMailbox(pvAgents[i], this);
			ivAgentenMailboxen.add(m);
			pvAgents[i].setAgentMailbox(m);
		}
	}

	/**
	 * The same Message instance is appended to every mailbox, so a later change to it is seen by
	 * all recipients.
	 */
	public synchronized void sendBroadcast(Message pvMessage){
		if(ivSystemRunning){
			pvMessage.setAbsender(Message.SERVER);
			pvMessage.setEmpfaenger("ALL AGENTS");
			for(int i=0; i<ivAgentenMailboxen.size(); i++){
				ivAgentenMailboxen.get(i).appendMessage(pvMessage);
			}
			ivMessageFrame.log(pvMessage);
		}
	}
	
	/**
	 * Skips the mailbox whose owner name equals the sender, so the broadcasting agent does not get
	 * its own message back.
	 */
	public synchronized void sendBroadcastBetweenAgents(Message pvMessage){
		pvMessage.setEmpfaenger("BROADCAST BETWEEN AGENTS");
		if(ivSystemRunning){
			for(int i=0; i<ivAgentenMailboxen.size(); i++){
				if(!ivAgentenMailboxen.get(i).getOwnerName().equals(pvMessage.getAbsender())){
					ivAgentenMailboxen.get(i).appendMessage(pvMessage);
				}
			}
			ivMessageFrame.log(pvMessage);
		}
	}
	
	public synchronized void sendMessageToServer(Message pvMessage){
		if(ivSystemRunning){
        	pvMessage.setEmpfaenger("GAMESERVER");
			ivServerMailbox.add(pvMessage);
			ivMessageFrame.log(pvMessage);
		}
	}
	
	/**
	 * If no owner name matches the recipient, a new ERR_AGENT_UNKOWN message from mailboxsystem,
	 * addressed back to the original sender, is routed through this same method; such an error
	 * message is itself dropped when its recipient is unknown too.
	 */
	public synchronized void sendAgentMessageToAgent(Message pvMessage){
		if(ivSystemRunning){
			boolean errormessage=true;
			for(int i=0; i<ivAgentenMailboxen.size(); i++){
				if(ivAgentenMailboxen.get(i).getOwnerName().equals(pvMessage.getEmpfaenger())){
					errormessage=false;
					ivAgentenMailboxen.get(i).appendMessage(pvMessage);
					ivMessageFrame.log(pvMessage);
				}
			}
			// an error that cannot be delivered is not answered again
			if(errormessage && !Message.MAILBOXSYSTEM.equals(pvMessage.getAbsender())){
				sendAgentMessageToAgent(new Message(Message.MAILBOXSYSTEM,pvMessage.getAbsender(),Message.ERR_AGENT_UNKOWN,null));
			}
		}
	}
	
	public synchronized Message getNextServerMessage(){
		Message lvMessage = null;
        if(ivServerMailbox.size() != 0){
        	lvMessage = ivServerMailbox.remove(0);
        }
        return lvMessage;
    }
    
	public synchronized void sendMessageToAgent(String pvAgentID, Message pvMessage){
		if(ivSystemRunning){
			pvMessage.setAbsender(Message.SERVER);
			pvMessage.setEmpfaenger(pvAgentID);
			for(int i=0; i<ivAgentenMailboxen.size(); i++){
				if(ivAgentenMailboxen.get(i).getOwnerName().equals(pvAgentID)){
					ivAgentenMailboxen.get(i).appendMessage(pvMessage);
					ivMessageFrame.log(pvMessage);
				}
			}
		}
	}	
	
    /**
     * Drops a mailbox whose owner name matches, together with any messages still queued in it, so
     * later sends to that name no longer reach it.
     */
    public synchronized void removeAgentMailbox(String pvAgentName){
    	for(int i=0; i<ivAgentenMailboxen.size(); i++){
			if( ivAgentenMailboxen.get(i).getOwnerName().equals(pvAgentName)){
				ivAgentenMailboxen.remove(i);
			}
		}
	}

	public void setMessageFrame(MessageFrame ivMessageFrame) {
		this.ivMessageFrame = ivMessageFrame;
	}

	public boolean isSystemRunning() {
		return ivSystemRunning;
	}

	public void setSystemRunning(boolean ivSystemRunning) {
		this.ivSystemRunning = ivSystemRunning;
	}

}
