/*
 * Names four parts of a document's history: document fields, line-item fields, line-item
 * attributes and clubbed line items.
 */
package com.acme.document.core.constant;

public enum DocumentHistoryParts {

    HISTORY_DOCUMENT_FIELDS, HISTORY_LINE_ITEM_FIELDS, HISTORY_LINE_ITEM_ATTRIBUTES, HISTORY_OF_CLUBBED_LINE_ITEMS
}
