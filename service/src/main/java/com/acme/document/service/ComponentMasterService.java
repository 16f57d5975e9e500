package com.acme.document.service;

import com.acme.common.service.model.widgetmenu.ComponentConfigQuestionViewModel;
import com.acme.document.core.persistence.document.ComponentConfigAns;
import com.acme.document.core.persistence.document.ComponentConfigQuestion;
import com.acme.document.core.persistence.document.ComponentContext;
import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.core.persistence.document.RelatedComponent;
import com.acme.document.service.model.document.ComponentMasterViewModel;
import com.acme.document.service.model.document.DocMasterComponentConfigurationVM;
import com.acme.document.service.model.document.DocMasterwiseTemplateComponentConfigVM;
import com.acme.document.service.model.document.RelatedComponentViewModel;
import com.acme.document.service.model.document.TemplateWiseComponentConfigAnsVM;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads and saves component masters with their configuration questions, answers, contexts and
 * related components.
 */
public interface ComponentMasterService {

	/**
	 * To fetch single componentMaster
	 * 
	 * @param componentOwnCode
	 * @param deleted
	 * @return
	 */
	public ComponentMaster getComponentMaster(int componentOwnCode, boolean deleted);

	/**
	 * Overload with no module code; the int overload narrows the list to one module.
	 */
	public List<ComponentMaster> getComponentMastersList();

	/**
	 * To fetch list of componentMaster
	 * 
	 * @param moduleCode
	 * @return
	 */
	public List<ComponentMaster> getComponentMastersList(int moduleCode);

	/**
	 * To fetch list of ComponentConfig
	 * 
	 * @param componentOwnCode
	 * @param deleted
	 * @return
	 */
	public List<ComponentConfigQuestion> getComponentMasterConfigurations(int componentOwnCode, boolean deleted);

	/**
	 * Get List of configuration Questions based on selected configuration owncodes
	 * 
	 * @param configCodes
	 * @return
	 */
	public List<ComponentConfigQuestion> getComponentMasterConfigurations(List<Integer> configCodes);

	/**
	 * Get Component Context
	 * 
	 * @return
	 */
	public List<ComponentContext> getComponentContext();

	/**
	 * Get config Questions with setting> 0
	 * 
	 * @return
	 */
	List<ComponentConfigQuestion> getComponentConfigurationsHavingSettingNoGreaterThanZero();

	/**
	 * To save Component
	 * 
	 * @param componentMaster
	 * @return
	 */
	public ComponentMasterViewModel saveComponentMaster(ComponentMasterViewModel componentMaster);

	/**
	 * To soft delete componentMaster
	 * 
	 * @param componentOwnCode
	 */
	public void deleteComponentMaster(int componentOwnCode);

	/**
	 * To update componentMaster
	 * 
	 * @param componentMaster
	 * @return
	 */
	public ComponentMasterViewModel updateComponentMaster(ComponentMasterViewModel componentMaster);
	
	/**
	 * To delete all records of ComponentConfigQuestion
	 * 
	 * @param componentConfigQuestionOwncodes
	 */
	public void deleteConfigQuestion(List<Integer> componentConfigQuestionOwncodes);
	
	/**
	 * To check component use in any template or not
	 * @param componentOwnCode
	 * @return boolean
	 */
	public boolean checkComponentUseInTemplate(int componentOwnCode);
	
	/**
	 * Get list of template by module code
	 * 
	 * @param moduleCode
	 * @return
	 */
	public List<Map<String, Object>> getTemplate(int moduleCode, byte lineItemType);
	
	/**
	 * Get templatewise config list by template code
	 * 
	 * @param templateCode
	 * @param lineItemType
	 * @return
	 */
	public List<TemplateWiseComponentConfigAnsVM> getTemplateConfig(int templateCode, byte lineItemType, Integer docMasterCode, int moduleCode);
	
	/**
	 * Get DocMasterwise config list by doc master code
	 * 
	 * @param docMasterCode
	 * @param lineItemType
	 * @return
	 */
	public List<DocMasterwiseTemplateComponentConfigVM> getDocMasterConfig(int docMasterCode, byte lineItemType, int moduleCode, int configCode);
	
	/**
	 * For Get Related Component
	 * 
	 * @param componentOwnCode
	 * @return
	 */
	public List<RelatedComponentViewModel> getRelatedComponent(int componentOwnCode, boolean deleted);

	/**
	 * Get List of Standard Components
	 * 
	 * @return
	 */
	List<ComponentMaster> getStandardComponentMastersList(int moduleCode);
	
	/**
	 * Component list for attributes, per module.
	 */
	public List<ComponentMaster> getComponentListForAttributes(int moduleCode);
	
	/**
	 * To fetch list of componentMaster for Product category
	 * 
	 * @param componentOwnCodeList
	 * @return
	 */
	public List<ComponentMaster> getComponentMaster(final List<Integer> componentOwnCodeList);
	
	/**
	 * To get Component From Name
	 * 
	 * @param componentName
	 * @return
	 */
	
	public ComponentMaster getComponentFromName(String componentName);
	
	/**
	 * Configuration rows for a single document master.
	 */
	public List<DocMasterComponentConfigurationVM> getListOfComponentConfigurations(int docMasterOwnCode);
	
	/**
	 * Takes a List, so duplicate answers are passed through as given, unlike the Set-based saves
	 * below.
	 */
	boolean saveOrUpdateComponentConfigAns(List<ComponentConfigAns> componentConfigAnswers);

	/**
	 * Takes a Set, so entries equal under the entity's equals collapse to one before saving. The
	 * same holds for the next two methods.
	 */
	boolean saveOrUpdateComponentMaster(Set<ComponentMaster> componentMasterList);
	
	boolean saveOrUpdateRelatedComponent(Set<RelatedComponent> relatedComponentList);
	
	boolean saveOrUpdateComponentConfigQuestion(Set<ComponentConfigQuestion> componentConfigQuestionList);
	
	public boolean checkComponentNameExists(final String componentName, final int componentOwnCode);

	/**
	 * Short names are checked within one module, and the question's own code is passed along with
	 * the name.
	 */
	public boolean checkConfigQuesShortNameExists(final int moduleCode, final int configQuesOwnCode, final String configQuesShortName);
	
	boolean saveComponentConfigQuestion(ComponentConfigQuestionViewModel configQuestion);
	
	boolean updateComponentConfigQuestion(ComponentConfigQuestionViewModel configQuestion);
	
	public long ensureComponentCfgQuesUniqueConstraint(final int componentCfgQuesOwnCode, final String componentCfgQuesLongName);
	
	public long ensureComponentCfgQuesOwncode(final int componentOwnCode);
	
	/**
	 * Highest configuration question own code in use.
	 */
	public int getMaxComponentCfgQuesOwnCode();
	
	public List<Integer> getComponentCfgQuesOwnCode();

}
