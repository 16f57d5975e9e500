/*
 * Builds the old-gold received report from inventory movements tagged OLD, and looks up
 * delivery-note documents for a label. getOldGoldReceivedReport runs one grouped HQL query over
 * the current tenant, company and financial year. It then runs a detail query per row against the
 * owning document to fill in the bill number, document name and note number and to compute the
 * deduction percentage, and finally sorts the rows. getDeliveryNoteRecordForLabel returns its rows
 * as maps keyed by alias, with no further processing.
 */
package com.acme.document.service.OldGoldRegister;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.data.repository.InventoryDataRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OldGoldReceivedReportServiceImpl  extends BaseTransactionServiceForDocument  implements OldGoldReceivedReportService  {
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	@Autowired
	private InventoryDataRepository inventoryDataRepository;
	
	@Autowired
	private MasterUtilitiesService masterService;
	
	@Autowired
	private DateUtility dateUtility;
	
	@Override
	public List<OldGoldReceivedReportViewModel> getOldGoldReceivedReport(final LocalDate fromDate, final LocalDate toDate,final int branchCode, final int itemGroup){
		
		List<Integer> listOfSubLoc =new ArrayList<Integer>();
		List<Integer> groupList =new ArrayList<Integer>();
		String LocationClause="";
		// A positive branch code restricts movements to the location codes that getChilds returns
		// for it; a zero or negative code leaves location unfiltered.
		if(branchCode > 0){
			listOfSubLoc = documentDataRepository.getChilds(PrimeMaster.class,branchCode, 1);
			LocationClause=" and a.locationCode IN(:listOfSubLoc) ";
		}else{
			LocationClause="";
		}
		documentDataRepository.getTenantIdentity();
		final String tag="OLD";
		StringBuilder hqlQueryBuilder = new StringBuilder(1650);
		
		// Item groups are expanded through getChilds the same way, and the item join keeps only
		// items whose group code is in that list.
		groupList = inventoryDataRepository.getChilds("com.acme.inventory.core.persistence.document.ItemClassificationGroup",itemGroup, 0);
		// Grouping by a.ownCode yields one row per movement even when the left join to d matches
		// several rows, and Max collapses those matches into one value. ded is gross minus net
		// minus the clubbed quantity: gross 10, net 8 and clubbed 0.5 give 1.5. billNo and docName
		// are empty placeholders filled from the detail query. The lineItemBlockNo CASE yields 1
		// or 2, and together with lineItemNo (coalesced to 0) it keys the line-item field lookup
		// below.
		hqlQueryBuilder.append(" select a.documentDate as docDate, Max(CONCAT(a.voucherSeries,'-',a.voucherNo)) AS docNo, " + 
				"  Max(b.name) AS itemName, Max(a.qtyInUnitGross) AS grossWt, Max(a.qtyInUnitNet) AS netWt, " + 
				"  '' AS billNo ,'' AS docName,  "
				+ " Max(((a.qtyInUnitGross-a.qtyInUnitNet)-a.clubbedItemQtyInUnit)) AS ded,  "
				+ " Max(a.clubbedItemQtyInUnit) AS unit,  "
				+ " Max(a.qtyInUnitFine) AS fineWt, " + 
				" (CASE WHEN a.documentTemplateCode<>4 THEN 1 ELSE 2 END) AS lineItemBlockNo, "
				+ "coalesce(a.lineItemNo,0) AS lineItemNo,  "
				+ "Max(Case When a.chargeableUnitQty=a.qtyInUnitNet then a.qtyInUnitFine else a.chargeableUnitQty End) AS estFineWt, " + 
				" Max(a.rate) AS rate, Max(a.itemAmount) AS amount, "
				+ "  Max(a.documentOwnCode) as documentOwnCode , " + 
				" Max(CONCAT(d.voucherSeries,'-',d.voucherNo)) AS stockTransNo,a.purity AS purity " + 
				"  FROM InventoryMovement a " + 
				"  JOIN  ItemMaster b ON a.compCode=b.id.compCode AND a.tenantCode=b.id.tenantCode " + 
				"  AND a.itemCode=b.id.masterCode " + 
				"  AND b.groupCode IN (:groupList) " + 
				" LEFT JOIN CategoryMaster c ON a.compCode=c.id.compCode AND " + 
				"  a.tenantCode=c.id.tenantCode AND a.categoryCode=c.id.masterCode " + 
				"  LEFT JOIN InventoryMovement d ON " + 
				"  a.ownCode=d.inventoryReferenceCode and a.compCode=d.compCode AND a.tenantCode=d.tenantCode AND a.finYearCode=d.finYearCode " + 
				"  WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode AND a.transactionType=1 AND  " + 
				"  a.cancelFlag=0 AND a.tag=:tag AND a.finYearCode=:finYearCode  " + 
				"  AND a.documentDate between :fromDate and :toDate ")
		.append(LocationClause).append(" Group by a.ownCode ");
		
		// Tenant, company and financial year come from the repository's tenant identity, so only
		// movements in the current financial year are reported; between makes the date range
		// inclusive at both ends.
		Query hqlQuery = inventoryDataRepository.createQuery(hqlQueryBuilder.toString());
		hqlQuery.setParameter("tenantCode", inventoryDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", inventoryDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("finYearCode", inventoryDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("fromDate", fromDate);
		hqlQuery.setParameter("toDate", toDate);
		hqlQuery.setParameterList("groupList", groupList);
		hqlQuery.setParameter("tag", tag);
		// listOfSubLoc is bound only when the location clause was appended, because Hibernate
		// rejects binding a named parameter the query does not contain.
		if (branchCode > 0) {
			hqlQuery.setParameterList("listOfSubLoc", listOfSubLoc);
		}
		// aliasToBean maps each select alias onto the view-model property of the same name, so
		// every alias must have a matching setter.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(OldGoldReceivedReportViewModel.class));
		
		List<OldGoldReceivedReportViewModel> result = (List<OldGoldReceivedReportViewModel>) hqlQuery.list();
		if (!result.isEmpty() && result!=null) {

			for(OldGoldReceivedReportViewModel OldGoldReceivedReportVM: result)
			{
				final Long ownCode=OldGoldReceivedReportVM.getDocumentOwnCode();
				int lineItemNo=0;
				int lineItemBlockNo=0;
			    lineItemNo=OldGoldReceivedReportVM.getLineItemNo();
			    lineItemBlockNo=OldGoldReceivedReportVM.getLineItemBlockNo();

			    // For each row, the owning document supplies a bill number only when its template
			    // code is 4 (an empty string otherwise), its document master description, and the
			    // line-item field with component code 5141 at this row's block and line number.
			    // The left join keeps the document row when no such field exists.
			    String hqlQueryBuilder11=" select (CASE WHEN a.documentTemplateCode=4 THEN CONCAT(a.documentSeries,'-',a.documentNo) " + 
			    		" ELSE '' END) AS billNo1," + 
			    		"b.description AS documentmaster, " + 
			    		" c.componentValue AS oldMetalNoteNo " + 
			    		" FROM DocumentMain a " + 
			    		" JOIN DocMaster b ON a.documentMasterCode=b.documentMasterCode " + 
			    		" LEFT JOIN DocumentLineitemField c ON a.ownCode = c.id.documentOwnCode " + 
			    		" AND c.id.lineItemBlockNo=:lineItemBlockNo AND c.id.lineItemNo=:lineItemNo AND " + 
			    		" c.id.componentCode=:componentCode " + 
			    		" WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode and a.ownCode =:ownCode";
			  
				 Query hqlQuery1 = documentDataRepository.createQuery(hqlQueryBuilder11);
				 hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			     hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			     hqlQuery1.setParameter("ownCode", ownCode);
			     hqlQuery1.setParameter("lineItemNo", lineItemNo);
			     hqlQuery1.setParameter("lineItemBlockNo", lineItemBlockNo);
			     hqlQuery1.setParameter("componentCode", 5141);
			    
			     hqlQuery1.setResultTransformer(Transformers.aliasToBean(OldGoldReceivedReportViewModel.class));
				List<OldGoldReceivedReportViewModel> result1 = (List<OldGoldReceivedReportViewModel>) hqlQuery1.list();
				
				// A row whose owning document is not found aborts the whole report with an
				// exception rather than being skipped.
				if (!result1.isEmpty() && result1!=null) {
					
					// An empty bill number leaves the main query's '' placeholder in place.
					if( result1.get(0).getBillNo1().trim().length()!=0) {
						OldGoldReceivedReportVM.setBillNo(result1.get(0).getBillNo1());
					}
					if( result1.get(0).getDocumentmaster()!=null) {
						OldGoldReceivedReportVM.setDocName(result1.get(0).getDocumentmaster());}
					if( result1.get(0).getDocumentmaster()!=null) {
						OldGoldReceivedReportVM.setOldMetalNoteNo(result1.get(0).getOldMetalNoteNo());}
					
					
					BigDecimal dedVal =BigDecimal.ZERO;
					BigDecimal grossVal =BigDecimal.ZERO;
					BigDecimal percent =BigDecimal.ZERO;
					BigDecimal hundared = new BigDecimal(100);
					// The percentage is computed only when both ded and gross are non-zero, which
					// avoids division by zero; otherwise percent stays unset on the row. Rounding
					// is HALF_UP to two places, so ded 1 over gross 3 gives 33.33.
					if (OldGoldReceivedReportVM.getDed().compareTo(BigDecimal.ZERO) != 0 && OldGoldReceivedReportVM.getGrossWt().compareTo(BigDecimal.ZERO)!=0) {
					dedVal=OldGoldReceivedReportVM.getDed();
					grossVal=OldGoldReceivedReportVM.getGrossWt();
					// deduction as a percentage of the gross weight
					BigDecimal percent1 = dedVal.multiply(hundared).divide(grossVal, 2, RoundingMode.HALF_UP);
					// The ratio is scaled to a percentage before rounding to two places. For example,
					// ded 1.234 over gross 10 gives 12.34.
					percent=percent1;
					
					
					OldGoldReceivedReportVM.setPercent(percent);
					}
					
				} else {
					throw new AcmeException("No records Found");
				}
			}
			
			
			

			// Collections.sort is stable, so the second sort by document name keeps the own-code
			// order among rows with equal names. Both sorts compare strings, so own code 10 sorts
			// before own code 9.
			Collections.sort(result, (d1, d2) -> d1.getDocumentOwnCode().toString().compareTo(d2.getDocumentOwnCode().toString()));
			Collections.sort(result, (d1, d2) -> d1.getDocName().toString().compareTo(d2.getDocName().toString()));
	 } else {
			// An empty main result is also reported as an exception, not as an empty list.
			throw new AcmeException("No records Found");
		}
		return result;
	}
	
	
@Override
public  List<Map<String, Object>> getDeliveryNoteRecordForLabel(final int labelNo, final int itemCode) {
		
		// Each delivery-note tracking row for the label and item is joined to its document in the
		// same financial year, and to the location master entry of type 1 for that document's
		// location. The weight and piece columns are selected as empty strings so that every map
		// carries those keys.
		String hqlQueryBuilder=" SELECT b.documentDate as docDate ,b.ownCode as documentOwnCode,  b.documentMasterCode as voucherMasterCode , " + 
				" CONCAT(b.documentSeries,'-',b.documentNo) as docNo , c.description as locationName , c.masterCode as locationCode, '' as grossWt,'' as grossWtOut,'' as netWt,'' as netWtOut,"
				+"  '' as pieces , '' as piecesOut ,b.cancelFlag as cancelFlag "+
				" FROM DocumentNoteTracking " +
				" a " + 
				"  JOIN DocumentMain b On  " + 
				" a.compCode=b.compCode and a.tenantCode=b.tenantCode" +
				" and a.documentOwnCode=b.ownCode and a.finYearCode=b.finYearCode " + 
				" JOIN PrimeMaster c on b.compCode = c.compCode and b.tenantCode = c.tenantCode " + 
				" and c.masterType=1 and b.locationCode = c.masterCode " + 
				" where a.labelNo=:labelNo AND a.itemCode=:itemCode AND  " + 
				" b.compCode=:compCode AND b.tenantCode=:tenantCode ";
		
		Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("labelNo", labelNo);
		hqlQuery.setParameter("itemCode", itemCode);
		
		// ALIAS_TO_ENTITY_MAP returns one map per row keyed by the select aliases; when nothing
		// matches, the caller gets an empty list, not an exception.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (List<Map<String, Object>>) hqlQuery.list();
	}

}
