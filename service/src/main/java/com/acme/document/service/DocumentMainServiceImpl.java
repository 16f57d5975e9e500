/*
 * Central service for document headers and their child rows. It creates, reads, navigates, prints,
 * modifies, cancels, passes and deletes documents, and builds view models for live and history
 * display. Most reads go through Hibernate criteria or HQL on documentRepository, scoped by the
 * tenant and company from its tenant identity and often by the current financial year. Writes
 * follow a fixed order: save the header, save document fields, write an audit trail entry, then
 * hand line items, payments and vouchers to collaborating services. Printing and number changes
 * push document and voucher numbers to accounting, inventory, SCM, CRM and other engines through
 * updateAllEnginesVouch. Per-branch counters in DocumentBranchwiseNo are read under a pessimistic
 * write lock so concurrent numbering cannot hand out the same value.
 */
package com.acme.document.service;

import com.acme.accounting.service.AccountTransactionService;
import com.acme.accounting.service.AccountingApis;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.Effect;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.Navigation;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.RecordStatus;
import com.acme.common.core.persistence.FirmFinYear;
import com.acme.common.core.persistence.FirmFinYearId;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.RequestData;
import com.acme.common.data.model.ResponseData;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.widgetmenu.ModulesWidgetsService;
import com.acme.crm.service.CRMService;
import com.acme.document.core.constant.ClubbingType;
import com.acme.document.core.constant.DocumentHistoryParts;
import com.acme.document.core.constant.DocumentParts;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.model.DocumentRestriction;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.core.persistence.document.DocumentAuditTrail;
import com.acme.document.core.persistence.document.DocumentBranchwiseNo;
import com.acme.document.core.persistence.document.DocumentBranchwiseNoId;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentFieldId;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemAttributeId;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemClubbingId;
import com.acme.document.core.persistence.document.DocumentLineitemContext;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentLineitemFieldId;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.core.persistence.document.HistDocField;
import com.acme.document.core.persistence.document.HistDocLineitemAttribute;
import com.acme.document.core.persistence.document.HistDocLineitemClubbing;
import com.acme.document.core.persistence.document.HistDocLineitemField;
import com.acme.document.core.persistence.document.HistDocMain;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.master.BranchInfo;
import com.acme.document.core.persistence.master.BranchInfoId;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.model.BankSubType;
import com.acme.document.data.model.GiftVoucherSubType;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.documentapi.DocumentPaymentDetails;
import com.acme.document.service.documentapi.DocumentPaymentDetailsApi;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.documentmapper.PaymentDetailsMapper;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocBrowseDefinitionsViewModel;
import com.acme.document.service.model.document.DocVoucherDetailsViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.mongodb.TagsAndCommentsOperationService;
import com.acme.document.service.user.UserContextService;
import com.acme.inventory.service.InventoryMovementService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.ItemWiseAttributeDetails;
import com.acme.scm.service.RetailorIssueReceiptTransaction;
import com.acme.scm.service.ScmGoldDepositeOrderService;
import com.acme.scm.service.ScmItemDetailsService;
import com.acme.scm.service.ScmSubcontractorService;
import com.acme.scm.service.ScmTransactionService;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocumentMainServiceImpl extends BaseTransactionServiceForDocument implements DocumentMainService {

	/**
	 * Join aliases in getSearchedDocumentRec are built as this letter, the separator below, then
	 * the field number, so field number 7 becomes A_7. Each browsed field gets its own alias and
	 * its own left join.
	 */
	private static final char ALIAS_CHAR = 'A';
	private static final String ALIAS_CONCAT_OPERATOR = "_";
	/**
	 * Main data access for this class. It creates criteria and HQL queries, loads entities by id,
	 * and supplies the tenant identity (tenant, company, application, financial year, user, role)
	 * that most queries here filter on.
	 */
	DocumentDataRepository documentRepository;
	private DocumentAuditTrailService documentAuditTrail;
	private DocumentPaymentDetailsApi docPaymentDetailsService;
	private LineItemService lineItemService;
	private DocumentUtilityService documentUtility;
	/**
	 * Used only for the cashier permission query in getPermitedMainLocation, which also takes its
	 * tenant identity from this repository.
	 */
	private CommonDataRepository commonDataRepository;
	private DocumentVoucherService documentVoucherService;
	private InventoryMovementService inventoryMovementService;
	private AccountTransactionService accountTransactionService;
	private ScmTransactionService scmTransactionService;
	private CRMService crmService;
	private ScmSubcontractorService scmSubcontractorService;

	private RetailorIssueReceiptTransaction retailorIssueReceiptTransaction;

	private CashierService cashierService;
	private ChequesDepositedService chequesDepositedService;
	private PaymentDetailService paymentDetailService;
	/**
	 * Used for the SGST and GST checks during printing and for the cash-account test on vouchers
	 * in the cashier passing lookup.
	 */
	private AccountingApis accountingApis;
	/**
	 * A second repository of the same type as commonDataRepository; here it only loads the
	 * FirmFinYear row whose date range decides whether payment vouchers are posted.
	 */
	private CommonDataRepository commonRepository;
	private MasterUtilitiesService masterUtilitiesService;
	private ModulesWidgetsHelperService modulesWidgetsHelperService;
	private UserContextService userContextService;
	private ScmGoldDepositeOrderService scmGoldDepositeOrderService;
	DateUtility dateUtility;
	private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
	/**
	 * A second AccountingApis reference, used only by getPaymentFlag to read the document amount.
	 */
	private AccountingApis accountingApiService;
	private DocumentNoteTrackingService documentNoteTrackingService; 
	/**
	 * Loads all rows of one child table (fields, line item fields, attributes, clubbing, and their
	 * history tables) for a document own code and financial year. Methods here filter and sort
	 * those lists in memory rather than walking entity collections.
	 */
	private CustomDocumentService customDocumentLazyLoadingService;
	private DocumentVoucherGenerationService documentVoucherGenerationService;
	private TagsAndCommentsOperationService tagsCommentOperation;
	
	private InventoryMasterService inventoryMasterService;
	private ScmItemDetailsService scmItemDetailsService;
	private DocumentVoucherValidationService documentVoucherValidationService;

	/**
	 * Receives every collaborator from Spring and stores it in a field. Nothing other than
	 * assignment happens here.
	 */
	@Autowired
	public DocumentMainServiceImpl(DocumentDataRepository documentRepository,
			DocumentAuditTrailService documentAuditTrail, LineItemService lineItemService,
			DocumentUtilityService documentUtility, CommonDataRepository commonDataRepository,
			DocumentVoucherService documentVoucherService, InventoryMovementService inventoryMovementService,
			AccountTransactionService accountTransactionService, ScmTransactionService scmTransactionService,
			DocumentPaymentDetailsApi docPaymentDetailsService,PaymentDetailService paymentService,
			MasterUtilitiesService masterUtilitiesService,CashierService cashierService,ModulesWidgetsService moduleWidgetsService,
			UserContextService userContextService,ModulesWidgetsHelperService modulesWidgetsHelperService,DateUtility dateUtility,CRMService crmService,
			ScmSubcontractorService scmSubcontractorService,
			PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService,AccountingApis accountingApiService,
			ChequesDepositedService chequesDepositedService,ScmGoldDepositeOrderService scmGoldDepositeOrderService,
			PaymentDetailService paymentDetailService,
			DocumentNoteTrackingService documentNoteTrackingService,
			RetailorIssueReceiptTransaction retailorIssueReceiptTransaction,CustomDocumentService customDocumentLazyLoadingService,
			DocumentVoucherGenerationService documentVoucherGenerationService,
			TagsAndCommentsOperationService tagsCommentOperation,
			AccountingApis accountingApis,
			CommonDataRepository commonRepository,
			InventoryMasterService inventoryMasterService , ScmItemDetailsService scmItemDetailsService,
			DocumentVoucherValidationService documentVoucherValidationService) {
		this.documentRepository = documentRepository;
		this.documentAuditTrail = documentAuditTrail;
		this.lineItemService = lineItemService;
		this.documentUtility = documentUtility;
		this.commonDataRepository = commonDataRepository;
		this.documentVoucherService = documentVoucherService;
		this.accountTransactionService = accountTransactionService;
		this.inventoryMovementService = inventoryMovementService;
		this.scmTransactionService = scmTransactionService;
		this.docPaymentDetailsService = docPaymentDetailsService;
		this.modulesWidgetsHelperService = modulesWidgetsHelperService;
		this.userContextService = userContextService;
		this.dateUtility = dateUtility;
		this.crmService = crmService;
		this.scmSubcontractorService = scmSubcontractorService;
		this.cashierService = cashierService;
		this.paymentDetailsAccountingEffectService = paymentDetailsAccountingEffectService;
		this.accountingApiService = accountingApiService;
		this.chequesDepositedService = chequesDepositedService;
		this.scmGoldDepositeOrderService = scmGoldDepositeOrderService;
		this.paymentDetailService = paymentDetailService;
		this.documentNoteTrackingService = documentNoteTrackingService;
		this.retailorIssueReceiptTransaction = retailorIssueReceiptTransaction;
		this.customDocumentLazyLoadingService  = customDocumentLazyLoadingService;
		this.documentVoucherGenerationService = documentVoucherGenerationService;
		this.tagsCommentOperation = tagsCommentOperation;
		this.accountingApis = accountingApis;
		this.masterUtilitiesService = masterUtilitiesService;
		this.commonRepository = commonRepository;
		this.inventoryMasterService = inventoryMasterService;
		this.scmItemDetailsService = scmItemDetailsService;
		this.documentVoucherValidationService = documentVoucherValidationService;
		
	}
	/**
	 * Loads one header by own code within the current tenant, company and financial year. A
	 * userCode or branchCode of zero or less switches that filter off, which is why internal
	 * callers pass 0, 0 to reach a document whatever user or branch created it. Returns null when
	 * nothing matches.
	 */
	@Override
	public DocumentMain getDocumentByOwnCode(long documentOwnCode, int userCode,int branchCode) {
		
		List<DocumentParts> documentParts = new ArrayList<DocumentParts>();
		documentParts.add(DocumentParts.DOCUMENT_FIELDS);
		documentParts.add(DocumentParts.LINE_ITEM_FIELDS);
		documentParts.add(DocumentParts.LINE_ITEM_ATTRIBUTES);
		documentParts.add(DocumentParts.CLUBBED_LINE_ITEMS);		
		 
		DocumentRestriction documentWithRestriction = new DocumentRestriction();
		documentWithRestriction.setDocumentOwnCode(documentOwnCode);
		documentWithRestriction.setUserCode(userCode);
		documentWithRestriction.setBranchCode(branchCode);
		documentWithRestriction.setDocumentParts(documentParts);
		return getDocumentWithDetails(documentWithRestriction);		
	}	
	
	/**
	 * Finds the history header written when the document was deleted. The revisionCode argument is
	 * passed on, but getDeletedDocWithDetails replaces it with the revision read from the delete
	 * audit entry, so the result belongs to that revision.
	 */
	@Override
	public HistDocMain getDeletedDocByOwnCode(long documentOwnCode,Long revisionCode, int userCode,int branchCode) {
		
		List<DocumentHistoryParts> documentHistoryParts = new ArrayList<DocumentHistoryParts>();
		documentHistoryParts.add(DocumentHistoryParts.HISTORY_DOCUMENT_FIELDS);
		documentHistoryParts.add(DocumentHistoryParts.HISTORY_LINE_ITEM_FIELDS);
		documentHistoryParts.add(DocumentHistoryParts.HISTORY_LINE_ITEM_ATTRIBUTES);
		documentHistoryParts.add(DocumentHistoryParts.HISTORY_OF_CLUBBED_LINE_ITEMS);		
		 
		DocumentRestriction documentWithRestriction = new DocumentRestriction();
		documentWithRestriction.setDocumentOwnCode(documentOwnCode);
		documentWithRestriction.setUserCode(userCode);
		documentWithRestriction.setBranchCode(branchCode);
		documentWithRestriction.setDocumentHistoryParts(documentHistoryParts);
		return getDeletedDocWithDetails(documentWithRestriction,revisionCode);		
	}	
	
	/**
	 * Builds the history lookup: own code (or a subquery when one is set), tenant and company, the
	 * delete revision, and user and branch only when they are above zero. No financial-year filter
	 * is applied to history rows.
	 */
	private HistDocMain getDeletedDocWithDetails(DocumentRestriction requiredDocument,Long revisionCode) {
		
		Criteria criteria = documentRepository.createCriteria(HistDocMain.class);
		if (requiredDocument.getDocumentOwnCode() != null) {	
			if (requiredDocument.getSubQuery() != null) {
				criteria.add(Subqueries.propertyIn("documentOwnCode",requiredDocument.getSubQuery()));
			}
			else {
				criteria.add(Restrictions.eq("documentOwnCode", requiredDocument.getDocumentOwnCode()));
			}		
		}
		criteria.add(Restrictions.eq("tenantCode", documentRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("compCode", documentRepository.getTenantIdentity().getCompCode()));						
		// The revision comes from the audit trail row recorded for the delete, so the snapshot
		// taken at deletion is returned; if that row is missing, the lookup fails before this
		// query runs.
		revisionCode = getRevisionCodeFrDelAction(requiredDocument);
		criteria.add(Restrictions.eq("revisionCode", revisionCode));
		
		
		// Zero or negative codes mean no restriction, matching the convention used by
		// getDocumentWithDetails.
		if (requiredDocument.getUserCode() > 0) {
			criteria.add(Restrictions.eq("userCode", requiredDocument.getUserCode()));
		}
		if (requiredDocument.getBranchCode() > 0) {
			criteria.add(Restrictions.eq("branchCode", requiredDocument.getBranchCode()));
		}
		// uniqueResult returns null when no history row matches and throws Hibernate's
		// NonUniqueResultException when several do.
		HistDocMain histDocMain = (HistDocMain) criteria.uniqueResult();

		return histDocMain;
	}
	
	/**
	 * Builds a new, unsaved DocumentMain from a history header so a deleted or earlier revision
	 * can go through the same mapping code as live documents. Only header values are copied. The
	 * financial year is taken from the current tenant identity rather than from the history row,
	 * and the DocMaster is loaded again by its code.
	 */
	@Override
	public DocumentMain getDocumentMainFromHistoryDocMain(HistDocMain histDocMain) {
		DocumentMain documentMain = new DocumentMain();	
		
		documentMain.setDocumentTemplateCode(histDocMain.getDocumentTemplateCode());
		documentMain.setTenantCode(histDocMain.getTenantCode());
		documentMain.setCompCode(histDocMain.getCompCode()); 
		documentMain.setApplicationCode(histDocMain.getApplicationCode()); 
		documentMain.setDocumentMasterCode(histDocMain.getDocumentMasterCode());
		documentMain.setFinYearSeries(histDocMain.getFinYearSeries());
		documentMain.setDocumentSeries(histDocMain.getDocumentSeries());
		documentMain.setDocumentNo(histDocMain.getDocumentNo());
		documentMain.setDocumentDate(histDocMain.getDocumentDate());
		documentMain.setPrintCount(histDocMain.getPrintCount());
		documentMain.setPersonCode(histDocMain.getPersonCode());
		documentMain.setBranchCode(histDocMain.getBranchCode());
		documentMain.setLocationCode(histDocMain.getLocationCode());
		documentMain.setRoleCode(histDocMain.getRoleCode());
		// getById returns the master definition as it is stored now, not as it was when the
		// history row was written.
		documentMain.setDocMaster(documentRepository.getById(DocMaster.class, Integer.valueOf(histDocMain.getDocumentMasterCode())));
		documentMain.setDocumentMasterCode(histDocMain.getDocumentMasterCode());
		documentMain.setOwnCode(histDocMain.getDocumentOwnCode());
		documentMain.setPaymentComplete(histDocMain.getPaymentComplete());
		// The current financial year is used here, so the rebuilt header is keyed to the year the
		// user is working in.
		documentMain.setFinYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());
		
		return documentMain;
	}
	
	
	/**
	 * Reads the revisionCode of the audit trail row whose operation type is 3, the value this
	 * method calls del.
	 */
	private Long getRevisionCodeFrDelAction(DocumentRestriction requiredDocument) {
		final int del = 3;

		Criteria revisionCriteria = documentRepository.createCriteria(DocumentAuditTrail.class);
		revisionCriteria.setProjection(Projections.property("revisionCode"));
		revisionCriteria.add(Restrictions.eq("documentOwnCode", requiredDocument.getDocumentOwnCode()));
		revisionCriteria.add(Restrictions.eq("operationType", (byte)del));
		// Unboxing into a primitive long throws NullPointerException when the document has no such
		// audit row, and uniqueResult throws when it has more than one.
		long revisionCodeFrDelDoc  = (Long) revisionCriteria.uniqueResult();
		
		//revision code of the delete action
		Long revisionCode = revisionCodeFrDelDoc;

		return revisionCode;
	}
	
	/**
	 * Rebuilds live DocumentField objects from the history field rows stored under historyDoc's
	 * own code, so a revision can be fed to mapsToDocumentViewModelForHistory. The LinkedHashSet
	 * keeps the repository's order and drops rows that are equal by their equals method. Ids carry
	 * the document own code from the history header and the current financial year.
	 */
	@Override
	public List<DocumentField> getMappedDocumentFields(HistDocMain historyDoc ,DocumentMain documentMain) {
		
		Set<HistDocField> histDocField = new LinkedHashSet<>(customDocumentLazyLoadingService.getHistoryData(HistDocField.class,
																historyDoc.getOwnCode().longValue(),documentRepository.getTenantIdentity().getFirmFinYearId()));

		List<DocumentField> documentFieldSet = new ArrayList<>();
		if(histDocField != null){
		for (HistDocField histField : histDocField) {
			DocumentField documentField = new DocumentField();
			DocumentFieldId documentFieldId = new DocumentFieldId();

			documentFieldId.setComponentCode(histField.getComponentCode());
			documentFieldId.setDocumentOwnCode(histField.getHistDocMain().getDocumentOwnCode());
			documentFieldId.setFinYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());
			documentFieldId.setFieldNo(histField.getFieldNo());

			documentField.setDocumentOwnCode(histField.getHistDocMain().getDocumentOwnCode());
			documentField.setComponentCode(histField.getComponentCode());
			documentField.setDocumentDate(histField.getDocumentDate());
			documentField.setComponentValue(histField.getComponentValue());
			documentField.setComponentLookupValue(histField.getComponentLookupValue());
			documentField.setFieldNo(histField.getFieldNo());
			documentField.setId(documentFieldId);

			documentFieldSet.add(documentField);
		}
		}
		return documentFieldSet;
	}
	
	/**
	 * Same conversion for line item fields: each history row becomes a DocumentLineitemField whose
	 * id holds block, item, field number, component, the document own code of historyDoc and the
	 * current financial year. The row's operation type is carried over along with values and
	 * lookup values.
	 */
	@Override
	public List<DocumentLineitemField> getMappedHistoryDocumentLineItemFields(HistDocMain historyDoc,
			DocumentMain documentMain) {

		Set<HistDocLineitemField> histDocLineitemField = new LinkedHashSet<>(customDocumentLazyLoadingService.getHistoryData(HistDocLineitemField.class,
																															historyDoc.getOwnCode().longValue(),documentRepository.getTenantIdentity().getFirmFinYearId()));

		List<DocumentLineitemField> documentLineitemFieldSet = new ArrayList<>();
		if(histDocLineitemField != null){
		for (HistDocLineitemField histLineItemField : histDocLineitemField) {
			DocumentLineitemField documentLineitemField = new DocumentLineitemField();
			DocumentLineitemFieldId documentLineitemFieldId = new DocumentLineitemFieldId();

			documentLineitemFieldId.setLineItemBlockNo(histLineItemField.getLineItemBlockNo());
			documentLineitemFieldId.setLineItemNo(histLineItemField.getLineItemNo());
			documentLineitemFieldId.setFieldNo(histLineItemField.getFieldNo());
			documentLineitemFieldId.setComponentCode(histLineItemField.getComponentCode());
			documentLineitemFieldId.setDocumentOwnCode(historyDoc.getDocumentOwnCode());
			documentLineitemFieldId.setFinYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());

			
			documentLineitemField.setLineItemBlockNo(histLineItemField.getLineItemBlockNo());
			documentLineitemField.setLineItemNo(histLineItemField.getLineItemNo());
			documentLineitemField.setFieldNo(histLineItemField.getFieldNo());
			documentLineitemField.setComponentCode(histLineItemField.getComponentCode());
			documentLineitemField.setDocumentDate(histLineItemField.getDocumentDate());
			documentLineitemField.setComponentValue(histLineItemField.getComponentValue());
			documentLineitemField.setComponentLookupValue(histLineItemField.getComponentLookupValue());
			documentLineitemField.setOperationType(histLineItemField.getOperationType());
			documentLineitemField.setId(documentLineitemFieldId);

			documentLineitemFieldSet.add(documentLineitemField);
		}
		}
		return documentLineitemFieldSet;
	}
	
	/**
	 * Converts history attribute rows. The id gets attribute code, entry/club position, block,
	 * item and type, the same values that are also set on the object's own properties.
	 */
	@Override
	public List<DocumentLineitemAttribute> getMappedHistoryDocumentLineItemAttribute(HistDocMain historyDoc,
			DocumentMain documentMain) {

		Set<HistDocLineitemAttribute> histDocLineitemAttribute = new LinkedHashSet<>(customDocumentLazyLoadingService.getHistoryData(HistDocLineitemAttribute.class,
																																			historyDoc.getOwnCode().longValue(),documentRepository.getTenantIdentity().getFirmFinYearId()));
		List<DocumentLineitemAttribute> lineItemAttributesSet = new ArrayList<>();
		if(histDocLineitemAttribute != null ){
		for (HistDocLineitemAttribute histLineItemAttribute : histDocLineitemAttribute) {
			DocumentLineitemAttribute documentLineitemAttribute = new DocumentLineitemAttribute();
			DocumentLineitemAttributeId documentLineitemAttributeId = new DocumentLineitemAttributeId();

			documentLineitemAttributeId.setAttributeCode(histLineItemAttribute.getAttributeCode());
			documentLineitemAttributeId.setEntryClubPosition(histLineItemAttribute.getEntryClubPosition());
			documentLineitemAttributeId.setLineItemBlockNo(histLineItemAttribute.getLineItemBlockNo());
			documentLineitemAttributeId.setLineItemNo(histLineItemAttribute.getLineItemNo());
			documentLineitemAttributeId.setType(histLineItemAttribute.getType());

			documentLineitemAttribute.setLineItemBlockNo(histLineItemAttribute.getLineItemBlockNo());
			documentLineitemAttribute.setDocumentDate(histLineItemAttribute.getDocumentDate());
			documentLineitemAttribute.setLineItemNo(histLineItemAttribute.getLineItemNo());
			documentLineitemAttribute.setEntryClubPosition(histLineItemAttribute.getEntryClubPosition());
			documentLineitemAttribute.setAttributeCode(histLineItemAttribute.getAttributeCode());
			documentLineitemAttribute.setAttributeValue(histLineItemAttribute.getAttributeValue());
			documentLineitemAttribute.setAttributeLookupValue(histLineItemAttribute.getAttributeLookupValue());
			documentLineitemAttribute.setType(histLineItemAttribute.getType());
			documentLineitemAttribute.setId(documentLineitemAttributeId);
			
			
			lineItemAttributesSet.add(documentLineitemAttribute);
		}
		}
		return lineItemAttributesSet;
	}
	
	/**
	 * Converts history clubbing rows, copying amount, rate, quantities, entity and sub-entity
	 * codes and both extra fields. The id is made of clubbing type, block, item and serial number.
	 */
	@Override
	public List<DocumentLineitemClubbing> getMappedHistoryDocumentLineItemClubbing(HistDocMain historyDoc, DocumentMain documentMain) {
		
		Set<HistDocLineitemClubbing> histDocLineitemClubbing = new LinkedHashSet<>(customDocumentLazyLoadingService.getHistoryData(HistDocLineitemClubbing.class,
																																	historyDoc.getOwnCode().longValue(),documentRepository.getTenantIdentity().getFirmFinYearId()));
		List<DocumentLineitemClubbing> documentLineItemClubbingSet = new ArrayList<DocumentLineitemClubbing>();
		if(histDocLineitemClubbing != null){
		for (HistDocLineitemClubbing histLineItemClubbing : histDocLineitemClubbing) {
			DocumentLineitemClubbing documentLineItemClubbing = new DocumentLineitemClubbing();
			DocumentLineitemClubbingId documentLineitemClubbingId = new DocumentLineitemClubbingId();

			documentLineitemClubbingId.setClubbingType(histLineItemClubbing.getClubbingType());
			documentLineitemClubbingId.setLineItemBlockNo(histLineItemClubbing.getLineItemBlockNo());
			documentLineitemClubbingId.setLineItemNo(histLineItemClubbing.getLineItemNo());
			documentLineitemClubbingId.setSrNo(histLineItemClubbing.getSrNo());

			documentLineItemClubbing.setAmount(histLineItemClubbing.getAmount());
			documentLineItemClubbing.setClubbingType(histLineItemClubbing.getClubbingType());
			documentLineItemClubbing.setEntityCode(histLineItemClubbing.getEntityCode());
			documentLineItemClubbing.setExtraField1(histLineItemClubbing.getExtraField1());
			documentLineItemClubbing.setExtraField2(histLineItemClubbing.getExtraField2());
			documentLineItemClubbing.setLineItemBlockNo(histLineItemClubbing.getLineItemBlockNo());
			documentLineItemClubbing.setLineItemNo(histLineItemClubbing.getLineItemNo());
			documentLineItemClubbing.setPackingQty(histLineItemClubbing.getPackingQty());
			documentLineItemClubbing.setRate(histLineItemClubbing.getRate());
			documentLineItemClubbing.setSubEntityCode(histLineItemClubbing.getSubEntityCode());
			documentLineItemClubbing.setUnitQty(histLineItemClubbing.getUnitQty());
			documentLineItemClubbing.setDocumentDate(histLineItemClubbing.getDocumentDate());
		
			documentLineItemClubbing.setId(documentLineitemClubbingId);

			documentLineItemClubbingSet.add(documentLineItemClubbing);
			

		}
		}
		return documentLineItemClubbingSet;
	}

	/**
	 * Finds documents of one master by number and series. Only ownCode and documentDate are
	 * selected, so the returned beans carry nothing else. No financial-year filter is applied, so
	 * the same number in several years gives several rows.
	 */
	@Override
	public List<DocumentMain> getDocumentByDocNo(Integer docMasterCode, String series, int docNo,int branchCode,boolean seriesBlank ) {

		StringBuilder queryString = new StringBuilder(360);

		queryString.append(" select a.ownCode as ownCode, a.documentDate as documentDate ");

		queryString.append("FROM DocumentMain a  ");


		queryString.append("WHERE a.tenantCode=:tenantCode and a.compCode=:compCode ");

		queryString.append("and a.documentNo=:documentNo ");

		// The branch clause and its parameter are guarded by the same branchCode > 0 test; they
		// must stay in step, because Hibernate rejects a named parameter missing from the query
		// and fails at execution when one in the query is unbound.
		if (branchCode>0)
			queryString.append(" and a.branchCode=:branchCode ");

		queryString.append(" ");

		queryString.append(" and a.documentMasterCode=:documentMasterCode ");

		if (seriesBlank) {
			queryString.append(" and a.documentSeries like :documentSeries ");
		}
		else {
			queryString.append(" and a.documentSeries = :documentSeries ");
		}

		Query hqlQuery = documentRepository.createQuery(queryString.toString());

			hqlQuery.setParameter("documentNo", docNo);

		if (branchCode>0)
			hqlQuery.setParameter("branchCode", branchCode);

		hqlQuery.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("documentMasterCode", docMasterCode);
		// With seriesBlank the series is matched as a prefix: series "A" becomes the pattern "A%",
		// which also matches "AB". Otherwise the series must match exactly.
		hqlQuery.setParameter("documentSeries", seriesBlank ? series + "%" : series);

		// aliasToBean fills DocumentMain through setters named after the select aliases, so the
		// aliases ownCode and documentDate must match property names.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(DocumentMain.class));

		return hqlQuery.list();

	}

	/**
	 * Moves from the current document to the next, previous, first or last one of the same master,
	 * then loads that document in full through getDocumentWithDetails, applying the same user and
	 * branch filters.
	 */
	@Override
	public DocumentMain getNavigatedDocument(int documentMasterCode,long documentOwnCode, Navigation navigateTo,int userCode,
			LocalDate docDate,int branchCode) {
		
		 // The navigation query projects a single min or max of ownCode. NEXT takes the smallest
		 // own code above the current one, PREV the largest below it, FIRST and LAST the overall
		 // minimum and maximum. With current own code 120 and neighbours 118 and 125, NEXT gives
		 // 125 and PREV 118.
		 Criteria criteria = documentRepository.createCriteria(DocumentMain.class) ;
		 ProjectionList lst = Projections.projectionList();
	    switch(navigateTo){
	      case NEXT:
	    	  criteria.add(Restrictions.gt("ownCode", documentOwnCode));
	    	  lst.add(Projections.min("ownCode").as("ownCode"));
	        break;
	      case PREV:
	    	  criteria.add(Restrictions.lt("ownCode", documentOwnCode));
	    	  lst.add(Projections.max("ownCode").as("ownCode"));
	        break;
	      case FIRST:
	    	  lst.add(Projections.min("ownCode").as("ownCode"));
	        break;
	      case LAST:
	    	  lst.add(Projections.max("ownCode").as("ownCode"));
	        break;
	      default:
	        break;
	    }
	    
	    // Neighbours are searched within the same master, tenant and company; this query has no
	    // financial-year filter, but the final load does, so a neighbour in another year is not
	    // returned.
	    criteria.add(Restrictions.eq("documentMasterCode", documentMasterCode))
		.add(Restrictions.eq("tenantCode", documentRepository.getTenantIdentity().getTenantCode()))
		.add(Restrictions.eq("compCode", documentRepository.getTenantIdentity().getCompCode()));
	    
	    if (userCode > 0) {
	    	criteria.add(Restrictions.eq("userCode", userCode));
		}
	    if (branchCode > 0) {
	    	criteria.add(Restrictions.eq("branchCode", branchCode));
		}
	    if (docDate != null) 
	    	criteria.add(Restrictions.eq("documentDate", docDate));
	    	
	    
	    
	    // Documents whose isEnginEffectUpdated flag is false can be reached only by the user
	    // recorded in modifiedByUser; updateEngineEffect sets both values.
	    criteria.add(Expression.or(Expression.eq("isEnginEffectUpdated",true),Expression.and(Expression.eq("isEnginEffectUpdated",false),Expression.eq("modifiedByUser",documentRepository.getTenantIdentity().getUserCode()))));
	    
	    criteria.setProjection(lst);
	    criteria.setResultTransformer(Transformers.aliasToBean(DocumentMain.class));
	    // An aggregate over no rows gives one row whose ownCode is null; that sets the target own
	    // code to 0, which the final load then looks up. An empty list leaves documentOwnCode at
	    // the incoming value, so the current document is loaded again.
	    Object obj = criteria.list();
	    if(obj!=null){
	    	List<DocumentMain> docMainList  = (List<DocumentMain>)obj;
	    	if(!docMainList.isEmpty() && docMainList.get(0)!=null)
	    		if(docMainList.get(0).getOwnCode() == null)
	    			documentOwnCode = 0L;
	    		else
	    	    	documentOwnCode = docMainList.get(0).getOwnCode();
	    }
	    
	    

		
		List<DocumentParts> documentParts = new ArrayList<DocumentParts>();
		documentParts.add(DocumentParts.DOCUMENT_FIELDS);
		documentParts.add(DocumentParts.LINE_ITEM_FIELDS);
		documentParts.add(DocumentParts.LINE_ITEM_ATTRIBUTES);
		documentParts.add(DocumentParts.CLUBBED_LINE_ITEMS);		
		 
		DocumentRestriction documentWithRestriction = new DocumentRestriction();
		documentWithRestriction.setDocumentOwnCode(documentOwnCode);
		documentWithRestriction.setDocumentParts(documentParts);
		documentWithRestriction.setSubQuery(null);
		documentWithRestriction.setBranchCode(branchCode);
		documentWithRestriction.setUserCode(userCode);
		return getDocumentWithDetails(documentWithRestriction);
	}	

	/**
	 * This function uses the Hibernate criteria queries
	 */
	private DocumentMain getDocumentWithDetails(DocumentRestriction requiredDocument) {
		
		// Shared loader for the own-code lookups. A subquery, when set, replaces the plain
		// own-code match; tenant, company and current financial year are applied in every case;
		// user and branch only when above zero. uniqueResult yields null when nothing matches and
		// throws when more than one header does.
		Criteria criteria = documentRepository.createCriteria(DocumentMain.class);
		if (requiredDocument.getDocumentOwnCode() != null) {	
			if (requiredDocument.getSubQuery() != null) {
				criteria.add(Subqueries.propertyIn("ownCode",requiredDocument.getSubQuery()));
			}
			else {
				criteria.add(Restrictions.eq("ownCode", requiredDocument.getDocumentOwnCode()));
			}		
		}
		criteria.add(Restrictions.eq("tenantCode", documentRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("compCode", documentRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("finYearCode", documentRepository.getTenantIdentity().getFirmFinYearId()));
						
		if (requiredDocument.getUserCode() > 0) {
			criteria.add(Restrictions.eq("userCode", requiredDocument.getUserCode()));
		}
		if (requiredDocument.getBranchCode() > 0) {
			criteria.add(Restrictions.eq("branchCode", requiredDocument.getBranchCode()));
		}
		DocumentMain document = (DocumentMain) criteria.uniqueResult();

		return document;
	}
	
	/**
	 * Loads a header through the shared loader with only own code and parts set on the
	 * restriction; user and branch codes are left as DocumentRestriction initialises them.
	 */
	@Override
	public DocumentMain getPartialDocument(long documentOwnCode, List<DocumentParts> fetchDocForSpecifiedDetails) {

		DocumentRestriction documentWithRestictions = new DocumentRestriction();
		documentWithRestictions.setDocumentOwnCode(documentOwnCode);
		documentWithRestictions.setDocumentParts(fetchDocForSpecifiedDetails);
		return getDocumentWithDetails(documentWithRestictions);
	}

	/**
	 * Creates a document in one transaction on the document transaction manager: optional counter
	 * update, header, document fields, CREATE audit entry, then line items, attributes, clubbing
	 * and context rows. Any exception rolls all of it back, including the counter change. The
	 * incoming document object is returned.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {Exception.class}, readOnly = false)
	public DocumentMain addDocument(DocumentMain document, DocumentViewModel documentViewModel) {

		// Perform user and role are captured before saving and set again on the persistent
		// instance, because the audit trail reads them from the object it receives.
		int performUserCode = document.getPerformUserCode();
		int performRoleCode = document.getPerformRoleCode();
		// A typed number lifts the stored maximum so later generated numbers continue above it:
		// typed 50 against a stored 42 makes it 50 and the next generated number 51, while typed
		// 30 leaves 42 untouched. With no counter row yet, one is created holding the typed
		// number. This counter is keyed on the document's own branch, whereas printDocument uses
		// branch 0 when the master has noBranchPrefix set.
		if(document.getDocumentNo() > 0)	{
		//a manually entered document no raises the stored max generated no of the series
			Criteria criteria = documentRepository.createCriteria(DocumentBranchwiseNo.class);
			
			criteria.add(Restrictions.eq("id.documentMasterCode", document.getDocumentMasterCode()))
				.add(Restrictions.eq("id.branchCode", document.getBranchCode()))
				.add(Restrictions.eq("id.defaultSeries", document.getDocumentSeries()));
			// PESSIMISTIC_WRITE locks the counter row until the transaction ends, so a concurrent
			// getAutoGeneratedDocumentNo for the same key waits instead of reading a stale
			// maximum.
			criteria.setLockMode(LockMode.PESSIMISTIC_WRITE);
			DocumentBranchwiseNo documentBranchWiseNo  = (DocumentBranchwiseNo) criteria.uniqueResult();
			if(documentBranchWiseNo != null && document.getDocumentNo() > documentBranchWiseNo.getMaxGeneratedNo().intValue() ) {
				documentBranchWiseNo.setMaxGeneratedNo(document.getDocumentNo());
			}
			else if(documentBranchWiseNo == null ){
			
				DocumentBranchwiseNo documentBranchwiseNo = new DocumentBranchwiseNo();
				DocumentBranchwiseNoId documentBranchwiseNoId = new DocumentBranchwiseNoId();
				documentBranchwiseNoId.setDocumentMasterCode(document.getDocumentMasterCode());
				documentBranchwiseNoId.setBranchCode(document.getBranchCode());
				documentBranchwiseNoId.setDefaultSeries(document.getDocumentSeries());
				
				documentBranchwiseNo.setId(documentBranchwiseNoId);
				documentBranchwiseNo.setMaxGeneratedNo(document.getDocumentNo());
				documentRepository.save(documentBranchwiseNo);
				
			}
		}
		// New documents are saved printable, and the financial year is forced to the current one
		// from the tenant identity before the insert.
		document.setPrintable(true);

		document.setFinYearCode(documentRepository.getTenantIdentity().getFirmFinYearId()); 
		// The own code exists only after this save, which is why each document field id is
		// completed with it in the loop below.
		DocumentMain persistentDocument = documentRepository.save(document);
		
		Set<DocumentField> documentFields = DocumentMapper.mapsToDocumentFields(documentViewModel,document);

		for(DocumentField documentField : documentFields) {
			documentField.getId().setDocumentOwnCode(persistentDocument.getOwnCode());
			documentField.getId().setFinYearCode(persistentDocument.getFinYearCode());
			// Component code 3 is overwritten with the header's document number and component 2
			// with its series, so these fields equal the header whatever the view model sent.
			// printDocument later rewrites component 3 when it assigns a number.
			if(documentField.getId().getComponentCode() == 3) {
				documentField.setComponentValue(String.valueOf(document.getDocumentNo()));
			}
			if(documentField.getId().getComponentCode() == 2) {
				documentField.setComponentValue(document.getDocumentSeries());
			}
			documentRepository.save(documentField);
		}

		// The first flush sends header and fields to the database before the audit trail entry is
		// written; the second does the same for the audit rows before line items are added.
		documentRepository.flush();
		
		persistentDocument.setPerformUserCode(performUserCode);
		persistentDocument.setPerformRoleCode(performRoleCode);
		documentAuditTrail.maintainDocumentAuditTrail(persistentDocument,OperationType.CREATE);

		documentRepository.flush();
		
		

		// Line item rows are mapped from the view model against the incoming document object;
		// lineItemService receives the persisted own code separately and keys the rows with it.
		Set<DocumentLineitemField> lineItemFields = DocumentMapper.mapsToDocumentLineItemFields(documentViewModel,document);
		Set<DocumentLineitemAttribute> lineAttributeFields = DocumentMapper.mapsToDocumentLineItemAttributeFields(documentViewModel,document);
		Set<DocumentLineitemClubbing> lineItemClubbing = DocumentMapper.mapsToDocumentLineItemClubbingFields(documentViewModel,document);
		Set<DocumentLineitemContext> lineItemContext = DocumentMapper.mapsToDocumentLineItemContextList(documentViewModel);

		//saving line item Field, line item attribute,clubbed_line_items, context
		lineItemService.addLineItem(persistentDocument.getOwnCode(),lineItemFields,lineItemContext,lineItemClubbing,lineAttributeFields);		
		return document;
	}

	/**
	 * Prints a document and assigns its number on first print. The header is reloaded by own code
	 * and current financial year; if it is not found, nothing happens and null is returned.
	 * Numbering runs only when the stored number is 0: resolve DocMaster, pick the counter branch,
	 * generate the number, reject duplicates, validate the series, check GST, write the number
	 * field and renumber vouchers. Every call, numbered or not, adds one to the print count and
	 * writes a PRINT audit entry.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = {Exception.class})
	public DocumentMain printDocument(DocumentMain documentToPrint, DocMaster docMaster) {


		int performUserCode = documentToPrint.getPerformUserCode();
		int performRoleCode = documentToPrint.getPerformRoleCode();
		int branchCode = 0;
		List<String> validations = new ArrayList<>();
		
		documentToPrint = documentRepository.getById(DocumentMain.class, documentToPrint.getOwnCode(),
																	documentRepository.getTenantIdentity().getFirmFinYearId());
		
		 if(documentToPrint != null) {
			if(documentToPrint.getDocumentNo() == 0) { 
				// The master is attached only when missing: a passed-in docMaster is preferred,
				// otherwise it is loaded by the header's master code.
				if(documentToPrint.getDocMaster() == null || documentToPrint.getDocMaster().getDocumentMasterCode().intValue() == 0) {
					if(docMaster == null) {
						docMaster = documentRepository.getById(DocMaster.class, documentToPrint.getDocumentMasterCode());
					} 
					documentToPrint.setDocMaster(docMaster);
				}
				
				 // branchCode stays 0 when the master has noBranchPrefix set, so all branches
				 // share one counter; otherwise each branch has its own.
				 if(documentToPrint.getDocMaster().isNoBranchPrefix() == false) {
				  	 branchCode = documentToPrint.getBranchCode();
				    }	
				
				
				// Locks and increments the counter for master, branch and series; with daily
				// numbering the document date is appended to the series key.
				int docNo = getAutoGeneratedDocumentNo(documentToPrint.getDocumentMasterCode(),
						branchCode,
						documentToPrint.getDocumentSeries(),
						documentToPrint.getDocMaster().getGenerateDocNoDaily(),
						documentToPrint.getDocumentDate());
	
				documentToPrint.setDocumentNo(docNo);
				
				// ensureDuplicateDocNo returns true when another document already holds this
				// number in the same master, branch and series. The exception then rolls back the
				// transaction, as rollbackFor covers it.
				if(documentUtility.ensureDuplicateDocNo(documentToPrint.getOwnCode(), documentToPrint.getDocumentMasterCode(),
														documentToPrint.getBranchCode(), documentToPrint.getDocumentSeries(),
													    documentToPrint.getDocumentNo(), validations,
													    documentToPrint.getDocumentDate(),
														documentToPrint.getDocMaster().getGenerateDocNoDaily())) 
				{
					throw new AcmeException("Generated Document No "+ documentToPrint.getDocumentSeries().trim() +documentToPrint.getDocumentNo() + " Is Getting Duplicate");
				}
				
				// Series validation runs after the number is known and before anything is written,
				// so a rejected series leaves the stored document number at 0.
				documentVoucherValidationService.validateDocumentSeries(
						documentToPrint.getDocumentSeries(),
						documentToPrint.getDocumentMasterCode(),
						documentToPrint.getDocumentTemplateCode(),
						documentToPrint.getDocumentDate(),
						documentToPrint.getBranchCode()
						);
				
				// The GST check also runs before the number is written, so a failure aborts the
				// print with no number stored.
				checkGSTEffect(documentToPrint.getOwnCode());
				
				updateDocumentNo(documentToPrint.getOwnCode(),docNo);	
				// PRINT makes vouchers that do not take the document number receive freshly
				// generated numbers.
				updateVoucherNoInAllEngine(documentToPrint, docNo, documentToPrint.getDocumentSeries(), OperationType.PRINT);
			
			}
				
				// This part runs for reprints too: each call adds one to the print count and logs
				// a PRINT audit entry with the caller's user and role.
				documentToPrint.setPrintCount(documentToPrint.getPrintCount() + 1);
				documentToPrint.setPerformUserCode(performUserCode);
				documentToPrint.setPerformRoleCode(performRoleCode);
				documentAuditTrail.maintainDocumentAuditTrail(documentToPrint,OperationType.PRINT);
				
				documentVoucherValidationService.docNoPresentToComp(
						documentToPrint.getDocumentNo(),
						documentToPrint.getOwnCode()
						);
		} 
		return documentToPrint;

	}
	
	/**
	 * First asks accountingApis.checkSGSTPgnPresent to check the document, then looks up a state
	 * code for the document's customer and, when one is found, asks
	 * accountingApis.checkGSTEffectProperOrNot to verify the GST effect against it.
	 */
	private void checkGSTEffect(long ownCode) {

		accountingApis.checkSGSTPgnPresent(ownCode);
		
		String customerStateCode = "";
		String sqlString = "";
		// The HQL starts at the document field with component 213 and takes it only when its value
		// is 2. It joins the field with component 6, whose value is matched to a customer master
		// code, reads field 22 of that customer, and uses that as a secondary master code of
		// master type 7 whose field 2 is returned. If any link is missing, no row comes back.
		sqlString = " SELECT COALESCE(e.fieldValue,0)  AS customerStateCode "
			+ "FROM DocumentField b "
			+ " JOIN DocumentField c ON b.id.documentOwnCode =c.id.documentOwnCode "
			+ " AND c.id.componentCode = 6" 
			+ "\tJOIN PrimeMasterDetail d ON  d.compCode=:compCode " 
			+ " AND d.tenantCode =:tenantCode  " 
			+ " AND c.componentValue = d.masterCode AND d.masterType = :masterType " 
			+ " AND d.id.fieldNo =22 "
			+ " JOIN SecondaryMasterDetail e ON d.compCode = e.compCode AND d.tenantCode  = e.tenantCode "
			+ " AND d.fieldValue = e.masterCode AND e.masterType =:stateMaster "
			+ " AND e.id.fieldNo =2 "
			+ " WHERE d.compCode =:compCode AND d.tenantCode =:tenantCode "
			+ "AND b.id.componentCode = 213  AND COALESCE(b.componentValue,0) = 2 "
			+ "AND b.id.documentOwnCode =:documentOwnCode";

		Query hqlQuery = documentRepository.createQuery(sqlString);
		
		hqlQuery.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("documentOwnCode", ownCode);
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_CUSTOMER);
		hqlQuery.setParameter("stateMaster", 7);
		// A null result leaves the code as the empty string, and the GST check below runs only for
		// a non-empty code.
		if (hqlQuery.uniqueResult() != null) {
			customerStateCode = (String) hqlQuery.uniqueResult();
		}
		
		if (!customerStateCode.isEmpty() && customerStateCode != "") 	{
			accountingApis.checkGSTEffectProperOrNot(ownCode,customerStateCode);
		}
		
	}

	/**
	 * Applies edits from the view model to the stored document in one transaction. With
	 * forcePayment set, only voucher renumbering can happen; otherwise the change is audited, the
	 * previous state is copied to history, and fields and line items are updated. The stored
	 * header is returned, or null when it was not found.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public DocumentMain changeDocument(DocumentMain documentVM, DocumentViewModel documentViewModel) {

		DocumentMain documentInDB = new DocumentMain();
		List<String> listOfMessages = new ArrayList<>();
		
		// Unless the request is a sync of a line item block, the payment flag is reset to
		// INCOMPLETED and the engine-effect flag to false before anything else, so payment and
		// engine posting must be done again afterwards.
		if(!documentVM.isSyncLineItemBlockEntry()) {
			updatePaymentAndVoucherFlag(Document_Payment.INCOMPLETED, false, documentVM.getOwnCode());
		}
		
		//-1. Fetch required Document
		List<DocumentParts> fetchDocForSpecifiedDetails =  new ArrayList<DocumentParts>();
		fetchDocForSpecifiedDetails.add(DocumentParts.DOCUMENT_FIELDS);
		fetchDocForSpecifiedDetails.add(DocumentParts.LINE_ITEM_FIELDS);
		fetchDocForSpecifiedDetails.add(DocumentParts.LINE_ITEM_ATTRIBUTES);
		fetchDocForSpecifiedDetails.add(DocumentParts.CLUBBED_LINE_ITEMS);
		
		 	// Loaded without user or branch filters; when missing, every change is skipped and
		 	// null is returned after the flush.
		 	documentInDB = getPartialDocument(documentVM.getOwnCode().longValue(), fetchDocForSpecifiedDetails);
			if(documentInDB != null) {
			documentInDB.setPerformUserCode(documentVM.getPerformUserCode());
			documentInDB.setPerformRoleCode(documentVM.getPerformRoleCode());
			documentInDB.setPrintable(true);		
				// 1 means the number or the series differs, with series compared ignoring case;
				// see checkDocNOChanged.
				int isChangeDocNo = checkDocNOChanged(documentVM.getDocumentNo(),documentVM.getDocumentSeries(),
														documentInDB.getDocumentNo(),documentInDB.getDocumentSeries());
				
				// With forcePayment only the vouchers follow a changed number; no fields, line
				// items, audit or history are touched on this path.
				if(isChangeDocNo == 1 && documentViewModel.getForcePayment()) {
					updateVoucherNoInAllEngine(documentInDB,documentVM.getDocumentNo(),
																													documentVM.getDocumentSeries(), OperationType.MODIFY);
				}
				if(!documentViewModel.getForcePayment()){
					// Order matters: the MODIFY audit row provides the revision code under which
					// the old header is copied to history, and that history own code keys the
					// payment, field and line item history written next. The audit entry is built
					// from documentVM, the history from documentInDB.
					DocumentAuditTrail documentAuditTrails = documentAuditTrail.maintainDocumentAuditTrail(documentVM,OperationType.MODIFY);
					HistDocMain  historyDocMain =	documentAuditTrail.maintainHistoryOfDocumentMain(documentInDB,documentAuditTrails.getRevisionCode());
					documentAuditTrail.maintainHistoryOfDocumentPaymentDetails(historyDocMain.getOwnCode(),documentVM.getOwnCode());
					modifyDocumentFields(documentVM,documentInDB,documentViewModel,historyDocMain.getOwnCode()); 
					modifyLineItems(documentVM,documentViewModel,documentInDB,historyDocMain.getOwnCode());
					// Vouchers are renumbered after modifyDocumentFields has given the header its
					// new number and series.
					if(isChangeDocNo == 1) {
						updateVoucherNoInAllEngine(documentInDB,documentVM.getDocumentNo(),
								documentVM.getDocumentSeries(), OperationType.MODIFY);
					}
				}
				
			}
		documentRepository.flush();
		return documentInDB;	
	}

	/**
	 * Copies header values from documentVM onto the stored entity, then merges document fields. A
	 * field number missing in the database is inserted; a field whose value or lookup value
	 * differs is first copied to history under historyOwnCode and then overwritten. Fields that
	 * exist only in the database are left as they are.
	 */
	private void modifyDocumentFields(DocumentMain documentVM,DocumentMain documentInDB,
							DocumentViewModel documentViewModel,long historyOwnCode ) {
		
		// 1. Fetch Document Fields From Database
		//2.. Iterate till Fetched Document Fields Within Given Document Model
		//3.	check If Any Document Field Added Or Edited By User.
		 
		//------------- Modify Document Head Fields--------------	
		documentInDB.setBranchCode(documentVM.getBranchCode());
		documentInDB.setLocationCode(documentVM.getLocationCode());
		documentInDB.setDocumentSeries(documentVM.getDocumentSeries());
		documentInDB.setDocumentNo(documentVM.getDocumentNo());
		documentInDB.setDocumentDate(documentVM.getDocumentDate());
		documentInDB.setDocumentType(documentVM.getDocumentType());
		documentInDB.setPersonCode(documentVM.getPersonCode());
		documentInDB.setPaymentComplete(documentVM.getPaymentComplete());
		//------------- Modify Document Fields--------------		
		Set<DocumentField> documentFields = DocumentMapper.mapsToDocumentFields(documentViewModel,documentVM);		
		// Both sides are sorted by field number; the comparator subtracts the two numbers, which
		// gives the correct order for field numbers of ordinary size.
		List<DocumentField> documentFieldsVM = documentFields.stream()
												.sorted((d1,d2) -> (d1.getId().getFieldNo()) - (d2.getId().getFieldNo()))
												.collect(Collectors.toList());

		// The stored fields are loaded once for the whole document in the current financial year
		// and searched in memory for each incoming field.
		List<DocumentField> documentfieldsInDB = customDocumentLazyLoadingService.getData(DocumentField.class,
				documentInDB.getOwnCode(),documentRepository.getTenantIdentity().getFirmFinYearId()).stream()
																								.sorted((d1,d2) -> (d1.getId().getFieldNo()) - (d2.getId().getFieldNo()))
																								.collect(Collectors.toList());
	
		
		for(DocumentField documentFieldVM: documentFieldsVM){
							
			boolean existFieldInDb = false;
			for(DocumentField docFieldDb : documentfieldsInDB){
				if(docFieldDb.getId().getFieldNo() == documentFieldVM.getId().getFieldNo())
					existFieldInDb = true;
			}
			
			// New rows are also added to the in-memory list so the lookup below finds them. Their
			// values equal the view model's, so no history entry is written for a field that did
			// not exist before.
			if(!existFieldInDb){
				
				DocumentField newDocField = new DocumentField();
				DocumentFieldId newDocFieldId = new DocumentFieldId();
				
				newDocFieldId.setComponentCode(documentFieldVM.getId().getComponentCode());
				newDocFieldId.setDocumentOwnCode(documentInDB.getOwnCode());
				newDocFieldId.setFieldNo(documentFieldVM.getId().getFieldNo());
				newDocFieldId.setFinYearCode(documentInDB.getFinYearCode());

				newDocField.setComponentCode(documentFieldVM.getId().getComponentCode());
				newDocField.setComponentLookupValue(documentFieldVM.getComponentLookupValue());
				newDocField.setComponentValue(documentFieldVM.getComponentValue());
				newDocField.setDocumentOwnCode(documentInDB.getOwnCode());
				newDocField.setFieldNo(documentFieldVM.getId().getFieldNo());
				newDocField.setId(newDocFieldId);
				newDocField.setDocumentDate(documentInDB.getDocumentDate());
				newDocField.setFinYearCode(documentInDB.getFinYearCode());

				documentfieldsInDB.add(newDocField);
				
				documentRepository.saveOrUpdate(newDocField);
			}
			
			// findAny().get() cannot throw here, because a missing field number was added to the
			// list just above.
			DocumentField documentFieldInDB = documentfieldsInDB.stream()
					.filter(documentField -> documentField.getId().getFieldNo() == documentFieldVM.getId().getFieldNo()).findAny().get();

			// An incoming field whose value is null is ignored, so a null never clears a stored
			// value. A null stored value, a null stored lookup and a null incoming lookup all
			// count as empty strings: stored null against incoming "" is not a change.
			if (documentFieldInDB.getId().getFieldNo() == documentFieldVM.getId().getFieldNo()
					&& documentFieldVM.getComponentValue() != null ) {
				
				if (!(documentFieldInDB.getComponentValue() != null ? documentFieldInDB.getComponentValue() : "")
						.contentEquals(documentFieldVM.getComponentValue())
						|| !(documentFieldInDB.getComponentLookupValue() != null
								? documentFieldInDB.getComponentLookupValue() : "")
								.contentEquals(documentFieldVM.getComponentLookupValue() != null
										? documentFieldVM.getComponentLookupValue() : "")) {

						// History is written before the overwrite so it holds the old value and
						// lookup.
						documentAuditTrail.maintainHistoryOfChangedDocumentFields(historyOwnCode,documentFieldInDB);
							
						documentFieldInDB.setComponentValue(documentFieldVM.getComponentValue());
						documentFieldInDB.setComponentLookupValue(documentFieldVM.getComponentLookupValue());
						

					}
				}

		}
			
		documentRepository.flush();
	}

	/**
	 * Walks the view model's line items block by block and item by item. For each item it updates
	 * fields, main-item attributes, then clubbed items and their attributes through
	 * lineItemService. Blocks and items are visited in the order they first appear in the mapped
	 * set, and only items present in the view model are visited.
	 */
	private void modifyLineItems(DocumentMain documentVM,DocumentViewModel documentViewModel,
			DocumentMain documentInDB,long historyOwnCode ) {
		
		List<Integer> lineItemBlocks = new ArrayList<>();	
		Set<DocumentLineitemField> docLineItemFieldList = DocumentMapper.mapsToDocumentLineItemFields(documentViewModel,documentVM);
		Set<DocumentLineitemAttribute> docLineItemAttributeList = DocumentMapper.mapsToDocumentLineItemAttributeFields(documentViewModel,documentVM);
		Set<DocumentLineitemClubbing> docLineItemClubbingList = DocumentMapper.mapsToDocumentLineItemClubbingFields(documentViewModel,documentVM);
		
		
		//Get All Line Item Blocks from VM
		docLineItemFieldList.stream().filter(distinctByKey(lineItem -> lineItem.getId().getLineItemBlockNo())).forEach(lineItem -> {
			lineItemBlocks.add(lineItem.getId().getLineItemBlockNo());
		});
		
		//for each block
		for(Integer block: lineItemBlocks){
			
			  List<Integer> lineItemsInBlock = new ArrayList<>();
			  docLineItemFieldList.stream().filter(lineItem -> lineItem.getId().getLineItemBlockNo() == block.intValue())
											.filter(distinctByKey(lineItem -> lineItem.getId().getLineItemNo())).forEach(lineItem -> {
												lineItemsInBlock.add(lineItem.getId().getLineItemNo());
											});
			  
			 // fetch all items from db for block and compare it with itemsinVM
			 for(Integer lineItemNo : lineItemsInBlock){
				  // The status of the whole item is read from whichever of its fields findAny
				  // returns, so all fields of one item are expected to carry the same record
				  // status.
				  DocumentLineitemField fieldToGetRecordStatus = docLineItemFieldList.stream()
																	.filter(lineItem -> lineItem.getId().getLineItemBlockNo() == block.intValue() && lineItem.getId().getLineItemNo() == lineItemNo.intValue())
																	.findAny().get();
				  
				  // A status of -2 is turned into 2 before conversion, so RecordStatus.getStatus
				  // never receives -2 from here.
				  if(fieldToGetRecordStatus.getRecordStatus() == -2)
					  fieldToGetRecordStatus.setRecordStatus(2);
				  
				  // The same status is handed to the field and attribute updates; the clubbed-item
				  // update does not take it.
				  RecordStatus recordStatus = RecordStatus.getStatus(fieldToGetRecordStatus.getRecordStatus());
				  modifyLineItemFields(documentVM,documentInDB,block.intValue(),lineItemNo.intValue(),recordStatus,historyOwnCode,docLineItemFieldList);
				  modifyLineItemAttributes(documentVM,documentInDB,block.intValue(),lineItemNo.intValue(),recordStatus,historyOwnCode,docLineItemAttributeList);
				  modifyClubbedLineItems(documentVM,documentInDB,block.intValue(),lineItemNo.intValue(),historyOwnCode,docLineItemClubbingList,docLineItemAttributeList);
			  }
		}	
	}
	
	
	/**
	 * Selects one item's fields from the view model and from the database, both sorted by field
	 * number, and lets lineItemService compare and update them. The database list is loaded for
	 * the whole document and filtered in memory, once per item.
	 */
	private void modifyLineItemFields(DocumentMain documentVM,DocumentMain documentInDB,int block,int lineItemNo,
										RecordStatus lineItemStatus,long historyOwnCode,Set<DocumentLineitemField> documentLineitemFields){
		
		List<DocumentLineitemField> lineItemFieldsInSingleItemVM = documentLineitemFields.stream()
																		.filter(lineItem -> lineItem.getId().getLineItemBlockNo() == block && lineItem.getId().getLineItemNo() == lineItemNo)
																		.sorted((l1,l2) -> (l1.getId().getFieldNo()) - (l2.getId().getFieldNo()))
																		.collect(Collectors.toList());
		List<DocumentLineitemField> lineItemFieldsInSingleItemDB = customDocumentLazyLoadingService.getData(DocumentLineitemField.class,
				documentInDB.getOwnCode(),documentRepository.getTenantIdentity().getFirmFinYearId()).stream()
																									.filter(lineItem -> lineItem.getId().getLineItemBlockNo() == block && lineItem.getId().getLineItemNo() == lineItemNo)
																									.sorted((l1,l2) -> (l1.getId().getFieldNo()) - (l2.getId().getFieldNo()))
																									.collect(Collectors.toList());
		
        lineItemService.modifyLineItemFields(documentVM.getOwnCode(),block, lineItemNo,true,historyOwnCode,lineItemStatus, lineItemFieldsInSingleItemVM, lineItemFieldsInSingleItemDB);
		
	}
	
	/**
	 * Only attributes at entry/club position 1 belong to the main item; all other positions are
	 * handled with the clubbed items. Both lists are sorted by attribute code before comparison.
	 */
	private void modifyLineItemAttributes(DocumentMain documentVM,DocumentMain documentInDB,int block,int lineItemNo,
			RecordStatus lineItemStatus,long historyOwnCode,Set<DocumentLineitemAttribute> documentLineItemAttributes){
		
		List<DocumentLineitemAttribute> lineItemAttributesForSingleItemVM = documentLineItemAttributes.stream()
																								.filter(attribute -> attribute.getId().getLineItemBlockNo() == block 
																										&& attribute.getId().getLineItemNo() == lineItemNo
																										&& attribute.getId().getEntryClubPosition() == 1)
																								.sorted( (a1,a2) -> ((a1.getId().getAttributeCode()) - (a2.getId().getAttributeCode())))
																								.collect(Collectors.toList());
		
		List<DocumentLineitemAttribute> lineItemAttributesForSingleItemDB = customDocumentLazyLoadingService.getData(DocumentLineitemAttribute.class,
				documentInDB.getOwnCode(),documentRepository.getTenantIdentity().getFirmFinYearId()).stream()
																							.filter(attribute -> attribute.getId().getLineItemBlockNo() == block 
																								&& attribute.getId().getLineItemNo() == lineItemNo
																								&& attribute.getId().getEntryClubPosition() == 1)
																							.sorted( (a1,a2) -> ((a1.getId().getAttributeCode()) - (a2.getId().getAttributeCode())))
																							.collect(Collectors.toList());
	
		lineItemService.modifyAttributesOfMainItem(documentVM.getOwnCode(), block, lineItemNo, true,historyOwnCode,
																									lineItemStatus,lineItemAttributesForSingleItemVM,lineItemAttributesForSingleItemDB);
	}
	

	/**
	 * Collects one item's clubbed rows sorted by serial number and its attributes at entry/club
	 * positions other than 1, from both the view model and the database, and passes all four lists
	 * to lineItemService.modifyClubbedItems.
	 */
	private void modifyClubbedLineItems(DocumentMain documentVM,DocumentMain documentInDB,int block,int lineItemNo,
			long historyOwnCode,Set<DocumentLineitemClubbing> documentLineItemClubbingList,
			Set<DocumentLineitemAttribute> documentLineItemAttributeList){
		
		
			List<DocumentLineitemClubbing> clubbedItemsInSingleLineItemInVM = documentLineItemClubbingList.stream()
																					.filter(lineItem -> lineItem.getId().getLineItemBlockNo() == block 
																							&& lineItem.getId().getLineItemNo() == lineItemNo)
																					.sorted( (l1,l2) -> (l1.getId().getSrNo()) - (l2.getId().getSrNo()))
																					.collect(Collectors.toList());
			
			List<DocumentLineitemClubbing> clubbedItemsInSingleLineItemInDB = customDocumentLazyLoadingService.getData(DocumentLineitemClubbing.class,
					documentInDB.getOwnCode(),documentRepository.getTenantIdentity().getFirmFinYearId()).stream()
																					.filter(lineItem -> lineItem.getId().getLineItemBlockNo() == block 
																							&& lineItem.getId().getLineItemNo() == lineItemNo)
																					.sorted( (l1,l2) -> (l1.getId().getSrNo()) - (l2.getId().getSrNo()))
																					.collect(Collectors.toList());
			
			
			// These attributes complement the position-1 attributes handled in
			// modifyLineItemAttributes, so each stored attribute of the item is compared exactly
			// once.
			List<DocumentLineitemAttribute> lineItemAttributesForSingleItemVM = documentLineItemAttributeList.stream()
																								.filter(attribute -> attribute.getId().getLineItemBlockNo() == block 
																									&& attribute.getId().getLineItemNo() == lineItemNo
																									&& attribute.getId().getEntryClubPosition() != 1)
																								.sorted( (a1,a2) -> ((a1.getId().getAttributeCode()) - (a2.getId().getAttributeCode())))
																								.collect(Collectors.toList());
			
			List<DocumentLineitemAttribute> lineItemAttributesForSingleItemDB = customDocumentLazyLoadingService.getData(DocumentLineitemAttribute.class,
					documentInDB.getOwnCode(),documentRepository.getTenantIdentity().getFirmFinYearId()).stream()
																								.filter(attribute -> attribute.getId().getLineItemBlockNo() == block 
																								&& attribute.getId().getLineItemNo() == lineItemNo
																								&& attribute.getId().getEntryClubPosition() != 1)
																								.sorted( (a1,a2) -> ((a1.getId().getAttributeCode()) - (a2.getId().getAttributeCode())))
																								.collect(Collectors.toList());
																								
			
			lineItemService.modifyClubbedItems(documentVM.getOwnCode(),block, lineItemNo,true,historyOwnCode
									,clubbedItemsInSingleLineItemInVM, clubbedItemsInSingleLineItemInDB, lineItemAttributesForSingleItemVM,lineItemAttributesForSingleItemDB);
			
	}


	/**
	 * Sets or clears the cancel flag for CANCEL or RESTORE; any other operation leaves the flag
	 * alone but is still audited. Returns null without auditing when the document does not exist.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public DocumentMain cancelRestore(DocumentMain doc, OperationType operation) {

		DocumentMain document = getDocumentByOwnCode(doc.getOwnCode(), 0, 0);
		
		if(document != null) {
			// The audit entry is written from the caller's object, which first receives the stored
			// document date.
			doc.setDocumentDate(document.getDocumentDate());
			switch(operation){
				case CANCEL:
					document.setCancelFlag(true);
					break;
				case RESTORE:
					document.setCancelFlag(false);
					break;
				default:
					break;
			}
			documentAuditTrail.maintainDocumentAuditTrail(doc,operation);
		}
		return document;
	}

	/**
	 * Deletes a document and its child rows after recording them. The DELETE audit row comes first
	 * because its revision code keys the history header; history of the header, payment details
	 * and the deleted document is written before any delete, while the rows still exist.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public long removeDocument(DocumentMain docDelete) {

		DocumentAuditTrail auditTrail = documentAuditTrail.maintainDocumentAuditTrail(docDelete,OperationType.DELETE);
		DocumentMain document = documentRepository.getById(DocumentMain.class, docDelete.getOwnCode(),
														documentRepository.getTenantIdentity().getFirmFinYearId());
		HistDocMain historyDocMain =  documentAuditTrail.maintainHistoryOfDocumentMain(document,auditTrail.getRevisionCode());
		documentAuditTrail.maintainHistoryOfDocumentPaymentDetails(historyDocMain.getOwnCode(),document.getOwnCode());
		documentAuditTrail.maintainHistoryOfDeletedDocument(historyDocMain.getOwnCode(),docDelete.getOwnCode());
		
		// Bulk HQL deletes filter only on own code and run in list order, with child tables first
		// and DocumentMain last. They bypass the Hibernate session, so entities already loaded are
		// not updated or removed from it.
		String qyeryToDeleteDocFields = "delete from DocumentField df where id.documentOwnCode = :ownCode ";
		String queryToAdjustInBillDetails = "delete from DocumentPaymentVouref where documentOwnCode = :ownCode";
		String queryToDeleteDocPayment = "delete from DocumentPaymentDetail where documentOwnCode = :ownCode";
		String queryToDeleteLineItems = "delete from DocumentLineitemField where id.documentOwnCode = :ownCode";
		String queryToDeleteDocClubbedLineItem = "delete from DocumentLineitemClubbing where documentOwnCode = :ownCode";
		String queryToDeleteLineItemAttr = "delete from DocumentLineitemAttribute where id.documentOwnCode = :ownCode";
		String queryToDeleteVouchers = "delete from DocumentVoucher where documentOwnCode = :ownCode";
		String queryToDeleteDocument = "delete from DocumentMain dm where dm.ownCode = :ownCode";
		
		List<String> queryLst = new ArrayList<>();
		queryLst.add(qyeryToDeleteDocFields);
		queryLst.add(queryToAdjustInBillDetails);
		queryLst.add(queryToDeleteDocPayment);
		queryLst.add(queryToDeleteLineItems);
		queryLst.add(queryToDeleteLineItemAttr);
		queryLst.add(queryToDeleteVouchers);
		queryLst.add(queryToDeleteDocClubbedLineItem);
		queryLst.add(queryToDeleteDocument);
		
		// Each statement gets the same ownCode parameter; the number of rows removed is not
		// checked.
		for(String queryStr : queryLst){
			Query query = documentRepository.createQuery(queryStr);
			query.setParameter("ownCode", docDelete.getOwnCode());
			query.executeUpdate();
		}
		
		return docDelete.getOwnCode();
	}

	/**
	 * Removes a document's payment rows: adjustment references first, then the payment details
	 * themselves, the same order removeDocument uses.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void removeDocumentPaymentDetail(long documentOwnCode) {
		String queryToAdjustInBillDetails = "delete from DocumentPaymentVouref where documentOwnCode = :ownCode";
		String queryToDeleteDocPayment = "delete from DocumentPaymentDetail where documentOwnCode = :ownCode";
		
		
		List<String> queryLst = new ArrayList<>();
		queryLst.add(queryToAdjustInBillDetails); 
		queryLst.add(queryToDeleteDocPayment); 
		
		for(String queryStr : queryLst){
			Query query = documentRepository.createQuery(queryStr);
			query.setParameter("ownCode", documentOwnCode);
			query.executeUpdate();
		}
	}

	/**
	 * Returns a stateful predicate that accepts an element only the first time its key is seen:
	 * putIfAbsent yields null for a new key and the stored TRUE for a repeat. For block numbers 1,
	 * 1, 2 it accepts the first 1 and the 2. The ConcurrentHashMap allows use on a parallel
	 * stream, but each stream needs its own predicate.
	 */
	public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
	    Map<Object, Boolean> seen = new ConcurrentHashMap<>();
	    return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
	}

	/**
	 * Maps field number to field name for a template within the current tenant and application. A
	 * repeated field number keeps the last name read; an unknown template gives an empty map.
	 */
	@Override
	public Map<Integer, String> getTemplateFieldNames(int templateCode) {
		Criteria criteria = documentRepository.createCriteria(TemplateField.class);
		Map<Integer, String> fields = new HashMap<Integer, String>();
		ProjectionList proList = Projections.projectionList()
									.add(Projections.property("id.fieldNo"))
									.add(Projections.property("fieldName"));
		criteria.add(Restrictions.eq("id.documentTemplateCode", templateCode));
		criteria.add(Restrictions.eq("id.tenantCode", documentRepository.getTenantIdentity().getTenantCode()));
		criteria.add(Restrictions.eq("id.applicationCode", documentRepository.getTenantIdentity().getApplicationCode()));
		criteria.setProjection(proList);
		List<Object[]> fieldLst = criteria.list();

		for (Object[] objects : fieldLst) {			
			fields.put((Integer)objects[0],(String)objects[1]);
		}

		return fields;
	}

	/**
	 * Same as getTemplateFieldNames, limited to the line item fields of one block of the template.
	 */
	@Override
	public Map<Integer, String> getLineItemFields(int templateCode, int lineItemBlockNo) {

		Criteria criteria = documentRepository.createCriteria(TemplateLineitemField.class)
							.add(Restrictions.eq("id.documentTemplateCode", templateCode))
							.add(Restrictions.eq("id.tenantCode", documentRepository.getTenantIdentity().getTenantCode()))
							.add(Restrictions.eq("id.applicationCode", documentRepository.getTenantIdentity().getApplicationCode()))
							.add(Restrictions.eq("id.lineItemBlockNo", lineItemBlockNo));

		Map<Integer, String> fields = new HashMap<Integer, String>();
		ProjectionList proList = Projections.projectionList()
									.add(Projections.property("id.fieldNo"))
									.add(Projections.property("fieldName"));
		criteria.setProjection(proList);
		List<Object[]> fieldLst = criteria.list();
		for (Object[] objects : fieldLst) {			
			fields.put((Integer)objects[0], (String)objects[1]);
		}

		return fields;
	}

	/**
	 * Returns the next number for a master, branch and series and stores it as the new maximum.
	 * The propagation is REQUIRES_NEW, so when entered through the Spring proxy the counter update
	 * commits on its own.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRES_NEW, 
									rollbackFor = {Exception.class})
	public int getAutoGeneratedDocumentNo(int documentMasterCode, int branchCode, String documentSeries, boolean generateDocNoDaily,LocalDate docDate) {
		
		// With daily numbering the series key gets the document date in yyyyMMdd form appended,
		// giving each day its own counter that starts again from 1; docDate must then be non-null.
		if(generateDocNoDaily) {
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
			documentSeries = documentSeries.concat(docDate.format(formatter));
		}
		 
		Criteria criteria = documentRepository.createCriteria(DocumentBranchwiseNo.class);
		criteria.add(Restrictions.eq("id.documentMasterCode", documentMasterCode))
			.add(Restrictions.eq("id.branchCode", branchCode))
			.add(Restrictions.eq("id.defaultSeries", documentSeries));
		// The row lock makes two callers for the same key run one after the other, so they cannot
		// read the same maximum.
		criteria.setLockMode(LockMode.PESSIMISTIC_WRITE);
		DocumentBranchwiseNo documentBranchwiseNo = (DocumentBranchwiseNo) criteria.uniqueResult();

		// Without a counter row, the highest stored document number for the same keys seeds it:
		// with documents up to 41 the method returns 42, with none it returns 1. This seed query
		// matches documentSeries against the series key, which includes the date suffix when
		// numbering is daily.
		if(documentBranchwiseNo == null){
			Criteria criteriaToGetMaxDocNo = documentRepository.createCriteria(DocumentMain.class);
			criteriaToGetMaxDocNo.add(Restrictions.eq("documentMasterCode",documentMasterCode))
			.add(Restrictions.eq("branchCode",branchCode))
			.add(Restrictions.eq("documentSeries",documentSeries))
			.setProjection(Projections.max("documentNo"));
			Integer maxDocumentNo = (Integer) criteriaToGetMaxDocNo.uniqueResult();
			if(maxDocumentNo == null) {
				maxDocumentNo = 0;
			}
			DocumentBranchwiseNoId documentBranchwiseNoId = new DocumentBranchwiseNoId();
			
			documentBranchwiseNoId.setDocumentMasterCode(documentMasterCode);
			documentBranchwiseNoId.setBranchCode(branchCode);
			documentBranchwiseNoId.setDefaultSeries(documentSeries);
			
			documentBranchwiseNo = new DocumentBranchwiseNo();
			documentBranchwiseNo.setId(documentBranchwiseNoId);
			documentBranchwiseNo.setMaxGeneratedNo(maxDocumentNo);
		}
		

		// saveOrUpdate inserts the new counter row or updates the locked one with the incremented
		// value.
		int generateDocumentNo = documentBranchwiseNo.getMaxGeneratedNo().intValue() + 1;
		documentBranchwiseNo.setMaxGeneratedNo(generateDocumentNo);
		documentRepository.saveOrUpdate(documentBranchwiseNo);

		return generateDocumentNo;
	}

	/**
	 * Lists the vouchers of a document with their numbers and engine-effect flags, mapped by alias
	 * onto DocVoucherDetailsViewModel. A non-positive own code returns an empty list without
	 * querying; no tenant or year filter is applied.
	 */
	@Override
		public List<DocVoucherDetailsViewModel> getVoucherDetails(long documentOwnCode) {
			if(documentOwnCode <= 0)
				return new ArrayList<>();

			Criteria curCriteria = documentRepository.createCriteria(DocumentVoucher.class,"docVoucher");
			curCriteria.add(Restrictions.eq("docVoucher.documentOwnCode", documentOwnCode));
			curCriteria.setProjection( Projections.projectionList()
					.add(Projections.property("docVoucher.voucherOwnCode").as("voucherOwnCode") )
					.add(Projections.property("docVoucher.voucherMasterCode").as("voucherMasterCode") )
					.add(Projections.property("docVoucher.voucherTypeCode").as("voucherTypeCode") )
					.add(Projections.property("docVoucher.voucherSeries").as("voucherSeries") )
					.add(Projections.property("docVoucher.voucherNo").as("voucherNo") )
					.add(Projections.property("docVoucher.tag").as("tag") )
					.add(Projections.property("docVoucher.documentOwnCode").as("documentOwnCode") )
					.add(Projections.property("docVoucher.hasInventoryEffect").as("hasInventoryEffect") )
					.add(Projections.property("docVoucher.hasAccountingEffect").as("hasAccountingEffect") )
					.add(Projections.property("docVoucher.hasScmEffect").as("hasScmEffect") )
					.add(Projections.property("docVoucher.hasCrmEffect").as("hasCrmEffect") )
					.add(Projections.property("docVoucher.hasHrEffect").as("hasHrEffect") )
					.add(Projections.property("docVoucher.hasGenericEngineEffect").as("hasGenericEngineEffect") )
					);


			curCriteria.setResultTransformer(Transformers.aliasToBean(DocVoucherDetailsViewModel.class));

			return (List<DocVoucherDetailsViewModel>)curCriteria.list();
		}
	
	/**
	 * Light lookup that returns a DocumentMain holding only date, series and number. Returns null
	 * for a non-positive own code or no match; tenant and company are filtered, the financial year
	 * is not.
	 */
	@Override
	public DocumentMain getPartialDocument(long documentOwnCode) {

		if(documentOwnCode <= 0)
			return null;

		TenantIdentity tenantIdentity = documentRepository.getTenantIdentity();

		Criteria curCriteria = documentRepository.createCriteria(DocumentMain.class,"doc");		

		curCriteria.add(Restrictions.eq("doc.ownCode", documentOwnCode));
		curCriteria.add(Restrictions.eq("doc.tenantCode", tenantIdentity.getTenantCode()));
		List<DocumentMain> documentList = curCriteria
											.add(Restrictions.eq("doc.compCode", tenantIdentity.getCompCode()))
											.setProjection(Projections.projectionList()
													.add(Projections.property("doc.documentDate"), "documentDate")
													.add(Projections.property("doc.documentSeries"), "documentSeries")
													.add(Projections.property("doc.documentNo"), "documentNo"))
											.setResultTransformer(Transformers.aliasToBean(DocumentMain.class)).list();

		return documentList.isEmpty() ? null : documentList.get(0);
	}

	/**
	 * Writes the number as text into the document field with component code 3 for the current
	 * financial year, matching the header number set by printDocument. This bulk update does not
	 * refresh field entities already loaded in the session.
	 */
	private void updateDocumentNo(long documentOwnCode, Integer docNo) {
		Query query = documentRepository
				.createQuery("update DocumentField d set componentValue =:docNo  "
						+ "where d.documentOwnCode =:documentOwnCode and d.componentCode =:componentCode  And finYearCode=:finYearCode");
		query.setParameter("documentOwnCode", documentOwnCode)
				.setParameter("componentCode", 3)
				.setParameter("docNo", docNo.toString())
				.setParameter("finYearCode", documentRepository.getTenantIdentity().getFirmFinYearId());
		query.executeUpdate();
	}


	/**
	 * Returns the own code after (NEXT) or before (PREV) the given one for the same master,
	 * optionally limited by date, user and branch, or null when none exists. Only NEXT and PREV
	 * set the min or max projection. Unlike getNavigatedDocument it applies no engine-effect
	 * visibility filter and no financial-year filter.
	 */
	@Override
	public Long getOwnCode(int documentMasterCode, long documentOwnCode, Navigation position, int userCode,int branchCode,LocalDate date) {
		Criteria criteria = documentRepository.createCriteria(DocumentMain.class) ;
		switch(position){
	      case NEXT:
	    	  criteria.add(Restrictions.gt("ownCode", documentOwnCode));
	    	  criteria.setProjection(Projections.min("ownCode"));
	        break;
	      case PREV:
	    	  criteria.add(Restrictions.lt("ownCode", documentOwnCode));
	    	  criteria.setProjection(Projections.max("ownCode"));
	        break;
		default:
			break;
	    
		}
		criteria.add(Restrictions.eq("tenantCode", documentRepository.getTenantIdentity().getTenantCode()))
		.add(Restrictions.eq("compCode", documentRepository.getTenantIdentity().getCompCode()))
		.add(Restrictions.eq("documentMasterCode", documentMasterCode));		

		if (date != null) 			
			criteria.add(Restrictions.eq("documentDate", date));

		if (userCode > 0) {
			criteria.add(Restrictions.eq("userCode", userCode));
		}
		if (branchCode > 0) {
			criteria.add(Restrictions.eq("branchCode", branchCode));	
		}	
		return (Long) criteria.uniqueResult();
	}


	
	/**
	 * Delegates passing to cashierService and, only when that succeeds for a positive own code,
	 * writes a PASS audit entry under the current user and selected role. A missing
	 * documentOwnCode key throws at once; a non-numeric value throws NumberFormatException.
	 */
	@Override
	@Transactional(value="transactionManagerForDocument",propagation=Propagation.REQUIRED,rollbackFor=Exception.class)
	public boolean passDocument(RequestData requestData) {
		Map<String, Object> extraRequestParams = requestData.getParams();
		
		boolean result = false;
		
		
		if(!extraRequestParams.containsKey("documentOwnCode")) {
			throw new AcmeException("Necessary data 'documentOwnCode' not received for passing document ");
		}
		
		Long documentOwnCode = new Long(extraRequestParams.get("documentOwnCode").toString());

		// The cashier service does the passing itself; this method only adds the audit entry
		// afterwards.
		result =cashierService.passDocument(requestData);
		if(documentOwnCode > 0 && result) {	
			DocumentMain docRecord = getDocumentByOwnCode(documentOwnCode, 0, 0);
			if(docRecord != null && docRecord.getOwnCode() > 0) {
				docRecord.setPerformUserCode(documentRepository.getTenantIdentity().getUserCode());
				docRecord.setPerformRoleCode(documentRepository.getTenantIdentity().getCurrentSelectedRole());
				documentAuditTrail.maintainDocumentAuditTrail(docRecord,OperationType.PASS);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns null when the key holds a value whose string form is non-empty, otherwise a message
	 * naming the key. A missing key and a null value give the same 'Not Received' message.
	 */
	String validateInputs(String key, Map<String, Object> extraRequestParams) {
		String errorMessage = null;
		if(extraRequestParams.get(key) == null) {
			errorMessage = "Following Data Not Received :" + key;
			return errorMessage;
		}
		else if(extraRequestParams.get(key).toString().isEmpty()) {
			errorMessage = "Following Data is Empty :" + key;
			return errorMessage;
		}
		return errorMessage;
	}
	
	/**
	 * Mirror of passDocument for reversing a pass: cashierService.unPassDocument does the work and
	 * an UNPASS audit entry follows only on success for a positive own code.
	 */
	@Override
	@Transactional(value="transactionManagerForDocument",propagation=Propagation.REQUIRED,rollbackFor=Exception.class)
	public boolean unPassDocument(RequestData requestData) {
		
		Map<String, Object> extraRequestParams = requestData.getParams();
		boolean result = false;
		if(!extraRequestParams.containsKey("documentOwnCode")) {
			throw new AcmeException("Necessary data 'documentOwnCode' not received for passing document ");
		}
		
		Long documentOwnCode = new Long(extraRequestParams.get("documentOwnCode").toString());
		
		result = cashierService.unPassDocument(requestData);
		if(documentOwnCode > 0 && result) {
			
			DocumentMain docRecord =  getDocumentByOwnCode(documentOwnCode, 0, 0);
			if(docRecord != null && docRecord.getOwnCode() > 0) {
				docRecord.setPerformUserCode(documentRepository.getTenantIdentity().getUserCode());
				docRecord.setPerformRoleCode(documentRepository.getTenantIdentity().getCurrentSelectedRole());
				documentAuditTrail.maintainDocumentAuditTrail(docRecord,OperationType.UNPASS);
			}
		}
		
		return result;
	}
	
	/**
	 * Finds the document a cashier wants to pass, by typed number or by own code, among locations
	 * where the cashier's role may act in the given operation mode. For number lookups a count
	 * query decides the shape: one match returns its details with payment lines under
	 * documentDetails, several return a summary list under multipleDocumentDetails, none returns
	 * an empty map. Number lookups skip documents already passed; own-code lookups do not.
	 */
	@Override
	public HashMap<String, Object> getDocumentForPassing(RequestData requestData) {
		long documentOwnCode = 0;
		int documentNo = 0;
		int noOfDocuments = 0;
		boolean documentNumberRequest = false;
		boolean documentNumberWithSeriesRequest = false;
		boolean documentOwnCodeRequest = false;
		String documentSeries = "";
		StringBuilder hqlQueryBuilder = new StringBuilder();
		Query hqlQuery = null;
		String documentNumberSplitted[] = null;
		Map<String, Object> extraRequestParams = requestData.getParams();
		
		// locationCode, cashierCode and either docNo or documentOwnCode must be present; roleCode,
		// operationMode and openDate must also be present and non-empty.
		if(!extraRequestParams.containsKey("locationCode"))
			throw new AcmeException(" 'locationCode' not received for document passing ");
		if(!extraRequestParams.containsKey("cashierCode"))
			throw new AcmeException(" 'cashierCode' not received for document passing ");
		if(!extraRequestParams.containsKey("docNo") && !extraRequestParams.containsKey("documentOwnCode"))
			throw new AcmeException("Either 'docNo' or 'documentOwnCode' not received for document passing ");
		
		String validationMsg = validateInputs("roleCode", extraRequestParams);
		if(validationMsg != null)
			throw new AcmeException(validationMsg);
		
		int roleCode = Integer.parseInt(extraRequestParams.get("roleCode").toString());
		int cashierUserCode = Integer.parseInt(extraRequestParams.get("cashierCode").toString());
		
		validationMsg = validateInputs("operationMode", extraRequestParams);
		if(validationMsg != null)
			throw new AcmeException(validationMsg);
		
		int operationMode = Integer.parseInt(extraRequestParams.get("operationMode").toString());
		validationMsg = validateInputs("openDate", extraRequestParams);
		if(validationMsg != null)
			throw new AcmeException(validationMsg);

		// openDate is parsed from the request; when it equals the server date the server date
		// filters documentDate, otherwise the parsed open date does.
		LocalDate openDate = dateUtility.getLocalDate();
		openDate = dateUtility.getLocalDateFormattedString(extraRequestParams.get("openDate").toString());
		LocalDate serverDate = dateUtility.getLocalDate();
		int isSameDate = serverDate.compareTo(openDate);
		
		if(extraRequestParams.containsKey("docNo")) {
			Object documentNoInObjectForm = extraRequestParams.get("docNo");		
			if(documentNoInObjectForm != null) {
				String documentNoInStringForm = documentNoInObjectForm.toString();
				// The typed number is split wherever a digit meets a non-digit: "AB123" gives
				// series AB and number 123, and "123" gives number 123 alone. Three or more parts,
				// such as "A1B2", set neither flag, so the count stays 0 and the result is empty
				// unless an own code was also sent.
				documentNumberSplitted = documentNoInStringForm.split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
				if(documentNumberSplitted.length == 1) {	//Document Number
					documentNo = Integer.parseInt(documentNumberSplitted[0]);
					documentNumberRequest = true;
					documentNumberWithSeriesRequest = false;
					documentOwnCodeRequest = false;
				}	
				else if(documentNumberSplitted.length == 2) {	//Document Series && Document Number
					documentSeries = documentNumberSplitted[0];
					documentNo = Integer.parseInt(documentNumberSplitted[1]);
					documentNumberRequest = false;
					documentNumberWithSeriesRequest = true;
					documentOwnCodeRequest = false;
				}
			}	
		}	
					
		// An own code, when present, overrides any docNo and sets the count to 1, so the
		// single-document branch runs without a count query.
		if(extraRequestParams.containsKey("documentOwnCode")) {
			documentNumberRequest = false;
			documentNumberWithSeriesRequest = false;
			documentOwnCodeRequest = true;
			noOfDocuments = 1;
			documentOwnCode = Long.parseLong(extraRequestParams.get("documentOwnCode").toString());
		}	
		
			
		String locationCodeInStringForm = extraRequestParams.get("locationCode").toString();
		Integer locationCode = Integer.parseInt(locationCodeInStringForm);
		// The location's children plus its branch form the candidate list; the role's permitted
		// locations among them are kept, and the children of those become the locations searched.
		List<Integer> locationSubLocationsList = documentRepository.getChilds(PrimeMaster.class, locationCode.intValue(), 1);
		
		int branchCode = masterUtilitiesService.getBranchCode(locationCode);
		locationSubLocationsList.add(branchCode);	
		
	
		// Permission is checked per main location for the cashier module, role and operation mode;
		// see getPermitedMainLocation.
		List<Integer> locationCodeList = getPermitedMainLocation(locationSubLocationsList, roleCode, operationMode);
		
		//Here We Get sub Location according to permitted location
		locationSubLocationsList = getChildOfPermitedMainLocations(locationCodeList);
		
		List<Map<String, Object>> modulePermittedDetailsMapList = modulesWidgetsHelperService.getModulePermittedRoles(ModuleNames.MODULE_CASHIER,locationSubLocationsList);
		// No permitted role locations for the cashier module aborts the lookup with an exception.
		if(modulePermittedDetailsMapList.isEmpty())
			throw new AcmeException("Permitted Role Locations not received ");
		
		List<Integer> permittedLocationsList = locationSubLocationsList ;
		
		TenantIdentity tenantIdentity = documentRepository.getTenantIdentity();
		
		// A number request of 0 is rejected, which also catches a typed "0".
		if((documentNumberRequest || documentNumberWithSeriesRequest) && documentNo == 0) {
			throw new AcmeException("Document Number can't be 0 for document passing ");
		}	
					
		if(documentNumberRequest || documentNumberWithSeriesRequest) {
			 hqlQueryBuilder = new StringBuilder(850);
			 // Counts candidates that are not yet passed, lie in a permitted location, fall on the
			 // chosen date, belong to the current year and company and are not cancelled, and
			 // whose payment line is missing, has a reference type other than 4, or has
			 // partyBankCode equal to the cashier code.
			 hqlQueryBuilder.append(" select count(distinct doc.ownCode) as noOfDocuments ").append(" from DocumentMain doc ").append(" left join CashierPassingInfo passingInfo ")
							.append(" ON doc.ownCode = passingInfo.documentOwnCode").append(" and doc.finYearCode = passingInfo.finYearCode ").append(" left join DocumentPaymentDetail paymentDetails ")
							.append(" ON doc.ownCode =paymentDetails.documentOwnCode ").append(" and doc.finYearCode = paymentDetails.finYearCode ").append(" where COALESCE(passingInfo.documentOwnCode,0) = 0 ")
							.append(" and doc.locationCode in (:locationCodeList) ").append(" and doc.documentDate = :documentDate ").append(" and doc.tenantCode = :tenantCode ")
							.append(" and doc.finYearCode = :finYearCode ").append(" and doc.compCode = :compCode ")
							.append(" and doc.cancelFlag = :cancelFlag ")
							.append(" and (COALESCE(paymentDetails.partyBankCode,0) = :userCode or COALESCE(paymentDetails.referenceType,0) != 4 or paymentDetails.ownCode IS NULL) ")
							.append(" and doc.compCode = :compCode ");
			 	if(documentNumberRequest) {
					hqlQueryBuilder.append(" and doc.documentNo = :documentNo ");
				}
				else if(documentNumberWithSeriesRequest ) {
					hqlQueryBuilder.append(" and doc.documentNo = :documentNo ");
					hqlQueryBuilder.append(" and doc.documentSeries = :documentSeries ");
				}
			 
			hqlQuery = documentRepository.createQuery(hqlQueryBuilder.toString());
			hqlQuery.setParameterList("locationCodeList", permittedLocationsList);
			
			hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
			hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
			hqlQuery.setParameter("finYearCode", tenantIdentity.getFirmFinYearId());
			hqlQuery.setParameter("userCode", cashierUserCode);
			hqlQuery.setParameter("cancelFlag", Boolean.FALSE);
			
			
			// isSameDate is 0 when the server date equals the open date; both sides then carry the
			// same day.
			if(isSameDate == 0) {
				hqlQuery.setParameter("documentDate", dateUtility.getLocalDate());
			}	
			else {
				hqlQuery.setParameter("documentDate", openDate);
			}
			
			if(documentNumberRequest) {
				hqlQuery.setParameter("documentNo", documentNo);
			}
			else if(documentNumberWithSeriesRequest ) {
				hqlQuery.setParameter("documentSeries", documentSeries);
				hqlQuery.setParameter("documentNo", documentNo);
			}
			
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List<HashMap<String,Object>>  documentsHashMapList = hqlQuery.list();
			for(HashMap<String, Object> hashMap : documentsHashMapList) {
				noOfDocuments = Integer.parseInt(hashMap.get("noOfDocuments").toString());
			}			
		}	
		
		HashMap<String,Object> resultMap = new LinkedHashMap<String, Object>();
		// The detail query sums payment amounts per document. receiptOrPayment is swapped from 1
		// to 2 or from 2 to 1 when the cash part (payment type 1) sums below zero, otherwise the
		// stored value is kept. Particulars come from a document field with component 6 or 36,
		// falling back to the lookup value of line item 1's component 5051.
		if(noOfDocuments == 1) {
			hqlQueryBuilder = new StringBuilder(2400);
			hqlQueryBuilder.append(" select   (select tpl.name from Template tpl where tpl.id.templateCode = doc.documentTemplateCode and tpl.id.tenantCode=doc.tenantCode) as docType,   doc.documentTemplateCode as docTemplateCode,   doc.documentMasterCode as docMasterCode,   COALESCE(docFields.componentLookupValue, docLineItemFields.componentLookupValue) as docParticulars,   sum(docPaymentDetails.amount) as netAmount,   Case When  SUM(Case When docPaymentDetails.paymentType=1 then docPaymentDetails.amount Else 0 End)<0 And docPaymentDetails.receiptOrPayment =1 then 2  Else   Case When  SUM(Case When docPaymentDetails.paymentType=1 then docPaymentDetails.amount Else 0 End)<0 And docPaymentDetails.receiptOrPayment =2 then 1  Else  docPaymentDetails.receiptOrPayment End   End   as receiptOrPayment,   doc.documentNo as docNo,   doc.documentSeries as docSeries,   doc.ownCode as ").append("documentOwnCode")
					.append(",   doc.printCount as printCount ")
					.append(",  case when COALESCE(passingInfo.documentOwnCode,0)<>0 then 1 Else 0 End As isPassed ")
					.append(",  COALESCE(passingInfo.receivedCash,0) As receivedCash ")
					.append(",  COALESCE(docPaymentDetails.referenceType,0) as refType ")
					.append(",   COALESCE(docPaymentDetails.creditCardCode,0) as payeeUserCode ")
					.append(",   COALESCE(docPaymentDetails.creditAccountCode,0) as payeeRoleCode ")
					.append(",   COALESCE(pmMst.description,'') as payeeCashierName ").append(" from DocumentMain doc ")
					.append(" left join CashierPassingInfo passingInfo ").append(" on passingInfo.documentOwnCode = doc.ownCode ")
					.append(" left join DocumentLineitemField docLineItemFields")
					.append(" on docLineItemFields.id.documentOwnCode = doc.ownCode ").append(" and docLineItemFields.id.lineItemNo = ").append(1)
					.append(" and docLineItemFields.id.componentCode = ").append(5051)
					.append(" left join DocumentField docFields ").append(" on docFields.id.documentOwnCode = doc.ownCode ")
					.append(" and docFields.id.componentCode in(6,36) ").append(" left join DocumentPaymentDetail docPaymentDetails ")
					.append(" on docPaymentDetails.documentOwnCode  = doc.ownCode ")
					.append(" left join MasterUser mstUser ")
					.append(" on doc.tenantCode=mstUser.tenantCode and doc.compCode=mstUser.compCode and mstUser.userCode=docPaymentDetails.creditCardCode ")
					.append(" left join PrimeMaster pmMst ")
					.append(" on pmMst.tenantCode=mstUser.tenantCode and pmMst.compCode=mstUser.compCode and pmMst.masterType=:empMstType and mstUser.holdersCode=pmMst.masterCode ")
					.append(" where  ");
					// For own-code lookups the passed filter is left out, so an already passed
					// document is still returned with isPassed set to 1.
					if(!documentOwnCodeRequest) {
						hqlQueryBuilder.append(" passingInfo.documentOwnCode = null and ");
					}	
				hqlQueryBuilder.append("  doc.tenantCode = :tenantCode ") 
					.append(" and doc.compCode = :compCode ")
					.append(" and doc.cancelFlag = :cancelFlag ")
					.append(" and doc.documentDate = :documentDate ")
					.append(" and (COALESCE(docPaymentDetails.partyBankCode,0) = :userCode or COALESCE(docPaymentDetails.referenceType,0) != 4 or docPaymentDetails.ownCode IS NULL )")
					.append(" and doc.locationCode in (:locationCodeList) ");
				if(documentNumberRequest) {
					hqlQueryBuilder.append(" and doc.documentNo = :documentNo ");
				}
				else if(documentNumberWithSeriesRequest ) {
					hqlQueryBuilder.append(" and doc.documentNo = :documentNo ");
					hqlQueryBuilder.append(" and doc.documentSeries = :documentSeries");
				}
				else if(documentOwnCodeRequest) {
					hqlQueryBuilder.append(" and doc.ownCode = :documentOwnCode ");
				}
				hqlQueryBuilder.append(" group by doc.ownCode");
			
			hqlQuery = documentRepository.createQuery(hqlQueryBuilder.toString());
			
			hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
			hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
			hqlQuery.setParameter("cancelFlag", Boolean.FALSE);
			hqlQuery.setParameter("empMstType",602);
			hqlQuery.setParameter("userCode", cashierUserCode);
 
			if(documentNumberRequest) {
				hqlQuery.setParameter("documentNo", documentNo);
			}
			else if(documentNumberWithSeriesRequest) {
				hqlQuery.setParameter("documentNo", documentNo);
				hqlQuery.setParameter("documentSeries", documentSeries);
			}
			else if(documentOwnCodeRequest) {
				hqlQuery.setParameter("documentOwnCode", documentOwnCode);
			}
			
			hqlQuery.setParameterList("locationCodeList", permittedLocationsList);
			if(isSameDate == 0) {
				hqlQuery.setParameter("documentDate", dateUtility.getLocalDate());
			}	
			else {
				hqlQuery.setParameter("documentDate", openDate);
			}	
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List<HashMap<String,Object>>  documentsList  = hqlQuery.list();
			if(documentsList.isEmpty())
				throw new AcmeException("Document Details not received ");
			
			// Only the first row is used; grouping by own code gives one row per document.
			Map<String, Object> curDocumentDetailsMap = documentsList.get(0);
			
			documentOwnCode = Long.parseLong(curDocumentDetailsMap.get("documentOwnCode").toString());
			Integer docTemplCode = Integer.parseInt(curDocumentDetailsMap.get("docTemplateCode").toString());
			
			// For template codes 24 and 28 the document is withheld when
			// accountingApis.isVoucherCashAccount returns true; documentDetails is then null
			// instead of the details map.
			boolean passDocFlag = true;
			
			// The returned map is not used here, but the call throws when the document has no
			// audit row of operation type 1, which stops the lookup.
			getAuditTrailDetails(documentOwnCode);
			
			List<Map<String, Object>> paymentDetailsHashMapList = gtePaymentDetails(documentOwnCode);
			// Payment lines are built before this test so they can be attached only when the
			// document is shown.
			if(docTemplCode == 24 || docTemplCode == 28) {
				if(accountingApis.isVoucherCashAccount(documentOwnCode))
					passDocFlag = false;
				else 
					passDocFlag = true;
			}
			else 
				passDocFlag = true;
			
			if(passDocFlag) {
				curDocumentDetailsMap.put("paymentDetails", paymentDetailsHashMapList);
				resultMap.put("documentDetails", curDocumentDetailsMap);
			}	
			else {
				curDocumentDetailsMap.put("paymentDetails", null);
				resultMap.put("documentDetails", null);
			}	
		}
		else if(noOfDocuments > 1) {
			 hqlQueryBuilder = new StringBuilder(1800); 
			 hqlQueryBuilder.append("select  (select tpl.name from Template tpl where tpl.id.templateCode = doc.documentTemplateCode) as docType,  concat(doc.documentSeries,' - ', doc.documentNo) as docNumber, ")
					.append(" COALESCE(docFields.componentLookupValue, docLineItemFields.componentLookupValue) as docParticulars, ")
					.append(" doc.documentTemplateCode as docTemplateCode, ")
					.append(" doc.documentMasterCode as docMasterCode, ").append(" doc.ownCode as documentOwnCode" )
					.append(",  case when COALESCE(passingInfo.documentOwnCode,0)<>0 then 1 Else 0 End As isPassed ")
					.append(",  COALESCE(docPaymentDetails.referenceType,0) as refType ")
					.append(",   COALESCE(docPaymentDetails.creditCardCode,0) as payeeUserCode ")
					.append(",   COALESCE(docPaymentDetails.creditAccountCode,0) as payeeRoleCode ")
					.append(",   COALESCE(pmMst.description,'') as payeeCashierName ")
					.append(" from DocumentMain doc ").append(" left join CashierPassingInfo passingInfo ")
					.append(" on passingInfo.documentOwnCode = doc.ownCode ")
					.append(" left join DocumentLineitemField docLineItemFields").append(" on docLineItemFields.id.documentOwnCode = doc.ownCode ")
					.append(" and docLineItemFields.id.lineItemNo = ").append(1)
					.append(" and docLineItemFields.id.componentCode = ").append(5051).append(" left join DocumentField docFields ")
					.append(" on docFields.id.documentOwnCode = doc.ownCode ").append(" and docFields.id.componentCode in(6,36) ")
					.append(" inner join DocumentPaymentDetail docPaymentDetails ")
					.append(" on docPaymentDetails.documentOwnCode  = doc.ownCode ")
					.append(" left join MasterUser mstUser ")
					.append(" on doc.tenantCode=mstUser.tenantCode and doc.compCode=mstUser.compCode and mstUser.userCode=docPaymentDetails.creditCardCode ")
					.append(" left join PrimeMaster pmMst ")
					.append(" on pmMst.tenantCode=mstUser.tenantCode and pmMst.compCode=mstUser.compCode and pmMst.masterType=:empMstType and mstUser.holdersCode=pmMst.masterCode ")
					.append(" where");
			if(!documentOwnCodeRequest) {
				hqlQueryBuilder.append(" passingInfo.documentOwnCode = null and ");
			}	
			hqlQueryBuilder.append("  doc.tenantCode = :tenantCode ") 
			.append(" and doc.compCode = :compCode ")
			.append(" and doc.cancelFlag = :cancelFlag ")
			.append(" and doc.documentDate = :documentDate ")
			.append(" and (COALESCE(docPaymentDetails.partyBankCode,0) = :userCode or COALESCE(docPaymentDetails.referenceType,0) != 4 or docPaymentDetails.ownCode IS NULL )")
			.append(" and doc.locationCode in (:locationCodeList) ");
			if(documentNumberRequest) {
				hqlQueryBuilder.append(" and doc.documentNo = :documentNo ");
			}
			else if(documentNumberWithSeriesRequest ) {
				hqlQueryBuilder.append(" and doc.documentNo = :documentNo ");
				hqlQueryBuilder.append(" and doc.documentSeries = :documentSeries");
			}
			else if(documentOwnCodeRequest) {
				hqlQueryBuilder.append(" and doc.ownCode = :documentOwnCode ");
			}
			hqlQueryBuilder.append(" group by doc.ownCode");
		
			hqlQuery = documentRepository.createQuery(hqlQueryBuilder.toString());
			hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
			hqlQuery.setParameter("cancelFlag", Boolean.FALSE);
			hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
			hqlQuery.setParameter("empMstType", 602);
			hqlQuery.setParameter("userCode", cashierUserCode);
			if(documentNumberRequest) {
				hqlQuery.setParameter("documentNo", documentNo);
			}
			else if(documentNumberWithSeriesRequest) {
				hqlQuery.setParameter("documentNo", documentNo);
				hqlQuery.setParameter("documentSeries", documentSeries);
			}
			else if(documentOwnCodeRequest) {
				hqlQuery.setParameter("documentOwnCode", documentOwnCode);
			}
			hqlQuery.setParameterList("locationCodeList", permittedLocationsList);
			if(isSameDate == 0) {
				hqlQuery.setParameter("documentDate", dateUtility.getLocalDate());
			}	
			else {
				hqlQuery.setParameter("documentDate", openDate);
			}
			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List<HashMap<String,Object>> beforeFilterDocumentsList = hqlQuery.list();

			List<HashMap<String, Object>> multipleDocumentsList = beforeFilterDocumentsList.stream()
																								.filter(map -> {
																									// The casts expect Hibernate to return ownCode as
																									// Long and the template code as Integer.
																									Long docOwnCode = (Long)map.get("documentOwnCode");																															
																									Integer docTemplateCode = (Integer)map.get("docTemplateCode");																								
																									
																									System.out.println("docTemplateCode :: "+" "+docTemplateCode);
																									if((docTemplateCode == 24 ) || (docTemplateCode == 28)) {
																															return !accountingApis.isVoucherCashAccount(docOwnCode);
																									}
																									return true;
																									})
																									.collect(Collectors.toList());
			// More than one remaining row goes under multipleDocumentDetails; one or zero rows go
			// under documentDetails as a list, whereas the single-document branch stores a map
			// under that key.
			if(multipleDocumentsList.size()>1)
				resultMap.put("multipleDocumentDetails", multipleDocumentsList);
			else
				resultMap.put("documentDetails", multipleDocumentsList);
		}	
		
		return resultMap;
	}

	/**
	 * Reads the creation audit row (operation type 1) of the document and replaces createdBy with
	 * a user name. Throws when no such row exists; only the first row is used.
	 */
	private Map<String, Object> getAuditTrailDetails(long documentOwnCode) {
	
		Query hqlQuery =  documentRepository.createQuery("select trail.operationDateTime as createdTime, "
																	+ " trail.operationDateTime as createdDate, "
																	+ " trail.userCode as createdBy, "
																	+" trail.loginSessionCode as loginSessionCode "
																	+" from DocumentAuditTrail trail "
																	+" where trail.documentOwnCode = :documentOwnCode and trail.operationType = :operationType");
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("operationType", (byte)1);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<HashMap<String,Object>> auditTrailDetailsMapList = hqlQuery.list(); 
		if(auditTrailDetailsMapList.isEmpty())
			throw new AcmeException(" Audit Trail not received for document ");
		
		Map<String, Object> curAuditTrailDetailsMap = auditTrailDetailsMapList.get(0);
		
		LocalDateTime createdDate = (LocalDateTime) curAuditTrailDetailsMap.get("createdDate");
		if(createdDate != null)
			curAuditTrailDetailsMap.put("createdDate", createdDate);
		
		LocalDateTime createdTime = (LocalDateTime) curAuditTrailDetailsMap.get("createdTime");
		if(createdTime != null)
			curAuditTrailDetailsMap.put("createdTime", createdTime);
		
		
		Integer createdBy = Integer.parseInt(curAuditTrailDetailsMap.get("createdBy").toString());
		if(createdBy != null) {
			// The name is looked up through the login session code of the audit row rather than
			// through the stored user code.
			Integer logInSessionCode = Integer.parseInt(curAuditTrailDetailsMap.get("loginSessionCode").toString());
			String createdByName = userContextService.getUserName(logInSessionCode.intValue());
			curAuditTrailDetailsMap.put("createdBy", createdByName);
		}	
		
		return curAuditTrailDetailsMap;
	}

	/**
	 * Turns the document's payment lines into maps of label, amount and particulars for the
	 * cashier screen. Type 1 is cash, 2 credit, 3 card with the card name, 4 bank, 5 gift voucher
	 * (ours or external), 6 adjustment in bill, 7 voucher reference with the adjusted document
	 * number, 9 other. Any other type keeps the default label Cash with empty particulars.
	 */
	private List<Map<String, Object>> gtePaymentDetails(long documentOwnCode) {
	
		DocumentPaymentDetails documentPaymentDetails = docPaymentDetailsService.getDocumentPaymentDetails(documentOwnCode,false);
		List<Map<String, Object>> paymentDetailsHashMapList = new ArrayList<Map<String,Object>>();
		for(PaymentDetailsModel paymentDetailsModel : documentPaymentDetails.getPaymentLst()) {
			
			Map<String, Object> paymentDetailsMap = new LinkedHashMap<>();
			String paymentTypeInString = "Cash";
			BigDecimal amount = paymentDetailsModel.getAmount();	
			String particulars = "";
			byte paymentType = paymentDetailsModel.getPaymentType();
			byte paymentSubType = paymentDetailsModel.getPaymentSubType();
			
			if(paymentType == 1) {
				paymentTypeInString = "Cash";
				particulars = "Cash";
			}	
			else if(paymentType == 2) {
				paymentTypeInString = "Credit";
				particulars = "Credit";
			}	
			else if(paymentType == 3) {
				paymentTypeInString = "Card";
				particulars = paymentDetailsModel.getCreditCardName();
			}	
			else if(paymentType == 4) {
				paymentTypeInString = "Cheque";
				// Bank lines are labelled by sub-type: a cheque shows the party bank on receipts
				// (1) and our bank on payments (2), while DD, RTGS and NEFT change only the label
				// and keep particulars empty.
				if(paymentSubType == BankSubType.CHEQUE.ordinal()) {
					if(paymentDetailsModel.getReceiptOrPayment() == 1) {
						particulars = paymentDetailsModel.getPartyBankName();
					}
					else if(paymentDetailsModel.getReceiptOrPayment() == 2) {
						particulars = paymentDetailsModel.getOurBankName();
					}	
				}
				else if(paymentSubType == BankSubType.DD.ordinal()) {
					paymentTypeInString = "DD";
				}
				else if(paymentSubType == BankSubType.RTGS.ordinal()) {
					paymentTypeInString = "RTGS";
				}
				else if(paymentSubType == BankSubType.NEFT.ordinal()) {
					paymentTypeInString = "NEFT";
				}
			}	
			else if(paymentType == 5) {
				if(paymentSubType == GiftVoucherSubType.OURS.ordinal())
					paymentTypeInString = "Our Gift Voucher";
				else if(paymentSubType == GiftVoucherSubType.EXTRENAL.ordinal()) {
					paymentTypeInString = "Ext Gift Voucher";
				}	
			}	
			else if(paymentType == 6) {
				paymentTypeInString = "AdjInBill";
				particulars = "Adj In Bill";
			}	
			else if(paymentType == 7) {
				paymentTypeInString = "VoucherReference";
				particulars = paymentDetailsModel.getAdjDocNo();
			}	
			else if(paymentType == 9) {
				paymentTypeInString = "Other";
				particulars = "Other";
			}	
			
			paymentDetailsMap.put("paymentType", paymentTypeInString);
			paymentDetailsMap.put("amount", amount);
			paymentDetailsMap.put("particulars", particulars);
			
			paymentDetailsHashMapList.add(paymentDetailsMap);
		}
		
		return paymentDetailsHashMapList;
	}

	/**
	 * Bulk HQL update of the engine-effect flag and payment flag keyed by own code alone; entities
	 * already loaded in the session keep their old values.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public void updatePaymentAndVoucherFlag(Document_Payment paymentFlag,
			boolean voucherEffect, long documentOwnCode) {

		Query query = documentRepository.createQuery("update DocumentMain set isEnginEffectUpdated=:voucherEffect,paymentComplete=:paymentFlag where ownCode =:documentOwnCode");
		query.setParameter("documentOwnCode", documentOwnCode);
		query.setParameter("paymentFlag", paymentFlag);
		query.setParameter("voucherEffect", voucherEffect);
		query.executeUpdate();
	}

	/**
	 * Returns those of the given locations where the role has cashier-module permission in the
	 * given operation mode; the mode is cast to byte to match the column type.
	 */
	private List<Integer> getPermitedMainLocation(List<Integer> locationSubLocationsList, int roleCode,int operationMode) {

		TenantIdentity tenantIdentity = commonDataRepository.getTenantIdentity();

 		Query hqlQuery = commonDataRepository.createQuery("Select locationCode  FROM ModulePermittedRoles WHERE roleCode=:roleCode "
														+ " AND moduleCode=:moduleCode "
														+ " AND tenantCode=:tenantCode "
														+ " AND compCode=:compCode "
														+ " AND operationMode=:operationMode AND locationCode IN (:locationSubLocationsList)");
 		
 		hqlQuery.setParameter("tenantCode", tenantIdentity.getTenantCode());
		hqlQuery.setParameter("compCode", tenantIdentity.getCompCode());
		hqlQuery.setParameter("roleCode", roleCode);
 		hqlQuery.setParameter("moduleCode", ModuleNames.MODULE_CASHIER);
 		hqlQuery.setParameter("operationMode", (byte)operationMode);
 		hqlQuery.setParameterList("locationSubLocationsList",locationSubLocationsList);
 		
		return hqlQuery.list();		
	}
	
	/**
	 * Gathers the children of each permitted location into one list.
	 */
	private List<Integer> getChildOfPermitedMainLocations(List<Integer> locationCodeList) {

		List<Integer> locationSubLocationsList = new ArrayList<>();

		for (Integer locationCode1 : locationCodeList) {

			List<Integer> localLocationList = documentRepository.getChilds(PrimeMaster.class, locationCode1.intValue(), 1);

			// A child list is appended only when some of its elements are missing; partial
			// overlaps still add duplicates, which the distinct pass below removes.
			if (!locationSubLocationsList.containsAll(localLocationList))
				locationSubLocationsList.addAll(localLocationList);
		}
		
		locationSubLocationsList = locationSubLocationsList.stream().distinct().collect(Collectors.toList());

		return locationSubLocationsList;
	}
	
	/**
	 * Decides the payment state in rising priority: INCOMPLETED when the document has a field with
	 * component 46, else NOT_REQUIRED; ZERO_AMOUNT when accounting reports an amount of exactly
	 * zero; COMPLETED when the view model carries payment lines. A document with component 46,
	 * amount 0 and two payment lines ends as COMPLETED.
	 */
	@Override
	public Document_Payment getPaymentFlag(DocumentMain document,DocumentViewModel documentViewModel) {

		Document_Payment paymentFlag = Document_Payment.INCOMPLETED;
		Optional<DocumentField> paymentComponent = customDocumentLazyLoadingService.getData(DocumentField.class, 
																												document.getOwnCode(),documentRepository.getTenantIdentity().getFirmFinYearId())
																													.stream()  
																													.filter(field -> field.getId().getComponentCode() == 46).findFirst();
		if(paymentComponent.isPresent()) {
			paymentFlag = Document_Payment.INCOMPLETED;
		} 
		else{
			paymentFlag = Document_Payment.NOT_REQUIRED;
		}

		// A null amount from accounting leaves the earlier flag in place.
		BigDecimal paymentAmount = accountingApiService.getAmountDetail(document.getOwnCode());
		if(paymentAmount != null && paymentAmount.doubleValue() == 0) {
			paymentFlag = Document_Payment.ZERO_AMOUNT;
		}	

		if(documentViewModel.getPaymentDetails() != null && !documentViewModel.getPaymentDetails().isEmpty()) {
			paymentFlag = Document_Payment.COMPLETED;
		}

		return paymentFlag;
	}
	
	/**
	 * Saves the view model's payment lines and posts their accounting voucher. Payment rows are
	 * saved unless savePayFlag is 1; the voucher is added only when the document date lies inside
	 * the current firm financial year, both ends included, no message is in listOfMessage, and the
	 * flag is not NOT_REQUIRED.
	 */
	@Override
	public void callPaymentDetailsAccEffect(DocumentMain documentMain, DocumentViewModel documentViewModel,
			List<String> listOfMessage, Document_Payment paymentFlag ,int savePayFlag) {

		List<DocumentPaymentDetail> docPaymentEntity = new ArrayList<>();
		DocumentPaymentDetails paymentDetailsVM = new DocumentPaymentDetails();
		String documentType = "";
		
		Set<DocumentField> documentFields =   new LinkedHashSet<DocumentField>();
		// The document type comes from the first voucher in the view model, or from the view model
		// itself when that gives 0.
		if(documentViewModel.getVouchers().size() > 0)
			paymentDetailsVM.setDocumentType(new Integer(documentViewModel.getVouchers().get(0).getDocumentType()));	
		
		if(paymentDetailsVM.getDocumentType() == 0)
			paymentDetailsVM.setDocumentType(documentViewModel.getDocumentType());
		
		for(DocumentField documentField : documentFields) {
			if(documentField.getId().getComponentCode() == 259) {
				documentType = documentField.getComponentLookupValue();
				paymentDetailsVM.setDocumentType(new Integer(documentType));
				break;
			}
		}
		
		
		paymentDetailsVM.setDocumentOwnCode(documentMain.getOwnCode());
		paymentDetailsVM.setRoundOff(documentViewModel.getRoundOff());
		paymentDetailsVM.setPaymentLst(documentViewModel.getPaymentDetails());
		paymentDetailsVM.setCustomerCode(documentViewModel.getPersonCode());
		paymentDetailsVM.setDocDate(documentMain.getDocumentDate());
		paymentDetailsVM.setDocumentNo(documentViewModel.getDocNo());
		paymentDetailsVM.setDocumentSeries(documentViewModel.getDocSeries());
		paymentDetailsVM.setDocumentMasterCode(documentMain.getDocumentMasterCode());
		paymentDetailsVM.setDocumentTemplateCode(documentMain.getDocumentTemplateCode());
		PaymentDetailsMapper.mapsToEntity(documentViewModel.getPaymentDetails(),docPaymentEntity, paymentDetailsVM.getDocumentOwnCode());
		
		// Any message in listOfMessage, whether passed in or collected while saving, blocks the
		// voucher posting below.
		if(savePayFlag != 1) {
			paymentDetailService.savePayment(docPaymentEntity,paymentDetailsVM.getCustomerCode(),
						listOfMessage, documentViewModel.getPerformUserCode(), documentViewModel.getPerformRoleCode());
		}	

		FirmFinYearId id = new FirmFinYearId();
		id.setTenantCode(documentMain.getTenantCode());
		id.setCompCode(documentMain.getCompCode());
		id.setFinancialYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());

		// The financial year row is loaded by tenant, company and current year code; its start and
		// end dates bound the accounting effect.
		FirmFinYear firmYr = commonRepository.getById(FirmFinYear.class, id);

		boolean accountingEffects = false;
		// Accounting effects or engine effects depends upon date of document
		if (documentMain.getDocumentDate().compareTo(firmYr.getStartDate()) >= 0
				&& documentMain.getDocumentDate().compareTo(firmYr.getEndDate()) <= 0) {
			accountingEffects = true;
		}

		// Posting the voucher reads the payment lines, customer, date, number, series, master and
		// template gathered above.
		if(accountingEffects && listOfMessage.isEmpty() && paymentFlag != Document_Payment.NOT_REQUIRED) {
			paymentDetailsAccountingEffectService.addVoucherForPaymentDetails(paymentDetailsVM);
		}	

	}

	/**
	 * Loads the document without user or branch filters and evicts it from the session, so later
	 * changes to the returned object are not written back. A Hibernate error during eviction is
	 * rethrown as the exception type used for the other errors here.
	 */
	@Override
	public DocumentMain getAllDetails(Long documentOwnCode) {
		
		DocumentMain docMain = getDocumentByOwnCode(documentOwnCode, 0, 0);
		
		try
		{
			documentRepository.evict(docMain);
			return docMain;
		}
		catch (HibernateException e)
		{
			throw new AcmeException("Error While Getting Document Details "+e);
		}
	}
	
	/**
	 * Stores the workflow instance id on the header with a bulk update keyed by own code only.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class)
	public void updateWorkFlowInstanceId(Long documentOwnCode,String workflowInstanceId) {
		
		Query hqlQuery = documentRepository.createQuery("Update DocumentMain set workflowInstanceId =:workflowInstanceIdParam " 
									 	+ " where ownCode =:documentOwnCodeParam");
		hqlQuery.setLong("documentOwnCodeParam", documentOwnCode);
		hqlQuery.setParameter("workflowInstanceIdParam", workflowInstanceId);
		hqlQuery.executeUpdate();
		
	}

	/**
	 * Loads one document by a fixed own code in the current financial year without using the
	 * result, then calls lineItemService.method11.
	 */
	@Override
	public void method1() {
		
		documentRepository.getById(DocumentMain.class,
				Long.valueOf(4393L),
				documentRepository.getTenantIdentity().getFirmFinYearId()
				);
		
		lineItemService.method11();
		
		
	}
	
	/**
	 * Maps only header values, leaving fields, line item blocks and payment lines unset.
	 */
	@Override
	public DocumentViewModel mapOnlyDocumentMainViewModel(DocumentMain document) {
		DocumentViewModel documentViewModel = new DocumentViewModel();
		DocumentViewModel.mapsToDocumentVM(documentViewModel, document);  // Beginning with the basic details of the document (non lazy)
		return documentViewModel;
	}
	
	/**
	 * Builds the full view model: header, document fields labelled by template field names, one
	 * block per line item block in ascending order with its fields, attributes and clubbed rows,
	 * then payment lines. Each child table is loaded once for the whole document and shared across
	 * blocks, while template line item names are loaded per block. Clubbed rows come with stone,
	 * category and cost-centre names filled in by getClubbedLineItemsWithStoneDetails.
	 */
	@Override
	public DocumentViewModel mapsToDocumentViewModel(DocumentMain document) {

		DocumentViewModel documentViewModel = new DocumentViewModel();
		
		Map<Integer, String> templateFields = getTemplateFieldNames(document.getDocumentTemplateCode());
		
		DocumentViewModel.mapsToDocumentVM(documentViewModel, document);					// Beginning with the basic details of the document (non lazy)
		
		//Creating a list of Document Fields for the purpose of getting all document Fields at one time (TL)
		List<DocumentField> documentFieldList = customDocumentLazyLoadingService.getData(DocumentField.class,
																													document.getOwnCode(),documentRepository.getTenantIdentity().getFirmFinYearId());
		
		//Creating a list of Document LineItem Fields for the purpose of getting all document LineItem Fields at one time (TL)
		List<DocumentLineitemField> documentLineItemFieldList = customDocumentLazyLoadingService.getData(DocumentLineitemField.class,
																													document.getOwnCode(),documentRepository.getTenantIdentity().getFirmFinYearId());
		//Creating a list of Document LineItem Attrbute for the purpose of getting all document LineItem Attributes at one time (TL)
		List<DocumentLineitemAttribute> documentLineItemAttribute = customDocumentLazyLoadingService.getData(DocumentLineitemAttribute.class,
																													document.getOwnCode(), documentRepository.getTenantIdentity().getFirmFinYearId());
		//Creating a list of Document LineItem Clubbing for the purpose of getting all document LineItem Clubbed Items at one time (TL)
		List<DocumentLineitemClubbing> documentLineItemClubbing = getClubbedLineItemsWithStoneDetails(document);
		
		DocumentViewModel.mapsToDocumentFieldsVM(documentViewModel, document,templateFields,documentFieldList); // Adding all Document Fields
		
		List<LineItemBlockValuesViewModel> lineItemBlocksViewModel = new ArrayList<>();
		List<Integer> lineItemBlocks = new ArrayList<>();		
		
		customDocumentLazyLoadingService.getData(DocumentLineitemField.class,
															document.getOwnCode(),documentRepository.getTenantIdentity().getFirmFinYearId())
			.stream()
			.filter(distinctByKey(lineItemBlock -> lineItemBlock.getId().getLineItemBlockNo()))
			.forEach(lineItemBlock -> {
				lineItemBlocks.add(lineItemBlock.getId().getLineItemBlockNo());
			});;
		// Block numbers come from a fresh load of line item fields, de-duplicated, then sorted so
		// blocks appear in numeric order whatever the row order.
		Collections.sort(lineItemBlocks);
		for(Integer lineItemBlockNo: lineItemBlocks){	
			Map<Integer, String> lineItemFields = getLineItemFields(document.getDocumentTemplateCode(), lineItemBlockNo);
			
			LineItemBlockValuesViewModel lineItemBlock = DocumentViewModel.mapsToLineItemsVM(document, lineItemBlockNo, lineItemFields, 
																	documentLineItemFieldList,documentLineItemAttribute,documentLineItemClubbing);		///return a single block
			
			lineItemBlocksViewModel.add(lineItemBlock);
		}
				
		documentViewModel.setLineItemBlockValues(lineItemBlocksViewModel);
		documentViewModel.setPaymentDetails(docPaymentDetailsService.getDocumentPaymentDetailModelList(document.getOwnCode()));
		
		return documentViewModel;
	}

	/**
	 * Returns own code, master code and master description for the listed documents in the current
	 * year, skipping cancelled ones and ordering by date, location, series and number. Each row is
	 * a map keyed by the select aliases.
	 */
	@Override
	public List<Map<String, Object>> getDocMasterOfGivenDocList(List<Long> documentOwnCodeList) {
		TenantIdentity tn = documentRepository.getTenantIdentity();
		String queryString = " SELECT  "
				+ " m.ownCode AS documentOwnCode, "
				+ " m.documentMasterCode AS documentMasterCode, "
				+ " d.description AS documentMaster "
				+ " FROM  "
				+ " DocumentMain m "
				+ "  JOIN DocMaster d "
				+ "  ON m.documentMasterCode = d.documentMasterCode "
				+ "  AND m.compCode = d.compCode "
				+ "  AND m.tenantCode = d.tenantCode "
				+ "  WHERE m.compCode = :compCode "
				+ "  AND m.tenantCode = :tenantCode "
				+ " AND m.finYearCode=:finYearCode "
				+ " AND m.ownCode IN ( :documentOwnCodeList ) "
				+ "  AND m.cancelFlag = 0 "
				+ "  GROUP BY m.ownCode  "
				+ "  ORDER BY m.documentDate, "
				+ " m.locationCode, m.documentSeries, "
				+ " m.documentNo";
		
		Query hqlQuery = documentRepository.createQuery(queryString);
		
		hqlQuery.setParameterList("documentOwnCodeList", documentOwnCodeList);
		hqlQuery.setParameter("compCode", tn.getCompCode());
		hqlQuery.setParameter("tenantCode", tn.getTenantCode());
		hqlQuery.setParameter("finYearCode", tn.getFirmFinYearId());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}

	/**
	 * Browses documents of one template and master by number and series, returning one map per
	 * document with the requested fields plus user, own code and creation time, together with the
	 * total count. Each entry of fieldEntryModeMap adds a left join on DocumentField for that
	 * field number and one select column.
	 */
	@Override
	public ResponseData getSearchedDocumentRec(int docTemplateCode, int docMasterCode, String series, int docNo,int branchCode,
			Map<Integer, DocBrowseDefinitionsViewModel> fieldEntryModeMap,boolean seriesBlank) {

		String prefixQueryString = "from DocumentMain dm";
		
		String suffixQueryString ="";
		String finalQueryString = "";
		String selectQueryString = "select ";
		String joinQueryString = "";
		String filterQueryString = "";
		for(Map.Entry<Integer, DocBrowseDefinitionsViewModel> curEntry: fieldEntryModeMap.entrySet()) {
			Integer fieldNo = curEntry.getKey();
			 int fieldNoFromMap = fieldNo.intValue();
			 
			// With field number 7 the alias is A_7; the join ties it to the same document,
			// financial year and field number.
			String fieldAlias = ALIAS_CHAR + ALIAS_CONCAT_OPERATOR + fieldNoFromMap;
			joinQueryString += " left join DocumentField   as " + fieldAlias + " on "+ fieldAlias + ".id.documentOwnCode = dm.ownCode" +
								" and "+ fieldAlias + ".id.finYearCode = dm.finYearCode and " + fieldAlias + ".id.fieldNo = " +fieldNoFromMap+ " ";
			int fieldEntryModeFromMap = curEntry.getValue().getEntryMode();
			// Entry mode 1 selects the stored value; any other mode selects the lookup value. Both
			// are trimmed and a null becomes an empty string.
			if(fieldEntryModeFromMap == 1) {
				selectQueryString += "coalesce(trim(" + fieldAlias + ".componentValue), ''), ";
			}
			else {
				selectQueryString += "coalesce(trim(" + fieldAlias + ".componentLookupValue), ''), ";
			}
		}
		joinQueryString +=  " left join MasterUser as  mu on mu.userCode = dm.userCode And dm.tenantCode=mu.tenantCode "
							+ " left join PrimeMaster as pm on pm.tenantCode=mu.tenantCode and mu.compCode=pm.compCode "
							+ " and mu.holdersCode=pm.masterCode and pm.masterType=:empMasterType "
							+ " left join DocumentAuditTrail as dat on dat.documentOwnCode=dm.ownCode and dat.operationType=1 ";
				
		// Four fixed columns follow the field columns: own code, document date, the creating
		// user's employee description and the time of the creation audit entry.
		selectQueryString += " dm.ownCode,dm.documentDate,coalesce(pm.description,''),coalesce(dat.operationDateTime,'') ";
		
		selectQueryString = selectQueryString.endsWith(", ") ? selectQueryString.substring(0, selectQueryString.length()-2) : selectQueryString;
	
		suffixQueryString = "where dm.tenantCode = :tenantCode and dm.compCode = :compCode and  dm.finYearCode = :finYearCode "
				+ " and dm.documentTemplateCode = :dtCode"
				+ " And dm.documentMasterCode = :dmCode  And dm.documentNo = :docNo ";
				if(seriesBlank) {
					suffixQueryString +=	 "  And dm.documentSeries like :series  ";
				}
				else {
					suffixQueryString +=	 "  And dm.documentSeries = :series ";
				}			
		
				if(branchCode>0)
					suffixQueryString+=" and dm.branchCode =:branchCode";

		TenantIdentity tenantIdentity = documentRepository.getTenantIdentity();
		
		// The count query reuses the joins and filters of the data query, so recTot matches the
		// rows listed; both bind the same parameters, including the series pattern.
		String totalCountQueryString = " select count(*) as total " + prefixQueryString + " " + joinQueryString + " " + suffixQueryString;
		Query q = documentRepository.createQuery(totalCountQueryString)
				.setParameter("tenantCode", tenantIdentity.getTenantCode())
				.setParameter("compCode", tenantIdentity.getCompCode())
				.setParameter("finYearCode", tenantIdentity.getFirmFinYearId())
				.setParameter("docNo", docNo)
				.setParameter("dmCode", docMasterCode)
				.setParameter("dtCode", docTemplateCode)
				.setParameter("empMasterType", MasterTypes.MASTER_EMPLOYEE);
				if(!seriesBlank) {
					q.setParameter("series", series);
				}
				else {
					q.setParameter("series", series + "%");
				}
				if(branchCode>0)
					q.setParameter("branchCode", branchCode);
		// count(*) yields one row, so get(0) holds the total.
		long totalRecordsCount = (Long)q.list().get(0);
		
		finalQueryString = selectQueryString+ " " + prefixQueryString + " " + joinQueryString + " " + suffixQueryString + " " + filterQueryString;
		Query query = documentRepository.createQuery(finalQueryString);
				 
		query.setParameter("tenantCode", tenantIdentity.getTenantCode())
				.setParameter("compCode", tenantIdentity.getCompCode())
				.setParameter("finYearCode", tenantIdentity.getFirmFinYearId())
				.setParameter("docNo", docNo)
				.setParameter("dtCode", docTemplateCode)
				.setParameter("dmCode", docMasterCode)
				.setParameter("empMasterType", MasterTypes.MASTER_EMPLOYEE);
				if(!seriesBlank) {
					query.setParameter("series", series);
				}
				else {
					query.setParameter("series", series + "%");
				}
				if(branchCode>0)
					query.setParameter("branchCode", branchCode);
		
		List<?> dataRecords = query.list();

		List<Map<String,Object>> listDocRecords = new ArrayList<>();
		int i = 0;
		// Columns are read by position in the same entry order used to build the select: with two
		// browsed fields, indexes 0 and 1 hold them, 2 the own code, 3 the date, 4 the user and 5
		// the time. fieldEntryModeMap must not change in between, and field names become map keys,
		// so two fields with the same name overwrite each other.
		for(Object object : dataRecords) {
			i = 0;
			Map<String, Object> curRecordMap = new LinkedHashMap<>();
			 String shortDesc = "";  
			 Object []  objectsArray = (Object[])object;
			for(Map.Entry<Integer, DocBrowseDefinitionsViewModel> curEntry: fieldEntryModeMap.entrySet()) {
				 String fieldName = curEntry.getValue().getFieldName();
				 // Field columns are wrapped in coalesce, so they are never null and toString does
				 // not throw.
				 curRecordMap.put(fieldName, objectsArray[i].toString());
				 i++;
			 }
			if(fieldEntryModeMap.size() == 0) {
				shortDesc = dateUtility.getLocalDateFormattedString((LocalDate)objectsArray[i+1]);
				shortDesc = "Date : " + shortDesc;
			}
			curRecordMap.put("user", objectsArray[i+2].toString());	
			curRecordMap.put("ownCode", objectsArray[i].toString());
			LocalDateTime time = (LocalDateTime)objectsArray[i+3];
			curRecordMap.put("time", time);
			listDocRecords.add(curRecordMap);
				
		}	
		ResponseData responseData = new ResponseData();
		responseData.setData(listDocRecords);
		responseData.setRecTot(totalRecordsCount);
		
		return responseData;
	}

	/**
	 * Same mapping as mapsToDocumentViewModel but from lists the caller supplies, such as those
	 * built by the getMapped methods above; no child rows are loaded here. A null payment list
	 * leaves the view model's payment details null.
	 */
	@Override
	public DocumentViewModel mapsToDocumentViewModelForHistory(DocumentMain document,
			List<DocumentField> documentFieldList, List<DocumentLineitemField> documentLineItemFieldList,
			List<DocumentLineitemAttribute> documentLineItemAttributes,
			List<DocumentLineitemClubbing> documentLineItemClubbingList,
			List<DocumentPaymentDetail> documentPaymentDetails) {

		DocumentViewModel documentViewModel = new DocumentViewModel();
		
		Map<Integer, String> templateFields = getTemplateFieldNames(document.getDocumentTemplateCode());
		
		DocumentViewModel.mapsToDocumentVM(documentViewModel, document);					// Beginning with the basic details of the document (non lazy)
		
	
		DocumentViewModel.mapsToDocumentFieldsVM(documentViewModel, document,templateFields,documentFieldList); // Adding all Document Fields
		
		List<LineItemBlockValuesViewModel> lineItemBlocksViewModel = new ArrayList<>();
		List<Integer> lineItemBlocks = new ArrayList<>();		
		
		// Block numbers come from the supplied line item fields, de-duplicated and then sorted
		// ascending.
		documentLineItemFieldList
			.stream()
			.filter(distinctByKey(lineItemBlock -> lineItemBlock.getId().getLineItemBlockNo()))
			.forEach(lineItemBlock -> {
				lineItemBlocks.add(lineItemBlock.getId().getLineItemBlockNo());
			});;
		Collections.sort(lineItemBlocks);
		for(Integer lineItemBlockNo: lineItemBlocks){	
			Map<Integer, String> lineItemFields = getLineItemFields(document.getDocumentTemplateCode(), lineItemBlockNo);
			
			LineItemBlockValuesViewModel lineItemBlock = DocumentViewModel.mapsToLineItemsVM(document, lineItemBlockNo, lineItemFields, 
																	documentLineItemFieldList,documentLineItemAttributes,documentLineItemClubbingList);		///return a single block
			
			lineItemBlocksViewModel.add(lineItemBlock);
		}
				
		documentViewModel.setLineItemBlockValues(lineItemBlocksViewModel);
		if(documentPaymentDetails != null) {
			documentViewModel.setPaymentDetails(docPaymentDetailsService.getDocumentPaymentDetailModelListForHistory(documentPaymentDetails));
		}
		else {
			documentViewModel.setPaymentDetails(null);
		}
		return documentViewModel;
	
	}

	/**
	 * Returns 1 when the number differs or the series differs ignoring case, else 0: number 12
	 * with "A" against 12 with "a" gives 0, while 12 against 13 gives 1. A null series on either
	 * side throws NullPointerException.
	 */
	private Integer checkDocNOChanged(int documentNo, String documentSeries, int documentNo2,
			String documentSeries2) {
		if(documentNo != documentNo2)
			return 1;
		if(documentSeries.compareToIgnoreCase(documentSeries2) != 0) {
			return 1;
		}	
		else {
			return 0;
		}	
	}
	
	/**
	 * Assigns numbers to each voucher of the document and pushes each to all engines. A voucher
	 * flagged takeDocNoAsVouNo takes the document number and series. Others get a fresh number
	 * from the voucher counter on CREATE or PRINT; on any other action a non-zero existing number
	 * is kept and only 0 triggers generation, with the voucher's own series kept. With document
	 * number 57, a linked voucher becomes 57 while an independent voucher numbered 9 stays 9 on
	 * MODIFY.
	 */
	@Override
	public List<DocumentVoucher> updateVoucherNoInAllEngine(DocumentMain documentToPrint, int docNo, String docSeries, OperationType action) {

		List<DocumentVoucher> documentVouchers = documentVoucherService.getVoucherListForDocument(documentToPrint.getOwnCode()) ;
		int voucherNo =0;
		String voucherSeries= "";
		for(DocumentVoucher documentVoucher : documentVouchers) {
			
			// Both number and series are assigned in each branch, so values from the previous
			// voucher never carry over.
			if(documentVoucher.isTakeDocNoAsVouNo()) {
				voucherNo = docNo;
				voucherSeries = docSeries;
			} 
			else {
				if (action == OperationType.CREATE || action == OperationType.PRINT) {
					voucherNo = documentVoucherService.generateVoucherNo(documentVoucher.getVoucherMasterCode(),
							documentVoucher.getBranchCode());
					voucherSeries = documentVoucher.getVoucherSeries();
				} else {
					// On modification an existing voucher number is kept;
					// a new one is generated only when none was assigned yet
					voucherSeries = documentVoucher.getVoucherSeries();
					if(documentVoucher.getVoucherNo() != 0)
						voucherNo = documentVoucher.getVoucherNo();
					else
						voucherNo = documentVoucherService.generateVoucherNo(documentVoucher.getVoucherMasterCode(),
							documentVoucher.getBranchCode());
				}
			}	

			documentVoucher.setVoucherNo(voucherNo);	
			documentVoucher.setVoucherSeries(voucherSeries);
			// Number and series are set on the voucher before updateAllEnginesVouch, which reads
			// them back from the object.
			updateAllEnginesVouch(documentVoucher,voucherNo);
		}		
		return documentVouchers;
	}

	/**
	 * Writes series and number of one voucher row identified by document and voucher own code. As
	 * a bulk update it does not refresh DocumentVoucher entities already loaded.
	 */
	public void updateVouchers(DocumentVoucher documentVoucher ) {
		String updateQuery = "update DocumentVoucher d set voucherSeries =:voucherSeries "
				+ ", voucherNo =:voucherNo  "
				+ "where d.documentOwnCode =:documentOwnCode and d.voucherOwnCode=:voucherOwnCode ";

		Query query = documentRepository.createQuery(updateQuery)
					.setParameter("documentOwnCode", documentVoucher.getDocumentOwnCode())
					.setParameter("voucherNo",documentVoucher.getVoucherNo())
					.setParameter("voucherSeries",documentVoucher.getVoucherSeries())
					.setParameter("voucherOwnCode",documentVoucher.getVoucherOwnCode());
		query.executeUpdate();
	}
	
	/**
	 * Sets the engine-effect flag and records who changed it; getNavigatedDocument uses
	 * modifiedByUser to let that user reach documents whose flag is false. Any failure is rethrown
	 * with an empty message and the original cause attached.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, 
			rollbackFor = Exception.class)
	public void updateEngineEffect(long docOwnCode, boolean engineEffectFlag,int userCode) {
		String updateQuery="update DocumentMain set isEnginEffectUpdated =:isEnginEffectUpdated " 
								+" ,modifiedByUser=:userCode " 
								+"where compCode =:compCode and tenantCode=:tenantCode and ownCode =:ownCode";
		Query hqlQuery=documentRepository.createQuery(updateQuery);
		hqlQuery.setParameter("compCode",documentRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode",documentRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("ownCode",docOwnCode);
		hqlQuery.setParameter("isEnginEffectUpdated",engineEffectFlag);
		hqlQuery.setParameter("userCode",userCode);
		try {	
				hqlQuery.executeUpdate();
			 } catch (Exception e)  {
		   	       throw new AcmeException("", e);
		   }
	}
	
    /**
     * Deletes payment detail rows for a positive own code; adjustment references are left in
     * place, unlike removeDocumentPaymentDetail.
     */
    @Override
    public void RemoveEntryFromDocPayDetails(long docOwnCode) {
            if(docOwnCode>0){
                Query hqlQuery=documentRepository.createQuery("delete from DocumentPaymentDetail where documentOwnCode = :docOwnCode");
                hqlQuery.setParameter("docOwnCode",docOwnCode);
                hqlQuery.executeUpdate();
            }
    }

    /**
     * Propagates one voucher's number and series to every engine. The DocumentVoucher row is
     * updated first, then accounting tables, inventory tables, SCM order and scheme tables, CRM,
     * subcontractor, issue and receipt, deposited cheques, gold deposit orders, note narrations
     * and the scheme log. Each engine is given the table names it should update where it takes a
     * list.
     */
    @Override
    public void updateAllEnginesVouch(DocumentVoucher documentVoucher,int voucherNo) {

		updateVouchers(documentVoucher);
		List<String> accountsTables = new ArrayList<>();
		accountsTables.add("AccountsTransaction");
		accountsTables.add("AccountsReferences");
		accountsTables.add("FixedAssetsTransaction");
		
		DocumentMain documentMain = documentRepository.getById(DocumentMain.class, documentVoucher.getDocumentOwnCode(),
																				documentRepository.getTenantIdentity().getFirmFinYearId());
		
		accountTransactionService.updateVoucherNo(documentVoucher.getDocumentOwnCode(), documentVoucher.getVoucherOwnCode(), voucherNo,
				documentVoucher.getVoucherSeries(),accountsTables,documentMain.getDocumentSeries(),documentMain.getDocumentNo());

		List<String> inventoryTables = new ArrayList<>();
		inventoryTables.add("InventoryMovement");
		inventoryTables.add("InventoryBatchRelabeling");
								
		// Inventory receives the document reference as series, hyphen, number: series "S" with
		// number 15 gives "S-15". Accounting gets series and number as separate values.
		inventoryMovementService.updateVoucherNo(documentVoucher.getDocumentOwnCode(), 
												documentVoucher.getVoucherOwnCode(),
												voucherNo,
												documentVoucher.getVoucherSeries() ,
												inventoryTables,
												documentMain.getDocumentSeries().concat("-").concat(String.valueOf(documentMain.getDocumentNo()))
												);

		List<String> scmTables = new ArrayList<>();
		scmTables.add("OrderMain");
		scmTables.add("OrderItemTracking");
		scmTables.add("OrderMetalAdvance");

		scmTables.add("SavingSchemeMain");
		scmTables.add("SavingSchemeLedger");
		scmTables.add("FranchiseeAverageRate");
		
		scmTransactionService.updateVoucherNo(documentVoucher.getDocumentOwnCode(), documentVoucher.getVoucherOwnCode(),
				voucherNo, documentVoucher.getVoucherSeries(), scmTables);

		// From here on the number is read from the voucher itself; updateVoucherNoInAllEngine sets
		// it to voucherNo beforehand, so both sources agree on that path.
		crmService.updateVoucherNo(documentVoucher.getDocumentOwnCode(),
				documentVoucher.getVoucherOwnCode(),
				documentVoucher.getVoucherNo(),
				documentVoucher.getVoucherSeries(), 
				documentVoucher.getVoucherTypeCode(),
				documentMain.getDocumentSeries(),
				documentMain.getDocumentNo()
				);
		
		scmSubcontractorService.updateVoucherNo(
				documentVoucher.getDocumentOwnCode(),
				documentVoucher.getVoucherOwnCode(),
				documentVoucher.getVoucherNo(),
				documentVoucher.getVoucherSeries()
				);

		// Update Issue Receipt Transaction For Voucher No
		retailorIssueReceiptTransaction.updateVoucherNo(
				documentVoucher.getDocumentOwnCode(),
				documentVoucher.getVoucherOwnCode(),
				documentVoucher.getVoucherNo(), 
				documentVoucher.getVoucherSeries()
				);

		// Update The Cheques Deposited Table With Voucher Number
		chequesDepositedService.updateVoucherNumber(documentVoucher.getDocumentOwnCode(),
																						documentVoucher.getVoucherNo());
		
		scmGoldDepositeOrderService.updateGoldDepositeVoucherNo( documentVoucher.getDocumentOwnCode(),
				documentVoucher.getVoucherOwnCode(),
				documentVoucher.getVoucherNo(),
				documentVoucher.getVoucherSeries()
				);
		
		// Note narrations are updated with Effect.POST for the whole document, once per voucher
		// processed.
		documentNoteTrackingService.updateNoteNarrationWithUsedDocNo(documentVoucher.getDocumentOwnCode(), Effect.POST);
		
		// Update Scheme Gold Transaction For Voucher No
		scmTransactionService.updateSchemeTypeLogVoucherNo(
				documentVoucher.getDocumentOwnCode(),
				documentVoucher.getVoucherOwnCode(),
				documentVoucher.getVoucherNo(), 
				documentVoucher.getVoucherSeries()
				);

    }
    
	@Override
	public DocMaster getDocMaster(Integer docMasterCode) {

		DocMaster docMst = documentRepository.getById(DocMaster.class, docMasterCode);

		return docMst;
	}
	
	@Override
	public BranchInfo getBranchInfo(BranchInfoId branchInfoId) {
		return documentRepository.getById(BranchInfo.class, branchInfoId);
	}
	/**
	 * Deletes a document after reloading it; when it is missing the message points to deletion by
	 * another login. Perform user and role come from the map's userCode and roleCode, defaulting
	 * to 0 when absent.
	 */
	@Override
	public void deleteDocument(Map<String, String> documentViewModel,DocumentMain document,OperationType operationType) {
		
		document = getDocumentByOwnCode(document.getOwnCode(), 0, 0);
		if(document == null){
			throw new AcmeException(" Document Not Found,It may Be Deleted by Other Login.Please Check");
		}
		
		// Gift voucher and voucher-reference balances are adjusted first, while the payment rows
		// they read still exist.
		paymentDetailService.updateGiftVoucherPaymentDetails(document.getOwnCode(), operationType);
		paymentDetailService.updateVoucherReferenceBalance(document.getOwnCode(), OperationType.DELETE.ordinal());
		
		document.setPerformUserCode(documentViewModel.get("userCode")!=null?Integer.parseInt(documentViewModel.get("userCode")):0);
		document.setPerformRoleCode(documentViewModel.get("roleCode")!=null?Integer.parseInt(documentViewModel.get("roleCode")):0);
		
		// removeDocument writes audit and history, then deletes the document and its child rows;
		// bank payment records, generated vouchers and tags and comments are removed after it.
		removeDocument(document);
		
		chequesDepositedService.deleteBankPaymentRecord(document.getOwnCode());
		
		documentVoucherGenerationService.removeVouchersForDocument(document.getOwnCode());
		
		tagsCommentOperation.deleteEntity(ModuleNames.MODULE_DOCUMENT_ENTRY, document.getOwnCode().intValue(),0);

	}

	
	/**
	 * Returns the highest own code among current-year documents with this series and number, or 0
	 * when none exists. No master filter is applied, so different masters sharing a series and
	 * number resolve to the highest own code.
	 */
	@Override
	public long getDocumentOwnCode(String docSeries,int docNo) {


		long documentOwnCode =0;

		Criteria criteriaToGetDocOwnCode = documentRepository.createCriteria(DocumentMain.class);
		criteriaToGetDocOwnCode.add(Restrictions.eq("compCode",documentRepository.getTenantIdentity().getCompCode()))
		.add(Restrictions.eq("tenantCode",documentRepository.getTenantIdentity().getTenantCode()))
		.add(Restrictions.eq("finYearCode",documentRepository.getTenantIdentity().getFirmFinYearId()))
		.add(Restrictions.eq("documentSeries",docSeries))		
		.add(Restrictions.eq("documentNo",docNo))
		.setProjection(Projections.max("ownCode"));
		if(criteriaToGetDocOwnCode.uniqueResult() != null){
			documentOwnCode = (Long) criteriaToGetDocOwnCode.uniqueResult();
		}
		return documentOwnCode;
	}

	/**
	 * Loads the document's clubbed rows and fills display names: for stone rows the entity name
	 * from the item master and the sub-entity name from the item-category master, for cost-centre
	 * rows the entity name from the cost-centre master. Each description map is loaded only when
	 * its clubbing type occurs.
	 */
	public List<DocumentLineitemClubbing> getClubbedLineItemsWithStoneDetails(DocumentMain document) {

		List<DocumentLineitemClubbing> lineItemClubbing = new ArrayList<>(customDocumentLazyLoadingService.getData(
				DocumentLineitemClubbing.class, document.getOwnCode().longValue(),documentRepository.getTenantIdentity().getFirmFinYearId()));

		Map<Integer, String> stoneMap = null;
		Map<Integer, String> categoryMap = null;
		Map<Integer, String> costCenterMap = null;

		
		if (lineItemClubbing.size() > 0) {			
			// Service-charge rows are left out of the entity codes; the same set feeds both the
			// stone and cost-centre lookups.
			Set<Integer> stoneCodes = lineItemClubbing.stream()
					.filter(cluubedItem -> ClubbingType.getClubbingType(cluubedItem.getClubbingType()) != ClubbingType.SEVICE_CHARGES)
					.mapToInt(cluubedItem -> cluubedItem.getEntityCode()).boxed().collect(Collectors.toSet());
			
			// Only sub-entity codes above 0 are collected for the category lookup.
			Set<Integer> categoryCodes = lineItemClubbing.stream()
					.filter(cluubedItem -> ClubbingType.getClubbingType(cluubedItem.getClubbingType()) != ClubbingType.SEVICE_CHARGES)
					.filter(cluubedItem -> cluubedItem.getSubEntityCode() > 0)
					.mapToInt(cluubedItem -> cluubedItem.getSubEntityCode()).boxed().collect(Collectors.toSet());

			Set<Integer> clubbingTypes = lineItemClubbing.stream().map(p -> (int) p.getId().getClubbingType())
					.collect(Collectors.toSet());

			// Each clubbing type present is visited once, so each description map is loaded at
			// most once.
			for (int clubbingType : clubbingTypes) {
				ClubbingType type = ClubbingType.getClubbingType(clubbingType);
				switch (type) {
				case STONE:
					stoneMap = documentUtility.getStoneDesciption(stoneCodes, MasterTypes.MASTER_ITEM);
					categoryMap = documentUtility.getStoneDesciption(categoryCodes, MasterTypes.MASTER_ITEMCATEGORY);
					break;
				case COST_CENTER:
					costCenterMap = documentUtility.getStoneDesciption(stoneCodes, MasterTypes.MASTER_COSTCENTER);
					break;
				default:
					break;
				}
			}
			for (DocumentLineitemClubbing documentLineitemClubbing : customDocumentLazyLoadingService
					.getData(DocumentLineitemClubbing.class, document.getOwnCode(),documentRepository.getTenantIdentity().getFirmFinYearId())) {

					if (ClubbingType.getClubbingType(documentLineitemClubbing.getClubbingType()) == ClubbingType.STONE
							|| ClubbingType.getClubbingType(documentLineitemClubbing.getClubbingType()) == ClubbingType.COST_CENTER) {
						// Only entity codes above 0 get a name; a code missing from the map yields
						// a null name.
						if (documentLineitemClubbing.getEntityCode() > 0)
							documentLineitemClubbing.setEntityName((ClubbingType.getClubbingType(documentLineitemClubbing.getClubbingType()) == ClubbingType.STONE
									? stoneMap : costCenterMap).get(documentLineitemClubbing.getEntityCode()));
						if (ClubbingType.getClubbingType(documentLineitemClubbing.getClubbingType()) == ClubbingType.STONE
								&& documentLineitemClubbing.getSubEntityCode() > 0)
							documentLineitemClubbing
									.setSubEntityName(categoryMap.get(documentLineitemClubbing.getSubEntityCode()));
					}
				}
			}
		return lineItemClubbing;
	}
	
	/**
	 * Returns the master code of the first DocMaster bound to the template in the current tenant,
	 * application and company, or 0 when none exists.
	 */
	@Override
	public int getDocumentMasterCode(int documentTemplateCode) {
		
		String queryString = "select documentMasterCode as documentMasterCode from DocMaster "
				+ " where tenantCode=:tenantCode and applicationCode=:applicationCode and compCode=:compCode "
				+ " and documentTemplateCode=:documentTemplateCode ";
		Query selQuery=documentRepository.createQuery(queryString);
		selQuery.setParameter("tenantCode",documentRepository.getTenantIdentity().getTenantCode());
		selQuery.setParameter("applicationCode",documentRepository.getTenantIdentity().getApplicationCode());
		selQuery.setParameter("compCode",documentRepository.getTenantIdentity().getCompCode());
		selQuery.setParameter("documentTemplateCode",documentTemplateCode);
		selQuery.setMaxResults(1);
	
		// setMaxResults(1) keeps uniqueResult from throwing when several masters share the
		// template.
		return selQuery.uniqueResult()==null?0:((Integer)selQuery.uniqueResult()).intValue();
		
	}
	
	
	/**
	 * Lists each line item whose component 5002 value is aliased itemCode, together with
	 * categoryCode (5003), grossWt and netWt rounded to three places (5007, 5008) and pcs (5006),
	 * for items whose component 5034 value is 1 or 3. Each row then gets the item's attribute
	 * definitions for purpose code 11 and any stored type-2 attribute values.
	 */
	@Override
	public List<Map<String,Object>> getAttrubuteDetailsByDocOwnCode(long documentOwnCode) {
		String queryString = " SELECT dlf.componentValue AS itemCode ,"
									 + "dlf.componentLookupValue AS itemName , "
									 + " dlf1.componentValue AS categoryCode ,"
									 + "dlf1.componentLookupValue AS itemCategoryName, "
									 + " dlf.id.lineItemNo AS lineItemNo,dlf.id.lineItemBlockNo AS lineItemBlockNo, "
									 + " ROUND(dlf3.componentValue,3) AS grossWt ,"
									 + "ROUND(dlf4.componentValue,3) AS netWt, "
									 + " dlf5.componentValue AS pcs "
									 + "FROM DocumentLineitemField  dlf "
									 + " JOIN DocumentLineitemField dlf1 "
									 + "ON dlf.id.documentOwnCode=dlf1.id.documentOwnCode "
									 + "AND dlf.id.lineItemBlockNo=dlf1.id.lineItemBlockNo "
									 + "AND dlf.id.lineItemNo=dlf1.id.lineItemNo "
									 + "AND dlf1.id.componentCode=5003 "
									 + "AND dlf.id.finYearCode=dlf1.id.finYearCode "
		
									 +" JOIN  DocumentLineitemField dlf2 "
									 + "ON dlf.id.documentOwnCode=dlf2.id.documentOwnCode "
									 + "AND dlf.id.lineItemBlockNo=dlf2.id.lineItemBlockNo "
									 + "AND dlf.id.lineItemNo=dlf2.id.lineItemNo "
									 + "AND dlf2.id.componentCode=5034 "
									 + "AND dlf.id.finYearCode=dlf2.id.finYearCode "
		
									 + "JOIN  DocumentLineitemField dlf3 "
									 + "ON dlf.id.documentOwnCode=dlf3.id.documentOwnCode "
									 + "AND dlf.id.lineItemBlockNo=dlf3.id.lineItemBlockNo "
									 + "AND dlf.id.lineItemNo=dlf3.id.lineItemNo "
									 + "AND dlf3.id.componentCode=5007 "
									 + "AND dlf.id.finYearCode=dlf3.id.finYearCode "
							
									 + "JOIN  DocumentLineitemField dlf4 "
									 + "ON dlf.id.documentOwnCode=dlf4.id.documentOwnCode "
									 + "AND dlf.id.lineItemBlockNo=dlf4.id.lineItemBlockNo "
									 + "AND dlf.id.lineItemNo=dlf4.id.lineItemNo "
									 + "AND dlf4.id.componentCode=5008 "
									 + "AND dlf.id.finYearCode=dlf4.id.finYearCode "
		
									 + "JOIN  DocumentLineitemField dlf5 "
									 + "ON dlf.id.documentOwnCode=dlf5.id.documentOwnCode "
									 + "AND dlf.id.lineItemBlockNo=dlf5.id.lineItemBlockNo " 
									 + "AND dlf.id.lineItemNo=dlf5.id.lineItemNo "
									 + "AND dlf5.id.componentCode=5006 "
									 + "AND dlf.id.finYearCode=dlf5.id.finYearCode "
								
									 + "WHERE dlf.id.documentOwnCode=:documentOwnCode AND dlf.id.componentCode=5002 AND dlf2.componentValue IN(1,3) AND dlf.id.finYearCode=:finYearCode ";
		
		Query hqlQuery = documentRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("finYearCode", documentRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String,Object>> itemList = hqlQuery.list();
		
		List<ItemWiseAttributeDetails> attributeDefinition = new ArrayList<>();
		List<Integer> purposeCodeList =  new ArrayList<>();
		purposeCodeList.add(11);
	
		List<String> errorMessages = new ArrayList<>();
		
		for ( Map<String,Object>  map  : itemList) {
			// itemCode comes back as a string component value and is parsed; a non-positive code
			// skips the definition lookup.
			int itemCode = Integer.parseInt((String) map.get("itemCode"));
			attributeDefinition = new ArrayList<>();
			if(itemCode > 0) {
				attributeDefinition = inventoryMasterService.getItemwiseAttributeDetails(itemCode, purposeCodeList,errorMessages);
			}
			
			if(!attributeDefinition.isEmpty()) {
				map.put("attributeDefinition", attributeDefinition);
			}
			
			// The map keys attributeDefinition and attributeValues are added only when their lists
			// are non-empty.
			int lineItemBlockNo = (Integer) map.get("lineItemBlockNo");
			int lineItemNo = (Integer) map.get("lineItemNo");
			List<Map<String,Object>> itemAttributeValues = getLineItemAttributeValues(documentOwnCode,lineItemBlockNo,lineItemNo);
			if(itemAttributeValues != null && !itemAttributeValues.isEmpty()) {
				map.put("attributeValues", itemAttributeValues);
			}
			
		}
		return itemList;
	}

	
	/**
	 * Returns the type-2 attribute rows of one line item in the current year, or null rather than
	 * an empty list when there are none.
	 */
	public List<Map<String,Object>> getLineItemAttributeValues(long documentOwnCode, int lineItemBlockNo, int lineItemNo) {
			
		String queryString = " SELECT  "
									+ " id.lineItemBlockNo AS lineTemBlockNo,id.lineItemNo AS lineItemNo,  "
									+ " id.attributeCode AS attributeCode,attributeValue as attributeValue, "
									+ " attributeLookupValue AS attributeLookupValue "
									+ "  FROM DocumentLineitemAttribute "
									+ " WHERE id.documentOwnCode=:documentOwnCode "
									+ " AND id.type=2 AND id.lineItemNo=:lineItemNo AND id.lineItemBlockNo=:lineItemBlockNo and id.finYearCode=:finYearCode ";

		
		Query hqlQuery = documentRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("lineItemNo", lineItemNo);
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		hqlQuery.setParameter("finYearCode", documentRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String,Object>> itemList = hqlQuery.list();
		
		// Callers test for null as well as for empty before using the result.
		return (itemList.isEmpty() ? null : itemList);
	}

	/**
	 * Reads own code, block and item from the request, writes the attribute values to the
	 * document, mirrors them into SCM and returns the refreshed attribute listing. Missing keys
	 * default to 0.
	 */
	@Override
	@DistributedTransactionManager.DistributedTx
	public List<Map<String, Object>> updateAttrubuteDetailsByDocOwnCode(RequestData reqData) {


		Map<String, Object> extraParam = reqData.getParams();
        int lineItemBlockNo = 0;
		int lineItemNo = 0;
        long documentOwnCode = 0;
       
        
        if (extraParam.containsKey("documentOwnCode")) {
			documentOwnCode = Long.valueOf(extraParam.get("documentOwnCode").toString());
		}
        if (extraParam.containsKey("itemCode")) {
        }
        if (extraParam.containsKey("lineItemBlockNo")) {
        	// Block and item numbers are cast directly to Integer, so they must arrive as
        	// integers, not strings.
        	lineItemBlockNo = (Integer)extraParam.get("lineItemBlockNo");
        }
        if (extraParam.containsKey("lineItemNo")) {
        	lineItemNo = (Integer)extraParam.get("lineItemNo");
        }
        if (extraParam.containsKey("insertFlag")) {
        }
      
        List<Map<String, Object>> attributeValues = new ArrayList<>();
		if(extraParam.containsKey("attributeValues") && extraParam.get("attributeValues") != null) {
			attributeValues = new ArrayList((List<Map<String, Object>>)extraParam.get("attributeValues"));
		}
	    
		// SCM is updated only after the document rows are saved.
		Boolean documentUpdation = updateDocumentAttrubuteDetails(documentOwnCode,lineItemNo,lineItemBlockNo,attributeValues) ;
		
		if(documentUpdation) {
			scmItemDetailsService.updateSCMAttrubuteDetails(documentOwnCode,lineItemNo,
																lineItemBlockNo,attributeValues);
		}
		List<Map<String,Object>> result = getAttrubuteDetailsByDocOwnCode(documentOwnCode);
		
		return result;
	
	}
	
	/**
	 * Upserts each attribute value as a type-2 row at the ORNAMENT entry/club position under the
	 * given block and item. A missing lookupValue becomes an empty string and then 0; a missing
	 * value becomes an empty string. Returns true once every row is saved.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,
			rollbackFor = {Exception.class})
	public boolean updateDocumentAttrubuteDetails(long documentOwnCode,int lineItemNo,int lineItemBlockNo,
			List<Map<String, Object>> attributeValues) {
	
		for (Map<String, Object> map : attributeValues) {

			int attributeCode = (Integer) map.get("code");
			String lookupValue = map.get("lookupValue")==null?"":map.get("lookupValue").toString();
			String value = map.get("value")==null?"":map.get("value").toString();
			// Integer.valueOf throws NumberFormatException for a non-numeric lookup value.
			int finLookupValue = Integer.valueOf(lookupValue.equals("")?"0":lookupValue);
	 
			DocumentLineitemAttributeId id = new DocumentLineitemAttributeId();
			id.setDocumentOwnCode(documentOwnCode);
			id.setLineItemBlockNo(lineItemBlockNo);
			id.setLineItemNo(lineItemNo);
			id.setType( (byte) 2  );
			id.setAttributeCode(attributeCode);
			id.setEntryClubPosition(EntryClubPosition.ORNAMENT.ordinal());
			id.setFinYearCode(documentRepository.getTenantIdentity().getFirmFinYearId());
	
			// An existing row is updated in place; otherwise a new row is created below.
			DocumentLineitemAttribute attrVal =documentRepository.
					getById(DocumentLineitemAttribute.class, id);						
			if (attrVal==null) {
				attrVal = new DocumentLineitemAttribute();
				// New rows take the document date from the header, so the header must exist in the
				// current year or this call throws NullPointerException.
				attrVal.setDocumentDate(getDocumentByOwnCode(documentOwnCode, 0, 0).getDocumentDate());
			}

			attrVal.setId(id);
			attrVal.setAttributeLookupValue(finLookupValue);
			attrVal.setAttributeValue(value);
			try{
				documentRepository.saveOrUpdate(attrVal);		
			}catch(HibernateException ex){
				throw new AcmeException("Can Not Update  :-" + new SQLException(ex.getCause()));
			}	
		}
		return true;
	}

	
	/**
	 * Sums cash payment lines (payment type 1, not cancelled) of a document with template code 4
	 * when the document's person maps, through PersonTrackRecord CustomerCode and AccountCode
	 * entries, to the given account code.
	 */
	@Override
	public BigDecimal cashReceivedInDocument(long docOwnCode, int accountCode) {
		BigDecimal cashInBill = BigDecimal.ZERO;
		StringBuilder queryString = new StringBuilder(200);
		queryString = new StringBuilder(" SELECT sum(b.amount) as casAmt "
				+ "from DocumentPaymentDetail b  JOIN   DocumentMain a ON b.documentOwnCode=a.ownCode AND b.finYearCode=a.finYearCode "
				+ "JOIN PersonTrackRecord p  ON a.personCode = p.masterCode "
				+ "AND p.id.typeKey LIKE 'CustomerCode' "
				+ "JOIN PersonTrackRecord p1  ON p1.id.personCode = p.id.personCode "
				+ "AND p1.id.typeKey LIKE 'AccountCode'  and p1.masterCode =:accCode  "
				+ "WHERE b.paymentType = 1 and b.documentOwnCode=:adjOwnCode AND b.cancelFlag"
				+ " =0 and  a.documentTemplateCode "
				+ "in(4) ");
		
		Query hqlQuery = documentRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("adjOwnCode", docOwnCode);
		hqlQuery.setParameter("accCode", accountCode);
		Object result = hqlQuery.uniqueResult();
		// A sum over no rows is null, so zero is returned when nothing matches.
		if (result != null) {
			cashInBill = (BigDecimal) result;
		}
		return cashInBill;
	}

}
