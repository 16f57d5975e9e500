package com.acme.document.service.printing;

import java.util.Map;

/**
 * The Interface ItemDetailsService.
 */
public interface ItemDetailsService {
	
	/**
	 * Fill item details.
	 *
	 * @param ownCode the own code
	 * @param lineItemNo the line item no
	 * @param lineItemBlockNo the line item block no
	 * @param documentModel the document model
	 * @param databean the databean
	 * @param flagMap the flag map
	 * @param index the index
	 */
	public void fillItemDetails(long ownCode, int lineItemNo, int lineItemBlockNo, DocumentFieldModel documentModel,
			ReportDataBean databean, Map<String, Integer> flagMap, int index);
	
}
