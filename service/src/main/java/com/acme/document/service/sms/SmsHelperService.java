/*
 * Declares SMS helper lookups: a document's message recipient, mobile number format checks,
 * message text and SMS server settings, each selected by a code.
 */
package com.acme.document.service.sms;

import com.acme.common.core.utility.model.MessageRecipientVm;

public interface SmsHelperService 
{
    public MessageRecipientVm getRecipientDetails(Long documentOwnCode);
    public boolean validateMobileNumberForSms(String mobileNumber);
    public String getSmsText(int masterCode);
    public SmsConfigVm getSmsServerConfiguration(int masterCode);
}
