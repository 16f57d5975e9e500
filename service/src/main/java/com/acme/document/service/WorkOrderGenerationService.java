/*
 * Declares two operations over one smith's order details, grouped as integer-keyed lists, each
 * also taking a second list of order details; the issue variant adds a byte flag.
 */
package com.acme.document.service;

import com.acme.common.service.model.OrderDetails;

import java.util.List;
import java.util.Map;

public interface WorkOrderGenerationService {

	void processGoldSmithIssuesForSingleGoldSmith(Map<Integer, List<OrderDetails>> detailsOfSingleSmith,
			List<OrderDetails> detailsToUpdateOrderIssue, byte normalIssue);

	void processWorkOrdersForSingleGoldSmith(Map<Integer, List<OrderDetails>> detailsOfSingleSmith,
			List<OrderDetails> detailsToUpdateWorkOrder);

}
