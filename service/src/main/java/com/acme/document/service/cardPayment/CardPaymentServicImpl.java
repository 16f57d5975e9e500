/*
 * Serves card-swipe payments: it reads the master records behind a cashier's device, records and
 * updates card transactions, lists a customer's open transactions after polling live status,
 * builds a filtered transaction report, and reconciles a settlement CSV against stored
 * transactions. Every query and every new row is scoped to the tenant and company codes from
 * documentDataRepository.getTenantIdentity(). Device lookup runs as a chain:
 * getMachineDeviceDetails gives a device code, getMachineProviderDetails treats it as a machine
 * master code, and getMachineDetails follows the provider code found there. Reconciliation needs
 * the header list from getReconcilationFileColumnList before getReconcilationFileData can key the
 * data rows. Both CSV readers share the static headerColumnNumber.
 */
package com.acme.document.service.cardPayment;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.ActivityLog;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.ActivityLogService;
import com.acme.document.core.constant.ModuleNames;
import com.acme.document.core.model.FieldDetail;
import com.acme.document.core.model.MachineDetails;
import com.acme.document.core.model.MachineDeviceDetails;
import com.acme.document.core.model.MachineProviderDetails;
import com.acme.document.core.model.UploadBilledTransactionDetails;
import com.acme.document.core.persistence.document.CardTransactionDetails;
import com.acme.document.core.persistence.document.ReconcilationExceptionReport;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMasterDetailId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.master.MasterUtilitiesService;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

@Service
public class CardPaymentServicImpl implements CardPaymentService{

	@Autowired
	private RestTemplate restTemplate;
	
	@Autowired
	private PineLabUrlHelperService pineLabUrlHelperService;
	
	@Autowired
	private MasterUtilitiesService masterUtilityService;
	
	@Autowired
	private DocumentDataRepository documentDataRepository;
		
	@Autowired
	private MasterService masterService;
	
	@Autowired
	private DateUtility dateUtilityService;
	
	@Autowired
	private PineLabTransactionService pineLabTransactionService;
	
	@Autowired
	private ActivityLogService activityLogService;
	
	// record number of the header row in reconciliation CSV files
	public static int  headerColumnNumber = 1;   
	
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public MachineDeviceDetails getMachineDeviceDetails(String employeeCode, Integer deviceCode) {
		Integer masterCode = 0;
		MachineDeviceDetails machineDeviceDetails = new MachineDeviceDetails();
		List<Integer> fieldNos = new ArrayList<Integer>();
		List<Integer> masterCodes = new ArrayList<>();
		fieldNos.add(1);
		fieldNos.add(2);
		if (deviceCode == 0) {
		List<Integer> masterCodeList =	masterUtilityService.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
					documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.CASHIER_AND_CARD_SWIPE_MACHINE_MAPPING, 1, employeeCode);
		if(masterCodeList.size()>0) {
	         masterCode = masterCodeList.get(0);
		}
		} else {
		 masterCodes = masterUtilityService.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(),
					documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.CASHIER_AND_CARD_SWIPE_MACHINE_MAPPING, 2, String.valueOf(deviceCode));
		 if(masterCodes.size()>0) {
			 masterCode = masterCodes.get(0);
		 }
		}

		// Only fields 1 and 2 are asked for. The cashier name is the lookup value of field 1, and
		// the device code is the plain value of field 2.
		List<FieldDetail> fieldValues = masterUtilityService.getMasterFieldValues(MasterTypes.CASHIER_AND_CARD_SWIPE_MACHINE_MAPPING, masterCode, 0, fieldNos);
		for (FieldDetail fieldValue : fieldValues) {
			if (fieldValue.getFieldNo() == 1)
				machineDeviceDetails.setCashierName(fieldValue.getFieldLookupValue());
			if (fieldValue.getFieldNo() == 2)
				machineDeviceDetails.setDeviceCode(fieldValue.getFieldValue());
		}
		return machineDeviceDetails;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public MachineProviderDetails getMachineProviderDetails(String deviceCode) {
		int masterCode = Integer.parseInt(deviceCode);
		MachineProviderDetails machineProviderDetails = new MachineProviderDetails();
		List<Integer> fieldNos = new ArrayList<Integer>();
		machineProviderDetails.setMasterCode(masterCode);
		fieldNos.add(1);
		fieldNos.add(2);
		fieldNos.add(3);
		fieldNos.add(4);
		fieldNos.add(5);
		List<FieldDetail> fieldValues = masterUtilityService.getMasterFieldValues(MasterTypes.CARD_SWIPE_MACHINE, masterCode, 0, fieldNos);
		for (FieldDetail fieldValue : fieldValues) {
			if (fieldValue.getFieldNo() == 1)
				machineProviderDetails.setCardSwipeDeviceName(fieldValue.getFieldValue());
			else if (fieldValue.getFieldNo() == 2)
				machineProviderDetails.setCardSwipeDeviceProvider(fieldValue.getFieldValue());
			else if (fieldValue.getFieldNo() == 3) 
				machineProviderDetails.setLocation(fieldValue.getFieldValue());
			else if (fieldValue.getFieldNo() == 4) 
				machineProviderDetails.setImeiNumber(fieldValue.getFieldValue());
			else if (fieldValue.getFieldNo() == 5) 
				machineProviderDetails.setPosStoreCode(fieldValue.getFieldValue());
		}
		return machineProviderDetails;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public MachineDetails getMachineDetails(MachineProviderDetails machineProvideDetails) {
		List<Integer> fieldNos = new ArrayList<Integer>();
		MachineDetails machineDetails = new MachineDetails();
		Integer masterCode = Integer.parseInt(machineProvideDetails.getCardSwipeDeviceProvider());
		fieldNos.add(1);
		fieldNos.add(2);
		fieldNos.add(3);
		fieldNos.add(4);
		List<FieldDetail> fieldValues = masterUtilityService.getMasterFieldValues(MasterTypes.CARD_SWIPE_MACHINE_PROVIDER, masterCode, 0, fieldNos);
		for (FieldDetail fieldValue : fieldValues) {
			if (fieldValue.getFieldNo() == 1)
				machineDetails.setName(fieldValue.getFieldValue());
			else if (fieldValue.getFieldNo() == 2)
				machineDetails.setCompany(fieldValue.getFieldLookupValue());
			else if (fieldValue.getFieldNo() == 3) 
				machineDetails.setMerchantId(Integer.parseInt(fieldValue.getFieldValue()));
			else if (fieldValue.getFieldNo() == 4)
				machineDetails.setSecurityToken(fieldValue.getFieldValue());
		}
		return machineDetails;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public CardTransactionDetails addCardTransactionEntry(CardTransactionDetails cardTransactionDet) {
		// Inserts or updates the entity built by getCardTransactionEntity within the document
		// transaction manager.
		return documentDataRepository.saveOrUpdate(cardTransactionDet);
	}

	
	@Override
	public CardTransactionDetails getCardTransactionEntity(UploadBilledTransactionDetails uploadBilledTransactionDet) {
	CardTransactionDetails cardTransDet = new CardTransactionDetails();	
	cardTransDet.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
	cardTransDet.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
	cardTransDet.setTransactionNumber(uploadBilledTransactionDet.getTransactionNumber());
	cardTransDet.setTotalInvoiceAmount(new BigDecimal(uploadBilledTransactionDet.getTotalInvoiceAmount()));
	cardTransDet.setAmount(new BigDecimal(uploadBilledTransactionDet.getAmount()));   
	cardTransDet.setReferenceId(Integer.parseInt(uploadBilledTransactionDet.getReferenceId()));
	cardTransDet.setEmployeeId(uploadBilledTransactionDet.getEmployeeId());  
	cardTransDet.setStatus(uploadBilledTransactionDet.getStatus());
	cardTransDet.setDeviceCode(uploadBilledTransactionDet.getDeviceCode());
	cardTransDet.setCustomerCode(uploadBilledTransactionDet.getCustomerCode()); 
	// 0 marks that no document is linked yet. getAllTransactionDetails relies on this to pick
	// completed rows without a document, and updateDocumentOwnCodeAganistTransaction replaces it
	// later.
	cardTransDet.setDocumentOwnCode(0L);
	dateUtilityService.getLocalDateTime();
	// The upload time comes from the server clock. checkTransactionIsCompletedOrNot compares
	// against the same clock's current day, so both must run in the same time zone to find the
	// row.
	cardTransDet.setUploadDateTime(LocalDateTime.now());
	cardTransDet.setLogCode(documentDataRepository.getTenantIdentity().getLogCode());
	cardTransDet.setCardCode(uploadBilledTransactionDet.getCardCode());
	cardTransDet.setCardTypeCode(uploadBilledTransactionDet.getCardTypeCode());
	return cardTransDet;
	}
	
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public int updateCardTransactionEntry(UploadBilledTransactionDetails uploadBilledTransactionDet) {
		String sqlQuery = " Update CardTransactionDetails set status=:status "
				+ "  where referenceId =:referenceId and compCode=:compCode and tenantCode=:tenantCode ";
		Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
		hqlQuery.setParameter("status", uploadBilledTransactionDet.getStatus());
		hqlQuery.setParameter("referenceId", Integer.parseInt(uploadBilledTransactionDet.getReferenceId()));
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		return hqlQuery.executeUpdate();
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public int getMasterCodeOfCardType(String cardTypeName) {
		Integer masterCode = 0;
		List<Integer> masterCodeList = masterUtilityService.getMasterCodeFromFieldValue(
				documentDataRepository.getTenantIdentity().getCompCode(),
				documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_CREDITCARDTYPE, 1, cardTypeName);
		if (masterCodeList.size() > 0) {
			masterCode = masterCodeList.get(0);
		}
		return masterCode;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public int getMasterCodeOfCardName(String cardName) {
		Integer masterCode = 0;
		List<Integer> masterCodeList = masterUtilityService.getMasterCodeFromFieldValue(
				documentDataRepository.getTenantIdentity().getCompCode(),
				documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_CREDITCARD, 5, cardName);
		if (masterCodeList.size() > 0) {
			masterCode = masterCodeList.get(0);
		}
		return masterCode;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public int addMasterRecordEntries(Integer masterType, String description, Map<Integer, Object> masterData) {
		SecondaryMaster secMaster = getSecondaryMasterRecord(masterType, description);
		SecondaryMasterDetail secMasterDet = null;
		SecondaryMasterDetailId secMasterDetId = null;
		MasterFieldDefinitionId masterFieldDefId = null;
		List<SecondaryMasterDetail> secMasterDetails = new ArrayList<SecondaryMasterDetail>();
		List<Integer> fieldNos = getFieldNosOfMaster(masterType);
		for (Integer i : fieldNos) {
			secMasterDet = new SecondaryMasterDetail();
			secMasterDetId = new SecondaryMasterDetailId();
			masterFieldDefId = new MasterFieldDefinitionId();
			masterFieldDefId.setMasterType(masterType);
			secMasterDetId.setFieldNo(i);
			secMasterDet.setId(secMasterDetId);
			secMasterDet.setMasterType(masterType);
			secMasterDet.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
			secMasterDet.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			secMasterDet.setFieldValue(masterData.get(i).toString());
			secMasterDet.setFieldLookupValue("");
			secMasterDetails.add(secMasterDet);
		}
		secMaster.setSecondaryMasterDetail(secMasterDetails);
		List<String> listOfValidationMessages = new ArrayList<String>();
		masterService.add(secMaster, listOfValidationMessages);
		return secMasterDet.getMasterCode();
	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<Integer> getFieldNosOfMaster(Integer masterType) {
		String queryString = " Select id.fieldNo from MasterFieldDefinition  "
				+ "where id.masterType =:masterType  and id.tenantCode =:tenantCode and id.applicationCode =:applicationCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("masterType", masterType);
		List<Integer> fieldList = hqlQuery.list();
		return fieldList;
	}

	/**
	 * Builds an unsaved top-level master header: no parent, level 0, active and visible, with the
	 * given description. addMasterRecordEntries attaches the detail rows to it.
	 */
	public SecondaryMaster getSecondaryMasterRecord(Integer masterType, String description) {
		SecondaryMaster secMaster = new SecondaryMaster();
		secMaster.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		secMaster.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		secMaster.setMasterType(masterType);
		secMaster.setDescription(description);
		secMaster.setParentCode(0);
		secMaster.setLevelNo(0);
		secMaster.setMainParentCode(0);
		secMaster.setOtherMasterParentCode(0);
		secMaster.setOtherMasterParentMasterType(0);
		secMaster.setCancelFlag(false);
		secMaster.setUnusable(false);
		secMaster.setInvisible(false);
		secMaster.setFixedEntry(false);
		secMaster.setUserCode(0);
		secMaster.setSecondLanguageDescription("");
		return secMaster;
	}

	@Override
	public Map<Integer, Object> getCreditCardEntry(String cardName, String cardType) {
		Map<Integer, Object> creditCardData = new HashMap<Integer, Object>();
		for (int fieldNo = 1; fieldNo <= 5; fieldNo++) {
			if (fieldNo == 1)
				creditCardData.put(fieldNo, cardName);
			else if (fieldNo == 2)
				creditCardData.put(fieldNo, 0);
			else if (fieldNo == 3)
				creditCardData.put(fieldNo, cardType);
			else if (fieldNo == 4)
				creditCardData.put(fieldNo, 4);
			else if (fieldNo == 5)
				creditCardData.put(fieldNo, cardName);
		}
		return creditCardData;
	}

	@Override
	public Map<Integer, Object> getCreditCardTypeEntry(String cardType) {
		Map<Integer, Object> creditCardTypeData = new HashMap<Integer, Object>();
		for (int fieldNo = 1; fieldNo <= 1; fieldNo++) {
			if (fieldNo == 1)
				creditCardTypeData.put(fieldNo, cardType);
		}
		return creditCardTypeData;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public int updateDocumentOwnCodeAganistTransaction(long docOwnCode, int referenceId) {
		String sqlQuery = " Update CardTransactionDetails set documentOwnCode=:docOwnCode,documentStatus=0 "
				+ "  where referenceId =:referenceId and compCode=:compCode and tenantCode=:tenantCode ";
		Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
		hqlQuery.setParameter("docOwnCode", docOwnCode);
		hqlQuery.setParameter("referenceId", referenceId);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		return hqlQuery.executeUpdate();
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<UploadBilledTransactionDetails> getAllTransactionDetails(
			UploadBilledTransactionDetails uploadbillTranDet) {
		List<UploadBilledTransactionDetails> tranDet = null ;
		List<UploadBilledTransactionDetails> checkRefrenceIdStatus = null ;
		
		String transDet = " select ctd.transactionNumber as transactionNumber,ctd.amount as totalAmount,ctd.totalInvoiceAmount as invoiceAmount"
				+ " ,  ctd.referenceId as pineLabTransactionRefId,ctd.deviceCode as deviceCode,ctd.cardNumber as cardNo"
				+ " ,  ctd.cardType as cardType,ctd.cardCode as cardCode,ctd.cardTypeCode as cardTypeCode,sm.description as cardName"
				+ " ,  ctd.approvalDateTime as approvalDateTime,pm.description as employeeName,sm1.description as deviceName,ctd.status as status "
				+ " from CardTransactionDetails ctd join PrimeMaster pm on pm.tenantCode=ctd.tenantCode and pm.compCode=ctd.compCode"
				+ " and pm.masterCode=ctd.employeeId  and pm.masterType=602"
				+ " left join SecondaryMaster sm  on ctd.tenantCode=sm.tenantCode and ctd.compCode=sm.compCode and ctd.cardCode=sm.masterCode  and sm.masterType=210"
				+ " left join SecondaryMaster sm1  on ctd.tenantCode=sm1.tenantCode and ctd.compCode=sm1.compCode and ctd.deviceCode=sm1.masterCode  and sm1.masterType=225"
				+ " where ctd.tenantCode=:tenantCode  and ctd.compCode=:compCode and ctd.customerCode=:customerCode and ctd.status!=3 "
				+ " and((ctd.documentOwnCode=0 and ctd.status=2) or (ctd.documentOwnCode>0 and ctd.documentStatus!=0) or(ctd.status=1))";
				Query query = documentDataRepository.createQuery(transDet);
				query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			    query.setParameter("customerCode", uploadbillTranDet.getCustomerCode());
				// Aliases are mapped onto UploadBilledTransactionDetails properties by name, so
				// each alias in the select must match a property of that class.
				query.setResultTransformer(Transformers.aliasToBean(UploadBilledTransactionDetails.class));		
				tranDet = query.list();
				
				// Status is held as text here, so the comparison is against the string "1".
				checkRefrenceIdStatus = tranDet.stream().
						filter(m->m.getStatus().compareTo("1")==0).
					              collect(Collectors.toList());
				
		
			MachineDeviceDetails machineDevDetails = new 	MachineDeviceDetails();
			MachineProviderDetails machineProviderDetails = new MachineProviderDetails();
			MachineDetails machineDetails = new MachineDetails();
			// Device, provider and machine details are loaded from the first uploaded row and
			// reused for later rows. They are reloaded when the device code read back is null or
			// differs from the row's device code.
			for(UploadBilledTransactionDetails getStatus : checkRefrenceIdStatus) {
				Map<String, Object> transStatus = null;
			if(machineDevDetails.getDeviceCode()==null || !machineDevDetails.getDeviceCode().equals(String.valueOf(getStatus.getDeviceCode()))) {
			      machineDevDetails = getMachineDeviceDetails(getStatus.getEmployeeId(), getStatus.getDeviceCode());
				  machineProviderDetails = getMachineProviderDetails(String.valueOf(getStatus.getDeviceCode()));
				  machineDetails = getMachineDetails(machineProviderDetails);
			      }
			// The query stores the reference id under the pineLabTransactionRefId alias. It is
			// copied into referenceId because the status call reads the row's referenceId.
			getStatus.setReferenceId(String.valueOf(getStatus.getPineLabTransactionRefId()));
			transStatus = pineLabTransactionService.getTransactionStatus(machineProviderDetails, machineDetails, getStatus);

			  // Only an uploadstatus of "2" keeps the row. A null response, a response without the
			  // key, or any other value removes it. A kept row is removed and added again, which
			  // moves it to the end of the list, and its response must carry cardNumber.
			  if(transStatus!=null && transStatus.containsKey("uploadstatus")) {
			  if(transStatus.get("uploadstatus").toString().compareTo("2")==0) {
			
				  tranDet.remove(getStatus);
				  getStatus.setCardNo(transStatus.get("cardNumber").toString());
				  tranDet.add(getStatus);
			  }
			  else {
				  tranDet.remove(getStatus);
			  }
			  
			}
			  else {
				  tranDet.remove(getStatus);
			  }
			}
		return tranDet;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public Map<String, Object> checkTransactionIsCompletedOrNot(UploadBilledTransactionDetails uploadbillTranDet) {
		Map<String, Object> res = null;
		Criteria criteria = documentDataRepository.createCriteria(CardTransactionDetails.class);
		Criteria criteria1 = criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				                     .add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				                     .add(Restrictions.eq("employeeId", uploadbillTranDet.getEmployeeId()))
				                     .add(Restrictions.eq("customerCode", uploadbillTranDet.getCustomerCode()))
				                     .add(Restrictions.eq("amount", new BigDecimal(uploadbillTranDet.getAmount())))
									 .add(Restrictions.eq("deviceCode", uploadbillTranDet.getDeviceCode()));
		dateUtilityService.getLocalDate();
		// The window covers the whole of the server's current date, up to the next midnight.
		Criteria criteria2 = criteria1.add(Restrictions.ge("uploadDateTime", LocalDate.now().atStartOfDay()));
		dateUtilityService.getLocalDate();
		criteria2.add(Restrictions.lt("uploadDateTime", LocalDate.now().plusDays(1).atStartOfDay()))
				    .add(Restrictions.eq("status", "1"));
		
		ProjectionList projList = Projections.projectionList();
		projList.add(Projections.property("documentOwnCode"),"documentOwnCode");
		projList.add(Projections.property("status"),"status");
		projList.add(Projections.property("referenceId"),"referenceId");
		criteria.setProjection(projList);
		criteria.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		res = (Map<String, Object>) criteria.uniqueResult();
		return res;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public CardTransactionDetails getCardTransactionDetails(UploadBilledTransactionDetails uploadbillTranDet) {
		Criteria criteria  = documentDataRepository.createCriteria(CardTransactionDetails.class);
		criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
		                  .add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
		                  .add(Restrictions.eq("referenceId", Integer.parseInt(uploadbillTranDet.getReferenceId())));

		return (CardTransactionDetails)criteria.uniqueResult();
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public int updateCancelOrRestoreFlag(long documentOwnCode,OperationType action) {
		int status = 0;
		if(action==OperationType.CANCEL)
			status =  1;
		else if(action==OperationType.DELETE)
			status  = 2;
		
		String sqlQuery = " Update CardTransactionDetails set documentStatus=:status "
				+ "  where  compCode=:compCode and tenantCode=:tenantCode and documentOwnCode=:documentOwnCode ";
		Query hqlQuery = documentDataRepository.createQuery(sqlQuery);
		hqlQuery.setParameter("status", status);
		hqlQuery.setParameter("documentOwnCode", documentOwnCode);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		return hqlQuery.executeUpdate();
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public List<Map<String,Object>> getCardPaymentTransactionReportData(Map<String, Object> reqData) {
		
		String customerFilter = "";
		String employeeFilter = "";
		String branchFilter = "";
		String deviceFilter = "";
		String appendAnd = "";
		String dateFilter = "";
		Integer customerCode = Integer.parseInt(reqData.get("customerCode").toString());
		String fromDate =reqData.get("fromDate").toString();
		LocalDate formattedDate = null;
		LocalDateTime fromDateTime = null;
		LocalDateTime toDateTime = null;
		if(customerCode>0) {
			customerFilter = " ctd.customerCode=:customerCode ";
		}
		Integer employeeId = Integer.parseInt(reqData.get("employeeId").toString());
		if(employeeId>0) {
			if(customerCode>0)
			employeeFilter = " and ctd.employeeId=:employeeId ";
			else
			employeeFilter = " ctd.employeeId=:employeeId ";
		}
		Integer branchCode = Integer.parseInt(reqData.get("branchCode").toString());
		if(branchCode>0) {
			// The branch is matched against the text value of field 3 in the device's master
			// detail row, which is why the code is later bound as a string.
			if(customerCode>0 || employeeId > 0) 
			branchFilter = " and smd.fieldValue=:branchCode ";
		    else
		    branchFilter = "smd.fieldValue=:branchCode";	
		}
		Integer deviceCode = Integer.parseInt(reqData.get("deviceCode").toString());
		if(deviceCode>0) {
			if(customerCode>0 || employeeId>0 || branchCode >0) 
			deviceFilter = " and ctd.deviceCode=:deviceCode ";
		    else
			deviceFilter = " ctd.deviceCode=:deviceCode ";
		}
		// The date filter covers one day only, the whole of fromDate up to the next midnight.
		if(fromDate.length()>0) {
		// fromDate is parsed by dateUtilityService. The window then runs from that day's midnight
		// up to, but not including, the next midnight.
		formattedDate = dateUtilityService.getLocalDateFormattedString(fromDate);
		fromDateTime = formattedDate.atStartOfDay();
		toDateTime	= formattedDate.plusDays(1).atStartOfDay();
			if(customerCode>0 || employeeId>0 || branchCode >0 || deviceCode>0) 
			dateFilter = " and ctd.uploadDateTime>=:fromDateTime and ctd.uploadDateTime <:toDateTime ";
		    else
			dateFilter = " ctd.uploadDateTime>=:fromDateTime and ctd.uploadDateTime <:toDateTime ";
		}
		
		if(customerCode>0 || employeeId>0 || branchCode >0 || deviceCode>0 || fromDate.length()>0)
		appendAnd = "and";
		List<Map<String,Object>> transactionDet = new ArrayList<>();
		StringBuilder tranDetQuery = new StringBuilder();
		tranDetQuery.append("select ctd.transactionNumber as transactionNumber,ctd.amount as amount,"
				+ "ctd.totalInvoiceAmount as totalInvAmount, "
				+ " ctd.referenceId as referenceId,ctd.status As transactionStatus,ctd.uploadDateTime as uploadDateTime,"
				+ "ctd.approvalDateTime as approvalDateTime ,"
				+ " ctd.cardNumber as cardNumber,ctd.employeeId as employeeId,ctd.deviceCode as cardSwipeMachineId , "
				+ " (case when ctd.status=1 then 'Uploaded' else (case when ctd.status=2 then 'Completed'"
				+ " else (case when ctd.status=3 then 'Cancelled' end)end)end) as status "
				+ " ,smd.fieldLookupValue as branchName,dn.description as deviceName,em.description as employeeName,cu.description as customerName,"
				+ "COALESCE(dms.description,'') as documentName ,smd1.fieldValue as cardName "
				+ " from CardTransactionDetails ctd "
				+ "join SecondaryMasterDetail smd "
				+ " on ctd.deviceCode=smd.masterCode and ctd.tenantCode=smd.tenantCode and ctd.compCode=smd.compCode and "
				+ " smd.masterType=225 and smd.id.fieldNo=3 "
				+ " join SecondaryMaster dn on dn.masterCode=ctd.deviceCode and dn.tenantCode=ctd.tenantCode and dn.compCode=ctd.compCode and dn.masterType=225 "
				+ " join PrimeMaster em on em.tenantCode=ctd.tenantCode and em.compCode=ctd.compCode and em.masterCode=ctd.employeeId and em.masterType=602 "
				+ " join PrimeMaster cu on cu.tenantCode=ctd.tenantCode and cu.compCode=ctd.compCode and cu.masterCode=ctd.customerCode and cu.masterType=501 "
				+ " left join DocumentMain dm on ctd.documentOwnCode=dm.ownCode and ctd.tenantCode=dm.tenantCode and ctd.compCode=dm.compCode "
				+ "  left join DocMaster dms on dm.documentMasterCode=dms.documentMasterCode and dm.tenantCode=dms.tenantCode and dm.compCode=dms.compCode "
				+ "left join DocumentPaymentDetail dpd on dpd.documentOwnCode= ctd.documentOwnCode and dpd.cardSwipeReferenceId=ctd.referenceId and dpd.paymentType=3 "
				+ "left join SecondaryMasterDetail smd1 on "
				+ "dpd.creditCardCode =smd1.masterCode and smd1.tenantCode=:tenantCode and smd1.compCode=:compCode "
				+ "and smd1.id.fieldNo=1 and smd1.masterType=210 ")
				.append(" where")
				.append(customerFilter+" ")
				.append(employeeFilter+" ")
				.append(branchFilter+" ")
				.append(deviceFilter+"")
				.append(dateFilter+"")
				.append(appendAnd+"")
				.append("  ctd.tenantCode=:tenantCode and ctd.compCode=:compCode GROUP BY ctd.referenceId ");
		Query query = documentDataRepository.createQuery(tranDetQuery.toString());
		// Each parameter is bound under the same condition that put its placeholder into the query
		// text, so the names bound always match the query.
		if(customerCode>0) {
			query.setParameter("customerCode", customerCode);
		}
		if(employeeId>0) {
			// employeeId is bound as a string to match the text-typed employee id on the
			// transaction.
			query.setParameter("employeeId", String.valueOf(employeeId));
		}
		if(deviceCode>0) {
			query.setParameter("deviceCode", deviceCode);
		}
		if(branchCode>0) {
			query.setParameter("branchCode", String.valueOf(branchCode));
		}
		if(fromDate.length()>0) {
			query.setParameter("fromDateTime", fromDateTime);
			query.setParameter("toDateTime", toDateTime);
		}
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);		
		transactionDet = query.list();
		
		
		return transactionDet;
	}

	@Override
	public boolean validateReconcilationFile(List<String> csvFileColumnList ,  List<String> requiredColumn) {
		int presentCount = 0;
		if(csvFileColumnList!=null && csvFileColumnList.size()>0) {
			for(String reqColumn : requiredColumn) {
				for(String csvFileColumn : csvFileColumnList) {
					if(reqColumn.equalsIgnoreCase(csvFileColumn)) {
						presentCount++;
					}
				}
			}
		}
		if(presentCount==requiredColumn.size()) {
			return true;
		}
		else {
		return false;
	}
	}

	@Override
	public List<String> getReconcilationFileColumnList(String filePath) throws IOException {
		List<String> columnList = new ArrayList<String>();
		if(filePath!=null) {
			try (Reader in = new FileReader(filePath)) {
			Iterable<CSVRecord> records = CSVFormat.DEFAULT.withIgnoreEmptyLines(true).parse(in);
			for (CSVRecord record : records) {
			if(record.getRecordNumber()==headerColumnNumber) {
			for(int i =0; i<record.size();i++) {
				columnList.add(record.get(i));
			}
			}
		}
			}
		}
		return columnList;
	}

	@Override
	public List<Map<String,String>> getReconcilationFileData(String filePath,List<String> columnList) throws IOException {
		List<Map<String, String>> reconcileFileData = new ArrayList<>();
		LinkedHashMap<String, String> columnData = null;
		if(filePath!=null) {
			try (Reader in = new FileReader(filePath)) {
			Iterable<CSVRecord> records = CSVFormat.DEFAULT.withIgnoreEmptyLines(true).parse(in);
			for (CSVRecord record : records) {
			if(record.getRecordNumber()!=headerColumnNumber) {
				columnData = new LinkedHashMap<String, String>(); 
				for(int i =0; i<columnList.size();i++) {
					columnData.put(columnList.get(i), record.get(i));
				}
				reconcileFileData.add(columnData);
			}
		}
			}
		}
		return reconcileFileData;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,  readOnly = false)
	public List<CardTransactionDetails> getReconcilatedTransactionDetails() {
		Criteria criteria = documentDataRepository.createCriteria(CardTransactionDetails.class);
		Criterion recStatus1 =  Restrictions.isNull("reconcilationStatus");
		Criterion recStatus2 =  Restrictions.ne("reconcilationStatus", 1);
		criteria.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				                     .add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				                     .add(Restrictions.or(recStatus1,recStatus2))
				                     .add(Restrictions.isNotNull("cardNumber"))
				                     .add(Restrictions.isNotNull("MID"))
				                     .add(Restrictions.isNotNull("TID"));
		
		return criteria.list();
	}

	/**
	 * Reconciles settlement CSV rows against candidate transactions, matching each row by its
	 * numeric "Cloud Ref ID". A matched row whose amount, card number and TID agree counts as settled
	 * and its card issuer and type are queued for write-back; otherwise it is a mismatch with status
	 * 2, 3 or 4 (the last check that fails). A row whose id has no candidate is recorded as absent
	 * with status 6.
	 * The input maps are changed in place. A reference id repeated in the file is processed once
	 * per row.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED,  readOnly = false)
	public List<CardTransactionDetails> reconcilePineLabTransactionData(List<Map<String,String>>  settledData,List<CardTransactionDetails> cardTransactionData) {
	
		List<Integer> settledEntries = new ArrayList<>();
		List<Integer> amountMismatchEntries = new ArrayList<>();
		List<Integer> cardnumberMismatchEntries = new ArrayList<>();
		List<Integer> tidMismatchEntries = new ArrayList<>();
		List<Integer> midMismatchEntries = new ArrayList<>();
		List<CardTransactionDetails> settledRecData = new ArrayList<>();
		List<Map<String,String>> absentEntries = new ArrayList<>(); 
		List<Map<String,String>> misMatchEntries = new ArrayList<>();
	    List<Map<String, Object>> updateCardDetails = new ArrayList<Map<String, Object>>();
		int settledEntryCount = 0 , absentEntryCount = 0 , misMatchEntryCount = 0 ; 
		CardTransactionDetails temp = null;
		for(Map<String, String> settledEntry : settledData) {
			int reconcileStatus = 0;
			CardTransactionDetails cardTraDet =null;
			if(settledEntry.containsKey("Cloud Ref ID")) {
				// The reference id must parse as an int. The first candidate with the same id is
				// taken.
				int  referenceId = Integer.parseInt(settledEntry.get("Cloud Ref ID"));
			    cardTraDet = cardTransactionData.stream().
				    filter(m->m.getReferenceId()==referenceId).
				     findAny().orElse(null);
			    reconcileStatus = cardTraDet!=null ? 0 : 6 ;
			    // The match is kept in temp so the mismatch branch can copy its customer, employee
			    // and transaction number into the row.
			    temp = cardTraDet;
			}
			// Checks run in order and each failure overwrites the status. For example, a row with
			// a wrong amount and a wrong TID ends with status 4, not 2.
			if(settledEntry.containsKey("Amount") && cardTraDet!=null) {
			    BigDecimal amount = new BigDecimal(settledEntry.get("Amount"));
			    if(cardTraDet.getAmount().compareTo(amount)!=0) {
				    reconcileStatus = 2;
			      }
			 }
			 if(settledEntry.containsKey("Card No") && cardTraDet!=null) {
			    String cardNumber = settledEntry.get("Card No");
			    // Card numbers must be equal as exact strings, with no masking or trimming.
			    if(cardTraDet.getCardNumber().compareTo(cardNumber)!=0) {
			    	 reconcileStatus = 3;
			    }
			 }
			 if(settledEntry.containsKey("TID") && cardTraDet!=null) {
			    String tid = settledEntry.get("TID");
			    if(cardTraDet.getTID().compareTo(tid)!=0) {
					reconcileStatus = 4;
			    }
			  }
			 // Only settled rows queue their card issuer and card type for write-back to the
			 // document's payment row.
			 if(cardTraDet!=null && reconcileStatus==0) {
				 settledEntries.add(cardTraDet.getReferenceId());
				 Map<String, Object> cardDet = new HashMap<>();
				 cardDet.put("cardName",settledEntry.get("Card Issuer"));
				 cardDet.put("cardType",settledEntry.get("Card Type"));
				 cardDet.put("referenceId",cardTraDet.getReferenceId());
				 cardDet.put("documentOwnCode", cardTraDet.getDocumentOwnCode());
				 updateCardDetails.add(cardDet);
				 settledRecData.add(cardTraDet);
				 settledEntryCount++;
			 }
			 else if(reconcileStatus==6) {
				 settledEntry.put("reconcileStatus",String.valueOf(reconcileStatus));
				 absentEntries.add(settledEntry);
				 absentEntryCount++;
			 }
			 else {
			 // Mismatch rows get the stored customer, employee and transaction number, which the
			 // exception report later shows next to the file's own values.
			 settledEntry.put("reconcileStatus",String.valueOf(reconcileStatus));
			 settledEntry.put("customerCode", String.valueOf(temp.getCustomerCode()));
			 settledEntry.put("employeeCode", temp.getEmployeeId());
			 settledEntry.put("transactionNumber", temp.getTransactionNumber());
			 misMatchEntries.add(settledEntry);
			 misMatchEntryCount++;
			 temp = null;
			 }
		}
		
		if(!misMatchEntries.isEmpty()) { 		
				// Mismatch rows are split by final status into lists of reference ids, so that
				// each status can be written with one bulk update.
				amountMismatchEntries = misMatchEntries.stream().
						                        filter(m->m.get("reconcileStatus").compareTo("2")==0).
						                        mapToInt(m->Integer.parseInt(m.get("Cloud Ref ID"))).
						                        boxed().
						                        collect(Collectors.toList());
				
				cardnumberMismatchEntries = misMatchEntries.stream().
                                                            filter(m->m.get("reconcileStatus").compareTo("3")==0).
                                                            mapToInt(m->Integer.parseInt(m.get("Cloud Ref ID"))).
                                                            boxed().
                                                            collect(Collectors.toList());

				tidMismatchEntries = misMatchEntries.stream().
									   filter(m->m.get("reconcileStatus").compareTo("4")==0).
									   mapToInt(m->Integer.parseInt(m.get("Cloud Ref ID"))).
									   boxed().
									   collect(Collectors.toList());
				
				midMismatchEntries = misMatchEntries.stream().
									   filter(m->m.get("reconcileStatus").compareTo("5")==0).
									   mapToInt(m->Integer.parseInt(m.get("Cloud Ref ID"))).
									   boxed().
									   collect(Collectors.toList());
						
		}
		// The log is saved first because its own code is needed by every status update and
		// exception row below.
		ActivityLog activityLog = new ActivityLog();
		activityLog.setNarration1("Settled Entry: "+settledEntryCount+" MisMatch Entry: "+misMatchEntryCount+" Absent Entry:"+absentEntryCount);
		activityLog.setModuleCode(ModuleNames.CARD_PAYMENT_TRANSACTION);
		activityLog.setEntityCode(documentDataRepository.getTenantIdentity().getUserCode());
		activityLog = activityLogService.addActivityLog(activityLog);
		// Card details are written back only when a default card code is configured.
		// updatePaymentEntries then changes only payment rows that still carry that default code.
		int cardCode = getDefaultPineLabValue();
		if(cardCode!=0) {
			for (Map<String, Object> map : updateCardDetails) {
			updateCardDetails(map,cardCode);
			}
		}
		if(!settledEntries.isEmpty()) {
		updateReconcilationFlagOfEntries(settledEntries,1,activityLog.getOwnCode());
		}
		if(!amountMismatchEntries.isEmpty()) {
		updateReconcilationFlagOfEntries(amountMismatchEntries,2,activityLog.getOwnCode());
		}if(!cardnumberMismatchEntries.isEmpty()) {
		updateReconcilationFlagOfEntries(cardnumberMismatchEntries,3,activityLog.getOwnCode());
		}if(!tidMismatchEntries.isEmpty()) {
		updateReconcilationFlagOfEntries(tidMismatchEntries,4,activityLog.getOwnCode());
		}
		if(!midMismatchEntries.isEmpty()) {
		updateReconcilationFlagOfEntries(midMismatchEntries,5,activityLog.getOwnCode());
		}
		// The exception rows are built first, without saving, and each one is then saved on its
		// own through addAbsentEntries.
		List<ReconcilationExceptionReport> recExceptionEntries = addAbsentAndMismatchCardTransactionEntries(absentEntries, misMatchEntries,activityLog.getOwnCode());
	    recExceptionEntries.stream().
		   	         forEach(addAbsentEntries);
		
		return settledRecData;
		
	}
	
	/**
	 * Saves one exception report row through the repository; it is applied to each row built in
	 * reconcilePineLabTransactionData.
	 */
	Consumer<ReconcilationExceptionReport> addAbsentEntries = (data) -> documentDataRepository.save(data);

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public List<ReconcilationExceptionReport> addAbsentAndMismatchCardTransactionEntries(List<Map<String, String>> absentEntries,
			List<Map<String, String>> mismatchEntries,Integer activityLogCode) {
		ReconcilationExceptionReport recExcReport = null;
		List<ReconcilationExceptionReport> recExcepEntries = new ArrayList<>();
		for(Map<String, String> entry  :  absentEntries) {
			recExcReport = new ReconcilationExceptionReport();
			recExcReport.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
			recExcReport.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			recExcReport.setActivityLogId(activityLogCode);
			recExcReport.setAmount(new  BigDecimal(entry.get("Amount")).setScale(2));
			recExcReport.setCardNumber(entry.get("Card No"));
			recExcReport.setMid(entry.get("MID"));
			recExcReport.setTid(entry.get("TID"));
			recExcReport.setTransactionNumber("");
			recExcReport.setEmployeeId("");
			recExcReport.setCustomerCode(0);
			recExcReport.setReferenceId(Integer.parseInt(entry.get("Cloud Ref ID")));
			recExcReport.setReconcileStatus(Integer.parseInt(entry.get("reconcileStatus")));
			recExcepEntries.add(recExcReport);
		}
		for(Map<String, String>  entry :  mismatchEntries) {
			recExcReport = new ReconcilationExceptionReport();
			recExcReport.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
			recExcReport.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
			recExcReport.setActivityLogId(activityLogCode);
			recExcReport.setAmount(new  BigDecimal(entry.get("Amount")).setScale(2));
			recExcReport.setCardNumber(entry.get("Card No"));
			recExcReport.setMid(entry.get("MID"));
			recExcReport.setTid(entry.get("TID"));
			recExcReport.setTransactionNumber(entry.get("transactionNumber"));
			// Mismatch rows, like absent rows, take their reference id from "Cloud Ref ID".
			recExcReport.setReferenceId(Integer.parseInt(entry.get("Cloud Ref ID")));
			recExcReport.setReconcileStatus(Integer.parseInt(entry.get("reconcileStatus")));
			recExcReport.setEmployeeId(entry.get("employeeCode"));
			recExcReport.setCustomerCode(Integer.valueOf(entry.get("customerCode")));
			recExcepEntries.add(recExcReport);
		}
		return recExcepEntries;
	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public int updateReconcilationFlagOfEntries(List<Integer> settledEntries, Integer reconcilationStatus,Integer activityLogCode) {
		
		String updateRecStatus = "Update CardTransactionDetails  set reconcilationStatus=:reconcilationStatus"
				+ " , ActivityLogId =:activityLogCode  where referenceId IN(:settledEntries) and tenantCode=:tenantCode and compCode=:compCode ";
		
		Query query = documentDataRepository.createQuery(updateRecStatus);
		query.setParameterList("settledEntries", settledEntries);
		query.setParameter("reconcilationStatus", reconcilationStatus);
		query.setParameter("activityLogCode", activityLogCode);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		int i = 0;
		try {
			i = query.executeUpdate();
		} catch (Exception e) {
			      e.printStackTrace();
			      throw e;
		}
		return i;
		
	}
	
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public List<Map<String, Object>> getReconcilationExceptionReport(Integer activityLogId) {
		List<Map<String, Object>> reconcileExceptionData = new ArrayList<>();
		
		String recExce = " select rer.transactionNumber as transactionNumber,rer.amount as amount ,rer.referenceId as referenceId"
				+ " ,  rer.mid as mid,rer.tid as tid,rer.cardNumber as cardNumber,(case when rer.reconcileStatus=2 "
				+ "then 'Amount Mismatch' else (case   when rer.reconcileStatus=3 then 'CARD NUMBER MISMATCH' "
				+ " else (case  when rer.reconcileStatus=4 then 'TID MISMATCH' else (case   when rer.reconcileStatus=5 "
				+ "then 'MID MISMATCH' else (case  when rer.reconcileStatus=6 then 'Not Present' end)end)end)end)end) as status,"
				+ " pm.description as employeeName,cm.description as customerName "
				+ "from ReconcilationExceptionReport rer left join PrimeMaster pm on pm.tenantCode=rer.tenantCode and pm.compCode=rer.compCode "
				+ "and pm.masterCode=rer.employeeId  and pm.masterType=602 "
				+ "left join PrimeMaster cm on cm.tenantCode=rer.tenantCode and cm.compCode=rer.compCode "
				+ "and cm.masterCode=rer.customerCode and cm.masterType=501  where rer.activityLogId=:activityLogId "
				+ " and rer.tenantCode=:tenantCode and rer.compCode=:compCode ";
		
		Query query = documentDataRepository.createQuery(recExce);
		query.setParameter("activityLogId", activityLogId);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);		
		reconcileExceptionData = query.list();
		return reconcileExceptionData;
		
	}
	
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public void updateCardDetails(Map<String, Object> cardEntry,int defaultCardCode) {
		Map<String, Object> updatePaymentDetails =  new HashMap<>();
			int cardTypeCode  = getMasterCodeOfCardType(cardEntry.get("cardType").toString());
			if(cardTypeCode==0) {
			   Map<Integer, Object>	masterData = getCreditCardTypeEntry(cardEntry.get("cardType").toString());
				int masterCode = addMasterRecordEntries(211, cardEntry.get("cardType").toString(), masterData);	
				cardTypeCode = masterCode;
			}
			int cardCode =  getMasterCodeOfCardName(cardEntry.get("cardName").toString());
			if(cardCode==0) {
			   Map<Integer, Object>	masterData = getCreditCardEntry(cardEntry.get("cardName").toString(), cardEntry.get("cardType").toString());
			    int masterCode = addMasterRecordEntries(210, cardEntry.get("cardName").toString(), masterData);	
			    cardCode = masterCode;
			}
			updatePaymentDetails.put("cardTypeCode", cardTypeCode);
			updatePaymentDetails.put("cardCode", cardCode);
			updatePaymentDetails.put("referenceId", cardEntry.get("referenceId"));
			updatePaymentDetails.put("documentOwnCode", cardEntry.get("documentOwnCode"));
			updatePaymentEntries(updatePaymentDetails,defaultCardCode);

	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public int updatePaymentEntries(Map<String, Object>  updatePaymentDetails,int defaultCardCode) {
		int i =0;
		String hqlQuery = "  update DocumentPaymentDetail set creditCardCode=:creditCardCode ,cardSubTypeCode=:cardSubTypeCode "
				+ "where documentOwnCode=:documentOwnCode and  cardSwipeReferenceId=:cardSwipeReferenceId  "
				+ "and creditCardCode=:defaultCardCode ";
			Query sqlQuery = documentDataRepository.createQuery(hqlQuery);
			sqlQuery.setParameter("creditCardCode", Integer.parseInt(updatePaymentDetails.get("cardCode").toString()));
			sqlQuery.setParameter("cardSubTypeCode", Integer.parseInt(updatePaymentDetails.get("cardTypeCode").toString()));
			sqlQuery.setParameter("documentOwnCode", Long.parseLong(updatePaymentDetails.get("documentOwnCode").toString()));
			sqlQuery.setParameter("cardSwipeReferenceId", Integer.parseInt(updatePaymentDetails.get("referenceId").toString()));
			sqlQuery.setParameter("defaultCardCode", defaultCardCode);
			i = sqlQuery.executeUpdate();
			return i;
	}
	
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public int getDefaultPineLabValue() {
			int defaultCardCode  =0; 
			String hqlQuery = " select cs.fieldValue from CustomizationSettings cs "
					+ "where cs.id.tenantCode=:tenantCode  "
					+ "and cs.id.compCode=:compCode "
					+ "and cs.id.fieldNo=126 and cs.id.masterType=901";
			Query query = documentDataRepository.createQuery(hqlQuery);
			query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
			Object obj = query.uniqueResult();
			if(obj!=null) 
				defaultCardCode = Integer.parseInt(obj.toString());
			return defaultCardCode;
	}
}
