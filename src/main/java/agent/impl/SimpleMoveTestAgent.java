/*
 * Sends the server a fixed, one-time sequence of subjects, namely 3, 5 and 2 followed by 9 four
 * times, with pauses between them, and then returns.
 */
package agent.impl;

import agent.Agent;

import mailbox.Message;

/**
 * Simpler Beispielagent demonstriert Bewegung des Agenten im Labyrinth.
 *
 */
public class SimpleMoveTestAgent extends Agent{

    public void run() {
        try {
            // Schicke dem Server per Mailbox eine Nachricht mit dem Betreff TURNEAST
            if (ivRunning) ivAgentMailbox.sendMessageToServer(new Message(Message.TURNEAST));
            Thread.sleep(500);
            // Schicke dem Server per Mailbox eine Nachricht mit dem Betreff TURNSOUTH
            if (ivRunning) ivAgentMailbox.sendMessageToServer(new Message(Message.TURNSOUTH));
            Thread.sleep(500);
            // Schicke dem Server per Mailbox eine Nachricht mit dem Betreff TURNNORTHEAST
            if (ivRunning) ivAgentMailbox.sendMessageToServer(new Message(Message.TURNNORTHEAST));
            Thread.sleep(500);
            // Schicke dem Server per Mailbox mehrfach eine Nachricht mit dem Betreff MOVEFORWARD
            if (ivRunning) ivAgentMailbox.sendMessageToServer(new Message(Message.MOVEFORWARD));
            Thread.sleep(3000);
            if (ivRunning) ivAgentMailbox.sendMessageToServer(new Message(Message.MOVEFORWARD));                    
            Thread.sleep(3000);
            if (ivRunning) ivAgentMailbox.sendMessageToServer(new Message(Message.MOVEFORWARD));
            Thread.sleep(3000);
            if (ivRunning) ivAgentMailbox.sendMessageToServer(new Message(Message.MOVEFORWARD));
            Thread.yield();
        } catch(InterruptedException e){
            // An interrupt aborts every step after the interrupted pause.
            e.printStackTrace();
        }            
    }
}
