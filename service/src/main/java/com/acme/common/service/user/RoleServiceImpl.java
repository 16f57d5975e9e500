/*
 * Implements RoleService with a single primary-key lookup through the common repository, running
 * under the transaction settings of BaseTransactionServiceForCommon.
 */
package com.acme.common.service.user;

import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.BaseTransactionServiceForCommon;
import com.acme.document.core.persistence.master.MasterRole;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleServiceImpl extends BaseTransactionServiceForCommon implements RoleService {

	@Autowired
	private CommonDataRepository commonDataRepository;

	@Override
	public MasterRole getRoleById(int roleCode) {
		// The role code is passed straight to getById as the primary key of MasterRole.
		return commonDataRepository.getById(MasterRole.class, roleCode);
	}
}
