/*
 * Declares voucher type and voucher master operations: list the types and the masters of one type,
 * then add, update, delete and validate a master. performAction takes an OperationType to choose
 * among them.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.VoucherMaster;
import com.acme.document.core.persistence.document.VoucherType;
import com.acme.document.service.model.document.VoucherMasterViewModel;

import java.util.List;

public interface VoucherMasterEntryService {
	
	List<VoucherType> getListOfVoucherTypes();

	List<VoucherMaster> getListOfVoucherMaster(int voucherTypeCode);
	
	 VoucherMaster performAction(VoucherMasterViewModel voucherMasterViewModel, OperationType action);

	 VoucherMaster addVouchMaster(VoucherMasterViewModel voucherMasterViewModel);

	 VoucherMaster updateVouchMaster(VoucherMasterViewModel voucherMasterViewModel);

	int deleteVouchMaster(VoucherMasterViewModel voucherMasterViewModel);
	
	/**
	 * Takes the message list and returns a list of messages. ownCode is a boxed Integer, so it may
	 * be null.
	 */
	List<String> checkValidationForVouchMaster(List<String> listOfMessage,Integer ownCode);

}
