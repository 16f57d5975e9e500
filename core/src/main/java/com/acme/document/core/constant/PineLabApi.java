/*
 * The three transaction calls (upload, status and cancel), each with a matching path in
 * PineLabUrls.
 */
package com.acme.document.core.constant;

public enum PineLabApi {
    UPLOAD_TRANSACTION,
    TRANSACTION_STATUS,
    CANCEL_TRANSACTION;

}
