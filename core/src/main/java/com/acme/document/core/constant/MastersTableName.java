/*
 * Maps each master-module table to its database name, so entity mappings and queries can share one
 * constant instead of repeating the literal. Values are lowercase snake_case table names. Older
 * constant names run the words together (MASTERAUDITTRAIL), while newer ones keep underscores. The
 * class is a non-instantiable holder.
 */
package com.acme.document.core.constant;

public class MastersTableName {

    /**
     * Changing a value here changes the table name the code expects, so the database schema must
     * carry the same name.
     */
    public static final String AUTOMASTERCODETABLE = "auto_mastercode_table";
    public static final String MASTERAUDITTRAIL = "master_audit_trail";
    public static final String MASTERBROWSEDEFINITION = "master_browse_definition";
    public static final String MASTERCHANGEHISTORY = "master_change_history";
    public static final String MASTERDEFINITION = "master_definition";
    public static final String MASTERFIELDDEFINITION = "master_field_definition";
    public static final String MASTERUIGROUPMASTER = "master_ui_group_master";
    /**
     * Unlike most neighbouring values, this table name has no master_ prefix, even though the
     * constant name does.
     */
    public static final String MASTER_RELATED_FIELDS = "related_fields";
    public static final String PICKLISTMASTER = "picklist_master";
    public static final String PICKLISTFIELDMASTER = "picklist_field_master";
    public static final String PICKLISTFIELDDETAIL = "picklist_field_detail";
    public static final String PICKLISTFILTERS = "picklist_filter";

    /**
     * Prime and secondary masters each pair a header table with a detail table.
     */
    public static final String PRIMEMASTER = "prime_master";
    public static final String PRIMEMASTERDETAILS = "prime_master_detail";
    public static final String SECONDARYMASTER = "secondary_master";
    public static final String SECONDARYMASTERDETAILS = "secondary_master_detail";

    public static final String VALIDATIONTABLE = "validation_table";
    public static final String MASTER_PASSWORD_POLICY = "master_password_policy";
    public static final String MASTER_SUMMARY = "master_summary";
    public static final String MASTER_PERSON_TRACKING = "master_person_tracking";
    public static final String MASTER_ROLEWISE_RIGHTS = "master_rolewise_rights";
    public static final String LOCATION_BRANCH_INFO = "location_branch_info";

    /**
     * Internal receiver tables cover roles, fixed masters, the relation between the two, the
     * receiver master and its contacts.
     */
    public static final String INTERNAL_RECEIVER_MASTER_ROLES = "internal_receiver_master_roles";
    public static final String INTERNAL_RECEIVER_FIXED_MASTER_RELATION = "internal_receiver_fixed_master_relation";
     public static final String INTERNAL_RECEIVER_FIXED_MASTER = "internal_receiver_fixed_master";
    public static final String INTERNAL_RECEIVER_MASTER = "internal_receiver_master";
    public static final String INTERNAL_RECEIVER_CONTACTS = "internal_receiver_contacts";
    /**
     * Message configuration, template and type tables; the next block continues this group with
     * question answers, document masters and SMS message data.
     */
    public static final String MESSAGE_CONFIG_MASTER = "message_config_master";
    public static final String MESSAGE_DOC_TEMPLATE = "message_doc_template";
    public static final String MESSAGE_TYPE_MASTER = "message_type_master";
    public static final String MESSAGE_CONFIG_QUESTION= "message_config_question";

    public static final String MESSAGE_CONFIG_QUES_ANS= "message_config_ques_ans";
    public static final String MESSAGE_DOC_MASTERS = "message_doc_masters";
    public static final String MESSAGE_DOC_TEMP_EXT_REC = "message_doc_temp_ext_rec";
    public static final String SMS_MESSAGE_DATA = "sms_message_data";

    /**
     * SMS settings, scheduling and history tables close the list; new table names follow the same
     * public static final String pattern.
     */
    public static final String SMS_SETTINGS = "sms_settings";
    public static final String SCHEDULE_MESSAGE_MASTER = "schedule_message_master";
    public static final String SCHEDULE_MASTER="schedule_master";
    public static final String HISTORY_SMS_MAIL_CONFIG = "history_sms_mail_config";
    public static final String SMS_SCHEDULER_JOB = "sms_scheduler_job";

	
	/**
	 * The private constructor keeps this a constant-only class.
	 */
	private MastersTableName()
	{
		
	}
	


}
