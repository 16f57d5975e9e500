/*
 * Carries one call record and its feedback: call time and status, details, the user, last-update
 * stamps, an optional sound file, a narration and a list of answers. It can be filled field by
 * field through the setters after the empty constructor, or all at once through the
 * twelve-argument constructor, which copies each argument into the field of the same name. Nothing
 * is validated or derived, and the answer list is kept by reference.
 */
package com.acme.document.service.model.document;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

public class CallDetailsAndFeedbackVm {
		
	 	/**
	 	 * campaignDetailsOwnCode is a primitive long, so it reads 0 rather than null until set.
	 	 */
	 	private long campaignDetailsOwnCode;
	   
	    private int moduleCode;
	  
	    private LocalDateTime callTime;
	   
	    /**
	     * callStatus and isSoundAttached are boxed Byte, so they can be null, and unboxing one
	     * without a null check throws NullPointerException.
	     */
	    private Byte callStatus;
	  
	    private String callDetails;
	   
	    private Long userCode;
	   
	    /**
	     * lastUpdatedDate and lastUpdatedDateTime are set separately, so nothing keeps the date
	     * equal to the date part of the timestamp.
	     */
	    private LocalDate lastUpdatedDate;
	   
	    private LocalDateTime lastUpdatedDateTime;
	   
	    private Byte isSoundAttached;
	   
	    private String soundFileName;
	   
	    private String feedbackNarration;
		
		/**
		 * answerList has no initializer, so after the no-argument constructor getAnswerList
		 * returns null, not an empty list.
		 */
		private List<AnswerViewModel> answerList;
		/**
		 * Leaves every field at its default: null for objects and boxed values, 0 for
		 * campaignDetailsOwnCode and moduleCode.
		 */
		public CallDetailsAndFeedbackVm() {
		}
		
		public LocalDateTime getCallTime() {
			return callTime;
		}

		public void setCallTime(LocalDateTime callTime) {
			this.callTime = callTime;
		}

		public Byte getCallStatus() {
			return callStatus;
		}

		public void setCallStatus(Byte callStatus) {
			this.callStatus = callStatus;
		}

		public String getCallDetails() {
			return callDetails;
		}

		public void setCallDetails(String callDetails) {
			this.callDetails = callDetails;
		}

		public Long getUserCode() {
			return userCode;
		}

		public void setUserCode(Long userCode) {
			this.userCode = userCode;
		}

		public LocalDate getLastUpdatedDate() {
			return lastUpdatedDate;
		}

		public void setLastUpdatedDate(LocalDate lastUpdatedDate) {
			this.lastUpdatedDate = lastUpdatedDate;
		}

		public LocalDateTime getLastUpdatedDateTime() {
			return lastUpdatedDateTime;
		}

		public void setLastUpdatedDateTime(LocalDateTime lastUpdatedDateTime) {
			this.lastUpdatedDateTime = lastUpdatedDateTime;
		}

		public Byte getIsSoundAttached() {
			return isSoundAttached;
		}

		public void setIsSoundAttached(Byte isSoundAttached) {
			this.isSoundAttached = isSoundAttached;
		}

		public String getSoundFileName() {
			return soundFileName;
		}

		public void setSoundFileName(String soundFileName) {
			this.soundFileName = soundFileName;
		}

		public String getFeedbackNarration() {
			return feedbackNarration;
		}

		public void setFeedbackNarration(String feedbackNarration) {
			this.feedbackNarration = feedbackNarration;
		}

		public List<AnswerViewModel> getAnswerList() {
			return answerList;
		}
		public void setAnswerList(List<AnswerViewModel> answerList) {
			this.answerList = answerList;
		}

		public long getCampaignDetailsOwnCode() {
			return campaignDetailsOwnCode;
		}

		public void setCampaignDetailsOwnCode(long campaignDetailsOwnCode) {
			this.campaignDetailsOwnCode = campaignDetailsOwnCode;
		}

		public int getModuleCode() {
			return moduleCode;
		}

		public void setModuleCode(int moduleCode) {
			this.moduleCode = moduleCode;
		}

		/**
		 * Several parameters share a type (three String, two Byte, two LocalDateTime), so
		 * arguments passed in the wrong order still compile.
		 */
		public CallDetailsAndFeedbackVm(long campaignDetailsOwnCode, int moduleCode, LocalDateTime callTime,
				Byte callStatus, String callDetails, Long userCode, LocalDate lastUpdatedDate,
				LocalDateTime lastUpdatedDateTime, Byte isSoundAttached, String soundFileName, String feedbackNarration,
				List<AnswerViewModel> answerList) {
			// super() calls Object's constructor, which Java would insert anyway.
			super();
			this.campaignDetailsOwnCode = campaignDetailsOwnCode;
			this.moduleCode = moduleCode;
			this.callTime = callTime;
			this.callStatus = callStatus;
			this.callDetails = callDetails;
			this.userCode = userCode;
			this.lastUpdatedDate = lastUpdatedDate;
			this.lastUpdatedDateTime = lastUpdatedDateTime;
			this.isSoundAttached = isSoundAttached;
			this.soundFileName = soundFileName;
			this.feedbackNarration = feedbackNarration;
			// Stores the caller's list itself, so the caller and this object see the same answers.
			this.answerList = answerList;
		}

		
		
		
}
