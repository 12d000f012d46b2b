/*
 * Thread that polls a ServerMailbox every 500 ms and prints each message's sender and subject with
 * the milliseconds since setStartzeit; setMailbox must be called before start.
 */
package Test;

import mailbox.Message;
import mailbox.ServerMailbox;

public class TestServerNumeroDos extends Thread{

	private ServerMailbox ivMailbox;
	
	private long ivStartzeit;
	
	public void run(){
		while(true){
			Message lvMessage;
			lvMessage=ivMailbox.getNextServerMessage();
			if(lvMessage != null){
				System.out.println(""+(System.currentTimeMillis() - ivStartzeit)+" Absender:  "+lvMessage.getAbsender()+" Betreff : "+lvMessage.getBetreff());
			}
			try {
				this.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	public ServerMailbox getMailbox() {
		return ivMailbox;
	}

	public void setMailbox(ServerMailbox pvMailbox) {
		this.ivMailbox = pvMailbox;
	}

	public long getStartzeit() {
		return ivStartzeit;
	}

	public void setStartzeit() {
		// Without this call the start time stays 0 and the printed number is the raw current time
		// in milliseconds.
		ivStartzeit = System.currentTimeMillis();
	}
	
	
}
