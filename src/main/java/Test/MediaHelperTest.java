/*
 * Exercises MediaHelper by loading each image from the src/images folder under the working
 * directory twice and logging the results, then shows a 400 by 400 frame holding a
 * VisualScanResult and opens a SimpleAgentRemoteControl.
 */
package Test;

import agent.agentgui.SimpleAgentRemoteControl;
import agent.agentgui.VisualScanResult;
import agent.util.MediaHelper;

import java.awt.Frame;
import java.awt.Image;
import java.io.File;

public class MediaHelperTest extends Frame {

	public MediaHelperTest(){ 
		this.setSize(400,400);
	}
	public static void main(String[] argv){
		MediaHelper m=new MediaHelper();
		
		// An empty path resolves against the working directory, so getAbsolutePath yields that
		// directory.
		File f=new File("");
		log(f.getAbsolutePath());
		String path=f.getAbsolutePath()
                    + "/src/images/R2D2.gif";
		Image i = m.getImage(path);
		log(i.toString());
		
		Image i2=m.getImage(path);
		log(i2.toString());
		
		f=new File(f.getAbsolutePath()+"/src/images");
		log(f.isDirectory()+"");
		
		// listFiles returns null when the path is not a directory, which makes the loop below
		// throw NullPointerException.
		File[] files=f.listFiles();
		for (int k = 0; k < files.length; k++) {
			log(files[k].getAbsolutePath());
			m.getImage(files[k].getAbsolutePath());
			log(m.getImage(files[k].getAbsolutePath()).toString());
		}
		MediaHelperTest t = new MediaHelperTest();
		VisualScanResult c = new VisualScanResult();
		String[][] urls =new String[21][21];
		for (int k = 0; k < 21 ; k++) {
			for (int l = 0; l <21 ; l++) {
				urls[k][l]="src/images/simple_ebene2.gif";
			}
		}

		t.add(c);
		t.show();
		new SimpleAgentRemoteControl();
	}
 	private static void log(String message){
		System.out.println("MediaHelperTest    ->    "+message);
	}
	
	
}
