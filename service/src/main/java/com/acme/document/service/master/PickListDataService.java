/*
 * Contract for fetching picklist data for a request.
 */
package com.acme.document.service.master;

import com.acme.common.data.model.RequestData;
import com.acme.common.data.model.ResponseData;

public interface PickListDataService{

	ResponseData getData(RequestData requestData);

}
