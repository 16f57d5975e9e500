/*
 * Contract for importing KYC document rows given as string maps and counting each outcome, reading
 * the logged results for a report, and fetching online payment details by subtype code.
 */
package com.acme.document.service.kycConversion;

import com.acme.common.data.model.KycConversionReportVm;
import com.acme.document.data.nativeclient.model.OnlinePaymentVm;

import java.util.List;
import java.util.Map;

public interface KycCsvFileReaderService {
	Map<String ,Integer> getCountOfRecordsInserted(List<Map<String,String>> listObj,List<String> messageToClient); 
	List<KycConversionReportVm> getKycErrorTableObjectForReport();
	OnlinePaymentVm getOnlinePaymentDetails(int paymentSubTypeCode);
}
