/*
 * Declares the import side: mapping a FranchiseeSaleBillXMLsJavaObj onto a DocumentViewModel for a
 * named file, and logging messages per document and component.
 */
package com.acme.document.service.FranchiseeSalesBillConversion;

import com.acme.document.service.model.document.DocumentViewModel;

import java.util.List;
import java.util.Map;

public interface FranchiseeImportService {

	Map<String, Object> mapperForXmlToDocView(FranchiseeSaleBillXMLsJavaObj expData, DocumentViewModel docView,
			String fileName, List<String> errorMsg, int conversionMode);
	
	void maintainLog(long docOwnCode,int componentCode,String message);

	
	
}
