/*
 * Turns one line item view model into persistence rows for its field values, attributes and
 * context entries, and adds them to sets the caller passes in. Each method builds a composite id
 * from the caller's block number, the line item's line number and a key for each entry. So the
 * caller must pass the same block number to all three methods for one line's rows to share a key
 * prefix. Field and attribute rows also copy the document date from the given DocumentMain;
 * context rows carry no date.
 */
package com.acme.document.service.documentmapper;

import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemAttributeId;
import com.acme.document.core.persistence.document.DocumentLineitemContext;
import com.acme.document.core.persistence.document.DocumentLineitemContextId;
import com.acme.document.core.persistence.document.DocumentLineitemField;
import com.acme.document.core.persistence.document.DocumentLineitemFieldId;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.service.model.document.AttributeViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemViewModel;

import java.util.Map;
import java.util.Set;

public class LineItemMapper {

	/**
	 * Adds one field row per entry in the line item's values map, keyed by block, line, component
	 * code and field number; the map's own keys are not used.
	 */
	public static void mapsToLineItemFields(final LineItemViewModel lineItemViewModel, final int blockNo,
			Set<DocumentLineitemField> lineItemComponentValueLst, DocumentMain documentMain) {
		DocumentLineitemField lineItemComponentValue;
		DocumentLineitemFieldId lineItemComponentId;
		for (FieldValueViewModel fieldValue : lineItemViewModel.getValues().values()) {
			lineItemComponentValue = new DocumentLineitemField();
			lineItemComponentId = new DocumentLineitemFieldId();

			lineItemComponentId.setLineItemBlockNo(blockNo);
			lineItemComponentId.setLineItemNo(lineItemViewModel.getLineNo());
			lineItemComponentId.setComponentCode(fieldValue.getDcCode());
			lineItemComponentId.setFieldNo(fieldValue.getfNo());
			// A null value or lookup is stored as an empty string rather than null.
			lineItemComponentValue.setComponentValue(fieldValue.getValue() != null ? fieldValue.getValue() : "");
			lineItemComponentValue
					.setComponentLookupValue(fieldValue.getLookup() != null ? fieldValue.getLookup() : "");
			// Every field row of the line takes the line item's state as its record status.
			lineItemComponentValue.setRecordStatus(lineItemViewModel.getState());
			lineItemComponentValue.setDocumentDate(documentMain.getDocumentDate());
			lineItemComponentValue.setId(lineItemComponentId);
			lineItemComponentValueLst.add(lineItemComponentValue);
		}
	}

	/**
	 * Adds one attribute row per attribute of the line item, each with entry club position fixed
	 * at 1.
	 */
	public static void mapsToLineItemAttributes(final LineItemViewModel lineItem, final int blockNo,
			Set<DocumentLineitemAttribute> lineItemAttributeLst, DocumentMain documentMain) {
		for (AttributeViewModel lineItemAttribute : lineItem.getAttributes()) {
			DocumentLineitemAttributeId attributeId = new DocumentLineitemAttributeId();
			DocumentLineitemAttribute lineItemAttributeValue = new DocumentLineitemAttribute();
			attributeId.setAttributeCode(lineItemAttribute.getCode());
			attributeId.setEntryClubPosition(1);
			attributeId.setLineItemBlockNo(blockNo);
			attributeId.setLineItemNo(lineItem.getLineNo());
			// The cast keeps only the low 8 bits, so a type of 200 would be stored as -56.
			attributeId.setType((byte)lineItemAttribute.getType());
			
			int lookupCode = 0;

			// Integer.valueOf accepts only a decimal int string: "42" gives 42, while null, blank,
			// "4.2" or out-of-range text throws and leaves lookupCode at 0.
			try {
				lookupCode = Integer.valueOf(lineItemAttribute.getLookupValue());
			} catch (Exception e) {
				//Nothing Required Here
			}

			lineItemAttributeValue.setAttributeLookupValue(lookupCode);
			lineItemAttributeValue.setAttributeValue(lineItemAttribute.getValue());
			lineItemAttributeValue.setAddToBatch(lineItemAttribute.isAddToBatch());
			lineItemAttributeValue.setDocumentDate(documentMain.getDocumentDate());
			lineItemAttributeValue.setId(attributeId);
			lineItemAttributeLst.add(lineItemAttributeValue);
		}
	}

	/**
	 * Adds one context row per map entry, using the entry key as the last part of the id and the
	 * entry value as the row value.
	 */
	public static void mapsToLineItemContext(final LineItemViewModel lineItem, final int blockNo,
			Set<DocumentLineitemContext> lineItemContextLst) {
		for (Map.Entry<String, String> documentLineItemContext : lineItem.getContext().entrySet()) {
			DocumentLineitemContext lineItemContext = new DocumentLineitemContext();
			DocumentLineitemContextId contextId = new DocumentLineitemContextId();
			contextId.setBlockNo(blockNo);
			contextId.setLineNo(lineItem.getLineNo());
			contextId.setKey(documentLineItemContext.getKey());
			lineItemContext.setId(contextId);
			lineItemContext.setValue(documentLineItemContext.getValue());
			lineItemContextLst.add(lineItemContext);
		}
	}

}
