/*
 * Builds the editor's main AWT window, where each menu item's listener either constructs a
 * separate GUI object or swaps the frame's content for a new panel. The Sql connection in db is
 * shared with the window listener. The Close item and closing the window both close it before the
 * process exits. The active environment id is read once from the umgebung table at startup and
 * kept in a static field that other classes read and change through the static accessors.
 */
package editor;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Editor extends Frame implements ActionListener {
	Sql db = new Sql();
	/**
	 * Id of the active environment, shared by all code through setumgebung and getumgebung; it
	 * stays 0 until the constructor or a caller sets it.
	 */
	static int umgebungid;

	public static void setumgebung(int id) {
		umgebungid = id;
	}

	public static int getumgebung() {
		return umgebungid;
	}

	/**
	 * Empty listener used as the base for the anonymous menu handlers below, each of which
	 * overrides actionPerformed.
	 */
	class Action implements ActionListener {
		public void actionPerformed(ActionEvent e) {

		}
	}

	public Editor() {
		super("MAMiSuSi 0.7 Beta");
		MenuBar mbar = new MenuBar();
		Menu menu1;
		menu1 = new Menu("Datei");
		MenuItem menu1a = new MenuItem("Simulation starten");
		MenuItem menu1c = new MenuItem("Schließen");
		Menu menu2;
		menu2 = new Menu("Elemente");
		MenuItem menu2b = new MenuItem("Sensor anlegen");
		MenuItem menu2c = new MenuItem("Antrieb anlegen");
		MenuItem menu2d = new MenuItem("Roboter anlegen");
		MenuItem menu2e = new MenuItem("Geländetyp anlegen");
		MenuItem menu2f = new MenuItem("Mine anlegen");
		MenuItem menu2g = new MenuItem("Element ändern");
		MenuItem menu2h = new MenuItem("Element löschen");
		Menu menu3;
		menu3 = new Menu("Spielfeld");
		MenuItem menu3a = new MenuItem("Spielfeld anlegen");
		MenuItem menu3b = new MenuItem("Spielfeld ändern");
		Menu menu4;
		menu4 = new Menu("?");
		MenuItem menu4a = new MenuItem("Hilfe");
		Menu menu5;
		menu5 = new Menu("Umgebung");
		MenuItem menu5a = new MenuItem("Umgebung anlegen");
		MenuItem menu5b = new MenuItem("Umgebung auswählen");
		MenuItem menu5c = new MenuItem("Umgebung ändern");
		MenuItem menu5d = new MenuItem("Umgebung löschen");

		menu1a.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				Simstartgui startgui = new Simstartgui();
				// Replaces whatever the frame shows with a new Simstartgui. Hiding and showing the
				// frame again makes AWT lay out and paint the swapped content, and the
				// playing-field items use the same sequence.
				Editor.this.removeAll();
				Editor.this.add(startgui);
				Editor.this.setVisible(false);
				Editor.this.setVisible(true);
			}
		});
		menu1c.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				db.close();
				System.exit(0);
			}
		});
		// The element items only construct their GUI object and keep no reference to it, so the
		// frame's content stays as it is.
		menu2b.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				new Sensorgui();
			}
		});
		menu2c.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				new Antriebgui();
			}
		});
		menu2d.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				new Robotergui();
			}
		});
		menu2e.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				new Gelaendegui();
			}
		});
		menu2f.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				new Minengui();
			}
		});
		menu2g.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				new Datenaendern();
			}
		});
		menu2h.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				new Datenloeschen();
			}
		});

		menu3a.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				Spielfeldguia s = new Spielfeldguia();
				Editor.this.removeAll();
				Editor.this.add(s);
				Editor.this.setVisible(false);
				Editor.this.setVisible(true);
			}
		});

		menu3b.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				Spielfeldandern g = new Spielfeldandern();
				Editor.this.removeAll();
				Editor.this.add(g);
				Editor.this.setVisible(false);
				Editor.this.setVisible(true);
			}
		});

		// Help is the only item routed to the frame's own actionPerformed.
		menu4a.addActionListener(this);

		menu5a.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				new Umgebunganlegengui();
			}
		});

		menu5b.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				new Umgebungsetzengui();
			}
		});

		menu5c.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				// The change item reuses the creation class, passing true where the create item
				// passes no argument.
				new Umgebunganlegengui(true);
			}
		});
		menu5d.addActionListener(new Action() {
			public void actionPerformed(ActionEvent e) {
				new Umgebungloeschengui();
			}
		});

		menu1.add(menu1a);
		menu1.add(menu1c);
		menu2.add(menu2b);
		menu2.add(menu2c);
		menu2.add(menu2d);
		menu2.add(menu2e);
		menu2.add(menu2f);
		menu2.add(menu2g);
		menu2.add(menu2h);
		menu3.add(menu3a);
		menu3.add(menu3b);
		menu4.add(menu4a);
		menu5.add(menu5a);
		menu5.add(menu5b);
		menu5.add(menu5c);
		menu5.add(menu5d);
		mbar.add(menu1);
		mbar.add(menu2);
		mbar.add(menu3);
		// The environment menu is added before the help menu, so "?" ends up last in the bar.
		mbar.add(menu5);
		mbar.add(menu4);
		setMenuBar(mbar);
		Titelbild t = new Titelbild();
		add(t);
		setSize(Toolkit.getDefaultToolkit().getScreenSize());
		show();
		addWindowListener(new EditorWindowListener(this));

		// jbInit runs after the frame is already shown; an exception there is only printed and
		// construction goes on.
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}

		// Reads the id of the environment marked aktiv = 'true' and uses only the first row
		// returned. If that row cannot be read, the SQLException is printed and umgebungid keeps
		// its earlier value.
		ResultSet result =
		        db.select("select uid from umgebung where aktiv = 'true'");
		try {
			result.next();
			umgebungid = result.getInt("uid");
		} catch (SQLException ex) {
			System.out.println(ex);
		}
	}

	/**
	 * Prints the help item's event and its action command, which for a MenuItem defaults to its
	 * label, here "Hilfe".
	 */
	public void actionPerformed(ActionEvent e) {
		System.out.println(e);
		System.out.println(e.getActionCommand());
	}

	public static void main(String argv[]) {
		new Editor();
	}

	private void jbInit() throws Exception {
		this.setBackground(SystemColor.menu);
	}
}
