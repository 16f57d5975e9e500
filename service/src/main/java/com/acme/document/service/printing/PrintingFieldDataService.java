package com.acme.document.service.printing;

import java.util.Map;

/**
 * The Interface PrintingFieldDataService.
 */
public interface PrintingFieldDataService{
	
	/**
	 * This method gives printing field data.
	 *
	 * @return fillPrintingFieldData
	 */
	public Map<String, PrintingFieldModel> fillPrintingFieldData();
}
