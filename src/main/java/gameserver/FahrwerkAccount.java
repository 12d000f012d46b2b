/*
 * Holds a speed and a weight as package-visible int fields and has no methods.
 */
package gameserver;

public class FahrwerkAccount {
	
	int speed;
	
	int gewicht;
	
}
