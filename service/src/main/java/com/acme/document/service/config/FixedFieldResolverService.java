/*
 * Contract for turning a fixed or payment field name into its text for a document, given its
 * payment rows and a scheme map.
 */
package com.acme.document.service.config;

import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;

import java.util.List;
import java.util.Map;

public interface FixedFieldResolverService {

	String getFixedFieldvalue(DocumentMain document, String paymentOrFixedField,
			List<DocumentPaymentDetail> docPayDetails, Map<String, Object> schemeMap);
	
}
