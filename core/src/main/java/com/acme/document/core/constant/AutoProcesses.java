/*
 * String constants giving spaced display names for four automatic processes, kept as shared
 * literals.
 */
package com.acme.document.core.constant;

public class AutoProcesses {

    public static final String KUBER_REDUMPTION = "Kuber Redumption";
    public static final String AUTO_IMPORT = "Auto Import";
    public static final String PDC_GENERATION = "PDC Generation";
    public static final String AUTO_ACCOUNTS_CLOSURE = "Auto Accounts Closure";
}
