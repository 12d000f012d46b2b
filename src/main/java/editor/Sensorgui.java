/*
 * Builds an AWT window for entering a new sensor or editing one found by name. It has fields for
 * weight, base energy, scan energy and layer count, a 21 by 21 grid template whose cells hold a
 * layer number, and one scan-duration field and transparency checkbox per terrain of the
 * environment given by Editor.getumgebung(). jbInit lays out the widgets, counts the terrain rows
 * and builds the clickable-cell mask, and the editing constructor then fills everything from the
 * database. The canvas writes clicked cells into the frame's schablone array using the layer
 * picked in ebenen. The save handler validates the input, writes the sensor row, deletes old
 * terrain and template rows when editing, and inserts the current ones.
 */
package editor;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

public class Sensorgui extends Frame{
    /**
     * db2 holds the outer terrain-id query while db runs the per-terrain queries inside that loop,
     * both in the editing constructor and in the save handler.
     */
    Sql db=new Sql();
    Sql db2=new Sql();
    String altername=new String();//Enthält Namen des zu ändernden Sensors, wenn es Änderung anstatt Neuanlage ist.
    /**
     * A value of 0 selects new-sensor mode: beintragen_actionPerformed then inserts instead of
     * updating and skips deleting old rows.
     */
    int andernid=0;//Enthält die alte SensorID eines zu ändernden Sensors, wenn es Änderung anstatt Neuanlage ist.
    Panel main =new Panel(null);
    Label label1 = new Label();
    Label label2 = new Label();
    Label label3 = new Label();
    Label label4 = new Label();
    Label label5 = new Label();
    Label label6 = new Label();
    TextField tname = new TextField();//Enthält den Sensornamen.
    TextField tgewicht = new TextField();//Enthält das Gewicht
    TextField tenergiez = new TextField();//Enthält die Grundenergie
    TextField tenergies = new TextField();//Enthält die Scanenergie
    TextField tebenen = new TextField();//Enthält Anzahl der Ebenen
    Choice ebenen=new Choice();//Eine Sensorebene zum Eintragen der Schablone
    sensorbild sb = new sensorbild(this);//Das Bild für die Kratten
    Label label7 = new Label();
    Label label8 = new Label();
    Label label9 = new Label();
    Label label10 = new Label();

    Button babbrechen = new Button();
    Button beintragen = new Button();

    /**
     * Row i belongs to terrain gelaendetypen[i]; column 0 holds its scan-duration TextField and
     * column 1 its transparency Checkbox, both created in jbInit.
     */
    private Object[][] ergebnisse;//Enthält die Daten zu jedem Gelände, einmal die Scandauer einmal die Durchsichtigkeit.
    /**
     * Set from the row count of the terrain query in jbInit; it bounds every loop over ergebnisse
     * and gelaendetypen.
     */
    int anzahlgelaende;//Enthält die Anzahl der Geländearten der aktuellen Umgebung
    private String[] gelaendetypen;//Enthält die Namen

    public Sensorgui(){
        super("Neuer Sensor");
        try {
            // jbInit must run first because it sizes ergebnisse and gelaendetypen and adds all
            // components.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e){
                dispose();

            }
        });
        main.setVisible(true);
        setVisible(true);
        setResizable(false);
    }
    public Sensorgui(String zuandern){
        super("Sensor ändern");
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        label1.setText("Sensor ändern");
        tname.setText(zuandern);
        altername=zuandern;
        beintragen.setLabel("Ändern");

        ResultSet altedaten=db.select("select * from sensor where name='"+sqlText(zuandern)+"'");
        try{
            altedaten.next();
            andernid=altedaten.getInt("sid");
            tgewicht.setText(altedaten.getString("gewicht"));
            tenergiez.setText(altedaten.getString("grundenergie"));
            tenergies.setText(altedaten.getString("scanenergie"));
            tebenen.setText(altedaten.getString("anzahlebenen"));
            // jbInit has already added an empty entry, so the layer numbers follow it; for
            // example, anzahlebenen 3 gives the entries "", 1, 2, 3.
            for (int i=1;i<=Integer.parseInt(tebenen.getText());i++){
                    ebenen.add(String.valueOf(i));
            }
        }
        catch(SQLException ex){}
            ebenen.validate();

        // Fills schablone[x][y] with each stored layer, using the same index order in which the
        // save loop writes the rows.
        altedaten=db.select("select * from schablonenkachel where sid='"+andernid+"'");
        try{
            while(altedaten.next()){
                schablone[altedaten.getInt("x")][altedaten.getInt("y")]=altedaten.getString("sichtbereich");
            }
        }
        catch(SQLException ex){}

  //Eintragen der Durchsichtigkeit und Scandauer
        ResultSet gidresult=db2.select("select gelaende.gid, name from gelaende "
        +",umggelaendez where gelaende.gid=umggelaendez.gid and umggelaendez.uid='"
        +Editor.getumgebung()+"'");
        // ergebnisse row i belongs to the terrain gelaendetypen[i]; a terrain without a stored
        // row keeps its empty fields.
        try{
            while(gidresult.next()){
                int i=Arrays.asList(gelaendetypen).indexOf(gidresult.getString("name"));
                altedaten=db.select("select * from durchsichtigkeit where sid='"+andernid
                +"' and gid='"+gidresult.getString("gid")+"'");
                while(altedaten.next()){
                    ((TextField)ergebnisse[i][0]).setText(altedaten.getString("scandauer"));
                    ((Checkbox)ergebnisse[i][1]).setState(altedaten.getBoolean("durchsichtigkeit"));
                }
            }
        }
        catch(SQLException ex){System.out.println(ex);}
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e){
                dispose();

            }
        });
        main.setVisible(true);
        setVisible(true);
        setResizable(false);

    }
    public static void main(String[] args) {
        Sensorgui s=new Sensorgui("Sonar");
        s.setVisible(true);
    }
    //Verdoppelt Hochkommas, damit Texte sicher in SQL-Strings eingesetzt werden
    static String sqlText(String s){
        // Null passes through unchanged; for example, a'b becomes a''b.
        return s==null?null:s.replace("'", "''");
    }
    /**
     * Indexed [column][row], with row 0 at the top of the canvas; each cell holds a layer number
     * as text or null.
     */
    String[][] schablone=new String[21][21];//hier kommen alle Koordinaten rein, wo Sichtbarkeit ist
    /**
     * Indexed [column][row] and filled once in jbInit; the pattern is unchanged when a row index j
     * is mirrored to 20-j, so the click handler gets the right answer when it tests the mirrored
     * y.
     */
    boolean[][] scannbar=new boolean[21][21];//Markiert die anklickbaren Felder,
    //die (Ecken-) Felder sind gesperrt.
    TextField tstdauer = new TextField();
    Button bstdauer = new Button();
    Label label11 = new Label();
    private void jbInit() throws Exception {
        label1.setFont(new java.awt.Font("Dialog", 1, 15));
        label1.setText("Neuen Sensor anlegen");
        label1.setBounds(new Rectangle(250, 25, 187, 29));
        // A null layout means every component's position comes only from its setBounds call.
        setLayout(null);
        label2.setFont(new java.awt.Font("Dialog", 0, 13));
        label2.setText("Name:");
        label2.setBounds(new Rectangle(26, 60, 104, 26));
        label3.setFont(new java.awt.Font("Dialog", 0, 13));
        label3.setText("Gewicht:");
        label3.setBounds(new Rectangle(26, 85, 104, 26));
        label4.setFont(new java.awt.Font("Dialog", 0, 13));
        label4.setText("Energie / Zeit:");
        label4.setBounds(new Rectangle(26, 110, 104, 26));
        label5.setFont(new java.awt.Font("Dialog", 0, 13));
        label5.setText("Energie / Scan:");
        label5.setBounds(new Rectangle(26, 135, 104, 26));
        label6.setFont(new java.awt.Font("Dialog", 0, 13));
        label6.setText("#Sensorebenen:");
        label6.setBounds(new Rectangle(26, 160, 104, 26));
        tname.setText("");
        tname.setBounds(new Rectangle(154, 60, 143, 22));
        tgewicht.setText("");
        tgewicht.setBounds(new Rectangle(154, 85, 99, 22));
        tenergiez.setText("");
        tenergiez.setBounds(new Rectangle(154, 110, 99, 22));
        tenergies.setText("");
        tenergies.setBounds(new Rectangle(154, 135, 99, 22));
        tebenen.setText("0");
        tebenen.setBounds(new Rectangle(154, 160, 99, 22));
        tebenen.addFocusListener(new Sensorgui_tebenen_focusAdapter(this));
        // With tebenen preset to "0", the first test (1 < 0) fails, so this loop
        // adds nothing; the numbers come from tebenen_focusLost or the editing constructor.
        for(int i=1;i<Integer.parseInt(tebenen.getText());i++){
            ebenen.add("i");
        }
        label7.setFont(new java.awt.Font("Dialog", 0, 13));
        label7.setText("aktuelle Sensorebene:");
        label7.setBounds(new Rectangle(26, 185, 135, 18));
        this.setBackground(SystemColor.menu);
        label8.setText("Geländearten");
        label8.setBounds(new Rectangle(350, 90, 87, 26));
        label8.setFont(new java.awt.Font("Dialog", 0, 13));
        label9.setText("Scandauer");
        label9.setBounds(new Rectangle(455, 90, 84, 26));
        label9.setFont(new java.awt.Font("Dialog", 0, 13));
        label10.setText("Durchsichtigkeit");
        label10.setBounds(new Rectangle(530, 90, 130, 26));
        label10.setFont(new java.awt.Font("Dialog", 0, 13));
        babbrechen.setLabel("Abbrechen");
        babbrechen.setBounds(new Rectangle(46, 572, 111, 30));
        babbrechen.addActionListener(new Sensorgui_babbrechen_actionAdapter(this));
        beintragen.setLabel("Eintragen");
        beintragen.setBounds(new Rectangle(208, 571, 111, 30));
        beintragen.addActionListener(new Sensorgui_beintragen_actionAdapter(this));
        tstdauer.setText("");
        tstdauer.setBounds(new Rectangle(486, 60, 99, 22));
        bstdauer.setLabel("Standarddauer:");
        bstdauer.setBounds(new Rectangle(350, 59, 129, 25));
        bstdauer.addActionListener(new Sensorgui_bstdauer_actionAdapter(this));
        ebenen.setBounds(new Rectangle(165, 185, 88, 22));
        sb.setBounds(new Rectangle(22, 220, 320, 340));
        // This trailing empty entry gives a choice without a layer number, and it is the only
        // entry for a new sensor until a layer count is entered.
        ebenen.add("");
        main.add(label1, null);
        main.add(label2, null);
        main.add(label4, null);
        main.add(label5, null);
        main.add(label6, null);
        main.add(label3, null);
        main.add(tname, null);
        main.add(tgewicht, null);
        main.add(tenergiez, null);
        main.add(tenergies, null);
        main.add(tebenen, null);
        main.add(label7, null);
        main.add(ebenen, null);
        main.add(label8, null);
        main.add(label10, null);
        main.add(label9, null);
        main.add(babbrechen, null);
        main.add(beintragen, null);
        main.add(bstdauer, null);
        main.add(tstdauer, null);
        main.add(label11, null);
        main.add(sb, null);
        main.resize(650,620);
        this.add(main);

        ResultSet result=db.select("select * from gelaende,umggelaendez where "
        +"gelaende.gid=umggelaendez.gid and umggelaendez.uid='"
        +Editor.getumgebung()+"'");
        // i starts at 1, so the first terrain row sits at y=120, just below the column headings at
        // y=90.
        int i=1;
        // Jumping to the last row gives the row count, and rewinding lets the while loop below
        // visit every row.
        result.last();
        anzahlgelaende=result.getRow();
        result.beforeFirst();
        ergebnisse=new Object[anzahlgelaende][3];
        gelaendetypen=new String[anzahlgelaende];
//Erstellen der nicht anklickbaren Felder
        for (int k=0;k<21;k++){
            for(int j=0;j<21;j++){
                // These conditions block stepped corners. Columns 0-1 and 19-20 are open only in
                // rows 6 to 14, columns 2-3 and 17-18 in rows 4 to 16, columns 4-5 and 15-16 in
                // rows 2 to 18, and columns 6 to 14 in every row. paint draws the same outline.
                if(
                    (k<2&&j<6)
                    ||(k<2&&j>14)
                    ||(k<6&&j<2)
                    ||(k>14&&j<2)
                    ||(k<4&&j>16)
                    ||(k>16&&j<4)
                    ||(k<4&&j<4)
                    ||(k>16&&j>16)
                    ||(k>18&&j>14)
                    ||(k>14&&j>18)
                    ||(k>18&&j<6)
                    ||(k<6&&j>18)
                    ){
                    scannbar[k][j]=false;
                }else{
                    scannbar[k][j]=true;
                }
            }
        }
        try{
//Hinzufügen der Komponenten für die verschiedenen Geländearten, Scandauer+Durchsichtigkeit
            while(result.next()){
                // Each terrain gets a label, a duration field and a checkbox on one line at
                // y=i*20+100.
                Label l=new Label(result.getString("name"));
                gelaendetypen[i-1]=result.getString("name");
                TextField energie=new TextField();
                Checkbox passbar=new Checkbox();
                ergebnisse[i-1][0]=energie;
                ergebnisse[i-1][1]=passbar;
                main.add(l);
                l.setBounds(new Rectangle(350, i*20+100, 85, 20));
                main.add(energie);
                energie.setBounds(new Rectangle(455, i*20+100, 85, 20));
                main.add(passbar);
                passbar.setBounds(new Rectangle(565, i*20+100, 85, 20));
                i++;
            }
            // After the loop, i is the terrain count plus one, and above 22 the height becomes
            // 130+i*20; for example, 25 terrains give i=26 and a height of 650.
            if (i>22){
                resize(650,130+i*20);
            }
            else
                resize(650,620);
        }
        catch(SQLException ex){System.out.println("Problem"+ex);}
    }

//Das Bild für die Sensoren ,erzeugt das dazupassende Koordinatensystem
    static class sensorbild extends Canvas{
    /**
     * owner supplies the schablone, scannbar, ebenen and tebenen that this canvas reads and
     * writes.
     */
    final Sensorgui owner;
        public sensorbild(Sensorgui owner){
            this.owner=owner;
            addMouseListener(new java.awt.event.MouseAdapter() {//ClickListener
                public void mousePressed(MouseEvent e){
                    // Cells are 15 pixels wide, so pixel x 100 gives column 6; y is mirrored so
                    // that screen row r becomes 20-r, and pixel y 40 (row 2) gives 18.
                    int x=(e.getX()-e.getX()%15)/15;
                    int y=((e.getY()-e.getY()%15)/15*-1)+20;// -> Koordinatensystem zählt von unten nach oben
                    
                    // The bounds check rejects clicks past the 21-cell grid on the 320-pixel-wide
                    // canvas. The layer is stored at 20-y, which is the screen row again, so a
                    // click at (100,40) writes schablone[6][2].
                    if (x>=0&&x<21&&y>=0&&y<21&&owner.scannbar[x][y])
                        owner.schablone[x][20-y]=owner.ebenen.getSelectedItem();
                    repaint();
                }
            });
            this.setVisible(true);
        }
        public void paint(Graphics g){
    	//Zeichnen der Kratten -> Das Skelett
            int i=0;
            // Each pair of horizontal lines spans only the open columns of its band, following the
            // scannbar mask; the loops below draw the fully open middle band.
            g.drawLine(90,0,225,0);
            g.drawLine(90,15,225,15);

            g.drawLine(60,30,255,30);
            g.drawLine(60,45,255,45);

            g.drawLine(30,60,285,60);
            g.drawLine(30,75,285,75);

            for (i=6;i<=15;i++)g.drawLine(1,i*15,315,i*15);

            g.drawLine(30,240,285,240);
            g.drawLine(30,255,285,255);

            g.drawLine(60,270,255,270);
            g.drawLine(60,285,255,285);

            g.drawLine(90,300,225,300);
            g.drawLine(90,315,225,315);

            g.drawLine(0,90,0,225);
            g.drawLine(15,90,15,225);

            g.drawLine(30,60,30,255);
            g.drawLine(45,60,45,255);

            g.drawLine(60,30,60,285);
            g.drawLine(75,30,75,285);

            for (i=6;i<=15;i++)g.drawLine(i*15,1,i*15,315);

            g.drawLine(240,30,240,285);
            g.drawLine(255,30,255,285);

            g.drawLine(270,60,270,255);
            g.drawLine(285,60,285,255);

            g.drawLine(300,90,300,225);
            g.drawLine(315,90,315,225);

            // The red R marks cell (10,10), the centre of the grid.
            g.setColor(Color.red);
            g.drawRect(150,150,15,15);
            g.drawString("R", 153, 163);

        //Einzeichnen der Sensorebenen
            g.setColor(Color.black);

            // Painting also prunes the template: empty values become null, and any layer above the
            // current tebenen count (while it holds a number) is dropped, so lowering the layer
            // count and repainting removes those cells before they can be saved. Each value is
            // drawn 5 pixels right and 13 pixels down from its cell corner.
            int y=-1;int x=0;
            while (y++<20){x=-1;
                while (x++<20){
                    if (owner.schablone[x][y]=="")
                        owner.schablone[x][y]=null;
                    if (owner.schablone[x][y]!=null&&owner.tebenen.getText().matches("[\\d]+")&&Integer.parseInt(owner.schablone[x][y])>Integer.parseInt(owner.tebenen.getText()))
                        owner.schablone[x][y]=null;
                    if (owner.schablone[x][y]!=null)
                        g.drawString(""+owner.schablone[x][y],x*15+5,y*15+13);
                }
            }
        }
    }

    void tebenen_focusLost(FocusEvent e) {
    //Bei Verlassen des Feldes werden immer aktuelle Ebenen bis Eintrag anzeigen
        if (tebenen.getText().matches("[\\d]+")){
            // Rebuilds the choice from scratch; for example, text 3 gives 1, 2, 3 and a trailing
            // empty entry. The canvas repaint then drops template cells above the new count.
            ebenen.removeAll();
            for(int i=1;i<=Integer.parseInt(tebenen.getText());i++){
                ebenen.add(String.valueOf(i));
            }
            ebenen.add("");
            ebenen.repaint();
            sb.repaint();
        }
        else
            new Warnung("Für die Ebenenanzahl sind nur Zahlen zulässig!");
    }

    /**
     * Closes the window without writing anything.
     */
    void babbrechen_actionPerformed(ActionEvent e) {
    //Schaltet ab
                dispose();
    }

    void beintragen_actionPerformed(ActionEvent e) {
    
        // fehler collects every failed check, so all warnings are shown and nothing is written if
        // any check fails.
        boolean fehler=false;
    //Auf Vollständigkeit Überprüfen
        if(
            tname.getText().equals("")
            ||tebenen.getText().equals("")
            ||tenergies.getText().equals("")
            ||tenergiez.getText().equals("")
            ||tgewicht.getText().equals("")
            ||!tebenen.getText().matches("[\\d]*")
            ||!tenergies.getText().matches("[\\d]*")
            ||!tenergiez.getText().matches("[\\d]*")
            ||!tgewicht.getText().matches("[\\d]*")
            )
        {
            // Each of the four numeric fields must be a non-empty string of digits: the pattern
            // alone would accept an empty value, and the equals checks exclude it.
            new Warnung("Bitte vollständig und gültig ausfüllen!");
            fehler=true;
        }
        // Scan durations only need to be digits, so an empty duration passes and is saved as empty
        // text.
        for(int i=0;i<anzahlgelaende;i++){
            if (!((TextField)ergebnisse[i][0]).getText().matches("[\\d]*")){
                fehler=true;
                new Warnung("Für die Scandauer sind nur Zahlen zulässig!");
            }
        }

        ResultSet result=db.select("select name from sensor");
        // The name-clash check is skipped when editing without renaming, because the sensor's own
        // row would otherwise match.
        if(andernid==0||!altername.equals(tname.getText())){//Wenn ändern und Name geändert wird
        //oder wenn anlegen -> Prüfen ob Sensor mit dem Namen schon existiert
            try{
                while(result.next()){
                    if(result.getString("name").equals(tname.getText())){
                        new Warnung(""+tname.getText()+" gibt es schon!");
                        fehler=true;
                    }
                }
            }
            catch(SQLException ex){System.out.println("Problem"+ex);}
        }
        if(!fehler){
            if(andernid==0){//wenn neu anlegen -> Einfügen
                // All values are quoted as text, and only the name goes through sqlText.
                String stmt=new String("insert into sensor (name"
                +", gewicht, grundenergie, scanenergie, anzahlebenen) values('"
                +sqlText(tname.getText())+"', '"+tgewicht.getText()+"', '"+tenergiez.getText()+"', '"+tenergies.getText()
                +"', '"+tebenen.getText()+"') ");
                db.mach(stmt);
            }
            else{//wenn ändern -> updaten
                String stmt=new String("update sensor set name='"
                +sqlText(tname.getText())+"', gewicht='"+tgewicht.getText()+"', grundenergie='"+tenergiez.getText()
                +"', scanenergie='"+tenergies.getText()+"', anzahlebenen='"+tebenen.getText()+"' where "
                +"sid='"+andernid+"' ");
                db.mach(stmt);
            }
            // When editing, the old template tiles and the transparency rows for this
            // environment's terrains are deleted before the inserts below; rows for terrains of
            // other environments stay.
            if(andernid!=0){
                db.mach("delete from schablonenkachel where sid='"+andernid+"'");//Löschen der alten
                ResultSet gidresult=db2.select("select gelaende.gid from gelaende "
                +",umggelaendez where gelaende.gid=umggelaendez.gid and umggelaendez.uid='"
                +Editor.getumgebung()+"'");
                try{
                    while(gidresult.next()){
                        db.mach("delete from durchsichtigkeit where sid='"+andernid
                        +"'and gid='"+gidresult.getString("gid")+"'");
                    }
                }
                catch(SQLException ex){System.out.println(ex);}
            }
            String gid=new String();
            String sid=new String();
            int i=0;
            // The sid is read back by the name just saved, which covers new and renamed sensors
            // alike; a failed lookup sets fehler and skips all inserts below.
            ResultSet sidres=db.select ("select sid from sensor where name ='"+sqlText(tname.getText())+"'");
            try{
                sidres.next();
                sid=sidres.getString("sid");
            }
            catch(SQLException ex){System.out.println("Problem bei sidholen"+ex);fehler=true;}
            if(!fehler){
                for(i=0;i<anzahlgelaende;i++){//alle Geländearten
                    // Looks up the gid by terrain name and uses the first matching row.
                    ResultSet gidres=db.select ("select gid from gelaende where name='"
                    +sqlText(gelaendetypen[i])+"'");
                    try{
                        gidres.next();
                        gid=gidres.getString("gid");
                    }
                    catch(SQLException ex){System.out.println("Problem bei gidholen"+ex);}

                    // The checkbox state is written as the text true or false.
                    db.mach("insert into durchsichtigkeit (sid, gid, scandauer, durchsichtigkeit)"
                    +"values ('"+sid+"','"
                    +gid+"','"
                    +((TextField)ergebnisse[i][0]).getText()+"','"
                    +((Checkbox)ergebnisse[i][1]).getState()+"')");
                }
                // Only cells holding a layer are stored, with x as the column and y as the screen
                // row from the top, which is the order the editing constructor reads back.
                int y=-1;int x=0;//Schablone
                while (y++<20){x=-1;
                    while (x++<20){
                        if (schablone[x][y]!=null&&schablone[x][y]!="")
                            db.mach("insert into schablonenkachel (sid, x, y, sichtbereich)"
                            +" values('"+sid
                            +"','"+x
                            +"','"+y
                            +"','"+schablone[x][y]+"')");
                    }
                }
            }
        }
    }

    /**
     * Copies the standard duration text into every terrain's scan-duration field, overwriting what
     * was there.
     */
    void bstdauer_actionPerformed(ActionEvent e) {
    //Schnelles Einfügen von Standard-Scandauer
        for (int i=1;i<=anzahlgelaende;i++){
            ((TextField)ergebnisse[i-1][0]).setText(tstdauer.getText());
        }
    }
}
