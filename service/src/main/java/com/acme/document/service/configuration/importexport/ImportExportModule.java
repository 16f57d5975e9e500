package com.acme.document.service.configuration.importexport;

/**
 * Numeric identifiers for each import/export module, grouped by family in contiguous ranges from 1
 * to 26. Every value must stay unique, or two modules could not be told apart.
 */
public class ImportExportModule {

	/**
	 * Master import/export module numbers
	 */
	public static final int MASTER_DEFINATION = 1; // MASTER
	public static final int MASTER_FIELD_DEFINATION = 2; // MASTER
	public static final int MASTER_UI_GROUP = 3; // MASTER
	public static final int MASTER_BROWSE_DEFINATION = 4; // MASTER

	/**
	 * Picklist import/export module numbers
	 */
	public static final int PICKLIST_MASTER = 5; // PICKLIST MASTER
	public static final int PICKLIST_FIELD_DETAILS = 6; // PICKLIST MASTER
	public static final int PICKLIST_FILTER = 7; // PICKLIST MASTER

	/**
	 * Document Master import/export module numbers
	 */
	public static final int DOC_MASTER = 8; // DOC MASTER
	public static final int DOCMASTER_BROWSE_DEFINATION = 9; // DOC MASTER
	public static final int DOCMASTER_FIELD_CONFIG_ANS = 10; // DOC MASTER
	public static final int DOCMASTER_VOUCHER_TAG = 11; // DOC MASTER
	public static final int DOCMASTER_LINEITEM_CONFIG = 12; // DOC MASTER

	/**
	 * Template import/export module numbers
	 */
	public static final int TEMPLATE = 13; // TEMPLATE
	public static final int TEMPLATE_VOUCHER_TYPE = 14; // TEMPLATE
	/**
	 * Sits inside the template range, numbered between the template entries, but carries no family
	 * tag.
	 */
	public static final int VOUCHER_MAPPING = 15;
	public static final int TEMPLATE_FIELD_CONFIG_ANS = 16; // TEMPLATE
	public static final int TEMPLATE_UI_GROUP = 17; // TEMPLATE
	public static final int TEMPLATE_FIELD = 18; // TEMPLATE
	public static final int TEMPLATE_LINEITEM_BLOCK = 19; // TEMPLATE
	public static final int TEMPLATE_LINEITEM_FIELD = 20; // TEMPLATE

	/**
	 * Component import/export module numbers.
	 */
	public static final int COMPONENT_MASTER = 21;
	public static final int RELATED_COMPONENT = 22;
	public static final int COMPONENT_CONFIG_QUESTION = 23;
	public static final int COMPONENT_CONFIG_ANS = 24;

	/**
	 * Voucher module numbers
	 */
	public static final int VOUCHER_TYPE = 25; // VOUCHER
	public static final int VOUCHER_MASTER = 26; // VOUCHER
}
