/*
 * Mutable holder of the filters for a document lookup: owner code, the document parts and history
 * parts to include, an optional Hibernate DetachedCriteria subquery, a key of financial year,
 * master code, series and number, and user and branch codes. Callers fill it through setters and
 * pass it on. It applies none of these values itself.
 */
package com.acme.document.core.model;

import com.acme.document.core.constant.DocumentHistoryParts;
import com.acme.document.core.constant.DocumentParts;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;

public class DocumentRestriction {

    private Long documentOwnCode;
    /**
     * Both part lists start empty, so their getters return a usable list unless a setter replaces
     * it with null.
     */
    private List<DocumentParts> documentParts = new ArrayList<>();
    private List<DocumentHistoryParts> documentHistoryParts = new ArrayList<>();
    /**
     * Optional Hibernate subquery. It stays null unless a caller sets one.
     */
    private DetachedCriteria subQuery;

    /**
     * These key fields are objects and stay null when unset, which lets a consumer tell "not
     * given" apart from zero.
     */
    private String finYear;
    private Integer docMasterCode;
    private String docSeries;
    private Integer docNo;

    /**
     * Primitive ints, so an unset user or branch code reads as 0, not null.
     */
    private int userCode;
    private int branchCode;

    public Long getDocumentOwnCode() {
        return documentOwnCode;
    }

    public void setDocumentOwnCode(Long documentOwnCode) {
        this.documentOwnCode = documentOwnCode;
    }

    public List<DocumentParts> getDocumentParts() {
        return documentParts;
    }

    public void setDocumentParts(List<DocumentParts> documentParts) {
        this.documentParts = documentParts;
    }

    public List<DocumentHistoryParts> getDocumentHistoryParts() {
        return documentHistoryParts;
    }

    public void setDocumentHistoryParts(List<DocumentHistoryParts> documentHistoryParts) {
        this.documentHistoryParts = documentHistoryParts;
    }

    public DetachedCriteria getSubQuery() {
        return subQuery;
    }

    public void setSubQuery(DetachedCriteria subQuery) {
        this.subQuery = subQuery;
    }

    public String getFinYear() {
        return finYear;
    }

    public void setFinYear(String finYear) {
        this.finYear = finYear;
    }

    public Integer getDocMasterCode() {
        return docMasterCode;
    }

    public void setDocMasterCode(Integer docMasterCode) {
        this.docMasterCode = docMasterCode;
    }

    public String getDocSeries() {
        return docSeries;
    }

    public void setDocSeries(String docSeries) {
        this.docSeries = docSeries;
    }

    public Integer getDocNo() {
        return docNo;
    }

    public void setDocNo(Integer docNo) {
        this.docNo = docNo;
    }

    public int getUserCode() {
        return userCode;
    }

    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }

    public int getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }
}
