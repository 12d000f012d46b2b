/*
 * Launch point for the agent race, opening a SimulationWindow that drives the rest.
 */
package Test;

public class AgentenSimulation {

	public static void main(String[] args) {
		
		//Initialisieren des Fensters
		SimulationWindow f = new SimulationWindow();
		
		//Anzeigen des Fensters
		f.show();
		
	}//main
}//AgentenSimulation
