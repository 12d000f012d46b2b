/*
 * Window for creating or editing a drive: its name and weight, plus energy use, speed and a
 * passable flag for each terrain of the current environment (Editor.getumgebung()). jbInit builds
 * one row of fields per terrain and fills ergebnisse and gelaendetypen. The String constructor
 * then loads an existing drive into those rows and sets aid. beintragen_actionPerformed validates
 * the input, inserts or updates the antrieb row, and rewrites one passierbarkeit row per terrain.
 */
package editor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Locale;

public class Antriebgui extends Frame{
	Sql db = new Sql();
	/**
	 * db2 is used only for the first aid lookup in beintragen_actionPerformed; every other query
	 * goes through db.
	 */
	Sql db2 = new Sql();
	/**
	 * 0 means a new drive is being created; a nonzero value is the database id being edited and
	 * makes saving update instead of insert.
	 */
	private int aid = 0;

	XYLayout xYLayout1 = new XYLayout();
	Label label1 = new Label();
	Label label2 = new Label();
	Label label3 = new Label();
	TextField tname = new TextField();
	TextField tgewicht = new TextField();
	Button babbrechen = new Button();
	Button beintragen = new Button();
	XYLayout xYLayout2 = new XYLayout();
	private int anzahlgelaende;
	/**
	 * One row per terrain, in the same order as gelaendetypen: [0] energy TextField, [1] speed
	 * TextField, [2] passable Checkbox.
	 */
	private Object ergebnisse[][];
	private String[] gelaendetypen;
	public Antriebgui() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * jbInit must run first so ergebnisse and gelaendetypen exist before the stored values are
	 * written into them. If no drive has this name, next() is false and the following getString
	 * throws. The exception is swallowed, so the window stays in create mode with aid 0.
	 */
	public Antriebgui(String zuandern) {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		ResultSet altedaten = db.select("Select * from antrieb where name=?", zuandern);
		try{
			altedaten.next();
			tgewicht.setText(altedaten.getString("gewicht"));
			tname.setText(altedaten.getString("name"));
			beintragen.setLabel("Ändern");
			label1.setText("Antrieb ändern");
			aid = altedaten.getInt("aid");

			// Rows are matched to form rows by terrain name; rows for terrains outside the current
			// environment give index -1 and are skipped.
			altedaten = db.select("Select * from passierbarkeit, gelaende where passierbarkeit.gid=gelaende.gid and aid='"+aid+"'");
			while(altedaten.next()){
				// the row of the terrain that the values belong to
				int i = Arrays.asList(gelaendetypen).indexOf(altedaten.getString("name"));
				if(i < 0) continue;
				((TextField)ergebnisse[i][0]).setText(altedaten.getString("energieverbrauch"));
				((TextField)ergebnisse[i][1]).setText(altedaten.getString("geschwindigkeit"));
				((Checkbox)ergebnisse[i][2]).setState(altedaten.getBoolean("passierbarkeit"));
			}
		} catch(SQLException ex){}
	}
	TextField tstverbrauch = new TextField();
	TextField tstdauer = new TextField();
	Button bstenergie = new Button();
	Button bstdauer = new Button();
	private void jbInit() throws Exception {
		label1.setFont(new Font("Dialog", 1, 15));
		label1.setText("Neuen Antrieb anlegen");
		this.setLayout(xYLayout1);
		label2.setFont(new Font("Dialog", 0, 13));
		label2.setText("Name:");
		label3.setFont(new Font("Dialog", 0, 13));
		label3.setText("Gewicht:");
		tname.setText("");
		tgewicht.setText("");
		ResultSet result = db.select("select * from gelaende,umggelaendez where gelaende.gid=umggelaendez.gid and umggelaendez.uid='"+Editor.getumgebung()+"'");
	      // Jumps to the last row to count terrains, which needs a scrollable ResultSet; the same
	      // query is run again below to walk the rows from the start.
	      result.last();
	      anzahlgelaende = result.getRow();
	      gelaendetypen = new String[anzahlgelaende];
		xYLayout1.setWidth(474);
		// The window grows 20 pixels per terrain: with 3 terrains it is 180 high and the panel 80.
		xYLayout1.setHeight(120+20*anzahlgelaende);
		Panel panel = new Panel();
		panel.setLayout(xYLayout2);
		xYLayout2.setHeight(20*(anzahlgelaende+1));
		this.setBackground(SystemColor.menu);
		beintragen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				beintragen_actionPerformed(e);
			}
		});
		tstverbrauch.setText("");
		tstdauer.setText("");
		bstenergie.setLabel("Standardverbrauch:");
		bstenergie.setLocale(Locale.getDefault());
		bstenergie.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bstenergie_actionPerformed(e);
			}
		});
		bstdauer.setLabel("Standarddauer:");
		bstdauer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bstdauer_actionPerformed(e);
			}
		});
		panel.add(new Label("Gelände"),new XYConstraints(0, 0, 50, 20));
		panel.add(new Label("Energieverbrauch"),new XYConstraints(100, 0, 100, 20));
		panel.add(new Label("Geschwindigkeit"),new XYConstraints(220, 0, 100, 20));
		panel.add(new Label("Passierbarkeit"),new XYConstraints(330, 0, 150, 20));

		result = db.select("select * from gelaende,umggelaendez where gelaende.gid=umggelaendez.gid and umggelaendez.uid='"+Editor.getumgebung()+"'");
		// Starts at 1 because panel row 0 holds the header labels; terrain number i sits at y =
		// i*20 and is stored at index i-1, so the second terrain is at y=40, index 1.
		int i = 1;
		ergebnisse = new Object[anzahlgelaende][3];
		try{
			while(result.next()){
			Label l = new Label(result.getString("name"));
			gelaendetypen[i-1] = result.getString("name");
			TextField energie = new TextField();
			TextField speed = new TextField();
			Checkbox passbar = new Checkbox();
			ergebnisse[i-1][0] = energie;
			ergebnisse[i-1][1] = speed;
			ergebnisse[i-1][2] = passbar;
			panel.add(l,new XYConstraints(0, i*20, 95, 20));
			panel.add(energie,new XYConstraints(100, i*20, 50, 20));
			panel.add(speed,new XYConstraints(230, i*20, 50, 20));
			panel.add(passbar,new XYConstraints(360, i*20, 50, 20));
			i++;
			}
		} catch(SQLException ex){System.out.println("Problem");}
		babbrechen.setLabel("Abbrechen");
		babbrechen.addActionListener(new Antriebgui_babbrechen_actionAdapter(this));
		beintragen.setLabel("Eintragen");
		panel.setBackground(Color.lightGray);
		panel.setEnabled(true);
		this.add(label1, new XYConstraints(99, 9, 176, 22));
		this.add(label2, new XYConstraints(32, 45, 65, 19));
		this.add(label3, new XYConstraints(32, 67, 65, 19));
		this.add(tname, new XYConstraints(113, 47, 101, 19));
		this.add(tgewicht, new XYConstraints(113, 69, 101, 19));
		this.add(panel,new XYConstraints(10, 130, 445, 280));
		this.add(babbrechen,new XYConstraints(245, 46, 125, 19));
		this.add(beintragen,new XYConstraints(245, 69, 125, 19));
		this.add(bstenergie,new XYConstraints(10, 108, 136, 19));
		this.add(tstverbrauch,new XYConstraints(150, 108, 85, 19));
		this.add(bstdauer,new XYConstraints(246, 108, 119, 19));
		this.add(tstdauer,new XYConstraints(368, 108, 83, 19));
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		label1.setVisible(true);
		this.setTitle("Antrieb anlegen");
		this.pack();
		this.setVisible(true);
	}
	void babbrechen_actionPerformed(ActionEvent e){
		dispose();
	}
	/**
	 * Opens the edit form for the drive named "Kette".
	 */
	public static void main(String[] args){
		new Antriebgui("Kette");
	}

	void beintragen_actionPerformed(ActionEvent e) {
		boolean fehler = false;
		// Shadows the aid field. It stays empty if no drive has the entered name, because
		// getString then throws before assigning.
		String aid = new String();
		ResultSet aidres = db2.select("select aid,name from antrieb where name =?", tname.getText());
		try {
			aidres.next();
			aid = aidres.getString("aid");
		} catch (SQLException ex1) {
		     System.out.println("Prolem bei aidholen"+ex1);
		}

		// Fehler anzeigen wenn es den Antrieb schon gibt
		ResultSet result = db.select("select name from antrieb");
		try{
			// The duplicate-name check is skipped only when editing and the entered name already
			// belongs to this same record. For example, when editing aid 5 with its name
			// unchanged, the lookup returns "5" and the check is skipped; renaming it to a name
			// held by aid 7 runs the check and warns.
			if((this.aid==0) || aid.equals("") || (Integer.parseInt(aid) != this.aid)){
			while(result.next())
				if(result.getString("name").equals(tname.getText()))
				{
					new Warnung(""+tname.getText()+" gibt es schon!");
					fehler = true;
				}
			}
		}
		catch(SQLException ex2){System.out.println(ex2);}
		//Wenn das Textfeld Name oder Gewicht leer oder ungültig ist
		if((tname.getText().equals("")||tgewicht.getText().equals("")||!tgewicht.getText().matches("[\\d]*"))&&!fehler) {
			new Warnung("Bitte alle Felder gültig ausfüllen!");
			fehler = true;
		}
		//Nicht erlaubte Zeichen in Passierbarkeit
		for(int i=0;i<anzahlgelaende;i++){
			if((!((TextField)ergebnisse[i][0]).getText().matches("[\\d]*"))||(!((TextField)ergebnisse[i][1]).getText().matches("[\\d]*"))){
				fehler = true;
				new Warnung("Für Energieverbrauch und Geschwindigkeit sind nur Zahlen erlaubt!");
				}
		}

		if(!fehler) {
		// Antrieb eintragen.
			if(this.aid==0)
				db.mach("insert into antrieb (name, gewicht)" +
					" values (?,?)", tname.getText(), tgewicht.getText());
			else
				db.mach("update antrieb set name=?, gewicht=?" +
						" where aid=?", tname.getText(), tgewicht.getText(), this.aid);
			//für passierbarkeit
			String gid = new String();
			int i = 0;
			int j = 0;
			//Antriebsid Holen
			ResultSet aidresult = db.select("select aid from antrieb where name =?", tname.getText());
			try {
				aidresult.next();
				aid = aidresult.getString("aid");
			} catch (SQLException ex1) {
			     System.out.println("Problem bei aidholen"+ex1);
			}
			if(!fehler){
				for(i=0;i<anzahlgelaende;i++){
					//Gelände id Holen eine nach der anderen
					ResultSet gidres = db.select("select gid from gelaende where name=?", gelaendetypen[i]);
					try {
						gidres.next();
						gid = gidres.getString("gid");
					} catch (SQLException ex) {
					     System.out.println("Problem bei gidholen"+ex);
					}
					if(this.aid==0)
						db.mach("insert into passierbarkeit (aid, gid, geschwindigkeit, energieverbrauch, passierbarkeit)" +
								"values ('"+aid+"','"+gid+"','"+((TextField)ergebnisse[i][1]).getText()+
								"','"+((TextField)ergebnisse[i][0]).getText()+"','"+((Checkbox)ergebnisse[i][2]).getState()+"')");
					else{
						// When editing, the old (aid, gid) row is deleted before inserting, so
						// each pair ends with exactly one row whether or not it existed. The
						// checkbox state is stored as the text true or false.
						db.mach("delete from passierbarkeit  where aid='"+aid+"' and gid='"+gid+"'");
						db.mach("insert into passierbarkeit (aid, gid, geschwindigkeit, energieverbrauch, passierbarkeit)" +
								"values ('"+aid+"','"+gid+"','"+((TextField)ergebnisse[i][1]).getText()+
								"','"+((TextField)ergebnisse[i][0]).getText()+"','"+((Checkbox)ergebnisse[i][2]).getState()+"')");
					}
				}
			}
			// The window closes only after a successful save; on any validation error it stays
			// open for correction.
			dispose();
		}
	}
	/**
	 * Copies the standard value into the energy field of every terrain row;
	 * bstdauer_actionPerformed below does the same for the speed column.
	 */
	void bstenergie_actionPerformed(ActionEvent e) {
		for(int i=1;i<=anzahlgelaende;i++){
			((TextField)ergebnisse[i-1][0]).setText(tstverbrauch.getText());
		}
	}

	void bstdauer_actionPerformed(ActionEvent e) {
		for(int i=1;i<=anzahlgelaende;i++){
			((TextField)ergebnisse[i-1][1]).setText(tstdauer.getText());
		}
	}
}
