/*
 * Declares one operation that turns batch codes and format settings into a barcode output file.
 */
package com.acme.document.service.barcodePrinting;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface BarcodePrintingService {

    public File getOutputFileForBarcodePrinting(List<Long> batchCodes, int applicationCode,int barcodeFormatType, String barcodeFormat)throws IOException ;
}
