/*
 * Entry point with an empty main, so running it does nothing.
 */
package Test;

public class AudioTest {


	public static void main(String[] argv) {	
		 
	}
}
