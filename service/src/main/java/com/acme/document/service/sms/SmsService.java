/*
 * Declares sending an SMS, selected by message type master code, to mobile numbers.
 */
package com.acme.document.service.sms;

public interface SmsService 
{
    public boolean sendSmsByUsingMessageTypeMaster(int messageTypeMasterCode, String mobileNumbers, String errorMessage);
}
