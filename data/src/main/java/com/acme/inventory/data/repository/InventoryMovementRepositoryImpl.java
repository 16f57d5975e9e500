/*
 * Looks up one inventory movement by document line and direction, using a Hibernate criteria query
 * on the inventory session factory.
 */
package com.acme.inventory.data.repository;

import com.acme.common.data.repository.AbstractGenericRepositoryImpl;
import com.acme.inventory.core.persistence.document.InventoryMovement;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class InventoryMovementRepositoryImpl extends AbstractGenericRepositoryImpl implements InventoryMovementRepository {

	@Autowired
	public InventoryMovementRepositoryImpl(SessionFactory sessionFactoryForInventory) {
		super(sessionFactoryForInventory);
	}

	@Override
	public InventoryMovement getInventoryMovementByLineItemNo(long documentOwnCode, byte lineItemBlockNo, int lineItemNo, byte transactionType) {
		// Filters on the current tenant's compCode, the line keys and entryClubPosition 1 only;
		// setMaxResults(1) makes uniqueResult return the first row the database gives instead of
		// throwing on duplicates, and null when nothing matches.
		return (InventoryMovement) createCriteria(InventoryMovement.class).add(Restrictions.eq("compCode", getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("documentOwnCode", documentOwnCode)).add(Restrictions.eq("lineItemBlockNo", lineItemBlockNo))
				.add(Restrictions.eq("lineItemNo", lineItemNo)).add(Restrictions.eq("transactionType", transactionType))
				.add(Restrictions.eq("entryClubPosition", (byte) 1)).setMaxResults(1).uniqueResult();
	}
}
