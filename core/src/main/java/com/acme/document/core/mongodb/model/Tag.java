/*
 * Keeps one entity's tag list in the "tag" collection beside the BaseEntity codes; a text index on
 * an array indexes each element, so a text search matches when any one tag matches.
 */
package com.acme.document.core.mongodb.model;

import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.TextIndexed;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * Tags of one entity; the tag texts carry the collection's text index.
 */
@Document(collection = "tag")
public class Tag extends BaseEntity {

	@Id
	private String id;
	@TextIndexed
	private List<String> tags;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

}
