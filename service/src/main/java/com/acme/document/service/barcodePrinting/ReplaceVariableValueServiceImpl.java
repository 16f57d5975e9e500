/*
 * Turns one variable of a barcode label format into its printed value for a record of a
 * BarcodePrintingDataBean. replaceBarcodeVariableWithValue parses the variable syntax (square
 * brackets, kind(name), dollar attributes, underscore record offsets, backslash plus or minus
 * sums) and recurses until plain names reach getValueWithIndex. getValueWithIndex looks each name
 * up in the bean's record, item, attribute, stone, diamond, color stone and multi-metal maps.
 * Backslash suffix operations go through processArithmeticOperation and processOperant. Counter
 * maps from the caller are read and updated across calls, and the bean's temp map, attribute map
 * and record count are written.
 */
package com.acme.document.service.barcodePrinting;

import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.BarcodePrintingDataBean;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.MaintainValueRangeScmItem;
import com.acme.inventory.service.inventoryservice.InventoryBarCodeModel;
import com.acme.inventory.service.printing.BarcodePrintingDetailsService;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.SimpleEvaluationContext;
import org.springframework.stereotype.Service;

/**
 * Apart from the injected services, the only fields are the fixed regex, pattern and operator
 * list, so all per-label state travels in the bean and the counter maps passed to each call.
 */
@Service
public class ReplaceVariableValueServiceImpl extends BaseTransactionServiceForDocument
		implements ReplaceVariableValueService {

	/**
	 * Formats LocalDate values for the 'd' operator in processOperant.
	 */
	@Autowired
	private DateUtility dateUtility;

	/**
	 * Supplies the batch codes of items and stones used for weight-by-name and attribute lookups.
	 */
	@Autowired
	private BarcodeFieldService barcodeFieldService;

	/**
	 * Returns stone weights by stone name and attribute values by batch code.
	 */
	@Autowired
	private BarcodePrintingDetailsService barcodePrintingDetailsService;

	/**
	 * Recalculates item valuation by barcode for the NewAmount variables.
	 */
	@Autowired
	private MaintainValueRangeScmItem maintainValueRangeScmItem;

	/**
	 * Used with String.matches, so the whole text must be digits: "12" matches, "1a" and "" do
	 * not.
	 */
	String regex = "\\d+";
	/**
	 * Group 1 is the first digit after any non-digits, so its start is the index of the first
	 * digit.
	 */
	Pattern pattern = Pattern.compile("^\\D*(\\d)");
	/**
	 * Operator characters accepted after a backslash; '+' and '-' pass this check but
	 * processOperant has no case for them, so they change nothing there.
	 */
	List<Character> validOp = Arrays.asList('+', '-', '*', '/', 'a', 'd', '.');

	public boolean checkValidOperands(char operand) {
		if (validOp.contains(operand)) {

			return true;
		} else {

			return false;
		}
	}

	/**
	 * BigDecimal input is returned as is and BigInteger keeps its exact value.
	 */
	public BigDecimal getBigDecimal(Object value) {
		BigDecimal ret = null;
		if (value != null) {
			if (value instanceof BigDecimal) {
				ret = (BigDecimal) value;
			} else if (value instanceof String) {
				ret = new BigDecimal((String) value);
			} else if (value instanceof BigInteger) {
				ret = new BigDecimal((BigInteger) value);
			} else if (value instanceof Number) {
				// Uses the double's shortest decimal text, so a Double 0.1 becomes 0.1. Strings that
				// are not numbers throw NumberFormatException, and null returns null.
				ret = BigDecimal.valueOf(((Number) value).doubleValue());
			} else {
				// Any type other than String, BigDecimal, BigInteger or Number ends here.
				throw new ClassCastException(
						"Not possible to coerce [" + value + "] from class " + value.getClass() + " into a BigDecimal.");
			}
		}
		return ret;
	}

	// Maps the digits 1..9,0 to the first ten characters of the encoding string
	public Object replaceNumberWithCharacters(String encodedString, Object expression) {
		// The expression must be non-null, since toString is called on it directly.
		String value = expression.toString();
		// The encoding string needs at least ten characters, or reading t[9] below throws
		// ArrayIndexOutOfBoundsException; characters past the tenth are ignored.
		char[] t = new char[encodedString.length()];
		for (int i = 0; i < encodedString.length(); i++) {
			t[i] = encodedString.charAt(i);
		}
		// Example: with encoding "ABCDEFGHIJ", value "120" becomes "ABJ" (1 to A, 2 to B, 0 to J).
		encodedString = "1:" + t[0] + ",2:" + t[1] + "," + "3:" + t[2] + "," + "4:" + t[3] + "," + "5:" + t[4] + ","
				+ "6:" + t[5] + "," + "7:" + t[6] + "," + "8:" + t[7] + "," + "9:" + t[8] + "," + "0:" + t[9];
		String[] parts = encodedString.split(",");
		for (String part : parts) {
			String[] chars = part.split(":");
			// Replacements run one digit at a time in the order 1..9 then 0, each over the result
			// of the previous one.
			value = value.replace(chars[0], chars[1]);
		}
		return value;
	}

	/**
	 * Applies the parsed operators in the map's insertion order, each to the result of the one
	 * before. Example: map {*:100, .:2} on 2.5 evaluates "2.5*100" to 250.0, then rounds to
	 * 250.00. Because the map is keyed by operator, a repeated operator keeps its first position
	 * and its last operand.
	 */
	public Object processOperant(Object value, final Map<String, Object> operatorMap,
			BarcodePrintingDataBean barcodePrintingDataBean) {
		Object result = "";
		BigDecimal tempValue = BigDecimal.ZERO;
		ExpressionParser parser = new SpelExpressionParser();
		// A null or empty value skips every operator and is returned unchanged.
		if (value != null && !value.equals("")) {

			for (Map.Entry<String, Object> entry : operatorMap.entrySet()) {
				String key = "";
				Object op = null;
				key = entry.getKey();
				op = entry.getValue();
				String expression = "";
				switch (key) {

				case "*":
					// The value's text and the operand are joined into SpEL source; the read-only
					// simple context allows no type, constructor or bean references.
					expression = value + key + op;
					value = parser.parseExpression(expression)
							.getValue(SimpleEvaluationContext.forReadOnlyDataBinding().build());
					break;
				case "/":
					expression = value + key + op;
					value = parser.parseExpression(expression)
							.getValue(SimpleEvaluationContext.forReadOnlyDataBinding().build());
					tempValue = getBigDecimal(value);
					break;
				case "a":
					// Replaces digits using the bean's encoding string; see
					// replaceNumberWithCharacters.
					value = replaceNumberWithCharacters(barcodePrintingDataBean.getCharacterEncodingString(), value);
					break;

				case "d":
					// The value must already be a LocalDate: the cast sits outside the try, so
					// only formatting failures become the "Invalid Date Format" text.
					LocalDate date = (LocalDate) value;
					String format = (String) op;

					try {
						value = dateUtility.getLocalDateInputDateFormattedString(date, format);
					} catch (Exception e) {
						value = "Invalid Date Format :" + format;
					}
					break;
				case ".":
					tempValue = getBigDecimal(value);
					// The operand is the scale, rounded half up: 2.345 with operand "2" gives
					// 2.35.
					value = tempValue.setScale(Integer.parseInt((String) op), BigDecimal.ROUND_HALF_UP);
					break;
				}

			}
		}
		result = value;
		return result;
	}

	/**
	 * Parses text such as "\*100\.2" into an ordered operator map. Each backslash is followed by
	 * an operator character, and the operand runs up to the next backslash. For that example it
	 * yields {*:100, .:2} and passes it to processOperant together with the value.
	 */
	public Object processArithmeticOperation(final Object variable, String operation,
			BarcodePrintingDataBean barcodePrintingDataBean) {

		Object value = "";
		Map<String, Object> operatorMap = new LinkedHashMap<>();

		for (int i = 0; i < operation.length(); i++) {

			if ("\\".equals(Character.toString(operation.charAt(i)))) {
				String secondoperand = "";

				// Searches from two past the backslash for the backslash that closes this operand.
				for (int j = i + 2; j < operation.length(); j++) {
					if ("\\".equals(Character.toString(operation.charAt(j)))) {
						secondoperand = operation.substring(i + 2, j);
						break;
					}
				}
				// Characters after a backslash that are not in validOp are skipped and add nothing
				// to the map.
				if (checkValidOperands(operation.charAt(i + 1))) {
					if (!secondoperand.equals("")) {
						operatorMap.put(Character.toString(operation.charAt(i + 1)), secondoperand);
						// Moves past the operator and into the operand; the loop keeps scanning
						// until it reaches the next backslash.
						i = i + 2;
					} else {
						// When no later backslash follows, or the operand before it is empty, the
						// operator takes the rest of the string as its operand and parsing stops.
						operatorMap.put(Character.toString(operation.charAt(i + 1)),
								operation.substring(i + 2, operation.length()));
						break;
					}

				}

			}
		}

		value = processOperant(variable, operatorMap, barcodePrintingDataBean);

		return value;
	}

	/**
	 * Example: "Color12" gives 5 and "Color" gives -1.
	 */
	public int getPositionOfDigit(String string) {
		int pos = 0;
		Matcher matcher = pattern.matcher(string);
		if (matcher.find()) {
			pos = matcher.start(1);

		} else {
			pos = -1;
		}

		return pos;
	}

	/**
	 * Splits off a numeric suffix after the last underscore and uses it as a 1-based record
	 * offset. "Gross_Wt_3" looks up "Gross_Wt" with offset 2, while "Gross_Wt" keeps its full name
	 * because the suffix "Wt" is not all digits.
	 */
	public Object processHypen(BarcodePrintingDataBean barcodePrintingDataBean, String expression, int currentCount,
			int tagChecking, final int attributeFlag, Map<String, Object> stoneCountersMap,
			Map<String, Object> diamondCountersMap, Map<String, Object> colorStoneMap, Map<String, Object> multiMetalMap,
			int multipleStone) {

		Object value = "";
		int hypenIndex = 0;

		hypenIndex = expression.lastIndexOf("_");
		String number = expression.substring(hypenIndex + 1, expression.length());
		if (number.matches(regex)) {
			int incrementCount = Integer.parseInt(number);
			String tempExpression = expression.substring(0, hypenIndex);
			value = this.getValueWithIndex(barcodePrintingDataBean, tempExpression, incrementCount - 1, currentCount,
					tagChecking, attributeFlag, stoneCountersMap, diamondCountersMap ,colorStoneMap,multiMetalMap,multipleStone);
		} else {
			value = this.getValueWithIndex(barcodePrintingDataBean, expression, 0, currentCount, tagChecking,
					attributeFlag, stoneCountersMap, diamondCountersMap ,colorStoneMap,multiMetalMap,multipleStone);
		}

		return value;
	}

	/**
	 * Resolves a plain name to a value for record currentCount plus incrementCount and returns ""
	 * when nothing is found. The lookup order is: temp weights, NewAmount, record fields, item
	 * fields, batch attributes, stone, diamond and color stone details, then multi-metal details.
	 */
	public Object getValueWithIndex(BarcodePrintingDataBean barcodePrintingDataBean, String expression,
			int incrementCount, int currentCount, int tagCheck, final int attributeFlag,Map<String, Object> stoneCountersMap, Map<String, Object> diamondCountersMap 
			,Map<String, Object> colorStoneMap,Map<String, Object> multiMetalMap,int multipleStone) {

		Object value = "";
		String expressionForStone = "";
		int stoneNoPos = 0;
		long batchCode = 0;
		String number = "0";
		int totalStoneCount=0;
		int currentStoneCount=0;
		boolean stoneFlag=false;
		
		int currentDiamondCount=0;
		boolean diamondFlag=false;
		
		int currentColorStone=0;
		int currentMetalCount=0;
		
		boolean colorStoneFlag=false;
		boolean metalFlag=false;
		
		
		 // Each counter map must hold these keys with Integer and Boolean values; a missing key
		 // throws NullPointerException on unboxing.
		 currentStoneCount = (Integer) stoneCountersMap.get("currentStone");
		 totalStoneCount = (Integer) stoneCountersMap.get("totalStoneCount");
		 stoneFlag = (Boolean) stoneCountersMap.get("addFlag");    //to check if add-ons is used
		 currentDiamondCount = (Integer) diamondCountersMap.get("currentDiamond");
		 diamondFlag=(Boolean) diamondCountersMap.get("addFlag");
		 
		 currentColorStone = (Integer) colorStoneMap.get("currentColorStone");
		 colorStoneFlag=(Boolean) colorStoneMap.get("addFlag");
		 
		 currentMetalCount = (Integer) multiMetalMap.get("currentMultiMetal");
		 metalFlag=(Boolean) multiMetalMap.get("addFlag");
		 
		 
		
		// Index into the bean's record list for this lookup.
		int finalCount = currentCount + incrementCount;

		int itemCode = 0;

		// Weights computed by the kind(name) branch of replaceBarcodeVariableWithValue are
		// returned directly, with null becoming "".
		if (barcodePrintingDataBean.getTemp() != null) {
			if (barcodePrintingDataBean.getTemp().containsKey("stoneItemWt") && expression.equals("stoneItemWt")) {
				value = barcodePrintingDataBean.getTemp().get("stoneItemWt");
				if (value == null) {
					value = "";
					return value;
				}
				return value;
			} else if (barcodePrintingDataBean.getTemp().containsKey("stoneNoItemWt")
					&& expression.equals("stoneNoItemWt")) {
				value = barcodePrintingDataBean.getTemp().get("stoneNoItemWt");
				if (value == null) {
					value = "";
					return value;
				}
				return value;
			}
		}

		// For a name that is not a tag, with tagCheck 0, the trailing number is split off:
		// "StoneWt2" gives expressionForStone "StoneWt" and number "2". The prefix must itself be
		// a tag, and a name starting with a digit throws.
		if (!(barcodePrintingDataBean.getTagDataMap().get(expression) != null) && !(tagCheck != 0)) {
			stoneNoPos = getPositionOfDigit(expression);

			if (stoneNoPos != -1) {
				number = expression.substring(stoneNoPos, expression.length());
				if (stoneNoPos > 0) {
					expressionForStone = expression.substring(0, stoneNoPos);
					if (!(barcodePrintingDataBean.getTagDataMap().get(expressionForStone) != null) && !(tagCheck != 0)) {
						throw new AcmeException(
								" Tag [ " + expression + " ] Used In Barcode Format  Is Not Available. ");
					}
				} else {
					throw new AcmeException(" Tag [ " + expression + " ] Used In Barcode Format  Is Not Available. ");
				}

			} else {
				// A name with no digit stores "-1", which the stone, diamond, color stone and
				// metal steps below compare against to skip their field lookups.
				expressionForStone = String.valueOf(stoneNoPos);
			}
		}

		// A record index past the end of the list returns "" without touching the record count.
		if (finalCount >= barcodePrintingDataBean.getBarcodeDataMapList().size())

		{
			return value;
		}

		// These casts require entryClubCode to be a Long and itemCode an Integer; the detail maps
		// are keyed by the record's entryClubCode.
		Map<String, Object> reportDataMap = barcodePrintingDataBean.getBarcodeDataMapList().get(finalCount);
		long entryClubCode = (Long) reportDataMap.get("entryClubCode");
		itemCode = (Integer) reportDataMap.get("itemCode");
		Map<Integer, Map<String, Object>> stoneDataMap = barcodePrintingDataBean.getStoneDetailMap()
				.get(entryClubCode);
		Map<Integer, Map<String, Object>> diamondDataMap = barcodePrintingDataBean.getDiamondDetailMap()
				.get(entryClubCode);
		Map<Integer, Map<String, Object>> colorStoneDataMap = barcodePrintingDataBean.getColorStoneDetailMap()
				.get(entryClubCode);
		Map<Integer, Map<String, Object>> multimetalDataMap = barcodePrintingDataBean.getMultiMetalDetailsMap()
				.get(entryClubCode);
		Map<String, Object> itemDataMap = barcodePrintingDataBean.getProductDataMap().get(itemCode);
		int tempVariable = 0;

		// attributeFlag 1 takes the record's batch code, 2 a stone's and 3 a diamond's; the
		// attribute step further down reads values for that batch code.
		if (attributeFlag > 0) {

			if (attributeFlag == 1) {
				batchCode = (Long) reportDataMap.get("invMovOwnCode");
			} else if (attributeFlag == 2) {

				if (stoneDataMap != null) {
					stoneNoPos = getPositionOfDigit(expression);
					number = expression.substring(stoneNoPos, expression.length());
					tempVariable = Integer.parseInt(number);
					// The stored counter rises to the largest stone number seen. With an add flag
					// set, the index is offset by it: currentStone 2 and "Color1" give index 3.
					// Without a flag, the index stays 1 and the counter is saved.
					currentStoneCount=currentStoneCount < tempVariable ? tempVariable : currentStoneCount;
					if (stoneFlag || diamondFlag) {
						tempVariable = tempVariable + currentStoneCount;
					} else {
						stoneCountersMap.put("currentStone", currentStoneCount);
					}
					expression = expression.substring(0, stoneNoPos);
					// Detail entries are numbered from 1, so an index above the map size means no
					// such stone.
					if (tempVariable > stoneDataMap.size()) {
						return value;
					}
					batchCode = (Long) stoneDataMap.get(tempVariable).get("invMovOwnCode");
				}

			} else if (attributeFlag == 3) {
				
				
				if (diamondDataMap != null) {
					stoneNoPos = getPositionOfDigit(expression);
					number = expression.substring(stoneNoPos, expression.length());
					tempVariable = Integer.parseInt(number);
   					// Same numbering as for stones, but the batch code is read only when the
   					// diamond index exists as a key.
   					currentDiamondCount =currentDiamondCount < tempVariable? tempVariable : currentDiamondCount;
					if(stoneFlag || diamondFlag ) {
						
					tempVariable = tempVariable + currentDiamondCount;
					}else
					{
						diamondCountersMap.put("currentDiamond", currentDiamondCount);	
					}
					
					expression = expression.substring(0, stoneNoPos);
					if (tempVariable > diamondDataMap.size()) {
						
						return value;
					}
					if(diamondDataMap.containsKey(tempVariable)) {
					batchCode = (Long) diamondDataMap.get(tempVariable).get("invMovOwnCode");
					}
				}
			
			}

		}

		// A recalculated amount above zero is returned as is, or truncated after dividing by 100
		// for NewAmountDH; zero is returned unchanged.
		if (expression.compareTo("NewAmount") == 0 || expression.compareTo("NewAmountDH") == 0) {
			BigDecimal itemAmount = BigDecimal.ZERO;
			itemAmount = this.getRecalculatedItemAmount(reportDataMap.get("BarCode").toString());
			if (itemAmount != null && itemAmount.compareTo(BigDecimal.ZERO) == 1) {
				if (expression.compareTo("NewAmountDH") == 0) {
					// Divides by 100 and truncates to a whole number, so 12345.67 gives 123.
					value = itemAmount.divide(new BigDecimal(100)).longValue();
				} else {
					value = itemAmount;
				}
				return value;
			}
			value = itemAmount;
			return value;
		}
		if (expression.equalsIgnoreCase("PageNo")) {
			// Later steps may still replace the page number, for example when the record holds a
			// PageNo field.
			value = multipleStone;
		}

		// Record fields take priority over item fields, attributes and detail maps.
		if (reportDataMap != null && reportDataMap.containsKey(expression)) {
			value = reportDataMap.get(expression);
		}

		else if (itemDataMap != null
				&& (itemDataMap.containsKey(expression) || (tagCheck == 1 && attributeFlag == 0))) {
			// With tagCheck 1 and attributeFlag 0 the item map is read even without the key, so an
			// absent field yields "Invalid Field :" plus the name.
			value = itemDataMap.get(expression);
			value = value == null ? "Invalid Field :" + expression : value;
		}

		else if (batchCode > 0 && attributeFlag > 0) {

			// With no attributes cached for this batch code, the value found so far is returned.
			if (barcodePrintingDataBean.getAttributeDetailMap() != null
					&& barcodePrintingDataBean.getAttributeDetailMap().get(batchCode) != null) {
				Map<String, Object> attributeMap = barcodePrintingDataBean.getAttributeDetailMap().get(batchCode);
				value = attributeMap.get(expression);
				value = value == null ? "" : value;
			} else {
				return value;
			}

		}

		else if (stoneDataMap != null) {

			boolean isMultimetal = false;

			if (number.matches(regex)) {

				// When multi-metal entry 1 has the field, the stone path is skipped and the
				// multi-metal step below resolves it; entry 1 must then exist.
				if (multimetalDataMap != null && multimetalDataMap.get(1)
						.containsKey(expressionForStone)) {
					isMultimetal = true;
				}
			}

			if (number.matches(regex) && !isMultimetal) {

				int stoneNo = Integer.parseInt(number);
				// Only the stone add flag offsets the index here; the counter update follows the
				// same rule as for attributeFlag 2.
				currentStoneCount=currentStoneCount < stoneNo ? stoneNo : currentStoneCount;
				if(stoneFlag) { //if add ons is present
					stoneNo = stoneNo + currentStoneCount;
				}else {
					stoneCountersMap.put("currentStone", currentStoneCount);
				}
				String t = "-1";
				// Past the last stone, the value found so far is returned.
				if (stoneNo > stoneDataMap.size())
					return value;
			
				if (!expressionForStone.equalsIgnoreCase(t)) {
					// The name is empty when the expression matched a tag directly or tagCheck was
					// non-zero, so no detail field applies.
					if(expressionForStone.length() == 0) {
						value = "";
						return value;
					}
					value = stoneDataMap.get(stoneNo).get(expressionForStone);
					expression = expressionForStone;
				}

				// A missing stone field falls back to the diamond details, using the same number.
				if (diamondDataMap != null && value == null) {
					if (number.matches(regex)) {
						int diamondNo = Integer.parseInt(number);
						currentDiamondCount =currentDiamondCount < diamondNo ? diamondNo : currentDiamondCount;
						t = "-1";
						if(diamondFlag) { //if add ons is present
							diamondNo = diamondNo + currentDiamondCount;
							}
						
						if (!expressionForStone.equalsIgnoreCase(t) ) { 
							// The total is read under the key "toatalDiamondCount" as spelled. An
							// index above it leaves the value null, so the color stone lookup runs
							// next.
							int totalDiamondCount = (int) diamondCountersMap.get("toatalDiamondCount");
							
							if(diamondNo > totalDiamondCount) {
								
								value = null;
								
							}
							else {
							

							value = diamondDataMap.get(diamondNo).get(expressionForStone);
							expression = expressionForStone;
							}}

							// The diamond counter is saved only when a field was found, whether or
							// not the diamond add flag is set.
							if (value != null) {
									diamondCountersMap.put("currentDiamond",currentDiamondCount);
								}
							
						


					}
				}

				if (colorStoneDataMap != null && value == null) {
					if (number.matches(regex)) {
						int colorStoneNo = Integer.parseInt(number);
						currentColorStone =currentColorStone < colorStoneNo ? colorStoneNo : currentColorStone;
						// Without the add flag, the counter is saved only when the raw index is
						// within the map and that entry has the field.
						if(colorStoneFlag) {
							colorStoneNo = colorStoneNo + currentColorStone;
						}else if(colorStoneDataMap.size()>=colorStoneNo && colorStoneDataMap.get(colorStoneNo).containsKey(expressionForStone)) {
									colorStoneMap.put("currentColorStone",currentColorStone);
								}
						
						t = "-1";
						if (colorStoneNo > colorStoneDataMap.size()){
							value = "";
							return value;
						}
						if (!expressionForStone.equalsIgnoreCase(t)) {
							
							// The total is read under the key "toatalColorStoneCount"; an index
							// beyond it or beyond the map size gives "".
							int totalColorStone =(int) colorStoneMap.get("toatalColorStoneCount");
							if(colorStoneNo > totalColorStone) {
								value= "";
								return value;
							}
							
							value = colorStoneDataMap.get(colorStoneNo).get(expressionForStone);
							expression = expressionForStone;
						}
					}
				}

			}

		}
			// Runs after the whole lookup chain whenever multi-metal details exist and no value
			// was found, including after an empty record or item field.
			if (multimetalDataMap != null && (value == null || value == "")) {
				if (number.matches(regex)) {

					int mulMetNo = Integer.parseInt(number);
					currentMetalCount =currentMetalCount < mulMetNo ? mulMetNo : currentMetalCount;
					if(metalFlag){ //if add ons is present
						mulMetNo = mulMetNo + currentMetalCount;
						}else{
							multiMetalMap.put("currentMultiMetal", currentMetalCount);
						}
					
					String t = "-1";
					
					// Past the last metal entry, the value found so far is returned.
					if (mulMetNo > multimetalDataMap.size()) {
						return value;
					}

					if (!expressionForStone.equalsIgnoreCase(t)) {
						
						if(expressionForStone.length() == 0) {
							value = "";
							return value;
						}
					
						value = multimetalDataMap.get(mulMetNo).get(expressionForStone);
						expression = expressionForStone;
					}
				} 
				
					// A value still null here becomes "" and returns early, skipping rounding and
					// the record count update.
					if(value == null) {
						
						value = "";
						return value;
					}
				
				}
			

		// With an offset suffix the count moves one past the record used.
		if (incrementCount > 0) {
			finalCount++;
		}

		// The name may now be the detail field name, so that tag's decimalPoint applies. The value
		// must be an Integer.
		if (barcodePrintingDataBean.getTagDataMap().get(expression) != null && !(tagCheck != 0)) {
			int scale = (int) (barcodePrintingDataBean.getTagDataMap().get(expression).get("decimalPoint"));

			// A non-empty value must be numeric, or getBigDecimal throws. With decimalPoint 2,
			// 12.345 becomes 12.35.
			if (scale >= 0 && value != null && !value.equals("")) {
				BigDecimal tempValue = getBigDecimal(value);
				value = tempValue.setScale(scale, BigDecimal.ROUND_HALF_UP);
			}

		}
		if (value == null) {
			value = "";
			return value;
		}

		// Keeps the highest record count reached. currentCount 4 with suffix "_3" uses record 6
		// and raises the count to 7.
		barcodePrintingDataBean
				.setRecordDataCount(finalCount > barcodePrintingDataBean.getRecordDataCount() ? finalCount
						: barcodePrintingDataBean.getRecordDataCount());
		return value;
	}

	@SuppressWarnings("unused")
	private String getChargeableNetWt(Map<String, Object> reportDataMap, Map<Integer, Map<String, Object>> stoneDataMap,
			int totalStone) {
		Map<String, Object> dataMap = reportDataMap;
		Set<String> keys = reportDataMap.keySet();
		Map<String, Object> stone;
		String chargeableNetWt = "";
		BigDecimal netWt = new BigDecimal(reportDataMap.get("Net_Wt").toString());
		BigDecimal totalStWt = new BigDecimal("0");
		for (int i = 1; i <= totalStone; i++) {
			stone = stoneDataMap.get(i);
			byte substractFromGrWt = Byte.valueOf(stone.get("subtractFromGrossWt").toString());
			if (substractFromGrWt == 3) {
				BigDecimal wt = new BigDecimal(stone.get("StoneWeight").toString());
				if (stone.get("unitOfMeasurement").toString().equalsIgnoreCase("CT")) {
					wt = wt.divide(BigDecimal.valueOf(5));
				}
				totalStWt = totalStWt.add(wt);
			}
		}
		netWt = netWt.add(totalStWt);
		chargeableNetWt = netWt.toString();
		return chargeableNetWt;
	}

	/**
	 * Dispatches on syntax in a fixed order: square brackets, then round brackets, then dollar
	 * signs, then plain names, and finally backslash plus or minus sums. An expression holding
	 * several markers takes the first matching branch.
	 */
	@Override
	public Object replaceBarcodeVariableWithValue(BarcodePrintingDataBean barcodePrintingDataBean, String expression,
			int currentCount, int tagChecking, int attributeFlag,Map<String, Object> stoneCountersMap, Map<String, Object> diamondCountersMap
			,Map<String, Object> colorStoneMap,Map<String, Object> multiMetalMap,int multipleStone) {

		Object value = "";
		// For "[name]ops" the first bracket pair is resolved with the same flags, and the text
		// after "]" is applied as backslash operations.
		if (expression.contains("[") && expression.contains("]")) {
			int openSquareBracketIndex = expression.indexOf("[");
			int closeSquareBracketIndex = expression.indexOf("]");
			String tempString = expression.substring(openSquareBracketIndex + 1, closeSquareBracketIndex);

			value = replaceBarcodeVariableWithValue(barcodePrintingDataBean, tempString, currentCount, tagChecking,
					attributeFlag,stoneCountersMap,diamondCountersMap,colorStoneMap,multiMetalMap,multipleStone);

			String operations = expression.substring(closeSquareBracketIndex + 1, expression.length());
			value = processArithmeticOperation(value, operations, barcodePrintingDataBean);

		} else if (expression.contains("(") && expression.contains(")")) {
			// For "kind(name)", underscores in the name become spaces. The kind runs from after
			// "<" up to "("; without "<", indexOf gives -1 and the kind starts at 0.
			int openRoundBracketIndex = expression.indexOf("(");
			int closeRoundBracketIndex = expression.indexOf(")");
			String tempString = expression.substring(openRoundBracketIndex + 1, closeRoundBracketIndex);
			if(tempString.contains("_")) {
				tempString = tempString.replace('_', ' ');
				
			}
			int openRoundBracketIndex1 =expression.indexOf("<");
			int closeRoundBracketIndex1 =expression.indexOf("(");
			
			
			
			List<Long> batchCodeList = barcodeFieldService.getBatchCodesOfItemsAndStones(barcodePrintingDataBean);

			String stoneName = tempString;
			Boolean stoneItemWt = false;
			BigDecimal stoneWtNoStoneWt = BigDecimal.ZERO;
			String tempString1 =expression.substring(openRoundBracketIndex1 + 1, closeRoundBracketIndex1);

			if (tempString1.equalsIgnoreCase("stoneItemWt")) {
				stoneItemWt = true;
			} else if (tempString1.equalsIgnoreCase("stoneNoItemWt")) {
				stoneItemWt = false;
			}

			if (tempString1.equalsIgnoreCase("stoneItemWt") || tempString1.equalsIgnoreCase("stoneNoItemWt")) {
				// Only the two stone-weight kinds query weights, using the item and stone batch
				// codes.
				stoneWtNoStoneWt = barcodePrintingDetailsService.getStoneWtByName(batchCodeList, stoneName, stoneItemWt);
			}

			Map<String, Object> temp = new HashMap<>();
			if (tempString1.equalsIgnoreCase("stoneItemWt")) {
				temp.put("stoneItemWt", stoneWtNoStoneWt);
			} else if (tempString1.equalsIgnoreCase("stoneNoItemWt")) {
				temp.put("stoneNoItemWt", stoneWtNoStoneWt);
			}

			// The temp map is replaced on every call of this branch, so a weight stored by an
			// earlier call no longer short-circuits getValueWithIndex.
			barcodePrintingDataBean.setTemp(temp);

			if (tempString1.equalsIgnoreCase("stoneItemWt")) {
				// tagCheck 2 skips the tag check, and getValueWithIndex returns the weight just
				// stored in the temp map.
				value = replaceBarcodeVariableWithValue(barcodePrintingDataBean, tempString1, currentCount, 2,
						attributeFlag, stoneCountersMap, diamondCountersMap ,colorStoneMap,multiMetalMap,multipleStone);
			} else if (tempString1.equalsIgnoreCase("stoneNoItemWt")) {
				value = replaceBarcodeVariableWithValue(barcodePrintingDataBean, tempString1, currentCount, 2,
						attributeFlag, stoneCountersMap, diamondCountersMap ,colorStoneMap,multiMetalMap,multipleStone);
			} else {
				// Other kinds resolve the bracketed name, after the space replacement, with
				// tagCheck 1.
				value = replaceBarcodeVariableWithValue(barcodePrintingDataBean, tempString, currentCount, 1,
						attributeFlag, stoneCountersMap, diamondCountersMap ,colorStoneMap,multiMetalMap,multipleStone);
			}

		}

		/* Stone and diamond attributes */
		else if (expression.contains("$")) {

			// Attribute values are loaded once per bean, for diamonds when the expression starts
			// with "D" and for stones otherwise. A later call with the other prefix reuses the map
			// already loaded.
			if (barcodePrintingDataBean.getAttributeDetailMap() == null) {
				List<Long> batchCodeList = barcodeFieldService.getBatchCodesOfItemsAndStones(barcodePrintingDataBean);
				Map<Long, Map<String, Object>> attributeMap = new HashMap<>();
				Character flag;

				if (expression.startsWith("D")) {
					flag = 'D';
				} else {
					flag = 'S';
				}

				attributeMap = barcodePrintingDetailsService.getAttributeValues(batchCodeList, flag);

				if (attributeMap != null) {
					barcodePrintingDataBean.setAttributeDetailMap(attributeMap);
				}
			}
			int dolarIndex = expression.lastIndexOf("$");
			// The name after the last "$" is resolved with tagCheck 1. An expression holding "SZ"
			// is treated as stone (flag 2) before "DZ" is checked for diamond (3); anything else
			// uses the record's batch (1).
			if (expression.contains("$") && expression.contains("SZ")) {

				String tempExpression = expression.substring(dolarIndex + 1, expression.length());
				value = replaceBarcodeVariableWithValue(barcodePrintingDataBean, tempExpression, currentCount, 1, 2,
						stoneCountersMap, diamondCountersMap ,colorStoneMap,multiMetalMap,multipleStone);

			} else if (expression.contains("$") && expression.contains("DZ")) {

				String tempExpression = expression.substring(dolarIndex + 1, expression.length());
				value = replaceBarcodeVariableWithValue(barcodePrintingDataBean, tempExpression, currentCount, 1, 3,
						stoneCountersMap, diamondCountersMap ,colorStoneMap,multiMetalMap,multipleStone);

			} else {
				String tempExpression = expression.substring(dolarIndex + 1, expression.length());
				value = replaceBarcodeVariableWithValue(barcodePrintingDataBean, tempExpression, currentCount, 1, 1,
						stoneCountersMap, diamondCountersMap ,colorStoneMap,multiMetalMap,multipleStone);
			}

		}

		else if (!expression.contains("+")
				&& !((expression.contains("-")) && !(expression.contains("\\d")) && attributeFlag == 0)) {

			// This branch takes expressions without '+' unless they hold '-' with attributeFlag 0;
			// the contains("\\d") test looks for a literal backslash followed by d, not a digit.
			// Text before the first backslash is the variable and the rest is operations:
			// "Wt_2\.3" reads Wt from the next record, then rounds to 3 places.
			if (expression.contains("\\")) {
				int hypenIndex = 0;
				int slashIndex = expression.indexOf("\\");
				String tempString = expression.substring(0, slashIndex);

				if (tempString.contains("_")) {
					value = processHypen(barcodePrintingDataBean, tempString, currentCount, tagChecking, attributeFlag,stoneCountersMap,diamondCountersMap,colorStoneMap,multiMetalMap,multipleStone);
				} else {
					value = this.getValueWithIndex(barcodePrintingDataBean, tempString, 0, currentCount, tagChecking,
							attributeFlag,stoneCountersMap,diamondCountersMap,colorStoneMap,multiMetalMap,multipleStone);
				}

				String operations = expression.substring(slashIndex, expression.length());
				value = processArithmeticOperation(value, operations, barcodePrintingDataBean);
			}

			else if (expression.contains("_")) {

				value = processHypen(barcodePrintingDataBean, expression, currentCount, tagChecking, attributeFlag,stoneCountersMap, diamondCountersMap ,colorStoneMap,multiMetalMap,multipleStone);

			}

			else {
				value = this.getValueWithIndex(barcodePrintingDataBean, expression, 0, currentCount, tagChecking,
						attributeFlag,stoneCountersMap,diamondCountersMap,colorStoneMap,multiMetalMap,multipleStone);
			}

		}

		else {
			// Splits on backslash-minus and backslash-plus. Each term is resolved recursively, and
			// the values are joined into SpEL source such as "12.5-2.1" for evaluation.
			String valueExp = "";
			int fromIndex = 0;

			for (int i = 0; i < expression.length(); i++) {
				if ("\\".equals(Character.toString(expression.charAt(i)))) {
					// A backslash as the last character makes charAt(i + 1) throw
					// StringIndexOutOfBoundsException.
					if ("-".equals(Character.toString(expression.charAt(i + 1)))
							|| "+".equals(Character.toString(expression.charAt(i + 1)))) {

						String tempString = expression.substring(fromIndex, i);
						value = replaceBarcodeVariableWithValue(barcodePrintingDataBean, tempString, currentCount,
								tagChecking, attributeFlag,stoneCountersMap,diamondCountersMap,colorStoneMap,multiMetalMap,multipleStone);

						fromIndex = i + 2;
						// An empty or null term counts as 0, so the sum text stays well formed,
						// such as "0-2.1".
						value = value != null && !value.equals("") ? value : 0;
						valueExp = valueExp + value + expression.charAt(i + 1);
					}
				}

			}

			// With no backslash separator found, the bare '+' or '-' is treated as part of a name
			// and resolved through processHypen.
			if (fromIndex == 0) {
				value = processHypen(barcodePrintingDataBean, expression, currentCount, tagChecking, attributeFlag,
						stoneCountersMap, diamondCountersMap, colorStoneMap, multiMetalMap, multipleStone);
				return value;
			}
			String tempString = expression.substring(fromIndex, expression.length());
			value = replaceBarcodeVariableWithValue(barcodePrintingDataBean, tempString, currentCount, tagChecking,
					attributeFlag,stoneCountersMap,diamondCountersMap,colorStoneMap,multiMetalMap,multipleStone);
			value = value != null && !value.equals("") ? value : 0;
			valueExp = valueExp + value;
			ExpressionParser parser = new SpelExpressionParser();
			value = parser.parseExpression(valueExp).getValue(SimpleEvaluationContext.forReadOnlyDataBinding().build());

		}

		return value;
	}

	/**
	 * Recalculates valuation with batch code 0 and returns the item amount, or zero when no
	 * inventory details come back.
	 */
	public BigDecimal getRecalculatedItemAmount(String barcode) {
		List<String> errorMessage = new ArrayList<String>();
		long batchCode = 0;
		InventoryBarCodeModel inventoryBarCodeModel = maintainValueRangeScmItem.recalculateItemValuation(false, barcode,
				batchCode, errorMessage);
		if (inventoryBarCodeModel.getInventoryDetailsForBarCode() != null) {
			return new BigDecimal(inventoryBarCodeModel.getInventoryDetailsForBarCode().getItemAmount());
		}
		return BigDecimal.ZERO;
	}
}
