/*
 * Declares the service contract for printing format masters and settings. It covers listing and
 * counting them, fetching one by own code, and creating, updating and deleting them, either
 * directly or through performAction with an OperationType. It also looks up integer flags and
 * codes keyed by document or voucher master code, checks for duplicate entries and sends
 * notifications.
 */
package com.acme.document.service.printservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.PrintingFormatMaster;
import com.acme.document.core.persistence.document.PrintingFormatSetting;

import java.io.IOException;
import java.util.List;

public interface PrintingService {

	List<PrintingFormatMasterModel> getPrintingFormatMasterData();

	int recordCount(String filter);

	PrintingFormatSetting getPrintFormatSettingsByOwnCode(int ownCode);

	PrintingFormatMasterModel getPrintFormatMasterByOwnCode(int ownCode);

	/**
	 * Overloaded with the PrintingFormatMaster version below; the argument's static type decides
	 * which one is called.
	 */
	PrintingFormatSetting performAction(PrintingFormatSetting printingFormatSetting, OperationType operation);

	PrintingFormatSetting addPrintingFormatSetting(PrintingFormatSetting printingFormatSetting);

	PrintingFormatSetting updatePrintingFormatSetting(PrintingFormatSetting printingFormatSetting);

	void deletePrintingFormatSetting(PrintingFormatSetting printingFormatSetting);

	List<PrintingFormatSetting> getListOfPrintingFormatSettingByTenant(int tenantCode);

	/**
	 * The only method here that declares a checked exception, so callers of the master variant
	 * must handle IOException.
	 */
	PrintingFormatMaster performAction(PrintingFormatMaster printingFormatMaster, OperationType operation)
			throws IOException;

	PrintingFormatMaster addPrintingFormatMaster(PrintingFormatMaster printingFormatMaster);

	PrintingFormatMaster updatePrintingFormatMaster(PrintingFormatMaster printingFormatMaster);

	void deletePrintingFormatMaster(PrintingFormatMaster printingFormatMaster);

	List<FormatFileModel> getListOfFormatFile(int documentMasterCode);

	int getPaymentFlag(int documentMasterCode);

	int getLineItemBlockFlag(int voucherMasterCode);

	int getTemplateCodeFromDocMaster(int documentMasterCode);

	int getSupplierCustomerFlag(int docuemntMasterCode);

	List<VoucherModel> getVoucherModelList(int voucherMasterCode);

	/**
	 * Returns an int rather than a boolean, so callers compare the number the implementation gives
	 * back.
	 */
	int checkForDuplicate(PrintingFormatSetting printingFormatSetting);

	int checkForExistedEntry(PrintingFormatMaster printingFormatMaster);

	/**
	 * Takes a boxed Integer code, so a null can be passed without unboxing at the call site.
	 */
	void sendNotification(Integer messageTypeMasterCode, String messageBody);

}
