/*
 * Stores a text log entry as a new ExceptionTable row stamped with the current local date and
 * time. It reports with a boolean whether the save call succeeded.
 */
package com.acme.document.service.config;

import com.acme.document.core.persistence.document.ExceptionTable;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.time.LocalDateTime;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ExceptionLogServiceImpl extends BaseTransactionServiceForDocument implements ExceptionLogService {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	/**
	 * REQUIRES_NEW suspends any caller transaction and saves in a transaction of its own on the
	 * document transaction manager, so the entry commits independently of the caller's outcome.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, readOnly = false)

	@Override
	public boolean maintainExceptionLog(String logDetails) {
		boolean result=true;
		ExceptionTable exceptionTable=new ExceptionTable();
		exceptionTable.setExceptionDescr(logDetails);
		exceptionTable.setExcepDateTime(LocalDateTime.now());
		try {
			documentDataRepository.save(exceptionTable);
			result= true;
		}
		catch(Exception e) {
			// A failed save is reported as false rather than thrown to the caller.
			result=false;
		}
		return result;
	}

}
