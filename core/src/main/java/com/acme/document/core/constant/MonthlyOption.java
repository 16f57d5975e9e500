/*
 * Monthly period choices; NO_USE comes first and so has ordinal 0.
 */
package com.acme.document.core.constant;

public enum MonthlyOption {

    NO_USE,
    ONE,
    HALF,
    HALFYEAR,
    YEARLY;
  
}
