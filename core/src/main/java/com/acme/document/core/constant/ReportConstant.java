/*
 * Parameter keys shared by report requests and templates, covering location, date range, customer,
 * bill, item, account, and weight or amount bounds, plus one resource path for template formats.
 * Each value is a camelCase key that must match the name used where the parameter is read.
 * Renaming a value breaks that lookup, while renaming a constant does not. Unlike most holders
 * here, this class has no private constructor.
 */
package com.acme.document.core.constant;

public class ReportConstant {

    public static final String KEY_ON_DATE_STR = "onDateStr";
    public static final String KEY_LOCATION_CODE="locationCode";
    public static final String KEY_LOCATION_NAME="locationName";
    /**
     * The doubled backslashes are Java escapes, so the runtime string starts with two backslashes,
     * the form of a network share path, and then switches to a forward slash.
     */
    public static final String RESOURCE_REPORT_TEMPLATE = "\\\\172.16.2.56/AcmePadmReportTemplateFormat";
    
    /**
     * From and to keys come in pairs (document date, amount, weight, item weight), each pair
     * giving the lower and upper bound of one filter.
     */
    public static final String FROM_DOCUMENT_DATE="fromDocumentDate";
    public static final String TO_DOCUMENT_DATE="toDocumentDate";
    public static final String BRANCH_CODE="branchCode";
    public static final String CUST_CODE="custCode";
    public static final String CUST_NAME="custName";
    public static final String CUST_ADDRESS="custAddress";
    public static final String BILL_NO="billNo";
    public static final String BILL_OWNCODE="billOwnCode";
    public static final String PRODUCT_GROUPNAME="productGroupName";
    public static final String BRANCH_NAME="branchName";
    /**
     * SCM_ITEM_Code and ITEM_Code mix case in their constant names; use them exactly as spelled.
     */
    public static final String SCM_ITEM_Code ="scmItemCode";
    public static final String ACCOUNT_CODE="accountCode";
    public static final String ACCOUNT_NAME="accountName";
    public static final String CHARGES_PERCENTAGE="chargesPer";
    public static final String CHARGES_ACCOUNT="chargesAcc";
    public static final String CHARGES_ACCOUNT_NAME="chargesAccName";
    public static final String CREDIT_CARD_NAME="cardName";
    public static final String ITEM_Code ="itemCode";
    public static final String BATCH_CODE = "batchCode";
    public static final String DOC_DATE = "docDate";
    public static final String SUB_CONTRACTOR_CODE= "subContractorCode";
    public static final String TEMPLATE_CODE = "templateCode";
    public static final String DOC_MASTER_CODE = "docMasterCode";
    public static final String ERROR_FLAG = "errorFlag";
    public static final String KEY_CATEGORY_CODE = "categoryCode";
    public static final String KEY_PIN_CODE = "pincode";
    public static final String FROM_AMT= "fromAmt";
    public static final String TO_AMT= "toAmt";
    public static final String FROM_WT= "fromWt";
    public static final String TO_WT= "toWt";
    public static final String CITY= "city";
    public static final String BILL_TYPE= "billType";
    public static final String ITEM_FROM_WT= "itemFromWt";
    public static final String ITEM_TO_WT= "itemToWt";
    public static final String KEY_MOBILE_NO = "mobileNo";
    public static final String DOC_LOCATION_CODE="docLocCode";
    public static final String DOC_LOCATION_NAME="docLocName";
    /**
     * DAYS_AFTER_SALES_BILL maps to the bare key days, not a longer name.
     */
    public static final String DAYS_AFTER_SALES_BILL="days";
    public static final String REASON_CODE="reasonCode";
    public static final String REASON="reason";

}
