/*
 * Maps document_lineitem_attribute. Each row stores a text value, an int lookup value and a batch
 * flag for one attribute of one line item, identified in its composite key by the document, year,
 * line-item block and number, entry club position, attribute code and type. As in DocumentField,
 * the key parts are also mapped as read-only properties, so they reflect the loaded row while
 * inserts and key changes go through the id. Updates reload the row first and write only the
 * changed columns.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

@Entity
@Table(name="document_lineitem_attribute")
@SelectBeforeUpdate
@DynamicUpdate
public class DocumentLineitemAttribute implements Serializable,BaseEntityForDocument{

	private DocumentLineitemAttributeId id;
	/**
	 * Has no accessor or setter in the class, so property access maps no column for it.
	 */
	private DocumentMain documentMain;
	private String attributeValue;
	/**
	 * Primitive, so an unset lookup value is written as 0.
	 */
	private int attributeLookupValue;
	/**
	 * Non-null column, so a new entry writes false unless the flag is set.
	 */
	private boolean addToBatch;
	private int lineItemBlockNo;
	private int lineItemNo;
	private int entryClubPosition;
	private int attributeCode;
	private byte type;	
	private int finYearCode;
	private LocalDate documentDate;
	
	
	public DocumentLineitemAttribute() {}
	
	
	/**
	 * The overrides tie the seven key properties of the embedded id to their non-null columns,
	 * which the read-only mirrors below also read.
	 */
	@EmbeddedId
	@AttributeOverrides( {
		@AttributeOverride(name="documentOwnCode", column=@Column(name="DocumentOwnCode", nullable=false) ),
		@AttributeOverride(name="finYearCode", column=@Column(name="finYearCode", nullable=false) ),
		@AttributeOverride(name="lineItemBlockNo", column=@Column(name="LineItemBlockNo", nullable=false) ),
		@AttributeOverride(name="lineItemNo", column=@Column(name="LineItemNo", nullable=false) ),
		@AttributeOverride(name="entryClubPosition", column=@Column(name="EntryClubPosition", nullable=false) ),
		@AttributeOverride(name="attributeCode", column=@Column(name="AttributeCode", nullable=false) ),
		@AttributeOverride(name="type", column=@Column(name="Type", nullable=false) )	})
	public DocumentLineitemAttributeId getId() {
		return this.id;
	}
	
	public void setId(DocumentLineitemAttributeId id) {
		this.id = id;
	}
	
	
	@Column(name="AttributeValue", length=100)
	public String getAttributeValue() {
		return this.attributeValue;
	}
	
	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}
	
	
	@Column(name="AttributeLookupValue", length=100)
	public int getAttributeLookupValue() {
		return this.attributeLookupValue;
	}
	
	public void setAttributeLookupValue(int attributeLookupValue) {
		this.attributeLookupValue = attributeLookupValue;
	}
	
	
	@Column(name="AddToBatch", nullable=false)
	public boolean isAddToBatch() {
		return this.addToBatch;
	}
	
	public void setAddToBatch(boolean addToBatch) {
		this.addToBatch = addToBatch;
	}
	
	/**
	 * Read-only mirror of the key part of the same name: setting it changes only the object, and
	 * Hibernate fills it from the row on load.
	 */
	@Column(name="LineItemBlockNo", insertable=false, updatable=false)
	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}
	
	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}
	
	@Column(name="LineItemNo", insertable=false, updatable=false)
	public int getLineItemNo() {
		return lineItemNo;
	}
	
	public void setLineItemNo(int lineItemNo) {
		this.lineItemNo = lineItemNo;
	}
	
	@Column(name="EntryClubPosition", insertable=false, updatable=false)
	public int getEntryClubPosition() {
		return entryClubPosition;
	}
	
	public void setEntryClubPosition(int entryClubPosition) {
		this.entryClubPosition = entryClubPosition;
	}
	
	@Column(name="AttributeCode", insertable=false, updatable=false)
	public int getAttributeCode() {
		return attributeCode;
	}
	
	public void setAttributeCode(int attributeCode) {
		this.attributeCode = attributeCode;
	}
	
	/**
	 * The type code is a byte here, so its values run from -128 to 127.
	 */
	@Column(name="Type", insertable=false, updatable=false)
	public byte getType() {
		return type;
	}
	
	public void setType(byte type) {
		this.type = type;
	}
	
	@Column(name="FinYearCode", insertable=false, updatable=false)
	public int getFinYearCode() {
		return finYearCode;
	}

	public void setFinYearCode(int finYearCode) {
		this.finYearCode = finYearCode;
	}

	
	@Override
	public String toString() {
		// Reads every part through the id, so calling it on an entity with no id throws
		// NullPointerException; the values, year and document date are not printed.
		StringBuilder str=new StringBuilder();
		
		str.append("documentOwnCode ="+id.getDocumentOwnCode()+" LineItemBlockNo="+id.getLineItemBlockNo()+" LineItemNo="+id.getLineItemNo()
				+" EntryClubPosition="+id.getEntryClubPosition() +" AttributeCode="+getId().getAttributeCode()+" type="+getId().getType());
		return str.toString();
		
		
	}



	/**
	 * A non-null date stored without a time part, so it must be set before the row is saved.
	 */
	@Type(type="org.hibernate.type.LocalDateType")
     @Column(name="DocumentDate", nullable=false, length=10)
     public LocalDate getDocumentDate() {
         return this.documentDate;
     }
     
     public void setDocumentDate(LocalDate date) {
         this.documentDate = date;
     }
	
	
}
