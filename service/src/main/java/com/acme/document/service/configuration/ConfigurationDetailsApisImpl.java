/*
 * Looks up the component configured on a template field or line-item field, reads that component's
 * configuration questions for the current tenant, and builds one view model for each question that
 * has a stored answer. getConfigurationDetails drives the flow: one query resolves the component
 * code, getQuestionDeatils lists the questions ordered by own code, and the private
 * getConfigurationAns runs one answer query per question against either the template-level or the
 * document-master-level answer table. All queries go through the injected repository, which also
 * supplies the tenant and application codes.
 */
package com.acme.document.service.configuration;

import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.widgetmenu.ComponentConfigurationAnswerViewModel;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
class ConfigurationDetailsApisImpl extends BaseTransactionServiceForDocument implements ConfigurationDetailsApis {

	private DocumentDataRepository documentDataRepository;

	@Autowired
	public ConfigurationDetailsApisImpl(DocumentDataRepository documentDataRepository) {
		this.documentDataRepository = documentDataRepository;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List<ComponentConfigurationAnswerViewModel> getConfigurationDetails(int fieldNo, int templateCode,
			int documentMasterCode, int lineItemBlockNo) {

		StringBuilder queryString = new StringBuilder();
		List<ComponentConfigurationAnswerViewModel> configurationModels = new ArrayList<>();
		// A block number of exactly 1 selects the line-item field table, which is also keyed by
		// block number; any other value, such as 0 or 2, reads the plain template field table.
		if(lineItemBlockNo != 1) {
			queryString.append("select componentCode from TemplateField  where  id.documentTemplateCode =:templateCode and id.fieldNo =:fieldNo  and id.tenantCode =:tenantCode and id.applicationCode =:applicationCode");
		}else {
			queryString.append("select componentCode from TemplateLineitemField  where  id.documentTemplateCode =:templateCode and id.fieldNo =:fieldNo  and id.lineItemBlockNo =:lineItemBlockNo and id.tenantCode =:tenantCode and id.applicationCode =:applicationCode");
		}
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("templateCode", templateCode);
		hqlQuery.setParameter("fieldNo", fieldNo);
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("applicationCode", documentDataRepository.getTenantIdentity().getApplicationCode());
		// The block parameter is bound only in the branch that put its placeholder into the query
		// string, so the bound names always match the chosen query.
		if (lineItemBlockNo == 1) {
			hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		}
		
		// uniqueResult expects at most one matching row; the cast unboxes it, so a field with no
		// row gives null and throws NullPointerException here instead of returning an empty list.
		int componentCode=(int) hqlQuery.uniqueResult();
	
		List<Object[]> tempconfigurationModel = getQuestionDeatils(componentCode);
		ComponentConfigurationAnswerViewModel componModel = null;
		// Each row is [ownCode, shortName, allowToChangeAtUserLevel], in the column order selected
		// by getQuestionDeatils.
		for (Object[] objects : tempconfigurationModel) {
			componModel = getConfigurationAns(objects, fieldNo, templateCode, documentMasterCode, lineItemBlockNo,"TemplateFieldConfigAns");
			// The template-level answer is always fetched first; when column 2 is true it is
			// replaced by the document-master answer, even when that lookup returns null, in which
			// case the question is dropped.
			if (objects[2].equals(true)) { // check "allow change at user
											// level"
											// condition
				componModel = getConfigurationAns(objects, fieldNo, templateCode, documentMasterCode, lineItemBlockNo,
						"DocMasterFieldConfigAns");
			}
			// Questions without a stored answer give null and are skipped, so the result can be
			// shorter than the question list or empty.
			if (componModel != null) {
				configurationModels.add(componModel);
			}
		}

		return configurationModels;
	}

	/**
	 * Returns every question row for the component within the current tenant, ordered by ownCode,
	 * as untyped arrays whose column positions the callers index directly.
	 */
	@Override
	public List<Object[]> getQuestionDeatils(int componentCode) {
		StringBuilder queryString = new StringBuilder();
		List<Object[]> object ;
		queryString.append(
				"select id.ownCode as ownCode,shortName as shortName,allowToChangeAtUserLevel  as allowToChangeAtUserLevel  from ComponentConfigQuestion  where componentCode =:componentCode and id.tenantCode =:tenantCode order by ownCode");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		hqlQuery.setParameter("componentCode", componentCode);

		// Any failure while running the query is rethrown as AcmeException, carrying the original
		// exception's text.
		try {
			object = (List<Object[]>) hqlQuery.list();
		} catch (Exception ex) {
			throw new AcmeException(" array Index " + ex);
		}

		return object;
	}
	

	/**
	 * Builds one answer query: DocMasterFieldConfigAns is keyed by document master code alone, any
	 * other table by template code plus tenant, and a block number above 1 adds a block filter.
	 * For example, TemplateFieldConfigAns with block 3 filters on template code, tenant, field
	 * number, configuration code and block number. The value and lookup aliases are mapped onto
	 * the view model's properties.
	 */
	@SuppressWarnings("unlikely-arg-type")
	private ComponentConfigurationAnswerViewModel getConfigurationAns(Object[] objects, int fieldNo, int templateCode,
			int documentMasterCode, int lineItemBlockNo, String tableName) {
		ComponentConfigurationAnswerViewModel tempConfigurationModel;
		String queryString1 = "";
		String docString = "";
		if (tableName.compareTo("DocMasterFieldConfigAns") == 0) {
			docString = " id.documentMasterCode = :documentMasterCode ";
		} else {
			docString = " id.documentTemplateCode = :templateCode and id.tenantCode=:tenantCode";
		}

		if (lineItemBlockNo > 1) {
			queryString1 = " and id.lineItemBlockNo =:lineItemBlockNo";
		}
		StringBuilder queryString = new StringBuilder(350);
		queryString.append("select  answerValue as value ,answerLookupValue as lookup  from ").append(
				tableName.trim() + " where " + docString.trim() + " and id.fieldNo =:fieldNo and id.configurationCode =:configurationCode ")
				.append(queryString1.trim() + " order by id.fieldNo");
		Query hqlQuery = documentDataRepository.createQuery(queryString.toString());
		hqlQuery.setParameter("fieldNo", fieldNo);
		// The question's own code (column 0) is the configuration code that answers are stored
		// under.
		hqlQuery.setParameter("configurationCode", objects[0]);
		// Parameters are bound with the same tests used to build the string, so each placeholder
		// receives exactly one value.
		if (tableName.compareTo("DocMasterFieldConfigAns") == 0) {
			hqlQuery.setParameter("documentMasterCode", documentMasterCode);
		} else {

			hqlQuery.setParameter("templateCode", templateCode);
			hqlQuery.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());

		}
		if (lineItemBlockNo > 1) {
			hqlQuery.setParameter("lineItemBlockNo", lineItemBlockNo);
		}

		hqlQuery.setResultTransformer(Transformers.aliasToBean(ComponentConfigurationAnswerViewModel.class));
		tempConfigurationModel = (ComponentConfigurationAnswerViewModel) hqlQuery.uniqueResult();
		
		// The short name comes from the question row (column 1), not from the answer table, and is
		// set only when an answer was found.
		if (tempConfigurationModel != null) {
			tempConfigurationModel.setShortName(objects[1].toString());

		}
		
		
		return tempConfigurationModel;
	}

}
