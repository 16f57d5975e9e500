/*
 * Holds the additional-data key under which the start process variables travel.
 */
package com.acme.document.service.bpm.docEventPublisher;

public class AddDataKeyConst {

    private AddDataKeyConst() {
    }

    public static final String PROCESS_START_VARIABLES = "processStartVaribales";

}
