/*
 * Declares the printing lookups a document service offers, keyed mostly by a long print detail
 * code or an int document master code, and it also writes print logs. Three of the lookups also
 * have a form that takes a TenantIdentity for multi-tenant use.
 */
package com.acme.document.service.printing;

import com.acme.common.core.component.TenantIdentity;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

public interface PrintInformationService {

    /**
     * Deprecated; the overload further down takes the same arguments plus a TenantIdentity.
     */
    @Deprecated
    List<PrintInformationModel> fillPrintingInformation(int documentMasterCode, List<Integer> documentCodes);

    boolean checkForPresence(long printDetailCode, int masterCode);

    int getDocumentMasterCode(long printDetailCode);

    String getDocumentMasterShortName(long printDetailCode);

    String getDocumentNo(long printDetailCode);

    boolean checkForAllowedToPrint(long printDetailCode, int documentMasterCode);

    /**
     * Returns an untyped map, so callers must know its keys and cast its values.
     */
    Map<String, Object> getPrePrintingInformation(long printDetailCode);

    /**
     * Like getPrePrintingInformation, but the caller also supplies the document master code.
     */
    Map<String, Object> getPrePrintingInformationNew(int documentMasterCode, long printDetailCode);

    List<String> getPrintCopies();

    // Overloaded method for multi-tenancy with fillPrintingInformation
    List<PrintInformationModel> fillPrintingInformation(int documentMasterCode, List<Integer> documentCodes, TenantIdentity tenantCode);

    // Overloaded method for multi-tenancy with getDocumentMasterShortName
    String getDocumentMasterShortName(long printDetailCode, TenantIdentity tenantCode);

    // Overloaded method for multi-tenancy with getDocumentMasterCode
    int getDocumentMasterCode(long printDetailCode, TenantIdentity tenantCode);

    int getIndirectPrintCount(int documentMasterCode);

    void createTempTableForPrintLog();

    int addPrintLog(String masterShortFormName, long voucherMasterCode, LocalDateTime printToday);
}
