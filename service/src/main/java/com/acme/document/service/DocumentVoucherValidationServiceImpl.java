/*
 * Cross-checks a document's line-item block against inventory voucher figures, checks a document
 * series prefix, and fills an empty document number. validateInventoryVoucher sums line-item
 * fields for one document, block and the tenant's current financial year, and compares the sums
 * with totals from InventoryVoucherValidationService. It then calls checkDocAndInvLineItemNoMatch
 * for a line-by-line check and finally updateBatchCodeOfMovement. Failures surface as
 * AcmeException: a check that runs to its end returns false, and validateInventoryVoucher returns
 * true early when the block has no gross weight.
 */
package com.acme.document.service;

import com.acme.common.core.persistence.BranchInfo;
import com.acme.common.core.persistence.BranchInfoId;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.inventory.service.InventoryVoucherValidationService;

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

@Service
public class DocumentVoucherValidationServiceImpl extends BaseTransactionServiceForDocument
		implements DocumentVoucherValidationService {

	private DocumentDataRepository documentRepository;
	private InventoryVoucherValidationService inventoryVoucherValidationService;
	private DocumentUtilityService documentUtilityService;
	private DateUtility dateUtility;
	private CommonDataRepository commonDataRepository;

	@Autowired
	DocumentVoucherValidationServiceImpl(DocumentDataRepository documentRepository,
			InventoryVoucherValidationService inventoryVoucherValidationService,
			DocumentUtilityService documentUtilityService, DateUtility dateUtility,
			CommonDataRepository commonDataRepository) {

		this.documentRepository = documentRepository;
		this.inventoryVoucherValidationService = inventoryVoucherValidationService;
		this.documentUtilityService = documentUtilityService;
		this.dateUtility = dateUtility;
		this.commonDataRepository = commonDataRepository;
	}

	/**
	 * validateVou picks the rule: 1 requires the inventory figures to equal the document's, and 2
	 * requires them to be exactly double. Any other value skips the total comparisons but still
	 * runs the line-number check and the batch-code update.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean validateInventoryVoucher(long documentOwnCode, int lineItemBlockNo,
			List<VoucherDetailsViewModel> voucherList, byte validateVou) {
		BigDecimal docGross = BigDecimal.ZERO;
		BigDecimal docNet = BigDecimal.ZERO;
		BigDecimal docFine = BigDecimal.ZERO;
		BigDecimal docPieces = BigDecimal.ZERO;
		BigDecimal docLineItemNo = BigDecimal.ZERO;

		BigDecimal invGross = BigDecimal.ZERO;
		BigDecimal invNet = BigDecimal.ZERO;
		BigDecimal invFine = BigDecimal.ZERO;
		BigDecimal invPieces = BigDecimal.ZERO;
		long invLineItemNo = 0;

		StringBuilder queryStr = new StringBuilder();
		// With no GROUP BY this yields one aggregate row. Alias a is the field for the code bound
		// as grossWt, and b, c, d and e are the same line's fields for netWt, pieces, fineWt and
		// item. The joins are inner, so a line lacking any of those fields drops out of every sum
		// and of the count. Weights are rounded to three places; pieces are not.
		queryStr.append(
				" SELECT coalesce(Round(SUM((a.componentValue)),3),0) AS docGrossWt,coalesce(Round(SUM(b.componentValue),3),0) AS docNetWt, ");
		queryStr.append(
				" coalesce(Round(SUM(d.componentValue),3),0) AS docFineWt, coalesce(SUM(c.componentValue),0) AS docPieces, ");
		queryStr.append(" COUNT(e.componentValue) AS lineItemCount ");
		queryStr.append(" FROM DocumentLineitemField a ");
		queryStr.append(
				" JOIN DocumentLineitemField b ON a.id.documentOwnCode = b.id.documentOwnCode  AND a.id.lineItemNo = b.id.lineItemNo AND a.id.lineItemBlockNo = b.id.lineItemBlockNo AND b.id.componentCode = :netWt and a.id.finYearCode = b.id.finYearCode");
		queryStr.append(
				" JOIN DocumentLineitemField c  ON a.id.documentOwnCode = c.id.documentOwnCode AND a.id.lineItemNo = c.id.lineItemNo  AND a.id.lineItemBlockNo = c.id.lineItemBlockNo AND c.id.componentCode = :pieces  and a.id.finYearCode = c.id.finYearCode ");
		queryStr.append(
				" JOIN DocumentLineitemField d ON a.id.documentOwnCode = d.id.documentOwnCode  AND a.id.lineItemNo = d.id.lineItemNo AND a.id.lineItemBlockNo = d.id.lineItemBlockNo AND  d.id.componentCode = :fineWt "
						+ " and a.id.finYearCode = d.id.finYearCode ");
		queryStr.append(
				" JOIN DocumentLineitemField e  ON a.id.documentOwnCode = e.id.documentOwnCode AND a.id.lineItemNo = e.id.lineItemNo  AND a.id.lineItemBlockNo = e.id.lineItemBlockNo AND e.id.componentCode = :item "
						+ " and a.id.finYearCode = e.id.finYearCode ");
		queryStr.append(" WHERE a.id.documentOwnCode =:documentOwnCode ");
		queryStr.append(" AND a.id.componentCode =:grossWt ");
		queryStr.append(" And a.id.lineItemBlockNo =:lineItemBlockNo ");
		queryStr.append(" and a.id.finYearCode =:finYearCode ");

		Query hqlQuery = documentRepository.createQuery(queryStr.toString());
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("netWt", 5008);
		hqlQuery.setParameter("pieces", 5006);
		hqlQuery.setParameter("fineWt", 5009);
		hqlQuery.setParameter("grossWt", 5007);
		hqlQuery.setParameter("item", 5002);
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		hqlQuery.setParameter("finYearCode", documentRepository.getTenantIdentity().getFirmFinYearId());

		// ALIAS_TO_ENTITY_MAP turns the row into a map keyed by the AS aliases, so the keys read
		// below must match them exactly.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> docList = hqlQuery.list();
		if (docList.get(0).get("docGrossWt") == null) {
			return true;
		}
		if (!docList.isEmpty()) {

			// Each value goes through toString into a BigDecimal, whatever numeric type the
			// database returns for the aggregate.
			docGross = new BigDecimal(docList.get(0).get("docGrossWt").toString());
			if (docGross.compareTo(BigDecimal.ZERO) == 0) {
				return true;
			}
			docNet = new BigDecimal(docList.get(0).get("docNetWt").toString());
			docFine = new BigDecimal(docList.get(0).get("docFineWt").toString());
			docPieces = new BigDecimal(docList.get(0).get("docPieces").toString());
			docLineItemNo = new BigDecimal(docList.get(0).get("lineItemCount").toString());

		}

		// The inventory row uses its own keys: grosswt, netWt, fineWt, pieces, weightError and
		// lineItemCount. If the list is empty, every inventory figure stays zero, and a non-zero
		// document gross then fails the count or gross check under rule 1 or 2.
		List<Map<String, Object>> invList = inventoryVoucherValidationService.validateInvVoucher(documentOwnCode, lineItemBlockNo);

		if (!invList.isEmpty()) {
			// weightError is added to inventory gross and net before comparing. Example: inventory
			// gross 9.990 with weightError 0.010 matches a document gross of 10.000 under rule 1.
			invGross = ((BigDecimal) invList.get(0).get("grosswt"))
					.add((BigDecimal) invList.get(0).get("weightError"));
			invNet = ((BigDecimal) invList.get(0).get("netWt")).add((BigDecimal) invList.get(0).get("weightError"));
			// The casts require these entries to be BigDecimal, and lineItemCount a Long.
			invFine = (BigDecimal) invList.get(0).get("fineWt");
			invPieces = (BigDecimal) invList.get(0).get("pieces");
			invLineItemNo = (long) invList.get(0).get("lineItemCount");
		}

		BigDecimal multiplyValue = new BigDecimal(2);
		docLineItemNo.multiply(multiplyValue);

		// Checks run as line count, gross, net, pieces and stop at the first mismatch. Under rule
		// 2 the document figure is doubled first: 3 document lines need 6 inventory lines, and a
		// gross of 10.500 needs 21.000. compareTo ignores scale, so 21.0 matches 21.000.
		if ((validateVou == 1 && docLineItemNo.compareTo(BigDecimal.valueOf(invLineItemNo)) != 0)
				|| (validateVou == 2
						&& docLineItemNo.multiply(multiplyValue).compareTo(BigDecimal.valueOf(invLineItemNo)) != 0)) {
			throw new AcmeException("Document LineItem No And Inventory LineItem No Not Match");
		} else if ((validateVou == 1 && docGross.compareTo(invGross) != 0)
				|| (validateVou == 2 && docGross.multiply(multiplyValue).compareTo(invGross) != 0)) {
			throw new AcmeException("Document Gross Wt And Inventory Gross Wt Not Match");
		} else if ((validateVou == 1 && docNet.compareTo(invNet) != 0)
				|| (validateVou == 2 && docNet.multiply(multiplyValue).compareTo(invNet) != 0)) {
			throw new AcmeException("Document Net Wt And Inventory Net Wt Not Match");
		} else if ((validateVou == 1 && docPieces.compareTo(invPieces) != 0)
				|| (validateVou == 2 && docPieces.multiply(multiplyValue).compareTo(invPieces) != 0)) {
			throw new AcmeException("Document Pieces And Inventory Pieces Not Match");
		}
		checkDocAndInvLineItemNoMatch(documentOwnCode, lineItemBlockNo);
		// The movement's batch code is set to 0 only after all the checks above have passed.
		inventoryVoucherValidationService.updateBatchCodeOfMovement(documentOwnCode, 0l);
		return false;

	}

	/**
	 * Lists a template's line-item blocks for the current tenant. Each map holds lineItemBlockNo
	 * and the block's validateInvVoucher value under validateVoucher, and the list is empty when
	 * the template has no blocks.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> validateInvVoucher(int templateCode) {

		String query = " SELECT id.blockNo AS lineItemBlockNo, validateInvVoucher AS validateVoucher FROM   TemplateLineitemBlock "
				+ "WHERE id.documentTemplateCode =:tempCode AND id.tenantCode =:tenantCode";
		Query hqlQuery = documentRepository.createQuery(query.toString());
		hqlQuery.setParameter("tempCode", templateCode);
		hqlQuery.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		list = hqlQuery.list();

		return list;
	}

	/**
	 * Requires the document and inventory line numbers of one document and block to form the same
	 * set, checked both ways with nested scans. Example: document 1, 2, 3 against inventory 1, 2
	 * fails on 3 in the first loop, and document 1, 2 against inventory 1, 2, 3 fails on 3 in the
	 * second. Matching uses equals, so both sides must return the same numeric type. Two empty
	 * lists return false.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean checkDocAndInvLineItemNoMatch(long documentOwnCode, int lineItemBlockNo) {

		List<Map<String, Object>> docLineNolist = new ArrayList<Map<String, Object>>();

		// The left join keeps item lines that have no field for the code bound as barCode; their
		// barCode is null, and the message then shows null.
		String query = " SELECT a.lineItemNo as lineItemNo ,b.componentValue As barCode "
				+ "FROM DocumentLineitemField a  Left JOIN DocumentLineitemField b ON a.id.documentOwnCode = b.id.documentOwnCode  "
				+ "AND a.id.lineItemNo = b.id.lineItemNo AND a.id.lineItemBlockNo = b.id.lineItemBlockNo AND b.id.componentCode = :barCode "
				+ "and a.id.finYearCode = b.id.finYearCode  " + "WHERE  a.id.documentOwnCode =:documentOwnCode  "
				+ "AND a.id.componentCode =:item AND a.id.lineItemBlockNo =:lineItemBlockNo "
				+ "and a.id.finYearCode =:finYearCode ";
		Query hqlQuery = documentRepository.createQuery(query.toString());
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("item", 5002);
		hqlQuery.setParameter("barCode", 5001);
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		hqlQuery.setParameter("finYearCode", documentRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		docLineNolist = hqlQuery.list();

		List<Map<String, Object>> invLineNoList = inventoryVoucherValidationService.getInventoryLineItemNo(documentOwnCode, lineItemBlockNo);

		if (!docLineNolist.isEmpty()) {

			for (Map<String, Object> map : docLineNolist) {
				boolean lineNoFound = false;
				if (!invLineNoList.isEmpty()) {

					for (Map<String, Object> map1 : invLineNoList) {
						if (map.get("lineItemNo").equals(map1.get("lineItemNo"))) {
							lineNoFound = true;
							break;
						}
					}
				}

				if (!lineNoFound) {

					throw new AcmeException(
							"Line Item No Mismatch in Document & Inventory For BarCode - " + map.get("barCode"));
				}

			}
		}
		if (!invLineNoList.isEmpty()) {

			// The reverse pass reads barCode from the inventory map, so the message carries
			// whatever the inventory query returns under that key.
			for (Map<String, Object> map : invLineNoList) {
				boolean lineNoFound = false;

				if (!docLineNolist.isEmpty()) {
					for (Map<String, Object> map1 : docLineNolist) {
						if (map.get("lineItemNo").equals(map1.get("lineItemNo"))) {
							lineNoFound = true;
							break;
						}
					}
				}
				if (!lineNoFound) {
					throw new AcmeException(
							"Line Item No Mismatch in Document & Inventory For BarCode - " + map.get("barCode"));
				}
			}
		}

		return false;
	}

	/**
	 * documentSeries must start with the financial-year series followed by the branch prefix. The
	 * prefix is left out when doc_master sets noBranchPrefix. Example: year series "A" and prefix
	 * "B" require a series starting "AB". A series shorter than the prefix fails the same
	 * validation.
	 */
	@Override
	public boolean validateDocumentSeries(String documentSeries, int documentMasterCode, int documentTemplateCode,
			LocalDate docDate, int branchCode) {

		// The year series depends on docDate, so the same series can pass for one date and fail
		// for another.
		String finYearSeries = documentUtilityService.getFinancialYearSeries(docDate);
		String branchPrefix = "";
		Map<String, Object> result = getDocMaster(documentMasterCode);
		boolean noBranchPrefix = false;
		if (result != null) {
			// Boolean.valueOf gives true only for the text "true" in any letter case; with no
			// doc_master row the branch prefix stays required.
			noBranchPrefix = Boolean.valueOf(result.get("noBranchPrefix").toString());
		}
		if (!noBranchPrefix) {
			branchPrefix = (String) commonDataRepository.getFieldValue(BranchInfo.class,
					new BranchInfoId(commonDataRepository.getTenantIdentity().getTenantCode(),
							commonDataRepository.getTenantIdentity().getCompCode(), branchCode),
					"seriesPrefix");
		}
		int finYearLength = 0;
		int branchPrefixLength = 0;
		int totalLength = 0;
		String firstCharOfSeries = finYearSeries.concat(branchPrefix);
		finYearLength = finYearSeries.length();
		branchPrefixLength = branchPrefix.length();
		totalLength = finYearLength + branchPrefixLength;

		// The length test runs first so that subSequence never reads past the end of a short
		// series.
		if (documentSeries.length() < totalLength
				|| !documentSeries.subSequence(0, totalLength).equals(firstCharOfSeries)) {

			throw new AcmeException("Financial Year Character Or Branch Prefix Not Present in document Series");
		}
		return false;
	}

	/**
	 * Native SQL, so the names are database table and column names. uniqueResult returns null when
	 * no row matches the company, tenant and master code, and the map is keyed by the returned
	 * column labels.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getDocMaster(int documentMasterCode) {
		Map<String, Object> result = new HashMap<String, Object>();
		String queryStr = " select noBranchPrefix,defaultSeries from doc_master  where compCode =:compCode and tenantCode =:tenantCode and documentMasterCode=:masterCode";
		Query hqlQuery = documentRepository.createSQLQuery(queryStr);
		hqlQuery.setParameter("masterCode", documentMasterCode);
		hqlQuery.setParameter("compCode", documentRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = (Map<String, Object>) hqlQuery.uniqueResult();
		return result;
	}

	// sets the document number field to newDocNo when it is still zero
	@Override
	public void docNoPresentToComp(int newDocNo, long documentOwnCode) {

		// Starting at "0" sends a missing DocumentField row down the update path, whose WHERE then
		// matches nothing.
		String docNo = "0";
		String queryStr = " SELECT COALESCE(componentValue,0) As docNo FROM DocumentField WHERE  id.documentOwnCode =:documentOwnCode AND id.finYearCode =:finYearCode  AND id.componentCode =:docNo";
		Query hqlQuery = documentRepository.createQuery(queryStr);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("finYearCode", documentRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.setParameter("docNo", 3);
		if (hqlQuery.uniqueResult() != null) {
			// The query runs a second time here, and the value must be a String.
			docNo = (String) hqlQuery.uniqueResult();
		}
		// Integer.valueOf throws NumberFormatException for stored text that is not a whole number,
		// such as 12.5.
		if (Integer.valueOf(docNo) == 0) {
			String queryStr1 = "Update DocumentField  SET componentValue =:newDocNo WHERE  id.documentOwnCode =:documentOwnCode AND id.finYearCode =:finYearCode  AND id.componentCode =:docNo";
			Query hqlQuery1 = documentRepository.createQuery(queryStr1);
			hqlQuery1.setParameter("documentOwnCode", documentOwnCode);
			hqlQuery1.setParameter("finYearCode", documentRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery1.setParameter("docNo", 3);
			// The number is stored as text, the same form in which it is read back above.
			hqlQuery1.setParameter("newDocNo", String.valueOf(newDocNo));
			hqlQuery1.executeUpdate();
		}
	}

}
