/*
 * Carries one notification result as three independent, nullable values: a message text, an
 * integer subtype and a separate message for watchers, each set and read through plain accessors.
 */
package com.acme.document.service.bpm.model;

public class NotificationResultHolder {
    private String message;
  private Integer subType;
  private String watcherMessage;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public String getWatcherMessage() {
        return watcherMessage;
    }

    public void setWatcherMessage(String watcherMessage) {
        this.watcherMessage = watcherMessage;
    }
    
    
}
