/*
 * Declares voucher storage operations on DocumentVoucher and VoucherMaster entities. These resolve
 * a voucher master code from a document type plus either a tag or a voucher type, and create a
 * voucher for a DocumentMain with a cancelled flag. They read vouchers by document or voucher own
 * code and remove, cancel or restore a document's vouchers. They also generate voucher numbers and
 * series per voucher type and financial year, and write a label number into line item components
 * for a set of inventory movements.
 */
package com.acme.document.service;

import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;

import java.util.List;
import java.util.Set;

public interface DocumentVoucherService {

	boolean removeDocumentVoucher();

	VoucherMaster getVoucherMasterEntity(int voucherTypeCode);

	int getVoucherMasterCodeFromTag(int docTypeCode, String voucherTag);

	DocumentVoucher addDocumentVoucher(int voucherMasterCode, boolean isCancelled, DocumentMain document);

	int getVoucherMasterCodeFromVoucherType(int docTypeCode, int voucherType);

	List<DocumentVoucher> getVoucherListForDocument(long localDocumentOwnCode);

	DocumentVoucher getDocumentVoucherById(long localVoucherOwnCode);

	void removeDocumentVoucherById(long voucherOwnCode);

	void removeVouchersInDocument(long localDocumentOwnCode);

	void cancelVouchersInDocument(long localDocumentOwnCode);

	void restoreVouchersInDocument(long localDocumentOwnCode);

	DocumentVoucher updateDocumentVoucher(DocumentVoucher existVoucher);

	DocumentVoucher getMainDocumentVoucherForDocument(long localDocumentOwnCode);

	int generateVoucherNo(int voucherTypeCode, int finYearCode);

	void updateGeneratedLabelNoInLineItemComponent(Set<InventoryMovementEntity> inventoryMovementEntityList,
			Long labelNo);

	String generateVoucherSeries(int voucherType, int finYearCode, int docTypeCode);

}
