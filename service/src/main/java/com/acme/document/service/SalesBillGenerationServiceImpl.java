/*
 * Brings dispatched sale-order lines from a CSV export into EcomMain rows, then lists the
 * dispatched rows still waiting for a sales bill. getDispatchedOrders builds an export-job request
 * and reads the CSV at the location the job returns. For each line it either updates a matching
 * row whose stock transfer is complete or inserts a new fullfilable row, which updateItemDetails
 * then fills in. getEcomAmount totals rows by barcode. Every query is limited to the company and
 * tenant codes from the repository's tenant identity.
 */
package com.acme.document.service;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.document.core.persistence.document.EcomMain;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.service.EcomSystemInvService;
import com.acme.inventory.service.inventoryservice.InventoryApis;
import com.acme.scm.service.EcomSystemScmService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SalesBillGenerationServiceImpl extends BaseTransactionServiceForDocument implements SalesBillGenerationService {

	@Autowired
	private ImportUniCommerceDetailsService importUniCommerceDetailsService;

	@Autowired
	private DocumentDataRepository documentDataRepository;

	@Autowired
	private EcomSystemScmService ecomSystemScmService;

	@Autowired
	private EcomSystemInvService ecomSystemInvService;

	@Autowired
	private InventoryApis inventoryApis;

	@Autowired
	private TenantIdentity tenantInfo;

	@Autowired
	private MasterUtilitiesService masterUtilityService;

	@Autowired
	private DocMasterService docMasterService;

	@Autowired
	private Validations validationService;

	@Autowired
	private TemplateFieldService templateFields;

	@Autowired
	private GSTService gSTService;

	@Autowired
	private DocumentMainService documentMainService;

	@Autowired
	private DateUtility dateUtility;

	@Autowired
	private DocumentVoucherGenerationService documentVoucherGenerationService;

	@Autowired
	private DocumentUtilityService documentUtility;

	@Autowired
	private CustomDocumentService customDocumentLazyLoadingService;

	@Autowired
	DocumentCommonUtilityService documentCommonUtilityService;



	/**
	 * errMsg is both input and output: a message already in it stops new rows from being saved,
	 * and an empty result adds one. The CSV inserts and updates commit or roll back as one
	 * transaction with the final read.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<Map<String, Object>> getDispatchedOrders(String fromDate, String toDate, LocalDate systemDate,String channel ,int locationCode, int userCode, List<String> errMsg) {

		String filePath="";
		String channelClause="";
		// Any channel other than All, compared ignoring case, adds a channelFilter entry to the
		// export filters; All leaves the export unfiltered by channel.
		if(!channel.equalsIgnoreCase("All")) {
			channelClause = ", {\"id\" : \"channelFilter\",\"selectedValues\" : [ \""+channel+"\"]}";
		}
		// The CSV indexes read below line up with positions in this list: 0 code, 2 skuCode, 3
		// itemTypeName, 4 channel, 5 subtotal, 7 discount, 11 saleOrderCode, 14
		// displayOrderDateTime, 15 category, 16 shippingCharges.
		String exportColumns= "[\"code\",\"displayorderCode\",\"skuCode\",\"itemTypeName\",\"channel\",\"subtotal\",\"costPrice\",\"discount\",\"cgst\",\"igst\",\"cgstrate\",\"saleOrderCode\",\"status\",\"SoiStatus\",\"displayOrderDateTime\",\"category\",\"shippingCharges\"]";
		// Only orders with status DISPATCHED whose addedOn falls between fromDate and toDate are
		// requested; both dates are inserted as given.
		String exportFilters = "[{\"id\" : \"addedOn\",\"dateRange\":{\"start\" : \""+fromDate+"\",\"end\" : \""+toDate+"\"}}"+channelClause+",{\"id\" : \"status\",\"selectedValues\" : [ \"DISPATCHED\"]}]";
		String inputJson = "{\"exportJobTypeName\": \"Sale Orders\", \"exportColums\" : "+exportColumns+", \"exportFilters\" :  "+exportFilters+",\"frequency\": \"1\"}";

		// The returned string is opened as a URL below, so it must be a URL the server can read.
		filePath = importUniCommerceDetailsService.createJobForOrders(inputJson, systemDate);

		BufferedReader br = null;
		boolean statusFlag = false;
		int isCompleteFlag = 0;
		double value = 0;

		List<String> listOfIncompleteOrders = new ArrayList<>();
		try {

			// A comma splits only when an even number of quotes follows it to the end of the line;
			// for a,"b,c", the split gives a, "b,c" and an empty field.
			String cvsSplitBy = ",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)";
			String line = "";
			int flag = 0;
			URL urlCSV = new URL(filePath);
			URLConnection urlConn = urlCSV.openConnection();

			InputStreamReader inputCSV = new InputStreamReader(urlConn.getInputStream());
			br = new BufferedReader(inputCSV);

			List<Map<String, Object>> result = new ArrayList<>();
			List<String> status = new ArrayList<>();
			status.add("fullfilable");
			status.add("dispatched");

			// Loaded once before the loop: every fullfilable or dispatched EcomMain row of this
			// company and tenant, against which each CSV line is matched in memory.
			String sqlQuery = " SELECT ownCode AS ownCode,salesOrderCode AS salesOrderCode,designNo AS itemSkuCode, " + " salesOrderItemCode AS salesOrderItemCode"
					+ ",barcode AS barcode " + "   FROM EcomMain " + " WHERE compCode=:compCode " + " AND tenantCode =:tenantCode " + "AND ourStatus IN(:ourStatus) ";

			Query query = documentDataRepository.createQuery(sqlQuery);
			query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			query.setParameterList("ourStatus", status);
			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			result = query.list();

			while ((line = br.readLine()) != null) {

				// The first line is the header and is skipped.
				if (flag == 0) {
					flag = 1;
					continue;
				}
				// The line is split on every comma outside a quoted field, whose quotes are removed.
				String[] data = line.split(cvsSplitBy, -1);
				// Limit -1 above keeps trailing empty fields, so a blank last column still yields
				// an empty string; a quoted field "say ""hi""" becomes say "hi".
				for (int i = 0; i < data.length; i++)
					if (data[i].length() > 1 && data[i].startsWith("\"") && data[i].endsWith("\""))
						data[i] = data[i].substring(1, data[i].length() - 1).replace("\"\"", "\"");
				// Reset for each line; it turns true once the line matches a loaded row, which
				// prevents the insert below.
				statusFlag = false;

				if (!result.isEmpty()) {

					for (Map<String, Object> list : result) {

						isCompleteFlag = 0;
						// A row matches when its salesOrderCode equals column 11 and its
						// salesOrderItemCode equals column 0.
						if (list.get("salesOrderCode").toString().equals(data[11]) && list.get("salesOrderItemCode").toString().equals(data[0])) {
							String sqlQuery2 = " SELECT isStkTransferComplete as completeFlag FROM EcomItemsTracking " + " WHERE compCode=:compCode "
									+ " AND tenantCode=:tenantCode " + " AND ecomMainOwncode=:ownCode";

							Query query2 = documentDataRepository.createQuery(sqlQuery2);
							query2.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
							query2.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
							query2.setParameter("ownCode", list.get("ownCode"));

							// More than one tracking row for this owncode makes uniqueResult throw
							// and rolls the transaction back; no row leaves the flag at 0.
							if (query2.uniqueResult() != null) {
								isCompleteFlag = ((Integer) query2.uniqueResult());
							}

							// Only flag 1 moves the row to DISPATCHED/dispatched and overwrites
							// discount, amount and shipping from columns 7, 5 and 16; a blank
							// column becomes zero, a non-numeric one throws and rolls back.
							if (isCompleteFlag == 1) {
								String sqlQuery1 = " UPDATE EcomMain SET onlineStatus=:onlineStatus ,ourStatus=:ourStatus, "
										+ " discount=:discount, amount=:amount , shippingCharges=:shippingCharges " + " WHERE compCode=:compCode AND tenantCode=:tenantCode "
										+ " AND salesOrderCode=:salesOrderCode AND salesOrderItemCode=:salesOrderItemCode";

								Query query1 = documentDataRepository.createQuery(sqlQuery1);
								query1.setParameter("onlineStatus", "DISPATCHED");
								query1.setParameter("ourStatus", "dispatched");
								query1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
								query1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
								query1.setParameter("salesOrderCode", data[11]);
								query1.setParameter("salesOrderItemCode", data[0]);
								query1.setParameter("discount", data[7].isEmpty() ? BigDecimal.ZERO : new BigDecimal(data[7].toString()));
								query1.setParameter("amount", data[5].isEmpty() ? BigDecimal.ZERO : new BigDecimal(data[5].toString()));
								query1.setParameter("shippingCharges", data[16].isEmpty() ? BigDecimal.ZERO : new BigDecimal(data[16].toString()));
								query1.executeUpdate();

								statusFlag = true;

							} else {

								// An incomplete transfer leaves the row unchanged but still counts
								// as matched, so nothing is inserted.
								listOfIncompleteOrders.add(data[11]);
								statusFlag = true;
							}

							// only the first matching order line is handled
							break;
						}

					}

				}

				// No loaded row matched, so a fullfilable row is built with quantity 1 and
				// platform 1; item, SCM item, category and supplier codes start null for
				// updateItemDetails, and the barcode stays null.
				if (!statusFlag) {

					EcomMain exportDetails = new EcomMain();
					exportDetails.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
					exportDetails.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
					exportDetails.setOrderDate(data[14]);
					exportDetails.setSalesOrderCode(data[11]);
					exportDetails.setSalesOrderItemCode(data[0]);
					exportDetails.setItemName(data[3]);
					exportDetails.setDesignNo(data[2]);
					exportDetails.setCategory(data[15]);
					exportDetails.setQuantity(1);
					exportDetails.setChannel(data[4]);
					exportDetails.setPlatform(1);
					exportDetails.setCreationDate(LocalDate.now());
					exportDetails.setCreationTime(LocalTime.now().toString());
					exportDetails.setUserCode(userCode);
					exportDetails.setItemCode(null);
					exportDetails.setCategoryCode(null);
					exportDetails.setOnlineStatus("FULLFILABLE");
					exportDetails.setOurStatus("fullfilable");
					exportDetails.setScmItemName(null);
					exportDetails.setScmItemCode(null);
					exportDetails.setLocationCode(locationCode);
					exportDetails.setSupplierCode(null);
					exportDetails.setBarcode(null);
					exportDetails.setDiscount(data[7].isEmpty() ? BigDecimal.ZERO : new BigDecimal(data[7]));
					// Amount and shipping pass through double, so "499" is stored as 499.0 and a
					// blank column as 0.0, while discount keeps the CSV text exactly.
					value = 0;
					if (!data[5].equals("")) {
						value = Double.valueOf(data[5]);
					}
					exportDetails.setAmount(BigDecimal.valueOf(value));
					value = 0;
					if (!data[16].equals("")) {
						value = Double.valueOf(data[16]);
					}
					exportDetails.setShippingCharges(BigDecimal.valueOf(value));

					// Since errMsg is shared across lines, once it holds any message no later line
					// is saved, though its order code is still recorded.
					Map<String, Object> scmDetails = ecomSystemScmService.getScmItemDetails(data[2], errMsg);

					if (scmDetails != null && errMsg.isEmpty()) {
						documentDataRepository.save(exportDetails);

						// Must follow the save, because the update finds the row by its order and
						// item codes.
						updateItemDetails(scmDetails, data[11], data[0]);

					}

					listOfIncompleteOrders.add(data[11]);

				}

			}
		} catch (Exception e) {
			// A failure while fetching or parsing the file is printed and rethrown, so the
			// transaction rolls back.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Second phase: dispatched rows with a barcode whose tracking row has isSalesBillComplete
		// 0; rows inserted above have a null barcode, so they are not returned.
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		Map<String, Object> finalResult = new HashMap<>();
		String channelFilter= "";
		if(!channel.equalsIgnoreCase("All")) {
			channelFilter=" and channel=:channel";
		}
		StringBuilder data = new StringBuilder(500);
		data.append(" SELECT e.salesOrderCode AS orderNo " + " ,e.salesOrderItemCode AS salesOrderItemCode,  " + " e.itemCode as itemCode "
				+ " ,e.category as category " + " ,e.itemName AS itemName " + " , e.amount as price" + " ,e.barcode as barcode "
				+ ", e.designNo AS itemSkuCode "  + " ,e.shippingCharges as shippingCharges" + ", e.discount as discount" + " FROM EcomMain e  "
				+ " JOIN EcomItemsTracking e1 " + " ON e.compCode=e1.compCode AND e.tenantCode=e1.tenantCode AND e.ownCode=e1.ecomMainOwncode AND e1.isSalesBillComplete=0"
				+ " WHERE e.tenantCode=:tenantCode and e.compCode=:compCode AND e.ourStatus=:ourStatus " + " AND e.barcode IS NOT NULL " +channelFilter);

		Query query = documentDataRepository.createQuery(data.toString());
		// The channel parameter is bound only when channelFilter puts it in the query; binding a
		// name the query lacks makes Hibernate throw.
		if(!channel.equalsIgnoreCase("All")) {
			query.setParameter("channel", channel);
		}
		query.setParameter("ourStatus", "dispatched");
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		result = query.list();

		BigDecimal totalAmount = BigDecimal.ZERO;

		// An empty result is still returned, with a message added to errMsg.
		if (result == null || result.isEmpty()) {
			errMsg.add("No any item for billing is ready.First go for stock transfer");
		}

		return result;
	}

	/**
	 * Copies itemCode, scmItemCode, categoryCode, supplierCode and name from scmDetails onto the
	 * row with the given order and item codes; a missing key or non-numeric code throws, which
	 * getDispatchedOrders turns into a rollback.
	 */
	private void updateItemDetails(Map<String, Object> scmDetails, String salesOrderCode, String salesOrderItemCode) {
		String sqlQuery1 = " UPDATE EcomMain SET itemCode=:itemCode ,scmItemCode=:scmItemCode " + " ,categoryCode=:categoryCode, supplierCode=:supplierCode "
				+ ",scmItemName=:scmItemName" + " WHERE compCode=:compCode AND tenantCode=:tenantCode "
				+ "AND salesOrderCode=:salesOrderCode AND salesOrderItemCode=:salesOrderItemCode";

		Query query1 = documentDataRepository.createQuery(sqlQuery1);
		query1.setParameter("itemCode", Integer.valueOf(scmDetails.get("itemCode").toString()));
		query1.setParameter("scmItemCode", Integer.valueOf(scmDetails.get("scmItemCode").toString()));
		query1.setParameter("categoryCode", Integer.valueOf(scmDetails.get("categoryCode").toString()));
		query1.setParameter("supplierCode", Integer.valueOf(scmDetails.get("supplierCode").toString()));
		query1.setParameter("scmItemName", scmDetails.get("name").toString());
		query1.setParameter("salesOrderCode", salesOrderCode);
		query1.setParameter("salesOrderItemCode", salesOrderItemCode);
		query1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query1.executeUpdate();
	}

	/**
	 * Sums amount plus shippingCharges minus discount over this tenant's rows whose barcode is in
	 * barcodeList, e.g. 500 + 40 - 50 = 490; a repeated barcode still counts each row once, and a
	 * null value throws.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public BigDecimal getEcomAmount(List<String> barcodeList) {

		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		String data = " SELECT amount AS amount , shippingCharges AS shippingCharges"
				+ " , discount AS discount  FROM EcomMain   "
				+ " WHERE compCode=:compCode and tenantCode=:tenantCode and   barcode IN (:barCodeList) ";

		Query query = documentDataRepository.createQuery(data.toString());
		query.setParameter("tenantCode",  documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode",  documentDataRepository.getTenantIdentity().getCompCode());

		query.setParameterList("barCodeList", barcodeList);
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		result = query.list();

		BigDecimal totalAmount = BigDecimal.ZERO;

		if (result != null || !result.isEmpty()) {
			for (Map<String, Object> finalResult : result) {
				totalAmount = totalAmount.add(new BigDecimal(finalResult.get("amount").toString())
						.add(new BigDecimal(finalResult.get("shippingCharges").toString()).subtract((new BigDecimal(finalResult.get("discount").toString())))));
			}
		}
		return totalAmount;
	}

}
