package com.acme.document.service.sample;

/**
 * Sample task that works in steps until its thread is interrupted.
 */
public class MyRunnable implements Runnable {

	@Override
	public void run() {
		int step = 0;
		while (!Thread.currentThread().isInterrupted()) {
			System.out.println("MyRunnable step " + ++step);
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		System.out.println("MyRunnable interrupted after " + step + " steps");
	}
}
