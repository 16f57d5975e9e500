/*
 * Declares one operation taking a document code, an int key and an item list, and returning an
 * item list.
 */
package com.acme.document.service.printing;

import java.util.List;

public interface OrderRedumptionService 
{
	List<ItemDetailsModel> orderRedumptionDetails(long newdocumentOwnCode,int componentIntKey,List<ItemDetailsModel> itemDetailsList);


}
