/*
 * Records one answer to one question: the question and its set, the selected option, free-text
 * narration, the selected reason codes and the answer's own code.
 */
package com.acme.document.service.model.document;

import java.util.List;

public class AnswerViewModel {
	private long questionOwnCode;
	private int selectedOptionCode;
	private String narration;
	private long questionSetOwnCode;
	/**
	 * This package-access list has no initializer, so it is null until setSelectedReasonCodeList
	 * runs; the getter hands back the same list object, so changes a caller makes to it show up in
	 * this model.
	 */
	List<Long> selectedReasonCodeList;
	private long answerOwnCode;

	public long getQuestionOwnCode() {
		return questionOwnCode;
	}

	public void setQuestionOwnCode(long questionOwnCode) {
		this.questionOwnCode = questionOwnCode;
	}

	public int getSelectedOptionCode() {
		return selectedOptionCode;
	}

	public void setSelectedOptionCode(int selectedOptionCode) {
		this.selectedOptionCode = selectedOptionCode;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public long getQuestionSetOwnCode() {
		return questionSetOwnCode;
	}

	public void setQuestionSetOwnCode(long questionSetOwnCode) {
		this.questionSetOwnCode = questionSetOwnCode;
	}

	public List<Long> getSelectedReasonCodeList() {
		return selectedReasonCodeList;
	}

	public void setSelectedReasonCodeList(List<Long> selectedReasonCodeList) {
		this.selectedReasonCodeList = selectedReasonCodeList;
	}

	public long getAnswerOwnCode() {
		return answerOwnCode;
	}

	public void setAnswerOwnCode(long answerOwnCode) {
		this.answerOwnCode = answerOwnCode;
	}
}
