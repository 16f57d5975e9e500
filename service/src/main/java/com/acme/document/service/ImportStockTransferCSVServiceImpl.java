/*
 * Imports a stock-transfer CSV into a draft document. The public method downloads the file from
 * the "stockTransfer" FTP folder, checks its nine-column header, resolves the from and to
 * locations from the first row and checks labels for duplicates. checkDuplicateDocuments also
 * stores each resolved item code into its row map under "itemCode", which getVoucherInventoryModel
 * then reads, so the two must run in that order. Surviving rows become batch-stock records
 * validated by the inventory service, then line item blocks. The caller's document model then gets
 * its series number and is returned.
 */
package com.acme.document.service;

import com.acme.common.core.customenum.OperationType;
import com.acme.common.core.utility.ListUtilities;
import com.acme.common.service.FTPFileSender;
import com.acme.common.service.model.InventoryStockRequestViewModel;
import com.acme.common.service.model.VoucherInventoryViewModel;
import com.acme.document.data.model.MasterTypes;
import com.acme.document.data.repository.DocumentDataRepository;
import com.acme.document.service.master.MasterUtilitiesService;
import com.acme.document.service.model.document.AutoStockTransferInputViewModel;
import com.acme.document.service.model.document.DocumentViewModel;
import com.acme.document.service.model.document.FieldValueViewModel;
import com.acme.document.service.model.document.LineItemBlockValuesViewModel;
import com.acme.inventory.core.persistence.document.InventoryBatchstock;
import com.acme.inventory.service.AutoCopyStockInventoryService;
import com.acme.inventory.service.InventoryService;
import com.acme.inventory.service.inventorymasterservice.InventoryMasterService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ImportStockTransferCSVServiceImpl extends BaseTransactionServiceForDocument implements ImportStockTransferCSVService {

	private FTPFileSender ftpService;
	private ListUtilities listUtilities ;
	private DocumentDataRepository documentRepository;
	private MasterUtilitiesService masterUtilitiesService;
	private InventoryService inventoryService;
	private AutoCopyStockInventoryService autoCopyInvService;
	private AutoCopyStockTransferService autoCopyDocService;
	private Validations validations;

	@Autowired
	public ImportStockTransferCSVServiceImpl(
			FTPFileSender ftpService,
			ListUtilities listUtilities,
			DocumentDataRepository documentRepository,
			MasterUtilitiesService masterUtilitiesService,
			InventoryMasterService inventoryMasterService,
			InventoryService inventoryService,
			AutoCopyStockInventoryService autoCopyInvService,
			AutoCopyStockTransferService autoCopyDocService,
			Validations validations) {
		this.ftpService = ftpService;
		this.listUtilities = listUtilities;
		this.documentRepository = documentRepository;
		this.masterUtilitiesService = masterUtilitiesService;
		this.inventoryService = inventoryService;
		this.autoCopyInvService = autoCopyInvService;
		this.autoCopyDocService = autoCopyDocService;
		this.validations = validations;
	}

	
	/**
	 * Runs in the document transaction and rolls back on any exception. Each failed check appends
	 * a message, deletes the upload and returns a new empty DocumentViewModel. Only full success
	 * returns the caller's own document model with line blocks. A null file name throws before the
	 * download.
	 */
	@Transactional(value = "transactionManagerForDocument", propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
	@Override
	public DocumentViewModel getStockTransferDetailsFromCsv(AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<String> messageToClient)
			throws IOException {

		List<Map<String, String>> listObj = new ArrayList<Map<String, String>>();

		List<VoucherInventoryViewModel> voucherInventoryViewModels = new ArrayList<>();
		
		String fileName = autoStockTransferInputViewModel.getFileName().trim();
		
		List<LineItemBlockValuesViewModel> blockValuesViewModels= new ArrayList<>();
		
		DocumentViewModel documentViewModel = new DocumentViewModel();
		
		List<String> nonMatchCol = new ArrayList<>();
		
		try {
			File file = ftpService.download("stockTransfer", fileName, false);

			List<String> listOfColumn = Arrays.asList(new String[] { "SrNo",
					"Item", "LabelNo","Purity", "StockTransferDate","ShortName", 
					"SelfBarCode","FromLocation","ToLocation" });

			boolean validatedCsv = listUtilities.validateCSVFileByItsColumns("SrNo", listOfColumn,  0, file, nonMatchCol);

			if(!nonMatchCol.isEmpty())
			{
				String columnNames="";

				for (String column : nonMatchCol) {
					columnNames=columnNames.concat(column+" , ");
				}
				// Cutting the last two characters turns "Item , LabelNo , " into "Item , LabelNo "
				// before the suffix.
				messageToClient.add((columnNames.substring(0,columnNames.length()-2))+" Column Is MisMatch");
			}

			if(validatedCsv && nonMatchCol.isEmpty())
			{
				listObj = listUtilities.readCSVAndReturnMap("SrNo", file);
				if (listObj.isEmpty())
				{
					messageToClient.add("CSV file is Empty");
					ftpService.delete("stockTransfer",fileName, false);
					return documentViewModel;
				}
			}
			else
			{
				messageToClient
				.add("No Valid CSV For Generating Stock Transfer Documents,Please Select Proper CSV File");
				ftpService.delete("stockTransfer",fileName, false);
				return documentViewModel;
			}
			// Both locations come from the first data row only, so one CSV describes a single
			// from/to pair.
			List<Integer> locationCode =masterUtilitiesService.getMasterCodeFromFieldValue(documentRepository.getTenantIdentity().getTenantCode(),
					documentRepository.getTenantIdentity().getTenantCode(),
					MasterTypes.MASTER_LOCATION, 1, listObj.get(0).get("FromLocation").trim());
			
			if(locationCode.isEmpty())
				{
					messageToClient.add("From Location Not Found in CSV");
					ftpService.delete("stockTransfer",fileName, false);
					return documentViewModel;
				}
			
			// Must run before getVoucherInventoryModel because it writes "itemCode" into the row
			// maps. A false result stops the import as a duplicate.
			boolean flag = checkDuplicateDocuments(locationCode.get(0), listObj, messageToClient);
			if(!flag)
			{
				messageToClient.add("Labels Already Imported....");
				ftpService.delete("stockTransfer",fileName, false);
				return documentViewModel;
			}
			
			// Set before the inventory models are built, because batch stock is looked up at the
			// out location.
			autoStockTransferInputViewModel.setOutLocation(locationCode.get(0));
			List<Integer> inLocationCode =masterUtilitiesService.getMasterCodeFromFieldValue(documentRepository.getTenantIdentity().getTenantCode(),
					documentRepository.getTenantIdentity().getTenantCode(),
					MasterTypes.MASTER_LOCATION, 1, listObj.get(0).get("ToLocation").trim());	
			
			// The CSV's ToLocation must equal the location already chosen on the document. This
			// mismatch test runs first, so an unknown ToLocation is reported only by the not-found
			// test after it.
			if(!inLocationCode.isEmpty() && (autoStockTransferInputViewModel.getInLocation() != inLocationCode.get(0).intValue()))
			{
				messageToClient.add("In Location in CSV is Different than selected Location in Document,Please Select "+listObj.get(0).get("ToLocation").trim()+" Location in Document");
				ftpService.delete("stockTransfer",fileName, false);
				return documentViewModel;
			}

			if(inLocationCode.isEmpty()) {
					messageToClient.add("In Location Not Found in CSV");
					ftpService.delete("stockTransfer",fileName, false);
					return documentViewModel;
				}
			
			voucherInventoryViewModels = getVoucherInventoryModel(autoStockTransferInputViewModel, listObj, messageToClient);
			
			// Empty when every row was skipped for an unknown item or missing batch stock, or when
			// none passed validation.
			if(voucherInventoryViewModels.isEmpty())
			{
				messageToClient.add("Labels Already Imported....");
				ftpService.delete("stockTransfer",fileName, false);
				return documentViewModel;
			}
			
			blockValuesViewModels = autoCopyDocService.getLineItemBlockForCsvImport(autoStockTransferInputViewModel, voucherInventoryViewModels, messageToClient);
			documentViewModel = autoStockTransferInputViewModel.getDocumentViewModel();
			// Writes the series into the document's field values before the line blocks are
			// attached.
			getDocumentSeries(OperationType.CREATE, documentViewModel);
			
			documentViewModel.setLineItemBlockValues(blockValuesViewModels);
		} catch (IOException e) {
			e.printStackTrace();
			messageToClient.add("Unable To Read CSV File,Please Select Proper CSV File");
		} 
		ftpService.delete("stockTransfer",fileName, false);
		return documentViewModel;
	}


	/**
	 * Turns tagged rows into batch-stock records at the out location and passes them to the
	 * inventory service for validation against a request built from the transfer inputs. Rows
	 * without an "itemCode" entry, or without batch stock for their item and label, are skipped
	 * with a message. The result is empty when no row survives.
	 */
	private List<VoucherInventoryViewModel> getVoucherInventoryModel(AutoStockTransferInputViewModel autoStockTransferInputViewModel, List<Map<String, String>> listObj, List<String> messageToClient) {
		List<VoucherInventoryViewModel> listOfViewModel = new ArrayList<VoucherInventoryViewModel>();

		List<InventoryBatchstock> batchStockList = new ArrayList<InventoryBatchstock>();
		InventoryBatchstock batchStock = new InventoryBatchstock();
		for (Map<String, String> map : listObj)
		{
			// LabelNo is parsed before the item check, so an empty or non-numeric label throws
			// NumberFormatException even on rows that would be skipped.
			int labelNo = Integer.parseInt(map.get("LabelNo").toString());
			// Rows whose item was not resolved carry no item code
			if(Integer.valueOf((map.getOrDefault("itemCode", "0"))) == 0){
				messageToClient.add("SrNo. " + map.get("SrNo")+ "," + "Item : " + map.get("Item").trim() + " + Not Found In Data,So Skipped");
			}
			else {
				int itemcode=Integer.valueOf(map.get("itemCode"));
				batchStock=inventoryService.getInventoryBatchStockDetails(itemcode,labelNo,autoStockTransferInputViewModel.getOutLocation());
				if (batchStock != null){
					batchStockList.add(batchStock);
				}
				else {
					messageToClient.add("SrNo. " + map.get("SrNo")+ "," + "Item : " + map.get("Item").trim() + ","  + "LabelNo : " + map.get("LabelNo")  + " Not Found In Data,So Skipped");
				}
			}
		}

		if (!batchStockList.isEmpty()) {
			InventoryStockRequestViewModel stockRequestViewModel = new InventoryStockRequestViewModel();
			stockRequestViewModel.setDate(autoStockTransferInputViewModel.getDate());
			stockRequestViewModel.setInLocation(autoStockTransferInputViewModel.getInLocation());
			stockRequestViewModel.setOutLocation(autoStockTransferInputViewModel.getOutLocation());
			stockRequestViewModel.setProductGroup(autoStockTransferInputViewModel.getProductGroup());
			stockRequestViewModel.setStockTransferType(autoStockTransferInputViewModel.getStockTransferType());
			
			List<String> validationMessages = new ArrayList<String>();
			// Validation messages are gathered in a separate list and appended after the call.
			listOfViewModel = autoCopyInvService.validateBatchStockForOrderAndLabel(batchStockList, stockRequestViewModel, validationMessages);
			messageToClient.addAll(validationMessages);
		}
		return listOfViewModel;
	}


	/**
	 * Returns false at the first row whose label fails checkDuplicateLabelStock while locationCode
	 * is 0; otherwise true. It also tags each row that has a resolved item and a non-blank label
	 * with "itemCode". Rows after a false result stay untagged, which does not matter because the
	 * caller then stops.
	 */
	private boolean checkDuplicateDocuments(int locationCode, List<Map<String, String>> listObj, List<String> messageToClient) {

		boolean flag = true;

		String tempItemName = "";
		List<Integer> masterCode = new ArrayList<Integer>();
		List<Map<String, String>> finalMap = new ArrayList<Map<String,String>>();
		for (Map<String, String> map : listObj) {
			// Item lookup is repeated only when the item name changes
			if(tempItemName.compareToIgnoreCase(map.get("Item").trim()) != 0){
				masterCode = masterUtilitiesService.getMasterCodeFromFieldValue(documentRepository.getTenantIdentity().getTenantCode(),
						documentRepository.getTenantIdentity().getTenantCode(),
						MasterTypes.MASTER_ITEM, 1, map.get("Item").trim());
				// The comparison ignores case, so rows Ring, ring, Chain trigger two lookups and
				// the ring row reuses Ring's codes.
				tempItemName = map.get("Item").trim();
			}
			// A row with an unknown item or a blank label gets no "itemCode" and is later reported
			// as not found.
			if(!masterCode.isEmpty() && !map.get("LabelNo").toString().trim().isEmpty())
			{
				map.put("itemCode", masterCode.get(0).toString());
				if(!inventoryService.checkDuplicateLabelStock(masterCode.get(0), map.get("LabelNo").toString(), locationCode) && locationCode == 0)
				{
					finalMap.add(map);
					flag = false;
					break;
				}

			}
		}
		return flag;
	}
	
	/**
	 * Copies the document's series into the first field whose dcCode is 2 and stops there. If no
	 * field has dcCode 2, the values are left unchanged. Putting a value for an existing key is
	 * not a structural change, so doing it while iterating the key set does not fail.
	 */
	private void getDocumentSeries(OperationType action , DocumentViewModel docVm){
		docVm.getDocSeries();
		FieldValueViewModel fieldVm;
		Map<String, FieldValueViewModel> fieldValues = docVm.getFieldValues();
		Set<String> keySetForDocFields = fieldValues.keySet();
		fieldVm=new FieldValueViewModel();
		for (String docField : keySetForDocFields) {
			fieldVm= fieldValues.get(docField);
				if(fieldVm.getDcCode()==2)
				{
					fieldVm.setValue(docVm.getDocSeries());
					fieldValues.put(docField, fieldVm);
					break;
				}
		}
		docVm.setFieldValues(fieldValues);

}
	
}
