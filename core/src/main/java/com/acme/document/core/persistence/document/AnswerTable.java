/*
 * Entity for the answer_table table, with one row per answer: the question and campaign codes, the
 * selected option code and an optional narration, scoped by company, tenant and module. The own
 * code comes from a database identity column. One constructor fills only the scoping codes and
 * another fills the answer details as well. questionSetOwnCode can be filled only through its
 * setter.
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

/**
 * Uniqueness is enforced on the whole eight-column tuple, including OwnCode, rather than on any
 * smaller subset.
 */
@Entity
@Table(name = "answer_table", uniqueConstraints = @UniqueConstraint(columnNames = { "CompCode", "TenantCode", "ModuleCode", "campaignCode",
		"CampaignDetailsOwnCode", "QuestionOwnCode", "SelectedOptionCode", "OwnCode" }))
@SelectBeforeUpdate
@DynamicUpdate
public class AnswerTable implements Serializable, BaseEntityForDocument {

	// A primitive long, so an unsaved instance holds 0 instead of null; Hibernate treats that
	// default as the unsaved value.
	private long ownCode;
	private int compCode;
	private int tenantCode;
	private int moduleCode;
	// The campaign, question and option columns allow NULL in the table, but as primitive fields
	// they cannot hold null, so an unset value is written as 0.
	private long campaignCode;
	private long campaignDetailsOwnCode;
	private long questionOwnCode;
	private int selectedOptionCode;
	private String narration;
	private long questionSetOwnCode;

	public AnswerTable() {
	}

	// Fills only the scoping codes; the answer fields stay 0 and narration stays null until set.
	public AnswerTable(int compCode, int tenantCode, int moduleCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
	}

	// Fills every column except the generated id and questionSetOwnCode, which stays 0 unless it
	// is set separately.
	public AnswerTable(int compCode, int tenantCode, int moduleCode, long campaignCode, long campaignDetailsOwnCode, long questionOwnCode, int selectedOptionCode,
			String narration) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
		this.campaignCode = campaignCode;
		this.campaignDetailsOwnCode = campaignDetailsOwnCode;
		this.questionOwnCode = questionOwnCode;
		this.selectedOptionCode = selectedOptionCode;
		this.narration = narration;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "OwnCode", unique = true, nullable = false)
	public long getOwnCode() {
		return this.ownCode;
	}

	public void setOwnCode(long ownCode) {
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

	@Column(name = "campaignCode")
	public long getCampaignCode() {
		return this.campaignCode;
	}

	public void setCampaignCode(long campaignCode) {
		this.campaignCode = campaignCode;
	}

	@Column(name = "CampaignDetailsOwnCode")
	public long getCampaignDetailsOwnCode() {
		return this.campaignDetailsOwnCode;
	}

	public void setCampaignDetailsOwnCode(long campaignDetailsOwnCode) {
		this.campaignDetailsOwnCode = campaignDetailsOwnCode;
	}

	@Column(name = "QuestionOwnCode")
	public long getQuestionOwnCode() {
		return this.questionOwnCode;
	}

	public void setQuestionOwnCode(long questionOwnCode) {
		this.questionOwnCode = questionOwnCode;
	}

	@Column(name = "SelectedOptionCode")
	public int getSelectedOptionCode() {
		return this.selectedOptionCode;
	}

	public void setSelectedOptionCode(int selectedOptionCode) {
		this.selectedOptionCode = selectedOptionCode;
	}

	// Narration is the only text column and is capped at 256 characters.
	@Column(name = "Narration", length = 256)
	public String getNarration() {
		return this.narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	@Column(name = "QuestionSetOwnCode")
	public long getQuestionSetOwnCode() {
		return questionSetOwnCode;
	}

	public void setQuestionSetOwnCode(long questionSetOwnCode) {
		this.questionSetOwnCode = questionSetOwnCode;
	}

}
