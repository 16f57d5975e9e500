/*
 * Sets the company code to 1 on stored MongoDB documents wherever it is 0, null or absent. This
 * covers the Tag, Comment and SearchEntity mappings and the GridFS file metadata in fs.files. One
 * try wraps every update, so the first failure skips all later ones, and the method still returns
 * true.
 */
package com.acme.document.service.versioncontrol;

import com.acme.common.data.component.VersionControlable;
import com.acme.document.core.mongodb.model.Comment;
import com.acme.document.core.mongodb.model.SearchEntity;
import com.acme.document.core.mongodb.model.Tag;
import com.mongodb.BasicDBObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Component;

@Component
public class Version17 implements VersionControlable {

	@Autowired
	private MongoTemplate mongoTemplate;

	@Autowired
	private MongoOperations mongoOperations;

	public boolean executeQuery() {
		try {
			Query query = new Query();
			query.addCriteria(Criteria.where("compCode").is(0));

			Query nullCompCodeQuery = new Query();
			// A null criterion also matches documents that lack the field, so this query and the 0
			// query together cover every value the migration targets.
			nullCompCodeQuery.addCriteria(Criteria.where("compCode").is(null));

			Update update = new Update().set("compCode", 1);

			mongoTemplate.updateMulti(query, update, Tag.class);
			mongoTemplate.updateMulti(nullCompCodeQuery, update, Tag.class);

			mongoTemplate.updateMulti(query, update, Comment.class);
			mongoTemplate.updateMulti(nullCompCodeQuery, update, Comment.class);

			mongoTemplate.updateMulti(query, update, SearchEntity.class);
			mongoTemplate.updateMulti(nullCompCodeQuery, update, SearchEntity.class);

			BasicDBObject queryObj = new BasicDBObject();
			// Only a null or missing metadata.compCode is matched here; a stored 0 in fs.files is
			// left as it is.
			queryObj.append("metadata.compCode", null);

			BasicDBObject updateObj = new BasicDBObject();
			updateObj.append("$set", new BasicDBObject().append("metadata.compCode", 1));

			mongoOperations.getCollection("fs.files").updateMulti(queryObj, updateObj);
		} catch (Exception e) {
		}
		return true;
	}

}
