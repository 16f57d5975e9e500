/*
 * Lists payment voucher references for the current financial year, showing the documents adjusted
 * against them, and sums outstanding balances dated before a given day. Both methods build HQL by
 * appending optional filter fragments to a fixed base query and bind only the parameters those
 * fragments introduce. A positive location code is first expanded into a list of child location
 * codes, which the query then matches with IN. The three collaborators are supplied through the
 * constructor.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The Class AdjBillReportServiceImpl.
 */
@Service
public class AdjBillReportServiceImpl extends BaseTransactionServiceForDocument implements AdjBillReportService {
	
	/** The inv master service. */
	private InventoryMasterService invMasterService;
	
	/** The document repository. */
	private DocumentDataRepository documentDataRepository;
	
	/** The date utility. */
	private DateUtility dateUtility;
	
	/**
	 * Instantiates a new adj bill report service impl.
	 *
	 * @param invMasterService the inv master service
	 * @param documentDataRepository the document data repository
	 * @param dateUtility the date utility
	 */
	@Autowired
	public AdjBillReportServiceImpl(InventoryMasterService invMasterService,DocumentDataRepository documentDataRepository,DateUtility dateUtility) {
		this.invMasterService=invMasterService;
		this.documentDataRepository=documentDataRepository;
		this.dateUtility=dateUtility;
	}
	
	/**
	 * Gets the adj bills.
	 *
	 * @param fromDate the from date
	 * @param toDate the to date
	 * @param locationCode the location code
	 * @param reportOption the report option
	 * @return the adj bills
	 */
	@Override
	public List<Map<String, Object>> getAdjBills(LocalDate fromDate, LocalDate toDate,int locationCode,int reportOption) {
		
		// The empty defaults mean no location or balance filter is appended when locationCode is
		// zero or negative.
		List<Integer> locationList=new ArrayList<>();
		String loc="";
		List<Map<String, Object>> responseMap=new ArrayList<>();
		String pendingBill="";
		
		if(locationCode>0) {
			// The bills are filtered by document branch code against the child list returned for
			// this location code.
			locationList=documentDataRepository.getChilds(PrimeMaster.class, locationCode,1);
			loc=" AND b.branchCode IN(:locationCode)";
			
			
		}
		
		// option 2 lists only bills with a pending balance
		if(reportOption==2) {
			pendingBill=" AND a.balance >0";
			
		}
		
		StringBuilder query=new StringBuilder(1500);
		
		// GROUP BY a.ownCode gives one row per voucher reference. The GROUP_CONCAT columns join
		// the numbers and dates of all documents adjusted against it. The left joins keep
		// references with no adjustments; those rows get adjAmount 0.00 and empty strings.
		query.append("SELECT  COALESCE(TRIM(GROUP_CONCAT(e.ownCode)),'') AS adjBillNoOwnCode,"
				+" COALESCE(TRIM(GROUP_CONCAT(CONCAT(e.documentSeries,'-',e.documentNo))),'') AS adjBillNos,"
				+" COALESCE(TRIM(GROUP_CONCAT(DATE_FORMAT(e.documentDate,'%d/%m/%Y'))),'') AS billDate,"
				+" a.balance  AS balance, "
				+" COALESCE( SUM(d.amount),0.00) AS adjAmount ,a.amount AS amt, c.description AS docMaster,CONCAT(b.documentSeries,'-',b.documentNo) AS docNo,b.ownCode AS docOwnCode,"
				+" bb.componentLookupValue AS customer, f.description AS branch, DATE_FORMAT(a.documentDate,'%d/%m/%Y') AS date"
				+" FROM DocumentPaymentVouref a"
				+" JOIN DocumentMain b ON  b.finYearCode = a.finYearCode "
				+" AND b.ownCode = a.documentMainOwnCode AND b.ownCode > 0"
				+" JOIN DocumentField bb  ON  b.finYearCode = bb.finYearCode"
				+" AND bb.documentOwnCode = b.ownCode  AND bb.componentCode =:custName "
				+" JOIN PrimeMaster f"
				+" ON b.compCode=f.compCode AND b.tenantCode = f.tenantCode AND b.branchCode = f.masterCode AND f.masterType=:locMasterType"
				+" JOIN DocMaster c  ON  b.compCode = c.compCode AND b.tenantCode = c.tenantCode "
				+" AND b.documentMasterCode = c.documentMasterCode "
				+" LEFT JOIN DocumentPaymentDetail d ON  d.finYearCode = a.finYearCode"
				+" AND a.ownCode = d.adjOwnCode AND d.paymentType =:paymentType AND d.adjOwnCode > 0"
				+" LEFT JOIN DocumentMain e ON  e.compCode =:compCode AND e.tenantCode =:tenantCode "
				+" AND e.ownCode = d.documentOwnCode AND e.finYearCode = d.finYearCode AND e.cancelFlag=:cancelFlag"
				+" WHERE a.documentDate >=:fromDate AND a.documentDate <=:toDate "
				+" AND a.cancelflag =:cancelFlag AND a.finYearCode =:finYearCode AND a.ownCode > 0");
		
		// The filters are appended after the base WHERE conditions and before GROUP BY, so they
		// restrict rows before grouping.
		query.append(pendingBill);
		query.append(loc);
		query.append(" GROUP BY a.ownCode ORDER BY a.documentDate");
		
		
		Query hqlQuery =documentDataRepository.createQuery(query.toString());
		
		hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode",documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("fromDate",fromDate);
		hqlQuery.setParameter("toDate",toDate);
		hqlQuery.setParameter("cancelFlag",false);
		// Payment type 7 limits the adjustment details joined to the same type that
		// AdjustInBillServiceImpl reverts.
		hqlQuery.setParameter("paymentType",(byte) 7);
		hqlQuery.setParameter("custName",6);
		hqlQuery.setParameter("locMasterType",MasterTypes.MASTER_LOCATION);
		// The list is bound only when the IN clause was appended, because the named parameter
		// exists in the query only then.
		if(locationCode>0) {
			hqlQuery.setParameterList("locationCode",locationList);
			
		}
		
		// Each row becomes a map keyed by the select aliases, such as adjBillNos, balance,
		// adjAmount and docNo.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		responseMap=hqlQuery.list();
		
		return responseMap;
	}
	
	/**
	 * Gets the opening closing.
	 *
	 * @param locationCode the location code
	 * @param date the date
	 * @return the opening closing
	 */
	@Override
	public BigDecimal getOpeningClosing(int locationCode, LocalDate date) {
		String loc="";
		List<Integer> locationList = new ArrayList<>();
		// The child locations here come from the inventory master service and are matched on
		// b.locationCode, unlike getAdjBills, which uses document repository children and
		// branchCode.
		if(locationCode>0) {
			locationList = invMasterService.getChildList(locationCode, "com.acme.inventory.core.persistence.document.LocationMaster", false);
			loc=" AND b.locationCode IN (:locationList)";
		}
		
		StringBuilder query=new StringBuilder();
		// The comparison is strict, so a reference dated on the given day is excluded. COALESCE
		// gives 0.00 instead of null when no rows match.
		query.append("SELECT  COALESCE(SUM(a.balance),0.00) FROM DocumentPaymentVouref a"
				+" JOIN DocumentMain b  ON  b.finYearCode = a.finYearCode AND b.ownCode = a.documentMainOwnCode"
				+" WHERE a.documentDate <:toDate AND a.finYearCode =:finYearCode AND a.cancelflag =:cancelFlag");
		query.append(loc);
		
		Query hqlQuery =documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("cancelFlag",false);
		hqlQuery.setParameter("toDate",date);
		hqlQuery.setParameter("finYearCode",documentDataRepository.getTenantIdentity().getFirmFinYearId());
		if(locationCode>0) {
			hqlQuery.setParameterList("locationList",locationList);
			
		}
		
		BigDecimal balance=BigDecimal.ZERO;
		// The zero initialiser is replaced by the query's single aggregate value.
		balance=(BigDecimal)hqlQuery.uniqueResult();
		return balance;
	}

}
