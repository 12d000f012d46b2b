/*
 * Forwards focus loss on the layer-count field to tebenen_focusLost, which rebuilds the layer
 * choice and repaints the grid.
 */
package editor;

import java.awt.event.FocusEvent;

class Sensorgui_tebenen_focusAdapter extends java.awt.event.FocusAdapter {
    Sensorgui adaptee;

    Sensorgui_tebenen_focusAdapter(Sensorgui adaptee) {
        this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e) {
        adaptee.tebenen_focusLost(e);
    }
}
