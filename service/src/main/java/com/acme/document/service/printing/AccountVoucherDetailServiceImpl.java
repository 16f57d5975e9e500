/*
 * Loads voucher print data from document line item fields, where each stored row holds one
 * component of a line item keyed by a component code. Both queries pivot those rows into one bean
 * per line item by grouping on lineItemNo and choosing each column by component code, and
 * Hibernate fills beans whose property names must equal the query aliases. Every query is limited
 * to the current firm financial year from the tenant identity. fillAccountData returns one account
 * line, fillBillToBillReference adds its bill references through the accounting service, and
 * fillJVVoucherData splits a block's rows into debit and credit columns and writes them with
 * totals into the report bean.
 */
package com.acme.document.service.printing;

import com.acme.accounting.service.printing.AccountingVoucherDataService;
import com.acme.accounting.service.printing.BillToBillRefDetailsModel;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountVoucherDetailServiceImpl extends BaseTransactionServiceForDocument implements AccountVoucherDetailService {

    @Autowired
    private DocumentDataRepository documentdatarepository;

    @Autowired
    private AccountingVoucherDataService accountingVoucherDataService;

    /**
     * Reads one line item of one block. A failing query is printed and an empty model with default
     * values is returned. When no row matches, uniqueResult gives null, so callers can receive
     * either form.
     */
    @Override
    public AccountVoucherModel fillAccountData(final long documentOwnCode, final int lineItemBlockNo, final int lineItemNo) {
        final AccountVoucherModel accountVoucherModel = new AccountVoucherModel();
        try {
            // Each case picks the value only from the row whose componentCode matches and puts ''
            // or 0 in the other rows, so max over the group returns that row's value; for text,
            // any non-empty value sorts above ''. Grouping by lineItemNo gives one row per line
            // item, and the fixed lineItemNo filter leaves at most one row here.
            final String queryString = " select  a.lineItemNo as lineItemNo,  max(case when a.componentCode=5052 then COALESCE(a.componentLookupValue,'')  else '' end) as type ," +
                    "  max(case when a.componentCode=5051 then cast(COALESCE(a.componentValue,0) as integer)  else 0 end) as accountCode ," +
                    "  max(case when a.componentCode=5051 then COALESCE(a.componentLookupValue,'')  else '' end) as accountName ," +
                    " max(case when a.componentCode=5053 then COALESCE(a.componentValue,0) else 0 end) as amount ," +
                    " max(case when a.componentCode=5059 then COALESCE(a.componentValue,'')  else '' end) as narration ," +
                    " max(case when a.componentCode=5056 then COALESCE(a.componentValue,'')  else '' end) as instrumentDetails ," +
                    " max(case when a.componentCode=5057 then COALESCE(a.componentValue,'') else '' end) as billToBillReference," +
                    " max(case when a.componentCode=5058 then COALESCE(a.componentValue,'') else '' end) as costCentreEntry," +
                    " max(case when a.componentCode=5071 then COALESCE(a.componentValue,'') else '' end) as chequeNo," +
                    " max(case when a.componentCode=5072 then COALESCE(a.componentValue,'') else '' end) as chequeDate," +
                    " max(case when a.componentCode=5073 then COALESCE(a.componentLookupValue,'') else '' end) as partyBank," +
                    " max(case when a.componentCode=5074 then COALESCE(a.componentLookupValue,'') else '' end) as partyBankBranch," +
                    " max(case when a.componentCode=5028 then COALESCE(a.componentValue,'') else '' end) as lineItemNarration," +
                    " max(case when a.componentCode=5062 then COALESCE(a.componentValue,'') else '' end) as creditCardType," +
                    " max(case when a.componentCode=5063 then COALESCE(a.componentValue,'') else '' end) as creditCardSubType," +
                    " max(case when a.componentCode=5064 then COALESCE(a.componentValue,'') else '' end) as creditCardNo " +
                    " from DocumentLineitemField as a " +
                    " where a.id.documentOwnCode=:documentOwnCode and a.lineItemBlockNo=:lineItemBlockNo and a.lineItemNo=:lineItemNo and a.finYearCode=:finYearCode group by a.lineItemNo";
            final Query hqlQuery = this.documentdatarepository.createQuery(queryString);
            hqlQuery.setParameter("documentOwnCode", documentOwnCode);
            hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
            hqlQuery.setParameter("lineItemNo", lineItemNo);
            // Restricting to the tenant's firm financial year keeps rows from other years with the
            // same document code out of the pivot.
            hqlQuery.setParameter("finYearCode", this.documentdatarepository.getTenantIdentity().getFirmFinYearId());
            // aliasToBean sets each alias through the matching setter, so amount arrives as text
            // and AccountVoucherModel.setAmount parses it.
            hqlQuery.setResultTransformer(Transformers.aliasToBean(AccountVoucherModel.class));
            return (AccountVoucherModel) hqlQuery.uniqueResult();
        } catch (Exception e) {
            e.printStackTrace();
            return accountVoucherModel;
        }

    }

    /**
     * Leaves the model's list untouched when the accounting service finds no references, so it
     * stays null unless it was set before.
     */
    @Override
    public void fillBillToBillReference(long documentOwnCode, int lineItemBlockNo, int lineItemNo, AccountVoucherModel accountVoucherModel) {
        List<BillToBillRefDetailsModel> billToBillRefDetailsModelList = this.accountingVoucherDataService.fillBillToBillReferenceDetails(documentOwnCode, lineItemBlockNo, lineItemNo);
        if (!billToBillRefDetailsModelList.isEmpty()) {
            accountVoucherModel.setBillToBillList(billToBillRefDetailsModelList);
        }
    }

    /**
     * Fills the report bean with every line item of the block. When the block has no rows, the
     * bean is left unchanged. Any failure, including a query error, is rethrown as
     * IllegalStateException rather than being swallowed.
     */
    @Override
    public void fillJVVoucherData(long documentOwnCode, int lineItemBlockNo, ReportDataBean reportDataBean) {


        List<JournalVoucherModel> journalVoucherModelList = new ArrayList<>();
        List<JournalVoucherModel> journalVoucherList = new ArrayList<>();
        // BigDecimal.valueOf(0.00) is 0.0 with scale 1, and adding a two-decimal amount widens the
        // total to scale 2.
        BigDecimal creditTotalAmount = BigDecimal.valueOf(0.00);
        BigDecimal debitTotalAmount = BigDecimal.valueOf(0.00);
        try {
            // Uses the same pivot as fillAccountData but has no lineItemNo filter, so it returns
            // one row per line item in the block. It also reads 5052 a second time as an integer
            // type code, next to its lookup text, for the debit or credit split below.
            final String queryString = " select  a.lineItemNo as jv_LineItemNo,  max(case when a.componentCode=5052 then cast(COALESCE(a.componentValue,0) as integer) else 0 end) as jv_TypeCode ," +
                    "  max(case when a.componentCode=5052 then COALESCE(a.componentLookupValue,'')  else '' end) as jv_Type ," +
                    "  max(case when a.componentCode=5051 then cast(COALESCE(a.componentValue,0) as integer)  else 0 end) as jv_AccountCode ," +
                    "  max(case when a.componentCode=5051 then COALESCE(a.componentLookupValue,'')  else '' end) as jv_AccountName ," +
                    " max(case when a.componentCode=5053 then COALESCE(a.componentValue,0) else 0 end) as jv_Amount ," +
                    " max(case when a.componentCode=5139 then COALESCE(a.componentValue,0) else 0 end) as accountAmount ," +
                    " max(case when a.componentCode=5059 then COALESCE(a.componentValue,'')  else '' end) as jv_Narration ," +
                    " max(case when a.componentCode=5056 then COALESCE(a.componentValue,'')  else '' end) as jv_InstrumentDetails ," +
                    " max(case when a.componentCode=5057 then COALESCE(a.componentValue,'') else '' end) as jv_BillToBillReference," +
                    " max(case when a.componentCode=5058 then COALESCE(a.componentValue,'') else '' end) as jv_CostCentreEntry ," +
                    " max(case when a.componentCode=5071 then COALESCE(a.componentValue,'') else '' end) as jv_ChequeNo," +
                    " max(case when a.componentCode=5072 then COALESCE(a.componentValue,'') else '' end) as jv_ChequeDate," +
                    " max(case when a.componentCode=5073 then COALESCE(a.componentLookupValue,'') else '' end) as jv_PartyBank," +
                    " max(case when a.componentCode=5074 then COALESCE(a.componentLookupValue,'') else '' end) as jv_PartyBankBranch," +
                    " max(case when a.componentCode=5028 then COALESCE(a.componentValue,'') else '' end) as jv_LineItemNarration," +
                    " max(case when a.componentCode=5062 then COALESCE(a.componentValue,'') else '' end) as jv_CreditCardType," +
                    " max(case when a.componentCode=5063 then COALESCE(a.componentValue,'') else '' end) as jv_CreditCardSubType," +
                    " max(case when a.componentCode=5064 then COALESCE(a.componentValue,'') else '' end) as jv_CreditCardNo " +
                    " from DocumentLineitemField as a " +
                    " where a.id.documentOwnCode =:documentOwnCode and a.lineItemBlockNo =:lineItemBlockNo and a.finYearCode=:finYearCode group by a.lineItemNo";
            final Query hqlQuery = this.documentdatarepository.createQuery(queryString);
            hqlQuery.setParameter("documentOwnCode", documentOwnCode);
            hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
            hqlQuery.setParameter("finYearCode", this.documentdatarepository.getTenantIdentity().getFirmFinYearId());
            hqlQuery.setResultTransformer(Transformers.aliasToBean(JournalVoucherModel.class));
            journalVoucherModelList = hqlQuery.list();
            if (!journalVoucherModelList.isEmpty()) {
                for (JournalVoucherModel journalVoucherModel : journalVoucherModelList) {
                    // Type code 1 goes to the debit column and any other code goes to the credit
                    // column; the opposite column gets zero. For example, rows (1, 100.00) and (2,
                    // 40.00) give a debit total of 100.00 and a credit total of 40.00.
                    if (journalVoucherModel.getJv_TypeCode() == 1) {
                        journalVoucherModel.setJv_Debit(journalVoucherModel.getJv_Amount());
                        journalVoucherModel.setJv_Credit(BigDecimal.valueOf(0.00));
                        debitTotalAmount = debitTotalAmount.add(journalVoucherModel.getJv_Amount());
                    } else {
                        journalVoucherModel.setJv_Credit(journalVoucherModel.getJv_Amount());
                        journalVoucherModel.setJv_Debit(BigDecimal.valueOf(0.00));
                        creditTotalAmount = creditTotalAmount.add(journalVoucherModel.getJv_Amount());
                    }
                    // accountAmount arrives as text; "10.125" becomes 10.12 under HALF_EVEN
                    // rounding. Non-numeric text throws NumberFormatException, which ends up as
                    // the IllegalStateException below.
                    if (journalVoucherModel.getAccountAmount() != null) {
                        String amount = journalVoucherModel.getAccountAmount();
                        journalVoucherModel.setJv_AccountAmount(new BigDecimal(amount).setScale(2, RoundingMode.HALF_EVEN));
                    }
                    journalVoucherList.add(journalVoucherModel);
                }
                // The list and both totals are written together, so the report never shows rows
                // without their matching totals.
                reportDataBean.setJournalVoucherList(journalVoucherList);
                reportDataBean.setJv_DebitTotalAmount(debitTotalAmount);
                reportDataBean.setJv_CreditTotalAmount(creditTotalAmount);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unable to load journal voucher data", e);
        }
    }

}
