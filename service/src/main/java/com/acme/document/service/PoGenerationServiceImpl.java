/*
 * Imports unfulfillable sale-order lines from an export job's CSV and records each new line in
 * EcomMain, enriched with SCM item details. It then rolls those lines up by design number into
 * EcomPoTrack rows, from which purchase-order models are built. getPoDetails drives the import: it
 * builds the export request, streams the CSV, skips order lines already stored as "unfullfilable"
 * or "poGenerated", then calls insertPoDetails, which upserts track rows and links EcomMain rows
 * to them through updatePoTrackOwncode. The public methods below expect this order:
 * updateAddQtyDetails adjusts quantities and rates, generatePO builds models from the open track
 * rows, updateStatusforPO and updatePoOwnCode record the outcome, and getCreatedPoDetails lists
 * rows that already have a PO. Most queries filter by the tenant and company codes from
 * documentDataRepository's tenant identity.
 */
package com.acme.document.service;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.model.ItemAttributeList;
import com.acme.common.service.model.PurchaseOrderGenerationModel;
import com.acme.common.service.model.TrackingItemViewModel;
import com.acme.common.web.model.HttpResult;
import com.acme.common.web.model.ResponseViewModel;
import com.acme.document.core.persistence.document.EcomMain;
import com.acme.document.core.persistence.document.EcomPoTrack;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.service.EcomSystemInvService;
import com.acme.scm.data.repository.SCMDataRepository;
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
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service whose collaborators all arrive through the constructor. The three transactional
 * import methods, the PO build and the status updates all share the
 * "transactionManagerForDocument" transaction manager.
 */
@Service
public class PoGenerationServiceImpl extends BaseTransactionServiceForDocument implements PoGenerationService {

	/**
	 * Creates the export job and returns the location of the CSV file that getPoDetails opens as a
	 * URL.
	 */
	private ImportUniCommerceDetailsService importUniCommerceDetailsService;

	private DocumentDataRepository documentDataRepository;

	private SCMDataRepository scmDataRepository;

	private DateUtility dateUtility;
	
	private CommonDataRepository commonRepository;

	private DocumentMainService documentMainService;

	private DocumentVoucherGenerationService documentVoucherGenerationService;

	private CustomDocumentService customDocumentLazyLoadingService;

	private DocumentUtilityService documentUtility;

	private TemplateFieldService templateFields;

	private MasterUtilitiesService masterUtilitiesService;
	
	/**
	 * Returns SCM item details for a design number and weight-range values for a design and item
	 * code; it may append messages to the errMsg list it is given.
	 */
	private EcomSystemScmService ecomSystemScmService;

	/**
	 * Its getSupplier call receives the grouped track rows together with errMsg, in both
	 * getPoDetails and getCreatedPoDetails.
	 */
	private EcomSystemInvService ecomSystemInvService;
	
	private InventoryUploadService inventoryUploadService;

	@Autowired
	public PoGenerationServiceImpl(ImportUniCommerceDetailsService importUniCommerceDetailsService,
										DocumentDataRepository documentDataRepository, SCMDataRepository scmDataRepository,DateUtility dateUtility,CommonDataRepository commonRepository, 
										DocumentMainService documentMainService,
										DocumentVoucherGenerationService documentVoucherGenerationService,
										CustomDocumentService customDocumentLazyLoadingService,
										DocumentUtilityService documentUtility, TemplateFieldService templateFields,
										MasterUtilitiesService masterUtilitiesService,EcomSystemScmService ecomSystemScmService,
										EcomSystemInvService ecomSystemInvService,InventoryUploadService inventoryUploadService
										) {
		this.importUniCommerceDetailsService = importUniCommerceDetailsService;
		this.documentDataRepository = documentDataRepository;
		this.scmDataRepository = scmDataRepository;
		this.dateUtility = dateUtility;
		this.commonRepository = commonRepository;
		this.documentMainService = documentMainService;
		this.documentVoucherGenerationService = documentVoucherGenerationService;
		this.customDocumentLazyLoadingService = customDocumentLazyLoadingService;
		this.documentUtility = documentUtility;
		this.templateFields = templateFields;
		this.masterUtilitiesService = masterUtilitiesService;
		this.ecomSystemScmService = ecomSystemScmService;
		this.ecomSystemInvService = ecomSystemInvService;
		this.inventoryUploadService = inventoryUploadService;
	}
	
	/**
	 * This method is used to get all details from API then call insertPoDetails()
	 * method and get design no details
	 * 
	 * @param fromDate
	 * @param toDate
	 * @param systemDate
	 * @return
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<Map<String, Object>> getPoDetails(String fromDate, String toDate, LocalDate systemDate,
		String channel, int locationCode, int userCode,List<String> errMsg) {
		
		String filePath = "";

		// API channelFilter
		String channelClause = "";
		// Any channel other than "All" (compared case-insensitively) adds a channelFilter entry;
		// "All" leaves the clause empty so orders from every channel are exported. A null channel
		// throws here.
		if (! channel.equalsIgnoreCase("All")) {
			channelClause = ", {\"id\" : \"channelFilter\",\"selectedValues\" : [ \"" + channel + "\"]}";
		}
		
		// The CSV loop reads fields by position, assuming this column order: 0 code, 2 skuCode, 3
		// itemTypeName, 4 channel, 5 subtotal, 7 discount, 11 saleOrderCode, 13 SoiStatus, 14
		// displayOrderDateTime, 15 category, 16 shippingCharges.
		String exportColumns =  "[\"code\",\"displayorderCode\",\"skuCode\",\"itemTypeName\","
				+ "\"channel\",\"subtotal\",\"costPrice\",\"discount\",\"cgst\",\"igst\","
				+ "\"cgstrate\",\"saleOrderCode\",\"status\",\"SoiStatus\",\"displayOrderDateTime\",\"category\",\"shippingCharges\"]";
		
		// For channel "Web" the filter list has three entries: the addedOn range, channelFilter
		// with ["Web"], and status ["UNFULFILLABLE"]. For "All" it has two. The dates are inserted
		// exactly as passed in.
		String exportFilters =  "[{\"id\" : \"addedOn\",\"dateRange\":" + "{\"start\" : \"" + fromDate + "\",\"end\" : "
				+ "\"" + toDate + "\"}}" + channelClause
				+ ",{\"id\" : \"status\",\"selectedValues\" : [ \"UNFULFILLABLE\"]}]";
		String inputJson = "{\"exportJobTypeName\": \"Sale Orders\", " + "\"exportColums\" : " + exportColumns
				+ ", \"exportFilters\" :  " + exportFilters + ",\"frequency\": \"1\"}";
		
		// Get the file path
		filePath = importUniCommerceDetailsService.createJobForOrders(inputJson, systemDate);
		
		// Declared outside the try so the finally block can close the reader on every exit path.
		BufferedReader br = null;
		String orderDate;
		String salesOrderCode;
		String salesOrderItemCode;
		String itemName;
		String designNo;
		String category;
		String channelPlatform;
		String onlineStatus;
		// Set when the current CSV line matches an order line that is already stored; it is reset
		// at the top of each line.
		boolean checkData = false;
		// Scratch value reused for both subtotal and shipping charges; it is reset before each
		// parse.
		double value = 0.0;
		
		// Lines already stored under either status are skipped, so re-running the import over an
		// overlapping date range does not add those order lines to EcomMain again.
		List<String> ourStatus = new ArrayList<>();
			ourStatus.add("unfullfilable");
			ourStatus.add("poGenerated");

		
		try {

			// Splits on commas that are followed by an even number of double quotes up to the end
			// of the line, i.e. commas outside quoted fields. Example: a,"b,c",d splits into a,
			// "b,c" and d.
			String cvsSplitBy = ",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)";
			String line = "";
			// 0 until the first line (the header) has been skipped.
			int  flag = 0;
			// Open file in input stream and open in buffer reader
			URL urlCSV = new URL(filePath);
		    URLConnection urlConn = urlCSV.openConnection();
		    InputStreamReader inputCSV = new InputStreamReader(urlConn.getInputStream());
		    br = new BufferedReader(inputCSV);
		    
		    List<Map<String, Object>> result = new ArrayList<>();
		    
		    // This query runs once, before the loop. Lines saved during this run are therefore not
		    // in its result, and an order line repeated within one file is saved again for each
		    // occurrence.
		    String sqlQuery = "SELECT  "
							+ " salesOrderCode as salesOrderCode, "
							+ " salesOrderItemCode as salesOrderItemCode "
							+ " FROM EcomMain "
							+ "	where "
							+ " ourStatus IN (:ourStatus) "
							+ " AND compCode=:compCode AND tenantCode=:tenantCode ";
		    		Query query = documentDataRepository.createQuery(sqlQuery);
					query.setParameterList("ourStatus", ourStatus);
					query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
					query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
					result = query.list();
		    
		    		// Each line is one sale-order item; the first line is treated as the header
		    		// and dropped.
		    		while ((line = br.readLine()) != null) { 
		    	checkData = false;		
		    	if (flag == 0) {
		    		flag = 1;
		    		continue;
		    	}
		    	// use comma as separator columns of CSV with ',', except inside a quoted field, whose quotes are removed
				String[] data = line.split(cvsSplitBy, -1);
				// Strips the surrounding quotes and turns doubled quotes back into single ones.
				// Example: the field "say ""hi""" becomes say "hi". A field that is a lone quote
				// character is left as is.
				for (int i = 0; i < data.length; i++)
					if (data[i].length() > 1 && data[i].startsWith("\"") && data[i].endsWith("\""))
						data[i] = data[i].substring(1, data[i].length() - 1).replace("\"\"", "\"");
				
				
					// With nothing stored yet, every line is imported without the key lookup. The
					// else branch builds the same row after checking the salesOrderCode and
					// salesOrderItemCode pair.
					if(result.isEmpty())
					{
						// Data
						orderDate = data[14];
						salesOrderCode = data[11];
						salesOrderItemCode = data[0];
						itemName = data[3];
						designNo = data[2];
						category = data[15]; 
						channelPlatform = data[4];
						onlineStatus = data[13];
						
						EcomMain exportDetails = new EcomMain();
						
						// set common data
						exportDetails.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
						exportDetails.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
						// set data
						exportDetails.setOrderDate(orderDate);
						exportDetails.setSalesOrderCode(salesOrderCode);
						exportDetails.setSalesOrderItemCode(salesOrderItemCode);
						exportDetails.setItemName(itemName);
						exportDetails.setDesignNo(designNo);
						exportDetails.setCategory(category);
						// Each CSV line counts as one unit, so the later SUM(quantity) per design
						// is the number of open lines for that design.
						exportDetails.setQuantity(1);
						exportDetails.setChannel(channelPlatform);
						exportDetails.setPlatform(1);// 1 = unicommerce
						// Creation date and time come from the server clock, not from the CSV.
						exportDetails.setCreationDate(LocalDate.now());
						exportDetails.setCreationTime(LocalTime.now().toString());
						exportDetails.setUserCode(userCode);
						// The SCM-related codes start as null; updateItemDetails fills them in
						// right after the save.
						exportDetails.setItemCode(null);
						exportDetails.setCategoryCode(null);
						exportDetails.setOnlineStatus(onlineStatus);
						// New rows start as "unfullfilable". The summary query after the loop and
						// the skip list above both key on this status.
						exportDetails.setOurStatus("unfullfilable");
						exportDetails.setScmItemName(null);
						exportDetails.setScmItemCode(null);
						exportDetails.setLocationCode(locationCode);
						exportDetails.setSupplierCode(null);
						exportDetails.setBarcode(null);
						// An empty discount becomes zero. A non-numeric discount throws
						// NumberFormatException, which the outer catch rethrows, rolling back the
						// whole import.
						exportDetails.setDiscount(data[7].isEmpty() ? BigDecimal.ZERO : new BigDecimal(data[7]));
						value = 0.0;
						if(!data[5].equals(""))
						{
						value = Double.valueOf(data[5]);
						}
						// The subtotal passes through double. BigDecimal.valueOf uses
						// Double.toString, so "199.99" is stored as 199.99.
						exportDetails.setAmount(BigDecimal.valueOf(value));
						value = 0.0;
						if(!data[16].equals(""))
						{
						value = Double.valueOf(data[16]);
						}
						exportDetails.setShippingCharges(BigDecimal.valueOf(value));

						Map<String, Object> scmDetails = new HashMap<>();
						
						// The lookup is by design number (data[2]) and may add messages to errMsg.
						scmDetails = ecomSystemScmService.getScmItemDetails(data[2],errMsg);
					
						// A row is saved only when SCM details exist and errMsg is still empty.
						// errMsg is shared by all lines, so once any message is added, no later
						// line in this call is saved.
						if (scmDetails != null && errMsg.isEmpty()) {
							
							// update ecommain detail
							documentDataRepository.save(exportDetails);
							
							// Runs after the save because the update finds the row by tenant,
							// company, salesOrderCode and salesOrderItemCode.
							updateItemDetails(scmDetails, data[11], data[0]);
							
						}
					}
					else {
						// Linear scan of the stored keys. A match needs both salesOrderCode
						// (data[11]) and salesOrderItemCode (data[0]) to be equal.
						for (Map<String, Object> list : result) {
							if(list.get("salesOrderCode").toString().equals(data[11]) && list.get("salesOrderItemCode").toString().equals(data[0]))
							 {	
								checkData =	true;
								 break;	 	
							 }
						}
					// Unmatched lines go through the same build, lookup and save steps as the
					// empty-table branch.
					if(! checkData)
						{
						// Data
						orderDate = data[14];
						salesOrderCode = data[11];
						salesOrderItemCode = data[0];
						itemName = data[3];
						designNo = data[2];
						category = data[15];
						channelPlatform = data[4];
						onlineStatus = data[13];
						
						EcomMain exportDetails = new EcomMain();
						
						// set common data
						exportDetails.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
						exportDetails.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
						// set data
						exportDetails.setOrderDate(orderDate);
						exportDetails.setSalesOrderCode(salesOrderCode);
						exportDetails.setSalesOrderItemCode(salesOrderItemCode);
						exportDetails.setItemName(itemName);
						exportDetails.setDesignNo(designNo);
						exportDetails.setCategory(category);
						exportDetails.setQuantity(1);
						exportDetails.setChannel(channelPlatform);
						exportDetails.setPlatform(1);// 1 = unicommerce
						exportDetails.setCreationDate(LocalDate.now());
						exportDetails.setCreationTime(LocalTime.now().toString());
						exportDetails.setUserCode(userCode);
						exportDetails.setItemCode(null);
						exportDetails.setCategoryCode(null);
						exportDetails.setOnlineStatus(onlineStatus);
						exportDetails.setOurStatus("unfullfilable");
						exportDetails.setScmItemName(null);
						exportDetails.setScmItemCode(null);
						exportDetails.setLocationCode(locationCode);
						exportDetails.setSupplierCode(null);
						exportDetails.setBarcode(null);
						exportDetails.setDiscount(data[7].isEmpty() ? BigDecimal.ZERO : new BigDecimal(data[7]));
						
						value = 0.0;
						if(!data[5].equals(""))
						{
						value = Double.valueOf(data[5]);
						}
						exportDetails.setAmount(BigDecimal.valueOf(value));
						
						value = 0.0;
						if(!data[16].equals(""))
						{
						value = Double.valueOf(data[16]);
						}
						exportDetails.setShippingCharges(BigDecimal.valueOf(value));

						Map<String, Object> scmDetails = ecomSystemScmService.getScmItemDetails(data[2],errMsg);
						
						if (scmDetails != null && errMsg.isEmpty()) {

							documentDataRepository.save(exportDetails);
							
							updateItemDetails(scmDetails, data[11], data[0]);
							
						}
						
						}
					}
				
				
		    }
		} catch (Exception e) {
			// A failure while reading is printed and rethrown, so the transaction rolls back.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			// The reader is closed whether the loop ends normally or by exception; a failed close
			// is only printed.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Second phase: the open EcomMain rows, including any just saved, are summarised per
		// design number.
		List<Map<String, Object>> result = new ArrayList<>();
		List<Map<String, Object>> result1 = new ArrayList<>();
		
		// Groups open rows by design number. reqQty is the count of open lines, and the other
		// columns come from one of the grouped rows. Example: three open lines for design D1
		// across orders O1 and O2 give one row with reqQty 3 and an orderNo taken from one of
		// those rows.
		String data = " SELECT salesOrderCode AS orderNo ,salesOrderItemCode AS salesOrderItemCode, designNo AS designNo ,itemName AS itemName , "
					+ "SUM(quantity) AS reqQty ,itemCode as itemCode , categoryCode as categoryCode, locationCode as locationCode ,"
					+ " scmItemCode AS scmItemCode, supplierCode AS supplierCode  FROM EcomMain "
					+ " WHERE ourStatus='unfullfilable' "
					+ " AND  tenantCode=:tenantCode "
					+ " AND compCode=:compCode  "
					+ " GROUP BY designNo ";

		Query query = documentDataRepository.createQuery(data);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = query.list();
		
		// Track rows are written only when open rows exist. Otherwise result1 stays empty and the
		// check below reports "No records found".
		if (!result.isEmpty()) {
			List<Map<String, Object>> newResult = insertPoDetails(result, channel);
			
			// "No records found" is added only when no earlier message, such as one from the SCM
			// lookup, is already present.
			if (newResult == null || newResult.isEmpty()) {
				if (errMsg.isEmpty())
					errMsg.add("No records found");
				
			} else {
				// get inventory details
				result1 = ecomSystemInvService.getSupplier(newResult, errMsg);
				
			}
			
		}
		// Covers both an empty summary and an empty getSupplier result. The method returns an
		// empty list rather than null unless getSupplier itself returns null.
		if ((result1 == null || result1.isEmpty()) && errMsg.isEmpty())
			errMsg.add("No records found");
		
		return result1;
	}
	
	/**
	 * This method is used to get design no details from EcomMain and insert into Po Track
	 * table
	 * 
	 * @param result
	 * @return
	 */
	private List<Map<String, Object>> insertPoDetails(List<Map<String, Object>> result, String channel) {
		// Set when the current group matches an existing track row by orderNo and
		// salesOrderItemCode.
		boolean checkData = false;
		List<Map<String, Object>> result2 = new ArrayList<>();
		
		// Existing track keys are loaded once, before the loop, so rows inserted within this loop
		// are not matched against later groups.
		String sqlQuery1 = " "
				+ "SELECT  "
				+ " orderNo as orderNo, "
				+ " salesOrderItemCode as salesOrderItemCode  "
				+ "FROM EcomPoTrack "
				+ "WHERE tenantCode=:tenantCode AND compCode=:compCode ";
		Query query1 = documentDataRepository.createQuery(sqlQuery1);
		query1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result2 = query1.list();
		
		for (Map<String, Object> map : result) {
			checkData = false;
			// With no track rows at all, every group becomes a new track row.
			if (result2.isEmpty()) {
				EcomPoTrack poDetails = new EcomPoTrack();
				
				poDetails.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
				poDetails.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
				poDetails.setOrderNo(map.get("orderNo").toString());
				poDetails.setItemSkuCode(map.get("designNo").toString());
				poDetails.setItemName(map.get("itemName").toString());
				// reqQty arrives from SUM as a number and is parsed back through its string form.
				// A value beyond the int range would throw here.
				poDetails.setReqQty(Integer.valueOf(map.get("reqQty").toString()));
				poDetails.setSalesOrderItemCode(map.get("salesOrderItemCode").toString());
				// addQty starts at 0; updateAddQtyDetails sets it later, and generatePO adds it to
				// reqQty.
				poDetails.setAddQty(0);
				poDetails.setStatus("unfullfilable");

				// save details
				documentDataRepository.save(poDetails);
			} else {
				for (Map<String, Object> list : result2) {
					// A group matches a track row only when both orderNo and salesOrderItemCode
					// are equal.
					if (list.get("orderNo").toString().equals(map.get("orderNo").toString()) && list.get("salesOrderItemCode").toString().equals(map.get("salesOrderItemCode").toString())) {
						checkData = true;
						break;
					}
				}
				// On a match, only reqQty is refreshed, and only while the track row is still
				// "unfullfilable". Example: track row O1/L1 with reqQty 2 and a new group total of
				// 3 becomes 3. A "poGenerated" row with the same key is left unchanged.
				if (checkData) {
					Query query3 = documentDataRepository.createQuery(" UPDATE EcomPoTrack SET reqQty=:reqQty "
							+ " WHERE orderNo=:orderNo AND salesOrderItemCode=:salesOrderItemCode AND status='unfullfilable' "
							+ " AND tenantCode=:tenantCode AND compCode=:compCode ");
					query3.setParameter("reqQty", Integer.valueOf(map.get("reqQty").toString()));
					query3.setParameter("orderNo", map.get("orderNo").toString());
					query3.setParameter("salesOrderItemCode", map.get("salesOrderItemCode").toString());
					query3.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					query3.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
					query3.executeUpdate();
				}
				// Unmatched groups get a fresh track row with the same defaults as the empty-table
				// branch.
				if (!checkData) {
					EcomPoTrack poDetails = new EcomPoTrack();
					poDetails.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
					poDetails.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
					poDetails.setOrderNo(map.get("orderNo").toString());
					poDetails.setItemSkuCode(map.get("designNo").toString());
					poDetails.setItemName(map.get("itemName").toString());
					poDetails.setReqQty(Integer.valueOf(map.get("reqQty").toString()));
					poDetails.setSalesOrderItemCode(map.get("salesOrderItemCode").toString());
					poDetails.setAddQty(0);
					poDetails.setStatus("unfullfilable");

					// save details
					documentDataRepository.save(poDetails);
					}
				}
			}
		// Runs after the inserts so the new track rows are among those it reads when linking
		// EcomMain rows.
		updatePoTrackOwncode();
		List<Map<String, Object>> result1 = new ArrayList<>();
		// Uses the same "All" rule as the export filter: any other value restricts the result to
		// that channel.
		String channelFilter ="";
		if (!channel.equalsIgnoreCase("All")) {
			channelFilter = " and channel=:channel";
		}
		StringBuilder data = new StringBuilder(500);

		// Joins each open track row to the EcomMain rows linked through ecomPoTrackOwncode, with
		// one result row per design number. Columns from EcomMain come from one of the linked
		// rows.
		data.append(" SELECT a.orderNo AS orderNo, a.itemSkuCode AS itemSkuCode , a.itemName AS itemName , "
				+ "a.reqQty AS reqQty , a.addQty AS addQty ,b.ecomPoTrackOwncode AS ecomPoTrackOwncode, b.itemCode AS itemCode,"
				+ "b.scmItemCode AS scmItemCode, b.expectedPoRate AS expectedPoRate, b.supplierCode AS supplierCode,"
				+ "b.categoryCode AS categoryCode,b.category AS category, a.salesOrderItemCode AS salesOrderItemCode FROM EcomPoTrack a  "
				+ " JOIN EcomMain b  ON a.ownCode = b.ecomPoTrackOwncode AND a.compCode=b.compCode  AND a.tenantCode=b.tenantCode  "
				+ " WHERE a.status=:ourStatus AND a.tenantCode=:tenantCode AND a.compCode=:compCode ")
			    .append(channelFilter)
				.append(" GROUP BY a.itemSkuCode ");

		// The channel parameter is bound only when its clause was appended; binding a name the
		// query does not contain would make Hibernate throw.
		Query query2 = documentDataRepository.createQuery(data.toString());
		if (!channel.equalsIgnoreCase("All"))
			query2.setParameter("channel", channel);
		query2.setParameter("ourStatus", "unfullfilable");
		query2.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query2.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query2.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result1 = query2.list();
		
		return result1;
	}
	
	/**
	 * For each open track row of the current tenant and company, points every open ecom_main row
	 * of that tenant and company with the same design number at it.
	 * Example: track row 42 for design D1 and ecom_main rows 7, 9 and 12 with designNo D1 give
	 * "7,9,12", so those three rows get ecomPoTrackOwncode 42. If two open track rows share a
	 * design number, the one handled last wins.
	 */
	private void updatePoTrackOwncode() {
		List<Map<String, Object>> list= new ArrayList<>();
		String list1="";
		String sqlQuery =" "
				+ " SELECT ownCode as ownCode "
				+ " ,itemSkuCode as itemSkuCode "
				+ " FROM EcomPoTrack "
				+ "	WHERE status='unfullfilable' AND tenantCode=:tenantCode AND compCode=:compCode ";
		Query query1 = documentDataRepository.createQuery(sqlQuery);
		query1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query1.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		list = query1.list();
		// One pass per open track row; each pass issues one native select and one native update.
		for (Map<String, Object> map : list) {
			// A native query on the ecom_main table. GROUP_CONCAT returns the matching row codes
			// as one comma-separated string, or null when no row matches.
			String query2 =" SELECT GROUP_CONCAT(ownCode) as ownCodeList "
					+ " FROM ecom_main WHERE designNo=:skuCode AND ourStatus='unfullfilable' "
					+ " AND tenantCode=:tenantCode AND compCode=:compCode ";
			Query query21 = documentDataRepository.createSQLQuery(query2);
			query21.setParameter("skuCode", map.get("itemSkuCode").toString());
			query21.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			query21.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			Object ownCodes = query21.uniqueResult();
			// A design with no open EcomMain rows is skipped, leaving that track row unlinked.
			if (ownCodes == null)
				continue;
			list1 = ownCodes.toString();

			// Example: "3,15" becomes [3, 15], which is bound as the IN list.
			List<Long> list2 = Stream.of(list1.split(",")).map(Long::parseLong).collect(Collectors.toList());
			
			String sqlQuery1 =" "
					+ " UPDATE ecom_main SET ecomPoTrackOwncode=:ownCode "
					+ " WHERE ownCode IN (:ownCodeList)";
			Query query31 = documentDataRepository.createSQLQuery(sqlQuery1);
			query31.setParameterList("ownCodeList",list2);
			query31.setParameter("ownCode", map.get("ownCode").toString());
			// A failed update is printed and rethrown, so the caller's transaction rolls back.
			try {
				query31.executeUpdate();
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}

	}
	
	/**
	 * This method is used to update item details in EcomMain Table
	 * 
	 * @param scmDetails
	 * @param salesOrderCode
	 * @param salesOrderItemCode
	 */
	private void updateItemDetails(Map<String, Object> scmDetails, String salesOrderCode, String salesOrderItemCode) {
		
		// Copies the SCM lookup onto the order line. Each value goes through toString, so a
		// missing key throws NullPointerException. itemCode, scmItemCode, categoryCode and
		// supplierCode must parse as integers, and expectedPoRate as a decimal such as "12.50".
		String sqlQuery1 = " UPDATE EcomMain SET itemCode=:itemCode ,scmItemCode=:scmItemCode "
					+ " ,categoryCode=:categoryCode, supplierCode=:supplierCode ,scmItemName=:scmItemName, "
					+ " expectedPoRate=:expectedPoRate  WHERE tenantCode=:tenantCode AND compCode=:compCode "
					+ " AND  salesOrderCode=:salesOrderCode AND salesOrderItemCode=:salesOrderItemCode ";
			Query query1 = documentDataRepository.createQuery(sqlQuery1);
			query1.setParameter("itemCode", Integer.valueOf(scmDetails.get("itemCode").toString()));
			query1.setParameter("scmItemCode", Integer.valueOf(scmDetails.get("scmItemCode").toString()));
			query1.setParameter("categoryCode", Integer.valueOf(scmDetails.get("categoryCode").toString()));
			query1.setParameter("supplierCode", Integer.valueOf(scmDetails.get("supplierCode").toString()));
			query1.setParameter("scmItemName",scmDetails.get("name").toString());
			query1.setParameter("expectedPoRate",new BigDecimal(scmDetails.get("expectedPoRate").toString()));
			query1.setParameter("salesOrderCode",salesOrderCode);
			query1.setParameter("salesOrderItemCode",salesOrderItemCode);
			query1.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			query1.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			query1.executeUpdate();
		
	}

	/**
	 * This method is save the add qty details
	 *
	 * @param orderNo
	 * @param itemSkuCode
	 * @param salesOrderItemCode
	 * @param addQty
	 * @param ecomPoTrackOwncode
	 * @param expectedPoRate
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void updateAddQtyDetails(String orderNo, String itemSkuCode,String salesOrderItemCode, int addQty,long ecomPoTrackOwncode, BigDecimal expectedPoRate) {
		
		// Replaces addQty rather than adding to it: setting 2 twice leaves 2. The match uses
		// orderNo, itemSkuCode and salesOrderItemCode only, with no status, tenant or company
		// condition.
		String sqlQuery1 = " UPDATE EcomPoTrack "
					+ " SET addQty=:addQty "
					+ "	WHERE "
					+ " orderNo=:orderNo "
					+ " AND itemSkuCode=:itemSkuCode "
			        + " AND salesOrderItemCode=:salesOrderItemCode ";
			Query query1 = documentDataRepository.createQuery(sqlQuery1);
			query1.setParameter("orderNo", orderNo);
			query1.setParameter("itemSkuCode", itemSkuCode);
			query1.setParameter("addQty", addQty);
			query1.setParameter("salesOrderItemCode", salesOrderItemCode);
			query1.executeUpdate();
			
		   // Sets the rate on every EcomMain row for this design linked to the given track row;
		   // the later join queries read expectedPoRate from these rows.
		   String sqlQuery = " UPDATE EcomMain SET expectedPoRate=:expectedPoRate "
				   			+ " WHERE " 
				   			+ "		ecomPoTrackOwncode=:ecomPoTrackOwncode " 
				   			+ " AND " 
				   			+ " 		designNo=:itemSkuCode ";
			Query query5 = documentDataRepository.createQuery(sqlQuery);
			query5.setParameter("expectedPoRate", expectedPoRate);
			query5.setParameter("ecomPoTrackOwncode", ecomPoTrackOwncode);
			query5.setParameter("itemSkuCode", itemSkuCode);
			query5.executeUpdate();
	}

	/**
	 * This method is used to generate PO
	 * 
	 * @param requestData
	 * @return
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<PurchaseOrderGenerationModel> generatePO(Map<String, Object> requestData) {
		
		List<PurchaseOrderGenerationModel> purchaseOrderGenerationModel = new ArrayList<>();

		List<Map<String, Object>> result = new ArrayList<>();

		// Unlike insertPoDetails, this join matches on orderNo = salesOrderCode and itemSkuCode =
		// designNo. The GROUP BY yields one row per design, with EcomMain columns taken from one
		// of the joined rows.
		String data = " " 
				+ " SELECT a.ownCode as ownCode, a.orderNo AS orderNo, a.itemSkuCode AS itemSkuCode , a.itemName AS itemName , "
	 			+ "	a.reqQty AS quantity , a.addQty AS addQty , b.scmItemName as scmItemName,  b.itemCode AS itemCode,"
	 			+ "b.scmItemCode AS scmItemCode, b.expectedPoRate AS expectedPoRate, b.supplierCode AS supplierCode,"
	 			+ "b.categoryCode AS categoryCode,b.category AS categoryName FROM EcomPoTrack a  "
	 			+ " JOIN EcomMain b "
	 			+ " ON a.tenantCode=b.tenantCode AND a.compCode=b.compCode AND a.orderNo = b.salesOrderCode  AND a.itemSkuCode = b.designNo  "
	 			+ " WHERE a.status='unfullfilable' AND a.compCode=:compCode AND a.tenantCode=:tenantCode  GROUP BY a.itemSkuCode ";

		Query query = documentDataRepository.createQuery(data);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = query.list();
		// docDate must be present in requestData; a missing key throws NullPointerException before
		// any model is built.
		LocalDate docDate = dateUtility.getLocalDateFormattedString(requestData.get("docDate").toString());
		
		// One PO model is built per design row, and each model holds a single tracking item.
		for (Map<String, Object> list : result) {
			
			PurchaseOrderGenerationModel poModel = new PurchaseOrderGenerationModel();
			poModel.setDocDate(docDate);
			poModel.setItemType(2);
			poModel.setOrderType(1);
			// supplierCode was written to EcomMain by updateItemDetails. The cast requires an
			// Integer, and a null passes through unchanged.
			poModel.setPersongCode((Integer) list.get("supplierCode"));
			// locationCode and docMasterCode must be Integer values in requestData; any other
			// numeric type throws ClassCastException.
			poModel.setLocationCode((Integer) requestData.get("locationCode"));
			// The branch is derived from the location rather than passed in.
			poModel.setBranchCode(commonRepository.getBranchCode((Integer) requestData.get("locationCode")));
			poModel.setDocMasterCode((Integer) requestData.get("docMasterCode"));
			poModel.setTrackingViewModels(getItemDetails(list));
			purchaseOrderGenerationModel.add(poModel);
			
		}
		return purchaseOrderGenerationModel;
	}

	/**
	 * This method is used to get item details for tracking view model
	 * 
	 * @param list
	 * @return
	 */
	private List<TrackingItemViewModel> getItemDetails(Map<String, Object> list) {
		
		List<TrackingItemViewModel> trackingViewModels = new ArrayList<>();
		TrackingItemViewModel trackingVM = new TrackingItemViewModel();
		// Supplies exactValue, masterCode, fromValue and toValue, which fill the weight fields
		// below.
		Map<String, Object> valueDetails = ecomSystemScmService.getValueDetails(list.get("itemSkuCode").toString(),
				Integer.parseInt(list.get("itemCode").toString()));

		// Packing quantity is reqQty plus addQty. Example: quantity 3 and addQty 2 give packingQty
		// 5, while defaultPcs stays 3.
		BigDecimal qty = BigDecimal.ZERO;
		qty = qty.add(new BigDecimal(list.get("quantity").toString()));
		qty = qty.add(new BigDecimal(list.get("addQty").toString()));

		// set details for tracking view model
		trackingVM.setCategoryCode((Integer) list.get("categoryCode"));
		trackingVM.setCategoryName(list.get("categoryName").toString());
		trackingVM.setItemCode((Integer) list.get("itemCode"));
		trackingVM.setItemName(list.get("itemName").toString());
		trackingVM.setScmItemCode((Integer) list.get("scmItemCode"));
		trackingVM.setPackingQty(qty);
		// The track row's ownCode; updateStatusforPO reads it back to mark the row and its
		// EcomMain lines as "poGenerated".
		trackingVM.setOwnCode(Long.valueOf(list.get("ownCode").toString()));
		trackingVM.setExpectedPoRate(new BigDecimal(list.get("expectedPoRate").toString()));
		trackingVM.setOrderItemOwnCode(0L);
		trackingVM.setOrderMainOwnCode(0L);
		trackingVM.setPurity(BigDecimal.ZERO);
		trackingVM.setDefaultPcs(Integer.valueOf(list.get("quantity").toString()));
		trackingVM.setScmItemName(list.get("scmItemName").toString());
		trackingVM.setSubContractorCode((Integer) list.get("supplierCode"));
		// Passes option true and sizeAttribute false, so the "size" attribute is not excluded.
		trackingVM.setItemAttributeLists(getAttributeDetails(trackingVM.getScmItemCode(), true, false));
		trackingVM.setExactWt(new BigDecimal(valueDetails.get("exactValue").toString()));
		trackingVM.setWtRangeCode(Integer.valueOf(valueDetails.get("masterCode").toString()));
		// Joined as "from-to": fromValue 10 and toValue 20 give "10-20".
		trackingVM.setWtRange(valueDetails.get("fromValue").toString().concat("-").concat(valueDetails.get("toValue").toString()));
			
		// A single schedule entry carries the full packing quantity.
		List<Map<String, Object>> scheduleList = new ArrayList<>();
		Map<String, Object> scheduleMap = new HashMap<>();
		scheduleMap.put("quantity", trackingVM.getPackingQty());
		scheduleList.add(scheduleMap);
		trackingVM.setScheduleList(scheduleList);
		trackingViewModels.add(trackingVM);
		
		return trackingViewModels;
		
	}
	
	/**
	 * This method is to get all attributes details
	 * 
	 * @param scmItemCode
	 * @param option
	 * @param sizeAttribute
	 * @return
	 */
	private List<ItemAttributeList> getAttributeDetails(int scmItemCode, boolean option, boolean sizeAttribute) {

		// When sizeAttribute is true, the attribute named 'size' is left out. The only call in
		// this class passes false.
		StringBuilder sizeString = new StringBuilder();
		if (sizeAttribute) {
			sizeString.append(" and b.name <> 'size'");
		}
		new ArrayList<>(800);
		// Selects the item's attribute definitions for the given option flag, keeping only
		// attributes linked to purpose code 3. The query is restricted to the SCM repository's
		// tenant and company.
		final StringBuilder queryString = new StringBuilder()
				.append("select b.name as attributeName,b.id.masterCode as attributeCode , a.attributeValue as attributeValue,a.attributeLookupCode as attributeLookupCode from ScmItemAttributeDefinition a ")
				.append(" join AttributeMaster b on a.id.compCode = b.id.compCode and a.id.tenantCode = b.id.tenantCode and a.id.attributeCode = b.id.masterCode").append(sizeString)
				.append(" join AttributePurposeDetails c on  b.id.compCode =c.id.compCode and b.id.tenantCode = c.id.tenantCode ").append(" and b.id.masterCode = c.id.attributeCode ")
				.append(" and c.id.purposeCode =:purpose ").append(" where a.id.compCode =:compCode and a.id.tenantCode =:tenantCode and a.id.masterCode =:scmItemCode ").append(" and a.id.option =:option ");

		Query hqlQuery = scmDataRepository.createQuery(queryString.toString());

		hqlQuery.setParameter("compCode", scmDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", scmDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("scmItemCode", scmItemCode);
		hqlQuery.setParameter("option", option);
		hqlQuery.setParameter("purpose", 3);
		// aliasToBean maps each alias onto the ItemAttributeList property of the same name, so the
		// aliases must match its setters.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(ItemAttributeList.class));
		return hqlQuery.list();
	}
	
	/**
	 * This method updates the status of the tracked items after PO generation
	 *
	 * @param purchaseOrderGenerationModel
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void updateStatusforPO(List<PurchaseOrderGenerationModel> purchaseOrderGenerationModel) {
		// Collects the track ownCode of every tracking item across all models; with one item per
		// model, this is one code per PO.
		List<Long> poOwnCodeList = new ArrayList<>();
		for (PurchaseOrderGenerationModel PoModel : purchaseOrderGenerationModel) {
			for(TrackingItemViewModel trackViewModel : PoModel.getTrackingViewModels()) {
				poOwnCodeList.add(Long.valueOf(trackViewModel.getOwnCode())) ;
			}
		}
		// Only rows still "unfullfilable" change, so a repeated call leaves already-generated rows
		// as they are.
		String sqlQuery1 =" "
				+ " UPDATE EcomPoTrack "
				+ " SET status='poGenerated' "
				+ "	WHERE status ='unfullfilable'  "
				+ " AND ownCode IN (:poOwnCodeList)";
		Query query1 = documentDataRepository.createQuery(sqlQuery1);
		query1.setParameterList("poOwnCodeList", poOwnCodeList);
		try {
			query1.executeUpdate();
		} catch (Exception e) {
			// An error here is printed and rethrown, so the EcomMain update below does not run.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		// Marks the EcomMain lines linked to those track rows. The open queries then exclude them,
		// and getPoDetails skips them on the next import.
		String sqlQuery =" "
				+ " UPDATE EcomMain "
				+ " SET ourStatus='poGenerated' "
				+ "	WHERE ourStatus ='unfullfilable'  "
				+ " AND ecomPoTrackOwncode IN (:poOwnCodeList)";
		Query query2 = documentDataRepository.createQuery(sqlQuery);
		query2.setParameterList("poOwnCodeList", poOwnCodeList);
		query2.executeUpdate();
	}

	/**
	 * This method is to update po ownCode
	 *
	 * @param ownCode
	 * @param docOwnCode
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public void updatePoOwnCode(long ownCode, long docOwnCode) {
		// Records the created PO document's own code on the single track row whose ownCode
		// matches.
		String sqlQuery1 =" "
				+ " UPDATE EcomPoTrack "
				+ " SET documentOwnCode=:docOwnCode "
				+ "	WHERE "
				+ " ownCode =:ownCode ";
			Query query1 = documentDataRepository.createQuery(sqlQuery1);
			query1.setParameter("docOwnCode", docOwnCode);
			query1.setParameter("ownCode", ownCode);
			query1.executeUpdate();
	}
	
	/**
	 * This method is used to get all created po details
	 *
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public ResponseViewModel getCreatedPoDetails(List<String> errMsg) {
		List<Map<String, Object>> result = new ArrayList<>();
		List<Map<String, Object>> result1 = new ArrayList<>();
		// Lists track rows already marked "poGenerated", joined through ecomPoTrackOwncode and
		// design number, with one row per design.
		String data = " " 
				+ " SELECT a.orderNo AS orderNo, a.itemSkuCode AS itemSkuCode , a.itemName AS itemName , "
	 			+ "	a.reqQty AS qty , a.addQty AS addQty , b.itemCode AS itemCode,"
	 			+ "b.scmItemCode AS scmItemCode,  b.supplierCode AS supplierCode,"
	 			+ "b.categoryCode AS categoryCode,b.category AS category, b.expectedPoRate AS expectedPoRate FROM EcomPoTrack a  "
	 			+ " JOIN EcomMain b "
	 			+ " ON a.tenantCode=b.tenantCode AND a.compCode=b.compCode AND a.ownCode = b.ecomPoTrackOwncode  AND a.itemSkuCode = b.designNo  "
	 			+ " WHERE  a.tenantCode=:tenantCode AND a.compCode=:compCode ANd a.status='poGenerated'  GROUP BY a.itemSkuCode ";
		Query query = documentDataRepository.createQuery(data);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		result = query.list();
		ResponseViewModel responseViewModel = new ResponseViewModel();
		// The status is OK even when no rows are found; the error shows up only in the messages.
		int httpStatusCode = HttpStatus.OK.value();
		HttpResult status = new HttpResult(httpStatusCode, "", 0, "");
		if(! result.isEmpty())
		{
		// getSupplier receives the grouped rows along with errMsg.
		result1 = ecomSystemInvService.getSupplier(result, errMsg);
		if (result1 != null) {
			for (Map<String, Object> list : result1) {
			 	BigDecimal qty = BigDecimal.ZERO;
				// reqQty is qty plus addQty. Example: qty 3 and addQty 1 give 4.
				qty = new BigDecimal(list.get("qty").toString()).add(new BigDecimal (list.get("addQty").toString()));
				list.put("reqQty", qty);
				}
			
			}
		// The response wraps the query result with the OK status built above.
		responseViewModel = new ResponseViewModel(result, status);
		}else {
		// With no generated POs, this message is appended to any existing ones and attached to an
		// otherwise empty response.
		errMsg.add("Po does not exists.First generate Po");
		responseViewModel = responseViewModel.addMessagesInResponse(responseViewModel, errMsg);
		
		}
		return responseViewModel;
	}

}
