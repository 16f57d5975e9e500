/*
 * Stores one comment in the "comment" collection with the BaseEntity codes as sibling fields; a
 * null String id lets Spring Data assign a generated ObjectId on save.
 */
package com.acme.document.core.mongodb.model;

import java.util.Date;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.TextIndexed;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * A user's comment on an entity; the comment text carries the collection's text index.
 */
@Document(collection = "comment")
public class Comment extends BaseEntity {

	@Id
	private String id;
	/**
	 * Mongo allows one text index per collection, so this is the collection's only text-searched
	 * field.
	 */
	@TextIndexed
	private String comment;
	private int userCode;
	/**
	 * Saved as a BSON date in UTC with millisecond precision.
	 */
	private Date dateTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getUserCode() {
		return userCode;
	}

	public void setUserCode(int userCode) {
		this.userCode = userCode;
	}

	public Date getDateTime() {
		return dateTime;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

}
