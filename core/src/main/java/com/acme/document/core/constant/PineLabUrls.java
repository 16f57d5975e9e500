/*
 * One relative path per PineLabApi value. Each path starts with a slash, so join it to a base URL
 * that has no trailing slash.
 */
package com.acme.document.core.constant;

public class PineLabUrls {
    public static final String UPLOAD_TRANSACTION="/UploadBilledTransaction";
    public static final String TRANSACTION_STATUS="/GetCloudBasedTxnStatus";
    public static final String CANCEL_TRANSACTION="/CancelTransaction";


    private PineLabUrls()
    {

    }
}
