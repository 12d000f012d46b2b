/*
 * Start screen of the editor window: paints the program's title in the middle of the component.
 */
package editor;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class Titelbild extends Canvas {
	String titel = "MAMiSuSi 0.7 Beta";

	public void paint(Graphics g) {
		g.setFont(new Font("Dialog", Font.BOLD, 40));
		FontMetrics fm = g.getFontMetrics();
		g.drawString(titel, (getWidth() - fm.stringWidth(titel)) / 2, getHeight() / 2);
	}
}
