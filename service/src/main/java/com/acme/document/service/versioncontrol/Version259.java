/*
 * Widens decimal columns in two databases: executeQuery first alters a column of
 * document_lineitem_clubbing through the document repository, then a column of supplier_quotation
 * through the SCM repository. Each helper is annotated with its own REQUIRES_NEW transaction
 * naming a different transaction manager. Each helper also catches its own errors, so a failed
 * document change does not stop the SCM change.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
@DistributedTransactionManager.DistributedTx
public class Version259 implements VersionControlable {

	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private SCMDataRepository scmDataRepository;
	
	@Override
	public boolean executeQuery() {
		// The outer catch is reached only if a helper throws past its own try; the method reports
		// true either way.
		try{
			executeQueryForDocument();
		   	executeQueryForSCM();
		}catch(Exception e){
			
		}
		return true;
	}
	
	@Transactional(value = "transactionManagerForSCM", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForSCM() {
		try{
		    // DECIMAL(15,3) keeps three fractional digits and twelve integer digits, so
		    // 123456789012.345 fits.
		    String supQuotQuery =" ALTER TABLE `supplier_quotation` CHANGE `WastageRate` `WastageRate` DECIMAL(15,3) "
		                +"DEFAULT 0.00 NOT NULL ";
			scmDataRepository.createSQLQuery(supQuotQuery).executeUpdate();
		}catch(Exception e){
		}
		return true;
	}
	
	@Transactional(value = "transactionManagerForDocument", readOnly = false, propagation = Propagation.REQUIRES_NEW)
	private boolean executeQueryForDocument() {
		try{
		// DECIMAL(11,3) leaves eight integer digits, so the largest value that fits is
		// 99999999.999.
		String updatePartyQuery = " ALTER TABLE `document_lineitem_clubbing` CHANGE `Rate` `Rate` DECIMAL(11,3) DEFAULT 0.00 NOT NULL";
		documentDataRepository.createSQLQuery(updatePartyQuery).executeUpdate();
		}catch(Exception e){
		}
		
		return true;
	}
}
