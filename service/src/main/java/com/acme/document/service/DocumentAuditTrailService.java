/*
 * Declares audit and history recording for documents. It writes an audit trail entry for an
 * operation on a DocumentMain, a history copy of the main record, and history for deleted
 * documents and changed header fields. It also records history for line-item fields, line-item
 * attributes, clubbed items and payment details.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentAuditTrail;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.HistDocMain;

/**
 * The Interface DocumentAuditTrailService.
 */
public interface DocumentAuditTrailService {

	public DocumentAuditTrail maintainDocumentAuditTrail (DocumentMain documentMain, OperationType operation) ;
	public HistDocMain maintainHistoryOfDocumentMain(DocumentMain documentMain, long targetOwnCode);
	public void maintainHistoryOfChangedDocumentFields(Long ownCode, DocumentField documentField) ;
	public void maintainHistoryOfDeletedDocument(Long targetOwnCode, Long histOwnCode);
	/**
	 * Line-item history is keyed by owner code, history owner code, line number and book code, and
	 * records the OperationType applied.
	 */
	public void maintainHistoryOfChangedLineItemFields(Long ownCode, Long histOwnCode, Integer lineNo,
			Integer bookCode, DocumentLineitemField documentField, OperationType operation);
	public void maintainHistoryOfChangedLineItemAttributes(Long ownCode, Long histOwnCode, Integer lineNo,
			Integer bookCode, Integer attrCode, DocumentLineitemAttribute documentLineitemAttribute, OperationType operation);
	/**
	 * Clubbed-item history takes only the document owner code, with no history owner code,
	 * together with the operation applied.
	 */
	public  void maintainHistoryOfChangedClubbedItems(long docOwnCode, DocumentLineitemClubbing lineitemClubbing, OperationType operation);
	public  void maintainHistoryOfDocumentPaymentDetails(long docOwnCode, long histOwnCode);
	
}
