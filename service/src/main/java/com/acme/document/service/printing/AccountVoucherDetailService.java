/*
 * Declares how voucher print data is loaded for a document's line items: a single account line,
 * its bill references, and journal voucher rows.
 */
package com.acme.document.service.printing;

public interface AccountVoucherDetailService {
        AccountVoucherModel fillAccountData(final long documentOwnCode, int lineItemBlockNo, int lineItemNo);

        void fillBillToBillReference(long documentOwnCode, int lineItemBlockNo, int lineItemNo, final AccountVoucherModel accountVoucherModel);

        void fillJVVoucherData(long documentOwnCode, int lineItemBlockNo, final ReportDataBean reportDataBean);
}
