/*
 * Records which reason applies to a given option of a given question, one row per combination,
 * within a company, tenant and module scope. The question and reason codes are nullable Longs,
 * while the option code is a primitive int, so an unset option is stored as 0 and never as null.
 * OwnCode is filled by the database on insert. The unique constraint rejects a second row for the
 * same question, option and reason in the same scope.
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
@Table(name = "reason_detail", uniqueConstraints = @UniqueConstraint(columnNames = {"CompCode", "TenantCode",
		"ModuleCode", "QuestionOwnCode","QuestionOptionOwnCode","ReasonOwnCode"}))
@SelectBeforeUpdate
@DynamicUpdate
public class ReasonDetail implements Serializable, BaseEntityForDocument {

	private Long ownCode;
	private int compCode;
	private int tenantCode;
	private int moduleCode;
	private Long questionOwnCode;
	// Unlike the neighbouring Long codes this is an int, so values must fit in 32 bits and cannot
	// be null.
	private int questionOptionOwnCode;
	private Long reasonOwnCode;

	public ReasonDetail() {
	}

	public ReasonDetail(int compCode, int tenantCode, int moduleCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
	}

	// Sets every mapped property except ownCode, which the database assigns.
	public ReasonDetail(int compCode, int tenantCode, int moduleCode, Long questionOwnCode,
			int questionOptionOwnCode, Long reasonOwnCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
		this.questionOwnCode = questionOwnCode;
		this.questionOptionOwnCode = questionOptionOwnCode;
		this.reasonOwnCode = reasonOwnCode;
	}

	// IDENTITY means the key exists only after Hibernate has run the INSERT, which it does as soon
	// as the entity is persisted.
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

	// This and the next two codes are plain columns rather than associations, so nothing in this
	// mapping checks that the question, option or reason exists.
	@Column(name = "QuestionOwnCode")
	public Long getQuestionOwnCode() {
		return this.questionOwnCode;
	}

	public void setQuestionOwnCode(Long questionOwnCode) {
		this.questionOwnCode = questionOwnCode;
	}

	@Column(name = "QuestionOptionOwnCode")
	public int getQuestionOptionOwnCode() {
		return this.questionOptionOwnCode;
	}

	public void setQuestionOptionOwnCode(int questionOptionOwnCode) {
		this.questionOptionOwnCode = questionOptionOwnCode;
	}

	@Column(name = "ReasonOwnCode")
	public Long getReasonOwnCode() {
		return this.reasonOwnCode;
	}

	public void setReasonOwnCode(Long reasonOwnCode) {
		this.reasonOwnCode = reasonOwnCode;
	}

}
