/*
 * Creates a job of the given type for a date, returning a String.
 */
package com.acme.document.service;

import java.time.LocalDate;

public interface ImportUniCommerceDetailsService {

	public String createJobForOrders(String jobType, LocalDate date);

}
