/*
 * Records franchisee average-rate rows for vouchers and prices stock for franchisees from their
 * quotations. On a voucher save, franchiseeAvgRateOperation turns inventory fine-weight rows into
 * rate entities and hands them to the SCM service to add or update.
 * performOtherFranchiseeOperation cancels, restores or deletes those rows, and
 * franchiseeAvgRateGenerationProcess deletes and rebuilds them for a date range. Pricing starts in
 * getStockData: it loads stock-transfer inventory, checks quotations and labeling balances, then
 * picks one of three calculators by bill type. Each calculator rewrites rates and amounts and
 * appends service-charge rows with unit codes 11 to 14 after each line item;
 * changeClubbedItemAmount then folds each ornament's stone amounts into it. Most queries are
 * scoped to the company, tenant and financial year from documentDataRepository's tenant identity.
 */
package com.acme.document.service.scmservice;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.model.FranchiseeAverageRateModel;
import com.acme.common.web.model.ResponseViewModel;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.data.repository.CustomDocumentService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.SalesReturnService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.DocumentDetails;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.inventory.service.AutoCopyStockInventoryService;
import com.acme.inventory.service.InventoryFranchiseeService;
import com.acme.inventory.service.InventoryPurchaseAvgRateService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.scm.core.persistence.FranchiseeAverageRate;
import com.acme.scm.service.FranchiseeQuotationService;
import com.acme.scm.service.ScmFranchiseeAverageRateService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import com.acme.common.core.customenum.EntryClubPosition;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.FranchiseeServiceChargesForQuotStones;
import com.acme.common.service.model.FranchiseeServiceChargesModel;
import com.acme.common.service.model.FranchiseeServiceChargesModelForQuotNot;
import com.acme.common.service.model.InventoryStockRequestViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.common.web.model.HttpResult;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.inventory.service.model.InventoryDiamondRateDetails;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import org.olap4j.impl.ArrayMap;

@Service
public class FranchiseeAverageRateServiceImpl extends BaseTransactionServiceForDocument
              implements FranchiseeAverageRateService {

	/**
	 * Collaborators assigned only by the constructor. The class keeps no other fields, so request
	 * data moves through method arguments and through the row objects that the pricing methods
	 * change in place.
	 */
	private ScmFranchiseeAverageRateService scmFranchiseeAverageRateService;
	private SalesReturnService salesReturnService;
	private DocumentDataRepository documentDataRepository;
	private AutoCopyStockInventoryService autoCopyStockInventoryService;
	private DateUtility dateUtility;
	private FranchiseeQuotationService franchiseeQuotationService;
	private InventoryFranchiseeService inventoryFranchiseeService;
	private InventoryMasterService inventoryMasterService;
	private MasterUtilitiesService masterUtilitiesService;
	private InventoryPurchaseAvgRateService inventoryPurchaseAvgRateService;
	private CustomDocumentService customDocumentLazyLoadingService;
	
	/**
	 * Spring injects every collaborator through this constructor, and nothing else in the class
	 * assigns these fields.
	 */
	@Autowired
	public FranchiseeAverageRateServiceImpl(
					ScmFranchiseeAverageRateService scmFranchiseeAverageRateService,
					SalesReturnService salesReturnService,
					DocumentDataRepository documentDataRepository,	
					AutoCopyStockInventoryService autoCopyStockInventoryService,
					DateUtility dateUtility,
					FranchiseeQuotationService franchiseeQuotationService,
					InventoryFranchiseeService inventoryFranchiseeService,
					InventoryMasterService inventoryMasterService,
					MasterUtilitiesService masterUtilitiesService,
					InventoryPurchaseAvgRateService inventoryPurchaseAvgRateService,
					CustomDocumentService customDocumentLazyLoadingService) {
		this.scmFranchiseeAverageRateService = scmFranchiseeAverageRateService;
		this.salesReturnService = salesReturnService;
		this.documentDataRepository = documentDataRepository;
		this.autoCopyStockInventoryService = autoCopyStockInventoryService;
		this.dateUtility = dateUtility;
		this.franchiseeQuotationService = franchiseeQuotationService;
		this.inventoryFranchiseeService = inventoryFranchiseeService;
		this.inventoryMasterService = inventoryMasterService;
		this.masterUtilitiesService = masterUtilitiesService;
		this.inventoryPurchaseAvgRateService = inventoryPurchaseAvgRateService;
		this.customDocumentLazyLoadingService = customDocumentLazyLoadingService;
	}

	/**
	 * Builds the voucher's rate entities and saves them through the SCM service: added for CREATE,
	 * updated for MODIFY. Any other operation saves nothing and returns false. Before the entities
	 * are built, the rate model list may be rebuilt from inventory, every model gets the document
	 * own code as its sequence number, and a zero item type is resolved from the item master. The
	 * returned flag is whatever the SCM add or update call reports.
	 */
	@Override
	public boolean franchiseeAvgRateOperation(DocumentMain documentMain, VoucherDetailsViewModel voucherDetailsViewModel,
					  DocumentVoucher documentVoucher, int actionRequest) {
		boolean returnFlag = false;
		OperationType operationType = OperationType.getOperation(actionRequest);
		
		// Build rate models from the fine weights held in inventory
		if(!voucherDetailsViewModel.getFranchiseeAvgRateWithoutWtModel().isEmpty()) {
			// Fine rows come from inventory for this document and voucher. Each row is expected to
			// carry transactionType, netwt, finewt, purity, purityCode, rate and amount, and the
			// casts below need those values to be Byte, BigDecimal or Integer as written.
			List<Map<String,Object>> fineList = inventoryFranchiseeService.getFineFromInventory(documentMain.getOwnCode(),documentVoucher.getVoucherOwnCode());
			
			// With no fine rows in inventory, the rate model list sent by the caller is kept as it
			// is.
			if(!fineList.isEmpty()) {
				List<FranchiseeAverageRateModel> franchiseeAverageRateModel = new ArrayList<FranchiseeAverageRateModel>();
				for(Map<String,Object> map : fineList) {
					FranchiseeAverageRateModel frModel = new FranchiseeAverageRateModel();
					// Every generated model takes its franchisee code and fine rate from the first
					// entry of the without-weight list, whatever that list holds after its first
					// entry.
					frModel.setFranchiseeCode(voucherDetailsViewModel.getFranchiseeAvgRateWithoutWtModel().get(0).getFranchiseeCode());
					frModel.setFineRate(voucherDetailsViewModel.getFranchiseeAvgRateWithoutWtModel().get(0).getFineRate());
					frModel.setTransactionType((Byte)map.get("transactionType"));    
					frModel.setQtyInUnitNet((BigDecimal) map.get("netwt"));        
					frModel.setQtyInUnitFine((BigDecimal)map.get("finewt"));
					// The item type is left at 0 here and is resolved for the whole list further
					// down.
					frModel.setItemType(0);
					frModel.setPurity((BigDecimal)map.get("purity"));         
					frModel.setPurityCode((Integer)map.get("purityCode"));
					frModel.setRate((BigDecimal)map.get("rate"));          
					BigDecimal amount = BigDecimal.ZERO;
					// Amount is fine rate times fine weight, rounded half-up to two decimals. For
					// example, a fine rate of 5000 and a fine weight of 10.125 give 50625.000,
					// stored as 50625.00.
					amount = frModel.getFineRate().multiply(frModel.getQtyInUnitFine());
					amount = amount.setScale(2, RoundingMode.HALF_UP);
					// With a zero fine rate the computed product would be zero, so the amount held
					// in inventory is used instead.
					if(frModel.getFineRate().compareTo(BigDecimal.ZERO) == 0) {
						frModel.setAmount((BigDecimal)map.get("amount"));
					}else {
						frModel.setAmount(amount);
					}
					frModel.setNarration("");	
					frModel.setSequenceNo( documentMain.getOwnCode());
					frModel.setCancelFlag(false);
					franchiseeAverageRateModel.add(frModel);
				}
				// The inventory-built list replaces the caller's rate model list, so rows posted
				// with the voucher are dropped whenever inventory returns fine rows.
				voucherDetailsViewModel.setFranchiseeAverageRateModel(franchiseeAverageRateModel);
			}
		}
		
		// Every model, whether posted by the caller or built from inventory, gets the document own
		// code as its sequence number.
		if(!voucherDetailsViewModel.getFranchiseeAverageRateModel().isEmpty()) {
			for(FranchiseeAverageRateModel franchiseeAverageRateModel : voucherDetailsViewModel.getFranchiseeAverageRateModel()) {
				franchiseeAverageRateModel.setSequenceNo( documentMain.getOwnCode());
			}
		}

		// Line-item fields of this document, limited to the current firm financial year, are
		// searched for the item code.
		List<com.acme.document.core.persistence.document.DocumentLineitemField> doclinefield = customDocumentLazyLoadingService.getData(DocumentLineitemField.class,
						documentMain.getOwnCode(), documentDataRepository.getTenantIdentity().getFirmFinYearId());
		
		int itemCode = 0;
		for (DocumentLineitemField documentLineitemField : doclinefield) {

			// The first field with component code 5002 supplies the item code and the loop stops
			// there. Its value must be numeric text for parseInt. If no such field exists,
			// itemCode stays 0.
			if (documentLineitemField.getId().getComponentCode() == 5002) {
				itemCode = Integer.parseInt(documentLineitemField.getComponentValue());
				break;
			}
		 }
		  
		     int itemType = 0;
			 // An empty rate model list counts as item type 0. Otherwise only the first entry's item
			 // type decides whether the master lookup runs.
			 itemType =  voucherDetailsViewModel.getFranchiseeAverageRateModel().isEmpty() ? 0 : voucherDetailsViewModel.getFranchiseeAverageRateModel().get(0).getItemType();	
			 
			 if (itemType==0) {
			// Reads field 6 of the item's prime master record for this company and tenant.
			// COALESCE turns a null field value into 0, and with no matching row itemType stays 0.
			// uniqueResult runs the query once for the null test and again for the value, and more
			// than one row makes Hibernate throw.
			String queryString = " SELECT COALESCE(fieldValue,0) FROM PrimeMasterDetail  WHERE masterType =:masterType AND id.fieldNo = 6 AND masterCode =:itemCode And compCode=:compCode And tenantCode=:tenantCode ";			
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("itemCode", itemCode);
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("masterType", MasterTypes.MASTER_ITEM);
			if(hqlQuery.uniqueResult() !=null) {
			// The field value is parsed from its text form, so it must hold an integer.
			itemType = Integer.valueOf(hqlQuery.uniqueResult().toString());
			}
			// The resolved type overwrites the item type of every model, including any that
			// already carried a non-zero type behind a zero first entry.
			for(FranchiseeAverageRateModel franchiseeAverageRateModel : voucherDetailsViewModel.getFranchiseeAverageRateModel()) {
				franchiseeAverageRateModel.setItemType(itemType);
			}
			 }
				
		List<FranchiseeAverageRate> franchiseeAverageRateEntitys = getFranchiseeAverageRateEntity(documentMain, documentVoucher, voucherDetailsViewModel);
		// Only CREATE and MODIFY write anything. Cancel, restore and delete go through
		// performOtherFranchiseeOperation.
		switch(operationType) {
		case CREATE:
			returnFlag = scmFranchiseeAverageRateService.addFranchiseeAvgRate(franchiseeAverageRateEntitys);
			break;
		case MODIFY:
			returnFlag = scmFranchiseeAverageRateService.updateFranchiseeAvgRate(franchiseeAverageRateEntitys);
			break;
		default : 
			break;
		}
		return returnFlag;
	}

	/**
	 * Get Franchisee Average Rate Entity from Model Class
	 * @param documentMain
	 * @param documentVoucher
	 * @param voucherDetailsViewModel
	 * @return List of Franchisee Rate Entity
	 */
	private List<FranchiseeAverageRate> getFranchiseeAverageRateEntity(DocumentMain documentMain, DocumentVoucher documentVoucher, VoucherDetailsViewModel voucherDetailsViewModel) {
		// One entity per rate model, in list order. Company, tenant, document date, own code,
		// voucher type, voucher keys, series and number are the same on every entity, while
		// quantities, purity, rate, amount, fine rate and sequence number come from each model.
		List<FranchiseeAverageRate> franchiseeAverageRateEntities = new ArrayList<FranchiseeAverageRate>();
		for(FranchiseeAverageRateModel franchiseeAverageRateModel : voucherDetailsViewModel.getFranchiseeAverageRateModel()) {
			FranchiseeAverageRate franchiseeAverageRateEntity = new FranchiseeAverageRate();
			franchiseeAverageRateEntity.setCompCode(documentMain.getCompCode());			
			franchiseeAverageRateEntity.setTenantCode(documentMain.getTenantCode());
			franchiseeAverageRateEntity.setFranchiseeCode(franchiseeAverageRateModel.getFranchiseeCode());
			franchiseeAverageRateEntity.setDocumentDate(documentMain.getDocumentDate());
			franchiseeAverageRateEntity.setDocumentOwnCode(documentMain.getOwnCode());
			franchiseeAverageRateEntity.setVoucherType(voucherDetailsViewModel.getVoucherTypeCode());
			franchiseeAverageRateEntity.setVoucherMasterCode(documentVoucher.getVoucherMasterCode());
			franchiseeAverageRateEntity.setVoucherOwnCode(documentVoucher.getVoucherOwnCode());
			franchiseeAverageRateEntity.setTransactionType(franchiseeAverageRateModel.getTransactionType());
			franchiseeAverageRateEntity.setQtyInUnitNet(franchiseeAverageRateModel.getQtyInUnitNet());
			franchiseeAverageRateEntity.setQtyInUnitFine(franchiseeAverageRateModel.getQtyInUnitFine());
			franchiseeAverageRateEntity.setItemType(franchiseeAverageRateModel.getItemType());
			franchiseeAverageRateEntity.setPurity(franchiseeAverageRateModel.getPurity());
			franchiseeAverageRateEntity.setPurityCode(franchiseeAverageRateModel.getPurityCode());
			franchiseeAverageRateEntity.setCancelFlag(franchiseeAverageRateModel.isCancelFlag());
			franchiseeAverageRateEntity.setRate(franchiseeAverageRateModel.getRate());
			franchiseeAverageRateEntity.setAmount(franchiseeAverageRateModel.getAmount());
			franchiseeAverageRateEntity.setNarration(franchiseeAverageRateModel.getNarration());
			franchiseeAverageRateEntity.setFineRate(franchiseeAverageRateModel.getFineRate());
			// Series and number are read from the voucher record, not from the model, so the
			// rebuild process must fill them on its synthetic voucher before calling this.
			franchiseeAverageRateEntity.setVoucherSeries(documentVoucher.getVoucherSeries());
			franchiseeAverageRateEntity.setVoucherNo(documentVoucher.getVoucherNo());
			// The sequence number is not derived here. franchiseeAvgRateOperation stamps the
			// document own code beforehand, and the generation process stamps the offline own
			// code, or the own code when that is zero.
			franchiseeAverageRateEntity.setSequenceNo(franchiseeAverageRateModel.getSequenceNo());
			franchiseeAverageRateEntities.add(franchiseeAverageRateEntity);
		}
		return franchiseeAverageRateEntities;
	}
	
	/**
	 * Perform Other Operation on Franchisee Average Rate like Cancel,Restore,Delete
	 * @param documentOwnCode
	 * @param action
	 * @return flag for success / error
	 */
	@Override
	@Transactional(value = "transactionManagerForSCM", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public boolean performOtherFranchiseeOperation(long documentOwnCode, int action) {
		// The flag stays false for any other action; a failing SCM call throws.
		boolean flag = false;
		// Runs in the SCM transaction manager's transaction, joining one that already exists. Any
		// exception, checked or unchecked, rolls it back.
		OperationType operationType = OperationType.getOperation(action);
		// CANCEL and RESTORE make the same SCM call, and the operation type passed along tells it
		// which one to apply. DELETE uses its own call. The SCM calls return nothing that is
		// checked here, so the flag turns true as soon as a call returns.
		switch (operationType) {
			case CANCEL:
				scmFranchiseeAverageRateService.cancelRestoreFranchiseeAverageRate(documentOwnCode, operationType);
				flag = true;
				break;
			case RESTORE:
				scmFranchiseeAverageRateService.cancelRestoreFranchiseeAverageRate(documentOwnCode,	operationType);
				flag = true;
				break;
			case DELETE:
				scmFranchiseeAverageRateService.deleteFranchiseeAverageRate(documentOwnCode,operationType);
				flag = true;
				break;
			default:
				break;
		}
		return flag;
	}
	
	/**
	 * Turns a response that holds several documents into one row per document, carrying own code,
	 * location lookup value and document date, so the caller can choose among them. The unchecked
	 * cast needs the response data to be a List of DocumentDetails. The rows are wrapped in a new
	 * response object.
	 */
	@SuppressWarnings("unchecked")
	private ResponseViewModel getInLocationofDoc(ResponseViewModel responseViewModel) {
		List<DocumentDetails> dataList = (List<DocumentDetails>) responseViewModel.getData();
		List<Map<String,Object>> locList = new ArrayList<Map<String,Object>>();
		for (DocumentDetails listVm : dataList) {
			Map<String,Object> newMap = new HashMap<String,Object>();
			// Component code 4 of the document fields holds the location, and its lookup value
			// supplies the name. One query runs per document.
			String queryString = " Select  componentLookupValue  As locationName from DocumentField Where  documentOwncode =:documentOwnCode And componentCode = 4  and finYearCode=:finYearCode ";
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("documentOwnCode", listVm.getDocumentOwnCode());
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			// With no such field the name is null in the row; with more than one, Hibernate
			// throws.
			String locationName = (String) hqlQuery.uniqueResult();
			newMap.put("documentOwnCode", listVm.getDocumentOwnCode());
			newMap.put("locationName", locationName);
			
			newMap.put("docDate", listVm.getDocDate());
			locList.add(newMap);
		}
		responseViewModel = new ResponseViewModel(locList);
		return responseViewModel;
	}
  
	// Looks up the location master details for the location stored on the document
	public List<Map<String,Object>> checkForLocationOfDoc(long documentOwnCode) {
		// Reads the location code stored in component 4 of the document's fields for the current
		// financial year. A missing field becomes 0.
		Object locationCode = 0;
		List<Map<String,Object>> locList = new ArrayList<Map<String,Object>>();
		String queryString = " Select coalesce(componentValue ,0) from DocumentField Where  documentOwncode =:documentOwnCode And componentCode = 4 and finYearCode=:finYearCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		
		locationCode =  hqlQuery.uniqueResult();
		if(locationCode==null) {
			locationCode = 0;
		}
		// The code is turned into text because it is compared with fieldValue, which the query
		// binds as a string.
		locationCode = locationCode.toString();
		
		// Selects master-type 310 records whose field 3 equals the location. Each one is
		// left-joined to fields 2, 1, 5, 7 and 8 of the same master record through
		// mainTableOwnCode. billType, ourBankCode and rateCalculationMethods read 0 when their
		// field is missing. The result is one alias-keyed map per matching record, and
		// getFranchiseeData rejects more than one.
		String sqlString = " Select a.fieldValue As locationCode , a.fieldLookupValue as locationName, b.fieldValue As quotationTypeCode ,  b.fieldLookupValue As quotationTypeName , c.fieldValue As franchiseeTypeCode , c.fieldLookupValue As franchiseeTypeName  ,coalesce(d.fieldValue,0) As billType , COALESCE( e.fieldValue ,0) AS ourBankCode, e.fieldLookupValue As ourBankName, COALESCE(f.fieldValue ,0) AS rateCalculationMethods  From PrimeMasterDetail a\t" + 
				"Left Join PrimeMasterDetail b on a.tenantCode = b.tenantCode  and a.compCode = b.compCode And a.id.mainTableOwnCode = b.id.mainTableOwnCode And b.id.fieldNo = 2  Left Join PrimeMasterDetail c on a.tenantCode = c.tenantCode and a.compCode = c.compCode  And a.id.mainTableOwnCode = c.id.mainTableOwnCode And c.id.fieldNo = 1 Left Join PrimeMasterDetail d on a.tenantCode = d.tenantCode and a.compCode = d.compCode And a.id.mainTableOwnCode = d.id.mainTableOwnCode And d.id.fieldNo = 5 Left Join PrimeMasterDetail e on a.tenantCode = e.tenantCode and a.compCode = e.compCode And a.id.mainTableOwnCode = e.id.mainTableOwnCode And e.id.fieldNo = 7  Left Join PrimeMasterDetail f on a.tenantCode = f.tenantCode and a.compCode = f.compCode And a.id.mainTableOwnCode = f.id.mainTableOwnCode And f.id.fieldNo = 8  Where a.tenantCode = :tenantCode and a.compCode = :compCode And a.masterType = 310 And a.id.fieldNo = 3  And a.fieldValue =:locationCode ";
		Query hqlQueryLoc = documentDataRepository.createQuery(sqlString);
		hqlQueryLoc.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQueryLoc.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQueryLoc.setParameter("locationCode", locationCode);
		hqlQueryLoc.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		 locList = hqlQueryLoc.list();
		
		return locList;
	}

	/**
	 * Looks up the franchisee behind an entered inward document. Request errors, or several
	 * matching documents, end early: errors come back as an error response, and several documents
	 * come back as a location list. For exactly one document, the location's franchisee record
	 * must be unique and its bill type must equal configBillType. The row is then enriched with
	 * the branch, the franchisee's average rate and fine weight. Failures come back as an empty
	 * list with the error flag and a message, except a location without a branch, which throws.
	 */
	@Override
	public ResponseViewModel getFranchiseeData(Map<String, String> requestData, List<String> listOfMessage) {
		List<String> listOfErrorMessage = new ArrayList<>();
		HttpResult status = new HttpResult(200, "", 0, "");
		long documentOwnCode = 0l;
		int billType = 0;
		int locationCode = 0;
		// The request must carry configBillType as integer text.
		int configBillType = Integer.valueOf(requestData.get("configBillType").toString());
		// The code below expects this call either to add an error message or to return at least
		// one document, because it reads the first entry without checking.
		List<DocumentDetails> documentPresentList = salesReturnService.getInwardDocumentDetails(requestData,
				listOfErrorMessage);
		ResponseViewModel responseViewModel = new ResponseViewModel(documentPresentList, status);
		// Messages from the document lookup are attached whether or not they count as errors.
		responseViewModel = responseViewModel.addMessagesInResponse(responseViewModel, listOfErrorMessage);
		if (listOfErrorMessage.size() != 0) {
			responseViewModel.setError(true);
			return responseViewModel;
		}
		// Several documents are not resolved here. The caller gets their locations and dates and
		// must narrow the request.
		if (documentPresentList.size() > 1) {
			responseViewModel = getInLocationofDoc(responseViewModel);
			return responseViewModel;
		}
		documentOwnCode = documentPresentList.get(0).getDocumentOwnCode();
		List<String> error = new ArrayList<>();
		List<Map<String, Object>> newList = checkForLocationOfDoc(documentOwnCode);
		// Zero, several, or one record with a different bill type each add a message and leave
		// newList empty. An empty newList is what marks the final response as an error.
		if (newList.size() == 0) {
			error.add(" No Record Found For Franchisee Location With Entered Document No. ");
		} else if (newList.size() > 1) {
			error.add(" Multiple Franchisee Found For Same Location : " + newList.get(0).get("locationName"));
			newList = new ArrayList<>();
		} else {
			billType = Integer.valueOf(newList.get(0).get("billType").toString());
			// For example, a franchisee record with bill type 4 and a document configured for bill
			// type 1 is rejected.
			if (billType != configBillType) {
				error.add(" Franchisee Bill Type Does Not Match With Document Type ");
				newList = new ArrayList<>();
			}
		}
		if (!newList.isEmpty()) {
			// The locationCode alias holds field 3 of the master record as text. Location 0 skips
			// the branch lookup and leaves branch code 0.
			locationCode = Integer.parseInt(newList.get(0).get("locationCode").toString());
			int branchCode = 0;
			if (locationCode != 0) {
				String sqlString = " Select branchCode from LocationBranchInfo where tenantCode =:tenantCode and compCode = :compCode and locationCode = :locationCode";
				Query hqlQueryLoc = documentDataRepository.createQuery(sqlString);
				hqlQueryLoc.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQueryLoc.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQueryLoc.setParameter("locationCode", locationCode);
				// A located franchisee needs a branch mapping. The query runs twice, and the int
				// cast needs the branch code to come back as an Integer.
				if (hqlQueryLoc.uniqueResult() == null) {
					throw new AcmeException("Branch not set against selected location.");
				}
				branchCode = (int) hqlQueryLoc.uniqueResult();
			}
			// The document date in the request is parsed through dateUtility, and documentDate,
			// productGroup and the franchiseeTypeCode alias must all be numeric text where parsed.
			LocalDate docDate = dateUtility.getLocalDateFormattedString(requestData.get("documentDate").toString());
			int franchiseeCode = Integer.parseInt(newList.get(0).get("franchiseeTypeCode").toString());
			int itemType = Integer.valueOf(requestData.get("productGroup").toString());
			// Average rate and fine weight are taken from the first row returned for this
			// franchisee code, date and product group, so that call must return at least one row.
			List<Map<String, Object>> avgRateList = scmFranchiseeAverageRateService.getFranchiseeRateAndWeight(franchiseeCode, docDate, itemType);
			// newList holds exactly one row at this point, and the own code, branch, average rate
			// and fine weight are added to it.
			for (Map<String, Object> map : newList) {
				map.put("documentOwnCode", documentOwnCode);
				map.put("branchCode", branchCode);
				map.put("averageRate", avgRateList.get(0).get("averageRate"));
				map.put("fineWt", avgRateList.get(0).get("fineWt"));
			}
		}
		ResponseViewModel responseViewModelFranchisee = new ResponseViewModel(newList, status);
		if (newList.isEmpty())
			responseViewModelFranchisee.setError(true);
		return responseViewModelFranchisee.addMessagesInResponse(responseViewModelFranchisee, error);
	}

	/**
	 * Loads the stock for transfer and prices it by bill type. Bill types 1 and 3 get a quotation
	 * check and calculateFranchiseeServiceCharges. Bill type 4 gets a quotation check, by
	 * subcategory when enabled, and calculateServiceChargesForFranchiseeLabourBill with the given
	 * labour rate. Any other bill type goes straight to
	 * calculateFranchiseeServiceChargesForLabourBill. The check methods return null; their
	 * findings reach the calculators only through listOfErrorMessages, and because
	 * fromStockTransfer is false here, any message makes the first two calculators return the rows
	 * unpriced.
	 */
	@Override
	public List<VoucherInventoryViewModel> getStockData(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, int franchiseeCode,
			int franchiseeTemplateCode, BigDecimal averageRate, int billType, int estimatedFineWtSettingValue,
			boolean subCategoryApplicable, List<String> listOfErrorMessages, List<String> listOfErrorMsgForStone,
			BigDecimal labourRate) {
		// Validation messages from the inventory load land in the same list, so they also stop
		// pricing for bill types 1, 3 and 4. Stone messages go to their own list, which no
		// calculator reads.
		List<VoucherInventoryViewModel> voucherInventoryViewModels = getStockTransferData(autoStockTransferInputViewModel, listOfErrorMessages,
				billType);
		if (billType == 1 || billType == 3) {
			checkForQuotationPresent(voucherInventoryViewModels, franchiseeTemplateCode, listOfErrorMessages,
					listOfErrorMsgForStone);
			voucherInventoryViewModels = calculateFranchiseeServiceCharges(voucherInventoryViewModels, averageRate,
					franchiseeTemplateCode, billType, listOfErrorMessages, false, null, 0, 0,
					BigDecimal.ZERO);
		} else if (billType == 4) {
			if (subCategoryApplicable) {
				checkForQuotationPresentForSubCategory(voucherInventoryViewModels, franchiseeTemplateCode,
						listOfErrorMessages, listOfErrorMsgForStone, billType);
			} else {
				checkForQuotationPresent(voucherInventoryViewModels, franchiseeTemplateCode, listOfErrorMessages,
						listOfErrorMsgForStone);
			}
			voucherInventoryViewModels = calculateServiceChargesForFranchiseeLabourBill(voucherInventoryViewModels,
					averageRate, franchiseeTemplateCode, billType, estimatedFineWtSettingValue, subCategoryApplicable,
					listOfErrorMessages, false, null, 0, labourRate, 0, BigDecimal.ZERO);
		} else {
			voucherInventoryViewModels = calculateFranchiseeServiceChargesForLabourBill(voucherInventoryViewModels,
					averageRate, franchiseeTemplateCode, billType, listOfErrorMessages);
		}
		return voucherInventoryViewModels;
	}

	/**
	 * Checks each stock row against the franchisee template's quotations, at subcategory level,
	 * and records what is missing as HTML message fragments. Along the way it sets subcategory
	 * code and name on every row, and supplier code and description on ornaments. An ornament
	 * whose labeling entry or weights do not match throws at once, while missing quotations only
	 * add messages. It always returns null, so callers must read the message lists and the changed
	 * rows.
	 */
	@Override
	public List<VoucherInventoryViewModel> checkForQuotationPresentForSubCategory(
			List<VoucherInventoryViewModel> voucherInventoryViewModels, int franchiseeTemplateCode,
			List<String> listOfErrorMessages, List<String> listOfErrorMsgForStone, int billType) {
		List<VoucherInventoryViewModel> franchiseeQuotationNotPresentList = new ArrayList<VoucherInventoryViewModel>();
		List<VoucherInventoryViewModel> franchiseeQuotationNotPresentListForStone = new ArrayList<>();
		for (VoucherInventoryViewModel voucherInventory : voucherInventoryViewModels) {
			Map<String, Object> franchiseRateQuotationTypeList = new HashMap<>();
			int franchiseRateQuotationType = 0;
			int subCategoryCode = 0;
			String subCategoryName = "";
			// The subcategory code set on the row is what
			// calculateServiceChargesForFranchiseeLabourBill later passes to the subcategory
			// quotation lookup.
			subCategoryCode = inventoryFranchiseeService.getSubCategoryCode(voucherInventory.getBatchCode());
			voucherInventory.setSubCategoryCode(subCategoryCode);
			if (subCategoryCode > 0) {
				// The name is field 1 of the subcategory's secondary master record, looked up only
				// for a positive code.
				subCategoryName = masterUtilitiesService.getMasterFieldValue(
						(documentDataRepository.getTenantIdentity().getCompCode()),
						documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ITEM_SUB_CATEGORY,
						voucherInventory.getSubCategoryCode(), Byte.parseByte("1"), MasterTable.SECONDARY_MASTER);

				voucherInventory.setSubCategoryName(subCategoryName);
			}
			// Service-charge rows have no quotation type, so theirs stays 0. The cast needs the
			// map to hold franchiseeQuotationType as an Integer.
			if (voucherInventory.getEntryClubPosition() != EntryClubPosition.SERVICECHARGES) {
				franchiseRateQuotationTypeList = scmFranchiseeAverageRateService
						.getFranchiseRateQuotationType(voucherInventory.getItemCode(), voucherInventory.getPurityCode());
				franchiseRateQuotationType = (int) franchiseRateQuotationTypeList.get("franchiseeQuotationType");
			}

			if (voucherInventory.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
				int supCode = 0;
				String supplierName = null;
				List<Map<String, Object>> supplierList = inventoryFranchiseeService.getSupplierCodeOfLabeling(voucherInventory.getBatchCode());
				// Quotation types 3, 4 and 5 are priced per supplier, so the labeling supplier is
				// required and its absence throws with the label number and item name. Here the
				// description comes from the entryCode key of the labeling row.
				if (franchiseRateQuotationType == 3 || franchiseRateQuotationType == 4
						|| franchiseRateQuotationType == 5) {
					if (supplierList.isEmpty()) {
						throw new AcmeException(
								"Supplier Not Found against Label :" + voucherInventory.getLabelNo() + " Item: " + voucherInventory.getItemName());
					}
					supCode = (int) supplierList.get(0).get("supplierCode");
					supplierName = (String) supplierList.get(0).get("entryCode");
					voucherInventory.setSupplierCode(supCode);
					voucherInventory.setShopSampleDesc(supplierName);
				} else {
					voucherInventory.setSupplierCode(0);
				}
				// The balance check runs for every ornament, whatever its quotation type, and
				// throws when no labeling row exists.
				checkBalanceMatchOrNot(supplierList, voucherInventory);
				// Type 5 rows have no quotation lookup.
				if (franchiseRateQuotationType != 5) {
					// The lookup is keyed by item, supplier (0 when none), template, quotation
					// type, category and the row's subcategory code.
					List<Map<String, Object>> franchiseeQuotationPresent = franchiseeQuotationService
							.checkQuotationPresent(voucherInventory.getItemCode(), supCode, franchiseeTemplateCode,
									franchiseRateQuotationType, voucherInventory.getCategoryCode(), voucherInventory.getSubCategoryCode());
					franchiseeQuotationNotPresentList = getNotPresentQuotationlistForSubCategory(
							franchiseeQuotationNotPresentList, voucherInventory, supCode, supplierName, franchiseeQuotationPresent);
				}
			} else if (voucherInventory.getEntryClubPosition() == EntryClubPosition.STONES) {
				// Stones are looked up without a supplier, under the quotation type read for the
				// stone row itself.
				List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService
						.getCategoryData(voucherInventory.getItemCode(), 0, franchiseeTemplateCode, franchiseRateQuotationType,
								voucherInventory.getCategoryCode());
				BigDecimal discPer = BigDecimal.ZERO;
				if (!franchiseeQuotationData.isEmpty()) {
					discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");
				}
				if (discPer == null)
					discPer = BigDecimal.ZERO;
				// BigDecimal.equals compares scale as well as value, so the string test is what
				// catches a stored 0.00. Only stones with a category are reported; stones without
				// one are passed over.
				if ((discPer.equals(BigDecimal.ZERO) || discPer.toString().equals("0.00"))
						&& voucherInventory.getCategoryCode() > 0) {
					franchiseeQuotationNotPresentListForStone = getQuotNotPresentListForStone(voucherInventory,
							franchiseeQuotationNotPresentListForStone);
				}
			}
		}
		// Stone findings go to the separate stone list as category and item name pairs inside
		// danger-styled spans.
		if (!franchiseeQuotationNotPresentListForStone.isEmpty()) {
			for (VoucherInventoryViewModel voucherInventoryViewModel : franchiseeQuotationNotPresentListForStone) {
				listOfErrorMsgForStone.add("<span class='text-danger'>" + voucherInventoryViewModel.getCategoryName()
						+ " </span> Of Stone <span class='text-danger'>" + voucherInventoryViewModel.getItemName()
						+ "</span>");
			}
		}

		if (!franchiseeQuotationNotPresentList.isEmpty()) {
			for (VoucherInventoryViewModel voucherInventoryViewModel : franchiseeQuotationNotPresentList) {
				// Four message forms: with or without supplier, each with or without subcategory.
				// The supplier name shown is the inLocationTag that
				// getNotPresentQuotationlistForSubCategory copied from the labeling lookup.
				if (voucherInventoryViewModel.getSupplierCode() == 0) {
					if (voucherInventoryViewModel.getSubCategoryCode() == 0) {
						listOfErrorMessages
								.add("<span class='text-danger'>" + voucherInventoryViewModel.getCategoryName()
										+ " </span> Item-- <span class='text-danger'> "
										+ voucherInventoryViewModel.getItemName() + "</span>");
					} else {
						// The missing-entry copy holds only the subcategory code, so its name is
						// looked up again for the message.
						String subCategoryName = masterUtilitiesService.getMasterFieldValue(
								(documentDataRepository.getTenantIdentity().getCompCode()),
								documentDataRepository.getTenantIdentity().getTenantCode(),
								MasterTypes.MASTER_ITEM_SUB_CATEGORY, voucherInventoryViewModel.getSubCategoryCode(),
								Byte.parseByte("1"), MasterTable.SECONDARY_MASTER);
						listOfErrorMessages.add("<span class='text-danger'>"
								+ voucherInventoryViewModel.getCategoryName() + " </span> Item-- <span class='text-danger'> "
								+ voucherInventoryViewModel.getItemName() + "</span> For Sub-Category <span class='text-danger'>"
								+ subCategoryName);
					}
				} else {
					if (voucherInventoryViewModel.getSubCategoryCode() == 0) {
						listOfErrorMessages
								.add("<span class='text-danger'>" + voucherInventoryViewModel.getCategoryName()
										+ "</span> Item-- <span class='text-danger'> " + voucherInventoryViewModel.getItemName()
										+ "</span> For Supplier <span class='text-danger'> "
										+ voucherInventoryViewModel.getInLocationTag() + "</span>");
					} else {
						String subCategoryName = masterUtilitiesService.getMasterFieldValue(
								(documentDataRepository.getTenantIdentity().getCompCode()),
								documentDataRepository.getTenantIdentity().getTenantCode(),
								MasterTypes.MASTER_ITEM_SUB_CATEGORY, voucherInventoryViewModel.getSubCategoryCode(),
								Byte.parseByte("1"), MasterTable.SECONDARY_MASTER);
						listOfErrorMessages.add("<span class='text-danger'>"
								+ voucherInventoryViewModel.getCategoryName() + "</span> Of Item-- <span class='text-danger'> "
								+ voucherInventoryViewModel.getItemName() + "</span> For Supplier <span class='text-danger'> "
								+ voucherInventoryViewModel.getInLocationTag()
								+ "</span> For Sub-Category <span class='text-danger'>" + subCategoryName);
					}
				}
			}
		}
		// Always null. Results reach the caller only through the message lists and the fields set
		// on each row.
		return null;
	}

	/**
	 * Same check as the subcategory variant, but at category level. Here every ornament must have
	 * a labeling supplier row, or the method throws, whatever its quotation type. Each ornament
	 * also takes its value calculation method and its adjustPo flag from that labeling row.
	 * Missing quotations become HTML messages, and the method returns null.
	 */
	@Override
	public List<VoucherInventoryViewModel> checkForQuotationPresent(
			List<VoucherInventoryViewModel> voucherInventoryViewModels, int franchiseeTemplateCode,
			List<String> listOfErrorMessages, List<String> listOfErrorMsgForStone) {
		List<VoucherInventoryViewModel> franchiseeQuotationNotPresentList = new ArrayList<VoucherInventoryViewModel>();
		List<VoucherInventoryViewModel> franchiseeQuotationNotPresentListForStone = new ArrayList<>();
		for (VoucherInventoryViewModel voucherInventory : voucherInventoryViewModels) {
			Map<String, Object> franchiseRateQuotationTypeList = new HashMap<>();
			int franchiseRateQuotationType = 0;
			if (voucherInventory.getEntryClubPosition() != EntryClubPosition.SERVICECHARGES) {
				franchiseRateQuotationTypeList = scmFranchiseeAverageRateService
						.getFranchiseRateQuotationType(voucherInventory.getItemCode(), voucherInventory.getPurityCode());
				franchiseRateQuotationType = (int) franchiseRateQuotationTypeList.get("franchiseeQuotationType");
			}
			if (voucherInventory.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
				int supCode = 0;
				String supplierName = null;
				List<Map<String, Object>> supplierList = inventoryFranchiseeService.getSupplierCodeOfLabeling(voucherInventory.getBatchCode());
				// For types 3 and 4 the supplier code is kept in supCode, so the quotation lookup
				// is supplier-specific, and the name is stored as shopSampleDesc. Other types
				// record the supplier on the row but look up quotations with supplier 0.
				if (franchiseRateQuotationType == 3 || franchiseRateQuotationType == 4) {
					if (supplierList.isEmpty()) {
						throw new AcmeException(
								"Supplier Not Found against Label :" + voucherInventory.getLabelNo() + " Item: " + voucherInventory.getItemName());
					}
					supCode = (int) supplierList.get(0).get("supplierCode");
					supplierName = (String) supplierList.get(0).get("supplierName");
					voucherInventory.setSupplierCode(supCode);
					voucherInventory.setShopSampleDesc(supplierName);
					// These two values drive later pricing. calculateFranchiseeServiceCharges uses
					// value calculation method 1 for the add-on-purchase rate path, and adjustPo 1
					// to price metal on gross weight instead of net.
					voucherInventory.setValueCalculationMethod((Byte) supplierList.get(0).get("valueCalculationMethod"));
					voucherInventory.setAdjustPo((Byte) supplierList.get(0).get("calculateValueOn"));
				} else {
					if (supplierList.isEmpty()) {
						throw new AcmeException(
								"Supplier Not Found against Label :" + voucherInventory.getLabelNo() + " Item: " + voucherInventory.getItemName());
					}
					voucherInventory.setSupplierCode((int) supplierList.get(0).get("supplierCode"));
					voucherInventory.setSupplierName((String) supplierList.get(0).get("supplierName"));
					voucherInventory.setValueCalculationMethod((Byte) supplierList.get(0).get("valueCalculationMethod"));
					voucherInventory.setAdjustPo((Byte) supplierList.get(0).get("calculateValueOn"));
				}
				checkBalanceMatchOrNot(supplierList, voucherInventory);
				if (franchiseRateQuotationType != 5) {
					List<Map<String, Object>> franchiseeQuotationPresent = franchiseeQuotationService
							.checkQuotationPresent(voucherInventory.getItemCode(), supCode, franchiseeTemplateCode,
									franchiseRateQuotationType, voucherInventory.getCategoryCode(), 0);
					// The helper throws for a missing quotation whose category code is 0, once at
					// least one missing entry is already listed.
					franchiseeQuotationNotPresentList = getNotPresentQuotationlist(franchiseeQuotationNotPresentList,
							voucherInventory, supCode, supplierName, franchiseeQuotationPresent);
				}
			} else if (voucherInventory.getEntryClubPosition() == EntryClubPosition.STONES) {
				List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService
						.getCategoryData(voucherInventory.getItemCode(), 0, franchiseeTemplateCode, franchiseRateQuotationType,
								voucherInventory.getCategoryCode());
				BigDecimal discPer = BigDecimal.ZERO;
				if (!franchiseeQuotationData.isEmpty()) {
					discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");
				}
				if (discPer == null)
					discPer = BigDecimal.ZERO;
				if ((discPer.equals(BigDecimal.ZERO) || discPer.toString().equals("0.00"))
						&& voucherInventory.getCategoryCode() > 0) {
					franchiseeQuotationNotPresentListForStone = getQuotNotPresentListForStone(voucherInventory,
							franchiseeQuotationNotPresentListForStone);
				}
			}
		}
		if (!franchiseeQuotationNotPresentListForStone.isEmpty()) {
			for (VoucherInventoryViewModel voucherInventoryViewModel : franchiseeQuotationNotPresentListForStone) {
				listOfErrorMsgForStone.add("<span class='text-danger'>" + voucherInventoryViewModel.getCategoryName()
						+ " </span> Of Stone <span class='text-danger'>" + voucherInventoryViewModel.getItemName()
						+ "</span>");
			}
		}
		// Rows without a supplier name only category and item; rows with one add the supplier name
		// held in inLocationTag.
		if (!franchiseeQuotationNotPresentList.isEmpty()) {
			for (VoucherInventoryViewModel voucherInventoryViewModel : franchiseeQuotationNotPresentList) {
				if (voucherInventoryViewModel.getSupplierCode() == 0) {
					listOfErrorMessages.add("<span class='text-danger'>" + voucherInventoryViewModel.getCategoryName()
							+ " </span> Of Item-- <span class='text-danger'> " + voucherInventoryViewModel.getItemName()
							+ "</span>");
				} else {
					listOfErrorMessages.add("<span class='text-danger'>" + voucherInventoryViewModel.getCategoryName()
							+ "</span> Item-- <span class='text-danger'> " + voucherInventoryViewModel.getItemName()
							+ "</span> For Supplier <span class='text-danger'> "
							+ voucherInventoryViewModel.getInLocationTag() + "</span>");
				}
			}
		}
		return null;
	}




    /**
     * Compares the first labeling row's gross weight, net weight and pieces with the row's gross,
     * net and packing quantities. They are compared as doubles, so any difference at all throws,
     * for example 10.5 against 10.501. An empty labeling list throws before the comparison. The
     * three map values must be BigDecimal.
     */
    private void checkBalanceMatchOrNot(List<Map<String, Object>> supplierList, VoucherInventoryViewModel voucherInventory) {
        if (supplierList.isEmpty()) {
            throw new AcmeException(" Original Labeling Entry Not Found ");
        }
        BigDecimal grossWt = (BigDecimal) supplierList.get(0).get("grossWt");
        BigDecimal netWt = (BigDecimal) supplierList.get(0).get("netWt");
        BigDecimal pieces = (BigDecimal) supplierList.get(0).get("pieces");
        boolean matchWt = true;
        if ( grossWt.doubleValue() != voucherInventory.getQtyInUnitGross() ||
                netWt.doubleValue() != voucherInventory.getQtyInUnitNet() ||
                pieces.doubleValue() != voucherInventory.getQtyInPacking()
        ) {
            matchWt = false;
        }
        if (!matchWt) {
            throw new AcmeException(" Item Weight Or Pcs Not Match With Labeling For Item  : " + voucherInventory.getItemName()
                    + " Original Wt : " + grossWt + " And New Weight : " + voucherInventory.getQtyInUnitGross()
                    + " And Original Pcs :" + pieces + " And New Pcs : " + voucherInventory.getQtyInPacking());
        }
    }


    /**
     * Adds a stone's category and item name to the missing-stone list unless that pair, ignoring
     * case, is already there, and returns the same list object. The first entry is always added.
     * After that, an entry whose source has category 0 or whose category name is null is never
     * added; the callers only pass stones with a positive category code.
     */
    private List<VoucherInventoryViewModel> getQuotNotPresentListForStone(VoucherInventoryViewModel voucherInventory,
                                                                          List<VoucherInventoryViewModel> franchiseeQuotationNotPresentListForStone) {
        VoucherInventoryViewModel notPresentObj = new VoucherInventoryViewModel();
        notPresentObj.setCategoryName(voucherInventory.getCategoryName());
        notPresentObj.setItemName(voucherInventory.getItemName());
        boolean flag = false;
        if (franchiseeQuotationNotPresentListForStone.isEmpty()) {
            franchiseeQuotationNotPresentListForStone.add(notPresentObj);
            return franchiseeQuotationNotPresentListForStone;
        } else {
            for (VoucherInventoryViewModel alreadyAdded : franchiseeQuotationNotPresentListForStone) {
                flag = false;
                if (voucherInventory.getCategoryCode() == 0 || notPresentObj.getCategoryName() == null) {
                    flag = true;
                    break;
                } else if (notPresentObj.getItemName().equalsIgnoreCase(alreadyAdded.getItemName())
                        && notPresentObj.getCategoryName().equalsIgnoreCase(alreadyAdded.getCategoryName())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                franchiseeQuotationNotPresentListForStone.add(notPresentObj);
            }
        }

        return franchiseeQuotationNotPresentListForStone;
    }

    /**
     * A quotation counts as present when at least one of its rows has a non-zero value. Otherwise
     * a missing entry with item name, category name, supplier code, supplier name in
     * inLocationTag, and subcategory code is added, unless an entry with the same names (ignoring
     * case), supplier and subcategory is already there. The same list object is returned either
     * way.
     */
    private List<VoucherInventoryViewModel> getNotPresentQuotationlistForSubCategory(List<VoucherInventoryViewModel> franchiseeQuotationNotPresentList,
                                                                                     VoucherInventoryViewModel voucherInventory,
                                                                                     int supCode,
                                                                                     String supplierName,
                                                                                     List<Map<String, Object>> franchiseeQuotationPresent) {

        boolean valuePresent = hasValue(franchiseeQuotationPresent);
        if (!franchiseeQuotationPresent.isEmpty() && valuePresent) {
            return franchiseeQuotationNotPresentList;
        } else {
            VoucherInventoryViewModel notPresentObj = new VoucherInventoryViewModel();
            notPresentObj.setCategoryName(voucherInventory.getCategoryName());
            notPresentObj.setItemName(voucherInventory.getItemName());
            if (supCode > 0) {
                notPresentObj.setInLocationTag(supplierName);
                notPresentObj.setSupplierCode(supCode);
            } else {
                notPresentObj.setSupplierCode(0);
            }
            if (voucherInventory.getSubCategoryCode() > 0) {
                notPresentObj.setSubCategoryCode(voucherInventory.getSubCategoryCode());

            } else {
                notPresentObj.setSubCategoryCode(0);

            }
            boolean flag = false;
            for (VoucherInventoryViewModel alreadyAdded : franchiseeQuotationNotPresentList) {
                flag = false;
                if (notPresentObj.getItemName().equalsIgnoreCase(alreadyAdded.getItemName())
                        && notPresentObj.getCategoryName().equalsIgnoreCase(alreadyAdded.getCategoryName())
                        && notPresentObj.getSupplierCode() == alreadyAdded.getSupplierCode()
                        && notPresentObj.getSubCategoryCode() == alreadyAdded.getSubCategoryCode()
                ) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                franchiseeQuotationNotPresentList.add(notPresentObj);
            }
            return franchiseeQuotationNotPresentList;
        }
    }

    /**
     * Same as the subcategory variant, keyed on item name, category name and supplier only, and it
     * also carries the category code. The category-0 test sits inside the loop over existing
     * entries, so it throws only when the list already holds at least one entry.
     */
    private List<VoucherInventoryViewModel> getNotPresentQuotationlist(List<VoucherInventoryViewModel> franchiseeQuotationNotPresentList,
                                                                       VoucherInventoryViewModel voucherInventory, int supCode,
                                                                       String supplierName,
                                                                       List<Map<String, Object>> franchiseeQuotationPresent) {

        boolean valuePresent = hasValue(franchiseeQuotationPresent);

        if (!franchiseeQuotationPresent.isEmpty() && valuePresent) {
            return franchiseeQuotationNotPresentList;
        } else {
            VoucherInventoryViewModel notPresentObj = new VoucherInventoryViewModel();
            notPresentObj.setCategoryName(voucherInventory.getCategoryName());
            notPresentObj.setItemName(voucherInventory.getItemName());
            notPresentObj.setCategoryCode(voucherInventory.getCategoryCode());
            if (supCode > 0) {
                notPresentObj.setInLocationTag(supplierName);
                notPresentObj.setSupplierCode(supCode);
            } else {
                notPresentObj.setSupplierCode(0);
            }
            boolean flag = false;
            for (VoucherInventoryViewModel alreadyAdded : franchiseeQuotationNotPresentList) {
                flag = false;
                if (notPresentObj.getCategoryCode() == 0) {
                    throw new AcmeException("Category Not Found Against Item : " + notPresentObj.getItemName());
                } else if (notPresentObj.getItemName().equalsIgnoreCase(alreadyAdded.getItemName())
                        && notPresentObj.getCategoryName().equalsIgnoreCase(alreadyAdded.getCategoryName())
                        && notPresentObj.getSupplierCode() == alreadyAdded.getSupplierCode()
                ) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                franchiseeQuotationNotPresentList.add(notPresentObj);
            }
            return franchiseeQuotationNotPresentList;
        }
    }

    /**
     * True as soon as any row's value parses to a non-zero number; a null value counts as zero.
     * compareTo ignores scale, so "0.00" counts as zero and "12.5" as present. The value's text
     * form must parse as a BigDecimal.
     */
    private boolean hasValue(List<Map<String, Object>> franchiseeQuotationPresent) {
        for (Map<String, Object> map : franchiseeQuotationPresent) {
                BigDecimal val = BigDecimal.ZERO;
                if (map.get("value") != null) {
                    val = new BigDecimal(map.get("value").toString());
                }
                if (val.compareTo(BigDecimal.ZERO) != 0) {
                    return true;
                }
        }
        return false;
    }

   /**
    * Prices rows for bill types other than 1, 3 and 4. Each ornament's stored charges are scaled
    * by its net weight. Quotation handling is added at the average rate. The service-charge total
    * plus the row's existing clubbed amount becomes its item amount, and four service-charge rows
    * follow each line item. Incoming service-charge rows 11 to 14 are dropped because they are
    * rebuilt; stones and other rows pass through unpriced. Unlike the other two calculators, it
    * neither checks the message list nor calls changeClubbedItemAmount.
    */
   public List<VoucherInventoryViewModel> calculateFranchiseeServiceChargesForLabourBill(List<VoucherInventoryViewModel> voucherInventoryViewModels,
                                                                                           BigDecimal averageRate,
                                                                                           int franchiseeTemplateCode, int billType,
                                                                                           List<String> listOfErrorMessages) {
        int previousLineItemNo = 0;

        List<VoucherInventoryViewModel> voucherInventoryViewModelsNew = new ArrayList<>();

        List<VoucherInventoryViewModel> serviceChargeItems = new ArrayList<>();

        for (VoucherInventoryViewModel voucherInventory : voucherInventoryViewModels) {

            int lineItemNo = voucherInventory.getLineItemNo();

            FranchiseeServiceChargesModel franchiseeChargesModelNew = new FranchiseeServiceChargesModel();

            FranchiseeServiceChargesModel franchiseeServiceChargesModel = new FranchiseeServiceChargesModel();

            VoucherInventoryViewModel serviceChargeItem = new VoucherInventoryViewModel();

            // The line number changed, so the rows buffered for the previous line are flushed
            // before this line's rows. Together with the next check, this makes lineItemNo equal
            // previousLineItemNo below for every row, so input must come grouped by line.
            if (previousLineItemNo != lineItemNo && previousLineItemNo != 0) {
                voucherInventoryViewModelsNew.addAll(serviceChargeItems);
                serviceChargeItems = new ArrayList<>();
                previousLineItemNo = lineItemNo;
            }

            if (previousLineItemNo == 0)
                previousLineItemNo = lineItemNo;
            if (lineItemNo == previousLineItemNo) {
                if (voucherInventory.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {

                    // Stored purchase charges for the row's batch, with any null amount replaced
                    // by zero.
                    franchiseeServiceChargesModel = findMainEntryCharges(voucherInventory.getBatchCode(), false, false);


                    BigDecimal labourCharges = BigDecimal.ZERO;

                    // The stored labour charge is rounded to two places before it is multiplied by
                    // net weight. For example, net 10.5 and a stored 120.456 give 10.5 times
                    // 120.46, which is 1264.830.
                    labourCharges = BigDecimal.valueOf(voucherInventory.getQtyInUnitNet()).multiply(franchiseeServiceChargesModel.getLabourCharges().setScale(2, RoundingMode.HALF_EVEN));

                    franchiseeChargesModelNew.setLabourCharges(labourCharges);

                    franchiseeChargesModelNew.setLabourRate(franchiseeServiceChargesModel.getLabourRate());

                    BigDecimal wastageWt = BigDecimal.ZERO;
                    BigDecimal wastageAmount = BigDecimal.ZERO;
                    // Wastage weight is scaled the same way: net weight times the stored per-unit
                    // wastage weight, rounded to two places before multiplying.
                    wastageWt = BigDecimal.valueOf(voucherInventory.getQtyInUnitNet()).multiply(franchiseeServiceChargesModel.getWastageWt().setScale(2, RoundingMode.HALF_EVEN));

                    franchiseeChargesModelNew.setWastageWt(wastageWt);

                    // Wastage amount is net weight times the stored per-unit amount, rounded to
                    // two places only afterwards. For example, 10.5 times 30 gives 315.0, stored
                    // as 315.00.
                    wastageAmount = BigDecimal.valueOf(voucherInventory.getQtyInUnitNet()).multiply(franchiseeServiceChargesModel.getWastageAmount());

                    BigDecimal newWastageAmt = wastageAmount.setScale(2, RoundingMode.HALF_EVEN);
                    franchiseeChargesModelNew.setWastageAmount(newWastageAmt);

                    franchiseeChargesModelNew.setWastageRate(franchiseeServiceChargesModel.getWastageRate());

                    BigDecimal otherCharges = BigDecimal.ZERO;

                    // Other charges and tut are net weight times the stored values, without
                    // rounding.
                    otherCharges = BigDecimal.valueOf(voucherInventory.getQtyInUnitNet()).multiply(franchiseeServiceChargesModel.getOtherCharges());

                    BigDecimal tut = BigDecimal.ZERO;

                    tut = BigDecimal.valueOf(voucherInventory.getQtyInUnitNet()).multiply(franchiseeServiceChargesModel.getTut());

                    franchiseeChargesModelNew.setTut(tut);

                    BigDecimal franHandlingCharges = BigDecimal.ZERO;

                    BigDecimal handlingAmount = BigDecimal.ZERO;

                    BigDecimal handlingAmt = BigDecimal.ZERO;

                    // Handling charges come from the quotation for this item and purity. The cast
                    // needs franchiseeQuotationType as an Integer.
                    Map<String, Object> franchiseRateQuotationTypeList = scmFranchiseeAverageRateService.getFranchiseRateQuotationType(voucherInventory.getItemCode(), voucherInventory.getPurityCode());

                    int franchiseRateQuotationType = (int) franchiseRateQuotationTypeList.get("franchiseeQuotationType");

                    int supCode = 0;
                    String supplierName = null;
                    List<Map<String, Object>> supplierList = new ArrayList<>();
                    supplierList = inventoryFranchiseeService.getSupplierCodeOfLabeling(voucherInventory.getBatchCode());
                    // A supplier is optional here. Without a labeling row the supplier code is 0
                    // and the description null, and the quotation lookup is not supplier-specific.
                    if (!supplierList.isEmpty()) {
                        supCode = (int) supplierList.get(0).get("supplierCode");
                        supplierName=  (String)supplierList.get(0).get("supplierName");
                    }
                    voucherInventory.setSupplierCode(supCode);
                    voucherInventory.setShopSampleDesc(supplierName);
                    List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService.getCategoryData(voucherInventory.getItemCode(),
                            supCode, franchiseeTemplateCode, franchiseRateQuotationType, voucherInventory.getCategoryCode());

                    if (!franchiseeQuotationData.isEmpty()) {
                        // Each quotation row overwrites the handling amount, and a row without
                        // handling keeps the previous rate, so the last row with a handling value
                        // decides. For example, net 10 at 2 percent gives 0.200 weight, and at an
                        // average rate of 6000 that is 1200.00.
                        for (Map<String, Object> franchMap : franchiseeQuotationData) {
                            if (franchMap.get("handlingCharges") != null) {
                                franHandlingCharges = (BigDecimal) franchMap.get("handlingCharges");
                            }

                            if (!franHandlingCharges.equals(BigDecimal.ZERO)) {
                                double handlingWt = (voucherInventory.getQtyInUnitNet() * franHandlingCharges.doubleValue()) / 100;
                                handlingAmount = averageRate.multiply(BigDecimal.valueOf(handlingWt).setScale(3,RoundingMode.HALF_EVEN));
                                handlingAmt = handlingAmount.setScale(2, RoundingMode.HALF_EVEN);
                            }
                        }
                    }

                    BigDecimal otherChargesWithHandling = BigDecimal.ZERO;
                    // The other-charges figure, and so its service row, includes the handling
                    // amount.
                    otherChargesWithHandling = otherCharges.add(handlingAmt);

                    franchiseeChargesModelNew.setOtherCharges(otherChargesWithHandling);
                    // The service total is labour plus other charges plus wastage amount, rounded
                    // to cents by scaling by 100 and using Math.round, which rounds halves upward.
                    // For example, 1264.83, 1200.00 and 315.00 give 2779.83.
                    double newServiceCharges = franchiseeChargesModelNew.getLabourCharges().doubleValue()
                            + franchiseeChargesModelNew.getOtherCharges().doubleValue()
                            + franchiseeChargesModelNew.getWastageAmount().doubleValue();
                    newServiceCharges = newServiceCharges * 100;
                    newServiceCharges = Math.round(newServiceCharges);
                    newServiceCharges = newServiceCharges / 100;

                    voucherInventory.setClubbedServiceChargesAmount(newServiceCharges);

                    // The item amount is the service total plus whatever clubbed stone amount the
                    // row already carries, since this method does not recompute clubbing.
                    voucherInventory.setItemAmount(newServiceCharges + voucherInventory.getClubbedItemAmount());

                    // The sales rate keeps the incoming rate; the rate itself is left unchanged.
                    voucherInventory.setSalesRate(voucherInventory.getRate());

                    voucherInventoryViewModelsNew.add(voucherInventory);

                    // Four rows per ornament, by unit code: 11 holds labour rate and charges, 12
                    // wastage rate, weight and amount, 13 other charges, and 14 tut as its net
                    // quantity.
                    for (int i = 11; i < 15; i++) {

                        serviceChargeItem = new VoucherInventoryViewModel();
                        serviceChargeItem.setActionRequest(voucherInventory.getActionRequest());
                        serviceChargeItem.setEntryClubPosition(EntryClubPosition.SERVICECHARGES);
                        serviceChargeItem.setLineItemBlockNo(voucherInventory.getLineItemBlockNo());
                        serviceChargeItem.setLineItemNo(voucherInventory.getLineItemNo());
                        serviceChargeItem.setOutLocationCode(voucherInventory.getOutLocationCode());
                        serviceChargeItem.setValueCalculationMethod(voucherInventory.getValueCalculationMethod());
                        serviceChargeItem.setEntryClubCode(voucherInventory.getEntryClubCode());
                        serviceChargeItem.setPurity(voucherInventory.getPurity());
                        serviceChargeItem.setPurityCode(voucherInventory.getPurityCode());
                        serviceChargeItem.setUnitCode(i);
                        // The value calculation method copied from the ornament above is always
                        // overwritten with 1.
                        serviceChargeItem.setValueCalculationMethod((byte) 1);


                        if (i == 11) {
                            serviceChargeItem.setRate(franchiseeChargesModelNew.getLabourRate().doubleValue());
                            serviceChargeItem.setItemAmount(franchiseeChargesModelNew.getLabourCharges().doubleValue());
                        } else if (i == 12) {
                            serviceChargeItem.setRate(franchiseeChargesModelNew.getWastageRate().doubleValue());
                            serviceChargeItem.setQtyInUnitNet(franchiseeChargesModelNew.getWastageWt().doubleValue());
                            serviceChargeItem.setItemAmount(franchiseeChargesModelNew.getWastageAmount().doubleValue());
                        } else if (i == 13) {
                            serviceChargeItem.setItemAmount(franchiseeChargesModelNew.getOtherCharges().doubleValue());
                        } else if (i == 14) {
                            serviceChargeItem.setQtyInUnitNet(franchiseeChargesModelNew.getTut().doubleValue());
                        }


                        // The rows stay buffered until the line number changes or the loop ends,
                        // so they follow every entry of their line.
                        serviceChargeItems.add(serviceChargeItem);

                    }

                } else if (voucherInventory.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES) {
                    // Incoming labour, wastage, other-charge and tut rows are dropped because they
                    // are rebuilt above. Every other service-charge row passes through unchanged.
                    if (voucherInventory.getUnitCode() == 11 || voucherInventory.getUnitCode() == 12 || voucherInventory.getUnitCode() == 13 || voucherInventory.getUnitCode() == 14) {
                        // these charge lines are rebuilt from the ornament entry
                    } else {
                        voucherInventoryViewModelsNew.add(voucherInventory);
                    }
                } else {
                    voucherInventoryViewModelsNew.add(voucherInventory);
                }
            }
        }
        // Flushes the service-charge rows of the last line.
        voucherInventoryViewModelsNew.addAll(serviceChargeItems);
        return voucherInventoryViewModelsNew;
    }

    /**
     * Prices rows for bill types 1 and 3, and for stock transfers. Ornaments outside quotation
     * types 1 and 4 either get an add-on-purchase rate, when their value calculation method is 1,
     * or a purity-based metal rate plus labour, wastage and other charges written as service rows
     * 11 to 13. Ornaments under types 1 and 4, and all stones and other rows, get the quotation's
     * percentage discount, or a discounted diamond rate for item types 4 and 5. Finally
     * changeClubbedItemAmount adds each ornament's stones to its amount.
     */
    @Override
    public List<VoucherInventoryViewModel> calculateFranchiseeServiceCharges(List<VoucherInventoryViewModel> voucherInventoryViewModels, BigDecimal averageRate, int franchiseeTemplateCode, int billType, List<String> listOfErrorMessages, boolean fromStockTransfer, LocalDate docDate, int branchCode, int typeOfRateToBeApplied, BigDecimal stockTransferRate) {

        //    -------------------------------- If any Discrepency Occured then Return Again the same Data coming to the method ---------------------------------------
        if (!listOfErrorMessages.isEmpty()) {
            // Outside stock transfer, any message at all returns the rows unpriced.
            if (!fromStockTransfer) {
                return voucherInventoryViewModels;
            } else {
                boolean blankDocVM = false;
                for (String errorMessage : listOfErrorMessages) {
                    // These substrings match the missing-quotation messages built by the quotation
                    // checks, so only those stop a stock transfer.
                    if (errorMessage.contains("For Supplier") || errorMessage.contains("Item--")) {
                        blankDocVM = true;
                        break;
                    }
                }
                if (blankDocVM) {
                    listOfErrorMessages.add("For Above Item Quotation Not Found");
                    return voucherInventoryViewModels;
                } else {
                    // Other messages are set aside by pointing the local variable at a new list.
                    // The caller's list keeps them, and messages added later in this call go to
                    // the new list.
                    listOfErrorMessages = new ArrayList<>();
                }
            }
        }
        //    ----------------------------------------------------------------------------------------------------------------------------------------------------------
        boolean quotationPresent = false;
        // Service-charge rows for a line are buffered and flushed when the line number changes, so
        // input must come grouped by line.
        int previousLineItemNo = 0;
        List<VoucherInventoryViewModel> voucherInventoryViewModelsNew = new ArrayList<>();
        List<VoucherInventoryViewModel> serviceChargeItems = new ArrayList<>();
        for (VoucherInventoryViewModel voucherItem : voucherInventoryViewModels) {

            int franchiseRateQuotationType = 0;
            int lineItemNo = voucherItem.getLineItemNo();
            FranchiseeServiceChargesModel franchiseeChargesModelNew = new FranchiseeServiceChargesModel();
            FranchiseeServiceChargesModel franchiseeServiceChargesModel = new FranchiseeServiceChargesModel();
            VoucherInventoryViewModel serviceChargeItem = new VoucherInventoryViewModel();

            //   --------------------- Add Service charge rows of the previous line item after its processing is complete ---------------------------------------------------------------------
            if (previousLineItemNo != lineItemNo && previousLineItemNo != 0) {
                voucherInventoryViewModelsNew.addAll(serviceChargeItems);
                serviceChargeItems = new ArrayList<>();
                previousLineItemNo = lineItemNo;
            }
            if (previousLineItemNo == 0) {
                previousLineItemNo = lineItemNo;
            }
            //   -----------------------------------------------------------------------------------------------------------------------------------------------------------
            //   ------------------------------------- Fetch all Franchisee Quotaion Records --------------------------------------------------------------
            if (lineItemNo == previousLineItemNo) {
                Map<String, Object> franchiseRateQuotationTypeList = new HashMap<>();
                // Service-charge rows skip the lookup and keep quotation type 0. The cast needs
                // the map to hold franchiseeQuotationType as an Integer.
                if (voucherItem.getEntryClubPosition() != EntryClubPosition.SERVICECHARGES) {
                    franchiseRateQuotationTypeList = scmFranchiseeAverageRateService.getFranchiseRateQuotationType(voucherItem.getItemCode(), voucherItem.getPurityCode());
                    franchiseRateQuotationType = (int) franchiseRateQuotationTypeList.get("franchiseeQuotationType");
                }
                //    --------------------- Fetch all Franchisee related values in case of ORNAMENT -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
                if (voucherItem.getEntryClubPosition() == EntryClubPosition.ORNAMENT) {

                    // Field 6 of the item's prime master record gives the item type. It must be
                    // present, non-blank and integer text, or the method throws.
                    String itemtypeStr = masterUtilitiesService.getMasterFieldValue(documentDataRepository.getTenantIdentity().getCompCode(), documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ITEM, voucherItem.getItemCode(), 6, MasterTable.PRIME_MASTER);
                    if (itemtypeStr == null) {
                        throw new AcmeException("Item type not set for " + voucherItem.getItemName());
                    } else if (itemtypeStr.trim().length() <= 0) {
                        throw new AcmeException("Item type not set for " + voucherItem.getItemName());
                    }
                    voucherItem.setItemType(Integer.parseInt(itemtypeStr));
                    // Types 1 and 4 are priced as a discount on the sales price in the else branch
                    // further down; every other type uses purchase-based pricing.
                    if (franchiseRateQuotationType != 1 && franchiseRateQuotationType != 4) {
                        // A value calculation method of 1 comes from the labeling row through
                        // checkForQuotationPresent, and selects the add-on-to-purchase rate below
                        // instead of service charges.
                        if(voucherItem.getValueCalculationMethod() == (byte)1){
                            List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService.getCategoryData(voucherItem.getItemCode(), voucherItem.getSupplierCode(), franchiseeTemplateCode, franchiseRateQuotationType, voucherItem.getCategoryCode());
                            if (!franchiseeQuotationData.isEmpty()) {
                                for (Map<String, Object> franchMap : franchiseeQuotationData) {
                                    //  --------------------- Addition On Purchase Price -------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
                                    BigDecimal addPurchValue = BigDecimal.ZERO;
                                    BigDecimal newRate = BigDecimal.ZERO;
                                    double finalRate = 0;
                                    double divisor = 100;
                                    double itemAmount = 0;
                                    BigDecimal purchaseRate = BigDecimal.ZERO;
                                    // addValueToPur is a percentage added to the batch's purchase
                                    // rate. Rows where it is missing or zero leave the rate alone.
                                    if (franchMap.get("addValueToPur") != null) {
                                        addPurchValue = (BigDecimal) franchMap.get("addValueToPur");
                                    }
                                    if (!(addPurchValue.equals(BigDecimal.ZERO))) {
                                        //    --- fetch Purchase rate against the batch ------------------------------------------------------
                                        purchaseRate = inventoryFranchiseeService.getPurchaseRateForMrp(voucherItem.getBatchCode());
                                        //    --------------- Now calculate the New MRP ------------------------------------------------------
                                        if (!(purchaseRate.equals(BigDecimal.ZERO))) {
                                            // Dividing by 100 always terminates, so
                                            // BigDecimal.divide needs no scale here. For example,
                                            // purchase 2000 with 15 percent gives 20 times 15,
                                            // which is 300, for a final rate of 2300.
                                            newRate = addPurchValue.multiply(purchaseRate.divide(BigDecimal.valueOf(divisor)));
                                            if (newRate.equals(BigDecimal.ZERO)) {
                                                finalRate = purchaseRate.doubleValue();
                                            } else {
                                                finalRate = purchaseRate.doubleValue() + newRate.doubleValue();
                                            }
                                        } else {
                                            // Without a purchase rate the row's current rate is
                                            // kept.
                                            finalRate = voucherItem.getRate();
                                        }
                                        // The sales rate keeps the rate before the change, and the
                                        // MRP packing factor holds the new rate.
                                        voucherItem.setSalesRate(voucherItem.getRate());
                                        voucherItem.setMrpPackingFactor(finalRate);
                                        voucherItem.setRate(finalRate);
                                        //    ---------------  itemwise value calculation Method ---------------------------------------------------------
                                        itemAmount = voucherItem.getRate() * voucherItem.getQtyInPacking();
                                        voucherItem.setItemAmount(itemAmount);
                                    }
                                }
                            }
                                // The ornament is added once, after all quotation rows, even when
                                // no quotation row exists.
                                voucherInventoryViewModelsNew.add(voucherItem);
                        }
                        else{
                            // Purchase-based pricing: stored purchase charges are adjusted by the
                            // quotation's margins and emitted as service rows.
                            quotationPresent = true;
                            if (quotationPresent) {
                                franchiseeServiceChargesModel = findMainEntryCharges(voucherItem.getBatchCode(), false, false);
                                if (franchiseeServiceChargesModel.getLabourCharges() == null && franchiseeServiceChargesModel.getLabourRate() == null && franchiseeServiceChargesModel.getOtherCharges() == null && franchiseeServiceChargesModel.getWastageRate() == null) {
                                    listOfErrorMessages.add(" Purchase Attribute Not Found For category " + voucherItem.getCategoryName() + " Of Item " + voucherItem.getItemName());
                                    quotationPresent = false;
                                }

                                lineItemNo = voucherItem.getLineItemNo();
                                BigDecimal purityInPercentage = BigDecimal.ZERO;


                                //   ------------ if (purity greater then 24 then no need to throw exception and automatically assign purity greater than 24 else throw exception --------------------------------------------------------------------

                                if (voucherItem.getPurity() > 24 && voucherItem.getPurityCode() == 0) {
                                    purityInPercentage = BigDecimal.valueOf(voucherItem.getPurity());

                                } else if (franchiseRateQuotationTypeList.get("purityInPercentage") != null) {
                                    purityInPercentage = (BigDecimal) franchiseRateQuotationTypeList.get("purityInPercentage");
                                } else {
                                    throw new AcmeException(voucherItem.getItemName() + " Item Selected For 'Addition On Purchase Price' Quotation ,Purity Is Required ");
                                }

                                //    ---------- In case of StockTransfer average rate is taken as per the type of rate to be applied  --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
                                if (fromStockTransfer == true) {
                                    BigDecimal PurchaseAverageRate = BigDecimal.ZERO;

                                    if (typeOfRateToBeApplied == 3) {
                                        PurchaseAverageRate = inventoryFranchiseeService.getOriginalRateFromPurchase(voucherItem.getBatchCode());
                                    } else if (typeOfRateToBeApplied == 4) {
                                        PurchaseAverageRate = stockTransferRate;
                                    } else {
                                        PurchaseAverageRate = inventoryPurchaseAvgRateService.getPurchaseAverageRate(voucherItem.getItemCode(), docDate, branchCode);
                                    }
                                    averageRate = PurchaseAverageRate;
                                    voucherItem.setMrpPackingFactor(averageRate.doubleValue());
                                }
                                //    --------------- Now calculate the New Rate ------------------------------------------------------

                                double rate = (averageRate.doubleValue()) * purityInPercentage.doubleValue() / 100;

                                rate = Math.round(rate * 100);
                                rate = rate / 100;
                                voucherItem.setSalesRate(voucherItem.getRate());
                                voucherItem.setRate(rate);
                                // Rate type 3 keeps the full purchase rate, with no purity
                                // scaling.
                                if (fromStockTransfer == true && typeOfRateToBeApplied == 3) {
                                    voucherItem.setRate(averageRate.doubleValue());
                                }
                                //    ------------------------------------------------------------------------------------------------------------
                                BigDecimal wastageRate = BigDecimal.ZERO;
                                BigDecimal newWastageAmount = BigDecimal.ZERO;
                                BigDecimal newWastageAmt = BigDecimal.ZERO;
                                BigDecimal labourChargesRate = BigDecimal.ZERO;
                                double labourCharges = 0;
                                BigDecimal otherCharges = BigDecimal.ZERO;
                                BigDecimal addOtherCharges = BigDecimal.ZERO;

                                //             ---------------------------------------------------------------------------------------------------------------------
                                List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService.getCategoryData(voucherItem.getItemCode(), voucherItem.getSupplierCode(), franchiseeTemplateCode, franchiseRateQuotationType, voucherItem.getCategoryCode());
                                if (!franchiseeQuotationData.isEmpty()) {
                                    for (Map<String, Object> franchMap : franchiseeQuotationData) {

                                        //            -------------------------  Calculate Labour rate and use it to calculate labour charges--------------------------------------------------
                                        BigDecimal labourChargesMain = BigDecimal.ZERO;
                                        double divisor = 100;

                                        // The cast unboxes takePurchaseCostWastage, so every
                                        // quotation row must carry it as a Boolean.
                                        if ((boolean) franchMap.get("takePurchaseCostWastage") == true) {
                                            BigDecimal labourRateMain = franchiseeServiceChargesModel.getLabourRate();

                                            labourChargesMain = franchiseeServiceChargesModel.getLabourCharges();
                                            BigDecimal labourRateQuotation = (BigDecimal) franchMap.get("labourCharges");
                                            // The labour rate is the stored rate raised by the
                                            // quotation's labour percentage, with the increase
                                            // rounded up to cents. For example, 123.45 at 7
                                            // percent gives 8.6415, rounded up to 8.65, for a rate
                                            // of 132.10.
                                            if (!(labourChargesMain.equals(BigDecimal.ZERO)) || !(labourRateQuotation.equals(BigDecimal.ZERO))) {
                                                BigDecimal newLabourRate = BigDecimal.ZERO;
                                                newLabourRate = franchiseeServiceChargesModel.getLabourRate();
                                                labourChargesRate = newLabourRate.add((newLabourRate.multiply(labourRateQuotation)).divide(BigDecimal.valueOf(divisor), 2, RoundingMode.CEILING));
                                            }
                                            //      ----------------------------------------------------------------------------------------------------------------------------
                                            //      --------------------------  Calculate Labour charges from Labour Rate as per Labour Calculation basis  -------------------------------------------------------------------

                                            franchiseeChargesModelNew.setLabourRate(labourChargesRate);
                                            // labourCalcOn picks the base: 2 gross weight, 3
                                            // pieces, 4 a flat charge, anything else net weight.
                                            // The result is rounded up to a whole amount, so net
                                            // 10.25 at 132.10, which is 1354.025, becomes 1355.
                                            if (franchiseeServiceChargesModel.getLabourCalcOn() == 2) {
                                                labourCharges = voucherItem.getQtyInUnitGross() * labourChargesRate.doubleValue();
                                            } else if (franchiseeServiceChargesModel.getLabourCalcOn() == 3) {
                                                labourCharges = voucherItem.getQtyInPacking() * labourChargesRate.doubleValue();
                                            } else if (franchiseeServiceChargesModel.getLabourCalcOn() == 4) {
                                                labourCharges = labourChargesRate.doubleValue();
                                            } else {
                                                labourCharges = voucherItem.getQtyInUnitNet() * labourChargesRate.doubleValue();
                                            }
                                            labourCharges = (float) Math.ceil(labourCharges);
                                            franchiseeChargesModelNew.setLabourCharges(BigDecimal.valueOf(labourCharges));
                                        } else {
                                            // Without purchase cost, labour rate and charges keep
                                            // whatever an earlier quotation row set, which is zero
                                            // for the first row.
                                            franchiseeChargesModelNew.setLabourRate(labourChargesRate);
                                            franchiseeChargesModelNew.setLabourCharges(BigDecimal.valueOf(labourCharges));
                                        }

                                        //               -----------------------------------  Calculate Wastage Charges as per Margin Setting for franchisee ----------------------------------------------------------------------------------------------------------------------------------------------------
                                        BigDecimal mainWastageAmt = BigDecimal.ZERO;
                                        BigDecimal mainWastageWt = BigDecimal.ZERO;
                                        BigDecimal wastageWt1 = BigDecimal.ZERO;
                                        BigDecimal mainWastageRate = franchiseeServiceChargesModel.getWastageRate();
                                        mainWastageAmt = franchiseeServiceChargesModel.getWastageAmount();
                                        mainWastageWt = franchiseeServiceChargesModel.getWastageWt();
                                        BigDecimal franWastageRate = (BigDecimal) franchMap.get("wastageWt");
                                        double wastageWt;
                                        // With purchase cost, wastage combines two weights. The
                                        // stored per-unit wastage weight times net is the first.
                                        // The quotation's wastage percentage of net is the second,
                                        // valued at the purchase rate: the average rate in a stock
                                        // transfer, otherwise the batch's original purchase rate.
                                        if ((boolean) franchMap.get("takePurchaseCostWastage") == true) {
                                            BigDecimal purchaseRate = BigDecimal.ZERO;
                                            if (fromStockTransfer == true) {
                                                purchaseRate = averageRate;
                                            } else {
                                                purchaseRate = inventoryFranchiseeService.getOriginalRateFromPurchase(voucherItem.getBatchCode());
                                            }
                                            wastageRate = ((BigDecimal) (franchMap.get("wastageWt")));
                                            wastageWt = (voucherItem.getQtyInUnitNet() * wastageRate.doubleValue() / 100);
                                            MathContext mc = new MathContext(3);
                                            // When the stored wastage amount is zero, the stored
                                            // charges are fetched again and their wastage weight
                                            // and amount read once more.
                                            if (mainWastageAmt.compareTo(BigDecimal.ZERO) == 0) {
                                                franchiseeServiceChargesModel = findMainEntryCharges(voucherItem.getBatchCode(), false, false);
                                                mainWastageWt = franchiseeServiceChargesModel.getWastageWt();
                                                mainWastageAmt = franchiseeServiceChargesModel.getWastageAmount();
                                            }
                                            //   ---------------------- Calculate Wastage Weight and Wastage Amount in case of Addition On Purchase Price Quotation --------------------------------------------------------------
                                            wastageWt1 = mainWastageWt.multiply(BigDecimal.valueOf(voucherItem.getQtyInUnitNet())).setScale(3, RoundingMode.HALF_EVEN);
                                            // For example, net 10 with a stored 0.05 weight and 30
                                            // amount per unit, a quotation rate of 2 percent and a
                                            // purchase rate of 5500 give 300 plus 5500 times
                                            // 0.200, which is 1400.00. The wastage weight becomes
                                            // 0.2 plus 0.500, or 0.7.
                                            newWastageAmount = mainWastageAmt.multiply(BigDecimal.valueOf(voucherItem.getQtyInUnitNet())).add(purchaseRate.multiply(BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN)));
                                            newWastageAmt = newWastageAmount.setScale(2, RoundingMode.HALF_EVEN);
                                            wastageWt = (wastageWt + wastageWt1.doubleValue());
                                            // A zero quotation rate shows the stored wastage rate
                                            // on the service row instead.
                                            if (wastageRate.compareTo(BigDecimal.ZERO) == 0) {
                                                franchiseeChargesModelNew.setWastageRate(mainWastageRate);
                                            } else {
                                                franchiseeChargesModelNew.setWastageRate(wastageRate);
                                            }
                                            // Outside stock transfer the row's rate becomes the
                                            // batch purchase rate, replacing the purity-based rate
                                            // set above.
                                            if (fromStockTransfer == false) {
                                                voucherItem.setRate(purchaseRate.doubleValue());
                                            }
                                        } else {
                                            // Without purchase cost, wastage weight is the
                                            // quotation percentage of net, valued at the average
                                            // rate. For example, net 10 at 3 percent gives 0.300,
                                            // and at 6000 that is 1800.00.
                                            wastageRate = (BigDecimal) (franchMap.get("wastageWt"));
                                            franchiseeChargesModelNew.setWastageRate(wastageRate);
                                            wastageWt = (voucherItem.getQtyInUnitNet() * wastageRate.doubleValue() / 100);
                                            BigDecimal newWastageWt = BigDecimal.ZERO;
                                            newWastageWt = BigDecimal.valueOf(wastageWt);
                                            MathContext mc = new MathContext(3);

                                            newWastageAmount = averageRate.multiply(BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN));
                                            newWastageAmt = newWastageAmount.setScale(2, RoundingMode.HALF_EVEN);
                                        }
                                        // The wastage weight is kept as an unrounded double.
                                        franchiseeChargesModelNew.setWastageWt(BigDecimal.valueOf(wastageWt));
                                        franchiseeChargesModelNew.setWastageAmount(newWastageAmt);

                                        //     ------------- Handling charges on net weight at the average rate   --------------------------------------------------------------
                                        BigDecimal franHandlingCharges = BigDecimal.ZERO;
                                        BigDecimal handlingAmount = BigDecimal.ZERO;
                                        BigDecimal handlingAmt = BigDecimal.ZERO;

                                        // Handling weight is the handling percentage of net,
                                        // rounded to three places and valued at the average rate,
                                        // then rounded to cents.
                                        if (franchMap.get("handlingCharges") != null) {
                                            franHandlingCharges = (BigDecimal) franchMap.get("handlingCharges");
                                        }
                                        double handlingWt = (voucherItem.getQtyInUnitNet() * franHandlingCharges.doubleValue() / 100);
                                        handlingAmount = averageRate.multiply(BigDecimal.valueOf(handlingWt).setScale(3, RoundingMode.HALF_EVEN));
                                        handlingAmt = handlingAmount.setScale(2, RoundingMode.HALF_EVEN);
                                        //             -----------------------------------  Calculate Other Charges as per Margin Setting for franchisee-------------------------------------------------------------------------------------------------------------

                                        BigDecimal mainOtherCharges = BigDecimal.ZERO;
                                        BigDecimal franOtherCharges = BigDecimal.ZERO;
                                        BigDecimal otherChargesNew = BigDecimal.ZERO;

                                        mainOtherCharges = franchiseeServiceChargesModel.getOtherCharges();
                                        franOtherCharges = (BigDecimal) franchMap.get("otherCharges");
                                        if ((franchMap.get("addOthChargesToPur") != null)) {
                                            addOtherCharges = (BigDecimal) franchMap.get("addOthChargesToPur");
                                        }
                                        //              ---------------------------Calculate the New Other Charges on Margin Percentage Basis made in assigned Franchisee Quotation-------------------------------------------------------------------------------------
                                        mainOtherCharges = franchiseeServiceChargesModel.getOtherCharges();
                                        otherChargesNew = mainOtherCharges.add((mainOtherCharges.multiply(franOtherCharges)).divide(BigDecimal.valueOf(divisor)));
                                        BigDecimal salesOtherCharges = BigDecimal.ZERO;
                                        // Other charges start from the labeling's other charges,
                                        // raised by the quotation's percentage. With purchase cost
                                        // they are replaced by handling alone; otherwise handling
                                        // is added. addOthChargesToPur is then added in both
                                        // cases. For example, 500 at 10 percent plus handling 120
                                        // plus add-on 30 gives 700.
                                        salesOtherCharges = getOtherChargesFromLabeling(voucherItem.getBatchCode());
                                        otherCharges = salesOtherCharges.add((salesOtherCharges.multiply(franOtherCharges)).divide(BigDecimal.valueOf(divisor)));
                                        if ((boolean) franchMap.get("takePurchaseCostWastage") == true) {
                                            otherCharges = handlingAmt;
                                        } else {
                                            otherCharges = otherCharges.add(handlingAmt);
                                        }
                                        otherCharges = otherCharges.add(addOtherCharges);
                                        franchiseeChargesModelNew.setOtherCharges(otherCharges);
                                    }
                                }
                                // The service total is rounded to cents with Math.round.
                                double newServiceCharges = franchiseeChargesModelNew.getLabourCharges().doubleValue() + franchiseeChargesModelNew.getOtherCharges().doubleValue() + franchiseeChargesModelNew.getWastageAmount().doubleValue();
                                newServiceCharges = Math.round(newServiceCharges * 100);
                                newServiceCharges = newServiceCharges / 100;
                                voucherItem.setClubbedServiceChargesAmount(newServiceCharges);
                                double newItemAmount = 0;
                                // adjustPo 1, copied from the labeling row, prices metal on gross
                                // weight; otherwise net. For example, net 10 at 5496 plus 2779.83
                                // gives 57739.83.
                                if (voucherItem.getAdjustPo() == 1) {
                                    newItemAmount = (voucherItem.getQtyInUnitGross() * voucherItem.getRate()) + newServiceCharges;
                                } else {
                                    newItemAmount = (voucherItem.getQtyInUnitNet() * voucherItem.getRate()) + newServiceCharges;
                                }

                                voucherItem.setItemAmount(newItemAmount);

                                voucherInventoryViewModelsNew.add(voucherItem);

                                // Three rows per ornament, unit codes 11 to 13. This path has no
                                // tut row.
                                for (int i = 11; i < 14; i++) {
                                    serviceChargeItem = new VoucherInventoryViewModel();
                                    serviceChargeItem.setActionRequest(voucherItem.getActionRequest());
                                    serviceChargeItem.setEntryClubPosition(EntryClubPosition.SERVICECHARGES);
                                    serviceChargeItem.setLineItemBlockNo(voucherItem.getLineItemBlockNo());
                                    serviceChargeItem.setLineItemNo(voucherItem.getLineItemNo());
                                    serviceChargeItem.setOutLocationCode(voucherItem.getOutLocationCode());
                                    serviceChargeItem.setValueCalculationMethod(voucherItem.getValueCalculationMethod());
                                    serviceChargeItem.setEntryClubCode(voucherItem.getEntryClubCode());
                                    serviceChargeItem.setPurity(voucherItem.getPurity());
                                    serviceChargeItem.setPurityCode(voucherItem.getPurityCode());

                                    serviceChargeItem.setUnitCode(i);
                                    serviceChargeItem.setValueCalculationMethod((byte) 1);
                                    if (i == 11) {
                                        serviceChargeItem.setRate(franchiseeChargesModelNew.getLabourRate().doubleValue());
                                        serviceChargeItem.setItemAmount(franchiseeChargesModelNew.getLabourCharges().doubleValue());
                                    } else if (i == 12) {
                                        serviceChargeItem.setRate(franchiseeChargesModelNew.getWastageRate().doubleValue());
                                        serviceChargeItem.setQtyInUnitNet(franchiseeChargesModelNew.getWastageWt().doubleValue());
                                        serviceChargeItem.setItemAmount(franchiseeChargesModelNew.getWastageAmount().doubleValue());
                                    } else if (i == 13) {
                                        serviceChargeItem.setItemAmount(franchiseeChargesModelNew.getOtherCharges().doubleValue());
                                    }

                                    serviceChargeItems.add(serviceChargeItem);
                                }
                            }

                        }
                    } else {
                        //   ---------------------- Fetch all Discount On Sales Price Franchisee Quotaion Records --------------------------------------------------------------
                        quotationPresent = true;
                        if (quotationPresent) {
                            lineItemNo = voucherItem.getLineItemNo();
                            List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService.getCategoryData(voucherItem.getItemCode(), voucherItem.getSupplierCode(), franchiseeTemplateCode, franchiseRateQuotationType, voucherItem.getCategoryCode());
                            BigDecimal discPer = BigDecimal.ZERO;

                            if (!franchiseeQuotationData.isEmpty()) {
                                // A quotation row without a percentage throws. With no quotation
                                // row the discount stays zero.
                                if (franchiseeQuotationData.get(0).get("percentage") == null) {
                                    throw new AcmeException(voucherItem.getItemName() + " Item Selected For 'Discount On Sales Price' Quotation ,Discount Percentage Is Required ");
                                }
                                discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");
                            }
                            // Only a non-zero discount reaches the adds below, so with a zero
                            // percentage this ornament is not copied into the result.
                            if (!(discPer.equals(BigDecimal.ZERO))) {
                                // The first rate-type row supplies value method, rate method and
                                // item type, so at least one row must exist and its values must be
                                // Bytes.
                                List<Map<String, Object>> rateCalType = scmFranchiseeAverageRateService.getRateCalType(voucherItem.getItemCode());
                                byte valueCalculationMethod = (byte) rateCalType.get(0).get("valueCalculationMethod");
                                byte rateCalcMethod = (byte) rateCalType.get(0).get("rateCalcMethod");
                                byte itemType = (byte) rateCalType.get(0).get("itemType");
                                // Rows with value and rate method both 2 are diamond-rated for
                                // item types 4 and 5; everything else gets a plain percentage
                                // discount on the current rate.
                                if (valueCalculationMethod == 2 && rateCalcMethod == 2) {

                                    //              ----------------------- For Item Types 4 and 5 the rate is taken from the Diamond Rate Table -----------------------------------------------------------------------------------------------------------------------------------------------------------
                                    if (itemType == 4 || itemType == 5) {
                                        BigDecimal dRate = new BigDecimal(0);
                                        BigDecimal rateWtNew = BigDecimal.ZERO;
                                        //        -------------- call for method to get item Rate from Diamond Rate Table after passing by criteria Method ----------------------------------------------
                                        String attrCodeStr1 = "";
                                        InventoryDiamondRateDetails inventoryDiamondRate = new InventoryDiamondRateDetails();
                                        inventoryDiamondRate.setItemCode(voucherItem.getItemCode());
                                        inventoryDiamondRate.setCategoryCode(voucherItem.getCategoryCode());
                                        inventoryDiamondRate.setRateType(3);
                                        // The diamond rate is looked up by weight per piece, for
                                        // example 0.50 over 2 pieces gives 0.25. Zero pieces gives
                                        // an infinite or NaN double, which BigDecimal.valueOf
                                        // rejects.
                                        double rateWt = voucherItem.getQtyInUnitNet() / voucherItem.getQtyInPacking();
                                        rateWtNew = BigDecimal.valueOf(rateWt);
                                        dRate = inventoryMasterService.getRateAgainstItem(inventoryDiamondRate, rateWtNew, attrCodeStr1);
                                        // A zero diamond rate leaves rate and amount unchanged,
                                        // but the row is still added below.
                                        if (!dRate.equals(BigDecimal.ZERO)) {
                                            double divisor = 100;
                                            // For example, 45000 with 10 percent off gives
                                            // 40500.00, and the amount is that rate times pieces.
                                            dRate = dRate.subtract((dRate.multiply(discPer).divide(BigDecimal.valueOf(divisor))));

                                            BigDecimal dRateNew = BigDecimal.ZERO;
                                            dRateNew = dRate.setScale(2, RoundingMode.HALF_EVEN);

                                            voucherItem.setSalesRate(voucherItem.getRate());
                                            voucherItem.setRate(dRateNew.doubleValue());
                                            voucherItem.setItemAmount(dRateNew.doubleValue() * voucherItem.getQtyInPacking());
                                        }
                                    } else {
                                        if (!(discPer.equals(BigDecimal.ZERO))) {
                                            // For example, 5496 with 5 percent off gives 5221.2.
                                            // The amount is rate times pieces for value method 1,
                                            // otherwise rate times net weight rounded to cents.
                                            double newRateForItem = voucherItem.getRate() - (voucherItem.getRate() * discPer.doubleValue() / 100);
                                            newRateForItem = roundToTwoPlaces(newRateForItem);
                                            voucherItem.setSalesRate(voucherItem.getRate());
                                            voucherItem.setRate(newRateForItem);
                                            if (valueCalculationMethod == 1) {
                                                voucherItem.setItemAmount(newRateForItem * voucherItem.getQtyInPacking());
                                            } else {
                                                double val1 = newRateForItem * voucherItem.getQtyInUnitNet();
                                                val1 = roundToTwoPlaces(val1);
                                                voucherItem.setItemAmount(val1);
                                            }


                                        }
                                    }
                                    // Discount pricing carries no service charges, so the clubbed
                                    // service amount is zero.
                                    voucherItem.setClubbedServiceChargesAmount(0.00);
                                    voucherInventoryViewModelsNew.add(voucherItem);
                                } else {

                                    // Same percentage discount for ornaments whose methods are not
                                    // both 2.
                                    if (!(discPer.equals(BigDecimal.ZERO))) {
                                        double newRateForItem = voucherItem.getRate() - (voucherItem.getRate() * discPer.doubleValue() / 100);
                                        newRateForItem = voucherItem.getRate() - (voucherItem.getRate() * discPer.doubleValue() / 100);
                                        newRateForItem = roundToTwoPlaces(newRateForItem);
                                        voucherItem.setSalesRate(voucherItem.getRate());
                                        voucherItem.setRate(newRateForItem);
                                        if (valueCalculationMethod == 1) {
                                            voucherItem.setItemAmount(newRateForItem * voucherItem.getQtyInPacking());
                                        } else {
                                            double val1 = newRateForItem * voucherItem.getQtyInUnitNet();
                                            val1 = roundToTwoPlaces(val1);
                                            voucherItem.setItemAmount(val1);
                                        }


                                    }
                                    voucherItem.setClubbedServiceChargesAmount(0.00);
                                    voucherInventoryViewModelsNew.add(voucherItem);
                                }
                            }
                        }
                    }
                } else {
                    //  ---------------------------------------------------------- other item case ----------------------------------------------------------------------------
                    List<Map<String, Object>> rateCalType = scmFranchiseeAverageRateService.getRateCalType(voucherItem.getItemCode());

                    byte valueCalculationMethod = 0;
                    byte rateCalcMethod = 0;
                    byte itemType = 0;
                    if (!rateCalType.isEmpty()) {
                        valueCalculationMethod = (byte) rateCalType.get(0).get("valueCalculationMethod");
                        rateCalcMethod = (byte) rateCalType.get(0).get("rateCalcMethod");
                        itemType = (byte) rateCalType.get(0).get("itemType");
                    }
                    // Incoming service rows 11 to 13 are dropped because they are rebuilt for
                    // ornaments; a unit 14 row, or any other unit, passes through.
                    if (voucherItem.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES) {
                        if ((voucherItem.getUnitCode() != 11) && (voucherItem.getUnitCode() != 12) && (voucherItem.getUnitCode() != 13)) {
                            voucherInventoryViewModelsNew.add(voucherItem);
                        }
                    } else {
                        //   ---------------------- Fetch all Discount On Sales Price Franchisee Quotaion Records --------------------------------------------------------------

                        List<Map<String, Object>> franchiseeQuotationData = franchiseeQuotationService.getCategoryData(voucherItem.getItemCode(), 0, franchiseeTemplateCode, franchiseRateQuotationType, voucherItem.getCategoryCode());
                        BigDecimal discPer = BigDecimal.ZERO;

                        if (!franchiseeQuotationData.isEmpty()) {
                            discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");
                        }
                        if (discPer == null) {
                            discPer = BigDecimal.ZERO;
                        }
                        voucherItem.setSalesRate(voucherItem.getRate());
                        // Rows with value or rate method 1 take the percentage discount; otherwise
                        // rows with either method 2 are handled below. A row matching neither,
                        // including one with no rate-type row, is not copied into the result.
                        if (valueCalculationMethod == 1 || rateCalcMethod == 1) {
                            if (!(discPer.equals(BigDecimal.ZERO))) {
                                double newRateForItem = voucherItem.getRate() - (voucherItem.getRate() * discPer.doubleValue() / 100);
                                newRateForItem = roundToTwoPlaces(newRateForItem);
                                voucherItem.setSalesRate(voucherItem.getRate());
                                voucherItem.setRate(newRateForItem);
                                if (valueCalculationMethod == 1) {
                                    voucherItem.setItemAmount(newRateForItem * voucherItem.getQtyInPacking());
                                } else {
                                    double val1 = newRateForItem * voucherItem.getQtyInUnitNet();
                                    val1 = roundToTwoPlaces(val1);
                                    voucherItem.setItemAmount(val1);
                                }


                            }
                            voucherInventoryViewModelsNew.add(voucherItem);
                        } else if (valueCalculationMethod == 2 || rateCalcMethod == 2) {
                            //              ----------------------- For Item Types 4 and 5 the rate is taken from the Diamond Rate Table -----------------------------------------------------------------------------------------------------------------------------------------------------------
                            if (itemType == 4 || itemType == 5) {
                                BigDecimal dRate = new BigDecimal(0);
                                BigDecimal rateWtNew = BigDecimal.ZERO;
                                //        -------------- call for method to get item Rate from Diamond Rate Table after passing by criteria Method ----------------------------------------------
                                String attrCodeStr1 = "";
                                InventoryDiamondRateDetails inventoryDiamondRate = new InventoryDiamondRateDetails();
                                inventoryDiamondRate.setItemCode(voucherItem.getItemCode());
                                inventoryDiamondRate.setCategoryCode(voucherItem.getCategoryCode());
                                inventoryDiamondRate.setRateType(3);
                                double rateWt = voucherItem.getQtyInUnitNet() / voucherItem.getQtyInPacking();
                                rateWtNew = BigDecimal.valueOf(rateWt);
                                dRate = inventoryMasterService.getRateAgainstItem(inventoryDiamondRate, rateWtNew, attrCodeStr1);
                                if (!dRate.equals(BigDecimal.ZERO)) {
                                    double divisor = 100;
                                    dRate = dRate.subtract((dRate.multiply(discPer).divide(BigDecimal.valueOf(divisor))));

                                    BigDecimal dRateNew = BigDecimal.ZERO;
                                    dRateNew = dRate.setScale(2, RoundingMode.HALF_EVEN);

                                    voucherItem.setSalesRate(voucherItem.getRate());
                                    voucherItem.setRate(dRateNew.doubleValue());
                                    voucherItem.setItemAmount(dRateNew.doubleValue() * voucherItem.getQtyInPacking());
                                }
                            } else {
                                if (!(discPer.equals(BigDecimal.ZERO))) {
                                    double newRateForItem = voucherItem.getRate() - (voucherItem.getRate() * discPer.doubleValue() / 100);
                                    newRateForItem = roundToTwoPlaces(newRateForItem);
                                    voucherItem.setSalesRate(voucherItem.getRate());
                                    voucherItem.setRate(newRateForItem);
                                    if (valueCalculationMethod == 1) {
                                        voucherItem.setItemAmount(newRateForItem * voucherItem.getQtyInPacking());
                                    } else {
                                        double val1 = newRateForItem * voucherItem.getQtyInUnitNet();
                                        val1 = roundToTwoPlaces(val1);
                                        voucherItem.setItemAmount(val1);
                                    }
                                }
                            }

                            voucherInventoryViewModelsNew.add(voucherItem);
                        }

                    }
                }
            }
            // Remembers this row's line number so the next row can tell whether a new line has
            // started.
            previousLineItemNo = voucherItem.getLineItemNo();
        }
        // Flushes the service rows of the last line.
        voucherInventoryViewModelsNew.addAll(serviceChargeItems);

        // Stone amounts are folded into their ornaments and added to the ornament item amounts.
        voucherInventoryViewModelsNew = this.changeClubbedItemAmount(voucherInventoryViewModelsNew, true);
        return (voucherInventoryViewModelsNew);
    }

	/**
	 * Prices rows for bill type 4 and for stock transfers. Stones and other rows go to
	 * calculateClubbedStoneCharges, and ornaments under quotation types 1 and 4 to
	 * calculationForSalesDiscountItem. Remaining ornaments get a purity-based metal rate, a labour
	 * rate raised by the quotation or overridden by labourRate, and wastage kept as weight only.
	 * They also get an estimated fine weight, a weight profit against purchase wastage, and other
	 * charges from the batch's additional discount. Service rows 11 to 13 follow each line, then
	 * stones are clubbed into ornaments.
	 */
	@Override
	public List<VoucherInventoryViewModel> calculateServiceChargesForFranchiseeLabourBill(
			List<VoucherInventoryViewModel> voucherInventoryViewModels, BigDecimal averageRate, int franchiseeTemplateCode,
			int billType, int estimatedFineWtSettingValue, boolean subCategoryApplicable,
			List<String> listOfErrorMessages, boolean fromStockTransfer, LocalDate docDate, int branchCode,
			BigDecimal labourRate, int typeOfRateToBeApplied, BigDecimal StockTranRate) {
		// Same message gate as calculateFranchiseeServiceCharges: outside stock transfer any
		// message returns the rows unpriced.
		if (!listOfErrorMessages.isEmpty()) {

			if (!fromStockTransfer) {
				return voucherInventoryViewModels;
			} else {

				boolean blankDocVM = false;
				for (String errorMessage : listOfErrorMessages) {
					// Only the missing-quotation messages of the check methods stop a stock
					// transfer.
					if (errorMessage.contains("For Supplier") || errorMessage.contains("Item--")) {
						blankDocVM = true;
						break;
					}
				}
				
				if (blankDocVM) {
					listOfErrorMessages.add("For Above Item Quotation Not Found");
					return voucherInventoryViewModels;

				} else {
					// Reassigns only the local reference; the caller's list keeps its messages.
					listOfErrorMessages = new ArrayList<String>();
				}


			}
		}

		boolean quotationPresent = false;
		int previousLineItemNo = 0;

		List<VoucherInventoryViewModel> voucherInventoryViewModelsNew = new ArrayList<>();
		List<VoucherInventoryViewModel> serviceChargeItems = new ArrayList<>();

		for (VoucherInventoryViewModel voucherInventory : voucherInventoryViewModels) {

			int franchiseRateQuotationType = 0;

			int lineItemNo = voucherInventory.getLineItemNo();
			FranchiseeServiceChargesModel franchiseeChargesModelNew = new FranchiseeServiceChargesModel();
			FranchiseeServiceChargesModel fServiceModel = new FranchiseeServiceChargesModel();

			VoucherInventoryViewModel serviceChargeItem = new VoucherInventoryViewModel();

			// Service-charge rows for a line item are buffered in serviceChargeItems and flushed when
			// the line number changes. They therefore follow all entries of that line, so the
			// input must arrive grouped by line item number.
			if (previousLineItemNo != lineItemNo && previousLineItemNo != 0) {



				voucherInventoryViewModelsNew.addAll(serviceChargeItems);

				serviceChargeItems = new ArrayList<>();

				previousLineItemNo = lineItemNo;

			}
			if (previousLineItemNo == 0) {

				previousLineItemNo = lineItemNo;
			}

			if (lineItemNo == previousLineItemNo) {


				Map<String, Object> franchiseRateQuotationTypeList = new HashMap<>();
				
				// Service-charge rows keep quotation type 0. The cast needs
				// franchiseeQuotationType as an Integer.
				if(voucherInventory.getEntryClubPosition() != EntryClubPosition.SERVICECHARGES) {

					franchiseRateQuotationTypeList = scmFranchiseeAverageRateService.getFranchiseRateQuotationType(
							voucherInventory.getItemCode(), voucherInventory.getPurityCode());
					franchiseRateQuotationType = (int) franchiseRateQuotationTypeList.get("franchiseeQuotationType");

				}

				// Reset for every row, so only the purchase-priced ornament branch below sets it.
				quotationPresent = false;

				// only ornament entries outside quotation types 1 and 4 get their own service charge lines
				if (voucherInventory.getEntryClubPosition() != EntryClubPosition.ORNAMENT) {
					// The helper adds the row to the result itself, or drops it, and returns the
					// same object.
					voucherInventory = calculateClubbedStoneCharges(franchiseeTemplateCode, voucherInventoryViewModelsNew, voucherInventory,
							franchiseRateQuotationType, subCategoryApplicable);
				} else if (franchiseRateQuotationType == 1 || franchiseRateQuotationType == 4) {
					// The helper adds the ornament only when its discount percentage is non-zero.
					calculationForSalesDiscountItem(franchiseeTemplateCode, voucherInventoryViewModelsNew, voucherInventory,
							voucherInventory.getSupplierCode(), franchiseRateQuotationType, subCategoryApplicable);
				} else {

					quotationPresent = true;
				}

				if (quotationPresent) {

					// Stored charges here are read with takeFromSub set to true, unlike the other
					// calculators.
					fServiceModel = findMainEntryCharges(voucherInventory.getBatchCode(), true, false);
					lineItemNo = voucherInventory.getLineItemNo();
					BigDecimal purityInPercentage = BigDecimal.ZERO;

					// A purity above 24 with no purity code is already a percentage. Otherwise the
					// quotation lookup's percentage is required, or the method throws.
					if (voucherInventory.getPurity() > 24 && voucherInventory.getPurityCode() == 0) {

						purityInPercentage = BigDecimal.valueOf(voucherInventory.getPurity());

					} else {

						if (franchiseRateQuotationTypeList.get("purityInPercentage") == null) {
							throw new AcmeException(
									voucherInventory.getItemName() + " Item Selected For 'Addition On Purchase Price' Quotation ,Purity Is Required ");

						}
						purityInPercentage = (BigDecimal) franchiseRateQuotationTypeList.get("purityInPercentage");

					}
					
					// In a stock transfer, rate type 4 uses the given rate and any other value the
					// purchase average rate for item, date and branch. The reassignment carries
					// over to later rows.
					if(fromStockTransfer) {

					BigDecimal PurchaseAverageRate = BigDecimal.ZERO;

					if (typeOfRateToBeApplied == 4) {

						PurchaseAverageRate = StockTranRate;

					} else {

						PurchaseAverageRate = inventoryPurchaseAvgRateService.getPurchaseAverageRate(voucherInventory.getItemCode(),
								docDate, branchCode);
					}
					

					averageRate = PurchaseAverageRate;
					voucherInventory.setMrpPackingFactor(averageRate.doubleValue());
				}
					// Metal rate is average rate times purity over 100, rounded to cents with
					// Math.round.
					double rate = (averageRate.doubleValue() * purityInPercentage.doubleValue()) / 100;
					rate = Math.round(rate * 100);
					rate = rate / 100;
					voucherInventory.setSalesRate(voucherInventory.getRate());
					voucherInventory.setRate(rate);

					List<Map<String, Object>> franchiseeQuotationData = new ArrayList<>();

					// The subcategory lookup uses the code that
					// checkForQuotationPresentForSubCategory stored on the row.
					if (subCategoryApplicable) {

						franchiseeQuotationData = franchiseeQuotationService.getSubCategoryData(voucherInventory.getItemCode(), voucherInventory.getSupplierCode(),
								franchiseeTemplateCode, franchiseRateQuotationType, voucherInventory.getCategoryCode(),
								voucherInventory.getSubCategoryCode());

					} else {

						franchiseeQuotationData = franchiseeQuotationService.getCategoryData(voucherInventory.getItemCode(),
								voucherInventory.getSupplierCode(), franchiseeTemplateCode, franchiseRateQuotationType,
								voucherInventory.getCategoryCode());

					}

					if (!franchiseeQuotationData.isEmpty()) {

						for (Map<String, Object> franchMap : franchiseeQuotationData) {


							BigDecimal newLabourRate = BigDecimal.ZERO;
							BigDecimal labourChargesRate = BigDecimal.ZERO;
							double divisor = 100.0;
							BigDecimal wastageRate = BigDecimal.ZERO;
							BigDecimal mainWastageRate = BigDecimal.ZERO;

							BigDecimal newWastageRate = BigDecimal.ZERO;

							BigDecimal addOtherCharges = BigDecimal.ZERO;

							// calculation for labour charges

							newLabourRate = fServiceModel.getLabourRate();

							BigDecimal labourRateQuotation = (BigDecimal) franchMap.get("labourCharges");
							
							if(franchMap.get("addOthChargesToPur") != null) {

							addOtherCharges = (BigDecimal) franchMap.get("addOthChargesToPur");
							}
							
							
							// The labour rate is the stored rate plus its quotation percentage,
							// with the increase rounded half-even to cents. For example, 150 at 10
							// percent gives 165.00.
							labourChargesRate = newLabourRate.add(newLabourRate.multiply(labourRateQuotation)
									.divide(BigDecimal.valueOf(divisor), 2, RoundingMode.HALF_EVEN));

							// A non-zero labourRate argument replaces the computed rate entirely,
							// so 180 is used as 180.
							if ((labourRate.compareTo(BigDecimal.ZERO) != 0)) {

								labourChargesRate = labourRate;
							}
							franchiseeChargesModelNew.setLabourRate(labourChargesRate);

							// Labour is always net weight times rate, rounded half-even to cents;
							// for example, 10.25 at 165 gives 1691.25.
							double labourCharges = voucherInventory.getQtyInUnitNet() * labourChargesRate.doubleValue();

							BigDecimal lbrCharger = BigDecimal.ZERO;
							lbrCharger = BigDecimal.valueOf(labourCharges);
							lbrCharger = lbrCharger.setScale(2, RoundingMode.HALF_EVEN);
							
							franchiseeChargesModelNew.setLabourCharges(lbrCharger);

							// for wastage charges

							wastageRate = (BigDecimal) franchMap.get("wastageWt");

							mainWastageRate = fServiceModel.getWastageRate();

							// With purchase cost the stored wastage rate is added to the
							// quotation's, for example 2 plus 1.5 gives 3.5 percent.
							if ((boolean) franchMap.get("takePurchaseCostWastage") == true) {

								newWastageRate = wastageRate.add(mainWastageRate);

							} else {

								newWastageRate = wastageRate;
							}

							franchiseeChargesModelNew.setWastageRate(newWastageRate);

							

							// For example, net 10 at 3.5 percent gives a wastage weight of 0.35.
							// Its amount is set to zero, so wastage is carried only as weight.
							double wastageWt = (voucherInventory.getQtyInUnitNet() * newWastageRate.doubleValue()) / 100;

							franchiseeChargesModelNew.setWastageWt(BigDecimal.valueOf(wastageWt));

							franchiseeChargesModelNew.setWastageAmount(BigDecimal.ZERO);

							// for chargeable unit qty
							BigDecimal estimatedFineWt = BigDecimal.ZERO;
							double estFine = 0.0;

							if (estimatedFineWtSettingValue == 1) { // estimated fine weight from net weight with wastage

								estFine = wastageWt + voucherInventory.getQtyInUnitNet();

								// For example, (0.35 plus 10) times 91.6 over 100 gives 9.4806,
								// rounded half-even to 9.481.
								estimatedFineWt = BigDecimal.valueOf(estFine).multiply(purityInPercentage)
										.divide(BigDecimal.valueOf(divisor), 3, RoundingMode.HALF_EVEN);



							} else {

								// Otherwise the estimate is the row's fine quantity plus wastage
								// weight, unrounded.
								estFine = voucherInventory.getQtyInUnitFine() + wastageWt;

								estimatedFineWt = BigDecimal.valueOf(estFine);

							}
							
							
							// The estimated fine weight is stored as the chargeable unit quantity.
							voucherInventory.setChargeableUnitQty(estimatedFineWt.doubleValue());

							List<Map<String, Object>> purchaseWastageRateList = inventoryFranchiseeService
									.getPurchaseWastageRate(voucherInventory.getBatchCode());

							BigDecimal purEstimatedFineWt = BigDecimal.ZERO;

							// Weight profit is net weight times the difference between the
							// franchisee wastage rate and the purchase wastage percentage. For
							// example, 10 times (3.5 minus 2.0) over 100 gives 0.150. Without a
							// purchase wastage row it is zero.
							if (!purchaseWastageRateList.isEmpty()) {

								String purchaseWastPer1 = purchaseWastageRateList.get(0).get("purWastPer").toString();
								BigDecimal purchaseWastPer = new BigDecimal(purchaseWastPer1);

								BigDecimal newPer1 = franchiseeChargesModelNew.getWastageRate()
										.subtract(purchaseWastPer);

								purEstimatedFineWt = BigDecimal.valueOf(voucherInventory.getQtyInUnitNet()).multiply(newPer1)
										.divide(BigDecimal.valueOf(divisor), 3, RoundingMode.HALF_EVEN);

							}
							voucherInventory.setWeightProfit(purEstimatedFineWt.doubleValue());
							// changeClubbedItemAmount later overwrites this for every ornament
							// with its stone profit.
							voucherInventory.setStAmtProfit(0);
							BigDecimal additionalDiscount = BigDecimal.ZERO;
							
							additionalDiscount = inventoryFranchiseeService
									.getAdditionalDiscount(voucherInventory.getBatchCode());
							
							// Other charges are the batch's additional discount from inventory
							// plus the quotation's add-on other charges.
							additionalDiscount = additionalDiscount.add(addOtherCharges);

							franchiseeChargesModelNew.setOtherCharges(additionalDiscount);

						}
					}

					// The service total is rounded to cents; wastage adds nothing because its
					// amount is zero.
					double newServiceCharges = franchiseeChargesModelNew.getLabourCharges().doubleValue()
							+ franchiseeChargesModelNew.getOtherCharges().doubleValue()
							+ franchiseeChargesModelNew.getWastageAmount().doubleValue();

					newServiceCharges = Math.round(newServiceCharges * 100);
					newServiceCharges = newServiceCharges / 100;

					voucherInventory.setClubbedServiceChargesAmount(newServiceCharges);
					
					double newItemAmount = 0.0;
				
					// A stock transfer also prices the metal at net times rate; otherwise the item
					// amount is the service charges alone.
					if(fromStockTransfer) {
						
						newItemAmount = (voucherInventory.getQtyInUnitNet() * voucherInventory.getRate()) + newServiceCharges;
						
					}else {
						newItemAmount = newServiceCharges;
					}


					voucherInventory.setItemAmount(newItemAmount);
					voucherInventoryViewModelsNew.add(voucherInventory);

					// Three rows per ornament, unit codes 11 to 13, buffered until the line
					// changes.
					for (int i = 11; i < 14; i++) {

						serviceChargeItem = new VoucherInventoryViewModel();
						serviceChargeItem.setActionRequest(voucherInventory.getActionRequest());
						serviceChargeItem.setEntryClubPosition(EntryClubPosition.SERVICECHARGES);
						serviceChargeItem.setLineItemBlockNo(voucherInventory.getLineItemBlockNo());
						serviceChargeItem.setLineItemNo(voucherInventory.getLineItemNo());
						serviceChargeItem.setOutLocationCode(voucherInventory.getOutLocationCode());
						serviceChargeItem.setValueCalculationMethod(voucherInventory.getValueCalculationMethod());
						serviceChargeItem.setEntryClubCode(voucherInventory.getEntryClubCode());
						serviceChargeItem.setPurity(voucherInventory.getPurity());
						serviceChargeItem.setPurityCode(voucherInventory.getPurityCode());

						serviceChargeItem.setUnitCode(i);
						serviceChargeItem.setValueCalculationMethod((byte) 1);

						if (i == 11) {

							serviceChargeItem.setRate(franchiseeChargesModelNew.getLabourRate().doubleValue());
							serviceChargeItem.setItemAmount(franchiseeChargesModelNew.getLabourCharges().doubleValue());

						} else if (i == 12) {

							serviceChargeItem.setRate(franchiseeChargesModelNew.getWastageRate().doubleValue());
							serviceChargeItem.setQtyInUnitNet(franchiseeChargesModelNew.getWastageWt().doubleValue());
							serviceChargeItem.setItemAmount(franchiseeChargesModelNew.getWastageAmount().doubleValue());

						} else if (i == 13) {

							serviceChargeItem.setItemAmount(franchiseeChargesModelNew.getOtherCharges().doubleValue());

						}

						serviceChargeItems.add(serviceChargeItem);
					}

				}

			}

			previousLineItemNo = voucherInventory.getLineItemNo();

		}

		voucherInventoryViewModelsNew.addAll(serviceChargeItems);

		// Stones are clubbed into ornaments and their amounts added to the ornament item amounts.
		voucherInventoryViewModelsNew = changeClubbedItemAmount(voucherInventoryViewModelsNew,true);

		return voucherInventoryViewModelsNew;
	}
	

	/**
	 * Applies a discount-on-sales-price quotation to one ornament, by subcategory when enabled. A
	 * quotation row without a percentage throws. With a non-zero discount the rate and item amount
	 * are recomputed and the row is added to the result. With no quotation or a zero discount the
	 * row is neither changed nor added.
	 */
	private void calculationForSalesDiscountItem(int franchiseeTemplateCode, List<VoucherInventoryViewModel> voucherInventoryViewModelsNew, VoucherInventoryViewModel voucherInventory, int supCode,
			int franchiseRateQuotationType, boolean subCategoryApplicable) {

		boolean quotationPresent = true;
		String supplierName = null;

		if(quotationPresent) {
			
			voucherInventory.getLineItemNo();

			List<Map<String, Object>> franchiseeQuotationData = new ArrayList<>();

			if (subCategoryApplicable) {

				franchiseeQuotationData = franchiseeQuotationService.getSubCategoryData(voucherInventory.getItemCode(), voucherInventory.getSupplierCode(),
						franchiseeTemplateCode, franchiseRateQuotationType, voucherInventory.getCategoryCode(),
						voucherInventory.getSubCategoryCode());

			} else {

				franchiseeQuotationData = franchiseeQuotationService.getCategoryData(voucherInventory.getItemCode(),
						voucherInventory.getSupplierCode(), franchiseeTemplateCode, franchiseRateQuotationType,
						voucherInventory.getCategoryCode());

			}
			
			BigDecimal discPer = BigDecimal.ZERO;

			if (!franchiseeQuotationData.isEmpty()) {
				
				
				if (franchiseeQuotationData.get(0).get("percentage") == null) {
					throw new AcmeException(
							voucherInventory.getItemName() + " Item Selected For 'Discount On Sales Price' Quotation ,Discount Percentage Is Required ");

				}

				discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");
				

			}
			
			
			
			if(!discPer.equals(BigDecimal.ZERO)) {
				
				// The first rate-type row must exist, and its three values must be Bytes.
				List<Map<String, Object>> rateCalType = scmFranchiseeAverageRateService.getRateCalType(voucherInventory.getItemCode());
				
				byte valueCalculationMethod = (Byte) rateCalType.get(0).get("valueCalculationMethod");
				byte rateCalcMethod = (Byte) rateCalType.get(0).get("rateCalcMethod");
				byte itemType = (Byte) rateCalType.get(0).get("itemType");
				
				// Both methods 2: items outside types 4 and 5 take the percentage discount priced
				// by net weight, while types 4 and 5 take the discounted diamond rate by weight
				// per piece.
				if(valueCalculationMethod==2 && rateCalcMethod==2) {
					
					if(itemType != 4 && itemType != 5) {
						
						double newRateForItem = 0.0;
						
						double val1 = 0.0;
						
						// For example, 5496 with 5 percent off gives 5221.2 after rounding to two
						// places.
						newRateForItem = (voucherInventory.getRate()
								) - ((voucherInventory.getRate() * (discPer.doubleValue())) / 100);

						newRateForItem = roundToTwoPlaces(newRateForItem);

						voucherInventory.setSalesRate(voucherInventory.getRate());
						voucherInventory.setRate(newRateForItem);
						
						if(valueCalculationMethod==1) {
							
							val1 = (newRateForItem * voucherInventory.getQtyInPacking());
							
							voucherInventory.setItemAmount(val1);
							
						}else {
							
							val1 = (newRateForItem * voucherInventory.getQtyInUnitNet());

							val1 = roundToTwoPlaces(val1);


							voucherInventory.setItemAmount(val1);
							
						}
						
					} else {
						
						// item types 4 and 5 take their rate from the rate master by average weight per piece
						BigDecimal dRate = new BigDecimal(0);
						
						
						BigDecimal rateWtNew = BigDecimal.ZERO;
						
						String attrCodeStr1 = "";
						
						InventoryDiamondRateDetails inventoryDiamondRate = new InventoryDiamondRateDetails();
						
						inventoryDiamondRate.setItemCode(voucherInventory.getItemCode());
						inventoryDiamondRate.setCategoryCode(voucherInventory.getCategoryCode());
						inventoryDiamondRate.setRateType(3);
						
						// Weight per piece picks the diamond rate, for example 0.50 over 2 gives
						// 0.25. With a zero rate from the master the row keeps its values.
						double rateWt = voucherInventory.getQtyInUnitNet() / voucherInventory.getQtyInPacking();
						rateWtNew = BigDecimal.valueOf(rateWt);

						dRate = inventoryMasterService.getRateAgainstItem(inventoryDiamondRate, rateWtNew, attrCodeStr1);
	
					if (!dRate.equals(BigDecimal.ZERO)) {
						
						
						double divisor = 100.0;
						
						// For example, 45000 with 10 percent off gives 40500.00, and the amount is
						// that rate times pieces.
						dRate = (dRate.subtract(((dRate.multiply(discPer)).divide(BigDecimal.valueOf(divisor)))));

						BigDecimal dRateNew = BigDecimal.ZERO;
						dRateNew = dRate.setScale(2, RoundingMode.HALF_EVEN);


						voucherInventory.setSalesRate(voucherInventory.getRate());
						voucherInventory.setRate(dRateNew.doubleValue());
						
						double val1 = (dRateNew.doubleValue() * voucherInventory.getQtyInPacking());
						voucherInventory.setItemAmount(val1);
					}
				
				}
					
				}else {
					
					double newRateForItem = 0.0;
					

					
					double val1 = 0.0;
					
					// Other method combinations take the percentage discount on the current rate:
					// per piece for value method 1, otherwise by net weight rounded to cents.
					newRateForItem = (voucherInventory.getRate()
							) - ((voucherInventory.getRate() * (discPer.doubleValue())) / 100);

					newRateForItem = (voucherInventory.getRate()
							) - ((voucherInventory.getRate() * (discPer.doubleValue())) / 100);

					newRateForItem = roundToTwoPlaces(newRateForItem);
					
				
						
					voucherInventory.setSalesRate(voucherInventory.getRate());
					voucherInventory.setRate(newRateForItem);
					
					if(valueCalculationMethod==1) {
						
						val1 = (newRateForItem * voucherInventory.getQtyInPacking());
						
						voucherInventory.setItemAmount(val1);
						
					}else {
						
						val1 = (newRateForItem * voucherInventory.getQtyInUnitNet());

						val1 = roundToTwoPlaces(val1);


						voucherInventory.setItemAmount(val1);
						
					}
					
				}
				// Discounted ornaments carry no service charges.
				voucherInventory.setClubbedServiceChargesAmount(0);
				voucherInventoryViewModelsNew.add(voucherInventory);
			}
			
		}

	}

	/**
	 * Maintain List based on ClubBased calculation
	 * 
	 * @return the updated item
	 */
	private VoucherInventoryViewModel calculateClubbedStoneCharges(int franchiseeTemplateCode,
			List<VoucherInventoryViewModel> voucherInventoryViewModelsNew, VoucherInventoryViewModel voucherInventory,
			int franchiseRateQuotationType, boolean subCategoryApplicable) {

		// Items without a rate-type row have methods and item type 0.
		List<Map<String, Object>> rateCalType = scmFranchiseeAverageRateService.getRateCalType(voucherInventory.getItemCode());
		byte valueCalculationMethod = 0;
		byte rateCalcMethod = 0;
		byte itemType = 0;

		if (rateCalType.isEmpty() == false) {
			valueCalculationMethod = (Byte) rateCalType.get(0).get("valueCalculationMethod");
			rateCalcMethod = (Byte) rateCalType.get(0).get("rateCalcMethod");
			itemType = (Byte) rateCalType.get(0).get("itemType");
		}

		// Service rows 11 to 13 are dropped so they can be rebuilt; other units, including 14, are
		// kept.
		if (voucherInventory.getEntryClubPosition() == EntryClubPosition.SERVICECHARGES) {
			if (voucherInventory.getUnitCode() != 11 && voucherInventory.getUnitCode() != 12 && voucherInventory.getUnitCode() != 13) {
				voucherInventoryViewModelsNew.add(voucherInventory);
			}
		} else {

			// Stones and other rows use quotations without a supplier, by subcategory when
			// enabled. A missing or null percentage means no discount.
			List<Map<String, Object>> franchiseeQuotationData = new ArrayList<>();
			if (subCategoryApplicable) {
				franchiseeQuotationData = franchiseeQuotationService.getSubCategoryData(voucherInventory.getItemCode(), 0,
						franchiseeTemplateCode, franchiseRateQuotationType, voucherInventory.getCategoryCode(),
						voucherInventory.getSubCategoryCode());
			} else {
				franchiseeQuotationData = franchiseeQuotationService.getCategoryData(voucherInventory.getItemCode(), 0,
						franchiseeTemplateCode, franchiseRateQuotationType, voucherInventory.getCategoryCode());
			}
			BigDecimal discPer = BigDecimal.ZERO;

			if (franchiseeQuotationData.isEmpty() == false) {
				discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");

			}

			if (discPer == null) {
				discPer = BigDecimal.ZERO;
			}

			// The sales rate records the incoming rate even when no discount applies.
			voucherInventory.setSalesRate(voucherInventory.getRate());

			// Method 1 rows take the percentage discount when one exists and are always added.
			// Method 2 rows are handled below. Rows with neither method are returned but not added
			// to the result.
			if (valueCalculationMethod == 1 || rateCalcMethod == 1) {
				if (discPer.equals(BigDecimal.ZERO) == false) {

					double newRateForItem = voucherInventory.getRate() - (voucherInventory.getRate() * discPer.doubleValue() / 100);
					newRateForItem = roundToTwoPlaces(newRateForItem);
					voucherInventory.setSalesRate(voucherInventory.getRate());
					voucherInventory.setRate(newRateForItem);

					if (valueCalculationMethod == 1) {
						voucherInventory.setItemAmount(newRateForItem * voucherInventory.getQtyInPacking());
					} else {
						double val1 = newRateForItem * voucherInventory.getQtyInUnitNet();
						val1 = roundToTwoPlaces(val1);
						voucherInventory.setItemAmount(val1);
					}
				}

				voucherInventoryViewModelsNew.add(voucherInventory);
			} else if (valueCalculationMethod == 2 || rateCalcMethod == 2) {
				// on pcs basis or diamond type item.
				if (itemType == 4 || itemType == 5) {
					BigDecimal dRate = new BigDecimal(0);
					BigDecimal rateWtNew = BigDecimal.ZERO;
					String attrCodeStr1 = "";
					InventoryDiamondRateDetails inventoryDiamondRate = new InventoryDiamondRateDetails();
					inventoryDiamondRate.setItemCode(voucherInventory.getItemCode());
					inventoryDiamondRate.setCategoryCode(voucherInventory.getCategoryCode());
					inventoryDiamondRate.setRateType(3);
					double rateWt = voucherInventory.getQtyInUnitNet() / voucherInventory.getQtyInPacking();
					rateWtNew = BigDecimal.valueOf(rateWt);
					dRate = inventoryMasterService.getRateAgainstItem(inventoryDiamondRate, rateWtNew, attrCodeStr1);

					if (dRate.equals(BigDecimal.ZERO) == false) {

						double divisor = 100;
						// For example, 45000 with 10 percent off gives 40500.00, and the amount is
						// that rate times pieces.
						dRate = dRate.subtract(dRate.multiply(discPer).divide(BigDecimal.valueOf(divisor)));

						BigDecimal dRateNew = BigDecimal.ZERO;
						dRateNew = dRate.setScale(2, RoundingMode.HALF_EVEN);

						if (dRateNew == null) {
							dRateNew = BigDecimal.ZERO;
						}

						voucherInventory.setSalesRate(voucherInventory.getRate());

						voucherInventory.setRate(dRateNew.doubleValue());
						voucherInventory.setItemAmount(dRateNew.doubleValue() * voucherInventory.getQtyInPacking());
					}
				} else {

					// Other items take the percentage discount: per piece for value method 1,
					// otherwise by net weight rounded to cents.
					if (discPer.equals(BigDecimal.ZERO) == false) {

						double newRateForItem = voucherInventory.getRate() - (voucherInventory.getRate() * discPer.doubleValue() / 100);
						newRateForItem = roundToTwoPlaces(newRateForItem);
						voucherInventory.setSalesRate(voucherInventory.getRate());
						voucherInventory.setRate(newRateForItem);
						if (valueCalculationMethod == 1) {
							voucherInventory.setItemAmount(newRateForItem * voucherInventory.getQtyInPacking());
						} else {
							double val1 = newRateForItem * voucherInventory.getQtyInUnitNet();
							val1 = roundToTwoPlaces(val1);
							voucherInventory.setItemAmount(val1);
						}

					}
				}
				voucherInventoryViewModelsNew.add(voucherInventory);
			}
		}
		// The same row object passed in, possibly changed.
		return voucherInventory;
	}

	/**
	 * Walks the list from the end and sums stone item amounts, together with their purchase
	 * values, until it reaches an ornament. Purchase value is purchase rate times pieces for value
	 * method 1, otherwise times net weight. That ornament gets the stone sum as its clubbed amount
	 * and the sum minus purchase value as its stone profit. With the flag set, its item amount
	 * grows by the stone sum, rounded to cents; without it, the item amount is set to 0. Stones
	 * therefore belong to the nearest ornament before them, and stones before the first ornament
	 * are attached to none.
	 */
	@Override
	public List<VoucherInventoryViewModel> changeClubbedItemAmount(
			List<VoucherInventoryViewModel> voucherInventoryViewModelsNew, boolean updateItemAmount) {
		// For example, an ornament followed by stones of 1200 and 800, bought at 1000 and 700,
		// gets a clubbed amount of 2000, a stone profit of 300, and its item amount raised by
		// 2000.
		double stoneAmount = 0.00;
		double stonePurAmount = 0.00;
		for (int i = voucherInventoryViewModelsNew.size() - 1; i >= 0; i--) {
			if (voucherInventoryViewModelsNew.get(i).getEntryClubPosition() == EntryClubPosition.STONES) {

				stoneAmount = stoneAmount + voucherInventoryViewModelsNew.get(i).getItemAmount();

				double newStonePurAmount = 0.00;

				if (voucherInventoryViewModelsNew.get(i).getValueCalculationMethod() == 1) {
					newStonePurAmount = voucherInventoryViewModelsNew.get(i).getPurchaseRate()
							* voucherInventoryViewModelsNew.get(i).getQtyInPacking();
				} else {
					newStonePurAmount = voucherInventoryViewModelsNew.get(i).getPurchaseRate()
							* voucherInventoryViewModelsNew.get(i).getQtyInUnitNet();
				}

				stonePurAmount = stonePurAmount + newStonePurAmount;
			}
			if (voucherInventoryViewModelsNew.get(i).getEntryClubPosition() == EntryClubPosition.ORNAMENT) {
				voucherInventoryViewModelsNew.get(i).setClubbedItemAmount(stoneAmount);
				double stoneAmtProfit = stoneAmount - stonePurAmount;
				stonePurAmount = 0.00;

				voucherInventoryViewModelsNew.get(i).setStAmtProfit(stoneAmtProfit);

				if (updateItemAmount) {
					double val1 = voucherInventoryViewModelsNew.get(i).getItemAmount() + stoneAmount;
					val1 = roundToTwoPlaces(val1);
					voucherInventoryViewModelsNew.get(i).setItemAmount(val1);
				} else
					voucherInventoryViewModelsNew.get(i).setItemAmount(0);

				stoneAmount = 0.00;

			}
		}
		return voucherInventoryViewModelsNew;
	}

	/**
	 * Copies the batch's stored purchase charges into a new model and replaces every null amount
	 * with zero, so callers can do arithmetic without null checks. The labour calculation basis is
	 * copied as is. The inventory lookup must return a model.
	 */
	@Override
	public FranchiseeServiceChargesModel findMainEntryCharges(long batchCode, boolean takeFromSub,
			boolean forFranchReturn) {
		FranchiseeServiceChargesModel originalCharges = inventoryFranchiseeService.getOriginalLabourCharges(batchCode, takeFromSub, forFranchReturn);
		FranchiseeServiceChargesModel franchiseeServiceChargesModel = new FranchiseeServiceChargesModel();

		franchiseeServiceChargesModel.setLabourRate(originalCharges.getLabourRate());
		if (franchiseeServiceChargesModel.getLabourRate() == null) {
			franchiseeServiceChargesModel.setLabourRate((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setLabourCharges(originalCharges.getLabourCharges());
		if (franchiseeServiceChargesModel.getLabourCharges() == null) {
			franchiseeServiceChargesModel.setLabourCharges((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setWastageRate(originalCharges.getWastageRate());
		if (franchiseeServiceChargesModel.getWastageRate() == null) {
			franchiseeServiceChargesModel.setWastageRate((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setWastageWt(originalCharges.getWastageWt());
		if (franchiseeServiceChargesModel.getWastageWt() == null) {
			franchiseeServiceChargesModel.setWastageWt((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setWastageAmount(originalCharges.getWastageAmount());
		if (franchiseeServiceChargesModel.getWastageAmount() == null) {
			franchiseeServiceChargesModel.setWastageAmount((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setOtherCharges(originalCharges.getOtherCharges());
		if (franchiseeServiceChargesModel.getOtherCharges() == null) {
			franchiseeServiceChargesModel.setOtherCharges((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setTut(originalCharges.getTut());
		if (franchiseeServiceChargesModel.getTut() == null) {
			franchiseeServiceChargesModel.setTut((BigDecimal.ZERO));
		}
		franchiseeServiceChargesModel.setLabourCalcOn(originalCharges.getLabourCalcOn());

		return franchiseeServiceChargesModel;
	}

	/**
	 * Loads the stock of the given document for transfer, with labour charges, through the
	 * inventory copy service, which may add validation messages. A document own code of zero or
	 * less throws. Bill type 3 skips the stock balance check. The order reference list passed in
	 * starts empty.
	 */
	@Override
	public List<VoucherInventoryViewModel> getStockTransferData(
			AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> validationMsgs, int billType) {

		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		InventoryStockRequestViewModel stockRequestViewModel = new InventoryStockRequestViewModel();
		List<Long> orderReference = new ArrayList<>();

		if (autoStockTransferInputViewModel.getDocumentOwnCode() > 0) {
			stockRequestViewModel.setDocumentOwnCode(autoStockTransferInputViewModel.getDocumentOwnCode());
			stockRequestViewModel.setOutLocation(autoStockTransferInputViewModel.getOutLocation());
			stockRequestViewModel.setProductGroup(autoStockTransferInputViewModel.getProductGroup());
			stockRequestViewModel.setStockTransferType(autoStockTransferInputViewModel.getStockTransferType());
			stockRequestViewModel.setTakeLabourCharges(true);
			boolean doNotCheckBalance = false;
			if (billType == 3)
				doNotCheckBalance = true;
			// Current Stock Available for copy

			voucherInventoryViewModels = autoCopyStockInventoryService.getInventoryForStockTransfer(
					stockRequestViewModel, validationMsgs, orderReference, doNotCheckBalance, null);
		} else {
			throw new AcmeException("No Record Found To Copy");
		}
		return voucherInventoryViewModels;
	}

	/**
	 * Within the current financial year, adds 1 to the numeric value of the given component of the
	 * document, and stores the file name as its lookup value. Runs in the document transaction
	 * manager, and any exception rolls it back. With no matching field nothing changes and nothing
	 * fails.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public void updateExportLookUp(String fileName, long documentOwnCode, int componentCode) {
		String sqlQuery = "UPDATE DocumentField SET componentValue = componentValue + 1, componentLookupValue = :fileName WHERE componentCode =:componentCode AND documentOwnCode =:documentOwnCode AND finYearCode=:finYearCode ";
		Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
		hqlQuery.setParameter("fileName", fileName);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("componentCode", componentCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.executeUpdate();

	}

	/**
	 * Same update as updateExportLookUp, fixed to component 247.
	 */
	@Transactional(value = "transactionManagerForDocument", rollbackFor = Exception.class, readOnly = false)
	@Override
	public void updateExportLookUpForLabeling(String fileName, long documentOwnCode) {

		String sqlQuery = " UPDATE DocumentField "
				+ "SET componentValue = componentValue + 1, componentLookupValue = :fileName "
				+ "WHERE componentCode = 247 AND documentOwnCode =:documentOwnCode AND finYearCode=:finYearCode ";
		Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
		hqlQuery.setParameter("fileName", fileName);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		hqlQuery.executeUpdate();

	}

	/**
	 * Returns field 1 of master type 310 for the given master code under franchiseeTemplateCode,
	 * or an empty map when there is no row. The query runs twice, the value must be integer text,
	 * and more than one row makes Hibernate throw.
	 */
	@Override
	public Map<String, Object> getFieldValueOfMasterCode(int masterCode) {

		int franchiseeTemplateCode = 0;
		Map<String, Object> fieldValues = new HashMap<>();
		String sqlQuery = " SELECT fieldValue AS franchiseeTemplateCode"
				+ " FROM PrimeMasterDetail WHERE  tenantCode =:tenantCode AND compCode =:compCode AND "
				+ "masterType =310 AND fieldNo =1  AND masterCode =:masterCode";
		Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterCode", masterCode);

		if (hqlQuery.uniqueResult() != null) {
			franchiseeTemplateCode = Integer.valueOf(hqlQuery.uniqueResult().toString());
			fieldValues.put("franchiseeTemplateCode", franchiseeTemplateCode);

		}
		return fieldValues;
	}

	/**
	 * Finds the export type stored in field 9 of the master-type 310 record whose field 3 equals
	 * the location, with 0 when field 9 is missing. A positive account code first replaces the
	 * given location with field 3 of the record whose field 1 equals that account. Only the first
	 * such record is used, because results are capped at one. No matching record throws.
	 */
	@Override
	public List<Map<String, Object>> getFranchiseeExportType(int locationCode, long franchiseeAccCode) {
		List<Map<String, Object>> franList = new ArrayList<>();

		if (franchiseeAccCode > 0) {
			StringBuilder queryString = new StringBuilder();
			queryString.append(" SELECT b.fieldValue As locationCode");
			queryString.append(" FROM PrimeMasterDetail a");
			queryString.append(
					" JOIN PrimeMasterDetail b ON a.compCode = b.compCode AND a.tenantCode = b.tenantCode AND a.masterCode = b.masterCode ");
			queryString.append(
					" AND b.id.fieldNo = 3 AND b.masterType =310 ");
			queryString.append(" WHERE a.compCode =:compCode And a.tenantCode =:tenantCode");
			queryString.append(" And a.masterType =310 AND a.id.fieldNo =1 AND a.fieldValue =:franchiseeAccCode");

			Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			// Codes are bound as text because they are compared with fieldValue.
			hqlQuery.setParameter("franchiseeAccCode", String.valueOf(franchiseeAccCode));
			hqlQuery.setMaxResults(1);

			if (hqlQuery.uniqueResult() != null) {
				locationCode = Integer.parseInt(hqlQuery.uniqueResult().toString());
			}
		}

		String sqlQuery = " SELECT COALESCE(b.fieldValue ,0) AS franchiseeExportType "
				+ "FROM PrimeMasterDetail a  "
				+ "LEFT JOIN PrimeMasterDetail b ON a.compCode = b.compCode "
				+ "AND a.tenantCode  = b.tenantCode "
				+ "AND a.id.mainTableOwnCode = b.id.mainTableOwnCode "
				+ "AND b.id.fieldNo = 9  "
				+ "WHERE a.compCode = :compCode "
				+ "AND a.tenantCode = :tenantCode "
				+ "AND a.masterType =310 AND a.id.fieldNo = 3  "
				+ "AND a.fieldValue =:locationCode";

		Query hqlQueryLoc = documentDataRepository.createQuery(sqlQuery.toString());
		hqlQueryLoc.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQueryLoc.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQueryLoc.setParameter("locationCode", String.valueOf(locationCode));
		hqlQueryLoc.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		franList = hqlQueryLoc.list();
		if (franList.isEmpty()) {
			throw new AcmeException("Export type not set against franchisee");
		}
		return franList;
	}

	/**
	 * Returns, as alias maps, the field 1 value and the field 8 value of master-type 310 records
	 * whose field 1 equals the supplier code. The inner join leaves out records without field 8,
	 * and an empty list means no match.
	 */
	@Override
	public List<Map<String, Object>> checkSupplierIsFranchisee(int supplierCode) {
		List<Map<String, Object>> supplierList = new ArrayList<>();

		String sqlQuery = " SELECT COALESCE(a.fieldValue,0) AS masterCode , COALESCE(b.fieldValue,0) " + " AS averageRateType FROM PrimeMasterDetail a"
					   + " JOIN PrimeMasterDetail b ON  a.compCode = b.compCode AND a.tenantCode =b.tenantCode AND a.id.mainTableOwnCode =  b.id.mainTableOwnCode"
					   + " AND b.id.fieldNo = 8"
					   + " WHERE a.compCode =:compCode AND a.tenantCode   =:tenantCode"
					   + " AND a.masterType =310 AND a.id.fieldNo =1 AND a.fieldValue =:supplierCode";

		Query hqlQueryLoc = documentDataRepository.createQuery(sqlQuery);
		hqlQueryLoc.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQueryLoc.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQueryLoc.setParameter("supplierCode", String.valueOf(supplierCode));
		hqlQueryLoc.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		supplierList = hqlQueryLoc.list();

		return supplierList;
	}

	/**
	 * Delegates to the inventory service for the batch's other charges from labeling.
	 */
	private BigDecimal getOtherChargesFromLabeling(long batchCode) {

		BigDecimal salesOtherCharges = BigDecimal.ZERO;
		salesOtherCharges = inventoryFranchiseeService.getOtherChargesFromLabeling(batchCode);
		return salesOtherCharges;
	}

    /**
     * Collects documents from three queries into one row list and one own-code list, deletes their
     * stored rates, then rebuilds rates from inventory fine rows. Returns true when documents were
     * found, their rates deleted and every add succeeded.
     */
    @Override
    @DistributedTransactionManager.DistributedTx
    public boolean franchiseeAvgRateGenerationProcess(Map<String, String> requestedData) {
        // Dates are parsed through dateUtility, and franchiseeCode must be integer text. A code of
        // zero or less means every franchisee.
        LocalDate fromDate = this.dateUtility.getLocalDateFormattedString(requestedData.get("fromDate").toString());
        LocalDate toDate = this.dateUtility.getLocalDateFormattedString(requestedData.get("toDate").toString());
        int franchiseeCode = Integer.parseInt(requestedData.get("franchiseeCode").toString());
        String frCode=requestedData.get("franchiseeCode").toString();
        String franchiseeClause = "";
        // The franchisee filter and its parameter binding below both depend on the same test, so
        // they must stay paired; binding a parameter that the query lacks would fail.
        if (franchiseeCode > 0) {
            franchiseeClause = " And a.personCode =:franchiseeCode ";
        } else {
            franchiseeClause = "";
        }
        // The third query compares component 219's lookup value, which is text, so it binds the
        // franchisee code as a string.
        String frClauseForRD = "";
        if (franchiseeCode > 0) {
            frClauseForRD = " And e.componentLookupValue =:frCode ";
        } else {
            frClauseForRD = "";
        }
        StringBuilder sqlQuery = new StringBuilder(1000);
        // First source: documents with template 60, 61 or 72 and voucher type 2 or 5 in the date
        // range, with their fine rate taken from component 37 or 175. Rows are grouped per
        // document and kept as alias maps in ownCodeListNew.
        sqlQuery.append(" SELECT MAX(a.ownCode) as ownCode ,b.voucherOwnCode AS voucherOwnCode,a.personCode AS personCode,  b.voucherMasterCode AS voucherMasterCode,b.voucherTypeCode AS voucherTypeCode,  b.voucherSeries AS voucherSeries,b.voucherNo AS voucherNo,a.documentDate AS documentDate ,d.componentValue AS fineRate, a.offlineOwncode as offlineOwncode  FROM DocumentMain a JOIN DocumentVoucher b ON a.ownCode = b.documentOwnCode AND a.finYearCode=b.finYearCode  Right JOIN DocumentField d ON a.ownCode = d.id.documentOwnCode AND a.finYearCode=d.finYearCode  WHERE compCode =:compCode "
                + "AND tenantCode =:tenantCode "
                + "AND a.finYearCode=:finYearCode "
                + "AND a.documentDate  BETWEEN :fromDate AND :toDate "
                + "AND a.documentTemplateCode IN(60,61,72) AND b.voucherTypeCode IN(2,5) AND d.id.componentCode IN(37,175) ");
        sqlQuery.append(franchiseeClause).append(" GROUP BY a.ownCode");
        Query hqlQuery = this.documentDataRepository.createQuery(sqlQuery.toString());
        hqlQuery.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
        hqlQuery.setParameter("fromDate", fromDate);
        hqlQuery.setParameter("toDate", toDate);

        if (franchiseeCode > 0) {
            hqlQuery.setParameter("franchiseeCode", franchiseeCode);
        }
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Long> docOwnCodeList = new ArrayList<>();
        List<Map<String, Object>> ownCodeListNew = new ArrayList<>();

        ownCodeListNew = hqlQuery.list();

        if (!ownCodeListNew.isEmpty()) {

            for (Map<String, Object> map : ownCodeListNew) {

                docOwnCodeList.add((Long) map.get("ownCode"));
            }

        }

        StringBuilder queryString = new StringBuilder(1400);
        // Second source: template 1 documents whose person code equals field 1 of a master-type
        // 310 record, with the same voucher types and fine-rate components.
        queryString.append(" SELECT MAX(a.ownCode) AS ownCode ,c.voucherOwnCode AS voucherOwnCode ,a.personCode AS personCode, c.voucherMasterCode AS voucherMasterCode,c.voucherTypeCode AS voucherTypeCode,  c.voucherSeries AS voucherSeries,c.voucherNo AS voucherNo,a.documentDate AS documentDate  ,d.componentValue AS fineRate , a.offlineOwncode as offlineOwncode FROM DocumentMain a JOIN  PrimeMasterDetail b ON a.compCode = b.compCode AND a.tenantCode = b.tenantCode AND a.personCode = b.fieldValue  JOIN DocumentVoucher c  ON a.ownCode = c.documentOwnCode  Left JOIN DocumentField d ON a.ownCode = d.id.documentOwnCode AND a.finYearCode=d.finYearCode  WHERE a.compCode =:compCode  AND a.tenantCode =:tenantCode AND a.finYearCode=:finYearCode AND a.documentDate BETWEEN :fromDate AND :toDate AND a.documentTemplateCode IN(1) AND b.masterType = 310 AND b.id.fieldNo =1 AND c.voucherTypeCode IN(2,5) AND d.id.componentCode IN(37,175) ");
        queryString.append(franchiseeClause).append(" GROUP BY a.ownCode");
        Query hqlQueryOfRD = this.documentDataRepository.createQuery(queryString.toString());
        hqlQueryOfRD.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
        hqlQueryOfRD.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQueryOfRD.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
        hqlQueryOfRD.setParameter("fromDate", fromDate);
        hqlQueryOfRD.setParameter("toDate", toDate);

        if (franchiseeCode > 0) {
            hqlQueryOfRD.setParameter("franchiseeCode", franchiseeCode);
        }
        hqlQueryOfRD.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> rdOwnCodeList = hqlQueryOfRD.list();
        if (!rdOwnCodeList.isEmpty()) {
            for (Map<String, Object> map : rdOwnCodeList) {

                // Each row is copied key by key into a fresh map, with the same ten keys as the
                // first source.
                Map<String, Object> newList = new ArrayMap();
                docOwnCodeList.add((Long) map.get("ownCode"));
                newList.put("ownCode", map.get("ownCode"));
                newList.put("voucherOwnCode", map.get("voucherOwnCode"));
                newList.put("personCode", map.get("personCode"));
                newList.put("voucherMasterCode", map.get("voucherMasterCode"));
                newList.put("voucherTypeCode", map.get("voucherTypeCode"));
                newList.put("voucherSeries", map.get("voucherSeries"));
                newList.put("voucherNo", map.get("voucherNo"));
                newList.put("documentDate", map.get("documentDate"));
                newList.put("fineRate", map.get("fineRate"));
                 newList.put("offlineOwncode", map.get("offlineOwncode"));
                ownCodeListNew.add(newList);
            }
        }

        StringBuilder queryStringForPurFor = new StringBuilder(1630);
        // Third source: template 1 documents whose component 219 carries a positive lookup value,
        // which becomes the person code, with 0 when missing.
        queryStringForPurFor.append(" SELECT MAX(a.ownCode) AS ownCode ,c.voucherOwnCode AS voucherOwnCode , COALESCE(e.componentLookupValue,0)  "
                + "AS personCode, c.voucherMasterCode AS voucherMasterCode,c.voucherTypeCode AS voucherTypeCode,  "
                + "c.voucherSeries AS voucherSeries,c.voucherNo AS voucherNo,a.documentDate AS documentDate  ,d.componentValue AS fineRate , a.offlineOwncode as offlineOwncode "
                + "FROM DocumentMain a JOIN DocumentVoucher c  ON a.ownCode = c.documentOwnCode AND a.finYearCode=c.finYearCode  "
                + "Left JOIN DocumentField d ON a.ownCode = d.id.documentOwnCode AND a.finYearCode=d.finYearCode  "
                + "LEFT JOIN DocumentField e ON a.ownCode = e.id.documentOwnCode  AND a.finYearCode=e.finYearCode  "
                + "WHERE a.compCode =:compCode  AND a.tenantCode =:tenantCode "
                + "AND a.finYearCode=:finYearCode "
                + "AND a.documentDate BETWEEN :fromDate AND :toDate "
                + "AND a.documentTemplateCode IN(1)  "
                + "AND c.voucherTypeCode IN(2,5) "
                + "AND d.id.componentCode IN(37,175) AND e.id.componentCode = 219 AND e.componentLookupValue > 0 ");
        queryStringForPurFor.append(frClauseForRD).append(" GROUP BY a.ownCode");

        Query hqlQueryOfRDPurFor = this.documentDataRepository.createQuery(queryStringForPurFor.toString());
        hqlQueryOfRDPurFor.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
        hqlQueryOfRDPurFor.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQueryOfRDPurFor.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
        hqlQueryOfRDPurFor.setParameter("fromDate", fromDate);
        hqlQueryOfRDPurFor.setParameter("toDate", toDate);

        if (franchiseeCode > 0) {
            hqlQueryOfRDPurFor.setParameter("frCode", frCode);
        }
        hqlQueryOfRDPurFor.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        List<Map<String, Object>> rdpurForOwnCodeList = hqlQueryOfRDPurFor.list();
        if (!rdpurForOwnCodeList.isEmpty()) {
            for (Map<String, Object> map : rdpurForOwnCodeList) {

                Map<String, Object> newList = new ArrayMap();
                // Parsed to int because the rebuild loop casts personCode to Integer.
                int personCode = Integer.parseInt(map.get("personCode").toString());
                docOwnCodeList.add((Long) map.get("ownCode"));
                newList.put("ownCode", map.get("ownCode"));
                newList.put("voucherOwnCode", map.get("voucherOwnCode"));
                newList.put("personCode", personCode);
                newList.put("voucherMasterCode", map.get("voucherMasterCode"));
                newList.put("voucherTypeCode", map.get("voucherTypeCode"));
                newList.put("voucherSeries", map.get("voucherSeries"));
                newList.put("voucherNo", map.get("voucherNo"));
                newList.put("documentDate", map.get("documentDate"));
                newList.put("fineRate", map.get("fineRate"));
                 newList.put("offlineOwncode", map.get("offlineOwncode"));
                ownCodeListNew.add(newList);

            }
        }

        if (!docOwnCodeList.isEmpty()) {
            // All collected documents have their existing rates deleted before any are rebuilt, so
            // rerunning a range replaces rows instead of duplicating them. If the delete returns
            // false nothing is added and the method returns false, as it does when an add fails.
            boolean documentDelete = this.scmFranchiseeAverageRateService.deleteMultipleFromFranchiseeAverageRate(docOwnCodeList);
            // The flag starts as the delete result and later records every add result.
            boolean returnFlag = documentDelete;
            if (documentDelete) {
                for (Map<String, Object> map1 : ownCodeListNew) {

                    // Documents without fine rows in inventory add nothing and leave the flag as
                    // it is.
                    List<Map<String, Object>> fineList = this.inventoryFranchiseeService.getFineFromInventory((Long) map1.get("ownCode"), (Long) map1.get("voucherOwnCode"));

                    int itemType = 0;
                    if (!fineList.isEmpty()) {
                         // itemType is always 0 at this point, so the first fine row's item master
                         // field 6 is always read. Its value, or 0, becomes the type of every
                         // model of the document.
                         if (itemType == 0) {
                                int itemCode = (Integer) fineList.get(0).get("itemCode");
                                String queryString1 = " SELECT COALESCE(fieldValue,0) FROM PrimeMasterDetail  WHERE masterType =:masterType AND id.fieldNo = 6 AND masterCode =:itemCode And compCode=:compCode And tenantCode=:tenantCode";
                                Query hqlQuery1 = this.documentDataRepository.createQuery(queryString1);
                                hqlQuery1.setParameter("itemCode", itemCode);
                                hqlQuery1.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
                                hqlQuery1.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
                                hqlQuery1.setParameter("masterType", MasterTypes.MASTER_ITEM);
                                if (hqlQuery1.uniqueResult() != null) {
                                    itemType = Integer.valueOf(hqlQuery1.uniqueResult().toString());
                                }

                            }

                        List<FranchiseeAverageRateModel> franchiseeAverageRateModel = new ArrayList<>();
                        // Synthetic document and voucher objects carry only what
                        // getFranchiseeAverageRateEntity reads.
                        DocumentMain documentMain = new DocumentMain();
                        VoucherDetailsViewModel voucherDetailsViewModel = new VoucherDetailsViewModel();
                        DocumentVoucher documentVoucher = new DocumentVoucher();
                        documentMain.setCompCode(this.documentDataRepository.getTenantIdentity().getCompCode());
                        documentMain.setTenantCode(this.documentDataRepository.getTenantIdentity().getTenantCode());
                        for (Map<String, Object> map : fineList) {
                            FranchiseeAverageRateModel frModel = new FranchiseeAverageRateModel();
                            frModel.setFranchiseeCode((Integer) map1.get("personCode"));
                            // The fine rate comes from the document row's text value. The amount
                            // is rounded half-even here, while franchiseeAvgRateOperation rounds
                            // half-up, so a fine amount of exactly 0.125 becomes 0.12 here but
                            // 0.13 on a save.
                            frModel.setFineRate(new BigDecimal(map1.get("fineRate").toString()));
                            frModel.setTransactionType((Byte) map.get("transactionType"));
                            frModel.setQtyInUnitNet((BigDecimal) map.get("netwt"));
                            frModel.setQtyInUnitFine((BigDecimal) map.get("finewt"));
                            frModel.setItemType(0);
                            frModel.setPurity((BigDecimal) map.get("purity"));
                            frModel.setPurityCode((Integer) map.get("purityCode"));
                            frModel.setRate((BigDecimal) map.get("rate"));
                            BigDecimal amount = BigDecimal.ZERO;
                            amount = frModel.getFineRate().multiply(frModel.getQtyInUnitFine());
                            amount = amount.setScale(2, RoundingMode.HALF_EVEN);

                            // Without a fine rate the inventory amount is kept as it is
                            if (frModel.getFineRate().compareTo(BigDecimal.ZERO) == 0) {
                                frModel.setAmount((BigDecimal) map.get("amount"));
                            } else {
                                frModel.setAmount(amount);
                            }
                            frModel.setNarration("");
                            frModel.setItemType(itemType);
                            // Unlike a voucher save, which always writes false, the cancel flag
                            // comes from the inventory row.
                            frModel.setCancelFlag((Boolean) map.get("cancelFlag"));
                            // The offline own code must be an Integer. When it is zero, the
                            // document own code becomes the sequence number.
                            Long offlineOwncode = ((Integer)map1.get("offlineOwncode")).longValue();
                             if(offlineOwncode==0){
                                 frModel.setSequenceNo((Long) map1.get("ownCode"));
                             }else{
                             frModel.setSequenceNo(offlineOwncode);
                             }
                            franchiseeAverageRateModel.add(frModel);
                            // Every fine row sets the same values from the document row, so the
                            // last assignment matches the first.
                            documentMain.setDocumentDate((LocalDate) map1.get("documentDate"));
                            documentMain.setOwnCode((Long) map1.get("ownCode"));
                            documentVoucher.setVoucherOwnCode((Long) map1.get("voucherOwnCode"));
                            documentVoucher.setVoucherMasterCode((Integer) map1.get("voucherMasterCode"));
                            voucherDetailsViewModel.setVoucherTypeCode((Integer) map1.get("voucherTypeCode"));
                            documentVoucher.setVoucherSeries(map1.get("voucherSeries").toString());
                            documentVoucher.setVoucherNo((Integer) map1.get("voucherNo"));
                        }
                        voucherDetailsViewModel.setFranchiseeAverageRateModel(franchiseeAverageRateModel);
                        List<FranchiseeAverageRate> franchiseeAverageRateEntitys = getFranchiseeAverageRateEntity(documentMain, documentVoucher, voucherDetailsViewModel);
                        // The add call comes first in the expression, so it runs for every
                        // document even after an earlier add failed.
                        returnFlag = this.scmFranchiseeAverageRateService.addFranchiseeAvgRate(franchiseeAverageRateEntitys) && returnFlag;
                    }
                }
            }
            return returnFlag;
        } else {
            // No document in range also returns false.
            return false;
        }
    }

    /**
     * Lists franchisees from master type 310, field 1, grouped by field value, with account code,
     * lookup name and master code per group.
     */
    @Override
    public List<Map<String, Object>> getDataForFranSelectionList() {
        List<Map<String, Object>> result = new ArrayList<>();
        String queryString = " SELECT fieldValue AS accCode,fieldLookupValue AS franchiseeName, masterCode  AS franchiseeCode "
                + "FROM PrimeMasterDetail  WHERE compCode =:compCode "
                + "AND tenantCode =:tenantCode  AND masterType =310 AND id.fieldNo =1 "
                + "GROUP BY fieldvalue ";
        Query hqlQuery = this.documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("compCode", this.documentDataRepository.getTenantIdentity().getCompCode());
        hqlQuery.setParameter("tenantCode", this.documentDataRepository.getTenantIdentity().getTenantCode());
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        result = hqlQuery.list();
        return result;
    }

    /**
     * Pivots components 5116 and 5114 of the document's line-item fields into one row per line
     * item, with 0 for a missing component.
     */
    @Override
    public List<Map<String, Object>> getOrderInfo(long documentOwnCode) {
        List<Map<String, Object>> result = new ArrayList<>();

        String queryString = " SELECT MAX(CASE WHEN(componentCode=5116) THEN componentValue ELSE 0 END ) AS orderMainOwnCode, MAX(CASE WHEN(componentCode=5114) THEN componentValue ELSE 0 END ) AS orderItemOwnCode,lineItemNo AS lineItemNo "
                + "FROM DocumentLineitemField  WHERE id.documentOwnCode=:documentOwnCode "
                + "AND finYearCode=:finYearCode AND componentCode IN (5116,5114) GROUP BY lineItemNo ";

        Query hqlQuery = this.documentDataRepository.createQuery(queryString);
        hqlQuery.setParameter("documentOwnCode", documentOwnCode);
        hqlQuery.setParameter("finYearCode", this.documentDataRepository.getTenantIdentity().getFirmFinYearId());
        hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
        result = hqlQuery.list();
        return result;

    }

	/**
	 * Prices one item and its clubbed stones from request values, with the same quotation rules as
	 * calculateFranchiseeServiceCharges. It returns labour, wastage and other charges, the
	 * calculated rate and total amount, and one stone line for each clubbed item that gets a
	 * non-zero rate. Quotations are looked up with franchiseeCode in the template-code position.
	 */
	@Override
	public FranchiseeServiceChargesModelForQuotNot getServiceChargesFromFranchiseeQuotation(Map<String, Object> requestData,
			List<String> listOfMessage) {
		List<String> listOfErrorMessage = new ArrayList<>();
		HttpResult httpResult = new HttpResult(200, "", 0, "");
		double salesRate = 0;
		double newAmount = 0.0;
		double newCalcRate = 0;
		double ClubbedServiceChargesAmount = 0.0;
		// Every value is read through toString and parsed, so each key must be present and numeric
		// where parsed.
		int franchiseeCode = Integer.valueOf(requestData.get("franchiseeCode").toString());
		int suppCode = Integer.valueOf(requestData.get("suppCode").toString());
		int itemCode = Integer.valueOf(requestData.get("itemCode").toString());
		int catCode = Integer.valueOf(requestData.get("categoryCode").toString());
		int franchiseRateQuotationType = Integer.valueOf(requestData.get("franchiseeRateCalcType").toString());
		int batchCode = Integer.valueOf(requestData.get("batchCode").toString());
		double itemPurity = Double.parseDouble(requestData.get("purity").toString());
		String purityValue = requestData.get("purity").toString();
		double netWeight = Double.parseDouble(requestData.get("netWeight").toString());
		double grossWeight = Double.parseDouble(requestData.get("grossWeight").toString());
		double pcs = Double.parseDouble(requestData.get("pcs").toString());
		double itemRate = Double.parseDouble(requestData.get("rate").toString());
		BigDecimal averageRate = BigDecimal.valueOf(Double.parseDouble(requestData.get("avgRate").toString()));

		Object inventoryClubbedItemDetails = requestData.get("clubbedItem");
		// Unchecked cast: clubbedItem must be a list of maps, and it must be present because the
		// stone loop at the end iterates it.
		List<Map<String, Object>> clubbedItemsList = (List<Map<String, Object>>) inventoryClubbedItemDetails;

		List<Map<String, Object>> franchiseeQuotationData;
		Map<String, Object> franchiseRateQuotationTypeList = new HashMap<String, Object>();
		FranchiseeServiceChargesModel franchiseeChargesModelNew = new FranchiseeServiceChargesModel();
		FranchiseeServiceChargesModel franchiseeServiceChargesModel = new FranchiseeServiceChargesModel();
		FranchiseeServiceChargesModelForQuotNot franchiseeChargesModelNewForQuot = new FranchiseeServiceChargesModelForQuotNot();
		List<FranchiseeServiceChargesForQuotStones> franchiseeChargesModelForStones = new ArrayList<>();
		// The first rate-type row must exist and hold its three values as Bytes.
		List<Map<String, Object>> rateCalType = scmFranchiseeAverageRateService.getRateCalType(itemCode);
		byte valueCalculationMethod = (Byte) rateCalType.get(0).get("valueCalculationMethod");
		byte rateCalcMethod = (Byte) rateCalType.get(0).get("rateCalcMethod");
		byte itemType = (Byte) rateCalType.get(0).get("itemType");
		// A missing supplier is taken from labeling only for quotation types 3 and 4.
		if (suppCode == 0) {
			String supplierName = null;
			List<Map<String, Object>> supplierList = inventoryFranchiseeService.getSupplierCodeOfLabeling(batchCode);
			if (franchiseRateQuotationType == 3 || franchiseRateQuotationType == 4) {
				if (!supplierList.isEmpty()) {
					suppCode = (int) supplierList.get(0).get("supplierCode");
					supplierName = (String) supplierList.get(0).get("supplierName");
				}
			}
		}
		franchiseeQuotationData = franchiseeQuotationService.getCategoryData(itemCode, suppCode, franchiseeCode,
				franchiseRateQuotationType, catCode);
		if (franchiseRateQuotationType != 1 && franchiseRateQuotationType != 4) {
			// Value method 1 uses the add-on-to-purchase rate. For example, purchase 2000 with 15
			// percent gives 2300, and 2 pieces give 4600. Without a non-zero add-on, rate and
			// amount stay 0.
			if (valueCalculationMethod == 1) { 

				if (!franchiseeQuotationData.isEmpty()) {
					for (Map<String, Object> franchMap : franchiseeQuotationData) {
						BigDecimal addPurchValue = BigDecimal.ZERO, newRate = BigDecimal.ZERO;
						double finalRate = 0, divisor = 100, itemAmount = 0;
						BigDecimal purchaseRate = BigDecimal.ZERO;
						if (franchMap.get("addValueToPur") != null) {
							addPurchValue = (BigDecimal) franchMap.get("addValueToPur");
						}
						if (!addPurchValue.equals(BigDecimal.ZERO)) {
							purchaseRate = inventoryFranchiseeService.getPurchaseRateForMrp(batchCode);
							if (!purchaseRate.equals(BigDecimal.ZERO)) {
								newRate = addPurchValue.multiply(purchaseRate.divide(BigDecimal.valueOf(divisor)));
								if (newRate.equals(BigDecimal.ZERO))
									finalRate = purchaseRate.doubleValue();
								else
									finalRate = purchaseRate.doubleValue() + newRate.doubleValue();
							} else {

								finalRate = itemRate;
							}
							salesRate = itemRate;
							double mrpPackingFactor = finalRate;
							itemRate = finalRate;
							salesRate = itemRate;
							newCalcRate = itemRate;
							itemAmount = itemRate * pcs;
							newAmount = itemAmount;
						}
					}
				}
			} else { 
				// Other value methods get purchase-based charges from the stored batch charges.
				franchiseeServiceChargesModel = findMainEntryCharges(batchCode, false, false);
				if (franchiseeServiceChargesModel.getLabourCharges() == null
						&& franchiseeServiceChargesModel.getLabourRate() == null
						&& franchiseeServiceChargesModel.getOtherCharges() == null
						&& franchiseeServiceChargesModel.getWastageRate() == null) {
					listOfErrorMessage.add(" Purchase Attribute Not Found For category ");
				}

				BigDecimal purityInPercentage = BigDecimal.ZERO;
				// Purity above 24 is already a percentage. Otherwise the purity text must match
				// field 1 of a purity master record, whose code gives the purity percentage; with
				// no match the percentage is null and the multiplication below fails.
				if (itemPurity > 24) { // purity entered is in percentage
					purityInPercentage = BigDecimal.valueOf(itemPurity);
				} else {
					List<Integer> purityMasterCodes = masterUtilitiesService.getMasterCodeFromFieldValue(
							documentDataRepository.getTenantIdentity().getCompCode(),
							documentDataRepository.getTenantIdentity().getTenantCode(),
							MasterTypes.MASTER_PURITY, 1, purityValue);
					if (purityMasterCodes.size() > 0) {
						int purityCode = Integer.valueOf(purityMasterCodes.get(0));
						franchiseRateQuotationTypeList = scmFranchiseeAverageRateService
								.getFranchiseRateQuotationType(itemCode, purityCode);
					}
					purityInPercentage = (BigDecimal) franchiseRateQuotationTypeList.get("purityInPercentage");
				}
				// rate
				double rate = averageRate.doubleValue() * purityInPercentage.doubleValue() / 100;
				rate = Math.round(rate * 100);
				rate = rate / 100;
				itemRate = rate;
				// salesRate
				salesRate = itemRate;
				newCalcRate = itemRate;
				BigDecimal wastageWtNew = BigDecimal.ZERO;
				BigDecimal wastageRate = BigDecimal.ZERO;
				BigDecimal newWastageAmount = BigDecimal.ZERO;
				BigDecimal newWastageAmt = BigDecimal.ZERO;
				BigDecimal labourChargesRate = BigDecimal.ZERO;
				double labourCharges = 0;
				BigDecimal otherCharges = BigDecimal.ZERO;
				if (!franchiseeQuotationData.isEmpty()) {
					for (Map<String, Object> franchMap : franchiseeQuotationData) {
						BigDecimal franWastageRate = BigDecimal.ZERO, labourChargesMain = BigDecimal.ZERO;
						double divisor = 100.0;
						BigDecimal addOtherCharges = BigDecimal.ZERO;
						// Each quotation row overwrites the charges, so the last row decides;
						// takePurchaseCostWastage must be present as a Boolean.
						if ((Boolean) franchMap.get("takePurchaseCostWastage")) { 
							BigDecimal newLabourRate=BigDecimal.ZERO;
							BigDecimal rateNew = franchiseeServiceChargesModel.getLabourRate();
							labourChargesMain = franchiseeServiceChargesModel.getLabourCharges();
							BigDecimal labourRateQuotation = (BigDecimal) franchMap.get("labourCharges");
							if (!labourChargesMain.equals(BigDecimal.ZERO)
									|| !labourRateQuotation.equals(BigDecimal.ZERO)) { 
								newLabourRate = franchiseeServiceChargesModel.getLabourRate();
								
								// The labour rate rises by the quotation percentage, with the
								// increase rounded up to cents, for example 123.45 at 7 percent
								// gives 132.10.
								labourChargesRate = newLabourRate.add(newLabourRate.multiply(labourRateQuotation)
										.divide(BigDecimal.valueOf(divisor), 2, RoundingMode.CEILING));
							} 
							franchiseeChargesModelNew.setLabourCalcOn(franchiseeServiceChargesModel.getLabourCalcOn());
							franchiseeChargesModelNew.setLabourRate(labourChargesRate);

							// Basis 2 uses gross weight, 3 pieces, 4 a flat charge, anything else
							// net weight. The result is rounded up to a whole amount.
							if (franchiseeServiceChargesModel.getLabourCalcOn() == 2) {
								labourCharges = grossWeight * labourChargesRate.doubleValue();
							} else if (franchiseeServiceChargesModel.getLabourCalcOn() == 3) {
								labourCharges = pcs * labourChargesRate.doubleValue();
							} else if (franchiseeServiceChargesModel.getLabourCalcOn() == 4) {
								labourCharges = labourChargesRate.doubleValue();
							} else {
								labourCharges = netWeight * labourChargesRate.doubleValue();
							}
							labourCharges = (float) Math.ceil(labourCharges);
							franchiseeChargesModelNew.setLabourCharges(BigDecimal.valueOf(labourCharges));

						} else { 
							franchiseeChargesModelNew.setLabourRate(labourChargesRate);
							franchiseeChargesModelNew.setLabourCharges(BigDecimal.valueOf(labourCharges));
						}

						BigDecimal mainWastageAmt = BigDecimal.ZERO;
						BigDecimal mainWastageWt = BigDecimal.ZERO, wastageWt1 = BigDecimal.ZERO;
						BigDecimal mainWastageRate = BigDecimal.ZERO;
						mainWastageRate = franchiseeServiceChargesModel.getWastageRate();
						mainWastageAmt = franchiseeServiceChargesModel.getWastageAmount();
						mainWastageWt = franchiseeServiceChargesModel.getWastageWt();
						franWastageRate = (BigDecimal) franchMap.get("wastageWt"); 
						if ((Boolean) franchMap.get("takePurchaseCostWastage")) { 
							BigDecimal purchaseRate = BigDecimal.ZERO;
							purchaseRate = inventoryFranchiseeService.getOriginalRateFromPurchase(batchCode);
							wastageRate = (BigDecimal) franchMap.get("wastageWt");
							// With purchase cost, the extra wastage weight is valued at the
							// batch's original purchase rate and added to the stored per-unit
							// wastage scaled by net. For example, net 10, a stored 0.05 and 30 per
							// unit, 2 percent and 5500 give 1400.00.
							double wastageWt = netWeight * wastageRate.doubleValue() / 100;
							MathContext mc = new MathContext(3); 
							if (mainWastageAmt.compareTo(BigDecimal.ZERO) == 0) {
								franchiseeServiceChargesModel = findMainEntryCharges(batchCode, false, false);
								mainWastageWt = franchiseeServiceChargesModel.getWastageWt();
								mainWastageAmt = franchiseeServiceChargesModel.getWastageAmount();
							}
							wastageWt1 = (mainWastageWt.multiply(BigDecimal.valueOf(netWeight))).setScale(3,
									RoundingMode.HALF_EVEN);
							newWastageAmount = (mainWastageAmt.multiply(BigDecimal.valueOf(netWeight)))
									.add(purchaseRate
											.multiply(BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN)));
							newWastageAmt = newWastageAmount.setScale(2, RoundingMode.HALF_EVEN);
							wastageWt = wastageWt + wastageWt1.doubleValue();
							// The combined wastage weight is rounded to three places.
							wastageWtNew = BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN);
							if (wastageRate.compareTo(BigDecimal.ZERO) == 0) {
								franchiseeChargesModelNew.setWastageRate(mainWastageRate);
							} else {
								franchiseeChargesModelNew.setWastageRate(wastageRate);
							}
							// With purchase cost, the rate becomes the batch's purchase rate.
							itemRate = purchaseRate.doubleValue();
							salesRate = itemRate;
						} else { 
							wastageRate = (BigDecimal) franchMap.get("wastageWt");
							franchiseeChargesModelNew.setWastageRate(wastageRate);
							double wastageWt = netWeight * wastageRate.doubleValue() / 100;
							wastageWtNew = BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN);
							BigDecimal newWastageWt = BigDecimal.ZERO;
							newWastageWt = BigDecimal.valueOf(wastageWt);
							MathContext mc = new MathContext(3); 
							// Without purchase cost, the wastage weight is valued at the average
							// rate, for example net 10 at 3 percent and 6000 gives 1800.00.
							newWastageAmount = averageRate
									.multiply(BigDecimal.valueOf(wastageWt).setScale(3, RoundingMode.HALF_EVEN));
							newWastageAmt = newWastageAmount.setScale(2, RoundingMode.HALF_EVEN);
						}
						franchiseeChargesModelNew.setWastageWt(wastageWtNew);
						franchiseeChargesModelNew.setWastageAmount(newWastageAmt);

						BigDecimal franHandlingCharges = BigDecimal.ZERO, handlingAmount = BigDecimal.ZERO,
								handlingAmt = BigDecimal.ZERO;
						if (franchMap.get("handlingCharges") != null) { 
							franHandlingCharges = (BigDecimal) franchMap.get("handlingCharges");
						}
						// Handling is the handling percentage of net weight valued at the average
						// rate, for example net 10 at 2 percent and 6000 gives 1200.00.
						double handlingWt = netWeight * franHandlingCharges.doubleValue() / 100;
						handlingAmount = averageRate
								.multiply(BigDecimal.valueOf(handlingWt).setScale(3, RoundingMode.HALF_EVEN));
						handlingAmt = handlingAmount.setScale(2, RoundingMode.HALF_EVEN);

						BigDecimal mainOtherCharges = BigDecimal.ZERO, franOtherCharges = BigDecimal.ZERO,
								otherChargesNew = BigDecimal.ZERO;
						mainOtherCharges = franchiseeServiceChargesModel.getOtherCharges();
						franOtherCharges = (BigDecimal) franchMap.get("otherCharges");
						if (franchMap.containsKey("addOthChargesToPur") && franchMap.get("addOthChargesToPur") != null) {
							addOtherCharges = (BigDecimal) franchMap.get("addOthChargesToPur");
						}

						mainOtherCharges = franchiseeServiceChargesModel.getOtherCharges();
						otherChargesNew = mainOtherCharges.add(mainOtherCharges.multiply(franOtherCharges)
								.divide(BigDecimal.valueOf(divisor)));
						BigDecimal salesOtherCharges = BigDecimal.ZERO;
						salesOtherCharges = getOtherChargesFromLabeling(batchCode);
						// Other charges are the labeling charges raised by the quotation
						// percentage. With purchase cost they are replaced by handling, otherwise
						// handling is added. The add-on other charges are added in both cases.
						otherCharges = salesOtherCharges.add(
								salesOtherCharges.multiply(franOtherCharges).divide(BigDecimal.valueOf(divisor)));
						if ((Boolean) franchMap.get("takePurchaseCostWastage")) { 
							otherCharges = handlingAmt;
						} else {
							otherCharges = otherCharges.add(handlingAmt);
						}
						otherCharges = otherCharges.add(addOtherCharges);
						franchiseeChargesModelNew.setOtherCharges(otherCharges);

					}
				}

				 // The service total is rounded to cents with Math.round.
				 double newServiceCharges = (franchiseeChargesModelNew.getLabourCharges().doubleValue() + franchiseeChargesModelNew.getOtherCharges().doubleValue() + 
						 franchiseeChargesModelNew.getWastageAmount().doubleValue());
				newServiceCharges = Math.round(newServiceCharges * 100);
				newServiceCharges = newServiceCharges / 100;
				ClubbedServiceChargesAmount = newServiceCharges;
				double newItemAmount = 0;
				// Field 58 of the item master decides the metal base: 1 for gross weight, any
				// other number for net. With empty text the item amount stays 0.
				String calculateValueOn = masterUtilitiesService.getMasterFieldValue(
						documentDataRepository.getTenantIdentity().getCompCode(),
						documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ITEM, itemCode, 58);
				if (!calculateValueOn.isEmpty()) {
					if (Integer.valueOf(calculateValueOn) == 1)
						newItemAmount = grossWeight * itemRate + newServiceCharges;
					else
						newItemAmount = netWeight * itemRate + newServiceCharges;
				}
				newAmount = newItemAmount;

			}
		}
		// For Discount on Sales Price
		else {
			// Discount-on-sales-price path. A quotation row without a percentage throws. With no
			// quotation the discount is zero, and the rate is kept with the amount set to rate
			// times pieces.
			BigDecimal discPer = BigDecimal.ZERO;
			if (!franchiseeQuotationData.isEmpty()) {
				if (franchiseeQuotationData.get(0).get("percentage") == null) {
					throw new AcmeException(
							" Item Selected For 'Discount On Sales Price' Quotation ,Discount Percentage Is Required ");
				}
				discPer = (BigDecimal) franchiseeQuotationData.get(0).get("percentage");
			}
			if (!discPer.equals(BigDecimal.ZERO)) {
				// Both methods 2: item types 4 and 5 use the discounted diamond rate by weight per
				// piece, other items the percentage discount.
				if (valueCalculationMethod == 2 && rateCalcMethod == 2) { 

					if (itemType == 4 || itemType == 5) {
						BigDecimal dRate = new BigDecimal(0);
						BigDecimal rateWtNew = BigDecimal.ZERO;
						String attrCodeStr1 = "";
						InventoryDiamondRateDetails inventoryDiamondRate = new InventoryDiamondRateDetails();
						inventoryDiamondRate.setItemCode(itemCode);
						inventoryDiamondRate.setCategoryCode(catCode);
						inventoryDiamondRate.setRateType(3);
						double rateWt = netWeight / pcs;
						rateWtNew = BigDecimal.valueOf(rateWt);
						dRate = inventoryMasterService.getRateAgainstItem(inventoryDiamondRate, rateWtNew, attrCodeStr1);
						if (!dRate.equals(BigDecimal.ZERO)) {
							double divisor = 100;
							// For example, 45000 with 10 percent off gives 40500.00, and 3 pieces
							// give 121500.00.
							dRate = dRate.subtract(dRate.multiply(discPer).divide(BigDecimal.valueOf(divisor)));
							BigDecimal dRateNew = BigDecimal.ZERO;
							dRateNew = dRate.setScale(2, RoundingMode.HALF_EVEN);
							salesRate = itemRate;
							newCalcRate = dRateNew.doubleValue();
							newAmount = dRateNew.doubleValue() * pcs;
						}
					} else {
						if (!discPer.equals(BigDecimal.ZERO)) {
							// For example, 5496 with 5 percent off gives 5221.2, priced per piece
							// for value method 1 and by net weight otherwise.
							double newRateForItem = itemRate - (itemRate * discPer.doubleValue() / 100);
							newRateForItem = roundToTwoPlaces(newRateForItem);
							salesRate = itemRate;
							newCalcRate = newRateForItem;
							if (valueCalculationMethod == 1)
								newAmount = newRateForItem * pcs;

							else {

								double val1 = newRateForItem * netWeight;
								val1 = roundToTwoPlaces(val1);

								newAmount = val1;
							}
						}
					}
					ClubbedServiceChargesAmount = 0;
				} else {
					if (!discPer.equals(BigDecimal.ZERO)) { 
						// Same percentage discount for other method combinations; this branch also
						// zeroes every charge in the result.
						double newRateForItem = itemRate - (itemRate * discPer.doubleValue() / 100);
						newRateForItem = itemRate - (itemRate * discPer.doubleValue() / 100);
						newRateForItem = roundToTwoPlaces(newRateForItem);
						salesRate = itemRate;
						newCalcRate = newRateForItem;
						if (valueCalculationMethod == 1)
							newAmount = newRateForItem * pcs;

						else {

							double val1 = newRateForItem * netWeight;
							val1 = roundToTwoPlaces(val1);

							newAmount = val1;
						}
					}

					franchiseeChargesModelNew.setLabourRate(BigDecimal.ZERO);
					franchiseeChargesModelNew.setLabourCharges(BigDecimal.ZERO);
					franchiseeChargesModelNew.setOtherCharges(BigDecimal.ZERO);
					franchiseeChargesModelNew.setWastageAmount(BigDecimal.ZERO);
					franchiseeChargesModelNew.setWastageRate(BigDecimal.ZERO);
					franchiseeChargesModelNew.setWastageWt(BigDecimal.ZERO);
					ClubbedServiceChargesAmount = 0;
				}
			} else {
				salesRate = itemRate;
				newCalcRate = salesRate;
				newAmount = itemRate * pcs;
			}
		}

		// Copies the charges, calculated rate and total into the result returned to the caller.
		franchiseeChargesModelNewForQuot.setLabourRate(franchiseeChargesModelNew.getLabourRate());
		franchiseeChargesModelNewForQuot.setLabourCalcOn(franchiseeChargesModelNew.getLabourCalcOn());
		franchiseeChargesModelNewForQuot.setLabourCharges(franchiseeChargesModelNew.getLabourCharges());
		franchiseeChargesModelNewForQuot.setOtherCharges(franchiseeChargesModelNew.getOtherCharges());
		
		franchiseeChargesModelNewForQuot.setWastageRate(franchiseeChargesModelNew.getWastageRate());
		franchiseeChargesModelNewForQuot.setWastageWt(franchiseeChargesModelNew.getWastageWt());
		franchiseeChargesModelNewForQuot.setWastageAmount(franchiseeChargesModelNew.getWastageAmount());
		
		franchiseeChargesModelNewForQuot.setTut(franchiseeChargesModelNew.getTut());
		franchiseeChargesModelNewForQuot.setCalcAvgRate(BigDecimal.valueOf(newCalcRate));
		franchiseeChargesModelNewForQuot.setTotalAmount(BigDecimal.valueOf(newAmount));
		
		// Each clubbed item is rated with its own quotation and added as a stone line
		for (Map<String, Object> clubbedItemMap : clubbedItemsList) {
			// Each clubbed item starts from a zero rate and amount, so an item that gets no price
			// adds no stone line.
			newCalcRate = 0;
			newAmount = 0;
			itemCode = 0;
			catCode = 0;
			BigDecimal stoneWt = BigDecimal.ZERO;
			double stonePcs = 0;
			itemCode=Integer.valueOf(clubbedItemMap.get("itemCode").toString());
			
			// The stone's quotation type is read with purity code 0, and the cast needs it as an
			// Integer.
			franchiseRateQuotationTypeList = scmFranchiseeAverageRateService.getFranchiseRateQuotationType(itemCode, 0);
			franchiseRateQuotationType= (Integer) franchiseRateQuotationTypeList.get("franchiseeQuotationType");

			List<Map<String, Object>> rateCalTypeS = scmFranchiseeAverageRateService.getRateCalType(itemCode);
			byte valueCalculationMethodS = 0;
			byte rateCalcMethodS = 0;
			byte itemTypeS = 0;
			if (!rateCalTypeS.isEmpty()) {
				valueCalculationMethodS = (Byte) rateCalTypeS.get(0).get("valueCalculationMethod");
				rateCalcMethodS = (Byte) rateCalTypeS.get(0).get("rateCalcMethod");
				itemTypeS = (Byte) rateCalTypeS.get(0).get("itemType");
			}

			catCode = Integer.valueOf(clubbedItemMap.get("categoryCode").toString());
			List<Map<String, Object>> franchiseeQuotationDataS; 
			// Stone quotations are looked up without a supplier; a missing or null percentage
			// means no discount.
			franchiseeQuotationDataS = franchiseeQuotationService.getCategoryData(Integer.valueOf(clubbedItemMap.get("itemCode").toString()), 0, franchiseeCode, franchiseRateQuotationType,catCode);

			BigDecimal discPer = BigDecimal.ZERO;
			if (!franchiseeQuotationDataS.isEmpty()) {
				discPer = (BigDecimal) franchiseeQuotationDataS.get(0).get("percentage");
			}
			if (discPer == null) {
				discPer = BigDecimal.ZERO;
			}
			// salesRate
			salesRate = Double.parseDouble(clubbedItemMap.get("rate").toString());
			itemRate = salesRate;
			// The clubbed item is priced by its own methods. Priced per piece with no discount,
			// newCalcRate stays 0 and no stone line is added.
			if (valueCalculationMethodS == 1 || rateCalcMethodS == 1) {
				if (!discPer.equals(BigDecimal.ZERO)) {
					// The stone weight reported is balQtyInUnitGross. For example, rate 1000 with
					// 10 percent off gives 900, times 5 pieces for value method 1.
					stoneWt = BigDecimal.valueOf(Double.valueOf(clubbedItemMap.get("balQtyInUnitGross").toString()));
					stonePcs = Double.valueOf(clubbedItemMap.get("qtyInPacking").toString());
					double newRateForItem = itemRate - (itemRate * discPer.doubleValue() / 100);
					
					newRateForItem = roundToTwoPlaces(newRateForItem);
					salesRate = itemRate;
					itemRate=newRateForItem;
					
					newCalcRate=itemRate;
					if (valueCalculationMethodS == 1)
					newAmount = newRateForItem * Double.parseDouble(clubbedItemMap.get("qtyInPacking").toString());
					else {
						double val1 = newRateForItem * Double.parseDouble(clubbedItemMap.get("balQtyInUnitGross").toString());
						val1 = roundToTwoPlaces(val1);
						newAmount = val1;
					}
				}
			} else {
				if (valueCalculationMethodS == 2 || rateCalcMethodS == 2) {
					if (itemTypeS == 4 || itemTypeS == 5) {
						BigDecimal dRate = new BigDecimal(0);
						BigDecimal rateWtNew = BigDecimal.ZERO;
						String attrCodeStr1 = "";
						InventoryDiamondRateDetails inventoryDiamondRate = new InventoryDiamondRateDetails();
						inventoryDiamondRate.setItemCode(Integer.valueOf(clubbedItemMap.get("itemCode").toString()));
						inventoryDiamondRate.setCategoryCode(Integer.valueOf(clubbedItemMap.get("categoryCode").toString()));
						inventoryDiamondRate.setRateType(3);
						// The diamond rate is looked up by weight per piece, and that per-piece
						// weight is what gets reported as stone weight. A zero rate from the
						// master leaves the rate at 0, so no line is added.
						double rateWt = Double.parseDouble(clubbedItemMap.get("balQtyInUnitGross").toString()) / Double.parseDouble(clubbedItemMap.get("qtyInPacking").toString());
						rateWtNew = BigDecimal.valueOf(rateWt);
						stoneWt = rateWtNew;
						stonePcs = Double.valueOf(clubbedItemMap.get("qtyInPacking").toString());
						dRate = inventoryMasterService.getRateAgainstItem(inventoryDiamondRate, rateWtNew, attrCodeStr1);
						if (!dRate.equals(BigDecimal.ZERO)) {
							double divisor = 100;
							dRate = dRate.subtract(dRate.multiply(discPer).divide(BigDecimal.valueOf(divisor)));
							BigDecimal dRateNew = BigDecimal.ZERO;
							dRateNew = dRate.setScale(2, RoundingMode.HALF_EVEN);
							salesRate = Double.parseDouble(clubbedItemMap.get("rate").toString());
							itemRate=dRateNew.doubleValue();
							newCalcRate = itemRate;
							newAmount = dRateNew.doubleValue() * Double.parseDouble(clubbedItemMap.get("qtyInPacking").toString());
						}
					} else {
						if (!discPer.equals(BigDecimal.ZERO)) {
							stoneWt = BigDecimal.valueOf(Double.valueOf(clubbedItemMap.get("balQtyInUnitGross").toString()));
							stonePcs = Double.valueOf(clubbedItemMap.get("qtyInPacking").toString());
							itemRate = Double.parseDouble(clubbedItemMap.get("rate").toString());
							double newRateForItem = itemRate - (itemRate * discPer.doubleValue() / 100);
							newRateForItem = roundToTwoPlaces(newRateForItem);
							salesRate = itemRate;
							itemRate = newRateForItem;
							newCalcRate=newRateForItem;
							if (valueCalculationMethodS == 1)
								newAmount = newRateForItem * Double.parseDouble(clubbedItemMap.get("qtyInPacking").toString());
							else {
								double val1 = newRateForItem * Double.parseDouble(clubbedItemMap.get("balQtyInUnitGross").toString());
								val1 = roundToTwoPlaces(val1);
								newAmount = val1;
							}
						} 
						else {
							stoneWt = BigDecimal.valueOf(Double.valueOf(clubbedItemMap.get("balQtyInUnitGross").toString()));
							stonePcs = Double.valueOf(clubbedItemMap.get("qtyInPacking").toString());
							itemRate = Double.parseDouble(clubbedItemMap.get("rate").toString());
							double newRateForItem = itemRate;
							newRateForItem = roundToTwoPlaces(newRateForItem);
							salesRate = itemRate;
							itemRate = newRateForItem;
							newCalcRate=newRateForItem;
							if (valueCalculationMethodS == 1)
								newAmount = newRateForItem * Double.parseDouble(clubbedItemMap.get("qtyInPacking").toString());
							else {
								double val1 = newRateForItem * Double.parseDouble(clubbedItemMap.get("balQtyInUnitGross").toString());
								val1 = roundToTwoPlaces(val1);
								newAmount = val1;
							}
						}
					} 
				}
			}
			// Only stones with a non-zero rate become lines. The item name is field 1 of the
			// item's prime master record.
			if(newCalcRate!=0) {
				FranchiseeServiceChargesForQuotStones franchiseeServiceChargesForStones=new FranchiseeServiceChargesForQuotStones();
				
				String itemName = masterUtilitiesService.getMasterFieldValue(
						documentDataRepository.getTenantIdentity().getCompCode(),
						documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_ITEM, itemCode, 1, MasterTable.PRIME_MASTER);
				franchiseeServiceChargesForStones.setStoneItem(itemName);
				franchiseeServiceChargesForStones.setStonePcs(stonePcs);
				franchiseeServiceChargesForStones.setStoneItemCode(itemCode);
				franchiseeServiceChargesForStones.setStoneCatCode(catCode);
				
				franchiseeServiceChargesForStones.setStoneRate(BigDecimal.valueOf(newCalcRate));
				franchiseeServiceChargesForStones.setStoneWt(stoneWt);
				franchiseeServiceChargesForStones.setStoneAmount(BigDecimal.valueOf(newAmount));
				franchiseeChargesModelForStones.add(franchiseeServiceChargesForStones);
				// The shared list is set again after each addition. When no stone qualifies, the
				// setter is never called.
				franchiseeChargesModelNewForQuot.setFranchiseeServiceChargesForQuotStones(franchiseeChargesModelForStones);
			}
		}
		return franchiseeChargesModelNewForQuot;
	}

	/**
	 * Rounds as the "#.##" pattern does: half even to at most two decimals. The ROOT symbols keep
	 * '.' as the separator so Double.valueOf can read the text back whatever the default locale.
	 */
	private static double roundToTwoPlaces(double value) {
		// For example, 0.125, which a double holds exactly, formats as 0.12, and 5221.2 stays
		// 5221.2. A new formatter is built on every call.
		return Double.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value));
	}
}
