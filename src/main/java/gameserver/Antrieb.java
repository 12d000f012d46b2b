/*
 * Wraps an AntriebsTyp and delegates every query to it: the name, the weight, and the speed and
 * passability for a given Gelaende.
 */
package gameserver;

import editor.AntriebsTyp;
import editor.Gelaende;

public class Antrieb {

	private AntriebsTyp typ;
	
	
	public Antrieb (AntriebsTyp typ) {
		this.typ = typ;
	}
	
	public String getName() {
		return typ.getname();
	}
	
	public int getSpeed(Gelaende gelaende) {
		return typ.getgeschwindigkeit(gelaende);
	}
	
	public boolean getPassierbarkeit(Gelaende gelaende) {
		return typ.getpassierbarkeit(gelaende);
	}
	
	public int getGewicht() {
		return typ.getgewicht();
	}
}
