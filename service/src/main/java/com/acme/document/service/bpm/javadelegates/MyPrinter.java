/*
 * Spring bean whose printMessage takes a process execution and does nothing with it.
 */
package com.acme.document.service.bpm.javadelegates;

import org.activiti.engine.delegate.DelegateExecution;
import org.springframework.stereotype.Service;

@Service
public class MyPrinter {

	public void printMessage(DelegateExecution execution)
	{
	}
}
