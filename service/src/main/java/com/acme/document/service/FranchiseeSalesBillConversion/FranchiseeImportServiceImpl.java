/*
 * Converts one imported franchisee sale bill, already parsed into header, footer and detail
 * objects, into a DocumentViewModel ready for saving. mapperForXmlToDocView first resolves the
 * party code from the header. It then rebuilds the header fields through mapsToDocumentFieldsVM
 * and builds a single line-item block from getListOfItemsFromImportedData. Every name in the
 * import (party, item, category, purity, supplier, service charge) becomes a master code through
 * getOwnCodeForPurticularMasterValue. That method runs an HQL lookup and adds each hit to a
 * masterCodeList created once per call and shared by all steps, so a repeated name is queried only
 * once. Missing masters, unknown attributes and GST mismatches abort with AcmeException, while
 * duplicate label numbers come back as messages in the result map.
 */
package com.acme.document.service.FranchiseeSalesBillConversion;

import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.model.FieldDetail;
import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.core.persistence.document.ComponentMasterId;
import com.acme.document.core.persistence.document.LogForProcesingTime;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterDefinitionId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentMainService;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ClubbedItems.ClubbedItemAttribute;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ClubbedServiceChargesForPurchase;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ClubbedServiceChargesForSales;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ItemAttribute;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Footer;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Header;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AttributeViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemClubbingViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.inventory.service.AttributeManagementService;
import com.acme.inventory.service.LabelNoDuplicationCheckService;
import com.acme.inventory.service.model.AttributeMasterBrowseViewModel;
import com.acme.scm.service.ScmService;
import com.acme.scm.service.SupplierQuotationMovementService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Holds no per-import state of its own. The master code cache, the duplicate-label map and the log
 * run id are all created in mapperForXmlToDocView and handed down as arguments, so concurrent
 * imports do not share them.
 */
@Service
public class FranchiseeImportServiceImpl extends BaseTransactionServiceForDocument
		implements FranchiseeImportService {

	/**
	 * Supplies the tenant identity, runs the HQL lookups, fetches ComponentMaster,
	 * TemplateLineitemField and MasterDefinition rows by id or filter, and saves the timing log
	 * rows.
	 */
	@Autowired
	private DocumentDataRepository docRepository;
	@Autowired
	private DocumentMainService documentMainService;
	/**
	 * Used only by component 5041 to look up existing rows carrying the same item code and label
	 * number.
	 */
	@Autowired
	private LabelNoDuplicationCheckService duplicationCheck;
	@Autowired
	private MasterUtilitiesService masterUtilitiesService;
	@Autowired
	private AttributeManagementService attributeManagementService;
	@Autowired
	private CustomMessageSource customeMsgSrc;
	/**
	 * Gives the supplier stone percentage that reduces each clubbed item's unit quantity when the
	 * template carries component 5255.
	 */
	@Autowired
	private SupplierQuotationMovementService supplierQuotationMovementService;
	@Autowired
	private DateUtility dateUtility;

	/**
	 * Turns an order item reference into its order main code (5116) and, from both, the order
	 * tracking code (5137).
	 */
	@Autowired
	private ScmService scmService;

	/**
	 * Returns a map that always holds the updated documentViewModel under "documentViewModel". It
	 * also holds "errorMsgs" only when duplicate label numbers stop the import before the line
	 * items are attached. Messages reach the caller only through this map. takeSubCategory is
	 * passed down to supplier resolution, where the value 2 switches the lookup from supplier name
	 * to supplier entry code.
	 */
	@Override
	public Map<String, Object> mapperForXmlToDocView(FranchiseeSaleBillXMLsJavaObj importedData,
			DocumentViewModel documentViewModel, String importType, List<String> errorMsgs, int takeSubCategory) {

		// Step counter; it is incremented before every maintainLog call, so the process codes of
		// one run read 1, 2, 3 and so on, in call order.
		int i = 0;

		// The run id is drawn from 0 up to, but not including, 1234567. For example, nextDouble()
		// returning 0.5 gives 617283. It tags every log row of this call so its steps can be read
		// together.
		long range = 1234567L;
		Random r = new Random();
		long ownCode = (long) (r.nextDouble() * range);

		// Cache of resolved master codes, shared by every lookup made while mapping this bill,
		// including those for the header party and for all line items.
		List<ExistingFetchedMasterCodeViewModel> masterCodeList = new ArrayList<>();
		boolean flagForLineItemNo = false;

		i = i + 1;
		maintainLog(ownCode, i, "startToMap");

		Map<String, Object> resultMap = new HashMap<>();
		TenantIdentity tn = docRepository.getTenantIdentity();
		Header header = importedData.getHeader();

		i = i + 1;
		maintainLog(ownCode, i, "getHeader");

		int personCode = 0;

		// Chooses how the party code is found. PurchaseReturn resolves the header company name in
		// the account master through component 36. WorkOrder and GoldSmithIssue resolve the firm
		// name in the customer master through component 6. Every other import type requires the
		// company name to exist as a supplier account and throws otherwise.
		if (importType.equalsIgnoreCase("WorkOrder") || importType.equalsIgnoreCase("GoldSmithIssue")
				|| importType.equalsIgnoreCase("PurchaseReturn")) {

			if (importType.equalsIgnoreCase("PurchaseReturn")) {
				personCode = getOwnCodeForPurticularMasterValue(header.getCompanyName().toString(),
						MasterTypes.MASTER_ACCOUNT, tn, 36, null,
						header.getCompanyName().toString(), 0, 0, null, masterCodeList, takeSubCategory, "");
			} else {
				personCode = getOwnCodeForPurticularMasterValue(header.getFirmName().toString(),
						MasterTypes.MASTER_CUSTOMER, tn, 6, null,
						header.getFirmName().toString(), 0, 0, null, masterCodeList, takeSubCategory, "");

			}
		} else {
			personCode = checkExistanceOfCampanyNameAsSupllier(header.getCompanyName(), tn);
		}

		i = i + 1;
		maintainLog(ownCode, i, "checkExistanceOfCampanyNameAsSupllier");

		// The person code must be set before mapsToDocumentFieldsVM runs, because header cases 6,
		// 36, 43, 44, 163 and 202 copy it or validate against it.
		documentViewModel.setPersonCode(personCode);
		// Maps template field number to field name; mapsToDocumentFieldsVM uses it to re-key the
		// header fields.
		Map<Integer, String> templateFields = documentMainService
				.getTemplateFieldNames(documentViewModel.getDtCode());
		i = i + 1;
		maintainLog(ownCode, i, "getTemplateFieldNames");

		Map<String, FieldValueViewModel> documentFields = new HashMap<>();

		// Besides filling values, this call sets the document's location code from the field with
		// component 4. getListOfItemsFromImportedData below reads that location code, so the order
		// of these two calls matters.
		documentFields = mapsToDocumentFieldsVM(documentViewModel, templateFields, header, importedData.getFooter(),
				masterCodeList);

		documentViewModel.setFieldValues(documentFields);

		i = i + 1;
		maintainLog(ownCode, i, "mapsToDocumentFieldsVM");

		List<LineItemBlockValuesViewModel> lineItemBlockValues = new ArrayList<>();
		LineItemBlockValuesViewModel lineItemBlockViewModel = new LineItemBlockValuesViewModel();
		// All items go into this one block, numbered 1, whatever template block their field
		// definitions came from.
		lineItemBlockViewModel.setBlockNo(1);

		List<LineItemViewModel> itemsList = new ArrayList<>();
		i = i + 1;
		maintainLog(ownCode, i, "Before getListOfItemsFromImportedData");
		Map<String, Object> duplicateLableNoList = new HashMap<>();
		// For WorkOrder imports, the line fields are read from template line-item block 2 instead
		// of block 1.
		if (importType.equalsIgnoreCase("WorkOrder")) {
			flagForLineItemNo = true;
		}
		itemsList = getListOfItemsFromImportedData(importedData, documentViewModel.getDtCode(), tn,
				documentViewModel.getLocationCode(), duplicateLableNoList, masterCodeList, takeSubCategory,
				flagForLineItemNo);

		i = i + 1;
		maintainLog(ownCode, i, "After getListOfItemsFromImportedData");

		// The map gains a "labelList" entry only when some line had a non-empty label number. If
		// that list is empty, no messages are built and the import continues. Otherwise the model
		// is returned without its line-item block.
		if (duplicateLableNoList.size() > 0) {
			errorMsgs = addMessagesWithDuplicateLeablNo(duplicateLableNoList);
			if (errorMsgs.size() > 0) {
				resultMap.put("documentViewModel", documentViewModel);
				resultMap.put("errorMsgs", errorMsgs);
				return resultMap;
			}
		}

		lineItemBlockViewModel.setItems(itemsList);

		// Inserting at index 0 of the empty list simply makes this block the only element.
		lineItemBlockValues.add(0, lineItemBlockViewModel);

		documentViewModel.setLineItemBlockValues(lineItemBlockValues);

		i = i + 1;
		maintainLog(ownCode, i, "Before voucherList ");

		List<VoucherDetailsViewModel> voucherList = documentViewModel.getVouchers();

		List<VoucherDetailsViewModel> voucherListNew = new ArrayList<>();
		// Marks every voucher already on the model with action request 1 and copies it into a new
		// list that replaces the old one.
		for (VoucherDetailsViewModel voucherDetailsViewModel : voucherList) {
			voucherDetailsViewModel.setActionRequest(1);
			voucherListNew.add(voucherDetailsViewModel);
		}
		i = i + 1;
		maintainLog(ownCode, i, "after voucherList ");

		documentViewModel.setVouchers(voucherListNew);

		documentViewModel.setTenantCode(docRepository.getTenantIdentity().getTenantCode());
		resultMap.put("documentViewModel", documentViewModel);
		i = i + 1;
		maintainLog(ownCode, i, "return From Impl");

		return resultMap;
	}

	/**
	 * Writes one timing row per step. Each row holds the run id chosen by mapperForXmlToDocView,
	 * the step number, a step label and the current local date-time from DateUtility. The
	 * transaction settings join an existing transaction and roll back on any Exception.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {
			Exception.class }, readOnly = false)
	public void maintainLog(long ownCode, int processCode, String nameOfProcess) {
		LogForProcesingTime log = new LogForProcesingTime();
		log.setDocumentOwnCode(ownCode);
		log.setLogTimeDate(dateUtility.getLocalDateTime());
		log.setNameOfProcess(nameOfProcess);
		log.setProcessCode(processCode);
		log.setOwnCode(0L);
		docRepository.saveOrUpdate(log);
	}

	/**
	 * Reads the "labelList" entry as a list of maps with keys labelNo, item and location. When the
	 * list is non-empty, it returns the localized "label_no_duplication" message followed by one
	 * line per duplicate. For example, two duplicate rows give three messages. The message
	 * arguments are an array of ten nulls.
	 */
	private List<String> addMessagesWithDuplicateLeablNo(Map<String, Object> duplicateLableNoList) {
		List<Map<String, Object>> labelList = (List<Map<String, Object>>) duplicateLableNoList.get("labelList");

		List<String> errMsg = new ArrayList<>();

		Object[] msgString = new String[10];

		if (labelList.size() > 0) {
			errMsg.add(customeMsgSrc.getMessage("label_no_duplication", msgString));
			for (Map<String, Object> labelMap : labelList) {
				errMsg.add("Label No:" + labelMap.get("labelNo") + ", Item:" + labelMap.get("item") + ", Location:"
						+ labelMap.get("location"));
			}
		}

		return errMsg;
	}

	/**
	 * Loads the attribute master records (argument 0) and the template line-item fields once, and
	 * reuses both for every detail. Each detail becomes one LineItemViewModel. Its clubbed items
	 * are built first, because their summed weights feed the line's own weight fields. Its sales
	 * and purchase service charges are appended after the clubbed items.
	 */
	private List<LineItemViewModel> getListOfItemsFromImportedData(FranchiseeSaleBillXMLsJavaObj importedData,
			int documentTemplateCode, TenantIdentity tn, int locationCode,
			Map<String, Object> duplicateLableNoList, List<ExistingFetchedMasterCodeViewModel> masterCodeList,
			int takeSubCategory, boolean flagForLineItemNo) {

		List<AttributeMasterBrowseViewModel> listOfAttrMasterRec = attributeManagementService
				.getAttributeMasterRecords(0);

		List<LineItemViewModel> itemList = new ArrayList<>();
		LineItemViewModel item = new LineItemViewModel();
		List<Details> xmlItemList = importedData.getDetails();
		List<TemplateLineitemField> templateLineItemFieldList = getAllTemplateLineitemFieldForDocTemplate(
				documentTemplateCode, tn, flagForLineItemNo);
		// A bill with no details yields an empty item list; the template fields have already been
		// fetched by then.
		if (xmlItemList.size() == 0) {
			return itemList;
		}

		// The presence of component 5255 anywhere in the template turns on three things: the
		// supplier stone deduction in the clubbed items, the sums below, and the use of those sums
		// by components 5008, 5011 and 5255.
		boolean isSupplierWtPresent = false;
		for (TemplateLineitemField templateLineitemField : templateLineItemFieldList) {
			if (templateLineitemField.getComponentCode() == 5255) {
				isSupplierWtPresent = true;
				break;
			}
		}

		for (Details details : xmlItemList) {

			item = new LineItemViewModel();

			item.setLineNo(details.getItemSerialNumber());

			// New lines start in state 0, and their line number is the detail's item serial
			// number.
			item.setState(0);

			List<LineItemClubbingViewModel> listOfclubbedLineItems = mapClubedLineItemFromXmlToDocVm(
					details.getClubbedItems(), tn, listOfAttrMasterRec, masterCodeList, isSupplierWtPresent,
					details.getSupplier());

			// Both sums stay zero when the flag is off, and getLineItemValues then ignores them.
			BigDecimal sumOfUnitQty = BigDecimal.ZERO;
			BigDecimal sumOfChargeableWt = BigDecimal.ZERO;
			if (isSupplierWtPresent) {
				BigDecimal currWt = BigDecimal.ZERO;
				double chargWt = 0;
				for (LineItemClubbingViewModel lineItemClubbingViewModel : listOfclubbedLineItems) {
					// carat weights are converted to grams (5 carats per gram)
					if (lineItemClubbingViewModel.getUnitOfMeasurement()
							.equalsIgnoreCase("CT")) {
						// divide keeps the unit quantity's own scale before setScale(3). For
						// example, 1.2 CT gives 0.24, rounded to 0.2, then 0.200, while 2.50 CT
						// gives 0.50, then 0.500.
						currWt = lineItemClubbingViewModel
								.getUnitQty().divide(new BigDecimal(5),
										RoundingMode.HALF_UP)
								.setScale(3, RoundingMode.HALF_UP);
						// The chargeable weight is divided as a double and rounded HALF_EVEN to
						// three places. For example, 1.2 / 5.0 gives 0.24, which becomes 0.240.
						chargWt = lineItemClubbingViewModel.getChargeableWt()
								/ 5.0;
						chargWt = BigDecimal.valueOf(chargWt).setScale(3, RoundingMode.HALF_EVEN).doubleValue();
					} else {
						currWt = lineItemClubbingViewModel.getUnitQty();
						chargWt = lineItemClubbingViewModel.getChargeableWt();
					}
					sumOfUnitQty = sumOfUnitQty.add(currWt);
					sumOfChargeableWt = sumOfChargeableWt.add(BigDecimal.valueOf(chargWt));
				}
			}

			// Yields one field value per template field, keyed by its key-cased field name. The
			// sums computed above are used for components 5008, 5011 and 5255.
			Map<String, FieldValueViewModel> lineItemValues = getLineItemValues(details,
					templateLineItemFieldList, tn, locationCode, duplicateLableNoList, masterCodeList, takeSubCategory,
					sumOfUnitQty, sumOfChargeableWt, isSupplierWtPresent);
			item.setValues(lineItemValues);

			List<AttributeViewModel> attributes = getMainItemsAttribute(details, tn, listOfAttrMasterRec);
			item.setAttributes(attributes);

			// Service-charge serial numbers continue after the clubbed items. For example, with 3
			// clubbed items and 2 sales charges, the sales charges get SrNo 4 and 5 and the
			// purchase charges start at 6.
			int i = listOfclubbedLineItems.size();
			List<LineItemClubbingViewModel> serviceChargesForSales = new ArrayList<>();
			// Requires lineItemValues to contain entries keyed "item" and "category".
			// getServiceType parses their values, the master codes as strings, as integers to read
			// the category's default service type.
			serviceChargesForSales = getListOfClubbedServiceChargesForSales(details.getClubbedServiceChargesForSales(),
					tn, i, masterCodeList, lineItemValues.get("item").getValue(),
					lineItemValues.get("category").getValue());

			i = listOfclubbedLineItems.size() + serviceChargesForSales.size();
			List<LineItemClubbingViewModel> serviceChargesForPurchase = getListOfClubbedServiceChargesForPurchase(
					details.getClubbedServiceChargesForPurchase(), tn, i, masterCodeList);

			// The final clubbed list order is clubbed items, then sales charges, then purchase
			// charges, which matches the SrNo numbering.
			listOfclubbedLineItems.addAll(serviceChargesForSales);

			listOfclubbedLineItems.addAll(serviceChargesForPurchase);

			item.setClubbedLineItems(listOfclubbedLineItems);

			itemList.add(item);
		}

		return itemList;

	}

	/**
	 * Turns each imported clubbed item into a clubbing row of type 1. It resolves the item master
	 * code (component 5002) and, when a category name is present, the category code scoped under
	 * that item. When the supplier-weight flag is set, the supplier is resolved once per detail by
	 * matching supplierEntryCode against field 3 of the account master. Each row's unit quantity
	 * is then reduced by the supplier's stone percentage.
	 */
	@SuppressWarnings("unchecked")
	private List<LineItemClubbingViewModel> mapClubedLineItemFromXmlToDocVm(
			List<com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ClubbedItems> xmlclubbedItemsList,
			TenantIdentity tn, List<AttributeMasterBrowseViewModel> listOfAttrMasterRec,
			List<ExistingFetchedMasterCodeViewModel> masterCodeList, boolean isSupplierWtPresent,
			String supplierEntryCode) {
		List<LineItemClubbingViewModel> listOfLineItemClubbingViewModel = new ArrayList<>();
		LineItemClubbingViewModel lineItemClubbedViewModel = new LineItemClubbingViewModel();
		int entityCode = 0;

		List<Integer> supplierCode = new ArrayList<>();
		if (isSupplierWtPresent) {
			supplierCode = masterUtilitiesService.getMasterCodeFromFieldValue(
					docRepository.getTenantIdentity().getCompCode(), docRepository.getTenantIdentity().getTenantCode(),
					MasterTypes.MASTER_ACCOUNT, 3, supplierEntryCode);
		}

		for (com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ClubbedItems clubbedItemXMLObj : xmlclubbedItemsList) {
			lineItemClubbedViewModel = new LineItemClubbingViewModel();

			lineItemClubbedViewModel.setAmount(clubbedItemXMLObj.getAmount());
			lineItemClubbedViewModel.setClubbingType(Byte.valueOf("1"));

			if (clubbedItemXMLObj.getItemName() != null) {
				lineItemClubbedViewModel.setEntityName(clubbedItemXMLObj.getItemName());
				String emptyParentName = "";

				// The item name is both the lookup value and the cache key, so resolving the same
				// item again for its category below is answered from masterCodeList.
				entityCode = getOwnCodeForPurticularMasterValue(clubbedItemXMLObj.getItemName(),
						MasterTypes.MASTER_ITEM, tn, 5002,
						clubbedItemXMLObj.getItemEntryCode(), clubbedItemXMLObj.getItemName(), 0, 0, null,
						masterCodeList, 0, emptyParentName);

				lineItemClubbedViewModel.setEntityCode(entityCode);
			}

			if (clubbedItemXMLObj.getCategoryName() != null) {
				String entryCode = null;
				// A blank category entry code is turned into null. With a null entry code, a
				// category name that is not found raises the not-found error instead of retrying
				// by entry code.
				if (clubbedItemXMLObj.getCategoryEntryCode() != null) {
					entryCode = clubbedItemXMLObj.getCategoryEntryCode().trim();
					if (entryCode.length() == 0) {
						entryCode = null;
					}
				}
				String emptyParentName = "";

				int itemEntityCode = getOwnCodeForPurticularMasterValue(clubbedItemXMLObj.getItemName(),
						MasterTypes.MASTER_ITEM, tn, 5002,
						clubbedItemXMLObj.getItemEntryCode(), clubbedItemXMLObj.getItemName(), 0, 0, null,
						masterCodeList, 0, emptyParentName);

				// Scoping the lookup by MASTER_ITEM and the item's code restricts it to category
				// rows whose parent is that item. The item name is passed for the error message.
				int subEntityCode = getOwnCodeForPurticularMasterValue(clubbedItemXMLObj.getCategoryName(),
						MasterTypes.MASTER_ITEMCATEGORY, tn, 5003,
						entryCode, clubbedItemXMLObj.getCategoryName(), MasterTypes.MASTER_ITEM, itemEntityCode,
						clubbedItemXMLObj.getItemName(), masterCodeList, 0, emptyParentName);

				lineItemClubbedViewModel.setSubEntityCode(subEntityCode);
				lineItemClubbedViewModel.setSubEntityName(clubbedItemXMLObj.getCategoryName());
			}

			lineItemClubbedViewModel.setSrNo(clubbedItemXMLObj.getItemSerialNumber());
			lineItemClubbedViewModel.setPackingQty(new BigDecimal(clubbedItemXMLObj.getPackingQty()));
			lineItemClubbedViewModel.setRate(clubbedItemXMLObj.getRate());
			// The sales rate travels as text in extraField3.
			lineItemClubbedViewModel.setExtraField3(clubbedItemXMLObj.getSalesRate().toString());

			if (isSupplierWtPresent) {

				// Throws as soon as a clubbed row needs the stone percentage and no account
				// matched the supplier entry code.
				if (supplierCode.isEmpty()) {
					List<String> errorMsgs = new ArrayList<>();

					Object[] msgString = new String[10];
					msgString[0] = " For This Entry Code :" + supplierEntryCode;
					throw new AcmeException("'Supplier Not Found '" + msgString[0] + "'.");
				}

				// The percentage is looked up for the first matched supplier and the entity code
				// resolved above.
				double stonePer = supplierQuotationMovementService.getSuppStoneQuotationPercentage(supplierCode.get(0), entityCode);

				BigDecimal unitQty = BigDecimal.ZERO;
				unitQty = clubbedItemXMLObj.getQtyInUnitNet();

				// The chargeable weight keeps the full net quantity, while the unit quantity is
				// reduced. For example, a net quantity of 10 with stonePer 20 gives chargeable
				// weight 10.0 and unit quantity 10 - 10 × 0.2 = 8.
				lineItemClubbedViewModel.setChargeableWt(unitQty.doubleValue());

				if (stonePer > 0) {
					lineItemClubbedViewModel
							.setUnitQty(unitQty.subtract(unitQty.multiply(BigDecimal.valueOf(stonePer)
									.divide(BigDecimal.valueOf(100L)))));
				} else {
					lineItemClubbedViewModel.setUnitQty(unitQty);
				}
			} else {
				lineItemClubbedViewModel.setUnitQty(clubbedItemXMLObj.getQtyInUnitNet());
			}

			// The value method "G", in any case, gives rate calc type 2; any other value gives 1.
			if (clubbedItemXMLObj.getValueCalcMethod().compareToIgnoreCase("G") == 0)
				lineItemClubbedViewModel.setRateCalcType(2);
			else
				lineItemClubbedViewModel.setRateCalcType(1);

			// The attributes carry the clubbed row's serial number as their entry club position,
			// which ties them to that row.
			List<AttributeViewModel> attributesList = getXmlClubedItemsAttribute(
					clubbedItemXMLObj.getClubbedItemAttribute(), tn, listOfAttrMasterRec,
					clubbedItemXMLObj.getItemSerialNumber());

			lineItemClubbedViewModel.setAttributes(attributesList);

			lineItemClubbedViewModel.setUnitOfMeasurement(clubbedItemXMLObj.getUnit());

			listOfLineItemClubbingViewModel.add(lineItemClubbedViewModel);

		}

		return listOfLineItemClubbingViewModel;
	}

	/**
	 * Maps each imported attribute to the first attribute master whose name matches, ignoring
	 * case. It copies the master code, the type and the clubbed serial number. A name with no
	 * matching master aborts the whole import with AcmeException.
	 */
	private List<AttributeViewModel> getXmlClubedItemsAttribute(
			List<ClubbedItemAttribute> clubbedItemAttribute, TenantIdentity tn,
			List<AttributeMasterBrowseViewModel> listOfAttrMasterRec, int itemSerialNumber) {

		List<AttributeViewModel> attributeList = new ArrayList<>();
		AttributeViewModel attVm = new AttributeViewModel();

		for (ClubbedItemAttribute itemAttributeXml : clubbedItemAttribute) {
			attVm = new AttributeViewModel();

			boolean alreadyExisted = false;
			for (AttributeMasterBrowseViewModel itemAttDefinition : listOfAttrMasterRec) {
				if ((itemAttributeXml.getAttributeName().compareToIgnoreCase(itemAttDefinition.getName())) == 0) {
					attVm.setCode(itemAttDefinition.getMasterCode());
					attVm.setType(itemAttributeXml.getType());
					attVm.setEntryClubPosition(itemSerialNumber);

					if (itemAttributeXml.getEntryMode() == "2") {
						attVm.setLookupValue(Integer.parseInt(itemAttributeXml.getAttributeValue().toString()));
					} else {
						attVm.setValue(itemAttributeXml.getAttributeValue());
					}
					alreadyExisted = true;
					break;
				}
			}
			if (!alreadyExisted) {
				throw new AcmeException(itemAttributeXml.getAttributeName()
						+ " named attribute not found. Please add atribute and try again.");
			}
			attributeList.add(attVm);
		}

		return attributeList;
	}

	/**
	 * Builds clubbing rows of type 2 from the sales service charges, numbering them from i + 1.
	 * The charge type "1" maps to entity code 1 with an empty name; any other type is resolved as
	 * an item. The service type is resolved in the labour-charge-type master. When it resolves to
	 * 0, the default service type stored on the line's item category is used instead. The primary
	 * unit code is copied unchanged into extraField2.
	 */
	@SuppressWarnings("unchecked")
	private List<LineItemClubbingViewModel> getListOfClubbedServiceChargesForSales(
			List<ClubbedServiceChargesForSales> clubbedServiceChargesForSales, TenantIdentity tn, int i,
			List<ExistingFetchedMasterCodeViewModel> masterCodeList, String item, String category) {
		// Looked up once per detail, before the loop, from the line's item and category codes; it
		// can be null.
		FieldDetail serviceType = getServiceType(item, category);

		List<LineItemClubbingViewModel> listOfLineItem = new ArrayList<>();
		LineItemClubbingViewModel lineItemClubbingViewModel = new LineItemClubbingViewModel();

		for (ClubbedServiceChargesForSales xmlObjOfSalesServiceCharges : clubbedServiceChargesForSales) {

			i = i + 1;

			lineItemClubbingViewModel = new LineItemClubbingViewModel();

			lineItemClubbingViewModel.setAmount(xmlObjOfSalesServiceCharges.getValueInAmount());
			lineItemClubbingViewModel.setAttributes(null);
			lineItemClubbingViewModel.setRate(xmlObjOfSalesServiceCharges.getRate());

			int entityCode = 0;

			if (xmlObjOfSalesServiceCharges.getServiceChargesType() != null) {
				if (xmlObjOfSalesServiceCharges.getServiceChargesType().trim().compareToIgnoreCase("1") == 0) {
					lineItemClubbingViewModel.setEntityCode(1);
					lineItemClubbingViewModel.setEntityName("");
				} else {
					String emptyParentName = "";
					// The entity code string is passed as the last argument of the service-type
					// lookup below. That argument only shapes messages for sub-category lookups.
					entityCode = getOwnCodeForPurticularMasterValue(xmlObjOfSalesServiceCharges.getServiceChargesType(),
							MasterTypes.MASTER_ITEM, tn, 5002,
							null, xmlObjOfSalesServiceCharges.getServiceChargesType(), 0, 0, null, masterCodeList, 0,
							emptyParentName);
					lineItemClubbingViewModel.setEntityCode(entityCode);
					lineItemClubbingViewModel.setEntityName(xmlObjOfSalesServiceCharges.getServiceChargesType());
				}
			}

			if (xmlObjOfSalesServiceCharges.getServiceType() != null) {
				int subEntityCode = getOwnCodeForPurticularMasterValue(xmlObjOfSalesServiceCharges.getServiceType(),
						MasterTypes.MASTER_LABOUR_CHARGESTYPE, tn, 5026, null,
						xmlObjOfSalesServiceCharges.getServiceType(), 0, 0, null, masterCodeList, 0,
						entityCode + "");
				// getOwnCodeForPurticularMasterValue returns 0 for a blank labour-charge-type
				// name. In that case the category default (field value as code, lookup text as
				// name) is used. If there is no default either, the sub-entity code is set to 0
				// with an empty name.
				if (subEntityCode == 0 && serviceType != null) {
					subEntityCode = Integer.parseInt(serviceType.getFieldValue());
					lineItemClubbingViewModel.setSubEntityCode(subEntityCode);
					lineItemClubbingViewModel.setSubEntityName(serviceType.getFieldLookupValue());
				} else if (subEntityCode != 0) {
					lineItemClubbingViewModel.setSubEntityCode(subEntityCode);
					lineItemClubbingViewModel.setSubEntityName(xmlObjOfSalesServiceCharges.getServiceType());
				}
				if (subEntityCode == 0 && serviceType == null) {
					lineItemClubbingViewModel.setSubEntityCode(0);
					lineItemClubbingViewModel.setSubEntityName("");
				}
			}
			lineItemClubbingViewModel.setClubbingType(Byte.valueOf("2"));
			lineItemClubbingViewModel.setSrNo(i);
			lineItemClubbingViewModel.setUnitQty(xmlObjOfSalesServiceCharges.getValueInWt());
			lineItemClubbingViewModel.setAmount(xmlObjOfSalesServiceCharges.getValueInAmount());
			lineItemClubbingViewModel.setExtraField3(xmlObjOfSalesServiceCharges.getValueMetalRate().toString());
			// Any exception while copying the rate calc type leaves it at 0 instead of aborting
			// the import.
			try {
				lineItemClubbingViewModel.setRateCalcType(xmlObjOfSalesServiceCharges.getRateCalcType());
			} catch (Exception e) {
				lineItemClubbingViewModel.setRateCalcType(0);
			}
			lineItemClubbingViewModel.setExtraField2(xmlObjOfSalesServiceCharges.getPrimaryUnitCode() + "");

			listOfLineItem.add(lineItemClubbingViewModel);
		}

		return listOfLineItem;
	}

	/**
	 * Reads field 5 of the item category secondary master row for the given category code, scoped
	 * to the given item code, and returns the first result or null. Both strings must be numeric,
	 * or Integer.parseInt throws NumberFormatException.
	 */
	@SuppressWarnings("unused")
	private FieldDetail getServiceType(String item, String category) {
		Map<String, Object> result2 = new HashMap<>();

		List<Integer> fieldNos = new ArrayList<Integer>();
		fieldNos.add(5);

		List<FieldDetail> result = masterUtilitiesService.getMasterFieldValues(
				MasterTypes.MASTER_ITEMCATEGORY, Integer.parseInt(category), Integer.parseInt(item), fieldNos,
				MasterTable.SECONDARY_MASTER);

		if (result != null) {
			if (!result.isEmpty()) {
				FieldDetail obj = result.get(0);

				return obj;
			}

		}

		return null;
	}

	/**
	 * Builds clubbing rows of type 2 from the purchase service charges, numbering them after the
	 * clubbed items and sales charges. Unlike the sales path, an unresolved service type stays 0
	 * with no category default, and the primary unit code is normalized before it is stored in
	 * extraField2.
	 */
	@SuppressWarnings("unchecked")
	private List<LineItemClubbingViewModel> getListOfClubbedServiceChargesForPurchase(
			List<ClubbedServiceChargesForPurchase> clubbedServiceChargesForPurchaseList, TenantIdentity tn, int i,
			List<ExistingFetchedMasterCodeViewModel> masterCodeList) {
		List<LineItemClubbingViewModel> listOfLineItem = new ArrayList<>();
		LineItemClubbingViewModel lineItemClubbingViewModel = new LineItemClubbingViewModel();
		int primaryUnitCode = 5;

		for (ClubbedServiceChargesForPurchase xmlObjOfPurchServiceCharges : clubbedServiceChargesForPurchaseList) {
			primaryUnitCode = primaryUnitCode + 1;

			i = i + 1;

			lineItemClubbingViewModel = new LineItemClubbingViewModel();

			lineItemClubbingViewModel.setAmount(xmlObjOfPurchServiceCharges.getValueInAmount());
			lineItemClubbingViewModel.setAttributes(null);
			lineItemClubbingViewModel.setRate(xmlObjOfPurchServiceCharges.getRate());

			if (xmlObjOfPurchServiceCharges.getServiceChargesType() != null) {
				String emptyParentName = "";
				int entityCode = getOwnCodeForPurticularMasterValue(xmlObjOfPurchServiceCharges.getServiceChargesType(),
						MasterTypes.MASTER_ITEM, tn, 5002, null,
						xmlObjOfPurchServiceCharges.getServiceChargesType(), 0, 0, null, masterCodeList, 0,
						emptyParentName);
				lineItemClubbingViewModel.setEntityCode(entityCode);
				lineItemClubbingViewModel.setEntityName(xmlObjOfPurchServiceCharges.getServiceChargesType());
			}

			if (xmlObjOfPurchServiceCharges.getServiceType() != null) {
				String emptyParentName = "";
				int subEntityCode = getOwnCodeForPurticularMasterValue(xmlObjOfPurchServiceCharges.getServiceType(),
						MasterTypes.MASTER_LABOUR_CHARGESTYPE, tn, 5026, null,
						xmlObjOfPurchServiceCharges.getServiceType(), 0, 0, null, masterCodeList, 0,
						emptyParentName);
				lineItemClubbingViewModel.setSubEntityCode(subEntityCode);
				lineItemClubbingViewModel.setSubEntityName(xmlObjOfPurchServiceCharges.getServiceType());
			}

			lineItemClubbingViewModel.setClubbingType(Byte.valueOf("2"));
			lineItemClubbingViewModel.setSrNo(i);
			lineItemClubbingViewModel.setUnitQty(xmlObjOfPurchServiceCharges.getValueInWt());
			lineItemClubbingViewModel.setAmount(xmlObjOfPurchServiceCharges.getValueInAmount());
			try {
				lineItemClubbingViewModel.setRateCalcType(xmlObjOfPurchServiceCharges.getRateCalcType());
			} catch (Exception e) {
				lineItemClubbingViewModel.setRateCalcType(0);
			}
			lineItemClubbingViewModel.setExtraField3(xmlObjOfPurchServiceCharges.getValueMetalRate().toString());

			// compareTo ignores scale, so 11.00 matches 11. Codes 11 or 6 give "6", 12 or 7 give
			// "7", 13 or 9 give "9", and 14 or 8 give "8". Any other code leaves extraField2
			// unset.
			if (xmlObjOfPurchServiceCharges.getPrimaryUnitCode().compareTo(new BigDecimal(11)) == 0
					|| xmlObjOfPurchServiceCharges.getPrimaryUnitCode().compareTo(new BigDecimal(6)) == 0) {
				lineItemClubbingViewModel.setExtraField2("6");
			} else if (xmlObjOfPurchServiceCharges.getPrimaryUnitCode().compareTo(new BigDecimal(12)) == 0
					|| xmlObjOfPurchServiceCharges.getPrimaryUnitCode().compareTo(new BigDecimal(7)) == 0) {
				lineItemClubbingViewModel.setExtraField2("7");
			} else if (xmlObjOfPurchServiceCharges.getPrimaryUnitCode().compareTo(new BigDecimal(13)) == 0
					|| xmlObjOfPurchServiceCharges.getPrimaryUnitCode().compareTo(new BigDecimal(9)) == 0) {
				lineItemClubbingViewModel.setExtraField2("9");
			} else if (xmlObjOfPurchServiceCharges.getPrimaryUnitCode().compareTo(new BigDecimal(14)) == 0
					|| xmlObjOfPurchServiceCharges.getPrimaryUnitCode().compareTo(new BigDecimal(8)) == 0) {
				lineItemClubbingViewModel.setExtraField2("8");
			}

			listOfLineItem.add(lineItemClubbingViewModel);
		}

		return listOfLineItem;
	}

	/**
	 * Works like getXmlClubedItemsAttribute for the main line item, but the entry club position is
	 * 0 and the error message names the line's item.
	 */
	private List<AttributeViewModel> getMainItemsAttribute(Details details, TenantIdentity tn,
			List<AttributeMasterBrowseViewModel> listOfAttrMasterRec) {

		List<AttributeViewModel> attributeList = new ArrayList<>();
		List<ItemAttribute> itemAttListxml = details.getItemAttribute();
		AttributeViewModel attVm = new AttributeViewModel();
		for (ItemAttribute itemAttributeXml : itemAttListxml) {
			attVm = new AttributeViewModel();

			boolean alreadyExisted = false;
			for (AttributeMasterBrowseViewModel itemAttDefinition : listOfAttrMasterRec) {
				if ((itemAttributeXml.getAttributeName().compareToIgnoreCase(itemAttDefinition.getName())) == 0) {
					attVm.setCode(itemAttDefinition.getMasterCode());
					attVm.setType(itemAttributeXml.getType());
					attVm.setEntryClubPosition(0);

					if (itemAttributeXml.getEntryMode() == "2") {
						attVm.setLookupValue(Integer.parseInt(itemAttributeXml.getAttributeValue().toString()));
					} else {
						attVm.setValue(itemAttributeXml.getAttributeValue());
					}
					alreadyExisted = true;
					break;
				}
			}
			if (!alreadyExisted) {
				throw new AcmeException(details.getItemName() + "'s :" + itemAttributeXml.getAttributeName()
						+ " named attribute not found. Please add atribute and try again.");
			}
			attributeList.add(attVm);
		}

		return attributeList;
	}

	/**
	 * Fetches the template line-item fields for one document template, restricted to the current
	 * application and tenant. It uses block 2 when the WorkOrder flag is set and block 1
	 * otherwise. No ordering is requested, so fields come back in repository order.
	 */
	private List<TemplateLineitemField> getAllTemplateLineitemFieldForDocTemplate(int documentTemplateCode,
			TenantIdentity tn, boolean flagForLineItemNo) {
		List<Criterion> filters = new ArrayList<>();
		filters.add(Restrictions.eq("id.documentTemplateCode", documentTemplateCode));
		if (flagForLineItemNo) {
			filters.add(Restrictions.eq("id.lineItemBlockNo", 2));
		} else {
			filters.add(Restrictions.eq("id.lineItemBlockNo", 1));
		}
		filters.add(Restrictions.eq("id.applicationCode", tn.getApplicationCode()));
		filters.add(Restrictions.eq("id.tenantCode", tn.getTenantCode()));
		List<TemplateLineitemField> listOfTemplateLineitemField = docRepository.getAll(TemplateLineitemField.class,
				filters, null, null, null);
		return listOfTemplateLineitemField;
	}

	/**
	 * Calls mapMainItemValues once per template field, starting from empty value and lookup
	 * strings. It stores the result under the key-cased field name, so two template fields with
	 * the same key-cased name leave only the later one in the map.
	 */
	private Map<String, FieldValueViewModel> getLineItemValues(Details details,
			List<TemplateLineitemField> templateLineItemFieldList, TenantIdentity tn, int locationCode,
			Map<String, Object> duplicateLableNoList, List<ExistingFetchedMasterCodeViewModel> masterCodeList,
			int takeSubCategory, BigDecimal sumOfUnitQty, BigDecimal sumOfChargeableWt, boolean isSupplierWtPresent) {
		Map<String, FieldValueViewModel> result = new HashMap<>();
		FieldValueViewModel fieldViewModel = new FieldValueViewModel();
		String fieldName = "";
		String fieldValue = "";
		String fieldLookupValue = "";
		int ownCode = 0;
		for (TemplateLineitemField templateLineitemField : templateLineItemFieldList) {

			fieldViewModel = new FieldValueViewModel();
			fieldName = AcmeStringUtilities.convertToAcmeKeyCase(templateLineitemField.getFieldName());

			fieldViewModel.setDcCode(templateLineitemField.getComponentCode());
			fieldViewModel.setfNo(templateLineitemField.getId().getFieldNo());
			fieldViewModel.setName(fieldName);
			fieldValue = "";
			fieldLookupValue = "";
			fieldViewModel = mapMainItemValues(details, tn, fieldViewModel, fieldValue, fieldLookupValue,
					templateLineitemField, locationCode, duplicateLableNoList, masterCodeList, takeSubCategory,
					sumOfUnitQty, sumOfChargeableWt, isSupplierWtPresent);

			result.put(fieldName, fieldViewModel);

		}

		return result;
	}

	/**
	 * Fills one line field from the imported detail according to the template field's component
	 * code. The value and lookup start empty, so any case that does not assign them leaves "". For
	 * example, 5114 with a null order item reference gives an empty value. Component codes without
	 * a case fall to default, which returns a blank value shaped by that component's
	 * ComponentMaster definition.
	 */
	private FieldValueViewModel mapMainItemValues(Details details, TenantIdentity tn,
			FieldValueViewModel fieldViewModel, String fieldValue, String fieldLookupValue,
			TemplateLineitemField templateLineitemField, int locationCode,
			Map<String, Object> duplicateLableNoList, List<ExistingFetchedMasterCodeViewModel> masterCodeList,
			int takeSubCategory, BigDecimal sumOfUnitQty, BigDecimal sumOfChargeableWt, boolean isSupplierWtPresent) {
		int itemCode = 0;
		int ownCode = 0;
		String parentNameForMsg = "";
		switch (templateLineitemField.getComponentCode()) {
		case 5001:
			fieldValue = details.getBarcode();
			break;
		case 5002:

			String emptyParentNameForItem = "";
			// The template field's entry status is passed where the lookup takes a component code,
			// so that ComponentMaster row decides whether the item name is compared with "like",
			// "=" or as a number.
			ownCode = getOwnCodeForPurticularMasterValue(details.getItemName(),
					MasterTypes.MASTER_ITEM, tn, templateLineitemField.getEntryStatus(),
					details.getItemEntryCode(), details.getItemName(), 0, 0, null, masterCodeList, 0,
					emptyParentNameForItem);
			fieldValue = ownCode + "";
			fieldLookupValue = details.getItemName();
			break;
		case 5003:
			// The item is resolved first, normally from the cache, so that the category lookup can
			// be restricted to categories under that item.
			int itemOwnCode = getOwnCodeForPurticularMasterValue(details.getItemName(),
					MasterTypes.MASTER_ITEM, tn, templateLineitemField.getEntryStatus(),
					details.getItemEntryCode(), details.getItemName(), 0, 0, null, masterCodeList, 0, parentNameForMsg);

			String entryCode = null;
			if (details.getCategoryEntryCode() != null) {
				entryCode = details.getCategoryEntryCode().trim();
				if (entryCode.length() == 0) {
					entryCode = null;
				}
			}
			String emptyParentNameForCategory = "";
			ownCode = getOwnCodeForPurticularMasterValue(details.getCategoryName(),
					MasterTypes.MASTER_ITEMCATEGORY, tn, templateLineitemField.getEntryStatus(),
					entryCode, details.getCategoryName(), MasterTypes.MASTER_ITEM, itemOwnCode,
					details.getItemName(), masterCodeList, 0, emptyParentNameForCategory);
			fieldValue = ownCode + "";
			fieldLookupValue = details.getCategoryName();
			break;
		case 5004:
			itemOwnCode = getOwnCodeForPurticularMasterValue(details.getItemName(),
					MasterTypes.MASTER_ITEM, tn, templateLineitemField.getEntryStatus(),
					details.getItemEntryCode(), details.getItemName(), 0, 0, null, masterCodeList, 0, parentNameForMsg);
			String categoryEntryCode = null;
			if (details.getCategoryEntryCode() != null) {
				entryCode = details.getCategoryEntryCode().trim();
				if (entryCode.length() == 0) {
					entryCode = null;
				}
			}
			parentNameForMsg = details.getItemName();
			// Both the category and sub-category lookups here run with a null entry code, so a
			// name that is not found raises the not-found error. parentNameForMsg now holds the
			// item name, so a sub-category error names both the category and the item.
			int categoryCode = getOwnCodeForPurticularMasterValue(details.getCategoryName(),
					MasterTypes.MASTER_ITEMCATEGORY, tn, templateLineitemField.getEntryStatus(),
					categoryEntryCode, details.getCategoryName(), MasterTypes.MASTER_ITEM, itemOwnCode,
					details.getItemName(), masterCodeList, 0, parentNameForMsg);
			categoryEntryCode = null;
			ownCode = getOwnCodeForPurticularMasterValue(details.getSubCategoryName(),
					MasterTypes.MASTER_ITEM_SUB_CATEGORY, tn, templateLineitemField.getEntryStatus(),
					categoryEntryCode, details.getSubCategoryName(), MasterTypes.MASTER_ITEMCATEGORY,
					categoryCode, details.getCategoryName(), masterCodeList, 0, parentNameForMsg);
			fieldValue = ownCode + "";
			fieldLookupValue = details.getSubCategoryName();
			break;
		case 5005:

			// Purity is resolved (purity master, component 61) only when a value method is given
			// and it is not "P". For example, method "G" with purity 22 stores the purity's master
			// code. Method "P" leaves the value "" but still sets the lookup to "22".
			if (details.getValueCalcMethod() != null) {
				if (details.getPurity() != null) {
					if (details.getValueCalcMethod().compareToIgnoreCase("P") != 0) {

						ownCode = getOwnCodeForPurticularMasterValue(details.getPurity() + "", MasterTypes.MASTER_PURITY, tn,
								61, null, details.getPurity() + "", 0, 0, null,
								masterCodeList, 0, parentNameForMsg);
						fieldValue = ownCode + "";
					}
				}
			}

			if (details.getPurity() != null) {
				fieldLookupValue = details.getPurity() + "";
			}

			break;
		case 5006:
			fieldValue = details.getPackingQty() + "";
			break;
		case 5007:
			fieldValue = details.getQtyInUnitGross() + "";
			break;
		case 5008:

			// With the supplier-weight flag, net equals gross minus the summed clubbed unit
			// quantities. For example, gross 12.000 minus 0.500 gives "11.500". Without the flag,
			// the imported net quantity is used.
			if (isSupplierWtPresent) {
				fieldValue = details.getQtyInUnitGross().subtract(sumOfUnitQty) + "";
			} else {
				fieldValue = details.getQtyInUnitNet() + "";
			}
			break;
		case 5009:
			if (details.getQtyInUnitFine() != null) {
				fieldValue = details.getQtyInUnitFine() + "";
			} else {
				fieldValue = "0.00";
			}
			break;
		case 5011:

			if (isSupplierWtPresent) {
				fieldValue = sumOfUnitQty + "";
			} else {
				fieldValue = details.getClubbedItemWt() + "";
			}

			break;
		case 5012:
			if (details.getClubbedItemAmount() != null) {
				fieldValue = details.getClubbedItemAmount().toString();
			} else {
				fieldValue = "0.00";
			}
			break;

		case 5025:
			BigDecimal amt = BigDecimal.ZERO;
			List<com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ClubbedServiceChargesForSales> salesServiceCharges = details
					.getClubbedServiceChargesForSales();
			// The value is the total amount of all sales service charges. For example, 150 and 50
			// give "200"; a detail with no charges gives "0".
			if (!salesServiceCharges.isEmpty()) {
				for (ClubbedServiceChargesForSales clubbedServiceChargesForSales : salesServiceCharges) {
					amt = amt.add(clubbedServiceChargesForSales.getValueInAmount());
				}
			}

			fieldValue = amt.toString();
			break;
		case 5026:
			if (details.getLabourCharges() != null) {
				fieldValue = details.getLabourCharges().toString();
			} else {
				fieldValue = "0.00";
			}
			break;
		case 5027:
			if (details.getAmount() != null) {
				fieldValue = details.getAmount().toString();
			} else {
				fieldValue = "0.00";
			}
			break;
		case 5032:
			if (details.getEstimatedFineWt() != null) {
				fieldValue = details.getEstimatedFineWt().toString();
			} else {
				fieldValue = "0.00";
			}

			break;
		case 5034:
			fieldValue = "1";
			fieldLookupValue = "Order Item";
			break;
		case 5036:
			fieldValue = details.getRate() + "";
			break;

		case 5037:

			// Components 5037 and 5038 both store the document's location code. The location
			// description is looked up only for a non-zero code, so code 0 leaves the lookup
			// empty.
			if (locationCode != 0) {
				fieldLookupValue = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, locationCode,
						MasterTable.PRIME_MASTER);
			}
			fieldValue = locationCode + "";
			break;

		case 5038:

			if (locationCode != 0) {
				fieldLookupValue = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, locationCode,
						MasterTable.PRIME_MASTER);
			}
			fieldValue = locationCode + "";
			break;

		case 5040:
			if (details.getBatchCreationMethod() != null) {
				fieldValue = details.getBatchCreationMethod();
				fieldLookupValue = "";
			} else {
				fieldValue = "";
				fieldLookupValue = "";
			}
			break;

		case 5041:

			// A non-empty label number is checked against existing labels for the resolved item
			// code. The result is stored under "labelList", which mapperForXmlToDocView reads
			// after all items are built.
			if (details.getLabelNo() != null) {
				fieldValue = details.getLabelNo();
				if (fieldValue.length() > 0) {
					itemCode = getOwnCodeForPurticularMasterValue(details.getItemName(), MasterTypes.MASTER_ITEM,
							tn, 5002, details.getItemEntryCode(), details.getItemName(), 0,
							0, null, masterCodeList, 0, parentNameForMsg);

					List<Map<String, Object>> labelList = duplicationCheck.checkLabelNoAlreadyExist(itemCode,
							fieldValue);
					duplicateLableNoList.put("labelList", labelList);
				}
			} else {
				fieldValue = "";
			}

			break;

		case 5048:
			fieldValue = details.getQtyInUnitFine() + "";
			break;

		case 5105:
			fieldValue = details.getClubbedItemPcs() + "";
			break;
		case 5106:

			// "P", in any case, gives 1; any other value method, or none, gives 2.
			if (details.getValueCalcMethod() == null) {
				fieldValue = "2";
			} else if (details.getValueCalcMethod().compareToIgnoreCase("P") == 0) {
				fieldValue = "1";
			} else {
				fieldValue = "2";
			}
			break;

		case 5110:

			ownCode = getOwnCodeForPurticularMasterValue(details.getItemType(), MasterTypes.MASTER_ITEM_TYPE,
					tn, 1, null, details.getItemType(), 0, 0, null, masterCodeList, 0,
					parentNameForMsg);
			fieldValue = ownCode + "";
			fieldLookupValue = details.getItemType();
			break;

		case 5114:

			if (details.getOrderItemRefOwnCode() != null) {
				fieldValue = details.getOrderItemRefOwnCode();
			}
			break;

		case 5115:
			fieldValue = details.getOrderNo();
			break;

		case 5116:

			// The order item reference must be numeric text, or Long.valueOf throws
			// NumberFormatException. A null or empty reference leaves the value "".
			if (details.getOrderItemRefOwnCode() != null && details.getOrderItemRefOwnCode().length() > 0) {
				long orderItemRefOwnCode = Long.valueOf(details.getOrderItemRefOwnCode());
				long orderMainOwnCode = scmService.getOrderMainOwnCode(orderItemRefOwnCode);
				fieldValue = String.valueOf(orderMainOwnCode);
			}

			break;

		case 5135:
			fieldValue = details.getBarcode();
			break;

		case 5137:

			if (details.getOrderItemRefOwnCode() != null && details.getOrderItemRefOwnCode().length() > 0) {
				long orderItemRefOwnCode = Long.valueOf(details.getOrderItemRefOwnCode());
				long orderMainOwnCode = scmService.getOrderMainOwnCode(orderItemRefOwnCode);
				long orderTrackingOwnCode = scmService.getOrderTrackingCode(orderMainOwnCode, orderItemRefOwnCode);
				fieldValue = String.valueOf(orderTrackingOwnCode);
			}

			break;

		case 5149:

			if (details.getValueCalcMethod() != null) {
				if (details.getPurity() != null) {
					if (details.getValueCalcMethod().compareToIgnoreCase("P") != 0) {

						// Same purity resolution as component 5005, but the lookup here is the
						// purity description instead of the purity number.
						ownCode = getOwnCodeForPurticularMasterValue(details.getPurity() + "", MasterTypes.MASTER_PURITY,
								tn, 61, null, details.getPurity() + "", 0, 0,
								null, masterCodeList, 0, parentNameForMsg);
						fieldValue = ownCode + "";
					}
				}
			}

			fieldLookupValue = details.getPurityDesc();
			break;

		case 5181:
			fieldValue = "0.00";
			break;

		case 5182:
			fieldValue = "0.00";

			break;
		case 5183:
			fieldValue = "0.00";

			break;
		case 5185:
			if (details.getSupplier() != null) {
				if (details.getSupplier().length() > 0) {

					// With takeSubCategory 2, the supplier text is treated as an entry code, so
					// the lookup passes a null value and matches the account master's entry-code
					// field. Otherwise it matches the supplier name in field 1. A null or empty
					// supplier gives value "0" with an empty lookup.
					if (takeSubCategory == 2) {
						ownCode = getOwnCodeForPurticularMasterValue(null, MasterTypes.MASTER_ACCOUNT,
								tn, 5185, details.getSupplier(), details.getSupplier(), 0, 0, null,
								masterCodeList, takeSubCategory, parentNameForMsg);
					} else {
						ownCode = getOwnCodeForPurticularMasterValue(details.getSupplier(), MasterTypes.MASTER_ACCOUNT,
								tn, 5185, null, details.getSupplier(), 0, 0, null, masterCodeList,
								takeSubCategory, parentNameForMsg);
					}
					fieldValue = ownCode + "";

					if (details.getSupplier() != null) {
						if (details.getSupplier().trim().length() > 0) {
							fieldLookupValue = details.getSupplier().trim();
						}
					}

				} else {
					fieldValue = "0";
					fieldLookupValue = "";
				}

			} else {
				fieldValue = "0";
				fieldLookupValue = "";
			}

			break;

		case 5197:
			fieldValue = details.getSalesRate() + "";
			fieldLookupValue = "";
			break;

		case 5200:
			fieldValue = details.getOrderNo();
			fieldLookupValue = details.getOrderItemRefOwnCode();
			break;

		case 5208:
			fieldValue = "0.00";
			// The starting "0.00" is replaced by the BigDecimal total, so a detail with no unit-14
			// purchase charge gives "0". When several charges have primary unit 14, the weight of
			// the last one wins.
			BigDecimal tutWt = BigDecimal.ZERO;
			List<com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ClubbedServiceChargesForPurchase> purchaseServiceCharges = details
					.getClubbedServiceChargesForPurchase();
			if (!purchaseServiceCharges.isEmpty()) {
				for (ClubbedServiceChargesForPurchase clubbedServiceChargesForPurchase : purchaseServiceCharges) {
					if (clubbedServiceChargesForPurchase.getPrimaryUnitCode().compareTo(new BigDecimal(14)) == 0) {
						tutWt = clubbedServiceChargesForPurchase.getValueInWt();
					}
				}
			}
			fieldValue = tutWt.toString();

			break;

		case 5251:
			fieldValue = details.getFranchiseeLabourDetails() + "";
			break;

		case 5255:

			// Gross minus the summed chargeable weights. For example, gross 12.000 minus
			// chargeable 0.480 gives "11.520". The sum is zero unless the supplier-weight flag is
			// set, which happens whenever 5255 is in the template.
			fieldValue = details.getQtyInUnitGross().subtract(sumOfChargeableWt) + "";

			break;

		case 5267:
			if (details.getOrderCustomerDetailsValue() != null && details.getOrderCustomerDetailsLookup() != null) {
				fieldValue = details.getOrderCustomerDetailsValue().toString();
				fieldLookupValue = details.getOrderCustomerDetailsLookup();
			} else {
				fieldValue = "";
				fieldLookupValue = "";
			}

			break;

		case 5268:
			if (details.getOrderItemRefOwnCode() != null) {
				fieldValue = details.getOrderNo();
				fieldLookupValue = details.getOrderItemRefOwnCode().toString();
			} else {
				fieldValue = "";
				fieldLookupValue = "";
			}
			break;

		default:
			ComponentMasterId id = new ComponentMasterId();
			id.setComponentCode(templateLineitemField.getComponentCode());
			id.setTenantCode(tn.getTenantCode());
			// For unmapped components, a numeric data type (2) gives "0", or zero at the
			// component's decimal places; for example, 3 places give "0.000". Any other data type
			// gives "" when the entry mode is 1 and "0" otherwise. The lookup is always "".
			ComponentMaster componentMst = docRepository.getById(ComponentMaster.class, id);
			if (componentMst.getEntryMode() == 1) {
				if (componentMst.getDataType() == 2) {
					fieldValue = "0";
					if (componentMst.getDecimalPlaces().intValue() > 0) {
						fieldValue = BigDecimal.ZERO.setScale(componentMst.getDecimalPlaces().intValue()).toString() + "";
					}
					fieldLookupValue = "";
				} else {
					fieldValue = "";
					fieldLookupValue = "";
				}
			} else {
				if (componentMst.getDataType() == 2) {
					fieldValue = "0";
					if (componentMst.getDecimalPlaces().intValue() > 0) {
						fieldValue = BigDecimal.ZERO.setScale(componentMst.getDecimalPlaces().intValue()).toString() + "";
					}
					fieldLookupValue = "";
				} else {
					fieldValue = "0";
					fieldLookupValue = "";
				}
			}
			break;
		}

		fieldViewModel.setLookup(fieldLookupValue);
		fieldViewModel.setValue(fieldValue);
		return fieldViewModel;
	}

	/**
	 * Returns the master code for one name in one master type, optionally restricted to children
	 * of a parent master. value is matched against field 1. When value is null, entryCode is
	 * matched against the master's entry-code field instead. itemNameForMsg is both the cache key
	 * and the text used in errors. The cache is checked before any query, and each queried hit is
	 * added to masterCodeList.
	 */
	private int getOwnCodeForPurticularMasterValue(String value, int masterTypes, TenantIdentity tn,
			int componentCode, String entryCode, String itemNameForMsg, int otherMasterType, int otherMasterCode,
			String parentName, List<ExistingFetchedMasterCodeViewModel> masterCodeList, int takeSubCategory,
			String mainParentNameForMsg) {

		// Builds the suffix for not-found messages. For example, a sub-category with parent
		// "Rings" and main parent "Gold" gives " For Category :Rings , For Item :Gold".
		String parentNameStr = "";
		if (parentName != null) {
			parentNameStr = " For Parent :" + parentName + " ";

			if (masterTypes == MasterTypes.MASTER_ITEM_SUB_CATEGORY) {
				if (mainParentNameForMsg != null) {
					parentNameStr = " For Category :" + parentName + " ";
					parentNameStr = parentNameStr + ", For Item :" + mainParentNameForMsg;
				}
			}
		}

		// A null name returns 0 without querying. A blank name throws for every master type except
		// item category and labour charge type, which return 0 below.
		if (itemNameForMsg == null) {
			return 0;
		} else {
			if (itemNameForMsg.trim().length() == 0) {
				if (masterTypes != MasterTypes.MASTER_ITEMCATEGORY && masterTypes != MasterTypes.MASTER_LABOUR_CHARGESTYPE) {
					MasterDefinition masterDef = getMasterName(tn, masterTypes);
					throw new AcmeException("Some values of '" + masterDef.getName()
							+ "' master not exported in this file. re-export file and then try again to import.");
				}
			}
		}

		if ((masterTypes == MasterTypes.MASTER_ITEMCATEGORY) && (itemNameForMsg.trim().length() == 0)) {
			return 0;
		}

		if ((masterTypes == MasterTypes.MASTER_LABOUR_CHARGESTYPE) && (itemNameForMsg.trim().length() == 0)) {
			return 0;
		}

		// A cache hit needs the same trimmed name, ignoring case, together with the same master
		// type, parent code and parent type. The same name under a different parent is therefore
		// queried separately.
		for (ExistingFetchedMasterCodeViewModel existingMasterCode : masterCodeList) {
			if (((existingMasterCode.getMasterDesc().trim()).compareToIgnoreCase(itemNameForMsg.trim())) == 0
					&& existingMasterCode.getMasterType() == masterTypes
					&& existingMasterCode.getOtherMasterCode() == otherMasterCode
					&& existingMasterCode.getOtherMasterType() == otherMasterType) {
				return Integer.parseInt(existingMasterCode.getMasterCode() + "");
			}
		}
		String tableName = "";
		String tableName1 = "";
		// Prime masters are read from PrimeMasterDetail and PrimeMaster, secondary masters from
		// their Secondary counterparts. The detail table holds the field values and the main table
		// holds the parent link.
		MasterTable masterTable = masterUtilitiesService.getMasterTable(masterTypes);
		if (masterTable == MasterTable.PRIME_MASTER) {
			tableName = " PrimeMasterDetail ";
			tableName1 = " PrimeMaster ";
		} else if (masterTable == MasterTable.SECONDARY_MASTER) {
			tableName = " SecondaryMasterDetail ";
			tableName1 = " SecondaryMaster ";
		}

		ComponentMasterId id = new ComponentMasterId();
		id.setComponentCode(componentCode);
		id.setTenantCode(tn.getTenantCode());
		// The ComponentMaster data type decides the comparison. Type 1 uses "like". Type 2 writes
		// the value into the query as a number. Other types bind the trimmed value with "=".
		ComponentMaster componentMaster = docRepository.getById(ComponentMaster.class, id);
		byte dataType = componentMaster.getDataType();
		String operatorStr = " = ";
		if (dataType == Byte.valueOf("1").byteValue())
			operatorStr = " like ";

		// text values are bound as a query parameter, numeric ones are written as a parsed number
		String values = "0";
		String fieldValueParam = null;
		if (value != null) {
			if (dataType == Byte.valueOf("2").byteValue())
				values = value + "";
			else {
				values = ":fieldValue";
				fieldValueParam = value.trim();
			}
		}

		// For component 5026 the value is always bound as text, whatever its data type.
		if (5026 == componentCode) {
			values = ":fieldValue";
			fieldValueParam = value.trim();
		}

		// An entry-code lookup always binds the trimmed entry code with "like". entryCode must
		// then be non-null, or trim() throws NullPointerException.
		if (value == null) {
			operatorStr = " like ";
			values = ":fieldValue";
			fieldValueParam = entryCode.trim();
		}

		if (fieldValueParam == null) {
			// Reached only for numeric values. For example, "22" becomes the literal 22 through
			// BigDecimal.toPlainString(). Non-numeric text here throws NumberFormatException.
			values = new BigDecimal(values.trim()).toPlainString();
		}

		StringBuilder queryString = new StringBuilder().append(" SELECT ")
				.append(" name1.masterCode AS ownCode ").append(" FROM ")
				.append(" " + tableName + " name1 ");

		// The join and the two parent conditions are added only for scoped lookups. They keep
		// detail rows whose main row has the given parent code and parent master type.
		if (otherMasterType > 0) {
			queryString.append(" JOIN " + tableName1 + " P on ")
					.append(" P.ownCode = name1.id.mainTableOwnCode ");
		}

		queryString.append(" WHERE name1.fieldValue " + operatorStr + " " + values + " ")
				.append(" AND name1.masterType = " + masterTypes).append(" AND name1.compCode =:compCode  ")
				.append(" AND name1.tenantCode =:tenantCode  ").append(" AND name1.id.fieldNo=:fieldNo ");

		if (otherMasterType > 0) {
			queryString.append(" AND P.otherMasterParentCode= " + otherMasterCode)
					.append(" AND P.otherMasterParentMasterType= " + otherMasterType);
		}

		Query hqlQuery = docRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		if (fieldValueParam != null) {
			hqlQuery.setParameter("fieldValue", fieldValueParam);
		}

		// Name lookups compare field number 1; entry-code lookups compare the field number found
		// by getEntryCodeNo.
		if (value != null) {
			hqlQuery.setParameter("fieldNo", 1);
		} else {
			int entryCodeNo = getEntryCodeNo(masterTypes);
			hqlQuery.setParameter("fieldNo", entryCodeNo);
		}

		List<Integer> result = new ArrayList<>();
		if (hqlQuery.list() != null) {
			result = hqlQuery.list();

		} else {

			if (value == null || entryCode == null) {
				if (masterTypes == MasterTypes.MASTER_PURITY) {
					if (new BigDecimal(value).compareTo(new BigDecimal("24.00")) == 1) {
						return 0;
					}
				}
				MasterDefinition masterDef = getMasterName(tn, masterTypes);
				throw new AcmeException("'" + itemNameForMsg + "' named value not found in '"
						+ masterDef.getName() + "' master list." + parentNameStr
						+ ". Please add value then try again.");
			} else {
				getOwnCodeForPurticularMasterValue(null, masterTypes, tn, componentCode, entryCode, value,
						otherMasterType, otherMasterCode, parentName, masterCodeList, takeSubCategory,
						mainParentNameForMsg);

			}
		}

		// When nothing matches a name lookup, or a lookup without an entry code, a purity above 24
		// or equal to 0 returns 0; any other case throws the not-found error. An entry-code lookup
		// that finds nothing recurses with its null value as the message name, which returns 0 at
		// once, so that path also returns 0.
		if (result.size() == 0) {
			if (value != null || entryCode == null) {
				if (masterTypes == MasterTypes.MASTER_PURITY) {
					if (new BigDecimal(value).compareTo(new BigDecimal("24.00")) == 1) {
						return 0;
					} else if (new BigDecimal(value).compareTo(BigDecimal.ZERO) == 0) {
						return 0;
					}
				}
				MasterDefinition masterDef = getMasterName(tn, masterTypes);
				throw new AcmeException("'" + itemNameForMsg + "' named value not found in '"
						+ masterDef.getName() + "' master list." + parentNameStr
						+ ". Please add value then try again.");
			} else {
			   int	masterOwnCode = getOwnCodeForPurticularMasterValue(null, masterTypes, tn, componentCode, entryCode,
						value, otherMasterType, otherMasterCode, parentName, masterCodeList, takeSubCategory,
						mainParentNameForMsg);
			   if(masterOwnCode>0) {
				   result.add(masterOwnCode);
			   }else {
				   return 0;
			   }
			}

		}

		// The first returned code is cached under itemNameForMsg with its parent scope, and then
		// returned. When several rows match, which one is first depends on the query's unordered
		// result.
		ExistingFetchedMasterCodeViewModel masterCodeAndNAme = new ExistingFetchedMasterCodeViewModel();

		masterCodeAndNAme.setMasterCode(result.get(0));
		masterCodeAndNAme.setMasterDesc(itemNameForMsg);
		masterCodeAndNAme.setMasterType(masterTypes);
		masterCodeAndNAme.setOtherMasterCode(otherMasterCode);
		masterCodeAndNAme.setOtherMasterType(otherMasterType);
		masterCodeList.add(masterCodeAndNAme);

		return result.get(0);
	}

	/**
	 * Finds the field number of the field named EntryCode in the given master type for the current
	 * application and tenant. Any exception falls back to 3. This covers no row, where unboxing a
	 * null result throws NullPointerException, and more than one row, where uniqueResult throws.
	 */
	private int getEntryCodeNo(int masterTypes) {
		int fieldno = 3;

		StringBuilder queryString = new StringBuilder().append(" SELECT ")
				.append(" COALESCE(id.fieldNo,0) as fieldno ")
				.append(" FROM MasterFieldDefinition WHERE fieldname LIKE 'EntryCode' ")
				.append(" AND id.applicationCode=:applicationCode AND id.tenantCode=:tenantCode ")
				.append(" AND id.masterType=:masterType ");

		Query hqlQuery = docRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("applicationCode", docRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", docRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterType", masterTypes);

		try {
			fieldno = (Integer) hqlQuery.uniqueResult();
			return fieldno;
		} catch (Exception e) {
			return fieldno;
		}

	}

	/**
	 * Loads the master definition for the current application and tenant. Its name is used only in
	 * not-found error messages.
	 */
	private MasterDefinition getMasterName(TenantIdentity tn, int masterTypes) {
		MasterDefinitionId id1 = new MasterDefinitionId();
		id1.setApplicationCode(tn.getApplicationCode());
		id1.setMasterType(masterTypes);
		id1.setTenantCode(tn.getTenantCode());
		return docRepository.getById(MasterDefinition.class, id1);
	}

	/**
	 * Fills the header fields of an existing DocumentViewModel. Each existing field value is
	 * updated in place, so the returned map holds the same objects. The returned map is keyed by
	 * the key-cased template field name found through the field's number. Component 4 goes the
	 * other way: its current value, which must be numeric, is copied into the document's location
	 * code.
	 */
	public Map<String, FieldValueViewModel> mapsToDocumentFieldsVM(DocumentViewModel documentViewModel,
			Map<Integer, String> templateFields, Header header, Footer footer,
			List<ExistingFetchedMasterCodeViewModel> masterCodeList) {
		Map<String, FieldValueViewModel> documentFields = documentViewModel.getFieldValues();
		Map<String, FieldValueViewModel> documentFieldsWithValues = new HashMap<>();

		Set<String> keySetDocumentFields = documentFields.keySet();
		for (String fieldKey : keySetDocumentFields) {
			FieldValueViewModel model = new FieldValueViewModel();
			FieldValueViewModel oldFieldValues = documentFields.get(fieldKey);
			model = oldFieldValues;
			switch (oldFieldValues.getDcCode()) {
			case 4:
				documentViewModel.setLocationCode(Integer.parseInt(model.getValue()));
				break;
			case 6:
				model.setValue(documentViewModel.getPersonCode() + "");
				model.setLookup(header.getFirmName());
				break;
			case 34:
				// The bill series and bill number are concatenated as text. For example, series
				// "A" and number 105 give "A105".
				model.setValue(header.getBillSeries() + header.getBillNumber());
				break;
			case 36:
				model.setValue(documentViewModel.getPersonCode() + "");
				model.setLookup(header.getCompanyName());
				break;
			case 37:
				model.setValue(header.getStandardRate() + "");
				break;
			case 43:
				model.setValue(documentViewModel.getPersonCode() + "");
				model.setLookup(header.getCompanyName());
				break;
			case 44:
				model.setValue(documentViewModel.getPersonCode() + "");
				model.setLookup(header.getCompanyName());
				break;
			case 91:
				model.setValue(footer.getTax() + "");
				break;
			case 99:
				model.setValue(footer.getGrossAmount() + "");
				break;
			case 100:
				model.setValue(footer.getNetAmount() + "");
				break;
			case 111:
				model.setValue(header.getStandardRate() + "");
				break;
			case 121:

				// Component 121 appears as two fields. Field 20 takes the taxable add/less amount
				// and field 21 the non-taxable one; each falls back to "0.00" when the footer
				// value is null.
				if (oldFieldValues.getfNo() == 20) {
					if (footer.getTaxableAddLessAmount() != null) {
						model.setValue(footer.getTaxableAddLessAmount() + "");
					} else {
						model.setValue("0.00");
					}
				}

				if (oldFieldValues.getfNo() == 21) {
					if (footer.getNonTaxableAddLessAmount() != null) {
						model.setValue(footer.getNonTaxableAddLessAmount() + "");
					} else {
						model.setValue("0.00");
					}
				}
				break;
			case 123:
				model.setValue(footer.getRoundOff() + "");
				break;
			case 163:
				model.setValue(documentViewModel.getPersonCode() + "");
				model.setLookup(header.getCompanyName());
				break;
			case 202:

				// checkGSTnoMatched either returns true or throws, so a GST mismatch aborts the
				// whole import instead of leaving the field unset.
				boolean matched = checkGSTnoMatched(documentViewModel.getPersonCode(), header.getOurGSTNo(),
						header.getCompanyName());

				if (matched) {
					model.setValue(header.getOurGSTNo());
					model.setLookup(header.getOurStateCode() + "");
				}

				break;

			case 203:
				// The GST type text becomes the value and its numeric code the lookup.
				model.setValue(header.getGSTType());
				model.setLookup(header.getGSTTypeCode() + "");
				break;

			case 249:
				model.setValue(header.getFranchiseePurchaseReturnRate() + "");
				break;

			}
			documentFieldsWithValues.put(
					AcmeStringUtilities.convertToAcmeKeyCase(templateFields.get(oldFieldValues.getfNo())), model);
		}

		return documentFieldsWithValues;
	}

	/**
	 * Compares the bill's GST number with field 37 of the party's account master. A non-blank
	 * stored number must equal the bill's, ignoring case. A blank stored number is accepted only
	 * when the bill's number is null, blank or "0". A null stored number always throws. For
	 * example, stored "" with bill "0" returns true, while stored "" with any other non-blank
	 * number throws.
	 */
	private boolean checkGSTnoMatched(int personCode, String ourGSTNo, String supplierName) {

		String gstNO = masterUtilitiesService.getMasterFieldValue(docRepository.getTenantIdentity().getCompCode(),
				docRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ACCOUNT, personCode, 37);

		if (gstNO != null) {
			if (gstNO.trim().length() > 0) {
				if (ourGSTNo.compareToIgnoreCase(gstNO) != 0) {
					throw new AcmeException(
							supplierName + "'s GST number not matched with this GST number '" + ourGSTNo + "'.");
				}
			} else {
				if (ourGSTNo != null) {
					if (ourGSTNo.trim().length() > 0) {
						if (!ourGSTNo.equalsIgnoreCase("0")) {
							throw new AcmeException("GST Number Not Found Against '" + supplierName + "' Account");
						}
					}
				}
			}

			return true;
		} else {
			throw new AcmeException("GST Number Not Found Against '" + supplierName + "' Account");
		}

	}

	/**
	 * Finds the master code of an account (master type 203) whose field 1 equals the company name
	 * exactly, as a bound parameter. The same master row must also have field 4 with value 4. The
	 * first match is returned, and no match throws the "supplier not found" error.
	 */
	@SuppressWarnings("unchecked")
	private int checkExistanceOfCampanyNameAsSupllier(String companyName, TenantIdentity tn) {

		StringBuilder queryString = new StringBuilder().append(" SELECT ")
				.append(" name1.masterCode AS existanceOfSupplier ").append(" FROM ")
				.append(" PrimeMasterDetail name1 ")
				.append(" JOIN PrimeMasterDetail entryGroup ") // ENTRY_GROUP
				.append(" ON entryGroup.fieldValue=4 ").append(" AND entryGroup.masterType = name1.masterType ")
				.append(" AND entryGroup.compCode = name1.compCode ")
				.append(" AND entryGroup.tenantCode = name1.tenantCode ").append(" AND entryGroup.id.fieldNo=4 ")
				.append(" AND entryGroup.masterCode=name1.masterCode ")
				.append(" AND entryGroup.id.mainTableOwnCode=name1.id.mainTableOwnCode ")
				.append(" WHERE name1.fieldValue =:companyName ").append(" AND name1.masterType = 203")
				.append(" AND name1.compCode =:compCode  ").append(" AND name1.tenantCode =:tenantCode  ")
				.append(" AND name1.id.fieldNo=1 ");

		Query hqlQuery = docRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("companyName", companyName);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());

		List<Integer> result = new ArrayList<>();
		if (hqlQuery.list() != null) {
			result = hqlQuery.list();
			if (result.size() == 0) {
				throw new AcmeException("'" + companyName
						+ "' named supplier not found in account list. Please add supplier then try again.");
			} else {
				return result.get(0);
			}

		} else {
			throw new AcmeException("'" + companyName
					+ "' named supplier not found in account list. Please add supplier then try again.");
		}

	}

}
