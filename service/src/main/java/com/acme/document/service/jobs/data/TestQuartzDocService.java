/*
 * Writes one TestQuartz row, stamped with DateUtility's current time, through the document
 * repository and reports true.
 */
package com.acme.document.service.jobs.data;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.document.TestQuartz;
import com.acme.document.data.repository.DocumentDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TestQuartzDocService {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private DateUtility dateUtility;
	
	/**
	 * REQUIRED propagation joins a transaction already open on the document manager, such as one
	 * around MyWrapperDemoService's call, and starts one otherwise.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public boolean addToDb(boolean fail) {
		TestQuartz test = new TestQuartz();
		test.setMyDateTime(dateUtility.getLocalDateTime());
		test.setDescription("from MyDemoService called " );
		documentDataRepository.save(test);
		return true;
	}
	

}
