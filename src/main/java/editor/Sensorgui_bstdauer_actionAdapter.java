/*
 * Forwards each action event from the standard-duration button built in Sensorgui.jbInit to
 * bstdauer_actionPerformed on the stored frame.
 */
package editor;

import java.awt.event.ActionEvent;

class Sensorgui_bstdauer_actionAdapter implements java.awt.event.ActionListener {
    Sensorgui adaptee;

    Sensorgui_bstdauer_actionAdapter(Sensorgui adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.bstdauer_actionPerformed(e);
    }
}
