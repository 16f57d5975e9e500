/*
 * Overwrites the stored pcs component value of one document line item with a native SQL update run
 * under the document transaction manager.
 */
package com.acme.document.service;

import com.acme.common.data.model.AcmeException;
import com.acme.document.data.repository.DocumentDataRepository;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ChangePcSInInwardDocumentComponentServiceImpl extends BaseTransactionServiceForDocument implements ChangePcSInInwardDocumentComponentService{ 
	
	@Autowired
	private DocumentDataRepository documentDataRepository;

	/**
	 * REQUIRED joins the caller's transaction or starts one, and rollbackFor Exception rolls it
	 * back on any failure, so a failed update leaves no partial change.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void updateComponentPcsValue(String newPcs, long docOwnCode, int lineItemNo) {
		try {
		// Only rows in line item block 1 with one component code are matched; if no row matches,
		// the update changes nothing and raises no error.
		String sqlQuery = "" + " UPDATE document_lineitem_field  a "
				+ " SET a.componentValue=:newPcs "
				+ "  WHERE a.documentOwnCode=:docOwnCode "
				+ " AND a.lineItemNo=:lineItemNo " 
				+ " AND a.lineItemBlockNo=1 "
				+ " AND a.componentCode=:componentCode";
		Query hqlQuery = documentDataRepository.createSQLQuery(sqlQuery);
		hqlQuery.setParameter("newPcs", newPcs);
		hqlQuery.setParameter("docOwnCode", docOwnCode);
		hqlQuery.setParameter("lineItemNo", lineItemNo);
		/* standard component code of pcs */
		hqlQuery.setParameter("componentCode", 5006);
		hqlQuery.executeUpdate();
		}catch(Exception ex) {
			throw new AcmeException("Can Not Update Pcs ComponentValue");
		}
	}

}
