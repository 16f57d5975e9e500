/*
 * Implements UserService on the common repository. Users are found by primary key or by login
 * within the current tenant, and a user's roles are read from the user-role rows.
 */
package com.acme.common.service.user;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.BaseTransactionServiceForCommon;
import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.core.persistence.master.MasterUser;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl extends BaseTransactionServiceForCommon implements UserService {

	@Autowired
	private CommonDataRepository commonDataRepository;

	@Override
	public MasterUser getUserById(int userCode) {
		return commonDataRepository.getById(MasterUser.class, userCode);
	}

	@Override
	public MasterUser getUserByLogin(String login) {
		// The login is matched only inside the current tenant, so the same login may exist in
		// other tenants. uniqueResult gives null when no row matches and throws if two rows match.
		return (MasterUser) commonDataRepository.createQuery("from MasterUser where login = :login and tenantCode = :tenantCode")
				.setParameter("login", login)
				.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode()).uniqueResult();
	}

	@Override
	public List<MasterRole> getListOfUserRolesByUserId(int userCode) {
		// Each user-role row is keyed by location, so distinct collapses a role held at several
		// locations into one entry.
		return commonDataRepository
				.createQuery("select distinct mur.masterRole from MasterUserRole mur where mur.id.userCode = :userCode")
				.setParameter("userCode", userCode).list();
	}

	@Override
	public TenantIdentity getTenantIdentity() {
		return commonDataRepository.getTenantIdentity();
	}
}
