/*
 * Holds a snapshot of a robot's state built by Roboter.getInformation: the type's starting energy
 * as the maximum, the current energy, the sensor type names, the drive name and the facing name.
 * The sensor array is stored and returned as passed in, so callers share it.
 */
package gameserver;

/** Klasse, die Informationen ueber einen Roboter enthaelt */
public class RoboterInfo {
	private final long maxEnergieVorrat;
	private final long energieVorrat;
	private final String[] sensoren;
	private final String antrieb;
	private final String richtung;
	

	public RoboterInfo(long maxEnergieVorrat, long energieVorrat, String[] sensoren, String antrieb, String richtung) {
		this.maxEnergieVorrat = maxEnergieVorrat;
		this.energieVorrat = energieVorrat;
		this.sensoren = sensoren;
		this.antrieb = antrieb;
		this.richtung = richtung;
	}
	
	/** liefert den Namen des Antriebs */
	public String getAntrieb() {
		return antrieb;
	}

	/** liefert den Energievorrat */
	public long getEnergieVorrat() {
		return energieVorrat;
	}

	/** Liefert den maximalen Energievorrat des Roboters */
	public long getMaxEnergieVorrat() {
		return maxEnergieVorrat;
	}

	/** liefert die aktuelle Blickrichtung des Roboters */
	public String getRichtung() {
		return richtung;
	}

	/** liefert die Namen der Sensoren */
	public String[] getSensoren() {
		return sensoren;
	}

}
