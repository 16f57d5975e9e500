/*
 * Declares the per-making-type report lookup for one item code's category.
 */
package com.acme.document.service.makingType;

import java.util.List;

public interface ItemCategoryWsieLabourChargTypeService {

	List<ItemCategoryWsieLabourChargTypeViewModel> getItemCategoryMakingTypeWiseReport(int itemCode);

}
