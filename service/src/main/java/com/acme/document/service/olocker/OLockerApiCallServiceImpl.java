/*
 * Calls the OLocker HTTP endpoints through OLockerHttpHelper: authenticate for a token, getOID for
 * an ornament's OID, getPolicy and getImage with a token and OID, and a cloud URL that receives
 * the payload wrapped in InfinityJsonObj. When devMode is true, each endpoint is built from
 * testUrl, and authentication uses the test key and value, so the URL passed in is ignored. Four
 * methods signal failure by returning null after setting error code 1 and a message on the
 * caller's OLockerOutputVm. callCloudAPI instead returns the error text, and null on success.
 */
package com.acme.document.service.olocker;

import com.acme.common.service.olocker.model.OLockerJsonVm;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.Map;
import java.util.TreeMap;

import org.activiti.engine.impl.util.json.JSONObject;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OLockerApiCallServiceImpl extends BaseTransactionServiceForDocument implements OLockerApiCallService{

	/**
	 * Read from configuration; when true, every method swaps its given base URL for testUrl, so
	 * this one switch redirects all endpoints.
	 */
	@Value("${olocker_dev_mode}")
	private boolean devMode;
	
	@Value("${cloud_server_url}")
	private String cloud_url;

	@Value("${olocker_test_key}")
	private String testKey;

	@Value("${olocker_test_value}")
	private String testValue;

	@Value("${olocker_test_url}")
	private String testUrl;

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public String callAuthenticationAPI(Map<String, Object> map, OLockerOutputVm vm){
		AuthenticationBody authBodyObj = new AuthenticationBody();
		String authUrl = "";
		if(devMode) {
			authUrl = testUrl + "/authenticate.aspx";
			authBodyObj.setKey(testKey);
			authBodyObj.setValue(testValue);
		}else {
			// Outside dev mode the map must hold url, key and value entries, since a missing one
			// fails here with a NullPointerException before any request is made; this code sits
			// outside the try block.
			authUrl = map.get("url").toString() + "/authenticate.aspx";
			authBodyObj.setKey(map.get("key").toString());
			authBodyObj.setValue(map.get("value").toString());
		}
		JSONObject response = null;
		try {
			response = OLockerHttpHelper.getResponse(authUrl, authBodyObj);
		} catch (Exception e) {
			vm.setErrorCode(1);
			vm.setErrorMsg("Unable to call Authentication API : " + e.getMessage());
			e.printStackTrace();
			return null;
		}
		String result = response.getString("result");
		// Authentication succeeds only on the exact string OK; any other result passes the
		// server's message into the configuration error text.
		if (result.equals("OK")) {
			return response.getString("token");
		} else {
			String message = response.getString("message");
			vm.setErrorCode(1);
			vm.setErrorMsg("Please check Configuration, " + message + " ,Please contact administrator");
			return null;
		}
	}
	
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public String callGetOrnamentAPI(OLockerJsonVm jsonVm, OLockerOutputVm vm, String url) {
		String authUrl = "";
		if(devMode) {
			authUrl = testUrl + "/getOID.aspx";
		}else {
			authUrl = url + "/getOID.aspx";
		}
		
		JSONObject response = null;
		try {
			response = OLockerHttpHelper.getResponse(authUrl, jsonVm);
		} catch (Exception e) {
			vm.setErrorCode(1);
			vm.setErrorMsg("Unable to call GetOrnament API : " + e.getMessage());
			return null;
		}
		String result = response.getString("result");
		// getOID reports success with result "0", unlike authenticate and getImage, which expect
		// OK, so these checks cannot be swapped.
		if (result.equals("0")) {
			return response.getString("OID");
		}else{
			String message = response.getString("message");
			vm.setErrorCode(1);
			vm.setErrorMsg("Please check Configuration, " + message + " ,Please contact administrator");
			return null;
		}
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public Map<String, String> callGetPolicyAPI(String token, String oid, OLockerOutputVm vm, String url) {
		String authUrl = "";
		if(devMode) {
			authUrl = testUrl + "/getPolicy.aspx";
		}else {
			authUrl = url + "/getPolicy.aspx";
		}
		PolicyBody policyBody = new PolicyBody();
		policyBody.setToken(token);
		policyBody.setOid(oid);
		
		JSONObject response = null;
		try {
			response = OLockerHttpHelper.getResponse(authUrl, policyBody);
		} catch (Exception e) {
			vm.setErrorCode(1);
			vm.setErrorMsg("Unable to call Policy Of Insurance API : " + e.getMessage());
			return null;
		}
		
		
					// getPolicy is not checked through a result flag: success means both policy
					// and url could be read, and the TreeMap returns them under those two keys in
					// sorted order.
					Map<String, String> resultMap = new TreeMap<>();
		try {
			resultMap.put("policy", response.getString("policy"));
			resultMap.put("url", response.getString("url"));
			return resultMap;
		} catch (Exception e) {
			String message = response.getString("message");
			vm.setErrorCode(1);
			vm.setErrorMsg("Please check Configuration, " + message + " ,Please contact administrator");
			return null;
		}

	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public String callCloudAPI(int customerCode,OLockerJsonVm outputVm) {
		// The API name keeps its default; only the customer code and the payload are set.
		InfinityJsonObj obj = new  InfinityJsonObj();
		obj.setCustID(customerCode);
		obj.setPayLoad(outputVm);
		try {
			// The response is not read, so any call that returns without an exception counts as
			// success.
			OLockerHttpHelper.getResponseForInifinityAPI(cloud_url,obj);
		}catch(Exception ex) {
			ex.printStackTrace();
			return "Unable to call Cloud API : " + ex.getMessage();
		}
		return null;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	public String callGetOrnImageAPI(String token, String oid, String imgPresent, OLockerOutputVm vm, String baseUrl) {
		String authUrl = "";
		if(devMode) {
			authUrl = testUrl + "/getImage.aspx";
		}else {
			authUrl = baseUrl + "/getImage.aspx";
		}
		PolicyBody imgBody = new PolicyBody();
		imgBody.setToken(token);
		imgBody.setOid(oid);
		
		JSONObject response = null;
		try {
			// imgPresent goes straight to the upload helper together with the token and OID.
			response = OLockerHttpHelper.getRespImgUpload(authUrl, imgBody, imgPresent);
		} catch (Exception e) {
			vm.setErrorCode(1);
			vm.setErrorMsg("Unable to call GetImage API : " + e.getMessage());
			return null;
		}
		String result = response.getString("result");
		if (result.equals("OK")) {
			// On OK the message field itself is the returned value, rather than a token or an ID.
			return response.getString("message");
		} else {
			String msg = response.getString("message");
			vm.setErrorCode(1);
			vm.setErrorMsg("Please check Configuration, " + msg + " ,Please contact administrator");
			return null;
		}
	}

}
