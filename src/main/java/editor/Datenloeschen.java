/*
 * Lets the user permanently delete a sensor, antrieb, roboter, gelaende, mine or spielfeld chosen
 * from lists built for the uid returned by Editor.getumgebung(). jbInit lays out the rows, fills
 * the six Choices from the database and, as its last step, packs and shows the frame, so the
 * constructor only calls it. Each Löschen handler looks up the id for the chosen name and then
 * issues, through db.mach, one statement per table that refers to that id. The Choices are never
 * refilled, so a deleted name stays listed while the frame is open.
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
import java.sql.SQLException;

public class Datenloeschen extends Frame {
	/**
	 * Used both by the list queries in jbInit and by every delete handler, which run later when
	 * buttons are clicked.
	 */
	Sql db=new Sql();
	XYLayout xYLayout1 = new XYLayout();
	Choice csensor = new Choice();
	Button bmine = new Button();
	Choice cantrieb = new Choice();
	Choice cmine = new Choice();
	Choice croboter = new Choice();
	Label label3 = new Label();
	Label label7 = new Label();
	Button bantrieb = new Button();
	Button broboter = new Button();
	Button bgelaende = new Button();
	Button bsensor = new Button();
	Button babbrechen = new Button();
	Label label6 = new Label();
	Label label4 = new Label();
	Label label1 = new Label();
	Label label5 = new Label();
	Choice cgelaende = new Choice();
	Label label2 = new Label();
	Label label8 = new Label();
	Label label9 = new Label();
	Button bspielfeld = new Button();
	Choice cspielfeld = new Choice();
	Label label10 = new Label();
	//Construct the frame
	public Datenloeschen() {
		// Unlike in Datenaendern, pack and setVisible sit at the end of jbInit, so an exception
		// there, for example from a query, is only printed and the frame is never shown.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String arg[]){
		new Datenloeschen();
	}

	//Component initialization
	private void jbInit() throws Exception {
		label5.setFont(new java.awt.Font("Dialog", 0, 13));
		label5.setText("Roboter:");
		label1.setText("Elemente löschen");
		label1.setFont(new java.awt.Font("Dialog", 1, 15));
		label4.setFont(new java.awt.Font("Dialog", 0, 13));
		label4.setText("Antrieb:");
		label6.setFont(new java.awt.Font("Dialog", 0, 13));
		label6.setText("Gelände:");
		babbrechen.setLabel("Abbrechen");
		// Each anonymous listener forwards its button straight to the matching handler method, the
		// job the separate adapter classes do for Datenaendern.
		babbrechen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				babbrechen_actionPerformed(e);
			}
		});
		babbrechen.setFont(new java.awt.Font("Dialog", 0, 13));
		bsensor.setLabel("Löschen");
		bsensor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bsensor_actionPerformed(e);
			}
		});
		bsensor.setFont(new java.awt.Font("Dialog", 0, 13));
		bgelaende.setLabel("Löschen");
		bgelaende.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bgelaende_actionPerformed(e);
			}
		});
		bgelaende.setFont(new java.awt.Font("Dialog", 0, 13));
		broboter.setLabel("Löschen");
		broboter.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				broboter_actionPerformed(e);
			}
		});
		broboter.setFont(new java.awt.Font("Dialog", 0, 13));
		bantrieb.setLabel("Löschen");
		bantrieb.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bantrieb_actionPerformed(e);
			}
		});
		bantrieb.setFont(new java.awt.Font("Dialog", 0, 13));
		label7.setFont(new java.awt.Font("Dialog", 0, 13));
		label7.setText("Mine:");
		label3.setFont(new java.awt.Font("Dialog", 0, 13));
		label3.setText("Sensor:");
		bmine.setLabel("Löschen");
		bmine.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bmine_actionPerformed(e);
			}
		});
		bmine.setFont(new java.awt.Font("Dialog", 0, 13));
		setLayout(xYLayout1);
		// The warning is split over three labels at y 42, 62 and 82 because a java.awt.Label shows
		// only a single line of text.
		label2.setText("Achtung!!! Elemente, die hier gelöscht werden, werden permanent und ");
		label8.setText("endgültig mit allen ihren vorhandenen Beziehungen gelöscht.");
		xYLayout1.setWidth(449);
		xYLayout1.setHeight(378);
		label9.setText("(Also auch aus allen Spielfeldern in denen sie evtl. vorkommen.)");
		this.setBackground(SystemColor.menu);
		bspielfeld.setFont(new java.awt.Font("Dialog", 0, 13));
		bspielfeld.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bspielfeld_actionPerformed(e);
			}
		});
		bspielfeld.setLabel("Löschen");
		label10.setText("Spielfeld:");
		label10.setFont(new java.awt.Font("Dialog", 0, 13));
		// The element rows start at y 109, below the warning, and follow at 140, 172, 203, 234 and
		// 268, with the Abbrechen button underneath at y 306.
		this.add(label1,  new XYConstraints(120, 7, 130, 26));
		this.add(label3, new XYConstraints(43, 109, 61, 28));
		this.add(csensor,  new XYConstraints(121, 109, 107, 23));
		this.add(bmine,  new XYConstraints(246, 234, 95, -1));
		this.add(cantrieb,   new XYConstraints(121, 140, 107, 23));
		this.add(cmine,     new XYConstraints(121, 234, 107, 23));
		this.add(croboter,   new XYConstraints(121, 172, 107, 23));
		this.add(label7,   new XYConstraints(43, 234, 61, 28));
		this.add(bantrieb,   new XYConstraints(246, 140, 95, -1));
		this.add(broboter,   new XYConstraints(246, 172, 95, -1));
		this.add(bgelaende,    new XYConstraints(246, 203, 95, -1));
		this.add(bsensor,     new XYConstraints(246, 109, 95, -1));
		this.add(label6,   new XYConstraints(43, 203, 61, 28));
		this.add(label4,   new XYConstraints(43, 140, 61, 28));
		this.add(label5,   new XYConstraints(43, 172, 61, 28));
		this.add(cgelaende,   new XYConstraints(121, 203, 107, 23));
		this.add(label2,   new XYConstraints(20, 42, 413, 20));
		this.add(label8,      new XYConstraints(18, 62, 396, 20));
		this.add(label9,      new XYConstraints(16, 82, 409, 20));
		this.add(babbrechen,        new XYConstraints(138, 306, 110, 34));
		this.add(label10,   new XYConstraints(43, 268, 61, 28));
		this.add(cspielfeld,  new XYConstraints(121, 268, 107, 23));
		this.add(bspielfeld,   new XYConstraints(246, 268, 95, -1));
		// The five element lists use the same joins as in Datenaendern, keeping only names linked
		// to the current uid; an empty result leaves that Choice empty.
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
		// Spielfeld names come straight from their own table by uid, with no link table in
		// between.
		result=db.select("select name from spielfeld where uid='"+Editor.getumgebung()+"'");
		while(result.next())
			cspielfeld.add(result.getString("name"));
		//Close the window when the close box is clicked
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		// The frame is shown only after every Choice has been filled.
		pack();
		setVisible(true);
	}

	// Doubles single quotes so a name can be used inside an SQL string literal
	static String sqlText(String text) {
		// A null selection from an empty Choice stays null, and string concatenation then writes
		// it as the text null inside the quotes; a name such as Rad's becomes Rad''s.
		return text == null ? null : text.replace("'", "''");
	}

	/**
	 * Closes only this frame; any deletes already issued stay done.
	 */
	void babbrechen_actionPerformed(ActionEvent e) {
		dispose();
	}

	void bsensor_actionPerformed(ActionEvent e) {
		// Only the first row is read, so if several sensors share the chosen name only the first
		// one's sid is used and the others stay.
		ResultSet result=db.select("select sid from sensor where name='"+sqlText(csensor.getSelectedItem())+"'");
		// Starts at 0 but is only used after a successful read, because the catch returns
		// otherwise.
		int sid=0;
		// The catch returns before any statement is sent, so a failed lookup leaves every table
		// unchanged.
		try{
			result.next();
			sid=result.getInt("sid");
		}
		catch(SQLException ex){return;} // nichts gefunden, nichts zu loeschen
		// The int id is written inside quotes, e.g. sid 7 gives where sid='7'; the sensor row goes
		// first, then its rows in the five tables that refer to it.
		db.mach("delete from sensor where sid='"+sid+"'");
		db.mach("delete from rszuordnung where sid='"+sid+"'");
		db.mach("delete from umgsensorz where sid='"+sid+"'");
		db.mach("delete from sensormeldung where sid='"+sid+"'");
		db.mach("delete from durchsichtigkeit where sid='"+sid+"'");
		db.mach("delete from schablonenkachel where sid='"+sid+"'");
	}

	void bantrieb_actionPerformed(ActionEvent e) {
		// Same lookup as for sensors: one row is read, and a failure returns before anything is
		// deleted.
		ResultSet result=db.select("select aid from antrieb where name='"+sqlText(cantrieb.getSelectedItem())+"'");
		int aid=0;
		try{
			result.next();
			aid=result.getInt("aid");
		}
		catch(SQLException ex){return;} // nichts gefunden, nichts zu loeschen
		// Removes the antrieb together with its passierbarkeit and umgantriebz rows, three tables
		// in all.
		db.mach("delete from antrieb where aid='"+aid+"'");
		db.mach("delete from passierbarkeit where aid='"+aid+"'");
		db.mach("delete from umgantriebz where aid='"+aid+"'");
	}

	void broboter_actionPerformed(ActionEvent e) {
		// Same single-row lookup by name, yielding the rid used by every statement below.
		ResultSet result=db.select("select rid from roboter where name='"+sqlText(croboter.getSelectedItem())+"'");
		int rid=0;
		try{
			result.next();
			rid=result.getInt("rid");
		}
		catch(SQLException ex){return;} // nichts gefunden, nichts zu loeschen
		// Removes the roboter, its rszuordnung pairings and its umgroboterz link.
		db.mach("delete from roboter where rid='"+rid+"'");
		db.mach("delete from rszuordnung where rid='"+rid+"'");
		db.mach("delete from umgroboterz where rid='"+rid+"'");
	}

	void bgelaende_actionPerformed(ActionEvent e) {
		// Same single-row lookup by name, yielding the gid used by every statement below.
		ResultSet result=db.select("select gid from gelaende where name='"+sqlText(cgelaende.getSelectedItem())+"'");
		int gid=0;
		try{
			result.next();
			gid=result.getInt("gid");
		}
		catch(SQLException ex){return;} // nichts gefunden, nichts zu loeschen
		db.mach("delete from gelaende where gid='"+gid+"'");
		// kachel rows that used this gelaende are kept, with only their gid set to '', so the
		// tiles stay part of their spielfeld.
		db.mach("update kachel set gid='' where gid='"+gid+"'");
		db.mach("delete from umggelaendez where gid='"+gid+"'");
		db.mach("delete from sensormeldung where gid='"+gid+"'");
		db.mach("delete from durchsichtigkeit where gid='"+gid+"'");
		db.mach("delete from passierbarkeit where gid='"+gid+"'");
	}

	void bmine_actionPerformed(ActionEvent e) {
		// Same single-row lookup by name, yielding the mid used by every statement below.
		ResultSet result=db.select("select mid from mine where name='"+sqlText(cmine.getSelectedItem())+"'");
		int mid=0;
		try{
			result.next();
			mid=result.getInt("mid");
		}
		catch(SQLException ex){return;} // nichts gefunden, nichts zu loeschen
		db.mach("delete from mine where mid='"+mid+"'");
		db.mach("delete from umgminez where mid='"+mid+"'");
		db.mach("delete from sensormeldung where mid='"+mid+"'");
		// As with gelaende, tiles that held this mine are kept, with only their mid cleared to ''.
		db.mach("update kachel set mid='' where mid='"+mid+"'");
	}

	void bspielfeld_actionPerformed(ActionEvent e) {
		// Same single-row lookup by name, yielding the spid used by both deletes below.
		ResultSet result=db.select("select spid from spielfeld where name='"+sqlText(cspielfeld.getSelectedItem())+"'");
		int spid=0;
		try{
			result.next();
			spid=result.getInt("spid");
		}
		catch(SQLException ex){return;} // nichts gefunden, nichts zu loeschen
		db.mach("delete from spielfeld where spid='"+spid+"'");
		// Unlike gelaende and mine, deleting a spielfeld also removes all of its kachel rows,
		// matched by spid.
		db.mach("delete from kachel where spid='"+spid+"'");
	}

}
