/*
 * Defines integer codes that each name one kind of master record or related setting, as public
 * static final constants on a class with no other members or behaviour. The values are not
 * declared in numeric order. They fall into bands by hundreds: 1 to 28, 101 to 141, 201 to 229,
 * 301 to 321, 501 to 519, 601 to 610, 701 to 709 and 901 to 902. Nothing in the class checks that
 * codes are unique, and two pairs of names already share a value. Before adding a constant, search
 * the whole list for its number.
 */
package com.acme.document.data.model;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it.
 * Changing a number here takes effect in those classes only after they are recompiled too.
 */
public class MasterTypes {
    public static final int MASTER_DEPARTMENT = 9;

    public static final int MASTER_ACCOUNT = 203;
    public static final int MASTER_CUSTOMER = 501;

    public static final int MASTER_ITEM = 108;
    public static final int MASTER_ITEM_ADDITIONAL_INFO = 129;
    /**
     * 1 is the smallest code in the class and none is 0 or negative, so an int left at Java's
     * default of 0 matches no constant here.
     */
    public static final int MASTER_LOCATION = 1;
    public static final int MASTER_ITEMCATEGORY = 109;
    public static final int MASTER_MANUFACTURER = 104;
    public static final int MASTER_ITEMCLASSIFICATION = 102;
    public static final int MASTER_ITEMACCOUNT = 103;
    public static final int MASTER_WEIGHTRANGE = 119;
    public static final int MASTER_BSGROUP = 201;
    public static final int MASTER_ACCOUNTENTRYGROUP = 202;
    public static final int MASTER_COSTCENTER = 206;
    public static final int MASTER_REFERENCEPERSON = 220;
    public static final int MASTER_ATTRIBUTE = 111;
    public static final int MASTER_ATTRIBUTEPICKLIST = 112;
    public static final int MASTER_PURITY = 114;
    /**
     * 901 opens the 900 band, which holds only this and SALES_COMMISSION_TYPE_MASTER at 902.
     */
    public static final int MASTER_SETTINGS = 901;
    public static final int MASTER_EMPLOYEE = 602;
    public static final int MASTER_PARTYBANK = 207;
    public static final int MASTER_PARTYBANKBRANCH = 208;
    public static final int MASTER_CREDITCARD = 210;
    public static final int MASTER_CREDITCARDTYPE = 211;
    public static final int MASTER_EXTERNALGIFTVOUCHE = 502;
    /**
     * 503 is also the value of GIFT_VOUCHER further down, so a map keyed by these codes keeps only
     * whichever of the two entries was put last.
     */
    public static final int MASTER_OURGIFTVOUCHER = 503;
    public static final int MASTER_LABOUR_CHARGESTYPE = 120;
    public static final int MASTER_BRANCHWISE_LABOUR_CHARGES = 121;
    public static final int MASTER_SAVING_SCHEME = 504;
    public static final int MASTER_RATE_TYPE  = 123;
    public static final int MASTER_BRANCHWISE_PURITY_EXPRESSION  = 124;
    public static final int MASTER_BRANCHWISE_RATE_TYPE_EXPRESSION = 125;
    public static final int MASTER_BRANCHWISE_RATE_TYPE_EXPRESSION_FOR_PLATINUM = 126;
    public static final int MASTER_INDIRECT_TAX_NATURES = 215;
    public static final int MASTER_INDIRECT_TAX_TYPES = 216;
    public static final int MASTER_CONVERSION_OLD_ITEM = 127;
    /**
     * 610 is also the value of MASTER_SHOP_HOLLIDAYS further down, so both names map to one entry
     * in any lookup keyed by code.
     */
    public static final int SHOP_HOLIDAY = 610;
    public static final int MASTER_DESIGNATION = 601;
    public static final int MASTER_SCM_ITEM_MASTER = 301;
    public static final int MASTER_SCM_ITEM_MASTER_DETAILS = 302;
    public static final int MASTER_SCM_ITEM_SUPPLIER = 303;
    public static final int MASTER_SCM_ATTRIBUTE_SET = 304;
    public static final int MASTER_SCM_ITEM_ATTRIBUTES = 305;
    public static final int MASTER_SCM_ATTRIBUTE_PICKLIST = 306;
    public static final int MASTER_TCS_DEDUCTION_LIMIT = 122;
    /**
     * Shares 503 with MASTER_OURGIFTVOUCHER, so a comparison cannot tell the two names apart.
     * Using both as case labels in one switch fails to compile as a duplicate label.
     */
    public static final int GIFT_VOUCHER = 503;
    public static final int MASTER_FOREIGN_CURRENY = 209;
    public static final int MASTER_INCOME_TAX_SECTIONS = 212;
    public static final int MASTER_INCOME_TAX_CONSTITUTIONS = 213;
    public static final int MASTER_CONSTITUTIONWISE_TAX_SLABS = 214;
    public static final int MASTER_CITY = 3;
    public static final int MASTER_AREA = 4;
    public static final int MASTER_ACCOUNTS_EFFECT_TYPE = 218;
    public static final int MASTER_USER_DEFINABLE_REPORT_GROUPS = 13;
    public static final int MASTER_PRINTER = 14;
    public static final int MASTER_ITEM_SUB_CATEGORY = 113;
    public static final int GOLD_DEPOSITE_INTEREST_RATE_APPLY_FROM = 308;
    public static final int GOLD_DEPOSITE_INTEREST_SLABS = 309;
    public static final int DOCUMENT_PRINT_ADDITIONAL_MATTER = 15;
    public static final int MASTER_VALUE_RANGE_MASTER = 130;
    public static final int MASTER_PRODUCT_GROUP_LABOUR_ITEM = 131;
    public static final int MASTER_ITEM_TYPE = 101;
    public static final int MASTER_FRANCHISEE = 310;
    public static final int MASTER_EMAIL_SERVER_CONFIG = 16;
    public static final int MASTER_SMS_SERVER_CONFIG = 17;
    public static final int MASTER_SMS_MESSAGE = 18;
    public static final int MASTER_EMAIL_MESSAGE = 19;
    public static final int MASTER_MESSAGE_TYPE_MASTER = 20;
    public static final int MASTER_BRANCHWISE_INFORMATION_TABLE = 12;
    public static final int FTP_SERVER_MASTER = 21;
    public static final int RE_ORDER_LEVEL_SEASON_MASTER = 307;
    public static final int INFI_PADM_ORDER_SERIES_MAPPING = 701;
    public static final int MASTER_BATCH_DESCR_NAME = 132;

    /**
     * Same value, 610, as SHOP_HOLIDAY above; either name gives the same result wherever the code
     * is compared.
     */
    public static final int MASTER_SHOP_HOLLIDAYS = 610;
    public static final int MASTER_GSTN_NOS_OF_ACCOUNT = 221;
    public static final int MASTER_OUR_GSTN_NOS = 23;
    public static final int MASTER_STATE = 7;
    public static final int STATEWISE_ACCOUNTS_AGAINST_TAX_TYPE = 222;
    public static final int ALTERNATE_ACCOUNT_OF_SUPPLIER_FOR_PO_ADJ = 314;
    public static final int INVENTORY_TRANSFER_TYPE_WISE_LOCATION = 24;
    public static final int METAL_RATE_SLAB_MASTER = 133;
    public static final int SALES_BILL_VALUE_CHANGE_FACTORS = 702;
    public static final int SCHEME_BENEFIT_VALUE = 515;
    public static final int PASSBOOK_PRINTER_MASTER = 514;
    public static final int SCHEME_DISCOUNT_VALUE = 516;
    public static final int TEXT_PASSBOOK_PRINTER_MASTER = 517;
    public static final int CARD_SWIPE_MACHINE_PROVIDER = 224;
    public static final int CARD_SWIPE_MACHINE = 225;
    public static final int CASHIER_AND_CARD_SWIPE_MACHINE_MAPPING = 226;
    public static final int CUSTOMER_BANK_DETAILS = 518;
    public static final int CUSTOMER_NOMINEE = 519;

    public static final int MASTER_ITEMTYPEWISE_DISCOUNT = 134;
    public static final int MASTER_ITEMTYPEWISE_DISCOUNT_DETAILS = 135;
    public static final int PO_LOCATION_MASTER = 315;


    public static final int MASTER_OTHER_METAL_ITEM = 136;

    public static final int MASTER_CLUBBED_ITEMS = 118;
    public static final int SET_ITEM_MASTER = 137;
    public static final int SAVING_SCHEME_WEB_IMPORT_SETTING = 708;
    public static final int PURITY_AND_WT_RANGEWISE_LABOUR_RATES = 138;
    public static final int SAVING_SCHEME_DOC_MASTER_SETTING = 709;
    public static final int STOCK_TRANSFER_SETTINGS = 28;
    public static final int SALES_COMMISSION_TYPE_MASTER = 902;
    public static final int OTHER_PAYMENT_TYPE = 227;
    public static final int SCHEDULE_SMS_TYPE = 316;
    public static final int LabourType_Applicable_ToCategory = 140;
    public static final int ALLOY_CALCULATION = 318;
    /**
     * 228 and 229 are the highest codes in the 200 band. Within that band, 204, 205, 217, 219 and
     * 223 have no constant in this class.
     */
    public static final int MASTER_FIXED_ASSETS_GROUP = 228;
    public static final int MASTER_FIXED_ASSETS = 229;
    public static final int MASTER_SALESMAN_COMMISSION_GROUP = 319;
    public static final int MASTER_RATE_APPLICABLE_FROM = 320;
    public static final int MASTER_SALESMAN_COMMISSION_RATIO = 321;
    /**
     * Highest code in the 101 to 141 band. Within it, 105, 106, 107, 110, 115, 116, 117, 128 and
     * 139 are not assigned to any constant in this class.
     */
    public static final int STOCK_GROUP  = 141;

}
