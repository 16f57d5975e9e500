/*
 * Creates documents in batches, reads template field numbers, moves an order and the documents
 * that refer to it to another customer, lists memorandum-type documents and turns one into a
 * regular document, syncs a single line item, and looks up a customer's ledger account or a
 * document's cheque numbers. Every HQL query scopes itself with the company, tenant and
 * financial-year values from the repository's tenant identity, read at the moment the query runs.
 * Most methods report problems by appending text to a message list that the caller supplies.
 * addDocuments instead throws AcmeException when inventory validation fails, which rolls back its
 * transaction. replaceCustomerNameInfoInOrder finds the referring documents with
 * getOrderReferenceDocumentList and then passes them to updateCustomerDocumentFieldValues, and
 * convertToRegular renumbers the document before it renumbers that document's vouchers.
 */
package com.acme.document.service;

import com.acme.accounting.service.AccountTransactionService;
import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.customenum.Document_Payment;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.customenum.RecordStatus;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemContext;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.documentmapper.ClubbedLineItemMapper;
import com.acme.document.service.documentmapper.DocumentMapper;
import com.acme.document.service.documentmapper.LineItemMapper;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.MemoRandomDocListVM;
import com.acme.document.service.model.document.SyncLineItemViewModel;
import com.acme.scm.service.ScmService;
import com.acme.scm.service.ScmSubcontractorService;
import com.acme.scm.service.model.CustomerDetailsViewModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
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

/*
 * @ServiceImplementation for document Business Requirement
 */
@Service
public class DocumentCommonUtilityServiceImpl extends BaseTransactionServiceForDocument implements DocumentCommonUtilityService {

    /**
     * Collaborators are set once by the constructor and are not reassigned anywhere in this class.
     */
    private MaintainPersonTrack maintainPersonTrack;
    private DocumentMainService documentMainService;
    private DocumentVoucherGenerationService documentVoucherGenerationService;
    private Validations validations;
    private MasterUtilitiesService masterUtilitiesService;
    private DocumentDataRepository documentRepository;
    private DocumentValidationService documentValidationService;
    private ScmService scmService;
    private CustomMessageSource customMessageSource;
    private DateUtility dateUtility;
    private DocumentVoucherService documentVoucherService;
    private ScmSubcontractorService scmSubcontractorService;
    private LineItemService lineItemService;
    private AccountTransactionService accountTransactionService;

    /**
     * Spring constructor injection; every argument is stored in the field of the same name, with
     * no checks.
     */
    @Autowired
    public DocumentCommonUtilityServiceImpl(DocumentVoucherGenerationService documentVoucherGenerationService, Validations validations,
                                            MasterUtilitiesService masterUtilitiesService, DocumentDataRepository documentRepository,
                                            DocumentValidationService documentValidationService, DocumentMainService documentMainService,
                                            ScmService scmService, CustomMessageSource customMessageSource,
                                            DateUtility dateUtility, DocumentVoucherService documentVoucherService, ScmSubcontractorService scmSubcontractorService,
                                            LineItemService lineItemService, AccountTransactionService accountTransactionService, MaintainPersonTrack maintainPersonTrack) {
        this.documentVoucherGenerationService = documentVoucherGenerationService;
        this.validations = validations;
        this.masterUtilitiesService = masterUtilitiesService;
        this.documentRepository = documentRepository;
        this.documentValidationService = documentValidationService;
        this.documentMainService = documentMainService;
        this.scmService = scmService;
        this.customMessageSource = customMessageSource;
        this.dateUtility = dateUtility;
        this.scmSubcontractorService = scmSubcontractorService;
        this.lineItemService = lineItemService;
        this.documentVoucherService = documentVoucherService;
        this.accountTransactionService = accountTransactionService;
        this.maintainPersonTrack = maintainPersonTrack;
    }

    /**
     * Saves each view model in list order, all in one transaction under the document transaction
     * manager. For each one it generates the series, saves the document, validates inventory, then
     * builds vouchers and payment accounting for the saved document. The result holds
     * totalDocument, a resultList with one series/docNo/docCode map per counted document, and the
     * docCode, series, docNo and docDate of the last document processed.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public Map<String, Object> addDocuments(List<DocumentViewModel> documenList, List<String> validationMessages, Boolean addPaymentDetails, int pdcFlag) {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        DocumentMain document = null;
        List<String> errorMsgs = new ArrayList<>();
        // Kept in input order, so entry n of resultList belongs to the nth counted view model.
        List<Map<String, Object>> seriesNoAndOwnCodeList = new ArrayList<Map<String, Object>>();
        int totalDocument = 0;
        for (DocumentViewModel documentViewModel2 : documenList) {
            Map<String, Object> seriesNoAndOwnCodeMap = new LinkedHashMap<String, Object>();
            // document is reassigned on every pass, so once the loop ends it refers to the last
            // document handled, which is what the top-level keys report.
            document = DocumentMapper.mapsToEntity(documentViewModel2);
            // The series is computed from the branch code as mapped from the view model, before
            // the zero-branch fallback below assigns a branch from the location.
            String documentSeries = validations.generateDocumentSeries(document.getDocumentMasterCode(),
                    document.getBranchCode(), documentViewModel2.getDocSeries(), document.getDocumentDate());
            document.setDocumentSeries(documentSeries);
            if (errorMsgs.isEmpty()) {
                // A branch code of 0 means none was supplied, so the branch is looked up from the
                // document's location code.
                if (document.getBranchCode() == 0) {
                    document.setBranchCode(masterUtilitiesService.getBranchCode(document.getLocationCode()));
                }
                // addDocument returns the persisted document. Its own code, number and series are
                // used from here on, which is why the variable is reassigned.
                document = documentMainService.addDocument(document, documentViewModel2);
                // Runs after the save because it needs the new own code. Any message makes the
                // method throw, and rollbackFor = Exception.class then undoes every document saved
                // earlier in this batch.
                documentValidationService
                        .runInventoryValidation(document, documentViewModel2.getVouchers(),
                                OperationType.CREATE, document.getOwnCode(), errorMsgs);
                if (!errorMsgs.isEmpty()) {
                    throw new AcmeException(errorMsgs.get(0));
                }
                // pdcFlag 1 prints the document first. It then gives the payment mode
                // "BANK-Cheque" to each voucher that has a scheme main, scheme ledger models or
                // saving-scheme PDC models, and leaves every other voucher unchanged.
                if (pdcFlag == 1) {
                    document = documentMainService.printDocument(document, null);
                    String paymentMode = "BANK-Cheque";
                    if(documentViewModel2.getVouchers().size() >0) {
                        for (int i = 0; i < documentViewModel2.getVouchers().size(); i++) {
                            if (documentViewModel2.getVouchers().get(i).getSchemeMain() != null) {
                                documentViewModel2.getVouchers().get(i).setPaymentMode(paymentMode);
                            } else if (documentViewModel2.getVouchers().get(i).getSchemeLedgerModels().size() > 0) {
                                documentViewModel2.getVouchers().get(i).setPaymentMode(paymentMode);
                            } else if (documentViewModel2.getVouchers().get(i).getSavingSchemePdcModels().size() > 0) {
                                documentViewModel2.getVouchers().get(i).setPaymentMode(paymentMode);
                            }
                        }
                    }
                }
                // Copies the generated number, own code and series back into the view model so
                // that voucher generation and payment accounting read the saved values.
                documentViewModel2.setDocumentNo(document.getDocumentNo());
                documentViewModel2.setOwnCode(document.getOwnCode());
                documentViewModel2.setDocSeries(document.getDocumentSeries());
                // A document without vouchers skips voucher generation, payment accounting and the
                // flag update, but it is still counted below.
                if (document != null && !documentViewModel2.getVouchers().isEmpty()) {
                    documentVoucherGenerationService.addVouchersForDocument(documentViewModel2, document);
                    // The payment flag is worked out after vouchers exist. Accounting runs when
                    // the flag is anything other than NOT_REQUIRED, or when the view model carries
                    // explicit payment details.
                    Document_Payment paymentFlag = documentMainService.getPaymentFlag(document, documentViewModel2);
                    if (paymentFlag != Document_Payment.NOT_REQUIRED || !documentViewModel2.getPaymentDetails().isEmpty()) {
                        documentMainService.callPaymentDetailsAccEffect(document, documentViewModel2, errorMsgs, paymentFlag, 0);
                    }
                    // Leaves the loop without throwing, so documents saved before this one stay in
                    // the transaction. The current document is left out of totalDocument and
                    // resultList, but the top-level keys still describe it because document still
                    // refers to it.
                    if (!errorMsgs.isEmpty()) {
                        break;
                    }
                    // With addPaymentDetails, a ZERO_AMOUNT flag gets one more accounting call
                    // that reports into the caller's validationMessages, and is then stored as
                    // NOT_REQUIRED. Any other flag is stored as it is.
                    if (addPaymentDetails) {
                        if (paymentFlag == Document_Payment.ZERO_AMOUNT) {
                            documentMainService.callPaymentDetailsAccEffect(document, documentViewModel2, validationMessages, paymentFlag, 0);
                            paymentFlag = Document_Payment.NOT_REQUIRED;
                        }
                        document.setPaymentComplete(paymentFlag);
                    }
                    // validationMessages belongs to the caller and grows across iterations. One
                    // message from an earlier document or from the caller therefore stops flag
                    // updates for every later document. Documents marked as sync line item block
                    // entries are skipped as well.
                    if (validationMessages.isEmpty() && !document.isSyncLineItemBlockEntry()) {
                        documentMainService.updatePaymentAndVoucherFlag(paymentFlag, true, document.getOwnCode());
                    }
                }
                // Only documents that reach this point are counted. For example, three inputs
                // where the second breaks at the payment check give totalDocument 1 and a
                // resultList with one entry.
                totalDocument++;
                seriesNoAndOwnCodeMap.put("series", document.getDocumentSeries());
                seriesNoAndOwnCodeMap.put("docNo", document.getDocumentNo());
                seriesNoAndOwnCodeMap.put("docCode", document.getOwnCode());
                seriesNoAndOwnCodeList.add(seriesNoAndOwnCodeMap);
            }
        }
        resultMap.put("totalDocument", totalDocument);
        // document is null only when the input list is empty; in that case just totalDocument 0
        // and an empty resultList are returned.
        if (document != null) {
            resultMap.put("docCode", document.getOwnCode());
            resultMap.put("series", document.getDocumentSeries());
            resultMap.put("docNo", document.getDocumentNo());
            resultMap.put("docDate", document.getDocumentDate());
        }
        resultMap.put("resultList", seriesNoAndOwnCodeList);
        return resultMap;
    }

    /*
     * 1 for header 2 for lineItemblock
     */
    @Override
    public Map<Integer, Integer> getComponentFieldNos(int componentFlag, List<Integer> templateCode, int lineItemBlockNo) {
        // Maps component code to field number for the given templates. componentFlag 1 reads
        // header template fields. componentFlag 2 reads line-item fields of one block, and
        // lineItemBlockNo is used only in that case. Any other flag returns an empty map. When two
        // rows share a component code, for example the same component on two templates, the later
        // row overwrites the earlier one, and the order of criteria.list() is not fixed here.
        Map<Integer, Integer> mapOfComponentFieldNo = new HashMap<Integer, Integer>();
        List<TemplateField> templateFields = new ArrayList<TemplateField>();
        List<TemplateLineitemField> lineitemFields = new ArrayList<TemplateLineitemField>();
        Criteria criteria = null;
        if (componentFlag == 1) {
            // header
            criteria = this.documentRepository.createCriteria(TemplateField.class);
            // Matches rows whose template code is any of the given codes, so several templates can
            // be read in one call.
            criteria.add(Restrictions.in("id.documentTemplateCode", templateCode));
            templateFields = criteria.list();
            for (TemplateField templateField : templateFields) {
                mapOfComponentFieldNo.put(templateField.getComponentCode(), templateField.getId().getFieldNo());
            }
        }
        if (componentFlag == 2) {
            // lineItemblock
            criteria = this.documentRepository.createCriteria(TemplateLineitemField.class);
            // Line-item fields are keyed by template and block, so both restrictions are needed to
            // avoid mixing fields from other blocks.
            criteria.add(Restrictions.in("id.documentTemplateCode", templateCode))
                    .add(Restrictions.eq("id.lineItemBlockNo", lineItemBlockNo));
            lineitemFields = criteria.list();
            for (TemplateLineitemField lineitemField : lineitemFields) {
                mapOfComponentFieldNo.put(lineitemField.getComponentCode(), lineitemField.getId().getFieldNo());
            }
        }
        return mapOfComponentFieldNo;
    }

    /*
     * 1 for header 2 for lineItemblock
     */
    @Override
    public List<Map<String, Object>> getComponentFiedValues(int componentFlag, List<Integer> templateCode, int lineItemBlockNo) {

        // Returns the same rows as getComponentFieldNos, but as a list of maps with the keys
        // componentCode, fieldName and fieldNo. Rows are not merged, so a component that appears
        // on two templates gives two entries. An unknown flag returns an empty list.
        List<Map<String, Object>> listmapOfComponentFieldValue = new ArrayList<Map<String, Object>>();
        List<TemplateField> templateFields = new ArrayList<TemplateField>();
        List<TemplateLineitemField> lineitemFields = new ArrayList<TemplateLineitemField>();
        Criteria criteria = null;
        Map<String, Object> mapOfComponentFieldValue = new HashMap<String, Object>();
        if (componentFlag == 1) {
            //header
            criteria = this.documentRepository.createCriteria(TemplateField.class);
            criteria.add(Restrictions.in("id.documentTemplateCode", templateCode));
            templateFields = criteria.list();
            for (TemplateField templateField : templateFields) {
                // A new map is needed for each row. Reusing one map would fill the list with
                // references to the same object, and every entry would show the last row.
                mapOfComponentFieldValue = new HashMap<String, Object>();
                mapOfComponentFieldValue.put("componentCode", templateField.getComponentCode());
                mapOfComponentFieldValue.put("fieldName", templateField.getFieldName());
                mapOfComponentFieldValue.put("fieldNo", templateField.getId().getFieldNo());
                listmapOfComponentFieldValue.add(mapOfComponentFieldValue);
            }
        }
        if (componentFlag == 2) {
            // lineItemblock
            criteria = this.documentRepository.createCriteria(TemplateLineitemField.class);
            criteria.add(Restrictions.in("id.documentTemplateCode", templateCode))
                    .add(Restrictions.eq("id.lineItemBlockNo", lineItemBlockNo));
            lineitemFields = criteria.list();
            for (TemplateLineitemField lineitemField : lineitemFields) {
                // Same per-row fresh map as in the header branch, for line-item fields.
                mapOfComponentFieldValue = new HashMap<String, Object>();
                mapOfComponentFieldValue.put("componentCode", lineitemField.getComponentCode());
                mapOfComponentFieldValue.put("fieldName", lineitemField.getFieldName());
                mapOfComponentFieldValue.put("fieldNo", lineitemField.getId().getFieldNo());
                listmapOfComponentFieldValue.add(mapOfComponentFieldValue);
            }

        }
        return listmapOfComponentFieldValue;
    }

    /*
     * Replaces the customer of an order and in the documents that refer to it
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor =
            Exception.class)
    public boolean replaceCustomerNameInfoInOrder(Map<String, Object> requestMap,
                                                  List<String> listofMessage) {

        // Moves an order to a new customer in three places: the order's own document, the
        // documents of the listed templates that refer to the order, and the order in SCM. It
        // returns false and adds a message when SCM reports no document for the order.
        int orderType = 0;
        int customerCode = 0;
        int oldCustomerCode = 0;
        List<Integer> templateCode = new ArrayList<Integer>();
        long orderOwnCode = 0;
        String customerName = "";
        // Each key must be present and numeric. A missing key throws NullPointerException on
        // toString, and a non-numeric value throws NumberFormatException.
        orderType = Integer.valueOf(requestMap.get("orderType").toString());
        customerCode = Integer.valueOf(requestMap.get("personCode").toString());
        oldCustomerCode = Integer.valueOf(requestMap.get("oldPersonCode").toString());
        // Parsed as an Integer before widening to long, so the order own code must fit in the int
        // range to parse.
        orderOwnCode = Integer.valueOf(requestMap.get("orderOwnCode").toString());
        customerName = requestMap.get("personName").toString();
        // Unchecked cast; the list is bound as template codes in later queries, so its elements
        // are expected to be integers.
        templateCode = (List<Integer>) requestMap.get("templateList");
        List<Long> docOwnCode = new ArrayList<Long>();
        // A null or 0 own code from SCM means the order has no document, which leads to the else
        // branch below.
        Long documentOwnCode = this.scmService.getOrderDetails(orderType, orderOwnCode);
        // Fetched before the branch because both the header and the line-item updates write this
        // customer's code, name and address.
        CustomerDetailsViewModel customerViewModel = this.scmService.getCustomerDetails(customerCode, listofMessage);// for getting Customer Address
        // Order matters: the referring documents are collected first, then all document fields are
        // rewritten, and SCM is told last, all inside the document transaction.
        if (documentOwnCode != null && documentOwnCode != 0) {
            docOwnCode = getOrderReferenceDocumentList(documentOwnCode, templateCode, orderOwnCode);
            updateCustomerDocumentFieldValues(documentOwnCode, customerViewModel, templateCode, docOwnCode);
            // call SCM Service for update in SCM order
            this.scmService.replaceOrderCustomer(orderType, customerCode,
                    orderOwnCode);
        } else {
            // The old customer is fetched only to name it in the message. The message key gets the
            // arguments "" and, for example, "Acme Traders Customer ".
            customerViewModel = this.scmService.getCustomerDetails(oldCustomerCode, listofMessage);
            String[] mesgString = new String[2];
            mesgString[0] = "";
            mesgString[1] = customerViewModel.getName() + " Customer ";
            listofMessage.add(this.customMessageSource.getMessage("voucher_not_found", mesgString));
            return false;
        }

        return true;
    }

    /*
     * replaces old with new customer information in the document fields
     */
    @Override
    @Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor =
            Exception.class)
    public void updateCustomerDocumentFieldValues(long documentOwnCode, CustomerDetailsViewModel customerViewModel,
                                                  List<Integer> templateCode, List<Long> docOwnCodeLis) {

        // Rewrites customer fields under the common transaction manager. On the order's own
        // document, component 6 gets the customer code as text and the name as lookup value, and
        // component 7 gets the address. The same two updates are then applied to the referring
        // documents in docOwnCodeLis.
        List<String> queryList = new ArrayList<String>();
        // documentheader of Ordertransaction
        String queryString =
                "update DocumentField  set componentValue =:customerCode , componentLookupValue=:customerName " +
                        "where documentOwnCode =:documentOwnCode and " +
                        "componentCode =:componentCode and finYearCode=:finYearCode ";
        // Filters only by document own code, component code and financial year, with no company or
        // tenant condition.
        Query hqlQuery = this.documentRepository.createQuery(queryString);
        hqlQuery.setParameter("componentCode", 6);
        hqlQuery.setParameter("finYearCode", this.documentRepository.getTenantIdentity().getFirmFinYearId());
        hqlQuery.setParameter("documentOwnCode", documentOwnCode);
        hqlQuery.setParameter("customerCode", String.valueOf(customerViewModel.getCode()));
        hqlQuery.setParameter("customerName", customerViewModel.getName());
        hqlQuery.executeUpdate();
        String addressQueryString =
                "update DocumentField  set componentValue =:address where id.documentOwnCode =:documentOwnCode " +
                        "and " +
                        "id.componentCode =:componentCode and finYearCode=:finYearCode ";
        hqlQuery = this.documentRepository.createQuery(addressQueryString);
        hqlQuery.setParameter("componentCode", 7);
        hqlQuery.setParameter("finYearCode", this.documentRepository.getTenantIdentity().getFirmFinYearId());
        hqlQuery.setParameter("documentOwnCode", documentOwnCode);
        hqlQuery.setParameter("address",
                customerViewModel.getAddressLine1().concat(customerViewModel.getAddressLine2()));
        hqlQuery.executeUpdate();
        // With no referring documents the method stops here, before the line-item updates that
        // bind this list into an IN clause.
        if (docOwnCodeLis.isEmpty()) {
            return;
        }
        // For documentLineItem Of Ordertransaction
        String customerLineItemQueryString = " update DocumentField  set componentValue =:customerCode , " +
                "componentLookupValue=:customerName where " +
                "id.componentCode =:componentCode and finYearCode=:finYearCode  and " +
                "id.documentOwnCode in (select ownCode from DocumentMain where " +
                "documentTemplateCode " +
                "in(:templateCode) and " +
                "ownCode in(:docOwnCodeList)  and compCode =:compCode and " +
                "tenantCode =:tenantCode and finYearCode=:finYearCode ) ";

        queryList.add(customerLineItemQueryString);
        String addressLineItemQueryString = " update DocumentField  set componentValue =:address where " +
                "id.componentCode =:componentCode and finYearCode=:finYearCode  and " +
                "id.documentOwnCode in (select ownCode from DocumentMain where " +
                "documentTemplateCode " +
                "in(:templateCode) and " +
                "ownCode in(:docOwnCodeList)  and compCode =:compCode and " +
                "tenantCode =:tenantCode and finYearCode=:finYearCode )";
        queryList.add(addressLineItemQueryString);
        // The counter ties each query to its bindings. The first entry in queryList gets the
        // customer code and name with component 6, the second gets the address with component 7,
        // so the order of the two add calls above must not change.
        int i = 1;
        for (String queryStr : queryList) {
            hqlQuery = this.documentRepository.createQuery(queryStr);
            if (i == 1) {
                hqlQuery.setParameter("componentCode", 6);
                hqlQuery.setParameter("customerCode", String.valueOf(customerViewModel.getCode()));
                hqlQuery.setParameter("customerName", customerViewModel.getName());
            } else {
                hqlQuery.setParameter("componentCode", 7);
                hqlQuery.setParameter("address",
                        customerViewModel.getAddressLine1().concat(customerViewModel.getAddressLine2()));
            }
            // Parameters shared by both line-item queries are bound after the per-query ones.
            hqlQuery.setParameter("compCode", this.documentRepository.getTenantIdentity().getCompCode());
            hqlQuery.setParameter("finYearCode", this.documentRepository.getTenantIdentity().getFirmFinYearId());
            hqlQuery.setParameter("tenantCode", this.documentRepository.getTenantIdentity().getTenantCode());
            hqlQuery.setParameterList("templateCode", templateCode);
            hqlQuery.setParameterList("docOwnCodeList", docOwnCodeLis);
            hqlQuery.executeUpdate();
            i++;
        }

    }

    /**
     * Returns the own codes of documents in the current company, tenant and year whose template is
     * in templateCode and whose component 84 field holds the order own code as text, so 5021 is
     * compared as "5021". The result comes straight from query.list() and may be empty.
     */
    @SuppressWarnings("unchecked")
    private List<Long> getOrderReferenceDocumentList(long documentOwnCode,
                                                     List<Integer> templateCode, long orderOwnCode) {
        List<Long> docOwnCodeList = new ArrayList<Long>();
        // documents of the given templates that refer to the order
        final String hql = " select a.ownCode from DocumentMain a  join DocumentField b  on a.ownCode= b" +
                ".documentOwnCode and a.finYearCode=b.finYearCode "
                + "where a.compCode=:compCode and a.tenantCode=:tenantCode and "
                + "b.componentCode=:componentCode and b.componentValue=:componentValue and "
                + "a.documentTemplateCode in(:documentTemplateCode) and a.finYearCode=:finYearCode";
        Query query = this.documentRepository.createQuery(hql);
        query.setParameter("compCode", this.documentRepository.getTenantIdentity().getCompCode());
        query.setParameter("tenantCode", this.documentRepository.getTenantIdentity().getTenantCode());
        query.setParameter("componentCode", 84);
        query.setParameter("componentValue", String.valueOf(orderOwnCode));
        query.setParameterList("documentTemplateCode", templateCode);
        query.setParameter("finYearCode", this.documentRepository.getTenantIdentity().getFirmFinYearId());
        docOwnCodeList = query.list();
        return docOwnCodeList;
    }

    @Override
    public List<MemoRandomDocListVM> getMemoRandomDocList(Map<String, Object> extraRequestParam,
                                                          List<String> errorMessage) {
        // Builds the HQL step by step. It joins template and document master for display names,
        // adds customer or supplier field joins only when a positive code is given, and limits
        // results to cancelFlag true and documentType 2 within an inclusive date range. Rows are
        // turned into MemoRandomDocListVM beans through their aliases.
        List<MemoRandomDocListVM> docList = new ArrayList<>();
        // branchCode, customerCode, supplierCode, fromDateStr and toDateStr must all be present,
        // or toString throws NullPointerException.
        int branchCode = Integer.parseInt(extraRequestParam.get("branchCode").toString());
        String customerCode = extraRequestParam.get("customerCode").toString();
        String supplierCode = extraRequestParam.get("supplierCode").toString();
        LocalDate fromDate = dateUtility.getLocalDate();
        LocalDate toDate = dateUtility.getLocalDate();
        // Both bounds come from the request strings, and the parse format is set by DateUtility.
        fromDate = dateUtility.getLocalDateFormattedString(extraRequestParam.get("fromDateStr").toString());
        toDate = dateUtility.getLocalDateFormattedString(extraRequestParam.get("toDateStr").toString());
        StringBuilder memoRandomDocQueryString = new StringBuilder(700)
                .append(
                        " SELECT b.name as templateName, c.description as docMasterName," +
                                " a.documentSeries as docSeries, " +
                                " a.documentNo as docNo,a.documentDate as docDate,a.ownCode as ownCode  ," +
                                "c.defaultSeries as defaultSeries ,a.documentMasterCode as documentMasterCode " +
                                " ,a.printCount as printCount " +
                                " FROM DocumentMain a " +
                                " JOIN Template b ON a.tenantCode = b.id.tenantCode AND " +
                                " a.documentTemplateCode = b.id.templateCode " +
                                " JOIN DocMaster c ON a.compCode = c.compCode " +
                                " AND a.tenantCode = c.tenantCode AND a.documentMasterCode = c" +
                                ".documentMasterCode ");
        // An empty string skips the join without parsing, while a non-numeric code throws
        // NumberFormatException. For example, "0" adds no join, and "15" joins component 6 fields
        // whose value equals the text "15".
        if (!customerCode.isEmpty() && Integer.parseInt(customerCode) > 0) {
            memoRandomDocQueryString.append(" JOIN DocumentField d ON a.ownCode= d.id.documentOwnCode " +
                    "  AND d.id.componentCode=:custComponent " +
                    " AND d.componentValue=:customerCode AND d.finYearCode=:finYearCode ");
        }
        // A supplier matches through either of two components, 36 or 43, bound below.
        if (!supplierCode.isEmpty() && Integer.parseInt(supplierCode) > 0) {
            memoRandomDocQueryString.append(" JOIN DocumentField f ON a.ownCode= f.id.documentOwnCode " +
                    " AND f.id.componentCode in (:suppComponent,:subContactComp) " +
                    "AND f.componentValue=:supplierCode AND f.finYearCode=:finYearCode  ");
        }
        // BETWEEN includes both dates, so a one-day range uses the same date for fromDateStr and
        // toDateStr.
        memoRandomDocQueryString.append(" WHERE a.tenantCode =:tenantCode AND a.compCode =:compCode AND " +
                "a.finYearCode=:finYearCode  " +
                "AND a.documentDate BETWEEN :fromDate AND :toDate " +
                "   AND a.cancelFlag =:cancelFlag AND a.documentType =:documentType ");
        // A branch of 0 or less lists documents from every branch.
        if (branchCode > 0) {
            memoRandomDocQueryString.append(
                    " AND a.branchCode =:branchCode ");
        }
        Query memoRandomDocQuery = this.documentRepository.createQuery(memoRandomDocQueryString.toString());
        memoRandomDocQuery.setParameter("compCode", this.documentRepository.getTenantIdentity().getCompCode());
        memoRandomDocQuery.setParameter("tenantCode", this.documentRepository.getTenantIdentity().getTenantCode());
        memoRandomDocQuery.setParameter("finYearCode", this.documentRepository.getTenantIdentity().getFirmFinYearId());
        memoRandomDocQuery.setParameter("fromDate", fromDate);
        memoRandomDocQuery.setParameter("toDate", toDate);
        memoRandomDocQuery.setParameter("cancelFlag", true);
        memoRandomDocQuery.setParameter("documentType", 2);
        // Each optional parameter is bound under the same condition that added its clause. Binding
        // a name that is not in the query, or leaving one in the query unbound, makes Hibernate
        // fail.
        if (branchCode > 0) {
            memoRandomDocQuery.setParameter("branchCode", branchCode);
        }
        if (!customerCode.isEmpty() && Integer.parseInt(customerCode) > 0) {
            memoRandomDocQuery.setParameter("custComponent", 6);
            memoRandomDocQuery.setParameter("customerCode", customerCode);
        }
        if (!supplierCode.isEmpty() && Integer.parseInt(supplierCode) > 0) {
            memoRandomDocQuery.setParameter("suppComponent", 36);
            memoRandomDocQuery.setParameter("subContactComp", 43);
            memoRandomDocQuery.setParameter("supplierCode", supplierCode);
        }
        // aliasToBean sets bean properties by alias name, so each alias in the select list must
        // match a property of MemoRandomDocListVM.
        memoRandomDocQuery.setResultTransformer(Transformers.aliasToBean(MemoRandomDocListVM.class));
        docList = memoRandomDocQuery.list();
        return docList;
    }

    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor =
            Exception.class)
    public boolean convertToRegular(Map<String, Object> extraRequestParam, List<String> errorMessage) {
        // Turns a memorandum document into a regular one inside the document transaction. It sets
        // cancelFlag false and documentType 0, gives the document a new series and number, mirrors
        // these into field components 2, 3 and 259, renumbers its vouchers, and then updates
        // account transactions and restores the vouchers. It returns false, changing nothing, when
        // the restore validation adds messages.
        int branchCode = Integer.parseInt(extraRequestParam.get("branchCode").toString());
        int documentMasterCode = Integer.parseInt(extraRequestParam.get("documentMasterCode").toString());
        Long ownCode = Long.parseLong(extraRequestParam.get("ownCode").toString());
        LocalDate docDate = dateUtility.getLocalDateFormattedString(extraRequestParam.get("docDate").toString());
        String defaultSeries = extraRequestParam.get("defaultSeries").toString();
        // Validates a RESTORE click for the current user and role. Messages already in
        // errorMessage also block the conversion, because only an empty list lets it proceed.
        documentValidationService.clickEventValidation(ownCode, false, OperationType.RESTORE, errorMessage,
                this.documentRepository.getTenantIdentity().getUserCode(),
                this.documentRepository.getTenantIdentity().getCurrentSelectedRole());
        if (errorMessage.isEmpty()) {
            // When no branch is sent, the stored document's branch is used so the series and
            // number are generated for the correct branch.
            if (branchCode == 0) {
                DocumentMain document = this.documentMainService.getDocumentByOwnCode(ownCode, 0, 0);
                branchCode = document.getBranchCode();
            }
            String documentSeries = this.validations.generateDocumentSeries(documentMasterCode, branchCode,
                    defaultSeries,
                    docDate);
            // The number is generated for the new series and date before anything is written,
            // because the header, the fields and the vouchers all use it.
            int docNo = documentMainService.getAutoGeneratedDocumentNo(documentMasterCode, branchCode, documentSeries,
                    false, docDate);
            //update document header
            String queryString = " update DocumentMain  set cancelFlag =:cancelFlag  , " +
                    "documentSeries =:documentSeries  , documentNo =:docNo  ," +
                    "documentType =:documentType  " +
                    "where ownCode =:ownCode and tenantCode=:tenantCode and compCode=:compCode and " +
                    "finYearCode=:finYearCode ";
            Query hqlQuery = this.documentRepository.createQuery(queryString);
            hqlQuery = this.documentRepository.createQuery(queryString.toString());
            hqlQuery.setParameter("ownCode", ownCode);
            hqlQuery.setParameter("cancelFlag", false);
            hqlQuery.setParameter("documentType", 0);
            hqlQuery.setParameter("documentSeries", documentSeries);
            hqlQuery.setParameter("docNo", docNo);
            hqlQuery.setParameter("compCode", this.documentRepository.getTenantIdentity().getCompCode());
            hqlQuery.setParameter("finYearCode", this.documentRepository.getTenantIdentity().getFirmFinYearId());
            hqlQuery.setParameter("tenantCode", this.documentRepository.getTenantIdentity().getTenantCode());
            hqlQuery.executeUpdate();
            //documentseries
            String documentSeriesUpdate = "update DocumentField d set componentValue =:documentSeries  where " +
                    "d.documentOwnCode =:documentOwnCode and d.componentCode =:componentCode and " +
                    "d.finYearCode=:finYearCode ";
            Query documentSeriesQuery = this.documentRepository.createQuery(documentSeriesUpdate);
            // Component 2 holds the series as text.
            documentSeriesQuery.setParameter("documentOwnCode", ownCode).setParameter("componentCode", 2)
                    .setParameter("finYearCode", this.documentRepository.getTenantIdentity().getFirmFinYearId()).setParameter("documentSeries", documentSeries);
            documentSeriesQuery.executeUpdate();
            //update documentNo
            String docNoUpdate = " update DocumentField d set componentValue =:docNo  where " +
                    "d.documentOwnCode =:documentOwnCode and  d.componentCode =:componentCode and " +
                    "d.finYearCode=:finYearCode ";
            Query docNoQuery = this.documentRepository.createQuery(docNoUpdate);
            // Component 3 holds the document number as text, for example 17 is stored as "17".
            docNoQuery.setParameter("documentOwnCode", ownCode).setParameter("componentCode", 3)
                    .setParameter("finYearCode", this.documentRepository.getTenantIdentity().getFirmFinYearId())
                    .setParameter("docNo", String.valueOf(docNo));
            docNoQuery.executeUpdate();
            // documentType update -- for Regular value is 0
            String documentTypeUpdate = " update DocumentField d set componentValue =:documentType, " +
                    "componentLookupValue=:documentTypeNo" +
                    "  where d.documentOwnCode =:documentOwnCode and d.componentCode =:componentCode and " +
                    "finYearCode=:finYearCode ";
            Query documentTypeQuery = this.documentRepository.createQuery(documentTypeUpdate);
            // Component 259 gets "Regular" as value and "0" as lookup value, matching the
            // documentType 0 written to the header.
            documentTypeQuery.setParameter("documentOwnCode", ownCode).setParameter("componentCode", 259)
                    .setParameter("finYearCode", this.documentRepository.getTenantIdentity().getFirmFinYearId())
                    .setParameter("documentTypeNo", String.valueOf(0)).setParameter("documentType", "Regular");
            documentTypeQuery.executeUpdate();

            //update all engines
            List<DocumentVoucher> documentVouchers = this.documentVoucherService.getVoucherListForDocument(ownCode);
            // Vouchers flagged takeDocNoAsVouNo take the new document number and series. Every
            // other voucher gets a freshly generated number and series for its own master and
            // branch. Each voucher is then passed to updateAllEnginesVouch with its number.
            int voucherNo = 0;
            String voucherSeries = "";
            for (DocumentVoucher documentVoucher : documentVouchers) {
                if (documentVoucher.isTakeDocNoAsVouNo()) {
                    voucherNo = docNo;
                    voucherSeries = documentSeries;
                } else {
                    voucherNo = this.documentVoucherService.generateVoucherNo(documentVoucher.getVoucherMasterCode(), documentVoucher.getBranchCode());
                    voucherSeries = this.documentVoucherService.generateVoucherSeries(documentVoucher.getVoucherMasterCode(),
                            documentVoucher.getBranchCode(), 0);
                }
                documentVoucher.setVoucherNo(voucherNo);
                documentVoucher.setVoucherSeries(voucherSeries);
                new DocumentMain();
                documentMainService.updateAllEnginesVouch(documentVoucher, voucherNo);
            }
            // Runs after the vouchers are renumbered, so account transactions and restored
            // vouchers see the final numbers.
            this.accountTransactionService.updateDocumentType(ownCode);
            this.documentVoucherGenerationService.restoreVouchersForDocument(ownCode, errorMessage);
            return true;
        }

        return false;
    }

    @DistributedTransactionManager.DistributedTx
    @Override
    public List<Long> addLineItem(SyncLineItemViewModel labledItem, List<String> listOfMessage) {
        // Applies one line-item change to a stored document and syncs its vouchers, within a
        // distributed transaction. It returns the own codes of the document's vouchers after the
        // change, or an empty list when no vouchers were sent or a message stopped the change.
        long documentOwnCode = labledItem.getDocumentOwnCode();
        int blockNo = labledItem.getLineItemblockNo();
        labledItem.getVoucherOwnCode();
        labledItem.getLineItemViewModel().getLineNo();
        List<Long> voucherOwnCodes = new ArrayList<Long>();
        // Looked up by own code within the current financial year; a document from another year is
        // treated as not found.
        DocumentMain documentMain = this.documentRepository.getById(DocumentMain.class,
                documentOwnCode, this.documentRepository.getTenantIdentity().getFirmFinYearId());
        DocumentViewModel documentViewModel = new DocumentViewModel();
        if (documentMain == null) {
            listOfMessage.add("Document Not Found,It may Be Deleted by Other Node.Please Check");
        } else {
            // The view model is rebuilt from the stored header, not from the request, and gets the
            // request's vouchers so that voucher updates work against saved header values.
            documentViewModel = createDocumentViewModel(documentMain);
            documentViewModel.setVouchers(labledItem.getVouchers());
            // The operation type is taken from the first voucher's first inventory movement, so
            // that voucher's movement list must be non-empty. Without vouchers there is no
            // inventory validation.
            if (!labledItem.getVouchers().isEmpty()) {
                OperationType operationType = OperationType.getOperation(
                        labledItem.getVouchers().get(0).getVoucherInventoryMovement().get(0).getActionRequest());
                documentValidationService.runInventoryValidation(documentMain, labledItem.getVouchers(),
                        operationType,
                        documentOwnCode, listOfMessage);
            }
            // Location checks run whenever the document exists, even with no vouchers.
            this.validations.locationAvailabilityValidation(labledItem.getVouchers(), listOfMessage);
        }
        // Anything already in the caller's list, or added above, skips the line-item change
        // entirely.
        if (listOfMessage.isEmpty()) {
            // Linked sets keep the mapper's insertion order when modifyLineItem receives them.
            Set<DocumentLineitemField> lineItemFields = new LinkedHashSet<DocumentLineitemField>();
            Set<DocumentLineitemAttribute> lineItemAttributes = new LinkedHashSet<DocumentLineitemAttribute>();
            Set<DocumentLineitemContext> lineItemContexts = new LinkedHashSet<DocumentLineitemContext>();
            Set<DocumentLineitemClubbing> clubbedItems = new LinkedHashSet<DocumentLineitemClubbing>();
            LineItemMapper.mapsToLineItemFields(labledItem.getLineItemViewModel(), blockNo, lineItemFields, documentMain);
            // Attributes are mapped before clubbings because the clubbing mapper is given the
            // attribute set that this call fills.
            LineItemMapper.mapsToLineItemAttributes(labledItem.getLineItemViewModel(), blockNo, lineItemAttributes,
                    documentMain);
            ClubbedLineItemMapper.mapsToLineItemClubbings
                    (labledItem.getLineItemViewModel(), blockNo, clubbedItems, lineItemAttributes, documentMain);
            boolean maintainHistory = false;
            // Every state except NEW keeps history, so both edits and removals of existing rows
            // are tracked.
            if (labledItem.getLineItemViewModel().getState() != RecordStatus.NEW.ordinal()) {
                maintainHistory = true;
            }
            this.lineItemService.modifyLineItem(documentMain, blockNo, labledItem.getLineItemViewModel().getLineNo(),
                    labledItem.getLineItemViewModel().getState(),
                    maintainHistory, lineItemFields, lineItemContexts, clubbedItems, lineItemAttributes);
            if (!labledItem.getVouchers().isEmpty()) {
                // When the only line item is being removed, every voucher of the document is
                // removed. Otherwise the vouchers are updated from the rebuilt view model.
                if ((labledItem.getItemCount() == 1) && (labledItem.getLineItemViewModel().getState() == RecordStatus.REMOVED.ordinal())) {
                    //if record to be remove from linetitem block then remove voucher also
                    documentViewModel.getVouchers().forEach(voucher -> voucher.setActionRequest(OperationType.DELETE.ordinal()));
                    this.documentVoucherGenerationService.removeVouchersForDocument(documentOwnCode);
                } else {
                    this.documentVoucherGenerationService.updateVouchersForDocument(documentViewModel, documentMain);
                }
                // The returned own codes are read back from storage after the voucher change
                // rather than taken from the request.
                List<DocumentVoucher> lst = this.documentVoucherService.getVoucherListForDocument(documentOwnCode);
                voucherOwnCodes = lst.stream().map(voucher -> voucher.getVoucherOwnCode()).collect(Collectors.toList());
            }

        }

    return voucherOwnCodes;
    }

    /**
     * Copies the stored document's header fields into a new view model; vouchers and every other
     * part are left unset for the caller to fill.
     */
    private DocumentViewModel createDocumentViewModel(DocumentMain document) {
        DocumentViewModel documentViewModel = new DocumentViewModel();
        documentViewModel.setOwnCode(document.getOwnCode());
        documentViewModel.setAppCode(document.getApplicationCode());
        documentViewModel.setAutoGen(document.isAutoGenerated());
        documentViewModel.setCanFlg(document.isCancelFlag());
        documentViewModel.setCompCode(document.getCompCode());
        documentViewModel.setDocDate(document.getDocumentDate());
        documentViewModel.setDmCode(document.getDocumentMasterCode());
        documentViewModel.setDocumentNo(document.getDocumentNo());
        documentViewModel.setDocSeries(document.getDocumentSeries());
        documentViewModel.setDtCode(document.getDocumentTemplateCode());
        documentViewModel.setFinYearSeries(document.getFinYearSeries());
        documentViewModel.setInstCode(document.getInstallationCode());
        documentViewModel.setPrintCount(document.getPrintCount());
        documentViewModel.setPritable(document.isPrintable());
        documentViewModel.setUserCode(document.getUserCode());
        documentViewModel.setNarration(document.getNarration());
        documentViewModel.setPersonCode(document.getPersonCode());
        documentViewModel.setLocationCode(document.getLocationCode());
        documentViewModel.setBranchCode(document.getBranchCode());
        return documentViewModel;
    }

    @Override
    public List<Map<String, Object>> getAccountCodeForCustomerLedgerDetails(Map<String, Object> extraRequestParam, List<String> errorMessage) {
        // Resolves a customer code to a person code and then to an account code through the person
        // track. When an account is found, it returns its code and its name from the prime account
        // master. The list always has exactly one map, and that map is empty when no account
        // exists.
        Map<String, Object> resultMap = new HashMap<String, Object>();
        int accountCode = 0;
        int personCode = 0;
        int customerCode = Integer.parseInt(extraRequestParam.get("customerCode").toString());

        // A person code of 0 means the customer is not tracked, so the account lookup is skipped
        // and accountCode stays 0.
        personCode = maintainPersonTrack.getPersonTrackRecord("CustomerCode", 0, customerCode, false);

        if (personCode != 0) {
            accountCode = maintainPersonTrack.getPersonTrackRecord("AccountCode", personCode, 0, false);
        }

        // Only positive account codes are reported. For example, customer 25 with no tracked
        // person yields [{}] and the message " Account Not Present".
        if (accountCode > 0) {

            String accountName = masterUtilitiesService.getMasterFieldValue(this.documentRepository.getTenantIdentity().getCompCode(), this.documentRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ACCOUNT, accountCode, 1, MasterTable.PRIME_MASTER);

            resultMap.put("accountCode", accountCode);
            resultMap.put("accountName", accountName);
        }

        List<Map<String, Object>> list = new ArrayList<>();
        list.add(resultMap);

        if (resultMap.size() == 0 && resultMap.isEmpty()) {
            errorMessage.add(" Account Not Present");
        }
        return list;
    }


    @Override
    public List<Map<String, Object>> getChequeNoForChequeStatus(Map<String, Object> extraRequestParam, List<String> errorMessage) {
        // Returns one map per non-cancelled payment detail of the document in the current year
        // whose payment type is 4, each with the key chequeNo. documentOwnCode must be present and
        // numeric.
        long documentOwnCode = Long.parseLong(extraRequestParam.get("documentOwnCode").toString());

        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

        // coalesce turns a missing cheque number into 0, so a row with no cheque still appears,
        // with chequeNo 0.
        String queryString = " SELECT coalesce(a.chequeNo,0) as chequeNo From DocumentPaymentDetail a " +
                " where  a.documentOwnCode =:documentOwnCode AND a.paymentType=:paymentType  AND a.cancelFlag=:cancelflag " +
                "AND a.finYearCode=:finYearCode ";
        Query hqlQuery = this.documentRepository.createQuery(queryString);
        // The payment type is bound as a Byte instead of an int.
        hqlQuery.setParameter("paymentType", Byte.valueOf("4"));
        hqlQuery.setParameter("cancelflag", false);
        hqlQuery.setParameter("documentOwnCode", documentOwnCode);
        hqlQuery.setParameter("finYearCode", this.documentRepository.getTenantIdentity().getFirmFinYearId());
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        result = hqlQuery.list();
        // An empty result adds " Payment Not Done with Cheque " and still returns the empty list.
        if (result.size() == 0 && result.isEmpty())
            errorMessage.add(" Payment Not Done with Cheque ");
        return result;
    }
}
