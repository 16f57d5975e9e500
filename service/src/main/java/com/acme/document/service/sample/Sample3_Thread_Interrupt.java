/*
 * Starts a thread on a MyRunnable, sets its interrupt flag right after start, then sleeps ten
 * seconds.
 */
package com.acme.document.service.sample;

public class Sample3_Thread_Interrupt {

	public static void main(String[] args) {

		Thread newThread = new Thread(new MyRunnable());
		newThread.start();
		if(!newThread.isInterrupted())
		newThread.interrupt();
		try {
			Thread.sleep(10000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	
	}

}
