/*
 * Declares the set-label operations: building a filled label text file for a set, uploading and
 * looking up its template file name, and reading a document narration.
 */
package com.acme.document.service.setPrinting;

import com.acme.common.data.model.SetPrintingModel;

import java.io.File;
import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

public interface SetPrintingService {

	File getOutPutFileForSetPrinting(SetPrintingModel setPrintingModel) throws IOException;

	boolean uploadSetPrnFile(MultipartFile franchiseLogo, Integer itemBarcodeCode);

	String getFileName(Integer barcodeCode);

	String getDocumentNarration(long documentOwnCode);
}
