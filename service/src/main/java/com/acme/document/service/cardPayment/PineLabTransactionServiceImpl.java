/*
 * Drives one Pine Labs cloud card transaction through upload, status polling and cancellation.
 * Each step posts a JSON body to a URL from PineLabUrlHelperService and mirrors the outcome into
 * stored card transaction records through CardPaymentService. The upload saves a record with
 * status "1" and the Plutus reference id the API returns. Polling later parses that reference id
 * from the same details, copies card and terminal fields out of the response and marks the record
 * "2", and cancelling marks it "3". Each of the three API calls returns null without contacting
 * the API when no URL is configured for the device provider.
 */
package com.acme.document.service.cardPayment;

import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.constant.PineLabApi;
import com.acme.document.core.model.MachineDetails;
import com.acme.document.core.model.MachineDeviceDetails;
import com.acme.document.core.model.MachineProviderDetails;
import com.acme.document.core.model.TransactionStatusReqBody;
import com.acme.document.core.model.UploadBilledTransactionDetails;
import com.acme.document.core.persistence.document.CardTransactionDetails;
import com.acme.document.data.model.CancelTransactionRequestBody;
import com.acme.document.data.model.UploadTransactionRequestBody;
import com.acme.document.data.repository.DocumentDataRepository;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

@Service
public class PineLabTransactionServiceImpl implements PineLabTransactionService {

	@Autowired
	private RestTemplate restTemplate;

	@Autowired
	private PineLabUrlHelperService pineLabUrlHelperService;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private CardPaymentService cardPaymentService;

	@Autowired
	private DateUtility dateUtilityService;

	/**
	 * Builds the upload body from the bill, provider and merchant details and posts it. When the
	 * response code is anything other than 1, the returned reference id is stored on the details,
	 * a new card transaction record is saved from them, and "status" 0 is added to the returned
	 * map. Otherwise the body is returned unchanged.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> uploadBilledTransaction(UploadBilledTransactionDetails uploadBillTranDet,
			MachineDeviceDetails machineDeviceDet, MachineProviderDetails machineProviderDet,
			MachineDetails machineDet) {
		HttpHeaders uploadTraHeaders = getCommonApiTransactionHttpHeaders();
		UploadTransactionRequestBody uploadTransaction = new UploadTransactionRequestBody();
		uploadTransaction.setTransactionNumber(uploadBillTranDet.getTransactionNumber());
		// The sequence number travels as text in the details, so a non-numeric value throws
		// NumberFormatException before any request is sent.
		uploadTransaction.setSequenceNumber(Integer.parseInt(uploadBillTranDet.getSequenceNo()));
		uploadTransaction.setAllowedPaymentMode("1");
		// amounts are sent in hundredths
		BigDecimal invAmount = new BigDecimal(uploadBillTranDet.getTotalInvoiceAmount());
		// Example: a total of "12.345" becomes 1234.500, and intValue drops the fraction, sending
		// 1234. The amount below is sent through toString instead, so "12.5" goes out as "1250.0"
		// because BigDecimal keeps the input's scale.
		invAmount = invAmount.multiply(new BigDecimal(100));
		uploadTransaction.setTotalInvoiceAmount(invAmount.intValue());
		uploadTransaction.setMerchantStorePosCode(machineProviderDet.getPosStoreCode());
		BigDecimal amount = new BigDecimal(uploadBillTranDet.getAmount());
		amount = amount.multiply(new BigDecimal(100));
		uploadTransaction.setAmount(amount.toString());
		uploadTransaction.setUserID(machineDeviceDet.getCashierName());// cashier name
		uploadTransaction.setMerchantID(machineDet.getMerchantId());// MID
		uploadTransaction.setSecurityToken(machineDet.getSecurityToken());
		uploadTransaction.setIMEI(machineProviderDet.getImeiNumber());
		HttpEntity<UploadTransactionRequestBody> uploadTransactionEntity = new HttpEntity<UploadTransactionRequestBody>(
				uploadTransaction, uploadTraHeaders);
		// Selector 1 picks the Pine Labs cloud paths. The provider code, parsed from text, picks
		// which provider master record supplies the base URL.
		String uploadTransactionUrl = pineLabUrlHelperService.getPineLabApiUrl(1,
				PineLabApi.UPLOAD_TRANSACTION, Integer.parseInt(machineProviderDet.getCardSwipeDeviceProvider()));

		if (uploadTransactionUrl == null || uploadTransactionUrl.length() == 0)
			return null;
		// With Object.class the JSON object decodes to a map, which the cast below relies on.
		HttpEntity<Object> transactionResponse = restTemplate.exchange(uploadTransactionUrl, HttpMethod.POST, uploadTransactionEntity,
				Object.class);
		Map<String, Object> response = (Map<String, Object>) transactionResponse.getBody();
		if (response != null) {
			if (Integer.parseInt(response.get("ResponseCode").toString()) != 1)
			{
				uploadBillTranDet.setReferenceId(response.get("PlutusTransactionReferenceID").toString());
				uploadBillTranDet.setStatus("1");
				// The provider master code stored here as device code is what
				// getReferenceIdFromDeviceCode later filters on when a cancel arrives without a
				// reference id.
				uploadBillTranDet.setDeviceCode(machineProviderDet.getMasterCode());
				CardTransactionDetails cardTransactionDetails = cardPaymentService
						.getCardTransactionEntity(uploadBillTranDet);
				cardPaymentService.addCardTransactionEntry(cardTransactionDetails);
				response.put("status", 0);
			}
		}
		return response;
	}

	/**
	 * Posts a status request for the stored reference id. When the response carries
	 * TransactionData, the record is marked "2" and each data entry is walked for card and
	 * terminal fields. The record is then saved again with those fields, and the provider name,
	 * provider master code and "status" "1" are added to the response. Without TransactionData the
	 * decoded body is returned as is.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> getTransactionStatus(MachineProviderDetails machineProviderDet,
			MachineDetails machineDet, UploadBilledTransactionDetails uploadBillTranDet) {
		HttpHeaders uploadTraHeaders = getCommonApiTransactionHttpHeaders();
		TransactionStatusReqBody transactionStatusReqBody = new TransactionStatusReqBody();
		transactionStatusReqBody.setIMEI(machineProviderDet.getImeiNumber());
		transactionStatusReqBody.setMerchantStorePosCode(machineProviderDet.getPosStoreCode());
		transactionStatusReqBody.setMerchantID(machineDet.getMerchantId());
		transactionStatusReqBody.setSecurityToken(machineDet.getSecurityToken());
		// An empty reference id throws NumberFormatException here.
		transactionStatusReqBody.setPlutusTransactionReferenceID(Integer.parseInt(uploadBillTranDet.getReferenceId()));
		HttpEntity<TransactionStatusReqBody> uploadTransactionEntity = new HttpEntity<>(transactionStatusReqBody,
				uploadTraHeaders);
		HttpEntity<Object> statusResponse = null;
		Map<String, Object> response = null;
		String getStatusTransactionUrl = pineLabUrlHelperService.getPineLabApiUrl(1,
				PineLabApi.TRANSACTION_STATUS, Integer.parseInt(machineProviderDet.getCardSwipeDeviceProvider()));
		if (getStatusTransactionUrl == null || getStatusTransactionUrl.length() == 0)
			return null;
		statusResponse = restTemplate.exchange(getStatusTransactionUrl, HttpMethod.POST, uploadTransactionEntity,
				Object.class);
		if (statusResponse != null)
			response = (Map<String, Object>) statusResponse.getBody();
		List<Map<String, Object>> transactionDataList = new ArrayList<Map<String, Object>>();
		if (response.get("TransactionData") != null) {
			uploadBillTranDet.setStatus("2");
			response.put("uploadstatus", "2");
			// This update runs before the card fields are parsed, so it stores status "2" with the
			// details as they stand. The parsed fields reach storage only through
			// addCardTransactionEntry at the end of each entry.
			cardPaymentService.updateCardTransactionEntry(uploadBillTranDet);

			transactionDataList = (List<Map<String, Object>>) response.get("TransactionData");
			String cardNumber = "";
			for (Map<String, Object> transactionData : transactionDataList) {
				String value = "";
				// each entry's value names the field whose value follows in the next entry
				String key = "";
				// Example: with values in iteration order "Card Type", "CREDIT", the first entry
				// only sets key and the second is read as the card type. Pairing therefore depends
				// on the map keeping the response's order.
				for (Map.Entry<String, Object> entry : transactionData.entrySet()) {
					if (key.equalsIgnoreCase("Card Number")) {
						value = entry.getValue().toString();
						// Only the last four characters go into "cardNumber", so
						// "************1234" gives "1234". The full value is kept on the details
						// and under "Card Number".
						cardNumber = value.substring(value.length() - 4, value.length());
						uploadBillTranDet.setCardNo(value);
						response.put("cardNumber", cardNumber);
					}
					if (key.equalsIgnoreCase("Card Type")) {
						value = entry.getValue().toString();
						uploadBillTranDet.setCardType(value);
						response.put("cardTypeName", value);
					}
					if (key.equalsIgnoreCase("Acquirer Name")) {
						value = entry.getValue().toString();
						response.put("cardName", value);
					}
					if (key.equalsIgnoreCase("TID")) {
						value = entry.getValue().toString();
						uploadBillTranDet.setTid(value);
						response.put("TID", value);
					}
					if (key.equalsIgnoreCase("MID")) {
						value = entry.getValue().toString();
						uploadBillTranDet.setMid(value);
						response.put("MID", value);
					}
					if (key.equalsIgnoreCase("RRN")) {
						value = entry.getValue().toString();
						uploadBillTranDet.setRrn(value);
						response.put("RRN", value);
					}
					if (key.equalsIgnoreCase("BatchNumber")) {
						value = entry.getValue().toString();
						uploadBillTranDet.setBatchNumber(value);
						response.put("BatchNumber", value);
					}
					if (key.equalsIgnoreCase("ApprovalCode")) {
						value = entry.getValue().toString();
						uploadBillTranDet.setApprovalCode(value);
						response.put("ApprovalCode", value);
					}
					if (key.equalsIgnoreCase("Card Number")) {
						value = entry.getValue().toString();
						response.put("Card Number", value);
					}
					key = entry.getValue().toString();
				}
				// Runs once per TransactionData entry. Fields set from earlier entries stay on
				// uploadBillTranDet, so each save carries the latest value seen for every field.
				CardTransactionDetails cardTransDet = cardPaymentService
						.getCardTransactionDetails(uploadBillTranDet);
				cardTransDet.setApprovalCode(uploadBillTranDet.getApprovalCode());
				cardTransDet.setMID(uploadBillTranDet.getMid());
				cardTransDet.setTID(uploadBillTranDet.getTid());
				cardTransDet.setBatchNo(uploadBillTranDet.getBatchNumber());
				cardTransDet.setRRN(uploadBillTranDet.getRrn());
				dateUtilityService.getLocalDateTime();
				// The approval time is the server clock at polling, not a time read from the
				// response.
				cardTransDet.setApprovalDateTime(LocalDateTime.now());
				cardTransDet.setCardNumber(uploadBillTranDet.getCardNo());
				cardTransDet.setCardType(uploadBillTranDet.getCardType());
				cardPaymentService.addCardTransactionEntry(cardTransDet);
			}
			response.put("cardSwipeMachineName", machineProviderDet.getCardSwipeDeviceName());
			response.put("machineId", machineProviderDet.getMasterCode());
			response.put("status", "1");
		}
		return response;

	}

	/**
	 * Posts a cancel for the reference id and amount. When the response code is anything other
	 * than 1, the record is updated with status "3" and documentOwnCode reset to 0. The fallback
	 * lookup and that update share one transaction on the document transaction manager, which is
	 * rolled back on any exception.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public Map<String, Object> cancelTransaction(MachineProviderDetails machineProviderDet, MachineDetails machineDet,
			UploadBilledTransactionDetails uploadBillTranDet) {

		HttpHeaders cancelTraHeaders = getCommonApiTransactionHttpHeaders();
		// An empty reference id falls back to the latest record stored for this device's master
		// code, or 0 when the device has none.
		if (uploadBillTranDet.getReferenceId().length() == 0) {
			// A fallback of 0 is still sent as the reference id when the device has no stored
			// record.
			int referenceId = getReferenceIdFromDeviceCode(machineProviderDet.getMasterCode());
			uploadBillTranDet.setReferenceId(String.valueOf(referenceId));
		}

		CancelTransactionRequestBody cancelTransactionReqBody = new CancelTransactionRequestBody();
		cancelTransactionReqBody.setMerchantID(machineDet.getMerchantId());
		cancelTransactionReqBody.setSecurityToken(machineDet.getSecurityToken());
		cancelTransactionReqBody.setIMEI(machineProviderDet.getImeiNumber());
		cancelTransactionReqBody.setMerchantStorePosCode(machineProviderDet.getPosStoreCode());
		cancelTransactionReqBody.setPlutusTransactionReferenceID(Integer.parseInt(uploadBillTranDet.getReferenceId()));
		BigDecimal amount = new BigDecimal(uploadBillTranDet.getAmount());
		amount = amount.multiply(new BigDecimal(100));
		// Example: "150.75" becomes 15075.00 and is sent as 15075.
		cancelTransactionReqBody.setAmount(amount.intValue());

		HttpEntity<CancelTransactionRequestBody> cancelTransactionEntity = new HttpEntity<>(cancelTransactionReqBody,
				cancelTraHeaders);
		String cancelTransactionUrl;
		// Only the URL lookup is guarded. Any exception from it, such as a non-numeric provider
		// code, returns null, while failures of the request itself propagate.
		try {
			cancelTransactionUrl = pineLabUrlHelperService.getPineLabApiUrl(1,
					PineLabApi.CANCEL_TRANSACTION, Integer.parseInt(machineProviderDet.getCardSwipeDeviceProvider()));
		} catch (Exception e) {
			return null;
		}
		if (cancelTransactionUrl == null || cancelTransactionUrl.length() == 0)
			return null;
		HttpEntity<Object> cancelTransactionResponse = restTemplate.exchange(cancelTransactionUrl, HttpMethod.POST, cancelTransactionEntity,
				Object.class);
		Map<String, Object> response = (Map<String, Object>) cancelTransactionResponse.getBody();

		if (response != null) {
			if (Integer.parseInt(response.get("ResponseCode").toString()) != 1)
			{
				uploadBillTranDet.setStatus("3");
				uploadBillTranDet.setDocumentOwnCode(0L);
				cardPaymentService.updateCardTransactionEntry(uploadBillTranDet);
			}
		}
		return response;
	}

	/**
	 * Reads the referenceId of the newest record, by descending ownCode, for the current tenant,
	 * company and device code. The one-column projection and one-row limit let uniqueResult return
	 * a single value, and no match yields 0.
	 */
	@SuppressWarnings("deprecation")
	public Integer getReferenceIdFromDeviceCode(Integer deviceCode) {
		Integer refernceId = 0;
		@SuppressWarnings("rawtypes")
		Criteria criteria = documentDataRepository.createCriteria(CardTransactionDetails.class);
		ProjectionList projectionList = Projections.projectionList();
		projectionList.add(Projections.property("referenceId"), "referenceId");
		criteria.setProjection(projectionList);
		criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("deviceCode", deviceCode))
				.addOrder(Order.desc("ownCode")).setMaxResults(1);
		refernceId = (Integer) criteria.uniqueResult();
		return refernceId == null ? 0 : refernceId;
	}

	/**
	 * All three calls send JSON with only a Content-Type header.
	 */
	public HttpHeaders getCommonApiTransactionHttpHeaders() {
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.add("Content-Type", "application/json");
		return httpHeaders;
	}
}
