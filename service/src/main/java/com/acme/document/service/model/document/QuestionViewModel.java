/*
 * Describes one question: its own code, its text in two languages, an option count and a cancel
 * flag, plus the list of its options and the list of question sets it belongs to.
 * QuestionWithAnswerViewModel extends it and builds itself through the five-argument constructor,
 * so instances of that subclass start with both lists null.
 */
package com.acme.document.service.model.document;

import java.util.List;

public class QuestionViewModel {
	
	private Long ownCode;
	private String question;
	private String questionInOtherLanguage;
	/**
	 * numberOfOptions is stored apart from questionOptionList, and nothing in this class keeps the
	 * two in step.
	 */
	private int numberOfOptions;
	private byte cancelFlag;
	private List<QuestionOptionViewModel> questionOptionList;
	private List<QuestionSetListForParticularQuestion> questionSetList;
	
	public QuestionViewModel() {
		
	}
	
	/**
	 * Leaves questionOptionList and questionSetList null; callers fill them through the setters.
	 */
	public QuestionViewModel(Long ownCode, String question, String questionInOtherLanguage, int numberOfOptions,
			byte cancelFlag) {
		this.ownCode = ownCode;
		this.question = question;
		this.questionInOtherLanguage = questionInOtherLanguage;
		this.numberOfOptions = numberOfOptions;
		this.cancelFlag = cancelFlag;
	}
	
	/**
	 * Both lists are stored by reference, so later changes to a caller's list show through this
	 * object.
	 */
	public QuestionViewModel(Long ownCode, String question, String questionInOtherLanguage, int numberOfOptions,
			byte cancelFlag, List<QuestionOptionViewModel> questionOptionList, List<QuestionSetListForParticularQuestion> questionSetViewModelList) {
		this.ownCode = ownCode;
		this.question = question;
		this.questionInOtherLanguage = questionInOtherLanguage;
		this.numberOfOptions = numberOfOptions;
		this.cancelFlag = cancelFlag;
		this.questionOptionList = questionOptionList;
		this.questionSetList = questionSetViewModelList;
	}

	public Long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(Long ownCode) {
		this.ownCode = ownCode;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getQuestionInOtherLanguage() {
		return questionInOtherLanguage;
	}

	public void setQuestionInOtherLanguage(String questionInOtherLanguage) {
		this.questionInOtherLanguage = questionInOtherLanguage;
	}

	public int getNumberOfOptions() {
		return numberOfOptions;
	}

	public void setNumberOfOptions(int numberOfOptions) {
		this.numberOfOptions = numberOfOptions;
	}

	public byte getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(byte cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public List<QuestionOptionViewModel> getQuestionOptionList() {
		return questionOptionList;
	}

	public void setQuestionOptionList(List<QuestionOptionViewModel> questionOptionList) {
		this.questionOptionList = questionOptionList;
	}

	/**
	 * The accessor pair is named after questionSetViewModelList while the field is
	 * questionSetList, so bean-style tools see the property as questionSetViewModelList.
	 */
	public List<QuestionSetListForParticularQuestion> getQuestionSetViewModelList() {
		return questionSetList;
	}

	public void setQuestionSetViewModelList(List<QuestionSetListForParticularQuestion> questionSetViewModelList) {
		this.questionSetList = questionSetViewModelList;
	}
	
	
}
