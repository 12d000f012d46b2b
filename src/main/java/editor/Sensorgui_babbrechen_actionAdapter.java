/*
 * Forwards each action event from the cancel button built in Sensorgui.jbInit to
 * babbrechen_actionPerformed on the stored frame.
 */
package editor;

import java.awt.event.ActionEvent;

class Sensorgui_babbrechen_actionAdapter implements java.awt.event.ActionListener {
    Sensorgui adaptee;

    Sensorgui_babbrechen_actionAdapter(Sensorgui adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.babbrechen_actionPerformed(e);
    }
}
