/*
 * Groups a question set's own code and name with its list of questions, in a bean that has only
 * the default constructor.
 */
package com.acme.document.service.model.document;

import java.util.List;

public class QuestionSetViewModel {
	private Long ownCode;
	private String questionSetName;
	/**
	 * This field has package access rather than private, so classes in this package can reach it
	 * without the accessors. It starts null.
	 */
	List<QuestionListViewModel> questionList;

	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public String getQuestionSetName() {
		return questionSetName;
	}

	public void setQuestionSetName(String questionSetName) {
		this.questionSetName = questionSetName;
	}

	public List<QuestionListViewModel> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<QuestionListViewModel> questionList) {
		this.questionList = questionList;
	}
}
