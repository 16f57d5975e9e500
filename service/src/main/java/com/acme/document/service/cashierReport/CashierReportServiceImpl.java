/*
 * Builds three cashier cash reports for a date range, each scoped to the tenant and company from
 * docRepo.getTenantIdentity(). The cashier-wise report runs native SQL and hands alias-keyed row
 * maps to getMappedWithVm, which adds location names and splits the cash difference into excess or
 * shortage. The branch-wise report computes excess and shortage in HQL, lets aliasToBean fill
 * CashierReportViewModel directly, and then fixes the signs in Java. The template 67 report
 * returns its maps unchanged, with grouping chosen by a flag.
 */
package com.acme.document.service.cashierReport;

import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CashierReportServiceImpl extends BaseTransactionServiceForDocument implements CashierReportService {
	
	@Autowired
	private DocumentDataRepository docRepo;
	
	@Autowired
	private MasterUtilitiesService masterService;
	
	@Autowired
	private DateUtility dateUtility;

	@Override
	public List<CashierReportViewModel> getOneDayCashierWiseReport(LocalDate fromDate, LocalDate toDate,
			int branchCode) {
		
		List<Integer> listOfSubLoc = new ArrayList<>();
		String listOfLocClause = "";
			
		// A non-zero branchCode limits the report to the child locations docRepo.getChilds returns
		// for it. Zero leaves the location filter off.
		if (branchCode != 0) {
			listOfSubLoc = docRepo.getChilds(PrimeMaster.class, branchCode, 1);
			listOfLocClause = " and locationCode in (:listOfSubLoc)";
		}
		
		docRepo.getTenantIdentity();
		List<CashierReportViewModel> listOfCashierReportVm = new ArrayList<>();
		StringBuilder hqlQueryBuilder = new StringBuilder(600);
		
		// locationName, excessCash and shortageCash are only placeholders here, because
		// getMappedWithVm overwrites all three. The grouping gives one row per location, day and
		// cashier name.
		hqlQueryBuilder.append(" SELECT BalanceDate  AS docDate ,  CashierCode AS cashierCode,  CashierName AS cashierName,  SUM(ReportedCash) AS actualCash," + 
			 		"  SUM(ClosingBalance) AS computerCash,'' "
			 		+ "as locationName,0.00 as excessCash,0.00 as shortageCash,  locationCode AS locCode  "
			 		+ "FROM cashier_balance_info  WHERE compCode=:compCode AND tenantCode=:tenantCode  AND BalanceDate BETWEEN :fromDate AND :toDate  ")
						 	.append(listOfLocClause)
						 	.append(" GROUP BY locationCode,BalanceDate,cashierName   ORDER BY locationCode,balanceDate,cashierName ");
		
		
		Query hqlQuery = docRepo.createSQLQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("tenantCode", docRepo.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode",docRepo.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("fromDate", fromDate);
		hqlQuery.setParameter("toDate", toDate);
		// The named list exists only when the location clause was appended, so it is bound under
		// the same test.
		if (branchCode != 0) {
			hqlQuery.setParameterList("listOfSubLoc", listOfSubLoc);	
		}
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		
		List<Map<String, Object>> result = hqlQuery.list();
				
		listOfCashierReportVm = getMappedWithVm(result);
		
		return listOfCashierReportVm ;
	}
	
	/**
	 * The SUM columns are cast straight to BigDecimal. cashierCode, cashierName, docDate and
	 * locCode must be non-null, since each is read through toString, and the codes also go through
	 * Integer.parseInt.
	 */
	private List<CashierReportViewModel> getMappedWithVm(List<Map<String, Object>> entityList) {
		List<CashierReportViewModel> result = new ArrayList<>();
		for(Map<String, Object> map : entityList){
			CashierReportViewModel cashierReportVm = new CashierReportViewModel();
			cashierReportVm.setCashierCode(Integer.parseInt(map.get("cashierCode").toString()));
			cashierReportVm.setCashierName(map.get("cashierName").toString());
			cashierReportVm.setActualCash((BigDecimal)map.get("actualCash"));
			cashierReportVm.setComputerCash((BigDecimal)map.get("computerCash"));
			cashierReportVm.setDocDateStr(map.get("docDate").toString());
			cashierReportVm.setLocCode(Integer.parseInt(map.get("locCode").toString()));
			
			// This makes one master lookup per row to turn the location code into its description.
			String locName = masterService.getMasterDescription(MasterTypes.MASTER_LOCATION,Integer.parseInt(map.get("locCode").toString()),MasterTable.PRIME_MASTER);
			cashierReportVm.setLocationName(locName);

			BigDecimal value = BigDecimal.ZERO;
			BigDecimal zero = BigDecimal.ZERO;
			
			if(cashierReportVm.getActualCash() == null ){
				cashierReportVm.setActualCash(zero);
			}
			if(cashierReportVm.getComputerCash() == null){
				cashierReportVm.setComputerCash(zero);
			}
			
			// For example, actual 950.00 against computer 1000.00 gives -50.00, so shortageCash is
			// 50.00 and excessCash is 0. The reverse gives excessCash 50.00, and a zero difference
			// lands in the excess branch as zero.
			value = cashierReportVm.getActualCash().subtract(cashierReportVm.getComputerCash());
			boolean negFlag = value.signum() < 0;
			if(negFlag){
				value = value.abs();
				cashierReportVm.setShortageCash(value);
				cashierReportVm.setExcessCash(zero);
			}else{
				value = value.abs();
				cashierReportVm.setExcessCash(value);
				cashierReportVm.setShortageCash(zero);
			}
			
			// BigDecimal.equals also compares scale, so ZERO does not equal a database 0.00, and
			// the toString test catches that form. Because && binds tighter than ||, a row is kept
			// when either amount is non-zero.
			if(!cashierReportVm.getActualCash().equals(zero) && !cashierReportVm.getActualCash().toString().equals("0.00") ||
					(!cashierReportVm.getComputerCash().equals(zero) && !cashierReportVm.getComputerCash().toString().equals("0.00")))
			{
			result.add(cashierReportVm);
			}
		}
		return result;
	}

	@Override
	public List<CashierReportViewModel> getBranchWiseCashReport(LocalDate fromDate, LocalDate toDate,int branchCode) {
		
		StringBuilder hqlQueryBuilder = new StringBuilder(1000);
		String branchClause = "";
		// Only a positive branchCode filters to one branch. Zero or a negative value reports all
		// branches.
		if (branchCode > 0) {
			branchClause = " and L.branchCode =:branchCode";
		}else {
			branchClause = "";
		}
		// LocationBranchInfo maps locations to branches, and PrimeMaster rows with masterType 1
		// supply the branch description. COALESCE turns null amounts into 0.00 before summing. For
		// reported 900.00 against closing 1000.00, excessCash is 0.00 and shortageCash keeps its
		// sign as -100.00.
		hqlQueryBuilder.append(" select C.balanceDate as docDate, P.description as locationName," + 
				"  sum(COALESCE(C.reportedCash,0.00)) as actualCash," + 
				"  sum(COALESCE(C.closingBalance,0.00))as computerCash," + 
				"  case when ((sum(COALESCE(C.reportedCash,0.00)) - sum(COALESCE(C.closingBalance,0.00)))>0)" + 
				"  then (sum(COALESCE(C.reportedCash,0.00)) - sum(COALESCE(C.closingBalance,0.00)))" + 
				"  else 0.00 End as excessCash ," + 
				" case when ((sum(COALESCE(C.reportedCash,0.00)) - sum(COALESCE(C.closingBalance,0.00)))<0)" + 
				" then (sum(COALESCE(C.reportedCash,0.00)) - sum(COALESCE(C.closingBalance,0.00)))" + 
				"  else 0.00 End as shortageCash ,L.branchCode as locCode" + 
				"    from CashierBalanceInfo C" + 
				"  join LocationBranchInfo L on C.locationCode = L.id.locationCode and C.compCode = L.id.compCode and C.tenantCode=L.id.tenantCode" + 
				"  join PrimeMaster P" + 
				"  on P.compCode = L.id.compCode and P.tenantCode=L.id.tenantCode and P.masterType=1 and P.masterCode=L.branchCode" + 
				"  where C.balanceDate between :fromDate and :toDate" + 
				"  and C.compCode =:compCode" + 
				"  and C.tenantCode =:tenantCode and C.compCode =:compCode ")
				.append(branchClause)
				.append(" group By C.balanceDate, L.branchCode order by C.balanceDate,P.description");
		
	Query hqlQuery = docRepo.createQuery(hqlQueryBuilder.toString());
	hqlQuery.setParameter("tenantCode", docRepo.getTenantIdentity().getTenantCode());
	hqlQuery.setParameter("compCode", docRepo.getTenantIdentity().getCompCode());
	hqlQuery.setParameter("fromDate", fromDate);
	hqlQuery.setParameter("toDate", toDate);
	
	if (branchCode > 0) {
		hqlQuery.setParameter("branchCode", branchCode );
	}
	// aliasToBean sets properties by alias name, so each alias must match a CashierReportViewModel
	// property of a compatible type.
	hqlQuery.setResultTransformer(Transformers.aliasToBean(CashierReportViewModel.class));
	List<CashierReportViewModel> result = hqlQuery.list();
	List<CashierReportViewModel> newResult = new ArrayList<>();
	String strDt = null;
	if(result.isEmpty())	{
		return result;
	
	}else{
		for(CashierReportViewModel cashierReportVm : result){
			BigDecimal zero = BigDecimal.ZERO;
			
			// Here docDateStr comes from the formatted docDate, while the cashier-wise report uses
			// the raw column's toString.
			strDt = dateUtility.getLocalDateFormattedString(cashierReportVm.getDocDate());
			cashierReportVm.setDocDateStr(strDt);
			BigDecimal e = BigDecimal.ZERO;
			BigDecimal s = BigDecimal.ZERO;
			// abs turns the query's negative shortageCash, such as -100.00, into 100.00. The
			// two-part zero test handles the scale as in getMappedWithVm.
			if((!cashierReportVm.getShortageCash().equals(zero) && !cashierReportVm.getShortageCash().toString().equals("0.00")) ||
					(!cashierReportVm.getExcessCash().equals(zero) && !cashierReportVm.getExcessCash().toString().equals("0.00")))
			{
				e =cashierReportVm.getExcessCash();
				s =cashierReportVm.getShortageCash();
				e= e.abs();
				s= s.abs();
				cashierReportVm.setShortageCash(s);
				cashierReportVm.setExcessCash(e);
				
			}
			
			// Days where both actual and computer cash are zero are left out of newResult.
			if ((!cashierReportVm.getActualCash().equals(zero) && !cashierReportVm.getActualCash().toString().equals("0.00")) ||
					(!cashierReportVm.getComputerCash().equals(zero) && !cashierReportVm.getComputerCash().toString().equals("0.00"))) {
				newResult.add(cashierReportVm);
			}
		}
	}	
	return newResult;
}

	/*TEMPLATE - 67*/
	@Override
	public List<Map<String, Object>> getBalancdOfCashierForTemplate67(LocalDate fromDate, LocalDate toDate, int branchCode, int flag) {
		List<Integer> listOfSubLoc = new ArrayList<>();
		List<CashierReportViewModel> listOfCashierReportVm = new ArrayList<>();
		String locationClause= "";
		String groupClause= "";
		String orderClause= "";
		
		  // flag 1 groups by location, day and cashier under the children of a non-zero
		  // branchCode. flag 2 groups by day and branch under a positive branchCode. Any other
		  // flag appends no clauses, so each matching row comes back ungrouped.
		  if(flag==1) {
			if (branchCode != 0) {
				listOfSubLoc = docRepo.getChilds(PrimeMaster.class, branchCode, 1);
				locationClause= " and d.locationCode in(:listOfSubLoc) ";
			}
		
			groupClause= " GROUP BY d.locationCode,c.documentDate,c.cashierName ";
			orderClause= " ORDER BY d.locationCode,c.documentDate,c.cashierName ";
		}else if(flag==2) {
	
			if(branchCode > 0) {
				locationClause= " and d.branchCode =:branchCode ";
			}
			groupClause= " GROUP BY c.documentDate,d.branchCode ";
			orderClause= " ORDER BY c.documentDate,d.branchCode ";
		}
		docRepo.getTenantIdentity();
		StringBuilder hqlQueryBuilder = new StringBuilder(550);
		// SUM wraps receivedCash only when a GROUP BY follows; without one, the value is read per
		// row.
		hqlQueryBuilder.append(" SELECT c.cashierName AS cashierName,  d.locationCode AS locCode, d.branchCode as branchCode, "
								+ (groupClause.isEmpty() ? "c.receivedCash" : "SUM(c.receivedCash)") + " AS receivedCash,"
								+ "  c.documentDate AS docDate "
								+ "  FROM CashierPassingInfo c  JOIN DocumentMain d  ON c.compCode=d.compCode AND c.tenantCode=d.tenantCode "
								+ " AND c.documentOwnCode= d.ownCode AND c.finYearCode=d.finYearCode "
								+ " \tWHERE c.compCode=:compCode AND c.tenantCode=:tenantCode  "
								+ " \tAND d.documentTemplateCode=67 AND c.finYearCode=:finYearCode "
								+ "  AND c.documentDate BETWEEN :fromDate AND :toDate  "	)
							  .append(locationClause)
							  .append(groupClause)
							  .append(orderClause);
		
		
		Query hqlQuery = docRepo.createQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("tenantCode", docRepo.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode",docRepo.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("fromDate", fromDate);
		hqlQuery.setParameter("toDate", toDate);
		// Only template 67 documents in the tenant's current financial year are counted, joined to
		// CashierPassingInfo on company, tenant, own code and financial year.
		hqlQuery.setParameter("finYearCode", docRepo.getTenantIdentity().getFirmFinYearId());
		
		// Each named parameter is bound under the same condition that added it to the query.
		if (branchCode != 0 && flag==1) {
			hqlQuery.setParameterList("listOfSubLoc", listOfSubLoc);	
		}
		
		if(branchCode > 0 && flag==2) {
			hqlQuery.setParameter("branchCode", branchCode);
		}
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		
		// The caller gets maps keyed by cashierName, locCode, branchCode, receivedCash and
		// docDate.
		return hqlQuery.list();
	}
	

}
