package com.acme.document.service;

import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateLineitemBlock;
import com.acme.document.core.persistence.document.TemplateLineitemField;

import java.util.List;

/**
 * Reads line item blocks, line item fields and field configuration answers for one template or
 * several. The implementation scopes every read to the current tenant and application. Single-code
 * lookups return an empty list for codes of zero or less.
 */
public interface TemplateLineItemBlockService {


	/**
	 * This method get the line item block details for the template
	 *
	 * @param docTemplateCode of class int. this holds the template code
	 * @return returns the list of line item blocks for the template
	 */
	List<TemplateLineitemBlock> getLineItemBlocks(int docTemplateCode);



	/**
	 * This method gets the fields for the template
	 *
	 * @param docTemplateCode of class int.
	 * @return returns list of TemplateLineitemField which is the fields for the template
	 */
	List<TemplateLineitemField> getFields(int docTemplateCode);



	/**
	 * This method returns result set for configuration answer based on template
	 *
	 * @param docTemplateCode
	 * @return List of TemplateFieldConfigAns list
	 */
	List<TemplateFieldConfigAns> getConfigurationAnswers(int docTemplateCode);



	/**
	 * This method returns the line item blocks included in the template passed
	 *
	 * @param templateList
	 * @return List of TemplateLineitemBlock objects
	 */
	List<TemplateLineitemBlock> getLineItemBlocks(List<Integer> templateList);



	/**
	 * This method returns the line item listing included in the specified templates
	 *
	 * @param templateList List of templates
	 * @return List of TemplateLineitemField objects
	 */
	List<TemplateLineitemField> getLineitemFields(List<Integer> templateList);



	/****
	 * This method is used to get the lineItem Fields for the specified Template Code,Component Code
	 * and LineItem Block No
	 *
	 * @param docTempCode 		of the class int
	 * @param componentCode 	of the class int
	 * @param lineitemBlockNo 		of the class int
	 * @return TemplateLineitemField object
	 */
	TemplateLineitemField getTemplateLineitemDetails(int docTempCode, int componentCode,
			int lineitemBlockNo);

}
