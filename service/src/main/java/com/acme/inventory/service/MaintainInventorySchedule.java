package com.acme.inventory.service;

import com.acme.inventory.core.persistence.document.InventoryMovement;

import java.util.List;

import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Service;

/**
 * Movements of a document that refer to earlier inventory lines (returns and issues against a reference).
 */
@Service
public class MaintainInventorySchedule extends InventoryServiceSupport {

	@SuppressWarnings("unchecked")
	public List<InventoryMovement> getInventoryReferenceRecords(long documentOwnCode) {
		return repo.createCriteria(InventoryMovement.class).add(Restrictions.eq("compCode", comp())).add(Restrictions.eq("documentOwnCode", documentOwnCode))
				.add(Restrictions.gt("inventoryReferenceCode", 0L)).list();
	}
}
