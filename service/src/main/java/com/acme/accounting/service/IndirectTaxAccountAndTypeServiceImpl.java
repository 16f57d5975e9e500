/*
 * Looks up one live (not cancelled) indirect tax type of the current tenant and company by its
 * master code, and returns the type's rates as a map for GST on advances. When no such type exists
 * the map stays empty, so callers must test for a key rather than expect zero rates.
 */
package com.acme.accounting.service;

import com.acme.accounting.data.repository.AccountingDataRepository;
import com.acme.commons.core.accountmasters.IndirectTaxTypeMasterEntity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IndirectTaxAccountAndTypeServiceImpl extends BaseTransactionServiceForAccount implements IndirectTaxAccountAndTypeService {

	@Autowired
	private AccountingDataRepository accountingDataRepository;

	@Override
	public Map<String, Object> getGSTonAdvanceInfo(int taxTypeCode) {
		Map<String, Object> result = new HashMap<>();
		// uniqueResult expects at most one matching row. This file never sets :tenantCode or
		// :compCode itself; they go through AccountingSupport.tenant with the repository's tenant
		// identity.
		IndirectTaxTypeMasterEntity type = (IndirectTaxTypeMasterEntity) AccountingSupport.tenant(accountingDataRepository.createQuery(
				"from IndirectTaxTypeMasterEntity where masterCode = :code and cancelFlag = false and tenantCode = :tenantCode and compCode = :compCode"),
				accountingDataRepository.getTenantIdentity()).setParameter("code", taxTypeCode).uniqueResult();
		if (type != null) {
			result.put("taxTypeCode", taxTypeCode);
			// BigDecimal.valueOf uses the shortest decimal text of the double, so a rate of 2.5
			// stays exactly 2.5.
			result.put("stateTaxPer", BigDecimal.valueOf(type.getStateTaxPer()));
			result.put("centralTaxPer", BigDecimal.valueOf(type.getCentralTaxPer()));
			result.put("interStateTax", BigDecimal.valueOf(type.getInterStateTax()));
			result.put("cessPer", BigDecimal.valueOf(type.getCessPer()));
		}
		return result;
	}
}
