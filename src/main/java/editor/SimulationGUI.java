/*
 * Panel that hosts a running simulation. It shows the Spielfeld in a scroll pane, forwards the
 * display checkboxes, fog and zoom settings to it, and drives its own SimulationController through
 * the start and stop buttons. After initSimulation it adds one button per agent that needs a
 * dialog, each toggling that agent's frame, and the controller calls killAgentFrame back when an
 * agent is removed. setTopEditorFrame must be called before initSimulation, and the checkbox and
 * zoom handlers need initSimulation to have set the Spielfeld. Every listener is a small adapter
 * class forwarding to a package-private handler here.
 */
package editor;

import agent.Agent;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

public class SimulationGUI extends Panel 
{
	/**
	 * Created in the constructor, so each panel drives its own simulation.
	 */
	private SimulationController	ivSimControl;
	private Spielfeld				ivSpielfeld;	
	XYLayout xYLayout1 = new XYLayout();
	Label label1 = new Label();
	/**
	 * Holds the Spielfeld once initSimulation adds it.
	 */
	private ScrollPane				ivSpielfeldHolder = new ScrollPane();
	private Frame					ivTopEditorFrame;
	Button button1 = new Button();
	Checkbox cbhoehen = new Checkbox();
	Checkbox cbrobbis = new Checkbox();
	Checkbox cbgelaende = new Checkbox();
	Checkbox cbminen = new Checkbox();
	Choice czoom = new Choice();
	Label label4 = new Label();
	Label label2 = new Label();
	Button button2 = new Button();
	Button button3 = new Button();
	/**
	 * ButtonInfo entries, one per agent with a dialog, in the order the controller lists them.
	 */
	private Vector<ButtonInfo> ivAgentDialogButtons = new Vector<>();

	Button messageBoxButton = new Button();
	/**
	 * One frame per panel, shared with the controller and its MailboxSystem through
	 * getMessageFrame and setSimulationGUI.
	 */
	private MessageFrame ivMessageFrame = new MessageFrame();
	Checkbox cfog = new Checkbox();
	Button button4 = new Button();
	
	public SimulationGUI() 
	{
		ivSimControl = new SimulationController();
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception 
	{
		label1.setFont(new Font("Dialog", 1, 15));
		label1.setText("Simulation");
		this.setLayout(xYLayout1);
		this.setBackground(SystemColor.control);
		button1.setFont(new Font("Dialog", 1, 11));
		button1.setLabel("Simulation starten");
		button1.addActionListener(new SimulationGUI_button1_actionAdapter(this));
		cbhoehen.setFont(new Font("Dialog", 0, 13));
		cbhoehen.setLabel("Höhen");
		cbhoehen.setState(true);
		cbhoehen.addItemListener(new SimulationGUI_cbhoehen_itemAdapter(this));
		cbrobbis.setFont(new Font("Dialog", 0, 13));
		cbrobbis.setLabel("Roboter");
		cbrobbis.setState(true);
		cbrobbis.addItemListener(new SimulationGUI_cbrobbis_itemAdapter(this));
		cbgelaende.setLabel("Gelände");
		cbgelaende.setState(true);
		cbgelaende.addItemListener(new SimulationGUI_cbgelaende_itemAdapter(this));
		cbminen.setFont(new Font("Dialog", 0, 13));
		cbminen.setLabel("Minen");
		cbminen.setState(true);
		cbminen.addItemListener(new SimulationGUI_cbminen_itemAdapter(this));
		label4.setEnabled(true);
		label4.setFont(new Font("Dialog", 0, 13));
		label4.setText("%");
		label2.setText("Zoom");
		czoom.addItemListener(new SimulationGUI_czoom_itemAdapter(this));
		button2.addActionListener(new SimulationGUI_button2_actionAdapter(this));
		button2.setLabel("Simulation stoppen");
		button2.setFont(new Font("Dialog", 1, 11));
		// Stop starts out disabled; the start and stop handlers then keep exactly one of the two
		// buttons enabled.
		button2.setEnabled(false);
		ivMessageFrame.setSize(700,320);
		// Stays hidden until the Messagebox button toggles it.
		ivMessageFrame.setVisible(false);
		messageBoxButton.setFont(new Font("Dialog", 1, 11));
		messageBoxButton.setLabel("Messagebox");
		messageBoxButton.addActionListener(new SimulationGUI_messageBoxButton_actionAdapter(this));
		cfog.setLabel("Fog of War");
		cfog.setState(true);
		cfog.addItemListener(new SimulationGUI_cfog_itemAdapter(this));
		xYLayout1.setWidth(974);
		xYLayout1.setHeight(369);
		button4.setLabel("Beenden");
		button4.addActionListener(new SimulationGUI_button4_actionAdapter(this));
		
		// The scroll pane takes the screen size less margins: on a 1280 by 1024 screen it sits at
		// (5, 110) and measures 1270 by 884.
		this.add(ivSpielfeldHolder, new XYConstraints(5, 110, (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth()-10, (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight()-140));
		this.add(button1, new XYConstraints(646, 17, 136, 21));
		this.add(label1, new XYConstraints(10, 19, 141, 27));
		this.add(button2, new XYConstraints(646, 42, 136, 21));
		this.add(czoom, new XYConstraints(49, 50, 64, -1));
		this.add(label2, new XYConstraints(13, 48, 34, 22));
		this.add(label4, new XYConstraints(122, 49, 17, 24));
		this.add(cbhoehen, new XYConstraints(147, 55, 58, 18));
		this.add(cbrobbis, new XYConstraints(221, 55, -1, 18));
		this.add(cbminen, new XYConstraints(221, 32, 55, 18));
		this.add(cbgelaende, new XYConstraints(147, 32, 71, 18));
		this.add(messageBoxButton, new XYConstraints(505, 16, 108, 24));
		this.add(cfog, new XYConstraints(300, 32, 82, 18));
		this.add(button4, new XYConstraints(811, 18, 136, 21));
		// Entries are zoom percentages that czoom_itemStateChanged parses as integers; 100 is
		// preselected here without the handler being called.
		czoom.add("25");
		czoom.add("50");
		czoom.add("75");
		czoom.add("100");
		czoom.add("125");
		czoom.add("150");
		czoom.select("100");
	}

	public Spielfeld getSpielfeld() {
		return ivSpielfeld;
	}

	public void setSpielfeld(Spielfeld ivSpielfeld) {
		this.ivSpielfeld = ivSpielfeld;
	}

	public Frame getTopEditorFrame() {
		return ivTopEditorFrame;
	}

	public void setTopEditorFrame(Frame topEditorFrame) {
		this.ivTopEditorFrame = topEditorFrame;
	}

	/**
	 * Order matters: the controller is initialised with the Spielfeld before it receives this
	 * panel, and only then are its dialog agents read to build buttons. Finally the Spielfeld is
	 * shown and the top editor frame is made visible, so that frame must already be set.
	 */
	public void initSimulation(Spielfeld spielfeld)
	{
		log("init entered");
		//Spielfeld halten
		ivSpielfeld = spielfeld;
		ivSpielfeld.setmitfog(cfog.getState());

		//SimController initialisieren
		ivSimControl.initSimulation(spielfeld);
		//Die Simulationsgui dem SimController bekannt machen
		ivSimControl.setSimulationGUI(this);
		//Testen, welche Agenten einen Dialog anzeigen müssen
		Vector<Agent> lvAgentsNeedingFrames = ivSimControl.getAgentsNeedingDialog();

		for (int i = 0; i < lvAgentsNeedingFrames.size(); i++) 
		{	
			ivAgentDialogButtons.add(new ButtonInfo(lvAgentsNeedingFrames.get(i),this));
		}
		
		//macht Knoepfe
		for (int i = 0; i < ivAgentDialogButtons.size(); i++) 
		{
			
			// Buttons sit in one row at y 80, spaced 80 pixels apart: the first at x 50, the third
			// at x 210.
			this.add(ivAgentDialogButtons.get(i).getButton(), new XYConstraints(50 + i*80, 80, 70, 20));
	
		}


		//Spielfeld anzeigen
		ivSpielfeldHolder.add(ivSpielfeld);
		ivSpielfeld.show();
		ivSpielfeldHolder.show();
		ivSpielfeldHolder.doLayout();
		ivTopEditorFrame.setVisible(true);

	}


	private void log(String message)
	{
		 System.out.println(getClass().toString() + " -> " + message);
	}
	/**
	 * Each display checkbox handler sends all four states together, so setmit always receives the
	 * full set whichever box changed.
	 */
	void cbgelaende_itemStateChanged(ItemEvent e) 
	{
		ivSpielfeld.setmit(cbgelaende.getState(), cbrobbis.getState(), cbhoehen.getState(),cbminen.getState());
	}
	void cbhoehen_itemStateChanged(ItemEvent e) 
	{
		ivSpielfeld.setmit(cbgelaende.getState(), cbrobbis.getState(), cbhoehen.getState(),cbminen.getState());
	}
	void cbminen_itemStateChanged(ItemEvent e) 
	{
		ivSpielfeld.setmit(cbgelaende.getState(), cbrobbis.getState(), cbhoehen.getState(),cbminen.getState());
		
	}
	void cbrobbis_itemStateChanged(ItemEvent e) 
	{
		ivSpielfeld.setmit(cbgelaende.getState(), cbrobbis.getState(), cbhoehen.getState(),cbminen.getState());
	}
	/**
	 * Parses the selected entry, for example "75" to 75; every entry added in jbInit is numeric.
	 */
	void czoom_itemStateChanged(ItemEvent e) 
	{
		ivSpielfeld.setzoom(Integer.parseInt(czoom.getSelectedItem()));
	}
	/**
	 * Disables start and enables stop first, then calls setSystemZeit on the message frame before
	 * the controller starts and logs its start notice.
	 */
	void button1_actionPerformed(ActionEvent e) 
	{
		button1.setEnabled(false);
		button2.setEnabled(true);
		ivMessageFrame.setSystemZeit();
		ivSimControl.startSimulation();
	}
	void button2_actionPerformed(ActionEvent e) {
		ivSimControl.stopSimulation();
		button1.setEnabled(true);
		button2.setEnabled(false);
	}
	public MessageFrame getMessageFrame() {
		return ivMessageFrame;
	}
	/**
	 * Shared by every agent button. An AWT Button's action command defaults to its label, which
	 * ButtonInfo sets to the agent name, so the clicked agent is found by comparing labels. Agents
	 * with the same name would all toggle together. Each match flips its frame's visibility.
	 */
	void button3_actionPerformed(ActionEvent e) 
	{
		log(e.getActionCommand());
		for (int i = 0; i < ivAgentDialogButtons.size(); i++) 
		{
			if( ivAgentDialogButtons.get(i).getButton().getLabel().equals(e.getActionCommand()))
			{
				
				log( " " + (ivAgentDialogButtons.get(i).getButton().getLabel().equals(e.getActionCommand())));
				
				log("Ist der Frame des Agenten sichtbar???  " + ivAgentDialogButtons.get(i).getAgent().getFrame().isVisible());
				if(ivAgentDialogButtons.get(i).getAgent().getFrame().isVisible())
				{
					log(" setVisible(false) betreten");
					ivAgentDialogButtons.get(i).getAgent().getFrame().setVisible(false);
				}
				else
				{
					log(" setVisible(true) betreten");
					ivAgentDialogButtons.get(i).getAgent().getFrame().setVisible(true);
				}
			}
		}

	}
	/**
	 * Pairs an agent with its toggle button, which is labelled with the agent's name and wired to
	 * button3_actionPerformed.
	 */
	class ButtonInfo
	{
		private Button button;
		private Agent agent;
			
		public ButtonInfo(Agent agent,SimulationGUI gui)
		{
			this.agent = agent;
			button = new Button(agent.getName());
			button.addActionListener(new SimulationGUI_button3_actionAdapter(gui));
		}

		public Agent getAgent() 
		{
			return agent;
		}
		
		public Button getButton() 
		{
			return button;
		}
	}
	void messageBoxButton_actionPerformed(ActionEvent e) 
	{
		if(ivMessageFrame.isVisible())
		{
			ivMessageFrame.setVisible(false);
		}
		else
		{
			ivMessageFrame.setVisible(true);
		}
	}
	
	/**
	 * Called by the controller's killAgent. Disposes the agent's frame, removes its button from
	 * the panel and the list, then validates the layout; the other buttons keep their positions. A
	 * name with no button does nothing.
	 */
	public void killAgentFrame(String name)
	{
		for (int i = 0; i < ivAgentDialogButtons.size(); i++) 
		{
			if( ivAgentDialogButtons.get(i).getAgent().getName().equals(name) )
			{
				ButtonInfo bi =ivAgentDialogButtons.get(i);
				Frame f =bi.getAgent().getFrame();
				f.dispose();
				bi.getButton().setVisible(false);
				this.remove(bi.getButton());
				ivAgentDialogButtons.remove(i);
				validate();
			}
		}
	}

	/**
	 * Unlike the other display handlers, this one repaints the Spielfeld explicitly after changing
	 * the flag.
	 */
	void cfog_itemStateChanged(ItemEvent e) {
		ivSpielfeld.setmitfog(cfog.getState());
		ivSpielfeld.repaint();
	}

	/**
	 * Stops the simulation, closes the agents' frames and the message frame, drops the Spielfeld
	 * reference, requests garbage collection and removes this panel from its parent, which must
	 * be non-null.
	 */
	void button4_actionPerformed(ActionEvent e) {
		ivSimControl.stopSimulation();
		for (int i = 0; i < ivAgentDialogButtons.size(); i++)
			ivAgentDialogButtons.get(i).getAgent().getFrame().dispose();
		ivMessageFrame.dispose();
		ivSpielfeld = null;
		System.gc();
		this.getParent().remove(this);
		
	}
}
