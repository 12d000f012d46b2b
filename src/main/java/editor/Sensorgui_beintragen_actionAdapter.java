/*
 * Forwards each action event from the save button built in Sensorgui.jbInit to
 * beintragen_actionPerformed on the stored frame.
 */
package editor;

import java.awt.event.ActionEvent;

class Sensorgui_beintragen_actionAdapter implements java.awt.event.ActionListener {
    Sensorgui adaptee;

    Sensorgui_beintragen_actionAdapter(Sensorgui adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.beintragen_actionPerformed(e);
    }
}
