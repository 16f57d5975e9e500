/*
 * Declares the operations that turn a saved order document into saving-scheme records: creating or
 * modifying scheme main and ledger entries; cancelling, restoring or deleting them by document own
 * code; logging a scheme type change; and stamping a TDS record with the document's keys.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.NewSchemeTypeModel;
import com.acme.scm.core.persistence.KuberRedumptionTds;

public interface ScmSavingSchemeMovementService {
	
	/**
	 * The int action is an OperationType code, converted by the implementation.
	 */
	boolean schemeMainOrderOperation(DocumentMain documentMain,
			VoucherDetailsViewModel voucherDetailsViewModel, DocumentVoucher documentVoucher,int action);
	
	void updateOrderCancelStatusofSavingSchemeMain(OperationType operationType,long documentOwnCode);
	
	void updateOrderCancelStatusofSavingSchemeLedger(OperationType operationType,long documentownCode);
	
	public boolean deleteSavingSchemeMain(long documentOwnCode);
	
	void deleteSavingSchemeLedger(long documentOwnCode);
	
	public void updateSchemeTypeAgainstOrder(NewSchemeTypeModel newSchemeTypeModel,DocumentMain documentMain,DocumentVoucher documentVoucher);
	
	public void maintainKuberTdsRecord(KuberRedumptionTds kuberRedumptionTds,DocumentMain documentMain);
	
}
