package com.acme.document.service.configuration;

import com.acme.common.service.model.widgetmenu.ComponentConfigurationAnswerViewModel;

import java.util.List;

/**
 * Resolves which component a template field uses, lists that component's configuration questions,
 * and returns the stored answer for each question.
 */
public interface ConfigurationDetailsApis {

	/**
	 * @apiNote: This method Returns Details of Module Configuration on the basis
	 *           of the component configured for the given field.
	 * @param fieldNo
	 * @param templateCode
	 * @param documentMasterCode
	 * @param lineItemBlockNo
	 * @return
	 */
	List<ComponentConfigurationAnswerViewModel> getConfigurationDetails(int fieldNo, int templateCode, int documentMasterCode, int lineItemBlockNo);

	/**
	 * @apiNote: This method Returns Details of Module Configuration Question on
	 *           the basis of Component Code.
	 * 
	 * @param componentCode
	 * @return List<Object[]>
	 */
	List<Object[]> getQuestionDeatils(int componentCode);

}
