/*
 * Persists entity metadata by passing each record straight to the injected repository's save, with
 * no validation or tenant scoping added here.
 */
package com.acme.document.service.mongodb;

import com.acme.document.core.mongodb.model.EntityMetaData;
import com.acme.document.data.repository.mongodb.EntityDataOperationRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EntityDataOperationServiceImpl implements EntityDataOperationService {

	@Autowired
	private EntityDataOperationRepository repo;

	@Override
	public void save(EntityMetaData entity) {
		repo.save(entity);
	}

}
