/*
 * Maps one row of question_option_table to a JPA entity keyed by the embedded five-column
 * QuestionOptionTableId, with option text in two languages, two byte switches and two integer
 * rating values. The mapping annotations sit on the getters, so the provider reads and writes
 * state through these getter and setter pairs rather than the fields directly. The Hibernate
 * annotations make an update of a detached instance first select the current row, then write only
 * the columns whose values changed.
 */
package com.acme.document.core.persistence.document;

import java.io.Serializable;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.SelectBeforeUpdate;

@Entity
@Table(name = "question_option_table"
)
@SelectBeforeUpdate
@DynamicUpdate
public class QuestionOptionTable implements Serializable, BaseEntityForDocument {

	private QuestionOptionTableId id;
	private Byte takeReason;
	private Byte takeNarration;
	private String questionOption;
	private String questionOptionInOtherLanguage;
	private Integer rating;
	private Integer ratingFlag;
	
	public Integer getRatingFlag() {
		return ratingFlag;
	}

	public void setRatingFlag(Integer ratingFlag) {
		this.ratingFlag = ratingFlag;
	}

	public QuestionOptionTable() {
	}

	public QuestionOptionTable(QuestionOptionTableId id) {
		this.id = id;
	}

	/**
	 * Fills every mapped property except ratingFlag, which stays null until setRatingFlag is
	 * called.
	 */
	public QuestionOptionTable(QuestionOptionTableId id, Byte takeReason, Byte takeNarration, String questionOption,
			String questionOptionInOtherLanguage, Integer rating) {
		this.id = id;
		this.takeReason = takeReason;
		this.takeNarration = takeNarration;
		this.questionOption = questionOption;
		this.questionOptionInOtherLanguage = questionOptionInOtherLanguage;
		this.rating = rating;
	}

	@EmbeddedId
	@AttributeOverrides({@AttributeOverride(name = "compCode", column = @Column(name = "CompCode", nullable = false)),
			@AttributeOverride(name = "tenantCode", column = @Column(name = "TenantCode", nullable = false)),
			@AttributeOverride(name = "moduleCode", column = @Column(name = "ModuleCode", nullable = false)),
			@AttributeOverride(name = "ownCode", column = @Column(name = "OwnCode", nullable = false)),
			@AttributeOverride(name = "questionOwnCode", column = @Column(name = "QuestionOwnCode", nullable = false))})
	public QuestionOptionTableId getId() {
		return this.id;
	}

	public void setId(QuestionOptionTableId id) {
		this.id = id;
	}

	@Column(name = "TakeReason")
	public Byte getTakeReason() {
		return this.takeReason;
	}

	public void setTakeReason(Byte takeReason) {
		this.takeReason = takeReason;
	}

	@Column(name = "TakeNarration")
	public Byte getTakeNarration() {
		return this.takeNarration;
	}

	public void setTakeNarration(Byte takeNarration) {
		this.takeNarration = takeNarration;
	}

	/**
	 * The length bounds the generated column size only; the setter stores whatever string it is
	 * given without trimming it to 256 characters, and the same holds for the 768-character
	 * other-language text.
	 */
	@Column(name = "QuestionOption", length = 256)
	public String getQuestionOption() {
		return this.questionOption;
	}

	public void setQuestionOption(String questionOption) {
		this.questionOption = questionOption;
	}

	@Column(name = "QuestionOptionInOtherLanguage", length = 768)
	public String getQuestionOptionInOtherLanguage() {
		return this.questionOptionInOtherLanguage;
	}

	public void setQuestionOptionInOtherLanguage(String questionOptionInOtherLanguage) {
		this.questionOptionInOtherLanguage = questionOptionInOtherLanguage;
	}

	@Column(name = "Rating")
	public Integer getRating() {
		return this.rating;
	}

	public void setRating(Integer rating) {
		this.rating = rating;
	}


}
