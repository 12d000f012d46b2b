/*
 * Shows a modal error dialog. The caller adds text with setErrorText before showing it, and the OK
 * button hides the dialog and removes it from its parent.
 */
package editor;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FehlerDialog extends Dialog implements ActionListener{
	private Button b1 = new Button("OK");
	private Panel p1 = new Panel();
	private Panel p2 = new Panel();

	public FehlerDialog(Frame owner,String title){
    	// The true flag makes the dialog modal, so showing it blocks input to the owner until OK
    	// is pressed.
    	super(owner,title,true);
		this.setBounds(300, 300, 300, 150);
		this.setLayout( new BorderLayout());
		b1.setSize (80,30);
		b1.addActionListener(this);
		p2.add(b1);
		this.add(p1,"Center");
		this.add(p2,"South");
    }

	public void actionPerformed( ActionEvent e){
        this.setVisible( false );
		this.getParent().remove( this );
		this.dispose();
    }

	public void setErrorText( String ivErrorText ){
		TextArea t1 = new TextArea(ivErrorText,4,30,3);
		t1.setBackground(SystemColor.control);
		t1.setEditable(false);
		p1.add(t1);
	}
}
