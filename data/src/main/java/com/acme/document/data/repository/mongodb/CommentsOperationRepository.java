/*
 * Spring Data repository for Comment documents with String ids, adding one derived query to the
 * inherited CRUD methods.
 */
package com.acme.document.data.repository.mongodb;

import com.acme.document.core.mongodb.model.Comment;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface CommentsOperationRepository extends CrudRepository<Comment, String> {
	/**
	 * Matches all five codes together and sorts by dateTime, newest first. Returns an empty list
	 * when nothing matches.
	 */
	List<Comment> findByModuleCodeAndEntityCodeAndSubEntityCodeAndTenantCodeAndCompCodeOrderByDateTimeDesc(int moduleCode,
			int entityCode, int subEntityCode, int tenantCode, int compCode);
}
