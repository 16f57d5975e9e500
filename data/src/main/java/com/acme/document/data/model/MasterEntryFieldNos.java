/*
 * Holds integer field numbers for the data-entry screens of many masters, such as customer,
 * account, item, location, scheme and tax, grouped by master under short header comments. Every
 * member is a public static final int set from a literal, so each is a compile-time constant.
 * Callers can use these constants as switch labels, and the compiler copies their values into the
 * calling classes, so changing a number means recompiling every user. Numbers only have meaning
 * inside their group: the same value recurs across masters and sometimes inside one master, so a
 * field is identified by its master and its number together. There is no state and no call order.
 */
package com.acme.document.data.model;

/**
 * The class has only static constants and declares no constructor, so Java supplies a public
 * no-argument one; an instance offers nothing beyond the static fields.
 */
public class MasterEntryFieldNos {
    //For ALL Masters 
    public static final int ALL_DESCRIPTION = 1;
    /**
     * Number 2 is also held by many master-specific names below, such as CUST_ADD1 and
     * STK_GRP_ENTRY_TYPE, so which name applies depends on the screen being handled.
     */
    public static final int ALL_PRINTAS = 2;//and postal name
    /**
     * CAT_ENTRYCODE repeats this value 3 for the category screen, so comparing a field number
     * against either constant gives the same result.
     */
    public static final int ENTRY_CODE = 3;

    //For Stock Group Creation
    public static final int STK_GRP_ENTRY_TYPE = 2;
    /**
     * These values equal ALL_PRINTAS and ENTRY_CODE, so a comparison against a field number cannot
     * tell the names apart; the screen being processed decides which one is meant.
     */
    public static final int STK_GRP_STOCK_TAKING = 3;

    //Customer Entry
    public static final int CUST_ADD1 = 2;
    /**
     * Customer numbers are declared out of numeric order, for example CUST_AREA (4) follows
     * CUST_EMAIL (9), and no customer constant holds 16; map fields by value, not by position.
     */
    public static final int CUST_ADD2 = 3;
    public static final int CUST_CITYCD = 5;
    public static final int CUST_PINCODE = 6;
    public static final int CUST_PHNO = 7;
    public static final int CUST_MOBNO = 8;
    public static final int CUST_EMAIL = 9;
    public static final int CUST_AREA = 4;
    /**
     * CUST_MTYPE, CUST_CRDDISCOUNT and CUST_CASGDISCOUNT (13 to 15) share their values with
     * CUST_PREFIX, CUST_FIRSTNAME and CUST_MIDDLENAME declared further down.
     */
    public static final int CUST_MTYPE = 13;
    public static final int CUST_CRDDISCOUNT = 14;
    public static final int CUST_CASGDISCOUNT = 15;
    public static final int CUST_STCODE = 17;
    public static final int CUST_ZIPCODE = 18;
    /**
     * 19 is also CUST_GST_STATUS.
     */
    public static final int CUST_PANORFRM = 19;
    public static final int CUST_PANNO = 10;
    public static final int CUST_BIRTH_DATE = 11;
    public static final int CUST_WEDDING_DATE = 12;
    /**
     * CUST_ZIPCODE, CUST_PRINT_AS and CUST_NAMEPRINTAS all hold 18, so two of them cannot be case
     * labels in one switch (it won't compile), and an if-chain matches whichever is tested first.
     */
    public static final int CUST_PRINT_AS = 18;

    //for Account entry Masters
    public static final int ACC_ENTGRP = 4;
    /**
     * Account numbers run from ACC_ENTGRP at 4 to ACC_CONSOLIDATE_IN_DAYBOOK at 40, with no
     * constant at 8.
     */
    public static final int ACC_BALSHTGRP = 5;
    public static final int ACC_ADD1 = 6;
    public static final int ACC_ADD2 = 7;
    public static final int ACC_PINCODE = 9;
    public static final int ACC_PHNO = 10;
    public static final int ACC_MOBNO = 11;
    public static final int ACC_EMAIL = 12;
    public static final int ACC_TINNO = 13;
    public static final int ACC_PANNO = 14;
    public static final int ACC_CSTNO = 15;
    public static final int ACC_CRD_DAYS = 16;
    public static final int ACC_MAXBAL = 17;
    public static final int ACC_VATAPP = 18;
    public static final int ACC_VATTYPE = 19;
    public static final int ACC_VATPER = 20;
    public static final int ACC_TDSCUT = 21;
    public static final int ACC_TDSSEC = 22;
    public static final int ACC_TDSCON = 23;
    public static final int ACC_ASKTDS = 24;
    public static final int ACC_SERTAX = 25;
    public static final int ACC_SERTAXPER = 26;
    public static final int ACC_TLYACGRP = 27;
    public static final int ACC_CHQPRN = 28;
    public static final int ACC_PARTYBANK = 29;
    public static final int ACC_BANKBRANCH = 30;
    public static final int ACC_BANKACCNO = 31;
    public static final int ACC_IFCNO = 32;
    public static final int ACC_CITY = 33;
    public static final int ACC_AREA = 34;
    public static final int ACC_TDS_CUTTING_STARTS_ON = 35;
    public static final int ACC_GST_STATUS = 36;
    public static final int ACC_GST_NO = 37;
    public static final int ACC_GST_STATE = 38;
    public static final int ACC_MAINTAIN_BALANCE = 39;
    public static final int ACC_CONSOLIDATE_IN_DAYBOOK = 40;
    /**
     * 41 and 42, which lie between these, are ACC_TAKE_ISSUE_REFERENCE_WHILE_RECEIPT and
     * ACC_RECONCILE_ISSUE_REF_ON near the end of the class.
     */
    public static final int ACC_STATE = 43;
    /**
     * Same value as ACC_MOBNO (11), so the two cannot both be case labels in one switch.
     */
    public static final int ACC_ENT_BILL_TO_BILL=11;
    /**
     * Same value as ACC_BALSHTGRP (5), with the same switch restriction.
     */
    public static final int ACC_ENT_BAL_LOCK_APPLICABLE=5;

    /**
     * AREA_DESCRIPTION, PURITY_DESCRIPTION, BANK_NAME, BRANCH_NAME and STATE_NAME all repeat
     * ALL_DESCRIPTION's value 1 under master-specific names.
     */
    public static final int AREA_DESCRIPTION = 1;

    //for purity entry
    public static final int PURITY_DESCRIPTION = 1;
    
    //for Bank 
    public static final int BANK_NAME = 1;
    
    //for Branch 
    public static final int BRANCH_NAME = 1;
    
    //for State
    public static final int STATE_NAME = 1;
    
    //for Item Group
    public static final int ITEM_PROACGRP = 32;
    /**
     * Item numbers span 2 to 64 in no declared order, led by ITEM_PROACGRP (32), with gaps and no
     * value repeated inside the block. SUBTRACT_FROM_GROSSWT, GST_PERCENTAGE and
     * CALCULATE_VALUE_ON sit in this run without the ITEM_ prefix.
     */
    public static final int ITEM_ENTRYGROUP = 3;
    public static final int ITEM_CLASSIFICATIONGROUP = 4;
    public static final int ITEM_ITEMTYPE = 5;
    public static final int ITEM_ITEMSUBTYPE = 6;
    public static final int ITEM_MATERIALSTATUS = 7;
    public static final int ITEM_MANUFACTURER = 8;
    public static final int ITEM_STOCKMAINTAINANCEMETHOD = 9;
    public static final int ITEM_BATCHCREATIONMETHOD = 10;
    public static final int ITEM_BATCHNOENTRY = 11;
    
    public static final int ITEM_PRIMARYPACKING = 19;
    public static final int ITEM_UNITOFMEASUREMENT = 20;
    public static final int ITEM_ITEMVALUECALCULATIONMETHOD = 26;
    public static final int ITEM_RATECALCULATIONMETHOD = 27;
    public static final int ITEM_PURITYAPPLICABLE = 47;
    public static final int ITEM_DEFAULTPURITY = 48;
    public static final int ITEM_HASSTUDDING=12;
    public static final int ITEM_ENTRYMODEFORPACKINGANDUNIT = 21;
    public static final int ITEM_DEFAULTPACKINGQTY = 23;
    public static final int ITEM_IfItemHasStuddingTakeGrsAndNet = 24;
    
    public static final int ITEM_PROCUREMENTDAYS = 37;
    public static final int ITEM_DELIVERYDAYS = 38;
    public static final int ITEM_RATETYPECODE = 51;
    public static final int ITEM_TCS_DEDUCTION_LIMIT = 35;
    public static final int SUBTRACT_FROM_GROSSWT = 25;
    public static final int ITEM_ALLOW_NIGATIVE_BALANCE = 14;
    public static final int ITEM_USE_SELF_BARCODE = 16;
    public static final int ITEM_ADD_FRAQUETYPE = 2;
    /**
     * 53 to 64 form an unbroken run after ITEM_RATETYPECODE at 51; no constant in this class holds
     * 52.
     */
    public static final int ITEM_RANGE_TYPE_CODE= 53;
    public static final int ITEM_VALUE_RANGE_MODE= 54;
    public static final int ITEM_HSN_CODE= 55;
    public static final int ITEM_CONSIDER_IN_PUR_ORD_GEN= 56;
    public static final int GST_PERCENTAGE= 57;
    public static final int CALCULATE_VALUE_ON= 58;
    public static final int ITEM_NATURE= 59;
    public static final int ITEM_ISMULTIQTY= 60;
    public static final int ITEM_COMMISSION_RATE_TYPE= 61;
    public static final int ITEM_STOCK_GROUP_CODE= 62;
    public static final int ITEM_ALLOWNEGATIVESTOCKFOR= 63;
    public static final int ITEM_COMMISSION_GROUP= 64;
    
    //For Location Master
    public static final int LOC_SHORTNAME = 2;
    public static final int LOC_TAG = 3;
    public static final int LOC_LEVELNO = 4;
    public static final int LOC_FRANCHEESE = 5;
    public static final int LOC_ISFRANCHISEELOCATIONS = 6;
    /**
     * Shares 4 with LOC_LEVELNO, so a field number of 4 on the location screen matches both names.
     */
    public static final int LOC_INTRANSITLOCATIONFORTRANSFERIN = 4;
    
    /**
     * These three constants follow the location block without a heading; ICG_ITEM_TYPE (3) is
     * declared much further down under the inventory item heading.
     */
    public static final int ICG_TAG = 4;
    public static final int ICG_LABELING_WT_FORMARGIN = 5;
    public static final int PRINTING_FILE_FORMAT_FOR_LABELING = 6;

    //for Manufacturer Entry
    public static final int MANU_SHORTNAME = 3;

    //for Balance SHeet Group
    public static final int BAL_SHORTNAME = 2;
    public static final int BAL_SCHEDULE = 3;
    public static final int BAL_SCHEDULENAME = 4;
    public static final int BAL_BALANCESHEETSIDE = 5;

    //For Weight Catrgory  Entry
    public static final int WT_WEIGHTFROM = 1;
    /**
     * Weight category numbers start at 1, so WT_WEIGHTFROM coincides in value with
     * ALL_DESCRIPTION.
     */
    public static final int WT_WEIGHTTO = 2;
    public static final int WT_EXTWEIGHT = 3;
    //FOR COST CENTER ENTRY
    public static final int COST_CLASSIGRP = 3;
    public static final int COST_PROPERTY = 4;
    
    //For Refferned By Entry ( For jewellery and Gold stock app)
    public static final int REF_MOBNO = 2;
    public static final int REF_ADDRESS1 = 3;
    public static final int REF_ADDRESS2 = 4;
    public static final int REF_CITY = 5;
    public static final int REF_PINCODE = 6;
    
    //For Attribute
    public static final int ATT_DATATYPES = 2;
    public static final int ATT_ENTRYMODE = 3;
    public static final int ATT_USEINSTOCK = 4;
    public static final int ATT_STATUSFLAG = 5;
    /**
     * ATT_PICTURE jumps to 8; no attribute constant holds 6 or 7.
     */
    public static final int ATT_PICTURE = 8;
    
    //For Add New Purity
    public static final int PUR_PURITY = 1;
    /**
     * Here the description sits at 2 because PUR_PURITY takes 1, while PURITY_DESCRIPTION above
     * uses 1. PUR_TAKERATEFORTHISPURITY then skips from 7 to 10.
     */
    public static final int PUR_DESC = 2;
    public static final int PUR_PRINTAS = 3;
    public static final int PUR_PURITYINPERCENTAGE = 4;
    public static final int PUR_STANDARDRATEPURITY = 5;
    public static final int PUR_USEFORRATEDISPLAY = 6;
    public static final int PUR_RATEDISPLAYSEQUENCENO = 7;
    public static final int PUR_TAKERATEFORTHISPURITY = 10;
    
    //For Category ENtry
    public static final int CAT_PRINTAS = 2;
    /**
     * Category numbers 2 to 11 are contiguous, and CAT_PRINTAS and CAT_ENTRYCODE equal ALL_PRINTAS
     * and ENTRY_CODE.
     */
    public static final int CAT_ENTRYCODE = 3;
    public static final int CAT_LBRCHARGESCALCMETHOD = 4;
    public static final int CAT_LABOURRATETYPE = 5;
    public static final int CAT_LABOURCHARGESRATE = 6;
    public static final int CAT_CALCLABOURCHARGESON = 7;
    public static final int CAT_WASTAGERATE = 8;
    public static final int CAT_CALCWASTAGEAMOUNTON = 9;
    public static final int CAT_DISCOUNTPERCENTAGE = 10;
    public static final int CAT_MRPRATE = 11;
    
    //For PArty master
    public static final int PARTY_MICRCODE = 2;
    
    //For Branch Labour Config
    public static final int LAB_LABOUR_RATE = 3;
    /**
     * Labour config keeps each rate beside its calculate-on field: 3 and 4 for labour, 5 and 6 for
     * wastage. BLC below stores only the rates, at 2 and 3.
     */
    public static final int LAB_LABOUR_CALCON = 4;
    public static final int LAB_WASTAGE_RATE = 5;
    public static final int LAB_WASTAGE_CALCON = 6;
    
    public static final int BLC_BRANCH_LOCATION_CODE = 1;
    public static final int BLC_LABOUR_RATE = 2;
    public static final int BLC_WASTAGE_RATE = 3;
    
    public static final int GFC_RATE = 2;
    public static final int GFC_TYPE = 3;
    public static final int GFC_VALIDITY_PERIOD = 5;
    /**
     * GFC constants are declared out of order: 5 precedes 4, and no GFC name holds 1.
     */
    public static final int GFC_CERTIFICATE_FORMATFILE = 4;
    public static final int GFC_USE_FOR_SCHEME = 6;
    public static final int GFC_DEACTIVATE = 7;
    
    //For Scheme Sub Master
    public static final int SSM_DURATION = 2;
    /**
     * Scheme sub-master numbers run 2 to 21 without a gap, although SSM_MULTIPLEOF (14) is
     * declared before 12 and 13.
     */
    public static final int SSM_ADDITIONAL_MONTHS = 3;
    public static final int SSM_WORKING_METHOD = 4;
    public static final int SSM_ALLOW_VARIABLEINSTALLMENTS = 5;
    public static final int SSM_DISCOUNTTYPE = 6;
    public static final int SSM_NO_OF_INSTALLMENTS = 7;
    public static final int SSM_DISCOUNT_PER = 8;
    public static final int SSM_INTEREST_PER = 9;
    public static final int SSM_ITEMTYPECODE = 10;
    public static final int SSM_ITEMCODE = 11;
    public static final int SSM_MULTIPLEOF = 14;
    public static final int SSM_PURITY = 12;
    public static final int SSM_MIN_INSTALLMENT_AMOUNT = 13;
    public static final int SSM_ADDLATEDAYS_TOMATURITY = 15;
    public static final int SSM_IFNOT_RECEIVED_BEFORE = 16;
    public static final int SSM_DAYOF_MONTH = 17;
    public static final int SSM_EXTEND_MATURITYBY = 18;
    public static final int SSM_GRACE_DAYS = 19;
    public static final int SSM_ACCOUNT = 20;
    public static final int SSM_DISCOUNTACCOUNT = 21;
    /**
     * Resumes at 29; the BenefitType constants below take exactly 22 to 28, the values between
     * SSM_DISCOUNTACCOUNT and this one.
     */
    public static final int SSM_GIFT_VOUCHER_TYPE = 29;
    public static final int SSM_Inst_Entry = 30;
    public static final int SSM_REDEM_ENTRY_AFTER_360DAYS = 31;
    
    
    //For BenefitType
    public static final int RESTRICT_DEFAULT_BENEFIT = 22;
    /**
     * These names carry no group prefix, so their master is known only from the heading above
     * them.
     */
    public static final int KYC_REQUIRED = 23;
    public static final int BANK_DETAILS_REQUIRED = 24;
    public static final int INSTALLMENT_ALLOWED_WITHOUT_KYC = 25;
    public static final int SHORT_NAME = 26;
    public static final int GST_INCLUSIVE_RATE = 27;
    public static final int GST_PER_FOR_RATE = 28;
    
    //For Employee Master
    public static final int EMP_EMPID = 2;
    /**
     * Employee numbers are sparse between 2 and 32 and declared out of order: EMP_BRANCHCODE (24)
     * comes after EMP_MOBNO2 (32).
     */
    public static final int EMP_EMPTYPE = 5;
    public static final int EMP_FIRSTNAME = 8;
    public static final int EMP_BIRTHDATE = 21;
    public static final int EMP_MOBNO1= 31;
    public static final int EMP_MOBNO2 = 32;
    public static final int EMP_BRANCHCODE = 24;
    public static final int EMP_DESIGNATIONCODE = 26;
    
    //INDIA TAX NATURE
    public static final int ITN_EFFECTIVEFROM = 6;
    /**
     * Only fields 6 to 8 of the tax nature screen have names in this class.
     */
    public static final int ITN_EFFECTIVEUPTO = 7;
    public static final int ITN_TAXSCOPE = 8;
    
    //INDIA TAX TYPE
    public static final int ITT_TAXTYPE=1;
    /**
     * ITT_TAXTYPE takes 1, the value ALL_DESCRIPTION uses elsewhere; tax type numbers run 1 to 10
     * with no gaps.
     */
    public static final int ITT_PERCENTAGE=2;
    public static final int ITT_STATETAXPERCENTAGE=3;
    public static final int ITT_CENTRALTAXPERCENTAGE=4;
    public static final int ITT_INTERSTATETAXPERCENTAGE=5;
    public static final int ITT_HSNCODE=6;
    public static final int ITT_REVERSECHARGEAPPLICABLE=7;
    public static final int ITT_GOODSORSERVICE=8;
    public static final int ITT_TAXSTATUS=9;
    public static final int ITT_CESS=10;
    
    //For Sales Invoice Master
    public static final int SIM_DESCRIPTION = 3;
    public static final int SIM_ATTRIBUTE_SET = 4;
    
    //For Item Module Doc
    public static final int IMD_ITEM = 1;
    public static final int IMD_CATEGORY = 2;
    
    //For Item Supplier Master
    public static final int ISM_SUPPLIER = 1;
    public static final int ISM_DELIVERY_DAYS = 2;
    
    //For Stock Item Attribute
    public static final int SIA_DATA_TYPE = 2;
    public static final int SIA_ENTRY_MODE = 3;
    public static final int SIA_LENGTH = 4;
    public static final int SIA_DECIMAL_PTS = 5;
    /**
     * SIA_DATA_TYPE and SIA_ENTRY_MODE match ATT_DATATYPES and ATT_ENTRYMODE at 2 and 3, but the
     * picture field here is 6, against ATT_PICTURE's 8.
     */
    public static final int SIA_PICTURE = 6;
    
    public static final int TCS_LIMIT = 2;
    
    //For Inventory Item Creation (Assets & Inventory Group)
    public static final int ICG_ITEM_TYPE = 3;
    
    //for ITC Type Constants
    public static final int ITC_TYPE = 3;
    public static final int ITC_AMOUNT_LIMIT = 4;
    
    //For Chapter Classification Type
    public static final int CTS_SLAB_AMOUNT = 1;
    public static final int CTS_ITAX_PERCENT = 2;
    public static final int CTS_SURCHARGE_PERCENT = 3;
    public static final int CTS_Cess_Percent = 4;
    /**
     * Continues the CTS run 1 to 4 at 5 without the CTS_ prefix.
     */
    public static final int ITAX_PERCENT_WITHOUT_PANNO = 5;
    
    //For Section T Type
    public static final int SEC_TDS_ACCOUNT_CODE = 3;
    
    //For Gold Deposit Scheme
    public static final int G_Dep_RATE = 2;

    //For Gold Deposit Scheme
    public static final int G_Dep__FROM_STRING_FROM=2;
    /**
     * G_Dep_RATE, G_Dep__FROM_STRING_FROM and CREDIT_CHARGES_PERCENTAGE all hold 2, two of them
     * under the same heading, so their value alone cannot tell them apart.
     */
    public static final int CREDIT_CHARGES_PERCENTAGE=2;

    //SERVICE AND LABOUR COMMISSION
    public static final int SERVICE_TAG=1;
    public static final int SERVICE_LABOUR_ITEM=2;
    
        //BATCH DETAILS
    public static final int BATCH_DESCRIPTION=2;
    /**
     * BATCH_DESCRIPTION is 2 rather than ALL_DESCRIPTION's 1; the weight bounds follow at 3 and 4.
     */
    public static final int BATCH_FROM_WT=3;
    public static final int BATCH_TO_WT=4;


     //Shop Holiday
     public static final int BRANCH_SHOP_HOLLIDAY = 1;
     public static final int DATE_SHOP_HOLLIDAY = 2;
     public static final int DESCRIPTION_SHOP_HOLLIDAY = 3;

     //State Wise GST Series
     public static final int STATE_GST_SERIES = 2;
     
     //Supplier Master GST Details
     public static final int ACC_GSTN_GST_NO = 1;
     /**
      * Supplier GST detail numbers 1 to 7 are contiguous from 1, so they overlap ALL_DESCRIPTION
      * and ALL_PRINTAS by value.
      */
     public static final int ACC_GSTN_STATE = 2;  
     public static final int ACC_GSTN_IS_DEFAULT = 3;
     public static final int ACC_GSTN_CITY = 4;
     public static final int ACC_GSTN_ADDRESS1 = 5;
     public static final int ACC_GSTN_ADDRESS2 = 6;
     public static final int ACC_GSTN_PINCODE = 7;

     //Our GST No.
     public static final int our_GSTN_STATE = 1;
     /**
      * The order is the reverse of ACC_GSTN: state at 1 and GST number at 2. Lower-case names such
      * as our_GSTN_STATE must be referenced exactly as spelled.
      */
     public static final int our_GSTN_GST_NO = 2;
     public static final int OUR_GSTN_PERSON_NAME = 3;
     
    //For Branch Information  
    public static final int BRINFO_BRANCH_CODE=1;
    /**
     * Branch information numbers run 1 to 16 without gaps, with eight print strings at 7 to 14.
     */
    public static final int BRINFO_SERIES_PREFIX=2;
    public static final int BRINFO_ADDRESS_LINE1=3;
    public static final int BRINFO_ADDRESS_LINE2=4;
    public static final int BRINFO_PHONE_NO=5;
    public static final int BRINFO_INTRANSIT_LOCATION_CODE=6;
    public static final int BRINFO_PRINT_STRING1=7;
    public static final int BRINFO_PRINT_STRING2=8;
    public static final int BRINFO_PRINT_STRING3=9;
    public static final int BRINFO_PRINT_STRING4=10;
    public static final int BRINFO_PRINT_STRING5=11;
    public static final int BRINFO_PRINT_STRING6=12;
    public static final int BRINFO_PRINT_STRING7=13;
    public static final int BRINFO_PRINT_STRING8=14;
    public static final int BRINFO_STATECODE=15;
    public static final int BRINFO_DAY_END_COMPULSORY=16;
    /**
     * Skips 17 and takes 18; no constant holds 17.
     */
    public static final int WEEKLY_OFF=18;

    //Tax accounts
    public static final int ITA_OUTPUT_SUPPLY_STATE=1;
    /**
     * Tax account numbers 1 to 11 are contiguous: input accounts at 2 to 5, output at 6 to 9 and
     * reverse-charge at 10 and 11.
     */
    public static final int ITA_INPUT_STATE_TAXAC=2;
    public static final int ITA_INPUT_CENTRAL_TAXAC=3;
    public static final int ITA_INPUT_INTERSTATE_TAXAC=4;
    public static final int ITA_INPUT_CESSAC=5;
    public static final int ITA_OUTPUT_STATE_TAXAC=6;
    public static final int ITA_OUTPUT_CENTRAL_TAXAC=7;
    public static final int ITA_OUTPUT_INTERSTATE_TAXAC=8;
    public static final int ITA_OUTPUT_CESSAC=9;
    public static final int ITA_STATE_REVERSEAC=10;
    public static final int ITA_CENTRAL_REVERSEAC=11;

    //Reorder PO Supplier & Suplier Location
    public static final int PO_SPP_SUPPLIER=1;
    public static final int PO_SPP_ALTERNATE_ACCOUNT=2;

     //Making Type Config
    public static final int MAKING_FROM_RATE=1;
    public static final int MAKING_To_RATE=2;
    public static final int MAKING_RATE_PER_GRM=3;

// purity wise calculation screen charges & vat
    public static final int PWR_PURITY = 1;
    /**
     * Weight bounds sit at 2 and 3, and the charge and wastage pairs at 4/5 and 6/7, which are the
     * LAB_ numbers shifted up by one.
     */
    public static final int PWR_FROM_WT = 2;
    public static final int PWR_TO_WT = 3;
    public static final int PWR_LABOUR_CHARGES_RATE = 4;
    public static final int PWR_CALCULATE_CHARGES_ON = 5;
    public static final int PWR_WASTAGE_RATE = 6;
    public static final int PWR_CALC_WASTAGE_AMT = 7;
    
    public static final int IT_SALESBILL_WEIGHT_ERROR_LIMIT = 20;
    public static final int IT_LOTWISE_LABELING_WEIGHT_ERROR = 21;
    public static final int IT_LABEL_NO_LOWER_LIMIT = 22;
    public static final int IT_LABEL_NO_UPPER_LIMIT = 23;

    /**
     * This customer block starts at 13 and runs to 28, reusing 13 to 15 and 17 to 19 from the
     * customer block above.
     */
    public static final int CUST_PREFIX = 13;
    public static final int CUST_FIRSTNAME = 14;
    public static final int CUST_MIDDLENAME = 15;
    public static final int CUST_LASTNAME = 17;
    public static final int CUST_NAMEPRINTAS = 18;
    public static final int CUST_GST_STATUS = 19;
    public static final int CUST_GST_NO = 20;
    public static final int CUST_GST_STATE = 21;
    public static final int CUST_STATE = 22;
    public static final int CUST_LICENSE_NO = 23;
    public static final int CUST_ADHARNO = 24;
    public static final int CUST_BANK_BRANCH_NAME = 25;
    public static final int CUST_BANK_IFSC = 26;
    public static final int CUST_BANK_NAME = 27;
    public static final int CUST_BANK_ACC_NO = 28;
    
//Account Master Fro Customer    
    public static final int CUSTOMER_BANK_NAME = 1;
    /**
     * The CUSTOMER_ bank constants (1 to 4) are separate from CUST_BANK_NAME and its neighbours
     * (25 to 28) and use different numbers.
     */
    public static final int CUSTOMER_BANK_ACCOUNT_NO = 2;
    public static final int CUSTOMER_BANK_BRANCH = 3;
    public static final int CUSTOMER_NAME_PER_BRANCH = 4;

//Nominee details
    public static final int NOMINEE_NAME = 1;
    /**
     * RELATION, ADDRESS1, ADDRESS2 and PAN_NO have no prefix, so a static import of this class
     * brings in generic names that can clash with other imports.
     */
    public static final int RELATION = 2;
    public static final int ADDRESS1 = 3;
    public static final int ADDRESS2 = 4;
    public static final int PAN_NO = 5;

    public static final int PO_LOCATION = 1;
    public static final int PO_LOC_ACTION = 2;
    public static final int PO_LOC_SUBLOCATION = 3;

// Import Screen variable
    public static final int IMPORT_SCHEME = 1;
    public static final int IMPORT_SERIES = 2;
    public static final int IMPORT_ORDER_DOC_MASTER_CODE = 3;
    public static final int IMPORT_LOCATION = 4;
    public static final int IMPORT_INST_DOC_MASTER_CODE = 5;
    public static final int IMPORT_BANK = 6;
    public static final int IMPORT_YES_BANK = 7;

    public static final int SUBCAT_LABOURTYPE=2;
    /**
     * These fill the gap in the account numbering between ACC_CONSOLIDATE_IN_DAYBOOK (40) and
     * ACC_STATE (43).
     */
    public static final int ACC_TAKE_ISSUE_REFERENCE_WHILE_RECEIPT = 41;
    public static final int ACC_RECONCILE_ISSUE_REF_ON = 42;
    
    public static final int LabourType_ApplicableToCat=1;
    // for Assets & Inventory Group
    public static final int ASSETS_ENTRYGROUP = 3;
    /**
     * Asset numbers are sparse and out of order: 3 to 5, then 19 before 14 to 17.
     * ASSETS_ENTRYGROUP and ASSETS_GROUP equal ITEM_ENTRYGROUP and ITEM_CLASSIFICATIONGROUP.
     */
    public static final int ASSETS_GROUP = 4;
    public static final int ASSETS_INVENTORY_ITEM = 5;
    public static final int ASSETS_ITEM_CATEGORY = 19;
    public static final int ASSETS_ACC_GROUP = 14;   
    public static final int ASSETS_DEPRECIATION_ALLOWED = 15;
    public static final int ASSETS_DEPRECIATION_METHOD = 16;
    public static final int ASSETS_LIFESPAN_OF_ASSET = 17;

    /**
     * Asset group numbers 2 to 7 form a separate set: ASSETS_GROUP_DEPRECIATION_ALLOWED is 3,
     * while ASSETS_DEPRECIATION_ALLOWED is 15.
     */
    public static final int ASSETS_GROUP_ENTRY_CODE = 2;
    public static final int ASSETS_GROUP_DEPRECIATION_ALLOWED = 3;
    public static final int ASSETS_GROUP_DEPRECIATION_METHOD = 4;
    public static final int ASSETS_GROUP_ACCOUNT_CODE = 5;
    public static final int ASSETS_GROUP_DEPRECIATION_ACCOUNT_CODE = 6;
    public static final int ASSETS_GROUP_PNL_ACCOUNT_CODE = 7;

    //for salesman commission group master
    public static final int SALESMAN_COMM_GRP_DESCRIPTION=1;
    public static final int SALESMAN_COMM_GRP_COMMTYPE=2;

    //Assigned salesmen
    public static final int NO_OF_SALESMAN = 1;
    /**
     * NO_OF_SALESMAN holds 1 and the salesman slots follow, so slot n is field n + 1; for example,
     * ASS_SALESMAN3 is 4.
     */
    public static final int ASS_SALESMAN1 = 2;
    public static final int ASS_SALESMAN2 = 3;
    public static final int ASS_SALESMAN3 = 4;
    public static final int ASS_SALESMAN4 = 5;

    /**
     * Has no heading; ITN_EFFECTIVEFROM uses 6 for the tax nature screen.
     */
    public static final int EFFECTIVE_FROM = 1;

//designation Screen
   public static final int DESIGNATION_TITLE = 1;

}
