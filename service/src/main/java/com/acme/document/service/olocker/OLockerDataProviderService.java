/*
 * Declares the conversion of an OlockerInputVm into one OLockerJsonVm per item; the implementation
 * treats the string as a token.
 */
package com.acme.document.service.olocker;

import com.acme.common.service.olocker.model.OLockerJsonVm;
import com.acme.common.service.olocker.model.OlockerInputVm;

import java.util.List;

public interface OLockerDataProviderService {

	List<OLockerJsonVm> mapInputToJson(OlockerInputVm inputVm, String string)throws Exception;

}
