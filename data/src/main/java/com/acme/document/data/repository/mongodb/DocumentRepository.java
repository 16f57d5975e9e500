/*
 * Spring Data MongoDB repository for DocumentViewModel with Long ids, using only inherited
 * methods.
 */
package com.acme.document.data.repository.mongodb;

import com.acme.document.core.mongodb.model.DocumentViewModel;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface DocumentRepository extends MongoRepository<DocumentViewModel, Long>{

}
