/*
 * Checks that agent classes can be loaded by name at runtime: it instantiates one class through
 * reflection, casts it to Agent, sets and reads its name, then loads three classes into parallel
 * arrays. Each checked reflection failure is printed and execution moves on.
 */
package Test;

import agent.Agent;

public class GehirnladeTest {
	
	public static void main(String[] argv){
		String classtoload="minensuche.agent.Agent";
		try{
			// forName needs the fully qualified class name, and newInstance calls its accessible
			// no-argument constructor.
			Class c = Class.forName(classtoload);
			System.out.println("Gefunden:    " + c.toString());
			Object obj = c.newInstance();
			Agent a = (Agent)obj;
			a.setName("Herr Edelhuber");
			System.out.println("Agentenname:    " + a.getName());
			System.out.println("Klasse:         " + a.getClass());
		}
		catch (ClassNotFoundException e) {
			System.out.println("Klasse nicht gefunden");
			e.printStackTrace();
		}
		catch (InstantiationException e) {
			e.printStackTrace();
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		String[] agenten={"minensuche.agent.Agent",
						"minensuche.agent.impl.FriesenAgent",
						"minensuche.agent.impl.BayernAgent"};

		try{
			Class[] agentenclasses = new Class[3];
			Agent[] agenteninstances = new Agent[3];
			// A failing name stops the loop, leaving the later array slots null.
			for (int i = 0; i < agenten.length; i++) {
				agentenclasses[i]=Class.forName(agenten[i]);
				agenteninstances[i]=(Agent)agentenclasses[i].newInstance();
			}
		}
		catch (ClassNotFoundException e) {
			System.out.println("Klasse nicht gefunden");
			e.printStackTrace();
		}
		catch (InstantiationException e) {
			e.printStackTrace();
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
