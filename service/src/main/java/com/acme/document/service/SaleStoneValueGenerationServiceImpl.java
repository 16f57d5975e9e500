/*
 * Revalues stone amounts on sale-type documents whose chargeable net weight differs from their net
 * weight, within a requested date range for the current company, tenant and financial year. The
 * single method first finds those documents, then for each line number and document reads the
 * line's stone, rate and weight components. It reprices clubbing type 1 stud entries that are
 * flagged OnlyInSales with unit CT or Gm, and writes the new amounts and rates back. For lines
 * that end with a positive stone amount, it rewrites the line fields, recalculates rates on
 * clubbing type 2 entries, refreshes account amounts and regenerates accounting effects. All of
 * this runs in one transaction that rolls back on any exception.
 */
package com.acme.document.service;

import com.acme.accounting.service.updateAccountTransactionService;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.ChargablewtToStoneValueService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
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
 * Spring service; the repository and date utility come through the constructor, while the other
 * collaborators are field-injected.
 */
@Service
public class SaleStoneValueGenerationServiceImpl extends BaseTransactionServiceForDocument
		implements SaleStoneValueGenerationService {
	/**
	 * Supplies the tenant identity (company, tenant, financial year) bound into every query, and
	 * creates both the HQL queries and the single native SQL query.
	 */
	private DocumentDataRepository documentDataRepository;

	private DateUtility dateUtility;

	@Autowired
	private ChargablewtToStoneValueService chargablewtToStoneValueService;

	@Autowired
	private regenerateAccountingEffectsService regenerateAccountingEffectsService;

	@Autowired
	private updateAccountTransactionService updateAccountTransactionService;

	@Autowired
	public SaleStoneValueGenerationServiceImpl(DocumentDataRepository documentDataRepository, DateUtility dateUtility) {
		super();
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
	}

	/**
	 * Runs under the document transaction manager with rollbackFor Exception, so an AcmeException
	 * thrown by any failed update undoes every earlier write in this call, including those already
	 * made for other documents.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<Map<String, Object>> getSaleStoneValueData(Map<String, Object> requestMap) {

		// A missing fromDate or toDate key leaves the date null, and it is bound to the BETWEEN
		// filters as null.
		LocalDate fromDate = null;
		LocalDate toDate = null;
		if (requestMap.containsKey("fromDate")) {
			fromDate = dateUtility.getLocalDateFormattedString(requestMap.get("fromDate").toString());
		}
		if (requestMap.containsKey("toDate")) {
			toDate = dateUtility.getLocalDateFormattedString(requestMap.get("toDate").toString());
		}
		// Each document is joined to two line fields that share line and block number. Only
		// documents are kept whose two values differ, whose chargeable value is non-zero, that are
		// not cancelled, and whose template is one of the three bound codes. GROUP BY ownCode with
		// MAX gives one row per document holding its highest line number.
		String queryString = " SELECT MAX(coalesce(dl.lineItemNo,0)) AS lineItemNo "
				+ " ,a. ownCode AS ownCode ,coalesce(dl.componentValue,0) AS netWt,coalesce(d2.componentValue ,0) AS chargableNetWt, "
				+ " a.documentMasterCode AS docMasterCode ,a.documentTemplateCode As templateCode ,a.documentDate As documentDate "
				+ " FROM DocumentMain a " + " LEFT JOIN DocumentLineitemField dl "
				+ " ON a.ownCode = dl.id.documentOwnCode " + " AND dl.componentCode =:copmtNetWt "
				+ " AND a.finYearCode =dl.id.finYearCode" + " LEFT JOIN DocumentLineitemField d2 "
				+ " ON a.ownCode = d2.id.documentOwnCode " + " AND d2.componentCode =:comptChargebleNetWt "
				+ " AND a.finYearCode =d2.id.finYearCode" + " AND dl.id.lineItemNo = d2.id.lineItemNo "
				+ " AND dl.id.lineItemBlockNo = d2.id.lineItemBlockNo " + " WHERE a.compCode =:compCode "
				+ " AND a.tenantCode =:tenantCode " + " AND a.documentDate BETWEEN :fromDate AND :toDate "
				+ " AND a.documentTemplateCode IN (:sale ,:saleReturn ,:orderSalesBill) "
				+ " AND dl.componentValue!=d2.componentValue AND coalesce(d2.componentValue ,0)!= 0 AND a.finYearCode =:finYearCode AND a.cancelFlag=:cancelFlag "
				+ " GROUP BY a.ownCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("fromDate", fromDate);
		hqlQuery.setParameter("toDate", toDate);
		hqlQuery.setParameter("sale", 4);
		hqlQuery.setParameter("saleReturn", 29);
		hqlQuery.setParameter("orderSalesBill", 5);
		hqlQuery.setParameter("copmtNetWt", 5008);
		hqlQuery.setParameter("comptChargebleNetWt", 5243);
		hqlQuery.setParameter("cancelFlag", false);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		// ALIAS_TO_ENTITY_MAP turns each row into a Map keyed by the AS aliases, which the loops
		// below read by those exact names.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> resultOfNetWtAndChrNetWt = hqlQuery.list();
		// logic to get stone wt from DocumentLineitemField
		if (resultOfNetWtAndChrNetWt.size() > 0) {

			// Line numbers run from 1 up to the highest lineItemNo among the returned rows. Each
			// line number is applied to every document in the result, and a line a document lacks
			// simply yields no rows below.
			int maxLineItemNo = 0;
			for (Map<String, Object> row : resultOfNetWtAndChrNetWt) {
				maxLineItemNo = Math.max(maxLineItemNo, Integer.parseInt(row.get("lineItemNo").toString()));
			}
			for (int i = 1; i <= maxLineItemNo; i++) {

				int lineItemNo = i;
				for (Map<String, Object> map : resultOfNetWtAndChrNetWt) {
					// Reads one line's stone weight, stone amount, rate (rounded to 2 places),
					// item amount, net weight and chargeable net weight. Each LEFT JOIN is matched
					// on the previous join's line and block numbers. A line stored in several
					// blocks can return several rows, and each row is processed separately below.
					String queryString1 = " SELECT coalesce(d3.componentValue,0) AS stoneWt "
							+ " ,Round(coalesce(d4.componentValue,0.00),2) AS stoneAmount, "
							+ " Round(coalesce(d5.componentValue ,0),2) AS rate "
							+ " ,  coalesce(d6.componentValue,0) AS itemAmount,coalesce(d7.componentValue,0) AS netWt "
							+ " ,coalesce(d8.componentValue,0) AS chargableNetWt " + " FROM DocumentMain a1 "
							+ " LEFT JOIN DocumentLineitemField d3 " + " ON a1.ownCode = d3.id.documentOwnCode "
							+ " AND a1.finYearCode =d3.id.finYearCode" + " AND d3.componentCode =:comptStoneWt "
							+ " LEFT JOIN DocumentLineitemField d4 " + " ON a1.ownCode = d4.id.documentOwnCode "
							+ " AND a1.finYearCode =d4.id.finYearCode" + " AND d3.id.lineItemNo = d4.id.lineItemNo "
							+ " AND d3.id.lineItemBlockNo = d4.id.lineItemBlockNo "
							+ " AND d4.componentCode =:comptStoneAmt " + " LEFT JOIN DocumentLineitemField d5 "
							+ " ON a1.ownCode = d5.id.documentOwnCode " + " AND a1.finYearCode =d5.id.finYearCode"
							+ " AND d4.id.lineItemNo = d5.id.lineItemNo "
							+ " AND d4.id.lineItemBlockNo = d5.id.lineItemBlockNo "
							+ " AND d5.componentCode =:comptRate " + " LEFT JOIN DocumentLineitemField d6 "
							+ " ON a1.ownCode = d6.id.documentOwnCode " + " AND a1.finYearCode =d6.id.finYearCode"
							+ " AND d5.id.lineItemNo = d6.id.lineItemNo "
							+ " AND d5.id.lineItemBlockNo = d6.id.lineItemBlockNo "
							+ " AND d6.componentCode =:comptItemAmt " + " LEFT JOIN DocumentLineitemField d7"
							+ " ON a1.ownCode = d7.id.documentOwnCode " + " AND a1.finYearCode = d7.id.finYearCode "
							+ " AND d6.id.lineItemNo = d7.id.lineItemNo "
							+ " AND d6.id.lineItemBlockNo =d7.id.lineItemBlockNo "
							+ " AND d7.componentCode =:componentNetWt " + " LEFT JOIN DocumentLineitemField d8 "
							+ " ON a1.ownCode =d8.id.documentOwnCode " + " AND a1.finYearCode = d8.id.finYearCode "
							+ " AND d7.id.lineItemNo =d8.id.lineItemNo "
							+ " AND d7.id.lineItemBlockNo =d8.id.lineItemBlockNo "
							+ " AND d8.componentCode=:comptCharNetWt " + " WHERE a1.compCode =:compCode "
							+ " AND a1.tenantCode =:tenantCode AND a1.cancelFlag=:cancelFlag "
							+ " AND a1.ownCode=:ownCode AND a1.finYearCode =:finYearCode AND d3.lineItemNo=:lineItemNo";
					Query hqlQuery1 = documentDataRepository.createQuery(queryString1);
					hqlQuery1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
					hqlQuery1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					hqlQuery1.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
					hqlQuery1.setParameter("ownCode", map.get("ownCode"));
					hqlQuery1.setParameter("lineItemNo", lineItemNo);
					hqlQuery1.setParameter("comptStoneWt", 5011);
					hqlQuery1.setParameter("comptStoneAmt", 5012);
					hqlQuery1.setParameter("comptRate", 5029);
					hqlQuery1.setParameter("comptItemAmt", 5027);
					hqlQuery1.setParameter("componentNetWt", 5008);
					hqlQuery1.setParameter("comptCharNetWt", 5243);
					hqlQuery1.setParameter("cancelFlag", false);
					hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
					List<Map<String, Object>> resultOfStone = hqlQuery1.list();

					for (Map<String, Object> map2 : resultOfStone) {
						// stoneAmt starts from the line's stored stone amount, and each revalued
						// stud entry adds its amount to it.
						BigDecimal stoneAmt = BigDecimal.ZERO;

						BigDecimal rate = BigDecimal.ZERO;

						BigDecimal stoneRate = BigDecimal.ZERO;

						if (map2.get("stoneAmount") != null) {
							stoneAmt = new BigDecimal(map2.get("stoneAmount").toString());

						}
						// Keeps the stored amount aside so the last-entry adjustment can leave it
						// out when matching the revalued total.
						BigDecimal storedStoneAmt = stoneAmt;

						if (map2.get("rate") != null) {
							rate = new BigDecimal(map2.get("rate").toString());

						}

						// Lists clubbing type 1 entries of this line in block 1 within the date
						// range, joined to item master records by entityCode, with the two detail
						// values aliased unitOfMeasurement and studdedItem. Both stnWt and grossWt
						// read the same unitQty column.
						String queryString2 = " SELECT coalesce(p1.fieldLookupValue,'') AS unitOfMeasurement "
								+ " ,coalesce(p2.fieldLookupValue,'') AS studdedItem, "
								+ " da.lineItemNo As lineItemNo ,da.rateCalcType AS rateCalcType"
								+ " ,da.srNo AS srNo ,da.unitQty AS stnWt ,da.entityCode AS entityCode, "
								+ " da.subEntityCode AS subEntityCode ,da.packingQty AS pcs,da.unitQty AS grossWt "
								+ " FROM DocumentLineitemClubbing da "
								+ " JOIN PrimeMaster p " + " ON p.masterCode = da.entityCode "
								+ " AND p.masterType =:masterType " + " AND p.compCode = :compCode AND p.tenantCode = :tenantCode "
								+ " LEFT JOIN PrimeMasterDetail p1" + " ON p.compCode = p1.compCode AND p.tenantCode =p1.tenantCode "
								+ " AND p.masterType =p1.masterType AND p.masterCode =p1.masterCode AND p1.id.fieldNo =20 "
								+ " LEFT JOIN  PrimeMasterDetail p2 " + " ON p2.compCode =p1.compCode AND p2.tenantCode =p1.tenantCode "
								+ " AND p2.masterType =p1. masterType"
								+ " AND p2.masterCode =p1.masterCode AND p2.id.fieldNo =25 "
								+ "WHERE da.id.documentOwnCode = :documentOwnCode "
								+ "AND da.documentDate BETWEEN :fromDate AND :toDate AND p.cancelFlag=:cancelFlag "
								+ " AND da.id.clubbingType =1 AND da.id.lineItemNo =:lineItemNo AND da.id.lineItemBlockNo =1 AND da.id.finYearCode =:finYearCode ";

						Query hqlQuery2 = documentDataRepository.createQuery(queryString2);
						hqlQuery2.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
						hqlQuery2.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
						hqlQuery2.setParameter("finYearCode",
								documentDataRepository.getTenantIdentity().getFirmFinYearId());
						hqlQuery2.setParameter("masterType", MasterTypes.MASTER_ITEM);
						hqlQuery2.setParameter("documentOwnCode", map.get("ownCode"));
						hqlQuery2.setParameter("fromDate", fromDate);
						hqlQuery2.setParameter("toDate", toDate);
						hqlQuery2.setParameter("lineItemNo", lineItemNo);
						hqlQuery2.setParameter("cancelFlag", false);
						hqlQuery2.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
						List<Map<String, Object>> resultOfStuddedItem = hqlQuery2.list();
						// srNo of the first returned entry, or 0 when there are none; it is later
						// passed to updateTotalStoneAmount as the sequence number.
						int sequenceNo1 = 0;
						if (resultOfStuddedItem.size() > 0) {
							sequenceNo1 = Integer.parseInt(resultOfStuddedItem.get(0).get("srNo").toString());

						}
						// The running index is compared with the result size to recognise the last
						// entry, where the rounding adjustment happens.
						int lengthOfResult = resultOfStuddedItem.size();
						int recordIndex = 0;
						for (Map<String, Object> map3 : resultOfStuddedItem) {

							recordIndex++;

							BigDecimal stnWt = BigDecimal.ZERO;
							if (map3.get("stnWt") != null) {
								stnWt = new BigDecimal(map3.get("stnWt").toString());
							}

							BigDecimal singleStoneAmt = BigDecimal.ZERO;

							BigDecimal totalAmount = BigDecimal.ZERO;

							BigDecimal chargebleNetWt = BigDecimal.ZERO;
							BigDecimal netWt = BigDecimal.ZERO;
							BigDecimal diffWt = BigDecimal.ZERO;
							// Only items whose studded-item value reads OnlyInSales, ignoring
							// spaces and case, and whose unit is CT or Gm, are revalued. The
							// coalesce to '' in the query keeps toString and equals from failing
							// on a missing detail.
							if (map3.get("studdedItem").toString().replaceAll(" ", "").equalsIgnoreCase("OnlyInSales")
									&& (map3.get("unitOfMeasurement").equals("CT")
											|| map3.get("unitOfMeasurement").equals("Gm"))) {

								// Only CT and Gm reach this point, and each sets a new stoneRate.
								if (map3.get("unitOfMeasurement").equals("CT")) {
									// CT divides the rate by 5. Example: rate 1000.00 and stnWt
									// 0.50 give stoneRate 200 and singleStoneAmt 100.00, and
									// stoneAmt grows by 100.00.
									stoneRate = rate.divide(BigDecimal.valueOf(5).setScale(2, RoundingMode.HALF_EVEN));

									stoneAmt = stoneAmt.add(stoneRate.multiply(stnWt)).setScale(2,
											RoundingMode.HALF_EVEN);
									singleStoneAmt = stoneRate.multiply(stnWt).setScale(2, RoundingMode.HALF_EVEN);
								}
								if (map3.get("unitOfMeasurement").equals("Gm")) {

									// Gm uses the line rate unchanged at scale 2, so rate 1000.00
									// and stnWt 0.06 give singleStoneAmt 60.00.
									stoneRate = rate.setScale(2, RoundingMode.HALF_EVEN);
									stoneAmt = stoneAmt.add(stoneRate.multiply(stnWt)).setScale(2,
											RoundingMode.HALF_EVEN);
									singleStoneAmt = stoneRate.multiply(stnWt).setScale(2, RoundingMode.HALF_EVEN);
								}

								if (map2.get("chargableNetWt") != null) {
									chargebleNetWt = new BigDecimal(map2.get("chargableNetWt").toString());
								}
								if (map2.get("netWt") != null) {
									netWt = new BigDecimal(map2.get("netWt").toString());
								}

								// Target value of the revalued stones: the extra chargeable weight
								// times the rate. Example: chargeable 1.200, net 1.000, rate
								// 1000.00 gives 200.
								totalAmount = chargebleNetWt.subtract(netWt).multiply(rate);
								// The revalued stones, without the line's stored stone amount, are
								// brought to that value on the last row.
								if (recordIndex == lengthOfResult) {
									// Example: stored 50.00 plus revalued 100.00 and 60.00 makes
									// stoneAmt 210.00. diffWt is 210 − 50 − 200 = −40, so the last
									// single amount becomes 60 + 40 = 100.00 and stoneAmt becomes
									// 250.00. The stud amounts now total 200, and stoneAmt equals
									// stored plus target. The adjustment only runs when the last
									// entry itself passes the OnlyInSales and unit filter.
									diffWt = stoneAmt.subtract(storedStoneAmt).subtract(totalAmount);

									singleStoneAmt = singleStoneAmt.subtract(diffWt).setScale(2, RoundingMode.HALF_EVEN);
									stoneAmt = stoneAmt.subtract(diffWt).setScale(2, RoundingMode.HALF_EVEN);

								}
								// Writes the entry's own amount and the stoneRate in force,
								// locating the clubbing row by its srNo on this line and block 1.
								String updateQuery = " UPDATE DocumentLineitemClubbing a "
										+ " SET a.amount=:singleStoneAmt ,a.rate =:stoneRate "
										+ " WHERE a.id.documentOwnCode =:ownCode AND a.srNo= :srNo "
										+ " AND a.id.lineItemBlockNo= 1 AND a.id.lineItemNo =:lineItemNo AND a.clubbingType=1 "
										+ " AND a.id.finYearCode =:finYearCode ";

								Query hqlQuery3 = documentDataRepository.createQuery(updateQuery);

								hqlQuery3.setParameter("ownCode", map.get("ownCode"));
								hqlQuery3.setParameter("singleStoneAmt", singleStoneAmt);
								hqlQuery3.setParameter("stoneRate", stoneRate);
								hqlQuery3.setParameter("lineItemNo", lineItemNo);
								hqlQuery3.setParameter("srNo", map3.get("srNo"));
								hqlQuery3.setParameter("finYearCode",
										documentDataRepository.getTenantIdentity().getFirmFinYearId());
								// The failure is wrapped in AcmeException, which the transaction's
								// rollbackFor Exception turns into a full rollback.
								try {
									hqlQuery3.executeUpdate();
								} catch (Exception e) {
									e.printStackTrace();
									throw new AcmeException("Can Not update  :-" + e);
								}
								// These casts expect the query to return long, int and BigDecimal
								// values; any other mapped type throws ClassCastException.
								long ownCode = (long) map.get("ownCode");
								int sequenceNo = (int) map3.get("srNo");
								int entityCode = (int) map3.get("entityCode");
								int subEntityCode = (int) map3.get("subEntityCode");
								BigDecimal pcs = (BigDecimal) map3.get("pcs");
								BigDecimal grossWt = (BigDecimal) map3.get("grossWt");

								// Passes the single stone rate and amount, together with the item
								// codes, piece count and weight, to the inventory-side service.
								chargablewtToStoneValueService.updateSingleStoneRateAndItemAmount(ownCode, lineItemNo,
										sequenceNo, stoneRate, singleStoneAmt, entityCode, subEntityCode, pcs, grossWt);
							}

							singleStoneAmt = BigDecimal.ZERO;

						}
						
						// stoneAmt still includes the stored amount, so a line with a positive
						// stored stone amount enters this block even when no entry was revalued.
						if (stoneAmt.compareTo(BigDecimal.ZERO) > 0) {

							// Native SQL self-join within the same line and block. It sets the
							// stone-amount field's value and lookup value to stoneAmt, and sets
							// the chargeable net weight field of that line to zero. stoneAmt is
							// bound as its string form.
							String updateQuery = " UPDATE document_lineitem_field a  "
									+ " JOIN document_lineitem_field b  " + " ON a.documentOwnCode =b.documentOwnCode"
									+ " AND a.finYearCode =b.finYearCode" + " AND a.lineItemNo = b.lineItemNo "
									+ " AND a.lineItemBlockNo = b.lineItemBlockNo "
									+ " SET a.componentValue=:stoneAmt ,a.componentLookupValue=:stoneAmt ,b.componentValue =0.000"
									+ " WHERE a.documentOwnCode =:ownCode AND a.componentCode=:comptStoneAmt "
									+ " AND b.componentCode=:comptCharNetWt "
									+ " AND a.lineItemBlockNo= 1 AND a.lineItemNo =:lineItemNo "
									+ " AND a.finYearCode =:finYearCode ";

							// createSQLQuery is needed because this statement uses table and
							// column names and a multi-table UPDATE, unlike the entity-based HQL
							// elsewhere.
							Query hqlQuery4 = documentDataRepository.createSQLQuery(updateQuery);
							hqlQuery4.setParameter("ownCode", map.get("ownCode"));
							hqlQuery4.setParameter("stoneAmt", stoneAmt.toString());
							hqlQuery4.setParameter("lineItemNo", lineItemNo);
							hqlQuery4.setParameter("comptStoneAmt", 5012);
							hqlQuery4.setParameter("comptCharNetWt", 5243);
							hqlQuery4.setParameter("finYearCode",
									documentDataRepository.getTenantIdentity().getFirmFinYearId());
							
							try {
								hqlQuery4.executeUpdate();
							} catch (Exception e) {
								e.printStackTrace();
								throw new AcmeException("Can Not update  :-" + e);
							}

							long ownCode = (long) map.get("ownCode");
							BigDecimal itemAmount1 = BigDecimal.ZERO;
							BigDecimal netWt1 = BigDecimal.ZERO;
							if (map2.get("netWt") != null) {
								netWt1 = new BigDecimal(map2.get("netWt").toString());
							}

							// Line item amount is the rate times the line's net weight. Example:
							// rate 1000.00 and netWt 1.000 give 1000.00000.
							itemAmount1 = rate.multiply(netWt1);
							chargablewtToStoneValueService.updateTotalStoneAmount(ownCode, lineItemNo, sequenceNo1,
									stoneAmt, itemAmount1);
							// Lists the line's clubbing type 2 entries in block 1 with their rate
							// type, amount, quantity and extraField2 value, which decide the rate
							// update below.
							String queryString3 = " SELECT da1.rateCalcType AS rateCalcType "
									+ " ,da1.amount AS itemAmount ,da1.unitQty AS wastageWt, "
									+ " da1.extraField2 AS extraField " + " FROM DocumentLineitemClubbing da1 "
									+ "WHERE da1.id.documentOwnCode = :documentOwnCode "
									+ " AND da1.id.clubbingType =2 AND da1.id.lineItemNo =:lineItemNo AND da1.id.lineItemBlockNo =1 AND da1.id.finYearCode =:finYearCode ";

							Query hqlQuery5 = documentDataRepository.createQuery(queryString3);
							hqlQuery5.setParameter("lineItemNo", lineItemNo);
							hqlQuery5.setParameter("finYearCode",
									documentDataRepository.getTenantIdentity().getFirmFinYearId());
							hqlQuery5.setParameter("documentOwnCode", map.get("ownCode"));
							hqlQuery5.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
							List<Map<String, Object>> resultOfLabourCharges = hqlQuery5.list();
							for (Map<String, Object> map4 : resultOfLabourCharges) {

								BigDecimal itemAmount = BigDecimal.ZERO;
								itemAmount = (BigDecimal) map4.get("itemAmount");
								if (map4.containsKey("rateCalcType")) {

									if (itemAmount.compareTo(BigDecimal.ZERO) > 0) {
										// Rate types other than 7, 1 and 5 with extraField "2" get
										// a wastage rate. Types 7, 1 or 5 with extraField "1" get
										// a labour rate. Entries with an amount of zero or less
										// are left alone.
										if (!map4.get("rateCalcType").equals(7) && !map4.get("rateCalcType").equals(1)
												&& !map4.get("rateCalcType").equals(5)) {

											if (map4.get("extraField").equals("2")) {

												BigDecimal wastageRate = BigDecimal.ZERO;

												BigDecimal wastageWt = BigDecimal.ZERO;
												if (map4.get("wastageWt") != null) {
													wastageWt = new BigDecimal(map4.get("wastageWt").toString());
												}
												BigDecimal netWt = BigDecimal.ZERO;
												if (map.get("netWt") != null) {
													netWt = new BigDecimal(map.get("netWt").toString());
												}

												// Wastage weight as a percentage of the document's
												// net weight from the first query, at 3 places.
												// Example: wastageWt 0.050 and netWt 1.000 give
												// 5.000.
												wastageRate = wastageWt.multiply(BigDecimal.valueOf(100)).divide(netWt, 3, RoundingMode.HALF_UP);

												// Sets the rate on every type 2 entry of the line
												// whose extraField2 is 2, not only on the entry
												// being read.
												String queryString4 = " UPDATE DocumentLineitemClubbing dl "
														+ " SET dl.rate =:wastageRate "
														+ " WHERE dl.id.documentOwnCode =:ownCode AND dl.id.clubbingType =2 AND dl.id.lineItemBlockNo =1 AND dl.id.lineItemNo =:lineItemNo AND dl.extraField2= 2 "
														+ " AND dl.id.finYearCode =:finYearCode ";

												Query hqlQuery6 = documentDataRepository.createQuery(queryString4);
												hqlQuery6.setParameter("ownCode", map.get("ownCode"));
												hqlQuery6.setParameter("wastageRate", wastageRate);
												hqlQuery6.setParameter("lineItemNo", lineItemNo);
												hqlQuery6.setParameter("finYearCode",
														documentDataRepository.getTenantIdentity().getFirmFinYearId());
												try {
													hqlQuery6.executeUpdate();
												} catch (Exception e) {
													e.printStackTrace();
													throw new AcmeException("Can Not update  :-" + e);
												}
												wastageRate = BigDecimal.ZERO;
											}
										} else {
											BigDecimal LabourRate = BigDecimal.ZERO;
											BigDecimal netWt = BigDecimal.ZERO;
											if (map.get("netWt") != null) {
												netWt = new BigDecimal(map.get("netWt").toString());

											}
											if (map4.get("itemAmount") != null) {
												itemAmount = new BigDecimal(map4.get("itemAmount").toString());

											}
											if (map4.get("extraField").equals("1")) {

												// Labour amount per unit of the document's net
												// weight, at 3 places. Example: 500.00 over 2.000
												// gives 250.000.
												LabourRate = itemAmount.divide(netWt, 3, RoundingMode.HALF_UP);

												// Sets the rate on every type 2 entry of the line
												// whose extraField2 is 1.
												String queryString4 = " UPDATE DocumentLineitemClubbing dl "
														+ " SET dl.rate =:LabourRate "
														+ " WHERE dl.id.documentOwnCode =:ownCode AND dl.id.clubbingType =2 AND dl.id.lineItemBlockNo =1 AND dl.id.lineItemNo =:lineItemNo AND dl.extraField2= 1 "
														+ " AND dl.id.finYearCode =:finYearCode ";

												Query hqlQuery6 = documentDataRepository.createQuery(queryString4);
												hqlQuery6.setParameter("ownCode", map.get("ownCode"));
												hqlQuery6.setParameter("LabourRate", LabourRate);
												hqlQuery6.setParameter("lineItemNo", lineItemNo);
												hqlQuery6.setParameter("finYearCode",
														documentDataRepository.getTenantIdentity().getFirmFinYearId());
												try {
													hqlQuery6.executeUpdate();
												} catch (Exception e) {
													e.printStackTrace();
													throw new AcmeException("Can Not update  :-" + e);
												}

											}
											LabourRate = BigDecimal.ZERO;
										}
									}
								}
								}

							  // Refreshes the document's account transaction amounts once per line
							  // that reached this block, so a document with several such lines is
							  // refreshed several times.
							  long docOwnCode = (long) map.get("ownCode");
							  updateAccountTransactionService
							  .updateAccountTransactionOfAmount(docOwnCode);
							 
							// Both range ends are the document's own date, formatted by
							// dateUtility, so regeneration covers that single document date.
							// errorFlag is 1 and the second argument is null.
							Map<String, Object> docDetails = new HashMap<String, Object>();

							LocalDate dateToBeFormatted = (LocalDate) map.get("documentDate");
							String date = dateUtility.getLocalDateFormattedString(dateToBeFormatted);
							docDetails.put("docMasterCode", map.get("docMasterCode"));
							docDetails.put("templateCode", map.get("templateCode"));
							docDetails.put("fromDocumentDate", date);
							docDetails.put("toDocumentDate", date);
							docDetails.put("errorFlag", 1);
							regenerateAccountingEffectsService.regenerateAccountingEffect(docDetails, null);
						}
						 stoneAmt = BigDecimal.ZERO;

						
					}
					
					String updateQry = " UPDATE DocumentMain a "
							+ " SET a.autoGenerated =1 "
							+ " WHERE a.ownCode=:ownCode AND a.compCode=:compCode AND a.tenantCode=:tenantCode AND a.finYearCode=:finYearCode ";

					Query hqlQuery7 = documentDataRepository.createQuery(updateQry);
					hqlQuery7.setParameter("ownCode", map.get("ownCode"));
					hqlQuery7.setParameter("compCode",
							documentDataRepository.getTenantIdentity().getCompCode());
					hqlQuery7.setParameter("tenantCode",
							documentDataRepository.getTenantIdentity().getTenantCode());
					hqlQuery7.setParameter("finYearCode",
							documentDataRepository.getTenantIdentity().getFirmFinYearId());
					try {
						hqlQuery7.executeUpdate();
					} catch (Exception e) {
						e.printStackTrace();
						throw new AcmeException("Can Not update autoGeneratedFlag  :-" + e);
					}
				}
				

			}

		}
		// Returns the first query's rows as read, before any updates. When no document qualifies,
		// the list is empty and nothing is written.
		return resultOfNetWtAndChrNetWt;
	}

}
