/*
 * Central list of cache name strings, grouped into master, document, service-charge and workflow
 * caches, so every use shares one spelling.
 */
package com.acme.document.core.constant;

public class CacheName {
  
    /**
     * The values are case-sensitive cache names and differ from the constant identifiers, so copy
     * the value, not the identifier, wherever a literal is needed.
     */
    public static final String PICKLIST_MASTER_CACHE="PickListMasterCache";
    public static final String MASTER_RECORD_CACHE = "MasterRecordCache";
    public static final String MASTER_DEFINITION_CACHE = "MasterDefinationCache";
    public static final String LIST_OF_MASTER_BROWSE_DEFINITION_CACHE = "ListOfMasterBrowseDefinitionCache";
    public static final String LIST_OF_MASTER_UI_GROUPS_CACHE = "ListOfMasterUIGroupsCache";
    public static final String LIST_OF_SUB_MASTER_MASTERTYPE_CACHE ="ListOfSubMasterMasterTypeCache";
    
    /**
     * The document caches use short lower camel-case names, unlike the capitalised master-cache
     * names above.
     */
    public static final String DOCUMENT_TEMPLATE_CACHE = "docTemplate";
    public static final String DOCUMENT_TEMPLATE_LIST_CACHE = "docTemplateList";
    public static final String DOCUMENT_MASTER_CACHE = "docMaster";
    public static final String DOCUMENT_MASTER_LIST_CACHE = "docMasterList";
    public static final String DOCUMENT_PRINTING_FIELDS_CACHE = "DocPrintingFieldList";
    public static final String BARCODE_PRINTING_TAGS_CACHE = "BarCodePrintingTagsList";
    
    
  public static final String SRVIICE_CHARGES_ITEM_LIST="ServiceChargesItemList";
        
    public static final String WORKFLOW_CACHE="workflowCache";
    
    /**
     * The private constructor keeps the class constant-only.
     */
    private CacheName() {

    }

}
