/*
 * Declares the franchisee operations contract as method signatures only, with no behaviour or
 * shared state of its own. Some operations take persisted document and voucher entities together
 * with the voucher view model; others transform or build lists of VoucherInventoryViewModel; the
 * rest return raw maps or service-charge models. Implementations decide the order of calls and how
 * the message lists passed in are filled.
 */
package com.acme.document.service.scmservice;

import com.acme.common.service.model.FranchiseeServiceChargesModel;
import com.acme.common.service.model.FranchiseeServiceChargesModelForQuotNot;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.common.web.model.ResponseViewModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface FranchiseeAverageRateService {

	/**
	 * Receives both the persisted document main and voucher and the view model, plus the voucher
	 * type code, and reports its result only as a boolean.
	 */
	boolean franchiseeAvgRateOperation(DocumentMain documentMain,
			VoucherDetailsViewModel voucherDetailsViewModel, DocumentVoucher documentVoucher, int vouTypeCode);

	boolean performOtherFranchiseeOperation(long docOwnCode, int vouTypeCode);

	/**
	 * The message list is passed in by the caller, so an implementation can append messages to it
	 * while building the response model.
	 */
	ResponseViewModel getFranchiseeData(Map<String, String> requestParam, List<String> messageList);

	/**
	 * Combines supplier, purpose, rate and MRP choices with include and exclude category lists to
	 * produce stock lines for an auto stock transfer input.
	 */
	List<VoucherInventoryViewModel> getStockData(AutoStockTransferInputViewModel docViewModel,
			int autoStockTransferIncludeChildLabelingItem, int autoStockTransferItemToExclude,
			BigDecimal autoStockTransferSubcontractorDifferenceAllowed, int supplierCode, int purposeCode, boolean takeMrp,
			List<String> exexcludedItemCategpry, List<String> includedItemCategory, BigDecimal rate);

	void updateExportLookUp(String lookUpData, long docOwnCode, int lineNo);

	void updateExportLookUpForLabeling(String lookUpData, long docOwnCode);

	Map<String, Object> getFieldValueOfMasterCode(int lineNo);

	List<Map<String, Object>> getFranchiseeExportType(int masterCode, long docNo);

	List<Map<String, Object>> checkSupplierIsFranchisee(int supplierCode);

	boolean franchiseeAvgRateGenerationProcess(Map<String, String> requestAdditionalData);

	List<Map<String, Object>> getDataForFranSelectionList();

	List<VoucherInventoryViewModel> checkForQuotationPresent(List<VoucherInventoryViewModel> inventoryMovementSet,
			int branchCode, List<String> exclusiveCategoryList, List<String> exclusiveItemList);

	/**
	 * Takes the inventory lines with an average rate, exclusions, a date and branch pair and a
	 * labour quotation value, and returns a list of the same model type.
	 */
	List<VoucherInventoryViewModel> calculateFranchiseeServiceCharges(List<VoucherInventoryViewModel> vouInvViewModelList,
			BigDecimal avgRate, int itemToExclude, int purposeCode, List<String> exclusiveItemList,
			boolean dividedByGrossWt, LocalDate voucherDate, int branchCode, int contraBranchCode, BigDecimal lbrQuot);

	/**
	 * The boolean decides whether clubbed item amounts are locked at zero when the list is
	 * returned.
	 */
	List<VoucherInventoryViewModel> changeClubbedItemAmount(List<VoucherInventoryViewModel> vouInvViewModelList,
			boolean lockAmountZero);

	List<VoucherInventoryViewModel> checkForQuotationPresentForSubCategory(
			List<VoucherInventoryViewModel> vouInvViewModelList, int branchCode, List<String> subCategories, List<String> itemCodeList, int contraBranchCode);

	/**
	 * Has the widest parameter set in the contract; it adds line number, vendor, carat code and
	 * alternate gross weight, and separate gross and net division flags.
	 */
	List<VoucherInventoryViewModel> calculateServiceChargesForFranchiseeLabourBill(
			List<VoucherInventoryViewModel> vouInvViewModelList, BigDecimal avgRate, int lineNo,
			int contraBranchCode, int branchCode, boolean dividedByGrossWt, List<String> validCategory,
			boolean dividedByNetWt, LocalDate voucherDate, int vendorCode, BigDecimal izRate, int autoStockTransferCaratCode, BigDecimal altGrossWt);

	List<Map<String, Object>> getOrderInfo(long voucherNo);

	List<VoucherInventoryViewModel> getStockTransferData(AutoStockTransferInputViewModel docViewModel,
			List<String> includedItemCategory, int supplierCode);

	FranchiseeServiceChargesModel findMainEntryCharges(long voucherNo,
			boolean dividedByGrossWt, boolean isJobOrderDoc);

	/**
	 * Reads its inputs from a generic request map, returns a dedicated charges model, and receives
	 * a message list from the caller.
	 */
	FranchiseeServiceChargesModelForQuotNot getServiceChargesFromFranchiseeQuotation(Map<String, Object> requestParam,
			List<String> messageList);

}
