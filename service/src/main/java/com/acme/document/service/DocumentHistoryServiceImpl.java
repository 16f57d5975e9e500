/*
 * Rebuilds a document as it stood at one audit revision, and lists audit-trail activity for
 * reports. The rebuild takes the document's own code from the audit row for that revision. It
 * loads the live header and child rows, or maps them out of the history tables when the live
 * header is gone. It then overlays every history snapshot recorded at or after that revision and
 * hands the result to DocumentMainService to build the view model. The three report methods run
 * HQL over DocumentAuditTrail joined to live or history headers and to user, role, session and
 * master lookups, and return each row as an alias-keyed map. Every query is scoped by the tenant
 * identity read from DocumentDataRepository.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.RequestDataShort;
import com.acme.document.core.persistence.document.DocumentField;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemAttributeId;
import com.acme.document.core.persistence.document.DocumentLineitemClubbing;
import com.acme.document.core.persistence.document.DocumentLineitemClubbingId;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentLineitemFieldId;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.core.persistence.document.HistDocField;
import com.acme.document.core.persistence.document.HistDocLineitemAttribute;
import com.acme.document.core.persistence.document.HistDocLineitemClubbing;
import com.acme.document.core.persistence.document.HistDocLineitemField;
import com.acme.document.core.persistence.document.HistDocMain;
import com.acme.document.core.persistence.document.HistDocPaymentDetail;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.DocumentViewModel;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean. Its fields are set once in the constructor and never reassigned, so one
 * call shares nothing with another beyond the collaborators and the database.
 */
@Service
public class DocumentHistoryServiceImpl extends BaseTransactionServiceForDocument implements DocumentHistoryService {

    private TenantIdentity tenantIdentity;
    /**
     * Creates every HQL query in this class and supplies the tenant identity: the tenant code,
     * company code and firm fin-year id that each query binds as parameters.
     */
    private DocumentDataRepository documentDataRepository;
    /**
     * Loads live documents, recovers deleted ones from history, maps history rows into live entity
     * types, and builds the final DocumentViewModel from the rebuilt header and child lists.
     */
    private DocumentMainService documentMainService;
    /**
     * Parses the fromDate and toDate strings of report requests into LocalDate values, which the
     * report methods widen into whole-day LocalDateTime bounds.
     */
    private DateUtility dateUtility;
    /**
     * Fetches the child rows of a given entity class for one document own code and fin-year id.
     * The rebuild uses it for the current field, line-item, attribute, clubbing and payment rows.
     */
    private CustomDocumentService customDocumentLazyLoadingService;


    /**
     * Spring passes the five collaborators in here. None is checked for null, so a missing one
     * shows up only when a method that uses it runs.
     */
    @Autowired
    public DocumentHistoryServiceImpl(TenantIdentity tenantIdentity, DocumentDataRepository documentDataRepository, DocumentMainService documentMainService, DateUtility dateUtility, CustomDocumentService customDocumentLazyLoadingService) {
        this.tenantIdentity = tenantIdentity;
        this.documentDataRepository = documentDataRepository;
        this.documentMainService = documentMainService;
        this.dateUtility = dateUtility;
        this.customDocumentLazyLoadingService = customDocumentLazyLoadingService;

    }


    /**
     * Returns null when the revision has no audit row, or when the document is neither live nor
     * recoverable from history. Otherwise it gathers the current header and child lists and the
     * history headers at or after the revision, and passes them all to
     * compareAndReplaceDocMainObjRevisionWise. That method overwrites the current values with
     * historical ones. Callers get back a view model of the document as of that revision.
     */
    @Override
    public DocumentViewModel getRevisionWiseDocumentHistory(Long revisionCode) {
       /* revisionCode of audit trail*/
        //Get DocumentMain of existing by finding documentOwnCode from DocumentAuditTrail using revisionCode
        Long docOwnCode = getDocOwnCode(revisionCode);
        // Without an audit row for the revision there is no document to rebuild.
        if (docOwnCode == null)
            return null;
        List<HistDocMain> historyDocMainList = new ArrayList<>();
        List<DocumentField> documentFieldList = new ArrayList<>();
        List<DocumentLineitemField> documentLineItemFieldList = new ArrayList<>();
        List<DocumentLineitemAttribute> documentLineItemAttributeList = new ArrayList<>();
        List<DocumentLineitemClubbing> documentLineItemClubbingList = new ArrayList<>();
        List<DocumentPaymentDetail> documentPaymentDetails = new ArrayList<>();
        // The header starts as an empty instance, not null. The null check below therefore fires
        // only when getDocumentByOwnCode returns null for a positive own code, meaning the live
        // header no longer exists.
        DocumentMain documentMain = new DocumentMain();
        HistDocMain histDocMain = new HistDocMain();
        // A zero or negative own code loads nothing here. The header stays the empty instance and
        // every child list stays empty, so the result holds only what the history overlays add.
        if (docOwnCode > 0) {
            documentMain = documentMainService.getDocumentByOwnCode(docOwnCode, 0, 0);
            // Each child collection comes from the lazy-loading service, filtered by the same own
            // code and firm fin-year id. These lists hold current values, which the overlay step
            // later edits in place.
            documentFieldList = customDocumentLazyLoadingService.getData(DocumentField.class, docOwnCode, documentDataRepository.getTenantIdentity().getFirmFinYearId());
            documentLineItemFieldList = customDocumentLazyLoadingService.getData(DocumentLineitemField.class, docOwnCode, documentDataRepository.getTenantIdentity().getFirmFinYearId());
            documentLineItemAttributeList = customDocumentLazyLoadingService.getData(DocumentLineitemAttribute.class, docOwnCode, documentDataRepository.getTenantIdentity().getFirmFinYearId());
            documentLineItemClubbingList = customDocumentLazyLoadingService.getData(DocumentLineitemClubbing.class, docOwnCode, documentDataRepository.getTenantIdentity().getFirmFinYearId());
            documentPaymentDetails = customDocumentLazyLoadingService.getData(DocumentPaymentDetail.class, docOwnCode, documentDataRepository.getTenantIdentity().getFirmFinYearId());

        }
        // Deleted-document path. The header is rebuilt from the history row for this own code and
        // revision. Field, line-item, attribute and clubbing lists are then mapped from that
        // history header, so they replace anything the live lookups returned. If the mapping gives
        // no header, the method returns null.
        if (documentMain == null) {
            //If existing doc is null find it from Hist Doc
            histDocMain = documentMainService.getDeletedDocByOwnCode(docOwnCode, revisionCode, 0, 0);
            //map histDocMain to  documentMain
            documentMain = documentMainService.getDocumentMainFromHistoryDocMain(histDocMain);
            if (documentMain == null) {
                return null;
            }
            //map histDocField to Field
            documentFieldList = documentMainService.getMappedDocumentFields(histDocMain, documentMain);
            //map histDocLineItemField to  lineitemField
            documentLineItemFieldList = documentMainService.getMappedHistoryDocumentLineItemFields(histDocMain, documentMain);
            //map histLineItemAttribute to DocumentLineItemAttribute
            documentLineItemAttributeList = documentMainService.getMappedHistoryDocumentLineItemAttribute(histDocMain, documentMain);
            //map histLineItemClubbing to DocumentLineItemClubbing
            documentLineItemClubbingList = documentMainService.getMappedHistoryDocumentLineItemClubbing(histDocMain, documentMain);
            // Payment details are not mapped from history here. They are read from the live table
            // under the own code of the mapped header, using the same fin-year id as the other
            // lookups.
            documentPaymentDetails = customDocumentLazyLoadingService.getData(DocumentPaymentDetail.class, documentMain.getOwnCode(), documentDataRepository.getTenantIdentity().getFirmFinYearId());
        }
        //get history Doc Main where documentOwnCode = docOwnCode and revisionCode>=entered audit trail revision code
        historyDocMainList = getHistDocMainList(revisionCode, docOwnCode);

        DocumentViewModel documentViewModel = compareAndReplaceDocMainObjRevisionWise(revisionCode, documentMain, historyDocMainList, documentFieldList,
                documentLineItemFieldList, documentLineItemAttributeList, documentLineItemClubbingList, documentPaymentDetails);
        return documentViewModel;
    }

    /**
     * Reads the HistDocMain snapshots of one document that are scoped to the current tenant,
     * company and fin year, with revisionCode at or above the given one. They are sorted by
     * history own code, descending. For example, snapshots with own codes 110 (revision 7) and 120
     * (revision 9), queried with revision 7, give the list [120, 110].
     */
    List<HistDocMain> getHistDocMainList(Long revisionCode, Long documentOwnCode) {
        String querySb = "  from HistDocMain where  tenantCode=:tenantCodeP and compCode=:compCodeP and finYearCode=:finYearCode " +
                " and documentOwnCode =:documentOwnCodeP and revisionCode>=:revisionCodeP order by ownCode desc";
        List<HistDocMain> histDocMain = new ArrayList<>();
        List<HistDocMain> listHist = documentDataRepository.createQuery(querySb)
                .setParameter("tenantCodeP", documentDataRepository.getTenantIdentity().getTenantCode())
                .setParameter("compCodeP", documentDataRepository.getTenantIdentity().getCompCode())
                .setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId())
                .setParameter("revisionCodeP", revisionCode)
                .setParameter("documentOwnCodeP", documentOwnCode).list();
        if (listHist != null && listHist.size() > 0) {
            histDocMain = listHist;
            if (histDocMain != null) {
                return histDocMain;
            }
        }
        // No rows gives null, not an empty list. Every caller tests for null before reading the
        // size.
        return null;
    }

    /**
     * Loads the HistDocField rows of every given snapshot, newest first, and edits the passed
     * field objects in place. A field is updated from each history row whose component code and
     * field number equal its own under ==. Later matches overwrite earlier ones, so the oldest
     * snapshot wins. For example, if snapshots 120 and 110 hold "B" and "A" for the same field,
     * the field ends as "A". The caller passes a non-empty own-code list.
     */
    List<DocumentField> getAndSetHistRevisionWiseDocFields(DocumentMain documentMain, Long minHistoryOwnCode, Long maxHistoryOwnCode, List<Long> histOwnCodeList, List<DocumentField> documentFieldList) {
        String querySb = " from HistDocField where id.historyOwnCode In (:histOwnCodeList) and id.finYearCode=:finYearCode order by id.historyOwnCode desc ";
        List<HistDocField> listHistDocFields = documentDataRepository.createQuery(querySb)
                .setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId())
                .setParameterList("histOwnCodeList", histOwnCodeList).list();
        if (listHistDocFields != null && listHistDocFields.size() > 0) {
            for (DocumentField docFields : documentFieldList) {
                for (HistDocField histDocField : listHistDocFields) {
                    if (docFields.getComponentCode() == histDocField.getComponentCode() && docFields.getFieldNo() == histDocField.getFieldNo()) {
                        docFields.setComponentLookupValue(histDocField.getComponentLookupValue());
                        docFields.setComponentValue(histDocField.getComponentValue());
                        docFields.setFieldNo(histDocField.getFieldNo());
                        docFields.setDocumentDate(histDocField.getDocumentDate());
                    }
                }
            }
        }

        return documentFieldList;
    }


    /**
     * Rebuilds the line-item fields as of the revision from the snapshots' HistDocLineitemField
     * rows. Each history row becomes a fresh DocumentLineitemField whose id carries the rebuilt
     * header's own code. Type-3 rows are appended to the current list. Any item whose id matches a
     * type-1 row is dropped. Surviving items then take values from matching history rows. With no
     * history rows, the current list is returned untouched.
     */
    List<DocumentLineitemField> getAndSetHistRevisionWiseDocLineItemFields(DocumentMain documentMain, Long minHistoryOwnCode, Long maxHistoryOwnCode, List<Long> histOwnCodeList, List<DocumentLineitemField> documentLineItemFields) {
        List<DocumentLineitemField> addDocLineItemList = new ArrayList<>();
        List<DocumentLineitemField> deleteDocLineItemList = new ArrayList<>();
        List<DocumentLineitemField> finalDocLineItemListOk = new ArrayList<>();
        String querySb = " from HistDocLineitemField where id.historyOwnCode In (:histOwnCodeList) and id.finYearCode=:finYearCode order by id.historyOwnCode desc ";
        List<HistDocLineitemField> listHistDocLineitemFields = documentDataRepository.createQuery(querySb)
                .setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId())
                .setParameterList("histOwnCodeList", histOwnCodeList).list();
        if (listHistDocLineitemFields != null && listHistDocLineitemFields.size() > 0) {
            for (HistDocLineitemField histDocLineItemField : listHistDocLineitemFields) {
                DocumentLineitemField docLItemField = new DocumentLineitemField();
                DocumentLineitemFieldId docLItemFieldId = new DocumentLineitemFieldId();
                docLItemField.setComponentCode(histDocLineItemField.getComponentCode());
                docLItemField.setComponentLookupValue(histDocLineItemField.getComponentLookupValue());
                docLItemField.setComponentValue(histDocLineItemField.getComponentValue());
                docLItemField.setFieldNo(histDocLineItemField.getFieldNo());
                docLItemField.setLineItemBlockNo(histDocLineItemField.getLineItemBlockNo());
                docLItemField.setLineItemNo(histDocLineItemField.getLineItemNo());
                docLItemField.setOperationType(histDocLineItemField.getOperationType());
                docLItemField.setRecordStatus(docLItemField.getRecordStatus());
                //Set id parameter
                docLItemFieldId.setComponentCode(histDocLineItemField.getComponentCode());
                docLItemFieldId.setFieldNo(histDocLineItemField.getFieldNo());
                docLItemFieldId.setLineItemBlockNo(histDocLineItemField.getLineItemBlockNo());
                docLItemFieldId.setLineItemNo(histDocLineItemField.getLineItemNo());
                //main doc fields
                docLItemFieldId.setDocumentOwnCode(documentMain.getOwnCode());
                docLItemFieldId.setFinYearCode(documentDataRepository.getTenantIdentity().getFirmFinYearId());
                docLItemFieldId.setFinYearCode(documentMain.getFinYearCode());
                docLItemField.setDocumentDate(documentMain.getDocumentDate());
                docLItemField.setId(docLItemFieldId);
                // Rows of operation type 3 go to the list to append, and rows of type 1 go to the
                // list used for removal. Any other type, such as 2, only contributes to the value
                // overlay further down.
                if (histDocLineItemField.getOperationType() == 3) {
                    deleteDocLineItemList.add(docLItemField);
                } else if (histDocLineItemField.getOperationType() == 1) {
                    addDocLineItemList.add(docLItemField);
                }
            }
            // This is the caller's list object, not a copy. Appending the type-3 items also grows
            // the list that compareAndReplaceDocMainObjRevisionWise passed in.
            List<DocumentLineitemField> finalDocLineItemList = documentLineItemFields;
            if (deleteDocLineItemList != null && deleteDocLineItemList.size() > 0) {
                finalDocLineItemList.addAll(deleteDocLineItemList);
            }
            if (addDocLineItemList != null && addDocLineItemList.size() > 0) {
                for (DocumentLineitemField existingItem : finalDocLineItemList) {
                    boolean flag = false;
                    for (DocumentLineitemField addedItem : addDocLineItemList) {
                        if (existingItem.getId().getLineItemBlockNo() == addedItem.getId().getLineItemBlockNo() && existingItem.getId().getLineItemNo() == addedItem.getId().getLineItemNo() &&
                                existingItem.getId().getFieldNo() == addedItem.getId().getFieldNo() && existingItem.getId().getComponentCode() == addedItem.getId().getComponentCode() &&
                                existingItem.getId().getDocumentOwnCode() == addedItem.getId().getDocumentOwnCode()) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag != true)
                        finalDocLineItemListOk.add(existingItem);
                }
            } else
                finalDocLineItemListOk = finalDocLineItemList;
            //set values  for  update .....
            for (DocumentLineitemField docLineItemFields : finalDocLineItemListOk) {
                for (HistDocLineitemField histDocLineItemField : listHistDocLineitemFields) {
                    if (docLineItemFields.getLineItemBlockNo() == histDocLineItemField.getLineItemBlockNo() && docLineItemFields.getLineItemNo() == histDocLineItemField.getLineItemNo() &&
                            docLineItemFields.getComponentCode() == histDocLineItemField.getComponentCode()) {
                        docLineItemFields.setComponentLookupValue(histDocLineItemField.getComponentLookupValue());
                        docLineItemFields.setComponentValue(histDocLineItemField.getComponentValue());
                        docLineItemFields.setFieldNo(histDocLineItemField.getFieldNo());
                        docLineItemFields.setDocumentDate(histDocLineItemField.getDocumentDate());
                    }
                }
            }
        } else
            finalDocLineItemListOk = documentLineItemFields;
        return finalDocLineItemListOk;
    }


    /**
     * Rebuilds the line-item attributes. First, current attributes matching a history row on block
     * number, line number and attribute code take its values. Then each history attribute whose
     * line item exists in the rebuilt line-item list is written onto the matching attribute, or
     * added as a new one. The operation type of attribute rows is never read. The returned list is
     * the passed list, grown in place.
     */
    List<DocumentLineitemAttribute> getAndSetHistRevisionWiseDocLineItemAttributes(DocumentMain documentMain, Long minHistoryOwnCode,
                                                                                   Long maxHistoryOwnCode, List<Long> histOwnCodeList, List<DocumentLineitemAttribute> documentLineItemAttributes,
                                                                                   List<DocumentLineitemField> documentLineItemFields) {
        Set<DocumentLineitemAttribute> addDocLineItemAttrList = new LinkedHashSet<>();
        Set<DocumentLineitemAttribute> deleteDocLineItemAttrList = new LinkedHashSet<>();
        List<DocumentLineitemAttribute> finalDocLineItemAttrList = documentLineItemAttributes;
        String querySb = " from HistDocLineitemAttribute where id.historyOwnCode In (:histOwnCodeList) and id.finYearCode=:finYearCode order by id.historyOwnCode desc ";
        List<HistDocLineitemAttribute> listHistDocLineitemAttributes = documentDataRepository.createQuery(querySb)
                .setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId())
                .setParameterList("histOwnCodeList", histOwnCodeList).list();
        if (listHistDocLineitemAttributes != null && listHistDocLineitemAttributes.size() > 0) {
            //update value if exists
            for (DocumentLineitemAttribute docLineItemAttribute : documentLineItemAttributes) {
                for (HistDocLineitemAttribute histDocLineItemAttribute : listHistDocLineitemAttributes) {
                    if (docLineItemAttribute.getLineItemBlockNo() == histDocLineItemAttribute.getLineItemBlockNo() && docLineItemAttribute.getLineItemNo() == histDocLineItemAttribute.getLineItemNo() &&
                            docLineItemAttribute.getAttributeCode() == histDocLineItemAttribute.getAttributeCode()) {
                        docLineItemAttribute.setAttributeValue(histDocLineItemAttribute.getAttributeValue());
                        docLineItemAttribute.setAttributeLookupValue(histDocLineItemAttribute.getAttributeLookupValue());
                        docLineItemAttribute.setEntryClubPosition(histDocLineItemAttribute.getEntryClubPosition());
                        docLineItemAttribute.setAddToBatch(histDocLineItemAttribute.isAddToBatch());
                        docLineItemAttribute.setType(histDocLineItemAttribute.getType());
                        docLineItemAttribute.setDocumentDate(histDocLineItemAttribute.getDocumentDate());
                    }
                }
            }
            //add attributes of existing line items that are missing
            boolean match;
            // A history attribute is kept only if some rebuilt line-item field has the same block
            // and line number. That is why the caller must rebuild the line-item fields first:
            // attributes of lines removed as added after the revision are skipped here.
            for (HistDocLineitemAttribute histDocLineItemAttriField : listHistDocLineitemAttributes) {
                match = false;
                for (DocumentLineitemField docLIF : documentLineItemFields)
                    if (histDocLineItemAttriField.getLineItemBlockNo() == docLIF.getLineItemBlockNo() && histDocLineItemAttriField.getLineItemNo() == docLIF.getLineItemNo())
                        match = true;
                if (match) {
                    boolean found = false;
                    for (DocumentLineitemAttribute lOfLIA : documentLineItemAttributes) {
                        if (lOfLIA.getId().getLineItemBlockNo() == histDocLineItemAttriField.getId().getLineItemBlockNo() &&
                                lOfLIA.getId().getLineItemNo() == histDocLineItemAttriField.getId().getLineItemNo() &&
                                lOfLIA.getId().getAttributeCode() == histDocLineItemAttriField.getId().getAttributeCode()) {
                            // An existing attribute gets a new id built from the history row's
                            // keys and the rebuilt header's own code. It is searched by its old
                            // id, so the search stops at the first match.
                            DocumentLineitemAttributeId lOfLIAId = new DocumentLineitemAttributeId();
                            lOfLIA.setAddToBatch(histDocLineItemAttriField.isAddToBatch());
                            lOfLIA.setAttributeCode(histDocLineItemAttriField.getAttributeCode());
                            lOfLIA.setAttributeLookupValue(histDocLineItemAttriField.getAttributeLookupValue());
                            lOfLIA.setAttributeValue(histDocLineItemAttriField.getAttributeValue());
                            lOfLIA.setEntryClubPosition(histDocLineItemAttriField.getEntryClubPosition());
                            lOfLIA.setLineItemBlockNo(histDocLineItemAttriField.getLineItemBlockNo());
                            lOfLIA.setLineItemNo(histDocLineItemAttriField.getLineItemNo());
                            lOfLIA.setType(histDocLineItemAttriField.getType());
                            lOfLIA.setDocumentDate(histDocLineItemAttriField.getDocumentDate());
                            lOfLIAId.setAttributeCode(histDocLineItemAttriField.getAttributeCode());
                            lOfLIAId.setDocumentOwnCode(documentMain.getOwnCode());
                            lOfLIAId.setEntryClubPosition(histDocLineItemAttriField.getEntryClubPosition());
                            lOfLIAId.setLineItemBlockNo(histDocLineItemAttriField.getLineItemBlockNo());
                            lOfLIAId.setLineItemNo(histDocLineItemAttriField.getLineItemNo());
                            lOfLIAId.setType(histDocLineItemAttriField.getType());
                            lOfLIA.setId(lOfLIAId);
                            found = true;
                            break;
                        }
                    }
                    // New attributes are appended to the same list the search loop walks. A second
                    // history row for the same block, line and attribute code therefore finds and
                    // updates the attribute the first row added, instead of adding a duplicate.
                    if (!found) {
                        DocumentLineitemAttribute docLItemAttriField = new DocumentLineitemAttribute();
                        DocumentLineitemAttributeId docLItemAttriFieldId = new DocumentLineitemAttributeId();
                        docLItemAttriField.setAddToBatch(histDocLineItemAttriField.isAddToBatch());
                        docLItemAttriField.setAttributeCode(histDocLineItemAttriField.getAttributeCode());
                        docLItemAttriField.setAttributeLookupValue(histDocLineItemAttriField.getAttributeLookupValue());
                        docLItemAttriField.setAttributeValue(histDocLineItemAttriField.getAttributeValue());
                        docLItemAttriField.setEntryClubPosition(histDocLineItemAttriField.getEntryClubPosition());
                        docLItemAttriField.setLineItemBlockNo(histDocLineItemAttriField.getLineItemBlockNo());
                        docLItemAttriField.setLineItemNo(histDocLineItemAttriField.getLineItemNo());
                        docLItemAttriField.setType(histDocLineItemAttriField.getType());
                        docLItemAttriField.setDocumentDate(histDocLineItemAttriField.getDocumentDate());
                        docLItemAttriFieldId.setAttributeCode(histDocLineItemAttriField.getAttributeCode());
                        docLItemAttriFieldId.setDocumentOwnCode(documentMain.getOwnCode());
                        docLItemAttriFieldId.setEntryClubPosition(histDocLineItemAttriField.getEntryClubPosition());
                        docLItemAttriFieldId.setLineItemBlockNo(histDocLineItemAttriField.getLineItemBlockNo());
                        docLItemAttriFieldId.setLineItemNo(histDocLineItemAttriField.getLineItemNo());
                        docLItemAttriFieldId.setType(histDocLineItemAttriField.getType());
                        docLItemAttriField.setId(docLItemAttriFieldId);
                        finalDocLineItemAttrList.add(docLItemAttriField);
                    }
                }
            }
        }//if Histo attribute existing ends
        return finalDocLineItemAttrList;
    }

    /**
     * Rebuilds the line-item clubbing rows in the same three steps as the line-item fields. Each
     * history row becomes a DocumentLineitemClubbing whose id holds clubbing type, block, line,
     * serial number and the header's own code. Type-3 rows are appended to the caller's list,
     * items matching type-1 rows are dropped, and values are overlaid from history. With no
     * history rows, the current list is returned as is.
     */
    List<DocumentLineitemClubbing> getAndSetHistRevisionWiseDocLineItemClubbing(DocumentMain documentMain, Long minHistoryOwnCode, Long maxHistoryOwnCode, List<Long> histOwnCodeList, List<DocumentLineitemClubbing> documentLineItemClubbingList) {
        List<DocumentLineitemClubbing> addDocLineItemClubbingList = new ArrayList<>();
        List<DocumentLineitemClubbing> deleteDocLineItemClubbingList = new ArrayList<>();
        List<DocumentLineitemClubbing> finalResultFrClubbedItems = new ArrayList<>();
        String querySb = " from HistDocLineitemClubbing where id.historyOwnCode In  (:histOwnCodeList) and id.finYearCode=:finYearCode order by id.historyOwnCode desc ";
        List<HistDocLineitemClubbing> listHistDocLineitemClubbing = documentDataRepository.createQuery(querySb)
                .setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId())
                .setParameterList("histOwnCodeList", histOwnCodeList).list();
        if (listHistDocLineitemClubbing != null && listHistDocLineitemClubbing.size() > 0) {
            for (HistDocLineitemClubbing histDocLineItemClubbing : listHistDocLineitemClubbing) {
                DocumentLineitemClubbing docLItemClubbed = new DocumentLineitemClubbing();
                DocumentLineitemClubbingId docLItemClubbedId = new DocumentLineitemClubbingId();
                docLItemClubbed.setAmount(histDocLineItemClubbing.getAmount());
                docLItemClubbed.setPackingQty(histDocLineItemClubbing.getPackingQty());
                docLItemClubbed.setClubbingType(histDocLineItemClubbing.getClubbingType());
                docLItemClubbed.setEntityCode(histDocLineItemClubbing.getEntityCode());
                docLItemClubbed.setExtraField1(histDocLineItemClubbing.getExtraField1());
                docLItemClubbed.setExtraField2(histDocLineItemClubbing.getExtraField2());
                docLItemClubbed.setSubEntityCode(histDocLineItemClubbing.getSubEntityCode());
                docLItemClubbed.setUnitQty(histDocLineItemClubbing.getUnitQty());
                docLItemClubbed.setRate(histDocLineItemClubbing.getRate());
                docLItemClubbed.setLineItemBlockNo(histDocLineItemClubbing.getLineItemBlockNo());
                docLItemClubbed.setLineItemNo(histDocLineItemClubbing.getLineItemNo());
                docLItemClubbed.setDocumentDate(histDocLineItemClubbing.getDocumentDate());
                docLItemClubbedId.setClubbingType(histDocLineItemClubbing.getClubbingType());
                docLItemClubbedId.setLineItemBlockNo(histDocLineItemClubbing.getLineItemBlockNo());
                docLItemClubbedId.setLineItemNo(histDocLineItemClubbing.getLineItemNo());
                docLItemClubbedId.setSrNo(histDocLineItemClubbing.getSrNo());
                docLItemClubbedId.setDocumentOwnCode(documentMain.getOwnCode());
                docLItemClubbed.setId(docLItemClubbedId);
                if (histDocLineItemClubbing.getOperationType() == 3) {
                    deleteDocLineItemClubbingList.add(docLItemClubbed);
                } else if (histDocLineItemClubbing.getOperationType() == 1) {
                    addDocLineItemClubbingList.add(docLItemClubbed);
                }
            }
            List<DocumentLineitemClubbing> finalDocLineItemClubbedList = documentLineItemClubbingList;
            if (deleteDocLineItemClubbingList != null && deleteDocLineItemClubbingList.size() > 0) {
                finalDocLineItemClubbedList.addAll(deleteDocLineItemClubbingList);
            }
            if (addDocLineItemClubbingList != null && addDocLineItemClubbingList.size() > 0) {
                for (DocumentLineitemClubbing existingItem : finalDocLineItemClubbedList) {
                    boolean flag = false;
                    for (DocumentLineitemClubbing addedItem : addDocLineItemClubbingList) {
                        if (existingItem.getId().getLineItemBlockNo() == addedItem.getId().getLineItemBlockNo() && existingItem.getId().getLineItemNo() == addedItem.getId().getLineItemNo() &&
                                existingItem.getId().getDocumentOwnCode() == addedItem.getId().getDocumentOwnCode()) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag != true)
                        finalResultFrClubbedItems.add(existingItem);
                }

            } else
                finalResultFrClubbedItems = finalDocLineItemClubbedList;
            // The value overlay is narrower than removal. It needs block, line, clubbing type and
            // the id's serial number to match. Matches are scanned newest first and each one
            // overwrites, so the oldest snapshot's amounts and quantities remain.
            for (DocumentLineitemClubbing documentLineItemClubbing : finalResultFrClubbedItems) {
                for (HistDocLineitemClubbing histDocLineItemClubbing : listHistDocLineitemClubbing) {
                    if ((documentLineItemClubbing.getLineItemBlockNo() == histDocLineItemClubbing.getLineItemBlockNo() && documentLineItemClubbing.getLineItemNo() == histDocLineItemClubbing.getLineItemNo()
                            && documentLineItemClubbing.getClubbingType() == histDocLineItemClubbing.getClubbingType()) && documentLineItemClubbing.getId().getSrNo() == histDocLineItemClubbing.getSrNo()) {
                        documentLineItemClubbing.setEntityCode(histDocLineItemClubbing.getEntityCode());
                        documentLineItemClubbing.setSubEntityCode(histDocLineItemClubbing.getSubEntityCode());
                        documentLineItemClubbing.setPackingQty(histDocLineItemClubbing.getPackingQty());
                        documentLineItemClubbing.setUnitQty(histDocLineItemClubbing.getUnitQty());
                        documentLineItemClubbing.setRate(histDocLineItemClubbing.getRate());
                        documentLineItemClubbing.setAmount(histDocLineItemClubbing.getAmount());
                        documentLineItemClubbing.setExtraField1(histDocLineItemClubbing.getExtraField1());
                        documentLineItemClubbing.setExtraField2(histDocLineItemClubbing.getExtraField2());
                        documentLineItemClubbing.setLineItemBlockNo(histDocLineItemClubbing.getLineItemBlockNo());
                        documentLineItemClubbing.setLineItemNo(histDocLineItemClubbing.getLineItemNo());
                        documentLineItemClubbing.setClubbingType(histDocLineItemClubbing.getClubbingType());
                        documentLineItemClubbing.setDocumentDate(histDocLineItemClubbing.getDocumentDate());
                    }
                }
            }
        } else
            finalResultFrClubbedItems = documentLineItemClubbingList;
        return finalResultFrClubbedItems;
    }

    /**
     * Reads the payment-detail history of a single snapshot, the one whose own code is given,
     * within the current fin year. It returns null when that snapshot has no payment rows.
     */
    List<HistDocPaymentDetail> getRevisionWiseHistDocPayDetailList(Long minHistoryOwnCode) {
        List<HistDocPaymentDetail> histDocPayDetailList = new ArrayList<>();
        String querySb = " from HistDocPaymentDetail where id.historyOwnCode =:minHistoryOwnCode and id.finYearCode=:finYearCode ";
        List<HistDocPaymentDetail> listHistDocPayDetails = documentDataRepository.createQuery(querySb)
                .setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId())
                .setParameter("minHistoryOwnCode", minHistoryOwnCode).list();
        if (listHistDocPayDetails != null && listHistDocPayDetails.size() > 0) {
            histDocPayDetailList = listHistDocPayDetails;
            if (histDocPayDetailList != null)
                return listHistDocPayDetails;
        } else
            return null;
        return null;
    }

    /**
     * Turns the newest-first history headers into an own-code list plus its first and last values.
     * It rebuilds fields, payments, line-item fields, attributes and clubbing from them, then
     * copies header values from the snapshots. The view model is built even when there is no
     * history, from the lists exactly as passed in.
     */
    DocumentViewModel compareAndReplaceDocMainObjRevisionWise(Long revisionCode, DocumentMain documentMain, List<HistDocMain> historyDocMainList,
                                                              List<DocumentField> documentFieldList, List<DocumentLineitemField> documentLineItemFieldList,
                                                              List<DocumentLineitemAttribute> documentLineItemAttributes, List<DocumentLineitemClubbing> documentLineItemClubbingList,
                                                              List<DocumentPaymentDetail> documentPaymentDetails) {
        Long minHistOwnCode = null;
        Long maxHistOwnCode = null;
        DocumentViewModel docHistoryTrack = new DocumentViewModel();
        int count = 0;
        List<Long> histOwnCodeList = new ArrayList<>();
        if (historyDocMainList != null && historyDocMainList.size() > 0) {
            // The first element gives the largest own code and the last gives the smallest. For
            // example, [120, 115, 110] gives max 120, min 110, and that same list for the IN
            // queries.
            for (HistDocMain historyDocMain : historyDocMainList) {
                if (count == 0)
                    maxHistOwnCode = historyDocMain.getOwnCode();
                histOwnCodeList.add(historyDocMain.getOwnCode());
                count++;
                minHistOwnCode = historyDocMain.getOwnCode();
            }
            List<HistDocField> histDocFieldsList = null;
            /*if fields are available... compare and replace*/
            if (minHistOwnCode != null && maxHistOwnCode != null) {
                //document fields
                documentFieldList = getAndSetHistRevisionWiseDocFields(documentMain, minHistOwnCode, maxHistOwnCode, histOwnCodeList, documentFieldList);
                //document payment details
                documentPaymentDetails = getAndSetHistRevisionwiseDocPayDetails(documentMain, minHistOwnCode, documentPaymentDetails);
                //line item
                documentLineItemFieldList = getAndSetHistRevisionWiseDocLineItemFields(documentMain, minHistOwnCode, maxHistOwnCode, histOwnCodeList, documentLineItemFieldList);
                //line item atributes
                documentLineItemAttributes = getAndSetHistRevisionWiseDocLineItemAttributes(documentMain, minHistOwnCode, maxHistOwnCode, histOwnCodeList, documentLineItemAttributes, documentLineItemFieldList);
                //line item clubbing
                documentLineItemClubbingList = getAndSetHistRevisionWiseDocLineItemClubbing(documentMain, minHistOwnCode, maxHistOwnCode, histOwnCodeList, documentLineItemClubbingList);
            }
            for (HistDocMain historyDocMain : historyDocMainList) {
                // Rows from getHistDocMainList already pass this test, since its query applies the
                // same revisionCode bound. Header values are copied from each row in turn, so the
                // last row of the descending list, the oldest snapshot, leaves its values on the
                // header.
                if (historyDocMain.getRevisionCode() >= revisionCode) {
                    //Set these values
                    documentMain.setDocumentSeries(historyDocMain.getDocumentSeries());
                    documentMain.setDocumentNo(historyDocMain.getDocumentNo());
                    documentMain.setDocumentDate(historyDocMain.getDocumentDate());
                    documentMain.setPrintCount(historyDocMain.getPrintCount());
                    documentMain.setPrintable(historyDocMain.isIsPrintable());
                    documentMain.setAutoGenerated(historyDocMain.isAutoGenerated());
                    documentMain.setIsmergedDocument(historyDocMain.isIsmergedDocument());
                    documentMain.setOfflineOwncode(historyDocMain.getOfflineOwnCode());
                    documentMain.setOfflineInstallationcode(historyDocMain.getOfflineInstallationCode());
                    documentMain.setWorkflowCode(historyDocMain.getWorkflowCode());
                    documentMain.setWorkflowInstanceId(historyDocMain.getWorkflowInstanceId());
                    documentMain.setPersonCode(historyDocMain.getPersonCode());
                    documentMain.setBranchCode(historyDocMain.getBranchCode());
                    documentMain.setLocationCode(historyDocMain.getLocationCode());
                    documentMain.setPaymentComplete(historyDocMain.getPaymentComplete());
                    documentMain.setIsEnginEffectUpdated(historyDocMain.isIsEnginEffectUpdated());
                }
            }
        }//listhistdocmain if ends.
        // The header and the five lists, rebuilt or untouched, go to DocumentMainService. It
        // builds the view model returned to getRevisionWiseDocumentHistory.
        docHistoryTrack = documentMainService.mapsToDocumentViewModelForHistory(documentMain, documentFieldList, documentLineItemFieldList, documentLineItemAttributes, documentLineItemClubbingList, documentPaymentDetails);
        return docHistoryTrack;

    }

    /**
     * Finds the document own code recorded on the audit row for this revision in the current fin
     * year. Hibernate's uniqueResult returns null when no row matches and throws when more than
     * one does. The cast assumes the property is mapped as a Long.
     */
    Long getDocOwnCode(Long revisionCode) {
        String queryString = " select documentOwnCode from DocumentAuditTrail a where a.revisionCode=:revisionCode and a.finYearCode=:finYearCode ";
        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("revisionCode", revisionCode);
        hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
        return (Long) hqlQuery.uniqueResult();
    }

    /**
     * Copies each payment-detail history row of one snapshot into a new DocumentPaymentDetail. The
     * copy keeps the history row's own code but takes the document own code from the rebuilt
     * header and the fin-year id from the tenant identity. A null or non-positive snapshot code
     * skips the lookup and returns an empty list, never null.
     */
    List<DocumentPaymentDetail> getAndSetHistRevisionwiseDocPayDetails(DocumentMain docMain, Long historyOwnCode, List<DocumentPaymentDetail> DocPaymentDetailList) {
        List<HistDocPaymentDetail> histDocPayDetailLst = new ArrayList<>();
        List<DocumentPaymentDetail> DocPayDetailLst = new ArrayList<>();
        histDocPayDetailLst = null;
        if (historyOwnCode != null && historyOwnCode > 0) {
            histDocPayDetailLst = getRevisionWiseHistDocPayDetailList(historyOwnCode);
        }
        if (histDocPayDetailLst != null && histDocPayDetailLst.size() > 0) {
            for (HistDocPaymentDetail histDocPay : histDocPayDetailLst) {
                DocumentPaymentDetail docPayDetail = new DocumentPaymentDetail();
                //set values for update
                docPayDetail.setAdjOwnCode(histDocPay.getAdjOwnCode());
                docPayDetail.setAmount(histDocPay.getAmount());
                docPayDetail.setAuthorizationNo(histDocPay.getAuthorizationNo());
                docPayDetail.setCardNo(histDocPay.getCardNo());
                docPayDetail.setCardSubTypeCode(histDocPay.getCardSubTypeCode());
                docPayDetail.setChequeDate(histDocPay.getChequeDate());
                docPayDetail.setChequeNo(histDocPay.getChequeNo());
                docPayDetail.setCommisionAmount(histDocPay.getCommisionAmount());
                docPayDetail.setCommisionPercentage(histDocPay.getCommisionPercentage());
                docPayDetail.setCreditAccountCode(histDocPay.getCreditAccountCode());
                docPayDetail.setCreditCardCode(histDocPay.getCreditCardCode());
                docPayDetail.setCustomerName(histDocPay.getCustomerName());
                docPayDetail.setDocumentOwnCode(docMain.getOwnCode());
                docPayDetail.setDueDays(histDocPay.getDueDays());
                docPayDetail.setGiftVoucherCurrencyCode(histDocPay.getGiftVoucherCurrencyCode());
                docPayDetail.setGiftVoucherQty(histDocPay.getGiftVoucherQty());
                docPayDetail.setGiftVoucherRate(histDocPay.getGiftVoucherRate());
                docPayDetail.setGiftVoucherStartingNo(histDocPay.getGiftVoucherStartingNo());
                docPayDetail.setIsPrintable(histDocPay.getIsPrintable());
                docPayDetail.setNarration(histDocPay.getNarration());
                docPayDetail.setOtherCurrencyMasterCode(histDocPay.getOtherCurrencyMasterCode());
                docPayDetail.setOtherCurrencyQty(histDocPay.getOtherCurrencyQty());
                docPayDetail.setOtherCurrencyRate(histDocPay.getOtherCurrencyRate());
                docPayDetail.setOurBankCode(histDocPay.getOurBankCode());
                docPayDetail.setOurChequeMasterCode(histDocPay.getOurChequeMasterCode());
                docPayDetail.setOwnCode(histDocPay.getOwnCode());
                docPayDetail.setFinYearCode(documentDataRepository.getTenantIdentity().getFirmFinYearId());
                docPayDetail.setPartyBankBranchCode(histDocPay.getPartyBankBranchCode());
                docPayDetail.setPartyBankCode(histDocPay.getPartyBankCode());
                docPayDetail.setPaymentSubType(histDocPay.getPaymentSubType());
                docPayDetail.setPaymentType(histDocPay.getPaymentType());
                docPayDetail.setPrintCount(histDocPay.getPrintCount());
                docPayDetail.setProcessed(histDocPay.isIsProcessed());
                docPayDetail.setReceiptOrPayment(histDocPay.isReceiptOrPayment());
                docPayDetail.setReconciliationDate(histDocPay.getReconciliationDate());
                docPayDetail.setReferenceOwnCode(histDocPay.getReferenceOwnCode());
                docPayDetail.setReferencePersonCode(histDocPay.getReferencePersonCode());
                docPayDetail.setReferenceType(histDocPay.getReferenceType());
                docPayDetail.setTaxOnCharges(histDocPay.getTaxOnCharges());
                docPayDetail.setDocumentDate(histDocPay.getDocumentDate());
                DocPayDetailLst.add(docPayDetail);
            }
        }
        return DocPayDetailLst;
    }

	/**
	 * Lists audit-trail entries of documents in the current tenant, company and fin year as maps
	 * keyed by the HQL aliases. The operation code is turned into a label: 1 Add, 2 Change, 3
	 * Delete and so on up to 12 View, with null for any other code. Branch, document and date
	 * filters are added only when their inputs are present.
	 */
	@Override
    @SuppressWarnings("unchecked")
    public List<HashMap<String, Object>> getSummaryListOfDocHistory(RequestDataShort requestData, Long dmnOwnCode,
                                                                    int oprTyp) {
        Map<String, Object> map = requestData.getExtraRequestParams();
        Integer branchCode = (Integer) map.get("branchCode");
        String fromDate = (String) map.get("fromDate");
        String toDate = (String) map.get("toDate");
        StringBuilder sb = new StringBuilder(2900);
        Query hqlQuery;
        // Operation type 3 starts from the audit trail and left-joins HistDocMain on own code and
        // revision code. Audit rows are limited to documents that have any history header in this
        // tenant and company. Series and number fall back to empty strings, and the date falls
        // back to the day of the operation.
        if (oprTyp == 3) {
            sb.append(" SELECT  concat(coalesce(dm.documentSeries,''),' - ', coalesce(dm.documentNo,'')) as docNumber,  COALESCE(dm.documentDate,DATE(dat.operationDateTime)) AS docDate," +
                    "dat.operationDateTime AS operationDate,mu.login AS login,  pm.description AS userName,mr.description AS roleName,dat.narration AS narration  ,dat.userCode as userCode,dat.roleCode AS roleCode,dat.revisionCode as revisionCode, " +
                    "(case when dat.operationType=1  then 'Add'   else (case when dat.operationType=2 then 'Change'  else (case when dat.operationType=3 then 'Delete'  else (case when dat.operationType=4 then 'Cancel'  else (case when dat.operationType=5 then 'Restore'  else (case when dat.operationType=6 then 'Pass'  else (case when dat.operationType=7 then 'UnPass'  else (case when dat.operationType=8 then 'Active'  else (case when dat.operationType=9 then 'Deactive'  else (case when dat.operationType=10 then 'Print'  else (case when dat.operationType=11 then 'RePrint'  else (case when dat.operationType=12 then 'View'  end) end) end) end) end)  end) end) end) end) end) end) end) as operationType,ls.deviceInfo as devInfo " +
                    "From DocumentAuditTrail dat  LEFT JOIN LoginSession ls ON ls.tenantCode =:tenantCode  AND ls.sessionCode=dat.loginSessionCode  " +
                    "left JOIN HistDocMain dm ON  dat.documentOwnCode=dm.documentOwnCode and dm.tenantCode=:tenantCode and dm.compCode=:compCode AND dm.finYearCode=:finYearCode AND dat.revisionCode=dm.revisionCode  " +
                    "LEFT JOIN MasterUser mu ON mu.tenantCode=dm.tenantCode AND mu.compCode=dm.compCode AND mu.userCode=dat.userCode  " +
                    "LEFT JOIN PrimeMaster pm ON mu.tenantCode=pm.tenantCode AND mu.compCode=pm.compCode AND pm.masterType=:masterType AND pm.masterCode=mu.holdersCode  " +
                    "LEFT JOIN MasterRole mr ON mr.tenantCode=dm.tenantCode AND mr.compCode=dm.compCode AND dat.roleCode=mr.roleCode " +
                    "WHERE dat.documentOwnCode > 0 AND dat.finYearCode=:finYearCode  " +
                    "AND dat.documentOwnCode IN (SELECT h.documentOwnCode FROM HistDocMain h WHERE h.tenantCode=:tenantCode AND h.compCode=:compCode) ");
        } else {
            // Every other operation type inner-joins the live DocumentMain on own code and fin
            // year, so only audit rows of documents that still exist come back.
            sb.append(" SELECT  concat(dm.documentSeries,' - ', dm.documentNo) as docNumber,  dm.documentDate AS docDate,"
                    + "dat.operationDateTime AS operationDate,mu.login AS login,  pm.description AS userName,mr.description AS roleName,dat.narration AS narration  "
                    + ",dat.userCode as userCode,dat.roleCode AS roleCode,dat.revisionCode as revisionCode, "
                    + "(case when dat.operationType=1  then 'Add'   else (case when dat.operationType=2 then 'Change'  else (case when dat.operationType=3 then 'Delete'"
                    + "  else (case when dat.operationType=4 then 'Cancel'  else (case when dat.operationType=5 then 'Restore'  else (case when dat.operationType=6 then 'Pass'  "
                    + "else (case when dat.operationType=7 then 'UnPass'  else (case when dat.operationType=8 then 'Active'  else (case when dat.operationType=9 then 'Deactive'  "
                    + "else (case when dat.operationType=10 then 'Print'  else (case when dat.operationType=11 then 'RePrint'  else (case when dat.operationType=12 then 'View'  end) "
                    + "end) end) end) end)  end) end) end) end) end) end) end) as operationType,"
                    + "ls.deviceInfo as devInfo "
                    + "From DocumentAuditTrail dat  JOIN DocumentMain dm ON  dat.documentOwnCode=dm.ownCode AND dat.finYearCode=dm.finYearCode  "
                    + "LEFT JOIN LoginSession ls ON ls.tenantCode=dm.tenantCode  AND ls.sessionCode=dat.loginSessionCode  "
                    + "LEFT JOIN MasterUser mu ON mu.tenantCode=dm.tenantCode AND mu.compCode=dm.compCode AND mu.userCode=dat.userCode  "
                    + "LEFT JOIN PrimeMaster pm ON mu.tenantCode=pm.tenantCode AND mu.compCode=pm.compCode AND pm.masterType=:masterType AND pm.masterCode=mu.holdersCode  "
                    + "LEFT JOIN MasterRole mr ON mr.tenantCode=dm.tenantCode AND mr.compCode=dm.compCode AND dat.roleCode=mr.roleCode "
                    + "WHERE dm.compCode = :compCode  AND dm.tenantCode = :tenantCode AND dm.finYearCode=:finYearCode ");
        }
        // In the type-3 query, dm is the left-joined history header. A branch filter there also
        // drops audit rows that found no history header, because their branch code is null.
        if (branchCode != null)
            sb.append(" AND dm.branchCode=:branchCode ");
        if (dmnOwnCode != null && dmnOwnCode > 0)
            sb.append(" AND dat.documentOwnCode=:dmnOwnCode ");
        if (fromDate != null && toDate != null)
            sb.append(" AND dat.operationDateTime between :fromDateTime And :toDateTime ");

        // Each optional clause and its setParameter call test the same condition. Hibernate fails
        // on a named parameter that has no value and on a value for a name the query lacks.
        hqlQuery = documentDataRepository.createQuery(sb.toString());
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        // The PrimeMaster join picks the employee-type master whose code is the user's
        // holdersCode, and its description becomes userName.
        hqlQuery.setParameter("masterType", MasterTypes.MASTER_EMPLOYEE);
        hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());

        if (branchCode != null)
            hqlQuery.setParameter("branchCode", branchCode);
        if (dmnOwnCode != null && dmnOwnCode > 0)
            hqlQuery.setParameter("dmnOwnCode", dmnOwnCode);
        if (fromDate != null && toDate != null) {
            LocalDate fDate = dateUtility.getLocalDateFormattedString(fromDate);
            LocalDate tDate = dateUtility.getLocalDateFormattedString(toDate);
            // The window runs from 00:00:00 on fromDate to 23:59:59 on toDate, both ends
            // inclusive.
            LocalDateTime fromDateTime = fDate.atTime(0, 0);
            LocalDateTime toDateTime = tDate.atTime(23, 59, 59);
            hqlQuery.setParameter("fromDateTime", fromDateTime);
            hqlQuery.setParameter("toDateTime", toDateTime);
        }
        // Hibernate's ALIAS_TO_ENTITY_MAP transformer returns each row as a map from alias to
        // value, such as docNumber, operationType or devInfo.
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        return hqlQuery.list();
    }


    /**
     * Reports operations done after a date window on documents created inside it. The first query
     * covers live documents. The second covers deleted ones through HistDocMain, labelled Delete.
     * Both use inner joins, so an audit row without a matching document master, user, role,
     * session or branch master is left out. Both lists are joined and sorted.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<HashMap<String, Object>> getDateRangeWiseAfterChangeDocHistory(RequestDataShort requestData) {
        Map<String, Object> map = requestData.getExtraRequestParams();
        String fromDate = (String) map.get("fromDate");
        String toDate = (String) map.get("toDate");
        String act = (String) map.get("action");
        // The action value must be a numeric string within the byte range. Otherwise Byte.valueOf
        // throws NumberFormatException before any query is built. The other request values must be
        // Integer or null, or the casts throw.
        Byte action = Byte.valueOf(act);
        // action==0 for all  action== 1 for add .... x for rest
        Integer userCode = (Integer) map.get("userCode");
        Integer roleCode = (Integer) map.get("roleCode");
        Integer dmCode = (Integer) map.get("dmCode");
        Integer branchCode = (Integer) map.get("branchCode");

        // A missing fromDate or toDate yields null instead of an empty list.
        if (fromDate != null && toDate != null) {
            StringBuilder sb = new StringBuilder(5000);
            // dat is the reported operation and dat1 is the document's type-1 creation row. The
            // creation time must fall between 00:00:00 on fromDate and 23:59:59 on toDate, while
            // the reported operation must come strictly after 23:59:59 on toDate.
            sb.append(" SELECT    dm.documentDate AS docDate,doc.description AS docMaster,CONCAT(dm.documentSeries,'-',dm.documentNo) AS docNo,  dat1.operationDateTime AS creationDateTime,dat.operationDateTime AS operDateTime,   mu.login AS user,mr.description AS role,  ls.deviceInfo AS ipAddress,dat.narration AS reason,  " +
                    "(case when dat.operationType=1  then 'Add'   else (case when dat.operationType=2 then 'Change'  else (case when dat.operationType=3 then 'Delete'  else (case when dat.operationType=4 then 'Cancel'  else (case when dat.operationType=5 then 'Restore'  else (case when dat.operationType=6 then 'Pass'  else (case when dat.operationType=7 then 'UnPass'  else (case when dat.operationType=8 then 'Active'  else (case when dat.operationType=9 then 'Deactive'  else (case when dat.operationType=10 then 'Print'  else (case when dat.operationType=11 then 'RePrint'  else (case when dat.operationType=12 then 'View'  end) end) end) end) end)  end) end) end) end) end) end) end) as action" +
                    " ,dm.ownCode as documentOwnCode, dat.revisionCode as revisionCode  ,br.description as branchName  From DocumentAuditTrail dat  JOIN DocumentMain dm ON dat.documentOwnCode=dm.ownCode AND dat.finYearCode=dm.finYearCode AND dm.tenantCode=:tenantCode AND dm.compCode=:compCode " +
                    " JOIN DocumentAuditTrail dat1 ON dat.documentOwnCode=dat1.documentOwnCode AND dat.finYearCode=dat1.finYearCode  AND dat1.operationType=1 " +
                    " JOIN DocMaster doc ON doc.tenantCode=dm.tenantCode AND doc.compCode=dm.compCode AND doc.documentMasterCode=dm.documentMasterCode  JOIN MasterUser mu ON mu.tenantCode=:tenantCode AND mu.compCode=:compCode AND mu.userCode=dat.userCode  JOIN MasterRole mr ON mr.tenantCode=:tenantCode AND mr.compCode=:compCode AND mr.roleCode=dat.roleCode  JOIN LoginSession ls ON ls.sessionCode=dat.loginSessionCode " +
                    " JOIN PrimeMaster br ON br.tenantCode=dm.tenantCode AND br.compCode=dm.compCode AND br.masterCode=dm.branchCode AND br.masterType=:masterType  " +
                    "WHERE dm.compCode = :compCode AND dm.tenantCode = :tenantCode  AND dat.operationDateTime >:toDateTime AND dm.tenantCode=:tenantCode AND dm.compCode=:compCode AND dm.finYearCode=:finYearCode  AND br.masterType=:masterType " +
                    "AND dat1.operationDateTime BETWEEN :fromDateTime AND :toDateTime ");
            // Filters with a zero or negative value are skipped, so action 0 keeps every operation
            // type.
            if (action != null && action > 0)
                sb.append(" AND dat.operationType=:operationType ");
            if (userCode != null && userCode > 0)
                sb.append(" AND dat.userCode=:userCode ");
            if (roleCode != null && roleCode > 0)
                sb.append(" AND dat.roleCode=:roleCode ");
            if (dmCode != null && dmCode > 0)
                sb.append(" AND doc.documentMasterCode=:dmCode ");
            if (branchCode != null && branchCode > 0)
                sb.append(" AND dm.branchCode=:branchCode ");

            Query hqlQuery = documentDataRepository.createQuery(sb.toString());
            hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
            hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
            hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
            // The branch name comes from the PrimeMaster row of location type whose code is the
            // document's branch code.
            hqlQuery.setParameter("masterType", MasterTypes.MASTER_LOCATION);

            LocalDate fDate = dateUtility.getLocalDateFormattedString(fromDate);
            LocalDate tDate = dateUtility.getLocalDateFormattedString(toDate);
            LocalDateTime fromDateTime = fDate.atTime(0, 0);
            LocalDateTime toDateTime = tDate.atTime(23, 59, 59);
            hqlQuery.setParameter("fromDateTime", fromDateTime);
            hqlQuery.setParameter("toDateTime", toDateTime);
            hqlQuery.setParameter("toDateTime", toDateTime);

            if (action != null && action > 0) {
                hqlQuery.setParameter("operationType", action);
            }
            if (userCode != null && userCode > 0) {
                hqlQuery.setParameter("userCode", userCode);
            }
            if (roleCode != null && roleCode > 0) {
                hqlQuery.setParameter("roleCode", roleCode);
            }
            if (dmCode != null && dmCode > 0) {
                hqlQuery.setParameter("dmCode", dmCode);
            }
            if (branchCode != null && branchCode > 0) {
                hqlQuery.setParameter("branchCode", branchCode);
            }
            hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            List<HashMap<String, Object>> docHistoryList = hqlQuery.list();

            StringBuilder sb1 = new StringBuilder();
            // Deleted documents: delete audit rows (type 3) joined to HistDocMain on own code and
            // fin year only, not on revision. A document with several history headers therefore
            // yields one row per header for each delete audit row.
            sb1.append(" SELECT    dm.documentDate AS docDate,doc.description AS docMaster,CONCAT(dm.documentSeries,'-',dm.documentNo) AS docNo,  dat1.operationDateTime AS creationDateTime,dat.operationDateTime AS operDateTime,   mu.login AS user,mr.description AS role,  ls.deviceInfo AS ipAddress,dat.narration AS reason,  " +
                    "'Delete' as action" +
                    " ,dm.documentOwnCode as documentOwnCode, dat.revisionCode as revisionCode  ,br.description as branchName  From DocumentAuditTrail dat  JOIN HistDocMain dm ON dat.documentOwnCode=dm.documentOwnCode AND dat.finYearCode=dm.finYearCode AND dm.tenantCode=:tenantCode AND dm.compCode=:compCode " +
                    " JOIN DocumentAuditTrail dat1 ON dat.documentOwnCode=dat1.documentOwnCode AND dat.finYearCode=dat1.finYearCode AND dat1.operationType=1  JOIN DocMaster doc ON doc.tenantCode=dm.tenantCode AND doc.compCode=dm.compCode AND doc.documentMasterCode=dm.documentMasterCode  JOIN MasterUser mu ON mu.tenantCode=:tenantCode AND mu.compCode=:compCode AND mu.userCode=dat.userCode  JOIN MasterRole mr ON mr.tenantCode=:tenantCode AND mr.compCode=:compCode AND mr.roleCode=dat.roleCode  JOIN LoginSession ls ON ls.sessionCode=dat.loginSessionCode " +
                    " JOIN PrimeMaster br ON br.tenantCode=dm.tenantCode AND br.compCode=dm.compCode AND br.masterCode=dm.branchCode AND br.masterType=:masterType  " +
                    "WHERE dm.compCode = :compCode AND dm.tenantCode = :tenantCode AND dm.finYearCode=:finYearCode AND dat.operationDateTime >:toDateTime AND dm.tenantCode=:tenantCode AND dm.compCode=:compCode  AND br.masterType=:masterType AND dat.operationType=3 AND dat1.operationDateTime BETWEEN :fromDateTime AND :toDateTime ");

            // The same optional filters as the first query. Because this query already requires
            // operation type 3, any positive action other than 3 makes it return no rows.
            if (action != null && action > 0)
                sb1.append(" AND dat.operationType=:operationType ");
            if (userCode != null && userCode > 0)
                sb1.append(" AND dat.userCode=:userCode ");
            if (roleCode != null && roleCode > 0)
                sb1.append(" AND dat.roleCode=:roleCode ");
            if (dmCode != null && dmCode > 0)
                sb1.append(" AND doc.documentMasterCode=:dmCode ");
            if (branchCode != null && branchCode > 0)
                sb1.append(" AND dm.branchCode=:branchCode ");

            Query hqlQuery1 = documentDataRepository.createQuery(sb1.toString());
            hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
            hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
            hqlQuery1.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());

            LocalDate fDate1 = dateUtility.getLocalDateFormattedString(fromDate);
            LocalDate tDate1 = dateUtility.getLocalDateFormattedString(toDate);
            LocalDateTime fromDateTime1 = fDate1.atTime(0, 0);
            LocalDateTime toDateTime1 = tDate1.atTime(23, 59, 59);
            hqlQuery1.setParameter("fromDateTime", fromDateTime1);
            hqlQuery1.setParameter("toDateTime", toDateTime1);
            hqlQuery1.setParameter("masterType", MasterTypes.MASTER_LOCATION);
            if (action != null && action > 0) {
                hqlQuery1.setParameter("operationType", action);
            }
            if (userCode != null && userCode > 0) {
                hqlQuery1.setParameter("userCode", userCode);
            }
            if (roleCode != null && roleCode > 0) {
                hqlQuery1.setParameter("roleCode", roleCode);
            }
            if (dmCode != null && dmCode > 0) {
                hqlQuery1.setParameter("dmCode", dmCode);
            }
            if (branchCode != null && branchCode > 0) {
                hqlQuery1.setParameter("branchCode", branchCode);
            }
            hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            List<HashMap<String, Object>> docDelHistoryList = hqlQuery1.list();
            // Deleted-document rows are added to the live-document rows before sorting, so the
            // result mixes both sources.
            docHistoryList.addAll(docDelHistoryList);
            // Collections.sort is stable, so after this second sort the rows are ordered by
            // revisionCode, and rows that share a revisionCode keep the documentOwnCode order from
            // the first sort. Both keys are compared as numbers, so a revisionCode of 9 sorts
            // before 10. Every row needs a non-null value under both aliases, or toString throws.
            Collections.sort(docHistoryList, (d1, d2) -> Long.valueOf(d1.get("documentOwnCode").toString()).compareTo(Long.valueOf(d2.get("documentOwnCode").toString())));
            Collections.sort(docHistoryList, (d1, d2) -> Long.valueOf(d1.get("revisionCode").toString()).compareTo(Long.valueOf(d2.get("revisionCode").toString())));
            return docHistoryList;
        } else {
            return null;
        }
    }

  /**
   * Reports activity on documents created within a date window. The first query takes every audit
   * row of live documents whose creation row falls in the window, with no bound on when the
   * operation itself happened. The second takes delete audit rows done inside the window, joined
   * to the history header of the same revision. The action value decides which of the two lists is
   * returned.
   */
  @Override
    @SuppressWarnings("unchecked")
    public List<HashMap<String, Object>> getDateRangeWiseChangedDocHistory(RequestDataShort requestData) {
        Map<String, Object> map = requestData.getExtraRequestParams();
        String fromDate = (String) map.get("fromDate");
        String toDate = (String) map.get("toDate");
        String act = (String) map.get("action");
        Byte action = Byte.valueOf(act);
        // action==0 for all  action== 1 for add .... x for rest
        Integer userCode = (Integer) map.get("userCode");
        Integer roleCode = (Integer) map.get("roleCode");
        Integer dmCode = (Integer) map.get("dmCode");
        Integer branchCode = (Integer) map.get("branchCode");

        if (fromDate != null && toDate != null) {
            StringBuilder sb = new StringBuilder(4500);
            sb.append(" SELECT    dm.documentDate AS docDate,doc.description AS docMaster,CONCAT(dm.documentSeries,'-',dm.documentNo) AS docNo,  dat1.operationDateTime AS creationDateTime,dat.operationDateTime AS operDateTime,   mu.login AS user,mr.description AS role,  ls.deviceInfo AS ipAddress,dat.narration AS reason,  " +
                    "(case when dat.operationType=1  then 'Add'   else (case when dat.operationType=2 then 'Change'  else (case when dat.operationType=3 then 'Delete'  else (case when dat.operationType=4 then 'Cancel'  else (case when dat.operationType=5 then 'Restore'  else (case when dat.operationType=6 then 'Pass'  else (case when dat.operationType=7 then 'UnPass'  else (case when dat.operationType=8 then 'Active'  else (case when dat.operationType=9 then 'Deactive'  else (case when dat.operationType=10 then 'Print'  else (case when dat.operationType=11 then 'RePrint'  else (case when dat.operationType=12 then 'View'  end) end) end) end) end)  end) end) end) end) end) end) end) as action " +
                    ",dat.operationType AS oprTyp  ,dm.ownCode as documentOwnCode, dat.revisionCode as revisionCode  ,br.description as branchName  From DocumentAuditTrail dat  JOIN DocumentMain dm ON dat.documentOwnCode=dm.ownCode AND dat.finYearCode=dm.finYearCode AND dm.tenantCode=:tenantCode AND dm.compCode=:compCode " +
                    " JOIN DocumentAuditTrail dat1 ON dat.documentOwnCode=dat1.documentOwnCode AND dat.finYearCode=dat1.finYearCode AND dat1.operationType=1  JOIN DocMaster doc ON doc.tenantCode=dm.tenantCode AND doc.compCode=dm.compCode AND doc.documentMasterCode=dm.documentMasterCode  JOIN MasterUser mu ON mu.tenantCode=:tenantCode AND mu.compCode=:compCode AND mu.userCode=dat.userCode  JOIN MasterRole mr ON mr.tenantCode=:tenantCode AND mr.compCode=:compCode AND mr.roleCode=dat.roleCode  JOIN LoginSession ls ON ls.sessionCode=dat.loginSessionCode " +
                    " JOIN PrimeMaster br ON br.tenantCode=dm.tenantCode AND br.compCode=dm.compCode AND br.masterCode=dm.branchCode AND br.masterType=:masterType  " +
                    "WHERE dm.compCode = :compCode AND dm.tenantCode = :tenantCode AND dm.finYearCode=:finYearCode  AND br.masterType=:masterType AND dat1.operationDateTime BETWEEN :fromDateTime AND :toDateTime ");

            // Action "0" keeps every operation except deletes, which the second query supplies.
            // Any other value keeps only that operation type.
            if (act.equalsIgnoreCase("0"))
                sb.append(" AND dat.operationType NOT IN (3) ");
            else
                sb.append(" AND dat.operationType=:operationType ");

            if (userCode != null && userCode > 0)
                sb.append(" AND dat.userCode=:userCode ");
            if (roleCode != null && roleCode > 0)
                sb.append(" AND dat.roleCode=:roleCode ");
            if (dmCode != null && dmCode > 0)
                sb.append(" AND doc.documentMasterCode=:dmCode ");
            if (branchCode != null && branchCode > 0)
                sb.append(" AND dm.branchCode=:branchCode ");

            Query hqlQuery = documentDataRepository.createQuery(sb.toString());
            hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
            hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
            hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());

            LocalDate fDate = dateUtility.getLocalDateFormattedString(fromDate);
            LocalDate tDate = dateUtility.getLocalDateFormattedString(toDate);
            LocalDateTime fromDateTime = fDate.atTime(0, 0);
            LocalDateTime toDateTime = tDate.atTime(23, 59, 59);
            hqlQuery.setParameter("fromDateTime", fromDateTime);
            hqlQuery.setParameter("toDateTime", toDateTime);
            hqlQuery.setParameter("masterType", MasterTypes.MASTER_LOCATION);
            if (action != null && action > 0) {
                hqlQuery.setParameter("operationType", action);
            }
            if (userCode != null && userCode > 0) {
                hqlQuery.setParameter("userCode", userCode);
            }
            if (roleCode != null && roleCode > 0) {
                hqlQuery.setParameter("roleCode", roleCode);
            }
            if (dmCode != null && dmCode > 0) {
                hqlQuery.setParameter("dmCode", dmCode);
            }
            if (branchCode != null && branchCode > 0) {
                hqlQuery.setParameter("branchCode", branchCode);
            }
            hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            List<HashMap<String, Object>> docHistoryList = hqlQuery.list();

            StringBuilder sb1 = new StringBuilder(3000);
            // The delete query labels every row Delete and takes creationDateTime from the delete
            // operation's own time. Its time window applies to the delete itself, not to the
            // creation row.
            sb1.append(" SELECT    dm.documentDate AS docDate,doc.description AS docMaster,CONCAT(dm.documentSeries,'-',dm.documentNo) AS docNo,  dat.operationDateTime AS creationDateTime,dat.operationDateTime AS operDateTime,   mu.login AS user,mr.description AS role,  ls.deviceInfo AS ipAddress,dat.narration AS reason,  " +
                    "'Delete' as action " +
                    " ,dat.operationType AS oprTyp  ,dm.documentOwnCode as documentOwnCode, dat.revisionCode as revisionCode  ,br.description as branchName  From DocumentAuditTrail dat  JOIN HistDocMain dm ON dat.documentOwnCode=dm.documentOwnCode AND dat.finYearCode=dm.finYearCode AND dm.tenantCode=:tenantCode AND dm.compCode=:compCode AND dat.revisionCode=dm.revisionCode " +
                    " JOIN DocumentAuditTrail dat1 ON dat.documentOwnCode=dat1.documentOwnCode AND dat1.operationType=1  JOIN DocMaster doc ON doc.tenantCode=dm.tenantCode AND doc.compCode=dm.compCode AND doc.documentMasterCode=dm.documentMasterCode  JOIN MasterUser mu ON mu.tenantCode=:tenantCode AND mu.compCode=:compCode AND mu.userCode=dat.userCode  JOIN MasterRole mr ON mr.tenantCode=:tenantCode AND mr.compCode=:compCode AND mr.roleCode=dat.roleCode  JOIN LoginSession ls ON ls.sessionCode=dat.loginSessionCode " +
                    " JOIN PrimeMaster br ON br.tenantCode=dm.tenantCode AND br.compCode=dm.compCode AND br.masterCode=dm.branchCode AND br.masterType=:masterType  " +
                    "WHERE dm.compCode = :compCode AND dm.tenantCode = :tenantCode AND dm.finYearCode=:finYearCode  AND br.masterType=:masterType AND dat.operationType=3 AND dat.operationDateTime BETWEEN :fromDateTime AND :toDateTime ");

            if (userCode != null && userCode > 0)
                sb1.append(" AND dat.userCode=:userCode ");
            if (roleCode != null && roleCode > 0)
                sb1.append(" AND dat.roleCode=:roleCode ");
            if (dmCode != null && dmCode > 0)
                sb1.append(" AND doc.documentMasterCode=:dmCode ");
            if (branchCode != null && branchCode > 0)
                sb1.append(" AND dm.branchCode=:branchCode ");

            Query hqlQuery1 = documentDataRepository.createQuery(sb1.toString());
            hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
            hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
            hqlQuery1.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());

            LocalDate fDate1 = dateUtility.getLocalDateFormattedString(fromDate);
            LocalDate tDate1 = dateUtility.getLocalDateFormattedString(toDate);
            LocalDateTime fromDateTime1 = fDate1.atTime(0, 0);
            LocalDateTime toDateTime1 = tDate1.atTime(23, 59, 59);
            hqlQuery1.setParameter("fromDateTime", fromDateTime1);
            hqlQuery1.setParameter("toDateTime", toDateTime1);
            hqlQuery1.setParameter("masterType", MasterTypes.MASTER_LOCATION);
            if (userCode != null && userCode > 0) {
                hqlQuery1.setParameter("userCode", userCode);
            }
            if (roleCode != null && roleCode > 0) {
                hqlQuery1.setParameter("roleCode", roleCode);
            }
            if (dmCode != null && dmCode > 0) {
                hqlQuery1.setParameter("dmCode", dmCode);
            }
            if (branchCode != null && branchCode > 0) {
                hqlQuery1.setParameter("branchCode", branchCode);
            }
            hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
            List<HashMap<String, Object>> docDelHistoryList = hqlQuery1.list();
            // Action "0" returns live and deleted rows together, and "3" returns only the delete
            // query's rows. Any other action returns only the first query's rows.
            if (act.equalsIgnoreCase("0"))
                docHistoryList.addAll(docDelHistoryList);
            else if (act.equalsIgnoreCase("3"))
                docHistoryList = docDelHistoryList;
            // As in the method above, the stable second sort makes revisionCode the primary key
            // and keeps documentOwnCode as the tie-break. Both are compared as numbers, so 9
            // sorts before 10.
            Collections.sort(docHistoryList, (d1, d2) -> Long.valueOf(d1.get("documentOwnCode").toString()).compareTo(Long.valueOf(d2.get("documentOwnCode").toString())));
            Collections.sort(docHistoryList, (d1, d2) -> Long.valueOf(d1.get("revisionCode").toString()).compareTo(Long.valueOf(d2.get("revisionCode").toString())));
            return docHistoryList;
        } else
            return null;
    }
}
