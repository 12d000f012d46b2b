/*
 * Caches AWT images by their path or URL string in a Hashtable, so each path is handed to the
 * Toolkit once and later requests get the same Image object. The file type comes from the text
 * after the last dot. initializeMedium preloads only gif, jpeg and jpg, matched case-sensitively.
 * getImage also accepts bmp, ignores case, and returns null for unknown types after logging.
 */
package agent.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.Hashtable;

public class MediaHelper{


	private Hashtable<String, Image> h = new Hashtable<>();

	public void initializeMedium(String url){
		String filetype = this.getFileSuffix(url);
		if(filetype!=null){
			if(filetype.equals("gif")||filetype.equals("jpeg")||filetype.equals("jpg")){
				Image m = Toolkit.getDefaultToolkit().getImage(url);
				h.put(url,m);
			}
			else {
				this.log("unbekannter Medientyp");
			}
		}
	}

	public synchronized Image getImage(String url){
		Image ret=null;
		String filetype = this.getFileSuffix(url);
		if(filetype!=null){
			if(h.containsKey(url)){
				ret = h.get(url);
			}
			else{
				if(filetype.equalsIgnoreCase("gif")||filetype.equalsIgnoreCase("jpeg")||filetype.equalsIgnoreCase("jpg")||filetype.equalsIgnoreCase("bmp")){
					Image m = Toolkit.getDefaultToolkit().getImage(url);
					h.put(url,m);
					ret =  m;
				}
				else {
					this.log("unbekannter Medientyp");
				}
			}
		}

		return ret;
	}

	/**
	 * Returns the text after the last dot, or null when there is no dot or the dot is the first
	 * character: "bild.gif" gives "gif", ".gif" and "bild" give null, and "bild." gives "", which
	 * then counts as an unknown type.
	 */
	private String getFileSuffix(String fileName){
		int pointIndex = fileName.lastIndexOf(".");
		String ret = null;
		if(pointIndex >0){
			ret = fileName.substring(pointIndex+1);
		}
		return ret;
	}

	private void log(String message){
		System.out.println(this.getClass().toString()+" -> "+message);
	}

}
