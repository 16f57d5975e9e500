/*
 * Converts master field definitions both ways between the view model used by callers and the
 * persisted MasterFieldDefinition entity. mapsToEntity is static and copies view model fields one
 * to one. It encodes choice lists as pipe-joined "key.value" strings and related fields as
 * entities that carry only an id. mapsToViewModel is an instance method because it needs the
 * injected beans. It fills in missing defaults, decodes choice lists with makeChoiceList, builds a
 * pick list definition for master-lookup fields, and loads related field names for the current
 * tenant.
 */
package com.acme.document.service.model.master;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.customenum.DataType;
import com.acme.common.core.customenum.EntryMode;
import com.acme.common.core.customenum.EntryStatus;
import com.acme.document.core.persistence.master.MasterDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinition;
import com.acme.document.core.persistence.master.MasterFieldDefinitionId;
import com.acme.document.core.persistence.master.PickListMaster;
import com.acme.document.core.persistence.master.RelatedFields;
import com.acme.document.core.persistence.master.RelatedFieldsId;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.data.repository.master.PickListRepository;
import com.acme.document.service.master.MasterDefinitionForPersistence;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MasterFieldDefinitionModelMapper {

	/**
	 * Used only when a master-lookup field has no own pick list but has a lookup master; it builds
	 * the pick list definition from that linked MasterDefinition.
	 */
	@Autowired
	PickListDefinitionMapper pickListMapper;
	
	/**
	 * Gives the application and tenant codes that mapsToViewModel puts into the ids it uses to
	 * load related field definitions.
	 */
	@Autowired
	private TenantIdentity tenantIdentity;

	/**
	 * Queried by own pick list code and lookup master type when a master-lookup field has a
	 * positive own pick list code.
	 */
	@Autowired
	private PickListRepository pickListRepository;
	
	/**
	 * Loads each related field's definition by its full id so its field name can be shown.
	 */
	@Autowired
	private DocumentDataRepository documentData;

	/**
	 * Making String for ChoiceList
	 */
	private static String makeStringFromChoiceList(List<ChoiceListElementModel> listOfElements) {

		String choiceListString = "";
		int count = 0;
		for (ChoiceListElementModel choiceListElementModel : listOfElements) {
			// Every element ends with a pipe, and from the second element on another pipe is added
			// first. So (1,Yes) and (2,No) give "1.Yes||2.No|", and an empty list gives "".
			// makeChoiceList skips the empty piece this leaves between elements.
			if (++count > 1) {
				choiceListString = choiceListString.concat("|");
			}
			// Key and value must not be null, as String.concat throws NullPointerException on a
			// null argument.
			choiceListString = choiceListString.concat(choiceListElementModel.getKey()).concat(".")
					.concat(choiceListElementModel.getValue()).concat("|");
		}
		return choiceListString;
	}

	/**
	 * Mapping MasterFieldDefinitionViewModel to MasterFieldDefinition
	 */
	public static MasterFieldDefinition mapsToEntity(MasterFieldDefinitionViewModel fieldDefinitionViewModel,
													MasterDefinitionForPersistence masterDefinition) {

		MasterFieldDefinition masterFieldDefination = new MasterFieldDefinition();
		masterFieldDefination.setDefaultValue(fieldDefinitionViewModel.getDefaultValue());
		masterFieldDefination.setAllowNonAlphaNumericCharactersEntry(fieldDefinitionViewModel.getAllowAlphaNumericText());
		masterFieldDefination.setAngularDirective(fieldDefinitionViewModel.getAngularDirective());
		// With no choice list in the view model, the entity's choice list is left unset instead of
		// becoming an empty string.
		if (fieldDefinitionViewModel.getChoiceList() != null) {
			masterFieldDefination.setChoiceList(makeStringFromChoiceList(fieldDefinitionViewModel.getChoiceList()));
		}
		// mapsToViewModel writes data type, entry mode and entry status as enum ordinals, and
		// these static lookups turn the view model's numbers back into enums.
		masterFieldDefination.setDataType(DataType.getDataType(fieldDefinitionViewModel.getDataType()));
		masterFieldDefination.setFixed(fieldDefinitionViewModel.isFixed());
		masterFieldDefination.setEntryMode(EntryMode.getEntryMode(fieldDefinitionViewModel.getEntryMode()));
		masterFieldDefination.setDisplayFormat(fieldDefinitionViewModel.getDisplayFormat());
		masterFieldDefination.setEntrySequenceNo(fieldDefinitionViewModel.getEntrySequenceNo());
		masterFieldDefination.setFieldName(fieldDefinitionViewModel.getFieldName());
		// This value is provisional: the getIsRequired call further down sets the flag that is
		// stored.
		masterFieldDefination.setRequired(true);
		// mapsToViewModel turns these BigDecimals back into floats through their string form.
		masterFieldDefination.setMaxValue(BigDecimal.valueOf(fieldDefinitionViewModel.getMaxValue()));
		masterFieldDefination.setMinValue(BigDecimal.valueOf(fieldDefinitionViewModel.getMinValue()));
		if(fieldDefinitionViewModel.getSecondLanguageChoiceList() != null){
			masterFieldDefination.setSecondLanguageChoiceList(makeStringFromChoiceList(fieldDefinitionViewModel.getSecondLanguageChoiceList()));
		}
		masterFieldDefination.setLength(fieldDefinitionViewModel.getInputLength());
		masterFieldDefination.setToolTip(fieldDefinitionViewModel.getTooltip());
		masterFieldDefination.setUiColumnNo(fieldDefinitionViewModel.getUiColumnNo());
		// This method sets only master type and field number in the id; application and tenant
		// codes are not set here.
		MasterFieldDefinitionId id = new MasterFieldDefinitionId();
		id.setMasterType(masterDefinition.getMasterType());
		id.setFieldNo(fieldDefinitionViewModel.getFieldNo());
		masterFieldDefination.setFieldName(fieldDefinitionViewModel.getFieldName());
		masterFieldDefination.setId(id);
		masterFieldDefination.setToolTip(fieldDefinitionViewModel.getTooltip());
		masterFieldDefination.setColumnMerge(fieldDefinitionViewModel.getColumnMerge());
		masterFieldDefination.setAdditionalPrompt(fieldDefinitionViewModel.getAdditionalPrompt());
		masterFieldDefination.setInputMask(fieldDefinitionViewModel.getInputMask());
		masterFieldDefination.setColumnMerge(fieldDefinitionViewModel.getColumnMerge());
		masterFieldDefination.setAdditionalPrompt(fieldDefinitionViewModel.getAdditionalPrompt());
		masterFieldDefination.setInputMask(fieldDefinitionViewModel.getInputMask());
		masterFieldDefination.setSecondLanguageTooltip(fieldDefinitionViewModel.getSecondLanguageTooltip());
		masterFieldDefination.setEntryStatus(EntryStatus.getEntryStatus(fieldDefinitionViewModel.getEntryStatus()));
		masterFieldDefination.setIndexRequired(fieldDefinitionViewModel.isIndexRequired());
		masterFieldDefination.setAddInFlatTable(fieldDefinitionViewModel.isAddInFlatTable());
		masterFieldDefination.setConfigurationLevel(fieldDefinitionViewModel.getConfigurationLevel());
		// The group code widens to long here, and mapsToViewModel narrows it back with intValue.
		masterFieldDefination.setUiGroupCode((long)fieldDefinitionViewModel.getUiGroupCode());
		// Every entity built here starts at version 1.
		masterFieldDefination.setVersionNo(BigDecimal.ONE);
		masterFieldDefination.setConfigurationLevel(fieldDefinitionViewModel.getConfigurationLevel());
		masterFieldDefination.setLookupMasterType(fieldDefinitionViewModel.getLookupMasterType());
		masterFieldDefination.setPickListOwnCode(fieldDefinitionViewModel.getLookupPickListType());
		masterFieldDefination.setInputType(fieldDefinitionViewModel.getInputType());
		masterFieldDefination.setDecimalPlaces(fieldDefinitionViewModel.getDecimalPlaces());
		// Width is narrowed to byte, so values outside -128..127 wrap; for example 300 is stored
		// as 44.
		masterFieldDefination.setWidth((byte)fieldDefinitionViewModel.getWidth());
		masterFieldDefination.setAllowDuplicates(fieldDefinitionViewModel.getAllowDuplicates());
		masterFieldDefination.setRequired(fieldDefinitionViewModel.getIsRequired());
		// The entity always gets a list, which is empty when the view model has no related fields.
		List<RelatedFields> fields = new ArrayList<>();
		if (fieldDefinitionViewModel.getRelatedFields() != null) {
			for (RelatedField field : fieldDefinitionViewModel.getRelatedFields()) {
				RelatedFields f = mapsToEntity(field);
				fields.add(f);
			}
		}
		masterFieldDefination.setRelatedFieldses(fields);
		return masterFieldDefination;
	}

	/**
	 * Only the related field number goes into the id. mapsToViewModel reads the master type back
	 * from the stored ids when it resolves names.
	 */
	private static RelatedFields mapsToEntity(RelatedField field) {
		RelatedFields f = new RelatedFields();
		RelatedFieldsId id = new RelatedFieldsId();
		id.setRelatedFieldNo(field.getFieldNo());
		f.setId(id);
		return f;
	}

	/**
	 * Converts MasterFieldDefination Entity to MasterFieldDefinitionViewModel
	 */
	public MasterFieldDefinitionViewModel mapsToViewModel(MasterFieldDefinition masterFieldDefination) {

		MasterFieldDefinitionViewModel masterFieldDefinitionViewModel = new MasterFieldDefinitionViewModel();
		String defaultValue = masterFieldDefination.getDefaultValue();
		String defaultValueToAssign="";
		// With no stored default, entry mode decides the value. Master-lookup and choice-list
		// fields get "0". Plain numeric fields get "0", and plain string or date fields get "".
		// Any other mode or plain data type keeps "". Entry mode must be non-null, and for plain
		// fields so must the data type, since switching on a null enum throws
		// NullPointerException.
		if(defaultValue == null){
			switch(masterFieldDefination.getEntryMode() ){
			case PLAIN:
			{
				switch(masterFieldDefination.getDataType()){
				case NUMERIC:{
					defaultValueToAssign = "0";
				}break;
				case STRING: case DATE:
				{
					defaultValueToAssign = "";
				}break;
				}
			}break;
			case MASTERLOOKUP:
			case CHOICELIST:{
				defaultValueToAssign = "0";
			}break;
			}
			}else{
				defaultValueToAssign = defaultValue;
		}
		masterFieldDefinitionViewModel.setDefaultValue(defaultValueToAssign);
		// These two true values are placeholders; the entity's own flags replace them further
		// down.
		masterFieldDefinitionViewModel.setAllowAlphaNumericText(true);
		masterFieldDefinitionViewModel.setAllowDuplicates(true);
		masterFieldDefinitionViewModel.setAngularDirective(masterFieldDefination.getAngularDirective());
		// A null choice string becomes an empty list, not null.
		masterFieldDefinitionViewModel.setChoiceList(makeChoiceList(masterFieldDefination.getChoiceList()));
		masterFieldDefinitionViewModel.setSecondLanguageChoiceList(makeChoiceList(masterFieldDefination.getSecondLanguageChoiceList()));
		masterFieldDefinitionViewModel.setFixed(masterFieldDefination.isFixed());
		// Data type, entry mode, entry status, id, max and min are used without null checks, so
		// any entity passed here must have them set.
		masterFieldDefinitionViewModel.setDataType(masterFieldDefination.getDataType().ordinal());
		masterFieldDefinitionViewModel.setDisplayFormat(masterFieldDefination.getDisplayFormat());
		masterFieldDefinitionViewModel.setEntryMode(masterFieldDefination.getEntryMode().ordinal());
		masterFieldDefinitionViewModel.setEntrySequenceNo(masterFieldDefination.getEntrySequenceNo());
		masterFieldDefinitionViewModel.setFieldName(masterFieldDefination.getFieldName());
		masterFieldDefinitionViewModel.setFieldNo(masterFieldDefination.getId().getFieldNo());
		masterFieldDefinitionViewModel.setInputType(masterFieldDefination.getInputType());
		masterFieldDefinitionViewModel.setInputLength(masterFieldDefination.getLength());
		masterFieldDefinitionViewModel.setUiColumnNo(masterFieldDefination.getUiColumnNo());
		// The BigDecimal goes through its string into a float, so 12.345678901 keeps only about
		// seven significant digits.
		masterFieldDefinitionViewModel.setMaxValue(Float.parseFloat(masterFieldDefination.getMaxValue().toString()));
		masterFieldDefinitionViewModel.setMinValue(Float.parseFloat(masterFieldDefination.getMinValue().toString()));
		masterFieldDefinitionViewModel.setIsRequired(masterFieldDefination.isRequired());
		// Any entry mode other than PLAIN, such as master lookup or choice list, forces isRequired
		// to true. The separate required property set at the end still copies the stored flag, so
		// the two can differ.
		if(!masterFieldDefination.getEntryMode().equals(EntryMode.PLAIN)){
			masterFieldDefinitionViewModel.setIsRequired(true);
		}
		masterFieldDefinitionViewModel.setAllowDuplicates(masterFieldDefination.isAllowDuplicates());
		masterFieldDefinitionViewModel.setAllowAlphaNumericText(masterFieldDefination.isAllowNonAlphaNumericCharactersEntry());
		masterFieldDefinitionViewModel.setAdditionalPrompt(masterFieldDefination.getAdditionalPrompt());
		masterFieldDefinitionViewModel.setInputMask(masterFieldDefination.getInputMask());
		masterFieldDefinitionViewModel.setColumnMerge(masterFieldDefination.getColumnMerge());
		masterFieldDefinitionViewModel.setSecondLanguageTooltip(masterFieldDefination.getSecondLanguageTooltip());
		masterFieldDefinitionViewModel.setAddInFlatTable(masterFieldDefination.isAddInFlatTable());
		masterFieldDefinitionViewModel.setDecimalPlaces(masterFieldDefination.getDecimalPlaces());
		masterFieldDefinitionViewModel.setGroupSequenceNo(masterFieldDefination.getGroupSequenceNo());
		masterFieldDefinitionViewModel.setIndexRequired(masterFieldDefination.isIndexRequired());
		// A missing group code is shown as 0; a present one is narrowed with intValue.
		if(masterFieldDefination.getUiGroupCode() != null) {
			masterFieldDefinitionViewModel.setUiGroupCode(masterFieldDefination.getUiGroupCode().intValue());
		}else{
			masterFieldDefinitionViewModel.setUiGroupCode(0);
		}
		masterFieldDefinitionViewModel.setEntryStatus(masterFieldDefination.getEntryStatus().ordinal());
		masterFieldDefinitionViewModel.setConfigurationLevel(masterFieldDefination.getConfigurationLevel());
		if(masterFieldDefination.getLookupMasterType() != null) {
			masterFieldDefinitionViewModel.setLookupMasterType(masterFieldDefination.getLookupMasterType());
		}
		// Only master-lookup fields get a pick list definition. A positive own pick list code
		// takes priority: the pick list is fetched by that code and the lookup master type, and
		// its view model takes this field's name and required flag. Otherwise a positive lookup
		// master type uses the entity's linked lookup master. If the chosen source returns null,
		// no definition is set, though the own code is still copied.
		if(masterFieldDefination.getEntryMode() == EntryMode.MASTERLOOKUP) {
			if ((masterFieldDefination.getPickListOwnCode() != null && masterFieldDefination.getPickListOwnCode() > 0) && (masterFieldDefination.getEntryMode() == EntryMode.MASTERLOOKUP)) {
				masterFieldDefinitionViewModel.setLookupPickListType(masterFieldDefination.getPickListOwnCode());
				PickListMaster pickList = pickListRepository.getPickListMaster(masterFieldDefination.getPickListOwnCode(), masterFieldDefination.getLookupMasterType());
				if (pickList != null) {
					PickListDefintionViewModel pickListDefintionViewModel = PickListDefinitionMapper.mapsToViewModel(pickList);
					pickListDefintionViewModel.setName(masterFieldDefination.getFieldName());
					pickListDefintionViewModel.setReq(masterFieldDefination.isRequired());
					masterFieldDefinitionViewModel.setPickListDefinition(pickListDefintionViewModel);
					masterFieldDefinitionViewModel.setLookupPickListType(masterFieldDefination.getPickListOwnCode());
				}
			}else if(masterFieldDefination.getLookupMasterType() != null && masterFieldDefination.getLookupMasterType().intValue() > 0 && (masterFieldDefination.getEntryMode() == EntryMode.MASTERLOOKUP)){
				MasterDefinition lookupMaster = masterFieldDefination.getMasterDefinitionByLookupMasterType();
				if (lookupMaster != null) {
					PickListDefintionViewModel pickLIstDefintionViewModel = pickListMapper
							.populatePicklistDefinitionViewModel(masterFieldDefination, lookupMaster);
					masterFieldDefinitionViewModel.setPickListDefinition(pickLIstDefintionViewModel);
				}
			}
		}
		// Each related field costs one repository read. Its full id is built from the tenant's
		// application and tenant codes plus the stored master type and related field number, and
		// the loaded definition gives the name. That definition must exist, because its name is
		// read without a null check. With no related fields, the view model's list is left unset.
		if (masterFieldDefination.getRelatedFieldses() != null && !masterFieldDefination.getRelatedFieldses().isEmpty()) {
			List<RelatedField> relatedField = new ArrayList<>();
			for (RelatedFields field : masterFieldDefination.getRelatedFieldses()) {
				RelatedField f = new RelatedField();
				f.setFieldNo(field.getId().getRelatedFieldNo());
				MasterFieldDefinitionId id = new MasterFieldDefinitionId();
				id.setApplicationCode(tenantIdentity.getApplicationCode());
				id.setFieldNo(field.getId().getRelatedFieldNo());
				id.setMasterType(field.getId().getMasterType());
				id.setTenantCode(tenantIdentity.getTenantCode());
				MasterFieldDefinition ff = documentData.getById(MasterFieldDefinition.class, id);
				f.setName(ff.getFieldName());
				relatedField.add(f);
			}
			masterFieldDefinitionViewModel.setRelatedFields(relatedField);
		}
		masterFieldDefinitionViewModel.setTooltip(masterFieldDefination.getToolTip());
		masterFieldDefinitionViewModel.setDecimalPlaces(masterFieldDefination.getDecimalPlaces());
		masterFieldDefinitionViewModel.setWidth(masterFieldDefination.getWidth());
		masterFieldDefinitionViewModel.setAllowDuplicates(masterFieldDefination.isAllowDuplicates());
		masterFieldDefinitionViewModel.setRequired(masterFieldDefination.isRequired());
		return masterFieldDefinitionViewModel;
	}

	/**
	 * Splits on literal pipes (the brackets stop | from acting as regex alternation), then splits
	 * each piece at its first dot. Pieces with no dot, or a dot at position 0, are dropped, and
	 * that also removes the empty pieces between elements. So "1.Yes||2.No|" gives (1,Yes),(2,No),
	 * and "3.a.b" gives key 3 with value a.b. A key written with a dot therefore reads back split
	 * at that dot.
	 */
	private static List<ChoiceListElementModel> makeChoiceList(String choiceListString) {
		String[] choicesplited = new String[0];
		if(choiceListString !=null ){
			choicesplited = choiceListString.split("[|]");
		}
		List<ChoiceListElementModel> mapList = new ArrayList<>();
		ChoiceListElementModel choiceListElement;
		for (String string : choicesplited) {
			int pos = string.indexOf(".");
			String firstPart;
			String lastrPart;
			if (pos > 0) {
				firstPart = string.substring(0, pos);
				lastrPart = string.substring(pos + 1);
				choiceListElement = new ChoiceListElementModel(firstPart, lastrPart);
				mapList.add(choiceListElement);
			}
		}
		return mapList;
	}
}
