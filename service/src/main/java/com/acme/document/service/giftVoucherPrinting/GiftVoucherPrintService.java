/*
 * Declares deletion and storage of printing-format files keyed by master type, master code, module
 * number and file name; the implementation adds tenant and company.
 */
package com.acme.document.service.giftVoucherPrinting;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface GiftVoucherPrintService {

	public void deleteCompilePrintingFormat(int masterType, int masterCode, int moduleNo, String printingFormatFileName);

	public void savefileInMongo(InputStream inputStream, String filename, int masterType, int masterCode, int moduleNo,
			Map<String, Object> downloadFlagParams) throws IOException;

}
