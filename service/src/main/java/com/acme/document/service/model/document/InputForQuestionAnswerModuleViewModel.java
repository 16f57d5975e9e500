/*
 * Groups the own codes of a question set, question, reason, campaign and campaign detail with a
 * module code and campaign type into one input object. Every field is primitive, so any value left
 * unset reads as 0 and cannot be told apart from a real code of 0. There is no validation or
 * behaviour beyond getters and setters.
 */
package com.acme.document.service.model.document;

public class InputForQuestionAnswerModuleViewModel {

    /**
     * The own codes are long, while moduleCode and campaignType are int.
     */
    private long questionSetOwnCode;

    private long questionOwnCode;

    private int moduleCode;

    private int campaignType;

    private long reasonOwnCode;

    private long campaignOwnCode;

    private long campaignDetailsOwnCode;

    public long getQuestionSetOwnCode() {
        return questionSetOwnCode;
    }

    public void setQuestionSetOwnCode(long questionSetOwnCode) {
        this.questionSetOwnCode = questionSetOwnCode;
    }

    public long getQuestionOwnCode() {
        return questionOwnCode;
    }

    public void setQuestionOwnCode(long questionOwnCode) {
        this.questionOwnCode = questionOwnCode;
    }

    public int getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(int moduleCode) {
        this.moduleCode = moduleCode;
    }

    public int getCampaignType() {
        return campaignType;
    }

    public void setCampaignType(int campaignType) {
        this.campaignType = campaignType;
    }

    public long getCampaignOwnCode() {
        return campaignOwnCode;
    }

    public void setCampaignOwnCode(long campaignOwnCode) {
        this.campaignOwnCode = campaignOwnCode;
    }

    public long getCampaignDetailsOwnCode() {
        return campaignDetailsOwnCode;
    }

    public void setCampaignDetailsOwnCode(long campaignDetailsOwnCode) {
        this.campaignDetailsOwnCode = campaignDetailsOwnCode;
    }

    public long getReasonOwnCode() {
        return reasonOwnCode;
    }

    public void setReasonOwnCode(long reasonOwnCode) {
        this.reasonOwnCode = reasonOwnCode;
    }



}
