package com.acme.document.service;

import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateLineitemField;

import java.util.List;

/**
 * Read access to template header fields, line item fields and field configuration answers, by one
 * template code or a list of codes. The implementation limits every result to the current tenant
 * and application.
 */
public interface TemplateFieldService {


	/**
	 * This method will return list of Template header level fields
	 *
	 * @param documentTemplateCode is a Document Template Code
	 * @return List of TemplateField
	 */
	List<TemplateField> getDocTemplateFields(int documentTemplateCode);



	/**
	 * This method will return list of Template lineitem fields
	 *
	 * @param docTemplateCode is a Document Template Code
	 * @return List of TemplateLineitemField
	 */
	List<TemplateLineitemField> getLineItemFields(int docTemplateCode);



	/**
	 * This method will return the field configuration answers
	 *
	 * @param docTemplateCode is a Document Template Code
	 * @return List of TemplateFieldConfigAns
	 */
	List<TemplateFieldConfigAns> getFieldConfigAnswers(int docTemplateCode);



	/**
	 * This method will return all fields for the template list passed
	 *
	 * @param templateList List of document template codes
	 * @return List of TemplateField objects
	 */
	List<TemplateField> getDocTemplateFields(List<Integer> templateList);



	/**
	 * This method will return all field configuration answers for the template list specified
	 *
	 * @param templateCodeList List of Template codes
	 * @return List of TemplateFieldConfigAns
	 */
	List<TemplateFieldConfigAns> getFieldConfigAnswersList(List<Integer> templateCodeList);


}
