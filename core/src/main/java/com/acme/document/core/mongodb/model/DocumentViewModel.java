/*
 * Maps documents of the "document" collection by their numeric _id alone, so any other fields they
 * hold stay unmapped.
 */
package com.acme.document.core.mongodb.model;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "document")
public class DocumentViewModel {

	@Id
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
