/*
 * Reads branch call criteria with plain SQL and builds view models: one per branch criterion row,
 * ordered by branch code, each holding its amount ranges ordered by FromAmount. The branch query
 * is filtered by tenant and company. The range query runs once per branch row and is matched only
 * by the branch criterion's own code. With activeOnly set, rows whose CancelFlag is non-zero are
 * left out at both levels.
 */
package com.acme.crm.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.crm.data.repository.CRMDataRepository;
import com.acme.crm.service.viewmodel.BranchwisePercentCallCriteriaVm;
import com.acme.crm.service.viewmodel.CallCentersAmountwiseCallCriteriaVm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CallCenterModuleServiceImpl extends BaseTransactionServiceForCRM implements CallCenterModuleService {

	@Autowired
	private CRMDataRepository crmDataRepository;

	@Override
	public List<BranchwisePercentCallCriteriaVm> getAllBranchwisePercentCallCriteria(boolean activeOnly) {
		TenantIdentity tenant = crmDataRepository.getTenantIdentity();
		List<BranchwisePercentCallCriteriaVm> result = new ArrayList<>();
		for (Object row : crmDataRepository.createSQLQuery("select OwnCode, BranchCode, BranchwisePercentage from branchwise_percent_call_criteria"
				+ " where TenantCode = :t and CompCode = :c" + (activeOnly ? " and CancelFlag = 0" : "") + " order by BranchCode")
				.setParameter("t", tenant.getTenantCode()).setParameter("c", tenant.getCompCode()).list()) {
			Object[] values = (Object[]) row;
			BranchwisePercentCallCriteriaVm branch = new BranchwisePercentCallCriteriaVm();
			// Columns come back in select order as plain Objects; integers are read through
			// Number, so any integral column type works, and decimals are read through toString
			// into BigDecimal, which throws NullPointerException on a null column.
			branch.setOwnCode(((Number) values[0]).intValue());
			branch.setBranchCode(((Number) values[1]).intValue());
			branch.setBranchwisePercentage(new BigDecimal(values[2].toString()));
			// Each branch starts with an empty list, so a branch with no ranges returns an empty
			// list rather than null.
			branch.setAmountwiseDetailsList(new ArrayList<>());
			for (Object range : crmDataRepository.createSQLQuery("select OwnCode, FromAmount, ToAmount, AmountwisePercentage"
					+ " from call_centers_amountwise_call_criteria where BranchCriteriaOwnCode = :branch" + (activeOnly ? " and CancelFlag = 0" : "")
					+ " order by FromAmount").setParameter("branch", branch.getOwnCode()).list()) {
				Object[] r = (Object[]) range;
				CallCentersAmountwiseCallCriteriaVm amount = new CallCentersAmountwiseCallCriteriaVm();
				amount.setOwnCode(((Number) r[0]).intValue());
				// The range is linked to its parent by the branch code already read, not by a
				// column of the range row.
				amount.setBranchCriteriaOwnCode(branch.getOwnCode());
				amount.setFromAmount(new BigDecimal(r[1].toString()));
				amount.setToAmount(new BigDecimal(r[2].toString()));
				amount.setAmountwisePercentage(new BigDecimal(r[3].toString()));
				branch.getAmountwiseDetailsList().add(amount);
			}
			result.add(branch);
		}
		return result;
	}
}
