/*
 * Two mutable static ints that start at 0; any assignment is seen application-wide.
 */
package com.acme.document.core.constant;

public class StandardMaster {

    public static int APPLICATION_CODE=0;
    public static int TENANT_CODE=0;
	
	
}
