/*
 * Models a robot on a Spielfeld. It holds its position, facing, energy, a drive and one Sensor for
 * each sensor type of its RoboterTyp, and it carries out turn, move, scan and mine-removal
 * commands. move, removeMine and the sensors' scans do their timed work on new threads. The flags
 * moving and removing, together with each sensor's scanning flag, keep the robot to one action at
 * a time; a command that arrives during an action is answered through the Gameserver with a busy
 * message. setServer must be called before any command reaches a send method.
 */
package gameserver;

import editor.Gelaende;
import editor.Mine;
import editor.RoboterTyp;
import editor.SensorTyp;
import editor.Spielfeld;

import java.awt.Image;

/**
* Diese Klasse beschreibt einen Roboter. Alle Bewegungen muss der Agent steuern.
* Es ist nicht moeglich, Bewegungen abzubrechen.
*/

public class Roboter {
	
	// Die aktuelle Position des Roboters
	int x;
	int y;
	
	// der Name des Roboters
	String name;
	
	// Der Antrieb des Roboters
  Antrieb antrieb;
	
	// der Robotertyp
	private RoboterTyp typ;

  // bewegt sich der Roboter gerade? 
  boolean moving = false;

  // raeumt der Roboter gerade eine Mine?
  boolean removing = false;

	// das Spielfeld, auf dem sich der Roboter bewegt
	Spielfeld spielfeld;
	
	// Richtung, in die der Roboter blickt, kann jeweils 0, 1 oder -1 betragen
	// ein noch nie gedrehter Roboter blickt nach Osten
	int directionX = 1;
	int directionY;

	/**
	 * One Sensor per SensorTyp of the robot type, in the same order; turn, move, doScan and
	 * removeMine search this array to refuse commands while any sensor is scanning.
	 */
	private Sensor[] sensoren;
	
	/**
	 * Receives every status and result message this robot sends.
	 */
	Gameserver server;

	/** die Energie, die der Roboter zur Verfuegung hat. Ist sie nicht mehr 
	* positiv, fuehrt der Roboter keine Befehle mehr aus.
  */
	long energievorrat;

	private String agentenName;
	
	/** 
	* @param pTyp der RoboterTyp, aus dem der Roboter erstellt wird
	* @param pName der Name des Roboters
  */
	public Roboter(RoboterTyp pTyp, String pName, Spielfeld pSpielfeld) {
		typ = pTyp;
		// Copies the given name; a null name throws NullPointerException here.
		name = new String(pName);
		spielfeld = pSpielfeld;
		// The robot starts with the type's full supply; getInformation later reports that same
		// type value as the maximum.
		energievorrat = pTyp.getenergievorrat();
		SensorTyp[] sTypen = pTyp.getSensorTypen();
		sensoren = new Sensor[sTypen.length];
		for (int i = 0; i < sTypen.length; i++) {
			// Each sensor keeps a reference back to this robot so it can read position, facing and
			// field, charge energy and send results.
			sensoren[i] = new Sensor(sTypen[i], this);
		}
		antrieb = new Antrieb(typ.getAntriebsTyp());
	}
	
	/** setzt das spielfeld */
	void setSpielfeld(Spielfeld pSpielfeld) {
		spielfeld = pSpielfeld;
	}
	
	/**
  * @return der Name der Richtung, in die der Roboter blickt. 
  */
	public String getBlickRichtung() {
		// directionX is resolved first for the six facings that have an east or west part; values
		// outside -1..1 return "ILLEGAL!" at once.
		switch (directionX) {
		case -1:
			switch (directionY) {
			case -1:
				return "Nordwest";
			case  0:
				return "West";
			case  1:
				return "Südwest";
			}
			break;
	  case  0:
	  	// A directionX of 0 falls through to the second switch, so (0|-1) gives Nord and (0|1)
	  	// gives Süd.
	  	break;
		case  1:
			switch (directionY) {
			case -1:
				return "Nordost";
			case  0:
				return "Ost";
			case  1:
        return "Südost";
      }
      break;
    default:
      return "ILLEGAL!";
    }
		switch (directionY) {
		case -1:
			return "Nord";
		// ohne Blickrichtung (0|0) gilt der Roboter als nach Osten blickend
		case  0:
			return "Ost";
		case  1:
			return "Süd";
		}
		return "ILLEGAL!";
	}
	
	/**
	* laesst den Roboter in die vorgebene Richtung drehen. directionX und directionY 
	* muessen jeweils Werte zwischen -1 und +1 betragen. Ist dies nicht der Fall, so 
  * erfolgt keine Drehung.
  */
	public void turn(int dirX, int dirY) {
		// The same checks, in the same order, open move, doScan and removeMine: with no energy
		// left the call returns silently, and otherwise a moving, removing or scanning state is
		// reported to the server.
		if (energievorrat <= 0) return;
		if (moving) {
			sendAlreadyMovingMessage();
			return;	
		}
		if (removing) {
			sendAlreadyRemovingMessage();
			return;
		}
		for (int i = 0; i < sensoren.length; i++) {
			if (sensoren[i].isScanning()) {
				sendAlreadyScanningMessage();
				return;
			}
		}		
		// Components outside -1..1 are ignored without a message; (0|0) is accepted and then reads
		// as Ost.
		if (Math.abs(dirX) > 1 || Math.abs(dirY) > 1) return;
		directionX = dirX;
		directionY = dirY;
		spielfeld.repaint();
	}
	
	/**
	* Berechnet, welche Energie der Roboter verbraucht, wenn er vom aktuellen 
	* Feld mit den Koordinaten x|y auf das Zielfeld mit den 
	* Koordinaten moveToX|moveToY umzieht.
  */
	final long calcMoveEnergy(int moveToX, int moveToY) {
		// Konstanten: Erdbeschleunigung
		double g = 9.81;
		// hier koennte es hilfreich sein, x|y in das dem Roboter naechstgelegene Zielfeld
		// zu wandeln...
		Gelaende gel = spielfeld.getgelaende(x, y);
		Gelaende gel2 = spielfeld.getgelaende(moveToX, moveToY);
		// deltaH is positive when the target is higher than the current cell.
		int deltaH = spielfeld.gethoehe(moveToX, moveToY) - spielfeld.gethoehe(x, y);
		long m = getGesamtGewicht();
		// Potential energy m·g·Δh plus the drive's consumption on the target terrain: mass 100, Δh
		// 2 and consumption 50 give round(1962 + 50) = 2012.
		long energy = 
			Math.round(m*g*deltaH + typ.getAntriebsTyp().getenergieverbrauch(gel2));
		// Downhill moves cost nothing rather than giving energy back: mass 100, Δh -1 and
		// consumption 50 give -931, which becomes 0.
		return (energy > 0) ? energy : 0;
	}

	/**
	* berechnet, wie viele Millisekunden der Roboter braucht, um vom aktuellen 
	* Feld mit den Koordinaten x|y auf das Zielfeld mit den 
	* Koordinaten moveToX|moveToY umzuziehen. Wirft eine ArithmeticException, wenn 
  * kein Umzug auf das Zielfeld moeglich ist.
  */
	final int calcTime(int moveToX, int moveToY) throws ArithmeticException {
		// Uses integer division of one minute by the drive's speed on the target terrain: speed 30
		// gives 2000 ms, and speed 0 throws ArithmeticException.
		return 60000 / antrieb.getSpeed(spielfeld.getgelaende(moveToX, moveToY));
	}

	/**
	* bewegt den Roboter direkt vorwaerts (direction = 1) oder rueckwaerts 
  * (direction = -1) in die Richtung, in die er gerade blickt. Bewegungen 
  * in "falsche" Richtungen sind ungueltig. Dies liefert keinen Rueckgabewert, 
  * sondern meldet das Ende der Bewegung an den Server (steht das Ziel
  * nicht auf dem Spielfeld, so ist der Aufruf wirkungslos).
	*/
	synchronized void move(int direction) {
		if (energievorrat <= 0) return;
		if (moving) {
			sendAlreadyMovingMessage();
			return;
		}
		if (removing) {
			sendAlreadyRemovingMessage();
			return;
		}
		for (int i = 0; i < sensoren.length; i++) {
			if (sensoren[i].isScanning()) {
				sendAlreadyScanningMessage();
				return;
			}
		}		
	  // Only 1 and -1 are accepted; any other value returns without a message.
	  if (Math.abs(direction) != 1) return;
		// The target lies one cell along the facing, mirrored for backward moves: facing (1|-1)
		// with direction -1 gives (x-1|y+1).
		final int moveToX = x + directionX*direction;
		final int moveToY = y + directionY*direction;
    // A target off the field returns without a message, and moving stays false.
    if (moveToX < 0 || moveToY < 0 || moveToX >= spielfeld.getBreite() || moveToY >= spielfeld.getLaenge()) return;
    // The flag is set before the thread starts, so any command arriving during the move sees the
    // robot as busy.
    moving = true;
    final Roboter robby = this;
    new Thread() {
    	public void run() {
        boolean unpassierbar = false;
        try {
          // The whole travel time passes before the code checks whether the target can be entered.
          Thread.sleep(calcTime(moveToX, moveToY));
          } catch (InterruptedException e) {
          // wird nicht passieren
          } catch (ArithmeticException e) {
          // Geschwindigkeit 0: kein Umzug auf das Zielfeld moeglich
          unpassierbar = true;
          }
        // The full move energy is charged before the outcome is known; a blocked move later
        // refunds half of it.
        energievorrat -= calcMoveEnergy(moveToX, moveToY);
        // Locks on the Roboter class object, so the occupancy checks and position updates of all
        // robots run one at a time and two robots cannot both enter the same free cell.
        synchronized(robby.getClass()) {
          if (!unpassierbar && antrieb.getPassierbarkeit(spielfeld.getgelaende(moveToX, moveToY)) && !spielfeld.isRoboterAt(moveToX, moveToY)) {
          	// A mine on the target destroys the robot: the server is told, the mine and the robot
          	// are removed, and the return skips clearing moving and sending the finish message.
          	Mine mine = spielfeld.getmine(moveToX, moveToY);
          	if (mine != null) {
          		// Da der Roboter weg ist, kann er nun weder Sensoren sein eigen nennen
          		// noch irgendwas anderes tun.
          		server.killRobot(robby.name);
          		spielfeld.deleteMine(moveToX, moveToY);
          		spielfeld.deleteRoboter(robby);
          		return;
          	} else {
              x = moveToX;
              y = moveToY;
            }
          } else {
            // For an impassable (or zero-speed) or occupied target the robot stays where it is
            // and gets half the charge back: of 2012 charged, 1006 is returned.
            energievorrat += calcMoveEnergy(moveToX, moveToY)/2;
          }
        }
    	  // moving is cleared before the finish message, so an agent can send its next command as
    	  // soon as the message arrives.
    	  moving = false;
        server.sendMoveFinishedMessage(name);
        spielfeld.repaint();
      }
    }.start();
  }
  
	/**
	 * Gives the mass m used in calcMoveEnergy.
	 */
	long getGesamtGewicht() {
    return typ.getgewicht() + typ.getSensorenGesamtGewicht() + antrieb.getGewicht();
  }
  
  /**
  * @return der Name des Roboters
  */
	public String getName() {
		return new String(name);
	}
	
	/**
  * @return die aktuelle x-Koordinate des Roboters
  */
	public int getX() {
		return x;
	}

	/**
  * @return die aktuelle y-Koordinate des Roboters
  */
	public int getY() {
		return y;
	}

	/**
	* @return Spielfeld, auf dem der Roboter steht  
  */
	Spielfeld getSpielfeld() {
	  return spielfeld;
  }
   
  /**
  * @return der Name des <code>RoboterTyp</code> des Roboters
  */
	public String gettypname() {
		return typ.getname();
	}

	/**
  * setzt die aktuelle x-Koordinate des Roboters
  */
	public void setX(int p_x) {
		x = p_x;
	}

	/**
  * setzt die aktuelle y-Koordinate des Roboters
  */
	public void setY(int p_y) {
		y = p_y;
	}

	/**
  * @return das Bild des Roboters
  */
	public Image getbild() {
		return typ.getbild();
	}

	/**
  * @return ein String, der den Namen des Roboters, seine Position und den 
  *    Namen des Antriebs liefert
  */
	public String toString() {
		String ret = "name:" + name + "\n"
		           + "Position: (" + x + ", " + y + ")\n"
		           + " Antrieb: " + antrieb.getName();
		return ret;
	}

	/**
  * @return der Name der Agentenklasse, mit der der Roboter arbeitet
  */
	public String getAgentenName() {
		return agentenName;
	}

	/**
  * @param pName der Name der Klasse des Agenten, mit dem der Roboter arbeitet
  */
	public void setAgentenName(String pName) {
		agentenName = pName; 
	}

	/**
  * @return ein Array, das die Namen aller Typen der Sensoren des Roboters enthaelt
  */
	public String[] getSensorNames() {
		// Names are in the same order as the sensors array.
		String[] ret = new String[sensoren.length];
		for (int i = 0; i < sensoren.length; i++) {
			ret[i] = sensoren[i].getTypName();
		}
		return ret;
	}

	/**
  * Fuehre mit Sensor seines Typs <code>sensorName</code> einen Scanvorgang durch
  */
	public void doScan(String sensorName) {
		if (energievorrat <= 0) return;
		if (moving) {
			sendAlreadyMovingMessage();
			return;
		}
		if (removing) {
			sendAlreadyRemovingMessage();
			return;
		}
		for (int i = 0; i < sensoren.length; i++) {
			if (sensoren[i].isScanning()) {
				sendAlreadyScanningMessage();
				return;
			}
		}		
		for (int i = 0; i < sensoren.length; i++) {
			// Every sensor whose type name matches starts a scan; an unknown name does nothing and
			// sends no message.
			if (sensorName.equals(sensoren[i].getTypName())) {
				sensoren[i].doScan();
			}
		}		
	}

	/**
  * setzt den <code>gameserver</code>, an dem der Roboter angemeldet ist
  */
	public void setServer(Gameserver gameserver) {
		server = gameserver;
	}

	/** 
  * liefert Informationen ueber den Roboter, insbes. Energie, Antrieb, Richtung und Sensoren
  */	
	public RoboterInfo getInformation() {
		String[] sensorNamen = new String[sensoren.length];
		for (int i = 0; i < sensoren.length; i++) {
			sensorNamen[i] = sensoren[i].getTypName();
		}
		return new RoboterInfo(typ.getenergievorrat(), 
													 energievorrat,
													 sensorNamen,
												   antrieb.getName(), 
													 getBlickRichtung());
	}

	/**
  * Ziehe Energie <code>deltaE</code> vom Energievorrat des Roboters ab
  */
	void decreaseEnergievorrat(long deltaE) {
		// Called by Sensor after a scan; the supply may drop to zero or below, and then all
		// commands are refused.
		energievorrat -= deltaE;
	}

	/**
  * sendet eine Scanmeldung 
  */
	public void sendScanResult(String sensorName, String[][] lokaleSchablone) {
		server.sendScanResult(name, sensorName, lokaleSchablone);
	}

	/** versucht, eine Mine auf dem Feld vor dem Roboter zu entfernen */
	public synchronized void removeMine() {
		if (energievorrat <= 0) return;
		if (moving) {
			sendAlreadyMovingMessage();
			return;
		}
		if (removing) {
			sendAlreadyRemovingMessage();
			return;
		}
		for (int i = 0; i < sensoren.length; i++) {
			if (sensoren[i].isScanning()) {
				sendAlreadyScanningMessage();
				return;
			}
		}		
		// Set before the thread starts, so commands issued during removal are refused.
		removing = true;  
		new Thread() {
			public void run() {
				try {
					// Removal always takes 10 seconds and 500 energy, whatever the cell in front
					// holds.
					Thread.sleep(10000);
				} catch (InterruptedException e) {}
				// entfernt die Mine auf dem Feld in Blickrichtung
				spielfeld.deleteMine(x + directionX, y + directionY);
				energievorrat -= 500;
				// removing is cleared before the server is notified, so the agent can act on the
				// message immediately.
				removing = false;
				server.sendMineRemovedMessage(name);
			}
		}.start();
	}
	
	/** informiert die Agentensicht, dass der Roboter nicht noch einmal scannen kann */
	void sendAlreadyScanningMessage() {
		server.sendAlreadyScanningMessage(name);
	}

	/** informiert die Agentensicht, dass der Roboter gerade in Bewegung ist */
	private void sendAlreadyMovingMessage() {
	  server.sendAlreadyMovingMessage(name);
  }

	/** informiert die Agentensicht, dass der Roboter gerade eine Mine raeumt */
	private void sendAlreadyRemovingMessage() {
		server.sendAlreadyRemovingMessage(name);
	}
}
