/*
 * Runs one sensor's scan around its robot. doScan copies the type's template and rotates it to the
 * robot's facing. For each cell on the field it then tests line of sight against terrain and
 * object heights along a straight path. Visible cells get a message from the Spielfeld and lose
 * their fog, and cells off the field are marked "draußen". The scan runs on its own thread and
 * lasts at least the summed scan times of the visible terrain; afterwards it charges the robot's
 * energy and sends the results through the robot. Roboter checks the scanning flag to refuse other
 * actions during a scan.
 */
package gameserver;

import editor.SensorTyp;
import editor.Spielfeld;

import mailbox.ScanResult;

import java.awt.Point;

public class Sensor {
	/**
	 * Set one above the number of sight ranges, so 3 ranges give 4; template entries of 0 are
	 * replaced by it to mean no sight.
	 */
	final int NULLWERT; // Wert fuer Schablonenpositionen ohne Sicht
	/**
	 * The rotated template is always this size, with its centre at index 10.
	 */
	private static final int SCHABLONENGROESSE = 21;
	private static final int OUTOFSPIELFELD = Integer.MAX_VALUE;
	SensorTyp typ;
	Roboter robby;
	boolean scanning = false;
	
	public Sensor(SensorTyp p_typ, Roboter p_robby) {
		typ = p_typ;
		robby = p_robby;
		NULLWERT = (int) typ.getsichtbereiche() + 1;
	}
	
	/** erstellt eine Kopie von s */
	private int[][] schablonenKopie(int[][] s) {
		int[][] ret = new int[s.length][s[0].length];
		for (int i = 0; i < s.length; i++) {
			for (int j = 0; j < s[0].length; j++) {
				ret[i][j] = s[i][j];
			}
		}
		return ret;
	}
	
	/** Berechnet die Laenge des direkten Weges von (x1|y1) nach (x2|y2) */
	public double dist(int x1, int y1, int x2, int y2) {
		return Math.sqrt((x1 - x2)*(x1 - x2) + (y1 - y2)*(y1 - y2));
	}
	
	/** 
	* ermittelt die Felder auf direkter Verbindung von (startX|startY) nach (zielX|zielY).
	* Gibt dies als Array von Punkten zurueck.
	*/ 
	public Point[] getDirekterPfad(int startX, int startY, int zielX, int zielY) {
		// One point per step of the longer axis, both ends included.
		int maxLaenge = Math.max(Math.abs(zielX - startX), Math.abs(zielY - startY));
		Point[] points = new Point[maxLaenge + 1];
		double xSteigung = (zielX - startX) / (double) maxLaenge;
		double ySteigung = (zielY - startY) / (double) maxLaenge;
		for (int i = 0; i <= maxLaenge; i++) {
			double xGenau = startX + i * xSteigung;
			double yGenau = startY + i * ySteigung;
			// Math.round rounds .5 upward; on such a tie the coordinate is taken from the previous
			// point instead, so from (0|0) to (4|2) the path is (0,0), (1,0), (2,1), (3,1), (4,2).
			// The start is an integer, so index 0 never reads a previous point.
			double xGerundet = Math.round(xGenau);
			double yGerundet = Math.round(yGenau);
			// wenn genau auf Kante, einen vom Vorgaenger uebernehmen...
			xGerundet = (xGerundet - xGenau == 0.5) 
			          ? points[i - 1].getX()
								: xGerundet; 
			yGerundet = (yGerundet - yGenau == 0.5) 
			          ? points[i - 1].getY()
								: yGerundet; 
			points[i] = new Point((int) xGerundet, (int) yGerundet);
		}
		return points;
	}	
		
	/** ermittelt die Hoehenwerte entlang eines Pfades in einem Array */
	final int[] getHoehenPfad(int xStart, int yStart, int xZiel, int yZiel) {
		// Each path cell gives its ground height, plus its object height where this sensor cannot
		// see through that terrain.
		Spielfeld spielfeld = robby.getSpielfeld();
		Point[] points = getDirekterPfad(xStart, yStart, xZiel, yZiel);
		int[] ret = new int[points.length];
		for (int arrayIndex = 0; arrayIndex < points.length; arrayIndex++) {
				int aktX = points[arrayIndex].x;
				int aktY = points[arrayIndex].y;
				try {
					if (typ.getdurchsichtigkeit(spielfeld.getgelaende(aktX, aktY))) {
						ret[arrayIndex] = spielfeld.gethoehe(aktX, aktY);
					} else {
						ret[arrayIndex] = spielfeld.gethoehe(aktX, aktY) + spielfeld.getObjektHoehe(aktX, aktY);
					}	
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
		}
		return ret;
	}
	
	/**
	* tastet die Umgebung des Roboters ab
  */
	public synchronized void doScan() {
		// Set before the thread starts, so the robot refuses other actions at once.
		scanning = true;
		new Thread() {
			public void run() {
				long scanTime = 0;
				long startTime = System.currentTimeMillis();
				// kopiere hier die Matrix aus dem SensorTyp.
	      int l = typ.getschablone().length;
	      int[][] schablone = new int[l][l];
	    	for (int i = 0; i < l; i++) {
	    		for (int j = 0; j < l; j++) {
	    		// Zero entries become NULLWERT; the other entries keep their sight-range number.
	    		schablone[i][j] = (typ.getschablone()[i][j] == 0) 
	    		                ? NULLWERT
	    		                : typ.getschablone()[i][j];
	    		}
	    	}
	    	// dreh diese Matrix
	      schablone = getGedrehteSchablone(getWinkel(), schablone);
	      // wir brauchen noch ein Array, das die Sensortexte speichert
	      String[][] ret = new String[schablone.length][schablone[0].length];
	
	      // wir brauchen das Spielfeld des Roboters
	      Spielfeld spielfeld = robby.getSpielfeld();
	      // wir brauche den Aktuellen Punkt des Roboters
	      int x = robby.getX();
	      int y = robby.getY();
	
	      // im Grunde genommen wird nur die lokale Schablone gefuellt...
	      for (int i = 0; i < l; i++) {
	        for (int j = 0; j < l; j++) {
	          // calculate global positions
	          int xPos = x + i - l/2;
	          // The template centre l/2 lies on the robot: with l = 21, index (10,10) is (x|y) and
	          // index (0,0) is (x-10|y-10).
	          int yPos = y + j - l/2;
	          // Bedingung am Spielfeldrand:
	          // markiere, wenn outside
	          if (xPos < 0 || yPos < 0 || xPos >= spielfeld.getBreite() || yPos >= spielfeld.getLaenge()) {
	            schablone[i][j] = OUTOFSPIELFELD;
	          } else {
	            // nur Felder mit Sicht pruefen, das eigene Feld ausgenommen
	            if ((schablone[i][j] != NULLWERT) && (xPos != x || yPos != y)) {
	            	// teste die Sichtlinie:
	            	//  holen wir uns die Hoehen, die zwischen dem Roboter und der Zelle liegen
	              int[] hoehen = getHoehenPfad(x, y, xPos, yPos);
	              // als naechstes wollen wir die Steigung berechnen
	              double steigung = Double.NEGATIVE_INFINITY;
	              // Only the cells strictly between the robot and the target count. For a
	              // neighbour cell this loop is empty and steigung stays negative infinity, so the
	              // height test below cannot hide that cell.
	              for (int k = 1; k < hoehen.length - 1; k++) {
	              	// Steigung bis zum k-ten Feld des Pfades
	                double aktSteigung = (hoehen[k] - spielfeld.gethoehe(x, y)) / (double) k;
	                if (aktSteigung > steigung) {
	                  steigung = aktSteigung;
	                }
	              }
	              // und nun vergleichen wir den Anfangspunkt + Streckenlaenge * steigung 
	              // mit der "Ziel-Hoehe" + objekt-Hoehe des ziels 
	              // ist die Sicht verdeckt, wird das Feld auf NULLWERT gesetzt.
	              if (hoehen[0] + (hoehen.length - 1)*steigung > 
	                  spielfeld.gethoehe(xPos, yPos) + spielfeld.getObjektHoehe(xPos, yPos) 
	                  || 
	                  spielfeld.getObjektHoehe(x, y) > 0 
	                  && 
	                  !typ.getdurchsichtigkeit(spielfeld.getgelaende(x, y))) {
	                // A cell is hidden when the steepest sight line, extended to the target,
	                // ends above the target's ground plus object height: start 10, a path of 4
	                // cells (3 steps) and slope 2 give 16 against 15. A cell is also hidden when the
	                // robot's own cell holds an object this sensor cannot see through.
	                schablone[i][j] = NULLWERT;
	              }
	            }
	          }        
	        }    
	      }
	      
	      // als naechstes holen wir uns die Sensortexte, heben den Nebel auf
	      // und summieren die Scandauer
	      for (int i = 0; i < schablone.length; i++) {
	        for (int j = 0; j < schablone[0].length; j++) {
	          int sij = schablone[i][j];
	          // NULLWERT cells stay null in ret; only visible cells get a message, lose their fog
	          // and add to the scan time.
	          if (sij != OUTOFSPIELFELD) {
	            if (sij != NULLWERT) {
	              int absX = x + i - l/2;
	              int absY = y + j - l/2;
	            	ret[i][j] = spielfeld.getSensormeldung(typ.getName(), sij, absX, absY);
	              spielfeld.setfog(absX, absY, false);
								scanTime += typ.getscandauer(spielfeld.getgelaende(absX, absY));
	            }
	          }
	          else {
	            ret[i][j] = ScanResult.OUTOFSPIELFELD;
	          }
	        }
	      }
	      
	      // warte den Restanteil der Zeit ab
	      long timeUntilNow = System.currentTimeMillis() - startTime;
	      // Computation time counts toward the scan time: with a scan time of 3000 ms and 800 ms
	      // elapsed, the thread sleeps 2200 ms.
	      long stillToWait = scanTime - timeUntilNow; 
	      // Thread.sleep verträgt keine negativen Werte
	      if(stillToWait < 0) stillToWait = 0;
	      System.out.println(timeUntilNow);
	      System.out.println(stillToWait);
	      try {
	      	Thread.sleep(stillToWait);
	      } catch (InterruptedException e) {}
	      // The energy cost is charged once per scan after the wait, however many cells were
	      // visible.
	      robby.decreaseEnergievorrat(typ.getEnergieVerbrauchProScan());
	      // scanning is cleared before the results are sent, so the agent can act on them
	      // immediately.
	      scanning = false;
	      // Schicke die Ergebnisse an den Server
	      robby.sendScanResult(typ.getName(), ret);
				spielfeld.repaint();
			}
		}.start();
	}
	
	// liefert die Schablone, um winkel gedreht
  final int[][] getGedrehteSchablone(double winkel, int[][] schablone) {
  	// Uses inverse mapping: each output cell is rotated back by winkel about the centre and
  	// sampled from the source template. With winkel π/2, output (10,0) reads source (20,10).
  	// Source points outside 0..20 give NULLWERT, and so does a NaN angle, because every comparison
  	// with NaN is false.
  	int size = SCHABLONENGROESSE;
  	float middle = size/2;
  	// Machen wir uns keine Umstaende:
    float newMiddle = size/2;
    int[][] ret = new int[size][size];

    for (int rawX = 0; rawX < size; rawX++) {
    	for (int rawY = 0; rawY < size; rawY++) {
    	  // Ausgangspunkt ist Mittelpunkt 
    		double x = rawX - newMiddle;
    		double y = rawY - newMiddle;
    		// jetzt die Koordinaten um die Z-Achse drehen. Achtung: Es muss zurueck
    		// gedreht werden, also entgegen dem Uhrzeigersinn!
    		double sourceX = x*Math.cos(winkel) - y*Math.sin(winkel) + middle; 
    		double sourceY = y*Math.cos(winkel) + x*Math.sin(winkel) + middle; 
  			if (sourceX >= 0 && sourceX <= SCHABLONENGROESSE - 1 && 
  			    sourceY >= 0	&& sourceY <= SCHABLONENGROESSE - 1) {
  				// normaler Fall: berechnen wir den interpolierten Wert
  				ret[rawX][rawY] = getInterpolierterWert(sourceX, sourceY, schablone);
  			} else { 
  				ret[rawX][rawY] = NULLWERT;
  			}
    	}
    }
    return ret;
  }
  	
  /** 
  * interpoliert einen Wert bei x|y, der zwischen den 4 Messwerten der ihn 
  * umgebenden 4 Ecken interpoliert wird.
  */
  private int getInterpolierterWert(double x, double y, int[][] schablone) {
  	int[] pointsX = new int[2];
  	// Gewichtungen fuer x (left and rights)
  	double[] weightsX = new double[2];
  	int[] pointsY = new int[2];
  	// Gewichtungen fuer y (top  and bottom)
    double[] weightsY = new double[2];
    // Takes the floor and ceiling neighbours on each axis; x = 2.25 gives cells 2 and 3 with
    // weights 0.75 and 0.25. At an integer coordinate both neighbours are the same cell with total
    // weight 1, so the exact value is returned.
    pointsX[0] = (int) Math.floor(x);
    pointsX[1] = (int) Math.ceil(x);
    weightsX[0] = pointsX[1] - x;
    weightsX[1] = 1 - weightsX[0];
    pointsY[0] = (int) Math.floor(y);
    pointsY[1] = (int) Math.ceil(y);
    weightsY[0] = pointsY[1] - y;
    weightsY[1] = 1 - weightsY[0];
    double ret = 0;
    // interpoliere den Wert
    for (int i = 0; i < 2; i++) {
    	for (int j = 0; j < 2; j++) {
       // jetzt das Gewicht mit dem Wert multiplizieren...
       try {
    		ret += schablone[pointsX[i]][pointsY[j]]*weightsX[i]*weightsY[j];
       } catch (Exception e) {
       	System.out.println(pointsX[0] + ", " + pointsX[1] + ", " + pointsY[0] + ", "	+ pointsY[1]);
       	System.out.println(x + ", " + y);
       }
      
    	}
    }
    // Ergebnis wird auf den naechstliegenden Integer gerundet...
    return (int) Math.round(ret);
  }
	
	// stellt fest, in welche Richtung der Roboter blickt und gibt dies als Winkel zurueck
	final double getWinkel() {
		String richtung = robby.getBlickRichtung();
		double PI = Math.PI;
		// Angles run counterclockwise from Nord in steps of π/4; "ILLEGAL!" or any other name
		// gives NaN.
		if (richtung.equals("Nord"))
			return 0;
		if (richtung.equals("Nordwest"))
			return PI/4;
		if (richtung.equals("West"))
		 	return PI/2;
		if (richtung.equals("Südwest"))
			return PI/2 + PI/4;
		if (richtung.equals("Süd"))
			return PI;
		if (richtung.equals("Südost"))
			return PI + PI/4;
		if (richtung.equals("Ost"))
		  return PI + PI/2;
		if (richtung.equals("Nordost"))
			return PI + PI/2 + PI/4;
		return Double.NaN;
	}

	/** Liefert den Namen des Sensortyps, den dieser Sensor hat */
	public String getTypName() {
		return typ.getName();
	}

	/** Laeuft gerade ein Scanvorgang des Sensors? */
	boolean isScanning() {
		return scanning;
	}

}
