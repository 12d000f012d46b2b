/*
 * Forwards each action event it receives to babbrechen_actionPerformed on the Robotergui passed to
 * its constructor.
 */
package editor;

import java.awt.event.ActionEvent;

class Robotergui_babbrechen_actionAdapter
        implements java.awt.event.ActionListener {
    Robotergui adaptee;

    Robotergui_babbrechen_actionAdapter(Robotergui adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.babbrechen_actionPerformed(e);
    }
}
