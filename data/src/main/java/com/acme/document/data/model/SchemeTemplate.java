/*
 * Keeps the scheme template codes in a static list, filled once when the class is initialized, and
 * answers whether a code is one of them.
 */
package com.acme.document.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 *  this class contain all the types of scheme.
 *       1. CASH_SCHEME 10
 *       2. CASH_SCHEME_INSTALLMENT 11
 *       3. METAL_SCHEME 14
 *       4. METAL_SCHEME_INSTALLMENT 15
 */
public class SchemeTemplate {
    public static int CASH_SCHEME = 10;
    public static int CASH_SCHEME_INSTALLMENT = 11;
    public static int METAL_SCHEME = 14;
    public static int METAL_SCHEME_INSTALLMENT = 15;
    public static List<Integer> list = new ArrayList<>();

    static {
        list.add(CASH_SCHEME);
        list.add(CASH_SCHEME_INSTALLMENT);
        list.add(METAL_SCHEME);
        list.add(METAL_SCHEME_INSTALLMENT);
    }

    /**
     * contains boxes the int and compares by equals, so 15 gives true and 12 gives false.
     */
    public static boolean isValidTemplateCode(int templateCode) {
        return list.contains(templateCode);
    }
}
