/*
 * Maps document_context, where each row stores one string value under a text key for a given
 * document and financial year, as set out in its composite key. The overrides below tie the key
 * properties to their columns, and updates reload the row first and write only the changed
 * columns.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * DocumentContext entity with a composite primary key (DocumentOwnCode+FinYearCode+ContextKey)
 */
@Entity
@Table(name="document_context" )
@SelectBeforeUpdate
@DynamicUpdate
public class DocumentContext implements Serializable,BaseEntityForDocument {

   
	private DocumentContextId id;
	/**
	 * Set only by the constructors; the class gives it no accessor, so property access maps no
	 * column from it.
	 */
	private DocumentMain documentMain;
	private String contextValue;
	
	
	public DocumentContext() {}
	
	
	/**
	 * Leaves contextValue null, and since the value column is nullable, such a row can be saved as
	 * it is.
	 */
	public DocumentContext(DocumentContextId id, DocumentMain documentMain) {
		this.id = id;
		this.documentMain = documentMain;
	}
	
	public DocumentContext(DocumentContextId id, DocumentMain documentMain, String value) {
		this.id = id;
		this.documentMain = documentMain;
		this.contextValue = value;
	}
	
	@EmbeddedId
	@AttributeOverrides( {
		@AttributeOverride(name="documentOwnCode", column=@Column(name="DocumentOwnCode", nullable=false) ),
		@AttributeOverride(name="finYearCode", column=@Column(name="finYearCode", nullable=false) ),
		@AttributeOverride(name="key", column=@Column(name="ContextKey", nullable=false, length=100) )
	})
	public DocumentContextId getId() {
		return this.id;
	}
	
	public void setId(DocumentContextId id) {
		this.id = id;
	}
	

	/**
	 * Holds at most 100 characters in a generated schema, the same size as the key column.
	 */
	@Column(name="ContextValue", length=100)
	public String getContextValue() {
		return this.contextValue;
	}
	
	public void setContextValue(String value) {
		this.contextValue = value;
	}

}
