/*
 * A canvas that shows a tile grid of hoehe rows and breite columns, each kachelgroesse pixels
 * square, and lets mouse presses paint terrain codes into it. A press turns the pixel into a cell
 * whose row is counted from the bottom. It maps the terrain name from Editortest.getlandschaft()
 * to a code from 1 to 7 and stores it through Editortest.setfeldwert. paint draws the grid lines
 * and then reads every cell back through Editortest.getfeldwert, drawing the matching gif. The
 * size lives in static fields shared by all instances, so the setters must run before the canvas
 * is used.
 */
package editor;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class spielfeldtest extends Canvas {


    public spielfeldtest() {


        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // Subtracting the remainder and then dividing gives the tile column; with
                // kachelgroesse 20 and getX 47 this is (47 - 7) / 20 = 2. A kachelgroesse of 0
                // throws ArithmeticException here.
                int x = (e.getX() - e.getX() % kachelgroesse) / kachelgroesse;
                // Flips the row so that 0 is the bottom row on screen; with hoehe 10, tile size 20
                // and getY 47 the screen row is 2, giving -2 + 10 - 1 = 7.
                int y = (((e.getY() - e.getY() % kachelgroesse) /
                          kachelgroesse) * -1) + hoehe - 1;
                // Presses beyond the grid change nothing and trigger no repaint.
                if (x >= 0 && x < breite && y >= 0 && y < hoehe) {
                    // Stays 0 when none of the comparisons below succeeds, and paint draws no
                    // image for code 0.
                    int wert = 0;
                    if ("Baum".equals(Editortest.getlandschaft())) {
                        wert = 1;
                    } else if ("Gebüsch".equals(Editortest.getlandschaft())) {
                        wert = 2;
                    } else if ("hohes Gras".equals(Editortest.getlandschaft())) {
                        wert = 3;
                    } else if ("Mauer".equals(Editortest.getlandschaft())) {
                        wert = 4;
                    } else if ("Wiese".equals(Editortest.getlandschaft())) {
                        wert = 5;
                    } else if ("Wasser".equals(Editortest.getlandschaft())) {
                        wert = 6;
                    } else if ("Weg".equals(Editortest.getlandschaft())) {
                        wert = 7;
                    }
                    Editortest.setfeldwert(x, y, wert);
                    // Repaints after storing, so paint reads the new value back.
                    repaint();
                }
            }
        });
    }

    public void paint(Graphics g) {
        int i = 0;

        // Draws hoehe + 1 horizontal lines and then breite + 1 vertical lines, which enclose every
        // tile.
        for (i = 0; i <= hoehe; i++) {
            g.drawLine(1, i * kachelgroesse, kachelgroesse * breite,
                       i * kachelgroesse);
        }

        for (i = 0; i <= breite; i++) {
            g.drawLine(i * kachelgroesse, 1, i * kachelgroesse,
                       kachelgroesse * hoehe);
        }

        // Toolkit.getImage may still be loading the files when drawImage is called; passing this
        // as the observer makes the canvas repaint once the image data arrives. The paths are
        // resolved against the working directory.
        Image Baum = Toolkit.getDefaultToolkit().getImage("src/images/Baum.gif");
        Image Busch = Toolkit.getDefaultToolkit().getImage("src/images/Busch.gif");
        Image hohesgras = Toolkit.getDefaultToolkit().getImage(
                "src/images/hohesgras.gif");
        Image Mauer = Toolkit.getDefaultToolkit().getImage("src/images/Mauer.gif");
        Image Wiese = Toolkit.getDefaultToolkit().getImage("src/images/Wiese.gif");
        Image Wasser = Toolkit.getDefaultToolkit().getImage(
                "src/images/Wasser.gif");
        Image Weg = Toolkit.getDefaultToolkit().getImage("src/images/Weg.gif");

        int j = 0;
        i = -1;
        // Puts code 1 into cell (5, 5) while that cell is still empty.
        if (Editortest.getfeldwert(5, 5) == 0)
            Editortest.setfeldwert(5, 5, 1);
        // Visits field rows 0 to hoehe - 1 and columns 0 to breite - 1. Row i is drawn at screen
        // row hoehe - 1 - i, the inverse of the mapping in mousePressed; with hoehe 10, row 0 is
        // drawn at y = 9 * kachelgroesse.
        while (i < hoehe - 1) {
            i++;
            j = -1;
            while (j < breite - 1) {
                j++;
                // Codes 1 to 7 pick an image, and any other value leaves the tile empty.
                if (Editortest.getfeldwert(j, i) == 1) {
                    g.drawImage(Baum, j * kachelgroesse,
                                (i * -1 + hoehe - 1) * kachelgroesse, this);
                } else if (Editortest.getfeldwert(j, i) == 2) {
                    g.drawImage(Busch, j * kachelgroesse,
                                (i * -1 + hoehe - 1) * kachelgroesse, this);
                } else if (Editortest.getfeldwert(j, i) == 3) {
                    g.drawImage(hohesgras, j * kachelgroesse,
                                (i * -1 + hoehe - 1) * kachelgroesse, this);
                } else if (Editortest.getfeldwert(j, i) == 4) {
                    g.drawImage(Mauer, j * kachelgroesse,
                                (i * -1 + hoehe - 1) * kachelgroesse, this);
                } else if (Editortest.getfeldwert(j, i) == 5) {
                    g.drawImage(Wiese, j * kachelgroesse,
                                (i * -1 + hoehe - 1) * kachelgroesse, this);
                } else if (Editortest.getfeldwert(j, i) == 6) {
                    g.drawImage(Wasser, j * kachelgroesse,
                                (i * -1 + hoehe - 1) * kachelgroesse, this);
                } else if (Editortest.getfeldwert(j, i) == 7) {
                    g.drawImage(Weg, j * kachelgroesse,
                                (i * -1 + hoehe - 1) * kachelgroesse, this);
                }
            }
        }
    }

    // Attribute

    public String Pfad = new String("./");
    /**
     * These are static, so every instance shares one size and a setter call affects all of them at
     * their next paint.
     */
    static int hoehe;
    static int breite;
    /**
     * Edge length of a tile in pixels; it is also the divisor for the click mapping.
     */
    static int kachelgroesse;

    // Setter und Getter

    public static void sethoehe(int h) {
        // Only stores the value; nothing is repainted until the next paint call.
        hoehe = h;
    }

    public static int gethoehe() {
        return hoehe;
    }

    public static void setbreite(int b) {
        breite = b;
    }

    public static int getbreite() {
        return breite;
    }

    public static void setkachelgroesse(int k) {
        kachelgroesse = k;
    }

    public static int getkachelgroesse() {
        return kachelgroesse;
    }
}
