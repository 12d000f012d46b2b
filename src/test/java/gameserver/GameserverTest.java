/*
 * Runs a Gameserver on its own thread over a 3 by 3 field and talks to it through a nameless Agent
 * registered in a MailboxSystem under the robot's name "R". feld writes the terrain, sensor,
 * drive, robot and field rows, places the robot, and wires server, robot and mailbox together
 * before the thread starts. Each test sends messages and polls for replies with naechste, and stop
 * ends the server and deletes the rows.
 */
package gameserver;

import static editor.TestDaten.db;
import static editor.TestDaten.element;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import agent.Agent;
import editor.MessageFrame;
import editor.AntriebsTyp;
import editor.Gelaende;
import editor.RoboterTyp;
import editor.Spielfeld;
import editor.TestDaten;
import mailbox.MailboxSystem;
import mailbox.Message;
import mailbox.ScanResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameserverTest {
	Agent agent = new Agent() {
	};
	Roboter robby;
	Spielfeld feld;
	Gameserver server;
	MailboxSystem mailbox = new MailboxSystem();

	// A 3x3 field of meadow with a wall east of the robot, which stands in the middle facing north;
	// the middle column rises northward from 0 to 2, and the sensor sees one and two cells ahead
	@Before
	public void feld() throws Exception {
		int uid = TestDaten.umgebung("GsT");
		// Table index 3 is gelaende, 0 sensor, 1 antrieb and 2 roboter, as in TestDaten.TABELLEN.
		int wiese = element(uid, 3, "name, hoehe, laenge, breite", "GsTWiese", 0, 1, 1);
		int mauer = element(uid, 3, "name, hoehe, laenge, breite", "GsTMauer", 0, 1, 1);
		// a sensor with no messages, listed before the robot's own
		element(uid, 0, "name, anzahlebenen", "GsTBlind", 1);
		// A scan with this sensor costs 5, so energy falls from 1000 to 995.
		int sid = element(uid, 0, "name, gewicht, scanenergie, anzahlebenen", "GsTAuge", 0, 5, 1);
		int aid = element(uid, 1, "name, gewicht", "GsTKette", 0);
		int rid = element(uid, 2, "name, aid, energievorrat, gewicht", "GsTRobo", aid, 1000, 0);
		db.mach("insert into rszuordnung values (?, ?)", rid, sid);
		// Template cells 10,9 and 10,8 lie one and two rows above the centre 10,10, where the
		// robot sits in the scan result.
		db.mach("insert into schablonenkachel values (?, 10, 9, 1)", sid);
		db.mach("insert into schablonenkachel values (?, 10, 8, 1)", sid);
		for (int gid : new int[] { wiese, mauer }) {
			db.mach("insert into durchsichtigkeit values (?, ?, 0, 'true')", sid, gid);
			db.mach("insert into sensormeldung values (?, ?, 0, 1, ?)", sid, gid, gid == wiese ? "wiese" : "mauer");
			// Both terrains get speed 300; only the meadow is passable.
			db.mach("insert into passierbarkeit values (?, ?, 300, 10, ?)", aid, gid, gid == wiese ? "true" : "false");
		}
		db.mach("insert into spielfeld (name, laenge, breite) values ('GsTFeld', 3, 3)");
		for (int x = 0; x < 3; x++)
			for (int y = 0; y < 3; y++)
				db.mach("insert into kachel select max(spid), 0, ?, ?, ?, ? from spielfeld",
						x == 2 && y == 1 ? mauer : wiese, x == 1 ? 2 - y : 0, x, y);

		feld = new Spielfeld("GsTFeld");
		robby = new Roboter(RoboterTyp.loadRoboterTyp("GsTRobo"), "R", feld);
		robby.setX(1);
		robby.setY(1);
		// A step of -1 in y faces north, toward row 0.
		robby.turn(0, -1);
		feld.addroboter(robby);
		server = new Gameserver(feld);
		robby.setServer(server);
		agent.setName("R");
		agent.setRunning(true);
		mailbox.initMailboxSystem(new Agent[] { agent });
		mailbox.setMessageFrame(new MessageFrame());
		mailbox.setSystemRunning(true);
		server.setMailbox(mailbox);
		new Thread(server).start();
	}

	@After
	public void stop() {
		server.stopServer();
		mailbox.sendMessageToServer(new Message(Message.PING));
		TestDaten.schliessen();
		TestDaten.loeschen("GsT");
	}

	Message antwort(int betreff) throws InterruptedException {
		agent.sendMessageToServer(new Message(betreff));
		return naechste();
	}

	/**
	 * Polls up to 100 times with 30 ms sleeps, about 3 seconds, and returns null if nothing
	 * arrived.
	 */
	Message naechste() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Message m = agent.getNextMessage();
			if (m != null)
				return m;
			Thread.sleep(30);
		}
		return null;
	}

	@Test
	public void scanReportsWhatTheTurnedTemplateSeesAndLiftsTheFog() throws Exception {
		agent.sendMessageToServer(new Message(Message.SCAN, "GsTAuge"));
		String[][] r = ((ScanResult) naechste().getContent()).getIvScanresult();
		// r[10][9] is field cell 1,0, one ahead; r[11][10] is not in the template, and r[10][8]
		// would be row -1, off the field.
		assertEquals("wiese", r[10][9]);
		assertNull(r[11][10]);
		assertEquals(ScanResult.OUTOFSPIELFELD, r[10][8]);
		// Only scanned cells lose their fog: 1,0 is cleared, the wall cell 2,1 is not.
		assertFalse(feld.getfog(1, 0));
		assertTrue(feld.getfog(2, 1));
		assertEquals(995, robby.energievorrat);
		// Facing east, the template's north cell looks at the wall
		agent.sendMessageToServer(new Message(Message.TURNEAST));
		agent.sendMessageToServer(new Message(Message.SCAN, "GsTAuge"));
		r = ((ScanResult) naechste().getContent()).getIvScanresult();
		// After the turn, the template cell one ahead lands at 11,10, east of the centre, where
		// the wall stands.
		assertEquals("mauer", r[11][10]);
	}

	@Test
	public void aCellOnTheSightLineOverARiseIsSeen() throws Exception {
		robby.setY(2);
		agent.sendMessageToServer(new Message(Message.SCAN, "GsTAuge"));
		String[][] r = ((ScanResult) naechste().getContent()).getIvScanresult();
		// From 1,2 at height 0, cell 1,0 at height 2 is seen over 1,1 at height 1.
		assertEquals("wiese", r[10][8]);
	}

	@Test
	public void aZeroSpeedTargetBlocksTheMoveAndAnUnturnedRobotGoesEast() throws Exception {
		AntriebsTyp kette = RoboterTyp.loadRoboterTyp("GsTRobo").getAntriebsTyp();
		Gelaende wiese = Gelaende.getgelaende("GsTWiese");
		// Speed 0 on meadow makes the move finish with the robot still at 1,1; the finally block
		// puts 300 back before the second robot moves.
		kette.setgeschwindigkeit(0, wiese);
		try {
			assertEquals(Message.MOVEFINISHED, antwort(Message.MOVEFORWARD).getBetreff());
			assertEquals(1, robby.getY());
		} finally {
			kette.setgeschwindigkeit(300, wiese);
		}
		Roboter neu = new Roboter(RoboterTyp.loadRoboterTyp("GsTRobo"), "Neu", feld);
		neu.setServer(server);
		feld.addroboter(neu);
		neu.move(1);
		// The new robot is never turned, and one step leaves it at column 1; the loop waits up to
		// 3 seconds for the move.
		for (int i = 0; i < 100 && neu.getX() != 1; i++)
			Thread.sleep(30);
		assertEquals(1, neu.getX());
	}

	@Test
	public void serverAnswersInfoEchoAndUnknownCodes() throws Exception {
		// "Nord" is the direction set by turn(0, -1) in feld.
		assertEquals("Nord", ((RoboterInfo) antwort(Message.GETINFO).getContent()).getRichtung());
		assertEquals(Message.PING, antwort(Message.PING).getBetreff());
		Message m = antwort(42);
		assertEquals(Message.ERR_NOTSUPPORTED, m.getBetreff());
		// An unknown code comes back as ERR_NOTSUPPORTED carrying that code.
		assertEquals(42, m.getContent());
		// A sender without a robot gets no answer
		mailbox.sendMessageToServer(new Message("Fremder", 42, null));
		// The PING echo arriving next shows the server carried on and sent this agent nothing for
		// the foreign message.
		assertEquals(Message.PING, antwort(Message.PING).getBetreff());
	}

	@Test
	public void blockedMoveStaysAndRefundsHalfWhileABusyRobotRefuses() throws Exception {
		agent.sendMessageToServer(new Message(Message.TURNEAST));
		agent.sendMessageToServer(new Message(Message.MOVEFORWARD));
		// The first move, toward the wall at 2,1, is still running, so the second is refused.
		assertEquals(Message.ERR_ALREADYMOVING, antwort(Message.MOVEFORWARD).getBetreff());
		assertEquals(Message.MOVEFINISHED, naechste().getBetreff());
		assertEquals(1, robby.getX());
		// The blocked move leaves the robot at column 1 with 995 of its 1000 energy.
		assertEquals(995, robby.energievorrat);
		// Off the field nothing happens
		robby.setX(2);
		robby.setY(0);
		agent.sendMessageToServer(new Message(Message.TURNNORTH));
		agent.sendMessageToServer(new Message(Message.MOVEFORWARD));
		// Moving north from row 0 would leave the field; the PING echo shows the move was handled
		// and the robot stays at row 0.
		assertEquals(Message.PING, antwort(Message.PING).getBetreff());
		assertEquals(0, robby.getY());
	}
}
