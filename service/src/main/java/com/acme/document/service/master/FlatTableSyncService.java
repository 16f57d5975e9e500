package com.acme.document.service.master;

/***
 * @Description : USED FOR FLATTABLE SERVICE.
 * 
 *
 ****************************/
public interface FlatTableSyncService {


}
