/*
 * Declares a lifecycle of three calls: start a synchronization, ask whether one is active, clear
 * it.
 */
package com.acme.document.data.config.custom;

public interface SynchronizationManager {

	void initSynchronization();

	public boolean isSynchronizationActive();

	void clearSynchronization();

}
