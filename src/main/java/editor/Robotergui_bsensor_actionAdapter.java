/*
 * Forwards each action event it receives to bsensor_actionPerformed on the Robotergui passed to
 * its constructor.
 */
package editor;

import java.awt.event.ActionEvent;

class Robotergui_bsensor_actionAdapter
        implements java.awt.event.ActionListener {
    Robotergui adaptee;

    Robotergui_bsensor_actionAdapter(Robotergui adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.bsensor_actionPerformed(e);
    }
}
