/*
 * Runs tag, comment, file-attachment and entity-metadata lookups against MongoDB and GridFS,
 * scoped to the tenant and company held by the injected tenant identity. getTagsFromDescription
 * drives the search: it calls the private query helpers for each source enabled on the request,
 * gathers the distinct module codes it sees, and hands everything to groupModulewiseResult, which
 * splits the hits into one result per module. Saves and per-entity lookups go through the Spring
 * Data repositories. Text search and deletes build Query objects for the MongoOperations and
 * GridFsOperations templates.
 */
package com.acme.document.service.mongodb;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.model.FileDetails;
import com.acme.document.core.model.FileMetaData;
import com.acme.document.core.mongodb.model.Comment;
import com.acme.document.core.mongodb.model.EntityMetaData;
import com.acme.document.core.mongodb.model.ModulewiseSearch;
import com.acme.document.core.mongodb.model.Tag;
import com.acme.document.core.mongodb.model.TextSerch;
import com.acme.document.data.repository.mongodb.CommentsOperationRepository;
import com.acme.document.data.repository.mongodb.TagsOperationRepository;
import com.mongodb.gridfs.GridFSDBFile;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.TextCriteria;
import org.springframework.data.mongodb.core.query.TextQuery;
import org.springframework.data.mongodb.gridfs.GridFsOperations;
import org.springframework.stereotype.Service;

@Service
public class TagsAndCommentsOperationServiceImpl implements TagsAndCommentsOperationService {

	private TagsOperationRepository tagOperation;
	private CommentsOperationRepository commentOperation;
	private TenantIdentity tenantInfo;
	private GridFsOperations fileOperations;
	/**
	 * This field is injected after construction, unlike the constructor-injected collaborators, so
	 * the constructor must not use it.
	 */
	@Autowired
	private MongoOperations mongoOperations;

	@Autowired
	TagsAndCommentsOperationServiceImpl(TagsOperationRepository tag, CommentsOperationRepository comment,
			TenantIdentity tenantInfo, GridFsOperations fileOperation) {
		this.commentOperation = comment;
		this.tagOperation = tag;
		this.tenantInfo = tenantInfo;
		this.fileOperations = fileOperation;
	}

	@Override
	public Tag saveOrUpdate(Tag entity) {
		return tagOperation.save(entity);
	}

	@Override
	public List<ModulewiseSearch> getTagsFromDescription(TextSerch text) {
		// Insertion-ordered set: a module code keeps the place where it was first seen (tags, then
		// comments, attachments and metadata), and a code repeated across sources collapses to one
		// entry.
		Set<Integer> uniqueModuleCodes = new LinkedHashSet<Integer>();
		List<Tag> tags = null;
		List<Comment> comments = null;
		List<FileDetails> attachments = null;
		if (text.isTag()) {
			tags = getAllTags(text);
			if (tags != null) {
				// The query already restricts tenant and company; the stream checks them again
				// before taking each hit's module code.
				tags.stream()
						.filter(tag -> tag.getTenantCode() == tenantInfo.getTenantCode()
								&& tag.getCompCode() == tenantInfo.getCompCode())
						.map(tag -> tag.getModuleCode()).distinct()
						.forEach(tag -> uniqueModuleCodes.add(tag));
			}
		}
		if (text.isComment()) {
			comments = getAllComments(text);
			if (comments != null) {
				comments.stream()
						.filter(comm -> comm.getTenantCode() == tenantInfo.getTenantCode()
								&& comm.getCompCode() == tenantInfo.getCompCode())
						.map(comment -> comment.getModuleCode()).distinct()
						.forEach(comment -> uniqueModuleCodes.add(comment));
			}
		}
		if (text.isAttachment()) {
			// Attachments live in GridFS file metadata, so they use their own query instead of
			// getData.
			attachments = getAllFileAttachments(text);

			if (attachments != null) {
				attachments.stream()
						.filter(att -> att.getTenantCode() == tenantInfo.getTenantCode()
								&& att.getCompCode() == tenantInfo.getCompCode())
						.map(file -> file.getModuleCode()).distinct()
						.forEach(file -> uniqueModuleCodes.add(file));
			}
		}

		// search in entity metadata also
		List<EntityMetaData> metadata = getAllMetaData(text);
		// Metadata keeps its tenant, company and module codes inside its id, so the filter reads
		// them through getId().
		if (metadata != null) {
			metadata.stream()
					.filter(a -> a.getId().getTenantCode() == tenantInfo.getTenantCode()
							&& a.getId().getCompCode() == tenantInfo.getCompCode())
					.map(a -> a.getId().getModuleCode()).distinct().forEach(a -> uniqueModuleCodes.add(a));

		}

		// A source whose flag was off stays null here, and groupModulewiseResult skips it.
		ModulewiseSearch modules = new ModulewiseSearch(tags, comments, attachments, metadata);
		return groupModulewiseResult(uniqueModuleCodes, modules);
	}

	/**
	 * Builds one ModulewiseSearch per module code, in the set's order, holding only that module's
	 * hits for the current tenant and company. A non-null source with no hits for a module gives
	 * an empty list, and a null source leaves that field unset. Example: modules {2, 5} with tags
	 * in modules 2, 5 and 5 give module 2 one tag and module 5 two tags. An empty set gives an
	 * empty result.
	 */
	private List<ModulewiseSearch> groupModulewiseResult(Set<Integer> modules, ModulewiseSearch data) {
		List<ModulewiseSearch> result = new LinkedList<ModulewiseSearch>();
		for (Integer moduleCode : modules) {
			ModulewiseSearch module = new ModulewiseSearch();
			module.setModuleCode(moduleCode);
			if (data.getTags() != null) {
				List<Tag> tags = data.getTags().stream()
						.filter(tag -> (tag.getModuleCode() == moduleCode
								&& tag.getTenantCode() == tenantInfo.getTenantCode()
								&& tag.getCompCode() == tenantInfo.getCompCode()))
						.collect(Collectors.toList());
				module.setTags(tags);
			}
			if (data.getComments() != null) {
				List<Comment> comments = data.getComments().stream()
						.filter(comment -> (comment.getModuleCode() == moduleCode
								&& comment.getTenantCode() == tenantInfo.getTenantCode()
								&& comment.getCompCode() == tenantInfo.getCompCode()))
						.collect(Collectors.toList());
				module.setComments(comments);
			}
			if (data.getAttachments() != null) {
				List<FileDetails> attachments = data.getAttachments().stream()
						.filter(file -> (file.getModuleCode() == moduleCode
								&& file.getTenantCode() == tenantInfo.getTenantCode()
								&& file.getCompCode() == tenantInfo.getCompCode()))
						.collect(Collectors.toList());
				module.setAttachments(attachments);
			}
			if (data.getMetaData() != null) {
				List<EntityMetaData> metadata = data.getMetaData().stream()
						.filter(a -> (a.getId().getModuleCode() == moduleCode
								&& a.getId().getTenantCode() == tenantInfo.getTenantCode()
								&& a.getId().getCompCode() == tenantInfo.getCompCode()))
						.collect(Collectors.toList());
				module.setMetaData(metadata);
			}
			result.add(module);
		}
		return result;
	}

	@Override
	public List<Tag> getAllTags(TextSerch text) {
		// Matches any word of the search string, narrowed by getData's tenant, company and code
		// filters.
		Query query = getData(text);
		return mongoOperations.find(query, Tag.class);
	}

	/**
	 * Looks up tags that match the text in one module, optionally narrowed to one entity, and
	 * returns each tag's sub-entity code in query order. Example: entityCode 0 adds no entity
	 * filter, so tags of every entity in the module come back; entityCode 7 keeps only entity 7.
	 * entityCode is unboxed for the comparison, so it must not be null. Repeated codes are kept.
	 */
	@Override
	public List<Integer> getEntityCodesOfMatchingTags(String searchText, Integer moduleCode, Integer entityCode) {
		TextSerch searchData = new TextSerch();
		searchData.setSearchStr(searchText);
		List<Integer> modules = new ArrayList<Integer>();
		modules.add(moduleCode);
		searchData.setModule(modules);
		if (entityCode > 0) {
			List<Integer> entities = new ArrayList<Integer>();
			entities.add(entityCode);
			searchData.setEntityCodes(entities);
		}
		List<Tag> tags = getAllTags(searchData);
		List<Integer> entityCodes = new ArrayList<Integer>();
		for (Tag tag : tags) {
			entityCodes.add(tag.getSubEntityCode());
		}
		return entityCodes;
	}

	private List<EntityMetaData> getAllMetaData(TextSerch text) {
		Query query = getData(text);
		return mongoOperations.find(query, EntityMetaData.class);

	}

	/**
	 * Builds the shared text query. Any word of getSearchStr matches, the current tenant and
	 * company are required, and results are sorted by ascending moduleCode. The module list is
	 * always read, so getModule() must be non-null; an empty list means all modules. The entity
	 * and sub-entity code lists may be null or empty, and in either case that filter is left off.
	 */
	private Query getData(TextSerch text) {
		Query query = TextQuery.queryText(TextCriteria.forDefaultLanguage().matchingAny(text.getSearchStr()))
				.addCriteria(Criteria.where("tenantCode").is(tenantInfo.getTenantCode()))
				.addCriteria(Criteria.where("compCode").is(tenantInfo.getCompCode()))
				.with(new Sort(Sort.Direction.ASC, "moduleCode"));

		if (text.getModule().size() > 0) {
			query.addCriteria(Criteria.where("moduleCode").in(text.getModule()));
		}
		if (text.getEntityCodes() != null && text.getEntityCodes().size() > 0) {
			query.addCriteria(Criteria.where("entityCode").in(text.getEntityCodes()));
		}
		if (text.getSubEntityCodes() != null && text.getSubEntityCodes().size() > 0) {
			query.addCriteria(Criteria.where("subEntityCode").in(text.getSubEntityCodes()));
		}
		return query;
	}

	private List<Comment> getAllComments(TextSerch text) {
		Query query = getData(text);
		return mongoOperations.find(query, Comment.class);
	}

	/**
	 * Queries GridFS file documents, whose codes sit under metadata, by text match plus tenant and
	 * company. Only the module filter from the request applies here, not entity or sub-entity
	 * codes. The projection keeps only the metadata field before FileDetails.mapsToFileDetails
	 * converts the files.
	 */
	private List<FileDetails> getAllFileAttachments(TextSerch text) {
		Query query = TextQuery.queryText(TextCriteria.forDefaultLanguage().matchingAny(text.getSearchStr()))
				.addCriteria(FileMetaData.hasTenantCode(tenantInfo.getTenantCode()))
				.addCriteria(FileMetaData.hasCompCode(tenantInfo.getCompCode()));
		if (text.getModule().size() > 0) {
			// The module criterion and the tenant and company checks on the metadata fields are
			// joined in one and-clause.
			Criteria cr = Criteria.where("metadata.moduleCode").in(text.getModule());
			query.addCriteria(cr.andOperator(Criteria.where("metadata.tenantCode").is(tenantInfo.getTenantCode()),
					Criteria.where("metadata.compCode").is(tenantInfo.getCompCode())));
		}
		query.with(new Sort(Sort.Direction.ASC, "metadata.moduleCode"));
		query.fields().include("metadata");
		List<GridFSDBFile> files = fileOperations.find(query);
		return FileDetails.mapsToFileDetails(files);
	}

	/**
	 * Returns the tag document for the entity named by all five codes on the argument, using the
	 * tenant and company the argument carries rather than the current tenant identity.
	 */
	@Override
	public Tag getAllTagsAgainstEntity(Tag tag) {
		return tagOperation.findByModuleCodeAndEntityCodeAndSubEntityCodeAndTenantCodeAndCompCode(
				tag.getModuleCode(), tag.getEntityCode(), tag.getSubEntityCode(), tag.getTenantCode(),
				tag.getCompCode());
	}

	@Override
	public Comment saveComment(Comment comment) {
		return commentOperation.save(comment);
	}

	/**
	 * Returns one entity's comments newest first, keyed on the codes the argument carries rather
	 * than the current tenant identity.
	 */
	@Override
	public List<Comment> getAllCommentsOfEntity(Comment comment) {

		return commentOperation
				.findByModuleCodeAndEntityCodeAndSubEntityCodeAndTenantCodeAndCompCodeOrderByDateTimeDesc(
						comment.getModuleCode(), comment.getEntityCode(), comment.getSubEntityCode(),
						comment.getTenantCode(), comment.getCompCode());
	}

	/**
	 * Removes the comment with this id only if it belongs to the current tenant and company; an id
	 * from another tenant matches nothing.
	 */
	@Override
	public void deleteComment(String id) {
		Query query = new Query();
		query.addCriteria(Criteria.where("id").is(id).andOperator(
				Criteria.where("tenantCode").is(tenantInfo.getTenantCode()),
				Criteria.where("compCode").is(tenantInfo.getCompCode())));
		mongoOperations.remove(query, Comment.class);
	}

	/**
	 * Removes each tag and comment whose codes match this entity and the current tenant and
	 * company, then the GridFS files whose metadata carries the same codes. The three removals are
	 * separate calls, so a failure part-way leaves the earlier ones done.
	 */
	@Override
	public void deleteEntity(int moduleCode, int entityCode, int subEntityCode) {
		Query query = new Query();
		query.addCriteria(Criteria.where("moduleCode").is(moduleCode)
				.andOperator(Criteria.where("entityCode").is(entityCode), Criteria.where("subEntityCode")
						.is(subEntityCode).andOperator(Criteria.where("tenantCode").is(tenantInfo.getTenantCode()),
								Criteria.where("compCode").is(tenantInfo.getCompCode()))));
		mongoOperations.remove(query, Tag.class);
		mongoOperations.remove(query, Comment.class);
		// GridFS keeps these codes under metadata, so the files need their own query with prefixed
		// field names.
		Query metadataQuery = new Query();
		metadataQuery.addCriteria(Criteria.where("metadata.moduleCode").is(moduleCode)
				.andOperator(Criteria.where("metadata.entityCode").is(entityCode),
						Criteria.where("metadata.subEntityCode").is(subEntityCode)
								.andOperator(Criteria.where("metadata.tenantCode").is(tenantInfo.getTenantCode()),
										Criteria.where("metadata.compCode").is(tenantInfo.getCompCode()))));
		fileOperations.delete(metadataQuery);
	}

}
