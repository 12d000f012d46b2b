/*
 * Entry point whose empty main makes running it do nothing.
 */
package Test;

public class TestThreads {
	
	public static void main(String[] args) {
			
	}

}
