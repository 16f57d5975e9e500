/*
 * Reads, adds, changes and removes role menu rows through the common repository. The read returns
 * only rows of the current tenant and company, sorted by menuOwnCode. Each of the three writes
 * runs under the common transaction manager. It joins a running transaction or starts one, and
 * rolls back on any exception, checked ones included.
 */
package com.acme.common.service.allocation;

import com.acme.common.core.persistence.RoleMenu;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.BaseTransactionServiceForCommon;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * The menu entries allowed to roles.
 */
@Service
public class MenuAllocationService extends BaseTransactionServiceForCommon {

	@Autowired
	private CommonDataRepository commonDataRepository;

	public List<RoleMenu> getListOfRoleMenuByRoleCode(int roleCode) {
		// Tenant and company come from the repository's identity at call time, so the same role
		// code can give different rows for different companies.
		return commonDataRepository.createQuery("from RoleMenu where roleCode = :roleCode and tenantCode = :tenantCode and compCode = :compCode"
				+ " order by menuOwnCode").setParameter("roleCode", roleCode)
				.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode())
				.setParameter("compCode", commonDataRepository.getTenantIdentity().getCompCode()).list();
	}

	@Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public RoleMenu addRoleMenu(RoleMenu roleMenu) {
		// Runs under REQUIRED, so when called inside a running transaction the save commits or
		// rolls back with that outer work.
		return commonDataRepository.save(roleMenu);
	}

	@Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public RoleMenu updateRoleMenu(RoleMenu roleMenu) {
		return commonDataRepository.update(roleMenu);
	}

	@Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void deleteRoleMenu(RoleMenu roleMenu) {
		// A failure here rolls back the whole transaction the delete joined.
		commonDataRepository.delete(roleMenu);
	}
}
