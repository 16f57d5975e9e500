package com.acme.document.core.mongodb.model;

import java.util.Date;

/**
 * The part of a Comment kept inside a SearchEntity's "comments" array.
 */
public class NestedComment {

	private String comment;
	private int userCode;
	private Date dateTime;

	public static NestedComment extractCommentSpecificData(Comment comment) {
		NestedComment nested = new NestedComment();
		nested.comment = comment.getComment();
		nested.userCode = comment.getUserCode();
		nested.dateTime = comment.getDateTime();
		return nested;
	}

}
