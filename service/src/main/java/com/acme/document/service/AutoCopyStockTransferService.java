package com.acme.document.service;

import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.document.service.model.document.VoucherDetailsViewModel;
import com.acme.inventory.service.model.InventoryDetailsForBarCode;

import java.util.List;

/**
 * The service AutoCopyStockTransferService for Auto Copy Stock Transfer
 * Document.
 */
public interface AutoCopyStockTransferService {

	/**
	 * Generate Stock Transfer Document.
	 *
	 * @param docViewModel          the doc view model
	 * @param listOfMessage the list of message
	 * @return the document view model
	 */
	DocumentViewModel generateStockTransferDocument(AutoStockTransferInputViewModel docViewModel,List<String> listOfMessage);

	/**
	 * Adds the transfer document.
	 *
	 * @param documentViewModel the document view model
	 * @param listOfMessage     the list of message
	 * @return the long
	 */
	long addTransferDocument(DocumentViewModel documentViewModel, List<String> listOfMessage);

	/**
	 * Gets the line item block for stock transfer document.
	 *
	 * @param docViewModel the doc view model
	 * @param voucherInventoryList    the voucher inventory list
	 * @param listOfMessage the list of message
	 * @return the line item block Info
	 */
	List<LineItemBlockValuesViewModel> getLineItemBlock(AutoStockTransferInputViewModel docViewModel, 
			List<VoucherInventoryViewModel> voucherInventoryList, List<String> listOfMessage);

	/**
	 * Gets the document voucher details.
	 *
	 * @param voucherInventoryList the voucher inventory list
	 * @return the document voucher details
	 */
	List<VoucherDetailsViewModel> getDocumentVoucherDetails(List<VoucherInventoryViewModel> voucherInventoryList);
	
	/**
	 * Generate document view model.
	 *
	 * @param docViewModel the document view model
	 * @param barCodeDetailsList the list of barcodes
	 * @return the document view model
	 */
	DocumentViewModel generateDocumentViewModelForBarcode(AutoStockTransferInputViewModel docViewModel,
			List<InventoryDetailsForBarCode> barCodeDetailsList);

	/**
	 * Gets the line item block for a CSV import.
	 *
	 * @param docViewModel the doc view model
	 * @param voucherInventoryList the voucher inventory list
	 * @param listOfMessage the list of message
	 * @return the line item block Info
	 */
	List<LineItemBlockValuesViewModel> getLineItemBlockForCsvImport(AutoStockTransferInputViewModel docViewModel,
			List<VoucherInventoryViewModel> voucherInventoryList, List<String> listOfMessage);

}
