/*
 * Stock-transfer operations used for e-commerce: a paged lookup of fulfillable stock for a date
 * and stock type, a barcode update tied to a document line, and a location lookup for items within
 * a branch.
 */
package com.acme.document.service;

import com.acme.document.core.persistence.document.DocumentMain;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

public interface StockTransferForEcomService {

	List<Map<String, Object>> getFullfilableStk(String itemCodeLikeStr, String catalogName, LocalDate tranDate,
			String stockType, int page, int pageSize, List<String> listOfItemCode);

	void updateBarcode(DocumentMain docMain, String barcode, String itemCode, String locCode, String catalogName,
			int invSetCode, long docOwnCode, int lineNo);

	List<Map<String, Object>> getLocation(String itemCode, int branchCode, List<String> listOfItemCode);
}
