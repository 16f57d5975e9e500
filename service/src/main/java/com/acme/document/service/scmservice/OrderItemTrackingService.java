/*
 * Describes the document-side order item tracking operations: generating tracking records for a
 * document voucher and linking them to line item mappings, deleting a document's tracking, and
 * cancelling or restoring it.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.document.InterEngineLineItemMapping;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.scm.core.persistence.OrderItemTracking;

import java.util.List;

public interface OrderItemTrackingService {

    /**
     * The mapping list may be updated or extended in place, depending on directFlag.
     */
    public List<OrderItemTracking> MainOrderItemTrack(DocumentMain documentMain, DocumentVoucher documentVoucher, VoucherDetailsViewModel voucherDetailsDto, int action, List<InterEngineLineItemMapping> engineLineItemMappings,boolean directFlag);

    public boolean deleteTracking(long documentOwnCode);

    void cancelRestoreTrackingEntry(long documentOwnCode, OperationType operationType);

}
