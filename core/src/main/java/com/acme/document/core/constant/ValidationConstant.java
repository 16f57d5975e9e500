/*
 * Validation trigger names; "Save" alone is capitalised, and matching on these strings is
 * case-exact.
 */
package com.acme.document.core.constant;

public class ValidationConstant {

    public static final String SAVE_VALIDATION = "Save";
    public static final String CLICK_EVENT_VALIDATION = "clickEvent";
    public static final String PAYMENT_VALIDATION = "payment";

    private ValidationConstant()
    {

    }
}
