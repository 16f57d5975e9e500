/*
 * Contract for storing a text log entry and reporting whether it was saved.
 */
package com.acme.document.service.config;

public interface ExceptionLogService {
	boolean maintainExceptionLog(String logDetails);
}
