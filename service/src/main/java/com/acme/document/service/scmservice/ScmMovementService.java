/*
 * Declares the order operations tied to a document: building an order from voucher details, then
 * updating, cancelling or deleting order and metal-advance records by the document's own code.
 */
package com.acme.document.service.scmservice;

import com.acme.common.core.customenum.OperationType;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;
import com.acme.document.service.model.document.InterEngineLineItemMapping;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.scm.core.persistence.OrderMain;

import java.util.List;

public interface ScmMovementService {

    /**
     * Takes the action as a plain int, while the status methods below take an OperationType.
     */
    OrderMain ScmOperation
            (DocumentMain documentMain, VoucherDetailsViewModel voucherDetailsViewModel, DocumentVoucher documentVoucher, int action, List<InterEngineLineItemMapping> interEngineLineItemMappings);

    void updateOrderCancelStatus(OperationType action, long documentOwnCode);

    /**
     * Returns a boolean result, unlike the void status updates.
     */
    boolean deleteScmOrderDetails(long documentOwnCode);

    void updateOrderMetalAdvanceStatus(OperationType action, long documentOwnCode);

    boolean deleteOrderMetalAdvanceStatus(long documentOwnCode);

}
