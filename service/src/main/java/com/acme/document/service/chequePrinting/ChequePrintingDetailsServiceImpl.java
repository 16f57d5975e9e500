/*
 * Lists cheque payments of a branch and date range, and updates single cheque rows and the bank's
 * cheque format file. Both list methods run one HQL query, map its rows onto ChequePrintingDetails
 * by column alias, then pass the list to getCurrentBankBalance, which adds today's bank balance
 * and the voucher's debit/credit lines to each row. The update methods change the payee, the
 * printable flag, the print count or the field-28 format-file value. The authorized list reads
 * that field-28 value back. All of them read company, tenant and, for payment details, financial
 * year from the repository's tenant identity at call time.
 */
package com.acme.document.service.chequePrinting;

import com.acme.accounting.service.AccountingApis;
import com.acme.accounting.service.printing.AccountingVoucherDataService;
import com.acme.accounting.service.printing.VoucherChequeDetails;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every query binds company and tenant from the repository's tenant identity; the payment-detail
 * queries also bind the financial year.
 */
@Service
public class ChequePrintingDetailsServiceImpl extends BaseTransactionServiceForDocument implements ChequePrintingDetailsService {

    /**
     * Creates every HQL query here, supplies the tenant identity those queries bind, and loads
     * DocumentMain by id.
     */
    @Autowired
    private DocumentDataRepository documentDataRepository;

    /**
     * Gives the bank account balance that getCurrentBankBalance stores on each cheque row.
     */
    @Autowired
    private AccountingApis accountingApis;

    /**
     * Gives today's date and its string form for the balance request's toDate.
     */
    @Autowired
    private DateUtility dateUtility;

    /**
     * Gives the voucher debit/credit lines for a document and is told about payee changes so the
     * voucher side matches the payment row.
     */
    @Autowired
    AccountingVoucherDataService accountingVoucherDataService;

    /**
     * Lists cheques with isPrintable=0, each with balance and voucher lines. The query selects no
     * chequePrintingFile column, so that property is not filled from this query.
     */
    @Override
    public List<ChequePrintingDetails> getNotAuthorizedChequeDetails(LocalDate fromDate, LocalDate toDate, int branchCode) {
        List<ChequePrintingDetails> chequeDetails = new ArrayList<>();
        // Company, tenant and financial year all come from this identity, so rows of any other
        // tenant, company or year are left out.
        TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();

        // Column aliases must match ChequePrintingDetails properties for aliasToBean. The payee
        // prefers authorizationNo and falls back to customerName; the account name uses the
        // opposite order. isPrintable=0 keeps only cheques not yet authorized. GROUP BY gives one
        // row per document and payment-detail pair.
        String queryString = " select a.ownCode as documentOwnCode ,c.ownCode as paymentDetailOwnCode, a.documentDate as date ,b.description as documentType" +
                " , CONCAT (a.documentSeries,'-',a.documentNo) as documentNo , (case when c.customerName !=null and c.customerName !='' Then " +
                " c.customerName Else c.authorizationNo End) AS accountName ,  (case when c.authorizationNo !=null and c.authorizationNo !='' Then c.authorizationNo" +
                " Else c.customerName End)  as payeeName, e.description AS bankName,c.ourBankCode AS ourBankCode , c.chequeNo AS chequeNo, c.chequeDate" +
                " AS chequeDate, c.isPrintable as isPrintable,c.amount as amount,c.narration as reason , c.printCount as printCount " +
                " FROM DocumentMain a  JOIN DocMaster b ON a.tenantCode =b.tenantCode AND a.compCode =b.compCode  " +
                " AND a.documentTemplateCode = b.documentTemplateCode AND a.documentMasterCode =b.documentMasterCode " +
                " JOIN DocumentPaymentDetail c ON a.ownCode =c.documentOwnCode AND a.finYearCode=c.finYearCode " +
                " JOIN PrimeMaster  e ON c.ourBankCode =e.masterCode AND e.tenantCode=:tenantCode " +
                " AND e.compCode =:compCode AND e.masterType=:masterType " +
                " WHERE a.documentDate between :fromDate AND :toDate AND branchCode =:branchCode " +
                " and a.documentTemplateCode in(2,4,26,9,44,28,29,30,54,40,5) " +
                " AND c.paymentType =4 AND c.paymentSubType=1 AND ReceiptOrPayment =2 AND c.isPrintable =0 " +
                " AND ourChequeMasterCode>0 AND a.cancelFlag =0 AND a.compCode =:compCode AND a.tenantCode=:tenantCode and " +
                " a.documentNo>0 " +
                " AND a.finYearCode=:finYearCode GROUP BY a.ownCode, c.ownCode ";
        Query hqlQuery = null;
        try {
            hqlQuery = documentDataRepository.createQuery(queryString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every :name in the query string must be bound before list() runs. Hibernate rejects a
        // query with a named parameter left unbound.
        hqlQuery.setParameter("branchCode", branchCode);
        hqlQuery.setParameter("fromDate", fromDate);
        // The same masterType as the format-file queries below, so the bank name and the format
        // file come from matching master rows.
        hqlQuery.setParameter("masterType", MasterTypes.MASTER_ACCOUNT);
        hqlQuery.setParameter("toDate", toDate);
        hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
        hqlQuery.setParameter("finYearCode", tenantcIdentity.getFirmFinYearId());
        // Each column is set on the bean property named by its alias. Renaming an alias without a
        // matching setter breaks the mapping.
        hqlQuery.setResultTransformer(Transformers.aliasToBean(ChequePrintingDetails.class));
        // With no matching rows this is an empty list, and getCurrentBankBalance then makes no
        // balance or voucher calls.
        chequeDetails = hqlQuery.list();

        // Makes one balance call and one voucher lookup per returned cheque.
        chequeDetails = getCurrentBankBalance(chequeDetails);

        return chequeDetails;
    }

    /**
     * Lists cheques of both printable states, or only isPrintable=1 when authorizationFlag is
     * true. Each row carries the bank's format file and the same balance and voucher enrichment.
     * For example, a row with isPrintable=0 appears only when the flag is false.
     */
    @Override
    public List<ChequePrintingDetails> getAuthorizedChequeDetails(LocalDate fromDate, LocalDate toDate, int branchCode, boolean authorizationFlag) {
        List<ChequePrintingDetails> chequeDetails = new ArrayList<>();
        TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();

        // Without the flag, cheques in every printable state are returned. With it, only those
        // with isPrintable=1 are returned. The condition sits in an inner join's ON clause, so it
        // filters like a WHERE condition.
        String joinString = "";
        if (authorizationFlag) {
            joinString = " AND c.isPrintable =1 ";
        }
        // Same selection as the unauthorized list, minus the isPrintable=0 filter, plus the format
        // file from field 28 of the bank's PrimeMasterDetail. The LEFT JOIN and COALESCE give ''
        // when the bank has no such field row.
        StringBuilder queryString = new StringBuilder(2000)
                .append(" select a.ownCode as documentOwnCode ,c.ownCode as paymentDetailOwnCode,  a.documentDate as date ,b.description as documentType ,")
                .append(" CONCAT (a.documentSeries,'-',a.documentNo) as documentNo , (case when c.customerName !=null and c.customerName !='' Then ")
                .append(" c.customerName Else c.authorizationNo End) AS accountName , ")
                .append(" (case when c.authorizationNo !=null and c.authorizationNo !='' Then c.authorizationNo Else c.customerName End) ")
                .append(" as payeeName, e.description AS bankName,c.ourBankCode AS ourBankCode , c.chequeNo AS chequeNo, c.chequeDate")
                .append(" AS chequeDate, c.isPrintable as isPrintable,c.amount as amount,c.narration as reason , ")
                .append(" c.printCount as printCount, COALESCE(f.fieldValue,'') as chequePrintingFile ")
                .append(" FROM DocumentMain a  JOIN DocMaster b ON a.tenantCode =b.tenantCode AND a.compCode =b.compCode  ")
                .append(" AND a.documentTemplateCode = b.documentTemplateCode AND a.documentMasterCode =b.documentMasterCode ")
                .append(" JOIN DocumentPaymentDetail c ON a.ownCode =c.documentOwnCode ")
                .append(" AND a.finYearCode=c.finYearCode ").append(joinString)
                .append(" JOIN PrimeMaster  e ON c.ourBankCode =e.masterCode AND e.tenantCode=:tenantCode ")
                .append(" AND e.compCode =:compCode AND e.masterType=:masterType ")
                .append(" LEFT JOIN PrimeMasterDetail  f ON c.ourBankCode =f.masterCode AND f.tenantCode=:tenantCode ")
                .append(" AND f.compCode =:compCode AND f.masterType=:masterType and f.id.fieldNo =28 ")
                .append(" WHERE a.documentDate between :fromDate AND :toDate AND branchCode =:branchCode and")
                .append(" a.documentTemplateCode in(2,4,26,9,44,28,29,30,54,40,5) ")
                .append(" AND c.paymentType =4 AND c.paymentSubType=1 AND ReceiptOrPayment =2 ")
                .append(" AND ourChequeMasterCode>0 AND a.cancelFlag =0 AND a.compCode =:compCode AND a.tenantCode=:tenantCode and ")
                .append(" a.documentNo>0")
                .append(" AND a.finYearCode=:finYearCode  GROUP BY a.ownCode, c.ownCode ");

        // The bound parameters are the same seven as the unauthorized list. masterType and the
        // company and tenant codes are each used by both the PrimeMaster and the PrimeMasterDetail
        // join.
        Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
        hqlQuery.setParameter("branchCode", branchCode);
        hqlQuery.setParameter("fromDate", fromDate);
        hqlQuery.setParameter("masterType", MasterTypes.MASTER_ACCOUNT);
        hqlQuery.setParameter("toDate", toDate);
        hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
        hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
        hqlQuery.setParameter("finYearCode", tenantcIdentity.getFirmFinYearId());
        hqlQuery.setResultTransformer(Transformers.aliasToBean(ChequePrintingDetails.class));
        chequeDetails = hqlQuery.list();
        // Enriched the same way as the unauthorized list, one balance call and one voucher lookup
        // per row.
        chequeDetails = getCurrentBankBalance(chequeDetails);

        return chequeDetails;
    }

    /**
     * Stores the new payee in authorizationNo, which both list queries prefer for payeeName.
     * Example: customerName "A", authorizationNo "" gives payeeName "A". After this call with "B",
     * payeeName is "B" and accountName stays "A", because accountName prefers customerName.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public boolean updatePayeeNameInChequePrinting(long paymentDetailOwnCode,String payeeName, long documentOwnCode) {
        boolean result = false;
        // Only the current financial year's row matches. A code from another year updates nothing
        // and raises no error.
        String queryString = "update DocumentPaymentDetail  set authorizationNo=:payeeName "
                + "where ownCode=:paymentDetailOwnCode and finYearCode=:finYearCode ";

        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("paymentDetailOwnCode", paymentDetailOwnCode);
        hqlQuery.setParameter("payeeName", payeeName);
        // The year comes from the tenant identity at call time, so the row must belong to the
        // current financial year to be changed.
        hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
        try {
            hqlQuery.executeUpdate();
            // Runs only after the document update returned. If either call throws, the exception
            // is wrapped in AcmeException with the original's text in the message.
            accountingVoucherDataService.updatePayeeNameForChequePrinting(documentOwnCode, paymentDetailOwnCode, payeeName);
            result = true;
            // True means both calls returned without an exception. The count of updated rows is
            // not read, so an ownCode that matches nothing still gives true.
            return result;
        } catch (Exception ex) {
            throw new AcmeException("Can Not update  :-" + ex);
        }
    }

    /**
     * Setting true takes the row out of the unauthorized list (isPrintable=0) and makes it show in
     * the authorized list even when the flag filter is on. Setting false reverses that.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public boolean updateChequeIsPrintable(long paymentDetailOwnCode, boolean isPrintable) {
        boolean result = false;
        String queryString = "update DocumentPaymentDetail  set isPrintable=:isPrintable "
                + "where ownCode=:paymentDetailOwnCode and finYearCode=:finYearCode ";

        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("paymentDetailOwnCode", paymentDetailOwnCode);
        hqlQuery.setParameter("isPrintable", isPrintable);
        hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
        try {
            hqlQuery.executeUpdate();
            result = true;
            return result;
        } catch (Exception ex) {
            throw new AcmeException("Can Not update  :-" + ex);
        }
    }

    /**
     * Enriches each bean in input order and returns them in a new list. The beans are the same
     * instances that were passed in, so the caller's elements change too. Each bean costs one
     * balance call and one voucher lookup.
     */
    @Override
    public List<ChequePrintingDetails> getCurrentBankBalance(List<ChequePrintingDetails> chequePrintingDetails) {
        List<ChequePrintingDetails> chequeDetails = new ArrayList<>();

        for (ChequePrintingDetails chequePrintingDetailObj : chequePrintingDetails) {
            // This zero is replaced by whatever getAccountBalance returns. That value is stored on
            // the bean as it is.
            BigDecimal amount = new BigDecimal("0.00");
           List<VoucherChequeDetails> voucherDetail=new ArrayList<>();
            // Passed to the balance call to collect messages. Nothing here reads it afterwards, so
            // messages do not reach the caller.
            List<String> listOfmessage = new ArrayList();
            Map<String,Object> requestMap = new HashMap<String,Object>();
            // The cheque's own bank code is the account whose balance is asked for. Rows sharing a
            // bank still make one call each.
            requestMap.put("accountCode",chequePrintingDetailObj.getOurBankCode());
            // The balance is taken as of today, not as of the cheque date.
            requestMap.put("toDate",dateUtility.getLocalDateFormattedString(dateUtility.getLocalDate()));

            // Current balance of the bank account as of today
            amount = accountingApis.getAccountBalance(requestMap , listOfmessage );
            // Debit/credit account details of the document's voucher
            voucherDetail=accountingVoucherDataService.getAccountsDebitCredit(chequePrintingDetailObj.getDocumentOwnCode());
            // With no voucher rows, voucherDetails is left as it was on the bean.
            if(!voucherDetail.isEmpty()){
            	chequePrintingDetailObj.setVoucherDetails(voucherDetail);
            }
            chequePrintingDetailObj.setCurrentBankBalance(amount);
            // Added even when the voucher lookup found nothing, so the output has exactly as many
            // rows as the input.
            chequeDetails.add(chequePrintingDetailObj);
        }
        return chequeDetails;
    }

    /**
     * Adds one to printCount inside the UPDATE itself, so no prior read is needed. For example, a
     * row at 2 becomes 3. Two calls add two.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public boolean updatePrintCount(long paymentDetailOwnCode) {
        boolean result = false;
        String queryString = "update DocumentPaymentDetail  set printCount=printCount+1 "
                + "where ownCode=:paymentDetailOwnCode and finYearCode=:finYearCode ";

        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("paymentDetailOwnCode", paymentDetailOwnCode);
        // Matches by ownCode and the current financial year, as the other payment-detail updates
        // do. A row from another year stays as it is.
        hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
        try {
            hqlQuery.executeUpdate();
            result = true;
            return result;
        } catch (Exception ex) {
            throw new AcmeException("Can Not update  :-" + ex);
        }
    }

    /**
     * Rewrites the field-28 value of the bank account's PrimeMasterDetail row. When the account
     * has no field-28 row, nothing is inserted, true is still returned, and the authorized list
     * keeps showing '' for that bank.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public boolean updateChequePrintingFormatFile(int accountCode, String chequePrintingFileName) {
        boolean result = false;
        String queryString = "update PrimeMasterDetail  set fieldValue=:chequePrintingFileName "
                + "where masterCode =:accountCode and compCode =:compCode and "
                + "tenantCode =:tenantCode and id.fieldNo =28 and masterType=:masterType ";

        Query hqlQuery = documentDataRepository.createQuery(queryString);
        // Only company and tenant are bound here, with no financial year, so one format file
        // applies to the bank account across years.
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("accountCode", accountCode);
        hqlQuery.setParameter("masterType", MasterTypes.MASTER_ACCOUNT);
        hqlQuery.setParameter("chequePrintingFileName", chequePrintingFileName);
        try {
            hqlQuery.executeUpdate();
            result = true;
            return result;
        } catch (Exception ex) {
            throw new AcmeException("Can Not update  :-" + ex);
        }
    }

    /**
     * Reads the same field-28 value that the authorized list joins. uniqueResult gives null when
     * no row matches, so callers may get null rather than the initial "". If more than one row
     * matches, it throws instead.
     */
    @Override
    public String getchequePrintingFormatFile(int accountCode) {
        String chequePrintingFileName = "";
        String queryString = "select fieldValue from PrimeMasterDetail "
                + "where masterCode =:accountCode and compCode =:compCode and "
                + "tenantCode =:tenantCode and id.fieldNo =28 and masterType=:masterType ";

        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("accountCode", accountCode);
        hqlQuery.setParameter("masterType", MasterTypes.MASTER_ACCOUNT);
        chequePrintingFileName = (String) hqlQuery.uniqueResult();
        return chequePrintingFileName;
    }

    /**
     * Updates the value of the given field of a prime master record.
     */
    @Override
    @Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
    public boolean updateMasterRecord(int masterCode, String fileName, int fieldNo, int masterType) {
        // General form of updateChequePrintingFormatFile: with fieldNo 28 and masterType
        // MASTER_ACCOUNT it issues the same update. Here exceptions are not wrapped in
        // AcmeException, and true is returned even when no row matched.
        boolean result = false;
        String queryString = "update PrimeMasterDetail set fieldValue=:fileName "
                + "where masterCode =:masterCode and compCode =:compCode and "
                + "tenantCode =:tenantCode and id.fieldNo =:fieldNo and masterType=:masterType ";

        Query hqlQuery = documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("masterCode", masterCode);
        // The masterType comes from the caller rather than MASTER_ACCOUNT, so fields of other
        // master types can be written too.
        hqlQuery.setParameter("masterType", masterType);
        hqlQuery.setParameter("fieldNo", fieldNo);
        hqlQuery.setParameter("fileName", fileName);
        hqlQuery.executeUpdate();
        result = true;
        return result;
    }
    
    /**
     * Loads the document by primary key through the repository. No company, tenant or year
     * condition is added in this method, unlike the queries above.
     */
    @Override
    public DocumentMain getDocumentData(long documentOwnCode) {
    	return documentDataRepository.getById(DocumentMain.class, documentOwnCode);
    }
}
