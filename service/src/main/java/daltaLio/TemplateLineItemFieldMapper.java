/*
 * Converts template line item field records between the persistence entity and its view model,
 * field by field, and maps a list of view models to entities. The entity's composite id is built
 * from, and read back into, the view model's template code, field number and block number. The two
 * directions are not exact inverses: some entity values are fixed on the way in and not read back,
 * and the name and help text travel under different properties.
 */
package daltaLio;

import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.document.core.persistence.document.TemplateLineitemField;
import com.acme.document.core.persistence.document.TemplateLineitemFieldId;
import com.acme.document.service.model.document.TemplateLineItemFieldViewModel;

import java.util.List;
import java.util.stream.Collectors;

public class TemplateLineItemFieldMapper {

	private TemplateLineItemFieldMapper() {

	}

	/**
	 * Returns null for a null view model. A null format, description, prompt or additional prompt
	 * becomes an empty string, while the other values, including the expressions and help string,
	 * are copied as they are.
	 */
	public static TemplateLineitemField convertToEntity(TemplateLineItemFieldViewModel viewModel) {

		if (viewModel == null)
			return null;

		TemplateLineitemField entity = new TemplateLineitemField();

		entity.setComponentCode(viewModel.getDcCode());

		if (viewModel.getFormat() == null)
			entity.setEntryFormat("");
		else
			entity.setEntryFormat(viewModel.getFormat());

		entity.setEntryStatus(viewModel.getEntryStatus());
		entity.setFieldName(viewModel.getName());

		if (viewModel.getDescription() == null)
			entity.setFieldDescription("");
		else
			entity.setFieldDescription(viewModel.getDescription());

		// Both branches store viewModel.isRequired(), so the flag is copied unchanged.
		if (!viewModel.isRequired())
			entity.setIsRequired(false);
		else
			entity.setIsRequired(viewModel.isRequired());

		entity.setPickListType(viewModel.getPickListType());

		if (viewModel.getPrompt() == null)
			entity.setPrompt("");
		else
			entity.setPrompt(viewModel.getPrompt());

		entity.setSequenceNo(viewModel.getSeqNo());
		entity.setWidth(viewModel.getWidth());
		entity.setDisableExpression(viewModel.getDisableExp());
		entity.setHideExpression(viewModel.getHideExp());
		entity.setRequiredExpression(viewModel.getRequiredExp());

		if (viewModel.getAddPrompt() == null)
			entity.setAdditionalPrompt("");
		else
			entity.setAdditionalPrompt(viewModel.getAddPrompt());

		entity.setLookUpMasterType(viewModel.getLookupMasterType());
		entity.setHelpString(viewModel.getHelpString());
		entity.setColumnNo(viewModel.getColumnNo());
		entity.setRowNo(viewModel.getRowNo());
		// Show prompt, length and decimal places are set to true, 0 and 0, whatever the view model
		// holds.
		entity.setShowPrompt(true);
		entity.setLength(0);
		entity.setDecimalPlaces(0);
		entity.setUiGroupCode(viewModel.getUiGroupCode());

		TemplateLineitemFieldId entityId = new TemplateLineitemFieldId();
		entityId.setDocumentTemplateCode(viewModel.getDtCode());
		entityId.setFieldNo(viewModel.getfNo());
		entityId.setLineItemBlockNo(viewModel.getBlockNo());
		entity.setId(entityId);

		return entity;
	}

	public static TemplateLineItemFieldViewModel convertToViewModel(TemplateLineitemField entity) {
		if (entity == null) {
			return null;
		}

		TemplateLineItemFieldViewModel viewModel = new TemplateLineItemFieldViewModel();
		viewModel.setDcCode(entity.getComponentCode());
		viewModel.setFormat(entity.getEntryFormat());
		viewModel.setEntryStatus(entity.getEntryStatus());

		// The stored name passes through AcmeStringUtilities.convertToAcmeKeyCase before it
		// reaches the view model, whereas convertToEntity stores the name unchanged.
		String fieldName = entity.getFieldName();
		fieldName = AcmeStringUtilities.convertToAcmeKeyCase(fieldName);

		viewModel.setName(fieldName);
		viewModel.setDescription(entity.getFieldDescription());
		viewModel.setRequired(entity.getIsRequired());
		viewModel.setPickListType(entity.getPickListType());
		viewModel.setLookupMasterType(entity.getLookUpMasterType());
		viewModel.setPrompt(entity.getPrompt());
		viewModel.setSeqNo(entity.getSequenceNo());
		viewModel.setWidth(entity.getWidth());
		// The entity's help string goes to the view model's tip; the additional prompt, show
		// prompt, length and decimal places are not read back.
		viewModel.setTip(entity.getHelpString());
		viewModel.setDisableExp(entity.getDisableExpression());
		viewModel.setHideExp(entity.getHideExpression());
		viewModel.setRequiredExp(entity.getRequiredExpression());

		// The entity must carry an id, because its getters are called without a null check.
		TemplateLineitemFieldId entityId = entity.getId();
		viewModel.setfNo(entityId.getFieldNo());
		viewModel.setDtCode(entityId.getDocumentTemplateCode());
		viewModel.setBlockNo(entityId.getLineItemBlockNo());
		viewModel.setUiGroupCode(entity.getUiGroupCode());
		viewModel.setRowNo(entity.getRowNo());
		viewModel.setColumnNo(entity.getColumnNo());

		return viewModel;
	}

	public static List<TemplateLineitemField> convertToLineItemFieldEntityList(
			List<TemplateLineItemFieldViewModel> viewModelsList) {

		// A null list throws NullPointerException; order is kept, and null elements become null
		// entries.
		List<TemplateLineitemField> lineItemFieldList = viewModelsList.stream()
				.map(curViewModel -> convertToEntity(curViewModel)).collect(Collectors.toList());
		return lineItemFieldList;
	}

}
