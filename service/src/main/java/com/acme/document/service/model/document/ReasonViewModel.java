/*
 * Describes a reason that can be attached to a question option. It is keyed by its own code and by
 * the codes of its question and option, and it carries a description, a cancel flag and an int
 * selection marker.
 */
package com.acme.document.service.model.document;

public class ReasonViewModel {
	private long ownCode;
	private String reasonDescription;
	private byte cancelFlag;
	/**
	 * No constructor sets this, so it starts at 0 until setIsSelectedForOption is called.
	 */
	private int isSelectedForOption;
	private long questionOwnCode;
	private long questionOptionOwnCode;

	/**
	 * Fills every field except isSelectedForOption.
	 */
	public ReasonViewModel(long ownCode, String reasonDescription, byte cancelFlag, long questionOwnCode,
			long questionOptionOwnCode) {
		this.ownCode = ownCode;
		this.reasonDescription = reasonDescription;
		this.cancelFlag = cancelFlag;
		this.questionOwnCode = questionOwnCode;
		this.questionOptionOwnCode = questionOptionOwnCode;
	}

	public ReasonViewModel() {

	}

	/**
	 * Sets only ownCode and reasonDescription; cancelFlag and the question and option codes stay
	 * 0.
	 */
	public ReasonViewModel(long ownCode, String reasonDescription) {
		this.ownCode = ownCode;
		this.reasonDescription = reasonDescription;
	}

	public long getOwnCode() {
		return ownCode;
	}

	public void setOwnCode(long ownCode) {
		this.ownCode = ownCode;
	}

	public String getReasonDescription() {
		return reasonDescription;
	}

	public void setReasonDescription(String reasonDescription) {
		this.reasonDescription = reasonDescription;
	}

	public long getQuestionOwnCode() {
		return questionOwnCode;
	}

	public void setQuestionOwnCode(long questionOwnCode) {
		this.questionOwnCode = questionOwnCode;
	}

	public long getQuestionOptionOwnCode() {
		return questionOptionOwnCode;
	}

	public void setQuestionOptionOwnCode(long questionOptionOwnCode) {
		this.questionOptionOwnCode = questionOptionOwnCode;
	}

	public byte getCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(byte cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public int getisSelectedForOption() {
		return isSelectedForOption;
	}

	public void setIsSelectedForOption(int isSelectedForOption) {
		this.isSelectedForOption = isSelectedForOption;
	}

}
