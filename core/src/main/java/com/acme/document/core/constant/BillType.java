/*
 * Integer codes for bill kinds; the values are fixed at 1, 2, 4 and 5, with no 3.
 */
package com.acme.document.core.constant;

public class BillType {

    public static final int ALL_BILLS = 1;
    public static final int ONLY_MONTHLY_SAVING = 2;
    public static final int PURE_SALE_BILL = 4;
    public static final int PURE_ORDER_SALE_BILL = 5;
    
    /**
     * The private constructor prevents instantiation.
     */
    private BillType() {
    }

}
