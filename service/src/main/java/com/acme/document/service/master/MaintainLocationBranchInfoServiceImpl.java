/*
 * Keeps the rows that tie locations to branches up to date, and serves each location's child
 * location codes from a cached comma-separated string. Adding a row saves it, recomputes branch
 * codes for the locations in the branch map from the inventory service, and then blanks the cached
 * string on every row of the tenant and company. Deleting a location's rows blanks the cache in
 * the same way. getsubLocationList reads the cache; when it is null or empty, it fetches the
 * children from the master hierarchy and writes them back for that one location. The sub-location
 * read and update methods each have an overload that takes explicit tenant and company codes in
 * place of the repository's current identity.
 */
package com.acme.document.service.master;

import com.acme.common.core.persistence.LocationBranchInfo;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.BaseTransactionServiceForCommon;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/******
 * 
 * @see : IMPLEMENTING THE LOCATIONBRANCHINFOSERVICE AND EXTENDS THE
 *      BASETRANSACTIONSERVICEFORCOMMON AND UPDATE THE LOCATION,BRANCH RELATION
 *      DETAILS.
 *
 ******/

@Service
public class MaintainLocationBranchInfoServiceImpl extends BaseTransactionServiceForCommon
		implements MaintainLocationBranchInfoService {

	/**
	 * All three collaborators are set once, through the constructor.
	 */
	private CommonDataRepository commonDataRepository;
	private InventoryMasterService inventoryMasterService;
	private DocumentDataRepository dataReposotiry;

	@Autowired
	public MaintainLocationBranchInfoServiceImpl(CommonDataRepository commonDataRepository,
			InventoryMasterService inventoryMasterService, DocumentDataRepository dataReposotiry) {
		this.commonDataRepository = commonDataRepository;
		this.inventoryMasterService = inventoryMasterService;
		this.dataReposotiry = dataReposotiry;
	}

	/**************************************************************************************************
	 *
	 * @description : USED FOR ADD RECORD IN MAINTAIN LOCATION BRANCH INFO
	 *
	 *              1)FIRST IT WILL ADD NEW RECORD IN LOCATIONBRANCHINFO
	 *
	 *              2)SET THE BRANCHCODE IN LOCATIONBRANCHINFO
	 *
	 *              3)UPDATE LOCATION RELATED INFO IN NESTED STRING
	 *
	 ***************************************************************************************************/

	@Override
	@Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void addRecordInLocationBranchInfo(LocationBranchInfo locationBranchInfo) {
		// Order matters: the row is saved first, then branch codes are rewritten, then the cache
		// is blanked. Any failure throws, and because rollbackFor covers Exception, the save is
		// rolled back with the rest.
		commonDataRepository.saveOrUpdate(locationBranchInfo);
		// Each key is a branch code and each value lists the location codes that updateBranchCode
		// assigns to that branch.
		final Map<Integer, List<Integer>> branchMap = inventoryMasterService.getBranchLocationString();
		updateBranchCode(branchMap);
		// With blankString true, locationCode does not narrow the update; all rows are cleared.
		updateSubChildList(locationBranchInfo.getId().getLocationCode(), true, "");

	}

	/**************************************************************************************************
	 *
	 * @description : USED FOR DELETE RECORD IN MAINTAIN LOCATION BRANCH INFO
	 *
	 *              1)DELETE THE RECORDS FROM LOCATIONBRANCHINFO BASED ON LOCATIONCODE
	 *
	 *              2)UPDATE LOCATION RELATED INFO IN NESTED STRING
	 *
	 ***************************************************************************************************/

	@Override
	@Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public void deleteBranchLocationRelation(final int masterCode) {

		// Deletes every relation row for the location within the current tenant and company;
		// matching no rows is not an error.
		final Query query = commonDataRepository.createQuery(
				"delete from LocationBranchInfo where id.locationCode = :masterCode  and id.compCode =:compCode and id.tenantCode =:tenantCode");
		query.setParameter("masterCode", masterCode);
		query.setParameter("compCode", commonDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode());
		query.executeUpdate();

		// All cached strings are blanked, not just this location's, so no row keeps a list that
		// may still name the removed location.
		updateSubChildList(masterCode, true, "");
	}

	/**************************************************************************************************
	 *
	 * @description : USED FOR UPDATE BRANCH CODE.
	 *
	 *              1)UPDATE THE BRANCHCODE IN LOCATIONBRANCHINFO FOR PARTICULAR
	 *              COMPCODE AND TENANTCODE USING LOCATION CODE.
	 *
	 ***************************************************************************************************/

	@Override
	public void updateBranchCode(final Map<Integer, List<Integer>> branchMap) {

		// One bulk update runs per branch key. If a location appears under two keys, it ends with
		// the branch code of whichever key the iteration visits last, and an empty map updates
		// nothing.
		for (final Integer key : branchMap.keySet()) {

			final String queryString = "update LocationBranchInfo  set branchCode =:branchCode  where id.compCode=:compCode"
					+ " and id.tenantCode =:tenantCode  and id.locationCode in (:locationList)";

			final Query hqlQuery = commonDataRepository.createQuery(queryString);
			hqlQuery.setParameter("compCode", commonDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("branchCode", key);
			hqlQuery.setParameterList("locationList", branchMap.get(key));
			try {
				hqlQuery.executeUpdate();
			} catch (final Exception e) {
				// Any failure is rethrown as AcmeException, which ends the loop, so branches later
				// in the iteration are not updated.
				throw new AcmeException("CanNot Update Location BranchCode" + e);
			}
		}

	}

	/**************************************************************************************************
	 *
	 * @description : USED FOR GET THE SUBLOCATIONLIST.
	 *
	 *              1)IF SUBLOCATION STRING EMPTY THEN IT WILL CALL GETCHILD METHOD
	 *
	 ***************************************************************************************************/

	@Override
	@Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<Integer> getsubLocationList(final int locationCode) {
		// The result comes from the cached string when present; for example "12,15,20" yields [12,
		// 15, 20].
		final List<Integer> locationList = new ArrayList<>();
		String subMasterCodeString = "";

		final Criteria criteria = commonDataRepository.createCriteria(LocationBranchInfo.class);
		criteria.add(Restrictions.eq("id.compCode", commonDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("id.tenantCode", commonDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("id.locationCode", locationCode))
				.setProjection(Projections.property("subLocationString"));

		// uniqueResult yields null when no row matches and throws when more than one row matches.
		subMasterCodeString = (String) criteria.uniqueResult();

		if (subMasterCodeString != null && !subMasterCodeString.isEmpty()) {
			for (final String s : subMasterCodeString.split(",")) {
				// Every entry must be a plain integer; a space or other text throws
				// NumberFormatException.
				locationList.add(Integer.parseInt(s));
			}
		}
		// An empty child list is stored as "", so the lookup runs again on every call for that
		// location.
		if (locationList.isEmpty()) {
			// The fetched children are joined with commas, so [12, 15] is stored as "12,15". With
			// blankString false, only this location's row is written. If the location has no
			// relation row, the update matches nothing and the lookup repeats on each call.
			final List<Integer> subLocationList = dataReposotiry.getChilds(PrimeMaster.class, locationCode, 1);
			updateSubChildList(locationCode, false, StringUtils.join(subLocationList, ','));

			// The list from getChilds is returned directly, not the parsed cache.
			return subLocationList;

		}

		return locationList;
	}

	@Override
	@Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<Integer> getsubLocationList(final int locationCode, final int tenantCode, final int compCode) {
		final List<Integer> locationList = new ArrayList<>();
		String subMasterCodeString = "";

		final Criteria criteria = commonDataRepository.createCriteria(LocationBranchInfo.class);
		criteria.add(Restrictions.eq("id.compCode", compCode)).add(Restrictions.eq("id.tenantCode", tenantCode))
				.add(Restrictions.eq("id.locationCode", locationCode))
				.setProjection(Projections.property("subLocationString"));

		subMasterCodeString = (String) criteria.uniqueResult();

		if (subMasterCodeString != null && !subMasterCodeString.isEmpty()) {
			for (final String s : subMasterCodeString.split(",")) {
				locationList.add(Integer.parseInt(s));
			}
		}
		if (locationList.isEmpty()) {
			// Unlike the other overload, this passes MasterTypes.MASTER_LOCATION and the explicit
			// codes to getChilds.
			final List<Integer> subLocationList = dataReposotiry.getChilds(PrimeMaster.class, locationCode, MasterTypes.MASTER_LOCATION,
					compCode, tenantCode);
			updateSubChildList(locationCode, false, StringUtils.join(subLocationList, ','), tenantCode, compCode);

			return subLocationList;

		}
		return locationList;
	}

	/**************************************************************************************************
	 *
	 * @description : USED FOR UPDATE SUBLOCATIONLIST IN LOCATIONBRANCHINFO.
	 *
	 *              1)UPDATE THE LOCATION RELATED RELATION LIKE SUBLOCATIONLIST IN
	 *              LOCATIONBRANCHINFO FOR PARTICULAR COMPCODE AND TENANTCODE USING
	 *              LOCATION CODE.
	 *
	 ***************************************************************************************************/

	@Override
	public void updateSubChildList(final int locationCode, final boolean blankString, final String locationString) {

		final StringBuilder queryString = new StringBuilder(160).append(
				"update LocationBranchInfo  set subLocationString =:subChildString  where id.compCode =:compCode and id.tenantCode =:tenantCode");

		if (!blankString) {
			queryString.append(" and id.locationCode =:locationCode ");
		}
		final Query hqlQuery = commonDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("compCode", commonDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("subChildString", locationString);
		// locationCode is bound only when its clause was appended, because the query text and the
		// bound names must match.
		if (!blankString) {
			hqlQuery.setParameter("locationCode", locationCode);
		}

		try {
			hqlQuery.executeUpdate();
		} catch (final Exception e) {
			// The original exception is kept as the cause. Inside one of the transactional callers
			// this makes the whole transaction roll back.
			throw new AcmeException(" Can Not Update LocationBranchInfo", e);
		}

	}

	@Override
	public void updateSubChildList(final int locationCode, final boolean blankString, final String locationString,
			final int tenantCode, final int compCode) {

		final StringBuilder queryString = new StringBuilder(150).append(
				"update LocationBranchInfo  set subLocationString =:subChildString  where id.compCode =:compCode and id.tenantCode =:tenantCode");

		if (!blankString) {
			queryString.append(" and id.locationCode =:locationCode");
		}
		final Query hqlQuery = commonDataRepository.createQuery(queryString.toString());
		if (!blankString) {
			hqlQuery.setParameter("locationCode", locationCode);
		}
		hqlQuery.setParameter("compCode", compCode);
		hqlQuery.setParameter("tenantCode", tenantCode);
		hqlQuery.setParameter("subChildString", locationString);

		try {
			hqlQuery.executeUpdate();
		} catch (final Exception e) {
			throw new AcmeException(" Can Not Update LocationBranchInfo", e);
		}

	}
}
