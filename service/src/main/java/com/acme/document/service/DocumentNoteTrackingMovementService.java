/*
 * Declares how note tracking records move with a document: saving a list of tracking rows,
 * deleting or changing the cancel status of those for one document own code, and reading line-item
 * records and details for a note request. Read methods that take a messages list share it with the
 * caller. It also returns sales return note details for one document and note numbers with series
 * for a customer request.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.data.model.RequestData;
import com.acme.common.service.model.DocumentNoteRequestModel;
import com.acme.document.core.persistence.document.DocumentNoteTracking;
import com.acme.document.service.model.document.DocumentNoteLineItemModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;

import java.util.List;
import java.util.Map;

public interface DocumentNoteTrackingMovementService {

	/**
	 * Receives the complete list of tracking rows in one call rather than one row at a time.
	 */
	void mainTainDocumentNoteTracking(List<DocumentNoteTracking> noteTrackingList);

	void deleteDocumentNoteTracking(long docOwnCode);

	void updateDocumentNoteTrackingCancelStatus(long documentOwnCode, OperationType action);

	List<DocumentNoteLineItemModel> getDocumentNoteLineItemRecord(DocumentNoteRequestModel noteRequestModel, List<String> messages);

	List<LineItemBlockValuesViewModel> getDocumentNoteLineItemDetails(DocumentNoteRequestModel noteRequestModel, List<String> messages);

	/**
	 * Unlike the two methods above, this one starts from tracking rows already loaded by the
	 * caller and takes no messages list.
	 */
	List<LineItemBlockValuesViewModel> getNoteLineItemDetails(List<DocumentNoteTracking> noteRecordList, DocumentNoteRequestModel notRequestModel);

	Map<String, Object> getSalesReturnNoteDetails(long docOwnCode, List<String> messages);

	List<Map<String, Object>> getNoteNoAndSeriesForCustomer(RequestData requestData, List<String> errorMessages);

}
