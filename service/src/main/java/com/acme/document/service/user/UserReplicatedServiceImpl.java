/*
 * Reads the user accounts of the current tenant and company and returns them as alias-keyed maps,
 * counts, view models or a message, using HQL strings and Hibernate criteria built on the injected
 * DocumentDataRepository. Every query takes the tenant and company codes from the repository's
 * TenantIdentity, so results depend on the identity set for the current call. Most listing queries
 * share one shape: MasterUser left-joined to its holder PrimeMaster row and to its default and
 * mobile MasterRole rows. For role type 1 they also go through a PrimeMasterDetail row to a
 * designation PrimeMaster row. Search and count variants append optional joins and filters to a
 * StringBuilder, then bind exactly the named parameters they appended.
 */
package com.acme.document.service.user;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.master.MasterUserRole;
import com.acme.common.service.model.user.UserSelectionListViewModel;
import com.acme.common.service.model.user.userSelectionListInputViewModel;
import com.acme.common.service.user.UserRoleLocationService;
import com.acme.document.core.persistence.document.DocumentAuditTrail;
import com.acme.document.core.persistence.master.MasterAuditTrail;
import com.acme.document.core.persistence.master.MasterRole;
import com.acme.document.core.persistence.master.MasterUser;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.user.UserRoleViewModel;
import com.acme.document.service.model.user.UserViewModel;
import com.acme.document.service.service.usermapper.UserMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose methods each start from the repository's TenantIdentity; it keeps no
 * per-call state of its own, only the three collaborators set by the constructor.
 */
@Service
public class UserReplicatedServiceImpl extends BaseTransactionServiceForDocument
		implements UserReplicatedService {

	/**
	 * Source of HQL queries, criteria, entity lookups by id, child-code lookups and the
	 * TenantIdentity of the current call.
	 */
	private DocumentDataRepository documentDataRepository;

	/**
	 * Used only by getUserBranchCode, to read the user's role row for the currently selected role.
	 */
	private UserRoleLocationService userRoleLocationService;

	/**
	 * Used only by getUserBranchCode, to turn a non-zero location code into a branch code.
	 */
	private MasterUtilitiesService masterUtilitiesService;

	/**
	 * All three collaborators arrive through constructor injection and are not reassigned
	 * afterwards.
	 */
	@Autowired
	public UserReplicatedServiceImpl(DocumentDataRepository documentDataRepository,
			UserRoleLocationService userRoleLocationService, MasterUtilitiesService masterUtilitiesService) {
		this.documentDataRepository = documentDataRepository;
		this.userRoleLocationService = userRoleLocationService;
		this.masterUtilitiesService = masterUtilitiesService;
	}

	/**
	 * Lists every user of the current tenant and company with default role, mobile role, holder
	 * and designation text, sorted by holder description. The CASE maps role type 1 to Employee
	 * and 2 to Supplier. Anything else becomes Customer, including a user with no matching role
	 * row, because the null roletype fails both tests.
	 */
	@Override
	public List<Map<String, Object>> getListOfUsersWithDetails() {

		// The holder join only matches MASTER_EMPLOYEE masters, so a user whose holder has another
		// master type gets '' for holders and 0 and '' for designation; the COALESCE calls turn
		// those misses into defaults instead of null. The designation is reached through the
		// holder's detail row with field number 26, whose value is matched against a
		// MASTER_DESIGNATION master code.
		String query = "SELECT  mu.userCode AS userCode, mu.tenantCode AS tenantCode , mu.compCode AS compCode, mu.holdersCode AS holdersCode, mr.roletype As roleTypeCode, "
				+ " case when mr.roletype = 1 then 'Employee' when mr.roletype = 2 then 'Supplier' "
				+ "Else 'Customer' END as roleType, "
				+ " mu.login AS login, '**S3CR3T**' AS password, mu.cancelFlag AS cancelFlag, mu.isActive AS isActive, mu.passwordSetOn AS passwordSetOn, "
				+ "mu.passwordExpiresOn AS passwordExpiresOn, mu.passwordChangedBy AS passwordChangedBy, mu.creationDateTime AS creationDateTime, "
				+ "mu.createdBy AS createdBy, mu.addedByAcme AS addedByAcme, mu.passwordPolicyCode AS passwordPolicyCode, mu.defaultRoleCode AS defaultRoleCode, "
				+ "COALESCE(mr.description,'') AS defaultRole, mu.defaultMobileRoleCode AS defaultMobileRoleCode, "
				+ " COALESCE(mrMob.description,'') AS defaultMobileRole, " + " COALESCE(hold.description,'') AS holders, "
				+ "  COALESCE(des.masterCode,0) as designationCode, "
				+ "  COALESCE(des.description,'') AS designation " + " FROM  MasterUser mu "
				+ "  LEFT OUTER JOIN PrimeMaster hold"
				+ "    ON mu.holdersCode = hold.masterCode " + "    AND mu.tenantCode = hold.tenantCode "
				+ "    AND mu.compCode = hold.compCode " + "    AND hold.masterType =:empMasterType "
				+ " LEFT OUTER JOIN PrimeMasterDetail holdDet  ON hold.masterCode = holdDet.masterCode "
				+ "    AND mu.tenantCode = holdDet.tenantCode "
				+ "    AND mu.compCode = holdDet.compCode "
				+ "    AND hold.masterType = holdDet.masterType "
				+ "   AND holdDet.id.fieldNo = 26 " + "   LEFT OUTER JOIN PrimeMaster des "
				+ "    ON holdDet.fieldValue = des.masterCode "
				+ "    AND des.tenantCode = holdDet.tenantCode "
				+ "    AND des.compCode = holdDet.compCode "
				+ "    AND des.masterType =:desgMasterType " + "       LEFT OUTER JOIN MasterRole mr "
				+ "   ON mu.tenantCode = mr.tenantCode " + "   AND mu.compCode = mr.compCode "
				+ "   AND mu.defaultRoleCode = mr.roleCode " + "   LEFT OUTER JOIN MasterRole mrMob "
				+ "   ON mu.tenantCode = mrMob.tenantCode " + "   AND mu.compCode = mrMob.compCode "
				+ "   AND mu.defaultMobileRoleCode = mrMob.roleCode " + " where  mu.tenantCode=:tenantCode and mu.compCode=:compCode "
				+ "ORDER BY hold.description ASC";

		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("empMasterType", MasterTypes.MASTER_EMPLOYEE);
		hqlQuery.setParameter("desgMasterType", MasterTypes.MASTER_DESIGNATION);
		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by the AS aliases, e.g.
		// row.get("holders"); renaming an alias changes the key that callers read.
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (List<Map<String, Object>>) hqlQuery.list();
	}

	/**
	 * Same columns as getListOfUsersWithDetails, but only users whose default role has the given
	 * role type; the designation columns and joins are built only for role type 1.
	 */
	@Override
	public List<Map<String, Object>> getListOfUsersWithDetailsRoleTypeWise(int roleType) {

		TenantIdentity tenant = documentDataRepository.getTenantIdentity();

		StringBuilder sb = new StringBuilder(2500);
		sb.append(
				"SELECT mu.userCode AS userCode,mu.tenantCode AS tenantCode ,mu.compCode AS compCode,mu.holdersCode AS holdersCode, mr.roletype As roleTypeCode, "
						+ " case when mr.roletype = 1 then 'Employee' when mr.roletype = 2 then 'Supplier' Else 'Customer' END as roleType, "
						+ "mu.login AS login,'**S3CR3T**' AS password,mu.cancelFlag AS cancelFlag,mu.isActive AS isActive,mu.passwordSetOn AS passwordSetOn,"
						+ "mu.passwordExpiresOn AS passwordExpiresOn,mu.passwordChangedBy AS passwordChangedBy,mu.creationDateTime AS creationDateTime,mu.createdBy AS createdBy,mu.addedByAcme AS addedByAcme,mu.passwordPolicyCode AS passwordPolicyCode,mu.defaultRoleCode AS defaultRoleCode, "
						+ "COALESCE(mr.description,'') AS defaultRole,mu.defaultMobileRoleCode AS defaultMobileRoleCode,  "
						+ "COALESCE(mrMob.description,'') AS defaultMobileRole,  " + "COALESCE(hold.description,'') AS holders  ");

		// If roleType is Employee then we need to include below columns.
		if (roleType == 1) {
			// Starts with a comma because the base SELECT ends on the holders column without one;
			// for other role types the maps have no designationCode or designation keys.
			sb.append(
					",  COALESCE(des.masterCode,0) as designationCode,COALESCE(des.description,'') AS designation ");
		}

		sb.append("FROM  MasterUser mu " + "  LEFT OUTER JOIN PrimeMaster hold "
				+ "    ON mu.holdersCode = hold.masterCode " + "    AND mu.tenantCode = hold.tenantCode "
				+ "    AND mu.compCode = hold.compCode ");

		// Each role type narrows the holder join to one fixed master type. A role type other than
		// 1, 2 or 3 adds no master type condition, so the holder join then matches on code, tenant
		// and company alone.
		if (roleType == 1) {
			// The leading AND continues the ON clause of the holder join opened just above, so
			// this text must be appended directly after it.
			sb.append(
					" AND hold.masterType =602 LEFT OUTER JOIN PrimeMasterDetail holdDet  ON hold.masterCode = holdDet.masterCode "
							+ "    AND mu.tenantCode = holdDet.tenantCode "
							+ "    AND mu.compCode = holdDet.compCode "
							+ "    AND hold.masterType = holdDet.masterType "
							+ "   AND holdDet.id.fieldNo = 26 "
							+ "   LEFT OUTER JOIN PrimeMaster des "
							+ "    ON holdDet.fieldValue = des.masterCode "
							+ "    AND des.tenantCode = holdDet.tenantCode "
							+ "    AND des.compCode = holdDet.compCode "
							+ "    AND des.masterType = 601   ");
		} else if (roleType == 2) {
			sb.append("    AND hold.masterType =203 ");
		} else if (roleType == 3) {
			sb.append("    AND hold.masterType = 501 ");
		}

		// Default and mobile roles are joined as two separate aliases; either may be missing, and
		// COALESCE in the SELECT then yields an empty description.
		sb.append("    LEFT OUTER JOIN MasterRole mr "
						+ "    ON mu.tenantCode = mr.tenantCode "
						+ "    AND mu.compCode = mr.compCode "
						+ "    AND mu.defaultRoleCode = mr.roleCode "
						+ "    LEFT OUTER JOIN MasterRole mrMob "
						+ "    ON mu.tenantCode = mrMob.tenantCode "
						+ "    AND mu.compCode = mrMob.compCode "
						+ "    AND mu.defaultMobileRoleCode = mrMob.roleCode ");

		// Testing mr.roletype in WHERE drops users with no default role row, since mr.roletype is
		// null for them even though mr is an outer join.
		sb.append(" where  mu.tenantCode=:tenantCode and mu.compCode=:compCode and mr.roletype=:roleType "
				+ "ORDER BY hold.description ASC");

		Query hqlQuery = documentDataRepository.createQuery(sb.toString());
		hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
		hqlQuery.setParameter("compCode", tenant.getCompCode());
		hqlQuery.setParameter("roleType", roleType);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return hqlQuery.list();
	}

	/**
	 * Returns role code and description pairs for role type 1, ordered by description. A positive
	 * designation code limits them to roles linked to that designation through DesignationRole;
	 * zero or a negative code returns every role of that type.
	 */
	@Override
	public List<Map<String, Object>> getListOfAllRolesForDesignation(int designationCode) {
		String query = "";
		if (designationCode > 0)
			query = " Select mr.roleCode as roleCode, mr.description as role "
					+ " from DesignationRole dr join  MasterRole mr on    dr.id.tenantCode = mr.tenantCode and  dr.id.compCode = mr.compCode and   dr.id.roleCode = mr.roleCode  "
					+ " where  dr.id.tenantCode=:tenantCode and dr.id.compCode=:compCode and   dr.id.designationMasterCode=:designationCode and  mr.roletype = 1 "
					+ " order By mr.description";

		else
			query = " select mr.roleCode as roleCode , mr.description as role "
					+ " from  MasterRole mr "
					+ " where    mr.tenantCode=:tenantCode and mr.compCode=:compCode and  mr.roletype = 1  order By mr.description ";

		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		Query q = documentDataRepository.createQuery(query);

		q.setParameter("tenantCode", tenant.getTenantCode());
		q.setParameter("compCode", tenant.getCompCode());
		// Bound only for a positive code, because the fallback query has no designationCode
		// placeholder.
		if (designationCode > 0)
			q.setParameter("designationCode", designationCode);

		q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return (List<Map<String, Object>>) q.list();
	}

	/**
	 * Loads one user with their role rows and returns those rows as view models with a location
	 * name filled in, sorted by role name. Returns null when no user with that code exists in the
	 * current tenant and company.
	 */
	@Override
	public List<UserRoleViewModel> getListOfAllUserRolesDetailsLocLookup(int userCode, int designationCode,
			int roleType) {

		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		Criteria cr = documentDataRepository.createCriteria(MasterUser.class, "u");
		// Outer joins keep a user with no role rows in the result instead of losing them.
		cr.createAlias("u.masterUserRoles", "ur", JoinType.LEFT_OUTER_JOIN);
		cr.createAlias("ur.masterRole", "ur_r", JoinType.LEFT_OUTER_JOIN);
		cr.add(Restrictions.eq("tenantCode", tenant.getTenantCode())).add(Restrictions.eq("compCode", tenant.getCompCode()))
				.add(Restrictions.eq("userCode", userCode));
		// The joins return one row per user role; DISTINCT_ROOT_ENTITY collapses them to one
		// MasterUser, so uniqueResult sees a single object.
		cr.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
		MasterUser user = (MasterUser) cr.uniqueResult();

		if (user == null) {
			return null;
		}

		// UserMapper builds the role list that the rest of the method edits and returns.
		UserViewModel userVm = UserMapper.getUserViewModel(user);

		// Collects the distinct location codes so one criteria query can load every needed
		// location name, e.g. roles at locations 0, 7 and 7 give the set {0, 7}.
		Set<Integer> setLoc = userVm.getUserRoleList().stream().map(u -> u.getLocationCode())
				.collect(Collectors.toSet());

		// A user with no roles gives an empty set, and the empty role list is returned unchanged.
		if (setLoc == null || setLoc.size() == 0) {
			return userVm.getUserRoleList();
		} else {
			ProjectionList projList = Projections.projectionList();
			projList.add(Projections.property("masterCode").as("masterCode"));
			projList.add(Projections.property("description").as("description"));

			// Projects only code and description of MASTER_LOCATION masters whose code is in the
			// set, mapped onto TempLocationShort beans by the aliases.
			Criteria cr1 = documentDataRepository.createCriteria(PrimeMaster.class, "pm");
			cr1.setProjection(projList);
			cr1.add(Restrictions.eq("tenantCode", tenant.getTenantCode()));
			cr1.add(Restrictions.eq("compCode", tenant.getCompCode()));
			cr1.add(Restrictions.eq("masterType", MasterTypes.MASTER_LOCATION));
			cr1.add(Restrictions.in("masterCode", setLoc));
			cr1.setResultTransformer(Transformers.aliasToBean(TempLocationShort.class));
			List<TempLocationShort> alllocList = cr1.list();

			List<UserRoleViewModel> listToReturn = userVm.getUserRoleList();
			listToReturn.stream().forEach(urvm -> {

				// Location code 0 is shown as All branch without a lookup. A non-zero code takes
				// the description of the loaded location with the same master code. The text xxx
				// is set when the matched or fallback bean reports master code 0.
				if (urvm.getLocationCode() != 0) {
					TempLocationShort tmp1 = alllocList.stream()
							.filter(tmp -> tmp.getMasterCode() == urvm.getLocationCode()).findFirst()
							.orElse(new TempLocationShort());

					if (tmp1.getMasterCode() != 0) {
						urvm.setLocation(tmp1.getDescription());
					} else {
						urvm.setLocation("xxx");
					}
				} else {
					urvm.setLocation("All branch");
				}
			});

			// The view models were edited in place before sorting, so the returned list holds the
			// same objects; the comparator orders role names in natural String order.
			return listToReturn.stream().sorted((v1, v2) -> v1.getRole().compareTo(v2.getRole()))
					.collect(Collectors.toList());
		}
	}

	/**
	 * Returns how many audit trail rows the user has, checking the document audit trail first and
	 * the master audit trail only when the first count is zero. E.g. 5 document rows returns 5
	 * without the second query, while 0 document rows and 3 master rows returns 3.
	 */
	@Override
	public int getDocumentMasterAuditTrailCount(int userCode) {

		// This count filters on user code alone, with no tenant or company restriction, unlike the
		// master audit trail count below.
		Criteria cr = documentDataRepository.createCriteria(DocumentAuditTrail.class);

		cr.add(Restrictions.eq("userCode", userCode));

		cr.setProjection(Projections.projectionList().add(Projections.rowCount()));

		// rowCount comes back as a Number, so it is read through intValue rather than cast to a
		// fixed type.
		int docAuditTrailCount = ((Number) cr.uniqueResult()).intValue();

		if (docAuditTrailCount > 0) {
			return docAuditTrailCount;
		}

		TenantIdentity tenant = documentDataRepository.getTenantIdentity();

		Criteria cr1 = documentDataRepository.createCriteria(MasterAuditTrail.class);
		cr1.add(Restrictions.eq("tenantCode", tenant.getTenantCode()))
				.add(Restrictions.eq("compCode", tenant.getCompCode())).add((Restrictions.eq("userCode", userCode)));
		cr1.setProjection(Projections.projectionList().add(Projections.rowCount()));
		int masterAuditTrailCount = ((Number) cr1.uniqueResult()).intValue();

		if (masterAuditTrailCount > 0) {
			return masterAuditTrailCount;
		}

		return 0;
	}

	/**
	 * Filtered user search for one role type. Each optional filter adds both a clause to the HQL
	 * string and a bound parameter. GROUP BY mu.userCode collapses the extra rows that the
	 * MasterUserRole joins produce.
	 */
	@Override
	public List<Map<String, Object>> getListOfUsersWithDetailsRoleTypeWiseSearch(int roleType, String holderName,
			List<Integer> designationCodeList, List<Integer> roleCodeList, List<Integer> branchCodeList,
			boolean isAllBranch, boolean isCancelled, boolean isNonCancelled, boolean isActive, boolean isDeactive,
			boolean isPassed, boolean unPassed, int branchCode) {

		// Builds the location codes to match against user role rows. Chosen branches with
		// isAllBranch false and a positive branchCode expand into the codes getChilds returns for
		// each branch. With isAllBranch false and branchCode 0 the set is just {0}; otherwise it
		// stays empty and no location filter is applied.
		Set<Integer> listOfLocationCodesToSearch = new HashSet<Integer>();
		if (branchCodeList != null && branchCodeList.size() > 0 && !isAllBranch && branchCode > 0) {
			branchCodeList.stream().forEach(currBranch -> {
				// Codes shared by several branches are merged by the set, so each appears once in
				// the IN list.
				List<Integer> subLocList = documentDataRepository.getChilds(PrimeMaster.class, currBranch.intValue(), 1);
				listOfLocationCodesToSearch.addAll(subLocList);
			});
		} else if (!isAllBranch && branchCode == 0) {
			listOfLocationCodesToSearch.add(0);
		}

		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		// The role identity of the current selected role is only needed by the unpassed filter
		// below.
		MasterRole mstRole = documentDataRepository.getById(MasterRole.class, tenant.getCurrentSelectedRole());
		StringBuilder sb = new StringBuilder(5000);
		sb.append("SELECT mu.userCode AS userCode,mu.tenantCode AS tenantCode ,mu.compCode AS compCode,mu.holdersCode AS holdersCode, mr.roletype As roleTypeCode, "
						+ " case when mr.roletype = 1 then 'Employee' when mr.roletype = 2 then 'Supplier' Else 'Customer' END as roleType, "
						+ "mu.login AS login,'**S3CR3T**' AS password,mu.cancelFlag AS cancelFlag,mu.isActive AS isActive,mu.passwordSetOn AS passwordSetOn,"
						+ "mu.passwordExpiresOn AS passwordExpiresOn,mu.passwordChangedBy AS passwordChangedBy,mu.creationDateTime AS creationDateTime,mu.createdBy AS createdBy,mu.addedByAcme AS addedByAcme,mu.passwordPolicyCode AS passwordPolicyCode,mu.defaultRoleCode AS defaultRoleCode, "
						+ "coalesce(mr.description,'') AS defaultRole, mu.defaultMobileRoleCode AS defaultMobileRoleCode,  "
						+ "coalesce(mrMob.description,'') AS defaultMobileRole, " + "mu.isPassed AS isPassed, "
						+ " coalesce(hold.description,'') AS holders  ");

		// If roleType is Employee then we need to include below columns.
		if (roleType == 1) {
			sb.append(
					",  coalesce(des.masterCode,0) as designationCode, coalesce(des.description,'') AS designation ");
		}

		sb.append("FROM MasterUser mu   LEFT OUTER JOIN PrimeMaster hold "
				+ "    ON mu.holdersCode = hold.masterCode " + "    AND mu.tenantCode = hold.tenantCode "
				+ "    AND mu.compCode = hold.compCode ");

		if (roleType == 1) {
			sb.append(
					" AND hold.masterType =602 LEFT OUTER JOIN PrimeMasterDetail holdDet  ON hold.masterCode = holdDet.masterCode "
							+ "    AND mu.tenantCode = holdDet.tenantCode "
							+ "    AND mu.compCode = holdDet.compCode "
							+ "    AND hold.masterType = holdDet.masterType "
							+ "   AND holdDet.id.fieldNo = 26 "
							+ "   LEFT OUTER JOIN PrimeMaster des "
							+ "    ON holdDet.fieldValue = des.masterCode "
							+ "    AND des.tenantCode = holdDet.tenantCode "
							+ "    AND des.compCode = holdDet.compCode "
							+ "    AND des.masterType = 601   ");
		} else if (roleType == 2) {
			sb.append("    AND hold.masterType =203 ");
		} else if (roleType == 3) {
			sb.append(" AND hold.masterType = 501");
		}

		sb.append("    LEFT OUTER JOIN MasterRole mr " + "    ON mu.tenantCode = mr.tenantCode "
				+ "    AND mu.compCode = mr.compCode " + "    AND mu.defaultRoleCode = mr.roleCode");

		sb.append(" " + "    LEFT OUTER JOIN MasterRole mrMob " + "    ON mu.tenantCode = mrMob.tenantCode "
				+ "    AND mu.compCode = mrMob.compCode " + "    AND mu.defaultMobileRoleCode = mrMob.roleCode ");

		// Separate MasterUserRole aliases serve the role filter and the location filter, so a user
		// matches when any role row has a listed role and any role row, possibly a different one,
		// has a listed location.
		if (roleCodeList != null && roleCodeList.size() > 0) {
			sb.append(" " + " LEFT OUTER JOIN MasterUserRole murRole "
					+ "   ON mu.userCode = murRole.id.userCode ");
		}
		if (listOfLocationCodesToSearch.size() > 0 && !isAllBranch) {
			sb.append(" " + " LEFT OUTER JOIN MasterUserRole murLoc "
					+ "   ON mu.userCode = murLoc.id.userCode ");
		}

		// These joins must be present whenever the unpassed clause below refers to mr1, so they
		// use the same condition, isPassed false and unPassed true.
		if (!isPassed && unPassed) {
			sb.append(" " + " LEFT JOIN LoginSession ls"
					+ "   ON ls.sessionCode=mu.passedByLogCode1" + " " + " LEFT JOIN MasterRole mr1"
					+ "   ON ls.roleCode=mr1.roleCode");
		}

		sb.append(" " + " where  mu.tenantCode=:tenantCode and mu.compCode=:compCode ");

		// Each pair of flags filters only when exactly one of them is true; both true or both
		// false leave the column unfiltered. E.g. isCancelled true and isNonCancelled false adds
		// cancelFlag = true.
		if (!isCancelled || !isNonCancelled) {
			if (isCancelled) {
				sb.append(" and mu.cancelFlag =:isCancelled ");
			} else if (isNonCancelled) {
				sb.append(" and mu.cancelFlag =:isNonCancelled ");
			}
		}
		if (!isActive || !isDeactive) {
			if (isActive) {
				sb.append(" and mu.isActive =:isActive ");
			} else if (isDeactive) {
				sb.append(" and mu.isActive =:isDeactive ");
			}
		}

		// With only unPassed set, users qualify when they were never passed (passedByLogCode1 null
		// or 0), or when their first pass came from a session whose role has a role identity
		// different from the current role's.
		if (!isPassed || !unPassed) {
			if (isPassed) {
				sb.append(" and mu.isPassed =:isPassed ");
			} else if (unPassed) {
				sb.append(" and mu.isPassed =:unPassed "
						+ " and ((mu.passedByLogCode1>0 AND mr1.roleIdentity<>:roleIdentity) "
						+ "OR (COALESCE(mu.passedByLogCode1,0)=0))");
			}
		}

		// Only users whose default role has the requested role type remain; users without a
		// default role row are dropped here.
		sb.append(" and mr.roletype=:roleType ");

		// The designation filter refers to the des alias, which exists only in the role type 1
		// joins, hence the same role type test.
		if (roleType == 1 && designationCodeList != null && designationCodeList.size() > 0) {
			sb.append(" and des.masterCode IN (:designationMasterCodeList) ");
		}

		if (roleCodeList != null && roleCodeList.size() > 0) {
			sb.append(" and murRole.id.roleCode IN (:roleCodeList) ");
		}
		if (listOfLocationCodesToSearch.size() > 0 && !isAllBranch) {
			sb.append(" and murLoc.id.locationCode IN (:locationCodeList)  ");
		}

		// A holder name of three or more characters matches anywhere in the holder description,
		// because the bound value is wrapped as %name%. Shorter names add no filter, e.g. 'ab'
		// returns every holder.
		if (holderName != null && holderName.length() > 2)
			sb.append(" and hold.description like :holdersName");

		// Grouping by user keeps one row per user when the role and location joins yield several
		// rows for that user.
		sb.append(" GROUP BY mu.userCode");
		sb.append(" ORDER BY hold.description ASC ");

		Query hqlQuery = documentDataRepository.createQuery(sb.toString());
		hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
		hqlQuery.setParameter("compCode", tenant.getCompCode());
		hqlQuery.setParameter("roleType", roleType);
		if (!isPassed && unPassed) {
			hqlQuery.setParameter("roleIdentity", mstRole.getRoleIdentity());
		}
		// These binding blocks repeat the conditions used to append clauses. Hibernate rejects a
		// placeholder with no bound value, and also rejects a value set for a placeholder that is
		// not there. Each clause and its parameter must therefore change together.
		if (!isCancelled || !isNonCancelled) {
			if (isCancelled) {
				hqlQuery.setParameter("isCancelled", isCancelled);
			} else if (isNonCancelled) {
				// The bound value is the negation, so isNonCancelled true filters cancelFlag =
				// false; the same holds for isDeactive and unPassed below.
				hqlQuery.setParameter("isNonCancelled", !isNonCancelled);
			}
		}
		if (!isActive || !isDeactive) {
			if (isActive) {
				hqlQuery.setParameter("isActive", isActive);
			} else if (isDeactive) {
				hqlQuery.setParameter("isDeactive", !isDeactive);
			}

		}
		if (!isPassed || !unPassed) {
			if (isPassed) {
				hqlQuery.setParameter("isPassed", isPassed);
			} else if (unPassed) {
				hqlQuery.setParameter("unPassed", !unPassed);
			}
		}

		if (roleType == 1 && designationCodeList != null && designationCodeList.size() > 0) {
			hqlQuery.setParameterList("designationMasterCodeList", designationCodeList);
		}
		if (roleCodeList != null && roleCodeList.size() > 0) {
			hqlQuery.setParameterList("roleCodeList", roleCodeList);
		}
		if (listOfLocationCodesToSearch.size() > 0 && !isAllBranch) {
			hqlQuery.setParameterList("locationCodeList", listOfLocationCodesToSearch);
		}
		if (holderName != null && holderName.length() > 2) {
			hqlQuery.setParameter("holdersName", "%" + holderName + "%");
		}

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (List<Map<String, Object>>) hqlQuery.list();
	}

	/**
	 * Counts users with the same joins and filters as the search, minus the passed and unpassed
	 * filters. Any non-empty branch list with isAllBranch false expands through getChilds, with no
	 * branchCode test.
	 */
	@Override
	public int getCountOfListOfUsersWithDetailsRoleTypeWiseSearch(int roleType, String holderName,
			List<Integer> designationCodeList, List<Integer> roleCodeList, List<Integer> branchCodeList,
			boolean isAllBranch, boolean isCancelled, boolean isNonCancelled, boolean isActive, boolean isDeactive) {

		Set<Integer> listOfLocationCodesToSearch = new HashSet<Integer>();
		if (branchCodeList != null && branchCodeList.size() > 0 && !isAllBranch) {
			branchCodeList.stream().forEach(currBranch -> {
				List<Integer> subLocList = documentDataRepository.getChilds(PrimeMaster.class, currBranch.intValue(), 1);
				listOfLocationCodesToSearch.addAll(subLocList);
			});
		}

		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		StringBuilder sb = new StringBuilder(4000);
		// count(distinct mu.userCode) gives the same collapsing the search gets from GROUP BY,
		// e.g. a user with three matching role rows counts once.
		sb.append(
				"SELECT count(distinct mu.userCode) FROM " + "MasterUser mu   LEFT OUTER JOIN PrimeMaster hold "
						+ "    ON mu.holdersCode = hold.masterCode " + "    AND mu.tenantCode = hold.tenantCode "
						+ "    AND mu.compCode = hold.compCode ");

		if (roleType == 1) {
			sb.append(" AND hold.masterType = 602 LEFT OUTER JOIN PrimeMasterDetail holdDet  ON hold.masterCode = holdDet.masterCode "
							+ "    AND mu.tenantCode = holdDet.tenantCode "
							+ "    AND mu.compCode = holdDet.compCode "
							+ "    AND hold.masterType = holdDet.masterType "
							+ "   AND holdDet.id.fieldNo = 26 "
							+ "   LEFT OUTER JOIN PrimeMaster des "
							+ "    ON holdDet.fieldValue = des.masterCode "
							+ "    AND des.tenantCode = holdDet.tenantCode "
							+ "    AND des.compCode = holdDet.compCode "
							+ "    AND des.masterType = 601   ");
		} else if (roleType == 2) {
			sb.append("    AND hold.masterType = 203");
		} else if (roleType == 3) {
			sb.append("    AND hold.masterType = 501");
		}

		sb.append("    LEFT OUTER JOIN MasterRole mr " + "    ON mu.tenantCode = mr.tenantCode "
						+ "    AND mu.compCode = mr.compCode " + "    AND mu.defaultRoleCode = mr.roleCode");

		sb.append(" " + "    LEFT OUTER JOIN MasterRole mrMob " + "    ON mu.tenantCode = mrMob.tenantCode "
				+ "    AND mu.compCode = mrMob.compCode " + "    AND mu.defaultMobileRoleCode = mrMob.roleCode ");

		if (roleCodeList != null && roleCodeList.size() > 0) {
			sb.append(" " + " LEFT OUTER JOIN MasterUserRole murRole "
					+ "   ON mu.userCode = murRole.id.userCode ");
		}
		if (listOfLocationCodesToSearch.size() > 0 && !isAllBranch) {
			sb.append(" " + " LEFT OUTER JOIN MasterUserRole murLoc "
					+ "   ON mu.userCode = murLoc.id.userCode ");
		}

		sb.append(" " + " where  mu.tenantCode=:tenantCode and mu.compCode=:compCode ");

		if (!isCancelled || !isNonCancelled) {
			if (isCancelled) {
				sb.append(" and mu.cancelFlag =:isCancelled ");
			} else if (isNonCancelled) {
				sb.append(" and mu.cancelFlag =:isNonCancelled ");
			}
		}
		if (!isActive || !isDeactive) {
			if (isActive) {
				sb.append(" and mu.isActive =:isActive ");
			} else if (isDeactive) {
				sb.append(" and mu.isActive =:isDeactive ");
			}
		}
		sb.append(" and mr.roletype=:roleType ");

		if (roleType == 1 && designationCodeList != null && designationCodeList.size() > 0) {
			sb.append(" and des.masterCode IN (:designationMasterCodeList) ");
		}

		if (roleCodeList != null && roleCodeList.size() > 0) {
			sb.append(" and murRole.id.roleCode IN (:roleCodeList) ");
		}
		if (listOfLocationCodesToSearch.size() > 0 && !isAllBranch) {
			sb.append(" and murLoc.id.locationCode IN (:locationCodeList)  ");
		}

		if (holderName != null && holderName.length() > 2)
			sb.append(" and hold.description like :holdersName");

		sb.append(" ORDER BY hold.description ASC ");

		Query hqlQuery = documentDataRepository.createQuery(sb.toString());
		hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
		hqlQuery.setParameter("compCode", tenant.getCompCode());
		if (!isCancelled || !isNonCancelled) {
			if (isCancelled) {
				hqlQuery.setParameter("isCancelled", isCancelled);
			} else if (isNonCancelled) {
				hqlQuery.setParameter("isNonCancelled", !isNonCancelled);
			}
		}
		if (!isActive || !isDeactive) {
			if (isActive) {
				hqlQuery.setParameter("isActive", isActive);
			} else if (isDeactive) {
				hqlQuery.setParameter("isDeactive", !isDeactive);
			}

		}
		hqlQuery.setParameter("roleType", roleType);
		if (roleType == 1 && designationCodeList != null && designationCodeList.size() > 0) {

			hqlQuery.setParameterList("designationMasterCodeList", designationCodeList);
		}
		if (roleCodeList != null && roleCodeList.size() > 0) {
			hqlQuery.setParameterList("roleCodeList", roleCodeList);
		}
		if (listOfLocationCodesToSearch.size() > 0 && !isAllBranch) {
			hqlQuery.setParameterList("locationCodeList", listOfLocationCodesToSearch);
		}
		if (holderName != null && holderName.length() > 2) {
			hqlQuery.setParameter("holdersName", "%" + holderName + "%");
		}

		// HQL count yields a Long.
		return ((Long) hqlQuery.uniqueResult()).intValue();
	}
	
	
	/**
	 * Counts every user of the tenant and company whose default role has the given role type, with
	 * no other filter.
	 */
	@Override
	public int getTotalUserCount(int roleType) {
		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
		StringBuilder sb = new StringBuilder(400);
		sb.append(" SELECT  count(*) FROM MasterUser mu"
				+ "   LEFT OUTER JOIN PrimeMaster hold "
				+ "    ON mu.holdersCode = hold.masterCode "
				+ "    AND mu.tenantCode = hold.tenantCode "
				+ "    AND mu.compCode = hold.compCode ");

		if (roleType == 1) {
			sb.append("    AND hold.masterType = 602 ");
		} else if (roleType == 2) {
			sb.append(
					"    AND hold.masterType = 203 ");
		} else if (roleType == 3) {
			sb.append("    AND hold.masterType = 501 ");
		}

		sb.append("    LEFT OUTER JOIN MasterRole mr " 
				+ "    ON mu.tenantCode = mr.tenantCode "
				+ "    AND mu.compCode = mr.compCode "
				+ "    AND mu.defaultRoleCode = mr.roleCode "
				+ " where  mu.tenantCode=:tenantCode and mu.compCode=:compCode and mr.roletype=:roleType ");

		Query hqlQuery = documentDataRepository.createQuery(sb.toString());
		hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
		hqlQuery.setParameter("compCode", tenant.getCompCode());
		hqlQuery.setParameter("roleType", roleType);

		return ((Long) hqlQuery.uniqueResult()).intValue();
	}

	/**
	 * Returns one user's detail map with the same aliases as getListOfUsersWithDetails, or null
	 * when no row matches. The holder and designation joins use master types 602 and 601 whatever
	 * the user's role type.
	 */
	@Override
	public Map<String, Object> getUserWithDetailsById(int userCode) {
		TenantIdentity tenant = documentDataRepository.getTenantIdentity();

		String query = "SELECT  mu.userCode AS userCode, mu.tenantCode AS tenantCode , mu.compCode AS compCode, mu.holdersCode AS holdersCode, mr.roletype As roleTypeCode, "
				+ " case when mr.roletype = 1 then 'Employee' when mr.roletype = 2 then 'Supplier' "
				+ "Else 'Customer' END as roleType, "
				+ " mu.login AS login, '**S3CR3T**' AS password, mu.cancelFlag AS cancelFlag, mu.isActive AS isActive, mu.passwordSetOn AS passwordSetOn, "
				+ "mu.passwordExpiresOn AS passwordExpiresOn, mu.passwordChangedBy AS passwordChangedBy, mu.creationDateTime AS creationDateTime, "
				+ "mu.createdBy AS createdBy, mu.addedByAcme AS addedByAcme, mu.passwordPolicyCode AS passwordPolicyCode, mu.defaultRoleCode AS defaultRoleCode, "
				+ "COALESCE(mr.description,'') AS defaultRole, mu.defaultMobileRoleCode AS defaultMobileRoleCode, "
				+ " COALESCE(mrMob.description,'') AS defaultMobileRole, " + " COALESCE(hold.description,'') AS holders, "
				+ "  COALESCE(des.masterCode,0) as designationCode, "
				+ "  COALESCE(des.description,'') AS designation " + " FROM  MasterUser mu "
				+ "  LEFT OUTER JOIN PrimeMaster hold"
				+ "    ON mu.holdersCode = hold.masterCode " + "    AND mu.tenantCode = hold.tenantCode "
				+ "    AND mu.compCode = hold.compCode " + "    AND hold.masterType = 602 "
				+ " LEFT OUTER JOIN PrimeMasterDetail holdDet  ON hold.masterCode = holdDet.masterCode "
				+ "    AND mu.tenantCode = holdDet.tenantCode " + "    AND mu.compCode = holdDet.compCode "
				+ "    AND hold.masterType = holdDet.masterType "
				+ "   AND holdDet.id.fieldNo = 26 " + "   LEFT OUTER JOIN PrimeMaster des "
				+ "    ON holdDet.fieldValue = des.masterCode "
				+ "    AND des.tenantCode = holdDet.tenantCode " + "    AND des.compCode = holdDet.compCode "
				+ "    AND des.masterType = 601 " + "       LEFT OUTER JOIN MasterRole mr "
				+ "   ON mu.tenantCode = mr.tenantCode " + "   AND mu.compCode = mr.compCode "
				+ "   AND mu.defaultRoleCode = mr.roleCode " + "   LEFT OUTER JOIN MasterRole mrMob "
				+ "   ON mu.tenantCode = mrMob.tenantCode " + "   AND mu.compCode = mrMob.compCode "
				+ "   AND mu.defaultMobileRoleCode = mrMob.roleCode " + " where  mu.tenantCode=:tenantCode and mu.compCode=:compCode and mu.userCode=:userCode ";

		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
		hqlQuery.setParameter("compCode", tenant.getCompCode());
		hqlQuery.setParameter("userCode", userCode);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		// uniqueResult throws when more than one row comes back, so the user code must identify a
		// single user within the tenant and company.
		return (Map<String, Object>) hqlQuery.uniqueResult();
	}

	/**
	 * Builds a message naming the role needed to approve a user not yet passed, based on the role
	 * identity of the session that made the first pass.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String getUserApprovalStatus(Integer userCode) {
		TenantIdentity tenant = documentDataRepository.getTenantIdentity();
        Integer firstPassedRoleIdentity=0;
        String approvalMessage="";
        // COALESCE turns a missing session or role into identity 0. A passed user or an unknown
        // code gives no row at all, which is also treated as 0.
        String query =
        		" SELECT  COALESCE(mr1.roleIdentity,0) AS firstPassedRoleIdentity, COALESCE(mr1.roleCode,0) AS roleCode" + 
         		" FROM MasterUser mu " + 
         		" left join LoginSession ls ON mu.passedByLogCode1=ls.sessionCode " + 
         		" left join MasterRole mr1 ON mr1.roleCode=ls.roleCode " + 
         		" where mu.tenantCode=:tenantCode AND mu.compCode=:compCode " + 
         	    " AND mu.isPassed=0 AND mu.userCode=:userCode ";
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
		hqlQuery.setParameter("compCode", tenant.getCompCode());
		hqlQuery.setParameter("userCode", userCode);
		
		List<Object[]> details = hqlQuery.list();
		if (!(details == null || details.isEmpty())) {
            // Only the first row is read. Role identity 2 asks for Owner, 1 for HR and 0 for both,
            // and any other identity leaves the message as an empty string.
            Object[] result = details.get(0);
            firstPassedRoleIdentity= (Integer) result[0];
         }else {
            firstPassedRoleIdentity= 0;
         }		
		
		if(firstPassedRoleIdentity==2) {
        	approvalMessage="Document Should Be Approved With 'Owner' Role User";        	        
        }else if(firstPassedRoleIdentity==1) {
        	approvalMessage="Document Should Be Approved With 'HR' Role User";        	        	
        }else if(firstPassedRoleIdentity==0) {
        	approvalMessage="Document Should Be Approved With 'HR' And 'OWNER' Role User";        	        	
        }  	
					
		return approvalMessage;
	}

	/**
	 * Lists users with their roles for a selection list, filtered by active, passed and cancelled
	 * state and by role type. Each user gets one view model carrying a map from role code to role
	 * name.
	 */
	@Override
	public List<UserSelectionListViewModel> getUsersList(userSelectionListInputViewModel inputViewModel) {

		// The input flags are ints and only 1 counts as true, so 0 and 2 both mean false.
		boolean active = false, passed = false, cancel = false;

		if (inputViewModel.getIsActive() == 1) {
			active = true;
		}
		if (inputViewModel.getIsPassed() == 1) {
			passed = true;
		}
		if (inputViewModel.getIsCancelled() == 1) {
			cancel = true;
		}

		TenantIdentity tenant = documentDataRepository.getTenantIdentity();

		StringBuilder qString = new StringBuilder(700);

		qString.append(" Select " + " coalesce(a.userCode,0) as userCode, " + " coalesce(a.login,'') as loginName, "
				+ " coalesce(d.description,'') as userName, " + " coalesce(a.holdersCode,0) as holdersCode, "
				+ " coalesce(c.roleCode,0) as roleCode, " + " coalesce(c.description,'') as roleName " + " from MasterUser a "
				+ " JOIN a.masterUserRoles b " + " JOIN b.masterRole c"
				+ " JOIN  PrimeMaster d ON a.holdersCode = d.masterCode " + " AND d.masterType =:masterType "
				+ "AND d.compCode = a.compCode " + "AND d.tenantCode = a.tenantCode ");

		// Role type 2 also requires a holder detail row whose field number 4 holds the value 4.
		if (inputViewModel.getRoleType() == 2)
			qString.append(
					" JOIN PrimeMasterDetail e ON e.compCode = d.compCode " + " AND e.masterCode = d.masterCode "
							+ "AND e.masterType = d.masterType " + "AND " + " e.tenantCode = d.tenantCode "
							+ "AND e.id.fieldNo = 4 " + "AND e.fieldValue = 4 ");

		qString.append(" WHERE " + " a.cancelFlag =:isCancelled ");

		if (inputViewModel.getRoleCode() > 0) {
			qString.append(" AND c.roleCode =:roleCode ");
		}

		// c.isPassed is bound to true, so only roles that are themselves passed are listed.
		qString.append(" AND a.isPassed =:isPassed" + " AND a.isActive =:isActive"
				+ " AND c.isPassed =:isPassedMasterRole" + " AND a.compCode =:compCode"
				+ " AND a.tenantCode =:tenantCode" + " AND c.roletype =:roleType ");

		if (inputViewModel.getSearchOnLogin() != null && inputViewModel.getSearchOnLogin().length() > 0) {
			// Login and user name searches match prefixes, because the bound value is the input
			// with % appended, e.g. 'ab' matches 'abc' but not 'cab'.
			qString.append(" AND str(a.login) LIKE :searchOnLogin ");
		}

		if (inputViewModel.getSearchOnUser() != null && inputViewModel.getSearchOnUser().length() > 0) {
			qString.append(" AND d.description LIKE :searchOnUser ");
		}

		// The grouping loop below depends on this order, because rows of one user must be
		// consecutive.
		qString.append(" ORDER BY a.userCode,c.roleCode ");

		Query hqlQuery = documentDataRepository.createQuery(qString.toString());
		hqlQuery.setParameter("isActive", active);
		hqlQuery.setParameter("isCancelled", cancel);
		hqlQuery.setParameter("isPassed", passed);
		if (inputViewModel.getRoleCode() > 0) {
			hqlQuery.setParameter("roleCode", inputViewModel.getRoleCode());
		}

		hqlQuery.setParameter("roleType", inputViewModel.getRoleType());
		hqlQuery.setParameter("compCode", tenant.getCompCode());
		hqlQuery.setParameter("tenantCode", tenant.getTenantCode());
		hqlQuery.setParameter("isPassedMasterRole", true);

		if (inputViewModel.getSearchOnLogin() != null && inputViewModel.getSearchOnLogin().length() > 0) {
			hqlQuery.setParameter("searchOnLogin", inputViewModel.getSearchOnLogin() + "%");
		}

		if (inputViewModel.getSearchOnUser() != null && inputViewModel.getSearchOnUser().length() > 0) {
			hqlQuery.setParameter("searchOnUser", inputViewModel.getSearchOnUser() + "%");
		}

		// The holder master type follows the role type: MASTER_EMPLOYEE for 1, MASTER_ACCOUNT for
		// 2 and MASTER_CUSTOMER for 3.
		if (inputViewModel.getRoleType() == 1) {
			hqlQuery.setParameter("masterType", MasterTypes.MASTER_EMPLOYEE);
		}
		if (inputViewModel.getRoleType() == 2) {
			hqlQuery.setParameter("masterType", MasterTypes.MASTER_ACCOUNT);
		}
		if (inputViewModel.getRoleType() == 3) {
			hqlQuery.setParameter("masterType", MasterTypes.MASTER_CUSTOMER);
		}

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		List<Map<String, Object>> result1 = (List<Map<String, Object>>) hqlQuery.list();

		List<UserSelectionListViewModel> userList = new ArrayList<UserSelectionListViewModel>();

		// Rows are ordered by user; all roles of a user are collected into the map of that user's first row
		Map<Integer, String> roleListObj = new HashMap<Integer, String>();
		int prevUserCode = 0;

		if (!result1.isEmpty()) {
			for (Map<String, Object> qObj : result1) {

				int curUserCode = Integer.parseInt(qObj.get("userCode").toString());

				UserSelectionListViewModel userVM = new UserSelectionListViewModel();

				// A new user code starts a fresh role map and fills the user fields from the row.
				// Later rows of the same user add their role to that same map, which the first
				// model already holds.
				if (prevUserCode == 0 || prevUserCode != curUserCode) {
					roleListObj = new HashMap<Integer, String>();

					userVM.setUserCode((Integer) qObj.get("userCode"));
					userVM.setUserName(qObj.get("userName").toString());
					userVM.setLoginName(qObj.get("loginName").toString());
					userVM.setHoldersCode((Integer) qObj.get("holdersCode"));
				}
				int roleCode = Integer.parseInt(qObj.get("roleCode").toString());
				String roleName = qObj.get("roleName").toString();

				roleListObj.put(roleCode, roleName);

				userVM.setRoleList(roleListObj);

				prevUserCode = curUserCode;

				// Only the model built on a user's first row gets its user code from the row, and
				// the list takes a model only when its user code is positive. E.g. rows (5, role
				// 1) and (5, role 2) give one model whose map holds both roles.
				if (userVM.getUserCode() > 0) {
					userList.add(userVM);
				}
			}
		}

		return userList;
	}
	

	/**
	 * Returns login and user code, plus role code whenever roles or locations are given. Users are
	 * matched by the user code list when roleCodes is null, otherwise by the role code list,
	 * optionally narrowed by location.
	 */
	@Override
	public List<Map<String, Object>> getUserRoleLocationFiltered(List<Integer> userCodes, List<Integer> roleCodes, List<Integer> locationCodes) {
		
		
		StringBuilder sb = new StringBuilder(300);

		// With roleCodes and locationCodes both null, the query has no MasterUserRole join and
		// returns one row per user; otherwise it returns one row per matching user role.
		if (roleCodes == null && locationCodes == null) {
			sb.append(" Select mu.login as login , mu.userCode as userCode"
					+ " from MasterUser mu ");
		} else {

			sb.append(
					" Select mu.login as login , mu.userCode as userCode,  mur.id.roleCode as roleCode "
							+ " from MasterUser mu  "
							+ " inner join MasterUserRole mur on mu.userCode = mur.id.userCode ");
		}

		sb.append(" where mu.tenantCode =:tenantCodeP and mu.compCode =:compCodeP ");

		// A null roleCodes selects the user code filter; a non-null but empty roleCodes throws
		// IllegalArgumentException before any query runs.
		if (roleCodes == null && userCodes.size() > 0) {
			sb.append(" and mu.userCode in :userCodesP ");
		} else {
			if (roleCodes.size() > 0) {
				sb.append(" and mur.id.roleCode in :roleCodesP ");

				if (locationCodes != null && locationCodes.size() > 0) {
					sb.append(" and mur.id.locationCode in :locationCodesP ");
				}
			}

			else {
				throw new IllegalArgumentException("Invalid values for roleCodes ");
			}

		}

		Query hqlQuery = documentDataRepository.createQuery(sb.toString());
		hqlQuery.setInteger("tenantCodeP", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setInteger("compCodeP", documentDataRepository.getTenantIdentity().getCompCode());
		if (roleCodes == null && userCodes.size() > 0) {
			hqlQuery.setParameterList("userCodesP", userCodes);
		} else {
			if (roleCodes.size() > 0) {
				hqlQuery.setParameterList("roleCodesP", roleCodes);
			}
			if (locationCodes != null && locationCodes.size() > 0) {
				// Location 0 is appended before binding, so role rows at location 0 also match;
				// the caller's own list grows by that entry.
				locationCodes.add(0);
				hqlQuery.setParameterList("locationCodesP", locationCodes);
			}

		}

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return (List<Map<String, Object>>) hqlQuery.list();
	}
	
	/**
	 * Returns login and user code for the listed users of the current tenant and company; a null
	 * or empty list throws IllegalArgumentException before any query runs.
	 */
	@Override
	public List<Map<String, Object>> getUserLoginFilteredByUserCode(List<Integer> userCodes) {
		if (userCodes == null || userCodes.size() == 0) {
			throw new IllegalArgumentException(" Invalid UserCodes ");
		}
		
		String query = " Select mu.login as login , mu.userCode as userCode"
				+ " from MasterUser mu  "+
				" where mu.tenantCode =:tenantCodeP and mu.compCode =:compCodeP "
				+ "  and mu.userCode in :userCodesP ";
		
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setInteger("tenantCodeP", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setInteger("compCodeP", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameterList("userCodesP", userCodes);
		
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return (List<Map<String, Object>>) hqlQuery.list();
		
		
	}
	
	
	/**
	 * Returns one row per role of the listed users, keeping only role rows whose location is in
	 * the given list or is 0.
	 */
	@Override
	public List<Map<String, Object>> getUserLoginFilteredByUserCodeLocationCode(List<Integer> userCodes, List<Integer> locationCodes) {
		if (userCodes == null || userCodes.size() == 0) {
			throw new IllegalArgumentException(" Invalid UserCodes ");
		}
		
		String query = " Select mu.login as login , mu.userCode as userCode, "
				+ " mur.id.roleCode as roleCode "
				+ " from MasterUser mu  "
				+ " inner join MasterUserRole mur on mu.userCode = mur.id.userCode  "
				+ "where mu.tenantCode =:tenantCodeP and mu.compCode =:compCodeP  "+ 
				" and mu.userCode in :userCodesP  and mur.id.locationCode in :locationCodesP ";
		
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setInteger("tenantCodeP", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setInteger("compCodeP", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameterList("userCodesP", userCodes);
		// A null location list becomes a list holding only 0, so only role rows at location 0
		// match; a supplied list gets 0 appended in place.
		if(locationCodes == null) {
			locationCodes= new ArrayList<Integer>();
		}
		locationCodes.add(0);
		hqlQuery.setParameterList("locationCodesP", locationCodes);
		
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return (List<Map<String, Object>>) hqlQuery.list();

	}
	
	
	/**
	 * Returns one row per user role whose role code is listed and whose location is in the given
	 * list or is 0; a null or empty role list throws IllegalArgumentException.
	 */
	@Override
	public List<Map<String, Object>> getUserLoginFilteredByRoleCodeLocationCode(List<Integer> roleCodes, List<Integer> locationCodes) {
		if (roleCodes == null || roleCodes.size() == 0) {
			throw new IllegalArgumentException(" Invalid roleCodes ");
		}
		
		String query = " Select mu.login as login , mu.userCode as userCode, "
				+ " mur.id.roleCode as roleCode "
				+ " from MasterUser mu  "
				+ " inner join MasterUserRole mur on mu.userCode = mur.id.userCode  "
				+ "where mu.tenantCode =:tenantCodeP and mu.compCode =:compCodeP  "+ 
				" and mur.id.roleCode in :roleCodesP  and mur.id.locationCode in :locationCodesP ";
		
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setInteger("tenantCodeP", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setInteger("compCodeP", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameterList("roleCodesP", roleCodes);
		if(locationCodes == null) {
			locationCodes= new ArrayList<Integer>();
		}
		locationCodes.add(0);
		hqlQuery.setParameterList("locationCodesP", locationCodes);
		
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return (List<Map<String, Object>>) hqlQuery.list();

	}
	
	
	/**
	 * Returns one row per user role whose role code is listed, with no location filter; a null or
	 * empty list throws IllegalArgumentException.
	 */
	@Override
	public List<Map<String, Object>> getUserLoginFilteredByRoleCode(List<Integer> roleCodes) {
		if (roleCodes == null || roleCodes.size() == 0) {
			throw new IllegalArgumentException(" Invalid roleCodes ");
		}
		
		String query = " Select mu.login as login , mu.userCode as userCode, "
				+ " mur.id.roleCode as roleCode "
				+ " from MasterUser mu  "
				+ " inner join MasterUserRole mur on mu.userCode = mur.id.userCode  "
				+ "where mu.tenantCode =:tenantCodeP and mu.compCode =:compCodeP  "+ 
				" and mur.id.roleCode in :roleCodesP ";
		Query hqlQuery = documentDataRepository.createQuery(query);
		hqlQuery.setInteger("tenantCodeP", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setInteger("compCodeP", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameterList("roleCodesP", roleCodes);
		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return (List<Map<String, Object>>) hqlQuery.list();

	}

	/**
	 * Returns 0 when the current selected role covers all branches or when the user's role row has
	 * location 0. Otherwise returns the branch code that MasterUtilitiesService gives for that
	 * location.
	 */
	@Override
	public int getUserBranchCode() {

		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();

		String query = "Select isallbranchrole from MasterRole where tenantCode=:tenantCodeP and compCode=:compCodeP and "
				+ "roleCode=:roleCodeP";

		boolean isAllBranchCode = (boolean) documentDataRepository.createQuery(query)
				.setParameter("compCodeP", tenantIdentity.getCompCode())
				.setParameter("roleCodeP", tenantIdentity.getCurrentSelectedRole())
				.setParameter("tenantCodeP", tenantIdentity.getTenantCode()).uniqueResult();

		if (isAllBranchCode == true) {
			return 0;
		} else {
			// Reads the user's role row for the selected role, whose id carries the location code.
			MasterUserRole masterUserRole = userRoleLocationService.getMasterUserRole(tenantIdentity.getUserCode(),
					tenantIdentity.getCurrentSelectedRole());
			int locationCode = masterUserRole.getId().getLocationCode();
			if (locationCode == 0) {
				return 0;
			}
			return masterUtilitiesService.getBranchCode(locationCode);
		}
	}
	
	
	/**
	 * Returns not-yet-passed users of all three role types, concatenated as role type 1, then 2,
	 * then 3, each group ordered by holder description. The pass filter compares against the role
	 * identity of the current selected role.
	 */
	@Override
	public List<Map<String, Object>> getNotApprovalListOfUsers() {
		MasterRole mstRole = documentDataRepository.getById(MasterRole.class, documentDataRepository.getTenantIdentity().getCurrentSelectedRole());
		
		List<Map<String, Object>> listOfAllUsers=new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> listOfNotApprovalEmpUsers=new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> listOfNotApprovalSupUsers=new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> listOfNotApprovalCustUsers=new ArrayList<Map<String, Object>>();
		
		
		// The three helpers run in sequence with the same role, and each returns its own list, so
		// an empty group adds nothing to the result.
		listOfNotApprovalEmpUsers =getNotApprovalListOfEmpUsers(mstRole);        
		listOfNotApprovalSupUsers =getNotApprovalListOfSupUsers(mstRole);	
		listOfNotApprovalCustUsers =getNotApprovalListOfCustUsers(mstRole);        
		
		
		if(!listOfNotApprovalEmpUsers.isEmpty() && listOfNotApprovalEmpUsers!=null) {
			listOfAllUsers.addAll(listOfNotApprovalEmpUsers);
		}
		if(!listOfNotApprovalSupUsers.isEmpty() && listOfNotApprovalSupUsers!=null) {
			listOfAllUsers.addAll(listOfNotApprovalSupUsers);
		}
		if(!listOfNotApprovalCustUsers.isEmpty() && listOfNotApprovalCustUsers!=null) {
			listOfAllUsers.addAll(listOfNotApprovalCustUsers);
		}
										
		
		return listOfAllUsers;
		
	}

	/**
	 * Not-yet-passed users with role type 1, with designation columns. It keeps users never
	 * passed, or first passed from a session whose role identity differs from mstRole's.
	 */
	List<Map<String, Object>> getNotApprovalListOfEmpUsers(MasterRole mstRole) {
		//For Employee
		StringBuilder sb = new StringBuilder(5000);
		String selectColumns = getCommonQueryStringForUser();
		// The appended text starts with a comma because getCommonQueryStringForUser ends after the
		// holders column.
		sb.append(selectColumns).append(",  coalesce(des.masterCode,0) as designationCode,   coalesce(des.description,'') AS designation  "
						+ "FROM MasterUser mu   LEFT OUTER JOIN PrimeMaster hold     ON mu.holdersCode = hold.masterCode     AND mu.tenantCode = hold.tenantCode     AND "
						+ "mu.compCode = hold.compCode     AND hold.masterType =602  LEFT OUTER JOIN PrimeMasterDetail holdDet  ON hold.masterCode = holdDet.masterCode     AND mu.tenantCode = holdDet.tenantCode     AND mu.compCode = holdDet.compCode     AND hold.masterType = holdDet.masterType    AND holdDet.id.fieldNo = 26    LEFT OUTER JOIN PrimeMaster des     ON holdDet.fieldValue = des.masterCode     AND des.tenantCode = holdDet.tenantCode     AND des.compCode = holdDet.compCode     AND des.masterType =  601      LEFT OUTER JOIN MasterRole mr    ON mu.tenantCode = mr.tenantCode    AND mu.compCode = mr.compCode    AND mu.defaultRoleCode = mr.roleCode    LEFT OUTER JOIN MasterRole mrMob"
						+ "    ON mu.tenantCode = mrMob.tenantCode    AND mu.compCode = mrMob.compCode    AND mu.defaultMobileRoleCode = mrMob.roleCode  LEFT JOIN LoginSession ls   ON ls.sessionCode=mu.passedByLogCode1  LEFT JOIN MasterRole mr1   ON ls.roleCode=mr1.roleCode  where  mu.tenantCode=:tenantCode and mu.compCode=:compCode  and mu.isPassed =0  and ((mu.passedByLogCode1>0 AND mr1.roleIdentity<>:roleIdentity) OR (COALESCE(mu.passedByLogCode1,0)=0)) and mr.roletype= 1   GROUP BY mu.userCode  ORDER BY hold.description ASC ");

		Query hqlQuery = documentDataRepository.createQuery(sb.toString());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("roleIdentity", mstRole.getRoleIdentity());

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (List<Map<String, Object>>) hqlQuery.list();        
	}

	/**
	 * Role type 2 counterpart of getNotApprovalListOfEmpUsers, without designation columns and
	 * with holder master type 203.
	 */
	List<Map<String, Object>> getNotApprovalListOfSupUsers(MasterRole mstRole) {
		//For Supplier
		StringBuilder sb = new StringBuilder(2000);
		String selectColumns = getCommonQueryStringForUser();
        sb.append(selectColumns);				
				sb.append("FROM MasterUser mu   LEFT OUTER JOIN PrimeMaster hold     ON mu.holdersCode = hold.masterCode     AND mu.tenantCode = hold.tenantCode     AND mu.compCode = hold.compCode     AND hold.masterType = 203    LEFT OUTER JOIN MasterRole mr    ON mu.tenantCode = mr.tenantCode    AND mu.compCode = mr.compCode    AND mu.defaultRoleCode = mr.roleCode    LEFT OUTER JOIN MasterRole mrMob    ON mu.tenantCode = mrMob.tenantCode    AND mu.compCode = mrMob.compCode    AND mu.defaultMobileRoleCode = mrMob.roleCode  LEFT JOIN LoginSession ls   ON ls.sessionCode=mu.passedByLogCode1  LEFT JOIN MasterRole mr1   ON ls.roleCode=mr1.roleCode  where  mu.tenantCode=:tenantCode and mu.compCode=:compCode  and mu.isPassed =0  and ((mu.passedByLogCode1>0 AND mr1.roleIdentity<>:roleIdentity) OR (COALESCE(mu.passedByLogCode1,0)=0)) and mr.roletype=2  GROUP BY mu.userCode "
						+ " ORDER BY hold.description ASC ");

		Query hqlQuery = documentDataRepository.createQuery(sb.toString());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("roleIdentity", mstRole.getRoleIdentity());

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (List<Map<String, Object>>) hqlQuery.list();        
	}
	
	/**
	 * Role type 3 counterpart of getNotApprovalListOfEmpUsers, without designation columns and
	 * with holder master type 501.
	 */
	List<Map<String, Object>> getNotApprovalListOfCustUsers(MasterRole mstRole) {
		//For Customer
		StringBuilder sb = new StringBuilder();
		String selectColumns = getCommonQueryStringForUser();
        sb.append(selectColumns);				
				sb.append("FROM MasterUser mu   LEFT OUTER JOIN PrimeMaster hold     ON mu.holdersCode = hold.masterCode     AND mu.tenantCode = hold.tenantCode     AND mu.compCode = hold.compCode   AND hold.masterType =501     LEFT OUTER JOIN MasterRole mr    ON mu.tenantCode = mr.tenantCode    AND mu.compCode = mr.compCode    AND mu.defaultRoleCode = mr.roleCode    LEFT OUTER JOIN MasterRole mrMob    ON mu.tenantCode = mrMob.tenantCode    AND mu.compCode = mrMob.compCode    AND mu.defaultMobileRoleCode = mrMob.roleCode  LEFT JOIN LoginSession ls   ON ls.sessionCode=mu.passedByLogCode1  LEFT JOIN MasterRole mr1   ON ls.roleCode=mr1.roleCode  where  mu.tenantCode=:tenantCode and mu.compCode=:compCode  and mu.isPassed =0  and ((mu.passedByLogCode1>0 AND mr1.roleIdentity<>:roleIdentity) OR (COALESCE(mu.passedByLogCode1,0)=0)) and mr.roletype=3  GROUP BY mu.userCode  ORDER BY hold.description ASC ");

		Query hqlQuery = documentDataRepository.createQuery(sb.toString());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("roleIdentity", mstRole.getRoleIdentity());

		hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return (List<Map<String, Object>>) hqlQuery.list();        
	}

	/**
	 * Shared SELECT clause for the three not-yet-passed queries, with the search's aliases plus
	 * isPassed. It ends with no trailing comma and no FROM, so callers append either more columns
	 * starting with a comma or the FROM clause.
	 */
	String getCommonQueryStringForUser() {
		String query = "SELECT\tmu.userCode AS userCode,mu.tenantCode AS tenantCode ,mu.compCode AS compCode,mu.holdersCode AS holdersCode, mr.roletype As roleTypeCode, "
				+ " case when mr.roletype = 1 then 'Employee' when mr.roletype = 2 then 'Supplier' Else 'Customer' END as roleType, "
				+ "mu.login AS login,'**S3CR3T**' AS password,mu.cancelFlag AS cancelFlag,mu.isActive AS isActive,mu.passwordSetOn AS passwordSetOn,"
				+ "mu.passwordExpiresOn AS passwordExpiresOn,mu.passwordChangedBy AS passwordChangedBy,mu.creationDateTime AS creationDateTime,mu.createdBy AS createdBy,mu.addedByAcme AS addedByAcme,mu.passwordPolicyCode AS passwordPolicyCode,mu.defaultRoleCode AS defaultRoleCode, "
				+ "coalesce(mr.description,'') AS defaultRole, mu.defaultMobileRoleCode AS defaultMobileRoleCode,  "
				+ "coalesce(mrMob.description,'') AS defaultMobileRole, " + "mu.isPassed AS isPassed, "
				+ " coalesce(hold.description,'') AS holders  ";
		return query;
	}

}
