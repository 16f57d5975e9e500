/*
 * Shared keys and codes for document handling. Most entries are string keys naming cashier,
 * document, payment and location values, and a few are fixed integer codes. Holding them in one
 * class keeps every caller on the same case-sensitive spelling.
 */
package com.acme.document.core.constant;

public class DocumentConstants {

    /**
     * Key strings are case-sensitive, so "docNo" and "DocNo" would be different keys.
     */
    public static final String KEY_DOCUMENT_OWN_CODE = "documentOwnCode";
    public static final String KEY_CASHIER_CODE = "cashierCode";
    public static final String KEY_CASHIER_NAME = "cashierName";
    public static final String KEY_CASHIER_ROLE_CODE = "cashierRoleCode";
    public static final String KEY_LOCATION_CODE = "locationCode";
    public static final String KEY_CASHIER_RECEIPT = "receipt";
    public static final String KEY_CASHIER_PAYMENT = "payment";
    public static final String KEY_CASHIER_CLOSING_BALANCE = "cashierClosingBalance";
    public static final String KEY_CASHIER_OPENING_BALANCE = "cashierOpeningBalance";
    public static final String KEY_DISCOUNT = "discount";
    public static final String KEY_RECEIPT_OR_PAYMENT = "receiptOrPayment";
    public static final String KEY_DOCUMENT_NO = "docNo";
    public static final String KEY_DOCUMENTS_DETAILS = "documentDetails";
    public static final String KEY_PAYMENT_DETAILS = "paymentDetails";
    public static final String KEY_MULTIPLE_DOCUMENT_DETAILS = "multipleDocumentDetails";
    public static final String KEY_MODULE_PERMITTED_ROLE_RECORD = "modulePermittedRoleRecord";
    public static final String KEY_MODULE_NUMBER = "moduleNo";
    public static final String KEY_OPERATION_MODE = "operationModeCode";
    public static final String KEY_ROLE_CODE = "roleCode";
    public static final String KEY_CASHIER_OPENING_BALANCE_RECORD = "cashierOpeningBalanceRecord";
    public static final String KEY_ACTION_TO_PERFORM="action";
    public static final String KEY_OWN_CODE = "ownCode";
    public static final String KEY_RECEIVED_CASH = "receivedCash";
    public static final String KEY_CASH_TO_BE_GIVEN = "cashToBeGiven";
    public static final String KEY_LOCKED_BY = "lockedBy";
    public static final String KEY_NARRATION = "narration";
    public static final String KEY_LOCK_CASHIER_FLAG = "lockCashier";
    /**
     * BRANCH_CODE, NOTE_NUMBER and NOTE_TYPE hold key strings like the other entries even though
     * they lack the KEY_ prefix.
     */
    public static final String BRANCH_CODE = "branchCode";
    
    public static final String NOTE_NUMBER = "noteNo";
    public static final String NOTE_TYPE = "noteType";
    
    public static final String KEY_DOCUMENT_DATE = "documentDate";
    public static final String KEY_DOCUMENT_TEMPLATE_CODE = "documentTemplateCode";
    public static final String KEY_DOCUMENT_MASTER_CODE = "documentMasterCode";
    public static final String KEY_DOCUMENT_SERIES = "documentSeries";
    /**
     * "location" and "role" are separate keys from "locationCode" and "roleCode" above; the two
     * pairs do not alias each other.
     */
    public static final String KEY_LOCATION = "location";
    public static final String KEY_ROLE = "role";
    /**
     * These int constants are fixed literals and are not derived from anything in this class.
     */
    public static final int Franchaisee_Component_Code=163;
    public static final int GoldSmith_Component_Code = 43;

	/**
	 * The debit and credit branch account codes are adjacent but separate values, 224 and 223.
	 */
	public static final int Dr_Branch_Account = 224;
	public static final int Cr_Branch_Account = 223;
    
    /**
     * The private constructor keeps this class a constant holder.
     */
    private DocumentConstants() {
    }
}
