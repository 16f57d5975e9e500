/*
 * Spring Data MongoDB repository storing EntityMetaData under a composite EntityId key, so lookups
 * by id need the whole EntityId value.
 */
package com.acme.document.data.repository.mongodb;

import com.acme.document.core.mongodb.model.EntityId;
import com.acme.document.core.mongodb.model.EntityMetaData;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface EntityDataOperationRepository extends MongoRepository<EntityMetaData, EntityId> {

}
