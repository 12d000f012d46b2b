/*
 * Checks that keys typed into a TastenTestAgent arrive at the server as move messages in typing
 * order, once the agent is registered with a running MailboxSystem.
 */
package agent.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import agent.Agent;
import mailbox.Message;
import mailbox.MailboxSystem;
import editor.MessageFrame;
import org.junit.Test;

public class TastenTestAgentTest {

	@Test
	public void keysBecomeMovesAtTheServer() {
		TastenTestAgent t = new TastenTestAgent();
		t.setName("Kurt");
		MailboxSystem m = new MailboxSystem();
		m.initMailboxSystem(new Agent[] { t });
		m.setMessageFrame(new MessageFrame());
		m.setSystemRunning(true);
		t.taste('f');
		t.taste('7');
		// '5' is no move and sends nothing, so the third read of the server queue is expected to
		// be null.
		t.taste('5');
		assertEquals(Message.MOVEFORWARD, m.getNextServerMessage().getBetreff());
		assertEquals(Message.TURNNORTHWEST, m.getNextServerMessage().getBetreff());
		assertNull(m.getNextServerMessage());
	}
}
