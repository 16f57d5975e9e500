/*
 * Looks up settled weight details for an order bill weight model, taking an error message list.
 */
package com.acme.document.service.scmservice;

import com.acme.scm.service.model.OrderBillWtAdjViewModel;

import java.util.List;

public  interface ScmSettledWtService 
{
	public OrderBillWtAdjViewModel getSettledWeightDetails(OrderBillWtAdjViewModel orderModel,List<String> errorMessages);
}
