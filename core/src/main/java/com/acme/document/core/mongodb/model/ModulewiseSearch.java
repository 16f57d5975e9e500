/*
 * Bundles one module's search hits by kind. The four lists are held by reference, so changes a
 * caller makes to a list after building this object show up in it.
 */
package com.acme.document.core.mongodb.model;

import java.util.List;

import com.acme.document.core.model.FileDetails;

/**
 * Search results of one module: matching tags, comments, file attachments and entity metadata.
 */
public class ModulewiseSearch {

	private Integer moduleCode;
	private List<Tag> tags;
	private List<Comment> comments;
	private List<FileDetails> attachments;
	private List<EntityMetaData> metaData;

	/**
	 * Leaves every field null.
	 */
	public ModulewiseSearch() {
	}

	/**
	 * Sets the four lists but not moduleCode, which stays null until setModuleCode is called.
	 */
	public ModulewiseSearch(List<Tag> tags, List<Comment> comments, List<FileDetails> attachments,
			List<EntityMetaData> metaData) {
		this.tags = tags;
		this.comments = comments;
		this.attachments = attachments;
		this.metaData = metaData;
	}

	/**
	 * Boxed, so a result without a module reads as null rather than 0.
	 */
	public Integer getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(Integer moduleCode) {
		this.moduleCode = moduleCode;
	}

	public List<Tag> getTags() {
		return tags;
	}

	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public List<FileDetails> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<FileDetails> attachments) {
		this.attachments = attachments;
	}

	public List<EntityMetaData> getMetaData() {
		return metaData;
	}

	public void setMetaData(List<EntityMetaData> metaData) {
		this.metaData = metaData;
	}

}
