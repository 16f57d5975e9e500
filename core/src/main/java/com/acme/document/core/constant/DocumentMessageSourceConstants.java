/*
 * Central list of keys for the document module's localized messages. Each constant holds a
 * property key, not the text shown to the user, so the wording lives with the message source.
 * Every field is a public static final String literal, so Java inlines the value into each class
 * that uses it at compile time. Changing a value takes effect only where that code is recompiled.
 * The key must match the property name character for character, including case.
 */
package com.acme.document.core.constant;

/**
 * Constants of document related message source property
 */
public class DocumentMessageSourceConstants {

    /**
     * Values mix plain lower snake case with camel-case segments, as in
     * paymentType_adjustinbill_validation, so each key must be copied exactly when its property is
     * added.
     */
    public static final String USER_DOCMASTER_ALLOCATION_NOTPRESENT = "user_docmaster_allocation_notpresent";
    public static final String CUSTOMER_ADJUSTINBILL_DETAILS = "customer_adjustinbill_details";
    /**
     * The key differs from the constant name here: CUSTOMER_BALANCE resolves to
     * checking_customer_balance, so search the properties by value, not by constant name.
     */
    public static final String CUSTOMER_BALANCE = "checking_customer_balance";
    public static final String PAYMENTTYPE_ADJUSTINBILL_VALIDATION = "paymentType_adjustinbill_validation";
    public static final String CANCEL_DOCUMENT = "cancel_document";
    public static final String PRINT_DOCUMENT = "print_document";
    public static final String DOCUMENT_PASSING_VALIDATION ="document_passing_validation";
	public static final String PARAMETER_NOT_RECEIVED = "parameter_not_received";
	public static final String DATE_PARSE_ERROR="date_parse_error";
	public static final String NO_RECORDS_FOUND="no_records_found";
    public static final String CHANGE_OPENING_BALANCE ="change_opening_balance";
    public static final String NOT_CHANGED_OPENING_BALANCE  ="not_changed_opening_balance";
    public static final String CASHIER_LOCK_UNLOCK="cashier_lock_unlock";
	public static final String CASHIER_NOT_LOCKED_UNLOCK="cashier_not_locked_unlock";
	public static final String FIX_ACCOUNT_SETTING_LIST_NOT_AVAILABLE = "fix_account_setting_list_not_available";
	public static final String PRODUCT_ACCOUNT_LIST_NOT_AVAILABLE = "product_account_list_not_available";
	/**
	 * DUPLICATE_DONNO maps to duplicate_doc_no, another case where name and key differ.
	 * DUPLICATE_RECORD and DUPLICATE_FORMAT further down are separate keys with their own texts.
	 */
	public static final String DUPLICATE_DONNO = "duplicate_doc_no";
	public static final String VALIDATION_MESSAGE ="validation_message";
	public static final String UDR_COLUMNS_ADD_FIRST = "udr_columns_add_first";
	public static final String CUSTOMIZATION_SETTING_NOT_UPDATED="customization_setting_not_updated";
	public static final String DOCUMENT_NOTE_MESSAGE ="document_note_message";
	/**
	 * Six autoStockTransfer keys exist: these four plus AUTOSTOCKTRANSFER_LOCATION and
	 * AUTOSTOCKTRANSFER_FOR_REPAIRORDER further down. All keep camel case inside the key, so a
	 * lower-cased property name would not match.
	 */
	public static final String AUTOSTOCKTRANSFER_FOR_ALLORDERS="autoStockTransfer_for_allOrders";
	public static final String AUTOSTOCKTRANSFER_FOR_SHOP_SAMPLES="autoStockTransfer_for_shop_samples";
	public static final String AUTOSTOCKTRANSFER_FOR_BOOKEDORDER="autoStockTransfer_for_bookedOrder";
	public static final String AUTOSTOCKTRANSFER_FOR_INTRANSITDOC="autoStockTransfer_for_inTransitDoc";
	public static final String IN_DOCUMENT_TEMPLATE_NO_COMMON_BLOCK_NUMBER ="in_document_template_no_common_block_number";
	public static final String IN_DOCUMENT_TEMPLATE_NO_COMMON_BLOCK_TYPE = "in_document_template_no_common_block_type";
	public static final String MICR_MESSAGE ="micr_message";
	public static final String DOC_NOTE_VALIDATION ="doc_note_validation";
	public static final String UNABLE_TO_PERFORM_OPERATION ="unable_to_perform_operation";
	/**
	 * Several keys are abbreviated relative to their names: acc_not_found here,
	 * vouch_master_used_not_deleted for VOUCH_MASTER_DELETE_VALIDATION, and
	 * insufficient_parameter_for_report for INSUFFICIENT_PARAM_REPORT.
	 */
	public static final String ACCOUNT_NOT_FOUND ="acc_not_found";
	public static final String VOUCH_MASTER_DELETE_VALIDATION ="vouch_master_used_not_deleted";
	public static final String ERROR_IN_REPORT_GENERATION ="error_in_report_generation";
	public static final String FORMAT_FILE_NOT_SET ="format_file_not_set";
	public static final String INSUFFICIENT_PARAM_REPORT ="insufficient_parameter_for_report";
	public static final String AUTOSTOCKTRANSFER_LOCATION ="autoStockTransfer_location";
	public static final String AUTOSTOCKTRANSFER_FOR_REPAIRORDER = "autoStockTransfer_for_RepairOrder";
	public static final String REPORT_GROUP_ALLOCATION_NOT_PRESENT_FOR_THIS_ROLE ="report_group_allocation_not_present_for_this_role";
	public static final String COLUMNS_NOT_PRESENT ="columns_not_present";
	public static final String NO_PERMISSION = "no_permission";
	public static final String CAN_NOT_REMOVE_REPORT_PERMISSION_ALL = "can_not_remove_report_permission_all";
	public static final String CAN_NOT_REMOVE_REPORT_PERMISSION = "can_not_remove_report_permission";
	public static final String CAN_NOT_PASS_ALLOCATION_OF_REPORT_GROUP = "can_not_pass_allocation_of_report_group";
	public static final String WRONG_ITEM_GROUP = "wrong_item_group";
	public static final String DOC_CANCELLED = "doc_cancelled";
	public static final String VOUCHER_NOT_FOUND = "voucher_not_found";
	/**
	 * The two workflow keys use unable_to_ rather than the can_not_ wording of the
	 * report-permission keys above them.
	 */
	public static final String CAN_NOT_REMOVE_WORKFLOW = "unable_to_remove_workflow";
	public static final String NOTE_CANCELLED = "note_cancelled";
	public static final String NOTE_EDITED = "note_edited";
	public static final String NOTE_AVAILABLE = "note_available";
	public static final String CAN_NOT_ADD_WORKFLOW = "unable_to_add_workflow";
	public static final String CANNOT_SAVE_TASK_ALREADY_COMPLETED = "cannot_save_task_already_completed";
	public static final String CANNOT_DELETE_DOC_MASTER = "cannot_delete_doc_master";
	public static final String FILE_NOT_FOUND = "file_not_found";
	/**
	 * GIFT_VOUCHER_PRINTING_PERMISSION resolves to the generic reprint_permission key, so every
	 * use of that key shares one message text.
	 */
	public static final String GIFT_VOUCHER_PRINTING_PERMISSION = "reprint_permission";
	public static final String ERROR_IN_FILE_UPLOAD = "error_in_file_upload";
	/**
	 * FILE_UPLOADED maps to file_upload, not file_uploaded.
	 */
	public static final String FILE_UPLOADED = "file_upload";
	public static final String DUPLICATE_RECORD ="duplicate_record";
	public static final String DUPLICATE_FORMAT ="duplicate_format";
	public static final String CHEQUE_STATUS = "cheque_status";
	/**
	 * INTRANSIT_LOCATION_EMPTY and DOC_PRINTABLE_OFF carry longer keys than their names:
	 * intransit_location_list_empty and doc_printable_flag_off.
	 */
	public static final String INTRANSIT_LOCATION_EMPTY ="intransit_location_list_empty";
	public static final String LOCATION_AVAILABILITY_VALIDATION = "location_availability_validation";
	public static final String DOC_PRINTABLE_OFF = "doc_printable_flag_off";
	public static final String UNIQUE_CODE_IS_ALREADY_USED = "unique_code_is_already_used";
	public static final String SALES_RETURN_DATE_LESS_THAN_ORDER_DATE = "sales_return_date_less_than_order_date";
	public static final String CHQ_DET_NOT_FOUND = "chq_det_not_found";
	public static final String ACCOUNT_NOT_CREATED = "account_not_created";
	public static final String NO_NON_RECONCILED_ENTRIES = "no_non_reconciled_entries";
	public static final String JV_NOT_GENERATED = "jv_not_generated";
	public static final String COUNT_EXCEEDS = "count_exceeds";
	public static final String COMPONENT_EXISTS = "component_exists";
	public static final String DOC_CHEQUE_STATUS = "doc_cheque_status";
	public static final String FIELD_RESTRICT = "field_restrict";
	
}
