/*
 * Runs whole simulations on a 4×4 test field built before each test. The robot list of Simstartgui
 * is filled and each robot is placed by a click; then the simulation is started, agents are
 * steered through their remote control frame, and the test waits for robots to move, lose energy
 * or hit the mine. Further checks cover stopping and leaving a simulation, starting again from the
 * stored field, unique robot names and the error shown when a listed robot was never placed.
 * Everything is named SimT so that the cleanup removes it.
 */
package editor;

import static editor.TestDaten.element;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import agent.agentgui.SimpleAgentRemoteControl;
import gameserver.Roboter;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SimulationTest {

	/**
	 * Polls the condition every 50 ms, at most 100 times (about 5 s), and returns without failing;
	 * the assertion after each call does the check.
	 */
	static void warte(BooleanSupplier bedingung) throws InterruptedException {
		for (int i = 0; i < 100 && !bedingung.getAsBoolean(); i++)
			Thread.sleep(50);
	}

	/**
	 * Searches the container tree depth first and sends ACTION_PERFORMED to every button with that
	 * label, as a click on it would.
	 */
	static void druecke(Container c, String label) {
		for (Component k : c.getComponents())
			if (k instanceof Button && ((Button) k).getLabel().equals(label))
				k.dispatchEvent(new ActionEvent(k, ActionEvent.ACTION_PERFORMED, label));
			else if (k instanceof Container)
				druecke((Container) k, label);
	}

	// Lists a robot, then places it with a click on cell x, y
	static void setze(Simstartgui s, String name, String agent, String blick, int x, int y) {
		// The robot must be typed, listed and then selected as the last entry of lroboter before
		// the click on the field places it.
		s.trobotername.setText(name);
		s.crobbis.select("SimTRobo");
		s.cagenten.select(agent);
		s.cblick.select(blick);
		s.beinfuegen_actionPerformed(null);
		s.lroboter.select(s.lroboter.getItemCount() - 1);
		TestDaten.klick(s.sp, x, y);
	}

	/**
	 * Puts a new Simstartgui into the frame and loads SimTFeld; itemStateChanged is called by hand
	 * because Choice.select fires no item event.
	 */
	static Simstartgui waehleFeld(Frame f) {
		Simstartgui s = new Simstartgui();
		f.removeAll();
		f.add(s);
		s.cspielfeld.select("SimTFeld");
		s.cspielfeld_itemStateChanged(null);
		return s;
	}

	// A 4x4 meadow with a mine at 2,2
	@Before
	public void feld() throws Exception {
		int uid = TestDaten.umgebung("SimT");
		int gid = element(uid, 3, "name, hoehe, laenge, breite", "SimTWiese", 0, 1, 1);
		int mid = element(uid, 4, "name", "SimTMine");
		int aid = element(uid, 1, "name, gewicht", "SimTKette", 1);
		// Lets SimTKette cross SimTWiese, so robots on this drive can move on the meadow.
		TestDaten.db.mach("insert into passierbarkeit values (?, ?, 600, 1, 'true')", aid, gid);
		element(uid, 2, "aid, name, energievorrat, laenge, breite, gewicht, bild", aid, "SimTRobo", 5000, 1, 1, 1,
				"src/images/R2D2.gif");
		TestDaten.db.mach("insert into spielfeld (name, laenge, breite) values ('SimTFeld', 4, 4)");
		for (int x = 0; x < 4; x++)
			for (int y = 0; y < 4; y++)
				TestDaten.db.mach("insert into kachel select max(spid), ?, ?, 0, ?, ? from spielfeld",
						x == 2 && y == 2 ? mid : 0, gid, x, y);
	}

	@After
	public void aufraeumen() {
		TestDaten.schliessen();
		TestDaten.loeschen("SimT");
	}

	@Test
	public void placedRobotsMoveHitMinesAndAnswerEnergyUntilStopped() throws Exception {
		Frame f = new Frame();
		Simstartgui s = waehleFeld(f);
		// Lenker, steered by hand, faces east at 0,0; Weg is the last listed and selected entry
		// when bentfernen runs, so it is the robot removed.
		setze(s, "Lenker", "RemoteControlledAgent", "Ost", 0, 0);
		setze(s, "Opfer", "SimpleMoveTestAgent", "Nord", 1, 3);
		setze(s, "Weg", "SimpleMoveTestAgent", "Nord", 3, 3);
		s.bentfernen_actionPerformed(null);
		Spielfeld sp = s.sp;
		assertNull(sp.getRoboterByName("Weg"));
		s.tname.setText("SimTLauf");
		s.bsimulieren_actionPerformed(null);
		SimulationGUI g = (SimulationGUI) f.getComponent(0);

		// The fog box starts ticked: a fogged cell shows no height
		BufferedImage bild = new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB);
		Graphics gr = bild.getGraphics();
		gr.setColor(Color.WHITE);
		gr.fillRect(0, 0, 80, 80);
		gr.setColor(Color.BLACK);
		sp.paint(gr);
		// Checks a 17×17 block near the lower right corner of the 80×80 image stays white after
		// painting.
		for (int x = 62; x < 79; x++)
			for (int y = 62; y < 79; y++)
				assertEquals(Color.WHITE.getRGB(), bild.getRGB(x, y));

		g.button1_actionPerformed(null);
		SimpleAgentRemoteControl rc = null;
		for (Frame k : Frame.getFrames())
			if (k instanceof SimpleAgentRemoteControl)
				rc = (SimpleAgentRemoteControl) k;
		// One press of V must move Lenker from x 0 to x 1.
		druecke(rc, "V");
		Roboter lenker = sp.getRoboterByName("Lenker");
		warte(() -> lenker.getX() == 1);
		assertEquals(1, lenker.getX());
		druecke(rc, "Energie");
		SimpleAgentRemoteControl energie = rc;
		warte(() -> !energie.getEnergy().equals(""));
		// The robot started with an energy store of 5000, so the value reported after the Energie
		// button must be lower.
		assertTrue(Long.parseLong(rc.getEnergy()) < 5000);
		// Opfer, run by SimpleMoveTestAgent, must vanish from the field and the mine at 2,2 must
		// be used up.
		warte(() -> sp.getRoboterByName("Opfer") == null);
		assertNull(sp.getRoboterByName("Opfer"));
		assertNull(sp.getmine(2, 2));

		// After button2 a press of V must no longer move Lenker within 400 ms.
		g.button2_actionPerformed(null);
		druecke(rc, "V");
		Thread.sleep(400);
		assertEquals(1, lenker.getX());

		// Leaving a running simulation stops it and closes its frames
		g.button1_actionPerformed(null);
		g.button4_actionPerformed(null);
		druecke(rc, "V");
		Thread.sleep(400);
		assertEquals(1, lenker.getX());
		assertFalse(rc.isDisplayable());
		assertFalse(g.getMessageFrame().isDisplayable());

		// A second simulation starts from the field as stored
		Spielfeld neu = waehleFeld(f).sp;
		assertEquals(0, neu.getroboter().length);
		assertNotNull(neu.getmine(2, 2));
	}

	@Test
	public void namesAreUniqueAndEveryListedRobotMustBePlaced() throws Exception {
		// display choices made before a field is chosen
		Simstartgui vorher = new Simstartgui();
		vorher.cbminen_itemStateChanged(null);
		vorher.czoom_itemStateChanged(null);
		Frame f = new Frame();
		Simstartgui s = waehleFeld(f);
		setze(s, "Eins", "PingAgent", "Nord", 0, 0);
		// Listing the same name a second time must not add an entry.
		s.beinfuegen_actionPerformed(null);
		assertEquals(1, s.lroboter.getItemCount());
		s.trobotername.setText("Zwei");
		// Zwei is listed but never placed, which makes the start below fail.
		s.beinfuegen_actionPerformed(null);
		// a click on a placed robot selects its entry
		TestDaten.klick(s.sp, 0, 0);
		assertEquals(0, s.lroboter.getSelectedIndex());
		s.tname.setText("SimTLauf");
		// The start runs on its own thread so the test can find the FehlerDialog it shows and hide
		// it; join then waits for the call to return, and the frame must still hold the start
		// screen.
		Thread t = new Thread(() -> s.bsimulieren_actionPerformed(null));
		t.start();
		warte(() -> fehler() != null);
		fehler().setVisible(false);
		t.join();
		assertEquals(s, f.getComponent(0));
	}

	/**
	 * Returns the first visible FehlerDialog among all windows, or null when none is shown.
	 */
	static Window fehler() {
		for (Window w : Window.getWindows())
			if (w instanceof FehlerDialog && w.isVisible())
				return w;
		return null;
	}
}
