/*
 * Keeps one position entry per agent, indexed by agent id, moves an entry 10 pixels per move order
 * and has the window repaint. setSim must come before startSimulation, which repaints once and
 * then starts each registered agent thread.
 */
package Test;

import java.util.ArrayList;

public class TestServer {
	private ArrayList<AgentEntry> agents=new ArrayList<>();
	private SimulationWindow sim;
	
	public void setSim(SimulationWindow sim) {
		this.sim = sim;
	}

	public void startSimulation(){
		this.sim.update();
		for(int i=0;i<agents.size();i++){
			AgentEntry entry = agents.get(i);
			entry.getAgent().start();
		}
	}
	
	public void registerAgent(TestAgent a){
	 // Adding at index id keeps list position equal to id, so agents must be registered in id
	 // order 0, 1, 2; a gap throws IndexOutOfBoundsException.
	 agents.add(a.getAgentId(), new AgentEntry(a));
	}
	
	public void unregisterAllAgents(){
		 agents= new ArrayList<>();
		}
	
	/**
	 * Shares the server lock with getAgentPositions, so a position snapshot never interleaves with
	 * a move.
	 */
	public synchronized void receiveMoveOrder(int id, int moveorder){
		if(moveorder==TestAgent.NO_MOVE){
			System.out.println("Agent Nr. "+id+"   hat seine Position nicht verändert");
			}
		else
		{
			AgentEntry entry= agents.get(id);
			System.out.print("Agent Nr. "+id+"   Aktuelle Position: X:"+entry.getX()+" Y:"+entry.getY());

			// Screen y grows downward, so north subtracts 10 and south adds 10; e.g. agent 1 at
			// (120, 40) moving south ends at (120, 50). Unknown orders change nothing.
			switch(moveorder){
				case TestAgent.MOVE_NORTH:
					int y_old = entry.getY();
					entry.setY(y_old-10);
					System.out.println("   Neue Position: X:"+entry.getX()+" Y:"+entry.getY());
					this.sim.update();
					break;
					
				case TestAgent.MOVE_WEST:
					int x_old = entry.getX();
					entry.setX(x_old-10);
					System.out.println("   Neue Position: X:"+entry.getX()+" Y:"+entry.getY());
					this.sim.update();
					break;
					
				case TestAgent.MOVE_SOUTH:
					y_old = entry.getY();
					entry.setY(y_old+10);
					System.out.println("   Neue Position: X:"+entry.getX()+" Y:"+entry.getY());
					this.sim.update();
					break;
					
				case TestAgent.MOVE_EAST:
					x_old = entry.getX();
					entry.setX(x_old+10);
					System.out.println("   Neue Position: X:"+entry.getX()+" Y:"+entry.getY());
					this.sim.update();
					break;
					
				default:
					break;
			}//switch
			

		}//else
	}
	
	public synchronized int[][] getAgentPositions(){
		int[][] positions = new int[agents.size()][2];
		for(int i=0;i<agents.size();i++){
			AgentEntry entry = agents.get(i);
			positions[i][0]=entry.getX();
			positions[i][1]=entry.getY();
		}
		return positions;
	}
	
	class AgentEntry{
		private TestAgent agent;
		int x;
		int y;
		
		public AgentEntry(TestAgent a){
			agent=a;
			x=a.getAgentId()*20+100;
			y=40;
		}
		
		public int getX() {
			return x;
		}
		
		public int getY() {
			return y;
		}

		public void setX(int x) {
			this.x = x;
		}
		public void setY(int y) {
			this.y = y;
		}

		public TestAgent getAgent() {
			return agent;
		}	
	}
}
