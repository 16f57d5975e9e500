/*
 * Declares the stock-transfer CSV import, which takes the transfer inputs, returns a document view
 * model and appends messages to the supplied list.
 */
package com.acme.document.service;

import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.document.service.model.document.DocumentViewModel;

import java.io.IOException;
import java.util.List;

public interface ImportStockTransferCSVService {
	   
		DocumentViewModel getStockTransferDetailsFromCsv(AutoStockTransferInputViewModel autoStockTransferInputViewModel,  List<String> messageToClient) throws IOException;
		
	}
