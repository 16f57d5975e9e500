/*
 * Extends a question with the data of an answer to it: module, campaign and campaign-detail codes,
 * question set and answer own codes, a narration, and a list of options that each carry their own
 * selection state. The answer fields are primitives or a String, so they start at 0 or null until
 * set.
 */
package com.acme.document.service.model.document;

import java.util.List;

public class QuestionWithAnswerViewModel extends QuestionViewModel {

	private int moduleCode;
	private long campaignCode;
	private long campaignDetailsOwnCode;
	private String narration;
	private long questionSetOwnCode;
	private long answerOwnCode;
	/**
	 * This list is separate from the inherited questionOptionList. Its entries are
	 * QuestionOptionWithAnswerVm objects, each holding a selection byte, a narration and its
	 * reasons.
	 */
	private List<QuestionOptionWithAnswerVm> listOfQuestionOption;

	public QuestionWithAnswerViewModel(Long ownCode, String question, String questionInOtherLanguage,
			int numberOfOptions, byte cancelFlag, List<QuestionOptionViewModel> questionOptionList,
			List<QuestionSetListForParticularQuestion> questionSetViewModelList) {
		super(ownCode, question, questionInOtherLanguage, numberOfOptions, cancelFlag);
	}

	public QuestionWithAnswerViewModel() {
	}

	/**
	 * Copies only the five scalar fields of the source question. The source's option list and
	 * question set list are not carried over, and all answer fields start at their defaults.
	 */
	public QuestionWithAnswerViewModel(QuestionViewModel questionViewModel) {
		super(questionViewModel.getOwnCode(), questionViewModel.getQuestion(),
				questionViewModel.getQuestionInOtherLanguage(), questionViewModel.getNumberOfOptions(),
				questionViewModel.getCancelFlag());
	}

	public int getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(int moduleCode) {
		this.moduleCode = moduleCode;
	}

	public long getCampaignCode() {
		return campaignCode;
	}

	public void setCampaignCode(long campaignCode) {
		this.campaignCode = campaignCode;
	}

	public long getCampaignDetailsOwnCode() {
		return campaignDetailsOwnCode;
	}

	public void setCampaignDetailsOwnCode(long campaignDetailsOwnCode) {
		this.campaignDetailsOwnCode = campaignDetailsOwnCode;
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

	public List<QuestionOptionWithAnswerVm> getListOfQuestionOption() {
		return listOfQuestionOption;
	}

	public void setListOfQuestionOption(List<QuestionOptionWithAnswerVm> listOfQuestionOption) {
		this.listOfQuestionOption = listOfQuestionOption;
	}

	public long getAnswerOwnCode() {
		return answerOwnCode;
	}

	public void setAnswerOwnCode(long answerOwnCode) {
		this.answerOwnCode = answerOwnCode;
	}

}
