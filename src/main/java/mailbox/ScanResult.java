/*
 * Pairs a sensor name with a two-dimensional string array of scanned fields; the constructor
 * stores the array reference and the getter returns that same reference.
 */
package mailbox;

public class ScanResult {
	
	
	public final static String OUTOFSPIELFELD 	= "draußen";
	
	private String ivSensorName;
	
	/** Array zum speichern der Felderbereiche aus dem Scan des Agents */
	private String[][] ivScanresult;
	
	
	public ScanResult(String pvSensorName, String[][] pvScanresult){
		ivScanresult = pvScanresult;
		ivSensorName = pvSensorName;
	}
	

	public String[][] getIvScanresult() {
		return ivScanresult;
	}
	
	
	public String getIvSensorName() {
		return ivSensorName;
	}
	

}
