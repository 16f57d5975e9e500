package com.acme.scm.service.yearend;

import com.acme.scm.service.ScmServiceSupport;
import com.acme.scm.service.ScmWrite;

import java.sql.Date;
import java.time.LocalDate;

import org.springframework.stereotype.Service;

/**
 * Year end of the scm engine: goldsmith issues and receipts of the closed year (April to March) that
 * carry no financial year yet are stamped with it; open issues run on into the next year.
 */
@Service
public class ScmYearEndService extends ScmServiceSupport {

	@ScmWrite
	public void scmYearEndProcedure(int startYear, int endYear, int copyOption, int currentFinYear, String documentDbName) {
		if (copyOption == 0)
			return;
		Object[] kv = { "y", currentFinYear - 1, "s", Date.valueOf(LocalDate.of(startYear, 4, 1)), "e", Date.valueOf(LocalDate.of(endYear, 3, 31)) };
		exec("UPDATE subcontractor_issue_receipt SET FinYearCode = :y WHERE TenantCode = :t AND CompCode = :c AND FinYearCode = 0 AND DocumentDate BETWEEN :s AND :e", kv);
		exec("UPDATE issue_receipt_references r JOIN subcontractor_issue_receipt s ON s.OwnCode = r.RecOwnCode SET r.FinYearCode = :y"
				+ " WHERE s.TenantCode = :t AND s.CompCode = :c AND r.FinYearCode = 0 AND s.DocumentDate BETWEEN :s AND :e", kv);
	}
}
