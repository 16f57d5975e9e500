/*
 * Lists the kinds of document event.
 */
package com.acme.document.service.bpm.docEvent;

import com.acme.common.core.customenum.OperationType;

public enum DocumentEventType {
    GENERAL,
    CREATED,
    MODIFIED,
    DELETED,
    CANCELLED,
    RESTORED,
    PASSED,
    UNPASSED,
    ACTIVATED,
    DEACTIVATED,
    PRINT,
    REPRINT,
    VIEW,
    PAYMENT_COMPLETE;

    /**
     * Maps an ordinal to the OperationType constant at that position by a linear scan, not to this
     * enum's own constants. It returns null when no ordinal matches, for example for a negative
     * value.
     */
    public static OperationType getOperation(int opertaionType) {
        OperationType operation = null;
        for (OperationType type: OperationType.values()) {
            if (type.ordinal() == opertaionType) {
                operation = type;
                break;
            }
        }
        return operation;
    }
}
