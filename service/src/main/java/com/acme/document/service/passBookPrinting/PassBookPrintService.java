/*
 * Declares the passbook printing operations: uploading passbook and order slip print formats,
 * reading print configurations by code or for a document and financial year, loading installment
 * rows for an account up to an end date, and printing installments through an HTTP response.
 */
package com.acme.document.service.passBookPrinting;

import com.acme.common.data.model.PassBookPrintConfiguration;
import com.acme.common.data.model.PassBookPrintModel;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.multipart.MultipartFile;

public interface PassBookPrintService {

    boolean uploadPassBookPrintFormat(final MultipartFile file);

    /**
     * Takes the servlet response as an argument and declares a broad Exception, so callers must
     * handle any checked failure.
     */
    void printInstallmentOnPassbook(final Long accountCode, final Long endDate, final Integer startDate, final Integer firmCode1, final Integer formatCode, final HttpServletResponse httpServletResponse) throws Exception;

    PassBookPrintConfiguration getPassBookPrintConfiguration(final int passBookPrintConfigurationCode);

    List<PassBookPrintModel> getInstallmentDetails(final Long accountCode, final Long endDate);

    List<PassBookPrintConfiguration> getPassBookPrintConfigurationList(final Long documentOwnCode, final Long finYearCode);


    boolean uploadOrderSlipPrintFormat(MultipartFile orderSlipFormat);
}
