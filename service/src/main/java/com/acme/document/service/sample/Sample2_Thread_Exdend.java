/*
 * Subclasses Thread with an empty run; main starts one instance, which ends at once.
 */
package com.acme.document.service.sample;

public class Sample2_Thread_Exdend extends Thread{

	@Override
	public void run() {

	}

	public static void main(String[] args) {

		Sample2_Thread_Exdend newRunnable = new Sample2_Thread_Exdend();
		newRunnable.start();
		
	}

}
