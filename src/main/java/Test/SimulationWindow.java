/*
 * Window for the agent race, offering one to three agents, Init and Start buttons, and a GameGrid
 * that draws the track. Init registers that many TestAgents with a TestServer, adds the grid and
 * hands the server this window; Start swaps the buttons for Stop and has the server start the
 * agent threads. After each move the server calls update, which repaints the grid from the
 * server's positions. Stop clears the agents and ends the program.
 */
package Test;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SimulationWindow extends JFrame implements ActionListener {
//Anfang Attribute
	private JButton init = new JButton("Init");
	private JButton start = new JButton("Start");
	private JButton stop = new JButton("Stop");
	private Choice anzahl = new Choice();
	/**
	 * One server lives as long as the window; each Init or fallback Start only replaces its agent
	 * list.
	 */
	private TestServer server = new TestServer();
	private GameGrid gameGrid;
	private JPanel menu;

//Ende Attribute
//Anfang Methoden
	public SimulationWindow() {
		addWindowListener( new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
		});
		this.setTitle("Agenten-Wettrennen");
		this.setSize(300,500);
		this.setLocation(100, 100);

		
		for(int i=1;i<4;i++){
			anzahl.addItem(""+i);
		}
		menu = new JPanel();

		start.addActionListener(this);
		stop.addActionListener(this);
		init.addActionListener(this);
		
		menu.add(anzahl);
		menu.add(init);
		menu.add(start);
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(menu,"South");
	}
	
	 // Anfang Ereignisbehandlungsmethoden
		public void actionPerformed(ActionEvent e) {
			if(e.getSource().equals(init)){
				//anzahl
				int zahl = anzahl.getSelectedIndex()+1;
				System.out.println(zahl);
				//agenten erstellen und registrieren
				try{
					server.unregisterAllAgents();
				}catch(Exception ex){
					
				}
				for(int i=0;i<zahl;i++){
					server.registerAgent(new TestAgent(i,server));				
				}			
				gameGrid = new GameGrid(this,server);
				// setSim comes only after gameGrid is set, so the server's update calls always
				// find a grid.
				server.setSim(this);
				this.getContentPane().add(gameGrid, "Center");
				this.setVisible(true);
				
				
			}//if
			
			if(e.getSource().equals(start)){
				try{
					menu.setVisible(false);
					remove(menu);
					menu = new JPanel();
					menu.add(stop);
					this.getContentPane().add(menu, "South");
					menu.setVisible(true);
					// Before Init the server has no window, so startSimulation throws
					// NullPointerException; the catch below then does Init's work, rebuilds the
					// Stop panel and starts again.
					server.startSimulation();
				}
				catch(NullPointerException ex){
					// noch nicht initialisiert: Agenten anlegen und dann starten
					int zahl = anzahl.getSelectedIndex()+1;
					System.out.println(zahl);
					//agenten erstellen und registrieren
					try{
						server.unregisterAllAgents();
					}catch(Exception ex1){
						
					}
					for(int i=0;i<zahl;i++){
						server.registerAgent(new TestAgent(i,server));				
					}			
					gameGrid = new GameGrid(this,server);
					server.setSim(this);
					this.getContentPane().add(gameGrid, "Center");
					this.setVisible(true);
					
					menu.setVisible(false);
					remove(menu);
					menu = new JPanel();
					menu.add(stop);
					this.getContentPane().add(menu, "South");
					menu.setVisible(true);
					server.startSimulation();
				}
			}//if
			
			if(e.getSource().equals(stop)){
				server.unregisterAllAgents();
				System.out.println("STOOOOOOOOP!!!!!");
				System.exit(0);
			}//if
		}//action
		
		/**
		 * Called from agent threads after each move; repaint only queues a paint, which later runs
		 * on the AWT event thread.
		 */
		public  synchronized void update(){
			this.gameGrid.repaint();
		}
		
		
	
// Ende Methoden

static class GameGrid extends JPanel{
	private TestServer server;

	public GameGrid(SimulationWindow simulationWindow, TestServer s){	
		server = s;
	}
	/**
	 * Draws a 20-pixel grid, the Start bar at y 40 and the Ziel bar at y 400, then each agent's
	 * 1-based number at its current position, read fresh from the server on every paint.
	 */
	protected void paintChildren(Graphics g) {
		int[][] positions = server.getAgentPositions();
		for(int i=0;i<positions.length;i++){
			System.out.println("Positions received: "+(i+1)+ "X: "+positions[i][0] + " Y: "+positions[i][1]);
		}
		//raster...
		for(int i=0;i<500 ; i+=20){
			g.drawLine(0,i,300,i);
		}
		for(int i=0;i<290;i+=20){
			g.drawLine(i,0,i,500);
		}
		g.fillRect(0,40,305,5);
		g.drawString("Start", 20, 35);
		g.fillRect(0,400,305,5);
		g.drawString("Ziel", 20, 395);
		//agenten
		for(int i=0;i<positions.length;i++){
			g.drawString(""+(i+1),positions[i][0],positions[i][1]);
		}
		
		
	}
}
}//SimulationWindow
