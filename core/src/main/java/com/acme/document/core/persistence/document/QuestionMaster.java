/*
 * Stores one question in question_master, scoped by company, tenant and module, with its text, an
 * optional translation, an option count and a cancel flag. The database assigns OwnCode through
 * its identity column. The scope codes and the cancel flag are primitives mapped to non-null
 * columns, so an instance built without them holds 0 in each. Hibernate reads the row before
 * updating a detached instance and writes only the columns that changed.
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
@Table(name = "question_master", uniqueConstraints = @UniqueConstraint(columnNames = {
		"CompCode", "TenantCode", "ModuleCode", "OwnCode" }) )
@SelectBeforeUpdate()
@DynamicUpdate()
public class QuestionMaster implements Serializable , BaseEntityForDocument
{
	// Null until the identity column assigns it on insert; the unique constraint also lists this
	// column together with the scope codes.
	private Long ownCode;
	private int compCode;
	private int tenantCode;
	private int moduleCode;
	private String question;
	private String questionInOtherLanguage;
	private Integer numberOfOptions;
	private byte cancelFlag;

	public QuestionMaster() {
	}

	// Builds a question with no text: question, questionInOtherLanguage and numberOfOptions stay
	// null.
	public QuestionMaster(int compCode, int tenantCode, int moduleCode, byte cancelFlag) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
		this.cancelFlag = cancelFlag;
	}

	public QuestionMaster(int compCode, int tenantCode, int moduleCode, String question,
			String questionInOtherLanguage, Integer numberOfOptions, byte cancelFlag) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
		this.question = question;
		this.questionInOtherLanguage = questionInOtherLanguage;
		this.numberOfOptions = numberOfOptions;
		this.cancelFlag = cancelFlag;
	}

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

	// Limited to 256 characters. The column for the other-language text allows 768.
	@Column(name = "Question", length = 256)
	public String getQuestion() {
		return this.question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	@Column(name = "QuestionInOtherLanguage", length = 768)
	public String getQuestionInOtherLanguage() {
		return this.questionInOtherLanguage;
	}

	public void setQuestionInOtherLanguage(String questionInOtherLanguage) {
		this.questionInOtherLanguage = questionInOtherLanguage;
	}

	// A nullable Integer, so a missing option count is stored as null rather than 0.
	@Column(name = "NumberOfOptions")
	public Integer getNumberOfOptions() {
		return this.numberOfOptions;
	}

	public void setNumberOfOptions(Integer numberOfOptions) {
		this.numberOfOptions = numberOfOptions;
	}

	// A primitive byte in a non-null column, so every row carries a value, with 0 for instances
	// that never set it.
	@Column(name = "CancelFlag", nullable = false)
	public byte getCancelFlag() {
		return this.cancelFlag;
	}

	public void setCancelFlag(byte cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

}
