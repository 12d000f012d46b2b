/*
 * Edits a rectangular game field with breite columns and laenge rows. The field is held in three
 * parallel String grids indexed [x][row]: heights, mine choices and terrain choices. A terrain
 * placed over several cells stores its choice index at its top-left cell and "/x/row"
 * back-references in the other cells it covers. One constructor starts empty, one tiles the field
 * with a repeated default terrain, and one reloads a saved field and its tiles through Sql. The
 * nested canvas draws the grids, and a click either writes the selected choices into the clicked
 * cell or copies that cell's values back into the choices; saving, when validation passes, inserts
 * or renames the field row and then writes one kachel row per cell.
 */
package editor;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Panel holding the controls and the canvas; the canvas reads this panel's grids, choice lists and
 * checkboxes directly, so they are shared state between the two classes.
 */
public class Spielfeldgui extends Panel {
        /**
         * Main connection used for every query and statement of the editor.
         */
        Sql db = new Sql();
        /**
         * Used only for the mine list in the loading constructor, so that list can be rewound and
         * rescanned while a result from db is still being iterated.
         */
        Sql db2 = new Sql();
        /**
         * Zero marks a new field; the loading constructor sets it to the stored spid, which makes
         * saving rename and re-tile that row instead of inserting a new one.
         */
        int andernid=0;
        /**
         * Name the field had when it was loaded; saving skips the duplicate-name check when the
         * name is unchanged.
         */
        String altername=new String();
        //settings vom spielfeld
        int laenge;
        /**
         * breite is the column count (x) and laenge the row count; every grid below is allocated
         * as [breite][laenge].
         */
        int breite;
        /**
         * Per-cell height as text, taken from the height choice items.
         */
        String hoehen[][];
        /**
         * Per-cell index into cmine as text, or null for no mine.
         */
        String mines[][];
        /**
         * Per-cell terrain: at a terrain's top-left cell, its index into cgelaende as text; in the
         * other cells it covers, "/x/row"; or null.
         */
        String gelaendes[][];
        
        /**
         * Image, width and length in cells for each terrain, indexed like the items of cgelaende;
         * one slot larger than the row count so the trailing empty item also has an index.
         */
        Image gelaendebilder[];
        int gelaendebreiten[];
        int gelaendelaengen[];
        /**
         * Mine images indexed like the items of cmine.
         */
        Image minenbilder[];
        
        //gui
        spielfeld sp;
        /**
         * Scroll pane around the canvas, so fields larger than the visible area can still be
         * reached.
         */
        ScrollPane feldhalter;
        /**
         * cedit and cshow share cgmodus, so only one of write mode and show mode can be on at a
         * time.
         */
        Checkbox cedit;
        Checkbox cshow;
        /**
         * Visibility toggles for each layer; changing one only repaints the canvas.
         */
        Checkbox cbhoehen;
        Checkbox cbminen;
        Checkbox cbgelaende;
        CheckboxGroup cgmodus = new CheckboxGroup(); 
        Label label1 = new Label();
        XYLayout xYLayout1 = new XYLayout();
        Label label6 = new Label();
        Label label8 = new Label();
        Label label9 = new Label();
        Button babbrechen = new Button();
        Button bspeichern = new Button();
        Label label4 = new Label();
        TextField tname = new TextField();
        Choice cgelaende = new Choice();
        Choice cmine = new Choice();
        Choice choehe = new Choice();
        Choice czoom = new Choice();
        Label label10 = new Label();
        Label label11 = new Label();
        /**
         * Choose which layers a click in write mode changes; all start checked.
         */
        Checkbox cbgelaendewrite = new Checkbox();
        Checkbox cbminenwrite = new Checkbox();
        Checkbox cbhoehenwrite = new Checkbox();
        Label label5 = new Label();
        /**
         * Shows the environment name; it is read-only, and saving a new field looks up the
         * environment id by this text.
         */
        TextField tumgebung = new TextField();

        

        /**
         * Starts an empty field; the grids are allocated before jbInit and every cell starts null,
         * which the canvas shows as no terrain, no mine and height 0.
         */
        public Spielfeldgui(int laenge, int breite, String umgebung) {
                tumgebung.setText(umgebung);
                this.laenge=laenge;
                this.breite=breite;
                mines=new String[breite][laenge];
                hoehen=new String[breite][laenge];
                gelaendes=new String[breite][laenge];
                try {
                        jbInit();
                }
                catch (Exception e) {
                        e.printStackTrace();
                }
        }
        
        /**
         * Builds a field tiled with the terrain named standardgelaende: its size in cells comes
         * from the database, and the index stored in each anchor cell comes from its position in
         * cgelaende.
         */
        public Spielfeldgui(int laenge, int breite, String standardgelaende, String umgebung) {
                tumgebung.setText(umgebung);
                this.laenge=laenge;
                this.breite=breite;
                // jbInit runs first here because the terrain index below is searched in cgelaende,
                // which jbInit fills.
                try {
                        jbInit();
                }
                catch (Exception e) {
                        e.printStackTrace();
                }
                mines=new String[breite][laenge];
                hoehen=new String[breite][laenge];
                gelaendes=new String[breite][laenge];
                //Hintergrund festlegen
                ResultSet result=db.select("select laenge, breite from gelaende where name='"+sqlText(standardgelaende)+"'");
                try {
                        // Moves to the last row and back to the first; if no row matches the name,
                        // the reads below throw SQLException and the catch leaves every cell null.
                        result.last();
                        result.getRow();
                        result.first();
                        // Stays 0 when the name is not among the choice items.
                        int gelaende=0;
                        for(int i=0;i<cgelaende.getItemCount();i++)
                                if(standardgelaende.equals(cgelaende.getItem(i)))
                                        gelaende=i;
                        System.out.println(gelaende);
                        int b=result.getInt("breite");
                        int l=result.getInt("laenge");
                        // Walks candidate top-left anchors; with k as the row from the top, y is
                        // the same row counted from the bottom, so laenge-1-y equals k.
                        for(int x=0;x<breite;x++) {
                                for(int k=0;k<laenge;k++) {
                                        int y=laenge-k-1;
                                        // A block is placed only if it fits: x+b<=breite keeps it
                                        // inside the columns, and y-l+1>=0, i.e. k+l<=laenge,
                                        // keeps it inside the rows. Example: breite 10 and b 3 try
                                        // x 0, 3, 6 and 9; x 9 fails the test, so column 9 stays
                                        // empty.
                                        if((x>=0 && x<breite && y>=0 && y<laenge) && (x+b<=breite && y-l+1>=0)) {
                                                for(int i=0 ; i<b;i++) {
                                                        for(int j = 0; j<l;j++) {
                                                                // Marks each covered cell, the anchor included, with
                                                                // a back-reference to the anchor.
                                                                gelaendes[x+i][laenge-1-y+j]="/"+x+"/"+(laenge-1-y);
                                                        }
                                                }
                                                // Turns the anchor's back-reference into the terrain
                                                // index.
                                                if(gelaendes[x][laenge-1-y]!=null)
                                                        gelaendes[x][laenge-1-y]=String.valueOf(gelaende);
                                        }
                                        // Together with the loop's own increment this steps k by
                                        // l, so blocks sit side by side without overlap; the same
                                        // holds below for x and b.
                                        if(l>1)
                                                k=k+l-1;
                                }
                                if(b>1)
                                        x=x+b-1;
                        }
                }
                catch(SQLException ex) {
                        System.out.println(ex);
                }
        }
        
        /**
         * Loads the saved field with the given name: its spid, name, size and environment, then
         * each stored tile with its terrain, mine and height.
         */
        public Spielfeldgui(String zuandern) {
                try {
                        jbInit();
                }
                catch (Exception e) {
                        e.printStackTrace();
                }
                ResultSet altedaten=db.select("select * from spielfeld where name='"+sqlText(zuandern)+"'");
                try {
                        // Only the first matching row is used.
                        altedaten.next();
                        altername=altedaten.getString("name");
                        andernid=altedaten.getInt("spid");
                        tname.setText(altedaten.getString("name"));
                        laenge=altedaten.getInt("laenge");
                        breite=altedaten.getInt("breite");
                        mines=new String[breite][laenge];
                        hoehen=new String[breite][laenge];
                        gelaendes=new String[breite][laenge];
                        // jbInit sized the canvas before the size was known
                        czoom_itemStateChanged(null);
                        
                        // Fills the read-only environment field from the uid stored on the field
                        // row.
                        ResultSet umgresult=db.select("select uname from umgebung where uid='"+altedaten.getInt("uid")+"'");
                        umgresult.next();
                        tumgebung.setText(umgresult.getString("uname"));
                        
                        //Eigentliche Kachlen durchgehen, auch die ohne eigenes Gelände; die mit Gelände
                        //zuletzt, damit ihre Höhe auf die bedeckten Kacheln kopiert wird
                        ResultSet kresult=db.select("select mid, gelaende.gid, laenge, breite, x,y,gelaende.name as gelaende, kachel.hoehe from kachel left join gelaende on gelaende.gid=kachel.gid where spid='"+andernid+"' order by gelaende.gid is not null");
                        // Read through db2 so this result can be rewound and scanned again inside
                        // the loop over kresult from db; the same rows as cmine, in its order.
                        ResultSet mresult=db2.select("select mine.mid, mine.name, mine.bild" +
                                " from mine,umgminez where mine.mid=umgminez.mid and " +
                                "umgminez.uid='"+Editor.getumgebung()+"'");
                        int gelaende;
                        int k;
                        int x;
                        int y;
                        while(kresult.next()) {
                                x=kresult.getInt("x");
                                y=kresult.getInt("y");
                                // An empty mid means no mine, and so does 0, which matches no
                                // row; otherwise the environment's mine list is scanned, and k
                                // counts every row, so the index of the row whose mid equals the
                                // tile's is its position in cmine.
                                if(!kresult.getString("mid").equals("")) {
                                        mresult.beforeFirst();
                                        k=0;
                                        while(mresult.next()) {
                                                if(mresult.getInt("mid")==kresult.getInt("mid"))
                                                        mines[x][y]=String.valueOf(k);
                                                k++;
                                        }
                                }
                                else mines[x][y]=null;
                                // The terrain index is the position of the terrain name among the
                                // choice items, matching the indices the canvas uses; a tile
                                // without a terrain, or with one not among them, keeps its cell.
                                gelaende=-1;
                                for(int i=0;i<cgelaende.getItemCount();i++)
                                        if(cgelaende.getItem(i).equals(kresult.getString("gelaende")))
                                                gelaende=i;
                                if(gelaende<0) {
                                        hoehen[x][y]=kresult.getString("hoehe");
                                        continue;
                                }
                                gelaendes[x][y]=String.valueOf(gelaende);
                                // For a terrain wider or longer than one cell, each other covered
                                // cell gets a back-reference to x/y; the null check keeps the
                                // anchor's index and any cell already set by an earlier tile.
                                if(kresult.getInt("breite")>1 || kresult.getInt("laenge")>1) {
                                        for(int i=0;i<kresult.getInt("breite");i++) {
                                                for(int j=0;j<kresult.getInt("laenge");j++) {
                                                        if(gelaendes[x+i][y+j]==null)
                                                                gelaendes[x+i][y+j]="/"+x+"/"+y;
                                                }
                                        }
                                }
                                // The tile's height is copied to every cell its terrain covers.
                                hoehen[x][y]=kresult.getString("hoehe");
                                if(kresult.getInt("laenge")>1 || kresult.getInt("breite")>1) {
                                        for(int i=0;i<kresult.getInt("breite");i++) {
                                                for(int j=0;j<kresult.getInt("laenge");j++) {
                                                        hoehen[x+i][y+j]=kresult.getString("hoehe");
                                                }
                                        }
                                }
                        }
                }
                catch(SQLException ex) {
                        System.out.println(ex);
                }
        }
        
        /**
         * Opens a screen-sized window with a 100 by 100 field tiled with a default terrain;
         * closing the window ends the process.
         */
        public static void main(String[] args) {
                Frame f = new Frame();
                f.setSize(Toolkit.getDefaultToolkit().getScreenSize());
                Spielfeldgui spielfeldgui1=new Spielfeldgui(100,100,"Wald","Alles");
                f.add(spielfeldgui1);
                f.addWindowListener(new WindowAdapter()
                {
                    public void windowClosing(WindowEvent e)
                    {
                      System.exit(0);
                    }
                });
                f.setVisible(true);
        }

        /**
         * Builds the controls, fills the terrain, mine, height and zoom choices, and sizes the
         * canvas; every constructor calls it, and it reads laenge and breite as they stand at that
         * moment.
         */
        private void jbInit() throws Exception {
                label1.setFont(new Font("Dialog", 1, 15));
                label1.setText("Neues Spielfeld erstellen");
                this.setLayout(xYLayout1);
                label6.setText("Gelände:");
                label6.setFont(new Font("Dialog", 0, 13));
                label8.setText("Mine:");
                label8.setFont(new Font("Dialog", 0, 13));
                label9.setText("Höhe:");
                label9.setVisible(true);
                label9.setFont(new Font("Dialog", 0, 13));
                // Show mode starts selected.
                cedit = new Checkbox("Schreiben",cgmodus,false);
                cshow = new Checkbox("Zeigen",cgmodus,true);
                cbhoehen = new Checkbox("Höhen",true);
                cbminen = new Checkbox("Minen",true);
                cbgelaende = new Checkbox("Gelände",true);
                this.setBackground(SystemColor.menu);
                cedit.setCheckboxGroup(cgmodus);
                cedit.setFont(new Font("Dialog", 0, 13));
                cedit.setLabel("Schreiben:");
                cshow.setCheckboxGroup(cgmodus);
                cshow.setFont(new Font("Dialog", 0, 13));
                cshow.setLabel("Zeigen:");
                cshow.setState(true);
                cbhoehen.setFont(new Font("Dialog", 0, 13));
                cbhoehen.addItemListener(new Spielfeldgui_cbhoehen_itemAdapter(this));
                cbminen.setFont(new Font("Dialog", 0, 13));
                cbminen.addItemListener(new Spielfeldgui_cbminen_itemAdapter(this));
                cbgelaende.setFont(new Font("Dialog", 0, 13));
                cbgelaende.addItemListener(new Spielfeldgui_cbgelaende_itemAdapter(this));
                babbrechen.setEnabled(true);
                babbrechen.setFont(new Font("Dialog", 0, 13));
                babbrechen.setLabel("Abbrechen");
                babbrechen.addActionListener(new Spielfeldgui_babbrechen_actionAdapter(this));
                bspeichern.setEnabled(true);
                bspeichern.setFont(new Font("Dialog", 0, 13));
                bspeichern.setLabel("Speichern");
                bspeichern.addActionListener(new Spielfeldgui_bspeichern_actionAdapter(this));
                label4.setText("Name:");
                label4.setFont(new Font("Dialog", 2, 13));
                tname.setText("");
                xYLayout1.setWidth(967);
                xYLayout1.setHeight(466);
                label10.setFont(new Font("Dialog", 0, 13));
                label10.setVisible(true);
                label10.setText("Zoom:");
                label11.setText("%");
                label11.setVisible(true);
                label11.setFont(new Font("Dialog", 0, 13));
                czoom.addItemListener(new Spielfeldgui_czoom_itemAdapter(this));
                cbgelaendewrite.setFont(new Font("Dialog", 0, 13));
                cbgelaendewrite.setLabel("Gelände");
                cbgelaendewrite.setState(true);
                cbminenwrite.setFont(new Font("Dialog", 0, 13));
                cbminenwrite.setLabel("Mine");
                cbminenwrite.setState(true);
                cbhoehenwrite.setFont(new Font("Dialog", 0, 13));
                cbhoehenwrite.setLabel("Höhe");
                cbhoehenwrite.setState(true);
                label5.setFont(new Font("Dialog", 2, 13));
                label5.setText("Umgebung:");
                tumgebung.setEditable(false);
                add(label1,  new XYConstraints(393, 5, -1, -1));
                add(label4,  new XYConstraints(6, 36, 51, 19));
                // Zoom steps in percent; the cell edge in pixels is the percent divided by 5, so
                // 100 gives 20 and 25 gives 5.
                czoom.add("25");
                czoom.add("50");
                czoom.add("75");
                czoom.add("100");
                czoom.add("125");
                czoom.add("150");
                czoom.select("100");
                // Lists only the terrains linked to the current environment; item i of cgelaende,
                // gelaendebilder[i], gelaendelaengen[i] and gelaendebreiten[i] all describe the
                // same terrain.
                ResultSet result=db.select("select * from gelaende ," +
                                "umggelaendez where gelaende.gid=umggelaendez.gid" +
                                " and umggelaendez.uid='"+Editor.getumgebung()+"'");
                try {
                        // last() then getRow() gives the row count used to size the arrays, before
                        // beforeFirst() rewinds for the loop.
                        result.last();
                        gelaendebilder=new Image[result.getRow()+1];
                        gelaendelaengen=new int[result.getRow()+1];
                        gelaendebreiten=new int[result.getRow()+1];
                        result.beforeFirst();
                        int z=0;
                        while (result.next()) {
                                cgelaende.add(result.getString("name"));
                                Image img=Toolkit.getDefaultToolkit().getImage(
                                                    result.getString("bild"));
                                gelaendebilder[z]=img;
                                gelaendelaengen[z]=result.getInt("laenge");
                                gelaendebreiten[z]=result.getInt("breite");
                                z++;
                        }
                }
                catch (SQLException ex) {
                        System.out.println("Problem bei Geländepulldown " + ex);
                }
                // The trailing empty item means no terrain; the click handler recognises it by its
                // being the last index.
                cgelaende.add("");
                // Same scheme for the mines of the current environment, with a trailing empty item
                // meaning no mine.
                result=db.select("select mine.mid, mine.name, mine.bild" +
                        " from mine,umgminez where mine.mid=umgminez.mid and " +
                        "umgminez.uid='"+Editor.getumgebung()+"'");
                try {
                        result.last();
                        minenbilder=new Image[result.getRow()+1];
                        result.beforeFirst();
                        int z=0;
                        while (result.next()) {
                                cmine.add(result.getString("name"));
                                Image img=Toolkit.getDefaultToolkit().getImage(result.getString("bild"));
                                minenbilder[z]=img;
                                z++;
                        }
                }
                catch (SQLException ex) {
                        System.out.println("Problem bei Minenpulldown " + ex);
                }
                cmine.add("");
                // Heights 0 to 10 sit at the index equal to their value, which lets show mode
                // select a height by parsing it as an index; index 11 is the empty item.
                for(int i=0;i<=10;i++)
                        choehe.add(i+"");
                choehe.add("");
            feldhalter=new ScrollPane();
            // Created after the choices are filled, since the canvas reads them when it paints and
            // on clicks.
            sp =new spielfeld(this,true,true,true);
            // Provisional size; the second setSize below replaces it, with width following breite.
            sp.setSize(Integer.parseInt(czoom.getSelectedItem())/5*laenge,Integer.parseInt(czoom.getSelectedItem())/5*breite);
            feldhalter.add(sp);
            // The scroll pane takes the screen width less 10 and the screen height less 140
            // pixels, below the two control rows.
            add(feldhalter, new XYConstraints(5, 100, (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth()-10, (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight()-140));
            add(label5, new XYConstraints(6, 70, 71, 19));
            add(label10, new XYConstraints(452, 36, 40, 23));
            add(babbrechen,  new XYConstraints(626, 36, 117, 26));
            add(label6,   new XYConstraints(452, 70, 53, 23));
            add(cgelaende,   new XYConstraints(508, 70, 107, 21));
            add(cmine,  new XYConstraints(663, 70, 106, 21));
            add(label9,   new XYConstraints(775, 70, 40, 23));
            add(choehe,  new XYConstraints(815, 70, 58, 21));
            add(label8,  new XYConstraints(626, 70, 39, 23));
            add(bspeichern,  new XYConstraints(755, 36, 118, 26));
            add(czoom,  new XYConstraints(508, 36, 55, -1));
            add(label11,  new XYConstraints(566, 36, 18, 23));
            add(cbgelaende,  new XYConstraints(275, 36, 68, -1));
            add(cbgelaendewrite,  new XYConstraints(275, 70, -1, 19));
            add(cbminen,  new XYConstraints(344, 36, -1, -1));
            add(cbminenwrite,  new XYConstraints(344, 70, 49, 19));
            add(cbhoehen,  new XYConstraints(397, 36, 56, -1));
            add(cbhoehenwrite,  new XYConstraints(397, 70, 52, 19));
            add(cshow,   new XYConstraints(192, 36, -1, -1));
            add(cedit,  new XYConstraints(192, 70, -1, -1));
            add(tname,  new XYConstraints(78, 36, 107, 24));
            add(tumgebung,  new XYConstraints(78, 70, 107, 24));
            // Final canvas size: columns times cell edge plus 2 wide, rows times cell edge plus 2
            // high. Example: zoom 100 with breite 30 and laenge 20 gives 602 by 402.
            sp.setSize(Integer.parseInt(czoom.getSelectedItem())/5*breite+2,Integer.parseInt(czoom.getSelectedItem())/5*laenge+2);
            sp.setVisible(true);
            feldhalter.doLayout();
            this.setVisible(true);
        }
        
        //GUI Funktionen
        void babbrechen_actionPerformed(ActionEvent e) {
                // Only hides the panel; nothing is written and the grids are kept.
                this.setVisible(false);
        }
        
        /**
         * Canvas that draws the grids of its owning panel and handles clicks on them; it holds no
         * grid data of its own.
         */
        static class spielfeld extends Canvas {
                
                private boolean gelaende;
                private boolean hoehe;
                private boolean minen;
                final Spielfeldgui gui;
                        
                public spielfeld(final Spielfeldgui gui,boolean gelaende, boolean hoehe, boolean minen) {
                        this.gui=gui;
                        this.gelaende=gelaende;
                        this.hoehe=hoehe;
                        this.minen=minen;
                        addMouseListener(new MouseAdapter() {
                                public void mousePressed(MouseEvent e) {
                                        //Groesse der Kachlen ermitteln
                                        int groesse = Integer.parseInt(gui.czoom.getSelectedItem())/5;
                                        //Koordinaten ermitteln
                                        int x=(e.getX()-e.getX()%groesse)/groesse;
                                        // x is the column under the pointer, the X coordinate less
                                        // its remainder divided by the cell edge. y counts rows
                                        // from the bottom, and laenge-1-y turns it back into the
                                        // screen row used as the array index. Example: cell edge
                                        // 20, laenge 10, click at (45,30): x 2, screen row 1, y 8.
                                        int y=((e.getY()-e.getY()%groesse)/groesse)*-1+gui.laenge-1;
                                        // Clicks beyond the last column or row are ignored.
                                        if(x>=0&&x<gui.breite&&y>=0&&y<gui.laenge) {
                                                //Wenn Editiermodus
                                                if(gui.cedit.getState()) {
                                                        if(gui.cbhoehenwrite.getState()) {
                                                                // The empty last item clears the height, which
                                                                // then shows and is saved as 0.
                                                                gui.hoehen[x][gui.laenge-1-y]=gui.choehe.getSelectedIndex()==gui.choehe.getItemCount()-1?null:gui.choehe.getSelectedItem();
                                                        }
                                                        
                                                        if(gui.cbgelaendewrite.getState()) {
                                                                int b=1;
                                                                int l=1;
                                                                // The last item selected means clear:
                                                                // loeschegelaende removes the whole terrain block
                                                                // that covers this cell.
                                                                if(gui.cgelaende.getSelectedIndex()==gui.cgelaende.getItemCount()-1) {
                                                                        gui.loeschegelaende(x,y);
                                                                }
                                                                else { //Breite und Länge ermitteln
                                                                        // Looks up the selected terrain's size in cells; b
                                                                        // and l stay 1 if the lookup throws.
                                                                        ResultSet aresult=gui.db.select("select * from gelaende where name='"+sqlText(gui.cgelaende.getSelectedItem())+"'");
                                                                        try {
                                                                                aresult.next();
                                                                                b=aresult.getInt("breite");
                                                                                l=aresult.getInt("laenge");
                                                                        }
                                                                        catch(SQLException ex) {
                                                                                System.out.println(ex);
                                                                        }
                                                                        // Placed only if the block fits right of x and
                                                                        // downward from the clicked row; otherwise the grid
                                                                        // is left unchanged.
                                                                        if(x+b<=gui.breite && y-l+1>=0) { //Wenn Gelände nicht rausragt
                                                                                for(int i=0 ; i<b;i++) {
                                                                                        for(int j = 0; j<l;j++) {
                                                                                                // Any terrain already on a covered cell is removed
                                                                                                // as a whole block first, so no back-references to
                                                                                                // its old anchor remain. y-j is the covered row
                                                                                                // counted from the bottom, as loeschegelaende
                                                                                                // expects.
                                                                                                if(gui.gelaendes[x+i][gui.laenge-1-y+j]!=null) {
                                                                                                        gui.loeschegelaende(x+i,y-j);
                                                                                                }
                                                                                                gui.gelaendes[x+i][gui.laenge-1-y+j]="/"+x+"/"+(gui.laenge-1-y);
                                                                                        }
                                                                                }
                                                                                // The anchor is written last, so it replaces the
                                                                                // back-reference the loop put there.
                                                                                gui.gelaendes[x][gui.laenge-1-y]=String.valueOf(gui.cgelaende.getSelectedIndex());
                                                                        }
                                                                        else System.out.println("Gelände ragt raus");
                                                                }
                                                        }
                                                        if(gui.cbminenwrite.getState()) {
                                                                // The last mine item clears the cell; any other item
                                                                // stores its index.
                                                                if(gui.cmine.getSelectedIndex()==gui.cmine.getItemCount()-1)
                                                                        gui.mines[x][gui.laenge-1-y]=null;
                                                                else gui.mines[x][gui.laenge-1-y]=String.valueOf(gui.cmine.getSelectedIndex());
                                                        }
                                                        // Only write mode repaints; show mode changes only
                                                        // the choices.
                                                        spielfeld.this.repaint();
                                                }
                                                else { //Wenn Anzeigemodus
                                                        // A click on a covered cell is redirected to its
                                                        // anchor, so the choices show the block's terrain
                                                        // and the anchor's mine and height.
                                                        if(gui.gelaendes[x][gui.laenge-1-y]!=null&&gui.gelaendes[x][gui.laenge-1-y].charAt(0)=='/') { //Wenn Kachel ueber Mehrere geht
                                                                int koordinaten[]=new int[2];
                                                                //Mit der Methode getkoordinaten Koordinaten holen 
                                                                koordinaten=getkoordinaten(gui.gelaendes[x][gui.laenge-1-y]);
                                                                //Koordinaten uebernehmen
                                                                x=koordinaten[0];
                                                                y=gui.laenge-1-koordinaten[1];
                                                        }
                                                        if(gui.gelaendes[x][gui.laenge-1-y]!=null) {
                                                                // Selects the stored index; a null cell selects the
                                                                // trailing empty item.
                                                                gui.cgelaende.select(Integer.parseInt(gui.gelaendes[x][gui.laenge-1-y]));
                                                                gui.cgelaende.repaint();
                                                        }
                                                        else {
                                                                gui.cgelaende.select(gui.cgelaende.getItemCount()-1);
                                                                gui.cgelaende.repaint();
                                                        }
                                                        if(gui.mines[x][gui.laenge-1-y]!=null) {
                                                                gui.cmine.select(Integer.parseInt(gui.mines[x][gui.laenge-1-y]));
                                                                gui.cmine.repaint();
                                                        }
                                                        else {
                                                                gui.cmine.select(gui.cmine.getItemCount()-1);
                                                                gui.cmine.repaint();
                                                        }
                                                        if(gui.hoehen[x][gui.laenge-1-y]!=null) {
                                                                // Works because each height item 0 to 10 sits at its
                                                                // own index.
                                                                gui.choehe.select(Integer.parseInt(gui.hoehen[x][gui.laenge-1-y]));
                                                                gui.choehe.repaint();
                                                        }
                                                        else {
                                                                gui.choehe.select(gui.choehe.getItemCount()-1);
                                                                gui.choehe.repaint();
                                                        }
                                                }
                                        }
                                }
                        }
                                );
                setVisible(true);
            }
                /**
                 * Draws the grid lines, then terrain images, then mines over them, then height
                 * numbers on top; each layer is drawn only when its checkbox is on.
                 */
                public void paint(Graphics g) {
                        { 
                                int i = 0;
                                // Cell edge in pixels from the zoom percent.
                                int groesse = Integer.parseInt(gui.czoom.getSelectedItem())/5;
                                //Spielfeldkacheln markieren
                                for(i=0;i<=gui.laenge;i++)
                                        g.drawLine(1,i*groesse,groesse*gui.breite,i*groesse);
                                // Vertical lines, breite+1 of them, matching the laenge+1
                                // horizontal lines above.
                                for(i=0;i<=gui.breite;i++)
                                        g.drawLine(i*groesse,1,i*groesse,groesse*gui.laenge);
                                //Gelaende einblenden
                                if(gui.cbgelaende.getState()) {
                                        for(int y=0;y<gui.laenge;y++) {
                                                for(int x=0;x<gui.breite;x++) {
                                                        // Only anchor cells are drawn, with the image
                                                        // stretched over b by l cells, so a block's image
                                                        // appears once; back-reference cells start with '/'
                                                        // and are skipped.
                                                        if(gui.gelaendes[x][y]!=null && gui.gelaendes[x][y].charAt(0)!='/') {
                                                                int b=gui.gelaendebreiten[Integer.parseInt(gui.gelaendes[x][y])];
                                                                int l=gui.gelaendelaengen[Integer.parseInt(gui.gelaendes[x][y])];
                                                                Image img=gui.gelaendebilder[Integer.parseInt(gui.gelaendes[x][y])];
                                                                g.drawImage(img,x*groesse,y*groesse,groesse*b,groesse*l,this);
                                                        }
                                                }
                                        }
                                }
                                
                                //Minen einblenden
                                if(gui.cbminen.getState()) {
                                        for(int y=0;y<gui.laenge;y++) {
                                                for(int x=0;x<gui.breite;x++) {
                                                        if(gui.mines[x][y]!=null) {
                                                                Image img=gui.minenbilder[Integer.parseInt(gui.mines[x][y])];
                                                                g.drawImage(img,x*groesse,y*groesse,groesse,groesse,this);
                                                        }
                                                }
                                        }
                                }
                                
                                //Hoehe einblenden
                                if(gui.cbhoehen.getState()) {
                                        for(int y=0;y<gui.laenge;y++) {
                                                for(int x=0;x<gui.breite;x++) {
                                                        // Writes "0" into the grid itself for unset heights,
                                                        // so after a paint those cells read as height 0 in
                                                        // show mode and on save.
                                                        if(gui.hoehen[x][y]==null)
                                                                gui.hoehen[x][y]="0";
                                                        if(gui.hoehen[x][y]!=null) {
                                                                // An offset of 5 right and 13 down places the number
                                                                // inside the cell's top-left corner.
                                                                g.drawString(""+gui.hoehen[x][y],x*groesse+5,y*groesse+13);
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }

        /**
         * Parses a back-reference "/x/row" into {x, row}; for example "/3/7" yields the substrings
         * "3" and "7", giving {3, 7}. The text must hold two slashes, each followed by a number.
         */
        public static int[] getkoordinaten(String s) {
                int returner[] = new int[2];
                returner[0]=Integer.parseInt(s.substring(s.indexOf('/')+1, s.lastIndexOf('/')));
                returner[1]=Integer.parseInt(s.substring(s.lastIndexOf('/')+1));
                return returner;
        }

        //Hochkommas fuer SQL verdoppeln
        static String sqlText(String s) {
                // Doubles every single quote so the text can sit inside a quoted SQL literal; for
                // example it's becomes it''s.
                return s.replace("'", "''");
        }

        /**
         * Clears the terrain covering a cell, with y counted from the bottom as in the click
         * handler; if the cell belongs to a multi-cell block, the whole block is set to null from
         * its anchor.
         */
        public void loeschegelaende(int x, int y) {
                int b=1;
                int l=1;
                ResultSet result;
                //pruefen ob Feld noch auf einer anderen Kachel liegt
                if(gelaendes[x][laenge-1-y]!=null&&gelaendes[x][laenge-1-y].charAt(0)=='/')
                        result=db.select("select * from gelaende where name='"+sqlText(cgelaende.getItem(Integer.parseInt(gelaendes[getkoordinaten(gelaendes[x][laenge-1-y])[0]][getkoordinaten(gelaendes[x][laenge-1-y])[1]])))+"'");
                else if(gelaendes[x][laenge-1-y]!=null)
                        result=db.select("select * from gelaende where name='"+sqlText(cgelaende.getItem(Integer.parseInt(gelaendes[x][laenge-1-y])))+"'");
                else result=db.select("select * from gelaende where name=''");
                try {
                        result.next();
                        b=result.getInt("breite");
                        l=result.getInt("laenge");
                }
                catch(SQLException ex) {
                        System.out.println(ex);
                }
                //Mit der Methode getkoordinaten besorgt sich eine
                //Kachel, die ueber mehrere geht, die Koordinaten
                int basisx=0;
                int basisy=0;
                // The block starts at the anchor, found from the back-reference, or at this cell
                // when it is the anchor itself.
                if(gelaendes[x][laenge-1-y]!=null&&gelaendes[x][laenge-1-y].charAt(0)=='/') {
                        basisx=getkoordinaten(gelaendes[x][laenge-1-y])[0];
                        basisy=getkoordinaten(gelaendes[x][laenge-1-y])[1];
                }
                else {
                        basisx=x;
                        basisy=laenge-1-y;
                }
                //Wenn Kachel mehere Kaechen besetzt alle besetzten Kaechen loeschen
                if(b>1||l>1) {
                        for(int i=0;i<b;i++) {
                                for(int j=0;j<l;j++) {
                                        gelaendes[basisx+i][basisy+j]=null;
                                }
                        }
                }
                // Also clears this cell on its own, which covers single-cell terrain, where the
                // block loop is skipped.
                gelaendes[x][laenge-1-y]=null;
        }
        //GUI Funktionen
        void czoom_itemStateChanged(ItemEvent e) {
                // Resizes the canvas for the new cell edge, as jbInit does, and lays out the
                // scroll pane again so its scroll range follows. Example: zoom 50 on a 100 by 100
                // field gives 1002 by 1002 pixels.
                sp.setSize(Integer.parseInt(czoom.getSelectedItem())/5*breite+2,Integer.parseInt(czoom.getSelectedItem())/5*laenge+2);
                feldhalter.doLayout();
        }
        /**
         * Each layer toggle only repaints; paint reads the checkbox state itself.
         */
        void cbgelaende_itemStateChanged(ItemEvent e) {
                sp.repaint();
        }

        void cbminen_itemStateChanged(ItemEvent e) {
                sp.repaint();
        }

        void cbhoehen_itemStateChanged(ItemEvent e) {
                sp.repaint();
        }
        /**
         * Validates the name, creates or renames the field row, then rewrites all of its tiles; a
         * failed check shows a warning and skips the inserts, updates and deletes.
         */
        void bspeichern_actionPerformed(ActionEvent e) {
            boolean fehler=false;
            if(tname.getText().equals("")) {
                    new Warnung("Bitte Namen angeben!");
                    fehler=true;
            }
            ResultSet nresult=db.select("select name from spielfeld");
            try {
                    // The duplicate check runs only for a new field or a changed name, so keeping
                    // its own name on edit does not count as a duplicate.
                    if(andernid==0||!altername.equals(tname.getText()))
                    while(nresult.next())
                            if(nresult.getString("name").equals(tname.getText())) {
                                    new Warnung(tname.getText()+" gibt es schon!");
                                    fehler=true;
                            }
                    
            }
            catch(SQLException ex) {
                    System.out.println("Problem");
            }
            //Spielfeld anlegen oder umbenennen
            if(!fehler) {
                    // New field: the environment id comes from the read-only environment text, and
                    // the row is inserted with the field's size.
                    if(andernid==0) {
                            int uid=0;
                            ResultSet result=db.select("select uid from umgebung where uname='"+sqlText(tumgebung.getText())+"'");
                            try {
                                    result.next();
                                    uid=result.getInt("uid");
                            }
                            catch (SQLException ex) {
                                    System.out.println("Problem beim Ermitteln der UID");
                            }
                            db.mach("insert into spielfeld (name,laenge,breite,uid)"+"values('"+sqlText(tname.getText())+"','"+laenge+"','"+breite+"','"+uid+"')");
                    }
                    else {
                            // Existing field: renames the row and deletes all of its tiles, which
                            // the loop below writes again from the grids.
                            db.mach("update spielfeld set name='"+sqlText(tname.getText())+"' where spid='"+andernid+"'");
                            db.mach("delete from kachel where spid='"+andernid+"'");
                    }
            }
            // Reads the field's spid back by its name; if the read fails, spid stays 0.
            ResultSet result=db.select("Select spid from spielfeld where name='"+sqlText(tname.getText())+"'");
            int spid=0;
            String mid=new String("");
            String gid=new String("");
            String hoehe=new String("");
            try {
                    result.next();
                    spid=result.getInt("spid");
            }
            catch(SQLException ex) {
                    
            }

            //Schreibt neue Kacheln
            if(!fehler) {
                    // Writes one tile row per cell, empty cells included, with x the column and y
                    // the screen row, the same indices the loading constructor reads back.
                    for(int i=0;i<breite;i++) {
                            for(int j=0;j<laenge;j++) {
                                    if(mines[i][j]!=null) {
                                            // Grid values are choice indices, so they are turned
                                            // back into names and then into database ids.
                                            ResultSet mresult=db.select("Select mid from mine where name='"+sqlText(cmine.getItem(Integer.parseInt(mines[i][j])))+"'");
                                            try {
                                                    mresult.next();
                                                    mid=mresult.getString("mid");
                                            }
                                            catch(SQLException ex) {
                                                    
                                            }
                                    }
                                    else mid="";

                                    // Only anchors carry a terrain id; back-reference and empty
                                    // cells get an empty gid, and the loading constructor rebuilds
                                    // covered cells from the anchor's size.
                                    if(gelaendes[i][j]!=null&&gelaendes[i][j].charAt(0)!='/') {
                                            ResultSet gresult=db.select("Select gid from gelaende where name='"+sqlText(cgelaende.getItem(Integer.parseInt(gelaendes[i][j])))+"'");
                                            try {
                                                    gresult.next();
                                                    gid=gresult.getString("gid");
                                            }
                                            catch(SQLException ex) {
                                                    
                                            }  
                                    }
                                    else gid="";

                                    // Unset heights are saved as 0.
                                    if(hoehen[i][j]!=null)
                                            hoehe=hoehen[i][j];
                                    else  hoehe="0";
                                    String stmt = new String("insert into kachel (spid,mid,gid,hoehe,x,y)"+"values('"+spid+"','"+mid+"','"+gid+"','"+hoehe+"','"+i+"','"+j+"')");
                                    db.mach(stmt);
                            }
                    }
            }
        }
                /**
                 * Paints the panel into an offscreen image of its current size and copies that in
                 * one drawImage, instead of AWT's default clear-then-paint.
                 */
                public void update (Graphics g) {
                        Image img = createImage (getWidth (), getHeight ());
                        Graphics g1 = img.getGraphics ();
                        paint (g1);
                        g.drawImage (img, 0, 0, this);
        }
}
