/*
 * Maps reason_to_answer_map_table, pairing an answer code with a reason code within a company,
 * tenant and module scope, one pair per row. Both codes are nullable Long columns with no JPA
 * association, so loading a row fetches neither side, and this mapping checks neither for
 * existence. OwnCode is generated by the database on insert, and updates select the row first and
 * then write only the changed columns.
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
 * The constraint includes OwnCode, which differs on every row, so it does not by itself stop the
 * same answer and reason pair from being stored twice.
 */
@Entity
@Table(name = "reason_to_answer_map_table", uniqueConstraints = @UniqueConstraint(columnNames = {"CompCode", "TenantCode",
		"ModuleCode", "OwnCode"}))
@SelectBeforeUpdate
@DynamicUpdate
public class ReasonToAnswerMapTable implements Serializable, BaseEntityForDocument {

	private Long ownCode;
	private int compCode;
	private int tenantCode;
	private int moduleCode;
	private Long answerOwnCode;
	private Long reasonOwnCode;

	public ReasonToAnswerMapTable() {
	}

	public ReasonToAnswerMapTable(int compCode, int tenantCode, int moduleCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
	}

	// Sets both codes; ownCode stays null for the database to assign on insert.
	public ReasonToAnswerMapTable(int compCode, int tenantCode, int moduleCode, Long answerOwnCode, Long reasonOwnCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
		this.answerOwnCode = answerOwnCode;
		this.reasonOwnCode = reasonOwnCode;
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

	// Plain column holding the answer's code; a null here is accepted by the mapping since no
	// nullable rule is declared.
	@Column(name = "AnswerOwnCode")
	public Long getAnswerOwnCode() {
		return this.answerOwnCode;
	}

	public void setAnswerOwnCode(Long answerOwnCode) {
		this.answerOwnCode = answerOwnCode;
	}

	@Column(name = "ReasonOwnCode")
	public Long getReasonOwnCode() {
		return this.reasonOwnCode;
	}

	public void setReasonOwnCode(Long reasonOwnCode) {
		this.reasonOwnCode = reasonOwnCode;
	}

}
