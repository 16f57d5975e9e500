/*
 * Declares the operations behind cheque printing. It lists cheque details for a date range and
 * branch, with authorized and not authorized cheques as separate queries. It updates the payee
 * name, printable flag and print count of a payment detail, adds bank balances to a list of
 * details, and stores and reads the print format file name per account code.
 */
package com.acme.document.service.chequePrinting;

import com.acme.document.core.persistence.document.DocumentMain;

import java.time.LocalDate;
import java.util.List;

public interface ChequePrintingDetailsService {

    List<ChequePrintingDetails> getNotAuthorizedChequeDetails(LocalDate fromDate, LocalDate toDate, int branchCode);

    /**
     * Unlike the not authorized query, this one takes the authorization flag as an argument.
     */
    List<ChequePrintingDetails> getAuthorizedChequeDetails(LocalDate fromDate, LocalDate toDate, int branchCode, boolean authorizationFlag);

    boolean updatePayeeNameInChequePrinting(long paymentDetailOwnCode,String payeeName, long documentOwnCode);

    boolean updateChequeIsPrintable(long paymentDetailOwnCode,boolean isPrintable);

    boolean updatePrintCount(long paymentDetailOwnCode);

    List<ChequePrintingDetails> getCurrentBankBalance(List<ChequePrintingDetails> chequePrintingDetails);

    boolean updateChequePrintingFormatFile(int accountCode, String chequePrintingFileName);

    String getchequePrintingFormatFile(int accountCode);

    boolean updateMasterRecord(int masterCode, String fileName, int fieldNo, int masterType);

    DocumentMain getDocumentData(long documentOwnCode);

}
