package com.acme.document.service;

import com.acme.common.core.customenum.Navigation;
import com.acme.document.core.persistence.document.Template;
import com.acme.document.core.persistence.document.TemplateContext;
import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateFieldConfigAns;
import com.acme.document.core.persistence.document.TemplateId;
import com.acme.document.core.persistence.document.TemplateLineitemBlock;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.document.TemplateType;
import com.acme.document.core.persistence.document.TemplateUiGroup;
import com.acme.document.core.persistence.document.TemplateVoucherType;
import com.acme.document.service.model.document.DtVoucherTypeViewModel;
import com.acme.document.service.model.document.TemplateFieldViewModel;
import com.acme.document.service.model.document.TemplateLineItemFieldViewModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Persistence and lookup of document templates and their parts: header fields, line item blocks
 * and fields, UI groups, field configuration answers, voucher types and contexts.
 */
public interface TemplateService {

	/**
	 * Each saveOrUpdate method takes a set of one entity type and reports the outcome as a
	 * boolean.
	 */
	boolean saveOrUpdateTemplateLineitemField(Set<TemplateLineitemField> tmplLineitemField);

	boolean saveOrUpdateTemplateLineitemBlock(Set<TemplateLineitemBlock> templateLineitemBlock);

	boolean saveOrUpdateTemplateField(Set<TemplateField> templateFieldList);

	boolean saveOrUpdateTemplateUiGroup(Set<TemplateUiGroup> tmplUIGroupTemplateSet);

	boolean saveOrUpdateTemplateFieldConfigAns(Set<TemplateFieldConfigAns> tmplFieldConfigAnsSet);

	boolean saveOrUpdateTemplateVoucherType(Set<TemplateVoucherType> tmplVoucherType);

	boolean saveOrUpdateTemplate(Set<Template> templateSet);

	/**
	 * The tenant code is passed in explicitly here rather than taken from the current identity.
	 * userData carries caller data as a map.
	 */
	Map<String, Object> getTemplateData(String templateName, int tenantCode, Map<String, Object> userData);

	/**
	 * templateCode is a boxed Integer, so callers may pass null. Results come back as maps, not
	 * entities.
	 */
	List<Map<String, Object>> getTemplateFields(Integer templateCode);

	/**
	 * This method used to get document template based on template code.
	 *
	 * @param docTemplateCode of class int
	 * @return Template
	 */
	Template getDocTemplate(int docTemplateCode);

	/**
	 * This method used to get document template based on template codes.
	 *
	 * @param templateCodeList of class List<Integer>
	 * @return list of Template
	 */
	List<Template> getDocTemplatesList (List<Integer> templateCodeList);

	/**
	 *
	 * This method will save changes made to template
	 *
	 * @param curTemplate is a Template to be saved
	 * @return Template
	 */
	Template modifyTemplate (Template curTemplate);


	/**
	 * This method will toggle (change) template activation status and commit it to database
	 *
	 * @param docTemplateCode is a template code
	 * @param activation is a boolean, 0 - not active and 1 - active
	 * @param autoPopulate is a to be auto populated in related documents
	 * @return boolean which is true if successful and false if there is a failiure
	 */
	boolean toggleTemplateActivation(int docTemplateCode, boolean activation, boolean autoPopulate);



	/**
	 * This method will delete the specified template
	 *
	 * @param templateCode of class int,  specified template code
	 * @param compCode of class int, company code
	 * @return boolean
	 */
	boolean deleteTemplate(int templateCode, int compCode);



	/**
	 * This method will delete fields for the specified template. It will delete only header level
	 * fields not line item fields.
	 *
	 * @param documentTemplateCode of class int
	 * @return boolean
	 */
	boolean deleteTemplateFields(int documentTemplateCode);

	/**
	 * Overload that takes a list of field numbers for one template, as opposed to the int overload
	 * documented as deleting all header fields.
	 */
	boolean deleteTemplateFields(List<Integer> fieldNos, Integer documentTemplateCode);



	/**
	 * This method will save or modify a template field
	 *
	 * @param field
	 * @return TemplateField
	 */
	TemplateField saveOrModifyTemplateField(TemplateField field);



	/**
	 * Deleting the line item correspond its template code from the database
	 *
	 * @param documentTemplateCode
	 * @return boolean
	 */
	boolean deleteTemplateLineItemFields(int documentTemplateCode);

	/**
	 * Overload that takes a list of field numbers for one template, as opposed to the int overload
	 * that takes only the template code.
	 */
	boolean deleteTemplateLineItemFields(List<Integer> fieldNos, Integer documentTemplateCode);



	/**
	 * Deleting the line item block
	 *
	 * @param templateCode, templateCode
	 * @param blockNo, blockNo
	 * @return boolean
	 */
	boolean deleteTemplateLineItemBlocks(int templateCode, int blockNo);



	/**
	 * This method is used to save the list of line items to the database
	 *
	 *
	 */
	void saveLineItemBlocks(List<TemplateLineitemBlock> lineItemBlockList, int compCode);



	/**
	 * This method is used to delete the ui groups of the template
	 *
	 * @param documentTemplateCode
	 * @return boolean
	 */
	boolean deleteTemplateUiGroups(int documentTemplateCode);






	/**
	 * This API will save changes made to a template field configuration answers
	 *
	 * @param configAnswer is a template field configuration answers to be saved
	 * @return document template field configuration answers object
	 */
	TemplateFieldConfigAns saveOrModifyTemplateFieldConfigAnswers(TemplateFieldConfigAns configAnswer);



	/**
	 * This method will delete field configuration answers for fields of the specified document template
	 * from the mapping table
	 *
	 * @param documentTemplateCode
	 *
	 * @return boolean
	 *          true if record is deleted else return false
	 */
	boolean deleteTemplateFieldConfigAnswers(int documentTemplateCode);



	/**
	 * No-argument overload of getDocTemplatesList. It takes no template codes to filter by.
	 */
	List<Template> getDocTemplatesList();


	/**
	 * This method will return list of document template contexts, in which the document template
	 * will work
	 *
	 * @param docTemplateCode is a document template code
	 * @return List of Template Context
	 */
	List<TemplateContext> getDocTemplateContext(int docTemplateCode);



	/**
	 * Single-template form. A list overload below takes several template codes.
	 */
	List<TemplateUiGroup> getDocTemplateUiGroups(int docTemplateCode);



	/**
	 * Single-template form. A list overload below takes several template codes.
	 */
	List<TemplateVoucherType> getTemplateVoucherTypes(int docTemplateCode);



	/**
	 * Returns the template code for the navigation that is being performed
	 * @param currentTemplate of type int
	 * @param navigation of type Navigation
	 * @return integer which is the template code
	 */
	int getTemplateCode(int currentTemplate,Navigation navigation);



	/**
	 * This method saves the Component Ui groups in Template Ui groups and returns operation status
	 * <p>
	 * In this method existing Template ui groups will be deleted from db and added again
	 * </p>
	 * @param templateCode {@code int}
	 * @param tmplUIGroups Template ui groups
	 * @param compCode {@code int}
	 * @return operation status
	 */
	boolean saveTemplateUiGroups(final int templateCode,final List<TemplateUiGroup> tmplUIGroups,final int compCode);

	/**gets All Templates
	 *
	 * @return template list
	 */
	List<Template> getPartialTemplates(boolean isInterchnageTmpl);
	/**gets All Template types
	 *
	 * @return template types
	 */
	List<TemplateType> getTemplateTypes();
	/**gets All Sample Templates
	 *
	 * @return template List
	 */
	List<Template> getSampleTemplatesForCopy();
	/**
	 * Takes the template codes to copy and reports the outcome as a boolean.
	 */
	boolean copySampleTemplate(List<Integer> tmlCodesList);
	/**
	 * This method used to get template ui groups based on template codes.
	 *
	 * @param templateCodeList of class List<Integer>
	 * @return list of tmlUIGroups
	 */
	List<TemplateUiGroup> getDocTemplateUiGroups(List<Integer> templateCodeList);
	/**
	 * List form of getTemplateVoucherTypes(int).
	 */
	List<TemplateVoucherType> getTemplateVoucherTypes(List<Integer> templateCodeList);

	/**
	 * Takes the incoming data map, the template and its id, plus a subprocess value, and returns a
	 * Template.
	 */
	Template entityMapper(Map<String, Object> tmplData,Template template,TemplateId templateId, int subprocess);
	/**
	 * This method used to get template based on template name.
	 *
	 * @param name of Template.
	 * @return Template
	 */
	Template getTemplateByName(String name);


	/**
	 * This method used to get voucher type detail based on vouchertypecode .
	 *
	 * @param vouctypecode of class int.
	 * @return String - VouchTypeDesc return the voucher type description.
	 */
	String getVouchTypeDesc(int vouctypecode);

	/**
	 * This method Deletes all records in template voucher type.
	 *
	 * @param docTemplateCode for the template to be deleted.
	 * @return True or false
	 */

	boolean deleteTemplateVouchTypes(int docTemplateCode);

	/**
	 * This method The list of TemplateVoucherType will
	 * be persisted to database , if not exist will be saved else updated.
	 *
	 * @param tempLineItems the list of TemplateVoucherType to be persisted.
	 * @param documentTemplateCode the template to which the <tt>tempLineItems</tt> supposed to be associated
	 * @return True or false
	 */
	boolean saveTemplateVouchTypes(List<DtVoucherTypeViewModel> tempLineItems,
			int documentTemplateCode);

	/**
	 * This method persists the TemplateVoucherType to database.
	 *
	 * @param voucherType the TemplateVoucherType to be persisted.
	 */ 
	TemplateVoucherType saveTemplateVoucherType(TemplateVoucherType voucherType);

	/**
	 *
	 * This method gets all lineItemBlockNo from TemplateLineItemFields
	 *
	 * @param templateCode is a Template Code
	 * @return List<Integer> lineItemBlockNo list
	 */
	List<Integer> getLineItemBlockNoList(int templateCode);

	/**This method remove Field From Line Item
	 *
	 * @param lineitem TemplateLineitemField field to remove
	 */
	void deleteTemplateLineItemField(TemplateLineitemField lineitem);

	/**This method save Change on Single Line Item
	 *
	 * @param lineitem TemplateLineitemField field to change
	 */
	void changeTemplateLineItemField(TemplateLineitemField lineitem);

	/**This method add Field to Single LineItem
	 *
	 * @param lineitem TemplateLineitemField field to Add
	 */
	void addTemplateLineItemField(TemplateLineitemField lineitem);

	/**
	 * This method performs actions on all fields and lineItems of template
	 *
	 * @param tempLineItemFields List<TemplateLineItemFieldViewModel> list
	 * @param templateCode is a template Code
	 * @param lineItemBlockNo is a to be changed
	 */
	void performActionsOnTemplateLineItemFields(List<TemplateLineItemFieldViewModel> tempLineItemFields,int templateCode,int lineItemBlockNo);

	/**
	 * This method saves the template line item fields in the given ui group
	 *
	 * @param fieldsViewModel of class TemplateFieldViewModel
	 * @param templateCode is a template Code
	 * @param uiGroupName is a ui group name
	 */
	void saveTemplateLineItemFieldsInUIGroup(final TemplateFieldViewModel fieldsViewModel,int templateCode,String uiGroupName);
	/**
	 * This API will ensure the field , field-config-ans, udf col and udf table
	 * are in place for the udf fields included in an input voucher. This test
	 * is required to make call in import service/API so that relevant entities
	 * are loaded properly for voucher creation.
	 *
	 * @param dataMap is a master type map
	 * @return result - status of operation
	 */
	long ensureTplFieldCfgAns(Map<String, Object> dataMap);

	/**
	 * Single-template form of saveOrUpdateTemplate. isNew is supplied by the caller and the
	 * boolean reports the outcome.
	 */
	boolean saveOrUpdateTemplate(Template from, boolean isNew);
}
