/*
 * Names of named queries that load prime and secondary masters with their field definitions, and
 * field definitions by master type. The third name is spelled Definations, and lookups must match
 * it exactly.
 */
package com.acme.document.core.constant;

public class NamedQueryConstantForMaster {
    public static final String PRIMEMASTERWITHFIELDDEFINITION = "getPrimeMasterWithFieldDefinition";
    public static final String SECONDARYMASTERWITHFIELDDEFINITION = "getSecondaryMasterWithFieldDefinition";
    public static final String MASTERFIELDDEFINITIONSBYMASTERTYPE = "getMasterFieldDefinationsByMasterType";

    private NamedQueryConstantForMaster()
    {

    }
}
