/*
 * Moves a robot by sending subject 3, asking for a reading of its second sensor and reacting to
 * the returned scan. While it is moving, a scan whose centre shows "nein" makes it try the next
 * subject up (4, 5, ...) and scan again; any other reading stops it with subject 9. Once it has
 * stopped, only a message with subject 801 lets it move again, and it first sends subject 3 if it
 * had deviated.
 */
package agent.impl;

import agent.Agent;

import mailbox.Message;
import mailbox.ScanResult;

/**
 * Simpler Beispielagent für das Race-Level.
 *
 */
public class RaceAgent extends Agent {

	
	
	public void run() {
            sendMessageToServer(new Message(Message.TURNEAST));

            String [] sensoren = getRoboterInfo().getSensoren();
            // Sensor-Bezeichnungen Eye und Tast

                String eye = sensoren[0];          // Eye Sensor
                String tast = sensoren[1];   // Tast Sensor

                // Counts how many steps above subject 3 the robot has taken; 3 plus this value is
                // the last direction subject sent.
                int abweichungVonEAST = 0;
                boolean canmove = true;

                //obstackle detection start
                sendMessageToServer(new Message(Message.SCAN, sensoren[1]));

		while(ivRunning) {
                try {
                try {
                    Message m = getNextMessage();

                    // In the stopped state, every message other than 801 is only printed.
                    if(!canmove){
                        if(m.getBetreff() == Message.MOVEFINISHED){
                            //Start moving
                            canmove = true;
                            //detect new way
                            if(abweichungVonEAST != 0){
                                //back towards east
                                sendMessageToServer(new Message(Message.TURNEAST));
                                abweichungVonEAST = 0;
                            }
                                                             
                            sendMessageToServer(new Message(Message.SCAN, sensoren[1]));
                        } else{
                            System.out.println("Message erhaltensdasafsad: Absender: " + m.getAbsender() + " - Betreff: " + m.getBetreff());
                        }
                    } else{
                    //normal roll
                    if(m.getBetreff() == Message.SCANRESULT){
                            //Auswertung des Scans. Welche Hindernisse sind da?
                            ScanResult lvScanErgebnis = (ScanResult) m.getContent();
                            //Zur weiteren Verarbeitung nur den Tast Sensor auswerten! 
                            if(lvScanErgebnis.getIvSensorName().equals(sensoren[1])){
                                String[][] lvWahrnehmung = lvScanErgebnis.getIvScanresult();
                                String ret = "";
                                // Reads the 3x3 block of rows and columns 9 to 11, and the last
                                // non-null cell in row order wins. For example, "ja" at [9][10]
                                // and "nein" at [11][11] give "nein". If all nine cells are null,
                                // ret stays empty and the robot stops.
                                for(int i = 9; i < 12; ++i){
                                    for(int j = 9; j < 12; ++j){
                                        if(lvWahrnehmung[i][j] != null){
                                            ret = lvWahrnehmung[i][j];
                                        }
                                    }
                                }
                                System.out.println("Gelesene Wahrnehmung; " + ret);
                                if(ret.equals("nein")){
                                    //Richtung wechseln und erneut scannen
                                    ++abweichungVonEAST;
                                    // With a deviation of 0, the first "nein" sends 4, the next
                                    // sends 5, and so on with no upper bound.
                                    sendMessageToServer(new Message(Message.TURNEAST + abweichungVonEAST));
                                    sendMessageToServer(new Message(Message.SCAN, sensoren[1]));
                                } else{
                                    //sonst anhalten
                                    canmove = false;
                                    sendMessageToServer(new Message(Message.MOVEFORWARD));
                                }
                            }
                        } else{
                            //sonstige Betreffnummern 
                            System.out.println("Message erhalten: Absender: " + m.getAbsender() + " - Betreff: " + m.getBetreff());
                        }
                    }
                } catch(Exception e){
                    // Any exception while fetching or handling a message leads to a 100 ms pause
                    // before the next try; an interrupt of that pause is swallowed and the loop
                    // continues.
                    Thread.sleep(100);
                }
                } catch(InterruptedException e){
                }
		}		
	}

}
