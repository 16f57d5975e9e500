/*
 * Holds one document line item for the service layer: its field values keyed by a key-cased field
 * name, its attributes, its context pairs, its clubbed line items and a state number. Each of the
 * three static mapsTo methods fills one part of a given view model from persistence rows of the
 * same line, replacing the list or map it held before. Calling all three on one instance builds a
 * whole line item. Their order does not matter, because each one writes a different field.
 */
package com.acme.document.service.model.document;

import com.acme.common.core.utility.AcmeStringUtilities;
import com.acme.document.core.persistence.document.DocumentLineitemAttribute;
import com.acme.document.core.persistence.document.DocumentLineitemContext;
import com.acme.document.core.persistence.document.DocumentLineitemField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LineItemViewModel {
	private int lineNo;
	/**
	 * Field values by key-cased field name. mapsToLineItemFieldVM swaps in a LinkedHashMap, so
	 * iteration then follows field number.
	 */
	Map<String, FieldValueViewModel> values = new HashMap<>();
	private List<AttributeViewModel> attributes = new ArrayList<>();
	private Map<String, String> context = new HashMap<>();
	private List<LineItemClubbingViewModel> clubbedLineItems = new ArrayList<LineItemClubbingViewModel>();
	private int state;

	public int getLineNo() {
		return lineNo;
	}

	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}

	public Map<String, String> getContext() {
		return context;
	}

	public void setContext(Map<String, String> context) {
		this.context = context;
	}

	public List<AttributeViewModel> getAttributes() {
		return attributes;
	}

	public void setAttributes(List<AttributeViewModel> attributes) {
		this.attributes = attributes;
	}

	public Map<String, FieldValueViewModel> getValues() {
		return values;
	}

	public void setValues(Map<String, FieldValueViewModel> values) {
		this.values = values;
	}

	public int getState() {
		return state;
	}

	public void setState(int recordState) {
		this.state = recordState;
	}

	public List<LineItemClubbingViewModel> getClubbedLineItems() {
		return clubbedLineItems;
	}

	public void setClubbedLineItems(List<LineItemClubbingViewModel> clubbedLineItems) {
		this.clubbedLineItems = clubbedLineItems;
	}

	/**
	 * Builds the values map from the rows of one line, where lineItemFields maps a field number to
	 * a field name. Every row also sets lineNo, so the last row's number wins. An empty list
	 * leaves lineNo as it was but still sets an empty values map. When two rows give the same key,
	 * only the later row is kept.
	 */
	public static void mapsToLineItemFieldVM(LineItemViewModel lineItemViewModel,
			List<DocumentLineitemField> listOfItemsByLineNo, Map<Integer, String> lineItemFields) {
		Map<String, FieldValueViewModel> lstOfLineItemFields = new HashMap<>();
		Map<String, FieldValueViewModel> lstOfSortedLineItemFields = new LinkedHashMap<>();
		for (DocumentLineitemField documentLineitemField : listOfItemsByLineNo) {
			lineItemViewModel.setLineNo(documentLineitemField.getId().getLineItemNo());
			FieldValueViewModel filedValueForLineItemFields = new FieldValueViewModel();
			filedValueForLineItemFields.setDcCode(documentLineitemField.getId().getComponentCode());
			filedValueForLineItemFields
					.setfNo(documentLineitemField.getId().getFieldNo());
			// The name is looked up in lineItemFields by field number, so a number with no entry
			// there gives a null name.
			filedValueForLineItemFields
					.setName(lineItemFields.get(documentLineitemField.getId().getFieldNo()));
			filedValueForLineItemFields.setValue(documentLineitemField.getComponentValue());
			filedValueForLineItemFields.setLookup(documentLineitemField.getComponentLookupValue());
			lstOfLineItemFields.put(AcmeStringUtilities.convertToAcmeKeyCase(
					lineItemFields.get(documentLineitemField.getId().getFieldNo())), filedValueForLineItemFields);
		}
		// keep the fields ordered by field number
		lstOfLineItemFields.entrySet().stream()
	    .sorted((e1,e2)->
	        Integer.compare(e1.getValue().getfNo(),e2.getValue().getfNo()))
		    .forEach(p -> {
		      // Inserting in sorted order is what fixes the order, because a LinkedHashMap
		      // iterates in insertion order: fields numbered 3, 1, 2 read back as 1, 2, 3.
		      FieldValueViewModel model = lstOfSortedLineItemFields.put(p.getKey(),p.getValue());
		});
		lineItemViewModel.setValues(lstOfSortedLineItemFields);
		
	}

	/**
	 * Replaces the attribute list with one AttributeViewModel per row, in the order of the given
	 * list. An empty input yields an empty list.
	 */
	public static void mapsToLineItemAttributesVM(LineItemViewModel lineItemViewModel,
			List<DocumentLineitemAttribute> lineItemAttrByLineNo) {
		List<AttributeViewModel> lstOfLineItemAttrViewModels = new ArrayList<>();
		for (DocumentLineitemAttribute documentLineitemAttribute : lineItemAttrByLineNo) {
			AttributeViewModel lineItemAttr = new AttributeViewModel();
			lineItemAttr.setCode(documentLineitemAttribute.getId().getAttributeCode());
			lineItemAttr.setValue(documentLineitemAttribute.getAttributeValue());
			lineItemAttr.setLookupValue(documentLineitemAttribute.getAttributeLookupValue());
			lineItemAttr.setType(documentLineitemAttribute.getId().getType());
			lineItemAttr.setAddToBatch(documentLineitemAttribute.isAddToBatch());
			lstOfLineItemAttrViewModels.add(lineItemAttr);
		}
		lineItemViewModel.setAttributes(lstOfLineItemAttrViewModels);
	}

	/**
	 * Replaces the context map with one entry per row, with each key passed through
	 * convertToAcmeKeyCase. When several rows' keys convert to the same key, only the last value
	 * is kept.
	 */
	public static void mapsToLineItemContextVM(LineItemViewModel lineItemViewModel,
			List<DocumentLineitemContext> lstOfLineItemContextByLineNo) {
		Map<String, String> lineItemContextVM = new HashMap<>();
		for (DocumentLineitemContext context : lstOfLineItemContextByLineNo) {
			lineItemContextVM.put(AcmeStringUtilities.convertToAcmeKeyCase(context.getId().getKey()),context.getValue());
		}
		lineItemViewModel.setContext(lineItemContextVM);
	}

}
