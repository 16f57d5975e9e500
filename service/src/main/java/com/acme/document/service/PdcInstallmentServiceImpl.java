/*
 * Turns PDC installment requests for saving schemes into document models and then saves them.
 * getPdcInstallmentDocuments resolves the rate instance and drops requests whose scheme is
 * completed, cancelled, past maturity or fully paid. It marks the PDC rows InProcess and passes
 * the remaining rows to fillPdcDocumentLists, which builds numbering, field values, vouchers and
 * payment details for each row. generatePdcInstallment expects documents shaped that way: it saves
 * them, builds a summary line-item block and writes each saved document back to its PDC row. Rate,
 * metal weight and tax are recomputed on demand from daily rates, the tenant identity and the
 * location's GST registration.
 */
package com.acme.document.service;

import com.acme.accounting.service.IndirectTaxAccountAndTypeService;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.TransactionType;
import com.acme.common.core.scm.ScmWebImportSettingsEntity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.PdcSchemeDetailsViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.common.service.model.documentConversion.SchemeDetailsViewModel;
import com.acme.common.service.nativeclient.model.PaymentDetailsVm;
import com.acme.document.core.persistence.document.DocMaster;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.model.BankDetailsViewModel;
import com.acme.document.data.model.InputForSchemOnBenefitValueVm;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.nativeclient.model.CustomerNomineeVM;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.accounts.IndirectTaxCalculationService;
import com.acme.document.service.accounts.PaymentDetailsAccountingEffectService;
import com.acme.document.service.configuration.ConfigurationDetailsApis;
import com.acme.document.service.documentapi.PaymentDetailsModel;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldAccountingEffect;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.LineItemViewModel;
import com.acme.document.service.model.document.PdcInstallmentInputViewModel;
import com.acme.document.service.model.document.TaxCalculationInputViewModel;
import com.acme.document.service.model.document.TaxCalculationOutputViewModel;
import com.acme.document.service.model.document.TaxItemAmounts;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.document.service.model.scm.SavingSchemeLedgerModel;
import com.acme.document.service.model.scm.SavingSchemeMainModel;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.DailyRateViewModel;
import com.acme.scm.core.persistence.SavingScheme;
import com.acme.scm.core.persistence.SavingSchemeId;
import com.acme.scm.data.repository.SCMDataRepository;
import com.acme.scm.service.ScmDetailsService;
import com.acme.scm.service.ScmPdcTransactionService;
import com.acme.scm.service.masterService.ScmMasterService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service whose transactional methods join the document transaction manager's transaction
 * with REQUIRED propagation and roll back on any Exception, so work done inside one generation
 * call is undone together when a step throws.
 */
@Service
@DistributedTransactionManager.DistributedTx
public class PdcInstallmentServiceImpl extends BaseTransactionServiceForDocument implements PdcInstallmentService {
    /**
     * Collaborators are set once, by the constructor or by field injection, and never reassigned,
     * so the service keeps no per-request state and every method receives its inputs through
     * parameters.
     */
    private DateUtility dateUtility;
    private MasterUtilitiesService masterUtilityService;
    private PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService;
    private DocumentDataRepository documentRepository;
    private InventoryMasterService inventoryMasterService;
    /**
     * Runs the inclusive tax calculation that getVatAmount wraps; the result feeds both the metal
     * weight and the ledger tax.
     */
    private IndirectTaxCalculationService indirectTaxCalculationService;
    /**
     * Supplies current scheme status, cheque locations and the read and write of the PDC
     * generation status that guards against two runs on the same rows.
     */
    private ScmPdcTransactionService scmPdcTransactionService;
    private DocumentUtilityService documentUtility;
    /**
     * Maps template component codes to field numbers for every field builder here and saves the
     * finished documents in generatePdcInstallment.
     */
    private DocumentCommonUtilityService documentCommonUtilityService;
    @Autowired
    private IndirectTaxAccountAndTypeService indirectTaxAccountAndTypeService;
    /**
     * Gives the GST number, state code and state name registered for a location; the first
     * returned row is always the one used.
     */
    @Autowired
    private GSTService gSTService;
    private SavingSchemOnBenifitValueService savingSchemOnBenifitValueService;
    private ScmMasterService scmMasterService;
    @Autowired
    private BankDetailsService bankDetailsService;
    /**
     * Generates the document series for a master, branch and date on every numbering path that
     * does not reuse a series from the row.
     */
    @Autowired
    private Validations validations;
    @Autowired
    private ScmDetailsService scmDetailsService;
    @Autowired
    private SCMDataRepository scmDataRepository;

    /**
     * Constructor injection covers the collaborators used on most paths; the remaining ones are
     * field-injected by Spring after construction, so they must not be used inside this
     * constructor.
     */
    @Autowired
    PdcInstallmentServiceImpl(DateUtility dateUtility,
                              MasterUtilitiesService masterUtilityService,
                              PaymentDetailsAccountingEffectService paymentDetailsAccountingEffectService, DocumentDataRepository documentRepository,
                              InventoryMasterService inventoryMasterService,
                              IndirectTaxCalculationService indirectTaxCalculationService, DocumentCommonUtilityService documentCommonUtilityService,
                              ScmPdcTransactionService scmPdcTransactionService, DocumentUtilityService documentUtility,
                              SavingSchemOnBenifitValueService savingSchemOnBenifitValueService,
                              ScmMasterService scmMasterService
                                , ConfigurationDetailsApis configDetailsApi)
                                 {
        this.dateUtility = dateUtility;
        this.masterUtilityService = masterUtilityService;
        this.paymentDetailsAccountingEffectService = paymentDetailsAccountingEffectService;
        this.documentRepository = documentRepository;
        this.inventoryMasterService = inventoryMasterService;
        this.indirectTaxCalculationService = indirectTaxCalculationService;
        this.documentCommonUtilityService = documentCommonUtilityService;
        this.scmPdcTransactionService = scmPdcTransactionService;
        this.documentUtility = documentUtility;
        this.savingSchemOnBenifitValueService = savingSchemOnBenifitValueService;
        this.scmMasterService = scmMasterService;
    }

    /**
     * Entry point for building installment documents; nothing is saved here, apart from the
     * InProcess status mark. Rows failing the status check are reported through
     * validationMessages, not thrown, and the returned list holds only documents for rows that
     * passed.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public List<DocumentViewModel> getPdcInstallmentDocuments(PdcInstallmentInputViewModel pdcInstallmentInputViewModel, Set<Long> pdcOwnCode, List<String> validationMessages) {
        // With no location on the input, the rate instance is derived from the document date;
        // otherwise the caller must already have set it, because the zero check below applies
        // either way.
        if (pdcInstallmentInputViewModel.getLocationCode() == 0) {
            List<String> listOfValidations = new ArrayList<>();
            // Any message from the rate lookup aborts the call, throwing the first message as an
            // AcmeException.
            int rateInstanceCode = inventoryMasterService.getRateInstanceCode(pdcInstallmentInputViewModel.getDocumentDate(), listOfValidations);
            if (!listOfValidations.isEmpty()) {
                throw new AcmeException(listOfValidations.get(0));
            }
            pdcInstallmentInputViewModel.setRateInstanceCode(rateInstanceCode);
        }
        if (pdcInstallmentInputViewModel.getRateInstanceCode() == 0) {
            throw new AcmeException("Rate Not Set For Given Date");
        }

        List<PdcSchemeDetailsViewModel> pdcSchemeDetailsViewModels = new ArrayList<>();
        List<PdcSchemeDetailsViewModel> tempPdcSchemeDetailsViewModels = new ArrayList<>();
        Map<String, Object> returnMap = new HashMap<>();
        LocalDate localDate = dateUtility.getLocalDate();
        int totalDocument = 0;
        LocalDate docDate = dateUtility.getLocalDateFormattedString(pdcInstallmentInputViewModel.getDocumentDate());
        pdcSchemeDetailsViewModels = pdcInstallmentInputViewModel.getPdcSchemeDetailsViewModels();
        // The incoming rows are copied before filtering, so that rows dropped by the status check
        // can still be named in messages afterwards.
        List<PdcSchemeDetailsViewModel> previousPdcSchemeDetailsViewModels = new ArrayList<>();
        previousPdcSchemeDetailsViewModels.addAll(pdcSchemeDetailsViewModels);

        List<PdcSchemeDetailsViewModel> afterModifiedList = new ArrayList<>();
        List<DocumentViewModel> documentList = new ArrayList<>();
        if (!pdcSchemeDetailsViewModels.isEmpty()) {
            // Scheme own codes are widened from int to long and deduplicated in a set for the
            // status query, while the per-row matching still walks the full request list.
            List<Integer> schemeOwnCodeList = pdcSchemeDetailsViewModels.stream().map(detail -> detail.getSchemeOwnCode()).collect(Collectors.toList());
            Set<Long> longOwnCodeList = schemeOwnCodeList.stream().mapToLong(Integer::longValue).boxed().collect(Collectors.toSet());
            List<PdcSchemeDetailsViewModel> modifiedViewModelList = getcurrentStatusOfScheme(longOwnCodeList, pdcSchemeDetailsViewModels, validationMessages, docDate);
            pdcSchemeDetailsViewModels = new ArrayList<>();
            pdcSchemeDetailsViewModels.addAll(modifiedViewModelList);
            afterModifiedList.addAll(modifiedViewModelList);

        }
        if (!pdcSchemeDetailsViewModels.isEmpty()) {
            if (!pdcOwnCode.isEmpty()) {
                // A non-zero count is taken to mean that another run holds these PDC rows, so the
                // method adds a message and returns the empty list without building anything.
                long count = scmPdcTransactionService.getInstallmentGenerationStatus(pdcOwnCode);
                if (count != 0) {
                    validationMessages.add("Another Process Running On Different Host, cannot Complete Current Process...");
                    return documentList;
                }
                // Marks the rows InProcess with today's date and zeroed document fields before any
                // document is built; updateFlagInSchemePDCTable later calls the same update with a
                // saved document's date, number, series and own code and an empty status.
                scmPdcTransactionService.updatePDCInstallmentGenerationStatus(LocalDate.now(), 0, "", 0, 0, pdcOwnCode, "InProcess");
            }
            // The input model is overwritten with the filtered rows because fillPdcDocumentLists
            // reads the rows from it rather than from a parameter.
            pdcInstallmentInputViewModel.setPdcSchemeDetailsViewModels(pdcSchemeDetailsViewModels);
            documentList = fillPdcDocumentLists(pdcInstallmentInputViewModel,validationMessages );
        } else {
            // Reached when every row was filtered out: each original order number is reported as
            // already returned if its cancel flag is false, or as cancelled if it is true. With an
            // empty input both sets stay empty and no message is added.
            if (afterModifiedList == null || afterModifiedList.isEmpty()) {
                Set<String> orderNoList = previousPdcSchemeDetailsViewModels.stream().filter(detail -> detail.getCancelFlag() != true).map(detail -> detail.getOrderNo()).collect(Collectors.toSet());
                if (!orderNoList.isEmpty()) {
                    // Order numbers come from a set, so duplicates collapse and the joined order
                    // is not fixed; orders A1 and B2 may read 'A1,B2 Order(s) Already Returned' or
                    // 'B2,A1 ...'.
                    String orderNos = String.join(",", orderNoList);
                    validationMessages.add(orderNos + " Order(s) Already Returned ");
                }

                Set<String> cancellationList = previousPdcSchemeDetailsViewModels.stream().filter(detail -> detail.getCancelFlag() == true).map(detail -> detail.getOrderNo()).collect(Collectors.toSet());
                if (!cancellationList.isEmpty()) {
                    String orderNos = String.join(",", cancellationList);
                    validationMessages.add(orderNos + " Order(s) Cancelled..");
                }
            }
        }
        // Partial drop: with rows A, B and C where only C fails the status check, survivors A and
        // B are removed from the copy and only C is reported. They are the same instances taken
        // from the request list, so removeAll finds them. When nothing survived, this block is
        // skipped because the branch above already reported every row.
        if (afterModifiedList != null && !afterModifiedList.isEmpty() && afterModifiedList.size() < previousPdcSchemeDetailsViewModels.size()) {
            previousPdcSchemeDetailsViewModels.removeAll(afterModifiedList);

            Set<String> orderNoList = previousPdcSchemeDetailsViewModels.stream().filter(detail -> detail.getCancelFlag() != true).map(detail -> detail.getOrderNo()).collect(Collectors.toSet());
            if (!orderNoList.isEmpty()) {
                String orderNos = String.join(",", orderNoList);
                validationMessages.add(orderNos + " Order(s) Already Returned ");
            }

            Set<String> cancellationList = previousPdcSchemeDetailsViewModels.stream().filter(detail -> detail.getCancelFlag() == true).map(detail -> detail.getOrderNo()).collect(Collectors.toSet());
            if (!cancellationList.isEmpty()) {
                String orderNos = String.join(",", cancellationList);
                validationMessages.add(orderNos + " Order(s) Cancelled..");
            }
        }
        return documentList;
    }

    /**
     * Keeps each requested row whose scheme passes four checks in order and adds one message per
     * rejected row: status 1 (completed), status 3 (cancelled), a document date after maturity,
     * and, for scheme type 1, an installment count that has reached the duration unless variable
     * installments are allowed (flag 1). For example, a type 1 scheme with duration 12, 12
     * installments taken and flag 0 is rejected. A row with no status record is dropped silently,
     * and a repeated code in the status list handles the row once per match.
     */
    private List<PdcSchemeDetailsViewModel> getcurrentStatusOfScheme(Set<Long> schemeOwnCodeList, List<PdcSchemeDetailsViewModel> pdcSchemeDetailsViewModels, List<String> validationMessages, LocalDate docDate) {
        List<PdcSchemeDetailsViewModel> modifiedList = new ArrayList<>();
        List<PdcSchemeDetailsViewModel> newList = scmPdcTransactionService.getCurrentStatusOfScheme(schemeOwnCodeList);
        for (PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel : pdcSchemeDetailsViewModels) {
            for (PdcSchemeDetailsViewModel pdcSchemeDetailsViewModelNew : newList) {
                if (pdcSchemeDetailsViewModel.getSchemeOwnCode() == pdcSchemeDetailsViewModelNew.getSchemeOwnCode()) {
//                  Check for Completed/Cancelled PDC
                    if (pdcSchemeDetailsViewModelNew.getCurrentStatus() == 1) {
                        validationMessages.add(pdcSchemeDetailsViewModel.getOrderNo() + " is Completed,cannot Generate PDC ");
                    } else if (pdcSchemeDetailsViewModelNew.getCurrentStatus() == 3) {
                        validationMessages.add(pdcSchemeDetailsViewModel.getOrderNo() + " is Cancelled,cannot Generate PDC ");
                    } else if (docDate.isAfter(pdcSchemeDetailsViewModelNew.getMaturityDate())) {
                        validationMessages.add("Installment Date Exceeds Effective Maturity Date Of " + pdcSchemeDetailsViewModel.getOrderNo() + " ,cannot Generate PDC ");
                    } else if (pdcSchemeDetailsViewModel.getSchemeType() == 1 && pdcSchemeDetailsViewModelNew.getInstallmentCount() >= pdcSchemeDetailsViewModelNew.getDuration() && pdcSchemeDetailsViewModel.getAllowVariableInstallment() != 1) {
                        validationMessages.add("All Installment Of " + pdcSchemeDetailsViewModel.getOrderNo() + " are taken,cannot Generate PDC ");
                    } else {
                        modifiedList.add(pdcSchemeDetailsViewModel);
                    }
                }
            }
        }
        return modifiedList;
    }

    /**
     * Builds one unsaved DocumentViewModel for each row whose cancel flag is false; rows flagged
     * true are skipped without a message. Each document gets location and branch, template and
     * document master, series and number, tenant and user codes, field values, vouchers and
     * payment details. A missing cheque number or cheque location ends the loop and returns the
     * documents built so far. Missing scheme settings, or a document master built on the wrong
     * template, throws instead.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public List<DocumentViewModel> fillPdcDocumentLists(PdcInstallmentInputViewModel pdcInstallmentInputViewModel, List<String> validationMessages) {
        List<PdcSchemeDetailsViewModel> pdcSchemeDetailsViewModels = new ArrayList<>();
        List<DocumentViewModel> documentViewModelList = new ArrayList<>();
        // These three are declared outside the loop, so a row whose scheme type is not 1, 2 or 3
        // keeps the values set for the previous row, or 0 and an empty series for the first row.
        int documentMasterCode = 0;
        int templateCode = 0;
        String defaultSeries = "";
        pdcSchemeDetailsViewModels = pdcInstallmentInputViewModel.getPdcSchemeDetailsViewModels();

        LocalDate documentDate = dateUtility.getLocalDate();
        // Every built document is dated with the parsed input date, not today.
        documentDate = dateUtility.getLocalDateFormattedString(pdcInstallmentInputViewModel.getDocumentDate());
        for (PdcSchemeDetailsViewModel viewModel : pdcSchemeDetailsViewModels) {
            if (viewModel.getCancelFlag() == false) {
                DocumentViewModel documentViewModel = new DocumentViewModel();
                Map<String, FieldValueViewModel> fieldValues = new HashMap<>();
                List<PaymentDetailsModel> paymentDetails = new ArrayList<>();
                List<VoucherDetailsViewModel> vouchers = new ArrayList<>();
                int branchCode = 0;
                int locationCode = 0;
                // With no input location, each cheque supplies its own location from cheque
                // number, party bank and party branch, so one run can produce documents for
                // several locations and branches.
                if (pdcInstallmentInputViewModel.getLocationCode() == 0) {
                    //Check For Cheque Location Code
                    if (viewModel.getPdcViewModel().getChequeNo() == 0) {
                        validationMessages.add("Cheque No for Order : " + viewModel.getOrderNo() + " is Zero");
                        // Returning here leaves later rows unbuilt; the caller receives only the
                        // documents for earlier rows plus this message.
                        return documentViewModelList;
                    }
                    locationCode = scmPdcTransactionService.getChequeLocationCode(viewModel.getPdcViewModel().getChequeNo(), viewModel.getPdcViewModel().getPartyBankCode(), viewModel.getPdcViewModel().getPartyBankBranchCode());
                    if (locationCode == 0) {
                        validationMessages.add("No Location set For Cheque No : " + viewModel.getPdcViewModel().getChequeNo());
                        return documentViewModelList;

                    }
                    // The branch follows from the chosen location and is used both for series
                    // generation and for the document's branch code.
                    branchCode = masterUtilityService.getBranchCode(locationCode);
                } else {
                    locationCode = pdcInstallmentInputViewModel.getLocationCode();
                    branchCode = masterUtilityService.getBranchCode(pdcInstallmentInputViewModel.getLocationCode());
                }
//               check For Scheme Type
                if (viewModel.getSchemeType() == 1) {
                    templateCode = 11;
                    if (viewModel.isWebFlag() && viewModel.getInstallDocMasterCode() != 0) {
                        DocMaster docMaster = this.documentRepository.getById(DocMaster.class, viewModel.getInstallDocMasterCode());
                        int orderNo = 0;
                        String orderSeries = "";
                        // The row's docNo is split into series and number, at the hyphen when
                        // present ('INS-42' gives 'INS' and 42), otherwise where a non-digit is
                        // followed by a digit ('INS42' gives 'INS' and 42). The second part must
                        // parse as an int.
                        if (viewModel.getDocNo().contains("-")) {
                            String[] split = viewModel.getDocNo().split("-");
                            orderSeries = split[0];
                            orderNo = Integer.parseInt(split[1]);
                        } else {
                            String[] split = viewModel.getDocNo().split("(?<=\\D)(?=\\d)");
                            orderSeries = split[0];
                            orderNo = Integer.parseInt(split[1]);
                        }
                        // For file type Y a fresh series is generated for this master, branch and
                        // date, and the number stays 0; any other file type keeps the series and
                        // number parsed from the row's docNo.
                        if (viewModel.getFileType().equalsIgnoreCase("Y")) {
                            LocalDate docDate = dateUtility.getLocalDateFormattedString(pdcInstallmentInputViewModel.getDocumentDate());
                            documentMasterCode = docMaster.getDocumentMasterCode();
                            defaultSeries = validations.generateDocumentSeries(documentMasterCode, branchCode, docMaster.getDefaultSeries(), docDate);
                            documentViewModel.setDtCode(templateCode);
                            documentViewModel.setDmCode(documentMasterCode);
                            documentViewModel.setDocSeries(defaultSeries);
                            documentViewModel.setDocumentNo(0);
                            documentViewModel.setBranchCode(branchCode);
                        } else {
                            documentMasterCode = docMaster.getDocumentMasterCode();
                            defaultSeries = orderSeries;
                            documentViewModel.setDmCode(documentMasterCode);
                            documentViewModel.setDtCode(templateCode);
                            documentViewModel.setDocSeries(defaultSeries);
                            documentViewModel.setDocumentNo(orderNo);
                            documentViewModel.setBranchCode(branchCode);
                        }
                    } else if (viewModel.isForNativeClient()) {
                        // Native-client rows always get a generated series and number 0, using the
                        // document master the row itself supplies.
                        DocMaster docMaster = this.documentRepository.getById(DocMaster.class, viewModel.getInstallDocMasterCode());
                        documentMasterCode = docMaster.getDocumentMasterCode();
                        LocalDate docDate = dateUtility.getLocalDateFormattedString(pdcInstallmentInputViewModel.getDocumentDate());
                        defaultSeries = validations.generateDocumentSeries(documentMasterCode, branchCode, docMaster.getDefaultSeries(), docDate);
                        documentViewModel.setDmCode(documentMasterCode);
                        documentViewModel.setDtCode(templateCode);
                        documentViewModel.setDocSeries(defaultSeries);
                        documentViewModel.setDocumentNo(0);
                        documentViewModel.setBranchCode(branchCode);
                    }
                    else {
                        List<String> messageToClient = new ArrayList<>();
                        // getDocumentCodeFromMaster returns null and adds a message when no
                        // settings row exists, so the message list is checked before the entity is
                        // touched; the message is thrown with the scheme name appended.
                        ScmWebImportSettingsEntity schemeEntity = getDocumentCodeFromMaster(viewModel.getSchemeCode(), messageToClient);
                        if (!messageToClient.isEmpty()) {
                            throw new AcmeException(messageToClient.get(0) + "for Scheme : " + viewModel.getSchemeName());
                        }
                        DocMaster docMaster = this.documentRepository.getById(DocMaster.class, schemeEntity.getInstDocMasterCode());
                        // The master must exist and be built on the template this scheme type
                        // requires; for example, a type 1 scheme whose settings point to a master
                        // of template 84 is rejected.
                        if (docMaster == null) {
                            throw new AcmeException("Please Set Valid Document Master for Installment for Scheme : " + schemeEntity.getSchemeName());
                        } else if (docMaster.getDocumentTemplateCode() != templateCode) {
                            throw new AcmeException("Please Set Valid Document Master for Installment for Scheme : " + schemeEntity.getSchemeName());
                        }
                        LocalDate docDate = dateUtility.getLocalDateFormattedString(pdcInstallmentInputViewModel.getDocumentDate());
                        defaultSeries = validations.generateDocumentSeries(docMaster.getDocumentMasterCode(), branchCode, docMaster.getDefaultSeries(), docDate);
                        documentMasterCode = docMaster.getDocumentMasterCode();
                        documentViewModel.setDtCode(templateCode);
                        documentViewModel.setDmCode(documentMasterCode);
                        documentViewModel.setDocSeries(defaultSeries);
                        documentViewModel.setBranchCode(branchCode);
                    }
                } else if (viewModel.getSchemeType() == 2 || viewModel.getSchemeType() == 3) {
                    // Types 2 and 3 repeat the same three numbering paths; only the template
                    // value, and the check against it on the settings path, differ.
                    if (viewModel.getSchemeType() == 2) {
                        templateCode = 84;
                    } else {
//                        Check For metal Scheme (set Default Document)
                        templateCode = 15;
                    }
                    if (viewModel.isWebFlag() && viewModel.getInstallDocMasterCode() != 0) {
                        DocMaster docMaster = this.documentRepository.getById(DocMaster.class, viewModel.getInstallDocMasterCode());
                        documentMasterCode = docMaster.getDocumentMasterCode();

                        int orderNo = 0;
                        String orderSeries = "";
                        if (viewModel.getDocNo().contains("-")) {
                            String[] split = viewModel.getDocNo().split("-");
                            orderSeries = split[0];
                            orderNo = Integer.parseInt(split[1]);
                        } else {
                            String[] split = viewModel.getDocNo().split("(?<=\\D)(?=\\d)");
                            orderSeries = split[0];
                            orderNo = Integer.parseInt(split[1]);
                        }
                        if (viewModel.getFileType().equalsIgnoreCase("Y")) {
                            LocalDate docDate = dateUtility.getLocalDateFormattedString(pdcInstallmentInputViewModel.getDocumentDate());
                            defaultSeries = validations.generateDocumentSeries(documentMasterCode, branchCode, docMaster.getDefaultSeries(), docDate);
                            documentViewModel.setDtCode(templateCode);
                            documentViewModel.setDmCode(documentMasterCode);
                            documentViewModel.setDocSeries(defaultSeries);
                            documentViewModel.setDocumentNo(0);
                            documentViewModel.setBranchCode(branchCode);
                        } else {
                            defaultSeries = orderSeries;
                            documentViewModel.setDmCode(documentMasterCode);
                            documentViewModel.setDtCode(templateCode);
                            documentViewModel.setDocSeries(defaultSeries);
                            documentViewModel.setDocumentNo(orderNo);
                            documentViewModel.setBranchCode(branchCode);
                        }
                    }
                    else if (viewModel.isForNativeClient()) {
                        DocMaster docMaster = this.documentRepository.getById(DocMaster.class, viewModel.getInstallDocMasterCode());
                        documentMasterCode = docMaster.getDocumentMasterCode();
                        int orderNo = 0;
                        LocalDate docDate = dateUtility.getLocalDateFormattedString(pdcInstallmentInputViewModel.getDocumentDate());
                        defaultSeries = validations.generateDocumentSeries(documentMasterCode, branchCode, docMaster.getDefaultSeries(), docDate);
                        documentViewModel.setDmCode(documentMasterCode);
                        documentViewModel.setDtCode(templateCode);
                        documentViewModel.setDocSeries(defaultSeries);
                        documentViewModel.setDocumentNo(orderNo);
                        documentViewModel.setBranchCode(branchCode);
                    }
                    else {
                        List<String> messageToClient = new ArrayList<>();
                        ScmWebImportSettingsEntity schemeEntity = getDocumentCodeFromMaster(viewModel.getSchemeCode(), messageToClient);
                        if (!messageToClient.isEmpty()) {
                            throw new AcmeException(messageToClient.get(0) + "for Scheme : " + viewModel.getSchemeName());
                        }
                        DocMaster docMaster = this.documentRepository.getById(DocMaster.class, schemeEntity.getInstDocMasterCode());
                        if (docMaster == null) {
                            throw new AcmeException("Please Set Valid Document Master for Installment for Scheme : " + schemeEntity.getSchemeName());
                        } else if (docMaster.getDocumentTemplateCode() != templateCode) {
                            throw new AcmeException("Please Set Valid Document Master for Installment for Scheme : " + schemeEntity.getSchemeName());
                        }
                        LocalDate docDate = dateUtility.getLocalDateFormattedString(pdcInstallmentInputViewModel.getDocumentDate());
                        defaultSeries = validations.generateDocumentSeries(docMaster.getDocumentMasterCode(), branchCode, docMaster.getDefaultSeries(), docDate);
                        documentMasterCode = docMaster.getDocumentMasterCode();
                        documentViewModel.setDtCode(templateCode);
                        documentViewModel.setDmCode(documentMasterCode);
                        documentViewModel.setDocSeries(defaultSeries);
                        documentViewModel.setBranchCode(branchCode);
                    }
                }

                // Application, company, role and user all come from the repository's current
                // tenant identity, so the documents belong to whoever runs the generation. The
                // installment code is fixed at 1, payment is marked complete and auto-generation
                // is off.
                documentViewModel.setAppCode(this.documentRepository.getTenantIdentity().getApplicationCode());
                documentViewModel.setInstCode(1);
                documentViewModel.setCompCode(this.documentRepository.getTenantIdentity().getCompCode());
                documentViewModel.setPaymentComplete(1);
                documentViewModel.setAutoGen(false);
                documentViewModel.setDocDate(documentDate);
                // Plain rows take the financial year series from the document date, while web and
                // native rows take it from the row's own transaction date, so a web installment
                // dated in an earlier year keeps that year's series.
                if (!viewModel.isWebFlag() && !viewModel.isForNativeClient()) {
                    documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(documentDate));

                }
                else {
                    documentViewModel.setFinYearSeries(documentUtility.getFinancialYearSeries(viewModel.getTranDate()));
                }
                documentViewModel.setLocationCode(locationCode);
                // Non-web rows always end with document number 0 here, which also covers the
                // settings path that never sets one; only web rows keep the number parsed from
                // their docNo, or the 0 set for file type Y.
                if (!viewModel.isWebFlag()) {
                    documentViewModel.setDocumentNo(0);
                }
                documentViewModel.setPersonCode(viewModel.getCustomerCode());
                documentViewModel.setPerformRoleCode(this.documentRepository.getTenantIdentity().getCurrentSelectedRole());
                documentViewModel.setPerformUserCode(this.documentRepository.getTenantIdentity().getUserCode());
                documentViewModel.setEnginEffectUpdated(true);
                documentViewModel.setUserCode(this.documentRepository.getTenantIdentity().getUserCode());
                documentViewModel.setRoleCode(this.documentRepository.getTenantIdentity().getCurrentSelectedRole());

                // taxOnAdvance stays zero throughout this method; the builders receive it, and for
                // cash schemes the ledger stores it as tax on advance.
                BigDecimal taxOnAdvance = BigDecimal.ZERO;
                if (viewModel.getSchemeType() == 1 || viewModel.getSchemeType() == 2) {
                    List<Integer> templCode = new ArrayList<>();
                    templCode.add(templateCode);
                }
                // The field and voucher builders always receive template code 11 from here.
                // getComponentValues maps 11 to 84 or 15 for scheme types 2 and 3 before adding
                // metal fields, while the voucher builders keep 11, so their scheme transaction
                // voucher carries a ledger list rather than a scheme main record.
                int templCode = 11;
                fieldValues = getComponentValues(viewModel, pdcInstallmentInputViewModel, defaultSeries, documentMasterCode, templCode, taxOnAdvance,locationCode);

                documentViewModel.setFieldValues(fieldValues);
                vouchers.addAll(getVouchersForPdcs(viewModel, pdcInstallmentInputViewModel, documentMasterCode, templCode, taxOnAdvance,locationCode));
                documentViewModel.setVouchers(vouchers);
                // Payment details follow the row's origin: plain rows get one cheque entry from
                // the PDC, web rows that are not native get one bank entry, and native rows, web
                // or not, copy every supplied entry. Only the plain entry carries the PDC own code
                // that updateFlagInSchemePDCTable later reads.
                if (!viewModel.isWebFlag() && !viewModel.isForNativeClient()) {
                    paymentDetails.add(getPaymentDetails(viewModel));
                } else if (viewModel.isWebFlag() && !viewModel.isForNativeClient()) {
                    paymentDetails.add(getPaymentDetailsForBank(viewModel));
                } else {
                    for (PaymentDetailsVm paymentVm : viewModel.getPaymentDetailsList()) {
                        paymentDetails.add(getPaymentDetailsForNativeClient(paymentVm));
                    }
                }
                documentViewModel.setPaymentDetails(paymentDetails);
                documentViewModelList.add(documentViewModel);
            }
        }
        return documentViewModelList;
    }

    /**
     * Reads the document master's answer for configuration 4025 on component 207 in line item
     * block 0 and parses it as an int, so an answer of '1' returns 1. A missing row yields null,
     * which parseInt rejects just like non-numeric text; both end in an AcmeException about 'GST
     * On Advance'.
     */
    @Override
    public int getConfigurationForGSTOnAdv(int documentMasterCode) {
        String queryString = " Select answerValue as gstOnAdv from DocMasterFieldConfigAns "
                + "  where id.documentMasterCode=:documentMasterCode  and id.configurationCode=4025  and id.lineItemBlockNo=0 "
                + " and id.componentCode =:componentCode ";
        Query hqlQuery = this.documentRepository.createQuery(queryString);
        hqlQuery.setParameter("documentMasterCode", documentMasterCode);
        hqlQuery.setParameter("componentCode",207);
        String gstOnAdvStr = (String) hqlQuery.uniqueResult();
        int gstOnAdv = 0;
        try {
            gstOnAdv =  Integer.parseInt(gstOnAdvStr);
        }
        catch (Exception e){
            throw new AcmeException("Configuration answers against 'GST On Advance' not found.");
        }
        return gstOnAdv;
    }

    /**
     * Builds the single receipt entry for a web row as a cheque of PDC sub type, carrying the
     * installment amount. File type W takes our bank and the party bank from the row and uses the
     * transaction id, converted to Long, as the cheque number; party branch code and name repeat
     * the party bank code and bank name. File type Y fills both our bank and the party bank from
     * one shared bank pair on the row, keeps the party branch from partyBankCode and bankName, and
     * sets the cheque number to 0. Other file types leave the bank fields unset.
     */
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    private PaymentDetailsModel getPaymentDetailsForBank(PdcSchemeDetailsViewModel viewModel) {
        PaymentDetailsModel paymentDetailsModel = new PaymentDetailsModel();
        paymentDetailsModel.setAmount(new BigDecimal(viewModel.getInstallmentAmount()));
        paymentDetailsModel.setReceiptOrPayment((byte) 1);
        paymentDetailsModel.setPaymentType((byte) 4);//Set Cheque
        paymentDetailsModel.setPaymentSubType((byte) 2);//Set cheque Sub Type (PDC)
        if (viewModel.getFileType().equalsIgnoreCase("W")) {
            paymentDetailsModel.setOurBankCode(viewModel.getOurBankCode());
            paymentDetailsModel.setOurBankName(viewModel.getOurBankName());
            paymentDetailsModel.setChequeDate(viewModel.getPaymentDate());
            paymentDetailsModel.setChequeNo(new Long(viewModel.getTransactionId()));
            paymentDetailsModel.setPartyBankCode(viewModel.getPartyBankCode());
            paymentDetailsModel.setPartyBankName(viewModel.getBankName().trim());
            paymentDetailsModel.setPartyBankBranchCode(viewModel.getPartyBankCode());
            paymentDetailsModel.setPartyBankBranchName(viewModel.getBankName().trim());
        } else if (viewModel.getFileType().equalsIgnoreCase("Y")) {
            paymentDetailsModel.setPartyBankCode(viewModel.getYesBankCode());
            paymentDetailsModel.setPartyBankName(viewModel.getYesBankName().trim());
            paymentDetailsModel.setPartyBankBranchCode(viewModel.getPartyBankCode());
            paymentDetailsModel.setPartyBankBranchName(viewModel.getBankName().trim());
            paymentDetailsModel.setOurBankCode(viewModel.getYesBankCode());
            paymentDetailsModel.setOurBankName(viewModel.getYesBankName().trim());
            paymentDetailsModel.setChequeDate(viewModel.getPaymentDate());
            paymentDetailsModel.setChequeNo(0L);
        }
        return paymentDetailsModel;
    }

    /**
     * Builds the field map for one row. getComponentFieldNos gives the field number of each
     * component code the template carries, and a field is added only when its code is present,
     * keyed by a fixed name such as 'date' or 'orderNo'. Common fields come first;
     * getMetalComponents or getCashSchemeComponents then add scheme-specific ones into the same
     * map. A template without a component leaves that key out, which affects readers such as
     * getPDCLineItemComponents that expect 'orderNo' and 'amount'.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public Map<String, FieldValueViewModel> getComponentValues(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, PdcInstallmentInputViewModel pdcInstallmentInputViewModel, String defaultSeries, int documentMasterCode, int templCode, BigDecimal taxOnAdvance,int locationCode) {
        String maturityDate = "";
        Map<String, FieldValueViewModel> fieldValues = new HashMap<>();
        List<Integer> templateCode = new ArrayList<>();
        Map<Integer, Integer> componentFieldNos = new HashMap<>();
        templateCode.add(templCode);
        componentFieldNos = documentCommonUtilityService.getComponentFieldNos(1, templateCode, 1);

        if (componentFieldNos.containsKey(1)) {
            FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
            fieldValueViewModel.setDcCode(1);
            fieldValueViewModel.setfNo(componentFieldNos.get(Integer.valueOf(1)));
            fieldValueViewModel.setValue(pdcInstallmentInputViewModel.getDocumentDate());
            fieldValueViewModel.setLookup("");
            fieldValueViewModel.setName("date");
            fieldValues.put("date", fieldValueViewModel);
        }

        if (componentFieldNos.containsKey(2)) {
            FieldValueViewModel fieldValueViewModel1 = new FieldValueViewModel();
            fieldValueViewModel1.setDcCode(2);
            fieldValueViewModel1.setfNo(componentFieldNos.get(Integer.valueOf(2)));
            fieldValueViewModel1.setValue(defaultSeries);
            fieldValueViewModel1.setLookup("");
            fieldValueViewModel1.setName("series");
            fieldValues.put("series", fieldValueViewModel1);
        }

        if (componentFieldNos.containsKey(3)) {
            FieldValueViewModel fieldValueViewModel2 = new FieldValueViewModel();
            fieldValueViewModel2.setDcCode(3);
            fieldValueViewModel2.setfNo(componentFieldNos.get(Integer.valueOf(3)));
            // The field map always records the document number as '0', whatever number was chosen
            // on the DocumentViewModel itself.
            fieldValueViewModel2.setValue("0");
            fieldValueViewModel2.setLookup("");
            fieldValueViewModel2.setName("docNo");
            fieldValues.put("docNo", fieldValueViewModel2);
        }
                if (componentFieldNos.containsKey(18)) {
            FieldValueViewModel fieldValueViewModel3 = new FieldValueViewModel();
            fieldValueViewModel3.setDcCode(18);
            fieldValueViewModel3.setfNo(componentFieldNos.get(Integer.valueOf(18)));
            // For web rows with transaction type 2 and scheme flag C, spacing between the letter
            // prefix and the digits is dropped: 'AB 123' splits into 'AB ' and '123' and becomes
            // 'AB123'. Only the first two parts are joined, so the order number must have a single
            // such boundary.
            if (pdcSchemeDetailsViewModel.isWebFlag() && pdcSchemeDetailsViewModel.getTransactionType() == 2 && pdcSchemeDetailsViewModel.getSchemeFlag().equalsIgnoreCase("C")) {
                String str = pdcSchemeDetailsViewModel.getOrderNo();
                String[] part = str.split("(?<=\\D)(?=\\d)");
                fieldValueViewModel3.setValue(part[0].trim() + part[1]);
            } else {
                fieldValueViewModel3.setValue(pdcSchemeDetailsViewModel.getOrderNo());
            }
            fieldValueViewModel3.setLookup("");
            fieldValueViewModel3.setName("orderNo");
            fieldValues.put("orderNo", fieldValueViewModel3);
        }

        if (componentFieldNos.containsKey(6)) {
            FieldValueViewModel fieldValueViewModel4 = new FieldValueViewModel();
            fieldValueViewModel4.setDcCode(6);
            fieldValueViewModel4.setfNo(componentFieldNos.get(Integer.valueOf(6)));
            fieldValueViewModel4.setValue(Integer.toString(pdcSchemeDetailsViewModel.getCustomerCode()));
            fieldValueViewModel4.setLookup(pdcSchemeDetailsViewModel.getCustomerName());
            fieldValueViewModel4.setName("customer");
            fieldValues.put("customer", fieldValueViewModel4);
        }

        if (componentFieldNos.containsKey(7)) {
            FieldValueViewModel fieldValueViewModel5 = new FieldValueViewModel();
            fieldValueViewModel5.setDcCode(7);
            fieldValueViewModel5.setfNo(componentFieldNos.get(Integer.valueOf(7)));
            fieldValueViewModel5.setValue(pdcSchemeDetailsViewModel.getCustomerAddress().trim());
            fieldValueViewModel5.setLookup("");
            fieldValueViewModel5.setName("customerAddress");
            fieldValues.put("customerAddress", fieldValueViewModel5);
        }

        // When the input has a location, both sources agree, because fillPdcDocumentLists passes
        // the input location in that case; with no input location, the cheque's location is used.
        int locationCodeForDoc = 0 ;
        if(pdcInstallmentInputViewModel.getLocationCode() == 0) {
            locationCodeForDoc = locationCode;
        }
        else{
            locationCodeForDoc = pdcInstallmentInputViewModel.getLocationCode();
        }
        if (componentFieldNos.containsKey(4)) {
            FieldValueViewModel fieldValueViewModel6 = new FieldValueViewModel();
            fieldValueViewModel6.setDcCode(4);
            fieldValueViewModel6.setfNo(componentFieldNos.get(Integer.valueOf(4)));
            fieldValueViewModel6.setValue(Integer.toString(locationCodeForDoc));
            // The location field shows the code as value and, as lookup, the location name read
            // from the prime master for the current company and tenant.
            String locationName = this.masterUtilityService.getMasterFieldValue(this.documentRepository.getTenantIdentity().getCompCode(), this.documentRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_LOCATION, locationCodeForDoc, 1, MasterTable.PRIME_MASTER);
            fieldValueViewModel6.setLookup(locationName);
            fieldValueViewModel6.setName("location");
            fieldValues.put("location", fieldValueViewModel6);
        }

        if (componentFieldNos.containsKey(12)) {
            FieldValueViewModel fieldValueViewModel7 = new FieldValueViewModel();
            fieldValueViewModel7.setDcCode(12);
            fieldValueViewModel7.setfNo(componentFieldNos.get(Integer.valueOf(12)));
            fieldValueViewModel7.setValue(Integer.toString(pdcSchemeDetailsViewModel.getSchemeCode()));
            fieldValueViewModel7.setLookup(pdcSchemeDetailsViewModel.getSchemeName());
            fieldValueViewModel7.setName("scheme");
            fieldValues.put("scheme", fieldValueViewModel7);
        }

        if (componentFieldNos.containsKey(80)) {
            FieldValueViewModel fieldValueViewModel8 = new FieldValueViewModel();
            fieldValueViewModel8.setDcCode(80);
            fieldValueViewModel8.setfNo(componentFieldNos.get(Integer.valueOf(80)));
            // The installment amount is written through Double.toString, so 5000 appears as
            // '5000.0'; the 'amount' field below uses the same text and is the one the line-item
            // summary reads later.
            fieldValueViewModel8.setValue(Double.toString(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount()));
            fieldValueViewModel8.setLookup("");
            fieldValueViewModel8.setName("installmentAmt");
            fieldValues.put("installmentAmt", fieldValueViewModel8);
        }

        if (componentFieldNos.containsKey(15)) {
            FieldValueViewModel fieldValueViewModel9 = new FieldValueViewModel();
            fieldValueViewModel9.setDcCode(15);
            fieldValueViewModel9.setfNo(componentFieldNos.get(Integer.valueOf(15)));
            fieldValueViewModel9.setValue(Integer.toString(pdcSchemeDetailsViewModel.getNoOfInstallments()));
            fieldValueViewModel9.setLookup("");
            fieldValueViewModel9.setName("noOfInstallments");
            fieldValues.put("noOfInstallments", fieldValueViewModel9);
        }

        if (componentFieldNos.containsKey(16)) {
            FieldValueViewModel fieldValueViewModel10 = new FieldValueViewModel();
            fieldValueViewModel10.setDcCode(16);
            fieldValueViewModel10.setfNo(componentFieldNos.get(Integer.valueOf(16)));
            fieldValueViewModel10.setValue(Double.toString(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount()));
            fieldValueViewModel10.setLookup("");
            fieldValueViewModel10.setName("amount");
            fieldValues.put("amount", fieldValueViewModel10);
        }

        if (componentFieldNos.containsKey(20)) {
            FieldValueViewModel fieldValueViewModel11 = new FieldValueViewModel();
            fieldValueViewModel11.setDcCode(20);
            fieldValueViewModel11.setfNo(componentFieldNos.get(Integer.valueOf(20)));
            fieldValueViewModel11.setValue(Integer.toString(pdcSchemeDetailsViewModel.getNextInstallmentNo()));
            fieldValueViewModel11.setLookup("");
            fieldValueViewModel11.setName("installmentNo");
            fieldValues.put("installmentNo", fieldValueViewModel11);
        }

        if (componentFieldNos.containsKey(76)) {
            FieldValueViewModel fieldValueViewModel12 = new FieldValueViewModel();
            fieldValueViewModel12.setDcCode(76);
            fieldValueViewModel12.setfNo(componentFieldNos.get(Integer.valueOf(76)));
            fieldValueViewModel12.setValue(Integer.toString(pdcInstallmentInputViewModel.getRateInstanceCode()));
            fieldValueViewModel12.setLookup("");
            fieldValueViewModel12.setName("rateInstanceCode");
            fieldValues.put("rateInstanceCode", fieldValueViewModel12);
        }

        if (componentFieldNos.containsKey(51)) {
            FieldValueViewModel fieldValueViewModel15 = new FieldValueViewModel();
            fieldValueViewModel15.setDcCode(51);
            fieldValueViewModel15.setfNo(componentFieldNos.get(Integer.valueOf(51)));
            // Narration depends on origin: plain rows get the cheque number and cheque date as
            // both value and lookup, e.g. 'Cheque No:  123456This Dated : ' followed by the date.
            // Web rows get empty text even when also native, and native-only rows copy the row's
            // narration.
            if (!pdcSchemeDetailsViewModel.isWebFlag() && !pdcSchemeDetailsViewModel.isForNativeClient()) {
                fieldValueViewModel15.setValue("Cheque No:  " + pdcSchemeDetailsViewModel.getPdcViewModel().getChequeNo() + "This Dated : " + pdcSchemeDetailsViewModel.getPdcViewModel().getChequeDate());
                fieldValueViewModel15.setLookup("Cheque No:  " + pdcSchemeDetailsViewModel.getPdcViewModel().getChequeNo() + "This Dated : " + pdcSchemeDetailsViewModel.getPdcViewModel().getChequeDate());
                fieldValueViewModel15.setName("narration");
            } else if (pdcSchemeDetailsViewModel.isWebFlag()) {
                fieldValueViewModel15.setValue("");
                fieldValueViewModel15.setLookup("");
                fieldValueViewModel15.setName("narration");
            } else if(pdcSchemeDetailsViewModel.isForNativeClient()){
                fieldValueViewModel15.setValue(pdcSchemeDetailsViewModel.getNarration());
                fieldValueViewModel15.setLookup("");
                fieldValueViewModel15.setName("narration");
            }
            fieldValues.put("narration", fieldValueViewModel15);
        }

        if (componentFieldNos.containsKey(14)) {
            FieldValueViewModel fieldValueViewModel16 = new FieldValueViewModel();
            fieldValueViewModel16.setDcCode(14);
            fieldValueViewModel16.setfNo(componentFieldNos.get(Integer.valueOf(14)));
            // A null maturity date leaves the field as an empty string instead of failing the
            // format call.
            if (pdcSchemeDetailsViewModel.getMaturityDate() != null) {
                maturityDate = dateUtility.getLocalDateFormattedString(pdcSchemeDetailsViewModel.getMaturityDate());
            }
            fieldValueViewModel16.setValue(maturityDate);
            fieldValueViewModel16.setLookup("");
            fieldValueViewModel16.setName("Maturity Date");
            fieldValues.put("Maturity Date", fieldValueViewModel16);
        }

        if (componentFieldNos.containsKey(201)) {
            FieldValueViewModel fieldValueViewModel167 = new FieldValueViewModel();
            fieldValueViewModel167.setDcCode(201);
            fieldValueViewModel167.setfNo(componentFieldNos.get(Integer.valueOf(201)));
            List<Map<String,Object>> ourGstList = new ArrayList<>();
            // Our GST number and the state lookup come from the first row returned for the
            // location; state code 10 and state name X give the lookup '10(X)', and with no row
            // both stay empty.
            ourGstList = gSTService.getOurGSTNo(locationCodeForDoc);
            String ourGSTNo = "";
            String ourStateLookup = "";
            if(!ourGstList.isEmpty()){
                ourGSTNo = ourGstList.get(0).get("GSTNo").toString();
                ourStateLookup = ourGstList.get(0).get("stateCode").toString().concat("(" +ourGstList.get(0).get("State").toString() + ")");
            }
            fieldValueViewModel167.setValue(ourGSTNo);
            fieldValueViewModel167.setLookup(ourStateLookup);
            fieldValueViewModel167.setName("Our GST No");
            fieldValues.put("Our GST No", fieldValueViewModel167);
        }
        // Scheme types 2 and 3 need their own template's component numbers, so template 11 is
        // replaced by 84 or 15 before getMetalComponents runs. A CloneNotSupportedException from
        // its tax step is printed and swallowed, leaving the metal fields added before it in the
        // map and the later ones absent.
        if (pdcSchemeDetailsViewModel.getSchemeType() == 2 || pdcSchemeDetailsViewModel.getSchemeType() == 3) {
            if (templCode == 11 && pdcSchemeDetailsViewModel.getSchemeType() == 2) {
                templCode = 84;
            } else if (templCode == 11 && pdcSchemeDetailsViewModel.getSchemeType() == 3) {
                templCode = 15;
            }
            try {
                getMetalComponents(fieldValues, pdcSchemeDetailsViewModel, pdcInstallmentInputViewModel, documentMasterCode, templCode, taxOnAdvance,locationCode);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else if (pdcSchemeDetailsViewModel.getSchemeType() == 1) {
            getCashSchemeComponents(fieldValues, pdcSchemeDetailsViewModel, templCode, taxOnAdvance,pdcInstallmentInputViewModel);
        }
        return fieldValues;
    }

    /**
     * Scheme types 1 and 2 get the advance-receipt voucher and the scheme transaction voucher,
     * type 3 gets sales, metal receipt and scheme transaction vouchers, and any other type gets an
     * empty list. Type 2 therefore pairs metal fields from getComponentValues with cash-style
     * vouchers, while its ledger still records the metal booked at the day's rate.
     */
    @Override
    public List<VoucherDetailsViewModel> getVouchersForPdcs(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, PdcInstallmentInputViewModel pdcInstallmentInputViewModel, int documentMasterCode, int templCode, BigDecimal taxOnAdvance,int locationCode) {
        List<VoucherDetailsViewModel> voucherDetailsViewModels = new ArrayList<>();
        if (pdcSchemeDetailsViewModel.getSchemeType() == 1 || pdcSchemeDetailsViewModel.getSchemeType() == 2) {
            getVouchersForCashScheme(pdcSchemeDetailsViewModel, pdcInstallmentInputViewModel, voucherDetailsViewModels, documentMasterCode, templCode, taxOnAdvance,locationCode);
        } else if (pdcSchemeDetailsViewModel.getSchemeType() == 3) {
            getVouchersForMetalScheme(pdcSchemeDetailsViewModel, voucherDetailsViewModels, pdcInstallmentInputViewModel, documentMasterCode, templCode,locationCode);
        }
        return voucherDetailsViewModels;
    }

    /**
     * Builds the cheque receipt for a plain row from the PDC record: amount, cheque number and
     * date, party bank and branch, payment type 4 with sub type 1, reference type 1 and the PDC
     * own code as reference. The own code passes through its text form to int, so it must fit in
     * an int. Our bank is the account tied to payment type 4 sub type 2, and its name comes from
     * getAccountName.
     */
    private PaymentDetailsModel getPaymentDetails(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel) {
        PaymentDetailsModel detailsModel = new PaymentDetailsModel();
        int ourBankCode = 0;
        String ourBankName = "";
        detailsModel.setAmount(BigDecimal.valueOf(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount()));
        detailsModel.setChequeDate(pdcSchemeDetailsViewModel.getPdcViewModel().getChequeDate());
        detailsModel.setChequeNo(pdcSchemeDetailsViewModel.getPdcViewModel().getChequeNo());
        detailsModel.setPartyBankBranchCode(pdcSchemeDetailsViewModel.getPdcViewModel().getPartyBankBranchCode());
        detailsModel.setPartyBankBranchName(pdcSchemeDetailsViewModel.getPdcViewModel().getPartyBankBranchName());
        detailsModel.setPartyBankCode(pdcSchemeDetailsViewModel.getPdcViewModel().getPartyBankCode());
        detailsModel.setPartyBankName(pdcSchemeDetailsViewModel.getPdcViewModel().getPartyBankName());
        detailsModel.setPaymentSubType((byte) 1);
        detailsModel.setPaymentType((byte) 4);
        detailsModel.setReceiptOrPayment((byte) 1);
        detailsModel.setReferenceOwnCode(Integer.parseInt(pdcSchemeDetailsViewModel.getPdcOwnCode().toString()));
        detailsModel.setReferenceType((byte) 1);
        ourBankCode = paymentDetailsAccountingEffectService.getAccountRelatedToPaymentType((byte) 4, (byte) 2, 0);
        ourBankName = getAccountName(ourBankCode);
        detailsModel.setOurBankCode(ourBankCode);
        detailsModel.setOurBankName(ourBankName);
        return detailsModel;
    }

    @Override
    public PaymentDetailsModel getPaymentDetailsForNativeClient(PaymentDetailsVm paymentVm) {
        PaymentDetailsModel detailsModel = new PaymentDetailsModel();
        if (paymentVm.getPaymentType() == 2) {
            detailsModel.setCreditAccountCode(paymentVm.getCreditAccountCode());
            detailsModel.setCreditAccountName(paymentVm.getCreditAccountName());
            detailsModel.setReferencePersonCode(paymentVm.getReferencePersonCode());
            detailsModel.setReferencePersonName(paymentVm.getReferencePersonName());
        }
        if (paymentVm.getPaymentType() == 3) {
            if (paymentVm.getAuthorizationNo() == null) {
                detailsModel.setAuthorizationNo("");
            } else {
                detailsModel.setAuthorizationNo(paymentVm.getAuthorizationNo());
            }
            // Card charges are rounded half up to two places, so 12.345 becomes 12.35; both charge
            // values must be present for types 3 and 9, because setScale is called on them
            // directly.
            detailsModel.setCardChargesAmount(paymentVm.getCardChargesAmount().setScale(2, RoundingMode.HALF_UP));
            detailsModel.setCardChargesPercentage(paymentVm.getCardChargesPercentage().setScale(2, RoundingMode.HALF_UP));
            detailsModel.setCardNo(paymentVm.getCardNo());
            detailsModel.setCreditAccountName(paymentVm.getCreditCardName());
            detailsModel.setCreditCardCode(paymentVm.getCreditCardCode());
            detailsModel.setCreditCardSubTypeCode(paymentVm.getCreditCardSubTypeCode());
            detailsModel.setCreditCardSubTypeName(paymentVm.getCreditCardSubTypeName());

        }
        if (paymentVm.getPaymentType() == 9) {
            // Type 9 copies the authorization number as given, so null stays null, unlike type 3.
            // It also takes the credit account code and is the only type whose payment sub type is
            // copied.
            detailsModel.setAuthorizationNo(paymentVm.getAuthorizationNo());
            detailsModel.setCardChargesAmount(paymentVm.getCardChargesAmount().setScale(2, RoundingMode.HALF_UP));
            detailsModel.setCardChargesPercentage(paymentVm.getCardChargesPercentage().setScale(2, RoundingMode.HALF_UP));
            detailsModel.setCardNo(paymentVm.getCardNo());
            detailsModel.setCreditAccountName(paymentVm.getCreditCardName());
            detailsModel.setCreditAccountCode(paymentVm.getCreditAccountCode());
            detailsModel.setPaymentSubType((byte) paymentVm.getPaymentSubType());
        }

        detailsModel.setAmount(paymentVm.getAmount());
        detailsModel.setPaymentType((byte) paymentVm.getPaymentType());
        detailsModel.setNarration(paymentVm.getNarration());
        detailsModel.setReceiptOrPayment((byte) 1);
        return detailsModel;
    }

    /**
     * Builds the single inventory line for a metal-scheme voucher: one piece of the scheme's item
     * at the scheme purity, with gross and net weight both set to the metal booked and the rate
     * from getRateAndMetalPdcInstallment, which recomputes tax and daily rate on every call.
     * Voucher type 19 moves the metal in at the location on block 2, and any other type moves it
     * out on block 1. The line links to the order through the scheme own code and order number.
     */
    private VoucherInventoryViewModel fillVoucherInventoryModel(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, PdcInstallmentInputViewModel pdcInstallmentInputViewModel, int documentMasterCode, int voucherTypeCode,int locationCode) {
        VoucherInventoryViewModel viewModel = new VoucherInventoryViewModel();
        Map<String, Double> resultMap = getRateAndMetalPdcInstallment(pdcInstallmentInputViewModel, pdcSchemeDetailsViewModel, documentMasterCode,locationCode);
        viewModel.setOwnCode(1L);
        viewModel.setAccEffectAmount(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount());
        viewModel.setActionRequest(1);
        viewModel.setBatchCreationMode((byte) 3);
        viewModel.setEntryClubCode(1L);
        viewModel.setEntryClubPosition(EntryClubPosition.ORNAMENT);
        viewModel.setItemAmount(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount());
        viewModel.setItemCode(pdcSchemeDetailsViewModel.getItemCode());
        viewModel.setLineItemNo(1);
        viewModel.setOrderMainReferenceCode(pdcSchemeDetailsViewModel.getSchemeOwnCode());
        viewModel.setOrderNo(pdcSchemeDetailsViewModel.getOrderNo());
        viewModel.setPurity(pdcSchemeDetailsViewModel.getPurity());
        viewModel.setQtyInPacking(1.0);
        viewModel.setQtyInUnitGross(resultMap.get("metal"));
        viewModel.setQtyInUnitNet(resultMap.get("metal"));
        viewModel.setRate(resultMap.get("rate"));
        viewModel.setSchemeCode(pdcSchemeDetailsViewModel.getSchemeCode());
        if (voucherTypeCode == 19) {
            viewModel.setTransactionType(TransactionType.IN);
            viewModel.setInLocationCode(locationCode);
            viewModel.setOutLocationCode(0);
            viewModel.setLineItemBlockNo((byte) 2);
        } else {
            viewModel.setTransactionType(TransactionType.OUT);
            viewModel.setOutLocationCode(locationCode);
            viewModel.setInLocationCode(0);
            viewModel.setOutLocationCode(locationCode);
            viewModel.setLineItemBlockNo((byte) 1);
        }
        return viewModel;
    }

    /**
     * Builds the saving scheme ledger entry for one installment. Rate and metal are computed only
     * for non-cash schemes. Type 1 stores the amount as advance plus the passed tax on advance;
     * type 2 stores the amount as advance, metal 0 and the booked metal; type 3 stores the metal
     * and 0 booked. The installment count is 1 only when the row's transaction type equals the
     * ordinal of TransactionType.IN, otherwise 0.
     */
    private SavingSchemeLedgerModel getPdcSchemeLedger(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, PdcInstallmentInputViewModel pdcInstallmentInputViewModel, int documentMasterCode, BigDecimal taxOnAdvance, int templCode,int locationCode) {
        SavingSchemeLedgerModel ledgerModel = new SavingSchemeLedgerModel();
        Map<String, Double> resultMap = new HashMap<>();
        if (pdcSchemeDetailsViewModel.getSchemeType() != 1) {
            resultMap = getRateAndMetalPdcInstallment(pdcInstallmentInputViewModel, pdcSchemeDetailsViewModel, documentMasterCode,locationCode);
        }
        ledgerModel.setOrderNo(pdcSchemeDetailsViewModel.getOrderNo());
        ledgerModel.setInstallmentAmount(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount());
        if (pdcSchemeDetailsViewModel.getTransactionType() == TransactionType.IN.ordinal()) {
            ledgerModel.setInstallmentCount(1);
        } else {
            ledgerModel.setInstallmentCount(0);
        }

        // The benefit value is an amount, not a percentage: getBenefitPoint multiplies the
        // installment amount by the scheme's benefit percentage, or returns 0 for other discount
        // types.
        BigDecimal benefitValue = getBenefitPoint(pdcInstallmentInputViewModel, pdcSchemeDetailsViewModel, templCode);

        ledgerModel.setBenefitValue(benefitValue);
        ledgerModel.setTransactionType((byte) 1);
        ledgerModel.setSchemeMainOwnCode(pdcSchemeDetailsViewModel.getSchemeOwnCode());
        if (pdcSchemeDetailsViewModel.getSchemeType() == 1) {
            ledgerModel.setAdvance(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount());
        } else if (pdcSchemeDetailsViewModel.getSchemeType() == 2 || pdcSchemeDetailsViewModel.getSchemeType() == 3) {
            ledgerModel.setItemType(pdcSchemeDetailsViewModel.getItemTypeCode());
            if (pdcSchemeDetailsViewModel.getSchemeType() == 3) {
                ledgerModel.setMetal(resultMap.get("metal"));
                ledgerModel.setMetalBooked(0.0);
            } else {
                ledgerModel.setAdvance(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount());
                ledgerModel.setMetal(0.0);
                ledgerModel.setMetalBooked(resultMap.get("metal"));
            }
            ledgerModel.setPurity(pdcSchemeDetailsViewModel.getPurity());
            ledgerModel.setRate(resultMap.get("rate"));
        }
        if (pdcSchemeDetailsViewModel.getSchemeType() == 1) {
            ledgerModel.setTaxOnAdvance(taxOnAdvance.doubleValue());
        }

        // The location's GST state code drives the tax calculation; with no GST row the code stays
        // 0, and a CloneNotSupportedException from the calculation records a tax of 0.
        List<Map<String,Object>> ourGstList = gSTService.getOurGSTNo(locationCode);
        int stateCode = 0;
        if(!ourGstList.isEmpty()){
            stateCode = Integer.valueOf(ourGstList.get(0).get("stateCode").toString());
        }
        try {
            double vatAmount = getVatAmount(pdcSchemeDetailsViewModel, documentMasterCode, pdcInstallmentInputViewModel.getDocumentDate(),stateCode);
            ledgerModel.setTax(vatAmount);
        } catch (CloneNotSupportedException e) {
            ledgerModel.setTax(0.0);
        }
        ledgerModel.setInstallmentNo(pdcSchemeDetailsViewModel.getNextInstallmentNo());
        return ledgerModel;
    }

    /**
     * Reads the description of account master code accountCode for the current company; a matching
     * row is required, because the result is converted to text directly.
     */
    @Override
    public String getAccountName(int accountCode) {
        String accountName = "";
        String sqlQuery = " select description from PrimeMaster where compCode =:compCode "
                + "and  masterCode =:accountCode  and  masterType =:masterType";
        Query hqlQuery = this.documentRepository.createQuery(sqlQuery);
        hqlQuery.setParameter("compCode", this.documentRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("accountCode", accountCode);
        hqlQuery.setParameter("masterType", MasterTypes.MASTER_ACCOUNT);
        accountName = hqlQuery.uniqueResult().toString();
        return accountName;
    }

    /**
     * Returns one document master for the current tenant, company and template as 'series' and
     * 'docMasterCode' entries. setMaxResults(1) keeps uniqueResult from failing when several
     * masters share a template, and an empty map means none exists.
     */
    @Override
    public Map<String, Object> getDocumentMasterCode(int templateCode) {
        Map<String, Object> resultMap = new HashMap<>();
        DocMaster docMaster = new DocMaster();
        Criteria criteria = this.documentRepository.createCriteria(DocMaster.class);
        criteria.add(Restrictions.eq("compCode", this.documentRepository.getTenantIdentity().getCompCode())).add(Restrictions.eq("tenantCode", this.documentRepository.getTenantIdentity().getTenantCode())).add(Restrictions.eq("documentTemplateCode", templateCode)).setMaxResults(1);
        docMaster = (DocMaster) criteria.uniqueResult();
        if (docMaster != null) {
            resultMap.put("series", docMaster.getDefaultSeries());
            resultMap.put("docMasterCode", docMaster.getDocumentMasterCode());
        }
        return resultMap;
    }

    /**
     * Adds metal-scheme fields using templCode's component numbers, which are 84 or 15 when called
     * from getComponentValues. Rate and metal are computed once up front and shared by the rate,
     * metalBooked and orderMetalBalance fields, so the two weight fields always hold the same
     * value. Tax for 'vatInMetalScheme' is computed separately, and its CloneNotSupportedException
     * propagates to the caller.
     */
    private void getMetalComponents(Map<String, FieldValueViewModel> fieldValues, PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, PdcInstallmentInputViewModel pdcInstallmentInputViewModel, int documentMasterCode, int templCode, BigDecimal taxOnAdvance,int locationCode) throws CloneNotSupportedException {
        Map<String, Double> resultMap = new HashMap<>();
        Map<Integer, Integer> componentFieldNos = new HashMap<>();
        List<Integer> templateCode = new ArrayList<>();
        templateCode.add(templCode);
        componentFieldNos = documentCommonUtilityService.getComponentFieldNos(1, templateCode, 1);
        resultMap = getRateAndMetalPdcInstallment(pdcInstallmentInputViewModel, pdcSchemeDetailsViewModel, documentMasterCode,locationCode);
        if (componentFieldNos.containsKey(121)) {
            FieldValueViewModel fieldValueViewModel19 = new FieldValueViewModel();
            fieldValueViewModel19.setDcCode(121);
            fieldValueViewModel19.setfNo(componentFieldNos.get(Integer.valueOf(121)));
            fieldValueViewModel19.setValue("0");
            fieldValueViewModel19.setLookup("");
            fieldValueViewModel19.setName("Rate With GST");
            fieldValues.put("Rate With GST", fieldValueViewModel19);
        }
        if (componentFieldNos.containsKey(162)) {
            FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
            fieldValueViewModel.setDcCode(162);
            fieldValueViewModel.setfNo(componentFieldNos.get(Integer.valueOf(162)));
            fieldValueViewModel.setValue(pdcSchemeDetailsViewModel.getCreditCardCharges().toString());
            fieldValueViewModel.setLookup("");
            fieldValueViewModel.setName("creditCardCharges");
            fieldValues.put("creditCardCharges", fieldValueViewModel);
        }

        if (componentFieldNos.containsKey(225)) {
            Object discountType = this.scmMasterService.getFieldValueFromEngine(this.documentRepository.getTenantIdentity().getCompCode(), "SavingScheme", "discountType", pdcSchemeDetailsViewModel.getSchemeCode());
            FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
            fieldValueViewModel.setDcCode(225);
            fieldValueViewModel.setfNo(componentFieldNos.get(Integer.valueOf(225)));

            // Only discount type 4 yields a benefit. Templates 14, 10 and 83 take the benefit
            // points from the scheme master; any other template asks the benefit service for this
            // installment's percentage, which is the path taken with 84 or 15 from
            // getComponentValues. The value is amount × points / 100, rounded half up to two
            // places, e.g. 5000 × 2.5 / 100 = 125.00, with the points kept as lookup. Other
            // discount types, or none, store 0 in both value and lookup.
            if (discountType != null && Integer.valueOf(discountType.toString()).intValue() == 4) {
                BigDecimal benefitPoint = BigDecimal.ZERO;
                if (templCode == 14 || templCode == 10 || templCode == 83) {
                    List<String> listOfErrorMsgs = new ArrayList<>();
                    SchemeDetailsViewModel schemeDetailsViewModel = this.scmDetailsService.getSchemeMasterDetails(pdcSchemeDetailsViewModel.getSchemeCode(), listOfErrorMsgs);
                    if (listOfErrorMsgs != null && !listOfErrorMsgs.isEmpty()) {
                        throw new AcmeException(listOfErrorMsgs.get(0));
                    }
                    benefitPoint = schemeDetailsViewModel.getBenefitPoints();
                } else {
                    InputForSchemOnBenefitValueVm input = new InputForSchemOnBenefitValueVm();
                    input.setDocDate(dateUtility.getLocalDateFormattedString(pdcInstallmentInputViewModel.getDocumentDate()));
                    input.setSchemeOwnCode(pdcSchemeDetailsViewModel.getSchemeOwnCode());
                    input.setSchemeTypeCode(pdcSchemeDetailsViewModel.getSchemeCode());
                    input.setPdcFlag(true);
                    benefitPoint = this.savingSchemOnBenifitValueService.getBenefitPercentageForCurrentInstallment(input);
                }
                BigDecimal benefitValue = BigDecimal.valueOf(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount()).multiply(benefitPoint).divide(new BigDecimal(100), RoundingMode.HALF_UP).setScale(2,RoundingMode.HALF_UP);
                fieldValueViewModel.setValue(benefitValue.toString());
                fieldValueViewModel.setLookup(benefitPoint.toString());
            } else {
                fieldValueViewModel.setValue(BigDecimal.ZERO.toString());
                fieldValueViewModel.setLookup(BigDecimal.ZERO.toString());
            }
            fieldValueViewModel.setName("benefitValue");
            fieldValues.put("benefitValue", fieldValueViewModel);
        }

        if (componentFieldNos.containsKey(13)) {
            FieldValueViewModel fieldValueViewModel22 = new FieldValueViewModel();
            fieldValueViewModel22.setDcCode(13);
            fieldValueViewModel22.setfNo(componentFieldNos.get(Integer.valueOf(13)));
            fieldValueViewModel22.setValue("");
            fieldValueViewModel22.setLookup("");
            fieldValueViewModel22.setName("schemeInfo");
            fieldValues.put("schemeInfo", fieldValueViewModel22);
        }

        if (componentFieldNos.containsKey(5019)) {
            FieldValueViewModel fieldValueViewModel20 = new FieldValueViewModel();
            fieldValueViewModel20.setDcCode(5019);
            fieldValueViewModel20.setfNo(componentFieldNos.get(Integer.valueOf(5019)));
            fieldValueViewModel20.setValue("");
            fieldValueViewModel20.setLookup("");
            fieldValueViewModel20.setName("salesman");
            fieldValues.put("salesman", fieldValueViewModel20);
        }

        if (componentFieldNos.containsKey(52)) {
            FieldValueViewModel fieldValueViewModel19 = new FieldValueViewModel();
            fieldValueViewModel19.setDcCode(52);
            fieldValueViewModel19.setfNo(componentFieldNos.get(Integer.valueOf(52)));
            fieldValueViewModel19.setValue("");
            fieldValueViewModel19.setLookup("");
            fieldValueViewModel19.setName("nominee");
            fieldValues.put("nominee", fieldValueViewModel19);
        }

        if (componentFieldNos.containsKey(86)) {
            FieldValueViewModel fieldValueViewModel24 = new FieldValueViewModel();
            double vatAmount = 0.0;
            String documentDate = "";
            documentDate = pdcInstallmentInputViewModel.getDocumentDate();
            // The tax shown here is recomputed independently of the rate step above, with the same
            // location state code and document date, so both produce the same figure for the same
            // inputs.
            List<Map<String, Object>> ourGstList = gSTService.getOurGSTNo(locationCode);
            int stateCode = 0;
            if (!ourGstList.isEmpty()) {
                stateCode = Integer.valueOf(ourGstList.get(0).get("stateCode").toString());
            }
            vatAmount = getVatAmount(pdcSchemeDetailsViewModel, documentMasterCode, documentDate, stateCode);
            fieldValueViewModel24.setDcCode(86);
            fieldValueViewModel24.setfNo(componentFieldNos.get(Integer.valueOf(86)));
            fieldValueViewModel24.setValue(Double.toString(vatAmount));
            fieldValueViewModel24.setLookup("");
            fieldValueViewModel24.setName("vatInMetalScheme");
            fieldValues.put("vatInMetalScheme", fieldValueViewModel24);
        }

        if (componentFieldNos.containsKey(61)) {
            FieldValueViewModel fieldValueViewModel13 = new FieldValueViewModel();
            fieldValueViewModel13.setDcCode(61);
            fieldValueViewModel13.setfNo(componentFieldNos.get(Integer.valueOf(61)));
            fieldValueViewModel13.setValue(Double.toString(pdcSchemeDetailsViewModel.getPurity()));
            fieldValueViewModel13.setLookup("");
            fieldValueViewModel13.setName("purity");
            fieldValues.put("purity", fieldValueViewModel13);
        }

        if (componentFieldNos.containsKey(60)) {
            FieldValueViewModel fieldValueViewModel14 = new FieldValueViewModel();
            fieldValueViewModel14.setDcCode(60);
            fieldValueViewModel14.setfNo(componentFieldNos.get(Integer.valueOf(60)));
            // The rate is the one returned from the rate step; for GST-inclusive schemes it is the
            // grossed-up rate, not the plain daily rate.
            fieldValueViewModel14.setValue(Double.toString(resultMap.get("rate")));
            fieldValueViewModel14.setLookup("");
            fieldValueViewModel14.setName("rate");
            fieldValues.put("rate", fieldValueViewModel14);
        }

        if (componentFieldNos.containsKey(17)) {
            FieldValueViewModel fieldValueViewModel15 = new FieldValueViewModel();
            fieldValueViewModel15.setDcCode(17);
            fieldValueViewModel15.setfNo(componentFieldNos.get(Integer.valueOf(17)));
            fieldValueViewModel15.setValue(Double.toString(resultMap.get("metal")));
            fieldValueViewModel15.setLookup("");
            fieldValueViewModel15.setName("metalBooked");
            fieldValues.put("metalBooked", fieldValueViewModel15);
        }

        if (componentFieldNos.containsKey(46)) {
            FieldValueViewModel fieldValueViewModel16 = new FieldValueViewModel();
            fieldValueViewModel16.setDcCode(46);
            fieldValueViewModel16.setfNo(componentFieldNos.get(Integer.valueOf(46)));
            fieldValueViewModel16.setValue("");
            fieldValueViewModel16.setLookup("");
            fieldValueViewModel16.setName("paymentDetails");
            fieldValues.put("paymentDetails", fieldValueViewModel16);
        }

        if (componentFieldNos.containsKey(84)) {
            FieldValueViewModel fieldValueViewModel17 = new FieldValueViewModel();
            fieldValueViewModel17.setDcCode(84);
            fieldValueViewModel17.setfNo(componentFieldNos.get(Integer.valueOf(84)));
            fieldValueViewModel17.setValue(Integer.toString(pdcSchemeDetailsViewModel.getSchemeOwnCode()));
            fieldValueViewModel17.setLookup("");
            fieldValueViewModel17.setName("orderReferenceCode");
            fieldValues.put("orderReferenceCode", fieldValueViewModel17);
        }

        if (componentFieldNos.containsKey(82)) {
            FieldValueViewModel fieldValueViewModel18 = new FieldValueViewModel();
            fieldValueViewModel18.setDcCode(82);
            fieldValueViewModel18.setfNo(componentFieldNos.get(Integer.valueOf(82)));
            fieldValueViewModel18.setValue(Double.toString(resultMap.get("metal")));
            fieldValueViewModel18.setLookup("");
            fieldValueViewModel18.setName("orderMetalBalance");
            fieldValues.put("orderMetalBalance", fieldValueViewModel18);
        }

        if (componentFieldNos.containsKey(85)) {
            FieldValueViewModel fieldValueViewModel23 = new FieldValueViewModel();
            fieldValueViewModel23.setDcCode(85);
            fieldValueViewModel23.setfNo(componentFieldNos.get(Integer.valueOf(85)));
            fieldValueViewModel23.setValue(Integer.toString(pdcSchemeDetailsViewModel.getItemTypeCode()));
            fieldValueViewModel23.setLookup("");
            fieldValueViewModel23.setName("itemType");
            fieldValues.put("itemType", fieldValueViewModel23);
        }
        // gstOnAdvance is always written as '0' here; the taxOnAdvance parameter is not read by
        // this method.
        if (componentFieldNos.containsKey(207)) {
            FieldValueViewModel fieldValueViewModel27 = new FieldValueViewModel();
            fieldValueViewModel27.setDcCode(207);
            fieldValueViewModel27.setfNo(componentFieldNos.get(Integer.valueOf(207)));
            BigDecimal newTaxOnAdvance = BigDecimal.ZERO;
            fieldValueViewModel27.setValue(newTaxOnAdvance.toString());
            fieldValueViewModel27.setLookup("");
            fieldValueViewModel27.setName("gstOnAdvance");
            fieldValues.put("gstOnAdvance", fieldValueViewModel27);
        }
    }

    /**
     * Adds cash-scheme fields using templCode's component numbers. assignBankDetails runs first,
     * so its nominee code from component 233, stored under key 'nominee', wins; the empty
     * 'nominee' from component 52 is added only when that key is still free. The benefit field
     * follows the same discount-type-4 rule as the metal fields, orderAdvanceBal repeats the
     * installment amount, and gstOnAdvance is always '0'.
     */
    private void getCashSchemeComponents(Map<String, FieldValueViewModel> fieldValues, PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, int templCode, BigDecimal taxOnAdvance,PdcInstallmentInputViewModel pdcInstallmentInputViewModel) {
        Map<Integer, Integer> componentFieldNos = new HashMap<>();
        List<Integer> templateCode = new ArrayList<>();
        templateCode.add(templCode);
        componentFieldNos = documentCommonUtilityService.getComponentFieldNos(1, templateCode, 1);
        assignBankDetails(componentFieldNos, pdcInstallmentInputViewModel, pdcSchemeDetailsViewModel, fieldValues);
        if (componentFieldNos.containsKey(121)) {
            FieldValueViewModel fieldValueViewModel19 = new FieldValueViewModel();
            fieldValueViewModel19.setDcCode(121);
            fieldValueViewModel19.setfNo(componentFieldNos.get(Integer.valueOf(121)));
            fieldValueViewModel19.setValue("0");
            fieldValueViewModel19.setLookup("");
            fieldValueViewModel19.setName("Rate With GST");
            fieldValues.put("Rate With GST", fieldValueViewModel19);
        }

        if (componentFieldNos.containsKey(162)) {
            FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
            fieldValueViewModel.setDcCode(162);
            fieldValueViewModel.setfNo(componentFieldNos.get(Integer.valueOf(162)));
            fieldValueViewModel.setValue(pdcSchemeDetailsViewModel.getCreditCardCharges().toString());
            fieldValueViewModel.setLookup("");
            fieldValueViewModel.setName("creditCardCharges");
            fieldValues.put("creditCardCharges", fieldValueViewModel);
        }

        if (componentFieldNos.containsKey(225)) {
            Object discountType = this.scmMasterService.getFieldValueFromEngine(this.documentRepository.getTenantIdentity().getCompCode(), "SavingScheme", "discountType", pdcSchemeDetailsViewModel.getSchemeCode());
            FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
            fieldValueViewModel.setDcCode(225);
            fieldValueViewModel.setfNo(componentFieldNos.get(Integer.valueOf(225)));
            if (discountType != null && Integer.valueOf(discountType.toString()).intValue() == 4) {
                BigDecimal benefitPoint = BigDecimal.ZERO;
                if (templCode == 14 || templCode == 10 || templCode == 83) {
                    List<String> listOfErrorMsgs = new ArrayList<>();
                    SchemeDetailsViewModel schemeDetailsViewModel = this.scmDetailsService.getSchemeMasterDetails(pdcSchemeDetailsViewModel.getSchemeCode(), listOfErrorMsgs);
                    if (listOfErrorMsgs != null && !listOfErrorMsgs.isEmpty()) {
                        throw new AcmeException(listOfErrorMsgs.get(0));
                    }
                    benefitPoint = schemeDetailsViewModel.getBenefitPoints();
                } else {
                    InputForSchemOnBenefitValueVm input = new InputForSchemOnBenefitValueVm();
                    input.setDocDate(dateUtility.getLocalDateFormattedString(pdcInstallmentInputViewModel.getDocumentDate()));
                    input.setSchemeOwnCode(pdcSchemeDetailsViewModel.getSchemeOwnCode());
                    input.setSchemeTypeCode(pdcSchemeDetailsViewModel.getSchemeCode());
                    input.setPdcFlag(true);
                    benefitPoint = this.savingSchemOnBenifitValueService.getBenefitPercentageForCurrentInstallment(input);
                }
                BigDecimal benefitValue = BigDecimal.valueOf(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount()).multiply(benefitPoint).divide(new BigDecimal(100), RoundingMode.HALF_UP).setScale(2,RoundingMode.HALF_UP);
                fieldValueViewModel.setValue(benefitValue.toString());
                fieldValueViewModel.setLookup(benefitPoint.toString());
            } else {
                fieldValueViewModel.setValue(BigDecimal.ZERO.toString());
                fieldValueViewModel.setLookup(BigDecimal.ZERO.toString());
            }
            fieldValueViewModel.setName("benefitValue");
            fieldValues.put("benefitValue", fieldValueViewModel);
        }

        if (componentFieldNos.containsKey(13)) {
            FieldValueViewModel fieldValueViewModel22 = new FieldValueViewModel();
            fieldValueViewModel22.setDcCode(13);
            fieldValueViewModel22.setfNo(componentFieldNos.get(Integer.valueOf(13)));
            fieldValueViewModel22.setValue("");
            fieldValueViewModel22.setLookup("");
            fieldValueViewModel22.setName("schemeInfo");
            fieldValues.put("schemeInfo", fieldValueViewModel22);
        }
        if (componentFieldNos.containsKey(5019)) {
            FieldValueViewModel fieldValueViewModel20 = new FieldValueViewModel();
            fieldValueViewModel20.setDcCode(5019);
            fieldValueViewModel20.setfNo(componentFieldNos.get(Integer.valueOf(5019)));
            fieldValueViewModel20.setValue("");
            fieldValueViewModel20.setLookup("");
            fieldValueViewModel20.setName("salesman");
            fieldValues.put("salesman", fieldValueViewModel20);
        }
        // The key check makes this order matter: moving assignBankDetails after this block would
        // let component 233 overwrite the entry instead.
        if (componentFieldNos.containsKey(52) && !fieldValues.containsKey("nominee")) {
            FieldValueViewModel fieldValueViewModel19 = new FieldValueViewModel();
            fieldValueViewModel19.setDcCode(52);
            fieldValueViewModel19.setfNo(componentFieldNos.get(Integer.valueOf(52)));
            fieldValueViewModel19.setValue("");
            fieldValueViewModel19.setLookup("");
            fieldValueViewModel19.setName("nominee");
            fieldValues.put("nominee", fieldValueViewModel19);
        }
        if (componentFieldNos.containsKey(46)) {
            FieldValueViewModel fieldValueViewModel16 = new FieldValueViewModel();
            fieldValueViewModel16.setDcCode(46);
            fieldValueViewModel16.setfNo(componentFieldNos.get(Integer.valueOf(46)));
            fieldValueViewModel16.setValue("");
            fieldValueViewModel16.setLookup("");
            fieldValueViewModel16.setName("paymentDetails");
            fieldValues.put("paymentDetails", fieldValueViewModel16);
        }
        if (componentFieldNos.containsKey(84)) {
            FieldValueViewModel fieldValueViewModel17 = new FieldValueViewModel();
            fieldValueViewModel17.setDcCode(84);
            fieldValueViewModel17.setfNo(componentFieldNos.get(Integer.valueOf(84)));
            fieldValueViewModel17.setValue(Integer.toString(pdcSchemeDetailsViewModel.getSchemeOwnCode()));
            fieldValueViewModel17.setLookup("");
            fieldValueViewModel17.setName("orderReferenceCode");
            fieldValues.put("orderReferenceCode", fieldValueViewModel17);
        }
        if (componentFieldNos.containsKey(83)) {
            FieldValueViewModel fieldValueViewModel18 = new FieldValueViewModel();
            fieldValueViewModel18.setDcCode(83);
            fieldValueViewModel18.setfNo(componentFieldNos.get(Integer.valueOf(83)));
            fieldValueViewModel18.setValue(Double.toString(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount()));
            fieldValueViewModel18.setLookup("");
            fieldValueViewModel18.setName("orderAdvanceBal");
            fieldValues.put("orderAdvanceBal", fieldValueViewModel18);
        }
        if (componentFieldNos.containsKey(207)) {
            FieldValueViewModel fieldValueViewModel23 = new FieldValueViewModel();
            fieldValueViewModel23.setDcCode(207);
            fieldValueViewModel23.setfNo(componentFieldNos.get(Integer.valueOf(207)));
            BigDecimal newTaxOnAdvance = BigDecimal.ZERO;
            fieldValueViewModel23.setValue(newTaxOnAdvance.toString());
            fieldValueViewModel23.setLookup("");
            fieldValueViewModel23.setName("gstOnAdvance");
            fieldValues.put("gstOnAdvance", fieldValueViewModel23);
        }

    }

    /**
     * Native-client rows look up the customer's first bank details record and first nominee
     * through the bank details service, falling back to 0 when none exist; other rows use the
     * codes carried on the request. Passbook number, bank details code and nominee code are
     * written only when the template has components 231, 232 and 233.
     */
    private void assignBankDetails(Map<Integer, Integer> componentFieldNos, PdcInstallmentInputViewModel pdcInstallmentInputViewModel
            , PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, Map<String, FieldValueViewModel> fieldValues) {
        int bankDetailsCode = 0;
        int nomineeCode = 0;
        if (pdcSchemeDetailsViewModel.isForNativeClient()) {
            List<BankDetailsViewModel> bankDetails = bankDetailsService.getBankDetails(pdcSchemeDetailsViewModel.getCustomerCode(), 0);
            if (bankDetails.isEmpty()) {
                bankDetailsCode = 0;
            } else {
                bankDetailsCode = bankDetailsService.getBankDetails(pdcSchemeDetailsViewModel.getCustomerCode(), 0).get(0).getBankDetailsCode();
            }
            List<CustomerNomineeVM> nomineeList = bankDetailsService.getNomineeDetails(pdcSchemeDetailsViewModel.getCustomerCode(), 0);
            if (nomineeList == null || nomineeList.isEmpty()) {
                nomineeCode = 0;
            } else {
                nomineeCode = bankDetailsService.getNomineeDetails(pdcSchemeDetailsViewModel.getCustomerCode(), 0).get(0).getNomineeCode();
            }
        } else {
            bankDetailsCode = pdcSchemeDetailsViewModel.getBankDetailsCode();
            nomineeCode = pdcSchemeDetailsViewModel.getNomineeCode();
        }

        if (componentFieldNos.containsKey(231)) {
            FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
            fieldValueViewModel.setDcCode(231);
            fieldValueViewModel.setfNo(componentFieldNos.get(Integer.valueOf(231)));
            fieldValueViewModel.setValue(pdcSchemeDetailsViewModel.getPassbookNo());
            fieldValueViewModel.setLookup("");
            fieldValueViewModel.setName("passbookNo");
            fieldValues.put("passbookNo", fieldValueViewModel);
        }

        if (componentFieldNos.containsKey(232)) {
            FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
            fieldValueViewModel.setDcCode(232);
            fieldValueViewModel.setfNo(componentFieldNos.get(Integer.valueOf(232)));
            fieldValueViewModel.setValue(String.valueOf(bankDetailsCode));
            fieldValueViewModel.setLookup("");
            fieldValueViewModel.setName("bankDetails");
            fieldValues.put("bankDetails", fieldValueViewModel);
        }
        if (componentFieldNos.containsKey(233)) {
            FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
            fieldValueViewModel.setDcCode(233);
            fieldValueViewModel.setfNo(componentFieldNos.get(Integer.valueOf(233)));
            fieldValueViewModel.setValue(String.valueOf(nomineeCode));
            fieldValueViewModel.setLookup("");
            fieldValueViewModel.setName("nominee");
            fieldValues.put("nominee", fieldValueViewModel);
        }
    }

    /**
     * Builds three vouchers in order for a metal scheme. Serial 1, type 5 tagged Sales, has
     * inventory and account effects, inclusive tax and the location's state code and GST number.
     * Serial 2, type 19 tagged MetalRcpt, brings the same metal back in. Serial 3, type 33 tagged
     * SchemeTrn, has no account effect and takes the document number as its voucher number. The
     * two inventory lines are built separately, each recomputing rate and metal.
     */
    private void getVouchersForMetalScheme(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, List<VoucherDetailsViewModel> voucherDetailsViewModels, PdcInstallmentInputViewModel pdcInstallmentInputViewModel, int documentMasterCode, int templCode,int locationCode) {
        VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
        List<VoucherInventoryViewModel> voucherInventoryMovement = new ArrayList<>();
        detailsViewModel.setVoucherTypeCode(5);
        detailsViewModel.setConsiderInventoryEffect(true);
        detailsViewModel.setHasAccountEffect(true);
        detailsViewModel.setAccountingEffectType((byte) 1);
        detailsViewModel.setTag("Sales");
        detailsViewModel.setSrNo(1);
        detailsViewModel.setSeperateVouForCombinePayments(false);
        detailsViewModel.setPaymentDetailsEffect((byte) 1);
        detailsViewModel.setCalculateInclusiveTax(true);
        detailsViewModel.setCalcTax((byte) 1);
        List<Map<String, Object>> ourGstList = gSTService.getOurGSTNo(locationCode);
        int stateCode = 0;
        if (!ourGstList.isEmpty()) {
            stateCode = Integer.valueOf(ourGstList.get(0).get("stateCode").toString());
            detailsViewModel.setOgn(ourGstList.get(0).get("GSTNo").toString());
        }
        detailsViewModel.setStCode(stateCode);

        int voucherTypeCode = 5;
        voucherInventoryMovement.add(fillVoucherInventoryModel(pdcSchemeDetailsViewModel, pdcInstallmentInputViewModel, documentMasterCode, voucherTypeCode,locationCode));
        detailsViewModel.setVoucherInventoryMovement(voucherInventoryMovement);
        voucherDetailsViewModels.add(detailsViewModel);

        VoucherDetailsViewModel detailsViewModel1 = new VoucherDetailsViewModel();
        List<VoucherInventoryViewModel> voucherInventoryMovement1 = new ArrayList<>();
        detailsViewModel1.setVoucherTypeCode(19);
        detailsViewModel1.setTag("MetalRcpt");
        detailsViewModel1.setSrNo(2);
        int VoucherTypeCode = 19;
        voucherInventoryMovement1.add(fillVoucherInventoryModel(pdcSchemeDetailsViewModel, pdcInstallmentInputViewModel, documentMasterCode, VoucherTypeCode,locationCode));
        detailsViewModel1.setVoucherInventoryMovement(voucherInventoryMovement1);
        voucherDetailsViewModels.add(detailsViewModel1);

        VoucherDetailsViewModel detailsViewModel2 = new VoucherDetailsViewModel();
        SavingSchemeLedgerModel schemeLedger = new SavingSchemeLedgerModel();
        detailsViewModel2.setVoucherTypeCode(33);
        detailsViewModel2.setHasAccountEffect(false);
        detailsViewModel2.setTag("SchemeTrn");
        detailsViewModel2.setSrNo(3);
        detailsViewModel2.setTakeDocumentNoAsVoucherNo(true);

        // The metal ledger is always built with zero tax on advance, whatever the caller passed.
        schemeLedger = getPdcSchemeLedger(pdcSchemeDetailsViewModel, pdcInstallmentInputViewModel, documentMasterCode, BigDecimal.ZERO, templCode,locationCode);

        List<SavingSchemeLedgerModel> savingSchemeLedgerModels = new ArrayList<>();
        savingSchemeLedgerModels.add(schemeLedger);
        // A template other than 11 wraps the ledger in a scheme main record filled with the
        // customer, scheme, type, maturity, bank details, passbook and nominee. With 11, as passed
        // from fillPdcDocumentLists, the voucher carries a one-item ledger list instead.
        if (templCode != 11) {
            SavingSchemeMainModel schemeMain = new SavingSchemeMainModel();
            schemeMain.setBankDetailsCode(pdcSchemeDetailsViewModel.getBankDetailsCode());
            schemeMain.setPassbookNo(pdcSchemeDetailsViewModel.getPassbookNo());
            schemeMain.setNomineeCode(pdcSchemeDetailsViewModel.getNomineeCode());
            schemeMain.setBankDetailsCode(pdcSchemeDetailsViewModel.getBankDetailsCode());
            getSchemeMainModel(pdcSchemeDetailsViewModel, schemeMain);

            schemeMain.setSchemeLedger(schemeLedger);
            detailsViewModel2.setSchemeMain(schemeMain);
        } else {
            detailsViewModel2.setSchemeLedgerModels(savingSchemeLedgerModels);
        }
        voucherDetailsViewModels.add(detailsViewModel2);
    }

    /**
     * Builds two vouchers. Serial 1, type 17 tagged AdvRcpt, has one accounting effect that adds
     * the installment amount under tag SavingScheme for the scheme code, with effect account 0.
     * Serial 2, type 33 tagged SchemeTrn, holds the ledger, shaped by templCode in the same way as
     * the metal case.
     */
    private void getVouchersForCashScheme(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, PdcInstallmentInputViewModel pdcInstallmentInputViewModel, List<VoucherDetailsViewModel> voucherDetailsViewModels, int documentMasterCode, int templCode, BigDecimal taxOnAdvance,int locationCode) {
        VoucherDetailsViewModel detailsViewModel = new VoucherDetailsViewModel();
        List<FieldAccountingEffect> fieldAccountingEffect = new ArrayList<>();
        FieldAccountingEffect accountingEffect = new FieldAccountingEffect();

        detailsViewModel.setVoucherTypeCode(17);
        detailsViewModel.setHasAccountEffect(true);
        detailsViewModel.setTag("AdvRcpt");
        detailsViewModel.setSrNo(1);
        detailsViewModel.setAccountingEffectType((byte) 1);
        detailsViewModel.setSeperateVouForCombinePayments(false);
        detailsViewModel.setPaymentDetailsEffect((byte) 1);
        accountingEffect.setEffectToAccountCode(0);
        accountingEffect.setEffectType("Add");
        accountingEffect.setFieldAmount(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount());
        accountingEffect.setFieldDescription("Saving Scheme Installment");
        accountingEffect.setTag("SavingScheme");
        accountingEffect.setTagEntityCode(pdcSchemeDetailsViewModel.getSchemeCode());
        fieldAccountingEffect.add(accountingEffect);

        detailsViewModel.setFieldAccountingEffect(fieldAccountingEffect);
        voucherDetailsViewModels.add(detailsViewModel);

        VoucherDetailsViewModel detailsViewModel1 = new VoucherDetailsViewModel();
        SavingSchemeLedgerModel schemeLedger = new SavingSchemeLedgerModel();
        detailsViewModel1.setVoucherTypeCode(33);
        detailsViewModel1.setHasAccountEffect(false);
        detailsViewModel1.setTag("SchemeTrn");
        detailsViewModel1.setSrNo(2);
        detailsViewModel1.setTakeDocumentNoAsVoucherNo(true);

        schemeLedger = getPdcSchemeLedger(pdcSchemeDetailsViewModel, pdcInstallmentInputViewModel, documentMasterCode, taxOnAdvance, templCode,locationCode);
        List<SavingSchemeLedgerModel> savingSchemeLedgerModels = new ArrayList<>();
        savingSchemeLedgerModels.add(schemeLedger);

        if (templCode != 11) {
            SavingSchemeMainModel schemeMain = new SavingSchemeMainModel();
            schemeMain.setBankDetailsCode(pdcSchemeDetailsViewModel.getBankDetailsCode());
            schemeMain.setPassbookNo(pdcSchemeDetailsViewModel.getPassbookNo());
            schemeMain.setNomineeCode(pdcSchemeDetailsViewModel.getNomineeCode());
            schemeMain.setBankDetailsCode(pdcSchemeDetailsViewModel.getBankDetailsCode());
            getSchemeMainModel(pdcSchemeDetailsViewModel, schemeMain);

            schemeMain.setSchemeLedger(schemeLedger);
            detailsViewModel1.setSchemeMain(schemeMain);
        } else {
            detailsViewModel1.setSchemeLedgerModels(savingSchemeLedgerModels);
        }
        voucherDetailsViewModels.add(detailsViewModel1);
    }

    /**
     * Fills the scheme main record in place with customer, scheme code, scheme type narrowed to a
     * byte and maturity date; it returns the same object it was given.
     */
    private SavingSchemeMainModel getSchemeMainModel(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, SavingSchemeMainModel schemeMain) {
        schemeMain.setPersonCode(pdcSchemeDetailsViewModel.getCustomerCode());
        schemeMain.setSchemeCode(pdcSchemeDetailsViewModel.getSchemeCode());
        schemeMain.setSchemeType((byte) pdcSchemeDetailsViewModel.getSchemeType());
        schemeMain.setMaturityDate(pdcSchemeDetailsViewModel.getMaturityDate());
        return schemeMain;
    }

    /**
     * Runs the indirect tax calculation for one item line: the installment amount taken as
     * tax-inclusive, the scheme item, the Sales voucher tag, the document master, the date and the
     * state code. It returns the tax amount of the last output row, or 0 when none is returned.
     * With one row, a 10000 amount inclusive of 3 percent tax gives 291.26.
     */
    @Override
    public double getVatAmount(PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, int documentMasterCode, String documentDate, int stateCode) throws CloneNotSupportedException {
        double vatAmount = 0;
        TaxCalculationInputViewModel taxCalculationInputViewModel = new TaxCalculationInputViewModel();
        List<TaxCalculationOutputViewModel> taxCalculationOutputViewModels = new ArrayList<>();
        List<TaxItemAmounts> itemAmountsList = new ArrayList<>();
        TaxItemAmounts taxItemAmounts = new TaxItemAmounts();
        taxCalculationInputViewModel.setCalculateInclusiveTax(true);
        taxCalculationInputViewModel.setDocumentMasterCode(documentMasterCode);
        taxCalculationInputViewModel.setVoucherTag("Sales");
        taxCalculationInputViewModel.setDocDate(documentDate);
        taxCalculationInputViewModel.setCalcTax((byte) 1);
        taxCalculationInputViewModel.setStCode(stateCode);

        taxItemAmounts.setAmount(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount());
        taxItemAmounts.setItemCode(pdcSchemeDetailsViewModel.getItemCode());
        itemAmountsList.add(taxItemAmounts);
        taxCalculationInputViewModel.setItemAmounts(itemAmountsList);
        taxCalculationOutputViewModels = indirectTaxCalculationService.calculateAndReturnIndirectTax(taxCalculationInputViewModel, true);
        if (!taxCalculationOutputViewModels.isEmpty()) {
            for (TaxCalculationOutputViewModel outputViewModel : taxCalculationOutputViewModels) {
                vatAmount = outputViewModel.getTaxAmount();
            }
        }
        return vatAmount;
    }

    /**
     * Computes the day's rate and the metal weight an installment buys. Tax comes first from
     * getVatAmount, or 0 on CloneNotSupportedException. The rate is the daily rate for the
     * location's branch, rate instance, item type and purity at rate type 1. The scheme record
     * must exist. A GST-inclusive scheme with a positive GST percent grosses the rate up and
     * divides the whole amount by it; otherwise a positive rate divides the amount net of tax.
     * Weight is rounded half up to three places, and stays 0 when neither case applies.
     */
    private Map<String, Double> getRateAndMetalPdcInstallment(PdcInstallmentInputViewModel pdcInstallmentInputViewModel, PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, int documentMasterCode,int locationCode) {
        Map<String, Double> resultMap = new HashMap<>();
        double metalBooked = 0;
        double vatAmount = 0;
        try {
            String documentDate = "";
            documentDate = pdcInstallmentInputViewModel.getDocumentDate();
            List<Map<String, Object>> ourGstList = gSTService.getOurGSTNo(locationCode);
            int stateCode = 0;
            if (!ourGstList.isEmpty()) {
                stateCode = Integer.valueOf(ourGstList.get(0).get("stateCode").toString());
            }
            vatAmount = getVatAmount(pdcSchemeDetailsViewModel, documentMasterCode, documentDate,stateCode);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        DailyRateViewModel dailyRateViewModel = new DailyRateViewModel();
        BigDecimal rate = new BigDecimal(0);
        dailyRateViewModel.setBranchCode(masterUtilityService.getBranchCode(locationCode));
        dailyRateViewModel.setDate(pdcInstallmentInputViewModel.getDocumentDate());
        dailyRateViewModel.setInstCode(pdcInstallmentInputViewModel.getRateInstanceCode());
        dailyRateViewModel.setItemType(pdcSchemeDetailsViewModel.getItemTypeCode());
        dailyRateViewModel.setPurity(BigDecimal.valueOf(pdcSchemeDetailsViewModel.getPurity()));
        dailyRateViewModel.setRateType(1);
        rate = inventoryMasterService.getRateContext(dailyRateViewModel);

        SavingSchemeId id = new SavingSchemeId();
        id.setTenantCode(documentRepository.getTenantIdentity().getTenantCode());
        id.setCompCode(documentRepository.getTenantIdentity().getCompCode());
        id.setMasterCode(pdcSchemeDetailsViewModel.getSchemeCode());
        SavingScheme savingSchemeObj = scmDataRepository.getById(SavingScheme.class,id);
        if(savingSchemeObj == null){
            throw new AcmeException("Scheme No Valid, Please Provide valid Scheme");
        }
        else if(savingSchemeObj.isGstInclusiveRate() && savingSchemeObj.getGstPer().compareTo(BigDecimal.ZERO) > 0){
            // Example: rate 6000 with GST 3 gives 6000 + 180 = 6180, so an amount of 12360 buys
            // 2.000, and the returned rate is the grossed-up 6180.
            rate = rate.add(rate.multiply(savingSchemeObj.getGstPer()).divide(new BigDecimal (100)));
            BigDecimal metalBook = BigDecimal.valueOf(
                    pdcSchemeDetailsViewModel.getPdcViewModel().getAmount() / rate.doubleValue()).setScale(3,RoundingMode.HALF_UP);
            metalBooked = metalBook.doubleValue();
        }
        else if (rate.compareTo(BigDecimal.ZERO) > 0) {
            // Example: amount 10000, tax 291.26 and rate 6000 give 9708.74 / 6000 = 1.61812...,
            // stored as 1.618.
            BigDecimal metalBook = BigDecimal.valueOf(
                    (pdcSchemeDetailsViewModel.getPdcViewModel().getAmount() - vatAmount) / rate.doubleValue()).setScale(3,RoundingMode.HALF_UP) ;
            metalBooked = metalBook.doubleValue();
        }
        resultMap.put("metal", metalBooked);
        resultMap.put("rate", rate.doubleValue());
        return resultMap;
    }

    /**
     * Builds one block, number 1, with one line per document, numbered from 1 in list order, using
     * the line item components of template 18. An empty document list still returns one block with
     * no lines.
     */
    private List<LineItemBlockValuesViewModel> getLineItemComponents(List<DocumentViewModel> documentList) {
        int itemCount = 0;
        List<LineItemBlockValuesViewModel> blockValuesViewModels = new ArrayList<>();
        LineItemBlockValuesViewModel lineItemBlockValuesViewModel = new LineItemBlockValuesViewModel();

        List<LineItemViewModel> lineItemViewModelList = new ArrayList<>();
        Map<Integer, Integer> componentFieldNos = new HashMap<>();
        List<Integer> templateCode = new ArrayList<>();
        templateCode.add(18);
        componentFieldNos = documentCommonUtilityService.getComponentFieldNos(2, templateCode, 1);
        for (DocumentViewModel documentViewModel : documentList) {
            LineItemViewModel lineItemViewModel = new LineItemViewModel();
            Map<String, FieldValueViewModel> componentValues = new HashMap<>();
            itemCount++;
            lineItemBlockValuesViewModel.setBlockNo(1);
            lineItemViewModel.setLineNo(itemCount);
            lineItemViewModel.setState(1);
            componentValues = getPDCLineItemComponents(documentViewModel, componentFieldNos);
            lineItemViewModel.setValues(componentValues);
            lineItemViewModelList.add(lineItemViewModel);
        }
        lineItemBlockValuesViewModel.setItems(lineItemViewModelList);
        blockValuesViewModels.add(lineItemBlockValuesViewModel);
        return blockValuesViewModels;
    }

    /**
     * Copies the order number, the first payment's cheque number, the amount and the document
     * number as 'series - number', e.g. 'INS - 42', into four line fields, with the document's own
     * code as lookup on the last. Each document must carry 'orderNo' and 'amount' field values and
     * at least one payment detail. The component code is always set, but the field number only
     * when template 18 maps that code.
     */
    private Map<String, FieldValueViewModel> getPDCLineItemComponents(DocumentViewModel documentViewModel, Map<Integer, Integer> componentFieldNos) {
        Map<String, FieldValueViewModel> lineItemComponents = new HashMap<>();
        String orderNo = documentViewModel.getFieldValues().get("orderNo").getValue();
        List<Long> chequeNoList = documentViewModel.getPaymentDetails().stream().map(payment -> payment.getChequeNo()).collect(Collectors.toList());
        String chequeNo = chequeNoList.get(0).toString();
        String amount = documentViewModel.getFieldValues().get("amount").getValue().toString();
        String installmentDocNo = documentViewModel.getDocSeries() + " - " + documentViewModel.getDocNo();
        FieldValueViewModel fieldValueViewModel = new FieldValueViewModel();
        fieldValueViewModel.setDcCode(5115);
        if (componentFieldNos.containsKey(5115)) {
            fieldValueViewModel.setfNo(componentFieldNos.get(Integer.valueOf(5115)));
        }
        fieldValueViewModel.setValue(orderNo);
        fieldValueViewModel.setLookup("");
        fieldValueViewModel.setName("orderNo");
        lineItemComponents.put("orderNo", fieldValueViewModel);

        FieldValueViewModel fieldValueViewModel1 = new FieldValueViewModel();
        fieldValueViewModel1.setDcCode(5071);
        if (componentFieldNos.containsKey(5071)) {
            fieldValueViewModel1.setfNo(componentFieldNos.get(Integer.valueOf(5071)));
        }
        fieldValueViewModel1.setValue(chequeNo);
        fieldValueViewModel1.setLookup("");
        fieldValueViewModel1.setName("chequeNo");
        lineItemComponents.put("chequeNo", fieldValueViewModel1);

        FieldValueViewModel fieldValueViewModel2 = new FieldValueViewModel();
        fieldValueViewModel2.setDcCode(5108);
        if (componentFieldNos.containsKey(5108)) {
            fieldValueViewModel2.setfNo(componentFieldNos.get(Integer.valueOf(5108)));
        }
        fieldValueViewModel2.setValue(amount);
        fieldValueViewModel2.setLookup("");
        fieldValueViewModel2.setName("amount");
        lineItemComponents.put("amount", fieldValueViewModel2);

        FieldValueViewModel fieldValueViewModel3 = new FieldValueViewModel();
        fieldValueViewModel3.setDcCode(5136);
        if (componentFieldNos.containsKey(5136)) {
            fieldValueViewModel3.setfNo(componentFieldNos.get(Integer.valueOf(5136)));
        }
        fieldValueViewModel3.setValue(installmentDocNo);
        fieldValueViewModel3.setLookup(Long.toString(documentViewModel.getOwnCode()));
        fieldValueViewModel3.setName("installmentDocNo");
        lineItemComponents.put("installmentDocNo", fieldValueViewModel3);
        return lineItemComponents;
    }

    /**
     * Writes each saved document back to its PDC row. The row is found from the distinct reference
     * own codes of the document's payment details, taking the first. The document's date, number,
     * series and own code are passed with an empty status, where the earlier call passed
     * InProcess. Each document needs at least one payment detail.
     */
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void updateFlagInSchemePDCTable(List<DocumentViewModel> documentList) {
        for (DocumentViewModel documentViewModel : documentList) {
            List<Integer> pdcOwnCode = new ArrayList<>();
            pdcOwnCode = documentViewModel.getPaymentDetails().stream().map(payment -> payment.getReferenceOwnCode()).distinct().collect(Collectors.toList());
            long ownCode = pdcOwnCode.get(0);
            scmPdcTransactionService.updatePDCInstallmentGenerationStatus(documentViewModel.getDocDate(), documentViewModel.getDocNo(), documentViewModel.getDocSeries(), documentViewModel.getOwnCode(), ownCode, null, "");
        }

    }

    /**
     * Looks up the scheme's document master settings in the secondary master of type 709 for the
     * current company and tenant. Detail fields 1 to 5 give scheme code and name, order and
     * installment document masters, location and payment sub type, mapped by alias onto
     * ScmWebImportSettingsEntity. When no row matches, it adds a message and returns null;
     * otherwise the query runs a second time to return the result.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public ScmWebImportSettingsEntity getDocumentCodeFromMaster(int schemeCode, List<String> messageToClient) {
        String selStr = " select smd1.fieldValue+0 as schemeCode,smd1.fieldLookupValue as schemeName  "
                + ",smd2.fieldValue+0 as orderDocMasterCode,smd3.fieldValue+0 as instDocMasterCode  "
                + ",smd4.fieldValue+0 as locationCode, smd4.fieldLookupValue as locationName"
                + ",smd5.fieldValue+0 as paymentSubTypeCode  "
                + "from SecondaryMaster sm   "
                + "join SecondaryMasterDetail smd1 on sm.ownCode = smd1.id.mainTableOwnCode and smd1.id.fieldNo=1 and smd1.fieldValue+0=:schemeCode "
                + "join SecondaryMasterDetail smd2 on sm.ownCode = smd2.id.mainTableOwnCode and smd2.id.fieldNo=2  "
                + "join SecondaryMasterDetail smd3 on sm.ownCode = smd3.id.mainTableOwnCode and smd3.id.fieldNo=3  "
                + "join SecondaryMasterDetail smd4 on sm.ownCode = smd4.id.mainTableOwnCode and smd4.id.fieldNo=4  "
                + "join SecondaryMasterDetail smd5 on sm.ownCode = smd5.id.mainTableOwnCode and smd5.id.fieldNo=5  "
                + "where sm.compCode =:compCode and sm.tenantCode=:tenantCode and sm.masterType = :docMasterSettings ";

        Query selQuery = this.documentRepository.createQuery(selStr);
        selQuery.setParameter("compCode", this.documentRepository.getTenantIdentity().getCompCode());
        selQuery.setParameter("tenantCode", this.documentRepository.getTenantIdentity().getTenantCode());
        selQuery.setParameter("schemeCode", schemeCode);
        selQuery.setParameter("docMasterSettings", 709);
        selQuery.setResultTransformer(Transformers.aliasToBean(ScmWebImportSettingsEntity.class));
        if (selQuery.uniqueResult() == null) {
            messageToClient.add("Please set Saving Scheme Doc Master Settings ");
            return null;
        }
        return (ScmWebImportSettingsEntity) selQuery.uniqueResult();
    }

    /**
     * Applies the same discount-type-4 rule as the field builders but returns the benefit amount,
     * amount × points / 100 at two places, or 0 for other discount types; with templCode 11 from
     * fillPdcDocumentLists the percentage comes from the benefit service.
     */
    private BigDecimal getBenefitPoint(PdcInstallmentInputViewModel pdcInstallmentInputViewModel, PdcSchemeDetailsViewModel pdcSchemeDetailsViewModel, int templCode) {
        Object discountType = this.scmMasterService.getFieldValueFromEngine(this.documentRepository.getTenantIdentity().getCompCode(), "SavingScheme", "discountType", pdcSchemeDetailsViewModel.getSchemeCode());
        BigDecimal benefitPoint = BigDecimal.ZERO;
        if (discountType != null && Integer.valueOf(discountType.toString()).intValue() == 4) {

            if (templCode == 14 || templCode == 10 || templCode == 83) {
                List<String> listOfErrorMsgs = new ArrayList<>();
                SchemeDetailsViewModel schemeDetailsViewModel = this.scmDetailsService.getSchemeMasterDetails(pdcSchemeDetailsViewModel.getSchemeCode(), listOfErrorMsgs);
                if (listOfErrorMsgs != null && !listOfErrorMsgs.isEmpty()) {
                    throw new AcmeException(listOfErrorMsgs.get(0));
                }
                benefitPoint = schemeDetailsViewModel.getBenefitPoints();
            } else {
                InputForSchemOnBenefitValueVm input = new InputForSchemOnBenefitValueVm();
                input.setDocDate(dateUtility.getLocalDateFormattedString(pdcInstallmentInputViewModel.getDocumentDate()));
                input.setSchemeOwnCode(pdcSchemeDetailsViewModel.getSchemeOwnCode());
                input.setSchemeTypeCode(pdcSchemeDetailsViewModel.getSchemeCode());
                input.setPdcFlag(true);
                benefitPoint = this.savingSchemOnBenifitValueService.getBenefitPercentageForCurrentInstallment(input);
            }
            return BigDecimal.valueOf(pdcSchemeDetailsViewModel.getPdcViewModel().getAmount()).multiply(benefitPoint).divide(new BigDecimal(100), RoundingMode.HALF_UP).setScale(2,RoundingMode.HALF_UP);
        }
        return BigDecimal.ZERO;
    }

    /**
     * Saves the built documents through addDocuments. Only when that returns a non-empty map does
     * it build the summary line-item block and write each document back to its PDC row, so
     * document number, series and own code are read after the save. The success message counts
     * 'totalDocument' from the map, or 0 if the key is absent, and is added even when that count
     * is 0. An empty input returns an empty list with no message.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    @DistributedTransactionManager.DistributedTx
    public List<LineItemBlockValuesViewModel> generatePdcInstallment(List<DocumentViewModel> documentList, List<String> validationMessages) {
        Map<String, Object> returnMap = new HashMap<>();
        List<LineItemBlockValuesViewModel> itemBlockValuesViewModels = new ArrayList<>();
        int totalDocument = 0;
        if (!documentList.isEmpty()) {
            returnMap = this.documentCommonUtilityService.addDocuments(documentList, validationMessages, true,1);

            if (!returnMap.isEmpty()) {
                itemBlockValuesViewModels = getLineItemComponents(documentList);
                updateFlagInSchemePDCTable(documentList);
            }

            if (returnMap.containsKey("totalDocument")) {
                totalDocument = Integer.parseInt(returnMap.get("totalDocument").toString());
            }
            validationMessages.add(" Total " + totalDocument + " PDC Installment Document generated Successfully..");
        }
        return itemBlockValuesViewModels;
    }
}
