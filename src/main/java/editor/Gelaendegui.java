/*
 * Shows a form for creating or editing a terrain row in `gelaende`, together with one sensor
 * message per level of every sensor linked to the current environment `Editor.getumgebung()`.
 * `jbInit` builds the fixed fields, then one row per sensor level with a radio button and a text
 * field; `ergebnisse` is filled in the order of the sensor query. The edit constructor and the
 * save handler run the same query and walk it in the same order, so index i always means the same
 * sensor level. `andernid` stays 0 for a new entry and holds the edited row's gid otherwise, which
 * switches saving from insert to update. A path typed or picked into `turl` can be copied into the
 * selected message field, or into every field through the extra last radio button.
 */
package editor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Gelaendegui extends Frame{
Sql db=new Sql();
Sql db2=new Sql();
/**
 * Total number of sensor levels, summed over all sensors of the environment; it sizes `ergebnisse`
 * and `radios`.
 */
int anzahlebenen;
/**
 * One radio per sensor level plus one extra at index `anzahlebenen`, which stands for "all
 * fields".
 */
Checkbox[] radios;
/**
 * Message fields, one per sensor level, in the order the sensor query returns them.
 */
TextField[] ergebnisse;
/**
 * Gid of the terrain being edited; the default 0 means a new entry is being created.
 */
int andernid;
/**
 * Name loaded in edit mode, so the duplicate check can be skipped while the name is unchanged.
 */
String altername= new String();
	
	XYLayout xYLayout1 = new XYLayout();
	Button beintragen = new Button();
	Button babbrechen = new Button();
	Label label1 = new Label();
	Label label2 = new Label();

	Label label3 = new Label();
	Label label7 = new Label();
	Label label8 = new Label();

	Label label9 = new Label();
	TextField tname = new TextField();
	TextField tbild = new TextField();
	TextField tlaenge = new TextField();
	TextField tbreite = new TextField();
	Label label10 = new Label();
	Label label11 = new Label();
	Button bdurchsuchen = new Button();
	Choice choehe = new Choice();
	Label label4 = new Label();
	Label label5 = new Label();
	Label label6 = new Label();
	Button burleintragen = new Button();
	Button burlsuchen = new Button();
	TextField turl = new TextField();
	//##############################################################################Konstruktor
	public Gelaendegui() {
		// Builds an empty form for a new terrain; `andernid` stays 0, so saving inserts a new row.
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	//##################################################################Konstruktor mit String als parameter für ändern//
	public Gelaendegui(String zuandern){
		// The form must be built first, so that `ergebnisse` exists before it is filled with
		// stored messages.
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
			}
		// Loads the existing row by name; if there is none, `next()` returns false and the
		// following getter throws `SQLException`, which is caught at the end and leaves the form
		// partly filled.
		ResultSet altedaten=db.select("Select * from gelaende where name=?", zuandern);	
		try{
			altedaten.next();
			tbild.setText(altedaten.getString("bild"));
			tname.setText(altedaten.getString("name"));
			altername=tname.getText();
			tlaenge.setText(altedaten.getString("laenge"));
			tbreite.setText(altedaten.getString("breite"));
			choehe.select(altedaten.getString("hoehe"));
			beintragen.setLabel("Ändern");
			label9.setText("Gelände ändern");
			// A non-zero `andernid` puts the save handler into update mode.
			andernid=altedaten.getInt("gid");
			//Hier werden die Sensormeldungen zum Gelände aus der Tabelle genommen und in die zugehörigen Text Felder eingetragen
			//in der Reihenfolge der Felder: jeder Sensor der Umgebung mit seinen Ebenen
			ResultSet result=db.select("select * from sensor,umgsensorz where sensor.sid=umgsensorz.sid and umgsensorz.uid='"+Editor.getumgebung()+"'");
			// `i` runs across all sensors. For example, sensor A with 2 levels and sensor B with 1
			// level gives indices 0 and 1 for A and 2 for B, matching the rows built in `jbInit`.
			int i=0;
			while(result.next())
				for(int j=1;j<=result.getInt("anzahlebenen");j++){
					// Only rows with `mid` 0 are read, the same value the save handler writes for
					// terrain messages.
					altedaten=db.select("Select meldung from sensormeldung where gid=? and mid=0 and sid=? and sensorebene=?", andernid, result.getInt("sid"), j);
					// A level with no stored message leaves its field empty, but `i` still
					// advances, so later fields stay aligned.
					if(altedaten.next())
						ergebnisse[i].setText(altedaten.getString("meldung"));
					i++;
				}
		}
		catch(SQLException ex){
		System.out.println(ex);}
		
		}
		
	//#######################################################################jbInit//
	private void jbInit() throws Exception {

		this.setLayout(xYLayout1);
		beintragen.setLabel("Eintragen");
		beintragen.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				beintragen_actionPerformed(e);
			}
		});
		babbrechen.setLabel("Abbrechen");
		babbrechen.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				babbrechen_actionPerformed(e);
			}
		});
		label1.setFont(new java.awt.Font("Dialog", 0, 13));
		label1.setText("Name:");
		label2.setFont(new java.awt.Font("Dialog", 0, 13));
		label2.setText("Bild:");
		label3.setFont(new java.awt.Font("Dialog", 0, 13));
		label3.setText("Höhe:");
		label7.setFont(new java.awt.Font("Dialog", 0, 13));
		label7.setText("Länge:");
		label8.setFont(new java.awt.Font("Dialog", 0, 13));
		label8.setText("Breite:");
		label9.setFont(new java.awt.Font("Dialog", 1, 15));
		label9.setText("Neue Geländeart anlegen");
		tlaenge.setText("1");
		tbreite.setText("1");
		tbild.setText("");
		tname.setText("");
		label10.setFont(new java.awt.Font("Dialog", 0, 13));
		label10.setText("Kachel(n)");
		label11.setFont(new java.awt.Font("Dialog", 0, 13));
		label11.setText("Kachel(n)");
		bdurchsuchen.setLabel("Durchsuchen...");
		bdurchsuchen.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent e) {
				bdurchsuchen_mouseClicked(e);
			}
		});
		this.setBackground(SystemColor.control);
		this.setResizable(false);
		label4.setText("Sensor:");
		label4.setFont(new java.awt.Font("Dialog", 0, 13));
		label5.setText("Ebene:");
		label5.setFont(new java.awt.Font("Dialog", 0, 13));
		label6.setText("Meldung:");
		label6.setFont(new java.awt.Font("Dialog", 0, 13));
		burleintragen.setLabel("In Zelle schreiben:");
		burleintragen.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				burleintragen_actionPerformed(e);
			}
		});
		burlsuchen.setLabel("Pfadsuche...");
		burlsuchen.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				burlsuchen_actionPerformed(e);
			}
		});
		turl.setText("");
		this.add(label1, new XYConstraints(30, 38, 46, 30));
		this.add(label2, new XYConstraints(30, 68, 40, 30));
		this.add(tname, new XYConstraints(75, 44, 113, 19));
		this.add(tbild, new XYConstraints(75, 74, 113, 19));
		this.add(label3, new XYConstraints(30, 135, 42, 30));
		this.add(choehe, new XYConstraints(75, 140, 49, 21));
		this.add(bdurchsuchen, new XYConstraints(75, 97, 117, 24));
		this.add(label7, new XYConstraints(30, 170, 41, 30));
		this.add(label8, new XYConstraints(30, 200, 43, 30));
		this.add(tlaenge, new XYConstraints(75, 177, 27, 19));
		this.add(tbreite, new XYConstraints(75, 207, 27, 19));
		this.add(label11, new XYConstraints(118, 177, 65, 25));
		this.add(label10, new XYConstraints(118, 206, 65, 25));
		this.add(label6, new XYConstraints(378, 94, 59, 30));
		this.add(burleintragen, new XYConstraints(312, 44, 125, 23));
		this.add(turl, new XYConstraints(208, 74, 229, 19));
		this.add(burlsuchen, new XYConstraints(208, 44, 98, 23));
		this.add(label4, new XYConstraints(208, 94, 46, 30));
		this.add(label9, new XYConstraints(133, 5, -1, 30));
		this.add(label5, new XYConstraints(271, 94, 46, 30));
		this.add(beintragen, new XYConstraints(41, 323, 117, -1));
		this.add(babbrechen, new XYConstraints(41, 356, 117, -1));
		// The height choices; the selected text is stored as `hoehe` on saving.
		choehe.add("0");
		choehe.add("1");
		choehe.add("2");
		//Hier wird die windowsize abhängig von der Anzahl der Ebenen gewählt
		ResultSet sresult=db.select("select * from sensor,umgsensorz where sensor.sid=umgsensorz.sid and umgsensorz.uid='"+Editor.getumgebung()+"'");
		anzahlebenen=0;
		// Y position of the first sensor row. Each level row sits 20 px below the previous one,
		// and a sensor's name label shares the row of its first level.
		int offset=130;
		while(sresult.next()){
			this.add(new Label(sresult.getString("name")), new XYConstraints(208, offset, 50, 20));
			for(int j=1;j<=sresult.getInt("anzahlebenen");j++){
				anzahlebenen++;
				this.add(new Label("Ebene "+j), new XYConstraints(271, offset, 50, 20));
				offset+=20;
				}
		}
		xYLayout1.setWidth(513);
		// Height is 150 plus 20 px per level, but at least 400. For example, 10 levels give 350,
		// so 400 is used; 15 levels give 450.
		if((150+anzahlebenen*20>400))xYLayout1.setHeight(150+anzahlebenen*20);else xYLayout1.setHeight(400);
		sresult.beforeFirst();
		ergebnisse=new TextField[anzahlebenen];
		radios=new Checkbox[anzahlebenen+1];	
		CheckboxGroup check=new CheckboxGroup();
		for(int j=0;j<anzahlebenen;j++){
			// Reset on each pass, so field j lands at y = 130 + j*20, on the same row as its
			// "Ebene" label.
			offset=130;
			radios[j]=new Checkbox("",check,false);
			TextField t =new TextField();
			// Focusing a message field copies its text into `turl`, where it can be edited and
			// written back or spread to other fields.
			t.addFocusListener(new FocusListener() {

				public void focusLost(FocusEvent e) {
				}

				public void focusGained(FocusEvent e) {
					TextField t=(TextField)e.getSource();
					turl.setText(t.getText());
				}
			});
			ergebnisse[j]=t;
			add(radios[j], new XYConstraints(340, offset+(j*20), 20, 20));
			add(ergebnisse[j], new XYConstraints(370, offset+(j*20), 70, 20));
			offset+=20;
			}
			// The extra radio shares the group with the others; while it is selected,
			// `burleintragen_actionPerformed` fills every field.
			radios[anzahlebenen]=new Checkbox("",check,false);
			add(radios[anzahlebenen], new XYConstraints(400, offset+((anzahlebenen-1)*20), 20, 20));
		this.addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		this.setTitle("Gelände anlegen");
		// The window is shown here, inside `jbInit`, so in edit mode the stored values appear
		// after it is already visible.
		this.pack();
		this.setVisible(true);
	}
	//##################################################################abbrechen//
	void babbrechen_actionPerformed(ActionEvent e) {
		// Closes the form without writing anything to the database.
		this.setVisible(false);
		this.dispose();
	}
	//#######################################################################eintragen// 	
	void beintragen_actionPerformed(ActionEvent e) {
		//hier wird kontrolliert ob noch ein Feld leer ist oder nicht den Bedingungen entspricht
		boolean fehler=false;
		// Name, image and both sizes must be non-empty, and the sizes may contain only digits.
		// `[\d]*` also matches the empty string, which is why emptiness is tested separately. A
		// warning is shown, but the name check below still runs.
		if(tname.getText().equals("")||tbild.getText().equals("")||tlaenge.getText().equals("")||
		   tbreite.getText().equals("")||!tlaenge.getText().matches("[\\d]*")||!tbreite.getText().matches("[\\d]*")){
			new Warnung("Bitte vollständig und gültig ausfüllen!");
			fehler=true;
			}
		//hier wird kontrolliert,ob der Name schon vorkommt,
		ResultSet result=db.select("select name from gelaende");
		try{
		// Runs for new entries, or in edit mode when the name was changed. Editing "Meer" without
		// renaming it skips the check, so the row's own name does not count as a duplicate.
		if(andernid==0||!altername.equals(tname.getText())){
			while(result.next()){
				if(result.getString("name").equals(tname.getText())){
				new Warnung(tname.getText()+" gibt es schon!");
				fehler=true;
				}
			}
		}
			
		}
		catch(SQLException ex){
		System.out.println("Problem");
		}
	//Wenn alle Abfragen erfolgreich waren, wird der neue Eintrag vorgenommen
		if(!fehler){
			// Inserts only for new entries; the gid is read back below by name, which the
			// duplicate check keeps unique.
			if(andernid==0){
				String stmt=new String("insert into gelaende (name, bild, hoehe, laenge, breite)"+
						" values(?, ?, ?, ?, ?) ");
				db.mach(stmt, tname.getText(), tbild.getText(), choehe.getSelectedItem(), tlaenge.getText(), tbreite.getText());
			}
			result=db.select("Select gid from gelaende where name=?", tname.getText());
			int gid=0;
			try{
				result.next();
				gid=result.getInt("gid");
			}
			catch(SQLException ex2){
			System.out.println(ex2);
			//ohne neue gid keine Meldungen unter gid 0; beim Ändern gilt andernid
			if(andernid==0)return;}
			// In edit mode the row is updated by its stored id, so a rename keeps the same gid.
			if(andernid!=0){
				String stmt=new String("update gelaende set name=?, bild=?, hoehe=?, laenge=?, breite=? where gid=?");
				db.mach(stmt, tname.getText(), tbild.getText(), choehe.getSelectedItem(), tlaenge.getText(), tbreite.getText(), andernid);
			}
			//Hier werden die Sensormeldungen zum Gelände in die Tabelle eingetragen
			if(andernid!=0){
				// Before the new messages are inserted, the old `mid` 0 messages of this terrain
				// are deleted for each sensor of the environment.
				ResultSet sidresult=db.select("select sid from umgsensorz where uid='"+Editor.getumgebung()+"'");
				try{
					while(sidresult.next())
						db2.mach("delete from sensormeldung where gid='"+andernid+"'and mid='0'and sid=' "+sidresult.getInt("sid")+"'");
				}
				catch(SQLException ex3){	System.out.println(ex3);}
				// Later inserts must reference the edited row.
				gid=andernid;
			}
			// Same query and order as in `jbInit`, so `zaehl` indexes `ergebnisse` level by level.
			ResultSet sresult=db.select("select * from sensor,umgsensorz where sensor.sid=umgsensorz.sid and umgsensorz.uid='"+Editor.getumgebung()+"'");
			try{
				sresult.beforeFirst();
				int zaehl=0;
				while(sresult.next())
					for(int j=1;j<=sresult.getInt("anzahlebenen");j++){
						db2.mach("insert into sensormeldung (sid, gid, mid, sensorebene, meldung)"+
							"values (?, ?, 0, ?, ?)", sresult.getInt("sid"), gid, j, ergebnisse[zaehl].getText());
						zaehl++;
					}
			}
			catch(SQLException ex1){	System.out.println(ex1);}	
		}
	}
	//Main
	public static void main(String[] args) {
		// Opens the edit form for the terrain named "Meer"; it needs a reachable database and an
		// environment from `Editor`.
		new Gelaendegui("Meer");
		}
	void bdurchsuchen_mouseClicked(MouseEvent e) {
		// The load dialog blocks in `setVisible` until it is closed; `getFile()` is null on
		// cancel, which leaves the image field unchanged.
		FileDialog d= new FileDialog(this,"Bild öffnen", FileDialog.LOAD);
		d.setFile("*.gif");
		d.setVisible(true);
		if(d.getFile()!=null)
			tbild.setText(d.getDirectory()+d.getFile());
	}
	
	//Füllt TextFeld mim ausgewählten Pfad in eine Zelle ein
	void burleintragen_actionPerformed(ActionEvent e) {
		// The checkbox group allows at most one selected radio. Either the extra radio makes every
		// field take `turl`'s text, or the radio at index i fills only field i. With no sensor
		// levels nothing happens.
		for(int i=0;i<anzahlebenen;i++){
			if (radios[anzahlebenen].getState()){
				for(int k=0;k<anzahlebenen;k++){
					ergebnisse[k].setText(turl.getText());
					ergebnisse[k].repaint();
					}
			}
			if(radios[i].getState()){
				ergebnisse[i].setText(turl.getText());
				ergebnisse[i].repaint();
				}
		}
	}
	
	/**
	 * Same as the image dialog but without a file filter; the chosen full path goes into `turl`
	 * for copying into message fields.
	 */
	void burlsuchen_actionPerformed(ActionEvent e) {
		FileDialog d= new FileDialog(this,"Bild öffnen", FileDialog.LOAD);
		d.setVisible(true);
		if(d.getFile()!=null)
			turl.setText(d.getDirectory()+d.getFile());
	}
}
