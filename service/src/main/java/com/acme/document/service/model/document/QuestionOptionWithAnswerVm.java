package com.acme.document.service.model.document;

import java.util.List;

/**
 * An option together with the answer recorded for it. listOfReason is a separate list from the
 * inherited reasonList.
 */
public class QuestionOptionWithAnswerVm extends QuestionOptionViewModel {
	private byte isSelected;
	private String narration;
	private List<ReasonWithAnswerViewModel> listOfReason;
	public QuestionOptionWithAnswerVm() {
	}

	/**
	 * Copies only the fields taken by the parent's constructor that also takes the rating. reasonList and
	 * ratingFlag are not carried over. isSelected starts at 0, and narration and listOfReason
	 * start as null.
	 */
	public QuestionOptionWithAnswerVm(QuestionOptionViewModel vm) {
		super(vm.getOwnCode(), vm.getQuestionOwnCode(), vm.getTakeReason(), vm.getTakeNarration(), vm.getQuestionOption(),
				vm.getQuestionOptionInOtherLanguage(), vm.getRating());
	}

	public QuestionOptionWithAnswerVm(int ownCode, Long questionOwnCode, Byte takeReason, Byte takeNarration,
			String questionOption, String questionOptionInOtherLanguage, int rating) {
		super(ownCode, questionOwnCode, takeReason, takeNarration, questionOption, questionOptionInOtherLanguage,
				rating);
	}

	public byte getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(byte isSelected) {
		this.isSelected = isSelected;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public List<ReasonWithAnswerViewModel> getListOfReason() {
		return listOfReason;
	}

	public void setListOfReason(List<ReasonWithAnswerViewModel> listOfReason) {
		this.listOfReason = listOfReason;
	}

}
