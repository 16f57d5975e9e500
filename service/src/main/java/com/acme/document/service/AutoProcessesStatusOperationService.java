/*
 * Declares a per-tag running check, plus insert and delete of status rows for automatic processes.
 */
package com.acme.document.service;

public interface AutoProcessesStatusOperationService
{
	boolean isAnotherAutoAccountsClosingProcessRunning(String strTag);

	boolean InsertRecordIntoAutoProcessesStatusTable(String processName, String strTag);

	boolean DeleteRecordsFromAutoProcessesStatusTable(String strTag);
	
	
}
