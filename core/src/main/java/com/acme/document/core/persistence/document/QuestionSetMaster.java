/*
 * Maps a row of question_set_master, a named question set scoped by company, tenant and module
 * codes, with an optional campaign type. OwnCode is a surrogate key filled by the database on
 * insert. Both argument constructors therefore leave it null, and a new instance gets its key only
 * once it is persisted. Access goes through the getters and setters, and updates select the row
 * first and then write only the changed columns.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "question_set_master", uniqueConstraints = @UniqueConstraint(columnNames = {"CompCode", "TenantCode",
		"ModuleCode", "CampaignType", "OwnCode"}))
@SelectBeforeUpdate
@DynamicUpdate
public class QuestionSetMaster implements Serializable, BaseEntityForDocument {

	private Long ownCode;
	private int compCode;
	private int tenantCode;
	private int moduleCode;
	private String questionSetName;
	private Integer campaignType;

	public QuestionSetMaster() {
	}

	public QuestionSetMaster(int compCode, int tenantCode, int moduleCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
	}

	public QuestionSetMaster(int compCode, int tenantCode, int moduleCode, String questionSetName, Integer campaignType) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
		this.questionSetName = questionSetName;
		this.campaignType = campaignType;
	}

	// With IDENTITY the database assigns the value during the INSERT, so Hibernate runs that
	// insert when the entity is persisted in order to read the key back.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "OwnCode", unique = true, nullable = false)
	public Long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	@Column(name = "CompCode", nullable = false)
	public int getCompCode() {
		return this.compCode;
	}

	public void setCompCode(int compCode) {
		this.compCode = compCode;
	}

	@Column(name = "TenantCode", nullable = false)
	public int getTenantCode() {
		return this.tenantCode;
	}

	public void setTenantCode(int tenantCode) {
		this.tenantCode = tenantCode;
	}

	@Column(name = "ModuleCode", nullable = false)
	public int getModuleCode() {
		return this.moduleCode;
	}

	public void setModuleCode(int moduleCode) {
		this.moduleCode = moduleCode;
	}

	@Column(name = "QuestionSetName", length = 256)
	public String getQuestionSetName() {
		return this.questionSetName;
	}

	public void setQuestionSetName(String questionSetName) {
		this.questionSetName = questionSetName;
	}

	// CampaignType is an Integer and may be null, while the three scoping codes are primitives
	// that hold 0 when the no-argument constructor is used.
	@Column(name = "CampaignType")
	public Integer getCampaignType() {
		return this.campaignType;
	}

	public void setCampaignType(Integer campaignType) {
		this.campaignType = campaignType;
	}

}
