/*
 * Forwards each action event it receives to beintragen_actionPerformed on the Robotergui passed to
 * its constructor.
 */
package editor;

import java.awt.event.ActionEvent;

class Robotergui_beintragen_actionAdapter
        implements java.awt.event.ActionListener {
    Robotergui adaptee;

    Robotergui_beintragen_actionAdapter(Robotergui adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.beintragen_actionPerformed(e);
    }
}
