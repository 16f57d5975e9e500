/*
 * Builds an in-transit stock report for one branch or for the whole tenant. A requested branch is
 * mapped through the common repository to its in-transit location, and that location's child
 * locations are listed; without a branch, the in-transit code of every BranchInfo row is used. The
 * inventory service turns the location list into report rows and may add messages to the caller's
 * list. Only when there are no messages are the rows' document own codes looked up, so that login,
 * description and master code can be copied onto each row in place. Each HQL query built here
 * filters on the comp and tenant codes of the tenant identity.
 */
package com.acme.document.service;

import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.utility.ListUtilities;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.PendingIntransitStockInventoryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PendingIntransitStockServiceImpl extends BaseTransactionServiceForDocument implements PendingIntransitStockService {

	private DocumentDataRepository			documentDataRepository;

	private PendingIntransitStockInventoryService	inTransitInventoryService;

	private CommonDataRepository			commonDataRepository;

	private CustomMessageSource			customMessageSource;

	private ListUtilities				listUtilities;

	@Autowired
	public PendingIntransitStockServiceImpl(
			DocumentDataRepository documentDataRepository,
			PendingIntransitStockInventoryService inTransitInventoryService,
			CommonDataRepository commonDataRepository,
			CustomMessageSource customMessageSource,
			ListUtilities listUtilities) {
		super();
		this.documentDataRepository = documentDataRepository;
		this.inTransitInventoryService = inTransitInventoryService;
		this.commonDataRepository = commonDataRepository;
		this.customMessageSource = customMessageSource;
		this.listUtilities = listUtilities;
	}

	/**
	 * Returns the in-transit location code from the branch's BranchInfo row, or the given code
	 * itself when no row or a null value comes back; for example, branch 12 with no row returns
	 * 12. uniqueResult fails if the tenant has more than one row for the branch, and the cast
	 * needs the column to map to an Integer.
	 */
	@Override
	public int getIntransitLocation(int branchCode) {

		String queryString = " select inTransitLocationCode From   BranchInfo where compCode =:compCode And tenantCode =:tenantCode "
				+ " and branchCode =:branchCode";

		Query hqlQuery = commonDataRepository.createQuery(queryString);

		hqlQuery.setParameter("branchCode", branchCode);
		hqlQuery.setParameter("compCode", commonDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode());

		Object object = hqlQuery.uniqueResult();

		if (object != null) {
			branchCode = (Integer) object;
		}

		return branchCode;

	}

	@Override
	public List<Map<String, Object>> getInTransitStockDetails(Map<String, Object> requestMap, List<String> listOfMessage) {

		List<Map<String, Object>> listOfInTransitLocation = new ArrayList<>();

		List<Map<String, Object>> listOfInTransitLocation1 = new ArrayList<>();

		Set<Long> documentOwnCodeList = new HashSet<>();

		List<Integer> inTransitLocationList = new ArrayList<>();

		int branchCode = 0;

		int inTransitLoc = 0;

		// Without a branchCode key both codes stay 0, which selects the all-branches path below;
		// the value must be a boxed Integer for the int cast to work.
		if (requestMap.containsKey("branchCode")) {

			branchCode = (int) requestMap.get("branchCode");

			branchCode = commonDataRepository.getBranchCode(branchCode);

			inTransitLoc = getIntransitLocation(branchCode);

		}

		if (branchCode != 0) {

			inTransitLocationList = documentDataRepository.getChilds(PrimeMaster.class, inTransitLoc, 1);

		} else {

			inTransitLocationList = getAllIntransitLocations();

			// Zero codes are dropped so they are not passed on as locations, which means a branch
			// whose in-transit code is 0 adds nothing.
			inTransitLocationList.removeIf(t -> t.equals(new Integer(0)));

		}

		// An empty list adds a message but does not stop the call: the inventory service still
		// runs, and the now non-empty message list keeps the document lookup below from running.
		if (inTransitLocationList == null || inTransitLocationList.isEmpty()) {

			listOfMessage.add(customMessageSource.getMessage("intransit_location_list_empty", null));

		}

		listOfInTransitLocation = inTransitInventoryService.getColumnForInTransitDocumentReport(inTransitLocationList, requestMap, listOfMessage);

		if (listOfMessage.isEmpty() && !listOfInTransitLocation.isEmpty()) {

			for (int i = 0; i < listOfInTransitLocation.size(); i++) {

				// The set drops repeated own codes when several rows come from one document; each
				// row's documentOwnCode must be a Long or the cast fails.
				documentOwnCodeList.add(((Long) listOfInTransitLocation.get(i).get("documentOwnCode")).longValue());

			}

			// MasterUser is left-joined so documents without a matching user still appear, with
			// login ' '. DocMaster is inner-joined, so documents with no DocMaster row drop out.
			// Cancelled documents are excluded, and GROUP BY ownCode keeps one row per document.
			String queryString = " select COALESCE(b.login,' ') as login, a.ownCode as ownCode, COALESCE(c.description,' ') as description, "
					+ " a.documentMasterCode As documentMasterCode"
					+ " From DocumentMain a"
					+ " left Join MasterUser b On a.compCode = b.compCode  and a.tenantCode = b.tenantCode AND a.userCode = b.userCode "
					+ " Join DocMaster c On a.compCode = c.compCode  and a.tenantCode = c.tenantCode AND a.documentMasterCode = c.documentMasterCode "
					+ " where a.compCode = :compCode AND a.tenantCode = :tenantCode and a.ownCode in (:documentOwnCodeList) and a.cancelFlag = :cancelFlag "
					+ " GROUP BY a.ownCode order by a.documentMasterCode";

			Query hqlQuery = documentDataRepository.createQuery(queryString);

			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("cancelFlag", false);

			hqlQuery.setParameterList("documentOwnCodeList", documentOwnCodeList);

			hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

			listOfInTransitLocation1 = hqlQuery.list();

		}

		updateTransferedByInfo(listOfInTransitLocation, listOfInTransitLocation1);

		return listOfInTransitLocation;

	}

	/**
	 * Copies login (as transferedBy), description and documentMasterCode from each lookup row onto
	 * every report row whose documentOwnCode equals that lookup row's ownCode, using nested loops.
	 * Report rows with no match get none of these keys. Matching uses equals, so both values must
	 * be the same boxed type; a Long never equals an Integer.
	 */
	private void updateTransferedByInfo(List<Map<String, Object>> listOfInTransitLocation, List<Map<String, Object>> listOfInTransitLocation1) {

		List<Map<String, Object>> finalListOfInTransitLocation = new ArrayList<>();

		for (Map<String, Object> map : listOfInTransitLocation1) {
			for (Map<String, Object> map1 : listOfInTransitLocation) {
				if (map1.get("documentOwnCode").equals(map.get("ownCode"))) {
					map1.put("transferedBy", map.get("login"));
					map1.put("description", map.get("description"));
					map1.put("documentMasterCode", map.get("documentMasterCode"));
				}
			}
		}

		for (Map<String, Object> test : listOfInTransitLocation) {
			if (test.get("description") != null && test.get("description") != "") {
				Map<String, Object> map2 = new LinkedHashMap<>();
				map2.put("transferedBy", test.get("login"));
				map2.put("description", test.get("description"));
				map2.put("documentMasterCode", test.get("documentMasterCode"));

				finalListOfInTransitLocation.add(map2);
			}
		}
		Collections.sort(finalListOfInTransitLocation, (d1, d2) -> d1.get("description").toString().compareTo(d2.get("description").toString()));

	}

	/**
	 * Finds the SecondaryMaster row of masterType 315 whose description is the branch code as
	 * text, joined to its detail field 2, and returns true only when that field reads as 2. For
	 * branch 7 the description matched is "7": a value of "2" gives true, "1" gives false, and no
	 * row gives false. Non-numeric text throws NumberFormatException, and more than one row makes
	 * uniqueResult fail.
	 */
	@Override
	public boolean isHOlocation(int branchCode) {

		String selString = " SELECT b.fieldValue AS action FROM SecondaryMaster a  JOIN SecondaryMasterDetail b ON a.ownCode=b.id.mainTableOwnCode AND b.id.fieldNo = :actionField  WHERE a.compCode=:compCode AND a.tenantCode=:tenantCode AND a.masterType=:locationPo AND a.description =:description ";
		Query selQry = documentDataRepository.createQuery(selString);
		selQry.setParameter("actionField", 2);
		selQry.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		selQry.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		selQry.setParameter("locationPo", 315);
		selQry.setParameter("description", String.valueOf(branchCode));

		if (selQry.uniqueResult() == null)
			return false;
		return Integer.valueOf(selQry.uniqueResult().toString()) == 2;
	}

	/**
	 * Returns the in-transit code of every BranchInfo row for the tenant, without DISTINCT; the
	 * caller removes zero codes.
	 */
	private List<Integer> getAllIntransitLocations() {

		String queryString = " select inTransitLocationCode From   BranchInfo where compCode =:compCode And tenantCode =:tenantCode ";

		Query hqlQuery = commonDataRepository.createQuery(queryString);

		hqlQuery.setParameter("compCode", commonDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", commonDataRepository.getTenantIdentity().getTenantCode());

		List<Integer> intransitList = hqlQuery.list();

		return intransitList;

	}

}
