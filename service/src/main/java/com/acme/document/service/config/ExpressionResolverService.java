/*
 * Contract for evaluating document rules as booleans, filling document placeholders into
 * templates, and building SMS URLs from a number and text.
 */
package com.acme.document.service.config;

import com.acme.document.core.persistence.document.DocumentMain;

public interface ExpressionResolverService {

	boolean resolveExpression(DocumentMain oDocument, String rule);

	String resolveTemplate(DocumentMain oDocument, String template, int lineItemNo);

	String resolveSmsUrl(String smsUrl, String mobileNo, String smsText);

}
