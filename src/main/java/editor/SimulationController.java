/*
 * Builds, runs and tears down a simulation for one Spielfeld. initSimulation creates a Gameserver,
 * registers it with every Roboter, loads one Agent per Roboter using the agent name that Roboter
 * reports, and passes all agents to a MailboxSystem. startSimulation starts one thread for the
 * server and one per agent, stopSimulation switches them off, and killAgent drops a single agent.
 * setSimulationGUI must run before start, stop or kill, because those log through the GUI's
 * message frame.
 */
package editor;

import agent.Agent;
import agent.AgentLoader;

import gameserver.Gameserver;
import gameserver.Roboter;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import mailbox.MailboxSystem;
import mailbox.Message;

public class SimulationController
{
	private Gameserver ivGameserver;
	private Spielfeld ivSpielfeld;
	private MailboxSystem ivMailboxSystem;
	private AgentLoader ivAgentLoader;	
	/**
	 * Agent threads, added in ivAgentenHolder order, so index i in both lists is the same agent;
	 * killAgent relies on this pairing.
	 */
	private Vector<Thread> ivThreadHolder;
	private SimulationGUI ivSimulationGUI;
	private Vector<Agent>	ivAgentenHolder;
	/**
	 * Subset of ivAgentenHolder whose needsDialog returned true; the GUI reads it to build its
	 * buttons.
	 */
	private Vector<Agent>	ivAgentsNeedingFrameHolder;
	private Thread ivGameServerThread;




	public SimulationController()
	{
		ivAgentLoader	= new AgentLoader(); 
		ivMailboxSystem = new MailboxSystem();		
		ivThreadHolder	= new Vector<>();
		ivAgentenHolder	= new Vector<>();
		ivAgentsNeedingFrameHolder = new Vector<>();
	}

	public void initSimulation(Spielfeld aSpielfeld)
	{
		ivSpielfeld		= aSpielfeld;
		ivGameserver	= new Gameserver(ivSpielfeld);
		ivGameserver.setController(this);
		

	Roboter[] lvRobbies = ivSpielfeld.getroboter();
		
		for (int i = 0; i < lvRobbies.length; i++) 
		{
			//Dem Roboter den Gameserver bekanntmachen
			lvRobbies[i].setServer(ivGameserver);
			
		}
		
		Agent lvAgentInstance;		
		for (int i = 0; i < lvRobbies.length; i++) 
		{								
			log("Robotername: " + lvRobbies[i].getName());
			log("Agentenname: " + lvRobbies[i].getAgentenName());
			
			// The Roboter's agent name is the class to load; the result must be non-null, since
			// toString is called on it at once.
			String lvAgentenKlassenName = lvRobbies[i].getAgentenName();
				
			lvAgentInstance = ivAgentLoader.getAgentInstance(lvAgentenKlassenName);
			log("Agent instantiiert?  " + lvAgentInstance.toString());
			
			//Dem Agenten seinen Namen geben
			lvAgentInstance.setName(lvRobbies[i].getName());
			//RoboterInfo setzen
			lvAgentInstance.setRoboterInfo(lvRobbies[i].getInformation());
			log("Braucht der Agent einen Dialog? " + lvAgentInstance.needsDialog());
			// Frames of dialog agents start hidden; the GUI later adds one button per such agent
			// to toggle the frame.
			if(lvAgentInstance.needsDialog())
			{
				ivAgentsNeedingFrameHolder.add(lvAgentInstance);
				Frame lvAgentFrame = lvAgentInstance.getFrame();
				lvAgentFrame.setVisible(false); 
				log(lvAgentFrame.toString());
			}
						
			//Agenten halten, um sie starten zu können
			ivAgentenHolder.add(lvAgentInstance);
		}
		// GAMESERVERMAILBOX zuweisen
		ivGameserver.setMailbox(ivMailboxSystem);

		//Dem Mailboxsystem alle Agenten übergeben
		Agent[] agents = new Agent[ivAgentenHolder.size()];

		// initMailboxSystem takes an array, so the Vector is copied in order.
		for (int i = 0; i < ivAgentenHolder.size(); i++) 
		{	
			agents[i] = ivAgentenHolder.get(i);
		}
		ivMailboxSystem.initMailboxSystem(agents);
		agents = null;
		System.gc();		
	}

	/**
	 * The mailbox system and every agent are flagged running before any thread starts, and all
	 * threads exist before the server thread is started first. A new server thread is made on each
	 * call, so a start may follow a stop.
	 */
	public void startSimulation()
	{
		//MailboxSystem starten
		ivMailboxSystem.setSystemRunning(true);
		//Gameserver-Thread erzeugen
		ivGameServerThread = new Thread(ivGameserver);
		//Agenten starten
		for (int i = 0; i < ivAgentenHolder.size(); i++) 
		{	
			ivAgentenHolder.get(i).setRunning(true);
		}
		
		for (int i = 0; i < ivAgentenHolder.size(); i++) 
		{	
			ivThreadHolder.add(new Thread(ivAgentenHolder.get(i)));
		}


		//Gameserver und Agenten starten
		ivGameServerThread.start();
		
		for (int i = 0; i < ivThreadHolder.size(); i++) 
		{	
			ivThreadHolder.get(i).start();						
		}
		ivSimulationGUI.getMessageFrame().log(new Message("SIMCONTROLLER","",Message.SYSTEMMESSAGE,"Simulation wurde gestartet"));
	}

	/**
	 * Shares its lock with killAgent, so the two never interleave. Agents and server are only
	 * signalled to stop; no thread is joined or interrupted.
	 */
	public synchronized void stopSimulation()
	{
		for (int i = 0; i < ivAgentenHolder.size(); i++) 
		{	
			ivAgentenHolder.get(i).setRunning(false);
		}

		ivMailboxSystem.setSystemRunning(false);
		// A started Thread cannot be started again, so the list is replaced and the next
		// startSimulation fills it with new threads.
		ivThreadHolder = new Vector<>();
		ivGameserver.stopServer();
		ivSimulationGUI.getMessageFrame().log(new Message("SIMCONTROLLER","",Message.SYSTEMMESSAGE,"Simulation wurde gestoppt"));
	}

	/**
	 * On a name match, this drops the thread at the same index and has the GUI dispose the agent's
	 * frame and button. It then stops the agent, clears its mailbox and removes that mailbox from
	 * the MailboxSystem. An unknown name changes nothing.
	 */
	public synchronized void  killAgent(String agentName)
	{
		log("killAgent("+ agentName +")entered");
		Agent agentToKill;
		for (int i = 0; i < ivAgentenHolder.size(); i++) 
		{	
			log(ivAgentenHolder.get(i).getName());
			log(""+ivAgentenHolder.get(i).getName().equals(agentName));
			if( (ivAgentenHolder.get(i).getName().equals(agentName)))
			{
				
				//Thread des Agenten entfernen
				ivThreadHolder.remove(i);
				//den Frame des Agenten schliessen
				ivSimulationGUI.killAgentFrame(agentName);

				//den Agenten wirklich beenden
				ivAgentenHolder.get(i).setRunning(false);
				// Removed only after setRunning(false), because that call still reads the agent at
				// index i.
				agentToKill = ivAgentenHolder.remove(i);
				//die Mailbox löschen
				agentToKill.setAgentMailbox(null);
				//dem System bescheid geben, der Agent existiert nicht mehr.
				ivMailboxSystem.removeAgentMailbox(agentToKill.getName());
				ivSimulationGUI.getMessageFrame().log(new Message("SIMCONTROLLER","",Message.SYSTEMMESSAGE,"************************ Agent "+agentToKill.getName()+" ist auf eine Mine gelaufen! **************************************"));
				agentToKill = null;
				System.gc();
			}	
		}
		Enumeration<Agent> e = ivAgentenHolder.elements();
		log("Verbleibende Elemente:");
		while(e.hasMoreElements())
		{
			log(e.nextElement().toString());
		}	
			
	}

	private void log(String message)
	{
		 System.out.println(getClass().toString() + " -> " + message);
	}

	public Vector<Agent> getAgentsNeedingDialog()
	{
		return ivAgentsNeedingFrameHolder;
	}

	/**
	 * Also hands the GUI's message frame to the MailboxSystem.
	 */
	public void setSimulationGUI(SimulationGUI ivSimulationGUI) {
		this.ivSimulationGUI = ivSimulationGUI;
		ivMailboxSystem.setMessageFrame(ivSimulationGUI.getMessageFrame());
	}


}
