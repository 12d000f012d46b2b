/*
 * Checks that MediaHelper gives back the same image object for a repeated path and null for a path
 * that is not an image.
 */
package agent.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MediaHelperTest {

	@Test
	public void imagesAreKeptPerPathAndOtherTypesRefused() {
		MediaHelper m = new MediaHelper();
		assertSame(m.getImage("src/images/R2D2.gif"), m.getImage("src/images/R2D2.gif"));
		assertNull(m.getImage("src/images/liesmich.txt"));
		assertNull(m.getImage("ohnePunkt"));
	}
}
