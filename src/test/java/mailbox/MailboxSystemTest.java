/*
 * Registers two nameless agents in a MailboxSystem and checks direct delivery with the sender
 * filled in, an error reply for an unknown receiver, silence for an unknown sender, and a
 * broadcast reaching every agent but its sender.
 */
package mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import agent.Agent;
import editor.MessageFrame;
import org.junit.Test;

public class MailboxSystemTest {

	static Agent agent(String name) {
		Agent a = new Agent() {
		};
		a.setName(name);
		a.setRunning(true);
		return a;
	}

	@Test
	public void agentsReachEachOtherAndAnUnknownNameComesBack() {
		Agent a = agent("A"), b = agent("B");
		MailboxSystem m = new MailboxSystem();
		m.initMailboxSystem(new Agent[] { a, b });
		m.setMessageFrame(new MessageFrame());
		m.setSystemRunning(true);
		a.sendMessageToAgent(new Message(1, "hallo"), "B");
		Message n = b.getNextMessage();
		assertEquals("A", n.getAbsender());
		assertEquals("hallo", n.getContent());
		assertNull(a.getNextMessage());
		a.sendMessageToAgent(new Message(1), "C");
		// The unknown receiver "C" comes back to the sender as an error message.
		assertEquals(Message.ERR_AGENT_UNKOWN, a.getNextMessage().getBetreff());
		// an unknown sender gets no error back, and the system does not answer itself
		m.sendAgentMessageToAgent(new Message("Weg", "C", 1, null));
		assertNull(a.getNextMessage());
		b.sendBroadCastToAgents(new Message(2));
		assertEquals(2, a.getNextMessage().getBetreff());
		assertNull(b.getNextMessage());
	}
}
