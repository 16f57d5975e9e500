/*
 * Builds the rows of a melting and refining report for one tenant, branch, item type and date
 * range, as a list of string-keyed maps whose keys are report columns. The single method reads
 * melting-issue receipts to get batch descriptions. It keeps the daily melting rows from the
 * refinery report service whose batch names match those descriptions, then runs a grouped query
 * over the receipts that reference each batch. A nested pass over both lists emits header, lot and
 * certified-purity rows while carrying running totals between iterations. A final pass writes the
 * per-batch profit and loss figures back into the rows that still carry a description.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.inventory.service.RefinaryProcessReportService;
import com.acme.scm.data.repository.SCMDataRepository;
import com.ibm.icu.math.BigDecimal;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean whose collaborators are set only in the constructor, so all per-request
 * working data lives in locals of the report method.
 */
@Service
public class ReportServiceImpl implements ReportService {

	private RefinaryProcessReportService refinaryProcessReportService;
	private SCMDataRepository scmDataRepository;
	private DateUtility dateUtility;

	/**
	 * Package-private constructor used by Spring for injection; the three fields are assigned only
	 * here.
	 */
	@Autowired
	ReportServiceImpl(RefinaryProcessReportService refinaryProcessReportService, SCMDataRepository scmDataRepository,
			DateUtility dateUtility) {
		this.refinaryProcessReportService = refinaryProcessReportService;
		this.scmDataRepository = scmDataRepository;
		this.dateUtility = dateUtility;
	}

	/**
	 * Runs under the SCM transaction manager and joins a caller's transaction if one exists; with
	 * noRollbackFor set to Exception, an exception of that type thrown here does not by itself
	 * mark the transaction for rollback. The result is empty when no melting issues match, when no
	 * daily rows match them, or when the grouped query finds nothing.
	 */
	@Override
	@Transactional(value = "transactionManagerForSCM", noRollbackFor = Exception.class, propagation = Propagation.REQUIRED, readOnly = false)
	public List<Map<String, Object>> getDetailedReportOfMelting(Map<String, Object> requestData) {

		List<Map<String, Object>> detailedReportResult1 = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> detailedReportResult = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> jasperFinalResult = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> meltingIssueFinalResult = new ArrayList<Map<String, Object>>();
		Map<String, Object> meltingValues = new HashMap<String, Object>();

		List<String> batchDescription = new ArrayList<String>();
		List<String> batchName = new ArrayList<String>();
		Map<String, Object> fTotal = new HashMap<String, Object>();

		String queryStr = "";

		// Melting-issue receipts are joined to the item master so only items of the requested type
		// count; below, only the description column is used, as the batch name to match.
		String queryStr1 = "  SELECT   a.ownCode AS referenceOwnCode,  a.description AS batchDescription,  a.documentDate AS date " + 
		" FROM  SubcontractorIssueReceipt a " + 
		" JOIN ItemMaster b " + 
		" ON a.compCode = b.id.compCode " + 
		" AND a.tenantCode = b.id.tenantCode " + 
		" AND a.itemCode = b.id.masterCode " + 
		" AND b.itemType = :itemType " + 
		" WHERE a.compCode = :compCode " + 
		" AND a.tenantCode = :tenantCode " + 
		" AND a.meltingBranchCode = :branchCode " + 
		" AND a.cancelFlag = :cancelFlag " +  
		" AND a.tag = 'Melting Issue' " + 
		" AND a.documentDate BETWEEN :fromDate AND :toDate ORDER BY owncode DESC " ;

		Query hqlQuery1 = scmDataRepository.createQuery(queryStr1);

		// The dates arrive as strings and are parsed by the date utility; a missing fromDate,
		// toDate, itemType or branchCode key makes toString throw a NullPointerException.
		LocalDate fromDate=dateUtility.getLocalDateFormattedString(requestData.get("fromDate").toString());
		LocalDate toDate= dateUtility.getLocalDateFormattedString(requestData.get("toDate").toString());
		
		hqlQuery1.setParameter("compCode", scmDataRepository.getTenantIdentity().getCompCode());
		hqlQuery1.setParameter("tenantCode", scmDataRepository.getTenantIdentity().getTenantCode());
		// itemType must parse as a byte (-128 to 127) and branchCode as an int, or a
		// NumberFormatException is thrown.
		hqlQuery1.setParameter("itemType", Byte.valueOf(requestData.get("itemType").toString()));
		hqlQuery1.setParameter("cancelFlag", false);
		hqlQuery1.setParameter("fromDate", fromDate);
		hqlQuery1.setParameter("toDate", toDate);
		hqlQuery1.setParameter("branchCode", Integer.valueOf(requestData.get("branchCode").toString()));
		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the AS aliases, which is how
		// later code reads batchDescription, docDate and the other columns.
		hqlQuery1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		detailedReportResult1 = hqlQuery1.list();	
		
		if (!detailedReportResult1.isEmpty()) {
			for (Map<String, Object> map1 : detailedReportResult1) {
				batchDescription.add(map1.get("batchDescription").toString());
			}
		
		// The daily melting report is fetched with the same request map, so it gets the same
		// dates, branch and item type the caller passed.
		List<Map<String, Object>> meltingIssueResult = refinaryProcessReportService
				.getDailyReportOnMeltingOfGold(requestData);
		if (!meltingIssueResult.isEmpty()) {
			
				// A daily row is copied once for each description it equals, so a batch name that
				// appears in two melting issues is copied twice; only the six columns the report
				// prints are kept.
				for (int i = 0; i < meltingIssueResult.size(); i++) {
					for (int j = 0; j < batchDescription.size(); j++) {
					if (meltingIssueResult.get(i).get("batchName").toString().equals(batchDescription.get(j))){
					
					meltingValues = new HashMap<String, Object>();
					meltingValues.put("docDate", meltingIssueResult.get(i).get("docDate"));
					meltingValues.put("batchName", meltingIssueResult.get(i).get("batchName"));
					meltingValues.put("totalNet", meltingIssueResult.get(i).get("totalNet"));
					meltingValues.put("bullionNet", meltingIssueResult.get(i).get("bullionNet"));
					meltingValues.put("repairEntryNet", meltingIssueResult.get(i).get("repairEntryNet"));
					meltingValues.put("meltingNet", meltingIssueResult.get(i).get("meltingNet"));
					meltingIssueFinalResult.add(meltingValues);
				    }
					}
				}

			// Later steps read only the copies in meltingIssueFinalResult.
			meltingIssueResult.clear();

			List<Byte> purposes = new ArrayList<Byte>();
			List<Integer> voucherTypes = new ArrayList<Integer>();
			Map<String, Object> result = new HashMap<>();

			if (!meltingIssueFinalResult.isEmpty()) {
				
				for (Map<String, Object> map2 : meltingIssueFinalResult) {
					batchName.add(map2.get("batchName").toString());
				}		
				
				// Groups the receipts that reference a melting-issue batch
				// (c.referenceBatchOwnCode equal to a.ownCode) by their own description and pivots
				// them with CASE expressions, each picking net, gross, fine or purity for one
				// purpose code and one voucher type code. For example, meltingIn is the largest
				// net quantity among rows with purposeMelt and voucherTypeR. refinedPurity is
				// refined fine over refined net times 100, rounded to three places, or 0.00 when
				// that expression is null. sepCerPurity is later split on commas.
				queryStr += "  SELECT   c.ownCode as ownCode,c.referenceBatchOwnCode AS batchCode,   a.documentDate as docDate,   c.description AS batchNo,   MAX(CASE "
						+ " WHEN c.purpose = :purposeMelt AND c.voucherTypeCode = :voucherTypeR  THEN c.qtyInUnitNet ELSE 0 END)   AS meltingIn,   "
						+ "SUM(CASE  WHEN c.purpose = :purposeLabSamp AND c.voucherTypeCode = :voucherTypeI  THEN c.qtyInUnitNet ELSE 0 END) AS sampleOut, "
						+ " SUM(CASE  WHEN c.purpose = :purposeLabSamp AND c.voucherTypeCode = :voucherTypeR   THEN c.qtyInUnitGross ELSE 0 END) AS sampleIn,  "
						+ "SUM(CASE  WHEN c.purpose = :purposeLabSamp AND c.voucherTypeCode = :voucherTypeR   THEN c.qtyInUnitFine ELSE 0 END) AS sampleInFine,  "
						+ " MAX(CASE  WHEN c.purpose = :purposeLabSamp THEN c.certifiedPurity ELSE 0 END) AS cerPurity,  "
						+ "TRIM(MAX(c.certifiedPurity)) AS sepCerPurity,   MAX(CASE WHEN c.purpose = :purposeMelt AND c.voucherTypeCode = :voucherTypeI "
						+ "THEN c.qtyInUnitFine ELSE 0 END) AS estFine,  "
						+ " MAX(CASE  WHEN c.purpose = :purposeRM AND c.voucherTypeCode =:voucherTypeI THEN c.qtyInUnitNet ELSE 0 END) AS refineOut,  "
						+ " MAX(CASE  WHEN c.purpose = :purposeRM AND c.voucherTypeCode = :voucherTypeR THEN c.qtyInUnitNet ELSE 0 END) AS refineIn,  "
						+ " COALESCE(ROUND((MAX(CASE  WHEN c.purpose = :purposeRM AND c.voucherTypeCode = :voucherTypeR THEN c.qtyInUnitFine ELSE 0 END)/  "
						+ " MAX(CASE  WHEN c.purpose = :purposeRM AND c.voucherTypeCode = :voucherTypeR THEN c.qtyInUnitNet ELSE 0 END))*100,3),0.00) AS refinedPurity,  "
						+ " ROUND((MAX(CASE WHEN c.purpose = :purposeMelt AND c.voucherTypeCode = :voucherTypeR  THEN c.qtyInUnitNet ELSE 0 END)*  "
						+ " MAX(CASE  WHEN c.purpose = :purposeLabSamp THEN c.certifiedPurity ELSE 0 END))/100,3) AS cerFine,  "
						+ " MAX(CASE  WHEN c.purpose = :purposeRM AND c.voucherTypeCode = :voucherTypeR  THEN c.qtyInUnitFine ELSE 0 END) AS refineFine  "
						+ " FROM SubcontractorIssueReceipt a  JOIN SubcontractorIssueReceipt c  ON a.compCode = c.compCode AND a.tenantCode =c.tenantCode  and "
						+ " a.ownCode = c.referenceBatchOwnCode  JOIN LocationMaster b ON c.locationCode = b.id.masterCode "
						+ " AND c.compCode= b.id.compCode AND c.tenantCode = b.id.tenantCode AND  c.voucherTypeCode IN( :voucherTypes) AND c.purpose IN( :purposes) "
						+ " WHERE c.compCode = :compCode AND c.tenantCode = :tenantCode AND a.voucherTypeCode = :voucherTypeI AND a.purpose = :purposeMelt "
						+ " AND c.cancelFlag = :cancelFlag AND a.description IN(:batchName) "
						+ " GROUP BY c.description  ORDER BY c.description  ";

				Query hqlQuery = scmDataRepository.createQuery(queryStr);

				hqlQuery.setParameter("compCode", scmDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("tenantCode", scmDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("cancelFlag", false);
				hqlQuery.setParameter("voucherTypeI", 22);
				hqlQuery.setParameter("voucherTypeR", 23);
				hqlQuery.setParameter("purposeRM", (byte) 2);
				hqlQuery.setParameter("purposeMelt", (byte) 9);
				hqlQuery.setParameter("purposeLabSamp", (byte) 10);

				// The IN lists hold the same codes bound one by one above, so the join returns
				// only rows that some CASE column can use.
				voucherTypes.add(22);
				voucherTypes.add(23);
				purposes.add((byte) 2);
				purposes.add((byte) 9);
				purposes.add((byte) 10);

				hqlQuery.setParameterList("voucherTypes", voucherTypes);
				hqlQuery.setParameterList("purposes", purposes);
				// Limits the batch receipts to the batch names kept from the daily report; this
				// list is non-empty because meltingIssueFinalResult is.
				hqlQuery.setParameterList("batchName", batchName);
				hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				detailedReportResult = hqlQuery.list();

				/**** INITIALIZE ALL VAR IN INNER LOOP ****/
				int i = 0;
				// index runs one step ahead of the current detail row. On the k-th row it is
				// min(k, size - 1), so get(index) is the next row except on the last row, where
				// lastRecord becomes true. With three rows, index is 1, 2, 2 and lastRecord is set
				// only on the third.
				int index = 0;
				int incr = 0;
				boolean lastRecord=false;
				String batchCode = "";
				// These values are set by a batch's non-MR row and read by the MR lot rows after
				// it, and they are not reset per melting row. From the second lot on, estFine and
				// the difference fields are set to null so those lot rows print blanks.
				Object estFine = BigDecimal.ZERO;
				Object prevDate = "";
				BigDecimal certPurityDiff = BigDecimal.ZERO;
				BigDecimal certPurityP_L = BigDecimal.ZERO;
				BigDecimal actualDiff = BigDecimal.ZERO;
				BigDecimal actualP_L =BigDecimal.ZERO;
				BigDecimal certiFineRefinedFine = BigDecimal.ZERO;
				BigDecimal finalVal = BigDecimal.ZERO;
				BigDecimal finalVal1 = BigDecimal.ZERO;
				BigDecimal estFine1= BigDecimal.ZERO;
				BigDecimal sampleInFineTotal= BigDecimal.ZERO;
				BigDecimal refineInTotal =BigDecimal.ZERO;
				// flag is true while lot fine values have been added into finalVal1 but not yet
				// stored in fTotal.
				boolean flag =false;
				
				if (!detailedReportResult.isEmpty()) {
						
					for (Map<String, Object> map : meltingIssueFinalResult) {
						/**** RESET PER-BATCH VARS ****/
						i = 0;
						index = 0;
						incr = 0;
						lastRecord=false;
						result = new HashMap<>();

						// prevDate carries over from the previous melting row, so only the first
						// of consecutive rows with the same date shows it.
						if (prevDate.equals(map.get("docDate")))
							result.put("date", "");
						else {
							prevDate = map.get("docDate");
							result.put("date", map.get("docDate"));
						}

						result.put("description", map.get("batchName"));
						result.put("oldMetal", map.get("totalNet"));
						result.put("bullionCon", map.get("bullionNet"));
						result.put("repairPolish", map.get("repairEntryNet"));
						result.put("meltingOut", map.get("meltingNet"));
						

						for (Map<String, Object> map1 : detailedReportResult) {
							// incr counts the detail rows seen for this melting row, so it equals
							// the list size exactly on the last one.
							incr++;
							
							if(detailedReportResult.size()-1>index) {
								index++;
							}else if(detailedReportResult.size()-1==index) {
								lastRecord=true;
							}
							
							// A detail row belongs to this melting row when the dates match and
							// its batch number contains the batch name as a substring; rows whose
							// batch number contains MR are handled as lots, the others as the
							// batch's own row.
							if (map.get("docDate").equals(map1.get("docDate"))
									&& map1.get("batchNo").toString().contains(map.get("batchName").toString())) {

								if (map1.get("batchNo").toString().contains("MR")) {
									// from the second lot on, the row carries no batch header
									if(++i >= 2) {
										result = new HashMap<>();
										result.put("date", "");
										result.put("description", "");
										result.put("oldMetal", null);
										result.put("bullionCon", null);
										result.put("repairPolish", null);
										result.put("meltingOut", null);
										estFine= null;
										certPurityDiff = null;
										certPurityP_L = null;
										actualDiff = null;
										actualP_L = null;
										certiFineRefinedFine = null;
										finalVal = null;
										// Lot sample fine and refined fine are added to the totals
										// seeded by the batch's own row, so sampleInFine on each
										// lot row is a running sum; the first lot prints the
										// seeded values unchanged.
										sampleInFineTotal = sampleInFineTotal.add(new BigDecimal(map1.get("sampleInFine").toString()));
										refineInTotal = refineInTotal.add(new BigDecimal(map1.get("refineFine").toString()));
									}
										result.put("batchCode", map1.get("batchCode"));
										// i counts MR lots for this melting row, giving the labels
										// Lot1, Lot2 and so on.
										result.put("lot", "Lot" + i);
										result.put("meltingIn", map1.get("meltingIn"));
										result.put("sampleOut", map1.get("sampleOut"));
										result.put("sampleInCertPurity", map1.get("sampleIn"));
										result.put("sampleInFine", sampleInFineTotal);
										result.put("refineOut", map1.get("refineOut"));
										result.put("refineInRefinedPurity", map1.get("refineIn"));
										result.put("estimatedFine", estFine);

										{
											finalVal=BigDecimal.ZERO;
											// Each certified purity in the comma list other than
											// 0.00 adds meltingIn times that purity over 100; for
											// meltingIn 50 and "99.50,0.00", only 99.50 counts and
											// finalVal is 49.75.
											String sepCertPurityText = map1.get("sepCerPurity").toString();
											List<String> certPurityList1 = Arrays.asList(sepCertPurityText.split(","));
											List<String> finalCertPurityList1 = new ArrayList<String>();
											for (int filterIndex = 0; filterIndex < certPurityList1.size(); filterIndex++) {
												if (!certPurityList1.get(filterIndex).equals("0.00"))
													finalCertPurityList1.add(certPurityList1.get(filterIndex));
											}
											
											if (!finalCertPurityList1.isEmpty() ) {
												for (int sumIndex = 0; sumIndex < finalCertPurityList1.size(); sumIndex++) {
													finalVal = finalVal.add((new BigDecimal(map1.get("meltingIn").toString())).multiply(new BigDecimal(finalCertPurityList1.get(sumIndex))).divide(new BigDecimal(100)));
												}
											}
										}
										flag = true;
										
										// finalVal1 sums the certified fine over the lots of the
										// batch until it is stored in fTotal.
										finalVal1 = finalVal1.add(finalVal);
										
										result.put("fineAsPerCertPurity", finalVal);
										result.put("refineFine", map1.get("refineFine"));
										
										result.put("certPurityDiff", certPurityDiff);
										result.put("certPurityP&L", certPurityP_L);
										result.put("actualRefineDiff", null);
										result.put("actualRefineP&L", null);
										result.put("certiFineRefinedFine", certiFineRefinedFine);
										// With no refined fine yet, the actual difference and
										// percentage stay zero. Otherwise actualDiff is refined
										// fine plus sample fine less estimated fine, e.g. 40 + 2 -
										// 41.5 = 0.5, and actualP_L is that times 100 over
										// estimated fine, or zero when estimated fine is zero.
										if(refineInTotal.compareTo(BigDecimal.ZERO) ==0) {
											actualDiff = BigDecimal.ZERO;
											actualP_L = BigDecimal.ZERO;
										}else {
											actualDiff = refineInTotal.add(sampleInFineTotal).subtract(estFine1);
											actualP_L = estFine1.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : (actualDiff).multiply(new BigDecimal(100)).divide(estFine1);
										}
										// When the lot is the last detail row, no later
										// non-matching row will flush the totals, so they are
										// stored here: certified difference is finalVal1 less
										// estimated fine, with its percentage of estimated fine,
										// then actualDiff and actualP_L.
										if(incr == detailedReportResult.size()) {
											BigDecimal certP_L = BigDecimal.ZERO;
											if(finalVal1.compareTo(BigDecimal.ZERO)==0) {
												finalVal1 = BigDecimal.ZERO;
												certP_L = BigDecimal.ZERO;
											}else {
												finalVal1 = finalVal1.subtract(estFine1);
												certP_L = estFine1.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : (finalVal1).multiply(new BigDecimal(100)).divide(estFine1);
											}
											
											// The list order (certified difference, certified
											// percentage, actual difference, actual percentage) is
											// the order the final pass reads back by index.
											List<BigDecimal> lst = new ArrayList<BigDecimal>();
											lst.add(finalVal1);
											lst.add(certP_L);
											lst.add(actualDiff);
											lst.add(actualP_L);
											System.out.println("batchCode123 :"+batchCode);
											fTotal.put(batchCode,lst);
											flag = false;
											finalVal1 = BigDecimal.ZERO;
										}
										
										jasperFinalResult.add(result);

										/******************** Certified Purity ****************/

										result = new HashMap<>();
										result.put("date", "");
										result.put("description", "");
										result.put("oldMetal", null);
										result.put("bullionCon", null);
										result.put("repairPolish", null);
										result.put("meltingOut", null);
										result.put("batchCode", map1.get("batchCode"));
										result.put("lot", "");
										result.put("meltingIn", null);
										result.put("sampleOut", null);

										String sepCertPurity = map1.get("sepCerPurity").toString();
										String certPurityJoined = "";
										List<String> certPurityList = Arrays.asList(sepCertPurity.split(","));
										List<String> finalCertPurityList = new ArrayList<String>();
										for (int filterIndex = 0; filterIndex < certPurityList.size(); filterIndex++) {
											if (!certPurityList.get(filterIndex).equals("0.00"))
												finalCertPurityList.add(certPurityList.get(filterIndex));

										}

										if (!finalCertPurityList.isEmpty()) {
											for (int joinIndex = 0; joinIndex < finalCertPurityList.size(); joinIndex++) {

												if (joinIndex == 0) {
													certPurityJoined = finalCertPurityList.get(joinIndex);
												} else {
													certPurityJoined = certPurityJoined + ","
															+ finalCertPurityList.get(joinIndex);
												}

											}
										}
										result.put("sampleInCertPurity", certPurityJoined);
										result.put("refineOut", null);
										result.put("refineInRefinedPurity", map1.get("refinedPurity"));
										result.put("estimatedFine", null);
										result.put("fineAsPerCertPurity", null);
										result.put("refineFine", null);
										result.put("certPurityDiff", null);
										result.put("certPurityP&L", null);
										result.put("actualRefineDiff", null);
										result.put("actualRefineP&L", null);
										result.put("certiFineRefinedFine", null);

										jasperFinalResult.add(result);
										

									
								} else{
									// A non-MR row that is followed by a row with the same batch
									// code, and is not the last row, is not printed. It only
									// records the batch's estimated fine and batch code, plus the
									// next row's sample fine and refined fine as starting totals
									// for the lots.
									if (map1.get("batchCode").equals(detailedReportResult.get(index).get("batchCode")) && lastRecord==false) {
											estFine = map1.get("estFine");
											estFine1 = new BigDecimal(map1.get("estFine").toString());
											batchCode = map1.get("batchCode").toString();
											sampleInFineTotal = new BigDecimal(detailedReportResult.get(index).get("sampleInFine").toString());
											refineInTotal = new BigDecimal(detailedReportResult.get(index).get("refineFine").toString());
																						
										}else {	
									
									// Otherwise the row is printed with its own query values, with
									// cerFine as the certified fine and zeros in the difference
									// columns, and the carried differences are reset.
									result.put("batchCode", map1.get("batchCode"));
									result.put("lot", "");
									result.put("meltingIn", map1.get("meltingIn"));
									result.put("sampleOut", map1.get("sampleOut"));
									result.put("sampleInCertPurity", map1.get("sampleIn"));
									result.put("sampleInFine", BigDecimal.ZERO);
									result.put("refineOut", map1.get("refineOut"));
									result.put("refineInRefinedPurity", map1.get("refineIn"));
									result.put("estimatedFine", map1.get("estFine"));
									result.put("fineAsPerCertPurity", map1.get("cerFine"));
									result.put("refineFine", map1.get("refineFine"));
									result.put("certPurityDiff", BigDecimal.ZERO);
									result.put("certPurityP&L", BigDecimal.ZERO);
									result.put("actualRefineDiff", BigDecimal.ZERO);
									result.put("actualRefineP&L", BigDecimal.ZERO);
									result.put("certiFineRefinedFine", BigDecimal.ZERO);

									jasperFinalResult.add(result);
									lastRecord=false;
									certPurityDiff = BigDecimal.ZERO;
									certPurityP_L = BigDecimal.ZERO;
									actualDiff = BigDecimal.ZERO;
									actualP_L = BigDecimal.ZERO;
								}
								}
								
							}else {
								// A non-matching detail row after lot rows ends the batch: the
								// same figures as on the last-row path are computed from the
								// carried totals and stored under batchCode, and finalVal1 is
								// reset.
								if(flag) {
									BigDecimal certP_L = BigDecimal.ZERO;
									if(finalVal1.compareTo(BigDecimal.ZERO)==0) {
										finalVal1 = BigDecimal.ZERO;
										certP_L = BigDecimal.ZERO;
									}else {
										finalVal1 = finalVal1.subtract(estFine1);
										certP_L = estFine1.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO : (finalVal1).multiply(new BigDecimal(100)).divide(estFine1);
									}
									List<BigDecimal> lst = new ArrayList<BigDecimal>();
									lst.add(finalVal1);
									lst.add(certP_L);
									lst.add(actualDiff);
									lst.add(actualP_L);
									fTotal.put(batchCode,lst);
									flag = false;
									finalVal1 = BigDecimal.ZERO;
								}
							}
							
						}//detailedReportResult

					}//melting issue

				}//detailedReportResult
				}
		}
		}
		// Fills the four difference columns of each row whose batch code has an fTotal entry and
		// whose description is not empty. It then sets certiFineRefinedFine to certified
		// difference minus actual difference, e.g. 1.25 - 0.75 = 0.50. Every row needs a non-null
		// batchCode and description, or toString throws.
		if(!fTotal.isEmpty() || fTotal!=null) {
			BigDecimal certRefFine=BigDecimal.ZERO;
			for (Map<String, Object> finalJspr : jasperFinalResult) {
				String batch = finalJspr.get("batchCode").toString();
				Set<String> keys = fTotal.keySet();
				for (String key : keys) {
					if (finalJspr.get("batchCode").toString().equals(key) && !(finalJspr.get("description").toString().equals(""))) {
						List<BigDecimal> lst1 = (List<BigDecimal>) fTotal.get(batch);
						finalJspr.put("certPurityDiff", lst1.get(0));
						finalJspr.put("certPurityP&L", lst1.get(1));
						finalJspr.put("actualRefineDiff", lst1.get(2));
						finalJspr.put("actualRefineP&L", lst1.get(3));
						certRefFine = new BigDecimal(finalJspr.get("certPurityDiff").toString()).subtract(new BigDecimal(finalJspr.get("actualRefineDiff").toString()));
						finalJspr.put("certiFineRefinedFine", certRefFine);
					}
				}
			}
		}
		
		// Rows come in emission order: for each melting row, its detail rows in the query's
		// description order.
		return jasperFinalResult;
	}

}
