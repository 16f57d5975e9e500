/*
 * Status codes are kept as the strings "1" to "3", so compare them with equals, not ==.
 */
package com.acme.document.core.constant;

public class PineLabTransactionStatus {
    public static final String PINE_LAB_APPROVED = "1";
    public static final String PINE_LAB_TRANSACTION_APPROVED = "2";
    public static final String PINE_LAB_TRANSACTION_CANCELLED = "3";

    private PineLabTransactionStatus()
    {

    }
}
