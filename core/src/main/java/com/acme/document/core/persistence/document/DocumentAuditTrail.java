/*
 * Maps one row of the document_audit_trail table. Each instance records a single operation by a
 * user in a login session and role, with its time, reason code, optional narration and device
 * text, and the document it concerns by own code, financial-year code and document date. Hibernate
 * reads and writes it through the getters, because the key annotation sits on a getter.
 * @SelectBeforeUpdate makes Hibernate reload the row before updating a detached copy, and
 * @DynamicUpdate puts only the changed columns in the UPDATE.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;
import org.hibernate.annotations.Type;

/**
 * DocumentAuditTrail entity with a generated primary key (RevisionCode)
 * This is a Entity bean for document_audit_trail database table
 */
@Entity
@Table(name = "document_audit_trail")
@SelectBeforeUpdate
@DynamicUpdate
public class DocumentAuditTrail implements Serializable,BaseEntityForDocument {

  
	/**
	 * Null until Hibernate inserts the row, since the database assigns it through the identity
	 * column, so callers leave it unset on a new entry.
	 */
	private Long revisionCode;
    private byte operationType;
    /**
     * Primitive code fields start at 0, so a non-null column such as this one is written as 0 when
     * never set.
     */
    private int loginSessionCode;
    private int userCode;
    private LocalDateTime operationDateTime;
    private String narration;
    private String deviceInfo;
    private int reasonCode;

    
    /**
     * A nullable wrapper, unlike the primitive codes, so an entry can be saved with no document
     * attached.
     */
    private Long documentOwnCode;
    private int finYearCode;
    private int roleCode;
    
    private LocalDate documentDate;

    public DocumentAuditTrail(){
    	
    }
    
    /**
     * With IDENTITY generation, Hibernate runs the INSERT as soon as the entity is persisted so it
     * can read back the key, and inserts of this entity are not batched.
     */
    @Id
    @GeneratedValue(strategy=GenerationType.IDENTITY)
    @Column(name="RevisionCode", unique=true, nullable=false)
    public Long getRevisionCode() {
        return this.revisionCode;
    }
    
    public void setRevisionCode(Long revisionCode) {
        this.revisionCode = revisionCode;
    }
 
    /**
     * The column is nullable in the mapping, but the primitive byte always writes a value, 0 if
     * never set.
     */
    @Column(name="OperationType")
    public byte getOperationType() {
        return this.operationType;
    }
    
    public void setOperationType(byte operationType) {
        this.operationType = operationType;
    }
  
    /**
     * Non-null column backed by a primitive, so it always writes a value and an unset session code
     * goes out as 0.
     */
    @Column(name="LoginSessionCode", nullable=false)
    public int getLoginSessionCode() {
        return this.loginSessionCode;
    }
    
    public void setLoginSessionCode(int loginSessionCode) {
        this.loginSessionCode = loginSessionCode;
    }
    
    @Column(name="UserCode", nullable=false)
    public int getUserCode() {
        return this.userCode;
    }
    
    public void setUserCode(int userCode) {
        this.userCode = userCode;
    }
    
    @Column(name="RoleCode", nullable=false)
	public int getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(int roleCode) {
		this.roleCode = roleCode;
	}

    /**
     * LocalDateTimeType keeps both date and time, and the column is non-null, so every entry needs
     * a time before it is saved.
     */
    @Column(name="OperationDateTime", nullable=false)
    @Type(type="org.hibernate.type.LocalDateTimeType")
    public LocalDateTime getOperationDateTime() {
        return this.operationDateTime;
    }
    
    public void setOperationDateTime(LocalDateTime operationDateTime) {
        this.operationDateTime = operationDateTime;
    }
   
    /**
     * 500 is the column size Hibernate uses when it generates the schema; the field itself puts no
     * bound on the text.
     */
    @Column(name="Narration", length=500)
    public String getNarration() {
        return this.narration;
    }
    
    public void setNarration(String narration) {
        this.narration = narration;
    }
   
    @Column(name="DeviceInfo", length=100)
    public String getDeviceInfo() {
        return this.deviceInfo;
    }
    
    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
    
    @Column(name="ReasonCode", nullable=false)
    public int getReasonCode() {
        return this.reasonCode;
    }
    
    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }


    @Column(name="DocumentOwncode")
    public Long getDocumentOwnCode() {
        return this.documentOwnCode;
    }
    
    public void setDocumentOwnCode(Long owncode) {
        this.documentOwnCode = owncode;
    }

    public int getFinYearCode() {
        return this.finYearCode;
    }
    
    public void setFinYearCode(int finYearCode) {
        this.finYearCode = finYearCode;
    }
    
    
   /**
    * LocalDateType stores only the date part, and the column is non-null, so a new entry needs a
    * document date before it can be saved.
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
