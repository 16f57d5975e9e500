package com.acme.common.service.tenant;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.persistence.FirmFinYear;
import com.acme.common.core.persistence.TenantFirms;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.BaseTransactionServiceForCommon;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The firms (companies) of the tenant and their financial years.
 */
@Service
public class TenantFirmsService extends BaseTransactionServiceForCommon {

	@Autowired
	private CommonDataRepository commonDataRepository;

	/** The firm with this company code, of the current tenant. */
	public TenantFirms getTenantFirmsById(int compCode) {
		return getTenantFirm(commonDataRepository.getTenantIdentity().getTenantCode(), compCode);
	}

	/** The firm the identity works in. */
	public TenantFirms getTenantFirmInfo(TenantIdentity tenantIdentity) {
		return getTenantFirm(tenantIdentity.getTenantCode(), tenantIdentity.getCompCode());
	}

	private TenantFirms getTenantFirm(int tenantCode, int compCode) {
		return (TenantFirms) commonDataRepository.createQuery("from TenantFirms where id.tenantCode = :tenantCode and id.masterCode = :compCode")
				.setParameter("tenantCode", tenantCode).setParameter("compCode", compCode).uniqueResult();
	}

	/** The latest financial year of the identity's firm, or null when it has none. */
	public FirmFinYear getLastFirmFinancialYear(TenantIdentity tenantIdentity) {
		return (FirmFinYear) commonDataRepository.createQuery("from FirmFinYear where id.tenantCode = :tenantCode and id.compCode = :compCode"
				+ " order by id.financialYearCode desc")
				.setParameter("tenantCode", tenantIdentity.getTenantCode())
				.setParameter("compCode", tenantIdentity.getCompCode()).setMaxResults(1).uniqueResult();
	}
}
