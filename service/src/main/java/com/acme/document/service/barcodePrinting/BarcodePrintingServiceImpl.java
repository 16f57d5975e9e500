/*
 * Builds a barcode label print file. getOutputFileForBarcodePrinting first checks that no
 * requested barcode is sold or transferred. It then gathers barcode, product, tag, stone and
 * multi-metal data into one BarcodePrintingDataBean and splits each entry's stones into diamond
 * and color-stone tables. Next it walks the barcode records in order and hands each record's
 * format lines to processRecord, which replaces every [<name>] token through
 * ReplaceVariableValueService and appends the lines to a temp file. Four per-record counter maps
 * are shared by processRecord, its recursive calls and the variable service, and a label repeats
 * while any counter stays below its total; print counts are updated only after the file is fully
 * written.
 */
package com.acme.document.service.barcodePrinting;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.service.model.BarcodePrintingDataBean;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.BaseTransactionServiceForDocument;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.inventory.service.printing.BarcodePrintingDetailsService;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose fields are only injected services; the counter maps and the bean are
 * created per call, so no request state lives in fields.
 */
@Service
@SuppressWarnings("unused")
public class BarcodePrintingServiceImpl extends BaseTransactionServiceForDocument implements BarcodePrintingService {
	
	@Autowired
	private BarcodePrintingDetailsService barcodePrintingDetailsService;

	@Autowired
	private BarcodeFieldService barcodeFieldService;
	
	/**
	 * Resolves each [<name>] token found in the format lines.
	 */
	@Autowired
	private ReplaceVariableValueService replaceVariableValueService;
	
	@Autowired
	private MasterUtilitiesService masterUtilitiesService;
	
	/**
	 * Supplies the tenant identity whose current role goes into the temp file name.
	 */
	@Autowired
	private DocumentDataRepository documentDataRepository;
	
	/**
	 * Supplies the time stamped into the temp file name.
	 */
	@Autowired
	private DateUtility dateUtility;

	/**
	 * Writes one label for the record at processIndex, but only when that index equals the bean's
	 * recordDataCount; otherwise nothing is written. The result is always processIndex, because
	 * every reassignment takes a recursive call made with the same index. The counter maps are
	 * updated in place and read again by the caller and by the variable service.
	 */
	public int processRecord(int processIndex, BarcodePrintingDataBean barcodePrintingDataBean,
			List<String> formatFileLines, BufferedWriter bufferedWriter, Map<String, Object> stoneCountersMap, Map<String, Object> diamondCountersMap, Map<String, Object> colorStoneMap, Map<String, Object> multiMetalMap, int multipleForStone) throws IOException {
		
		// Locals are read once on entry, and the maps must already hold these exact key strings,
		// or unboxing a null throws NullPointerException.
		int currentStone =  ((int) stoneCountersMap.get("currentStone"));
		int totalStoneCount = ((int) stoneCountersMap.get("totalStoneCount"));
		int currentDiamond =  ((int) diamondCountersMap.get("currentDiamond"));
		int totalDiamondCount = ((int) diamondCountersMap.get("toatalDiamondCount"));
		int currentColorStone =  ((int) colorStoneMap.get("currentColorStone"));
		int totalColorStone = ((int) colorStoneMap.get("toatalColorStoneCount"));
		int currentMultiMetal =  ((int) multiMetalMap.get("currentMultiMetal"));
		int totalMetalCount = ((int) multiMetalMap.get("toatalMultiMetalCount"));
		
		int printRecordIndex =  processIndex;
		if (printRecordIndex == barcodePrintingDataBean.getRecordDataCount()) {
			if (formatFileLines != null) {			
					for (String currentLine : formatFileLines) {
						// Looks for a token opener [< and then for the first >] after it; an
						// opener with no closer leaves the line unchanged at that spot.
						for (int startIndex = 0; startIndex < currentLine.length(); startIndex++) {
							if (startIndex + 1 < currentLine.length() && "[".equals(Character.toString(currentLine.charAt(startIndex)))
									&& "<".equals(Character.toString(currentLine.charAt(startIndex + 1)))) {
								for (int endIndex = startIndex + 1; endIndex + 1 < currentLine.length(); endIndex++) {
									if (">".equals(Character.toString(currentLine.charAt(endIndex)))
											&& "]".equals(Character.toString(currentLine.charAt(endIndex + 1)))) {
										// Text between the brackets, so [<abc>] gives abc.
										String variable = currentLine.substring(startIndex + 2, endIndex);
										Object value = "";
										// Stone and multistone are passed as 0; the counter maps
										// and multipleForStone carry the position instead.
										value = replaceVariableValueService.replaceBarcodeVariableWithValue(barcodePrintingDataBean, variable, printRecordIndex, 0, 0, stoneCountersMap, diamondCountersMap, colorStoneMap, multiMetalMap, multipleForStone);
										currentLine = currentLine.substring(0, startIndex) + value
												+ currentLine.substring(endIndex + 2, currentLine.length());
										String tempValue = value == null ? "" : value.toString();
										// Moves the scan to just before the end of the inserted
										// value, so the loop increment resumes after it and
										// substituted text is never rescanned. For an empty value
										// startIndex drops by one, and the increment lands on the
										// first character after the removed token.
										startIndex = (startIndex + tempValue.length()) - 1;
										break;
									}
								}
  							} 
  						}
						// Every line ends with CRLF whatever the platform separator is.
						bufferedWriter.write(currentLine);
						bufferedWriter.write("\r\n");
					}
				}
			// On the first pass (multipleForStone 1) the counter now in the map, after
			// substitution, is saved as a baseline; later passes set the counter to baseline times
			// the pass number. For example, if currentStone is 3 after pass 1, the baseline is 3,
			// pass 2 gives 6 and pass 3 gives 9.
			int  finalPrintStoneCount = 0;
			if(multipleForStone == 1) {
				finalPrintStoneCount = (int) stoneCountersMap.get("currentStone") ;
				stoneCountersMap.put("finalPrintStoneCount", finalPrintStoneCount );
			}
			else {
				currentStone = (int) stoneCountersMap.get("finalPrintStoneCount") ;
			}
			if(multipleForStone == 1) {
				currentStone = (finalPrintStoneCount*multipleForStone);	
			}
			else {
				currentStone = (currentStone*multipleForStone);
			}
			stoneCountersMap.put("currentStone", currentStone);
			// Diamonds, color stones and multi-metal below follow the same baseline-and-multiply
			// rule, each with its own baseline key.
			int finalPrintDiaCount = 0;
			if(multipleForStone == 1) {
			finalPrintDiaCount = (int) diamondCountersMap.get("currentDiamond");	
			diamondCountersMap.put("finalPrintDiaCount", finalPrintDiaCount);
			}
			else {
				currentDiamond = (int) diamondCountersMap.get("finalPrintDiaCount");	
			}
			if(multipleForStone == 1) {
				currentDiamond = (finalPrintDiaCount*multipleForStone);
			}
			else {
				currentDiamond = (currentDiamond*multipleForStone);
			}
			diamondCountersMap.put("currentDiamond", currentDiamond);
			int finalPrintClrStoneCnt = 0;
			if(multipleForStone == 1) {
			finalPrintClrStoneCnt  = (int) colorStoneMap.get("currentColorStone");	
			colorStoneMap.put("finalPrintClrStoneCnt", finalPrintClrStoneCnt);
			}
			else {
				currentColorStone  = (int) colorStoneMap.get("finalPrintClrStoneCnt");	
			}
			if(multipleForStone == 1) {
				currentColorStone = (finalPrintClrStoneCnt *multipleForStone);
			}
			else {
				currentColorStone = (currentColorStone *multipleForStone);
			}
			colorStoneMap.put("currentColorStone", currentColorStone);
			
			int finalPrintMultiMetalCnt = 0;
			if(multipleForStone == 1) {
			finalPrintMultiMetalCnt  = (int) multiMetalMap.get("currentMultiMetal");	
			multiMetalMap.put("finalPrintMultiMetalCnt", finalPrintMultiMetalCnt);
			}
			else {
				currentMultiMetal  = (int) multiMetalMap.get("finalPrintMultiMetalCnt");	
			}
			if(multipleForStone == 1) {
				currentMultiMetal = (finalPrintMultiMetalCnt *multipleForStone);
			}
			else {
				currentMultiMetal = (currentMultiMetal *multipleForStone);
			}
			multiMetalMap.put("currentMultiMetal", currentMultiMetal);
			
			// While diamonds or color stones remain beyond their counter (total above current,
			// current above 0), sets addFlag on both maps and prints another copy with the next
			// multiple. For example, totalDiamondCount 5 with baseline 2 recurses at multiple 2
			// (counter 4), then at 3 (counter 6), where it stops.
			if(((totalDiamondCount > 0) && (totalDiamondCount > currentDiamond) && (currentDiamond > 0))|| ((totalColorStone > 0) && (totalColorStone > currentColorStone) && (currentColorStone > 0))) {
				diamondCountersMap.put("addFlag", true);
				colorStoneMap.put("addFlag", true);
				multipleForStone++;
				printRecordIndex = processRecord( processIndex,  barcodePrintingDataBean,formatFileLines, bufferedWriter, stoneCountersMap,  diamondCountersMap,  colorStoneMap,  multiMetalMap,  multipleForStone);
				// The recursive calls rewrote the maps, so the locals are refreshed before the
				// stone and metal checks.
				currentStone = (int) stoneCountersMap.get("currentStone");
				currentDiamond = (int) diamondCountersMap.get("currentDiamond");
				currentColorStone = (int) colorStoneMap.get("currentColorStone");
				currentMultiMetal = (int) multiMetalMap.get("currentMultiMetal");
			}
			// When diamonds plus color stones outnumber currentStone and either of those counters
			// is non-zero, currentStone becomes totalStoneCount, so the stone check below fails
			// and no extra copy is printed for stones.
			int tempstonecount =  totalColorStone+totalDiamondCount;
			if(((tempstonecount) > currentStone) && ((currentDiamond != 0 ) || (currentColorStone != 0))) {
				currentStone = totalStoneCount;
			}
			if((totalStoneCount > 0) && (totalStoneCount > currentStone) && (currentStone > 0)) {
				stoneCountersMap.put("addFlag", true);
				// multipleForStone is local, so this call uses one more than the last call made in
				// this frame, not the multiple reached inside that earlier recursion.
				multipleForStone++;
				printRecordIndex = processRecord( processIndex,  barcodePrintingDataBean,formatFileLines, bufferedWriter, stoneCountersMap,  diamondCountersMap,  colorStoneMap,  multiMetalMap,  multipleForStone);
				currentMultiMetal = (int) multiMetalMap.get("currentMultiMetal");
			}
			// Multi-metal copies follow the same rule, and this check reads currentMultiMetal as
			// refreshed after the stone recursion.
			if((totalMetalCount > 0) && (totalMetalCount > currentMultiMetal) && (currentMultiMetal > 0)) {
				multiMetalMap.put("addFlag", true);
				multipleForStone++;
				printRecordIndex = processRecord( processIndex,  barcodePrintingDataBean,formatFileLines, bufferedWriter, stoneCountersMap,  diamondCountersMap,  colorStoneMap,  multiMetalMap,  multipleForStone);
			}
		}
		return printRecordIndex;
	}


	/**
	 * Returns a temp file holding every label for the given own codes. It throws AcmeException
	 * naming the sold or transferred barcodes before any data is gathered. Nothing here deletes
	 * the file after a successful return.
	 */
	@Override
	public File getOutputFileForBarcodePrinting(List<Long> batchStockOwnCodeList, int applicationCode, int printerCode, String characterEncodingString)
			throws IOException {
		
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		List<Long> batchStockDetailsList = new ArrayList<>();
		List<String> formatFileLines = new ArrayList<>();
		List<Integer> itemList = new ArrayList<>();
		List<Map<String, Object>> stoneDetailsList= new ArrayList<>();
		Map<Integer, Map<String, Object>> productFileMap = new HashMap<>();
		BarcodePrintingDataBean barcodePrintingDataBean = new BarcodePrintingDataBean();
		// Each element is converted through its string form, so Long.valueOf must be able to parse
		// it, or NumberFormatException is thrown.
		for(Object owncode : batchStockOwnCodeList) {
			batchStockDetailsList.add(Long.valueOf(owncode.toString()));
		}
		boolean checkBarcodeStatusForPrinting = barcodePrintingDetailsService.checkBarcodeForSaleOrBatch(batchStockDetailsList);
		if (!checkBarcodeStatusForPrinting) {
			List<String> barcodesList = barcodePrintingDetailsService.getSaledOrTransferedBarcodes(batchStockDetailsList);
			throw new AcmeException("Can Not Print Label " + barcodesList + " :- As It Is Transfered Or Sold "); 
		}
		// Item-wise format file names for this printer, handed to getFileForBarcodePrinting for
		// each record.
		productFileMap = barcodeFieldService.getItemWiseBarcodeFileNames(printerCode);
		barcodePrintingDataBean.setCharacterEncodingString(characterEncodingString);
		barcodePrintingDataBean.setBarcodeDataMapList(barcodePrintingDetailsService.getBarcodeInformation(batchStockDetailsList,  barcodePrintingDataBean));
		// Item codes follow the barcode record order, and a record without itemCode adds null.
		for(Map<String, Object> record : barcodePrintingDataBean.getBarcodeDataMapList()) {
			itemList.add((Integer) record.get("itemCode"));
		}
		barcodePrintingDataBean.setProductDataMap(masterUtilitiesService.getMastersFieldValueList(itemList, MasterTypes.MASTER_ITEM, 3, true)); //Product Master
		barcodePrintingDataBean.setTagDataMap(barcodeFieldService.fillBarcodeTagDetails(applicationCode));
		barcodePrintingDataBean.setStoneDetailMap(barcodePrintingDetailsService.getStoneDetails(barcodePrintingDataBean.getInvMovOwnCodeList(), barcodePrintingDataBean.getBarcodeDataMapList(), barcodePrintingDataBean));
		barcodePrintingDataBean.setMultiMetalDetailsMap(barcodePrintingDetailsService.getMultiMetalDetails(barcodePrintingDataBean.getInvMovOwnCodeList(), barcodePrintingDataBean.getBarcodeDataMapList(), barcodePrintingDataBean));
		Map<Long, Map<Integer, Map<String, Object>>> diamondDetailMap= new HashMap<>();;
		Map<Long, Map<Integer, Map<String, Object>>> colorStoneDetailMap= new HashMap<>();
		Map<Integer, Map<String, Object>> diamondData = null;
		Map<Integer, Map<String, Object>> colourStoneData = null;
		long key = 0;
		int diamondCount = 0;
		int colorStoneCount = 0;
		// An itemType whose string contains the digit 5 anywhere counts as a diamond; everything
		// else is a color stone. Within one entry each group is numbered from 1 in iteration
		// order, and both counters reset before the next entry.
		if( !barcodePrintingDataBean.getStoneDetailMap().isEmpty()) {
			for(Map.Entry<Long,Map<Integer, Map<String, Object>>> stoneOuterCount :  barcodePrintingDataBean.getStoneDetailMap().entrySet()){
				colourStoneData = new HashMap<>();
				diamondData = new HashMap<>();
				for(Map.Entry<Integer, Map<String, Object>> stonedetails : stoneOuterCount.getValue().entrySet()){
					if(stonedetails.getValue().get("itemType").toString().contains("5")) {
						diamondCount++;
						Map<String, Object> diamondMap =new HashMap<>();
						// These fields go through toString, so a stone missing any of them throws
						// NullPointerException. invMovOwnCode and the short name are stored as
						// objects and may be null.
						diamondMap.put("DiamondName", stonedetails.getValue().get("Stn_Name").toString());
						diamondMap.put("DiamondWeight", stonedetails.getValue().get("StoneWeight").toString());
						diamondMap.put("DiamondPcs", stonedetails.getValue().get("StonePcs").toString());
						diamondMap.put("DiamondRate", stonedetails.getValue().get("StoneRate").toString());
						diamondMap.put("DiamondAmount", stonedetails.getValue().get("StoneAmount").toString());
						diamondMap.put("DiamondPurchaseRate", stonedetails.getValue().get("purchaseRate").toString());
						diamondMap.put("invMovOwnCode", stonedetails.getValue().get("invMovOwnCode"));
						diamondMap.put("DiamondItemShortName", stonedetails.getValue().get("stoneItemShortName"));
						diamondData.put(diamondCount, diamondMap);
						// key is taken from the entry only when a stone is processed, and both
						// tables below are stored under it.
						key = stoneOuterCount.getKey();
					}
					else {
						colorStoneCount++;
						Map<String, Object> colorDiamondMap =new HashMap<>();
						colorDiamondMap.put("ColorStn_Name", stonedetails.getValue().get("Stn_Name").toString());
						colorDiamondMap.put("ColorStoneWeight", stonedetails.getValue().get("StoneWeight").toString());
						colorDiamondMap.put("ColorStonePcs", stonedetails.getValue().get("StonePcs").toString());
						colorDiamondMap.put("ColorStoneRate", stonedetails.getValue().get("StoneRate").toString());
						colorDiamondMap.put("ColorStoneAmount", stonedetails.getValue().get("StoneAmount").toString());
						colorDiamondMap.put("ColorStonePurchaseRate", stonedetails.getValue().get("purchaseRate").toString());
						colorDiamondMap.put("ColorStoneItemShortName", stonedetails.getValue().get("stoneItemShortName"));
						colourStoneData.put(colorStoneCount, colorDiamondMap);
						key = stoneOuterCount.getKey();
					}
				}
				if(diamondData != null) {
				diamondDetailMap.put(key, diamondData);
				diamondData = null;
				}
				if(colourStoneData != null) {
				colorStoneDetailMap.put(key, colourStoneData);
				colourStoneData = null;
				}
				diamondCount = 0;
				colorStoneCount = 0;
			}
		}
		barcodePrintingDataBean.setDiamondDetailMap(diamondDetailMap);
		barcodePrintingDataBean.setColorStoneDetailMap(colorStoneDetailMap);
		// One empty map instance is passed to getFileForBarcodePrinting for every record.
		barcodePrintingDataBean.setBarcodeFileMap(new HashMap<Long, List<String>>());
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");  
	    LocalDateTime now = dateUtility.getLocalDateTime();
		boolean fileCreated = false;
		// The prefix joins demo, the timestamp with colons turned into spaces, and the current
		// role; createTempFile adds its own unique part before .txt.
		File outputFile= File.createTempFile("demo"+dtf.format(now).replace(':', ' ')+tenantcIdentity.getCurrentSelectedRole(), ".txt");
		FileWriter fileWriter = new FileWriter(outputFile);
		BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
		try {
		int printRecordIndex = 0; 
		// printRecordIndex and recordDataCount move in lockstep: record 0 is processed at index 0
		// with count 0, then both become 1, so processRecord's equality check holds for each
		// record in turn.
		barcodePrintingDataBean.setRecordDataCount(0);
		for(Map<String, Object> barcodeDataMap : barcodePrintingDataBean.getBarcodeDataMapList()) {
			// Counters start fresh for each record, and each total stays 0 unless that detail map
			// has the record's entryClubCode.
			int currentStone = 0;
			int totalStoneCount = 0;
			int currentDiamond = 0;
			int totalDiamondCount = 0;
			int currentColorStone = 0;
			int totalColorStone = 0;
			int multipleForStone = 1;
			int currentMultiMetal = 0;
			int totalMetalCount = 0;
			long entryClubCode = 0;
			// A null record leaves entryClubCode at 0; a non-null record must hold it as a Long,
			// or the cast throws ClassCastException.
			if(barcodeDataMap != null)
				entryClubCode = (long) barcodeDataMap.get("entryClubCode");
			if(!barcodePrintingDataBean.getStoneDetailMap().isEmpty() && barcodePrintingDataBean.getStoneDetailMap().containsKey(entryClubCode)) {
			totalStoneCount = barcodePrintingDataBean.getStoneDetailMap().get(entryClubCode).size();
			}
			if(!barcodePrintingDataBean.getDiamondDetailMap().isEmpty() && barcodePrintingDataBean.getDiamondDetailMap().containsKey(entryClubCode)) {
			totalDiamondCount = barcodePrintingDataBean.getDiamondDetailMap().get(entryClubCode).size();
			}
			if(!barcodePrintingDataBean.getColorStoneDetailMap().isEmpty() && barcodePrintingDataBean.getColorStoneDetailMap().containsKey(entryClubCode)) {
			totalColorStone = barcodePrintingDataBean.getColorStoneDetailMap().get(entryClubCode).size();
			}
			if(!barcodePrintingDataBean.getMultiMetalDetailsMap().isEmpty() && barcodePrintingDataBean.getMultiMetalDetailsMap().containsKey(entryClubCode)) {
				totalMetalCount = barcodePrintingDataBean.getMultiMetalDetailsMap().get(entryClubCode).size();
			}
			Map<String, Object> stoneCountersMap =  new HashMap<>();
			Map<String, Object> diamondCountersMap =  new HashMap<>();
			Map<String, Object> colorStoneMap  =  new HashMap<>();
			Map<String, Object> multiMetalMap =  new HashMap<>();
			
			// These key strings must match exactly the ones processRecord reads.
			stoneCountersMap.put("addFlag", false);
			stoneCountersMap.put("currentStone",currentStone);
			stoneCountersMap.put("totalStoneCount",totalStoneCount);
			
			diamondCountersMap.put("addFlag", false);
			diamondCountersMap.put("currentDiamond",currentDiamond);
			diamondCountersMap.put("toatalDiamondCount",totalDiamondCount);
			
			colorStoneMap.put("addFlag", false);
			colorStoneMap.put("currentColorStone",currentColorStone);
			colorStoneMap.put("toatalColorStoneCount",totalColorStone);
			
			multiMetalMap.put("addFlag", false);
			multiMetalMap.put("currentMultiMetal",currentMultiMetal);
			multiMetalMap.put("toatalMultiMetalCount",totalMetalCount);
			// With a null list, processRecord writes nothing for this record but still updates the
			// counters.
			formatFileLines = barcodeFieldService.getFileForBarcodePrinting(barcodeDataMap, productFileMap, barcodePrintingDataBean.getBarcodeFileMap());
			printRecordIndex = processRecord(printRecordIndex, barcodePrintingDataBean, formatFileLines, bufferedWriter, stoneCountersMap, diamondCountersMap, colorStoneMap, multiMetalMap, multipleForStone);
			if (printRecordIndex < barcodePrintingDataBean.getRecordDataCount()) {
				printRecordIndex++;
				continue;
			} else {
				// After a written label the count rises to the next index, so the following record
				// passes processRecord's check.
				printRecordIndex++;
				barcodePrintingDataBean.setRecordDataCount(printRecordIndex);
			}
		}
		bufferedWriter.close();
		fileCreated = true;
		} finally {
			bufferedWriter.close();
			if (!fileCreated) {
				outputFile.delete();
			}
		}
		// Runs only after the file has been written and closed, and covers the full requested
		// list.
		barcodePrintingDetailsService.updateBarCodePrintCount(batchStockDetailsList);
		return outputFile;
	}

}
