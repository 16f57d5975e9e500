/*
 * Package prefixes, in the form Spring scanning takes them, for the common, document, accounting,
 * inventory, CRM, SCM, HR and BPM modules. Each module except common has core, data, service and
 * web packages; common has only core, data and service. Because the values are prefixes, a scan
 * over one also covers every package below it. The class only holds constants and cannot be
 * instantiated.
 */
package com.acme.document.core.constant;

public class SpringScanPackageNames {
	
    /**
     * Common packages lie under com.acme.common, outside every module's tree, so scanning a
     * module's own prefixes does not pick them up.
     */
    public static final String COMMON_CORE = "com.acme.common.core";
    public static final String COMMON_DATA = "com.acme.common.data";
    public static final String COMMON_SERVICE = "com.acme.common.service";
    public static final String DOCUMENT_CORE = "com.acme.document.core";
    public static final String DOCUMENT_DATA = "com.acme.document.data";
    /**
     * The constant is spelled DOCUMENT_SERVICRE, while its value ends in service.
     */
    public static final String DOCUMENT_SERVICRE = "com.acme.document.service";
    public static final String DOCUMENT_WEB = "com.acme.document.web";
    public static final String ACCOUNTING_CORE = "com.acme.accounting.core";
    public static final String ACCOUNTING_DATA = "com.acme.accounting.data";
    public static final String ACCOUNTING_SERVICE = "com.acme.accounting.service";
    public static final String ACCOUNTING_WEB = "com.acme.accounting.web";
    public static final String INVENTORY_CORE = "com.acme.inventory.core";
    public static final String INVENTORY_DATA = "com.acme.inventory.data";
    public static final String INVENTORY_SERVICE = "com.acme.inventory.service";
    public static final String INVENTORY_WEB = "com.acme.inventory.web";
    public static final String CRM_CORE = "com.acme.crm.core";
    public static final String CRM_DATA = "com.acme.crm.data";
    public static final String CRM_SERVICE = "com.acme.crm.service";
    public static final String CRM_WEB = "com.acme.crm.web";
    public static final String SCM_CORE = "com.acme.scm.core";
    public static final String SCM_DATA = "com.acme.scm.data";
    public static final String SCM_SERVICE = "com.acme.scm.service";
    public static final String SCM_WEB = "com.acme.scm.web";
    public static final String HR_CORE = "com.acme.hr.core";
    public static final String HR_DATA = "com.acme.hr.data";
    public static final String HR_SERVICE = "com.acme.hr.service";
    public static final String HR_WEB = "com.acme.hr.web";    
    public static final String BPM_CORE = "com.acme.bpm.core";
    public static final String BPM_DATA = "com.acme.bpm.data";
    public static final String BPM_SERVICE = "com.acme.bpm.service";
    public static final String BPM_WEB = "com.acme.bpm.web";

    private SpringScanPackageNames()
    {

    }
}
