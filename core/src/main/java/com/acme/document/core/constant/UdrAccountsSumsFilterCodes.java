/*
 * Filter codes 24 to 32 for UDR account sums. Code 31 is absent, so the codes are not contiguous
 * and must be matched by value.
 */
package com.acme.document.core.constant;

public class UdrAccountsSumsFilterCodes {
    public static final int ACCOUNT=24;
    public static final int BALANCE_SHEET_GROUP=25;
    public static final int ACCOUNT_ENTRY_GROUP=26;
    public static final int TAX_TYPE=27;
    public static final int TAXPERCENTAGE=28;
    public static final int EFFECT_TYPE=29;
    public static final int NONE=30;
    public static final int SELECT_TAX=32;
}
