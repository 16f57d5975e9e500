/*
 * Integer codes for seven engines (1 to 7) and for HTTP GET and POST (1 and 2). The two sets
 * overlap, so ACCOUNTING equals HTTP_GET, and only the context of use tells them apart.
 */
package com.acme.document.core.constant;

public class EngineUrlConstants {

    private EngineUrlConstants() {
    }
    
    public static final int ACCOUNTING = 1;
    public static final int BI = 2;
    public static final int CRM = 3;
    public static final int DOCUMENT = 4;
    public static final int HR = 5;
    public static final int INVENTORY = 6;
    public static final int SCM = 7;
    public static final int HTTP_GET = 1;
    public static final int HTTP_POST = 2;
    
}
