/*
 * Checks that AgentLoader lists the agent classes of agent.impl, creates an agent by class name,
 * returns null for an unknown name, and leaves unknown names out when it builds several agents at
 * once.
 */
package agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import agent.impl.PingAgent;
import java.util.Arrays;
import org.junit.Test;

public class AgentLoaderTest {

	@Test
	public void listsAndLoadsTheAgentsOfAgentImpl() {
		AgentLoader l = new AgentLoader();
		assertTrue(Arrays.asList(l.loadAgentClassNamesValidate()).containsAll(
				Arrays.asList("SimpleMoveTestAgent", "RemoteControlledAgent", "TastenTestAgent")));
		assertTrue(l.getAgentInstance("PingAgent") instanceof PingAgent);
		assertNull(l.getAgentInstance("KeinAgent"));
		// One known and one unknown name give an array of length 1, so the unknown name is dropped
		// rather than kept as a null entry.
		assertEquals(1, l.getAgentObjects(new String[] { "PingAgent", "KeinAgent" }).length);
	}
}
