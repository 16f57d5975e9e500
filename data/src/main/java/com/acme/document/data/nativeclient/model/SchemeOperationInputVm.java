/*
 * Carries customer and scheme codes, a BigDecimal amount, date, narration, salesman name, and
 * integer codes for payment, bank, nominee and order.
 */
package com.acme.document.data.nativeclient.model;

import java.math.BigDecimal;

public class SchemeOperationInputVm {
	private int customerCode;
    private int schemeCode;
    private BigDecimal amount;
    private String date;
    private String narration;
    private String salesmanName;
    private int paymentDetails;
    private int bankDetails;
    private int nominee;
    private int orderNo;
}
