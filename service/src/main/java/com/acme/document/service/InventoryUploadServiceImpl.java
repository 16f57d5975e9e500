/*
 * Reconciles local stock against a shelfwise inventory export from the e-commerce system, then
 * pushes the corrections back. getInventorySnapShot maps SKUs to local stock and requests an
 * export job whose result is read as a CSV from a URL. It then clears the EcomInventory staging
 * table and stages a REPLACE row for each matched CSV line whose quantity differs. uploadInvStk
 * sends whatever is staged as one bulk adjustment and always saves a LogTable entry.
 * checkTimeInterval reads the newest LogTable entry, so an upload only sends what the most recent
 * snapshot staged.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.web.model.ResponseViewModel;
import com.acme.document.core.persistence.document.EcomInventory;
import com.acme.document.core.persistence.document.LogTable;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.EcomSystemInvService;
import com.acme.scm.service.EcomSystemScmService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class InventoryUploadServiceImpl extends BaseTransactionServiceForDocument implements InventoryUploadService {
	@Autowired
	private EcommerceHttpHelperService ecommerceHttpHelperService;

	@Autowired
	private EcomSystemScmService ecomSystemScmService;

	@Autowired
	private EcomSystemInvService ecomSystemInvService;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private ImportUniCommerceDetailsService importUniCommerceDetailsService;

	@Autowired
	DateUtility dateUtility;

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<Map<String, Object>> getInventorySnapShot(LocalDate systemDate) {
		// Each map may carry skuCode and scmItemCode; a missing key is just not collected, so the
		// two lists need not line up by index.
		List<Map<String, Object>> scmData = ecomSystemScmService.getItemSkuCodes();

		List<String> skuCodes = new ArrayList<>();
		List<Integer> scmItemCodes = new ArrayList<>();

		for (Map<String, Object> data : scmData) {
			if (data.containsKey("skuCode"))
				skuCodes.add(data.get("skuCode").toString());
			if (data.containsKey("scmItemCode"))
				scmItemCodes.add(Integer.valueOf(data.get("scmItemCode").toString()));
		}

		List<Map<String, Object>> invData = ecomSystemInvService.getLocalInvDetails(scmItemCodes);
		// Copies skuCode onto each local stock row by comparing scmItemCode as integers against
		// every SCM map. Every SCM map needs scmItemCode here, or toString on null throws. If
		// several share a code, the last one's skuCode wins.
		for (Map<String, Object> stk : invData) {
			for (Map<String, Object> stk1 : scmData) {
				if (Integer.parseInt(stk.get("scmItemCode").toString()) == Integer
						.parseInt(stk1.get("scmItemCode").toString())) {
					stk.put("skuCode", stk1.get("skuCode").toString());
				}
			}
		}

		String filePath = "";
		List<String> itemTypeName = new ArrayList<>();

		// This column order fixes the CSV layout read below: index 1 is skuCode, 2 inventoryType,
		// 3 shelf and 4 quantity.
		String exportColumns = "[\"facility\",\"skuCode\",\"inventoryType\",\"shelf\",\"quantity\"]";

		String inputJson = "{\"exportJobTypeName\": \"Shelfwise Inventory\", \"exportColums\" : " + exportColumns
				+ ",\"frequency\": \"1\"}";

		// The returned string is the export file location, opened below as a URL.
		filePath = importUniCommerceDetailsService.createJobForOrders(inputJson, systemDate);
		BufferedReader br = null;
		// The staging table is emptied before parsing; exceptions in the try block are rethrown,
		// so the delete and any rows saved so far roll back.
		deleteInvDetails();
		boolean checkFlag = false;
		List<Map<String, Object>> finalList = new ArrayList<>();
		try {
			String cvsSplitBy = ",";
			String line = "";
			int flag = 0;
			URL urlCSV = new URL(filePath);
			URLConnection urlConn = urlCSV.openConnection();
			InputStreamReader inputCSV = new InputStreamReader(urlConn.getInputStream());
			br = new BufferedReader(inputCSV);
			BigDecimal substraction = BigDecimal.ZERO, unicomStk = BigDecimal.ZERO;
			while ((line = br.readLine()) != null) {
				// skip the CSV header row
				if (flag == 0) {
					flag = 1;
					continue;
				}
				// A data row needs at least five fields, since index 4 is read; a shorter row
				// throws and rolls back the whole snapshot.
				String[] data = line.split(cvsSplitBy);
				// Stops at the first local row whose skuCode and branchName match the CSV SKU and
				// shelf, ignoring case. Every local row needs skuCode, or toString throws.
				for (Map<String, Object> stk : invData) {
					checkFlag = false;
					unicomStk = BigDecimal.ZERO;
					substraction = BigDecimal.ZERO;
					if (stk.get("skuCode").toString().equalsIgnoreCase(data[1])
							&& stk.get("branchName").toString().equalsIgnoreCase(data[3])) {
						unicomStk = new BigDecimal(data[4]);
						stk.put("unicomStk", unicomStk);
						// BigDecimal compareTo ignores scale. Stock 10.00 against an export of 7
						// gives 3.00 and a row is staged; stock 7.00 against 7 gives zero and
						// nothing is staged.
						substraction = ((BigDecimal) stk.get("stock")).subtract(unicomStk);
						stk.put("diffInStk", substraction);
						BigDecimal qty = (BigDecimal) stk.get("stock");
						if (substraction.compareTo(new BigDecimal("0.00")) != 0) {
							EcomInventory ecom = new EcomInventory();
							// The staged quantity is the local stock, not the difference.
							ecom.setAdjustmentType("REPLACE");
							ecom.setInventoryType(data[2]);
							ecom.setItemSku(data[1]);
							// intValue drops the fraction and a negative stock stages 0: 12.75
							// stages 12 and -4 stages 0.
							ecom.setQuantity(Math.max(0, qty.intValue()));
							ecom.setShelfCode(data[3]);
							ecom.setFacilityCode("JPearlsdemo1");
							try {
								// A failed save is printed and rethrown, so the whole snapshot
								// rolls back.
								documentDataRepository.save(ecom);
							}catch(Exception e) {
								e.printStackTrace();
								throw new RuntimeException(e);
							}
						}
						// A matched row goes to finalList even when nothing was staged, carrying
						// the added unicomStk and diffInStk. If two CSV lines match the same row,
						// it is added twice.
						checkFlag = true;
					}
					if (checkFlag) {
						finalList.add(stk);
						break;
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			// A failure to close the reader is only printed and does not affect the result.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return finalList;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public ResponseViewModel uploadInvStk(LocalDate systemDate) {

		ResponseViewModel responseViewModel = new ResponseViewModel();
		List<String> messageToClient = new ArrayList<>();
		List<Map<String, Object>> result = new ArrayList<>();

		// ALIAS_TO_ENTITY_MAP turns each row into a map keyed by alias, so those aliases become
		// the JSON field names, for example itemSKU.
		String data = "SELECT adjustmentType AS adjustmentType ,inventoryType as inventoryType,itemSku AS itemSKU ,quantity AS quantity ,shelfCode as shelfCode,facilityCode as facilityCode FROM EcomInventory ";
		Query query = documentDataRepository.createQuery(data);
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = query.list();

		// With nothing staged, no HTTP call is made, but the log entry below is still saved.
		if (result == null || result.isEmpty()) {
			messageToClient.add("No need to upload stock.Stock is already in sync");
		} else {
			String json = "";
			ObjectMapper objectMapper = new ObjectMapper();
			try {
				// A serialization failure is only printed, not rethrown.
				json = objectMapper.writeValueAsString(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String url = "/services/rest/v1/inventory/adjust/bulk";

			String inputJson = "{\"inventoryAdjustments\": " + json + "}";

			Map<String, Object> uploadResponse = new HashMap<>();
			List<Map<String, Object>> list = new ArrayList<>();
			HttpEntity<Object> response = ecommerceHttpHelperService.getResponse(inputJson, systemDate, url);
			// The body is used as a map and must contain successful, or toString on null throws.
			uploadResponse = (Map) response.getBody();
			boolean checkFlag = false;
			boolean failFlag = false;
			String status = uploadResponse.get("successful").toString();
			if (status.equals("true")) {
				if (uploadResponse.containsKey("inventoryAdjustmentResponses"))
					list = (List) uploadResponse.get("inventoryAdjustmentResponses");
				for (Map<String, Object> map : list) {
					if (map.get("successful").toString().equals("true")) {
						checkFlag = true;
					} else {
						failFlag = true;
					}
				}

			} else {
				messageToClient.add("Stock has not successfully updated");
			}
			// If three responses are all successful, the stock is reported as updated; two
			// successes and one failure make it partial. An empty list or all failures under a
			// true status count as not updated. A false status adds its single message earlier and
			// matches none of these branches.
			if (checkFlag && !failFlag) {
				messageToClient.add("Stock has been successfully updated");
			} else if (checkFlag) {
				messageToClient.add("Stock has been partially updated");
			} else if (status.equals("true")) {
				messageToClient.add("Stock has not successfully updated");
			}
		}

		responseViewModel = responseViewModel.addMessagesInResponse(responseViewModel, messageToClient);
		// Runs on every call, whether or not anything was sent; checkTimeInterval reads these
		// entries.
		getLogDetails();
		return responseViewModel;
	}

	/**
	 * A bulk HQL delete of every staged row, run inside the caller's transaction.
	 */
	private void deleteInvDetails() {
		String sqlQuery = " DELETE FROM EcomInventory ";
		Query query = documentDataRepository.createQuery(sqlQuery);

		query.executeUpdate();
	}

	/**
	 * Records the current date and time under the process name Stock Upload.
	 */
	private void getLogDetails() {
		LocalTime curTime = LocalTime.now();
		LocalDate creationDate = LocalDate.now();
		String status = "Stock Upload";
		LogTable logDetails = new LogTable();
		logDetails.setCreationdate(creationDate);
		logDetails.setCreationTime(curTime);
		logDetails.setProcess(status);
		documentDataRepository.save(logDetails);
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public Map<String, Object> checkTimeInterval() {

		Map<String, Object> result = new HashMap<>();
		Map<String, Object> checkList = new HashMap<>();
		LocalTime curTime = LocalTime.now();
		LocalDate cutDate = LocalDate.now();
		long diffInMinutes = 0;
		boolean checkFlag = false;
		boolean checkFlagLess = false;

		// The newest entry is the one with the highest ownCode, not the latest timestamp.
		String data = "SELECT a.creationTime as creationTime, a.creationdate as creationDate FROM LogTable a   where a.ownCode =(SELECT MAX(ownCode) AS maxOwnCode    FROM LogTable b )  ";
		Query query1 = documentDataRepository.createQuery(data);
		query1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = (Map) query1.uniqueResult();
		// With no log entries, uniqueResult returns null and both flags stay false.
		if (result != null) {
			LocalDate maxDate = (LocalDate) result.get("creationDate");
			LocalTime maxTime = (LocalTime) result.get("creationTime");
			// Only an entry from today counts; one from yesterday leaves both flags false and
			// diffInMinutes at 0.
			if (cutDate.compareTo(maxDate) == 0) {

				// The result is in whole minutes, and abs makes the argument order irrelevant.
				// Last entry 14:03, now 14:09 gives 6, so checkFlagLess is true; now 14:40 gives
				// 37, so checkFlag is true; 60 or more sets neither.
				diffInMinutes = ChronoUnit.MINUTES.between(curTime, maxTime);
				diffInMinutes = Math.abs(diffInMinutes);
				if (diffInMinutes < 10) {
					checkFlagLess = true;
				} else if (diffInMinutes < 60 && diffInMinutes >= 10) {
					checkFlag = true;
				}

			}
		}
		checkList.put("checkFlag", checkFlag);
		checkList.put("checkFlagLess", checkFlagLess);
		// Reports minutes left until the ten-minute mark. Six elapsed gives 4 and 37 gives -27;
		// when no entry from today counted, it reports 10.
		diffInMinutes = 10 - diffInMinutes;
		checkList.put("diffInMinutes", diffInMinutes);
		return checkList;
	}
}
