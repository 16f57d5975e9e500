/*
 * Looks up a sales bill or an inward document, either by its series and number or by its own code,
 * and turns the result into response models plus text messages added to the caller's list. The
 * search runs first in the tenant's current financial year, and runs again in the previous year
 * only when nothing is found. getSalesReturnDetails goes through getSalesReturnRecords; for one
 * active bill it checks the return date, then fills the header, the customer master fields and the
 * inventory items, and for several bills it checks dates and drops the cancelled rows.
 * getInwardDocumentDetails goes through getDocumenetDetailsList; for one active document it loads
 * the items, adds back quantities already referenced by the current document and filters out
 * zero-balance items. Company, tenant and financial year all come from documentDataRepository's
 * tenant identity, and validation problems are reported through listOfMessage.
 */
package com.acme.document.service;

import com.acme.common.core.component.CustomMessageSource;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.persistence.FirmFinYear;
import com.acme.common.core.persistence.FirmFinYearId;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.repository.CommonDataRepository;
import com.acme.common.service.CommonService;
import com.acme.document.core.model.FieldDetail;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocumentDetails;
import com.acme.document.service.model.document.SalesReturnListModel;
import com.acme.document.service.model.document.SalesReturnModel;
import com.acme.inventory.core.persistence.document.InventoryMovement;
import com.acme.inventory.service.InventoryService;
import com.acme.inventory.service.MaintainInventorySchedule;
import com.acme.inventory.service.model.InventoryItemDetails;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * <b>SalesReturnServiceImpl</b> use to perform operation related to Sales
 * Return
 * </p>
 * <p>
 * <i>Class</i> use for context : Sales Return
 * </p>
 * <p>
 * <b>methods:</b>
 * <ul>
 * <li>getSalesReturnDetails(requestDate as Map&lt;String, Object&gt;,
 * listOfMessage as List&lt;String&gt;) return salesReturnModel
 * &lt;SalesReturnModel&gt; use to get the details for sales return screen.
 * The sales bill is searched in the current financial year and, if not found,
 * in the previous financial year. When one bill is found its details and items
 * are returned; when several are found the non cancelled ones are returned.</li>
 * </ul>
 * <ul>
 * <li>getInwardDocumentDetails(requestData as Map&lt;String, String&gt;,
 * listOfMessage as List&lt;String&gt;) return List&lt;documentDetails&gt; use to
 * get the details of the Inward Document. The document is searched in the
 * current financial year and, if not found, in the previous financial year.
 * When one document is found its items are returned, items with zero balance
 * being removed unless the balance check is skipped; when several are found the
 * non cancelled ones are returned.</li>
 * </ul>
 * 
 *
 */
@Service
public class SalesReturnServiceImpl extends BaseTransactionServiceForDocument
		implements SalesReturnService {

	/**
	 * documentDataRepository builds both the HQL and the Criteria queries, and it also supplies
	 * the tenant identity (company, tenant, financial year) that every lookup here filters on.
	 */
	private DocumentDataRepository documentDataRepository;
	private MasterUtilitiesService masterUtilitiesService;
	private InventoryService inventoryService;
	/**
	 * Used only by updateInWardBalance, to fetch the inventory movements that reference the
	 * document being edited.
	 */
	private MaintainInventorySchedule maintainInventorySchedule;
	private CustomMessageSource customMessageSource;
	private CommonService commonService;
	private CommonDataRepository commonRepository;
	/**
	 * Converts between request date strings and LocalDate in both directions, for the date checks
	 * and for the message arguments.
	 */
	private DateUtility dateUtility;

	/**
	 * Every collaborator arrives through this constructor and is stored once; no setter replaces
	 * them later.
	 */
	@Autowired
	public SalesReturnServiceImpl(
			DocumentDataRepository documentDataRepository,
			MasterUtilitiesService masterUtilitiesService,
			InventoryService inventoryService,
			MaintainInventorySchedule maintainInventorySchedule,
			CustomMessageSource customMessageSource,
			CommonService commonService,
			CommonDataRepository commonRepository,
			DateUtility dateUtility
			) {
		this.documentDataRepository = documentDataRepository;
		this.masterUtilitiesService = masterUtilitiesService;
		this.inventoryService = inventoryService;
		this.maintainInventorySchedule = maintainInventorySchedule;
		this.customMessageSource = customMessageSource;
		this.commonService = commonService;
		this.commonRepository = commonRepository;
		this.dateUtility=dateUtility;
}

	/**
	 * requestDate must contain docNo, because its toString is read even when empty. An empty docNo
	 * switches the lookup to voucherOwnCode. docDate and referenceKey are optional, and
	 * productGroup is needed when exactly one active bill is found. The returned model is never
	 * null; it stays empty when only messages are produced.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public SalesReturnModel getSalesReturnDetails(Map<String, Object> requestDate,
			List<String> listOfMessage) {
		String voucherSeries ="";
		String docDate=null;
		int voucherNo =0;
		long voucherOwnCode =0;
		String referenceKey="";
		// One argument array is shared by every message built in this call, and each message fills
		// only the first two slots.
		String[] messageStr= new String[3];
		List<SalesReturnListModel> salesReturnListModels = new ArrayList<SalesReturnListModel>();;
		SalesReturnModel salesReturnModel = new SalesReturnModel();
		// A non-empty docNo is split by commonService into series and number. If fewer than two
		// parts come back, the series stays "" and the number stays 0, and because voucherOwnCode
		// stays 0 the series/number query is still used.
		if (!requestDate.get("docNo").toString().isEmpty()) {
			String[] parts = commonService.getDocumentSeriesNo(requestDate.get("docNo").toString());
			if (parts != null && parts.length > 1) {
				voucherSeries  = parts[0];
				if (parts[1] != null && !parts[1].isEmpty()) {
					voucherNo  = Integer.parseInt(parts[1]);
				}
			}
		}else
		{
			// With an empty docNo the bill is found by voucher own code, so voucherOwnCode must
			// then be present and parse as a long.
			voucherOwnCode =Long.parseLong(requestDate.get("voucherOwnCode").toString());
		}
		if(requestDate.containsKey("referenceKey"))
		{
			referenceKey =requestDate.get("referenceKey").toString();
		}
		if(requestDate.containsKey("docDate"))
		{
			docDate = requestDate.get("docDate").toString();
		}
		 
		// The current financial year code comes from the tenant identity and is also used below as
		// part of the FirmFinYear key.
		int finYearCode=documentDataRepository.getTenantIdentity().getFirmFinYearId();
		salesReturnListModels =getSalesReturnRecords(voucherSeries,voucherNo,voucherOwnCode,finYearCode);
		FirmFinYearId firmId = new FirmFinYearId();
		firmId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		firmId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		firmId.setFinancialYearCode(finYearCode);
		// FirmFinYear is loaded by its composite key only to learn the previous financial year
		// code; a code of 0 means there is no previous year to search.
		FirmFinYear firmFinYear = commonRepository.getById(FirmFinYear.class, firmId);
		// The previous year is searched only when the current year returned nothing, so a bill
		// found in the current year always wins.
		if(salesReturnListModels.isEmpty() && firmFinYear.getPrevFinYearCode() != 0)
		{
			salesReturnListModels = getSalesReturnRecords(voucherSeries,voucherNo,voucherOwnCode, firmFinYear.getPrevFinYearCode());
		}
		
		if(salesReturnListModels.size() ==1)
		{
			// A single cancelled bill produces only a message. The message shows docNo, which is
			// empty when the lookup was by own code.
			if(salesReturnListModels.get(0).isCancelFlag())
			{
				messageStr[0]="Sales Bill";
				messageStr[1] =requestDate.get("docNo").toString();
				listOfMessage.add(customMessageSource.getMessage("doc_cancelled", messageStr));
			}else{
				if (docDate!=null)
				{
					// The return date may equal the bill date, because only a strictly earlier
					// docDate (compareTo below zero) is rejected. For example, a return dated one
					// day before the bill adds the message and leaves the model unfilled.
					LocalDate documentDate= dateUtility.getLocalDateFormattedString(docDate);
					LocalDate orderDate = salesReturnListModels.get(0).getDate();
					if(documentDate.compareTo(orderDate)<0)
					{
						messageStr[0]= docDate;
						messageStr[1] =dateUtility.getLocalDateFormattedString(orderDate);
						listOfMessage.add(customMessageSource.getMessage("sales_return_date_less_than_order_date", messageStr));
					}else
					{
						fillSalesReturnViewModelDetails(requestDate,listOfMessage, referenceKey, messageStr, salesReturnModel, salesReturnListModels);
					}
				}else
				{
					fillSalesReturnViewModelDetails(requestDate,listOfMessage, referenceKey, messageStr, salesReturnModel, salesReturnListModels);
				}
				
			}
		}else if(salesReturnListModels.size() > 1)
		{
			// With several matches, every record is date-checked. If any one of them is later than
			// docDate, the model gets no list and only the messages are returned.
			if (docDate!=null)	
			{
			boolean isValidDate =performCheckForSalesReturnDocumentDate( salesReturnListModels, listOfMessage, docDate);
			if(isValidDate)
			{
				// Cancelled rows are removed only after the date check, so a cancelled bill dated
				// after docDate still blocks the result.
				removeCancelledVoucher(salesReturnListModels);
				salesReturnModel.setSalesReturnListModels(salesReturnListModels);
			}
			}else{
				removeCancelledVoucher(salesReturnListModels);
				salesReturnModel.setSalesReturnListModels(salesReturnListModels);
			}
		}else
		{
			// No match in either financial year leaves the model empty and adds a not-found
			// message.
			messageStr[0]="Sales ";
			messageStr[1] =requestDate.get("docNo").toString();
			listOfMessage.add(customMessageSource.getMessage("voucher_not_found", messageStr));
		}
	
		return salesReturnModel;
	}


	/**
	 * use to fill the sales return view model details.
	 * @param requestDate
	 * @param listOfMessage
	 * @param referenceKey
	 * @param messageStr
	 * @param salesReturnModel
	 * @param salesReturnListModels
	 */
	private void fillSalesReturnViewModelDetails(Map<String, Object> requestDate, List<String> listOfMessage,
			String referenceKey,String[] messageStr,SalesReturnModel salesReturnModel, List<SalesReturnListModel> salesReturnListModels) {
		// The header must be filled first, because the inventory lookup below reads
		// voucherOwnCode, documentOwnCode and finYearCode back from the model.
		fillSalesReturnModel(salesReturnModel, salesReturnListModels);
		// productGroup must parse as an int, and it limits the items returned to that group for
		// the bill's voucher.
		List<InventoryItemDetails> inventoryItemDetails =inventoryService.getInventoryItemDetailsforVoucher(salesReturnModel.getVoucherOwnCode(), false, Integer.parseInt(requestDate.get("productGroup").toString()), referenceKey, false, salesReturnModel.getDocumentOwnCode(), salesReturnModel.getFinYearCode()) ;
		// When the bill has no items in the requested group, the model keeps its header but gets
		// no items, and a message names the group.
		if(inventoryItemDetails.size()>0)
		{
			salesReturnModel.setInventoryItemDetails(inventoryItemDetails);
		}else
		{
			// The group description is looked up in the item classification master and trimmed
			// before it is placed in the message.
			String productGroupName = masterUtilitiesService.getMasterDescription(MasterTypes.MASTER_ITEMCLASSIFICATION, Integer.parseInt(requestDate.get("productGroup").toString()), MasterTable.PRIME_MASTER);
			messageStr[0]="Sales Bill";
			messageStr[1] =productGroupName.trim();
			listOfMessage.add(customMessageSource.getMessage("wrong_item_group", messageStr));
		}
	}


	/**
	 * use to get the sales return records from database. There are two queries are
	 * achieved on the basis of OwnCode, one is owncode is there then the other
	 * query use and the other one raised when there is no owncode in the request.
	 * 
	 * @param voucherSeries
	 * @param voucherNo
	 * @param voucherOwnCode
	 * @param finYearCode
	 * @return salesReturnListModels &lt;List&lt;SalesReturnListModel&gt;&gt; use to
	 *         get list of data from database.
	 */
	private List<SalesReturnListModel> getSalesReturnRecords(String voucherSeries, int voucherNo, long voucherOwnCode, int finYearCode) {
		// A voucherOwnCode of 0 means search by series and number; any other value searches by own
		// code alone.
		String whereString ="";
		List<SalesReturnListModel> salesReturnListModels = new ArrayList<SalesReturnListModel>();
		if (voucherOwnCode==0) {
			whereString =" and  b.voucherSeries =:voucherSeries and b.voucherNo =:voucherNo ";
		}else
		{
			whereString = " and b.voucherOwnCode =:voucherOwnCode";
		}
		// The query joins the voucher to its document on own code and financial year, and to the
		// customer master for the name. Amount is always the constant 0. The aliases must match
		// the SalesReturnListModel property names, because aliasToBean maps rows by alias.
		StringBuilder queryString = new StringBuilder()
				.append(" select a.documentDate AS date,b.voucherOwnCode AS voucherOwnCode ,")
				.append(" a.personCode AS customerCode,c.description AS customerName,a.cancelFlag AS cancelFlag , 0 AS amount ")
				.append(" , a.ownCode as documentOwnCode , a.finYearCode as finYearCode")
				.append(" from DocumentVoucher b join DocumentMain  a on a.ownCode =b.documentOwnCode ")
				
				.append(" and b.finYearCode =a.finYearCode ")
				.append(" join PrimeMaster c ")
				.append(" on a.compCode=c.compCode and a.personCode = c.masterCode and c.masterType =:masterType")
				.append(" where a.compCode=:compCode  and a.tenantCode =:tenantCode ")
				.append(whereString.trim() + " and b.voucherTypeCode = 5 ")
				.append(" and a.finYearCode=:finYearCode");
		// The same voucherOwnCode test picks which named parameters to bind, so these branches
		// must stay in step with the where clause chosen above.
		@SuppressWarnings("unchecked")
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		if (voucherOwnCode == 0) {
			hqlQuery.setParameter("voucherSeries", voucherSeries);
			hqlQuery.setParameter("voucherNo", voucherNo);
		}else
		{
			hqlQuery.setParameter("voucherOwnCode", voucherOwnCode);
		}
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_CUSTOMER);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("finYearCode", finYearCode);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		// Each row becomes a SalesReturnListModel through setters named after the select aliases.
		hqlQuery.setResultTransformer(Transformers.aliasToBean(SalesReturnListModel.class));
		// The result is an empty list, never null, when no row matches.
		if(hqlQuery.list().size()>0)
		{
			salesReturnListModels = hqlQuery.list();
		}
		return salesReturnListModels;
	}

	
	
	
	

	/**
	 * use to remove the cancelled record before making a return so that after
	 * checking cancelled records the valid ones are return.
	 * 
	 * @param salesReturnListModels &lt;List&lt;SalesReturnListModel&gt;&gt; use
	 *                              for cancelFlag of records.
	 */
	private void removeCancelledVoucher(List<SalesReturnListModel> salesReturnListModels) {
		// Stepping i back after a removal re-examines the element that shifted into slot i. For
		// example, [cancelled, cancelled, active] removes at 0, removes at 0 again, and ends as
		// [active]. The caller's list is changed in place.
		for (int i = 0; i < salesReturnListModels.size(); i++) {
			if (salesReturnListModels.get(i).isCancelFlag()) {
				salesReturnListModels.remove(i);
				i--;
			}
		}
	
	}

	/**
	 * use to check date validation for document.
	 * @param salesReturnListModels
	 * @param listOfMessage
	 * @param docDate
	 * @return boolean Use to true false on the basis of date validation
	 */
	private boolean performCheckForSalesReturnDocumentDate(List<SalesReturnListModel> salesReturnListModels,List<String> listOfMessage,String  docDate)
	{
		// Every record dated after docDate adds its own message, so the caller sees all offending
		// dates and not just the first one. Any such record makes the result false.
		int count=0;
		LocalDate documentDate= dateUtility.getLocalDateFormattedString(docDate);
		for (int i = 0; i < salesReturnListModels.size(); i++) {
			if(documentDate.compareTo(salesReturnListModels.get(i).getDate())<0)
			{
				count++;
				String[] messageStr =new String[2];
				messageStr[0]= docDate;
				messageStr[1] =dateUtility.getLocalDateFormattedString(salesReturnListModels.get(i).getDate());
				listOfMessage.add(customMessageSource.getMessage("sales_return_date_less_than_order_date", messageStr));
			}
		}
		if(count > 0)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * use to fill the fields of the sales return model
	 * @param salesReturnModel
	 * @param salesReturnListModels
	 */
	@SuppressWarnings("unchecked")
	private void fillSalesReturnModel(SalesReturnModel salesReturnModel,
			List<SalesReturnListModel> salesReturnListModels) {
		// These field numbers are requested from the customer master in one call. Their order does
		// not matter, because the switch below routes each returned field by its number.
		List<FieldDetail> fieldDetails = new ArrayList<FieldDetail>();
		List<Integer> fieldNos = new ArrayList<Integer>();
		fieldNos.add(2);
		fieldNos.add(3);
		fieldNos.add(7);
		fieldNos.add(8);
		fieldNos.add(5);
		fieldNos.add(4);
		// Only the first record feeds the header, which matches the single-match path that calls
		// this method.
		SalesReturnListModel salesReturnListModel = salesReturnListModels.get(0);
		salesReturnModel.setDate(salesReturnListModel.getDate());
		salesReturnModel.setVoucherOwnCode(salesReturnListModel.getVoucherOwnCode());
		salesReturnModel.setCustomerCode(salesReturnListModel.getCustomerCode());
		salesReturnModel.setCustomerName(salesReturnListModel.getCustomerName());
		salesReturnModel.setDocumentOwnCode(salesReturnListModel.getDocumentOwnCode());
		salesReturnModel.setFinYearCode(salesReturnListModel.getFinYearCode());
		
			// The customer master fields are fetched with the customer code of the chosen bill.
			fieldDetails =masterUtilitiesService.getMasterFieldValues(MasterTypes.MASTER_CUSTOMER,salesReturnListModel.getCustomerCode(),0, fieldNos, MasterTable.PRIME_MASTER);
			for (FieldDetail fielDetail :fieldDetails) {
				// Fields 4 and 5 take the lookup value (area, city), while fields 2, 3, 7 and 8
				// take the raw value. Any other field number is ignored.
				switch (fielDetail.getFieldNo()) {
				case 2:
					salesReturnModel.setAddressLine1(fielDetail.getFieldValue());
					break;
				case 3:
					salesReturnModel.setAddressLine2(fielDetail.getFieldValue());
					break;
				case 4:
					salesReturnModel.setArea(fielDetail.getFieldLookupValue());
					break;
				case 5:
					salesReturnModel.setCity(fielDetail.getFieldLookupValue());
					break;
				case 7:
					salesReturnModel.setPhoneNo(fielDetail.getFieldValue());
					break;
				case 8:
					salesReturnModel.setMobileNo(fielDetail.getFieldValue());
					break;
				}
			
			}
			
		}

	

	/**
	 * requestData must hold docNo, templateCodes and documentOwnCode. locationCode, skipBalCheck,
	 * currentDocOwnCode, referenceKey, inventoryFlag and showSupEntryCode are optional.
	 * productGroup is needed when one active document is found and inventoryFlag is 0.
	 */
	@SuppressWarnings({ "unchecked" })
	@Override
	public List<DocumentDetails> getInwardDocumentDetails(Map<String, String> requestData,
			List<String> listOfMessage) {
		
		List<DocumentDetails> documentDetails =new ArrayList<DocumentDetails>();
		long docOwnCode=0;
		String referenceKey="";
		int locationCode=0;
		boolean skipBalCheck =false;
		// A locationCode of 0, including when the key is absent, adds no location filter to the
		// query.
		if(requestData.containsKey("locationCode"))
		{
			locationCode =Integer.valueOf(requestData.get("locationCode").toString());
		}
		if(requestData.containsKey("skipBalCheck"))
		{
			// Boolean.valueOf gives true only for "true" in any case; any other text keeps the
			// zero-balance filter on.
			skipBalCheck =Boolean.valueOf(requestData.get("skipBalCheck").toString());
		}
		int finYearCode=documentDataRepository.getTenantIdentity().getFirmFinYearId();
		documentDetails=getDocumenetDetailsList(requestData,locationCode,finYearCode);
		FirmFinYearId firmId = new FirmFinYearId();
		firmId.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		firmId.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		firmId.setFinancialYearCode(finYearCode);
		FirmFinYear firmFinYear = commonRepository.getById(FirmFinYear.class, firmId);
		// The previous year is searched only when the current year found nothing, the same rule as
		// for sales bills.
		if(documentDetails.isEmpty() && firmFinYear.getPrevFinYearCode() != 0)
		{
			documentDetails = getDocumenetDetailsList(requestData,locationCode, firmFinYear.getPrevFinYearCode());
		}
		
		// A positive currentDocOwnCode marks the document being edited, whose own referenced
		// quantities are added back to the balances below.
		if(requestData.containsKey("currentDocOwnCode"))
		{
			docOwnCode = Long.valueOf(requestData.get("currentDocOwnCode").toString());
		}
		if(requestData.containsKey("referenceKey"))
		{
			referenceKey =requestData.get("referenceKey").toString();
		}
		int inventoryFlag=0;
		if(requestData.containsKey("inventoryFlag"))
		{
			inventoryFlag=  Integer.parseInt(requestData.get("inventoryFlag"));  
		}
		// Items are loaded only for a single match; with several matches the caller gets the
		// headers only.
		if(documentDetails.size()==1)
		{
			if(documentDetails.get(0).isCancelFlag())
			{
				// This message is built inline with docNo quoted, not through the message source.
				listOfMessage.add("Document With '"+requestData.get("docNo")+"'  is Cancelled ");
			}else if(inventoryFlag==0){
			List<InventoryItemDetails>	inventoryItemDetails=inventoryService.getInventoryItemDetailsforVoucher(0, true, Integer.parseInt(requestData.get("productGroup")), referenceKey, true,documentDetails.get(0).getDocumentOwnCode(),documentDetails.get(0).getFinYearCode());
			  // Adding back the quantities this document already references keeps those items
			  // available while the document is being edited. For example, a balance of 0 with 5
			  // pieces referenced shows as 5.
			  if(docOwnCode > 0)
			{
				updateInWardBalance(docOwnCode,inventoryItemDetails);
			}
				// Zero-balance items are filtered after the add-back above, so the filter sees
				// balances that include this document's referenced quantities.
				if(!skipBalCheck)
				{
					inventoryItemDetails=deleteBalanceZeroRecord(inventoryItemDetails);
				}
			// The item list is set even when it is empty, for example after every item was
			// filtered out as zero balance.
			documentDetails.get(0).setInventoryItemDetails(inventoryItemDetails);
			
			}
			
		}else if(documentDetails.size()>1)
		{
			// With several matches, only the cancelled documents are dropped, and the list is
			// changed in place.
			removeCancelledDocument(documentDetails);
		}else
		{
			// No document in either year gives a not-found message and an empty list.
			listOfMessage.add("Document With '"+requestData.get("docNo")+"'  Not Found ");
		}
		
		
		
		
		return documentDetails;
	}




	/**
	 * use to getDocumenetDetailsList
	 * @param requestData
	 * @param locationCode
	 * @param finYearCode
	 * @return documentDetails List&lt;DocumentDetails&gt;
	 */
	@SuppressWarnings("unchecked")
	private List<DocumentDetails> getDocumenetDetailsList(Map<String, String> requestData,
			int locationCode,int finYearCode) {
		List<DocumentDetails> documentDetails =new ArrayList<DocumentDetails>();
		// templateCodes is a comma-separated list, and each entry must parse as an int for the
		// in-clause.
		String[] temCode =requestData.get("templateCodes").split(",");
		List<Integer> templateCode = new ArrayList<Integer>();
		String whereString = "";
		String documentSeries ="";
		int documentNo =0;
		List<DocumentDetails> documentDetailsList = new ArrayList<DocumentDetails>();
		boolean showSupEntryCode =false;
		// showSupEntryCode changes both the supplier name column and the joins that feed it.
		if(requestData.containsKey("showSupEntryCode")) {
			showSupEntryCode=Boolean.parseBoolean(requestData.get("showSupEntryCode").toString()) ;
		}
		int inventoryFlag=0;
		if(requestData.containsKey("inventoryFlag"))
		{
			inventoryFlag=  Integer.parseInt(requestData.get("inventoryFlag"));  
		}
		// docNo is split the same way as for sales bills. A missing or empty number part leaves
		// documentNo at 0.
		if (!requestData.get("docNo").toString().isEmpty()) {
			String[] parts = commonService.getDocumentSeriesNo(requestData.get("docNo").toString());
			if (parts != null && parts.length > 1) {
				documentSeries  = parts[0];
				if (!(parts[1]==null) && parts[1].toString().compareToIgnoreCase("")!=0){
					 documentNo = Integer.parseInt(parts[1]);
				}else
				{
					 documentNo =0;
				}
					
			}
		}
		for (int i = 0; i < temCode.length; i++) {
			templateCode.add(Integer.parseInt(temCode[i]));
		}
		// documentOwnCode must be present and numeric; 0 selects the series/number search, and any
		// other value searches by own code.
		if (Integer.parseInt(requestData.get("documentOwnCode"))==0) {
			whereString =" and a.documentSeries =:documentSeries and a.documentNo =:docNo";
		}else
		{
			whereString = " and a.ownCode =:documentOwnCode";
		}
		// supplierName and supplierCode prefer the document's own component values when these are
		// not blank. Otherwise they fall back to the master data: the detail field when
		// showSupEntryCode is set, or else the master description and the document's personCode.
		StringBuilder queryString = new StringBuilder()
	  .append(" select a.ownCode AS documentOwnCode, a.documentDate AS docDate,");
		  if(showSupEntryCode) {
		  queryString.append( " (case when coalesce(df.componentLookupValue,'') = '' then c.fieldValue ");
		  } else {
			  queryString.append(" (case when coalesce(df.componentLookupValue,'') = '' then c.description ");
		  }
		queryString.append(" else df.componentLookupValue end) AS supplierName ")
		  .append(",a.cancelFlag as cancelFlag , d.description as documentMasterName ")
		  .append(" ,(case when coalesce(df.componentValue,'0') = '0' OR  df.componentValue =''   then a.personCode ")
		  .append(" else df.componentValue end) AS supplierCode ")
		  .append(",(case when df1.componentValue is null then '0' else df1.componentValue end) as docReceiptTypeCode")
		  .append(" , a.documentTemplateCode as docTemplateCode")
		  .append(" ,a.finYearCode as finYearCode")
		  .append(" from DocumentMain  a ");
		  // In both branches the alias c names the table whose column the select reads: the detail
		  // row (joined through cc) when showSupEntryCode is set, or the master row otherwise.
		  // These joins must stay paired with the select above.
		  if(showSupEntryCode) {
			                 queryString.append(" left join PrimeMaster cc ")
			                     		.append(" on a.compCode=cc.compCode and a.personCode = cc.masterCode ")
			                     		.append(" and cc.masterType =:masterType and a.tenantCode =cc.tenantCode ")
			                     		.append(" left join PrimeMasterDetail c ")
			                     		.append(" on c.compCode=cc.compCode and cc.masterCode = c.masterCode and c.tenantCode = cc.tenantCode "
			                     		+ " and c.masterType =cc.masterType and c.id.fieldNo=3");   
		  } else {
			  queryString.append(" left join PrimeMaster c ")
			  .append(" on a.compCode=c.compCode and a.personCode = c.masterCode ")
			  .append(" And a.tenantCode = c.tenantCode and c.masterType =:masterType");
		  }
		// DocMaster is an inner join, so a document without a matching master and template row is
		// excluded. The DocumentField joins are left joins, so documents without those components
		// are still found.
		queryString .append(" join DocMaster d on a.documentMasterCode = d.documentMasterCode ")
		.append(" and a.documentTemplateCode = d.documentTemplateCode ")
		.append(" left join DocumentField df on a.ownCode = df.id.documentOwnCode")
		.append(" and df.id.componentCode =:componentCode")
		.append(" left join DocumentField df1 on a.ownCode = df1.id.documentOwnCode")
		.append(" and df1.id.componentCode =:compReceiptTypeCode")
		.append(" where a.compCode=:compCode  and a.tenantCode =:tenantCode ")
		.append(" and a.finYearCode =:finYearCode ")
		.append(whereString.trim()+ " and a.documentTemplateCode in (:templateCode)");
		// A positive locationCode limits the results to that location, but documents with template
		// code 21 pass whatever their location.
		if (locationCode>0) {
			queryString.append(" and (a.locationCode ="+locationCode+" Or a.documentTemplateCode=21) ");
		}
		@SuppressWarnings("unchecked")
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		// The template codes are bound as a list so that the in-clause expands to every code.
		hqlQuery.setParameterList("templateCode", templateCode);
		// Component code 44 feeds the df join (supplier name and code), and 109 below feeds the
		// df1 join (receipt type).
		hqlQuery.setParameter("componentCode",44);
		hqlQuery.setParameter("masterType", MasterTypes.MASTER_ACCOUNT);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("finYearCode", finYearCode); 
		// This own-code test must match the one that built whereString, or a named parameter would
		// not be found in the query.
		if (Integer.parseInt(requestData.get("documentOwnCode"))==0) {
			hqlQuery.setParameter("documentSeries",	documentSeries);
			hqlQuery.setParameter("docNo", documentNo);
		}else
		{
			hqlQuery.setParameter("documentOwnCode", Long.parseLong(requestData.get("documentOwnCode")));
		}
		hqlQuery.setParameter("compReceiptTypeCode", 109);
		hqlQuery.setResultTransformer(Transformers.aliasToBean(DocumentDetails.class));
				if(hqlQuery.list().size()>0)
				{
					documentDetails = hqlQuery.list();
					// Voucher own codes are attached only when several documents match and
					// inventoryFlag is 1.
					if(documentDetails.size() > 1 && inventoryFlag == 1) {
						  getVoucherOwnCodes(documentDetails);
					  }
				}
				
				return documentDetails;
	}
	/**
 * use to remove cancelled document
	 * @param documentDetails
	 */
	private void removeCancelledDocument(List<DocumentDetails> documentDetails) {
		// The same step-back-after-removal pattern as removeCancelledVoucher keeps consecutive
		// cancelled documents from being skipped.
		for (int i = 0; i < documentDetails.size(); i++) {
			if (documentDetails.get(i).isCancelFlag()) {
				documentDetails.remove(i);
				i--;
			}
		}	
	}
	
	/**
	 * use to add back to the item balances the quantities already referenced by
	 * the given document
	 * @param documentOwnCode
	 * @param inventoryItemDetails
	 */
	private void updateInWardBalance(long documentOwnCode, List<InventoryItemDetails> inventoryItemDetails) {
		// Movements are fetched for the document being edited. Each one that references an item
		// through its inventoryReferenceCode adds its pieces, gross and net quantities back to
		// that item.
		List<InventoryMovement> inventoryMovements =maintainInventorySchedule.getInventoryReferenceRecords(documentOwnCode);
		if(!inventoryMovements.isEmpty())
		{
			for (InventoryMovement inventoryMovement : inventoryMovements) {
				for (InventoryItemDetails inventoryItemDetail : inventoryItemDetails) {
					// Several movements for the same item add up; for example, a balance of 2 with
					// movements of 3 and 1 becomes 6.
					if(inventoryItemDetail.getOwnCode() == inventoryMovement.getInventoryReferenceCode())
					{
						inventoryItemDetail.setBalancePcs(inventoryMovement.getQtyInPacking().add(inventoryItemDetail.getBalancePcs()));
						inventoryItemDetail.setBalanceGrossWt(inventoryMovement.getQtyInUnitGross().add(inventoryItemDetail.getBalanceGrossWt()));
						inventoryItemDetail.setBalanceNetWt(inventoryMovement.getQtyInUnitNet().add(inventoryItemDetail.getBalanceNetWt()));
					}
				}
			}
		}
	}
	
	
	/**
	 * use to delete balance zero records
	 * @param inventoryItemDetails
	 * @return List&lt;InventoryItemDetails&gt;
	 */
	private List<InventoryItemDetails>  deleteBalanceZeroRecord(List<InventoryItemDetails> inventoryItemDetails) {
		// A new list is built and the input is left unchanged; only the returned list excludes the
		// zero-balance items.
		List<InventoryItemDetails> inventoryItemDetailsNew=new ArrayList<>();
		for (InventoryItemDetails inventoryItemDetails2 : inventoryItemDetails) {
			boolean deleteFlag=false;
			
		// The measure checked depends on entryMode: mode 1 checks pieces only, mode 2 checks net
		// and gross, and mode 3 checks all three. compareTo ignores scale, so 0.00 counts as zero.
		// Any other entryMode is always kept.
		if(inventoryItemDetails2.getEntryMode() == 1 && inventoryItemDetails2.getBalancePcs().compareTo(BigDecimal.ZERO) ==0 )
		{
			 deleteFlag=true;
		} else if(inventoryItemDetails2.getEntryMode() == 2 && inventoryItemDetails2.getBalanceNetWt().compareTo(BigDecimal.ZERO) ==0 
				&& inventoryItemDetails2.getBalanceGrossWt().compareTo(BigDecimal.ZERO)==0) 
				{
					deleteFlag=true;
		}else if(inventoryItemDetails2.getEntryMode() == 3 && inventoryItemDetails2.getBalancePcs().compareTo(BigDecimal.ZERO) ==0 
				&& inventoryItemDetails2.getBalanceNetWt().compareTo(BigDecimal.ZERO) ==0 
				&& inventoryItemDetails2.getBalanceGrossWt().compareTo(BigDecimal.ZERO)==0)
		{
			deleteFlag=true;
		 }
		if(!deleteFlag)
		{
			inventoryItemDetailsNew.add(inventoryItemDetails2);
		}
		}
		return inventoryItemDetailsNew;
	}
	
	
	/**
	 * use to get the voucher owncodes of the documents.
	 * @param documentDetails
	 */
	private void getVoucherOwnCodes(List<DocumentDetails> documentDetails)
	{
		// The own codes are de-duplicated so that the single Criteria query below asks for each
		// document once.
		List<Long> docOwnCode = new ArrayList<Long>();
		List<DocumentVoucher> vouchers = new ArrayList<DocumentVoucher>();
		docOwnCode = documentDetails.stream().map(a->a.getDocumentOwnCode()).distinct().collect(Collectors.toList());

		// All vouchers for the listed documents come back in one query and are then grouped per
		// document in memory.
		Criteria criteria = documentDataRepository.createCriteria(DocumentVoucher.class);
		criteria.add(Restrictions.in("documentOwnCode", docOwnCode));
		vouchers = criteria.list();

		if(!vouchers.isEmpty()) {
			for (DocumentDetails documentDetails2 : documentDetails) {
				List<Long> voucherOwnCode =new ArrayList<Long>();
				for (DocumentVoucher voucher : vouchers) {
					if(voucher.getDocumentOwnCode().longValue() == documentDetails2.getDocumentOwnCode())
					{
						// Each matching voucher's own code is added to the document's list.
						voucherOwnCode.add(voucher.getVoucherOwnCode());
					}
				}
				// A document with no matching voucher keeps whatever voucherOwnCode it already
				// had, because an empty list is never set.
				if(!voucherOwnCode.isEmpty())
				{
					documentDetails2.setVoucherOwnCode(voucherOwnCode);
				}
			}
		}
	}
}
