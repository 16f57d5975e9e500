package com.acme.document.core.mongodb.model;

import java.util.List;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.TextIndexed;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * One document per entity gathering its tags and (pushed as "comments") its comments for text search.
 */
@Document(collection = "searchEntity")
public class SearchEntity extends BaseEntity {

	@Id
	private String id;
	@TextIndexed
	private List<String> tags;

}
