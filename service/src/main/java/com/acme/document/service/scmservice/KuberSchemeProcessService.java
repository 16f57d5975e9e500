package com.acme.document.service.scmservice;

import com.acme.common.service.model.KuberSchemeProcessModel;
import com.acme.common.service.model.SavingSchemeProcessModel;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.service.model.document.DocumentViewModel;

import java.util.List;
import java.util.Map;

/**
 * Every method takes the caller's error message list alongside its input.
 */
public interface KuberSchemeProcessService {
	
	/**
	 * getSchemeMaturedOrderList below has the same signature; callers choose by name.
	 */
	List<KuberSchemeProcessModel> getKuberSchemeMaturedOrderList(Map<String, Object> requestMap, List<String> errorMessageList);
	
	/**
	 * Takes view models, such as those from getDocumentViewModel, and returns persisted document
	 * headers.
	 */
	List<DocumentMain> executeKuberSchemeProcess(List<DocumentViewModel> docVmList,
			List<String> errorMessageList);

	List<DocumentViewModel> getDocumentViewModel(List<KuberSchemeProcessModel> kuberMaturedOrderModel,
			List<String> errorMessageList);

	void applyKuberSchemeValidation(List<KuberSchemeProcessModel> kuberSchemeProcessModelList,
			List<String> errorMessageList);
	
	/**
	 * This method will return the list of matured orders. 
	 * 
	 * @param requestMap
	 * @param errorMessageList
	 * @return list of matured orders
	 */
	public List<KuberSchemeProcessModel> getSchemeMaturedOrderList(Map<String, Object> requestMap, List<String> errorMessageList);
	
	/**
	 * Runs against the same model type as applyKuberSchemeValidation.
	 */
	void applyGiftVoucherValidation(List<KuberSchemeProcessModel> kuberSchemeProcessModel, List<String> errorMessageList);
	
	/**
	 * This method will return the list of document view model for scheme only.
	 * 
	 * @param kuberModelList
	 * @param errorMessageList
	 * @return list of document view models
	 */
	List<DocumentViewModel> getDocumentVM(List<KuberSchemeProcessModel> kuberModelList, List<String> errorMessageList);
	
	List<SavingSchemeProcessModel> getSavingSchemeList(Map<String, Object> pendingRequest, List<String> errorMessageList);
	
	/**
	 * Takes the list returned by getSavingSchemeList.
	 */
	List<DocumentViewModel> getDocVMOfSavingScheme(List<SavingSchemeProcessModel> savingSchemeList,
			List<String> errorMessageList);

}
