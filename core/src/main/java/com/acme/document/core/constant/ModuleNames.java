/*
 * Assigns each application module a numeric id, so checks and allocations can compare ints rather
 * than names. The ids are neither ordered nor contiguous (they run from 3 to 5005), so code must
 * not loop over a range or use them as indexes. The class is a holder only and cannot be
 * instantiated.
 */
package com.acme.document.core.constant;

public class ModuleNames {
	
	public static final int MODULE_CASHIER=29; 
    public static final int MODULE_MASTER_ENTRY=11;
    public static final int MODULE_MASTER_UPDATE=14;
    public static final int MODULE_DOCUMENT_ENTRY=17;
    public static final int MODULE_CALL_CENTER_MODULE=198;
    public static final int DAY_END_PROCESS=207;
    public static final int USER_MANAGEMENT=4;
    public static final int ROLE_MANAGEMENT=5; 
    public static final int MASTER_ALLOCATION=6;
    public static final int DOCUMENT_ALLOCATION=7;
    public static final int UDR_REPORT_ALLOCATION=120;
    public static final int MODULE_DOC_MASTER_SETTINGS=90; 
    public static final int CUST_SETTINGS=3; 
    public static final int MODULE_PERSON_KYC=312;
    /**
     * WORKFLOW and APPBUILDER sit in the 5000 range, far above the rest. All ids here are
     * distinct, and a duplicate would make two modules indistinguishable wherever ids are compared
     * by value.
     */
    public static final int WORKFLOW=5003;
    public static final int SMS_MAIL=302;
    public static final int BARCODE=46;
    public static final int CARD_PAYMENT_TRANSACTION=319;
    public static final int WRITE_CSV_FOR_SAVING_SCHEME=230;
    public static final int MODULE_RATE_SETTING=28;
    public static final int MODULE_TEMPLATE=379;
    public static final int ACCOUNT_MERGING=388;
    public static final int SMS_SCHEDULE=519;
    public static final int COMMON_SCHEDULE=525;
    public static final int APPBUILDER=5005;
    public static final int COMPONENT_CONFIG_ANSWER=386;
    public static final int TEMPLATE_WISE_COMPONENT_CONFIG_ANS=556;
	
	private ModuleNames()
	{
		
	}

}
