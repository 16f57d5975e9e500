/*
 * Maps a customer input view model onto the generic master-record machinery and back.
 * checkCustomer validates the fields and, for inserts, counts existing customers with the same
 * name and mobile. createFieldNoDetails loads the customer field definitions for the tenant and
 * fills each one with a value and lookup text; area, city, state, bank and branch texts are
 * resolved to master codes, and missing entries are created for every type except state.
 * mapEntriesForMasterVm sets header values for insert, update or delete, and update and delete
 * rely on the own code that checkCustomerCodeReceivedOrNot stores on the input. searchCustomer
 * works the other way: it finds master codes by a field value and turns each stored row into a
 * CustomerInputVm with a photo KYC flag, reading company and tenant codes from the repository's
 * tenant identity.
 */
package com.acme.document.service.nativeclient;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.constant.GstStatus;
import com.acme.common.core.customenum.MasterTable;
import com.acme.document.core.nativeclient.ErrorMessages;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.SecondaryMaster;
import com.acme.document.core.persistence.master.SecondaryMasterDetail;
import com.acme.document.core.persistence.master.SecondaryMasterDetailId;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.nativeclient.model.CustomerInputVm;
import com.acme.document.data.nativeclient.model.ValidatorVm;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.data.repository.master.MasterUtilityRepository;
import com.acme.document.service.AutoGenDocForWebImportSCMService;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.MaintainPersonTrack;
import com.acme.document.service.master.MasterCustomUtilities;
import com.acme.document.service.master.MasterService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.master.validator.MasterValidator;
import com.acme.document.service.model.master.FieldNoDetails;
import com.acme.document.service.model.master.MasterViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean whose collaborators are all field-injected; it keeps no state between calls
 * beyond those references.
 */
@Service
public class CustomerServiceImpl extends BaseTransactionServiceForDocument implements CustomerService
{
	/**
	 * Runs the per-field checks that checkCustomer performs before any duplicate lookup.
	 */
	@Autowired
	private CustomerValidatorService customerValidatorService;
	
	/**
	 * Counts existing masters whose field values match the given map; only checkDuplicateCustomer
	 * calls it.
	 */
	@Autowired
	private MasterValidator masterValidatorService;
	
	/**
	 * Source of the tenant identity (company, tenant, application and user codes) and of the HQL
	 * queries built in this class.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	/**
	 * Creates secondary master entries for texts that checkFieldValueExistIfNotThenAdd cannot
	 * find.
	 */
	@Autowired
	private AutoGenDocForWebImportSCMService autoGenDocService;
	
	/**
	 * Used by checkFieldValueExistIfNotThenAdd to find master codes by field text.
	 */
	@Autowired
	private MasterUtilitiesService masterUtility;
	
	/**
	 * Supplies the own code that checkCustomerCodeReceivedOrNot stores on the input.
	 */
	@Autowired
	private MasterUtilityRepository masterUtilityRepository;
	
	/**
	 * Used by searchCustomer to find customer master codes by any field number.
	 */
	@Autowired
	private MasterUtilitiesService masterUtilitiesService;
	
	/**
	 * Returns the stored rows for one customer master code, read in searchCustomer.
	 */
	@Autowired
	private DocumentUtilityService documentUtility;
	
	/**
	 * Gives the field numbers for which fillSecondaryMasterEntry creates detail rows.
	 */
	@Autowired
	private MasterCustomUtilities masterCustomUtilities;

	/**
	 * Persists the secondary master built in fillSecondaryMasterEntry and returns the saved
	 * entity.
	 */
	@Autowired
	private MasterService masterService;

	/**
	 * Yields the code that isKycDocumentSubmitted matches against the customer's document rows.
	 */
	@Autowired
	private MaintainPersonTrack maintainPersonTrack;
	
// service function to check master data is perfect or not
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public ValidatorVm checkCustomer(CustomerInputVm inputVm, int action)
	{
		// A non-zero error code from field validation is returned as is, so no duplicate lookup
		// runs on invalid input.
		ValidatorVm vm=customerValidatorService.validateCustomerMasterFields(inputVm); 
		if(vm.getErrorCode()!=0)
		{
			return vm;
		}
		// Only action 1 checks for duplicates; any other action that passes validation falls
		// through to the success result. A count of 1 or more means a customer with the same name
		// and mobile already exists.
		if(action==1)
		{
			if(checkDuplicateCustomer(inputVm) > 0)
			{
				vm.setErrorCode(ErrorMessages.DUPLICATE_CUSTOMER);
				vm.setErrorMsg(ErrorMessages.getErrorMsg(ErrorMessages.DUPLICATE_CUSTOMER, 0, null));
				vm.setResult(null);
				return vm;
			}
		}
		
		// Success always clears the message and result, replacing anything the validator placed in
		// vm.
		vm.setErrorCode(0);
		vm.setErrorMsg("");
		vm.setResult(null);
		return vm;
	}
	
	// function to check Duplicate Customer
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	private long checkDuplicateCustomer(CustomerInputVm inputVm)
	{
		// A null mobile becomes an empty string, so the field map never holds null for field 8.
		String mobileNo = "";
		if (inputVm.getMobileNo() == null)
		{
			mobileNo = "";
		}
		else
		{
			mobileNo = inputVm.getMobileNo();
		}
		
		// The same 501 is bound as customerMaster in isKycDocumentSubmitted.
		int masterType = Integer.valueOf(501); // For Customer 
		int masterCode = Integer.valueOf(0); // For Customer 
		
		Map<String, Object> extraRequestParams = new LinkedHashMap<>();
		// Keys are field numbers as strings: "1" is the name and "8" the mobile, the same numbers
		// addFieldDetails uses for those fields.
		Map<String, String> fieldMap = new LinkedHashMap<>();
		
		// Set Customer Name
		fieldMap.put("1", inputVm.getName());
		
		// Set Customer Mobile Number
		fieldMap.put("8", mobileNo);
		
		// List of Field Name/Value
		extraRequestParams.put("masterType", masterType);
		extraRequestParams.put("masterCode", masterCode);
		extraRequestParams.put("fieldMap", fieldMap);
		
		// The returned count drives checkCustomer, which reports any value above zero as a
		// duplicate.
		return masterValidatorService.getMasterDuplicateFieldValueCount(extraRequestParams);
	}
	
	// for fill fieldNo according to the field in vm
	
 	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<FieldNoDetails> createFieldNoDetails(CustomerInputVm inputVm)
	{
		// Field definitions come back with only number and name set; the next step fills value,
		// lookup text and visibility on the same objects, so the list returned is the one loaded
		// here.
		List<FieldNoDetails> fieldDetails = getMasterFieldNosAndFieldName();
		
		fieldDetails = assignGivenDataToFieldList(fieldDetails,inputVm);
		
		return fieldDetails;
	}
	
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)	
	private List<FieldNoDetails> assignGivenDataToFieldList(List<FieldNoDetails> fieldDetails, CustomerInputVm inputVm)
	{
		// Each definition is updated in place; the list keeps its size and order.
		for (FieldNoDetails fieldNoDetails : fieldDetails)
		{
			addFieldDetails(inputVm,fieldNoDetails);
		}
		return fieldDetails;
	}
	
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	private void addFieldDetails(CustomerInputVm inputVm, FieldNoDetails fieldNoDetails)
	{
		// Each case copies one input property into the field, and a null or empty property resets
		// the field through fillDefaultValues. Field numbers with no case, such as 16, keep only
		// what the query loaded.
		switch (fieldNoDetails.getFieldNo())
		{
			case 1:
				{
					fillFieldNoDetails(fieldNoDetails,inputVm.getName(),"");
				}
				break;

			case 2:
				{
					if (inputVm.getAddress1() != null && !inputVm.getAddress1().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getAddress1().trim(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}	
				}
				break;
				
			case 3:
				{
					if (inputVm.getAddress2() != null && !inputVm.getAddress2().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getAddress2().trim(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
			
			case 4:
				{
					if (inputVm.getArea() != null && !inputVm.getArea().isEmpty())
					{
						// Area text is trimmed for the lookup, while the untrimmed text is kept as
						// the lookup value beside the code. Example: area "North " resolving to
						// code 12 gives value "12" and lookup "North ".
						int areaCode=checkFieldValueExistIfNotThenAdd(inputVm.getArea().trim(),MasterTypes.MASTER_AREA);
						fillFieldNoDetails(fieldNoDetails,Integer.toString(areaCode),inputVm.getArea());
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
			
			case 5:
				{
					// City has no empty check: it is always resolved through the city master and
					// created if absent, so a city must be supplied.
					int cityCode = checkFieldValueExistIfNotThenAdd(inputVm.getCity().trim(),MasterTypes.MASTER_CITY);
					fillFieldNoDetails(fieldNoDetails,Integer.toString(cityCode),inputVm.getCity().trim());
				}
				break;
			
			case 6:
				{
					if (inputVm.getPinCode() != null && !inputVm.getPinCode().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getPinCode(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
				
			case 7:
				{
					if (inputVm.getPhoneNo() != null && !inputVm.getPhoneNo().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getPhoneNo().trim(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
				
			case 8:
				{
					if (inputVm.getMobileNo() != null && !inputVm.getMobileNo().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getMobileNo().trim(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
			
			case 9:
				{
					if (inputVm.getEmailId() != null && !inputVm.getEmailId().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getEmailId().trim(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
			
			case 10:
				{
					// The PAN number is tested for emptiness after trimming, so a blank PAN takes
					// the default values; the other fields here test the untrimmed text.
					if (inputVm.getPanNo() != null && !inputVm.getPanNo().trim().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getPanNo().trim(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
			
			case 11:
				{
					if (inputVm.getBirthDate() != null && !inputVm.getBirthDate().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getBirthDate().trim(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
			
			case 12:
				{
					if (inputVm.getWeddingAnniversary() != null && !inputVm.getWeddingAnniversary().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getWeddingAnniversary().trim(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
			case 13:
				{
					if (inputVm.getPrefix() != null && !inputVm.getPrefix().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getPrefix().trim(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
				
			case 14:
				{
					// First name, middle name, surname and print-as text are stored without
					// trimming, unlike the address and contact fields.
					if (inputVm.getFirstName() != null && !inputVm.getFirstName().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getFirstName(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
				
			case 15:
				{
					if (inputVm.getMiddleName() != null && !inputVm.getMiddleName().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getMiddleName(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
			
			case 17:
				{
					if (inputVm.getSurName() != null && !inputVm.getSurName().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getSurName(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
				
			case 18:
				{
					if (inputVm.getPrintAs() != null && !inputVm.getPrintAs().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getPrintAs(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
				
			case 19:
				{ 
					if (inputVm.getGstStatus() != null && !inputVm.getGstStatus().isEmpty())
					{
						// The GST status text is converted through GstStatus and stored as that
						// result's string, with the original text kept as the lookup value;
						// mapCustomerInfoToOutput performs the reverse conversion from the stored
						// number.
						fillFieldNoDetails(fieldNoDetails,GstStatus.getGstStatus(inputVm.getGstStatus()).toString(),inputVm.getGstStatus());
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
			
			case 20:
				{
					if (inputVm.getGstnNo() != null && !inputVm.getGstnNo().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getGstnNo(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
				
			case 21:
				{
					// The GSTN state is checked only for null, so an empty string still goes to
					// the state lookup; a state that is not found yields code 0 because state
					// entries are never created.
					if(inputVm.getGstnState()==null)
					{
						fillDefaultValues(fieldNoDetails);
					}	
					else
					{
						int stateCode= checkFieldValueExistIfNotThenAdd(inputVm.getGstnState(),MasterTypes.MASTER_STATE);
						fillFieldNoDetails(fieldNoDetails,Integer.toString(stateCode),inputVm.getGstnState());	
					}	
				}
				break;
				
			case 22:
				{
					// The address state is always resolved; an unknown state name gives the value
					// "0" because checkFieldValueExistIfNotThenAdd does not create state entries.
					int stateCode=checkFieldValueExistIfNotThenAdd(inputVm.getState(),MasterTypes.MASTER_STATE);
					fillFieldNoDetails(fieldNoDetails,Integer.toString(stateCode),inputVm.getState());
				}
				break;
				
			case 23:
				{
					if (inputVm.getLicenseNo() != null && !inputVm.getLicenseNo().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getLicenseNo(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
				
			case 24:
				{
					if (inputVm.getAdharNo() != null && !inputVm.getAdharNo().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getAdharNo(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
				
			case 25:
				{
					if (inputVm.getBranchName() != null && !inputVm.getBranchName().isEmpty())
					{
						// Branch and bank names are each resolved to a code in their own master,
						// and each entry is created when missing.
						Integer bankBranchCode=checkFieldValueExistIfNotThenAdd(inputVm.getBranchName(),MasterTypes.MASTER_PARTYBANKBRANCH);
						fillFieldNoDetails(fieldNoDetails,bankBranchCode.toString(),inputVm.getBranchName());
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
				
			case 26:
				{
					if (inputVm.getIfsc() != null && !inputVm.getIfsc().isEmpty())
					{
						fillFieldNoDetails(fieldNoDetails,inputVm.getIfsc(),"");
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
				
			case 27:
				{
					if (inputVm.getBankName() != null && !inputVm.getBankName().isEmpty())
					{
						Integer bankBranchCode=checkFieldValueExistIfNotThenAdd(inputVm.getBankName(),MasterTypes.MASTER_PARTYBANK);
						fillFieldNoDetails(fieldNoDetails,bankBranchCode.toString(),inputVm.getBankName());
						// need to check BankBranch and Bank are linked or not if not then we need to link them 
					}
					else
					{
						fillDefaultValues(fieldNoDetails);
					}
				}
				break;
				
			case 28:
			{
				if (inputVm.getAccountNo() != null && !inputVm.getAccountNo().isEmpty())
				{
					fillFieldNoDetails(fieldNoDetails,inputVm.getAccountNo().trim(),"");
				}
				else
				{
					fillDefaultValues(fieldNoDetails);
				}
			}
				break;
				
			default:
				break;
		}	
	}
	
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	private void fillDefaultValues(FieldNoDetails fieldNoDetails)
	{
		// A blank value and lookup mark a field as not supplied. Fields 20 and 21 (GSTN number and
		// state) are disabled and hidden whether they are filled or defaulted; every other field
		// is enabled and visible.
		fieldNoDetails.setFieldValue("");
		fieldNoDetails.setLookupValue("");
		if (fieldNoDetails.getFieldNo() == 20 || fieldNoDetails.getFieldNo() == 21) 
		{
			fieldNoDetails.setDisabled(true);
			fieldNoDetails.setHidden(true);
		}
		else
		{
			fieldNoDetails.setDisabled(false);
			fieldNoDetails.setHidden(false);
		}				
	}
	
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)	
	private void fillFieldNoDetails(FieldNoDetails fieldNoDetails, String fieldValue,String fieldLookupValue)
	{
		// Visibility follows the same rule as fillDefaultValues, so a field's flags never depend
		// on whether a value was given.
		fieldNoDetails.setFieldValue(fieldValue);
		fieldNoDetails.setLookupValue(fieldLookupValue);
		if (fieldNoDetails.getFieldNo() == 20 || fieldNoDetails.getFieldNo() == 21) 
		{
			fieldNoDetails.setDisabled(true);
			fieldNoDetails.setHidden(true);
		}
		else
		{
			fieldNoDetails.setDisabled(false);
			fieldNoDetails.setHidden(false);
		}
		
	}
	
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	private int checkFieldValueExistIfNotThenAdd(String fieldName, int masterType)
	{
		int masterCode=0; 
		// The lookup matches the text against field 1 of the given master type for the current
		// company and tenant; when several entries match, the first code returned wins.
		List<Integer> masterCodeList=masterUtility.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(), documentDataRepository.getTenantIdentity().getTenantCode(), masterType, 1, fieldName);
		if(!masterCodeList.isEmpty())
		{
			masterCode=masterCodeList.get(0);
		}
		else if(masterCodeList.isEmpty() && masterType!=MasterTypes.MASTER_STATE)
		{
			// With no match, a new secondary master is created with the text as its description,
			// and its generated code is returned. Example: city "Springfield" not found creates an
			// entry and returns the new code. For MASTER_STATE nothing is created and the result
			// stays 0.
			SecondaryMaster secondaryMaster =new SecondaryMaster();
			String masterDesc=fieldName;
			//call fill secondaryMaster method
			masterCode=autoGenDocService.fillSecondaryMasterEntry(documentDataRepository.getTenantIdentity().getCompCode(), documentDataRepository.getTenantIdentity().getTenantCode(), secondaryMaster, masterType, masterDesc, masterCode);	
		}
		return masterCode;
	}
	
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	private List<FieldNoDetails> getMasterFieldNosAndFieldName() 
	{
		String selectStr = null;
		TenantIdentity tenantIdentity = documentDataRepository.getTenantIdentity();
		// HQL over the mapped MasterFieldDefinition entity, limited to the customer master type
		// and the caller's tenant and application. The aliases fieldNo and fieldName must match
		// FieldNoDetails property names for the transformer below.
		selectStr="select id.fieldNo as fieldNo,fieldName as fieldName from MasterFieldDefinition  where id.masterType=:masterType and id.tenantCode =:tenantCode and id.applicationCode=:applicationCode";
		Query selectQry= documentDataRepository.createQuery(selectStr);
		
		selectQry.setParameter("masterType",MasterTypes.MASTER_CUSTOMER);
		selectQry.setParameter("tenantCode",tenantIdentity.getTenantCode());
		selectQry.setParameter("applicationCode",tenantIdentity.getApplicationCode());

		// aliasToBean creates one FieldNoDetails per row and sets its properties by alias; the
		// unchecked list is returned as List<FieldNoDetails>.
		selectQry.setResultTransformer(Transformers.aliasToBean(FieldNoDetails.class));
		return selectQry.list();
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public MasterViewModel mapEntriesForMasterVm(CustomerInputVm inputVm, MasterViewModel masterVm,int action) 
	{
		// Action 1 prepares a new customer with zero codes; actions 2 and 3 load the same header
		// values for an existing customer; any other action returns masterVm untouched.
		switch (action)
		{
			case 1://insert case
			{
				masterVm.setLevelNo(0);
				masterVm.setMasterCode(0);
				masterVm.setMasterType(MasterTypes.MASTER_CUSTOMER);
				masterVm.setOtherMasterParentCode(0);
				masterVm.setOtherMasterParentMasterType(0);
				masterVm.setOwnCode(0);
				masterVm.setParentCode(0);
			}
				break;
			case 2://Update Case
			{
				// Update and delete read the own code from inputVm, which
				// checkCustomerCodeReceivedOrNot sets on success, so that check must run first.
				setCustomerVmFieldsForUpdateAndDelete(inputVm, masterVm);
				
			}
				break;
			case 3://Delete Case
			{
				setCustomerVmFieldsForUpdateAndDelete(inputVm, masterVm);
			}
				break;
			default:
				break;
		}
		return masterVm;
	}

	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	private void setCustomerVmFieldsForUpdateAndDelete(CustomerInputVm inputVm, MasterViewModel masterVm) {
		masterVm.setCancelFlag(false);
		// Company, tenant and user come from the current tenant identity, not from the input; the
		// customer code becomes the master code.
		masterVm.setCompCode(documentDataRepository.getTenantIdentity().getCompCode());
		masterVm.setFixedEntry(false);
		masterVm.setInVisible(false);
		masterVm.setLevelNo(0);
		masterVm.setMasterCode(inputVm.getCustomerCode());
		masterVm.setMasterType(MasterTypes.MASTER_CUSTOMER);
		masterVm.setOtherMasterParentCode(0);
		masterVm.setOtherMasterParentMasterType(0);
		masterVm.setOwnCode(inputVm.getOwnCode());
		masterVm.setParentCode(0);
		masterVm.setMainParentCode(0);
		masterVm.setMainParentName("");
		masterVm.setParentName("");
		masterVm.setSecondaryLanguageDescription("");
		masterVm.setTenantCode(documentDataRepository.getTenantIdentity().getTenantCode());
		masterVm.setUnUsable(false);
		masterVm.setUserCode(documentDataRepository.getTenantIdentity().getUserCode());
	}


	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public ValidatorVm checkCustomerCodeReceivedOrNot(CustomerInputVm inputVm,ValidatorVm validatorVm) {
		// A customer code of 0 means none was supplied, so error 1001 is set and no lookup is
		// made.
		if(inputVm.getCustomerCode()==0)
		{
			validatorVm.setErrorCode(1001);
			validatorVm.setErrorMsg("Cannot update/Delete Customer : CustomerCode Not Received...");
			validatorVm.setResult(null);
		}
		else
		{
			// Any failure in the own code lookup, or a code that names no customer (own code 0), is
			// reported as an invalid customer code with error 1001. On success, validatorVm is
			// returned as it was passed in.
			try {
				long ownCode=masterUtilityRepository.getOwnCode(documentDataRepository.getTenantIdentity().getCompCode(), documentDataRepository.getTenantIdentity().getTenantCode(), MasterTypes.MASTER_CUSTOMER, inputVm.getCustomerCode(), MasterTable.PRIME_MASTER);	
				if (ownCode == 0) {
					throw new IllegalArgumentException("No customer " + inputVm.getCustomerCode());
				}
				inputVm.setOwnCode(ownCode);
			} catch (Exception e) {
				validatorVm.setErrorCode(1001);
				validatorVm.setErrorMsg("Cannot update/Delete Customer : Invalid Customer Code...");
				validatorVm.setResult(null);
			}
			
		}
		return validatorVm;
	}

	//fetching customer details provided by customer form reference but we have added kycdone and issubmitted here
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public List<CustomerInputVm> mapCustomerInfoToOutput(List<Map<String, Object>> customerInfo) {
		
		List<CustomerInputVm> list = new ArrayList<>();
		// Every key read below must be present with a non-null value, since toString is called on
		// each. One output object is built per row, in row order.
		for (Map<String, Object> map : customerInfo) {
			
			CustomerInputVm vm=new CustomerInputVm();
			vm.setName(map.get("customerName").toString());
			vm.setAddress1(map.get("customerAddress1").toString());
			vm.setAddress2(map.get("customerAddress2").toString());
			vm.setArea(map.get("area").toString());
			vm.setCity(map.get("city").toString());
			vm.setMobileNo(map.get("mobileNo").toString());
			vm.setState(map.get("stateName").toString());

			// An empty gstApplicableType gives an empty status; any other value must parse as an
			// integer, which GstStatus turns back into status text.
			if(map.get("gstApplicableType").equals(""))
			{
				vm.setGstStatus("");
			}
			else
			{

				vm.setGstStatus(GstStatus.getGstStatusString(Integer.valueOf(map.get("gstApplicableType").toString())));
			}

			vm.setGstnState(map.get("custGSTState").toString());
			vm.setAccountNo(map.get("acctNo").toString());
			vm.setBankName(map.get("bankName").toString());
			vm.setBranchName(map.get("bankBranchName").toString());
			vm.setIfsc(map.get("ifsc").toString());
			vm.setPanNo(map.get("panNo").toString());
			vm.setGstSeries(map.get("gstSeries").toString());
			vm.setEmailId(map.get("emailID").toString());
			vm.setPhoneNo(map.get("PhNo").toString());
			vm.setAdharNo(map.get("aadharNo").toString());
			// Boolean.parseBoolean yields true only for the text "true" in any letter case;
			// anything else, including "1", gives false.
			vm.setKycDone(Boolean.parseBoolean(map.get("kycDone").toString()));
			vm.setGstnNo(map.get("custGSTNo").toString());
			vm.setCustomerCode(Integer.valueOf(map.get("masterCode").toString()));
			// Each row costs one more query to test for a document of type "Photo" under this
			// customer's master code.
			vm.setPhotoSubmitted(isKycDocumentSubmitted("Photo", Integer.valueOf(map.get("masterCode").toString())));

			list.add(vm);
			
		}
		return list;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public ValidatorVm searchCustomer(int action, int fieldNo, String fieldValue) {
		ValidatorVm vm= new ValidatorVm();
		// Codes are found by the given field number and exact value within the customer master for
		// the current company and tenant.
		List<Integer> masterCodes = masterUtilitiesService.getMasterCodeFromFieldValue(documentDataRepository.getTenantIdentity().getCompCode(), documentDataRepository.getTenantIdentity().getTenantCode(),MasterTypes.MASTER_CUSTOMER, fieldNo, fieldValue);
		
		// No matching code ends the search with CUSTOMER_NOT_FOUND before any detail query runs.
		if(masterCodes.isEmpty()) {
			vm.setErrorCode(ErrorMessages.CUSTOMER_NOT_FOUND);
			vm.setErrorMsg(ErrorMessages.getErrorMsg(ErrorMessages.CUSTOMER_NOT_FOUND, 0, ""));
			vm.setResult(null);
			return vm;
		}
		List<CustomerInputVm> customerInfoList = new ArrayList<>();
		for (Integer masterCode : masterCodes) {
			
			// Only the first mapped row per code is kept, so getCustomerMasterInfo must return at
			// least one row for each code found.
			List<Map<String, Object>> customerInfo = documentUtility.getCustomerMasterInfo(masterCode);
			customerInfoList.add(mapCustomerInfoToOutput(customerInfo).get(0));
			
		}
		
		if(customerInfoList.isEmpty()) {
			vm.setErrorCode(ErrorMessages.CUSTOMER_NOT_FOUND);
			vm.setErrorMsg(ErrorMessages.getErrorMsg(ErrorMessages.CUSTOMER_NOT_FOUND, 0, ""));
			vm.setResult(null);
			return vm;
		}
		
		
		// Success carries one CustomerInputVm per matched code in the result, in the order the
		// codes were returned.
		vm.setErrorCode(0);
		vm.setErrorMsg("Customer Details Found");
		vm.setResult(customerInfoList);
		return vm;
	}
	
	public int fillSecondaryMasterEntry(int compCode, int tenantCode, SecondaryMaster secondaryMaster, int masterType, String masterDesc, int stateCode)
	{
		// Header values are fixed defaults: top level, no parents, usable and visible, with user
		// code 1.
		secondaryMaster.setCompCode(compCode);
		secondaryMaster.setTenantCode(tenantCode);
		secondaryMaster.setMasterType(masterType);
		secondaryMaster.setDescription(masterDesc);
		secondaryMaster.setSecondLanguageDescription("");
		secondaryMaster.setOtherMasterParentCode(0);
		secondaryMaster.setOtherMasterParentMasterType(0); 
		secondaryMaster.setCancelFlag(false);
		secondaryMaster.setUnusable(false);
		secondaryMaster.setInvisible(false);
		secondaryMaster.setFixedEntry(false);
		secondaryMaster.setParentCode(0); 
		secondaryMaster.setLevelNo(0);
		secondaryMaster.setMainParentCode(0);
		secondaryMaster.setUserCode(1);
		
    	SecondaryMasterDetail secondaryMasterDetail = null;
    	SecondaryMasterDetailId secondaryMasterDetailId = null;
    	MasterFieldDefinitionId masterFieldDefinitionId = null;
		List<SecondaryMasterDetail> secondaryMasterDetails = new ArrayList<>();
		
		// One detail row is created for each field number configured for the master type; field 1
		// holds the description and every other field an empty value.
		List<Integer> fieldNoCount = masterCustomUtilities.getAccountFieldsList(masterType);
			
		for (Integer fieldNo : fieldNoCount) 
		{
			secondaryMasterDetailId = new SecondaryMasterDetailId();
			
			secondaryMasterDetail = new SecondaryMasterDetail();
			masterFieldDefinitionId = new MasterFieldDefinitionId();
			
			secondaryMasterDetailId.setFieldNo(fieldNo);
			masterFieldDefinitionId.setMasterType(masterType);
			
			secondaryMasterDetail.setId(secondaryMasterDetailId);
			secondaryMasterDetail.setMasterType(masterType);
			
			secondaryMasterDetail.setTenantCode(secondaryMaster.getTenantCode());
			secondaryMasterDetail.setCompCode(secondaryMaster.getCompCode());
			
			if (fieldNo.intValue() == 1)
			{
				secondaryMasterDetail.setFieldValue(masterDesc);
			}
			else
			{
				secondaryMasterDetail.setFieldValue("");
			}
			
			secondaryMasterDetails.add(secondaryMasterDetail);
		}
		
		secondaryMaster.setSecondaryMasterDetail(secondaryMasterDetails);
		
		List<String> listOfValidationMessages = new ArrayList<>();
		// masterService.add saves the entry and returns it with its generated master code, which
		// replaces the stateCode argument as the result; validation messages are collected in the
		// local list.
		secondaryMaster = (SecondaryMaster) masterService.add(secondaryMaster,listOfValidationMessages);
		stateCode = secondaryMaster.getMasterCode();
		return stateCode;
	}
	//function to Check is Kyc Document submitted or not for a Customer
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class, readOnly = false)
	public boolean isKycDocumentSubmitted(String documentType, int customerCode) {
		String sqlQuery = null;
		int personCode = 0;
		// Only a positive customer code is mapped to a person code; otherwise 0 is bound, and the
		// count then concerns code 0.
		if( customerCode > 0) {
			personCode = maintainPersonTrack.getPersonTrackRecord("CustomerCode",0, customerCode, false);
			}
		// Counts the customer's document rows whose document type code is a SecondaryMaster entry
		// of the KYC master type with the given description.
		sqlQuery = " SELECT COUNT(*) FROM SecondaryMaster A "
				+ " JOIN PersonDocuments B ON A.compCode = B.id.compCode AND A.tenantCode = B.id.tenantCode "
				+ " AND A.masterCode = B.id.kycdocTypeCode AND B.masterType = :customerMaster AND B.id.masterCode =:customerCode AND "
				+ " A.compCode =:compCode AND A.tenantCode =:tenantCode AND A.masterType =:kycMaster AND A.description = :documentType ";

		Query selectQry = documentDataRepository.createQuery(sqlQuery);

		selectQry.setParameter("customerMaster", 501);
		// The customerCode parameter is bound to the person code from maintainPersonTrack, not to
		// the customer code passed in.
		selectQry.setParameter("customerCode", personCode);
		selectQry.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		selectQry.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		selectQry.setParameter("kycMaster", 27);
		selectQry.setParameter("documentType", documentType);
		// COUNT(*) comes back as a Long, and any non-zero count means the document was submitted.
		// Example: one matching "Photo" row gives 1 and returns true.
		return (((Long) selectQry.uniqueResult()).longValue() != 0);
		
	}
}
