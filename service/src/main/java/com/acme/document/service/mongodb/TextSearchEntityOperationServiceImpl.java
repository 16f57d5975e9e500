/*
 * Keeps per-entity search documents in step with tag and comment writes through MongoTemplate
 * upserts and updates. The tenant and company come from the injected tenant identity, not from the
 * incoming objects. getQuery matches documents that hold the five codes as top-level fields, and
 * getIdQuery matches documents that hold them inside an id. Tags go to both kinds of document, and
 * comments are pushed to and pulled from SearchEntity.
 */
package com.acme.document.service.mongodb;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.mongodb.model.Comment;
import com.acme.document.core.mongodb.model.NestedComment;
import com.acme.document.core.mongodb.model.SearchEntity;
import com.acme.document.core.mongodb.model.Tag;
import com.acme.document.core.mongodb.model.Tags;
import com.acme.document.data.repository.mongodb.TextSearchEntityOperationRepository;
import com.mongodb.BasicDBObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;

@Service
public class TextSearchEntityOperationServiceImpl implements TextSearchEntityOperationService {

	private TextSearchEntityOperationRepository textSearchRepository;
	private MongoTemplate mongoTemplate;
	private TenantIdentity tenantInfo;

	@Autowired
	public TextSearchEntityOperationServiceImpl(TextSearchEntityOperationRepository textSearchRepository,
			MongoTemplate mongoTemplate, TenantIdentity tenantInfo) {
		this.textSearchRepository = textSearchRepository;
		this.mongoTemplate = mongoTemplate;
		this.tenantInfo = tenantInfo;
	}

	/**
	 * Replaces the whole tags array rather than merging into it. The upsert inserts the document
	 * on the first save for an entity. The SearchEntity document and the id-keyed Tags document
	 * get the same array.
	 */
	@Override
	public void saveOrUpdate(Tag tag) {
		mongoTemplate.upsert(
				getQuery(tag.getModuleCode(), tag.getEntityCode(), tag.getSubEntityCode(), tenantInfo.getTenantCode(),
						tenantInfo.getCompCode()),
				new Update().set("tags", tag.getTags()), SearchEntity.class);

		mongoTemplate.upsert(
				getIdQuery(tag.getModuleCode(), tag.getEntityCode(), tag.getSubEntityCode(), tenantInfo.getTenantCode(),
						tenantInfo.getCompCode()),
				new Update().set("tags", tag.getTags()), Tags.class);
	}

	/**
	 * Appends a NestedComment built from the comment; the upsert creates the SearchEntity document
	 * on an entity's first comment, and saving the same comment twice pushes two entries.
	 */
	@Override
	public void saveComment(Comment comment) {
		NestedComment nested = NestedComment.extractCommentSpecificData(comment);
		mongoTemplate.upsert(
				getQuery(comment.getModuleCode(), comment.getEntityCode(), comment.getSubEntityCode(),
						tenantInfo.getTenantCode(), tenantInfo.getCompCode()),
				new Update().push("comments", nested), SearchEntity.class);
	}

	@Override
	public void deleteComment(Comment comment) {
		Query query = getQuery(comment.getModuleCode(), comment.getEntityCode(), comment.getSubEntityCode(),
				tenantInfo.getTenantCode(), tenantInfo.getCompCode());
		query.fields().elemMatch("comments",
				Criteria.where("comment").is(comment.getComment())
						.andOperator(Criteria.where("userCode").is(comment.getUserCode())));
		Update update = new Update();
		// The pull removes every entry whose comment text and userCode both equal the argument's,
		// so identical duplicates go together, across all matching documents.
		update.pull("comments", new BasicDBObject("comment", comment.getComment()).append("userCode", comment.getUserCode()));
		mongoTemplate.updateMulti(query, update, SearchEntity.class);
		
		 Query query1 = getIdQuery(comment.getModuleCode(), comment.getEntityCode(), comment.getSubEntityCode(),
				 tenantInfo.getTenantCode(), tenantInfo.getCompCode());
		query.fields().elemMatch("comments",
				Criteria.where("comment").is(comment.getComment())
				.andOperator(Criteria.where("userCode").is(comment.getUserCode())));
		Update update1 = new Update();
		update1.pull("comments", new BasicDBObject("comment", comment.getComment()).append("userCode", comment.getUserCode()));
		
	}

	/**
	 * The nested andOperator calls make each code a conjunct, so only an exact entity match within
	 * the tenant and company is selected.
	 */
	public static Query getQuery(int moduleCode, int entityCode, int subEntityCode, int tenantCode, int compCode) {
		Query query = new Query();
		query.addCriteria(Criteria.where("moduleCode").is(moduleCode)
				.andOperator(Criteria.where("entityCode").is(entityCode)
						.andOperator(Criteria.where("subEntityCode").is(subEntityCode)
								.andOperator(Criteria.where("tenantCode").is(tenantCode)
										.andOperator(Criteria.where("compCode").is(compCode))))));
		return query;

	}
	/**
	 * Applies the same five conditions as getQuery, but on the fields under id, for documents
	 * keyed by a composite id such as Tags.
	 */
	public static Query getIdQuery(int moduleCode, int entityCode, int subEntityCode, int tenantCode, int compCode) {
		Query idQuery = new Query();
		idQuery.addCriteria(Criteria
				.where("id.moduleCode").is(moduleCode).andOperator(
				Criteria.where("id.entityCode").is(entityCode).andOperator(
				Criteria.where("id.subEntityCode").is(subEntityCode).andOperator(
				Criteria.where("id.tenantCode").is(tenantCode).andOperator(
				Criteria.where("id.compCode").is(compCode))))));
		return idQuery;

	}
}
