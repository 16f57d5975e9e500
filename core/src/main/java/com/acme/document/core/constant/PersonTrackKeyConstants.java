/*
 * String keys for account, customer, employee and reference codes; the employee constant is
 * spelled EMPOLYEE.
 */
package com.acme.document.core.constant;

public class PersonTrackKeyConstants {

    public static final String ACCOUNT = "AccountCode";
    public static final String CUSTOMER = "CustomerCode";
    public static final String EMPOLYEE = "EmployeeCode";
    public static final String REFERENCE_PERSON_CODE = "ReferenceCode";

}
