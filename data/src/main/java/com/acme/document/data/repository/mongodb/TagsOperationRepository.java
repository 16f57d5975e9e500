/*
 * Spring Data MongoDB repository for Tag documents with String ids.
 */
package com.acme.document.data.repository.mongodb;

import com.acme.document.core.mongodb.model.Tag;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface TagsOperationRepository extends MongoRepository<Tag, String> {
	/**
	 * Returns one Tag, or null when no document matches all five codes. More than one match makes
	 * Spring Data throw IncorrectResultSizeDataAccessException.
	 */
	Tag findByModuleCodeAndEntityCodeAndSubEntityCodeAndTenantCodeAndCompCode(int moduleCode, int entityCode,
			int subEntityCode, int tenantCode, int compCode);
}
