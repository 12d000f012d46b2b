/*
 * Runs one simulation end to end: a robot of type R2D2 with a named agent is placed at (10, 10) on
 * the Badezimmer1 field, and the controller is initialised with that field, started, left running
 * for 10 seconds, stopped, and the program exits.
 */
package Test;

import editor.RoboterTyp;
import editor.SimulationController;
import editor.SimulationGUI;
import editor.Spielfeld;

import gameserver.Roboter;

import java.awt.Frame;

public class TestSimulationController extends Frame{

	public static void main(String[] args) {
        Spielfeld spielfeld = new Spielfeld("Badezimmer1");
		SimulationController simcontrol=new SimulationController();
		RoboterTyp rtype = RoboterTyp.loadRoboterTyp("R2D2");

		Roboter r1 = new Roboter(rtype,"C3P1",spielfeld);
        r1.setX(10);
        r1.setY(10);
		r1.setAgentenName("SimpleMoveTestAgent");
        System.out.println("Robotername:"+r1.getName());
        System.out.println("Agentenname:"+r1.getAgentenName());

        spielfeld.addroboter(r1);
        simcontrol.initSimulation(spielfeld);
        // The controller logs through the GUI's message frame.
        simcontrol.setSimulationGUI(new SimulationGUI());
		try {

			simcontrol.startSimulation();
			simcontrol.killAgent("C3P1");
			Thread.sleep(10000);
			simcontrol.stopSimulation();
			System.exit(0);

		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

}
