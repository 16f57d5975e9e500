/*
 * Adds a byte isSelected to a reason, so an answer can record whether that reason was picked.
 */
package com.acme.document.service.model.document;

public class ReasonWithAnswerViewModel extends ReasonViewModel {
	private byte isSelected;

	public ReasonWithAnswerViewModel() {
	}

	public ReasonWithAnswerViewModel(long ownCode, String reasonDescription, byte cancelFlag, long questionOwnCode,
			long questionOptionOwnCode) {
		super(ownCode, reasonDescription, cancelFlag, questionOwnCode, questionOptionOwnCode);

	}

	/**
	 * Copies the five fields that the parent's full constructor takes. isSelectedForOption is not
	 * carried over, and isSelected starts at 0.
	 */
	public ReasonWithAnswerViewModel(ReasonViewModel reasonViewModel) {
		super(reasonViewModel.getOwnCode(), reasonViewModel.getReasonDescription(), reasonViewModel.getCancelFlag(),
				reasonViewModel.getQuestionOwnCode(), reasonViewModel.getQuestionOptionOwnCode());
	}

	public byte getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(byte isSelected) {
		this.isSelected = isSelected;
	}

}
