/*
 * Holds one question row with its own code, text, cancel flag and sequence number, through plain
 * accessors.
 */
package com.acme.document.service.model.document;

public class QuestionListViewModel {
       /**
        * ownCode is a Long and may be null, while cancelFlag and sequenceNumber default to 0.
        */
       private Long ownCode;
       private String question;
       private byte cancelFlag;
       private int sequenceNumber;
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
	public byte getCancelFlag() {
		return cancelFlag;
	}
	public void setCancelFlag(byte cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
	public int getSequenceNumber() {
		return sequenceNumber;
	}
	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
}
