/*
 * Lets a user steer a robot through a remote-control dialog while run polls the mailbox every 500
 * ms. Messages with subject 800 carry a ScanResult, which resolveImages turns into an image grid
 * on a worker thread and hands to the dialog. Subject 804 carries an energy string for the
 * dialog's display, and every other subject is printed. getFrame creates the dialog lazily, and
 * both the energy update and the scan display need it to exist.
 */
package agent.impl;

import agent.Agent;
import agent.agentgui.SimpleAgentRemoteControl;
import agent.util.MediaHelper;

import java.awt.Frame;
import java.awt.Image;

import mailbox.Message;
import mailbox.ScanResult;

/**
 * Demonstrationsbeispiel für die Fernsteuerung eines Roboters... 
 *
 */
public class RemoteControlledAgent extends Agent{
		
    
    // Helferklassen
    protected MediaHelper ivMediaHelper = new MediaHelper();
    
    /**
     * These are the image locations resolveImages uses: DEFAULTIMAGE for empty or "draußen" cells
     * and ROBOTIMAGE for the cell at row 10, column 10.
     */
    protected final String DEFAULTIMAGE = "src/images/simple_notvisible.gif";
    protected final String ROBOTIMAGE = "src/images/R2D2.gif";
    
    protected SimpleAgentRemoteControl ivRemoteControl;


    public void run() {
        while(ivRunning){
            try{
                Thread.sleep(500);
                    
            try{
                Message m = getNextMessage();
                System.out.println (m.getAbsender() + "  " + m.getBetreff());
                // Subject 800 is checked here and again inside resolveImages, which does nothing
                // for any other subject.
                if(m.getBetreff() == Message.SCANRESULT){
                    resolveImages(m);
                } else if(m.getBetreff() == Message.REMAININGENERGY){
                    //Aktualisieren der Energieanzeige
                    ivRemoteControl.setEnergy((String) m.getContent());
                } else{
                    //sonstige Betreffnummern 
                    System.out.println("Message erhalten: Absender: " + m.getAbsender() + " - Betreff: " + m.getBetreff());                
                }
            } catch(Exception e){
                //keine Nachricht vorhanden
            }
            } catch(InterruptedException e1){
                e1.printStackTrace();
        }
        }
    }

    @Override
    public boolean needsDialog(){
        return true;
    }

    @Override
    public Frame getFrame() { 
        // Builds the remote control once and binds it to this agent; later calls return the same
        // instance, which resolveImages also writes to.
        if(ivRemoteControl == null) {
            ivRemoteControl = new SimpleAgentRemoteControl();           
            ivRemoteControl.setAgent(this);
        }
        return ivRemoteControl;
    }
    
    /**
     * The message is processed on a new thread so that the caller's loop is not held up while the
     * images load. The result goes to ivRemoteControl, so getFrame must already have created it.
     */
    protected void resolveImages(final Message m){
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
                    ivRemoteControl.setScanResult(lvResolvedImages);
                }        
            }.start();
        }
    }
}
