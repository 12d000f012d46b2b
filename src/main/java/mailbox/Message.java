/*
 * Holds one mailbox message: sender and recipient names, an int subject code taken from the
 * constants below, and an arbitrary content object. The mailbox classes fill in sender and
 * recipient as the message is routed, so constructors that omit them leave those fields null.
 * resolveBetreff turns a subject code back into its constant name for display.
 */
package mailbox;

/**
 * Eine Nachricht mit frei definierbarem Inhalt und Sender.
 */
public class Message {

	/**
	 * Agent Bewegungsnachrichten
	 */
	public final static int TURNNORTH		= 1;
	public final static int TURNNORTHEAST 	= 2;
	public final static int TURNEAST 		= 3;
	public final static int TURNSOUTHEAST 	= 4;
	public final static int TURNSOUTH 		= 5;
	public final static int TURNSOUTHWEST 	= 6;
	public final static int TURNWEST 		= 7;
	public final static int TURNNORTHWEST 	= 8;
	public final static int MOVEFORWARD 	= 9;
	public final static int MOVEBACKWARD 	= 10;
	
	/**
	 * Agent Allgemeine Nachrichten
	 */
	public final static int SCAN 			= 103;
	public final static int GETENERGY 		= 104;
	public final static int GETINFO 		= 105;
	public final static int REMOVEMINE 		= 106;
	
	
	/**
	 * Server Bewegungsnachrichten
	 */
	public final static int SCANRESULT 		= 800;
	public final static int MOVEFINISHED 	= 801;
	public final static int INFO 			= 802;
	public final static int MINEREMOVED 	= 803;
	
	/**
	 * Server Sonstigenachrichten
	 */
	public final static int REMAININGENERGY = 804;
	
	
	// Fehlermeldungen
	public final static int ERR_NOTSUPPORTED = 904;
	public final static int ERR_ALREADYMOVING = 905;
	public final static int ERR_ALREADYSCANNING = 906;
	public final static int ERR_ALREADYREMOVING = 907;
	public final static int ERR_AGENT_UNKOWN = 908;

	
	/**
	 * Codes sit in separate ranges: 1 to 10 turn and move requests, 103 to 106 other agent
	 * requests, 800 to 804 server replies, 904 to 908 errors and 998 to 999 system codes, so each
	 * maps to one case in resolveBetreff.
	 */
	public final static int SYSTEMMESSAGE = 998;
	public final static int PING = 999;

	/**
	 * SERVER equals the sender name that MailboxSystem stamps on server messages; MAILBOXSYSTEM is
	 * the sender of its unknown-recipient error replies.
	 */
	public final static String SERVER = "GameServer";
	public final static String MAILBOXSYSTEM = "mailboxsystem";

    /** Der Sender */
	protected String absender;
	
	/**
	 * Recipient name, matched against mailbox owner names when a message is routed.
	 */
	protected String empfaenger;
	
	/** Nachrichten Betreff */
    protected int betreff;
	
    /** Objekt, das mit der Nachricht übertragen wird */
    protected Object content;
	
	/**
	 * Leaves the names and content null and the subject code 0, which resolveBetreff reports as
	 * unbekannt.
	 */
	public Message(){
	}
    
    
    /**
     * Sender and recipient stay null here; AgentMailbox or MailboxSystem sets them when the
     * message is sent.
     */
    public Message(int pvBetreff, Object pvContent){
        betreff = pvBetreff;
        content = pvContent;
    }
    
    public Message(int pvBetreff){
    	betreff = pvBetreff;
    }
    
    public Message(String pvAbsender, int pvBetreff, Object pvContent){
        absender = pvAbsender;
        betreff = pvBetreff;
        content = pvContent;
    }

    public Message(String pvAbsender, String pvEmpfaenger, int pvBetreff, Object pvContent){
        absender = pvAbsender;
        betreff = pvBetreff;
        content = pvContent;
        empfaenger = pvEmpfaenger;
    }

    

	public String getAbsender() {
		return absender;
	}
	public void setAbsender(String pvAbsender) {
		this.absender = pvAbsender;
	}

	public String getEmpfaenger() {
		return empfaenger;
	}
	public void setEmpfaenger(String pvEmpfaenger) {
		this.empfaenger = pvEmpfaenger;
	}
	public int getBetreff() {
		return betreff;
	}
	public void setBetreff(int pvBetreff) {
		this.betreff = pvBetreff;
	}
	public Object getContent() {
		return content;
	}
	public void setContent(Object pvContent) {
		this.content = pvContent;
	}    

	/**
	 * No separator comes before Content, so sender A with subject 9 and null content gives Message
	 * Absender: A, Betreff: 9Content:null.
	 */
	public String toString() {
		return new StringBuffer()
			.append("Message Absender: ")
			.append(absender)
			.append(", ")
			.append("Betreff: ")
			.append(betreff)
			.append ("Content:")
			.append(content).toString();
	}
    
    
    /**
     * Maps a subject code to its constant's name: 104 gives GETENERGY, while a code with no case,
     * such as 0 or 500, falls through the switch and returns unbekannt.
     */
    public static String resolveBetreff(int betreff) {
    	String ret = "unbekannt";
    	
    	switch(betreff) {
			case TURNNORTH:
				ret = "TURNNORTH";
				break;
			case TURNNORTHEAST:
				ret = "TURNNORTHEAST";
				break;
			case TURNEAST:
				ret = "TURNEAST";
				break;
			case TURNSOUTHEAST:
				ret = "TURNSOUTHEAST";
				break;
			case TURNSOUTH:
				ret = "TURNSOUTH";
				break;
			case TURNSOUTHWEST:
				ret = "TURNSOUTHWEST";
				break;
			case TURNWEST:
				ret = "TURNWEST";
				break;
			case TURNNORTHWEST:
				ret = "TURNNORTHWEST";
				break;
			case MOVEFORWARD:
				ret = "MOVEFORWARD";
				break;
			case MOVEBACKWARD:
				ret = "MOVEBACKWARD";
				break;
			case SCAN:
				ret = "SCAN";
				break;
			case GETENERGY:
				ret = "GETENERGY";
				break;
			case GETINFO:
				ret = "GETINFO";
				break;
			case REMOVEMINE:
				ret = "REMOVEMINE";
				break;
			case SCANRESULT:
				ret = "SCANRESULT";
				break;
			case MOVEFINISHED:
				ret = "MOVEFINISHED";
				break;
			case INFO:
				ret = "INFO";
				break;
			case MINEREMOVED:
				ret = "MINEREMOVED";
				break;
			case REMAININGENERGY:
				ret = "REMAININGENERGY";
				break;
			case ERR_NOTSUPPORTED:
				ret = "ERR_NOTSUPPORTED";
				break;
			case ERR_ALREADYMOVING:
				ret = "ERR_ALREADYMOVING";
				break;
			case ERR_ALREADYSCANNING:
				ret = "ERR_ALREADYSCANNING";
				break;
			case ERR_ALREADYREMOVING:
				ret = "ERR_ALREADYREMOVING";
				break;
			case ERR_AGENT_UNKOWN:
				ret = "ERR_AGENT_UNKOWN";
				break;
			case SYSTEMMESSAGE:
				ret = "SYSTEMMESSAGE";
				break;
			case PING:
				ret = "PING";
				break;
			default:
				// NOP
		}
		return ret;	
    }
}
