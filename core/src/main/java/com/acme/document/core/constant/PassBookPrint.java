/*
 * Parameter keys for passbook printing: scheme, document, format template, starting line and
 * master code. The private constructor blocks instantiation.
 */
package com.acme.document.core.constant;

public class PassBookPrint {
    private PassBookPrint() {
            }
    public static final String SCHEME_MAIN_OWNCODE = "schemeMainOwnCode";
    public static final String DOC_OWN_CODE = "docOwnCode";
    public static final String FORMAT_TEMPLATE_CODE="formatTemplateCode";
    public static final String STARTING_LINE_NO="startingLineNo";
    public static final String MASTER_CODE="masterCode";

}
