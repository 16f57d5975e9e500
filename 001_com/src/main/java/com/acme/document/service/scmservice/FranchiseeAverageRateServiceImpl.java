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
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Builds franchisee average rate rows for a document voucher and hands them to the SCM service,
 * which stores, updates, cancels, restores or deletes them.
 */
@Service
public class FranchiseeAverageRateServiceImpl extends BaseTransactionServiceForDocument
              implements FranchiseeAverageRateService {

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

	@Override
	public boolean franchiseeAvgRateOperation(DocumentMain documentMain, VoucherDetailsViewModel voucherDetailsViewModel,
					  DocumentVoucher documentVoucher, int actionRequest) {
		// Stays false for any operation other than CREATE or MODIFY, and nothing is persisted in
		// that case.
		boolean returnFlag = false;
		OperationType operationType = OperationType.getOperation(actionRequest);
		
		// Build rate models from the fine weights held in inventory
		if(!voucherDetailsViewModel.getFranchiseeAvgRateWithoutWtModel().isEmpty()) {
			List<Map<String,Object>> fineList = inventoryFranchiseeService.getFineFromInventory(documentMain.getOwnCode(),documentVoucher.getVoucherOwnCode());
			
			if(!fineList.isEmpty()) {
				List<FranchiseeAverageRateModel> franchiseeAverageRateModel = new ArrayList<FranchiseeAverageRateModel>();
				for(Map<String,Object> map : fineList) {
					FranchiseeAverageRateModel frModel = new FranchiseeAverageRateModel();
					frModel.setFranchiseeCode(voucherDetailsViewModel.getFranchiseeAvgRateWithoutWtModel().get(0).getFranchiseeCode());
					frModel.setFineRate(voucherDetailsViewModel.getFranchiseeAvgRateWithoutWtModel().get(0).getFineRate());
					// These casts assume the inventory map holds exactly these types under these
					// keys. Any other type throws ClassCastException.
					frModel.setTransactionType((Byte)map.get("transactionType"));    
					frModel.setQtyInUnitNet((BigDecimal) map.get("netwt"));        
					frModel.setQtyInUnitFine((BigDecimal)map.get("finewt"));
					// Rows rebuilt from inventory always start at item type 0, so the master
					// lookup below always runs for them.
					frModel.setItemType(0);
					frModel.setPurity((BigDecimal)map.get("purity"));         
					frModel.setPurityCode((Integer)map.get("purityCode"));
					frModel.setRate((BigDecimal)map.get("rate"));          
					BigDecimal amount = BigDecimal.ZERO;
					// Amount is fine rate times fine weight, rounded to 2 places half-up; for
					// example 5234.50 × 10.125 = 52999.3125, stored as 52999.31. It is computed
					// before the zero check, so the fine rate must be non-null even when the
					// inventory amount ends up being used.
					amount = frModel.getFineRate().multiply(frModel.getQtyInUnitFine());
					amount = amount.setScale(2, RoundingMode.HALF_UP);
					// A zero fine rate keeps the amount already held in inventory instead of the
					// computed zero.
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
				voucherDetailsViewModel.setFranchiseeAverageRateModel(franchiseeAverageRateModel);
			}
		}
		
		// Every row, including rows supplied by the caller, gets the document own code as its
		// sequence number.
		if(!voucherDetailsViewModel.getFranchiseeAverageRateModel().isEmpty()) {
			for(FranchiseeAverageRateModel franchiseeAverageRateModel : voucherDetailsViewModel.getFranchiseeAverageRateModel()) {
				franchiseeAverageRateModel.setSequenceNo( documentMain.getOwnCode());
			}
		}

		List<com.acme.document.core.persistence.document.DocumentLineitemField> doclinefield = customDocumentLazyLoadingService.getData(DocumentLineitemField.class,
						documentMain.getOwnCode(), documentDataRepository.getTenantIdentity().getFirmFinYearId());
		
		// The item code comes from the first line-item field with component code 5002. It stays 0
		// when there is none, and the master lookup then searches with code 0.
		int itemCode = 0;
		for (DocumentLineitemField documentLineitemField : doclinefield) {

			if (documentLineitemField.getId().getComponentCode() == 5002) {
				itemCode = Integer.parseInt(documentLineitemField.getComponentValue());
				break;
			}
		 }
		  
		     int itemType = 0;
			 // The rate model list must hold at least one entry here, because get(0) throws on an
			 // empty list. Only the first entry's item type decides whether the master lookup
			 // runs.
			 itemType =  voucherDetailsViewModel.getFranchiseeAverageRateModel().get(0).getItemType();	
			 
			 // A zero item type is replaced by field 6 of master type 108 for the item code, and
			 // the result is copied to every row. If the query finds no row, the type stays 0.
			 // uniqueResult throws if more than one row matches.
			 if (itemType==0) {
			String queryString = " SELECT COALESCE(fieldValue,0) FROM PrimeMasterDetail  WHERE masterType =:masterType AND id.fieldNo = 6 AND masterCode =:itemCode And compCode=:compCode And tenantCode=:tenantCode ";			
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("itemCode", itemCode);
			hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			hqlQuery.setParameter("masterType", 108);
			if(hqlQuery.uniqueResult() !=null) {
			itemType = Integer.valueOf(hqlQuery.uniqueResult().toString());
			}
			for(FranchiseeAverageRateModel franchiseeAverageRateModel : voucherDetailsViewModel.getFranchiseeAverageRateModel()) {
				franchiseeAverageRateModel.setItemType(itemType);
			}
			 }
				
		// Entities must be built after the item type and sequence number are set on the models,
		// because they copy those values.
		List<FranchiseeAverageRate> franchiseeAverageRateEntitys = getFranchiseeAverageRateEntity(documentMain, documentVoucher, voucherDetailsViewModel);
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
		// Yields one entity per rate model, and an empty list for no models. Company, tenant, date
		// and voucher fields come from the document and voucher; the rest come from each model.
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
			franchiseeAverageRateEntity.setVoucherSeries(documentVoucher.getVoucherSeries());
			franchiseeAverageRateEntity.setVoucherNo(documentVoucher.getVoucherNo());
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
		// The flag is never reassigned, so this returns false for every action, whatever the SCM
		// service does.
		boolean flag = false;
		OperationType operationType = OperationType.getOperation(action);
		switch (operationType) {
			case CANCEL:
				// Cancel and restore share one call, which is told the action through the
				// operation type.
				scmFranchiseeAverageRateService.cancelRestoreFranchiseeAverageRate(documentOwnCode, operationType);
				break;
			case RESTORE:
				scmFranchiseeAverageRateService.cancelRestoreFranchiseeAverageRate(documentOwnCode,	operationType);
				break;
			case DELETE:
				scmFranchiseeAverageRateService.deleteFranchiseeAverageRate(documentOwnCode,operationType);
				break;
			default:
				break;
		}
		return flag;
	}
	
	@SuppressWarnings("unchecked")
	private ResponseViewModel getInLocationofDoc(ResponseViewModel responseViewModel) {
		// The response data must be a list of DocumentDetails; any other element type fails with
		// ClassCastException during iteration.
		List<DocumentDetails> dataList = (List<DocumentDetails>) responseViewModel.getData();
		List<Map<String,Object>> locList = new ArrayList<Map<String,Object>>();
		for (DocumentDetails listVm : dataList) {
			Map<String,Object> newMap = new HashMap<String,Object>();
			String queryString = " Select  componentLookupValue  As locationName from DocumentField Where  documentOwncode =:documentOwnCode And componentCode = 4  and finYearCode=:finYearCode ";
			Query hqlQuery = documentDataRepository.createQuery(queryString);
			hqlQuery.setParameter("documentOwnCode", listVm.getDocumentOwnCode());
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
			// Location name is the lookup value of component 4 on the document. It is null when
			// the document has no such field, and more than one match throws.
			String locationName = (String) hqlQuery.uniqueResult();
			newMap.put("documentOwnCode", listVm.getDocumentOwnCode());
			newMap.put("locationName", locationName);
			
			newMap.put("docDate", listVm.getDocDate());
			locList.add(newMap);
		}
		// Replaces the response with maps keyed documentOwnCode, locationName and docDate, one map
		// per document in input order.
		responseViewModel = new ResponseViewModel(locList);
		return responseViewModel;
	}
  
	// Looks up the location master details for the location stored on the document
	public List<Map<String,Object>> checkForLocationOfDoc(long documentOwnCode) {
		Object locationCode = 0;
		List<Map<String,Object>> locList = new ArrayList<Map<String,Object>>();
		String queryString = " Select coalesce(componentValue ,0) from DocumentField Where  documentOwncode =:documentOwnCode And componentCode = 4 and finYearCode=:finYearCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("finYearCode", documentDataRepository.getTenantIdentity().getFirmFinYearId());
		
		// A missing location field is treated as code 0, and the code is then passed to the query
		// as text.
		locationCode =  hqlQuery.uniqueResult();
		if(locationCode==null) {
			locationCode = 0;
		}
		locationCode = locationCode.toString();
		
		// Gathers fields 1, 2, 5, 7 and 8 of the same master row for each master type 310 row
		// whose field 3 equals the location. The joins are left joins, so missing fields come back
		// null unless coalesced to 0.
		String sqlString = " Select a.fieldValue As locationCode , a.fieldLookupValue as locationName, b.fieldValue As quotationTypeCode ,  b.fieldLookupValue As quotationTypeName , c.fieldValue As franchiseeTypeCode , c.fieldLookupValue As franchiseeTypeName  ,coalesce(d.fieldValue,0) As billType , COALESCE( e.fieldValue ,0) AS ourBankCode, e.fieldLookupValue As ourBankName, COALESCE(f.fieldValue ,0) AS rateCalculationMethods  From PrimeMasterDetail a\t" + 
				"Left Join PrimeMasterDetail b on a.tenantCode = b.tenantCode  and a.compCode = b.compCode And a.id.mainTableOwnCode = b.id.mainTableOwnCode And b.id.fieldNo = 2  Left Join PrimeMasterDetail c on a.tenantCode = c.tenantCode and a.compCode = c.compCode  And a.id.mainTableOwnCode = c.id.mainTableOwnCode And c.id.fieldNo = 1 Left Join PrimeMasterDetail d on a.tenantCode = d.tenantCode and a.compCode = d.compCode And a.id.mainTableOwnCode = d.id.mainTableOwnCode And d.id.fieldNo = 5 Left Join PrimeMasterDetail e on a.tenantCode = e.tenantCode and a.compCode = e.compCode And a.id.mainTableOwnCode = e.id.mainTableOwnCode And e.id.fieldNo = 7  Left Join PrimeMasterDetail f on a.tenantCode = f.tenantCode and a.compCode = f.compCode And a.id.mainTableOwnCode = f.id.mainTableOwnCode And f.id.fieldNo = 8  Where a.tenantCode = :tenantCode and a.compCode = :compCode And a.masterType = 310 And a.id.fieldNo = 3  And a.fieldValue =:locationCode ";
		Query hqlQueryLoc = documentDataRepository.createQuery(sqlString);
		hqlQueryLoc.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQueryLoc.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQueryLoc.setParameter("locationCode", locationCode);
		// Each result row becomes a map keyed by the As aliases in the query. No match gives an
		// empty list.
		hqlQueryLoc.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		 locList = hqlQueryLoc.list();
		
		return locList;
	}

}
