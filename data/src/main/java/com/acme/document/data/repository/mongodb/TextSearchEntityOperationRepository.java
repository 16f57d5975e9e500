/*
 * Spring Data MongoDB repository for SearchEntity documents keyed by String ids, relying only on
 * inherited MongoRepository methods.
 */
package com.acme.document.data.repository.mongodb;

import com.acme.document.core.mongodb.model.SearchEntity;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TextSearchEntityOperationRepository extends MongoRepository<SearchEntity, String> {

}
