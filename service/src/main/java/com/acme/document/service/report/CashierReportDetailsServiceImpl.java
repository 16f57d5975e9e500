/*
 * Builds one cashier report row per document for a given date and location. A grouped query sums
 * cash receipts, cash issues and credit per document whose field 4 or 5 holds one of the codes
 * from docdata.getChilds for the location. Metal movement from CashierDetailsService is then laid
 * over those rows, and any document that has metal data but no payment row gets its own row. All
 * rows are kept in a LinkedHashMap keyed by document own code, and its values become the result.
 */
package com.acme.document.service.report;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.CashierDetails;
import com.acme.inventory.service.BaseTransactionServiceForInventory;
import com.acme.inventory.service.model.CashierReportMetalDetails;
import com.acme.inventory.service.report.CashierDetailsService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Merges payment totals and metal movement per document into one row per document.
 */
@Service
public class CashierReportDetailsServiceImpl extends
		BaseTransactionServiceForInventory implements CashierReportDetailsService {

	/**
	 * Supplies tenant identity, the location codes and query creation for both queries below.
	 */
	@Autowired
	private DocumentDataRepository docdata;

	/**
	 * Returns metal movement per document own code for the same date and location.
	 */
	@Autowired
	private CashierDetailsService cashierDetailsService;

	@Override
	public List<CashierDetails> FillCashierReportData(LocalDate onDate,
			int Locationcode) {
		// Insertion order gives query rows by series and number first. Documents found only in the
		// metal data follow in that map's iteration order.
		LinkedHashMap<Long, CashierDetails> cashiermap = new LinkedHashMap<Long, CashierDetails>();
		List<Integer> SubLocationList = docdata.getChilds("com.acme.document.core.persistence.master.PrimeMaster",
				Locationcode, 1);
		
		// Read once and reused, so both queries bind the same company and tenant.
		TenantIdentity tenantcIdentity=docdata.getTenantIdentity();
		
		// Sub-location codes are bound as strings against b.componentValue.
		List<String> newList = new ArrayList<String>(SubLocationList.size());
        for (Integer myInt : SubLocationList) {
            newList.add(String.valueOf(myInt));
        }
		// cashreceipt is type 1 with receiptOrPayment 1, cashissue is type 1 with 2, and credit is
		// type 2 with 1.
		String queryString = "select a.ownCode as Owncode ," + 
		"a.documentSeries as series,a.documentNo as num,"+
		"d.description as DocumentName, " +
		"(sum(case when c.paymentType=1 and  c.receiptOrPayment=1 then COALESCE(c.amount, 0) else 0 end )) as cashreceipt, " +
		"(sum(case when c.paymentType=1 and  c.receiptOrPayment=2 then COALESCE(c.amount, 0) else 0 end ))as cashissue," +
		"(sum(case when c.paymentType=2 and  c.receiptOrPayment=1 then COALESCE(c.amount, 0) else 0 end )) as credit" +
		"  from DocumentMain as a join DocMaster as d"+ 
		" on a.compCode=d.compCode and a.tenantCode=d.tenantCode and a.documentTemplateCode=d.documentTemplateCode" +
		"  join DocumentField b on a.ownCode=b.documentOwnCode and a.finYearCode=b.finYearCode " + 
		"  join DocumentPaymentDetail c on a.ownCode=c.documentOwnCode and a.finYearCode=c.finYearCode " +
		" where a.documentDate =:onDate and b.componentCode in(4,5) and b.componentValue in (:SubLocationList)" + 
		"   and a.tenantCode=:tenantCode and a.compCode=:compCode and a.cancelFlag=0 group by a.ownCode ORDER BY a.documentSeries asc , a.documentNo asc ";

		// Unlike the lookup further down, this query does not filter on financial year.
		Query hqlQuery = docdata.createQuery(queryString);
		hqlQuery.setParameterList("SubLocationList", newList);
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		hqlQuery.setParameter("onDate", onDate);
		// Array positions follow the select order, so change both together.
		List<Object[]> CashierRecords = (List<Object[]>) hqlQuery.list();

		
		// Each row's payment sums were grouped by a.ownCode, so every document appears here at
		// most once.
		if (CashierRecords != null) {
		for (Object[] objects : CashierRecords) {
				CashierDetails cashierobj = new CashierDetails();
				// The cast expects ownCode to come back as a Long.
				cashierobj.setDocumentOwnCode((Long) objects[0]);
				// Series and number are joined with a hyphen, so series A and number 12 give A-12.
				cashierobj.setDocNo((objects[1]).toString()+ '-' +(objects[2]).toString());
				cashierobj.setDocumentName((objects[3]).toString());
				// These casts need the summed amount to come back as a BigDecimal. COALESCE turns
				// a null amount into 0 inside each sum.
				cashierobj.setCashReceipt((BigDecimal) objects[4]);
				cashierobj.setCashIssue((BigDecimal) objects[5]);
				cashierobj.setCredit((BigDecimal) objects[6]);
				// Metal figures start at zero and are replaced below for documents present in the
				// metal data.
				cashierobj.setInwardPcs(BigDecimal.valueOf(0.0));
				cashierobj.setInwardGrossWt(BigDecimal.valueOf(0.0));
				cashierobj.setInwardNetWt(BigDecimal.valueOf(0.0));
				cashierobj.setOutwardPcs(BigDecimal.valueOf(0.0));
				cashierobj.setOutwardGrossWt(BigDecimal.valueOf(0.0));
				cashierobj.setOutwardNetWt(BigDecimal.valueOf(0.0));
				// The unboxed own code is the key the metal loop uses for its containsKey and get
				// calls.
				cashiermap.put(((Long) objects[0]).longValue(), cashierobj);
		}
	  }
		// A null map skips the merge, and the payment rows are returned with zero metal figures.
		Map<Long, CashierReportMetalDetails> tempmap = cashierDetailsService.FillCashierReportMetalData(onDate, Locationcode);
		if (tempmap != null) {
		for (Map.Entry<Long, CashierReportMetalDetails> entry : tempmap.entrySet()) {
			 long documentowncode=0;
			 // Unboxing means a null key here would throw a NullPointerException.
			 documentowncode=entry.getKey();
			 CashierReportMetalDetails obj=entry.getValue();
			 CashierDetails tempobj=new CashierDetails();
			 // A document with metal data but no payment row gets its number and name from a
			 // separate lookup and zero cash figures. If the lookup finds nothing, both strings
			 // are blank.
			 if(cashiermap.containsKey(documentowncode))
				 tempobj =cashiermap.get(documentowncode);
			 else
			 {
				// Only documents missing from the payment query reach this branch, so each of them
				// costs one more query.
				tempobj.setDocumentOwnCode(documentowncode);
				String queryString1 = " select concat(a.documentSeries ,'-',a.documentNo) as docno,b.description as DocumentName " +
						" from DocumentMain as a  join a.docMaster as b" +
						" where a.ownCode =:Documentcode and a.tenantCode=:tenantCode and a.compCode=:compCode" +
						" and a.finYearCode=:finYearCode and a.cancelFlag=0";
				Query hqlQuery1 = docdata.createQuery(queryString1);
				hqlQuery1.setParameter("Documentcode",documentowncode);
				hqlQuery1.setParameter("compCode", tenantcIdentity.getCompCode());
				hqlQuery1.setParameter("tenantCode", tenantcIdentity.getTenantCode());
				// This lookup, unlike the main query, is limited to the firm's current financial
				// year, so a document from another year falls to the blank branch.
				hqlQuery1.setParameter("finYearCode",tenantcIdentity.getFirmFinYearId());
				// Returns null when no document matches. Hibernate throws if more than one row
				// matches.
				Object [] docinfo =(Object[]) hqlQuery1.uniqueResult();
			 if (docinfo != null) {
				 tempobj.setDocNo(docinfo[0].toString());
				 tempobj.setDocumentName(docinfo[1].toString());
				 tempobj.setCashReceipt(BigDecimal.valueOf(0.00));
				 tempobj.setCashIssue(BigDecimal.valueOf(0.00));
				 tempobj.setCredit(BigDecimal.valueOf(0.00));
			 }
			 else{
				 // Blank strings keep the row in the report even when the document cannot be found
				 // or is cancelled.
				 tempobj.setDocNo("");
				 tempobj.setDocumentName("");
				 tempobj.setCashReceipt(BigDecimal.valueOf(0.00));
				 tempobj.setCashIssue(BigDecimal.valueOf(0.00));
				 tempobj.setCredit(BigDecimal.valueOf(0.00));
			 }
			 }
			 // Applied to both existing and new rows, replacing the zero metal defaults set in the
			 // first loop.
			 tempobj.setInwardPcs(obj.getInwardPcs());
			 tempobj.setInwardGrossWt(obj.getInwardGrossWt());
			 tempobj.setInwardNetWt(obj.getInwardNetWt());
			 tempobj.setOutwardPcs(obj.getOutwardPcs());
			 tempobj.setOutwardGrossWt(obj.getOutwardGrossWt());
			 tempobj.setOutwardNetWt(obj.getOutwardNetWt());
			 // Re-putting an existing key keeps its original position in the LinkedHashMap.
			 cashiermap.put(documentowncode, tempobj);
			}
	 }
		// Copies the values into a new list in map order, so changing the list does not change the
		// map.
		return new ArrayList<>(cashiermap.values());
	}
	
}
