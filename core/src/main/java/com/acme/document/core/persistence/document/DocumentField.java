/*
 * Maps document_field. Each row holds a component value and an optional lookup value for one field
 * number and component of a document in a financial year, plus the document date. The composite
 * key object writes the key columns, while the plain own code, field number, component code and
 * year properties map the same columns read-only. Those properties show the stored key after a
 * load, but changing them alters nothing in the database. Updates reload the row first and write
 * only the changed columns.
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
@Table(name="document_field")
@SelectBeforeUpdate
@DynamicUpdate
public class DocumentField implements Serializable,BaseEntityForDocument {

	private String componentValue;
	private String componentLookupValue;
	
	private DocumentFieldId id;
	private Long documentOwnCode;
	private int fieldNo;
	private int componentCode;
	private int finYearCode;
	private LocalDate documentDate;
	
/**
 * Leaves the id null, and it must be set before the row is saved, because the key columns are
 * written only through it.
 */
public DocumentField() {
	
}

	/**
	 * Getter method for primary key from embedded class
	 */
	@EmbeddedId
	@AttributeOverrides( {
		// Four key parts map to non-null columns, and the same columns also back the read-only
		// properties below.
		@AttributeOverride(name="documentOwncode", column=@Column(name="DocumentOwncode", nullable=false) ),
		@AttributeOverride(name="finYearCode", column=@Column(name="FinYearCode", nullable=false) ),
		@AttributeOverride(name="fieldNo", column=@Column(name="FieldNo", nullable=false) ),
		@AttributeOverride(name="componentCode", column=@Column(name="ComponentCode", nullable=false) )
	} )
	public DocumentFieldId getId() {
		return this.id;
	}

	public void setId(DocumentFieldId id) {
		this.id = id;
	}

		
		@Column(name="ComponentValue")
		public String getComponentValue() {
			return this.componentValue;
		}
		
		public void setComponentValue(String lookupValue) {
			this.componentValue = lookupValue;
		}

		
		@Column(name="ComponentLookupValue")
		public String getComponentLookupValue() {
			return this.componentLookupValue;
		}
		
		public void setComponentLookupValue(String lookupValue) {
			this.componentLookupValue = lookupValue;
		}
		
		
		
		/**
		 * With insertable and updatable false, the column is written through the id, so on a new
		 * entity this field holds only what was set in memory until the row is reloaded.
		 */
		@Column(name="DocumentOwncode", insertable=false, updatable=false)
		public Long getDocumentOwnCode() {
			return documentOwnCode;
		}

		public void setDocumentOwnCode(Long documentOwnCode) {
			this.documentOwnCode = documentOwnCode;
		}

		@Column(name="FieldNo", insertable=false, updatable=false)
		public int getFieldNo() {
			return fieldNo;
		}

		public void setFieldNo(int fieldNo) {
			this.fieldNo = fieldNo;
		}


		@Column(name="ComponentCode", insertable=false, updatable=false)
		public int getComponentCode() {
			return componentCode;
		}


		public void setComponentCode(int componentCode) {
			this.componentCode = componentCode;
		}

		/**
		 * Prints the id through its own toString and leaves out the year and the document date.
		 */
		@Override
		public String toString() {
			return "DocumentField [id=" + id + ",, componentValue=" + componentValue
					+ ", componentLookupValue=" + componentLookupValue
					+ ", documentOwnCode=" + documentOwnCode + ", fieldNo="
					+ fieldNo + ", componentCode=" + componentCode + " ]";
		}

		@Column(name="FinYearCode", insertable=false, updatable=false)
		public int getFinYearCode() {
			return finYearCode;
		}

		public void setFinYearCode(int finYearCode) {
			this.finYearCode = finYearCode;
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
