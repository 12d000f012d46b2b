/*
 * Builds an AWT window for steering one agent by hand. It has a 3x3 grid of direction buttons, two
 * move buttons, scan, energy and remove buttons, a zoom choice, and a scroll pane that shows the
 * latest scan images. Every button press becomes a Message with a fixed code, sent through the
 * Agent given to setAgent, so setAgent must run before any button is used. setAgent also adds one
 * radio checkbox per robot sensor, and the scan button sends the label of the selected one.
 * Results arrive from outside through setScanResult and setEnergy, which only update the display.
 */
package agent.agentgui;

import agent.Agent;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mailbox.Message;

public class SimpleAgentRemoteControl extends Frame
{
    XYLayout xYLayout1 = new XYLayout();
    Panel panel1 = new Panel();
    GridLayout gridLayout1 = new GridLayout();
    Button button1 = new Button();
    Button button3 = new Button();
    Button button4 = new Button();
    Button button5 = new Button();
    Button button6 = new Button();
    Button button7 = new Button();
    Button button8 = new Button();
    Button button9 = new Button();
    Button button2 = new Button();
    Panel panel2 = new Panel();
    GridLayout gridLayout2 = new GridLayout();
    Button button10 = new Button();
    Button button11 = new Button();
    
    /**
     * The canvas drawn inside scrollPane1; it holds both the scan images and the current zoom
     * factor.
     */
    private VisualScanResult ivVisualScanResult = new VisualScanResult();
    
    private Agent ivAgent;
    /**
     * Starts empty, so getEnergy returns an empty string until setEnergy is first called.
     */
    private String ivEnergy = "";

  	Button button12scan = new Button();
  	/**
  	 * setAgent replaces this group, and button12scan_actionPerformed reads whichever group is
  	 * current.
  	 */
  	CheckboxGroup checkboxGroup1 = new CheckboxGroup();
  	ScrollPane scrollPane1 = new ScrollPane();
	Choice choicezoom = new Choice();
	Button button13remove = new Button();

	Button button14energie = new Button();
	TextField energyDisplay = new TextField();
	
    /**
     * Exceptions from jbInit are printed rather than thrown, so construction always returns a
     * frame, possibly only partly built.
     */
    public SimpleAgentRemoteControl()
    {
        try {
            jbInit();            
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // XYLayout places each component at the absolute x, y, width and height given in its
        // XYConstraints.
        this.setLayout(xYLayout1);
        panel1.setLayout(gridLayout1);
        gridLayout1.setColumns(3);
        gridLayout1.setRows(3);
        button1.setFont(new java.awt.Font("Dialog", 0, 10));
        button1.setLabel("NW");
        // All eight direction buttons share this adapter type, and buttondir_actionPerformed tells
        // them apart by their label.
        button1.addActionListener(new SimpleAgentRemoteControl_button1_actionAdapter(this));
        // This hidden button fills the centre cell of the 3x3 grid, so the eight directions sit
        // around it.
        button3.setLabel("dummy");
        button3.setVisible(false);
        button4.setFont(new java.awt.Font("Dialog", 0, 10));
        button4.setLabel("N");
        button4.addActionListener(new SimpleAgentRemoteControl_button1_actionAdapter(this));
        button5.setFont(new java.awt.Font("Dialog", 0, 10));
        button5.setLabel("W");
        button5.addActionListener(new SimpleAgentRemoteControl_button1_actionAdapter(this));
        button6.setFont(new java.awt.Font("Dialog", 0, 10));
        button6.setLabel("S");
        button6.addActionListener(new SimpleAgentRemoteControl_button1_actionAdapter(this));
        button7.setFont(new java.awt.Font("Dialog", 0, 10));
        button7.setLabel("NO");
        button7.addActionListener(new SimpleAgentRemoteControl_button1_actionAdapter(this));
        button8.setFont(new java.awt.Font("Dialog", 0, 10));
        button8.setLabel("SW");
        button8.addActionListener(new SimpleAgentRemoteControl_button1_actionAdapter(this));
        button9.setFont(new java.awt.Font("Dialog", 0, 10));
        button9.setLabel("O");
        button9.addActionListener(new SimpleAgentRemoteControl_button1_actionAdapter(this));
        button2.setFont(new java.awt.Font("Dialog", 0, 10));
        button2.setLabel("SO");
        button2.addActionListener(new SimpleAgentRemoteControl_button1_actionAdapter(this));
        panel2.setLayout(gridLayout2);
        gridLayout2.setColumns(1);
        gridLayout2.setRows(2);
        button10.setLabel("V");
        // V and R share one adapter type, and buttonmove_actionPerformed tells them apart by their
        // label.
        button10.addActionListener(new SimpleAgentRemoteControl_button10_actionAdapter(this));
        button11.setLabel("R");
        button11.addActionListener(new SimpleAgentRemoteControl_button10_actionAdapter(this));
   		button12scan.setLabel("Scan");
  		button12scan.addActionListener(new SimpleAgentRemoteControl_button12scan_actionAdapter(this));
        xYLayout1.setWidth(276);
        xYLayout1.setHeight(475);
		button13remove.addActionListener(new SimpleAgentRemoteControl_button13remove_actionAdapter(this));
		button13remove.setFont(new java.awt.Font("SansSerif", 0, 11));
		button13remove.setLabel("R\u00e4umen");
 		button14energie.addActionListener(new SimpleAgentRemoteControl_button14energie_actionAdapter(this));
		button14energie.setLabel("Energie");
		energyDisplay.setEditable(false);
		energyDisplay.setText("");


		// Each item is turned into a number with Integer.parseInt when the selection changes, so
		// every item must be a plain integer.
		choicezoom.add("25");
		choicezoom.add("50");
		choicezoom.add("75");
		choicezoom.add("100");
		choicezoom.add("125");
		choicezoom.add("150");
		// 100 matches VisualScanResult's starting zoomfactor, so the choice and the canvas agree
		// before any change.
		choicezoom.select("100");	
		
		choicezoom.addItemListener(new SimpleAgentRemoteControl_choicezoom_itemAdapter(this));
		
        // GridLayout fills cells row by row, so this order gives NW N NO, then W dummy O, then SW
        // S SO.
        panel1.add(button1, null);
        panel1.add(button4, null);
        panel1.add(button7, null);
        panel1.add(button5, null);
        panel1.add(button3, null);
        panel1.add(button9, null);
        panel1.add(button8, null);
        panel1.add(button6, null);
        panel1.add(button2, null);
		this.add(button14energie, new XYConstraints(18, 112, 71, 24));
       	this.add(button13remove, new XYConstraints(17, 173, 71, 24));	        
       	this.add(scrollPane1, new XYConstraints(20, 241, 220, 220));
       	this.add(choicezoom, new XYConstraints(18, 207, 60, 23));
       	
       	scrollPane1.add(ivVisualScanResult);
       	// 420 is 21 cells of 20 pixels, which is the canvas size at zoom 100; paint resizes the
       	// canvas for other zooms.
       	ivVisualScanResult.setSize(420,420);
       	
       	this.setSize(300,500);
       	

         
       this.add(button12scan, new XYConstraints(18, 143, 71, 24));
               
       
        this.add(panel2, new XYConstraints(190, 28, 43, 74));
        panel2.add(button10, null);
        panel2.add(button11, null);
        this.add(panel1, new XYConstraints(19, 28, 151, 77)); 
       this.add(energyDisplay, new XYConstraints(100, 113, 121, 24));

        // Closing only hides the frame, so it keeps its agent and images and can be shown again.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });
    }

    void buttondir_actionPerformed(ActionEvent e)
    {
        // An AWT button with no explicit action command reports its label, so the command here
        // equals the labels compared below.
        String lvDirection = e.getActionCommand();

        // Each direction sends its own fixed message code; a command that matches no label sends
        // nothing.
        if (lvDirection.equals(button1.getLabel()))
        {
            ivAgent.sendMessageToServer(new Message(Message.TURNNORTHWEST));  
        }
        else if (lvDirection.equals(button2.getLabel()))
        {
            ivAgent.sendMessageToServer(new Message(Message.TURNSOUTHEAST));
        }
        else if (lvDirection.equals(button4.getLabel()))
        {
            ivAgent.sendMessageToServer(new Message(Message.TURNNORTH));
        }
        else if (lvDirection.equals(button5.getLabel()))
        {
            ivAgent.sendMessageToServer(new Message(Message.TURNWEST));
        }
        else if (lvDirection.equals(button6.getLabel()))
        {
            ivAgent.sendMessageToServer(new Message(Message.TURNSOUTH));
        }
        else if (lvDirection.equals(button7.getLabel()))
        {
            ivAgent.sendMessageToServer(new Message(Message.TURNNORTHEAST));
        }
        else if (lvDirection.equals(button8.getLabel()))
        {
            ivAgent.sendMessageToServer(new Message(Message.TURNSOUTHWEST));
        }
        else if (lvDirection.equals(button9.getLabel()))
        {
            ivAgent.sendMessageToServer(new Message(Message.TURNEAST));
        }
        
    }
    
    
    void buttonmove_actionPerformed(ActionEvent e)
    {
        String lvMove = e.getActionCommand();
        
        // The same label matching as for directions, but for the two move buttons.
        if (lvMove.equals(button10.getLabel()))
        {
            ivAgent.sendMessageToServer(new Message(Message.MOVEFORWARD));
        }
        else if (lvMove.equals(button11.getLabel()))
        {
            ivAgent.sendMessageToServer(new Message(Message.MOVEBACKWARD));
        }
    }
    
    /**
     * @param zoomfactor the zoomfactor to set
     */
    public void setZoomfactor(int zoomfactor)
    {
        ivVisualScanResult.setZoomfactor(zoomfactor);
    }
    
    public Agent getAgent()
    {
        return ivAgent;
    }

    public void setAgent(Agent agent)
    {
        ivAgent = agent;

        // Every button handler dereferences ivAgent, so this must run before the window is used.
        this.setTitle("Control f\u00fcr " + agent.getName());
        String[] lvSensoren = ivAgent.getRoboterInfo().getSensoren();
        checkboxGroup1 = new CheckboxGroup();
        
        if (lvSensoren.length > 0)
        {
            // Adds one checkbox per sensor name, with the first one selected, stacked 20 pixels
            // apart from y=140; for example, the third sensor (i=2) sits at y=180.
            for (int i=0;i<lvSensoren.length;i++)
            {
                boolean lvSelected = false;
                if (i == 0)
    	            lvSelected = true;
                
                System.out.println("Remotecontrol sensor setting"+lvSensoren[i]);
                Checkbox c = new Checkbox(lvSensoren[i],checkboxGroup1, lvSelected);
                this.add(c, new XYConstraints(100,140+i*20, 163, 20));
            }
        }
    }

	public String getEnergy() 
	{
    	return this.ivEnergy;
    }	

    
    	
    public void setEnergy(String infoEnergy)
    {
        this.ivEnergy = infoEnergy;
        this.energyDisplay.setText(infoEnergy);
        this.energyDisplay.repaint();
    }
    
    
    void button12scan_actionPerformed(ActionEvent e)
    {
   		// setAgent preselects the first checkbox, so a selection exists whenever the robot reports
   		// at least one sensor; without one there is nothing to scan with.
   		if (checkboxGroup1.getSelectedCheckbox() == null) return;
   		String selectedSensor = checkboxGroup1.getSelectedCheckbox().getLabel();
        ivAgent.sendMessageToServer(new Message(Message.SCAN,selectedSensor));
    }
    
    
    
    /**
     * Synchronized on the frame, so concurrent deliveries replace the image grid one at a time.
     */
    public synchronized void setScanResult(Image[][] receivedImages)
    {
        
        ivVisualScanResult.setIvResolvedImages(receivedImages);
        ivVisualScanResult.repaint();
    	// Lays out the scroll pane again so its scrollbars follow the canvas size.
    	scrollPane1.doLayout();

    }    
    
    
	void choicezoom_itemStateChanged(ItemEvent e) {
		// setZoomfactor passes the value to the canvas, which stores it and repaints with the new
		// cell size.
		this.setZoomfactor(Integer.parseInt(choicezoom.getSelectedItem()));
		choicezoom.doLayout();
	}

	void button13remove_actionPerformed(ActionEvent e) {
        ivAgent.sendMessageToServer(new Message(Message.REMOVEMINE));
    }
	
	void button14energie_actionPerformed(ActionEvent e) {
        ivAgent.sendMessageToServer(new Message(Message.GETENERGY));
    }
	

}
