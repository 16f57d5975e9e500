/*
 * Declares post-dated cheque operations for scheme and order documents: adding cheques for an
 * order advance row, cancelling or restoring by reference own code, processing a return document,
 * and deleting by reference own code.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.time.LocalDate;

public interface SavingSchemePdcService {

	public abstract void addOrderPdc(DocumentMain documentMain, VoucherDetailsViewModel veoucherPayModel,
			DocumentVoucher createOrderVoucher, int orderAdvRow);
	
	public  boolean cancelRestoreSchemePdc(long referenceOwnCode,OperationType operationType);

	
	public boolean cancelOrDeleteOrRestorePdcReturnDocument(String docVoucherType, LocalDate docDate,
			long docSequenceNumber, long voucherOwnCode, OperationType operationType);

/**
 * delete pdc cheques based on reference ownCode
 * @param referenceOwnCode
 */
	boolean deletePdc(long referenceOwnCode);
}
