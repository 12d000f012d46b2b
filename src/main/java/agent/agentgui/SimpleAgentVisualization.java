/*
 * Shows an agent's scan images in a scrolling window that has no controls. The caller passes the
 * agent to setAgent, which here only sets the window title, and pushes each new image grid through
 * setScanResult. The canvas keeps its starting zoom of 100, since nothing in this class changes
 * it.
 */
package agent.agentgui;

import agent.Agent;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.ScrollPane;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class SimpleAgentVisualization extends Frame
{
    XYLayout xYLayout1 = new XYLayout();
    
    ScrollPane scrollPane1 = new ScrollPane();
    
    private VisualScanResult ivVisualScanResult = new VisualScanResult();
    
    private Agent ivAgent;


    public SimpleAgentVisualization() throws HeadlessException
    {
        try {
            jbInit();            
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        this.setLayout(xYLayout1);
        
        
        
        // The layout area is slightly larger than the scroll pane placed at (20, 20) with size 420
        // by 420.
        xYLayout1.setWidth(462);
        xYLayout1.setHeight(455);
    
        scrollPane1.add(ivVisualScanResult);
        // A 420 by 420 scroll area fits the canvas exactly at zoom 100, which is 21 cells of 20
        // pixels.
        this.add(scrollPane1, new XYConstraints(20, 20, 420, 420));
        this.setSize(460,460);
        // Closing only hides the window, so it can be shown again with its images intact.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });
    }
    
    


    public void setAgent(Agent agent)
    {
        ivAgent = agent;
        
        this.setTitle("Visualisierung f\u00fcr " + agent.getName());
    }

    
    /**
     * Synchronized, so concurrent deliveries swap the grid one at a time; it repaints the canvas,
     * then lays out the scroll pane again so the scrollbars match.
     */
    public synchronized void setScanResult(Image[][] receivedImages)
    {
        
        ivVisualScanResult.setIvResolvedImages(receivedImages);
        ivVisualScanResult.repaint();
    	scrollPane1.doLayout();
    }    
    
}
