/*
 * Drives a robot by sending the server the subjects 1 to 10 in turn, each followed by a request
 * with subject 103 that names the robot's first sensor, and then reads one mailbox message per
 * round. A message with subject 800 carries a ScanResult, which a separate worker thread turns
 * into a grid of images for the visualization window; subject 104 is then sent back. getFrame
 * creates the window lazily, and the worker threads share it.
 */
package agent.impl;

import agent.agentgui.SimpleAgentVisualization;

import java.awt.Frame;
import java.awt.Image;

import mailbox.Message;
import mailbox.ScanResult;

/**
 * Demonstrationsbeispiel für die Fernsteuerung eines Roboters... 
 *
 */
public class MoveAgent2 extends RemoteControlledAgent{
		

    /**
     * Set only by getFrame; the scan worker threads write into it, so getFrame has to have run
     * before the first scan arrives.
     */
    protected SimpleAgentVisualization ivSimpleAgentVisualization;


    public void run() {
        // Cycles through 1, 2, ..., 10 and wraps back to 1 in the round after 10 is sent.
        int i = 1;
        //solange bis Simulation beendet
        while(ivRunning){
            try{                
                //der Reihe nach die Betreffnummern 1 bis 10 an den Server schicken
                    sendMessageToServer(new Message(i));//direction
                    if(i==10){
                        i = 1;
                    } else{
                        ++i;    
                    }
                    Thread.sleep(500);
             
                    // Each round waits 500 ms after the move subject and another 1000 ms after the
                    // sensor request, so one round takes about 1.5 s plus processing.
                    String [] sensoren = getRoboterInfo().getSensoren();
                    sendMessageToServer(new Message(Message.SCAN,sensoren[0]));
                
                    Thread.sleep(1000);

                    try{
                    Message m = getNextMessage();
                    System.out.println (m.getAbsender() + "  " + m.getBetreff());
                    if(m.getBetreff() == Message.SCANRESULT){
                        // Die Anfrage im eigenen Thread ausführen, die UI so frei zu halten!
                        new Thread(){
                            public void run(){
                                // Scanergebnis auslesen
                                ScanResult res = (ScanResult) m.getContent();
                                String[][] lvScannedUrls = res.getIvScanresult();
                                Image[][] lvResolvedImages = new Image[lvScannedUrls.length][lvScannedUrls.length];

                                //Auflösen der Bilder
                                for(int i = 0; i < lvScannedUrls.length;++i){
                                    for(int j = 0;j < lvScannedUrls[i].length;++j){
                                        // The cell at row 10, column 10 always shows the robot
                                        // image, whatever the scan holds there.
                                        if(i==10 && j==10){
                                            lvResolvedImages[i][j] = ivMediaHelper.getImage(ROBOTIMAGE);                                        
                                        } else if(lvScannedUrls[i][j] == null){
                                            lvResolvedImages[i][j] = ivMediaHelper.getImage(DEFAULTIMAGE);
                                        } else if(lvScannedUrls[i][j].equals(ScanResult.OUTOFSPIELFELD)){
                                            lvResolvedImages[i][j] = ivMediaHelper.getImage(DEFAULTIMAGE);
                                        } else{
                                            lvResolvedImages[i][j] = ivMediaHelper.getImage(lvScannedUrls[i][j]);
                                        }                                        
                                    }
                                }                                
                                ivSimpleAgentVisualization.setScanResult(lvResolvedImages);
                            }        
                        }.start();
                            //Messageantwort schicken
                        sendMessageToServer(new Message(Message.GETENERGY));
                    } else{
                        //sonstige Betreffnummern 
                        System.out.println("Message erhalten: Absender: " + m.getAbsender() + " - Betreff: " + m.getBetreff());
                    }
                    } catch(Exception e){
                    	//keine Nachricht vorhanden
                    }
            } catch(InterruptedException e1){
                // An interrupt only prints its stack trace, and the loop keeps running while
                // ivRunning is true.
                e1.printStackTrace();
            }
        }       
    }





    public Frame getFrame() { 
        if(ivSimpleAgentVisualization == null) {
            ivSimpleAgentVisualization = new SimpleAgentVisualization();           
            ivSimpleAgentVisualization.setAgent(this);
        }
        return ivSimpleAgentVisualization;
    }


}
