package com.acme.document.service;

import java.time.LocalDate;

public interface  ConversionOfProformaSalesBillToStockTransferService {

	/**
	 * Tenant and branch codes are passed as strings here.
	 */
	boolean checkDataOfGivenDateExportedOrNot(LocalDate toDate, String tenantId, String fromBranchOwnCode,
			String toBranchOwnCode);

	/*
	 * It runs on Day End Process for the given date
	 * 
	 */
	public void dayEndProcessOfProformaSalesBillConversion(LocalDate toDate);

	
}
