/*
 * Keeps MoveAgent2's visualization window but replaces its run loop with one that sends no
 * movement or sensor requests of its own. Every 50 ms it queries the robot's sensor list and reads
 * one mailbox message. For subject 800 it converts the ScanResult into an image grid on a worker
 * thread and replies with subject 104; other subjects are printed.
 */
package agent.impl;

import java.awt.Image;

import mailbox.Message;
import mailbox.ScanResult;

/**
 * Demonstrationsbeispiel für die Fernsteuerung eines Roboters... 
 *
 */
public class TalkingAgent extends MoveAgent2{
		

    @Override
    public void run() {
        while(ivRunning){
            try{
                // The 50 ms pause makes this loop poll far more often than MoveAgent2's rounds of
                // about 1.5 s.
                Thread.sleep(50);
                getRoboterInfo().getSensoren();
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
                                        // Uses the same cell rules as MoveAgent2: the robot image
                                        // at row 10, column 10, the default image for empty or
                                        // "draußen" cells, and otherwise the cell value as the
                                        // image location.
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
                                // The window from the inherited getFrame has to exist before a
                                // scan arrives.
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
            }catch(InterruptedException e1){
                // An interrupt only prints its stack trace, and polling continues.
                e1.printStackTrace();
            }
        }       
    }
}
