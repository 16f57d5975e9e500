/*
 * Validates and persists master records held in two shapes, PrimeMaster and SecondaryMaster, and
 * passes each accepted change on to person tracking, to replication into other module tables and,
 * for location masters, to a location-to-branch link. The write operations share one pattern.
 * Validator messages are appended to a list the caller supplies, the repository call runs only
 * while that list is empty, and a null result (or 0 from remove) signals rejection. Adding or
 * changing an account-type prime master also derives a customer prime master and a GSTN secondary
 * master, and a failure in either is thrown as an exception. The remaining methods are mostly read
 * and update queries scoped by the tenant identity from documentDataRepository: purity and rate
 * lists per ItemType, audit history, delivery-date adjustment and tree level renumbering.
 */
package com.acme.document.service.master;

import com.acme.common.core.customenum.ItemType;
import com.acme.common.core.customenum.MasterTable;
import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.document.DayOfWeek;
import com.acme.common.core.persistence.LocationBranchInfo;
import com.acme.common.core.persistence.LocationBranchInfoId;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.RequestData;
import com.acme.common.data.model.RequestDataShort;
import com.acme.commons.core.accountmasters.AccountsMasterEntity;
import com.acme.commons.core.inventorymasters.InventoryLocationMasterEntity;
import com.acme.document.core.persistence.master.BranchInfo;
import com.acme.document.core.persistence.master.BranchInfoId;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.PrimeMaster;
import com.acme.document.core.persistence.master.PrimeMasterDetail;
import com.acme.document.core.persistence.master.PrimeMasterDetailId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMasterDetailId;
import com.acme.document.data.config.DistributedTransactionManager;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.data.repository.master.MasterDefinitionRepository;
import com.acme.document.data.repository.master.MasterRepository;
import com.acme.document.data.repository.master.MasterUtilityRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.MaintainPersonTrack;
import com.acme.document.service.master.validator.MasterValidator;
import com.acme.document.service.model.inventory.BranchwisePuritywiseExpression;
import com.acme.document.service.repaccountmapper.AccountMasterEntityMapper;
import com.acme.document.service.repinventorymapper.InventoryLocationMapper;
import com.acme.document.service.replicationservice.MasterReplicationService;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Queries in this class take tenant and company codes from
 * documentDataRepository.getTenantIdentity() at call time instead of storing them. The fields
 * below are assigned once and never reassigned.
 */
@Service
public class MasterServiceImpl extends BaseTransactionServiceForDocument implements MasterService {

	/**
	 * Returns the list of validation messages for a record, or for a delete, cancel or restore
	 * request. An empty list is what lets the write methods go ahead. This field is injected
	 * directly, so unlike the constructor-injected fields it is not yet set while the constructor
	 * runs.
	 */
	@Autowired
	private MasterValidator masterValidator;
	
	/**
	 * Does the actual insert, update, cancel, restore, delete and navigation work once validation
	 * has passed. Every write method here hands its persistence to it.
	 */
	private MasterRepository masterRepository;
	
	/**
	 * Read only by remove, to fetch the hasTreeFormat setting of a master type.
	 */
	private MasterDefinitionRepository masterDefinitionRepository;
	
	/**
	 * Maps a master type to its MasterTable, checks for child records, resolves branch codes and
	 * descriptions, checks document usage before deletion and finds an account's existing GSTN
	 * record.
	 */
	private MasterUtilitiesService masterUtilitiesService;
	
	/**
	 * Receives add, change, cancel, restore and delete calls so that copies of master data in
	 * other modules' tables follow this one.
	 */
	private MasterReplicationService masterReplicationService;

	/**
	 * Creates HQL queries and Criteria, loads entities by id, flushes the session and supplies the
	 * tenant identity used in nearly every query filter.
	 */
	private DocumentDataRepository documentDataRepository;

	/**
	 * Parses the holiday strings read in validateOrderDeliveryDate into LocalDate values.
	 */
	private DateUtility dateUtility;
	
	/**
	 * Keeps person-tracking records for created, modified and deleted masters and links an account
	 * code to its customer code. Its boolean result gates the customer copy in add and change.
	 */
	private MaintainPersonTrack maintainPersonTrack;
		
	/**
	 * Stores and deletes the location-to-branch rows kept for location masters.
	 */
	private MaintainLocationBranchInfoService maintainLocationBranchInfoService;
	
	/**
	 * Used only to look up the own code of an existing customer prime master during modification.
	 */
	private MasterUtilityRepository masterUtilityRepository;

	private static final Logger logger = LoggerFactory.getLogger(MasterServiceImpl.class);
	
	/**
	 * Every collaborator except masterValidator arrives through this constructor, so those fields
	 * are usable from construction onward.
	 */
	@Autowired
	public MasterServiceImpl(MasterRepository masterRepository, MasterDefinitionRepository masterDefinitionRepository, MasterFieldDefinitionsService masterFieldDefinitionsService,
			MasterUtilitiesService masterUtilitiesService,MasterReplicationService masterReplicationService,
			DocumentDataRepository documentDataRepository, DateUtility dateUtility,MaintainPersonTrack maintainPersonTrack,
			MaintainLocationBranchInfoService maintainLocationBranchInfoService,MasterUtilityRepository masterUtilityRepository) {
		super();
		this.masterRepository = masterRepository;
		this.masterDefinitionRepository = masterDefinitionRepository;		
		this.masterUtilitiesService = masterUtilitiesService;
		this.masterReplicationService = masterReplicationService;
		this.documentDataRepository = documentDataRepository;
		this.dateUtility = dateUtility;
		this.maintainPersonTrack = maintainPersonTrack;
		this.maintainLocationBranchInfoService = maintainLocationBranchInfoService;
		this.masterUtilityRepository = masterUtilityRepository;
	}
	
	
	/**
	 * This method creates customer.
	 */		
	private void createCustomerMasterObject(PrimeMaster accMaster,OperationType oType) {
		
		// Builds a customer prime master that mirrors an account prime master and saves it through
		// add or change. Header fields are copied one to one. Detail rows are rebuilt from the
		// customer field definitions, and each row pulls its value from a mapped account field. On
		// CREATE the master code and own code keep their defaults for the add path to assign. On
		// MODIFY the existing customer is first located through person tracking.
		Set<PrimeMaster> pm = new HashSet<>();
		PrimeMaster cusMaster = new PrimeMaster();		
		List<String> listOfValidationMessages = new ArrayList<>();	
		
		// Tenant and company come from the account record itself, so the customer is always
		// written under the same tenant and company as its account.
		cusMaster.setTenantCode(accMaster.getTenantCode());
		cusMaster.setCompCode(accMaster.getCompCode());
		cusMaster.setMasterType(MasterTypes.MASTER_CUSTOMER);
		
		cusMaster.setDescription(accMaster.getDescription());
		cusMaster.setParentCode(accMaster.getParentCode());
		cusMaster.setParentName(accMaster.getParentName());
		cusMaster.setLevelNo(accMaster.getLevelNo());
		cusMaster.setMainParentCode(accMaster.getMainParentCode());
		cusMaster.setOtherMasterParentCode(accMaster.getOtherMasterParentCode());
		cusMaster.setOtherMasterParentMasterType(accMaster.getOtherMasterParentMasterType());
		cusMaster.setCancelFlag(accMaster.isCancelFlag());
		cusMaster.setFixedEntry(accMaster.isFixedEntry());
		cusMaster.setInvisible(accMaster.isInvisible());
		cusMaster.setSecondLanguageDescription(accMaster.getSecondLanguageDescription());
		cusMaster.setUnusable(accMaster.isUnusable());
		
		// An own code of 0 means no existing customer row was found. It steers the final choice
		// between add and change, and it stays 0 for every CREATE.
		long owncode = 0L;
		
		int custMasterCode = 0;
		
		if (oType == OperationType.MODIFY) {
			// Two lookups chain here. The account's master code, passed with the "AccountCode"
			// key, yields a person code. That person code, passed with the "CustomerCode" key,
			// yields the customer master code. Only a positive customer code leads to the own-code
			// lookup; otherwise owncode stays 0 and the customer is re-added rather than changed.
			int personCode = maintainPersonTrack.getPersonTrackRecord("AccountCode", 0, accMaster.getMasterCode(), true);
			
			custMasterCode = maintainPersonTrack.getPersonTrackRecord("CustomerCode", personCode, 0, false);
			
			if(custMasterCode > 0) {
				// The own code is looked up in the prime master table for the customer master
				// type, using the tenant identity's company and tenant codes rather than the
				// account record's codes.
				owncode = masterUtilityRepository.getOwnCode(documentDataRepository.getTenantIdentity().getCompCode(), 
						documentDataRepository.getTenantIdentity().getTenantCode(),MasterTypes.MASTER_CUSTOMER, custMasterCode, MasterTable.PRIME_MASTER);
			}
			
			cusMaster.setMasterCode(custMasterCode);
			cusMaster.setOwnCode(owncode);
		}
		
		pm.add(cusMaster);
		
		// Indexing the account's details by field number lets each customer field fetch its source
		// in one lookup. If two account details share a field number, the later one wins.
		List<PrimeMasterDetail> accMasterDetails = accMaster.getPrimeMasterDetail();
		
		List<PrimeMasterDetail> custMasterDetails = new ArrayList<>();
		Map<Integer, PrimeMasterDetail> primeMDetails = new HashMap<Integer, PrimeMasterDetail>();
		
		for (PrimeMasterDetail oprm : accMasterDetails) {
			primeMDetails.put(oprm.getId().getFieldNo(), oprm);

		}
		
		PrimeMasterDetail primeMasterDetail = null;
		PrimeMasterDetailId primeMasterDetailId = null;
		MasterFieldDefinitionId masterFieldDefinitionId = null;

		// One customer detail row is produced per field number defined for the customer master
		// type. The row set therefore follows the field definitions, not the account's detail
		// list.
		List<Integer> fieldNoCount = getAccountFieldsList(MasterTypes.MASTER_CUSTOMER);

		for (Integer i : fieldNoCount) {
			primeMasterDetailId = new PrimeMasterDetailId();
			primeMasterDetail = new PrimeMasterDetail();
			masterFieldDefinitionId = new MasterFieldDefinitionId();

			primeMasterDetailId.setFieldNo(i);

			masterFieldDefinitionId.setMasterType(MasterTypes.MASTER_CUSTOMER);
			
			primeMasterDetailId.setFieldNo(i);
			
			// Only a modification that found an existing customer sets the detail key's own code;
			// otherwise the key keeps its default.
			if (oType == OperationType.MODIFY) {
				if (owncode > 0) {
					
					primeMasterDetailId.setMainTableOwnCode(owncode);
				}
			}
			
			primeMasterDetail.setId(primeMasterDetailId);

			primeMasterDetail.setMasterType(MasterTypes.MASTER_CUSTOMER);

			primeMasterDetail.setTenantCode(accMaster.getTenantCode());
			primeMasterDetail.setCompCode(accMaster.getCompCode());

			// Hard coded static value
			int fieldNo = getCustomerFieldValue(i, primeMasterDetail);
			// getCustomerFieldValue returns the account field number that feeds this customer
			// field, or 0 when none does. For example, customer field 4 maps to account field 34.
			// If the account has a detail for 34 with value " ABC ", the customer detail gets
			// "ABC" plus the account's lookup value. If it has none, both values become empty
			// strings.
			if(fieldNo != 0) {
				PrimeMasterDetail p1 = primeMDetails.get(fieldNo);
				if(primeMDetails.get(fieldNo) != null) {
					
					// Only the field value is trimmed; the lookup value is copied unchanged. A
					// null field value on the account detail makes trim throw.
					primeMasterDetail.setFieldValue(p1.getFieldValue().trim());
					primeMasterDetail.setFieldLookupValue(p1.getFieldLookupValue());
				}
				else {
					primeMasterDetail.setFieldValue("");
					primeMasterDetail.setFieldLookupValue("");
				}
			}
			else {
				// For an unmapped field, the helper's default branch has already written "0" into
				// both values, but these two lines replace them with empty strings. Unmapped
				// customer fields are therefore stored empty.
				primeMasterDetail.setFieldValue("");
				primeMasterDetail.setFieldLookupValue("");
			}			
			
			// Every detail row carries the same master code as the header: the customer code found
			// on MODIFY, or 0 on CREATE.
			primeMasterDetail.setMasterCode(custMasterCode);

			custMasterDetails.add(primeMasterDetail);

		}
		
		cusMaster.setPrimeMasterDetail(custMasterDetails);

		// Because && binds tighter than ||, this reads as follows. CREATE, or MODIFY with no
		// existing customer, goes to add. MODIFY with an existing own code goes to change. Any
		// other operation type saves nothing. Both targets are this class's public add and change,
		// so the customer also goes through validation, person tracking and replication.
		if (oType == OperationType.CREATE || owncode == 0 && oType == OperationType.MODIFY) {
			
			add(cusMaster,listOfValidationMessages);
		} else {
			
			if (oType == OperationType.MODIFY && owncode > 0) 
			
			change(cusMaster,listOfValidationMessages);
		}
		
		// Messages from saving the customer are joined with ", " and thrown. A rejected customer
		// therefore surfaces as a failure of the calling add or change instead of being dropped.
		if(!listOfValidationMessages.isEmpty()) {
			throw new AcmeException(String.join(", ", listOfValidationMessages));
		}
	}
	
   /**
    * Maps a customer field number to the account field number whose value it copies: 1→1, 2→6,
    * 3→7, 4→34, 5→33, 6→9, 7→10, 8→11, 9→12, 10→14, 18→2, 19→36, 20→37, 21→38, 22→43. Any other
    * number, such as 11 to 17 or anything above 22, returns 0 and writes "0" into the given
    * detail's field value and lookup value.
    */
   private int getCustomerFieldValue(int cusFieldNo, PrimeMasterDetail primeMasterDetail){
		
		int fieldNo = 0 ;
		
		switch (cusFieldNo) {
		
			case 1:
				
				fieldNo = 1;
				break;
			case 2:
				
				fieldNo = 6;
				break;
			case 3:
				
				fieldNo = 7;
				break;
			case 4:
				
				fieldNo = 34;
				break;
			case 5:
				
				fieldNo = 33;
				break;
		
			case 6:
				
				fieldNo = 9;
				break;
			case 7:
				
				fieldNo = 10;
				break;
			case 8:
				
				fieldNo = 11;
				break;
			case 9:
				
				fieldNo = 12;
				break;
			
			
			case 10:
				
				fieldNo = 14;
				break;
		
			case 18:
				
				fieldNo = 2;
				break;
			case 19:
				
				fieldNo = 36;
				break;
			case 20:
				
				fieldNo = 37;
				break;
			case 21:
				
				fieldNo = 38;
				break;
			case 22:
			fieldNo = 43;
			break;
			default:	
			primeMasterDetail.setFieldValue("0");
			primeMasterDetail.setFieldLookupValue("0");
		}
		return fieldNo;
	}

	/**
	 * This method provide fieldNo list based on master type and tenant code.
	 */	
	private List<Integer> getAccountFieldsList(int masterType){
		
		// Returns the field numbers defined for a master type under the current tenant and
		// application code. It is used for both the customer and the GSTN master types. With no
		// ORDER BY, the numbers come back in whatever order the database returns.
		String queryString = "Select id.fieldNo from MasterFieldDefinition  where id.masterType =:masterType  and id.tenantCode =:tenantCode and id.applicationCode =:applicationCode";
		Query hqlQuery = this.documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		hqlQuery.setParameter("masterType",masterType);
		List<Integer> fieldList = hqlQuery.list();
		return fieldList;
	}
	
	/**
	 * This method takes master object to be added, validates it.
	 * if valid then invokes repository method to add the record and returns the entity
	 * Supported masters are : PrimeMaster / SecondaryMaster 
	 * 		
	 */		
	@Override
	public Object add(Object masterRecord, List<String> listOfValidationMessages) {
		Object localMasterRecord = null;
		// Anything that is not a PrimeMaster is cast to SecondaryMaster, so only those two types
		// may be passed; any other type fails with ClassCastException.
		if (masterRecord instanceof PrimeMaster) {
			
			localMasterRecord = addPrimeMasterEntry((PrimeMaster)masterRecord,listOfValidationMessages);
		} else {
			
			localMasterRecord = addSecondaryMasterEntry((SecondaryMaster)masterRecord,listOfValidationMessages);
		}
		
		boolean flag = false;
		
		// Person tracking runs only for a record that was actually inserted. Its boolean result,
		// not the insert alone, decides below whether an account gets a customer copy.
		if (localMasterRecord != null) {
			
			flag = maintainPersonTrack.mainTainPersonTracking(localMasterRecord,listOfValidationMessages,OperationType.CREATE);
		}
		
		// Replicates the new record. callAddMethod returns at once on null, so a rejected insert
		// replicates nothing.
		callAddMethod(localMasterRecord);
		
		// Only an account-type prime master whose person tracking succeeded spawns a customer
		// master. The flush then writes the session's pending inserts to the database before the
		// branch-link and GST steps run.
		if (flag) {
			
			if (localMasterRecord instanceof PrimeMaster) {
				
				if(((PrimeMaster) localMasterRecord).getMasterType() == MasterTypes.MASTER_ACCOUNT ) {
					
					PrimeMaster primeMaster = null;
				
					primeMaster  = (PrimeMaster) localMasterRecord;
					
					createCustomerMasterObject(primeMaster,OperationType.CREATE);
					
					documentDataRepository.flush();
				}
			}
		}
		
		// Only location prime masters produce a location-branch row; a null or any other record
		// passes through with no effect.
		maintainBranchLocationRelation(localMasterRecord);

		if(masterRecord instanceof PrimeMaster){
				
				if(localMasterRecord != null){
		
							// The saved prime master is mapped to an AccountsMasterEntity to read
							// its GST number, and an empty or "0" value skips the GSTN step.
							// getGstNo must not return null here, or compareToIgnoreCase throws.
							// The mapping runs for every saved prime master, whatever its type.
							AccountsMasterEntity accountsMasterEntity = AccountMasterEntityMapper.accountsMasterEntityMapper((PrimeMaster)localMasterRecord);
								
							if(accountsMasterEntity != null && accountsMasterEntity.getGstNo().compareToIgnoreCase("") != 0  && accountsMasterEntity.getGstNo().compareToIgnoreCase("0") != 0)
							{	
							
								addGstnMasterObject(accountsMasterEntity,localMasterRecord,OperationType.CREATE);				
							}
				}
		}	
		return localMasterRecord;		
	}

	/**
	 * This method takes Prime master object to be added, validates it.
	 * if valid then invokes repository method to add the record and returns the PrimeMaster Entity
	 * 		
	 */		
	@Override
	public PrimeMaster addPrimeMasterEntry(PrimeMaster primeMaster, List<String> listOfValidationMessages) {
		// The emptiness check covers the whole caller list, not only the new messages. Messages
		// already in the list from an earlier step therefore also block the insert. A rejected
		// record returns null rather than the input object.
		PrimeMaster localPrimeMaster  = primeMaster;
		
		List<String> listofMessages = masterValidator.validator(primeMaster,MasterTable.PRIME_MASTER,OperationType.CREATE);
		
		listOfValidationMessages.addAll(listofMessages);
		
		if(listOfValidationMessages.isEmpty()){
			
			localPrimeMaster  = masterRepository.addPrimeMasterRecord(primeMaster);
		}
		else {
			localPrimeMaster  = null;
		}
		
		return localPrimeMaster;		
	}
		
	/**
	 * This method takes Secondary master object to be added, validates it.
	 * if valid then invokes repository method to add the record and returns the SecondaryMaster Entity
	 * 		
	 */		
	@Override
	public SecondaryMaster addSecondaryMasterEntry(SecondaryMaster secondaryMaster, List<String> listOfValidationMessages) {
		// Follows the same pattern as the prime path. Messages are appended, the insert runs only
		// while the combined list is empty, and null marks rejection.
		SecondaryMaster localSecondaryMaster = secondaryMaster;
		List<String> listofMessages = masterValidator.validator(secondaryMaster,MasterTable.SECONDARY_MASTER,OperationType.CREATE);
		listOfValidationMessages.addAll(listofMessages);
		if(listOfValidationMessages.isEmpty()){
			localSecondaryMaster = masterRepository.addSecondaryMasterRecord(secondaryMaster);
		}
		else
			localSecondaryMaster = null;
		
		return localSecondaryMaster;		
		
	}
	
	/**
	 * This method takes mastertype, mastercode to be cancelled, validates it.
	 * if valid then invokes repository method to cancel the record and returns master Object
	 * Supported masters are : PrimeMaster / SecondaryMaster 
	 * 		
	 */		
	@Override
	public Object cancel(int masterCode, int masterType, List<String> listOfValidationMessages) {		
		// Resolves the table from the master type and validates the request by code, without
		// needing a record object.
		MasterTable masterTable = masterUtilitiesService.getMasterTable(masterType);
		List<String> listofMessages = masterValidator.validatorForDeleteAndCancelAndRestoreOperation(OperationType.CANCEL,
						masterType, masterCode, masterTable);
		listOfValidationMessages.addAll(listofMessages);		
		if(listOfValidationMessages.isEmpty()){
			// Replicated copies in other modules are cancelled first and the row in this table
			// second. A master code of 0 skips the replication calls entirely.
			callCancelRestoreMethod(masterCode, masterType, OperationType.CANCEL);
			return masterRepository.cancel(masterType, masterCode, masterTable);
		}
		else
			return null;		
		
	}

	/**
	 * This method takes master object to be changed, validates it.
	 * if valid then invokes repository method to change the record and returns the entity
	 * Supported masters are : PrimeMaster / SecondaryMaster 
	 * 		
	 */		
	@Override
	public Object change(Object masterRecord, List<String> listOfValidationMessages) {
		// Mirrors add for modifications. Person tracking is recorded as MODIFY, and the customer
		// copy is updated or re-added through createCustomerMasterObject. Unlike add, no session
		// flush follows the customer step.
		Object localMasterRecord = null;
		if(masterRecord instanceof PrimeMaster){
			localMasterRecord = changePrimeMaster((PrimeMaster)masterRecord,listOfValidationMessages);
		}
		else{
			localMasterRecord = changeSecondaryMaster((SecondaryMaster)masterRecord,listOfValidationMessages);
		}
			
		boolean flag = false;
		
		if (localMasterRecord != null) {
			
			flag = maintainPersonTrack.mainTainPersonTracking(localMasterRecord,listOfValidationMessages,OperationType.MODIFY);
		}
		
		callAddMethod(localMasterRecord);
		
		if (flag) {
			if (localMasterRecord instanceof PrimeMaster) {
				
				if(((PrimeMaster) localMasterRecord).getMasterType() == MasterTypes.MASTER_ACCOUNT ) {
					
					PrimeMaster primeMaster = null;
					
					primeMaster = (PrimeMaster) localMasterRecord;
					
					createCustomerMasterObject(primeMaster,OperationType.MODIFY);
				}
			}
		}
		
		maintainBranchLocationRelation(localMasterRecord);
		
		if(masterRecord instanceof PrimeMaster){
			
			if(localMasterRecord != null){
			
				AccountsMasterEntity accountsMasterEntity = AccountMasterEntityMapper.accountsMasterEntityMapper((PrimeMaster)localMasterRecord);
					
				// On change an empty or "0" GST number skips the GST step.
				if(accountsMasterEntity != null && accountsMasterEntity.getGstNo().compareToIgnoreCase("") != 0 && accountsMasterEntity.getGstNo().compareToIgnoreCase("0") != 0 ){	
					
					addGstnMasterObject(accountsMasterEntity,localMasterRecord,OperationType.MODIFY);
					
				}
			}
		}
		
		return localMasterRecord;		
	}
	
	/**
	 * This method takes PrimeMaster object to be changed, validates it.
	 * if valid then invokes repository method to change the record and returns the PrimeMaster entity
	 *  		
	 */		
	@Override
	public PrimeMaster changePrimeMaster(PrimeMaster primeMaster, List<String> listOfValidationMessages) {
		// Saves through changePrimeMasterTable only when the whole message list is empty. Any
		// message, including one already in the list on entry, makes it return null.
		PrimeMaster localPrimeMaster  = primeMaster;
		List<String> listofMessages = masterValidator.validator(primeMaster,MasterTable.PRIME_MASTER,OperationType.CREATE);
		listOfValidationMessages.addAll(listofMessages);
		if(listOfValidationMessages.isEmpty()){
			localPrimeMaster  = masterRepository.changePrimeMasterTable(primeMaster);
		}
		else {
			localPrimeMaster  = null;
		}
		return localPrimeMaster;		
	}
		
	/**
	 * This method takes SecondaryMaster object to be changed, validates it.
	 * if valid then invokes repository method to change the record and returns the SecondaryMaster entity
	 *  		
	 */		
	@Override
	public SecondaryMaster changeSecondaryMaster(SecondaryMaster secondaryMaster, List<String> listOfValidationMessages) {
		// Applies the same gatekeeping to secondary masters through changeSecondaryMasterTable,
		// with null on rejection.
		SecondaryMaster localSecondaryMaster  = secondaryMaster;
		List<String> listofMessages = masterValidator.validator(secondaryMaster,MasterTable.SECONDARY_MASTER,OperationType.CREATE);
		listOfValidationMessages.addAll(listofMessages);
		if(listOfValidationMessages.isEmpty()){
			localSecondaryMaster  = masterRepository.changeSecondaryMasterTable(secondaryMaster);
		}
		else {
			localSecondaryMaster  = null;
		}
		return localSecondaryMaster;		
	}

	/**
	 * This method calls the repository method with mastertype, mastercode of entity tobe changed.
	 * and returns the mastercode of next or previous record depending upon position(Next/Previous).  		
	 */		
	@Override
	public Integer getMasterCodeForNavigation(int masterType, int masterCode, String position){
		
		// The table is resolved from the master type before the repository is asked, so one call
		// serves both prime and secondary masters. The position string is passed through
		// unchanged.
		MasterTable  masterTable = masterUtilitiesService.getMasterTable(masterType);
		
		Integer mastercode = masterRepository.getMasterCode(masterType, masterCode, position, masterTable);

		return mastercode;
	}
	
	/**
	 * This method calls the repository method with mastertype, mastercode of entity.
	 * and returns PrimeMaster entity or SecondaryMaster entity.  		
	 */		
	@Override
	public Object getMasterValue(int masterType, int masterCode){
		// Every table other than PRIME_MASTER is read as a secondary master.
		MasterTable  masterTable = masterUtilitiesService.getMasterTable(masterType);
		if(masterTable == MasterTable.PRIME_MASTER ){
			
			return getPrimeMaster(masterType, masterCode);
		}
		else{
			return getSecondaryMaster(masterType, masterCode);
		}		
	}
	
	/**
	 * This method calls the repository method and returns PrimeMaster entity with mastertype, mastercode of record. 		
	 */		
	@Override	
	public PrimeMaster getPrimeMaster(int masterType, int mastercode){
		// The repository receives company before tenant here, while getSecondaryMaster passes
		// tenant before company. Keep each order as it is when editing these calls.
		PrimeMaster primeMaster = masterRepository.getPrimeMaster(masterType,mastercode,documentDataRepository.getTenantIdentity().getCompCode()
						,documentDataRepository.getTenantIdentity().getTenantCode());		
				
		return primeMaster;		
	}
		
	/**
	 * This method calls the repository method and returns SecondaryMaster entity with mastercode, companycode, tenantcode of record. 		
	 */		
	@Override	
	public SecondaryMaster getSecondaryMaster(int masterType, int masterCode) {
		SecondaryMaster secondaryMaster = new SecondaryMaster();
		secondaryMaster = masterRepository.getSecondaryMaster(masterType, masterCode,documentDataRepository.getTenantIdentity().getTenantCode()
						,documentDataRepository.getTenantIdentity().getCompCode());		
				
		return secondaryMaster;		
	}
	
	/**
	 * This method calls the repository method and returns a long value with mastertype, mastercode and masterRecord. 		
	 */		
	@Override
	public long remove(int masterType, int masterCode, List<String> listOfValidationMessages, Object masterRecord) {
		// A failed delete validation returns 0 at once, before the tree check, so no child query
		// runs for a rejected request.
		MasterTable masterTable = masterUtilitiesService.getMasterTable(masterType);
		List<String> listofMessages = masterValidator.validatorForDeleteAndCancelAndRestoreOperation(OperationType.DELETE,masterType,
												masterCode, masterTable);
		if(!listofMessages.isEmpty()){
			listOfValidationMessages.addAll(listofMessages);
			return 0;
		}
		
		// hasTreeFormat is read from the master definition. A null value skips the child check; a
		// true value rejects deletion while child records exist.
		Object object = masterDefinitionRepository.getFieldValue(masterType, "hasTreeFormat");
		
		if(object != null){
			
			boolean hasTreeFormat = (boolean)object;
			
			if(hasTreeFormat){
				boolean childrenExists = masterUtilitiesService.childrenExists(masterType, masterCode, masterTable);
				if(childrenExists){
					listofMessages.add("Master Record has children, so it can not be deleted.");
				}
			}
		}
		
		listOfValidationMessages.addAll(listofMessages);
		
		// On success the steps run in this order. Person tracking is removed, replicated copies in
		// other modules are deleted, a location master also loses its branch link, and only then
		// is the row itself removed. The repository's long result is returned, and 0 means nothing
		// was deleted.
		if(listOfValidationMessages.isEmpty()){			
			
			maintainPersonTrack.deletePersonTrack(masterType, masterCode);
			callDeleteMethod(masterType, masterCode);
			if(masterType==MasterTypes.MASTER_LOCATION) {
				maintainLocationBranchInfoService.deleteBranchLocationRelation(masterCode);
			}
            return masterRepository.remove(masterTable, masterType, masterCode,masterRecord);		
		}
		else{
			
			return 0;
		}
			
	}
	
	/**
	 * This method validates the record and restores it through the repository method, returning the master object. 		
	 */		
	@Override
	public Object restore(int masterCode, int masterType, List<String> listOfValidationMessages) {
		
		MasterTable masterTable = masterUtilitiesService.getMasterTable(masterType);
		
		List<String> listofMessages = masterValidator.validatorForDeleteAndCancelAndRestoreOperation(OperationType.RESTORE,masterType,masterCode, masterTable);
		listOfValidationMessages.addAll(listofMessages);		
		
		if(listOfValidationMessages.isEmpty()){
			
			callCancelRestoreMethod(masterCode, masterType, OperationType.RESTORE);
			
			return masterRepository.restore(masterType, masterCode, masterTable);
		}
		else
			return null;
		

	}
	
	/**
	 * This method calls different methods to perform operations on Database using the action code. 		
	 */		
	@Override
	public Object performAction(Object masterRecord, int action, List<String> listOfValidationErrors, StringBuilder operationStatus) {
	
		// Action codes are 0 add, 1 change, 3 delete, 4 cancel and 5 restore; 2 and any other
		// value do nothing and return null. Success text is appended to operationStatus only when
		// the operation reports a result.
		Object targetMasterRecord =  null;
		int masterType, masterCode;
		if(masterRecord instanceof PrimeMaster){
			masterType = ((PrimeMaster)masterRecord).getMasterType();
			masterCode = ((PrimeMaster)masterRecord).getMasterCode();
		}
		else{
			masterType = ((SecondaryMaster)masterRecord).getMasterType();
			masterCode = ((SecondaryMaster)masterRecord).getMasterCode();
		}
	
		switch (action) {
		case 0:
			targetMasterRecord = add(masterRecord,listOfValidationErrors);
			if(targetMasterRecord != null)
				operationStatus.append("Master Record successfully Inserted.");
			break;
		case 1:
			targetMasterRecord = change(masterRecord,listOfValidationErrors);
			if(targetMasterRecord != null)
				operationStatus.append("Master Record successfully modified.");
			break;
		case 3:
			targetMasterRecord = remove(masterType, masterCode,listOfValidationErrors, masterRecord);
			// remove returns a primitive long that is boxed into the Object variable, so the Long
			// cast and unboxing hold. 0 is the not-deleted value.
			if((Long)targetMasterRecord != 0)
				operationStatus.append("Master Record successfully Deleted.");
			break;
		case 4:
			targetMasterRecord = cancel(masterCode, masterType,listOfValidationErrors);
			if(targetMasterRecord != null)
				operationStatus.append("Master Record successfully Cancelled.");
			break;
		case 5:
			targetMasterRecord = restore(masterCode, masterType, listOfValidationErrors);
			if(targetMasterRecord != null)
				operationStatus.append("Master Record successfully Restored.");
			break;
		default:
			break;
	}
		
	return targetMasterRecord;
	}
	
	/**
	 * This method calls different methods to perform operations on Database using OperationType. 		
	 */		
	@Override
	@DistributedTransactionManager.DistributedTx
	public Object performAction(Object masterRecord, OperationType operationType, List<String> listOfValidationErrors) {
		   // This overload runs as a distributed transaction through the DistributedTx annotation.
		   // It switches on OperationType instead of a numeric code and appends no status text.
		   logger.debug("Main distributed transaction has stared...................");
			Object targetMasterRecord =  null;
		
			int masterType, masterCode;
			if(masterRecord instanceof PrimeMaster){
				masterType = ((PrimeMaster)masterRecord).getMasterType();
				masterCode = ((PrimeMaster)masterRecord).getMasterCode();
				
			}
			else{
				masterType = ((SecondaryMaster)masterRecord).getMasterType();
				masterCode = ((SecondaryMaster)masterRecord).getMasterCode();
				 
			}
					
			switch (operationType) {
			case DELETE:	
				// Deletion first checks whether the master is used in documents. Any message that
				// check adds keeps remove from running, and the result stays null. Because the
				// list is checked as a whole, messages present on entry also block the delete.
				masterUtilitiesService.masterUsedinDocumentValidation(masterCode, masterType, listOfValidationErrors);
				if(listOfValidationErrors.isEmpty()){
					targetMasterRecord = remove(masterType, masterCode,listOfValidationErrors, masterRecord);
				}				
				break;
			case CANCEL:
				targetMasterRecord = cancel(masterCode, masterType,listOfValidationErrors);
				break;
			case RESTORE:
				targetMasterRecord = restore(masterCode, masterType, listOfValidationErrors);
				break;
			case MODIFY:
				targetMasterRecord = change(masterRecord,listOfValidationErrors);
				break;
			case CREATE:
				targetMasterRecord = add(masterRecord,listOfValidationErrors);
				break;
			default:
				break;
			}
			
		return targetMasterRecord;
	}

	/**
	 * This method calls different methods with parameters mastertype,mastercode to perform delete operations of different modules. 		
	 */		
	private void callDeleteMethod(int masterType, int masterCode) {
		// Replication for Inventory Master table
		if(masterCode == 0){
			
			return;
		}
		masterReplicationService.deleteInventoryMasterReplication(masterType, masterCode);
		// Replication for Account Master
		masterReplicationService.deleteAccountMasterReplication(masterType, masterCode);
		
		// Replication for Master CRM		
		masterReplicationService.deleteCRMMasterReplication(masterType, masterCode);
		
		// Replication for master SCM
		masterReplicationService.deleteScmMasterReplication(masterType, masterCode);
		
		// Replication for master service item
		masterReplicationService.deleteServiceItemMaster(masterCode);
		
		// Replication for master document
		masterReplicationService.deleteDocumentMasterReplication(masterType, masterCode);
		
		// Replication for master HR
		masterReplicationService.deleteHRMasterReplication(masterType, masterCode);
	}

	/**
	 * This method calls different methods with parameters mastertype,mastercode to perform cancel/restore operations of different modules. 		
	 */	
	private void callCancelRestoreMethod(int masterCode, int masterType, OperationType operation) {
		/**parameters  mastercode, and mastertype to cancel or restore masters of inventory*/
		if(masterCode == 0){
			return;
		}
		masterReplicationService.cancelRestoreInventoryMasterReplication(masterType, masterCode, operation);		
		/**parameters  mastercode, and mastertype to cancel or restore masters of Account Module*/
		masterReplicationService.cancelRestoreAccountMasterReplication(masterType, masterCode, operation);
		/**parameters  mastercode, and mastertype to cancel or restore masters of CRM Module*/
		masterReplicationService.cancelRestoreMasterCRMReplication(masterType, masterCode, operation);
		/**parameters  mastercode, and mastertype to cancel or restore masters of SCM Module*/
		masterReplicationService.cancelRestoreScmMasterReplication(masterType, masterCode, operation);
		/**parameters  mastercode, and mastertype to cancel or restore masters of Document Module*/
		masterReplicationService.cancelRestoreSeviceDocMasterReplication(masterCode, operation,masterType);
		/**parameters  mastercode, and mastertype to cancel or restore masters of Service Type*/
		masterReplicationService.cancelRestoreSeviceItemMaster(masterCode, operation);
		/**parameters  mastercode, and mastertype to cancel or restore masters of HR Module*/
		masterReplicationService.cancelRestoreHRMasterReplication(masterType, masterCode, operation);
	}

	/* Returns all gold purities, trimmed and sorted, in display format */	
	@Override	
	public List<String> goldPurityForDisplay() {
		
		// Selects the distinct field 1 values of non-cancelled purity secondary masters whose
		// field 10 equals "1", for the current company and tenant. Values are trimmed,
		// deduplicated in first-seen order, parsed as BigDecimal at scale 2 and sorted
		// numerically. For example, " 91.6", "91.6" and "99.9 " become "91.60" and "99.90".
		// Numeric sorting also puts "100.00" after "99.90".
		List<String> lst = new ArrayList<>();
		
		List<String> sortedByPurity = new ArrayList<>();
		
		String queryString = "select distinct(smd2.fieldValue) from SecondaryMaster sm  join sm.secondaryMasterDetail smd1 on smd1.id.fieldNo =:smd1FieldNo and smd1.fieldValue =:fieldValue join sm.secondaryMasterDetail smd2 on smd2.id.fieldNo =:smd2FieldNo where sm.compCode=:compCode and sm.tenantCode =:tenantCode and sm.masterType=:masterType and sm.cancelFlag =:cancelFlag";
		Query hqlQuery = this.documentDataRepository.createQuery(queryString);
		hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("masterType",MasterTypes.MASTER_PURITY);
		hqlQuery.setParameter("cancelFlag",false);
		hqlQuery.setParameter("smd1FieldNo",10);
		hqlQuery.setParameter("smd2FieldNo",1);
		hqlQuery.setParameter("fieldValue","1");
		
		lst = hqlQuery.list();
		
		if(lst.size() > 0) {
			
			LinkedHashSet<String> trimData =new LinkedHashSet<>();
				for(String string: lst) {
					
					String s = string.trim();
				
					trimData.add(s);    			
				}
				
				// Each value must parse as a number with at most two decimals. setScale(2) without
				// a rounding mode throws ArithmeticException for a value such as 91.666, and a
				// non-numeric value throws NumberFormatException. An empty query result returns an
				// empty list.
				sortedByPurity =trimData.stream().map(r->new BigDecimal(r).setScale(2)).sorted().map(r->r.toString()).collect(Collectors.toList());	
		}	
	
		return sortedByPurity;
	}
	
	@Override
	public Map<Integer, String> getMasterDescription(List<Integer> masterCodes, ItemType itemType) {
		// SILVER returns code-to-trimmed-description pairs for the rate-type secondary masters
		// among the given codes. PLATINUM returns the fixed entry 1 → "p" without running the
		// query. Any other item type returns an empty map.
		Map<Integer, String> masters = new HashMap<>();
		
		Criteria criteria = documentDataRepository.createCriteria(SecondaryMaster.class)
				.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.in("masterCode", masterCodes));
				
		switch (itemType) {
			case SILVER:
			
			criteria.add(Restrictions.eq("masterType", MasterTypes.MASTER_RATE_TYPE));
				criteria.setProjection(Projections.projectionList()
						.add(Projections.property("masterCode"))
						.add(Projections.property("description")));
				List<Object[]> lst = criteria.list();
						for (Object[] objects : lst) {
							masters.put((Integer)objects[0], ((String)objects[1]).toString().trim());
						}
					
				break;
			
			case PLATINUM:
				masters.put(1, "p");
				break;
				
			default:
				break;
		}
		
		return masters;
	}		

	/* This method defined for getting standard Rate for particular purity*/
	@Override
	public String getStandardPurityRate(ItemType itemType) {
		// SILVER returns the code of one non-cancelled master of type 123 whose detail field 4 is
		// "1". setMaxResults(1) keeps uniqueResult from failing when several match, and no match
		// gives "". PLATINUM is fixed at "1". GOLD returns a purity value rather than a code: the
		// field 1 value of the first purity master, in ascending order, whose fields 5 and 10 both
		// equal "1". The returned text is trimmed in every case.
		String standardRate = "";
		switch(itemType) {
			case SILVER:{
				Criteria criteria1 = documentDataRepository.createCriteria(SecondaryMaster.class,"sm");
				criteria1.createAlias("sm.secondaryMasterDetail","smd")
				.add(Restrictions.ne("sm.cancelFlag",true))
				.add(Restrictions.eq("smd.id.fieldNo",4 ))
				.add(Restrictions.eq("smd.fieldValue","1"))
				.add(Restrictions.eq("sm.masterType",123))
				.add(Restrictions.eq("sm.compCode",documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("sm.tenantCode",documentDataRepository.getTenantIdentity().getTenantCode()))
				.setMaxResults(1)
				.setProjection(Projections.property("sm.masterCode"));
				
				Integer masterCode = (Integer)criteria1.uniqueResult();
				
				if(masterCode != null)
					standardRate = masterCode.toString();
			}
			break;
			
			case PLATINUM:
				standardRate = "1";
				break;
			case GOLD:
				String hqlQueryBuilder = " SELECT a.masterCode AS MasterCode,"
											+ "b.fieldValue AS Description from SecondaryMaster a "
											+ " JOIN SecondaryMasterDetail aa ON a.compCode=aa.compCode AND a.tenantCode=aa.tenantCode " 
											+ " AND a.masterType=aa.masterType AND a.masterCode=aa.masterCode AND aa.id.fieldNo=5 and aa.fieldValue=:fieldValue " 
											+ " JOIN SecondaryMasterDetail b ON a.compCode=b.compCode AND a.tenantCode=b.tenantCode "
											+ " AND a.masterType=b.masterType AND a.masterCode=b.masterCode AND b.id.fieldNo=1 "
											+ " JOIN SecondaryMasterDetail c "
											+ " ON a.compCode=c.compCode AND a.tenantCode=c.tenantCode  "
											+ " AND a.masterType=c.masterType AND a.masterCode=c.masterCode AND c.id.fieldNo=10 "
											+ " AND c.fieldValue=:fieldValue "
											+ " WHERE a.tenantCode=:tenantCode AND a.compCode=:compCode AND a.masterType=:masterType "
											+ "  AND a.cancelFlag=:cancelFlag GROUP BY b.fieldValue ORDER BY b.fieldValue ASC ";
				Query hqlQuery = documentDataRepository.createQuery(hqlQueryBuilder);
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
				hqlQuery.setParameter("masterType", MasterTypes.MASTER_PURITY);
				hqlQuery.setParameter("cancelFlag", false);
				hqlQuery.setParameter("fieldValue", "1");
				List<Object[]> details = hqlQuery.list();
				// The same "1" parameter is bound to both the field 5 and the field 10 conditions.
				// With no matching row, GOLD yields "".
				if (details == null || details.isEmpty()) {
				standardRate = "";
				}else{
					Object[] result = details.get(0);
					standardRate = (String) result[1];
				}
				break;
			 
		default:
			break;
		}
		
		return standardRate.trim();
	}
	
	
	@Override
	public Map<String, Integer> getMasterCodeFromDescription(List<String> lst, ItemType itemType) {
		// The reverse of getMasterDescription. Descriptions are matched exactly as given against
		// the stored description, but the returned keys are trimmed. For example, a stored " A1 "
		// with code 4 matches only if the list holds " A1 ", and it comes back as "A1" → 4. When
		// two codes trim to the same description, the last one read is kept. PLATINUM gives "p" →
		// 1, and other item types give an empty map.
		Map<String,Integer> masters = new HashMap<>();
		
		Criteria criteria = documentDataRepository.createCriteria(SecondaryMaster.class)
				.add(Restrictions.eq("compCode", documentDataRepository.getTenantIdentity().getCompCode()))
				.add(Restrictions.eq("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode()))
				.add(Restrictions.in("description", lst));
				
		
		
		
		switch (itemType) {
			case SILVER:
			
			criteria.add(Restrictions.eq("masterType", MasterTypes.MASTER_RATE_TYPE));
			criteria.setProjection(Projections.projectionList()
					.add(Projections.property("masterCode"))
					.add(Projections.property("description")));
			List<Object[]> lst1 = criteria.list();
			for (Object[] objects : lst1) {
				masters.put(((String)objects[1]).toString().trim(), (Integer)objects[0]);
			}
			break;


			case PLATINUM:
				masters.put("p", 1);
				break;
				
			default:
				break;
		}
		
	
		return masters;
		
	}
	

	/** purityToBeDisplay method used to get the purity codes to be displayed */
	@Override
	public List<String> purityToBeDisplay(ItemType itemType) {
		
		// Returns distinct master codes as trimmed strings. The alias join keeps only masters that
		// have at least one detail row. SILVER limits the result to non-cancelled masters of type
		// 123. For any other item type no master-type or cancel filter is added, so codes of every
		// secondary master type of the company are returned.
		Criteria criteria =documentDataRepository.createCriteria(SecondaryMaster.class,"sm");
		criteria.createAlias("sm.secondaryMasterDetail","smd");
		
		switch(itemType) {
			
			case SILVER:
			criteria.add(Restrictions.ne("sm.cancelFlag",true))
			
			.add(Restrictions.eq("sm.masterType",123));
			break;		                                                                                                                          					
		default:	
			break;	
		}
		criteria.add(Restrictions.eq("sm.compCode",documentDataRepository.getTenantIdentity().getCompCode()))
		.add(Restrictions.eq("sm.tenantCode",documentDataRepository.getTenantIdentity().getTenantCode()))
		.setProjection(Projections.distinct(Projections.property("sm.masterCode")));
		
		List<Integer> result = (List<Integer>)criteria.list();
		
		
		List<String> returnData = new ArrayList<String>();
		if(result!= null)
			returnData = result.stream().map(r->r.toString().trim()).collect(Collectors.toList());
		
			return returnData;
		
	}
	
	@Override
	public Map<Integer, String> getAllPuritiesOrRateTypes(ItemType itemType) {
			
			// Builds a code-to-description map in the order the query returns. GOLD reads purity
			// masters whose field 10 is "1", and SILVER reads rate-type masters. In both, the
			// description is the trimmed field 1 value, and the LinkedHashMap keeps the ascending
			// order of that value. PLATINUM gives the single entry 1 → "p". Any other item type
			// leaves lst empty and returns an empty map.
			Map<Integer, String> result = new LinkedHashMap<>();
			List<Object[]> lst = new ArrayList<>();
			
			if(itemType == ItemType.GOLD || itemType ==  ItemType.SILVER) {
				
				if(itemType == ItemType.GOLD) {
					
					String queryString = " SELECT a.masterCode AS MasterCode,"
											+ "b.fieldValue AS Description from SecondaryMaster a "
											+ " JOIN SecondaryMasterDetail b ON a.compCode=b.compCode AND a.tenantCode=b.tenantCode "
											+ " AND a.masterType=b.masterType AND a.masterCode=b.masterCode AND b.id.fieldNo=1 "
											+ " JOIN SecondaryMasterDetail c "
											+ " ON a.compCode=c.compCode AND a.tenantCode=c.tenantCode  "
											+ " AND a.masterType=c.masterType AND a.masterCode=c.masterCode AND c.id.fieldNo=10 "
											+ " AND c.fieldValue=:fieldValue "
											+ " WHERE a.tenantCode=:tenantCode AND a.compCode=:compCode AND a.masterType=:masterType "
											+ "  AND a.cancelFlag=:cancelFlag GROUP BY b.fieldValue ORDER BY b.fieldValue ASC ";
					Query hqlQuery = documentDataRepository.createQuery(queryString);
					hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
					hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					hqlQuery.setParameter("masterType", MasterTypes.MASTER_PURITY);
					hqlQuery.setParameter("cancelFlag", false);
					hqlQuery.setParameter("fieldValue", "1");
					lst = hqlQuery.list();
					
				}else if(itemType == ItemType.SILVER) {
					String queryString = " SELECT a.masterCode AS MasterCode,"
											+ "b.fieldValue AS Description from SecondaryMaster a "
											+ " JOIN SecondaryMasterDetail b ON a.compCode=b.compCode AND a.tenantCode=b.tenantCode "
											+ " AND a.masterType=b.masterType AND a.masterCode=b.masterCode AND b.id.fieldNo=1 "
											+ " WHERE a.tenantCode=:tenantCode AND a.compCode=:compCode AND a.masterType=:masterType "
											+ "  AND a.cancelFlag=:cancelFlag GROUP BY b.fieldValue ORDER BY b.fieldValue ASC ";
					Query hqlQuery = documentDataRepository.createQuery(queryString);
					hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
					hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					hqlQuery.setParameter("masterType", MasterTypes.MASTER_RATE_TYPE);
					hqlQuery.setParameter("cancelFlag", false);
					lst = hqlQuery.list();
				}
			
			}else if(itemType == ItemType.PLATINUM) {
				
				result.put(1, "p");
			}
		for (Object[] objects : lst) {
			result.put((Integer)objects[0], ((String)objects[1]).toString().trim()); 
		}
		return result;
	}


	@Override
	public List<BranchwisePuritywiseExpression> getBranchWisePurityExpressions(List<Integer> allPurities,
			ItemType itemType, Boolean branchwiseMetalRate) {
		// Builds one expression row per purity or branch across two switches. The first switch
		// picks the query text for SILVER and GOLD, and the second binds the master type and
		// purity list for them. PLATINUM writes and binds its own query entirely in the second
		// switch. Each row holds a purity code, a branch code string, a sale expression and a URD
		// expression. branchwiseMetalRate is unboxed, so it must not be null.
		List<BranchwisePuritywiseExpression> result = new ArrayList<>();
		Query query = null;
		String query1 = null;
		switch (itemType) {
			case SILVER:
			
			// In branch-wise mode the purity code is the row's otherMasterParentCode, the branch
			// comes from detail field 1, and the sale and URD expressions come from fields 2 and
			// 3. Rows with an empty branch or sale expression are dropped. Otherwise the master's
			// own code is used with the literal branch '0', and for SILVER the expressions come
			// from fields 3 and 5.
			if(branchwiseMetalRate) {
				
				query1 =  "SELECT s.otherMasterParentCode, sd.fieldValue AS branch,sd1.fieldValue AS salesexpression,sd2.fieldValue AS urdexpression"
				+ " FROM SecondaryMaster  s  INNER JOIN SecondaryMasterDetail sd ON s.masterType = sd.masterType "
				+ " AND s.masterCode = sd.masterCode And s.compCode = sd.compCode And s.tenantCode = sd.tenantCode "
				+ " AND sd.id.fieldNo = 1 INNER JOIN SecondaryMasterDetail sd1 ON s.masterType = sd1.masterType "
				+ " AND s.masterCode = sd1.masterCode And s.compCode = sd1.compCode And s.tenantCode = sd1.tenantCode "
				+ " AND sd1.id.fieldNo = 2 INNER JOIN SecondaryMasterDetail sd2 "
				+ " ON s.masterType = sd2.masterType  "
				+ " AND s.masterCode = sd2.masterCode AND sd2.id.fieldNo = 3 And s.compCode = sd2.compCode And s.tenantCode = sd2.tenantCode "
				+ " WHERE s.compCode=:compCode AND s.tenantCode=:tenantCode AND s.masterType =:masterType AND sd.fieldValue <> '' "
				+ " AND sd1.fieldValue <> '' AND s.otherMasterParentCode in (:allPurities) ORDER BY s.otherMasterParentCode,sd.fieldValue";
			}else {
				
				query1 =  "SELECT s.masterCode, '0' AS branch,sd.fieldValue AS salesExpression,sd1.fieldValue AS urdExpression "
						+ " FROM SecondaryMaster s "
						+ " INNER JOIN SecondaryMasterDetail sd ON s.masterType = sd.masterType "
						+ " AND s.masterCode = sd.masterCode And s.compCode = sd.compCode And s.tenantCode = sd.tenantCode"
						+ " AND sd.id.fieldNo = 3 "
						+ " INNER JOIN SecondaryMasterDetail sd1 ON s.masterType = sd1.masterType "
						+ " AND s.masterCode = sd1.masterCode And s.compCode = sd1.compCode And s.tenantCode = sd1.tenantCode"
						+ " AND sd1.id.fieldNo = 5 "
						+ " WHERE s.compCode=:compCode AND s.tenantCode=:tenantCode AND s.masterType =:masterType AND "
						+ " sd.fieldValue <> '' AND s.masterCode in (:allPurities) ORDER BY s.masterCode";
			}
			query = documentDataRepository.createQuery(query1);
			query.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
			query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			break;
			
			case GOLD:
				if(branchwiseMetalRate) {
					
				query1 =" SELECT s.otherMasterParentCode, sd.fieldValue AS branch,sd1.fieldValue AS salesexpression,sd2.fieldValue AS urdexpression"
				+ " FROM SecondaryMaster  s  INNER JOIN SecondaryMasterDetail sd ON s.masterType = sd.masterType "
				+ " AND s.masterCode = sd.masterCode And s.compCode = sd.compCode And s.tenantCode = sd.tenantCode "
				+ " AND sd.id.fieldNo = 1 INNER JOIN SecondaryMasterDetail sd1 ON s.masterType = sd1.masterType "
				+ " AND s.masterCode = sd1.masterCode And s.compCode = sd1.compCode And s.tenantCode = sd1.tenantCode "
				+ " AND sd1.id.fieldNo = 2 INNER JOIN SecondaryMasterDetail sd2 "
				+ " ON s.masterType = sd2.masterType  "
				+ " AND s.masterCode = sd2.masterCode AND sd2.id.fieldNo = 3 And s.compCode = sd2.compCode And s.tenantCode = sd2.tenantCode "
				+ " WHERE s.compCode=:compCode AND s.tenantCode=:tenantCode AND s.masterType =:masterType AND sd.fieldValue <> '' "
				+ " AND sd1.fieldValue <> '' AND s.otherMasterParentCode in (:allPurities) ORDER BY s.otherMasterParentCode,sd.fieldValue";
			
				}else {
				
				// Without branch-wise rates, GOLD expressions come from purity detail fields 8 and
				// 9. Only masters whose field 8 value is not empty are returned.
				query1 ="SELECT s.masterCode, '0' AS branch,sd.fieldValue AS salesexpression,sd1.fieldValue AS urdexpression  FROM SecondaryMaster "
						+ "  s INNER JOIN SecondaryMasterDetail sd ON s.masterType = sd.masterType "
						+ " AND s.masterCode = sd.masterCode And s.compCode = sd.compCode And s.tenantCode = sd.tenantCode "
						+ " AND sd.id.fieldNo = 8 INNER JOIN SecondaryMasterDetail sd1 ON s.masterType = sd1.masterType "
						+ " AND s.masterCode = sd1.masterCode And s.compCode = sd1.compCode And s.tenantCode = sd1.tenantCode "
						+ " AND sd1.id.fieldNo = 9 "
						+ " WHERE s.compCode=:compCode AND s.tenantCode=:tenantCode AND s.masterType =:masterType AND sd.fieldValue <> '' "
						+ "AND s.masterCode in (:allPurities) ORDER BY s.masterCode";
				}
				query = documentDataRepository.createQuery(query1);
				query.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
				query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				break;
				
		default:
				break;
		}

		
		 switch (itemType) {
					case SILVER:
					
					if(branchwiseMetalRate) {
						
						query.setParameter("masterType", MasterTypes.MASTER_BRANCHWISE_RATE_TYPE_EXPRESSION);
					}else {
						
						query.setParameter("masterType",MasterTypes.MASTER_RATE_TYPE);
					}
					query.setParameterList("allPurities", allPurities);
					break;
					
					
					case PLATINUM:
					// PLATINUM ignores allPurities and always reports purity code 1. Its
					// non-branch-wise form also caps the result at a single row.
					String str1 = null;
					if(branchwiseMetalRate) {
						
						str1 = " SELECT 1, sd.fieldValue AS branch,sd1.fieldValue AS salesexpression,sd2.fieldValue AS urdexpression "
							+ " FROM SecondaryMaster  s INNER JOIN SecondaryMasterDetail sd ON s.masterType = sd.masterType "
							+ " And s.tenantCode = sd.tenantCode And s.compCode = sd.compCode "
							+ " AND s.masterCode = sd.masterCode "
							+ " AND sd.id.fieldNo = 1 "
							+ " INNER JOIN SecondaryMasterDetail sd1 ON s.masterType = sd1.masterType "
							+ " And s.compCode = sd1.compCode And s.tenantCode = sd1.tenantCode "
							+ "AND s.masterCode = sd1.masterCode AND sd1.id.fieldNo = 2 "
							+ " INNER JOIN SecondaryMasterDetail sd2 "
							+ " ON s.masterType = sd2.masterType  "
							+ "AND s.masterCode = sd2.masterCode And s.compCode = sd2.compCode And s.tenantCode = sd2.tenantCode  "
							+ "AND sd2.id.fieldNo = 3"
							+ " WHERE s.compCode=:compCode AND s.tenantCode=:tenantCode AND s.masterType =:masterType AND sd.fieldValue <> '' "
							+ " group by s.masterCode "
							+ " ORDER BY s.masterCode,sd.fieldValue";
						
					}else {
						
						str1 = " SELECT 1, '0' AS branch,sd1.fieldValue AS salesexpression,sd2.fieldValue AS urdexpression "
							+ " FROM SecondaryMaster  s INNER JOIN SecondaryMasterDetail sd ON s.masterType = sd.masterType "
							+ " And s.tenantCode = sd.tenantCode And s.compCode = sd.compCode "
							+ " AND s.masterCode = sd.masterCode "
							+ " AND sd.id.fieldNo = 1 "
							+ " INNER JOIN SecondaryMasterDetail sd1 ON s.masterType = sd1.masterType "
							+ " And s.compCode = sd1.compCode And s.tenantCode = sd1.tenantCode "
							+ " AND s.masterCode = sd1.masterCode AND sd1.id.fieldNo = 2 "
							+ " INNER JOIN SecondaryMasterDetail sd2 "
							+ " ON s.masterType = sd2.masterType  "
							+ " AND s.masterCode = sd2.masterCode And s.compCode = sd2.compCode And s.tenantCode = sd2.tenantCode  "
							+ " AND sd2.id.fieldNo = 3"
							+ " WHERE s.compCode=:compCode AND s.tenantCode=:tenantCode AND s.masterType =:masterType AND sd.fieldValue <> '' "
							+ " group by s.masterCode "
							+ " ORDER BY s.masterCode";
					}
					query = documentDataRepository.createQuery(str1);
					query.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
					query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					query.setParameter("masterType", MasterTypes.MASTER_BRANCHWISE_RATE_TYPE_EXPRESSION_FOR_PLATINUM);
					if(!branchwiseMetalRate)
					query.setMaxResults(1);
					break;
					
				case GOLD:
					if(branchwiseMetalRate) {
						query.setParameter("masterType", MasterTypes.MASTER_BRANCHWISE_PURITY_EXPRESSION);
					}else {
						
						query.setParameter("masterType",MasterTypes.MASTER_PURITY);
					}
					query.setParameterList("allPurities", allPurities);
					break;
					
				default:
					break;
				}
		
		List<Object[]> l = query.list();
		
		for (Object[] objects : l) {
			
			BranchwisePuritywiseExpression b = new BranchwisePuritywiseExpression();
		
			b.setPurityCode((Integer)objects[0]);
			// The branch column must hold a numeric string because it is parsed with
			// Integer.parseInt. The non-branch-wise queries supply the literal "0", which gives
			// branch code 0. Both expression columns must be non-null, or trim throws.
			b.setBranchCode(Integer.parseInt((String)objects[1]));
			b.setSaleExpression(((String)objects[2]).toString().trim());
			b.setUrdExpression(((String)objects[3]).toString().trim());
			result.add(b);
		}
		
		return result;
		
		}	
	
	@Override
	public LocalDate validateOrderDeliveryDate(int locationCode, LocalDate deliveryDate) {
	
		// Pushes a requested delivery date past the branch's holidays and weekly off. The holidays
		// are the field 2 values of type 610 secondary masters whose trimmed description equals
		// the location's branch code, each parsed by dateUtility. getBranchCode must return a
		// non-null code, or toString throws.
		Integer branchCode = masterUtilitiesService.getBranchCode(locationCode);

		String query = "select trim(detail.fieldValue) as fieldValue from SecondaryMaster master "
				+ "join SecondaryMasterDetail detail on master.masterType = detail.masterType "
				+ "And master.tenantCode = detail.tenantCode  And master.compCode = detail.compCode "
				+ " where master.masterType=:masterType "
				+ " And master.tenantCode =:tenantCode And master.compCode =:compCode "
				+ "And master.masterCode = detail.masterCode "
				+ "And trim(master.description) =:branchCode And detail.id.fieldNo = 2";

		Query qury = documentDataRepository.createQuery(query);
		qury.setParameter("masterType", 610);
		qury.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode());
		qury.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		qury.setParameter("branchCode", branchCode.toString());

		List<String> holidays = qury.list();

		List<LocalDate> holidays1 = new ArrayList<>();

		holidays.stream().forEach(day -> {
			holidays1.add(dateUtility.getLocalDateFormattedString(day));
		});
		
		LocalDate nextDate;
		
		// Skip forward past holidays
		while (holidays1.contains(deliveryDate)) {
			
			// Consecutive holidays are skipped one day at a time: with holidays on the 10th and
			// 11th, a requested 10th becomes the 12th. contains relies on LocalDate equality, so
			// each parsed holiday must equal the calendar date exactly.
			nextDate = deliveryDate.plusDays(1);
			
			deliveryDate = nextDate;
		}

		String dayOfWeek = deliveryDate.getDayOfWeek().name();
		
		BranchInfoId id = new BranchInfoId();
		
		id.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		id.setCompcode(documentDataRepository.getTenantIdentity().getCompCode());
		id.setBranchCode(branchCode);

		BranchInfo branchInfo = documentDataRepository.getById(BranchInfo.class, id);

		// The weekly-off check runs once, after the holiday loop. A missing branch row, a weekly
		// off of 0 or less, or a null day string leaves the date as it is. Otherwise a date that
		// falls on that day moves forward one day. Continuing the example, if the 12th is the
		// branch's weekly off, the result is the 13th.
		if (branchInfo != null) {
			if (branchInfo.getWeeklyOff() > 0) {
				
				String dayInString = DayOfWeek.getDayOfWeek(branchInfo.getWeeklyOff());
				
				if(dayInString != null) {
				
					// The string from DayOfWeek.getDayOfWeek is compared, ignoring case, with
					// java.time's upper-case day name such as MONDAY, so both must spell the day
					// the same way.
					if (deliveryDate.getDayOfWeek().name().equalsIgnoreCase(dayInString)) {
						
					    deliveryDate = deliveryDate.plusDays(1);
					}
				}

			}
		}
		return deliveryDate;
	}
	
	
	/**
	 * This mathod invokes replication service method for prime , secondary master.
	 *
	 */	
	@Override
	public void callAddMethod(Object localMasterRecord) {
			
				// Null is ignored, which lets add and change pass a rejected result straight in.
				// Only the prime and secondary master types listed below are replicated, through
				// addChangePrimeMasterReplication or addChangeSecondaryMasterReplication; a record
				// of any other type is saved without replication. Adding a type to replication
				// means adding it to the matching list.
				if(localMasterRecord == null){
					return;
				}
				
				int masterType = 0;
			
				if(localMasterRecord instanceof PrimeMaster){
					masterType = ((PrimeMaster)localMasterRecord).getMasterType();
					if(masterType == MasterTypes.MASTER_ACCOUNTENTRYGROUP || masterType == MasterTypes.MASTER_ACCOUNT || masterType == MasterTypes.MASTER_ITEM || masterType == MasterTypes.MASTER_BSGROUP
							|| masterType == MasterTypes.MASTER_COSTCENTER || masterType == MasterTypes.MASTER_LOCATION || masterType == MasterTypes.MASTER_ITEMCLASSIFICATION || masterType == MasterTypes.MASTER_CUSTOMER
							|| masterType == MasterTypes.MASTER_INDIRECT_TAX_NATURES || masterType == MasterTypes.MASTER_INDIRECT_TAX_TYPES || masterType == MasterTypes.MASTER_SCM_ITEM_MASTER || masterType==MasterTypes.MASTER_EMPLOYEE
							|| masterType==MasterTypes.MASTER_ITEM_ADDITIONAL_INFO || masterType==MasterTypes.MASTER_OUR_GSTN_NOS  || masterType==MasterTypes.MASTER_ITEMACCOUNT || masterType==MasterTypes.CUSTOMER_BANK_DETAILS
							|| masterType==MasterTypes.CUSTOMER_NOMINEE || masterType==MasterTypes.MASTER_SALESMAN_COMMISSION_GROUP || masterType==MasterTypes.MASTER_SALESMAN_COMMISSION_RATIO || masterType==MasterTypes.MASTER_DESIGNATION)
					{
						masterReplicationService.addChangePrimeMasterReplication(masterType,(PrimeMaster)localMasterRecord);
					}
						
				}
				else{
					masterType = ((SecondaryMaster)localMasterRecord).getMasterType();
					if(masterType == MasterTypes.MASTER_ITEMCATEGORY || masterType == MasterTypes.MASTER_REFERENCEPERSON || masterType == MasterTypes.MASTER_MANUFACTURER || masterType == MasterTypes.MASTER_WEIGHTRANGE
							|| masterType == MasterTypes.MASTER_ATTRIBUTE || masterType == MasterTypes.MASTER_ATTRIBUTEPICKLIST || masterType == MasterTypes.MASTER_PURITY || masterType == MasterTypes.MASTER_LABOUR_CHARGESTYPE
							|| masterType == MasterTypes.MASTER_BRANCHWISE_LABOUR_CHARGES || masterType == 503 || masterType == MasterTypes.MASTER_SAVING_SCHEME || masterType == MasterTypes.MASTER_INDIRECT_TAX_TYPES
							|| masterType == MasterTypes.MASTER_SCM_ATTRIBUTE_PICKLIST || masterType == MasterTypes.MASTER_SCM_ATTRIBUTE_SET || masterType == MasterTypes.MASTER_SCM_ITEM_ATTRIBUTES || masterType == MasterTypes.MASTER_SCM_ITEM_MASTER_DETAILS
							|| masterType == MasterTypes.MASTER_SCM_ITEM_SUPPLIER || masterType == MasterTypes.MASTER_INCOME_TAX_SECTIONS || masterType == MasterTypes.MASTER_INCOME_TAX_CONSTITUTIONS || masterType == MasterTypes.MASTER_CONSTITUTIONWISE_TAX_SLABS
							|| masterType == MasterTypes.MASTER_ITEM_SUB_CATEGORY || masterType == MasterTypes.GOLD_DEPOSITE_INTEREST_SLABS || masterType == MasterTypes.MASTER_VALUE_RANGE_MASTER || masterType == MasterTypes.MASTER_PRODUCT_GROUP_LABOUR_ITEM
							|| masterType == MasterTypes.MASTER_BATCH_DESCR_NAME || masterType == 610 || masterType == MasterTypes.MASTER_GSTN_NOS_OF_ACCOUNT || masterType == MasterTypes.MASTER_STATE
							|| masterType == MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE  || masterType == MasterTypes.STATEWISE_ACCOUNTS_AGAINST_TAX_TYPE || masterType == MasterTypes.METAL_RATE_SLAB_MASTER || masterType == MasterTypes.SCHEME_BENEFIT_VALUE
							|| masterType==MasterTypes.MASTER_ITEM_TYPE || masterType==MasterTypes.PO_LOCATION_MASTER || masterType==MasterTypes.SET_ITEM_MASTER || masterType==MasterTypes.SAVING_SCHEME_WEB_IMPORT_SETTING
							|| masterType==MasterTypes.PURITY_AND_WT_RANGEWISE_LABOUR_RATES || masterType==MasterTypes.SALES_COMMISSION_TYPE_MASTER || masterType==MasterTypes.LabourType_Applicable_ToCategory || masterType==MasterTypes.MASTER_FIXED_ASSETS_GROUP
							|| masterType==MasterTypes.MASTER_FIXED_ASSETS || masterType==MasterTypes.STOCK_GROUP || masterType==MasterTypes.MASTER_RATE_APPLICABLE_FROM)
					{
						masterReplicationService.addChangeSecondaryMasterReplication(masterType,(SecondaryMaster)localMasterRecord);
					}
				}
	}

	@Override
	 @Transactional(value = "transactionManagerForCommon", propagation = Propagation.REQUIRED,   rollbackFor = Exception.class)
	public void maintainBranchLocationRelation(Object localMasterRecord) {
		
		// Runs in a REQUIRED transaction on the transactionManagerForCommon manager and rolls back
		// on any exception. For a location prime master only, it records a LocationBranchInfo
		// keyed by company, tenant and the location's master code, with branch 0, region 0 and an
		// empty sub-location string. Any other record writes nothing.
		LocationBranchInfo locationBranchInfo = new LocationBranchInfo();
		
		LocationBranchInfoId locationBranchInfoId = new LocationBranchInfoId();	
		
		int masterType =0;
		
		if(localMasterRecord instanceof PrimeMaster){
			masterType = ((PrimeMaster)localMasterRecord).getMasterType();
			if(masterType == MasterTypes.MASTER_LOCATION)
			{
				InventoryLocationMasterEntity inventoryLocationMasterEntity = InventoryLocationMapper.inventoryLocationMasterMapper((PrimeMaster)localMasterRecord);
				
				locationBranchInfoId.setCompCode(inventoryLocationMasterEntity.getCompCode());
				
				locationBranchInfoId.setLocationCode(inventoryLocationMasterEntity.getMasterCode());
				
				locationBranchInfoId.setTenantCode(inventoryLocationMasterEntity.getTenantCode());
				 
				locationBranchInfo.setId(locationBranchInfoId);
				
				locationBranchInfo.setBranchCode(0);
				
				locationBranchInfo.setSubLocationString("");
				
				locationBranchInfo.setRegionCode(0);
				
				maintainLocationBranchInfoService.addRecordInLocationBranchInfo(locationBranchInfo);
				
			}
		}
	}
	
	
	/*****This method is used to get the audit history summary of a master record *******/
	@Override
	public List<HashMap<String, Object>> getSummaryListOfMasterHistory(RequestDataShort requestData) {
		
		// masterType must arrive in the request map as a String because it is cast before parsing,
		// while masterCode may be any object whose toString is an integer. A missing masterCode
		// throws NullPointerException, and a missing masterType throws NumberFormatException.
		Map<String, Object> map = requestData.getExtraRequestParams();
	
		Integer masterType = Integer.parseInt((String)map.get("masterType"));
		
		Integer masterCode = Integer.parseInt(map.get("masterCode").toString());
			
		// Each audit row is inner-joined to its login session, so entries without a session are
		// left out. User, employee name and role are left-joined and may be null. Operation type
		// codes 1 to 12 become labels from 'Add' to 'View', and any other code yields null. The
		// audit ownCode is returned as revisionCode, and each row comes back as a map keyed by
		// these aliases.
		StringBuilder sb = new StringBuilder(" SELECT  mat.operationDateTime AS operationDate,mu.login AS login, "
					+ " pm.description AS userName,"
					+ "mr.description AS roleName,"
					+ "mat.narration AS narration  "
					+ "  ,mat.userCode as userCode,mr.roleCode AS roleCode,mat.ownCode as revisionCode,"
					+ " (case when mat.operationType=1  then 'Add' ")
					.append(" else (case when mat.operationType=2 then 'Change' ")
					.append(" else (case when mat.operationType=3 then 'Delete' ")
					.append(" else (case when mat.operationType=4 then 'Cancel' ")
					.append(" else (case when mat.operationType=5 then 'Restore' ")
					.append(" else (case when mat.operationType=6 then 'Pass' ")
					.append(" else (case when mat.operationType=7 then 'UnPass' ")
					.append(" else (case when mat.operationType=8 then 'Active' ")
					.append(" else (case when mat.operationType=9 then 'Deactive' ")
					.append(" else (case when mat.operationType=10 then 'Print' ")
					.append(" else (case when mat.operationType=11 then 'RePrint' ")
					.append(" else (case when mat.operationType=12 then 'View' ")
					.append(" end) end) end) end) end)  end) end) end) end) end) end) end) as operationType,ls.deviceInfo as devInfo ")
					.append(" From MasterAuditTrail mat  ")
					.append(" JOIN LoginSession ls ON " 
							+ " ls.tenantCode=mat.tenantCode AND ls.sessionCode=mat.loginSessionCode ")
					.append(" LEFT JOIN MasterUser mu ON mu.tenantCode=ls.tenantCode "
							+ "AND mu.userCode=ls.userCode AND mu.compCode=:compCode ")
					.append(" LEFT JOIN PrimeMaster pm ON " 
						  	+ "mu.tenantCode=pm.tenantCode AND mu.compCode=pm.compCode "
							+ "AND pm.masterType=:empMasterType AND pm.masterCode=mu.holdersCode ")
					.append(" LEFT JOIN MasterRole mr ON mr.tenantCode=ls.tenantCode "
							+ "AND ls.roleCode=mr.roleCode AND mr.compCode=:compCode ");
					
					// Only audit rows of the current company and tenant for the requested master
					// type and code are returned. There is no ORDER BY, so their order is not
					// fixed.
					sb.append(" WHERE mat.compCode = :compCode ");
					sb.append(" AND mat.tenantCode = :tenantCode ");
					sb.append(" AND mat.masterType = :masterType ");
					sb.append(" AND mat.masterCode = :masterCode ");
					
					Query hqlQuery = documentDataRepository.createQuery(sb.toString());
					hqlQuery.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
					hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					hqlQuery.setParameter("masterType", masterType);
					hqlQuery.setParameter("empMasterType", MasterTypes.MASTER_EMPLOYEE);
					hqlQuery.setParameter("masterCode", masterCode);
					hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
					List<HashMap<String, Object>> masterHistoryList = hqlQuery.list();
					
						return masterHistoryList;
	}
	
	@Override
	public List<HashMap<String, Object>> getRevisionWiseMstHistDetail(RequestDataShort requestData) {
	
		// Returns the changed fields of one audit revision. reviCode is parsed as a long and
		// matched against auditTrailOwnCode, and each change-history row is joined to its field
		// definition to get the field name. The definition is matched on field number, master type
		// and tenant only. Rows are maps keyed fieldNo, fieldName, orgFieldVal and newFieldVal,
		// and all three request values must be present or toString throws.
		Map<String, Object> map = requestData.getExtraRequestParams();

		Integer masterType = Integer.parseInt(map.get("masterType").toString());

		Integer masterCode = Integer.parseInt(map.get("masterCode").toString());

		Long auditTrailOwnCode = Long.parseLong(map.get("reviCode").toString());

		StringBuilder sb = new StringBuilder(" SELECT  mch.fieldNo as fieldNo, "
				+ " mfd.fieldName as fieldName, "
				+ " mch.originalFieldValue as orgFieldVal, "
				+ " mch.newFieldValue as newFieldVal ")
				.append(" From MasterChangeHistory mch  ")
				.append( " JOIN MasterFieldDefinition mfd ON " 
						 + " mch.fieldNo=mfd.id.fieldNo "
						 + "And mfd.id.masterType=:masterType ");
				sb.append(" WHERE mfd.id.tenantCode =:tenantCode ");
				
				sb.append(" AND mch.auditTrailOwnCode =:auditTrailOwnCode ");

				Query hqlQuery = documentDataRepository.createQuery(sb.toString());
				hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
				hqlQuery.setParameter("masterType", masterType);
				hqlQuery.setParameter("auditTrailOwnCode",auditTrailOwnCode);
				hqlQuery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
				List<HashMap<String, Object>> masterHistoryDetails = hqlQuery.list();

		return masterHistoryDetails;

	}
		
	@Override
	public void addGstnMasterObject(AccountsMasterEntity accountsMasterEntity, Object object,OperationType action) {		
	
			// Builds the GSTN secondary master that belongs to an account and saves it through add
			// or change. On MODIFY, the account's existing GSTN record is looked up by the
			// account's master code. If it is found, its own code and master code are reused;
			// otherwise both stay 0 and the record is added. Save failures are thrown as an
			// exception carrying the joined messages.
			SecondaryMaster accGstnMaster       = new SecondaryMaster();
			
			List<String> listOfMessage          = new ArrayList<>();
			
			PrimeMaster accObject               = (PrimeMaster)object;
			
			Map<String, Object> recordMap       = new HashMap<String, Object>();
			
			/*** get ownCode and master Code if exists otherwise ownCode is 0 and masterCode is 0 */ 
			
			accGstnMaster.setOwnCode(0L);
			accGstnMaster.setMasterCode(0);
			
			if(action == OperationType.MODIFY) {
				
				recordMap = masterUtilitiesService.getMasterCodeOwnCode(MasterTypes.MASTER_GSTN_NOS_OF_ACCOUNT,
						accObject.getMasterCode());
				
				if(recordMap != null && !recordMap.isEmpty()) {
					
					// The lookup map must hold ownCode and masterCode entries whose toString
					// parses as numbers. A null or empty map keeps the zeros.
					accGstnMaster.setOwnCode(Long.valueOf(recordMap.get("ownCode").toString()));
					
					accGstnMaster.setMasterCode(Integer.valueOf(recordMap.get("masterCode").toString()));
				}				
			}
			
			List<SecondaryMasterDetail> accGstnMasterList         		= new ArrayList<>();
			
			SecondaryMasterDetail accGstnMasterDetail           		= new SecondaryMasterDetail();
			
			SecondaryMasterDetailId accGstnMasterDetailId       		= new SecondaryMasterDetailId();			
			
			accGstnMaster.setCompCode(accountsMasterEntity.getCompCode());
			
			accGstnMaster.setTenantCode(accountsMasterEntity.getTenantCode());
			
			accGstnMaster.setDescription(accountsMasterEntity.getGstNo());
			
			accGstnMaster.setOtherMasterParentCode(accObject.getMasterCode());
			
			accGstnMaster.setOtherMasterParentMasterType(MasterTypes.MASTER_ACCOUNT);
			
			accGstnMaster.setSecondLanguageDescription("");
			
			accGstnMaster.setCancelFlag(false);
							
			accGstnMaster.setMasterType(MasterTypes.MASTER_GSTN_NOS_OF_ACCOUNT);
			
			// One detail row is built for each field number defined for the GSTN master type.
			// Every row shares the header's own code and master code, which are 0 when the record
			// is new.
			List<Integer> fieldNoCount = getAccountFieldsList(MasterTypes.MASTER_GSTN_NOS_OF_ACCOUNT);
			
				for (Integer i : fieldNoCount) {
					
					accGstnMasterDetail     		    = new SecondaryMasterDetail();
					
					accGstnMasterDetailId               = new SecondaryMasterDetailId();
					
					accGstnMasterDetailId.setFieldNo(i);
					
					accGstnMasterDetailId.setMainTableOwnCode(accGstnMaster.getOwnCode());
					
					accGstnMasterDetail.setId(accGstnMasterDetailId);
					
					accGstnMasterDetail.setMasterType(MasterTypes.MASTER_GSTN_NOS_OF_ACCOUNT);
					
					accGstnMasterDetail.setTenantCode(accountsMasterEntity.getTenantCode());
					
					accGstnMasterDetail.setCompCode(accountsMasterEntity.getCompCode());
					
					accGstnMasterDetail.setMasterCode(accGstnMaster.getMasterCode());
						
					// Fields 1 to 7 take, in order: the GST number, the GST state code with its
					// description from master type 7, a fixed "1"/"Yes", the city code, two
					// address lines and the pin code. Any other field number is stored empty.
					switch (i) {
					
						case 1:
								accGstnMasterDetail.setFieldValue(accountsMasterEntity.getGstNo());
								accGstnMasterDetail.setFieldLookupValue("");
								break;
						
						case 2:
								accGstnMasterDetail.setFieldValue(String.valueOf(accountsMasterEntity.getGstState()));
								accGstnMasterDetail.setFieldLookupValue(masterUtilitiesService.getMasterDescription(7,accountsMasterEntity.getGstState()));
								break;
						
						case 3:
								accGstnMasterDetail.setFieldValue("1");
								accGstnMasterDetail.setFieldLookupValue("Yes");
								break;
						
						case 4:
								// The city code is the first MASTER_CITY master whose field 1
								// equals the account's city name, and get(0) throws if no city
								// matches. getCityName must not be null. An empty city name leaves
								// both values of this row unset, unlike every other field.
								if(accountsMasterEntity.getCityName().compareToIgnoreCase("") != 0){
								
									accGstnMasterDetail.setFieldValue(String.valueOf(masterUtilitiesService.getMasterCodeFromFieldValue(accountsMasterEntity.getCompCode(),accountsMasterEntity.getTenantCode(),MasterTypes.MASTER_CITY,1,accountsMasterEntity.getCityName()).get(0)));
									accGstnMasterDetail.setFieldLookupValue(accountsMasterEntity.getCityName());
								}
								break;		
									
						case 5:
								accGstnMasterDetail.setFieldValue(accountsMasterEntity.getAddressLine1());
								accGstnMasterDetail.setFieldLookupValue("");
								break;	
							
						case 6:
								accGstnMasterDetail.setFieldValue(accountsMasterEntity.getAddressLine2());
								accGstnMasterDetail.setFieldLookupValue("");
								break;
							
						case 7:
								accGstnMasterDetail.setFieldValue(String.valueOf(accountsMasterEntity.getPinCode()));
								accGstnMasterDetail.setFieldLookupValue("");
								break;
											
						default:
								accGstnMasterDetail.setFieldValue("");
								accGstnMasterDetail.setFieldLookupValue("");
							}
					
					accGstnMasterList.add(accGstnMasterDetail);
							
				}
				
				accGstnMaster.setSecondaryMasterDetail(accGstnMasterList);
								
				// A modification that found a GSTN master code changes that record; every other
				// case, including a modification with no GSTN record yet, adds one. add runs its
				// GST step only for prime masters, so saving this secondary master does not call
				// back into this method.
				if(action == OperationType.MODIFY && accGstnMaster.getMasterCode() > 0 ) {
					
					change(accGstnMaster, listOfMessage);					
				}
				
				else {
					add(accGstnMaster, listOfMessage);
				}
				
				if(!listOfMessage.isEmpty()) {
					throw new AcmeException(String.join(", ", listOfMessage));
				}
		 
	}
	
	@Override
	@Transactional(value = "transactionManagerForDocument",propagation=Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	 @SuppressWarnings({ "unchecked", "rawtypes" })
	public void updateTradingAccShortNm(RequestData requestData) {
	
		// Each entry of the "groupNm" list must hold an Integer grpCode and a non-null shortNm.
		// For each entry, a bulk HQL update sets detail field 3 of that account entry group. A
		// code with no such row updates nothing and raises no error. All updates share one
		// transaction, so an exception rolls every one of them back.
		Map<String,Object> extraRequestParam=    requestData.getParams();
		
		List<Map<String,Object>> list = (List<Map<String, Object>>) extraRequestParam.get("groupNm");
		
		for (int i = 0; i < list.size(); i++) {
			
			int groupCode = (int) list.get(i).get("grpCode");
			
			String shortNm = list.get(i).get("shortNm").toString();
			
				String hqlQuery = "UPDATE PrimeMasterDetail  SET fieldValue=:shortNm WHERE masterCode=:groupCode AND id.fieldNo=3 "
						+ " AND masterType=:masterType AND tenantCode=:tenantCode AND compCode=:compCode ";
				
				Query query = documentDataRepository.createQuery(hqlQuery);
					query.setParameter("groupCode", groupCode);
					query.setParameter("masterType", MasterTypes.MASTER_ACCOUNTENTRYGROUP);
					query.setParameter("shortNm", shortNm);
					query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
					query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
					query.executeUpdate();
		}
	}

	@Override
	@Transactional(value = "transactionManagerForDocument",propagation=Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<Map<String,Object>> getTradingAccShortNm(RequestData requestData) {
		
		// Reads detail field 3 of the given account entry groups as maps keyed shortNm and
		// grpCode. An empty groupCode list throws, and a missing list throws NullPointerException.
		// Groups without a field 3 row are simply absent from the result.
		Map<String,Object> extraRequestParam=    requestData.getParams();
		
		List<Integer> list = (List<Integer>) extraRequestParam.get("groupCode");

		Query query = documentDataRepository.createQuery("SELECT fieldValue AS shortNm,masterCode AS grpCode FROM PrimeMasterDetail WHERE masterCode IN(:groupCode) AND id.fieldNo=3"
				+ " AND masterType=:masterType AND tenantCode=:tenantCode AND compCode=:compCode");
		
		if(!list.isEmpty()) {
		
			query.setParameterList("groupCode", list);   	
			query.setParameter("masterType", MasterTypes.MASTER_ACCOUNTENTRYGROUP);
			query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
			query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());

			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		
			List<Map<String, Object>> result = query.list();

			return result;
		
		}else {
		
			throw new AcmeException("Group Not Found");
		}
		
	}

	/* This method update the levelNo and related all child record
	 * down the tree according to change in the parent records levelNo*/
	@Override
	@Transactional(value = "transactionManagerForDocument",propagation = Propagation.REQUIRED,rollbackFor = Exception.class,readOnly = false)
	public boolean updateLevelNoOfTreeMaster(Object masterRecord, MasterTable masterTable) {
		// Recomputes levelNo for the records below a tree master and writes the record's stored
		// mainParentCode onto each of them. The record's own new level must already be saved,
		// because the pass below starts from the level stored in the table. A type without tree
		// format, or no matching row, changes nothing. The method returns true on every path that
		// completes.
		boolean result=true;
		int masterType; 
		int masterCode;
		String mstTableName="";
		if(masterRecord instanceof PrimeMaster){
			masterType = ((PrimeMaster)masterRecord).getMasterType();
			masterCode = ((PrimeMaster)masterRecord).getMasterCode();
			mstTableName = "PrimeMaster";
		}else{
			masterType = ((SecondaryMaster)masterRecord).getMasterType();
			masterCode = ((SecondaryMaster)masterRecord).getMasterCode();
			mstTableName = "SecondaryMaster";
		}
		
		//Checking whether the master type has tree format
		boolean hasTreeMaster = false;
		int mstCode,mainParentCode;
		mstCode=mainParentCode=0;
		StringBuilder hqlQueryBuilder = new StringBuilder(350);
		 // The table name appended here is one of the two fixed strings chosen above, never taken
		 // from input.
		 hqlQueryBuilder.append(" select a.hasTreeFormat,b.masterCode,b.mainParentCode from ").append(mstTableName).append(" b")
		.append(" join MasterDefinition a on " 
			+ " a.id.tenantCode=b.tenantCode and a.id.masterType=b.masterType and b.masterCode=:masterCode ")
		.append(" where a.id.tenantCode=:tenantCode and b.compCode=:compCode and a.id.masterType=:masterType and b.masterCode=:masterCode ");

		Query query=this.documentDataRepository.createQuery(hqlQueryBuilder.toString());
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("masterType", masterType);
		query.setParameter("masterCode", masterCode);

		List<Object[]> details   = query.list();
		
		if(details !=null && !details.isEmpty()){
			Object[] res= details.get(0);
			hasTreeMaster         = (boolean)res[0];
			mstCode               = (int)res[1];
			mainParentCode        = (int)res[2];
		}
		
		if(hasTreeMaster){

			List<Map<String, Object>> finalMstList=new ArrayList<>();
			List<Map<String, Object>> tempFinalMstList=new ArrayList<>();
			List<Integer> childMstList=new ArrayList<>();
			
			if(masterRecord instanceof PrimeMaster){
				// getChilds supplies the codes of the tree below the record. Their current
				// parentCode, levelNo and mainParentCode are then loaded in stored levelNo order.
				childMstList = documentDataRepository.getChilds(PrimeMaster.class, masterCode, masterType);
			}else{
				childMstList = documentDataRepository.getChilds(SecondaryMaster.class, masterCode, masterType);
			}
			
			if(childMstList.size() > 0 && !childMstList.isEmpty()){
				
				tempFinalMstList = getChildOfParent(mstTableName, masterType, childMstList);
				int parentLevelNo,parentCode;
				parentLevelNo=parentCode = 0;
				
				// Put the record itself first, followed by the rest of the tree
				List<Map<String, Object>> beforeFinalMstList=new ArrayList<>();
				// If the loaded list contains the record itself, its row is moved to the front so
				// that its stored level is the starting point of the pass below.
				for (Map<String, Object> mstRec1 : tempFinalMstList) {
					parentCode = (int)mstRec1.get("masterCode");
					if(parentCode == masterCode){
						finalMstList.add(mstRec1);
					}
				}
				
				parentCode = 0;
				for (Map<String, Object> mstRec2 : tempFinalMstList) {
					parentCode = (int)mstRec2.get("masterCode");
					if(parentCode != masterCode){
						beforeFinalMstList.add(mstRec2);
						
					}
				}
				finalMstList.addAll(beforeFinalMstList);
				
				parentLevelNo = 0;
				parentCode = 0;	
				// A single pass sets each row's level to its parent's level plus one. This is
				// correct as long as every parent comes before its children in finalMstList. For
				// example, take record A at level 2, child B with parentCode A and grandchild C
				// with parentCode B: visiting A sets B to 3, then visiting B sets C to 4.
				for (Map<String, Object> mstRec : finalMstList) {
					parentCode = (int)mstRec.get("masterCode");
					parentLevelNo = (int)mstRec.get("levelNo");
					for (Map<String, Object> mstChildRec : finalMstList) {
						if(((int)mstChildRec.get("parentCode")) == parentCode){
							mstChildRec.put("levelNo", (parentLevelNo + 1));
						}
					}
				}
				
				// Each row is written back with its new level and the record's mainParentCode, one
				// update per row.
				for (Map<String, Object> mstRec : finalMstList) {
					updateLevelNoWithMainParent(mstTableName, masterType, (int)mstRec.get("masterCode"), (int)mstRec.get("levelNo"), mainParentCode);
				}
			}
		}
		
		return result;
	}
	
	/* This method fetch the parent code
	 *  filtered by master code and its child and its child 
	 *  and return result in list format with parameter 
	 *  masterType and master table Name*/
	@Transactional(value = "transactionManagerForDocument",propagation = Propagation.REQUIRED,rollbackFor = Exception.class,readOnly = false)
	private List<Map<String, Object>> getChildOfParent(String mstTableName, int masterType, List<Integer> masterCodeList) {
		//Getting list of all child record with parent and child and child child from parent record
		boolean hasTreeMaster = false;
		int mstCode,lvlNo;
		mstCode=lvlNo=0;
		// Returns maps keyed masterCode, parentCode, levelNo and mainParentCode for the given
		// codes of one master type, ordered by stored levelNo. Its only caller passes a non-empty
		// code list, which the IN clause needs.
		StringBuilder hqlQueryBuilder = new StringBuilder(300);
		 hqlQueryBuilder
		 .append(" select masterCode as masterCode,parentCode as parentCode,levelNo as levelNo,mainParentCode as mainParentCode from ").append(mstTableName)
		.append(" where tenantCode=:tenantCode and compCode=:compCode and masterType=:masterType and masterCode in (:masterCodeList) order by levelNo ");

		Query query = this.documentDataRepository.createQuery(hqlQueryBuilder.toString());
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("masterType", masterType);
		query.setParameterList("masterCodeList", masterCodeList);
		
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);

		return query.list();
	}

	/* This method updates the levelNo and main parent code of one master record
	 *  with parameters table name, masterType, master code, level no and main parent code*/
	@Transactional(value = "transactionManagerForDocument",propagation = Propagation.REQUIRED,rollbackFor = Exception.class,readOnly = false)
	private boolean updateLevelNoWithMainParent(String mstTableName, int masterType, int masterCode, int levelNo, int mainParentCode) {
		// Updates levelNo and mainParentCode of the rows matching tenant, company, master type and
		// code. It returns true whenever the update does not throw, whether or not a row matched.
		StringBuilder queryStr=new StringBuilder(220);
		queryStr.append(" UPDATE  ").append(mstTableName).append(" set levelNo=:levelNo,mainParentCode=:mainParentCode ")
				.append(" where tenantCode=:tenantCode and compCode=:compCode and masterType=:masterType ")
				.append(" and masterCode=:masterCode ");
		
		Query hqlQuery = this.documentDataRepository.createQuery(queryStr.toString());
		hqlQuery.setParameter("tenantCode",documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("compCode",documentDataRepository.getTenantIdentity().getCompCode());
		hqlQuery.setParameter("masterType",masterType);
		hqlQuery.setParameter("masterCode",masterCode);
		hqlQuery.setParameter("levelNo",levelNo);
		hqlQuery.setParameter("mainParentCode",mainParentCode);
		// Any exception from the update is passed on to the caller.
		hqlQuery.executeUpdate();
		return true;
	}	
}
