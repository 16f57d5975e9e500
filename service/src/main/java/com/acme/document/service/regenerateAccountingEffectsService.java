/*
 * Declares regeneration of accounting effects from a string-keyed criteria map and selected detail
 * strings, and a lookup of document vouchers for given document main records by packet code, sort
 * type and year flag.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentVoucher;

import java.util.List;
import java.util.Map;

public interface regenerateAccountingEffectsService {

	void regenerateAccountingEffect(Map<String, Object> criteria, List<String> detailsSelected);


	List<DocumentVoucher> getDocumentVoucherDetails(List<DocumentMain> docjewMainNos, long packetCode, int sortingType, int isFinancialYearChecked);

}
