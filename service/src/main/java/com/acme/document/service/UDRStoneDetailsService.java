package com.acme.document.service;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * The Interface UDRStoneDetailsService.
 */
public interface UDRStoneDetailsService {


	/** 
	 * This method gets the details of all the stones of all the required line items.
	 *
	 * @param genLedgerCodes of the class List<Integer>.
	 * @param asOnDate of the class LocalDate.
	 * @param stoneCodes of the class String.
	 * @return stoneDetails
	 */
	List <UDRStoneDetailsViewModel>  getStoneDetails(List <Integer> genLedgerCodes, LocalDate asOnDate, String stoneCodes);	 

	/**This method convers given viewmodel in to list<map> format so that it can be appended into lineitem level result list
	 * @param outputStoneDetails of type List<UDRStoneDetailsViewModel>
	 * @param resultList of type List<Map<String, Object>>
	 * @return List<Map<String, Object>>
	 */
	List<Map<String, Object>> converStoneViewModelInMap(List<UDRStoneDetailsViewModel> outputStoneDetails, List<Map<String, Object>> resultList);


	/**This method combines two output lists one being main which should be sacred and other being stones details in list<map> format
	 * @param resultList of type List<Map<String, Object>>
	 * @param stoneList of type List<Map<String, Object>>
	 * @return List<Map<String, Object>>
	 */
	List<Map<String, Object>> addStoneDetailsInLineItemLevelResult(List<Map<String, Object>> resultList, List<Map<String, Object>> stoneList);

	/**
	 * Variant of addStoneDetailsInLineItemLevelResult that takes two extra caller flags,
	 * showZeroStone and isSubTotal. The two-list form takes neither.
	 */
	List<Map<String, Object>> addStoneDetailsInLineItemLevelResult1(List<Map<String, Object>> resultList, List<Map<String, Object>> stoneList, boolean showZeroStone, boolean isSubTotal);

}
