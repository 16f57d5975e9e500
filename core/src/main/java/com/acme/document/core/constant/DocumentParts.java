/*
 * Seven named parts of a document, ending with COMPLETE_DOCUMENT; ordinals follow declaration
 * order.
 */
package com.acme.document.core.constant;

public enum DocumentParts { 
	DOCUMENT_FIELDS, DOCUMENT_CONTEXT, LINE_ITEM_FIELDS,LINE_ITEM_ATTRIBUTES,LINE_ITEM_CONTEXT,CLUBBED_LINE_ITEMS,COMPLETE_DOCUMENT;
}
