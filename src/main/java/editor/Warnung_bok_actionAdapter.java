/*
 * Forwards each action event to bok_actionPerformed on the Warnung given to its constructor.
 */
package editor;

import java.awt.event.ActionEvent;

class Warnung_bok_actionAdapter
        implements java.awt.event.ActionListener {
    Warnung adaptee;

    Warnung_bok_actionAdapter(Warnung adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.bok_actionPerformed(e);
    }
}
