/*
 * Decides whether a document may be created, modified, deleted, cancelled, restored or printed. It
 * runs a long chain of checks against the document header, its voucher line models, its payment
 * lines and its stored inventory, scheme, order, note and challan records. Each check appends
 * readable text to a caller-owned listOfMessage, and nearly every step runs only while that list
 * is still empty, so the first failing area cuts the chain short; the public entry points then
 * append one localized summary line naming the action. Inventory checks turn voucher models or
 * stored movements into InventoryMovementEntity sets, merge them per item, location, label or
 * batch, mark entries to skip, and validate the rest. Permission checks combine a lock date, a
 * back-dated entry right and per-action rights that change once a document has been printed, while
 * two workflow queries and a line-item count answer yes-or-no questions through tenant-scoped HQL.
 */
package com.acme.document.service;

import com.acme.accounting.service.AccountValidation;
import com.acme.accounting.service.FixedAssetsValidationService;
import com.acme.common.core.accounts.FixedAssetsTransactionEntity;
import com.acme.common.core.accounts.ReferencesAdjustmentEntity;
import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.crm.GiftVoucherEntity;
import com.acme.common.core.customenum.BatchType;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.inventory.InventoryMovementEntity;
import com.acme.document.core.persistence.master.MasterRole;
import com.acme.common.core.persistence.TenantFirms;
import com.acme.common.core.persistence.TenantFirmsId;
import com.acme.common.core.scm.IssueReceiptReferencesEntity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.crm.service.CRMValidation;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.master.CustomizationSettings;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.accounts.FixedAssetsEffectMapper;
import com.acme.document.service.challan.PendingChallanAdjustmentService;
import com.acme.document.service.challan.PendingChallanRateFixService;
import com.acme.document.service.challan.PendingChallanTrackingService;
import com.acme.document.service.customizationsettings.CustomizationSettingsService;
import com.acme.document.service.inventory.InventoryEffectMapper;
import com.acme.document.service.model.document.AccountsTransactionViewModel;
import com.acme.document.service.model.document.DocumentNoteAdjustmentModel;
import com.acme.document.service.model.document.DocumentNoteModel;
import com.acme.document.service.model.document.ReferenceAdjustmentViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.OrderItemTrackingViewModel;
import com.acme.document.service.model.scm.OrderMetalAdvanceViewModel;
import com.acme.document.service.model.scm.SavingSchemeLedgerModel;
import com.acme.document.service.model.scm.SubContractorViewModel;
import com.acme.document.service.model.user.DocMasterPermissionViewModel;
import com.acme.document.service.user.AllocationService;
import com.acme.inventory.core.persistence.document.InventoryMovement;
import com.acme.inventory.core.persistence.document.ItemMaster;
import com.acme.inventory.service.InventoryMovementMapper;
import com.acme.inventory.service.InventoryService;
import com.acme.inventory.service.InventoryValidationService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.scm.core.persistence.OrderItemTracking;
import com.acme.scm.core.persistence.OrderMetalAdvance;
import com.acme.scm.core.persistence.SavingSchemeLedger;
import com.acme.scm.service.OrderItemTrackingTransactionService;
import com.acme.scm.service.ScmSavingSchemeTransactionService;
import com.acme.scm.service.ScmValidationService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service implementing DocumentValidationService on top of
 * BaseTransactionServiceForDocument. Its fields are written only in the constructor, and every
 * result of a call travels back through the listOfMessage argument or a boolean return value.
 */
@Service
public class DocumentValidationServiceImpl extends BaseTransactionServiceForDocument implements DocumentValidationService {
    private FixedAssetsValidationService fixedAssetsValidationService;
    private InventoryValidationService inventoryValidationService;
    private InventoryMovementMapper inventoryMovementMapper;
    private PaymentDetailsValidation paymentDetailsValidation;
    private ScmValidationService scmValidationService;
    private InventoryService inventoryService;
    private DateUtility dateUtility;
    private Validations validations;
    /**
     * Used only for the getById lookup of DocumentMain in clickEventValidation; the separately
     * injected documentDataRepository of the same type runs the HQL and Criteria queries and
     * supplies the tenant identity for them.
     */
    private DocumentDataRepository documentRepository;
    private ScmSavingSchemeTransactionService scmSavingSchemeTransactionService;
    private CustomMessageSource customMessageSource;
    private AccountValidation accountValidation;
    private OrderItemTrackingTransactionService orderItemTrackingTransactionService;
    /**
     * Source of every HQL query, Criteria query and tenant identity read in this class, including
     * the tenant, company and financial year values bound into the workflow, note, role and
     * line-item queries.
     */
    private DocumentDataRepository documentDataRepository;
    private InventoryMasterService invMasterService;
    private AllocationService allocationService;
    private CustomizationSettingsService customizationSettingService;
    /**
     * Used by the lock-date check to load MasterRole and TenantFirms records and to read the
     * tenant and company codes that form the TenantFirmsId key.
     */
    private CommonDataRepository commonDataRepository;
    private CRMValidation crmValidation;
    private ChequesDepositedService chequesDepositedService;
    /**
     * The three challan collaborators split the challan work: challanService checks pending
     * challans for DELETE and CANCEL, challanAdjustment checks adjusted challans, and
     * rateFixService checks rate-fixed challans; the validationOn methods of the last two are
     * always called inside handlers for CloneNotSupportedException.
     */
    private PendingChallanTrackingService challanService;
    private PendingChallanAdjustmentService challanAdjustment;
    private PendingChallanRateFixService rateFixService;

    /**
     * Spring supplies the collaborators through this constructor and they are copied into fields
     * of the same name; these assignments are the only writes to those fields in this class.
     */
    @Autowired
    public DocumentValidationServiceImpl(InventoryValidationService inventoryValidationService, FixedAssetsValidationService fixedAssetsValidationService,
                                         InventoryMovementMapper inventoryMovementMapper, PaymentDetailsValidation paymentDetailsValidation,
                                         ScmValidationService scmValidationService, InventoryService inventoryService,
                                         DateUtility dateUtility, Validations validations, DocumentDataRepository documentRepository,
                                         CRMValidation crmValidation, ScmSavingSchemeTransactionService scmSavingSchemeTransactionService,
                                         CustomMessageSource customMessageSource, AccountValidation accountValidation,
                                         OrderItemTrackingTransactionService orderItemTrackingTransactionService,
                                         TenantIdentity tenantService, DocumentDataRepository documentDataRepository, InventoryMasterService invMasterService,
                                         AllocationService allocationService, CustomizationSettingsService customizationSettingService,
                                         CommonDataRepository commonDataRepository, ChequesDepositedService chequesDepositedService,
                                         PendingChallanTrackingService challanService, PendingChallanAdjustmentService challanAdjustment,
                                         PendingChallanRateFixService rateFixService) {
        this.inventoryValidationService = inventoryValidationService;
        this.fixedAssetsValidationService = fixedAssetsValidationService;
        this.inventoryMovementMapper = inventoryMovementMapper;
        this.paymentDetailsValidation = paymentDetailsValidation;
        this.inventoryService = inventoryService;
        this.scmValidationService = scmValidationService;
        this.dateUtility = dateUtility;
        this.validations = validations;
        this.documentRepository = documentRepository;
        this.scmSavingSchemeTransactionService = scmSavingSchemeTransactionService;
        this.customMessageSource = customMessageSource;
        this.accountValidation = accountValidation;
        this.orderItemTrackingTransactionService = orderItemTrackingTransactionService;
        this.documentDataRepository = documentDataRepository;
        this.invMasterService = invMasterService;
        this.allocationService = allocationService;
        this.customizationSettingService = customizationSettingService;
        this.commonDataRepository = commonDataRepository;
        this.crmValidation = crmValidation;
        this.chequesDepositedService = chequesDepositedService;
        this.challanService = challanService;
        this.challanAdjustment = challanAdjustment;
        this.rateFixService = rateFixService;
    }

    /**
     * Validates a document from its in-memory voucher models while it is being created or
     * modified; every other action skips straight to the summary step. The order matters:
     * permission, document-level rules and inventory balances come first, and almost every later
     * block is skipped once a message exists, so only the first failing area is normally reported.
     * documentOwnCode is what the inventory, item tracking, fixed-asset and challan checks
     * receive, while documentMain.getOwnCode() stamps the order-advance and scheme entities and is
     * passed to the gift voucher check.
     */
    @Override
    public void runDocumentValidation(DocumentMain documentMain, List<VoucherDetailsViewModel> listofVoucherDetailsViewModel,
                                      OperationType action, long documentOwnCode, List<String> listOfMessage) {
        // Filled only by the scheme-redemption step on CREATE with the first scheme main code of
        // each voucher, then handed to validateSchemeRedemptPer in a single call.
        List<Object> ownCodeList = new ArrayList<>();
        switch (action) {
            case CREATE:
            case MODIFY:
                // Documents flagged as sync line-item block entries skip the permission, lock-date
                // and back-date checks, so their chain starts at documentValidation.
                if (!documentMain.isSyncLineItemBlockEntry())
                    checkDocumentPermission(documentMain.getDocumentMasterCode(), documentMain.getPrintCount(),
                            documentMain.getDocumentDate(), listOfMessage, action, documentMain.getPerformUserCode(),
                            documentMain.getPerformRoleCode());
                if (listOfMessage.isEmpty()) {
                    validations.documentValidation(documentMain, action, listOfMessage);
                }
                if (listOfMessage.isEmpty()) {
                    runInventoryValidation(documentMain, listofVoucherDetailsViewModel, action, documentOwnCode, listOfMessage);
                }
                if (listOfMessage.isEmpty()) {
                    // Only outward order advance rows become entities, and when no voucher has any
                    // the metal-advance check is not called at all.
                    List<OrderMetalAdvance> listOrderMetalAdvance = getOrderMetalEntity(documentMain.getOwnCode(),
                            listofVoucherDetailsViewModel);
                    if (!listOrderMetalAdvance.isEmpty()) {
                        scmValidationService.checkMetalAdvanceValidation(listOrderMetalAdvance, listOfMessage, action);
                    }
                }
                if (listOfMessage.isEmpty()) {
                    // Scheme ledger rows are likewise filtered to OUT; each row is checked on its
                    // own against its scheme's metal advance balance, and the loop keeps going
                    // after a failure, so several messages can gather here.
                    List<SavingSchemeLedger> savingSchemeLedgers = getSavingSchemeLedgerList(listofVoucherDetailsViewModel, documentMain.getOwnCode());
                    if (!savingSchemeLedgers.isEmpty()) {
                        for (SavingSchemeLedger savingSchemeLedger : savingSchemeLedgers) {
                            scmValidationService.checkSchemeMetalAdvanceBalance(savingSchemeLedger, listOfMessage, action);
                        }
                    }
                }
                if (listOfMessage.isEmpty()) {
                    for (VoucherDetailsViewModel voucherDetailsViewModel : listofVoucherDetailsViewModel) {
                        // Gift voucher rules run once per voucher that carries gift voucher
                        // models, and like the scheme loop this one does not stop after a message
                        // is added.
                        if (!voucherDetailsViewModel.getGiftVoucherModels().isEmpty()) {
                            validations.giftVoucherValidation(documentMain.getOwnCode(), voucherDetailsViewModel, action, listOfMessage);
                        }
                    }
                }
                // Scheme ledgers take precedence over order advance metal. orderOwnCode and
                // schemeOrder are reset for each voucher, so a voucher that has neither is not
                // checked.
                if (listOfMessage.isEmpty()
                        && (action == OperationType.CREATE
                        || action == OperationType.RESTORE)) {
                    // Inside this CREATE/MODIFY branch only CREATE satisfies the condition above.
                    // Only the first row of each list is looked at: a voucher whose first scheme
                    // ledger model has main code 12 checks order 12 with schemeOrder true, a
                    // voucher with only order advance metal for order 30 checks 30 with false, and
                    // a null order code leaves zero, so that voucher is not checked.
                    long orderOwnCode = 0;
                    boolean schemeOrder = false;
                    for (VoucherDetailsViewModel voucherDetailsViewModel : listofVoucherDetailsViewModel) {
                        orderOwnCode = 0;
                        schemeOrder = false;
                        if (voucherDetailsViewModel.getSchemeLedgerModels() != null
                                && !voucherDetailsViewModel.getSchemeLedgerModels().isEmpty()) {
                            orderOwnCode = voucherDetailsViewModel.getSchemeLedgerModels().get(0).getSchemeMainOwnCode();
                            schemeOrder = true;
                        } else if (voucherDetailsViewModel.getOrderAdvanceMetal() != null
                                && !voucherDetailsViewModel.getOrderAdvanceMetal().isEmpty()
                                && voucherDetailsViewModel.getOrderAdvanceMetal().get(0).getOrderMainOwnCode() != null) {
                            orderOwnCode = voucherDetailsViewModel.getOrderAdvanceMetal().get(0).getOrderMainOwnCode();
                            schemeOrder = false;
                        }
                        if (orderOwnCode > 0) {
                            scmValidationService.checkOrderComplete(action, orderOwnCode, listOfMessage, schemeOrder);
                        }
                    }
                }
                if (listOfMessage.isEmpty()) {
                    // Note codes from every voucher's adjustment models are collected, duplicates
                    // included, and checked in one call against the document's note tracking.
                    List<Long> noteOwnCodeList = getNoteOwnCodeList(listofVoucherDetailsViewModel);
                    validations.documentNoteTrackingValidation(documentMain, action, noteOwnCodeList, listOfMessage);
                }
                if (listOfMessage.isEmpty()) {
                    for (VoucherDetailsViewModel voucher : listofVoucherDetailsViewModel) {
                        if (voucher.getDocumentNoteModel() != null) {
                            if (!voucher.getDocumentNoteModel().isEmpty()) {
                                // Blocked barcodes are checked once per voucher, so a document
                                // with three vouchers that carry note models makes three calls,
                                // each seeing the messages added by the previous ones.
                                validations.checkBarcodeIsBlockedOrNot(voucher.getDocumentNoteModel(), documentMain, listOfMessage);
                            }
                        }
                    }
                }
                // listofoItemTrackings collects the rows of every voucher that has tracking models,
                // and all of them reach the balance check. When no voucher has any, an empty list
                // is passed.
                if (listOfMessage.isEmpty()) {
                    List<OrderItemTracking> listofoItemTrackings = new ArrayList<>();
                    for (VoucherDetailsViewModel voucherDetailsViewModel : listofVoucherDetailsViewModel) {
                        if (voucherDetailsViewModel.getOrderItemTrackingViewModels() != null) {
                            // getOrderItemTracking keeps only models with a positive tracking
                            // reference, so a voucher whose models all lack one adds nothing to
                            // the list.
                            listofoItemTrackings.addAll(getOrderItemTracking(voucherDetailsViewModel.getOrderItemTrackingViewModels(),
                                    documentOwnCode));
                        }
                    }
                    scmValidationService.checkIssueEntryBalanceValidation(listofoItemTrackings, listOfMessage);
                }
                if (action == OperationType.CREATE) {
                    // This step is not gated on an empty message list, so on CREATE its location
                    // availability messages can be added after earlier failures and before the
                    // summary line.
                    validations.locationAvailabilityValidation(listofVoucherDetailsViewModel, listOfMessage);
                }
                if (listOfMessage.isEmpty() && action == OperationType.CREATE) {
                    for (VoucherDetailsViewModel voucher : listofVoucherDetailsViewModel) {
                        if (voucher.getVoucherInventoryMovement() != null && !voucher.getVoucherInventoryMovement().isEmpty()) {
                            // The inventory effect is rebuilt from the voucher here, apart from
                            // the sets built in inventoryValidation1, and handed to
                            // rngSalesReturnValidation one voucher at a time.
                            Set<InventoryMovementEntity> setOfInventoryMovementEntities = InventoryEffectMapper.buildInventoryEffect(voucher);
                            inventoryValidationService.rngSalesReturnValidation(setOfInventoryMovementEntities, listOfMessage);
                        }
                    }
                }
                if (action == OperationType.CREATE && listOfMessage.isEmpty()) {
                    for (VoucherDetailsViewModel vouDetailsVM : listofVoucherDetailsViewModel) {
                        for (SubContractorViewModel subContVM : vouDetailsVM.getSubContractorViewModel()) {
                            for (IssueReceiptReferencesEntity adjIssRefList : subContVM.getAdjustedIssueRefList()) {
                                if (adjIssRefList != null) {
                                    // A true result from checkIssueBalance ends only the loop over
                                    // this subcontractor model's adjusted references; other
                                    // subcontractor models and later vouchers are still checked,
                                    // and null references are skipped.
                                    boolean balIsNegativeFlag = scmValidationService.checkIssueBalance(listOfMessage, adjIssRefList);
                                    if (balIsNegativeFlag)
                                        break;
                                }
                            }
                        }
                    }
                }
                // On CREATE, scheme redemption is checked for every template code except 5, 40 and
                // 46, once for all vouchers together, and only when at least one voucher has
                // scheme ledger models.
                if (listOfMessage.isEmpty() && action == OperationType.CREATE
                        && documentMain.getDocumentTemplateCode() != 5
                        && documentMain.getDocumentTemplateCode() != 40
                        && documentMain.getDocumentTemplateCode() != 46) {
                    for (VoucherDetailsViewModel voucher : listofVoucherDetailsViewModel) {
                        if ((voucher.getSchemeLedgerModels() != null) && (!voucher.getSchemeLedgerModels().isEmpty())) {
                            ownCodeList.add(voucher.getSchemeLedgerModels().get(0).getSchemeMainOwnCode());
                        }
                    }
                    if (ownCodeList != null && !ownCodeList.isEmpty()) scmValidationService.validateSchemeRedemptPer(ownCodeList, true, listOfMessage);
                }
                if (listOfMessage.isEmpty() && action == OperationType.CREATE)
                {
                    if(listOfMessage.isEmpty())
                    {
                        for (VoucherDetailsViewModel voucherDetailsViewModel : listofVoucherDetailsViewModel)
                        {
                            if(voucherDetailsViewModel.getGiftVoucherModels()!=null)
                            {
                                boolean isValid=true;
                                List<GiftVoucherEntity> giftVoucherEntity = voucherDetailsViewModel.getGiftVoucherModels();
                                // Validity dates are checked for each voucher with a non-null gift
                                // voucher list; the first voucher for which the check returns
                                // false stops the loop, so the vouchers after it are not checked.
                                isValid = crmValidation.giftVoucherValidationOverValidityDate(giftVoucherEntity, listOfMessage);
                                if(isValid==false)
                                {
                                   break;
                                }
                            }
                        }
                    }
                }
                if (listOfMessage.isEmpty()) {
                    for (VoucherDetailsViewModel voucher : listofVoucherDetailsViewModel) {
                        if ((voucher.getFixedAssetVoucherModels() != null) && (!voucher.getFixedAssetVoucherModels().isEmpty())) {
                            // For each voucher with fixed-asset models, the transactions are
                            // built, stamped with the document's details and validated against
                            // documentOwnCode. The fixed-asset call is not re-gated per voucher,
                            // so a fixed-asset message does not stop the next voucher's
                            // fixed-asset check, whereas the two challan checks below test for an
                            // empty list first.
                            Set<FixedAssetsTransactionEntity> setOfFixedAssetsTransactionEntity = FixedAssetsEffectMapper.buildFixedAssetsTransactionEffect(voucher);
                            FixedAssetsEffectMapper.updateDocumentDetails(documentMain, setOfFixedAssetsTransactionEntity);
                            fixedAssetsValidationService.saveDocumentValidation(documentOwnCode, setOfFixedAssetsTransactionEntity, action,
                                    listOfMessage);
                        }
                        // Adjusted-challan checks run only for vouchers that carry adjustment
                        // models and only while no message is pending.
                        if (!voucher.getPendingChallanAdjustmentModel().isEmpty() && listOfMessage.isEmpty()) {
                            try {
                                // A CloneNotSupportedException from this check is printed to
                                // standard error and adds no message, so the chain goes on as
                                // though the check had passed.
                                challanAdjustment.validationOnAdjustedChallan(action, documentOwnCode, voucher.getPendingChallanAdjustmentModel(), listOfMessage);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!voucher.getRateFixChallanModel().isEmpty()&& listOfMessage.isEmpty()) {
                            try {
                                // Rate-fix challan models are handled the same way as the
                                // adjusted-challan models above, including the printed and
                                // swallowed CloneNotSupportedException.
                                rateFixService.validationOnRatefixChallan(action, documentOwnCode,voucher.getRateFixChallanModel(), listOfMessage);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Any message at all, whether added here or already in the list when the method was
        // called, adds one localized validation_message line whose argument is the trimmed action
        // word; CREATE gives Save and MODIFY gives Edit.
        if (!listOfMessage.isEmpty()) {
            Object[] msgString = new Object[1];
            msgString[0] = getErrorMessage(action).trim();
            listOfMessage.add(customMessageSource.getMessage("validation_message", msgString));
        }
    }

    /**
     * Maps an action to the word shown in the summary line, padded with spaces that every caller
     * trims. PRINT and any action not listed map to a single space, which trims to an empty
     * argument.
     */
    private String getErrorMessage(OperationType action) {
        String msgString = " ";
        switch (action) {
            case CREATE:
                msgString = " Save ";
                break;
            case MODIFY:
                msgString = " Edit ";
                break;
            case DELETE:
                msgString = " Delete ";
                break;
            case CANCEL:
                msgString = " Cancel ";
                break;
            case RESTORE:
                msgString = " Restore ";
                break;
            default:
                msgString = " ";
                break;
        }
        return msgString;
    }

    /**
     * Checks the payment lines of a document being created or modified with five
     * paymentDetailsValidation calls, in the order shown, each needing an empty list. A list that
     * already holds messages on entry therefore skips every check but still receives the summary
     * line, and actions other than CREATE and MODIFY run nothing.
     */
    @Override
    public void paymentValidation(List<DocumentPaymentDetail> paymentDetails, List<DocumentPaymentDetail> oldPaymentDetails, long documentOwnCode,
                                  OperationType action, List<String> listOfMessage) {
        switch (action) {
            case CREATE:
            case MODIFY:
                if (listOfMessage.isEmpty()) {
                    paymentDetailsValidation.checkExceedAmtLimitValidationOnOrderDoc(paymentDetails, documentOwnCode, listOfMessage, action);
                }
                if (listOfMessage.isEmpty()) {
                    paymentDetailsValidation.adjustInBillBalanceValidation(documentOwnCode, listOfMessage, action);
                }
                if (listOfMessage.isEmpty()) {
                    paymentDetailsValidation.ourChequeDuplicationValidation(paymentDetails, action, listOfMessage);
                }
                if (listOfMessage.isEmpty()) {
                    // This is the only payment step that receives oldPaymentDetails alongside the
                    // new lines.
                    paymentDetailsValidation.voucherRefBalanceValidation(paymentDetails, oldPaymentDetails, documentOwnCode, listOfMessage,
                            action);
                }
                if (listOfMessage.isEmpty()) {
                    paymentDetailsValidation.giftVoucherPaymentValidation(paymentDetails, action, listOfMessage);
                }
                break;
            default:
                break;
        }
        if (!listOfMessage.isEmpty()) {
            Object[] msgString = new Object[1];
            msgString[0] = getErrorMessage(action).trim();
            listOfMessage.add(customMessageSource.getMessage("validation_message", msgString));
        }
    }

    /**
     * Validates a stored document when a user acts on it, loading the DocumentMain by
     * documentOwnCode and reading stored records rather than voucher models. PRINT runs the
     * permission, in-process, cancel/delete and printable checks; MODIFY and the DELETE, CANCEL
     * and RESTORE group run longer chains, and only the latter group honours doNotCheckPerm. It
     * returns false whenever the list is non-empty at the end, messages passed in included, and
     * can also throw AcmeException from the guarded delete path or the lock-date lookup.
     */
    @Override
    public boolean clickEventValidation(long documentOwnCode, boolean doNotCheckPerm, OperationType action, List<String> listOfMessage, int userCode,
                                        int roleCode) {
        // When no document exists for the code, the method returns true and adds nothing, so the
        // caller sees a passing result.
        DocumentMain documentMain = documentRepository.getById(DocumentMain.class, documentOwnCode);
        if (documentMain == null) {
            return true;
        }
        boolean returnFlag = true;
        switch (action) {
            case MODIFY:
                // In the MODIFY branch the permission check and the in-process check both run
                // without a gate, so one call can produce both a permission message and an
                // in-process message.
                checkDocumentPermission(documentMain.getDocumentMasterCode(), documentMain.getPrintCount(),
                        documentMain.getDocumentDate(), listOfMessage, action, userCode, roleCode);
                checkDocumentIsInProcess(documentMain, listOfMessage, userCode, roleCode);

                if (listOfMessage.isEmpty()) {
                    scmValidationService.scmValidation(documentMain.getOwnCode(), listOfMessage, action);
                }
                if (listOfMessage.isEmpty()) {
                    paymentDetailsValidation.adjustInBillBalanceValidation(documentMain.getOwnCode(), listOfMessage, action);
                }
                if (listOfMessage.isEmpty()) {
                    // The passed-document check runs only for documents dated today; documents
                    // dated earlier or later skip it.
                    if (documentMain.getDocumentDate().compareTo(dateUtility.getLocalDate()) == 0) {
                        validations.passedDocumentValidation(documentMain.getOwnCode(), action, listOfMessage);
                    }
                }
                if (listOfMessage.isEmpty()) {
                    accountValidation.billToBillValidation(documentOwnCode, action, listOfMessage);
                }
                if (listOfMessage.isEmpty()) {
                    validations.documentNoteTrackingValidation(documentMain, action, null, listOfMessage);
                }

                // Inside the MODIFY branch the RESTORE test always holds, so this check depends
                // only on the message list.
                if (listOfMessage.isEmpty() && action != OperationType.RESTORE)
                    scmValidationService.subcontractorWorkOrderIssueValidation(documentOwnCode, listOfMessage);
                if (listOfMessage.isEmpty()) {
                    // For MODIFY the inventory reference check needs a configured answer that is
                    // present, non-blank and not 1 ignoring case: an answer of 0 runs the check,
                    // while 1 or no row skips it.
                    String allowValidation = getComponentDetails(documentMain.getDocumentTemplateCode());
                    if (allowValidation != null && !allowValidation.isEmpty() && allowValidation.compareToIgnoreCase("1") != 0)
                        inventoryValidationService.inventoryReferenceValidation(documentOwnCode, 0, listOfMessage);
                }
                if (listOfMessage.isEmpty()) {
                }
                if (listOfMessage.isEmpty()) {
                    // The last three MODIFY checks call the same stored-document checks for fixed
                    // assets, deposited cheques and challan rate fixes that the DELETE, CANCEL and
                    // RESTORE branch uses.
                    fixedAssetsValidationService.clickActionValidation(documentOwnCode, action, listOfMessage);
                }
                if(listOfMessage.isEmpty())
                {
                    chequesDepositedService.cheqDepoBouncValidtn(documentOwnCode, action, listOfMessage);
                }
                if (listOfMessage.isEmpty())//Challan
                {
                    rateFixService.challanRatefixValidation(documentOwnCode, action, listOfMessage);
                }
                break;
            case DELETE:
            case CANCEL:
            case RESTORE:
                // With doNotCheckPerm set, a numbered document whose action ordinal is 4 is
                // refused with an AcmeException when any line-item field rows exist for it;
                // otherwise the engine-effect flag is set on the loaded entity, which makes
                // checkDocumentIsInProcess below add nothing, and permission stays unchecked.
                if(doNotCheckPerm && documentMain.getDocumentNo()>0 && action.ordinal()==4)
                {
                    long lineItemNo=getDocLineItemNo(documentMain.getOwnCode());//get line item for Document
                    if(lineItemNo!=0)
                    {
                        throw new AcmeException(" Document Already Printed.Please Navigate.");
                    }
                    documentMain.setIsEnginEffectUpdated(true);
                }
                else if(documentMain.getPrintCount()>0 || documentMain.getDocumentNo()>0)
                {
                    // Outside that guarded case, a printed or numbered document always has its
                    // permission checked: doNotCheckPerm true with print count 2 and document
                    // number 0 still reaches checkDocumentPermission, and so does any caller
                    // passing false.
                    doNotCheckPerm=false;
                }

                if(!doNotCheckPerm)
                    checkDocumentPermission(documentMain.getDocumentMasterCode(), documentMain.getPrintCount(), documentMain.getDocumentDate(), listOfMessage, action, userCode, roleCode);

                if (listOfMessage.isEmpty()) {
                    checkDocumentIsInProcess(documentMain, listOfMessage, userCode, roleCode);
                }
                if (listOfMessage.isEmpty()) {
                    validations.cancelDeleteDocumentValidation(documentMain, action, listOfMessage);
                }
                if (listOfMessage.isEmpty()) {
                    // Null voucher models send DELETE, CANCEL and RESTORE down the stored-movement
                    // path of runInventoryValidation.
                    runInventoryValidation(null, null, action, documentMain.getOwnCode(), listOfMessage);
                }
                if (listOfMessage.isEmpty()) {
                    // Template code 47 uses pdcReturnValidation in place of the general
                    // scmValidation call.
                    if (documentMain.getDocumentTemplateCode() != 47){
                         scmValidationService.scmValidation(documentMain.getOwnCode(), listOfMessage, action);
                    }else{
                        scmValidationService.pdcReturnValidation(listOfMessage,documentMain.getOwnCode(),action);
                    }
                }
                if (listOfMessage.isEmpty()) {
                    // These two payment checks run back to back with no gate between them, so both
                    // can add messages.
                    paymentDetailsValidation.adjustInBillBalanceValidation(documentMain.getOwnCode(), listOfMessage, action);
                    paymentDetailsValidation.voucherRefBalanceValidation(null, null, documentMain.getOwnCode(), listOfMessage, action);
                }
                if (listOfMessage.isEmpty()) {
                    if (documentMain.getDocumentDate().compareTo(dateUtility.getLocalDate()) == 0) {
                        validations.passedDocumentValidation(documentMain.getOwnCode(), action, listOfMessage);
                    }
                }

                if (listOfMessage.isEmpty()) {
                    giftVoucherRestoreValidation(documentMain, action, listOfMessage);
                }
                if (listOfMessage.isEmpty()) {
                    // Stored payment lines are loaded with argument 4, and the cheque duplication
                    // check runs only when at least one comes back.
                    List<DocumentPaymentDetail> paymentDetails = paymentDetailsValidation
                            .getPaymentDetails(documentOwnCode, 4);
                    if (!paymentDetails.isEmpty()) {
                        paymentDetailsValidation.ourChequeDuplicationValidation(paymentDetails, action, listOfMessage);
                    }
                }

                if (listOfMessage.isEmpty()) {
                    // Stored scheme ledger rows for the document are reloaded and only OUT rows
                    // are checked against their scheme's metal advance balance; null rows are
                    // skipped and the loop continues after a failure.
                    List<SavingSchemeLedger> savingSchemeLedgerList = scmSavingSchemeTransactionService
                            .getSavingSchemeMainOwnCodeFromLedger(documentOwnCode);
                    for (SavingSchemeLedger savingSchemeLedger : savingSchemeLedgerList) {
                        if (savingSchemeLedger != null
                                && savingSchemeLedger.getTransactionType() == TransactionType.OUT.ordinal()) {
                            scmValidationService.checkSchemeMetalAdvanceBalance(savingSchemeLedger, listOfMessage,
                                    action);
                        }
                    }
                }

                if (listOfMessage.isEmpty()) {
                    List<OrderMetalAdvance> orderMetalAdvances = scmValidationService
                            .getMetalAdvanceList(documentOwnCode);
                    if (!orderMetalAdvances.isEmpty()) {
                        scmValidationService.checkMetalAdvanceValidation(orderMetalAdvances, listOfMessage, action);
                    }
                }
                // DELETE and CANCEL run the bill-to-bill check, while RESTORE calls
                // getAdjustmentList instead, so exactly one of the two runs when no message is
                // pending.
                if (listOfMessage.isEmpty() && action != OperationType.RESTORE) {
                    accountValidation.billToBillValidation(documentOwnCode, action, listOfMessage);
                }
                if (listOfMessage.isEmpty() && action == OperationType.RESTORE) {
                    accountValidation.getAdjustmentList(documentOwnCode, listOfMessage);
                }

                if (listOfMessage.isEmpty()) {
                    validations.documentNoteTrackingValidation(documentMain, action, null, listOfMessage);
                }
                // RESTORE adds a check on used note tracking after the general note tracking
                // check.
                if (listOfMessage.isEmpty() && action == OperationType.RESTORE) {
                    validations.usedDocumentNoteTrackingValidation(documentMain, action, listOfMessage);
                }

                if (listOfMessage.isEmpty() && action != OperationType.RESTORE)
                    scmValidationService.subcontractorWorkOrderIssueValidation(documentOwnCode, listOfMessage);
                if (listOfMessage.isEmpty() && action == OperationType.RESTORE) {
                    // On RESTORE the stored item-tracking rows, fetched with argument 0, go
                    // through the same issue-entry balance check used on create, and only when
                    // some exist.
                    List<OrderItemTracking> listofoItemTrackings = orderItemTrackingTransactionService
                            .getOrderitemTrackingList(documentOwnCode, 0);
                    if (!listofoItemTrackings.isEmpty()) {
                        scmValidationService.checkIssueEntryBalanceValidation(listofoItemTrackings, listOfMessage);
                    }
                }
                if (listOfMessage.isEmpty()) {
                    scmValidationService.subcontractortReceiptValidation(documentOwnCode, listOfMessage, action);
                }
                if (listOfMessage.isEmpty()) {
                    scmValidationService.trackingReceiptValidation(documentOwnCode, listOfMessage);
                }
                if (listOfMessage.isEmpty() && action == OperationType.RESTORE) {
                    List<DocumentNoteModel> noteModel = new ArrayList<>();
                    // On RESTORE the document's stored note tracking rows are reloaded and checked
                    // for blocked barcodes.
                    restoreNoteValidation(documentMain, listOfMessage);
                }
                // Unlike MODIFY, this path runs the inventory reference check whenever a
                // configured answer row exists, whatever its value; RESTORE reaches it only for
                // template code 21.
                if (listOfMessage.isEmpty() && (action != OperationType.RESTORE || documentMain.getDocumentTemplateCode() == 21)) {
                    String allowValidation = getComponentDetails(documentMain.getDocumentTemplateCode());
                    if (allowValidation != null)
                        inventoryValidationService.inventoryReferenceValidation(documentOwnCode, 0, listOfMessage);
                }
                if (listOfMessage.isEmpty() && action == OperationType.RESTORE) {
                    scmValidationService.checkChequeDuplicationByDocowncode(documentOwnCode, listOfMessage, false);
                }
                if (listOfMessage.isEmpty() && action == OperationType.RESTORE) {
                    // On RESTORE, every scheme ledger row that belongs to another document
                    // triggers an order completion check for its scheme with schemeOrder true,
                    // stopping at the first message; rows of this document are skipped.
                    List<SavingSchemeLedger> savingSchemeLedgerList = scmSavingSchemeTransactionService
                            .getSavingSchemeMainOwnCodeFromLedger(documentOwnCode);
                    for (SavingSchemeLedger savingSchemeLedger : savingSchemeLedgerList) {
                        if (savingSchemeLedger.getDocumentOwnCode() != documentOwnCode) {
                            scmValidationService.checkOrderComplete(action, savingSchemeLedger.getSavingSchemeMainOwnCode(), listOfMessage,
                                    true);
                            if (!listOfMessage.isEmpty())
                                break;
                        }
                    }
                }

                // The list always holds a single zero, so savingSchemeValidation runs whenever no
                // message is pending, with false as its last argument.
                List<Object> list = new ArrayList<>();
                list.add((long)0);
                if (listOfMessage.isEmpty() && list != null && !list.isEmpty()) {
                    scmValidationService.savingSchemeValidation(list, listOfMessage, action, false);
                }
                if (listOfMessage.isEmpty()) {
                    fixedAssetsValidationService.clickActionValidation(documentOwnCode, action, listOfMessage);
                }
                if(listOfMessage.isEmpty())
                {
                    chequesDepositedService.cheqDepoBouncValidtn(documentOwnCode, action, listOfMessage);
                }
                if (listOfMessage.isEmpty() && action != OperationType.RESTORE && action != OperationType.MODIFY ) {
                    // Within this branch the MODIFY test always holds, so pending challans are
                    // checked for DELETE and CANCEL.
                    challanService.validationOnPendingChallan(action, documentOwnCode, 0, 0,listOfMessage);
                }
                if (listOfMessage.isEmpty() && action == OperationType.RESTORE) {
                    try {
                        // RESTORE passes null models to the adjusted-challan and rate-fix-challan
                        // checks, with CloneNotSupportedException printed and swallowed as in
                        // runDocumentValidation.
                        challanAdjustment.validationOnAdjustedChallan(action, documentOwnCode, null, listOfMessage);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                if (listOfMessage.isEmpty() && action != OperationType.RESTORE){
                    rateFixService.challanRatefixValidation(documentOwnCode, action, listOfMessage);
                }
                if (listOfMessage.isEmpty() && action == OperationType.RESTORE) {
                    try {
                        rateFixService.validationOnRatefixChallan(action, documentOwnCode, null, listOfMessage);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case PRINT:
                // checkDocumentPermission skips the lock-date and back-date rules for PRINT, so
                // only the print or reprint right is tested here before the remaining print
                // checks.
                checkDocumentPermission(documentMain.getDocumentMasterCode(), documentMain.getPrintCount(),
                       documentMain.getDocumentDate(), listOfMessage, action, userCode, roleCode);
                if (listOfMessage.isEmpty()) {
                    checkDocumentIsInProcess(documentMain, listOfMessage, userCode, roleCode);
                }
                if (listOfMessage.isEmpty()) {
                    validations.cancelDeleteDocumentValidation(documentMain, action, listOfMessage);
                }
                if (listOfMessage.isEmpty()) {
                    validations.printableFlagCheckDocumentPrintValidation(documentMain, action, listOfMessage);
                }
                break;
            default:
                break;
        }
        if (!listOfMessage.isEmpty()) {
            Object[] msgString = new Object[1];
            msgString[0] = getErrorMessage(action).trim();
            listOfMessage.add(customMessageSource.getMessage("validation_message", msgString));
            // A false return always comes with at least two messages: the failure and the summary
            // line.
            returnFlag = false;
        }
        return returnFlag;
    }

    /**
     * Chooses the inventory source. CREATE and MODIFY always validate the voucher models; DELETE
     * uses them when a non-empty list is given and the stored movements otherwise; CANCEL and
     * RESTORE always use the stored movements; any other action does nothing.
     */
    @Override
    public void runInventoryValidation(DocumentMain documentMain, List<VoucherDetailsViewModel> ListofVoucherDetailsViewModel,
                                       OperationType action, long documentOwnCode, List<String> listOfMessage) {
        Set<InventoryMovementEntity> setOfInventoryMovementEntities = new HashSet<>();
        Set<InventoryMovementEntity> setOfInventoryMovementEntities2 = new HashSet<>();

        switch (action) {
            case CREATE:
            case MODIFY:
                inventoryValidation1(documentMain, ListofVoucherDetailsViewModel, action, documentOwnCode, listOfMessage);
                break;
            case DELETE:
                if (ListofVoucherDetailsViewModel != null && !ListofVoucherDetailsViewModel.isEmpty()) {
                    inventoryValidation1(documentMain, ListofVoucherDetailsViewModel, action, documentOwnCode, listOfMessage);
                } else {
                    inventoryValidation2(documentOwnCode, listOfMessage, action);
                }
                break;
            case CANCEL:
            case RESTORE:
                inventoryValidation2(documentOwnCode, listOfMessage, action);
                break;
            default:
                break;
        }
    }

    /**
     * Converts every voucher's order advance metal rows into OrderMetalAdvance entities stamped
     * with documentOwnCode. Each row is built, but only OUT rows are kept: two vouchers with rows
     * OUT, IN and OUT give a list of two entities, in voucher order. Metal and advance go through
     * BigDecimal.valueOf, other charges through the BigDecimal constructor.
     */
    private List<OrderMetalAdvance> getOrderMetalEntity(long documentOwnCode,
                                                        List<VoucherDetailsViewModel> listVoucherDetailsViewModels) {
        List<OrderMetalAdvance> listOrderMetalAdvance = new ArrayList<>();
        for (VoucherDetailsViewModel voucherDetailsViewModel : listVoucherDetailsViewModels) {
            if (!voucherDetailsViewModel.getOrderAdvanceMetal().isEmpty()) {
                for (OrderMetalAdvanceViewModel orderMetalAdvanceViewModel : voucherDetailsViewModel.getOrderAdvanceMetal()) {
                    OrderMetalAdvance orderMetalAdvance = new OrderMetalAdvance();
                    orderMetalAdvance.setDocumentOwnCode(documentOwnCode);
                    orderMetalAdvance.setMetal(BigDecimal.valueOf(orderMetalAdvanceViewModel.getMetal()));
                    orderMetalAdvance.setAdvance(BigDecimal.valueOf(orderMetalAdvanceViewModel.getAdvance()));
                    orderMetalAdvance.setTransactionType(orderMetalAdvanceViewModel.getTransactionType());
                    orderMetalAdvance.setOrderMainOwnCode(orderMetalAdvanceViewModel.getOrderMainOwnCode());
                    orderMetalAdvance.setOrderNo(orderMetalAdvanceViewModel.getOrderNo());
                    orderMetalAdvance.setOtherCharges(new BigDecimal(orderMetalAdvanceViewModel.getOtherCharges()));
                    // Transaction type is compared with the enum's ordinal, so the view model
                    // carries it as a number.
                    if (orderMetalAdvanceViewModel.getTransactionType() == TransactionType.OUT.ordinal()) {
                        listOrderMetalAdvance.add(orderMetalAdvance);
                    }
                }
            }
        }
        return listOrderMetalAdvance;
    }

    /**
     * Only RESTORE does anything: stored payment lines loaded with argument 5 are run through the
     * gift voucher payment check, and every other action leaves the list untouched.
     */
    private void giftVoucherRestoreValidation(DocumentMain documentMain, OperationType action, List<String> listOfMessage) {
        // check Gift Voucher Rstoration
        List<DocumentPaymentDetail> listofDocumentPaymentDetails = new ArrayList<DocumentPaymentDetail>();
        // Restore Payment Detail
        if (action == OperationType.RESTORE) {
            listofDocumentPaymentDetails = paymentDetailsValidation.getPaymentDetails(documentMain.getOwnCode(), 5);
            paymentDetailsValidation.giftVoucherPaymentValidation(listofDocumentPaymentDetails, action, listOfMessage);
        }
    }

    /**
     * Builds SavingSchemeLedger entities from the OUT scheme ledger models of every voucher, in
     * voucher order. documentOwnCode takes the ownCode argument, the voucher's payment mode is
     * copied onto each row built from that voucher, and a voucher with an empty scheme list adds
     * nothing.
     */
    private List<SavingSchemeLedger> getSavingSchemeLedgerList(List<VoucherDetailsViewModel> listofVoucherDetailsViewModel,
                                                               Long ownCode) {
        List<SavingSchemeLedger> savingSchemeLedgerModels = new ArrayList<SavingSchemeLedger>();

        for (VoucherDetailsViewModel voucherDetailsViewModel : listofVoucherDetailsViewModel) {
            for (SavingSchemeLedgerModel savingSchemeLedgerModel : voucherDetailsViewModel.getSchemeLedgerModels()) {
                if (savingSchemeLedgerModel.getTransactionType() == TransactionType.OUT.ordinal()) {
                    SavingSchemeLedger savingSchemeLedger = new SavingSchemeLedger();
                    savingSchemeLedger.setDocumentOwnCode(ownCode);
                    savingSchemeLedger.setMetal(BigDecimal.valueOf(savingSchemeLedgerModel.getMetal()));
                    savingSchemeLedger.setAdvance(BigDecimal.valueOf(savingSchemeLedgerModel.getAdvance()));
                    // Both ownCode and savingSchemeMainOwnCode receive the model's scheme main
                    // code.
                    savingSchemeLedger.setOwnCode(savingSchemeLedgerModel.getSchemeMainOwnCode());
                    savingSchemeLedger.setSavingSchemeMainOwnCode(savingSchemeLedgerModel.getSchemeMainOwnCode());
                    savingSchemeLedger.setOrderNo(savingSchemeLedgerModel.getOrderNo());
                    savingSchemeLedger.setOtherCharges(new BigDecimal(savingSchemeLedgerModel.getOtherCharges()));
                    savingSchemeLedger.setPaymentMode(voucherDetailsViewModel.getPaymentMode());
                    savingSchemeLedgerModels.add(savingSchemeLedger);
                }
            }
        }
        return savingSchemeLedgerModels;
    }

    /**
     * Merges movements describing the same stock into one entry by adding their packing, gross and
     * net quantities; entries with item code 0 are dropped. Two entries match only with equal
     * transaction type, operation type and batch creation mode plus one key chosen from the entry
     * already kept. An unmatched entry is added as the caller's own instance, not a copy, and a
     * MODIFY OUT entry becomes CREATE on the way in.
     */
    private Set<InventoryMovementEntity> clubbedInventoryItems(Set<InventoryMovementEntity> setOfInventoryMovementEntities) {
        Set<InventoryMovementEntity> listInventoryMovementEntities = new HashSet<>();
        for (InventoryMovementEntity inventoryMovEntity : setOfInventoryMovementEntities) {
            if (inventoryMovEntity.getItemCode() == 0)
                continue;
            int index = 0;
            boolean found = false;
            for (InventoryMovementEntity inventoryEntity : listInventoryMovementEntities) {
                long matchCode1 = 0;
                long matchCode2 = 0;
                long locCode1 = 0l;
                long locCode2 = 0l;
                long batchCode1 = 0;
                long batchCode2 = 0;
                // Label number is the key for label batches and item plus location for other
                // non-inventory batches, but only when either batch code is not positive;
                // otherwise the batch codes are compared. Keys left at zero match each other, so a
                // label match ignores location.
                if (inventoryEntity.getBatchCreationMode() != BatchType.INV_BATCH.ordinal()
                        && (inventoryMovEntity.getBatchCode() <= 0 || inventoryEntity.getBatchCode() <= 0)) {
                    if (inventoryEntity.getBatchCreationMode() == BatchType.LABEL_BATCH.ordinal()) {
                        matchCode1 = inventoryEntity.getLabelNo();
                        matchCode2 = inventoryMovEntity.getLabelNo();
                    } else {
                        matchCode1 = inventoryEntity.getItemCode();
                        matchCode2 = inventoryMovEntity.getItemCode();
                        locCode1 = inventoryEntity.getLocationCode();
                        locCode2 = inventoryMovEntity.getLocationCode();
                    }
                } else {
                    batchCode1 = inventoryEntity.getBatchCode();
                    batchCode2 = inventoryMovEntity.getBatchCode();
                }
                // Two OUT CREATE entries for item 7 at location 3 without batch codes, with
                // packing 2 and 3, leave one entry with packing 5; the same pair at locations 3
                // and 4 stays as two entries.
                if (matchCode1 == matchCode2 && inventoryMovEntity.getTransactionType() == inventoryEntity.getTransactionType()
                        && inventoryMovEntity.getOperarationType() == inventoryEntity.getOperarationType()
                        && inventoryMovEntity.getBatchCreationMode() == inventoryEntity.getBatchCreationMode()
                        && locCode1 == locCode2 && batchCode1 == batchCode2) {
                    // Quantities are added into the kept entry in place, and since that entry is
                    // the caller's instance, the caller's set sees the new totals.
                    inventoryEntity
                            .setQtyInPacking(inventoryEntity.getQtyInPacking().add(inventoryMovEntity.getQtyInPacking()));
                    inventoryEntity
                            .setQtyInUnitGross(inventoryEntity.getQtyInUnitGross().add(inventoryMovEntity.getQtyInUnitGross()));
                    inventoryEntity
                            .setQtyInUnitNet(inventoryEntity.getQtyInUnitNet().add(inventoryMovEntity.getQtyInUnitNet()));
                    found = true;
                }
                index++;
            }
            if (!found) {
                // The kept entry is the same object as the input, so the MODIFY to CREATE change
                // below also shows in the set that was passed in.
                InventoryMovementEntity tempInv = inventoryMovEntity;
                if (tempInv.getOperarationType() == OperationType.MODIFY
                        && tempInv.getTransactionType() == TransactionType.OUT) {
                    tempInv.setOperarationType(OperationType.CREATE);
                }
                listInventoryMovementEntities.add(tempInv);
            }
        }

        return listInventoryMovementEntities;
    }

    /**
     * Flattens every reference adjustment under every accounts transaction of every voucher into
     * entities carrying the reference code and the absolute amount, so an amount of -250 becomes
     * 250 and the sign is lost.
     */
    private List<ReferencesAdjustmentEntity> getReferenceAdjustmentRecord(List<VoucherDetailsViewModel> listofVoucherDetailsViewModel) {
        List<ReferencesAdjustmentEntity> referencesAdjustmentEntities = new ArrayList<>();
        for (VoucherDetailsViewModel voucherDetailsViewModel : listofVoucherDetailsViewModel) {
            for (AccountsTransactionViewModel accountsTransactionViewModel : voucherDetailsViewModel.getAccountsTransactions()) {
                for (ReferenceAdjustmentViewModel referenceAdjustmentViewModel : accountsTransactionViewModel
                        .getReferenceAdjustmentViewModels()) {
                    ReferencesAdjustmentEntity referencesAdjustmentEntity = new ReferencesAdjustmentEntity();
                    referencesAdjustmentEntity.setAmount(Math.abs(referenceAdjustmentViewModel.getAmount()));
                    referencesAdjustmentEntity.setReferenceOwnCode(referenceAdjustmentViewModel.getReferenceOwnCode());
                    referencesAdjustmentEntities.add(referencesAdjustmentEntity);
                }
            }
        }
        return referencesAdjustmentEntities;
    }

    /**
     * Turns CREATE OUT movements into MODIFY and leaves the rest alone; inventoryValidation1
     * applies it to remove-and-add vouchers on actions other than CREATE, before balances are
     * updated.
     */
    private void updateOperationType(Set<InventoryMovementEntity> setOfInventoryMovementEntities) {
        for (InventoryMovementEntity inventoryMovementEntity : setOfInventoryMovementEntities) {
            if (inventoryMovementEntity.getOperarationType() == OperationType.CREATE
                    && inventoryMovementEntity.getTransactionType() == TransactionType.OUT) {
                inventoryMovementEntity.setOperarationType(OperationType.MODIFY);
            }
        }
    }

    /**
     * Keeps only models with a non-null, positive tracking reference code, copying that code,
     * documentOwnCode and the packing quantity. A reference of 0 or null produces nothing, and an
     * empty input gives an empty list.
     */
    private List<OrderItemTracking> getOrderItemTracking(List<OrderItemTrackingViewModel> listItemTrackingViewModels,
                                                         long documentOwnCode) {
        List<OrderItemTracking> listOrderItemTrackings = new ArrayList<>();
        for (OrderItemTrackingViewModel orderItemTrackingViewModel : listItemTrackingViewModels) {
            OrderItemTracking orderItemTracking = new OrderItemTracking();
            if (orderItemTrackingViewModel.getOrderTrackingReferenceCode() != null
                    && orderItemTrackingViewModel.getOrderTrackingReferenceCode() > 0) {
                orderItemTracking.setDocumentOwnCode(documentOwnCode);
                orderItemTracking.setOrderTrackingReferenceCode(orderItemTrackingViewModel.getOrderTrackingReferenceCode());
                orderItemTracking.setQtyInPacking(BigDecimal.valueOf(orderItemTrackingViewModel.getQtyInPacking()));
                listOrderItemTrackings.add(orderItemTracking);
            }
        }

        return listOrderItemTrackings;
    }

    /**
     * Collects the note codes of every voucher's adjustment models in voucher order, duplicates
     * kept; vouchers with a null list add nothing.
     */
    private List<Long> getNoteOwnCodeList(List<VoucherDetailsViewModel> listofVoucherDetailsViewModel) {
        List<Long> noteOwnCodeList = new ArrayList<>();
        for (VoucherDetailsViewModel voucherDetailsViewModel : listofVoucherDetailsViewModel) {
            if (voucherDetailsViewModel.getDocumentNoteAdjustmentModel() != null) {
                for (DocumentNoteAdjustmentModel docNoteModel : voucherDetailsViewModel.getDocumentNoteAdjustmentModel()) {
                    noteOwnCodeList.add(docNoteModel.getNoteOwnCode());
                }
            }
        }
        return noteOwnCodeList;
    }

    /**
     * Returns true when at least one DocWorkflowInfo row of the current tenant and company uses
     * the workflow code and false when none does. Hibernate returns COUNT(*) as a Long, which the
     * cast unboxes.
     */
    @Override
    public boolean workflowDeleteValidation(int workflowOwnCode) {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        String queryString = " select COUNT(*) as count " + " from DocWorkflowInfo a "
                + "where a.workflowCode=:workflowCode and a.tenantCode=:tenantCode and a.compCode=:compCode ";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("workflowCode", workflowOwnCode);
        hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery.setParameter("compCode", tenant.getCompCode());
        long count = 0;
        count = (long) hqlQuery.uniqueResult();
        if (count > 0)
            return true;
        else
            return false;
    }

    /**
     * Returns true when some workflow of this tenant and company already has a step attribute
     * named processKey with the given value. With a positive workflowOwnCode that workflow is
     * excluded, so re-saving workflow 8 with its own key returns false, while another workflow
     * holding the same key makes it true.
     */
    @Override
    public boolean workflowAddValidation(String processKeyValue, int workflowOwnCode) {
        TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        String queryString;

        if (workflowOwnCode > 0) {
            queryString = "select  COUNT(*) as count  from Workflow a join WorkflowStepAttribute b on a.id.ownCode = b.id.workflowOwnCode " +
                    " where a.compCode =:compCode and a.id.tenantCode=:tenantCode " +
                    " and b.id.description =:description and b.id.value=:processKeyValue " +
                    " and a.id.ownCode !=:wfOwnCode ";
        } else {
            queryString = "select  COUNT(*) as count  from Workflow a join WorkflowStepAttribute b on a.id.ownCode = b.id.workflowOwnCode " +
                    " where a.compCode =:compCode and a.id.tenantCode=:tenantCode " +
                    " and b.id.description =:description and b.id.value=:processKeyValue ";
        }
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
        hqlQuery.setParameter("compCode", tenant.getCompCode());
        hqlQuery.setParameter("description", "processKey");
        hqlQuery.setParameter("processKeyValue", processKeyValue);

        // wfOwnCode appears only in the first query text, so it is bound only when that query was
        // chosen.
        if (workflowOwnCode > 0) {
            hqlQuery.setParameter("wfOwnCode", workflowOwnCode);
        }

        long count = 0;
        count = (long) hqlQuery.uniqueResult();
        if (count > 0)
            return true;
        else
            return false;
    }

    /**
     * Loads the item code, batch code and note type of every note tracking row stored for the
     * document under the current tenant and company, then runs the blocked-barcode check on them.
     * An empty result is still handed to the check.
     */
    private void restoreNoteValidation(DocumentMain docMain, List<String> listOfMessage) {
        List<DocumentNoteModel> noteModel = new ArrayList<>();
        String queryString = "select itemCode as itemCode , batchCode as batchCode,"
                + "noteType as noteType from DocumentNoteTracking where compCode =:compcode and "
                + "tenantCode =:tenantCode and documentOwnCode =:docOwnCode";
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("compcode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("docOwnCode", docMain.getOwnCode());
        // aliasToBean fills DocumentNoteModel through the select aliases, so each alias must match
        // a property name of that class.
        hqlQuery.setResultTransformer(Transformers.aliasToBean(DocumentNoteModel.class));
        noteModel = hqlQuery.list();
        validations.checkBarcodeIsBlockedOrNot(noteModel, docMain, listOfMessage);
    }

    /**
     * Reads the answerValue configured for component 211 on the given template for this tenant. It
     * returns null when no row exists, and Criteria.uniqueResult throws when several rows match.
     */
    private String getComponentDetails(int docTempCode) {
        String allowValidation = "";
        Criteria criteria = documentDataRepository.createCriteria(TemplateFieldConfigAns.class);
        criteria.add(Restrictions.eq("id.documentTemplateCode", docTempCode))
                .add(Restrictions.eq("id.componentCode", 211))
                .add(Restrictions.eq("id.tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
                .setProjection(Projections.property("answerValue"));
        allowValidation = (String) criteria.uniqueResult();
        return allowValidation;
    }

    /**
     * Validates stock one voucher at a time from the in-memory models. For each voucher it builds
     * and stamps the inventory effect, lets updateInventoryBalances produce the working set,
     * merges that set, and validates every merged ORNAMENT entry with a positive item code that is
     * not skipped and whose operation type is not DEFAULT. It returns at once when the balance
     * update adds a message.
     */
    private void inventoryValidation1(DocumentMain documentMain,
                                      List<VoucherDetailsViewModel> ListofVoucherDetailsViewModel, OperationType action,
                                      long documentOwnCode, List<String> listOfMessage) {
        Set<InventoryMovementEntity> setOfInventoryMovementEntities = new HashSet<>();
        Set<InventoryMovementEntity> setOfInventoryMovementEntities2 = new HashSet<>();
        for (VoucherDetailsViewModel voucherDetailsViewModel : ListofVoucherDetailsViewModel) {
            setOfInventoryMovementEntities = InventoryEffectMapper.buildInventoryEffect(voucherDetailsViewModel);
            InventoryEffectMapper.updateDocumentDetailsInInventory(documentMain, setOfInventoryMovementEntities);
            // Remove-and-add vouchers have CREATE OUT movements turned into MODIFY before balances
            // are updated, except on CREATE.
            if (voucherDetailsViewModel.isRemoveAndAdd() && action != OperationType.CREATE) {
                updateOperationType(setOfInventoryMovementEntities);
            }
            setOfInventoryMovementEntities2 = inventoryValidationService.updateInventoryBalances(setOfInventoryMovementEntities, action,
                    listOfMessage);
            if (!listOfMessage.isEmpty()) {
                return;
            }
            setOfInventoryMovementEntities = clubbedInventoryItems(setOfInventoryMovementEntities2);
            // Item masters are fetched once per voucher for the item codes of the merged set, and
            // not at all when that set is empty.
            List<Integer> itemCode = setOfInventoryMovementEntities.stream().mapToInt(item -> item.getItemCode()).boxed().collect(Collectors.toList());
            List<ItemMaster> itemList = new ArrayList<>();
            if (!itemCode.isEmpty())
                itemList = invMasterService.getItemDetailsList(itemCode);
            // Skip flags and entry mode are set on the unmerged set; the merged set holds the same
            // instance for the first entry of each group, so the flags reach it through those
            // shared objects.
            for (InventoryMovementEntity inventoryMovementEntity : setOfInventoryMovementEntities2) {
                // Inward movements on CREATE and movements whose three quantities are all zero are
                // not validated; BigDecimal.compareTo ignores scale, so 0.000 counts as zero.
                if (inventoryMovementEntity.getTransactionType() == TransactionType.IN && action == OperationType.CREATE) {
                    inventoryMovementEntity.setSkipValidation(true);
                }
                if (inventoryMovementEntity.getQtyInPacking().compareTo(BigDecimal.ZERO) == 0
                        && inventoryMovementEntity.getQtyInUnitGross().compareTo(BigDecimal.ZERO) == 0
                        && inventoryMovementEntity.getQtyInUnitNet().compareTo(BigDecimal.ZERO) == 0) {
                    inventoryMovementEntity.setSkipValidation(true);
                }
                for(ItemMaster itemMaster : itemList)
                {
                    // Only the first matching item master applies: it supplies the entry mode and,
                    // when the item allows a negative balance, marks the entry to be skipped.
                    if (inventoryMovementEntity.getItemCode() > 0
                            && inventoryMovementEntity.getItemCode() == itemMaster.getId().getMasterCode()
                            && inventoryMovementEntity.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
                        inventoryMovementEntity.setEntryMode(itemMaster.getEntryMode());
                        if(itemMaster.isAllowNegativeBalance()){
                            inventoryMovementEntity.setSkipValidation(true);
                        }
                        break;
                    }
                }
            }
            for (InventoryMovementEntity inventoryMovementEntity : setOfInventoryMovementEntities) {
                if (inventoryMovementEntity.getItemCode() > 0
                        && inventoryMovementEntity.getEntryClubPosition() == EntryClubPosition.ORNAMENT
                        && inventoryMovementEntity.getOperarationType() != OperationType.DEFAULT
                        && !inventoryMovementEntity.isSkipValidation()) {
                    inventoryValidationService.runInventoryValidation(inventoryMovementEntity, listOfMessage);
                    // This break leaves only the loop over the merged set; the next voucher then
                    // returns at the message test after its balance update.
                    if (!listOfMessage.isEmpty()) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Validates stock from the movements already stored for the document, the path used to delete,
     * cancel or restore without voucher models. Only ORNAMENT rows become entities, mapped for the
     * given action; outward rows on CANCEL or DELETE, inward rows on RESTORE and items allowing
     * negative balances are skipped, and the rest are merged and validated until the first
     * message.
     */
    private void inventoryValidation2(long documentOwnCode, List<String> listOfMessage, OperationType action) {
        Set<InventoryMovementEntity> setOfInventoryMovementEntities = new HashSet<>();
        List<InventoryMovement> inventoryMovement = inventoryService.getInventoryDetailsList(documentOwnCode, listOfMessage);
        setOfInventoryMovementEntities = clubbedInventoryItems(setOfInventoryMovementEntities);
        for (InventoryMovement inventoryMovement2 : inventoryMovement) {
            // Stored rows keep entry club position and transaction type as ints, so they are
            // compared with enum ordinals here, while the mapped entities use the enums
            // themselves.
            if (inventoryMovement2.getEntryClubPosition() == EntryClubPosition.ORNAMENT.ordinal()) {
                InventoryMovementEntity inventoryMovementEntity = inventoryMovementMapper
                        .mapToInventoryEntity(inventoryMovement2, action);
                // On RESTORE, inward rows are also checked for used references before joining the
                // set, and that check runs even after an earlier row has added a message.
                if (action == OperationType.RESTORE
                        && inventoryMovement2.getTransactionType() == TransactionType.IN.ordinal()) {
                    inventoryValidationService.validateItemUsedReference(action, inventoryMovementEntity, inventoryMovement2,
                            listOfMessage);
                }
                setOfInventoryMovementEntities.add(inventoryMovementEntity);
            }
        }
        List<Integer> itemCode = setOfInventoryMovementEntities.stream().mapToInt(item -> item.getItemCode()).boxed().collect(Collectors.toList());
        List<ItemMaster> itemList = new ArrayList<>();
        if (!itemCode.isEmpty())
            itemList = invMasterService.getItemDetailsList(itemCode);
        // Skip rules depend only on direction and action here, with no zero-quantity rule as in
        // inventoryValidation1.
        for (InventoryMovementEntity invenEntity : setOfInventoryMovementEntities) {
            if (invenEntity.getTransactionType() == TransactionType.OUT
                    && (action == OperationType.CANCEL || action == OperationType.DELETE)) {
                invenEntity.setSkipValidation(true);
            }
            if (invenEntity.getTransactionType() == TransactionType.IN && action == OperationType.RESTORE) {
                invenEntity.setSkipValidation(true);
            }
            for(ItemMaster itemMaster : itemList)
            {
                if (invenEntity.getItemCode() > 0
                        && invenEntity.getItemCode() == itemMaster.getId().getMasterCode()
                        && invenEntity.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
                    invenEntity.setEntryMode(itemMaster.getEntryMode());
                    if(itemMaster.isAllowNegativeBalance()){
                        invenEntity.setSkipValidation(true);
                    }
                    break;
                }
            }
        }
        // Merging happens after the skip flags are set, so each merged entry keeps the flags of
        // the instance that opened its group.
        setOfInventoryMovementEntities = clubbedInventoryItems(setOfInventoryMovementEntities);
        for (InventoryMovementEntity inventoryMovementEntity : setOfInventoryMovementEntities) {
            if (inventoryMovementEntity.getEntryClubPosition() == EntryClubPosition.ORNAMENT
                    && !inventoryMovementEntity.isSkipValidation()) {
                inventoryValidationService.runInventoryValidation(inventoryMovementEntity, listOfMessage);
                if (!listOfMessage.isEmpty()) {
                    break;
                }
            }
        }
    }

    /**
     * Adds at most one message, checked in this order: lock date, back-dated entry right, approval
     * of the effective permission, then the per-action right, each failure returning early.
     * lockDate and isLocked are passed to the lock check only as starting values.
     */
    private void checkDocumentPermission(int docMasterCode, int printCnt, LocalDate docDate, List<String> listOfMessage,
                                         OperationType action, int userCode, int roleCode) {
        boolean permission = false;
        String str = "";
        LocalDate lockDate = null;

        boolean isLocked = false;
        // PRINT skips the lock check, so a document dated on or before the lock date can still be
        // printed.
        if (action != OperationType.PRINT) {
            isLocked = validateDocOperAgainstLockDate(docDate, listOfMessage, roleCode, lockDate, isLocked);
        }
        if (isLocked)
            return;
        DocMasterPermissionViewModel viewModel = allocationService.getEffectiveDocMasterPermissionForUser(userCode, roleCode,
                docMasterCode);
        // A document dated before today needs the back-dated right; today's date or a later one
        // passes this test.
        if (docDate.isBefore(dateUtility.getLocalDate()) && !viewModel.isBackDatedOperations() && action != OperationType.PRINT) {
            listOfMessage.add("BackDated Entry Not Allowed For Your Role");
            return;
        }
        // An effective permission that is not approved stops here, before the per-action right is
        // read.
        if (!viewModel.isIsPassed()) {
            listOfMessage.add("Permission Given For This Operation Is Not Approved");
            return;
        }
        switch (action) {
            case CREATE:
                permission = viewModel.isAdd();
                str = "Create";
                break;
            case MODIFY:
                permission = viewModel.isChange();
                str = "Modify";
                // Modify and delete pass through getPermissionFlag, so a printed document also
                // needs the after-print right, and the message then reads You Don't have
                // Permission to Modify Printed Document.
                permission = getPermissionFlag(permission, viewModel.isChangeAfterPrint(), str, printCnt);
                if (printCnt > 0)
                    str = str.concat(" Printed ");
                break;
            case DELETE:
                permission = viewModel.isRemove();
                str = "Delete";
                permission = getPermissionFlag(permission, viewModel.isDeleteAfterPrint(), str, printCnt);
                if (printCnt > 0)
                    str = str.concat(" Printed ");
                break;
            case CANCEL:
                permission = viewModel.isCancel();
                str = "Cancel";
                break;
            case RESTORE:
                permission = viewModel.isRestore();
                str = "Restore";
                break;
            case PRINT:
                permission = viewModel.isPrint();
                str = "Print";
                // A document printed at least once needs the reprint right instead of the print
                // right, and a refusal names RePrint.
                if (printCnt > 0) {
                    permission = viewModel.isReprint();
                    str = "RePrint";
                }
                break;
            default:
                break;
        }
        if (!permission) {
            // Actions outside the switch keep permission false and always get this message with an
            // empty action word.
            listOfMessage.add("You Don't have Permission to " + str.trim() + " Document");
        }
    }

    /**
     * Takes the lock date from the role and falls back to the tenant firm's lock date when the
     * role code is not positive, the role is missing or it has none; a missing tenant firm row
     * throws AcmeException. Returns true after adding a message when the document is locked.
     */
    private boolean validateDocOperAgainstLockDate(LocalDate docDate, List<String> listOfMessage, int roleCode, LocalDate lockDate,
                                                   boolean isLocked) {
        if (roleCode > 0) {
            MasterRole masterRole = commonDataRepository.getById(MasterRole.class, roleCode);
            if (masterRole != null)
                lockDate = masterRole.getLockDate();
        }
        if (lockDate == null) {
            TenantFirmsId tId = new TenantFirmsId();
            tId.setTenantCode(commonDataRepository.getTenantIdentity().getTenantCode());
            tId.setMasterCode(commonDataRepository.getTenantIdentity().getCompCode());
            TenantFirms tenantFirms = commonDataRepository.getById(TenantFirms.class, tId);
            if (tenantFirms == null) {
                throw new AcmeException("Problem Resolving Tenant");
            }
            lockDate = tenantFirms.getLockDate();
        }
        // The comparison is inclusive: a document dated on the lock date itself is locked, one
        // dated the next day is not, and no lock date at all locks nothing.
        if (lockDate != null && docDate.compareTo(lockDate) <= 0) {
            listOfMessage.add(" Document Operations Are Locked By Lock Date, Please Contact Administrator");
            isLocked = true;
        }
        return isLocked;
    }

    /**
     * Returns true only when the base right is granted and the document is unprinted, or when the
     * base and after-print rights are both granted and it is printed. With the right granted, two
     * prints and no after-print right the result is false; with no prints it is true; a negative
     * print count always gives false.
     */
    private boolean getPermissionFlag(boolean permission, boolean afterPrintFlag, String str, int printCnt) {
        if ((permission && printCnt == 0) || (permission && afterPrintFlag && printCnt > 0)) {
            permission = true;
        } else if ((permission && printCnt > 0) || !afterPrintFlag) {
            permission = false;
        } else {
            permission = false;
        }
        return permission;
    }

    /**
     * Reports that another user is editing the document when its engine-effect flag is not set and
     * someone other than userCode modified it last. Roles whose identity is not 0 are exempt, and
     * so are roles for which customization setting 130, read with first argument 2, returns any
     * value. The message names the document as series-number, so series SL with number 15 gives
     * SL-15 is being Edited by Other User.
     */
    private void checkDocumentIsInProcess(DocumentMain docMain, List<String> listOfMessage, int userCode, int roleCode) {
        List<Long> settingNo = new ArrayList<Long>();
        settingNo.add((long)130);
        List<CustomizationSettings> listOfSettings = new ArrayList<CustomizationSettings>();
        if (!docMain.isIsEnginEffectUpdated() && docMain.getModifiedByUser() != userCode) {
            // The role identity query runs only for documents modified by someone else, keeping
            // the lookup off the common path.
            int roleIdentity = getRoleIdentity(roleCode);
            if (roleIdentity == 0 && !docMain.isIsEnginEffectUpdated()) {
                listOfSettings = customizationSettingService.getCustomizationSettingValues(2, roleCode, settingNo);
                if (listOfSettings == null || listOfSettings.isEmpty()) {
                    listOfMessage.add(docMain.getDocumentSeries().concat("-").concat(String.valueOf(docMain.getDocumentNo()))
                            + " is being Edited by Other User");
                }
            }
        }
    }

    /**
     * Reads roleIdentity for the role within the current tenant and company and returns 0 when no
     * row matches, which checkDocumentIsInProcess treats the same as an identity of 0.
     */
    private int getRoleIdentity(int roleCode) {
        String queryString = " select a.roleIdentity as roleIdentity " + " from MasterRole a "
                + "where a.tenantCode=:tenantCode and a.compCode=:compCode and a.roleCode=:roleCode ";
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("roleCode", roleCode);
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        int roleIdentity = 0;
        Object result = hqlQuery.uniqueResult();
        if (result != null)
            roleIdentity = (int) result;
        return roleIdentity;
    }

    /**
     * Counts the DocumentLineitemField rows of the document under the tenant's firm financial year
     * id; clickEventValidation throws on its guarded delete-type path when this count is not zero.
     */
    @Override
    public long getDocLineItemNo(long docOwnCode)
    {
        String query ="SELECT COUNT(*) as count FROM DocumentLineitemField WHERE finYearCode=:finYearCode AND documentOwnCode=:docOwnCode ";
        Query hql = documentDataRepository.createQuery(query);
        hql.setParameter("finYearCode",documentDataRepository.getTenantIdentity().getFirmFinYearId());
        hql.setParameter("docOwnCode",docOwnCode);
        long lineItem=0;
        lineItem = (long) hql.uniqueResult();
        return lineItem;
    }
}
