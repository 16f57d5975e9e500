/*
 * Gathers the line-level data used for salesman commission: item lines and clubbed entries from
 * non-cancelled documents with template codes 4, 5 and 29, where 29 is labelled saleReturn.
 * getDocDetails and getClubDocDetails each run one HQL query over a date range and map every row
 * by alias into a SalesmanCommissionVM. getDocAttrValList takes such rows and, for each one with
 * commission type 2, fetches that document's line attributes with native SQL and hands them to the
 * HR service. getSalesReturnSalesmanDetails traces each return row through inventory movements to
 * its source document line, then copies that line's salesman fields onto the row using
 * getSaleBillDocDetails. Every query is limited to the company, tenant and firm financial year
 * read from the repository's tenant identity.
 */
package com.acme.document.service;

import com.acme.data.hr.model.SalesmanCommissionVM;
import com.acme.document.core.constant.ClubbingType;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.hr.service.SalesmanCommCalHRService;
import com.acme.inventory.data.repository.InventoryDataRepository;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service built by constructor injection; it keeps no per-call state, so one instance can
 * serve every caller.
 */
@Service
public class SalesmanCommCalServiceImpl extends BaseTransactionServiceForDocument implements
		SalesmanCommCalService {

	/**
	 * Used for the HQL queries, for the native document queries, and as the source of the tenant
	 * identity that scopes them.
	 */
	private DocumentDataRepository documentDataRepository;
	/**
	 * Receives the attribute rows that getDocAttrValList fetches; nothing is read back from it.
	 */
	private SalesmanCommCalHRService salesmanCommCalHRService;
	/**
	 * Used only by getSalesReturnSalesmanDetails, to run the inventory movement query and to read
	 * its tenant identity.
	 */
	private InventoryDataRepository inventoryDataRepository;
	
	@Autowired
	public SalesmanCommCalServiceImpl(
			DocumentDataRepository documentDataRepository,SalesmanCommCalHRService salesmanCommCalHRService,
			InventoryDataRepository inventoryDataRepository) {
		super();
		this.documentDataRepository = documentDataRepository;
		this.salesmanCommCalHRService = salesmanCommCalHRService;
		this.inventoryDataRepository = inventoryDataRepository;
	}

	/**
	 * Returns one row per (document, line) on block 1 of sale and return documents dated between
	 * fromDate and toDate inclusive. The item on each line is resolved to a commission group
	 * through item-master field 64, and that group to a commission type through field 2 of master
	 * type 319. Because both joins are inner, a line whose item has no group, or whose group type
	 * differs from the requested one, yields no row.
	 */
	@Override
	public List<SalesmanCommissionVM> getDocDetails(LocalDate fromDate,
			LocalDate toDate,boolean isAttr) {
		// The chosen value is pasted straight into the query text instead of being bound. It can
		// only be "1", or "2" when isAttr is true.
		String grpCommType = "";
		if (isAttr) {
			grpCommType = "2";
		} else {
			grpCommType = "1";
		}
		// The capacity only presizes the buffer for the long query. A larger query still works
		// because the builder grows.
		StringBuilder query = new StringBuilder(8000);
		// On template 29 rows, amount, pieces, gross, net and labour come out negated, so a
		// returned line with itemAmt 1500 gives -1500 and can offset sales. noOfSalesman counts
		// how many of the four salesman fields are positive: with sn 12, ass 7, ass1 absent and
		// ass2 0, it is 2. The stone columns sum the STONE clubbing rows of the same line.
		// Entities whose field 6 is 4 go to colorStone*, and those whose field 6 is 5 go to dia*.
		// A stone is skipped when its own commission group has type '2'; a stone with no group is
		// still counted. Grouping by ownCode and lineItemNo folds the several clubbing rows of one
		// line into a single row.
		query.append(" SELECT CAST(COALESCE(c.fieldValue,'') AS java.lang.Integer) AS commGrpCode,"
				+ " CAST(COALESCE(d.fieldValue,'') AS java.lang.Integer) AS commType,"
				+ " a.ownCode AS documentOwnCode,a.branchCode AS branchCode, a.personCode AS customerCode,"
				+ " cust.componentLookupValue AS custName, a.documentDate AS documentDate,"
				+ "item.id.lineItemBlockNo AS lineItemBlockNo, item.id.lineItemNo AS lineItemNo,"
				+ "CONCAT(a.documentSeries,'-',a.documentNo) AS saleBillNo,"
				+ " CAST(COALESCE(item.componentValue,0) AS java.lang.Integer) AS itemCode "
				+ ",CAST(COALESCE(cat.componentValue,0) AS java.lang.Integer) AS categoryCode,"
				+ " COALESCE(barcode.componentValue,'') AS barcode, "
				+ " CAST((CASE WHEN a.documentTemplateCode=29 THEN COALESCE((itemAmt.componentValue)*(-1), 0) "
				+ "ELSE COALESCE(itemAmt.componentValue, 0) END ) AS java.math.BigDecimal)AS itemAmt, "
				+ " CAST((CASE WHEN a.documentTemplateCode=29 THEN COALESCE((pcs.componentValue)*(-1), 0) "
				+ " ELSE COALESCE(pcs.componentValue,0) END) AS java.math.BigDecimal) AS pcs,"
				+ " CAST((CASE WHEN a.documentTemplateCode = 29 THEN COALESCE((grs.componentValue)*(-1), 0) "
				+ " ELSE COALESCE(grs.componentValue, 0) END) AS java.math.BigDecimal)AS grossWt, "
				+ "CAST((CASE WHEN a.documentTemplateCode = 29 THEN COALESCE((net.componentValue)*(-1), 0)"
				+ " ELSE COALESCE(net.componentValue, 0) END) AS java.math.BigDecimal)AS netWt,"
				+ " CAST((CASE WHEN a.documentTemplateCode = 29 THEN COALESCE((lbr.componentValue)*(-1), 0)"
				+ " ELSE COALESCE(lbr.componentValue, 0) END) AS java.math.BigDecimal)"
				+ " AS labourCharges,"
				+ " CAST(((CASE WHEN sn.componentValue > 0 THEN 1 ELSE 0 END) "
				+ " + (CASE WHEN ass.componentValue > 0 THEN 1 ELSE 0 END)"
				+ " + (CASE WHEN ass1.componentValue > 0 THEN 1 ELSE 0 END)"
				+ " +  (CASE WHEN ass2.componentValue > 0 THEN 1 ELSE 0 END)) AS java.lang.Integer) AS noOfSalesman,"
				+ " CAST(sn.componentValue AS java.lang.Integer)AS mainSalesman,"
				+ " CAST(SUM(CASE WHEN a.documentTemplateCode=29 "
				+ " AND itemType.fieldValue IN (4) "
				+ " AND COALESCE(skipAttriCom.fieldValue,'' ) != '2' "
				+ " THEN COALESCE((club.packingQty)*(-1), 0) "
				+ " WHEN itemType.fieldValue IN (4) "
				+ " AND COALESCE(skipAttriCom.fieldValue,'' ) != '2' "
				+ " THEN COALESCE((club.packingQty), 0) "
				+ " ELSE 0 END) AS java.math.BigDecimal) AS colorStonePcs,"
				+ " CAST(SUM(CASE WHEN a.documentTemplateCode=29 "
				+ " AND itemType.fieldValue IN (4) "
				+ " AND COALESCE(skipAttriCom.fieldValue,'' ) != '2' "
				+ " THEN COALESCE((club.unitQty)*(-1), 0) "
				+ " WHEN itemType.fieldValue IN (4) "
				+ " AND COALESCE(skipAttriCom.fieldValue,'' ) != '2' "
				+ " THEN COALESCE((club.unitQty), 0) "
				+ " ELSE 0 END ) AS java.math.BigDecimal)AS colorStoneWt,"
				+ " CAST(SUM(CASE WHEN a.documentTemplateCode=29 "
				+ " AND itemType.fieldValue IN (4) "
				+ " AND COALESCE(skipAttriCom.fieldValue,'' ) != '2' "
				+ " THEN COALESCE((club.amount)*(-1), 0) "
				+ " WHEN itemType.fieldValue IN (4) "
				+ " AND COALESCE(skipAttriCom.fieldValue,'' ) != '2' "
				+ " THEN COALESCE((club.amount), 0) "
				+ " ELSE 0 END ) AS java.math.BigDecimal)AS colorStoneAmt,"
				+ " CAST(SUM(CASE WHEN a.documentTemplateCode=29 "
				+ " AND itemType.fieldValue IN (5) "
				+ " AND COALESCE(skipAttriCom.fieldValue,'' ) != '2' "
				+ " THEN COALESCE((club.packingQty)*(-1), 0) "
				+ " WHEN itemType.fieldValue IN (5) "
				+ " AND COALESCE(skipAttriCom.fieldValue,'' ) != '2' "
				+ " THEN COALESCE((club.packingQty), 0) "
				+ " ELSE 0 END ) AS java.math.BigDecimal)AS diaPcs,"
				+ " CAST(SUM(CASE WHEN a.documentTemplateCode=29 "
				+ " AND itemType.fieldValue IN (5) "
				+ " AND COALESCE(skipAttriCom.fieldValue,'' ) != '2' "
				+ " THEN COALESCE((club.unitQty)*(-1), 0) "
				+ " WHEN itemType.fieldValue IN (5) "
				+ " AND COALESCE(skipAttriCom.fieldValue,'' ) != '2' "
				+ " THEN COALESCE((club.unitQty), 0) "
				+ " ELSE 0 END) AS java.math.BigDecimal) AS  diaWt, "
				+ " CAST(SUM(CASE WHEN a.documentTemplateCode=29 "
				+ " AND itemType.fieldValue IN (5) "
				+ " AND COALESCE(skipAttriCom.fieldValue,'' ) != '2' "
				+ " THEN COALESCE((club.amount)*(-1), 0) "
				+ " WHEN itemType.fieldValue IN (5) "
				+ " AND COALESCE(skipAttriCom.fieldValue,'' ) != '2' "
				+ " THEN COALESCE((club.amount), 0) "
				+ " ELSE 0 END) AS java.math.BigDecimal)AS diaAmt,"
				+ " CAST(COALESCE(ass.componentValue, '') AS java.lang.Integer) AS assistantSalesman1, "
				+ "CAST(COALESCE(ass1.componentValue, '') AS java.lang.Integer) AS assistantSalesman2, "
				+ "CAST(COALESCE(ass2.componentValue, '') AS java.lang.Integer) AS assistantSalesman3,"
				+ " (CASE WHEN a.documentTemplateCode=29 THEN 'saleReturn' ELSE 'saleBill' END) AS saleBillOrReturn "
				+ " FROM DocumentMain a "
				+ "  JOIN DocumentLineitemField item "
				+ " ON a.finYearCode = item.id.finYearCode "
				+ " AND a.ownCode = item.id.documentOwnCode "
				+ " AND a.documentDate = item.documentDate "
				+ " AND item.id.componentCode =:item "
				+ "  JOIN DocumentField cust ON a.finYearCode = cust.finYearCode AND a.ownCode = cust.documentOwnCode AND a.documentDate = cust.documentDate AND cust.componentCode =:cust"
				+ " JOIN PrimeMasterDetail c "
				+ " ON item.componentValue = c.masterCode "
				+ " AND c.id.fieldNo =:commGrpField "
				+ " AND c.masterType = :itemMaster "
				+ " AND c.compCode =:compCode"
				+ " AND c.tenantCode =:tenantCode "
				+ " JOIN PrimeMasterDetail d "
				+ " ON c.fieldValue = d.masterCode "
				+ " AND d.id.fieldNo =:commTypeField "
				+ " AND d.fieldValue = "
				+ grpCommType
				+ " AND d.masterType = :SalemanCommGrp "
				+ " AND d.compCode =:compCode  AND d.tenantCode =:tenantCode "
				+ " LEFT JOIN DocumentLineitemField cat "
				+ " ON item.documentDate = cat.documentDate "
				+ " AND item.id.documentOwnCode = cat.id.documentOwnCode "
				+ " AND item.id.finYearCode = cat.id.finYearCode "
				+ " AND item.id.lineItemBlockNo = cat.id.lineItemBlockNo "
				+ " AND item.id.lineItemNo = cat.id.lineItemNo "
				+ " AND cat.id.componentCode =:category "
				+ " LEFT JOIN DocumentLineitemField barcode "
				+ " ON item.documentDate = barcode.documentDate "
				+ " AND item.id.documentOwnCode = barcode.id.documentOwnCode "
				+ " AND item.id.finYearCode = barcode.id.finYearCode "
				+ " AND item.id.lineItemBlockNo = barcode.id.lineItemBlockNo "
				+ " AND item.id.lineItemNo = barcode.id.lineItemNo "
				+ " AND barcode.id.componentCode =:barcode "
				+ " LEFT JOIN DocumentLineitemField pcs "
				+ " ON item.documentDate = pcs.documentDate "
				+ " AND item.id.documentOwnCode = pcs.id.documentOwnCode "
				+ " AND item.id.finYearCode = pcs.id.finYearCode "
				+ " AND item.id.lineItemBlockNo = pcs.id.lineItemBlockNo "
				+ " AND item.id.lineItemNo = pcs.id.lineItemNo "
				+ " AND pcs.id.componentCode =:Pcs "
				+ " LEFT JOIN DocumentLineitemField grs "
				+ " ON item.documentDate = grs.documentDate "
				+ " AND item.id.documentOwnCode = grs.id.documentOwnCode "
				+ " AND item.id.finYearCode = grs.id.finYearCode "
				+ " AND item.id.lineItemBlockNo = grs.id.lineItemBlockNo "
				+ " AND item.id.lineItemNo = grs.id.lineItemNo "
				+ " AND grs.id.componentCode =:grsWt "
				+ "LEFT JOIN DocumentLineitemField net "
				+ " ON item.documentDate = net.documentDate "
				+ " AND item.id.documentOwnCode = net.id.documentOwnCode "
				+ " AND item.id.finYearCode = net.id.finYearCode "
				+ "  AND item.id.lineItemBlockNo = net.id.lineItemBlockNo "
				+ " AND item.id.lineItemNo = net.id.lineItemNo "
				+ " AND net.id.componentCode =:netWt "
				+ "LEFT JOIN DocumentLineitemField sn "
				+ " ON item.documentDate = sn.documentDate "
				+ " AND item.id.documentOwnCode = sn.id.documentOwnCode "
				+ " AND item.id.finYearCode = sn.id.finYearCode "
				+ " AND item.id.lineItemBlockNo = sn.id.lineItemBlockNo "
				+ " AND item.id.lineItemNo = sn.id.lineItemNo "
				+ " AND sn.id.componentCode =:salesman "
				+ "LEFT JOIN DocumentLineitemField ass "
				+ " ON item.documentDate = ass.documentDate "
				+ " AND item.id.documentOwnCode = ass.id.documentOwnCode "
				+ " AND item.id.finYearCode = ass.id.finYearCode "
				+ " AND item.id.lineItemBlockNo = ass.id.lineItemBlockNo "
				+ " AND item.id.lineItemNo = ass.id.lineItemNo "
				+ " AND ass.id.componentCode =:assistant "
				+ "LEFT JOIN DocumentLineitemField ass1 "
				+ " ON item.documentDate = ass1.documentDate "
				+ " AND item.id.documentOwnCode = ass1.id.documentOwnCode "
				+ " AND item.id.finYearCode = ass1.id.finYearCode "
				+ " AND item.id.lineItemBlockNo = ass1.id.lineItemBlockNo "
				+ " AND item.id.lineItemNo = ass1.id.lineItemNo "
				+ " AND ass1.componentCode =:assistant1 "
				+ "LEFT JOIN DocumentLineitemField ass2 "
				+ " ON item.documentDate = ass2.documentDate "
				+ " AND item.id.documentOwnCode = ass2.id.documentOwnCode "
				+ " AND item.id.finYearCode = ass2.id.finYearCode "
				+ " AND item.id.lineItemBlockNo = ass2.id.lineItemBlockNo "
				+ " AND item.id.lineItemNo = ass2.id.lineItemNo "
				+ " AND ass2.id.componentCode =:assistant2 "
				+ "LEFT JOIN DocumentLineitemField itemAmt "
				+ "ON item.documentDate = itemAmt.documentDate "
				+ " AND item.id.documentOwnCode = itemAmt.id.documentOwnCode "
				+ " AND item.id.finYearCode = itemAmt.id.finYearCode "
				+ " AND item.id.lineItemBlockNo = itemAmt.id.lineItemBlockNo"
				+ " AND item.id.lineItemNo = itemAmt.id.lineItemNo "
				+ " AND itemAmt.id.componentCode =:itemAmount "
				+ "LEFT JOIN DocumentLineitemField lbr "
				+ "ON item.documentDate = lbr.documentDate "
				+ " AND item.id.documentOwnCode = lbr.id.documentOwnCode "
				+ " AND item.id.finYearCode = lbr.id.finYearCode "
				+ " AND item.id.lineItemBlockNo = lbr.id.lineItemBlockNo "
				+ " AND item.id.lineItemNo = lbr.id.lineItemNo "
				+ " AND lbr.id.componentCode =:lbrCharge "
				+ "LEFT JOIN DocumentLineitemClubbing club "
				+ "ON a.finYearCode = club.id.finYearCode "
				+ " AND a.ownCode = club.id.documentOwnCode"
				+ " AND a.documentDate = club.documentDate "
				+ " AND club.id.clubbingType =:clubType "
				+ " AND club.id.lineItemNo = item.id.lineItemNo "
				+ " LEFT JOIN PrimeMasterDetail itemType "
				+ " ON COALESCE(club.entityCode, 0) = itemType.masterCode "
				+ " AND itemType.id.fieldNo = 6 AND itemType.compCode = :compCode"
				+ " AND itemType.tenantCode =:tenantCode "
				+ " AND itemType.masterType = :itemMaster "
				+" LEFT JOIN PrimeMasterDetail skipAttriItem ON COALESCE(club.entityCode, 0) = skipAttriItem.masterCode"
				+" AND skipAttriItem.id.fieldNo =:commGrpField"
				+" AND skipAttriItem.compCode =:compCode "
				+" AND skipAttriItem.tenantCode =:tenantCode "
				+" AND skipAttriItem.masterType = :itemMaster"
				+" LEFT JOIN PrimeMasterDetail skipAttriCom ON COALESCE(skipAttriItem.fieldValue,0) = skipAttriCom.masterCode"
				+" AND skipAttriCom.id.fieldNo =:commTypeField"
				+" AND skipAttriCom.masterType = :SalemanCommGrp "
				+" AND skipAttriCom.compCode =:compCode"
				+" AND skipAttriCom.tenantCode =:tenantCode "
				+ " WHERE a.compCode =:compCode "
				+ " AND a.tenantCode =:tenantCode "
				+ " AND item.id.finYearCode =:finYearCode "
				+ " AND a.cancelFlag=:cancelFlag "
				+ " AND a.documentTemplateCode IN (4, 5,29) "
				+ " AND a.documentDate BETWEEN :fromDate "
				+ " AND :toDate AND item.id.lineItemBlockNo=1 "
				+ " GROUP BY a.ownCode,item.id.lineItemNo");
		
		// createQuery parses entity and property names, so aliases such as item.id.lineItemNo
		// refer to mapped fields, not to columns.
		Query hqlQuery = documentDataRepository.createQuery(query.toString());
		hqlQuery.setParameter("compCode", documentDataRepository
				.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository
				.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", documentDataRepository
				.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("fromDate", fromDate);
		hqlQuery.setParameter("toDate", toDate);
		hqlQuery.setParameter("cancelFlag",false);
		// The ordinal of ClubbingType.STONE is bound as a byte. Reordering the enum constants
		// would change which clubbing rows match.
		hqlQuery.setParameter("clubType", (byte) ClubbingType.STONE.ordinal());
		// These master and field codes are repeated as literals in getClubDocDetails and
		// getDocAttrValList. Change them together.
		hqlQuery.setParameter("commGrpField", 64);
		hqlQuery.setParameter("commTypeField", 2);
		hqlQuery.setParameter("SalemanCommGrp", 319);
		hqlQuery.setParameter("itemMaster", 108);
		// The component codes bound from here down also appear as literals in
		// getSaleBillDocDetails. For example, 5002 is :item here and item.componentCode there, so
		// editing one place without the other breaks the matching of return rows to bill rows.
		hqlQuery.setParameter("lbrCharge", 5025);
		hqlQuery.setParameter("itemAmount", 5027);
		hqlQuery.setParameter("assistant", 5311);
		hqlQuery.setParameter("assistant1", 5312);
		hqlQuery.setParameter("assistant2", 5313);
		hqlQuery.setParameter("salesman", 5019);
		hqlQuery.setParameter("barcode", 5001);
		hqlQuery.setParameter("item", 5002);
		hqlQuery.setParameter("category", 5003);
		hqlQuery.setParameter("grsWt", 5007);
		hqlQuery.setParameter("netWt", 5008);
		hqlQuery.setParameter("Pcs", 5006);
		hqlQuery.setParameter("cust", 6);
		// aliasToBean calls the VM setter that matches each alias. Every alias must match a
		// property name, and the casts to Integer or BigDecimal must match that property's type.
		hqlQuery.setResultTransformer(Transformers
				.aliasToBean(SalesmanCommissionVM.class));
		return hqlQuery.list();
	}

	/**
	 * Returns one row per clubbed entry on block 1 lines whose entity belongs to a commission
	 * group of type 2; that type is fixed in the query, not passed in. packingQty, unitQty and
	 * amount fill pcs, grossWt and itemAmt. The salesman fields come from the item line that owns
	 * the entry. The join to clubbing rows has no clubbing-type filter, so entries of every type
	 * are included. Because the itemType join is inner, an entity with no field-6 detail yields no
	 * row.
	 */
	@Override
	public List<SalesmanCommissionVM> getClubDocDetails(LocalDate fromDate,
			LocalDate toDate) {
		
		// On return documents only entries whose entity type is 5 are negated. A type-4 entry on a
		// template 29 row keeps its positive value, for example an amount of 800 stays 800.
		String query = "SELECT "
				+" a.ownCode AS documentOwnCode,"
				+" CAST(c.fieldValue AS java.lang.Integer) AS commGrpCode,"
				+" CAST(d.fieldValue AS java.lang.Integer) AS commType, "
				+" b.lineItemBlockNo AS lineItemBlockNo,b.lineItemNo AS lineItemNo,"
				+" a.branchCode AS branchCode, a.personCode AS customerCode, "
				+" b.entityCode AS itemCode,a.documentDate AS documentDate, "
				+" CONCAT(a.documentSeries,'-',a.documentNo) AS saleBillNo, "
				+" cust.componentLookupValue AS custName,"
				+" CAST((CASE WHEN a.documentTemplateCode=29"
				+" AND itemType.fieldValue IN (5) THEN COALESCE((b.packingQty)*(-1), 0) "
				+" ELSE COALESCE(b.packingQty, 0) END) AS java.math.BigDecimal) AS pcs,"
				+" CAST((CASE WHEN a.documentTemplateCode=29"
				+" AND itemType.fieldValue IN (5) THEN COALESCE((b.unitQty)*(-1), 0) "
				+" ELSE COALESCE(b.unitQty, 0) END) AS java.math.BigDecimal) AS grossWt,"
				+" CAST((CASE  WHEN a.documentTemplateCode=29"
				+" AND itemType.fieldValue IN (5)"
				+" THEN COALESCE((b.amount)*(-1), 0) "
				+" ELSE COALESCE(b.amount, 0) END) AS java.math.BigDecimal) AS itemAmt, "
				+" CAST(sn.componentValue AS java.lang.Integer)AS mainSalesman,"
				+" CAST(COALESCE(ass.componentValue, '') AS java.lang.Integer) AS assistantSalesman1,"
				+" CAST(COALESCE(ass1.componentValue, '') AS java.lang.Integer) AS assistantSalesman2,"
				+" CAST(COALESCE(ass2.componentValue, '') AS java.lang.Integer) AS assistantSalesman3,"
				+" CAST(((CASE WHEN sn.componentValue > 0 THEN 1 ELSE 0 END)"
				+" + (CASE WHEN ass.componentValue > 0 THEN 1 ELSE 0 END)"
				+" + (CASE WHEN ass1.componentValue > 0 THEN 1 ELSE 0 END)"
				+" + (CASE WHEN ass2.componentValue > 0 THEN 1 ELSE 0 END)) AS java.lang.Integer) AS noOfSalesman, "
				+" (CASE WHEN a.documentTemplateCode=29 THEN 'saleReturn' ELSE 'saleBill' END) AS saleBillOrReturn "
				+" FROM  DocumentMain a "
				+"  JOIN DocumentField cust ON a.finYearCode = cust.finYearCode AND a.ownCode = cust.documentOwnCode AND a.documentDate = cust.documentDate AND cust.componentCode =:cust "
				+" JOIN DocumentLineitemClubbing b "
				+" ON a.finYearCode = b.id.finYearCode "
				+" AND a.ownCode = b.id.documentOwnCode "
				+" JOIN PrimeMasterDetail c"
				+" ON COALESCE(b.entityCode, 0) = c.masterCode"
				+" AND c.compCode = :compCode "
				+" AND c.tenantCode =:tenantCode"
				+" AND c.id.fieldNo =:commGrpField"
				+" AND c.masterType =:itemMaster"
				+" JOIN PrimeMasterDetail d"
				+" ON  COALESCE(c.fieldValue, 0) = d.masterCode"
				+" AND d.id.fieldNo =:commTypeField"
				+" AND d.fieldValue = 2 "
				+" AND d.masterType =:SalemanCommGrp"
				+" AND d.compCode =:compCode "
				+" AND d.tenantCode =:tenantCode "

				+" JOIN PrimeMasterDetail itemType"
				+" ON COALESCE(b.entityCode, 0) = itemType.masterCode"
				+" AND itemType.id.fieldNo = 6"
				+" AND itemType.compCode =:compCode "
				+" AND itemType.tenantCode =:tenantCode "
				+" AND itemType.masterType =:itemMaster"
				
				+" LEFT JOIN DocumentLineitemField sn ON a.ownCode = sn.id.documentOwnCode"
				+" AND a.finYearCode =sn.id.finYearCode AND a.documentDate = sn.documentDate "
				+" AND b.id.lineItemBlockNo=sn.id.lineItemBlockNo AND b.id.lineItemNo=sn.id.lineItemNo"
				+" AND sn.id.componentCode =:salesman "

				+" LEFT JOIN DocumentLineitemField ass ON a.ownCode = ass.id.documentOwnCode"
				+" AND a.finYearCode =ass.id.finYearCode AND a.documentDate = ass.documentDate "
				+" AND b.id.lineItemBlockNo=ass.id.lineItemBlockNo AND b.id.lineItemNo=ass.id.lineItemNo"
				+" AND ass.id.componentCode =:assistant "

				+" LEFT JOIN DocumentLineitemField ass1 ON a.ownCode = ass1.id.documentOwnCode"
				+" AND a.finYearCode =ass1.id.finYearCode AND a.documentDate = ass1.documentDate"
				+" AND b.id.lineItemNo=ass1.id.lineItemNo AND b.id.lineItemBlockNo=ass1.id.lineItemBlockNo"
				+" AND ass1.id.componentCode =:assistant1 "

				+" LEFT JOIN DocumentLineitemField ass2 ON a.ownCode = ass2.id.documentOwnCode"
				+" AND a.finYearCode =ass2.id.finYearCode AND a.documentDate = ass2.documentDate "
				+" AND b.id.lineItemBlockNo=ass2.id.lineItemBlockNo AND b.id.lineItemNo=ass2.id.lineItemNo"
				+" AND ass2.id.componentCode =:assistant2 "
				+" WHERE a.compCode =:compCode "
				+" AND a.tenantCode =:tenantCode "
				+" AND a.finYearCode =:finYearCode "
				+" AND a.documentDate BETWEEN :fromDate AND :toDate "
				+" AND a.documentTemplateCode IN (4, 5,29)"
				+" AND a.cancelFlag =:cancelFlag "
				+" AND b.id.lineItemBlockNo=1"
				+" GROUP BY b.id.lineItemNo, b.entityCode,b.subEntityCode,a.ownCode";

				Query hqlQuery = documentDataRepository.createQuery(query.toString());
				hqlQuery.setParameter("compCode", documentDataRepository
						.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("tenantCode", documentDataRepository
						.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("finYearCode", documentDataRepository
						.getTenantIdentity().getFirmFinYearId());
				hqlQuery.setParameter("fromDate", fromDate);
				hqlQuery.setParameter("toDate", toDate);
				hqlQuery.setParameter("cancelFlag",false);
				// The same master and field codes as in getDocDetails. No item, amount or clubType
				// codes are bound here because the quantities come from the clubbing rows.
				hqlQuery.setParameter("commGrpField", 64);
				hqlQuery.setParameter("commTypeField", 2);
				hqlQuery.setParameter("SalemanCommGrp", 319);
				hqlQuery.setParameter("itemMaster", 108);
				hqlQuery.setParameter("assistant", 5311);
				hqlQuery.setParameter("assistant1", 5312);
				hqlQuery.setParameter("assistant2", 5313);
				hqlQuery.setParameter("salesman", 5019);
				hqlQuery.setParameter("cust", 6);
				hqlQuery.setResultTransformer(Transformers
						.aliasToBean(SalesmanCommissionVM.class));
				return hqlQuery.list();
	}

	/**
	 * Queries once per row with commType 2, not once per document, and passes the result straight
	 * to insertAttrDocValues together with attrList, month, year and errMsg. The input list is
	 * returned as it was given; the only effect is that HR service call.
	 */
	@Override
	public List<SalesmanCommissionVM> getDocAttrValList(
			List<SalesmanCommissionVM> documentData,List<Map<String, Object>> attrList,List<String> errMsg,int month,int year,boolean isClubItem) {
		Map<Object,Object> ownCodeList = new HashMap<>();
		for(SalesmanCommissionVM doc : documentData){
			if(doc.getCommType() == 2){
				ownCodeList.put(doc.getDocumentOwnCode(), "");
				// A new builder is made for each row because its text depends on isClubItem and
				// its parameters on the row's document.
				StringBuilder query = new StringBuilder();
				query.append(" SELECT a.OwnCode as docOwnCode,b.LineItemBlockNo as lineItemBlockNo, b.LineItemNo as lineItemNo,a.DocumentDate as docDate,"
						+" d.AttributeCode as attrCode, COALESCE(d.AttributeLookupValue,0) as attrLookup,"
						+" COALESCE(d.AttributeValue,0) as attrVal,i.fieldValue AS commGrp, a.branchCode as branchCode "
						+" FROM document_main a"
						+" JOIN document_lineitem_field b"
						+" ON a.FinYearCode = b.FinYearCode"
						+" AND a.OwnCode = b.DocumentOwnCode"
						+" AND a.DocumentDate = b.DocumentDate ");
				//for club item
						if(isClubItem){
						query.append(" JOIN document_lineitem_clubbing c" 
						+" ON a.FinYearCode = c.FinYearCode "
						+" AND a.OwnCode = c.DocumentOwnCode "
						+" AND a.DocumentDate = c.DocumentDate "
						+" AND b.LineItemBlockNo = c.LineItemBlockNo "
						+" AND b.LineItemNo = c.LineItemNo "						
						+" AND c.ClubbingType =:clubType"
						);
						}
						query.append(" JOIN prime_master_detail i"
						);
						if(isClubItem){
						query.append(" ON c.entityCode = i.masterCode " );
						}else{
						// Without clubbing, the group comes from the line field's componentValue,
						// and only attributes at EntryClubPosition 1 (the bound :ornament) are
						// read.
						query.append(" ON b.componentValue = i.masterCode ");			
						}
				query.append(" AND i.compCode =:compCode "
						+" AND i.tenantCode =:tenantCode "
						+" AND i.fieldNo =:commGrpField "
						+" AND i.masterType =:itemMaster "
						+" JOIN prime_master_detail g"
						+" ON  COALESCE(i.fieldValue, 0) = g.masterCode"
						+" AND g.fieldNo =:commTypeField"
						+" AND g.fieldValue = 2"
						+" AND g.masterType =:SalemanCommGrp "
						+" AND g.compCode =:compCode "
						+" AND g.tenantCode =:tenantCode"
						+" JOIN document_lineitem_attribute d"
						+" ON a.FinYearCode = d.FinYearCode"
						+" AND a.OwnCode = d.DocumentOwnCode"
						+" AND b.LineItemBlockNo = d.LineItemBlockNo"
						+" AND b.LineItemNo = d.LineItemNo ");
				if(isClubItem){
				query.append(" AND c.SrNo = d.EntryClubPosition");
				}else{
				query.append(" AND d.EntryClubPosition =:ornament");	
				}
				query.append(" WHERE a.CompCode =:compCode"
						+" AND a.TenantCode =:tenantCode"
						+" AND a.FinYearCode =:finYearCode"
						+" AND a.CancelFlag =:cancelFlag "
						+" AND a.OwnCode =:docOwnCode"
						+" GROUP BY  d.EntryClubPosition,d.attributeCode,b.LineItemNo ");
				
				// This is native SQL, so it uses table and column names such as document_main and
				// OwnCode, not the entity names used by the HQL queries above.
				Query hql = documentDataRepository.createSQLQuery(query.toString());
				hql.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hql.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hql.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
				hql.setParameter("cancelFlag", false);
				hql.setParameter("docOwnCode", doc.getDocumentOwnCode());
				// Each branch binds only the placeholder its branch appended: :clubType for club
				// items and :ornament otherwise. Keep these in step with the query-building
				// branches above.
				if(isClubItem){
					hql.setParameter("clubType", (byte) ClubbingType.STONE.ordinal());
				}else{
					hql.setParameter("ornament",1);
				}
			
				hql.setParameter("commGrpField", 64);
				hql.setParameter("commTypeField", 2);
				hql.setParameter("SalemanCommGrp", 319);
				hql.setParameter("itemMaster", 108);
				// Each result row becomes a map keyed by the aliases in the SELECT, such as
				// docOwnCode, attrCode, attrVal and commGrp, which is the shape
				// insertAttrDocValues is given.
				hql.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				List<Map<String, Object>> docAttrList = hql.list();
				// The HR call is skipped when the document has no attribute rows for the group
				// filter.
				if(docAttrList != null && !docAttrList.isEmpty()){
					salesmanCommCalHRService.insertAttrDocValues(docAttrList,attrList,month,year,errMsg);
				}
			}
		}
		return documentData;
	}

	/**
	 * Changes the given VMs in place and returns the same list. Rows not labelled saleReturn are
	 * left unchanged. For each return row, movement a is that row's document line, and movement b
	 * is the movement a points to through InventoryReferenceCode. The document and line recorded
	 * on b are then looked up with getSaleBillDocDetails.
	 */
	@Override
	public List<SalesmanCommissionVM> getSalesReturnSalesmanDetails(
			List<SalesmanCommissionVM> docList) {
		List<Map<String, Object>> saleBill = new ArrayList<>();
		List<Map<String, Object>> saleBillDetails = new ArrayList<>();
		for(SalesmanCommissionVM doc : docList){
			// The label is the one the two query methods produce, 'saleReturn' or 'saleBill'.
			if(doc.getSaleBillOrReturn().equalsIgnoreCase("saleReturn") ){
				String query = 
				" SELECT COALESCE(b.documentOwnCode,0) as documentOwnCode" 
				+"  , b.`LineItemBlockNo` AS lineItemBlockNo, b.`LineItemNo` AS lineItemNo FROM inventory_movement "
				+" a JOIN inventory_movement b ON a.CompCode = b.CompCode AND a.TenantCode = b.TenantCode"
				+" AND a.`FinYearCode` = b.`FinYearCode` AND a.InventoryReferenceCode = b.OwnCode "
				+" WHERE a.CompCode=:compCode"
				+" AND a.TenantCode=:tenantCode "
				+" AND a.`FinYearCode`=:finYearCode " 
				+" AND a.documentOwnCode=:docOwnCode "
				+" AND a.`LineItemNo` =:lineItemNo ";
				
				Query hql = inventoryDataRepository.createSQLQuery(query);
				hql.setParameter("compCode", inventoryDataRepository.getTenantIdentity().getCompCode());
				hql.setParameter("tenantCode", inventoryDataRepository.getTenantIdentity().getTenantCode());
				hql.setParameter("finYearCode", inventoryDataRepository.getTenantIdentity().getFirmFinYearId());
				hql.setParameter("docOwnCode", doc.getDocumentOwnCode());
				hql.setParameter("lineItemNo", doc.getLineItemNo());
				hql.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				long docOwnCode = 0;
					// Every movement found for the return line is handled in turn. If several map
					// to matching bill lines, the one handled last sets the final salesman values.
					saleBill = hql.list();
				if(saleBill != null && !saleBill.isEmpty()){
					 for(Map<String, Object> docDetails : saleBill){
						 if(doc.getCommType() == 1){
							// The value is converted through its string form so that whatever
							// numeric type the driver returns in the map can be turned into a
							// long.
							saleBillDetails = getSaleBillDocDetails(Long.valueOf(docDetails.get("documentOwnCode").toString()),false);							
						 }else{
							saleBillDetails = getSaleBillDocDetails(Long.valueOf(docDetails.get("documentOwnCode").toString()),true); 
						 }
						if (saleBillDetails != null && !saleBillDetails.isEmpty() ) {
							for(Map<String, Object> map :saleBillDetails){
								// Only the bill line whose block and line numbers equal those on
								// movement b is copied. Both sides are parsed from strings because
								// native map values may be of different numeric types.
								if(Integer.parseInt(docDetails.get("lineItemBlockNo").toString()) == Integer.parseInt(map.get("lineItemBlockNo").toString()) 
										&&  Integer.parseInt(docDetails.get("lineItemNo").toString()) == Integer.parseInt(map.get("lineItemNo").toString())){
										// An empty value sets noOfSalesman and mainSalesman to 0.
										// The native query returns 0 for missing salesmen, so a
										// bill line with sn 12 and ass 7 only gives noOfSalesman
										// 2, mainSalesman 12, assistantSalesman1 7, and 0 for the
										// other two.
										if(!map.get("noOfSalesman").toString().equals("")){
											doc.setNoOfSalesman(Integer.valueOf(map.get("noOfSalesman").toString()));											
										}else{
											doc.setNoOfSalesman(0);
										}
										if(!map.get("mainSalesman").toString().equals("")){
											doc.setMainSalesman(Integer.valueOf(map.get("mainSalesman").toString())); 											
										}else{
											doc.setMainSalesman(0);
										}
										// Unlike the two fields above, an empty assistant value
										// leaves the return row's existing assistant unchanged.
										if(!map.get("assistantSalesman1").toString().equals("")){
											doc.setAssistantSalesman1(Integer.valueOf(map.get("assistantSalesman1").toString())); 											
										}
										if(!map.get("assistantSalesman2").toString().equals("")){
											doc.setAssistantSalesman2(Integer.valueOf(map.get("assistantSalesman2").toString())); 											
										}
										if(!map.get("assistantSalesman3").toString().equals("")){
											doc.setAssistantSalesman3(Integer.valueOf(map.get("assistantSalesman3").toString())); 											
										}
								}
							}
						}
					 }
				}
			}
		}
		return docList;
	}

	/**
	 * Reads one document's block-1 lines with their item, category and four salesman fields as
	 * maps keyed by alias. It filters on tenant, year, document and the cancel flag only, with no
	 * date range or template code. Every component code is written into the text, and each equals
	 * the value getDocDetails binds to the matching name.
	 */
	private List<Map<String, Object>> getSaleBillDocDetails(
			long docOwnCode,boolean isAttr) {
		StringBuilder query = new StringBuilder();
		// This is native SQL, so COALESCE turns a missing salesman into 0 instead of null.
		// getSalesReturnSalesmanDetails therefore receives 0 in such cases.
		query.append(" SELECT a.ownCode AS documentOwnCode, item.lineItemBlockNo AS lineItemBlockNo,item.lineItemNo AS lineItemNo,"
				+ " COALESCE(item.componentValue, 0) AS itemCode,"
				+ "COALESCE(cat.`ComponentValue`,0) AS categoryCode, "
				+ " ((CASE WHEN sn.componentValue > 0 THEN 1 ELSE 0 END)"
				+ " + ( CASE WHEN ass.componentValue > 0 THEN 1 ELSE 0 END) "
				+ "+ ( CASE WHEN ass1.componentValue > 0 THEN 1 ELSE 0 END)"
				+ " +  ( CASE WHEN ass2.componentValue > 0 THEN 1 ELSE 0 END))"
				+ " AS noOfSalesman, COALESCE(sn.componentValue,0) AS mainSalesman,"
				+ " COALESCE(ass.componentValue, 0) AS assistantSalesman1, "
				+ "COALESCE(ass1.componentValue, 0) AS assistantSalesman2,"
				+ " COALESCE(ass2.componentValue, 0) AS assistantSalesman3 FROM `document_main`"
				+ " a JOIN document_lineitem_field item ON a.finYearCode = item.finYearCode AND"
				+ " a.ownCode = item.documentOwnCode AND a.documentDate = item.documentDate AND"
				+ " item.componentCode = 5002 "
				+ " LEFT  JOIN document_lineitem_field cat "
				+ " ON item.documentDate = cat.documentDate "
				+ " AND item.documentOwnCode = cat.documentOwnCode "
				+ " AND item.finYearCode = cat.finYearCode "
				+ " AND item.lineItemBlockNo = cat.lineItemBlockNo "
				+ " AND item.lineItemNo = cat.lineItemNo "
				+ " AND cat.componentCode = 5003 "
				+ " LEFT JOIN document_lineitem_field sn "
				+ "ON item.documentDate = sn.documentDate AND item.documentOwnCode = sn.documentOwnCode "
				+ "AND item.finYearCode = sn.finYearCode AND item.lineItemBlockNo = sn.lineItemBlockNo "
				+ "AND item.lineItemNo = sn.lineItemNo AND sn.componentCode = 5019 "
				+ "LEFT JOIN document_lineitem_field ass ON item.documentDate = ass.documentDate "
				+ "AND item.documentOwnCode = ass.documentOwnCode AND item.finYearCode = ass.finYearCode "
				+ "AND item.lineItemBlockNo = ass.lineItemBlockNo AND item.lineItemNo = ass.lineItemNo "
				+ "AND ass.componentCode = 5311 LEFT JOIN document_lineitem_field ass1 "
				+ "ON item.documentDate = ass1.documentDate AND item.documentOwnCode = ass1.documentOwnCode "
				+ "AND item.finYearCode = ass1.finYearCode AND item.lineItemBlockNo = ass1.lineItemBlockNo "
				+ "AND item.lineItemNo = ass1.lineItemNo AND ass1.componentCode = 5312 "
				+ "LEFT JOIN document_lineitem_field ass2 ON item.documentDate = ass2.documentDate "
				+ "AND item.documentOwnCode = ass2.documentOwnCode AND item.finYearCode = ass2.finYearCode "
				+ "AND item.lineItemBlockNo = ass2.lineItemBlockNo AND item.lineItemNo = ass2.lineItemNo "
				+ "AND ass2.componentCode = 5313 WHERE a.compCode =:compCode "
				+ "AND a.tenantCode =:tenantCode AND item.finYearCode =:finYearCode AND a.cancelFlag =:cancelFlag "
				+ "AND a.`OwnCode`=:docOwnCode AND item.lineItemBlockNo = 1 "
				+ "GROUP BY a.ownCode,item.lineItemNo");
		
		Query hql = documentDataRepository.createSQLQuery(query.toString());
		hql.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hql.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hql.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hql.setParameter("docOwnCode", docOwnCode);
		hql.setParameter("cancelFlag", false);
		hql.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		// A document with no block-1 item line, or one that is cancelled, gives an empty list, and
		// the caller then copies nothing.
		List<Map<String, Object>> saleBillDetail = hql.list();
		return saleBillDetail;
	}
}
