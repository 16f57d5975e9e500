package com.acme.document.service.master;

/***
 * @see : USED FOR FLATTABLE SERVICE IMPLEMENTATION.
 * 
 ****************************/

public class FlatTableSyncServiceImpl implements FlatTableSyncService {

}
