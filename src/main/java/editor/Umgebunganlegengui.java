/*
 * Creates an environment (Umgebung) or, when constructed with true, changes one: a name and the
 * sensors, drives, robots, terrain types and mines that belong to it. Saving writes the umgebung
 * row and rewrites its rows in the link tables umgsensorz, umgantriebz, umgroboterz, umggelaendez
 * and umgminez.
 */
package editor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class Umgebunganlegengui extends Frame {
	// Element tables; each has the id column at the same index and the link table "umg"+name+"z"
	static final String[] TABELLEN = {"sensor", "antrieb", "roboter", "gelaende", "mine"};
	/**
	 * Column headings of the lists, in the same order as TABELLEN.
	 */
	static final String[] IDS = {"sid", "aid", "rid", "gid", "mid"};
	static final String[] TITEL = {"Sensoren:", "Antriebe:", "Roboter:", "Gelände:", "Minen:"};

	Sql db = new Sql();
	/**
	 * True shows the extra row to choose an existing environment and loads its values; false
	 * creates a new one.
	 */
	boolean aendern;
	/**
	 * Stays 0 until an environment is loaded; beintragen inserts a new row while it is 0 and
	 * updates the row with this uid otherwise.
	 */
	int uid;
	/**
	 * Uids in the same order as the items of cumgebung, so a choice index maps straight to a uid.
	 */
	Vector<Integer> umgebungen = new Vector<Integer>();
	XYLayout xYLayout1 = new XYLayout();
	Label label1 = new Label();
	Label label2 = new Label();
	Label label3 = new Label();
	Choice cumgebung = new Choice();
	TextField tname = new TextField();
	/**
	 * listen[i] shows the names of table TABELLEN[i]; ids.get(i).get(j) is the id of item j of
	 * listen[i], since both are filled in the same loop.
	 */
	List[] listen = new List[TABELLEN.length];
	Vector<Vector<Integer>> ids = new Vector<Vector<Integer>>();
	Button beintragen = new Button();
	Button babbrechen = new Button();

	public Umgebunganlegengui() {
		this(false);
	}

	public Umgebunganlegengui(boolean aendern) {
		this.aendern = aendern;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Fills the choice with the names of all environments and returns their uids in the same order
	static Vector<Integer> umgebungenladen(Sql db, Choice c) throws SQLException {
		Vector<Integer> uids = new Vector<Integer>();
		// Sorted by uid so that item i of the choice and element i of the returned vector match;
		// an empty table gives an empty vector and an empty choice.
		ResultSet result = db.select("select uid, uname from umgebung order by uid");
		while (result.next()) {
			uids.add(result.getInt("uid"));
			c.add(result.getString("uname"));
		}
		return uids;
	}

	private void jbInit() throws Exception {
		this.setBackground(SystemColor.menu);
		setLayout(xYLayout1);
		xYLayout1.setWidth(560);
		// Change mode moves the rows down 35 px to leave room for the chooser at y 45: the buttons
		// sit at 80 + 190 = 270 and end at 304 inside 330, or at 235 and end at 269 inside 290.
		xYLayout1.setHeight(aendern ? 330 : 290);
		int y = aendern ? 80 : 45;
		label1.setFont(new java.awt.Font("Dialog", 1, 15));
		label1.setText(aendern ? "Umgebung ändern" : "Umgebung anlegen");
		label2.setFont(new java.awt.Font("Dialog", 0, 13));
		label2.setText("Name:");
		beintragen.setLabel("Eintragen");
		beintragen.setFont(new java.awt.Font("Dialog", 0, 13));
		beintragen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				beintragen_actionPerformed(e);
			}
		});
		babbrechen.setLabel("Abbrechen");
		babbrechen.setFont(new java.awt.Font("Dialog", 0, 13));
		babbrechen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		this.add(label1, new XYConstraints(20, 7, 200, 26));
		this.add(label2, new XYConstraints(20, y, 61, 24));
		this.add(tname, new XYConstraints(100, y, 150, 24));
		for (int i = 0; i < TABELLEN.length; i++) {
			Label l = new Label(TITEL[i]);
			l.setFont(new java.awt.Font("Dialog", 0, 13));
			// Six visible rows with multiple selection, so any number of elements can be linked.
			listen[i] = new List(6, true);
			ids.add(new Vector<Integer>());
			// Columns are 105 px apart: the fifth starts at 20 + 105 × 4 = 440 and ends at 540,
			// inside the width of 560.
			this.add(l, new XYConstraints(20 + 105 * i, y + 35, 100, 20));
			this.add(listen[i], new XYConstraints(20 + 105 * i, y + 57, 100, 110));
			ResultSet result = db.select("select " + IDS[i] + ", name from " + TABELLEN[i]);
			while (result.next()) {
				ids.get(i).add(result.getInt(IDS[i]));
				listen[i].add(result.getString("name"));
			}
		}
		this.add(beintragen, new XYConstraints(150, y + 190, 110, 34));
		this.add(babbrechen, new XYConstraints(290, y + 190, 110, 34));
		if (aendern) {
			label3.setFont(new java.awt.Font("Dialog", 0, 13));
			label3.setText("Umgebung:");
			this.add(label3, new XYConstraints(20, 45, 75, 24));
			this.add(cumgebung, new XYConstraints(100, 45, 150, 24));
			// umgebungen must be filled before umgebungladen reads it below.
			umgebungen = umgebungenladen(db, cumgebung);
			cumgebung.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					umgebungladen();
				}
			});
			// A Choice selects its first added item, so the first environment shows at once
			// without an item event.
			umgebungladen();
		}
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		pack();
		setVisible(true);
	}

	// Shows the name and the elements of the environment chosen in cumgebung
	void umgebungladen() {
		// Nothing is selected when no environment exists; then the form keeps its empty fields.
		if (cumgebung.getSelectedIndex() < 0)
			return;
		uid = umgebungen.get(cumgebung.getSelectedIndex());
		tname.setText(cumgebung.getSelectedItem());
		try {
			for (int i = 0; i < TABELLEN.length; i++) {
				// Clears the previous environment's selection, otherwise it would mix with the new
				// one.
				for (int j = 0; j < listen[i].getItemCount(); j++)
					listen[i].deselect(j);
				ResultSet result = db.select("select " + IDS[i] + " from umg" + TABELLEN[i]
						+ "z where uid=?", uid);
				while (result.next())
					listen[i].select(ids.get(i).indexOf(result.getInt(IDS[i])));
			}
		} catch (SQLException ex) {
			System.out.println(ex);
		}
	}

	void beintragen_actionPerformed(ActionEvent e) {
		if (tname.getText().equals("")) {
			new Warnung("Bitte Namen angeben!");
			return;
		}
		try {
			ResultSet result = db.select("select uid from umgebung where uname=?", tname.getText());
			// Only a row of another environment counts as taken, so in change mode keeping the
			// same name passes; with uid 0 any row found with that name warns (unless its uid is
			// 0).
			if (result.next() && result.getInt("uid") != uid) {
				new Warnung(tname.getText() + " gibt es schon!");
				return;
			}
			if (uid == 0) {
				// A new environment starts inactive; its uid is read back by name, which the check
				// above keeps unique.
				db.mach("insert into umgebung (uname, aktiv) values (?, 'false')", tname.getText());
				result = db.select("select uid from umgebung where uname=?", tname.getText());
				result.next();
				uid = result.getInt("uid");
			} else
				db.mach("update umgebung set uname=? where uid=?", tname.getText(), uid);
		} catch (SQLException ex) {
			System.out.println(ex);
			return;
		}
		for (int i = 0; i < TABELLEN.length; i++) {
			// The link rows are rewritten: all rows of this uid are deleted, then one row is added
			// per selected item, e.g. items 0 and 2 of the sensor list add rows with
			// ids.get(0).get(0) and ids.get(0).get(2).
			db.mach("delete from umg" + TABELLEN[i] + "z where uid=?", uid);
			for (int j : listen[i].getSelectedIndexes())
				db.mach("insert into umg" + TABELLEN[i] + "z (uid, " + IDS[i] + ") values (?, ?)",
						uid, ids.get(i).get(j));
		}
		// Closes only after a successful save; the warnings and the SQL error above return earlier
		// and leave the form open.
		dispose();
	}
}
