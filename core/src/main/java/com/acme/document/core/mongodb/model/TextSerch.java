/*
 * Carries a text search request as given, with no checks of its own: searchStr may be null or
 * empty, and the code lists may be null, empty or hold duplicates.
 */
package com.acme.document.core.mongodb.model;

import java.util.List;

/**
 * A text search request: the text, the modules, entities and sub-entities to search in, and
 * whether to search tags, comments and file attachments.
 */
public class TextSerch {

	private String searchStr;
	/**
	 * Boxed Integer lists; a null list and an empty one are different values, and this class does
	 * not turn one into the other.
	 */
	private List<Integer> module;
	private List<Integer> entityCodes;
	private List<Integer> subEntityCodes;
	/**
	 * Primitive flags start false, so a request that leaves one out reads as not asking for that
	 * kind.
	 */
	private boolean tag;
	private boolean comment;
	private boolean attachment;

	public String getSearchStr() {
		return searchStr;
	}

	public void setSearchStr(String searchStr) {
		this.searchStr = searchStr;
	}

	public List<Integer> getModule() {
		return module;
	}

	public void setModule(List<Integer> module) {
		this.module = module;
	}

	public List<Integer> getEntityCodes() {
		return entityCodes;
	}

	public void setEntityCodes(List<Integer> entityCodes) {
		this.entityCodes = entityCodes;
	}

	public List<Integer> getSubEntityCodes() {
		return subEntityCodes;
	}

	public void setSubEntityCodes(List<Integer> subEntityCodes) {
		this.subEntityCodes = subEntityCodes;
	}

	public boolean isTag() {
		return tag;
	}

	public void setTag(boolean tag) {
		this.tag = tag;
	}

	public boolean isComment() {
		return comment;
	}

	public void setComment(boolean comment) {
		this.comment = comment;
	}

	public boolean isAttachment() {
		return attachment;
	}

	public void setAttachment(boolean attachment) {
		this.attachment = attachment;
	}

}
