/*
 * Outcome codes for matching an entry: 1 is a full match, 2 to 5 name the single field that
 * differs, and 6 means no entry was found.
 */
package com.acme.document.core.constant;

public class ReconcilationStatus {

    public static final int MATCH_ENTRY = 1;
    public static final int AMOUNT_MISMATCH = 2;
    public static final int CARD_NUMBER_MISMATCH = 3;
    public static final int TID_MISMATCH = 4;
    public static final int MID_MISMATCH = 5;
    public static final int ENTRY_NOT_PRESENT = 6;

    private ReconcilationStatus()
    {

    }
}
