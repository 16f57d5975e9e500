package com.acme.inventory.data.repository;

import com.acme.common.data.repository.AbstractGenericRepositoryImpl;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class InventoryDataRepositoryImpl extends AbstractGenericRepositoryImpl implements InventoryDataRepository {

	@Autowired
	public InventoryDataRepositoryImpl(SessionFactory sessionFactoryForInventory) {
		super(sessionFactoryForInventory);
	}
}
