/*
 * Maps one row of internal_receiver_fixed_master, identified by the embedded
 * InternalReceiverFixedMasterId and holding a receiver's name, designation, mobile number and mail
 * address. @SelectBeforeUpdate makes Hibernate read the row before updating a reattached instance.
 * @DynamicUpdate sends only changed columns, and @DynamicInsert sends only non-null ones.
 */
package com.acme.document.core.persistence.master;

import com.acme.document.core.persistence.document.BaseEntityForDocument;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

/**
 * A fixed-number internal receiver (person with mobile and mail) of SMS/mail messages.
 */
@Entity
@SelectBeforeUpdate
@DynamicUpdate
@DynamicInsert
@Table(name = "internal_receiver_fixed_master")
public class InternalReceiverFixedMaster implements Serializable, BaseEntityForDocument {

	private static final long serialVersionUID = 1L;
	private InternalReceiverFixedMasterId id;
	private String name;
	private String designation;
	private String mobileNo;
	private String emailId;

	/**
	 * The key is a separate embeddable and nothing here generates it, so set it before persisting.
	 */
	@EmbeddedId
	public InternalReceiverFixedMasterId getId() {
		return this.id;
	}

	public void setId(InternalReceiverFixedMasterId id) {
		this.id = id;
	}

	@Column(name = "Name", nullable = false, length = 50)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "Designation", nullable = false, length = 50)
	public String getDesignation() {
		return this.designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	@Column(name = "MobileNo", nullable = false, length = 20)
	public String getMobileNo() {
		return this.mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	@Column(name = "EmailId", nullable = false, length = 50)
	public String getEmailId() {
		return this.emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
}
