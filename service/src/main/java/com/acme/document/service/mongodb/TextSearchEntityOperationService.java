/*
 * Declares a single save-or-update operation for tags and separate save and delete operations for
 * comments.
 */
package com.acme.document.service.mongodb;

import com.acme.document.core.mongodb.model.Comment;
import com.acme.document.core.mongodb.model.Tag;

public interface TextSearchEntityOperationService {

	void saveOrUpdate(Tag tag);

	void saveComment(Comment comment);

	void deleteComment(Comment comment);

}
