/*
 * Replaces bracketed placeholders in document rules and templates with values taken from the
 * document. A rule is then evaluated as a SpEL boolean, while a template is returned as the filled
 * text. resolveExpressionInternal takes one placeholder per pass, getCoreFieldPartList classifies
 * it by its braces, and the two value services supply its text. resolveSmsUrl separately
 * URL-encodes a message and puts it, together with a mobile number, into an SMS URL.
 */
package com.acme.document.service.config;

import com.acme.common.data.model.AcmeException;
import com.acme.document.core.persistence.document.DocumentMain;
import com.acme.document.core.persistence.document.DocumentPaymentDetail;
import com.acme.document.service.BaseTransactionServiceForDocument;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.expression.EvaluationContext;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.SimpleEvaluationContext;
import org.springframework.stereotype.Service;

@Service

public class ExpressionResolverServiceImpl extends BaseTransactionServiceForDocument implements ExpressionResolverService {

	@Autowired
	private DocumentValueResolverService documentValueResolverService;

	@Autowired
	private FixedFieldResolverService fixedFieldResolverService;

	/**
	 * Placeholders take three forms: [name] for a fixed or payment field, [{n}] for header field
	 * n, and [{b,f}] for field f of line item block b.
	 */
	private final String START_EXPRESSION = "[";
	private final String END_EXPRESSION = "]";
	private final String PARAM_START_EXPRESSION = "{";

	private final String PARAM_END_EXPRESSION = "}";
	private final String PARAM_SEPARATOR_EXPRESSION = ",";
	private final String SMS_MOBILE_NO_IN_URL = "1234567890";
	private final String SMS_BODY_IN_URL = "MessageText";

	@Override
	public boolean resolveExpression(DocumentMain document, String expression) {

		// Placeholders become variables of the evaluation context, so resolved values never become
		// part of the SpEL source. The result must evaluate to a Boolean.
		Map<String, Object> variables = new HashMap<>();
		expression = resolveExpressionInternal(document, expression, 0, variables);

		ExpressionParser parser = new SpelExpressionParser();
		Expression exp = parser.parseExpression(expression);
		// The read-only data binding context allows property reads and instance method calls on
		// the bound values, but no type references, constructors or bean references.
		EvaluationContext context = SimpleEvaluationContext.forReadOnlyDataBinding().withInstanceMethods().build();
		variables.forEach(context::setVariable);
		return exp.getValue(context, Boolean.class);
	}

	@Override
	public String resolveTemplate(DocumentMain document, String templateWithExpression, int lineItemNo) {
		// Without a variable map the resolved values are pasted straight into the text.
		return resolveExpressionInternal(document, templateWithExpression, lineItemNo, null);
	}

	@Override
	public String resolveSmsUrl(String url, String mobileNo, String smsText) {
		// '#' and '+' are turned into spaces before encoding, so neither character reaches the
		// message.
		List<String> specialCharacters = Arrays.asList("#", "+");
		for (String chars : specialCharacters) {
			smsText = smsText.replace(chars, " ");
		}

		try {
			smsText = (URLEncoder.encode(smsText, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		url = url.replace(this.SMS_MOBILE_NO_IN_URL, mobileNo);
		url = url.replace(this.SMS_BODY_IN_URL, smsText);
		// URLEncoder turns a typed backslash followed by n into %5Cn; swapping that for %0A sends
		// a real line break.
		url = url.replace("%5Cn", "%0A"); // replace new lines.
		return url;
	}

	private String resolveExpressionInternal(DocumentMain document, String expression, int lineItemNo, Map<String, Object> variables) {
		// Replace dynamic parts of the expression with their resolved values.
		boolean hasDynamicpart = true;
		int avoidRecusion = 0;
		// Payment rows and scheme figures are fetched once per call and shared by every
		// fixed-field placeholder. Templates 10 and 11 get their scheme map and other templates an
		// empty map; the scheme lookups themselves may return null.
		List<DocumentPaymentDetail> docPayDetails = documentValueResolverService
				.getDocumentPaymentDetailsForFixFields(document.getOwnCode(), document.getFinYearCode());
		Map<String, Object> schemeMap = new HashMap<>();
		
		if (document.getDocumentTemplateCode().intValue()== 11 ) {
			schemeMap=documentValueResolverService.getSchemeDetailsForInstallment(document);
		}
		else if (document.getDocumentTemplateCode().intValue()== 10 ) {
			schemeMap=documentValueResolverService.getSchemeDetailsForNewMember(document);
		}
		do {
			// Ends after the 51st pass and leaves any further placeholders in the text. This also
			// stops the loop when a resolved value itself contains brackets.
			if (++avoidRecusion > 50) {
				hasDynamicpart = false;
			}
			int start = 0;
			int end = 0;
			start = expression.indexOf(START_EXPRESSION);
			if (start == -1) {
				hasDynamicpart = false;
			} else {
				// Each pass takes the first '[' and the first ']' after it, so placeholders cannot nest.
				end = expression.indexOf(END_EXPRESSION, start);
				if (end <= 0) {
					throw new AcmeException(" Invalid Expression " + expression);
				}
				end++;
				String dynamicPart = expression.substring(start, end);
				Map<String, Object> map = getCoreFieldPartList(dynamicPart);				
				int type = (int) map.get("Type");
				String toReplace = null;
				switch (type) {
				case 1:
					String paymentOrFixedField = (String) map.get("Value");
					toReplace = fixedFieldResolverService.getFixedFieldvalue(document, paymentOrFixedField,
							docPayDetails, schemeMap);
					break;
				case 2:
					Integer DocumentFieldNo = (Integer) map.get("Value");
					toReplace = documentValueResolverService.getDocumentFieldValueByFieldNo(document, DocumentFieldNo);
					break;
				case 3:
					List<Integer> list = (List<Integer>) map.get("Value");
					toReplace = documentValueResolverService.getLineItemFieldTotalByBlockNo(document, list.get(0),
							list.get(1), lineItemNo);
					break;

				default:
					break;
				}

				if (toReplace == null) {
					toReplace = "";
				}
				if (variables == null) {
					// String.replace changes every copy of the placeholder at once, so a repeated
					// placeholder is resolved in a single pass.
					expression = expression.replace(dynamicPart, toReplace);
				} else {
					// A quoted placeholder stands for the text, a bare one for the number it reads as, else the text.
					String name = "v" + variables.size();
					variables.put(name, toReplace);
					// Each placeholder gets two variables: vN holds the text, and vNn holds the
					// number when the text is a plain decimal such as "-12.50", otherwise the same
					// text. Because the map grows by two each time, the names run v0, v2, v4.
					variables.put(name + "n", toReplace.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(toReplace) : toReplace);
					// Quoted forms are replaced first so the bare replacement cannot leave quotes
					// around a variable. For example, "'[Status]' == 'Paid'" becomes "#v0 ==
					// 'Paid'", and "[Total] > 100" becomes "#v0n > 100".
					expression = expression.replace("'" + dynamicPart + "'", "#" + name).replace("\"" + dynamicPart + "\"", "#" + name)
							.replace(dynamicPart, "#" + name + "n");
				}
			}
		} while (hasDynamicpart);

		return expression;
	}

	/**
	 * Without '{' the placeholder is type 1 and its text between the brackets is the name, so
	 * "[Total]" gives "Total". With braces, the comma-separated integers inside decide: "[{5}]" is
	 * type 2 with value 5, and "[{1,7}]" is type 3 with the list [1, 7]. Parts that are not plain
	 * integers, spaces included, throw NumberFormatException.
	 */
	public Map<String, Object> getCoreFieldPartList(String expression) {

		Map<String, Object> map = new HashMap<>();

		int startC = expression.indexOf(PARAM_START_EXPRESSION);
		if (startC == -1) {
			map.put("Type", 1);// Fixed or Payment Field
			expression = expression.trim().subSequence(1, expression.length() - 1).toString();// Remove [ ]
			map.put("Value", expression);// Payment or fixed field name
			return map;
		}

		int endC = expression.indexOf(PARAM_END_EXPRESSION);

		if (startC > 0) {
			startC += 1;
		}
		String dynamicCorePart = expression.substring(startC, endC);

		int count = StringUtils.countMatches(dynamicCorePart, PARAM_SEPARATOR_EXPRESSION);

		List<Integer> list = Arrays.asList(dynamicCorePart.split(",")).stream().map(e -> Integer.valueOf(e))
				.collect(Collectors.toList());
		if (count == 0) {
			map.put("Type", 2);// Dynamic field
			map.put("Value", list.get(0));
		} else {
			map.put("Type", 3);// LineItem field
			map.put("Value", list);
		}
		return map;
	}

}
