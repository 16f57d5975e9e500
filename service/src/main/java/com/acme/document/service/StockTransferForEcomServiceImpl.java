/*
 * Builds a sale-order export request for fulfillable orders in a date range and, optionally, one
 * channel. It passes the request to the import service, reads the CSV found at the returned URL,
 * and reconciles each row against this tenant's non-dispatched EcomMain rows: it marks known rows
 * fullfilable or inserts new ones with their SCM item fields. It then returns the fullfilable rows
 * that have no barcode yet. updateBarcode records or reverses stock-transfer and sales-bill links
 * on EcomItemsTracking and keeps EcomMain barcodes in step. getLocation pairs a barcode's location
 * details with the other barcodes of its set.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.EcomItemsTracking;
import com.acme.document.core.persistence.document.EcomMain;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.EcomSystemInvService;
import com.acme.inventory.service.MaintainSetItemService;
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
public class StockTransferForEcomServiceImpl extends BaseTransactionServiceForDocument implements StockTransferForEcomService {

	@Autowired
	private ImportUniCommerceDetailsService importUniCommerceDetailsService;
	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private EcomSystemScmService ecomSystemScmService;
	@Autowired
	private EcomSystemInvService ecomSystemInvService;
	@Autowired
	private MaintainSetItemService  maintainSetItemService;

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<Map<String, Object>> getFullfilableStk(String fromDate, String toDate, LocalDate systemDate,
			String channel, int locationCode, int userCode, List<String> errMsg) {
		String filePath = "", channelClause = "";

		// "All", in any letter case, means no channel filter. Any other value becomes an extra
		// filter object, escaped so a quote in the channel name cannot break the JSON.
		if (!channel.equalsIgnoreCase("All")) {
			channelClause = ", {\"id\" : \"channelFilter\","
					+ "\"selectedValues\" : [ \"" + escapeJson(channel) + "\"]}";
		}

		// The CSV fields are read by position further down, and those positions line up with this
		// list: 0 code, 2 skuCode, 3 itemTypeName, 4 channel, 5 subtotal, 7 discount, 11
		// saleOrderCode, 13 SoiStatus, 14 displayOrderDateTime, 15 category, 16 shippingCharges.
		// Reordering this list means changing those indices too.
		String exportColumns = "[\"code\",\"displayorderCode\",\"skuCode\",\"itemTypeName\",\"channel\","
				+ "\"subtotal\",\"costPrice\",\"discount\",\"cgst\",\"igst\",\"cgstrate\",\"saleOrderCode\","
				+ "\"status\",\"SoiStatus\",\"displayOrderDateTime\",\"category\",\"shippingCharges\"]";

		String exportFilters = "[{\"id\" : \"addedOn\",\"dateRange\":{\"start\" : \"" + escapeJson(fromDate)
				+ "\",\"end\" : \"" + escapeJson(toDate) + "\"}}" + channelClause + ",{\"id\" "
				+ ": \"status\",\"selectedValues\" : [ \"FULFILLABLE\"]}]";

		String inputJson = "{\"exportJobTypeName\": \"Sale Orders\", "
				+ "\"exportColums\" : " + exportColumns + ", "
				+ "\"exportFilters\" :  " + exportFilters + ","
				+ "\"frequency\": \"1\"}";

		// The returned string is opened as a URL below, so it must be a full URL to the exported
		// CSV.
		filePath = importUniCommerceDetailsService.createJobForOrders(inputJson, systemDate);

		double value = 0.0;
		// Now read the data from csv string
		BufferedReader br = null;
		String line = "";
		boolean checkData = false;
		try {
			// Splits on a comma only when an even number of quote characters follows it up to the
			// end of the line, which means the comma is outside any quoted field. For example,
			// a,"b,c",d gives a, "b,c" and d. With limit -1 the trailing empty fields are kept, so
			// index 16 exists even when shipping charges are blank. A line with fewer fields
			// throws, and the catch below turns that into a rollback.
			String cvsSplitBy = ",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)";
			// 0 until the first line, the header, has been skipped.
			int flag = 0;
			URL urlCSV = new URL(filePath);
			URLConnection urlConn = urlCSV.openConnection();
			InputStreamReader inputCSV = new InputStreamReader(urlConn.getInputStream());
			br = new BufferedReader(inputCSV);
			List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
			// Every non-dispatched EcomMain row for the tenant is loaded once, and matching is
			// done in memory. Rows saved during the loop are not added to this list, so a later
			// CSV line with the same order and item codes is not matched against them.
			String sqlQuery = "SELECT  salesOrderCode as salesOrderCode, salesOrderItemCode as salesOrderItemCode"
					+ "  ,ourStatus as ourStatus FROM EcomMain where compCode=:compCode AND "
					+ " tenantCode=:tenantCode AND ourStatus !=:ourStatus  ";
			Query query = documentDataRepository.createQuery(sqlQuery);
			query.setParameter("ourStatus", "dispatched");
			query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			result = query.list();
			while ((line = br.readLine()) != null) {
				// Reset for each line. True means a matching row already is, or has just been
				// made, fullfilable, so no new row is inserted.
				checkData = false;
				if (flag == 0) {
					flag = 1;
					continue;
				}
				// use comma as separator, except inside a quoted field, whose quotes are removed
				String[] data = line.split(cvsSplitBy, -1);
				// Strips the outer quotes and turns doubled quotes back into single ones: "a
				// ""b""" becomes a "b". The length check keeps a lone quote character as it is.
				for (int i = 0; i < data.length; i++)
					if (data[i].length() > 1 && data[i].startsWith("\"") && data[i].endsWith("\""))
						data[i] = data[i].substring(1, data[i].length() - 1).replace("\"\"", "\"");
				if (!result.isEmpty()) {
					// A row matches on sales order code (field 11) and item code (field 0), and
					// the first match ends the search. A match whose status is neither of the two
					// tested below leaves checkData false, so a new row is still inserted.
					loop1: for (Map<String, Object> list : result) {
						if ((list.get("salesOrderCode").toString().equals(data[11]))
								&& (list.get("salesOrderItemCode").toString().equals(data[0]))) {

							if (list.get("ourStatus").toString().equals("unfullfilable")) {
								// This update hits every tenant row with this order and item code,
								// not only the matched map entry.
								String sqlQuery1 = " UPDATE EcomMain SET onlineStatus=:onlineStatus "
										+ ",ourStatus=:ourStatus  WHERE compCode=:compCode AND tenantCode=:tenantCode AND "
										+ "  salesOrderCode=:salesOrderCode AND salesOrderItemCode=:salesOrderItemCode";
								Query query11 = documentDataRepository.createQuery(sqlQuery1);
								query11.setParameter("onlineStatus", "FULFILLABLE");
								query11.setParameter("ourStatus", "fullfilable");
								query11.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
								query11.setParameter("tenantCode",
										documentDataRepository.getTenantIdentity().getTenantCode());
								query11.setParameter("salesOrderCode", data[11]);
								query11.setParameter("salesOrderItemCode", data[0]);
								query11.executeUpdate();
								checkData = true;

							} else if (list.get("ourStatus").toString().equals("fullfilable")) {
								checkData = true;
							}
							break loop1;
						}
					}
				}
				// Each new CSV line becomes one row with quantity 1 and ourStatus fullfilable, and
				// its online status is taken from field 13. Item, SCM, category and supplier codes
				// start null and are filled by updateItemDetails.
				if (checkData == false) {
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

					exportDetails.setOnlineStatus(data[13]);
					exportDetails.setOurStatus("fullfilable");
					exportDetails.setScmItemName(null);
					exportDetails.setScmItemCode(null);
					exportDetails.setLocationCode(locationCode);
					exportDetails.setSupplierCode(null);
					exportDetails.setBarcode(null);

					// An empty discount field is stored as zero.
					exportDetails.setDiscount(data[7].equals("") ? BigDecimal.ZERO : new BigDecimal(data[7]));
					// The subtotal goes through a double, so "199.5" is stored as 199.5 and an
					// empty field as 0.0. A non-numeric value throws NumberFormatException, which
					// rolls back the whole import.
					value = 0.0;
					if (!data[5].equals("")) {
						value = Double.valueOf(data[5]);
					}

					exportDetails.setAmount(BigDecimal.valueOf(value));

					value = 0.0;
					// Shipping charges from field 16 are parsed the same way as the subtotal.
					if (!data[16].equals("")) {
						value = Double.valueOf(data[16]);
					}
					exportDetails.setShippingCharges(BigDecimal.valueOf(value));

					// The SKU (field 2) is looked up in SCM. errMsg is the caller's list and is
					// shared across all lines, so once any message is in it, no later new row is
					// saved. The row is saved before updateItemDetails because that method changes
					// it by order and item code.
					Map<String, Object> scmDetails = ecomSystemScmService.getScmItemDetails(data[2], errMsg);
					if (scmDetails != null && errMsg.isEmpty()) {
						documentDataRepository.save(exportDetails);
						updateItemDetails(scmDetails, data[11], data[0]);
					}

				}
			}

		} catch (Exception e) {
			// Exceptions are printed and rethrown, so the transaction rolls back and the final
			// query does not run.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			// A failure to close the reader is only printed, so it cannot hide an earlier
			// exception.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		String channelFilter = "";
		if (!channel.equalsIgnoreCase("All")) {
			channelFilter = " and e.channel=:channel";
		}
		// The left join's conditions sit in its ON clause, so the join filters nothing: rows with
		// no tracking entry are returned as well. Rows with a barcode are left out. Here the
		// channel is compared exactly, while the "All" test above ignores letter case.
		StringBuilder data = new StringBuilder(500);
		data.append(
				" SELECT e.salesOrderCode AS orderNo ,e.salesOrderItemCode AS salesOrderItemCode,e.designNo AS itemSkuCode ")
				.append(" ,e.itemCode as itemCode ,e.category as category ,e.itemName AS itemName ,e.barcode as barcode, ")
				.append("e.categoryCode as categoryCode, e.locationCode as locationCode , e.scmItemCode AS scmItemCode, ")
				.append("  e.supplierCode AS supplierCode FROM EcomMain e  LEFT JOIN EcomItemsTracking e1  ON e.compCode=e1.compCode AND e.tenantCode=e1.tenantCode AND e.ownCode=e1.ecomMainOwncode ")
				.append(" AND e1.isStkTransferComplete=0 ").append(
						" WHERE e.tenantCode=:tenantCode AND e.compCode=:compCode AND e.ourStatus=:ourStatus  AND e.barcode IS NULL")
				.append(channelFilter);

		Query query = documentDataRepository.createQuery(data.toString());
		if (!channel.equalsIgnoreCase("All")) {
			query.setParameter("channel", channel);
		}
		query.setParameter("ourStatus", "fullfilable");
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = query.list();
		// Because && binds tighter than ||, "No records found" is added only when the list is
		// empty and no earlier message was recorded.
		if (result == null || result.isEmpty() && errMsg.isEmpty()) {
			errMsg.add("No records found");

		}
		return result;
	}

	// Escapes a value for use inside a JSON string literal
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first so the backslashes added before quotes are not doubled
		// again: a\"b becomes a\\\"b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * Copies SCM item fields onto the EcomMain row for the given sales order code and item code.
	 * scmDetails must contain itemCode, scmItemCode, categoryCode, supplierCode and name, and the
	 * four codes must parse as integers.
	 */
	private void updateItemDetails(Map<String, Object> scmDetails, String salesOrderCode, String salesOrderItemCode) {
		String sqlQuery1 = " UPDATE EcomMain SET itemCode=:itemCode "
				+ " ,scmItemCode=:scmItemCode  " + ",categoryCode=:categoryCode, supplierCode=:supplierCode "
				+ " ,scmItemName=:scmItemName WHERE compCode=:compCode AND tenantCode=:tenantCode AND "
				+ "salesOrderCode=:salesOrderCode AND salesOrderItemCode=:salesOrderItemCode";
		Query query1 = documentDataRepository.createQuery(sqlQuery1);
		// Each code goes through toString and Integer.valueOf, so a missing key throws
		// NullPointerException and a value such as "12.0" throws NumberFormatException. Either one
		// rolls back the caller's transaction.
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
	 * The action maps to CREATE, which records a link, or to RESTORE, DELETE or CANCEL, which
	 * reverse links; any other operation does nothing. flag 1 works on the stock-transfer fields
	 * and flag 2 on the sales-bill fields.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void updateBarcode(DocumentMain documentMain, String orderNo, String itemSkuCode,
			String salesOrderItemCode, String barcode, int flag, long docOwnCode, int action) {
		OperationType operationType = OperationType.getOperation(action);
		int checkCase = 0;
		switch (operationType) {
		case CREATE:
			checkCase = 1;
			break;
		case RESTORE:
		case DELETE:
			checkCase = 2;
			break;
		case CANCEL:
			checkCase = 2;
			break;
		default:
			break;
		}
		String updateField = "", whereClause = "", setBarcode ="";
		if (checkCase == 1) {
			long ownCode = 0, itemTrackingOwnCode = 0;

			// With flag 1 the row must be fullfilable; otherwise it must already be dispatched.
			// Exactly one row has to match: none makes the cast of null to long throw, and several
			// make uniqueResult throw.
			String ecomMainQuery = " SELECT ownCode  FROM EcomMain  WHERE compCode=:compCode AND tenantCode=:tenantCode AND "
					+ " salesOrderCode =:orderNo AND salesOrderItemCode=:salesOrderItemCode "
					+ " AND designNo=:itemSkuCode AND ourStatus=:ourStatus ";

			Query query = documentDataRepository.createQuery(ecomMainQuery);
			query.setParameter("orderNo", orderNo);
			query.setParameter("itemSkuCode", itemSkuCode);
			query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			query.setParameter("salesOrderItemCode", salesOrderItemCode);

			if (flag == 1) {
				query.setParameter("ourStatus", "fullfilable");
			} else {
				query.setParameter("ourStatus", "dispatched");
			}

			ownCode = (long) query.uniqueResult();

			String trackingQuery = " SELECT ownCode as ownCode FROM EcomItemsTracking  WHERE ecomMainOwncode=:ownCode ";
			Query query11 = documentDataRepository.createQuery(trackingQuery);
			query11.setParameter("ownCode", ownCode);
			// A null result means no tracking row exists, and 0 stands for that case below.
			if (query11.uniqueResult() != null) {
				itemTrackingOwnCode = (long) query11.uniqueResult();
			} else {
				itemTrackingOwnCode = 0;
			}

			// A stock transfer either marks the existing tracking row complete or creates one in
			// which only the stock transfer is complete.
			if (flag == 1) {
				// update entry

				if (itemTrackingOwnCode != 0) {

					String sqlQuery1 = " UPDATE EcomItemsTracking SET isStkTransferComplete=:complete, " + " stkTransferOwnCode=:docOwnCode "
							+ "WHERE ownCode=:itemTrackingOwnCode ";
					Query query31 = documentDataRepository.createQuery(sqlQuery1);
					query31.setParameter("itemTrackingOwnCode", itemTrackingOwnCode);
					query31.setParameter("docOwnCode", docOwnCode);
					query31.setParameter("complete", 1);
					query31.executeUpdate();

				} else {

					EcomItemsTracking itemTracking = new EcomItemsTracking();
					itemTracking.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
					itemTracking.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
					itemTracking.setEcomMainOwncode(ownCode);
					itemTracking.setIsStkTransferComplete(1);
					itemTracking.setIsSalesBillComplete(0);
					itemTracking.setIsPoComplete(0);
					itemTracking.setStkTransferOwnCode(docOwnCode);
					itemTracking.setOperationDate(LocalDate.now());
					itemTracking.setOperationTime(LocalTime.now().toString());
					documentDataRepository.save(itemTracking);
				}
				
				
				// update Ecomm main entry with barcode 
				
				// check barcode present

				String query41 = "select barcode from EcomMain where ownCode=:ownCode";
				// Barcodes accumulate as a comma-separated list: an existing "B1" plus a new "B2"
				// is stored as "B1,B2". When no barcode is stored, only the new one is written.
				Query query51 = documentDataRepository.createQuery(query41);
				query51.setParameter("ownCode", ownCode);
				if(query51.uniqueResult()!=null) {
					setBarcode = query51.uniqueResult().toString();
				}
				
				
				
				
				
				String sqlQuery1 = " UPDATE EcomMain SET barcode=:barcode WHERE ownCode=:ownCode ";
				Query query31 = documentDataRepository.createQuery(sqlQuery1);
				query31.setParameter("ownCode", ownCode);

				
				if(!setBarcode.isEmpty()) {
					setBarcode = setBarcode.concat(",").concat(barcode);
					query31.setParameter("barcode", setBarcode);
						}else {	
					query31.setParameter("barcode", barcode);
				}
				
				// A failure in this barcode update is printed and not rethrown, so the method
				// carries on without it.
				try {
					query31.executeUpdate();
				} catch (Exception e) {

					e.printStackTrace();
				}

			} else if (flag == 2) {
				// This only updates tracking rows that already exist for the EcomMain row; if
				// there are none, nothing is recorded.
				String sqlQuery1 = " UPDATE EcomItemsTracking SET isSalesBillComplete=:complete, "+
							   "salesBillOwnCode=:salesBillOwnCode WHERE ecomMainOwncode=:ownCode";
				Query query31 = documentDataRepository.createQuery(sqlQuery1);
				query31.setParameter("complete", 1);
				query31.setParameter("salesBillOwnCode", docOwnCode);
				query31.setParameter("ownCode", ownCode);
				query31.executeUpdate();
			}
		} else if (checkCase == 2) {
			// Roll Back case

			if (flag == 1) {
				updateField = " isStkTransferComplete=:inComolete ,stkTransferOwnCode=:stkTransferOwnCode ";
				whereClause = " WHERE stkTransferOwnCode=:docOwnCode ";
				
				// This must run before the tracking update below, which clears stkTransferOwnCode;
				// after that the subquery would find no rows and the barcodes would stay.
				String sqlQuery1 = " UPDATE EcomMain SET barcode=:barcode WHERE ownCode IN (select ecomMainOwncode from "
						+ "EcomItemsTracking where  stkTransferOwnCode=:docOwnCode )";
				Query query31 = documentDataRepository.createQuery(sqlQuery1);
				query31.setParameter("barcode", null);
				query31.setParameter("docOwnCode", docOwnCode);
				query31.executeUpdate();
			} else if (flag == 2) {
				updateField = " isSalesBillComplete=:inComolete ,salesBillOwnCode=:salesBillOwnCode ";
				whereClause = " WHERE salesBillOwnCode=:docOwnCode ";
			}
			// Only flag 1 or 2 fills both parts. The update sets the completion flag back to 0 and
			// clears the document link on every tracking row that points to docOwnCode.
			if(updateField.length()>0 && whereClause.length()>0) {
				StringBuilder sqlQuery1 = new StringBuilder();
			sqlQuery1.append(" UPDATE EcomItemsTracking SET ").append(updateField).append(whereClause);
			Query query31 = documentDataRepository.createQuery(sqlQuery1.toString());
			query31.setParameter("inComolete", 0);
			query31.setParameter("docOwnCode", docOwnCode);
			if (flag == 1) {
				query31.setParameter("stkTransferOwnCode", null);
			} else if (flag == 2) {
				query31.setParameter("salesBillOwnCode", null);
			}
			query31.executeUpdate();
			}

			
			
		}

	}

	/**
	 * The first element is always the location details for the barcode. A second map, keyed
	 * setBarCode, is added only when the barcode belongs to a set.
	 */
	@Override
	public List<Map<String, Object>> getLocation(String barCode, int locationCode, List<String> messageToClient) {
		List<Map<String, Object>> finalResult = new ArrayList<Map<String,Object>>();
		Map<String,Object> result = new HashMap<String,Object>();
		Map<String,Object> result1 = new HashMap<String,Object>();
		Map<String,Object> result2 = new HashMap<String,Object>();

		result = ecomSystemInvService.getLocationDetails(barCode,locationCode,messageToClient);
		finalResult.add(result);
		
		// check the stock barcode is set or not 
		result1 = ecomSystemInvService.getSetDetails(barCode);
		// A setItemCode of 0 or less, or an empty or null map, means the barcode is not part of a
		// set. The set's barcodes are then looked up by set item code, set number and location.
		if(result1!=null && !result1.isEmpty() && Integer.valueOf(result1.get("setItemCode").toString())>0) {
			List<String> setBarCode = maintainSetItemService.getSetBarCodeList(Integer.valueOf(result1.get("setItemCode").toString()),
						Integer.valueOf(result1.get("setNo").toString()),locationCode);
			
			result2.put("setBarCode", setBarCode);
			finalResult.add(result2);
		}
		
		
		
		return finalResult;
	}

}
