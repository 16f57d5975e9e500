/*
 * Report ordering choices: default, by date, or by series.
 */
package com.acme.document.core.constant;

public enum ReportSequence {

    DEFAULT,
    DATEWISE,
    SERIESWISE;

   
}
