/*
 * Holds one answer option of a question as a mutable bean: its own code, the code of the question
 * it belongs to, option text in two languages, two Byte switches, a rating, a rating flag and an
 * optional list of reasons. Each of the three constructors fills a different subset of fields, and
 * the rest stay at Java defaults, so callers set anything a constructor leaves out through the
 * setters. QuestionOptionWithAnswerVm extends it and copies fields through the seven-argument
 * constructor.
 */
package com.acme.document.service.model.document;

import java.util.List;

public class QuestionOptionViewModel {

	private int ownCode;
	/**
	 * questionOwnCode is a boxed Long and can be null, while the int ownCode defaults to 0.
	 */
	private Long questionOwnCode;
	/**
	 * takeReason and takeNarration are boxed Byte values and may be null; this class stores and
	 * returns them without reading their values.
	 */
	private Byte takeReason;
	private Byte takeNarration;
	private String questionOption;
	private String questionOptionInOtherLanguage;
	private int rating;
	/**
	 * No constructor sets ratingFlag, so it stays 0 until setRatingFlag is called.
	 */
	private int ratingFlag;
	/**
	 * Only the eight-argument constructor sets this, and the others leave it null; the given list
	 * reference is stored, so later changes to the caller's list show here.
	 */
	private List<ReasonViewModel> reasonList;

	public QuestionOptionViewModel() {

	}

	/**
	 * Fills every field but ratingFlag and reasonList; QuestionOptionWithAnswerVm's copy
	 * constructor goes through this one.
	 */
	public QuestionOptionViewModel(int ownCode, Long questionOwnCode, Byte takeReason, Byte takeNarration,
			String questionOption, String questionOptionInOtherLanguage, int rating) {
		this.ownCode = ownCode;
		this.questionOwnCode = questionOwnCode;
		this.takeReason = takeReason;
		this.takeNarration = takeNarration;
		this.questionOption = questionOption;
		this.questionOptionInOtherLanguage = questionOptionInOtherLanguage;
		this.rating = rating;

	}

	public QuestionOptionViewModel(int ownCode, Long questionOwnCode, Byte takeReason, Byte takeNarration,
			String questionOption, String questionOptionInOtherLanguage, int rating, List<ReasonViewModel> reasonList) {
		this.ownCode = ownCode;
		this.questionOwnCode = questionOwnCode;
		this.takeReason = takeReason;
		this.takeNarration = takeNarration;
		this.questionOption = questionOption;
		this.questionOptionInOtherLanguage = questionOptionInOtherLanguage;
		this.rating = rating;
		this.reasonList = reasonList;

	}

	/**
	 * The parameter order differs from the other constructors: the option texts come before
	 * questionOwnCode, and takeNarration comes before takeReason, so positional callers must match
	 * it. It has no rating parameter.
	 */
	public QuestionOptionViewModel(int ownCode, String questionOption, String questionOptionInOtherLanguage,
			Long questionOwnCode, Byte takeNarration, Byte takeReason) {
		this.ownCode = ownCode;
		this.questionOwnCode = questionOwnCode;
		this.takeReason = takeReason;
		this.takeNarration = takeNarration;
		this.questionOption = questionOption;
		this.questionOptionInOtherLanguage = questionOptionInOtherLanguage;
		this.rating = rating;
	}

	public int getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(int ownCode) {
		this.ownCode = ownCode;
	}

	public Long getQuestionOwnCode() {
		return questionOwnCode;
	}

	public void setQuestionOwnCode(Long questionOwnCode) {
		this.questionOwnCode = questionOwnCode;
	}

	public Byte getTakeReason() {
		return takeReason;
	}

	public void setTakeReason(Byte takeReason) {
		this.takeReason = takeReason;
	}

	public Byte getTakeNarration() {
		return takeNarration;
	}

	public void setTakeNarration(Byte takeNarration) {
		this.takeNarration = takeNarration;
	}

	public String getQuestionOption() {
		return questionOption;
	}

	public void setQuestionOption(String questionOption) {
		this.questionOption = questionOption;
	}

	public String getQuestionOptionInOtherLanguage() {
		return questionOptionInOtherLanguage;
	}

	public void setQuestionOptionInOtherLanguage(String questionOptionInOtherLanguage) {
		this.questionOptionInOtherLanguage = questionOptionInOtherLanguage;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public List<ReasonViewModel> getReasonList() {
		return reasonList;
	}

	public void setReasonList(List<ReasonViewModel> reasonList) {
		this.reasonList = reasonList;
	}

	public int getRatingFlag() {
		return ratingFlag;
	}

	public void setRatingFlag(int ratingFlag) {
		this.ratingFlag = ratingFlag;
	}

}
