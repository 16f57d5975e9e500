/*
 * Starts one thread whose Runnable has an empty run method.
 */
package com.acme.document.service.sample;

public class Sample1_Runnable_Thread implements Runnable{

	@Override
	public void run() {
		
	}

	public static void main(String[] args) {
		new Thread(new Sample1_Runnable_Thread()).start();
	}
	
}
