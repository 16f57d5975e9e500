/*
 * Declares the single operation that persists entity metadata records.
 */
package com.acme.document.service.mongodb;

import com.acme.document.core.mongodb.model.EntityMetaData;

public interface EntityDataOperationService {

	void save(EntityMetaData entity);

}
