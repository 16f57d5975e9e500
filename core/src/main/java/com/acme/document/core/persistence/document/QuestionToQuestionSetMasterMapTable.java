/*
 * Links a question to a question set by their owner codes and records the question's position
 * within that set, one row per link, scoped by company, tenant and module. The database assigns
 * OwnCode on insert. The unique constraint rejects a second row with the same scope, set code and
 * question code, so a duplicate link fails when it is written. Reordering a set means changing
 * sequenceNumber on existing rows, and with dynamic update only that column is sent.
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
@Table(name = "question_to_question_set_master_map_table", uniqueConstraints = @UniqueConstraint(columnNames = {"CompCode", "TenantCode", "ModuleCode","QuestionSetOwnCode","QuestionOwnCode"}))
@SelectBeforeUpdate
@DynamicUpdate
public class QuestionToQuestionSetMasterMapTable implements Serializable, BaseEntityForDocument {

	private Long ownCode;
	private int compCode;
	private int tenantCode;
	private int moduleCode;
	private Long questionSetOwnCode;
	private Long questionOwnCode;
	// A primitive int: a link built without it stores 0, and a row holding NULL in SequenceNumber
	// cannot be loaded into this property.
	private int sequenceNumber;

	public QuestionToQuestionSetMasterMapTable() {
	}

	public QuestionToQuestionSetMasterMapTable(int compCode, int tenantCode, int moduleCode) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
	}

	// Sets every mapped property except ownCode, which stays null for the database to fill.
	public QuestionToQuestionSetMasterMapTable(int compCode, int tenantCode, int moduleCode, Long questionSetOwnCode,
			Long questionOwnCode, int sequenceNumber) {
		this.compCode = compCode;
		this.tenantCode = tenantCode;
		this.moduleCode = moduleCode;
		this.questionSetOwnCode = questionSetOwnCode;
		this.questionOwnCode = questionOwnCode;
		this.sequenceNumber = sequenceNumber;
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

	// QuestionSetOwnCode and QuestionOwnCode are plain Long columns, not JPA associations, so this
	// mapping neither loads the referenced set or question nor checks that they exist.
	@Column(name = "QuestionSetOwnCode")
	public Long getQuestionSetOwnCode() {
		return this.questionSetOwnCode;
	}

	public void setQuestionSetOwnCode(Long questionSetOwnCode) {
		this.questionSetOwnCode = questionSetOwnCode;
	}

	@Column(name = "QuestionOwnCode")
	public Long getQuestionOwnCode() {
		return this.questionOwnCode;
	}

	public void setQuestionOwnCode(Long questionOwnCode) {
		this.questionOwnCode = questionOwnCode;
	}

	// No nullable attribute is given, so schema generation does not force NOT NULL here, even
	// though the Java side can never hold null.
	@Column(name = "SequenceNumber")
	public int getSequenceNumber() {
		return this.sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

}
