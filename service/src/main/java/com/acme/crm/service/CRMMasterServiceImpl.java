/*
 * Reads CRM masters for the current tenant and company: a code with its descendants, one master of
 * any class, and a gift voucher's validity with its next free serial number. getGiftVoucherDetails
 * calls getMasterObject to find the voucher kind before it queries issued vouchers.
 */
package com.acme.crm.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.crm.core.persistence.GiftCurrency;
import com.acme.crm.data.repository.CRMDataRepository;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CRMMasterServiceImpl extends BaseTransactionServiceForCRM implements CRMMasterService {

	@Autowired
	private CRMDataRepository crmDataRepository;

	@Override
	public List<Integer> getChildList(int masterCode, String entityName, boolean childrenOnly) {
		List<Integer> codes = new ArrayList<>();
		if (!childrenOnly) {
			codes.add(masterCode);
		}
		// Descendants come from the repository's getChilds. When the code itself is kept, it
		// always comes first in the list.
		codes.addAll(crmDataRepository.getChilds(entityName, masterCode, 0));
		return codes;
	}

	@Override
	public Object getMasterObject(int masterCode, Class<?> masterClass) {
		TenantIdentity tenant = crmDataRepository.getTenantIdentity();
		// The query names the entity by the class's full name, so any mapped master with
		// masterCode, tenantCode and compCode fields works here. More than one match makes
		// uniqueResult throw.
		return crmDataRepository.createQuery("from " + masterClass.getName() + " where masterCode = :code and tenantCode = :t and compCode = :c")
				.setParameter("code", masterCode).setParameter("t", tenant.getTenantCode()).setParameter("c", tenant.getCompCode())
				.uniqueResult();
	}

	@Override
	public Map<String, Object> getGiftVoucherDetails(Map<String, Object> requestMap) {
		Map<String, Object> result = new HashMap<>();
		int masterCode = Integer.parseInt(requestMap.get("vouMasterCode").toString());
		GiftCurrency kind = (GiftCurrency) getMasterObject(masterCode, GiftCurrency.class);
		if (kind == null) {
			return result;
		}
		LocalDate date = LocalDate.parse(requestMap.get("date").toString(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		result.put("validityDate", date.plusDays(kind.getValidityPeriod()));
		// Only a Boolean true counts here, so the string "true" does not enable the serial number.
		if (Boolean.TRUE.equals(requestMap.get("returnStartNo"))) {
			TenantIdentity tenant = crmDataRepository.getTenantIdentity();
			// Each batch ends at startingNo + qty - 1, so a batch from 101 with qty 50 ends at 150
			// and the next number is 151. With nothing issued the query gives null, and numbering
			// starts at 1.
			Number last = (Number) crmDataRepository.createQuery("select max(startingNo + qty - 1) from GiftVoucherEntity"
					+ " where giftVoucherMasterCode = :code and tenantCode = :t and compcode = :c").setParameter("code", masterCode)
					.setParameter("t", tenant.getTenantCode()).setParameter("c", tenant.getCompCode()).uniqueResult();
			result.put("maxSerialNo", last == null ? 1L : last.longValue() + 1);
		}
		return result;
	}
}
