package com.acme.common.service.model.documentConversion;

/**
 * A reference adjustment of a document's accounting entry, as exported for the document
 * conversion: the same row as the accounting one.
 */
public class ReferenceAdjustmentViewModel extends com.acme.document.service.model.document.ReferenceAdjustmentViewModel {
}
