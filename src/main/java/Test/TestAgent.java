/*
 * Agent thread that forever picks a random move, reports it to its TestServer under its id and
 * sleeps up to two seconds.
 */
package Test;

import java.util.Random;

/**
 * TEST AGENT
 * 
 * Bewegt sich zufällig einen Schritt
 * in eine der vier Himmelsrichtungen
 * oder bleibt stehen.
 *
 */

public class TestAgent extends Thread{
	public static final int NO_MOVE = 0;
	public static final int MOVE_NORTH = 1;
	public static final int MOVE_WEST = 2;
	public static final int MOVE_SOUTH = 3;
	public static final int MOVE_EAST = 4;
	
	
	private Random r;
	private TestServer server;

	private int id;
	
	public TestAgent(int id, TestServer server){
		this.server=server;
		this.id=id;
		// The modulus is id itself for any id of zero or more, so the seed is id times 5479, e.g.
		// 10958 for id 2, and each id repeats its random sequence across runs.
		r=new Random((long)id%(id*13+17)*5479);
	}//constructor
	
	public void run(){
		while(true){
			int nextmove = calculateMove();
			this.sendMove(nextmove);
			try {
				this.sleep(Math.round(r.nextFloat()*2000));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}//while
	}//run
	
	
   /**
	* Berechnet den nächsten Move
    * @return Zug des Agenten
    */
	public synchronized int calculateMove(){
		int move=NO_MOVE;
	
		float f=r.nextFloat();
		
		log(""+f);
		
		// The thresholds give north, west and east 10 percent each, south 50 percent and no move
		// 20 percent, so agents drift south.
		if(f<0.1){
			move=MOVE_NORTH;
			log("Next Move: North");
		}else if(0.1<=f && f<0.2){
			move=MOVE_WEST;
			log("Next Move: West");
		}else if(0.2<=f && f<0.3){
			move=MOVE_EAST;
			log("Next Move: EAST");
		}else if(0.3<=f && f<0.8){
			move=MOVE_SOUTH;
			log("Next Move: South");
		}else{
			log("Next Move: NO MOVE");
		}
		
		return move;
	}
	
	public synchronized void sendMove(int moveorder){
		this.server.receiveMoveOrder(this.id,moveorder);
	}
	
	private void log(String msg) {
        System.out.println("\n" + this.getClass().toString() + ", "
                           + this.getName() + ": " + msg);
	}

	public int getAgentId() {
		return id;
	}
}
