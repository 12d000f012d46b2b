/*
 * Forwards mouse clicks to bbild_mouseClicked on the Robotergui it was built with; other mouse
 * events keep MouseAdapter's empty defaults.
 */
package editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Robotergui_bbild_mouseAdapter
        extends MouseAdapter {
    Robotergui adaptee;

    Robotergui_bbild_mouseAdapter(Robotergui adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.bbild_mouseClicked(e);
    }
}
