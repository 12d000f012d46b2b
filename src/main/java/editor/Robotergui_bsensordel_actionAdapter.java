/*
 * Forwards each action event it receives to bsensordel_actionPerformed on the Robotergui passed to
 * its constructor.
 */
package editor;

import java.awt.event.ActionEvent;

class Robotergui_bsensordel_actionAdapter
        implements java.awt.event.ActionListener {
    Robotergui adaptee;

    Robotergui_bsensordel_actionAdapter(Robotergui adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.bsensordel_actionPerformed(e);
    }
}
