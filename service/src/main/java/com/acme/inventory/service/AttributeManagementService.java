/*
 * Reads the current company's attribute master rows through Hibernate criteria and native SQL, and
 * saves new or changed attributes. Attributes are looked up by a set of codes, by name, or by
 * cancel status; the browse lookup copies each entity into a view model. Adding a record without a
 * master code gives it the company's highest code plus one, and getAttributeCode wraps the by-name
 * lookup, returning 0 when nothing matches.
 */
package com.acme.inventory.service;

import com.acme.inventory.core.persistence.document.AttributeMaster;
import com.acme.inventory.core.persistence.document.AttributeMasterId;
import com.acme.inventory.service.model.AttributeMasterBrowseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Reads and writes the attribute master of the inventory engine.
 */
@Service
public class AttributeManagementService extends InventoryServiceSupport {

	@SuppressWarnings("unchecked")
	public List<AttributeMaster> getAttributeMaster(Set<Integer> attributeCodes) {
		// An empty set returns a new empty list without running a query, which also avoids
		// building an IN clause with no values.
		return attributeCodes.isEmpty() ? new ArrayList<>() : repo.createCriteria(AttributeMaster.class).add(Restrictions.eq("id.compCode", comp()))
				.add(Restrictions.in("id.masterCode", attributeCodes)).list();
	}

	public AttributeMaster getAttributeMasterFromAttributeName(String name) {
		// setMaxResults(1) keeps uniqueResult from failing when several attributes share the name,
		// and with no order the row picked among duplicates is not fixed; null comes back when no
		// name matches.
		return (AttributeMaster) repo.createCriteria(AttributeMaster.class).add(Restrictions.eq("id.compCode", comp())).add(Restrictions.eq("name", name))
				.setMaxResults(1).uniqueResult();
	}

	/** The attributes for a browse list: status 0 the active ones, otherwise the cancelled ones. */
	@SuppressWarnings("unchecked")
	public List<AttributeMasterBrowseViewModel> getAttributeMasterRecords(int status) {
		List<AttributeMasterBrowseViewModel> list = new ArrayList<>();
		// Any nonzero status, such as 1 or -1, selects cancelFlag true.
		for (AttributeMaster a : (List<AttributeMaster>) repo.createCriteria(AttributeMaster.class).add(Restrictions.eq("id.compCode", comp()))
				.add(Restrictions.eq("cancelFlag", status != 0)).list()) {
			AttributeMasterBrowseViewModel m = new AttributeMasterBrowseViewModel();
			m.setMasterCode(a.getId().getMasterCode());
			m.setName(a.getName());
			m.setDataType(a.getDataType());
			m.setEntryMode(a.getEntryMode());
			// Only entry mode 2 is labelled "Selection"; every other value, 0 included, shows
			// "Manual".
			m.setEntryModeStr(a.getEntryMode() == 2 ? "Selection" : "Manual");
			list.add(m);
		}
		return list;
	}

	public int getMaxMasterCodeFromAttributeMaster() {
		// IFNULL turns a company with no attributes into 0, so its first added attribute gets code
		// 1.
		return num(one("SELECT IFNULL(MAX(MasterCode), 0) FROM attribute_master WHERE CompCode = :c"));
	}

	/** Saves a new attribute; without a master code it takes the next free one of the company. */
	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public AttributeMaster addRecordInAttributeMaster(AttributeMaster attribute) {
		// A master code of 0 counts as unset, like a null id, and the id is then replaced whole
		// with company, tenant and the next code; for example, with codes 1, 2 and 5 present the
		// new code is 6.
		if (attribute.getId() == null || attribute.getId().getMasterCode() == 0) {
			AttributeMasterId id = new AttributeMasterId();
			id.setCompCode(comp());
			id.setTenantCode(repo.getTenantIdentity().getTenantCode());
			id.setMasterCode(getMaxMasterCodeFromAttributeMaster() + 1);
			attribute.setId(id);
		}
		return repo.save(attribute);
	}

	@Transactional(value = "transactionManagerForInventory", readOnly = false, rollbackFor = Exception.class)
	public AttributeMaster saveAttributes(AttributeMaster attribute) {
		return repo.saveOrUpdate(attribute);
	}

	/** The code of the attribute with the name, 0 when none. */
	public int getAttributeCode(String name) {
		AttributeMaster a = getAttributeMasterFromAttributeName(name);
		// 0 means no attribute has the name; codes assigned by addRecordInAttributeMaster start at
		// 1.
		return a == null ? 0 : a.getId().getMasterCode();
	}
}
