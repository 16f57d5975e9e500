/*
 * Resolves placeholder expressions from a label template against a SetPrintingProcessData.
 * replaceBarcodeVariableWithValue strips one level of square or round brackets by recursion and
 * hands a bare name to getValueWithIndex. A bare name is either a set-level key, or a field name
 * followed by a number that is looked up in the item map, then the colour-stone map, then the
 * diamond map. Lookups read the process data's count maps and can raise their counters, which
 * processRecord in SetPrintingServiceImpl uses to decide on further passes.
 */
package com.acme.document.service.setPrinting;

import com.acme.common.service.model.SetPrintingProcessData;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Service;

@Service
public class SetReplaceVariableValueServiceImpl implements SetReplaceVariableValueService {

	/**
	 * Tests that a whole string is digits; String.matches applies it to the number suffix.
	 */
	String regex = "\\d+";
	/**
	 * Captures the first digit after any non-digit prefix; its start is where the number suffix
	 * begins.
	 */
	Pattern pattern = Pattern.compile("^\\D*(\\d)");

	@Override
	public Object replaceBarcodeVariableWithValue(SetPrintingProcessData setPrintingProcessData, String expression, int currentCount,
			int tagChecking, int attributeFlag, int multipleStone) {

		int openSquareBracketIndex = 0;
		int closeSquareBracketIndex = 0;
		int openRoundBracketIndex = 0;
		int closeRoundBracketIndex = 0;
		Object value = "";
		// Only the text between the first '[' and the first ']' is resolved, and nothing outside
		// the brackets reaches the result. Example: "a[Name1]b" resolves as "Name1".
		if (expression.contains("[") && expression.contains("]")) {
			openSquareBracketIndex = expression.indexOf("[");
			closeSquareBracketIndex = expression.indexOf("]");
			String tempString = expression.substring(openSquareBracketIndex + 1, closeSquareBracketIndex);
			value = replaceBarcodeVariableWithValue(setPrintingProcessData, tempString, currentCount, tagChecking, attributeFlag, multipleStone);			
			String remainder=expression.substring(closeSquareBracketIndex+1,expression.length());
		} else if (expression.contains("(") && expression.contains(")")) {
			openRoundBracketIndex = expression.indexOf("(");
			closeRoundBracketIndex = expression.indexOf(")");
			String tempString = expression.substring(openRoundBracketIndex + 1, closeRoundBracketIndex);
			// Example: "(Wt2)" resolves "Wt2", with tagChecking passed as 1.
			value = replaceBarcodeVariableWithValue(setPrintingProcessData, tempString, currentCount, 1, attributeFlag, multipleStone);
		} else {
			value = getValueWithIndex(setPrintingProcessData, expression, 0, currentCount, tagChecking, attributeFlag, multipleStone);
		}
		return value;

	}

	/**
	 * Returns the set-level value for an exact key. Otherwise it splits the expression at its
	 * first digit into a field name and a number, then tries items, colour stones and diamonds in
	 * that order, moving on only while the value is still null. The result is never null: an empty
	 * string stands in when nothing matches.
	 */
	public Object getValueWithIndex(SetPrintingProcessData setPrintingProcessData, String expression, int incrementCount, int currentCount, int tagCheck,
			int attributeFlag, int multipleStone) {

		Object value = null;
		int itemNoPos = 0;
		String number = "0";
		String expressionForItem = "";
		int currentItemCount = 0;
		int totalItemCount = 0;
		int currentStoneCount = 0;
		int currentDiamondCount = 0;
		int totalStoneCount = 0;
		int totalDiamondCount = 0;
		boolean itemFlag = false;
		boolean stoneFlag = false;
		boolean diamondFlag = false;

		currentItemCount = (int) setPrintingProcessData.getItemCountMap().get("currentItem");
		totalItemCount = (int) setPrintingProcessData.getItemCountMap().get("totalItemCount");
		itemFlag = (boolean) setPrintingProcessData.getItemCountMap().get("addFlag");

		currentStoneCount = (int) setPrintingProcessData.getStoneCountMap().get("currentStone");
		totalStoneCount = (int) setPrintingProcessData.getStoneCountMap().get("totalStoneCount");
		stoneFlag = (boolean) setPrintingProcessData.getStoneCountMap().get("addFlag");

		currentDiamondCount = (int) setPrintingProcessData.getDiamondCountMap().get("currentDiamond");
		totalDiamondCount = (int) setPrintingProcessData.getDiamondCountMap().get("totalDiamondCount");
		diamondFlag = (boolean) setPrintingProcessData.getDiamondCountMap().get("addFlag");
		Map<String, Object> reportDataMap = setPrintingProcessData.getSetPrintingDataBean().getSetDataMap();
		Map<Integer, Map<String, Object>> itemDetailsMap = setPrintingProcessData.getSetPrintingDataBean().getItemDataMapList();
		Map<Integer, Map<String, Object>> stoneDetailsMap = setPrintingProcessData.getSetPrintingDataBean().getColorStoneDetails();
		Map<Integer, Map<String, Object>> diamondDetailsMap = setPrintingProcessData.getSetPrintingDataBean().getDiamondDetails();

		// Example: "CstnName12" gives position 8, field "CstnName" and number "12". "Name" gives
		// -1, so only the set-level map is tried. A leading digit gives 0 and an empty field name,
		// so any numbered lookup returns "".
		itemNoPos = getPositionOfDigit(expression);

		if (itemNoPos > 0) {
			expressionForItem = expression.substring(0, itemNoPos);
		}

		if (reportDataMap != null && reportDataMap.containsKey(expression)) {
			value = reportDataMap.get(expression);
		} else if (itemDetailsMap != null && itemNoPos != -1) {

			number = expression.substring(itemNoPos, expression.length());

			// The suffix must be all digits: "Wt1a" has suffix "1a", skips every numbered lookup
			// and yields an empty string.
			if (number.matches(regex)) {

				int itemNo = Integer.parseInt((number));
				// The counter is raised to this number when it is smaller. Without addFlag, the
				// raised value is stored when the map holds more than itemNo entries; with
				// addFlag, it becomes an offset instead. Example: with a stored counter of 3 and
				// addFlag set, "Name1" becomes item 4 and "Name5" becomes item 10.
				currentItemCount = currentItemCount < itemNo ? itemNo : currentItemCount;

				if (itemFlag) {
					itemNo += currentItemCount;
				} else if (itemDetailsMap.size() > itemNo) {
					setPrintingProcessData.getItemCountMap().put("currentItem", currentItemCount);
				}

				String t = "-1";

				// An index past the map size, or a field missing from that item, leaves value
				// null, so the colour-stone lookup below tries the same number from the
				// expression.
				if (itemNo > itemDetailsMap.size()) {
					value = null;
				} else if (!expressionForItem.equalsIgnoreCase(t) && itemDetailsMap.size() >= (itemNo)) {

					if (expressionForItem.length() == 0) {
						value = "";
						return "";
					}

					if (itemDetailsMap.containsKey(itemNo) && itemDetailsMap.get(itemNo).containsKey(expressionForItem)) {
						value=itemDetailsMap.get(itemNo).get(expressionForItem);						
					}
					expression = expressionForItem;
				}
			}
			// Same scheme as for items, except the counter is stored when the map has at least
			// stoneNo entries.
			if (stoneDetailsMap != null && value == null && number.matches(regex)) {

				int stoneNo = Integer.parseInt((number));
				currentStoneCount = currentStoneCount < stoneNo ? stoneNo : currentStoneCount;

				if (stoneFlag) {
					stoneNo += currentStoneCount;
				} else if (stoneDetailsMap.size() >= stoneNo){
					setPrintingProcessData.getStoneCountMap().put("currentStone", currentStoneCount);
                  
				}

				String t = "-1";

				if (stoneNo > stoneDetailsMap.size()) {
					value = null;
				} 
			
				if (!expressionForItem.equalsIgnoreCase(t) && stoneDetailsMap.size() >= (stoneNo)) {
					
					if (expressionForItem.length() == 0) {
						value = "";
						return "";
					}

					if (stoneDetailsMap.containsKey(stoneNo) && stoneDetailsMap.get(stoneNo).containsKey(expressionForItem)) {
						value=stoneDetailsMap.get(stoneNo).get(expressionForItem);						
					}
					expression = expressionForItem;
				}
			}
			if (diamondDetailsMap != null && value == null && number.matches(regex)) {

				int diamondNo = Integer.parseInt((number));
				currentDiamondCount = currentDiamondCount < diamondNo ? diamondNo : currentDiamondCount;
				
				if (diamondFlag) {
					diamondNo += currentDiamondCount;
				} else if (diamondDetailsMap.size() >= diamondNo) {
					setPrintingProcessData.getDiamondCountMap().put("currentDiamond", currentDiamondCount);
				}
				
				String t = "-1";

				// Past the last diamond, the method returns an empty string at once.
				if (diamondNo > diamondDetailsMap.size()) {
					return "";
				}
				if (!expressionForItem.equalsIgnoreCase(t)) {

					if (expressionForItem.length() == 0) {
						value = "";
						return "";
					}

					if (diamondDetailsMap.containsKey(diamondNo) && diamondDetailsMap.get(diamondNo).containsKey(expressionForItem)) {
						value = diamondDetailsMap.get(diamondNo).get(expressionForItem);
					}
					expression = expressionForItem;
				}
			}
		}
		// Missing values, including a set key mapped to null, print as empty text.
		if (value == null) {
			value = "";
		}
		return value;
	}

	/**
	 * Returns the index of the first digit, or -1 when the string has none.
	 */
	public int getPositionOfDigit(String string) {
		int pos = 0;
		Matcher matcher = pattern.matcher(string);
		if (matcher.find()) {
			pos = matcher.start(1);
		}

		else {
			pos = -1;
		}
		return pos;

	}

}
