package com.acme.scm.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.scm.core.persistence.FranchiseeAverageRate;

import java.sql.Date;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * Metal a franchisee took or returned at a rate, the franchisee's average rate and fine weight
 * from it, and the item settings franchisee billing reads from the scm engine.
 */
@Service
public class ScmFranchiseeAverageRateService extends ScmServiceSupport {

	@ScmWrite
	public boolean addFranchiseeAvgRate(List<FranchiseeAverageRate> rates) {
		for (FranchiseeAverageRate rate : rates)
			repo.save(rate);
		return true;
	}

	@ScmWrite
	public boolean updateFranchiseeAvgRate(List<FranchiseeAverageRate> rates) {
		if (!rates.isEmpty())
			exec("DELETE FROM franchisee_average_rate WHERE DocumentOwnCode = :d", "d", rates.get(0).getDocumentOwnCode());
		return addFranchiseeAvgRate(rates);
	}

	@ScmWrite
	public void cancelRestoreFranchiseeAverageRate(long documentOwnCode, OperationType operationType) {
		exec("UPDATE franchisee_average_rate SET CancelFlag = :f WHERE DocumentOwnCode = :d", "f", cancel(operationType), "d", documentOwnCode);
	}

	@ScmWrite
	public void deleteFranchiseeAverageRate(long documentOwnCode, OperationType operationType) {
		exec("DELETE FROM franchisee_average_rate WHERE DocumentOwnCode = :d", "d", documentOwnCode);
	}

	@ScmWrite
	public boolean deleteMultipleFromFranchiseeAverageRate(List<Long> documentOwnCodes) {
		return documentOwnCodes.isEmpty() || exec("DELETE FROM franchisee_average_rate WHERE DocumentOwnCode IN (:d)", "d", documentOwnCodes) >= 0;
	}

	/** One row: the franchisee's fine weight held up to the date (in less out) and the average rate of the fine taken in. */
	public List<Map<String, Object>> getFranchiseeRateAndWeight(int franchiseeCode, LocalDate docDate, int itemType) {
		return rows("SELECT IFNULL(SUM(CASE WHEN TransactionType = 1 THEN QtyInUnitFine ELSE -QtyInUnitFine END), 0) fineWt,"
				+ " IFNULL(SUM(CASE WHEN TransactionType = 1 THEN Amount END) / NULLIF(SUM(CASE WHEN TransactionType = 1 THEN QtyInUnitFine END), 0), 0) averageRate"
				+ " FROM franchisee_average_rate WHERE FranchiseeCode = :f AND DocumentDate <= :dt AND ItemType = :i AND CancelFlag = 0 AND TenantCode = :t AND CompCode = :c",
				"f", franchiseeCode, "dt", Date.valueOf(docDate), "i", itemType);
	}

	/** The item's franchisee quotation type (Integer) and the purity's purityInPercentage. */
	public Map<String, Object> getFranchiseRateQuotationType(int itemCode, int purityCode) {
		Map<String, Object> m = row("SELECT (SELECT FranchiseeQuotationType FROM item_additional_info WHERE ItemCode = :i AND TenantCode = :t AND CompCode = :c"
				+ " AND CancelFlag = 0 LIMIT 1) franchiseeQuotationType, (SELECT PurityinPercentage FROM purity_master WHERE MasterCode = :p AND TenantCode = :t"
				+ " AND CompCode = :c) purityInPercentage", "i", itemCode, "p", purityCode);
		m.put("franchiseeQuotationType", num(m.get("franchiseeQuotationType")));
		return m;
	}

	/** The item's itemType, rateCalcMethod and valueCalculationMethod (as Byte). */
	public List<Map<String, Object>> getRateCalType(int itemCode) {
		List<Map<String, Object>> list = rows("SELECT ItemType itemType, RateCalcMethod rateCalcMethod, ValueCalculationMethod valueCalculationMethod FROM item_master"
				+ " WHERE MasterCode = :i AND TenantCode = :t AND CompCode = :c", "i", itemCode);
		for (Map<String, Object> m : list)
			m.replaceAll((k, v) -> (byte) num(v));
		return list;
	}
}
