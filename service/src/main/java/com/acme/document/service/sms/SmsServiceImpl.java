/*
 * Sends an SMS as set up by a message type master. It loads that master and reads three detail
 * fields: field 5 switches sending on (value 1), field 11 names the SMS message master and field
 * 12 names the server configuration master. SmsHelperService turns the last two into the message
 * text and the gateway settings, and SmsSenderService sends the message.
 */
package com.acme.document.service.sms;

import com.acme.common.service.sms.SmsSenderService;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SmsServiceImpl extends BaseTransactionServiceForDocument implements SmsService {

	@Autowired
	private SmsSenderService smsSenderService;

	@Autowired
	private SmsHelperService smsHelperService;

	@Autowired
	private DocumentDataRepository DocumentDataRepository;
	
	 @Autowired
	 private MasterService masterService;

	@Override
	public boolean sendSmsByUsingMessageTypeMaster(int messageTypeMasterCode, String mobileNumbers, String errorMessage) 
	{
		SecondaryMaster messageTypemaster = masterService.getSecondaryMaster(MasterTypes.MASTER_MESSAGE_TYPE_MASTER, messageTypeMasterCode);
		
		if (messageTypemaster == null) {
			errorMessage = " Message Type Master is not defined";
			return false;
		}
		
		List<SecondaryMasterDetail> details = messageTypemaster.getSecondaryMasterDetail();
		
		if(details == null)
		{
			errorMessage = " Message Type Master is not defined properly";
			return false;
		}

		//Get Send SMS or Not
		Integer sendSms = details.stream().filter(f -> f.getId().getFieldNo()== 5).map(f -> Integer.valueOf(f.getFieldValue())).findAny().orElse(2);
		
		// When field 5 is absent the default 2 applies, so sending stays off. A non-numeric field
		// 5, 11 or 12 makes Integer.valueOf throw NumberFormatException, which leaves this method
		// uncaught.
		if (sendSms == 1) 
		{			
			Integer smsMessageMasterCode = details.stream().filter(f -> f.getId().getFieldNo()== 11).map(f -> Integer.valueOf(f.getFieldValue())).findAny().orElse(0);
			
			// 0 is the default when field 11 is absent.
			if (smsMessageMasterCode  == 0) {
				errorMessage = " Sms Message Master is not defined properly.";
				return false;
			}
			
			// The helper reads the text from field 3 of the SMS message master for the current
			// tenant and company.
			String smsText = smsHelperService.getSmsText(smsMessageMasterCode);
			
			Integer smsServerConfigMaster = details.stream().filter(f -> f.getId().getFieldNo()== 12).map(f -> Integer.valueOf(f.getFieldValue())).findAny().orElse(0);
			
			if (smsServerConfigMaster == 0) {
				errorMessage = " Sms Server Configuration Master is not defined properly.";
				return false;
			}
			
			// The helper needs fields 3, 9, 10 and 6 of the config master to be non-empty. For
			// example, an empty field 9 makes it return null.
			SmsConfigVm smsServerConfig = smsHelperService.getSmsServerConfiguration(smsServerConfigMaster.intValue());
			
			// A null config means one of the four gateway fields is missing or empty.
			if(smsServerConfig == null)
			{
				errorMessage = " Sms Server Configuration Master is not defined properly.";
				 return false;
			}
			
			String responseMessage = null;
			// The response type from the config is not passed on. The sender's boolean is returned
			// unchanged.
			return smsSenderService.sendSms(smsServerConfig.getSmsUrl(), smsServerConfig.getMobileNoKey(), mobileNumbers, smsServerConfig.getMessageTextKey(), smsText, errorMessage, responseMessage);
			}
		// Reached whenever field 5 is anything other than 1.
		errorMessage = " Message Type Master has disabled sending sms. Check Send SMS settings for Message Type Master";
		return false;
	}

}
