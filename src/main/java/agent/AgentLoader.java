/*
 * Finds and creates agent classes in the sub-package impl of this class's own package.
 * loadAgentClassNamesValidate lists that package's source directory under src, strips each file
 * extension and keeps the names whose class loads and is assignable to Agent. getAgentObjects and
 * getAgentInstance turn such names into instances through the no-argument constructor. A missing
 * class, or one that cannot be instantiated, is skipped rather than thrown.
 */
package agent;

import java.io.File;
import java.util.Vector;

public class AgentLoader {
	private String ivPackage;
	private String ivAgentImplPackage;

	public AgentLoader() {
		// Package.toString starts with package and a space, eight characters that substring(8)
		// drops; here that gives agent, then agent.impl.
		String lvPack = this.getClass().getPackage().toString();
		// "package " vor dem Paketnamen abschneiden
		ivPackage = lvPack.substring(8);
		ivAgentImplPackage = ivPackage + ".impl";
	}

	/**
	 * ermittelt die Agentennamen der implementierten Agenten-Klassen 
	 */
	public String[] loadAgentClassNamesValidate() {
		String[] lvDirectoryEntries = null;
		Vector<String> agentnames = new Vector<>();
		
		// Relative to the working directory, e.g. src/main/java/agent/impl, so agents are found
		// only when run from the folder holding src.
		File f = new File("src/main/java/" + ivAgentImplPackage.replace('.','/'));
		lvDirectoryEntries = f.list();

		// Verzeichnis nicht vorhanden -> keine Agenten
		if (lvDirectoryEntries == null) {
			return new String[0];
		}

		for (int i = 0; i < lvDirectoryEntries.length; i++) {
			
			// Endung muss entfernt werden, damit ich den Namen der Klasse erhalte
			int index = lvDirectoryEntries[i].lastIndexOf(".");
			// ohne Endung (z.B. ein Unterverzeichnis) ist es keine Klassendatei
			if (index < 0) continue;
			lvDirectoryEntries[i] = lvDirectoryEntries[i].substring(0, index);	
			
			String lvFullname = ivAgentImplPackage + "." + lvDirectoryEntries[i];
			Class c = null;
			try {
				c = Class.forName(lvFullname);
				System.out.println(c.toString());
				// prüfe ob es sich bei der geladenen Klasse um einen gültigen Agenten handelt
				
				System.out.println( "Kompatibilit\u00e4tstest kann " + c.toString() + " auf Agent gecastet werden? " + Agent.class.isAssignableFrom( c ) );
				// isAssignableFrom accepts Agent itself and subclasses at any depth.
				if (Agent.class.isAssignableFrom( c )) {
					agentnames.add(lvDirectoryEntries[i]);
				}
			} catch (ClassNotFoundException e) {
				// eine Klasse ist hier eigentlich nicht entstanden
			}
		}
		
		// With no matches this is a zero-length array, the same result as a missing directory.
		String[] lvReturnStrings = new String[agentnames.size()];
		
		// evtl. werden hier keine Agenten gefunden
		if( agentnames.size() > 0 ) {
			for( int j = 0; j < agentnames.size(); j++ ) {
				lvReturnStrings[j] = agentnames.get(j); 
			}
			return lvReturnStrings;
		}
		return lvReturnStrings;
	}
	
	/**
	 * erzeugt zu den Agentennamen Agenteninstanzen, falls es sich um implementierte 
	 * Agenten handelt
	 */
	public Agent[] getAgentObjects(String[] agentnames) {
		Agent[] agentinstances = null;
		Vector lvInstances = new Vector();
		
		// Names are processed in order; any that fail are left out, so the result can be shorter
		// than the input.
		for (int i = 0; i < agentnames.length; i++) {
			
			String lvFullname = ivAgentImplPackage + "." + agentnames[i];
			System.out.println(ivAgentImplPackage);
			Class c = null;
			try {
				c = Class.forName(lvFullname);
				System.out.println(c.toString());
				// prüfe ob es sich bei der geladenen Klasse um einen gültigen Agenten handelt
				
				System.out.println( "Ist die Klasse vom Typ Agent? " + c.getSuperclass().equals(Agent.class) );
				// Stricter than the other two methods: only classes whose direct superclass is
				// Agent pass, so a class extending another Agent subclass is skipped here.
				if (c.getSuperclass().equals(Agent.class)) {
					try {
						// Needs an accessible no-argument constructor; an abstract class throws
						// InstantiationException and is dropped.
						lvInstances.add(c.newInstance());
						System.out.println( "Klappt die Instantiierung? " + lvInstances.lastElement() .toString() );
					} catch (InstantiationException e) {
						// Klasse konnte nicht instanziiert werden
						
					} catch (IllegalAccessException e) {
						// Klasse konnte nicht angesprochen werden -> private?
					}
				}
				
			} catch (ClassNotFoundException e) {
				// eine Klasse ist hier eigentlich nicht entstanden
			}
		}
		agentinstances = new Agent[lvInstances.size()];
		for (int i = 0; i < lvInstances.size(); i++) {
			agentinstances[i] = (Agent)lvInstances.get( i );
		}
		
		return agentinstances;
	}
	
	public Agent getAgentInstance(String agentname) {
		// Stays null if the name cannot be loaded, is not an Agent, or cannot be instantiated.
		Agent lvInstance = null;
		
			String lvFullname = ivAgentImplPackage + "." + agentname;
			Class c = null;
			try {
				c = Class.forName(lvFullname);
				System.out.println(c.toString());
				// prüfe ob es sich bei der geladenen Klasse um einen gültigen Agenten handelt
				System.out.println( "Ist die Klasse vom Typ Agent? " + c.getSuperclass().equals(Agent.class) );
				// The printed line above tests only the direct superclass; this branch uses
				// isAssignableFrom, which also accepts deeper subclasses.
				if (Agent.class.isAssignableFrom( c )) {
					try {
						lvInstance = (Agent)c.newInstance();
						System.out.println( "Klappt die Instantiierung? " + lvInstance.toString() );
					} catch (InstantiationException e) {
						// Klasse konnte nicht instanziiert werden
						
					} catch (IllegalAccessException e) {
						// Klasse konnte nicht angesprochen werden -> private?
					}
				}
				
			} catch (ClassNotFoundException e) {
				// eine Klasse ist hier eigentlich nicht entstanden
			}
		
		return lvInstance;
	}
	
	
}
