/*
 * Keeps one description per entity in "entityMetaData"; because the key is the EntityId
 * subdocument, saving again with the same five codes replaces the earlier document instead of
 * adding one.
 */
package com.acme.document.core.mongodb.model;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.TextIndexed;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * Searchable description of an entity, keyed by its codes.
 */
@Document(collection = "entityMetaData")
public class EntityMetaData {

	@Id
	private EntityId id;
	@TextIndexed
	private String description;

	public EntityId getId() {
		return id;
	}

	public void setId(EntityId id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
