package com.acme.document.core.mongodb.model;

import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.TextIndexed;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * Tags of one entity keyed by its codes (the "id" subdocument); upserted beside Tag.
 */
@Document(collection = "tags")
public class Tags {

	@Id
	private EntityId id;
	@TextIndexed
	private List<String> tags;

}
