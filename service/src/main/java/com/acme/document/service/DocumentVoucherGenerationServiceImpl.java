/*
 * Records the vouchers that belong to a business document and pushes each voucher's data out to
 * the other engines: inventory movements, accounting transactions, fixed-asset and depreciation
 * entries, and the SCM, CRM, cheque, challan, scheme and e-commerce side records. Adding a
 * document walks its voucher list. Updating a document first matches stored vouchers against
 * incoming ones by tag and voucher type, marks each one for create, modify or delete, and then
 * handles them one at a time. Remove, cancel and restore act on the whole document, keyed only by
 * its own code, and call the downstream services in a fixed sequence. Private helpers run tenant-
 * and company-scoped SQL and HQL queries to resolve conversion item codes and auto-transfer
 * locations.
 */
package com.acme.document.service;

import com.acme.accounting.data.model.DepreciationVM;
import com.acme.accounting.service.AccountTransactionService;
import com.acme.accounting.service.FixedAssetsDepreciationService;
import com.acme.accounting.service.FixedAssetsTransactionService;
import com.acme.common.core.accounts.AccountsTransactionEntity;
import com.acme.common.core.accounts.FixedAssetsTransactionEntity;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.CommonAccountType;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.common.core.persistence.FirmFinYear;
import com.acme.common.core.persistence.FirmFinYearId;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.model.EcomOrderItemDetailsModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.data.model.InventoryTransferTypeWiseLocationVm;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.accounts.AccountsEffectService;
import com.acme.document.service.accounts.FixedAssetsEffectMapper;
import com.acme.document.service.accounts.IndirectTaxCalculationService;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.cardPayment.CardPaymentService;
import com.acme.document.service.challan.PendingChallanAdjustmentService;
import com.acme.document.service.challan.PendingChallanRateFixService;
import com.acme.document.service.challan.PendingChallanTrackingService;
import com.acme.document.service.crmservice.CRMMovementService;
import com.acme.document.service.inventory.BatchRelabelingService;
import com.acme.document.service.inventory.InventoryEffectMapper;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.accounts.FixedAssetVoucherModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.InterEngineLineItemMapping;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.SubContractorViewModel;
import com.acme.document.service.scmservice.CopyingScmItemCode;
import com.acme.document.service.scmservice.FranchiseeAverageRateService;
import com.acme.document.service.scmservice.GoldDepositeOrderService;
import com.acme.document.service.scmservice.OrderItemTrackingService;
import com.acme.document.service.scmservice.SavingSchemePdcService;
import com.acme.document.service.scmservice.ScmMovementService;
import com.acme.document.service.scmservice.ScmSavingSchemeMovementService;
import com.acme.document.service.scmservice.SubContractorService;
import com.acme.inventory.service.InventoryMovementService;
import com.acme.inventory.service.MaintainSetItemService;
import com.acme.inventory.service.inventoryservice.InventoryApis;
import com.acme.inventory.service.inventoryservice.InventoryDetailsService;
import com.acme.scm.core.persistence.OrderItemTracking;
import com.acme.scm.core.persistence.OrderMain;
import com.acme.scm.service.ScmTransactionService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
 * Spring service bean that holds no per-request state. Every call works only on the view models
 * and entities passed in and on the injected collaborators, so one instance can serve concurrent
 * documents.
 */
@Service
public class DocumentVoucherGenerationServiceImpl extends BaseTransactionServiceForDocument implements DocumentVoucherGenerationService {
		
	/**
	 * Injected by field, like restoreValidationForSupBillNoService below. Every other collaborator
	 * arrives through the constructor.
	 */
	@Autowired
	private TemplateFieldService templateFieldService;
	
	/**
	 * The collaborators from here down are assigned once in the constructor and never reassigned
	 * anywhere in this class.
	 */
	private DocumentVoucherService documentVoucherService;
	
	private AccountsEffectService accountEffectService;
	
	private AccountTransactionService accountTransactionService;
	
	private FixedAssetsTransactionService fixedAssetsTransactionService;
		
	private FixedAssetsDepreciationService fixedAssetsDepreciationService;
	
	private InventoryMovementService inventoryMovementService;
	
	private InventoryDetailsService inventoryDetailsService;
	
	private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
	
	private MasterUtilitiesService masterUtilityService;

	private ScmMovementService scmMovementService;
	
	private ScmSavingSchemeMovementService scmSavingSchemeMovementService;
	
	private ScmTransactionService scmTransactionService;
	
	/**
	 * Used for document and voucher lookups, for flushing pending writes, for the current tenant
	 * identity, and to build the raw SQL and HQL queries in the private helpers.
	 */
	private DocumentDataRepository documentRepository;
	
	private IndirectTaxCalculationService indirectTaxCalculationService;
	
	private SavingSchemePdcService savingSchemePdcService;
	
	private CRMMovementService crmMovementService;
	
	/**
	 * Supplies the current date that fills in missing expiry and manufacturing dates on generated
	 * inventory movements.
	 */
	private  DateUtility dateUtility;
	
	private SubContractorService subContractorService;
	
	private OrderItemTrackingService orderItemTrackingService;
	
	private InventoryApis inventoryApis;
	
	private DocumentNoteTrackingService documentNoteTrackingService;
	
	private ChequesDepositedService chequesDepositedService;
	
	private BatchRelabelingService batchRelabelingService;
	
	private GoldDepositeOrderService goldDepositeOrderService;
	
	private CopyingScmItemCode copyingScmItemCode;
	
	private FranchiseeAverageRateService franchiseeAverageRateService;
	
	private CardPaymentService cardPaymentService;
	
	private MaintainSetItemService maintainSetItemService;
	
	private CustomDocumentService customDocumentLazyLoadingService;
	
    /**
     * Used here only to load the FirmFinYear row that decides whether a voucher's document date
     * lets accounting effects be posted.
     */
    private CommonDataRepository commonRepository;
    
    private ChequeReturnService chequeReturnService;	

    private DocumentProductAccountEffectSettingsService documentAccountService;
    
    private StockTransferForEcomService stockTransferForEcomService;
    
    private PendingChallanTrackingService pendingChallanService;
    
    private PendingChallanAdjustmentService challanAdjService;
    
    private PendingChallanRateFixService rateFixChallanService;
    
	/**
	 * Needed only by restoreVouchersForDocument. Because it is field-injected, it is not yet set
	 * while the constructor body runs.
	 */
	@Autowired
	private RestoreValidationForSupBillNoService restoreValidationForSupBillNoService;

	/**
	 * Constructor Spring uses for injection. It only stores each collaborator and does no other
	 * work, so construction order does not matter.
	 */
	@Autowired
	DocumentVoucherGenerationServiceImpl(DocumentVoucherService documentVoucherService,  AccountsEffectService accountEffectService, 
		AccountTransactionService accountTransactionService, PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService,
		FixedAssetsTransactionService fixedAssetsTransactionService, FixedAssetsDepreciationService fixedAssetsDepreciationService, 
		InventoryMovementService inventoryMovementService, InventoryDetailsService inventoryDetailsService, MasterUtilitiesService masterUtilityService, 
		ScmMovementService scmMovementService, ScmSavingSchemeMovementService scmSavingSchemeMovementService, ScmTransactionService scmTransactionService, 
		DocumentDataRepository documentRepository, IndirectTaxCalculationService indirectTaxCalculationService, 
		SavingSchemePdcService savingSchemePdcService, CRMMovementService crmMovementService, DateUtility dateUtility, 
		SubContractorService subContractorService, OrderItemTrackingService orderItemTrackingService, InventoryApis inventoryApis, 
		DocumentNoteTrackingService documentNoteTrackingService, ChequesDepositedService chequesDepositedService, 
		BatchRelabelingService batchRelabelingService, GoldDepositeOrderService goldDepositeOrderService, CopyingScmItemCode copyingScmItemCode,
		FranchiseeAverageRateService franchiseeAverageRateService, CardPaymentService cardPaymentService, MaintainSetItemService maintainSetItemService,
		CustomDocumentService customDocumentLazyLoadingService,  CommonDataRepository commonRepository, ChequeReturnService chequeReturnService,
		DocumentProductAccountEffectSettingsService documentAccountService, StockTransferForEcomService stockTransferForEcomService,
		PendingChallanTrackingService pendingChallanService, PendingChallanAdjustmentService challanAdjService, 
		PendingChallanRateFixService rateFixChallanService) {
		
		this.documentVoucherService = documentVoucherService;
		this.accountEffectService = accountEffectService;
		this.accountTransactionService = accountTransactionService;
		this.inventoryMovementService = inventoryMovementService;
		this.inventoryDetailsService = inventoryDetailsService;
		this.fixedAssetsTransactionService = fixedAssetsTransactionService;
		this.fixedAssetsDepreciationService = fixedAssetsDepreciationService;
		this.paymentDetailsAccountingEffectService = paymentDetailsAccountingEffectService;
		this.masterUtilityService = masterUtilityService;
		this.scmMovementService = scmMovementService;
		this.scmSavingSchemeMovementService = scmSavingSchemeMovementService;
		this.scmTransactionService = scmTransactionService;
		this.documentRepository = documentRepository;
		this.indirectTaxCalculationService = indirectTaxCalculationService;
		this.savingSchemePdcService = savingSchemePdcService;
		this.crmMovementService = crmMovementService;
		this.dateUtility = dateUtility;
		this.subContractorService = subContractorService;
		this.orderItemTrackingService = orderItemTrackingService;
		this.inventoryApis = inventoryApis;
		this.documentNoteTrackingService = documentNoteTrackingService;
		this.chequesDepositedService = chequesDepositedService;
		this.batchRelabelingService = batchRelabelingService;
		this.goldDepositeOrderService = goldDepositeOrderService;
		this.copyingScmItemCode = copyingScmItemCode;
		this.franchiseeAverageRateService = franchiseeAverageRateService;
		this.cardPaymentService = cardPaymentService;
		this.maintainSetItemService = maintainSetItemService; 
		this.customDocumentLazyLoadingService = customDocumentLazyLoadingService;
		this.commonRepository = commonRepository;
		this.chequeReturnService = chequeReturnService;
		this.documentAccountService = documentAccountService;
		this.stockTransferForEcomService = stockTransferForEcomService;
		this.pendingChallanService = pendingChallanService;
		this.challanAdjService = challanAdjService;
		this.rateFixChallanService = rateFixChallanService;
	}
	
	
	/**
	 * Every incoming voucher is forced to CREATE, whatever action the caller sent, and the
	 * vouchers are then processed in list order. Under Spring's default proxy-based transactions,
	 * the call to processSingleVoucherForDocument on this instance does not go through the proxy,
	 * so all voucher work joins this one transaction. rollbackFor = Exception.class undoes every
	 * voucher, including earlier successful ones, if any step throws, checked exceptions included.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void addVouchersForDocument(DocumentViewModel documentMainViewModel, DocumentMain documentMain) {
		List<VoucherDetailsViewModel> listOfVoucherDetailsViewModel = documentMainViewModel.getVouchers();

		initializeVoucherStatus(listOfVoucherDetailsViewModel);

		OrderMain orderMain = null;
		
		for(VoucherDetailsViewModel voucherDetailsViewModel : listOfVoucherDetailsViewModel) {
			processSingleVoucherForDocument(documentMainViewModel, voucherDetailsViewModel, documentMain);
		}
	}

	
	/**
	 * Reconciles first, so each incoming voucher carries MODIFY with its stored own code, or
	 * CREATE. Stored vouchers with no match are appended as DELETE entries. Example: stored
	 * ("Sale", type 9) and ("Receipt", type 5), incoming ("sale", 9) and ("Cash", 3). Sale becomes
	 * MODIFY, because tags are compared ignoring case. Cash stays CREATE. A DELETE entry for
	 * Receipt is appended and removed last. No transaction attribute is declared here, so the
	 * whole update is atomic only if the caller already runs inside a transaction.
	 */
	@Override
	public void updateVouchersForDocument(DocumentViewModel documentMainViewModel, DocumentMain documentMain) {
		List<VoucherDetailsViewModel> listOfVoucherDetailsViewModel = documentMainViewModel.getVouchers();
		
		updateExistingVoucherStatus(listOfVoucherDetailsViewModel, documentMain.getOwnCode());

		for(VoucherDetailsViewModel  voucherDetailsViewModel : listOfVoucherDetailsViewModel ) {			
			// Only the entries appended by updateExistingVoucherStatus can be DELETE here, because
			// every incoming entry was reset to CREATE first. Those appended entries carry nothing
			// but the stored voucher own code.
			if (voucherDetailsViewModel.getActionRequest() == OperationType.DELETE.ordinal()) {
				removeSingleVoucherForDocument(documentMain.getOwnCode(), voucherDetailsViewModel.getCurrentVoucherOwnCode());
			} else {
				processSingleVoucherForDocument(documentMainViewModel, voucherDetailsViewModel, documentMain);
			}		
		}
	}
	
	/**
	 * Overwrites the client-supplied action of every entry with the CREATE ordinal. Both the add
	 * path and the update path rely on starting from this clean state.
	 */
	private void initializeVoucherStatus(List<VoucherDetailsViewModel> listOfVoucherDetailsViewModel) {
		for(VoucherDetailsViewModel  voucherDetailsViewModel : listOfVoucherDetailsViewModel)
			voucherDetailsViewModel.setActionRequest(OperationType.CREATE.ordinal());			
	}
	
	/**
	 * For each stored voucher, the first incoming entry with an equal tag (ignoring case) and the
	 * same voucher type becomes MODIFY and takes over the stored own code. Matching stops at that
	 * first hit, so a second incoming entry with the same tag and type stays CREATE and produces
	 * an extra voucher. The passed list is the view model's own list and is extended in place, so
	 * it must be modifiable.
	 */
	private void updateExistingVoucherStatus(List<VoucherDetailsViewModel> listOfVoucherDetailsViewModel, Long ownCode){
		List<DocumentVoucher> listOfDocumentVoucher = documentVoucherService.getVoucherListForDocument(ownCode);
		initializeVoucherStatus(listOfVoucherDetailsViewModel);

		for(DocumentVoucher documentVoucher : listOfDocumentVoucher) {
			boolean found = false;
			for(VoucherDetailsViewModel  voucherDetailsViewModel : listOfVoucherDetailsViewModel) {
				if(documentVoucher.getTag().equalsIgnoreCase(voucherDetailsViewModel.getTag()) && documentVoucher.getVoucherTypeCode() == voucherDetailsViewModel.getVoucherTypeCode()) {
					voucherDetailsViewModel.setCurrentVoucherOwnCode(documentVoucher.getVoucherOwnCode());
					voucherDetailsViewModel.setActionRequest(OperationType.MODIFY.ordinal());
					found = true;
					break;				
				}
			}
			// A stored voucher that nothing in the request matched is queued for deletion, so
			// vouchers dropped from the request are also dropped from the document.
			if (!found) {
				VoucherDetailsViewModel tempVou = new VoucherDetailsViewModel();
				tempVou.setCurrentVoucherOwnCode(documentVoucher.getVoucherOwnCode());
				tempVou.setActionRequest(OperationType.DELETE.ordinal());
				// Appending after the incoming entries makes every deletion run after all creates
				// and modifies in updateVouchersForDocument's loop.
				listOfVoucherDetailsViewModel.add(tempVou);
			}
		}		
	}
	
	/**
	 * Removes every downstream effect of a document, keyed only by its own code. Note-tracking
	 * usage is released first. Inventory, accounting, fixed-asset and depreciation records are
	 * removed with zeros in the remaining arguments, the same call shape that
	 * removeSingleVoucherForDocument uses with a voucher own code in the second place. Only then
	 * are the voucher rows deleted. The DocumentMain row itself is not deleted here; it is read
	 * further down.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void removeVouchersForDocument(long documentOwnCode) {
		
		documentNoteTrackingService.updateUsedFieldsInDocumentNoteTracking(null, documentOwnCode, OperationType.DELETE.ordinal());

		inventoryMovementService.removeInventoryMovementEntriesForDocument(documentOwnCode, 0, 0, 0);
		
		accountTransactionService.removeAccountingTransactionRecords(documentOwnCode, 0, 0, 0);
		
		fixedAssetsTransactionService.removeFixedAssetsTransactionRecords(documentOwnCode, 0, 0, 0);
		
		fixedAssetsDepreciationService.removeFixedAssetsDepreciationRecords(documentOwnCode, 0, 0, 0);
		
		documentVoucherService.removeVouchersInDocument(documentOwnCode);
		
		//Delete Order..
		boolean flag = scmMovementService.deleteScmOrderDetails(documentOwnCode);
		
		//Delete OrderMetalAdvance details..
		scmMovementService.deleteOrderMetalAdvanceStatus(documentOwnCode);
		
		//Delete SchemeMain..
		if (!flag) {
			// The scheme ledger is deleted only when deleting a scheme main returned false, so a
			// document clears at most one of order, scheme main or scheme ledger through this
			// chain.
			if (!scmSavingSchemeMovementService.deleteSavingSchemeMain(documentOwnCode)) {
				scmSavingSchemeMovementService.deleteSavingSchemeLedger(documentOwnCode);
			}
		}
		
		// Loaded after the vouchers are gone, because only the document's master and template
		// codes are needed from here on. The result is dereferenced at once, so the document row
		// must still exist.
		DocumentMain documentMain = documentRepository.getById(DocumentMain.class, documentOwnCode );
		//Delete Saving Scheme PDC Details..
		if(documentMain.getDocumentTemplateCode() == 47) {
			
			// Documents with template code 47 go through the combined PDC return call with an
			// empty document number, this fixed date and zero. Restore passes the real
			// series-plus-number and date instead. Every other template uses deletePdc.
			LocalDate docDate = LocalDate.of(1900, 12, 31);
			savingSchemePdcService.cancelOrDeleteOrRestorePdcReturnDocument("", docDate, documentOwnCode, 0, OperationType.DELETE );	
			
		} else {
		savingSchemePdcService.deletePdc(documentOwnCode);
		}
    	// gift 
		crmMovementService.performOtherGiftOperation(documentOwnCode,OperationType.DELETE);
		//subcontractor
		subContractorService.performOtherOperation(documentOwnCode,OperationType.DELETE);
		
		//Note Tracking
		documentNoteTrackingService.OtherOperationOnDocumentNote(documentOwnCode,OperationType.DELETE);
		
		//Deposited Cheques
		chequesDepositedService.updateDepositeFlag(null, documentOwnCode ,null, null, 0, OperationType.DELETE.ordinal());
		
		//goldDepositeMain
		boolean returnFlag= goldDepositeOrderService.performOtherOperationOnGoldDepositeMain(documentOwnCode, OperationType.DELETE.ordinal());
		// Gold deposit details are handled only when the main-record operation returned false, the
		// same either-or pattern used for orders and schemes above.
		if (!returnFlag) {
		goldDepositeOrderService.performOtherOperationOnGoldDepositeDetails(documentOwnCode, OperationType.DELETE.ordinal());
		}
		//Franchisee average update
		franchiseeAverageRateService.performOtherFranchiseeOperation(documentOwnCode, OperationType.DELETE.ordinal());
		
		//Cheque Return
		chequeReturnService.updateBouncedFlag(null, 0, documentOwnCode, 0, OperationType.DELETE.ordinal());
		//EcomStockTransfer Ecommerce
		int docMasterFlag = 0;
		// docMasterFlag is 1 for master code 608 with template 81, 2 for master code 2773 with
		// template 4, and 0 otherwise. It tells the e-commerce barcode update which kind of
		// document it is handling.
		if (documentMain.getDocumentMasterCode() == 608 && documentMain.getDocumentTemplateCode() == 81 ) {
			docMasterFlag = 1;
		}
		else if(documentMain.getDocumentMasterCode() == 2773 && documentMain.getDocumentTemplateCode() == 4 ) {
			docMasterFlag = 2;
		}
		
		// The barcode update receives the CANCEL ordinal on this delete path as well, the same
		// operation value cancelVouchersForDocument sends.
		stockTransferForEcomService.updateBarcode(documentMain, null, null, null, null, docMasterFlag, documentOwnCode, OperationType.CANCEL.ordinal());
       //pendingChallanTracking
		pendingChallanService.operationForPendingChallan(OperationType.DELETE.ordinal(), documentOwnCode);
		//pendingChallanAdjMain		
		challanAdjService.maintainChallanAdjustment(OperationType.DELETE.ordinal(), null,documentOwnCode, null);
		//maintain Challan Rate Fix		
		rateFixChallanService.otherOperationForChallanFixRate(OperationType.DELETE.ordinal(), documentOwnCode);
		
	}
	
	/**
	 * Cancels a document's effects by flagging them rather than deleting them. Card payments,
	 * inventory and accounting are flagged first, adjustment clubbing data is removed, and
	 * fixed-asset and depreciation effects are flagged after that. The SCM, scheme, PDC, gift,
	 * subcontractor, note, cheque, gold deposit, franchisee, e-commerce and challan services then
	 * run in the same order as on the delete path, each with CANCEL.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void cancelVouchersForDocument(long documentOwnCode) {
		//cancel flag set in Account & Inventory 
		cardPaymentService.updateCancelOrRestoreFlag(documentOwnCode, OperationType.CANCEL);
		inventoryMovementService.cancelOrRestoreInventoryMovementEntriesForDocument(documentOwnCode, 0, OperationType.CANCEL);
		accountTransactionService.cancelAndRestoreAccountEffects(documentOwnCode, OperationType.CANCEL);
		
		// removeAdjClubbingData works on a list of document own codes, so the single document is
		// wrapped in a one-element list.
		List<Long> docOwnCodeList = new ArrayList<>();
		docOwnCodeList.add(documentOwnCode);
		
		//delete adj grp no from documentProductAccountEffectSetting
		documentAccountService.removeAdjClubbingData(docOwnCodeList);
		fixedAssetsTransactionService.cancelAndRestoreFixedAssetsEffects(documentOwnCode, OperationType.CANCEL);
		fixedAssetsDepreciationService.cancelAndRestoreFixedAssetsDepreciationEffects(documentOwnCode, OperationType.CANCEL);
		
		//Update Order..
		scmMovementService.updateOrderCancelStatus(OperationType.CANCEL, documentOwnCode);
		
		//Update OrderMetalAdvance details..
		scmMovementService.updateOrderMetalAdvanceStatus(OperationType.CANCEL, documentOwnCode);
		
		//Cancel SchemeMain..
		scmSavingSchemeMovementService.updateOrderCancelStatusofSavingSchemeMain(OperationType.CANCEL, documentOwnCode);
		scmSavingSchemeMovementService.updateOrderCancelStatusofSavingSchemeLedger(OperationType.CANCEL, documentOwnCode);
		
		// The document is read only after the SCM and scheme flags have been updated. It supplies
		// the template code for the PDC branch and the master and template codes for the
		// e-commerce flag.
		DocumentMain documentMain = documentRepository.getById(DocumentMain.class, documentOwnCode );
		//Cancel Saving Scheme PDC Details..
		if(documentMain.getDocumentTemplateCode() == 47) {
			
			LocalDate docDate = LocalDate.of(1900, 12, 31);
			// Template code 47 cancels through the same combined PDC return call the delete path
			// uses, with an empty number, a fixed date and zero. Other templates flag their scheme
			// PDC rows through cancelRestoreSchemePdc.
			savingSchemePdcService.cancelOrDeleteOrRestorePdcReturnDocument("", docDate, documentOwnCode, 0, OperationType.CANCEL );	
			
		}else {
 
		    savingSchemePdcService.cancelRestoreSchemePdc(documentOwnCode, OperationType.CANCEL);	
		}
		
		// gift 
		crmMovementService.performOtherGiftOperation(documentOwnCode,OperationType.CANCEL);
		
		// subcntractor
		subContractorService.performOtherOperation(documentOwnCode,OperationType.CANCEL);
		
		//Note Tracking
		documentNoteTrackingService.OtherOperationOnDocumentNote(documentOwnCode,OperationType.CANCEL);
		
		//Deposited Cheques
		chequesDepositedService.updateDepositeFlag(null, documentOwnCode ,null, null, 0, OperationType.CANCEL.ordinal());
        //AmountNoteDetails
		documentNoteTrackingService.updateUsedFieldsInDocumentNoteTracking(null, documentOwnCode, OperationType.CANCEL.ordinal());
		//goldDepositeMain
		boolean returnFlag= goldDepositeOrderService.performOtherOperationOnGoldDepositeMain(documentOwnCode, OperationType.CANCEL.ordinal());
		// As on the delete path, gold deposit details are handled only when the main-record call
		// returned false.
		if (!returnFlag) {
		goldDepositeOrderService.performOtherOperationOnGoldDepositeDetails(documentOwnCode, OperationType.CANCEL.ordinal());
		}
		
		//Franchisee average update
		franchiseeAverageRateService.performOtherFranchiseeOperation(documentOwnCode, OperationType.CANCEL.ordinal());
		
		//Cheque Return
		chequeReturnService.updateBouncedFlag(null, 0, documentOwnCode, 0, OperationType.CANCEL.ordinal());
		
		//EcomStockTransfer Ecommerce
		int docMasterFlag = 0;
		// Same flag derivation as in removeVouchersForDocument: 1 for master 608 with template 81,
		// 2 for master 2773 with template 4, and 0 otherwise.
		if (documentMain.getDocumentMasterCode() == 608 && documentMain.getDocumentTemplateCode() == 81 ) {
			docMasterFlag = 1;
		}
		else if(documentMain.getDocumentMasterCode() == 2773 && documentMain.getDocumentTemplateCode() == 4 ) {
			docMasterFlag = 2;
		}
		
		stockTransferForEcomService.updateBarcode(documentMain, null, null, null, null, docMasterFlag, documentOwnCode, OperationType.CANCEL.ordinal());

		//pendingChallanTracking
		pendingChallanService.operationForPendingChallan(OperationType.CANCEL.ordinal(), documentOwnCode);
		//pendingChallanAdjMain		
		challanAdjService.maintainChallanAdjustment(OperationType.CANCEL.ordinal(), null,documentOwnCode, null);
		//maintain Challan Rate Fix		
		rateFixChallanService.otherOperationForChallanFixRate(OperationType.CANCEL.ordinal(), documentOwnCode);
	}
	
	/**
	 * Mirrors cancelVouchersForDocument with RESTORE, with several differences. Adjustment
	 * clubbing data is not rebuilt. Deposited and bounced cheques go through their dedicated
	 * restore methods. The e-commerce barcode step does not run. The supplier bill number
	 * validation runs after the other restore effects and receives validationMsg, so any messages
	 * it produces reach the caller through that list.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void restoreVouchersForDocument(long documentOwnCode, List<String> validationMsg) {
		
		// Card payment flags are restored before inventory and accounting, the same order in which
		// cancel flagged them.
		cardPaymentService.updateCancelOrRestoreFlag(documentOwnCode, OperationType.RESTORE);
		//restore flag set in Account & Inventory 
		inventoryMovementService.cancelOrRestoreInventoryMovementEntriesForDocument(documentOwnCode, 0, OperationType.RESTORE);
		
		accountTransactionService.cancelAndRestoreAccountEffects(documentOwnCode, OperationType.RESTORE);
		fixedAssetsTransactionService.cancelAndRestoreFixedAssetsEffects(documentOwnCode, OperationType.RESTORE);
		fixedAssetsDepreciationService.cancelAndRestoreFixedAssetsDepreciationEffects(documentOwnCode, OperationType.RESTORE);
		
		//Update Order..
		scmMovementService.updateOrderCancelStatus(OperationType.RESTORE, documentOwnCode);
		
		//Update OrderMetalAdvance details..
		scmMovementService.updateOrderMetalAdvanceStatus(OperationType.RESTORE, documentOwnCode);
		
		//Restore SchemeMain..
		scmSavingSchemeMovementService.updateOrderCancelStatusofSavingSchemeMain(OperationType.RESTORE, documentOwnCode);
		scmSavingSchemeMovementService.updateOrderCancelStatusofSavingSchemeLedger(OperationType.RESTORE, documentOwnCode);
		
		DocumentMain documentMain = documentRepository.getById(DocumentMain.class, documentOwnCode );
		//Restore Saving Scheme PDC Details..
		if(documentMain.getDocumentTemplateCode() == 47) {
				
				// Joining with an empty string forces string concatenation even when series and
				// number are both numeric. For example, series "INV" and number 12 give "INV12",
				// the real document number the restored PDC return records receive.
				String docNo= documentMain.getDocumentSeries() +""+ documentMain.getDocumentNo();
				
				// The document own code is passed twice here, where cancel and delete pass zero
				// for the second one.
				savingSchemePdcService.cancelOrDeleteOrRestorePdcReturnDocument(docNo, documentMain.getDocumentDate(), documentOwnCode, documentOwnCode, OperationType.RESTORE );	
				
		}else {
 
		    // Templates other than 47 restore their scheme PDC rows through the same method that
		    // cancel uses, with RESTORE.
		    savingSchemePdcService.cancelRestoreSchemePdc(documentOwnCode, OperationType.RESTORE);	
		}
		
		// gift 
		crmMovementService.performOtherGiftOperation(documentOwnCode,OperationType.RESTORE);		
		// subcntractor
		subContractorService.performOtherOperation(documentOwnCode,OperationType.RESTORE);
		
		//Note Tracking
		documentNoteTrackingService.OtherOperationOnDocumentNote(documentOwnCode,OperationType.RESTORE);
		
		//Deposited Cheques
		chequesDepositedService.restoreCancelDepositedCheques(documentOwnCode, OperationType.RESTORE.ordinal());
		
		//AmountNoteDetails
		documentNoteTrackingService.updateUsedFieldsInDocumentNoteTracking(null, documentOwnCode, OperationType.RESTORE.ordinal());
		//goldDepositeMain
		boolean returnFlag= goldDepositeOrderService.performOtherOperationOnGoldDepositeMain(documentOwnCode, OperationType.RESTORE.ordinal());
		if (!returnFlag) {
		goldDepositeOrderService.performOtherOperationOnGoldDepositeDetails(documentOwnCode, OperationType.RESTORE.ordinal());
		}
		
		//Franchisee average update
		franchiseeAverageRateService.performOtherFranchiseeOperation(documentOwnCode, OperationType.RESTORE.ordinal());
		//ChequeReturn
		chequeReturnService.restoreCancelBouncedCheque(documentOwnCode, OperationType.RESTORE.ordinal());
		
		// Bill Number Validation Before restore document   
		restoreValidationForSupBillNoService.restorecaseValidation(documentOwnCode, OperationType.RESTORE.ordinal(), documentMain.getDocMaster().getDocumentMasterCode(),validationMsg);

		//pendingChallanTracking
		pendingChallanService.operationForPendingChallan(OperationType.RESTORE.ordinal(), documentOwnCode);
		//pendingChallanAdjMain		
		challanAdjService.maintainChallanAdjustment(OperationType.RESTORE.ordinal(), null,documentOwnCode, null);
		//maintain Challan Rate Fix		
		rateFixChallanService.otherOperationForChallanFixRate(OperationType.RESTORE.ordinal(), documentOwnCode);
	}
	
	/**
	 * Drives one voucher end to end. It reads the document-type and rate-instance components,
	 * creates or reloads the voucher row, copies the header flags, then feeds inventory,
	 * fixed-asset, accounting and every side engine in a fixed order, because later steps use data
	 * filled in by earlier ones (inventory own codes, reference codes, location codes). It returns
	 * the saved voucher, or throws AcmeException when no voucher row could be created.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public DocumentVoucher processSingleVoucherForDocument(DocumentViewModel documentMainViewModel,
			VoucherDetailsViewModel voucherDetailsViewModel, DocumentMain documentMain){
			
		DocumentVoucher documentVoucher = null;
		
		DocumentVoucher newDocumentVoucher = null;
		
		// All DocumentField rows of this document for the tenant identity's current financial
		// year. The loop below scans them for the two components it needs.
		List<DocumentField> documentFields = customDocumentLazyLoadingService.getData(DocumentField.class, documentMain.getOwnCode(), documentRepository.getTenantIdentity().getFirmFinYearId());	
		String documentType ="";
		int branchCode = documentMain.getBranchCode();
		// Counts how many of the two wanted components have been seen, so the scan can stop early.
		int componentFound = 0;
		String rateInstanceCode ="";	
		// component 259 holds the document type, component 76 the rate instance code
		for (DocumentField documentField1 : documentFields ) {	
			if (documentField1.getId().getComponentCode() == 259) {
				if (documentField1.getComponentLookupValue() != null && documentField1.getComponentLookupValue() !="" && !documentField1.getComponentLookupValue().isEmpty()) {
					documentType = (documentField1.getComponentLookupValue());					
					// A non-empty lookup value is parsed as an integer, so it must be purely
					// numeric; "3" gives document type 3. A null or empty value sets document type
					// 0.
					voucherDetailsViewModel.setDocumentType(new Integer(documentType)); 
				}else {
					voucherDetailsViewModel.setDocumentType(0);
				}
 
				componentFound++;
				
			}else if (documentField1.getId().getComponentCode() == 76) {
				// A blank value becomes "0". Otherwise the value is parsed as it stands, without
				// trimming, so it must be a plain integer string; for example "12" gives rate
				// instance 12.
				if (documentField1.getComponentValue().trim().isEmpty()) {
					rateInstanceCode = "0";
				}else {
					rateInstanceCode = documentField1.getComponentValue();
				}
				voucherDetailsViewModel.setRateInstanceCode(new Integer(rateInstanceCode)); 
				componentFound++;
			}else if (componentFound == 2) {
				break;
			}
		}
		
		int docMasterCode = documentMain.getDocumentMasterCode();
		int docTemplateCode = documentMain.getDocumentTemplateCode();
		
		// actionRequest is copied into a local here. The note-adjustment branch further down may
		// switch it to CREATE, and every step after that branch then receives the switched value.
		int actionRequest = voucherDetailsViewModel.getActionRequest();		
		List<AccountsTransactionEntity> listOfAccountsTransactionEntities = new ArrayList<>();	
		Set<InventoryMovementEntity> setOfInventoryMovementEntities = new HashSet<>();
		Set<FixedAssetsTransactionEntity> setOfFixedAssetsTransactionEntity = new HashSet<>();
		new HashSet<>();
		int voucherMasterCode = 0;
		
		// A new voucher takes its master code from the document master and the voucher tag.
		// addDocumentVoucher may return null, in which case every downstream step is skipped and
		// the method ends in the exception at its bottom.
		if(actionRequest == OperationType.CREATE.ordinal()) {			
			voucherMasterCode = documentVoucherService.getVoucherMasterCodeFromTag(documentMainViewModel.getDmCode(),  voucherDetailsViewModel.getTag());			
			documentVoucher = documentVoucherService.addDocumentVoucher(voucherMasterCode,  voucherDetailsViewModel.isTakeDocumentNoAsVoucherNo(), documentMain);
			// values are updated only when a voucher record was created
			if(documentVoucher != null) {
				setValuesFromViewModel(voucherDetailsViewModel, documentVoucher);
				documentVoucher = documentVoucherService.updateDocumentVoucher(documentVoucher);
				// Flushing writes the voucher row and its header values to the database before the
				// downstream services issue their own queries in this transaction, so those
				// queries can see it.
				documentRepository.flush();
			}
			
		} else { 			
			// A MODIFY entry is reloaded by the own code that updateExistingVoucherStatus copied
			// from the stored voucher.
			documentVoucher = documentVoucherService.getDocumentVoucherById(voucherDetailsViewModel.getCurrentVoucherOwnCode());									  				 			
			setValuesFromViewModel(voucherDetailsViewModel, documentVoucher);
			documentVoucher = documentVoucherService.updateDocumentVoucher(documentVoucher);			
			documentRepository.flush();
		}
		
		if (documentVoucher  != null ) {						
			// CREATE/MODIFY order.. 
			if(voucherDetailsViewModel.getOrderMain()  != null) {
				// With an order main present, the SCM order is created or modified here. That is
				// why the metal-advance branch later calls the same operation only when no order
				// main exists, so it never runs twice.
				scmMovementService.ScmOperation(documentMain, voucherDetailsViewModel, documentVoucher, actionRequest, documentMainViewModel.getEngineLineItemMappings());
			}
			
			// SCM item codes are copied onto the inventory lines. The inward reference codes
			// stored for this document are then matched by line number onto ornament lines that
			// still lack a reference code. Purchase-order tracking data is filled in last, so it
			// sees the updated lines.
			copyingScmItemCode.addInventoryScmItemCode(voucherDetailsViewModel.getVoucherInventoryMovement());
			List<Map<String, Object>> result= inventoryMovementService.getInwardReferenceCode(documentMain.getOwnCode());
			updateInventoryReferenceCode(voucherDetailsViewModel.getVoucherInventoryMovement(), result);
			copyingScmItemCode.fillPoTrackingModel(documentMain.getOwnCode(), voucherDetailsViewModel, documentVoucher.getVoucherTypeCode());
			
			// create orderItemTracking  
			if(voucherDetailsViewModel.getOrderMain()  == null && !voucherDetailsViewModel.getOrderItemTrackingViewModels().isEmpty()) {
				List<OrderItemTracking> listOrderItemTracking = orderItemTrackingService.MainOrderItemTrack(documentMain, documentVoucher, voucherDetailsViewModel, actionRequest, documentMainViewModel.getEngineLineItemMappings(),true);
				updateInventoryOrderItemTrackingCode(voucherDetailsViewModel, documentMainViewModel.getEngineLineItemMappings());
			}
			//pendingChallanTracking
			if(!voucherDetailsViewModel.getVoucherInventoryMovement().isEmpty())
				pendingChallanService.maintainPendingChallanDetails(documentMain, voucherDetailsViewModel.getVoucherInventoryMovement());
			//pendingChallanAdjMain
			if(!voucherDetailsViewModel.getPendingChallanAdjustmentModel().isEmpty())			
				challanAdjService.maintainChallanAdjustment(actionRequest, documentMain, 0, voucherDetailsViewModel.getPendingChallanAdjustmentModel());
			if(!voucherDetailsViewModel.getRateFixChallanModel().isEmpty())			
				rateFixChallanService.maintainChallanRateFix(voucherDetailsViewModel.getRateFixChallanModel(), actionRequest, documentMain, documentVoucher);
			
			// With removeAndAdd set on a create or modify, this voucher's stored inventory
			// movements are removed first. The incoming lines are then rebuilt as all-new: DELETE
			// lines are dropped and the rest become CREATE. For example, lines marked [MODIFY,
			// DELETE, CREATE] become [CREATE, CREATE].
			if (voucherDetailsViewModel.isRemoveAndAdd() && (actionRequest == OperationType.MODIFY.ordinal() || actionRequest == OperationType.CREATE.ordinal())) {
				inventoryMovementService.removeInventoryMovementEntriesForDocument(documentVoucher.getDocumentOwnCode(), documentVoucher.getVoucherOwnCode(), 0, 0);
				setCreateActionRequest(voucherDetailsViewModel.getVoucherInventoryMovement());
			}
			
			if(!voucherDetailsViewModel.getVoucherInventoryMovement().isEmpty()) {
				// Order references from the line mappings are applied only for voucher types 9 and
				// 7, and only when mappings exist.
				if(!documentMainViewModel.getEngineLineItemMappings().isEmpty() && (voucherDetailsViewModel.getVoucherTypeCode() == 9 || voucherDetailsViewModel.getVoucherTypeCode() == 7))
					updateInventoryReferenceOrderCode(documentMainViewModel.getEngineLineItemMappings(), voucherDetailsViewModel);
				// The bottom discount and the taxable add/less are spread over the inventory lines
				// only when at least one of them is non-zero. Otherwise the line amounts are left
				// as they are.
				if(voucherDetailsViewModel.getBottomDiscount() != 0 || voucherDetailsViewModel.getTaxableAddLess() != 0)
					indirectTaxCalculationService.bifurcateAmountInInventoryModelWhileSave(voucherDetailsViewModel.getVoucherInventoryMovement(), voucherDetailsViewModel.getBottomDiscount(), voucherDetailsViewModel.getTaxableAddLess());
				InventoryEffectMapper.subtractClubbedAmountsFromOrnamentAmountInVoucherInventory(voucherDetailsViewModel);
				//generate batch barcode for shop sample
				if (voucherDetailsViewModel.getTag().compareToIgnoreCase("ShopSample") == 0) {
					List<VoucherInventoryViewModel> voucherInventoryMovement = inventoryApis.getInventoryBatchDetails (voucherDetailsViewModel.getVoucherInventoryMovement());
					voucherDetailsViewModel.setVoucherInventoryMovement(voucherInventoryMovement);
				}
				// Lines still missing an inward location get one from the auto-transfer
				// configuration before the movement entities are built; otherwise the built
				// entities would lack that location.
				updateToLocationFromTagAgainstInventory(voucherDetailsViewModel.getVoucherInventoryMovement(), branchCode, docMasterCode, docTemplateCode);
				if(voucherDetailsViewModel.getHasAccountEffect() && voucherDetailsViewModel.getConsiderInventoryEffect())
					indirectTaxCalculationService.updateLabourChargesItemDetails(voucherDetailsViewModel.getVoucherInventoryMovement());
				// The built entities are then stamped with the document's and the voucher's
				// identifying details, so every movement points back to both.
				setOfInventoryMovementEntities = InventoryEffectMapper.buildInventoryEffect(voucherDetailsViewModel);
				
				InventoryEffectMapper.updateDocumentDetailsInInventory(documentMain, setOfInventoryMovementEntities);
				InventoryEffectMapper.updateVoucherDetailsInInventory(documentVoucher, setOfInventoryMovementEntities);
				// A missing expiry or manufacturing date defaults to the current date from
				// dateUtility. When the voucher has a stock-in date, it replaces the document date
				// on every entity, not only on those with missing values.
				for (InventoryMovementEntity inventoryMovementEntity : setOfInventoryMovementEntities) {
					if (inventoryMovementEntity.getExpiryDate() == null) {
						inventoryMovementEntity.setExpiryDate(dateUtility.getLocalDate());
					}
					if (inventoryMovementEntity.getMfgDate() == null) {
						inventoryMovementEntity.setMfgDate(dateUtility.getLocalDate());
					}
					
					if (voucherDetailsViewModel.getStockInDt() != null)
						inventoryMovementEntity.setDocumentDate(voucherDetailsViewModel.getStockInDt());
						
				}
				
				// Ornament entries flagged for conversion take the conversion item from master
				// data. A result of 0 keeps the item and category unchanged. Otherwise the
				// category is cleared; for example, item 501 mapped to 880 becomes item 880 with
				// category 0.
				setOfInventoryMovementEntities.stream()
				.filter(inventoryEntity -> inventoryEntity.isConvertToOtherItem())
				.forEach(inventoryEntity -> {
					if (inventoryEntity.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
						int convItemCode = getConversionItemFromMaster(inventoryEntity.getItemCode());
						inventoryEntity.setItemCode(convItemCode == 0 ? inventoryEntity.getItemCode() : convItemCode);
						inventoryEntity.setCategoryCode(convItemCode == 0 ? inventoryEntity.getCategoryCode() : 0);
					}		
				});
				
				// The inventory effect is written only when entities exist and the voucher does
				// not ask to skip it. The subcontractor linking and the label update read the own
				// codes and label numbers this call produces, so they must come after it.
				if(!setOfInventoryMovementEntities.isEmpty() && !voucherDetailsViewModel.isSkipInvEffect()) {
					inventoryMovementService.generateInventoryEffectForVoucher(setOfInventoryMovementEntities);
					//update inventory own code in subcontractor details
					updateInvOwnCodeinSubcontractorDetails(setOfInventoryMovementEntities, voucherDetailsViewModel.getSubContractorViewModel());
					documentVoucherService.updateGeneratedLabelNoInLineItemComponent(setOfInventoryMovementEntities, documentMain.getOwnCode());
				}
			}
			// Key of the current financial year: tenant and company from the document, year code
			// from the tenant identity.
			FirmFinYearId id = new FirmFinYearId();
			id.setTenantCode(documentMain.getTenantCode());
			id.setCompCode(documentMain.getCompCode());
			id.setFinancialYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());
			FirmFinYear firmYr = commonRepository.getById(FirmFinYear.class, id);
			
			boolean accountingEffects = false;
			// Both bounds are inclusive, so a document dated on the first or last day of the year
			// still gets accounting effects. A date outside the year skips accounting entirely,
			// while inventory and fixed-asset effects are still written.
			if((documentMain.getDocumentDate().compareTo(firmYr.getStartDate()) >= 0) && (documentMain.getDocumentDate().compareTo(firmYr.getEndDate()) <= 0)) {
				accountingEffects = true;
			}
			
			// Voucher type 43 with fixed-asset lines takes the depreciation path. On MODIFY this
			// voucher's old fixed-asset records are removed first, so the rebuilt set replaces
			// them rather than adding to them.
			if (voucherDetailsViewModel.getVoucherTypeCode() == 43 && !voucherDetailsViewModel.getFixedAssetVoucherModels().isEmpty()) {
					List<DepreciationVM> listOfDepreciationVM = new ArrayList<>();
					List<Long> fixedAssetItemCodes = new ArrayList<>();					
					
					// remove old effect 
					if(actionRequest == OperationType.MODIFY.ordinal()) {
						fixedAssetsTransactionService.removeFixedAssetsTransactionRecords(documentMain.getOwnCode(), documentVoucher.getVoucherOwnCode(), 0,  0);
					}					
					// Lines marked DELETE are left out of the item codes used to fetch
					// depreciation data, so no depreciation entry is built for them.
					for (FixedAssetVoucherModel fixedAssetVM : voucherDetailsViewModel.getFixedAssetVoucherModels()) {
						if (fixedAssetVM.getActionRequest() == OperationType.DELETE) {
							continue;
						}
						fixedAssetItemCodes.add(Long.valueOf(fixedAssetVM.getFixedAssetItemCode()));
					}
					// Depreciation values are computed as of the document date. The line details
					// are then copied onto the results by matching item code before the effect is
					// built from them.
					listOfDepreciationVM = fixedAssetsDepreciationService.getDepreciationVMForFixedAssetItems(fixedAssetItemCodes, 
							documentMain.getDocumentDate());
					voucherDetailsViewModel.setDepreciationVMs(listOfDepreciationVM);
					
					updateLineItemDetailsInDepreciationVM(voucherDetailsViewModel.getFixedAssetVoucherModels(), listOfDepreciationVM);					
					setOfFixedAssetsTransactionEntity = FixedAssetsEffectMapper.buildFixedAssetsDepreciationEffect(voucherDetailsViewModel);
					FixedAssetsEffectMapper.updateDocumentDetails(documentMain, setOfFixedAssetsTransactionEntity);
					FixedAssetsEffectMapper.updateVoucherDetailsInInventory(documentVoucher, setOfFixedAssetsTransactionEntity);
					if (!setOfFixedAssetsTransactionEntity.isEmpty())
						fixedAssetsTransactionService.generateFixedAssetsEffectForVoucher(setOfFixedAssetsTransactionEntity);	
			}
			
			// Every type except 42 and 43 that has fixed-asset lines gets a plain transaction
			// effect. Each entry is linked to the inventory movement with the same line number;
			// when the voucher has no inventory lines the set is empty and no link is made.
			if (voucherDetailsViewModel.getVoucherTypeCode() != 43 && voucherDetailsViewModel.getVoucherTypeCode() != 42 && !voucherDetailsViewModel.getFixedAssetVoucherModels().isEmpty()) {						
					setOfFixedAssetsTransactionEntity = FixedAssetsEffectMapper.buildFixedAssetsTransactionEffect(voucherDetailsViewModel);
					FixedAssetsEffectMapper.updateDocumentDetails(documentMain, setOfFixedAssetsTransactionEntity);
					FixedAssetsEffectMapper.updateVoucherDetailsInInventory(documentVoucher, setOfFixedAssetsTransactionEntity);  
					updateInventoryDetailsinFixedAssetsTransactionEntity(setOfInventoryMovementEntities, setOfFixedAssetsTransactionEntity);					
					if (!setOfFixedAssetsTransactionEntity.isEmpty())
						fixedAssetsTransactionService.generateFixedAssetsEffectForVoucher(setOfFixedAssetsTransactionEntity);					
				}
			
			// Accounting is built only when the voucher has an account effect and the document
			// date falls inside the financial year. On MODIFY, reconciled transactions are handled
			// first, and then this voucher's existing records, keyed by its current own code, are
			// removed.
			if(voucherDetailsViewModel.getHasAccountEffect()  && accountingEffects) {
				if(actionRequest == OperationType.MODIFY.ordinal()) {
					accountTransactionService.maintianReconciledTransaction(documentMain.getOwnCode());
					//remove existing effect
					accountTransactionService.removeAccountingTransactionRecords(documentMain.getOwnCode(),voucherDetailsViewModel.getCurrentVoucherOwnCode(), 0, 0);

				}
				listOfAccountsTransactionEntities = accountEffectService.buildAccountingVouchers(documentMainViewModel,voucherDetailsViewModel, documentMain, documentVoucher, branchCode);				
				if(listOfAccountsTransactionEntities != null) {
					// When the payment flag is NOT_REQUIRED, the built entries get their
					// reconciliation date set before they are saved.
					Document_Payment paymentFlag = paymentDetailsAccountingEffectService.getPaymentFlag(documentMain, documentMainViewModel);
					if(paymentFlag == Document_Payment.NOT_REQUIRED) {
						paymentDetailsAccountingEffectService.updateReconciliationDate(listOfAccountsTransactionEntities);
					}
				}							
			}
			
			// Records are saved only when the build produced entries. On MODIFY, this voucher's
			// stored records are cleared immediately before the new list is added, so each voucher
			// ends with exactly the set just built.
			if (!listOfAccountsTransactionEntities.isEmpty() && accountingEffects) {
				if(actionRequest == OperationType.MODIFY.ordinal())
				accountTransactionService.removeAccountingTransactionRecords(documentMain.getOwnCode(),voucherDetailsViewModel.getCurrentVoucherOwnCode(), 0, 0);
				
				accountTransactionService.addAccountingTransactionRecord(listOfAccountsTransactionEntities, false);
			}
			
			//Maintain Subcontractor Details
			if (!voucherDetailsViewModel.getSubContractorViewModel().isEmpty()) {
				// The subcontractor records are written after the inventory effect, so they carry
				// the inventory own codes copied by updateInvOwnCodeinSubcontractorDetails.
				subContractorService.addSubContractorRecord(documentMain, documentVoucher, voucherDetailsViewModel, actionRequest);
			}
			
		    // gift voucher
			if(!voucherDetailsViewModel.getGiftVoucherModels().isEmpty()) {
				crmMovementService.giftVoucheOperation(documentMain, documentVoucher, voucherDetailsViewModel, actionRequest);
			}
			// CREATE/DELETE OrderMetalAdvance.. 
			if(!voucherDetailsViewModel.getOrderAdvanceMetal().isEmpty()) {
				// The metal advance is handled through ScmOperation only when no order main
				// exists; with an order main, the earlier ScmOperation call has already covered
				// it.
				if(voucherDetailsViewModel.getOrderMain() == null) {
					scmMovementService.ScmOperation(documentMain, voucherDetailsViewModel, documentVoucher, actionRequest, documentMainViewModel.getEngineLineItemMappings());
				}
			}
			
			// CREATE/DELETE SchemeeMain..
			if (voucherDetailsViewModel.getSchemeMain() != null || !voucherDetailsViewModel.getSchemeLedgerModels().isEmpty() ) {
				// Runs when either a scheme main or any scheme ledger line is present.
				scmSavingSchemeMovementService.schemeMainOrderOperation(documentMain, voucherDetailsViewModel, documentVoucher, actionRequest);
			}
			
						
			//Saving Scheme PDCMain,PDCDetails
			if(voucherDetailsViewModel.getSavingSchemePdcModels() != null && !voucherDetailsViewModel.getSavingSchemePdcModels().isEmpty()) {
				savingSchemePdcService.addOrderPdc(documentMain, voucherDetailsViewModel, documentVoucher, actionRequest);
			}
				
			//DocumentNoteTrackingService Entry
			if(voucherDetailsViewModel.getDocumentNoteModel() != null && !voucherDetailsViewModel.getDocumentNoteModel().isEmpty()) {
				documentNoteTrackingService.addDocumentNoteTrack(documentMain, voucherDetailsViewModel.getDocumentNoteModel(), actionRequest);
			}
			
			//chequeDepositeModel
			if (voucherDetailsViewModel.getChequeDepositeModel() != null) {
				// The document own code is passed as 0 here because the document entity itself is
				// supplied. The remove and cancel paths do the reverse: a null entity and a real
				// own code.
				chequesDepositedService.updateDepositeFlag(documentMain, 0l,
						voucherDetailsViewModel.getChequeDepositeModel().getDeposittedCheques(),
						voucherDetailsViewModel.getChequeDepositeModel().getCancelledCheques(),
						voucherDetailsViewModel.getChequeDepositeModel().getOurBankCode(), actionRequest);
			}
			
			//documentNoteAdjustment
			if(voucherDetailsViewModel.getDocumentNoteAdjustmentModel() != null && !voucherDetailsViewModel.getDocumentNoteAdjustmentModel().isEmpty()) {
				// When actionRequest is 2, the usage recorded earlier for these adjustments is
				// first released with CANCEL, and the adjustments are then re-recorded as CREATE.
				// Because the local is reassigned, every later step in this method also receives
				// CREATE.
				if(actionRequest == 2 ) {
					documentNoteTrackingService.updateUsedFieldsInDocumentNoteTracking(voucherDetailsViewModel.getDocumentNoteAdjustmentModel(), documentMain.getOwnCode(), OperationType.CANCEL.ordinal() );
					actionRequest = OperationType.CREATE.ordinal();
				}
				documentNoteTrackingService.updateUsedFieldsInDocumentNoteTracking(voucherDetailsViewModel.getDocumentNoteAdjustmentModel(), documentMain.getOwnCode(), actionRequest );
			}
			
			// batch relabeling history
			if (voucherDetailsViewModel.getBatchRelablingModel().isEmpty() == false && actionRequest == OperationType.CREATE.ordinal()) {
				batchRelabelingService.mainTainRelablingHistory(voucherDetailsViewModel.getBatchRelablingModel(), documentMain, documentVoucher);
			}
			
			//Gold Deposit Order
			if(voucherDetailsViewModel.getGoldDepositeMain() != null || !voucherDetailsViewModel.getGoldDepositeDetail().isEmpty()) {		
				// Receives the inventory entity set built above. That set is empty when the
				// voucher had no inventory lines.
				goldDepositeOrderService.generateGoldDepositeDocument(documentMain, voucherDetailsViewModel, documentVoucher, actionRequest, setOfInventoryMovementEntities);		
			}
			
			//newSchemeTypeModel
			if(voucherDetailsViewModel.getNewSchemeTypeModel() != null && actionRequest == OperationType.CREATE.ordinal()) {
				scmSavingSchemeMovementService.updateSchemeTypeAgainstOrder(voucherDetailsViewModel.getNewSchemeTypeModel(), documentMain, documentVoucher);
			}
			
			// franchiseeAverageRate
			 if(!voucherDetailsViewModel.getFranchiseeAverageRateModel().isEmpty())  {
				 franchiseeAverageRateService.franchiseeAvgRateOperation(documentMain, voucherDetailsViewModel ,documentVoucher, actionRequest);
			 }		
			//assemble/disassemble
			if(voucherDetailsViewModel.getSetItemListModel() != null && !voucherDetailsViewModel.getSetItemListModel().isEmpty() && actionRequest == OperationType.CREATE.ordinal()) {
				maintainSetItemService.assembleDisassembleSetItem(voucherDetailsViewModel.getSetItemListModel(), OperationType.CREATE);
			}
			
			// franchiseeAverageRateWithoutWt
			
			if(!voucherDetailsViewModel.getFranchiseeAvgRateWithoutWtModel().isEmpty())  {
				franchiseeAverageRateService.franchiseeAvgRateOperation(documentMain, voucherDetailsViewModel ,documentVoucher, actionRequest);
			}
			
			//ChequeReturnModel
		     if (voucherDetailsViewModel.getChequeRetOnJvModel() !=null) {		
		    	 chequeReturnService.updateBouncedFlag(documentMain, 
		    			 voucherDetailsViewModel.getChequeRetOnJvModel().getReturnChqNo(),
		    			 voucherDetailsViewModel.getChequeRetOnJvModel().getDocOwnCode(),
		    			 voucherDetailsViewModel.getChequeRetOnJvModel().getRecOwnCode(), actionRequest);
		     }
		     
		     // The loop has no braces, so its body is the single updateBarcode call, made once for
		     // each e-commerce order line with that line's own flag.
		     if (voucherDetailsViewModel.getEcomOrderItemDetailsModels() != null) {
		    	 for(EcomOrderItemDetailsModel ecomOrderDetails : voucherDetailsViewModel.getEcomOrderItemDetailsModels())
		    		 
		    	 stockTransferForEcomService.updateBarcode(documentMain, ecomOrderDetails.getOrderNo(), ecomOrderDetails.getItemSkuCode(), 
		    			 ecomOrderDetails.getSalesOrderItemCode(), ecomOrderDetails.getBarcode(),
		    			 ecomOrderDetails.getFlag(), documentMain.getOwnCode(), actionRequest);		    	
		     }
			return documentVoucher;					
		}		
		// Reached only when no voucher row was obtained, which can happen when addDocumentVoucher
		// returned null on the CREATE path.
		throw new AcmeException("Error Getting Vouchers Related To Provided Document Reference");		
	}
	
	
	/**
	 * Removes one voucher during a document update. The card payment flag call is keyed by the
	 * document, not the voucher. The other four removals are scoped by the voucher own code, and
	 * the voucher row is deleted only after its engine records are gone.
	 */
	private void removeSingleVoucherForDocument(long documentOwnCode, long voucherOwnCode) {
		cardPaymentService.updateCancelOrRestoreFlag(documentOwnCode, OperationType.DELETE);
		inventoryMovementService.removeInventoryMovementEntriesForDocument(documentOwnCode, voucherOwnCode,0,0);
		accountTransactionService.removeAccountingTransactionRecords(documentOwnCode, voucherOwnCode, 0, 0);
		fixedAssetsTransactionService.removeFixedAssetsTransactionRecords(documentOwnCode, voucherOwnCode,0,0);
		fixedAssetsDepreciationService.removeFixedAssetsDepreciationRecords(documentOwnCode, voucherOwnCode, 0, 0);
		documentVoucherService.removeDocumentVoucherById(voucherOwnCode);
	}
	
	/**
	 * Copies the header values and derives the effect flags. Accounting is true when transactions
	 * exist or the view model requests it. Inventory is true when there are inventory lines. SCM
	 * is true when any of seven order, scheme, PDC or subcontractor inputs is present. CRM is true
	 * when gift vouchers exist. HR is always false.
	 */
	private void setValuesFromViewModel(VoucherDetailsViewModel voucherDetailsViewModel, 	DocumentVoucher documentVoucher) {
		documentVoucher.setTag(voucherDetailsViewModel.getTag());
		documentVoucher.setPaymentDetailsEffect(voucherDetailsViewModel.getPaymentDetailsEffect());
		documentVoucher.setSeperateVouForCombinePayments(voucherDetailsViewModel.getSeperateVouForCombinePayments());
		documentVoucher.setAccountingEffectType(voucherDetailsViewModel.getAccountingEffectType());
		if(voucherDetailsViewModel.getAccountsTransactions().isEmpty() && voucherDetailsViewModel.getHasAccountEffect() == false) {
			documentVoucher.setHasAccountingEffect(false);			
		}
		else {
			documentVoucher.setHasAccountingEffect(true);
		}
		if(!voucherDetailsViewModel.getVoucherInventoryMovement().isEmpty()) {
			documentVoucher.setHasInventoryEffect(true);			
		}else {
			documentVoucher.setHasInventoryEffect(false);
		}
		if(voucherDetailsViewModel.getOrderAdvanceMetal().isEmpty() && voucherDetailsViewModel.getOrderItemTrackingViewModels().isEmpty() &&
		   voucherDetailsViewModel.getOrderMain()  == null && voucherDetailsViewModel.getSchemeMain() == null && voucherDetailsViewModel.getSchemeLedgerModels().isEmpty() &&
		   voucherDetailsViewModel.getSavingSchemePdcModels().isEmpty() && voucherDetailsViewModel.getSubContractorViewModel().isEmpty() ) {
			documentVoucher.setHasScmEffect(false);	
		}
		else {
			documentVoucher.setHasScmEffect(true);
		}
		if(!voucherDetailsViewModel.getGiftVoucherModels().isEmpty()) {
			documentVoucher.setHasCrmEffect(true);
		}
		else {
			documentVoucher.setHasCrmEffect(false);
		}
		documentVoucher.setHasHrEffect(false);
		// When the control account type equals the ordinal of CommonAccountType.FIX, the account
		// code is looked up by name. Otherwise the negated customer code is stored; customer 1205
		// becomes -1205.
		if(voucherDetailsViewModel.getControlAccTypeForSeperateVou() == CommonAccountType.FIX.ordinal()) {
			documentVoucher.setControlAccountCode(paymentDetailsAccountingEffectService.getAccountCodeFromName(voucherDetailsViewModel.getControlAccount()));
		}
		else {
			documentVoucher.setControlAccountCode(voucherDetailsViewModel.getCustomerCode() * (-1));
		}
	}


	@Override
	public void updateVoucherNoInEngines(long voucherOwnCode, int voucherNo) {
	}
	
	/**
	 * Only ornament lines whose tag is one of the six listed values (matched ignoring case) are
	 * updated. The first mapping with the same line number supplies the order main, order item and
	 * tracking codes, and only positive codes overwrite. A mapping with own codes (40, 0, 7) sets
	 * the main and tracking codes and leaves the item code untouched.
	 */
	private void updateInventoryReferenceOrderCode (List<InterEngineLineItemMapping> engineLineItemMappings, VoucherDetailsViewModel voucherDetailsViewModel) {
	
		List<VoucherInventoryViewModel> voucherInventoryViewModels = voucherDetailsViewModel.getVoucherInventoryMovement();
		for (VoucherInventoryViewModel voucherInventoryViewModel : voucherInventoryViewModels) {
			
			if(voucherInventoryViewModel.getEntryClubPosition() == EntryClubPosition.ORNAMENT && (voucherInventoryViewModel.getTag().compareToIgnoreCase("BOOKED") == 0
				|| voucherInventoryViewModel.getTag().compareToIgnoreCase("BOOKED_MOD") == 0 || voucherInventoryViewModel.getTag().compareToIgnoreCase("REPAIR") == 0
				||  voucherInventoryViewModel.getTag().compareToIgnoreCase("SHOPSAMPLE") == 0 || voucherInventoryViewModel.getTag().compareToIgnoreCase("CUSTSAMPLE") == 0
				|| voucherInventoryViewModel.getTag().compareToIgnoreCase("CUSTSTONE") == 0)) {
				
				for (InterEngineLineItemMapping  engineLineItemMapping  : engineLineItemMappings) {
					if (engineLineItemMapping.getLineItemNo() == voucherInventoryViewModel.getLineItemNo()) {
						if (engineLineItemMapping.getmOwnCode1() > 0) {
							voucherInventoryViewModel.setOrderMainReferenceCode(engineLineItemMapping.getmOwnCode1());
						}
						
						if (engineLineItemMapping.getmOwnCode2() > 0) {
							voucherInventoryViewModel.setOrderItemReferenceCode(engineLineItemMapping.getmOwnCode2());
						}
						
						if (engineLineItemMapping.getmOwnCode3() > 0) {
							voucherInventoryViewModel.setOrderTrackingOwnCode(engineLineItemMapping.getmOwnCode3());
						}
						
						break;
						
					}
				}
			}
		}
		
	}
	
	/**
	 * Removal goes through the iterator, so dropping DELETE lines while traversing does not throw
	 * ConcurrentModificationException. The list must support removal. Every surviving line is
	 * reset to CREATE.
	 */
	private void setCreateActionRequest(List<VoucherInventoryViewModel> inventoryViewModels) {
		int i = 0;
		for (Iterator<VoucherInventoryViewModel> iterator = inventoryViewModels.iterator(); iterator.hasNext();) {
		  VoucherInventoryViewModel voucherInventoryViewModel = iterator.next();
		  if (voucherInventoryViewModel.getActionRequest() == OperationType.DELETE.ordinal()) {
			iterator.remove();
			continue;
		  }
		  voucherInventoryViewModel.setActionRequest(OperationType.CREATE.ordinal());
		}
	}
	
	/**
	 * First query: reads the item's class group (field 4 of the item's master-type 108 detail row)
	 * and that group's main parent from master type 102. At least one row is expected; none raises
	 * IndexOutOfBoundsException at the get(0) call. Second query: fetches the conversion rows for
	 * both codes.
	 */
	private int getConversionItemFromMaster(int itemCode) {
		
		int conversionItemCode = 0;
		
		StringBuilder queryString1 = new StringBuilder(800);
		
		queryString1.append(" SELECT a.FieldValue AS itemClassGroup,b.MainParentCode AS mainParentCode ")
		.append("  FROM prime_master_detail a ")
		.append("JOIN prime_master b  ON  b.tenantCode=a.TenantCode AND b.compCode=a.CompCode ") 
		.append(" AND b.masterType=102 AND b.masterCode=a.FieldValue+0 ")
		.append(" WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode ")
		.append(" AND a.masterType=108 AND a.fieldNo= 4 AND a.masterCode =:itemCode ");
		
		Query hqlQuery1 = documentRepository.createSQLQuery(queryString1.toString());
		hqlQuery1.setParameter("itemCode", itemCode);
		hqlQuery1.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
		hqlQuery1.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		 List<Map<String, Object>> listOfCode = hqlQuery1.list();
		 // Values are parsed through toString, so the code works whatever type the native query
		 // returns for each column.
		 int itemClassGroup   = Integer.parseInt(listOfCode.get(0).get("itemClassGroup").toString());
		 int mainParentCode   = Integer.parseInt(listOfCode.get(0).get("mainParentCode").toString());
		 
		 List<Integer> codeList = new ArrayList<>();
		 codeList.add(itemClassGroup);
		 codeList.add(mainParentCode);
		 
		 List<Map<String, Object>>  result = getConversionItemFromMasterValue(codeList);
		 int itemClassGroupitemClassGroup = 0;
		 int conItemCodemainParentCode = 0;
		 // A class-group match wins over a parent match. Example: class group 12 with parent 3 and
		 // conversion rows {3→700, 12→905} returns 905; with only {3→700} it returns 700. When no
		 // item code is positive the result is 0, and no conversion rows at all throws
		 // AcmeException. When several rows share a group code, the last one read wins.
		 if(!result.isEmpty() && result.size() != 0) {
			 for (Map<String,Object> map : result) {
				 int groupCode = Integer.parseInt(map.get("Groupcode").toString());
				 if(itemClassGroup == groupCode) {
					 itemClassGroupitemClassGroup = Integer.parseInt(map.get("itemcode").toString());
				 }else if(mainParentCode == groupCode) {
					 conItemCodemainParentCode = Integer.parseInt(map.get("itemcode").toString()); 
				 }			 
			 }					
			 if(itemClassGroupitemClassGroup > 0) {
				 return itemClassGroupitemClassGroup;
			 }else if(conItemCodemainParentCode > 0) {
				 return conItemCodemainParentCode;
			 }else {
			  return conversionItemCode;
			 }		
		 }else {
			 throw new AcmeException(" Converted Item code not Present");
		 }						
	}
	
	/**
	 * Native SQL that pairs field 1 (the group code) with field 2 (the converted item code) of the
	 * same MASTER_CONVERSION_OLD_ITEM entry for the current tenant and company. setParameterList
	 * expands the code list into the IN clause.
	 */
	private List<Map<String, Object>> getConversionItemFromMasterValue(List<Integer> codeList) {
		 StringBuilder queryString1 = new StringBuilder(800);
			
			queryString1.append(" SELECT b.fieldValue AS Groupcode,c.fieldValue AS itemcode")		
			.append(" FROM  secondary_master_detail b  ")
			.append(" JOIN secondary_master_detail c  ON b.tenantCode=c.tenantCode AND  b.compCode=c.compCode ")
			.append(" AND b.masterType=c.masterType AND c.fieldNo=2 AND c.masterCode=b.masterCode ")
			.append("  WHERE b.fieldNo=1 AND b.masterType=:masterType  ")
			.append(" AND b.compcode=:compCode AND b.tenantcode=:tenantCode ")
			.append(" AND b.fieldValue in (:codeList) ");
			
			Query hqlQuery1 = documentRepository.createSQLQuery(queryString1.toString());
			hqlQuery1.setParameterList("codeList", codeList);
			hqlQuery1.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
			hqlQuery1.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
			hqlQuery1.setParameter("masterType", MasterTypes.MASTER_CONVERSION_OLD_ITEM);
			hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			
			return hqlQuery1.list();
	}
	
	/**
	 * Links subcontractor lines to the generated movements by line number and club-position
	 * ordinal, copying the new movement own code. The order tracking code is copied only when the
	 * subcontractor line has none yet (0). It must run after the inventory effect is generated so
	 * that the own codes exist.
	 */
	private void updateInvOwnCodeinSubcontractorDetails(Set<InventoryMovementEntity> setOfInventoryMovementEntities,
			List<SubContractorViewModel> listofSubContractorViewModels){
		for (InventoryMovementEntity inventoryMovementEntity :  setOfInventoryMovementEntities) {
			for (SubContractorViewModel subContractorViewModel : listofSubContractorViewModels) {
				if (subContractorViewModel.getLineItemNo() == inventoryMovementEntity.getLineItemNo() && subContractorViewModel.getEntryClubPosition() 
						== inventoryMovementEntity.getEntryClubPosition().ordinal()) {
					subContractorViewModel.setInventoryMovementOwnCode(inventoryMovementEntity.getOwnCode());
					if (subContractorViewModel.getOrderTrackingOwnCode() == 0) {
						subContractorViewModel.setOrderTrackingOwnCode(inventoryMovementEntity.getOrderTrackingOwnCode());
					}
				}
			}
		}
	}
	
	/**
	 * Copies a positive tracking own code onto each inventory line whose block number and line
	 * number both match. When several mappings match, the last one read wins.
	 */
	private void updateInventoryOrderItemTrackingCode(VoucherDetailsViewModel voucherDetailsViewModel,
			List<InterEngineLineItemMapping> engineLineItemMappings) {
		for(VoucherInventoryViewModel voucherInventoryViewModel : voucherDetailsViewModel.getVoucherInventoryMovement()) {
			for(InterEngineLineItemMapping interEngineLineItemMapping : engineLineItemMappings) {
				if (interEngineLineItemMapping.getmOwnCode3() > 0 && voucherInventoryViewModel.getLineItemBlockNo() == interEngineLineItemMapping.getLineItemBlockNo() && interEngineLineItemMapping.getLineItemNo() == voucherInventoryViewModel.getLineItemNo()) {
					voucherInventoryViewModel.setOrderTrackingOwnCode(interEngineLineItemMapping.getmOwnCode3());
				}
			}
		}
		
	}
	
	/**
	 * Only lines with no inward location, a non-blank location tag, and a TRANSFER or IN
	 * transaction type are resolved. A resolved code of 0 throws with the tag in the message, so
	 * an unconfigured tag stops the whole voucher.
	 */
	private void updateToLocationFromTagAgainstInventory(List<VoucherInventoryViewModel> listofVoucherInventoryMovement,
			 int branchCode,  int docMasterCode,  int docTemplateCode) {

		int locationCode = 0;		
		for (VoucherInventoryViewModel voucherInventoryViewModel : listofVoucherInventoryMovement) {
			if(voucherInventoryViewModel.getInLocationCode() == 0 && voucherInventoryViewModel.getInLocationTag() != null 
					&& voucherInventoryViewModel.getInLocationTag().trim().length() > 0
					&& (voucherInventoryViewModel.getTransactionType() == TransactionType.TRANSFER || voucherInventoryViewModel.getTransactionType() == TransactionType.IN )) {
				
				locationCode = getInventoryTransferTypeWiseLocation(branchCode,docMasterCode, docTemplateCode,
						voucherInventoryViewModel.getInLocationTag(), voucherInventoryViewModel.getOutLocationCode());
				if(locationCode == 0) {
					throw new AcmeException("Auto Transfer Location Not Found For "+voucherInventoryViewModel.getInLocationTag()
							+" , Please Check Component Configuration For AutoTransfer Component ");
				}if (locationCode == 0) {
					locationCode = voucherInventoryViewModel.getOutLocationCode();
				}
				voucherInventoryViewModel.setInLocationCode(locationCode);
				
			}			
			
		}
	}
	
	/**
	 * HQL that follows the document master's "AutoTransferLocation" answer (a template field with
	 * component 215) to a master-type 24 entry and its type-25 children, and keeps the child whose
	 * field 1 equals the branch code. The left joins supply fields 2 to 7 as candidate locations,
	 * and COALESCE turns a missing value into 0.
	 */
	private int getInventoryTransferTypeWiseLocation( int branchCode, int docMasterCode,
			int docTemplateCode, String locationTag, int outLocationCode) {
		TenantIdentity tenant= documentRepository.getTenantIdentity();
		StringBuilder sb = new StringBuilder(3300);

		sb.append(" SELECT  COALESCE(D.answerValue,0)+0 AS answerValue, ")
		 .append(" COALESCE(rng.fieldValue,0)+0 AS rngLocation, ") 
		.append(" COALESCE(saleReturn.fieldValue,0)+0 AS salesReturnLocation, ") 
		.append(" COALESCE(booked.fieldValue,0)+0 AS bookedLocation , ") 
		.append(" COALESCE(repair1.fieldValue,0)+0 AS repairLocation, ") 
		.append(" COALESCE(sample.fieldValue,0)+0 AS sampleLocation, ") 
		.append(" COALESCE(SD.fieldValue,0)+0 AS branchCode, ") 
		.append(" COALESCE(keepLoc.fieldValue,0)+0 AS KeepBookedAtSameLoc ")
		 .append(" FROM  DocMasterFieldConfigAns D ")
				 .append(" JOIN TemplateField T  ON T.id.documentTemplateCode = :templateCode ")
				 .append(" AND T.componentCode = :componentCode And T.id.tenantCode=:tenantCode")
				 .append(" JOIN DocMaster M  ON M.documentTemplateCode = T.id.documentTemplateCode ")
				 .append(" AND D.id.documentMasterCode = M.documentMasterCode  " )
				 .append(" JOIN PrimeMaster S1 ")
				 .append(" ON S1.compCode = M.compCode  ")
				 .append(" AND S1.tenantCode = M.tenantCode ")
				 .append(" AND S1.cancelFlag =:cancelFlag ")
				 .append(" AND S1.masterType  =").append(24)
				 .append(" AND S1.masterCode = D.answerValue + 0 ")
				 .append(" JOIN SecondaryMaster S  ") 
				 .append(" ON S.compCode = M.compCode  ")
				 .append(" AND S.tenantCode = M.tenantCode ")
				 .append(" AND S.cancelFlag =:cancelFlag ")
				 .append(" AND S.otherMasterParentCode = D.answerValue + 0 ")
				 .append(" AND S.otherMasterParentMasterType =24")
				 .append(" AND S.masterType =25")
				 .append(" JOIN SecondaryMasterDetail SD  ")
				 .append("  ON S.ownCode = SD.id.mainTableOwnCode ")
				 .append("  AND S.compCode = SD.compCode ")
				 .append("  AND S.tenantCode = SD.tenantCode ")
				 .append("  AND S.masterType = SD.masterType ")
				 .append("  AND SD.id.fieldNo = 1 ")
				 .append("  LEFT  JOIN SecondaryMasterDetail rng ")
				 .append(" ON S.ownCode = rng.id.mainTableOwnCode ")
				 .append(" AND S.compCode = rng.compCode ")
				 .append(" AND S.tenantCode = rng.tenantCode ")
				 .append(" AND S.masterType = rng.masterType ")
				 .append(" AND rng.id.fieldNo = 2 ")
				 .append("  LEFT  JOIN SecondaryMasterDetail booked  ")
				 .append("  ON S.ownCode = booked.id.mainTableOwnCode  ") 
				 .append("  AND S.compCode = booked.compCode  ") 
				 .append("  AND S.tenantCode = booked.tenantCode  ") 
				 .append("  AND S.masterType = booked.masterType ") 
				 .append(" AND booked.id.fieldNo = 4 ")
				 .append(" LEFT JOIN SecondaryMasterDetail saleReturn  ") 
				  .append(" ON S.ownCode = saleReturn.id.mainTableOwnCode  ") 
				  .append(" AND S.compCode = saleReturn.compCode  ") 
				  .append(" AND S.tenantCode = saleReturn.tenantCode  ") 
				  .append(" AND S.masterType = saleReturn.masterType ") 
				  .append(" AND saleReturn.id.fieldNo = 3 ")
				 .append("  LEFT JOIN SecondaryMasterDetail sample  ") 
				 .append(" ON S.ownCode = sample.id.mainTableOwnCode  ") 
				 .append(" AND S.compCode = sample.compCode  ") 
				 .append(" AND S.tenantCode = sample.tenantCode  ") 
				 .append(" AND S.masterType = sample.masterType ") 
				 .append(" AND sample.id.fieldNo = 6 ")
				 .append("  LEFT JOIN SecondaryMasterDetail repair1  ") 
				 .append(" ON S.ownCode = repair1.id.mainTableOwnCode  ") 
				 .append(" AND S.compCode = repair1.compCode  ") 
				 .append(" AND S.tenantCode = repair1.tenantCode  ") 
				 .append(" AND S.masterType = repair1.masterType ") 
				 .append(" AND repair1.id.fieldNo = 5 ")
				 .append(" LEFT JOIN SecondaryMasterDetail keepLoc  ") 
				 .append(" ON S.ownCode = keepLoc.id.mainTableOwnCode  ") 
				 .append(" AND S.compCode = keepLoc.compCode  ") 
				 .append(" AND S.tenantCode = keepLoc.tenantCode  ") 
				 .append(" AND S.masterType = keepLoc.masterType ") 
				 .append(" AND keepLoc.id.fieldNo = 7 ")
				 .append(" WHERE M.compCode = :compCode  AND M.tenantCode = :tenantCode ")
				 .append("  AND D.id.documentMasterCode = :documentMasterCode ")
				 .append("  AND D.id.fieldNo = T.id.fieldNo  AND D.shortName = :autoTransferLocation")
				 .append(" AND SD.fieldValue + 0 = :branchCode ");
			
			 Query hqlQuery = documentRepository.createQuery(sb.toString());
			 hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
			 hqlQuery.setParameter("compCode", tenant.getCompCode());
			 hqlQuery.setParameter("documentMasterCode", docMasterCode);
			 hqlQuery.setParameter("branchCode", branchCode);
			 hqlQuery.setParameter("templateCode", docTemplateCode);
			 hqlQuery.setParameter("cancelFlag", false);
			 hqlQuery.setParameter("autoTransferLocation", "AutoTransferLocation");
			 hqlQuery.setParameter("componentCode", 215);
			 hqlQuery.setResultTransformer(Transformers.aliasToBean(InventoryTransferTypeWiseLocationVm.class));
			 	List<InventoryTransferTypeWiseLocationVm> reultList = hqlQuery.list();
				int toLocationCode = 0;
				// More than one configuration row for the branch throws AcmeException. No rows
				// leaves the result at 0, which the caller turns into its own error.
				if(reultList != null) {
					if(reultList.size() > 1) {
						throw new AcmeException("In Auto Transfer Location Sub Master , Multiple Records Found For Same Branch. "
								+ "There Should Be Only One Record For Each Branch  For Each Item Classification Group Check Master Entry.");
					}
					if(reultList.size() == 1) {
						InventoryTransferTypeWiseLocationVm invToLocVm = reultList.get(0);
						// The tag is matched exactly, including case and surrounding spaces,
						// against five values. Any other tag yields 0.
						switch(locationTag) {
							case "RNG" :
								toLocationCode = invToLocVm.getRngLocation(); 
								break;
							case "BOOKED" :
								toLocationCode = invToLocVm.getBookedLocation(); 
								
								// When KeepBookedAtSameLoc is 1, booked stock stays where it is;
								// with out-location 14 and booked location 22 the result is 14.
								if (invToLocVm.getKeepBookedAtSameLoc() == 1) {
									toLocationCode = 	outLocationCode;
								}
								break;
							case "SAMPLE" :
								toLocationCode = invToLocVm.getSampleLocation(); 
								break;
							case "SALERET" :
								toLocationCode = invToLocVm.getSalesReturnLocation(); 
								break;
							case "REPAIR" :
								toLocationCode = invToLocVm.getRepairLocation(); 
								break;
						}
					}
				}
				return toLocationCode;
	}
	
	private int getFieldNoOfSpecificComponentFromTemplate(int documentTemplateCode,
			int componentCode) {
		TenantIdentity tn = documentRepository.getTenantIdentity();
		List<Criterion> filters = new ArrayList<>();
		filters.add(Restrictions.eq("id.documentTemplateCode", documentTemplateCode));
		filters.add(Restrictions.eq("componentCode", componentCode));
		filters.add(Restrictions.eq("id.tenantCode", tn.getTenantCode()));
		filters.add(Restrictions.eq("id.applicationCode", tn.getApplicationCode()));
		List<TemplateField> listOfTemplateField = documentRepository.getAll(TemplateField.class, filters, null, null,null);
		if(listOfTemplateField != null) {
			if(!listOfTemplateField.isEmpty()) {
				return listOfTemplateField.get(0).getId().getFieldNo();
			}else {
				return 0;
			}
		}else {
			return 0;
		}
			
			
	}
	
	/**
	 * For each stored row, the first qualifying ornament line with the same line number takes the
	 * row's own code. Because that line's reference is then non-zero, a second row with the same
	 * line number goes to the next qualifying line. The "lineNo" value must be an Integer, or the
	 * cast throws.
	 */
	private void updateInventoryReferenceCode(List<VoucherInventoryViewModel> invModel, List<Map<String,Object>> resultMap) {
		for (Map<String, Object> map : resultMap) {
			for(VoucherInventoryViewModel inv : invModel) {
				if(inv.isTakeScmItemCode() && inv.getGenerateLabelNo() 
						&& inv.getInventoryReferenceCode() == 0L 
						&& inv.getLineItemNo() == ((Integer) map.get("lineNo")).intValue() 
						&& inv.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
					inv.setInventoryReferenceCode(Long.valueOf(map.get("ownCode").toString()));
					break;
				}
			}
		}
	}
	
	/**
	 * Each fixed-asset entry takes the own code, barcode and label of the inventory movement with
	 * the same line number. The batch own code is looked up from the barcode at that movement's
	 * location and set only when it is positive. If several movements share the line number, the
	 * last one read wins.
	 */
	private void updateInventoryDetailsinFixedAssetsTransactionEntity(Set<InventoryMovementEntity> setOfInventoryMovementEntities,
			Set<FixedAssetsTransactionEntity> listofFixedAssetsTransactionEntity) {
		for (InventoryMovementEntity inventoryMovementEntity :  setOfInventoryMovementEntities) {
			for (FixedAssetsTransactionEntity fixedAssetsTransactionEntity : listofFixedAssetsTransactionEntity) {
				if (fixedAssetsTransactionEntity.getLineItemNo() == inventoryMovementEntity.getLineItemNo()) {
					
					List<Integer>locationList = new ArrayList<>();
					List<Long>batchOwnCode = new ArrayList<>();
				    locationList.add(inventoryMovementEntity.getLocationCode());
					long batchCode = inventoryDetailsService.getBatchOwnCodeFromBarCode
										(inventoryMovementEntity.getBarCode(), documentRepository.getTenantIdentity().getCompCode(),
																		locationList, batchOwnCode, null);				
					fixedAssetsTransactionEntity.setInventoryReferenceCode(inventoryMovementEntity.getOwnCode());	
					fixedAssetsTransactionEntity.setBarCode(inventoryMovementEntity.getBarCode());
					fixedAssetsTransactionEntity.setLabelNo(inventoryMovementEntity.getLabelNo());
					if (batchCode > 0) {
						fixedAssetsTransactionEntity.setInventoryBatchCode(batchCode);
					}
				}
			}
		}
	}
	
	/**
	 * Copies the action, block number and line number from each fixed-asset line onto every
	 * depreciation entry with the same item code. When two lines share an item code, the later
	 * line's values remain.
	 */
	private void updateLineItemDetailsInDepreciationVM(List<FixedAssetVoucherModel> listOfFixedAssetVM, 
			List<DepreciationVM> listOfDepreciationVM) {
		for(FixedAssetVoucherModel fixedAssetVM : listOfFixedAssetVM) {
			for(DepreciationVM depreciationVM : listOfDepreciationVM) {
				if(fixedAssetVM.getFixedAssetItemCode() == depreciationVM.getFixedAssetItemCode()) {
					depreciationVM.setActionRequest(fixedAssetVM.getActionRequest());
					depreciationVM.setLineItemBlockNo(fixedAssetVM.getLineItemBlockNo());
					depreciationVM.setLineItemNo(fixedAssetVM.getLineItemNo());
				}
			}
		}		
	}
	
}
