package com.acme.common.service.user;

import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.BaseTransactionServiceForCommon;
import com.acme.document.core.persistence.master.MasterUserRole;

import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The roles users hold at locations.
 */
@Service
public class UserRoleLocationService extends BaseTransactionServiceForCommon {

	@Autowired
	private CommonDataRepository commonDataRepository;

	/** The first location at which the user holds the role, or null. */
	public MasterUserRole getMasterUserRole(int userCode, int roleCode) {
		return (MasterUserRole) commonDataRepository.createQuery("from MasterUserRole where id.userCode = :userCode and id.roleCode = :roleCode"
				+ " order by id.locationCode").setParameter("userCode", userCode).setParameter("roleCode", roleCode)
				.setMaxResults(1).uniqueResult();
	}

	/**
	 * The active users holding one of the roles at one of the locations: userCode, holdersCode,
	 * roleType, roleCode and locationCode of each.
	 */
	public List<Map<String, Object>> getUserCodeLocationList(List<Integer> roleCodes, List<Integer> locationCodes) {
		return commonDataRepository.createQuery("select ur.id.userCode as userCode, u.holdersCode as holdersCode, r.roletype as roleType,"
				+ " ur.id.roleCode as roleCode, ur.id.locationCode as locationCode from MasterUserRole ur join ur.masterUser u"
				+ " join ur.masterRole r where ur.id.roleCode in (:roleCodes) and ur.id.locationCode in (:locationCodes)"
				+ " and u.tenantCode = :tenantCode and u.cancelFlag = false and u.isActive = true order by ur.id.userCode")
				.setParameterList("roleCodes", roleCodes).setParameterList("locationCodes", locationCodes)
				.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode())
				.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
	}
}
