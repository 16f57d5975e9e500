/*
 * Produces a label text file for a set by filling a downloaded template with the set's data.
 * getOutPutFileForSetPrinting refuses sets whose barcodes were sold or transferred, loads set,
 * item and stone data into a SetPrintingDataBean, splits the stones into numbered colour-stone and
 * diamond maps, and passes everything to processRecord through one SetPrintingProcessData.
 * processRecord writes the whole template once per pass, replacing each [<name>] placeholder
 * through SetReplaceVariableValueService, and recurses while a counter in the shared count maps is
 * nonzero and below its total. uploadSetPrnFile stores the template's file name per set item in
 * PrimeMasterDetail, and getFileName reads it back; getDocumentNarration is a separate lookup.
 */
package com.acme.document.service.setPrinting;

import com.acme.common.core.component.TenantIdentity;
import com.acme.common.core.utility.DateUtility;
import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.SetPrintingModel;
import com.acme.common.service.FTPFileSender;
import com.acme.common.service.model.SetPrintingDataBean;
import com.acme.common.service.model.SetPrintingProcessData;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.inventory.service.printing.SetPrintingDataService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;
import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class SetPrintingServiceImpl implements SetPrintingService {

	private SetPrintingDataService setPrintingDataService;

	private DateUtility dateUtility;

	private DocumentDataRepository documentDataRepository;

	/**
	 * Resolves each placeholder name to the text written in its place; it also reads and updates
	 * the counter maps held in the process data.
	 */
	private SetReplaceVariableValueService setReplaceVariableValueService;

	/**
	 * Used both to upload templates to the BarcodePrinting folder and to download them from it.
	 */
	private FTPFileSender ftpClient;

	@Autowired
	public SetPrintingServiceImpl(SetPrintingDataService setPrintingDataService, DateUtility dateUtility,
			DocumentDataRepository documentDataRepository, SetReplaceVariableValueService setReplaceVariableValueService,
			FTPFileSender ftpClient) {
		super();
		this.setPrintingDataService = setPrintingDataService;
		this.dateUtility = dateUtility;
		this.documentDataRepository = documentDataRepository;
		this.setReplaceVariableValueService = setReplaceVariableValueService;
		this.ftpClient = ftpClient;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public File getOutPutFileForSetPrinting(SetPrintingModel setPrintingModel) throws IOException {
		// Read once up front; its current selected role becomes part of the temp file name.
		TenantIdentity tenantcIdentity = documentDataRepository.getTenantIdentity();
		int itemCount = 0;
		int stoneCount = 0;
		int colorStoneCount = 0;
		int diamondCount = 0;
		SetPrintingProcessData setPrintingProcessData = new SetPrintingProcessData();
		SetPrintingDataBean setPrintingDataBean = new SetPrintingDataBean();
		List<Long> batchStockDetailsList = new ArrayList<Long>();
		List<String> formatFileLines = new ArrayList<String>();
		// Each counter map holds a current index, a total and an addFlag. getValueWithIndex reads
		// and updates them during substitution, and processRecord reads them back to decide on
		// another pass.
		Map<String, Object> itemCounterMap = new HashMap<>();
		Map<String, Object> stoneCounterMap = new HashMap<>();
		Map<String, Object> diamondCounterMap = new HashMap<>();
		// Stone rows split by kind, each map keyed from 1 in the order the rows arrive.
		Map<Integer, Map<String, Object>> colorStoneData = new HashMap<>();
		Map<Integer, Map<String, Object>> diamondData = new HashMap<>();

		// Check whether set item is sold or tranfered
		batchStockDetailsList = setPrintingDataService.getBatchCodeList(setPrintingModel.getSetNo(),
				setPrintingModel.getSetItemCode());
		// Stops before any data is loaded or any file is created; the message lists the barcodes
		// returned by getSaledOrTransferedBarcodes.
		if (!setPrintingDataService.checkSetBarcodeForSaleOrBatch(batchStockDetailsList)) {
			List<String> barcodesList = setPrintingDataService.getSaledOrTransferedBarcodes(batchStockDetailsList);
			throw new AcmeException("Can Not Print Label " + barcodesList + " :- As It Is Transfered Or Sold ");
		}

		setPrintingDataBean.setSetDataMap(setPrintingDataService.getSetPrintingData(setPrintingModel.getSetNo(),
				setPrintingModel.getSetItemCode()));

		// The bean itself is passed in, and the stone query right after reads getInvOwnCodeList
		// from that same bean, so keep these two calls in this order.
		setPrintingDataBean.setItemDataMapList(setPrintingDataService.getSetItemDetails(batchStockDetailsList, setPrintingDataBean));					
		setPrintingDataBean.setStoneDetails(
				setPrintingDataService.getSetStoneDetails(setPrintingDataBean.getInvOwnCodeList()));
		
		
		
		for (Map<String, Object> data : setPrintingDataBean.getStoneDetails()) {

			// An itemType of "5" marks a diamond row and every other value counts as colour stone.
			// The other kind's fields are set to null, and the shared Stn_Name and itemCode are
			// copied under kind-specific keys so a template can name them separately. Example:
			// rows of types 5, 3, 5 give diamondData 1 and 2 from rows one and three, and
			// colorStoneData 1 from row two.
			if (data.get("itemType").toString().equalsIgnoreCase("5")) { // diamond details
				
				diamondCount++;
				data.put("CstnPcs", null);
				data.put("CstnWt", null);
				data.put("CstnAmt", null);
				data.put("DiaName", data.get("Stn_Name"));
				data.put("DiamCode", data.get("itemCode"));
				diamondData.put(diamondCount, data);
			} else {// color stone details
				
				data.put("DiaPcs", null);
				data.put("DiaWt", null);
				data.put("DiaAmt", null);
				data.put("CstnName", data.get("Stn_Name"));
				data.put("StnCode", data.get("itemCode"));
				colorStoneCount++;
				colorStoneData.put(colorStoneCount, data);
			}
		}
		setPrintingDataBean.setColorStoneDetails(colorStoneData);
		setPrintingDataBean.setDiamondDetails(diamondData);

		setPrintingProcessData.setSetPrintingDataBean(setPrintingDataBean);

		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
		LocalDateTime now = dateUtility.getLocalDateTime();

		// The name is "demo", then the timestamp with colons turned into spaces, then the role.
		// createTempFile adds its own random part, so two calls in the same second still get
		// different files.
		File outputFile = File.createTempFile("demo" + dtf.format(now).replace(':', ' ')
				+ tenantcIdentity.getCurrentSelectedRole(), ".txt");
		FileWriter fileWriter = new FileWriter(outputFile);
		BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
		// The writer travels inside the process data, so every recursive pass of processRecord
		// appends to the same file.
		setPrintingProcessData.setBufferedWriter(bufferedWriter);
		try {

		String fileName = getFileName(setPrintingModel.getSetItemCode());
		// The template is fetched under the name that uploadSetPrnFile stored for this set item.
		File formatFile =  ftpClient.download("BarcodePrinting", fileName, false);

		formatFileLines = getLinesFromFile(formatFile);
		setPrintingProcessData.setFormatFileLines(formatFileLines);

		
		// Totals are taken from the built maps; diamondCount is recomputed here and equals the
		// count from the split loop.
		itemCount = setPrintingDataBean.getItemDataMapList().size();																		

		stoneCount = setPrintingDataBean.getColorStoneDetails().size();
		diamondCount = setPrintingDataBean.getDiamondDetails().size();

		// Every counter starts at 0 with addFlag false, so the first pass uses the template's own
		// item, stone and diamond numbers unchanged.
		itemCounterMap.put("addFlag", false);
		itemCounterMap.put("currentItem", 0);
		itemCounterMap.put("totalItemCount", itemCount);

		stoneCounterMap.put("currentStone", 0);
		stoneCounterMap.put("addFlag", false);
		stoneCounterMap.put("totalStoneCount", stoneCount);

		diamondCounterMap.put("currentDiamond", 0);
		diamondCounterMap.put("addFlag", false);
		diamondCounterMap.put("totalDiamondCount", diamondCount);

		setPrintingProcessData.setItemCountMap(itemCounterMap);
		setPrintingProcessData.setStoneCountMap(stoneCounterMap);
		setPrintingProcessData.setDiamondCountMap(diamondCounterMap);

		// The pass number starts at 1; processRecord raises it for each further pass.
		processRecord(setPrintingProcessData, 1);

		bufferedWriter.close();
		} catch (IOException | RuntimeException e) {
			bufferedWriter.close();
			outputFile.delete();
			throw e;
		}

		// The print count is updated only after the file has been written without error.
		setPrintingDataService.updateSetPrintCount(setPrintingModel);

		return outputFile;
	}

	/**
	 * Reads the file into a list of lines without their terminators. A null file yields an empty
	 * list, and processRecord then writes nothing.
	 */
	public List<String> getLinesFromFile(File file) throws IOException {

		List<String> fileLines = new ArrayList<String>();
		if (file != null) {
			FileReader fileReader = new FileReader(file);
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			String sCurrentLine = "";
			while ((sCurrentLine = bufferedReader.readLine()) != null) {
				fileLines.add(sCurrentLine);
			}
			bufferedReader.close();
		}
		return fileLines;

	}



	/**
	 * Writes one pass of the whole template, then decides whether another pass follows. A template
	 * of N lines therefore adds N lines to the output per pass. multipleForItem is the pass
	 * number.
	 */
	private void processRecord(SetPrintingProcessData setPrintingProcessData, int multipleForItem) throws IOException {

		int currentItem;
		int totalItemCount;
		int currentStone;
		int totalStoneCount;
		int currentDiamond;
		int totalDiamondCount;

		// The totals read here stay fixed for the pass. The current values are read again after
		// substitution, because lookups may change them.
		currentItem = (int) setPrintingProcessData.getItemCountMap().get("currentItem");
		totalItemCount = (int) setPrintingProcessData.getItemCountMap().get("totalItemCount");

		currentStone = (int) setPrintingProcessData.getStoneCountMap().get("currentStone");
		totalStoneCount = (int) setPrintingProcessData.getStoneCountMap().get("totalStoneCount");

		currentDiamond = (int) setPrintingProcessData.getDiamondCountMap().get("currentDiamond");
		totalDiamondCount = (int) setPrintingProcessData.getDiamondCountMap().get("totalDiamondCount");

		if (setPrintingProcessData.getFormatFileLines() != null) {
			for (String lineFromFile : setPrintingProcessData.getFormatFileLines()) {

				// Finds [< ... >] placeholders: the name is the text between "[<" and the first
				// ">]" after it, and an unclosed "[<" is written unchanged. Example: in
				// "A[<Name1>]B" the name is "Name1", and if it resolves to "Ring" the line becomes
				// "ARingB".
				for (int charControlate = 0; charControlate < lineFromFile.length(); charControlate++) {

					// If required recursive find by control searching first open square bracket cordinate
					if ("[".equals(Character.toString(lineFromFile.charAt(charControlate)))
							&& charControlate + 1 < lineFromFile.length() && "<".equals(Character.toString(lineFromFile.charAt(charControlate + 1)))) {

						// If required recursive find by control searching last close square bracket
						// cordinate
						for (int charControlate2 = charControlate + 1; charControlate2 < lineFromFile
								.length(); charControlate2++) {
							if (">".equals(Character.toString(lineFromFile.charAt(charControlate2)))
									&& charControlate2 + 1 < lineFromFile.length() && "]".equals(Character.toString(lineFromFile.charAt(charControlate2 + 1)))) {
								String variable = lineFromFile.substring(charControlate + 2, charControlate2);
								Object value = "";
								// Placeholder lookups always start with count 0, tag check 0,
								// attribute flag 0 and multiple 1. The offset that differs from
								// pass to pass comes only from the counter maps.
								value = setReplaceVariableValueService.replaceBarcodeVariableWithValue(setPrintingProcessData, variable, 0, 0, 0, 1);
								lineFromFile = lineFromFile.substring(0, charControlate) + value
										+ lineFromFile.substring(charControlate2 + 2, lineFromFile.length());
								String tempValue=value==null?"":value.toString();
								// Moves the index to the last inserted character, so the loop's
								// increment resumes right after the value and inserted text is not
								// scanned again. In the example, 1 plus length 4 minus 1 gives 4,
								// and the next check is at 5, the 'B'. An empty value gives 0,
								// then 1, the character that followed the placeholder.
								charControlate = charControlate + tempValue.length() - 1;
								break;
							}
						}
					}
				}
				setPrintingProcessData.getBufferedWriter().write(lineFromFile);
				// CRLF is added after each line because readLine dropped the original terminators.
				setPrintingProcessData.getBufferedWriter().write("\r\n");
			}
		}

		// Read back after substitution, because getValueWithIndex may have stored a higher index
		// while resolving placeholders.
		currentItem = (int) setPrintingProcessData.getItemCountMap().get("currentItem");
		setPrintingProcessData.getItemCountMap().put("currentItem", currentItem);

		currentStone = (int) setPrintingProcessData.getStoneCountMap().get("currentStone");
		currentDiamond = (int) setPrintingProcessData.getDiamondCountMap().get("currentDiamond");

		// A counter that is nonzero and below its total is replaced with the pass number. The
		// stone and diamond values are written back below; the item value stays local, and the map
		// keeps whatever the lookup stored.
		if ((currentItem != 0 && currentItem < totalItemCount)) {
			currentItem = multipleForItem;
		}

		if ((currentStone != 0 && currentStone < totalStoneCount)) {
			currentStone = multipleForItem;
		}

		if ((currentDiamond != 0 && currentDiamond < totalDiamondCount)) {
			currentDiamond = multipleForItem;
		}
		setPrintingProcessData.getStoneCountMap().put("currentStone", currentStone);
		setPrintingProcessData.getDiamondCountMap().put("currentDiamond", currentDiamond);

		// addFlag is only ever set to true here. From the next pass on, getValueWithIndex offsets
		// indices by the stored counter instead of recording them.
		if (totalStoneCount > 0 && totalStoneCount > currentStone && currentStone != 0) {
			setPrintingProcessData.getStoneCountMap().put("addFlag", true);
		}

		if (totalDiamondCount > 0 && totalDiamondCount > currentDiamond && currentDiamond != 0) {
			setPrintingProcessData.getDiamondCountMap().put("addFlag", true);
		}

		// Items are checked first, then stones, then diamonds, and one more pass runs if any of
		// them qualifies. Example: with 5 items and the first pass leaving currentItem at 3, the
		// local value becomes 1, addFlag is set and a second pass runs with multipleForItem 2.
		if ((totalItemCount > 0 && totalItemCount > currentItem && currentItem != 0)) {
			setPrintingProcessData.getItemCountMap().put("addFlag", true);
			multipleForItem++;
			processRecord(setPrintingProcessData, multipleForItem);
		} else if (totalStoneCount > 0 && totalStoneCount > currentStone && currentStone != 0) {
			multipleForItem++;
			processRecord(setPrintingProcessData, multipleForItem);
		} else if (totalDiamondCount > 0 && totalDiamondCount > currentDiamond && currentDiamond != 0) {
			multipleForItem++;
			processRecord(setPrintingProcessData, multipleForItem);
		}
	}

	/**
	 * Uploads the template to the BarcodePrinting folder, then stores its bare file name against
	 * the set item; FilenameUtils.getName strips any client-side path. The result is the upload
	 * outcome alone.
	 */
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public boolean uploadSetPrnFile(MultipartFile passBookFormatFile, Integer setItemCode) {
		boolean upload = false;
		boolean updateFileName = false;
		upload = ftpClient.upload(passBookFormatFile, "BarcodePrinting", false);
		updateFileName = updateFileNameAgainstSet(FilenameUtils.getName(passBookFormatFile.getOriginalFilename()), setItemCode);
		return upload;
	}

	/**
	 * An HQL bulk update scoped to the current tenant and company; its fixed field and master-type
	 * numbers pick the same row that getFileName reads. Returns true when at least one row changed
	 * and false when the set item has no such row.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public boolean updateFileNameAgainstSet(String fileName, Integer setItemCode) {
		StringBuilder hqlQuery1 = new StringBuilder(100);
		hqlQuery1.append(
				" update PrimeMasterDetail set fieldValue=:fileName where id.fieldNo=62 and masterType=108 and tenantCode=:tenantCode and compCode=:compCode and masterCode=:setItemCode ");

		Query query = documentDataRepository.createQuery(hqlQuery1.toString());
		query.setParameter("fileName", fileName);
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("setItemCode", setItemCode);
		int i = query.executeUpdate();
		if (i > 0) {
			return true;
		}
		return false;
	}

	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public String getFileName(Integer setItemCode) {
		StringBuilder hqlQuery1 = new StringBuilder(100);
		hqlQuery1.append(
				" select  fieldValue from PrimeMasterDetail  where id.fieldNo=62 and masterType=108 and tenantCode=:tenantCode and compCode=:compCode and masterCode=:setItemCode ");

		Query query = documentDataRepository.createQuery(hqlQuery1.toString());
		query.setParameter("tenantCode", documentDataRepository.getTenantIdentity().getTenantCode());
		query.setParameter("compCode", documentDataRepository.getTenantIdentity().getCompCode());
		query.setParameter("setItemCode", setItemCode);
		Object Obj = query.uniqueResult();
		if (Obj != null) {
			return Obj.toString();
		}
		return "";

	}
	@Override
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, readOnly = false)
	public String getDocumentNarration(long documentOwnCode) {
		String narration="";
		final String s1 =" Select d.componentValue as narration from DocumentField d where d.documentOwnCode=:documentOwnCode and componentCode=51";		
		Query query = documentDataRepository.createQuery(s1);
		query.setParameter("documentOwnCode", documentOwnCode);
		Object obj =query.uniqueResult();
		
		if(obj!=null) {
			narration =  obj.toString();
		}
			
		return narration;
		
	}
}
