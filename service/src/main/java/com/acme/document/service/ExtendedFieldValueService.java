/*
 * Declares one lookup that evaluates extended-field functions into a map of named values.
 */
package com.acme.document.service;

import com.acme.document.data.model.ExtendedFieldValueModel;

import java.util.Map;

public interface ExtendedFieldValueService
{
	public Map<String, Object> getExtendedFieldValues(ExtendedFieldValueModel extendedFieldValueModel);
}
