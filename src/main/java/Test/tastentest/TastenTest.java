/*
 * Opens an empty AWT frame that listens to its own keyboard and prints a movement name for each
 * typed character. f and b mean forward and backward, and the digits 1 to 9 are compass turns laid
 * out like a numeric keypad, with 5 as no move. Any other key prints an invalid-move line, and
 * only keyTyped does any work.
 */
package Test.tastentest;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class TastenTest extends Frame implements KeyListener {

	public static void main(String[] args) {
		TastenTest myTastenTest = new TastenTest();
		myTastenTest.setTitle("TastenTest");
		myTastenTest.show();
	}

	public TastenTest() {
		addKeyListener(this);
	}

	/**
	 * @see java.awt.event.KeyListener#keyPressed(KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {

	}

	/**
	 * @see java.awt.event.KeyListener#keyReleased(KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * @see java.awt.event.KeyListener#keyTyped(KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
		try {
			// The char widens to its code, so typing f prints Zahl:102 and then matches case 'f',
			// because char labels compare by that same code.
			int lvAction = e.getKeyChar();
			
			System.out.println( "Zahl:" + lvAction);
			
			
			// Digits follow keypad positions: 8 on top is N, 2 below is S, 7 top-left is NW, 3
			// bottom-right is SE.
			switch (lvAction) {

				// move forward
				case 'f' :
					System.out.println("MOVE FORWARD");
					break;
		
				// move backward
				case 'b' :
					System.out.println("MOVE BACKWARD");
					break;
		
		
				case '1' : 
					System.out.println("TURN SW");
					break;
				case '2' :
					System.out.println("TURN S");
					break;
				case '3' :
					System.out.println("TURN SE");
					break;
				case '4' :
					System.out.println("TURN W");
					break;
				case '5' :
					System.out.println("No Move");
					break;
				case '6' :
					System.out.println("TURN E");
					break;
				case '7' :
					System.out.println("TURN NW");
					break;
				case '8' :
					System.out.println("TURN N");
					break;
				case '9' :
					System.out.println("TURN NE");
					break;
		
				// if we get here then we know none of the valid moves were entered
				default :
					System.out.println("Not a Valid Move");
			
			}
		}
		catch ( Exception e1 ) {
			// Any exception in the block above ends here and prints the invalid-move line.
			System.out.println("Not a valid move");
		}

	}

}
