/*
 * Produces a report of item categories, each with its parent item's description and the lookup
 * value of the category's field 5 detail, sorted by item and then by category. When the item code
 * is positive, the method first collects the codes that getChilds returns for it in the
 * ItemClassificationGroup hierarchy. It then keeps only items whose field 4 value is one of those
 * codes. Otherwise every category of the current tenant and company is returned. The HQL text and
 * its bindings are built in two passes that must agree, and each row becomes a view model by
 * column alias.
 */
package com.acme.document.service.makingType;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.data.repository.InventoryDataRepository;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ItemCategoryWsieLabourChargTypeServiceImpl extends BaseTransactionServiceForDocument
		implements ItemCategoryWsieLabourChargTypeService {

	@Autowired
	private DocumentDataRepository docRepo;

	@Autowired
	private MasterUtilitiesService masterService;

	@Autowired
	private DateUtility dateUtility;

	@Autowired
	private InventoryDataRepository inventoryDataRepository;

	@Override
	public List<ItemCategoryWsieLabourChargTypeViewModel> getItemCategoryMakingTypeWiseReport(int itemCode) {

		List<Integer> groupList = new ArrayList<>();
		List<String> groupListStr = new ArrayList<>();
		String defaultValue = "28";

		String itemCodeList = "";
		// A zero or negative item code skips the group lookup and leaves itemCodeList empty, so
		// the query is not narrowed and every category row is returned.
		if (itemCode > 0) {
			groupList = inventoryDataRepository.getChilds(
					"com.acme.inventory.core.persistence.document.ItemClassificationGroup", itemCode, 0);

			// The group codes are bound as strings to match against d.fieldValue.
			for (Integer glist : groupList) {
				groupListStr.add(String.valueOf(glist));
			}
			itemCodeList = " AND d.fieldValue IN (:groupListStr) ";
		}

		// 820 is only the starting capacity; the builder grows if the assembled text is longer.
		final StringBuilder hqlQueryBuilder = new StringBuilder(820);

		// The aliases item, category and makingType must match property names of the view model,
		// or aliasToBean cannot fill the rows.
		hqlQueryBuilder.append(" SELECT b.description AS item, a.description AS category, c.fieldLookupValue AS makingType "//
				+ "FROM SecondaryMaster a " //
				+ " JOIN PrimeMaster b ON a.compCode=b.compCode AND a.tenantCode=b.tenantCode " //
				+ " AND a.otherMasterParentCode=b.masterCode AND b.masterType=:itemMasterType " //
				+ " JOIN PrimeMasterDetail d ON b.compCode=d.compCode AND d.tenantCode=b.tenantCode " //
				+ "AND b.masterType= d.masterType AND b.masterCode=d.masterCode AND d.id.fieldNo=4 " //
				+ " JOIN SecondaryMasterDetail c ON a.compCode=c.compCode AND a.tenantCode=c.tenantCode " //
				+ " AND a.masterCode=c.masterCode AND a.masterType=c.masterType AND c.id.fieldNo=5 " //
				+ " WHERE a.tenantCode=:tenantCode AND a.compCode=:compCode " //
				+ " AND a.masterType=:catMasterType " //
				+ " AND b.masterType=:itemMasterType AND c.masterType=:catMasterType ").append(itemCodeList)//
				.append(" ORDER BY b.description , a.description ");

		final Query hqlQuery = docRepo.createQuery(hqlQueryBuilder.toString());
		// Tenant and company come from the repository's current identity, so only that tenant's
		// and company's masters are read.
		hqlQuery.setParameter("tenantCode", docRepo.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode", docRepo.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("itemMasterType", MasterTypes.MASTER_ITEM);
		hqlQuery.setParameter("catMasterType", MasterTypes.MASTER_ITEMCATEGORY);

		// This binding must stay in step with the clause appended above. Hibernate rejects a query
		// with an unbound parameter, and also a bound name that the query does not contain.
		if (itemCode > 0) {
			hqlQuery.setParameterList("groupListStr", groupListStr);
		}

		hqlQuery.setResultTransformer(Transformers.aliasToBean(ItemCategoryWsieLabourChargTypeViewModel.class));
		// list() returns an empty list rather than null when no category matches.
		final List<ItemCategoryWsieLabourChargTypeViewModel> result = hqlQuery.list();

		return result;
	}

}
