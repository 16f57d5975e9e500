/*
 * Declares tag and comment operations: saving them, full-text search grouped by module, lookups
 * for one entity identified by its module, entity and sub-entity codes, deleting a comment by id,
 * and deleting every record tied to one entity.
 */
package com.acme.document.service.mongodb;

import com.acme.document.core.mongodb.model.Comment;
import com.acme.document.core.mongodb.model.ModulewiseSearch;
import com.acme.document.core.mongodb.model.Tag;
import com.acme.document.core.mongodb.model.TextSerch;

import java.util.List;

public interface TagsAndCommentsOperationService {

	Tag saveOrUpdate(Tag entity);

	List<ModulewiseSearch> getTagsFromDescription(TextSerch data);

	List<Tag> getAllTags(TextSerch data);

	List<Integer> getEntityCodesOfMatchingTags(String searchText, Integer moduleCode, Integer entityCode);

	Tag getAllTagsAgainstEntity(Tag tag);

	Comment saveComment(Comment comment);

	List<Comment> getAllCommentsOfEntity(Comment comment);

	void deleteComment(String id);

	void deleteEntity(int moduleCode, int entityCode, int subEntityCode);

}
