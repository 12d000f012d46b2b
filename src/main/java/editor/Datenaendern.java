/*
 * Builds a fixed-position AWT window with five rows, one per element kind (sensor, antrieb,
 * roboter, gelaende, mine), each with a label, a Choice and an Ändern button. jbInit fills each
 * Choice from the database with the names linked to the uid returned by Editor.getumgebung(), and
 * the constructor then packs and shows the frame. Each button reaches its handler through a small
 * adapter class, and the handler passes the currently chosen name to the constructor of Sensorgui,
 * Antriebgui, Robotergui, Gelaendegui or Minengui.
 */
package editor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;

public class Datenaendern extends Frame {
	/**
	 * Database helper used by the five queries in jbInit; each select returns a ResultSet that is
	 * read row by row.
	 */
	Sql db=new Sql();
	XYLayout xYLayout1 = new XYLayout();
	Label label1 = new Label();
	Label label3 = new Label();
	Label label4 = new Label();
	Label label5 = new Label();
	Label label6 = new Label();
	Label label7 = new Label();
	Choice csensor = new Choice();
	Choice cantrieb = new Choice();
	Choice croboter = new Choice();
	Choice cgelaende = new Choice();
	Choice cmine = new Choice();
	Button bsensor = new Button();
	Button bantrieb = new Button();
	Button broboter = new Button();
	Button bgelaende = new Button();
	Button bmine = new Button();
	Button babbrechen = new Button();
	/**Construct the frame*/
	public Datenaendern() {
		// A failure in jbInit, such as a failed query, is only printed; pack and setVisible still
		// run, so the window appears with whichever Choices were filled before the failure.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		pack();
		setVisible(true);
	}

	/**
	 * Standalone entry point; the constructor both builds and shows the frame, so nothing more is
	 * needed here.
	 */
	public static void main(String arg[]){
		new Datenaendern();
	}

	//Component initialization
	private void jbInit() throws Exception {

		// Font style 1 is bold and 0 is plain, so the title stands apart from the 13-point row
		// labels and buttons.
		label1.setFont(new java.awt.Font("Dialog", 1, 15));
		label1.setText("Elemente ändern");
		setLayout(xYLayout1);

		label3.setText("Sensor:");
		label3.setFont(new java.awt.Font("Dialog", 0, 13));

		label4.setText("Antrieb:");
		label4.setFont(new java.awt.Font("Dialog", 0, 13));

		label5.setText("Roboter:");
		label5.setFont(new java.awt.Font("Dialog", 0, 13));

		label6.setText("Gelände:");
		label6.setFont(new java.awt.Font("Dialog", 0, 13));

		label7.setText("Mine:");
		label7.setFont(new java.awt.Font("Dialog", 0, 13));

		bsensor.setFont(new java.awt.Font("Dialog", 0, 13));
		bsensor.setLabel("Ändern");
		bsensor.addActionListener(new Datenaendern_bsensor_actionAdapter(this));

		bantrieb.setFont(new java.awt.Font("Dialog", 0, 13));
		bantrieb.setLabel("Ändern");
		bantrieb.addActionListener(new Datenaendern_bantrieb_actionAdapter(this));

		broboter.setFont(new java.awt.Font("Dialog", 0, 13));
		broboter.setLabel("Ändern");
		broboter.addActionListener(new Datenaendern_broboter_actionAdapter(this));

		bgelaende.setFont(new java.awt.Font("Dialog", 0, 13));
		bgelaende.setLabel("Ändern");
		bgelaende.addActionListener(new Datenaendern_bgelaende_actionAdapter(this));

		bmine.setFont(new java.awt.Font("Dialog", 0, 13));
		bmine.setLabel("Ändern");
		bmine.addActionListener(new Datenaendern_bmine_actionAdapter(this));

		babbrechen.setFont(new java.awt.Font("Dialog", 0, 13));
		babbrechen.setLabel("Abbrechen");
		babbrechen.addActionListener(new Datenaendern_babbrechen_actionAdapter(this));

		// Absolute layout of 400 by 328: the rows sit at y 67, 98, 130, 161 and 192, with labels
		// at x 48, Choices at x 126 and buttons at x 251.
		xYLayout1.setWidth(400);
		xYLayout1.setHeight(328);
		this.setBackground(SystemColor.menu);
		this.add(label1,     new XYConstraints(135, 11, 130, 26));
		this.add(csensor,   new XYConstraints(126, 67, 107, 23));
		this.add(label3,    new XYConstraints(48, 67, 61, 28));
		this.add(label4,   new XYConstraints(48, 98, 61, 28));
		this.add(label5,     new XYConstraints(48, 130, 61, 28));
		this.add(label6,      new XYConstraints(48, 161, 61, 28));
		this.add(label7,      new XYConstraints(48, 192, 61, 28));
		this.add(cantrieb,   new XYConstraints(126, 98, 107, 23));
		this.add(croboter,  new XYConstraints(126, 130, 107, 23));
		this.add(cgelaende,    new XYConstraints(126, 161, 107, 23));
		this.add(cmine,   new XYConstraints(126, 192, 107, 23));
		this.add(bsensor,   new XYConstraints(251, 67, 95, -1));
		this.add(bantrieb,  new XYConstraints(251, 98, 95, -1));
		this.add(broboter,     new XYConstraints(251, 130, 95, -1));
		this.add(bgelaende,    new XYConstraints(251, 161, 95, -1));
		this.add(bmine, new XYConstraints(251, 192, 95, -1));
		this.add(babbrechen,        new XYConstraints(145, 250, 110, 34));
		// Each query joins an element table with its link table and keeps only names whose link
		// uid matches; names are added in result order, and an empty result leaves the Choice
		// empty.
		ResultSet result=db.select("select name from sensor,umgsensorz where sensor.sid=umgsensorz.sid and umgsensorz.uid='"+Editor.getumgebung()+"'");
		while(result.next())
			csensor.add(result.getString("name"));
		result=db.select("select name from antrieb,umgantriebz where antrieb.aid=umgantriebz.aid and umgantriebz.uid='"+Editor.getumgebung()+"'");
		while(result.next())
			cantrieb.add(result.getString("name"));
		result=db.select("select name from roboter,umgroboterz where roboter.rid=umgroboterz.rid and umgroboterz.uid='"+Editor.getumgebung()+"'");
		while(result.next())
			croboter.add(result.getString("name"));
		result=db.select("select name from gelaende,umggelaendez where gelaende.gid=umggelaendez.gid and umggelaendez.uid='"+Editor.getumgebung()+"'");
		while(result.next())
			cgelaende.add(result.getString("name"));
		result=db.select("select name from mine,umgminez where mine.mid=umgminez.mid and umgminez.uid='"+Editor.getumgebung()+"'");
		while(result.next())
			cmine.add(result.getString("name"));
		//Close the window when the close box is clicked
		addWindowListener(new WindowAdapter() {
			// Without this listener an AWT Frame ignores its close box; dispose releases only this
			// window.
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
	}

	/**
	 * Abbrechen only closes the window, because nothing is written to the database from this
	 * frame.
	 */
	void babbrechen_actionPerformed(ActionEvent e) {
		dispose();
	}

	void bsensor_actionPerformed(ActionEvent e) {
		// getSelectedItem returns null only when the Choice is empty; otherwise there is always a
		// selection, since adding the first item selects it.
		new Sensorgui(csensor.getSelectedItem());
	}

	void bantrieb_actionPerformed(ActionEvent e) {
		new Antriebgui(cantrieb.getSelectedItem());
	}

	void broboter_actionPerformed(ActionEvent e) {
		new Robotergui(croboter.getSelectedItem());
	}

	void bgelaende_actionPerformed(ActionEvent e) {
		new Gelaendegui(cgelaende.getSelectedItem());
	}

	void bmine_actionPerformed(ActionEvent e) {
		new Minengui(cmine.getSelectedItem());
	}

}
