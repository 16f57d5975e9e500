package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.service.model.TrackingItemViewModel;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.printing.ItemDetails;
import com.acme.document.service.printing.ServiceChargesDetailsModel;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;
import com.acme.scm.core.persistence.OrderMain;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Interface Utility Service.
 */

public interface DocumentUtilityService {

	/**
	 * Gets the financial year series.
	 *
	 * @param docDate the document date
	 */
	public String getFinancialYearSeries(LocalDate docDate);

	/**
	 * Gets the field value from field number.
	 *
	 */
	public String getDocumentFieldValue(long documentOwnCode, int finYearCode, int fieldNo);

	/**
	 * Takes a set of item codes and the system financial year code, and returns descriptions keyed
	 * by Integer.
	 */
	public Map<Integer, String> getStoneDesciption(Set<Integer> itemCodes, int sysFinYearCode);
	
	/**
	 * Gets the footer component value from component code.
	 *
	 */
	public String getComponentValue(long documentOwnCode, int finYearCode, int componentCode);

	/**
	 * Gets the field value from field no document list.
	 *
	 */
	public String getDocumentFieldValueFromFieldNo(long documentOwnCode, int finYearCode, int fieldNo);

	/**
	 * Gets the line item field value from field no.
	 *
	 */
	public String getLineItemFieldValueFromFieldNo(long documentOwnCode, int finYearCode, int lineItemNo, int blockNo,
			int fieldNo);

	/**
	 * Gets the line item attribute field value from field name.
	 *
	 */
	public String getLineItemAttributeFieldValueFromFieldName(long documentOwnCode, int finYearCode, int lineItemNo,
			int blockNo, int attributeNo, int fieldNo, String fieldName);

	/**
	 * Gets the line item field no from field name.
	 *
	 */
	public int getLineItemFieldNoFromFieldName(int docTypeCode, String fieldName, int blockNo);

	/**
	 * Gets the document field no from field name.
	 *
	 */
	public int getDocumentFieldNoFromFieldName(int docTypeCode, String fieldName);

	/**
	 * Gets the line item field value with operation.
	 *
	 */
	public String getLineItemFieldValueWithOperation(long documentOwnCode, int finYearCode, int lineItemNo,
			String operation);

	/**
	 * Gets the service charges details from document ownCode.
	 *
	 */
	public List<ServiceChargesDetailsModel> getServiceChargesDetails(long documentOwnCode, int finYearCode);

	/**
	 * Gets the diamond and colour stone details from document ownCode.
	 *
	 */
	public List<ItemDetails> getDiamondAndColourStoneDetails(long documentOwnCode, int finYearCode);

	/**
	 * Gets the login from user code.
	 *
	 */
	public String getLoginFromUserCode(int userCode);

	/**
	 * Gets the document creation date time.
	 *
	 */
	public LocalDateTime getDocumentCreationDateTime(long documentOwnCode);

	/**
	 * Gets the document data base server URL.
	 */
	public String getDocumentDataBaseServerURL();

	
	/**
	 * Returns persisted DocumentLineitemField entities rather than view models.
	 */
	public List<DocumentLineitemField> getDocumentFieldLineitemDetails(long documentOwnCode, int finYearCode) ;

	/**
	 * Gets the print count of document.
	 *
	 */
	public int getPrintCountOfDocument(long documentOwnCode);

	/**
	 * The lookup is scoped by financial year and firm as well as by customer code.
	 */
	public String getCustomerFullName(int customerCode, int finYearCode, int firmCode);

	/**
	 * fillType is a byte flag passed through to the implementation. The result is keyed by String.
	 */
	public Map<String, FieldValueViewModel> fillDocumentFieldsFromDocument(int docTypeCode,
			DocumentViewModel documentVm, byte fillType);

	/**
	 * lineItemNo is a boxed Integer and may be passed as null, unlike blockNo.
	 */
	public List<LineItemViewModel> fillLineItemVmFromScmItem(List<TrackingItemViewModel> docLineItem, Integer lineItemNo,
			int blockNo);

	/**
	 * Same shape as fillLineItemVmFromScmItem, but built from barcode inventory details together
	 * with the order rows in CartItems.
	 */
	public List<LineItemViewModel> fillLineItemVmFromOrderItem(List<InventoryDetailsForBarCode> TrackingItemViewModels,
			Integer lineItemNo, int blockNo,List<OrderMain> CartItems);

	/**
	 * Takes both the document number and the own code along with the account voucher type.
	 */
	public String getVoucherNo(int accountVoucherType, String docNo, long ownCode);

	/**
	 * documentOwnCode is a boxed Long and may be null. errorMessage is passed in so messages can
	 * be appended for the caller.
	 */
	public boolean ensureDuplicateDocNo(Long documentOwnCode, int docTypeCode, int finYearCode, String docNo,
			int firmCode, List<String> errorMessage, LocalDate fromDate, boolean isFetchAllYear);

	public boolean checkDuplicationOfDocumentFieldValue(int docTypeCode, int fieldNo, String string,
			long documentOwnCode);

	/**
	 * Returns an untyped map, so callers read entries by key name.
	 */
	public Map<String, Object> getInTransitLocationForBranch(int branchCode);

	/**
	 * Takes its inputs as a single HollidayCountInputVm and returns the count as a long.
	 */
	public long getCountOfHollidays(HollidayCountInputVm inputVm);

	/**
	 * Returns a boolean result rather than throwing to signal the outcome.
	 */
	public boolean updateDocumentField(DocumentFieldViewModel documentFieldVm);

	public List<Map<String, Object>> getCustomerMasterInfo(int customerCode);

	public String getModuleConfiguration(int moduleCode);

	public boolean getPrintableFlagOfDocument(long documentOwnCode);

	public String checkDocumentInProcess(long ownCode);

	/**
	 * Overload of getPrintCountOfDocument that takes the tenant as an argument.
	 */
	public int getPrintCountOfDocument(long documentOwnCode, TenantIdentity tenantIdentity);

	public Map<String, Object> validadateUniqueCode(String uniqueCode, long ownCode);

	public List<Map<String, Object>> getDocMasterNames(List<Integer> docMastersCode);

	/**
	 * Returns nothing, so any output reaches the caller through the passed-in lists or
	 * persistence.
	 */
	public void getRelatedAccountOfGiftVouchers(List<Map<String, Object>> docMastersCode , List<String> errorMessage);

	public List<Map<String, Object>> getFieldValueByFieldName(int docTypeCode, String fieldName, long ownCode);

	/**
	 * The field is named by string and scoped by document type, financial year, line item and own
	 * code.
	 */
	public List<Map<String, Object>> getLineItemFieldValueByFieldName(int docTypeCode, int finYearCode,
			int lineItemNo, String fiedName, long ownCode);

	public List<Map<String, Object>> getSelfCheckoutConfig(int branchCode);

	public List<Map<String, Object>> getAllSelfCheckoutConfig();

	public List<Map<String, Object>> saveSelfCheckoutConfig(Map<String, Object> data);

	/**
	 * configCode is a boxed Integer; the result is an int.
	 */
	public int deleteSelfCheckoutConfig(Integer configCode);

	public List<Map<String, Object>> editSelfCheckoutConfig(Map<String, Object> data);

}
