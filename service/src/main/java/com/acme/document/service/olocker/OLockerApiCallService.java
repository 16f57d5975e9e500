package com.acme.document.service.olocker;

import com.acme.common.service.olocker.model.OLockerJsonVm;

import java.util.Map;

public interface OLockerApiCallService {

	/**
	 * To make calls to Olocker package whether it is insurance or ornament Document
	 * 
	 * @param map
	 * @param vm
	 */
	String callAuthenticationAPI(Map<String, Object> map, OLockerOutputVm vm);

	/**
	 * Returns the OID, or null after writing an error code and message into vm.
	 */
	String callGetOrnamentAPI(OLockerJsonVm jsonVm, OLockerOutputVm vm, String url);

	/**
	 * Returns the "policy" and "url" values, or null after writing the error into vm.
	 */
	Map<String, String> callGetPolicyAPI(String token, String oid, OLockerOutputVm vm, String url);

	String callCloudAPI(int customerCode, OLockerJsonVm outputVm);

	/**
	 * Returns the image response message, or null after writing the error into vm.
	 */
	String callGetOrnImageAPI(String token, String oid, String imgPresent, OLockerOutputVm vm, String baseUrl);
}
