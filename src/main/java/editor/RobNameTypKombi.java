/*
 * Bundles a robot's name, type and agent name as three strings, read back through getters.
 */
package editor;

class RobNameTypKombi {
    String name, typ, agent;
    public RobNameTypKombi(String name, String typ, String agent) {
	this.name=name; this.typ=typ; this.agent= agent;
    }
    public String getName(){return name;}
    public String getTyp() {return typ;}
    public String getAgentName() {return agent;}
}
