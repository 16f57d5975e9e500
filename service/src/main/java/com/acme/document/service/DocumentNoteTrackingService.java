/*
 * Declares write operations on document note tracking: recording notes for a saved DocumentMain in
 * a given ledger year, applying an action to all notes of a document, updating used amounts from
 * adjustment models, updating one note's tracking row, and writing the used document number into
 * note narration.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.Effect;
import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.service.model.document.DocumentNoteAdjustmentModel;
import com.acme.document.service.model.document.DocumentNoteModel;

import java.util.List;

public interface DocumentNoteTrackingService {

	void addDocumentNoteTrack(DocumentMain documentMain, List<DocumentNoteModel> documentNoteModels, int ledgerYear);

	void OtherOperationOnDocumentNote(long docOwnCode, OperationType action);

	void updateUsedFieldsInDocumentNoteTracking(List<DocumentNoteAdjustmentModel> listOfNoteAdjustment, long dedOwnCode, int finYearCode);

	/**
	 * The flags cancelFlag, noteFound and saleNote, together with the used branch, line serial and
	 * reference id, decide how the single tracking row is updated.
	 */
	void updateNoteTrack(long documentOwnCode, int usedBranchCode, int lineItemSerialNumber, long documentNo, boolean cancelFlag, long dedReferenceId, boolean noteFound, boolean saleNote);

	void updateNoteNarrationWithUsedDocNo(long dedOwnCode, Effect sale);

}
