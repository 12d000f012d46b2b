package agent.impl;

import agent.Agent;

/**
 * Ein interaktiver Agent ohne eigenes Verhalten.
 */
public class InteractiveAgent extends Agent{

}
