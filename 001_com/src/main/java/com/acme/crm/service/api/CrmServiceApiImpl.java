package com.acme.crm.service.api;

import com.acme.common.core.component.TenantIdentity;
import com.acme.crm.data.repository.CRMDataRepository;
import com.acme.crm.service.BaseTransactionServiceForCRM;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CrmServiceApiImpl extends BaseTransactionServiceForCRM implements CrmServiceApi {

	@Autowired
	private CRMDataRepository crmDataRepository;

	@Override
	public long getMasterValueCount(String entityName, Integer masterCode, String fieldName) {
		TenantIdentity tenant = crmDataRepository.getTenantIdentity();
		Number count = (Number) crmDataRepository.createSQLQuery("select count(*) from " + entityName + " where " + fieldName
				+ " = :code and TenantCode = :t and CompCode = :c").setParameter("code", masterCode).setParameter("t", tenant.getTenantCode())
				.setParameter("c", tenant.getCompCode()).uniqueResult();
		return count.longValue();
	}
}
