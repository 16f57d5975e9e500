/*
 * Holds the table names used across the document module as compile-time String constants, grouped
 * by area. The groups are component and template setup, document masters, live document data with
 * history copies, cashier, printing and reporting, workflow, master-data mapping, and operational
 * tables. The private constructor stops instantiation, so the class is used only through its
 * static fields. Java inlines these values into every class that refers to them, so a renamed
 * table takes effect only in recompiled code. Each value must match the real table name exactly.
 */
package com.acme.document.core.constant;

public class DocumentTableName {
    
     private DocumentTableName() {
     }
     
     /**
      * Component definitions with their configuration questions, context and answers; the answer
      * table is spelled component_config_ans, shorter than its constant name.
      */
     public static final String COMPONENT_MASTER = "component_master";
     public static final String COMPONENT_CONFIG_QUESTION = "component_config_question";
     public static final String COMPONENT_CONTEXT = "component_context";
     public static final String COMPONENT_CONFIG_ANSWER = "component_config_ans";
     /**
      * Template types, the per-type component table, and the template itself, whose value is plain
      * template rather than doc_template.
      */
     public static final String TEMPLATE_TYPE = "template_type";
     public static final String TEMPLATE_TYPEWISE_COMPONENT = "template_typewise_component";
     public static final String DOC_TEMPLATE = "template";
     public static final String TEMPLATE_FIELD = "template_field";
    
     /**
      * Per-template structure: line item blocks and fields, field configuration answers, UI
      * groups, and contexts at template, document and line item level. DOCUMENT_CONTEXT sits in
      * this group although its name matches the document_ tables below.
      */
     public static final String TEMPLATE_LINEITEM_BLOCK = "template_lineitem_block";
     public static final String TEMPLATE_LINEITEM_FIELD = "template_lineitem_field";
     public static final String TEMPLATE_FIELD_CONFIG_ANS = "template_field_config_ans";
     public static final String TEMPLATE_UI_GROUP = "template_ui_group";
     public static final String TEMPLATE_CONTEXT = "template_context";
     public static final String DOCUMENT_CONTEXT = "document_context";
     public static final String TEMPLATE_LINEITEM_CONTEXT = "template_lineitem_context";
     public static final String TEMPLATE_VOUCHER_TYPE = "template_voucher_type";
     public static final String TEMPLATE_VOUCHER_TYPE_CONFIG="template_voucher_type_config";
     /**
      * Document master tables use the short doc_master / docmaster_ prefix: the master itself, its
      * field configuration answers, branch settings, per-user rights changes and role-wise rights.
      */
     public static final String DOCUMENT_MASTER="doc_master";
     public static final String DOCMASTER_FIELD_CONFIG_ANS="docmaster_field_config_ans";
     public static final String DOCMASTER_BRANCH_SETTING="docmaster_branch_setting";
     public static final String DOCMASTER_RIGHTS_USER_CHANGE = "docmaster_rights_user_change";
     public static final String DOCMASTER_ROLEWISE_RIGHTS = "docmaster_rolewise_rights";
     
     public static final String DOCMASTER_LINEITEM_CONFIG="docmaster_lineitem_config";
     public static final String DOCMASTER_VOUCHER_TAG="docmaster_voucher_tag";
     
     public static final String BRANCH_INFO = "branch_info";
     
     /**
      * Live document data: the main record, its audit trail, header fields, and the line item
      * field, attribute, clubbing and context tables.
      */
     public static final String DOCUMENT_MAIN = "document_main";
     public static final String DOCUMENT_AUDIT_TRAIL = "document_audit_trail";
     public static final String DOCUMENT_FIELD="document_field";
     public static final String DOCUMENT_LINEITEM_FIELD="document_lineitem_field";
     public static final String DOCUMENT_LINEITEM_ATTRIBUTE="document_lineitem_attribute";
     public static final String DOCUMENT_LINEITEM_CLUBBING="document_lineitem_clubbing";
     public static final String DOCUMENT_LINEITEM_CONTEXT="document_lineitem_context";
     
     /**
      * Payment details, vouchers and item-to-account mapping, followed by payment accounts,
      * branch-wise voucher and document numbering, line item browse definitions and person
      * documents.
      */
     public static final String DOCUMENT_PAYMENT_DETAIL="document_payment_detail";
     public static final String DOCUMENT_VOUCHER="document_voucher";
     public static final String ITEM_ACCOUNTS_MAPPING="item_accounts_mapping";
     
     public static final String PAYMENT_DETAIL_ACCOUNT = "payment_detail_account";
     public static final String VOUCHER_BRANCHWISE_NO = "voucher_branchwise_no";
     public static final String DOCUMENT_BRANCHWISE_NO = "document_branchwise_no";
     /**
      * The value keeps the spelling linitem_browse_definition, and it must stay that way to match
      * the table.
      */
     public static final String LINITEM_BROWSE_DEFINITION = "linitem_browse_definition";
     public static final String PERSON_DOCUMENTS="person_documents";
     
     /**
      * History tables use the prefix hist_doc_ and cover seven of the live tables: field, line
      * item attribute, line item field, payment detail, voucher, main and line item clubbing.
      * document_audit_trail and document_lineitem_context have no hist_ name in this class.
      */
     public static final String HIST_DOC_FIELD="hist_doc_field";
     public static final String HIST_DOC_LINEITEM_ATTRIBUTE="hist_doc_lineitem_attribute";
     public static final String HIST_DOC_LINEITEM_FIELD="hist_doc_lineitem_field";
     public static final String HIST_DOC_PAYMENT_DETAIL="hist_doc_payment_detail";
     public static final String HIST_DOC_VOUCHER="hist_doc_voucher";
     public static final String HIST_DOC_MAIN="hist_doc_main";
     public static final String HIST_DOC_LINEITEM_CLUBBING="hist_doc_lineitem_clubbing";
     /**
      * The value is docmaster_browse_definition, not doc_browse_definition.
      */
     public static final String DOC_BROWSE_DEFINITION="docmaster_browse_definition";

     public static final String CUSTOMIZATION_SETTINGS="customization_settings";
     public static final String MASTERENGINEMAPPING="master_engine_mapping";
     public static final String CASHIER_BALANCE_INFO="cashier_balance_info";
     public static final String CASHIER_PASSING_INFO="cashier_passing_info";
     public static final String DOCUMENT_PAYMENT_VOUREF="document_payment_vouref";
     
     /**
      * Printing and reporting tables: print field details and format settings, report preferences,
      * main, columns with their master and type lists, filters, payment details and summaries. The
      * group also holds template links, udr report results with key relations, the printing format
      * master, received bank cheques, note tracking and udr role-wise rights.
      */
     public static final String PRINTING_FIELD_DETAIL = "printing_field_detail";
     public static final String PRINTING_FORMAT_SETTING = "printing_format_setting";
     public static final String REPORT_PREFERENCES ="report_preferences";
     public static final String REPORT_MAIN = "report_main";
     public static final String REPORT_COLUMNS = "report_columns";
     public static final String REPORT_COLUMNS_MASTER = "report_columns_master";
     public static final String REPORT_COLUMNS_TYPE = "report_columns_type";
     public static final String REPORT_FILTER = "report_filter";
     public static final String REPORT_PAYMENT_DETAILS = "report_payment_details";
     public static final String REPORT_SUMMARY = "report_summary";
     public static final String REPORT_TEMPLATE_DOC_MASTER = "report_template_doc_master";
     public static final String REPORT_TO_TEMPLATE = "report_to_template";
     public static final String UDR_REPORT_RESULT = "udr_report_result";
     public static final String UDR_REPORT_RESULT_RELATION_TO_KEY = "udr_report_result_relation_to_key";
     public static final String PRINTING_FORMAT_MASTER = "printing_format_master";
     public static final String RECEIVED_BANK_CHEQUES ="received_bank_cheques";
     public static final String DOCUMENT_NOTE_TRACKING ="document_note_tracking";
     public static final String UDR_ROLEWISE_RIGHTS="udr_rolewise_rights";
     public static final String REPORT_SUMMARY_COLUMNS = "report_summary_columns";
     public static final String REPORT_SUMMARY_COLUMNS_MASTER = "report_summary_columns_master";
     
     
     /**
      * Login sessions, voucher types and masters, then the workflow tables: the workflow, process
      * variables, step attributes, outcomes, steps, task inputs, notifications, choices and
      * workflow attributes.
      */
     public static final String LOGIN_SESSION = "login_session";
     public static final String VOUCHER_TYPE = "voucher_type"; 
     public static final String VOUCHER_MASTER = "voucher_master"; 
     public static final String WORKFLOW = "workflow"; 
     public static final String WORKFLOW_PROCESS_VARIABLE = "workflow_process_variable";
     public static final String WORKFLOW_STEP_ATTRIBUTE = "workflow_step_attribute";
     public static final String WORKFLOW_STEP_OUTCOME = "workflow_step_outcome";
     public static final String WORKFLOW_STEP = "workflow_step";
     public static final String WORKFLOW_TASK_INPUT = "workflow_task_input";
     
     public static final String WORKFLOW_STEP_NOTIFICATION = "workflow_step_notification";
     public static final String WORKFLOW_STEP_CHOICE = "workflow_step_choice";
     public static final String WORKFLOW_ATTRIBUTE = "workflow_attribute";
     
     /**
      * Master-data mapping: final document master mapping; extended, main and sub field mappings;
      * template-to-document-type and master type and field mappings; final branch codes, voucher
      * mapping and generated document master codes.
      */
     public static final String FINAL_DOC_MASTER_MAPPING="final_doc_master_mapping";
     public static final String MAPPING_EXTENDED_FIELDS="mapping_extended_fields";
     public static final String MAPPING_MAIN_FIELDS="mapping_main_fields";
     public static final String MAPPING_SUB_FIELDS="mapping_sub_fields";
     public static final String MAPPING_TEMPLATE_DOCTYPE_MASTER = "mapping_template_doctype_master";
     public static final String MASTER_TYPES_MAPPING = "master_types_mapping";
     public static final String MASTERS_FIELD_MAPPING = "masters_field_mapping";
     public static final String FINAL_BRANCH_CODES = "final_branch_codes";
     public static final String VOUCHER_MAPPING = "voucher_mapping";
     public static final String GENERATED_DOCMASTER_CODES="generated_docmaster_codes";
     
     /**
      * Barcode values are shortened: barcode_field_detail is singular, and the setting table is
      * barcode_print_setting.
      */
     public static final String BARCODE_FIELD_DETAILS ="barcode_field_detail";
     public static final String BARCODE_PRINTING_SETTING ="barcode_print_setting";
     /**
      * Operational tables: person tracking, related components, auto numbering, branch
      * geolocation, customer follow-up, question, option, answer and reason tables, day open and
      * day end, scheme web data, workflow configuration, version control, activity log and
      * tenants.
      */
     public static final String PERSON_TRACK ="person_track";
     public static final String PERSON_TRACK_RECORD = "person_track_record";
     public static final String RELATED_COMPONENT ="related_component";
     public static final String AUTONO_GENERATOR = "autono_generator"; 
     public static final String BRANCH_GEOLOCATION = "branch_geolocation"; 
     public static final String CUSTOMER_FOLLOWUP = "customer_followup";
     public static final String QUESTION_MASTER = "question_master";
     public static final String QUESTION_SET_MASTER = "question_set_master";
     public static final String QUESTION_TO_QUESTION_SET_MASTER_MAP_TABLE = "question_to_question_set_master_map_table";
     public static final String QUESTION_OPTION_TABLE = "question_option_table";
     public static final String ANSWER_TABLE = "answer_table";
     public static final String REASON_MASTER = "reason_master";
     public static final String REASON_DETAIL = "reason_detail";
     public static final String REASON_TO_ANSWER_MAP_TABLE = "reason_to_answer_map_table";
     public static final String OPEN_DAY ="open_day";
     public static final String DAY_END_TABLE ="day_end_table";
     public static final String SAVING_SCHEME_WEB_DATA ="saving_scheme_web_data";
     public static final String MODULE_WORKFLOW_CONFIG = "module_workflow_config";
     public static final String VERSION_CONTROL = "version_control";
     public static final String VERSION_CONTROL_LOCK = "version_control_lock";
     public static final String ACTIVITY_LOG = "activity_log";
     public static final String TENANTS = "tenants";
     public static final String TENANT_CLIENT_SHORT = "tenant_client_short";
     // For Ornament Detail
     public static final String ORNAMENT_INSURANCE_DETAILS = "ornament_insurance_details";
     /**
      * Error and process tracking tables come first, then the pending challan tables.
      * PENDING_CHALLAN_ADJ_INFO maps to pending_challan_adj_details, and PENDING_CHALLAN_RATE_FIX
      * maps to challan_rate_fix without the pending_ prefix.
      */
     public static final String KYC_CONVERSION_ERROR = "kyc_conversion_error";
     public static final String EXCEPTION_TABLE = "exception_table";
     public static final String AUTO_PROCESSES_STATUS = "auto_processes_status";
     public static final String PROCESS_LOG = "process_log";
     public static final String PENDING_CHALLAN_DETAILS ="pending_challan_details"; 
     public static final String PENDING_CHALLAN_ADJ_INFO ="pending_challan_adj_details";
     public static final String PENDING_CHALLAN_RATE_FIX ="challan_rate_fix";
}
