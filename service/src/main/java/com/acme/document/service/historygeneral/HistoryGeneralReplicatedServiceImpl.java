/*
 * Implements the HistGeneralTable service by passing each call straight to DocumentDataRepository.
 * The three writes run inside transactions on the document transaction manager, while the lookup
 * by id carries no transaction annotation of its own.
 */
package com.acme.document.service.historygeneral;

import com.acme.document.core.persistence.master.HistGeneralTable;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/** This is a service class for HistGeneralTable which implements service interface **/
@Service
public class HistoryGeneralReplicatedServiceImpl extends BaseTransactionServiceForDocument
		implements HistoryGeneralReplicatedService {

	private static final Logger logger = LoggerFactory.getLogger(HistoryGeneralReplicatedServiceImpl.class);

	private DocumentDataRepository documentDataRepository;

	@Autowired		
	public HistoryGeneralReplicatedServiceImpl(DocumentDataRepository documentDataRepository) {
		this.documentDataRepository = documentDataRepository;
		// Logged at debug level, so construction leaves no trace unless debug logging is on for
		// this class.
		logger.debug(" Constructor Called");
	}
	
	@Override
	public HistGeneralTable getHistGeneralTableById(int id) {
		return documentDataRepository.getById(HistGeneralTable.class, id);
	}

	

	@Override
	@Transactional(value = "transactionManagerForDocument")
	public HistGeneralTable addHistGeneralTable(HistGeneralTable histGeneralTable) {
		// Returns the result of save rather than the argument, so callers should keep using the
		// returned instance.
		return documentDataRepository.save(histGeneralTable);
		
	}

	@Override
	@Transactional(value = "transactionManagerForDocument")
	public
	HistGeneralTable updateHistGeneralTable(HistGeneralTable histGeneralTable) {
		// Any result of saveOrUpdate is discarded; the caller gets back the same instance it
		// passed in.
		documentDataRepository.saveOrUpdate(histGeneralTable);
		return histGeneralTable;	
				
	}

	

	@Override
	@Transactional(value = "transactionManagerForDocument")
	public
	int deleteHistGeneralTable(HistGeneralTable histGeneralTable) {
		documentDataRepository.delete(histGeneralTable);
		// The revision code is read from the caller's object after the delete, not from a fresh
		// read of the row.
		return histGeneralTable.getRevisionCode();	
				
	}

	
}
