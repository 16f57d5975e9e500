/*
 * Resolves the codes an export needs by running HQL queries through the document data repository.
 * Document own codes lead to distinct template codes and document master codes, template codes
 * lead to the component codes used in template fields and line-item fields, and document master
 * codes lead to tagged voucher master codes; each lookup returns the kind of codes that another
 * lookup takes as input. Component codes are then turned into export component objects, each
 * carrying its configuration questions. The tenant identity read from the repository scopes the
 * document queries by company and tenant, and the field queries by application and tenant.
 */
package com.acme.document.service.conversion;

import com.acme.common.core.component.TenantIdentity;
import com.acme.document.core.persistence.document.ComponentConfigQuestion;
import com.acme.document.core.persistence.document.ComponentMaster;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.ComponentMasterService;
import com.acme.document.service.conversionService.ExportedData;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExportDataServiceImpl extends BaseTransactionServiceForDocument implements ExportDataService {

	/**
	 * Source of the tenant identity and of every HQL query object built in this class.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	@Autowired
	private ComponentMasterService componentMasterService;

	@Override
	public List<Integer> getListTemplateCode(List<Long> ownCodes) {

		List<Integer> templateList = new ArrayList<Integer>();
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		// distinct removes repeats, so many documents built on one template yield that template
		// code only once: own codes 10, 11 and 12 on templates 3, 3 and 5 give [3, 5]. Own codes
		// that belong to another company or tenant contribute nothing.
		String queryString = "select distinct(documentTemplateCode) from DocumentMain  where ownCode in(:ownCodes) and compCode=:compCode  and tenantCode=:tenantCode ";
		// Parameters are bound by name, and setParameterList expands the own code list into the in
		// clause.
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameterList("ownCodes", ownCodes);
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		templateList = hqlQuery.list();
		return templateList;

	}

	@Override
	public List<ExportedData.TemplateData.Component> getComponentMaster(List<Integer> componentCodes) {

		// Results follow the order of the component masters returned by the component master
		// service.
		List<ExportedData.TemplateData.Component> exportComponentList = new ArrayList<ExportedData.TemplateData.Component>();
		List<ComponentMaster> componentList = new ArrayList<ComponentMaster>();
		List<ComponentConfigQuestion> componentConfigQueList = new ArrayList<ComponentConfigQuestion>();
		/*
		 * To get component master Objects from componentCodes
		 */
		componentList = componentMasterService.getComponentMaster(componentCodes);
		/*
		 * To get list of component configuration questions from component
		 * master
		 */
		componentConfigQueList = componentMasterService.getComponentMasterConfigurations(componentCodes);
		/*
		 * copy properties from list of componentMaster object to list of
		 * component objects
		 */
		for (ComponentMaster componentMaster : componentList) {
			// One export component per master entity; the component code is taken from the
			// entity's composite id, not from a plain column.
			ExportedData.TemplateData.Component component = new ExportedData.TemplateData.Component();
			component.setApplicationCode(componentMaster.getApplicationCode());
			component.setComponentType(componentMaster.getComponentType());
			component.setComponentName(componentMaster.getComponentName());
			component.setComponentPosition(componentMaster.getComponentPosition());
			component.setEntryStatus(componentMaster.getEntryStatus());
			component.setPlaceHolder(componentMaster.getPlaceHolder());
			component.setDataType(componentMaster.getDataType());
			component.setEntryFormat(componentMaster.getEntryFormat());
			component.setEntryMode(componentMaster.getEntryMode());
			component.setChoiceList(componentMaster.getChoiceList());
			component.setLookupMasterType(componentMaster.getLookupMasterType());
			component.setPickListType(componentMaster.getPickListType());
			component.setCustomComponentDescription(componentMaster.getCustomComponentDescription());
			component.setHelpString(componentMaster.getHelpString());
			component.setInputMask(componentMaster.getInputMask());
			component.setDecimalPlaces(componentMaster.getDecimalPlaces());
			component.setTakeFieldNameAsContext(componentMaster.isTakeFieldNameAsContext());
			component.setWidth(componentMaster.getWidth());
			component.setTag(componentMaster.getTag());
			component.setActive(componentMaster.getActive());
			component.setEngineCode(componentMaster.getEngineCode());
			component.setDescription(componentMaster.getDescription());
			component.setComponentCode(componentMaster.getId().getComponentCode());

			List<ExportedData.TemplateData.Component.ComponentConfigQue> componentQuestionList = new ArrayList<ExportedData.TemplateData.Component.ComponentConfigQue>();
			// Every question is compared with every component, so the cost grows as components
			// times questions. A question attaches to the component with the same code, and a
			// question whose code matches no loaded component is left out.
			for (ComponentConfigQuestion CompConQuestion : componentConfigQueList) {
				if (component.getComponentCode() == CompConQuestion.getComponentCode()) {
					ExportedData.TemplateData.Component.ComponentConfigQue componentConfigQuestions = new ExportedData.TemplateData.Component.ComponentConfigQue();
					componentConfigQuestions.setOwnCode(CompConQuestion.getId().getOwnCode());
					componentConfigQuestions.setComponentCode(CompConQuestion.getComponentCode());
					componentConfigQuestions.setQuestion(CompConQuestion.getQuestion());
					componentConfigQuestions.setDataType(CompConQuestion.getDataType());
					componentConfigQuestions.setEntryFormat(CompConQuestion.getEntryFormat());
					componentConfigQuestions.setEntryMode(CompConQuestion.getEntryMode());
					componentConfigQuestions.setChoiceList(CompConQuestion.getChoiceList());
					componentConfigQuestions.setLookupMasterType(CompConQuestion.getLookupMasterType());
					componentConfigQuestions.setAllowToChangeAtUserLevel(CompConQuestion.isAllowToChangeAtUserLevel());
					componentConfigQuestions.setShortName(CompConQuestion.getShortName());
					componentConfigQuestions.setSettingNo(CompConQuestion.getSettingNo());
					componentConfigQuestions.setGroupingTag(CompConQuestion.getGroupingTag());
					componentQuestionList.add(componentConfigQuestions);
				}
			}
			// The list is set even when it is empty, so each exported component carries a non-null
			// question list.
			component.setComponentConfigQue(componentQuestionList);
			exportComponentList.add(component);
		}
		return exportComponentList;
	}

	@Override
	public List<Integer> getListComponentCode(List<Integer> templateList) {
		List<Integer> componentList = new ArrayList<Integer>();
		List<Integer> componentLineList = new ArrayList<Integer>();
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		/*
		 * To get list of componentCode from TemplateField where template code is
		 * in template list
		 */
		String queryString = " select distinct(componentCode) from TemplateField  where id.applicationCode=:applicationCode  and id.tenantCode=:tenantCode  and id.documentTemplateCode in(:templateList) ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameterList("templateList", templateList);
		hqlQuery.setParameter("applicationCode", tenantcIdentity.getApplicationCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		componentList = hqlQuery.list();
		/*
		 * To get list of componentCode from TemplateLineitemField where template
		 * code is in template list
		 */
		String queryString1 = " select distinct(componentCode) from TemplateLineitemField  where id.applicationCode=:applicationCode  and id.tenantCode=:tenantCode  and id.documentTemplateCode in(:templateList) ";
		hqlQuery = documentDataRepository.createQuery(queryString1);
		hqlQuery.setParameterList("templateList", templateList);
		hqlQuery.setParameter("applicationCode", tenantcIdentity.getApplicationCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		componentLineList = hqlQuery.list();
		/*
		 * To combine both lists of componentCode obtained
		 */
		componentList.addAll(componentLineList);
		return componentList;
	}

	@Override
	public List<Integer> getDocMasterCodes(List<Long> ownCodes) {
		List<Integer> docMasterList = new ArrayList<Integer>();
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		// Same filter as the template lookup, but it returns the distinct document master codes of
		// those documents.
		String queryString = " select distinct(documentMasterCode) from DocumentMain  where ownCode in(:ownCodes) and compCode=:compCode  and tenantCode=:tenantCode ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameterList("ownCodes", ownCodes);
		hqlQuery.setParameter("compCode", tenantcIdentity.getCompCode());
		hqlQuery.setParameter("tenantCode", tenantcIdentity.getTenantCode());
		docMasterList = hqlQuery.list();

		return docMasterList;

	}

	@Override
	public List<Integer> getVoucherCodes(List<Integer> docCodes) {
		List<Integer> voucherCodeList = new ArrayList<Integer>();
		documentDataRepository.getTenantIdentity();
		// Selects the distinct voucher master codes tagged to any of the given document masters,
		// matched on the master code held in the tag's composite id.
		String queryString = " select distinct(voucherMasterCode) from DocMasterVoucherTag  where id.documentMasterCode in(:docMasterCodes) ";
		Query hqlQuery = documentDataRepository.createQuery(queryString);
		hqlQuery.setParameterList("docMasterCodes", docCodes);
		voucherCodeList = hqlQuery.list();
		return voucherCodeList;
	}

}
