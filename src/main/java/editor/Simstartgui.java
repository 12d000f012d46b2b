/*
 * Builds an AWT panel for setting up a simulation: the user picks a playing field from the
 * database, registers robot entries (instance name, type, agent), and places them on the field by
 * clicking cells. Choosing a field loads a new Spielfeld, shows it in the scroll pane and
 * attaches a click listener. That listener either places the list's selected robot or selects the
 * entry of the robot already on the clicked cell. The checkboxes and zoom choice forward display
 * options to that Spielfeld, so they need a field chosen first. Simulieren checks the inputs,
 * strips the click listeners and hands the field to a SimulationGUI that replaces this panel in
 * its parent.
 */
package editor;

import agent.AgentLoader;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import gameserver.Roboter;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

public class Simstartgui extends Panel {
    /**
     * Queried only in jbInit, to fill the field and robot-type choices.
     */
    Sql db = new Sql();
    XYLayout xYLayout1 = new XYLayout();
    Label label1 = new Label();
    Label label2 = new Label();
    Label label3 = new Label();
    Label label4 = new Label();
    Label label5 = new Label();
    TextField tname = new TextField();
    Checkbox cbminen = new Checkbox();
    Checkbox cbhoehen = new Checkbox();
    Checkbox cbrobbis = new Checkbox();
    Choice czoom = new Choice();
    Choice cspielfeld = new Choice();
    Label label6 = new Label();
    Label label7 = new Label();
    Label label8 = new Label();
    Choice crobbis = new Choice();
    Choice cblick = new Choice();
    TextField trobotername = new TextField();
    List lroboter = new List();
    Button bentfernen = new Button();
    Button beinfuegen = new Button();
    Label label9 = new Label();
    Button babbrechen = new Button();
    Button bsimulieren = new Button();
    ScrollPane spfeldhalter = new ScrollPane();
    /**
     * Current field; it stays null until a field is chosen in cspielfeld, and the checkbox and
     * zoom handlers dereference it directly.
     */
    Spielfeld sp;
    Checkbox cbgelaende = new Checkbox();
    /**
     * loadRoboter searches this by robot name before it builds a new Roboter.
     */
    Vector<Roboter> roboterVector = new Vector<>();
    /**
     * Holds one RobNameTypKombi per lroboter entry in the same order: beinfuegen appends to both,
     * bentfernen removes the same index from both, and loadRoboter reads it by the list's selected
     * index.
     */
    Vector<RobNameTypKombi> robNameTypKombis = new Vector<>();
    Label label10 = new Label();
    Choice cagenten = new Choice();

    public Simstartgui() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Standalone start: the panel fills a screen-sized Frame, and closing the window ends the JVM.
     */
    public static void main(String[] args) {
        Frame f = new Frame();
        f.setSize(Toolkit.getDefaultToolkit().getScreenSize());
        Simstartgui simgui = new Simstartgui();
        f.add(simgui);
        f.addWindowListener(
            new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            }
        );
        f.show();
    }

    /**
     * Sets fonts, labels and listeners, fills the choices from the agent loader and the database,
     * then places every component at fixed XYLayout coordinates.
     */
    private void jbInit() throws Exception {
        bsimulieren.setFont(new Font("Dialog", 0, 13));
        babbrechen.setFont(new Font("Dialog", 0, 13));
        label1.setFont(new Font("Dialog", 1, 15));
        label1.setText("Simulationseinstellungen");
        setBackground(SystemColor.control);
        setLayout(xYLayout1);
        label2.setEnabled(true);
        label2.setFont(new Font("Dialog", 0, 13));
        label2.setText("Simulationsname:");
        label3.setText("Spielfeld:");
        label3.setFont(new Font("Dialog", 0, 13));
        label3.setEnabled(true);
        label4.setEnabled(true);
        label4.setFont(new Font("Dialog", 0, 13));
        label4.setText("%");
        label5.setFont(new Font("Dialog", 0, 13));
        label5.setText("Anzeigen:");
        tname.setText("");
        cbminen.setFont(new Font("Dialog", 0, 13));
        cbminen.setLabel("Minen");
        cbminen.setState(true);
        cbminen.addItemListener(new Simstartgui_cbminen_itemAdapter(this));
        cbhoehen.setFont(new Font("Dialog", 0, 13));
        cbhoehen.setLabel("Höhen");
        cbhoehen.setState(true);
        cbhoehen.addItemListener(new Simstartgui_cbhoehen_itemAdapter(this));
        cbrobbis.setFont(new Font("Dialog", 0, 13));
        cbrobbis.setLabel("Roboter");
        cbrobbis.setState(true);
        cbrobbis.addItemListener(new Simstartgui_cbrobbis_itemAdapter(this));
        xYLayout1.setWidth(1225);
        xYLayout1.setHeight(365);
        label6.setText("Roboter:");
        label6.setFont(new Font("Dialog", 0, 13));
        label6.setEnabled(true);
        label7.setText("Robotertyp:");
        label7.setFont(new Font("Dialog", 0, 13));
        label7.setEnabled(true);
        label8.setText("Robotername:");
        label8.setFont(new Font("Dialog", 0, 13));
        label8.setEnabled(true);
        trobotername.setText("");
        bentfernen.setFont(new Font("Dialog", 0, 13));
        bentfernen.setLabel("Entfernen");
        bentfernen.addActionListener(
            new Simstartgui_bentfernen_actionAdapter(this)
        );
        beinfuegen.setFont(new Font("Dialog", 0, 13));
        beinfuegen.setLabel("Roboter einfügen");
        beinfuegen.addActionListener(
            new Simstartgui_beinfuegen_actionAdapter(this)
        );
        label9.setText("Blickrichtung:");
        label9.setFont(new Font("Dialog", 0, 13));
        label9.setEnabled(true);
        babbrechen.setLabel("Abbrechen");
        babbrechen.addActionListener(
            new Simstartgui_babbrechen_actionAdapter(this)
        );
        bsimulieren.setLabel("Simulieren");
        bsimulieren.addActionListener(
            new Simstartgui_bsimulieren_actionAdapter(this)
        );
        cspielfeld.addItemListener(new Simstartgui_cspielfeld_itemAdapter(this));
        czoom.addItemListener(new Simstartgui_czoom_itemAdapter(this));
        cbgelaende.setLabel("Gelände");
        cbgelaende.setState(true);
        cbgelaende.addItemListener(new Simstartgui_cbgelaende_itemAdapter(this));
        label10.setEnabled(true);
        label10.setFont(new Font("Dialog", 0, 13));
        label10.setText("Roboterhirn:");
        lroboter.addItemListener(new Simstartgui_lroboter_itemAdapter(this));
        czoom.add("25");
        czoom.add("50");
        czoom.add("75");
        czoom.add("100");
        czoom.add("125");
        czoom.add("150");
        // The default zoom is 100; the click handler divides the zoom by 5 to get the cell size,
        // so 100 gives 20-pixel cells.
        czoom.select("100");
        cblick.add("Nord");
        cblick.add("Nordost");
        cblick.add("Ost");
        cblick.add("Südost");
        cblick.add("Süd");
        cblick.add("Südwest");
        cblick.add("West");
        // These strings must match the ones loadRoboter compares to pick a turn vector.
        cblick.add("Nordwest");

        AgentLoader loader = new AgentLoader();
        // Null names are skipped rather than added.
        String agenten[] = loader.loadAgentClassNamesValidate();
        for (int i = 0; i < agenten.length; i++) {
            if (agenten[i] != null) {
                cagenten.add(agenten[i]);
            }
        }
        ResultSet result=db.select("select name from spielfeld");
        try {
            // The leading empty entry means no field is chosen yet; bsimulieren treats "" as that
            // case.
            cspielfeld.add("");
            while(result.next()) {
                cspielfeld.add(result.getString("name"));
            }
        }
        catch(SQLException ex) {
            // SQL errors are only printed, and the choice keeps any rows read before the failure.
            System.out.println("Problem bei Spielfeldpulldown "+ex);
        }
        result=db.select("select name from roboter");
        try {
            while(result.next()) {
               crobbis.add(result.getString("name"));
            }
        }
        catch(SQLException ex) {
            System.out.println("Problem bei Roboterpulldown "+ex);
        }
        cspielfeld.add("");
        // The scroll pane starts at y=110, below the controls, and spans the screen width minus 10
        // and the height minus 140.
        add(
            spfeldhalter,
            new XYConstraints(
                5,
                110,
                (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth()
                    - 10,
                (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight()
                    - 140));
        add(label1, new XYConstraints(502, 2, 222, 33));
        add(bentfernen, new XYConstraints(445, 76, -1, -1));
        add(label7, new XYConstraints(671, 79, 73, 24));
        add(label9, new XYConstraints(861, 47, 83, 24));
        add(cblick, new XYConstraints(945, 47, 64, -1));
        add(label6, new XYConstraints(445, 47, 54, 24));
        add(beinfuegen, new XYConstraints(862, 76, 147, -1));
        add(lroboter, new XYConstraints(539, 39, 123, 64));
        add(label4, new XYConstraints(284, 81, 17, 24));
        add(cbhoehen, new XYConstraints(301, 80, 58, 18));
        add(cbrobbis, new XYConstraints(375, 80, -1, 18));
        add(bsimulieren, new XYConstraints(912, 8, 97, 23));
        add(babbrechen, new XYConstraints(805, 8, 98, 23));
        add(label2, new XYConstraints(12, 49, 105, 24));
        add(label5, new XYConstraints(213, 48, 62, 26));
        add(czoom, new XYConstraints(214, 80, 64, -1));
        add(tname, new XYConstraints(123, 50, 84, 23));
        add(cspielfeld, new XYConstraints(103, 80, 104, -1));
        add(label3, new XYConstraints(12, 80, 64, 24));
        add(crobbis, new XYConstraints(758, 84, 97, 19));
        add(cbminen, new XYConstraints(375, 57, 55, 18));
        add(cbgelaende, new XYConstraints(301, 57, 71, 18));
        add(label8, new XYConstraints(671, 35, 83, 24));
        add(trobotername, new XYConstraints(758, 36, 96, 19));
        add(label10, new XYConstraints(671, 57, 83, 24));
        add(cagenten, new XYConstraints(758, 59, 97, 19));
    }

    /**
     * Loads the selected field anew from the database, so a new simulation starts from the field
     * as stored, gives it the chosen zoom and layers, then hooks up clicks and shows it in the
     * scroll pane.
     */
    void cspielfeld_itemStateChanged(ItemEvent e) {

        sp = new Spielfeld(cspielfeld.getSelectedItem());
        sp.setzoom(Integer.parseInt(czoom.getSelectedItem()));
        cbgelaende_itemStateChanged(e);
        sp.addMouseListener(
            new MouseAdapter() {

                public void mousePressed(MouseEvent e) {
                    // Cell size in pixels is the zoom percent divided by 5, e.g. 100 / 5 = 20.
                    int groesse =
                        Integer.parseInt(czoom.getSelectedItem()) / 5;
                    // Subtracting the remainder before dividing gives the cell index: with
                    // 20-pixel cells a click at x=47 gives (47 - 7) / 20 = 2.
                    int x = (e.getX() - e.getX() % groesse) / groesse;
                    int y = (e.getY() - e.getY() % groesse) / groesse;
                    Roboter[] robbis = sp.getroboter();
                    // Set when any robot already on the field stands on the clicked cell.
                    boolean besetzt = false;
                    for (int i = 0; i < sp.getroboter().length; i++) {
                        if (robbis[i].getX() == x && robbis[i].getY() == y) {
                            besetzt = true;
                        }
                    }

                    // Placement needs a cell inside the field, a selected list entry and a free
                    // cell.
                    if (x >= 0
                        && x < sp.getbreite()
                        && y >= 0
                        && y < sp.getlaenge()
                        && lroboter.getSelectedItem() != null
                        && !besetzt) {
                        String robbiname = new String();
                        // List entries read "name: type", so the text before the first ':' is the
                        // instance name.
                        robbiname =
                            lroboter.getSelectedItem().substring(
                                0,
                                lroboter.getSelectedItem().indexOf(':'));
                        Roboter robbi;
                        // The first click for a name builds the robot and adds it to the field;
                        // later clicks just move the existing robot to the new cell.
                        if (sp.getRoboterByName(robbiname) == null) {
                            robbi = loadRoboter(robbiname);
                            sp.addroboter(robbi);
                        } else {
                            robbi = sp.getRoboterByName(robbiname);
                        }
                        robbi.setX(x);
                        robbi.setY(y);
                    }
                    // Clicking an occupied cell selects the list entry whose name matches that
                    // robot's name, ignoring case, which links the board back to the list.
                    if (x >= 0
                        && x < sp.getbreite()
                        && y >= 0
                        && y < sp.getlaenge()
                        && besetzt) {
                        String robbiname = new String();
                        for (int i = 0; i < sp.getroboter().length; i++) {
                            if (robbis[i].getX() == x
                                && robbis[i].getY() == y) {
                                String typName = robbis[i].gettypname();
                                String instanzName = robbis[i].getName(); //den gesuchten Namen innerhalb des Spielfeldes besorgen
                                for (int j = 0;
                                    j < lroboter.getItemCount();
                                    j++) {
                                    robbiname =
                                        lroboter.getItems()[j].substring(
                                            0,
                                            lroboter.getItems()[j].indexOf(
                                                ':'));
                                    if (robbiname.equalsIgnoreCase(instanzName)) {
                                        System.out.println("hallo" + j);
                                        lroboter.select(j); //den Eintrag in der Liste mit diesem Namen auswaehlen
                                    }
                                }
                            }
                        }
                    }

                    // Repainting after either branch makes a placement or move visible.
                    sp.repaint();
                }
            }
        );
        spfeldhalter.add(sp);
        sp.setVisible(true);
        spfeldhalter.setVisible(true);
        spfeldhalter.doLayout();
    }

    /**
     * All four checkbox handlers pass the full state of every box to setmit in the same order
     * (Gelände, Roboter, Höhen, Minen), so toggling one box resends all four.
     */
    void cbminen_itemStateChanged(ItemEvent e) {
        if (sp != null) sp.setmit(
            cbgelaende.getState(),
            cbrobbis.getState(),
            cbhoehen.getState(),
            cbminen.getState());
    }

    void cbhoehen_itemStateChanged(ItemEvent e) {
        if (sp != null) sp.setmit(
            cbgelaende.getState(),
            cbrobbis.getState(),
            cbhoehen.getState(),
            cbminen.getState());
    }

    void cbrobbis_itemStateChanged(ItemEvent e) {
        if (sp != null) sp.setmit(
            cbgelaende.getState(),
            cbrobbis.getState(),
            cbhoehen.getState(),
            cbminen.getState());
    }

    /**
     * The selected item is a percent such as "75"; doLayout lets the scroll pane adapt to the
     * field's new size. Before a field is chosen the choices are only kept, and a field loaded
     * later takes them over.
     */
    void czoom_itemStateChanged(ItemEvent e) {

        if (sp != null) sp.setzoom(Integer.parseInt(czoom.getSelectedItem()));
        spfeldhalter.doLayout();
    }

    void cbgelaende_itemStateChanged(ItemEvent e) {
        if (sp != null) sp.setmit(
            cbgelaende.getState(),
            cbrobbis.getState(),
            cbhoehen.getState(),
            cbminen.getState());
    }

    void babbrechen_actionPerformed(ActionEvent e) {
        // Cancelling just detaches this panel from its container.
        this.getParent().remove(this);
    }

    /**
     * Rejects an empty name or one already used before the ':' of a list entry; otherwise appends
     * to robNameTypKombis and lroboter together so their indices stay aligned.
     */
    void beinfuegen_actionPerformed(ActionEvent e) {
        String instanzName=trobotername.getText();
        String blickrichtung=cblick.getSelectedItem();
        String typName  = crobbis.getSelectedItem();
        String agentName=cagenten.getSelectedItem();
        log(
            "instanzName: "+instanzName
                +"\n blickrichtung: "+blickrichtung
                +"\n typName: "+typName
                +"\nAgentName: "+agentName);
        boolean fehler = false;
        String[] roboterlist = lroboter.getItems();
        for (int i = 0; i < lroboter.getItems().length; i++) {
            // This duplicate check is exact and case-sensitive, unlike the case-insensitive match
            // the click handler uses.
            if (roboterlist[i]
                .substring(0, roboterlist[i].indexOf(':'))
                .equals(trobotername.getText())) {
                fehler = true; //in der Liste der Roboter ist der Basename-anteil des gerade eingetragenen Namens bereits vorhanden
            }
        }
        if (trobotername.getText().equals("")) {
            fehler = true;
        } //kein Name eingegeben
        if (!fehler) {
                robNameTypKombis.add(new RobNameTypKombi(instanzName, typName,agentName));
            // This "name: type" form is what the other methods split at the first ':'.
            lroboter.add((instanzName+": "+typName));
            lroboter.validate();//auf Roboterliste Roboter schreiben und die ganze Liste zum Neuanzeigen bewegen
        }
    }

    /**
     * The cast requires this panel's parent to be a Frame.
     */
    private void showErrorDialog(String errorMessage){
        FehlerDialog f = new FehlerDialog((Frame) getParent(), "Fehler");
        f.setErrorText(errorMessage);
        f.setVisible(true);
    }

    void log(String message){
        System.out.println("Simstartgui: "+message);
    }

    void bentfernen_actionPerformed(ActionEvent e) {
        // getSelectedIndex gives -1 when no entry is selected.
        int id=lroboter.getSelectedIndex();
        if (id < 0) {
            return; // nichts ausgewaehlt
        }
        // Removing the same index from both the vector and the list keeps them parallel for
        // loadRoboter.
        robNameTypKombis.remove(id);
        // A robot already placed leaves the field too.
        if (sp != null) {
            String name = lroboter.getItem(id).substring(0, lroboter.getItem(id).indexOf(':'));
            sp.removeroboter(sp.getRoboterByName(name));
            sp.repaint();
        }
        lroboter.remove(id);
        lroboter.validate();
        log(""+id);
    }

    /**
     * Checks run in order (field chosen, simulation name, at least one entry, field loaded, all
     * entries placed), and the first failure shows an error dialog and stops.
     */
    void bsimulieren_actionPerformed(ActionEvent e) {
        String spielfeldname = cspielfeld.getSelectedItem();
        if (spielfeldname.equals("")) {
            showErrorDialog("Bitte das Spielfeld laden!");
        } else if (tname.getText().equals("")) {
            showErrorDialog("Bitte einen Namen für diese Simulation eingeben!");

        } else if (robNameTypKombis.size() == 0) {
            showErrorDialog("Bitte mindestens einen Roboter einrichten!");
        } else if(sp==null){
            showErrorDialog("Bitte das Spielfeld laden!");
        } else {
            Roboter[] gesetzteRobbies = sp.getroboter();
            // For example, 3 list entries but only 2 robots on the field gives 2 < 3 and the
            // placement error.
            if(gesetzteRobbies.length<robNameTypKombis.size()){
                showErrorDialog("Bitte alle Roboter auf dem Feld setzen!");
            } else{
                // Removing every mouse listener stops clicks from placing or moving robots once
                // the simulation owns the field.
                MouseListener[] listeners = sp.getListeners(MouseListener.class);
                for (int i=0; i< listeners.length; i++){
                    sp.removeMouseListener(listeners[i]);
                }
                // The new view is added to the parent before this panel is removed, and the parent
                // is cast to Frame as the editor's top frame.
                SimulationGUI simgui = new SimulationGUI();
                getParent().add(simgui);
                simgui.setTopEditorFrame((Frame) getParent());
                simgui.initSimulation(sp);
                getParent().remove(this);
                simgui.setVisible(true);
                simgui.getParent().setVisible(true);
            }
        }
    }

    /**
     * Returns the robot in roboterVector with this name, if any; otherwise it builds one from the
     * RobNameTypKombi at the list's selected index. In both cases it then turns it to the
     * direction chosen in cblick.
     */
    public Roboter loadRoboter(String name) {
        Enumeration<Roboter> enumeration = roboterVector.elements();
        Spielfeld spielfeld =
            Spielfeld.getspielfeld(cspielfeld.getSelectedItem());

        Roboter roboter = null;
        while (enumeration.hasMoreElements()) {
            Roboter r = enumeration.nextElement();

            if (r.getName().equals(name)) {
                roboter = r;
            }
        }
        if (roboter == null) {
            log(
                lroboter.getItemCount() + ", " +robNameTypKombis.size());
            // This reads the entry by the list's selected index, not by name, so the selection
            // must be the entry for name.
            RobNameTypKombi r=robNameTypKombis.get(lroboter.getSelectedIndex());
            RoboterTyp typ = RoboterTyp.loadRoboterTyp(r.getTyp());

            roboter = new Roboter(typ, name, spielfeld);
            roboter.setAgentenName(r.getAgentName());
        }
        // Directions are (dx, dy) steps with y growing downward: Nord is (0, -1) and Südost is (1,
        // 1).
        if (cblick.getSelectedItem().equals("Nord")) {
            roboter.turn(0, -1);
        } else if (cblick.getSelectedItem().equals("Nordost")) {
            roboter.turn(1, -1);
        } else if (cblick.getSelectedItem().equals("Ost")) {
            roboter.turn(1, 0);
        } else if (cblick.getSelectedItem().equals("Südost")) {
            roboter.turn(1, 1);
        } else if (cblick.getSelectedItem().equals("Süd")) {
            roboter.turn(0, 1);
        } else if (cblick.getSelectedItem().equals("Südwest")) {
            roboter.turn(-1, 1);
        } else if (cblick.getSelectedItem().equals("West")) {
            roboter.turn(-1, 0);
        } else if (cblick.getSelectedItem().equals("Nordwest")) {
            roboter.turn(-1, -1);
        }

        return roboter;
    }

    /**
     * Copies the selected entry's robot name, agent, type and facing back into the input controls
     * so the entry can be inspected.
     */
    void lroboter_itemStateChanged(ItemEvent e) {
        String robbiname = new String();
        robbiname =
            lroboter.getSelectedItem().substring(
                0,
                lroboter.getSelectedItem().indexOf(':'));
         System.out.println(robbiname);
        Roboter robbi = null;

  // Hirn und Robottyp zu diesem Roboter besorgen
  robbi = loadRoboter(robbiname);


  trobotername.setText(robbiname);
  // These selects go by string, so they depend on the robot's stored agent and type names matching
  // the choice entries.
  cagenten.select(robbi.getAgentenName());
  System.out.println(robbi.getAgentenName()+"-"+robbi.gettypname()+"-"+robbi.getBlickRichtung());
                    crobbis.select(robbi.gettypname());
                    cblick.select(robbi.getBlickRichtung());


    }
}
