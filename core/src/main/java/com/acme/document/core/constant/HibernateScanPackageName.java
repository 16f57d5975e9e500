/*
 * Package names to scan for document, master and conversion entities and for named queries; the
 * master constant is spelled MASETR_ENTITIES, so refer to it by that name.
 */
package com.acme.document.core.constant;

public class HibernateScanPackageName {
    public static final String DOCUMENT_ENTITIES = "com.acme.document.core.persistence.document";
    public static final String MASETR_ENTITIES = "com.acme.document.core.persistence.master";
    public static final String CONVERSION_ENTITIES = "com.acme.document.core.persistence.conversion";
    public static final String NAMED_QUERIES = "com.acme.document.core.namedquery";
    private HibernateScanPackageName()
    {

    }
}
