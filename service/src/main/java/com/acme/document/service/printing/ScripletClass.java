/*
 * Supplies helper methods that JasperReports print templates call while a document is being
 * filled. Each method reads the report parameter "databean", takes the document, customer,
 * account, scheme or branch codes and the service objects from that DataBean, and returns a
 * display string or amount. Lookups go to master-data, document, scheme, inventory and accounting
 * services. Most methods first check the DataBean's fieldValueList map under a method-specific key
 * and store what they fetched there, so that map is state shared by every call made against one
 * DataBean. Several methods copy a service from the DataBean into an instance field, and others
 * later read that field without copying it, so they depend on an earlier call having set it.
 */
package com.acme.document.service.printing;

import com.acme.accounting.service.AccountingApis;
import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.DataType;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.utility.CommonUtilityService;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.inventory.service.model.DailyRateViewModel;
import com.acme.scm.service.ScmDetailsService;
import com.acme.scm.service.model.SchemeOrderDetailsModel;
import com.ibm.icu.text.NumberFormat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * This is a Spring service bean and also a JasperReports scriptlet, so report expressions can call
 * its public methods while the report is filled. Before using a service, the lookup methods
 * overwrite the injected service fields with the instances held by the DataBean.
 */
@Service
public class ScripletClass extends JRDefaultScriptlet {

	/**
	 * The master lookups overwrite this with the DataBean's service. getCustomerBankDetails,
	 * getPartyBankDetails and getPartyBranchDetails read it as it stands, so they use whatever
	 * injection or the last lookup left here.
	 */
	@Autowired
	private MasterUtilitiesService masterUtititiesService;

	/**
	 * This field is not injected. getTodaysRate and getLineItemBlockValue set it from the DataBean
	 * before they use it.
	 */
	private DateUtility dateUtility;
	/**
	 * Many document lookups replace this from the DataBean. getLineItemFieldValueFromFieldName,
	 * getLineItemFieldLookupValueFormFieldName, getComponentValue and getComponentLookupValue use
	 * the current value without refreshing it.
	 */
	@Autowired
	private DocumentUtilityService documentUtilityService;
	/**
	 * getAttributeValue and the party bank methods read this field directly. They rely on
	 * injection or an earlier call having stored the DataBean's repository here.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private ScmDetailsService scmDetailsService;
	/**
	 * getPreviousInstallentDetails sets this from the DataBean before each installment lookup.
	 */
	@Autowired
	private SchemeDetailService schemeDetailService;
	@Autowired
	private CommonUtilityService commonUtilityService;
	@Autowired
	private InventoryMasterService inventoryMasterService;
	/**
	 * This field is not injected. getSumOfAmountAgainstAccount and getSumOfAmountFromEntryCode set
	 * it from the DataBean before each account call.
	 */
	private AccountingApis accountingApis;

	/**
	 * This field is not injected. getNumberToWord and getNumberToDollar set it from the DataBean
	 * on every call.
	 */
	private NumberToWordService numberToWordService;


	public String getNumberToWord(BigDecimal number) throws JRScriptletException{
		String wordString = "";
		// Each call re-reads the converter from the DataBean, so the wording follows the service
		// that this report run was given, and nothing is cached.
		DataBean dataBean = (DataBean) getParameterValue("databean");
		numberToWordService = dataBean.getNumberToWordService();
		wordString= numberToWordService.convertedStringInWord(number);
		return wordString;

	}

	public String getVoucherNo(int voucherTypeCode,String voucherTag) throws JRScriptletException{
		String voucherNo = "";
		long documentOwnCode = 0;

		// The voucher number is resolved from the type code and tag passed by the template,
		// together with the current document's own code.
		DataBean dataBean = (DataBean) getParameterValue("databean");
		documentUtilityService = dataBean.getDocumentUtilityService();
		documentOwnCode = dataBean.getDocumentOwnCode();	
		voucherNo= documentUtilityService.getVoucherNo(voucherTypeCode,voucherTag,documentOwnCode);
		return voucherNo;

	}

	public String getCustomerName() throws JRScriptletException{
		String fieldValue = "";
		int masterCode = 0;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		// The name is cached under the fixed key customer. The first call for a DataBean queries
		// the full name, and later calls reuse it. The key does not include the customer code, so
		// each DataBean holds one customer name.
		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey("customer")) {
			fieldValue =  dataBean.getFieldValueList().get("customer").toString();
		}
		else {
			masterCode = dataBean.getCustomerCode();
			documentDataRepository = dataBean.getDocumentDataRepository();
			// The company and tenant codes from the repository's tenant identity scope the name
			// lookup to the current tenant.
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
			documentUtilityService = dataBean.getDocumentUtilityService();
			fieldValue =  documentUtilityService.getCustomerFullName(masterCode,tenantcIdentity.getCompCode(),tenantcIdentity.getTenantCode());
			dataBean.getFieldValueList().put("customer", fieldValue);
		}
		return fieldValue;

	}

	/*
	 * This method is used to get customer master field
	 */
	public String customerMasterFieldValue(int fieldNo) throws JRScriptletException{


		String fieldValue = "";
		int masterCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		// Reads field fieldNo of the customer master record for the DataBean's customer code. The
		// fetched value is written to the DataBean map under a text key made by concatenating
		// fieldNo, 501 and the code; for example, field 4 of customer 12 is stored as 450112.
		masterCode = dataBean.getCustomerCode();
		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey(fieldNo+501+masterCode)) {
			fieldValue =  dataBean.getFieldValueList().get(fieldNo+501+masterCode).toString();
		}
		else {

			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
			// The master value is scoped by company code, tenant code, master type and record
			// code. Its format is whatever the master service returns.
			fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),tenantcIdentity.getTenantCode(),MasterTypes.MASTER_CUSTOMER,masterCode,fieldNo);
			dataBean.getFieldValueList().put(""+fieldNo+501+masterCode, fieldValue);
		}

		return fieldValue;
	
	}

	/*
	 * This method is used to get scheme master field
	 */
	public String schemeMasterFieldValue(int fieldNo) throws JRScriptletException{


		String fieldValue = "";
		int masterCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		// Follows the same steps as the numeric customer lookup, but against the saving scheme
		// master and the DataBean's scheme code. The stored key uses 504, so field 2 of scheme 30
		// is stored as 250430.
		masterCode = dataBean.getSchemeCode();
		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey(fieldNo+504+masterCode)) {
			fieldValue =  dataBean.getFieldValueList().get(fieldNo+504+masterCode).toString();
		}
		else {

			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
			fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),tenantcIdentity.getTenantCode(),MasterTypes.MASTER_SAVING_SCHEME,masterCode,fieldNo);
			dataBean.getFieldValueList().put(""+fieldNo+504+masterCode, fieldValue);
		}

		return fieldValue;
	


	}

	/*
	 * This method is used to get Account master field
	 */
	public String accountMasterFieldValue(int fieldNo) throws JRScriptletException{

		String fieldValue = "";
		int masterCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		// Uses the DataBean's account code against the account master. The stored key concatenates
		// fieldNo, 203 and the code.
		masterCode = dataBean.getAccountCode();
		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey(fieldNo+203+masterCode)) {
			fieldValue =  dataBean.getFieldValueList().get(fieldNo+203).toString();
		}
		else {

			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			masterCode = dataBean.getAccountCode();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
			fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),tenantcIdentity.getTenantCode(),MasterTypes.MASTER_ACCOUNT,masterCode,fieldNo);
			dataBean.getFieldValueList().put(""+fieldNo+203+masterCode, fieldValue);
		}

		return fieldValue;
	}


	/*
	 * This method is used to get Additional matter master field
	 */
	public String additionalMatterFieldValue(String fieldName) throws JRScriptletException{

		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		String fieldValue = "";
		int masterCode = 0;
		int fieldNo = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");
		// Looks up the named field of the additional-matter record for the DataBean's code through
		// getFieldValueByFieldName with master number 15. The result is cached under the name, 15
		// and the code concatenated; for example, name Footer with code 3 gives Footer153.
		masterCode = dataBean.getAdditionalMattermasterCode();

		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey(fieldName+15+masterCode)) {
			fieldValue =  dataBean.getFieldValueList().get(fieldName+15+masterCode).toString();
		}
		else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();	
			fieldValueList = masterUtititiesService.getFieldValueByFieldName(fieldName,15, masterCode);
			// When no row matches, the empty string is still cached under the same key. Later
			// calls for that name and code therefore return empty without querying again.
			if(!fieldValueList.isEmpty()) {
				fieldValue =  fieldValueList.get(0).get("fieldValue").toString();
			}	

			dataBean.getFieldValueList().put(""+fieldName+15+masterCode,fieldValue);
		}



		return fieldValue;
	


	}


	/*
	 * This method is used to get Additional matter master field
	 */
	public String additionalMatterFieldValue(int fieldNo) throws JRScriptletException{

		String fieldValue = "";
		int masterCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		// This numeric variant reads field fieldNo of the print additional-matter master for the
		// same DataBean code, scoped by company and tenant.
		masterCode = dataBean.getAdditionalMattermasterCode();
		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey(fieldNo+15+masterCode)) {
			fieldValue =  dataBean.getFieldValueList().get(fieldNo+15+masterCode).toString();
		}
		else {

			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
			fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),tenantcIdentity.getTenantCode(),MasterTypes.DOCUMENT_PRINT_ADDITIONAL_MATTER,masterCode,fieldNo);
			dataBean.getFieldValueList().put(""+fieldNo+15+masterCode, fieldValue);
		}
		return fieldValue;
	
	}

	public String itemMasterFieldValue(int fieldNo) throws JRScriptletException{

		String fieldValue = "";
		int masterCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		// The item code comes from the current report row's itemMastercode field, so the result
		// changes as the report moves across detail rows. The cast unboxes an Integer; a null or a
		// value of another type throws.
		masterCode = (int) getFieldValue("itemMastercode");
		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey(fieldNo+108+masterCode)) {
			fieldValue =  dataBean.getFieldValueList().get(fieldNo+108+masterCode).toString();
		}
		else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
			fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),tenantcIdentity.getTenantCode(),MasterTypes.MASTER_ITEM,masterCode,fieldNo);
			dataBean.getFieldValueList().put(""+fieldNo+108+masterCode, fieldValue);
		}
		return fieldValue;
	
	}
	
	
	public String categoryMasterFieldValue(int fieldNo) throws JRScriptletException{

		String fieldValue = "";
		int masterCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		// The category code comes from the current row's categoryMastercode field. Fields are read
		// from the item category master with the same tenant scoping as the item lookup.
		masterCode = (int) getFieldValue("categoryMastercode");
		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey(fieldNo+109+masterCode)) {
			fieldValue =  dataBean.getFieldValueList().get(fieldNo+109+masterCode).toString();
		}
		else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
			fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),tenantcIdentity.getTenantCode(),MasterTypes.MASTER_ITEMCATEGORY,masterCode,fieldNo);
			dataBean.getFieldValueList().put(""+fieldNo+109+masterCode, fieldValue);
		}
		return fieldValue;
	
	}

	/*
	 * This method is used to get fix field information
	 */
	public String customerMasterFieldValue(String fieldName) throws JRScriptletException {

		String fieldValue = "";
		
		DataBean dataBean = (DataBean) getParameterValue("databean");
		
	   
	    
	    // Unlike the numeric variant, this one reads only the customer map already held by the
	    // DataBean and makes no service call or cache entry.
	    Map<String,String> customerMasterMap = dataBean.getCustomerMap();	    
	    
	    // The map is looked up with the upper-cased name, so address and ADDRESS find the same
	    // entry; the upper-casing uses the default locale.
	    fieldName = fieldName.toUpperCase();
	    
	    // A missing key gives the empty string rather than null.
	    fieldValue = customerMasterMap.get(fieldName) == null ? "" : customerMasterMap.get(fieldName);
	

		return fieldValue;
	}
	
	
	/*
	 * This method is used to get fix field information
	 */
	public String schemeMasterFieldValue(String fieldName) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		
		int masterCode = 0;
		int fieldNo = 0;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		masterCode = dataBean.getSchemeCode();
		// The value is cached under the name, 504 and the scheme code concatenated. An empty
		// result is cached too, so a field that does not exist is queried only once per DataBean.
		if (dataBean.getFieldValueList() != null && dataBean.getFieldValueList().containsKey(fieldName + 504 + masterCode)) {
			fieldValue = dataBean.getFieldValueList().get(fieldName + 504 + masterCode).toString();
		}
		else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			fieldValueList = masterUtititiesService.getFieldValueByFieldName(fieldName, 504, masterCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("fieldValue").toString();
			}

			dataBean.getFieldValueList().put("" + fieldName + 504 + masterCode, fieldValue);
		}

		return fieldValue;
	}
	

	
	/*
	 * This method is used to get fix field information
	 */
	public String accountMasterFieldValue(String fieldName) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		List<Map<String, Object>> cityFieldValueList = new ArrayList<>();
		List<Map<String, Object>> stateFieldValueList = new ArrayList<>();

		int masterCode = 0;
		String newFieldName = "";

		DataBean dataBean = (DataBean) getParameterValue("databean");

		masterCode = dataBean.getAccountCode();

		// Named fields of the DataBean's account are cached under the name, 203 and the code.
		// accountMasterFieldLookupValue builds the same key, so for one name and account,
		// whichever of the two methods runs first fills the entry that both read.
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(fieldName + 203 + masterCode)) {
			fieldValue = dataBean.getFieldValueList().get(fieldName + 203 + masterCode).toString();
		} else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			// Names containing citystate are resolved through a chain instead of a direct read.
			// The account's City value is used as a record code in master 3 to get its State, and
			// that State code is then used against master 7.
			if (fieldName.trim().toLowerCase(Locale.ROOT).contains("citystatecode") || fieldName.trim().toLowerCase(Locale.ROOT).contains("citystate")) {
				newFieldName = "City";
				fieldValueList = masterUtititiesService.getFieldValueByFieldName(newFieldName, 203,masterCode);

				if (!fieldValueList.isEmpty()) {

					// Each code read along the chain is parsed with Integer.parseInt, so a
					// non-numeric City or State value throws NumberFormatException. An empty City
					// value stops the chain, and the empty string is cached.
					fieldValue = fieldValueList.get(0).get("fieldValue").toString();

					if (!fieldValue.isEmpty()) {
						newFieldName = "State";
						cityFieldValueList = masterUtititiesService.getFieldValueByFieldName(newFieldName, 3,
								Integer.parseInt(fieldValue));
						// If a later step finds no row, fieldValue keeps the code from the step
						// before. For example, a city with no State row returns the city code
						// itself.
						if (!cityFieldValueList.isEmpty()) {
							fieldValue = cityFieldValueList.get(0).get("fieldValue").toString();

							if (fieldValue != null) {
								// citystatecode returns the state's GSTSeries field; any other
								// citystate name returns its Name. For example, account City 14
								// leads to State 27 in master 3, and then to the GSTSeries or Name
								// of record 27 in master 7.
								if (fieldName.trim().toLowerCase(Locale.ROOT).contains("citystatecode")) {
									newFieldName = "GSTSeries";
									stateFieldValueList = masterUtititiesService.getFieldValueByFieldName(newFieldName, 7,
											Integer.parseInt(fieldValue));
									if (!stateFieldValueList.isEmpty()) {
										fieldValue = stateFieldValueList.get(0).get("fieldValue").toString();
									}
								} else {
									newFieldName = "Name";
									stateFieldValueList = masterUtititiesService.getFieldValueByFieldName(newFieldName, 7,
											Integer.parseInt(fieldValue));
									if (!stateFieldValueList.isEmpty()) {
										fieldValue = stateFieldValueList.get(0).get("fieldValue").toString();
									}
								}
							}

						}

					}
				}
			} else {

				// Any other field name is read directly from master 203 for the account, using the
				// first matching row.
				fieldValueList = masterUtititiesService.getFieldValueByFieldName(fieldName, 203, masterCode);
				if (!fieldValueList.isEmpty()) {
					fieldValue = fieldValueList.get(0).get("fieldValue").toString();
				}
			}
			dataBean.getFieldValueList().put("" + fieldName + 203 + masterCode, fieldValue);
		}
		return fieldValue;
	}

	
	/*
	 * This method is used to get fix field information
	 */
	public String accountMasterFieldLookupValue(String fieldName) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		int masterCode = 0;
		int fieldNo = 0;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		masterCode = dataBean.getAccountCode();
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(fieldName + 203 + masterCode)) {
			fieldValue = dataBean.getFieldValueList().get(fieldName + 203 + masterCode).toString();
		} else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();

			// Takes fieldLookupValue from the first matching row. If that value is empty, or no
			// row matches, the method falls back to getMasterFieldValue on the account master with
			// fieldNo still 0.
			fieldValueList = masterUtititiesService.getFieldValueByFieldName(fieldName, 203, masterCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("fieldLookupValue").toString();
			}

			if (fieldValue.length() == 0) {
				fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),
						tenantcIdentity.getTenantCode(), MasterTypes.MASTER_ACCOUNT, masterCode, fieldNo);
			}
			// This uses the same key as accountMasterFieldValue(String), so a value stored by
			// either method is returned by the other.
			dataBean.getFieldValueList().put("" + fieldName + 203 + masterCode, fieldValue);
		}

		return fieldValue;
	}

	
	/*
	 * This method is used to get fix field information
	 */
	public String itemMasterFieldValue(String fieldName) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		int masterCode = 0;
		int fieldNo = 0;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		// The item code comes from the row's itemCode field, which is a different field from the
		// itemMastercode read by the numeric variant. The master number is 108.
		masterCode = (int) getFieldValue("itemCode");
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(fieldName + 108 + masterCode)) {
			fieldValue = dataBean.getFieldValueList().get(fieldName + 108 + masterCode).toString();
		} else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			fieldValueList = masterUtititiesService.getFieldValueByFieldName(fieldName, 108, masterCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("fieldValue").toString();
			}

			dataBean.getFieldValueList().put("" + fieldName + 108 + masterCode, fieldValue);

		}

		return fieldValue;
	}
	
	/*
	 * This method is used to get fix field information
	 */
	public String labourItemMasterFieldValue(String fieldName, int divFac) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		int masterCode = 0;
		int fieldNo = 0;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		
		
		
		// The item code is the document's component 216 value parsed as an integer. A null
		// component gives code 0, and empty or non-numeric text throws NumberFormatException.
		masterCode = getComponentValue(216) !=null ? Integer.valueOf(getComponentValue(216)) : 0;
		// This shares the name-108-code key form with itemMasterFieldValue(String). The halving
		// and the percent sign are applied after caching, so the cached entry stays raw.
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(fieldName + 108 + masterCode)) {
			fieldValue = dataBean.getFieldValueList().get(fieldName + 108 + masterCode).toString();
		} else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			fieldValueList = masterUtititiesService.getFieldValueByFieldName(fieldName, 108, masterCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("fieldValue").toString();
			}

			dataBean.getFieldValueList().put("" + fieldName + 108 + masterCode, fieldValue);

		}
		
		// Any positive divFac halves the raw value and rounds it up to two decimals. For example,
		// 5 becomes 2.50 and is returned as 2.50%, while divFac 0 returns 5%.
		if (divFac>0 && fieldValue.length()>0) {
			// If the stored text is not a number, the BigDecimal constructor throws
			// NumberFormatException.
			BigDecimal value = new BigDecimal(fieldValue);
			value = value.divide(new BigDecimal(2)).setScale(2,RoundingMode.UP);
			fieldValue = value.toString();
		}
		// The percent sign is added only to a non-empty value, so a missing field stays empty.
		if (fieldValue.length()>0) {
			fieldValue = fieldValue + "%";
		}
		return fieldValue;
	}

	public String categoryMasterFieldValue(String fieldName) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		int masterCode = 0;
		int fieldNo = 0;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		// The category code comes from the row's categoryCode field, and names are resolved in
		// master 109 under the name-109-code key.
		masterCode = (int) getFieldValue("categoryCode");
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(fieldName + 109 + masterCode)) {
			fieldValue = dataBean.getFieldValueList().get(fieldName + 109 + masterCode).toString();
		} else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			fieldValueList = masterUtititiesService.getFieldValueByFieldName(fieldName, 109, masterCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("fieldValue").toString();
			}

			dataBean.getFieldValueList().put("" + fieldName + 109 + masterCode, fieldValue);
		}
		return fieldValue;
	}

	/*
	 * This method is used to get branchwise information
	 */

	public String getBranchWiseField(int fieldNo) throws JRScriptletException {

		String fieldValue = "";
		int masterCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		// The DataBean's branchwise information code selects the record. The fetched value is
		// stored under fieldNo, 12 and that code concatenated.
		masterCode = dataBean.getBranchwiseInformation();

		if (dataBean.getFieldValueList() != null && dataBean.getFieldValueList().containsKey(fieldNo + 12 + masterCode)) {
			fieldValue = dataBean.getFieldValueList().get(fieldNo + 12 + masterCode).toString();
		} else {

			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
			// Fields 1 and 18 return the lookup value of the branchwise information table; every
			// other field number returns the stored field value.
			if (fieldNo == 1 || fieldNo == 18) {
				fieldValue = masterUtititiesService.getMasterFieldLookupValue(tenantcIdentity.getCompCode(),
						tenantcIdentity.getTenantCode(), MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE, masterCode, fieldNo);
			} else {
				fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),
						tenantcIdentity.getTenantCode(), MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE, masterCode, fieldNo);
			}
			dataBean.getFieldValueList().put("" + fieldNo + 12 + masterCode, fieldValue);
		}

		if (fieldValue == null) {
			return fieldValue;
		}
		return fieldValue;
	
	}
	
	/*
	 * This method is used to get branchwise information from field name
	 */

	public String getBranchWiseField(String FieldValue) throws JRScriptletException {

		String fieldValue = "";
		int masterCode = 0;

		int fieldNo = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		masterCode = dataBean.getBranchwiseInformation();

		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(FieldValue + 12 + masterCode)) {
			// Objects.toString with a null default keeps a cached null as null, instead of failing
			// or turning it into text.
			fieldValue = Objects.toString(dataBean.getFieldValueList().get(FieldValue + 12 + masterCode), null);
		} else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();

			// The field name is first resolved to its field number in the branchwise information
			// table. The same 1-or-18 rule as in the numeric variant then chooses between the
			// lookup value and the stored value.
			fieldNo = masterUtititiesService.getMasterFieldNoFromFieldName(FieldValue, MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE);

			if (fieldNo == 1 || fieldNo == 18) {
				fieldValue = masterUtititiesService.getMasterFieldLookupValue(tenantcIdentity.getCompCode(),
						tenantcIdentity.getTenantCode(), MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE, masterCode, fieldNo);
			} else {
				fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),
						tenantcIdentity.getTenantCode(), MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE, masterCode, fieldNo);
			}
			// The entry is keyed by the name, 12 and the branchwise code. The in-location and
			// out-location methods use the same key form with their own branch codes.
			dataBean.getFieldValueList().put("" + FieldValue + 12 + masterCode, fieldValue);
		}
		if (fieldValue == null) {
			return fieldValue;
		}
		return fieldValue;
		
	}

	 /* * This method is used to get document header or footer field value for code value
	 * from screen 
	 */
	
	
	public String getDocumentFieldValue(int fieldNo) throws JRScriptletException{

		String fieldValue = "";
		long documentOwnCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");
		// Keys combine the method name, fieldNo and the document own code, so entries from
		// different documents sharing one DataBean stay apart.
		documentOwnCode = dataBean.getDocumentOwnCode();	
		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey("getDocumentFieldValue"+fieldNo+documentOwnCode)) {
			fieldValue =  dataBean.getFieldValueList().get("getDocumentFieldValue"+fieldNo+documentOwnCode).toString();
		}
		else {
			documentUtilityService = dataBean.getDocumentUtilityService();
			// This call differs from getDocumentFieldLookupValue only in its last argument, 1 here
			// and 0 there.
			fieldValue= documentUtilityService.getDocumentFieldValueFromFieldNo(documentOwnCode,fieldNo,1);
			// getDocumentFieldValueForOperation(int) builds the same key, so either method can
			// supply the entry the other reads.
			dataBean.getFieldValueList().put("getDocumentFieldValue"+fieldNo+documentOwnCode,fieldValue);
		}
	
		return fieldValue;
	}
	
	
	/*
	 * This method is used to get document header or footer field value from lookup
	 */
	
	public String getDocumentFieldLookupValue(int fieldNo) throws JRScriptletException{

		String fieldValue = "";
		long documentOwnCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();	
		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey("getDocumentFieldLookupValue"+fieldNo+documentOwnCode)) {
			fieldValue =  dataBean.getFieldValueList().get("getDocumentFieldLookupValue"+fieldNo+documentOwnCode).toString();
		}
		else {
			documentUtilityService = dataBean.getDocumentUtilityService();
			// The last argument is 0 instead of 1, and the entry carries its own method-name
			// prefix, so the value and lookup results for the same field do not overwrite each
			// other.
			fieldValue= documentUtilityService.getDocumentFieldValueFromFieldNo(documentOwnCode,fieldNo,0);
			dataBean.getFieldValueList().put("getDocumentFieldLookupValue"+fieldNo+documentOwnCode,fieldValue);
		}
	
		return fieldValue;
	} 

	

	
	/*
	 * This method is used to get document header or footer field name value for
	 * code value from screen
	 */

	public String getDocumentFieldValue(String fieldName) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		long documentOwnCode = 0;
		int documentTemplateCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();
		// The name lookup takes the document template code as well as the document own code; only
		// the own code is part of the cache key.
		documentTemplateCode = dataBean.getDocumentTemplateCode();
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey("getDocumentFieldValue" + fieldName + documentOwnCode)) {
			fieldValue = dataBean.getFieldValueList().get("getDocumentFieldValue" + fieldName + documentOwnCode)
					.toString();
		} else {
			documentUtilityService = dataBean.getDocumentUtilityService();
			fieldValueList = documentUtilityService.getFieldValueByFieldName(documentTemplateCode, fieldName,
					documentOwnCode);
			if (!fieldValueList.isEmpty()) {
				// Only the componentValue of the first matching row is used.
				fieldValue = fieldValueList.get(0).get("componentValue").toString();
			}
		
			
			// getDocumentFieldValueForOperation(String) and getDocumentFieldValueByDataType build
			// this same key, so all three methods share the raw cached text.
			dataBean.getFieldValueList().put("getDocumentFieldValue" + fieldName + documentOwnCode, fieldValue);
		}
		
		
		// Null and the text 0 are both returned as 0.00, while the cache keeps the raw text. For
		// example, a stored 0 prints 0.00, a stored 12.5 prints 12.5, and an empty result prints
		// as empty.
		if(fieldValue!=null && !fieldValue.equalsIgnoreCase("0")) {
			return fieldValue;
		}
		else
			return "0.00";
		
	}
	
	/*
	 * This method is used to get document header or footer field name value for
	 * code value from screen
	 */

	public BigDecimal getDocumentFieldValueForOperation(String fieldName) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		long documentOwnCode = 0;
		int fieldNo = 0;
		int documentTemplateCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();
		documentTemplateCode = dataBean.getDocumentTemplateCode();
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey("getDocumentFieldValue" + fieldName + documentOwnCode)) {
			fieldValue = dataBean.getFieldValueList().get("getDocumentFieldValue" + fieldName + documentOwnCode)
					.toString();
		} else {
			documentUtilityService = dataBean.getDocumentUtilityService();
			fieldValueList = documentUtilityService.getFieldValueByFieldName(documentTemplateCode, fieldName,
					documentOwnCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("componentValue").toString();
			}
			// A null value is turned into empty text before caching.
			if(fieldValue==null)
				fieldValue = "";
			dataBean.getFieldValueList().put("getDocumentFieldValue" + fieldName + documentOwnCode, fieldValue);
		}

	
		// Empty text gives 0.00 at scale 2. Other text is parsed and rounded half-even to two
		// decimals; for example, 12.345 becomes 12.34 and 12.355 becomes 12.36. Text that is not a
		// number, including text cached by the other methods sharing this key, throws
		// NumberFormatException.
		if(fieldValue == null || fieldValue.length() == 0) {
			return BigDecimal.ZERO.setScale(2);
		}
		else {
			return new BigDecimal(fieldValue).setScale(2,RoundingMode.HALF_EVEN);
		}
		
	}

	public BigDecimal getDocumentFieldValueForOperation(int fieldNo) throws JRScriptletException {

		String fieldValue = "";
		long documentOwnCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey("getDocumentFieldValue" + fieldNo + documentOwnCode)) {
			fieldValue = dataBean.getFieldValueList().get("getDocumentFieldValue" + fieldNo + documentOwnCode)
					.toString();
		} else {
			documentUtilityService = dataBean.getDocumentUtilityService();
			// This uses the same key as getDocumentFieldValue(int), so the two methods share
			// entries for a field number.
			fieldValue = documentUtilityService.getDocumentFieldValueFromFieldNo(documentOwnCode, fieldNo, 1);
			dataBean.getFieldValueList().put("getDocumentFieldValue" + fieldNo + documentOwnCode, fieldValue);
		}

	
		// Converts the text as the name-based variant does: empty gives 0.00, and anything else is
		// rounded half-even to two decimals.
		if(fieldValue == null || fieldValue.length() == 0) {
			return BigDecimal.ZERO.setScale(2);
		}
		else {
			return new BigDecimal(fieldValue).setScale(2,RoundingMode.HALF_EVEN);
		}
		
	}
	
	
	
	/*
	 * This method is used to get document header or footer field lookup value for
	 * code value from screen
	 */

	public String getDocumentLookupFieldValue(String fieldName) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		long documentOwnCode = 0;
		int documentTemplateCode = 0;
		int fieldNo = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();
		documentTemplateCode = dataBean.getDocumentTemplateCode();
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey("getDocumentLookupFieldValue" + fieldName + documentOwnCode)) {
			fieldValue = dataBean.getFieldValueList().get("getDocumentLookupFieldValue" + fieldName + documentOwnCode)
					.toString();
		} else {
			documentUtilityService = dataBean.getDocumentUtilityService();
			fieldValueList = documentUtilityService.getFieldValueByFieldName(documentTemplateCode, fieldName,
					documentOwnCode);
			if (!fieldValueList.isEmpty()) {
				// Takes componentLookupValue from the first match. The method's own key prefix
				// keeps this entry apart from the componentValue entries for the same name.
				fieldValue = fieldValueList.get(0).get("componentLookupValue").toString();
			}

			dataBean.getFieldValueList().put("getDocumentLookupFieldValue" + fieldName + documentOwnCode, fieldValue);
		}

		return fieldValue;
	}

	public String getMaturityDate() throws ParseException, JRScriptletException {

		String maturityDate = "";
		long schmeMainOwnCode = 0;
		List<String> errorMessage = new ArrayList<>();
		DataBean dataBean = (DataBean) getParameterValue("databean");
		// The date is cached under the fixed key maturity, so it is computed once per DataBean
		// from the DataBean's scheme main own code.
		if (dataBean.getFieldValueList() != null && dataBean.getFieldValueList().containsKey("maturity")) {
			maturityDate = dataBean.getFieldValueList().get("maturity").toString();
		} else {
			schmeMainOwnCode = dataBean.getSchemeMainOwnCode();
			scmDetailsService = dataBean.getScmDetailsService();
			maturityDate = scmDetailsService.getMaturitydate(schmeMainOwnCode, errorMessage);
			dataBean.getFieldValueList().put("maturity", maturityDate);
		}

	

		return maturityDate;
	}

	/*
	 * This method is used to get details of a previous installment of the saving scheme
	 */

	public String getPreviousInstallentDetails(int rowNo, String fieldName) throws JRScriptletException {

		String fieldValue = "";
		int installmentNo = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");
		long documentOwnCode = dataBean.getDocumentOwnCode();
		// The installment models of the scheme come from the DataBean. Without a list, the method
		// returns empty at once and caches nothing.
		List<SchemeOrderDetailsModel> savingschemelist = dataBean.getListofbhishimodel();
		if(savingschemelist==null) {
			return "";
		}
		// The installment number is the list position of the model whose own code matches this
		// document. If none matches, the row's installmentNo field plus one is used. For example,
		// a match at index 3 gives 3, while a row value of 3 with no match gives 4.
		SchemeOrderDetailsModel savingSchemeObject = savingschemelist.stream()
				.filter(m -> m.getDocumentOwnCode() == documentOwnCode).findFirst()
				.orElse(null);
		if (savingSchemeObject != null) {
			installmentNo = savingschemelist.indexOf(savingSchemeObject);
		} else {
			installmentNo= (int) getFieldValue("installmentNo") + 1;
		}

		// Entries are keyed by rowNo, the field name and the installment number concatenated; for
		// example, row 1, field Amount and installment 3 give 1Amount3.
		if (dataBean.getFieldValueList() != null && dataBean.getFieldValueList().containsKey(rowNo + fieldName + installmentNo)) {
			fieldValue = dataBean.getFieldValueList().get(rowNo + fieldName + installmentNo)
					.toString();
		} 
		else {
			schemeDetailService = dataBean.getSchemeDetailService();
			savingschemelist = dataBean.getListofbhishimodel();
			// The service is called only for rows before the current installment, or for row 0.
			// Otherwise nothing is cached and empty is returned. For example, installmentNo 3
			// serves rows 0, 1 and 2.
			if(installmentNo > rowNo || rowNo == 0) {
				fieldValue = schemeDetailService.getPreviousInstallentDetails(rowNo, fieldName, savingschemelist, installmentNo);
				dataBean.getFieldValueList().put(rowNo + fieldName + installmentNo, fieldValue);
			}

		}
	
		return fieldValue;
	}

	public String getBranchName() throws JRScriptletException {

		String fieldValue = "";
		int branchCode = 0;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		branchCode = dataBean.getBranchCode();
		// The value is cached under the fixed key branchName and is field 1 of the location master
		// for the DataBean's branch code.
		if (dataBean.getFieldValueList() != null && dataBean.getFieldValueList().containsKey("branchName")) {
			fieldValue = dataBean.getFieldValueList().get("branchName").toString();
		}
		else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
			fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),
					tenantcIdentity.getTenantCode(), MasterTypes.MASTER_LOCATION, branchCode, 1);
			dataBean.getFieldValueList().put("branchName", fieldValue);
		}
		return fieldValue;
	}
	
	public String getDocumentPrintCount() throws JRScriptletException{
		String fieldValue = "";
		int printCount = 0;
		DataBean dataBean = (DataBean)  getParameterValue("databean");
		printCount = dataBean.getPrintCount();
		// A first print shows nothing. A count n greater than 1 shows n minus 1, so the third
		// print gives Reprint[2].
		if(printCount>1) {
			
			printCount  = --printCount;
			fieldValue =  "Reprint["+printCount+"]";
			
		}
		return fieldValue;
	}
	
	public String getCancelledMessage() throws JRScriptletException{
		String fieldValue = "";
		DataBean dataBean = (DataBean)  getParameterValue("databean");
		if(dataBean.isCancelFlag()) {
			fieldValue =  "Cancelled";
		}
		return fieldValue;
	}
	
	public String getTodaysRate(String itemType,Double purity,Double grams) throws JRScriptletException{
		String fieldValue = "";
		BigDecimal docPurity = BigDecimal.valueOf(purity);
		BigDecimal rateofgrams = BigDecimal.valueOf(grams);
		DailyRateViewModel dailyRateViewModel = new DailyRateViewModel();
		int instanceCode = 0;
		int branchCode = 0;
		String documentDate = "";
		BigDecimal ratePerGram=BigDecimal.valueOf(0,2);
		// Gold keeps the supplied purity with item type 1. Silver and Platinum use purity 1 with
		// types 2 and 3. Any other text leaves the item type and purity unset on the model.
		if(itemType.equalsIgnoreCase("Gold"))
		{
			dailyRateViewModel.setItemType(1);
			dailyRateViewModel.setPurity(docPurity);
		}
		else if(itemType.equalsIgnoreCase("Silver"))
		{
			dailyRateViewModel.setItemType(2);
			dailyRateViewModel.setPurity(BigDecimal.ONE);
		}
		else if(itemType.equalsIgnoreCase("Platinum"))
		{
			dailyRateViewModel.setItemType(3);
			dailyRateViewModel.setPurity(BigDecimal.ONE);
		}
		DataBean dataBean = (DataBean)  getParameterValue("databean");
		instanceCode = dataBean.getRateInstanceCode();
		branchCode = dataBean.getBranchCode();
		// The row's date field is parsed to a LocalDate and formatted back through DateUtility
		// before it is placed on the model with rate type 1.
		documentDate = (String) getFieldValue("date");
		dateUtility = dataBean.getDateUtility();
		LocalDate docdate = dateUtility.getLocalDateFormattedString(documentDate);
		inventoryMasterService = dataBean.getInventoryMasterService();
		
		dailyRateViewModel.setDate(dateUtility.getLocalDateFormattedString(docdate));
		dailyRateViewModel.setInstCode(instanceCode);
		dailyRateViewModel.setBranchCode(branchCode);
		dailyRateViewModel.setRateType(1);
		 // The key concatenates the item type, rate instance code, purity, grams and the raw date
		 // text, so each combination is priced once per DataBean.
		 if(dataBean.getFieldValueList() != null && dataBean.getFieldValueList().containsKey(itemType+instanceCode+purity+grams+documentDate))
	       {
			 fieldValue = dataBean.getFieldValueList().get(itemType+instanceCode+purity+grams+documentDate).toString();
	       }
	      else {
	    	
	    	  ratePerGram =inventoryMasterService.getRateContext(dailyRateViewModel);
				// Rate per gram times grams, rounded half up to two decimals: 5000.25 × 1.5
				// = 7500.375 gives 7500.38.
				ratePerGram=ratePerGram.multiply(rateofgrams);
				ratePerGram =ratePerGram.setScale(2, RoundingMode.HALF_UP);
	    
	    	  fieldValue = ratePerGram.toString();
	    	  dataBean.getFieldValueList().put(itemType+instanceCode+purity+grams+documentDate,fieldValue);
	      }
	 	
		return fieldValue;
	}
	
	public String getLineItemFieldValueFromFieldName(String fieldName) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		long documentOwnCode = 0;
		int documentTemplateCode = 0;
		int lineItemBlockNo = 0;
		int lineItemNo = 0;
		int fieldNo = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();
		documentTemplateCode = dataBean.getDocumentTemplateCode();
		// The block and line numbers come from the current report row, so each detail line
		// resolves the field against its own line item.
		lineItemBlockNo = (int) getFieldValue("lineItemBlockNo");
		lineItemNo = (int) getFieldValue("lineItemNo");

		if (dataBean.getFieldValueList() != null && dataBean.getFieldValueList().containsKey(
				"getLineItemFieldValueFromFieldName" + fieldName + lineItemBlockNo + lineItemNo + documentOwnCode)) {
			fieldValue = dataBean.getFieldValueList()
					.get("getLineItemFieldValueFromFieldName" + fieldName + lineItemBlockNo + lineItemNo + documentOwnCode)
					.toString();
		} else {
			// This uses the documentUtilityService field as it stands, so injection or another
			// method must have set it first.
			fieldValueList = documentUtilityService.getLineItemFieldValueByFieldName(documentTemplateCode,
					lineItemBlockNo, lineItemNo, fieldName, documentOwnCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("componentValue").toString();
			}

			dataBean.getFieldValueList().put(
					"getLineItemFieldValueFromFieldName" + fieldName + lineItemBlockNo + lineItemNo + documentOwnCode,
					fieldValue);
		}

	
		return fieldValue;
	}
	
	public String getLineItemFieldLookupValueFormFieldName(String fieldName) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		long documentOwnCode = 0;
		int documentTemplateCode = 0;
		int lineItemBlockNo = 0;
		int lineItemNo = 0;
		int fieldNo = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();
		documentTemplateCode = dataBean.getDocumentTemplateCode();
		lineItemBlockNo = (int) getFieldValue("lineItemBlockNo");
		lineItemNo = (int) getFieldValue("lineItemNo");

		if (dataBean.getFieldValueList() != null && dataBean.getFieldValueList()
				.containsKey("getLineItemFieldLookupValueFormFieldName" + fieldName + lineItemBlockNo + lineItemNo + documentOwnCode)) {
			fieldValue = dataBean.getFieldValueList()
					.get("getLineItemFieldLookupValueFormFieldName" + fieldName + lineItemBlockNo + lineItemNo + documentOwnCode)
					.toString();
		} else {
			// Runs the same query as getLineItemFieldValueFromFieldName but takes
			// componentLookupValue. A separate key prefix keeps the two caches apart.
			fieldValueList = documentUtilityService.getLineItemFieldValueByFieldName(documentTemplateCode,
					lineItemBlockNo, lineItemNo, fieldName, documentOwnCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("componentLookupValue").toString();
			}

			dataBean.getFieldValueList()
					.put("getLineItemFieldLookupValueFormFieldName" + fieldName + lineItemBlockNo + lineItemNo + documentOwnCode,
							fieldValue);
		}

	
		return fieldValue;
	}
	
	/*This methos is used to get document component value from screen component field*/
	
	public String getComponentValue(int componentCode) throws JRScriptletException {

		String fieldValue = "";
		long documentOwnCode = 0;
		
		DataBean dataBean = (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();
		
		// The key begins with the own code and the component code added as numbers before the
		// suffix; for example, own code 100 and component 216 give 316getComponentValue.
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(documentOwnCode+componentCode+"getComponentValue")) {
			fieldValue = dataBean.getFieldValueList().get(documentOwnCode+componentCode+"getComponentValue")
					.toString();
		} else {
			// The last argument is 1 here and 0 in getComponentLookupValue. The service comes from
			// the instance field, not from the DataBean.
			fieldValue = documentUtilityService.getComponentValue(documentOwnCode, componentCode, 1);
			dataBean.getFieldValueList().put(documentOwnCode+componentCode+"getComponentValue", fieldValue);
		}

		return fieldValue;
	}

	/*This methos is used to get document component lookup value from screen component field*/
	
	public String getComponentLookupValue(int componentCode) throws JRScriptletException {

		String fieldValue = "";
		long documentOwnCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();
		

		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(documentOwnCode+componentCode+"getComponentLookupValue")) {
			fieldValue = dataBean.getFieldValueList().get(documentOwnCode+componentCode+"getComponentLookupValue")
					.toString();
		} else {
			// Same call with argument 0. The result is kept under the getComponentLookupValue
			// suffix, so it stays separate from the value entry.
			fieldValue = documentUtilityService.getComponentValue(documentOwnCode, componentCode, 0);
			dataBean.getFieldValueList().put(documentOwnCode+componentCode+"getComponentLookupValue", fieldValue);
		}

	
		return fieldValue;
	}
	
	

	
	/*
	 * This methos is used to get attribute value from field name
	 */
	public String getAttributeFromFieldName(String fieldName) throws JRScriptletException{

		String fieldValue= "";
		int attributeCode= 0;
		long documentOwnCode = 0;
		int lineItemBlockNo = 0;
		int lineItemNo = 0;

		DataBean dataBean= (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();		
		List<Integer> attributeCodelist = new ArrayList<>();
		lineItemBlockNo = (int) getFieldValue("lineItemBlockNo");
		lineItemNo = (int) getFieldValue("lineItemNo");
		
		
		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey("getAttributeFromFieldName"+fieldName+documentOwnCode+lineItemBlockNo+lineItemNo)) {
			fieldValue =  dataBean.getFieldValueList().get("getAttributeFromFieldName"+fieldName+documentOwnCode+lineItemBlockNo+lineItemNo).toString();
		}
		else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
			inventoryMasterService = dataBean.getInventoryMasterService();
			// The attribute name is resolved to codes by searching AttributeMaster's name column
			// as a string for the company. Only the first code is used, and no match returns the
			// empty string.
			attributeCodelist = 	inventoryMasterService.getMasterCodeFromEngine(tenantcIdentity.getCompCode(), "AttributeMaster", "name", fieldName, DataType.STRING.ordinal());
			if(attributeCodelist.size()>0) {
				attributeCode = attributeCodelist.iterator().next();
			}
			else {
				return fieldValue;			
			}
			// getAttributeValue then reads the attribute stored for this document line, using the
			// repository set from the DataBean just above. When no row matches, the result is null
			// and is returned as null.
			fieldValue = getAttributeValue(lineItemBlockNo,lineItemNo, attributeCode, documentOwnCode);
			if( fieldValue==null) {
				return fieldValue;
			}
		}

	
		return fieldValue;
	}
	
	/* This methos is used to get clubbed attribute value from field name */
	
	public String getClubbedAttributeFromFieldName(String fieldName) throws JRScriptletException{

		String fieldValue= "";
		int attributeCode= 0;
		long documentOwnCode = 0;
		int lineItemBlockNo = 0;
		int lineItemNo = 0;
		int srNo = 0;

		DataBean dataBean= (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();
		lineItemBlockNo = (int) getFieldValue("lineItemBlockNo");
		lineItemNo = (int) getFieldValue("lineItemNo");
		// srNo from the row tells clubbed entries of the same line apart. It is part of the cache
		// key together with the own code, name, block and line numbers.
		srNo = (int) getFieldValue("srNo");
		
		
		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey("getClubbedAttributeFromFieldName"+srNo+documentOwnCode+fieldName+lineItemBlockNo+lineItemNo)) {
			fieldValue =  dataBean.getFieldValueList().get("getClubbedAttributeFromFieldName"+srNo+documentOwnCode+fieldName+lineItemBlockNo+lineItemNo).toString();
		}
		else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
			documentUtilityService= dataBean.getDocumentUtilityService();
			fieldValue = documentUtilityService.getLineItemAttributeFieldValueFromFieldName(documentOwnCode,lineItemBlockNo,lineItemNo,srNo, tenantcIdentity.getCompCode(),tenantcIdentity.getTenantCode(),fieldName);
			dataBean.getFieldValueList().put("getClubbedAttributeFromFieldName"+srNo+documentOwnCode+fieldName+lineItemBlockNo+lineItemNo,fieldValue);
		}
		return fieldValue;
	}
	
	
	public String getLineItemBlockValue(String fieldName, String operation) throws JRScriptletException{
		String fieldValue= "";
		long documentOwnCode = 0;
		int documentTemplateCode = 0;
		int lineItemBlockNo = 0;
		int fieldNo = 0;

		DataBean dataBean= (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();
		documentTemplateCode = dataBean.getDocumentTemplateCode();
		// Unlike the per-row line-item methods, this takes the block number from the DataBean. Its
		// cache key is the operation, name and block number, without the document code.
		lineItemBlockNo= dataBean.getLineItemBlockNo();
		
		
		if(dataBean.getFieldValueList() != null  && dataBean.getFieldValueList().containsKey(operation+fieldName+lineItemBlockNo)) {
			fieldValue =  dataBean.getFieldValueList().get(operation+fieldName+lineItemBlockNo).toString();
		}
		else {
			documentUtilityService = dataBean.getDocumentUtilityService();
			dateUtility = dataBean.getDateUtility();
			// The field name is first mapped to its field number within the template's block. The
			// service then returns the result of the named operation for that field of this
			// document's block.
			fieldNo = documentUtilityService.getLineItemFieldNoFromFieldName(documentTemplateCode,fieldName,lineItemBlockNo);
			fieldValue = documentUtilityService.getLineItemFieldValueWithOperation(documentOwnCode,lineItemBlockNo,fieldNo,operation);
			dataBean.getFieldValueList().put(operation+fieldName+lineItemBlockNo, fieldValue);
		}
		
		return fieldValue;

	}
	
	public String compareAndReturnValue(String value, String successReturnValue, String failureReturnValue) {
		String fieldValue = "";
		// Any non-empty value, even one made only of spaces, selects the success text. A null
		// value throws.
		if(!value.equals(""))
		{
		  fieldValue = successReturnValue;
		}
		else
		{
			fieldValue = failureReturnValue;
		}
		
		
		return fieldValue;
	}
	
public String compareNumberAndReturnValue(BigDecimal value, String successReturnValue, String failureReturnValue) {
		
		String fieldValue = "";
		// The test is on the text form. Only a value printing exactly as 0.00, as the ForOperation
		// methods return for zero, selects the failure text; 0 or 0.000 print differently and
		// select success.
		if(!"0.00".equals(value.toString()))
		{
		  fieldValue = successReturnValue;
		}
		else
		{
			fieldValue = failureReturnValue;
		}
		
		
		return fieldValue;
	}

public BigDecimal getSumOfAmountAgainstAccount(String accountName) throws JRScriptletException{
	long documentOwnCode = 0;
	int accountCode =0;
	BigDecimal amount = BigDecimal.ZERO;
	
	DataBean dataBean = (DataBean) getParameterValue("databean");
	documentOwnCode = dataBean.getDocumentOwnCode();
	accountingApis = dataBean.getAccountingApis();
	

	// The amount is cached as a BigDecimal under the account name plus the own code, and rebuilt
	// from its text when found.
	if (dataBean.getFieldValueList() != null
			&& dataBean.getFieldValueList().containsKey(accountName + documentOwnCode)) {
		amount = new BigDecimal(dataBean.getFieldValueList().get(accountName + documentOwnCode)
				.toString());
	} else {
		// The name is turned into an account code with entry code 0. getTcsAmount then gives the
		// amount for that account on this document.
		accountCode =accountingApis.getAccountCode(0, accountName);
		amount =accountingApis.getTcsAmount(documentOwnCode, accountCode);
		dataBean.getFieldValueList().put(accountName + documentOwnCode, amount);
	}

return amount;
}

public BigDecimal getSumOfAmountFromEntryCode(int entryCode) throws JRScriptletException{
	long documentOwnCode = 0;
	int accountCode =0;
	BigDecimal amount =  BigDecimal.valueOf(0.0);
	
	DataBean dataBean = (DataBean) getParameterValue("databean");
	documentOwnCode = dataBean.getDocumentOwnCode();
	accountingApis = dataBean.getAccountingApis();
	

	if (dataBean.getFieldValueList() != null
			&& dataBean.getFieldValueList().containsKey(accountCode + documentOwnCode + entryCode)) {
		amount = new BigDecimal(dataBean.getFieldValueList().get(accountCode + documentOwnCode + entryCode)
				.toString());
		
	} else {
		// Here the entry code drives the account lookup, with an empty name. The amount is stored
		// under the account code, own code and entry code concatenated.
		accountCode =accountingApis.getAccountCode(entryCode,"");
		amount =accountingApis.getTcsAmount(documentOwnCode, accountCode);
		dataBean.getFieldValueList().put(""+accountCode + documentOwnCode + entryCode, amount);
	}

return amount;
}




	public String getAttributeValue(int lineItemBlockNo,int lineItemNo,int attributeCode, long docOwnCode) {

		String value = "";
		
		// Named parameters bind the block, line, attribute code and document own code, so none of
		// these values is placed into the HQL text.
		final StringBuilder queryString = new StringBuilder(
				"select attributeValue from DocumentLineitemAttribute where lineItemBlockNo=:lineItemBlockNo and lineItemNo=:lineItemNo and attributeCode=:attributeCode and id.documentOwnCode=:docOwnCode");

		final Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		hqlQuery.setParameter("lineItemNo", lineItemNo);
		hqlQuery.setParameter("attributeCode", attributeCode);
		hqlQuery.setParameter("docOwnCode", docOwnCode);
		
		// uniqueResult returns null when no row matches and throws when more than one row does;
		// the single value is cast to String.
		value = (String) hqlQuery.uniqueResult();
		
		return value;

	}
	
	
	public String customNumberFormat(Object val){

		if(val==null)
			return "";

		// ICU's en-IN format groups digits in lakhs and crores, and setting both the minimum and
		// maximum to 3 fixes three decimals. For example, 1234567.5 prints as 12,34,567.500, and
		// null prints as empty.
		Locale loc = new Locale ("en", "in");
		NumberFormat f = NumberFormat.getInstance(loc);
		f.setMaximumFractionDigits (3);
		f.setMinimumFractionDigits (3);
		return f.format (val);
	}
	
	public String customNumberFormat2Decimal(Object val) {
		
		if(val==null)
			return "";
		
	
	// Same as customNumberFormat but with exactly two decimals; for example, 1234567.5 gives
	// 12,34,567.50.
	Locale loc = new Locale ("en", "in");
    NumberFormat f = NumberFormat.getInstance(loc);
    f.setMaximumFractionDigits (2);
 	f.setMinimumFractionDigits (2);
    
	return f.format (val);
	}
	
	public String customNumberFormatRuppesSign(Object val){

		if(val==null)
			return "";

		Locale loc = new Locale ("en", "in");
		// The currency instance adds the en-IN currency symbol to the same three-decimal Indian
		// grouping.
		NumberFormat f = NumberFormat.getCurrencyInstance(loc);
		f.setMaximumFractionDigits (3);
		f.setMinimumFractionDigits (3);
		return f.format (val);
	}
	
	public String customNumberFormat(Object val, Locale loc){
		    if(val==null)
		      return "";
		    // No fraction settings are applied, so the given locale's defaults decide the digits
		    // and grouping.
		    NumberFormat f = NumberFormat.getInstance(loc);
		    return f.format(val);
	}
	
	
	public String customNumberFormat(Object val, Locale loc, int minDecimalDigits,int maxDecimalDigits){
	    if(val==null)
			      return "";
			    NumberFormat f = NumberFormat.getInstance(loc);
			    // The maximum fraction digits are capped at 3, so maxDecimalDigits 5 allows at
			    // most three decimals. The minimum is set after the cap.
			    if(maxDecimalDigits>3) {
			    	f.setMaximumFractionDigits(3);
			    }
			    else {
			    	f.setMaximumFractionDigits(maxDecimalDigits);
			    }
			    f.setMinimumFractionDigits(minDecimalDigits);
			    return f.format(val);
		}
	
	public String getNumberToDollar(BigDecimal number) throws JRScriptletException{
		String wordString = "";
		// Like getNumberToWord, this takes the converter from the DataBean on each call, but asks
		// for the dollar wording.
		DataBean dataBean = (DataBean) getParameterValue("databean");
		numberToWordService = dataBean.getNumberToWordService();
		wordString= numberToWordService.convertedStringInDollar(number);
		return wordString;

	}
	
	
	/*
	 * This method is used to get fix field information
	 */
	public String accountMasterDrFieldValue(String fieldName) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();

		int masterCode = 0;
		int fieldNo = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		// Uses getDrAccountCode with the same name-203-code key form as the other account lookups,
		// so the same name and code share one entry.
		masterCode = dataBean.getDrAccountCode();

		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(fieldName + 203 + masterCode)) {
			fieldValue = dataBean.getFieldValueList().get(fieldName + 203 + masterCode).toString();
		} else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();

			fieldValueList = masterUtititiesService.getFieldValueByFieldName(fieldName, 203, masterCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("fieldValue").toString();
			}

			dataBean.getFieldValueList().put("" + fieldName + 203 + masterCode, fieldValue);
		}

		return fieldValue;
	}
	
  public String accountMasterCrFieldValue(String fieldName) throws JRScriptletException {
		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();

		int masterCode = 0;
		int fieldNo = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		// Uses getCrAccountCode for the record and reads the fieldValue column of the first match.
		masterCode = dataBean.getCrAccountCode();

		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(fieldName + 203 + masterCode)) {
			fieldValue = dataBean.getFieldValueList().get(fieldName + 203 + masterCode).toString();
		} else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();

			fieldValueList = masterUtititiesService.getFieldValueByFieldName(fieldName, 203, masterCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("fieldValue").toString();
			}

			dataBean.getFieldValueList().put("" + fieldName + 203 + masterCode, fieldValue);
		}

		return fieldValue;
	}


  public String accountMasterCrFieldLookupValue(String fieldName) throws JRScriptletException {
		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();

		int masterCode = 0;
		int fieldNo = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		masterCode = dataBean.getCrAccountCode();

		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(fieldName + 203 + masterCode)) {
			fieldValue = dataBean.getFieldValueList().get(fieldName + 203 + masterCode).toString();
		} else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();

			// This uses the same key as accountMasterCrFieldValue but reads fieldLookupValue, so
			// whichever of the two runs first for a name and account supplies both.
			fieldValueList = masterUtititiesService.getFieldValueByFieldName(fieldName, 203, masterCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("fieldLookupValue").toString();
			}

			dataBean.getFieldValueList().put("" + fieldName + 203 + masterCode, fieldValue);
		}

		return fieldValue;
	}	
  
  public String customNumberFormatForTwoDecimalPoints(Object val) {
		
		if (val == null)
			return "";

		// Same settings as customNumberFormat2Decimal: Indian grouping with exactly two decimals,
		// and empty for null.
		Locale loc = new Locale("en", "in");
		NumberFormat f = NumberFormat.getInstance(loc);
		f.setMaximumFractionDigits(2);
		f.setMinimumFractionDigits(2);

		return f.format(val);
	}
  
  public String getOrderPinNo() throws JRScriptletException {
	    String orderPinNo = "";
	    long schmeMainOwnCode = 0;
	    List<String> errorMessage = new ArrayList<>();

	    DataBean dataBean =(DataBean) getParameterValue("databean");
	    

	    if (dataBean.getFieldValueList() != null && dataBean.getFieldValueList().containsKey("orderPinNo")) {
	      orderPinNo = dataBean.getFieldValueList().get("orderPinNo").toString();
	    }
	    else {
	      // The document own code is passed as the scheme main own code here. The pin is cached
	      // under the fixed key orderPinNo, once per DataBean.
	      schmeMainOwnCode = dataBean.getDocumentOwnCode();
	      scmDetailsService = dataBean.getScmDetailsService();
	      orderPinNo = scmDetailsService.getOrderPinNo(schmeMainOwnCode
	     );
	      dataBean.getFieldValueList().put("orderPinNo", orderPinNo);
	    }


		return orderPinNo;
	}

  public String getKycDetails() throws JRScriptletException {
	  int kycDone = 0;
	    DataBean dataBean = (DataBean)  getParameterValue("databean");
	    kycDone = dataBean.getKycFlagOfCustomer();
	    // Only flag 1 counts as done; 0 or any other value prints KYC Not Done.
	    if(kycDone == 1) {
	    	 return "KYC Done";
	     
	    }
	    
	    return "KYC Not Done";
  }
  
	/*
	 * This method is used to get branchwise information from field name
	 */

	public String getInLocationwiseBranchField(String FieldValue) throws JRScriptletException {

		String fieldValue = "";
		int masterCode = 0;

		int fieldNo = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		// Performs the same lookup as getBranchWiseField(String) but with the DataBean's
		// in-location branch code. Field 15 also takes the lookup value, in addition to 1 and 18.
		masterCode = dataBean.getInLocationBranchCode();
		
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(FieldValue + 12 + masterCode)) {
			fieldValue = Objects.toString(dataBean.getFieldValueList().get(FieldValue + 12 + masterCode), null);
		} else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();

			fieldNo = masterUtititiesService.getMasterFieldNoFromFieldName(FieldValue, MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE);

			if (fieldNo == 1 || fieldNo == 18 || fieldNo == 15) {
				fieldValue = masterUtititiesService.getMasterFieldLookupValue(tenantcIdentity.getCompCode(),
						tenantcIdentity.getTenantCode(), MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE, masterCode, fieldNo);
			} else {
				fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),
						tenantcIdentity.getTenantCode(), MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE, masterCode, fieldNo);
			}
			dataBean.getFieldValueList().put("" + FieldValue + 12 + masterCode, fieldValue);
		}
		// A null from the service or the cache is returned as the empty string, whereas
		// getBranchWiseField can return null.
		if (fieldValue == null) {
			 fieldValue = "";
			return "";
		}
		return fieldValue;
	}
	
/*
 * This method is used to get branchwise information from field name
 */

public String getOutLocationwiseBranchField(String FieldValue) throws JRScriptletException {

		String fieldValue = "";
		int masterCode = 0;

		int fieldNo = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		// Mirrors the in-location method using the out-location branch code. Both cache under the
		// name, 12 and the code, so equal in and out codes share entries.
		masterCode = dataBean.getOutLocationBranchCode();
		
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(FieldValue + 12 + masterCode)) {
			fieldValue = Objects.toString(dataBean.getFieldValueList().get(FieldValue + 12 + masterCode), null);
		} else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();

			fieldNo = masterUtititiesService.getMasterFieldNoFromFieldName(FieldValue, MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE);

			if (fieldNo == 1 || fieldNo == 18 || fieldNo == 15) {
				fieldValue = masterUtititiesService.getMasterFieldLookupValue(tenantcIdentity.getCompCode(),
						tenantcIdentity.getTenantCode(), MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE, masterCode, fieldNo);
			} else {
				fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),
						tenantcIdentity.getTenantCode(), MasterTypes.MASTER_BRANCHWISE_INFORMATION_TABLE, masterCode, fieldNo);
			}
			dataBean.getFieldValueList().put("" + FieldValue + 12 + masterCode, fieldValue);
		}
		if (fieldValue == null) {
			 fieldValue = "";
			return "";
		}
		return fieldValue;
}
	
	
	public String getCustomerBankDetails(String fieldName) throws JRScriptletException {
	    List<Map<String, Object>> fieldValueList = new ArrayList<>();

	    int fieldNo = 0;
	    String fieldValue = "";

	    DataBean dataBean = (DataBean)getParameterValue("databean");

	    // The sub-master code selects a record in master 518. Code 0 returns empty without
	    // querying or caching.
	    int subMasterCode =dataBean.getSubMasterCode();

	    if (dataBean.getFieldValueList() != null && dataBean.getFieldValueList().containsKey(fieldName + 518 + subMasterCode)) {
	      fieldValue = dataBean.getFieldValueList().get(fieldName + 518 + subMasterCode).toString();
	    }
	    else if(subMasterCode==0){
	      fieldValue="";
	    }
	    else {
	      // The masterUtititiesService field is used as it stands, so it must already hold a
	      // service from injection or an earlier lookup.
	      fieldValueList = masterUtititiesService.getFieldValueByFieldName(fieldName, 518, subMasterCode);
	      if (!fieldValueList.isEmpty()) {
	        fieldValue = fieldValueList.get(0).get("fieldValue").toString();

	      }
	      dataBean.getFieldValueList().put(""+fieldName + 518 + subMasterCode, fieldValue);
	    }


	    return fieldValue;
	}
	
	public String getPartyBankDetails(String fldValue,int fieldNo) throws JRScriptletException {
		String fieldValue="";
		// The repository and master service come from the instance fields, not from the DataBean.
		// fldValue must be a numeric code, because Integer.valueOf throws on other non-empty text.
		// An empty fldValue returns empty without a master lookup.
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		if(!fldValue.isEmpty()) {
			fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(), tenantcIdentity.getTenantCode(), MasterTypes.MASTER_PARTYBANK, Integer.valueOf(fldValue), fieldNo);
		}
		return fieldValue;
	}
	public String getPartyBranchDetails(String fldValue,int fieldNo) throws JRScriptletException {
		String fieldValue="";
		// Same as getPartyBankDetails but against the party bank branch master; here the tenant
		// identity is read only when fldValue is non-empty.
		if(!fldValue.isEmpty()) {
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(), tenantcIdentity.getTenantCode(), MasterTypes.MASTER_PARTYBANKBRANCH, Integer.valueOf(fldValue), fieldNo);
		}
		return fieldValue;
	}

	
	public String getNetGoldsmithOpeningBalance() throws JRScriptletException{
		String fieldValue ="";
		BigDecimal opBalance = BigDecimal.ZERO;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		// Returns the DataBean's precomputed balance as plain BigDecimal text, with no caching or
		// locale formatting; a null balance throws.
		opBalance = dataBean.getGoldsmithOpNetBal();
		fieldValue = opBalance.toString();
		return fieldValue;
	}
	
	public String getNetGoldsmithClosingBalance() throws JRScriptletException{
		String fieldValue ="";
		BigDecimal closingBal = BigDecimal.ZERO;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		// Follows the same steps as the net opening balance, for the closing net figure.
		closingBal = dataBean.getGoldsmithCloseNetBal();
		fieldValue = closingBal.toString();
		return fieldValue;
	}
	
	public String getFineGoldsmithOpeningBalance() throws JRScriptletException{
		String fieldValue ="";
		BigDecimal opBalance = BigDecimal.ZERO;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		// Follows the same steps, for the opening fine balance.
		opBalance = dataBean.getGoldsmithOpFineBal();
		fieldValue = opBalance.toString();
		return fieldValue;
	}
	
	public String getFineGoldsmithClosingBalance() throws JRScriptletException{
		String fieldValue ="";
		BigDecimal closingBal = BigDecimal.ZERO;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		// Follows the same steps, for the closing fine balance.
		closingBal = dataBean.getGoldsmithCloseFineBal();
		fieldValue = closingBal.toString();
		return fieldValue;
	}
	
	public String getEfineGoldsmithOpeningBalance() throws JRScriptletException{
		String fieldValue ="";
		BigDecimal opBalance = BigDecimal.ZERO;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		// Follows the same steps, for the opening balance returned by getGoldsmithOpEstFineBal.
		opBalance = dataBean.getGoldsmithOpEstFineBal();
		fieldValue = opBalance.toString();
		return fieldValue;
	}
	
	public String getEfineGoldsmithClosingBalance() throws JRScriptletException{
		String fieldValue ="";
		BigDecimal closingBal = BigDecimal.ZERO;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		// Follows the same steps, for the closing balance returned by getGoldsmithCloseEstFineBal.
		closingBal = dataBean.getGoldsmithCloseEstFineBal();
		fieldValue = closingBal.toString();
		return fieldValue;
	}
	
	/*
	 * This method is used to get document header or footer field name value for
	 * code value from screen
	 */

	public String getDocumentFieldValueByDataType(String fieldName , char fieldDataType) throws JRScriptletException {

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
		long documentOwnCode = 0;
		int documentTemplateCode = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");
		documentOwnCode = dataBean.getDocumentOwnCode();
		documentTemplateCode = dataBean.getDocumentTemplateCode();
		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey("getDocumentFieldValue" + fieldName + documentOwnCode)) {
			fieldValue = dataBean.getFieldValueList().get("getDocumentFieldValue" + fieldName + documentOwnCode)
					.toString();
		} else {
			documentUtilityService = dataBean.getDocumentUtilityService();
			fieldValueList = documentUtilityService.getFieldValueByFieldName(documentTemplateCode, fieldName, documentOwnCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("componentValue").toString();
			}
			
			// For numeric type N or n, an empty result becomes 0 before caching, and the final
			// check then prints it as 0.00. Other types keep the empty text.
			if ((fieldDataType == 'N' || fieldDataType =='n') && "".equals(fieldValue)) {
				fieldValue = "0";
			}

			// This shares its key with getDocumentFieldValue(String), so a cached entry from
			// either method is reused as is. The type rule above applies only to a value fetched
			// here.
			dataBean.getFieldValueList().put("getDocumentFieldValue" + fieldName + documentOwnCode, fieldValue);
		}

	
		if(fieldValue!=null && !fieldValue.equalsIgnoreCase("0")) {
			return fieldValue;
		}
		else
			return "0.00";
		
	}
	
	public int getCreditAccount() throws JRScriptletException {
		int creditAccountCode = 0;
		DataBean dataBean = (DataBean) getParameterValue("databean");
		// Gives templates the code returned by getCrAccountCode, with no lookup or caching.
		creditAccountCode = dataBean.getCrAccountCode();
	
		return creditAccountCode;
	}
	
	public String getOrderDate(char orderType) throws JRScriptletException {
	    String schemeOrderDate = "";
	    long schmeMainOwnCode = 0;
	    List<String> errorMessage = new ArrayList<>();

	    DataBean dataBean =(DataBean) getParameterValue("databean");

	    // The key joins "orderDate" and orderType, so each order type is cached separately.
	    if (dataBean.getFieldValueList() != null && dataBean.getFieldValueList().containsKey("orderDate" + orderType)) {
          schemeOrderDate = dataBean.getFieldValueList().get("orderDate" + orderType).toString();
	    }
	    else {
	      // The date is read for the DataBean's scheme main own code and the requested order type.
	      schmeMainOwnCode = dataBean.getSchemeMainOwnCode();
	      scmDetailsService = dataBean.getScmDetailsService();
          schemeOrderDate = scmDetailsService.getSchemeOrderDate(schmeMainOwnCode,orderType, errorMessage);
	      dataBean.getFieldValueList().put("orderDate" + orderType, schemeOrderDate);
	    }

	  

		return schemeOrderDate;
	  }
	
public String custMasterFieldValueHavingLookup(String fieldName) throws JRScriptletException{

		String fieldValue = "";
		List<Map<String, Object>> fieldValueList = new ArrayList<>();
    List<Map<String, Object>> newFieldValueList = new ArrayList<>();
		int masterCode = 0;
		int fieldNo = 0;

		DataBean dataBean = (DataBean) getParameterValue("databean");

		// Reads a named field of the DataBean's customer from master 501 and caches it under the
		// name, 501 and the code.
		masterCode = dataBean.getCustomerCode();

		if (dataBean.getFieldValueList() != null
				&& dataBean.getFieldValueList().containsKey(fieldName + 501 + masterCode)) {
			fieldValue = dataBean.getFieldValueList().get(fieldName + 501 + masterCode).toString();
		} else {
			documentDataRepository = dataBean.getDocumentDataRepository();
			masterUtititiesService = dataBean.getMasterUtititiesService();
			TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();

			fieldValueList = masterUtititiesService.getFieldValueByFieldName(fieldName, 501, masterCode);
			if (!fieldValueList.isEmpty()) {
				fieldValue = fieldValueList.get(0).get("fieldValue").toString();

        // A name containing state treats the value as a state code and replaces it with that
        // record's GSTSeries from master 7. A non-numeric value throws NumberFormatException, and
        // no match keeps the code.
        if (fieldName.trim().toLowerCase().contains("state")) {
          newFieldValueList = masterUtititiesService.getFieldValueByFieldName("GSTSeries", 7,
                  Integer.parseInt(fieldValue));
          if (!newFieldValueList.isEmpty()) {
            fieldValue = newFieldValueList.get(0).get("fieldValue").toString();
          }
        }
			}

      // If nothing was found, the value falls back to getMasterFieldValue on the customer master
      // with fieldNo still 0.
      if (fieldValue.length() == 0) {
        fieldValue = masterUtititiesService.getMasterFieldValue(tenantcIdentity.getCompCode(),
                tenantcIdentity.getTenantCode(), MasterTypes.MASTER_CUSTOMER, masterCode, fieldNo);
      }
			dataBean.getFieldValueList().put("" + fieldName + 501 + masterCode, fieldValue);
		}

		return fieldValue;
	}

}
