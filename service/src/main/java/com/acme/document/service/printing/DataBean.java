/*
 * Holds the services and document context that the printing fill process passes around while it
 * collects values for one document. It is a plain object with no injection of its own, so whoever
 * creates it must set each service and code through the setters. Until then, object fields read as
 * null, int codes as 0 and cancelFlag as false. Every getter returns the stored reference itself,
 * so changes made through a returned map or list are seen by every holder of this bean.
 */
package com.acme.document.service.printing;

import com.acme.accounting.service.AccountingApis;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.service.utility.CommonUtilityService;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.DocumentUtilityService;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;
import com.acme.scm.service.ScmDetailsService;
import com.acme.scm.service.model.SchemeOrderDetailsModel;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBean {

	/**
	 * These accessors belong to the accountingApis field, which is declared with the other
	 * services below.
	 */
	public AccountingApis getAccountingApis() {
		return accountingApis;
	}

	public void setAccountingApis(AccountingApis accountingApis) {
		this.accountingApis = accountingApis;
	}

	/**
	 * Service references are not annotated for injection here; they stay null until the builder of
	 * this bean sets them.
	 */
	private DocumentDataRepository documentDataRepository;

	private MasterUtilitiesService masterUtititiesService;

	private DocumentUtilityService documentUtilityService;

	private ScmDetailsService scmDetailsService;

	private CommonUtilityService commonUtilityService;

	private SchemeDetailService schemeDetailService;

	private InventoryMasterService inventoryMasterService;

	private NumberToWordService numberToWordService;

	private AccountingApis accountingApis;

	private DateUtility dateUtility;

	/**
	 * Starts as an empty HashMap, so it can be read and filled without a null check unless
	 * setFieldValueList is given null.
	 */
	private Map<String, Object> fieldValueList = new HashMap<>();

	/**
	 * Null until set, so callers must check it before iterating.
	 */
	private List<SchemeOrderDetailsModel> listofbhishimodel;
	/**
	 * Customer, account and supplier codes are separate ints; the bean does not keep them
	 * consistent with each other or with customerMap.
	 */
	private int customerCode;

	private int accountCode;

	private int supplierCode;

	/**
	 * Own code of the document being printed, held as a long like the document own codes passed to
	 * the printing services.
	 */
	private long documentOwnCode;

	/**
	 * Own code of a scheme main record, kept separate from documentOwnCode; it is 0 until set.
	 */
	private long schemeMainOwnCode;

	private int schemeCode;

	/**
	 * Template and master codes read 0 until set, and nothing here rejects 0 or negative values.
	 */
	private int documentTemplateCode;

	private int documentMasterCode;

	private int locationCode;

	private int branchCode;

	/**
	 * Holds the print count supplied by the caller; this class does not change it.
	 */
	private int printCount;

	/**
	 * Holds a rate instance code set by the caller; this class does not look it up.
	 */
	private int rateInstanceCode;

	/**
	 * Nothing in this class sets it to true; only setCancelFlag changes it.
	 */
	private boolean cancelFlag = false;

	/**
	 * Read back unchanged by getLineItemBlockNo; no range is enforced.
	 */
	private int lineItemBlockNo;

	private int additionalMattermasterCode;

	private int branchwiseInformation;

	/**
	 * Debit and credit account codes are stored apart from accountCode; setting one does not
	 * change the others.
	 */
	private int drAccountCode;

	private int crAccountCode;

	/**
	 * Null until set; no copy is made, so the caller's map is shared.
	 */
	private Map<String, String> customerMap;

	/**
	 * Exposed under the property name kycFlagOfCustomer, not kycFlag, because the accessors are
	 * getKycFlagOfCustomer and setKycFlagOfCustomer. Reflection-based binding that looks for
	 * kycFlag will not find it.
	 */
	private int kycFlag;

	/**
	 * The in and out location branch codes are independent fields, both 0 until set.
	 */
	private int inLocationBranchCode;

	private int outLocationBranchCode;

	/**
	 * Reads 0 until set, like every other int code here.
	 */
	private int subMasterCode;

    /**
     * Kept as text; this class neither parses it nor checks its format.
     */
    private String documentDate;

	// Goldsmith
	private BigDecimal goldsmithOpNetBal;
	/**
	 * These balances stay null until set, so callers doing BigDecimal arithmetic on them must
	 * handle null first.
	 */
	private BigDecimal goldsmithCloseNetBal;
	private BigDecimal goldsmithOpFineBal;
	private BigDecimal goldsmithCloseFineBal;
	private BigDecimal goldsmithOpEstFineBal; // Goldsmith estimate opening balance
	private BigDecimal goldsmithCloseEstFineBal; // Goldsmith estimate Closing balance

	public Map<String, String> getCustomerMap() {
		return customerMap;
	}

	public void setCustomerMap(Map<String, String> customerMap) {
		this.customerMap = customerMap;
	}

	public int getLineItemBlockNo() {
		return lineItemBlockNo;
	}

	public void setLineItemBlockNo(int lineItemBlockNo) {
		this.lineItemBlockNo = lineItemBlockNo;
	}

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	/**
	 * Returns the live map, not a copy, so values put through it land in this bean.
	 */
	public Map<String, Object> getFieldValueList() {
		return fieldValueList;
	}

	/**
	 * Replaces the map reference, so a map obtained earlier from the getter no longer reflects
	 * what this bean holds.
	 */
	public void setFieldValueList(Map<String, Object> fieldValueList) {
		this.fieldValueList = fieldValueList;
	}

	public DateUtility getDateUtility() {
		return dateUtility;
	}

	public void setDateUtility(DateUtility dateUtility) {
		this.dateUtility = dateUtility;
	}

	public ScmDetailsService getScmDetailsService() {
		return scmDetailsService;
	}

	public void setScmDetailsService(ScmDetailsService scmDetailsService) {
		this.scmDetailsService = scmDetailsService;
	}

	public InventoryMasterService getInventoryMasterService() {
		return inventoryMasterService;
	}

	public void setInventoryMasterService(InventoryMasterService inventoryMasterService) {
		this.inventoryMasterService = inventoryMasterService;
	}

	public int getRateInstanceCode() {
		return rateInstanceCode;
	}

	public void setRateInstanceCode(int rateInstanceCode) {
		this.rateInstanceCode = rateInstanceCode;
	}

	public CommonUtilityService getCommonUtilityService() {
		return commonUtilityService;
	}

	public void setCommonUtilityService(CommonUtilityService commonUtilityService) {
		this.commonUtilityService = commonUtilityService;
	}

	public int getPrintCount() {
		return printCount;
	}

	public void setPrintCount(int printCount) {
		this.printCount = printCount;
	}

	public int getSchemeCode() {
		return schemeCode;
	}

	public void setSchemeCode(int schemeCode) {
		this.schemeCode = schemeCode;
	}

	public int getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(int locationCode) {
		this.locationCode = locationCode;
	}

	public int getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(int branchCode) {
		this.branchCode = branchCode;
	}

	public int getDocumentMasterCode() {
		return documentMasterCode;
	}

	public void setDocumentMasterCode(int documentMasterCode) {
		this.documentMasterCode = documentMasterCode;
	}

	public int getDocumentTemplateCode() {
		return documentTemplateCode;
	}

	public void setDocumentTemplateCode(int documentTemplateCode) {
		this.documentTemplateCode = documentTemplateCode;
	}

	public SchemeDetailService getSchemeDetailService() {
		return schemeDetailService;
	}

	public void setSchemeDetailService(SchemeDetailService schemeDetailService) {
		this.schemeDetailService = schemeDetailService;
	}

	public DocumentDataRepository getDocumentDataRepository() {
		return documentDataRepository;
	}

	public void setDocumentDataRepository(DocumentDataRepository documentDataRepository) {
		this.documentDataRepository = documentDataRepository;
	}

	public MasterUtilitiesService getMasterUtititiesService() {
		return masterUtititiesService;
	}

	public void setMasterUtititiesService(MasterUtilitiesService masterUtititiesService) {
		this.masterUtititiesService = masterUtititiesService;
	}

	public DocumentUtilityService getDocumentUtilityService() {
		return documentUtilityService;
	}

	public void setDocumentUtilityService(DocumentUtilityService documentUtilityService) {
		this.documentUtilityService = documentUtilityService;
	}

	public List<SchemeOrderDetailsModel> getListofbhishimodel() {
		return listofbhishimodel;
	}

	/**
	 * Stores the caller's list as given, so later edits to that list show up here.
	 */
	public void setListofbhishimodel(List<SchemeOrderDetailsModel> listofbhishimodel) {
		this.listofbhishimodel = listofbhishimodel;
	}

	public int getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(int customerCode) {
		this.customerCode = customerCode;
	}

	public int getAccountCode() {
		return accountCode;
	}

	public void setAccountCode(int accountCode) {
		this.accountCode = accountCode;
	}

	public int getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(int supplierCode) {
		this.supplierCode = supplierCode;
	}

	public long getDocumentOwnCode() {
		return documentOwnCode;
	}

	public void setDocumentOwnCode(long documentOwnCode) {
		this.documentOwnCode = documentOwnCode;
	}

	public long getSchemeMainOwnCode() {
		return schemeMainOwnCode;
	}

	public void setSchemeMainOwnCode(long schemeMainOwnCode) {
		this.schemeMainOwnCode = schemeMainOwnCode;
	}

	public int getAdditionalMattermasterCode() {
		return additionalMattermasterCode;
	}

	public void setAdditionalMattermasterCode(int additionalMattermasterCode) {
		this.additionalMattermasterCode = additionalMattermasterCode;
	}

	/**
	 * @return the numberToWordService
	 */
	public NumberToWordService getNumberToWordService() {
		return numberToWordService;
	}

	/**
	 * @param numberToWordService the numberToWordService to set
	 */
	public void setNumberToWordService(NumberToWordService numberToWordService) {
		this.numberToWordService = numberToWordService;
	}

	public int getBranchwiseInformation() {
		return branchwiseInformation;
	}

	public void setBranchwiseInformation(int branchwiseInformation) {
		this.branchwiseInformation = branchwiseInformation;
	}

	public int getDrAccountCode() {
		return drAccountCode;
	}

	public void setDrAccountCode(int drAccountCode) {
		this.drAccountCode = drAccountCode;
	}

	public int getCrAccountCode() {
		return crAccountCode;
	}

	public void setCrAccountCode(int crAccountCode) {
		this.crAccountCode = crAccountCode;
	}

	public int getKycFlagOfCustomer() {
		return kycFlag;
	}

	public void setKycFlagOfCustomer(int kycFlag) {
		this.kycFlag = kycFlag;
	}

	public int getInLocationBranchCode() {
		return inLocationBranchCode;
	}

	public void setInLocationBranchCode(int inLocationBranchCode) {
		this.inLocationBranchCode = inLocationBranchCode;
	}

	public int getOutLocationBranchCode() {
		return outLocationBranchCode;
	}

	public void setOutLocationBranchCode(int outLocationBranchCode) {
		this.outLocationBranchCode = outLocationBranchCode;
	}

	public int getSubMasterCode() {
		return subMasterCode;
	}

	public void setSubMasterCode(int subMasterCode) {
		this.subMasterCode = subMasterCode;
	}

	public String getDocumentDate() {
		return documentDate;
	}

	public void setDocumentDate(String documentDate) {
		this.documentDate = documentDate;
	}

	/**
	 * Returns null, not zero, when no opening net balance was set.
	 */
	public BigDecimal getGoldsmithOpNetBal() {
		return goldsmithOpNetBal;
	}

	public void setGoldsmithOpNetBal(BigDecimal goldsmithOpNetBal) {
		this.goldsmithOpNetBal = goldsmithOpNetBal;
	}

	public BigDecimal getGoldsmithCloseNetBal() {
		return goldsmithCloseNetBal;
	}

	public void setGoldsmithCloseNetBal(BigDecimal goldsmithCloseNetBal) {
		this.goldsmithCloseNetBal = goldsmithCloseNetBal;
	}

	public BigDecimal getGoldsmithOpFineBal() {
		return goldsmithOpFineBal;
	}

	public void setGoldsmithOpFineBal(BigDecimal goldsmithOpFineBal) {
		this.goldsmithOpFineBal = goldsmithOpFineBal;
	}

	public BigDecimal getGoldsmithCloseFineBal() {
		return goldsmithCloseFineBal;
	}

	public void setGoldsmithCloseFineBal(BigDecimal goldsmithCloseFineBal) {
		this.goldsmithCloseFineBal = goldsmithCloseFineBal;
	}

	public BigDecimal getGoldsmithOpEstFineBal() {
		return goldsmithOpEstFineBal;
	}

	public void setGoldsmithOpEstFineBal(BigDecimal goldsmithOpEstFineBal) {
		this.goldsmithOpEstFineBal = goldsmithOpEstFineBal;
	}

	public BigDecimal getGoldsmithCloseEstFineBal() {
		return goldsmithCloseEstFineBal;
	}

	/**
	 * Like the other goldsmith setters, it accepts null and stores it unchanged.
	 */
	public void setGoldsmithCloseEstFineBal(BigDecimal goldsmithCloseEstFineBal) {
		this.goldsmithCloseEstFineBal = goldsmithCloseEstFineBal;
	}

}
