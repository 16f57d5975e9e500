/*
 * Declares the barcode image round trip: one method writes a document's barcodes and their images
 * into a CSV file, and the other reads such a CSV back and returns messages.
 */
package com.acme.document.service.FranchiseeSalesBillConversion;

import com.acme.document.core.persistence.document.DocumentMain;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface BarcodeImageExportService {

	File getCsvFileForBarcodesInDocument(DocumentMain documentMain,File fileTowrite) throws IOException;

	List<String> getBarcodeImageAttachmentFromCsv(File csvFile) throws IOException;

}
