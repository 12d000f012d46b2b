/*
 * Prints whether each of three sample strings matches "[\\d]*", which means digits only.
 */
package editor;

public class Testklasse {
	public static void main(String[] args){
		String a="1324";
		String b="1jfds345";
		String c="!bla!";
		
		System.out.println("a: "+a.matches("[\\d]*")+"b: "+b.matches("[\\d]*")+"c: "+c.matches("[\\d]*"));
	}
}
