package com.acme.document.service;

import com.acme.document.core.persistence.document.TemplateField;
import com.acme.document.core.persistence.document.TemplateLineitemBlock;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.document.TemplateUiGroup;
import com.acme.document.core.persistence.document.TemplateVoucherType;
import com.acme.document.data.model.TemplateFieldsVM;
import com.acme.document.data.model.TemplateLineItemBlocksVM;
import com.acme.document.data.model.TemplateLineItemFieldsVM;
import com.acme.document.data.model.TemplateUiGroupVM;
import com.acme.document.service.model.document.ComponentConfigurationsVM;
import com.acme.document.service.model.document.DocMasterComponentConfigurationVM;

import java.util.List;
import java.util.Map;

/**
 * Mapping and persistence helpers for the parts of a template. For UI groups, fields, line item
 * blocks and line item fields, methods come in pairs. A mapsTo method takes the company code, the
 * incoming view model, the existing entity and an operationType, and returns an entity. A
 * performCRUDActions method then takes operationType, that entity and a skipWarning flag, and
 * returns a boolean status. Voucher types differ: mapsToTemplateVoucherType receives the entity
 * itself as input, and saveUpdateOrDelTemplateVoucher takes the entity before operationType with
 * no skipWarning. The default value setters take the same operationType as an int and return an
 * int. getListOfComponentAndConfigurations and getTemplateLineItemBlocks look up by template code,
 * the first also by block number. saveOrUpdateRecordInTemplateFieldConfigAns picks save or update
 * from isEdit.
 */
public interface TemplateUtilityService {


	/****
	 *
	 * This method is used to validate the data for Template ui group
	 *
	 * @param compCode
	 * @param templateUIGroupInput      of the class TemplateUiGroupVM
	 * @param templateUIGroup     of the class TemplateUiGroup
	 * @return updated TemplateUiGroup Object
	 */
	TemplateUiGroup mapsToTemplateUiGroup(int compCode, TemplateUiGroupVM templateUIGroupInput,
			TemplateUiGroup templateUIGroup, int operationType);



	/****
	 *
	 * This method is used to Perform action(save or delete) for Template Ui Group
	 *
	 * @param operationType 		 of the class int
	 * @param templateUIGroupObj 		 of the class TemplateUiGroup
	 * @param skipWarning 		 of the class boolean
	 * @return status of operation
	 */
	boolean performCRUDActionsOnTemplateUiGroup(int operationType,
			TemplateUiGroup templateUIGroupObj, boolean skipWarning);



	/****
	 *
	 * This method is used to validate the data for Template Fields
	 *
	 * @param compCode
	 * @param templateFieldInput      of the class TemplateFieldsVM
	 * @param templateField     of the class TemplateField
	 * @return updated TemplateField Object
	 */
	TemplateField mapsToTemplateFields(int compCode, TemplateFieldsVM templateFieldInput,
			TemplateField templateField, int operationType);



	/****
	 *
	 * This method is used to Perform action(save or delete) for Template Fields
	 *
	 * @param operationType 		 of the class int
	 * @param templateFieldObj 		 of the class TemplateField
	 * @param skipWarning 		 of the class boolean
	 * @return status of operation
	 */
	boolean performCRUDActionsOnTemplateFields(int operationType, TemplateField templateFieldObj,
			boolean skipWarning);



	/****
	 *
	 * This method is used to validate the data for TemplateLineItemBlock
	 *
	 * @param compCode
	 * @param templateLineItemBlockInput      of the class TemplateLineItemBlocksVM
	 * @param templateLineItemBlock     of the class TemplateLineitemBlock
	 * @return updated TemplateLineitemBlock Object
	 */
	TemplateLineitemBlock mapsToTemplateLineItemBlock(int compCode,
			TemplateLineItemBlocksVM templateLineItemBlockInput,
			TemplateLineitemBlock templateLineItemBlock, int operationType);



	/****
	 *
	 * This method is used to Perform action(save or delete) for TemplateLineItemBlock
	 *
	 * @param operationType 		 of the class int
	 * @param templateLineitemBlockObj
	 * @param skipWarning 		 of the class boolean
	 * @return status of operation
	 */
	boolean performCRUDActionsOnTemplateLineItemBlock(int operationType,
			TemplateLineitemBlock templateLineitemBlockObj, boolean skipWarning);



	/****
	 *
	 * This method is used to validate the data for TemplateLineItemField
	 *
	 * @param compCode
	 * @param templateLineItemFieldInput      of the class TemplateLineItemFieldsVM
	 * @param templateLineItemFieldObj     of the class TemplateLineitemField
	 * @return updated TemplateLineitemField Object
	 */
	TemplateLineitemField mapsToTemplateLineItemFields(int compCode,
			TemplateLineItemFieldsVM templateLineItemFieldInput,
			TemplateLineitemField templateLineItemFieldObj, int operationType);



	/****
	 * This method is used to Perform action(save or delete) for TemplateLineItemFields
	 *
	 * @param operationType   of the class int
	 * @param templateLineItemFieldObj  of the class TemplateLineitemField
	 * @param skipWarning   of the class boolean
	 * @return status of operation
	 */
	boolean performCRUDActionsOnTemplateLineItemFields(int operationType,
			TemplateLineitemField templateLineItemFieldObj, boolean skipWarning);



	/****
	 * This method is used to get the UI Group List
	 *
	 * @param docTemplateCode      of the class int
	 * @param accessMode  		   of the class int
	 * @return list of ui groups
	 */
	List<Map<String, Object>> getUiGroupList(int docTemplateCode, int accessMode);



	/****
	 * This method is used get the list of Components and Configurations for the specified Template
	 * Code and Line item Block no.
	 *
	 * @param docTemplateCode of the class int
	 * @param lineItemBlockNo of the class int
	 * @return List of DocMasterComponentConfigurationVM objects
	 */
	List<DocMasterComponentConfigurationVM> getListOfComponentAndConfigurations(int docTemplateCode,
			int lineItemBlockNo);



	/***
	 * This method will either Save or Update a records in the TemplateFieldConfigAns relative to the input
	 * method parameters
	 *
	 * @param isEdit of the class boolean
	 * @param componentConfigList list of ComponentConfigurationsVM
	 * @return status of operation
	 */
	boolean saveOrUpdateRecordInTemplateFieldConfigAns(boolean isEdit,
			List<ComponentConfigurationsVM> componentConfigList);



	/***
	 * This method will return the LineItem Block Details for the specified Document Template Code
	 *
	 * @param docTemplateCode
	 * @return List<Map<String, Object>> Block Detailed list
	 */
	List<Map<String, Object>> getTemplateLineItemBlocks(final int docTemplateCode);



	/****
	 *
	 * This method is used to validate the data for TemplateVoucherType
	 *
	 * @param compCode
	 * @param templateVoucherTypeInput      of the class TemplateVoucherType
	 * @param operationType                  of the class int (Add, Edit, Delete)
	 * @return updated TemplateVoucherType Object
	 */
	TemplateVoucherType mapsToTemplateVoucherType(final int compCode,
			TemplateVoucherType templateVoucherTypeInput, final int operationType);



	/****
	 * This method is used to Perform action(save, update or delete) for Template Voucher Type
	 *
	 * @param templateVoucherType 	of the class TemplateVoucherType
	 * @param operationType         of the class int (Add, Edit, Delete)
	 * @return status of operation
	 */
	boolean saveUpdateOrDelTemplateVoucher(TemplateVoucherType templateVoucherType,
			int operationType);



	/**
	 * This method is used to set Header level default values with respect to Document Template.
	 *
	 * @param tmplCode 			the tmpl code
	 * @param docTemplateCode 		the doc template code
	 * @param operationType 			the operation type
	 * @return the tmpl field default values
	 */
	int setDocLevelDefaultVals(int tmplCode, int docTemplateCode, int operationType);



	/**
	 * This method is used to Set Line Item level default values with respect to Document
	 * Template.
	 *
	 * @param tmplCode 			the tmpl code
	 * @param docTemplateCode 		the doc template code
	 * @param blockNo 			the block no
	 * @param operationType 			the operation type
	 * @return the tmpl li field default values
	 */
	int setDocLineItemDefaultVals(int tmplCode, int docTemplateCode, int blockNo,
			int operationType);

}
