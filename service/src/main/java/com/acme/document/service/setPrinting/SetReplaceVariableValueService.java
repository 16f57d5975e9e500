/*
 * Defines the lookup that turns one template placeholder expression into its printed value, using
 * the shared printing state.
 */
package com.acme.document.service.setPrinting;

import com.acme.common.service.model.SetPrintingProcessData;

public interface SetReplaceVariableValueService {

	Object replaceBarcodeVariableWithValue(SetPrintingProcessData barcodePrintingProcessData, String expression, int currentCount, int tagChecking, int attributeFlag, int multipleStone);

}
