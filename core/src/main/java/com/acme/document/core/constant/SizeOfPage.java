/*
 * ISO A-series page sizes in millimetres, width before height; for example, A4 is 210 by 297.
 */
package com.acme.document.core.constant;

import java.awt.Dimension;

public enum SizeOfPage {
    A0(new Dimension(841, 1189)),     //A0
    A1(new Dimension(594, 841)),     
    A2(new Dimension(420, 594)),      
    A3(new Dimension(297, 420)),   
    A4(new Dimension(210, 297)),   
    A5(new Dimension(148, 210)),   
    A6(new Dimension(105, 148)),   
    A7(new Dimension(74, 105)),   
    A8(new Dimension(52,74));  

    private Dimension value = new Dimension();

    private SizeOfPage(Dimension value) {
        this.value = value;
    }

    /**
     * Returns the stored Dimension itself rather than a copy, so any change made to it persists
     * for every later caller.
     */
    public Dimension getValue() {
        return this.value;
    }

   
}
