/*
 * Turns purchase-order demand into saved purchase order documents. getPurchaseOrderList proposes
 * order quantities by matching SCM reorder levels against inventory stock per item and branch.
 * generatePurchaseOrder and readExcelToGeneratePurchaseOrders both build one DocumentViewModel per
 * supplier model through fillTemplateDetails and its helpers (header fields, one order voucher,
 * one line-item block), save each through documentMainService, settle payment flags, flush, and
 * then update the status of the source records. The import path first parses and validates a CSV
 * file, resolves suppliers, items, categories and SCM items from masters, and groups rows by
 * supplier. It also records the file id in ProcessLog so the same file is refused later. The only
 * state kept between calls is the set of injected collaborators.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.ItemType;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.FTPFileSender;
import com.acme.common.service.model.ItemAttributeList;
import com.acme.common.service.model.OrderClubbedItemViewModel;
import com.acme.common.service.model.PoModuleModel;
import com.acme.common.service.model.PurchaseOrderGenerationModel;
import com.acme.common.service.model.TrackingItemViewModel;
import com.acme.common.service.widgetmenu.ModulesWidgetsService;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.ProcessLog;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.ItemTrackingScheduleViewModel;
import com.acme.document.service.model.scm.OrderItemSubViewModel;
import com.acme.document.service.model.scm.OrderItemTrackingViewModel;
import com.acme.document.service.model.scm.OrderItemViewModel;
import com.acme.document.service.model.scm.OrderMainViewModel;
import com.acme.inventory.service.InventoryService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.scm.data.repository.SCMDataRepository;
import com.acme.scm.service.PoRequisitionService;
import com.acme.scm.service.ScmItemDetailsService;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service whose collaborators arrive through the constructor, apart from the two
 * FTPFileSender fields, which Spring injects into the fields directly.
 */
@Service
public class PoModuleServiceImpl extends BaseTransactionServiceForDocument implements PoModuleService {

	/**
	 * Collaborators assigned once in the constructor and only read afterwards; none of them holds
	 * per-request data in this class.
	 */
	private ScmItemDetailsService scmItemDetailsService;
	private InventoryService inventoryService;
	private DocumentDataRepository documentDataRepository;
	private DocumentUtilityService documentUtility;
	private DateUtility dateUtility;
	private DocumentCommonUtilityService documentCommonUtilityService;
	private TemplateFieldService templateFields;
	private MasterUtilitiesService masterUtilitiesService;
	private InventoryMasterService inventoryMasterService;
	private PoRequisitionService poRequisitionService;
	private DocumentMainService documentMainService;
	private DocumentVoucherGenerationService documentVoucherGenerationService;
	private CustomDocumentService customDocumentLazyLoadingService;
	private PoGenerationService poGenerationService;
	private SCMDataRepository scmDataRepository;
	private ModulesWidgetsService modulesWidgetsService;
	private CommonDataRepository commonRepository;
	@Autowired
	private FTPFileSender ftpClient;
	@Autowired
	private FTPFileSender ftpService;
	/**
	 * Builds the document series string in fillTemplateDetails; it is filled from the
	 * constructor's validation parameter.
	 */
	private Validations validationService;
	
	

	/**
	 * Spring passes every collaborator here, and each one is copied into its field, so the service
	 * is ready as soon as it is built.
	 */
	@Autowired
	public PoModuleServiceImpl(ScmItemDetailsService scmItemDetailsService, InventoryService inventoryService,
			DocumentDataRepository documentDataRepository, DocumentUtilityService documentUtility, DateUtility dateUtility,
			DocumentCommonUtilityService documentCommonUtilityService, TemplateFieldService templateFields,
			MasterUtilitiesService masterUtilitiesService, InventoryMasterService inventoryMasterService,
			PoRequisitionService poRequisitionService, DocumentMainService documentMainService,
			DocumentVoucherGenerationService documentVoucherGenerationService,
			CustomDocumentService customDocumentLazyLoadingService,
			PoGenerationService poGenerationService,
			SCMDataRepository scmDataRepository,ModulesWidgetsService modulesWidgetsService,CommonDataRepository commonRepository,Validations validation) {
		
		super();
		
		this.scmItemDetailsService = scmItemDetailsService;
		this.inventoryService = inventoryService;
		this.documentDataRepository =documentDataRepository;
		this.documentUtility=documentUtility;
		this.dateUtility=dateUtility;
		this.documentCommonUtilityService=documentCommonUtilityService;
		this.templateFields=templateFields;
		this.masterUtilitiesService=masterUtilitiesService;
		this.inventoryMasterService=inventoryMasterService;
		this.poRequisitionService=poRequisitionService;
		this.documentMainService=documentMainService;
		this.documentVoucherGenerationService=documentVoucherGenerationService;
		this.customDocumentLazyLoadingService = customDocumentLazyLoadingService;
		this.scmDataRepository=scmDataRepository;
		this.modulesWidgetsService=modulesWidgetsService;
		this.commonRepository=commonRepository;
		this.poGenerationService=poGenerationService;
		this.validationService=validation;
		
	}

	/**
	 * Proposes an order quantity for each SCM row of the given branches. SCM reorder data is
	 * joined to inventory stock on scmItemCode and branchCode, and the SCM row maps are changed in
	 * place and returned. When a stock row matches, the quantity is reorderLevel minus piece
	 * stock. When none matches, the quantity is 0 at head-office locations and the full reorder
	 * level elsewhere.
	 */
	@Override
	public List<Map<String, Object>> getPurchaseOrderList(Set<Integer> itemCode, int supplierCode, int seasonCode,
			int groupCode, int branchCode) {
		List<Map<String, Object>> scmListPoModuleModels = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> invListPoModuleModels = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> finalPoModuleModels = new ArrayList<Map<String, Object>>();
		List<Integer> branchList = new ArrayList<>();
		
		List<Integer> hoLocationList = new ArrayList<Integer>();
		List<Integer> skipLocationList = new ArrayList<Integer>();
		// Location codes of type 2 serve two purposes: their children go into the skip list, and
		// unmatched rows at these codes get a zero order quantity further down.
		hoLocationList = inventoryMasterService.getHoLocationList((byte) 2, false, false);
		
		// A branchCode of 0 means every branch returned by getBranchLocationList; any other value
		// limits the query to that one branch.
		if (branchCode == 0) {
			branchList = getBranchLocationList();
		} else {
			branchList.add(branchCode);
		}
		
		// Collects the child locations of each type-2 location so that inventory stock held there
		// is left out of the stock query.
		for(Integer integer : hoLocationList) {
			skipLocationList.addAll(documentDataRepository.getChilds(PrimeMaster.class, integer.intValue(),1));
		}
		// Type-1 head-office locations are also excluded from the inventory stock query.
		skipLocationList.addAll(inventoryMasterService.getHoLocationList((byte) 1, false, false));

		// SCM rows carry at least scmItemCode, branchCode and reorderLevel; the merge loop below
		// reads all three.
		scmListPoModuleModels = scmItemDetailsService.getPurchaseOrderQuantity(branchList, itemCode, seasonCode, false,
				supplierCode, groupCode);
		
		// Clears the caller's own set in place, so the caller sees it emptied after this method
		// returns.
		itemCode.clear();

		// Rebinds the local to a fresh set of SCM item codes taken from the SCM rows, so the stock
		// query covers exactly the items that have reorder data.
		itemCode = getScmItemCode(scmListPoModuleModels, true);
		
		// The skip list excludes head-office stock, so only stock held at the branches lowers the
		// order quantity.
		invListPoModuleModels = inventoryService.getPurchaseOrderQuantity(itemCode, branchList, false,skipLocationList);

		// Nested scan over both lists; if several stock rows match one SCM row, the values from
		// the last match stay in the map.
		for (Map<String, Object> scmModuleModel : scmListPoModuleModels) {
			boolean matchFlag = false;
			for (Map<String, Object> invModuleModel : invListPoModuleModels) {
				// Both keys are compared as case-insensitive strings, so an Integer 5 and a String
				// "5" count as equal.
				if (scmModuleModel.get("scmItemCode").toString().compareToIgnoreCase(invModuleModel.get("scmItemCode").toString()) == 0 && scmModuleModel.get("branchCode").toString().compareToIgnoreCase(invModuleModel.get("branchCode").toString()) == 0) {

					// Example: reorderLevel 10 with invPcsStock 4 gives orderQuantity 6; with
					// stock 12 it gives -2, because the result is not floored at zero.
					scmModuleModel.put("orderQuantity", new BigDecimal(scmModuleModel.get("reorderLevel").toString())
							.subtract(new BigDecimal( invModuleModel.get("invPcsStock").toString())));
					scmModuleModel.put("itemName", invModuleModel.get("itemName"));
					scmModuleModel.put("categoryName", invModuleModel.get("categoryName"));
					scmModuleModel.put("invPcsStock", invModuleModel.get("invPcsStock"));
					scmModuleModel.put("invGrossStock", invModuleModel.get("invGrossStock"));
					scmModuleModel.put("invNetStock", invModuleModel.get("invNetStock"));
					matchFlag = true;
				}
			}
			// No stock row was found for this item and branch.
			if (!matchFlag) {
				
				boolean matchFlag2 = false;
				for(Integer hoLoc : hoLocationList) {
					// branchCode must be an Integer in the SCM map here, otherwise the cast throws
					// ClassCastException.
					if(hoLoc.intValue() == ((Integer)scmModuleModel.get("branchCode")).intValue()) {
						scmModuleModel.put("orderQuantity", 0);
						matchFlag2 = true;
					}
				}
				if (!matchFlag2) {
					scmModuleModel.put("orderQuantity", scmModuleModel.get("reorderLevel"));					
				}
			}
		}
		return scmListPoModuleModels;
	}
			
	/**
	 * Runs in the document transaction and rolls back on any Exception, checked ones included.
	 * Every document saved in the loop is therefore undone if a later step throws.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)

	@Override
	public boolean generatePurchaseOrder(Map<String, Object> requestMap,List<String> listofMessage) {
		
	
		List<PurchaseOrderGenerationModel> purchaseOrderGenerationModel = new ArrayList<PurchaseOrderGenerationModel>();
		List<DocumentViewModel> listofdDocumentViewModels = new ArrayList<>();
		
		// requestMap must contain "docDate"; a missing key makes toString throw
		// NullPointerException. The parsed date is used only for the delivery dates of the
		// tracking schedules.
		LocalDate docDate= dateUtility.getLocalDateFormattedString(requestMap.get("docDate").toString());
		boolean flag=false;
		// "flag" must hold a Boolean when present; when it is absent the requisition path is used.
		if(requestMap.containsKey("flag"))
			flag=(boolean)requestMap.get("flag");
		
		
		// true takes models from poGenerationService, false from poRequisitionService. The same
		// choice decides the own-code linking and the status update further down.
		if(flag)
		{
		  purchaseOrderGenerationModel = poGenerationService.generatePO(requestMap);
		}	
		else
		{
		 purchaseOrderGenerationModel = poRequisitionService.getPOGenerationDetails(requestMap);
		}
		
		
		// With no models, nothing is saved; the caller gets false and one message.
		if(purchaseOrderGenerationModel.isEmpty())
		{
			listofMessage.add("Supplier distribution Not Found for Generating Purchase Order");
			return false;
		}
		
		// All view models are built before any is saved, so a failure while building stops the
		// call before the first addDocument.
		for (PurchaseOrderGenerationModel purchaseOrderGenerationModel2 : purchaseOrderGenerationModel) {
			listofdDocumentViewModels.add(getPurchaseOrderDocument(purchaseOrderGenerationModel2,docDate));
		}
		int j=0;
		// j counts the linked models on the flag path. The documents were built in the same order
		// as the models, so index j pairs each saved document with its source model.
		for (DocumentViewModel documentViewModel : listofdDocumentViewModels) {
			DocumentMain documentMain = new DocumentMain();
			DocumentMain document = DocumentMapper.mapsToEntity(documentViewModel);
			documentMain = documentMainService.addDocument(document, documentViewModel);
			documentVoucherGenerationService.updateVouchersForDocument(documentViewModel, document);
			
			documentMainService.printDocument(documentMain, null);
			// The COMPLETED start value is always overwritten: COMPLETED when the saved document
			// has a field with component code 46, NOT_REQUIRED otherwise.
			Document_Payment paymentFlag = Document_Payment.COMPLETED;
			Optional<DocumentField> paymentComponent = customDocumentLazyLoadingService
			.getData(DocumentField.class, documentMain.getOwnCode(),
			documentDataRepository.getTenantIdentity().getFirmFinYearId())
							.stream().filter(field -> field.getId().getComponentCode() == 46).findFirst();
			// Field rows are read for the saved document's own code within the current firm
			// financial year.
			if (paymentComponent.isPresent()) {
			paymentFlag = Document_Payment.COMPLETED;
			} else {
			paymentFlag = Document_Payment.NOT_REQUIRED;
			}
			// Account effects for payment details run only for documents that carry the
			// component-46 field.
			if (paymentFlag != Document_Payment.NOT_REQUIRED) {
			documentMainService.callPaymentDetailsAccEffect(documentMain, documentViewModel, listofMessage,
			paymentFlag, 0);
			}

			// listofMessage is shared by all iterations and by the caller. Once any message is in
			// it, this document and all later ones skip the payment and voucher flag update.
			if(listofMessage.isEmpty()) {
			document.setPaymentComplete(paymentFlag);
			documentMainService.updatePaymentAndVoucherFlag(paymentFlag, true, document.getOwnCode());
			}
			
			// Links the first tracking item of the matching model to the saved document's own
			// code. This needs at least one tracking item per model, because get(0) throws on an
			// empty list.
			if(flag)
			{
				int i=j;
				if(i<purchaseOrderGenerationModel.size())
				{	
				// getOwnCode on the mapped entity is read after addDocument has saved it, so it
				// refers to the stored document.
				poGenerationService.updatePoOwnCode(purchaseOrderGenerationModel.get(i).getTrackingViewModels().get(0).getOwnCode(),document.getOwnCode());
				j++;
				}
				
			}	
		}
		
		// Pushes the pending inserts and updates to the database before the status updates of the
		// source records run.
		documentDataRepository.flush();
		
		// The service that produced the models also updates their status.
		if(flag)
		{
			poGenerationService.updateStatusforPO(purchaseOrderGenerationModel);
		}	
		else
		{
			poRequisitionService.updatePurchaseOrderStatus(purchaseOrderGenerationModel);
		}	
		
		poRequisitionService.updatePurchaseOrderStatus(purchaseOrderGenerationModel);;
		// Returns true even when messages were added during saving, so callers must also inspect
		// listofMessage.
		return true;

	}
	
	/**
	 * Both the request path and the CSV import path build their documents here, with template 63.
	 */
	private DocumentViewModel getPurchaseOrderDocument(PurchaseOrderGenerationModel purchaseOrderGenerationModel,LocalDate docDate) {
		int templateCode = 63;//PO template
		return fillTemplateDetails(templateCode, purchaseOrderGenerationModel,docDate);
	}

	/**
	 * Builds a complete document view model from one generation model. Header values are set first
	 * because getComponentValues reads date, series, number, location and person back from the
	 * view model. The DocMaster is loaded by the model's docMasterCode and supplies the series,
	 * the master code and the template code used for the line items.
	 */
	private DocumentViewModel fillTemplateDetails(int templateCode, PurchaseOrderGenerationModel purchaseOrderGenerationModel,LocalDate docDate) {

		DocumentViewModel documentViewModel = new DocumentViewModel();
		Map<String, Object> finyear = new HashMap<>();
		DocMaster docMaster = documentDataRepository.getById(DocMaster.class,purchaseOrderGenerationModel.getDocMasterCode());
		
		// The series comes from the document master, branch, default series and the model's date,
		// so two models for different branches can get different series.
		String docSeries = validationService.generateDocumentSeries(docMaster.getDocumentMasterCode(),purchaseOrderGenerationModel.getBranchCode(),
				docMaster.getDefaultSeries(),purchaseOrderGenerationModel.getDocDate());
				
		documentViewModel.setDocSeries(docSeries);
		documentViewModel.setDocumentNo(0);	
		documentViewModel.setPaymentComplete(2);
		documentViewModel.setDmCode(docMaster.getDocumentMasterCode());
		documentViewModel.setDtCode(templateCode);
		documentViewModel.setAppCode(documentDataRepository.getTenantIdentity().getApplicationCode());
		documentViewModel.setInstCode(1);
		documentViewModel.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		documentViewModel.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		// The header date is the model's date, while the finance year series below comes from
		// dateUtility.getLocalDate() rather than from that date.
		documentViewModel.setDocDate(purchaseOrderGenerationModel.getDocDate());
		documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(dateUtility.getLocalDate()));
		documentViewModel.setLocationCode(purchaseOrderGenerationModel.getLocationCode());
		documentViewModel.setPersonCode(purchaseOrderGenerationModel.getPersongCode());
		documentViewModel.setBranchCode(purchaseOrderGenerationModel.getBranchCode());
		documentViewModel.setAutoGen(true);

		// Must come after the header setters above, since the component values are copied from
		// them.
		documentViewModel.setFieldValues(getComponentValues(purchaseOrderGenerationModel, docMaster, templateCode,documentViewModel));

		documentViewModel.setVouchers(getVouchersForPurchaseOrder(purchaseOrderGenerationModel, docMaster, templateCode,docDate));

		// The master's template code is passed into the parameter named docMasterCode of
		// getLineItemBlockValues.
		documentViewModel.setLineItemBlockValues(getLineItemBlockValues(purchaseOrderGenerationModel.getTrackingViewModels(),
				purchaseOrderGenerationModel.getLocationCode(), docMaster.getDocumentTemplateCode()));
		
		return documentViewModel;

	}
	
	/**
	 * Creates one FieldValueViewModel per field of the template, keyed by field name; if two
	 * fields share a name, the later one replaces the earlier. Only component codes 1, 2, 3, 4, 36
	 * and 64 get a value. Every other field carries just its component code and field number.
	 */
	private Map<String, FieldValueViewModel> getComponentValues(PurchaseOrderGenerationModel purchaseOrderGenerationModel, DocMaster docMaster,
			int templateCode, DocumentViewModel documentViewModel) {
		
		Map<String, FieldValueViewModel> fieldValues = new HashMap<>();

		List<TemplateField> docTemplateFields = templateFields
				.getDocTemplateFields(templateCode);
		// A new instance is made for every field, so the map never holds the same object twice.
		FieldValueViewModel field = new FieldValueViewModel();
		for (TemplateField component : docTemplateFields) {
			field = new FieldValueViewModel();
			field.setDcCode(component.getComponentCode());
			field.setfNo(component.getId().getFieldNo());
			// Codes 4 and 64 both store the location code and its location description; 36 stores
			// the person code and its account description.
			switch (component.getComponentCode()) {
			case 1:
				field.setValue(dateUtility.getLocalDateFormattedString(documentViewModel.getDocDate()));
				break;
			case 2:
				field.setValue(documentViewModel.getDocSeries());
				break;
			case 3:
				field.setValue(String.valueOf(documentViewModel.getDocNo()));
				break;
			case 4:
				field.setValue(String.valueOf(documentViewModel.getLocationCode()));
				String lookUp = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION, documentViewModel.getLocationCode(),MasterTable.PRIME_MASTER) ;
				field.setLookup(lookUp);
				break;
			case 36:
				field.setValue(String.valueOf(documentViewModel.getPersonCode()));
				field.setLookup(masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ACCOUNT,
						documentViewModel.getPersonCode(), MasterTable.PRIME_MASTER));
				break;
			case 64:
				String lookUp1 = "";
				field.setValue(String.valueOf(documentViewModel.getLocationCode()));
				lookUp1 = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_LOCATION,
						documentViewModel.getLocationCode(), MasterTable.PRIME_MASTER);
				field.setLookup(lookUp1);
				break;
			default:
				break;
			}
			// The map key is the template field's name, not its component code.
			fieldValues.put(component.getFieldName(), field);
		}
		return fieldValues;
	
	}
	
	/**
	 * Returns a list with exactly one voucher, serial 1, tagged "PurOrd". It has no account effect
	 * and reuses the document number as its voucher number. The voucher holds the order header
	 * with items and one tracking row per tracking item.
	 */
	private List<VoucherDetailsViewModel> getVouchersForPurchaseOrder(PurchaseOrderGenerationModel purchaseOrderGenerationModel, DocMaster docMaster, int templateCode ,LocalDate docDate) {
		

		List<VoucherDetailsViewModel> listDetailsViewModels = new ArrayList<>();
		VoucherDetailsViewModel voucherDetailsViewModel = new VoucherDetailsViewModel();
		// No account effect for the order voucher itself; payment effects are handled separately
		// after saving.
		voucherDetailsViewModel.setHasAccountEffect(false);
		voucherDetailsViewModel.setTag("PurOrd");
		voucherDetailsViewModel.setTakeDocumentNoAsVoucherNo(true);
		voucherDetailsViewModel.setSrNo(1);
		voucherDetailsViewModel.setOrderMain(getOrderMainDetails(purchaseOrderGenerationModel, docMaster));
		voucherDetailsViewModel.setOrderItemTrackingViewModels(
				getTrackingDetails(purchaseOrderGenerationModel.getTrackingViewModels(),docDate));
		listDetailsViewModels.add(voucherDetailsViewModel);
		return listDetailsViewModels;

	}
	

	/**
	 * Builds the order header and its flat item list. Each tracking item adds one row at club
	 * position 1, followed by one row at position 2 for each of its clubbed items, and all of
	 * these share one entry code. Example: two tracking items, the first with two clubbed items,
	 * give rows with entry codes 1, 1, 1, 2.
	 */
	private OrderMainViewModel getOrderMainDetails(PurchaseOrderGenerationModel purchaseOrderGenerationModel, DocMaster docMaster) {

		int entryCode=0;
		OrderMainViewModel orderMainViewModel = new OrderMainViewModel();
		List<OrderItemViewModel> listItemViewModels = new ArrayList<OrderItemViewModel>();
		orderMainViewModel.setCurrentStatus((byte) 0);
		orderMainViewModel.setLocationCode(purchaseOrderGenerationModel.getLocationCode());
		orderMainViewModel.setOrderType((byte) 1);
		orderMainViewModel.setPersonCode(purchaseOrderGenerationModel.getPersongCode());
		orderMainViewModel.setItemType(ItemType.GOLD.ordinal());
		for (TrackingItemViewModel itemModel : purchaseOrderGenerationModel.getTrackingViewModels()) {
			// Entry codes start at 1 and go up by one per tracking item only; clubbed rows do not
			// advance the counter.
			entryCode+=1;
			OrderItemViewModel orderItemModel = fillOrderItemModel(itemModel, null, entryCode, purchaseOrderGenerationModel, 1);
			// This replaces the sub list built inside fillOrderItemModel with one from
			// getAttributeItemDetails, which leaves the attribute type unset.
			orderItemModel.setOrderItemSub(getAttributeItemDetails(itemModel.getItemAttributeLists()));
			listItemViewModels.add(orderItemModel);
			
			// Clubbed rows are appended straight after their parent row in the same list.
			getClubbedItemDetails(itemModel,listItemViewModels,entryCode,purchaseOrderGenerationModel);
			
		}
		orderMainViewModel.setOrderItem(listItemViewModels);

		return orderMainViewModel;
	
	}
	
	/**
	 * Copies code, lookup value and value of each attribute into a new sub model; the attribute
	 * type is not set. An empty input gives an empty list, and a null list throws
	 * NullPointerException in the loop.
	 */
	private List<OrderItemSubViewModel> getAttributeItemDetails(List<ItemAttributeList> listItemAttributeLists) {
		List<OrderItemSubViewModel> listItemSubViewModels = new ArrayList<>();
		for (ItemAttributeList orderItemViewModel : listItemAttributeLists) {
			OrderItemSubViewModel orderItemSubViewModel = new OrderItemSubViewModel();
			orderItemSubViewModel.setAttributeCode(orderItemViewModel.getAttributeCode());
			orderItemSubViewModel.setAttributeLookupValue(orderItemViewModel.getAttributeLookupCode());
			orderItemSubViewModel.setAttributeValue(orderItemViewModel.getAttributeValue());
			listItemSubViewModels.add(orderItemSubViewModel);
		}
		return listItemSubViewModels;
	}
	
	/**
	 * Adds one position-2 row per clubbed item to the caller's list, reusing the parent's entry
	 * code. The clubbed row's own attributes replace the sub list that fillOrderItemModel built.
	 */
	private void getClubbedItemDetails(TrackingItemViewModel itemModel, List<OrderItemViewModel> listItemViewModels, int entryCode, PurchaseOrderGenerationModel purchaseOrderGenerationModel) {
		
		for (OrderClubbedItemViewModel clubbedItem : itemModel.getOrderClubbedItemViewModels()) {
			OrderItemViewModel orderItemModel = fillOrderItemModel(null, clubbedItem, entryCode, purchaseOrderGenerationModel, 2);
			orderItemModel.setOrderItemSub(getAttributeItemDetails(clubbedItem.getItemAttributeLists()));
			listItemViewModels.add(orderItemModel);
		}
	
	}
	
	/**
	 * Fills an order item from one of two sources. It uses the tracking item when
	 * entryClubPosition equals EntryClubPosition.ORNAMENT.ordinal(), and the clubbed item
	 * otherwise, so the unused source may be null. BigDecimal quantities are turned into doubles.
	 * Fields shared by both kinds of row follow the branch.
	 */
	private OrderItemViewModel fillOrderItemModel(TrackingItemViewModel itemModel, OrderClubbedItemViewModel clubbedItem, int entryCode, PurchaseOrderGenerationModel purchaseOrderGenerationModel,
			int entryClubPosition) {
		
		OrderItemViewModel orderItemModel = new OrderItemViewModel();
		List<OrderItemSubViewModel> orderItemSub =  new ArrayList<OrderItemSubViewModel>();
		List<ItemAttributeList> itemAttribute =  new ArrayList<ItemAttributeList>();
		BigDecimal rate = BigDecimal.ZERO;

		// The ornament row copies the clubbed totals, purity and quantity from the tracking item,
		// and every getter used here must return non-null.
		if(entryClubPosition==EntryClubPosition.ORNAMENT.ordinal())
		{
		    orderItemModel.setCategoryCode(itemModel.getCategoryCode());
		    orderItemModel.setClubbedItemAmount(itemModel.getClubbedItemAmount().doubleValue());
		    orderItemModel.setClubbedItemQtyInPacking(itemModel.getClubbedQtyInPacking().doubleValue());
		    orderItemModel.setClubbedServiceChargesAmount(0);
		    orderItemModel.setClubbedItemQtyInUnit(itemModel.getClubbedQtyNetWt().doubleValue() );
		    orderItemModel.setItemCode(itemModel.getItemCode());
		    orderItemModel.setPurity(itemModel.getPurity().doubleValue());
		    orderItemModel.setPurityCode(itemModel.getPurityCode());
		    orderItemModel.setQtyInPacking(itemModel.getPackingQty().doubleValue());
		    orderItemModel.setQtyInUnitGross(itemModel.getUnitQtyGross().doubleValue());
		    orderItemModel.setQtyInUnitNet(itemModel.getUnitQtyNet().doubleValue());
		    orderItemModel.setQuantity(itemModel.getQuantity());
		    orderItemModel.setScmItemCode(itemModel.getScmItemCode());
		    orderItemModel.setSubcontractorCode(itemModel.getSubContractorCode());
		    itemAttribute.addAll(itemModel.getItemAttributeLists());

		        

		}
		else
		{
		    // A clubbed row takes its packing quantity and its balance gross and net quantities.
		    // Amounts, purity and quantity are zero.
		    orderItemModel.setCategoryCode(clubbedItem.getCategoryCode());
		    orderItemModel.setClubbedItemAmount(0);
		    orderItemModel.setClubbedItemQtyInPacking(0);
		    orderItemModel.setClubbedServiceChargesAmount(0);
		    orderItemModel.setClubbedItemQtyInUnit(0);
		    orderItemModel.setItemCode(clubbedItem.getItemCode());
		    orderItemModel.setPurity(0);
		    orderItemModel.setPurityCode(0);
		    orderItemModel.setQtyInPacking(clubbedItem.getQtyInPacking().doubleValue());
		    orderItemModel.setQtyInUnitGross(clubbedItem.getBalQtyInUnitGross().doubleValue());
		    orderItemModel.setQtyInUnitNet(clubbedItem.getBalQtyInUnitNet().doubleValue());
		    orderItemModel.setQuantity(0);
		    itemAttribute.addAll(clubbedItem.getItemAttributeLists());
		}
		// The entry code and line item number are the same value, so a clubbed row carries its
		// parent's line number.
		orderItemModel.setEntryClubPosition(entryClubPosition);
		orderItemModel.setEntryClubCode(entryCode);
		orderItemModel.setActionRequest(OperationType.CREATE);
		orderItemModel.setItemAmount(0);
		orderItemModel.setValueCalculationMethod((byte) 0);
		
		// clubbed items come without a tracking item and get no expected rate
		rate = itemModel != null ? itemModel.getExpectedPoRate() : null;
		if (rate != null) {
			orderItemModel.setRate(itemModel.getExpectedPoRate().doubleValue());
		} else {
			orderItemModel.setRate(0.0);
		}
		
		// Constant defaults for every generated row: no reference employee, inward transaction
		// type, unit 0, label 0 and block 1.
		orderItemModel.setReferenceEmployeeCode(0);
		orderItemModel.setTransactionType((byte) TransactionType.IN.ordinal());
		orderItemModel.setUnitCode(0);
		orderItemModel.setLabelNo(0);
		// Location comes from the generation model, not from the source item.
		orderItemModel.setLocationCode(purchaseOrderGenerationModel.getLocationCode());
		orderItemModel.setLineItemBlockNo((byte) 1);
		orderItemModel.setLineItemNo(entryCode);
		orderItemModel.setNarration("Auto Process Entry");
		
		// Builds the sub list with attribute type 2 from whichever attribute list was copied
		// above.
		for (ItemAttributeList attribute : itemAttribute) {
			OrderItemSubViewModel itemsub = new OrderItemSubViewModel();
			itemsub.setAttributeCode(attribute.getAttributeCode());
			itemsub.setAttributeLookupValue(attribute.getAttributeLookupCode());
			itemsub.setAttributeType((byte) 2);
			itemsub.setAttributeValue(attribute.getAttributeValue());
			orderItemSub.add(itemsub);
		}
		orderItemModel.setOrderItemSub(orderItemSub);
		
		return orderItemModel;
	}
	
	/**
	 * Produces one tracking row per tracking item, numbered from 1. The number is also written
	 * back into the input item's srNo, which changes the caller's models. Each schedule entry
	 * becomes a delivery whose quantity comes from the map's "quantity" text. Its date is docDate
	 * plus the item's delivery days, so every schedule of one item shares a date. Example:
	 * deliveryDays 7 puts each delivery seven days after docDate.
	 */
	private List<OrderItemTrackingViewModel> getTrackingDetails(List<TrackingItemViewModel> listTrackingItemViewModels,LocalDate docDate) {
		
		List<OrderItemTrackingViewModel> listItemTrackingViewModels = new ArrayList<>();
		int lineItemNo = 1;
		for (TrackingItemViewModel trackingItem : listTrackingItemViewModels) {
			OrderItemTrackingViewModel orderItemTrackingViewModel = new OrderItemTrackingViewModel();
			// Side effect on the shared model: srNo matches the tracking row's line item number.
			trackingItem.setSrNo(lineItemNo);
			orderItemTrackingViewModel.setActionRequest(OperationType.CREATE.ordinal());
			orderItemTrackingViewModel.setActivityType(1);
			orderItemTrackingViewModel.setLineItemBlockNo((byte) 1);
			orderItemTrackingViewModel.setLineItemNo(lineItemNo);
			orderItemTrackingViewModel.setQtyInPacking(trackingItem.getPackingQty().doubleValue());
			orderItemTrackingViewModel.setQtyInUnitGross(trackingItem.getUnitQtyGross().doubleValue());
			orderItemTrackingViewModel.setQtyInUnitNet(trackingItem.getUnitQtyNet().doubleValue());
			orderItemTrackingViewModel.setPurity(trackingItem.getPurity().doubleValue());
			orderItemTrackingViewModel.setPurityCode(trackingItem.getPurityCode());
			orderItemTrackingViewModel.setDisposeVoucherTypeCode(2);
			orderItemTrackingViewModel.setVoucherTypeCode(1);
			orderItemTrackingViewModel.setSubcontractorCode(trackingItem.getSubContractorCode());
			lineItemNo++;
			List<ItemTrackingScheduleViewModel> trackingSchedule = new ArrayList<>();
			// An item with an empty schedule list gets a tracking row with no schedules.
			for (Map<String, Object> scheduleMap : trackingItem.getScheduleList()) {
				ItemTrackingScheduleViewModel trackingScheduleViewModel = new ItemTrackingScheduleViewModel();
				trackingScheduleViewModel.setDeliveryQty(new BigDecimal(scheduleMap.get("quantity").toString()).doubleValue());
				// The same date is used for every schedule entry of this item; only the quantities
				// differ.
				trackingScheduleViewModel.setDeliveryDate(docDate.plusDays(trackingItem.getDeliveryDays()));
				trackingSchedule.add(trackingScheduleViewModel);
			}
			orderItemTrackingViewModel.setItemTrackingScheduleViewModels(trackingSchedule);
			listItemTrackingViewModels.add(orderItemTrackingViewModel);
		}
		return listItemTrackingViewModels;
	
	}
	
	/**
	 * Returns a single block numbered 1, matching the block number given to the order items and
	 * tracking rows. The line items themselves come from documentUtility.
	 */
	private List<LineItemBlockValuesViewModel> getLineItemBlockValues(List<TrackingItemViewModel> listTrackingItemViewModels, int locationCode, int docMasterCode ) {
		
		List<LineItemBlockValuesViewModel> lineItemBlock = new ArrayList<>();
		LineItemBlockValuesViewModel block = new LineItemBlockValuesViewModel();
		block.setBlockNo(1);
		// The third argument receives the template code that fillTemplateDetails passes in.
		List<LineItemViewModel> lineItems = documentUtility.fillLineItemVmFromScmItem(listTrackingItemViewModels, locationCode, docMasterCode);
		block.setItems(lineItems);
		lineItemBlock.add(block);
		return lineItemBlock;
	
	}
	
	

	/**
	 * Returns the branch codes, which are the keys of the branch-to-locations map. Their order is
	 * the map's iteration order, and the location lists are not used.
	 */
	@Override
	public List<Integer> getBranchLocationList() {
		boolean matchFlag = false;
		List<Integer> branchList = new ArrayList<Integer>();
		Map<Integer, List<Integer>> branchMap = inventoryMasterService.getBranchLocationString();
		
		// Only keys are read; a map with no keys gives an empty list.
		for (Integer key : branchMap.keySet()) {
			branchList.add(key);
		}

		return branchList;
	}
	
	/**
	 * Collects distinct item codes from row maps, taking "scmItemCode" when the switch is true and
	 * "itemCode" otherwise. The HashSet removes duplicates. A missing key throws
	 * NullPointerException, and non-integer text throws NumberFormatException.
	 */
	@Override
	public Set<Integer> getScmItemCode(List<Map<String, Object>> poModuleModel, boolean scmItemCode) {
		
		Set<Integer> scmItemList = new HashSet<>();
		for(Map<String, Object> poModel : poModuleModel) {
			if(scmItemCode) {
				// Values are parsed from their string form, so both Integer and numeric String
				// values are accepted.
				scmItemList.add(Integer.valueOf(poModel.get("scmItemCode").toString()));
			} else {
				scmItemList.add(Integer.valueOf(poModel.get("itemCode").toString()));				
			}
		}
		return scmItemList;
	}
	
	/**
	 * Same selection as getScmItemCode but from typed models, with no string parsing; duplicates
	 * collapse in the set.
	 */
	@Override
	public Set<Integer> getScmItemCodeList(List<PoModuleModel> poModuleModel, boolean scmItemCode) {
		
		Set<Integer> scmItemList = new HashSet<>();
		for(PoModuleModel poModel : poModuleModel) {
			if(scmItemCode) {
				scmItemList.add(poModel.getScmItemCode());
			} else {
				scmItemList.add(poModel.getItemCode());				
			}
		}
		return scmItemList;
	}
	
	/**
	 * Imports a CSV purchase-order file and saves one purchase order per supplier. Record 1 must
	 * hold a file id label with a process id beside it, and record 2 must hold the column headers.
	 * Data rows give supplier, item, category, purity, weight range, value range,
	 * allow-different-purity flag, size range and order quantity in columns 1 to 9. The result is
	 * a list of single-key maps, each holding either "poGenerated" or "undefinedItems". Validation
	 * failures go to errorMsgs and end the import early.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,readOnly=false)
	public List<Map<String, Object>> readExcelToGeneratePurchaseOrders(File importedfile, int locationCode, int docMasterCode,List<String> errorMsgs) throws IOException{
		boolean findRecord = false;
	    String processId="";
	    
		List<Map<String,Object>> finalResultMap = new ArrayList<>();
		List<Map<String,Object>> poGenerationMap = new ArrayList<>();
		List<Map<String,Object>> undefinedItemMap = new ArrayList<>();

		// FileReader decodes the file with the platform default charset.
		Reader in = new FileReader(importedfile);
		// CSVFormat.EXCEL numbers records from 1, which the record-number checks below depend on.
		Iterable<CSVRecord> records = CSVFormat.EXCEL.parse(in);

		String exSupplier = "";
		String exItemDesc = "";
		String exCatDesc = "";
		BigDecimal exPurity = BigDecimal.ZERO;
		String exPurityN = "";
		boolean exAllowDiffPurity = false;
		BigDecimal exFromWt = BigDecimal.ZERO;
		BigDecimal exToWt = BigDecimal.ZERO;

		BigDecimal exFromValue = BigDecimal.ZERO;
		BigDecimal exToValue = BigDecimal.ZERO;

		BigDecimal exOrderQty = BigDecimal.ZERO;
		
		BigDecimal exFromSize = BigDecimal.ZERO;
		BigDecimal exToSize = BigDecimal.ZERO;
		
		int exPurityCode =0;
		int recordCount = 0;
		List<Map<String, Object>> resultMap = new ArrayList<>();
		List<Map<String, Object>> resultItemMap = new ArrayList<>();

		List<PurchaseOrderGenerationModel> purchaseOrderModel = new ArrayList<>();

		boolean flgInValid = false;
		// Early returns inside the loop give back resultMap, the per-supplier list built so far,
		// not the wrapped result returned at the end.
		for (CSVRecord record : records) {

			// Exceptions thrown by the header checks in this block are caught and ignored, and the
			// row then moves on to the data checks.
			try {
				// Labels are compared lower-cased with spaces removed, so "File Id" and "FILEID"
				// both match "fileid".
				if (record.get(0).toLowerCase(Locale.ROOT).replace(" ", "").contains("fileid")) {
	               
	                if (record.getRecordNumber() == 1) {
	                	if (record.get(1).trim().isEmpty()) {
							flgInValid = true;
							errorMsgs.add("File Id Not Found!");
						}
	                }
	            } else {
	            	// Each header must contain its normalized name; for example "Order Qty"
	            	// becomes "orderqty" and passes.
	            	if (record.getRecordNumber() == 2) {
						if (!record.get(1).toLowerCase(Locale.ROOT).replace(" ", "").contains("supplier")
								|| !record.get(2).toLowerCase(Locale.ROOT).replace(" ", "").contains("itemname")
								|| !record.get(3).toLowerCase().replace(" ", "").contains("category")
								|| !record.get(4).toLowerCase(Locale.ROOT).replace(" ", "").contains("purity")
								|| !record.get(5).toLowerCase(Locale.ROOT).replace(" ", "").contains("weightrange")
								|| !record.get(6).toLowerCase().replace(" ", "").contains("valuerange")
								|| !record.get(7).toLowerCase(Locale.ROOT).replace(" ", "").contains("allowdifferentpurity")
								|| !record.get(8).toLowerCase(Locale.ROOT).replace(" ", "").contains("sizerange")
								|| !record.get(9).toLowerCase().replace(" ", "").contains("orderqty")) {
							flgInValid = true;
							errorMsgs.add("Imported File Is Not Valid!");
						}
					}
	            }
	            	
				// A bad file id or header row stops the import here, before any data row is read.
				if (flgInValid)
					return resultMap;
					
	            // On record 1, an empty process id ends the import. Otherwise the id is kept for
	            // the output maps and checked against ProcessLog so that an imported file is
	            // refused.
	            if (record.getRecordNumber() == 1 && record.get(0).toLowerCase(Locale.ROOT).replace(" ", "").contains("fileid")) {
	            		
	            	if (record.getRecordNumber() == 1) {
	            		if (record.get(1).trim().isEmpty()) {
							errorMsgs.add("File Doesn't Contains Process Id");
				 			return resultMap;
						} else {
							processId = record.get(1);
							findRecord = checkDuplicateOnImportingFile(record.get(1));
							if (findRecord) {
								errorMsgs.add("File Already Imported Having Process Id " + processId.toString());
					 			return resultMap;
							}
						}
	            	}
	            } else if (record.getRecordNumber() == 1) {
					// A first record without a file id label ends the import.
					errorMsgs.add("File Doesn't Contains File Id");
		 			return resultMap;
				}
			} catch (Exception e) {
			}
			
			// Rows from record 2 onward are processed; record 2 is the header row and is skipped
			// through the "supplier" check below.
			if(!findRecord) {
			
				if (record.getRecordNumber() > 1) {
					
					// From record 3, a row with supplier and item but any blank in columns 4 to 9
					// throws AcmeException, and so does a row with a blank supplier or item. The
					// exception leaves the method and ends the whole import.
					if (record.getRecordNumber() >= 3 && (record.get(4).isEmpty() || record.get(5).isEmpty() || record.get(6).isEmpty() 
							|| record.get(7).isEmpty() || record.get(8).isEmpty() || record.get(9).isEmpty()) 
							&& (!record.get(1).isEmpty() && !record.get(2).isEmpty())) {
						flgInValid = true;
						throw new AcmeException("File Contains Blank Data");
					} else if (record.getRecordNumber() >= 3 && (record.get(1).isEmpty() || record.get(2).isEmpty())) {
						// A row with no supplier or no item name cannot be resolved, so the import
						// stops here too.
						throw new AcmeException("File Contains Blank Data");
					} else {
				
				// Skips the header row, which carries "supplier" in column 1.
				if (record.get(1).toLowerCase(Locale.ROOT).replace(" ", "").contains("supplier"))
					continue;
				else {
				// recordCount counts every data row that gets this far, rejected ones included. It
				// becomes the srNo of each new supplier group.
				recordCount = recordCount + 1;
				exSupplier = record.get(1).trim();

				// The order quantity is parsed through Double; a blank cell gives zero, and that
				// row is then reported as missing a quantity.
				if(!record.get(9).isEmpty()) 
				exOrderQty = BigDecimal.valueOf(Double.valueOf(record.get(9).trim()));
				else
					exOrderQty = BigDecimal.ZERO;
					
					// Only rows with a supplier and a positive quantity are resolved; the else
					// branch at the end reports the other rows.
					if(exSupplier.trim()!= "" && exOrderQty.compareTo(BigDecimal.ZERO) > 0) {
						
				try {
				exItemDesc = record.get(2).trim();
				exCatDesc = record.get(3).trim();

				// Purity is kept both as a number, for SCM item matching, and as text, for the
				// purity master lookup.
				exPurity = BigDecimal.valueOf(Double.valueOf(record.get(4).trim()));

				exPurityN = record.get(4).trim();
				
				// Ranges are written "from-to" and split on "-". For example "2.5-4" gives 2.5 and
				// 4, while a value with no "-" fails on index 1 and is caught below.
				String[] wtRange = record.get(5).trim().split("-");
				exFromWt = BigDecimal.valueOf(Double.valueOf(wtRange[0]));
				exToWt = BigDecimal.valueOf(Double.valueOf(wtRange[1]));

				String[] valueRange = record.get(6).trim().split("-");
				exFromValue = BigDecimal.valueOf(Double.valueOf(valueRange[0]));
				exToValue = BigDecimal.valueOf(Double.valueOf(valueRange[1]));
				
				String[] sizeRange = record.get(8).trim().split("-");
				exFromSize = BigDecimal.valueOf(Double.valueOf(sizeRange[0]));
				exToSize = BigDecimal.valueOf(Double.valueOf(sizeRange[1]));
				
				// Column 7 must be an integer: 1 allows a different purity, and any other integer
				// does not.
				if(Integer.valueOf(record.get(7).trim()) == 1)
					exAllowDiffPurity = true;
				else
					exAllowDiffPurity = false;
					
				} catch (Exception e) {
					// Any parse failure in the columns above ends the import with this single
					// message.
					errorMsgs.add("File Doesn't Contains Valid Data In Columns.");
		 			return resultMap;
				}
					
				int scmItemCode = 0;
				String scmItemName = "";

				int supplierCode = 0;
				int itemCode = 0;
				int catCode = 0;
				
				// The first item master whose field matches the item name is used; itemCode stays
				// 0 when none matches.
				List<Integer> itemMasterCodeList = masterUtilitiesService.getMasterCodeFromFieldValue(
						documentDataRepository.getTenantIdentity().getCompCode(),
						documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ITEM, 1, exItemDesc,
						MasterTable.PRIME_MASTER);
				if (!itemMasterCodeList.isEmpty()) {
					itemCode = itemMasterCodeList.get(0).intValue();
				}

				// The category is looked up by description among the categories under the resolved
				// item, scoped to the current company and tenant.
				String queryString = "select masterCode as catCode from SecondaryMaster where masterType=:masterType and otherMasterParentCode=:otherParentCode and otherMasterParentMasterType=:othParentType and compCode=:compCode and tenantCode=:tenantCode and description=:catDesc";

				Query hqlQuery = documentDataRepository.createQuery(queryString);
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("masterType", MasterTypes.MASTER_ITEMCATEGORY);
				hqlQuery.setParameter("otherParentCode", itemCode);
				hqlQuery.setParameter("othParentType", 108);
				hqlQuery.setParameter("catDesc", exCatDesc);
				hqlQuery.uniqueResult();

				// catCode stays 0 when no category matches; more than one match makes uniqueResult
				// throw NonUniqueResultException.
				if (hqlQuery.uniqueResult() != null) {
					catCode = (Integer) hqlQuery.uniqueResult();
				}

				// The supplier is resolved from the account master by name, and the first match
				// wins.
				List<Integer> supplierCodeList = masterUtilitiesService.getMasterCodeFromFieldValue(
						documentDataRepository.getTenantIdentity().getCompCode(),
						documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ACCOUNT, 1, exSupplier,
						MasterTable.PRIME_MASTER);
				
				if (!supplierCodeList.isEmpty())
					supplierCode = supplierCodeList.get(0).intValue();

				// An unknown supplier is reported as an undefined item, and the row is skipped
				// without stopping the import.
				if(supplierCode == 0) {
					Map<String, Object> ListMap1 = new HashMap<>();
					ListMap1.clear();
					ListMap1.put("fileId", processId);
					ListMap1.put("Item", exItemDesc);
					ListMap1.put("Category", exCatDesc);
					ListMap1.put("Supplier", exSupplier);
					ListMap1.put("reason", "Supplier Not Found");
					undefinedItemMap.add(ListMap1);
					continue;
				}
				
				// The purity code is looked up from the purity text only when the parsed purity is
				// above zero.
				if(exPurity.compareTo(BigDecimal.ZERO) > 0){
				 	List<Integer> exPurityCodeNew = masterUtilitiesService.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
							documentDataRepository.getTenantIdentity().getTenantCode(),
							MasterTypes.MASTER_PURITY,1,exPurityN);
					if (!exPurityCodeNew.isEmpty())
						exPurityCode = exPurityCodeNew.get(0).intValue();
				}

				// Candidate SCM items matching item, category, purity, weight range, value range
				// and size range within the current company and tenant.
				List<Map<String, Object>> scmItemMap = poRequisitionService.getScmItem(itemCode, catCode, exPurity, exFromWt, exToWt, exFromValue, exToValue, exAllowDiffPurity,
						documentDataRepository.getTenantIdentity().getCompCode(),
						documentDataRepository.getTenantIdentity().getTenantCode(), exFromSize, exToSize);

				// The chosen candidate must have exactly the row's size range. An empty size text
				// counts as 0, so a row with "0-0" matches a candidate with blank sizes. If
				// several candidates match, the last one wins.
				if (!scmItemMap.isEmpty()) {
					for (Map<String, Object> listMap : scmItemMap) {
						BigDecimal mapFromSize = BigDecimal.ZERO;
						BigDecimal mapToSize = BigDecimal.ZERO;
						
						if(listMap.get("fromSize").toString().isEmpty()) {
							mapFromSize = BigDecimal.ZERO;
						} else {
							mapFromSize = new BigDecimal(listMap.get("fromSize").toString());
						}
						
						if(listMap.get("toSize").toString().isEmpty()) {
							mapToSize = BigDecimal.ZERO;
						} else {
							mapToSize = new BigDecimal(listMap.get("toSize").toString());
						}
						
						// compareTo ignores scale, so 4 and 4.00 count as the same size.
						if(exFromSize.compareTo(mapFromSize) == 0 && exToSize.compareTo(mapToSize) == 0) {
							scmItemCode = (int) listMap.get("scmItemCode");
							scmItemName = listMap.get("scmItemName").toString();
						}
					}
				}

				// Groups rows by supplier. The first row of a supplier adds a header entry whose
				// srNo is recordCount, and later rows reuse that srNo. Example: rows for A, B, A
				// get srNo 1, 2 and 1.
				if (scmItemCode != 0) {
					Map<String, Object> itemMap = new HashMap<>();
					Map<String, Object> mapParams = new HashMap<>();
					int preSrNo = 0;

					// A linear scan of the supplier headers; the supplierCode values must be
					// Integers for the cast.
					for (Map<String, Object> mapObj : resultMap) {
						if (mapObj.containsKey("supplierCode")) {
							if (supplierCode == (int) mapObj.get("supplierCode"))
								preSrNo = (int) mapObj.get("srNo");
						}
					}

					// A new supplier adds its header, which carries the location and document
					// master passed to this method.
					if (preSrNo == 0) {

						mapParams.put("srNo", recordCount);
						mapParams.put("supplierCode", supplierCode);
						mapParams.put("supplier", exSupplier);
						mapParams.put("locationCode", locationCode);
						mapParams.put("docMasterCode", docMasterCode);
						preSrNo = recordCount;
						resultMap.add(mapParams);

					}

					itemMap.put("srNo", preSrNo);
					itemMap.put("supplierCode", supplierCode);
					itemMap.put("itemCode", itemCode);
					itemMap.put("itemDesc", exItemDesc);
					itemMap.put("catCode", catCode);
					itemMap.put("catDesc", exCatDesc);
					itemMap.put("scmItemCode", scmItemCode);
					itemMap.put("scmItemName", scmItemName);
					itemMap.put("purity", exPurity);
					itemMap.put("fromWt", exFromWt);
					itemMap.put("toWt", exToWt);
					itemMap.put("fromValue", exFromValue);
					itemMap.put("toValue", exToValue);
					itemMap.put("allowDiffPur", exAllowDiffPurity);
					itemMap.put("orderQty", exOrderQty);
					itemMap.put("purityCode", exPurityCode);

					// A size range is kept only when fromSize is above zero; otherwise both bounds
					// are stored as zero, and this later decides the attribute check.
					if(exFromSize.compareTo(BigDecimal.ZERO) > 0) 
					{
						itemMap.put("fromSize", exFromSize);
						itemMap.put("toSize", exToSize);
					}
					else
					{
						itemMap.put("fromSize", BigDecimal.ZERO);
						itemMap.put("toSize", BigDecimal.ZERO);
					}

					resultItemMap.add(itemMap);
				} else {
					// Rows with no matching SCM item are reported with the reason "Scm Item Not
					// Found" and add no order line.
					Map<String, Object> ListMap1 = new HashMap<>();
					ListMap1.clear();
					ListMap1.put("fileId", processId);
					ListMap1.put("Item", exItemDesc);
					ListMap1.put("Category", exCatDesc);
					ListMap1.put("Supplier", exSupplier);
					ListMap1.put("reason", "Scm Item Not Found");
					undefinedItemMap.add(ListMap1);
				}
			
				} else {
					
				// Reports why the row was skipped: a missing supplier or a missing order quantity.
				if(exSupplier.isEmpty())
					errorMsgs.add("Supplier Not Given For Some Records.");
				else
					errorMsgs.add("Please Enter Order Quantity.");
			}

				}
			  }
			}			
		}
		}

		// Both lists are sorted by supplier code; Collections.sort is stable, so rows of one
		// supplier keep their file order.
		if (!resultMap.isEmpty())
			Collections.sort(resultMap, (d1, d2) -> Integer.compare((int) d1.get("supplierCode"), (int) d2.get("supplierCode")));

		if (!resultItemMap.isEmpty())
			Collections.sort(resultItemMap, (d1, d2) -> Integer.compare((int) d1.get("supplierCode"), (int) d2.get("supplierCode")));

		List<DocumentViewModel> listOfDocViewModel = new ArrayList<>();
		int preSuppCode = 0;
		int preScmItemCode = 0;
		int mapSrNo = 0;
		boolean flgInvalidItem = false;
		BigDecimal orderQty = BigDecimal.ZERO;
		
		// With no supplier groups, or with a document master code of 0, no documents are built or
		// saved.
		if (!resultMap.isEmpty() && docMasterCode != 0) {
			for (Map<String, Object> mapObject : resultMap) {
				List<TrackingItemViewModel> listOfTrackingViewModel = new ArrayList<TrackingItemViewModel>();

				TrackingItemViewModel trackingViewModel = new TrackingItemViewModel();
				preSuppCode = (int) mapObject.get("supplierCode");
				mapSrNo = (int) mapObject.get("srNo");

				PurchaseOrderGenerationModel poModel = new PurchaseOrderGenerationModel();
				// Imported orders are dated today, not from a date in the file.
				poModel.setDocDate(LocalDate.now());
				poModel.setOrderType(1);
				poModel.setPersongCode((int) mapObject.get("supplierCode"));					
				poModel.setLocationCode((int) mapObject.get("locationCode"));
				poModel.setDocMasterCode((int) mapObject.get("docMasterCode"));
				// The branch is derived from the import location, and fillTemplateDetails uses it
				// for the series.
				poModel.setBranchCode(commonRepository.getBranchCode((int) mapObject.get("locationCode")));
				

				// Collects every item row of this supplier into tracking models.
				for (Map<String, Object> mapItemObject : resultItemMap) {
					int itemSuppCode = (int) mapItemObject.get("supplierCode");
					
					if(preSuppCode == itemSuppCode) {

						preSuppCode = (int) mapObject.get("supplierCode");
						// The tracking model is built from the item map by the requisition
						// service.
						trackingViewModel = poRequisitionService.getPoModelByImportingExcel(mapItemObject);
						
						// An item with no attributes but a size range above zero is reported as
						// "Attribute Not Defined". It sets flgInvalidItem, which is checked below
						// before a document is built.
						if(!trackingViewModel.getItemAttributeLists().isEmpty())
						{
						}
						else
						{
							if (mapItemObject.containsKey("fromSize")) {
								BigDecimal fromSize1 = BigDecimal.ZERO;
								fromSize1 = (BigDecimal) mapItemObject.get("fromSize");
								
								if(fromSize1.compareTo(BigDecimal.ZERO) > 0) {
									Map<String, Object> ListMap1 = new HashMap<>();
									ListMap1.clear();
									ListMap1.put("fileId", processId);
									ListMap1.put("Item", mapItemObject.get("itemDesc"));
									ListMap1.put("Category", mapItemObject.get("catDesc"));
									ListMap1.put("Supplier", mapObject.get("supplier"));
									ListMap1.put("reason", "Attribute Not Defined");
									undefinedItemMap.add(ListMap1);
									flgInvalidItem = true;
									continue;
								}
							}
						}
						
						listOfTrackingViewModel.add(trackingViewModel);
					}
				}

				// Builds and queues the document together with its model, so that both lists stay
				// in the same order.
				if(!flgInvalidItem) {
				poModel.setTrackingViewModels(listOfTrackingViewModel);
				DocumentViewModel documentViewModel = getPurchaseOrderDocument(poModel, LocalDate.now());
				purchaseOrderModel.add(poModel);
				listOfDocViewModel.add(documentViewModel);
				}
			}
		}

		List<String> listofMessage = new ArrayList<>();
		// Saves each document along the same path as generatePurchaseOrder: save, vouchers, print,
		// then the payment flag from the component-46 field. Each saved document adds a
		// "poGenerated" entry with its file id, number, date and supplier name.
		for (DocumentViewModel documentViewModel : listOfDocViewModel) {
			DocumentMain documentMain = new DocumentMain();
			DocumentMain document = DocumentMapper.mapsToEntity(documentViewModel);
			documentMain = documentMainService.addDocument(document, documentViewModel);
			documentVoucherGenerationService.updateVouchersForDocument(documentViewModel, document);

			documentMainService.printDocument(documentMain, null);
			Document_Payment paymentFlag = Document_Payment.COMPLETED;
			Optional<DocumentField> paymentComponent = customDocumentLazyLoadingService
					.getData(DocumentField.class, documentMain.getOwnCode(),
							documentDataRepository.getTenantIdentity().getFirmFinYearId())
					.stream().filter(field -> field.getId().getComponentCode() == 46).findFirst();
			if (paymentComponent.isPresent()) {
				paymentFlag = Document_Payment.COMPLETED;
			} else {
				paymentFlag = Document_Payment.NOT_REQUIRED;
			}
			if (paymentFlag != Document_Payment.NOT_REQUIRED) {
				documentMainService.callPaymentDetailsAccEffect(documentMain, documentViewModel, listofMessage,
						paymentFlag, 0);
			}

			if (listofMessage.isEmpty()) {
				document.setPaymentComplete(paymentFlag);
				documentMainService.updatePaymentAndVoucherFlag(paymentFlag, true, document.getOwnCode());
			}
			Map<String, Object> ListMap2 = new HashMap<>();
			// The supplier's display name is read from the "Name" field of master type 203 for the
			// person code; it stays empty when nothing is found.
			List<Map<String,Object>> supplierCodeList = masterUtilitiesService.getFieldValueByFieldName("Name", 203, documentViewModel.getPersonCode());
			
			String suppName = "";
			if(!supplierCodeList.isEmpty()) {
				 suppName = supplierCodeList.get(0).get("fieldValue").toString();
			}
			documentMain.getDocumentDate().toString();
				
			ListMap2.put("fileId", processId);
			// The order number joins series and number with a hyphen; for example series "PO" and
			// number 12 give "PO-12".
			ListMap2.put("PoNo", documentMain.getDocumentSeries()+"-"+documentMain.getDocumentNo());
			ListMap2.put("Date", dateUtility.getLocalDateFormattedString(documentViewModel.getDocDate()));
			ListMap2.put("Supplier", suppName);
			poGenerationMap.add(ListMap2);
		}
		// Writes the saved documents to the database before the status update of the source
		// records.
		documentDataRepository.flush();
		// Status is updated only for models that produced a document. Afterwards the file id is
		// logged when at least one order or undefined item came out, so
		// checkDuplicateOnImportingFile refuses the same id next time.
		if (!purchaseOrderModel.isEmpty())
			poRequisitionService.updatePurchaseOrderStatus(purchaseOrderModel);
		
		//Add Process Log
		if(!poGenerationMap.isEmpty() || !undefinedItemMap.isEmpty())
			updateProcessLog(processId);

		// Generated orders come first in the result, each wrapped under "poGenerated".
		for (Map<String, Object> mapNew : poGenerationMap) {
			Map<String, Object> map = new HashMap<>();
			map.put("poGenerated", mapNew);
			finalResultMap.add(map);
		}
		
		// Undefined items follow, each wrapped under "undefinedItems", in the order they were
		// found.
		for (Map<String, Object> mapNew1 : undefinedItemMap) {
			Map<String, Object> mapNew = new HashMap<>();
			mapNew.put("undefinedItems", mapNew1);
			finalResultMap.add(mapNew);
		}
		
		return finalResultMap;
	}
	
	/**
	 * Counts ProcessLog rows carrying the process id; a count of 1 marks the file as already
	 * imported. HQL count(*) yields a Long, which matches the cast to long.
	 */
	private boolean checkDuplicateOnImportingFile(String processId) {
		
		boolean findDuplicate = false;
		String queryString = "select count(*) as cnt from ProcessLog where processId=:processId";

		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("processId", processId);
		hqlQuery.uniqueResult();
		if (hqlQuery.uniqueResult() != null) {
			long count = (long) hqlQuery.uniqueResult();
			if (count == 1) {
				findDuplicate = true;
			}
		}

		return findDuplicate;
	}

	/**
	 * Saves one ProcessLog row holding the process id, today's date and a narration that repeats
	 * both. Any exception thrown while saving is caught here, and the method returns normally.
	 */
	private void updateProcessLog(String recordId){

		try
		{
			ProcessLog processLog = new ProcessLog();
			processLog.setProcessId(recordId);
			processLog.setProcessDate(LocalDate.now());
			processLog.setNarration("File imported on date "+LocalDate.now().toString()+" having id "+recordId);
			documentDataRepository.save(processLog);
		}
		catch(Exception exception)
		{
		}

	}

}
