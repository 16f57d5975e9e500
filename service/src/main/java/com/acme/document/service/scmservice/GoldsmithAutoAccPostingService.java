package com.acme.document.service.scmservice;

import com.acme.common.service.model.GoldsmithAccPostingProcessModel;
import com.acme.document.service.model.document.DocumentViewModel;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * Service interface for goldsmith automatic account posting.
 *
 */
public interface GoldsmithAutoAccPostingService {
	
	/**
	 * This method will return the list of document view models for goldsmith auto account posting.
	 * 
	 * @param requestMap
	 * @param errorMessage
	 * @return {@link List} of {@link DocumentViewModel}
	 */
	List<DocumentViewModel> generateGoldsmithAutoAccPosting(Map<String, Object> requestMap, List<String> errorMessage);
	
	/**
	 * This method will generate JV documents. 
	 * 
	 * @param {@link List} of {@link DocumentViewModel} jvEntryModelList
	 * @param {@link Map} requestMap
	 * @param {@link List} of {@link String} errorList
	 */
	void generateJVDocument(List<DocumentViewModel> jvEntryModelList, Map<String, Object> requestMap,
			List<String> errorList);
	
	/**
	 * This method will set account detail for labour charges. 
	 * 
	 * @param goldsmithModelList
	 * @param labourChargesType
	 * @param stockTrnList
	 * @param accountDetailList
	 * @param errorMessage
	 * @param isProcessing
	 * @param goldsmithAutoPostingCase
	 * @param subCOntractorCode
	 */
	void setLabourChargesAccountDetails(List<GoldsmithAccPostingProcessModel> goldsmithModelList,
										int labourChargesType,
	                                    List<Map<String, Object>> stockTrnList,
	                                    List<Map<String, Object>> accountDetailList,
	                                    List<String> errorMessage,
	                                    boolean isProcessing, int goldsmithAutoPostingCase, String subCOntractorCode);
	
	/**
	 * This method will prepare the goldsmith model list for the given period. 
	 * 
	 * @param listOfGoldsmithModel
	 * @param fromDate
	 * @param toDate
	 * @param errorMessage
	 * @return {@link List} of {@link GoldsmithAccPostingProcessModel}
	 */
	List<GoldsmithAccPostingProcessModel> prepareGoldSmithModel(List<GoldsmithAccPostingProcessModel> listOfGoldsmithModel,
	                                    LocalDate fromDate,
	                                    LocalDate toDate,
	                                    List<String> errorMessage) throws CloneNotSupportedException;

	/**
	 * This method will return list for processing.
	 * @param fromDate
	 * @param toDate
	 * @param reportType
	 * @param subType
	 * @param subcontractorCode 
	 * @return {@link List} of {@link GoldsmithAccPostingProcessModel}
	 */
	List<GoldsmithAccPostingProcessModel> getReportInput(LocalDate fromDate , LocalDate toDate ,
			int reportType , int subType , String subcontractorCode );
	
	/**
	 * Returns the labour charges account rows as maps. Unlike the other methods here, it takes
	 * neither a request map nor an error list, so it cannot add messages to a caller's list.
	 */
	List<Map<String, Object>> getLabourChargesAc();
}
