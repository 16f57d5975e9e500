/*
 * Converts a stored document into a franchisee bill transfer object (header, footer, line details
 * and the master data they refer to). For import, it first creates the attribute and master
 * records an incoming object refers to, then passes the object on to the import service. Export
 * fills the header and footer from template fields, builds one Details per line item with a mapper
 * chosen by the export type, and collects attribute and master codes on the way so the matching
 * master rows can be attached. Master export follows parent and lookup links recursively into a
 * shared type-to-code map. Import follows the same links through addMasters, recording
 * old-to-local code pairs per type.
 */
package com.acme.document.service.FranchiseeSalesBillConversion;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.tenant.TenantFirmsService;
import com.acme.document.core.constant.ClubbingType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.PrimeMasterDetailId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMasterDetailId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentMainService;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ClubbedItems;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ClubbedItems.ClubbedItemAttribute;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ClubbedServiceChargesForPurchase;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ClubbedServiceChargesForSales;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.Details.ItemAttribute;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.MasterData;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType.Masters;
import com.acme.document.service.FranchiseeSalesBillConversion.FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType.Masters.MasterDetail;
import com.acme.document.service.conversion.ExportDataService;
import com.acme.document.service.conversion.ExportDocMasterService;
import com.acme.document.service.conversion.ExportMasterDataService;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AttributeViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemClubbingViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.inventory.core.persistence.document.AttributeMaster;
import com.acme.inventory.core.persistence.document.AttributeMasterId;
import com.acme.inventory.service.AttributeManagementService;
import com.acme.inventory.service.model.AttributeMasterBrowseViewModel;
import com.acme.scm.service.AttributeManagementInSCMService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Holds no state between calls apart from the injected collaborators and documentMasterCode. Each
 * export builds its collections fresh and passes them down as parameters, so attributeCodeSet,
 * masterDetails and masterCodeMap live for one call only. Repository queries scope themselves with
 * the tenant identity that docRepository returns at the time of the call.
 */
@Service
public class FranchiseeExportServiceImpl extends BaseTransactionServiceForDocument implements FranchiseeExportService {

	/**
	 * Whole-record master access: getSecondaryMaster and getMasterValue during export, and add
	 * when import must create a master. This is a different type from the masterService field,
	 * which answers single field values, descriptions and code searches.
	 */
	@Autowired
	private MasterService masterService1;
	/**
	 * Used for two things: maintainLog entries that bracket the slow export steps, and
	 * mapperForXmlToDocView, which importData calls once the masters exist.
	 */
	@Autowired
	private FranchiseeImportService franchiseeSalesBillImportService;
	/**
	 * Turns document own codes into document master codes; the export asks it for the codes of the
	 * single exported document.
	 */
	@Autowired
	private ExportDataService exportDataService;
	/**
	 * Given document master codes, returns a map whose "masterCodeList" entry seeds the
	 * master-type-to-codes map that the master export walks.
	 */
	@Autowired
	private ExportDocMasterService exportDocMasterService;
	/**
	 * Supplies the lookup-type-to-field-numbers map during import, the counterpart of this class's
	 * own getLookupMastersWithFieldNo used during export.
	 */
	@Autowired
	private ExportMasterDataService exportMasterDataService;

	/**
	 * Set once by the constructor below; the setters further down can replace them later.
	 */
	private DocumentMainService documentMainService;

	private DateUtility dateUtility;
	private DocumentDataRepository docRepository;
	/**
	 * Field-level master access: getMasterFieldValue, getMasterDescription,
	 * getMasterCodeFromFieldValue and getMasterTable, each addressed by company, tenant, master
	 * type and, where needed, a PRIME_MASTER or SECONDARY_MASTER table choice.
	 */
	private MasterUtilitiesService masterService;
	private TenantFirmsService tnService;
	private AttributeManagementService attributeManagementService;
	private AttributeManagementInSCMService attributeManagementInSCMService;
	private int documentMasterCode;

	/**
	 * Constructor injection for the seven collaborators below, while the five annotated fields
	 * above are filled by field injection; both kinds are in place before any public method runs.
	 */
	@Autowired
	public FranchiseeExportServiceImpl(DocumentMainService documentMainService, DateUtility dateUtility,
			DocumentDataRepository docRepository, MasterUtilitiesService masterService, TenantFirmsService tnService,
			AttributeManagementService attributeManagementService,
			AttributeManagementInSCMService attributeManagementInSCMService) {
		super();

		this.documentMainService = documentMainService;
		this.dateUtility = dateUtility;
		this.docRepository = docRepository;
		this.masterService = masterService;
		this.tnService = tnService;
		this.attributeManagementService = attributeManagementService;
		this.attributeManagementInSCMService = attributeManagementInSCMService;

	}

	/**
	 * Runs in the document transaction manager, joining an existing transaction if there is one,
	 * and rolls back on any Exception. The DocumentMain is first turned into a DocumentViewModel,
	 * and everything after that reads only the view model and the database.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public FranchiseeSaleBillXMLsJavaObj exportData(DocumentMain document, String exportType) {

		// Picks a pseudo-random id in the range 0 to 1234566 (nextDouble is below 1 and the cast
		// truncates) and passes it to both maintainLog calls, so the before and after entries of
		// one export share an id. Ids of separate calls can coincide; nothing here depends on them
		// being distinct.
		long range = 1234567L;
		Random r = new Random();
		long ownCode = (long) (r.nextDouble() * range);
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "before mapperForDocMainModelToExportData");
		DocumentViewModel documentViewModel = documentMainService.mapsToDocumentViewModel(document);

		FranchiseeSaleBillXMLsJavaObj exportedData = mapperForDocMainModelToExportData(documentViewModel, exportType);
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "after mapperForDocMainModelToExportData");
		return exportedData;
	}

	/**
	 * Builds the whole transfer object in a fixed order: header, footer, details, attribute
	 * masters, then other masters. The order matters because getMainItem fills attributeCodeSet as
	 * a side effect and getAttributeData reads it afterwards. The master section combines the
	 * document master codes with codes gathered from the line items.
	 */
	private FranchiseeSaleBillXMLsJavaObj mapperForDocMainModelToExportData(DocumentViewModel documentViewModel,
			String exportType) {

		List<Integer> labourChargesTypeCodeList = new ArrayList<Integer>();
		List<Integer> categoryCodeList = new ArrayList<Integer>();
		List<Integer> purityCodeList = new ArrayList<Integer>();
		List<Integer> supplierCodeList = new ArrayList<Integer>();
		Set<Integer> attributeCodeSet = new HashSet<Integer>();
		List<Integer> subCategoryList = new ArrayList<Integer>();

		// The full attribute master list is read once, with argument 0, and handed down to every
		// line, clubbed item and attribute lookup. Matching is then a linear scan of this list
		// instead of a query per attribute.
		List<AttributeMasterBrowseViewModel> listOfAttrMasterRec = new ArrayList<AttributeMasterBrowseViewModel>();
		long range = 1234567L;
		Random r = new Random();
		long ownCode = (long) (r.nextDouble() * range);
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "before getAttributeMasterRecords");
		listOfAttrMasterRec = attributeManagementService.getAttributeMasterRecords(0);
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "after getAttributeMasterRecords");

		// One tenant identity is taken here and passed to the helpers. Some helpers, such as
		// getItemsQuotationType and getEntryCodeNo, fetch it again from docRepository themselves.
		TenantIdentity tn = docRepository.getTenantIdentity();
		FranchiseeSaleBillXMLsJavaObj exportedData = new FranchiseeSaleBillXMLsJavaObj();
		Map<String, FieldValueViewModel> filedValues = documentViewModel.getFieldValues();
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "before getAllTemplateField");
		// Header-level template fields, without a block filter, shared by getHeader and getFooter.
		// Each picks out the component codes it knows and ignores the rest.
		List<TemplateField> listOfTemplateField = getAllTemplateField(tn, documentViewModel.getDtCode());
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "after getAllTemplateField");
		// --------------------------------Header------------------------------

		FranchiseeSaleBillXMLsJavaObj.Header header = new FranchiseeSaleBillXMLsJavaObj.Header();
		// getHeader fills the header passed in and returns that same object, so the reassignment
		// keeps the same instance.
		header = getHeader(documentViewModel, exportType, tn, filedValues, header, listOfTemplateField);
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "after getHeader");
		exportedData.setHeader(header);

		// ---------------------------Footer------------------------------
		FranchiseeSaleBillXMLsJavaObj.Footer footer = new FranchiseeSaleBillXMLsJavaObj.Footer();
		// The footer needs the document own code besides the field values, because the add/less
		// split and the other-charges sums are read back from the database for that document.
		footer = getFooter(filedValues, footer, documentViewModel.getOwnCode(), tn, listOfTemplateField);

		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "after getFooter");
		exportedData.setFooter(footer);
		// --------------------------------Details------------------------------
		List<FranchiseeSaleBillXMLsJavaObj.Details> details = new ArrayList<FranchiseeSaleBillXMLsJavaObj.Details>();
		FranchiseeSaleBillXMLsJavaObj.Details xmldetail1 = new FranchiseeSaleBillXMLsJavaObj.Details();
		List<LineItemBlockValuesViewModel> lineItemDetails = documentViewModel.getLineItemBlockValues();
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();
		FranchiseeSaleBillXMLsJavaObj.Details xmldetail = new FranchiseeSaleBillXMLsJavaObj.Details();
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "before getMainItem");
		// Returns the list passed in with one Details per line item of every block appended. On
		// the way it adds to attributeCodeSet each attribute code that matched a master record, on
		// main items and on clubbed items alike.
		details = getMainItem(attributeCodeSet, listOfAttrMasterRec, tn, details, lineItemDetails, xmldetail,
				documentViewModel.getDtCode(), exportType);
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "after getMainItem");
		// ---------------------------------MasterData-------------------------------------------------------
		List<FranchiseeSaleBillXMLsJavaObj.MasterData.AttributeMaster> attributeMasterList = new ArrayList<FranchiseeSaleBillXMLsJavaObj.MasterData.AttributeMaster>();
		// With no attribute codes collected, the attribute query is skipped and the master data
		// carries an empty attribute list.
		if (!attributeCodeSet.isEmpty())
			attributeMasterList = getAttributeData(attributeCodeSet);
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "after getAttributeData");
		exportedData.setDetails(details);
		FranchiseeSaleBillXMLsJavaObj.MasterData masterData = new FranchiseeSaleBillXMLsJavaObj.MasterData();
		masterData.setAttributeMaster(attributeMasterList);

		// getDocMasterCodes takes a list, so the single exported document is wrapped in a
		// one-element list.
		List<Long> docOwnCodeList = new ArrayList<Long>();
		docOwnCodeList.add(documentViewModel.getOwnCode());
		List<Integer> docMasterCodes = exportDataService.getDocMasterCodes(docOwnCodeList);

		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "after getDocMasterCodes");
		Map<String, Object> docMasterMap = exportDocMasterService.getDocMasterData(docMasterCodes);
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "after getDocMasterData");
		// The map from getDocMasterData must be mutable, because five keys are added to it below.
		// put replaces any list already stored under those keys, so codes found in the line items
		// override the document master's codes for keys 120, 109, 114, 203 and 113.
		Map<Integer, List<Integer>> masterMap = (Map<Integer, List<Integer>>) docMasterMap.get("masterCodeList");
		// A second pass over the same line items, separate from getMainItem, that collects the
		// distinct codes stored under the five result keys. Both passes read the same view model,
		// so they see the same lines.
		Map<String, Object> result = getLabourChargesTypeCodeList(documentViewModel.getLineItemBlockValues(),
				exportType);
		labourChargesTypeCodeList = (List<Integer>) result.get("labourType");
		supplierCodeList = (List<Integer>) result.get("supplier");
		categoryCodeList = (List<Integer>) result.get("categoryCode");
		purityCodeList = (List<Integer>) result.get("purity");
		subCategoryList = (List<Integer>) result.get("subCategory");
		// Each gathered list is filed under a fixed master-type key: "labourType" codes under 120,
		// "categoryCode" under 109, "purity" under 114, "supplier" under 203 and "subCategory"
		// under 113.
		masterMap.put(120, labourChargesTypeCodeList);
		masterMap.put(109, categoryCodeList);
		masterMap.put(114, purityCodeList);
		masterMap.put(203, supplierCodeList);
		masterMap.put(113, subCategoryList);
		// Resolves every code in every list into full master records, including parents and lookup
		// targets reached from them, and groups them by master type.
		List<FranchiseeSaleBillXMLsJavaObj.MasterData.MasterType> mastertypeList = getMasterData(masterMap);
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "after getMasterData");
		masterData.setMasterType(mastertypeList);

		exportedData.setMasterData(masterData);
		franchiseeSalesBillImportService.maintainLog(ownCode, 1000, "before return exportedData");
		return exportedData;

	}

	/**
	 * Walks every line item of every block and gathers distinct non-zero codes for purity,
	 * supplier, category and sub-category, plus codes from clubbed rows. Each list keeps
	 * first-seen order and ignores duplicates through contains checks. Example: lines with
	 * category values "4", "4", "7" yield [4, 7].
	 */
	private Map<String, Object> getLabourChargesTypeCodeList(List<LineItemBlockValuesViewModel> list,
			String exportType) {
		Map<String, Object> result = new HashMap<String, Object>();
		int catogoryCode = 0;
		int supplierCode = 0;
		int purityCode = 0;
		int subCategoryCode = 0;
		List<Integer> entityCode = new ArrayList<Integer>();
		List<Integer> categoryCodeList = new ArrayList<Integer>();
		List<Integer> supplierCodeList = new ArrayList<Integer>();
		List<Integer> purityCodeList = new ArrayList<Integer>();
		List<Integer> subCategoryList = new ArrayList<Integer>();
		List<LineItemViewModel> itemsList = new ArrayList<>();
		List<LineItemClubbingViewModel> listOfClubbedLineItems = new ArrayList<LineItemClubbingViewModel>();
		for (LineItemBlockValuesViewModel lineItemBlockValuesViewModel : list) {
			itemsList = lineItemBlockValuesViewModel.getItems();
			for (LineItemViewModel lineItemViewModel : itemsList) {
				purityCode = 0;
				// Each line item must have a "purity" entry, or get(...) returns null and the call
				// throws. A null value counts as 0 and is skipped; a non-null value must be an
				// integer string, or parseInt throws NumberFormatException.
				if (lineItemViewModel.getValues().get("purity").getValue() != null)
					purityCode = Integer.parseInt(lineItemViewModel.getValues().get("purity").getValue());
				if (purityCode != 0)
					if (!purityCodeList.contains(purityCode))
						purityCodeList.add(purityCode);

				supplierCode = 0;
				// For WorkOrder and GoldSmithIssue exports (case-insensitive) the supplier is not
				// read at all, so those exports contribute no supplier codes. Otherwise an empty
				// or null value counts as 0 and is skipped.
				if (!(exportType.equalsIgnoreCase("WorkOrder") | exportType.equalsIgnoreCase("GoldSmithIssue"))) {
					if (lineItemViewModel.getValues().get("supplier").getValue() != null
							&& lineItemViewModel.getValues().get("supplier").getValue().length() > 0)
						supplierCode = Integer.parseInt(lineItemViewModel.getValues().get("supplier").getValue());
				}
				if (supplierCode != 0)
					if (!supplierCodeList.contains(supplierCode))
						supplierCodeList.add(supplierCode);

				catogoryCode = 0;
				// Category follows the same rule as purity: the key must exist, null means 0, and
				// any other value must parse as an integer.
				if (lineItemViewModel.getValues().get("category").getValue() != null)
					catogoryCode = Integer.parseInt(lineItemViewModel.getValues().get("category").getValue());
				if (catogoryCode != 0)
					if (!categoryCodeList.contains(catogoryCode))
						categoryCodeList.add(catogoryCode);
				subCategoryCode = 0;
				// Sub-category is the only optional key here; lines without it add nothing. Null
				// or empty values count as 0 and are skipped.
				if (lineItemViewModel.getValues().containsKey("subCategory")) {
					if (lineItemViewModel.getValues().get("subCategory").getValue() != null
							&& lineItemViewModel.getValues().get("subCategory").getValue().length() > 0)
						subCategoryCode = Integer.parseInt(lineItemViewModel.getValues().get("subCategory").getValue());
					if (subCategoryCode != 0)
						if (!subCategoryList.contains(subCategoryCode))
							subCategoryList.add(subCategoryCode);
				}
				// Service-charge clubbed rows add their sub-entity code to the labour list, while
				// stone rows add theirs to the category list. A stone's category therefore ends up
				// among the category masters even when no main line uses it. Rows of other
				// clubbing types are ignored, and a sub-entity code of 0 is skipped.
				listOfClubbedLineItems = lineItemViewModel.getClubbedLineItems();
				for (LineItemClubbingViewModel lineItemClubbingViewModel : listOfClubbedLineItems) {
					if (lineItemClubbingViewModel.getClubbingType() == ClubbingType.SEVICE_CHARGES.ordinal()) {
						if (lineItemClubbingViewModel.getSubEntityCode() != 0)
							if (!entityCode.contains(lineItemClubbingViewModel.getSubEntityCode()))
								entityCode.add(lineItemClubbingViewModel.getSubEntityCode());
					} else if (lineItemClubbingViewModel.getClubbingType() == ClubbingType.STONE.ordinal()) {
						if (lineItemClubbingViewModel.getSubEntityCode() != 0) // stone
							if (!categoryCodeList.contains(lineItemClubbingViewModel.getSubEntityCode()))
								categoryCodeList.add(lineItemClubbingViewModel.getSubEntityCode());
					}
				}
			}

		}
		result.put("labourType", entityCode);
		result.put("categoryCode", categoryCodeList);
		result.put("supplier", supplierCodeList);
		result.put("purity", purityCodeList);
		result.put("subCategory", subCategoryList);
		return result;
	}

	/**
	 * Fetches the line-item template fields of block 1 only, for the given template within the
	 * current application and tenant. These fields drive the per-line mapping for line items from
	 * every block.
	 */
	private List<TemplateLineitemField> getAllTemplateLineitemFieldForDocTemplate(int documentTemplateCode,
			TenantIdentity tn) {
		List<TemplateLineitemField> listOfTemplateLineitemField = new ArrayList<>();
		List<Criterion> filters = new ArrayList<>();

		filters.add(Restrictions.eq("id.documentTemplateCode", documentTemplateCode));
		filters.add(Restrictions.eq("id.lineItemBlockNo", 1));
		filters.add(Restrictions.eq("id.applicationCode", tn.getApplicationCode()));
		filters.add(Restrictions.eq("id.tenantCode", tn.getTenantCode()));
		listOfTemplateLineitemField = docRepository.getAll(TemplateLineitemField.class, filters, null, null, null);

		return listOfTemplateLineitemField;
	}

	/**
	 * Builds one Details per line item, in block order and then item order. For each template line
	 * field present on the item, it applies the mapper or mappers chosen by exportType. It then
	 * attaches purchase and sales service charges, clubbed items and item attributes.
	 */
	private List<FranchiseeSaleBillXMLsJavaObj.Details> getMainItem(Set<Integer> attributeCodeSet,
			List<AttributeMasterBrowseViewModel> listOfAttrMasterRec, TenantIdentity tn,
			List<FranchiseeSaleBillXMLsJavaObj.Details> details, List<LineItemBlockValuesViewModel> lineItemDetails,
			FranchiseeSaleBillXMLsJavaObj.Details xmldetail, int documentTemplateCode, String exportType) {

		List<TemplateLineitemField> templateLineItemFieldList = getAllTemplateLineitemFieldForDocTemplate(
				documentTemplateCode, tn);
		boolean flag = true;
		int compoCode = 0;
		int itemsQuotationType = 0;
		Map<Integer, Integer> itemAndSuppQuotationType = new HashMap<Integer, Integer>();
		// for main item
		for (int j = 0; j < lineItemDetails.size(); j++) {
			LineItemBlockValuesViewModel blockDetails = lineItemDetails.get(j);
			List<LineItemViewModel> itemList = blockDetails.getItems();
			for (LineItemViewModel lineItemViewModel : itemList) {
				// The quotation type is looked up only outside WorkOrder and GoldSmithIssue. For
				// those two exports it stays 0 for every line, because the variable is declared
				// outside the loop and never set. The map passed along caches one lookup per item
				// code for the whole document.
				if (!(exportType.equalsIgnoreCase("WorkOrder") | exportType.equalsIgnoreCase("GoldSmithIssue"))) {
					itemsQuotationType = getItemsQuotationType(lineItemViewModel.getValues().get("item"),
							itemAndSuppQuotationType);
				}
				xmldetail = new FranchiseeSaleBillXMLsJavaObj.Details();
				Map<String, FieldValueViewModel> itemValues = lineItemViewModel.getValues();
				// Wraps the line number in a string and parses it back, which yields the same
				// number as an int; a line number beyond the int range would throw here.
				xmldetail.setItemSerialNumber(Integer.parseInt(lineItemViewModel.getLineNo() + ""));

				int categoryCode;
				int itemCode;
				for (TemplateLineitemField templateLineitemField : templateLineItemFieldList) {
					compoCode = templateLineitemField.getComponentCode();
					// Template field names are converted to the view model's key case before
					// lookup, so a template field name and a value key that differ only in that
					// casing still match.
					String fieldName = AcmeStringUtilities.convertToAcmeKeyCase(templateLineitemField.getFieldName());
					categoryCode = 0;
					itemCode = 0;
					if (itemValues.containsKey(fieldName)) {
						// The export type is tested with contains, not equality, and the tests are
						// not exclusive. A type string that contains two names runs both mappers
						// on the same Details, and the later mapper overwrites any field both set.
						if (exportType.contains("SalesBill") || exportType.contains("PurchaseReturn")) {
							xmldetail = mapLineItemComponentForSalesBill(xmldetail, compoCode, itemValues.get(fieldName),
									tn, itemsQuotationType, categoryCode, itemCode);
						}

						if (exportType.contains("GoldSmithIssue") || exportType.contains("RepairOut")) {
							xmldetail = mapLineItemComponentForGoldSmithIssue(xmldetail, compoCode,
									itemValues.get(fieldName), tn, itemsQuotationType, itemCode, categoryCode);
						}

						if (exportType.contains("LabourBill")) {
							xmldetail = mapLineItemComponentForLabourBill(xmldetail, compoCode,
									itemValues.get(fieldName), tn, itemsQuotationType, itemCode, categoryCode);
						}

						if (exportType.contains("WorkOrder")) {
							xmldetail = mapLineItemComponentForWorkOrder(xmldetail, compoCode, itemValues.get(fieldName),
									tn, itemsQuotationType, itemCode, categoryCode);
						}
						// For the category component (5003), the category and item codes are
						// captured only when both values are non-blank. This happens after the
						// category name and entry code have already been mapped above, so the
						// check below can still clear them.
						if (compoCode == 5003 && itemValues.containsKey("item")) {
							String categoryStr = validateString(itemValues.get(fieldName).getValue());
							String itemStr = validateString(itemValues.get("item").getValue());
							if (categoryStr != null && itemStr != null) {
								categoryCode = Integer.parseInt(categoryStr);
								itemCode = Integer.parseInt(itemStr);
							}
						}
					}
					// Both codes are reset to 0 for every template field, so the check runs only
					// in the iteration of the category field. Example: category 12 whose
					// other-master parent is item 7, on a line for item 9, gets its category name
					// and entry code set to null.
					if (categoryCode > 0) {
						flag = checkCatgoryIsCurrentItemsCategory(itemCode, categoryCode);
						if (!flag) {
							xmldetail.setCategoryName(null);
							xmldetail.setCategoryEntryCode(null);
						}
					}
				}
				// ----------------------------------------Purchase Service
				// Charges------------------
				List<ClubbedServiceChargesForPurchase> clubbedServiceChargesForPurchase = getClubbedServiceChargesForPurchaseList(
						lineItemViewModel.getClubbedLineItems(), tn);
				xmldetail.setClubbedServiceChargesForPurchase(clubbedServiceChargesForPurchase);
				// ---------------------------------------Sales Service
				// Charges----------------------------------------------------------------
				List<ClubbedServiceChargesForSales> clubbedServiceChargesForSales = getClubbedServiceChargesForSalesList(
						lineItemViewModel.getClubbedLineItems(), tn);
				xmldetail.setClubbedServiceChargesForSales(clubbedServiceChargesForSales);
				List<ClubbedItems> xmlClubbedItemsList = mapClubbedLineItemToXmlFile(
						lineItemViewModel.getClubbedLineItems(), tn, listOfAttrMasterRec, attributeCodeSet);
				xmldetail.setClubbedItems(xmlClubbedItemsList);
				// Item Attribute
				List<ItemAttribute> itemAttribute = getItemAttributeList(lineItemViewModel.getAttributes(), tn,
						listOfAttrMasterRec, attributeCodeSet);
				xmldetail.setItemAttribute(itemAttribute);
				details.add(xmldetail);
			}
		}
		return details;
	}

	/**
	 * Reads the category as a secondary master of the item-category type and compares its
	 * other-master parent code with the item code. It returns false on any mismatch, including
	 * item code 0 when the parent is set. A category that is not found makes the getter call
	 * throw, because smaster is used without a null check.
	 */
	private boolean checkCatgoryIsCurrentItemsCategory(int itemCode, int categoryCode) {
		boolean flag = true;
		SecondaryMaster smaster = masterService1.getSecondaryMaster(MasterTypes.MASTER_ITEMCATEGORY, categoryCode);
		int otherMasterParentCode = smaster.getOtherMasterParentCode();
		if (otherMasterParentCode != itemCode)
			flag = false;
		return flag;
	}

	/**
	 * Finds the quotation type for the item on a line. The item's value must be an integer string.
	 * Results are cached per item code in the map the caller passes, so each item is looked up
	 * only once per document.
	 */
	private int getItemsQuotationType(FieldValueViewModel fieldValueViewModel,
			Map<Integer, Integer> itemAndSuppQuotationType) {
		if (itemAndSuppQuotationType.containsKey(Integer.parseInt(fieldValueViewModel.getValue())))
			return itemAndSuppQuotationType.get(Integer.parseInt(fieldValueViewModel.getValue()));
		TenantIdentity tn = docRepository.getTenantIdentity();
		// Searches item-additional-info prime masters whose field 1 holds the item code. The first
		// match's field 2 is the quotation type; it must parse as an integer, or parseInt throws.
		List<Integer> masterCodeList = masterService.getMasterCodeFromFieldValue(tn.getCompCode(), tn.getTenantCode(),
				MasterTypes.MASTER_ITEM_ADDITIONAL_INFO, 1, fieldValueViewModel.getValue());
		String quotationType = "";
		if (!masterCodeList.isEmpty()) {
			quotationType = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_ITEM_ADDITIONAL_INFO,
					masterCodeList.get(0), 2, MasterTable.PRIME_MASTER);
			itemAndSuppQuotationType.put(Integer.parseInt(fieldValueViewModel.getValue()),
					Integer.parseInt(quotationType));
			// The parsed type is cached before being returned, so a second line with the same item
			// takes the containsKey branch above.
			return Integer.parseInt(quotationType);
		} else
			throw new AcmeException("Quotation not Found For :" + fieldValueViewModel.getLookup());
	}

	/**
	 * Finds the field number whose definition name is EntryCode for the given master type. LIKE
	 * without wildcards matches that name as a whole. It falls back to field 3 when the lookup
	 * does not yield a single value.
	 */
	private int getEntryCodeNo(int masterTypes) {
		int fieldno = 3;
		String queryString = " SELECT COALESCE(id.fieldNo,0) as fieldno  FROM MasterFieldDefinition "
				+ "WHERE fieldname LIKE 'EntryCode'  AND id.applicationCode=:applicationCode AND id.tenantCode=:tenantCode  "
				+ "AND id.masterType=:masterType ";
		Query hqlQuery = docRepository.createQuery(queryString);
		hqlQuery.setParameter("applicationCode", docRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("tenantCode", docRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterType", masterTypes);
		// With no matching row, uniqueResult returns null and unboxing it throws
		// NullPointerException. With several rows, Hibernate throws NonUniqueResultException. Both
		// are caught and give 3, the same number the mapping code uses as its default.
		try {
			fieldno = (Integer) hqlQuery.uniqueResult();
		} catch (Exception e) {
			return fieldno;
		}
		return fieldno;
	}

	/**
	 * Maps one line field for SalesBill and PurchaseReturn exports, keyed by component code. Most
	 * numeric cases set a value only when the text is non-empty, so absent values stay unset.
	 * Entry-code lookups that throw are swallowed, while missing item or supplier names raise
	 * AcmeException. The categoryCode and itemCode parameters are not read in this method.
	 */
	private FranchiseeSaleBillXMLsJavaObj.Details mapLineItemComponentForSalesBill(
			FranchiseeSaleBillXMLsJavaObj.Details xmldetail, int compoCode,
			FieldValueViewModel fieldValueViewModel, TenantIdentity tn, int itemsQuotationType, int categoryCode,
			int itemCode) {
		int masterCode = 0;
		int masterType = 0;
		int fieldNo = 3;
		String str1 = "";
		switch (compoCode) {
		// Barcode, like most cases below, is copied only when the value is non-empty, which leaves
		// the Details field unset otherwise.
		case 5001:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setBarcode(fieldValueViewModel.getValue());
			break;

		// The item code comes from the trimmed value, and its entry code from the field number
		// that getEntryCodeNo reports for item masters. If reading the entry code throws, the line
		// keeps no entry code and mapping continues.
		case 5002:
			// item
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				str1 = validateString(fieldValueViewModel.getValue());
			int itemMasterCode = 0;
			if (str1 != null)
				itemMasterCode = Integer.parseInt(str1);
			masterType = MasterTypes.MASTER_ITEM;
			fieldNo = getEntryCodeNo(masterType);

			try {
				String itemEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(),
						masterType, itemMasterCode, fieldNo, MasterTable.PRIME_MASTER);
				if (itemEntryCode != null)
					xmldetail.setItemEntryCode(itemEntryCode);
			} catch (Exception e) {
			}

			// The item name comes from the trimmed lookup text. When that text is blank it falls
			// back to the item master's description, and when both are blank it raises
			// AcmeException, aborting the export.
			if (fieldValueViewModel.getLookup() != null && fieldValueViewModel.getLookup().length() > 0)
				str1 = validateString(fieldValueViewModel.getLookup());
			else
				str1 = null;
			if (str1 != null) {
				xmldetail.setItemName(str1);
				break;
			} else {
				str1 = masterService.getMasterDescription(MasterTypes.MASTER_ITEM, itemMasterCode, MasterTable.PRIME_MASTER);
				str1 = validateString(str1);
				if (str1 != null) {
					xmldetail.setItemName(str1);
					break;
				} else {
					throw new AcmeException("In Item Master Record Not Found For:" + str1);
				}
			}

		// Category: the entry code is set only when the stored code is non-blank after trimming,
		// and a lookup failure is ignored. The category name is taken from the lookup only when
		// the category code is positive.
		case 5003:
			// category
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				masterCode = Integer.parseInt(fieldValueViewModel.getValue());
			masterType = MasterTypes.MASTER_ITEMCATEGORY;
			fieldNo = getEntryCodeNo(masterType);
			try {
				String categoryEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(),
						masterType, masterCode, fieldNo, MasterTable.SECONDARY_MASTER);
				if (categoryEntryCode != null && categoryEntryCode.trim().length() > 0) {

					xmldetail.setCategoryEntryCode(categoryEntryCode);
				}
			} catch (Exception e) {
			}

			if (fieldValueViewModel.getLookup() != null && fieldValueViewModel.getLookup().length() > 0)
				str1 = validateString(fieldValueViewModel.getLookup().trim());
			if (str1 != null && masterCode > 0) {
				xmldetail.setCategoryName(str1);
				break;
			}
			break;

		// Sub-category: the name comes from the lookup text; when that is blank, the sub-category
		// master's description for the value is used instead.
		case 5004:
			// sub category
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				masterCode = Integer.parseInt(fieldValueViewModel.getValue());
			masterType = MasterTypes.MASTER_ITEM_SUB_CATEGORY;
			if (fieldValueViewModel.getLookup() != null && fieldValueViewModel.getLookup().length() > 0)
				str1 = validateString(fieldValueViewModel.getLookup().trim());
			else if (masterCode > 0)
				str1 = null;
			if (str1 != null) {
				xmldetail.setSubCategoryName(str1);
				break;
			} else {
				str1 = masterService.getMasterDescription(MasterTypes.MASTER_ITEM_SUB_CATEGORY, Integer.parseInt(fieldValueViewModel.getValue()),
						MasterTable.SECONDARY_MASTER);
				str1 = validateString(str1);
				if (str1 != null) {
					xmldetail.setSubCategoryName(str1);
					break;
				}
			}
			break;
		// Purity is read from the lookup text rather than the value and must be a decimal string;
		// an unparsable lookup throws NumberFormatException.
		case 5005:
			// purity
			if (fieldValueViewModel.getLookup() != null && fieldValueViewModel.getLookup().length() > 0)
				xmldetail.setPurity(new BigDecimal(fieldValueViewModel.getLookup().trim()));
			break;

		case 5006:

			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setPackingQty(Integer.parseInt(fieldValueViewModel.getValue()));
			break;
		case 5007:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setQtyInUnitGross(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5008:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setQtyInUnitNet(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		// Gross (5007), net (5008) and fine (5009) quantities each come straight from their own
		// component's value as BigDecimal.
		case 5009:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setQtyInUnitFine(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5011:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setClubbedItemWt(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5012:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0) {
				str1 = validateString(fieldValueViewModel.getValue());
				if (str1 != null)
					xmldetail.setClubbedItemAmount(new BigDecimal(str1));
			}
			break;

		case 5022:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setTax(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5027:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setAmount(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		// Both 5029 and 5036 write the same rate field, so when a template has both, whichever
		// comes later in the template field list wins.
		case 5029:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setRate(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5032:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setEstimatedFineWt(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5036:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setRate(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5041:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setLabelNo(fieldValueViewModel.getValue());
			break;
		case 5105:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setClubbedItemPcs(Integer.parseInt(fieldValueViewModel.getValue()));
			break;
		// A value of 1 maps to "P" and any other integer to "G"; a non-integer value throws
		// NumberFormatException.
		case 5106:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0) {
				if (Integer.parseInt(fieldValueViewModel.getValue().toString()) == 1)
					xmldetail.setValueCalcMethod("P");
				else
					xmldetail.setValueCalcMethod("G");
			}
			break;
		case 5149:
			if (fieldValueViewModel.getLookup() != null && fieldValueViewModel.getLookup().length() > 0)
				xmldetail.setPurityDesc(fieldValueViewModel.getLookup().toString());
			break;
		// Supplier
		case 5185:
			// Supplier: code 0 is skipped. The name comes from the lookup, or else from the
			// account master's description. If neither gives a name, the supplier stays unset for
			// quotation types 1 and 2, and any other type raises AcmeException with the supplier
			// code.
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().trim().length() > 0) {
				int supCode = Integer.parseInt(validateString(fieldValueViewModel.getValue()));
				if (supCode == 0)
					break;
				str1 = validateString(fieldValueViewModel.getLookup().trim());
				if (str1 != null) {
					xmldetail.setSupplier(str1);
					break;
				} else {
					str1 = masterService.getMasterDescription(MasterTypes.MASTER_ACCOUNT, supCode, MasterTable.PRIME_MASTER);
					str1 = validateString(str1);
					if (str1 != null) {
						xmldetail.setSupplier(str1);
						break;
					} else if (itemsQuotationType == 1 || itemsQuotationType == 2) {
					} else {
						throw new AcmeException("In Supplier Master Record Not Found For:" + supCode);
					}
				}
			}
			break;

		case 5196:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setLabourCharges(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5197:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setSalesRate(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5251:
			if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
				xmldetail.setFranchiseeLabourDetails(fieldValueViewModel.getValue());
			break;
		}
		return xmldetail;
	}

	/**
	 * Returns the trimmed text, or null for null or whitespace-only input. Example: "  12 " gives
	 * "12", and "   " gives null. Callers test for null instead of emptiness afterwards.
	 */
	private String validateString(String lookup) {
		if (lookup != null && lookup.trim().length() > 0)
			return lookup.trim();
		else
			return null;

	}
	/**
	 * Public because it belongs to the service interface. It returns every template field of the
	 * given template for the current application and tenant, with no block filter.
	 */
	@Override
	public List<TemplateField> getAllTemplateField(TenantIdentity tn, int dtCode) {
		List<TemplateField> listOfTemplateField = new ArrayList<>();
		List<Criterion> filters = new ArrayList<>();
		filters.add(Restrictions.eq("id.documentTemplateCode", dtCode));
		filters.add(Restrictions.eq("id.applicationCode", tn.getApplicationCode()));
		filters.add(Restrictions.eq("id.tenantCode", tn.getTenantCode()));
		listOfTemplateField = docRepository.getAll(TemplateField.class, filters, null, null, null);
		return listOfTemplateField;
	}

	/**
	 * Converts clubbed rows of clubbing type 1 into ClubbedItems and skips all other types. Entry
	 * codes here are read from field 3 directly, without asking getEntryCodeNo. Names prefer the
	 * names carried on the row and fall back to master data.
	 */
	private List<ClubbedItems> mapClubbedLineItemToXmlFile(List<LineItemClubbingViewModel> clubbedLineItems,
			TenantIdentity tn, List<AttributeMasterBrowseViewModel> listOfAttrMasterRec,
			Set<Integer> attributeCodeSet) {
		List<ClubbedItems> xmlClubbedItemsList = new ArrayList<>();
		ClubbedItems clubbedItem = new ClubbedItems();
		String str1 = "";

		for (LineItemClubbingViewModel lineItemClubbingViewModel : clubbedLineItems) {
			str1 = "";
			if (lineItemClubbingViewModel.getClubbingType() == 1) {
				clubbedItem = new ClubbedItems();
				clubbedItem.setAmount(lineItemClubbingViewModel.getAmount());
				// A blank category entry code is reduced to null by validateString and then not
				// set.
				String itemCatEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_ITEMCATEGORY,
						lineItemClubbingViewModel.getSubEntityCode(), 3, MasterTable.SECONDARY_MASTER);
				itemCatEntryCode = validateString(itemCatEntryCode);
				if (itemCatEntryCode != null)
					clubbedItem.setCategoryEntryCode(itemCatEntryCode);

				// The category name falls back to field 1 of the category secondary master when
				// the row carries no sub-entity name. That fallback is copied without trimming.
				str1 = lineItemClubbingViewModel.getSubEntityName();
				if (str1 != null)
					clubbedItem.setCategoryName(str1);
				else {
					str1 = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_ITEMCATEGORY,
							lineItemClubbingViewModel.getSubEntityCode(), 1, MasterTable.SECONDARY_MASTER);
					if (str1 != null)
						clubbedItem.setCategoryName(str1);
				}

				String itemEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_ITEM,
						lineItemClubbingViewModel.getEntityCode(), 3, MasterTable.PRIME_MASTER);
				itemEntryCode = validateString(itemEntryCode);
				if (itemEntryCode != null)
					clubbedItem.setItemEntryCode(itemEntryCode);

				// A missing item name, after both the row name and the master description, raises
				// AcmeException and aborts the export.
				str1 = lineItemClubbingViewModel.getEntityName();
				if (str1 != null)
					clubbedItem.setItemName(str1);
				else {
					str1 = masterService.getMasterDescription(MasterTypes.MASTER_ITEM, lineItemClubbingViewModel.getEntityCode(),
							MasterTable.PRIME_MASTER);
					str1 = validateString(str1);
					if (str1 != null)
						clubbedItem.setItemName(str1);
					else
						throw new AcmeException("In Item Master Record Not Found For:" + str1);
				}
				clubbedItem.setItemSerialNumber(Integer.parseInt(lineItemClubbingViewModel.getSrNo() + ""));
				// The packing quantity is scaled to zero decimals with no rounding mode, then
				// printed and parsed. 3.00 becomes 3, but a fractional value such as 2.5 makes
				// setScale throw ArithmeticException.
				clubbedItem.setPackingQty(Integer.parseInt(lineItemClubbingViewModel.getPackingQty().setScale(0) + ""));
				// Gross and net both take the same unit quantity, because a clubbed row carries
				// one quantity only.
				clubbedItem.setQtyInUnitGross(lineItemClubbingViewModel.getUnitQty());
				clubbedItem.setQtyInUnitNet(lineItemClubbingViewModel.getUnitQty());
				clubbedItem.setRate(lineItemClubbingViewModel.getRate());
				// extraField1 must be present and hold a decimal string, since it becomes the
				// sales rate.
				clubbedItem.setSalesRate(new BigDecimal(lineItemClubbingViewModel.getExtraField1().toString()));
				clubbedItem.setUnit(lineItemClubbingViewModel.getUnitOfMeasurement());
				// Rate calculation type 2 maps to "G" and any other value to "P". This differs
				// from component 5106 on the main line, where 1 means "P".
				if (lineItemClubbingViewModel.getRateCalcType() == 2)
					clubbedItem.setValueCalcMethod("G");
				else
					clubbedItem.setValueCalcMethod("P");
				// --------------Clubbed Item Attribute-----------------------
				List<ClubbedItemAttribute> clubbedItemAttribute = getClubbedAttribute(
						lineItemClubbingViewModel.getAttributes(), tn, listOfAttrMasterRec, attributeCodeSet);
				clubbedItem.setClubbedItemAttribute(clubbedItemAttribute);

				xmlClubbedItemsList.add(clubbedItem);
			}
		}
		return xmlClubbedItemsList;
	}

	/**
	 * Builds the attributes of a clubbed item. For each attribute, it takes the first master
	 * record with the same code and copies its name, data type and entry mode. Attributes with no
	 * matching master are dropped. Matched codes go into attributeCodeSet for the master-data
	 * section.
	 */
	private List<ClubbedItemAttribute> getClubbedAttribute(List<AttributeViewModel> attributeList, TenantIdentity t,
			List<AttributeMasterBrowseViewModel> listOfAttrMasterRec, Set<Integer> attributeCodeSet) {
		List<ClubbedItemAttribute> xmlAttributeList = new ArrayList<ClubbedItemAttribute>();
		ClubbedItemAttribute xmlAttribute = new ClubbedItemAttribute();
		for (AttributeViewModel itemAttribute : attributeList) {
			xmlAttribute = new ClubbedItemAttribute();
			int attCode = itemAttribute.getCode();
			for (AttributeMasterBrowseViewModel invenAtt : listOfAttrMasterRec) {
				if (invenAtt.getMasterCode() == attCode) {
					attributeCodeSet.add(attCode);
					xmlAttribute.setAttributeName(invenAtt.getName());
					// The attribute type is narrowed to a byte, so values above 127 wrap around in
					// the exported object.
					xmlAttribute.setType((byte) itemAttribute.getType());
					xmlAttribute.setAttributeValue(itemAttribute.getValue() + "");
					xmlAttribute.setDataType(invenAtt.getDataType());
					// Data types 1 to 4 are labelled String, Numeric, Date and DateTime; any other
					// data type leaves the label unset.
					if (invenAtt.getDataType() == 1)
						xmlAttribute.setDataTypeStr("String");
					else if (invenAtt.getDataType() == 2)
						xmlAttribute.setDataTypeStr("Numeric");
					else if (invenAtt.getDataType() == 3)
						xmlAttribute.setDataTypeStr("Date");
					else if (invenAtt.getDataType() == 4)
						xmlAttribute.setDataTypeStr("DateTime");
					xmlAttribute.setEntryMode(invenAtt.getEntryModeStr());
					// The value is turned into text with + "", and the attribute is added only
					// when that text is non-empty. The code was already recorded in the set above
					// in either case.
					if (xmlAttribute.getAttributeValue() != null
							&& xmlAttribute.getAttributeValue().toString().length() > 0)
						xmlAttributeList.add(xmlAttribute);
					break;
				}

			}
		}
		return xmlAttributeList;
	}

	/**
	 * Same matching as getClubbedAttribute, but for main-line attributes. The value is copied as
	 * it is rather than turned into text, and the entry mode is the numeric getEntryMode turned
	 * into text instead of getEntryModeStr.
	 */
	private List<ItemAttribute> getItemAttributeList(List<AttributeViewModel> attributeList, TenantIdentity tn,
			List<AttributeMasterBrowseViewModel> listOfAttrMasterRec, Set<Integer> attributeCodeSet) {
		List<ItemAttribute> xmlAttributeList = new ArrayList<ItemAttribute>();
		ItemAttribute xmlAttribute = new ItemAttribute();
		for (AttributeViewModel itemAttribute : attributeList) {
			xmlAttribute = new ItemAttribute();
			int attCode = itemAttribute.getCode();
			for (AttributeMasterBrowseViewModel invenAtt : listOfAttrMasterRec) {
				if (invenAtt.getMasterCode() == attCode) {
					attributeCodeSet.add(attCode);
					xmlAttribute.setAttributeName(invenAtt.getName());
					xmlAttribute.setType((byte) itemAttribute.getType());
					xmlAttribute.setAttributeValue(itemAttribute.getValue());
					xmlAttribute.setDataType(invenAtt.getDataType());
					if (invenAtt.getDataType() == 1)
						xmlAttribute.setDataTypeStr("String");
					else if (invenAtt.getDataType() == 2)
						xmlAttribute.setDataTypeStr("Numeric");
					else if (invenAtt.getDataType() == 3)
						xmlAttribute.setDataTypeStr("Date");
					else if (invenAtt.getDataType() == 4)
						xmlAttribute.setDataTypeStr("DateTime");
					xmlAttribute.setEntryMode(invenAtt.getEntryMode() + "");
					if (xmlAttribute.getAttributeValue() != null
							&& xmlAttribute.getAttributeValue().toString().length() > 0)
						xmlAttributeList.add(xmlAttribute);
					break;
				}
			}
		}
		return xmlAttributeList;
	}

	/**
	 * Keeps clubbed rows of clubbing type 2 whose extraField2, read as the primary unit, lies
	 * between 1 and 3 inclusive. Example: units 1, 2 and 3 are exported here, while 7 goes to the
	 * purchase list and 4 goes nowhere.
	 */
	private List<ClubbedServiceChargesForSales> getClubbedServiceChargesForSalesList(
			List<LineItemClubbingViewModel> clubbedLineItems, TenantIdentity tn) {
		List<ClubbedServiceChargesForSales> salesServiceChagesList = new ArrayList<>();
		ClubbedServiceChargesForSales salesServiceCharges = new ClubbedServiceChargesForSales();

		BigDecimal primaryUnit;
		for (LineItemClubbingViewModel lineItemClubbingViewModel : clubbedLineItems) {
			// extraField2 is parsed for every clubbed row before the type test, so each row, of
			// any type, must carry a decimal string there.
			primaryUnit = new BigDecimal(lineItemClubbingViewModel.getExtraField2());
			if ((lineItemClubbingViewModel.getClubbingType()) == 2
					&& (primaryUnit.compareTo(BigDecimal.ONE)) >= 0
					&& (primaryUnit.compareTo(new BigDecimal(3))) <= 0) {
				salesServiceCharges = new ClubbedServiceChargesForSales();
				salesServiceCharges.setRate(lineItemClubbingViewModel.getRate());
				// The service charges type is the item master's description for the entity code.
				// An empty description becomes "1", and an entity code of 0 or less leaves the
				// field unset.
				if (lineItemClubbingViewModel.getEntityCode() > 0) {
					String entityName = masterService.getMasterDescription(MasterTypes.MASTER_ITEM,
							lineItemClubbingViewModel.getEntityCode(), MasterTable.PRIME_MASTER);
					// service charges type
					if (entityName.length() == 0) {
						entityName = "1";
						salesServiceCharges.setServiceChargesType(entityName);
					} else
						salesServiceCharges.setServiceChargesType(entityName);
				}
				// The labour-charges-type description fills both service type and labour type. The
				// purchase builder below fills only service type.
				if (lineItemClubbingViewModel.getSubEntityCode() > 0) {
					String subEntityName = masterService.getMasterDescription(MasterTypes.MASTER_LABOUR_CHARGESTYPE,
							lineItemClubbingViewModel.getSubEntityCode(), MasterTable.SECONDARY_MASTER);
					// service type
					salesServiceCharges.setServiceType(subEntityName);
					// labour type
					salesServiceCharges.setLabourType(subEntityName);
				}

				salesServiceCharges.setValueInAmount(lineItemClubbingViewModel.getAmount());
				salesServiceCharges.setValueInWt(lineItemClubbingViewModel.getUnitQty());
				// extraField3 must hold a decimal string; it becomes the metal rate of the charge.
				salesServiceCharges.setValueMetalRate(new BigDecimal(lineItemClubbingViewModel.getExtraField3()));
				salesServiceCharges.setPrimaryUnitCode(primaryUnit);
				salesServiceCharges.setRateCalcType(lineItemClubbingViewModel.getRateCalcType());
				salesServiceChagesList.add(salesServiceCharges);
			}
		}
		return salesServiceChagesList;
	}

	/**
	 * Keeps clubbed rows of clubbing type 2 whose primary unit is 11 to 14 or 6 to 9, both
	 * inclusive. The two ranges build identical records. Example: unit 12 or 7 is exported, while
	 * 10 and 2 are not.
	 */
	private List<ClubbedServiceChargesForPurchase> getClubbedServiceChargesForPurchaseList(
			List<LineItemClubbingViewModel> clubbedLineItems, TenantIdentity tn) {
		List<ClubbedServiceChargesForPurchase> purchaseServiceChagesList = new ArrayList<>();
		ClubbedServiceChargesForPurchase purchServiceCharges = new ClubbedServiceChargesForPurchase();
		BigDecimal primaryUnit;
		for (LineItemClubbingViewModel lineItemClubbingViewModel : clubbedLineItems) {
			primaryUnit = new BigDecimal(lineItemClubbingViewModel.getExtraField2());
			if ((lineItemClubbingViewModel.getClubbingType()) == 2
					&& (primaryUnit.compareTo(new BigDecimal(11))) >= 0
					&& (primaryUnit.compareTo(new BigDecimal(14))) <= 0) {
				purchServiceCharges = new ClubbedServiceChargesForPurchase();
				purchServiceCharges.setRate(lineItemClubbingViewModel.getRate());
				if (lineItemClubbingViewModel.getEntityCode() > 0) {
					String entityName = masterService.getMasterDescription(MasterTypes.MASTER_ITEM,
							lineItemClubbingViewModel.getEntityCode(), MasterTable.PRIME_MASTER);
					// service charges type
					if (entityName.trim().length() == 0) {
						purchServiceCharges.setServiceChargesType("1");
					} else
						purchServiceCharges.setServiceChargesType(entityName);
				}
				if (lineItemClubbingViewModel.getSubEntityCode() > 0) {
					String subEntityName = masterService.getMasterDescription(MasterTypes.MASTER_LABOUR_CHARGESTYPE,
							lineItemClubbingViewModel.getSubEntityCode(), MasterTable.SECONDARY_MASTER);
					// service type
					purchServiceCharges.setServiceType(subEntityName);
				}

				purchServiceCharges.setValueInAmount(lineItemClubbingViewModel.getAmount());
				purchServiceCharges.setValueInWt(lineItemClubbingViewModel.getUnitQty());
				purchServiceCharges.setValueMetalRate(new BigDecimal(lineItemClubbingViewModel.getExtraField3()));
				purchServiceCharges.setPrimaryUnitCode(primaryUnit);
				purchServiceCharges.setRateCalcType(lineItemClubbingViewModel.getRateCalcType());
				purchaseServiceChagesList.add(purchServiceCharges);
			} else if ((lineItemClubbingViewModel.getClubbingType()) == 2
					&& (primaryUnit.compareTo(new BigDecimal(6))) >= 0
					&& (primaryUnit.compareTo(new BigDecimal(9))) <= 0) {
				purchServiceCharges = new ClubbedServiceChargesForPurchase();
				purchServiceCharges.setRate(lineItemClubbingViewModel.getRate());
				if (lineItemClubbingViewModel.getEntityCode() > 0) {
					String entityName = masterService.getMasterDescription(MasterTypes.MASTER_ITEM,
							lineItemClubbingViewModel.getEntityCode(), MasterTable.PRIME_MASTER);
					// service charges type
					if (entityName.trim().length() == 0) {
						purchServiceCharges.setServiceChargesType("1");
					} else
						purchServiceCharges.setServiceChargesType(entityName);
				}
				if (lineItemClubbingViewModel.getSubEntityCode() > 0) {
					String subEntityName = masterService.getMasterDescription(MasterTypes.MASTER_LABOUR_CHARGESTYPE,
							lineItemClubbingViewModel.getSubEntityCode(), MasterTable.SECONDARY_MASTER);
					// service type
					purchServiceCharges.setServiceType(subEntityName);
				}

				purchServiceCharges.setValueInAmount(lineItemClubbingViewModel.getAmount());
				purchServiceCharges.setValueInWt(lineItemClubbingViewModel.getUnitQty());
				purchServiceCharges.setValueMetalRate(new BigDecimal(lineItemClubbingViewModel.getExtraField3()));
				purchServiceCharges.setPrimaryUnitCode(primaryUnit);
				purchServiceCharges.setRateCalcType(lineItemClubbingViewModel.getRateCalcType());

				purchaseServiceChagesList.add(purchServiceCharges);
			}

		}
		return purchaseServiceChagesList;
	}

	/**
	 * Fills the footer from header template fields, by component code. Each handled component
	 * needs a decimal value in the document under the template field's converted name. Component
	 * 121 also reads the document's configuration and its other-charge sums.
	 */
	private FranchiseeSaleBillXMLsJavaObj.Footer getFooter(Map<String, FieldValueViewModel> fieldValues,
			FranchiseeSaleBillXMLsJavaObj.Footer footer, long docOwnCode, TenantIdentity tn,
			List<TemplateField> listOfTemplateField) {
		String fieldName = "";
		int compoCode = 0;
		for (TemplateField templateField : listOfTemplateField) {
			fieldName = AcmeStringUtilities.convertToAcmeKeyCase(templateField.getFieldName());
			compoCode = templateField.getComponentCode();
			switch (compoCode) {
			case 16:
				footer.setGrossAmount(new BigDecimal(fieldValues.get(fieldName).getValue()));
				break;

			case 91:
				footer.setTax(new BigDecimal(fieldValues.get(fieldName).getValue()));
				break;

			case 100:
				footer.setNetAmount(new BigDecimal(fieldValues.get(fieldName).getValue()));
				break;
			// affectTax 1 puts the whole add/less value into the non-taxable part and zero into
			// the taxable part; any other number does the reverse. Example: a value of 250 with
			// setting 1 gives non-taxable 250 and taxable 0.
			case 121:
				int affectTax = getSettingForLessOthers(docOwnCode);
				if (affectTax == 1) {
					footer.setNonTaxableAddLessAmount(new BigDecimal(fieldValues.get(fieldName).getValue() + ""));
					footer.setTaxableAddLessAmount(BigDecimal.ZERO);
				} else {
					footer.setTaxableAddLessAmount(new BigDecimal(fieldValues.get(fieldName).getValue()));
					footer.setNonTaxableAddLessAmount(BigDecimal.ZERO);
				}

				// The four detailed add and less amounts are filled only when component 121 is
				// among the template fields, since this call sits inside that case.
				footer = getOtherCharges(footer, docOwnCode);
				break;
			case 123:
				footer.setRoundOff(new BigDecimal(fieldValues.get(fieldName).getValue()));
				break;
			}
		}
		return footer;
	}

	/**
	 * Sums component 121 values of the document into four buckets, using the document master's
	 * configuration answers for each field. Configuration 270 must answer '1' for a field to count
	 * at all.
	 */
	private FranchiseeSaleBillXMLsJavaObj.Footer getOtherCharges(FranchiseeSaleBillXMLsJavaObj.Footer footer,
			long docOwnCode) {

		// For a counted field, answer '1' to configuration 271 feeds the add columns and '2' the
		// less columns. Answer '3' to configuration 272 picks the taxable columns and any other
		// answer the non-taxable ones. Example: 500 with 271 = '2' and 272 = '1' adds 500 to
		// nontaxableless only.
		String queryString = " SELECT "
				+ " SUM( "
				+ "   CASE " 
				+ " WHEN d.answerValue = '1' " 
				+ " AND e.answerValue = '3'  " 
				+ " THEN a.componentValue " 
				+ " ELSE 0 " 
				+ "  END " 
				+ " ) AS taxableadd, " 
				
				+ " SUM( " 
				+ " CASE " 
				+ " WHEN d.answerValue = '2' " 
				+ " AND e.answerValue = '3'  " 
				+ " THEN a.componentValue  " 
				+ " ELSE 0  " 
				+ " END " 
				+ " ) AS taxableless, " 
				+ " SUM( " 
				+ " CASE " 
				+ " WHEN d.answerValue = '1' " 
				+ " AND e.answerValue != '3'  " 
				+ " THEN a.componentValue  " 
				+ " ELSE 0  " 
				+ " END " 
				+ " ) AS nontaxableadd, " 
				+ " SUM( " 
				+ " CASE " 
				+ " WHEN d.answerValue = '2' " 
				+ " AND e.answerValue != '3' " 
				+ " THEN a.componentValue   " 
				+ " ELSE 0  " 
				+ " END " 
				+ " ) AS nontaxableless " 
				+ " FROM " 
				+ " DocumentField a " 
				+ " JOIN DocumentMain b " 
				+ " ON a.id.documentOwnCode = b.ownCode AND a.finYearCode=b.finYearCode " 
				+ " JOIN DocMasterFieldConfigAns c  " 
				+ " ON b.id.documentMasterCode = c.id.documentMasterCode " 
				+ " AND c.id.fieldNo = a.id.fieldNo " 
				+ " AND a.id.componentCode = c.id.componentCode " 
				+ " AND c.id.configurationCode = 270 " 
				+ " AND c.answerValue = '1' " 
				+ " JOIN DocMasterFieldConfigAns d " 
				+ " ON b.id.documentMasterCode = d.id.documentMasterCode " 
				+ " AND d.id.fieldNo = a.id.fieldNo " 
				+ " AND a.id.componentCode = d.id.componentCode " 
				+ " AND d.id.configurationCode = 271 " 
				+ " JOIN DocMasterFieldConfigAns e  " 
				+ " ON b.id.documentMasterCode = e.id.documentMasterCode " 
				+ " AND e.id.fieldNo = a.id.fieldNo " 
				+ " AND a.id.componentCode = e.id.componentCode " 
				+ " AND e.id.configurationCode = 272 " 
				+ " WHERE a.id.componentCode =:componentCode " 
				+ " AND a.id.documentOwnCode =:docOwnCode " 
				+ " AND b.compCode=:compCode AND b.finYearCode=:finYearCode " 
				+ " AND b.tenantCode=:tenantCode";

		Query hqlQuery = docRepository.createQuery(queryString);
		hqlQuery.setParameter("docOwnCode", docOwnCode);
		hqlQuery.setParameter("compCode", docRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", docRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", docRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("componentCode", 121);
		// The alias-to-map transformer returns the row as a map keyed by the four aliases, which
		// is how the results are read below.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		// A SUM query with no matching rows still returns one row whose sums are null. toAmount
		// turns each null into zero, so the footer gets 0 in all four amounts rather than leaving
		// them unset.
		if (hqlQuery.uniqueResult() != null) {
			Map<String, Object> result = (Map<String, Object>) hqlQuery.uniqueResult();
			footer.setTaxableAddAmount(toAmount(result.get("taxableadd")));
			footer.setTaxableLessAmount(toAmount(result.get("taxableless")));
			footer.setNonTaxableAddAmount(toAmount(result.get("nontaxableadd")));
			footer.setNonTaxableLessAmount(toAmount(result.get("nontaxableless")));
		}
		return footer;
	}

	/**
	 * Null becomes BigDecimal.ZERO; anything else is parsed from its toString, so numeric sums of
	 * any Java type are accepted.
	 */
	private BigDecimal toAmount(Object value) {
		return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString());
	}

	/**
	 * Reads the header-level answer to configuration 272 for component 121 from the document's own
	 * document master. The document must exist under this own code, or reading its master code
	 * fails.
	 */
	private int getSettingForLessOthers(long docOwnCode) {
		DocumentMain docMain = docRepository.getById(DocumentMain.class, docOwnCode);
		int documentMasterCode = docMain.getDocumentMasterCode();
		StringBuilder queryString = new StringBuilder(180);
		queryString.append(
				" Select answerValue as affectTax from DocMasterFieldConfigAns where id.documentMasterCode=:documentMasterCode  ")
				.append(" and id.configurationCode=272   and id.lineItemBlockNo=0  ").append(" and id.componentCode = ")
				.append(121);
		Query hqlQuery = docRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("documentMasterCode", documentMasterCode);
		// More than one matching answer makes uniqueResult throw here, before the try block.
		String affectTaxStr = (String) hqlQuery.uniqueResult();
		int affectTax = 0;
		// A missing answer is null, and parseInt throws NumberFormatException for null or
		// non-numeric text. That exception is replaced by an AcmeException naming the Less Others
		// configuration.
		try {
			affectTax = Integer.parseInt(affectTaxStr);
		} catch (Exception e) {
			throw new AcmeException("Configuration answers against 'Less Others' not found.");
		}
		return affectTax;
	}

	/**
	 * Fills the fixed header fields from the view model and the tenant's firm, then the
	 * template-driven fields by component code. Each handled component must have a value in
	 * fieldValues under the template field's converted name. When two components map to the same
	 * header field, the later template field wins.
	 */
	private FranchiseeSaleBillXMLsJavaObj.Header getHeader(DocumentViewModel documentViewModel, String exportType,
			TenantIdentity tn, Map<String, FieldValueViewModel> fieldValues,
			FranchiseeSaleBillXMLsJavaObj.Header header, List<TemplateField> listOfTemplateField) {

		header.setExportDocumentType(exportType);
		// The date is formatted by DateUtility's local-date formatter; the text form is whatever
		// that formatter produces.
		header.setBillDate(dateUtility.getLocalDateFormattedString(documentViewModel.getDocDate()));
		header.setBillNumber(documentViewModel.getDocNo());
		header.setBillSeries(documentViewModel.getDocSeries());

		header.setIsImported("false");
		// The firm is fetched by the company code of the current tenant identity and must exist,
		// since its name is read directly.
		header.setFirmName(tnService.getTenantFirmsById(docRepository.getTenantIdentity().getCompCode()).getFirmName());

		String fieldName = "";
		int compoCode = 0;
		for (TemplateField templateField : listOfTemplateField) {
			fieldName = AcmeStringUtilities.convertToAcmeKeyCase(templateField.getFieldName());
			compoCode = templateField.getComponentCode();
			String accountEntryCode;
			int accountCode;
			switch (compoCode) {
			// For component 8, the customer code is field 3 of the account master for the
			// document's person. Components 6 and 163 read field 3 of the customer master for the
			// same person.
			case 8:
				header.setCustomerName(fieldValues.get(fieldName).getLookup().trim());

				accountCode = documentViewModel.getPersonCode();
				accountEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_ACCOUNT,
						accountCode, 3, MasterTable.PRIME_MASTER);
				header.setCustomerCode(accountEntryCode);
				break;

			// Customer
			case 6:
				header.setCustomerName(fieldValues.get(fieldName).getLookup().trim());

				accountEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_CUSTOMER,
						documentViewModel.getPersonCode(), 3, MasterTable.PRIME_MASTER);
				header.setCustomerCode(accountEntryCode);

				break;
			case 163:
				header.setCustomerName(fieldValues.get(fieldName).getLookup().trim());

				accountEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_CUSTOMER,
						documentViewModel.getPersonCode(), 3, MasterTable.PRIME_MASTER);
				header.setCustomerCode(accountEntryCode);
				break;
			// Components 37 and 175 both set the standard rate from a decimal value.
			case 37:
				header.setStandardRate(new BigDecimal(fieldValues.get(fieldName).getValue()));
				break;

			case 175:
				header.setStandardRate(new BigDecimal(fieldValues.get(fieldName).getValue()));
				break;
			case 85:
				header.setItemType(fieldValues.get(fieldName).getLookup().trim());
				break;
			case 180:
				header.setCompanyName(fieldValues.get(fieldName).getLookup());
				break;
			// Our GST number comes from the field's value and our state code from its lookup text.
			// Component 202 does the same for the franchisee.
			case 201:
				header.setOurGSTNo(fieldValues.get(fieldName).getValue());
				header.setOurStateCode(fieldValues.get(fieldName).getLookup());
				break;

			case 202:
				header.setFranchiseeGstNo(fieldValues.get(fieldName).getValue());
				String franchiseeStateCode = fieldValues.get(fieldName).getLookup();
				header.setFranchiseeStateCode(franchiseeStateCode);
				break;

			// The GST type text is the value, and its code is the lookup text parsed as an
			// integer; a non-numeric lookup throws.
			case 203:
				header.setGSTType(fieldValues.get(fieldName).getValue());
				header.setGSTTypeCode(Integer.parseInt(fieldValues.get(fieldName).getLookup()));
				break;
			// The franchisee purchase return rate must be a decimal string.
			case 249:
				header.setFranchiseePurchaseReturnRate(
						new BigDecimal(fieldValues.get(fieldName).getValue().toString()));
				break;
			}
		}
		return header;
	}

	/**
	 * Finds the company name for the document's franchisee and location. It looks up franchisee
	 * masters whose field 1 equals the person code, then picks the one whose field 3 equals the
	 * document's location code. That record's field 6 is read as an account code, and the name is
	 * field 1 of that account master.
	 */
	private String getComapnyName(DocumentViewModel documentViewModel, TenantIdentity tn) {
		int franchiseeCode = documentViewModel.getPersonCode();
		int franchiseeMasterCode = 0;
		String locationCode = "";
		String str = "";
		List<Integer> franchiseeMasterCodeList = masterService.getMasterCodeFromFieldValue(tn.getCompCode(),
				tn.getTenantCode(), MasterTypes.MASTER_FRANCHISEE, 1, franchiseeCode + "", MasterTable.PRIME_MASTER);
		// When several franchisee rows match the location, the last one in the returned order
		// wins. A non-numeric field 3 throws NumberFormatException.
		for (int masterCode : franchiseeMasterCodeList) {
			locationCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_FRANCHISEE, masterCode, 3,
					MasterTable.PRIME_MASTER);
			if (Integer.parseInt(locationCode) == documentViewModel.getLocationCode())
				franchiseeMasterCode = masterCode;
		}
		// A matching franchisee whose field 6 is null or empty raises AcmeException; the "2-" and
		// "3-" prefixes tell those two cases apart.
		if (franchiseeMasterCode > 0) {
			// company code
			str = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_FRANCHISEE, franchiseeMasterCode, 6,
					MasterTable.PRIME_MASTER);
			if (str == null)
				throw new AcmeException("2-Please set 'Prefix' against Franchisee.");
			else if (str.length() == 0)
				throw new AcmeException("3-Please set 'Prefix' against Franchisee.");
		}
		// company name
		String companyName = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(), MasterTypes.MASTER_ACCOUNT,
				Integer.parseInt(str), 1, MasterTable.PRIME_MASTER);
		return companyName;
	}

	/**
	 * Prepares local master data for an incoming object, then maps it into the document view
	 * model. Attributes are saved first, and masters second so they can reference existing
	 * records. Both run in the same transaction configuration as the mapping, rolling back on any
	 * Exception.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public Map<String, Object> importData(FranchiseeSaleBillXMLsJavaObj importedData,
			DocumentViewModel documentViewModel, String importType, List<String> errorMessages, int takeSubCategory) {
		// 1st save in table attributeMaster if Attribute not present
		if (importedData.getMasterData() != null && importedData.getMasterData().getAttributeMaster() != null)
			saveAttributeMaster(importedData);

		// Missing master data skips master creation entirely, and the mapper then works with
		// whatever masters already exist locally.
		if (importedData.getMasterData() != null) {
			getMasterService(importedData.getMasterData());
		}

		long range = 1234567L;
		Random r = new Random();
		long ownCode = (long) (r.nextDouble() * range);
		franchiseeSalesBillImportService.maintainLog(ownCode, 100, "before call");
		// errorMessages is passed through unchanged for the import mapper to use, and the returned
		// map comes straight from that mapper.
		Map<String, Object> resultMap = franchiseeSalesBillImportService.mapperForXmlToDocView(importedData,
				documentViewModel, importType, errorMessages, takeSubCategory);

		return resultMap;
	}
	/**
	 * Indexes the imported masters by type and incoming code, then runs addMasters for each.
	 * Parents and lookup targets are resolved from the same index. masterCodeMap is shared by all
	 * calls and collects incoming-to-local code pairs per type.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void getMasterService(FranchiseeSaleBillXMLsJavaObj.MasterData masterData) {
		// ExportedMaster data Map
		Map<Integer, Map<Integer, Integer>> masterCodeMap = new HashMap<Integer, Map<Integer, Integer>>();
		if (masterData != null) {
			Map<Integer, Map<Integer, Masters>> masterDataMap = new HashMap<Integer, Map<Integer, Masters>>();
			// A later entry with the same type and code replaces an earlier one in the index, so
			// each incoming code is represented once.
			for (MasterType masterType : masterData.getMasterType()) {
				Map<Integer, Masters> mapList = new HashMap<Integer, Masters>();
				for (Masters master : masterType.getMasters()) {
					mapList.put(master.getMasterCode(), master);
				}
				masterDataMap.put(masterType.getType(), mapList);
			}

			// The types are visited in HashMap order, not file order. addMasters reaches a
			// record's parent and lookup targets by recursion, whatever position they hold in this
			// iteration.
			for (Entry<Integer, Map<Integer, Masters>> map : masterDataMap.entrySet()) {
				Integer masterType = map.getKey();
				Map<Integer, Masters> mapMasterData = map.getValue();

				for (Entry<Integer, Masters> entry : mapMasterData.entrySet()) {
					Masters masterdetail = entry.getValue();
					addMasters(masterType, masterdetail.getMasterCode(), masterdetail.getDescription(), masterDataMap,masterCodeMap);
				}
			}

		}
	}

	/**
	 * For each attribute in the incoming master data, finds a local attribute with the same name
	 * or creates one. The local code is then written back onto the incoming object as its new
	 * master code, for use by later import steps.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	private void saveAttributeMaster(FranchiseeSaleBillXMLsJavaObj importedData) {
		Map<Integer, Integer> attributeCodeMap = new HashMap<Integer, Integer>();
		AttributeMaster attriObj;
		for (MasterData.AttributeMaster attributeObj : importedData.getMasterData().getAttributeMaster()) {
			// Attributes are matched by name only, so an incoming attribute whose name exists
			// locally reuses that record even if its other settings differ.
			attriObj = attributeManagementService.getAttributeMasterFromAttributeName(attributeObj.getName());
			if (attriObj == null) {
				AttributeMasterId attributeMasterId = new AttributeMasterId();
				attributeMasterId.setCompCode(docRepository.getTenantIdentity().getCompCode());
				attributeMasterId.setTenantCode(docRepository.getTenantIdentity().getTenantCode());
				// A new attribute gets the current highest local code plus one. Example: with
				// codes up to 40 present, it is created as 41.
				int masterCode = attributeManagementService.getMaxMasterCodeFromAttributeMaster();
				attributeMasterId.setMasterCode(masterCode + 1);

				attriObj = new AttributeMaster();
				attriObj.setId(attributeMasterId);
				attriObj.setApplicationCode(docRepository.getTenantIdentity().getApplicationCode());
				attriObj.setName(attributeObj.getName());
				attriObj.setDataType(attributeObj.getDataType());
				attriObj.setEntryMode(attributeObj.getEntryMode());

				attriObj.setUseInBatchCreation(attributeObj.getUseInBatchCreation());
				attriObj.setSpecialStatusTag(attributeObj.getSpecialStatusTag());
				attriObj.setCancelFlag(attributeObj.isCancelFlag());
				attriObj.setPicture(attributeObj.getPicture());
				attriObj.setOrigin(attributeObj.getOrigin());
				attriObj.setDataEntry(attributeObj.getDataEntry());
				attriObj.setLength(attributeObj.getLength());
				attriObj.setDecimalPts(attributeObj.getDecimalPts());
				attriObj.setSelectionListValueScope(attributeObj.getSelectionListValueScope());
				attriObj.setSelectionListRecordCreation(attributeObj.getSelectionListRecordCreation());
				attriObj.setRegenerationRequired(attributeObj.isRegenerationRequired());

				attriObj.setComponentCode(attributeObj.getComponentCode());
				attriObj.setMasterType(attributeObj.getMasterType());
				attriObj.setMasterFieldNo(attributeObj.getMasterFieldNo());
				attriObj.setComponentName(attributeObj.getComponentName());
				attriObj.setMasterName(attributeObj.getMasterName());
				attriObj.setMasterFieldName(attributeObj.getMasterFieldName());

				// The saved object replaces attriObj, so the code written back below is the one
				// saveAttributes returns.
				attriObj = attributeManagementService.saveAttributes(attriObj);

			}
			attributeObj.setNewMasterCode(attriObj.getId().getMasterCode());
			attributeCodeMap.put(attributeObj.getMasterCode(), attributeObj.getNewMasterCode());
		}
	}

	/**
	 * Turns the local attribute records for the given codes into the transfer object's attribute
	 * form, copying the settings one by one. The master code comes from the record's id.
	 */
	@Override
	public List<MasterData.AttributeMaster> getAttributeData(Set<Integer> attributeCodes) {
		List<AttributeMaster> attributeMasterEntList = attributeManagementService.getAttributeMaster(attributeCodes);

		List<MasterData.AttributeMaster> attributeMasterList = new ArrayList<MasterData.AttributeMaster>();
		for (AttributeMaster attributeMasterObj : attributeMasterEntList) {
			MasterData.AttributeMaster attributeMaster = new MasterData.AttributeMaster();

			attributeMaster.setApplicationCode(attributeMasterObj.getApplicationCode());

			attributeMaster.setCancelFlag(attributeMasterObj.isCancelFlag());
			attributeMaster.setComponentCode(attributeMasterObj.getComponentCode());
			attributeMaster.setComponentName(attributeMasterObj.getComponentName());
			attributeMaster.setDataEntry(attributeMasterObj.getDataEntry());
			attributeMaster.setDataType(attributeMasterObj.getDataType());
			attributeMaster.setDecimalPts(attributeMasterObj.getDecimalPts());
			attributeMaster.setEntryMode(attributeMasterObj.getEntryMode());

			attributeMaster.setLength(attributeMasterObj.getLength());
			attributeMaster.setMasterCode(attributeMasterObj.getId().getMasterCode());
			attributeMaster.setMasterFieldName(attributeMasterObj.getMasterFieldName());
			attributeMaster.setMasterFieldNo(attributeMasterObj.getMasterFieldNo());
			attributeMaster.setMasterName(attributeMasterObj.getMasterName());
			attributeMaster.setMasterType(attributeMasterObj.getMasterType());
			attributeMaster.setName(attributeMasterObj.getName());
			attributeMaster.setOrigin(attributeMasterObj.getOrigin());
			attributeMaster.setPicture(attributeMasterObj.getPicture());
			attributeMaster.setRangeAttributeFlag(attributeMasterObj.isRangeAttributeFlag());

			attributeMaster.setRegenerationRequired(attributeMasterObj.getRegenerationRequired());
			attributeMaster.setSelectionListRecordCreation(attributeMasterObj.getSelectionListRecordCreation());
			attributeMaster.setSelectionListValueScope(attributeMasterObj.getSelectionListValueScope());
			attributeMaster.setSpecialStatusTag(attributeMasterObj.getSpecialStatusTag());
			attributeMaster.setUseInBatchCreation(attributeMasterObj.getUseInBatchCreation());

			attributeMasterList.add(attributeMaster);
		}
		return attributeMasterList;
	}

	/**
	 * Collects the full master records for every type and code in masterMap into masterDetails,
	 * including the parents and lookup targets reached from them. It then emits one MasterType per
	 * type that ended up with records, in HashMap order.
	 */
	public List<MasterType> getMasterData(Map<Integer, List<Integer>> masterMap) {
		List<MasterType> masterTypeList = new ArrayList<MasterType>();
		Map<Integer, Map<Integer, Masters>> masterDetails = new HashMap<Integer, Map<Integer, Masters>>();

		for (Entry<Integer, List<Integer>> map : masterMap.entrySet()) {
			Integer masterType = map.getKey();
			List<Integer> masterCodes = map.getValue();
			List<Integer> masterCodesRead = new ArrayList<Integer>();
			// A key with a null code list adds nothing. The five lists set in the export are never
			// null, because getLabourChargesTypeCodeList always creates them.
			if (masterCodes != null) {
				for (int masterCode : masterCodes) {
					getAllMasters(masterType, masterCode, masterDetails);
				}
			}
		}

		for (Entry<Integer, Map<Integer, Masters>> map : masterDetails.entrySet()) {
			Integer masterType = map.getKey();
			Map<Integer, Masters> mapMasterData = map.getValue();
			MasterType masteTypeObj = new MasterType();
			masteTypeObj.setType(masterType);
			List<Masters> masters = new ArrayList<Masters>();
			for (Entry<Integer, Masters> entry : mapMasterData.entrySet()) {
				Masters masterdetail = new Masters();
				// Null entries are skipped, so a MasterType lists only the records that were
				// actually found.
				if (entry.getValue() != null) {
					masterdetail = entry.getValue();
					masters.add(masterdetail);
				}
			}
			if (masters != null)
				masteTypeObj.setMasters(masters);
			masterTypeList.add(masteTypeObj);
		}

		return masterTypeList;
	}

	/**
	 * Adds the master for this type and code to masterDetails unless it is already there, then
	 * follows its other-master parent. The parent is reached the same way, so whole ancestor
	 * chains are exported. A code that returns no master object is skipped silently.
	 */
	public void getAllMasters(int masterType, int masterCode,
			Map<Integer, Map<Integer, Masters>> masterDetails) {
		Masters masterDataEntry;
		Map<Integer, Masters> masters = new HashMap<Integer, Masters>();
		// When the type is already present, its existing inner map is used and filled in place.
		// Otherwise a new inner map is stored only after a master is actually found.
		if (masterDetails.containsKey(masterType)) {
			masters = new HashMap<Integer, Masters>();
			if (masterDetails.get(masterType) != null)
				masters = masterDetails.get(masterType);
		}
		masterDataEntry = null;
		if (masters != null)
			masterDataEntry = masters.get(masterCode);
		if (masterDataEntry == null) {
			Object masterObject = masterService1.getMasterValue(masterType, masterCode);
			if (masterObject != null) {
				// The object is read as a PrimeMaster, or otherwise as a SecondaryMaster; any
				// other object type would fail the cast below.
				if (masterObject instanceof PrimeMaster) {
					// getMasterDetails also exports the lookup masters this record references,
					// before the record itself is stored.
					masterDataEntry = getMasterDetails(masterObject, masterDetails);
					PrimeMaster prime = (PrimeMaster) masterObject;
					// The record is stored under its own master code before its parent is visited.
					// A parent chain that leads back to this record therefore finds it and stops
					// instead of recursing forever.
					masters.put(prime.getMasterCode(), masterDataEntry);
					masterDetails.put(masterType, masters);
					if (prime.getOtherMasterParentMasterType() > 0)
						getAllMasters(prime.getOtherMasterParentMasterType(), prime.getOtherMasterParentCode(),
								masterDetails);
				} else {
					masterDataEntry = getMasterDetails(masterObject, masterDetails);
					SecondaryMaster secondary = (SecondaryMaster) masterObject;
					masters.put(secondary.getMasterCode(), masterDataEntry);
					masterDetails.put(masterType, masters);
					if (secondary.getOtherMasterParentMasterType() > 0)
						getAllMasters(secondary.getOtherMasterParentMasterType(), secondary.getOtherMasterParentCode(),
								masterDetails);
				}
			}
		}
	}

	/**
	 * Copies a prime or secondary master and its detail rows into the transfer form. For each
	 * detail row, it also exports any master that the row's value refers to, using the lookup
	 * field map of the record's type.
	 */
	public Masters getMasterDetails(Object masterObject, Map<Integer, Map<Integer, Masters>> masterDataDetails) {
		Masters master = new Masters();
		List<MasterDetail> masterDetailList = new ArrayList<Masters.MasterDetail>();
		Map<Integer, List<Integer>> lookupMasterMap = new HashMap<Integer, List<Integer>>();

		if (masterObject instanceof PrimeMaster) {
			PrimeMaster primeMaster = new PrimeMaster();
			List<PrimeMasterDetail> pmasterList = new ArrayList<PrimeMasterDetail>();
			primeMaster = (PrimeMaster) masterObject;
			// Read once per record: which lookup master types are referenced by which field
			// numbers of this master type.
			lookupMasterMap = getLookupMastersWithFieldNo(primeMaster.getMasterType());
			master.setUnusable(primeMaster.isUnusable());
			master.setSecondLanguageDescription(primeMaster.getSecondLanguageDescription());
			master.setParentCode(primeMaster.getParentCode());
			master.setOtherMasterParentMasterType(primeMaster.getOtherMasterParentMasterType());
			master.setOtherMasterParentCode(primeMaster.getOtherMasterParentCode());
			master.setMasterCode(primeMaster.getMasterCode());
			master.setMainParentCode(primeMaster.getMainParentCode());
			master.setLevelNo(primeMaster.getLevelNo());
			master.setInvisible(primeMaster.isInvisible());
			master.setFixedEntry(primeMaster.isFixedEntry());
			master.setDescription(primeMaster.getDescription());
			master.setCancelFlag(primeMaster.isCancelFlag());

			pmasterList = primeMaster.getPrimeMasterDetail();
			for (PrimeMasterDetail pMasterDetail : pmasterList) {
				MasterDetail masterDetails = new MasterDetail();
				masterDetails.setFieldLookupValue(pMasterDetail.getFieldLookupValue());
				masterDetails.setFieldNo(pMasterDetail.getId().getFieldNo());
				masterDetails.setFieldValue(pMasterDetail.getFieldValue());
				masterDetailList.add(masterDetails);
				// Each detail value is offered to exportlookupMasters, which does nothing unless
				// the field number is a lookup field of this type.
				exportlookupMasters(lookupMasterMap, masterDataDetails, pMasterDetail.getId().getFieldNo(),
						pMasterDetail.getFieldValue(), master.getMasterCode(), primeMaster.getMasterType());
			}
			master.setMasterDetail(masterDetailList);
		} else {
			SecondaryMaster secondaryMaster = new SecondaryMaster();
			List<SecondaryMasterDetail> secondaryMasterDetail = new ArrayList<SecondaryMasterDetail>();
			secondaryMaster = (SecondaryMaster) masterObject;
			lookupMasterMap = getLookupMastersWithFieldNo(secondaryMaster.getMasterType());

			master.setUnusable(secondaryMaster.isUnusable());
			master.setSecondLanguageDescription(secondaryMaster.getSecondLanguageDescription());
			master.setParentCode(secondaryMaster.getParentCode());
			master.setOtherMasterParentMasterType(secondaryMaster.getOtherMasterParentMasterType());
			master.setOtherMasterParentCode(secondaryMaster.getOtherMasterParentCode());
			master.setMasterCode(secondaryMaster.getMasterCode());
			master.setLevelNo(secondaryMaster.getLevelNo());
			master.setInvisible(secondaryMaster.isInvisible());
			master.setMainParentCode(secondaryMaster.getMainParentCode());
			master.setFixedEntry(secondaryMaster.isFixedEntry());
			master.setDescription(secondaryMaster.getDescription());
			master.setCancelFlag(secondaryMaster.isCancelFlag());

			secondaryMasterDetail = secondaryMaster.getSecondaryMasterDetail();
			for (SecondaryMasterDetail sMasterDetail : secondaryMasterDetail) {
				MasterDetail masterDetails = new MasterDetail();
				masterDetails.setFieldLookupValue(sMasterDetail.getFieldLookupValue());
				masterDetails.setFieldNo(sMasterDetail.getId().getFieldNo());
				masterDetails.setFieldValue(sMasterDetail.getFieldValue());
				masterDetailList.add(masterDetails);
				exportlookupMasters(lookupMasterMap, masterDataDetails, sMasterDetail.getId().getFieldNo(),
						sMasterDetail.getFieldValue(), master.getMasterCode(), secondaryMaster.getMasterType());

			}
			master.setMasterDetail(masterDetailList);
		}

		return master;
	}

	/**
	 * Maps each lookup master type to the field numbers of the given master type that refer to it.
	 * Because the query orders by lookup type, rows of one type arrive together. Example: rows
	 * (5,2), (5,4), (9,1) give {5: [2, 4], 9: [1]}.
	 */
	public Map<Integer, List<Integer>> getLookupMastersWithFieldNo(int masterType) {
		Map<Integer, List<Integer>> masterMap = new HashMap<Integer, List<Integer>>();
		String queryString = " select lookupMasterType ,id.fieldNo from MasterFieldDefinition  "
				+ "where id.masterType =:masterType and lookupMasterType>0 " + "order by lookupMasterType ";
		Query hqlQuery = docRepository.createQuery(queryString);
		hqlQuery.setParameter("masterType", masterType);

		List<Object[]> masterObjectList = hqlQuery.list();

		// Only types above zero are returned, so the first row always differs from the starting 0.
		// A new list is therefore created before the first add.
		int preMasterType = 0;
		List<Integer> fieldNo = null;
		for (Object[] masterEle : masterObjectList) {
			if (preMasterType != (int) masterEle[0]) {
				fieldNo = new ArrayList<Integer>();
				preMasterType = (int) masterEle[0];
			}
			Integer lookupMasterType = (int) masterEle[0];
			fieldNo.add((int) masterEle[1]);
			masterMap.put(lookupMasterType, fieldNo);
		}

		return masterMap;
	}

	/**
	 * When the value is non-blank and the field number is a lookup field, the value is parsed as a
	 * master code and that master is exported through getAllMasters. A non-numeric value in a
	 * lookup field throws NumberFormatException.
	 */
	public void exportlookupMasters(Map<Integer, List<Integer>> lookupMasterMap,
			Map<Integer, Map<Integer, Masters>> masterDataDetails, int fieldNo, String fieldValue, int masterCode,
			int mastertype) {

		if (fieldValue != null && !fieldValue.isEmpty() && fieldValue.length() > 0
				&& fieldValue.trim().length() > 0) {
			for (Entry<Integer, List<Integer>> map : lookupMasterMap.entrySet()) {
				if (map.getValue().contains(fieldNo)) {
					// A field that points back at the same master, with the same code and type, is
					// skipped. Example: a type 9 record with code 5 whose lookup field holds "5"
					// for type 9 does not recurse into itself.
					if (!(masterCode == Integer.parseInt(fieldValue) && mastertype == map.getKey())) {
						int lookupMasterType = map.getKey();
						int lookupMasterCode = Integer.parseInt(fieldValue);
						getAllMasters(lookupMasterType, lookupMasterCode, masterDataDetails);
					}
				}
			}
		}
	}

	/**
	 * Finds or creates the local counterpart of one incoming master and returns it. It first looks
	 * for an existing record by description and parent. When none exists, it builds a prime or
	 * secondary record, with the parent and lookup references translated to local codes. In both
	 * cases the incoming code is paired with the local one in masterCodeMap.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public Object addMasters(int masterType, int masterCode, String description,
			Map<Integer, Map<Integer, Masters>> masterDataMap,Map<Integer, Map<Integer, Integer>> masterCodeMap) {
		
		Masters master =new Masters();
		List<String> validationList = new ArrayList<>();
		Map<Integer, Integer> mastercodes = new HashMap<Integer, Integer>();
		// If this type already has a code map, new pairs extend it in place; otherwise a fresh map
		// is stored under the type at the end.
		if(masterCodeMap.containsKey(masterType))
		mastercodes = masterCodeMap.get(masterType);
		// When the type or code is absent from the imported data, master stays a newly constructed
		// Masters. In that case the description passed in is the only incoming information used.
		if(masterDataMap.get(masterType) !=null && masterDataMap.get(masterType).get(masterCode)!=null)
		master = masterDataMap.get(masterType).get(masterCode);
		MasterTable masterTable = masterService.getMasterTable(masterType);
		PrimeMaster primeMaster = null;
		SecondaryMaster secondaryMaster = null;

		Map<Integer, List<Integer>> lookupMasterMap = new HashMap<Integer, List<Integer>>();
		Masters parentMaster = new Masters();
		// The parent's description is taken from the imported data when the parent is present
		// there, for use in the existing-record search below.
		if(masterDataMap.get(master.getOtherMasterParentMasterType()) !=null && masterDataMap.get(master.getOtherMasterParentMasterType()).get(master.getOtherMasterParentCode())!=null)
		parentMaster = masterDataMap.get(master.getOtherMasterParentMasterType()).get(master.getOtherMasterParentCode());
		
		// An existing local master is searched by description together with the parent's type and
		// the parent's description, so the same name under a different parent counts as a
		// different record.
		Object masterObj = masterService.getMasterFromDescription(masterType, description,
				master.getOtherMasterParentMasterType(), parentMaster.getDescription());

		// Whether the new record is prime or secondary follows the table registered for this
		// master type locally, not the incoming data.
		if (masterObj == null) {
			lookupMasterMap = exportMasterDataService.getLookupMastersWithFieldNo(masterType);
			if (masterTable == MasterTable.PRIME_MASTER) {
				primeMaster = new PrimeMaster();
				primeMaster.setUserCode(docRepository.getTenantIdentity().getUserCode());
				primeMaster.setUnusable(master.isUnusable());
				primeMaster.setTenantCode(docRepository.getTenantIdentity().getTenantCode());
				primeMaster.setSecondLanguageDescription(master.getSecondLanguageDescription());
				primeMaster.setParentCode(0);
				primeMaster.setMainParentCode(master.getMainParentCode());
				primeMaster.setOtherMasterParentMasterType(master.getOtherMasterParentMasterType());
				// A positive parent code is resolved first, by a recursive addMasters on the
				// parent's imported entry. The stored parent code is therefore the local code of
				// the found or created parent. If that call returns neither kind of master, the
				// prime record gets parent code 0.
				if (master.getOtherMasterParentCode() > 0) {
					MasterType.Masters mMaster = masterDataMap.get(master.getOtherMasterParentMasterType())
							.get(master.getOtherMasterParentCode());
					Object OtherMasterObj = addMasters((master.getOtherMasterParentMasterType()),
							(master.getOtherMasterParentCode()), mMaster.getDescription(), masterDataMap, masterCodeMap);
					if (OtherMasterObj instanceof PrimeMaster) {
						PrimeMaster pMaster = (PrimeMaster) OtherMasterObj;
						primeMaster.setOtherMasterParentCode(pMaster.getMasterCode());
					} else if (OtherMasterObj instanceof SecondaryMaster) {
						SecondaryMaster sMaster = (SecondaryMaster) OtherMasterObj;
						primeMaster.setOtherMasterParentCode(sMaster.getMasterCode());
					} else
						primeMaster.setOtherMasterParentCode(0);
				} else
					primeMaster.setOtherMasterParentCode(master.getOtherMasterParentCode());
				primeMaster.setMasterType(masterType);
				primeMaster.setLevelNo(0);
				primeMaster.setInvisible(master.isInvisible());
				primeMaster.setFixedEntry(master.isFixedEntry());
				primeMaster.setDescription(master.getDescription());
				primeMaster.setCompCode(docRepository.getTenantIdentity().getCompCode());
				primeMaster.setCancelFlag(master.isCancelFlag());

				List<PrimeMasterDetail> primeMasterDetailList = new ArrayList<PrimeMasterDetail>();
				for (Masters.MasterDetail masterDetail : master.getMasterDetail()) {
					PrimeMasterDetailId id = new PrimeMasterDetailId();
					id.setFieldNo(masterDetail.getFieldNo());
					PrimeMasterDetail primeMasterDetail = new PrimeMasterDetail();
					primeMasterDetail.setMasterType(masterType);
					// When the type has lookup fields, each detail value is passed to
					// importlookupMasters. If it names a lookup master, the value is replaced by
					// that master's local code; for example, an incoming "17" found locally as 42
					// is stored as "42". Other values are copied as they are.
					if (!lookupMasterMap.isEmpty()) {
						Object OtherMasterObj = importlookupMasters(lookupMasterMap, masterDataMap, masterDetail.getFieldNo(),
								masterDetail.getFieldValue(), masterDetail.getFieldLookupValue(),masterCodeMap);
						if (OtherMasterObj != null) {
							if (OtherMasterObj instanceof PrimeMaster) {
								PrimeMaster pMaster = (PrimeMaster) OtherMasterObj;
								primeMasterDetail.setFieldValue(String.valueOf(pMaster.getMasterCode()));
							} else {
								SecondaryMaster sMaster = (SecondaryMaster) OtherMasterObj;
								primeMasterDetail.setFieldValue(String.valueOf(sMaster.getMasterCode()));
							}
						} else
							primeMasterDetail.setFieldValue(masterDetail.getFieldValue());
					} else
						primeMasterDetail.setFieldValue(masterDetail.getFieldValue());
					primeMasterDetail.setTenantCode(docRepository.getTenantIdentity().getTenantCode());
					primeMasterDetail.setFieldLookupValue(masterDetail.getFieldLookupValue());

					primeMasterDetail.setCompCode(docRepository.getTenantIdentity().getCompCode());
					primeMasterDetail.setId(id);
					primeMasterDetailList.add(primeMasterDetail);
				}

				primeMaster.setPrimeMasterDetail(primeMasterDetailList);
				// The new record is saved through MasterService.add, and its return value becomes
				// masterObj. A null return therefore records no code pair below and returns null.
				masterObj = masterService1.add(primeMaster, validationList);
			} else {
				secondaryMaster = new SecondaryMaster();
				secondaryMaster.setUserCode(docRepository.getTenantIdentity().getUserCode());
				secondaryMaster.setUnusable(master.isUnusable());
				secondaryMaster.setTenantCode(docRepository.getTenantIdentity().getTenantCode());
				// For secondary masters only, a missing second-language description is stored as
				// "0"; prime masters copy it unchanged.
				if (master.getSecondLanguageDescription() == null)
					secondaryMaster.setSecondLanguageDescription("0");
				else
					secondaryMaster.setSecondLanguageDescription(master.getSecondLanguageDescription());

				secondaryMaster.setParentCode(0);
				secondaryMaster.setMainParentCode(master.getMainParentCode());
				secondaryMaster.setOtherMasterParentMasterType(master.getOtherMasterParentMasterType());
				// The parent is resolved the same way as for prime masters. If the parent cannot
				// be resolved, the parent code keeps the new object's default instead of being set
				// to 0.
				if (master.getOtherMasterParentCode() > 0) {
					MasterType.Masters mMaster = masterDataMap.get(master.getOtherMasterParentMasterType())
							.get(master.getOtherMasterParentCode());
					Object OtherMasterObj = addMasters((master.getOtherMasterParentMasterType()),
							(master.getOtherMasterParentCode()), mMaster.getDescription(), masterDataMap, masterCodeMap);
					if (OtherMasterObj instanceof PrimeMaster) {
						PrimeMaster pMaster = (PrimeMaster) OtherMasterObj;
						secondaryMaster.setOtherMasterParentCode(pMaster.getMasterCode());
					} else if (OtherMasterObj instanceof SecondaryMaster) {
						SecondaryMaster sMaster = (SecondaryMaster) OtherMasterObj;
						secondaryMaster.setOtherMasterParentCode(sMaster.getMasterCode());
					}
				} else
					secondaryMaster.setOtherMasterParentCode(master.getOtherMasterParentCode());
				secondaryMaster.setMasterType(masterType);
				secondaryMaster.setLevelNo(0);
				secondaryMaster.setInvisible(master.isInvisible());
				secondaryMaster.setFixedEntry(master.isFixedEntry());
				// A blank description is replaced by the type number followed by a fixed suffix,
				// e.g. type 113 gives "113NameNotCameWhileExpImp".
				if (master.getDescription() != null && master.getDescription().trim().length() > 0)
					secondaryMaster.setDescription(master.getDescription());
				else
					secondaryMaster.setDescription(masterType + "NameNotCameWhileExpImp");
				secondaryMaster.setCompCode(docRepository.getTenantIdentity().getCompCode());
				secondaryMaster.setCancelFlag(master.isCancelFlag());

				List<SecondaryMasterDetail> secondaryMasterDetailList = new ArrayList<SecondaryMasterDetail>();
				for (Masters.MasterDetail masterDetail : master.getMasterDetail()) {
					SecondaryMasterDetailId id = new SecondaryMasterDetailId();
					id.setFieldNo(masterDetail.getFieldNo());
					SecondaryMasterDetail secondaryMasterDetail = new SecondaryMasterDetail();
					secondaryMasterDetail.setMasterType(masterType);
					if (!lookupMasterMap.isEmpty()) {
						Object OtherMasterObj = importlookupMasters(lookupMasterMap, masterDataMap, masterDetail.getFieldNo(),
								masterDetail.getFieldValue(), masterDetail.getFieldLookupValue(),masterCodeMap);
						if (OtherMasterObj != null) {
							if (OtherMasterObj instanceof PrimeMaster) {
								PrimeMaster pMaster = (PrimeMaster) OtherMasterObj;
								secondaryMasterDetail.setFieldValue(String.valueOf(pMaster.getMasterCode()));
							} else {
								SecondaryMaster sMaster = (SecondaryMaster) OtherMasterObj;
								secondaryMasterDetail.setFieldValue(String.valueOf(sMaster.getMasterCode()));
							}
						} else
							secondaryMasterDetail.setFieldValue(masterDetail.getFieldValue());
					} else
						secondaryMasterDetail.setFieldValue(masterDetail.getFieldValue());
					secondaryMasterDetail.setTenantCode(docRepository.getTenantIdentity().getTenantCode());
					secondaryMasterDetail.setFieldLookupValue(masterDetail.getFieldLookupValue());

					secondaryMasterDetail.setCompCode(docRepository.getTenantIdentity().getCompCode());
					secondaryMasterDetail.setId(id);
					secondaryMasterDetailList.add(secondaryMasterDetail);
				}

				secondaryMaster.setSecondaryMasterDetail(secondaryMasterDetailList);
				masterObj = masterService1.add(secondaryMaster, validationList);
			}
		}
		// Records the incoming code against the local one, whether the record was found or newly
		// added. Example: incoming code 17 that maps to local code 42 stores 17 → 42 under its
		// type.
		if (masterObj != null) {
			if (masterObj instanceof PrimeMaster) {
				primeMaster = (PrimeMaster) masterObj;
				mastercodes.put(masterCode, primeMaster.getMasterCode());
			} else {
				secondaryMaster = (SecondaryMaster) masterObj;
				mastercodes.put(masterCode, secondaryMaster.getMasterCode());
			}
			masterCodeMap.put(masterType,mastercodes);
		}
		return masterObj;
	}

	/**
	 * Resolves the master that a detail value points to, for every lookup type that includes this
	 * field number. Each resolution goes through addMasters, so the referenced master is found or
	 * created locally. The result is the local object, or null when nothing was resolved.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public Object importlookupMasters(Map<Integer, List<Integer>> lookupMasterMap,
			Map<Integer, Map<Integer, Masters>> masterDataDetails, int fieldNo, String fieldValue, String description,Map<Integer, Map<Integer, Integer>> masterCodeMap) {
		Object obj = null;
		Masters mMaster;
		if (fieldValue != null && !fieldValue.isEmpty()) {
			for (Entry<Integer, List<Integer>> map : lookupMasterMap.entrySet()) {
				if (map.getValue().contains(fieldNo)) {
					int lookupMasterType = map.getKey();
					int lookupMasterCode = Integer.parseInt(fieldValue);
					mMaster = null;
					// The incoming record is taken from the imported data when present, giving
					// addMasters its full details rather than only a name.
					if (masterDataDetails.get(lookupMasterType) != null) {
						mMaster = masterDataDetails.get(lookupMasterType).get(lookupMasterCode);
					}

					// With no imported entry and no lookup text, the loop stops here and returns
					// whatever an earlier lookup type produced, or null. The caller then keeps the
					// raw field value.
					if (mMaster == null) {
						mMaster = new Masters();
						if (description == null || description.length() == 0)
							break;
						mMaster.setDescription(description);
					}

					// When several lookup types list this field number, each one is resolved, and
					// the result of the last one is returned.
					obj = addMasters(lookupMasterType, lookupMasterCode,
							mMaster.getDescription(), masterDataDetails,masterCodeMap);
				}
			}
		}
		return obj;
	}
	//Out/Repairing
	private FranchiseeSaleBillXMLsJavaObj.Details mapLineItemComponentForGoldSmithIssue(
			FranchiseeSaleBillXMLsJavaObj.Details xmldetail, int compoCode,
			FieldValueViewModel fieldValueViewModel, TenantIdentity tn, int itemsQuotationType, int itemCode,
			int categoryCode) {
		// Maps one line field for GoldSmithIssue and RepairOut exports. Unlike the sales bill
		// mapper, most cases parse or trim without checking for null or empty, so each mapped
		// component must carry well-formed text. The itemCode and categoryCode assignments below
		// change only local copies.
		int masterCode = 0;
		int masterType = 0;
		int fieldNo = 3;
		String str1 = "";
		switch (compoCode) {
		case 5001:
			xmldetail.setBarcode(fieldValueViewModel.getValue());
			break;

		// The item value must be an integer string. The item's entry code is read with the field
		// number from getEntryCodeNo, and the item name is the trimmed lookup text.
		case 5002:
			// item
			int itemMasterCode = Integer.parseInt(fieldValueViewModel.getValue());
			itemCode = itemMasterCode;
			masterType = MasterTypes.MASTER_ITEM;
			fieldNo = getEntryCodeNo(masterType);

			try {
				String itemEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(),
						masterType, itemMasterCode, fieldNo, MasterTable.PRIME_MASTER);
				if (itemEntryCode != null)
					xmldetail.setItemEntryCode(itemEntryCode);
			} catch (Exception e) {
				// A failed entry-code lookup writes the text "Not Found" instead of leaving the
				// field unset, as the sales bill mapper does.
				xmldetail.setItemEntryCode("Not Found");
			}

			xmldetail.setItemName(fieldValueViewModel.getLookup().trim());
			break;
			
		// The category is handled like the item: the value parses to the code, a failed entry-code
		// lookup gives "Not Found", and the name is the trimmed lookup text.
		case 5003:
			// category
			masterCode = Integer.parseInt(fieldValueViewModel.getValue());
			categoryCode = masterCode;
			masterType = MasterTypes.MASTER_ITEMCATEGORY;
			fieldNo = getEntryCodeNo(masterType);
			try {
				String categoryEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(),
						masterType, masterCode, fieldNo, MasterTable.SECONDARY_MASTER);
				xmldetail.setCategoryEntryCode(categoryEntryCode);
			} catch (Exception e) {
				xmldetail.setCategoryEntryCode("Not Found");
			}

			xmldetail.setCategoryName(fieldValueViewModel.getLookup().trim());
			break;

		// Runs when the value or the lookup has text. The name is the trimmed lookup; when that is
		// blank, the sub-category master's description for the parsed value is used.
		case 5004:
			// sub category
			if ((fieldValueViewModel.getValue().length() > 0 && fieldValueViewModel.getValue() != null)
					|| (fieldValueViewModel.getLookup().length() > 0 && fieldValueViewModel.getLookup() != null)) {
				masterCode = Integer.parseInt(fieldValueViewModel.getValue());
				masterType = MasterTypes.MASTER_ITEM_SUB_CATEGORY;
				str1 = validateString(fieldValueViewModel.getLookup().trim());
				if (str1 != null) {
					xmldetail.setSubCategoryName(str1);
					break;
				} else {
					str1 = masterService.getMasterDescription(MasterTypes.MASTER_ITEM_SUB_CATEGORY, Integer.parseInt(fieldValueViewModel.getValue()),
							MasterTable.SECONDARY_MASTER);
					str1 = validateString(str1);
					if (str1 != null) {
						xmldetail.setSubCategoryName(str1);
					}
				}
			}
			break;
		// Purity is read from the untrimmed lookup text and must be a decimal string.
		case 5005:
			// purity
			xmldetail.setPurity(new BigDecimal(fieldValueViewModel.getLookup()));
			break;

		case 5006:
			xmldetail.setPackingQty(Integer.parseInt(fieldValueViewModel.getValue()));
			break;
		case 5007:
			xmldetail.setQtyInUnitGross(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5008:
			xmldetail.setQtyInUnitNet(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5009:
			xmldetail.setQtyInUnitFine(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5011:
			xmldetail.setClubbedItemWt(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5012:
			xmldetail.setClubbedItemAmount(new BigDecimal(fieldValueViewModel.getValue()));
			break;

		case 5026:
			xmldetail.setLabourCharges(new BigDecimal(fieldValueViewModel.getValue()));
			break;
		case 5041:
			xmldetail.setLabelNo(fieldValueViewModel.getValue());
			break;
		case 5105:
			xmldetail.setClubbedItemPcs(Integer.parseInt(fieldValueViewModel.getValue()));
			break;
		case 5106:
			if (Integer.parseInt(fieldValueViewModel.getValue().toString()) == 1)
				xmldetail.setValueCalcMethod("P");
			else
				xmldetail.setValueCalcMethod("G");
			break;
		// The item type is the trimmed lookup text; when that is blank, the item-type secondary
		// master's description for a non-blank value is used.
		case 5110:
			if (fieldValueViewModel.getLookup().trim().length() > 0)
				xmldetail.setItemType(fieldValueViewModel.getLookup().trim());
			else if (fieldValueViewModel.getValue().trim().length() > 0)
				xmldetail.setItemType(masterService.getMasterDescription(MasterTypes.MASTER_ITEM_TYPE,
						Integer.parseInt(fieldValueViewModel.getValue()), MasterTable.SECONDARY_MASTER));
			break;
		case 5114:
			// The order reference own code (5114) and order number (5115) are copied as plain text
			// from their values.
			xmldetail.setOrderItemRefOwnCode(fieldValueViewModel.getValue());
			break;
		case 5115:
			xmldetail.setOrderNo(fieldValueViewModel.getValue());
			break;
			
		case 5149:
			xmldetail.setPurityDesc(fieldValueViewModel.getLookup().toString().trim());
			break;	
		// Both the value and the lookup text of the order customer details are copied unchanged.
		case 5266:
			xmldetail.setOrderCustomerDetailsValue(fieldValueViewModel.getValue());
			xmldetail.setOrderCustomerDetailsLookup(fieldValueViewModel.getLookup());
			break;
		}
		return xmldetail;
	}

	//labourBill
		private FranchiseeSaleBillXMLsJavaObj.Details mapLineItemComponentForLabourBill(
				FranchiseeSaleBillXMLsJavaObj.Details xmldetail, int compoCode,
				FieldValueViewModel fieldValueViewModel, TenantIdentity tn, int itemsQuotationType, int itemCode,
				int categoryCode) {
			// Maps one line field for LabourBill exports. Item, sub-category and supplier follow
			// the sales bill rules, with fallbacks to master descriptions. Category, quantities,
			// amounts and rates are parsed without an emptiness check, so those components must
			// hold numbers.
			int masterCode = 0;
			int masterType = 0;
			int fieldNo = 3;
			String str1 = "";
			switch (compoCode) {
			case 5001:
				xmldetail.setBarcode(fieldValueViewModel.getValue());
				break;

			// A blank item value gives item code 0. The entry-code lookup for it runs regardless,
			// and a failure is ignored.
			case 5002:
				// item
				str1 = validateString(fieldValueViewModel.getValue());
				int itemMasterCode = 0;
				if (str1 != null) {
					itemMasterCode = Integer.parseInt(str1);
					itemCode = itemMasterCode;
				}

				masterType = MasterTypes.MASTER_ITEM;
				fieldNo = getEntryCodeNo(masterType);

				try {
					String itemEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(),
							masterType, itemMasterCode, fieldNo, MasterTable.PRIME_MASTER);
					if (itemEntryCode != null)
						xmldetail.setItemEntryCode(itemEntryCode);
				} catch (Exception e) {
				}

				str1 = validateString(fieldValueViewModel.getLookup().trim());
				if (str1 != null) {
					xmldetail.setItemName(str1);
					break;
				} else {
					str1 = masterService.getMasterDescription(MasterTypes.MASTER_ITEM, itemMasterCode, MasterTable.PRIME_MASTER);
					str1 = validateString(str1);
					if (str1 != null) {
						xmldetail.setItemName(str1);
						break;
					} else {
						throw new AcmeException("In Item Master Record Not Found For:" + str1);
					}
				}
			// A category with a blank entry code or a failed lookup keeps no entry code. The name
			// is set only from non-blank lookup text.
			case 5003:
				// category
				masterCode = Integer.parseInt(fieldValueViewModel.getValue());
				masterType = MasterTypes.MASTER_ITEMCATEGORY;
				fieldNo = getEntryCodeNo(masterType);
				categoryCode = masterCode;
				try {
					String categoryEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(),
							masterType, masterCode, fieldNo, MasterTable.SECONDARY_MASTER);
					if (categoryEntryCode != null && categoryEntryCode.trim().length() > 0)
						xmldetail.setCategoryEntryCode(categoryEntryCode);
				} catch (Exception e) {
				}

				str1 = validateString(fieldValueViewModel.getLookup().trim());
				if (str1 != null) {
					xmldetail.setCategoryName(str1);
					break;
				}
				break;

			// The sub-category value must be an integer string. Its name comes from the lookup
			// text, or else from the sub-category master's description.
			case 5004:
				// sub category
				masterCode = Integer.parseInt(fieldValueViewModel.getValue());
				masterType = MasterTypes.MASTER_ITEM_SUB_CATEGORY;
				str1 = validateString(fieldValueViewModel.getLookup().trim());
				if (str1 != null) {
					xmldetail.setSubCategoryName(str1);
					break;
				} else {
					str1 = masterService.getMasterDescription(MasterTypes.MASTER_ITEM_SUB_CATEGORY, Integer.parseInt(fieldValueViewModel.getValue()),
							MasterTable.SECONDARY_MASTER);
					str1 = validateString(str1);
					if (str1 != null) {
						xmldetail.setSubCategoryName(str1);
					}
				}
				break;
			case 5005:
				// purity
				xmldetail.setPurity(new BigDecimal(fieldValueViewModel.getLookup().trim()));
				break;

			case 5006:
				xmldetail.setPackingQty(Integer.parseInt(fieldValueViewModel.getValue()));
				break;
			case 5007:
				xmldetail.setQtyInUnitGross(new BigDecimal(fieldValueViewModel.getValue()));
				break;
			case 5008:
				xmldetail.setQtyInUnitNet(new BigDecimal(fieldValueViewModel.getValue()));
				break;
			case 5009:
				xmldetail.setQtyInUnitFine(new BigDecimal(fieldValueViewModel.getValue()));
				break;
			case 5011:
				xmldetail.setClubbedItemWt(new BigDecimal(fieldValueViewModel.getValue()));
				break;
			case 5012:
				xmldetail.setClubbedItemAmount(new BigDecimal(fieldValueViewModel.getValue()));
				break;

			case 5022:
				xmldetail.setTax(new BigDecimal(fieldValueViewModel.getValue()));
				break;
			case 5027:
				xmldetail.setAmount(new BigDecimal(fieldValueViewModel.getValue()));
				break;
			case 5029:
				xmldetail.setRate(new BigDecimal(fieldValueViewModel.getValue()));
				break;
			case 5032:
				xmldetail.setEstimatedFineWt(new BigDecimal(fieldValueViewModel.getValue()));
				break;

			case 5041:
				xmldetail.setLabelNo(fieldValueViewModel.getValue());
				break;
			case 5105:
				xmldetail.setClubbedItemPcs(Integer.parseInt(fieldValueViewModel.getValue()));
				break;
			case 5106:
				if (Integer.parseInt(fieldValueViewModel.getValue().toString()) == 1)
					xmldetail.setValueCalcMethod("P");
				else
					xmldetail.setValueCalcMethod("G");
				break;
			case 5110:
				xmldetail.setItemType(fieldValueViewModel.getLookup().trim());
				break;

			case 5149:
				xmldetail.setPurityDesc((fieldValueViewModel.getLookup().trim().toString()));
				break;

			case 5196:
				xmldetail.setLabourCharges(new BigDecimal(fieldValueViewModel.getValue()));
				break;
			case 5197:
				xmldetail.setSalesRate(new BigDecimal(fieldValueViewModel.getValue()));
				break;

			case 5251:
				xmldetail.setFranchiseeLabourDetails(fieldValueViewModel.getValue());
				break;
			// For this component, the order number comes from the lookup text and the order
			// reference own code from the value.
			case 5268:
				xmldetail.setOrderNo(fieldValueViewModel.getLookup());
				xmldetail.setOrderItemRefOwnCode(fieldValueViewModel.getValue());
				break;

			// Supplier
			case 5185:
				
				// The supplier value must be a non-blank integer string, since validateString
				// returns null for blank text and parseInt then throws. Unlike the sales bill
				// mapper, supplier code 0 is not skipped. A missing name is tolerated only for
				// quotation types 1 and 2.
				int supCode = Integer.parseInt(validateString(fieldValueViewModel.getValue()));
				
				str1 = validateString(fieldValueViewModel.getLookup().trim());
				if (str1 != null) {
					xmldetail.setSupplier(str1);
					break;
				} else {
					str1 = masterService.getMasterDescription(MasterTypes.MASTER_ACCOUNT, supCode, MasterTable.PRIME_MASTER);
					str1 = validateString(str1);
					if (str1 != null) {
						xmldetail.setSupplier(str1);
						break;
					} else {
						if (itemsQuotationType == 1 || itemsQuotationType == 2) {
						} else {
							throw new AcmeException("In Supplier Master Record Not Found For:" + supCode);
						}
					}
				}
			}
			return xmldetail;
		}
	/**
	 * Plain accessors for the injected collaborators. A setter replaces the instance that every
	 * later export or import call on this bean uses.
	 */
	public MasterService getMasterService1() {
		return masterService1;
	}

	public void setMasterService1(MasterService masterService1) {
		this.masterService1 = masterService1;
	}
	public FranchiseeImportService getFranchiseeSalesBillImportService() {
		return franchiseeSalesBillImportService;
	}

	public void setFranchiseeSalesBillImportService(FranchiseeImportService franchiseeSalesBillImportService) {
		this.franchiseeSalesBillImportService = franchiseeSalesBillImportService;
	}

	public ExportDataService getExportDataService() {
		return exportDataService;
	}

	public void setExportDataService(ExportDataService exportDataService) {
		this.exportDataService = exportDataService;
	}

	public ExportDocMasterService getExportDocMasterService() {
		return exportDocMasterService;
	}

	public void setExportDocMasterService(ExportDocMasterService exportDocMasterService) {
		this.exportDocMasterService = exportDocMasterService;
	}

	public ExportMasterDataService getExportMasterDataService() {
		return exportMasterDataService;
	}

	public void setExportMasterDataService(ExportMasterDataService exportMasterDataService) {
		this.exportMasterDataService = exportMasterDataService;
	}

	public DocumentMainService getDocumentMainService() {
		return documentMainService;
	}

	public void setDocumentMainService(DocumentMainService documentMainService) {
		this.documentMainService = documentMainService;
	}

	public DateUtility getDateUtility() {
		return dateUtility;
	}

	public void setDateUtility(DateUtility dateUtility) {
		this.dateUtility = dateUtility;
	}

	public DocumentDataRepository getDocRepository() {
		return docRepository;
	}

	public void setDocRepository(DocumentDataRepository docRepository) {
		this.docRepository = docRepository;
	}

	public MasterUtilitiesService getMasterService() {
		return masterService;
	}

	public void setMasterService(MasterUtilitiesService masterService) {
		this.masterService = masterService;
	}

	public TenantFirmsService getTnService() {
		return tnService;
	}

	public void setTnService(TenantFirmsService tnService) {
		this.tnService = tnService;
	}

	public AttributeManagementService getAttributeManagementService() {
		return attributeManagementService;
	}

	public void setAttributeManagementService(AttributeManagementService attributeManagementService) {
		this.attributeManagementService = attributeManagementService;
	}

	
	public int getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}
	
	//WorkOrder
		private FranchiseeSaleBillXMLsJavaObj.Details mapLineItemComponentForWorkOrder(
				FranchiseeSaleBillXMLsJavaObj.Details xmldetail, int compCode,
				FieldValueViewModel fieldValueViewModel, TenantIdentity tn, int itemsQuotationType, int categoryCode,
				int itemCode) {
			// Maps one line field for WorkOrder exports. Most cases always write a value: blank or
			// non-positive numbers become 0 and blank text becomes an empty string. Example: a
			// gross weight of "" or "-0.5" yields BigDecimal.ZERO. Non-numeric text still throws
			// NumberFormatException.
			int masterCode = 0;
			int masterType = 0;
			int fieldNo = 3;
			String str1 = "";
			switch (compCode) {
			// The item is handled as in the sales bill mapper: a blank value gives code 0,
			// entry-code failures are ignored, and a missing name raises AcmeException.
			case 5002:
				// item
				str1 = validateString(fieldValueViewModel.getValue());
				int itemMasterCode = 0;
				if (str1 != null)
					itemMasterCode = Integer.parseInt(str1);
				masterType = MasterTypes.MASTER_ITEM;
				fieldNo = getEntryCodeNo(masterType);

				try {
					String itemEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(),
							masterType, itemMasterCode, fieldNo, MasterTable.PRIME_MASTER);
					if (itemEntryCode != null)
						xmldetail.setItemEntryCode(itemEntryCode);
				} catch (Exception e) {
				}

				str1 = validateString(fieldValueViewModel.getLookup());
				if (str1 != null) {
					xmldetail.setItemName(str1);
					break;
				} else {
					str1 = masterService.getMasterDescription(MasterTypes.MASTER_ITEM, itemMasterCode, MasterTable.PRIME_MASTER);
					str1 = validateString(str1);
					if (str1 != null) {
						xmldetail.setItemName(str1);
						break;
					} else {
						throw new AcmeException("In Item Master Record Not Found For:" + str1);
					}
				}

			case 5003:
				// category
				if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0 && Integer.parseInt(fieldValueViewModel.getValue()) > 0)
					masterCode = Integer.parseInt(fieldValueViewModel.getValue());
				
				masterType = MasterTypes.MASTER_ITEMCATEGORY;
				fieldNo = getEntryCodeNo(masterType);
				// A category code of 0 writes an empty entry code. A positive code writes the
				// looked-up entry code, or "" when that code is blank, and a failed lookup leaves
				// the field unset.
				if (masterCode != 0) {
					try {
						String categoryEntryCode = masterService.getMasterFieldValue(tn.getCompCode(), tn.getTenantCode(),
								masterType, masterCode, fieldNo, MasterTable.SECONDARY_MASTER);
						if (categoryEntryCode != null) {
							if (categoryEntryCode.trim().length() > 0)
								xmldetail.setCategoryEntryCode(categoryEntryCode);
							else
								xmldetail.setCategoryEntryCode("");
						}
					} catch (Exception e) {
					}
				} else
					xmldetail.setCategoryEntryCode("");

				// The category name is the trimmed lookup text, or an empty string when that is
				// blank.
				str1 = validateString(fieldValueViewModel.getLookup().trim());
				if (str1 != null) {
					xmldetail.setCategoryName(str1);
					break;
				} else
					xmldetail.setCategoryName("");
				break;
			// Only a positive code is kept. The name comes from the lookup text, and otherwise
			// from the sub-category master's description when the code is positive. With neither,
			// no name is set.
			case 5004:
				// sub category
				if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
					if (Integer.parseInt(fieldValueViewModel.getValue()) > 0)
						masterCode = Integer.parseInt(fieldValueViewModel.getValue());
				masterType = MasterTypes.MASTER_ITEM_SUB_CATEGORY;
				str1 = validateString(fieldValueViewModel.getLookup().trim());
				if (str1 != null) {
					xmldetail.setSubCategoryName(str1);
					break;
				} else if (masterCode > 0) {
					str1 = masterService.getMasterDescription(MasterTypes.MASTER_ITEM_SUB_CATEGORY, Integer.parseInt(fieldValueViewModel.getValue()),
							MasterTable.SECONDARY_MASTER);
					str1 = validateString(str1);
					if (str1 != null) {
						xmldetail.setSubCategoryName(str1);
					}
				}
				break;
			// Purity must be positive to be exported; a blank, zero or negative lookup gives
			// BigDecimal.ZERO.
			case 5005:
				// purity
				if (fieldValueViewModel.getLookup() != null && fieldValueViewModel.getLookup().trim().length() > 0	
					&& new BigDecimal(fieldValueViewModel.getLookup().trim()).compareTo(BigDecimal.ZERO) > 0)
					xmldetail.setPurity(new BigDecimal(fieldValueViewModel.getLookup().trim()));
				else
					xmldetail.setPurity(BigDecimal.ZERO);
				break;

			// Packing quantity and piece count (5105) keep only positive integers and write 0
			// otherwise.
			case 5006:
				if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0
						&& Integer.parseInt(fieldValueViewModel.getValue()) > 0)
					xmldetail.setPackingQty(Integer.parseInt(fieldValueViewModel.getValue()));
				else
					xmldetail.setPackingQty(0);
				break;
			case 5007:
				if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0
						&&  new BigDecimal(fieldValueViewModel.getValue()).compareTo(BigDecimal.ZERO) > 0)
					xmldetail.setQtyInUnitGross(new BigDecimal(fieldValueViewModel.getValue()));
				else
					xmldetail.setQtyInUnitGross(BigDecimal.ZERO);
				break;
			case 5008:
				if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0
						&&  new BigDecimal(fieldValueViewModel.getValue()).compareTo(BigDecimal.ZERO) > 0)
					xmldetail.setQtyInUnitNet(new BigDecimal(fieldValueViewModel.getValue()));
				else
					xmldetail.setQtyInUnitNet(BigDecimal.ZERO);
				break;
			case 5009:
				if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0
						&&  new BigDecimal(fieldValueViewModel.getValue()).compareTo(BigDecimal.ZERO) > 0)
					xmldetail.setQtyInUnitFine(new BigDecimal(fieldValueViewModel.getValue()));
				else
					xmldetail.setQtyInUnitFine(BigDecimal.ZERO);
				break;
			case 5011:
				if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0 &&  new BigDecimal(fieldValueViewModel.getValue()).compareTo(BigDecimal.ZERO) > 0)
					xmldetail.setClubbedItemWt(new BigDecimal(fieldValueViewModel.getValue()));
				else
					xmldetail.setClubbedItemWt(BigDecimal.ZERO);
				break;
			
			case 5105:
				if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0 && Integer.parseInt(fieldValueViewModel.getValue()) > 0)
					xmldetail.setClubbedItemPcs(Integer.parseInt(fieldValueViewModel.getValue()));
				else
					xmldetail.setClubbedItemPcs(0);
				break;
			// A blank value writes an empty method. Otherwise 1 means "P" and any other integer
			// means "G", matching the other mappers.
			case 5106:
				if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0) {
					if (Integer.parseInt(fieldValueViewModel.getValue().toString()) == 1)
						xmldetail.setValueCalcMethod("P");
					else
						xmldetail.setValueCalcMethod("G");
				}else
					xmldetail.setValueCalcMethod("");
				break;
			// Order reference own code (5114), order number (5115) and order customer details
			// (5266) write empty strings when their text is null or empty, so these fields are
			// always present in a WorkOrder export.
			case 5114:
				if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
					xmldetail.setOrderItemRefOwnCode(fieldValueViewModel.getValue());
				else
					xmldetail.setOrderItemRefOwnCode("");
				break;
			case 5115:
				if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
					xmldetail.setOrderNo(fieldValueViewModel.getValue());
				else
					xmldetail.setOrderNo("");
				break;
			case 5149:
				if (fieldValueViewModel.getLookup() != null && fieldValueViewModel.getLookup().trim().length() > 0)
					xmldetail.setPurityDesc(fieldValueViewModel.getLookup().toString().trim());
				else
					xmldetail.setPurityDesc(fieldValueViewModel.getLookup().toString().trim());
				break;
			// Value and lookup are checked separately, so either one can be empty while the other
			// is copied.
			case 5266:
				if (fieldValueViewModel.getValue() != null && fieldValueViewModel.getValue().length() > 0)
					xmldetail.setOrderCustomerDetailsValue(fieldValueViewModel.getValue());
				else
					xmldetail.setOrderCustomerDetailsValue("");
				if (fieldValueViewModel.getLookup() != null && fieldValueViewModel.getLookup().length() > 0)
					xmldetail.setOrderCustomerDetailsLookup(fieldValueViewModel.getLookup());
				else
					xmldetail.setOrderCustomerDetailsLookup("");
				break;
			}
			return xmldetail;
		}
}
