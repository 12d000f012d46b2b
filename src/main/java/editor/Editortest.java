/*
 * Runs a stand-alone playing-field editor. main sets the field size and tile size on
 * spielfeldtest, creates the full-screen frame and stores it in the static ed, then adds a row of
 * landscape checkboxes at the top and the field in the centre. The checkboxes write the chosen
 * label into the static landschaft. The static feldmatrix holds one int per field cell, read and
 * written through getfeldwert and setfeldwert.
 */
package editor;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Hauptklasse des Spielfeldeditors.
 * Stellt das Hauptfenster des Editors zur Verfügung
 * und sorgt für eine Eingabemaske für ein Landschaftselement.
 *
 * @see spielfeldtest
 */
public class Editortest extends Frame{
    // die Instanz der Mainklasse.
    public static Editortest ed;
    // das aktuelle Landschaftselement
    private static String landschaft;
	
    /**
     * Erzeugt die Grundinstanz in Bildschirmgroesse.
     */
    public Editortest(){
	super ("Spielfeldeditor");
	setSize (Toolkit.getDefaultToolkit().getScreenSize());
	setVisible (true);
	// Starts as "Wiese" even though no checkbox in auswahl is checked at first.
	landschaft = new String ("Wiese");
	addWindowListener (new ExitOnCloseListener (this));
    }
	
    /**
     * Ändert das aktuelle Landschaftselement.
     * @param l den neuen Wert für das Landschaftselement
     */
    public static void setlandschaft (String l){
	landschaft = l;
    }
	
    /**
     * Liefert das aktuelle Landschaftselement.
     * @return landschaft
     */
    public static String getlandschaft(){
	return landschaft;
    }
	
    /**
     * Fügt dem Editor eine Menue zur Eingabe des Landschaftselementes
     * hinzu.
     */
    private void auswahl(){
	// The group makes the checkboxes mutually exclusive; this local name hides the static field
	// landschaft inside this method.
	CheckboxGroup landschaft = new CheckboxGroup();
	Checkbox wiese = new Checkbox ("Wiese", landschaft, false);
	Checkbox hohesgras = new Checkbox("hohes Gras", landschaft, false);
	Checkbox baum = new Checkbox("Baum", landschaft, false);
	Checkbox busch = new Checkbox("Gebüsch", landschaft, false);
	Checkbox wasser = new Checkbox("Wasser", landschaft, false);
	Checkbox weg = new Checkbox("Weg", landschaft, false);
	Checkbox mauer = new Checkbox("Mauer", landschaft, false);
	Checkbox miene = new Checkbox("Miene", landschaft, false);
		
	ItemListener auswahlListener = new ItemListener(){
	    public void itemStateChanged (ItemEvent e){
		// For a Checkbox the event item is its label, so choosing "hohes Gras" stores exactly
		// "hohes Gras".
		Editortest.setlandschaft(String.valueOf(e.getItem()));
	    }
	};

	Panel auswahl = new Panel ();
	auswahl.setLayout(new FlowLayout());
	auswahl.add (wiese);
	wiese.addItemListener(auswahlListener);
	auswahl.add (hohesgras);
	hohesgras.addItemListener(auswahlListener);
	auswahl.add (baum);
	baum.addItemListener(auswahlListener);
	auswahl.add (busch);
	busch.addItemListener(auswahlListener);
	auswahl.add (wasser);
	wasser.addItemListener(auswahlListener);
	auswahl.add (weg);
	weg.addItemListener(auswahlListener);
	auswahl.add (mauer);
	mauer.addItemListener(auswahlListener);
	auswahl.add (miene);
	miene.addItemListener(auswahlListener);
		
	// Relies on ed being assigned, which main does before calling this; the frame's default
	// BorderLayout puts the panel at the top.
	ed.add ("North", auswahl);
    }

    /**
     * die Matrix, die das Spielfeld darstellt.
     */
    private static int[][] feldmatrix = new int[50][35];
    /**
     * Liefert den Wert eines bestimmten Feldes.
     * @param x Breitenkoordinate des Feldes (ist gleich der Breitenkoordinate
     *          der Matrix)
     * @param y Hoehenkoordinate des Feldes (ist gleich der Hoehenkoordinate
     *          der Matrix)
     * @return Wert des Feldes an bestimmter Position
     */
    public static int getfeldwert (int x,int y){
	// Valid x is 0 to 49 and y is 0 to 34, matching breite 50 and hoehe 35 set in main; other
	// values throw ArrayIndexOutOfBoundsException.
	return feldmatrix [x][y];
    }
	
    /**
     * Setzt den Wert eines Feldes an einer bestimmten Position.
     * @param x    Breitenkoordinate des Feldes (ist gleich der Breitenkoordinate
     *                der Matrix)
     * @param y    Hoehenkoordinate des Feldes (ist gleich der Hoehenkoordinate
     *                der Matrix)
     * @param wert    der Wert, der gesetzt werden soll
     */
    public static void setfeldwert (int x,int y,int wert){
	// Same bounds as getfeldwert; the value is stored as given, without any check.
	feldmatrix[x][y] = wert;
    }
	
    public static void main(String argv[]){
	// Height, width and tile size are set on spielfeldtest before it is constructed, and the fixed
	// 50 by 35 matrix fits only these width and height values.
	spielfeldtest.sethoehe (35);
	spielfeldtest.setbreite (50);
	spielfeldtest.setkachelgroesse (20);
	ed = new Editortest ();
	spielfeldtest feld = new spielfeldtest ();
	ed.auswahl ();
	ed.add ("Center",feld);
	// Shown again after both panels are added, so the frame is laid out with them.
	ed.setVisible (true);
    }
}
