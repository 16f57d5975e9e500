/*
 * Creates a remote export job and returns the location of its file. createJobForOrders posts the
 * caller's JSON to the job-create path through EcommerceHttpHelperService.getResponse, reads
 * jobCode from the reply and passes it, with the same date, to exportJobForStkDetails. That method
 * asks the job-status path until a reply carries filePath. A job that never reports a file ends in
 * AcmeException, which rolls back the surrounding transaction.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.scm.data.repository.SCMDataRepository;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Starts a remote export job and waits for the export file's location, all under the document
 * transaction manager.
 */
@Service
public class ImportUnicommerceDetailsServiceImpl extends BaseTransactionServiceForDocument
		implements ImportUniCommerceDetailsService {
	private EcommerceHttpHelperService ecommerceHttpHelperService;
	private DocumentDataRepository documentDataRepository;
	private SCMDataRepository scmDataRepository;
	private DateUtility dateUtility;
	private CommonDataRepository commonRepository;

	@Autowired
	public ImportUnicommerceDetailsServiceImpl(EcommerceHttpHelperService ecommerceHttpHelperService,
			DocumentDataRepository documentDataRepository, SCMDataRepository scmDataRepository, DateUtility dateUtility,
			CommonDataRepository commonRepository) {
		this.ecommerceHttpHelperService = ecommerceHttpHelperService;
		this.documentDataRepository = documentDataRepository;
		this.scmDataRepository = scmDataRepository;
		this.dateUtility = dateUtility;
		this.commonRepository = commonRepository;

	}

	/**
	 * Any exception thrown here rolls back the document transaction, including the AcmeException
	 * raised while polling.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public String createJobForOrders(String inputJson, LocalDate systemDate) {
		String jobCode = "";
		String filePath = "";
		String url = "/services/rest/v1/export/job/create";
		HttpEntity<Object> response = ecommerceHttpHelperService.getResponse(inputJson, systemDate, url);
		// The cast is unchecked. A body that is not a HashMap throws ClassCastException, and a
		// null body fails on the next line.
		Map<String, Object> jobDetails = (HashMap) response.getBody();
		// A response body without jobCode throws NullPointerException here.
		jobCode = jobDetails.get("jobCode").toString();
		filePath = exportJobForStkDetails(jobCode, systemDate);
		return filePath;
	}

	/**
	 * Polls the status endpoint at most 16 times (i = 0..15), sleeping 50 ms after each miss, so
	 * it gives up after about 16 × 50 = 800 ms plus request time.
	 */
	private String exportJobForStkDetails(String jobCode, LocalDate date) {

		// Builds a one-field body such as {"jobCode": "J1"}, and every poll sends this same body.
		String inputJson = "{\"jobCode\": " + "\"" + jobCode + "\"" + "}";
		String filePath = "";
		String url = "/services/rest/v1/export/job/status";

		Map<String, Object> exportDataDetails = new HashMap<>();
		int flag = 0;
		for (int i = 0; i <= 15; i++) {
			HttpEntity<Object> response = ecommerceHttpHelperService.getResponse(inputJson, date, url);
			exportDataDetails = (HashMap) response.getBody();
			// Only a filePath key with a non-null value counts as ready; any other reply leads to
			// another try.
			if (exportDataDetails.get("filePath") != null) {
				filePath = exportDataDetails.get("filePath").toString();
				flag = 1;
			}
			// Stops on the first non-null filePath, without sleeping after a hit.
			if (flag == 1) {
				break;
			}
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// flag stays 0 only when all 16 replies lacked filePath.
		if (flag == 1) {
			return filePath;
		} else {
			throw new AcmeException("No Data Found");
		}
	}
}
