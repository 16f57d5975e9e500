/*
 * Builds stock transfer documents automatically from inventory. generateStockTransferDocument
 * picks a source by transfer type (a referenced in-transit document, a date, a label range, order
 * references, one or many bar codes, or all stock of chosen items), fetches the inventory
 * movements for it and passes them to getLineItemBlock. That method can recalculate rates and
 * charges first; mappedLineItemBlock then numbers the entries, clubs stones and charges under
 * their ornament line and fills template fields, while getDocumentVoucherDetails wraps the same
 * movements into one voucher. IsMetalBalanceCompActive is set at the start of
 * generateStockTransferDocument, and each transfer builder it dispatches to reads it to decide
 * whether to run validateFranchiseeMetalBalance. addTransferDocument and
 * getLineItemBlockForCsvImport persist results, the latter appending line items to an existing
 * document through updateLineItems.
 */
package com.acme.document.service;

import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.customenum.AutoStockTransferType;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.ItemType;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.RecordStatus;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.persistence.BranchInfo;
import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.CommonService;
import com.acme.common.service.model.InventoryStockRequestViewModel;
import com.acme.common.service.model.VoucherInventorySubViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.DocMasterFieldConfigAns;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemContext;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.documentmapper.ClubbedLineItemMapper;
import com.acme.document.service.documentmapper.LineItemMapper;
import com.acme.document.service.model.document.AttributeViewModel;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemClubbingViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.inventory.core.persistence.document.AttributeMaster;
import com.acme.inventory.core.persistence.document.InventoryBatchstock;
import com.acme.inventory.data.repository.InventoryDataRepository;
import com.acme.inventory.service.AutoCopyStockInventoryService;
import com.acme.inventory.service.MaintainSetItemService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.inventoryservice.InventoryApis;
import com.acme.inventory.service.inventoryservice.InventoryBarCodeModel;
import com.acme.inventory.service.inventoryservice.InventoryDetailsService;
import com.acme.inventory.service.model.CategoryMasterModel;
import com.acme.inventory.service.model.DailyRateViewModel;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;
import com.acme.inventory.service.model.ItemMasterModel;
import com.acme.inventory.service.model.LabourTypeModel;
import com.acme.scm.service.ScmService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AutoCopyStockTransferServiceImpl extends BaseTransactionServiceForDocument implements AutoCopyStockTransferService {

	private DocumentDataRepository documentDataRepository;

	private AutoCopyStockInventoryService autoCopyStockInventoryService;

	private DocumentCommonUtilityService documentCommonUtilityService;

	private LineItemService lineItemService;

	private DocumentVoucherService documentVoucherService;

	private DocumentVoucherGenerationService documentVoucherGenerationService;

	private ScmService scmService;

	private CustomMessageSource customMessageSource;

	private DateUtility dateUtility;

	private InventoryApis inventoryApis;

	private CommonDataRepository commonRepository;

	private InventoryMasterService inventoryMasterService;

	private CommonService commonService;

	private MaintainSetItemService maintainSetItemService;

	private InventoryDetailsService inventoryDetailsService;
	
	private InventoryDataRepository inventoryDataRepository;

	private DocMasterService docMasterService;
	
	/**
	 * Per-call switch shared between generateStockTransferDocument and the builders it calls: it
	 * is reset to 0 at the start of each call and set to the parsed "isActive" configuration
	 * answer. A value of 1 makes each builder pass its fetched movements through
	 * validateFranchiseeMetalBalance. Because it lives on the instance rather than in a parameter,
	 * its value outside a generateStockTransferDocument call is whatever the last call left
	 * behind.
	 */
	private int IsMetalBalanceCompActive = 0;


	@Autowired
	AutoCopyStockTransferServiceImpl(DocumentDataRepository documentDataRepository,
			AutoCopyStockInventoryService autoCopyStockInventoryService,
			DocumentCommonUtilityService documentCommonUtilityService, LineItemService lineItemService,
			DocumentVoucherService documentVoucherService,
			DocumentVoucherGenerationService documentVoucherGenerationService, ScmService scmService,
			CustomMessageSource customMessageSource, DateUtility dateUtility, InventoryApis inventoryApis,
			CommonDataRepository commonRepository, InventoryMasterService inventoryMasterService,
			CommonService commonService, MaintainSetItemService maintainSetItemService,
			DocMasterService docMasterService, InventoryDetailsService inventoryDetailsService, 
			InventoryDataRepository inventoryDataRepository
			) {
		super();
		this.documentDataRepository = documentDataRepository;
		this.autoCopyStockInventoryService = autoCopyStockInventoryService;
		this.documentCommonUtilityService = documentCommonUtilityService;
		this.lineItemService = lineItemService;
		this.documentVoucherService = documentVoucherService;
		this.documentVoucherGenerationService = documentVoucherGenerationService;
		this.scmService = scmService;
		this.customMessageSource = customMessageSource;
		this.dateUtility = dateUtility;
		this.inventoryApis = inventoryApis;
		this.commonRepository = commonRepository;
		this.inventoryMasterService = inventoryMasterService;
		this.commonService = commonService;
		this.maintainSetItemService = maintainSetItemService;
		this.docMasterService =docMasterService;
		this.inventoryDetailsService = inventoryDetailsService;
		this.inventoryDataRepository = inventoryDataRepository;
	}

	/**
	 * Entry point for building an unsaved transfer document. It runs in a new transaction on the
	 * document transaction manager, rolled back on any exception, and the synchronized modifier
	 * lets only one call at a time run on this instance, which keeps the shared
	 * IsMetalBalanceCompActive value stable for the length of the call. Validation problems are
	 * reported by appending to validationMsgs rather than throwing; the returned model is then
	 * either empty or null, depending on the builder.
	 */
	@Override
	@DistributedTransactionManager.DistributedTx
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
	public synchronized DocumentViewModel generateStockTransferDocument(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> validationMsgs) {
		DocumentViewModel documentViewModel = new DocumentViewModel();
		// E-commerce requests skip the location check, so their in and out locations may be zero
		// when they reach the builders.
		if( !autoStockTransferInputViewModel.isEcomFlag() ) {
			// A zero location on either side stops the call before any configuration or inventory
			// lookup, returning an empty document model with one message.
			if (autoStockTransferInputViewModel.getInLocation() == 0
					|| autoStockTransferInputViewModel.getOutLocation() == 0) {
				validationMsgs.add(customMessageSource.getMessage("autoStockTransfer_location", null));
				return documentViewModel;

			} 
		}
		// The metal-balance switch comes from the field configuration of the document master named
		// by the incoming document's dmCode.
		List<DocMasterFieldConfigAns> docMasterFieldConfigAnsListNew = new ArrayList<DocMasterFieldConfigAns>();
		int docMasterCodes1 = autoStockTransferInputViewModel.getDocumentViewModel().getDmCode();
		docMasterFieldConfigAnsListNew = docMasterService.getDocMasterFieldConfigAnswers(docMasterCodes1);
		// Reset before reading so a value left from an earlier call cannot carry over when this
		// master has no matching answer.
		IsMetalBalanceCompActive = 0;
		if(!docMasterFieldConfigAnsListNew.isEmpty()) {
			// The first answer whose short name matches "isActive" (any letter case) wins and the
			// loop stops; its value is parsed as an integer, so a non-numeric answer throws
			// NumberFormatException and the transaction rolls back.
			for(DocMasterFieldConfigAns answer :docMasterFieldConfigAnsListNew) {
				if(answer.getShortName().equalsIgnoreCase("isActive")) {
					IsMetalBalanceCompActive = Integer.valueOf(answer.getAnswerValue());
					break;
				}
			}
		}
		// The stock transfer type is compared with enum ordinals one block after another. The
		// blocks are independent ifs, not else-ifs, but each compares the same value with a
		// different ordinal, so at most one builder runs; a type matching none of them returns the
		// empty model created above.
		if (autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.IN_TRANSIT.ordinal() ||
				autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.BALANCE_WT_FROM_LOT.ordinal()) {
			// Both in-transit and balance-weight-from-lot transfers need the referenced document
			// to exist in the current firm financial year; a document from another year is treated
			// as not found.
			DocumentMain docMain = documentDataRepository.getById(DocumentMain.class,
					autoStockTransferInputViewModel.getDocumentOwnCode(), documentDataRepository.getTenantIdentity().getFirmFinYearId());
			if (docMain == null) {
				validationMsgs.add("Intransit Document Not Found In Current Financial Year.");
				return documentViewModel;
			}
			//compare document date of intransit and current document
			if(docMain.getDocumentDate().compareTo(autoStockTransferInputViewModel.getDocumentViewModel().getDocDate()) > 0) {
				validationMsgs.add("Referred Document Date can not be greater than Current Document Date.");
				return documentViewModel;
			}
			// Runs only after both checks above pass; any messages the builder adds are returned
			// alongside its result.
			documentViewModel = inTransitStockTransfer(autoStockTransferInputViewModel, validationMsgs);
		}
		// Old metal transfers are filtered by a given date, which must not be later than the
		// document date; for example a given date one day after the document date stops the call
		// with a message.
		if(autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.OLD_METAL.ordinal()) {
			// date can not be greater than document date
			if(autoStockTransferInputViewModel.getDate().compareTo(autoStockTransferInputViewModel.getDocumentViewModel().getDocDate()) > 0) {
				validationMsgs.add("Given Date can not be greater than Document Date.");
				return documentViewModel;
			}
			documentViewModel = oldMetalStockTransfer(autoStockTransferInputViewModel, validationMsgs);
		}
		// Selected labels and stock of items share one builder; the difference is carried to the
		// inventory service through the stock transfer type it sets on the request.
		if(autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.SELECTED_LABELS.ordinal()) {
			documentViewModel = labelsStockTransfer(autoStockTransferInputViewModel, validationMsgs);
		}
		if(autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.STOCK_OF_ITEMS.ordinal()) {
			documentViewModel = labelsStockTransfer(autoStockTransferInputViewModel, validationMsgs);
		}
		// This builder returns null when no batch records are found, so callers may receive null
		// here instead of a model.
		if(autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.ALL_ORDER_ITEMS.ordinal()) {
			documentViewModel = allOrderItemStockTransfer(autoStockTransferInputViewModel, validationMsgs);
		}
		// Booked items, shop samples and repair orders all go through orderReworkStockTransfer,
		// which looks up vouchers dated on the given date and returns null when none exist.
		if(autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.BOOKED_ITEMS.ordinal() ||
				autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.ORDER_SHOP_SAMPLES.ordinal() ||
				autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.ORDER_REPAIR.ordinal()) {
			documentViewModel = orderReworkStockTransfer(autoStockTransferInputViewModel, validationMsgs);
		}
		// Single bar code transfer; when the scanned item belongs to a set, the result also
		// carries the set flag and the other bar codes of the set.
		if(autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.SINGLE_BARCODE.ordinal()) {
			documentViewModel = singleBarcodeStockTransfer(autoStockTransferInputViewModel, validationMsgs);
		}
		// Each bar code in the list is looked up on its own, so one failing bar code adds messages
		// but does not stop the rest.
		if(autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.MULTIPLE_BARCODE.ordinal()) {
			documentViewModel = transferMultipleBarCode(autoStockTransferInputViewModel, validationMsgs);
		}
		// Same flow as ALL_ORDER_ITEMS, but asks for batch records with the complete-delivery flag
		// and validates order references with mode 2 instead of 1.
		if(autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.ORDER_COMPLETE_DELIVERY_STOCK.ordinal()) {
			documentViewModel = getOrderCompleteDeliveryStock(autoStockTransferInputViewModel, validationMsgs);
		}
		// Gold deposits reuse the old metal builder and the same rule that the given date may not
		// be later than the document date.
		if(autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.GOLD_DEPOSITE.ordinal()) {
			// date can not be greater than document date
			if(autoStockTransferInputViewModel.getDate().compareTo(autoStockTransferInputViewModel.getDocumentViewModel().getDocDate()) > 0) {
				validationMsgs.add("Given Date can not be greater than Document Date.");
				return documentViewModel;
			}
			documentViewModel = oldMetalStockTransfer(autoStockTransferInputViewModel, validationMsgs);
		}
		// Transfers all stock of the chosen items from the out location, combining batch stock and
		// inventory movements.
		if(autoStockTransferInputViewModel.getStockTransferType() == AutoStockTransferType.ALL_STOCK_OF_ITEMS.ordinal()) {
			documentViewModel = allStockItemTransfer(autoStockTransferInputViewModel, validationMsgs);
		}
		

		return documentViewModel;
	}
	/**
	 * Builds the transfer from a referenced in-transit document. The request to the inventory
	 * service copies the document own code, both locations, product group, transfer type, voucher
	 * type and three flags from the input. A document own code of zero or less is rejected with a
	 * message and an empty model.
	 */
	private DocumentViewModel inTransitStockTransfer(AutoStockTransferInputViewModel autoStockTransferInputViewModel,
			List<String> validationMsgs) {
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		DocumentViewModel documentViewModel = new DocumentViewModel();
		InventoryStockRequestViewModel stockRequestViewModel = new InventoryStockRequestViewModel();
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		List<Long> orderReference = new ArrayList<>();
		if (autoStockTransferInputViewModel.getDocumentOwnCode() > 0) {
			stockRequestViewModel.setDocumentOwnCode(autoStockTransferInputViewModel.getDocumentOwnCode());
			stockRequestViewModel.setInLocation(autoStockTransferInputViewModel.getInLocation());
			stockRequestViewModel.setOutLocation(autoStockTransferInputViewModel.getOutLocation());
			stockRequestViewModel.setProductGroup(autoStockTransferInputViewModel.getProductGroup());
			stockRequestViewModel.setStockTransferType(autoStockTransferInputViewModel.getStockTransferType());
			stockRequestViewModel.setVoucherTypeCode(autoStockTransferInputViewModel.getVoucherTypeCode());
			stockRequestViewModel.setDelabel(autoStockTransferInputViewModel.isDelabel());
			stockRequestViewModel.setTakeLabourCharges(autoStockTransferInputViewModel.isTakeLabourCharges());
			stockRequestViewModel.setShowSuppEntryCode(autoStockTransferInputViewModel.isShowSuppEntryCode());
			// The order reference list is empty and no date is passed, so the service selects
			// stock only from the request fields.
			voucherInventoryViewModels = autoCopyStockInventoryService.getInventoryForStockTransfer(stockRequestViewModel,
					validationMsgs, orderReference, false, null);
			
			// With the metal-balance switch on, over-balance ornaments and their clubbed entries
			// are flagged, not removed, so the list stays non-empty and the next block still runs.
			if(IsMetalBalanceCompActive == 1) {
				if(!voucherInventoryViewModels.isEmpty()) {
					voucherInventoryViewModels = validateFranchiseeMetalBalance(voucherInventoryViewModels, autoStockTransferInputViewModel, validationMsgs);
				}
			}
			// When no movements come back, the empty model created above is returned with whatever
			// messages the service added.
			if (!voucherInventoryViewModels.isEmpty()) {

				blockValuesViewModels = getLineItemBlock(autoStockTransferInputViewModel, voucherInventoryViewModels,
						validationMsgs);

				// The input's own document model is reused and filled in place, so the caller's
				// AutoStockTransferInputViewModel sees the vouchers and line items too.
				documentViewModel = autoStockTransferInputViewModel.getDocumentViewModel();
				documentViewModel.setVouchers(getDocumentVoucherDetails(voucherInventoryViewModels));
				documentViewModel.setLineItemBlockValues(blockValuesViewModels);
			}
		} else {
			validationMsgs.add(customMessageSource.getMessage("autoStockTransfer_for_inTransitDoc", null));
		}
		return documentViewModel;
	}
	
	/**
	 * Wraps all given movements into a list holding exactly one voucher: type code 9, no account
	 * effect, tag "StkTrn", serial number 1, numbered with the document number. The movement list
	 * is attached by reference, so entries changed later (for example by recalculation) show up in
	 * the voucher.
	 */
	@Override
	public List<VoucherDetailsViewModel> getDocumentVoucherDetails(List<VoucherInventoryViewModel> voucherInventoryViewModels) {
		
		List<VoucherDetailsViewModel> vouchers = new ArrayList<>();
		VoucherDetailsViewModel voucherDetailsViewModel = new VoucherDetailsViewModel();
		voucherDetailsViewModel.setVoucherTypeCode(9);
		voucherDetailsViewModel.setHasAccountEffect(false);
		voucherDetailsViewModel.setTag("StkTrn");
		voucherDetailsViewModel.setSrNo(1);
		voucherDetailsViewModel.setVoucherInventoryMovement(voucherInventoryViewModels);
		voucherDetailsViewModel.setTakeDocumentNoAsVoucherNo(true);
		voucherDetailsViewModel.setTakeDocumentNoAsVoucherNo(true);
		vouchers.add(voucherDetailsViewModel);

		return vouchers;
	}

	/**
	 * Turns movements into one line item block. Ornament entries open new line numbers after
	 * itemCount and the entries that follow them share that number; each ornament becomes a line
	 * item whose clubbed items are the non-ornament entries with the same number. Entries flagged
	 * skipIfExceedsBalance are left out of numbering and of the block. The block number is stamped
	 * on every entry and on the block, and the result list always holds exactly one block,
	 * possibly with no items.
	 */
	private List<LineItemBlockValuesViewModel> mappedLineItemBlock(
			List<VoucherInventoryViewModel> voucherInventoryViewModels, int itemCount, boolean takeLabourCharges, int templateCode, int lineItemBlockNo) {
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();
		List<LineItemViewModel> lineItemViewModelList = new ArrayList<>();
		//fill original order no.
		Long itemRefCode = (long) 0;
		// Fills the original order number on each entry before numbering; entries without an order
		// item reference get an empty string, so the 5327 field below never receives null from
		// this path.
		for(VoucherInventoryViewModel obj : voucherInventoryViewModels)
		{
			itemRefCode = obj.getOrderItemReferenceCode();
			if (itemRefCode != 0) {
				scmService.getOriginalOrderNo(itemRefCode, obj);
			} else {
				obj.setOrgOrderNo("");
			}
		}
		
		// Numbering depends on list order. With itemCount 3 and entries [ornament, stone, charge,
		// ornament] the numbers become 4, 4, 4, 5. A non-ornament entry before the first ornament
		// gets the starting itemCount, a number that no new line item uses.
		for (VoucherInventoryViewModel invModel : voucherInventoryViewModels) {
			if (invModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT && !invModel.isSkipIfExceedsBalance()) {
				itemCount = itemCount + 1;
				invModel.setLineItemNo(itemCount);
			} else {
				// Skipped entries keep whatever line number they already had, so they cannot be
				// matched to a new ornament line below.
				if( !invModel.isSkipIfExceedsBalance() )
					invModel.setLineItemNo(itemCount);
			}
			invModel.setLineItemBlockNo((byte) lineItemBlockNo);
		}

		// Only ornament entries produce line items; their clubbed entries are collected by the
		// inner loop instead of producing lines of their own.
		for (VoucherInventoryViewModel inventoryViewModel : voucherInventoryViewModels) {
			if( !inventoryViewModel.isSkipIfExceedsBalance() ) {
				Map<String, FieldValueViewModel> componentValues = new HashMap<>();
				List<AttributeViewModel> attributeViewModels = new ArrayList<>();
				List<LineItemClubbingViewModel> clubbedLineItems = new ArrayList<>();
				LineItemViewModel lineItemViewModel = new LineItemViewModel();
				lineItemBlockValuesViewModel.setBlockNo(lineItemBlockNo);
				if (inventoryViewModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
					// Clubbed serial numbers start at 2, leaving 1 for the ornament itself; a
					// stone with its own sequence number keeps that number instead (see
					// fillClubbedItemDetails).
					int srNo = 2;

					// Scans the whole list for each ornament, so work grows with the square of the
					// list size; matching is by line number only.
					for (VoucherInventoryViewModel inventoryViewModel2 : voucherInventoryViewModels) {
						if( !inventoryViewModel2.isSkipIfExceedsBalance()) {
							if (inventoryViewModel2.getLineItemNo() == inventoryViewModel.getLineItemNo()
									&& inventoryViewModel2.getEntryClubPosition().compareTo(EntryClubPosition.ORNAMENT) != 0) {
								clubbedLineItems.add(fillClubbedItemDetails(inventoryViewModel2, srNo, takeLabourCharges));
								srNo++;
							}
							lineItemViewModel.setClubbedLineItems(clubbedLineItems);
						}
					}
					// State 1 is written for every generated line item; updateLineItems compares a
					// line's state with RecordStatus.NEW to decide whether to keep history.
					lineItemViewModel.setLineNo(inventoryViewModel.getLineItemNo());
					lineItemViewModel.setState(1);
					// Field values come from the template named by the document type code and this
					// block number, so the same movement can fill different fields under different
					// templates.
					componentValues = fillLineItemComponents(inventoryViewModel, templateCode,lineItemBlockNo);
					lineItemViewModel.setValues(componentValues);
					attributeViewModels.addAll(fillAttributeDetails(inventoryViewModel));
					lineItemViewModel.setAttributes(attributeViewModels);

					lineItemViewModelList.add(lineItemViewModel);
				}
			}
		}
		lineItemBlockValuesViewModel.setItems(lineItemViewModelList);

		blockValuesViewModels.add(lineItemBlockValuesViewModel);
		return blockValuesViewModels;
	}
	/**
	 * Builds the field map for one ornament line. The component field definitions for the template
	 * and block are fetched, and each definition whose component code appears in the switch gets a
	 * FieldValueViewModel holding the code, field number, value, lookup text and key-cased field
	 * name. The map is keyed by that field name, so two definitions with the same name leave only
	 * the later one.
	 */
	private Map<String, FieldValueViewModel> fillLineItemComponents(VoucherInventoryViewModel inventoryViewModel, int tempCode, int lineItemBlockNo) {
		Map<String, FieldValueViewModel> componentValues = new HashMap<>();

		List<Map<String, Object>> componentFieldValues = new ArrayList<>();
		List<Integer> templateCode = new ArrayList<>();
		templateCode.add(tempCode);
		// The first argument 2 and the single-element template list are passed through unchanged;
		// the returned rows must carry "componentCode", "fieldName" and "fieldNo", since each is
		// read with toString and a missing key throws NullPointerException.
		componentFieldValues = documentCommonUtilityService.getComponentFiedValues(2, templateCode, lineItemBlockNo);

		FieldValueViewModel fieldValueViewModelset = new FieldValueViewModel();
		for (Map<String, Object> map : componentFieldValues) {

			// Component codes are parsed from the row's text form; a value that is not an integer
			// throws NumberFormatException and aborts the whole document build.
			int componentCode = Integer.parseInt(map.get("componentCode").toString());
			fieldValueViewModelset = new FieldValueViewModel();
			String fieldName = "";
			fieldName = AcmeStringUtilities.convertToAcmeKeyCase(map.get("fieldName").toString());

			// Codes without a case are skipped silently and do not appear in the map.
			switch (componentCode) {
			case 5001:

				fieldValueViewModelset.setDcCode(5001);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(inventoryViewModel.getBarCode());
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5002:

				fieldValueViewModelset.setDcCode(5002);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Integer.toString(inventoryViewModel.getItemCode()));
				fieldValueViewModelset.setLookup(inventoryViewModel.getItemName());
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5003:

				fieldValueViewModelset.setDcCode(5003);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Integer.toString(inventoryViewModel.getCategoryCode()));
				fieldValueViewModelset.setLookup(inventoryViewModel.getCategoryName());
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5004:

				fieldValueViewModelset.setDcCode(5004);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Integer.toString(inventoryViewModel.getSubCategoryCode()));
				fieldValueViewModelset.setLookup(inventoryViewModel.getSubCategoryName());
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5005:

				fieldValueViewModelset.setDcCode(5005);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Integer.toString(inventoryViewModel.getPurityCode()));
				fieldValueViewModelset.setLookup(Double.toString(inventoryViewModel.getPurity()));
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5006:

				fieldValueViewModelset.setDcCode(5006);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				// The packing quantity is truncated, not rounded: 2.9 becomes "2". A null packing
				// quantity would throw on unboxing here.
				Double val = inventoryViewModel.getQtyInPacking();
				int pcs = val.intValue();
				fieldValueViewModelset.setValue(Integer.toString(pcs));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5007:

				fieldValueViewModelset.setDcCode(5007);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Double.toString(inventoryViewModel.getQtyInUnitGross()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5008:

				fieldValueViewModelset.setDcCode(5008);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Double.toString(inventoryViewModel.getQtyInUnitNet()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5009:

				fieldValueViewModelset.setDcCode(5009);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Double.toString(inventoryViewModel.getQtyInUnitFine()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5011:

				fieldValueViewModelset.setDcCode(5011);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Double.toString(inventoryViewModel.getClubbedItemQtyInUnit()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5012:

				fieldValueViewModelset.setDcCode(5012);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Double.toString(inventoryViewModel.getClubbedItemAmount()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5013:

				fieldValueViewModelset.setDcCode(5013);
				// The attribute text is filled only when the entry has exactly one sub detail;
				// with zero or several the value is an empty string. The counter i stops the loop
				// after the first element.
				int i = 0;
				int size = inventoryViewModel.getInventorySubDetails().size();
				if (size == 1) {
					for (VoucherInventorySubViewModel subViewModel : inventoryViewModel.getInventorySubDetails()) {
						if (i == 0) {
							List<Integer> attrCode = new ArrayList<>();
							int attr = subViewModel.getAttributeCode();
							attrCode.add(attr);
							List<AttributeMaster> attrbuteMasterList = inventoryMasterService
									.getListOfAttributeContext(attrCode);
							// When the attribute master lookup finds nothing the name part stays
							// empty, so the value reads " : " followed by the attribute value.
							String attrVal = "";
							if (attrbuteMasterList != null && attrbuteMasterList.size() > 0) {
								attrVal = attrbuteMasterList.get(0).getName();
							}
							attrVal = attrVal.concat(" : ").concat(subViewModel.getAttributeValue());
							fieldValueViewModelset.setValue(attrVal);
							i++;
						} else {
							break;
						}
					}
				} else {
					fieldValueViewModelset.setValue("");
				}
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5019:

				fieldValueViewModelset.setDcCode(5019);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue("");
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5025:

				fieldValueViewModelset.setDcCode(5025);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				// Copies the clubbed service charge total, which recalculateRateAndCharges sets
				// when it recalculates the ornament.
				double serviceCharge = inventoryViewModel.getClubbedServiceChargesAmount();
				fieldValueViewModelset.setValue(Double.toString(serviceCharge));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5027:

				fieldValueViewModelset.setDcCode(5027);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Double.toString(inventoryViewModel.getItemAmount()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5028:

				fieldValueViewModelset.setDcCode(5028);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				// A null voucher number becomes an empty string in both value and lookup instead
				// of the text "null".
				String voucherNo = "";
				if (inventoryViewModel.getVoucherNo() != null) {
					voucherNo = String.valueOf(inventoryViewModel.getVoucherNo());
				}
				fieldValueViewModelset.setValue(voucherNo);
				fieldValueViewModelset.setLookup(voucherNo);
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5029:

				fieldValueViewModelset.setDcCode(5029);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Double.toString(inventoryViewModel.getRate()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5034:

				fieldValueViewModelset.setDcCode(5034);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue("");
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5037:

				fieldValueViewModelset.setDcCode(5037);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Integer.toString(inventoryViewModel.getInLocationCode()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5038:

				fieldValueViewModelset.setDcCode(5038);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Integer.toString(inventoryViewModel.getOutLocationCode()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5039:

				fieldValueViewModelset.setDcCode(5039);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Long.toString(inventoryViewModel.getBatchCode()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5040:

				fieldValueViewModelset.setDcCode(5040);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Byte.toString(inventoryViewModel.getBatchCreationMode()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5041:

				fieldValueViewModelset.setDcCode(5041);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Integer.toString(inventoryViewModel.getLabelNo()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5105:

				fieldValueViewModelset.setDcCode(5105);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				Double val1 = inventoryViewModel.getClubbedItemQtyInPacking();
				int stonePcs = val1.intValue();
				fieldValueViewModelset.setValue(Integer.toString(stonePcs));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5106:

				fieldValueViewModelset.setDcCode(5106);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Integer.toString(inventoryViewModel.getValueCalculationMethod()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5114:

				fieldValueViewModelset.setDcCode(5114);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(String.valueOf(inventoryViewModel.getOrderItemReferenceCode()));
				fieldValueViewModelset.setLookup(String.valueOf(inventoryViewModel.getOrderItemReferenceCode()));
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5115:

				fieldValueViewModelset.setDcCode(5115);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(inventoryViewModel.getOrderNo());
				fieldValueViewModelset.setLookup(inventoryViewModel.getOrderNo());
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5116:

				fieldValueViewModelset.setDcCode(5116);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(String.valueOf(inventoryViewModel.getOrderMainReferenceCode()));
				fieldValueViewModelset.setLookup(String.valueOf(inventoryViewModel.getOrderMainReferenceCode()));
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5118:

				fieldValueViewModelset.setDcCode(5118);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Long.toString(inventoryViewModel.getInventoryReferenceCode()));
				fieldValueViewModelset.setLookup(inventoryViewModel.getInventoryReferenceKey());
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5132:

				fieldValueViewModelset.setDcCode(5132);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				// Always written as "0", whatever the entry holds.
				int zero = 0;
				fieldValueViewModelset.setValue(Integer.toString(zero));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5149:

				fieldValueViewModelset.setDcCode(5149);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Integer.toString(inventoryViewModel.getPurityCode()));
				// A purity code of 0 means no coded purity, so the numeric purity is shown as
				// lookup text; otherwise the purity description is used.
				if (inventoryViewModel.getPurityCode() == 0) {
					fieldValueViewModelset.setLookup(String.valueOf(inventoryViewModel.getPurity()));
				} else {
					fieldValueViewModelset.setLookup(inventoryViewModel.getPurityDescription());
				}
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5185:

				fieldValueViewModelset.setDcCode(5185);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Integer.toString(inventoryViewModel.getSupplierCode()));
				fieldValueViewModelset.setLookup(inventoryViewModel.getSupplierName());
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5241:

				fieldValueViewModelset.setDcCode(5241);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				// Written as the fixed text "0.00" for every entry.
				fieldValueViewModelset.setValue("0.00");
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5252:

				fieldValueViewModelset.setDcCode(5252);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue("");
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5269:

				fieldValueViewModelset.setDcCode(5269);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				// Charges of zero or less leave the value empty rather than "0.0"; unlike most
				// cases no lookup is set here.
				String BranchCharges = "";
				if (inventoryViewModel.getClubbedServiceChargesAmount() > 0) {
					BranchCharges = String.valueOf(inventoryViewModel.getClubbedServiceChargesAmount());
				}
				fieldValueViewModelset.setValue(BranchCharges);
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5270:

				fieldValueViewModelset.setDcCode(5270);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				// Cases 5270 and 5271 both take the entry rate and leave the value empty when it
				// is zero or negative; a rate of 1250.5 is written as "1250.5".
				String rate = "";
				if (inventoryViewModel.getRate() > 0) {
					rate = String.valueOf(inventoryViewModel.getRate());
				}
				fieldValueViewModelset.setValue(rate);
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5271:

				fieldValueViewModelset.setDcCode(5271);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				String fineRate = "";
				if (inventoryViewModel.getRate() > 0) {
					fineRate = String.valueOf(inventoryViewModel.getRate());
				}
				fieldValueViewModelset.setValue(fineRate);
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5273:

				fieldValueViewModelset.setDcCode(5273);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(Double.toString(inventoryViewModel.getOtherMetalQty()));
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5309:

				fieldValueViewModelset.setDcCode(5309);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(inventoryViewModel.getSetBarcode());
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5321:

				fieldValueViewModelset.setDcCode(5321);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue("");
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5322:

				fieldValueViewModelset.setDcCode(5322);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue("");
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5323:

				fieldValueViewModelset.setDcCode(5323);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue("");
				fieldValueViewModelset.setLookup("");
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			case 5327:

				fieldValueViewModelset.setDcCode(5327);
				fieldValueViewModelset.setfNo(Integer.parseInt(map.get("fieldNo").toString()));
				fieldValueViewModelset.setValue(inventoryViewModel.getOrgOrderNo());
				fieldValueViewModelset.setLookup(inventoryViewModel.getOrgOrderNo());
				fieldValueViewModelset.setName(fieldName);
				componentValues.put(fieldName, fieldValueViewModelset);
				break;
			}
		}

		return componentValues;
	}

	/**
	 * Copies every sub detail of an entry into an attribute with type 1, keeping value, code,
	 * lookup value and the add-to-batch flag; an entry with no sub details yields an empty list.
	 */
	private List<AttributeViewModel> fillAttributeDetails(VoucherInventoryViewModel inventoryViewModel) {
		List<AttributeViewModel> attributeList = new ArrayList<>();

		for (VoucherInventorySubViewModel subViewModel : inventoryViewModel.getInventorySubDetails()) {
			AttributeViewModel attributeViewModel = new AttributeViewModel();
			attributeViewModel.setType(1);
			attributeViewModel.setValue(subViewModel.getAttributeValue());
			attributeViewModel.setCode(subViewModel.getAttributeCode());
			attributeViewModel.setLookupValue(subViewModel.getAttributeLookupValue());
			attributeViewModel.setAddToBatch(subViewModel.isAddToBatch());;
			attributeList.add(attributeViewModel);
		}

		return attributeList;
	}

	/**
	 * Builds one clubbed row under an ornament line. Stone entries become clubbing type 1 with
	 * attributes, a unit label and the purchase rate; every other position becomes type 2 with the
	 * unit code kept as text. Item, category, amount, packing quantity, rate and gross quantity
	 * are copied for both types, each numeric value wrapped with BigDecimal.valueOf.
	 */
	private LineItemClubbingViewModel fillClubbedItemDetails(VoucherInventoryViewModel inventoryViewModel, int srNo,
			boolean takeLabourCharges) {
		LineItemClubbingViewModel clubbingViewModels = new LineItemClubbingViewModel();
		List<AttributeViewModel> attributeViewModels = new ArrayList<>();
		if (inventoryViewModel.getEntryClubPosition() == EntryClubPosition.STONES) {
			clubbingViewModels.setClubbingType((byte) 1);
			// A positive stone sequence number overrides the running serial number, so two stones
			// may end up with the same serial number if their stored sequences clash with the
			// counter.
			if (inventoryViewModel.getSequenceNo() > 0) {
				clubbingViewModels.setSrNo(inventoryViewModel.getSequenceNo());
			} else {
				clubbingViewModels.setSrNo(srNo);
			}
			attributeViewModels.addAll(fillAttributeDetails(inventoryViewModel));
			clubbingViewModels.setAttributes(attributeViewModels);
			// Unit code 2 is labelled "CT"; any other unit code, including 0, is labelled "GM".
			if (inventoryViewModel.getUnitCode() == 2) {
				clubbingViewModels.setUnitOfMeasurement("CT");
			} else {
				clubbingViewModels.setUnitOfMeasurement("GM");
			}

			// metal items clubbed as stones
			if (inventoryViewModel.getItemType() <= ItemType.PLATINUM.ordinal()
					&& inventoryViewModel.getItemType() != 0) {
				// A metal item clubbed as a stone (nonzero type up to PLATINUM by ordinal)
				// replaces the unit label chosen above with "MLT" and records item type and purity
				// in extra fields 5 and 3.
				clubbingViewModels.setUnitOfMeasurement("MLT");
				clubbingViewModels.setExtraField5(String.valueOf(inventoryViewModel.getItemType()));
				clubbingViewModels.setExtraField3(String.valueOf(inventoryViewModel.getPurity()));
			}

			clubbingViewModels.setRateCalcType(inventoryViewModel.getValueCalculationMethod());

			// Purchase rate is carried as text in extra field 1, for example 1250.0 becomes
			// "1250.0".
			String purchaseRate = Double.toString(inventoryViewModel.getPurchaseRate());
			clubbingViewModels.setExtraField1(purchaseRate);

		} else {
			clubbingViewModels.setClubbingType((byte) 2);
			// Unit codes 1 and 3 are stored as themselves in extra field 2; every other unit code
			// is stored as "2".
			if (inventoryViewModel.getUnitCode() == 1) {
				clubbingViewModels.setExtraField2(Integer.toString(1));
				clubbingViewModels.setSrNo(srNo);
			} else if (inventoryViewModel.getUnitCode() == 3) {
				clubbingViewModels.setExtraField2(Integer.toString(3));
				clubbingViewModels.setSrNo(srNo);
			} else {
				clubbingViewModels.setExtraField2(Integer.toString(2));
				clubbingViewModels.setSrNo(srNo);
			}
			clubbingViewModels.setRateCalcType(inventoryViewModel.getValueCalculationMethod());
		}
		clubbingViewModels.setEntityCode(inventoryViewModel.getItemCode());
		clubbingViewModels.setEntityName(inventoryViewModel.getItemName());
		clubbingViewModels.setSubEntityCode(inventoryViewModel.getCategoryCode());
		clubbingViewModels.setSubEntityName(inventoryViewModel.getCategoryName());
		clubbingViewModels.setAmount(BigDecimal.valueOf(inventoryViewModel.getItemAmount()));
		clubbingViewModels.setPackingQty(BigDecimal.valueOf(inventoryViewModel.getQtyInPacking()));
		clubbingViewModels.setRate(BigDecimal.valueOf(inventoryViewModel.getRate()));
		clubbingViewModels.setUnitQty(BigDecimal.valueOf(inventoryViewModel.getQtyInUnitGross()));
		return clubbingViewModels;
	}


	
	/**
	 * Builds a transfer from a label range or an item list: item code, label range, locations,
	 * product group, transfer type, labour flag and item code list go to the inventory service,
	 * and the result goes through the shared metal-balance check and line building. An empty
	 * result gives back the empty model with any service messages.
	 */
	private DocumentViewModel labelsStockTransfer(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> validationMsgs) {
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		InventoryStockRequestViewModel stockRequestViewModel = new InventoryStockRequestViewModel();
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		DocumentViewModel documentViewModel = new DocumentViewModel();
		List<Long> orderReference = new ArrayList<>();
		stockRequestViewModel.setItemCode(autoStockTransferInputViewModel.getItemCode());
		stockRequestViewModel.setFromLabelNo(autoStockTransferInputViewModel.getFromLabelNo());
		stockRequestViewModel.setToLabelNo(autoStockTransferInputViewModel.getToLabelNo());
		stockRequestViewModel.setInLocation(autoStockTransferInputViewModel.getInLocation());
		stockRequestViewModel.setOutLocation(autoStockTransferInputViewModel.getOutLocation());
		stockRequestViewModel.setProductGroup(autoStockTransferInputViewModel.getProductGroup());
		stockRequestViewModel.setStockTransferType(autoStockTransferInputViewModel.getStockTransferType());
		stockRequestViewModel.setTakeLabourCharges(autoStockTransferInputViewModel.isTakeLabourCharges());
		stockRequestViewModel.setItemCodeList(autoStockTransferInputViewModel.getItemCodeList());
		// No order references and no date are passed, so selection depends only on the request
		// filled above.
		voucherInventoryViewModels = autoCopyStockInventoryService.getInventoryForStockTransfer(stockRequestViewModel,
				validationMsgs, orderReference, false, null);
		
		if(IsMetalBalanceCompActive == 1) {
			if(!voucherInventoryViewModels.isEmpty()) {
				voucherInventoryViewModels = validateFranchiseeMetalBalance(voucherInventoryViewModels, autoStockTransferInputViewModel, validationMsgs);
			}
		}
		if (!voucherInventoryViewModels.isEmpty()) {

			blockValuesViewModels = getLineItemBlock(autoStockTransferInputViewModel, voucherInventoryViewModels,
					validationMsgs);

			documentViewModel = autoStockTransferInputViewModel.getDocumentViewModel();
			documentViewModel.setVouchers(getDocumentVoucherDetails(voucherInventoryViewModels));
			documentViewModel.setLineItemBlockValues(blockValuesViewModels);
		}
		return documentViewModel;
	}

	/**
	 * Persists one line item of an existing document into block 1 and, when vouchers are given,
	 * updates the document's vouchers. The line is mapped into field, attribute and clubbing sets
	 * against the stored DocumentMain and passed to lineItemService.modifyLineItem with an empty
	 * context set. A null voucher list means no voucher change.
	 */
	private void updateLineItems(LineItemViewModel lineItemViewModel, Long documentOwnCode,
			List<VoucherDetailsViewModel> vouchers, DocumentViewModel documentViewModel) {
		Set<DocumentLineitemField> lineItemFields = new LinkedHashSet<>();
		Set<DocumentLineitemAttribute> lineItemAttributes = new LinkedHashSet<>();
		Set<DocumentLineitemContext> lineItemContexts = new LinkedHashSet<>();
		Set<DocumentLineitemClubbing> clubbedItems = new LinkedHashSet<>();
		int blockNo = 1;

		// A null list is replaced before being set on the document model, so the model's vouchers
		// are reset to empty for calls that carry none.
		if (vouchers == null) {
			vouchers = new ArrayList<>();
		}
		documentViewModel.setVouchers(vouchers);
		// The document is read from the current firm financial year; the mappers need it to fill
		// keys of the new rows.
		DocumentMain documentMain = documentDataRepository.getById(DocumentMain.class, documentOwnCode,documentDataRepository.getTenantIdentity().getFirmFinYearId()); 
		// last line item no of the document
		int itemCount = getCurrentLineItemNo(documentViewModel.getOwnCode());
		LineItemMapper.mapsToLineItemFields(lineItemViewModel, blockNo, lineItemFields, documentMain);
		LineItemMapper.mapsToLineItemAttributes(lineItemViewModel, blockNo, lineItemAttributes, documentMain);
		ClubbedLineItemMapper.mapsToLineItemClubbings(lineItemViewModel, blockNo, clubbedItems, lineItemAttributes,
				documentMain);

		// Any state other than NEW asks modifyLineItem to keep history of the previous values.
		boolean maintainHistory = false;
		if (lineItemViewModel.getState() != RecordStatus.NEW.ordinal()) {
			maintainHistory = true;
		}
		lineItemService.modifyLineItem(documentMain, blockNo, lineItemViewModel.getLineNo(),
				lineItemViewModel.getState(), maintainHistory, lineItemFields, lineItemContexts, clubbedItems,
				lineItemAttributes);

		// The line count was read before modifyLineItem, so a count of 1 means this line was the
		// document's only line before removal; in that case every voucher is marked for deletion
		// before the update.
		if (!vouchers.isEmpty()) {
			// removing the only line item deletes the vouchers
			if (itemCount == 1 && lineItemViewModel.getState() == RecordStatus.REMOVED.ordinal()) {

				documentViewModel.getVouchers()
						.forEach(voucher -> voucher.setActionRequest(OperationType.DELETE.ordinal()));
			}
			// Voucher updates run after the line change, so they see the document with the new or
			// removed line.
			documentVoucherGenerationService.updateVouchersForDocument(documentViewModel, documentMain);
			documentVoucherService.getVoucherListForDocument(documentOwnCode);
		}
	}
	
	/**
	 * Builds a transfer of stock selected by date, used for old metal and gold deposit types; the
	 * caller has already checked that this date is not later than the document date.
	 */
	private DocumentViewModel oldMetalStockTransfer(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> validationMsgs) {
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		InventoryStockRequestViewModel stockRequestViewModel = new InventoryStockRequestViewModel();
		
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		DocumentViewModel documentViewModel = new DocumentViewModel();
		List<Long> orderReference = new ArrayList<>();
		// Unlike the label builder, no item or label filters are set; the date, locations, product
		// group, transfer type and labour flag are all that reach the inventory service.
		stockRequestViewModel.setDate(autoStockTransferInputViewModel.getDate());
		stockRequestViewModel.setInLocation(autoStockTransferInputViewModel.getInLocation());
		stockRequestViewModel.setOutLocation(autoStockTransferInputViewModel.getOutLocation());
		stockRequestViewModel.setProductGroup(autoStockTransferInputViewModel.getProductGroup());
		stockRequestViewModel.setStockTransferType(autoStockTransferInputViewModel.getStockTransferType());
		stockRequestViewModel.setTakeLabourCharges(autoStockTransferInputViewModel.isTakeLabourCharges());
		voucherInventoryViewModels = autoCopyStockInventoryService.getInventoryForStockTransfer(stockRequestViewModel,
				validationMsgs, orderReference, false, null);

		if(IsMetalBalanceCompActive == 1) {
			if(!voucherInventoryViewModels.isEmpty()) {
				voucherInventoryViewModels = validateFranchiseeMetalBalance(voucherInventoryViewModels, autoStockTransferInputViewModel, validationMsgs);
			}
		}
		if (!voucherInventoryViewModels.isEmpty()) {

			blockValuesViewModels = getLineItemBlock(autoStockTransferInputViewModel, voucherInventoryViewModels,
					validationMsgs);

			documentViewModel = autoStockTransferInputViewModel.getDocumentViewModel();
			documentViewModel.setVouchers(getDocumentVoucherDetails(voucherInventoryViewModels));
			documentViewModel.setLineItemBlockValues(blockValuesViewModels);
		}
		return documentViewModel;
	}

	
	/**
	 * Shared by every transfer builder. The next line number is taken from the highest stored line
	 * of the document when it already exists, or from the input's maxLineItemNo when the result
	 * will not be saved. Rates and charges are recalculated only when requested, and the document
	 * type code serves as the template code for field lookup. Messages are not added here.
	 */
	@Override
	public List<LineItemBlockValuesViewModel> getLineItemBlock(
			AutoStockTransferInputViewModel autoStockTransferIpVM,
			List<VoucherInventoryViewModel> voucherInventoryViewModels, List<String> validationMsgs) {
		List<LineItemViewModel> lineItemViewModels = new ArrayList<>();
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		DocumentViewModel documentViewModel = new DocumentViewModel();
		int flag = 0;
		documentViewModel = autoStockTransferIpVM.getDocumentViewModel();
		int itemCount = 0;
		if (documentViewModel.getOwnCode() > 0) {
			itemCount = getCurrentLineItemNo(documentViewModel.getOwnCode());
		}
		if (!autoStockTransferIpVM.isAddToDatabase()) {
			itemCount = autoStockTransferIpVM.getMaxLineItemNo();
		}
		if (autoStockTransferIpVM.isRecalcValue()) {
			recalculateRateAndCharges(voucherInventoryViewModels, autoStockTransferIpVM);
		}

		// Block numbers 0 and 1 both select block 1; any other value is used as given.
		int lineItemBlockNo = 1;
		if(autoStockTransferIpVM.getLineItemBlockNo() != 1 && autoStockTransferIpVM.getLineItemBlockNo() != 0) {
			lineItemBlockNo = autoStockTransferIpVM.getLineItemBlockNo();
		}
		blockValuesViewModels = mappedLineItemBlock(voucherInventoryViewModels, itemCount, autoStockTransferIpVM.isTakeLabourCharges(), 
				autoStockTransferIpVM.getDocumentViewModel().getDtCode(),  lineItemBlockNo);
		return blockValuesViewModels;
	}

	/**
	 * Recalculates rate, amount and clubbed totals of ornament entries whose item master has value
	 * calculation method 2 and rate calculation method 2, using the daily rate for the document's
	 * branch, institution and date. For each such ornament, stones and service charges that carry
	 * its line item number are revalued and summed into its amount. Entries are matched by the
	 * line item numbers they carry when this runs, since mappedLineItemBlock renumbers them only
	 * afterwards.
	 */
	private void recalculateRateAndCharges(List<VoucherInventoryViewModel> voucherInventoryViewModels, AutoStockTransferInputViewModel autoStockTransferIpVM) {

		double cosideredWeight = new Double("0");
		double clubbedItemTotal = 0;
		BigDecimal rate = null;
		BigDecimal standerdRate = BigDecimal.ZERO;
		double totalLabourCharges = 0.0;
		boolean doCalculation = false;
		List<String> listOfMsgs = new ArrayList<>();
		ItemMasterModel itemMasterModel = new ItemMasterModel();
		// The item master is cached across iterations and reloaded only when an ornament with a
		// different item code appears; non-ornament entries reuse the master of the last loaded
		// ornament.
		for (VoucherInventoryViewModel mainVoucherInventoryVM : voucherInventoryViewModels) {

			if (itemMasterModel.getItemCode() != mainVoucherInventoryVM.getItemCode() && 
					mainVoucherInventoryVM.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
				itemMasterModel = inventoryMasterService.getItemContext(mainVoucherInventoryVM.getItemCode(), false);
			}

			// Gross weight is used only when value is calculated on 1 with method 2; every other
			// combination uses net weight. For example gross 10.5 and net 9.8 give 10.5 in the
			// first case and 9.8 otherwise.
			if (itemMasterModel.getCalculateValueOn() == Byte.valueOf("1") && itemMasterModel.getValueCalculationMethod() == Byte.valueOf("2")) {
				cosideredWeight = mainVoucherInventoryVM.getQtyInUnitGross();
			} else if (itemMasterModel.getCalculateValueOn() == Byte.valueOf("2") && itemMasterModel.getValueCalculationMethod() == Byte.valueOf("2")) {
				cosideredWeight = mainVoucherInventoryVM.getQtyInUnitNet();
			} else {
				cosideredWeight = mainVoucherInventoryVM.getQtyInUnitNet();
			}

			if (mainVoucherInventoryVM.getEntryClubPosition() == EntryClubPosition.ORNAMENT
					&& itemMasterModel.getValueCalculationMethod() == 2 && itemMasterModel.getRateCalcMethod() == 2) {
				doCalculation = true;

				DailyRateViewModel dailyRateViewModel = new DailyRateViewModel();
				dailyRateViewModel.setBranchCode(autoStockTransferIpVM.getDocumentViewModel().getBranchCode());
				dailyRateViewModel.setDate(dateUtility.getLocalDateFormattedString(autoStockTransferIpVM.getDocumentViewModel().getDocDate()));
				dailyRateViewModel.setInstCode(autoStockTransferIpVM.getDocumentViewModel().getInstCode());
				dailyRateViewModel.setItemType(itemMasterModel.getItemSubTypeCode());

				// Non-gold items look up the rate by their rate type code in place of a purity;
				// gold items use the entry's own purity.
				if (itemMasterModel.getItemSubTypeCode() != ItemType.GOLD.ordinal()) {
					dailyRateViewModel.setPurity(BigDecimal.valueOf(itemMasterModel.getRateTypeCode()));
				} else {
					dailyRateViewModel.setPurity(BigDecimal.valueOf(mainVoucherInventoryVM.getPurity()));
				}

				dailyRateViewModel.setRateType(1);
				dailyRateViewModel.setStandardPurityRate(false);
				rate = inventoryMasterService.getRateContext(dailyRateViewModel);

				// A silver rate is scaled by purity: rate 80 with purity 92.5 becomes 80 × 0.925 =
				// 74.00 after rounding half up to two places.
				if (itemMasterModel.getItemSubTypeCode() == ItemType.SILVER.ordinal()) {

					rate = rate.multiply((BigDecimal.valueOf(mainVoucherInventoryVM.getPurity()).divide(
							new BigDecimal(100)))).setScale(2, RoundingMode.HALF_UP);
				}

				// The standard purity rate is looked up only when wastage is calculated on purity
				// rate (setting 2) and the item type matches the wastage setting: gold with 1 or
				// 3, silver with 2 or 3. Otherwise it stays zero and wastage below uses the item
				// rate.
				standerdRate = BigDecimal.ZERO;
				if (autoStockTransferIpVM.getCalcWastageOnPurityRate() == 2) {
					if (itemMasterModel.getItemSubTypeCode() == ItemType.GOLD.ordinal()
							&& (autoStockTransferIpVM.getCalcWastageOnItemType() == 1
							|| autoStockTransferIpVM.getCalcWastageOnItemType() == 3)) {
						dailyRateViewModel.setStandardPurityRate(true);
						standerdRate = inventoryMasterService.getRateContext(dailyRateViewModel);
					} else if (itemMasterModel.getItemSubTypeCode() == ItemType.SILVER.ordinal()
							&& (autoStockTransferIpVM.getCalcWastageOnItemType() == 2
							|| autoStockTransferIpVM.getCalcWastageOnItemType() == 3)) {
						dailyRateViewModel.setStandardPurityRate(true);
						standerdRate = inventoryMasterService.getRateContext(dailyRateViewModel);
					}
				}
				// A zero rate leaves the stored rate and amount unchanged. Otherwise both are
				// rounded to two places: rate 5000.456 on weight 10.5 gives rate 5000.46 and
				// amount 52504.788, stored as 52504.79.
				if (rate.compareTo(BigDecimal.ZERO) > 0) {
					double amount = rate.doubleValue() * cosideredWeight;
					mainVoucherInventoryVM.setRate(Math.round(rate.doubleValue() * 100d) / 100d);
					mainVoucherInventoryVM.setItemAmount(Math.round(amount * 100d) / 100d);
				}

				// Totals restart for each recalculated ornament, so one ornament's stones and
				// charges are not added to the next.
				clubbedItemTotal = 0.0;
				totalLabourCharges = 0.0;

				for (VoucherInventoryViewModel voucherInventoryVM : voucherInventoryViewModels) {

					if (voucherInventoryVM.getEntryClubPosition() == EntryClubPosition.STONES
							&& voucherInventoryVM.getLineItemNo() == mainVoucherInventoryVM.getLineItemNo()) {

						// Metal stones (item type up to PLATINUM by ordinal) are revalued at their
						// own metal's daily rate when the ornament's rate is nonzero; the gross
						// weight is multiplied by that rate, for example 0.5 at 6000 gives 3000.
						if (voucherInventoryVM.getItemType() <= ItemType.PLATINUM.ordinal()
								&& (rate.compareTo(BigDecimal.ZERO) != 0)) {

							DailyRateViewModel dailyRate = new DailyRateViewModel();
							dailyRate.setDate(dateUtility.getLocalDateFormattedString(autoStockTransferIpVM.getDocumentViewModel().getDocDate()));
							dailyRate.setItemType(voucherInventoryVM.getItemType());
							dailyRate.setBranchCode(autoStockTransferIpVM.getDocumentViewModel().getBranchCode());
							dailyRate.setRateType(1);
							dailyRate.setInstCode(autoStockTransferIpVM.getDocumentViewModel().getInstCode());
							if (voucherInventoryVM.getItemType() != ItemType.GOLD.ordinal()) {
								int rateTypeCode = 1;

								// Non-gold metals read the rate type code from the item master
								// through the field-value engine, defaulting to 1 when it returns
								// null.
								Object obj = inventoryMasterService.getFieldValueFromEngine(
										documentDataRepository.getTenantIdentity().getCompCode(), "ItemMaster", "rateTypeCode",
										voucherInventoryVM.getItemCode());
								if (obj != null) {
									rateTypeCode = (Integer) obj;
								}
								dailyRate.setPurity(BigDecimal.valueOf(rateTypeCode));
							} else {
								dailyRate.setPurity(BigDecimal.valueOf(voucherInventoryVM.getPurity()));
							}

							BigDecimal rate1 = inventoryMasterService.getRateContext(dailyRate);

							// A null or zero rate keeps the stone's existing rate and amount, but
							// the amount still counts toward the clubbed total.
							if (rate1 != null && rate1.compareTo(BigDecimal.ZERO) != 0) {
								voucherInventoryVM.setRate(rate1.doubleValue());
								voucherInventoryVM.setItemAmount(rate1.doubleValue() * voucherInventoryVM.getQtyInUnitGross());
							}
							clubbedItemTotal += voucherInventoryVM.getItemAmount();
						} else if (voucherInventoryVM.getItemType() <= ItemType.PLATINUM.ordinal()
								&& voucherInventoryVM.getItemType() != 0) {
							// With a zero ornament rate, nonzero metal stones keep their stored
							// amount.
							clubbedItemTotal += voucherInventoryVM.getItemAmount();
						} else {
							// Other stones are revalued by the inventory API with the input's
							// diamond rate type, and the running total is rounded half up to two
							// places after each one.
							inventoryApis.recalculateDiamondStonevalues(voucherInventoryVM, autoStockTransferIpVM.getRateTypeForDiaCalc());
							clubbedItemTotal += voucherInventoryVM.getItemAmount();
							clubbedItemTotal = BigDecimal.valueOf(clubbedItemTotal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						}
					} else if (voucherInventoryVM.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES && 
							voucherInventoryVM.getLineItemNo() == mainVoucherInventoryVM.getLineItemNo()) {

						LabourTypeModel labourTypeModel = new LabourTypeModel();
						InventoryDetailsForBarCode invenDetBar = new InventoryDetailsForBarCode();
						DecimalFormat dformat = new DecimalFormat("#.###");
						dformat.setRoundingMode(RoundingMode.HALF_DOWN);
						// The labour type comes from the charge entry's own category code when
						// positive; otherwise from the labour type configured on the ornament's
						// category. If neither category is positive the empty LabourTypeModel is
						// kept, whose labour calculation basis decides the next step.
						if (voucherInventoryVM.getCategoryCode() > 0) {

							labourTypeModel = inventoryMasterService.getLabourTypeDetails(voucherInventoryVM.getCategoryCode(), 0,
									listOfMsgs);

						} else if (mainVoucherInventoryVM.getCategoryCode() > 0) {

							CategoryMasterModel categorycMaster = inventoryMasterService.getCategoryContext(mainVoucherInventoryVM.getCategoryCode(), 0, null);
							labourTypeModel = inventoryMasterService.getLabourTypeDetails(categorycMaster.getLabourTypeCode(), 0,
									listOfMsgs);
						}

						// Weights and quantities come from the ornament, not the charge entry,
						// because charges are computed on the main item.
						invenDetBar.setUnitQtyNet(mainVoucherInventoryVM.getQtyInUnitNet());
						invenDetBar.setChargeableUnitQty(mainVoucherInventoryVM.getChargeableUnitQty());
						invenDetBar.setPackingQty(mainVoucherInventoryVM.getQtyInPacking());
						invenDetBar.setUnitQtyGross(mainVoucherInventoryVM.getQtyInUnitGross());
						invenDetBar.setOtherMetalQty(mainVoucherInventoryVM.getOtherMetalQty());

						if (labourTypeModel != null && labourTypeModel.getLabourCalcOn() != null) {

							invenDetBar.setCategoryCode(mainVoucherInventoryVM.getCategoryCode());
							if (labourTypeModel.getLabourTypeCode() != null) {
								invenDetBar.setClubbedCategory(labourTypeModel.getLabourTypeCode());
							}

							// Unit code 1 charges are recomputed from the charge rate and the
							// labour basis and rounded to whole units: 1234.5 becomes 1235.
							if (voucherInventoryVM.getUnitCode() == 1) {

								BigDecimal labourChargesAmount = new BigDecimal(inventoryApis.recalculateLabourWeightAndCharges(voucherInventoryVM.getRate(),
										labourTypeModel.getLabourCalcOn(), invenDetBar, rate.doubleValue())).setScale(0, RoundingMode.HALF_UP);

								totalLabourCharges = totalLabourCharges + Double.valueOf(labourChargesAmount.toString());
								voucherInventoryVM.setItemAmount(Double.valueOf(labourChargesAmount.toString()));
							} else if (voucherInventoryVM.getUnitCode() == 2) {

								// Unit code 2 charges are wastage: a wastage weight is computed,
								// rounded to three places and valued at the standard rate when
								// positive, else the item rate, rounded to whole units. For
								// example 0.4567 becomes 0.457, and at 5000 gives 2285.
								double wastageWt = inventoryApis.recalculateWastageWt(voucherInventoryVM.getRate(),
										labourTypeModel.getWastageCalcOn(), invenDetBar);
								
								BigDecimal wt = new BigDecimal(wastageWt).setScale(3, RoundingMode.HALF_UP);
								wastageWt = wt.doubleValue();

								BigDecimal wastageAmount = BigDecimal.ZERO;
								if (standerdRate.compareTo(BigDecimal.ZERO) > 0) {
									wastageAmount = new BigDecimal(wastageWt * standerdRate.doubleValue()).setScale(0,
											RoundingMode.HALF_UP);
								} else {
									wastageAmount = new BigDecimal(wastageWt * rate.doubleValue()).setScale(0, RoundingMode.HALF_UP);
								}

								voucherInventoryVM.setItemAmount(Double.valueOf(wastageAmount.toString()));
								totalLabourCharges = (totalLabourCharges + Double.valueOf(wastageAmount.toString())) * 100 / 100;
							} else {

								// Any other unit code keeps the stored amount and just adds it to
								// the labour total.
								double otherCharges = voucherInventoryVM.getItemAmount();
								totalLabourCharges = totalLabourCharges + otherCharges;
							}
						} else {
							// Without a usable labour type the stored charge amount is added
							// unchanged.
							totalLabourCharges = totalLabourCharges + voucherInventoryVM.getItemAmount();
						}
					}
				}
				doCalculation = false;

				// The ornament amount becomes its metal value plus labour plus clubbed total,
				// rounded to two places: 52504.79 + 1235 + 3000 = 56739.79.
				double amount = mainVoucherInventoryVM.getItemAmount() + totalLabourCharges + clubbedItemTotal;
				amount = BigDecimal.valueOf(amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				mainVoucherInventoryVM.setItemAmount(amount);
				mainVoucherInventoryVM.setClubbedItemAmount(clubbedItemTotal);
				mainVoucherInventoryVM.setClubbedServiceChargesAmount(totalLabourCharges);
			}
		}
	}
	
	/**
	 * Builds transfers for booked items, shop samples and repair orders from vouchers dated on the
	 * given date. The voucher own codes found are passed to the inventory service as the
	 * selection. When no voucher matches, a type-specific message with the date is added and null
	 * is returned.
	 */
	private DocumentViewModel orderReworkStockTransfer(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> validationMsgs) {
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		InventoryStockRequestViewModel stockRequestViewModel = new InventoryStockRequestViewModel();
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		List<Long> voucherOwnCode = new ArrayList<>();
		DocumentViewModel documentViewModel = new DocumentViewModel();
		List<Long> orderReference = new ArrayList<>();
		stockRequestViewModel.setDate(autoStockTransferInputViewModel.getDate());
		stockRequestViewModel.setInLocation(autoStockTransferInputViewModel.getInLocation());
		stockRequestViewModel.setOutLocation(autoStockTransferInputViewModel.getOutLocation());
		stockRequestViewModel.setProductGroup(autoStockTransferInputViewModel.getProductGroup());
		stockRequestViewModel.setStockTransferType(autoStockTransferInputViewModel.getStockTransferType());
		stockRequestViewModel.setTakeLabourCharges(autoStockTransferInputViewModel.isTakeLabourCharges());
		StringBuilder queryString = new StringBuilder();
		List<Integer> voucherList = new ArrayList<>();
		voucherList.add(7);
		voucherList.add(9);

		// Selects voucher own codes of voucher types 7 and 9 that belong to non-cancelled
		// documents with template 3 or 31, dated on the given date in the current financial year;
		// company code and cancel flag are written into the query text, the rest are bound
		// parameters.
		queryString.append(" select b.voucherOwnCode  from DocumentMain a join DocumentVoucher b ").
		append(" on a.ownCode=b.documentOwnCode and a.finYearCode=b.finYearCode ").
		append(" where a.compCode = ").append(documentDataRepository.getTenantIdentity().getCompCode())
				.append(" and a.documentTemplateCode in (3,31) ").
				append(" and b.voucherTypeCode in (:voucherType) ").
				append(" and a.documentDate =:date1 and a.finYearCode=:finYearCode ").
				append(" and a.cancelFlag = ").append(false);
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("date1", autoStockTransferInputViewModel.getDate());
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameterList("voucherType", voucherList);
		voucherOwnCode = hqlQuery.list();
		// The message text is the resource message followed directly by the formatted date; a
		// transfer type other than the three listed adds no message.
		if (voucherOwnCode.isEmpty()) {
			if (autoStockTransferInputViewModel
					.getStockTransferType() == AutoStockTransferType.ORDER_SHOP_SAMPLES.ordinal()) {
				validationMsgs.add(customMessageSource.getMessage("autoStockTransfer_for_shop_samples", null)
						+ dateUtility.getLocalDateFormattedString(stockRequestViewModel.getDate()));
			} else if (autoStockTransferInputViewModel
					.getStockTransferType() == AutoStockTransferType.BOOKED_ITEMS.ordinal()) {
				validationMsgs.add(customMessageSource.getMessage("autoStockTransfer_for_bookedOrder", null)
						+ dateUtility.getLocalDateFormattedString(stockRequestViewModel.getDate()));
			} else if (autoStockTransferInputViewModel
					.getStockTransferType() == AutoStockTransferType.ORDER_REPAIR.ordinal()) {
				validationMsgs.add(customMessageSource.getMessage("autoStockTransfer_for_RepairOrder", null)
						+ dateUtility.getLocalDateFormattedString(stockRequestViewModel.getDate())); 
			}
			return null;
		}
		// The found voucher own codes narrow the inventory request to stock moved by those
		// vouchers.
		stockRequestViewModel.setVoucherOwnCode(voucherOwnCode);
		voucherInventoryViewModels = autoCopyStockInventoryService.getInventoryForStockTransfer(stockRequestViewModel,
				validationMsgs, orderReference, false, null);
		
		if(IsMetalBalanceCompActive == 1) {
			if(!voucherInventoryViewModels.isEmpty()) {
				voucherInventoryViewModels = validateFranchiseeMetalBalance(voucherInventoryViewModels, autoStockTransferInputViewModel, validationMsgs);
			}
		}
		if (!voucherInventoryViewModels.isEmpty()) {

			blockValuesViewModels = getLineItemBlock(autoStockTransferInputViewModel, voucherInventoryViewModels,
					validationMsgs);

			documentViewModel = autoStockTransferInputViewModel.getDocumentViewModel();
			documentViewModel.setVouchers(getDocumentVoucherDetails(voucherInventoryViewModels));
			documentViewModel.setLineItemBlockValues(blockValuesViewModels);
		}
		return documentViewModel;
	}
	

	/**
	 * Returns the highest line item number stored in block 1 for the document in the current firm
	 * financial year, or 0 when it has no lines there. Ordering descending with one result makes
	 * uniqueResult safe to call even when many lines exist.
	 */
	private int getCurrentLineItemNo(Long docOwnCode) {
		int lineNo = 0;
		DocumentLineitemField documentLineitemField = new DocumentLineitemField();
		Criteria criteria = documentDataRepository.createCriteria(DocumentLineitemField.class);
		criteria.add(Restrictions.eq("id.documentOwnCode", docOwnCode));
		criteria.add(Restrictions.eq("id.finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId()));
		criteria.add(Restrictions.eq("id.lineItemBlockNo", 1));
		criteria.addOrder(Order.desc("id.lineItemNo")); // highest line item no first
		criteria.setMaxResults(1);
		documentLineitemField = (DocumentLineitemField) criteria.uniqueResult();
		if (documentLineitemField != null) {
			lineNo = documentLineitemField.getLineItemNo();
		}
		return lineNo;
	}
	
	/**
	 * Builds a transfer of stock tied to valid orders. Batch records for the request are fetched,
	 * their distinct order main references are checked by the supply chain service against the
	 * in-location's branch and its children (mode 1), and inventory is fetched only for references
	 * that pass. No batch records gives a message and null; no valid references gives a message
	 * and an empty model.
	 */
	private DocumentViewModel allOrderItemStockTransfer(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> validationMsgs) {
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		InventoryStockRequestViewModel stockRequestViewModel = new InventoryStockRequestViewModel();
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		List<InventoryBatchstock> inventoryBatchstocks = new ArrayList<>();
		List<Integer> branchCodeList = new ArrayList<Integer>();
		DocumentViewModel documentViewModel = new DocumentViewModel();
		List<Long> orderReference = new ArrayList<>();
		List<Long> orderReference1 = new ArrayList<>();
		stockRequestViewModel.setDate(autoStockTransferInputViewModel.getDate());
		stockRequestViewModel.setInLocation(autoStockTransferInputViewModel.getInLocation());
		stockRequestViewModel.setOutLocation(autoStockTransferInputViewModel.getOutLocation());
		stockRequestViewModel.setProductGroup(autoStockTransferInputViewModel.getProductGroup());
		stockRequestViewModel.setStockTransferType(autoStockTransferInputViewModel.getStockTransferType());
		stockRequestViewModel.setTakeLabourCharges(autoStockTransferInputViewModel.isTakeLabourCharges());
		// The last argument false distinguishes this call from getOrderCompleteDeliveryStock,
		// which passes true.
		inventoryBatchstocks = autoCopyStockInventoryService.getInventoryBatchRecords(stockRequestViewModel,
				orderReference, autoStockTransferInputViewModel.getDocumentViewModel().getDocDate(), false);

		// The in-location is mapped to a branch, and that branch's children one level down form
		// the branch list used when validating orders.
		int branchCode = getLocationBranchCode(autoStockTransferInputViewModel.getInLocation());
		branchCodeList = documentDataRepository.getChilds(PrimeMaster.class, branchCode, 1);
		if (!inventoryBatchstocks.isEmpty()) {
			// Duplicate order references are removed; for example batches referencing orders 10,
			// 10 and 12 give [10, 12].
			orderReference = inventoryBatchstocks.stream()
					.map(batchStock -> batchStock.getOrderMainReferenceCode())
					.distinct().collect(Collectors.toList());
			orderReference1 = scmService.getValidOrderReference(
					autoStockTransferInputViewModel.getDocumentViewModel().getDocDate(), orderReference,
					branchCodeList, 1, validationMsgs);
			if (orderReference1.isEmpty()) {
				validationMsgs.add("Order Details Not Found");
				return documentViewModel;
			} else {
				// The document date is passed here so stock is taken as of that date, unlike
				// builders that pass null.
				voucherInventoryViewModels = autoCopyStockInventoryService.getInventoryForStockTransfer(
						stockRequestViewModel, validationMsgs, orderReference1, false,
						autoStockTransferInputViewModel.getDocumentViewModel().getDocDate());
				
				if(IsMetalBalanceCompActive == 1) {
					if(!voucherInventoryViewModels.isEmpty()) {
						voucherInventoryViewModels = validateFranchiseeMetalBalance(voucherInventoryViewModels, 
								autoStockTransferInputViewModel, validationMsgs);
					}
				}
				if (!voucherInventoryViewModels.isEmpty()) {

					blockValuesViewModels = getLineItemBlock(autoStockTransferInputViewModel,
							voucherInventoryViewModels, validationMsgs);

					documentViewModel = autoStockTransferInputViewModel.getDocumentViewModel();
					documentViewModel.setVouchers(getDocumentVoucherDetails(voucherInventoryViewModels));
					documentViewModel.setLineItemBlockValues(blockValuesViewModels);
				}
				return documentViewModel;
			}
		} else {
			validationMsgs.add(customMessageSource.getMessage("autoStockTransfer_for_allOrders", null));
			return null;
		}
	}
	
	/**
	 * Mirrors allOrderItemStockTransfer, except batch records are requested with the last flag
	 * true and order references are validated with mode 2. The same null-versus-empty return rules
	 * apply.
	 */
	private DocumentViewModel getOrderCompleteDeliveryStock(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> validationMsgs) {
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		InventoryStockRequestViewModel stockRequestViewModel = new InventoryStockRequestViewModel();
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		List<InventoryBatchstock> inventoryBatchstocks = new ArrayList<>();
		List<Integer> branchCodeList = new ArrayList<Integer>();
		DocumentViewModel documentViewModel = new DocumentViewModel();
		List<Long> orderReference = new ArrayList<>();
		List<Long> orderReference1 = new ArrayList<>();
		stockRequestViewModel.setDate(autoStockTransferInputViewModel.getDate());
		stockRequestViewModel.setInLocation(autoStockTransferInputViewModel.getInLocation());
		stockRequestViewModel.setOutLocation(autoStockTransferInputViewModel.getOutLocation());
		stockRequestViewModel.setProductGroup(autoStockTransferInputViewModel.getProductGroup());
		stockRequestViewModel.setStockTransferType(autoStockTransferInputViewModel.getStockTransferType());
		stockRequestViewModel.setTakeLabourCharges(autoStockTransferInputViewModel.isTakeLabourCharges());
		inventoryBatchstocks = autoCopyStockInventoryService.getInventoryBatchRecords(stockRequestViewModel,
				orderReference, autoStockTransferInputViewModel.getDocumentViewModel().getDocDate(), true);

		int branchCode = getLocationBranchCode(autoStockTransferInputViewModel.getInLocation());
		branchCodeList = documentDataRepository.getChilds(PrimeMaster.class, branchCode, 1);
		if (!inventoryBatchstocks.isEmpty()) {
			orderReference = inventoryBatchstocks.stream()
					.map(batchStock -> batchStock.getOrderMainReferenceCode())
					.distinct().collect(Collectors.toList());
			orderReference1 = scmService.getValidOrderReference(
					autoStockTransferInputViewModel.getDocumentViewModel().getDocDate(), orderReference,
					branchCodeList, 2, validationMsgs);
			if (orderReference1.isEmpty()) {
				validationMsgs.add("Order Details Not Found");
				return documentViewModel;
			} else {
				voucherInventoryViewModels = autoCopyStockInventoryService.getInventoryForStockTransfer(
						stockRequestViewModel, validationMsgs, orderReference1, false,
						autoStockTransferInputViewModel.getDocumentViewModel().getDocDate());
				
				if(IsMetalBalanceCompActive == 1) {
					if( !voucherInventoryViewModels.isEmpty()) {
						voucherInventoryViewModels = validateFranchiseeMetalBalance(voucherInventoryViewModels, 
								autoStockTransferInputViewModel, validationMsgs);
					}
				}
				if (!voucherInventoryViewModels.isEmpty()) {

					blockValuesViewModels = getLineItemBlock(autoStockTransferInputViewModel,
							voucherInventoryViewModels, validationMsgs);

					documentViewModel = autoStockTransferInputViewModel.getDocumentViewModel();
					documentViewModel.setVouchers(getDocumentVoucherDetails(voucherInventoryViewModels));
					documentViewModel.setLineItemBlockValues(blockValuesViewModels);
				}
				return documentViewModel;
			}
		} else {
			validationMsgs.add(customMessageSource.getMessage("autoStockTransfer_for_allOrders", null));
			return null;
		}
	}
	
	/**
	 * Transfers one scanned bar code, or every bar code of the set it belongs to. The bar code is
	 * split into an entry code and a label number, the entry code selects the item master, and set
	 * items expand into their set bar codes at the out location. For a non-set item the other bar
	 * codes of its set are joined into a comma list returned with the document. Any message in the
	 * list stops the build and returns an empty model.
	 */
	private DocumentViewModel singleBarcodeStockTransfer(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> validationMsgs) {
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		DocumentViewModel documentViewModel = new DocumentViewModel();
		List<InventoryDetailsForBarCode> inventoryBarCodeModel = new ArrayList<InventoryDetailsForBarCode>();
		List<InventoryDetailsForBarCode> barCodeModels = new ArrayList<InventoryDetailsForBarCode>();
		String entryCode = "";
		String bracodeList = "";
		int labelNo = 0;
		int setItemFlag = 0;
		int bacodeListFlag = 0;
		// Only when the split yields at least two parts is the first used as entry code; the label
		// number is parsed only when the second part is all digits, so a label like "12A" leaves
		// it 0.
		String[] parts = commonService.getDocumentSeriesNo(autoStockTransferInputViewModel.getBarcode());
		if (parts != null && parts.length > 1) {
			entryCode = parts[0];
			if (parts[1].matches("[0-9]+")) {
				labelNo = Integer.parseInt(parts[1]);
			}
		}
		// An unknown entry code gives a null or empty map, which falls to the plain single lookup
		// below.
		Map<String, Object> itemNature = inventoryMasterService.getItemMasterCodeAndNature(entryCode);
		if (itemNature != null && !itemNature.isEmpty()) {
			// item nature 2: set item
			if (((Byte)itemNature.get("itemNature")) == 2) {
				List<String> setBarCode = maintainSetItemService.getSetBarCodeList( (Integer) itemNature.get("itemCode"),labelNo,
						autoStockTransferInputViewModel.getOutLocation());
				// Every set bar code is looked up separately; one failing lookup adds messages,
				// which later stop the whole transfer.
				for( String barCode : setBarCode) {
					inventoryBarCodeModel.add(getBarCodeDetails(autoStockTransferInputViewModel, validationMsgs, barCode));
				}
			}else {
				inventoryBarCodeModel.add(getBarCodeDetails(autoStockTransferInputViewModel, validationMsgs, autoStockTransferInputViewModel.getBarcode()));
				bacodeListFlag =1;
			}
		}else {
			inventoryBarCodeModel.add(getBarCodeDetails(autoStockTransferInputViewModel, validationMsgs, autoStockTransferInputViewModel.getBarcode()));
			bacodeListFlag =1;
		}
		if(bacodeListFlag == 1){
			List<Map<String, Object>> res =new ArrayList<>();
			if(inventoryBarCodeModel.size() > 0 && inventoryBarCodeModel != null) {
				for(InventoryDetailsForBarCode inventoryBarCodeModel1 :inventoryBarCodeModel) {
					// Only looked-up items carrying both a set item code and a set number fetch
					// their set's bar code list; if several qualify, the list from the last one is
					// kept.
					if(inventoryBarCodeModel1 != null && inventoryBarCodeModel1.getSetItemcode() > 0 && inventoryBarCodeModel1.getSetNo() >0) {
						setItemFlag = 1;
						res = inventoryDetailsService.listOfSetItemBarcode(inventoryBarCodeModel1.getSetItemcode(),
								inventoryBarCodeModel1.getSetNo(), autoStockTransferInputViewModel.getItemCode(),
								autoStockTransferInputViewModel.getLabelNo(), inventoryBarCodeModel1.getBarCode());
					}
				}
				// Bar codes are joined with commas and no trailing comma: rows A1, A2, A3 give
				// "A1,A2,A3".
				if(res.size() > 0 && res != null) {
					int i= 0;
					int len = res.size();
					for(Map<String, Object> map :res) {
						i++;
						bracodeList = bracodeList.concat(map.get("barCode").toString());
						if(i > 0 && i != len)
							bracodeList = bracodeList.concat(",");
					}
				}
			}
		}
		// Messages from this call and any already in the list block the transfer, so the caller
		// gets the empty model and the messages.
		if(!validationMsgs.isEmpty()) {
			return documentViewModel;
		}else {
			barCodeModels.addAll(inventoryBarCodeModel);
			// Looked-up details are converted into transfer movements toward the in-location.
			voucherInventoryViewModels = inventoryApis.getConvertedNewModel(barCodeModels, false,
					TransactionType.TRANSFER, autoStockTransferInputViewModel.getInLocation());
			
			if(IsMetalBalanceCompActive == 1) {
				if(!voucherInventoryViewModels.isEmpty()) {
					voucherInventoryViewModels = validateFranchiseeMetalBalance(voucherInventoryViewModels, autoStockTransferInputViewModel, validationMsgs);
				}
			}
			if (!voucherInventoryViewModels.isEmpty()) {
				
				blockValuesViewModels = getLineItemBlock(autoStockTransferInputViewModel, voucherInventoryViewModels,
						validationMsgs);
				
				documentViewModel = autoStockTransferInputViewModel.getDocumentViewModel();
				documentViewModel.setVouchers(getDocumentVoucherDetails(voucherInventoryViewModels));
				documentViewModel.setLineItemBlockValues(blockValuesViewModels);
				// The set flag is 1 only when a set bar code list was fetched; the bar code string
				// stays empty otherwise.
				documentViewModel.setSetItemFlag(setItemFlag);
				documentViewModel.setBarCodeString(bracodeList);
			}
			return documentViewModel;
		}
	}
	
	/**
	 * Finds the branch whose in-transit location is the given location; when no branch uses it
	 * that way, the branch is resolved from the location itself through the common repository.
	 */
	private int getLocationBranchCode(int locationCode) {
		int branchCode = 0;
		// Restricted to the current tenant and company and projected to the branch code, so the
		// result is a single value rather than a BranchInfo row.
		Criteria criteria = commonRepository.createCriteria(BranchInfo.class);
		criteria.add(Restrictions.eq("id.compCode", commonRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("id.tenantCode", commonRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("inTransitLocationCode", locationCode))
				.setProjection(Projections.property("id.branchCode"));
		Object location = criteria.uniqueResult();
		if (location == null) {
			branchCode = commonRepository.getBranchCode(locationCode);
		} else {
			branchCode = (int) location;
		}
		return branchCode;
	}
	
	/**
	 * Saves a document model when it is new and returns its own code; a model that already has an
	 * own code is returned as is without saving. Runs in its own transaction on the document
	 * manager and rolls back on any exception.
	 */
	@Override
	@DistributedTransactionManager.DistributedTx
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
	public long addTransferDocument( DocumentViewModel documentViewModel , List<String> validationMsgs) {
		Map<String, Object> returnMap = new HashMap<>();
		List<DocumentViewModel> documentList = new ArrayList<>();
		DocumentViewModel newDocumentVM = new DocumentViewModel();
		DocumentMain documentMain = null;
		long newOwnCode =0;
		// New documents are flagged for online item block sync before being added; when
		// addDocuments returns no "docCode" the result stays 0 and the reasons are in
		// validationMsgs.
		if (documentViewModel.getOwnCode() == 0) {
			documentViewModel.setSyncOnlineItemBlockEntry(true);
			documentList.add(documentViewModel);
			returnMap = documentCommonUtilityService.addDocuments(documentList, validationMsgs, false,0);
			if (returnMap.containsKey("docCode")) {
				newOwnCode = Long.parseLong(returnMap.get("docCode").toString());
			}
		} else {
			newOwnCode = documentViewModel.getOwnCode();
		}
		return newOwnCode;
	}
	
	/**
	 * Same line building as getLineItemBlock, then, when the input asks to add to the database,
	 * saves the lines. A new document is created with these lines and one voucher; an existing
	 * document gets each line applied through updateLineItems, with vouchers passed only for the
	 * first line. Returns the built blocks in both cases.
	 */
	@Override
	public List<LineItemBlockValuesViewModel> getLineItemBlockForCsvImport(
			AutoStockTransferInputViewModel autoStockTransferIpVM,
			List<VoucherInventoryViewModel> voucherInventoryViewModels, List<String> validationMsgs) {
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		DocumentViewModel documentViewModel = new DocumentViewModel();
		LineItemViewModel currentLineItemViewModel = new LineItemViewModel();
		List<DocumentViewModel> documentList = new ArrayList<>();
		List<VoucherDetailsViewModel> vouchers = new ArrayList<>();
		Map<String, Object> returnMap = new HashMap<>();
		DocumentViewModel newDocumentVM = new DocumentViewModel();
		int flag = 0;
		documentViewModel = autoStockTransferIpVM.getDocumentViewModel();
		int itemCount = 0;
		if (documentViewModel.getOwnCode() > 0) {
			itemCount = getCurrentLineItemNo(documentViewModel.getOwnCode());
		}
		if (!autoStockTransferIpVM.isAddToDatabase()) {
			itemCount = autoStockTransferIpVM.getMaxLineItemNo();
		}
		if (autoStockTransferIpVM.isRecalcValue()) {
			recalculateRateAndCharges(voucherInventoryViewModels, autoStockTransferIpVM);
		}

		int lineItemBlockNo = 1;
		if(autoStockTransferIpVM.getLineItemBlockNo() != 1 && autoStockTransferIpVM.getLineItemBlockNo() != 0) {
			lineItemBlockNo = autoStockTransferIpVM.getLineItemBlockNo();
		}
		blockValuesViewModels = mappedLineItemBlock(voucherInventoryViewModels, itemCount, autoStockTransferIpVM.isTakeLabourCharges(), 
				autoStockTransferIpVM.getDocumentViewModel().getDtCode(),  lineItemBlockNo);
		// With addToDatabase false the lines are only built and returned, numbered from
		// maxLineItemNo.
		if (autoStockTransferIpVM.isAddToDatabase()) {
			if (documentViewModel.getOwnCode() == 0) { 
				vouchers = getDocumentVoucherDetails(voucherInventoryViewModels);
				documentViewModel.setLineItemBlockValues(blockValuesViewModels);
				documentViewModel.setVouchers(vouchers);
				documentList.add(documentViewModel);
				documentViewModel.setSyncOnlineItemBlockEntry(true);
				// The new document is saved with its line items and vouchers in one call to
				// addDocuments.
				returnMap = documentCommonUtilityService.addDocuments(documentList, validationMsgs, false,0);
				if (returnMap.containsKey("docCode")) {
					Long newOwnCode = Long.parseLong(returnMap.get("docCode").toString());
					// After saving, the stored document is reread so its own code, number, date,
					// branch, location, print count and tenant can be copied into the input's
					// document model.
					DocumentMain documentMain = documentDataRepository.getById(DocumentMain.class, newOwnCode, documentDataRepository.getTenantIdentity().getFirmFinYearId());
					newDocumentVM = autoStockTransferIpVM.getDocumentViewModel();
					newDocumentVM.setOwnCode(documentMain.getOwnCode());
					newDocumentVM.setBranchCode(documentMain.getBranchCode());
					newDocumentVM.setDocumentNo(documentMain.getDocumentNo());
					newDocumentVM.setDocDate(documentMain.getDocumentDate());
					newDocumentVM.setLocationCode(documentMain.getLocationCode());
					newDocumentVM.setVouchers(vouchers);
					newDocumentVM.setPrintCount(documentMain.getPrintCount());
					newDocumentVM.setTenantCode(documentMain.getTenantCode());
					// Replacing the input's document model means a later call with the same input
					// sees an own code above 0 and takes the existing-document path, appending its
					// lines.
					autoStockTransferIpVM.setDocumentViewModel(newDocumentVM);
				}
			} else {
				vouchers = getDocumentVoucherDetails(voucherInventoryViewModels);
				documentViewModel.setLineItemBlockValues(blockValuesViewModels);
				// Lines are applied one at a time; the first call receives the vouchers so they
				// are updated once, and later calls pass null so vouchers are left alone.
				for (LineItemBlockValuesViewModel lineItemBlockValuesViewModel : blockValuesViewModels) {
					for (LineItemViewModel viewModel : lineItemBlockValuesViewModel.getItems()) {
						currentLineItemViewModel = viewModel;
						// vouchers are updated with the first line item only
						if (flag != 0) {
							updateLineItems(currentLineItemViewModel, documentViewModel.getOwnCode(), null,
									documentViewModel);
						} else {
							updateLineItems(currentLineItemViewModel, documentViewModel.getOwnCode(), vouchers,
									documentViewModel);
						}
						flag++;
					}
				}
			}
		}
		return blockValuesViewModels;
	}
	
	/**
	 * Looks up inventory details for one bar code at the out location and returns them, or null.
	 * The scan request asks for batch details, stone rate recalculation and no sub-locations, with
	 * a short name length of 3 when the input gives 0. A bar code matching several batches, or a
	 * document not yet printed, adds messages.
	 */
	private InventoryDetailsForBarCode getBarCodeDetails( AutoStockTransferInputViewModel autoStockTransferInputViewModel , 
			List<String> validationMsgs ,  String barCode) {
		InventoryBarCodeModel inventoryBarCodeModel = new InventoryBarCodeModel();
		Map<String, String> singleBarcodeScan = new HashMap<>();
		singleBarcodeScan.put("identificationCode", barCode);
		singleBarcodeScan.put("locationCode", Integer.toString(autoStockTransferInputViewModel.getOutLocation()));
		singleBarcodeScan.put("scanBarcode", "true");
		if (autoStockTransferInputViewModel.getShortNameLength() == 0) {
			singleBarcodeScan.put("shortNameLength", "3");
		} else {
			singleBarcodeScan.put("shortNameLength",
					String.valueOf(autoStockTransferInputViewModel.getShortNameLength()));
		}
		singleBarcodeScan.put("productGroup", Integer.toString(autoStockTransferInputViewModel.getProductGroup()));
		singleBarcodeScan.put("searchLocationTag", "");
		singleBarcodeScan.put("recalcStoneRates", "1");
		singleBarcodeScan.put("takeBatchDetails", "true");
		singleBarcodeScan.put("doNotTakeSubLocation", "true");
		// The inventory API appends its own messages to the same list, so they are seen by the
		// checks below.
		inventoryBarCodeModel = inventoryApis.getInventoryBarCodeDetails(singleBarcodeScan, validationMsgs);

		// No single record but a non-empty batch list means the bar code matched several batches;
		// two messages are added and null is returned.
		if (inventoryBarCodeModel.getInventoryDetailsForBarCode() == null
				&& !inventoryBarCodeModel.getBatchDetailsModels().isEmpty()) {
			validationMsgs.add("Multiple Records Found for Same BarCode, ");
			validationMsgs.add("Use Inventory Block For Transfering Labels");
		}

		// A voucher number of 0 marks the source document as not printed; this check runs only
		// when no earlier message exists, and clears the details so null is returned.
		if (inventoryBarCodeModel.getInventoryDetailsForBarCode() != null
				&& inventoryBarCodeModel.getInventoryDetailsForBarCode().getVouNo() == 0 && validationMsgs.isEmpty()) {
			validationMsgs.add(inventoryBarCodeModel.getInventoryDetailsForBarCode().getDocNo()
					+ " Document Not Printed, You Cannot Transfer ");
			inventoryBarCodeModel.setInventoryDetailsForBarCode(null);
		}
		
		return inventoryBarCodeModel.getInventoryDetailsForBarCode();
	}
	
	/**
	 * Looks up each bar code in the input list with its own message list; bar codes that fail are
	 * reported in validationMsgs and left out, while the rest are converted and built into line
	 * items. If no bar code succeeds, the empty model is returned.
	 */
	private DocumentViewModel transferMultipleBarCode(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel,
			List<String> validationMsgs) {
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		DocumentViewModel documentViewModel = new DocumentViewModel();
		List<InventoryDetailsForBarCode> inventoryBarCodeModel = new ArrayList<InventoryDetailsForBarCode>();
		List<InventoryDetailsForBarCode> barCodeModels = new ArrayList<InventoryDetailsForBarCode>();
		List<String> errorMsg = new ArrayList<>();

		// A fresh list per bar code keeps one failure from blocking later bar codes, unlike
		// singleBarcodeStockTransfer.
		for (String barCode : autoStockTransferInputViewModel.getBarCodeLsit()) {
			errorMsg = new ArrayList<>();
			InventoryDetailsForBarCode invModel = getBarCodeDetails(autoStockTransferInputViewModel, errorMsg, barCode);
			if (errorMsg.isEmpty()) {
				inventoryBarCodeModel.add(invModel);
			} else {
				validationMsgs.addAll(errorMsg);
			}
		}
		if (!inventoryBarCodeModel.isEmpty()) {

			barCodeModels.addAll(inventoryBarCodeModel);
			voucherInventoryViewModels = inventoryApis.getConvertedNewModel(barCodeModels, false,
					TransactionType.TRANSFER, autoStockTransferInputViewModel.getInLocation());

			if(IsMetalBalanceCompActive == 1) {
				if(!voucherInventoryViewModels.isEmpty()) {
					voucherInventoryViewModels = validateFranchiseeMetalBalance(voucherInventoryViewModels, autoStockTransferInputViewModel, validationMsgs);
				}
			}
			if (!voucherInventoryViewModels.isEmpty()) {

				blockValuesViewModels = getLineItemBlock(autoStockTransferInputViewModel, voucherInventoryViewModels,
						validationMsgs);

				documentViewModel = autoStockTransferInputViewModel.getDocumentViewModel();
				documentViewModel.setVouchers(getDocumentVoucherDetails(voucherInventoryViewModels));
				documentViewModel.setLineItemBlockValues(blockValuesViewModels);
			}
		} 
		return documentViewModel;
	}	
	
	/**
	 * Transfers all stock of the chosen items from the out location. Each batch with a label and
	 * bar code is looked up by bar code; other batches are turned into details directly, and
	 * movement records from the inventory service are added. Everything is converted toward the
	 * in-location, checked against metal balance and built into line items, with "Records Not
	 * Found" added when nothing is left.
	 */
	private DocumentViewModel allStockItemTransfer(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> validationMsgs) {
		DocumentViewModel documentViewModel = new DocumentViewModel();
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		InventoryStockRequestViewModel stockRequestViewModel = new InventoryStockRequestViewModel();
		List<InventoryBatchstock> inventoryBatchstocks = new ArrayList<>();
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		List<Long> orderReference = new ArrayList<>();
		List<InventoryDetailsForBarCode> inventoryBarCodeModels = new ArrayList<>();
		stockRequestViewModel.setItemCode(autoStockTransferInputViewModel.getItemCode());
		stockRequestViewModel.setInLocation(autoStockTransferInputViewModel.getInLocation());
		stockRequestViewModel.setOutLocation(autoStockTransferInputViewModel.getOutLocation());
		stockRequestViewModel.setStockTransferType(autoStockTransferInputViewModel.getStockTransferType());
		stockRequestViewModel.setItemCodeList(autoStockTransferInputViewModel.getItemCodeList());
		// The false argument is passed through unchanged; product group is not set on this
		// request, unlike the other builders.
		inventoryBatchstocks = autoCopyStockInventoryService.getInventoryBatchForAll(stockRequestViewModel, false);
		
		if (inventoryBatchstocks != null && !inventoryBatchstocks.isEmpty()) {
			for (InventoryBatchstock inventoryBatchstock : inventoryBatchstocks) {
				InventoryDetailsForBarCode inventoryBarCodeModel = null;
				// Each batch gets its own message list, so a failed barcode lookup only skips its
				// own batch; its messages are then added to validationMsgs.
				List<String> batchMsgs = new ArrayList<>();
				// Only batches with a positive label number and a non-empty bar code go through
				// the bar code lookup.
				if (inventoryBatchstock.getLabelNo() > 0 && !inventoryBatchstock.getBarCode().isEmpty()) {
					inventoryBarCodeModel = getBarCodeDetailsForAllStock(autoStockTransferInputViewModel,
							batchMsgs, inventoryBatchstock.getBarCode());
					// Multi-quantity items take packing, gross, net and fine quantities from the
					// batch balance, since one bar code can cover several units; for example a
					// balance of 3 pieces replaces the scanned quantity.
					if( inventoryBarCodeModel != null && inventoryBarCodeModel.getItemMasterModel().isIsMultiQty() ) {
						inventoryBarCodeModel.setPackingQty(inventoryBatchstock.getBalQtyInPacking().doubleValue());
						inventoryBarCodeModel.setUnitQtyGross(inventoryBatchstock.getBalQtyInUnitGross().doubleValue());
						inventoryBarCodeModel.setUnitQtyNet(inventoryBatchstock.getBalQtyInUnitNet().doubleValue());
						inventoryBarCodeModel.setUnitQtyFine(inventoryBatchstock.getBalQtyInUnitFine().doubleValue());
					}
					// A failing bar code skips only its own batch; its messages are kept for the
					// caller.
					if (!batchMsgs.isEmpty()) {
						validationMsgs.addAll(batchMsgs);
						continue;
					} 
				} else {
					// Batches without a label are built from the batch row itself.
					inventoryBarCodeModel = new InventoryDetailsForBarCode();
					inventoryBarCodeModel.setShowSuppEntryCode(autoStockTransferInputViewModel.isShowSuppEntryCode());
					inventoryBarCodeModel = inventoryDetailsService.getInventoryDetailsService(inventoryBatchstock,
							false, false);
				}
				if (inventoryBarCodeModel != null) {
					inventoryBarCodeModels.add(inventoryBarCodeModel);
				}
			}
		} 
		// Movement records are added whether or not batches were found, and may add messages of
		// their own.
		inventoryBarCodeModels.addAll(autoCopyStockInventoryService.getInventoryMovementForTransfer(stockRequestViewModel,validationMsgs));
		if(inventoryBarCodeModels != null && !inventoryBarCodeModels.isEmpty()) {
			// The supplier entry code flag is set on every detail, including those built from
			// batches and movements.
			for(InventoryDetailsForBarCode inventoryDetailsForBarCode : inventoryBarCodeModels) {
				inventoryDetailsForBarCode.setShowSuppEntryCode(autoStockTransferInputViewModel.isShowSuppEntryCode());
			}
			voucherInventoryViewModels.addAll(inventoryApis.getConvertedNewModel(inventoryBarCodeModels, false,TransactionType.TRANSFER, stockRequestViewModel.getInLocation()));
		}
		
		if(IsMetalBalanceCompActive == 1) {
			if(!voucherInventoryViewModels.isEmpty()) {
				voucherInventoryViewModels = validateFranchiseeMetalBalance(voucherInventoryViewModels, autoStockTransferInputViewModel, validationMsgs);
			}
		}
		if (!voucherInventoryViewModels.isEmpty()) {

			blockValuesViewModels = getLineItemBlock(autoStockTransferInputViewModel, voucherInventoryViewModels,
					validationMsgs);

			documentViewModel = autoStockTransferInputViewModel.getDocumentViewModel();
			documentViewModel.setVouchers(getDocumentVoucherDetails(voucherInventoryViewModels));
			documentViewModel.setLineItemBlockValues(blockValuesViewModels);
		}
		// The message is added when no movements were converted, but the empty model is still
		// returned without stopping earlier messages.
		if (voucherInventoryViewModels.isEmpty()) {
			validationMsgs.add("Records Not Found");
		}
		return documentViewModel;
	}
	
	/**
	 * Same scan request as getBarCodeDetails but without the multi-batch and unprinted-document
	 * checks, so the caller's batch loop decides what to do with the result.
	 */
	private InventoryDetailsForBarCode getBarCodeDetailsForAllStock(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> validationMsgs,
			String barCode) {
		InventoryBarCodeModel inventoryBarCodeModel = new InventoryBarCodeModel();
		Map<String, String> singleBarcodeScan = new HashMap<>();
		singleBarcodeScan.put("identificationCode", barCode);
		singleBarcodeScan.put("locationCode", Integer.toString(autoStockTransferInputViewModel.getOutLocation()));
		singleBarcodeScan.put("scanBarcode", "true");
		if (autoStockTransferInputViewModel.getShortNameLength() == 0) {
			singleBarcodeScan.put("shortNameLength", "3");
		} else {
			singleBarcodeScan.put("shortNameLength",
					String.valueOf(autoStockTransferInputViewModel.getShortNameLength()));
		}
		singleBarcodeScan.put("productGroup", Integer.toString(autoStockTransferInputViewModel.getProductGroup()));
		singleBarcodeScan.put("searchLocationTag", "");
		singleBarcodeScan.put("recalcStoneRates", "1");
		singleBarcodeScan.put("takeBatchDetails", "true");
		singleBarcodeScan.put("doNotTakeSubLocation", "true");
		inventoryBarCodeModel = inventoryApis.getInventoryBarCodeDetails(singleBarcodeScan, validationMsgs);
		return inventoryBarCodeModel.getInventoryDetailsForBarCode();
	}
	
	/**
	 * Builds a document model from bar code details the caller already has, converted toward the
	 * in-location. No metal-balance check runs here, and messages from line building go to a local
	 * list that is not returned.
	 */
	@Override
	public DocumentViewModel generateDocumentViewModelForBarcode(
			AutoStockTransferInputViewModel autoStockTransferIpVM, List<InventoryDetailsForBarCode> invModel) {
		DocumentViewModel documentViewModel = new DocumentViewModel();
		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		List<InventoryDetailsForBarCode> inventoryBarCodeModel = new ArrayList<InventoryDetailsForBarCode>();
		List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
		List<String> errorMsg = new ArrayList<>();
		// An empty detail list returns a new, empty document model rather than the input's model.
		if(!invModel.isEmpty()) {
			voucherInventoryViewModels = inventoryApis.getConvertedNewModel(invModel, false,
			TransactionType.TRANSFER, autoStockTransferIpVM.getInLocation());
			if (!voucherInventoryViewModels.isEmpty()) {
				blockValuesViewModels = getLineItemBlock(autoStockTransferIpVM, voucherInventoryViewModels, errorMsg);
				
				documentViewModel = autoStockTransferIpVM.getDocumentViewModel();
				documentViewModel.setVouchers(getDocumentVoucherDetails(voucherInventoryViewModels));
				documentViewModel.setLineItemBlockValues(blockValuesViewModels);
			}
		}
		return documentViewModel;
	}

	
	/**
	 * Flags ornaments whose fine weight would take the remaining franchisee metal balance below
	 * zero, together with their clubbed entries, so line building leaves them out. Ornaments with
	 * value calculation method 1 are not counted. Once the running balance is negative every later
	 * counted ornament is flagged as well. For example, balance 10 and ornaments of 6, 5 and 2
	 * leave the first, flag the second and third, and report 7 as exceeded.
	 */
	private List<VoucherInventoryViewModel> validateFranchiseeMetalBalance(List<VoucherInventoryViewModel> voucherInvViewModels,
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> validationMsgs) {
		double exceededWeight = 0.0;
		boolean flgExceedsBalance = false;
		long mainEntryOwnCode = 0;
		double remainBalWeight = 0.0;
			remainBalWeight = autoStockTransferInputViewModel.getRemainingFranchiseeMetalBal();
			for (VoucherInventoryViewModel inventoryModel : voucherInvViewModels) {
				
				// Only ornament rows consume balance; stones and charges are handled through their
				// ornament.
				if (inventoryModel.getValueCalculationMethod() != 1 
						&& inventoryModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
					remainBalWeight = (remainBalWeight - inventoryModel.getQtyInUnitFine());
					// Each flagged ornament's fine weight adds to the exceeded total, and its
					// entry club code is remembered for the check below.
					if (remainBalWeight < 0) {
						mainEntryOwnCode = inventoryModel.getEntryClubCode();
						exceededWeight += inventoryModel.getQtyInUnitFine();
						flgExceedsBalance = true;
						inventoryModel.setSkipIfExceedsBalance(true);
					} 
				} 
				// Clubbed entries are matched to the most recently flagged ornament by entry club
				// code, which relies on them following their ornament in the list.
				if( mainEntryOwnCode == inventoryModel.getEntryClubCode() && 
						inventoryModel.getEntryClubPosition() != EntryClubPosition.ORNAMENT ) { //Skip Clubbed Items If Main Item Balance Is Exceeding
					inventoryModel.setSkipIfExceedsBalance(true);
				}
			}  
		// The exceeded total is rounded half-even to three places for the message; 7.0005 becomes
		// 7.0.
		if (flgExceedsBalance) {
			exceededWeight = BigDecimal.valueOf(exceededWeight).setScale(3,RoundingMode.HALF_EVEN).doubleValue();
			validationMsgs.add("Transferred Metal Balance Is Exceeding By "+exceededWeight+" Than Available Franchisee Metal Balance,"
					+"\nSo That Some Items Not Transferred. ");
		}
		// The same list is returned with flags set; nothing is removed, so callers still see the
		// over-balance entries.
		return voucherInvViewModels;
	}
}
