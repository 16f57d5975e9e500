/*
 * Declares document operations that work from a finance year, component code or query-parameter
 * map. Most methods also take a caller-supplied list of error strings. Results come back as maps,
 * lists of rows or booleans.
 */
package com.acme.document.service;

import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.MemoRandomDocListVM;
import com.acme.document.service.model.document.SyncLineItemViewModel;
import com.acme.scm.service.model.CustomerDetailsViewModel;

import java.util.List;
import java.util.Map;

public interface DocumentCommonUtilityService {
    /**
     * The Boolean for entry-in-detail is boxed, so callers may pass null. The tenant code is a
     * primitive int and always has a value.
     */
    Map<String, Object> addDocuments(List<DocumentViewModel> documentViewModels, List<String> errors, Boolean entryInDetail, int tenantCode);

    /**
     * Takes a finance year, a list of document field numbers and one component code, and returns a
     * map from Integer to Integer.
     */
    Map<Integer, Integer> getComponentFieldNos(int finYearCode, List<Integer> documentFieldNos, int componentCode);

    boolean replaceCustomerNameInfoInOrder(Map<String, Object> queryParams, List<String> errors);

    /**
     * Takes no error list and returns nothing, so the signature gives callers no way to learn
     * about a failure.
     */
    void updateCustomerDocumentFieldValues(long orderDocumentOwnCode, CustomerDetailsViewModel customerDetailsViewModel, List<Integer> componentCodes, List<Long> customerDocumentOwnCodes);

    List<MemoRandomDocListVM> getMemoRandomDocList(Map<String, Object> queryParams, List<String> errors);

    boolean convertToRegular(Map<String, Object> queryParams, List<String> errors);

    List<Long> addLineItem(SyncLineItemViewModel documentLineItemViewModel, List<String> errors);

    List<Map<String, Object>> getAccountCodeForCustomerLedgerDetails(Map<String, Object> queryParams, List<String> errors);

    List<Map<String, Object>> getChequeNoForChequeStatus(Map<String, Object> queryParams, List<String> errors);

    /**
     * Takes the same three inputs as getComponentFieldNos but returns rows as maps, not a single
     * Integer-to-Integer map.
     */
    List<Map<String, Object>> getComponentFiedValues(int finYearCode, List<Integer> documentFieldNos, int componentCode);
}
