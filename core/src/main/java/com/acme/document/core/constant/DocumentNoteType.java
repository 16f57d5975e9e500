/*
 * Fixed integer codes 1 to 4 naming document note kinds; the private constructor keeps this holder
 * from being instantiated.
 */
package com.acme.document.core.constant;

public class DocumentNoteType {
    private DocumentNoteType() {
    }
    
    public static final int DELIVERY_NOTE=1;
    public static final int OLD_GOLD_NOTE=2;
    public static final int ORDER_NOTE=3;
    public static final int SALES_RETURN_NOTE=4;
    
}
