/*
 * Declares how item attributes are attached to report items.
 */
package com.acme.document.service.printing;

public interface AttributeItemService {
    void fillAttributeItemDetails(long documentOwnCode, int lineItemBlockNo, ReportDataBean reportDataBean);
}
