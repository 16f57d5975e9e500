/*
 * Ties a question, by questionOwnCode, to one question set, carrying that set's own code, name and
 * a sequence number. QuestionViewModel keeps a list of these for each question. When unset, the
 * Long codes are null and sequenceNumber is 0.
 */
package com.acme.document.service.model.document;

public class QuestionSetListForParticularQuestion {
	private Long ownCode;
	private String questionSetName;
	private int sequenceNumber;
	private Long questionOwnCode;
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
	public int getSequenceNumber() {
		return sequenceNumber;
	}
	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
	public Long getQuestionOwnCode() {
		return questionOwnCode;
	}
	public void setQuestionOwnCode(Long questionOwnCode) {
		this.questionOwnCode = questionOwnCode;
	}
	
}
