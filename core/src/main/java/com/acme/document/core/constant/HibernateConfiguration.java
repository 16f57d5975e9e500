/*
 * Holds the property placeholders for the document module's Hibernate, JDBC and connection-pool
 * settings, plus JDBC URLs for the export, import, accounting, inventory, SCM and CRM databases.
 * Every value is written as ${KEY}, the placeholder form Spring resolves against its property
 * sources. The strings therefore name settings rather than hold them, and code that reads them as
 * plain text gets the literal placeholder. The class only carries constants and cannot be
 * instantiated.
 */
package com.acme.document.core.constant;

public class HibernateConfiguration {

    /*<!-- Hibernate Dialect -->*/
    public static final String HIBERNATE_DIALECT_FOR_DOCUMENT = "${HIBERNATE_DIALECT_FOR_DOCUMENT}";
    /*<!-- Hibernate Show SQL -->*/
    public static final String HIBERNATE_SHOW_SQL_FOR_DOCUMENT = "${HIBERNATE_SHOW_SQL_FOR_DOCUMENT}";
    /*<!--JDBC Batch Size -->*/
    public static final String HIBERNATE_JDBC_BATCH_SIZE = "${HIBERNATE_JDBC_BATCH_SIZE}";
    /*JDBC DB Connection Parameters*/
    public static final String JDBC_DRIVERCLASS_NAME_FOR_DOCUMENT = "${JDBC_DRIVERCLASSNAME_FOR_DOCUMENT}";
    /**
     * The key inside each placeholder is what must be defined in configuration. For the driver
     * class above, the key is JDBC_DRIVERCLASSNAME_FOR_DOCUMENT, without the underscore the
     * constant name has, so match the key text rather than the constant name.
     */
    public static final String JDBC_URL_FOR_DOCUMENT = "${JDBC_URL_FOR_DOCUMENT}";
    public static final String JDBC_USERNAME_FOR_DOCUMENT = "${JDBC_USERNAME_FOR_DOCUMENT}";
    public static final String JDBC_PASSWORD_FOR_DOCUMENT = "${JDBC_PASSWORD_FOR_DOCUMENT}";

    //for document
    public static final String HIBERNATE_HBM2DDL_AUTO_FOR_DOCUMENT ="${hibernate_hbm2ddl_auto_FOR_DOCUMENT}";
    /**
     * The hbm2ddl key above is lowercase except for its suffix, so any case-sensitive property
     * lookup has to use that exact spelling.
     */
    public static final String HIBERNATE_ID_NEW_GENERATOR_MAPPINGS_FOR_DOCUMENT = "${HIBERNATE_ID_NEW_GENERATOR_MAPPINGS_FOR_DOCUMENT}";
    //Spring Data source
    public static final String HIBERNATE_CP_POOL_NAME_DOCUMENT = "${HIBERNATE_CP_POOL_NAME_DOCUMENT}";
    /**
     * Pool sizes, timeouts and the auto-commit flag are all looked up as strings, so their numeric
     * or boolean meaning comes from whatever converts the resolved value.
     */
    public static final String HIBERNATE_CP_MINIMUM_IDLE_DOCUMENT = "${HIBERNATE_CP_MINIMUM_IDLE_DOCUMENT}";
    public static final String HIBERNATE_CP_MAXIMUM_POOL_SIZE_DOCUMENT = "${HIBERNATE_CP_MAXIMUM_POOL_SIZE_DOCUMENT}";
    public static final String HIBERNATE_CP_TRANSACTION_ISOLATION_DOCUMENT = "${HIBERNATE_CP_TRANSACTION_ISOLATION_DOCUMENT}";
    public static final String HIBERNATE_CP_AUTO_COMMIT_DOCUMENT = "${HIBERNATE_CP_AUTO_COMMIT_DOCUMENT}";
    public static final String HIBERNATE_CP_IDLE_TIMEOUT_DOCUMENT = "${HIBERNATE_CP_IDLE_TIMEOUT_DOCUMENT}";
    public static final String HIBERNATE_CP_CONNECTION_TIMEOUT_DOCUMENT = "${HIBERNATE_CP_CONNECTION_TIMEOUT_DOCUMENT}";
    public static final String HIBERNATE_CP_LEAK_DETECTION_THRESHOLD_DOCUMENT = "${HIBERNATE_CP_LEAK_DETECTION_THRESHOLD_DOCUMENT}";
    public static final String HIBERNATE_CP_MAX_LIFETIME_DOCUMENT = "${HIBERNATE_CP_MAX_LIFETIME_DOCUMENT}";
    public static final String HIBERNATE_CP_VALIDATION_TIMEOUT_DOCUMENT = "${HIBERNATE_CP_VALIDATION_TIMEOUT_DOCUMENT}";

    /**
     * Only a URL is given for each of these other databases; this class defines no driver, user or
     * pool keys beside them.
     */
    public static final String JDBC_URL_FOR_EXPORT = "${JDBC_URL_FOR_EXPORT}";
    public static final String JDBC_URL_FOR_IMPORT = "${JDBC_URL_FOR_IMPORT}";
    public static final String JDBC_URL_FOR_ACCOUNTING = "${JDBC_URL_FOR_ACCOUNTING}";
    public static final String JDBC_URL_FOR_INVENTORY = "${JDBC_URL_FOR_INVENTORY}";
    public static final String JDBC_URL_FOR_SCM = "${JDBC_URL_FOR_SCM}";
    public static final String JDBC_URL_FOR_CRM = "${JDBC_URL_FOR_CRM}";

    /**
     * The private constructor keeps the class a pure constant holder.
     */
    private HibernateConfiguration()
    {

    }

    }
