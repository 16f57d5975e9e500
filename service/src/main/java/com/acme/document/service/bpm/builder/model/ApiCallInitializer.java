/*
 * Builds a fixed catalogue of six API call descriptors when constructed and exposes it as a list.
 * The constructor calls one private builder per entry, stamps the result with an own code from 1
 * to 6, and appends it, so each entry's own code equals its list index plus one. Each builder
 * creates a fresh ApiCall with a category, description, function-call expression, name, parameter
 * list and an ApiResult of type String, and no objects are shared between entries. The accessor
 * pair reads or replaces the whole list.
 */
package com.acme.document.service.bpm.builder.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Initializes the list of API calls
 *
 */

public class ApiCallInitializer {
	
	/**
	 * Holds the catalogue filled by the constructor; setApiCallsList replaces this reference
	 * outright rather than merging into it.
	 */
	private List<ApiCall> apiCallsList = new ArrayList<>();
	
	public ApiCallInitializer() {
		ApiCall api = null;
		
		
		// Own codes are literals, not derived from position, so a new entry needs an unused code
		// chosen by hand or two entries end up sharing one code.
		api = getApi();
		api.setOwnCode(1);
		apiCallsList.add(api);
		
		api = getApi1();
		api.setOwnCode(2);
		apiCallsList.add(api);
		
		api = getApiSetPrintFlagTrue();
		api.setOwnCode(3);
		apiCallsList.add(api);
		
		api = getApiSetPrintFlagFalse();
		api.setOwnCode(4);
		apiCallsList.add(api);
		
		api = getAddTenantApi();
		api.setOwnCode(5);
		apiCallsList.add(api);
		
		api = getAddRelatedTenantApi();
		api.setOwnCode(6);
		apiCallsList.add(api);
		
		
		
		
	}



	/**
	 * Builds the document-category entry whose function call is an expression invoking
	 * updatePrintFlag on documentPrintFlagMgmt with the execution, with one parameter named Amount
	 * and a String result named completed.
	 */
	private ApiCall getApi() {
		ApiCall api;
		api = new ApiCall();
		api.setCategory("document");
		api.setDescription("Print Flag Update on successful completion");
		api.setFunctionCall("#{documentPrintFlagMgmt.updatePrintFlag(execution)}");
		api.setName("Sales Bill Document Update");
		List<ApiParameter> params = new ArrayList<>();
		ApiParameter param1 = new ApiParameter();
		param1.setName("Amount");
		params.add(param1);
		api.setParams(params );
		
		ApiResult result = new ApiResult();
		result.setName("completed");
		result.setType("String");
		
		api.setResult(result);
		return api;
	}

	/**
	 * Builds the tenant-category entry for post-processing an approved new tenant registration,
	 * with the same parameter and result shape as the print-flag entries.
	 */
	private ApiCall getAddTenantApi() {
		ApiCall api;
		api = new ApiCall();
		api.setCategory("tenant");
		api.setDescription("Tenant registration processing after approval of new tenant. ");
		api.setFunctionCall("#{tenantProcessing.postProcessTenantRegistration(execution)}");
		api.setName("Post Process New Tenant Registration");
		List<ApiParameter> params = new ArrayList<>();
		ApiParameter param1 = new ApiParameter();
		param1.setName("Amount");
		params.add(param1);
		api.setParams(params );
		
		ApiResult result = new ApiResult();
		result.setName("completed");
		result.setType("String");
		
		api.setResult(result);
		return api;
	}
	
	/**
	 * Differs from getAddTenantApi only in its description, its name and the
	 * postRelatedTenantOperation method named in its expression.
	 */
	private ApiCall getAddRelatedTenantApi() {
		ApiCall api;
		api = new ApiCall();
		api.setCategory("tenant");
		api.setDescription("Related Tenant registration processing after approval of related tenant. ");
		api.setFunctionCall("#{tenantProcessing.postRelatedTenantOperation(execution)}");
		api.setName("Post Process Related Tenant Registration");
		List<ApiParameter> params = new ArrayList<>();
		ApiParameter param1 = new ApiParameter();
		param1.setName("Amount");
		params.add(param1);
		api.setParams(params );
		
		ApiResult result = new ApiResult();
		result.setName("completed");
		result.setType("String");
		
		api.setResult(result);
		return api;
	}
	
	/**
	 * Same shape as getApi but points at updatePrintFlagSetTrue; getApiSetPrintFlagFalse below
	 * mirrors it with updatePrintFlagSetFalse and a description tied to workflow start.
	 */
	private ApiCall getApiSetPrintFlagTrue() {
		ApiCall api;
		api = new ApiCall();
		api.setCategory("document");
		api.setDescription("Print Flag Update on successful completion");
		api.setFunctionCall("#{documentPrintFlagMgmt.updatePrintFlagSetTrue(execution)}");
		api.setName("Sales Bill Mark Printable");
		List<ApiParameter> params = new ArrayList<>();
		ApiParameter param1 = new ApiParameter();
		param1.setName("Amount");
		params.add(param1);
		api.setParams(params );
		
		ApiResult result = new ApiResult();
		result.setName("completed");
		result.setType("String");
		
		api.setResult(result);
		return api;
	}
	
	private ApiCall getApiSetPrintFlagFalse() {
		ApiCall api;
		api = new ApiCall();
		api.setCategory("document");
		api.setDescription("Print Flag Update when workflow starts execution");
		api.setFunctionCall("#{documentPrintFlagMgmt.updatePrintFlagSetFalse(execution)}");
		api.setName("Sales Bill Mark Non-Printable");
		List<ApiParameter> params = new ArrayList<>();
		ApiParameter param1 = new ApiParameter();
		param1.setName("Amount");
		params.add(param1);
		api.setParams(params );
		
		ApiResult result = new ApiResult();
		result.setName("completed");
		result.setType("String");
		
		api.setResult(result);
		return api;
	}

	
	/**
	 * The only entry in the catalogue with tags, given as one comma-separated string, and with
	 * more than one parameter; its four parameters keep the order they are added in, and its
	 * result is named test4.
	 */
	private ApiCall getApi1() {
		ApiCall api;
		api = new ApiCall();
		api.setCategory("inventory");
		api.setDescription("Customer Raise Order");
		api.setFunctionCall("@service.get()");
		api.setName("Order Placed 4");
		api.setTags("order,inventory");
		List<ApiParameter> params = new ArrayList<>();
		ApiParameter param1 = new ApiParameter();
		param1.setName("customer");
		params.add(param1);
		
		ApiParameter param2 = new ApiParameter();
		param2.setName("Discount");
		params.add(param2);
		
		ApiParameter param3 = new ApiParameter();
		param3.setName("Amount");
		params.add(param3);
		
		ApiParameter param4 = new ApiParameter();
		param4.setName("Amount");
		params.add(param4);
		
		
		api.setParams(params );

		ApiResult result = new ApiResult();
		result.setName("test4");
		result.setType("String");
		
		api.setResult(result);
		return api;
	}
	
	private ApiCall getApi2() {
		ApiCall api;
		api = new ApiCall();
		api.setCategory("inventory");
		api.setDescription("Item Booked By");
		api.setFunctionCall("@service.get()");
		api.setName("Item Booked");
		api.setTags("order,inventory");
		List<ApiParameter> params = new ArrayList<>();
		ApiParameter param1 = new ApiParameter();
		param1.setName("customerName");
		params.add(param1);
		
		ApiParameter param2 = new ApiParameter();
		param2.setName("ItemName");
		params.add(param2);
		
		ApiParameter param3 = new ApiParameter();
		param3.setName("Qty");
		params.add(param3);
		
		api.setParams(params );
		
		ApiResult result = new ApiResult();
		result.setName("test2");
		result.setType("String");
		
		api.setResult(result);
		return api;
	}


	/**
	 * Returns the internal list itself, so a caller that adds or removes items changes what every
	 * later caller sees.
	 */
	public List<ApiCall> getApiCallsList() {
		return apiCallsList;
	}


	/**
	 * Takes the caller's list by reference; passing null makes getApiCallsList return null
	 * afterwards.
	 */
	public void setApiCallsList(List<ApiCall> apiCallsList) {
		this.apiCallsList = apiCallsList;
	}
	
	

}
